// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the GDM helper functions. */
public class GDMFactoryUtils {

	/**
	 * Returns base when no input or output of the mapping (or of its nested mappings) uses it as variable name, else base
	 * followed by the smallest number from 1 that is unused.
	 */
	public static String getUniqueVariableName(IGDMMapping mapping, String base) {
		Set<String> used = new HashSet<String>();
		collectVariableNames(mapping, used);
		if (!used.contains(base))
			return base;
		int i = 1;
		while (used.contains(base + i))
			i++;
		return base + i;
	}

	/** The map root containing the mapping (the mapping itself if it is one), found up its containers, or null. */
	public static MappingRoot getMappingRoot(IGDMMapping mapping) {
		Object o = mapping;
		while (o != null && !(o instanceof MappingRoot))
			o = (o instanceof EObject) ? ((EObject) o).eContainer() : null;
		return (MappingRoot) o;
	}

	/** The namespace of the map root with the given URI, or null. */
	public static Namespace getNamespaceByURI(MappingRoot root, String uri) {
		for (Iterator it = root.getNamespaces().iterator(); it.hasNext();) {
			Namespace ns = (Namespace) it.next();
			if (uri.equals(ns.getUri()))
				return ns;
		}
		return null;
	}

	/** Returns prefix when no namespace of the map root uses it, else prefix followed by the smallest unused number from 1. */
	public static String generateUniquePrefix(MappingRoot root, String prefix) {
		Set<String> used = new HashSet<String>();
		for (Iterator it = root.getNamespaces().iterator(); it.hasNext();)
			used.add(((Namespace) it.next()).getPrefix());
		if (!used.contains(prefix))
			return prefix;
		int i = 1;
		while (used.contains(prefix + i))
			i++;
		return prefix + i;
	}

	private static void collectVariableNames(IGDMMapping mapping, Set<String> used) {
		for (Iterator it = mapping.getInputs().iterator(); it.hasNext();)
			used.add(((IGDMInputOutput) it.next()).getVariableName());
		for (Iterator it = mapping.getOutputs().iterator(); it.hasNext();)
			used.add(((IGDMInputOutput) it.next()).getVariableName());
		if (mapping instanceof IGDMContainerMapping)
			for (Iterator it = ((IGDMContainerMapping) mapping).getNestedMappings().iterator(); it.hasNext();)
				collectVariableNames((IGDMMapping) it.next(), used);
	}
}
