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
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl 
	extends EPackageImpl
	implements ModelPackageGen, EPackage
{
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	
	//
	// Created EClasses.  
	//
	private EClass classIteration = null;
	private EClass classJbDataSetMapping = null;
	private EClass classJbDataSourceMapping = null;
	private EClass classJbField = null;
	private EClass classJbFieldMapping = null;
	private EClass classJbJarFile = null;
	private EClass classJbMethod = null;

	//
	// Initialized EClasses.  
	//
	private boolean isInitializedIteration = false;
	private boolean isInitializedJbDataSetMapping = false;
	private boolean isInitializedJbDataSourceMapping = false;
	private boolean isInitializedJbField = false;
	private boolean isInitializedJbFieldMapping = false;
	private boolean isInitializedJbJarFile = false;
	private boolean isInitializedJbMethod = false;
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureInteractionUnitReferencedMenuViews() {
		//
		// First get the feature instance.
		//
		EReference ref = getInteractionUnit_ReferencedMenuViews();
		this.initStructuralFeature(
			ref,
			getMenuView(),
			"ReferencedMenuViews",
			"InteractionUnit",
			"com.ibm.etools.rad.model.core",
			true,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, false);
		return ref;
	}

	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createIteration() {
		//
		// Check if already created.
		//
		if (classIteration != null)
			return classIteration;

		//
		// Create the EClass instance.
		//
		classIteration = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		//
		// Create local package structural features.
		//

		// Create structural features from metaobject features.		
		EReference ref =  (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier)classIteration).addEFeature(ref, "RADExpression", 0);
	
		ref =  (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier)classIteration).addEFeature(ref, "Sequence", 1);
	
		return classIteration;
	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesIteration() {
		EAttribute superAttr = getRADBase_Id();
		((InternalEClassifier)classIteration).addEFeature(superAttr, "id", 2);
			
		superAttr = getRADBase_GenerationLevel();
		((InternalEClassifier)classIteration).addEFeature(superAttr, "generationLevel", 3);
			
		superAttr = getRADBase_Version();
		((InternalEClassifier)classIteration).addEFeature(superAttr, "version", 4);
			
		EReference superRef = getRADBase_Constraints();
		((InternalEClassifier)classIteration).addEFeature(superRef, "constraints", 5);
			
		return classIteration;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassIteration() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classIteration,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$Iteration == null ? (class$com$ibm$etools$rad$model$core$Iteration = class$("com.ibm.etools.rad.model.core.Iteration")) : class$com$ibm$etools$rad$model$core$Iteration,
			"Iteration",
			"com.ibm.etools.rad.model.core" );
	
		return classIteration;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksIteration() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedIteration) return classIteration;
		isInitializedIteration = true;

		//
		// First load all related packages, this will initialize their classes for us.
		//
		initLinksStatement();

		//
		// Set up the ESuper relationship along with its reflective support.
		//
		((List)((EGeneralizableElement)classIteration).getESuper()).add(getEMetaObject(99));
		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classIteration);
		//
		// Now process all references.  
		//
		List refs = ((EStructure)classIteration).getEReferences();
		refs.add(getIteration_RADExpression());
		refs.add(getIteration_Sequence());
	
		return classIteration;
	}
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureIterationRADExpression() {
		//
		// First get the feature instance.
		//
		EReference ref = getIteration_RADExpression();
		this.initStructuralFeature(
			ref,
			getRADExpression(),
			"RADExpression",
			"Iteration",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, true);
		return ref;
	}
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureIterationSequence() {
		//
		// First get the feature instance.
		//
		EReference ref = getIteration_Sequence();
		this.initStructuralFeature(
			ref,
			getSequence(),
			"Sequence",
			"Iteration",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, true);
		return ref;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBDataSetMapping() {
		//
		// Check if already created.
		//
		if (classJbDataSetMapping != null)
			return classJbDataSetMapping;

		//
		// Create the EClass instance.
		//
		classJbDataSetMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		//
		// Create local package structural features.
		//

		// Create structural features from metaobject features.		
		EReference ref =  (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier)classJbDataSetMapping).addEFeature(ref, "JavaBean", 0);
	
		return classJbDataSetMapping;
	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBDataSetMapping() {
		EReference superRef = getDataSourceMapping_FieldMappings();
		((InternalEClassifier)classJbDataSetMapping).addEFeature(superRef, "FieldMappings", 1);
		
		EAttribute superAttr = getRADBase_Id();
		((InternalEClassifier)classJbDataSetMapping).addEFeature(superAttr, "id", 2);
			
		superAttr = getRADBase_GenerationLevel();
		((InternalEClassifier)classJbDataSetMapping).addEFeature(superAttr, "generationLevel", 3);
			
		superAttr = getRADBase_Version();
		((InternalEClassifier)classJbDataSetMapping).addEFeature(superAttr, "version", 4);
			
		superRef = getRADBase_Constraints();
		((InternalEClassifier)classJbDataSetMapping).addEFeature(superRef, "constraints", 5);
			
		return classJbDataSetMapping;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBDataSetMapping() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbDataSetMapping,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBDataSetMapping == null ? (class$com$ibm$etools$rad$model$core$JBDataSetMapping = class$("com.ibm.etools.rad.model.core.JBDataSetMapping")) : class$com$ibm$etools$rad$model$core$JBDataSetMapping,
			"JBDataSetMapping",
			"com.ibm.etools.rad.model.core" );
	
		return classJbDataSetMapping;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBDataSetMapping() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbDataSetMapping) return classJbDataSetMapping;
		isInitializedJbDataSetMapping = true;

		//
		// First load all related packages, this will initialize their classes for us.
		//
		initLinksDataSourceMapping();

		//
		// Set up the ESuper relationship along with its reflective support.
		//
		((List)((EGeneralizableElement)classJbDataSetMapping).getESuper()).add(getEMetaObject(29));
		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbDataSetMapping);
		//
		// Now process all references.  
		//
		List refs = ((EStructure)classJbDataSetMapping).getEReferences();
		refs.add(getJBDataSetMapping_JavaBean());
	
		return classJbDataSetMapping;
	}
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureJBDataSetMappingJavaBean() {
		//
		// First get the feature instance.
		//
		EReference ref = getJBDataSetMapping_JavaBean();
		this.initStructuralFeature(
			ref,
			getJavaBean(),
			"JavaBean",
			"JBDataSetMapping",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, false);
		return ref;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBDataSourceMapping() {
		//
		// Check if already created.
		//
		if (classJbDataSourceMapping != null)
			return classJbDataSourceMapping;

		//
		// Create the EClass instance.
		//
		classJbDataSourceMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		//
		// Create local package structural features.
		//

		// Create structural features from metaobject features.		
		EReference ref =  (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(ref, "JBJarFile", 0);
	
		return classJbDataSourceMapping;
	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBDataSourceMapping() {
		EReference superRef = getDataDomainMapping_DataSourceMappings();
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(superRef, "DataSourceMappings", 1);
		
		EAttribute superAttr = getRADBase_Id();
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(superAttr, "id", 2);
			
		superAttr = getRADBase_GenerationLevel();
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(superAttr, "generationLevel", 3);
			
		superAttr = getRADBase_Version();
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(superAttr, "version", 4);
			
		superRef = getRADBase_Constraints();
		((InternalEClassifier)classJbDataSourceMapping).addEFeature(superRef, "constraints", 5);
			
		return classJbDataSourceMapping;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBDataSourceMapping() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbDataSourceMapping,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBDataSourceMapping == null ? (class$com$ibm$etools$rad$model$core$JBDataSourceMapping = class$("com.ibm.etools.rad.model.core.JBDataSourceMapping")) : class$com$ibm$etools$rad$model$core$JBDataSourceMapping,
			"JBDataSourceMapping",
			"com.ibm.etools.rad.model.core" );
	
		return classJbDataSourceMapping;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBDataSourceMapping() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbDataSourceMapping) return classJbDataSourceMapping;
		isInitializedJbDataSourceMapping = true;

		//
		// First load all related packages, this will initialize their classes for us.
		//
		initLinksDataDomainMapping();

		//
		// Set up the ESuper relationship along with its reflective support.
		//
		((List)((EGeneralizableElement)classJbDataSourceMapping).getESuper()).add(getEMetaObject(25));
		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbDataSourceMapping);
		//
		// Now process all references.  
		//
		List refs = ((EStructure)classJbDataSourceMapping).getEReferences();
		refs.add(getJBDataSourceMapping_JBJarFile());
	
		return classJbDataSourceMapping;
	}
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureJBDataSourceMappingJBJarFile() {
		//
		// First get the feature instance.
		//
		EReference ref = getJBDataSourceMapping_JBJarFile();
		this.initStructuralFeature(
			ref,
			getJBJarFile(),
			"JBJarFile",
			"JBDataSourceMapping",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, false);
		return ref;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBField() {
		//
		// Check if already created.
		//
		if (classJbField != null)
			return classJbField;

		//
		// Create the EClass instance.
		//
		classJbField = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		// No features to create.		
		return classJbField;	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBField() {
		return classJbField;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBField() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbField,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBField == null ? (class$com$ibm$etools$rad$model$core$JBField = class$("com.ibm.etools.rad.model.core.JBField")) : class$com$ibm$etools$rad$model$core$JBField,
			"JBField",
			"com.ibm.etools.rad.model.core" );
	
		return classJbField;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBField() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbField) return classJbField;
		isInitializedJbField = true;

		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbField);
	
		return classJbField;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBFieldMapping() {
		//
		// Check if already created.
		//
		if (classJbFieldMapping != null)
			return classJbFieldMapping;

		//
		// Create the EClass instance.
		//
		classJbFieldMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		//
		// Create local package structural features.
		//

		// Create structural features from metaobject features.		
		EReference ref =  (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier)classJbFieldMapping).addEFeature(ref, "JBField", 0);
	
		return classJbFieldMapping;
	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBFieldMapping() {
		EReference superRef = getFieldMapping_PersistentField();
		((InternalEClassifier)classJbFieldMapping).addEFeature(superRef, "PersistentField", 1);
		
		EAttribute superAttr = getRADBase_Id();
		((InternalEClassifier)classJbFieldMapping).addEFeature(superAttr, "id", 2);
			
		superAttr = getRADBase_GenerationLevel();
		((InternalEClassifier)classJbFieldMapping).addEFeature(superAttr, "generationLevel", 3);
			
		superAttr = getRADBase_Version();
		((InternalEClassifier)classJbFieldMapping).addEFeature(superAttr, "version", 4);
			
		superRef = getRADBase_Constraints();
		((InternalEClassifier)classJbFieldMapping).addEFeature(superRef, "constraints", 5);
			
		return classJbFieldMapping;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBFieldMapping() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbFieldMapping,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBFieldMapping == null ? (class$com$ibm$etools$rad$model$core$JBFieldMapping = class$("com.ibm.etools.rad.model.core.JBFieldMapping")) : class$com$ibm$etools$rad$model$core$JBFieldMapping,
			"JBFieldMapping",
			"com.ibm.etools.rad.model.core" );
	
		return classJbFieldMapping;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBFieldMapping() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbFieldMapping) return classJbFieldMapping;
		isInitializedJbFieldMapping = true;

		//
		// First load all related packages, this will initialize their classes for us.
		//
		initLinksFieldMapping();

		//
		// Set up the ESuper relationship along with its reflective support.
		//
		((List)((EGeneralizableElement)classJbFieldMapping).getESuper()).add(getEMetaObject(48));
		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbFieldMapping);
		//
		// Now process all references.  
		//
		List refs = ((EStructure)classJbFieldMapping).getEReferences();
		refs.add(getJBFieldMapping_JBField());
	
		return classJbFieldMapping;
	}
	
	/**
	 * Initialize the class features.
	 */
	private EReference initFeatureJBFieldMappingJBField() {
		//
		// First get the feature instance.
		//
		EReference ref = getJBFieldMapping_JBField();
		this.initStructuralFeature(
			ref,
			getJBField(),
			"JBField",
			"JBFieldMapping",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true
		);
		//
		// Set up the reflective support and facade support for this feature.
		//
		this.initReference(ref, null, true, false);
		return ref;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBJarFile() {
		//
		// Check if already created.
		//
		if (classJbJarFile != null)
			return classJbJarFile;

		//
		// Create the EClass instance.
		//
		classJbJarFile = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		// No features to create.		
		return classJbJarFile;	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBJarFile() {
		return classJbJarFile;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBJarFile() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbJarFile,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBJarFile == null ? (class$com$ibm$etools$rad$model$core$JBJarFile = class$("com.ibm.etools.rad.model.core.JBJarFile")) : class$com$ibm$etools$rad$model$core$JBJarFile,
			"JBJarFile",
			"com.ibm.etools.rad.model.core" );
	
		return classJbJarFile;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBJarFile() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbJarFile) return classJbJarFile;
		isInitializedJbJarFile = true;

		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbJarFile);
	
		return classJbJarFile;
	}
	
	/**
	 * Factory method for the EClass level.
	 */
	protected EClass createJBMethod() {
		//
		// Check if already created.
		//
		if (classJbMethod != null)
			return classJbMethod;

		//
		// Create the EClass instance.
		//
		classJbMethod = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		// No features to create.		
		return classJbMethod;	}
	
	/**
	 * Use this method to add inherited features
	 */
	protected EClass addInheritedFeaturesJBMethod() {
		return classJbMethod;
	}

	/**
	 * Initialize the class.
	 */
	protected EClass initClassJBMethod() {
		//
		// First load the ecore resource.
		//
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		//
		// Now fill in the EClass attributes.
		//
		this.initClass(
			classJbMethod,
			(EClass)iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$JBMethod == null ? (class$com$ibm$etools$rad$model$core$JBMethod = class$("com.ibm.etools.rad.model.core.JBMethod")) : class$com$ibm$etools$rad$model$core$JBMethod,
			"JBMethod",
			"com.ibm.etools.rad.model.core" );
	
		return classJbMethod;
	}

	/**
	 * Initialize the structural features of the class.
	 */
	protected EClass initLinksJBMethod() {
		//
		// Prevent recursive loop.
		//
		if (isInitializedJbMethod) return classJbMethod;
		isInitializedJbMethod = true;

		//
		// Set up the reflective support for this class metaobject.
		//
		((List)getEMetaObjects()).add(classJbMethod);
	
		return classJbMethod;
	}
	
	// Lazily resolved Class objects, loaded through class$(String).
	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$Iteration;
	static Class class$com$ibm$etools$rad$model$core$JBDataSetMapping;
	static Class class$com$ibm$etools$rad$model$core$JBDataSourceMapping;
	static Class class$com$ibm$etools$rad$model$core$JBField;
	static Class class$com$ibm$etools$rad$model$core$JBFieldMapping;
	static Class class$com$ibm$etools$rad$model$core$JBJarFile;
	static Class class$com$ibm$etools$rad$model$core$JBMethod;
}
