/*
 * Builds the Ecore metamodel for a portlet application deployment descriptor. It covers the
 * classes, enums and data types of the model, their attributes and containment references, and the
 * annotations that map each one to an XML type, element or attribute name. init() fixes the order
 * of work: get or construct the single instance, force the XML type packages to load, call
 * createPackageContents() to allocate classifiers and features with their ids, call
 * initializePackageContents() to give them names, types, bounds and defaults, then freeze(). The
 * feature getters find features by position in each class's feature list. They work only after
 * creation has run, and only while the creation order stays matched to the indexes they read.
 */
package com.ibm.etools.portal.model.app20.impl;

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
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortalManagedType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.TransportGuaranteeType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jst.j2ee.common.CommonPackage;

/**
 * Keeps one field per classifier of the model and exposes each classifier and feature through the
 * JSRPortlet20Package interface. Model instances are made through the JSRPortlet20Factory handed
 * to the superclass, which getJSRPortlet20Factory casts back out.
 */
public class JSRPortlet20PackageImpl extends EPackageImpl implements JSRPortlet20Package {
	
	
	/**
	 * Metadata for DescriptionType, created with classifier id 4. It stays null until
	 * createPackageContents runs, so the getters that index its features throw
	 * NullPointerException if they are called earlier.
	 */
	private EClass descriptionTypeEClass = null;
	
	
	/**
	 * PortletNameType metadata (classifier id 21): a single-value text class used by the portlet,
	 * filter mapping and portlet collection classes.
	 */
	private EClass portletNameTypeEClass = null;
	
	
	/**
	 * DisplayNameType metadata (classifier id 5). It serves both as a display name and as the
	 * custom portlet mode's decoration name.
	 */
	private EClass displayNameTypeEClass = null;
	
	
	/**
	 * NameType metadata (classifier id 16): the required name child of init params, preferences,
	 * user attributes and container runtime options.
	 */
	private EClass nameTypeEClass = null;
	
	
	/**
	 * ValueType metadata (classifier id 36): the value child of init params, preferences and
	 * container runtime options.
	 */
	private EClass valueTypeEClass = null;
	
	
	/**
	 * InitParamType metadata (classifier id 12), contained by both the filter class and the
	 * portlet class.
	 */
	private EClass initParamTypeEClass = null;
	
	
	/**
	 * ExpirationCacheType metadata (classifier id 9). Its single value is typed as an int, not a
	 * string.
	 */
	private EClass expirationCacheTypeEClass = null;
	
	
	/**
	 * CacheScopeType metadata, the classifier given id 0.
	 */
	private EClass cacheScopeTypeEClass = null;
	
	
	/**
	 * ContainerRuntimeOptionType metadata (classifier id 1). It is contained both at application
	 * level and per portlet.
	 */
	private EClass containerRuntimeOptionTypeEClass = null;
	
	
	/**
	 * CustomPortletModeType metadata (classifier id 2), with five features mixing references and
	 * attributes.
	 */
	private EClass customPortletModeTypeEClass = null;
	
	
	private EClass customWindowStateTypeEClass = null;
	
	
	/**
	 * EventDefinitionType metadata (classifier id 8), with six features.
	 */
	private EClass eventDefinitionTypeEClass = null;
	
	
	private EClass filterMappingTypeEClass = null;
	
	
	/**
	 * FilterType metadata (classifier id 11). Its lifecycle is a multi-valued string attribute,
	 * not a list of objects.
	 */
	private EClass filterTypeEClass = null;
	
	
	private EClass keywordsTypeEClass = null;
	
	
	private EClass mimeTypeTypeEClass = null;
	
	
	/**
	 * PortletAppType metadata (classifier id 17). Its fifteen features hold the descriptor's
	 * top-level lists plus the default namespace, id and version attributes.
	 */
	private EClass portletAppTypeEClass = null;
	
	
	private EClass portletCollectionTypeEClass = null;
	
	
	/**
	 * PortletInfoType metadata (classifier id 19). Two separate portlet features point at it.
	 */
	private EClass portletInfoTypeEClass = null;
	
	
	private EClass portletModeTypeEClass = null;
	
	
	private EClass portletPreferencesTypeEClass = null;
	
	
	/**
	 * PortletType metadata (classifier id 23). It has nineteen features, indexed 0 to 18.
	 */
	private EClass portletTypeEClass = null;
	
	
	private EClass preferenceTypeEClass = null;
	
	
	/**
	 * PublicRenderParameterType metadata (classifier id 25), whose features alternate between
	 * references and attributes.
	 */
	private EClass publicRenderParameterTypeEClass = null;
	
	
	private EClass resourceBundleTypeEClass = null;
	
	
	private EClass roleLinkTypeEClass = null;
	
	
	private EClass securityConstraintTypeEClass = null;
	
	
	private EClass securityRoleRefTypeEClass = null;
	
	
	private EClass shortTitleTypeEClass = null;
	
	
	private EClass supportedLocaleTypeEClass = null;
	
	
	private EClass supportsTypeEClass = null;
	
	
	private EClass titleTypeEClass = null;
	
	
	private EClass userAttributeTypeEClass = null;
	
	
	private EClass userDataConstraintTypeEClass = null;
	
	
	private EClass windowStateTypeEClass = null;
	
	
	/**
	 * Enum metadata for PortalManagedType (classifier id 38). Its literals are added only in
	 * initializePackageContents.
	 */
	private EEnum portalManagedTypeEEnum = null;
	
	
	/**
	 * Enum metadata for ReadOnlyType (classifier id 39), the type of a preference's read-only
	 * flag.
	 */
	private EEnum readOnlyTypeEEnum = null;
	
	
	/**
	 * Enum metadata for TransportGuaranteeType (classifier id 40), which gets three literals.
	 */
	private EEnum transportGuaranteeTypeEEnum = null;
	
	
	/**
	 * String-backed data type (classifier id 41) that types the filter name in both the filter and
	 * the filter mapping.
	 */
	private EDataType filterNameTypeEDataType = null;
	
	
	/**
	 * String-backed data type (classifier id 42). It types the filter class, the listener class
	 * and the event value type.
	 */
	private EDataType fullyQualifiedClassTypeEDataType = null;
	
	
	/**
	 * Data type (classifier id 43) whose instance class is the PortalManagedType enum class
	 * itself.
	 */
	private EDataType portalManagedTypeObjectEDataType = null;
	
	
	/**
	 * String-backed data type (classifier id 44). Its annotation names fully-qualified-classType
	 * as its base type.
	 */
	private EDataType portletClassTypeEDataType = null;
	
	
	/**
	 * String-backed data type (classifier id 45) for the preferences validator attribute.
	 */
	private EDataType preferencesValidatorTypeEDataType = null;
	
	
	/**
	 * Data type (classifier id 46) wrapping the ReadOnlyType enum class.
	 */
	private EDataType readOnlyTypeObjectEDataType = null;
	
	
	/**
	 * String-backed data type (classifier id 47) for the security role ref's required role name.
	 */
	private EDataType roleNameTypeEDataType = null;
	
	
	/**
	 * This package's own String data type (classifier id 48), distinct from the XMLType string.
	 * The listener and event reference ids use it, and its annotation collapses white space.
	 */
	private EDataType stringEDataType = null;
	
	
	/**
	 * Data type (classifier id 49) wrapping the TransportGuaranteeType enum class.
	 */
	private EDataType transportGuaranteeTypeObjectEDataType = null;
	
	
	/**
	 * EventDefinitionReferenceType metadata. It is declared and created after the other classes,
	 * yet receives classifier id 7.
	 */
	private EClass eventDefinitionReferenceTypeEClass = null;

	/**
	 * ListenerType metadata (classifier id 14).
	 */
	private EClass listenerTypeEClass = null;
	
	/**
	 * Private, so the package can be obtained only through init(). It passes the superclass the
	 * namespace URI and the factory singleton that creates model instances.
	 */
	private JSRPortlet20PackageImpl() {
		super("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd", JSRPortlet20Factory.eINSTANCE);
	}
	
	/**
	 * Static guard shared by the whole class. Once true, init() skips all building and answers
	 * from the package registry.
	 */
	private static boolean isInited = false;
	
	/**
	 * Returns the package, building it on the first call. Later calls look it up in the global
	 * registry by namespace URI and cast it, so they depend on the package being registered there.
	 */
	public static JSRPortlet20Package init() {
		if (isInited) return (JSRPortlet20Package)EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd");
		
		// Reuses an instance already in the registry if it is of this implementation class;
		// otherwise constructs a new one. The registry is queried twice because the first query
		// only tests the type.
		JSRPortlet20PackageImpl theJSRPortlet20Package = (JSRPortlet20PackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd") instanceof JSRPortlet20PackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd") : new JSRPortlet20PackageImpl());
		
		// Set before any contents are built, so a nested call to init() made during the steps
		// below returns at the first check instead of starting a second build.
		isInited = true;
		
		
		// Reading eINSTANCE forces these two packages to initialize. initializePackageContents
		// needs them because it fetches them from the registry and uses their string, int, anyURI,
		// NCName and lang types.
		XMLNamespacePackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();
		
		
		// Must run first. It allocates every classifier and feature and assigns their ids, and the
		// getters used in the next step read features by index from those lists.
		theJSRPortlet20Package.createPackageContents();
		
		
		// Second pass: sets names, instance classes, feature types, bounds and defaults, then adds
		// the XML mapping annotations.
		theJSRPortlet20Package.initializePackageContents();
		
		
		// Freezes the package only after both passes have completed.
		theJSRPortlet20Package.freeze();
		
