package com.ibm.etools.mft.map.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.util.ModelUtils;

/**
 * Tells the kinds of designators of a broker map apart. A message assembly designator sits directly below a top-level
 * (schema resource) designator and names its message by a serialised proxy "mb:msg(element,kind,domain[,headers])"
 * (see MBMessageProxy); before it has a ref name it is known by its broker message node. Assemblies belong to the top
 * map: the first mapping declaration of the map root.
 */
public class MBDesignatorSwitchUtil {

	private static final String MESSAGE_PROXY_PREFIX = "mb:msg("; //$NON-NLS-1$

	/** Ref name of the designator of the Environment tree, right below a message assembly designator. */
	public static final String ENVIRONMENT = "Environment"; //$NON-NLS-1$

	/** True when the ref name is a serialised message proxy. */
	public static boolean isMessageAssembly(String refName) {
		return refName != null && refName.startsWith(MESSAGE_PROXY_PREFIX);
	}

	/** True when the designator points at the Environment: by its node, or, before it is resolved, by its path. */
	public static boolean isEnvironmentDesignator(MappingDesignator designator) {
		if (designator.getObject() instanceof MBEnvironmentDataContentNode) {
			return true;
		}
		MappingDesignator parent = designator.getParent();
		return ENVIRONMENT.equals(designator.getRefName()) && parent != null && isMessageAssembly(parent.getRefName());
	}

	/** True when the designator is a message assembly input/output of the map's top mapping declaration. */
	public static boolean isAssemblyDesignatorInTopMap(MappingDesignator designator) {
		if (designator == null || designator.getParent() == null || designator.getParent().getParent() != null) {
			return false;
		}
		String refName = designator.getRefName();
		boolean assembly = refName != null ? isMessageAssembly(refName) : designator.getObject() instanceof MBDataContentNode;
		if (!assembly) {
			return false;
		}
		EObject owner = designator.eContainer();
		if (!(owner instanceof MappingDeclaration) || !(owner.eContainer() instanceof MappingRoot)) {
			return false;
		}
		List<MappingDeclaration> declarations = ModelUtils.getMappingDeclarations((MappingRoot) owner.eContainer());
		return !declarations.isEmpty() && declarations.get(0) == owner;
	}
}
