package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ModuleRefTypeImpl extends EObjectImpl implements ModuleRefType
{
    /**
     * The default value of the '{@link #getModuleUri() <em>Module Uri</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getModuleUri()
     * @generated
     * @ordered
     */
    protected static final String MODULE_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getModuleUri() <em>Module Uri</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getModuleUri()
     * @generated
     * @ordered
     */
    protected String moduleUri = MODULE_URI_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ModuleRefTypeImpl()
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
        return WeblogicApplication20Package.eINSTANCE.getModuleRefType();
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Module Uri</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Module Uri</em>' attribute.
     * @see #setModuleUri(String)
     * @generated
     */
    public String getModuleUri()
    {
        return moduleUri;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ModuleRefType#getModuleUri <em>Module Uri</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newModuleUri
     *            the new value of the '<em>Module Uri</em>' attribute.
     * @see #getModuleUri()
     * @generated
     */
    public void setModuleUri(String newModuleUri)
    {
        String oldModuleUri = moduleUri;
        moduleUri = newModuleUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.MODULE_REF_TYPE__MODULE_URI, oldModuleUri, moduleUri));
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
            case WeblogicApplication20Package.MODULE_REF_TYPE__MODULE_URI:
                return getModuleUri();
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
            case WeblogicApplication20Package.MODULE_REF_TYPE__MODULE_URI:
                setModuleUri((String) newValue);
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
            case WeblogicApplication20Package.MODULE_REF_TYPE__MODULE_URI:
                setModuleUri(MODULE_URI_EDEFAULT);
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
            case WeblogicApplication20Package.MODULE_REF_TYPE__MODULE_URI:
                return MODULE_URI_EDEFAULT == null ? moduleUri != null : !MODULE_URI_EDEFAULT
                        .equals(moduleUri);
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
        result.append(" (moduleUri: ");
        result.append(moduleUri);
        result.append(')');
        return result.toString();
    }

}
