/*
 * Turns flow validation findings into problem markers on a flow resource, each static method
 * picking a fixed severity and message key, packing the message arguments and calling
 * MessageFlowMarkers. Findings tied to the whole flow go through the addFlowErrorMarker overloads,
 * which first ask isFlowMarkerAlreadyAdded and skip repeats. Other findings are anchored to a
 * node, connection or property URI and are added with no such check. The promotion methods walk a
 * promoted attribute link's overridden nodes and add one marker per node. No state is kept, and
 * the private constructor stops instantiation.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Contains static methods for flow markers. The methods hide the details. As
 * Their names suggest, they add a flow marker of a specific type with specified
 * message arguments.
 * 
 * 
 */
public class MessageFlowMarkerHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Adds a flow-level error only if no marker with this resource, key and argument array exists
	 * yet, passing null as the last argument of the five-argument addFlowMarker.
	 */
	static void addFlowErrorMarker(
		IResource flowResource,
		String messageKey,
		Object[] args) {

		if (!MessageFlowMarkers.isFlowMarkerAlreadyAdded(flowResource,messageKey, args)) {
			MessageFlowMarkers.addFlowMarker(flowResource,  IMarker.SEVERITY_ERROR, messageKey, args, null);
		}

	}

	/**
	 * Argument-free variant: the duplicate check and the four-argument addFlowMarker use the key
	 * alone.
	 */
	static void addFlowErrorMarker(IResource flowResource, String messageKey) {
		if (!MessageFlowMarkers.isFlowMarkerAlreadyAdded(flowResource, messageKey)) {
			MessageFlowMarkers.addFlowMarker(flowResource, IMarker.SEVERITY_ERROR, messageKey, null);
		}
	}

	/**
	 * Same as the array variant, but passes ln to addFlowMarker; the duplicate check does not see
	 * ln, so a second call with equal key and args but a different ln adds nothing.
	 */
	static void addFlowErrorMarker(
		IResource flowResource,
		String messageKey,
		Object[] args,
		int ln) {
		if (!MessageFlowMarkers.isFlowMarkerAlreadyAdded(flowResource, messageKey, args)) {
			MessageFlowMarkers.addFlowMarker(
				flowResource,
				IMarker.SEVERITY_ERROR,
				messageKey,
				args,
				ln);
		}
	}

	static void flagDanglingNode(IResource flowResource, String nodeName, String nodeUri) {
		// One warning per call, no duplicate check; the node name is the only message argument and
		// nodeUri places the marker.
		MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_WARNING, "MessageFlowMarkers.warning0", new Object[] { nodeName }, nodeUri); //$NON-NLS-1$
	}

	static void flagNullSourceNode(IResource flowResource, String connectionURI) {
		// Connection markers carry no message arguments; the connection URI alone points at the
		// broken connection.
		MessageFlowMarkers.addConnectionMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error16", null, connectionURI); //$NON-NLS-1$
	}

	static void flagNullTargetNode(IResource flowResource, String connectionURI) {
		MessageFlowMarkers.addConnectionMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error15", null, connectionURI); //$NON-NLS-1$
	}

	/**
	 * targetNode must be non-null because its display name is read unconditionally. A null
	 * terminalId yields an empty terminal name rather than a failure; otherwise FCBUtils decodes
	 * it. Arguments go in the order terminal name, then node name.
	 */
	static void flagNullTerminal(IResource flowResource, FCMNode targetNode, String terminalId, String connectionURI) {
		String terminalName = ""; //$NON-NLS-1$
		if (null != terminalId) {
			terminalName = FCBUtils.decodeTerminalID(terminalId);
		}
		String targetNodeName = targetNode.getDisplayName();
		MessageFlowMarkers.addConnectionMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error9", new Object[] { terminalName, targetNodeName }, connectionURI); //$NON-NLS-1$
	}

	static void flagPassThroughConnection(IResource flowResource, String connectionURI) {
		MessageFlowMarkers.addConnectionMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error10", null, connectionURI); //$NON-NLS-1$
	}

	static void flagDuplicateProperty(IResource flowResource, String promotedPropertyName, String promotedPropertyUri) {
		MessageFlowMarkers.addPropertyMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error26", new Object[] { promotedPropertyName }, promotedPropertyUri); //$NON-NLS-1$
	}

	static void flagPromotionEditors(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		// One error per overridden node, anchored at that node's EMF URI, with arguments promoted
		// property URI then node name; an empty list adds nothing.
		for (Iterator iter = link.getOverriddenNodes().iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();
			String nodeName = node.getDisplayName();
			String nodeUri = EcoreUtil.getURI(node).toString();
			MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error7", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
		}
	}
	static void flagPromotionCompilers(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		// Same per-node loop as flagPromotionEditors with key error25, so each overridden node
		// gets its own marker.
		for (Iterator iter = link.getOverriddenNodes().iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();
			String nodeName = node.getDisplayName();
			String nodeUri = EcoreUtil.getURI(node).toString();
			MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error25", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
		}
	}
	static void flagPromotionIllegalType(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		// Same per-node loop, key error21.
		for (Iterator iter = link.getOverriddenNodes().iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();
			String nodeName = node.getDisplayName();
			String nodeUri = EcoreUtil.getURI(node).toString();
			MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error21", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
		}
	}
	static void flagPromotionTypes(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		// Same per-node loop, key error8.
		for (Iterator iter = link.getOverriddenNodes().iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();
			String nodeName = node.getDisplayName();
			String nodeUri = EcoreUtil.getURI(node).toString();
			MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error8", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
		}
	}
	static void flagPromotionEnumLiterals(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		// Same per-node loop, but at warning severity rather than error.
		for (Iterator iter = link.getOverriddenNodes().iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();
			String nodeName = node.getDisplayName();
			String nodeUri = EcoreUtil.getURI(node).toString();
			MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_WARNING, "MessageFlowMarkers.warning4", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
		}
	}
	static void flagPromotionUnresolvable(IResource flowResource, FCMPromotedAttributeLink link, String promotedPropertyUri) {
		EList nodes = link.getOverriddenNodes();
		// With no overridden nodes there is nowhere to anchor a node marker, so the else branch
		// falls back to one deduplicated flow-level error carrying only the property URI.
		if (nodes.size() != 0) {
			// If we have nodes...
			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				FCMNode node = (FCMNode) iter.next();
				String nodeName = node.getDisplayName();
				String nodeUri = EcoreUtil.getURI(node).toString();
				MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error6", new Object[] { promotedPropertyUri, nodeName }, nodeUri); //$NON-NLS-1$
			}
		} else {

			MessageFlowMarkerHelper.addFlowErrorMarker(flowResource, "MessageFlowMarkers.error4", new Object[] { promotedPropertyUri }); //$NON-NLS-1$ 

		}
	}
	static void flagPromotionUnset(IResource flowResource, String promotedPropertyName, String promotedPropertyUri) {

		MessageFlowMarkers.addPropertyMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error2", new Object[] { promotedPropertyName }, promotedPropertyUri); //$NON-NLS-1$
	}

	static void flagPropertyUnresolvable(IResource flowResource, String propertyValue, String nodeName, String propertyUri) {
		// Uses a node marker at warning severity, although propertyUri places it; the unset case
		// below uses a property marker at error severity. Argument order is node name, then value.
		MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_WARNING, "MessageFlowMarkers.warning2", new Object[] { nodeName, propertyValue }, propertyUri); //$NON-NLS-1$
	}

	static void flagPropertyUnset(IResource flowResource, String propertyValue, String nodeName, String propertyUri) {

		MessageFlowMarkers.addPropertyMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error5", new Object[] { nodeName, propertyValue }, propertyUri); //$NON-NLS-1$
	}

	static void flagPropertyValidateError(IResource flowResource, String propertyName, String nodeName, String validateMsg, String propertyUri) {
		// Three arguments in the order node, property, then the validator's own message text.
		MessageFlowMarkers.addPropertyMarker(flowResource, IMarker.SEVERITY_ERROR, "MessageFlowMarkers.error19", new Object[] { nodeName, propertyName, validateMsg }, propertyUri); //$NON-NLS-1$
	}

	/**
	 * missingSourceRef picks between two keys; no severity is passed, so addNodeReferenceMarker
	 * decides it.
	 */
	static void flagProxyNode(IResource flowResource, String nodeName, String nodeUri, boolean missingSourceRef) {
		Object[] args = new Object[] { nodeName };
		if (missingSourceRef) {
			MessageFlowMarkers.addNodeReferenceMarker(flowResource, "MessageFlowMarkers.error27", args, nodeUri); //$NON-NLS-1$
		} else {
			MessageFlowMarkers.addNodeReferenceMarker(flowResource, "MessageFlowMarkers.error1", args , nodeUri); //$NON-NLS-1$
		}
	}

	static void flagDeprecatedNode(IResource flowResource, String nodeName, String nodeUri, int version, String serverVersion) {
		// The int version becomes a string by concatenation, so 5 gives "5". nodeUri goes in as
		// the third message argument, and serverVersion fills the position other node markers use
		// for the anchor URI.
		MessageFlowMarkers.addNodeMarker(flowResource, IMarker.SEVERITY_WARNING, "MessageFlowMarkers.warning5", new Object[] { nodeName, ""+ version, nodeUri }, serverVersion); //$NON-NLS-1$ //$NON-NLS-2$
	}

	static void flagUnconnectedCatch(IResource flowResource, String nodeName, String nodeUri, String catchTerminal) {
	}

	/**
	 * Private so the class is used only through its static methods.
	 */
	private MessageFlowMarkerHelper() {
		super();
	}

}
