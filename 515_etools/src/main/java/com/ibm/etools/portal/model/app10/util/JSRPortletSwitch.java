package com.ibm.etools.portal.model.app10.util;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletApp;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class JSRPortletSwitch {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static JSRPortletPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public JSRPortletSwitch() {
        if (modelPackage == null) {
            modelPackage = JSRPortletPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        EClass theEClass = theEObject.eClass();
        if (theEClass.eContainer() == modelPackage) {
            switch (theEClass.getClassifierID()) {
                case 0: {
                    DescriptionType descriptionType = (DescriptionType) theEObject;
                    Object result = caseDescriptionType(descriptionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 1: {
                    PortletNameType portletNameType = (PortletNameType) theEObject;
                    Object result = casePortletNameType(portletNameType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 2: {
                    DisplayNameType displayNameType = (DisplayNameType) theEObject;
                    Object result = caseDisplayNameType(displayNameType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 3: {
                    NameType nameType = (NameType) theEObject;
                    Object result = caseNameType(nameType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 4: {
                    ValueType valueType = (ValueType) theEObject;
                    Object result = caseValueType(valueType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 5: {
                    InitParamType initParamType = (InitParamType) theEObject;
                    Object result = caseInitParamType(initParamType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 6: {
                    ExpirationCacheType expirationCacheType = (ExpirationCacheType) theEObject;
                    Object result = caseExpirationCacheType(expirationCacheType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 7: {
                    MimeTypeType mimeTypeType = (MimeTypeType) theEObject;
                    Object result = caseMimeTypeType(mimeTypeType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 8: {
                    PortletModeType portletModeType = (PortletModeType) theEObject;
                    Object result = casePortletModeType(portletModeType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 9: {
                    SupportsType supportsType = (SupportsType) theEObject;
                    Object result = caseSupportsType(supportsType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 10: {
                    SupportedLocaleType supportedLocaleType =
                            (SupportedLocaleType) theEObject;
                    Object result = caseSupportedLocaleType(supportedLocaleType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 11: {
                    ResourceBundleType resourceBundleType =
                            (ResourceBundleType) theEObject;
                    Object result = caseResourceBundleType(resourceBundleType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 12: {
                    TitleType titleType = (TitleType) theEObject;
                    Object result = caseTitleType(titleType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 13: {
                    ShortTitleType shortTitleType = (ShortTitleType) theEObject;
                    Object result = caseShortTitleType(shortTitleType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 14: {
                    KeywordsType keywordsType = (KeywordsType) theEObject;
                    Object result = caseKeywordsType(keywordsType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 15: {
                    PortletInfoType portletInfoType =
                            (PortletInfoType) theEObject;
                    Object result = casePortletInfoType(portletInfoType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 16: {
                    PreferenceType preferenceType = (PreferenceType) theEObject;
                    Object result = casePreferenceType(preferenceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 17: {
                    PortletPreferencesType portletPreferencesType =
                            (PortletPreferencesType) theEObject;
                    Object result =
                            casePortletPreferencesType(portletPreferencesType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 18: {
                    RoleLinkType roleLinkType = (RoleLinkType) theEObject;
                    Object result = caseRoleLinkType(roleLinkType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 19: {
                    SecurityRoleRefType securityRoleRefType =
                            (SecurityRoleRefType) theEObject;
                    Object result = caseSecurityRoleRefType(securityRoleRefType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 20: {
                    PortletType portletType = (PortletType) theEObject;
                    Object result = casePortletType(portletType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 21: {
                    CustomPortletModeType customPortletModeType =
                            (CustomPortletModeType) theEObject;
                    Object result =
                            caseCustomPortletModeType(customPortletModeType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 22: {
                    WindowStateType windowStateType = (WindowStateType) theEObject;
                    Object result = caseWindowStateType(windowStateType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 23: {
                    CustomWindowStateType customWindowStateType =
                            (CustomWindowStateType) theEObject;
                    Object result =
                            caseCustomWindowStateType(customWindowStateType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 24: {
                    UserAttributeType userAttributeType =
                            (UserAttributeType) theEObject;
                    Object result = caseUserAttributeType(userAttributeType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 25: {
                    PortletCollectionType portletCollectionType =
                            (PortletCollectionType) theEObject;
                    Object result =
                            casePortletCollectionType(portletCollectionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 26: {
                    UserDataConstraintType userDataConstraintType =
                            (UserDataConstraintType) theEObject;
                    Object result =
                            caseUserDataConstraintType(userDataConstraintType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 27: {
                    SecurityConstraintType securityConstraintType =
                            (SecurityConstraintType) theEObject;
                    Object result =
                            caseSecurityConstraintType(securityConstraintType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 28: {
                    PortletAppType portletAppType = (PortletAppType) theEObject;
                    Object result = casePortletAppType(portletAppType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 29: {
                    PortletApp portletApp = (PortletApp) theEObject;
                    Object result = casePortletApp(portletApp);
                    if (result == null) result = casePortletAppType(portletApp);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                default: return defaultCase(theEObject);
            }
        }
        return defaultCase(theEObject);
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Description Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Description Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseDescriptionType(DescriptionType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Name Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Name Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletNameType(PortletNameType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Display Name Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Display Name Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseDisplayNameType(DisplayNameType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Name Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Name Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseNameType(NameType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Value Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Value Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseValueType(ValueType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Init Param Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Init Param Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseInitParamType(InitParamType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Expiration Cache Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Expiration Cache Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseExpirationCacheType(ExpirationCacheType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Mime Type Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Mime Type Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseMimeTypeType(MimeTypeType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Mode Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Mode Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletModeType(PortletModeType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Supports Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Supports Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseSupportsType(SupportsType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Supported Locale Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Supported Locale Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseSupportedLocaleType(SupportedLocaleType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Resource Bundle Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Resource Bundle Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseResourceBundleType(ResourceBundleType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Title Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Title Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseTitleType(TitleType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Short Title Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Short Title Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseShortTitleType(ShortTitleType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Keywords Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Keywords Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseKeywordsType(KeywordsType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Info Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Info Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletInfoType(PortletInfoType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Preference Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Preference Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePreferenceType(PreferenceType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Preferences Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Preferences Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletPreferencesType(PortletPreferencesType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Role Link Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Role Link Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseRoleLinkType(RoleLinkType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Security Role Ref Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Security Role Ref Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletType(PortletType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Custom Portlet Mode Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Custom Portlet Mode Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseCustomPortletModeType(CustomPortletModeType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Window State Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Window State Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseWindowStateType(WindowStateType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Custom Window State Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Custom Window State Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseCustomWindowStateType(CustomWindowStateType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>User Attribute Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>User Attribute Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseUserAttributeType(UserAttributeType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet Collection Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet Collection Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletCollectionType(PortletCollectionType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>User Data Constraint Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>User Data Constraint Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseUserDataConstraintType(UserDataConstraintType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Security Constraint Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Security Constraint Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseSecurityConstraintType(SecurityConstraintType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet App Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet App Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletAppType(PortletAppType object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Portlet App</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Portlet App</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletApp(PortletApp object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

} //JSRPortletSwitch
