package com.ibm.etools.mft.map.util;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Questions about the message assemblies of a broker map. The broker's Environment tree is mapped by an input and an
 * output designator named "Environment" right below the message assembly designators of the top map declaration.
 */
public class MessageAssemblyUtil {

	/** True when an input or output of the declaration designates the Environment of a message assembly. */
	public static boolean hasEnvironmentMapping(MappingDeclaration declaration) {
		return declaration != null
				&& (containsEnvironment(declaration.getInputs()) || containsEnvironment(declaration.getOutputs()));
	}

	private static boolean containsEnvironment(List<?> designators) {
		for (Object designator : designators) {
			if (designator instanceof MappingDesignator && MBDesignatorSwitchUtil.isEnvironmentDesignator((MappingDesignator) designator)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the designator of the map names a whole message assembly (its message proxy is of the assembly
	 * kind), false when it names the message element alone or is no message designator.
	 */
	public static boolean hasAssembly(MappingRoot root, MappingDesignator designator) {
		MBMessageProxy proxy = MBDesignatorPathHelper.createMessageProxy(designator);
		return proxy != null && MessageKind.ASSEMBLY_LITERAL.getLiteral().equals(proxy.getMessageKind());
	}

	/** Name of the body folder of a JSON message: the JSON parser's root element. */
	public static final String JSON = "JSON"; //$NON-NLS-1$

	/** True when the node or one of its ancestors is the JSON body folder of a message. */
	public static boolean isUnderJSON(EObjectNode node) {
		for (EObjectNode n = node; n != null; n = n.getParent()) {
			if (n.getObject() instanceof XSDNamedComponent && JSON.equals(((XSDNamedComponent) n.getObject()).getName())) {
				return true;
			}
		}
		return false;
	}

	/** True when the node lies under (or is) the Environment tree of a message assembly. */
	public static boolean isUnderEnvironment(EObjectNode node) {
		return getEnvironment(node) != null;
	}

	private static MBEnvironmentDataContentNode getEnvironment(EObjectNode node) {
		for (EObjectNode n = node; n != null; n = n.getParent()) {
			if (n instanceof MBEnvironmentDataContentNode) {
				return (MBEnvironmentDataContentNode) n;
			}
		}
		return null;
	}

	/**
	 * The node under the given Environment that stands where the node stands under its own Environment (the one the
	 * node is under, else the one its designator's top-level designator shows): the same path of nodes of the same kind,
	 * name and namespace. Null when the other Environment has no such node.
	 */
	public static DataContentNode getEquivalentCastNodeUnderEnvironment(MBEnvironmentDataContentNode environment,
			DataContentNode node, MappingDesignator designator) {
		EObjectNode ownEnvironment = getEnvironment(node);
		if (ownEnvironment == null && designator != null) {
			EObject top = ModelUtils.getRootDesignator(designator).getObject();
			ownEnvironment = top instanceof MBEnvironmentDataContentNode ? (EObjectNode) top : null;
		}
		if (environment == null || node == null || ownEnvironment == null) {
			return null;
		}
		List<EObjectNode> path = new ArrayList<EObjectNode>();
		for (EObjectNode n = node; n != null && n != ownEnvironment; n = n.getParent()) {
			path.add(0, n);
		}
		EObjectNode current = environment;
		for (EObjectNode step : path) {
			current = findMatchingChild(current, step);
			if (current == null) {
				return null;
			}
		}
		return current instanceof DataContentNode && current != environment ? (DataContentNode) current : null;
	}

	private static EObjectNode findMatchingChild(EObjectNode parent, EObjectNode like) {
		for (EObject child : parent.eContents()) {
			if (child instanceof EObjectNode && child.getClass() == like.getClass()) {
				EObjectNode candidate = (EObjectNode) child;
				if (same(candidate.getDisplayName(), like.getDisplayName()) && same(candidate.getNamespace(), like.getNamespace())) {
					return candidate;
				}
			}
		}
		return null;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