		return theJSRPortlet20Package;
	}
	
	
	/**
	 * Returns the field as created. It is null until createPackageContents has run.
	 */
	public EClass getCacheScopeType() {
		return cacheScopeTypeEClass;
	}
	
	
	/**
	 * Reads slot 0 of the class's feature list by position. The cast to EAttribute holds because
	 * createPackageContents creates that slot with createEAttribute. Reordering those creation
	 * calls would make this return a different feature or throw ClassCastException.
	 */
	public EAttribute getCacheScopeType_Value() {
		return (EAttribute)cacheScopeTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getContainerRuntimeOptionType() {
		return containerRuntimeOptionTypeEClass;
	}
	
	
	/**
	 * Slot 0 is a reference, not an attribute, because the name is held as a contained NameType
	 * object rather than a plain string.
	 */
	public EReference getContainerRuntimeOptionType_Name() {
		return (EReference)containerRuntimeOptionTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * Slot 1 is the list of contained ValueType objects and follows the same index pattern as the
	 * name above.
	 */
	public EReference getContainerRuntimeOptionType_Value() {
		return (EReference)containerRuntimeOptionTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EClass getCustomPortletModeType() {
		return customPortletModeTypeEClass;
	}
	
	
	/**
	 * CustomPortletModeType's slots run reference, reference, attribute, reference, attribute for
	 * indexes 0 to 4, so each getter's cast must follow the kind of feature created at its index.
	 */
	public EReference getCustomPortletModeType_Description() {
		return (EReference)customPortletModeTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getCustomPortletModeType_PortletMode() {
		return (EReference)customPortletModeTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	/**
	 * Slot 2 is an attribute typed by the PortalManagedType enum, which is why it casts to
	 * EAttribute between two reference slots.
	 */
	public EAttribute getCustomPortletModeType_PortalManaged() {
		return (EAttribute)customPortletModeTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	/**
	 * Slot 3 holds a list of DisplayNameType children.
	 */
	public EReference getCustomPortletModeType_DecorationName() {
		return (EReference)customPortletModeTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	/**
	 * The id is the last slot, index 4.
	 */
	public EAttribute getCustomPortletModeType_Id() {
		return (EAttribute)customPortletModeTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	public EClass getCustomWindowStateType() {
		return customWindowStateTypeEClass;
	}
	
	
	public EReference getCustomWindowStateType_Description() {
		return (EReference)customWindowStateTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * Slot 1 holds the single required WindowStateType child.
	 */
	public EReference getCustomWindowStateType_WindowState() {
		return (EReference)customWindowStateTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	/**
	 * Here the id sits at slot 2, unlike slot 4 in CustomPortletModeType, so id getters of
	 * different classes cannot share an index.
	 */
	public EAttribute getCustomWindowStateType_Id() {
		return (EAttribute)customWindowStateTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EClass getDescriptionType() {
		return descriptionTypeEClass;
	}
	
	
	/**
	 * DescriptionType has two attributes: its text content at slot 0 and its language at slot 1.
	 */
	public EAttribute getDescriptionType_Value() {
		return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EAttribute getDescriptionType_Lang() {
		return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EClass getDisplayNameType() {
		return displayNameTypeEClass;
	}
	
	
	/**
	 * Same two-slot layout as DescriptionType. The feature types are set separately in
	 * initializePackageContents.
	 */
	public EAttribute getDisplayNameType_Value() {
		return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EAttribute getDisplayNameType_Lang() {
		return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EClass getEventDefinitionType() {
		return eventDefinitionTypeEClass;
	}
	
	
	/**
	 * EventDefinitionType has six slots: description 0, qname 1, name 2, alias 3, value type 4 and
	 * id 5.
	 */
	public EReference getEventDefinitionType_Description() {
		return (EReference)eventDefinitionTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * Slot 1 is a reference to the QName class of the common package, contained by the event
	 * definition.
	 */
	public EReference getEventDefinitionType_Qname() {
		return (EReference)eventDefinitionTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	/**
	 * The name is an attribute at slot 2, placed between the qname and alias references.
	 */
	public EAttribute getEventDefinitionType_Name() {
		return (EAttribute)eventDefinitionTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	/**
	 * Slot 3 is a multi-valued list of QName aliases.
	 */
	public EReference getEventDefinitionType_Alias() {
		return (EReference)eventDefinitionTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	/**
	 * Slot 4 is an attribute typed by the fully-qualified-class data type.
	 */
	public EAttribute getEventDefinitionType_ValueType() {
		return (EAttribute)eventDefinitionTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	public EAttribute getEventDefinitionType_Id() {
		return (EAttribute)eventDefinitionTypeEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EClass getExpirationCacheType() {
		return expirationCacheTypeEClass;
	}
	
	
	/**
	 * The expiration value at slot 0 is the only int-typed value in this package.
	 */
	public EAttribute getExpirationCacheType_Value() {
		return (EAttribute)expirationCacheTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getFilterMappingType() {
		return filterMappingTypeEClass;
	}
	
	
	/**
	 * FilterMappingType puts its filter-name attribute at slot 0, before the list of portlet names
	 * at slot 1.
	 */
	public EAttribute getFilterMappingType_FilterName() {
		return (EAttribute)filterMappingTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getFilterMappingType_PortletName() {
		return (EReference)filterMappingTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EClass getFilterType() {
		return filterTypeEClass;
	}
	
	
	/**
	 * FilterType's slots are description 0, display name 1, filter name 2, filter class 3,
	 * lifecycle 4 and init params 5. Indexes 2 to 4 are attributes.
	 */
	public EReference getFilterType_Description() {
		return (EReference)filterTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getFilterType_DisplayName() {
		return (EReference)filterTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getFilterType_FilterName() {
		return (EAttribute)filterTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getFilterType_FilterClass() {
		return (EAttribute)filterTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	/**
	 * Slot 4 is a multi-valued attribute, so its value is a list of strings.
	 */
	public EAttribute getFilterType_Lifecycle() {
		return (EAttribute)filterTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	/**
	 * Slot 5 returns to references: the contained InitParamType list.
	 */
	public EReference getFilterType_InitParam() {
		return (EReference)filterTypeEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EClass getInitParamType() {
		return initParamTypeEClass;
	}
	
	
	/**
	 * InitParamType has three reference slots (description 0, name 1, value 2) and an id attribute
	 * at slot 3.
	 */
	public EReference getInitParamType_Description() {
		return (EReference)initParamTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getInitParamType_Name() {
		return (EReference)initParamTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getInitParamType_Value() {
		return (EReference)initParamTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getInitParamType_Id() {
		return (EAttribute)initParamTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getKeywordsType() {
		return keywordsTypeEClass;
	}
	
	
	/**
	 * The keywords are a single string attribute, not a list.
	 */
	public EAttribute getKeywordsType_Value() {
		return (EAttribute)keywordsTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getMimeTypeType() {
		return mimeTypeTypeEClass;
	}
	
	
	public EAttribute getMimeTypeType_Value() {
		return (EAttribute)mimeTypeTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getNameType() {
		return nameTypeEClass;
	}
	
	
	public EAttribute getNameType_Value() {
		return (EAttribute)nameTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getPortletAppType() {
		return portletAppTypeEClass;
	}
	
	
	/**
	 * PortletAppType has twelve references and three attributes: the default namespace at 8, id at
	 * 13 and version at 14.
	 */
	public EReference getPortletAppType_Portlet() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getPortletAppType_CustomPortletMode() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getPortletAppType_CustomWindowState() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EReference getPortletAppType_UserAttribute() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EReference getPortletAppType_SecurityConstraint() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	public EReference getPortletAppType_ResourceBundle() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EReference getPortletAppType_Filter() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(6);
	}
	
	
	public EReference getPortletAppType_FilterMapping() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(7);
	}
	
	
	/**
	 * The default namespace is an attribute at slot 8 between reference slots, so it casts to
	 * EAttribute.
	 */
	public EAttribute getPortletAppType_DefaultNamespace() {
		return (EAttribute)portletAppTypeEClass.getEStructuralFeatures().get(8);
	}
	
	
	/**
	 * Slot 9 resumes the references after the attribute at 8.
	 */
	public EReference getPortletAppType_EventDefinition() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(9);
	}
	
	
	public EReference getPortletAppType_PublicRenderParameter() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(10);
	}
	
	
	public EReference getPortletAppType_Listener() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(11);
	}
	
	
	/**
	 * Slot 12 is the last reference of the application class.
	 */
	public EReference getPortletAppType_ContainerRuntimeOption() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(12);
	}
	
	
	public EAttribute getPortletAppType_Id() {
		return (EAttribute)portletAppTypeEClass.getEStructuralFeatures().get(13);
	}
	
	
	/**
	 * The version at slot 14 is the last feature of the application class.
	 */
	public EAttribute getPortletAppType_Version() {
		return (EAttribute)portletAppTypeEClass.getEStructuralFeatures().get(14);
	}
	
	
	public EClass getPortletCollectionType() {
		return portletCollectionTypeEClass;
	}
	
	
	/**
	 * The only slot of PortletCollectionType, holding one or more portlet names.
	 */
	public EReference getPortletCollectionType_PortletName() {
		return (EReference)portletCollectionTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getPortletInfoType() {
		return portletInfoTypeEClass;
	}
	
	
	/**
	 * PortletInfoType holds title, short title and keywords as contained references at slots 0 to
	 * 2, and the id at 3.
	 */
	public EReference getPortletInfoType_Title() {
		return (EReference)portletInfoTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getPortletInfoType_ShortTitle() {
		return (EReference)portletInfoTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getPortletInfoType_Keywords() {
		return (EReference)portletInfoTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getPortletInfoType_Id() {
		return (EAttribute)portletInfoTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getPortletModeType() {
		return portletModeTypeEClass;
	}
	
	
	/**
	 * Text content of a portlet mode element at slot 0.
	 */
	public EAttribute getPortletModeType_Value() {
		return (EAttribute)portletModeTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getPortletNameType() {
		return portletNameTypeEClass;
	}
	
	
	public EAttribute getPortletNameType_Value() {
		return (EAttribute)portletNameTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getPortletPreferencesType() {
		return portletPreferencesTypeEClass;
	}
	
	
	/**
	 * PortletPreferencesType has the preference list at slot 0, the validator attribute at 1 and
	 * the id at 2.
	 */
	public EReference getPortletPreferencesType_Preference() {
		return (EReference)portletPreferencesTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EAttribute getPortletPreferencesType_PreferencesValidator() {
		return (EAttribute)portletPreferencesTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getPortletPreferencesType_Id() {
		return (EAttribute)portletPreferencesTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EClass getPortletType() {
		return portletTypeEClass;
	}
	
	
	/**
	 * PortletType's nineteen slots are references except for attributes at 3 (portlet class), 16
	 * (supported public render parameters) and 18 (id).
	 */
	public EReference getPortletType_Description() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getPortletType_PortletName() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getPortletType_DisplayName() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	/**
	 * The portlet class is an attribute at slot 3, among the reference slots 0 to 2 and 4 onward.
	 */
	public EAttribute getPortletType_PortletClass() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EReference getPortletType_InitParam() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	public EReference getPortletType_ExpirationCache() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EReference getPortletType_CacheScope() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(6);
	}
	
	
	public EReference getPortletType_Supports() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(7);
	}
	
	
	public EReference getPortletType_SupportedLocale() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(8);
	}
	
	
	public EReference getPortletType_ResourceBundle() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(9);
	}
	
	
	/**
	 * Slot 10 holds one PortletInfoType child.
	 */
	public EReference getPortletType_PortletInfo() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(10);
	}
	
	
	/**
	 * Slot 11 holds a second, separate PortletInfoType child. The annotations map both slots 10
	 * and 11 to the same XML element name.
	 */
	public EReference getPortletType_PortletInfo1() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(11);
	}
	
	
	public EReference getPortletType_PortletPreferences() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(12);
	}
	
	
	public EReference getPortletType_SecurityRoleRef() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(13);
	}
	
	
	/**
	 * Slots 14 and 15 are both typed by EventDefinitionReferenceType: one list for events
	 * processed, one for events published.
	 */
	public EReference getPortletType_SupportedProcessingEvent() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(14);
	}
	
	
	public EReference getPortletType_SupportedPublishingEvent() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(15);
	}
	
	
	/**
	 * Slot 16 is an attribute holding identifier strings, not references to
	 * PublicRenderParameterType objects.
	 */
	public EAttribute getPortletType_SupportedPublicRenderParameter() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(16);
	}
	
	
	public EReference getPortletType_ContainerRuntimeOption() {
		return (EReference)portletTypeEClass.getEStructuralFeatures().get(17);
	}
	
	
	/**
	 * The id is the last slot, index 18.
	 */
	public EAttribute getPortletType_Id() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(18);
	}
	
	
	public EClass getPreferenceType() {
		return preferenceTypeEClass;
	}
	
	
	/**
	 * PreferenceType has references name 0 and value 1, then attributes read-only 2 and id 3.
	 */
	public EReference getPreferenceType_Name() {
		return (EReference)preferenceTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getPreferenceType_Value() {
		return (EReference)preferenceTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	/**
	 * Slot 2 is typed by the ReadOnlyType enum.
	 */
	public EAttribute getPreferenceType_ReadOnly() {
		return (EAttribute)preferenceTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getPreferenceType_Id() {
		return (EAttribute)preferenceTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getPublicRenderParameterType() {
		return publicRenderParameterTypeEClass;
	}
	
	
	/**
	 * PublicRenderParameterType alternates slot kinds: description reference 0, identifier
	 * attribute 1, qname reference 2, name attribute 3, alias reference 4, id attribute 5.
	 */
	public EReference getPublicRenderParameterType_Description() {
		return (EReference)publicRenderParameterTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * Slot 1 is the identifier attribute, which initializePackageContents makes required.
	 */
	public EAttribute getPublicRenderParameterType_Identifier() {
		return (EAttribute)publicRenderParameterTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getPublicRenderParameterType_Qname() {
		return (EReference)publicRenderParameterTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getPublicRenderParameterType_Name() {
		return (EAttribute)publicRenderParameterTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EReference getPublicRenderParameterType_Alias() {
		return (EReference)publicRenderParameterTypeEClass.getEStructuralFeatures().get(4);
	}
	
	
	public EAttribute getPublicRenderParameterType_Id() {
		return (EAttribute)publicRenderParameterTypeEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EClass getResourceBundleType() {
		return resourceBundleTypeEClass;
	}
	
	
	/**
	 * Text content of the resource bundle element.
	 */
	public EAttribute getResourceBundleType_Value() {
		return (EAttribute)resourceBundleTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getRoleLinkType() {
		return roleLinkTypeEClass;
	}
	
	
	public EAttribute getRoleLinkType_Value() {
		return (EAttribute)roleLinkTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getSecurityConstraintType() {
		return securityConstraintTypeEClass;
	}
	
	
	/**
	 * SecurityConstraintType has three reference slots (display name, portlet collection, user
	 * data constraint) and the id at 3.
	 */
	public EReference getSecurityConstraintType_DisplayName() {
		return (EReference)securityConstraintTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getSecurityConstraintType_PortletCollection() {
		return (EReference)securityConstraintTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getSecurityConstraintType_UserDataConstraint() {
		return (EReference)securityConstraintTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getSecurityConstraintType_Id() {
		return (EAttribute)securityConstraintTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getSecurityRoleRefType() {
		return securityRoleRefTypeEClass;
	}
	
	
	/**
	 * SecurityRoleRefType alternates: description reference 0, role-name attribute 1, role-link
	 * reference 2, id attribute 3.
	 */
	public EReference getSecurityRoleRefType_Description() {
		return (EReference)securityRoleRefTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EAttribute getSecurityRoleRefType_RoleName() {
		return (EAttribute)securityRoleRefTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	/**
	 * The role link is held as a contained RoleLinkType object, while the role name at slot 1 is a
	 * plain attribute.
	 */
	public EReference getSecurityRoleRefType_RoleLink() {
		return (EReference)securityRoleRefTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getSecurityRoleRefType_Id() {
		return (EAttribute)securityRoleRefTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getShortTitleType() {
		return shortTitleTypeEClass;
	}
	
	
	public EAttribute getShortTitleType_Value() {
		return (EAttribute)shortTitleTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getSupportedLocaleType() {
		return supportedLocaleTypeEClass;
	}
	
	
	public EAttribute getSupportedLocaleType_Value() {
		return (EAttribute)supportedLocaleTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getSupportsType() {
		return supportsTypeEClass;
	}
	
	
	/**
	 * SupportsType has mime type 0, portlet modes 1 and window states 2 as references, and the id
	 * at 3.
	 */
	public EReference getSupportsType_MimeType() {
		return (EReference)supportsTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getSupportsType_PortletMode() {
		return (EReference)supportsTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EReference getSupportsType_WindowState() {
		return (EReference)supportsTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getSupportsType_Id() {
		return (EAttribute)supportsTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EClass getTitleType() {
		return titleTypeEClass;
	}
	
	
	public EAttribute getTitleType_Value() {
		return (EAttribute)titleTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getUserAttributeType() {
		return userAttributeTypeEClass;
	}
	
	
	/**
	 * UserAttributeType has description 0 and name 1 as references and the id at 2.
	 */
	public EReference getUserAttributeType_Description() {
		return (EReference)userAttributeTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getUserAttributeType_Name() {
		return (EReference)userAttributeTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getUserAttributeType_Id() {
		return (EAttribute)userAttributeTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EClass getUserDataConstraintType() {
		return userDataConstraintTypeEClass;
	}
	
	
	/**
	 * UserDataConstraintType has only one reference, the description at slot 0. Slots 1 and 2 are
	 * attributes.
	 */
	public EReference getUserDataConstraintType_Description() {
		return (EReference)userDataConstraintTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * Slot 1 is typed by the TransportGuaranteeType enum.
	 */
	public EAttribute getUserDataConstraintType_TransportGuarantee() {
		return (EAttribute)userDataConstraintTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getUserDataConstraintType_Id() {
		return (EAttribute)userDataConstraintTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EClass getValueType() {
		return valueTypeEClass;
	}
	
	
	/**
	 * Text content of a value element.
	 */
	public EAttribute getValueType_Value() {
		return (EAttribute)valueTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EClass getWindowStateType() {
		return windowStateTypeEClass;
	}
	
	
	public EAttribute getWindowStateType_Value() {
		return (EAttribute)windowStateTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	/**
	 * The enum getters return the fields directly. The literals exist only after
	 * initializePackageContents.
	 */
	public EEnum getPortalManagedType() {
		return portalManagedTypeEEnum;
	}
	
	
	public EEnum getReadOnlyType() {
		return readOnlyTypeEEnum;
	}
	
	
	public EEnum getTransportGuaranteeType() {
		return transportGuaranteeTypeEEnum;
	}
	
	
	/**
	 * The data type getters return fields assigned in createPackageContents; their instance
	 * classes are set in the second pass.
	 */
	public EDataType getFilterNameType() {
		return filterNameTypeEDataType;
	}
	
	
	public EDataType getFullyQualifiedClassType() {
		return fullyQualifiedClassTypeEDataType;
	}
	
	
	/**
	 * The object wrapper data type whose instance class is the PortalManagedType enum class.
	 */
	public EDataType getPortalManagedTypeObject() {
		return portalManagedTypeObjectEDataType;
	}
	
	
	public EDataType getPortletClassType() {
		return portletClassTypeEDataType;
	}
	
	
	public EDataType getPreferencesValidatorType() {
		return preferencesValidatorTypeEDataType;
	}
	
	
	public EDataType getReadOnlyTypeObject() {
		return readOnlyTypeObjectEDataType;
	}
	
	
	public EDataType getRoleNameType() {
		return roleNameTypeEDataType;
	}
	
	
	/**
	 * Returns this package's own String data type, not the XMLType string that most attributes
	 * use.
	 */
	public EDataType getString() {
		return stringEDataType;
	}
	
	
	public EClass getEventDefinitionReferenceType() {
		return eventDefinitionReferenceTypeEClass;
	}
	
	
	/**
	 * EventDefinitionReferenceType has qname reference 0, then name attribute 1 and id attribute
	 * 2.
	 */
	public EReference getEventDefinitionReferenceType_Qname() {
		return (EReference)eventDefinitionReferenceTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EAttribute getEventDefinitionReferenceType_Name() {
		return (EAttribute)eventDefinitionReferenceTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getEventDefinitionReferenceType_Id() {
		return (EAttribute)eventDefinitionReferenceTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EClass getListenerType() {
		return listenerTypeEClass;
	}
	
	
	/**
	 * ListenerType has description 0 and display name 1 as references, then listener class 2 and
	 * id 3 as attributes.
	 */
	public EReference getListenerType_Description() {
		return (EReference)listenerTypeEClass.getEStructuralFeatures().get(0);
	}
	
	
	public EReference getListenerType_DisplayName() {
		return (EReference)listenerTypeEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getListenerType_ListenerClass() {
		return (EAttribute)listenerTypeEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getListenerType_Id() {
		return (EAttribute)listenerTypeEClass.getEStructuralFeatures().get(3);
	}
	
	
	public EDataType getTransportGuaranteeTypeObject() {
		return transportGuaranteeTypeObjectEDataType;
	}
	
	
	/**
	 * Returns the factory passed to the constructor, cast to this model's factory interface.
	 */
	public JSRPortlet20Factory getJSRPortlet20Factory() {
		return (JSRPortlet20Factory)getEFactoryInstance();
	}
	
	
	/**
	 * Per-instance guard that makes createPackageContents build its contents at most once.
	 */
	private boolean isCreated = false;
	
	
	/**
	 * Allocates every classifier and feature with ids only; names, types and bounds stay unset
	 * until initializePackageContents. Each create call appends to the package's classifier list
	 * or the owning class's feature list. So the list positions the getters read equal the order
	 * of these calls, and the ids passed here match those positions.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		// Set before building, so a repeated call returns at once instead of appending duplicate
		// classifiers and features.
		isCreated = true;
		
		// classifier and feature ids as assigned in the package interface
		cacheScopeTypeEClass = createEClass(0);
		// A single attribute at index 0 holds the element's text.
		createEAttribute(cacheScopeTypeEClass, 0);
		
		containerRuntimeOptionTypeEClass = createEClass(1);
		createEReference(containerRuntimeOptionTypeEClass, 0);
		createEReference(containerRuntimeOptionTypeEClass, 1);
		
		// The order of the calls below fixes the getters' indexes. For example,
		// getCustomPortletModeType_PortalManaged reads index 2, which is the createEAttribute call
		// in third position.
		customPortletModeTypeEClass = createEClass(2);
		createEReference(customPortletModeTypeEClass, 0);
		createEReference(customPortletModeTypeEClass, 1);
		createEAttribute(customPortletModeTypeEClass, 2);
		createEReference(customPortletModeTypeEClass, 3);
		createEAttribute(customPortletModeTypeEClass, 4);
		
		customWindowStateTypeEClass = createEClass(3);
		createEReference(customWindowStateTypeEClass, 0);
		createEReference(customWindowStateTypeEClass, 1);
		createEAttribute(customWindowStateTypeEClass, 2);
		
		// DescriptionType and DisplayNameType each get two attributes: value at 0 and lang at 1.
		descriptionTypeEClass = createEClass(4);
		createEAttribute(descriptionTypeEClass, 0);
		createEAttribute(descriptionTypeEClass, 1);
		
		displayNameTypeEClass = createEClass(5);
		createEAttribute(displayNameTypeEClass, 0);
		createEAttribute(displayNameTypeEClass, 1);
		
		// The classifier ids passed here need not follow the order of the calls;
		// EventDefinitionReferenceType is created at the end with id 7.
		eventDefinitionTypeEClass = createEClass(8);
		createEReference(eventDefinitionTypeEClass, 0);
		createEReference(eventDefinitionTypeEClass, 1);
		createEAttribute(eventDefinitionTypeEClass, 2);
		createEReference(eventDefinitionTypeEClass, 3);
		createEAttribute(eventDefinitionTypeEClass, 4);
		createEAttribute(eventDefinitionTypeEClass, 5);
		
		expirationCacheTypeEClass = createEClass(9);
		createEAttribute(expirationCacheTypeEClass, 0);
		
		filterMappingTypeEClass = createEClass(10);
		createEAttribute(filterMappingTypeEClass, 0);
		createEReference(filterMappingTypeEClass, 1);
		
		// The three consecutive attributes at 2 to 4 are the filter name, filter class and
		// lifecycle.
		filterTypeEClass = createEClass(11);
		createEReference(filterTypeEClass, 0);
		createEReference(filterTypeEClass, 1);
		createEAttribute(filterTypeEClass, 2);
		createEAttribute(filterTypeEClass, 3);
		createEAttribute(filterTypeEClass, 4);
		createEReference(filterTypeEClass, 5);
		
		initParamTypeEClass = createEClass(12);
		createEReference(initParamTypeEClass, 0);
		createEReference(initParamTypeEClass, 1);
		createEReference(initParamTypeEClass, 2);
		createEAttribute(initParamTypeEClass, 3);
		
		keywordsTypeEClass = createEClass(13);
		createEAttribute(keywordsTypeEClass, 0);
		
		// ListenerType takes id 14 between KeywordsType (13) and MimeTypeType (15).
		listenerTypeEClass = createEClass(14);
		createEReference(listenerTypeEClass, 0);
		createEReference(listenerTypeEClass, 1);
		createEAttribute(listenerTypeEClass, 2);
		createEAttribute(listenerTypeEClass, 3);
		
		mimeTypeTypeEClass = createEClass(15);
		createEAttribute(mimeTypeTypeEClass, 0);
		
		nameTypeEClass = createEClass(16);
		createEAttribute(nameTypeEClass, 0);
		
		// The application class gets fifteen features. Index 8 is an attribute amid references,
		// and 13 and 14 are trailing attributes.
		portletAppTypeEClass = createEClass(17);
		createEReference(portletAppTypeEClass, 0);
		createEReference(portletAppTypeEClass, 1);
		createEReference(portletAppTypeEClass, 2);
		createEReference(portletAppTypeEClass, 3);
		createEReference(portletAppTypeEClass, 4);
		createEReference(portletAppTypeEClass, 5);
		createEReference(portletAppTypeEClass, 6);
		createEReference(portletAppTypeEClass, 7);
		createEAttribute(portletAppTypeEClass, 8);
		createEReference(portletAppTypeEClass, 9);
		createEReference(portletAppTypeEClass, 10);
		createEReference(portletAppTypeEClass, 11);
		createEReference(portletAppTypeEClass, 12);
		createEAttribute(portletAppTypeEClass, 13);
		createEAttribute(portletAppTypeEClass, 14);
		
		portletCollectionTypeEClass = createEClass(18);
		createEReference(portletCollectionTypeEClass, 0);
		
		portletInfoTypeEClass = createEClass(19);
		createEReference(portletInfoTypeEClass, 0);
		createEReference(portletInfoTypeEClass, 1);
		createEReference(portletInfoTypeEClass, 2);
		createEAttribute(portletInfoTypeEClass, 3);
		
		portletModeTypeEClass = createEClass(20);
		createEAttribute(portletModeTypeEClass, 0);
		
		portletNameTypeEClass = createEClass(21);
		createEAttribute(portletNameTypeEClass, 0);
		
		portletPreferencesTypeEClass = createEClass(22);
		createEReference(portletPreferencesTypeEClass, 0);
		createEAttribute(portletPreferencesTypeEClass, 1);
		createEAttribute(portletPreferencesTypeEClass, 2);
		
		// The portlet class gets nineteen features: attributes at 3, 16 and 18, references
		// elsewhere.
		portletTypeEClass = createEClass(23);
		createEReference(portletTypeEClass, 0);
		createEReference(portletTypeEClass, 1);
		createEReference(portletTypeEClass, 2);
		createEAttribute(portletTypeEClass, 3);
		createEReference(portletTypeEClass, 4);
		createEReference(portletTypeEClass, 5);
		createEReference(portletTypeEClass, 6);
		createEReference(portletTypeEClass, 7);
		createEReference(portletTypeEClass, 8);
		createEReference(portletTypeEClass, 9);
		createEReference(portletTypeEClass, 10);
		createEReference(portletTypeEClass, 11);
		createEReference(portletTypeEClass, 12);
		createEReference(portletTypeEClass, 13);
		createEReference(portletTypeEClass, 14);
		createEReference(portletTypeEClass, 15);
		createEAttribute(portletTypeEClass, 16);
		createEReference(portletTypeEClass, 17);
		createEAttribute(portletTypeEClass, 18);
		
		preferenceTypeEClass = createEClass(24);
		createEReference(preferenceTypeEClass, 0);
		createEReference(preferenceTypeEClass, 1);
		createEAttribute(preferenceTypeEClass, 2);
		createEAttribute(preferenceTypeEClass, 3);
		
		// Reference and attribute calls alternate here, matching the alternating casts in the
		// PublicRenderParameterType getters.
		publicRenderParameterTypeEClass = createEClass(25);
		createEReference(publicRenderParameterTypeEClass, 0);
		createEAttribute(publicRenderParameterTypeEClass, 1);
		createEReference(publicRenderParameterTypeEClass, 2);
		createEAttribute(publicRenderParameterTypeEClass, 3);
		createEReference(publicRenderParameterTypeEClass, 4);
		createEAttribute(publicRenderParameterTypeEClass, 5);
		
		resourceBundleTypeEClass = createEClass(26);
		createEAttribute(resourceBundleTypeEClass, 0);
		
		roleLinkTypeEClass = createEClass(27);
		createEAttribute(roleLinkTypeEClass, 0);
		
		securityConstraintTypeEClass = createEClass(28);
		createEReference(securityConstraintTypeEClass, 0);
		createEReference(securityConstraintTypeEClass, 1);
		createEReference(securityConstraintTypeEClass, 2);
		createEAttribute(securityConstraintTypeEClass, 3);
		
		// The role name at index 1 is an attribute between two references.
		securityRoleRefTypeEClass = createEClass(29);
		createEReference(securityRoleRefTypeEClass, 0);
		createEAttribute(securityRoleRefTypeEClass, 1);
		createEReference(securityRoleRefTypeEClass, 2);
		createEAttribute(securityRoleRefTypeEClass, 3);
		
		shortTitleTypeEClass = createEClass(30);
		createEAttribute(shortTitleTypeEClass, 0);
		
		supportedLocaleTypeEClass = createEClass(31);
		createEAttribute(supportedLocaleTypeEClass, 0);
		
		supportsTypeEClass = createEClass(32);
		createEReference(supportsTypeEClass, 0);
		createEReference(supportsTypeEClass, 1);
		createEReference(supportsTypeEClass, 2);
		createEAttribute(supportsTypeEClass, 3);
		
		titleTypeEClass = createEClass(33);
		createEAttribute(titleTypeEClass, 0);
		
		userAttributeTypeEClass = createEClass(34);
		createEReference(userAttributeTypeEClass, 0);
		createEReference(userAttributeTypeEClass, 1);
		createEAttribute(userAttributeTypeEClass, 2);
		
		// Only index 0 is a reference; the transport guarantee and id follow as attributes.
		userDataConstraintTypeEClass = createEClass(35);
		createEReference(userDataConstraintTypeEClass, 0);
		createEAttribute(userDataConstraintTypeEClass, 1);
		createEAttribute(userDataConstraintTypeEClass, 2);
		
		valueTypeEClass = createEClass(36);
		createEAttribute(valueTypeEClass, 0);
		
		// WindowStateType takes id 37, the highest class id.
		windowStateTypeEClass = createEClass(37);
		createEAttribute(windowStateTypeEClass, 0);
		
		// Created last but given id 7. Ids are passed explicitly, so this placement does not
		// disturb the ids or feature indexes of any other class.
		eventDefinitionReferenceTypeEClass = createEClass(7);
		createEReference(eventDefinitionReferenceTypeEClass, 0);
		createEAttribute(eventDefinitionReferenceTypeEClass, 1);
		createEAttribute(eventDefinitionReferenceTypeEClass, 2);
		
		
		// Enums take ids 38 to 40, following the classes.
		portalManagedTypeEEnum = createEEnum(38);
		
		readOnlyTypeEEnum = createEEnum(39);
		
		transportGuaranteeTypeEEnum = createEEnum(40);
		
		
		// Data types take ids 41 to 49. Their instance classes and names are set in the second
		// pass.
		filterNameTypeEDataType = createEDataType(41);
		fullyQualifiedClassTypeEDataType = createEDataType(42);
		portalManagedTypeObjectEDataType = createEDataType(43);
		portletClassTypeEDataType = createEDataType(44);
		preferencesValidatorTypeEDataType = createEDataType(45);
		readOnlyTypeObjectEDataType = createEDataType(46);
		roleNameTypeEDataType = createEDataType(47);
		stringEDataType = createEDataType(48);
		transportGuaranteeTypeObjectEDataType = createEDataType(49);
	}
	
	/**
	 * Per-instance guard that makes initializePackageContents run its body at most once.
	 */
	private boolean isInitialized = false;
	
	
	/**
	 * Fills in every classifier created by createPackageContents. It reads features through the
	 * index-based getters, so it must run after that method.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		
		
		// The name, prefix and namespace URI identify this package when its models are read or
		// written as XML.
		setName("app20");
		setNsPrefix("app20");
		setNsURI("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd");
		
		// Looks up the referenced packages in the registry by key. The common package supplies the
		// QName class used by event definitions, event references and public render parameters.
		// Nothing here loads it, so it must already be registered when this runs.
		CommonPackage theCommonPackage = (CommonPackage)EPackage.Registry.INSTANCE.getEPackage("common.xmi");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		XMLNamespacePackage theXMLNamespacePackage = (XMLNamespacePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.w3.org/XML/1998/namespace");
		
		
		// Binds the class to its Java interface and name, and marks it as neither abstract nor an
		// interface.
		initEClass(cacheScopeTypeEClass, CacheScopeType.class, "CacheScopeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Arguments after the feature are: type (XMLType string), name "value", no default, bounds
		// 0..1, owning Java class, then flags. The flags are: not transient, not volatile,
		// changeable, not unsettable, not an id, not unique, not derived, ordered.
		initEAttribute(getCacheScopeType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, CacheScopeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(containerRuntimeOptionTypeEClass, ContainerRuntimeOptionType.class, "ContainerRuntimeOptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A reference with no opposite, bounds 1..1 (exactly one required), and composite, so the
		// option contains its NameType child and that child belongs to no other parent.
		initEReference(getContainerRuntimeOptionType_Name(), getNameType(), null, "name", null, 1, 1, ContainerRuntimeOptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, so 0..-1 allows any number of values, including
		// none.
		initEReference(getContainerRuntimeOptionType_Value(), getValueType(), null, "value", null, 0, -1, ContainerRuntimeOptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(customPortletModeTypeEClass, CustomPortletModeType.class, "CustomPortletModeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCustomPortletModeType_Description(), getDescriptionType(), null, "description", null, 0, -1, CustomPortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The portlet mode is required, 1..1.
		initEReference(getCustomPortletModeType_PortletMode(), getPortletModeType(), null, "portletMode", null, 1, 1, CustomPortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literal "true", and unsettable. Reading the feature yields TRUE when it was
		// never set, and isSet distinguishes an explicit TRUE from that default.
		initEAttribute(getCustomPortletModeType_PortalManaged(), getPortalManagedType(), "portalManaged", "true", 0, 1, CustomPortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Decoration names reuse DisplayNameType, 0..-1.
		initEReference(getCustomPortletModeType_DecorationName(), getDisplayNameType(), null, "decorationName", null, 0, -1, CustomPortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCustomPortletModeType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, CustomPortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(customWindowStateTypeEClass, CustomWindowStateType.class, "CustomWindowStateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCustomWindowStateType_Description(), getDescriptionType(), null, "description", null, 0, -1, CustomWindowStateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Exactly one window state is required.
		initEReference(getCustomWindowStateType_WindowState(), getWindowStateType(), null, "windowState", null, 1, 1, CustomWindowStateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCustomWindowStateType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, CustomWindowStateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(descriptionTypeEClass, DescriptionType.class, "DescriptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDescriptionType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The language is typed by the XML namespace package's lang type.
		initEAttribute(getDescriptionType_Lang(), theXMLNamespacePackage.getLangType(), "lang", null, 0, 1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(displayNameTypeEClass, DisplayNameType.class, "DisplayNameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// DisplayNameType types its value and lang with Ecore's EString, unlike DescriptionType's
		// XMLType string and lang types. Its lang is still annotated below as the XML namespace
		// lang attribute.
		initEAttribute(getDisplayNameType_Value(), ecorePackage.getEString(), "value", null, 0, 1, DisplayNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDisplayNameType_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, DisplayNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(eventDefinitionTypeEClass, EventDefinitionType.class, "EventDefinitionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEventDefinitionType_Description(), getDescriptionType(), null, "description", null, 0, -1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The qname is an optional (0..1), contained QName object from the common package.
		initEReference(getEventDefinitionType_Qname(), theCommonPackage.getQName(), null, "qname", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventDefinitionType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Aliases are a 0..-1 list of contained QName objects.
		initEReference(getEventDefinitionType_Alias(), theCommonPackage.getQName(), null, "alias", null, 0, -1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The value type is a class name held as a string through the fully-qualified-class data
		// type.
		initEAttribute(getEventDefinitionType_ValueType(), getFullyQualifiedClassType(), "valueType", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventDefinitionType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(expirationCacheTypeEClass, ExpirationCacheType.class, "ExpirationCacheType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An int that is unsettable, so an absent expiration cache is distinguishable from an
		// explicit 0: unset gives isSet false, while setting 0 gives isSet true with value 0.
		initEAttribute(getExpirationCacheType_Value(), theXMLTypePackage.getInt(), "value", null, 0, 1, ExpirationCacheType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(filterMappingTypeEClass, FilterMappingType.class, "FilterMappingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The filter name is required, 1..1, and typed by FilterNameType.
		initEAttribute(getFilterMappingType_FilterName(), getFilterNameType(), "filterName", null, 1, 1, FilterMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Bounds 1..-1: a mapping needs at least one portlet name.
		initEReference(getFilterMappingType_PortletName(), getPortletNameType(), null, "portletName", null, 1, -1, FilterMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(filterTypeEClass, FilterType.class, "FilterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFilterType_Description(), getDescriptionType(), null, "description", null, 0, -1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFilterType_DisplayName(), getDisplayNameType(), null, "displayName", null, 0, -1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFilterType_FilterName(), getFilterNameType(), "filterName", null, 1, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The filter class is required and typed by the fully-qualified-class data type.
		initEAttribute(getFilterType_FilterClass(), getFullyQualifiedClassType(), "filterClass", null, 1, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A multi-valued string attribute (1..-1). At least one value is expected, and because it
		// is not unique the list may hold duplicates.
		initEAttribute(getFilterType_Lifecycle(), theXMLTypePackage.getString(), "lifecycle", null, 1, -1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Init params are optional, 0..-1.
		initEReference(getFilterType_InitParam(), getInitParamType(), null, "initParam", null, 0, -1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(initParamTypeEClass, InitParamType.class, "InitParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitParamType_Description(), getDescriptionType(), null, "description", null, 0, -1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name and value are each required, 1..1, contained objects.
		initEReference(getInitParamType_Name(), getNameType(), null, "name", null, 1, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInitParamType_Value(), getValueType(), null, "value", null, 1, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInitParamType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(keywordsTypeEClass, KeywordsType.class, "KeywordsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeywordsType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, KeywordsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(listenerTypeEClass, ListenerType.class, "ListenerType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getListenerType_Description(), getDescriptionType(), null, "description", null, 0, -1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListenerType_DisplayName(), getDisplayNameType(), null, "displayName", null, 0, -1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The listener class is required. Unlike most attributes here, it and the id below pass
		// IS_UNIQUE.
		initEAttribute(getListenerType_ListenerClass(), getFullyQualifiedClassType(), "listenerClass", null, 1, 1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The id uses this package's own String data type rather than the XMLType string.
		initEAttribute(getListenerType_Id(), getString(), "id", null, 0, 1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(mimeTypeTypeEClass, MimeTypeType.class, "MimeTypeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMimeTypeType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MimeTypeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(nameTypeEClass, NameType.class, "NameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNameType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, NameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletAppTypeEClass, PortletAppType.class, "PortletAppType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every list in the application class is 0..-1, except that the resource bundle below is
		// single-valued.
		initEReference(getPortletAppType_Portlet(), getPortletType(), null, "portlet", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_CustomPortletMode(), getCustomPortletModeType(), null, "customPortletMode", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_CustomWindowState(), getCustomWindowStateType(), null, "customWindowState", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_UserAttribute(), getUserAttributeType(), null, "userAttribute", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_SecurityConstraint(), getSecurityConstraintType(), null, "securityConstraint", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The resource bundle holds at most one contained object (0..1).
		initEReference(getPortletAppType_ResourceBundle(), getResourceBundleType(), null, "resourceBundle", null, 0, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_Filter(), getFilterType(), null, "filter", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_FilterMapping(), getFilterMappingType(), null, "filterMapping", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default namespace is typed as an XMLType anyURI.
		initEAttribute(getPortletAppType_DefaultNamespace(), theXMLTypePackage.getAnyURI(), "defaultNamespace", null, 0, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_EventDefinition(), getEventDefinitionType(), null, "eventDefinition", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_PublicRenderParameter(), getPublicRenderParameterType(), null, "publicRenderParameter", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_Listener(), getListenerType(), null, "listener", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_ContainerRuntimeOption(), getContainerRuntimeOptionType(), null, "containerRuntimeOption", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The id is optional, 0..1.
		initEAttribute(getPortletAppType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The version is a required attribute, 1..1.
		initEAttribute(getPortletAppType_Version(), theXMLTypePackage.getString(), "version", null, 1, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletCollectionTypeEClass, PortletCollectionType.class, "PortletCollectionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Requires at least one portlet name, 1..-1.
		initEReference(getPortletCollectionType_PortletName(), getPortletNameType(), null, "portletName", null, 1, -1, PortletCollectionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletInfoTypeEClass, PortletInfoType.class, "PortletInfoType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Title, short title and keywords are each optional, 0..1.
		initEReference(getPortletInfoType_Title(), getTitleType(), null, "title", null, 0, 1, PortletInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletInfoType_ShortTitle(), getShortTitleType(), null, "shortTitle", null, 0, 1, PortletInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletInfoType_Keywords(), getKeywordsType(), null, "keywords", null, 0, 1, PortletInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortletInfoType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PortletInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletModeTypeEClass, PortletModeType.class, "PortletModeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPortletModeType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, PortletModeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletNameTypeEClass, PortletNameType.class, "PortletNameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPortletNameType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, PortletNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletPreferencesTypeEClass, PortletPreferencesType.class, "PortletPreferencesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Any number of preferences, including none.
		initEReference(getPortletPreferencesType_Preference(), getPreferenceType(), null, "preference", null, 0, -1, PortletPreferencesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The validator is an optional string typed by PreferencesValidatorType.
		initEAttribute(getPortletPreferencesType_PreferencesValidator(), getPreferencesValidatorType(), "preferencesValidator", null, 0, 1, PortletPreferencesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortletPreferencesType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PortletPreferencesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(portletTypeEClass, PortletType.class, "PortletType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPortletType_Description(), getDescriptionType(), null, "description", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Exactly one portlet name is required.
		initEReference(getPortletType_PortletName(), getPortletNameType(), null, "portletName", null, 1, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_DisplayName(), getDisplayNameType(), null, "displayName", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The portlet class is required, typed by Ecore's EString.
		initEAttribute(getPortletType_PortletClass(), ecorePackage.getEString(), "portletClass", null, 1, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_InitParam(), getInitParamType(), null, "initParam", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Expiration cache and cache scope are each optional, at most one.
		initEReference(getPortletType_ExpirationCache(), getExpirationCacheType(), null, "expirationCache", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_CacheScope(), getCacheScopeType(), null, "cacheScope", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A portlet requires at least one supports entry, 1..-1.
		initEReference(getPortletType_Supports(), getSupportsType(), null, "supports", null, 1, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_SupportedLocale(), getSupportedLocaleType(), null, "supportedLocale", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_ResourceBundle(), getResourceBundleType(), null, "resourceBundle", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// First optional PortletInfoType child.
		initEReference(getPortletType_PortletInfo(), getPortletInfoType(), null, "portletInfo", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Second, independent optional PortletInfoType child with its own feature name.
		initEReference(getPortletType_PortletInfo1(), getPortletInfoType(), null, "portletInfo1", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_PortletPreferences(), getPortletPreferencesType(), null, "portletPreferences", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_SecurityRoleRef(), getSecurityRoleRefType(), null, "securityRoleRef", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Processing and publishing events are separate 0..-1 lists of the same class.
		initEReference(getPortletType_SupportedProcessingEvent(), getEventDefinitionReferenceType(), null, "supportedProcessingEvent", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletType_SupportedPublishingEvent(), getEventDefinitionReferenceType(), null, "supportedPublishingEvent", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A 0..-1 list of strings, not unique, so the same identifier may repeat.
		initEAttribute(getPortletType_SupportedPublicRenderParameter(), theXMLTypePackage.getString(), "supportedPublicRenderParameter", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Runtime options can be given per portlet, as well as at application level.
		initEReference(getPortletType_ContainerRuntimeOption(), getContainerRuntimeOptionType(), null, "containerRuntimeOption", null, 0, -1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortletType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(preferenceTypeEClass, PreferenceType.class, "PreferenceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The name is required, but values are 0..-1, so a preference may have no value at all.
		initEReference(getPreferenceType_Name(), getNameType(), null, "name", null, 1, 1, PreferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPreferenceType_Value(), getValueType(), null, "value", null, 0, -1, PreferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literal "true" and unsettable, so a preference whose read-only flag was never
		// set still reads as TRUE.
		initEAttribute(getPreferenceType_ReadOnly(), getReadOnlyType(), "readOnly", "true", 0, 1, PreferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PreferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(publicRenderParameterTypeEClass, PublicRenderParameterType.class, "PublicRenderParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPublicRenderParameterType_Description(), getDescriptionType(), null, "description", null, 0, -1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The identifier is the required attribute of a public render parameter.
		initEAttribute(getPublicRenderParameterType_Identifier(), theXMLTypePackage.getString(), "identifier", null, 1, 1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The qname and name are both optional.
		initEReference(getPublicRenderParameterType_Qname(), theCommonPackage.getQName(), null, "qname", null, 0, 1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicRenderParameterType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPublicRenderParameterType_Alias(), theCommonPackage.getQName(), null, "alias", null, 0, -1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicRenderParameterType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, PublicRenderParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(resourceBundleTypeEClass, ResourceBundleType.class, "ResourceBundleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResourceBundleType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ResourceBundleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(roleLinkTypeEClass, RoleLinkType.class, "RoleLinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRoleLinkType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, RoleLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(securityConstraintTypeEClass, SecurityConstraintType.class, "SecurityConstraintType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSecurityConstraintType_DisplayName(), getDisplayNameType(), null, "displayName", null, 0, -1, SecurityConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The portlet collection and the user data constraint are both required, 1..1.
		initEReference(getSecurityConstraintType_PortletCollection(), getPortletCollectionType(), null, "portletCollection", null, 1, 1, SecurityConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSecurityConstraintType_UserDataConstraint(), getUserDataConstraintType(), null, "userDataConstraint", null, 1, 1, SecurityConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSecurityConstraintType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, SecurityConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(securityRoleRefTypeEClass, SecurityRoleRefType.class, "SecurityRoleRefType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSecurityRoleRefType_Description(), getDescriptionType(), null, "description", null, 0, -1, SecurityRoleRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The role name is required and typed by RoleNameType.
		initEAttribute(getSecurityRoleRefType_RoleName(), getRoleNameType(), "roleName", null, 1, 1, SecurityRoleRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The role link is optional, 0..1.
		initEReference(getSecurityRoleRefType_RoleLink(), getRoleLinkType(), null, "roleLink", null, 0, 1, SecurityRoleRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSecurityRoleRefType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, SecurityRoleRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(shortTitleTypeEClass, ShortTitleType.class, "ShortTitleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getShortTitleType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ShortTitleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(supportedLocaleTypeEClass, SupportedLocaleType.class, "SupportedLocaleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSupportedLocaleType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, SupportedLocaleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(supportsTypeEClass, SupportsType.class, "SupportsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Exactly one mime type is required; the mode and state lists may be empty.
		initEReference(getSupportsType_MimeType(), getMimeTypeType(), null, "mimeType", null, 1, 1, SupportsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSupportsType_PortletMode(), getPortletModeType(), null, "portletMode", null, 0, -1, SupportsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSupportsType_WindowState(), getWindowStateType(), null, "windowState", null, 0, -1, SupportsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSupportsType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, SupportsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(titleTypeEClass, TitleType.class, "TitleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTitleType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, TitleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(userAttributeTypeEClass, UserAttributeType.class, "UserAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUserAttributeType_Description(), getDescriptionType(), null, "description", null, 0, -1, UserAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name is required.
		initEReference(getUserAttributeType_Name(), getNameType(), null, "name", null, 1, 1, UserAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUserAttributeType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, UserAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(userDataConstraintTypeEClass, UserDataConstraintType.class, "UserDataConstraintType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUserDataConstraintType_Description(), getDescriptionType(), null, "description", null, 0, -1, UserDataConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required, unsettable, with default literal "NONE", so it reads as NONE until set.
		initEAttribute(getUserDataConstraintType_TransportGuarantee(), getTransportGuaranteeType(), "transportGuarantee", "NONE", 1, 1, UserDataConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUserDataConstraintType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, UserDataConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(valueTypeEClass, ValueType.class, "ValueType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getValueType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(windowStateTypeEClass, WindowStateType.class, "WindowStateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWindowStateType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, WindowStateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Enum literals come from the enum class's own constants and are added in order, TRUE
		// before FALSE.
		initEEnum(portalManagedTypeEEnum, PortalManagedType.class, "PortalManagedType");
		addEEnumLiteral(portalManagedTypeEEnum, PortalManagedType.TRUE_LITERAL);
		addEEnumLiteral(portalManagedTypeEEnum, PortalManagedType.FALSE_LITERAL);
		
		initEEnum(readOnlyTypeEEnum, ReadOnlyType.class, "ReadOnlyType");
		addEEnumLiteral(readOnlyTypeEEnum, ReadOnlyType.TRUE_LITERAL);
		addEEnumLiteral(readOnlyTypeEEnum, ReadOnlyType.FALSE_LITERAL);
		
		// Three literals are added, in the order NONE, INTEGRAL, CONFIDENTIAL.
		initEEnum(transportGuaranteeTypeEEnum, TransportGuaranteeType.class, "TransportGuaranteeType");
		addEEnumLiteral(transportGuaranteeTypeEEnum, TransportGuaranteeType.NONE_LITERAL);
		addEEnumLiteral(transportGuaranteeTypeEEnum, TransportGuaranteeType.INTEGRAL_LITERAL);
		addEEnumLiteral(transportGuaranteeTypeEEnum, TransportGuaranteeType.CONFIDENTIAL_LITERAL);
		
		// Initialized after the enums. Because every classifier already exists, the order of these
		// init calls does not affect ids.
		initEClass(eventDefinitionReferenceTypeEClass, EventDefinitionReferenceType.class, "EventDefinitionReferenceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEventDefinitionReferenceType_Qname(), theCommonPackage.getQName(), null, "qname", null, 0, 1, EventDefinitionReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name is typed as an XMLType NCName, not a plain string.
		initEAttribute(getEventDefinitionReferenceType_Name(), theXMLTypePackage.getNCName(), "name", null, 0, 1, EventDefinitionReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The id uses this package's String data type, the same as the listener id.
		initEAttribute(getEventDefinitionReferenceType_Id(), getString(), "id", null, 0, 1, EventDefinitionReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		// The string-backed data types use String as their instance class and are serializable, so
		// their values convert to and from text.
		initEDataType(filterNameTypeEDataType, String.class, "FilterNameType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(fullyQualifiedClassTypeEDataType, String.class, "FullyQualifiedClassType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// The enum wrapper data types use the enum class as their instance class and pass
		// IS_GENERATED_INSTANCE_CLASS, unlike the String-backed ones.
		initEDataType(portalManagedTypeObjectEDataType, PortalManagedType.class, "PortalManagedTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(portletClassTypeEDataType, String.class, "PortletClassType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(preferencesValidatorTypeEDataType, String.class, "PreferencesValidatorType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(readOnlyTypeObjectEDataType, ReadOnlyType.class, "ReadOnlyTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(roleNameTypeEDataType, String.class, "RoleNameType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Backs the listener and event reference ids; its white-space rule comes from the
		// annotation below.
		initEDataType(stringEDataType, String.class, "String", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(transportGuaranteeTypeObjectEDataType, TransportGuaranteeType.class, "TransportGuaranteeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		
		
		// Puts the package into a resource under its namespace URI, so the package and its
		// contents can be addressed by that URI.
		createResource("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd");
		
		
		// Runs last because it attaches annotations to features obtained through the getters,
		// which need the completed feature lists.
		createExtendedMetaDataAnnotations();
	}
	
	
	/**
	 * Attaches a single annotation to the package itself, keyed by the XML namespace URI, whose
	 * one detail pair maps lang to en.
	 */
	protected void createNamespaceAnnotations() {
		String source = "http://www.w3.org/XML/1998/namespace";		
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "lang", "en"
		   });
	}
	
	
	/**
	 * Records how each classifier and feature maps to XML under the ExtendedMetaData source key.
	 * Classes get an XML type name and content kind, features an element or attribute kind with
	 * XML name and namespace, and data types a base type. EMF's XML support reads these entries to
	 * read and write element names such as portlet-name.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
		// Kind "simple" means the XML type has only text content.
		addAnnotation
		  (cacheScopeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "cache-scopeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The special name ":0" marks the feature that carries a simple-content element's text.
		addAnnotation
		  (getCacheScopeType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Kind "elementOnly" means the XML type's content is child elements only, with no mixed
		// text.
		addAnnotation
		  (containerRuntimeOptionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "container-runtime-optionType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The namespace "##targetNamespace" places the child element in this package's own
		// namespace.
		addAnnotation
		  (getContainerRuntimeOptionType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getContainerRuntimeOptionType_Value(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "value", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (customPortletModeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "custom-portlet-modeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCustomPortletModeType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The Java name portletMode maps to the hyphenated XML element name portlet-mode.
		addAnnotation
		  (getCustomPortletModeType_PortletMode(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-mode", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Although portalManaged is an EAttribute, it is written as a child element, not an XML
		// attribute.
		addAnnotation
		  (getCustomPortletModeType_PortalManaged(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portal-managed", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCustomPortletModeType_DecorationName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "decoration-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The id maps to a plain XML attribute; no namespace entry is given.
		addAnnotation
		  (getCustomPortletModeType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (customWindowStateTypeEClass, 
		   source, 
		   new String[] {
			 "name", "custom-window-stateType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCustomWindowStateType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCustomWindowStateType_WindowState(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "window-state", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCustomWindowStateType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (descriptionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "descriptionType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getDescriptionType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The lang attribute is placed in the XML namespace, not the target namespace.
		addAnnotation
		  (getDescriptionType_Lang(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "lang", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "http://www.w3.org/XML/1998/namespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (displayNameTypeEClass, 
		   source, 
		   new String[] {
			 "name", "display-nameType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getDisplayNameType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// DisplayNameType's lang gets the same XML namespace mapping, even though its type is
		// Ecore's EString.
		addAnnotation
		  (getDisplayNameType_Lang(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "lang", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "http://www.w3.org/XML/1998/namespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Annotation order follows the XML type names, not classifier ids; order has no effect on
		// the mapping.
		addAnnotation
		  (eventDefinitionReferenceTypeEClass, 
		   source, 
		   new String[] {
			 "name", "event-definition-referenceType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionReferenceType_Qname(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "qname", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The NCName-typed name is written as a child element.
		addAnnotation
		  (getEventDefinitionReferenceType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionReferenceType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (eventDefinitionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "event-definitionType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionType_Qname(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "qname", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionType_Alias(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "alias", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The value type is written as the value-type element.
		addAnnotation
		  (getEventDefinitionType_ValueType(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "value-type", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getEventDefinitionType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (expirationCacheTypeEClass, 
		   source, 
		   new String[] {
			 "name", "expiration-cacheType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The simple content of expiration-cacheType holds the int value.
		addAnnotation
		  (getExpirationCacheType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (filterMappingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "filter-mappingType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The filter name is written as a filter-name element, though it is an attribute in the
		// model.
		addAnnotation
		  (getFilterMappingType_FilterName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "filter-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterMappingType_PortletName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Data type entries give an XML simple-type name and a base type instead of a content
		// kind.
		addAnnotation
		  (filterNameTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "filter-nameType", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "string" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (filterTypeEClass, 
		   source, 
		   new String[] {
			 "name", "filterType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterType_DisplayName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "display-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterType_FilterName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "filter-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterType_FilterClass(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "filter-class", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Each lifecycle string becomes its own repeated lifecycle element.
		addAnnotation
		  (getFilterType_Lifecycle(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "lifecycle", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getFilterType_InitParam(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "init-param", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Declares fully-qualified-classType, which other data types below name as their base
		// type.
		addAnnotation
		  (fullyQualifiedClassTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "fully-qualified-classType", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "string" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (initParamTypeEClass, 
		   source, 
		   new String[] {
			 "name", "init-paramType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInitParamType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInitParamType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInitParamType_Value(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "value", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInitParamType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (keywordsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "keywordsType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getKeywordsType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (listenerTypeEClass, 
		   source, 
		   new String[] {
			 "name", "listenerType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getListenerType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getListenerType_DisplayName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "display-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getListenerType_ListenerClass(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "listener-class", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getListenerType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (mimeTypeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "mime-typeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getMimeTypeType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (nameTypeEClass, 
		   source, 
		   new String[] {
			 "name", "nameType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getNameType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// An enum entry carries only its XML type name.
		addAnnotation
		  (portalManagedTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "portal-managedType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The ":Object" suffix names the wrapper type whose base type is the enum's XML type.
		addAnnotation
		  (portalManagedTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "portal-managedType:Object", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "portal-managedType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletAppTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-appType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_Portlet(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_CustomPortletMode(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "custom-portlet-mode", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_CustomWindowState(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "custom-window-state", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_UserAttribute(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "user-attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_SecurityConstraint(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "security-constraint", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_ResourceBundle(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "resource-bundle", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_Filter(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "filter", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_FilterMapping(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "filter-mapping", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The default namespace is written as an element, not an attribute.
		addAnnotation
		  (getPortletAppType_DefaultNamespace(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "default-namespace", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_EventDefinition(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "event-definition", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_PublicRenderParameter(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "public-render-parameter", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_Listener(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "listener", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_ContainerRuntimeOption(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "container-runtime-option", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletAppType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The version is written as an XML attribute, like id.
		addAnnotation
		  (getPortletAppType_Version(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "version" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// portlet-classType names fully-qualified-classType as its base type, linking two of this
		// package's data types.
		addAnnotation
		  (portletClassTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "portlet-classType", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "fully-qualified-classType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletCollectionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-collectionType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletCollectionType_PortletName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletInfoTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-infoType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletInfoType_Title(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "title", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletInfoType_ShortTitle(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "short-title", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletInfoType_Keywords(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "keywords", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletInfoType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletModeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-modeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletModeType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletNameTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-nameType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletNameType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletPreferencesTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-preferencesType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletPreferencesType_Preference(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "preference", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletPreferencesType_PreferencesValidator(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "preferences-validator", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletPreferencesType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (portletTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portletType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_PortletName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_DisplayName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "display-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_PortletClass(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-class", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_InitParam(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "init-param", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_ExpirationCache(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "expiration-cache", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_CacheScope(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "cache-scope", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_Supports(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "supports", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_SupportedLocale(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "supported-locale", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_ResourceBundle(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "resource-bundle", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Maps the first portlet info feature to the portlet-info element.
		addAnnotation
		  (getPortletType_PortletInfo(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-info", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The second portlet info feature maps to the same portlet-info element name as the first.
		addAnnotation
		  (getPortletType_PortletInfo1(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-info", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_PortletPreferences(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-preferences", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_SecurityRoleRef(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "security-role-ref", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_SupportedProcessingEvent(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "supported-processing-event", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_SupportedPublishingEvent(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "supported-publishing-event", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Each identifier string in the list is written as its own element.
		addAnnotation
		  (getPortletType_SupportedPublicRenderParameter(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "supported-public-render-parameter", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_ContainerRuntimeOption(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "container-runtime-option", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPortletType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// preferences-validatorType also names fully-qualified-classType as its base type.
		addAnnotation
		  (preferencesValidatorTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "preferences-validatorType", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "fully-qualified-classType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (preferenceTypeEClass, 
		   source, 
		   new String[] {
			 "name", "preferenceType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPreferenceType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPreferenceType_Value(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "value", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The read-only enum value is written as a child element.
		addAnnotation
		  (getPreferenceType_ReadOnly(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "read-only", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPreferenceType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (publicRenderParameterTypeEClass, 
		   source, 
		   new String[] {
			 "name", "public-render-parameterType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Identifier(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "identifier", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Qname(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "qname", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Alias(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "alias", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPublicRenderParameterType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (readOnlyTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "read-onlyType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (readOnlyTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "read-onlyType:Object", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "read-onlyType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (resourceBundleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "resource-bundleType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getResourceBundleType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (roleLinkTypeEClass, 
		   source, 
		   new String[] {
			 "name", "role-linkType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getRoleLinkType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The role name's base type is XMLType's NMTOKEN.
		addAnnotation
		  (roleNameTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "role-nameType", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#NMTOKEN" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (securityConstraintTypeEClass, 
		   source, 
		   new String[] {
			 "name", "security-constraintType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityConstraintType_DisplayName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "display-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityConstraintType_PortletCollection(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-collection", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityConstraintType_UserDataConstraint(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "user-data-constraint", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityConstraintType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (securityRoleRefTypeEClass, 
		   source, 
		   new String[] {
			 "name", "security-role-refType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityRoleRefType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityRoleRefType_RoleName(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "role-name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityRoleRefType_RoleLink(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "role-link", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSecurityRoleRefType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (shortTitleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "short-titleType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getShortTitleType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// White space "collapse" trims leading and trailing blanks and reduces inner runs to one
		// space: for example, "  a   b " becomes "a b".
		addAnnotation
		  (stringEDataType, 
		   source, 
		   new String[] {
			 "name", "string", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", //$NON-NLS-1$ //$NON-NLS-2$
			 "whiteSpace", "collapse" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (supportedLocaleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "supported-localeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSupportedLocaleType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (supportsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "supportsType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSupportsType_MimeType(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "mime-type", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSupportsType_PortletMode(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "portlet-mode", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSupportsType_WindowState(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "window-state", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getSupportsType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (titleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "titleType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getTitleType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// An enum entry, named with only its XML type name.
		addAnnotation
		  (transportGuaranteeTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "transport-guaranteeType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The object wrapper whose base type is transport-guaranteeType.
		addAnnotation
		  (transportGuaranteeTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "transport-guaranteeType:Object", //$NON-NLS-1$ //$NON-NLS-2$
			 "baseType", "transport-guaranteeType" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (userAttributeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "user-attributeType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getUserAttributeType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getUserAttributeType_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getUserAttributeType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (userDataConstraintTypeEClass, 
		   source, 
		   new String[] {
			 "name", "user-data-constraintType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getUserDataConstraintType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The enum-typed transport guarantee is written as a transport-guarantee child element.
		addAnnotation
		  (getUserDataConstraintType_TransportGuarantee(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "transport-guarantee", //$NON-NLS-1$ //$NON-NLS-2$
			 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getUserDataConstraintType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (valueTypeEClass, 
		   source, 
		   new String[] {
			 "name", "valueType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getValueType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (windowStateTypeEClass, 
		   source, 
		   new String[] {
			 "name", "window-stateType", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The last mapping: the text content of window-stateType.
		addAnnotation
		  (getWindowStateType_Value(), 
		   source, 
		   new String[] {
			 "name", ":0", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "simple" //$NON-NLS-1$ //$NON-NLS-2$
		   });
	}

} //JSRPortlet20PackageImpl
