/*
 * Defines the EMF metamodel for a deployment descriptor: seven classes, an enumeration and its
 * object data type, each with its attributes, references and an XML mapping. The static init()
 * builds one package instance, fills it in two phases (createPackageContents, then
 * initializePackageContents), freezes it, and registers it in the global EPackage registry under
 * the namespace URI. Each feature getter reads the owning class's feature list by position. The
 * creation order in createPackageContents therefore fixes those positions, and the getters and the
 * create calls must be kept in step. The annotation phase then maps every class and feature onto
 * an XML element or attribute name for serialization.
 */
package com.ibm.etools.mft.bar.deploy.impl;

import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.DeployPackage;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.DeployableStatus;
import com.ibm.etools.mft.bar.deploy.Deployables;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.deploy.Property;
import com.ibm.etools.mft.bar.deploy.VersionType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Holds the metadata objects for this model, so callers can reach any class or feature without
 * looking it up by name.
 */
public class DeployPackageImpl extends EPackageImpl implements DeployPackage
{
  /**
   * Each of these fields stays null until createPackageContents runs. The getters that index into
   * feature lists throw a NullPointerException if they are called earlier.
   */
  private EClass barResourceEClass = null;
  private EClass deployEClass = null;
  private EClass deployableEClass = null;
  private EClass deployablesEClass = null;
  private EClass deployableStatusEClass = null;
  private EClass optionsEClass = null;
  private EClass propertyEClass = null;
  /**
   * The enumeration of version literals, used as the type of the Deploy version attribute.
   */
  private EEnum versionTypeEEnum = null;
  /**
   * The object form of the version enumeration, declared with the enumeration's XML name as its
   * base type in the annotations below.
   */
  private EDataType versionTypeObjectEDataType = null;

 /**
  * Private, so init() is the only way to build the package here. It passes the namespace URI and
  * the factory singleton to the EMF base class.
  */
 private DeployPackageImpl()
  {
    super("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0", DeployFactory.eINSTANCE);
  }

  /**
   * Static guard shared by all callers, so only the first call to init() builds and registers the
   * package.
   */
  private static boolean isInited = false;

  /**
   * Returns the single registered instance of this package, building it on the first call. Callers
   * should use this method or the registry, because the constructor is private.
   */
  public static DeployPackage init()
  {
    // Later calls skip building and fetch the already registered package from the global registry
    // by its namespace URI.
    if (isInited) return (DeployPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0");
    // Reuses an instance already stored under the URI if it is this implementation class, and
    // otherwise constructs a new one. The ternary looks up the registry twice.
    DeployPackageImpl theDeployPackage = (DeployPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0") instanceof DeployPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0") : new DeployPackageImpl());
    // The flag is set before the contents are built, so a nested call to init() made while
    // building takes the early return instead of making a second instance.
    isInited = true;
    // Touching the XMLType package makes sure it is loaded and registered before
    // initializePackageContents fetches it from the registry for its string, boolean and int
    // types.
    XMLTypePackage.eINSTANCE.eClass();

    // The order matters: the creation phase must allocate the classes and features before the
    // initialization phase names, types and bounds them through the getters.
    theDeployPackage.createPackageContents();
    theDeployPackage.initializePackageContents();
    // Marks the finished metadata as complete before it is published in the registry.
    theDeployPackage.freeze();

    // Publishing under the namespace URI lets the early return above, and any other registry
    // lookup, find this instance.
    EPackage.Registry.INSTANCE.put("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0", theDeployPackage);
    return theDeployPackage;
  }

  public EClass getBARResource()
  {
    return barResourceEClass;
  }

  /**
   * Index 0 is the only feature created for the BARResource class.
   */
  public EAttribute getBARResource_Name()
  {
    return (EAttribute)barResourceEClass.getEStructuralFeatures().get(0);
  }

  public EClass getDeploy()
  {
    return deployEClass;
  }

