/*
 * Builds the Ecore metamodel for this mapping model: 57 classes and 2 enums, with their
 * attributes, references, operations and inheritance. Callers get it through the static init(). If
 * the registry already holds a package for the namespace URI, init() reuses it; otherwise it
 * builds one and then runs a two-phase setup on it and on the five packages it depends on. In the
 * first phase, createPackageContents() allocates every classifier and feature object with a
 * numeric ID. In the second, initializePackageContents() fills in supertypes, names, types,
 * bounds, opposite ends, operations and enum literals, linking to objects that must already exist.
 * The many getters return those objects, finding each feature by its position among its class's
 * own attributes or references, so they give null or fail until creation has run.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.impl.MSGModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.emf.edit.tree.TreePackage;
import org.eclipse.emf.edit.tree.impl.TreePackageImpl;
import org.eclipse.emf.mapping.MappingPackage;
import org.eclipse.emf.mapping.impl.MappingPackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class MfmapPackageImpl extends EPackageImpl implements MfmapPackage
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Every EClass field stays null until createPackageContents assigns it, and its getter returns
	 * the field as is, so code that reads the metamodel before creation sees null. The fields
	 * correspond one to one with classifier IDs 0 to 56.
	 */
	private EClass transformStatementEClass = null;
	private EClass transformMappingHelperEClass = null;
	private EClass messageTreeNodeEClass = null;
	private EClass tableAssignmentEClass = null;
	private EClass mappingRoutineCollectionEClass = null;
	private EClass schemaEClass = null;
	private EClass transformMappingRootEClass = null;
	private EClass messageRootTreeNodeEClass = null;
	private EClass baseMessageMappingRootEClass = null;
	private EClass warehouseMappingRootEClass = null;
	private EClass baseDataMappingRootEClass = null;
	private EClass messageMappingRootEClass = null;
	private EClass extractMappingRootEClass = null;
	private EClass dataInsertMappingRootEClass = null;
	private EClass dataUpdateMappingRootEClass = null;
	private EClass dataDeleteMappingRootEClass = null;
	private EClass rdbRootTreeNodeEClass = null;
	private EClass rdbTreeNodeEClass = null;
	private EClass baseMFTTreeNodeEClass = null;
	private EClass namespaceDefinitionEClass = null;
	private EClass messageRepeatableTreeNodeEClass = null;
	private EClass messageRepeatInstanceTreeNodeEClass = null;
	private EClass transformMappingItemEClass = null;
	private EClass mappingResourceEClass = null;
	private EClass mappingRoutineEClass = null;
	private EClass transformMappingEClass = null;
	private EClass outputMessageBodyEClass = null;
	private EClass inputGlobalTypeResourceEClass = null;
	private EClass inputRDBResourceEClass = null;
	private EClass outputMessageResourceEClass = null;
	private EClass messageResourceEClass = null;
	private EClass rdbResourceEClass = null;
	private EClass updateStatementEClass = null;
	private EClass insertStatementEClass = null;
	private EClass deleteStatementEClass = null;
	private EClass baseMessageStatementEClass = null;
	private EClass assignmentStatementEClass = null;
	private EClass conditionalAssignmentStatementEClass = null;
	private EClass switchStatementEClass = null;
	private EClass schemaNamespaceEClass = null;
	private EClass routineNamespaceEClass = null;
	private EClass messageRepeatForAllTreeNodeEClass = null;
	private EClass builderSymbolEClass = null;
	private EClass callStatementEClass = null;
	private EClass callArgumentEClass = null;
	private EClass globalTypeResourceEClass = null;
	private EClass outputGlobalTypeResourceEClass = null;
	private EClass outputRDBResourceEClass = null;
	private EClass inputMessageResourceEClass = null;
	private EClass inputResourceEClass = null;
	private EClass outputResourceEClass = null;
	private EClass propagatedMessageEClass = null;
	private EClass javaUtilListEClass = null;
	private EClass javaUtilCollectionEClass = null;
	private EClass javaUtilVectorEClass = null;
	private EClass javaUtilSetEClass = null;
	private EClass eclipseProjectEClass = null;

	/**
	 * The two enums get classifier IDs 57 and 58, after the last class, and receive their literals
	 * only near the end of initializePackageContents.
	 */
	private EEnum mappingRoutineTypeEEnum = null;
	private EEnum schemaOptionsEEnum = null;

	/**
	 * Static guard for init(), shared across the class loader: once set, every later call skips
	 * setup and returns whatever the registry holds for this package's namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that let createPackageContents and initializePackageContents run their
	 * bodies once each. Creation must come first, since the initializer reaches every feature
	 * through getters that index lists filled during creation.
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;

	// Lazily resolved instance classes of the model
	static Class transformStatementClass;
	/**
	 * Each cache is filled by a ternary in initializePackageContents: when the field is null,
	 * loadClass resolves the interface and the assignment inside the ternary stores it, so any
	 * later initialization in the same class loader skips the reflective lookup.
	 */
	static Class transformMappingHelperClass;
	static Class messageTreeNodeClass;
	static Class tableAssignmentClass;
	static Class mappingRoutineCollectionClass;
	static Class schemaClass;
	static Class transformMappingRootClass;
	static Class messageRootTreeNodeClass;
	static Class baseMessageMappingRootClass;
	static Class warehouseMappingRootClass;
	static Class baseDataMappingRootClass;
	static Class messageMappingRootClass;
	static Class extractMappingRootClass;
	static Class dataInsertMappingRootClass;
	static Class dataUpdateMappingRootClass;
	static Class dataDeleteMappingRootClass;
	static Class rdbRootTreeNodeClass;
	static Class rdbTreeNodeClass;
	static Class baseMFTTreeNodeClass;
	static Class namespaceDefinitionClass;
	static Class messageRepeatableTreeNodeClass;
	static Class messageRepeatInstanceTreeNodeClass;
	static Class transformMappingItemClass;
	static Class mappingResourceClass;
	static Class mappingRoutineClass;
	static Class transformMappingClass;
	static Class outputMessageBodyClass;
	static Class inputGlobalTypeResourceClass;
	static Class inputRDBResourceClass;
	static Class outputMessageResourceClass;
	static Class messageResourceClass;
	static Class rdbResourceClass;
	static Class updateStatementClass;
	static Class insertStatementClass;
	static Class deleteStatementClass;
	static Class baseMessageStatementClass;
	static Class assignmentStatementClass;
	static Class conditionalAssignmentStatementClass;
	static Class switchStatementClass;
	static Class schemaNamespaceClass;
	static Class routineNamespaceClass;
	static Class messageRepeatForAllTreeNodeClass;
	static Class builderSymbolClass;
	static Class callStatementClass;
	static Class callArgumentClass;
	static Class globalTypeResourceClass;
	static Class outputGlobalTypeResourceClass;
	static Class outputRDBResourceClass;
	static Class inputMessageResourceClass;
	static Class inputResourceClass;
	static Class outputResourceClass;
	static Class propagatedMessageClass;
	/**
	 * These five caches hold standard Java and Eclipse types rather than model interfaces; they
	 * are resolved the same way, through loadClass, when the wrapper classes 52 to 56 are
	 * initialized.
	 */
	static Class listClass;
	static Class collectionClass;
	static Class vectorClass;
	static Class setClass;
	static Class iProjectClass;
	/**
	 * Instance classes for the two enums, resolved when initializePackageContents registers
	 * MappingRoutineType and SchemaOptions.
	 */
	static Class mappingRoutineTypeClass;
	static Class schemaOptionsClass;

	/**
	 * Private, so the only construction path is the fallback inside init(). It passes the
	 * namespace URI and the factory singleton up to EPackageImpl; getMfmapFactory later returns
	 * that same factory.
	 */
	private MfmapPackageImpl()
	{
		super("http://www.ibm.com/wbi/2005/mfmap", MfmapFactory.eINSTANCE);
	}

	/**
	 * Returns the package instance, building and initializing it on the first call. Code should
	 * obtain the package here rather than through any other path, because only this method runs
	 * both setup phases on this package and on its dependencies.
	 */
	public static MfmapPackage init()
	{
		// A repeat call skips all setup and returns the registry entry for the namespace URI, cast
		// to the interface; the cast assumes that entry is this package.
		if (isInited)
			return (MfmapPackage) EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/mfmap");

		// Obtain or create and register package
		MfmapPackageImpl theMfmapPackage = (MfmapPackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/mfmap") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/mfmap")
		        : new MfmapPackageImpl());

		// Set before any dependency is touched, so that if obtaining one of them leads back into
		// init(), the nested call takes the early return instead of starting a second build.
		isInited = true;

		// Initialize simple dependencies
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGModel")
		        : MSGModelPackage.eINSTANCE);
		// Each dependency follows the same rule: prefer the registry entry, else fall back to the
		// package's eINSTANCE. The casts name the Impl classes, so a different EPackage
		// implementation registered under one of these URIs would raise ClassCastException here.
		TreePackageImpl theTreePackage = (TreePackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Tree") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Tree")
		        : TreePackage.eINSTANCE);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.eclipse.org/xsd/2002/XSD") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/xsd/2002/XSD")
		        : XSDPackage.eINSTANCE);
		MappingPackageImpl theMappingPackage = (MappingPackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Mapping") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Mapping")
		        : MappingPackage.eINSTANCE);
		// Ecore itself is resolved like the others, so its create and initialize calls below are
		// also made from here.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)
		    (EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Ecore") instanceof EPackage
		        ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Ecore")
		        : EcorePackage.eINSTANCE);

		// Create package meta-data objects
		theMfmapPackage.createPackageContents();
		// All six creation calls finish before any initialization starts, because initializing
		// this package adds supertypes and feature types taken from the Mapping, Tree, XSD and
		// Ecore packages, and those classifier objects must already exist when they are looked up.
		theMSGModelPackage.createPackageContents();
		theTreePackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theMappingPackage.createPackageContents();
		theEcorePackage.createPackageContents();

		// Initialize created meta-data
		theMfmapPackage.initializePackageContents();
		// By now every classifier of the six packages exists, so each initializer can link to
		// another package's classifiers even when that package is initialized later in this
		// sequence.
		theMSGModelPackage.initializePackageContents();
		theTreePackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theMappingPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();

		// The instance comes back fully built, which is what makes the getters below safe to call
		// on it.
		return theMfmapPackage;
	}

	/* Get Meta objects for classes */
	public EClass getTransformStatement()
	{
		// Plain field read: null until createPackageContents has run, which is one reason callers
		// should reach the package through init().
		return transformStatementEClass;
	}

	public EAttribute getTransformStatement_StatementId()
	{
		// Feature getters index the class's own attribute list, not the full feature ID.
		// statementId is created with feature ID 0 and is the first local attribute, hence get(0).
		// A call before creation dereferences a null field and throws NullPointerException.
		return (EAttribute) transformStatementEClass.getEAttributes().get(0);
	}

	public EReference getTransformStatement_RepeatBounds()
	{
		// Attributes and references are counted separately: repeatBounds has feature ID 1 but is
		// the class's first local reference, hence get(0).
		return (EReference) transformStatementEClass.getEReferences().get(0);
	}

	public EClass getTransformMappingHelper()
	{
		return transformMappingHelperEClass;
	}

	public EAttribute getTransformMappingHelper_ContainsPseudoNode()
	{
		// containsPseudoNode was created with feature ID 4, because the four features inherited
		// from the Mapping package's helper class take IDs 0 to 3. As the first local attribute it
		// is still index 0.
		return (EAttribute) transformMappingHelperEClass.getEAttributes().get(0);
	}

	public EReference getTransformMappingHelper_Statement()
	{
		// statement has feature ID 5, right after containsPseudoNode, and is the helper's only
		// local reference.
		return (EReference) transformMappingHelperEClass.getEReferences().get(0);
	}

	public EClass getMessageTreeNode()
	{
		return messageTreeNodeEClass;
	}

	public EAttribute getMessageTreeNode_Recursive()
	{
		// MessageTreeNode's own attributes were created with feature IDs 5, 6 and 7, after the
		// five from BaseMFTTreeNode. They map to indices 0, 1 and 2 here in creation order, so
		// recursive is index 0.
		return (EAttribute) messageTreeNodeEClass.getEAttributes().get(0);
	}

	public EAttribute getMessageTreeNode_AssociatedWithMessageDefinition()
	{
		return (EAttribute) messageTreeNodeEClass.getEAttributes().get(1);
	}

	public EAttribute getMessageTreeNode_DomainParser()
	{
		// domainParser is the third local attribute: index 2, feature ID 7.
		return (EAttribute) messageTreeNodeEClass.getEAttributes().get(2);
	}

	public EClass getTableAssignment()
	{
		return tableAssignmentEClass;
	}

	public EAttribute getTableAssignment_Expression()
	{
		return (EAttribute) tableAssignmentEClass.getEAttributes().get(0);
	}

	public EReference getTableAssignment_Target()
	{
		return (EReference) tableAssignmentEClass.getEReferences().get(0);
	}

	public EClass getMappingRoutineCollection()
	{
		return mappingRoutineCollectionEClass;
	}

	public EAttribute getMappingRoutineCollection_NodeSchema()
	{
		return (EAttribute) mappingRoutineCollectionEClass.getEAttributes().get(0);
	}

	public EReference getMappingRoutineCollection_Routines()
	{
		// MappingRoutineCollection declares one attribute, then three references with feature IDs
		// 1, 2 and 3, so routines, schemaPaths and namespaces are reference indices 0, 1 and 2.
		return (EReference) mappingRoutineCollectionEClass.getEReferences().get(0);
	}

	public EReference getMappingRoutineCollection_SchemaPaths()
	{
		return (EReference) mappingRoutineCollectionEClass.getEReferences().get(1);
	}

	public EReference getMappingRoutineCollection_Namespaces()
	{
		// Reordering the createEReference calls for this class would silently make these three
		// getters return each other's features.
		return (EReference) mappingRoutineCollectionEClass.getEReferences().get(2);
	}

	public EClass getSchema()
	{
		return schemaEClass;
	}

	public EAttribute getSchema_Name()
	{
		return (EAttribute) schemaEClass.getEAttributes().get(0);
	}

	public EReference getSchema_MappingRoutineCollection()
	{
		// Container end of the schemaPaths containment; initializePackageContents pairs the two
		// features as opposites, so setting either side updates the other.
		return (EReference) schemaEClass.getEReferences().get(0);
	}

	public EClass getTransformMappingRoot()
	{
		return transformMappingRootEClass;
	}

	public EReference getTransformMappingRoot_Routine()
	{
		// Created with feature ID 9, after the nine features inherited from the Mapping package's
		// root class, yet it is the first and only local reference.
		return (EReference) transformMappingRootEClass.getEReferences().get(0);
	}

	public EClass getMessageRootTreeNode()
	{
		return messageRootTreeNodeEClass;
	}

	public EAttribute getMessageRootTreeNode_Type()
	{
		return (EAttribute) messageRootTreeNodeEClass.getEAttributes().get(0);
	}

	public EReference getMessageRootTreeNode_MrMessage()
	{
		return (EReference) messageRootTreeNodeEClass.getEReferences().get(0);
	}

	public EClass getBaseMessageMappingRoot()
	{
		return baseMessageMappingRootEClass;
	}

	public EAttribute getBaseMessageMappingRoot_MessageBody()
	{
		// messageBody and wireFormat take feature IDs 10 and 11, directly after
		// TransformMappingRoot's ten features (nine inherited plus routine).
		return (EAttribute) baseMessageMappingRootEClass.getEAttributes().get(0);
	}

	public EAttribute getBaseMessageMappingRoot_WireFormat()
	{
		return (EAttribute) baseMessageMappingRootEClass.getEAttributes().get(1);
	}

	public EClass getWarehouseMappingRoot()
	{
		// WarehouseMappingRoot declares no features of its own, so only its classifier getter
		// exists.
		return warehouseMappingRootEClass;
	}

	public EClass getBaseDataMappingRoot()
	{
		return baseDataMappingRootEClass;
	}

	public EClass getMessageMappingRoot()
	{
		return messageMappingRootEClass;
	}

	public EClass getExtractMappingRoot()
	{
		return extractMappingRootEClass;
	}

	public EClass getDataInsertMappingRoot()
	{
		return dataInsertMappingRootEClass;
	}

	public EClass getDataUpdateMappingRoot()
	{
		return dataUpdateMappingRootEClass;
	}

	public EClass getDataDeleteMappingRoot()
	{
		return dataDeleteMappingRootEClass;
	}

	public EClass getRDBRootTreeNode()
	{
		return rdbRootTreeNodeEClass;
	}

	public EAttribute getRDBRootTreeNode_FullUri()
	{
		// Four attributes with feature IDs 5 to 8, then a reference at 9. RDBTreeNode adds
		// nothing, so numbering continues straight after BaseMFTTreeNode's five features.
		return (EAttribute) rdbRootTreeNodeEClass.getEAttributes().get(0);
	}

	public EAttribute getRDBRootTreeNode_SchemaName()
	{
		return (EAttribute) rdbRootTreeNodeEClass.getEAttributes().get(1);
	}

	public EAttribute getRDBRootTreeNode_UserDefinedSchema()
	{
		return (EAttribute) rdbRootTreeNodeEClass.getEAttributes().get(2);
	}

	public EAttribute getRDBRootTreeNode_SchemaOption()
	{
		// Fourth local attribute, feature ID 8, typed by the SchemaOptions enum during
		// initialization.
		return (EAttribute) rdbRootTreeNodeEClass.getEAttributes().get(3);
	}

	public EReference getRDBRootTreeNode_PrimaryKeyColumns()
	{
		return (EReference) rdbRootTreeNodeEClass.getEReferences().get(0);
	}

	public EClass getRDBTreeNode()
	{
		return rdbTreeNodeEClass;
	}

	public EClass getBaseMFTTreeNode()
	{
		return baseMFTTreeNodeEClass;
	}

	public EAttribute getBaseMFTTreeNode_ItemName()
	{
		// itemName has feature ID 3. BaseMFTTreeNode's only supertype is the Tree package's node
		// class, which therefore contributes features 0 to 2.
		return (EAttribute) baseMFTTreeNodeEClass.getEAttributes().get(0);
	}

	public EAttribute getBaseMFTTreeNode_RepresentBrokenReference()
	{
		return (EAttribute) baseMFTTreeNodeEClass.getEAttributes().get(1);
	}

	public EClass getNamespaceDefinition()
	{
		return namespaceDefinitionEClass;
	}

	public EAttribute getNamespaceDefinition_Prefix()
	{
		return (EAttribute) namespaceDefinitionEClass.getEAttributes().get(0);
	}

	public EAttribute getNamespaceDefinition_Uri()
	{
		return (EAttribute) namespaceDefinitionEClass.getEAttributes().get(1);
	}

	public EClass getMessageRepeatableTreeNode()
	{
		return messageRepeatableTreeNodeEClass;
	}

	public EAttribute getMessageRepeatableTreeNode_MinOccurs()
	{
		// minOccurs has feature ID 8, after MessageTreeNode's eight features (five inherited plus
		// three own), and is local attribute index 0.
		return (EAttribute) messageRepeatableTreeNodeEClass.getEAttributes().get(0);
	}

	public EAttribute getMessageRepeatableTreeNode_MaxOccurs()
	{
		return (EAttribute) messageRepeatableTreeNodeEClass.getEAttributes().get(1);
	}

	public EReference getMessageRepeatableTreeNode_Instances()
	{
		return (EReference) messageRepeatableTreeNodeEClass.getEReferences().get(0);
	}

	public EReference getMessageRepeatableTreeNode_RepeatAll()
	{
		// repeatAll is the second local reference, feature ID 11. Its opposite is
		// MessageRepeatForAllTreeNode's repeatFor.
		return (EReference) messageRepeatableTreeNodeEClass.getEReferences().get(1);
	}

	public EClass getMessageRepeatInstanceTreeNode()
	{
		return messageRepeatInstanceTreeNodeEClass;
	}

	public EReference getMessageRepeatInstanceTreeNode_InstanceFor()
	{
		// instanceFor has feature ID 8 and is the opposite end of MessageRepeatableTreeNode's
		// instances list.
		return (EReference) messageRepeatInstanceTreeNodeEClass.getEReferences().get(0);
	}

	public EClass getTransformMappingItem()
	{
		return transformMappingItemEClass;
	}

	public EAttribute getTransformMappingItem_ParentPath()
	{
		return (EAttribute) transformMappingItemEClass.getEAttributes().get(0);
	}

	public EAttribute getTransformMappingItem_Name()
	{
		return (EAttribute) transformMappingItemEClass.getEAttributes().get(1);
	}

	public EAttribute getTransformMappingItem_EsqlPath()
	{
		return (EAttribute) transformMappingItemEClass.getEAttributes().get(2);
	}

	public EClass getMappingResource()
	{
		return mappingResourceEClass;
	}

	public EAttribute getMappingResource_Uri()
	{
		// MappingResource has no supertype, so its feature IDs start at 0 and match these indices:
		// uri 0, nameInMappings 1.
		return (EAttribute) mappingResourceEClass.getEAttributes().get(0);
	}

	public EAttribute getMappingResource_NameInMappings()
	{
		return (EAttribute) mappingResourceEClass.getEAttributes().get(1);
	}

	public EReference getMappingResource_ReferencedSymbols()
	{
		// referencedSymbols has feature ID 2 and is MappingResource's only local reference.
		return (EReference) mappingResourceEClass.getEReferences().get(0);
	}

	public EClass getMappingRoutine()
	{
		return mappingRoutineEClass;
	}

	public EAttribute getMappingRoutine_Name()
	{
		return (EAttribute) mappingRoutineEClass.getEAttributes().get(0);
	}

	public EAttribute getMappingRoutine_Type()
	{
		return (EAttribute) mappingRoutineEClass.getEAttributes().get(1);
	}

	public EReference getMappingRoutine_MappingRoutineCollection()
	{
		// MappingRoutine has two attributes and seven references. Reference indices 0 to 6
		// correspond to feature IDs 2 to 8; this back pointer to the collection is ID 2.
		return (EReference) mappingRoutineEClass.getEReferences().get(0);
	}

	public EReference getMappingRoutine_Namespaces()
	{
		return (EReference) mappingRoutineEClass.getEReferences().get(1);
	}

	public EReference getMappingRoutine_OutputResources()
	{
		return (EReference) mappingRoutineEClass.getEReferences().get(2);
	}

	public EReference getMappingRoutine_InputResources()
	{
		return (EReference) mappingRoutineEClass.getEReferences().get(3);
	}

	public EReference getMappingRoutine_MappingRoot()
	{
		return (EReference) mappingRoutineEClass.getEReferences().get(4);
	}

	public EReference getMappingRoutine_InlineSchemaRefs()
	{
		return (EReference) mappingRoutineEClass.getEReferences().get(5);
	}

	public EReference getMappingRoutine_PropagatedMessages()
	{
		// Last of the seven references: index 6, feature ID 8. Inserting a reference earlier in
		// createPackageContents would shift every later index used by these getters.
		return (EReference) mappingRoutineEClass.getEReferences().get(6);
	}

	public EClass getTransformMapping()
	{
		return transformMappingEClass;
	}

	public EReference getTransformMapping_Helper()
	{
		// TransformMapping declares only references, with IDs 0 to 3 and no supertype, so each
		// index here equals its feature ID.
		return (EReference) transformMappingEClass.getEReferences().get(0);
	}

	public EReference getTransformMapping_InputItems()
	{
		return (EReference) transformMappingEClass.getEReferences().get(1);
	}

	public EReference getTransformMapping_OutputResource()
	{
		return (EReference) transformMappingEClass.getEReferences().get(2);
	}

	public EReference getTransformMapping_TargetResource()
	{
		return (EReference) transformMappingEClass.getEReferences().get(3);
	}

	public EClass getOutputMessageBody()
	{
		return outputMessageBodyEClass;
	}

	public EAttribute getOutputMessageBody_MessageSetID()
	{
		// messageSetID has feature ID 7. OutputMessageResource lists MessageResource (six
		// features, IDs 0 to 5) before OutputResource (mappings, ID 6), so OutputMessageBody's own
		// attributes start at 7.
		return (EAttribute) outputMessageBodyEClass.getEAttributes().get(0);
	}

	public EAttribute getOutputMessageBody_WireFormat()
	{
		return (EAttribute) outputMessageBodyEClass.getEAttributes().get(1);
	}

	public EClass getInputGlobalTypeResource()
	{
		return inputGlobalTypeResourceEClass;
	}

	public EClass getInputRDBResource()
	{
		return inputRDBResourceEClass;
	}

	public EClass getOutputMessageResource()
	{
		return outputMessageResourceEClass;
	}

	public EClass getMessageResource()
	{
		return messageResourceEClass;
	}

	public EAttribute getMessageResource_ParserDomain()
	{
		// parserDomain has feature ID 5, after the three from MappingResource and the two from
		// GlobalTypeResource.
		return (EAttribute) messageResourceEClass.getEAttributes().get(0);
	}

	public EClass getRDBResource()
	{
		return rdbResourceEClass;
	}

	public EAttribute getRDBResource_SchemaName()
	{
		// RDBResource continues after MappingResource's three features: schemaName 3, tableName 4,
		// userDefinedSchema 5, schemaOption 6, local indices 0 to 3.
		return (EAttribute) rdbResourceEClass.getEAttributes().get(0);
	}

	public EAttribute getRDBResource_TableName()
	{
		return (EAttribute) rdbResourceEClass.getEAttributes().get(1);
	}

	public EAttribute getRDBResource_UserDefinedSchema()
	{
		return (EAttribute) rdbResourceEClass.getEAttributes().get(2);
	}

	public EAttribute getRDBResource_SchemaOption()
	{
		return (EAttribute) rdbResourceEClass.getEAttributes().get(3);
	}

	public EClass getUpdateStatement()
	{
		return updateStatementEClass;
	}

	public EAttribute getUpdateStatement_WhereClause()
	{
		// Every statement subclass numbers its own features after TransformStatement's two (IDs 0
		// and 1); whereClause is ID 2.
		return (EAttribute) updateStatementEClass.getEAttributes().get(0);
	}

	public EReference getUpdateStatement_Assignments()
	{
		return (EReference) updateStatementEClass.getEReferences().get(0);
	}

	public EClass getInsertStatement()
	{
		return insertStatementEClass;
	}

	public EReference getInsertStatement_Assignments()
	{
		// InsertStatement's only local feature is this reference, feature ID 2.
		return (EReference) insertStatementEClass.getEReferences().get(0);
	}

	public EClass getDeleteStatement()
	{
		return deleteStatementEClass;
	}

	public EAttribute getDeleteStatement_WhereClause()
	{
		return (EAttribute) deleteStatementEClass.getEAttributes().get(0);
	}

	public EReference getDeleteStatement_Targets()
	{
		return (EReference) deleteStatementEClass.getEReferences().get(0);
	}

	public EClass getBaseMessageStatement()
	{
		return baseMessageStatementEClass;
	}

	public EReference getBaseMessageStatement_Target()
	{
		// target has feature ID 2, so subclasses of BaseMessageStatement start their own features
		// at 3.
		return (EReference) baseMessageStatementEClass.getEReferences().get(0);
	}

	public EClass getAssignmentStatement()
	{
		return assignmentStatementEClass;
	}

	public EAttribute getAssignmentStatement_Expression()
	{
		// expression has feature ID 3, after the three features of BaseMessageStatement.
		return (EAttribute) assignmentStatementEClass.getEAttributes().get(0);
	}

	public EClass getConditionalAssignmentStatement()
	{
		return conditionalAssignmentStatementEClass;
	}

	public EAttribute getConditionalAssignmentStatement_Expression()
	{
		return (EAttribute) conditionalAssignmentStatementEClass.getEAttributes().get(0);
	}

	public EAttribute getConditionalAssignmentStatement_Condition()
	{
		// condition is the second local attribute: index 1, feature ID 4.
		return (EAttribute) conditionalAssignmentStatementEClass.getEAttributes().get(1);
	}

	public EClass getSwitchStatement()
	{
		return switchStatementEClass;
	}

	public EAttribute getSwitchStatement_MainExpression()
	{
		return (EAttribute) switchStatementEClass.getEAttributes().get(0);
	}

	public EReference getSwitchStatement_DefaultAssignment()
	{
		// SwitchStatement creates mainExpression as ID 3, then references 4 and 5, which appear
		// here as reference indices 0 and 1.
		return (EReference) switchStatementEClass.getEReferences().get(0);
	}

	public EReference getSwitchStatement_ConditionalAssignments()
	{
		return (EReference) switchStatementEClass.getEReferences().get(1);
	}

	public EClass getSchemaNamespace()
	{
		return schemaNamespaceEClass;
	}

	public EReference getSchemaNamespace_MappingRoutineCollection()
	{
		// Feature ID 2, after the prefix and uri attributes inherited from NamespaceDefinition.
		return (EReference) schemaNamespaceEClass.getEReferences().get(0);
	}

	public EClass getRoutineNamespace()
	{
		return routineNamespaceEClass;
	}

	public EReference getRoutineNamespace_MappingRoutine()
	{
		return (EReference) routineNamespaceEClass.getEReferences().get(0);
	}

	public EClass getMessageRepeatForAllTreeNode()
	{
		return messageRepeatForAllTreeNodeEClass;
	}

	public EReference getMessageRepeatForAllTreeNode_RepeatFor()
	{
		// repeatFor has feature ID 8 and is the opposite of MessageRepeatableTreeNode's repeatAll.
		return (EReference) messageRepeatForAllTreeNodeEClass.getEReferences().get(0);
	}

	public EClass getBuilderSymbol()
	{
		return builderSymbolEClass;
	}

	public EAttribute getBuilderSymbol_Uri()
	{
		return (EAttribute) builderSymbolEClass.getEAttributes().get(0);
	}

	public EClass getCallStatement()
	{
		return callStatementEClass;
	}

	public EAttribute getCallStatement_Procedure()
	{
		return (EAttribute) callStatementEClass.getEAttributes().get(0);
	}

	public EAttribute getCallStatement_Schema()
	{
		return (EAttribute) callStatementEClass.getEAttributes().get(1);
	}

	public EReference getCallStatement_Outputs()
	{
		// CallStatement has attributes with IDs 2 and 3 and references with IDs 4, 5 and 6, so
		// outputs, inputArgs and outputArgs are reference indices 0, 1 and 2.
		return (EReference) callStatementEClass.getEReferences().get(0);
	}

	public EReference getCallStatement_InputArgs()
	{
		return (EReference) callStatementEClass.getEReferences().get(1);
	}

	public EReference getCallStatement_OutputArgs()
	{
		return (EReference) callStatementEClass.getEReferences().get(2);
	}

	public EClass getCallArgument()
	{
		return callArgumentEClass;
	}

	public EAttribute getCallArgument_Value()
	{
		// CallArgument has no supertype and a single attribute, feature ID 0.
		return (EAttribute) callArgumentEClass.getEAttributes().get(0);
	}

	public EClass getGlobalTypeResource()
	{
		return globalTypeResourceEClass;
	}

	public EAttribute getGlobalTypeResource_MessageName()
	{
		// messageName and messageType take feature IDs 3 and 4, after MappingResource's three
		// features.
		return (EAttribute) globalTypeResourceEClass.getEAttributes().get(0);
	}

	public EAttribute getGlobalTypeResource_MessageType()
	{
		return (EAttribute) globalTypeResourceEClass.getEAttributes().get(1);
	}

	public EClass getOutputGlobalTypeResource()
	{
		return outputGlobalTypeResourceEClass;
	}

	public EClass getOutputRDBResource()
	{
		return outputRDBResourceEClass;
	}

	public EClass getInputMessageResource()
	{
		return inputMessageResourceEClass;
	}

	public EClass getInputResource()
	{
		return inputResourceEClass;
	}

	public EClass getOutputResource()
	{
		return outputResourceEClass;
	}

	public EReference getOutputResource_Mappings()
	{
		// OutputResource has no supertype, so mappings is feature ID 0; in classes that list it
		// second among their supertypes, its feature ID shifts upward.
		return (EReference) outputResourceEClass.getEReferences().get(0);
	}

	public EClass getPropagatedMessage()
	{
		return propagatedMessageEClass;
	}

	public EAttribute getPropagatedMessage_SourcePath()
	{
		return (EAttribute) propagatedMessageEClass.getEAttributes().get(0);
	}

	public EAttribute getPropagatedMessage_TargetNodeLabel()
	{
		return (EAttribute) propagatedMessageEClass.getEAttributes().get(1);
	}

	public EReference getPropagatedMessage_RepeatBound()
	{
		// PropagatedMessage has two attributes, then references with feature IDs 2, 3 and 4;
		// repeatBound is ID 2.
		return (EReference) propagatedMessageEClass.getEReferences().get(0);
	}

	public EReference getPropagatedMessage_Body()
	{
		return (EReference) propagatedMessageEClass.getEReferences().get(1);
	}

	public EReference getPropagatedMessage_MappingRoutine()
	{
		// Third local reference, feature ID 4: the container end of MappingRoutine's
		// propagatedMessages.
		return (EReference) propagatedMessageEClass.getEReferences().get(2);
	}

	public EClass getJavaUtilList()
	{
		// The JavaUtil and EclipseProject classifiers carry no features; they exist only so
		// operations can name these Java types as results or parameters.
		return javaUtilListEClass;
	}

	public EClass getJavaUtilCollection()
	{
		return javaUtilCollectionEClass;
	}

	public EClass getJavaUtilVector()
	{
		return javaUtilVectorEClass;
	}

	public EClass getJavaUtilSet()
	{
		return javaUtilSetEClass;
	}

	public EClass getEclipseProject()
	{
		return eclipseProjectEClass;
	}

	/* Get Meta objects for enums */
	public EEnum getMappingRoutineType()
	{
		// Null until createPackageContents; the enum's literals are added only during
		// initialization.
		return mappingRoutineTypeEEnum;
	}

	public EEnum getSchemaOptions()
	{
		return schemaOptionsEEnum;
	}

	public MfmapFactory getMfmapFactory()
	{
		// Returns the factory passed to the superclass constructor, cast back to its typed
		// interface.
		return (MfmapFactory) getEFactoryInstance();
	}

	/**
	 * First setup phase: allocates every classifier and structural feature object and gives each
	 * its numeric ID, leaving names, types and links empty. Classifier IDs run from 0 to 58 in
	 * call order. Feature IDs include inherited features, so each class's own features start after
	 * those of its supertypes. Within a class, attributes are created before references, which is
	 * the order the index-based getters rely on.
	 */
	public void createPackageContents()
	{
		// Guard checked and set before any allocation, so a repeated call cannot create a second
		// set of objects and orphan the ones the getters already return.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		transformStatementEClass = createEClass(0);
		// TransformStatement has no supertype, so its IDs start at 0; its subclasses below
		// continue from 2.
		createEAttribute(transformStatementEClass, 0);
		createEReference(transformStatementEClass, 1);

		transformMappingHelperEClass = createEClass(1);
		// IDs 4 and 5 follow the four features of the Mapping package's helper class, added as
		// supertype during initialization.
		createEAttribute(transformMappingHelperEClass, 4);
		createEReference(transformMappingHelperEClass, 5);

		messageTreeNodeEClass = createEClass(2);
		// IDs 5 to 7 follow BaseMFTTreeNode's five features (three from the Tree node plus its own
		// two).
		createEAttribute(messageTreeNodeEClass, 5);
		createEAttribute(messageTreeNodeEClass, 6);
		createEAttribute(messageTreeNodeEClass, 7);

		tableAssignmentEClass = createEClass(3);
		createEAttribute(tableAssignmentEClass, 0);
		createEReference(tableAssignmentEClass, 1);

		mappingRoutineCollectionEClass = createEClass(4);
		createEAttribute(mappingRoutineCollectionEClass, 0);
		createEReference(mappingRoutineCollectionEClass, 1);
		createEReference(mappingRoutineCollectionEClass, 2);
		createEReference(mappingRoutineCollectionEClass, 3);

		schemaEClass = createEClass(5);
		createEAttribute(schemaEClass, 0);
		createEReference(schemaEClass, 1);

		transformMappingRootEClass = createEClass(6);
		// ID 9 follows the nine features of the Mapping package's root class.
		createEReference(transformMappingRootEClass, 9);

		messageRootTreeNodeEClass = createEClass(7);
		createEAttribute(messageRootTreeNodeEClass, 8);
		createEReference(messageRootTreeNodeEClass, 9);

		baseMessageMappingRootEClass = createEClass(8);
		// IDs 10 and 11 follow TransformMappingRoot's ten features.
		createEAttribute(baseMessageMappingRootEClass, 10);
		createEAttribute(baseMessageMappingRootEClass, 11);

		// The classes from here through ID 15 declare no features of their own. They still need
		// their own classifier objects so they can act as distinct types and supertypes.
		warehouseMappingRootEClass = createEClass(9);

		baseDataMappingRootEClass = createEClass(10);

		messageMappingRootEClass = createEClass(11);

		extractMappingRootEClass = createEClass(12);

		dataInsertMappingRootEClass = createEClass(13);

		dataUpdateMappingRootEClass = createEClass(14);

		dataDeleteMappingRootEClass = createEClass(15);

		rdbRootTreeNodeEClass = createEClass(16);
		// RDBTreeNode adds nothing to BaseMFTTreeNode, so these IDs start at 5, the same as
		// MessageTreeNode's.
		createEAttribute(rdbRootTreeNodeEClass, 5);
		createEAttribute(rdbRootTreeNodeEClass, 6);
		createEAttribute(rdbRootTreeNodeEClass, 7);
		createEAttribute(rdbRootTreeNodeEClass, 8);
		createEReference(rdbRootTreeNodeEClass, 9);

		rdbTreeNodeEClass = createEClass(17);

		baseMFTTreeNodeEClass = createEClass(18);
		// IDs 3 and 4 follow the Tree package node's three features.
		createEAttribute(baseMFTTreeNodeEClass, 3);
		createEAttribute(baseMFTTreeNodeEClass, 4);

		namespaceDefinitionEClass = createEClass(19);
		createEAttribute(namespaceDefinitionEClass, 0);
		createEAttribute(namespaceDefinitionEClass, 1);

		messageRepeatableTreeNodeEClass = createEClass(20);
		// IDs 8 to 11 follow MessageTreeNode's eight features.
		createEAttribute(messageRepeatableTreeNodeEClass, 8);
		createEAttribute(messageRepeatableTreeNodeEClass, 9);
		createEReference(messageRepeatableTreeNodeEClass, 10);
		createEReference(messageRepeatableTreeNodeEClass, 11);

		messageRepeatInstanceTreeNodeEClass = createEClass(21);
		createEReference(messageRepeatInstanceTreeNodeEClass, 8);

		transformMappingItemEClass = createEClass(22);
		createEAttribute(transformMappingItemEClass, 0);
		createEAttribute(transformMappingItemEClass, 1);
		createEAttribute(transformMappingItemEClass, 2);

		mappingResourceEClass = createEClass(23);
		createEAttribute(mappingResourceEClass, 0);
		createEAttribute(mappingResourceEClass, 1);
		createEReference(mappingResourceEClass, 2);

		mappingRoutineEClass = createEClass(24);
		// Two attributes, then seven references; the order of these seven calls defines the get(0)
		// to get(6) indices used by the MappingRoutine reference getters.
		createEAttribute(mappingRoutineEClass, 0);
		createEAttribute(mappingRoutineEClass, 1);
		createEReference(mappingRoutineEClass, 2);
		createEReference(mappingRoutineEClass, 3);
		createEReference(mappingRoutineEClass, 4);
		createEReference(mappingRoutineEClass, 5);
		createEReference(mappingRoutineEClass, 6);
		createEReference(mappingRoutineEClass, 7);
		createEReference(mappingRoutineEClass, 8);

		transformMappingEClass = createEClass(25);
		createEReference(transformMappingEClass, 0);
		createEReference(transformMappingEClass, 1);
		createEReference(transformMappingEClass, 2);
		createEReference(transformMappingEClass, 3);

		outputMessageBodyEClass = createEClass(26);
		// IDs 7 and 8: the six MessageResource features plus OutputResource's mappings come first,
		// as the supertype order set in initialization produces.
		createEAttribute(outputMessageBodyEClass, 7);
		createEAttribute(outputMessageBodyEClass, 8);

		inputGlobalTypeResourceEClass = createEClass(27);

		inputRDBResourceEClass = createEClass(28);

		outputMessageResourceEClass = createEClass(29);

		messageResourceEClass = createEClass(30);
		// ID 5 follows GlobalTypeResource's five features.
		createEAttribute(messageResourceEClass, 5);

		rdbResourceEClass = createEClass(31);
		// IDs 3 to 6 follow MappingResource's three features.
		createEAttribute(rdbResourceEClass, 3);
		createEAttribute(rdbResourceEClass, 4);
		createEAttribute(rdbResourceEClass, 5);
		createEAttribute(rdbResourceEClass, 6);

		updateStatementEClass = createEClass(32);
		createEAttribute(updateStatementEClass, 2);
		createEReference(updateStatementEClass, 3);

		insertStatementEClass = createEClass(33);
		createEReference(insertStatementEClass, 2);

		deleteStatementEClass = createEClass(34);
		createEAttribute(deleteStatementEClass, 2);
		createEReference(deleteStatementEClass, 3);

		baseMessageStatementEClass = createEClass(35);
		createEReference(baseMessageStatementEClass, 2);

		assignmentStatementEClass = createEClass(36);
		// ID 3 follows BaseMessageStatement's three features; ConditionalAssignmentStatement and
		// SwitchStatement below start at 3 for the same reason.
		createEAttribute(assignmentStatementEClass, 3);

		conditionalAssignmentStatementEClass = createEClass(37);
		createEAttribute(conditionalAssignmentStatementEClass, 3);
		createEAttribute(conditionalAssignmentStatementEClass, 4);

		switchStatementEClass = createEClass(38);
		createEAttribute(switchStatementEClass, 3);
		createEReference(switchStatementEClass, 4);
		createEReference(switchStatementEClass, 5);

		schemaNamespaceEClass = createEClass(39);
		// RoutineNamespace below uses ID 2 as well, since both inherit the same two
		// NamespaceDefinition attributes.
		createEReference(schemaNamespaceEClass, 2);

		routineNamespaceEClass = createEClass(40);
		createEReference(routineNamespaceEClass, 2);

		messageRepeatForAllTreeNodeEClass = createEClass(41);
		createEReference(messageRepeatForAllTreeNodeEClass, 8);

		builderSymbolEClass = createEClass(42);
		createEAttribute(builderSymbolEClass, 0);

		callStatementEClass = createEClass(43);
		createEAttribute(callStatementEClass, 2);
		createEAttribute(callStatementEClass, 3);
		createEReference(callStatementEClass, 4);
		createEReference(callStatementEClass, 5);
		createEReference(callStatementEClass, 6);

		callArgumentEClass = createEClass(44);
		createEAttribute(callArgumentEClass, 0);

		globalTypeResourceEClass = createEClass(45);
		// IDs 3 and 4 follow MappingResource's three features.
		createEAttribute(globalTypeResourceEClass, 3);
		createEAttribute(globalTypeResourceEClass, 4);

		outputGlobalTypeResourceEClass = createEClass(46);

		outputRDBResourceEClass = createEClass(47);

		inputMessageResourceEClass = createEClass(48);

		inputResourceEClass = createEClass(49);

		outputResourceEClass = createEClass(50);
		// OutputResource has no supertype, so its single reference is ID 0.
		createEReference(outputResourceEClass, 0);

		propagatedMessageEClass = createEClass(51);
		createEAttribute(propagatedMessageEClass, 0);
		createEAttribute(propagatedMessageEClass, 1);
		createEReference(propagatedMessageEClass, 2);
		createEReference(propagatedMessageEClass, 3);
		createEReference(propagatedMessageEClass, 4);

		// IDs 52 to 56 are the featureless wrappers for Java and Eclipse types.
		javaUtilListEClass = createEClass(52);

		javaUtilCollectionEClass = createEClass(53);

		javaUtilVectorEClass = createEClass(54);

		javaUtilSetEClass = createEClass(55);

		eclipseProjectEClass = createEClass(56);

		// Create enums
		mappingRoutineTypeEEnum = createEEnum(57);
		// Enums are numbered after all classes, so classifier IDs stay contiguous from 0 to 58.
		schemaOptionsEEnum = createEEnum(58);
	}

	/**
	 * Second setup phase: fills in the objects created by createPackageContents. This package and
	 * every package it links to must already be created, because each getter call below returns an
	 * object allocated earlier; a null from a getter would leave a supertype or type unset or
	 * throw.
	 */
	public void initializePackageContents()
	{
		// Set before any work, so a repeated call returns at once instead of adding supertypes,
		// operations and literals a second time.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("mfmap");
		// Name, prefix and namespace URI identify the package to the registry and to serialized
		// models; the URI matches the one used by the constructor and init().
		setNsPrefix("mfmap");
		setNsURI("http://www.ibm.com/wbi/2005/mfmap");

		// Obtain other dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE
		    .getEPackage("http://www.eclipse.org/emf/2002/Ecore");
		// Dependencies are fetched with getEPackage, which returns null for an absent entry;
		// init() registers none of them itself, so this relies on each already being in the
		// registry, and the first use of a missing one throws NullPointerException.
		MappingPackageImpl theMappingPackage = (MappingPackageImpl) EPackage.Registry.INSTANCE
		    .getEPackage("http://www.eclipse.org/emf/2002/Mapping");
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) EPackage.Registry.INSTANCE
		    .getEPackage("http://www.eclipse.org/xsd/2002/XSD");
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl) EPackage.Registry.INSTANCE
		    .getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel");
		TreePackageImpl theTreePackage = (TreePackageImpl) EPackage.Registry.INSTANCE
		    .getEPackage("http://www.eclipse.org/emf/2002/Tree");

		// Add supertypes to classes
		transformMappingHelperEClass.getESuperTypes().add(theMappingPackage.getMappingHelper());
		// Supertype order matters: inherited features are numbered first supertype first, so these
		// additions must stay in step with the feature IDs handed out in createPackageContents.
		messageTreeNodeEClass.getESuperTypes().add(getBaseMFTTreeNode());
		// TransformMappingRoot, and through it every mapping root class below, inherits from the
		// Mapping package's root class.
		transformMappingRootEClass.getESuperTypes().add(theMappingPackage.getMappingRoot());
		messageRootTreeNodeEClass.getESuperTypes().add(getMessageTreeNode());
		baseMessageMappingRootEClass.getESuperTypes().add(getTransformMappingRoot());
		warehouseMappingRootEClass.getESuperTypes().add(getTransformMappingRoot());
		baseDataMappingRootEClass.getESuperTypes().add(getTransformMappingRoot());
		messageMappingRootEClass.getESuperTypes().add(getBaseMessageMappingRoot());
		extractMappingRootEClass.getESuperTypes().add(getBaseMessageMappingRoot());
		dataInsertMappingRootEClass.getESuperTypes().add(getBaseDataMappingRoot());
		dataUpdateMappingRootEClass.getESuperTypes().add(getBaseDataMappingRoot());
		dataDeleteMappingRootEClass.getESuperTypes().add(getBaseDataMappingRoot());
		rdbRootTreeNodeEClass.getESuperTypes().add(getRDBTreeNode());
		rdbTreeNodeEClass.getESuperTypes().add(getBaseMFTTreeNode());
		// Links BaseMFTTreeNode, and through it every message and RDB tree node class, to the Tree
		// package's node class; this is why the Tree package must be created before this line
		// runs.
		baseMFTTreeNodeEClass.getESuperTypes().add(theTreePackage.getTreeNode());
		messageRepeatableTreeNodeEClass.getESuperTypes().add(getMessageTreeNode());
		messageRepeatInstanceTreeNodeEClass.getESuperTypes().add(getMessageTreeNode());
		outputMessageBodyEClass.getESuperTypes().add(getOutputMessageResource());
		inputGlobalTypeResourceEClass.getESuperTypes().add(getGlobalTypeResource());
		// Two supertypes: InputGlobalTypeResource inherits GlobalTypeResource's features first and
		// InputResource second.
		inputGlobalTypeResourceEClass.getESuperTypes().add(getInputResource());
		inputRDBResourceEClass.getESuperTypes().add(getRDBResource());
		inputRDBResourceEClass.getESuperTypes().add(getInputResource());
		outputMessageResourceEClass.getESuperTypes().add(getMessageResource());
		// OutputMessageResource lists MessageResource before OutputResource, which puts the
		// mappings reference at feature ID 6 and OutputMessageBody's own attributes at 7 and 8.
		outputMessageResourceEClass.getESuperTypes().add(getOutputResource());
		messageResourceEClass.getESuperTypes().add(getGlobalTypeResource());
		rdbResourceEClass.getESuperTypes().add(getMappingResource());
		updateStatementEClass.getESuperTypes().add(getTransformStatement());
		insertStatementEClass.getESuperTypes().add(getTransformStatement());
		deleteStatementEClass.getESuperTypes().add(getTransformStatement());
		baseMessageStatementEClass.getESuperTypes().add(getTransformStatement());
		assignmentStatementEClass.getESuperTypes().add(getBaseMessageStatement());
		conditionalAssignmentStatementEClass.getESuperTypes().add(getBaseMessageStatement());
		switchStatementEClass.getESuperTypes().add(getBaseMessageStatement());
		schemaNamespaceEClass.getESuperTypes().add(getNamespaceDefinition());
		routineNamespaceEClass.getESuperTypes().add(getNamespaceDefinition());
		messageRepeatForAllTreeNodeEClass.getESuperTypes().add(getMessageTreeNode());
		callStatementEClass.getESuperTypes().add(getTransformStatement());
		globalTypeResourceEClass.getESuperTypes().add(getMappingResource());
		outputGlobalTypeResourceEClass.getESuperTypes().add(getGlobalTypeResource());
		outputGlobalTypeResourceEClass.getESuperTypes().add(getOutputResource());
		outputRDBResourceEClass.getESuperTypes().add(getRDBResource());
		outputRDBResourceEClass.getESuperTypes().add(getOutputResource());
		inputMessageResourceEClass.getESuperTypes().add(getMessageResource());
		inputMessageResourceEClass.getESuperTypes().add(getInputResource());

		// Initialize classes and features; add operations and parameters
		initEClass(transformStatementEClass, transformStatementClass == null
		    ? (transformStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformStatement"))
		    : transformStatementClass, "TransformStatement", true, false);
		// After the name come default text, lower and upper bound, then the transient, volatile,
		// changeable, unsettable, ID and unique flags. statementId defaults to the empty string
		// and is unsettable, so an unset value can be told apart from one explicitly set to the
		// default.
		initEAttribute(getTransformStatement_StatementId(), theEcorePackage.getEString(),
		    "statementId", "", 0, 1, false, false, true, true, false, true);
		// For references the flags after the bounds are transient, volatile, changeable,
		// containment, resolve-proxies, unsettable and unique. An upper bound of -1 means
		// unbounded, so repeatBounds is a contained list of TransformMappingItem objects with no
		// opposite end.
		initEReference(getTransformStatement_RepeatBounds(), getTransformMappingItem(), null,
		    "repeatBounds", null, 0, -1, false, false, true, true, false, true, true);
		// op holds the latest operation so that the addEParameter calls directly after it attach
		// to it. Parameters are added in signature order, and a parameter line moved past the next
		// addEOperation would attach to the wrong operation.
		EOperation op = addEOperation(transformStatementEClass, getTransformStatement(),
		    "createCopyForRuntime");

		op = addEOperation(transformStatementEClass, getJavaUtilList(), "getAllTargets");

		op = addEOperation(transformStatementEClass, theEcorePackage.getEString(), "getLoopExpression");

		op = addEOperation(transformStatementEClass, theEcorePackage.getEString(),
		    "getLoopStatementEnd");

		op = addEOperation(transformStatementEClass, theEcorePackage.getEString(),
		    "getLoopStatementStart");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");

		// A second getLoopStatementStart that takes a parent string before the suffix; both
		// overloads are kept as separate EOperations.
		op = addEOperation(transformStatementEClass, theEcorePackage.getEString(),
		    "getLoopStatementStart");
		addEParameter(op, theEcorePackage.getEString(), "parent");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");

		// The instance class is resolved once per class loader through the static cache. The last
		// two flags are abstract and interface: TransformStatement above is abstract, this class
		// is not.
		initEClass(transformMappingHelperEClass, transformMappingHelperClass == null
		    ? (transformMappingHelperClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformMappingHelper"))
		    : transformMappingHelperClass, "TransformMappingHelper", false, false);
		// containsPseudoNode is transient (first flag true), so its value is not saved with the
		// model; it defaults to false, and an operation of the same name is registered just below.
		initEAttribute(getTransformMappingHelper_ContainsPseudoNode(),
		    theEcorePackage.getEBoolean(), "containsPseudoNode", "false", 0, 1, true, false, true, true,
		    false, true);
		// Exactly one contained TransformStatement (bounds 1 to 1); being unsettable, the feature
		// can still be reported as not set.
		initEReference(getTransformMappingHelper_Statement(), getTransformStatement(), null,
		    "statement", null, 1, 1, false, false, true, true, false, true, true);
		op = addEOperation(transformMappingHelperEClass, theEcorePackage.getEBoolean(),
		    "containsPseudoNode");

		op = addEOperation(transformMappingHelperEClass, theEcorePackage.getEBoolean(),
		    "containsStoreMessageStatement");

		op = addEOperation(transformMappingHelperEClass, getTransformMappingHelper(), "deepClone");

		op = addEOperation(transformMappingHelperEClass, getJavaUtilList(), "getOutputItems");

		op = addEOperation(transformMappingHelperEClass, getTableAssignment(),
		    "getTableAssignmentForTarget");
		addEParameter(op, getBaseMFTTreeNode(), "target");

		initEClass(messageTreeNodeEClass, messageTreeNodeClass == null
		    ? (messageTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MessageTreeNode"))
		    : messageTreeNodeClass, "MessageTreeNode", false, false);
		// recursive defaults to false and, unlike the helper's flag, is neither transient nor
		// unsettable.
		initEAttribute(getMessageTreeNode_Recursive(), theEcorePackage.getEBoolean(), "recursive",
		    "false", 0, 1, false, false, true, false, false, true);
		initEAttribute(getMessageTreeNode_AssociatedWithMessageDefinition(),
		    theEcorePackage.getEBoolean(), "associatedWithMessageDefinition", null, 0, 1, false,
		    false, true, false, false, true);
		initEAttribute(getMessageTreeNode_DomainParser(), theEcorePackage.getEString(),
		    "domainParser", null, 0, 1, false, false, true, true, false, true);
		// addDescendants takes an XSD complex type, two namespace collections, a set of nodes for
		// recursion checks and a running node count, and returns an int.
		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEInt(), "addDescendants");
		addEParameter(op, theXSDPackage.getXSDComplexTypeDefinition(), "xsdComplexTypeDefinition");
		addEParameter(op, getJavaUtilCollection(), "nsDefined");
		addEParameter(op, getJavaUtilCollection(), "nsToAdd");
		addEParameter(op, getJavaUtilSet(), "recursiveNodeSet");
		addEParameter(op, theEcorePackage.getEInt(), "nodeCount");

		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEString(), "getDomainParser");
		addEParameter(op, getEclipseProject(), "prj");

		op = addEOperation(messageTreeNodeEClass, getTransformMappingItem(), "getRepeatBound");

		op = addEOperation(messageTreeNodeEClass, getMessageRepeatForAllTreeNode(),
		    "getRepeatForAllAncestor");

		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEBoolean(),
		    "hasRecursiveAncestor");

		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableAncestor");

		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableDescendant");

		op = addEOperation(messageTreeNodeEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatForAllAncestor");

		initEClass(tableAssignmentEClass, tableAssignmentClass == null
		    ? (tableAssignmentClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TableAssignment"))
		    : tableAssignmentClass, "TableAssignment", false, false);
		initEAttribute(getTableAssignment_Expression(), theEcorePackage.getEString(), "expression",
		    null, 0, 1, false, false, true, true, false, true);
		initEReference(getTableAssignment_Target(), getTransformMappingItem(), null, "target", null, 0,
		    1, false, false, true, true, false, true, true);
		op = addEOperation(tableAssignmentEClass, getTableAssignment(), "deepClone");

		op = addEOperation(tableAssignmentEClass, getTableAssignment(), "createCopyForRuntime");

		op = addEOperation(tableAssignmentEClass, theEcorePackage.getEBoolean(), "isStoreEntireMessage");

		// A null result type makes the operation void.
		op = addEOperation(tableAssignmentEClass, null, "modifyNamespacePrefix");
		addEParameter(op, theEcorePackage.getEString(), "oldPrefix");
		addEParameter(op, theEcorePackage.getEString(), "newPrefix");

		initEClass(mappingRoutineCollectionEClass, mappingRoutineCollectionClass == null
		    ? (mappingRoutineCollectionClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutineCollection"))
		    : mappingRoutineCollectionClass, "MappingRoutineCollection", false, false);
		initEAttribute(getMappingRoutineCollection_NodeSchema(), theEcorePackage.getEString(),
		    "nodeSchema", null, 0, 1, false, false, true, false, false, true);
		// routines is a containment list whose opposite is MappingRoutine's container reference.
		// Passing that feature here works even though it is initialized later, because creation
		// already made the object.
		initEReference(getMappingRoutineCollection_Routines(), getMappingRoutine(),
		    getMappingRoutine_MappingRoutineCollection(), "routines", null, 0, -1, false, false, true,
		    true, false, false, true);
		initEReference(getMappingRoutineCollection_SchemaPaths(), getSchema(),
		    getSchema_MappingRoutineCollection(), "schemaPaths", null, 0, -1, false, false, true, true,
		    false, false, true);
		// namespaces is both containment and transient (first flag true), so the contained
		// namespace objects are not written out with the collection.
		initEReference(getMappingRoutineCollection_Namespaces(), getSchemaNamespace(),
		    getSchemaNamespace_MappingRoutineCollection(), "namespaces", null, 0, -1, true, false, true,
		    true, false, false, true);
		op = addEOperation(mappingRoutineCollectionEClass, getJavaUtilCollection(), "getESQLRoutineInfos");
		addEParameter(op, theEcorePackage.getEString(), "schemaName");

		op = addEOperation(mappingRoutineCollectionEClass, getJavaUtilCollection(),
		    "getInlineSchemaRefStrings");

		op = addEOperation(mappingRoutineCollectionEClass, getMappingRoutine(), "getMappingRoutine");
		addEParameter(op, theEcorePackage.getEString(), "name");

		op = addEOperation(mappingRoutineCollectionEClass, getJavaUtilSet(), "getReferencedResources");

		op = addEOperation(mappingRoutineCollectionEClass, getJavaUtilCollection(), "getSchemaPathStrings");

		initEClass(schemaEClass, schemaClass == null
		    ? (schemaClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.Schema"))
		    : schemaClass, "Schema", false, false);
		initEAttribute(getSchema_Name(), theEcorePackage.getEString(), "name", null, 0, 1, false,
		    false, true, false, false, true);
		// Container end of schemaPaths: transient and not containment, kept in step with the list
		// through the opposite link. Its name starts with a capital letter, as do the other
		// container ends in this package.
		initEReference(getSchema_MappingRoutineCollection(), getMappingRoutineCollection(),
		    getMappingRoutineCollection_SchemaPaths(), "MappingRoutineCollection", null, 0, 1,
		    true, false, true, false, false, false, true);

		initEClass(transformMappingRootEClass, transformMappingRootClass == null
		    ? (transformMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformMappingRoot"))
		    : transformMappingRootClass, "TransformMappingRoot", false, false);
		// routine and MappingRoutine's mappingRoot are opposites, both exactly one, transient,
		// non-containment and proxy-resolving.
		initEReference(getTransformMappingRoot_Routine(), getMappingRoutine(),
		    getMappingRoutine_MappingRoot(), "routine", null, 1, 1, true, false, true, false, true,
		    false, true);
		op = addEOperation(transformMappingRootEClass, getJavaUtilCollection(), "getAllMappings");

		// Palette operations return Ecore's EEList type rather than the JavaUtilList wrapper.
		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEEList(),
		    "getMappableSourcesForPalette");
		addEParameter(op, theEcorePackage.getEBoolean(), "showRepeatForAll");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEEList(),
		    "getMappableTargetsForPalette");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasBrokenReferences");
		addEParameter(op, getJavaUtilCollection(), "coll");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableAncestor");
		addEParameter(op, getJavaUtilCollection(), "selectedItems");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableChildren");
		addEParameter(op, getJavaUtilCollection(), "coll");

		// Overload of hasRepeatableChildren taking a single MessageTreeNode instead of a
		// collection.
		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableChildren");
		addEParameter(op, getMessageTreeNode(), "node");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasRepeatableNode");
		addEParameter(op, getJavaUtilCollection(), "selectedItems");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasUnmappableType");
		addEParameter(op, getBaseMFTTreeNode(), "node");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(),
		    "hasUnmappableTypes");
		addEParameter(op, getJavaUtilCollection(), "coll");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(), "hasWildcard");
		addEParameter(op, getJavaUtilCollection(), "coll");

		// Void operation with no parameters.
		op = addEOperation(transformMappingRootEClass, null, "initialize");

		op = addEOperation(transformMappingRootEClass, theEcorePackage.getEBoolean(), "isGlobalType");
		addEParameter(op, theEcorePackage.getEObject(), "current");

		initEClass(messageRootTreeNodeEClass, messageRootTreeNodeClass == null
		    ? (messageRootTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MessageRootTreeNode"))
		    : messageRootTreeNodeClass, "MessageRootTreeNode", false, false);
		initEAttribute(getMessageRootTreeNode_Type(), theEcorePackage.getEString(), "type", null, 0, 1,
		    false, false, true, false, false, true);
		// The MRMessage type comes from the message core model package's eINSTANCE; that package
		// is not among the ones init() creates and initializes explicitly. The reference is
		// exactly one, non-containment and proxy-resolving.
		initEReference(getMessageRootTreeNode_MrMessage(), com.ibm.etools.msg.coremodel.MSGCoreModelPackage.eINSTANCE.getMRMessage(), null,
		    "mrMessage", null, 1, 1, false, false, true, false, true, false, true);

		// BaseMessageMappingRoot is abstract (fourth argument true), so only MessageMappingRoot
		// and ExtractMappingRoot are concrete message roots.
		initEClass(baseMessageMappingRootEClass, baseMessageMappingRootClass == null
		    ? (baseMessageMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot"))
		    : baseMessageMappingRootClass, "BaseMessageMappingRoot", true, false);
		initEAttribute(getBaseMessageMappingRoot_MessageBody(), theEcorePackage.getEString(),
		    "messageBody", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getBaseMessageMappingRoot_WireFormat(), theEcorePackage.getEString(),
		    "wireFormat", null, 0, 1, false, false, true, true, false, true);

		op = addEOperation(baseMessageMappingRootEClass, getJavaUtilVector(),
		    "getOrderedMappingsToDescendantsOf");
		addEParameter(op, getBaseMFTTreeNode(), "rootTreeNode");

		initEClass(warehouseMappingRootEClass, warehouseMappingRootClass == null
		    ? (warehouseMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot"))
		    : warehouseMappingRootClass, "WarehouseMappingRoot", false, false);
		// WarehouseMappingRoot and BaseDataMappingRoot each declare their own
		// getMappingsToDescendantsOf rather than inheriting one from TransformMappingRoot.
		op = addEOperation(warehouseMappingRootEClass, getJavaUtilCollection(),
		    "getMappingsToDescendantsOf");
		addEParameter(op, getBaseMFTTreeNode(), "node");

		// Abstract base of the insert, update and delete data mapping roots.
		initEClass(baseDataMappingRootEClass, baseDataMappingRootClass == null
		    ? (baseDataMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot"))
		    : baseDataMappingRootClass, "BaseDataMappingRoot", true, false);
		op = addEOperation(baseDataMappingRootEClass, getJavaUtilCollection(), "getMappingsToDescendantsOf");
		addEParameter(op, getBaseMFTTreeNode(), "node");

		initEClass(messageMappingRootEClass, messageMappingRootClass == null
		    ? (messageMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MessageMappingRoot"))
		    : messageMappingRootClass, "MessageMappingRoot", false, false);

		initEClass(extractMappingRootEClass, extractMappingRootClass == null
		    ? (extractMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.ExtractMappingRoot"))
		    : extractMappingRootClass, "ExtractMappingRoot", false, false);

		initEClass(dataInsertMappingRootEClass, dataInsertMappingRootClass == null
		    ? (dataInsertMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot"))
		    : dataInsertMappingRootClass, "DataInsertMappingRoot", false, false);

		initEClass(dataUpdateMappingRootEClass, dataUpdateMappingRootClass == null
		    ? (dataUpdateMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot"))
		    : dataUpdateMappingRootClass, "DataUpdateMappingRoot", false, false);

		initEClass(dataDeleteMappingRootEClass, dataDeleteMappingRootClass == null
		    ? (dataDeleteMappingRootClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot"))
		    : dataDeleteMappingRootClass, "DataDeleteMappingRoot", false, false);

		initEClass(rdbRootTreeNodeEClass, rdbRootTreeNodeClass == null
		    ? (rdbRootTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.RDBRootTreeNode"))
		    : rdbRootTreeNodeClass, "RDBRootTreeNode", false, false);
		initEAttribute(getRDBRootTreeNode_FullUri(), theEcorePackage.getEString(), "fullUri", null, 0, 1,
		    false, false, true, false, false, true);
		initEAttribute(getRDBRootTreeNode_SchemaName(), theEcorePackage.getEString(), "schemaName", null,
		    0, 1, false, false, true, true, false, true);
		initEAttribute(getRDBRootTreeNode_UserDefinedSchema(), theEcorePackage.getEString(),
		    "userDefinedSchema", null, 0, 1, false, false, true, false, false, true);
		// Enum-typed attribute whose default is given as the text brokerDefaultSchema, which has
		// to correspond to one of the SchemaOptions literals added at the end of this method.
		initEAttribute(getRDBRootTreeNode_SchemaOption(), getSchemaOptions(), "schemaOption",
		    "brokerDefaultSchema", 0, 1, false, false, true, false, false, true);
		// Typed by the Java Set wrapper, at most one, transient and containment, so the set is
		// kept in memory only and not saved.
		initEReference(getRDBRootTreeNode_PrimaryKeyColumns(), getJavaUtilSet(), null,
		    "primaryKeyColumns", null, 0, 1, true, false, true, true, false, false, true);
		op = addEOperation(rdbRootTreeNodeEClass, theEcorePackage.getEString(),
		    "getSchemaNamedInTableReference");

		initEClass(rdbTreeNodeEClass, rdbTreeNodeClass == null
		    ? (rdbTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.RDBTreeNode"))
		    : rdbTreeNodeClass, "RDBTreeNode", false, false);

		// BaseMFTTreeNode is abstract; concrete tree nodes are the message and RDB subclasses.
		initEClass(baseMFTTreeNodeEClass, baseMFTTreeNodeClass == null
		    ? (baseMFTTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode"))
		    : baseMFTTreeNodeClass, "BaseMFTTreeNode", true, false);
		initEAttribute(getBaseMFTTreeNode_ItemName(), theEcorePackage.getEString(), "itemName", null, 0,
		    1, false, false, true, true, false, true);
		initEAttribute(getBaseMFTTreeNode_RepresentBrokenReference(), theEcorePackage.getEBoolean(),
		    "representBrokenReference", "false", 0, 1, false, false, true, false, false, true);
		op = addEOperation(baseMFTTreeNodeEClass, getJavaUtilVector(), "getAllDescendants");

		op = addEOperation(baseMFTTreeNodeEClass, theEcorePackage.getEString(), "getEsqlPath");

		op = addEOperation(baseMFTTreeNodeEClass, theEcorePackage.getEString(), "getTreePath");

		// Unlike the other modifyNamespacePrefix operations here, this one takes newPrefix before
		// oldPrefix and returns a boolean, so callers must match this order.
		op = addEOperation(baseMFTTreeNodeEClass, theEcorePackage.getEBoolean(), "modifyNamespacePrefix");
		addEParameter(op, theEcorePackage.getEString(), "newPrefix");
		addEParameter(op, theEcorePackage.getEString(), "oldPrefix");

		op = addEOperation(baseMFTTreeNodeEClass, getBaseMFTTreeNode(), "shallowClone");

		initEClass(namespaceDefinitionEClass, namespaceDefinitionClass == null
		    ? (namespaceDefinitionClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.NamespaceDefinition"))
		    : namespaceDefinitionClass, "NamespaceDefinition", true, false);
		initEAttribute(getNamespaceDefinition_Prefix(), theEcorePackage.getEString(), "prefix", null, 0,
		    1, false, false, true, false, false, true);
		initEAttribute(getNamespaceDefinition_Uri(), theEcorePackage.getEString(), "uri", null, 0, 1,
		    false, false, true, false, false, true);

		initEClass(messageRepeatableTreeNodeEClass, messageRepeatableTreeNodeClass == null
		    ? (messageRepeatableTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode"))
		    : messageRepeatableTreeNodeClass, "MessageRepeatableTreeNode", false, false);
		// minOccurs and maxOccurs use the Integer object type with default "1", so null stays
		// possible as a value distinct from 1.
		initEAttribute(getMessageRepeatableTreeNode_MinOccurs(), theEcorePackage.getEIntegerObject(),
		    "minOccurs", "1", 0, 1, false, false, true, false, false, true);
		initEAttribute(getMessageRepeatableTreeNode_MaxOccurs(), theEcorePackage.getEIntegerObject(),
		    "maxOccurs", "1", 0, 1, false, false, true, false, false, true);
		// instances is a non-containment, proxy-resolving list whose opposite is instanceFor, so
		// the repeat instance nodes are owned elsewhere.
		initEReference(getMessageRepeatableTreeNode_Instances(), getMessageRepeatInstanceTreeNode(),
		    getMessageRepeatInstanceTreeNode_InstanceFor(), "instances", null, 0, -1, false, false,
		    true, false, true, false, true);
		// repeatAll is exactly one, non-containment, proxy-resolving and unsettable, paired with
		// repeatFor on the repeat-for-all node.
		initEReference(getMessageRepeatableTreeNode_RepeatAll(), getMessageRepeatForAllTreeNode(),
		    getMessageRepeatForAllTreeNode_RepeatFor(), "repeatAll", null, 1, 1, false, false, true,
		    false, true, true, true);
		// createDescendants takes eight parameters in this order; the last four match
		// addDescendants on MessageTreeNode.
		op = addEOperation(messageRepeatableTreeNodeEClass, theEcorePackage.getEInt(),
		    "createDescendants");
		addEParameter(op, getMessageTreeNode(), "parent");
		addEParameter(op, theEcorePackage.getEObject(), "data");
		addEParameter(op, theEcorePackage.getEIntegerObject(), "min");
		addEParameter(op, theEcorePackage.getEIntegerObject(), "max");
		addEParameter(op, getJavaUtilCollection(), "nsDefined");
		addEParameter(op, getJavaUtilCollection(), "nsToAdd");
		addEParameter(op, getJavaUtilSet(), "recursiveNodeSet");
		addEParameter(op, theEcorePackage.getEInt(), "nodeCount");

		op = addEOperation(messageRepeatableTreeNodeEClass, getMessageRepeatForAllTreeNode(),
		    "createRepeatForAllTreeNode");
		addEParameter(op, getJavaUtilCollection(), "nsDefined");
		addEParameter(op, getJavaUtilCollection(), "nsToAdd");
		addEParameter(op, getJavaUtilSet(), "recursiveNodeSet");
		addEParameter(op, theEcorePackage.getEInt(), "nodeCount");

		op = addEOperation(messageRepeatableTreeNodeEClass, getMessageRepeatInstanceTreeNode(),
		    "createRepeatInstanceTreeNode");
		addEParameter(op, getJavaUtilCollection(), "nsDefined");
		addEParameter(op, getJavaUtilCollection(), "nsToAdd");
		addEParameter(op, getJavaUtilSet(), "recursiveNodeSet");
		addEParameter(op, theEcorePackage.getEInt(), "nodeCount");

		// Overload of createRepeatInstanceTreeNode that takes nodesToCreate first and returns a
		// collection instead of a single node.
		op = addEOperation(messageRepeatableTreeNodeEClass, getJavaUtilCollection(),
		    "createRepeatInstanceTreeNode");
		addEParameter(op, theEcorePackage.getEInt(), "nodesToCreate");
		addEParameter(op, getJavaUtilCollection(), "nsDefined");
		addEParameter(op, getJavaUtilCollection(), "nsToAdd");
		addEParameter(op, getJavaUtilSet(), "recursiveNodeSet");
		addEParameter(op, theEcorePackage.getEInt(), "nodeCount");

		// The interface name is split across two string literals and joined before loadClass runs.
		initEClass(messageRepeatInstanceTreeNodeEClass, messageRepeatInstanceTreeNodeClass == null
		    ? (messageRepeatInstanceTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap." +
		        "MessageRepeatInstanceTreeNode"))
		    : messageRepeatInstanceTreeNodeClass, "MessageRepeatInstanceTreeNode", false, false);
		initEReference(getMessageRepeatInstanceTreeNode_InstanceFor(), getMessageRepeatableTreeNode(),
		    getMessageRepeatableTreeNode_Instances(), "instanceFor", null, 1, 1, false, false, true,
		    false, true, false, true);
		op = addEOperation(messageRepeatInstanceTreeNodeEClass, theEcorePackage.getEInt(),
		    "getInstanceLocation");

		initEClass(transformMappingItemEClass, transformMappingItemClass == null
		    ? (transformMappingItemClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformMappingItem"))
		    : transformMappingItemClass, "TransformMappingItem", false, false);
		initEAttribute(getTransformMappingItem_ParentPath(), theEcorePackage.getEString(), "parentPath",
		    null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getTransformMappingItem_Name(), theEcorePackage.getEString(), "name", null, 0, 1,
		    false, false, true, true, false, true);
		initEAttribute(getTransformMappingItem_EsqlPath(), theEcorePackage.getEString(), "esqlPath", null,
		    0, 1, false, false, true, true, false, true);
		op = addEOperation(transformMappingItemEClass, getTransformMappingItem(),
		    "createCopyForRuntime");

		op = addEOperation(transformMappingItemEClass, getTransformMappingItem(), "deepClone");

		op = addEOperation(transformMappingItemEClass, theEcorePackage.getEString(), "getTreePath");

		op = addEOperation(transformMappingItemEClass, null, "modifyNamespacePrefix");
		addEParameter(op, theEcorePackage.getEString(), "oldPrefix");
		addEParameter(op, theEcorePackage.getEString(), "newPrefix");

		// Abstract root of the resource classes, inherited by RDBResource and GlobalTypeResource.
		initEClass(mappingResourceEClass, mappingResourceClass == null
		    ? (mappingResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MappingResource"))
		    : mappingResourceClass, "MappingResource", true, false);
		initEAttribute(getMappingResource_Uri(), theEcorePackage.getEString(), "uri", null, 0, 1,
		    false, false, true, true, false, true);
		initEAttribute(getMappingResource_NameInMappings(), theEcorePackage.getEString(), "nameInMappings",
		    null, 0, 1, false, false, true, true, false, true);
		initEReference(getMappingResource_ReferencedSymbols(), getBuilderSymbol(), null,
		    "referencedSymbols", null, 0, -1, false, false, true, true, false, false, true);

		initEClass(mappingRoutineEClass, mappingRoutineClass == null
		    ? (mappingRoutineClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutine"))
		    : mappingRoutineClass, "MappingRoutine", false, false);
		initEAttribute(getMappingRoutine_Name(), theEcorePackage.getEString(), "name", null, 0, 1,
		    false, false, true, true, false, true);
		initEAttribute(getMappingRoutine_Type(), getMappingRoutineType(), "type", null, 0, 1,
		    false, false, true, true, false, true);
		initEReference(getMappingRoutine_MappingRoutineCollection(), getMappingRoutineCollection(),
		    getMappingRoutineCollection_Routines(), "MappingRoutineCollection", null, 0, 1, true, false,
		    true, false, false, false, true);
		initEReference(getMappingRoutine_Namespaces(), getRoutineNamespace(),
		    getRoutineNamespace_MappingRoutine(), "namespaces", null, 0, -1, false, false, true, true,
		    false, false, true);
		// outputResources has lower bound 1, so a routine is expected to have at least one output;
		// inputResources below allows none.
		initEReference(getMappingRoutine_OutputResources(), getOutputResource(), null, "outputResources",
		    null, 1, -1, false, false, true, true, false, false, true);
		initEReference(getMappingRoutine_InputResources(), getInputResource(), null, "inputResources",
		    null, 0, -1, false, false, true, true, false, false, true);
		// Opposite of TransformMappingRoot's routine; exactly one, transient, non-containment.
		initEReference(getMappingRoutine_MappingRoot(), getTransformMappingRoot(),
		    getTransformMappingRoot_Routine(), "mappingRoot", null, 1, 1, true, false, true, false, true,
		    false, true);
		initEReference(getMappingRoutine_InlineSchemaRefs(), getSchema(), null, "inlineSchemaRefs", null,
		    0, -1, false, false, true, true, false, false, true);
		// propagatedMessages is a containment list, paired with PropagatedMessage's MappingRoutine
		// container end.
		initEReference(getMappingRoutine_PropagatedMessages(), getPropagatedMessage(),
		    getPropagatedMessage_MappingRoutine(), "propagatedMessages", null, 0, -1, false, false, true,
		    true, false, false, true);
		op = addEOperation(mappingRoutineEClass, getJavaUtilCollection(), "getAllMappings");

		op = addEOperation(mappingRoutineEClass, getJavaUtilCollection(), "getAllVisibleNamespaces");

		op = addEOperation(mappingRoutineEClass, theEcorePackage.getEString(), "getCallingModuleName");

		op = addEOperation(mappingRoutineEClass, getJavaUtilCollection(), "getInlineSchemaRefStrings");

		op = addEOperation(mappingRoutineEClass, getJavaUtilSet(), "getReferencedResources");

		op = addEOperation(mappingRoutineEClass, theEcorePackage.getEBoolean(), "isMessageTargetRoutine");

		op = addEOperation(mappingRoutineEClass, theEcorePackage.getEBoolean(), "isRDBTargetRoutine");

		initEClass(transformMappingEClass, transformMappingClass == null
		    ? (transformMappingClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformMapping"))
		    : transformMappingClass, "TransformMapping", false, false);
		// helper is a contained, unsettable single reference with no opposite.
		initEReference(getTransformMapping_Helper(), getTransformMappingHelper(), null, "helper", null, 0,
		    1, false, false, true, true, false, true, true);
		initEReference(getTransformMapping_InputItems(), getTransformMappingItem(), null, "inputItems",
		    null, 0, -1, false, false, true, true, false, true, true);
		// Container end of OutputResource's mappings list; transient and not containment.
		initEReference(getTransformMapping_OutputResource(), getOutputResource(), getOutputResource_Mappings(),
		    "OutputResource", null, 0, 1, true, false, true, false, false, false, true);
		// targetResource is exactly one, non-containment and proxy-resolving, so it points at a
		// resource owned elsewhere.
		initEReference(getTransformMapping_TargetResource(), getMappingResource(), null, "targetResource",
		    null, 1, 1, false, false, true, false, true, false, true);
		op = addEOperation(transformMappingEClass, getJavaUtilList(), "getOutputItems");

		initEClass(outputMessageBodyEClass, outputMessageBodyClass == null
		    ? (outputMessageBodyClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputMessageBody"))
		    : outputMessageBodyClass, "OutputMessageBody", false, false);
		initEAttribute(getOutputMessageBody_MessageSetID(), theEcorePackage.getEString(), "messageSetID",
		    null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getOutputMessageBody_WireFormat(), theEcorePackage.getEString(), "wireFormat", null,
		    0, 1, false, false, true, true, false, true);
		op = addEOperation(outputMessageBodyEClass, getOutputMessageBody(), "shallowClone");

		initEClass(inputGlobalTypeResourceEClass, inputGlobalTypeResourceClass == null
		    ? (inputGlobalTypeResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource"))
		    : inputGlobalTypeResourceClass, "InputGlobalTypeResource", false, false);

		initEClass(inputRDBResourceEClass, inputRDBResourceClass == null
		    ? (inputRDBResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.InputRDBResource"))
		    : inputRDBResourceClass, "InputRDBResource", false, false);

		initEClass(outputMessageResourceEClass, outputMessageResourceClass == null
		    ? (outputMessageResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputMessageResource"))
		    : outputMessageResourceClass, "OutputMessageResource", false, false);

		initEClass(messageResourceEClass, messageResourceClass == null
		    ? (messageResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MessageResource"))
		    : messageResourceClass, "MessageResource", true, false);
		initEAttribute(getMessageResource_ParserDomain(), theEcorePackage.getEString(), "parserDomain",
		    null, 0, 1, false, false, true, true, false, true);

		initEClass(rdbResourceEClass, rdbResourceClass == null
		    ? (rdbResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.RDBResource"))
		    : rdbResourceClass, "RDBResource", true, false);
		initEAttribute(getRDBResource_SchemaName(), theEcorePackage.getEString(), "schemaName", null, 0, 1,
		    false, false, true, true, false, true);
		initEAttribute(getRDBResource_TableName(), theEcorePackage.getEString(), "tableName", null, 0, 1,
		    false, false, true, true, false, true);
		initEAttribute(getRDBResource_UserDefinedSchema(), theEcorePackage.getEString(), "userDefinedSchema",
		    null, 0, 1, false, false, true, true, false, true);
		// Same enum default as RDBRootTreeNode's schemaOption, but here the attribute is
		// unsettable.
		initEAttribute(getRDBResource_SchemaOption(), getSchemaOptions(), "schemaOption", "brokerDefaultSchema",
		    0, 1, false, false, true, true, false, true);
		op = addEOperation(rdbResourceEClass, theEcorePackage.getEString(), "getSchemaNamedInTableReference");

		initEClass(updateStatementEClass, updateStatementClass == null
		    ? (updateStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.UpdateStatement"))
		    : updateStatementClass, "UpdateStatement", false, false);
		// Uses the ecorePackage field inherited from EPackageImpl rather than the local
		// theEcorePackage; several statement classes below mix the two when naming EString.
		initEAttribute(getUpdateStatement_WhereClause(), ecorePackage.getEString(), "whereClause", null,
		    0, 1, false, false, true, true, false, true);
		// At least one assignment is required (lower bound 1). UpdateStatement's list is not
		// unsettable, while InsertStatement's is.
		initEReference(getUpdateStatement_Assignments(), getTableAssignment(), null, "assignments", null,
		    1, -1, false, false, true, true, false, false, true);
		op = addEOperation(updateStatementEClass, getUpdateStatement(), "deepClone");

		op = addEOperation(updateStatementEClass, theEcorePackage.getEString(), "composeESQLStatement");
		addEParameter(op, theEcorePackage.getEString(), "schemaName");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");
		addEParameter(op, getTransformMappingHelper(), "helper");

		op = addEOperation(updateStatementEClass, getTableAssignment(), "getTableAssignmentForTarget");
		addEParameter(op, getBaseMFTTreeNode(), "target");

		op = addEOperation(updateStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, ecorePackage.getEString(), "oldPrefix");
		addEParameter(op, ecorePackage.getEString(), "newPrefix");

		initEClass(insertStatementEClass, insertStatementClass == null
		    ? (insertStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.InsertStatement"))
		    : insertStatementClass, "InsertStatement", false, false);
		// InsertStatement's assignments: contained, at least one, unsettable.
		initEReference(getInsertStatement_Assignments(), getTableAssignment(), null, "assignments", null,
		    1, -1, false, false, true, true, false, true, true);
		op = addEOperation(insertStatementEClass, getInsertStatement(), "deepClone");

		op = addEOperation(insertStatementEClass, theEcorePackage.getEString(), "composeESQLStatement");
		addEParameter(op, theEcorePackage.getEString(), "schemaName");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");
		addEParameter(op, getTransformMappingHelper(), "helper");

		op = addEOperation(insertStatementEClass, getTableAssignment(), "getTableAssignmentForTarget");
		addEParameter(op, getBaseMFTTreeNode(), "target");

		op = addEOperation(insertStatementEClass, theEcorePackage.getEBoolean(), "isStoreEntireMessage");

		op = addEOperation(insertStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, theEcorePackage.getEString(), "oldPrefix");
		addEParameter(op, theEcorePackage.getEString(), "newPrefix");

		initEClass(deleteStatementEClass, deleteStatementClass == null
		    ? (deleteStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.DeleteStatement"))
		    : deleteStatementClass, "DeleteStatement", false, false);
		initEAttribute(getDeleteStatement_WhereClause(), ecorePackage.getEString(), "whereClause", null,
		    0, 1, false, false, true, true, false, true);
		// targets requires at least one contained TransformMappingItem.
		initEReference(getDeleteStatement_Targets(), getTransformMappingItem(), null, "targets", null, 1,
		    -1, false, false, true, true, false, true, true);
		op = addEOperation(deleteStatementEClass, getDeleteStatement(), "deepClone");

		op = addEOperation(deleteStatementEClass, theEcorePackage.getEString(), "composeESQLStatement");
		addEParameter(op, theEcorePackage.getEString(), "schemaName");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");
		addEParameter(op, getTransformMappingHelper(), "helper");

		op = addEOperation(deleteStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, theEcorePackage.getEString(), "oldPrefix");
		addEParameter(op, theEcorePackage.getEString(), "newPrefix");

		initEClass(baseMessageStatementEClass, baseMessageStatementClass == null
		    ? (baseMessageStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.BaseMessageStatement"))
		    : baseMessageStatementClass, "BaseMessageStatement", true, false);
		initEReference(getBaseMessageStatement_Target(), getTransformMappingItem(), null, "target", null,
		    0, 1, false, false, true, true, false, true, true);
		// copy takes the statement to copy from as oldAssignment and returns a
		// BaseMessageStatement.
		op = addEOperation(baseMessageStatementEClass, getBaseMessageStatement(), "copy");
		addEParameter(op, getBaseMessageStatement(), "oldAssignment");

		// The message-statement form of composeESQLStatement takes only variableSuffix and helper;
		// the update, insert and delete forms above take schemaName first.
		op = addEOperation(baseMessageStatementEClass, theEcorePackage.getEString(),
		    "composeESQLStatement");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");
		addEParameter(op, getTransformMappingHelper(), "helper");

		initEClass(assignmentStatementEClass, assignmentStatementClass == null
		    ? (assignmentStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.AssignmentStatement"))
		    : assignmentStatementClass, "AssignmentStatement", false, false);
		initEAttribute(getAssignmentStatement_Expression(), theEcorePackage.getEString(), "expression",
		    null, 0, 1, false, false, true, true, false, true);
		op = addEOperation(assignmentStatementEClass, getAssignmentStatement(), "deepClone");

		op = addEOperation(assignmentStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, ecorePackage.getEString(), "oldPrefix");
		addEParameter(op, ecorePackage.getEString(), "newPrefix");

		initEClass(conditionalAssignmentStatementEClass, conditionalAssignmentStatementClass == null
		    ? (conditionalAssignmentStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap." +
		        "ConditionalAssignmentStatement"))
		    : conditionalAssignmentStatementClass, "ConditionalAssignmentStatement", false, false);
		initEAttribute(getConditionalAssignmentStatement_Expression(), theEcorePackage.getEString(),
		    "expression", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getConditionalAssignmentStatement_Condition(), theEcorePackage.getEString(),
		    "condition", null, 0, 1, false, false, true, true, false, true);
		op = addEOperation(conditionalAssignmentStatementEClass, getConditionalAssignmentStatement(),
		    "deepClone");

		op = addEOperation(conditionalAssignmentStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, ecorePackage.getEString(), "oldPrefix");
		addEParameter(op, ecorePackage.getEString(), "newPrefix");

		initEClass(switchStatementEClass, switchStatementClass == null
		    ? (switchStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.SwitchStatement"))
		    : switchStatementClass, "SwitchStatement", false, false);
		initEAttribute(getSwitchStatement_MainExpression(), theEcorePackage.getEString(), "mainExpression",
		    null, 0, 1, false, false, true, true, false, true);
		// defaultAssignment is an optional contained AssignmentStatement; conditionalAssignments
		// below requires at least one contained ConditionalAssignmentStatement.
		initEReference(getSwitchStatement_DefaultAssignment(), getAssignmentStatement(), null,
		    "defaultAssignment", null, 0, 1, false, false, true, true, false, true, true);
		initEReference(getSwitchStatement_ConditionalAssignments(), getConditionalAssignmentStatement(),
		    null, "conditionalAssignments", null, 1, -1, false, false, true, true, false, true, true);
		op = addEOperation(switchStatementEClass, getSwitchStatement(), "deepClone");

		op = addEOperation(switchStatementEClass, null, "modifyNamespacePrefix");
		addEParameter(op, ecorePackage.getEString(), "oldPrefix");
		addEParameter(op, ecorePackage.getEString(), "newPrefix");

		initEClass(schemaNamespaceEClass, schemaNamespaceClass == null
		    ? (schemaNamespaceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.SchemaNamespace"))
		    : schemaNamespaceClass, "SchemaNamespace", false, false);
		// Container end of MappingRoutineCollection's namespaces; transient, not containment.
		initEReference(getSchemaNamespace_MappingRoutineCollection(), getMappingRoutineCollection(),
		    getMappingRoutineCollection_Namespaces(), "MappingRoutineCollection", null, 0, 1, true, false,
		    true, false, false, false, true);

		initEClass(routineNamespaceEClass, routineNamespaceClass == null
		    ? (routineNamespaceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.RoutineNamespace"))
		    : routineNamespaceClass, "RoutineNamespace", false, false);
		initEReference(getRoutineNamespace_MappingRoutine(), getMappingRoutine(), getMappingRoutine_Namespaces(),
		    "MappingRoutine", null, 0, 1, true, false, true, false, false, false, true);

		initEClass(messageRepeatForAllTreeNodeEClass, messageRepeatForAllTreeNodeClass == null
		    ? (messageRepeatForAllTreeNodeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap." +
		        "MessageRepeatForAllTreeNode"))
		    : messageRepeatForAllTreeNodeClass, "MessageRepeatForAllTreeNode", false, false);
		// repeatFor is exactly one, non-containment and proxy-resolving, the opposite of
		// repeatAll.
		initEReference(getMessageRepeatForAllTreeNode_RepeatFor(), getMessageRepeatableTreeNode(),
		    getMessageRepeatableTreeNode_RepeatAll(), "repeatFor", null, 1, 1, false, false, true, false,
		    true, false, true);

		initEClass(builderSymbolEClass, builderSymbolClass == null
		    ? (builderSymbolClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.BuilderSymbol"))
		    : builderSymbolClass, "BuilderSymbol", false, false);
		initEAttribute(getBuilderSymbol_Uri(), theEcorePackage.getEString(), "uri", null, 0, 1,
		    false, false, true, true, false, true);

		initEClass(callStatementEClass, callStatementClass == null
		    ? (callStatementClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.CallStatement"))
		    : callStatementClass, "CallStatement", false, false);
		initEAttribute(getCallStatement_Procedure(), theEcorePackage.getEString(), "procedure", null, 0,
		    1, false, false, true, true, false, true);
		// schema defaults to the empty string, like statementId on TransformStatement.
		initEAttribute(getCallStatement_Schema(), theEcorePackage.getEString(), "schema", "", 0, 1,
		    false, false, true, true, false, true);
		// outputs and outputArgs below each require at least one element, while inputArgs allows
		// none.
		initEReference(getCallStatement_Outputs(), getTransformMappingItem(), null, "outputs", null,
		    1, -1, false, false, true, true, false, false, true);
		initEReference(getCallStatement_InputArgs(), getCallArgument(), null, "inputArgs", null, 0,
		    -1, false, false, true, true, false, false, true);
		initEReference(getCallStatement_OutputArgs(), getCallArgument(), null, "outputArgs", null,
		    1, -1, false, false, true, true, false, false, true);
		op = addEOperation(callStatementEClass, getCallStatement(), "deepClone");

		op = addEOperation(callStatementEClass, theEcorePackage.getEString(), "composeESQLStatement");
		addEParameter(op, theEcorePackage.getEInt(), "variableSuffix");
		addEParameter(op, getTransformMappingHelper(), "helper");

		initEClass(callArgumentEClass, callArgumentClass == null
		    ? (callArgumentClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.CallArgument"))
		    : callArgumentClass, "CallArgument", false, false);
		initEAttribute(getCallArgument_Value(), theEcorePackage.getEString(), "value", null, 0, 1,
		    false, false, true, true, false, true);
		op = addEOperation(callArgumentEClass, getCallArgument(), "copy");

		op = addEOperation(callArgumentEClass, getCallArgument(), "createCopyForRuntime");

		// GlobalTypeResource is abstract; the input and output global type resources and
		// MessageResource extend it.
		initEClass(globalTypeResourceEClass, globalTypeResourceClass == null
		    ? (globalTypeResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.GlobalTypeResource"))
		    : globalTypeResourceClass, "GlobalTypeResource", true, false);
		initEAttribute(getGlobalTypeResource_MessageName(), theEcorePackage.getEString(), "messageName",
		    null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getGlobalTypeResource_MessageType(), theEcorePackage.getEString(), "messageType",
		    null, 0, 1, false, false, true, true, false, true);

		initEClass(outputGlobalTypeResourceEClass, outputGlobalTypeResourceClass == null
		    ? (outputGlobalTypeResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap." +
		        "OutputGlobalTypeResource"))
		    : outputGlobalTypeResourceClass, "OutputGlobalTypeResource", false, false);

		initEClass(outputRDBResourceEClass, outputRDBResourceClass == null
		    ? (outputRDBResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputRDBResource"))
		    : outputRDBResourceClass, "OutputRDBResource", false, false);

		initEClass(inputMessageResourceEClass, inputMessageResourceClass == null
		    ? (inputMessageResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap." +
		        "InputMessageResource"))
		    : inputMessageResourceClass, "InputMessageResource", false, false);

		// InputResource and OutputResource are abstract mix-in supertypes combined with the
		// concrete resource kinds above.
		initEClass(inputResourceEClass, inputResourceClass == null
		    ? (inputResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.InputResource"))
		    : inputResourceClass, "InputResource", true, false);

		initEClass(outputResourceEClass, outputResourceClass == null
		    ? (outputResourceClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputResource"))
		    : outputResourceClass, "OutputResource", true, false);
		// mappings is the containment side of TransformMapping's OutputResource container end.
		initEReference(getOutputResource_Mappings(), getTransformMapping(), getTransformMapping_OutputResource(),
		    "mappings", null, 0, -1, false, false, true, true, false, false, true);

		initEClass(propagatedMessageEClass, propagatedMessageClass == null
		    ? (propagatedMessageClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.PropagatedMessage"))
		    : propagatedMessageClass, "PropagatedMessage", false, false);
		initEAttribute(getPropagatedMessage_SourcePath(), theEcorePackage.getEString(), "sourcePath", null,
		    0, 1, false, false, true, true, false, true);
		initEAttribute(getPropagatedMessage_TargetNodeLabel(), theEcorePackage.getEString(), "targetNodeLabel",
		    null, 0, 1, false, false, true, true, false, true);
		initEReference(getPropagatedMessage_RepeatBound(), getTransformMappingItem(), null, "repeatBound",
		    null, 0, 1, false, false, true, true, false, true, true);
		initEReference(getPropagatedMessage_Body(), getOutputMessageBody(), null, "body", null, 0, 1,
		    false, false, true, true, false, true, true);
		// Container end of MappingRoutine's propagatedMessages; transient and not containment.
		initEReference(getPropagatedMessage_MappingRoutine(), getMappingRoutine(),
		    getMappingRoutine_PropagatedMessages(), "MappingRoutine", null, 0, 1, true, false, true,
		    false, false, false, true);
		op = addEOperation(propagatedMessageEClass, getPropagatedMessage(), "createCopyForRuntime");

		// Java types are wrapped as classes marked both abstract and interface (last two flags
		// true), so they describe types only and are never instantiated through the package
		// factory.
		initEClass(javaUtilListEClass,
		    listClass == null ? (listClass = MfmapPackageImpl.loadClass("java.util.List")) : listClass,
		    "JavaUtilList", true, true);

		initEClass(javaUtilCollectionEClass,
		    collectionClass == null ? (collectionClass = MfmapPackageImpl.loadClass("java.util.Collection"))
		        : collectionClass, "JavaUtilCollection", true, true);

		initEClass(javaUtilVectorEClass,
		    vectorClass == null ? (vectorClass = MfmapPackageImpl.loadClass("java.util.Vector")) : vectorClass,
		    "JavaUtilVector", true, true);

		initEClass(javaUtilSetEClass,
		    setClass == null ? (setClass = MfmapPackageImpl.loadClass("java.util.Set")) : setClass, "JavaUtilSet",
		    true, true);

		// Needs the Eclipse resources classes on the class path; otherwise loadClass raises
		// NoClassDefFoundError during initialization.
		initEClass(eclipseProjectEClass,
		    iProjectClass == null ? (iProjectClass = MfmapPackageImpl.loadClass("org.eclipse.core.resources.IProject"))
		        : iProjectClass, "EclipseProject", true, true);

		// Initialize enums and add enum literals
		initEEnum(mappingRoutineTypeEEnum, mappingRoutineTypeClass == null
		    ? (mappingRoutineTypeClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutineType"))
		    : mappingRoutineTypeClass, "MappingRoutineType");
		// Literals are appended in this order, which fixes their position in the enum's literal
		// list; their names and values come from the literal constants of MappingRoutineType.
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.MESSAGE_LITERAL);
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.EXTRACT_LITERAL);
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.DATA_INSERT_LITERAL);
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.DATA_DELETE_LITERAL);
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.DATA_UPDATE_LITERAL);
		addEEnumLiteral(mappingRoutineTypeEEnum, MappingRoutineType.WAREHOUSE_LITERAL);

		initEEnum(schemaOptionsEEnum, schemaOptionsClass == null
		    ? (schemaOptionsClass = MfmapPackageImpl.loadClass("com.ibm.etools.mft.model.mfmap.SchemaOptions"))
		    : schemaOptionsClass, "SchemaOptions");
		// The three SchemaOptions literals, in this order; the brokerDefaultSchema defaults used
		// above must correspond to one of them.
		addEEnumLiteral(schemaOptionsEEnum, SchemaOptions.BROKER_DEFAULT_SCHEMA_LITERAL);
		addEEnumLiteral(schemaOptionsEEnum, SchemaOptions.TABLE_SCHEMA_LITERAL);
		addEEnumLiteral(schemaOptionsEEnum, SchemaOptions.USER_DEFINED_SCHEMA_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/mfmap");
	}

	/**
	 * Loads a class by name; a missing class is reported as NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
		// Called only from the initialization ternaries, each with a fully qualified interface or
		// library class name.
		try
		{
			// Class.forName resolves the name through the class loader of this class and runs the
			// target class's static initialization.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrown as an Error so the ternaries need no checked-exception handling. The Error
			// propagates out of initializePackageContents and init(), and since isInited and
			// isInitialized are already true by then, later calls return without retrying.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
