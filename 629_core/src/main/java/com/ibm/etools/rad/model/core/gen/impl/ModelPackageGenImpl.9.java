package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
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
	private EClass classCaptionParameterStore = null;
	private EClass classComponentEntryPoint = null;
	private EClass classComponentOccurrence = null;
	private EClass classCompoundVariable = null;
	private EClass classCondition = null;
	private EClass classConstantField = null;
	private boolean isInitializedCaptionParameterStore = false;
	private boolean isInitializedComponentEntryPoint = false;
	private boolean isInitializedComponentOccurrence = false;
	private boolean isInitializedCompoundVariable = false;
	private boolean isInitializedCondition = false;
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$ComponentEntryPoint;
	static Class class$com$ibm$etools$rad$model$core$ComponentOccurrence;
	static Class class$com$ibm$etools$rad$model$core$CompoundVariable;
	static Class class$com$ibm$etools$rad$model$core$Condition;

protected EClass initLinksCaptionParameterStore() {
	if (isInitializedCaptionParameterStore) return classCaptionParameterStore;
	isInitializedCaptionParameterStore = true;
	initLinksRADBase();
	classCaptionParameterStore.getESuper().add(getEMetaObject(76));
	getEMetaObjects().add(classCaptionParameterStore);
	classCaptionParameterStore.getEReferences().add(getCaptionParameterStore_CaptionParameter());

	return classCaptionParameterStore;

}

private EReference initFeatureCaptionParameterStoreCaptionParameter() {
	EReference reference = getCaptionParameterStore_CaptionParameter();
	
	initStructuralFeature(reference, getCaptionParameter(), "CaptionParameter", "CaptionParameterStore", "com.ibm.etools.rad.model.core"/*pkgName*/, true, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ComponentEntryPoint'.
 */
protected EClass createComponentEntryPoint() {
	if (classComponentEntryPoint != null) return classComponentEntryPoint;

	classComponentEntryPoint = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentEntryPoint).addEFeature(metaReference, "RADComponent", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentEntryPoint).addEFeature(metaReference, "FirstEntityReference", 1);

	return classComponentEntryPoint;
}
/**
 * Adds the inherited meta objects to the class 'ComponentEntryPoint'
 * and returns the class.
 */
protected EClass addInheritedFeaturesComponentEntryPoint() {
	EReference reference = getEntryPoint_BusinessLogicUnit();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "BusinessLogicUnit", 2);
	reference = getEntryPoint_InteractionUnit();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "InteractionUnit", 3);
	EAttribute attribute = getRADEntity_Name();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "name", 4);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "description", 5);
	attribute = getRADBase_Id();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "id", 6);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "generationLevel", 7);
	attribute = getRADBase_Version();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "version", 8);
	reference = getRADBase_Constraints();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "constraints", 9);
	return classComponentEntryPoint;
}

protected EClass initClassComponentEntryPoint() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classComponentEntryPoint, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$ComponentEntryPoint==null? class$com$ibm$etools$rad$model$core$ComponentEntryPoint = class$("com.ibm.etools.rad.model.core.ComponentEntryPoint") : class$com$ibm$etools$rad$model$core$ComponentEntryPoint, "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classComponentEntryPoint;
}

protected EClass initLinksComponentEntryPoint() {
	if (isInitializedComponentEntryPoint) return classComponentEntryPoint;
	isInitializedComponentEntryPoint = true;
	initLinksEntryPoint();
	classComponentEntryPoint.getESuper().add(getEMetaObject(39));
	getEMetaObjects().add(classComponentEntryPoint);
	List metaReferences = classComponentEntryPoint.getEReferences();
	metaReferences.add(getComponentEntryPoint_RADComponent());
	metaReferences.add(getComponentEntryPoint_FirstEntityReference());

	return classComponentEntryPoint;

}

private EReference initFeatureComponentEntryPointRADComponent() {
	EReference reference = getComponentEntryPoint_RADComponent();
	
	initStructuralFeature(reference, getRADComponent(), "RADComponent", "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, getRADComponent_EntryPoints(), true, false);
	return reference;
}

private EReference initFeatureComponentEntryPointFirstEntityReference() {
	EReference reference = getComponentEntryPoint_FirstEntityReference();
	
	initStructuralFeature(reference, getFlowEntryReference(), "FirstEntityReference", "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ComponentOccurrence'.
 */
protected EClass createComponentOccurrence() {
	if (classComponentOccurrence != null) return classComponentOccurrence;

	classComponentOccurrence = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentOccurrence).addEFeature(metaReference, "RADComponent", 0);

	return classComponentOccurrence;
}
/**
 * Adds the inherited meta objects to the class 'ComponentOccurrence'
 * and returns the class.
 */
protected EClass addInheritedFeaturesComponentOccurrence() {
	EAttribute attribute = getRADEntity_Name();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "name", 1);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "description", 2);
	attribute = getRADBase_Id();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classComponentOccurrence).addEFeature(reference, "constraints", 6);
	return classComponentOccurrence;
}

