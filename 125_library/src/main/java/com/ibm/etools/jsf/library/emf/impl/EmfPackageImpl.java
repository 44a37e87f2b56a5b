package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AllowedFacetsType;
import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.DocumentRoot;
import com.ibm.etools.jsf.library.emf.DropAttributeType;
import com.ibm.etools.jsf.library.emf.DropIntentType;
import com.ibm.etools.jsf.library.emf.FacesConfigType;
import com.ibm.etools.jsf.library.emf.FacesLibraryFactory;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterPatternType;
import com.ibm.etools.jsf.library.emf.FilterServletMappingType;
import com.ibm.etools.jsf.library.emf.FilterType;
import com.ibm.etools.jsf.library.emf.FilterUrlMappingType;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.MappingType;
import com.ibm.etools.jsf.library.emf.MappingsType;
import com.ibm.etools.jsf.library.emf.PaletteVisibilityType;
import com.ibm.etools.jsf.library.emf.ParamType;
import com.ibm.etools.jsf.library.emf.PathType;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;
import com.ibm.etools.jsf.library.emf.RequiredLibType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;
import com.ibm.etools.jsf.library.emf.SeparatorType;
import com.ibm.etools.jsf.library.emf.ServletMapping;
import com.ibm.etools.jsf.library.emf.ServletType;
import com.ibm.etools.jsf.library.emf.TagAttributesType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.TagTypeType;
import com.ibm.etools.jsf.library.emf.TaglibDependencyType;
import com.ibm.etools.jsf.library.emf.VisualizationType;
import com.ibm.etools.jsf.library.emf.WebXmlEditType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class EmfPackageImpl extends EPackageImpl implements FacesLibraryPackage {
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.jsf.library.emf.FacesLibraryPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private EmfPackageImpl() {
		super("http://www.ibm.com/facesLibrary", FacesLibraryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. Simple dependencies are
	 * satisfied by calling this method on all dependent packages before doing
	 * anything else. This method drives initialization for interdependent
	 * packages directly, in parallel with this package, itself. <p>Of this
	 * package and its interdependencies, all packages which have not yet been
	 * registered by their URI values are first created and registered. The
	 * packages are then initialized in two steps: meta-model objects for all of
	 * the packages are created before any are initialized, since one package's
	 * meta-model objects may refer to those of another. <p>Invocation of this
	 * method will not affect any packages that have already been initialized.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static FacesLibraryPackage init() {
		if (isInited)
			return (FacesLibraryPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/facesLibrary");

		// Obtain or create and register package
		EmfPackageImpl theEmfPackage = (EmfPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/facesLibrary") instanceof EmfPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/facesLibrary")
				: new EmfPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theEmfPackage.createPackageContents();

		// Initialize created meta-data
		theEmfPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEmfPackage.freeze();

		return theEmfPackage;
	}

	private EClass allowedFacetsTypeEClass = null;

	private EClass attributeDefinitionTypeEClass = null;

	private EClass childTagsTemplateTypeEClass = null;

	private EClass dataBindingTypeEClass = null;

	private EClass dataTemplatesTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass dropAttributeTypeEClass = null;

	private EClass facesConfigTypeEClass = null;

	private EClass filterPatternTypeEClass = null;

	private EClass filterServletMappingTypeEClass = null;

	private EClass filterTypeEClass = null;

	private EClass filterUrlMappingTypeEClass = null;

	private EClass iterativeTemplateTypeEClass = null;

	private EClass libraryConfigTypeEClass = null;

	private EClass libraryDefinitionTypeEClass = null;

	private EClass mappingsTypeEClass = null;

	private EClass mappingTypeEClass = null;

	private EClass paramTypeEClass = null;

	private EClass pathTypeEClass = null;

	private EClass propertyTemplateTypeEClass = null;

	private EClass requiredLibsTypeEClass = null;

	private EClass requiredLibTypeEClass = null;

	private EClass separatorTypeEClass = null;

	private EClass servletMappingEClass = null;

	private EClass servletTypeEClass = null;

	private EClass tagAttributesTypeEClass = null;

	private EClass tagDropInfoTypeEClass = null;

	private EClass taglibDependencyTypeEClass = null;

	private EClass tagLibraryTypeEClass = null;

	private EClass tagTypeEClass = null;

	private EClass visualizationTypeEClass = null;

	private EClass webXmlEditTypeEClass = null;

	private EEnum dropIntentTypeEEnum = null;

	private EEnum paletteVisibilityTypeEEnum = null;

	private EEnum tagTypeTypeEEnum = null;

	private EDataType dropIntentTypeObjectEDataType = null;

	private EDataType paletteVisibilityTypeObjectEDataType = null;

	private EDataType tagTypeTypeObjectEDataType = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.AllowedFacetsType <em>Allowed Facets Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Allowed Facets Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AllowedFacetsType
	 * @generated
	 */
	public EClass getAllowedFacetsType() {
		return allowedFacetsTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.AllowedFacetsType <em>facet Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>facet Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AllowedFacetsType#getFacetName()
	 * @see #getAllowedFacetsType()
	 * @generated
	 */
	public EAttribute getAllowedFacetsType_FacetName() {
		return (EAttribute) allowedFacetsTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.AttributeDefinitionType <em>Attribute Definition Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Attribute Definition Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AttributeDefinitionType
	 * @generated
	 */
	public EClass getAttributeDefinitionType() {
		return attributeDefinitionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.AttributeDefinitionType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AttributeDefinitionType#getDescription()
	 * @see #getAttributeDefinitionType()
	 * @generated
	 */
	public EAttribute getAttributeDefinitionType_Description() {
		return (EAttribute) attributeDefinitionTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.AttributeDefinitionType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AttributeDefinitionType#getName()
	 * @see #getAttributeDefinitionType()
	 * @generated
	 */
	public EAttribute getAttributeDefinitionType_Name() {
		return (EAttribute) attributeDefinitionTypeEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.AttributeDefinitionType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.AttributeDefinitionType#getType()
	 * @see #getAttributeDefinitionType()
	 * @generated
	 */
	public EAttribute getAttributeDefinitionType_Type() {
		return (EAttribute) attributeDefinitionTypeEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.ChildTagsTemplateType <em>Child Tags Template Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Child Tags Template Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ChildTagsTemplateType
	 * @generated
	 */
	public EClass getChildTagsTemplateType() {
		return childTagsTemplateTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ChildTagsTemplateType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ChildTagsTemplateType#getDescription()
	 * @see #getChildTagsTemplateType()
	 * @generated
	 */
	public EAttribute getChildTagsTemplateType_Description() {
		return (EAttribute) childTagsTemplateTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ChildTagsTemplateType <em>Pattern</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Pattern</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ChildTagsTemplateType#getPattern()
	 * @see #getChildTagsTemplateType()
	 * @generated
	 */
	public EAttribute getChildTagsTemplateType_Pattern() {
		return (EAttribute) childTagsTemplateTypeEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.ChildTagsTemplateType <em>Required Libs</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Required Libs</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ChildTagsTemplateType#getRequiredLibs()
	 * @see #getChildTagsTemplateType()
	 * @generated
	 */
	public EReference getChildTagsTemplateType_RequiredLibs() {
		return (EReference) childTagsTemplateTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ChildTagsTemplateType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ChildTagsTemplateType#getName()
	 * @see #getChildTagsTemplateType()
	 * @generated
	 */
	public EAttribute getChildTagsTemplateType_Name() {
		return (EAttribute) childTagsTemplateTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.DataBindingType <em>Data Binding Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Data Binding Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataBindingType
	 * @generated
	 */
	public EClass getDataBindingType() {
		return dataBindingTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DataBindingType <em>Drop Intent</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Drop Intent</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataBindingType#getDropIntent()
	 * @see #getDataBindingType()
	 * @generated
	 */
	public EAttribute getDataBindingType_DropIntent() {
		return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DataBindingType <em>Main Binding Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Main Binding Attribute</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataBindingType#getMainBindingAttribute()
	 * @see #getDataBindingType()
	 * @generated
	 */
	public EAttribute getDataBindingType_MainBindingAttribute() {
		return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DataBindingType <em>Multi Valued Binding</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Multi Valued Binding</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataBindingType#getMultiValuedBinding()
	 * @see #getDataBindingType()
	 * @generated
	 */
	public EAttribute getDataBindingType_MultiValuedBinding() {
		return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DataBindingType <em>Repeating Value Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Repeating Value Attribute</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataBindingType#getRepeatingValueAttribute()
	 * @see #getDataBindingType()
	 * @generated
	 */
	public EAttribute getDataBindingType_RepeatingValueAttribute() {
		return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.DataTemplatesType <em>Data Templates Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Data Templates Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataTemplatesType
	 * @generated
	 */
	public EClass getDataTemplatesType() {
		return dataTemplatesTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.DataTemplatesType <em>Group</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Group</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataTemplatesType#getGroup()
	 * @see #getDataTemplatesType()
	 * @generated
	 */
	public EAttribute getDataTemplatesType_Group() {
		return (EAttribute) dataTemplatesTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.DataTemplatesType <em>Property Template</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Property Template</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataTemplatesType#getPropertyTemplate()
	 * @see #getDataTemplatesType()
	 * @generated
	 */
	public EReference getDataTemplatesType_PropertyTemplate() {
		return (EReference) dataTemplatesTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.DataTemplatesType <em>Iterative Template</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Iterative Template</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DataTemplatesType#getIterativeTemplate()
	 * @see #getDataTemplatesType()
	 * @generated
	 */
	public EReference getDataTemplatesType_IterativeTemplate() {
		return (EReference) dataTemplatesTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DocumentRoot
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.DocumentRoot <em>Mixed</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.jsf.library.emf.DocumentRoot <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.jsf.library.emf.DocumentRoot <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.DocumentRoot <em>Library Definition</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Library Definition</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DocumentRoot#getLibraryDefinition()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_LibraryDefinition() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.DropAttributeType <em>Drop Attribute Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Drop Attribute Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DropAttributeType
	 * @generated
	 */
	public EClass getDropAttributeType() {
		return dropAttributeTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DropAttributeType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DropAttributeType#getName()
	 * @see #getDropAttributeType()
	 * @generated
	 */
	public EAttribute getDropAttributeType_Name() {
		return (EAttribute) dropAttributeTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.DropAttributeType <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DropAttributeType#getValue()
	 * @see #getDropAttributeType()
	 * @generated
	 */
	public EAttribute getDropAttributeType_Value() {
		return (EAttribute) dropAttributeTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.FacesConfigType <em>Faces Config Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Faces Config Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FacesConfigType
	 * @generated
	 */
	public EClass getFacesConfigType() {
		return facesConfigTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FacesConfigType <em>Source Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Source Path</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FacesConfigType#getSourcePath()
	 * @see #getFacesConfigType()
	 * @generated
	 */
	public EAttribute getFacesConfigType_SourcePath() {
		return (EAttribute) facesConfigTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.FilterPatternType <em>Filter Pattern Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Filter Pattern Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterPatternType
	 * @generated
	 */
	public EClass getFilterPatternType() {
		return filterPatternTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FilterPatternType <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterPatternType#getValue()
	 * @see #getFilterPatternType()
	 * @generated
	 */
	public EAttribute getFilterPatternType_Value() {
		return (EAttribute) filterPatternTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FilterPatternType <em>Dispatchers</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Dispatchers</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterPatternType#getDispatchers()
	 * @see #getFilterPatternType()
	 * @generated
	 */
	public EAttribute getFilterPatternType_Dispatchers() {
		return (EAttribute) filterPatternTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.FilterServletMappingType <em>Filter Servlet Mapping Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Filter Servlet Mapping Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterServletMappingType
	 * @generated
	 */
	public EClass getFilterServletMappingType() {
		return filterServletMappingTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.FilterServletMappingType <em>Servlet Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Servlet Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterServletMappingType#getServletName()
	 * @see #getFilterServletMappingType()
	 * @generated
	 */
	public EReference getFilterServletMappingType_ServletName() {
		return (EReference) filterServletMappingTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Filter Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Filter Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType
	 * @generated
	 */
	public EClass getFilterType() {
		return filterTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getDescription()
	 * @see #getFilterType()
	 * @generated
	 */
	public EAttribute getFilterType_Description() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Url Mappings</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Url Mappings</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getUrlMappings()
	 * @see #getFilterType()
	 * @generated
	 */
	public EReference getFilterType_UrlMappings() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Servlet Mappings</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Servlet Mappings</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getServletMappings()
	 * @see #getFilterType()
	 * @generated
	 */
	public EReference getFilterType_ServletMappings() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Init Param</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Init Param</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getInitParam()
	 * @see #getFilterType()
	 * @generated
	 */
	public EReference getFilterType_InitParam() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Class</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Class</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getClass_()
	 * @see #getFilterType()
	 * @generated
	 */
	public EAttribute getFilterType_Class() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.FilterType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterType#getName()
	 * @see #getFilterType()
	 * @generated
	 */
	public EAttribute getFilterType_Name() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.FilterUrlMappingType <em>Filter Url Mapping Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Filter Url Mapping Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterUrlMappingType
	 * @generated
	 */
	public EClass getFilterUrlMappingType() {
		return filterUrlMappingTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.FilterUrlMappingType <em>Pattern</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Pattern</em>'.
	 * @see com.ibm.etools.jsf.library.emf.FilterUrlMappingType#getPattern()
	 * @see #getFilterUrlMappingType()
	 * @generated
	 */
	public EReference getFilterUrlMappingType_Pattern() {
		return (EReference) filterUrlMappingTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Iterative Template Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Iterative Template Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType
	 * @generated
	 */
	public EClass getIterativeTemplateType() {
		return iterativeTemplateTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getDescription()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Description() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Wrapper Pattern</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Wrapper Pattern</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getWrapperPattern()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_WrapperPattern() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Iterative Pattern</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Iterative Pattern</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getIterativePattern()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_IterativePattern() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Wrapper Required Libs</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Wrapper Required Libs</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getWrapperRequiredLibs()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EReference getIterativeTemplateType_WrapperRequiredLibs() {
		return (EReference) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Iterative Required Libs</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Iterative Required Libs</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getIterativeRequiredLibs()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EReference getIterativeTemplateType_IterativeRequiredLibs() {
		return (EReference) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Data Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getDataType()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_DataType() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Default</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Default</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#isDefault()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Default() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Enabled</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Enabled</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#isEnabled()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Enabled() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Id</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getId()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Id() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Input</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Input</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#isInput()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Input() {
		return (EAttribute) iterativeTemplateTypeEClass
				.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.IterativeTemplateType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.IterativeTemplateType#getName()
	 * @see #getIterativeTemplateType()
	 * @generated
	 */
	public EAttribute getIterativeTemplateType_Name() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures()
				.get(10);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.LibraryConfigType <em>Library Config Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Library Config Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryConfigType
	 * @generated
	 */
	public EClass getLibraryConfigType() {
		return libraryConfigTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryConfigType <em>File Mappings</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>File Mappings</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryConfigType#getFileMappings()
	 * @see #getLibraryConfigType()
	 * @generated
	 */
	public EReference getLibraryConfigType_FileMappings() {
		return (EReference) libraryConfigTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryConfigType <em>Taglib Dependencies</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Taglib Dependencies</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryConfigType#getTaglibDependencies()
	 * @see #getLibraryConfigType()
	 * @generated
	 */
	public EReference getLibraryConfigType_TaglibDependencies() {
		return (EReference) libraryConfigTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryConfigType <em>Web Xml Edit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Web Xml Edit</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryConfigType#getWebXmlEdit()
	 * @see #getLibraryConfigType()
	 * @generated
	 */
	public EReference getLibraryConfigType_WebXmlEdit() {
		return (EReference) libraryConfigTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryConfigType <em>Faces Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Faces Config</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryConfigType#getFacesConfig()
	 * @see #getLibraryConfigType()
	 * @generated
	 */
	public EReference getLibraryConfigType_FacesConfig() {
		return (EReference) libraryConfigTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Library Definition Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Library Definition Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType
	 * @generated
	 */
	public EClass getLibraryDefinitionType() {
		return libraryDefinitionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getDescription()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_Description() {
		return (EAttribute) libraryDefinitionTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Library Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Library Config</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getLibraryConfig()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EReference getLibraryDefinitionType_LibraryConfig() {
		return (EReference) libraryDefinitionTypeEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Tag Library</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Tag Library</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getTagLibrary()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EReference getLibraryDefinitionType_TagLibrary() {
		return (EReference) libraryDefinitionTypeEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Data Templates</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Data Templates</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getDataTemplates()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EReference getLibraryDefinitionType_DataTemplates() {
		return (EReference) libraryDefinitionTypeEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Label</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getLabel()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_Label() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Min Jsf Level</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Min Jsf Level</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getMinJsfLevel()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_MinJsfLevel() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Prefix</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Prefix</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getPrefix()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_Prefix() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Taglib Uri</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Taglib Uri</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getTaglibUri()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_TaglibUri() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Tld File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Tld File</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getTldFile()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_TldFile() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.LibraryDefinitionType <em>Version</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.ibm.etools.jsf.library.emf.LibraryDefinitionType#getVersion()
	 * @see #getLibraryDefinitionType()
	 * @generated
	 */
	public EAttribute getLibraryDefinitionType_Version() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures()
				.get(9);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.MappingsType <em>Mappings Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Mappings Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.MappingsType
	 * @generated
	 */
	public EClass getMappingsType() {
		return mappingsTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.MappingsType <em>Mapping</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Mapping</em>'.
	 * @see com.ibm.etools.jsf.library.emf.MappingsType#getMapping()
	 * @see #getMappingsType()
	 * @generated
	 */
	public EReference getMappingsType_Mapping() {
		return (EReference) mappingsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.MappingType <em>Mapping Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Mapping Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.MappingType
	 * @generated
	 */
	public EClass getMappingType() {
		return mappingTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.MappingType <em>Source Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Source Path</em>'.
	 * @see com.ibm.etools.jsf.library.emf.MappingType#getSourcePath()
	 * @see #getMappingType()
	 * @generated
	 */
	public EAttribute getMappingType_SourcePath() {
		return (EAttribute) mappingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.MappingType <em>Target Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Target Path</em>'.
	 * @see com.ibm.etools.jsf.library.emf.MappingType#getTargetPath()
	 * @see #getMappingType()
	 * @generated
	 */
	public EAttribute getMappingType_TargetPath() {
		return (EAttribute) mappingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.ParamType <em>Param Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Param Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ParamType
	 * @generated
	 */
	public EClass getParamType() {
		return paramTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ParamType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ParamType#getDescription()
	 * @see #getParamType()
	 * @generated
	 */
	public EAttribute getParamType_Description() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ParamType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ParamType#getName()
	 * @see #getParamType()
	 * @generated
	 */
	public EAttribute getParamType_Name() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ParamType <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ParamType#getValue()
	 * @see #getParamType()
	 * @generated
	 */
	public EAttribute getParamType_Value() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.PathType <em>Path Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Path Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PathType
	 * @generated
	 */
	public EClass getPathType() {
		return pathTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.PathType <em>Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Path</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PathType#getPath()
	 * @see #getPathType()
	 * @generated
	 */
	public EAttribute getPathType_Path() {
		return (EAttribute) pathTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Property Template Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Property Template Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType
	 * @generated
	 */
	public EClass getPropertyTemplateType() {
		return propertyTemplateTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getDescription()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Description() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Pattern</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Pattern</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getPattern()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Pattern() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Required Libs</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Required Libs</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getRequiredLibs()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EReference getPropertyTemplateType_RequiredLibs() {
		return (EReference) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Data Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getDataType()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_DataType() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Default</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Default</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#isDefault()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Default() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Enabled</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Enabled</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#isEnabled()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Enabled() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Id</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getId()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Id() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Input</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Input</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#isInput()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Input() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.PropertyTemplateType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PropertyTemplateType#getName()
	 * @see #getPropertyTemplateType()
	 * @generated
	 */
	public EAttribute getPropertyTemplateType_Name() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.RequiredLibsType <em>Required Libs Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Required Libs Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.RequiredLibsType
	 * @generated
	 */
	public EClass getRequiredLibsType() {
		return requiredLibsTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.RequiredLibsType <em>Lib</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Lib</em>'.
	 * @see com.ibm.etools.jsf.library.emf.RequiredLibsType#getLib()
	 * @see #getRequiredLibsType()
	 * @generated
	 */
	public EReference getRequiredLibsType_Lib() {
		return (EReference) requiredLibsTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.RequiredLibType <em>Required Lib Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Required Lib Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.RequiredLibType
	 * @generated
	 */
	public EClass getRequiredLibType() {
		return requiredLibTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.RequiredLibType <em>Prefix</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Prefix</em>'.
	 * @see com.ibm.etools.jsf.library.emf.RequiredLibType#getPrefix()
	 * @see #getRequiredLibType()
	 * @generated
	 */
	public EAttribute getRequiredLibType_Prefix() {
		return (EAttribute) requiredLibTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.RequiredLibType <em>Uri</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see com.ibm.etools.jsf.library.emf.RequiredLibType#getUri()
	 * @see #getRequiredLibType()
	 * @generated
	 */
	public EAttribute getRequiredLibType_Uri() {
		return (EAttribute) requiredLibTypeEClass.getEStructuralFeatures().get(
				1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.SeparatorType <em>Separator Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Separator Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.SeparatorType
	 * @generated
	 */
	public EClass getSeparatorType() {
		return separatorTypeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.ServletMapping <em>Servlet Mapping</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Servlet Mapping</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletMapping
	 * @generated
	 */
	public EClass getServletMapping() {
		return servletMappingEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.ServletMapping <em>Mapping Url</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Mapping Url</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletMapping#getMappingUrl()
	 * @see #getServletMapping()
	 * @generated
	 */
	public EAttribute getServletMapping_MappingUrl() {
		return (EAttribute) servletMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.ServletType <em>Servlet Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Servlet Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletType
	 * @generated
	 */
	public EClass getServletType() {
		return servletTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.ServletType <em>Mappings</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Mappings</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletType#getMappings()
	 * @see #getServletType()
	 * @generated
	 */
	public EReference getServletType_Mappings() {
		return (EReference) servletTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ServletType <em>Class Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletType#getClassName()
	 * @see #getServletType()
	 * @generated
	 */
	public EAttribute getServletType_ClassName() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ServletType <em>Load On Startup</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Load On Startup</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletType#getLoadOnStartup()
	 * @see #getServletType()
	 * @generated
	 */
	public EAttribute getServletType_LoadOnStartup() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.ServletType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.ServletType#getName()
	 * @see #getServletType()
	 * @generated
	 */
	public EAttribute getServletType_Name() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.TagAttributesType <em>Tag Attributes Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Tag Attributes Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagAttributesType
	 * @generated
	 */
	public EClass getTagAttributesType() {
		return tagAttributesTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.TagAttributesType <em>Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Attribute</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagAttributesType#getAttribute()
	 * @see #getTagAttributesType()
	 * @generated
	 */
	public EReference getTagAttributesType_Attribute() {
		return (EReference) tagAttributesTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Tag Drop Info Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Tag Drop Info Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType
	 * @generated
	 */
	public EClass getTagDropInfoType() {
		return tagDropInfoTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Init Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Init Attribute</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#getInitAttribute()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EReference getTagDropInfoType_InitAttribute() {
		return (EReference) tagDropInfoTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Stylesheet Links</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Stylesheet Links</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#getStylesheetLinks()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EReference getTagDropInfoType_StylesheetLinks() {
		return (EReference) tagDropInfoTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Js Includes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Js Includes</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#getJsIncludes()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EReference getTagDropInfoType_JsIncludes() {
		return (EReference) tagDropInfoTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Allowed Facets</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Allowed Facets</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#getAllowedFacets()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EReference getTagDropInfoType_AllowedFacets() {
		return (EReference) tagDropInfoTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Allows Children</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Allows Children</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#isAllowsChildren()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EAttribute getTagDropInfoType_AllowsChildren() {
		return (EAttribute) tagDropInfoTypeEClass.getEStructuralFeatures().get(
				4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Requires Form</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Requires Form</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#isRequiresForm()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EAttribute getTagDropInfoType_RequiresForm() {
		return (EAttribute) tagDropInfoTypeEClass.getEStructuralFeatures().get(
				5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagDropInfoType <em>Tag Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Tag Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagDropInfoType#getTagType()
	 * @see #getTagDropInfoType()
	 * @generated
	 */
	public EAttribute getTagDropInfoType_TagType() {
		return (EAttribute) tagDropInfoTypeEClass.getEStructuralFeatures().get(
				6);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.TaglibDependencyType <em>Taglib Dependency Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Taglib Dependency Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TaglibDependencyType
	 * @generated
	 */
	public EClass getTaglibDependencyType() {
		return taglibDependencyTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.TaglibDependencyType <em>Taglib Uri</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Taglib Uri</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TaglibDependencyType#getTaglibUri()
	 * @see #getTaglibDependencyType()
	 * @generated
	 */
	public EAttribute getTaglibDependencyType_TaglibUri() {
		return (EAttribute) taglibDependencyTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Tag Library Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Tag Library Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType
	 * @generated
	 */
	public EClass getTagLibraryType() {
		return tagLibraryTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Group</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Group</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getGroup()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_Group() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Tag</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Tag</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getTag()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EReference getTagLibraryType_Tag() {
		return (EReference) tagLibraryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Separator</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Separator</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getSeparator()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EReference getTagLibraryType_Separator() {
		return (EReference) tagLibraryTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getDescription()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_Description() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Stylesheet Links</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Stylesheet Links</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getStylesheetLinks()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EReference getTagLibraryType_StylesheetLinks() {
		return (EReference) tagLibraryTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Js Includes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Js Includes</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getJsIncludes()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EReference getTagLibraryType_JsIncludes() {
		return (EReference) tagLibraryTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Icon</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Icon</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getIcon()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_Icon() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Initially Opened</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Initially Opened</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#isInitiallyOpened()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_InitiallyOpened() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Initially Pinned</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Initially Pinned</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#isInitiallyPinned()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_InitiallyPinned() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Label</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#getLabel()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_Label() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagLibraryType <em>Visible</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Visible</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagLibraryType#isVisible()
	 * @see #getTagLibraryType()
	 * @generated
	 */
	public EAttribute getTagLibraryType_Visible() {
		return (EAttribute) tagLibraryTypeEClass.getEStructuralFeatures()
				.get(10);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.TagType <em>Tag Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Tag Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType
	 * @generated
	 */
	public EClass getTagType() {
		return tagTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getDescription()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_Description() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagType <em>Drop Info</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Drop Info</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getDropInfo()
	 * @see #getTagType()
	 * @generated
	 */
	public EReference getTagType_DropInfo() {
		return (EReference) tagTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagType <em>Visualization</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Visualization</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getVisualization()
	 * @see #getTagType()
	 * @generated
	 */
	public EReference getTagType_Visualization() {
		return (EReference) tagTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagType <em>Attributes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Attributes</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getAttributes()
	 * @see #getTagType()
	 * @generated
	 */
	public EReference getTagType_Attributes() {
		return (EReference) tagTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagType <em>Data Binding</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Data Binding</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getDataBinding()
	 * @see #getTagType()
	 * @generated
	 */
	public EReference getTagType_DataBinding() {
		return (EReference) tagTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.emf.TagType <em>Child Tags</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Child Tags</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getChildTags()
	 * @see #getTagType()
	 * @generated
	 */
	public EReference getTagType_ChildTags() {
		return (EReference) tagTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Label</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getLabel()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_Label() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Large Icon</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Large Icon</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getLargeIcon()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_LargeIcon() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getName()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_Name() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Palette Visibility</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Palette Visibility</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getPaletteVisibility()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_PaletteVisibility() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.TagType <em>Small Icon</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Small Icon</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagType#getSmallIcon()
	 * @see #getTagType()
	 * @generated
	 */
	public EAttribute getTagType_SmallIcon() {
		return (EAttribute) tagTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.VisualizationType <em>Visualization Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Visualization Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.VisualizationType
	 * @generated
	 */
	public EClass getVisualizationType() {
		return visualizationTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.emf.VisualizationType <em>Markup</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Markup</em>'.
	 * @see com.ibm.etools.jsf.library.emf.VisualizationType#getMarkup()
	 * @see #getVisualizationType()
	 * @generated
	 */
	public EAttribute getVisualizationType_Markup() {
		return (EAttribute) visualizationTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.jsf.library.emf.WebXmlEditType <em>Web Xml Edit Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Web Xml Edit Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.WebXmlEditType
	 * @generated
	 */
	public EClass getWebXmlEditType() {
		return webXmlEditTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.emf.WebXmlEditType <em>Group</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Group</em>'.
	 * @see com.ibm.etools.jsf.library.emf.WebXmlEditType#getGroup()
	 * @see #getWebXmlEditType()
	 * @generated
	 */
	public EAttribute getWebXmlEditType_Group() {
		return (EAttribute) webXmlEditTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.WebXmlEditType <em>Context Param</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Context Param</em>'.
	 * @see com.ibm.etools.jsf.library.emf.WebXmlEditType#getContextParam()
	 * @see #getWebXmlEditType()
	 * @generated
	 */
	public EReference getWebXmlEditType_ContextParam() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.WebXmlEditType <em>Servlet</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Servlet</em>'.
	 * @see com.ibm.etools.jsf.library.emf.WebXmlEditType#getServlet()
	 * @see #getWebXmlEditType()
	 * @generated
	 */
	public EReference getWebXmlEditType_Servlet() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.emf.WebXmlEditType <em>Filter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Filter</em>'.
	 * @see com.ibm.etools.jsf.library.emf.WebXmlEditType#getFilter()
	 * @see #getWebXmlEditType()
	 * @generated
	 */
	public EReference getWebXmlEditType_Filter() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.jsf.library.emf.DropIntentType <em>Drop Intent Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Drop Intent Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DropIntentType
	 * @generated
	 */
	public EEnum getDropIntentType() {
		return dropIntentTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.jsf.library.emf.PaletteVisibilityType <em>Palette Visibility Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Palette Visibility Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PaletteVisibilityType
	 * @generated
	 */
	public EEnum getPaletteVisibilityType() {
		return paletteVisibilityTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.jsf.library.emf.TagTypeType <em>Tag Type Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Tag Type Type</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagTypeType
	 * @generated
	 */
	public EEnum getTagTypeType() {
		return tagTypeTypeEEnum;
	}

	/**
	 * Returns the meta object for data type '{@link com.ibm.etools.jsf.library.emf.DropIntentType <em>Drop Intent Type Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Drop Intent Type Object</em>'.
	 * @see com.ibm.etools.jsf.library.emf.DropIntentType
	 * @model instanceClass="com.ibm.etools.jsf.library.emf.DropIntentType"
	 *        baseType="dropIntentType"
	 * @generated
	 */
	public EDataType getDropIntentTypeObject() {
		return dropIntentTypeObjectEDataType;
	}

	/**
	 * Returns the meta object for data type '{@link com.ibm.etools.jsf.library.emf.PaletteVisibilityType <em>Palette Visibility Type Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Palette Visibility Type Object</em>'.
	 * @see com.ibm.etools.jsf.library.emf.PaletteVisibilityType
	 * @model instanceClass="com.ibm.etools.jsf.library.emf.PaletteVisibilityType"
	 *        baseType="paletteVisibilityType"
	 * @generated
	 */
	public EDataType getPaletteVisibilityTypeObject() {
		return paletteVisibilityTypeObjectEDataType;
	}

	/**
	 * Returns the meta object for data type '{@link com.ibm.etools.jsf.library.emf.TagTypeType <em>Tag Type Type Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Tag Type Type Object</em>'.
	 * @see com.ibm.etools.jsf.library.emf.TagTypeType
	 * @model instanceClass="com.ibm.etools.jsf.library.emf.TagTypeType"
	 *        baseType="tagTypeType"
	 * @generated
	 */
	public EDataType getTagTypeTypeObject() {
		return tagTypeTypeObjectEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public FacesLibraryFactory getEmfFactory() {
		return (FacesLibraryFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		allowedFacetsTypeEClass = createEClass(0);
		createEAttribute(allowedFacetsTypeEClass, 0);

		attributeDefinitionTypeEClass = createEClass(1);
		createEAttribute(attributeDefinitionTypeEClass, 0);
		createEAttribute(attributeDefinitionTypeEClass, 1);
		createEAttribute(attributeDefinitionTypeEClass, 2);

		childTagsTemplateTypeEClass = createEClass(2);
		createEAttribute(childTagsTemplateTypeEClass, 0);
		createEAttribute(childTagsTemplateTypeEClass, 1);
		createEReference(childTagsTemplateTypeEClass, 2);
		createEAttribute(childTagsTemplateTypeEClass, 3);

		dataBindingTypeEClass = createEClass(3);
		createEAttribute(dataBindingTypeEClass, 0);
		createEAttribute(dataBindingTypeEClass, 1);
		createEAttribute(dataBindingTypeEClass, 2);
		createEAttribute(dataBindingTypeEClass, 3);

		dataTemplatesTypeEClass = createEClass(4);
		createEAttribute(dataTemplatesTypeEClass, 0);
		createEReference(dataTemplatesTypeEClass, 1);
		createEReference(dataTemplatesTypeEClass, 2);

		documentRootEClass = createEClass(5);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		dropAttributeTypeEClass = createEClass(6);
		createEAttribute(dropAttributeTypeEClass, 0);
		createEAttribute(dropAttributeTypeEClass, 1);

		facesConfigTypeEClass = createEClass(7);
		createEAttribute(facesConfigTypeEClass, 0);

		filterPatternTypeEClass = createEClass(8);
		createEAttribute(filterPatternTypeEClass, 0);
		createEAttribute(filterPatternTypeEClass, 1);

		filterServletMappingTypeEClass = createEClass(9);
		createEReference(filterServletMappingTypeEClass, 0);

		filterTypeEClass = createEClass(10);
		createEAttribute(filterTypeEClass, 0);
		createEReference(filterTypeEClass, 1);
		createEReference(filterTypeEClass, 2);
		createEReference(filterTypeEClass, 3);
		createEAttribute(filterTypeEClass, 4);
		createEAttribute(filterTypeEClass, 5);

		filterUrlMappingTypeEClass = createEClass(11);
		createEReference(filterUrlMappingTypeEClass, 0);

		iterativeTemplateTypeEClass = createEClass(12);
		createEAttribute(iterativeTemplateTypeEClass, 0);
		createEAttribute(iterativeTemplateTypeEClass, 1);
		createEAttribute(iterativeTemplateTypeEClass, 2);
		createEReference(iterativeTemplateTypeEClass, 3);
		createEReference(iterativeTemplateTypeEClass, 4);
		createEAttribute(iterativeTemplateTypeEClass, 5);
		createEAttribute(iterativeTemplateTypeEClass, 6);
		createEAttribute(iterativeTemplateTypeEClass, 7);
		createEAttribute(iterativeTemplateTypeEClass, 8);
		createEAttribute(iterativeTemplateTypeEClass, 9);
		createEAttribute(iterativeTemplateTypeEClass, 10);

		libraryConfigTypeEClass = createEClass(13);
		createEReference(libraryConfigTypeEClass, 0);
		createEReference(libraryConfigTypeEClass, 1);
		createEReference(libraryConfigTypeEClass, 2);
		createEReference(libraryConfigTypeEClass, 3);

		libraryDefinitionTypeEClass = createEClass(14);
		createEAttribute(libraryDefinitionTypeEClass, 0);
		createEReference(libraryDefinitionTypeEClass, 1);
		createEReference(libraryDefinitionTypeEClass, 2);
		createEReference(libraryDefinitionTypeEClass, 3);
		createEAttribute(libraryDefinitionTypeEClass, 4);
		createEAttribute(libraryDefinitionTypeEClass, 5);
		createEAttribute(libraryDefinitionTypeEClass, 6);
		createEAttribute(libraryDefinitionTypeEClass, 7);
		createEAttribute(libraryDefinitionTypeEClass, 8);
		createEAttribute(libraryDefinitionTypeEClass, 9);

		mappingsTypeEClass = createEClass(15);
		createEReference(mappingsTypeEClass, 0);

		mappingTypeEClass = createEClass(16);
		createEAttribute(mappingTypeEClass, 0);
		createEAttribute(mappingTypeEClass, 1);

		paramTypeEClass = createEClass(17);
		createEAttribute(paramTypeEClass, 0);
		createEAttribute(paramTypeEClass, 1);
		createEAttribute(paramTypeEClass, 2);

		pathTypeEClass = createEClass(18);
		createEAttribute(pathTypeEClass, 0);

		propertyTemplateTypeEClass = createEClass(19);
		createEAttribute(propertyTemplateTypeEClass, 0);
		createEAttribute(propertyTemplateTypeEClass, 1);
		createEReference(propertyTemplateTypeEClass, 2);
		createEAttribute(propertyTemplateTypeEClass, 3);
		createEAttribute(propertyTemplateTypeEClass, 4);
		createEAttribute(propertyTemplateTypeEClass, 5);
		createEAttribute(propertyTemplateTypeEClass, 6);
		createEAttribute(propertyTemplateTypeEClass, 7);
		createEAttribute(propertyTemplateTypeEClass, 8);

		requiredLibsTypeEClass = createEClass(20);
		createEReference(requiredLibsTypeEClass, 0);

		requiredLibTypeEClass = createEClass(21);
		createEAttribute(requiredLibTypeEClass, 0);
		createEAttribute(requiredLibTypeEClass, 1);

		separatorTypeEClass = createEClass(22);

		servletMappingEClass = createEClass(23);
		createEAttribute(servletMappingEClass, 0);

		servletTypeEClass = createEClass(24);
		createEReference(servletTypeEClass, 0);
		createEAttribute(servletTypeEClass, 1);
		createEAttribute(servletTypeEClass, 2);
		createEAttribute(servletTypeEClass, 3);

		tagAttributesTypeEClass = createEClass(25);
		createEReference(tagAttributesTypeEClass, 0);

		tagDropInfoTypeEClass = createEClass(26);
		createEReference(tagDropInfoTypeEClass, 0);
		createEReference(tagDropInfoTypeEClass, 1);
		createEReference(tagDropInfoTypeEClass, 2);
		createEReference(tagDropInfoTypeEClass, 3);
		createEAttribute(tagDropInfoTypeEClass, 4);
		createEAttribute(tagDropInfoTypeEClass, 5);
		createEAttribute(tagDropInfoTypeEClass, 6);

		taglibDependencyTypeEClass = createEClass(27);
		createEAttribute(taglibDependencyTypeEClass, 0);

		tagLibraryTypeEClass = createEClass(28);
		createEAttribute(tagLibraryTypeEClass, 0);
		createEReference(tagLibraryTypeEClass, 1);
		createEReference(tagLibraryTypeEClass, 2);
		createEAttribute(tagLibraryTypeEClass, 3);
		createEReference(tagLibraryTypeEClass, 4);
		createEReference(tagLibraryTypeEClass, 5);
		createEAttribute(tagLibraryTypeEClass, 6);
		createEAttribute(tagLibraryTypeEClass, 7);
		createEAttribute(tagLibraryTypeEClass, 8);
		createEAttribute(tagLibraryTypeEClass, 9);
		createEAttribute(tagLibraryTypeEClass, 10);

		tagTypeEClass = createEClass(29);
		createEAttribute(tagTypeEClass, 0);
		createEReference(tagTypeEClass, 1);
		createEReference(tagTypeEClass, 2);
		createEReference(tagTypeEClass, 3);
		createEReference(tagTypeEClass, 4);
		createEReference(tagTypeEClass, 5);
		createEAttribute(tagTypeEClass, 6);
		createEAttribute(tagTypeEClass, 7);
		createEAttribute(tagTypeEClass, 8);
		createEAttribute(tagTypeEClass, 9);
		createEAttribute(tagTypeEClass, 10);

		visualizationTypeEClass = createEClass(30);
		createEAttribute(visualizationTypeEClass, 0);

		webXmlEditTypeEClass = createEClass(31);
		createEAttribute(webXmlEditTypeEClass, 0);
		createEReference(webXmlEditTypeEClass, 1);
		createEReference(webXmlEditTypeEClass, 2);
		createEReference(webXmlEditTypeEClass, 3);

		// Create enums
		dropIntentTypeEEnum = createEEnum(32);
		paletteVisibilityTypeEEnum = createEEnum(33);
		tagTypeTypeEEnum = createEEnum(34);

		// Create data types
		dropIntentTypeObjectEDataType = createEDataType(35);
		paletteVisibilityTypeObjectEDataType = createEDataType(36);
		tagTypeTypeObjectEDataType = createEDataType(37);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("emf");
		setNsPrefix("emf");
		setNsURI("http://www.ibm.com/facesLibrary");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(allowedFacetsTypeEClass, AllowedFacetsType.class,
				"AllowedFacetsType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAllowedFacetsType_FacetName(), theXMLTypePackage
				.getString(), "facetName", null, 0, -1,
				AllowedFacetsType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(attributeDefinitionTypeEClass,
				AttributeDefinitionType.class, "AttributeDefinitionType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttributeDefinitionType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttributeDefinitionType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1,
				AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttributeDefinitionType_Type(), theXMLTypePackage
				.getString(), "type", null, 0, 1,
				AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(childTagsTemplateTypeEClass, ChildTagsTemplateType.class,
				"ChildTagsTemplateType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getChildTagsTemplateType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getChildTagsTemplateType_Pattern(), theXMLTypePackage
				.getString(), "pattern", null, 0, 1,
				ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getChildTagsTemplateType_RequiredLibs(),
				this.getRequiredLibsType(), null, "requiredLibs", null, 0, 1,
				ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getChildTagsTemplateType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1,
				ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(dataBindingTypeEClass, DataBindingType.class,
				"DataBindingType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataBindingType_DropIntent(), this
				.getDropIntentType(), "dropIntent", "bind", 0, 1,
				DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDataBindingType_MainBindingAttribute(),
				theXMLTypePackage.getString(), "mainBindingAttribute", "value",
				0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDataBindingType_MultiValuedBinding(),
				theXMLTypePackage.getBoolean(), "multiValuedBinding", "false",
				0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDataBindingType_RepeatingValueAttribute(),
				theXMLTypePackage.getString(), "repeatingValueAttribute",
				"var", 0, 1, DataBindingType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(dataTemplatesTypeEClass, DataTemplatesType.class,
				"DataTemplatesType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataTemplatesType_Group(), ecorePackage
				.getEFeatureMapEntry(), "group", null, 0, -1,
				DataTemplatesType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getDataTemplatesType_PropertyTemplate(), this
				.getPropertyTemplateType(), null, "propertyTemplate", null, 0,
				-1, DataTemplatesType.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDataTemplatesType_IterativeTemplate(), this
				.getIterativeTemplateType(), null, "iterativeTemplate", null,
				0, -1, DataTemplatesType.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage
				.getEFeatureMapEntry(), "mixed", null, 0, -1, null,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage
				.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0,
				-1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage
				.getEStringToStringMapEntry(), null, "xSISchemaLocation", null,
				0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_LibraryDefinition(), this
				.getLibraryDefinitionType(), null, "libraryDefinition", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);

		initEClass(dropAttributeTypeEClass, DropAttributeType.class,
				"DropAttributeType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDropAttributeType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1, DropAttributeType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDropAttributeType_Value(), theXMLTypePackage
				.getString(), "value", null, 0, 1, DropAttributeType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(facesConfigTypeEClass, FacesConfigType.class,
				"FacesConfigType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFacesConfigType_SourcePath(), theXMLTypePackage
				.getString(), "sourcePath", null, 0, 1, FacesConfigType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(filterPatternTypeEClass, FilterPatternType.class,
				"FilterPatternType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFilterPatternType_Value(), theXMLTypePackage
				.getString(), "value", null, 0, 1, FilterPatternType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFilterPatternType_Dispatchers(), theXMLTypePackage
				.getString(), "dispatchers", null, 0, 1,
				FilterPatternType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(filterServletMappingTypeEClass,
				FilterServletMappingType.class, "FilterServletMappingType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFilterServletMappingType_ServletName(), this
				.getFilterPatternType(), null, "servletName", null, 0, -1,
				FilterServletMappingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(filterTypeEClass, FilterType.class, "FilterType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFilterType_Description(), theXMLTypePackage
				.getString(), "description", null, 0, 1, FilterType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFilterType_UrlMappings(), this
				.getFilterUrlMappingType(), null, "urlMappings", null, 0, 1,
				FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getFilterType_ServletMappings(), this
				.getFilterServletMappingType(), null, "servletMappings", null,
				0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFilterType_InitParam(), this.getParamType(), null,
				"initParam", null, 0, -1, FilterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFilterType_Class(), theXMLTypePackage.getString(),
				"class", null, 0, 1, FilterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFilterType_Name(), theXMLTypePackage.getString(),
				"name", null, 0, 1, FilterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(filterUrlMappingTypeEClass, FilterUrlMappingType.class,
				"FilterUrlMappingType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFilterUrlMappingType_Pattern(), this
				.getFilterPatternType(), null, "pattern", null, 0, -1,
				FilterUrlMappingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iterativeTemplateTypeEClass, IterativeTemplateType.class,
				"IterativeTemplateType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIterativeTemplateType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIterativeTemplateType_WrapperPattern(),
				theXMLTypePackage.getString(), "wrapperPattern", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIterativeTemplateType_IterativePattern(),
				theXMLTypePackage.getString(), "iterativePattern", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getIterativeTemplateType_WrapperRequiredLibs(), this
				.getRequiredLibsType(), null, "wrapperRequiredLibs", null, 0,
				1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIterativeTemplateType_IterativeRequiredLibs(), this
				.getRequiredLibsType(), null, "iterativeRequiredLibs", null, 0,
				1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIterativeTemplateType_DataType(), theXMLTypePackage
				.getString(), "dataType", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIterativeTemplateType_Default(),
				theXMLTypePackage.getBoolean(), "default", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIterativeTemplateType_Enabled(), theXMLTypePackage
				.getBoolean(), "enabled", null, 0, 1,
				IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIterativeTemplateType_Id(), theXMLTypePackage
				.getString(), "id", null, 0, 1, IterativeTemplateType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIterativeTemplateType_Input(), theXMLTypePackage
				.getBoolean(), "input", null, 0, 1, IterativeTemplateType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIterativeTemplateType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1, IterativeTemplateType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(libraryConfigTypeEClass, LibraryConfigType.class,
				"LibraryConfigType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLibraryConfigType_FileMappings(), this
				.getMappingsType(), null, "fileMappings", null, 0, 1,
				LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLibraryConfigType_TaglibDependencies(), this
				.getTaglibDependencyType(), null, "taglibDependencies", null, 0,
				1, LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLibraryConfigType_WebXmlEdit(), this
				.getWebXmlEditType(), null, "webXmlEdit", null, 0, 1,
				LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLibraryConfigType_FacesConfig(), this
				.getFacesConfigType(), null, "facesConfig", null, 0, 1,
				LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(libraryDefinitionTypeEClass, LibraryDefinitionType.class,
				"LibraryDefinitionType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLibraryDefinitionType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getLibraryDefinitionType_LibraryConfig(), this
				.getLibraryConfigType(), null, "libraryConfig", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLibraryDefinitionType_TagLibrary(), this
				.getTagLibraryType(), null, "tagLibrary", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLibraryDefinitionType_DataTemplates(), this
				.getDataTemplatesType(), null, "dataTemplates", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_Label(), theXMLTypePackage
				.getString(), "label", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_MinJsfLevel(),
				theXMLTypePackage.getString(), "minJsfLevel", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_Prefix(), theXMLTypePackage
				.getString(), "prefix", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_TaglibUri(),
				theXMLTypePackage.getString(), "taglibUri", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_TldFile(),
				theXMLTypePackage.getString(), "tldFile", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLibraryDefinitionType_Version(), theXMLTypePackage
				.getString(), "version", null, 0, 1,
				LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(mappingsTypeEClass, MappingsType.class, "MappingsType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMappingsType_Mapping(), this.getMappingType(), null,
				"mapping", null, 0, -1, MappingsType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mappingTypeEClass, MappingType.class, "MappingType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMappingType_SourcePath(), theXMLTypePackage
				.getString(), "sourcePath", null, 0, 1, MappingType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMappingType_TargetPath(), theXMLTypePackage
				.getString(), "targetPath", null, 0, 1, MappingType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(paramTypeEClass, ParamType.class, "ParamType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParamType_Description(), theXMLTypePackage
				.getString(), "description", null, 0, 1, ParamType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamType_Name(), theXMLTypePackage.getString(),
				"name", null, 0, 1, ParamType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamType_Value(), theXMLTypePackage.getString(),
				"value", null, 0, 1, ParamType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(pathTypeEClass, PathType.class, "PathType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPathType_Path(), theXMLTypePackage.getString(),
				"path", null, 0, -1, PathType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(propertyTemplateTypeEClass, PropertyTemplateType.class,
				"PropertyTemplateType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPropertyTemplateType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Pattern(),
				theXMLTypePackage.getString(), "pattern", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getPropertyTemplateType_RequiredLibs(), this
				.getRequiredLibsType(), null, "requiredLibs", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyTemplateType_DataType(),
				theXMLTypePackage.getString(), "dataType", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Default(), theXMLTypePackage
				.getBoolean(), "default", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Enabled(), theXMLTypePackage
				.getBoolean(), "enabled", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Id(), theXMLTypePackage
				.getString(), "id", null, 0, 1, PropertyTemplateType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Input(), theXMLTypePackage
				.getBoolean(), "input", null, 0, 1,
				PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPropertyTemplateType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1, PropertyTemplateType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(requiredLibsTypeEClass, RequiredLibsType.class,
				"RequiredLibsType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRequiredLibsType_Lib(), this.getRequiredLibType(),
				null, "lib", null, 0, -1, RequiredLibsType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(requiredLibTypeEClass, RequiredLibType.class,
				"RequiredLibType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRequiredLibType_Prefix(), theXMLTypePackage
				.getString(), "prefix", null, 0, 1, RequiredLibType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequiredLibType_Uri(), theXMLTypePackage.getString(),
				"uri", null, 0, 1, RequiredLibType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(separatorTypeEClass, SeparatorType.class, "SeparatorType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(servletMappingEClass, ServletMapping.class,
				"ServletMapping", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServletMapping_MappingUrl(), theXMLTypePackage
				.getString(), "mappingUrl", null, 0, -1, ServletMapping.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(servletTypeEClass, ServletType.class, "ServletType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getServletType_Mappings(), this.getServletMapping(),
				null, "mappings", null, 0, 1, ServletType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getServletType_ClassName(), theXMLTypePackage
				.getString(), "className", null, 0, 1, ServletType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletType_LoadOnStartup(), theXMLTypePackage
				.getInteger(), "loadOnStartup", null, 0, 1, ServletType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletType_Name(), theXMLTypePackage.getString(),
				"name", null, 0, 1, ServletType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(tagAttributesTypeEClass, TagAttributesType.class,
				"TagAttributesType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTagAttributesType_Attribute(), this
				.getAttributeDefinitionType(), null, "attribute", null, 0, -1,
				TagAttributesType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tagDropInfoTypeEClass, TagDropInfoType.class,
				"TagDropInfoType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTagDropInfoType_InitAttribute(), this
				.getDropAttributeType(), null, "initAttribute", null, 0, -1,
				TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagDropInfoType_StylesheetLinks(), this
				.getPathType(), null, "stylesheetLinks", null, 0, 1,
				TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagDropInfoType_JsIncludes(), this.getPathType(),
				null, "jsIncludes", null, 0, 1, TagDropInfoType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getTagDropInfoType_AllowedFacets(), this
				.getAllowedFacetsType(), null, "allowedFacets", null, 0, 1,
				TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagDropInfoType_AllowsChildren(), theXMLTypePackage
				.getBoolean(), "allowsChildren", null, 0, 1,
				TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagDropInfoType_RequiresForm(), theXMLTypePackage
				.getBoolean(), "requiresForm", null, 0, 1,
				TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagDropInfoType_TagType(), this.getTagTypeType(),
				"tagType", null, 0, 1, TagDropInfoType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(taglibDependencyTypeEClass, TaglibDependencyType.class,
				"TaglibDependencyType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTaglibDependencyType_TaglibUri(), theXMLTypePackage
				.getString(), "taglibUri", null, 0, -1,
				TaglibDependencyType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(tagLibraryTypeEClass, TagLibraryType.class,
				"TagLibraryType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTagLibraryType_Group(), ecorePackage
				.getEFeatureMapEntry(), "group", null, 0, -1,
				TagLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getTagLibraryType_Tag(), this.getTagType(), null,
				"tag", null, 0, -1, TagLibraryType.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getTagLibraryType_Separator(), this.getSeparatorType(),
				null, "separator", null, 0, -1, TagLibraryType.class,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagLibraryType_Description(), theXMLTypePackage
				.getString(), "description", null, 0, 1, TagLibraryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagLibraryType_StylesheetLinks(), this.getPathType(),
				null, "stylesheetLinks", null, 0, 1, TagLibraryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getTagLibraryType_JsIncludes(), this.getPathType(),
				null, "jsIncludes", null, 0, 1, TagLibraryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagLibraryType_Icon(), theXMLTypePackage.getString(),
				"icon", null, 0, 1, TagLibraryType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagLibraryType_InitiallyOpened(), theXMLTypePackage
				.getBoolean(), "initiallyOpened", null, 0, 1,
				TagLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagLibraryType_InitiallyPinned(),
				theXMLTypePackage.getBoolean(), "initiallyPinned", null, 0, 1,
				TagLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTagLibraryType_Label(), theXMLTypePackage
				.getString(), "label", null, 0, 1, TagLibraryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagLibraryType_Visible(), theXMLTypePackage
				.getBoolean(), "visible", null, 0, 1, TagLibraryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tagTypeEClass, TagType.class, "TagType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTagType_Description(), theXMLTypePackage
				.getString(), "description", null, 0, 1, TagType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagType_DropInfo(), this.getTagDropInfoType(), null,
				"dropInfo", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagType_Visualization(), this.getVisualizationType(),
				null, "visualization", null, 0, 1, TagType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getTagType_Attributes(), this.getTagAttributesType(),
				null, "attributes", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagType_DataBinding(), this.getDataBindingType(),
				null, "dataBinding", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTagType_ChildTags(), this
				.getChildTagsTemplateType(), null, "childTags", null, 0, 1,
				TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagType_Label(), theXMLTypePackage.getString(),
				"label", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagType_LargeIcon(), theXMLTypePackage.getString(),
				"largeIcon", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagType_Name(), theXMLTypePackage.getString(),
				"name", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagType_PaletteVisibility(), this
				.getPaletteVisibilityType(), "paletteVisibility", null, 0, 1,
				TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagType_SmallIcon(), theXMLTypePackage.getString(),
				"smallIcon", null, 0, 1, TagType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(visualizationTypeEClass, VisualizationType.class,
				"VisualizationType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVisualizationType_Markup(), theXMLTypePackage
				.getString(), "markup", null, 0, 1, VisualizationType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(webXmlEditTypeEClass, WebXmlEditType.class,
				"WebXmlEditType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWebXmlEditType_Group(), ecorePackage
				.getEFeatureMapEntry(), "group", null, 0, -1,
				WebXmlEditType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getWebXmlEditType_ContextParam(), this.getParamType(),
				null, "contextParam", null, 0, -1, WebXmlEditType.class,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getWebXmlEditType_Servlet(), this.getServletType(),
				null, "servlet", null, 0, -1, WebXmlEditType.class,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getWebXmlEditType_Filter(), this.getFilterType(), null,
				"filter", null, 0, -1, WebXmlEditType.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(dropIntentTypeEEnum, DropIntentType.class, "DropIntentType");
		addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.BIND);
		addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.INSERT);
		addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.BOTH);

		initEEnum(paletteVisibilityTypeEEnum, PaletteVisibilityType.class,
				"PaletteVisibilityType");
		addEEnumLiteral(paletteVisibilityTypeEEnum,
				PaletteVisibilityType.VISIBLE);
		addEEnumLiteral(paletteVisibilityTypeEEnum,
				PaletteVisibilityType.HIDDEN);
		addEEnumLiteral(paletteVisibilityTypeEEnum,
				PaletteVisibilityType.ABSENT);

		initEEnum(tagTypeTypeEEnum, TagTypeType.class, "TagTypeType");
		addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.UICOMPONENT);
		addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.CONVERTER);
		addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.VALIDATOR);
		addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.NON_JSF);

		// Initialize data types
		initEDataType(dropIntentTypeObjectEDataType, DropIntentType.class,
				"DropIntentTypeObject", IS_SERIALIZABLE,
				IS_GENERATED_INSTANCE_CLASS);
		initEDataType(paletteVisibilityTypeObjectEDataType,
				PaletteVisibilityType.class, "PaletteVisibilityTypeObject",
				IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(tagTypeTypeObjectEDataType, TagTypeType.class,
				"TagTypeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.ibm.com/facesLibrary");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(allowedFacetsTypeEClass, source, new String[] { "name",
				"allowedFacetsType", "kind", "elementOnly" });
		addAnnotation(getAllowedFacetsType_FacetName(), source, new String[] {
				"kind", "element", "name", "facet-name", "namespace",
				"##targetNamespace" });
		addAnnotation(attributeDefinitionTypeEClass, source, new String[] {
				"name", "attributeDefinitionType", "kind", "elementOnly" });
		addAnnotation(getAttributeDefinitionType_Description(), source,
				new String[] { "kind", "element", "name", "description",
						"namespace", "##targetNamespace" });
		addAnnotation(getAttributeDefinitionType_Name(), source, new String[] {
				"kind", "attribute", "name", "name" });
		addAnnotation(getAttributeDefinitionType_Type(), source, new String[] {
				"kind", "attribute", "name", "type" });
		addAnnotation(childTagsTemplateTypeEClass, source, new String[] {
				"name", "childTagsTemplateType", "kind", "elementOnly" });
		addAnnotation(getChildTagsTemplateType_Description(), source,
				new String[] { "kind", "element", "name", "description",
						"namespace", "##targetNamespace" });
		addAnnotation(getChildTagsTemplateType_Pattern(), source, new String[] {
				"kind", "element", "name", "pattern", "namespace",
				"##targetNamespace" });
		addAnnotation(getChildTagsTemplateType_RequiredLibs(), source,
				new String[] { "kind", "element", "name", "required-libs",
						"namespace", "##targetNamespace" });
		addAnnotation(getChildTagsTemplateType_Name(), source, new String[] {
				"kind", "attribute", "name", "name" });
		addAnnotation(dataBindingTypeEClass, source, new String[] { "name",
				"dataBindingType", "kind", "empty" });
		addAnnotation(getDataBindingType_DropIntent(), source, new String[] {
				"kind", "attribute", "name", "drop-intent" });
		addAnnotation(getDataBindingType_MainBindingAttribute(), source,
				new String[] { "kind", "attribute", "name",
						"main-binding-attribute" });
		addAnnotation(getDataBindingType_MultiValuedBinding(), source,
				new String[] { "kind", "attribute", "name",
						"multi-valued-binding" });
		addAnnotation(getDataBindingType_RepeatingValueAttribute(), source,
				new String[] { "kind", "attribute", "name",
						"repeating-value-attribute" });
		addAnnotation(dataTemplatesTypeEClass, source, new String[] { "name",
				"dataTemplatesType", "kind", "elementOnly" });
		addAnnotation(getDataTemplatesType_Group(), source, new String[] {
				"kind", "group", "name", "group:0" });
		addAnnotation(getDataTemplatesType_PropertyTemplate(), source,
				new String[] { "kind", "element", "name", "property-template",
						"namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getDataTemplatesType_IterativeTemplate(), source,
				new String[] { "kind", "element", "name", "iterative-template",
						"namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(documentRootEClass, source, new String[] { "name", "",
				"kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind",
				"elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source,
				new String[] { "kind", "attribute", "name",
						"xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_LibraryDefinition(), source,
				new String[] { "kind", "element", "name",
						"library-definition", "namespace",
						"##targetNamespace" });
		addAnnotation(dropAttributeTypeEClass, source, new String[] { "name",
				"dropAttributeType", "kind", "empty" });
		addAnnotation(getDropAttributeType_Name(), source, new String[] {
				"kind", "attribute", "name", "name" });
		addAnnotation(getDropAttributeType_Value(), source, new String[] {
				"kind", "attribute", "name", "value" });
		addAnnotation(dropIntentTypeEEnum, source, new String[] { "name",
				"dropIntentType" });
		addAnnotation(dropIntentTypeObjectEDataType, source, new String[] {
				"name", "dropIntentType:Object", "baseType", "dropIntentType" });
		addAnnotation(facesConfigTypeEClass, source, new String[] { "name",
				"facesConfigType", "kind", "empty" });
		addAnnotation(getFacesConfigType_SourcePath(), source, new String[] {
				"kind", "attribute", "name", "source-path" });
		addAnnotation(filterPatternTypeEClass, source, new String[] { "name",
				"filterPatternType", "kind", "simple" });
		addAnnotation(getFilterPatternType_Value(), source, new String[] {
				"name", ":0", "kind", "simple" });
		addAnnotation(getFilterPatternType_Dispatchers(), source, new String[] {
				"kind", "attribute", "name", "dispatchers" });
		addAnnotation(filterServletMappingTypeEClass, source, new String[] {
				"name", "filterServletMappingType", "kind", "elementOnly" });
		addAnnotation(getFilterServletMappingType_ServletName(), source,
				new String[] { "kind", "element", "name", "servlet-name",
						"namespace", "##targetNamespace" });
		addAnnotation(filterTypeEClass, source, new String[] { "name",
				"filterType", "kind", "elementOnly" });
		addAnnotation(getFilterType_Description(), source, new String[] {
				"kind", "element", "name", "description", "namespace",
				"##targetNamespace" });
		addAnnotation(getFilterType_UrlMappings(), source, new String[] {
				"kind", "element", "name", "url-mappings", "namespace",
				"##targetNamespace" });
		addAnnotation(getFilterType_ServletMappings(), source, new String[] {
				"kind", "element", "name", "servlet-mappings", "namespace",
				"##targetNamespace" });
		addAnnotation(getFilterType_InitParam(), source, new String[] { "kind",
				"element", "name", "init-param", "namespace",
				"##targetNamespace" });
		addAnnotation(getFilterType_Class(), source, new String[] { "kind",
				"attribute", "name", "class" });
		addAnnotation(getFilterType_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(filterUrlMappingTypeEClass, source, new String[] {
				"name", "filterUrlMappingType", "kind", "elementOnly" });
		addAnnotation(getFilterUrlMappingType_Pattern(), source, new String[] {
				"kind", "element", "name", "pattern", "namespace",
				"##targetNamespace" });
		addAnnotation(iterativeTemplateTypeEClass, source, new String[] {
				"name", "iterativeTemplateType", "kind", "elementOnly" });
		addAnnotation(getIterativeTemplateType_Description(), source,
				new String[] { "kind", "element", "name", "description",
						"namespace", "##targetNamespace" });
		addAnnotation(getIterativeTemplateType_WrapperPattern(), source,
				new String[] { "kind", "element", "name", "wrapper-pattern",
						"namespace", "##targetNamespace" });
		addAnnotation(getIterativeTemplateType_IterativePattern(), source,
				new String[] { "kind", "element", "name", "iterative-pattern",
						"namespace", "##targetNamespace" });
		addAnnotation(getIterativeTemplateType_WrapperRequiredLibs(), source,
				new String[] { "kind", "element", "name",
						"wrapper-required-libs", "namespace",
						"##targetNamespace" });
		addAnnotation(getIterativeTemplateType_IterativeRequiredLibs(), source,
				new String[] { "kind", "element", "name",
						"iterative-required-libs", "namespace",
						"##targetNamespace" });
		addAnnotation(getIterativeTemplateType_DataType(), source, new String[] {
				"kind", "attribute", "name", "data-type" });
		addAnnotation(getIterativeTemplateType_Default(), source, new String[] {
				"kind", "attribute", "name", "default" });
		addAnnotation(getIterativeTemplateType_Enabled(), source, new String[] {
				"kind", "attribute", "name", "enabled" });
		addAnnotation(getIterativeTemplateType_Id(), source, new String[] {
				"kind", "attribute", "name", "id" });
		addAnnotation(getIterativeTemplateType_Input(), source, new String[] {
				"kind", "attribute", "name", "input" });
		addAnnotation(getIterativeTemplateType_Name(), source, new String[] {
				"kind", "attribute", "name", "name" });
		addAnnotation(libraryConfigTypeEClass, source, new String[] { "name",
				"libraryConfigType", "kind", "elementOnly" });
		addAnnotation(getLibraryConfigType_FileMappings(), source,
				new String[] { "kind", "element", "name", "file-mappings",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryConfigType_TaglibDependencies(), source,
				new String[] { "kind", "element", "name", "taglib-dependencies",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryConfigType_WebXmlEdit(), source, new String[] {
				"kind", "element", "name", "web-xml-edit", "namespace",
				"##targetNamespace" });
		addAnnotation(getLibraryConfigType_FacesConfig(), source, new String[] {
				"kind", "element", "name", "faces-config", "namespace",
				"##targetNamespace" });
		addAnnotation(libraryDefinitionTypeEClass, source, new String[] {
				"name", "library-definition_._type", "kind", "elementOnly" });
		addAnnotation(getLibraryDefinitionType_Description(), source,
				new String[] { "kind", "element", "name", "description",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryDefinitionType_LibraryConfig(), source,
				new String[] { "kind", "element", "name", "library-config",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryDefinitionType_TagLibrary(), source,
				new String[] { "kind", "element", "name", "tag-library",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryDefinitionType_DataTemplates(), source,
				new String[] { "kind", "element", "name", "data-templates",
						"namespace", "##targetNamespace" });
		addAnnotation(getLibraryDefinitionType_Label(), source, new String[] {
				"kind", "attribute", "name", "label" });
		addAnnotation(getLibraryDefinitionType_MinJsfLevel(), source,
				new String[] { "kind", "attribute", "name", "min-jsf-level" });
		addAnnotation(getLibraryDefinitionType_Prefix(), source, new String[] {
				"kind", "attribute", "name", "prefix" });
		addAnnotation(getLibraryDefinitionType_TaglibUri(), source,
				new String[] { "kind", "attribute", "name", "taglib-uri" });
		addAnnotation(getLibraryDefinitionType_TldFile(), source, new String[] {
				"kind", "attribute", "name", "tld-file" });
		addAnnotation(getLibraryDefinitionType_Version(), source, new String[] {
				"kind", "attribute", "name", "version" });
		addAnnotation(mappingsTypeEClass, source, new String[] { "name",
				"mappingsType", "kind", "elementOnly" });
		addAnnotation(getMappingsType_Mapping(), source, new String[] { "kind",
				"element", "name", "mapping", "namespace", "##targetNamespace" });
		addAnnotation(mappingTypeEClass, source, new String[] { "name",
				"mappingType", "kind", "empty" });
		addAnnotation(getMappingType_SourcePath(), source, new String[] {
				"kind", "attribute", "name", "source-path" });
		addAnnotation(getMappingType_TargetPath(), source, new String[] {
				"kind", "attribute", "name", "target-path" });
		addAnnotation(paletteVisibilityTypeEEnum, source, new String[] {
				"name", "paletteVisibilityType" });
		addAnnotation(paletteVisibilityTypeObjectEDataType, source,
				new String[] { "name", "paletteVisibilityType:Object",
						"baseType", "paletteVisibilityType" });
		addAnnotation(paramTypeEClass, source, new String[] { "name",
				"paramType", "kind", "elementOnly" });
		addAnnotation(getParamType_Description(), source, new String[] {
				"kind", "element", "name", "description", "namespace",
				"##targetNamespace" });
		addAnnotation(getParamType_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getParamType_Value(), source, new String[] { "kind",
				"attribute", "name", "value" });
		addAnnotation(pathTypeEClass, source, new String[] { "name",
				"pathType", "kind", "elementOnly" });
		addAnnotation(getPathType_Path(), source, new String[] { "kind",
				"element", "name", "path", "namespace", "##targetNamespace" });
		addAnnotation(propertyTemplateTypeEClass, source, new String[] {
				"name", "propertyTemplateType", "kind", "elementOnly" });
		addAnnotation(getPropertyTemplateType_Description(), source,
				new String[] { "kind", "element", "name", "description",
						"namespace", "##targetNamespace" });
		addAnnotation(getPropertyTemplateType_Pattern(), source, new String[] {
				"kind", "element", "name", "pattern", "namespace",
				"##targetNamespace" });
		addAnnotation(getPropertyTemplateType_RequiredLibs(), source,
				new String[] { "kind", "element", "name", "required-libs",
						"namespace", "##targetNamespace" });
		addAnnotation(getPropertyTemplateType_DataType(), source, new String[] {
				"kind", "attribute", "name", "data-type" });
		addAnnotation(getPropertyTemplateType_Default(), source, new String[] {
				"kind", "attribute", "name", "default" });
		addAnnotation(getPropertyTemplateType_Enabled(), source, new String[] {
				"kind", "attribute", "name", "enabled" });
		addAnnotation(getPropertyTemplateType_Id(), source, new String[] {
				"kind", "attribute", "name", "id" });
		addAnnotation(getPropertyTemplateType_Input(), source, new String[] {
				"kind", "attribute", "name", "input" });
		addAnnotation(getPropertyTemplateType_Name(), source, new String[] {
				"kind", "attribute", "name", "name" });
		addAnnotation(requiredLibsTypeEClass, source, new String[] { "name",
				"requiredLibsType", "kind", "elementOnly" });
		addAnnotation(getRequiredLibsType_Lib(), source, new String[] { "kind",
				"element", "name", "lib", "namespace", "##targetNamespace" });
		addAnnotation(requiredLibTypeEClass, source, new String[] { "name",
				"requiredLibType", "kind", "empty" });
		addAnnotation(getRequiredLibType_Prefix(), source, new String[] {
				"kind", "attribute", "name", "prefix" });
		addAnnotation(getRequiredLibType_Uri(), source, new String[] { "kind",
				"attribute", "name", "uri" });
		addAnnotation(separatorTypeEClass, source, new String[] { "name",
				"separatorType", "kind", "empty" });
		addAnnotation(servletMappingEClass, source, new String[] { "name",
				"servletMapping", "kind", "elementOnly" });
		addAnnotation(getServletMapping_MappingUrl(), source, new String[] {
				"kind", "element", "name", "mapping-url", "namespace",
				"##targetNamespace" });
		addAnnotation(servletTypeEClass, source, new String[] { "name",
				"servletType", "kind", "elementOnly" });
		addAnnotation(getServletType_Mappings(), source, new String[] { "kind",
				"element", "name", "mappings", "namespace",
				"##targetNamespace" });
		addAnnotation(getServletType_ClassName(), source, new String[] {
				"kind", "attribute", "name", "class-name" });
		addAnnotation(getServletType_LoadOnStartup(), source, new String[] {
				"kind", "attribute", "name", "load-on-startup" });
		addAnnotation(getServletType_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(tagAttributesTypeEClass, source, new String[] { "name",
				"tagAttributesType", "kind", "elementOnly" });
		addAnnotation(getTagAttributesType_Attribute(), source, new String[] {
				"kind", "element", "name", "attribute", "namespace",
				"##targetNamespace" });
		addAnnotation(tagDropInfoTypeEClass, source, new String[] { "name",
				"tagDropInfoType", "kind", "elementOnly" });
		addAnnotation(getTagDropInfoType_InitAttribute(), source,
				new String[] { "kind", "element", "name", "init-attribute",
						"namespace", "##targetNamespace" });
		addAnnotation(getTagDropInfoType_StylesheetLinks(), source,
				new String[] { "kind", "element", "name", "stylesheet-links",
						"namespace", "##targetNamespace" });
		addAnnotation(getTagDropInfoType_JsIncludes(), source, new String[] {
				"kind", "element", "name", "js-includes", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagDropInfoType_AllowedFacets(), source, new String[] {
				"kind", "element", "name", "allowed-facets", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagDropInfoType_AllowsChildren(), source, new String[] {
				"kind", "attribute", "name", "allows-children" });
		addAnnotation(getTagDropInfoType_RequiresForm(), source, new String[] {
				"kind", "attribute", "name", "requires-form" });
		addAnnotation(getTagDropInfoType_TagType(), source, new String[] {
				"kind", "attribute", "name", "tag-type" });
		addAnnotation(taglibDependencyTypeEClass, source, new String[] {
				"name", "taglibDependencyType", "kind", "elementOnly" });
		addAnnotation(getTaglibDependencyType_TaglibUri(), source,
				new String[] { "kind", "element", "name", "taglib-uri",
						"namespace", "##targetNamespace" });
		addAnnotation(tagLibraryTypeEClass, source, new String[] { "name",
				"tagLibraryType", "kind", "elementOnly" });
		addAnnotation(getTagLibraryType_Group(), source, new String[] { "kind",
				"group", "name", "group:0" });
		addAnnotation(getTagLibraryType_Tag(), source, new String[] { "kind",
				"element", "name", "tag", "namespace", "##targetNamespace",
				"group", "#group:0" });
		addAnnotation(getTagLibraryType_Separator(), source, new String[] {
				"kind", "element", "name", "separator", "namespace",
				"##targetNamespace", "group", "#group:0" });
		addAnnotation(getTagLibraryType_Description(), source, new String[] {
				"kind", "element", "name", "description", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagLibraryType_StylesheetLinks(), source,
				new String[] { "kind", "element", "name", "stylesheet-links",
						"namespace", "##targetNamespace" });
		addAnnotation(getTagLibraryType_JsIncludes(), source, new String[] {
				"kind", "element", "name", "js-includes", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagLibraryType_Icon(), source, new String[] { "kind",
				"attribute", "name", "icon" });
		addAnnotation(getTagLibraryType_InitiallyOpened(), source,
				new String[] { "kind", "attribute", "name",
						"initially-opened" });
		addAnnotation(getTagLibraryType_InitiallyPinned(), source,
				new String[] { "kind", "attribute", "name", "initially-pinned" });
		addAnnotation(getTagLibraryType_Label(), source, new String[] { "kind",
				"attribute", "name", "label" });
		addAnnotation(getTagLibraryType_Visible(), source, new String[] {
				"kind", "attribute", "name", "visible" });
		addAnnotation(tagTypeEClass, source, new String[] { "name", "tagType",
				"kind", "elementOnly" });
		addAnnotation(getTagType_Description(), source, new String[] { "kind",
				"element", "name", "description", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_DropInfo(), source, new String[] { "kind",
				"element", "name", "drop-info", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_Visualization(), source, new String[] {
				"kind", "element", "name", "visualization", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_Attributes(), source, new String[] { "kind",
				"element", "name", "attributes", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_DataBinding(), source, new String[] { "kind",
				"element", "name", "data-binding", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_ChildTags(), source, new String[] { "kind",
				"element", "name", "child-tags", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagType_Label(), source, new String[] { "kind",
				"attribute", "name", "label" });
		addAnnotation(getTagType_LargeIcon(), source, new String[] { "kind",
				"attribute", "name", "large-icon" });
		addAnnotation(getTagType_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getTagType_PaletteVisibility(), source, new String[] {
				"kind", "attribute", "name", "palette-visibility" });
		addAnnotation(getTagType_SmallIcon(), source, new String[] { "kind",
				"attribute", "name", "small-icon" });
		addAnnotation(tagTypeTypeEEnum, source, new String[] { "name",
				"tagTypeType" });
		addAnnotation(tagTypeTypeObjectEDataType, source, new String[] {
				"name", "tagTypeType:Object", "baseType", "tagTypeType" });
		addAnnotation(visualizationTypeEClass, source, new String[] { "name",
				"visualizationType", "kind", "elementOnly" });
		addAnnotation(getVisualizationType_Markup(), source, new String[] {
				"kind", "element", "name", "markup", "namespace",
				"##targetNamespace" });
		addAnnotation(webXmlEditTypeEClass, source, new String[] { "name",
				"webXmlEditType", "kind", "elementOnly" });
		addAnnotation(getWebXmlEditType_Group(), source, new String[] { "kind",
				"group", "name", "group:0" });
		addAnnotation(getWebXmlEditType_ContextParam(), source, new String[] {
				"kind", "element", "name", "context-param", "namespace",
				"##targetNamespace", "group", "#group:0" });
		addAnnotation(getWebXmlEditType_Servlet(), source, new String[] {
				"kind", "element", "name", "servlet", "namespace",
				"##targetNamespace", "group", "#group:0" });
		addAnnotation(getWebXmlEditType_Filter(), source, new String[] { "kind",
				"element", "name", "filter", "namespace", "##targetNamespace",
				"group", "#group:0" });
	}

}
