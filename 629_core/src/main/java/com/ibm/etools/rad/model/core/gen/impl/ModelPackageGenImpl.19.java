package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

/**
 * The <b>Package</b> for the model.
 * Creates and provides access to the features of the interfaces and classes defined.
 */
public abstract class ModelPackageGenImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements ModelPackageGen, EPackage {
	/**
	 * The reflective package that defines the model.
	 */
	private com.ibm.etools.emf.ecore.EcorePackage ePackage = null;

	/**
	 * The reflective factory used to create instances of classes, used by the directly implemented classes defined in this model.
	 */
	private com.ibm.etools.emf.ecore.EcoreFactory eFactory = null;

	/**
	 * EClass instance cache.  Contains an EClass instance for the classMenuView.
	 */
	private EClass classMenuView = null;

	/**
	 * EClass instance cache.  Contains an EClass instance for the classNumFieldDescriptor.
	 */
	private EClass classNumFieldDescriptor = null;

	/**
	 * EClass instance cache.  Contains an EClass instance for the classParameterType.
	 */
	private EClass classParameterType = null;

	/**
	 * EClass instance cache.  Contains an EClass instance for the classPersistantValueTable.
	 */
	private EClass classPersistantValueTable = null;

	/**
	 * EClass instance cache.  Contains an EClass instance for the classPersistentField.
	 */
	private EClass classPersistentField = null;

	/**
	 * Indicates whether classMenuView has been initialized.
	 */
	private boolean isInitializedMenuView = false;

	/**
	 * Indicates whether classNumFieldDescriptor has been initialized.
	 */
	private boolean isInitializedNumFieldDescriptor = false;

	/**
	 * Indicates whether classParameterType has been initialized.
	 */
	private boolean isInitializedParameterType = false;

	/**
	 * Indicates whether classPersistantValueTable has been initialized.
	 */
	private boolean isInitializedPersistantValueTable = false;

