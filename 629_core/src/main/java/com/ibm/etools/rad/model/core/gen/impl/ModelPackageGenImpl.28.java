package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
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
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;

	private EClass classVectorFieldDescriptor = null;
	private EClass classViewDataStore = null;
	private EClass classViewField = null;

	private EEnum classAccessLevelType = null;
	private EEnum classActionDescriptorCategoryType = null;
	private EEnum classControlStructureType = null;
	private EEnum classDomainActionDescriptorAccessType = null;

	private EEnum classDomainActionDescriptorType = null;

	private boolean isInitializedVectorFieldDescriptor = false;
	private boolean isInitializedViewDataStore = false;
	private boolean isInitializedViewField = false;

	private boolean isInitializedAccessLevelType = false;
	private boolean isInitializedActionDescriptorCategoryType = false;
	private boolean isInitializedControlStructureType = false;
	private boolean isInitializedDomainActionDescriptorAccessType = false;


protected EClass initLinksVectorFieldDescriptor() {

	if (isInitializedVectorFieldDescriptor) return classVectorFieldDescriptor; 
	isInitializedVectorFieldDescriptor = true;

	initLinksFieldDescriptor();

	((List) ((EGeneralizableElement) classVectorFieldDescriptor).getESuper()).add(((EPackageImpl) this).getEMetaObject(45));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classVectorFieldDescriptor);

	((List) ((EDataStructure) classVectorFieldDescriptor).getEAttributes()).add(getVectorFieldDescriptor_MaxCardinality());

	return classVectorFieldDescriptor;
}

private EAttribute initFeatureVectorFieldDescriptorMaxCardinality() {


	EAttribute feature = getVectorFieldDescriptor_MaxCardinality();
	((EPackageImpl) this).initStructuralFeature(feature, (EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "maxCardinality", "VectorFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);

	return feature;
}

protected EClass createViewDataStore() {
	if (classViewDataStore != null) return classViewDataStore;

	classViewDataStore = (EClass) ((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? 
		class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl));	

	EReference ref = (EReference) ((EPackage) ePackage).eCreateInstance(29);

	((InternalEClassifier) classViewDataStore).addEFeature(ref, "ViewFields", 0);

	return classViewDataStore;
}

protected EClass addInheritedFeaturesViewDataStore() {
	// Features the class inherits from RADBase
	EAttribute attribute = getRADBase_Id();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "id", 1);
	attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "generationLevel", 2);
	attribute = getRADBase_Version();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "version", 3);
	EReference ref = getRADBase_Constraints();
        ((InternalEClassifier) classViewDataStore).addEFeature(ref, "constraints", 4);

	return classViewDataStore;
}

protected EClass initClassViewDataStore() {
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");

	((EPackageImpl) this).initClass(classViewDataStore, (EClass) p.getEMetaObject(2), 
		(class$com$ibm$etools$rad$model$core$ViewDataStore == null ? (class$com$ibm$etools$rad$model$core$ViewDataStore = class$("com.ibm.etools.rad.model.core.ViewDataStore")) : class$com$ibm$etools$rad$model$core$ViewDataStore), 
		"ViewDataStore", "com.ibm.etools.rad.model.core"); 

	return classViewDataStore;
}

protected EClass initLinksViewDataStore() {

	if (isInitializedViewDataStore) return classViewDataStore; 
	isInitializedViewDataStore = true;

	initLinksRADBase();

	((List) ((EGeneralizableElement) classViewDataStore).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classViewDataStore);

	((List) ((EStructure) classViewDataStore).getEReferences()).add(getViewDataStore_ViewFields());

	return classViewDataStore;
}

private EReference initFeatureViewDataStoreViewFields() {


	EReference feature = getViewDataStore_ViewFields();
	((EPackageImpl) this).initStructuralFeature(feature, getViewField(), "ViewFields", "ViewDataStore", "com.ibm.etools.rad.model.core", true, false, false, true);
	((EPackageImpl) this).initReference(feature, null, true, true);

	return feature;
}

protected EClass createViewField() {
	if (classViewField != null) return classViewField;

	classViewField = (EClass) ((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? 
		class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl));	

	EReference ref = (EReference) ((EPackage) ePackage).eCreateInstance(29);

	((InternalEClassifier) classViewField).addEFeature(ref, "Field", 0);

	return classViewField;
}

