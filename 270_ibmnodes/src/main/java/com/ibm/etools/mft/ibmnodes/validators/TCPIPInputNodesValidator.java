/*
 * Checks a TCP/IP input node's settings when a message flow is validated, and reports problems as
 * markers on the resource instead of through the return value. It first warns when the node has
 * output terminals but no outbound connections. It then scans the supplied features for
 * timeoutWaitingForData and raises an error when that value fails the non-negative integer check.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.fcb.validators.utilities.PrimitiveTypeValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class TCPIPInputNodesValidator implements INodePropertiesValidator {

	
	public static final String TIMEOUT_PROPERTY = "timeoutWaitingForData"; //$NON-NLS-1$
	
	/**
	 * Standard message flow marker function.
	 * 
	 * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List, org.eclipse.core.resources.IResource, java.lang.String)
	 */
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> eStructuralFeatures,
			IResource resource, String markerDescription) {
		
		String nodeName = node.getDisplayName();
		EList outbound = node.getOutbound();
		
		
		
		//Check output terminal
		if ((node.getOutTerminals().size()>0)&&(outbound.size() == 0)){
			String msg = NLS.bind(IBMNodesResources.Warning_tcpipOutputTerminalNotConnected, nodeName);
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, msg, markerDescription);
		}
		

		
		//Check other properties
		Iterator iterator = eStructuralFeatures.iterator();
		// The cast throws ClassCastException for a node that is not an FCMBlock, and that happens
		// before any property is read.
		FCMBlock fcmBlock = (FCMBlock) node;
		
		while(iterator.hasNext()){
			
			EStructuralFeature feature = (EStructuralFeature) iterator.next();
			
			if (feature.getName().equals(TIMEOUT_PROPERTY)){
				Integer timeout = (Integer)fcmBlock.eGet(feature);
				// An unset timeout (null) is skipped. Otherwise its decimal string, such as "-5",
				// is passed to the validator, and each rejection adds one error marker that names
				// the node.
				if ((timeout != null) && !PrimitiveTypeValidator.isValidNonNegativeInteger(timeout.toString())){
					String msg = NLS.bind(IBMNodesResources.PositiveIntegerPropertyEditor_negativeNumber, nodeName);
					MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, msg, markerDescription);
				}
			}
		}
		// Always null, because every finding is recorded as a marker above.
		return null;
	}

}
