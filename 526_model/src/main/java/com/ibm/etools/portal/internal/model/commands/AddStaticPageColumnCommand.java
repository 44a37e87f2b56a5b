/*
 * A column command for static pages. After AddColumnCommand has built the column's parameters, it
 * appends a metadata parameter that names the layout node from containerName. The static create
 * factories pass only the owner and index to the domain.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddStaticPageColumnCommand extends AddColumnCommand {

	/**
	 * Local name of the layout node, written as a metadata value by createParameterForLayout.
	 */
	private Object containerName;

	public static Command create(EditingDomain domain,
			EObject owner) {
		return create(domain, owner, -1);
	}
	
	public static Command create(EditingDomain domain,
			EObject owner, int index) {
		return domain.createCommand(AddStaticPageColumnCommand.class,
				new CommandParameter(owner, null, null, index));
	}
	
	public AddStaticPageColumnCommand(EditingDomain domain, EObject owner,
			String containerName) {
		this(domain, owner, -1, containerName);
	}

	public AddStaticPageColumnCommand(EditingDomain domain, EObject owner,
			int index, String containerName) {
		super(domain, owner, index);
		this.containerName = containerName;
		// Runs after super(), so the layout-node metadata comes after the column parameters that
		// the superclass added.
		createParameterForLayout();
	}

	private void createParameterForLayout() {
		if(parameters == null) {
			parameters = new ArrayList();
		}
		
		// The boolean argument to createMetadataParameter is passed as true here, as in the other
		// static-page commands.
		parameters.add(ModelUtil.createMetadataParameter(
				"layoutnode.localname", containerName, true));
	}
}
