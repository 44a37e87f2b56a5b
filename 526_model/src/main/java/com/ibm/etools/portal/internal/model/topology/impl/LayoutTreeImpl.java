package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Layout Tree</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutTreeImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutTreeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutTreeImpl#getLayoutTree <em>Layout Tree</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutTreeImpl#getLayoutElement <em>Layout Element</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class LayoutTreeImpl extends EObjectImpl implements LayoutTree {
    /**
     * The cached value of the '{@link #getTitle() <em>Title</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTitle()
     * @generated
     * @ordered
     */
    protected Title title = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected Description description = null;

    /**
     * The cached value of the '{@link #getLayoutTree() <em>Layout Tree</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutTree()
     * @generated
     * @ordered
     */
    protected EList layoutTree = null;

    /**
     * The cached value of the '{@link #getLayoutElement() <em>Layout Element</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutElement()
     * @generated
     * @ordered
     */
    protected EList layoutElement = null;

    protected LayoutTreeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return TopologyPackage.eINSTANCE.getLayoutTree();
    }

    public Title getTitle() {
        return title;
    }

    public NotificationChain basicSetTitle( Title newTitle, NotificationChain msgs ) {
        Title oldTitle = title;
        title = newTitle;
        if (eNotificationRequired()){
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TopologyPackage.LAYOUT_TREE__TITLE, oldTitle, newTitle);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setTitle( Title newTitle ) {
        if (newTitle != title){
            NotificationChain msgs = null;
            if (title != null)
                msgs = ((InternalEObject)title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.LAYOUT_TREE__TITLE, null, msgs);
            if (newTitle != null)
                msgs = ((InternalEObject)newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.LAYOUT_TREE__TITLE, null, msgs);
            msgs = basicSetTitle(newTitle, msgs);
            if (msgs != null)
                msgs.dispatch();
        }else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.LAYOUT_TREE__TITLE, newTitle, newTitle));
    }

    public Description getDescription() {
        return description;
    }

    public NotificationChain basicSetDescription( Description newDescription, NotificationChain msgs ) {
        Description oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()){
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TopologyPackage.LAYOUT_TREE__DESCRIPTION, oldDescription, newDescription);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setDescription( Description newDescription ) {
        if (newDescription != description){
            NotificationChain msgs = null;
            if (description != null)
                msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.LAYOUT_TREE__DESCRIPTION, null, msgs);
            if (newDescription != null)
                msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.LAYOUT_TREE__DESCRIPTION, null, msgs);
            msgs = basicSetDescription(newDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        }else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.LAYOUT_TREE__DESCRIPTION, newDescription, newDescription));
    }

    public EList getLayoutTree() {
        if (layoutTree == null){
            layoutTree = new EObjectContainmentEList(LayoutTree.class, this, TopologyPackage.LAYOUT_TREE__LAYOUT_TREE);
        }
        return layoutTree;
    }

    public EList getLayoutElement() {
        if (layoutElement == null){
            layoutElement = new EObjectContainmentEList(LayoutElement.class, this, TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT);
        }
        return layoutElement;
    }

    public NotificationChain eInverseRemove( InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs ) {
        if (featureID >= 0){
            switch ( eDerivedStructuralFeatureID(featureID, baseClass) ) {
                case TopologyPackage.LAYOUT_TREE__TITLE:
                    return basicSetTitle(null, msgs);
                case TopologyPackage.LAYOUT_TREE__DESCRIPTION:
                    return basicSetDescription(null, msgs);
                case TopologyPackage.LAYOUT_TREE__LAYOUT_TREE:
                    return ((InternalEList)getLayoutTree()).basicRemove(otherEnd, msgs);
                case TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT:
                    return ((InternalEList)getLayoutElement()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet( EStructuralFeature eFeature, boolean resolve ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.LAYOUT_TREE__TITLE:
                return getTitle();
            case TopologyPackage.LAYOUT_TREE__DESCRIPTION:
                return getDescription();
            case TopologyPackage.LAYOUT_TREE__LAYOUT_TREE:
                return getLayoutTree();
            case TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT:
                return getLayoutElement();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet( EStructuralFeature eFeature, Object newValue ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.LAYOUT_TREE__TITLE:
                setTitle((Title) newValue);
                return;
            case TopologyPackage.LAYOUT_TREE__DESCRIPTION:
                setDescription((Description) newValue);
                return;
            case TopologyPackage.LAYOUT_TREE__LAYOUT_TREE:
                getLayoutTree().clear();
                getLayoutTree().addAll((Collection) newValue);
                return;
            case TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT:
                getLayoutElement().clear();
                getLayoutElement().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.LAYOUT_TREE__TITLE:
                setTitle((Title) null);
                return;
            case TopologyPackage.LAYOUT_TREE__DESCRIPTION:
                setDescription((Description) null);
                return;
            case TopologyPackage.LAYOUT_TREE__LAYOUT_TREE:
                getLayoutTree().clear();
                return;
            case TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT:
                getLayoutElement().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.LAYOUT_TREE__TITLE:
                return title != null;
            case TopologyPackage.LAYOUT_TREE__DESCRIPTION:
                return description != null;
            case TopologyPackage.LAYOUT_TREE__LAYOUT_TREE:
                return layoutTree != null && !layoutTree.isEmpty();
            case TopologyPackage.LAYOUT_TREE__LAYOUT_ELEMENT:
                return layoutElement != null && !layoutElement.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} //LayoutTreeImpl
