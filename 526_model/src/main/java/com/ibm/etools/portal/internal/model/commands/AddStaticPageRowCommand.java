/*
 * A row command for static pages. After AddRowCommand has built the row's parameters, it appends a
 * metadata parameter that names the layout node from containerName. The static create factories
 * pass only the owner and index to the domain.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddStaticPageRowCommand extends AddRowCommand {

	/**
	 * Local name of the layout node, written as metadata after the row parameters.
	 */
	private String containerName;

	public static Command create(EditingDomain domain,
			EObject owner) {
		return create(domain, owner, -1);
	}
	
	public static Command create(EditingDomain domain,
			EObject owner, int index) {
		return domain.createCommand(AddStaticPageRowCommand.class,
				new CommandParameter(owner, null, null, index));
	}
	
	public AddStaticPageRowCommand(EditingDomain domain, EObject owner,
			String containerName) {
		this(domain, owner, -1, containerName);
	}

	public AddStaticPageRowCommand(EditingDomain domain, EObject owner,
			int index, String containerName) {
		super(domain, owner, index);
		this.containerName = containerName;
		// Must follow super(), which has already added active, ordinal, uniquename and the other
		// row entries.
		createParameterForLayout();
	}

	private void createParameterForLayout() {
		// Guard kept for the case where the superclass left the list null.
		if(parameters == null) {
			parameters = new ArrayList();
		}
		
		parameters.add(ModelUtil.createMetadataParameter(
				"layoutnode.localname", containerName, true));
	}
}
