/*
 * Warns about every node it is given: it adds one warning marker naming the node's flow type and
 * always returns null, so the node never fails here. The properties list is not read.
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

/**
 * Deprecated nodes validator.
 */
public class DeprecatedNodesValidator implements INodePropertiesValidator
{
	/**
	 * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List, org.eclipse.core.resources.IResource, java.lang.String)
	 */
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> properties, IResource resource, String filename)
	{		
		// The node's class is cast to FCMComposite so that the flow's display name goes into the
		// message.
		FCMComposite eClass = (FCMComposite)node.eClass();
						
		String componentName = MOF.getFlowDisplayName(eClass);
		// The display name and the literal "7" are bound as the template's two arguments.
		String warningMessage = NLS.bind(MsgFlowStrings.MessageFlowMarkers_warning7, componentName, "7" );
		MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, warningMessage, filename);
		
		// Null is returned although a warning was added, so no error text is reported for this
		// node.
		return null;			
	}

}
