/*
 * Builds EMF edit commands (add, set, remove) and the editor's copy and paste clipboard commands,
 * each bound to the editing domain reached through the domain model given at construction.
 * Subclasses call these protected helpers instead of constructing commands themselves, and they
 * also inherit the message and XSD model packages read from the utilities plugin.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGEditingDomain;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import org.eclipse.xsd.XSDPackage;

public class BaseCommandFactory {
	private DomainModel fDomainModel;
	/**
	 * Both package fields are read from the plugin each time a factory is created, before the
	 * constructor body stores the domain model.
	 */
	protected MSGModelPackage fMSGModelPackage = MSGUtilitiesPlugin.getPlugin().getMSGModelPackage();
	protected XSDPackage fXSDPackage = MSGUtilitiesPlugin.getPlugin().getXSDPackage();

	public BaseCommandFactory(DomainModel model) {
		super();
		fDomainModel = model;
	}

	protected DomainModel getDomainModel() {
		return fDomainModel;
	}

	/**
	 * Looked up through the domain model on every call, so a null domain model fails here when a
	 * command is built rather than at construction.
	 */
	protected MSGEditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	protected Command createAddCommand(RefObject owner, RefReference reference, RefObject refobject) {
		return new AddCommand(getEditingDomain(), owner, reference, refobject);
	}

	protected Command createSetCommand(RefObject owner, RefReference reference, Object value) {
		return new SetCommand(getEditingDomain(), owner, reference, value);
	}

	protected Command createRemoveCommand(RefObject owner, RefReference reference, RefObject refobject) {
		return new RemoveCommand(getEditingDomain(), owner, reference, refobject);
	}

	protected Command createCopyToClipboardCommand(RefObject refobject, RefObject ref){
		return new MSGCopyToClipboardCommand(getEditingDomain(),refobject,ref);
	}
	
	protected Command createPasteToClipboardCommand(RefObject owner, RefReference reference){
		return new MSGPasteFromClipboardCommand(getEditingDomain(),owner,reference,-1);
	}
	/**
	 * Same as the paste helper above except for the extra true argument; both pass -1 as the final
	 * argument.
	 */
	protected Command createPasteToClipboardSetCommand(RefObject owner, RefReference reference){
		return new MSGPasteFromClipboardCommand(getEditingDomain(),owner,reference, true,-1);
	}
}
