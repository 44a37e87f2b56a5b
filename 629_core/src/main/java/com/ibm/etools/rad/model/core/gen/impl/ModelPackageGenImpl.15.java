package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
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

  // ****************
  // META OBJECT FIELDS.
  // ****************
  private EClass classFieldDescriptor = null;
  private boolean isInitializedFieldDescriptor = false;
  private EClass classFieldDisplay = null;
  private boolean isInitializedFieldDisplay = false;
  private EClass classFieldDisplayContentConstraint = null;
  private boolean isInitializedFieldDisplayContentConstraint = false;
  private EClass classFieldMapping = null;
  private boolean isInitializedFieldMapping = false;
  private EClass classFlowEntityType = null;
  private boolean isInitializedFlowEntityType = false;

  // Cached Class objects, filled lazily through class$.
  static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
  static Class class$com$ibm$etools$rad$model$core$FieldDisplay;
  static Class class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint;
  static Class class$com$ibm$etools$rad$model$core$FieldMapping;
  static Class class$com$ibm$etools$rad$model$core$FlowEntityType;

  /*
   * Initialize links for FieldDescriptor.
   * <OL>
   * <li>Forward Link: RADBase
   * </OL>
   */
  protected EClass initLinksFieldDescriptor() {
    if (isInitializedFieldDescriptor) return classFieldDescriptor;
    isInitializedFieldDescriptor = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADBase();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDescriptor).getESuper()).add(getEMetaObject(76/*RADBase*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDescriptor);

    // INITIALIZE META FEATURES.

    // Feature FieldDescriptorCoreTypeDescriptor of Class FieldDescriptor.
    // Add it to Classifier EStructure's Elist of EReferences.
    ((List)((EStructure)classFieldDescriptor).getEReferences()).add(getFieldDescriptor_CoreTypeDescriptor ());

    return classFieldDescriptor;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: CoreTypeDescriptor
   * </OL>
   */
  private EReference initFeatureFieldDescriptorCoreTypeDescriptor () {
    EReference feature = getFieldDescriptor_CoreTypeDescriptor ();
    initStructuralFeature(feature,
                         getCoreTypeDescriptor (),
                         "CoreTypeDescriptor",
                         "FieldDescriptor",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplay
   * </OL>
   */
  protected EClass createFieldDisplay () {
    if (classFieldDisplay != null) return classFieldDisplay;

    // META OBJECT.  Create Class object.
    classFieldDisplay = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create isRequired Attribute object.
    EAttribute isRequiredFeature = (EAttribute) ((EPackage)ePackage).eCreateInstance(0/*ECORE_EATTRIBUTE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(isRequiredFeature, "isRequired", 0);

     // META OBJECT.  Create ViewField Reference object.
    EReference viewFieldFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(viewFieldFeature, "ViewField", 1);

     // META OBJECT.  Create Trigger Reference object.
    EReference triggerFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(triggerFeature, "Trigger", 2);

    return classFieldDisplay;
  }

  /*
   * Adds inherited features to FieldDisplay.
   */
  protected EClass addInheritedFeaturesFieldDisplay() {
     // META OBJECT.  Get the DisplayType Attribute.
    EAttribute feature = getFormDisplay_DisplayType();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "displayType", 3);

     // META OBJECT.  Get the Caption Reference.
    EReference reference = getRADDisplay_Caption();
    ((InternalEClassifier)classFieldDisplay).addEFeature(reference, "Caption", 4);

     // META OBJECT.  Get the Name Attribute.
    feature = getRADEntity_Name();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "name", 5);

     // META OBJECT.  Get the Description Attribute.
    feature = getRADEntity_Description();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "description", 6);

     // META OBJECT.  Get the Id Attribute.
    feature = getRADBase_Id();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "id", 7);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "generationLevel", 8);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "version", 9);

     // META OBJECT.  Get the Constraints Reference.
    reference = getRADBase_Constraints();
    ((InternalEClassifier)classFieldDisplay).addEFeature(reference, "constraints", 10);

    return classFieldDisplay;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplay
   * </OL>
   */
  protected EClass initClassFieldDisplay() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldDisplay,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldDisplay == null) ? (class$com$ibm$etools$rad$model$core$FieldDisplay=class$("com.ibm.etools.rad.model.core.FieldDisplay")) : class$com$ibm$etools$rad$model$core$FieldDisplay,
               "FieldDisplay",
               "com.ibm.etools.rad.model.core");

    return classFieldDisplay;
  }

  /*
   * Initialize links for FieldDisplay.
   * <OL>
   * <li>Forward Link: FormDisplay
   * <li>Forward Link: isRequired
   * <li>Forward Link: ViewField
   * <li>Forward Link: Trigger
   * </OL>
   */
  protected EClass initLinksFieldDisplay() {
    if (isInitializedFieldDisplay) return classFieldDisplay;
    isInitializedFieldDisplay = true;

    // INITIALIZE FORWARD LINKS.

    initLinksFormDisplay();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDisplay).getESuper()).add(getEMetaObject(54/*FormDisplay*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDisplay);

    // INITIALIZE META FEATURES.

    // Feature FieldDisplayIsRequired of Class FieldDisplay.
    // Add it to Classifier EDataStructure's ElistOfEAttributes.
    List l = ((EDataStructure)classFieldDisplay).getEAttributes();
    ((RefStructuralFeature)getFieldDisplay_IsRequired ()).refAddDefaultValue(new Boolean(false));
    l.add(getFieldDisplay_IsRequired ());

    // Feature FieldDisplayViewField of Class FieldDisplay.
    // Add it to Classifier EStructure's Elist of EReferences.
    l = ((EStructure)classFieldDisplay).getEReferences();
    l.add(getFieldDisplay_ViewField ());

    // Feature FieldDisplayTrigger of Class FieldDisplay.
    // Add it to Classifier EStructure's Elist of EReferences.
    l.add(getFieldDisplay_Trigger ());

    return classFieldDisplay;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: isRequired
   * </OL>
   */
  private EAttribute initFeatureFieldDisplayIsRequired () {
    EAttribute feature = getFieldDisplay_IsRequired ();
    initStructuralFeature(feature,
                         (EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
                         "isRequired",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: ViewField
   * </OL>
   */
  private EReference initFeatureFieldDisplayViewField () {
    EReference feature = getFieldDisplay_ViewField ();
    initStructuralFeature(feature,
                         getViewField (),
                         "ViewField",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  false);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Trigger
   * </OL>
   */
  private EReference initFeatureFieldDisplayTrigger () {
    EReference feature = getFieldDisplay_Trigger ();
    initStructuralFeature(feature,
                         getTrigger (),
                         "Trigger",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         getTrigger_FieldDisplay (),
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplayContentConstraint
   * </OL>
   */
  protected EClass createFieldDisplayContentConstraint () {
    if (classFieldDisplayContentConstraint != null) return classFieldDisplayContentConstraint;

    // META OBJECT.  Create Class object.
    classFieldDisplayContentConstraint = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Adds inherited features to FieldDisplayContentConstraint.
   */
  protected EClass addInheritedFeaturesFieldDisplayContentConstraint() {
     // META OBJECT.  Get the RADBase Reference.
    EReference feature = getRADConstraint_RADBase();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(feature, "RADBase", 0);

     // META OBJECT.  Get the Id Attribute.
    EAttribute attribute = getRADBase_Id();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "id", 1);

     // META OBJECT.  Get the GenerationLevel Attribute.
    attribute = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "generationLevel", 2);

     // META OBJECT.  Get the Version Attribute.
    attribute = getRADBase_Version();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "version", 3);

     // META OBJECT.  Get the Constraints Reference.
    feature = getRADBase_Constraints();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(feature, "constraints", 4);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplayContentConstraint
   * </OL>
   */
  protected EClass initClassFieldDisplayContentConstraint() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldDisplayContentConstraint,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint == null) ? (class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint=class$("com.ibm.etools.rad.model.core.FieldDisplayContentConstraint")) : class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint,
               "FieldDisplayContentConstraint",
               "com.ibm.etools.rad.model.core");

    return classFieldDisplayContentConstraint;
  }

  /*
   * Initialize links for FieldDisplayContentConstraint.
   * <OL>
   * <li>Forward Link: RADConstraint
   * </OL>
   */
  protected EClass initLinksFieldDisplayContentConstraint() {
    if (isInitializedFieldDisplayContentConstraint) return classFieldDisplayContentConstraint;
    isInitializedFieldDisplayContentConstraint = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADConstraint();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDisplayContentConstraint).getESuper()).add(getEMetaObject(78/*RADConstraint*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDisplayContentConstraint);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldMapping
   * </OL>
   */
  protected EClass createFieldMapping () {
    if (classFieldMapping != null) return classFieldMapping;

    // META OBJECT.  Create Class object.
    classFieldMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create PersistentField Reference object.
    EReference feature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "PersistentField", 0);

    return classFieldMapping;
  }

  /*
   * Adds inherited features to FieldMapping.
   */
  protected EClass addInheritedFeaturesFieldMapping() {
     // META OBJECT.  Get the Id Attribute.
    EAttribute feature = getRADBase_Id();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "id", 1);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "generationLevel", 2);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "version", 3);

     // META OBJECT.  Get the Constraints Reference.
    EReference reference = getRADBase_Constraints();
    ((InternalEClassifier)classFieldMapping).addEFeature(reference, "constraints", 4);

    return classFieldMapping;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldMapping
   * </OL>
   */
  protected EClass initClassFieldMapping() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldMapping,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldMapping == null) ? (class$com$ibm$etools$rad$model$core$FieldMapping=class$("com.ibm.etools.rad.model.core.FieldMapping")) : class$com$ibm$etools$rad$model$core$FieldMapping,
               "FieldMapping",
               "com.ibm.etools.rad.model.core");

    return classFieldMapping;
  }

  /*
   * Initialize links for FieldMapping.
   * <OL>
   * <li>Forward Link: RADBase
   * <li>Forward Link: PersistentField
   * </OL>
   */
  protected EClass initLinksFieldMapping() {
    if (isInitializedFieldMapping) return classFieldMapping;
    isInitializedFieldMapping = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADBase();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldMapping).getESuper()).add(getEMetaObject(76/*RADBase*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldMapping);

    // INITIALIZE META FEATURES.

    // Feature FieldMappingPersistentField of Class FieldMapping.
    // Add it to Classifier EStructure's Elist of EReferences.
    ((List)((EStructure)classFieldMapping).getEReferences()).add(getFieldMapping_PersistentField ());

    return classFieldMapping;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: PersistentField
   * </OL>
   */
  private EReference initFeatureFieldMappingPersistentField () {
    EReference feature = getFieldMapping_PersistentField ();
    initStructuralFeature(feature,
                         getPersistentField (),
                         "PersistentField",
                         "FieldMapping",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         getPersistentField_FieldMapping (),
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FlowEntityType
   * </OL>
   */
  protected EClass createFlowEntityType () {
    if (classFlowEntityType != null) return classFlowEntityType;

    // META OBJECT.  Create Class object.
    classFlowEntityType = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create BusinessLogicUnits Reference object.
    EReference businessLogicUnitsFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(businessLogicUnitsFeature, "BusinessLogicUnits", 0);

     // META OBJECT.  Create RADLinks Reference object.
    EReference radLinksFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(radLinksFeature, "RADLinks", 1);

     // META OBJECT.  Create ExitPoints Reference object.
    EReference exitPointsFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(exitPointsFeature, "ExitPoints", 2);

     // META OBJECT.  Create Variables Reference object.
    EReference variablesFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(variablesFeature, "Variables", 3);

     // META OBJECT.  Create Initiator Reference object.
    EReference initiatorFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(initiatorFeature, "Initiator", 4);

     // META OBJECT.  Create Concluder Reference object.
    EReference concluderFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(concluderFeature, "Concluder", 5);

     // META OBJECT.  Create MenuView Reference object.
    EReference menuViewFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(menuViewFeature, "MenuView", 6);

    return classFlowEntityType;
  }

  /*
   * Adds inherited features to FlowEntityType.
   */
  protected EClass addInheritedFeaturesFlowEntityType() {
     // META OBJECT.  Get the Name Attribute.
    EAttribute feature = getRADEntity_Name();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "name", 7);

     // META OBJECT.  Get the Description Attribute.
    feature = getRADEntity_Description();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "description", 8);

     // META OBJECT.  Get the Id Attribute.
    feature = getRADBase_Id();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "id", 9);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "generationLevel", 10);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "version", 11);

     // META OBJECT.  Get the Constraints Reference.
    EReference reference = getRADBase_Constraints();
    ((InternalEClassifier)classFlowEntityType).addEFeature(reference, "constraints", 12);

    return classFlowEntityType;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FlowEntityType
   * </OL>
   */
  protected EClass initClassFlowEntityType() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFlowEntityType,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FlowEntityType == null) ? (class$com$ibm$etools$rad$model$core$FlowEntityType=class$("com.ibm.etools.rad.model.core.FlowEntityType")) : class$com$ibm$etools$rad$model$core$FlowEntityType,
               "FlowEntityType",
               "com.ibm.etools.rad.model.core");

    return classFlowEntityType;
  }

  /*
   * Initialize links for FlowEntityType.
   * <OL>
   * <li>Forward Link: EntityType
   * <li>Forward Link: BusinessLogicUnits
   * <li>Forward Link: RADLinks
   * <li>Forward Link: ExitPoints
   * <li>Forward Link: Variables
   * <li>Forward Link: Initiator
   * <li>Forward Link: Concluder
   * <li>Forward Link: MenuView
   * </OL>
   */
  protected EClass initLinksFlowEntityType() {
    if (isInitializedFlowEntityType) return classFlowEntityType;
    isInitializedFlowEntityType = true;

    // INITIALIZE FORWARD LINKS.

    initLinksEntityType();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFlowEntityType).getESuper()).add(getEMetaObject(38/*EntityType*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFlowEntityType);

    // INITIALIZE META FEATURES.

    // Feature FlowEntityTypeBusinessLogicUnits of Class FlowEntityType.
    // Add it to Classifier EStructure's Elist of EReferences.
    List l = ((EStructure)classFlowEntityType).getEReferences();
    l.add(getFlowEntityType_BusinessLogicUnits ());

    // Feature FlowEntityTypeRADLinks of Class FlowEntityType.
    l.add(getFlowEntityType_RADLinks ());

    // Feature FlowEntityTypeExitPoints of Class FlowEntityType.
    l.add(getFlowEntityType_ExitPoints ());

    // Feature FlowEntityTypeVariables of Class FlowEntityType.
    l.add(getFlowEntityType_Variables ());

    // Feature FlowEntityTypeInitiator of Class FlowEntityType.
    l.add(getFlowEntityType_Initiator ());

    // Feature FlowEntityTypeConcluder of Class FlowEntityType.
    l.add(getFlowEntityType_Concluder ());

    // Feature FlowEntityTypeMenuView of Class FlowEntityType.
    l.add(getFlowEntityType_MenuView ());

    return classFlowEntityType;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: BusinessLogicUnits
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeBusinessLogicUnits () {
    EReference feature = getFlowEntityType_BusinessLogicUnits ();
    initStructuralFeature(feature,
                         getBusinessLogicUnit (),
                         "BusinessLogicUnits",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: RADLinks
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeRADLinks () {
    EReference feature = getFlowEntityType_RADLinks ();
    initStructuralFeature(feature,
                         getRADLink (),
                         "RADLinks",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: ExitPoints
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeExitPoints () {
    EReference feature = getFlowEntityType_ExitPoints ();
    initStructuralFeature(feature,
                         getFlowExitPoint (),
                         "ExitPoints",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Variables
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeVariables () {
    EReference feature = getFlowEntityType_Variables ();
    initStructuralFeature(feature,
                         getCoreTypeVariable (),
                         "Variables",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Initiator
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeInitiator () {
    EReference feature = getFlowEntityType_Initiator ();
    initStructuralFeature(feature,
                         getBusinessLogic (),
                         "Initiator",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

}
