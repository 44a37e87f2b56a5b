package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Navigation Content</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationContentImpl#getApplicationElementRef <em>Application Element Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationContentImpl#getUniqueName <em>Unique Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.NavigationContentImpl#getWindowRef <em>Window Ref</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NavigationContentImpl extends EObjectImpl implements NavigationContent {
    /**
     * The default value of the '{@link #getApplicationElementRef() <em>Application Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationElementRef()
     * @generated
     * @ordered
     */
    protected static final String APPLICATION_ELEMENT_REF_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getApplicationElementRef() <em>Application Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationElementRef()
     * @generated
     * @ordered
     */
    protected String applicationElementRef = APPLICATION_ELEMENT_REF_EDEFAULT;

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

    /**
     * The default value of the '{@link #getWindowRef() <em>Window Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWindowRef()
     * @generated
     * @ordered
     */
    protected static final String WINDOW_REF_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWindowRef() <em>Window Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWindowRef()
     * @generated
     * @ordered
     */
    protected String windowRef = WINDOW_REF_EDEFAULT;

    protected NavigationContentImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return TopologyPackage.eINSTANCE.getNavigationContent();
    }

    public String getApplicationElementRef() {
        return applicationElementRef;
    }

    public void setApplicationElementRef( String newApplicationElementRef ) {
        String oldApplicationElementRef = applicationElementRef;
        applicationElementRef = newApplicationElementRef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF, oldApplicationElementRef, applicationElementRef));
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName( String newUniqueName ) {
        String oldUniqueName = uniqueName;
        uniqueName = newUniqueName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_CONTENT__UNIQUE_NAME, oldUniqueName, uniqueName));
    }

    public String getWindowRef() {
        return windowRef;
    }

    public void setWindowRef( String newWindowRef ) {
        String oldWindowRef = windowRef;
        windowRef = newWindowRef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TopologyPackage.NAVIGATION_CONTENT__WINDOW_REF, oldWindowRef, windowRef));
    }

    public Object eGet( EStructuralFeature eFeature, boolean resolve ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF:
                return getApplicationElementRef();
            case TopologyPackage.NAVIGATION_CONTENT__UNIQUE_NAME:
                return getUniqueName();
            case TopologyPackage.NAVIGATION_CONTENT__WINDOW_REF:
                return getWindowRef();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet( EStructuralFeature eFeature, Object newValue ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF:
                setApplicationElementRef((String) newValue);
                return;
            case TopologyPackage.NAVIGATION_CONTENT__UNIQUE_NAME:
                setUniqueName((String) newValue);
                return;
            case TopologyPackage.NAVIGATION_CONTENT__WINDOW_REF:
                setWindowRef((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF:
                setApplicationElementRef(APPLICATION_ELEMENT_REF_EDEFAULT);
                return;
            case TopologyPackage.NAVIGATION_CONTENT__UNIQUE_NAME:
                setUniqueName(UNIQUE_NAME_EDEFAULT);
                return;
            case TopologyPackage.NAVIGATION_CONTENT__WINDOW_REF:
                setWindowRef(WINDOW_REF_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet( EStructuralFeature eFeature ) {
        switch ( eDerivedStructuralFeatureID(eFeature) ) {
            case TopologyPackage.NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF:
                return APPLICATION_ELEMENT_REF_EDEFAULT == null ? applicationElementRef != null : !APPLICATION_ELEMENT_REF_EDEFAULT.equals(applicationElementRef);
            case TopologyPackage.NAVIGATION_CONTENT__UNIQUE_NAME:
                return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
            case TopologyPackage.NAVIGATION_CONTENT__WINDOW_REF:
                return WINDOW_REF_EDEFAULT == null ? windowRef != null : !WINDOW_REF_EDEFAULT.equals(windowRef);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (applicationElementRef: "); //$NON-NLS-1$
        result.append(applicationElementRef);
        result.append(", uniqueName: "); //$NON-NLS-1$
        result.append(uniqueName);
        result.append(", windowRef: "); //$NON-NLS-1$
        result.append(windowRef);
        result.append(')');
        return result.toString();
    }

} //NavigationContentImpl
