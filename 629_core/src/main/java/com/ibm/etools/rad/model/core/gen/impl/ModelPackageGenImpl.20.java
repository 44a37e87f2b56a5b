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
	private EClass classPersistentField = null;
	private EClass classProjectStore = null;
	private EClass classRadBase = null;
	private EClass classRadComponent = null;
	private boolean isInitializedPersistentField = false;
	private boolean isInitializedProjectStore = false;
	private boolean isInitializedRadBase = false;
	private boolean isInitializedRadComponent = false;
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$PersistentField;
	static Class class$com$ibm$etools$rad$model$core$ProjectStore;
	static Class class$com$ibm$etools$rad$model$core$RADBase;
	static Class class$com$ibm$etools$rad$model$core$RADComponent;

	protected EClass addInheritedFeaturesPersistentField() {
		EAttribute modelElement_Required = getField_Required();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_Required, "required", 2);
		EReference modelElement_ValueTable = getField_ValueTable();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_ValueTable, "ValueTable", 3);
		EReference modelElement_FieldDescriptor = getField_FieldDescriptor();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_FieldDescriptor, "FieldDescriptor", 4);
		EReference simpleVariable_CoreTypeDescriptor = getSimpleVariable_CoreTypeDescriptor();
		((InternalEClassifier) classPersistentField).addEFeature(simpleVariable_CoreTypeDescriptor, "CoreTypeDescriptor", 5);
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier) classPersistentField).addEFeature(radExpression_Expression, "expression", 6);
		EAttribute radBase_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_RadBase_Id, "id", 7);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_GenerationLevel, "generationLevel", 8);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_Version, "version", 9);
		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classPersistentField).addEFeature(RadBasele_Constraints, "constraints", 10);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classPersistentField).addEFeature(radEntity_Name, "name", 11);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classPersistentField).addEFeature(radEntity_Description, "description", 12);
		return classPersistentField;
	}
	protected EClass initClassPersistentField() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classPersistentField,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$PersistentField == null ? (class$com$ibm$etools$rad$model$core$PersistentField = class$("com.ibm.etools.rad.model.core.PersistentField")) : class$com$ibm$etools$rad$model$core$PersistentField,
			"PersistentField",
			"com.ibm.etools.rad.model.core");
		return classPersistentField;
	}
	protected EClass initLinksPersistentField() {
		if (isInitializedPersistentField)
			return classPersistentField;
		isInitializedPersistentField = true;

		initLinksField();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classPersistentField).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(44));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classPersistentField);

		EClass modelElement_AttributeClass = classPersistentField;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute classifierRequired_AccessLevel = getPersistentField_AccessLevel();
		((RefStructuralFeature) classifierRequired_AccessLevel).refAddDefaultValue(((ENamespace) getAccessLevelType()).getENamedElement("ALL"));
		modelElement_Attributes.add(classifierRequired_AccessLevel);

		EClass modelElement_ReferenceClass = classPersistentField;
		List modelElement_References = (List) ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference modelElement_FieldMapping = getPersistentField_FieldMapping();

		modelElement_References.add(modelElement_FieldMapping);
		return classPersistentField;
	}
	private EAttribute initFeaturePersistentFieldAccessLevel() {
		EAttribute classifierRequired = getPersistentField_AccessLevel();
		((EPackageImpl) this).initStructuralFeature(
			classifierRequired,
			getAccessLevelType(),
			"accessLevel",
			"PersistentField",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return classifierRequired;
	}
	private EReference initFeaturePersistentFieldFieldMapping() {
		EReference field = getPersistentField_FieldMapping();
		((EPackageImpl) this).initStructuralFeature(
			field,
			getFieldMapping(),
			"FieldMapping",
			"PersistentField",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(field, getFieldMapping_PersistentField(), true, false);
		return field;
	}
	protected EClass createProjectStore() {
		if (classProjectStore != null)
			return classProjectStore;
		classProjectStore = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EReference typeDescriptorStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(typeDescriptorStore, "TypeDescriptorStore", 0);

		EReference actionDescriptorStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(actionDescriptorStore, "ActionDescriptorStore", 1);

		EReference captionParameterStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(captionParameterStore, "CaptionParameterStore", 2);

		EReference constantStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(constantStore, "ConstantStore", 3);
		return classProjectStore;
	}
	protected EClass addInheritedFeaturesProjectStore() {

		EAttribute modelElement_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classProjectStore).addEFeature(modelElement_RadBase_Id, "id", 4);

		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classProjectStore).addEFeature(radBase_GenerationLevel, "generationLevel", 5);

		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classProjectStore).addEFeature(radBase_Version, "version", 6);

		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classProjectStore).addEFeature(RadBasele_Constraints, "constraints", 7);
		return classProjectStore;
	}
	protected EClass initClassProjectStore() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classProjectStore,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$ProjectStore == null ? (class$com$ibm$etools$rad$model$core$ProjectStore = class$("com.ibm.etools.rad.model.core.ProjectStore")) : class$com$ibm$etools$rad$model$core$ProjectStore,
			"ProjectStore",
			"com.ibm.etools.rad.model.core");
		return classProjectStore;
	}
	protected EClass initLinksProjectStore() {
		if (isInitializedProjectStore)
			return classProjectStore;
		isInitializedProjectStore = true;

		initLinksRADBase();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classProjectStore).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(76));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classProjectStore);

		EClass modelElement_ReferenceClass = classProjectStore;
		List modelElement_References = ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference navigableComposition_TypeDescriptorStore = getProjectStore_TypeDescriptorStore();
		modelElement_References.add(navigableComposition_TypeDescriptorStore);
		EReference navigableComposition_ActionDescriptorStore = getProjectStore_ActionDescriptorStore();
		modelElement_References.add(navigableComposition_ActionDescriptorStore);
		EReference navigableComposition_CaptionParameterStore = getProjectStore_CaptionParameterStore();
		modelElement_References.add(navigableComposition_CaptionParameterStore);
		EReference navigableComposition_ConstantStore = getProjectStore_ConstantStore();
		modelElement_References.add(navigableComposition_ConstantStore);
		return classProjectStore;
	}
	private EReference initFeatureProjectStoreTypeDescriptorStore() {
		EReference maintainedcontainment = getProjectStore_TypeDescriptorStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getTypeDescriptorStore(),
			"TypeDescriptorStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreActionDescriptorStore() {
		EReference maintainedcontainment = getProjectStore_ActionDescriptorStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getActionDescriptorStore(),
			"ActionDescriptorStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreCaptionParameterStore() {
		EReference maintainedcontainment = getProjectStore_CaptionParameterStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getCaptionParameterStore(),
			"CaptionParameterStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreConstantStore() {
		EReference maintainedcontainment = getProjectStore_ConstantStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getConstantStore(),
			"ConstantStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	protected EClass createRADBase() {
		if (classRadBase != null)
			return classRadBase;
		classRadBase = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EAttribute radBase_Id = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Id, "id", 0);

		EAttribute radBase_GenerationLevel = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_GenerationLevel, "generationLevel", 1);

		EAttribute radBase_Version = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Version, "version", 2);

		EReference radBase_Constraints = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Constraints, "constraints", 3);
		return classRadBase;
	}
	protected EClass addInheritedFeaturesRADBase() {
		return classRadBase;
	}
	protected EClass initClassRADBase() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classRadBase,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADBase == null ? (class$com$ibm$etools$rad$model$core$RADBase = class$("com.ibm.etools.rad.model.core.RADBase")) : class$com$ibm$etools$rad$model$core$RADBase,
			"RADBase",
			"com.ibm.etools.rad.model.core");
		return classRadBase;
	}
	protected EClass initLinksRADBase() {
		if (isInitializedRadBase)
			return classRadBase;
		isInitializedRadBase = true;

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classRadBase);

		EClass modelElement_AttributeClass = classRadBase;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute radBase_Id = getRADBase_Id();
		modelElement_Attributes.add(radBase_Id);
		EAttribute radBase_GenerationtLevel = getRADBase_GenerationLevel();
		((RefStructuralFeature) radBase_GenerationtLevel).refAddDefaultValue(new Integer(1));
		modelElement_Attributes.add(radBase_GenerationtLevel);
		EAttribute radBase_Version = getRADBase_Version();
		modelElement_Attributes.add(radBase_Version);

		EClass modelElement_ReferenceClass = classRadBase;
		List modelElement_References = (List) ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference radBase_Constraints = getRADBase_Constraints();
		modelElement_References.add(radBase_Constraints);
		return classRadBase;
	}
	private EAttribute initFeatureRADBaseId() {
		EAttribute radBase_Id = getRADBase_Id();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Id,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(48),
			"id",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_Id;
	}
	private EAttribute initFeatureRADBaseGenerationLevel() {
		EAttribute radBase_GenerationtLevel = getRADBase_GenerationLevel();
		((EPackageImpl) this).initStructuralFeature(
			radBase_GenerationtLevel,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(42),
			"generationLevel",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_GenerationtLevel;
	}
	private EAttribute initFeatureRADBaseVersion() {
		EAttribute radBase_Version = getRADBase_Version();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Version,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(42),
			"version",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_Version;
	}
	private EReference initFeatureRADBaseConstraints() {
		EReference radBase_Constraints = getRADBase_Constraints();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Constraints,
			getRADConstraint(),
			"constraints",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			true,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(radBase_Constraints, getRADConstraint_RADBase(), true, true);
		return radBase_Constraints;
	}
	protected EClass createRADComponent() {
		if (classRadComponent != null)
			return classRadComponent;
		classRadComponent = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EAttribute radComponent_PatternName = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadComponent).addEFeature(radComponent_PatternName, "patternName", 0);

		EAttribute radComponent_IsPattern = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadComponent).addEFeature(radComponent_IsPattern, "isPattern", 1);

		EReference concept_InteractionUnits = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_InteractionUnits, "InteractionUnits", 2);

		EReference concept_ComponentOccurrences = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_ComponentOccurrences, "ComponentOccurrences", 3);

		EReference concept_DataInterface = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_DataInterface, "DataInterface", 4);

		EReference concept_EntryPoints = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_EntryPoints, "EntryPoints", 5);

		EReference RADComponent_Default = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(RADComponent_Default, "Default", 6);
		return classRadComponent;
	}
	protected EClass addInheritedFeaturesRADComponent() {
		EReference modelElement_BusinessLogicUnits = getFlowEntityType_BusinessLogicUnits();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_BusinessLogicUnits, "BusinessLogicUnits", 7);
		EReference modelElement_RADLinks = getFlowEntityType_RADLinks();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_RADLinks, "RADLinks", 8);
		EReference modelElement_ExitPoints = getFlowEntityType_ExitPoints();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_ExitPoints, "ExitPoints", 9);
		EReference modelElement_Variables = getFlowEntityType_Variables();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Variables, "Variables", 10);
		EReference modelElement_Initiator = getFlowEntityType_Initiator();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Initiator, "Initiator", 11);
		EReference modelElement_Concluder = getFlowEntityType_Concluder();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Concluder, "Concluder", 12);
		EReference modelElement_MenuView = getFlowEntityType_MenuView();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_MenuView, "MenuView", 13);

		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classRadComponent).addEFeature(radEntity_Name, "name", 14);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classRadComponent).addEFeature(radEntity_Description, "description", 15);

		EAttribute modelElement_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_RadBase_Id, "id", 16);

		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRadComponent).addEFeature(radBase_GenerationLevel, "generationLevel", 17);

		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classRadComponent).addEFeature(radBase_Version, "version", 18);

		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRadComponent).addEFeature(RadBasele_Constraints, "constraints", 19);
		return classRadComponent;
	}
	protected EClass initClassRADComponent() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classRadComponent,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADComponent == null ? (class$com$ibm$etools$rad$model$core$RADComponent = class$("com.ibm.etools.rad.model.core.RADComponent")) : class$com$ibm$etools$rad$model$core$RADComponent,
			"RADComponent",
			"com.ibm.etools.rad.model.core");
		return classRadComponent;
	}
	protected EClass initLinksRADComponent() {
		if (isInitializedRadComponent)
			return classRadComponent;
		isInitializedRadComponent = true;

		initLinksFlowEntityType();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classRadComponent).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(49));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classRadComponent);

		EClass modelElement_AttributeClass = classRadComponent;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute namespace_PatternName = getRADComponent_PatternName();
		modelElement_Attributes.add(namespace_PatternName);
		EAttribute namespace_IsPattern = getRADComponent_IsPattern();
		((RefStructuralFeature) namespace_IsPattern).refAddDefaultValue(new Boolean(false));
		modelElement_Attributes.add(namespace_IsPattern);

		EClass modelElement_ReferenceClass = classRadComponent;
		List modelElement_References = ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference concept_InteractionUnits = getRADComponent_InteractionUnits();
		modelElement_References.add(concept_InteractionUnits);
		EReference concept_ComponentOccurrences = getRADComponent_ComponentOccurrences();
		modelElement_References.add(concept_ComponentOccurrences);
		EReference concept_DataInterface = getRADComponent_DataInterface();
		modelElement_References.add(concept_DataInterface);
		EReference concept_EntryPoints = getRADComponent_EntryPoints();
		modelElement_References.add(concept_EntryPoints);
		EReference RADComponent_Default = getRADComponent_Default();
		modelElement_References.add(RADComponent_Default);
		return classRadComponent;
	}
}
