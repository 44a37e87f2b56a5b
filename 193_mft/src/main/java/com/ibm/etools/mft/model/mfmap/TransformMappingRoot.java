/*
 * Declares the root of a transform mapping, extending the EMF MappingRoot with a link to its
 * mapping routine. It adds checks over collections of tree nodes: repeatability, wildcards,
 * schemas, broken references and unmappable types. It also lists mappable sources and targets for
 * a palette, categorises and creates mappings, finds a parent mapping, and gives its resource set
 * and mapping domain.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import java.util.Collection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;

/**
 * The TransformMappingRoot type of the model (interface of TransformMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface TransformMappingRoot extends org.eclipse.emf.mapping.MappingRoot {

	MappingRoutine getRoutine();

	void setRoutine(MappingRoutine newRoutine);

	Collection getAllMappings();

	EList getMappableSourcesForPalette(boolean includeRepeatForAll);

	EList getMappableTargetsForPalette();

	boolean hasBrokenReferences(Collection nodes);

	boolean hasRepeatableAncestor(Collection nodes);

	boolean hasRepeatableChildren(Collection nodes);

	/**
	 * This overload checks a single MessageTreeNode, alongside the collection form above.
	 */
	boolean hasRepeatableChildren(MessageTreeNode node);

	boolean hasRepeatingElement(Collection nodes);

	boolean hasRepeatableNode(Collection nodes);

	boolean hasUnmappableType(BaseMFTTreeNode node);

	boolean hasUnmappableTypes(Collection nodes);

	boolean hasWildcard(Collection nodes);

	/**
	 * It takes no arguments and returns nothing, so its effect shows only in the root's state.
	 */
	void initialize();

	/**
	 * The method is overloaded for EObject and Object; Java picks the one to run from the
	 * argument's static type at the call site.
	 */
	boolean isGlobalType(EObject c);

	/**
	 * Four flags, a complex flag and a repeating flag for each side, combine into one int
	 * category.
	 */
	int determineMappingCategory(boolean source1Complex, boolean source1Repeating, boolean target1Complex, boolean target1Repeating);

	boolean isGlobalType(Object c);

	/**
	 * The selection arrives as source and target collections, together with an existing Mapping.
	 */
	boolean canCreateMapping(Collection sources, Collection targets, Mapping m);

	boolean hasSchema(Collection nodes);

	Mapping createMapping(Collection sources, Collection targets);

	Mapping getParentMapping(Collection selected);

	ResourceSet getResourceSet();

	MappingDomain getDomain();

}
