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
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rdbschema.RDBSchemaPackage;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	private EcorePackage ePackage = null;

	private EcoreFactory eFactory = null;

	private EClass classRadSubMenu = null;
	private EClass classRadVariable = null;
	private EClass classRadView = null;
	private EClass classRdbDataSourceMapping = null;
	private EClass classRdbDomainMapping = null;
	private EClass classRdbFieldMapping = null;

	private boolean isInitializedRadSubMenu = false;
	private boolean isInitializedRadVariable = false;
	private boolean isInitializedRadView = false;
	private boolean isInitializedRdbDataSourceMapping = false;
	private boolean isInitializedRdbDomainMapping = false;

	protected EClass initClassRADSubMenu() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(classRadSubMenu,
			(EClass) iep.getEMetaObject(2), RADSubMenu.class,
			"RADSubMenu", "com.ibm.etools.rad.model.core");
		return classRadSubMenu;
	}

	protected EClass initLinksRADSubMenu() {
		if (isInitializedRadSubMenu)
			return classRadSubMenu;
		isInitializedRadSubMenu = true;

		// Init linked EClasses
		//
		initLinksRADMenuEntry();
		((List) ((EGeneralizableElement) classRadSubMenu).getESuper()).add(getEMetaObject(84));

		// add this EClass to the package's meta objects
		//
		((List) getEMetaObjects()).add(classRadSubMenu);

		// Add all structural features to the features list.
		java.util.List eAttributes = ((EDataStructure) classRadSubMenu).getEAttributes();
		((RefStructuralFeature) getRADSubMenu_AlwaysExpanded()).refAddDefaultValue(new Boolean("true"));
		eAttributes.add(getRADSubMenu_AlwaysExpanded());

		java.util.List eReferences = ((EStructure) classRadSubMenu).getEReferences();
		eReferences.add(getRADSubMenu_RADMenuEntry());
		eReferences.add(getRADSubMenu_Caption());

		return classRadSubMenu;
	}

	private EAttribute initFeatureRADSubMenuAlwaysExpanded() {
		EAttribute structuralFeature = getRADSubMenu_AlwaysExpanded();

		initStructuralFeature(structuralFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37), "alwaysExpanded",			// 1 Name
			"RADSubMenu", "com.ibm.etools.rad.model.core", false, false, false, true);				// 4 Flags
		return structuralFeature;
	}

	private EReference initFeatureRADSubMenuRADMenuEntry() {
		EReference structuralFeature = getRADSubMenu_RADMenuEntry();

		initStructuralFeature(structuralFeature, (EClassifier) getRADMenuEntry(), "RADMenuEntry",		// 1 Name
			"RADSubMenu", "com.ibm.etools.rad.model.core", true, false, false, true);				// 4 Flags
		initReference(structuralFeature, null, true, true);
		return structuralFeature;
	}

	private EReference initFeatureRADSubMenuCaption() {
		EReference structuralFeature = getRADSubMenu_Caption();

		initStructuralFeature(structuralFeature, (EClassifier) getCaption(), "Caption",		// 1 Name
			"RADSubMenu", "com.ibm.etools.rad.model.core", false, false, false, true);				// 4 Flags
		initReference(structuralFeature, null, true, true);
		return structuralFeature;
	}

	protected EClass createRADVariable() {
		if (classRadVariable != null)
			return classRadVariable;

		// Create the class
		//
		classRadVariable = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classRadVariable;
	}

	protected EClass addInheritedFeaturesRADVariable() {
		// add inherited structural features
		//
		EAttribute sFeature0 = getRADExpression_Expression();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature0, "expression", 0);
		EAttribute sFeature1 = getRADBase_Id();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature1, "id", 1);
		EAttribute sFeature2 = getRADBase_GenerationLevel();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature2, "generationLevel", 2);
		EAttribute sFeature3 = getRADBase_Version();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature3, "version", 3);
		EReference sFeature4 = getRADBase_Constraints();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature4, "constraints", 4);
		EAttribute sFeature5 = getRADEntity_Name();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature5, "name", 5);
		EAttribute sFeature6 = getRADEntity_Description();
		((InternalEClassifier) classRadVariable).addEFeature(sFeature6, "description", 6);
		return classRadVariable;
	}

	protected EClass initClassRADVariable() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(classRadVariable,
			(EClass) iep.getEMetaObject(2), RADVariable.class,
			"RADVariable", "com.ibm.etools.rad.model.core");
		return classRadVariable;
	}

	protected EClass initLinksRADVariable() {
		if (isInitializedRadVariable)
			return classRadVariable;
		isInitializedRadVariable = true;

		// Init linked EClasses
		//
		initLinksRADExpression();
		((List) ((EGeneralizableElement) classRadVariable).getESuper()).add(getEMetaObject(81));
		initLinksRADEntity();
		((List) ((EGeneralizableElement) classRadVariable).getESuper()).add(getEMetaObject(80));

		// add this EClass to the package's meta objects
		//
		((List) getEMetaObjects()).add(classRadVariable);

		return classRadVariable;
	}

	protected EClass createRADView() {
		if (classRadView != null)
			return classRadView;

		// Create the class
		//
		classRadView = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		// Create structural features

		// label
		EAttribute sFeature0 = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classRadView).addEFeature(sFeature0, "label", 0);

		// displayType
		EAttribute sFeature1 = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classRadView).addEFeature(sFeature1, "displayType", 1);

		// Triggers
		EReference sFeature2 = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classRadView).addEFeature(sFeature2, "Triggers", 2);

		// Title
		EReference sFeature3 = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classRadView).addEFeature(sFeature3, "Title", 3);

		return classRadView;
	}

	protected EClass addInheritedFeaturesRADView() {
		// add inherited structural features
		//
		EAttribute sFeature0 = getRADEntity_Name();
		((InternalEClassifier) classRadView).addEFeature(sFeature0, "name", 4);
		EAttribute sFeature1 = getRADEntity_Description();
		((InternalEClassifier) classRadView).addEFeature(sFeature1, "description", 5);
		EAttribute sFeature2 = getRADBase_Id();
		((InternalEClassifier) classRadView).addEFeature(sFeature2, "id", 6);
		EAttribute sFeature3 = getRADBase_GenerationLevel();
		((InternalEClassifier) classRadView).addEFeature(sFeature3, "generationLevel", 7);
		EAttribute sFeature4 = getRADBase_Version();
		((InternalEClassifier) classRadView).addEFeature(sFeature4, "version", 8);
		EReference sFeature5 = getRADBase_Constraints();
		((InternalEClassifier) classRadView).addEFeature(sFeature5, "constraints", 9);
		return classRadView;
	}

	protected EClass initClassRADView() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(classRadView,
			(EClass) iep.getEMetaObject(2), RADView.class,
			"RADView", "com.ibm.etools.rad.model.core");
		return classRadView;
	}

	protected EClass initLinksRADView() {
		if (isInitializedRadView)
			return classRadView;
		isInitializedRadView = true;

		// Init linked EClasses
		//
		initLinksEntityType();
		((List) ((EGeneralizableElement) classRadView).getESuper()).add(getEMetaObject(38));
		initLinksFlowOccurrence();
		((List) ((EGeneralizableElement) classRadView).getESuper()).add(getEMetaObject(53));

		// add this EClass to the package's meta objects
		//
		((List) getEMetaObjects()).add(classRadView);

		// Add all structural features to the features list.
		java.util.List eAttributes = ((EDataStructure) classRadView).getEAttributes();
		eAttributes.add(getRADView_Label());
		((RefStructuralFeature) getRADView_DisplayType()).refAddDefaultValue(((ENamespace) getViewDisplayType()).getENamedElement("FORM"));
		eAttributes.add(getRADView_DisplayType());

		java.util.List eReferences = ((EStructure) classRadView).getEReferences();
		eReferences.add(getRADView_Triggers());
		eReferences.add(getRADView_Title());

		return classRadView;
	}

	private EAttribute initFeatureRADViewLabel() {
		EAttribute structuralFeature = getRADView_Label();

		initStructuralFeature(structuralFeature, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "label",	// 1 Name
			"RADView", "com.ibm.etools.rad.model.core", false, false, false, true);					// 4 Flags
		return structuralFeature;
	}

	private EAttribute initFeatureRADViewDisplayType() {
		EAttribute structuralFeature = getRADView_DisplayType();

		initStructuralFeature(structuralFeature, (EClassifier) getViewDisplayType(), "displayType",	// 1 Name
			"RADView", "com.ibm.etools.rad.model.core", false, false, false, true);					// 4 Flags
		return structuralFeature;
	}

	private EReference initFeatureRADViewTriggers() {
		EReference structuralFeature = getRADView_Triggers();

		initStructuralFeature(structuralFeature, (EClassifier) getTrigger(), "Triggers",	// 1 Name
			"RADView", "com.ibm.etools.rad.model.core", true, false, false, true);					// 4 Flags
		initReference(structuralFeature, null, true, true);
		return structuralFeature;
	}

	private EReference initFeatureRADViewTitle() {
		EReference structuralFeature = getRADView_Title();

		initStructuralFeature(structuralFeature, (EClassifier) getTitle(), "Title",			// 1 Name
			"RADView", "com.ibm.etools.rad.model.core", false, false, false, true);					// 4 Flags
		initReference(structuralFeature, null, true, true);
		return structuralFeature;
	}

	protected EClass createRDBDataSourceMapping() {
		if (classRdbDataSourceMapping != null)
			return classRdbDataSourceMapping;

		// Create the class
		//
		classRdbDataSourceMapping = (EClass) ((InstantiatorCollection) eFactory)
			.getInstance(EClassImpl.class);

		// Create structural features

		// RDBTable
		EReference sFeature0 = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature0, "RDBTable", 0);

		return classRdbDataSourceMapping;
	}

	protected EClass addInheritedFeaturesRDBDataSourceMapping() {
		// add inherited structural features
		//
		EReference sFeature0 = getDataSourceMapping_FieldMappings();
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature0, "FieldMappings", 1);
		EAttribute sFeature1 = getRADBase_Id();
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature1, "id", 2);
		EAttribute sFeature2 = getRADBase_GenerationLevel();
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature2, "generationLevel", 3);
		EAttribute sFeature3 = getRADBase_Version();
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature3, "version", 4);
		EReference sFeature4 = getRADBase_Constraints();
		((InternalEClassifier) classRdbDataSourceMapping).addEFeature(sFeature4, "constraints", 5);
		return classRdbDataSourceMapping;
	}

	protected EClass initClassRDBDataSourceMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(classRdbDataSourceMapping,
			(EClass) iep.getEMetaObject(2),
			RDBDataSourceMapping.class, "RDBDataSourceMapping", "com.ibm.etools.rad.model.core");
		return classRdbDataSourceMapping;
	}

	protected EClass initLinksRDBDataSourceMapping() {
		if (isInitializedRdbDataSourceMapping)
			return classRdbDataSourceMapping;
		isInitializedRdbDataSourceMapping = true;

		// Init linked EClasses
		//
		initLinksDataSourceMapping();
		((List) ((EGeneralizableElement) classRdbDataSourceMapping).getESuper()).add(getEMetaObject(29));

		// add this EClass to the package's meta objects
		//
		((List) getEMetaObjects()).add(classRdbDataSourceMapping);

		// Add all structural features to the features list.

		java.util.List eReferences = ((EStructure) classRdbDataSourceMapping).getEReferences();
		eReferences.add(getRDBDataSourceMapping_RDBTable());

		return classRdbDataSourceMapping;
	}

	private EReference initFeatureRDBDataSourceMappingRDBTable() {
		EReference structuralFeature = getRDBDataSourceMapping_RDBTable();

		initStructuralFeature(structuralFeature,
			(EClassifier) ((RDBSchemaPackage) RefRegister.getPackage("RDBSchema.xmi")).getRDBTable(),// 1 Type
			"RDBTable", "RDBDataSourceMapping", "com.ibm.etools.rad.model.core", false, false, false, true); // 4 Flags
		initReference(structuralFeature, null, true, false);
		return structuralFeature;
	}

	protected EClass createRDBDomainMapping() {
		if (classRdbDomainMapping != null)
			return classRdbDomainMapping;

		// Create the class
		//
		classRdbDomainMapping = (EClass) ((InstantiatorCollection) eFactory)
			.getInstance(EClassImpl.class);

		// Create structural features

		// RDBDatabase
		EReference sFeature0 = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature0, "RDBDatabase", 0);

		return classRdbDomainMapping;
	}

	protected EClass addInheritedFeaturesRDBDomainMapping() {
		// add inherited structural features
		//
		EReference sFeature0 = getDataDomainMapping_DataSourceMappings();
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature0, "DataSourceMappings", 1);
		EAttribute sFeature1 = getRADBase_Id();
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature1, "id", 2);
		EAttribute sFeature2 = getRADBase_GenerationLevel();
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature2, "generationLevel", 3);
		EAttribute sFeature3 = getRADBase_Version();
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature3, "version", 4);
		EReference sFeature4 = getRADBase_Constraints();
		((InternalEClassifier) classRdbDomainMapping).addEFeature(sFeature4, "constraints", 5);
		return classRdbDomainMapping;
	}

	protected EClass initClassRDBDomainMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(classRdbDomainMapping,
			(EClass) iep.getEMetaObject(2),
			RDBDomainMapping.class, "RDBDomainMapping", "com.ibm.etools.rad.model.core");
		return classRdbDomainMapping;
	}

	protected EClass initLinksRDBDomainMapping() {
		if (isInitializedRdbDomainMapping)
			return classRdbDomainMapping;
		isInitializedRdbDomainMapping = true;

		// Init linked EClasses
		//
		initLinksDataDomainMapping();
		((List) ((EGeneralizableElement) classRdbDomainMapping).getESuper()).add(getEMetaObject(25));

		// add this EClass to the package's meta objects
		//
		((List) getEMetaObjects()).add(classRdbDomainMapping);

		// Add all structural features to the features list.

		java.util.List eReferences = ((EStructure) classRdbDomainMapping).getEReferences();
		eReferences.add(getRDBDomainMapping_RDBDatabase());

		return classRdbDomainMapping;
	}

	private EReference initFeatureRDBDomainMappingRDBDatabase() {
		EReference structuralFeature = getRDBDomainMapping_RDBDatabase();

		initStructuralFeature(structuralFeature, (EClassifier) ((RDBSchemaPackage) RefRegister.getPackage("RDBSchema.xmi")).getRDBDatabase(),// 1 Type
			"RDBDatabase", "RDBDomainMapping", "com.ibm.etools.rad.model.core", false, false, false, true); // 4 Flags
		initReference(structuralFeature, null, true, false);
		return structuralFeature;
	}

	protected EClass createRDBFieldMapping() {
		if (classRdbFieldMapping != null)
			return classRdbFieldMapping;

		// Create the class
		//
		classRdbFieldMapping = (EClass) ((InstantiatorCollection) eFactory)
			.getInstance(EClassImpl.class);

		// Create structural features

		// RDBColumn
		EReference sFeature0 = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classRdbFieldMapping).addEFeature(sFeature0, "RDBColumn", 0);

		return classRdbFieldMapping;
	}
}
