/*
 * Acts as the EMF model root for mappings from message tree nodes to RDB tree nodes. It collects
 * mappings per output node, decides whether a new link between source and target nodes is allowed,
 * and reports whether any transform helper stores the whole message. getAllMappings walks
 * getOutputs and calls getMappingsToDescendantsOf for each node, and isEntireMessageStored builds
 * on getAllMappings. The reflective accessors and inverse add/remove methods dispatch on feature
 * IDs 0 to 9 and pass any other ID to the dynamic EMF handlers.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * An implementation of the model object '<em><b>Warehouse Mapping Root</b></em>'.
 */
public class WarehouseMappingRootImpl 
  extends TransformMappingRootImpl
  implements WarehouseMappingRoot {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * @see com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot#getMappingsToDescendantsOf(com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode)
	 */
	public Collection getMappingsToDescendantsOf(BaseMFTTreeNode linkDetail) {
		Collection childrenMappings = getMappings(linkDetail);
		// A set is used so that a mapping reached both directly and through a child is returned
		// only once.
		Set allMappings = new HashSet();
		// [i.] direct mappings; at the root only those with a transform helper are added.
		if (linkDetail instanceof RDBRootTreeNode) {
			Iterator childMappingsItr = childrenMappings.iterator();
			while (childMappingsItr.hasNext()) {
				Mapping nextChild = (Mapping)childMappingsItr.next();
				if (nextChild.getEffectiveHelper() instanceof TransformMappingHelper)
					allMappings.add(nextChild);
			}
		}
		else {
			// not at root so add all direct mappings.
			allMappings.addAll(childrenMappings);
		}
		// [ii.] mappings to children
		TreeNode linkTreeNode = (TreeNode)linkDetail;
		// Only immediate children are visited, so mappings on grandchildren are not gathered by
		// this call.
		List children = linkTreeNode.getChildren();
		Iterator childrenItr = children.iterator();
		while (childrenItr.hasNext()) {
			Object nextChild = childrenItr.next();
			Collection childsChildMappings = getMappings(nextChild);
			allMappings.addAll(childsChildMappings);
		}
		// The result is empty when neither the node nor its children carry mappings.
		return allMappings;

	}

	protected WarehouseMappingRootImpl() {
		super();
	}

	/**
	 * EMF's reflective machinery uses this metaclass to turn feature objects into the numeric IDs
	 * that the switches below rely on.
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getWarehouseMappingRoot();
	}

	/**
	 * Feature 0 is the helper, 1 the nested list, 2 the containing mapping and 9 the routine, and
	 * each end of these references is kept in step with the other end.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The old helper must drop its back-reference before the new one is set, or it
					// would still point at this root.
					if (helper != null)
						msgs = ((InternalEObject)helper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
					return basicSetHelper((MappingHelper)otherEnd, msgs);
				case 1:
					return ((InternalEList)getNested()).basicAdd(otherEnd, msgs);
				case 2:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 2, msgs);
				case 9:
					if (routine != null)
						msgs = ((InternalEObject)routine).eInverseRemove(this, 6, MappingRoutine.class, msgs);
					return basicSetRoutine((MappingRoutine)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// A negative ID means the container holds this object through a feature this class does
		// not model, so the old container link is removed before the new one is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * The other end has already started the removal, so only this side's field is cleared and no
	 * call is made back to it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetHelper(null, msgs);
				case 1:
					return ((InternalEList)getNested()).basicRemove(otherEnd, msgs);
				case 2:
					return eBasicSetContainer(null, 2, msgs);
				case 9:
					return basicSetRoutine(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A container feature of 2 means the container is a Mapping that holds this root in its
		// nested list, feature 1.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 2:
					return eContainer.eInverseRemove(this, 1, Mapping.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative ID the opposite feature is encoded as EOPPOSITE_FEATURE_BASE minus the
		// ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getHelper();
			case 1:
				return getNested();
			case 2:
				return getNestedIn();
			case 3:
				return getInputs();
			case 4:
				return getOutputs();
			case 5:
				// When resolve is false the stored value is returned as is, without resolving
				// proxies.
				if (resolve) return getTypeMapping();
				return basicGetTypeMapping();
			case 6:
				// Primitive flags are boxed because the reflective API returns Object.
				return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getCommandStack();
			case 9:
				if (resolve) return getRoutine();
				return basicGetRoutine();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHelper((MappingHelper)newValue);
				return;
			case 1:
				// Many-valued features are replaced as a whole, so newValue must be a Collection;
				// its contents replace the current list.
				getNested().clear();
				getNested().addAll((Collection)newValue);
				return;
			case 2:
				setNestedIn((Mapping)newValue);
				return;
			case 3:
				getInputs().clear();
				getInputs().addAll((Collection)newValue);
				return;
			case 4:
				getOutputs().clear();
				getOutputs().addAll((Collection)newValue);
				return;
			case 5:
				setTypeMapping((Mapping)newValue);
				return;
			case 6:
				// A null newValue for a boolean feature would throw NullPointerException when it
				// is unboxed.
				setOutputReadOnly(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setTopToBottom(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setCommandStack((String)newValue);
				return;
			case 9:
				setRoutine((MappingRoutine)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting a single reference stores null, lists are emptied, and attributes go
				// back to their EDEFAULT constants.
				setHelper((MappingHelper)null);
				return;
			case 1:
				getNested().clear();
				return;
			case 2:
				setNestedIn((Mapping)null);
				return;
			case 3:
				getInputs().clear();
				return;
			case 4:
				getOutputs().clear();
				return;
			case 5:
				setTypeMapping((Mapping)null);
				return;
			case 6:
				setOutputReadOnly(OUTPUT_READ_ONLY_EDEFAULT);
				return;
			case 7:
				setTopToBottom(TOP_TO_BOTTOM_EDEFAULT);
				return;
			case 8:
				setCommandStack(COMMAND_STACK_EDEFAULT);
				return;
			case 9:
				setRoutine((MappingRoutine)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return helper != null;
			case 1:
				// A list counts as set only when it exists and has at least one element.
				return nested != null && !nested.isEmpty();
			case 2:
				return getNestedIn() != null;
			case 3:
				return inputs != null && !inputs.isEmpty();
			case 4:
				return outputs != null && !outputs.isEmpty();
			case 5:
				return typeMapping != null;
			case 6:
				return outputReadOnly != OUTPUT_READ_ONLY_EDEFAULT;
			case 7:
				return topToBottom != TOP_TO_BOTTOM_EDEFAULT;
			case 8:
				// This comparison still works when the default command stack is null.
				return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack);
			case 9:
				return routine != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public Collection getAllMappings() {
		// With two output roots that share a mapping, the set keeps that mapping only once.
		Set allMappings = new HashSet();
		Iterator outputRoots = getOutputs().iterator();
		while (outputRoots.hasNext()) {
			Collection descendantMappings = getMappingsToDescendantsOf((BaseMFTTreeNode)outputRoots.next());
			allMappings.addAll(descendantMappings);
		}
		return allMappings;
	}

	public boolean canCreateMapping(Collection sources, Collection targets, Mapping cause) {
		// First check if the link request has come from the root, in which case it is valid.
		if (cause == this)
			return true;
		// Each clear bit turns on a rejection test. For example, with flags 0x3 several sources
		// and several targets are allowed, but an empty source list is still refused because bit
		// 0x40 is clear.
		int mappingFlags = domain.getMappingEnablementFlags();
		if ((0 == (mappingFlags & 0x40) && sources.isEmpty()) ||
			(0 == (mappingFlags & 0x80) && targets.isEmpty()) ||
			(sources.isEmpty() && targets.isEmpty()) || 
			(0 == (mappingFlags & 0x1) && sources.size() > 1) ||
			(0 == (mappingFlags & 0x2) && targets.size() > 1) ||
			(0 == (mappingFlags & 0x4) && isMapped(sources, cause)) ||
			(0 == (mappingFlags & 0x8) && isMapped(targets, cause)) ||
			(0 == (mappingFlags & 0x100) && !hasMappedParents(sources, targets)) ||
			(0 == (mappingFlags & 0x10) && !hasCompatibleMetaObjects(sources, targets)) ||
			(0 == (mappingFlags & 0x20) && !hasCompatibleTypes(sources, targets))){
			return false;
		}
		// Every source and every target must be attached; one detached object refuses the link.
		Iterator sourcesIterator = sources.iterator();
		while (sourcesIterator.hasNext()) {
			if (!isAttachedObject(sourcesIterator.next()))
				return false;
		}
		Iterator targetsIterator = targets.iterator();
		while (targetsIterator.hasNext()) {
			if (!isAttachedObject(targetsIterator.next()))
				return false;
		}
		if (sources == null || targets == null)
			return false;
		// Don't link to or from wildcards
		if (hasWildcard(sources) || hasWildcard(targets))
			return false;
		// Don't link to or from broken references. 
		if (hasBrokenReferences(sources) || hasBrokenReferences(targets))
			return false;
		// Complex types may only be linked when the targets hold no RDB columns
		if (MappingUtil.hasComplexType(sources) || MappingUtil.hasComplexType(targets)) {
			// When complex types take part, this result is final, and the later checks on target
			// count and repeats are skipped.
			return !MappingUtil.hasRDBColumns(targets);
		}
		// RDB target depends on single source.  if the target contains both column and
		// root cannot create link.
		if (targets.size() > 1) {
			// An RDB target depends on a single source, so a request with several targets is
			// refused.
			return false;
		}
		if (sources.size() == 1) {
			// These casts expect the only source to be a MessageTreeNode and the first target to
			// be an RDBTreeNode; any other type throws ClassCastException.
			MessageTreeNode src = (MessageTreeNode)(sources.iterator()).next();
			RDBTreeNode tgt = (RDBTreeNode)(targets.iterator()).next();
			// do not allow link to column in repeat ancestor
			if (src instanceof MessageRepeatableTreeNode || src.hasRepeatableAncestor())
				return false; 
			// do not allow link to column in repeat for all ancestor
			if (src instanceof MessageRepeatForAllTreeNode || src.hasRepeatForAllAncestor())
				return false;
		}
		// Reached only by a request with no more than one target, where any single source has no
		// repeatable or repeat-for-all node on its own level or above it.
		return true;
	}

	public boolean isEntireMessageStored() {
		Collection allMappings = getAllMappings();
		Iterator allMappingsItr = allMappings.iterator();
		boolean result = false;
		// The loop stops at the first transform helper that reports a store-message statement.
		// Mappings with other helper types are ignored, and an empty mapping set gives false.
		while (!result && allMappingsItr.hasNext()) {
			Mapping nextMapping = (Mapping)allMappingsItr.next();
			MappingHelper helper = nextMapping.getEffectiveHelper();
			if (helper instanceof TransformMappingHelper)
				result = ((TransformMappingHelper)helper).containsStoreMessageStatement();
		}

		return result;
	}


} //WarehouseMappingRootImpl
