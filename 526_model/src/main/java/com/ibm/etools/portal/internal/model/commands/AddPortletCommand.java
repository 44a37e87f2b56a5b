/*
 * Builds an undoable command that adds a portlet window by reusing AddWindowCommand; it only sets
 * the label and adds a fixed set of window parameters. Those parameters, including an ordinal
 * derived from the owner and the requested index, are built inside execute just before the
 * inherited execute runs.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 *  Command for adding a new portlet window.
 */
public class AddPortletCommand extends AddWindowCommand {

	/**
	 * Passes -1, which is EMF's CommandParameter.NO_INDEX, so no insert position is requested.
	 */
	public static Command create(EditingDomain domain, EObject owner, String portletRef) {
		return create(domain, owner, portletRef, -1);
	}

	public static Command create(EditingDomain domain, EObject owner, String portletRef, int index) {
		return domain.createCommand(AddPortletCommand.class, new CommandParameter(owner, null, portletRef, index));
	}

	public AddPortletCommand(EditingDomain domain, EObject owner, String portletRef) {
		this(domain, owner, portletRef, -1);
	}

	public AddPortletCommand(EditingDomain domain, EObject owner, String portletRef, int index) {
		super(domain, owner, portletRef, null, null, index);
		super.setLabel(Messages._UI_AddPortletCommand_0);
	}	



	public void execute() {
		// The ordinal is computed when the command runs, not when it is built, so it reflects the
		// owner's contents at that moment.
		int ordinal = CommandUtil.getOrdinal(owner, index);
		createParameters(ordinal);
		super.execute();
	}
	
	private void createParameters(int ordinal) {
		if( parameters==null ) {
			parameters = new ArrayList();
		}
		parameters.add(ModelUtil.createParameter("active","true"));
		parameters.add(ModelUtil.createParameter("deletable","undefined"));
		parameters.add(ModelUtil.createParameter("ordinal",Integer.toString(ordinal)));
		parameters.add(ModelUtil.createParameter("skinref","undefined"));
		// uniqueName is inherited state; whatever it holds at execution time becomes the
		// uniquename parameter.
		parameters.add(ModelUtil.createParameter("uniquename",uniqueName));
	}

}
