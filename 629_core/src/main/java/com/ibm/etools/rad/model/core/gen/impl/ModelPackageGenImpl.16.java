package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.ENamespace;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

  private EcorePackage ePackage = null;

  private EcoreFactory eFactory = null;

  private EClass classFormView = null;
  private EClass classImageFieldDescriptor = null;
  private EClass classInteractionUnit = null;

  private boolean isInitializedFormView = false;
  private boolean isInitializedImageFieldDescriptor = false;
  private boolean isInitializedInteractionUnit = false;

  // cached class objects, resolved lazily through class$
  static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
  static Class class$com$ibm$etools$rad$model$core$FormView;
  static Class class$com$ibm$etools$rad$model$core$ImageFieldDescriptor;
  static Class class$com$ibm$etools$rad$model$core$InteractionUnit;

  protected EClass createFormView() {
    //if it has already been created then return it
    if (classFormView != null)
      return classFormView;

    classFormView = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //create the attributes associated with this object

    //-------------------------------------------------------------
    // FEATURE: nbLines of type: Integer
    EAttribute featureNbLines = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureNbLines, "nbLines", 0);

    //-------------------------------------------------------------
    // FEATURE: nbColumns of type: Integer
    EAttribute featureNbColumns = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureNbColumns, "nbColumns", 1);

    //-------------------------------------------------------------
    // FEATURE: alignmentType of type: ViewAlignmentType
    EAttribute featureAlignmentType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureAlignmentType, "alignmentType", 2);

    //-------------------------------------------------------------
    // FEATURE: orientationType of type: ViewOrientationType
    EAttribute featureOrientationType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureOrientationType, "orientationType", 3);

    //-------------------------------------------------------------
    // FEATURE: labelDisplayType of type: ViewLabelDisplayType
    EAttribute featureLabelDisplayType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureLabelDisplayType, "labelDisplayType", 4);

    //-------------------------------------------------------------
    // FEATURE: sizingType of type: ViewSizingType
    EAttribute featureSizingType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureSizingType, "sizingType", 5);

    //-------------------------------------------------------------
    // FEATURE: labelColor of type: RGBValue
    EAttribute featureLabelColor = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureLabelColor, "labelColor", 6);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classFormView;
  }

  protected EClass addInheritedFeaturesFormView() {
    //----------------------------------------------------------------------
    // Add Inherited super: DataView
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: backgroundColor
    EAttribute featureBackgroundColor = getDataView_BackgroundColor();
    ((InternalEClassifier)classFormView).addEFeature(featureBackgroundColor, "backgroundColor", 7);

    //-------------------------------------------------------------
    // FEATURE: RADDisplays
    EReference featureRADDisplays = getDataView_RADDisplays();
    ((InternalEClassifier)classFormView).addEFeature(featureRADDisplays, "RADDisplays", 8);

    //-------------------------------------------------------------
    // FEATURE: DataViewVariable
    EReference featureDataViewVariable = getDataView_DataViewVariable();
    ((InternalEClassifier)classFormView).addEFeature(featureDataViewVariable, "DataViewVariable", 9);

    //----------------------------------------------------------------------
    // Add Inherited super: RADView
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: label
    EAttribute featureLabel = getRADView_Label();
    ((InternalEClassifier)classFormView).addEFeature(featureLabel, "label", 10);

    //-------------------------------------------------------------
    // FEATURE: displayType
    EAttribute featureDisplayType = getRADView_DisplayType();
    ((InternalEClassifier)classFormView).addEFeature(featureDisplayType, "displayType", 11);

    //-------------------------------------------------------------
    // FEATURE: Triggers
    EReference featureTriggers = getRADView_Triggers();
    ((InternalEClassifier)classFormView).addEFeature(featureTriggers, "Triggers", 12);

    //-------------------------------------------------------------
    // FEATURE: Title
    EReference featureTitle = getRADView_Title();
    ((InternalEClassifier)classFormView).addEFeature(featureTitle, "Title", 13);

    //----------------------------------------------------------------------
    // Add Inherited super: RADEntity
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: name
    EAttribute featureName = getRADEntity_Name();
    ((InternalEClassifier)classFormView).addEFeature(featureName, "name", 14);

    //-------------------------------------------------------------
    // FEATURE: description
    EAttribute featureDescription = getRADEntity_Description();
    ((InternalEClassifier)classFormView).addEFeature(featureDescription, "description", 15);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classFormView).addEFeature(featureId, "id", 16);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFormView).addEFeature(featureGenerationLevel, "generationLevel", 17);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classFormView).addEFeature(featureVersion, "version", 18);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classFormView).addEFeature(featureConstraints, "constraints", 19);

    return classFormView;
  }

  protected EClass initClassFormView() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classFormView,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$FormView == null ? ( class$com$ibm$etools$rad$model$core$FormView = class$("com.ibm.etools.rad.model.core.FormView")) : class$com$ibm$etools$rad$model$core$FormView,
      "FormView",
      "com.ibm.etools.rad.model.core");

    return classFormView;
  }

  protected EClass initLinksFormView() {
    // prevent recursion or reinitialization
    if (isInitializedFormView)
      return classFormView;

    isInitializedFormView = true;
    // create new links if needed 
    initLinksDataView();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.DataView
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classFormView).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(31));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classFormView);

    //----------------------------------------------------------------------
    //Initialize the structural features
    //----------------------------------------------------------------------

    List featureOrder = ((EDataStructure) classFormView).getEAttributes();

    //-------------------------------------------------------------
    // FEATURE: nbLines of type: Integer
    ((RefStructuralFeature) getFormView_NbLines()).refAddDefaultValue(new Integer(1));
    featureOrder.add(getFormView_NbLines());

    //-------------------------------------------------------------
    // FEATURE: nbColumns of type: Integer
    ((RefStructuralFeature) getFormView_NbColumns()).refAddDefaultValue(new Integer(1));
    featureOrder.add(getFormView_NbColumns());

    //-------------------------------------------------------------
    // FEATURE: alignmentType of type: ViewAlignmentType
    ((RefStructuralFeature) getFormView_AlignmentType()).refAddDefaultValue(((ENamespace) getViewAlignmentType()).getENamedElement("CENTERED"));
    featureOrder.add(getFormView_AlignmentType());

    //-------------------------------------------------------------
    // FEATURE: orientationType of type: ViewOrientationType
    ((RefStructuralFeature) getFormView_OrientationType()).refAddDefaultValue(((ENamespace) getViewOrientationType()).getENamedElement("TOP_TO_BOTTOM"));
    featureOrder.add(getFormView_OrientationType());

    //-------------------------------------------------------------
    // FEATURE: labelDisplayType of type: ViewLabelDisplayType
    ((RefStructuralFeature) getFormView_LabelDisplayType()).refAddDefaultValue(((ENamespace) getViewLabelDisplayType()).getENamedElement("HORIZONTAL"));
    featureOrder.add(getFormView_LabelDisplayType());

    //-------------------------------------------------------------
    // FEATURE: sizingType of type: ViewSizingType
    ((RefStructuralFeature) getFormView_SizingType()).refAddDefaultValue(((ENamespace) getViewSizingType()).getENamedElement("ADJUSTED"));
    featureOrder.add(getFormView_SizingType());

    //-------------------------------------------------------------
    // FEATURE: labelColor of type: RGBValue
    featureOrder.add(getFormView_LabelColor());

    return classFormView;
  }

  private EAttribute initFeatureFormViewNbLines() {
    EAttribute feature = getFormView_NbLines();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42);
    String name = "nbLines";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewNbColumns() {
    EAttribute feature = getFormView_NbColumns();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42);
    String name = "nbColumns";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewAlignmentType() {
    EAttribute feature = getFormView_AlignmentType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewAlignmentType();
    String name = "alignmentType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewOrientationType() {
    EAttribute feature = getFormView_OrientationType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewOrientationType();
    String name = "orientationType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewLabelDisplayType() {
    EAttribute feature = getFormView_LabelDisplayType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewLabelDisplayType();
    String name = "labelDisplayType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewSizingType() {
    EAttribute feature = getFormView_SizingType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewSizingType();
    String name = "sizingType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewLabelColor() {
    EAttribute feature = getFormView_LabelColor();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getRGBValue();
    String name = "labelColor";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  protected EClass createImageFieldDescriptor() {
    //if it has already been created then return it
    if (classImageFieldDescriptor != null)
      return classImageFieldDescriptor;

    classImageFieldDescriptor = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classImageFieldDescriptor;
  }

  protected EClass addInheritedFeaturesImageFieldDescriptor() {
    //----------------------------------------------------------------------
    // Add Inherited super: FieldDescriptor
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: CoreTypeDescriptor
    EReference featureCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureCoreTypeDescriptor, "CoreTypeDescriptor", 0);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureId, "id", 1);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureGenerationLevel, "generationLevel", 2);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureVersion, "version", 3);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureConstraints, "constraints", 4);

    return classImageFieldDescriptor;
  }

  protected EClass initClassImageFieldDescriptor() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classImageFieldDescriptor,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$ImageFieldDescriptor == null ? ( class$com$ibm$etools$rad$model$core$ImageFieldDescriptor = class$("com.ibm.etools.rad.model.core.ImageFieldDescriptor")) : class$com$ibm$etools$rad$model$core$ImageFieldDescriptor,
      "ImageFieldDescriptor",
      "com.ibm.etools.rad.model.core");

    return classImageFieldDescriptor;
  }

  protected EClass initLinksImageFieldDescriptor() {
    // prevent recursion or reinitialization
    if (isInitializedImageFieldDescriptor)
      return classImageFieldDescriptor;

    isInitializedImageFieldDescriptor = true;
    // create new links if needed 
    initLinksFieldDescriptor();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.FieldDescriptor
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classImageFieldDescriptor).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(45));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classImageFieldDescriptor);

    return classImageFieldDescriptor;
  }

  protected EClass createInteractionUnit() {
    //if it has already been created then return it
    if (classInteractionUnit != null)
      return classInteractionUnit;

    classInteractionUnit = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //create the attributes associated with this object

    //-------------------------------------------------------------
    // FEATURE: styleSheet
    EAttribute featureStyleSheet = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureStyleSheet, "styleSheet", 0);

    //Create the relationships between this class and other classes

    //---------------------------------------------------------------------
    //Cross References
    //---------------------------------------------------------------------
    //-------------------------------------------------------------
    // CROSS FEATURE: TriggerNodes of type: TriggerNode[]
    EReference featureTriggerNodes = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureTriggerNodes, "TriggerNodes", 1);

    //-------------------------------------------------------------
    // CROSS FEATURE: EntryPoint of type: Cross(EntryPoint)
    EReference featureEntryPoint = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureEntryPoint, "EntryPoint", 2);

    //-------------------------------------------------------------
    // CROSS FEATURE: DataViews of type: DataView[]
    EReference featureDataViews = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureDataViews, "DataViews", 3);

    //-------------------------------------------------------------
    // CROSS FEATURE: Title of type: Cross(Title)
    EReference featureTitle = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureTitle, "Title", 4);

    //-------------------------------------------------------------
    // FEATURE: ReferencedMenuViews
    EReference featureReferencedMenuViews = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureReferencedMenuViews, "ReferencedMenuViews", 5);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classInteractionUnit;
  }

  protected EClass addInheritedFeaturesInteractionUnit() {
    //----------------------------------------------------------------------
    // Add Inherited super: FlowEntityType
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: BusinessLogicUnits
    EReference featureBusinessLogicUnits = getFlowEntityType_BusinessLogicUnits();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureBusinessLogicUnits, "BusinessLogicUnits", 6);

    //-------------------------------------------------------------
    // FEATURE: RADLinks
    EReference featureRADLinks = getFlowEntityType_RADLinks();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureRADLinks, "RADLinks", 7);

    //-------------------------------------------------------------
    // FEATURE: ExitPoints
    EReference featureExitPoints = getFlowEntityType_ExitPoints();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureExitPoints, "ExitPoints", 8);

    //-------------------------------------------------------------
    // FEATURE: Variables
    EReference featureVariables = getFlowEntityType_Variables();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureVariables, "Variables", 9);

    //-------------------------------------------------------------
    // FEATURE: Initiator
    EReference featureInitiator = getFlowEntityType_Initiator();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureInitiator, "Initiator", 10);

    //-------------------------------------------------------------
    // FEATURE: Concluder
    EReference featureConcluder = getFlowEntityType_Concluder();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureConcluder, "Concluder", 11);

    //-------------------------------------------------------------
    // FEATURE: MenuView
    EReference featureMenuView = getFlowEntityType_MenuView();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureMenuView, "MenuView", 12);

    //----------------------------------------------------------------------
    // Add Inherited super: RADEntity
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: name
    EAttribute featureName = getRADEntity_Name();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureName, "name", 13);

    //-------------------------------------------------------------
    // FEATURE: description
    EAttribute featureDescription = getRADEntity_Description();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureDescription, "description", 14);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureId, "id", 15);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureGenerationLevel, "generationLevel", 16);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureVersion, "version", 17);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureConstraints, "constraints", 18);

    return classInteractionUnit;
  }

  protected EClass initClassInteractionUnit() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classInteractionUnit,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$InteractionUnit == null ? ( class$com$ibm$etools$rad$model$core$InteractionUnit = class$("com.ibm.etools.rad.model.core.InteractionUnit")) : class$com$ibm$etools$rad$model$core$InteractionUnit,
      "InteractionUnit",
      "com.ibm.etools.rad.model.core");

    return classInteractionUnit;
  }

  protected EClass initLinksInteractionUnit() {
    // prevent recursion or reinitialization
    if (isInitializedInteractionUnit)
      return classInteractionUnit;

    isInitializedInteractionUnit = true;
    // create new links if needed 
    initLinksFlowEntityType();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.FlowEntityType
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classInteractionUnit).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(49));

    initLinksFlowOccurrence();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  FlowOccurrence
    //----------------------------------------------------------------------

    superList.add(((EPackageImpl)this).getEMetaObject(53));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classInteractionUnit);

    //----------------------------------------------------------------------
    //Initialize the structural features
    //----------------------------------------------------------------------

    List featureOrder = ((EDataStructure) classInteractionUnit).getEAttributes();

    //-------------------------------------------------------------
    // FEATURE: styleSheet
    featureOrder.add(getInteractionUnit_StyleSheet());

    featureOrder = ((EStructure) classInteractionUnit).getEReferences();

    //---------------------------------------------------------------------
    //Cross References
    //---------------------------------------------------------------------
    //-------------------------------------------------------------
    // CROSS FEATURE: TriggerNodes of type: TriggerNode[]
    featureOrder.add(getInteractionUnit_TriggerNodes());

    //-------------------------------------------------------------
    // CROSS FEATURE: EntryPoint of type: Cross(EntryPoint)
    featureOrder.add(getInteractionUnit_EntryPoint());

    //-------------------------------------------------------------
    // CROSS FEATURE: DataViews of type: DataView[]
    featureOrder.add(getInteractionUnit_DataViews());

    //-------------------------------------------------------------
    // CROSS FEATURE: Title of type: Cross(Title)
    featureOrder.add(getInteractionUnit_Title());

    //-------------------------------------------------------------
    // FEATURE: ReferencedMenuViews
    featureOrder.add(getInteractionUnit_ReferencedMenuViews());

    return classInteractionUnit;
  }

  private EAttribute initFeatureInteractionUnitStyleSheet() {
    EAttribute feature = getInteractionUnit_StyleSheet();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
    String name = "styleSheet";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EReference initFeatureInteractionUnitTriggerNodes() {
    EReference feature = getInteractionUnit_TriggerNodes();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getTriggerNode();
    String name = "TriggerNodes";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = true;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = null;

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitEntryPoint() {
    EReference feature = getInteractionUnit_EntryPoint();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getEntryPoint();
    String name = "EntryPoint";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = getEntryPoint_InteractionUnit();

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitDataViews() {
    EReference feature = getInteractionUnit_DataViews();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getDataView();
    String name = "DataViews";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = true;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = null;

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitTitle() {
    EReference feature = getInteractionUnit_Title();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getTitle();
    String name = "Title";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = getTitle_InteractionUnit();

    initReference(feature, targetReference, true, true);

    return feature;
  }

}