  /**
   * Feature positions in Deploy follow the creation order: seven attributes at 0 to 6, then three
   * references at 7 to 9.
   */
  public EAttribute getDeploy_IncludeSource()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDeploy_CleanBrokerArchive()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDeploy_OverrideConfigurableProperties()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getDeploy_IncludeLocalJarsInJavaProject()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getDeploy_IncludeESQL()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getDeploy_IncludeDepFromLibs()
  {
    return (EAttribute)deployEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getDeploy_Version()
  {
    // Position 6 is the seventh feature created on Deploy, the last attribute before the
    // references begin.
    return (EAttribute)deployEClass.getEStructuralFeatures().get(6);
  }

  public EReference getDeploy_Options()
  {
    // The first reference on Deploy sits at position 7, right after the seven attributes.
    return (EReference)deployEClass.getEStructuralFeatures().get(7);
  }

  public EReference getDeploy_Property()
  {
    return (EReference)deployEClass.getEStructuralFeatures().get(8);
  }

  public EReference getDeploy_Deployables()
  {
    return (EReference)deployEClass.getEStructuralFeatures().get(9);
  }


  public EClass getDeployable()
  {
    return deployableEClass;
  }

  /**
   * Deployable mixes kinds: an attribute at 0, references at 1 to 3, then attributes at 4 to 7.
   * The cast in each getter must match the create call at that position.
   */
  public EAttribute getDeployable_Deployed()
  {
    return (EAttribute)deployableEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDeployable_Property()
  {
    return (EReference)deployableEClass.getEStructuralFeatures().get(1);
  }

  public EReference getDeployable_DeployableStatus()
  {
    return (EReference)deployableEClass.getEStructuralFeatures().get(2);
  }

  public EReference getDeployable_BarEntry()
  {
    return (EReference)deployableEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Position 4 is the first attribute after Deployable's three references. Reordering the create
   * calls would make this cast fail.
   */
  public EAttribute getDeployable_BarResource()
  {
    return (EAttribute)deployableEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getDeployable_BarResourceTimeStamp()
  {
    return (EAttribute)deployableEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getDeployable_ParentName()
  {
    return (EAttribute)deployableEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getDeployable_WorkspaceResource()
  {
    return (EAttribute)deployableEClass.getEStructuralFeatures().get(7);
  }

  public EClass getDeployables()
  {
    return deployablesEClass;
  }

  /**
   * The only feature of Deployables, the list of contained Deployable objects.
   */
  public EReference getDeployables_Deployable()
  {
    return (EReference)deployablesEClass.getEStructuralFeatures().get(0);
  }

  public EClass getDeployableStatus()
  {
    return deployableStatusEClass;
  }

  /**
   * DeployableStatus holds four attributes in creation order: code, key, message and severity.
   */
  public EAttribute getDeployableStatus_Code()
  {
    return (EAttribute)deployableStatusEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDeployableStatus_Key()
  {
    return (EAttribute)deployableStatusEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDeployableStatus_Message()
  {
    return (EAttribute)deployableStatusEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getDeployableStatus_Severity()
  {
    return (EAttribute)deployableStatusEClass.getEStructuralFeatures().get(3);
  }

  public EClass getOptions()
  {
    return optionsEClass;
  }

  /**
   * Options has exactly two attributes, a name at 0 and a value at 1.
   */
  public EAttribute getOptions_Name()
  {
    return (EAttribute)optionsEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getOptions_Value()
  {
    return (EAttribute)optionsEClass.getEStructuralFeatures().get(1);
  }

  public EClass getProperty()
  {
    return propertyEClass;
  }

  /**
   * Property's override value is at 0 and its plain value at 1, matching the creation order below.
   */
  public EAttribute getProperty_OverrideValue()
  {
    return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getProperty_Value()
  {
    return (EAttribute)propertyEClass.getEStructuralFeatures().get(1);
  }

  public EEnum getVersionType()
  {
    return versionTypeEEnum;
  }

  public EDataType getVersionTypeObject()
  {
    return versionTypeObjectEDataType;
  }

  public DeployFactory getDeployFactory()
  {
    // Returns the factory that was passed to the base constructor, cast to this model's factory
    // type.
    return (DeployFactory)getEFactoryInstance();
  }

  /**
   * Instance guard that makes repeated calls to createPackageContents do nothing.
   */
  private boolean isCreated = false;

  /**
   * Allocates empty metadata objects with their numeric IDs and fills the fields above. Names,
   * types and bounds are added later by initializePackageContents.
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;
    // Classifier IDs run 0 to 6 for the classes, then 7 for the enumeration and 8 for its object
    // data type, in this order.
    barResourceEClass = createEClass(0);
    createEAttribute(barResourceEClass, 0);

    // Deploy gets feature IDs 0 to 9. The getter positions above depend on this exact sequence of
    // attribute and reference calls.
    deployEClass = createEClass(1);
    createEAttribute(deployEClass, 0);
    createEAttribute(deployEClass, 1);
    createEAttribute(deployEClass, 2);
    createEAttribute(deployEClass, 3);
    createEAttribute(deployEClass, 4);
    createEAttribute(deployEClass, 5);
    createEAttribute(deployEClass, 6);
    // Positions 7, 8 and 9 are created as references, so the matching getters cast to EReference
    // rather than EAttribute.
    createEReference(deployEClass, 7);
    createEReference(deployEClass, 8);
    createEReference(deployEClass, 9);

    // The mixed sequence here (attribute, three references, four attributes) sets the positions
    // that the Deployable getters read.
    deployableEClass = createEClass(2);
    createEAttribute(deployableEClass, 0);
    createEReference(deployableEClass, 1);
    createEReference(deployableEClass, 2);
    createEReference(deployableEClass, 3);
    createEAttribute(deployableEClass, 4);
    createEAttribute(deployableEClass, 5);
    createEAttribute(deployableEClass, 6);
    createEAttribute(deployableEClass, 7);

    // A single containment reference makes Deployables a wrapper around its list of Deployable
    // objects.
    deployablesEClass = createEClass(3);
    createEReference(deployablesEClass, 0);

    deployableStatusEClass = createEClass(4);
    createEAttribute(deployableStatusEClass, 0);
    createEAttribute(deployableStatusEClass, 1);
    createEAttribute(deployableStatusEClass, 2);
    createEAttribute(deployableStatusEClass, 3);

    optionsEClass = createEClass(5);
    createEAttribute(optionsEClass, 0);
    createEAttribute(optionsEClass, 1);

    propertyEClass = createEClass(6);
    createEAttribute(propertyEClass, 0);
    createEAttribute(propertyEClass, 1);
    // The enumeration and the data type come after all the classes, taking classifier IDs 7 and 8.
    versionTypeEEnum = createEEnum(7);
    versionTypeObjectEDataType = createEDataType(8);
  }

  /**
   * Instance guard that makes repeated calls to initializePackageContents do nothing.
   */
  private boolean isInitialized = false;

  /**
   * Requires createPackageContents to have run first, because every getter used here reads fields
   * and feature lists filled by that phase. Sets each classifier's Java class and name, and each
   * feature's type, default, bounds and flags.
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;
    // The package name, prefix and URI set here are what XML serialization uses for the namespace.
    setName("deploy");
    setNsPrefix("deploy");
    setNsURI("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0");
    // The XMLType package must already be registered (init() makes sure of this), or this lookup
    // could return null and the type getters below would fail.
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

    // The arguments say this class is concrete, is not an interface, and uses a generated instance
    // class.
    initEClass(barResourceEClass, BARResource.class, "BARResource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The arguments after the name are: default (none), lower bound 0, upper bound 1, the owning
    // Java interface, then the transient, volatile, changeable, unsettable, id, unique, derived
    // and ordered flags.
    initEAttribute(getBARResource_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, BARResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(deployEClass, Deploy.class, "Deploy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The Deploy booleans are unsettable, so a model can tell an explicit value apart from the
    // default. The default is given as a literal string ("false" here, "true" for the next three)
    // and converted through the XMLType boolean type.
    initEAttribute(getDeploy_IncludeSource(), theXMLTypePackage.getBoolean(), "includeSource", "false", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeploy_CleanBrokerArchive(), theXMLTypePackage.getBoolean(), "cleanBrokerArchive", "true", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeploy_OverrideConfigurableProperties(), theXMLTypePackage.getBoolean(), "overrideConfigurableProperties", "true", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeploy_IncludeLocalJarsInJavaProject(), theXMLTypePackage.getBoolean(), "includeLocalJarsInJavaProject", "true", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeploy_IncludeESQL(), theXMLTypePackage.getBoolean(), "includeESQL", "false", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeploy_IncludeDepFromLibs(), theXMLTypePackage.getBoolean(), "includeDepFromLibs", "false", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Typed by the version enumeration with default "v8". That string must match the literal name
    // of one of the three literals added below.
    initEAttribute(getDeploy_Version(), this.getVersionType(), "version", "v8", 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Upper bound -1 makes this an unbounded list. IS_COMPOSITE makes it a containment reference,
    // so each Options object is owned by its Deploy.
    initEReference(getDeploy_Options(), this.getOptions(), null, "options", null, 0, -1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDeploy_Property(), this.getProperty(), null, "property", null, 0, -1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Upper bound 1, so a Deploy contains at most one Deployables wrapper, and that wrapper holds
    // the list of Deployable objects.
    initEReference(getDeploy_Deployables(), this.getDeployables(), null, "deployables", null, 0, 1, Deploy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(deployableEClass, Deployable.class, "Deployable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The deployed flag is unsettable and defaults to "false", like the Deploy booleans.
    initEAttribute(getDeployable_Deployed(), theXMLTypePackage.getBoolean(), "deployed", "false", 0, 1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDeployable_Property(), this.getProperty(), null, "property", null, 0, -1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDeployable_DeployableStatus(), this.getDeployableStatus(), null, "deployableStatus", null, 0, -1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // barEntry holds any number of contained BARResource objects, while barResource below is a
    // single string attribute. The two are separate features.
    initEReference(getDeployable_BarEntry(), this.getBARResource(), null, "barEntry", null, 0, -1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Lower bound 1 makes barResource required. Validation reports a Deployable without it, and
    // workspaceResource below has the same bound.
    initEAttribute(getDeployable_BarResource(), theXMLTypePackage.getString(), "barResource", null, 1, 1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployable_BarResourceTimeStamp(), theXMLTypePackage.getString(), "barResourceTimeStamp", null, 0, 1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployable_ParentName(), theXMLTypePackage.getString(), "parentName", null, 0, 1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployable_WorkspaceResource(), theXMLTypePackage.getString(), "workspaceResource", null, 1, 1, Deployable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(deployablesEClass, Deployables.class, "Deployables", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // An unbounded containment list of Deployable objects. This is the path from a Deploy, through
    // its Deployables, to each Deployable.
    initEReference(getDeployables_Deployable(), this.getDeployable(), null, "deployable", null, 0, -1, Deployables.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(deployableStatusEClass, DeployableStatus.class, "DeployableStatus", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // code and severity are ints from the XMLType package and are unsettable, so an unset status
    // can be told apart from a value of 0. key and message are plain optional strings.
    initEAttribute(getDeployableStatus_Code(), theXMLTypePackage.getInt(), "code", null, 0, 1, DeployableStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployableStatus_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, DeployableStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployableStatus_Message(), theXMLTypePackage.getString(), "message", null, 0, 1, DeployableStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDeployableStatus_Severity(), theXMLTypePackage.getInt(), "severity", null, 0, 1, DeployableStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(optionsEClass, Options.class, "Options", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getOptions_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Options.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getOptions_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Options.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Options and Property have the same two-string shape, but each is a separate class with its
    // own feature IDs.
    initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEAttribute(getProperty_OverrideValue(), theXMLTypePackage.getString(), "overrideValue", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // The literals are added in this order, so the enumeration's literal order is v7, v8, then
    // UTE.
    initEEnum(versionTypeEEnum, VersionType.class, "VersionType");
    addEEnumLiteral(versionTypeEEnum, VersionType.V7_LITERAL);
    addEEnumLiteral(versionTypeEEnum, VersionType.V8_LITERAL);
    addEEnumLiteral(versionTypeEEnum, VersionType.UTE_LITERAL);
    // Declares the object form of the version type as serializable, with the same Java class as
    // the enumeration.
    initEDataType(versionTypeObjectEDataType, VersionType.class, "VersionTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

    // Puts the package in a resource with the namespace URI, so references to its metadata can be
    // written out using that URI.
    createResource("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0");

    // Runs last, after every feature has a name and type, because the annotations are attached
    // through the same getters.
    createExtendedMetaDataAnnotations();
  }

  /**
   * Adds ExtendedMetaData annotations that drive XML mapping. On a class, "kind" sets the content
   * model: "empty" means attributes only, and "elementOnly" means child elements only. On a
   * feature, "kind" chooses between an element and an attribute, and "name" gives the XML local
   * name.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // The source key that EMF's extended metadata support reads. Every annotation in this method
    // is filed under it.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    // BARResource is marked "empty", so its single name feature is written as an XML attribute
    // rather than as a child element.
    addAnnotation
      (barResourceEClass,
       source,
       new String[]
       {
        "name", "BARResource",
        "kind", "empty"
       });
    addAnnotation
      (getBARResource_Name(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "name"
       });
    // Deploy is "elementOnly", and every one of its ten features below is mapped as a child
    // element, including the boolean flags.
    addAnnotation
      (deployEClass,
       source,
       new String[]
       {
        "name", "Deploy",
        "kind", "elementOnly"
       });
    // Even simple boolean options on Deploy appear as child elements such as includeSource, not as
    // attributes on Deploy.
    addAnnotation
      (getDeploy_IncludeSource(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "includeSource"
       });
    addAnnotation
      (getDeploy_CleanBrokerArchive(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "cleanBrokerArchive"
       });
    addAnnotation
      (getDeploy_OverrideConfigurableProperties(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "overrideConfigurableProperties"
       });
    addAnnotation
      (getDeploy_IncludeLocalJarsInJavaProject(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "includeLocalJarsInJavaProject"
       });
    addAnnotation
      (getDeploy_IncludeESQL(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "includeESQL"
       });
    addAnnotation
      (getDeploy_IncludeDepFromLibs(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "includeDepFromLibs"
       });
    addAnnotation
      (getDeploy_Version(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "version"
       });
    addAnnotation
      (getDeploy_Options(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "options"
       });
    addAnnotation
      (getDeploy_Property(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "property"
       });
    addAnnotation
      (getDeploy_Deployables(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "deployables"
       });
    // Deployable is "elementOnly", yet the four string features below are mapped as attributes.
    // The element or attribute choice is made per feature.
    addAnnotation
      (deployableEClass,
       source,
       new String[]
       {
        "name", "Deployable",
        "kind", "elementOnly"
       });
    addAnnotation
      (getDeployable_Deployed(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "deployed"
       });
    addAnnotation
      (getDeployable_Property(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "property"
       });
    addAnnotation
      (getDeployable_DeployableStatus(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "deployableStatus"
       });
    addAnnotation
      (getDeployable_BarEntry(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "barEntry"
       });
    // barResource, barResourceTimeStamp, parentName and workspaceResource are written as
    // attributes of the Deployable element.
    addAnnotation
      (getDeployable_BarResource(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "barResource"
       });
    addAnnotation
      (getDeployable_BarResourceTimeStamp(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "barResourceTimeStamp"
       });
    addAnnotation
      (getDeployable_ParentName(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "parentName"
       });
    addAnnotation
      (getDeployable_WorkspaceResource(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "workspaceResource"
       });
    addAnnotation
      (deployablesEClass,
       source,
       new String[]
       {
        "name", "Deployables",
        "kind", "elementOnly"
       });
    addAnnotation
      (getDeployables_Deployable(),
       source,
       new String[]
       {
        "kind", "element",
        "name", "deployable"
       });
    // DeployableStatus, Options and Property are all "empty" classes, so every one of their
    // features is written as an XML attribute.
    addAnnotation
      (deployableStatusEClass,
       source,
       new String[]
       {
        "name", "DeployableStatus",
        "kind", "empty"
       });
    addAnnotation
      (getDeployableStatus_Code(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "code"
       });
    addAnnotation
      (getDeployableStatus_Key(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "key"
       });
    addAnnotation
      (getDeployableStatus_Message(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "message"
       });
    addAnnotation
      (getDeployableStatus_Severity(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "severity"
       });
    addAnnotation
      (optionsEClass,
       source,
       new String[]
       {
        "name", "Options",
        "kind", "empty"
       });
    addAnnotation
      (getOptions_Name(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "name"
       });
    addAnnotation
      (getOptions_Value(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "value"
       });
    addAnnotation
      (propertyEClass,
       source,
       new String[]
       {
        "name", "Property",
        "kind", "empty"
       });
    addAnnotation
      (getProperty_OverrideValue(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "overrideValue"
       });
    addAnnotation
      (getProperty_Value(),
       source,
       new String[]
       {
        "kind", "attribute",
        "name", "value"
       });
    // Gives the enumeration its XML type name. No "kind" is set, because an enumeration has no
    // content model.
    addAnnotation
      (versionTypeEEnum,
       source,
       new String[]
       {
        "name", "version_._type"
       });
    // Ties the object data type to the enumeration by naming it as the base type. The ":Object"
    // suffix keeps its name distinct from the enumeration's.
    addAnnotation
      (versionTypeObjectEDataType,
       source,
       new String[]
       {
        "name", "version_._type:Object",
        "baseType", "version_._type"
       });
  }

}
