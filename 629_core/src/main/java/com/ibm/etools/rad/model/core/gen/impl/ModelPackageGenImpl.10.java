package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
// the Ecore package and factory used to create the metaobjects
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
//	Members for holding pointers to each EClassifier	
	private EClass	classConstantField = null;
	private EClass	classConstantStore = null;
	private EClass	classCoreActionDescriptor = null;
	private EClass	classCoreTypeDescriptor = null;
	private EClass	classCoreTypeVariable = null;
	private EClass	classDataDomainMapping = null;
	private EClass	classDataInterface = null;
// ------ Initialization booleans for each class ------ 
// Use to protect loops among interlocking metaclasses
	private boolean isInitializedConstantField = false;
	private boolean isInitializedConstantStore = false;
	private boolean isInitializedCoreActionDescriptor = false;
	private boolean isInitializedCoreTypeDescriptor = false;
	private boolean isInitializedCoreTypeVariable = false;
	private boolean isInitializedDataDomainMapping = false;

//	Adds the features inherited from the supertypes to the class,
//	each at its own index.
	protected EClass addInheritedFeaturesConstantField() {
		EReference coreTypeDescriptorFeature = getSimpleVariable_CoreTypeDescriptor();
		((InternalEClassifier)classConstantField).addEFeature(coreTypeDescriptorFeature, "CoreTypeDescriptor", 0);
		EAttribute expressionFeature = getRADExpression_Expression();
		((InternalEClassifier)classConstantField).addEFeature(expressionFeature, "expression", 1);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classConstantField).addEFeature(idFeature, "id", 2);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classConstantField).addEFeature(generationLevelFeature, "generationLevel", 3);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classConstantField).addEFeature(versionFeature, "version", 4);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classConstantField).addEFeature(constraintsFeature, "constraints", 5);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classConstantField).addEFeature(nameFeature, "name", 6);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classConstantField).addEFeature(descriptionFeature, "description", 7);
		return classConstantField;
	}
	protected EClass initClassConstantField() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classConstantField, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$ConstantField == null ? class$com$ibm$etools$rad$model$core$ConstantField = class$("com.ibm.etools.rad.model.core.ConstantField") : class$com$ibm$etools$rad$model$core$ConstantField,
			"ConstantField",
			"com.ibm.etools.rad.model.core"
		);
		return classConstantField;
	}
	protected EClass initLinksConstantField() {
		if (isInitializedConstantField) return classConstantField;
		isInitializedConstantField = true;
		initLinksSimpleVariable();
		((List)((EGeneralizableElement)classConstantField).getESuper()).add(getEMetaObject(98));
		((List)getEMetaObjects()).add(classConstantField);
		((EStructure)classConstantField).getEReferences();
		return classConstantField;
	}
	protected EClass createConstantStore() {
		if(classConstantStore != null) return classConstantStore;
		classConstantStore = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classConstantStore).addEFeature(reference, "ConstantField", 0);
		return classConstantStore;
	}
	protected EClass addInheritedFeaturesConstantStore() {
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classConstantStore).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classConstantStore).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classConstantStore).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classConstantStore).addEFeature(constraintsFeature, "constraints", 4);
		return classConstantStore;
	}
	protected EClass initClassConstantStore() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classConstantStore, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$ConstantStore == null ? class$com$ibm$etools$rad$model$core$ConstantStore = class$("com.ibm.etools.rad.model.core.ConstantStore") : class$com$ibm$etools$rad$model$core$ConstantStore,
			"ConstantStore",
			"com.ibm.etools.rad.model.core"
		);
		return classConstantStore;
	}
	protected EClass initLinksConstantStore() {
		if (isInitializedConstantStore) return classConstantStore;
		isInitializedConstantStore = true;
		initLinksRADBase();
		((List)((EGeneralizableElement)classConstantStore).getESuper()).add(getEMetaObject(76));
		((List)getEMetaObjects()).add(classConstantStore);
		List eFeatures = (List)((EStructure)classConstantStore).getEReferences();
		eFeatures.add(getConstantStore_ConstantField());
		return classConstantStore;
	}
	private EReference initFeatureConstantStoreConstantField() {
		EReference attribute = getConstantStore_ConstantField();
		initStructuralFeature(
			attribute,
			getConstantField(), 
			"ConstantField", 
			"ConstantStore",
			"com.ibm.etools.rad.model.core",
			true, false, false, 
			true);
		initReference(attribute, null, true, true);
		return attribute;
	}
	protected EClass createCoreActionDescriptor() {
		if(classCoreActionDescriptor != null) return classCoreActionDescriptor;
		classCoreActionDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreActionDescriptor;
	}
	protected EClass addInheritedFeaturesCoreActionDescriptor() {
		EAttribute categoryFeature = getActionDescriptor_Category();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(categoryFeature, "category", 0);
		EAttribute categoryNameFeature = getActionDescriptor_CategoryName();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(categoryNameFeature, "categoryName", 1);
		EReference returnedValueFeature = getActionDescriptor_ReturnedValue();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(returnedValueFeature, "returnedValue", 2);
		EReference parametersFeature = getActionDescriptor_Parameters();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(parametersFeature, "parameters", 3);
		EReference returnValuePropertiesFeature = getActionDescriptor_ReturnValueProperties();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(returnValuePropertiesFeature, "ReturnValueProperties", 4);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(nameFeature, "name", 5);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(descriptionFeature, "description", 6);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(idFeature, "id", 7);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(generationLevelFeature, "generationLevel", 8);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(versionFeature, "version", 9);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(constraintsFeature, "constraints", 10);
		return classCoreActionDescriptor;
	}
	protected EClass initClassCoreActionDescriptor() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreActionDescriptor, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreActionDescriptor == null ? class$com$ibm$etools$rad$model$core$CoreActionDescriptor = class$("com.ibm.etools.rad.model.core.CoreActionDescriptor") : class$com$ibm$etools$rad$model$core$CoreActionDescriptor,
			"CoreActionDescriptor",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreActionDescriptor;
	}
	protected EClass initLinksCoreActionDescriptor() {
		if (isInitializedCoreActionDescriptor) return classCoreActionDescriptor;
		isInitializedCoreActionDescriptor = true;
		initLinksActionDescriptor();
		((List)((EGeneralizableElement)classCoreActionDescriptor).getESuper()).add(getEMetaObject(2));
		((List)getEMetaObjects()).add(classCoreActionDescriptor);
		((EStructure)classCoreActionDescriptor).getEReferences();
		return classCoreActionDescriptor;
	}
	protected EClass createCoreTypeDescriptor() {
		if(classCoreTypeDescriptor != null) return classCoreTypeDescriptor;
		classCoreTypeDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreTypeDescriptor;
	}
	protected EClass addInheritedFeaturesCoreTypeDescriptor() {
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(nameFeature, "name", 0);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(descriptionFeature, "description", 1);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(idFeature, "id", 2);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(generationLevelFeature, "generationLevel", 3);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(versionFeature, "version", 4);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(constraintsFeature, "constraints", 5);
		return classCoreTypeDescriptor;
	}
	protected EClass initClassCoreTypeDescriptor() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreTypeDescriptor, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreTypeDescriptor == null ? class$com$ibm$etools$rad$model$core$CoreTypeDescriptor = class$("com.ibm.etools.rad.model.core.CoreTypeDescriptor") : class$com$ibm$etools$rad$model$core$CoreTypeDescriptor,
			"CoreTypeDescriptor",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreTypeDescriptor;
	}
	protected EClass initLinksCoreTypeDescriptor() {
		if (isInitializedCoreTypeDescriptor) return classCoreTypeDescriptor;
		isInitializedCoreTypeDescriptor = true;
		initLinksTypeDescriptor();
		((List)((EGeneralizableElement)classCoreTypeDescriptor).getESuper()).add(getEMetaObject(110));
		((List)getEMetaObjects()).add(classCoreTypeDescriptor);
		return classCoreTypeDescriptor;
	}
	protected EClass createCoreTypeVariable() {
		if(classCoreTypeVariable != null) return classCoreTypeVariable;
		classCoreTypeVariable = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreTypeVariable;
	}
	protected EClass addInheritedFeaturesCoreTypeVariable() {
		EAttribute expressionFeature = getRADExpression_Expression();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(expressionFeature, "expression", 0);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(constraintsFeature, "constraints", 4);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(nameFeature, "name", 5);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(descriptionFeature, "description", 6);
		return classCoreTypeVariable;
	}
	protected EClass initClassCoreTypeVariable() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreTypeVariable, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreTypeVariable == null ? class$com$ibm$etools$rad$model$core$CoreTypeVariable = class$("com.ibm.etools.rad.model.core.CoreTypeVariable") : class$com$ibm$etools$rad$model$core$CoreTypeVariable,
			"CoreTypeVariable",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreTypeVariable;
	}
	protected EClass initLinksCoreTypeVariable() {
		if (isInitializedCoreTypeVariable) return classCoreTypeVariable;
		isInitializedCoreTypeVariable = true;
		initLinksRADVariable();
		((List)((EGeneralizableElement)classCoreTypeVariable).getESuper()).add(getEMetaObject(88));
		((List)getEMetaObjects()).add(classCoreTypeVariable);
		((EStructure)classCoreTypeVariable).getEReferences();
		return classCoreTypeVariable;
	}
	protected EClass createDataDomainMapping() {
		if(classDataDomainMapping != null) return classDataDomainMapping;
		classDataDomainMapping = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataDomainMapping).addEFeature(reference, "DataSourceMappings", 0);
		return classDataDomainMapping;
	}
	protected EClass addInheritedFeaturesDataDomainMapping() {
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classDataDomainMapping).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataDomainMapping).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classDataDomainMapping).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classDataDomainMapping).addEFeature(constraintsFeature, "constraints", 4);
		return classDataDomainMapping;
	}
	protected EClass initClassDataDomainMapping() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classDataDomainMapping, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$DataDomainMapping == null ? class$com$ibm$etools$rad$model$core$DataDomainMapping = class$("com.ibm.etools.rad.model.core.DataDomainMapping") : class$com$ibm$etools$rad$model$core$DataDomainMapping,
			"DataDomainMapping",
			"com.ibm.etools.rad.model.core"
		);
		return classDataDomainMapping;
	}
	protected EClass initLinksDataDomainMapping() {
		if (isInitializedDataDomainMapping) return classDataDomainMapping;
		isInitializedDataDomainMapping = true;
		initLinksRADBase();
		((List)((EGeneralizableElement)classDataDomainMapping).getESuper()).add(getEMetaObject(76));
		((List)getEMetaObjects()).add(classDataDomainMapping);
		List eFeatures = (List)((EStructure)classDataDomainMapping).getEReferences();
		eFeatures.add(getDataDomainMapping_DataSourceMappings());
		return classDataDomainMapping;
	}
	private EReference initFeatureDataDomainMappingDataSourceMappings() {
		EReference attribute = getDataDomainMapping_DataSourceMappings();
		initStructuralFeature(
			attribute,
			getDataSourceMapping(), 
			"DataSourceMappings", 
			"DataDomainMapping",
			"com.ibm.etools.rad.model.core",
			true, false, false, 
			true);
		initReference(attribute, null, true, true);
		return attribute;
	}
	protected EClass createDataInterface() {
		if(classDataInterface != null) return classDataInterface;
		classDataInterface = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataInterface).addEFeature(reference, "DataReferences", 0);
		return classDataInterface;
	}
	
	// Cached Class objects, resolved lazily by name
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$ConstantField;
	static Class class$com$ibm$etools$rad$model$core$ConstantStore;
	static Class class$com$ibm$etools$rad$model$core$CoreActionDescriptor;
	static Class class$com$ibm$etools$rad$model$core$CoreTypeDescriptor;
	static Class class$com$ibm$etools$rad$model$core$CoreTypeVariable;
	static Class class$com$ibm$etools$rad$model$core$DataDomainMapping;
}
