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
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.TypeDependencyConstraint;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.ValueTable;
import com.ibm.etools.rad.model.core.VectorFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	/**
	* The <code>EPackage</code> for the <code>RADModel</code> model of this
	* EPackage.
	* @generated
	*/
	private EcorePackage ePackage = null; //Default pointer to the EPackage for the Model

	/**
	* The <code>EFactory</code> for the <code>RADModel</code> model of this
	* EFactory.
	* @generated
	*/
	private EcoreFactory eFactory = null; //Default pointer to the EFactory for the Model

	/**
	* The <code>EClass</code> for the model element of type <code>TypeDependencyConstraint</code>.
	* @generated
	*/
	private EClass classTypeDependencyConstraint = null; //Pointer to the EClass TypeDependencyConstraint

	/**
	* The <code>EClass</code> for the model element of type <code>TypeDescriptor</code>.
	* @generated
	*/
	private EClass classTypeDescriptor = null; //Pointer to the EClass TypeDescriptor

	/**
	* The <code>EClass</code> for the model element of type <code>TypeDescriptorStore</code>.
	* @generated
	*/
	private EClass classTypeDescriptorStore = null; //Pointer to the EClass TypeDescriptorStore

	/**
	* The <code>EClass</code> for the model element of type <code>ValidTypeConstraint</code>.
	* @generated
	*/
	private EClass classValidTypeConstraint = null; //Pointer to the EClass ValidTypeConstraint

	/**
	* The <code>EClass</code> for the model element of type <code>ValueTable</code>.
	* @generated
	*/
	private EClass classValueTable = null; //Pointer to the EClass ValueTable

	/**
	* The <code>EClass</code> for the model element of type <code>VectorFieldDescriptor</code>.
	* @generated
	*/
	private EClass classVectorFieldDescriptor = null; //Pointer to the EClass VectorFieldDescriptor

	/**
	* The <code>boolean</code> switch to assure the single traversal of the class to establish the links.
	* @generated
	*/
	private boolean isInitializedTypeDependencyConstraint = false; //Single traversal controller for TypeDependencyConstraint

	/**
	* The <code>boolean</code> switch to assure the single traversal of the class to establish the links.
	* @generated
	*/
	private boolean isInitializedTypeDescriptor = false; //Single traversal controller for TypeDescriptor

	/**
	* The <code>boolean</code> switch to assure the single traversal of the class to establish the links.
	* @generated
	*/
	private boolean isInitializedTypeDescriptorStore = false; //Single traversal controller for TypeDescriptorStore

	/**
	* The <code>boolean</code> switch to assure the single traversal of the class to establish the links.
	* @generated
	*/
	private boolean isInitializedValidTypeConstraint = false; //Single traversal controller for ValidTypeConstraint

	/**
	* The <code>boolean</code> switch to assure the single traversal of the class to establish the links.
	* @generated
	*/
	private boolean isInitializedValueTable = false; //Single traversal controller for ValueTable

	/**
	* Initialize the feature: TriggerNode.TriggerDisplay.
	*/
	private EReference initFeatureTriggerNodeTriggerDisplay() {

		EReference feature = getTriggerNode_TriggerDisplay();

		initStructuralFeature(feature, getTriggerDisplay(), "TriggerDisplay", "TriggerNode", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	/**
	 * =======================================================
	 * TypeDependencyConstraint
	 * =======================================================
	 */
	protected EClass createTypeDependencyConstraint() {

		if (classTypeDependencyConstraint != null) {
			return classTypeDependencyConstraint; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classTypeDependencyConstraint = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference field;

		//Create the owned feature properties
		field = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(field, "properties", 0);

		return classTypeDependencyConstraint;
	}

	protected EClass addInheritedFeaturesTypeDependencyConstraint() {

		//Create the inherited features RADBase from RADConstraint
		EReference radConstraint_RADBase = getRADConstraint_RADBase();
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(radConstraint_RADBase, "RADBase", 1);

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(radBase_Id, "id", 2);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(radBase_GenerationLevel, "generationLevel", 3);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(radBase_Version, "version", 4);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classTypeDependencyConstraint).addEFeature(radBase_Constraints, "constraints", 5);

		return classTypeDependencyConstraint;
	}

	protected EClass initClassTypeDependencyConstraint() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classTypeDependencyConstraint, (EClass) iep.getEMetaObject(2), TypeDependencyConstraint.class, "TypeDependencyConstraint", "com.ibm.etools.rad.model.core");
		return classTypeDependencyConstraint;
	}

	protected EClass initLinksTypeDependencyConstraint() {

		if (isInitializedTypeDependencyConstraint) {
			return classTypeDependencyConstraint; //REENTRANT: Prevents conflicts in loops and multiple paths
		} else {
			isInitializedTypeDependencyConstraint = true;
		}

		//Create links to base class for TypeDependencyConstraint
		initLinksRADConstraint();
		((List) ((EGeneralizableElement) classTypeDependencyConstraint).getESuper()).add(getEMetaObject(78));
		((List) getEMetaObjects()).add(classTypeDependencyConstraint);

		//Create feature links for the class properties
		((List) ((EStructure) classTypeDependencyConstraint).getEReferences()).add(getTypeDependencyConstraint_Properties());

		return classTypeDependencyConstraint;
	}

	/**
	* Initialize the feature: TypeDependencyConstraint.properties.
	*/
	private EReference initFeatureTypeDependencyConstraintProperties() {

		EReference feature = getTypeDependencyConstraint_Properties();

		initStructuralFeature(feature, getActionDescriptorPart(), "properties", "TypeDependencyConstraint", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	/**
	 * =======================================================
	 * TypeDescriptor
	 * =======================================================
	 */
	protected EClass createTypeDescriptor() {

		if (classTypeDescriptor != null) {
			return classTypeDescriptor; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classTypeDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classTypeDescriptor;
	}

	protected EClass addInheritedFeaturesTypeDescriptor() {

		//Create the inherited features name from RADEntity
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radEntity_Name, "name", 0);

		//Create the inherited features description from RADEntity
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radEntity_Description, "description", 1);

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radBase_Id, "id", 2);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 3);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radBase_Version, "version", 4);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classTypeDescriptor).addEFeature(radBase_Constraints, "constraints", 5);

		return classTypeDescriptor;
	}

	protected EClass initClassTypeDescriptor() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classTypeDescriptor, (EClass) iep.getEMetaObject(2), TypeDescriptor.class, "TypeDescriptor", "com.ibm.etools.rad.model.core");
		return classTypeDescriptor;
	}

	protected EClass initLinksTypeDescriptor() {

		if (isInitializedTypeDescriptor) {
			return classTypeDescriptor; //REENTRANT: Prevents conflicts in loops and multiple paths
		} else {
			isInitializedTypeDescriptor = true;
		}

		//Create links to base class for TypeDescriptor
		initLinksRADEntity();
		((List) ((EGeneralizableElement) classTypeDescriptor).getESuper()).add(getEMetaObject(80));
		((List) getEMetaObjects()).add(classTypeDescriptor);

		//Nothing to add properties
		((EStructure) classTypeDescriptor).getEReferences();

		return classTypeDescriptor;
	}

	/**
	 * =======================================================
	 * TypeDescriptorStore
	 * =======================================================
	 */
	protected EClass createTypeDescriptorStore() {

		if (classTypeDescriptorStore != null) {
			return classTypeDescriptorStore; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classTypeDescriptorStore = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference field;

		//Create the owned feature TypeDescriptors
		field = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classTypeDescriptorStore).addEFeature(field, "TypeDescriptors", 0);

		return classTypeDescriptorStore;
	}

	protected EClass addInheritedFeaturesTypeDescriptorStore() {

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classTypeDescriptorStore).addEFeature(radBase_Id, "id", 1);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classTypeDescriptorStore).addEFeature(radBase_GenerationLevel, "generationLevel", 2);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classTypeDescriptorStore).addEFeature(radBase_Version, "version", 3);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classTypeDescriptorStore).addEFeature(radBase_Constraints, "constraints", 4);

		return classTypeDescriptorStore;
	}

	protected EClass initClassTypeDescriptorStore() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classTypeDescriptorStore, (EClass) iep.getEMetaObject(2), TypeDescriptorStore.class, "TypeDescriptorStore", "com.ibm.etools.rad.model.core");
		return classTypeDescriptorStore;
	}

	protected EClass initLinksTypeDescriptorStore() {

		if (isInitializedTypeDescriptorStore) {
			return classTypeDescriptorStore; //REENTRANT: Prevents conflicts in loops and multiple paths
		} else {
			isInitializedTypeDescriptorStore = true;
		}

		//Create links to base class for TypeDescriptorStore
		initLinksRADBase();
		((List) ((EGeneralizableElement) classTypeDescriptorStore).getESuper()).add(getEMetaObject(76));
		((List) getEMetaObjects()).add(classTypeDescriptorStore);

		//Create feature links for the class properties
		((List) ((EStructure) classTypeDescriptorStore).getEReferences()).add(getTypeDescriptorStore_TypeDescriptors());

		return classTypeDescriptorStore;
	}

	/**
	* Initialize the feature: TypeDescriptorStore.TypeDescriptors.
	*/
	private EReference initFeatureTypeDescriptorStoreTypeDescriptors() {

		EReference feature = getTypeDescriptorStore_TypeDescriptors();

		initStructuralFeature(feature, getTypeDescriptor(), "TypeDescriptors", "TypeDescriptorStore", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	/**
	 * =======================================================
	 * ValidTypeConstraint
	 * =======================================================
	 */
	protected EClass createValidTypeConstraint() {

		if (classValidTypeConstraint != null) {
			return classValidTypeConstraint; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classValidTypeConstraint = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference field;

		//Create the owned feature properties
		field = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classValidTypeConstraint).addEFeature(field, "properties", 0);

		return classValidTypeConstraint;
	}

	protected EClass addInheritedFeaturesValidTypeConstraint() {

		//Create the inherited features RADBase from RADConstraint
		EReference radConstraint_RADBase = getRADConstraint_RADBase();
		((InternalEClassifier) classValidTypeConstraint).addEFeature(radConstraint_RADBase, "RADBase", 1);

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classValidTypeConstraint).addEFeature(radBase_Id, "id", 2);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classValidTypeConstraint).addEFeature(radBase_GenerationLevel, "generationLevel", 3);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classValidTypeConstraint).addEFeature(radBase_Version, "version", 4);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classValidTypeConstraint).addEFeature(radBase_Constraints, "constraints", 5);

		return classValidTypeConstraint;
	}

	protected EClass initClassValidTypeConstraint() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classValidTypeConstraint, (EClass) iep.getEMetaObject(2), ValidTypeConstraint.class, "ValidTypeConstraint", "com.ibm.etools.rad.model.core");
		return classValidTypeConstraint;
	}

	protected EClass initLinksValidTypeConstraint() {

		if (isInitializedValidTypeConstraint) {
			return classValidTypeConstraint; //REENTRANT: Prevents conflicts in loops and multiple paths
		} else {
			isInitializedValidTypeConstraint = true;
		}

		//Create links to base class for ValidTypeConstraint
		initLinksRADConstraint();
		((List) ((EGeneralizableElement) classValidTypeConstraint).getESuper()).add(getEMetaObject(78));
		((List) getEMetaObjects()).add(classValidTypeConstraint);

		//Create feature links for the class properties
		((List) ((EStructure) classValidTypeConstraint).getEReferences()).add(getValidTypeConstraint_Properties());

		return classValidTypeConstraint;
	}

	/**
	* Initialize the feature: ValidTypeConstraint.properties.
	*/
	private EReference initFeatureValidTypeConstraintProperties() {

		EReference feature = getValidTypeConstraint_Properties();

		initStructuralFeature(feature, getTypeDescriptor(), "properties", "ValidTypeConstraint", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	/**
	 * =======================================================
	 * ValueTable
	 * =======================================================
	 */
	protected EClass createValueTable() {

		if (classValueTable != null) {
			return classValueTable; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classValueTable = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classValueTable;
	}

	protected EClass addInheritedFeaturesValueTable() {

		//Create the inherited features name from RADEntity
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classValueTable).addEFeature(radEntity_Name, "name", 0);

		//Create the inherited features description from RADEntity
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classValueTable).addEFeature(radEntity_Description, "description", 1);

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classValueTable).addEFeature(radBase_Id, "id", 2);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classValueTable).addEFeature(radBase_GenerationLevel, "generationLevel", 3);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classValueTable).addEFeature(radBase_Version, "version", 4);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classValueTable).addEFeature(radBase_Constraints, "constraints", 5);

		return classValueTable;
	}

	protected EClass initClassValueTable() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classValueTable, (EClass) iep.getEMetaObject(2), ValueTable.class, "ValueTable", "com.ibm.etools.rad.model.core");
		return classValueTable;
	}

	protected EClass initLinksValueTable() {

		if (isInitializedValueTable) {
			return classValueTable; //REENTRANT: Prevents conflicts in loops and multiple paths
		} else {
			isInitializedValueTable = true;
		}

		//Create links to base class for ValueTable
		initLinksRADEntity();
		((List) ((EGeneralizableElement) classValueTable).getESuper()).add(getEMetaObject(80));
		((List) getEMetaObjects()).add(classValueTable);

		//Nothing to add properties
		((EStructure) classValueTable).getEReferences();

		return classValueTable;
	}

	/**
	 * =======================================================
	 * VectorFieldDescriptor
	 * =======================================================
	 */
	protected EClass createVectorFieldDescriptor() {

		if (classVectorFieldDescriptor != null) {
			return classVectorFieldDescriptor; //REENTRANT: Prevents conflicts in loops and multiple paths
		}
		classVectorFieldDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EAttribute field;

		//Create the owned attribute maxCardinality
		field = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(field, "maxCardinality", 0);

		return classVectorFieldDescriptor;
	}

	protected EClass addInheritedFeaturesVectorFieldDescriptor() {

		//Create the inherited features CoreTypeDescriptor from FieldDescriptor
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor, "CoreTypeDescriptor", 1);

		//Create the inherited features id from RADBase
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(radBase_Id, "id", 2);

		//Create the inherited features generationLevel from RADBase
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 3);

		//Create the inherited features version from RADBase
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(radBase_Version, "version", 4);

		//Create the inherited features constraints from RADBase
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classVectorFieldDescriptor).addEFeature(radBase_Constraints, "constraints", 5);

		return classVectorFieldDescriptor;
	}

	protected EClass initClassVectorFieldDescriptor() {

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //Internal EPackage
		initClass(classVectorFieldDescriptor, (EClass) iep.getEMetaObject(2), VectorFieldDescriptor.class, "VectorFieldDescriptor", "com.ibm.etools.rad.model.core");
		return classVectorFieldDescriptor;
	}

}