protected EClass initClassComponentOccurrence() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classComponentOccurrence, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$ComponentOccurrence==null? class$com$ibm$etools$rad$model$core$ComponentOccurrence = class$("com.ibm.etools.rad.model.core.ComponentOccurrence") : class$com$ibm$etools$rad$model$core$ComponentOccurrence, "ComponentOccurrence", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classComponentOccurrence;
}

protected EClass initLinksComponentOccurrence() {
	if (isInitializedComponentOccurrence) return classComponentOccurrence;
	isInitializedComponentOccurrence = true;
	initLinksFlowOccurrence();
	classComponentOccurrence.getESuper().add(getEMetaObject(53));
	getEMetaObjects().add(classComponentOccurrence);
	classComponentOccurrence.getEReferences().add(getComponentOccurrence_RADComponent());

	return classComponentOccurrence;

}

private EReference initFeatureComponentOccurrenceRADComponent() {
	EReference reference = getComponentOccurrence_RADComponent();
	
	initStructuralFeature(reference, getRADComponent(), "RADComponent", "ComponentOccurrence", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, false);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'CompoundVariable'.
 */
protected EClass createCompoundVariable() {
	if (classCompoundVariable != null) return classCompoundVariable;

	classCompoundVariable = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCompoundVariable).addEFeature(metaReference, "DataSourceTypeDescriptor", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCompoundVariable).addEFeature(metaReference, "size", 1);

	return classCompoundVariable;
}
/**
 * Adds the inherited meta objects to the class 'CompoundVariable'
 * and returns the class.
 */
protected EClass addInheritedFeaturesCompoundVariable() {
	EAttribute attribute = getRADExpression_Expression();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "expression", 2);
	attribute = getRADBase_Id();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classCompoundVariable).addEFeature(reference, "constraints", 6);
	attribute = getRADEntity_Name();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "name", 7);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "description", 8);
	return classCompoundVariable;
}

protected EClass initClassCompoundVariable() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classCompoundVariable, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$CompoundVariable==null? class$com$ibm$etools$rad$model$core$CompoundVariable = class$("com.ibm.etools.rad.model.core.CompoundVariable") : class$com$ibm$etools$rad$model$core$CompoundVariable, "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classCompoundVariable;
}

protected EClass initLinksCompoundVariable() {
	if (isInitializedCompoundVariable) return classCompoundVariable;
	isInitializedCompoundVariable = true;
	initLinksCoreTypeVariable();
	classCompoundVariable.getESuper().add(getEMetaObject(24));
	getEMetaObjects().add(classCompoundVariable);
	List metaReferences = classCompoundVariable.getEReferences();
	metaReferences.add(getCompoundVariable_DataSourceTypeDescriptor());
	metaReferences.add(getCompoundVariable_Size());

	return classCompoundVariable;

}

private EReference initFeatureCompoundVariableDataSourceTypeDescriptor() {
	EReference reference = getCompoundVariable_DataSourceTypeDescriptor();
	
	initStructuralFeature(reference, getDataSourceTypeDescriptor(), "DataSourceTypeDescriptor", "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, false);
	return reference;
}

private EReference initFeatureCompoundVariableSize() {
	EReference reference = getCompoundVariable_Size();
	
	initStructuralFeature(reference, getTransientField(), "size", "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'Condition'.
 */
protected EClass createCondition() {
	if (classCondition != null) return classCondition;

	classCondition = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "RADExpression", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "if", 1);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "else", 2);

	return classCondition;
}
/**
 * Adds the inherited meta objects to the class 'Condition'
 * and returns the class.
 */
protected EClass addInheritedFeaturesCondition() {
	EAttribute attribute = getRADBase_Id();
	((InternalEClassifier) classCondition).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classCondition).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classCondition).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classCondition).addEFeature(reference, "constraints", 6);
	return classCondition;
}

protected EClass initClassCondition() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classCondition, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$Condition==null? class$com$ibm$etools$rad$model$core$Condition = class$("com.ibm.etools.rad.model.core.Condition") : class$com$ibm$etools$rad$model$core$Condition, "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classCondition;
}

protected EClass initLinksCondition() {
	if (isInitializedCondition) return classCondition;
	isInitializedCondition = true;
	initLinksStatement();
	classCondition.getESuper().add(getEMetaObject(99));
	getEMetaObjects().add(classCondition);
	List metaReferences = classCondition.getEReferences();
	metaReferences.add(getCondition_RADExpression());
	metaReferences.add(getCondition_If());
	metaReferences.add(getCondition_Else());

	return classCondition;

}

private EReference initFeatureConditionRADExpression() {
	EReference reference = getCondition_RADExpression();
	
	initStructuralFeature(reference, getRADExpression(), "RADExpression", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}

private EReference initFeatureConditionIf() {
	EReference reference = getCondition_If();
	
	initStructuralFeature(reference, getSequence(), "if", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}

private EReference initFeatureConditionElse() {
	EReference reference = getCondition_Else();
	
	initStructuralFeature(reference, getSequence(), "else", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ConstantField'.
 */
protected EClass createConstantField() {
	if (classConstantField != null) return classConstantField;

	classConstantField = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	return classConstantField;
}
}
