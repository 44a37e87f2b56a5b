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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portal.model.app20.JSRPortlet20Package
 * @generated
 */
public class JSRPortlet20AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static JSRPortlet20Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public JSRPortlet20AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JSRPortlet20Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;
			else
				return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected JSRPortlet20Switch modelSwitch = new JSRPortlet20Switch() {
		public Object caseCacheScopeType(CacheScopeType object) {
			return createCacheScopeTypeAdapter();
		}

		public Object caseContainerRuntimeOptionType(ContainerRuntimeOptionType object) {
			return createContainerRuntimeOptionTypeAdapter();
		}

		public Object caseCustomPortletModeType(CustomPortletModeType object) {
			return createCustomPortletModeTypeAdapter();
		}

		public Object caseCustomWindowStateType(CustomWindowStateType object) {
			return createCustomWindowStateTypeAdapter();
		}

		public Object caseDescriptionType(DescriptionType object) {
			return createDescriptionTypeAdapter();
		}

		public Object caseDisplayNameType(DisplayNameType object) {
			return createDisplayNameTypeAdapter();
		}

		public Object caseEventDefinitionReferenceType(EventDefinitionReferenceType object) {
			return createEventDefinitionReferenceTypeAdapter();
		}

		public Object caseEventDefinitionType(EventDefinitionType object) {
			return createEventDefinitionTypeAdapter();
		}

		public Object caseExpirationCacheType(ExpirationCacheType object) {
			return createExpirationCacheTypeAdapter();
		}

		public Object caseFilterMappingType(FilterMappingType object) {
			return createFilterMappingTypeAdapter();
		}

		public Object caseFilterType(FilterType object) {
			return createFilterTypeAdapter();
		}

		public Object caseInitParamType(InitParamType object) {
			return createInitParamTypeAdapter();
		}

		public Object caseKeywordsType(KeywordsType object) {
			return createKeywordsTypeAdapter();
		}

		public Object caseListenerType(ListenerType object) {
			return createListenerTypeAdapter();
		}

		public Object caseMimeTypeType(MimeTypeType object) {
			return createMimeTypeTypeAdapter();
		}

		public Object caseNameType(NameType object) {
			return createNameTypeAdapter();
		}

		public Object casePortletAppType(PortletAppType object) {
			return createPortletAppTypeAdapter();
		}

		public Object casePortletCollectionType(PortletCollectionType object) {
			return createPortletCollectionTypeAdapter();
		}

		public Object casePortletInfoType(PortletInfoType object) {
			return createPortletInfoTypeAdapter();
		}

		public Object casePortletModeType(PortletModeType object) {
			return createPortletModeTypeAdapter();
		}

		public Object casePortletNameType(PortletNameType object) {
			return createPortletNameTypeAdapter();
		}

		public Object casePortletPreferencesType(PortletPreferencesType object) {
			return createPortletPreferencesTypeAdapter();
		}

		public Object casePortletType(PortletType object) {
			return createPortletTypeAdapter();
		}

		public Object casePreferenceType(PreferenceType object) {
			return createPreferenceTypeAdapter();
		}

		public Object casePublicRenderParameterType(PublicRenderParameterType object) {
			return createPublicRenderParameterTypeAdapter();
		}

		public Object caseResourceBundleType(ResourceBundleType object) {
			return createResourceBundleTypeAdapter();
		}

		public Object caseRoleLinkType(RoleLinkType object) {
			return createRoleLinkTypeAdapter();
		}

		public Object caseSecurityConstraintType(SecurityConstraintType object) {
			return createSecurityConstraintTypeAdapter();
		}

		public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
			return createSecurityRoleRefTypeAdapter();
		}

		public Object caseShortTitleType(ShortTitleType object) {
			return createShortTitleTypeAdapter();
		}

		public Object caseSupportedLocaleType(SupportedLocaleType object) {
			return createSupportedLocaleTypeAdapter();
		}

		public Object caseSupportsType(SupportsType object) {
			return createSupportsTypeAdapter();
		}

		public Object caseTitleType(TitleType object) {
			return createTitleTypeAdapter();
		}

		public Object caseUserAttributeType(UserAttributeType object) {
			return createUserAttributeTypeAdapter();
		}

		public Object caseUserDataConstraintType(UserDataConstraintType object) {
			return createUserDataConstraintTypeAdapter();
		}

		public Object caseValueType(ValueType object) {
			return createValueTypeAdapter();
		}

		public Object caseWindowStateType(WindowStateType object) {
			return createWindowStateTypeAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.CacheScopeType <em>Cache Scope Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.CacheScopeType
	 * @generated
	 */
	public Adapter createCacheScopeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType <em>Container Runtime Option Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType
	 * @generated
	 */
	public Adapter createContainerRuntimeOptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.CustomPortletModeType <em>Custom Portlet Mode Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.CustomPortletModeType
	 * @generated
	 */
	public Adapter createCustomPortletModeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.CustomWindowStateType <em>Custom Window State Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.CustomWindowStateType
	 * @generated
	 */
	public Adapter createCustomWindowStateTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.DescriptionType <em>Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.DescriptionType
	 * @generated
	 */
	public Adapter createDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.DisplayNameType <em>Display Name Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.DisplayNameType
	 * @generated
	 */
	public Adapter createDisplayNameTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.EventDefinitionReferenceType <em>Event Definition Reference Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.EventDefinitionReferenceType
	 * @generated
	 */
	public Adapter createEventDefinitionReferenceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.EventDefinitionType <em>Event Definition Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.EventDefinitionType
	 * @generated
	 */
	public Adapter createEventDefinitionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ExpirationCacheType <em>Expiration Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ExpirationCacheType
	 * @generated
	 */
	public Adapter createExpirationCacheTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.FilterMappingType <em>Filter Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.FilterMappingType
	 * @generated
	 */
	public Adapter createFilterMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.FilterType <em>Filter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.FilterType
	 * @generated
	 */
	public Adapter createFilterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.InitParamType <em>Init Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.InitParamType
	 * @generated
	 */
	public Adapter createInitParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.KeywordsType <em>Keywords Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.KeywordsType
	 * @generated
	 */
	public Adapter createKeywordsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ListenerType <em>Listener Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ListenerType
	 * @generated
	 */
	public Adapter createListenerTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.MimeTypeType <em>Mime Type Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.MimeTypeType
	 * @generated
	 */
	public Adapter createMimeTypeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.NameType <em>Name Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.NameType
	 * @generated
	 */
	public Adapter createNameTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletAppType <em>Portlet App Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletAppType
	 * @generated
	 */
	public Adapter createPortletAppTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletCollectionType <em>Portlet Collection Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletCollectionType
	 * @generated
	 */
	public Adapter createPortletCollectionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletInfoType <em>Portlet Info Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletInfoType
	 * @generated
	 */
	public Adapter createPortletInfoTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletModeType <em>Portlet Mode Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletModeType
	 * @generated
	 */
	public Adapter createPortletModeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletNameType <em>Portlet Name Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletNameType
	 * @generated
	 */
	public Adapter createPortletNameTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletPreferencesType <em>Portlet Preferences Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletPreferencesType
	 * @generated
	 */
	public Adapter createPortletPreferencesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PortletType <em>Portlet Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PortletType
	 * @generated
	 */
	public Adapter createPortletTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PreferenceType <em>Preference Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PreferenceType
	 * @generated
	 */
	public Adapter createPreferenceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.PublicRenderParameterType <em>Public Render Parameter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.PublicRenderParameterType
	 * @generated
	 */
	public Adapter createPublicRenderParameterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ResourceBundleType <em>Resource Bundle Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ResourceBundleType
	 * @generated
	 */
	public Adapter createResourceBundleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.RoleLinkType <em>Role Link Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.RoleLinkType
	 * @generated
	 */
	public Adapter createRoleLinkTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.SecurityConstraintType <em>Security Constraint Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.SecurityConstraintType
	 * @generated
	 */
	public Adapter createSecurityConstraintTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.SecurityRoleRefType <em>Security Role Ref Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.SecurityRoleRefType
	 * @generated
	 */
	public Adapter createSecurityRoleRefTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ShortTitleType <em>Short Title Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ShortTitleType
	 * @generated
	 */
	public Adapter createShortTitleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.SupportedLocaleType <em>Supported Locale Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.SupportedLocaleType
	 * @generated
	 */
	public Adapter createSupportedLocaleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.SupportsType <em>Supports Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.SupportsType
	 * @generated
	 */
	public Adapter createSupportsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.TitleType <em>Title Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.TitleType
	 * @generated
	 */
	public Adapter createTitleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.UserAttributeType <em>User Attribute Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.UserAttributeType
	 * @generated
	 */
	public Adapter createUserAttributeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.UserDataConstraintType <em>User Data Constraint Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.UserDataConstraintType
	 * @generated
	 */
	public Adapter createUserDataConstraintTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.ValueType <em>Value Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.ValueType
	 * @generated
	 */
	public Adapter createValueTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.portal.model.app20.WindowStateType <em>Window State Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the adapter for the <code>target</code>.
	 * @see com.ibm.etools.portal.model.app20.WindowStateType
	 * @generated
	 */
	public Adapter createWindowStateTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
