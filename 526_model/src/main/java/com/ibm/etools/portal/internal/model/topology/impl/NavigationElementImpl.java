package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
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
 * An implementation of the model object '<em><b>Navigation Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getNavigationContent <em>Navigation Content</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getNavigationElement <em>Navigation Element</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getLayoutElementRef <em>Layout Element Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getParentTree <em>Parent Tree</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationElementImpl#getUniqueName <em>Unique Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NavigationElementImpl extends EObjectImpl implements NavigationElement {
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
     * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParameter()
     * @generated
     * @ordered
     */
    protected EList parameter = null;

    /**
     * The cached value of the '{@link #getNavigationContent() <em>Navigation Content</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getNavigationContent()
     * @generated
     * @ordered
     */
    protected EList navigationContent = null;

    /**
     * The cached value of the '{@link #getNavigationElement() <em>Navigation Element</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getNavigationElement()
     * @generated
     * @ordered
     */
    protected EList navigationElement = null;

    /**
     * The default value of the '{@link #getLayoutElementRef() <em>Layout Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutElementRef()
     * @generated
     * @ordered
     */
    protected static final String LAYOUT_ELEMENT_REF_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLayoutElementRef() <em>Layout Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutElementRef()
     * @generated
     * @ordered
     */
    protected String layoutElementRef = LAYOUT_ELEMENT_REF_EDEFAULT;

    /**
     * The default value of the '{@link #getParentTree() <em>Parent Tree</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParentTree()
     * @generated
     * @ordered
     */
    protected static final String PARENT_TREE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParentTree() <em>Parent Tree</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParentTree()
     * @generated
     * @ordered
     */
    protected String parentTree = PARENT_TREE_EDEFAULT;

    /**
     * The default value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUniqueName()
     * @generated
     * @ordered
     */
    protected static final String UNIQUE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUniqueName()
     * @generated
     * @ordered
     */
    protected String uniqueName = UNIQUE_NAME_EDEFAULT;

    protected NavigationElementImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return TopologyPackage.eINSTANCE.getNavigationElement();
    }

    public Title getTitle() {
        return title;
    }

    public NotificationChain basicSetTitle( Title newTitle, NotificationChain msgs ) {
        Title oldTitle = title;
        title = newTitle;
        if (eNotificationRequired()){
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__TITLE, oldTitle, newTitle);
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
                msgs = ((InternalEObject)title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.NAVIGATION_ELEMENT__TITLE, null, msgs);
            if (newTitle != null)
                msgs = ((InternalEObject)newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.NAVIGATION_ELEMENT__TITLE, null, msgs);
            msgs = basicSetTitle(newTitle, msgs);
            if (msgs != null)
                msgs.dispatch();
        }else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__TITLE, newTitle, newTitle));
    }

    public Description getDescription() {
        return description;
    }

    public NotificationChain basicSetDescription( Description newDescription, NotificationChain msgs ) {
        Description oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()){
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION, oldDescription, newDescription);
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
                msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION, null, msgs);
            if (newDescription != null)
                msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION, null, msgs);
            msgs = basicSetDescription(newDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        }else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION, newDescription, newDescription));
    }

    public EList getParameter() {
        if (parameter == null){
            parameter = new EObjectContainmentEList(Parameter.class, this, TopologyPackage.NAVIGATION_ELEMENT__PARAMETER);
        }
        return parameter;
    }

    public EList getNavigationContent() {
        if (navigationContent == null){
            navigationContent = new EObjectContainmentEList(NavigationContent.class, this, TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT);
        }
        return navigationContent;
    }

    public EList getNavigationElement() {
        if (navigationElement == null){
            navigationElement = new EObjectContainmentEList(NavigationElement.class, this, TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT);
        }
        return navigationElement;
    }

    public String getLayoutElementRef() {
        return layoutElementRef;
    }

    public void setLayoutElementRef( String newLayoutElementRef ) {
        String oldLayoutElementRef = layoutElementRef;
        layoutElementRef = newLayoutElementRef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF, oldLayoutElementRef, layoutElementRef));
    }

    public String getParentTree() {
        return parentTree;
    }

    public void setParentTree( String newParentTree ) {
        String oldParentTree = parentTree;
        parentTree = newParentTree;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__PARENT_TREE, oldParentTree, parentTree));
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName( String newUniqueName ) {
        String oldUniqueName = uniqueName;
        uniqueName = newUniqueName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_ELEMENT__UNIQUE_NAME, oldUniqueName, uniqueName));
    }

    public NotificationChain eInverseRemove( InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs ) {
        if (featureID >= 0){
            switch ( eDerivedStructuralFeatureID(featureID, baseClass) ) {
                case TopologyPackage.NAVIGATION_ELEMENT__TITLE:
                    return basicSetTitle(null, msgs);
                case TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION:
                    return basicSetDescription(null, msgs);
                case TopologyPackage.NAVIGATION_ELEMENT__PARAMETER:
                    return ((InternalEList)getParameter()).basicRemove(otherEnd, msgs);
                case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT:
                    return ((InternalEList)getNavigationContent()).basicRemove(otherEnd, msgs);
                case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT:
                    return ((InternalEList)getNavigationElement()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet( EStructuralFeature eFeature, boolean resolve ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_ELEMENT__TITLE:
                return getTitle();
            case TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION:
                return getDescription();
            case TopologyPackage.NAVIGATION_ELEMENT__PARAMETER:
                return getParameter();
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT:
                return getNavigationContent();
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT:
                return getNavigationElement();
            case TopologyPackage.NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF:
                return getLayoutElementRef();
            case TopologyPackage.NAVIGATION_ELEMENT__PARENT_TREE:
                return getParentTree();
            case TopologyPackage.NAVIGATION_ELEMENT__UNIQUE_NAME:
                return getUniqueName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet( EStructuralFeature eFeature, Object newValue ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_ELEMENT__TITLE:
                setTitle((Title) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION:
                setDescription((Description) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__PARAMETER:
                getParameter().clear();
                getParameter().addAll((Collection) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT:
                getNavigationContent().clear();
                getNavigationContent().addAll((Collection) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT:
                getNavigationElement().clear();
                getNavigationElement().addAll((Collection) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF:
                setLayoutElementRef((String) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__PARENT_TREE:
                setParentTree((String) newValue);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__UNIQUE_NAME:
                setUniqueName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_ELEMENT__TITLE:
                setTitle((Title) null);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION:
                setDescription((Description) null);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__PARAMETER:
                getParameter().clear();
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT:
                getNavigationContent().clear();
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT:
                getNavigationElement().clear();
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF:
                setLayoutElementRef(LAYOUT_ELEMENT_REF_EDEFAULT);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__PARENT_TREE:
                setParentTree(PARENT_TREE_EDEFAULT);
                return;
            case TopologyPackage.NAVIGATION_ELEMENT__UNIQUE_NAME:
                setUniqueName(UNIQUE_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_ELEMENT__TITLE:
                return title != null;
            case TopologyPackage.NAVIGATION_ELEMENT__DESCRIPTION:
                return description != null;
            case TopologyPackage.NAVIGATION_ELEMENT__PARAMETER:
                return parameter != null && !parameter.isEmpty();
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_CONTENT:
                return navigationContent != null && !navigationContent.isEmpty();
            case TopologyPackage.NAVIGATION_ELEMENT__NAVIGATION_ELEMENT:
                return navigationElement != null && !navigationElement.isEmpty();
            case TopologyPackage.NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF:
                return LAYOUT_ELEMENT_REF_EDEFAULT == null ? layoutElementRef != null : !LAYOUT_ELEMENT_REF_EDEFAULT.equals(layoutElementRef);
            case TopologyPackage.NAVIGATION_ELEMENT__PARENT_TREE:
                return PARENT_TREE_EDEFAULT == null ? parentTree != null : !PARENT_TREE_EDEFAULT.equals(parentTree);
            case TopologyPackage.NAVIGATION_ELEMENT__UNIQUE_NAME:
                return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (layoutElementRef: "); //$NON-NLS-1$
        result.append(layoutElementRef);
        result.append(", parentTree: "); //$NON-NLS-1$
        result.append(parentTree);
        result.append(", uniqueName: "); //$NON-NLS-1$
        result.append(uniqueName);
        result.append(')');
        return result.toString();
    }

} //NavigationElementImpl