protected EClass addInheritedFeaturesViewField() {
	// Features the class inherits from RADBase
	EAttribute attribute = getRADBase_Id();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "id", 1);
	attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "generationLevel", 2);
	attribute = getRADBase_Version();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "version", 3);
	EReference ref = getRADBase_Constraints();
        ((InternalEClassifier) classViewField).addEFeature(ref, "constraints", 4);

	return classViewField;
}

protected EClass initClassViewField() {
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");

	((EPackageImpl) this).initClass(classViewField, (EClass) p.getEMetaObject(2), 
		(class$com$ibm$etools$rad$model$core$ViewField == null ? (class$com$ibm$etools$rad$model$core$ViewField = class$("com.ibm.etools.rad.model.core.ViewField")) : class$com$ibm$etools$rad$model$core$ViewField), 
		"ViewField", "com.ibm.etools.rad.model.core"); 

	return classViewField;
}

protected EClass initLinksViewField() {

	if (isInitializedViewField) return classViewField; 
	isInitializedViewField = true;

	initLinksRADBase();

	((List) ((EGeneralizableElement) classViewField).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classViewField);

	((List) ((EStructure) classViewField).getEReferences()).add(getViewField_Field());

	return classViewField;
}

private EReference initFeatureViewFieldField() {


	EReference feature = getViewField_Field();
	((EPackageImpl) this).initStructuralFeature(feature, getSimpleVariable(), "Field", "ViewField", "com.ibm.etools.rad.model.core", false, false, false, true);
	((EPackageImpl) this).initReference(feature, null, true, false);

	return feature;
}

protected EEnum createAccessLevelType() {
	if (classAccessLevelType != null) return classAccessLevelType;

	classAccessLevelType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "ALL", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "DETAIL", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "LIST", 2);

	return classAccessLevelType;
}

protected EEnum addInheritedFeaturesAccessLevelType() {
	if (classAccessLevelType != null) return classAccessLevelType;

	return classAccessLevelType;
}

protected EEnum initClassAccessLevelType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classAccessLevelType, (EClass) p.getEMetaObject(9),
		"AccessLevelType", "com.ibm.etools.rad.model.core");

	return classAccessLevelType;
}

protected EEnum initLinksAccessLevelType() {

	if (isInitializedAccessLevelType) return classAccessLevelType; 
	isInitializedAccessLevelType = true;

	List objects = (List)classAccessLevelType.getELiterals();

	objects.add(getAccessLevelType_ALL());
	objects.add(getAccessLevelType_DETAIL());
	objects.add(getAccessLevelType_LIST());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classAccessLevelType);
	return classAccessLevelType;
}

