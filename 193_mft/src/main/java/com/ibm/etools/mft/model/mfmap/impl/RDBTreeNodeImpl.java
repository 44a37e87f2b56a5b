package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;

/**
 * An implementation of the model object '<em><b>RDB Tree Node</b></em>'.
 * @generated
 */
public class RDBTreeNodeImpl extends BaseMFTTreeNodeImpl implements RDBTreeNode {
    public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    protected RDBTreeNodeImpl() {
		super();
	}
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getRDBTreeNode();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd,
                            msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass,
                            msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Cached TreeNode class used for the container's inverse feature.
	 */
	static Class treeNodeClass;

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd,
                            msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID,
                            baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID() >= 0) {
			switch (eContainerFeatureID()) {
				case 0:
					return eInternalContainer().eInverseRemove(this, 1, treeNodeClass == null
                        ? (treeNodeClass = loadClass("org.eclipse.emf.edit.tree.TreeNode"))
                        : treeNodeClass, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE
            - eContainerFeatureID(), null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				if (resolve) return getData();
				return basicGetData();
			case 3:
				return getItemName();
			case 4:
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}
	
    public String getEsqlPath() {
        return "\"#T\"." + getItemName();
    }
    
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				setData((EObject)newValue);
				return;
			case 3:
				setItemName((String)newValue);
				return;
			case 4:
				setRepresentBrokenReference(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				setData((EObject)null);
				return;
			case 3:
				unsetItemName();
				return;
			case 4:
				setRepresentBrokenReference(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return data != null;
			case 3:
				return isSetItemName();
			case 4:
				return representBrokenReference;
		}
		return eDynamicIsSet(eFeature);
	}

    protected void setCloneData(RDBTreeNode source, RDBTreeNode target) {

        target.setData(source.getData());

        if (source.isSetItemName())
            target.setItemName(source.getItemName());

        if (!source.getChildren().isEmpty()) {
            List targetChildren = target.getChildren();

            for (Iterator it = source.getChildren().iterator(); it.hasNext();) {
                Object nextChild = it.next();

                if (nextChild instanceof BaseMFTTreeNode)
                    targetChildren.add(((BaseMFTTreeNode) nextChild)
                        .shallowClone());
            }
        }

        if (source.isRepresentBrokenReference())
            target.setRepresentBrokenReference(source.isRepresentBrokenReference());
    }

    public BaseMFTTreeNode shallowClone() {
        RDBTreeNode clone = MfmapPackage.eINSTANCE.getMfmapFactory().createRDBTreeNode();
        setCloneData(this, clone);

        return clone;
    }

    /**
     * Loads the named class with {@link Class#forName(String)}, rethrowing a
     * {@link ClassNotFoundException} as a {@link NoClassDefFoundError}.
     */
    static Class loadClass(String param) {
        try {
            return Class.forName(param);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
} //RDBTreeNodeImpl
