/*
 * Adds an error marker for every node it runs on, without reading props, naming the node by the
 * flow display name of its type. The node's eClass must be an FCMComposite, and the method always
 * returns null.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class RemovedNodesValidator implements INodePropertiesValidator {

	@Override
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> props, IResource resource, String message) {
		String nodeName =MOF.getFlowDisplayName((FCMComposite) node.eClass());
		// The message is bound with that name and the fixed second argument "7".
		String msg = (String) NLS.bind(MsgFlowStrings.MessageFlowMarkers_warning8,
				new Object [] {nodeName, "7"}); //$NON-NLS-1$
		
		MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, msg, message);
		return null;
	}

}
