package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ParameterTypeImpl extends EObjectImpl implements ParameterType
{
    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getParamName()
     * @generated
     * @ordered
     */
    protected static final String PARAM_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getParamName()
     * @generated
     * @ordered
     */
    protected String paramName = PARAM_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getParamValue()
     * @generated
     * @ordered
     */
    protected static final String PARAM_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamValue() <em>Param Value</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getParamValue()
     * @generated
     * @ordered
     */
    protected String paramValue = PARAM_VALUE_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ParameterTypeImpl()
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
        return WeblogicApplication20Package.eINSTANCE.getParameterType();
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Description</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Description</em>' attribute.
     * @see #setDescription(String)
     * @generated
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ParameterType#getDescription <em>Description</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newDescription
     *            the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     * @generated
     */
    public void setDescription(String newDescription)
    {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.PARAMETER_TYPE__DESCRIPTION, oldDescription, description));
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Param Name</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Param Name</em>' attribute.
     * @see #setParamName(String)
     * @generated
     */
    public String getParamName()
    {
        return paramName;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ParameterType#getParamName <em>Param Name</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newParamName
     *            the new value of the '<em>Param Name</em>' attribute.
     * @see #getParamName()
     * @generated
     */
    public void setParamName(String newParamName)
    {
        String oldParamName = paramName;
        paramName = newParamName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.PARAMETER_TYPE__PARAM_NAME, oldParamName, paramName));
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Param Value</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Param Value</em>' attribute.
     * @see #setParamValue(String)
     * @generated
     */
    public String getParamValue()
    {
        return paramValue;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link ParameterType#getParamValue <em>Param Value</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newParamValue
     *            the new value of the '<em>Param Value</em>' attribute.
     * @see #getParamValue()
     * @generated
     */
    public void setParamValue(String newParamValue)
    {
        String oldParamValue = paramValue;
        paramValue = newParamValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.PARAMETER_TYPE__PARAM_VALUE, oldParamValue, paramValue));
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
            case WeblogicApplication20Package.PARAMETER_TYPE__DESCRIPTION:
                return getDescription();
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_NAME:
                return getParamName();
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_VALUE:
                return getParamValue();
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
            case WeblogicApplication20Package.PARAMETER_TYPE__DESCRIPTION:
                setDescription((String) newValue);
                return;
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_NAME:
                setParamName((String) newValue);
                return;
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_VALUE:
                setParamValue((String) newValue);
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
            case WeblogicApplication20Package.PARAMETER_TYPE__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_NAME:
                setParamName(PARAM_NAME_EDEFAULT);
                return;
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_VALUE:
                setParamValue(PARAM_VALUE_EDEFAULT);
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
            case WeblogicApplication20Package.PARAMETER_TYPE__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
                        .equals(description);
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_NAME:
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT
                        .equals(paramName);
            case WeblogicApplication20Package.PARAMETER_TYPE__PARAM_VALUE:
                return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT
                        .equals(paramValue);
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
        result.append(" (description: ");
        result.append(description);
        result.append(", paramName: ");
        result.append(paramName);
        result.append(", paramValue: ");
        result.append(paramValue);
        result.append(')');
        return result.toString();
    }

}
