package com.ibm.msl.mapping.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.SubmapRefinement;
import com.ibm.msl.mapping.api.resources.MappingResourceManager;
import com.ibm.msl.mapping.api.validation.MappingValidationManager;
import com.ibm.msl.mapping.node.NodeFactory;

/** Stand-in for the mapping engine's model helpers ModelUtils (com.ibm.msl.mapping, not available): only the members callers use. */
public class ModelUtils {

	/** The top-level designator above (or being) the given one. */
	public static MappingDesignator getRootDesignator(MappingDesignator designator) {
		MappingDesignator root = designator;
		while (root != null && root.getParent() != null) {
			root = root.getParent();
		}
		return root;
	}

	/**
	 * The designator of the named mapping's input or output (the top-level designator held by a MappingDeclaration)
	 * that the designator is, or is under; null when it is under none.
	 */
	public static MappingDesignator getMappingDeclarationDesignator(MappingDesignator designator) {
		for (MappingDesignator current = designator; current != null; current = current.getParent()) {
			if (current.eContainer() instanceof MappingDeclaration) {
				return current;
			}
		}
		return null;
	}

	/** The named mapping (MappingDeclaration) the designator is, or is under, an input or output of; null when none. */
	public static MappingDeclaration getMappingDeclaration(MappingDesignator designator) {
		MappingDesignator declarationDesignator = getMappingDeclarationDesignator(designator);
		return declarationDesignator == null ? null : (MappingDeclaration) declarationDesignator.eContainer();
	}

	/** The resource manager for the map at the URI. */
	public static MappingResourceManager getMappingResourceManager(URI uri) {
		return new MappingResourceManager();
	}

	/** The named mappings (MappingDeclaration) directly in the map, in order. */
	public static List<MappingDeclaration> getMappingDeclarations(MappingRoot root) {
		List<MappingDeclaration> result = new ArrayList<MappingDeclaration>();
		for (Object nested : root.getNested()) {
			if (nested instanceof MappingDeclaration) {
				result.add((MappingDeclaration) nested);
			}
		}
		return result;
	}

	/** The mapping's primary refinement (its first one), or null when it has none. */
	public static com.ibm.msl.mapping.SemanticRefinement getPrimaryRefinement(com.ibm.msl.mapping.Mapping mapping) {
		if (mapping == null || mapping.getRefinements().isEmpty()) {
			return null;
		}
		return (com.ibm.msl.mapping.SemanticRefinement) mapping.getRefinements().get(0);
	}

	/** The language of a custom function transform, e.g. "esql". */
	public static String getLanguageType(com.ibm.msl.mapping.CustomFunctionExternalRefinement refinement) {
		return refinement == null ? null : refinement.getLanguageType();
	}

	/** Whether the designator is (under) an input of its mapping: its top-level designator is in the inputs of the mapping containing it. */
	public static boolean isInput(MappingDesignator designator) {
		MappingDesignator root = getRootDesignator(designator);
		if (root == null || !(root.eContainer() instanceof Mapping)) {
			return false;
		}
		return ((Mapping) root.eContainer()).getInputs().contains(root);
	}

	/** The map (MappingRoot) containing the object, or the object itself when it is one; null when it is in no map. */
	public static MappingRoot getMappingRoot(EObject object) {
		EObject current = object;
		while (current != null && !(current instanceof MappingRoot)) {
			current = current.eContainer();
		}
		return (MappingRoot) current;
	}

	/** The factory that builds the nodes the designator can point at. */
	public static NodeFactory getNodeFactory(MappingDesignator designator) {
		return NODE_FACTORY;
	}

	private static final NodeFactory NODE_FACTORY = new NodeFactory();

	/** The manager that validates the map and shows its problems. */
	public static MappingValidationManager getMappingValidationManager(MappingRoot root) {
		return VALIDATION_MANAGER;
	}

	private static final MappingValidationManager VALIDATION_MANAGER = new MappingValidationManager();

	/** What words the map's validation problems: the EMF diagnostician's labels of the objects found wrong. */
	public static EValidator.SubstitutionLabelProvider getMessageProvider(MappingRoot root) {
		return Diagnostician.INSTANCE;
	}

	/** The mapping's submap transform (the refinement that calls a submap), or null when it has none. */
	public static SubmapRefinement getSubmap(Mapping mapping) {
		if (mapping == null) {
			return null;
		}
		for (Object refinement : mapping.getRefinements()) {
			if (refinement instanceof SubmapRefinement) {
				return (SubmapRefinement) refinement;
			}
		}
		return null;
	}

	/** The mapping that contains the given one (a nested mapping's parent, a declaration's root), or null for a mapping in none. */
	public static Mapping getParentMapping(Mapping mapping) {
		EObject current = mapping == null ? null : mapping.eContainer();
		while (current != null && !(current instanceof Mapping)) {
			current = current.eContainer();
		}
		return (Mapping) current;
	}
}
