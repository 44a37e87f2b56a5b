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
import com.ibm.etools.rad.model.core.JBMethodMapping;
import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	// Factory.
	//
 	private EcorePackage ePackage = null;
 	private EcoreFactory eFactory = null;

	// Classes.
	//
	private EClass classJbMethodMapping = null;
	private EClass classJavaBean = null;
	private EClass classKeyField = null;
	private EClass classListView = null;
	private EClass classMenuData = null;
	private EClass classMenuView = null;

	private boolean isInitializedJbMethodMapping = false;
	private boolean isInitializedJavaBean = false;
	private boolean isInitializedKeyField = false;
	private boolean isInitializedListView = false;
	private boolean isInitializedMenuData = false;


	// Class: JBMethodMapping.
	//
	
	protected EClass createJBMethodMapping() {

		if (this.classJbMethodMapping != null) {
			return this.classJbMethodMapping;
		}

		// Create the Class.
		//
		this.classJbMethodMapping = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Create the Features.
		//
		EReference refJBMethod0 = (EReference)((EPackage)this.ePackage).eCreateInstance(29);		// JBMethod
		
		// Register the Features.
		//
		((InternalEClassifier)this.classJbMethodMapping).addEFeature(refJBMethod0, "JBMethod", 0);
		
		// Return the Class.
		//
		return this.classJbMethodMapping;
	}

	protected EClass addInheritedFeaturesJBMethodMapping() {

		EAttribute attrId = this.getRADBase_Id();
		((InternalEClassifier)this.classJbMethodMapping).addEFeature(attrId, "id", 1);

		EAttribute attrGenerationLevel = this.getRADBase_GenerationLevel();
		((InternalEClassifier)this.classJbMethodMapping).addEFeature(attrGenerationLevel, "generationLevel", 2);

		EAttribute attrVersion = this.getRADBase_Version();
		((InternalEClassifier)this.classJbMethodMapping).addEFeature(attrVersion, "version", 3);

		EReference refConstraints = this.getRADBase_Constraints();
		((InternalEClassifier)this.classJbMethodMapping).addEFeature(refConstraints, "constraints", 4);

		return this.classJbMethodMapping;
	}

	protected EClass initClassJBMethodMapping() {

		// Access the Registry.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		// Initialize this Class.
		//
		((EPackageImpl)this).initClass(	
			this.classJbMethodMapping,									// Class to initialize.
			(EClass) iep.getEMetaObject(2),
			JBMethodMapping.class,										// Java's Class.
			"JBMethodMapping",													// Name.
			"com.ibm.etools.rad.model.core");						// Package name.

		// Return.
		//
		return this.classJbMethodMapping;
	}

	protected EClass initLinksJBMethodMapping() {

		if (this.isInitializedJbMethodMapping) {
			return this.classJbMethodMapping;
		}

		this.isInitializedJbMethodMapping = true;

		// Initialize the supertype's links first.
		//
		this.initLinksActionMapping();

		// Initialize Supertypes and add the Class to the Package.
		//
		((List)((EGeneralizableElement)this.classJbMethodMapping).getESuper()).add(((EPackageImpl)this).getEMetaObject(5));

		((List)((EPackageImpl)this).getEMetaObjects()).add(this.classJbMethodMapping);
		
		// Add this class's defined Features.
		//
		((List)((EStructure)this.classJbMethodMapping).getEReferences()).add(this.getJBMethodMapping_JBMethod());

		return this.classJbMethodMapping;
	}

	private EReference initFeatureJBMethodMappingJBMethod() {

		// Initialize the Feature.
		//
		EReference ref = this.getJBMethodMapping_JBMethod();
		((EPackageImpl)this).initStructuralFeature(
			ref, 																				// Feature to initialize.
			this.getJBMethod(),															// Type.
			"JBMethod",																			// Name.
			"JBMethodMapping",																// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",								// Class's package name.
			false, false, false, true);
		((EPackageImpl)this).initReference(
			ref,																				// Feature to initialize.
			null,
			true, false);

		return ref;
	}


	// Class: JavaBean.
	//
	
	protected EClass createJavaBean() {

		if (this.classJavaBean != null) {
			return this.classJavaBean;
		}

		// Create the Class.
		//
		this.classJavaBean = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Return the Class.
		//
		return this.classJavaBean;
	}

	protected EClass addInheritedFeaturesJavaBean() {

		return this.classJavaBean;
	}

	protected EClass initClassJavaBean() {

		// Access the Registry.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		// Initialize this Class.
		//
		((EPackageImpl)this).initClass(	
			this.classJavaBean,									// Class to initialize.
			(EClass) iep.getEMetaObject(2),
			JavaBean.class,										// Java's Class.
			"JavaBean",													// Name.
			"com.ibm.etools.rad.model.core");						// Package name.

		// Return.
		//
		return this.classJavaBean;
	}

	protected EClass initLinksJavaBean() {

		if (this.isInitializedJavaBean) {
			return this.classJavaBean;
		}

		this.isInitializedJavaBean = true;

		((List)((EPackageImpl)this).getEMetaObjects()).add(this.classJavaBean);

		return this.classJavaBean;
	}


	// Class: KeyField.
	//
	
	protected EClass createKeyField() {

		if (this.classKeyField != null) {
			return this.classKeyField;
		}

		// Create the Class.
		//
		this.classKeyField = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Create the Features.
		//
		EReference refPersistentField0 = (EReference)((EPackage)this.ePackage).eCreateInstance(29);	// PersistentField
		
		// Register the Features.
		//
		((InternalEClassifier)this.classKeyField).addEFeature(refPersistentField0, "PersistentField", 0);
		
		// Return the Class.
		//
		return this.classKeyField;
	}

	protected EClass addInheritedFeaturesKeyField() {


		EAttribute attrId = this.getRADBase_Id();
		((InternalEClassifier)this.classKeyField).addEFeature(attrId, "id", 1);

		EAttribute attrGenerationLevel = this.getRADBase_GenerationLevel();
		((InternalEClassifier)this.classKeyField).addEFeature(attrGenerationLevel, "generationLevel", 2);

		EAttribute attrVersion = this.getRADBase_Version();
		((InternalEClassifier)this.classKeyField).addEFeature(attrVersion, "version", 3);

		EReference refConstraints = this.getRADBase_Constraints();
		((InternalEClassifier)this.classKeyField).addEFeature(refConstraints, "constraints", 4);

		return this.classKeyField;
	}

	protected EClass initClassKeyField() {

		// Access the Registry.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		// Initialize this Class.
		//
		((EPackageImpl)this).initClass(	
			this.classKeyField,									// Class to initialize.
			(EClass) iep.getEMetaObject(2),
			KeyField.class,										// Java's Class.
			"KeyField",													// Name.
			"com.ibm.etools.rad.model.core");						// Package name.

		// Return.
		//
		return this.classKeyField;
	}

	protected EClass initLinksKeyField() {

		if (this.isInitializedKeyField) {
			return this.classKeyField;
		}

		this.isInitializedKeyField = true;

		// Initialize the supertype's links first.
		//
		this.initLinksRADBase();

		// Initialize Supertypes and add the Class to the Package.
		//
		((List)((EGeneralizableElement)this.classKeyField).getESuper()).add(((EPackageImpl)this).getEMetaObject(76));

		((List)((EPackageImpl)this).getEMetaObjects()).add(this.classKeyField);
		
		// Add this class's defined Features.
		//
		((List)((EStructure)this.classKeyField).getEReferences()).add(this.getKeyField_PersistentField());

		return this.classKeyField;
	}

	private EReference initFeatureKeyFieldPersistentField() {

		// Initialize the Feature.
		//
		EReference ref = this.getKeyField_PersistentField();
		((EPackageImpl)this).initStructuralFeature(
			ref, 																				// Feature to initialize.
			this.getPersistentField(),													// Type.
			"PersistentField",																// Name.
			"KeyField",																// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",								// Class's package name.
			false, false, false, true);
		((EPackageImpl)this).initReference(
			ref,																				// Feature to initialize.
			null,
			true, false);

		return ref;
	}


	// Class: ListView.
	//
	
	protected EClass createListView() {

		if (this.classListView != null) {
			return this.classListView;
		}

		// Create the Class.
		//
		this.classListView = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Create the Features.
		//
		EAttribute attrNbLines0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// nbLines
		EAttribute attrPageSize0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// pageSize
		EAttribute attrHeaderColor0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// headerColor
		EAttribute attrCellColor0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// cellColor
		EAttribute attrSelectionType0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// selectionType
		EAttribute attrLayout0 = (EAttribute)((EPackage)this.ePackage).eCreateInstance(0);		// layout
		
		// Register the Features.
		//
		((InternalEClassifier)this.classListView).addEFeature(attrNbLines0, "nbLines", 0);
		((InternalEClassifier)this.classListView).addEFeature(attrPageSize0, "pageSize", 1);
		((InternalEClassifier)this.classListView).addEFeature(attrHeaderColor0, "headerColor", 2);
		((InternalEClassifier)this.classListView).addEFeature(attrCellColor0, "cellColor", 3);
		((InternalEClassifier)this.classListView).addEFeature(attrSelectionType0, "selectionType", 4);
		((InternalEClassifier)this.classListView).addEFeature(attrLayout0, "layout", 5);
		
		// Return the Class.
		//
		return this.classListView;
	}

	protected EClass addInheritedFeaturesListView() {


		EAttribute attrBackgroundColor = this.getDataView_BackgroundColor();
		((InternalEClassifier)this.classListView).addEFeature(attrBackgroundColor, "backgroundColor", 6);

		EReference refRADDisplays = this.getDataView_RADDisplays();
		((InternalEClassifier)this.classListView).addEFeature(refRADDisplays, "RADDisplays", 7);

		EReference refDataViewVariable = this.getDataView_DataViewVariable();
		((InternalEClassifier)this.classListView).addEFeature(refDataViewVariable, "DataViewVariable", 8);

		EAttribute attrLabel = this.getRADView_Label();
		((InternalEClassifier)this.classListView).addEFeature(attrLabel, "label", 9);

		EAttribute attrDisplayType = this.getRADView_DisplayType();
		((InternalEClassifier)this.classListView).addEFeature(attrDisplayType, "displayType", 10);

		EReference refTriggers = this.getRADView_Triggers();
		((InternalEClassifier)this.classListView).addEFeature(refTriggers, "Triggers", 11);

		EReference refTitle = this.getRADView_Title();
		((InternalEClassifier)this.classListView).addEFeature(refTitle, "Title", 12);

		EAttribute attrName = this.getRADEntity_Name();
		((InternalEClassifier)this.classListView).addEFeature(attrName, "name", 13);

		EAttribute attrDescription = this.getRADEntity_Description();
		((InternalEClassifier)this.classListView).addEFeature(attrDescription, "description", 14);

		EAttribute attrId = this.getRADBase_Id();
		((InternalEClassifier)this.classListView).addEFeature(attrId, "id", 15);

		EAttribute attrGenerationLevel = this.getRADBase_GenerationLevel();
		((InternalEClassifier)this.classListView).addEFeature(attrGenerationLevel, "generationLevel", 16);

		EAttribute attrVersion = this.getRADBase_Version();
		((InternalEClassifier)this.classListView).addEFeature(attrVersion, "version", 17);

		EReference refConstraints = this.getRADBase_Constraints();
		((InternalEClassifier)this.classListView).addEFeature(refConstraints, "constraints", 18);

		return this.classListView;
	}

	protected EClass initClassListView() {

		// Access the Registry.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		// Initialize this Class.
		//
		((EPackageImpl)this).initClass(	
			this.classListView,										// Class to initialize.
			(EClass) iep.getEMetaObject(2),
			ListView.class,										// Java's Class.
			"ListView",														// Name.
			"com.ibm.etools.rad.model.core");						// Package name.

		// Return.
		//
		return this.classListView;
	}

	protected EClass initLinksListView() {

		if (this.isInitializedListView) {
			return this.classListView;
		}

		this.isInitializedListView = true;

		// Initialize the supertype's links first.
		//
		this.initLinksDataView();


		// Initialize Supertypes and add the Class to the Package.
		//
		((List)((EGeneralizableElement)this.classListView).getESuper()).add(((EPackageImpl)this).getEMetaObject(31));

		((List)((EPackageImpl)this).getEMetaObjects()).add(this.classListView);
		
		// Add this class's defined Features.
		//
		List eAttrs = ((EDataStructure)this.classListView).getEAttributes();
		((RefStructuralFeature)this.getListView_NbLines()).refAddDefaultValue(new Integer(10));
		eAttrs.add(this.getListView_NbLines());
		((RefStructuralFeature)this.getListView_PageSize()).refAddDefaultValue(new Integer(20));
		eAttrs.add(this.getListView_PageSize());
		eAttrs.add(this.getListView_HeaderColor());
		eAttrs.add(this.getListView_CellColor());
		((RefStructuralFeature)this.getListView_SelectionType()).refAddDefaultValue(((ENamespace)this.getListViewSelectionType()).getENamedElement("SIMPLE"));
		eAttrs.add(this.getListView_SelectionType());
		((RefStructuralFeature)this.getListView_Layout()).refAddDefaultValue("\"\"");
		eAttrs.add(this.getListView_Layout());

		return this.classListView;
	}

	private EAttribute initFeatureListViewNbLines() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_NbLines();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			(EClassifier) ((InternalEPackage)this.ePackage).getEMetaObject(42),	// Type.
			"nbLines",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}

	private EAttribute initFeatureListViewPageSize() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_PageSize();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			(EClassifier) ((InternalEPackage)this.ePackage).getEMetaObject(42),	// Type.
			"pageSize",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}

	private EAttribute initFeatureListViewHeaderColor() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_HeaderColor();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			this.getRGBValue(),	// Type.
			"headerColor",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}

	private EAttribute initFeatureListViewCellColor() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_CellColor();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			this.getRGBValue(),	// Type.
			"cellColor",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}

	private EAttribute initFeatureListViewSelectionType() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_SelectionType();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			this.getListViewSelectionType(),	// Type.
			"selectionType",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}

	private EAttribute initFeatureListViewLayout() {

		// Initialize the Feature.
		//
		EAttribute attr = this.getListView_Layout();
		((EPackageImpl)this).initStructuralFeature(
			attr, 																					// Feature to initialize.
			(EClassifier) ((InternalEPackage)this.ePackage).getEMetaObject(48),	// Type.
			"layout",																				// Name.
			"ListView",																	// Class's name feature belongs to.
			"com.ibm.etools.rad.model.core",									// Class's package name.
			false, false, false, true);
		return attr;
	}


	// Class: MenuData.
	//
	
	protected EClass createMenuData() {

		if (this.classMenuData != null) {
			return this.classMenuData;
		}

		// Create the Class.
		//
		this.classMenuData = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Return the Class.
		//
		return this.classMenuData;
	}

	protected EClass addInheritedFeaturesMenuData() {


		EReference refViewFields = this.getViewDataStore_ViewFields();
		((InternalEClassifier)this.classMenuData).addEFeature(refViewFields, "ViewFields", 0);

		EAttribute attrId = this.getRADBase_Id();
		((InternalEClassifier)this.classMenuData).addEFeature(attrId, "id", 1);

		EAttribute attrGenerationLevel = this.getRADBase_GenerationLevel();
		((InternalEClassifier)this.classMenuData).addEFeature(attrGenerationLevel, "generationLevel", 2);

		EAttribute attrVersion = this.getRADBase_Version();
		((InternalEClassifier)this.classMenuData).addEFeature(attrVersion, "version", 3);

		EReference refConstraints = this.getRADBase_Constraints();
		((InternalEClassifier)this.classMenuData).addEFeature(refConstraints, "constraints", 4);

		return this.classMenuData;
	}

	protected EClass initClassMenuData() {

		// Access the Registry.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		// Initialize this Class.
		//
		((EPackageImpl)this).initClass(	
			this.classMenuData,									// Class to initialize.
			(EClass) iep.getEMetaObject(2),
			MenuData.class,										// Java's Class.
			"MenuData",													// Name.
			"com.ibm.etools.rad.model.core");						// Package name.

		// Return.
		//
		return this.classMenuData;
	}

	protected EClass initLinksMenuData() {

		if (this.isInitializedMenuData) {
			return this.classMenuData;
		}

		this.isInitializedMenuData = true;

		// Initialize each supertype's links, then add it as a Supertype.
		//
		this.initLinksViewDataStore();
		((List)((EGeneralizableElement)this.classMenuData).getESuper()).add(((EPackageImpl)this).getEMetaObject(115));
		this.initLinksRADBase();
		((List)((EGeneralizableElement)this.classMenuData).getESuper()).add(((EPackageImpl)this).getEMetaObject(76));

		((List)((EPackageImpl)this).getEMetaObjects()).add(this.classMenuData);
		((EStructure)this.classMenuData).getEReferences();

		return this.classMenuData;
	}


	// Class: MenuView.
	//
	
	protected EClass createMenuView() {

		if (this.classMenuView != null) {
			return this.classMenuView;
		}

		// Create the Class.
		//
		this.classMenuView = (EClass)((InstantiatorCollection)this.eFactory).getInstance(EClassImpl.class);

		// Create the Features.
		//
		EReference refMenu0 = (EReference)((EPackage)this.ePackage).eCreateInstance(29);		// menu
		EReference refMenuData0 = (EReference)((EPackage)this.ePackage).eCreateInstance(29);		// MenuData
		
		// Register the Features.
		//
		((InternalEClassifier)this.classMenuView).addEFeature(refMenu0, "menu", 0);
		((InternalEClassifier)this.classMenuView).addEFeature(refMenuData0, "MenuData", 1);
		
		// Return the Class.
		//
		return this.classMenuView;
	}

}
