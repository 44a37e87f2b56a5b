package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;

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
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * The abstract superclass for a mapping between a group of message
 * descriptions and a database description.
 */
public abstract class BaseDataMappingRootImpl extends TransformMappingRootImpl implements BaseDataMappingRoot {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    static Class mappingRoutineClass;

    static Class mappingClass;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected BaseDataMappingRootImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getBaseDataMappingRoot();
    }

    /**
     * Retrieve the mappings of the tree node, using superclass's getMappings() method
     * (only those with a transform helper for an RDB root node).
     * Also return the mappings of its direct children.
     */
    public Collection getMappingsToDescendantsOf(BaseMFTTreeNode parentNode) {
        Collection rc = new HashSet();

        Collection mappings = getMappings(parentNode);
        if (parentNode instanceof RDBRootTreeNode) {
            Iterator iter = mappings.iterator();
            while (iter.hasNext()) {
                Mapping mapping = (Mapping) iter.next();
                MappingHelper helper = mapping.getEffectiveHelper();
                if (helper instanceof TransformMappingHelper) {
                    rc.add(mapping);
                }
            }
        } else {
            rc.addAll(mappings);
        }

        Iterator iter = parentNode.getChildren().iterator();
        while (iter.hasNext()) {
            Object tn = iter.next();
            rc.addAll(getMappings(tn));
        }

        return rc;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                if (helper != null)
                    msgs = ((InternalEObject) helper).eInverseRemove(this, -1, null, msgs);
                return basicSetHelper((MappingHelper) otherEnd, msgs);
            case 1:
                return ((InternalEList) getNested()).basicAdd(otherEnd, msgs);
            case 2:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 2, msgs);
            case 9:
                if (routine != null)
                    msgs = ((InternalEObject) routine).eInverseRemove(this, 6, mappingRoutineClass != null ? mappingRoutineClass : (mappingRoutineClass = classForName("com.ibm.etools.mft.model.mfmap.MappingRoutine")), msgs); //$NON-NLS-1$
                return basicSetRoutine((MappingRoutine) otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return basicSetHelper(null, msgs);
            case 1:
                return ((InternalEList) getNested()).basicRemove(otherEnd, msgs);
            case 2:
                return eBasicSetContainer(null, 2, msgs);
            case 9:
                return basicSetRoutine(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 2:
                return eContainer.eInverseRemove(this, 1, mappingClass != null ? mappingClass : (mappingClass = classForName("org.eclipse.emf.mapping.Mapping")), msgs); //$NON-NLS-1$
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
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
            if (resolve)
                return getTypeMapping();
            return basicGetTypeMapping();
        case 6:
            return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
        case 7:
            return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
        case 8:
            return getCommandStack();
        case 9:
            if (resolve)
                return getRoutine();
            return basicGetRoutine();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setHelper((MappingHelper) newValue);
            return;
        case 1:
            ((List) getNested()).clear();
            ((List) getNested()).addAll((Collection) newValue);
            return;
        case 2:
            setNestedIn((Mapping) newValue);
            return;
        case 3:
            ((List) getInputs()).clear();
            ((List) getInputs()).addAll((Collection) newValue);
            return;
        case 4:
            ((List) getOutputs()).clear();
            ((List) getOutputs()).addAll((Collection) newValue);
            return;
        case 5:
            setTypeMapping((Mapping) newValue);
            return;
        case 6:
            setOutputReadOnly(((Boolean) newValue).booleanValue());
            return;
        case 7:
            setTopToBottom(((Boolean) newValue).booleanValue());
            return;
        case 8:
            setCommandStack((String) newValue);
            return;
        case 9:
            setRoutine((MappingRoutine) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setHelper((MappingHelper) null);
            return;
        case 1:
            ((List) getNested()).clear();
            return;
        case 2:
            setNestedIn((Mapping) null);
            return;
        case 3:
            ((List) getInputs()).clear();
            return;
        case 4:
            ((List) getOutputs()).clear();
            return;
        case 5:
            setTypeMapping((Mapping) null);
            return;
        case 6:
            setOutputReadOnly(false);
            return;
        case 7:
            setTopToBottom(false);
            return;
        case 8:
            setCommandStack(COMMAND_STACK_EDEFAULT);
            return;
        case 9:
            setRoutine((MappingRoutine) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return helper != null;
        case 1:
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
            return outputReadOnly;
        case 7:
            return topToBottom;
        case 8:
            return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack);
        case 9:
            return routine != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public Collection getAllMappings() {
        Set mappings = new HashSet();
        Iterator iter = getOutputs().iterator();
        while (iter.hasNext()) {
            BaseMFTTreeNode node = (BaseMFTTreeNode) iter.next();
            // Mappings of the output node itself, then those collected for its children.
            mappings.addAll(getMappings(node));
            mappings.addAll(getMappingsToDescendantsOf(node));
        }

        return mappings;
    }
    
	/**
	 * Returns true if any descendant of the given node is a repeatable tree node.
	 */
	public boolean hasRepeatableChildren(MessageTreeNode groupNode) {
		boolean hasRepeatableChild = false;
		for (Iterator iter = groupNode.getChildren().iterator(); !hasRepeatableChild && iter.hasNext(); ) {
			Object child = iter.next();
			if (child instanceof MessageRepeatableTreeNode) {
				hasRepeatableChild = true;
			} else if ( child instanceof MessageTreeNode) {
				hasRepeatableChild = hasRepeatableChildren((MessageTreeNode) child);
			}
		}
		return hasRepeatableChild;
	}
	
	/*
	 * Decides whether a mapping between the given sources and targets may be created,
	 * applying the domain's mapping enablement flags and the rules for message and
	 * RDB nodes.
	 */
	public boolean canCreateMapping(Collection sourceCollection, Collection targetCollection, Mapping mapping) {

		if (mapping == this) {
			return true;
		}

		int flags = domain.getMappingEnablementFlags();

		if (((flags & 0x40) == 0) && sourceCollection.isEmpty()) {
			return false;
		}

		if (((flags & 0x80) == 0) && targetCollection.isEmpty()) {
			return false;
		}

		if (sourceCollection.isEmpty() && targetCollection.isEmpty()) {
			return false;
		}

		if (((flags & 0x1) == 0) && (sourceCollection.size() > 1)) {
			return false;
		}

		if (((flags & 0x2) == 0) && (targetCollection.size() > 1)) {
			return false;
		}

		if (((flags & 0x4) == 0) && isMapped(sourceCollection, mapping)) {
			return false;
		}

		if (((flags & 0x8) == 0) && isMapped(targetCollection, mapping)) {
			return false;
		}

		if (((flags & 0x100) == 0) && !hasMappedParents(sourceCollection, targetCollection)) {
			return false;
		}
		
		if (((flags & 0x10) == 0) && !hasCompatibleMetaObjects(sourceCollection, targetCollection)) {
			return false;
		}

		if (((flags & 0x20) == 0) && !hasCompatibleTypes(sourceCollection, targetCollection)) {
			return false;
		}

		Iterator isIter = sourceCollection.iterator();
		while (isIter.hasNext()) {
			if (!isAttachedObject(isIter.next())) {
				return false;
			}
		}

		Iterator itIter = targetCollection.iterator();
		while (itIter.hasNext()) {
			if (!isAttachedObject(itIter.next())) {
				return false;
			}
		}

		if (sourceCollection == null || targetCollection == null) {
			return false;

		} else if (targetCollection.isEmpty()) {
			return false;

		} else if (hasWildcard(sourceCollection)) {
			return false;

		} else if (hasBrokenReferences(sourceCollection) || hasBrokenReferences(targetCollection)) {
			return false;

		} else if (hasRepeatableNode(sourceCollection)) {
			return false;

		} else if (hasRepeatableAncestor(sourceCollection)) {
			return false;
		}	
		
		// Cannot create a mapping for a complex type
		// or a complex column.
		if ((!MappingUtil.hasComplexType(sourceCollection)) && (!MappingUtil.hasComplexType(targetCollection))) {	
			// In case of an RDB column, all the target must be 
			// from the same RDB Table.
			if (!MappingUtil.areColumnsOfSameRDBTable(targetCollection)) {
				return false;
			}
		} else {
			// Return false if one of the target is an RDB column.
			if (MappingUtil.hasRDBColumns(targetCollection)) {
				return false;
			}
		}

		return true;
	}

	static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
} // BaseDataMappingRootImpl
