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

	private EClass classRadConstraint = null;
	private EClass classRadDisplay = null;
	private EClass classRadEntity = null;
	private EClass classRadExpression = null;
	private EClass classRadLabel = null;

	private boolean isInitializedRadConstraint = false;
	private boolean isInitializedRadDisplay = false;
	private boolean isInitializedRadEntity = false;
	private boolean isInitializedRadExpression = false;
	private boolean isInitializedRadLabel = false;

	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$RADConstraint;
	static Class class$com$ibm$etools$rad$model$core$RADDisplay;
	static Class class$com$ibm$etools$rad$model$core$RADEntity;
	static Class class$com$ibm$etools$rad$model$core$RADExpression;
	static Class class$com$ibm$etools$rad$model$core$RADLabel;

	private EAttribute initFeatureRADComponentPatternName() {
		EAttribute theFeature = getRADComponent_PatternName();
		initStructuralFeature(theFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"patternName", "RADComponent", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return theFeature;
	}

	private EAttribute initFeatureRADComponentIsPattern() {
		EAttribute theFeature = getRADComponent_IsPattern();
		initStructuralFeature(theFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
			"isPattern", "RADComponent", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return theFeature;
	}

	private EReference initFeatureRADComponentInteractionUnits() {
		EReference theFeature = getRADComponent_InteractionUnits();
		initStructuralFeature(theFeature, (EClass) getInteractionUnit(),
			"InteractionUnits", "RADComponent", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(theFeature, null, true, true);
		return theFeature;
	}

	private EReference initFeatureRADComponentComponentOccurrences() {
		EReference theFeature = getRADComponent_ComponentOccurrences();
		initStructuralFeature(theFeature, (EClass) getComponentOccurrence(),
			"ComponentOccurrences", "RADComponent", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(theFeature, null, true, true);
		return theFeature;
	}
	private EReference initFeatureRADComponentDataInterface() {
		EReference theFeature = getRADComponent_DataInterface();
		initStructuralFeature(theFeature, (EClass) getDataInterface(),
			"DataInterface", "RADComponent", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(theFeature, null, true, true);
		return theFeature;
	}
	private EReference initFeatureRADComponentEntryPoints() {
		EReference theFeature = getRADComponent_EntryPoints();
		initStructuralFeature(theFeature, (EClass) getComponentEntryPoint(),
			"EntryPoints", "RADComponent", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(theFeature, getComponentEntryPoint_RADComponent(), true, true);
		return theFeature;
	}
	private EReference initFeatureRADComponentDefault() {
		EReference theFeature = getRADComponent_Default();
		initStructuralFeature(theFeature, (EClass) getComponentEntryPoint(),
			"Default", "RADComponent", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(theFeature, null, true, false);
		return theFeature;
	}

	/**
	 * Returns the Class for RADConstraint
	 */
	protected EClass createRADConstraint() {
		if (classRadConstraint != null) return classRadConstraint;
		classRadConstraint = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference feature = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadConstraint).addEFeature(feature, "RADBase", 0);
		return classRadConstraint;
	}

	protected EClass addInheritedFeaturesRADConstraint() {
		EAttribute feature = getRADBase_Id();
		((InternalEClassifier) this.classRadConstraint).addEFeature(feature, "id", 1);
		feature = getRADBase_GenerationLevel();
		((InternalEClassifier) this.classRadConstraint).addEFeature(feature, "generationLevel", 2);
		feature = getRADBase_Version();
		((InternalEClassifier) this.classRadConstraint).addEFeature(feature, "version", 3);
		EReference feature2 = getRADBase_Constraints();
		((InternalEClassifier) this.classRadConstraint).addEFeature(feature2, "constraints",4);
	    return this.classRadConstraint;
	}

	protected EClass initClassRADConstraint() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classRadConstraint, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADConstraint == null ? class$com$ibm$etools$rad$model$core$RADConstraint = class$("com.ibm.etools.rad.model.core.RADConstraint") : class$com$ibm$etools$rad$model$core$RADConstraint,
			"RADConstraint", "com.ibm.etools.rad.model.core");
		return classRadConstraint;
	}

	protected EClass initLinksRADConstraint() {
	    if (isInitializedRadConstraint)
		    return classRadConstraint;
	    isInitializedRadConstraint = true;
		initLinksRADBase();
		EStructure theStructure = (EStructure) classRadConstraint;
		((EGeneralizableElement) classRadConstraint).getESuper().add(getEMetaObject(76)); // RAD Base
		getEMetaObjects().add(classRadConstraint);

		theStructure.getEReferences().add(getRADConstraint_RADBase());
		
		return classRadConstraint;
	}
	
	private EReference initFeatureRADConstraintRADBase() {
		EReference theFeature = getRADConstraint_RADBase();
		initStructuralFeature(theFeature, (EClass) getRADBase(),
			"RADBase", "RADConstraint", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		initReference(theFeature, getRADBase_Constraints(), 
			true, false);
		return theFeature;
	}

	protected EClass createRADDisplay() {
		if (classRadDisplay != null) return classRadDisplay;
		classRadDisplay = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference feature = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadDisplay).addEFeature(feature, "Caption", 0);
		return classRadDisplay;
	}

	protected EClass addInheritedFeaturesRADDisplay() {
		EAttribute feature = getRADEntity_Name();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature, "name", 1);
		feature = getRADEntity_Description();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature, "description", 2);
		feature = getRADBase_Id();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature, "id", 3);
		feature = getRADBase_GenerationLevel();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature, "generationLevel", 4);
		feature = getRADBase_Version();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature, "version", 5);
		EReference feature2 = getRADBase_Constraints();
		((InternalEClassifier) this.classRadDisplay).addEFeature(feature2, "constraints",6);
	    return this.classRadDisplay;
	}

	protected EClass initClassRADDisplay() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classRadDisplay, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADDisplay == null ? class$com$ibm$etools$rad$model$core$RADDisplay = class$("com.ibm.etools.rad.model.core.RADDisplay") : class$com$ibm$etools$rad$model$core$RADDisplay,
			"RADDisplay", "com.ibm.etools.rad.model.core");
		return classRadDisplay;
	}

	protected EClass initLinksRADDisplay() {
	    if (isInitializedRadDisplay)
		    return classRadDisplay;
	    isInitializedRadDisplay = true;
		initLinksRADEntity();
		EStructure theStructure = (EStructure) classRadDisplay;
		((EGeneralizableElement) classRadDisplay).getESuper().add(getEMetaObject(80)); // RAD Entity
		getEMetaObjects().add(classRadDisplay);

		theStructure.getEReferences().add(getRADDisplay_Caption());
		
		return classRadDisplay;
	}
	
	private EReference initFeatureRADDisplayCaption() {
		EReference theFeature = getRADDisplay_Caption();
		initStructuralFeature(theFeature, (EClass) getCaption(),
			"Caption", "RADDisplay", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		initReference(theFeature, null, true, true);
		return theFeature;
	}

	/**
	 * Returns the Class for RADEntity
	 */
	protected EClass createRADEntity() {
		if (classRadEntity != null) return classRadEntity;
		classRadEntity = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EAttribute feature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadEntity).addEFeature(feature, "name", 0);
		feature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadEntity).addEFeature(feature, "description", 1);
		return classRadEntity;
	}

	protected EClass addInheritedFeaturesRADEntity() {
		EAttribute feature = getRADBase_Id();
		((InternalEClassifier) this.classRadEntity).addEFeature(feature, "id", 2);
		feature = getRADBase_GenerationLevel();
		((InternalEClassifier) this.classRadEntity).addEFeature(feature, "generationLevel", 3);
		feature = getRADBase_Version();
		((InternalEClassifier) this.classRadEntity).addEFeature(feature, "version", 4);
		EReference feature2 = getRADBase_Constraints();
		((InternalEClassifier) this.classRadEntity).addEFeature(feature2, "constraints",5);
	    return this.classRadEntity;
	}

	protected EClass initClassRADEntity() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classRadEntity, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADEntity == null ? class$com$ibm$etools$rad$model$core$RADEntity = class$("com.ibm.etools.rad.model.core.RADEntity") : class$com$ibm$etools$rad$model$core$RADEntity,
			"RADEntity", "com.ibm.etools.rad.model.core");
		return classRadEntity;
	}

	protected EClass initLinksRADEntity() {
	    if (isInitializedRadEntity)
		    return classRadEntity;
	    isInitializedRadEntity = true;
		initLinksRADBase();
		EDataStructure theStructure = (EDataStructure) classRadEntity;
		((EGeneralizableElement) classRadEntity).getESuper().add(getEMetaObject(76)); // RAD Base
		getEMetaObjects().add(classRadEntity);

		List elements = theStructure.getEAttributes();
		((RefStructuralFeature) getRADEntity_Name()).refAddDefaultValue("\"\"");
		elements.add(getRADEntity_Name());
		((RefStructuralFeature) getRADEntity_Description()).refAddDefaultValue("\"\"");
		elements.add(getRADEntity_Description());
		
		return classRadEntity;
	}

	private EAttribute initFeatureRADEntityName() {
		EAttribute theFeature = getRADEntity_Name();
		initStructuralFeature(theFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"name", "RADEntity", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return theFeature;
	}

	private EAttribute initFeatureRADEntityDescription() {
		EAttribute theFeature = getRADEntity_Description();
		initStructuralFeature(theFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"description", "RADEntity", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return theFeature;
	}

	/**
	 * Returns the Class for RADExpression
	 */
	protected EClass createRADExpression() {
		if (classRadExpression != null) return classRadExpression;
		classRadExpression = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EAttribute feature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadExpression).addEFeature(feature, "expression", 0);
		return classRadExpression;
	}

	protected EClass addInheritedFeaturesRADExpression() {
		EAttribute feature = getRADBase_Id();
		((InternalEClassifier) this.classRadExpression).addEFeature(feature, "id", 1);
		feature = getRADBase_GenerationLevel();
		((InternalEClassifier) this.classRadExpression).addEFeature(feature, "generationLevel", 2);
		feature = getRADBase_Version();
		((InternalEClassifier) this.classRadExpression).addEFeature(feature, "version", 3);
		EReference feature2 = getRADBase_Constraints();
		((InternalEClassifier) this.classRadExpression).addEFeature(feature2, "constraints",4);
	    return this.classRadExpression;
	}

	protected EClass initClassRADExpression() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classRadExpression, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADExpression == null ? class$com$ibm$etools$rad$model$core$RADExpression = class$("com.ibm.etools.rad.model.core.RADExpression") : class$com$ibm$etools$rad$model$core$RADExpression,
			"RADExpression", "com.ibm.etools.rad.model.core");
		return classRadExpression;
	}

	protected EClass initLinksRADExpression() {
	    if (isInitializedRadExpression)
		    return classRadExpression;
	    isInitializedRadExpression = true;
		initLinksRADBase();
		EDataStructure theStructure = (EDataStructure) classRadExpression;
		((EGeneralizableElement) classRadExpression).getESuper().add(getEMetaObject(76)); // RAD Base
		getEMetaObjects().add(classRadExpression);

		List elements = theStructure.getEAttributes();
		elements.add(getRADExpression_Expression());
		
		elements = ((EStructure) classRadExpression).getEReferences();
		return classRadExpression;
	}

	private EAttribute initFeatureRADExpressionExpression() {
		EAttribute theFeature = getRADExpression_Expression();
		initStructuralFeature(theFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"expression", "RADExpression", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return theFeature;
	}

	/**
	 * Returns the Class for RADLabel
	 */
	protected EClass createRADLabel() {
		if (classRadLabel != null) return classRadLabel;
		classRadLabel = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classRadLabel;
	}

	protected EClass addInheritedFeaturesRADLabel() {
		EAttribute feature = getFormDisplay_DisplayType();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "displayType", 0);
		EReference feature2 = getRADDisplay_Caption();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature2, "Caption", 1);
		feature = getRADEntity_Name();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "name", 2);
		feature = getRADEntity_Description();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "description", 3);
		feature = getRADBase_Id();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "id", 4);
		feature = getRADBase_GenerationLevel();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "generationLevel", 5);
		feature = getRADBase_Version();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature, "version", 6);
		feature2 = getRADBase_Constraints();
		((InternalEClassifier) this.classRadLabel).addEFeature(feature2, "constraints",7);
	    return this.classRadLabel;
	}

	protected EClass initClassRADLabel() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classRadLabel, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADLabel == null ? class$com$ibm$etools$rad$model$core$RADLabel = class$("com.ibm.etools.rad.model.core.RADLabel") : class$com$ibm$etools$rad$model$core$RADLabel,
			"RADLabel", "com.ibm.etools.rad.model.core");
		return classRadLabel;
	}

	protected EClass initLinksRADLabel() {
	    if (isInitializedRadLabel)
		    return classRadLabel;
	    isInitializedRadLabel = true;
		initLinksFormDisplay();
		((EGeneralizableElement) classRadLabel).getESuper().add(getEMetaObject(54)); // Form Display
		getEMetaObjects().add(classRadLabel);

		// No new references; nothing to initialize

		return classRadLabel;
	}
}
