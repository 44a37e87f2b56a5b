// Stand-in: the mapping engine's MappingImportUtils (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingImport;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;
import com.ibm.msl.mapping.SubmapRefinement;

/**
 * Stand-in for the mapping engine's MappingImportUtils (com.ibm.msl.mapping, not available): removes from a map the
 * imports of other maps that it no longer uses, and then the prefixes bound to their namespaces; only the members
 * callers use.
 */
public class MappingImportUtils {

	/**
	 * Removes the map's imports that no submap transform of the map calls into (an import is used when a called
	 * submap lies in a map whose target namespace is the import's namespace).
	 * @return the removed imports, in their order in the map (empty when all are used)
	 */
	public static Set<MappingImport> cleanImports(MappingRoot root) {
		Set<MappingImport> removed = new LinkedHashSet<MappingImport>();
		if (root == null) {
			return removed;
		}
		Set<String> used = new HashSet<String>();
		for (Iterator<EObject> contents = root.eAllContents(); contents.hasNext();) {
			EObject object = contents.next();
			if (object instanceof SubmapRefinement) {
				MappingDeclaration called = ((SubmapRefinement) object).getRef();
				MappingRoot calledMap = ModelUtils.getMappingRoot(called);
				if (calledMap != null && calledMap.getTargetNamespace() != null) {
					used.add(calledMap.getTargetNamespace());
				}
			}
		}
		for (MappingImport mappingImport : root.getMappingImports()) {
			if (!used.contains(mappingImport.getNamespace())) {
				removed.add(mappingImport);
			}
		}
		root.getMappingImports().removeAll(removed);
		return removed;
	}

	/**
	 * Removes from the map the input/output namespace prefixes bound to the namespaces of the removed imports, unless
	 * an import the map keeps has that namespace too.
	 * @return the removed namespaces (empty when none)
	 */
	public static Set<Namespace> cleanNamespaces(Set<MappingImport> removedImports, MappingRoot root) {
		Set<Namespace> removed = new LinkedHashSet<Namespace>();
		if (root == null || removedImports == null || removedImports.isEmpty()) {
			return removed;
		}
		Set<String> kept = new HashSet<String>();
		for (MappingImport mappingImport : root.getMappingImports()) {
			kept.add(mappingImport.getNamespace());
		}
		Set<String> dropped = new HashSet<String>();
		for (MappingImport mappingImport : removedImports) {
			if (mappingImport.getNamespace() != null && !kept.contains(mappingImport.getNamespace())) {
				dropped.add(mappingImport.getNamespace());
			}
		}
		for (Object namespace : root.getIONamespaces()) {
			if (namespace instanceof Namespace && dropped.contains(((Namespace) namespace).getUri())) {
				removed.add((Namespace) namespace);
			}
		}
		root.getIONamespaces().removeAll(removed);
		return removed;
	}
}
