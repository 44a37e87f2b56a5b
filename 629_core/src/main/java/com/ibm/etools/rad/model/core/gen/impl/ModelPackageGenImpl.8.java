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

// Builds and links the business logic, business logic unit, caption, caption parameter and
// caption parameter store metaclasses, and their features.
public abstract class ModelPackageGenImpl extends EPackageImpl
	implements ModelPackageGen, EPackage
{
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	private EClass classBusinessLogic = null;
	private EClass classBusinessLogicUnit = null;
	private EClass classCaption = null;
	private EClass classCaptionParameter = null;
	private EClass classCaptionParameterStore = null;
	private boolean isInitializedBusinessLogic = false;
	private boolean isInitializedBusinessLogicUnit = false;
	private boolean isInitializedCaption = false;
	private boolean isInitializedCaptionParameter = false;
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$BusinessLogic;
	static Class class$com$ibm$etools$rad$model$core$BusinessLogicUnit;
	static Class class$com$ibm$etools$rad$model$core$Caption;
	static Class class$com$ibm$etools$rad$model$core$CaptionParameter;
	static Class class$com$ibm$etools$rad$model$core$CaptionParameterStore;

	protected EClass addInheritedFeaturesBusinessLogic() {
		EAttribute _rel = getRADEntity_Name();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "name", 2);
		_rel = getRADEntity_Description();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "description", 3);
		_rel = getRADBase_Id();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "id", 4);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "generationLevel", 5);
		_rel = getRADBase_Version();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "version", 6);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel1, "constraints", 7);
		return classBusinessLogic;
	}
	protected EClass initClassBusinessLogic() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classBusinessLogic, supers, 
			class$com$ibm$etools$rad$model$core$BusinessLogic != null ? class$com$ibm$etools$rad$model$core$BusinessLogic : 
			(class$com$ibm$etools$rad$model$core$BusinessLogic = class$("com.ibm.etools.rad.model.core.BusinessLogic")), 
		"BusinessLogic", "com.ibm.etools.rad.model.core");
		return classBusinessLogic;
	}
	protected EClass initLinksBusinessLogic() {
		if (isInitializedBusinessLogic) return classBusinessLogic;
		isInitializedBusinessLogic = true;
		
		EClass e;
		this.initLinksRADEntity();
		((List) ((EGeneralizableElement) classBusinessLogic).getESuper()).add (this.getEMetaObject(80));
		((List) this.getEMetaObjects()).add(classBusinessLogic);
		e = classBusinessLogic;		
		List features;
		
		features = ((EStructure) e).getEReferences();
		features.add(getBusinessLogic_Sequence());
		features.add(getBusinessLogic_Variables());
		return e;
	}
	private EReference initFeatureBusinessLogicSequence() {
		EReference f = getBusinessLogic_Sequence();
		initStructuralFeature(f, getSequence(), "Sequence", 
			"BusinessLogic", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicVariables() {
		EReference f = getBusinessLogic_Variables();
		initStructuralFeature(f, getRADExpression(), "Variables", 
			"BusinessLogic", 
			"com.ibm.etools.rad.model.core", 
			true, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	protected EClass createBusinessLogicUnit() {
		if (classBusinessLogicUnit != null) return classBusinessLogicUnit;
		classBusinessLogicUnit = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EReference f0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f0, "EntryPoint", 0);
		EReference f1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f1, "ErrorState", 1);
		EReference f2 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f2, "ExitStates", 2);
		return classBusinessLogicUnit;
	}
	protected EClass addInheritedFeaturesBusinessLogicUnit() {
		EReference _rel = getBusinessLogic_Sequence();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "Sequence", 3);
		_rel = getBusinessLogic_Variables();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "Variables", 4);
		EAttribute _rel1 = getRADEntity_Name();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "name", 5);
		_rel1 = getRADEntity_Description();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "description", 6);
		_rel1 = getRADBase_Id();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "id", 7);
		_rel1 = getRADBase_GenerationLevel();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "generationLevel", 8);
		_rel1 = getRADBase_Version();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "version", 9);
		_rel = getRADBase_Constraints();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "constraints", 10);
		return classBusinessLogicUnit;
	}
	protected EClass initClassBusinessLogicUnit() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classBusinessLogicUnit, supers, 
			class$com$ibm$etools$rad$model$core$BusinessLogicUnit != null ? class$com$ibm$etools$rad$model$core$BusinessLogicUnit : 
			(class$com$ibm$etools$rad$model$core$BusinessLogicUnit = class$("com.ibm.etools.rad.model.core.BusinessLogicUnit")), 
		"BusinessLogicUnit", "com.ibm.etools.rad.model.core");
		return classBusinessLogicUnit;
	}
	protected EClass initLinksBusinessLogicUnit() {
		if (isInitializedBusinessLogicUnit) return classBusinessLogicUnit;
		isInitializedBusinessLogicUnit = true;
		
		EClass e;
		this.initLinksBusinessLogic();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(11));
		this.initLinksEntityType();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(38));
		this.initLinksFlowOccurrence();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(53));
		((List) this.getEMetaObjects()).add(classBusinessLogicUnit);
		e = classBusinessLogicUnit;		
		List features;
		
		features = ((EStructure) e).getEReferences();
		features.add(getBusinessLogicUnit_EntryPoint());
		features.add(getBusinessLogicUnit_ErrorState());
		features.add(getBusinessLogicUnit_ExitStates());
		return e;
	}
	private EReference initFeatureBusinessLogicUnitEntryPoint() {
		EReference f = getBusinessLogicUnit_EntryPoint();
		initStructuralFeature(f, getEntryPoint(), "EntryPoint", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, getEntryPoint_BusinessLogicUnit(), true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicUnitErrorState() {
		EReference f = getBusinessLogicUnit_ErrorState();
		initStructuralFeature(f, getErrorState(), "ErrorState", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicUnitExitStates() {
		EReference f = getBusinessLogicUnit_ExitStates();
		initStructuralFeature(f, getExitState(), "ExitStates", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			true, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	protected EClass createCaption() {
		if (classCaption != null) return classCaption;
		classCaption = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EAttribute f0 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaption).addEFeature(f0, "caption", 0);
		EAttribute f1 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaption).addEFeature(f1, "isConstant", 1);
		EReference f2 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classCaption).addEFeature(f2, "CaptionParameter", 2);
		return classCaption;
	}
	protected EClass addInheritedFeaturesCaption() {
		EAttribute _rel = getRADBase_Id();
		((InternalEClassifier) classCaption).addEFeature(_rel, "id", 3);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaption).addEFeature(_rel, "generationLevel", 4);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaption).addEFeature(_rel, "version", 5);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaption).addEFeature(_rel1, "constraints", 6);
		return classCaption;
	}
	protected EClass initClassCaption() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaption, supers, 
			class$com$ibm$etools$rad$model$core$Caption != null ? class$com$ibm$etools$rad$model$core$Caption : 
			(class$com$ibm$etools$rad$model$core$Caption = class$("com.ibm.etools.rad.model.core.Caption")), 
		"Caption", "com.ibm.etools.rad.model.core");
		return classCaption;
	}
	protected EClass initLinksCaption() {
		if (isInitializedCaption) return classCaption;
		isInitializedCaption = true;
		
		EClass e;
		this.initLinksRADBase();
		((List) ((EGeneralizableElement) classCaption).getESuper()).add (this.getEMetaObject(76));
		((List) this.getEMetaObjects()).add(classCaption);
		e = classCaption;		
		List features;
		
		features = ((EDataStructure) e).getEAttributes();
		features.add(getCaption_Caption());
		EAttribute att = getCaption_IsConstant();
		((RefStructuralFeature) att).refAddDefaultValue(new Boolean(true));
		features.add(getCaption_IsConstant());
		features = ((EStructure) e).getEReferences();
		features.add(getCaption_CaptionParameter());
		return e;
	}
	private EAttribute initFeatureCaptionCaption() {
		EAttribute f = getCaption_Caption();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(48), "caption", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	private EAttribute initFeatureCaptionIsConstant() {
		EAttribute f = getCaption_IsConstant();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(37), "isConstant", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	private EReference initFeatureCaptionCaptionParameter() {
		EReference f = getCaption_CaptionParameter();
		initStructuralFeature(f, getCaptionParameter(), "CaptionParameter", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, false);
		return f;
	}
	protected EClass createCaptionParameter() {
		if (classCaptionParameter != null) return classCaptionParameter;
		classCaptionParameter = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EAttribute f0 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaptionParameter).addEFeature(f0, "value", 0);
		return classCaptionParameter;
	}
	protected EClass addInheritedFeaturesCaptionParameter() {
		EAttribute _rel = getRADEntity_Name();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "name", 1);
		_rel = getRADEntity_Description();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "description", 2);
		_rel = getRADBase_Id();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "id", 3);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "generationLevel", 4);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "version", 5);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel1, "constraints", 6);
		return classCaptionParameter;
	}
	protected EClass initClassCaptionParameter() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaptionParameter, supers, 
			class$com$ibm$etools$rad$model$core$CaptionParameter != null ? class$com$ibm$etools$rad$model$core$CaptionParameter : 
			(class$com$ibm$etools$rad$model$core$CaptionParameter = class$("com.ibm.etools.rad.model.core.CaptionParameter")), 
		"CaptionParameter", "com.ibm.etools.rad.model.core");
		return classCaptionParameter;
	}
	protected EClass initLinksCaptionParameter() {
		if (isInitializedCaptionParameter) return classCaptionParameter;
		isInitializedCaptionParameter = true;
		
		EClass e;
		this.initLinksRADEntity();
		((List) ((EGeneralizableElement) classCaptionParameter).getESuper()).add (this.getEMetaObject(80));
		((List) this.getEMetaObjects()).add(classCaptionParameter);
		e = classCaptionParameter;		
		List features;
		
		features = ((EDataStructure) e).getEAttributes();
		features.add(getCaptionParameter_Value());
		features = ((EStructure) e).getEReferences();
		return e;
	}
	private EAttribute initFeatureCaptionParameterValue() {
		EAttribute f = getCaptionParameter_Value();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(48), "value", 
			"CaptionParameter", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	protected EClass createCaptionParameterStore() {
		if (classCaptionParameterStore != null) return classCaptionParameterStore;
		classCaptionParameterStore = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EReference f0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classCaptionParameterStore).addEFeature(f0, "CaptionParameter", 0);
		return classCaptionParameterStore;
	}
	protected EClass addInheritedFeaturesCaptionParameterStore() {
		EAttribute _rel = getRADBase_Id();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "id", 1);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "generationLevel", 2);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "version", 3);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel1, "constraints", 4);
		return classCaptionParameterStore;
	}
	protected EClass initClassCaptionParameterStore() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaptionParameterStore, supers, 
			class$com$ibm$etools$rad$model$core$CaptionParameterStore != null ? class$com$ibm$etools$rad$model$core$CaptionParameterStore : 
			(class$com$ibm$etools$rad$model$core$CaptionParameterStore = class$("com.ibm.etools.rad.model.core.CaptionParameterStore")), 
		"CaptionParameterStore", "com.ibm.etools.rad.model.core");
		return classCaptionParameterStore;
	}
}
