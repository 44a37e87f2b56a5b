package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.edit.tree.TreePackage;
import org.eclipse.emf.edit.tree.impl.TreeNodeImpl;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Base MFT Tree Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl#getItemName <em>Item Name</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl#isRepresentBrokenReference <em>Represent Broken Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class BaseMFTTreeNodeImpl extends TreeNodeImpl implements BaseMFTTreeNode {
    /**
     * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getItemName()
     * @generated
     * @ordered
     */
    protected static final String ITEM_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getItemName()
     * @generated
     * @ordered
     */
    protected String itemName = ITEM_NAME_EDEFAULT;

    /**
     * This is true if the Item Name attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean itemNameESet = false;

    /**
     * The default value of the '{@link #isRepresentBrokenReference() <em>Represent Broken Reference</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isRepresentBrokenReference()
     * @generated
     * @ordered
     */
    protected static final boolean REPRESENT_BROKEN_REFERENCE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRepresentBrokenReference() <em>Represent Broken Reference</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isRepresentBrokenReference()
     * @generated
     * @ordered
     */
    protected boolean representBrokenReference = REPRESENT_BROKEN_REFERENCE_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected BaseMFTTreeNodeImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getBaseMFTTreeNode();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setItemName(String newItemName) {
        String oldItemName = itemName;
        itemName = newItemName;
        boolean oldItemNameESet = itemNameESet;
        itemNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME, oldItemName, itemName, !oldItemNameESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetItemName() {
        String oldItemName = itemName;
        boolean oldItemNameESet = itemNameESet;
        itemName = ITEM_NAME_EDEFAULT;
        itemNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME, oldItemName, ITEM_NAME_EDEFAULT, oldItemNameESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetItemName() {
        return itemNameESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isRepresentBrokenReference() {
        return representBrokenReference;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public void setRepresentBrokenReference(boolean newRepresentBrokenReference) {
        boolean oldRepresentBrokenReference = representBrokenReference;
        representBrokenReference = newRepresentBrokenReference;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE, oldRepresentBrokenReference, representBrokenReference));
    }

    /**
     * returns a vector containing this node's direct and indirect children
     * 
     * @return Vector containing this node's direct and indirect children
     */
    public Vector getAllDescendants() {
        Vector allDescendants = new Vector();
        Object child;
        BaseMFTTreeNodeImpl childNode;
        List children = getChildren();
        Iterator childrenIter = children.iterator();
        while (childrenIter.hasNext()) {
            child = childrenIter.next();
            allDescendants.add(child);
            childNode = (BaseMFTTreeNodeImpl) child;
            allDescendants.addAll(childNode.getAllDescendants());
        }
        return allDescendants;
    }

    /**
     * Returns the fully qualified ESQL path to this node, built from the item
     * names of this node and its BaseMFTTreeNode ancestors. Model groups add
     * no name of their own; their repeat index is applied to the element
     * below them. Attribute groups are skipped.
     * 
     * @return String - fully qualified ESQL path to this node
     */
    public String getEsqlPath() {
        EObject data;
        String itemNameAndIndex[];
        String esqlPath = "";
        String finalItemName[] = new String[2];
        finalItemName[0] = "";
        finalItemName[1] = "";
        TreeNode node = this;
        while ((node != null) && (node instanceof BaseMFTTreeNode)) {
            itemNameAndIndex = getNameAndIndex((BaseMFTTreeNode) node);
            data = node.getData();
            if ((data instanceof XSDModelGroup) || (data instanceof XSDModelGroupDefinition)) {
                if (node instanceof MessageRepeatForAllTreeNode) {
                    finalItemName[1] = "[\"#I\"]";
                } else if (node instanceof MessageRepeatInstanceTreeNode) {
                    finalItemName[1] = calculateRepeatText(finalItemName[1], getIndexText((MessageRepeatInstanceTreeNode) node));
                }
            } else if (!(data instanceof XSDAttributeGroupDefinition)) {
                if (esqlPath.length() > 0) {
                    esqlPath = new StringBuffer().append(finalItemName[0]).append(finalItemName[1]).append('.').append(esqlPath).toString();
                } else {
                    // if this is the first node
                    esqlPath = new StringBuffer().append(finalItemName[0]).append(finalItemName[1]).toString();
                }
                finalItemName[0] = itemNameAndIndex[0];
                finalItemName[1] = itemNameAndIndex[1];
            }
            node = node.getParent();
        }
        return (esqlPath.length() > 0) ? new StringBuffer().append(finalItemName[0]).append(finalItemName[1]).append('.').append(esqlPath).toString() : new StringBuffer().append(
                finalItemName[0]).append(finalItemName[1]).toString();
    }

    /**
     * Returns the fully qualified path to this node as used in the source and
     * target tree models of a mapping editor. For example, a
     * MessageElementTreeNode named TotalPayments which is the child of a
     * MessageGroupTreeNode named InvoiceRecord which is the child of a
     * MessageStructureTreeNode named PaymentInfo would return:
     * 
     * PaymentInfo.InvoiceRecord.TotalPayments
     * 
     * @return String - the fully qualified path to this node
     */
    public String getTreePath() {
        String treePath = getItemName();
        if (treePath.charAt(0) == '(') {
            // Remove the '(... .Attribute)' or '(... .Attr)' prefix
            int overridableAttrIndex = treePath.indexOf(".Attribute)"); //$NON-NLS-1$
            if (overridableAttrIndex > 0) {
                treePath = treePath.substring(overridableAttrIndex + 11);
            } else {
                overridableAttrIndex = treePath.indexOf(".Attr)"); //$NON-NLS-1$
                if (overridableAttrIndex > 0) {
                    treePath = treePath.substring(overridableAttrIndex + 6);
                }
            }
        }
        TreeNode node = getParent();
        while ((node != null) && (node instanceof BaseMFTTreeNode)) {
            treePath = new StringBuffer().append(((BaseMFTTreeNode) node).getItemName()).append(".").append(treePath).toString();
            node = node.getParent();
        }
        return treePath;
    }

    /**
     * Uses MappingUtil.modifyNamespacePrefix to change the namespace prefix in
     * this tree node's item name field.
     * 
     * @param newPrefix -
     *            the new prefix to use for the item name field
     * @param namespace -
     *            the namespace to modify
     * @return boolean indicating whether the value of ITEM_NAME_FEATURE has
     *         changed
     */
    public boolean modifyNamespacePrefix(String newPrefix, String namespace) {
        if (isSetItemName()) {
            String currentName = getItemName();
            String newName = MappingUtil.modifyNamespacePrefix(currentName, namespace, newPrefix);
            if (!currentName.equals(newName)) {
                setItemName(newName);
                return true;
            }
        }
        return false;
    }

    public BaseMFTTreeNode shallowClone() {
        BaseMFTTreeNode clone = null;
        if (this instanceof RDBTreeNode) {
            clone = ((RDBTreeNode) this).shallowClone();
        } else if (this instanceof MessageTreeNode) {
            clone = ((MessageTreeNode) this).shallowClone();
        }
        return clone;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, MfmapPackage.BASE_MFT_TREE_NODE__PARENT, msgs);
                case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                    return eBasicSetContainer(null, MfmapPackage.BASE_MFT_TREE_NODE__PARENT, msgs);
                case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID() >= 0) {
            switch (eContainerFeatureID()) {
                case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                    return eInternalContainer().eInverseRemove(this, TreePackage.TREE_NODE__CHILDREN, TreeNode.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                return getParent();
            case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                return getChildren();
            case MfmapPackage.BASE_MFT_TREE_NODE__DATA:
                if (resolve)
                    return getData();
                return basicGetData();
            case MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME:
                return getItemName();
            case MfmapPackage.BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
                return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                setParent((TreeNode) newValue);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                getChildren().clear();
                getChildren().addAll((Collection) newValue);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__DATA:
                setData((EObject) newValue);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME:
                setItemName((String) newValue);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
                setRepresentBrokenReference(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                setParent((TreeNode) null);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                getChildren().clear();
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__DATA:
                setData((EObject) null);
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME:
                unsetItemName();
                return;
            case MfmapPackage.BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
                setRepresentBrokenReference(REPRESENT_BROKEN_REFERENCE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case MfmapPackage.BASE_MFT_TREE_NODE__PARENT:
                return getParent() != null;
            case MfmapPackage.BASE_MFT_TREE_NODE__CHILDREN:
                return children != null && !children.isEmpty();
            case MfmapPackage.BASE_MFT_TREE_NODE__DATA:
                return data != null;
            case MfmapPackage.BASE_MFT_TREE_NODE__ITEM_NAME:
                return isSetItemName();
            case MfmapPackage.BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
                return representBrokenReference != REPRESENT_BROKEN_REFERENCE_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (itemName: ");
        if (itemNameESet)
            result.append(itemName);
        else
            result.append("<unset>");
        result.append(", representBrokenReference: ");
        result.append(representBrokenReference);
        result.append(')');
        return result.toString();
    }

    /**
     * combines two repeat strings. If either one is the repeat-for-all index
     * [\"#I\"], that index is returned; otherwise if either one is [], [] is
     * returned. Two numeric indexes are multiplied. Never returns null.
     * 
     * @param arg1 -
     *            String
     * @param arg2 -
     *            String
     * @return String - the calculated text
     */
    private String calculateRepeatText(String arg1, String arg2) {
        int cnt1;
        int cnt2;
        if ((arg1 == null) || (arg2 == null)) {
            return ""; //$NON-NLS-1$
        } else if ("[\"#I\"]".equals(arg1) || "[\"#I\"]".equals(arg2)) { //$NON-NLS-1$ //$NON-NLS-2$
            return "[\"#I\"]"; //$NON-NLS-1$
        } else if ("[]".equals(arg1) || "[]".equals(arg2)) { //$NON-NLS-1$ //$NON-NLS-2$
            return "[]"; //$NON-NLS-1$
        } else if (arg1.length() == 0) {
            return arg2;
        } else if (arg2.length() == 0) {
            return arg1;
        } else if (arg1.startsWith("[") && arg1.endsWith("]") && arg2.startsWith("[") && arg2.endsWith("]")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
            try {
                cnt1 = Integer.parseInt(arg1.substring(1, arg1.length() - 1));
                cnt2 = Integer.parseInt(arg2.substring(1, arg2.length() - 1));
                return new StringBuffer().append('[').append(Integer.toString(cnt1 * cnt2)).append(']').toString();
            } catch (NumberFormatException nfe) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * This method will return the index text [<count>] or [\"#I\"] associated
     * with the message node.
     * 
     * @param msgNode -
     *            BaseMFTTreeNode message node
     * @return String - the index text [<count>] or [\"#I\"]
     */
    private String getIndexText(BaseMFTTreeNode msgNode) {
        String text = "";
        if (msgNode instanceof MessageRepeatForAllTreeNode) {
            text = "[\"#I\"]"; //$NON-NLS-1$
        } else if (msgNode instanceof MessageRepeatInstanceTreeNode) {
            text = msgNode.getItemName();
            int idx1 = text.lastIndexOf(']');
            if (idx1 > -1) {
                int idx2 = text.lastIndexOf('[', idx1);
                if (idx2 > -1) {
                    text = text.substring(idx2, idx1 + 1);
                }
            }
        }
        return text;
    }

    /**
     * returns a two item string array. Element 0 contains the name of the tree
     * node without the index. Element 1 contains the index in the form
     * [<count>] OR [\"#I\"].
     * 
     * If node is a MessageRepeatableTreeNode Element 1 contains [].
     * 
     * If the item name has no index, Element 1 contains an empty string
     * 
     * @return String[] - name and index
     */
    private String[] getNameAndIndex(BaseMFTTreeNode node) {
        String itemName = node.getItemName();
        int idx2 = -1;
        int idx3 = itemName.lastIndexOf(']');
        if (idx3 > -1) {
            idx2 = itemName.lastIndexOf('[', idx3);
        }
        String[] results = { itemName, "" }; //$NON-NLS-1$
        if (idx2 > -1) {
            results[0] = itemName.substring(0, idx2);
            if (node instanceof MessageRepeatForAllTreeNode) {
                results[1] = "[\"#I\"]"; //$NON-NLS-1$
            } else if (node instanceof MessageRepeatInstanceTreeNode) {
                results[1] = itemName.substring(idx2, idx3 + 1);
            } else if (node instanceof MessageRepeatableTreeNode) {
                results[1] = "[]"; //$NON-NLS-1$
            }
        }
        return results;
    }

} //BaseMFTTreeNodeImpl
