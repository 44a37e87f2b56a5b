/*
 * Sets up the WIRE application element that describes a portlet wire, with the wire settings held
 * as a list of named string parameters. The constructor passes the type and unique name to the
 * inherited add-element logic and relabels the command. It also sets the parent unique name to
 * wps.cross-page-wire or wps.wire, then fills the inherited parameter list. Cross-page wires
 * differ in two ways. Their immediateSwitch flag is written under navigation instead of
 * immediate-switch, and they also get source and target content node references.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddWireElementCommand extends AddApplicationElementCommand {
	/**
	 * Bundles the wire arguments for the factory methods. It carries neither the cross-page flag
	 * nor the unique name, which the full constructor takes separately.
	 */
	public static class Detail {
		public String sourcePortlet;
		public String sourceProperty;
		public String targetPortlet;
		public String targetAction;
		public String targetParam;
		public String sourceContentNode;
		public String targetContentNode;
		public String user;
		public boolean immediateSwitch;		
		
		public Detail(String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch) {
			this.sourcePortlet = sourcePortlet;
			this.sourceProperty = sourceProperty;
			this.targetPortlet = targetPortlet;
			this.targetAction = targetAction;
			this.targetParam = targetParam;
			this.sourceContentNode = sourceContentNode;
			this.targetContentNode = targetContentNode;
			this.user = user;
			this.immediateSwitch = immediateSwitch;			
		}
	};
	
	public static Command create(EditingDomain domain, EObject owner, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch) {
		Detail detail =
			new AddWireElementCommand.Detail(sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, sourceContentNode, targetContentNode, user, immediateSwitch);
		// The Detail travels as the CommandParameter value, with a null collection.
		return domain.createCommand(AddWireElementCommand.class, new CommandParameter(owner, detail, null));
	}
	
	public AddWireElementCommand(EditingDomain domain, EObject owner, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch, boolean isCrossPageWiring, String uniqueName) {
		// Index -1 and two null values go to the superclass, together with the caller's unique
		// name.
		super(domain, owner, ApplicationElementType.WIRE_LITERAL, null, null, -1, uniqueName);
		super.setLabel(Messages._UI_AddWireCommand_0);
		setParentUniqueName(isCrossPageWiring ? "wps.cross-page-wire" : "wps.wire"); //$NON-NLS-1$ //$NON-NLS-2$
		createParameters(sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, sourceContentNode, targetContentNode, user, immediateSwitch, isCrossPageWiring);
	}

	/**
	 * Parameters are added in a fixed order. It starts with the switch flag and ordinal 0, then
	 * the source portlet and property, then the target action, param and portlet. The two content
	 * nodes follow for cross-page wires only, and user comes last. Every value is added even when
	 * null.
	 */
	private void createParameters(String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch, boolean isCrossPageWiring) {
		if(parameters == null)
			parameters = new ArrayList();
		// immediateSwitch becomes the string true or false under a key chosen by the wiring kind.
		// For example, a cross-page wire with immediateSwitch true gets navigation=true and no
		// immediate-switch entry.
		if (isCrossPageWiring) 
			parameters.add(ModelUtil.createParameter("navigation", immediateSwitch ? "true" : "false")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else
			parameters.add(ModelUtil.createParameter("immediate-switch", immediateSwitch ? "true" : "false"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Every wire is created with ordinal 0.
		parameters.add(ModelUtil.createParameter("ordinal", "0"));				 //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("source-portletinstanceref", sourcePortlet)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("source-property", sourceProperty)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("target-action", targetAction)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("target-param", targetParam)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("target-portletinstanceref", targetPortlet)); //$NON-NLS-1$
		if (isCrossPageWiring) {
			parameters.add(ModelUtil.createParameter("source-content-node-ref", sourceContentNode)); //$NON-NLS-1$
			parameters.add(ModelUtil.createParameter("target-content-node-ref", targetContentNode)); //$NON-NLS-1$
		}
		parameters.add(ModelUtil.createParameter("user", user)); //$NON-NLS-1$
	}

}
