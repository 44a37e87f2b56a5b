/*
 * Adds a portlet window to a static page. Unlike the sibling row and column commands, it builds
 * its parameters in execute rather than in the constructor. The ordinal therefore reflects the
 * owner's children at the time the command runs. The parameters also carry layout-node metadata
 * taken from windowName.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddStaticPagePortletCommand extends AddWindowCommand {

	private String windowName;

	public static Command create(EditingDomain domain,
			EObject owner, String uid, String windowName) {
		return create(domain, owner, uid, -1, windowName);
	}
	
	/**
	 * The uid is passed in the value position and the index as the position; the window name is
	 * not part of the CommandParameter.
	 */
	public static Command create(EditingDomain domain,
			EObject owner, String uid, int index ,String windowName) {
		return domain.createCommand(AddStaticPagePortletCommand.class,
				new CommandParameter(owner, null, uid, index));
	}
	
	public AddStaticPagePortletCommand(EditingDomain domain, EObject owner,
			String uid, String windowName) {
		this(domain, owner, uid, -1, windowName);
	}

	public AddStaticPagePortletCommand(EditingDomain domain, EObject owner,
			String uid, int index ,String windowName) {
		// The two nulls go to the superclass for arguments this command does not use; only uid and
		// index are passed on.
		super(domain, owner, uid, null, null, index);
		this.windowName = windowName;
		super.setLabel(Messages._UI_AddPortletCommand_0);
	}

	/**
	 * The ordinal is computed, and the parameters appended, just before super.execute, so they are
	 * in place when the inherited execution runs.
	 */
	public void execute() {
		// This uses the two-argument getOrdinal, whereas AddRowCommand passes an extra false flag.
		int ordinal = CommandUtil.getOrdinal(owner, index);
		createParameters(ordinal);
		super.execute();
	}
	private void createParameters(int ordinal) {
		if(parameters == null) {
			parameters = new ArrayList();
		}
		
		parameters.add(ModelUtil.createParameter("active", "true"));
		parameters.add(ModelUtil.createParameter("deletable", "undefined"));
		parameters.add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal)));
		parameters.add(ModelUtil.createParameter("skinref", "undefined"));
		// uniqueName is the inherited field set by the superclass, so it names the window that is
		// being added.
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));
		parameters.add(ModelUtil.createMetadataParameter(
				"layoutnode.localname", windowName, true));
	}	
}
