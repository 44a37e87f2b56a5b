/*
 * Builds editor commands for dropping an adapter resource onto a message flow, either as a new
 * request node or as a property update on an existing node. The resource's adapter path picks a
 * node template from a static table. Both paths fill the same three properties: the resource name,
 * the first method binding when any exist, and the message set or project name. Every mismatch,
 * unknown path or failure yields null, so no command runs.
 */
package com.ibm.etools.mft.adapters.ui.dnd.contributors;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;

public class OutboundAdapterContributor extends AbstractAdapterContributor
		implements IDNDContributor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Maps each inherited adapter path constant to the base name of its request node template;
	 * filled once at class load and only read afterwards.
	 */
	private static final HashMap nodeTypes = new HashMap();
	static {
		nodeTypes.put(SAP_PATH, "ComIbmSAPRequest");
		nodeTypes.put(SIEBEL_PATH, "ComIbmSiebelRequest");
		nodeTypes.put(PEOPLE_SOFT_PATH, "ComIbmPeopleSoftRequest");
		nodeTypes.put(TWINEBALL_PATH, "ComIbmTwineballRequest");
		nodeTypes.put(ORACLE_ECOMMERCE_PATH, "ComIbmOracleEcommerceRequest");
		nodeTypes.put(JDEDWARDS_PATH, "ComIbmJDEdwardsRequest");
	}

	public Command getAddCommand(Object container, DndCreateRequest request) {

		String adapterPath = getAdapterPathFromResource(request
				.getResource());
		if (adapterPath == null) {
			return null;
		}
		// An adapter path with no entry in the table gives null here, so the drop creates nothing.
		Object templateID = getNodeID(adapterPath);

		if (null != templateID) {

			// the creation factory is told which node template to create
			MFTCreationFactory factory = (MFTCreationFactory) request.getFactory();
			// For example, the SAP entry "ComIbmSAPRequest" becomes the template name
			// "ComIbmSAPRequest.msgnode".
			String templateName = templateID + ".msgnode";
			factory.setTemplate(templateName);

			Map properties = new HashMap();
			properties.put("adapterComponent", request.getResourceName());
			Object[] methodBindings = getMethodBindings(request.getResource().getProject(),
					request.getResourceName());
			// Only the first binding becomes the default method; a null or empty array leaves
			// "defaultMethod" unset.
			if (methodBindings != null && methodBindings.length >= 1) {
				properties.put("defaultMethod", methodBindings[0]);
			}
			Object messageSetProperty = getMessageSetNameOrProjectName(request.getResource().getProject());
			properties.put("messageSetProperty", messageSetProperty);

			// The property update is chained after the add, so it acts on the same new object once
			// it is placed in the container.
			Command command = new FCBAddNodeCommand(container,
					request.getNewObject(), request.getLocation()).chain(new FCBUpdateNodePropertyCommand(request.getNewObject(), properties));
			return command;
		}
		return null;
	}

	public Command getUpdateCommand(DndUpdateRequest request) {

		String nodeNsURI = request.getNodeNsURI();
		Object adapterPathFromNode = getAdapterPath(nodeNsURI);
		String adapterPathFromResource = getAdapterPathFromResource(request.getResource());
		if (adapterPathFromResource == null) {
			return null;
		}

		// A drop only updates a node whose own adapter path matches the dropped resource's path,
		// and a node with no known path is never updated.
		if (adapterPathFromNode == null
				|| !adapterPathFromNode.equals(adapterPathFromResource)) {
			// we should not update.. as the node type is different..
			return null;
		}
		Object node = request.getNodeToUpdate();

		try {
			IProjectDescription description = request.getResource()
					.getProject().getDescription();
			// Goes on only if the project has both the BAR and message set natures, or has the
			// broker project nature.
			if (!(description
					.hasNature("com.ibm.etools.mft.bar.ext.barnature") && description
					.hasNature("com.ibm.etools.msg.validation.msetnature"))
					&& !description
							.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) {
				return null;
			}

			Map properties = new HashMap();
			properties.put("adapterComponent", request.getResourceName());

			Object[] methodBindings = getMethodBindings(request
					.getResource().getProject(), request.getResourceName());
			if (methodBindings != null && methodBindings.length >= 1) {
				properties.put("defaultMethod", methodBindings[0]);
			}

			Object messageSetProperty = getMessageSetNameOrProjectName(request
					.getResource().getProject());
			properties.put("messageSetProperty", messageSetProperty);

			return new FCBUpdateNodePropertyCommand(node,
							properties);
		} catch (CoreException e) {
			// A CoreException from reading the project description is logged, and no command is
			// returned.
			AdapterPlugin.writeToLog(e);
			return null;
		}
	}

	/**
	 * Returns the template base name for the path, or null when the path is not in the table.
	 */
	private Object getNodeID(String adapterPath) {
		if (nodeTypes.containsKey(adapterPath)) {
			return nodeTypes.get(adapterPath);
		}
		return null;
	}
}
