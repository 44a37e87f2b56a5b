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
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.TransientValueTable;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.TriggerNode;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

// This excerpt of the package implementation builds and wires the classes and
// features for titles, transient fields, transient value tables, triggers,
// trigger displays and trigger nodes.
public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;

	private EClass classTitle = null;
	private EClass classTransientField = null;
	private EClass classTransientValueTable = null;
	private EClass classTrigger = null;
	private EClass classTriggerDisplay = null;
	private EClass classTriggerNode = null;

	private boolean isInitializedTitle = false;
	private boolean isInitializedTransientField = false;
	private boolean isInitializedTransientValueTable = false;
	private boolean isInitializedTrigger = false;
	private boolean isInitializedTriggerDisplay = false;
	private boolean isInitializedTriggerNode = false;

protected EClass initLinksTitle(){

    // Ensure only once execution.
    if(isInitializedTitle){ return classTitle; }
    isInitializedTitle = true;

    
    // Include and initialize linked packages.
	initLinksRADBase();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTitle).getESuper()).add
        (getEMetaObject(76));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTitle);
	((List) ((EDataStructure) classTitle).getEAttributes()).add
		(getTitle_Title());
	((List) ((EStructure) classTitle).getEReferences()).add
		(getTitle_InteractionUnit());

    return classTitle;
}

private EAttribute initFeatureTitleTitle(){

    // Get attribute/reference.
    EAttribute iattr = getTitle_Title();

    // Initialize feature.
	initStructuralFeature
		(iattr, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), 
		"title", 
		"Title", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    return iattr;
}

private EReference initFeatureTitleInteractionUnit(){

    // Get attribute/reference.
    EReference iref = getTitle_InteractionUnit();

    // Initialize reference.
	initStructuralFeature
		(iref, getInteractionUnit(), 
		"InteractionUnit", 
		"Title", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    initReference(iref, getInteractionUnit_Title(), true, false);

    return iref;
}

protected EClass createTransientField(){

    // Ensure only once execution.
    if(classTransientField != null){ return classTransientField; }

    classTransientField = (EClass) 
        ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

    return classTransientField;
}

protected EClass addInheritedFeaturesTransientField(){

    // Add inherited features.
    EAttribute iattr = null;
    EReference iref = null;
    iattr = getField_Required();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "required", 0);
    iref = getField_ValueTable();
    ((InternalEClassifier) classTransientField).addEFeature(iref, "ValueTable", 1);
    iref = getField_FieldDescriptor();
    ((InternalEClassifier) classTransientField).addEFeature(iref, "FieldDescriptor", 2);
    iref = getSimpleVariable_CoreTypeDescriptor();
    ((InternalEClassifier) classTransientField).addEFeature(iref, "CoreTypeDescriptor", 3);
    iattr = getRADExpression_Expression();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "expression", 4);
    iattr = getRADBase_Id();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "id", 5);
    iattr = getRADBase_GenerationLevel();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "generationLevel", 6);
    iattr = getRADBase_Version();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "version", 7);
    iref = getRADBase_Constraints();
    ((InternalEClassifier) classTransientField).addEFeature(iref, "constraints", 8);
    iattr = getRADEntity_Name();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "name", 9);
    iattr = getRADEntity_Description();
    ((InternalEClassifier) classTransientField).addEFeature(iattr, "description", 10);

    return classTransientField;
}

protected EClass initClassTransientField(){

	InternalEPackage ecoreXmiPackage = (EcorePackage) 
		RefRegister.getPackage("ecore.xmi");

	initClass
		(classTransientField, (EClass) ecoreXmiPackage.getEMetaObject(2), 
		TransientField.class, 
		"TransientField",
		"com.ibm.etools.rad.model.core");

    return classTransientField;
}

protected EClass initLinksTransientField(){

    // Ensure only once execution.
    if(isInitializedTransientField){ return classTransientField; }
    isInitializedTransientField = true;

    // Complete initialization of link.
    initLinksField();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTransientField).getESuper()).add
        (getEMetaObject(44));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTransientField);

    // Add and init explicit features.
    ((EStructure) classTransientField).getEReferences();

    return classTransientField;
}

protected EClass createTransientValueTable(){

    // Ensure only once execution.
    if(classTransientValueTable != null){ return classTransientValueTable; }

    classTransientValueTable = (EClass) 
        ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

    EReference iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTransientValueTable).addEFeature(iref, "Values", 0);

    return classTransientValueTable;
}

protected EClass addInheritedFeaturesTransientValueTable(){

    // Add inherited features.
    EAttribute iattr = null;
    EReference iref = null;
    iattr = getRADEntity_Name();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iattr, "name", 1);
    iattr = getRADEntity_Description();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iattr, "description", 2);
    iattr = getRADBase_Id();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iattr, "id", 3);
    iattr = getRADBase_GenerationLevel();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iattr, "generationLevel", 4);
    iattr = getRADBase_Version();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iattr, "version", 5);
    iref = getRADBase_Constraints();
    ((InternalEClassifier) classTransientValueTable).addEFeature(iref, "constraints", 6);

    return classTransientValueTable;
}

