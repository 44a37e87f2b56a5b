/*
 * Builds and registers the Ecore metadata for the transform model: six classes and two data types
 * under one namespace URI. Callers use the static init, which reuses a package already in the
 * global registry or builds one, and then runs createPackageContents, initializePackageContents
 * and freeze in that order. The first phase creates empty classes and features by numeric ID. The
 * second fills in names, types, bounds, defaults and opposite links, which needs every feature
 * from the first phase to exist already. The accessors read features back by list position, so
 * they depend on the creation order.
 */
package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformOptions;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
   /**
    * Classifier handles filled by createPackageContents; they stay null until it has run, so the
    * getters below return null or throw before then.
    */
   private EClass transformModelEClass = null;
   private EClass modelObjectParametersEClass = null;
   private EClass transformEClass = null;
   private EClass appliedTransformEClass = null;
   private EClass transformParameterEClass = null;
   private EClass transformOptionsEClass = null;

   /**
    * Data types 6 and 7 wrap the DOM Document and Element types; they are not classes of this
    * model.
    */
   private EDataType xmlDocumentEDataType = null;

   private EDataType xmlElementEDataType = null;

   /**
    * Private, so instances come only from init, built with the namespace URI and the factory
    * singleton.
    */
   private ModelPackageImpl() {
      super("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore", ModelFactory.eINSTANCE);
   }

   /**
    * Static, so shared by every call: once set, init skips construction and returns whatever the
    * registry holds for the URI.
    */
   private static boolean isInited = false;

   public static ModelPackage init() {
      if (isInited)
         return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore");
      // If the registry already holds a ModelPackageImpl for the URI, that instance is filled in
      // rather than a second one being built; any other registered value is passed over and a new
      // package is built.
      ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore") instanceof ModelPackageImpl
            ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore")
            : new ModelPackageImpl());
      // Set before the two phases run, so a nested init call made during them returns the registry
      // entry instead of starting over.
      isInited = true;
      theModelPackage.createPackageContents();
      theModelPackage.initializePackageContents();
      // freeze comes last, after every feature has been created and initialized.
      theModelPackage.freeze();
      return theModelPackage;
   }

   public EClass getTransformModel() {
      return transformModelEClass;
   }

   /**
    * Features are fetched by position in the class's feature list, so index 0 here must be the
    * first feature created for this class in createPackageContents; reordering those calls without
    * changing these indexes makes the cast fail or returns the wrong feature.
    */
   public EAttribute getTransformModel_TargetModelFile() {
      return (EAttribute) transformModelEClass.getEStructuralFeatures().get(0);
   }

   public EReference getTransformModel_AppliedTransforms() {
      return (EReference) transformModelEClass.getEStructuralFeatures().get(1);
   }

   public EReference getTransformModel_ModelObjectParameters() {
      return (EReference) transformModelEClass.getEStructuralFeatures().get(2);
   }

   public EReference getTransformModel_ModelOptions() {
      return (EReference) transformModelEClass.getEStructuralFeatures().get(3);
   }

   public EClass getModelObjectParameters() {
      return modelObjectParametersEClass;
   }

   public EReference getModelObjectParameters_TargetModelObject() {
      return (EReference) modelObjectParametersEClass.getEStructuralFeatures().get(0);
   }

   public EReference getModelObjectParameters_Transform() {
      return (EReference) modelObjectParametersEClass.getEStructuralFeatures().get(1);
   }

   public EClass getTransform() {
      return transformEClass;
   }

   public EAttribute getTransform_IsEnabled() {
      return (EAttribute) transformEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getTransform_TransformID() {
      return (EAttribute) transformEClass.getEStructuralFeatures().get(1);
   }

   public EReference getTransform_TransformParameter() {
      return (EReference) transformEClass.getEStructuralFeatures().get(2);
   }

   /**
    * Index 3 matches the fourth create call for transformEClass; ModelObjectParametersImpl passes
    * 3 as the inverse feature ID for this same reference.
    */
   public EReference getTransform_ModelObject() {
      return (EReference) transformEClass.getEStructuralFeatures().get(3);
   }

   public EClass getAppliedTransform() {
      return appliedTransformEClass;
   }

   public EAttribute getAppliedTransform_TransformID() {
      return (EAttribute) appliedTransformEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getAppliedTransform_TargetContainer() {
      return (EAttribute) appliedTransformEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getAppliedTransform_SourceElements() {
      return (EAttribute) appliedTransformEClass.getEStructuralFeatures().get(2);
   }

   public EClass getTransformParameter() {
      return transformParameterEClass;
   }

   public EClass getTransformOptions() {
      return transformOptionsEClass;
   }

   public EAttribute getTransformOptions_PersistTransformFiles() {
      return (EAttribute) transformOptionsEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getTransformOptions_UseDefaultConfiguration() {
      return (EAttribute) transformOptionsEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getTransformOptions_DefaultTargetContainer() {
      return (EAttribute) transformOptionsEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getTransformOptions_DefaultSourceElements() {
      return (EAttribute) transformOptionsEClass.getEStructuralFeatures().get(3);
   }

   public EAttribute getTransformOptions_EditorOriginated() {
      return (EAttribute) transformOptionsEClass.getEStructuralFeatures().get(4);
   }

   public EDataType getXMLDocument() {
      return xmlDocumentEDataType;
   }

   public EDataType getXMLElement() {
      return xmlElementEDataType;
   }

   /**
    * Returns the factory given to the constructor, cast to the model's own factory interface.
    */
   public ModelFactory getModelFactory() {
      return (ModelFactory) getEFactoryInstance();
   }

   /**
    * Guard so the body runs once per instance; any later call returns at once.
    */
   private boolean isCreated = false;

   public void createPackageContents() {
      if (isCreated)
         return;
      isCreated = true;
      // Classifier IDs run from 0 to 7 across the whole package, classes first and data types
      // last; feature IDs restart at 0 within each class.
      transformModelEClass = createEClass(0);
      createEAttribute(transformModelEClass, 0);
      createEReference(transformModelEClass, 1);
      createEReference(transformModelEClass, 2);
      createEReference(transformModelEClass, 3);
      modelObjectParametersEClass = createEClass(1);
      createEReference(modelObjectParametersEClass, 0);
      createEReference(modelObjectParametersEClass, 1);
      transformEClass = createEClass(2);
      createEAttribute(transformEClass, 0);
      createEAttribute(transformEClass, 1);
      createEReference(transformEClass, 2);
      createEReference(transformEClass, 3);
      appliedTransformEClass = createEClass(3);
      createEAttribute(appliedTransformEClass, 0);
      createEAttribute(appliedTransformEClass, 1);
      createEAttribute(appliedTransformEClass, 2);
      // TransformParameter gets no structural features; it gains only an operation in
      // initializePackageContents.
      transformParameterEClass = createEClass(4);
      transformOptionsEClass = createEClass(5);
      createEAttribute(transformOptionsEClass, 0);
      createEAttribute(transformOptionsEClass, 1);
      createEAttribute(transformOptionsEClass, 2);
      createEAttribute(transformOptionsEClass, 3);
      createEAttribute(transformOptionsEClass, 4);
      xmlDocumentEDataType = createEDataType(6);
      xmlElementEDataType = createEDataType(7);
   }

   /**
    * Guard so initialization runs once per instance, mirroring isCreated.
    */
   private boolean isInitialized = false;

   public void initializePackageContents() {
      if (isInitialized)
         return;
      isInitialized = true;
      setName("model");
      setNsPrefix("com.ibm.etools.tpm.framework.transform.model");
      setNsURI("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore");
      // Needs createPackageContents to have run first, because every getter used below reads the
      // objects it created and would hand back null or fail otherwise.
      initEClass(transformModelEClass, TransformModel.class, "TransformModel", !IS_ABSTRACT,
            !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getTransformModel_TargetModelFile(), ecorePackage.getEString(),
            "targetModelFile", null, 0, 1, TransformModel.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // An upper bound of -1, as used here and below, means unbounded; a lower bound of 1 marks a
      // required feature.
      initEReference(getTransformModel_AppliedTransforms(), this.getAppliedTransform(),
            null, "appliedTransforms", null, 0, -1, TransformModel.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
            IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getTransformModel_ModelObjectParameters(),
            this.getModelObjectParameters(), null, "modelObjectParameters", null, 0, -1,
            TransformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
            !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // modelOptions is 1..1, so a TransformModel is expected to contain exactly one
      // TransformOptions.
      initEReference(getTransformModel_ModelOptions(), this.getTransformOptions(), null,
            "modelOptions", null, 1, 1, TransformModel.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
      // Declares an operation signature returning at most one TransformParameter and taking a
      // string ID and a model element.
      EOperation op = addEOperation(transformModelEClass,
            this.getTransformParameter(), "findTransformParameterFor", 0, 1);
      addEParameter(op, ecorePackage.getEString(), "transformId", 0, 1);
      addEParameter(op, ecorePackage.getEModelElement(), "umlElement", 0, 1);
      initEClass(modelObjectParametersEClass, ModelObjectParameters.class,
            "ModelObjectParameters", !IS_ABSTRACT, !IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
      // This is the only reference in the package that resolves proxies, which matches the proxy
      // handling in ModelObjectParametersImpl.getTargetModelObject.
      initEReference(getModelObjectParameters_TargetModelObject(),
            ecorePackage.getEModelElement(), null, "targetModelObject", null, 1, 1,
            ModelObjectParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // transform and modelObject name each other as opposites, so neither can be initialized
      // until both feature objects exist, which is why creation and initialization are separate
      // passes; transform is the composite, unbounded end.
      initEReference(getModelObjectParameters_Transform(), this.getTransform(), this
            .getTransform_ModelObject(), "transform", null, 0, -1,
            ModelObjectParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEClass(transformEClass, Transform.class, "Transform", !IS_ABSTRACT,
            !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // The default literal is "true"; useDefaultConfiguration and editorOriginated get the same
      // default, while persistTransformFiles has none and falls back to the boolean type's own
      // default.
      initEAttribute(getTransform_IsEnabled(), ecorePackage.getEBoolean(), "isEnabled", "true",
            0, 1, Transform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getTransform_TransformID(), ecorePackage.getEString(), "transformID",
            null, 0, 1, Transform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getTransform_TransformParameter(), this.getTransformParameter(),
            null, "transformParameter", null, 0, 1, Transform.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
            IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getTransform_ModelObject(), this.getModelObjectParameters(), this
            .getModelObjectParameters_Transform(), "modelObject", null, 1, 1, Transform.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEClass(appliedTransformEClass, AppliedTransform.class, "AppliedTransform", !IS_ABSTRACT,
            !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getAppliedTransform_TransformID(), ecorePackage.getEString(), "transformID",
            null, 0, 1, AppliedTransform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // targetContainer is required (1..1), unlike transformID; sourceElements is an unbounded
      // list of strings.
      initEAttribute(getAppliedTransform_TargetContainer(), ecorePackage.getEString(),
            "targetContainer", null, 1, 1, AppliedTransform.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            IS_ORDERED);
      initEAttribute(getAppliedTransform_SourceElements(), ecorePackage.getEString(),
            "sourceElements", null, 0, -1, AppliedTransform.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            IS_ORDERED);
      initEClass(transformParameterEClass, TransformParameter.class, "TransformParameter",
            !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // createXMLElement takes a DOM document and returns a DOM element, typed through the two
      // data types set up at the end of this method.
      op = addEOperation(transformParameterEClass, this.getXMLElement(),
            "createXMLElement", 0, 1);
      addEParameter(op, this.getXMLDocument(), "document", 0, 1);
      initEClass(transformOptionsEClass, TransformOptions.class, "TransformOptions",
            !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getTransformOptions_PersistTransformFiles(),
            ecorePackage.getEBoolean(), "persistTransformFiles", null, 1, 1,
            TransformOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getTransformOptions_UseDefaultConfiguration(), ecorePackage
            .getEBoolean(), "useDefaultConfiguration", "true", 1, 1, TransformOptions.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
      initEAttribute(getTransformOptions_DefaultTargetContainer(), ecorePackage
            .getEString(), "defaultTargetContainer", null, 1, 1, TransformOptions.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
      initEAttribute(getTransformOptions_DefaultSourceElements(), ecorePackage
            .getEString(), "defaultSourceElements", null, 0, -1, TransformOptions.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
      initEAttribute(getTransformOptions_EditorOriginated(), ecorePackage.getEBoolean(),
            "editorOriginated", "true", 1, 1, TransformOptions.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            IS_ORDERED);
      // The instance classes are the DOM interfaces, marked as not generated because they come
      // from org.w3c.dom rather than from this model.
      initEDataType(xmlDocumentEDataType, Document.class, "XMLDocument", IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);
      initEDataType(xmlElementEDataType, Element.class, "XMLElement", IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);
      // Creates a resource under the namespace URI that holds this package, so the metadata sits
      // in a resource like any loaded model.
      createResource("http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore");
   }

}
