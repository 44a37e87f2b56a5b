package com.ibm.etools.portal.model.app20.util;

import com.ibm.etools.portal.model.app20.CacheScopeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for the class of the object
 * in the model, falling back to {@link #defaultCase(EObject)}
 * when that method returns null.
 * @see com.ibm.etools.portal.model.app20.JSRPortlet20Package
 */
public class JSRPortlet20Switch {
    /**
	 * The cached model package
	 */
    protected static JSRPortlet20Package modelPackage;

    /**
	 * Creates an instance of the switch.
	 */
    public JSRPortlet20Switch() {
        // The package is cached in a static field shared by every switch instance, so it is set
        // only once; all later instances reuse the first value.
        if (modelPackage == null) {
            // Reading eINSTANCE initializes the package if needed, so the identity check in
            // doSwitch(EClass, EObject) compares against the one registered package object.
            modelPackage = JSRPortlet20Package.eINSTANCE;
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the class of the object; if it returns null, yields the result of <code>defaultCase</code>.
	 * @return the result of the <code>caseXXX</code> call, or of <code>defaultCase</code> if that is null.
	 */
    public Object doSwitch(EObject theEObject) {
        // Dispatch starts from the object's own class; a null argument throws NullPointerException
        // here, before any case method runs.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
	 * Walks up the first super types until a class of the model is found and dispatches on it;
	 * yields <code>defaultCase</code> if none is found.
	 * @return the result of the <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // The check is by identity on the containing package, so only classes owned by this exact
        // package instance use the classifier ID switch. A class from another package with the
        // same name is never matched here.
        if (theEClass.eContainer() == modelPackage) {
            // Classifier IDs only mean something within this package, which is why this lookup
            // runs only after the container check above.
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // A class from another package, such as a subclass defined elsewhere, is handled by
            // climbing to its first supertype and trying again.
            List eSuperTypes = theEClass.getESuperTypes();
            // Only the first supertype is followed, so a class that reaches this package only
            // through a second or later supertype never gets a case method and ends in
            // defaultCase. A class with no supertypes also ends in defaultCase.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the given classifier ID; if it returns null, yields the result of <code>defaultCase</code>.
	 * @return the result of the <code>caseXXX</code> call, or of <code>defaultCase</code> if that is null.
	 */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // Each label must match the classifier ID this package assigns to the class being cast. If
        // the IDs and the labels disagree, the cast below throws ClassCastException instead of
        // falling back.
        switch(classifierID) {
            // Every branch follows the same rule: cast, call the typed case method, and use
            // defaultCase only when that method returns null. A non-null result ends the switch.
            case 0:
                {
                    // The cast is safe only because the ID came from an EClass owned by this
                    // package; a caller that passes an unrelated ID and object breaks that
                    // assumption.
                    CacheScopeType cacheScopeType = (CacheScopeType) theEObject;
                    Object result = caseCacheScopeType(cacheScopeType);
                    // Null means "not handled", so a case method cannot return null as a real
                    // answer; it always becomes the defaultCase result.
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 1 is dispatched as ContainerRuntimeOptionType.
            case 1:
                {
                    ContainerRuntimeOptionType containerRuntimeOptionType = (ContainerRuntimeOptionType) theEObject;
                    Object result = caseContainerRuntimeOptionType(containerRuntimeOptionType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 2 is dispatched as CustomPortletModeType.
            case 2:
                {
                    CustomPortletModeType customPortletModeType = (CustomPortletModeType) theEObject;
                    Object result = caseCustomPortletModeType(customPortletModeType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 3 is dispatched as CustomWindowStateType.
            case 3:
                {
                    CustomWindowStateType customWindowStateType = (CustomWindowStateType) theEObject;
                    Object result = caseCustomWindowStateType(customWindowStateType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 4 is dispatched as DescriptionType.
            case 4:
                {
                    DescriptionType descriptionType = (DescriptionType) theEObject;
                    Object result = caseDescriptionType(descriptionType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 5 is dispatched as DisplayNameType. The next label is 7, so ID 6 falls to the
            // default branch.
            case 5:
                {
                    DisplayNameType displayNameType = (DisplayNameType) theEObject;
                    Object result = caseDisplayNameType(displayNameType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 7 is dispatched as EventDefinitionReferenceType.
            case 7:
                {
                    EventDefinitionReferenceType eventDefinitionReferenceType = (EventDefinitionReferenceType) theEObject;
                    Object result = caseEventDefinitionReferenceType(eventDefinitionReferenceType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 8 is dispatched as EventDefinitionType.
            case 8:
                {
                    EventDefinitionType eventDefinitionType = (EventDefinitionType) theEObject;
                    Object result = caseEventDefinitionType(eventDefinitionType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 9 is dispatched as ExpirationCacheType.
            case 9:
                {
                    ExpirationCacheType expirationCacheType = (ExpirationCacheType) theEObject;
                    Object result = caseExpirationCacheType(expirationCacheType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 10 is dispatched as FilterMappingType.
            case 10:
                {
                    FilterMappingType filterMappingType = (FilterMappingType) theEObject;
                    Object result = caseFilterMappingType(filterMappingType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 11 is dispatched as FilterType.
            case 11:
                {
                    FilterType filterType = (FilterType) theEObject;
                    Object result = caseFilterType(filterType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 12 is dispatched as InitParamType.
            case 12:
                {
                    InitParamType initParamType = (InitParamType) theEObject;
                    Object result = caseInitParamType(initParamType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 13 is dispatched as KeywordsType.
            case 13:
                {
                    KeywordsType keywordsType = (KeywordsType) theEObject;
                    Object result = caseKeywordsType(keywordsType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 14 is dispatched as ListenerType.
            case 14:
                {
                    ListenerType listenerType = (ListenerType) theEObject;
                    Object result = caseListenerType(listenerType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 15 is dispatched as MimeTypeType.
            case 15:
                {
                    MimeTypeType mimeTypeType = (MimeTypeType) theEObject;
                    Object result = caseMimeTypeType(mimeTypeType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 16 is dispatched as NameType.
            case 16:
                {
                    NameType nameType = (NameType) theEObject;
                    Object result = caseNameType(nameType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 17 is dispatched as PortletAppType.
            case 17:
                {
                    PortletAppType portletAppType = (PortletAppType) theEObject;
                    Object result = casePortletAppType(portletAppType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 18 is dispatched as PortletCollectionType.
            case 18:
                {
                    PortletCollectionType portletCollectionType = (PortletCollectionType) theEObject;
                    Object result = casePortletCollectionType(portletCollectionType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 19 is dispatched as PortletInfoType.
            case 19:
                {
                    PortletInfoType portletInfoType = (PortletInfoType) theEObject;
                    Object result = casePortletInfoType(portletInfoType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 20 is dispatched as PortletModeType.
            case 20:
                {
                    PortletModeType portletModeType = (PortletModeType) theEObject;
                    Object result = casePortletModeType(portletModeType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 21 is dispatched as PortletNameType.
            case 21:
                {
                    PortletNameType portletNameType = (PortletNameType) theEObject;
                    Object result = casePortletNameType(portletNameType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 22 is dispatched as PortletPreferencesType.
            case 22:
                {
                    PortletPreferencesType portletPreferencesType = (PortletPreferencesType) theEObject;
                    Object result = casePortletPreferencesType(portletPreferencesType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 23 is dispatched as PortletType.
            case 23:
                {
                    PortletType portletType = (PortletType) theEObject;
                    Object result = casePortletType(portletType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 24 is dispatched as PreferenceType.
            case 24:
                {
                    PreferenceType preferenceType = (PreferenceType) theEObject;
                    Object result = casePreferenceType(preferenceType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 25 is dispatched as PublicRenderParameterType.
            case 25:
                {
                    PublicRenderParameterType publicRenderParameterType = (PublicRenderParameterType) theEObject;
                    Object result = casePublicRenderParameterType(publicRenderParameterType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 26 is dispatched as ResourceBundleType.
            case 26:
                {
                    ResourceBundleType resourceBundleType = (ResourceBundleType) theEObject;
                    Object result = caseResourceBundleType(resourceBundleType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 27 is dispatched as RoleLinkType.
            case 27:
                {
                    RoleLinkType roleLinkType = (RoleLinkType) theEObject;
                    Object result = caseRoleLinkType(roleLinkType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 28 is dispatched as SecurityConstraintType.
            case 28:
                {
                    SecurityConstraintType securityConstraintType = (SecurityConstraintType) theEObject;
                    Object result = caseSecurityConstraintType(securityConstraintType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 29 is dispatched as SecurityRoleRefType.
            case 29:
                {
                    SecurityRoleRefType securityRoleRefType = (SecurityRoleRefType) theEObject;
                    Object result = caseSecurityRoleRefType(securityRoleRefType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 30 is dispatched as ShortTitleType.
            case 30:
                {
                    ShortTitleType shortTitleType = (ShortTitleType) theEObject;
                    Object result = caseShortTitleType(shortTitleType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 31 is dispatched as SupportedLocaleType.
            case 31:
                {
                    SupportedLocaleType supportedLocaleType = (SupportedLocaleType) theEObject;
                    Object result = caseSupportedLocaleType(supportedLocaleType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 32 is dispatched as SupportsType.
            case 32:
                {
                    SupportsType supportsType = (SupportsType) theEObject;
                    Object result = caseSupportsType(supportsType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 33 is dispatched as TitleType.
            case 33:
                {
                    TitleType titleType = (TitleType) theEObject;
                    Object result = caseTitleType(titleType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 34 is dispatched as UserAttributeType.
            case 34:
                {
                    UserAttributeType userAttributeType = (UserAttributeType) theEObject;
                    Object result = caseUserAttributeType(userAttributeType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 35 is dispatched as UserDataConstraintType.
            case 35:
                {
                    UserDataConstraintType userDataConstraintType = (UserDataConstraintType) theEObject;
                    Object result = caseUserDataConstraintType(userDataConstraintType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 36 is dispatched as ValueType.
            case 36:
                {
                    ValueType valueType = (ValueType) theEObject;
                    Object result = caseValueType(valueType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // ID 37 is the highest label. Any larger ID goes to the default branch.
            case 37:
                {
                    WindowStateType windowStateType = (WindowStateType) theEObject;
                    Object result = caseWindowStateType(windowStateType);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            // This branch is reached by any ID without a label, such as 6, by negative IDs and by
            // IDs above 37. No typed case method runs for these.
            default:
                // No cast is done here, so unknown IDs never throw; they only yield the
                // defaultCase result.
                return defaultCase(theEObject);
        }
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Cache Scope Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cache Scope Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseCacheScopeType(CacheScopeType object) {
        // Subclasses override this to handle the type. Keeping null here lets dispatch reach
        // defaultCase.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Container Runtime Option Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Container Runtime Option Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseContainerRuntimeOptionType(ContainerRuntimeOptionType object) {
        // Null here means the object is not handled and passes on to defaultCase.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Custom Portlet Mode Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Custom Portlet Mode Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseCustomPortletModeType(CustomPortletModeType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Custom Window State Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Custom Window State Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseCustomWindowStateType(CustomWindowStateType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Description Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseDescriptionType(DescriptionType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Display Name Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Display Name Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseDisplayNameType(DisplayNameType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Event Definition Reference Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Definition Reference Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseEventDefinitionReferenceType(EventDefinitionReferenceType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Event Definition Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Definition Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseEventDefinitionType(EventDefinitionType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Expiration Cache Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expiration Cache Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseExpirationCacheType(ExpirationCacheType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Filter Mapping Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Filter Mapping Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseFilterMappingType(FilterMappingType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Filter Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Filter Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseFilterType(FilterType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Init Param Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Init Param Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseInitParamType(InitParamType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Keywords Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Keywords Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseKeywordsType(KeywordsType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Listener Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Listener Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseListenerType(ListenerType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Mime Type Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mime Type Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseMimeTypeType(MimeTypeType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Name Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Name Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseNameType(NameType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet App Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet App Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletAppType(PortletAppType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Collection Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Collection Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletCollectionType(PortletCollectionType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Info Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Info Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletInfoType(PortletInfoType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Mode Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Mode Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletModeType(PortletModeType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Name Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Name Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletNameType(PortletNameType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Preferences Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Preferences Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletPreferencesType(PortletPreferencesType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Portlet Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Portlet Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePortletType(PortletType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Preference Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Preference Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePreferenceType(PreferenceType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Public Render Parameter Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Public Render Parameter Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object casePublicRenderParameterType(PublicRenderParameterType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Bundle Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource Bundle Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseResourceBundleType(ResourceBundleType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Role Link Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Role Link Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseRoleLinkType(RoleLinkType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Security Constraint Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Constraint Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseSecurityConstraintType(SecurityConstraintType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Security Role Ref Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Role Ref Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Short Title Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Short Title Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseShortTitleType(ShortTitleType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Supported Locale Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Supported Locale Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseSupportedLocaleType(SupportedLocaleType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Supports Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Supports Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseSupportsType(SupportsType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Title Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Title Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseTitleType(TitleType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>User Attribute Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>User Attribute Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseUserAttributeType(UserAttributeType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>User Data Constraint Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>User Data Constraint Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseUserDataConstraintType(UserDataConstraintType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Value Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Value Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseValueType(ValueType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Window State Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Window State Type</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object caseWindowStateType(WindowStateType object) {
        // Override to return non-null; null always yields the defaultCase result.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(EObject)
	 */
    public Object defaultCase(EObject object) {
        // This is the final answer for unmatched classes and for case methods returning null.
        // Unless it is overridden, doSwitch then returns null.
        return null;
    }
}