protected EClass initClassTransientValueTable(){

	InternalEPackage ecoreXmiPackage = (EcorePackage) 
		RefRegister.getPackage("ecore.xmi");

	initClass
		(classTransientValueTable, (EClass) ecoreXmiPackage.getEMetaObject(2), 
		TransientValueTable.class, 
		"TransientValueTable",
		"com.ibm.etools.rad.model.core");

    return classTransientValueTable;
}

protected EClass initLinksTransientValueTable(){

    // Ensure only once execution.
    if(isInitializedTransientValueTable){ return classTransientValueTable; }
    isInitializedTransientValueTable = true;

    // Complete initialization of link.
    initLinksDynamicValueTable();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTransientValueTable).getESuper()).add
        (getEMetaObject(37));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTransientValueTable);

    // Add and init explicit features.
    List elist = ((EStructure) classTransientValueTable).getEReferences();
	elist.add(getTransientValueTable_Values());

    return classTransientValueTable;
}

private EReference initFeatureTransientValueTableValues(){

    // Get attribute/reference.
    EReference iref = getTransientValueTable_Values();

    // Initialize reference.
	initStructuralFeature
		(iref, getTransientField(), 
		"Values", 
		"TransientValueTable", 
		"com.ibm.etools.rad.model.core", 
		true, false, false, 
		true);

    initReference(iref, null, true, false);

    return iref;
}

protected EClass createTrigger(){

    // Ensure only once execution.
    if(classTrigger != null){ return classTrigger; }

    classTrigger = (EClass) 
        ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

    EReference iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTrigger).addEFeature(iref, "TriggerDisplay", 0);

    iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTrigger).addEFeature(iref, "FieldDisplay", 1);

    return classTrigger;
}

protected EClass addInheritedFeaturesTrigger(){

    // Add inherited features.
    EAttribute iattr = null;
    EReference iref = null;
    iattr = getRADEntity_Name();
    ((InternalEClassifier) classTrigger).addEFeature(iattr, "name", 2);
    iattr = getRADEntity_Description();
    ((InternalEClassifier) classTrigger).addEFeature(iattr, "description", 3);
    iattr = getRADBase_Id();
    ((InternalEClassifier) classTrigger).addEFeature(iattr, "id", 4);
    iattr = getRADBase_GenerationLevel();
    ((InternalEClassifier) classTrigger).addEFeature(iattr, "generationLevel", 5);
    iattr = getRADBase_Version();
    ((InternalEClassifier) classTrigger).addEFeature(iattr, "version", 6);
    iref = getRADBase_Constraints();
    ((InternalEClassifier) classTrigger).addEFeature(iref, "constraints", 7);

    return classTrigger;
}

protected EClass initClassTrigger(){

	InternalEPackage ecoreXmiPackage = (EcorePackage) 
		RefRegister.getPackage("ecore.xmi");

	initClass
		(classTrigger, (EClass) ecoreXmiPackage.getEMetaObject(2), 
		Trigger.class, 
		"Trigger",
		"com.ibm.etools.rad.model.core");

    return classTrigger;
}

protected EClass initLinksTrigger(){

    // Ensure only once execution.
    if(isInitializedTrigger){ return classTrigger; }
    isInitializedTrigger = true;

    // Complete initialization of link.
    initLinksExitPoint();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTrigger).getESuper()).add
        (getEMetaObject(41));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTrigger);

    // Add and init explicit features.
    List elist = ((EStructure) classTrigger).getEReferences();
	elist.add(getTrigger_TriggerDisplay());
	elist.add(getTrigger_FieldDisplay());

    return classTrigger;
}

private EReference initFeatureTriggerTriggerDisplay(){

    // Get attribute/reference.
    EReference iref = getTrigger_TriggerDisplay();

    // Initialize reference.
	initStructuralFeature
		(iref, getTriggerDisplay(), 
		"TriggerDisplay", 
		"Trigger", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    initReference(iref, getTriggerDisplay_Trigger(), true, false);

    return iref;
}

private EReference initFeatureTriggerFieldDisplay(){

    // Get attribute/reference.
    EReference iref = getTrigger_FieldDisplay();

    // Initialize reference.
	initStructuralFeature
		(iref, getFieldDisplay(), 
		"FieldDisplay", 
		"Trigger", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    initReference(iref, getFieldDisplay_Trigger(), true, false);

    return iref;
}

protected EClass createTriggerDisplay(){

    // Ensure only once execution.
    if(classTriggerDisplay != null){ return classTriggerDisplay; }

    classTriggerDisplay = (EClass) 
        ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

    EReference iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iref, "Trigger", 0);

    return classTriggerDisplay;
}

protected EClass addInheritedFeaturesTriggerDisplay(){

    // Add inherited features.
    EAttribute iattr = null;
    EReference iref = null;
    iattr = getFormDisplay_DisplayType();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "displayType", 1);
    iref = getRADDisplay_Caption();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iref, "Caption", 2);
    iattr = getRADEntity_Name();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "name", 3);
    iattr = getRADEntity_Description();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "description", 4);
    iattr = getRADBase_Id();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "id", 5);
    iattr = getRADBase_GenerationLevel();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "generationLevel", 6);
    iattr = getRADBase_Version();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iattr, "version", 7);
    iref = getRADBase_Constraints();
    ((InternalEClassifier) classTriggerDisplay).addEFeature(iref, "constraints", 8);

    return classTriggerDisplay;
}