private EEnumLiteral initLiteralAccessLevelTypeALL() {

	EEnumLiteral element = getAccessLevelType_ALL();
	((EPackageImpl) this).initEnumLiteral(element, 0, "ALL", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralAccessLevelTypeDETAIL() {

	EEnumLiteral element = getAccessLevelType_DETAIL();
	((EPackageImpl) this).initEnumLiteral(element, 1, "DETAIL", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralAccessLevelTypeLIST() {

	EEnumLiteral element = getAccessLevelType_LIST();
	((EPackageImpl) this).initEnumLiteral(element, 2, "LIST", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createActionDescriptorCategoryType() {
	if (classActionDescriptorCategoryType != null) return classActionDescriptorCategoryType;

	classActionDescriptorCategoryType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classActionDescriptorCategoryType).addEFeature(element, "BASIC", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classActionDescriptorCategoryType).addEFeature(element, "ADVANCE", 1);

	return classActionDescriptorCategoryType;
}

protected EEnum addInheritedFeaturesActionDescriptorCategoryType() {
	if (classActionDescriptorCategoryType != null) return classActionDescriptorCategoryType;

	return classActionDescriptorCategoryType;
}

protected EEnum initClassActionDescriptorCategoryType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classActionDescriptorCategoryType, (EClass) p.getEMetaObject(9),
		"ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return classActionDescriptorCategoryType;
}

protected EEnum initLinksActionDescriptorCategoryType() {

	if (isInitializedActionDescriptorCategoryType) return classActionDescriptorCategoryType; 
	isInitializedActionDescriptorCategoryType = true;

	List objects = (List)classActionDescriptorCategoryType.getELiterals();

	objects.add(getActionDescriptorCategoryType_BASIC());
	objects.add(getActionDescriptorCategoryType_ADVANCE());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classActionDescriptorCategoryType);
	return classActionDescriptorCategoryType;
}

private EEnumLiteral initLiteralActionDescriptorCategoryTypeBASIC() {

	EEnumLiteral element = getActionDescriptorCategoryType_BASIC();
	((EPackageImpl) this).initEnumLiteral(element, 0, "BASIC", "ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralActionDescriptorCategoryTypeADVANCE() {

	EEnumLiteral element = getActionDescriptorCategoryType_ADVANCE();
	((EPackageImpl) this).initEnumLiteral(element, 1, "ADVANCE", "ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createControlStructureType() {
	if (classControlStructureType != null) return classControlStructureType;

	classControlStructureType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classControlStructureType).addEFeature(element, "WHILE", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classControlStructureType).addEFeature(element, "FOR", 1);

	return classControlStructureType;
}

protected EEnum addInheritedFeaturesControlStructureType() {
	if (classControlStructureType != null) return classControlStructureType;

	return classControlStructureType;
}

protected EEnum initClassControlStructureType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classControlStructureType, (EClass) p.getEMetaObject(9),
		"ControlStructureType", "com.ibm.etools.rad.model.core");

	return classControlStructureType;
}

protected EEnum initLinksControlStructureType() {

	if (isInitializedControlStructureType) return classControlStructureType; 
	isInitializedControlStructureType = true;

	List objects = (List)classControlStructureType.getELiterals();

	objects.add(getControlStructureType_WHILE());
	objects.add(getControlStructureType_FOR());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classControlStructureType);
	return classControlStructureType;
}

private EEnumLiteral initLiteralControlStructureTypeWHILE() {

	EEnumLiteral element = getControlStructureType_WHILE();
	((EPackageImpl) this).initEnumLiteral(element, 0, "WHILE", "ControlStructureType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralControlStructureTypeFOR() {

	EEnumLiteral element = getControlStructureType_FOR();
	((EPackageImpl) this).initEnumLiteral(element, 1, "FOR", "ControlStructureType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createDomainActionDescriptorAccessType() {
	if (classDomainActionDescriptorAccessType != null) return classDomainActionDescriptorAccessType;

	classDomainActionDescriptorAccessType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "READ", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "DEFAULT_READ", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "OTHER", 2);

	return classDomainActionDescriptorAccessType;
}

protected EEnum addInheritedFeaturesDomainActionDescriptorAccessType() {
	if (classDomainActionDescriptorAccessType != null) return classDomainActionDescriptorAccessType;

	return classDomainActionDescriptorAccessType;
}

protected EEnum initClassDomainActionDescriptorAccessType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classDomainActionDescriptorAccessType, (EClass) p.getEMetaObject(9),
		"DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return classDomainActionDescriptorAccessType;
}

protected EEnum initLinksDomainActionDescriptorAccessType() {

	if (isInitializedDomainActionDescriptorAccessType) return classDomainActionDescriptorAccessType; 
	isInitializedDomainActionDescriptorAccessType = true;

	List objects = (List)classDomainActionDescriptorAccessType.getELiterals();

	objects.add(getDomainActionDescriptorAccessType_READ());
	objects.add(getDomainActionDescriptorAccessType_DEFAULT_READ());
	objects.add(getDomainActionDescriptorAccessType_OTHER());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classDomainActionDescriptorAccessType);
	return classDomainActionDescriptorAccessType;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeREAD() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_READ();
	((EPackageImpl) this).initEnumLiteral(element, 0, "READ", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeDEFAULT_READ() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_DEFAULT_READ();
	((EPackageImpl) this).initEnumLiteral(element, 1, "DEFAULT_READ", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeOTHER() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_OTHER();
	((EPackageImpl) this).initEnumLiteral(element, 2, "OTHER", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createDomainActionDescriptorType() {
	if (classDomainActionDescriptorType != null) return classDomainActionDescriptorType;

	classDomainActionDescriptorType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "DETAIL", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "LIST", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "OTHER", 2);

	return classDomainActionDescriptorType;
}

protected EEnum addInheritedFeaturesDomainActionDescriptorType() {
	if (classDomainActionDescriptorType != null) return classDomainActionDescriptorType;

	return classDomainActionDescriptorType;
}

	// Lazily loaded class objects, resolved through class$
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$ViewDataStore;
	static Class class$com$ibm$etools$rad$model$core$ViewField;
}
