/*
 * Builds a command that adds a transformation application element of type PORTLETENTITY to the
 * topology, under the transformation application tree. If the root has no such tree, a tree named
 * wps.transformation is created. The constructor passes the type and unique name to the inherited
 * add-element logic. It then fills the inherited parameter list and replaces the inherited owner
 * with that tree.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddTransformationCommand extends AddApplicationElementCommand {
	public static Command create(EditingDomain domain, IbmPortalTopology root, String uniqueName){
		// Only the root and the unique name go into the CommandParameter; the web-app UID, app UID
		// and transformation name are not carried by this factory.
		return domain.createCommand(AddTransformationCommand.class, new CommandParameter(root, null, uniqueName));
	}
	
	public AddTransformationCommand(EditingDomain domain, IbmPortalTopology root, String transUniqueName, String transWebAppUID,
			String transAppUID, String transName){
		super(domain, root, ApplicationElementType.PORTLETENTITY_LITERAL, null, null, -1, transUniqueName);
		createParameters(transWebAppUID,transAppUID,transName);
		ApplicationTree appTree = ModelUtil.getTransformationApplicationTree(root);
		if(appTree==null){
			appTree = ModelUtil.addApplicationTree(root, "wps.transformation"); //$NON-NLS-1$
		}
		// The superclass was given the root as owner; it is replaced here so the element is added
		// under the transformation tree.
		owner = appTree ;		
	}

	/**
	 * Appends to the inherited list, creating it first if null. active is always true. The two
	 * UIDs are added only when non-null, while transformation-name and uniquename are added even
	 * when null.
	 */
	private void createParameters(String webAppUID, String transformationAppUID, String transformationName) {
		if(parameters == null)
			parameters = new ArrayList();

		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		if(webAppUID != null) 
			parameters.add(ModelUtil.createParameter("web-app-uid", webAppUID)); //$NON-NLS-1$
		if(transformationAppUID != null) 
			parameters.add(ModelUtil.createParameter("transformation-app-uid", transformationAppUID)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("transformation-name", transformationName)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("uniquename", this.uniqueName)); //$NON-NLS-1$
	}

}
