package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.strutsconfig.edit.command.CreateChildCommand;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Common base that answers CreateChildCommand requests by acting as the command's helper for child
 * creation, text and image.
 */
public class StrutsconfigItemProviderAdapter extends ItemProviderAdapter implements CreateChildCommand.Helper {

	/**
	 * This creates a sub class of ItemProviderAdapter.
	 */
	protected StrutsconfigItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This overrides the ItemProviderAdapter method createCommand() so that a CreateChildCommand can be returned.
	 */
	public Command createCommand(Object object, EditingDomain domain, Class commandClass, CommandParameter commandParameter) {
		// The class is compared by identity, so a subclass of CreateChildCommand falls through to
		// the default handling. The command parameter is not passed to the new command.
		if (commandClass == CreateChildCommand.class) {
			return new CreateChildCommand(domain, (EObject) object, null, this);
		} else {
			return super.createCommand(object, domain, commandClass, commandParameter);
		}
	}

	/**
	 * This must be implemented in the sub class.
	 * @see com.ibm.etools.struts.strutsconfig.edit.command.CreateChildCommand.Helper#createChild(Object)
	 */
	public Object createChild(Object object) {
		// The default returns null; subclasses that support child creation override this to return
		// a new model object.
		return null;
	}

	/**
	 * This returns an SetProperty image.
	 */
	public Object getCreateChildImage(Object object) {
		return Images.getSetProperty();
	}

	/**
	 * This returns Create Child.
	 */
	public String getCreateChildText(Object object) {
		return "Create Child";
	}

	/**
	 * This creates a text for the tooltip.
	 */
	public String getCreateChildToolTipText(Object object) {
		EObject owner = (EObject) object;
		// For example, for an owner whose EClass is named Controller, this gives "Create a new
		// child for the selected Controller.".
		return "Create a new child for the selected " + owner.eClass().getName() + ".";
	}
}