protected EClass initClassTriggerDisplay(){

	InternalEPackage ecoreXmiPackage = (EcorePackage) 
		RefRegister.getPackage("ecore.xmi");

	initClass
		(classTriggerDisplay, (EClass) ecoreXmiPackage.getEMetaObject(2), 
		TriggerDisplay.class, 
		"TriggerDisplay",
		"com.ibm.etools.rad.model.core");

    return classTriggerDisplay;
}

protected EClass initLinksTriggerDisplay(){

    // Ensure only once execution.
    if(isInitializedTriggerDisplay){ return classTriggerDisplay; }
    isInitializedTriggerDisplay = true;

    // Complete initialization of link.
    initLinksFormDisplay();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTriggerDisplay).getESuper()).add
        (getEMetaObject(54));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTriggerDisplay);

    // Add and init explicit features.
    List elist = ((EStructure) classTriggerDisplay).getEReferences();
	elist.add(getTriggerDisplay_Trigger());

    return classTriggerDisplay;
}

private EReference initFeatureTriggerDisplayTrigger(){

    // Get attribute/reference.
    EReference iref = getTriggerDisplay_Trigger();

    // Initialize reference.
	initStructuralFeature
		(iref, getTrigger(), 
		"Trigger", 
		"TriggerDisplay", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    initReference(iref, getTrigger_TriggerDisplay(), true, false);

    return iref;
}

protected EClass createTriggerNode(){

    // Ensure only once execution.
    if(classTriggerNode != null){ return classTriggerNode; }

    classTriggerNode = (EClass) 
        ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

    EReference iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTriggerNode).addEFeature(iref, "Trigger", 0);

    iref = (EReference) ePackage.eCreateInstance(29);
    ((InternalEClassifier) classTriggerNode).addEFeature(iref, "TriggerDisplay", 1);

    return classTriggerNode;
}

protected EClass addInheritedFeaturesTriggerNode(){

    // Add inherited features.
    EAttribute iattr = null;
    EReference iref = null;
    iattr = getRADEntity_Name();
    ((InternalEClassifier) classTriggerNode).addEFeature(iattr, "name", 2);
    iattr = getRADEntity_Description();
    ((InternalEClassifier) classTriggerNode).addEFeature(iattr, "description", 3);
    iattr = getRADBase_Id();
    ((InternalEClassifier) classTriggerNode).addEFeature(iattr, "id", 4);
    iattr = getRADBase_GenerationLevel();
    ((InternalEClassifier) classTriggerNode).addEFeature(iattr, "generationLevel", 5);
    iattr = getRADBase_Version();
    ((InternalEClassifier) classTriggerNode).addEFeature(iattr, "version", 6);
    iref = getRADBase_Constraints();
    ((InternalEClassifier) classTriggerNode).addEFeature(iref, "constraints", 7);

    return classTriggerNode;
}

protected EClass initClassTriggerNode(){

	InternalEPackage ecoreXmiPackage = (EcorePackage) 
		RefRegister.getPackage("ecore.xmi");

	initClass
		(classTriggerNode, (EClass) ecoreXmiPackage.getEMetaObject(2), 
		TriggerNode.class, 
		"TriggerNode",
		"com.ibm.etools.rad.model.core");

    return classTriggerNode;
}

protected EClass initLinksTriggerNode(){

    // Ensure only once execution.
    if(isInitializedTriggerNode){ return classTriggerNode; }
    isInitializedTriggerNode = true;

    // Complete initialization of link.
    initLinksFlowOccurrence();

    // Initialize links for class.
    ((List) ((EGeneralizableElement) classTriggerNode).getESuper()).add
        (getEMetaObject(53));

    // Complete class/feature creation.
	((List) getEMetaObjects()).add(classTriggerNode);

    // Add and init explicit features.
    List elist = ((EStructure) classTriggerNode).getEReferences();
	elist.add(getTriggerNode_Trigger());
	elist.add(getTriggerNode_TriggerDisplay());

    return classTriggerNode;
}

private EReference initFeatureTriggerNodeTrigger(){

    // Get attribute/reference.
    EReference iref = getTriggerNode_Trigger();

    // Initialize reference.
	initStructuralFeature
		(iref, getTrigger(), 
		"Trigger", 
		"TriggerNode", 
		"com.ibm.etools.rad.model.core", 
		false, false, false, 
		true);

    initReference(iref, null, true, true);

    return iref;
}
}
