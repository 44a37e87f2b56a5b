/*
 * Creates or updates inbound adapter nodes when an adapter resource is dropped on a flow.
 * getAddCommand resolves the resource to an adapter path through the base class and picks the
 * matching Input node template. It then builds an add-node command carrying the component name,
 * the message set name and every method binding. getUpdateCommand acts only when the target node
 * maps to the same adapter path as the resource and the resource's project has the required
 * natures. It then resets the node's component and message set properties. A null return means no
 * command.
 */
package com.ibm.etools.mft.adapters.ui.dnd.contributors;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.ui.dnd.contributors.commands.AdapterDndAddNodeCommand;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;

public class InboundAdapterContributor extends AbstractAdapterContributor
		implements IDNDContributor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Maps each of the six adapter paths to an Input node type id. That id plus .msgnode is the
	 * adapterMap key for the same path.
	 */
	private static final HashMap nodeTypes = new HashMap();
	static {
		nodeTypes.put(SAP_PATH, "ComIbmSAPInput");
		nodeTypes.put(SIEBEL_PATH, "ComIbmSiebelInput");
		nodeTypes.put(PEOPLE_SOFT_PATH, "ComIbmPeopleSoftInput");
		nodeTypes.put(TWINEBALL_PATH, "ComIbmTwineballInput");
		nodeTypes.put(ORACLE_ECOMMERCE_PATH, "ComIbmOracleEcommerceInput");
		nodeTypes.put(JDEDWARDS_PATH, "ComIbmJDEdwardsInput");
	}

	public Command getAddCommand(Object container, DndCreateRequest request) {

		String adapterPath = getAdapterPathFromResource(request.getResource());
		// Null means the drop was refused and an error dialog was shown. An empty path instead
		// falls through to getNodeID, which finds no template.
		if (adapterPath == null) {
			return null;
		}
		Object templateID = getNodeID(adapterPath);

		if (null != templateID) {
			// the creation factory is told which node template to create
			MFTCreationFactory factory = (MFTCreationFactory) request
					.getFactory();
			// A type id T becomes the template name T.msgnode.
			String templateName = templateID + ".msgnode";
			factory.setTemplate(templateName);
			Map properties = new HashMap(); 
			properties.put("adapterComponent", request.getResourceName());
			
			// Null for message broker projects or when no message set is found; the null is still
			// stored under messageSetProperty.
			Object messageSetProperty = getMessageSetNameOrProjectName(request
					.getResource().getProject());
			properties.put("messageSetProperty", messageSetProperty);

			Object[] methodBindings = getMethodBindings(request.getResource().getProject(),
					request.getResourceName());

			// The whole method binding array, which may be null, goes to the command rather than a
			// single default method.
			AdapterDndAddNodeCommand cmd = new AdapterDndAddNodeCommand(
					request, container, properties, methodBindings);
			return cmd;
		}
		return null;
	}

	public Command getUpdateCommand(DndUpdateRequest request) {

		String nodeNsURI = request.getNodeNsURI();
		Object adapterPathFromNode = getAdapterPath(nodeNsURI);
		// This runs even when the node path is null, so the reference check and its dialog happen
		// before the node type is compared.
		String adapterPathFromResource = getAdapterPathFromResource(request.getResource());
		if (adapterPathFromResource == null) {
			return null;
		}

		// An empty resource path never equals a mapped node path, so unrecognised resources give
		// no command.
		if (adapterPathFromNode == null
				|| !adapterPathFromNode.equals(adapterPathFromResource)) {
			return null;
		}
		Object node = request.getNodeToUpdate();

		try {
			IProjectDescription description = request.getResource()
					.getProject().getDescription();
			// Continues only if the project has both the bar and message set validation natures,
			// or has the message broker project nature.
			if (!(description.hasNature("com.ibm.etools.mft.bar.ext.barnature") && description
					.hasNature("com.ibm.etools.msg.validation.msetnature"))
					&& !description
					.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")){
				return null;
			}
			Map properties = new HashMap();
			properties.put("adapterComponent", request.getResourceName());
			
			Object messageSetProperty = getMessageSetNameOrProjectName(request
			.getResource().getProject());
			properties.put("messageSetProperty",messageSetProperty);
			// Only the component and message set properties are passed; method bindings are not
			// read on update.
			return new FCBUpdateNodePropertyCommand(node,
							properties);
	} catch (CoreException e) {
		// getDescription throws CoreException when the project does not exist or is closed; the
		// error is logged and no command is returned.
		AdapterPlugin.writeToLog(e);
		return null;
	}

	}

	/**
	 * Null for the empty path or any path that is not among the six keys.
	 */
	private Object getNodeID(String adapterPath) {
		if (nodeTypes.containsKey(adapterPath)) {
			return nodeTypes.get(adapterPath);
		}
		return null;
	}
	
}