	/**
	 * Adds the inherited features of the supertypes to the feature list for the classMenuView.
	 * @return classMenuView after the features are added in the correct order.
	 */
	protected EClass addInheritedFeaturesMenuView() {
		// Add the features of the supertypes in the correct order.
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewLabel = getRADView_Label();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewLabel, "label", 2);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewDisplayType = getRADView_DisplayType();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewDisplayType, "displayType", 3);
		com.ibm.etools.emf.ecore.EReference eFeatureMenuViewTriggers = getRADView_Triggers();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewTriggers, "Triggers", 4);
		com.ibm.etools.emf.ecore.EReference eFeatureMenuViewTitle = getRADView_Title();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewTitle, "Title", 5);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewName = getRADEntity_Name();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewName, "name", 6);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewDescription = getRADEntity_Description();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewDescription, "description", 7);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewId = getRADBase_Id();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewId, "id", 8);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewGenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewGenerationLevel, "generationLevel", 9);
		com.ibm.etools.emf.ecore.EAttribute eFeatureMenuViewVersion = getRADBase_Version();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewVersion, "version", 10);
		com.ibm.etools.emf.ecore.EReference eFeatureMenuViewConstraints = getRADBase_Constraints();
		((InternalEClassifier)classMenuView).addEFeature(eFeatureMenuViewConstraints, "constraints", 11);
		return classMenuView;
	}

	/**
	 * Initializes the instance of classMenuView.
	 * @return classMenuView
	 */
	protected EClass initClassMenuView() {
		com.ibm.etools.emf.ecore.EcorePackage iep = (com.ibm.etools.emf.ecore.EcorePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		initClass(classMenuView, (EClass)iep.getEMetaObject(2), com.ibm.etools.rad.model.core.MenuView.class, "MenuView", "com.ibm.etools.rad.model.core");
		return classMenuView;
	}

	/**
	 * Initializes all the links for the instance of classMenuView.
	 * @return classMenuView
	 */
	protected EClass initLinksMenuView() {
		// Return immediately if already initialized to allow for recursive linkages
		if (isInitializedMenuView) return classMenuView;
		isInitializedMenuView = true;

		// Initialize the links of the supertypes.
		initLinksRADView();
		((List)classMenuView.getESuper()).add(getEMetaObject(89));

		// Initialize instance references.
		((List)getEMetaObjects()).add(classMenuView);
		List eRefs = ((EStructure)classMenuView).getEReferences();
		eRefs.add(getMenuView_Menu());
		eRefs.add(getMenuView_MenuData());
		return classMenuView;
	}

	/**
	 * Initializes the feature menu in the class MenuView.
	 */
	private EReference initFeatureMenuViewMenu() {
		com.ibm.etools.emf.ecore.EReference eRef = getMenuView_Menu();
		initStructuralFeature(eRef, getRADSubMenu(), "menu", "MenuView", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(eRef, null, true, true);
		return eRef;
	}

	/**
	 * Initializes the feature MenuData in the class MenuView.
	 */
	private EReference initFeatureMenuViewMenuData() {
		com.ibm.etools.emf.ecore.EReference eRef = getMenuView_MenuData();
		initStructuralFeature(eRef, getMenuData(), "MenuData", "MenuView", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(eRef, null, true, true);
		return eRef;
	}

	/**
	 * Creates the EClass that defines the NumFieldDescriptor class, complete with its own attributes.
	 */
	protected EClass createNumFieldDescriptor() {
		if (classNumFieldDescriptor != null) return classNumFieldDescriptor;
		EAttribute eAtt;
		classNumFieldDescriptor = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection)eFactory).getInstance(com.ibm.etools.emf.ecore.impl.EClassImpl.class);
		eAtt=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eAtt,"leftDigit", 0);
		eAtt=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eAtt,"rightDigit", 1);
		eAtt=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eAtt,"initialValue", 2);
		return classNumFieldDescriptor;
	}

	/**
	 * Adds the inherited features of the supertypes to the feature list for the classNumFieldDescriptor.
	 * @return classNumFieldDescriptor after the features are added in the correct order.
	 */
	protected EClass addInheritedFeaturesNumFieldDescriptor() {
		// Add the features of the supertypes in the correct order.
		com.ibm.etools.emf.ecore.EReference eFeatureNumFieldDescriptorCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eFeatureNumFieldDescriptorCoreTypeDescriptor, "CoreTypeDescriptor", 3);
		com.ibm.etools.emf.ecore.EAttribute eFeatureNumFieldDescriptorId = getRADBase_Id();
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eFeatureNumFieldDescriptorId, "id", 4);
		com.ibm.etools.emf.ecore.EAttribute eFeatureNumFieldDescriptorGenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eFeatureNumFieldDescriptorGenerationLevel, "generationLevel", 5);
		com.ibm.etools.emf.ecore.EAttribute eFeatureNumFieldDescriptorVersion = getRADBase_Version();
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eFeatureNumFieldDescriptorVersion, "version", 6);
		com.ibm.etools.emf.ecore.EReference eFeatureNumFieldDescriptorConstraints = getRADBase_Constraints();
		((InternalEClassifier)classNumFieldDescriptor).addEFeature(eFeatureNumFieldDescriptorConstraints, "constraints", 7);
		return classNumFieldDescriptor;
	}

	/**
	 * Initializes the instance of classNumFieldDescriptor.
	 * @return classNumFieldDescriptor
	 */
	protected EClass initClassNumFieldDescriptor() {
		com.ibm.etools.emf.ecore.EcorePackage iep = (com.ibm.etools.emf.ecore.EcorePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		initClass(classNumFieldDescriptor, (EClass)iep.getEMetaObject(2), com.ibm.etools.rad.model.core.NumFieldDescriptor.class, "NumFieldDescriptor", "com.ibm.etools.rad.model.core");
		return classNumFieldDescriptor;
	}

	/**
	 * Initializes all the links for the instance of classNumFieldDescriptor.
	 * @return classNumFieldDescriptor
	 */
	protected EClass initLinksNumFieldDescriptor() {
		// Return immediately if already initialized to allow for recursive linkages
		if (isInitializedNumFieldDescriptor) return classNumFieldDescriptor;
		isInitializedNumFieldDescriptor = true;

		// Initialize the links of the supertypes.
		initLinksFieldDescriptor();
		((List)classNumFieldDescriptor.getESuper()).add(getEMetaObject(45));

		// Initialize instance attributes.
		((List)getEMetaObjects()).add(classNumFieldDescriptor);
		List eAtts = ((com.ibm.etools.emf.ecore.EDataStructure)classNumFieldDescriptor).getEAttributes();
		eAtts.add(getNumFieldDescriptor_LeftDigit());
		eAtts.add(getNumFieldDescriptor_RightDigit());
		eAtts.add(getNumFieldDescriptor_InitialValue());
		return classNumFieldDescriptor;
	}

	/**
	 * Initializes the feature leftDigit in the class NumFieldDescriptor.
	 */
	private EAttribute initFeatureNumFieldDescriptorLeftDigit() {
		com.ibm.etools.emf.ecore.EAttribute eAtt = getNumFieldDescriptor_LeftDigit();
		initStructuralFeature(eAtt, (EClassifier)((InternalEPackage)ePackage).getEMetaObject(42), "leftDigit", "NumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return eAtt;
	}

	/**
	 * Initializes the feature rightDigit in the class NumFieldDescriptor.
	 */
	private EAttribute initFeatureNumFieldDescriptorRightDigit() {
		com.ibm.etools.emf.ecore.EAttribute eAtt = getNumFieldDescriptor_RightDigit();
		initStructuralFeature(eAtt, (EClassifier)((InternalEPackage)ePackage).getEMetaObject(42), "rightDigit", "NumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return eAtt;
	}

	/**
	 * Initializes the feature initialValue in the class NumFieldDescriptor.
	 */
	private EAttribute initFeatureNumFieldDescriptorInitialValue() {
		com.ibm.etools.emf.ecore.EAttribute eAtt = getNumFieldDescriptor_InitialValue();
		initStructuralFeature(eAtt, (EClassifier)((InternalEPackage)ePackage).getEMetaObject(40), "initialValue", "NumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return eAtt;
	}

	/**
	 * Creates the EClass that defines the ParameterType class, complete with its own attributes and references.
	 */
	protected EClass createParameterType() {
		if (classParameterType != null) return classParameterType;
		EAttribute eAtt;
		EReference eRef;
		classParameterType = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection)eFactory).getInstance(com.ibm.etools.emf.ecore.impl.EClassImpl.class);
		eAtt=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classParameterType).addEFeature(eAtt,"isList", 0);
		eRef=(EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classParameterType).addEFeature(eRef,"type", 1);
		return classParameterType;
	}

	/**
	 * Adds the inherited features of the supertypes to the feature list for the classParameterType.
	 * @return classParameterType after the features are added in the correct order.
	 */
	protected EClass addInheritedFeaturesParameterType() {
		// Add the features of the supertypes in the correct order.
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeIsMandatory = getActionDescriptorPart_IsMandatory();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeIsMandatory, "isMandatory", 2);
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeName = getRADEntity_Name();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeName, "name", 3);
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeDescription = getRADEntity_Description();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeDescription, "description", 4);
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeId = getRADBase_Id();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeId, "id", 5);
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeGenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeGenerationLevel, "generationLevel", 6);
		com.ibm.etools.emf.ecore.EAttribute eFeatureParameterTypeVersion = getRADBase_Version();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeVersion, "version", 7);
		com.ibm.etools.emf.ecore.EReference eFeatureParameterTypeConstraints = getRADBase_Constraints();
		((InternalEClassifier)classParameterType).addEFeature(eFeatureParameterTypeConstraints, "constraints", 8);
		return classParameterType;
	}

	/**
	 * Initializes the instance of classParameterType.
	 * @return classParameterType
	 */
	protected EClass initClassParameterType() {
		com.ibm.etools.emf.ecore.EcorePackage iep = (com.ibm.etools.emf.ecore.EcorePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		initClass(classParameterType, (EClass)iep.getEMetaObject(2), com.ibm.etools.rad.model.core.ParameterType.class, "ParameterType", "com.ibm.etools.rad.model.core");
		return classParameterType;
	}

	/**
	 * Initializes all the links for the instance of classParameterType.
	 * @return classParameterType
	 */
	protected EClass initLinksParameterType() {
		// Return immediately if already initialized to allow for recursive linkages
		if (isInitializedParameterType) return classParameterType;
		isInitializedParameterType = true;

		// Initialize the links of the supertypes.
		initLinksActionDescriptorPart();
		((List)classParameterType.getESuper()).add(getEMetaObject(3));

		// Initialize instance attributes and references.
		((List)getEMetaObjects()).add(classParameterType);
		List eAtts = ((com.ibm.etools.emf.ecore.EDataStructure)classParameterType).getEAttributes();
		((com.ibm.etools.emf.ref.RefStructuralFeature)getParameterType_IsList()).refAddDefaultValue(new Boolean(false));
		eAtts.add(getParameterType_IsList());
		List eRefs = ((EStructure)classParameterType).getEReferences();
		eRefs.add(getParameterType_Type());
		return classParameterType;
	}

	/**
	 * Initializes the feature isList in the class ParameterType.
	 */
	private EAttribute initFeatureParameterTypeIsList() {
		com.ibm.etools.emf.ecore.EAttribute eAtt = getParameterType_IsList();
		initStructuralFeature(eAtt, (EClassifier)((InternalEPackage)ePackage).getEMetaObject(37), "isList", "ParameterType", "com.ibm.etools.rad.model.core", false, false, false, true);
		return eAtt;
	}

	/**
	 * Initializes the feature type in the class ParameterType.
	 */
	private EReference initFeatureParameterTypeType() {
		com.ibm.etools.emf.ecore.EReference eRef = getParameterType_Type();
		initStructuralFeature(eRef, getTypeDescriptor(), "type", "ParameterType", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(eRef, null, true, false);
		return eRef;
	}

	/**
	 * Creates the EClass that defines the PersistantValueTable class, complete with its own references.
	 */
	protected EClass createPersistantValueTable() {
		if (classPersistantValueTable != null) return classPersistantValueTable;
		EReference eRef;
		classPersistantValueTable = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection)eFactory).getInstance(com.ibm.etools.emf.ecore.impl.EClassImpl.class);
		eRef=(EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classPersistantValueTable).addEFeature(eRef,"DomainActionDescriptor", 0);
		eRef=(EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classPersistantValueTable).addEFeature(eRef,"Values", 1);
		return classPersistantValueTable;
	}

	/**
	 * Adds the inherited features of the supertypes to the feature list for the classPersistantValueTable.
	 * @return classPersistantValueTable after the features are added in the correct order.
	 */
	protected EClass addInheritedFeaturesPersistantValueTable() {
		// Add the features of the supertypes in the correct order.
		com.ibm.etools.emf.ecore.EAttribute eFeaturePersistantValueTableName = getRADEntity_Name();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableName, "name", 2);
		com.ibm.etools.emf.ecore.EAttribute eFeaturePersistantValueTableDescription = getRADEntity_Description();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableDescription, "description", 3);
		com.ibm.etools.emf.ecore.EAttribute eFeaturePersistantValueTableId = getRADBase_Id();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableId, "id", 4);
		com.ibm.etools.emf.ecore.EAttribute eFeaturePersistantValueTableGenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableGenerationLevel, "generationLevel", 5);
		com.ibm.etools.emf.ecore.EAttribute eFeaturePersistantValueTableVersion = getRADBase_Version();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableVersion, "version", 6);
		com.ibm.etools.emf.ecore.EReference eFeaturePersistantValueTableConstraints = getRADBase_Constraints();
		((InternalEClassifier)classPersistantValueTable).addEFeature(eFeaturePersistantValueTableConstraints, "constraints", 7);
		return classPersistantValueTable;
	}

	/**
	 * Initializes the instance of classPersistantValueTable.
	 * @return classPersistantValueTable
	 */
	protected EClass initClassPersistantValueTable() {
		com.ibm.etools.emf.ecore.EcorePackage iep = (com.ibm.etools.emf.ecore.EcorePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		initClass(classPersistantValueTable, (EClass)iep.getEMetaObject(2), com.ibm.etools.rad.model.core.PersistantValueTable.class, "PersistantValueTable", "com.ibm.etools.rad.model.core");
		return classPersistantValueTable;
	}

	/**
	 * Initializes all the links for the instance of classPersistantValueTable.
	 * @return classPersistantValueTable
	 */
	protected EClass initLinksPersistantValueTable() {
		// Return immediately if already initialized to allow for recursive linkages
		if (isInitializedPersistantValueTable) return classPersistantValueTable;
		isInitializedPersistantValueTable = true;

		// Initialize the links of the supertypes.
		initLinksDynamicValueTable();
		((List)classPersistantValueTable.getESuper()).add(getEMetaObject(37));

		// Initialize instance references.
		((List)getEMetaObjects()).add(classPersistantValueTable);
		List eRefs = ((EStructure)classPersistantValueTable).getEReferences();
		eRefs.add(getPersistantValueTable_DomainActionDescriptor());
		eRefs.add(getPersistantValueTable_Values());
		return classPersistantValueTable;
	}

	/**
	 * Initializes the feature DomainActionDescriptor in the class PersistantValueTable.
	 */
	private EReference initFeaturePersistantValueTableDomainActionDescriptor() {
		com.ibm.etools.emf.ecore.EReference eRef = getPersistantValueTable_DomainActionDescriptor();
		initStructuralFeature(eRef, getDomainActionDescriptor(), "DomainActionDescriptor", "PersistantValueTable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(eRef, null, true, true);
		return eRef;
	}

	/**
	 * Initializes the feature Values in the class PersistantValueTable.
	 */
	private EReference initFeaturePersistantValueTableValues() {
		com.ibm.etools.emf.ecore.EReference eRef = getPersistantValueTable_Values();
		initStructuralFeature(eRef, getPersistentField(), "Values", "PersistantValueTable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(eRef, null, true, false);
		return eRef;
	}

	/**
	 * Creates the EClass that defines the PersistentField class, complete with its own attributes and references.
	 */
	protected EClass createPersistentField() {
		if (classPersistentField != null) return classPersistentField;
		EAttribute eAtt;
		EReference eRef;
		classPersistentField = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection)eFactory).getInstance(com.ibm.etools.emf.ecore.impl.EClassImpl.class);
		eAtt=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classPersistentField).addEFeature(eAtt,"accessLevel", 0);
		eRef=(EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classPersistentField).addEFeature(eRef,"FieldMapping", 1);
		return classPersistentField;
	}
}
