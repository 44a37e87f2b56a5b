package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.AllowedFacetsType;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DocumentRoot;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.FacesConfigType;
import com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType;
import com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibType;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.etools.jsf.library.internal.model.TaglibDependencyType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class LibraryPackageImpl extends EPackageImpl implements LibraryPackage {
    /**
     * All the meta-object fields below stay null until createPackageContents() runs. Any getter
     * called before init() returns null, or throws when it indexes into a feature list.
     */
    private EClass allowedFacetsTypeEClass = null;

    private EClass childTagsTemplateTypeEClass = null;

    private EClass dataBindingTypeEClass = null;

    private EClass documentRootEClass = null;

    private EClass facesConfigTypeEClass = null;

    private EClass jsfIterativeTemplateTypeEClass = null;

    private EClass jsfPropertyTemplateTypeEClass = null;

    private EClass libraryConfigTypeEClass = null;

    private EClass libraryDefinitionTypeEClass = null;

    private EClass requiredLibsTypeEClass = null;

    private EClass requiredLibTypeEClass = null;

    private EClass tagDropInfoTypeEClass = null;

    private EClass taglibDependencyTypeEClass = null;

    private EClass tagTypeEClass = null;

    private EEnum dropIntentTypeEEnum = null;

    private EEnum tagTypeTypeEEnum = null;

    private EDataType dropIntentTypeObjectEDataType = null;

    private EDataType tagTypeTypeObjectEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private LibraryPackageImpl() {
        // The namespace URI given here must match the one used in init() and in
        // initializePackageContents(). The registry lookups find the package by this exact string.
        super("http://www.ibm.com/facesLibrary", LibraryFactory.eINSTANCE);
    }

    /**
     * This is static and shared across the class. Once set, every later init() call returns
     * whatever the registry holds for this namespace URI.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for any others upon which it depends.  Simple
     * dependencies are satisfied by calling this method on all
     * dependent packages before doing anything else. This method drives
     * initialization for interdependent packages directly, in parallel
     * with this package, itself.
     * <p>Of this package and its interdependencies, all packages which
     * have not yet been registered by their URI values are first created
     * and registered.  The packages are then initialized in two steps:
     * meta-model objects for all of the packages are created before any
     * are initialized, since one package's meta-model objects may refer to
     * those of another.
     * <p>Invocation of this method will not affect any packages that have
     * already been initialized.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static LibraryPackage init() {
        // The flag is tested and set before any dependent package is touched. A dependent package
        // that calls back into init() while it is being set up then gets the registered instance
        // instead of starting a second initialization.
        if (isInited) return (LibraryPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/facesLibrary");
        // Obtain or create and register package
        LibraryPackageImpl theLibraryPackage = (LibraryPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/facesLibrary") instanceof LibraryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/facesLibrary") : new LibraryPackageImpl());
        // Setting the flag here, before the dependencies are created, is what stops the recursion
        // described above. Moving it below the dependency calls would let a cyclic dependency
        // re-enter this method and build a second package.
        isInited = true;
        // Obtain or create and register interdependencies
        XMLTypePackage.eINSTANCE.eClass();
        // The common package is taken from the registry only when it is really its implementation
        // class. Otherwise its eINSTANCE is used, which creates and registers it. The cast then
        // gives access to its create and initialize steps, so they can run in step with this
        // package.
        com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl commonLibraryPackage = (com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary") instanceof com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary") : com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE);
        // Create package meta-data objects
        theLibraryPackage.createPackageContents();
        // Every package's classes must exist before any package is initialized.
        // initializePackageContents() adds supertypes and reference types taken from the common
        // package, and those objects must already be there.
        commonLibraryPackage.createPackageContents();
        // Initialize created meta-data
        theLibraryPackage.initializePackageContents();
        // The common package is initialized after this one, but its classes were already created
        // above, so the supertypes added in this package's initialization are usable. Both
        // packages guard these methods, so a second call is a no-op.
        commonLibraryPackage.initializePackageContents();
        // Mark meta-data to indicate it can't be changed
        theLibraryPackage.freeze();
        return theLibraryPackage;
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.AllowedFacetsType <em>Allowed Facets Type</em>}'.
     * @return the meta object for class '<em>Allowed Facets Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.AllowedFacetsType
     */
    public EClass getAllowedFacetsType() {
        return allowedFacetsTypeEClass;
    }

    /**
     * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.internal.model.AllowedFacetsType#getFacetName <em>Facet Name</em>}'.
     * @return the meta object for the attribute list '<em>Facet Name</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.AllowedFacetsType#getFacetName()
     * @see #getAllowedFacetsType()
     */
    public EAttribute getAllowedFacetsType_FacetName() {
        // Index 0 is a position in this class's own feature list, not a feature id. It holds as
        // long as createPackageContents() creates this feature first.
        return (EAttribute) allowedFacetsTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType <em>Child Tags Template Type</em>}'.
     * @return the meta object for class '<em>Child Tags Template Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType
     */
    public EClass getChildTagsTemplateType() {
        return childTagsTemplateTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getDescription <em>Description</em>}'.
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getDescription()
     * @see #getChildTagsTemplateType()
     */
    public EAttribute getChildTagsTemplateType_Description() {
        return (EAttribute) childTagsTemplateTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getPattern <em>Pattern</em>}'.
     * @return the meta object for the attribute '<em>Pattern</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getPattern()
     * @see #getChildTagsTemplateType()
     */
    public EAttribute getChildTagsTemplateType_Pattern() {
        return (EAttribute) childTagsTemplateTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getRequiredLibs <em>Required Libs</em>}'.
     * @return the meta object for the containment reference '<em>Required Libs</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getRequiredLibs()
     * @see #getChildTagsTemplateType()
     */
    public EReference getChildTagsTemplateType_RequiredLibs() {
        // The cast to EReference depends on createPackageContents() creating a reference at own
        // index 2 of this class.
        return (EReference) childTagsTemplateTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getName()
     * @see #getChildTagsTemplateType()
     */
    public EAttribute getChildTagsTemplateType_Name() {
        return (EAttribute) childTagsTemplateTypeEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType <em>Data Binding Type</em>}'.
     * @return the meta object for class '<em>Data Binding Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DataBindingType
     */
    public EClass getDataBindingType() {
        return dataBindingTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent <em>Drop Intent</em>}'.
     * @return the meta object for the attribute '<em>Drop Intent</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent()
     * @see #getDataBindingType()
     */
    public EAttribute getDataBindingType_DropIntent() {
        return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute <em>Main Binding Attribute</em>}'.
     * @return the meta object for the attribute '<em>Main Binding Attribute</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute()
     * @see #getDataBindingType()
     */
    public EAttribute getDataBindingType_MainBindingAttribute() {
        return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMultiValuedBinding <em>Multi Valued Binding</em>}'.
     * @return the meta object for the attribute '<em>Multi Valued Binding</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DataBindingType#getMultiValuedBinding()
     * @see #getDataBindingType()
     */
    public EAttribute getDataBindingType_MultiValuedBinding() {
        return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}'.
     * @return the meta object for the attribute '<em>Repeating Value Attribute</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute()
     * @see #getDataBindingType()
     */
    public EAttribute getDataBindingType_RepeatingValueAttribute() {
        return (EAttribute) dataBindingTypeEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot <em>Document Root</em>}'.
     * @return the meta object for class '<em>Document Root</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DocumentRoot
     */
    public EClass getDocumentRoot() {
        return documentRootEClass;
    }

    /**
     * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getMixed <em>Mixed</em>}'.
     * @return the meta object for the attribute list '<em>Mixed</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DocumentRoot#getMixed()
     * @see #getDocumentRoot()
     */
    public EAttribute getDocumentRoot_Mixed() {
        return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the map '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
     * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXMLNSPrefixMap()
     * @see #getDocumentRoot()
     */
    public EReference getDocumentRoot_XMLNSPrefixMap() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the map '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
     * @return the meta object for the map '<em>XSI Schema Location</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXSISchemaLocation()
     * @see #getDocumentRoot()
     */
    public EReference getDocumentRoot_XSISchemaLocation() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getLibraryDefinition <em>Library Definition</em>}'.
     * @return the meta object for the containment reference '<em>Library Definition</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DocumentRoot#getLibraryDefinition()
     * @see #getDocumentRoot()
     */
    public EReference getDocumentRoot_LibraryDefinition() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.FacesConfigType <em>Faces Config Type</em>}'.
     * @return the meta object for class '<em>Faces Config Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.FacesConfigType
     */
    public EClass getFacesConfigType() {
        return facesConfigTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.FacesConfigType#getSourcePath <em>Source Path</em>}'.
     * @return the meta object for the attribute '<em>Source Path</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.FacesConfigType#getSourcePath()
     * @see #getFacesConfigType()
     */
    public EAttribute getFacesConfigType_SourcePath() {
        return (EAttribute) facesConfigTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType <em>Jsf Iterative Template Type</em>}'.
     * @return the meta object for class '<em>Jsf Iterative Template Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType
     */
    public EClass getJsfIterativeTemplateType() {
        return jsfIterativeTemplateTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getWrapperRequiredLibs <em>Wrapper Required Libs</em>}'.
     * @return the meta object for the containment reference '<em>Wrapper Required Libs</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getWrapperRequiredLibs()
     * @see #getJsfIterativeTemplateType()
     */
    public EReference getJsfIterativeTemplateType_WrapperRequiredLibs() {
        // For subclasses the own index is the feature id minus the inherited count. Own index 0
        // here corresponds to feature id 9.
        return (EReference) jsfIterativeTemplateTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getIterativeRequiredLibs <em>Iterative Required Libs</em>}'.
     * @return the meta object for the containment reference '<em>Iterative Required Libs</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getIterativeRequiredLibs()
     * @see #getJsfIterativeTemplateType()
     */
    public EReference getJsfIterativeTemplateType_IterativeRequiredLibs() {
        return (EReference) jsfIterativeTemplateTypeEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType <em>Jsf Property Template Type</em>}'.
     * @return the meta object for class '<em>Jsf Property Template Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType
     */
    public EClass getJsfPropertyTemplateType() {
        return jsfPropertyTemplateTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType#getRequiredLibs <em>Required Libs</em>}'.
     * @return the meta object for the containment reference '<em>Required Libs</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType#getRequiredLibs()
     * @see #getJsfPropertyTemplateType()
     */
    public EReference getJsfPropertyTemplateType_RequiredLibs() {
        return (EReference) jsfPropertyTemplateTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType <em>Config Type</em>}'.
     * @return the meta object for class '<em>Config Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryConfigType
     */
    public EClass getLibraryConfigType() {
        return libraryConfigTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getTaglibDependencies <em>Taglib Dependencies</em>}'.
     * @return the meta object for the containment reference '<em>Taglib Dependencies</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getTaglibDependencies()
     * @see #getLibraryConfigType()
     */
    public EReference getLibraryConfigType_TaglibDependencies() {
        // Own index 0 corresponds to feature id 1, the one after the single inherited feature.
        return (EReference) libraryConfigTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getWebXmlEdit <em>Web Xml Edit</em>}'.
     * @return the meta object for the containment reference '<em>Web Xml Edit</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getWebXmlEdit()
     * @see #getLibraryConfigType()
     */
    public EReference getLibraryConfigType_WebXmlEdit() {
        return (EReference) libraryConfigTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getFacesConfig <em>Faces Config</em>}'.
     * @return the meta object for the containment reference '<em>Faces Config</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getFacesConfig()
     * @see #getLibraryConfigType()
     */
    public EReference getLibraryConfigType_FacesConfig() {
        return (EReference) libraryConfigTypeEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType <em>Definition Type</em>}'.
     * @return the meta object for class '<em>Definition Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType
     */
    public EClass getLibraryDefinitionType() {
        return libraryDefinitionTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getMinJsfLevel <em>Min Jsf Level</em>}'.
     * @return the meta object for the attribute '<em>Min Jsf Level</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getMinJsfLevel()
     * @see #getLibraryDefinitionType()
     */
    public EAttribute getLibraryDefinitionType_MinJsfLevel() {
        // Own index 0 corresponds to feature id 7.
        return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getPrefix <em>Prefix</em>}'.
     * @return the meta object for the attribute '<em>Prefix</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getPrefix()
     * @see #getLibraryDefinitionType()
     */
    public EAttribute getLibraryDefinitionType_Prefix() {
        return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getTldFile <em>Tld File</em>}'.
     * @return the meta object for the attribute '<em>Tld File</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getTldFile()
     * @see #getLibraryDefinitionType()
     */
    public EAttribute getLibraryDefinitionType_TldFile() {
        return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.RequiredLibsType <em>Required Libs Type</em>}'.
     * @return the meta object for class '<em>Required Libs Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.RequiredLibsType
     */
    public EClass getRequiredLibsType() {
        return requiredLibsTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.jsf.library.internal.model.RequiredLibsType#getLib <em>Lib</em>}'.
     * @return the meta object for the containment reference list '<em>Lib</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.RequiredLibsType#getLib()
     * @see #getRequiredLibsType()
     */
    public EReference getRequiredLibsType_Lib() {
        return (EReference) requiredLibsTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.RequiredLibType <em>Required Lib Type</em>}'.
     * @return the meta object for class '<em>Required Lib Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.RequiredLibType
     */
    public EClass getRequiredLibType() {
        return requiredLibTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.RequiredLibType#getPrefix <em>Prefix</em>}'.
     * @return the meta object for the attribute '<em>Prefix</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.RequiredLibType#getPrefix()
     * @see #getRequiredLibType()
     */
    public EAttribute getRequiredLibType_Prefix() {
        return (EAttribute) requiredLibTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.RequiredLibType#getUri <em>Uri</em>}'.
     * @return the meta object for the attribute '<em>Uri</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.RequiredLibType#getUri()
     * @see #getRequiredLibType()
     */
    public EAttribute getRequiredLibType_Uri() {
        return (EAttribute) requiredLibTypeEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.TagDropInfoType <em>Drop Info Type</em>}'.
     * @return the meta object for class '<em>Drop Info Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagDropInfoType
     */
    public EClass getTagDropInfoType() {
        return tagDropInfoTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getAllowedFacets <em>Allowed Facets</em>}'.
     * @return the meta object for the containment reference '<em>Allowed Facets</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getAllowedFacets()
     * @see #getTagDropInfoType()
     */
    public EReference getTagDropInfoType_AllowedFacets() {
        // Own index 0 corresponds to feature id 4.
        return (EReference) tagDropInfoTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getRequiresForm <em>Requires Form</em>}'.
     * @return the meta object for the attribute '<em>Requires Form</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getRequiresForm()
     * @see #getTagDropInfoType()
     */
    public EAttribute getTagDropInfoType_RequiresForm() {
        return (EAttribute) tagDropInfoTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getTagType <em>Tag Type</em>}'.
     * @return the meta object for the attribute '<em>Tag Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagDropInfoType#getTagType()
     * @see #getTagDropInfoType()
     */
    public EAttribute getTagDropInfoType_TagType() {
        return (EAttribute) tagDropInfoTypeEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.TaglibDependencyType <em>Dependency Type</em>}'.
     * @return the meta object for class '<em>Dependency Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TaglibDependencyType
     */
    public EClass getTaglibDependencyType() {
        return taglibDependencyTypeEClass;
    }

    /**
     * Returns the meta object for the attribute list '{@link com.ibm.etools.jsf.library.internal.model.TaglibDependencyType#getTaglibUri <em>Taglib Uri</em>}'.
     * @return the meta object for the attribute list '<em>Taglib Uri</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TaglibDependencyType#getTaglibUri()
     * @see #getTaglibDependencyType()
     */
    public EAttribute getTaglibDependencyType_TaglibUri() {
        return (EAttribute) taglibDependencyTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for class '{@link com.ibm.etools.jsf.library.internal.model.TagType <em>Type</em>}'.
     * @return the meta object for class '<em>Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagType
     */
    public EClass getTagType() {
        return tagTypeEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.TagType#getDataBinding <em>Data Binding</em>}'.
     * @return the meta object for the containment reference '<em>Data Binding</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagType#getDataBinding()
     * @see #getTagType()
     */
    public EReference getTagType_DataBinding() {
        // Own index 0 corresponds to feature id 10.
        return (EReference) tagTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.jsf.library.internal.model.TagType#getChildTags <em>Child Tags</em>}'.
     * @return the meta object for the containment reference '<em>Child Tags</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagType#getChildTags()
     * @see #getTagType()
     */
    public EReference getTagType_ChildTags() {
        return (EReference) tagTypeEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Returns the meta object for enum '{@link com.ibm.etools.jsf.library.internal.model.DropIntentType <em>Drop Intent Type</em>}'.
     * @return the meta object for enum '<em>Drop Intent Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DropIntentType
     */
    public EEnum getDropIntentType() {
        return dropIntentTypeEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.jsf.library.internal.model.TagTypeType <em>Tag Type Type</em>}'.
     * @return the meta object for enum '<em>Tag Type Type</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagTypeType
     */
    public EEnum getTagTypeType() {
        return tagTypeTypeEEnum;
    }

    /**
     * Returns the meta object for data type '{@link com.ibm.etools.jsf.library.internal.model.DropIntentType <em>Drop Intent Type Object</em>}'.
     * @return the meta object for data type '<em>Drop Intent Type Object</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.DropIntentType
     * @model instanceClass="com.ibm.etools.jsf.library.internal.model.DropIntentType"
     *        extendedMetaData="name='dropIntentType:Object' baseType='dropIntentType'" 
     */
    public EDataType getDropIntentTypeObject() {
        return dropIntentTypeObjectEDataType;
    }

    /**
     * Returns the meta object for data type '{@link com.ibm.etools.jsf.library.internal.model.TagTypeType <em>Tag Type Type Object</em>}'.
     * @return the meta object for data type '<em>Tag Type Type Object</em>'.
     * @see com.ibm.etools.jsf.library.internal.model.TagTypeType
     * @model instanceClass="com.ibm.etools.jsf.library.internal.model.TagTypeType"
     *        extendedMetaData="name='tagTypeType:Object' baseType='tagTypeType'" 
     */
    public EDataType getTagTypeTypeObject() {
        return tagTypeTypeObjectEDataType;
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    public LibraryFactory getLibraryFactory() {
        // The cast relies on the factory passed to the constructor being a LibraryFactory.
        return (LibraryFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // This guard makes a second call harmless. init() calls it directly, and so may the
        // package initialization of a dependent package.
        if (isCreated) return;
        isCreated = true;
        // Create classes and their features
        allowedFacetsTypeEClass = createEClass(0);
        // The numbers passed to createEAttribute and createEReference are feature ids. The getters
        // above read the class's own features by position in getEStructuralFeatures(). That
        // position follows creation order, not the id, so new features must be appended in the
        // order the getters expect.
        createEAttribute(allowedFacetsTypeEClass, 0);

        childTagsTemplateTypeEClass = createEClass(1);
        createEAttribute(childTagsTemplateTypeEClass, 0);
        createEAttribute(childTagsTemplateTypeEClass, 1);
        // Feature 2 is a reference between attributes 1 and 3.
        // getChildTagsTemplateType_RequiredLibs() casts index 2 to EReference, so swapping
        // creation order would make that cast fail.
        createEReference(childTagsTemplateTypeEClass, 2);
        createEAttribute(childTagsTemplateTypeEClass, 3);

        dataBindingTypeEClass = createEClass(2);
        createEAttribute(dataBindingTypeEClass, 0);
        createEAttribute(dataBindingTypeEClass, 1);
        createEAttribute(dataBindingTypeEClass, 2);
        createEAttribute(dataBindingTypeEClass, 3);

        documentRootEClass = createEClass(3);
        createEAttribute(documentRootEClass, 0);
        createEReference(documentRootEClass, 1);
        createEReference(documentRootEClass, 2);
        createEReference(documentRootEClass, 3);

        facesConfigTypeEClass = createEClass(4);
        createEAttribute(facesConfigTypeEClass, 0);

        // Feature ids of subclasses continue after the inherited features
        jsfIterativeTemplateTypeEClass = createEClass(5);
        createEReference(jsfIterativeTemplateTypeEClass, 9);
        createEReference(jsfIterativeTemplateTypeEClass, 10);

        jsfPropertyTemplateTypeEClass = createEClass(6);
        // Id 8 follows the 8 features inherited from the property template type. Own-feature index
        // 0 therefore holds feature id 8.
        createEReference(jsfPropertyTemplateTypeEClass, 8);

        libraryConfigTypeEClass = createEClass(7);
        // Ids start at 1 because the base library config type contributes a single inherited
        // feature. Id 1 maps to own index 0 (taglib dependencies), id 2 to index 1, and id 3 to
        // index 2.
        createEReference(libraryConfigTypeEClass, 1);
        createEReference(libraryConfigTypeEClass, 2);
        createEReference(libraryConfigTypeEClass, 3);

        libraryDefinitionTypeEClass = createEClass(8);
        // The base library definition type contributes 7 inherited features, so min-jsf-level is
        // id 7 and own index 0, prefix is id 8, and tld-file is id 9.
        createEAttribute(libraryDefinitionTypeEClass, 7);
        createEAttribute(libraryDefinitionTypeEClass, 8);
        createEAttribute(libraryDefinitionTypeEClass, 9);

        requiredLibsTypeEClass = createEClass(9);
        createEReference(requiredLibsTypeEClass, 0);

        requiredLibTypeEClass = createEClass(10);
        createEAttribute(requiredLibTypeEClass, 0);
        createEAttribute(requiredLibTypeEClass, 1);

        tagDropInfoTypeEClass = createEClass(11);
        // The drop info type contributes 4 inherited features. Ids 4, 5 and 6 become own indices
        // 0, 1 and 2: allowed facets, requires form and tag type. A reference and attributes are
        // mixed here, so the getter casts must stay in this order.
        createEReference(tagDropInfoTypeEClass, 4);
        createEAttribute(tagDropInfoTypeEClass, 5);
        createEAttribute(tagDropInfoTypeEClass, 6);

        taglibDependencyTypeEClass = createEClass(12);
        createEAttribute(taglibDependencyTypeEClass, 0);

        tagTypeEClass = createEClass(13);
        // The base element type contributes 10 inherited features, so data binding is id 10 (own
        // index 0) and child tags is id 11 (own index 1).
        createEReference(tagTypeEClass, 10);
        createEReference(tagTypeEClass, 11);

        // Create enums
        dropIntentTypeEEnum = createEEnum(14);
        tagTypeTypeEEnum = createEEnum(15);

        // Create data types
        dropIntentTypeObjectEDataType = createEDataType(16);
        tagTypeTypeObjectEDataType = createEDataType(17);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Like createPackageContents(), this runs only once. It requires that the classes of both
        // this package and the common package already exist.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("model");
        setNsPrefix("library");
        setNsURI("http://www.ibm.com/facesLibrary");

        // Obtain other dependent packages
        XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
        com.ibm.etools.webtools.library.core.model.LibraryPackage commonLibraryPackage = (com.ibm.etools.webtools.library.core.model.LibraryPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary");

        // Add supertypes
        jsfIterativeTemplateTypeEClass.getESuperTypes().add(commonLibraryPackage.getIterativeTemplateType());
        jsfPropertyTemplateTypeEClass.getESuperTypes().add(commonLibraryPackage.getPropertyTemplateType());
        libraryConfigTypeEClass.getESuperTypes().add(commonLibraryPackage.getBaseLibraryConfigType());
        libraryDefinitionTypeEClass.getESuperTypes().add(commonLibraryPackage.getBaseLibraryDefinitionType());
        tagDropInfoTypeEClass.getESuperTypes().add(commonLibraryPackage.getDropInfoType());
        // The tag type and the other subclasses inherit all their common features from the common
        // package. Only the features local to this model are declared below.
        tagTypeEClass.getESuperTypes().add(commonLibraryPackage.getBaseElementType());

        // Initialize classes and features; add operations and parameters
        initEClass(allowedFacetsTypeEClass, AllowedFacetsType.class, "AllowedFacetsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The upper bound -1 means unbounded. !IS_UNIQUE allows the same facet name to appear more
        // than once, in the order it was read.
        initEAttribute(getAllowedFacetsType_FacetName(), theXMLTypePackage.getString(), "facetName", null, 0, -1, AllowedFacetsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(childTagsTemplateTypeEClass, ChildTagsTemplateType.class, "ChildTagsTemplateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getChildTagsTemplateType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getChildTagsTemplateType_Pattern(), theXMLTypePackage.getString(), "pattern", null, 0, 1, ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // IS_COMPOSITE makes this a containment reference, so the required-libs object is owned by
        // the template and is removed or moved with it. !IS_RESOLVE_PROXIES fits containment,
        // where the child is never a cross-document proxy.
        initEReference(getChildTagsTemplateType_RequiredLibs(), this.getRequiredLibsType(), null, "requiredLibs", null, 0, 1, ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getChildTagsTemplateType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, ChildTagsTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(dataBindingTypeEClass, DataBindingType.class, "DataBindingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The attributes with a default literal are also IS_UNSETTABLE. A value never set reads as
        // the default ("bind" here) but is still reported as unset, so it is not written back when
        // saved.
        initEAttribute(getDataBindingType_DropIntent(), this.getDropIntentType(), "dropIntent", "bind", 0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDataBindingType_MainBindingAttribute(), theXMLTypePackage.getString(), "mainBindingAttribute", "value", 0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A Boolean typed through the XML type package, with the default "false". Being
        // unsettable, it can tell "absent" apart from an explicit false.
        initEAttribute(getDataBindingType_MultiValuedBinding(), theXMLTypePackage.getBoolean(), "multiValuedBinding", "false", 0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDataBindingType_RepeatingValueAttribute(), theXMLTypePackage.getString(), "repeatingValueAttribute", "var", 0, 1, DataBindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The document root has no instance class of its own, so the container class is null. The
        // mixed feature map holds the root element content in document order, and duplicates are
        // allowed.
        initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The namespace prefix map and the schema location map are transient. They are filled from
        // and written to the XML header, not stored as ordinary model content.
        initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The upper bound -2 marks an unspecified multiplicity. This feature is volatile and
        // derived: it is a view onto the mixed feature map, not a stored value.
        initEReference(getDocumentRoot_LibraryDefinition(), this.getLibraryDefinitionType(), null, "libraryDefinition", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        initEClass(facesConfigTypeEClass, FacesConfigType.class, "FacesConfigType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getFacesConfigType_SourcePath(), theXMLTypePackage.getString(), "sourcePath", null, 0, 1, FacesConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(jsfIterativeTemplateTypeEClass, JsfIterativeTemplateType.class, "JsfIterativeTemplateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getJsfIterativeTemplateType_WrapperRequiredLibs(), this.getRequiredLibsType(), null, "wrapperRequiredLibs", null, 0, 1, JsfIterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getJsfIterativeTemplateType_IterativeRequiredLibs(), this.getRequiredLibsType(), null, "iterativeRequiredLibs", null, 0, 1, JsfIterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(jsfPropertyTemplateTypeEClass, JsfPropertyTemplateType.class, "JsfPropertyTemplateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getJsfPropertyTemplateType_RequiredLibs(), this.getRequiredLibsType(), null, "requiredLibs", null, 0, 1, JsfPropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(libraryConfigTypeEClass, LibraryConfigType.class, "LibraryConfigType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The reference type comes from this package, while web-xml-edit on the next line takes
        // its type from the common package. Both packages must be initialized for these calls to
        // succeed.
        initEReference(getLibraryConfigType_TaglibDependencies(), this.getTaglibDependencyType(), null, "taglibDependencies", null, 0, 1, LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getLibraryConfigType_WebXmlEdit(), commonLibraryPackage.getWebXmlEditType(), null, "webXmlEdit", null, 0, 1, LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getLibraryConfigType_FacesConfig(), this.getFacesConfigType(), null, "facesConfig", null, 0, 1, LibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(libraryDefinitionTypeEClass, LibraryDefinitionType.class, "LibraryDefinitionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getLibraryDefinitionType_MinJsfLevel(), theXMLTypePackage.getString(), "minJsfLevel", null, 0, 1, LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getLibraryDefinitionType_Prefix(), theXMLTypePackage.getString(), "prefix", null, 0, 1, LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getLibraryDefinitionType_TldFile(), theXMLTypePackage.getString(), "tldFile", null, 0, 1, LibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(requiredLibsTypeEClass, RequiredLibsType.class, "RequiredLibsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // A list containment, with upper bound -1, so a required-libs element may hold any number
        // of lib children, kept in order.
        initEReference(getRequiredLibsType_Lib(), this.getRequiredLibType(), null, "lib", null, 0, -1, RequiredLibsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(requiredLibTypeEClass, RequiredLibType.class, "RequiredLibType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getRequiredLibType_Prefix(), theXMLTypePackage.getString(), "prefix", null, 0, 1, RequiredLibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRequiredLibType_Uri(), theXMLTypePackage.getString(), "uri", null, 0, 1, RequiredLibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(tagDropInfoTypeEClass, TagDropInfoType.class, "TagDropInfoType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getTagDropInfoType_AllowedFacets(), this.getAllowedFacetsType(), null, "allowedFacets", null, 0, 1, TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Requires-form has no default literal. Being unsettable, an absent attribute stays
        // distinguishable from false.
        initEAttribute(getTagDropInfoType_RequiresForm(), theXMLTypePackage.getBoolean(), "requiresForm", null, 0, 1, TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTagDropInfoType_TagType(), this.getTagTypeType(), "tagType", null, 0, 1, TagDropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(taglibDependencyTypeEClass, TaglibDependencyType.class, "TaglibDependencyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Like facet names, the taglib URIs form a non-unique ordered list, so repeated URIs are
        // kept.
        initEAttribute(getTaglibDependencyType_TaglibUri(), theXMLTypePackage.getString(), "taglibUri", null, 0, -1, TaglibDependencyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(tagTypeEClass, TagType.class, "TagType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getTagType_DataBinding(), this.getDataBindingType(), null, "dataBinding", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getTagType_ChildTags(), this.getChildTagsTemplateType(), null, "childTags", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize enums and add enum literals
        initEEnum(dropIntentTypeEEnum, DropIntentType.class, "DropIntentType");
        addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.BIND);
        addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.INSERT);
        addEEnumLiteral(dropIntentTypeEEnum, DropIntentType.BOTH);

        initEEnum(tagTypeTypeEEnum, TagTypeType.class, "TagTypeType");
        // The order of these literals is the order they are listed and offered. Adding a new
        // literal means appending it and also defining it in TagTypeType.
        addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.UICOMPONENT);
        addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.CONVERTER);
        addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.VALIDATOR);
        addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.NON_JSF);
        addEEnumLiteral(tagTypeTypeEEnum, TagTypeType.BEHAVIOR);

        // Initialize data types
        initEDataType(dropIntentTypeObjectEDataType, DropIntentType.class, "DropIntentTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
        initEDataType(tagTypeTypeObjectEDataType, TagTypeType.class, "TagTypeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http://www.ibm.com/facesLibrary");

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
     */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addAnnotation
            (allowedFacetsTypeEClass, 
             source, 
             new String[] {
                 "name", "allowedFacetsType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getAllowedFacetsType_FacetName(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "facet-name"
             });
        addAnnotation
            (childTagsTemplateTypeEClass, 
             source, 
             new String[] {
                 "name", "childTagsTemplateType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getChildTagsTemplateType_Description(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "description"
             });
        addAnnotation
            (getChildTagsTemplateType_Pattern(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "pattern"
             });
        addAnnotation
            (getChildTagsTemplateType_RequiredLibs(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "required-libs"
             });
        addAnnotation
            (getChildTagsTemplateType_Name(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "name"
             });
        addAnnotation
            (dataBindingTypeEClass, 
             source, 
             new String[] {
                 "name", "dataBindingType",
                 "kind", "empty"
             });
        addAnnotation
            (getDataBindingType_DropIntent(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "drop-intent"
             });
        addAnnotation
            (getDataBindingType_MainBindingAttribute(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "main-binding-attribute"
             });
        addAnnotation
            (getDataBindingType_MultiValuedBinding(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "multi-valued-binding"
             });
        addAnnotation
            (getDataBindingType_RepeatingValueAttribute(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "repeating-value-attribute"
             });
        addAnnotation
            (documentRootEClass, 
             source, 
             new String[] {
                 "name", "",
                 "kind", "mixed"
             });
        addAnnotation
            (getDocumentRoot_Mixed(), 
             source, 
             new String[] {
                 "kind", "elementWildcard",
                 "name", ":mixed"
             });
        addAnnotation
            (getDocumentRoot_XMLNSPrefixMap(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "xmlns:prefix"
             });
        addAnnotation
            (getDocumentRoot_XSISchemaLocation(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "xsi:schemaLocation"
             });
        addAnnotation
            (getDocumentRoot_LibraryDefinition(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "library-definition",
                 "namespace", "##targetNamespace"
             });
        addAnnotation
            (dropIntentTypeEEnum, 
             source, 
             new String[] {
                 "name", "dropIntentType"
             });
        addAnnotation
            (dropIntentTypeObjectEDataType, 
             source, 
             new String[] {
                 "name", "dropIntentType:Object",
                 "baseType", "dropIntentType"
             });
        addAnnotation
            (facesConfigTypeEClass, 
             source, 
             new String[] {
                 "name", "facesConfigType",
                 "kind", "empty"
             });
        addAnnotation
            (getFacesConfigType_SourcePath(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "source-path"
             });
        addAnnotation
            (jsfIterativeTemplateTypeEClass, 
             source, 
             new String[] {
                 "name", "jsfIterativeTemplateType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getJsfIterativeTemplateType_WrapperRequiredLibs(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "wrapper-required-libs"
             });
        addAnnotation
            (getJsfIterativeTemplateType_IterativeRequiredLibs(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "iterative-required-libs"
             });
        addAnnotation
            (jsfPropertyTemplateTypeEClass, 
             source, 
             new String[] {
                 "name", "jsfPropertyTemplateType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getJsfPropertyTemplateType_RequiredLibs(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "required-libs"
             });
        addAnnotation
            (libraryConfigTypeEClass, 
             source, 
             new String[] {
                 "name", "libraryConfigType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getLibraryConfigType_TaglibDependencies(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "taglib-dependencies"
             });
        addAnnotation
            (getLibraryConfigType_WebXmlEdit(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "web-xml-edit"
             });
        addAnnotation
            (getLibraryConfigType_FacesConfig(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "faces-config"
             });
        addAnnotation
            (libraryDefinitionTypeEClass, 
             source, 
             new String[] {
                 "name", "library-definition_._type",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getLibraryDefinitionType_MinJsfLevel(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "min-jsf-level"
             });
        addAnnotation
            (getLibraryDefinitionType_Prefix(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "prefix"
             });
        addAnnotation
            (getLibraryDefinitionType_TldFile(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "tld-file"
             });
        addAnnotation
            (requiredLibsTypeEClass, 
             source, 
             new String[] {
                 "name", "requiredLibsType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getRequiredLibsType_Lib(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "lib"
             });
        addAnnotation
            (requiredLibTypeEClass, 
             source, 
             new String[] {
                 "name", "requiredLibType",
                 "kind", "empty"
             });
        addAnnotation
            (getRequiredLibType_Prefix(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "prefix"
             });
        addAnnotation
            (getRequiredLibType_Uri(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "uri"
             });
        addAnnotation
            (tagDropInfoTypeEClass, 
             source, 
             new String[] {
                 "name", "tagDropInfoType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getTagDropInfoType_AllowedFacets(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "allowed-facets"
             });
        addAnnotation
            (getTagDropInfoType_RequiresForm(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "requires-form"
             });
        addAnnotation
            (getTagDropInfoType_TagType(), 
             source, 
             new String[] {
                 "kind", "attribute",
                 "name", "tag-type"
             });
        addAnnotation
            (taglibDependencyTypeEClass, 
             source, 
             new String[] {
                 "name", "taglibDependencyType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getTaglibDependencyType_TaglibUri(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "taglib-uri"
             });
        addAnnotation
            (tagTypeEClass, 
             source, 
             new String[] {
                 "name", "tagType",
                 "kind", "elementOnly"
             });
        addAnnotation
            (getTagType_DataBinding(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "data-binding"
             });
        addAnnotation
            (getTagType_ChildTags(), 
             source, 
             new String[] {
                 "kind", "element",
                 "name", "child-tags"
             });
        addAnnotation
            (tagTypeTypeEEnum, 
             source, 
             new String[] {
                 "name", "tagTypeType"
             });
        addAnnotation
            (tagTypeTypeObjectEDataType, 
             source, 
             new String[] {
                 "name", "tagTypeType:Object",
                 "baseType", "tagTypeType"
             });
    }

} //LibraryPackageImpl
