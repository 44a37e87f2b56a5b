package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ListenerTypeImpl extends EObjectImpl implements ListenerType
{
    /**
     * The default value of the '{@link #getListenerClass() <em>Listener Class</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getListenerClass()
     * @generated
     * @ordered
     */
    protected static final String LISTENER_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getListenerClass() <em>Listener Class</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getListenerClass()
     * @generated
     * @ordered
     */
    protected String listenerClass = LISTENER_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getListenerUri() <em>Listener Uri</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getListenerUri()
     * @generated
     * @ordered
     */
    protected static final String LISTENER_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getListenerUri() <em>Listener Uri</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getListenerUri()
     * @generated
     * @ordered
     */
    protected String listenerUri = LISTENER_URI_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ListenerTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass()
    {
        return WeblogicApplication20Package.eINSTANCE.getListenerType();
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Listener Class</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Listener Class</em>' attribute.
     * @see #setListenerClass(String)
     * @generated
     */
    public String getListenerClass()
    {
        return listenerClass;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ListenerType#getListenerClass <em>Listener
     * Class</em>}' attribute. <!-- end-user-doc -->
     * 
     * @param newListenerClass
     *            the new value of the '<em>Listener Class</em>' attribute.
     * @see #getListenerClass()
     * @generated
     */
    public void setListenerClass(String newListenerClass)
    {
        String oldListenerClass = listenerClass;
        listenerClass = newListenerClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.LISTENER_TYPE__LISTENER_CLASS, oldListenerClass,
                    listenerClass));
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Listener Uri</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Listener Uri</em>' attribute.
     * @see #setListenerUri(String)
     * @generated
     */
    public String getListenerUri()
    {
        return listenerUri;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ListenerType#getListenerUri <em>Listener Uri</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newListenerUri
     *            the new value of the '<em>Listener Uri</em>' attribute.
     * @see #getListenerUri()
     * @generated
     */
    public void setListenerUri(String newListenerUri)
    {
        String oldListenerUri = listenerUri;
        listenerUri = newListenerUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.LISTENER_TYPE__LISTENER_URI, oldListenerUri, listenerUri));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_CLASS:
                return getListenerClass();
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_URI:
                return getListenerUri();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_CLASS:
                setListenerClass((String) newValue);
                return;
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_URI:
                setListenerUri((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_CLASS:
                setListenerClass(LISTENER_CLASS_EDEFAULT);
                return;
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_URI:
                setListenerUri(LISTENER_URI_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_CLASS:
                return LISTENER_CLASS_EDEFAULT == null ? listenerClass != null : !LISTENER_CLASS_EDEFAULT
                        .equals(listenerClass);
            case WeblogicApplication20Package.LISTENER_TYPE__LISTENER_URI:
                return LISTENER_URI_EDEFAULT == null ? listenerUri != null : !LISTENER_URI_EDEFAULT
                        .equals(listenerUri);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (listenerClass: ");
        result.append(listenerClass);
        result.append(", listenerUri: ");
        result.append(listenerUri);
        result.append(')');
        return result.toString();
    }

} //ListenerTypeImpl
