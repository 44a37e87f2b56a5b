package com.ibm.etools.fcb.validators;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.etools.eflow.FCMNode;

/**
 * Validates the properties of one kind of flow node while its flow is built. Implementations put
 * their problems as markers on the resource.
 */
public interface INodePropertiesValidator {

	/**
	 * @param node the node in the flow
	 * @param properties the node's features named in the validator's registration (a name the
	 *        node does not have is a null entry)
	 * @param resource the flow file
	 * @param nodeLocation the node's location (href) in the flow, used by the markers
	 */
	String validateNodeProperties(FCMNode node, List<EStructuralFeature> properties, IResource resource, String nodeLocation);
}
