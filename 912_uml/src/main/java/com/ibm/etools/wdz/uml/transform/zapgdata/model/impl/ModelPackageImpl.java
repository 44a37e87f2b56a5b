/*
 * Builds and hands out the Ecore metadata for a transform parameter model: twelve classes for
 * tables, SQL queries, columns, SQL types, bidirectional text settings and deployment options,
 * plus six enumerations, all held by one package object. The static init() builds it in a fixed
 * order. It obtains or creates the instance, touches the framework package it depends on, runs
 * createPackageContents to make empty classifiers and features, runs initializePackageContents to
 * fill in names, types, bounds, defaults and supertypes, and then freezes the result. The getters
 * return features by their position in each class's own list, so those positions must follow
 * creation order.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiNumSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiSymSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ModelPackageImpl extends EPackageImpl
		implements ModelPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace
	 * URI.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or
	 * returns the registered package, if one already exists.
	 * 
	 * @see #init()
	 */
	private ModelPackageImpl() {
		// The superclass receives the namespace URI and the factory singleton, which
		// getModelFactory later reads back through getEFactoryInstance. The same URI text appears
		// again in init() and initializePackageContents, so all copies must stay identical for the
		// registry lookups to use the same key.
		super("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore", ModelFactory.eINSTANCE);
	}

	/**
	 * Holds the initialization status of the package.
	 */
	private static boolean isInited = false;

	/**
	 * Initializes the package namespace.
	 * <p>
	 * Once initialized, the package registered under the namespace URI is
	 * returned. Otherwise the registered package implementation is used, or a
	 * new one is created, and its contents are created, initialized and frozen.
	 * </p>
	 * 
	 * @return the initialized package
	 */
	public static ModelPackage init() {
		// Once the static flag is set, every later call skips construction and returns whatever
		// the global EMF registry holds under the namespace URI. The construction path below
		// therefore runs only while the flag is still false.
		if (isInited)
			return (ModelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore");

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore") instanceof ModelPackageImpl
						? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore")
						: new ModelPackageImpl());

		// The flag is set before the dependent package is touched and before the contents are
		// built. Any call to init() made while the steps below are still running therefore takes
		// the early return above instead of starting a second construction.
		isInited = true;

		// Initialize simple dependencies
		com.ibm.etools.tpm.framework.transform.model.ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// On the first call the built instance is returned directly rather than fetched again from
		// the registry.
		return theModelPackage;
	}

	/**
	 * Each classifier field stays null until createPackageContents assigns it. Before that call,
	 * the classifier getters return null and the feature getters fail with a NullPointerException
	 * when they ask for the feature list.
	 */
	private EClass tableParmsEClass = null;
	private EClass sqlQueryParmsEClass = null;
	private EClass columnParmsEClass = null;
	private EClass sqlTypeEClass = null;
	private EClass modelParmsEClass = null;
	private EClass bidiAttributesEClass = null;
	private EClass globalizedTransformParameterEClass = null;
	private EClass localDeploymentOptionsEClass = null;
	private EClass cicsDeploymentOptionsEClass = null;
	private EClass mvsDeploymentOptionsEClass = null;
	private EClass ussDeploymentOptionsEClass = null;
	private EClass projectDeploymentEClass = null;
	/**
	 * The six enumeration fields receive classifier IDs 12 to 17, which follow the twelve class
	 * IDs 0 to 11 given out in createPackageContents.
	 */
	private EEnum sqlQueryTypeEEnum = null;
	private EEnum sqlBuiltinTypeEEnum = null;
	private EEnum bidiTextTypeEEnum = null;
	private EEnum bidiTextOrientationEEnum = null;
	private EEnum bidiSymSwappingEEnum = null;
	private EEnum bidiNumSwappingEEnum = null;

	@Override
	public EClass getTableParms() {
		return tableParmsEClass;
	}

	@Override
	public EAttribute getTableParms_TableName() {
		// The index counts only this class's own features, in creation order, and not the feature
		// ID passed at creation. Position 0 here is the attribute created with ID 1, because ID 0
		// belongs to the reference inherited from the abstract globalized parameter class.
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableParms_TableSchema() {
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableParms_CrudProgramName() {
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTableParms_ListProgramName() {
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTableParms_TableSqlQueries() {
		// The EReference cast relies on the fifth feature created for this class being made by
		// createEReference. If that create call became createEAttribute, this cast would fail at
		// run time with a ClassCastException.
		return (EReference) tableParmsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTableParms_GenerateWebClient() {
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getTableParms_TableMetadataBidiAttributes() {
		// Positions 6 and 7 are both references to BidiAttributes, one for table metadata and one
		// for schema metadata. Their order here must match the order of the two createEReference
		// calls.
		return (EReference) tableParmsEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTableParms_SchemaMetadataBidiAttributes() {
		return (EReference) tableParmsEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getTableParms_Listpagesize() {
		// Position 8 is the last of the nine features created for this class, the one with feature
		// ID 9. Inserting a new feature earlier in createPackageContents would shift this position
		// and make the getter return the wrong feature.
		return (EAttribute) tableParmsEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getSqlQueryParms() {
		return sqlQueryParmsEClass;
	}

	@Override
	public EAttribute getSqlQueryParms_SqlCommand() {
		// SqlQueryParms is given no supertype in initializePackageContents, so its list positions
		// and its creation IDs coincide, both starting at 0.
		return (EAttribute) sqlQueryParmsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSqlQueryParms_Type() {
		return (EAttribute) sqlQueryParmsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getColumnParms() {
		return columnParmsEClass;
	}

	@Override
	public EAttribute getColumnParms_ColumnName() {
		// ColumnParms has the same supertype as TableParms, so here too the position is one less
		// than the creation ID: position 0 is the attribute created with ID 1.
		return (EAttribute) columnParmsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getColumnParms_ColumnType() {
		// Position 1 is a reference, to a contained SqlType object, and not an attribute. The SQL
		// type of a column is therefore an object with its own six attributes rather than a single
		// value.
		return (EReference) columnParmsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getColumnParms_Key() {
		return (EAttribute) columnParmsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getColumnParms_Searchable() {
		return (EAttribute) columnParmsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getColumnParms_Nullable() {
		return (EAttribute) columnParmsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getColumnParms_MetadataBidiAttributes() {
		// The last ColumnParms feature, created with ID 6. It is a second BidiAttributes reference
		// beside the content one that ColumnParms inherits.
		return (EReference) columnParmsEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getSqlType() {
		return sqlTypeEClass;
	}

	@Override
	public EAttribute getSqlType_Type() {
		// Position 0 holds the SqlBuiltinType enumeration value. The free-text typeName and custom
		// attributes sit at positions 1 and 4.
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSqlType_TypeName() {
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSqlType_Decimals() {
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSqlType_Long() {
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSqlType_Custom() {
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSqlType_TypeLength() {
		return (EAttribute) sqlTypeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getModelParms() {
		return modelParmsEClass;
	}

	@Override
	public EReference getModelParms_DbBidiAttributes() {
		// The first four ModelParms positions, 0 to 3, are all BidiAttributes references, so a
		// getter for any of them casts to EReference.
		return (EReference) modelParmsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getModelParms_DbMetadataBidiAttributes() {
		return (EReference) modelParmsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getModelParms_WebServiceBidiAttributes() {
		return (EReference) modelParmsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getModelParms_HostBidiAttributes() {
		return (EReference) modelParmsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getModelParms_HostCodepage() {
		// HostCodepage is the first attribute of ModelParms and comes after four references. The
		// cast type changes at position 4 exactly as the create calls do.
		return (EAttribute) modelParmsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getModelParms_DeploymentOptions() {
		// Position 5 is a reference again, to the contained ProjectDeployment object that groups
		// the four kinds of deployment options.
		return (EReference) modelParmsEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getModelParms_GenerateJCL() {
		return (EAttribute) modelParmsEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getModelParms_JclPrefix() {
		return (EAttribute) modelParmsEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getModelParms_Db2Version() {
		return (EAttribute) modelParmsEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getBidiAttributes() {
		return bidiAttributesEClass;
	}

	@Override
	public EAttribute getBidiAttributes_TextType() {
		// BidiAttributes has no supertype, so its six attributes sit at positions 0 to 5, matching
		// their creation IDs.
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBidiAttributes_TextOrientation() {
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBidiAttributes_SymSwapping() {
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getBidiAttributes_NumSwapping() {
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getBidiAttributes_EnableConversions() {
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getBidiAttributes_InheritAttributes() {
		return (EAttribute) bidiAttributesEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getGlobalizedTransformParameter() {
		return globalizedTransformParameterEClass;
	}

	@Override
	public EReference getGlobalizedTransformParameter_ContentBidiAttributes() {
		// This is the only own feature of the abstract globalized parameter class. TableParms and
		// ColumnParms inherit it, which is why their own features start at feature ID 1.
		return (EReference) globalizedTransformParameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getLocalDeploymentOptions() {
		return localDeploymentOptionsEClass;
	}

	@Override
	public EAttribute getLocalDeploymentOptions_RemoteSourcePath() {
		// LocalDeploymentOptions has a single attribute, so position 0 is its only valid index.
		return (EAttribute) localDeploymentOptionsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getCicsDeploymentOptions() {
		return cicsDeploymentOptionsEClass;
	}

	@Override
	public EAttribute getCicsDeploymentOptions_TargetSystem() {
		// Each deployment option class numbers its own features from 0, since none of them is
		// given a supertype. The CICS class has nine attributes, at positions 0 to 8.
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_TransactionName() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_User() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_Group() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_Pipeline() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_UriPrefix() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_BindOptions() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_BindPackage() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getCicsDeploymentOptions_DsnSystem() {
		return (EAttribute) cicsDeploymentOptionsEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getMvsDeploymentOptions() {
		return mvsDeploymentOptionsEClass;
	}

	@Override
	public EAttribute getMvsDeploymentOptions_TargetSystem() {
		// The MVS options class has ten attributes, at positions 0 to 9, the most of any class
		// built here.
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_CobolDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_JclDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_LoadLibraryDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_DbrmLibraryDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_DbloadLibraryDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_ObjLibraryDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_CopyLibraryDataset() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_Codepage() {
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getMvsDeploymentOptions_JclJobCard() {
		// Position 9 is the last MVS attribute and matches the tenth createEAttribute call for
		// this class.
		return (EAttribute) mvsDeploymentOptionsEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EClass getUssDeploymentOptions() {
		return ussDeploymentOptionsEClass;
	}

	@Override
	public EAttribute getUssDeploymentOptions_TargetSystem() {
		// The UNIX System Services options class holds three string attributes, at positions 0 to
		// 2.
		return (EAttribute) ussDeploymentOptionsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUssDeploymentOptions_WsbindLocation() {
		return (EAttribute) ussDeploymentOptionsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getUssDeploymentOptions_WsdlLocation() {
		return (EAttribute) ussDeploymentOptionsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getProjectDeployment() {
		return projectDeploymentEClass;
	}

	@Override
	public EAttribute getProjectDeployment_AutomaticDeployment() {
		// ProjectDeployment's first two features are boolean attributes. Positions 2 to 5 are
		// references to the local, CICS, MVS and UNIX System Services option classes, in that
		// order.
		return (EAttribute) projectDeploymentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getProjectDeployment_GenerateDeploymentManifest() {
		return (EAttribute) projectDeploymentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getProjectDeployment_LocalDeployment() {
		return (EReference) projectDeploymentEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getProjectDeployment_CicsDeployment() {
		return (EReference) projectDeploymentEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getProjectDeployment_MvsDeployment() {
		return (EReference) projectDeploymentEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getProjectDeployment_UssDeployment() {
		// This is the last reference of ProjectDeployment, at position 5. Its order must match the
		// final createEReference call for this class.
		return (EReference) projectDeploymentEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EEnum getSqlQueryType() {
		// Enumeration getters return the stored classifier directly and do no position lookup, so
		// they depend only on createPackageContents having run.
		return sqlQueryTypeEEnum;
	}

	@Override
	public EEnum getSqlBuiltinType() {
		return sqlBuiltinTypeEEnum;
	}

	@Override
	public EEnum getBidiTextType() {
		return bidiTextTypeEEnum;
	}

	@Override
	public EEnum getBidiTextOrientation() {
		return bidiTextOrientationEEnum;
	}

	@Override
	public EEnum getBidiSymSwapping() {
		return bidiSymSwappingEEnum;
	}

	@Override
	public EEnum getBidiNumSwapping() {
		return bidiNumSwappingEEnum;
	}

	@Override
	public ModelFactory getModelFactory() {
		// The cast is to the generated factory interface. It holds for the factory singleton that
		// the constructor passes to the superclass.
		return (ModelFactory) getEFactoryInstance();
	}

	/**
	 * The guard is kept per instance, apart from the static isInited flag used by init().
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeat call returns at once. Running the body again would create a fresh set of
		// classifier objects and overwrite the fields that already hold the first set.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features; feature IDs include inherited features
		tableParmsEClass = createEClass(0);
		createEAttribute(tableParmsEClass, 1);
		createEAttribute(tableParmsEClass, 2);
		createEAttribute(tableParmsEClass, 3);
		createEAttribute(tableParmsEClass, 4);
		// This is created as a reference to match the EReference cast in
		// getTableParms_TableSqlQueries; it becomes the list of contained SQL queries.
		createEReference(tableParmsEClass, 5);
		createEAttribute(tableParmsEClass, 6);
		createEReference(tableParmsEClass,
				7);
		createEReference(tableParmsEClass,
				8);
		createEAttribute(tableParmsEClass, 9);

		// SqlQueryParms gets no supertype, so its feature IDs restart at 0.
		sqlQueryParmsEClass = createEClass(1);
		createEAttribute(sqlQueryParmsEClass, 0);
		createEAttribute(sqlQueryParmsEClass, 1);

		// ColumnParms uses the same 1-based numbering as TableParms, because it also inherits the
		// one feature of the globalized parameter class.
		columnParmsEClass = createEClass(2);
		createEAttribute(columnParmsEClass, 1);
		createEReference(columnParmsEClass, 2);
		createEAttribute(columnParmsEClass, 3);
		createEAttribute(columnParmsEClass, 4);
		createEAttribute(columnParmsEClass, 5);
		createEReference(columnParmsEClass,
				6);

		// SqlType has six attributes with IDs 0 to 5 and no references, so every getter for it
		// casts to EAttribute.
		sqlTypeEClass = createEClass(3);
		createEAttribute(sqlTypeEClass, 0);
		createEAttribute(sqlTypeEClass, 1);
		createEAttribute(sqlTypeEClass, 2);
		createEAttribute(sqlTypeEClass, 3);
		createEAttribute(sqlTypeEClass, 4);
		createEAttribute(sqlTypeEClass, 5);

		// IDs start at 0 here, as they do for globalizedTransformParameterEClass, the other class
		// that initializePackageContents gives TransformParameter as its direct supertype.
		modelParmsEClass = createEClass(4);
		createEReference(modelParmsEClass, 0);
		createEReference(modelParmsEClass,
				1);
		createEReference(modelParmsEClass,
				2);
		createEReference(modelParmsEClass, 3);
		createEAttribute(modelParmsEClass, 4);
		createEReference(modelParmsEClass, 5);
		createEAttribute(modelParmsEClass, 6);
		createEAttribute(modelParmsEClass, 7);
		createEAttribute(modelParmsEClass, 8);

		bidiAttributesEClass = createEClass(5);
		createEAttribute(bidiAttributesEClass, 0);
		createEAttribute(bidiAttributesEClass, 1);
		createEAttribute(bidiAttributesEClass, 2);
		createEAttribute(bidiAttributesEClass, 3);
		createEAttribute(bidiAttributesEClass,
				4);
		createEAttribute(bidiAttributesEClass,
				5);

		// Its single reference takes ID 0, the ID that TableParms and ColumnParms leave free by
		// starting their own features at 1.
		globalizedTransformParameterEClass = createEClass(6);
		createEReference(globalizedTransformParameterEClass,
				0);

		localDeploymentOptionsEClass = createEClass(7);
		createEAttribute(localDeploymentOptionsEClass,
				0);

		// The nine CICS attributes are created with IDs 0 to 8, in the same order as the getters'
		// positions.
		cicsDeploymentOptionsEClass = createEClass(8);
		createEAttribute(cicsDeploymentOptionsEClass,
				0);
		createEAttribute(cicsDeploymentOptionsEClass,
				1);
		createEAttribute(cicsDeploymentOptionsEClass,
				2);
		createEAttribute(cicsDeploymentOptionsEClass,
				3);
		createEAttribute(cicsDeploymentOptionsEClass,
				4);
		createEAttribute(cicsDeploymentOptionsEClass,
				5);
		createEAttribute(cicsDeploymentOptionsEClass,
				6);
		createEAttribute(cicsDeploymentOptionsEClass,
				7);
		createEAttribute(cicsDeploymentOptionsEClass,
				8);

		// The ten MVS attributes use IDs 0 to 9, one for each getter position from TargetSystem
		// through JclJobCard.
		mvsDeploymentOptionsEClass = createEClass(9);
		createEAttribute(mvsDeploymentOptionsEClass,
				0);
		createEAttribute(mvsDeploymentOptionsEClass,
				1);
		createEAttribute(mvsDeploymentOptionsEClass,
				2);
		createEAttribute(mvsDeploymentOptionsEClass,
				3);
		createEAttribute(mvsDeploymentOptionsEClass,
				4);
		createEAttribute(mvsDeploymentOptionsEClass,
				5);
		createEAttribute(mvsDeploymentOptionsEClass,
				6);
		createEAttribute(mvsDeploymentOptionsEClass,
				7);
		createEAttribute(mvsDeploymentOptionsEClass,
				8);
		createEAttribute(mvsDeploymentOptionsEClass,
				9);

		ussDeploymentOptionsEClass = createEClass(10);
		createEAttribute(ussDeploymentOptionsEClass,
				0);
		createEAttribute(ussDeploymentOptionsEClass,
				1);
		createEAttribute(ussDeploymentOptionsEClass,
				2);

		// Two attributes come first, then four references. The kinds and the order must match the
		// casts in the ProjectDeployment getters.
		projectDeploymentEClass = createEClass(11);
		createEAttribute(projectDeploymentEClass,
				0);
		createEAttribute(projectDeploymentEClass,
				1);
		createEReference(projectDeploymentEClass,
				2);
		createEReference(projectDeploymentEClass,
				3);
		createEReference(projectDeploymentEClass,
				4);
		createEReference(projectDeploymentEClass,
				5);

		// Create enums
		sqlQueryTypeEEnum = createEEnum(12);
		sqlBuiltinTypeEEnum = createEEnum(13);
		bidiTextTypeEEnum = createEEnum(14);
		bidiTextOrientationEEnum = createEEnum(15);
		bidiSymSwappingEEnum = createEEnum(16);
		bidiNumSwappingEEnum = createEEnum(17);
	}

	/**
	 * This guard is kept per instance, like isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeat call returns at once; otherwise the supertypes would be added a second time and
		// every feature would be initialized again.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("model");
		setNsPrefix("com.ibm.etools.wdz.uml.transform.zapgdata.model");
		// This URI must equal the constructor's. The framework package lookup that follows depends
		// on init() having touched that package's singleton beforehand, so it is already present
		// in the registry.
		setNsURI("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore");

		// Obtain other dependent packages
		com.ibm.etools.tpm.framework.transform.model.ModelPackage transformModelPackage = (com.ibm.etools.tpm.framework.transform.model.ModelPackage) EPackage.Registry.INSTANCE
				.getEPackage(
						"http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore");

		// Add supertypes to classes
		tableParmsEClass.getESuperTypes().add(this.getGlobalizedTransformParameter());
		// TableParms and ColumnParms extend the abstract globalized class and inherit its
		// contentBidiAttributes. ModelParms and the globalized class take the framework's
		// TransformParameter directly, so the first two reach TransformParameter one level up.
		columnParmsEClass.getESuperTypes().add(this.getGlobalizedTransformParameter());
		modelParmsEClass.getESuperTypes()
				.add(transformModelPackage.getTransformParameter());
		globalizedTransformParameterEClass.getESuperTypes()
				.add(transformModelPackage.getTransformParameter());

		// Initialize classes, features, and operations; add parameters
		initEClass(tableParmsEClass, TableParms.class, "TableParms", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1 and 1 make tableName a required single string, and the null default literal
		// gives it no default value. Most later features follow this same argument pattern.
		initEAttribute(getTableParms_TableName(), ecorePackage.getEString(),
				"tableName", null, 1, 1, TableParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableParms_TableSchema(), ecorePackage.getEString(),
				"tableSchema", null, 1, 1, TableParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableParms_CrudProgramName(), ecorePackage.getEString(),
				"crudProgramName", null, 1, 1, TableParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableParms_ListProgramName(),
				ecorePackage.getEString(), "listProgramName", null, 1, 1,
				TableParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The upper bound of -1 means unbounded, so tableSqlQueries is a list that should hold at
		// least one query. IS_COMPOSITE makes the table the container of each query object.
		initEReference(getTableParms_TableSqlQueries(), this.getSqlQueryParms(), null,
				"tableSqlQueries", null, 1, -1, TableParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as text, false, and EMF converts it through the attribute's boolean
		// type. Lower bound 0 makes the flag optional.
		initEAttribute(getTableParms_GenerateWebClient(),
				ecorePackage.getEBoolean(), "generateWebClient", "false", 0, 1,
				TableParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// As a containment reference, each TableParms owns its own BidiAttributes object. An EMF
		// object has one container at a time, so one instance cannot fill both this slot and the
		// schema one.
		initEReference(getTableParms_TableMetadataBidiAttributes(),
				this.getBidiAttributes(), null, "tableMetadataBidiAttributes",
				null, 1, 1, TableParms.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTableParms_SchemaMetadataBidiAttributes(),
				this.getBidiAttributes(), null, "schemaMetadataBidiAttributes", "",
				1, 1, TableParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Although listpagesize names a page size, it is typed as a string, so its default of 50
		// is text. Any code that reads it gets a String, not a number.
		initEAttribute(getTableParms_Listpagesize(), ecorePackage.getEString(),
				"listpagesize", "50", 0, 1, TableParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(sqlQueryParmsEClass, SqlQueryParms.class, "SqlQueryParms",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSqlQueryParms_SqlCommand(), ecorePackage.getEString(),
				"sqlCommand", null, 1, 1, SqlQueryParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The type is the SqlQueryType enumeration, whose literals are added at the end of this
		// method. Both features of this class are required.
		initEAttribute(getSqlQueryParms_Type(), this.getSqlQueryType(), "type", null,
				1, 1, SqlQueryParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(columnParmsEClass, ColumnParms.class, "ColumnParms", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumnParms_ColumnName(), ecorePackage.getEString(),
				"columnName", null, 1, 1, ColumnParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getColumnParms_ColumnType(), this.getSqlType(), null,
				"columnType", null, 1, 1, ColumnParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature names Key and Searchable are capitalised here. EMF uses a feature's name
		// string when it reads and writes instances, so changing the case would change the stored
		// form.
		initEAttribute(getColumnParms_Key(), ecorePackage.getEBoolean(), "Key", null,
				1, 1, ColumnParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnParms_Searchable(), ecorePackage.getEBoolean(),
				"Searchable", null, 1, 1, ColumnParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// nullable has lower bound 0, while Key and Searchable have lower bound 1, so only
		// nullable is optional among these three booleans.
		initEAttribute(getColumnParms_Nullable(), ecorePackage.getEBoolean(),
				"nullable", null, 0, 1, ColumnParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getColumnParms_MetadataBidiAttributes(),
				this.getBidiAttributes(), null, "metadataBidiAttributes", null, 1,
				1, ColumnParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(sqlTypeEClass, SqlType.class, "SqlType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The default INTEGER must be the name of a SqlBuiltinType literal. The matching literal
		// is among the thirteen added near the end of this method.
		initEAttribute(getSqlType_Type(), this.getSqlBuiltinType(), "type",
				"INTEGER", 1, 1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSqlType_TypeName(), ecorePackage.getEString(), "typeName",
				null, 1, 1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// decimals and typeLength are plain integers with no default literal, so they take the
		// Java default for int until they are set.
		initEAttribute(getSqlType_Decimals(), ecorePackage.getEInt(), "decimals", null,
				1, 1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSqlType_Long(), ecorePackage.getEBoolean(), "long", null, 1,
				1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSqlType_Custom(), ecorePackage.getEString(), "custom", null,
				1, 1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSqlType_TypeLength(), ecorePackage.getEInt(), "typeLength",
				null, 1, 1, SqlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modelParmsEClass, ModelParms.class, "ModelParms", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each of the four BidiAttributes references of ModelParms holds its own contained object,
		// with lower bound 1, so a complete ModelParms carries four separate bidirectional
		// settings.
		initEReference(getModelParms_DbBidiAttributes(), this.getBidiAttributes(),
				null, "dbBidiAttributes", null, 1, 1, ModelParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelParms_DbMetadataBidiAttributes(),
				this.getBidiAttributes(), null, "dbMetadataBidiAttributes", null, 1,
				1, ModelParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getModelParms_WebServiceBidiAttributes(),
				this.getBidiAttributes(), null, "webServiceBidiAttributes", null, 1,
				1, ModelParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getModelParms_HostBidiAttributes(), this.getBidiAttributes(),
				null, "hostBidiAttributes", null, 1, 1, ModelParms.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// hostCodepage is optional and has a default literal, the same text the MVS options
		// codepage attribute uses as its default.
		initEAttribute(getModelParms_HostCodepage(), ecorePackage.getEString(),
				"hostCodepage", "IBM-037", 0, 1, ModelParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getModelParms_DeploymentOptions(), this.getProjectDeployment(),
				null, "deploymentOptions", null, 1, 1, ModelParms.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// generateJCL defaults to true, while jclPrefix beside it is an optional string with no
		// default.
		initEAttribute(getModelParms_GenerateJCL(), ecorePackage.getEBoolean(),
				"generateJCL", "true", 0, 1, ModelParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getModelParms_JclPrefix(), ecorePackage.getEString(),
				"jclPrefix", null, 0, 1, ModelParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// db2Version is stored as a string, so its default is text and not a number.
		initEAttribute(getModelParms_Db2Version(), ecorePackage.getEString(),
				"db2Version", "8", 0, 1, ModelParms.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(bidiAttributesEClass, BidiAttributes.class, "BidiAttributes",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All six BidiAttributes features are optional and have defaults. The defaults for the
		// four enumerations, LOGICAL, LTR, OFF and OFF, must match literal names added below.
		initEAttribute(getBidiAttributes_TextType(), this.getBidiTextType(),
				"textType", "LOGICAL", 0, 1, BidiAttributes.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBidiAttributes_TextOrientation(),
				this.getBidiTextOrientation(), "textOrientation", "LTR", 0, 1,
				BidiAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBidiAttributes_SymSwapping(), this.getBidiSymSwapping(),
				"symSwapping", "OFF", 0, 1, BidiAttributes.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBidiAttributes_NumSwapping(), this.getBidiNumSwapping(),
				"numSwapping", "OFF", 0, 1, BidiAttributes.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// enableConversions and inheritAttributes both default to true, given as text and
		// converted through the boolean type.
		initEAttribute(getBidiAttributes_EnableConversions(),
				ecorePackage.getEBoolean(), "enableConversions", "true", 0, 1,
				BidiAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBidiAttributes_InheritAttributes(),
				ecorePackage.getEBoolean(), "inheritAttributes", "true", 0, 1,
				BidiAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// GlobalizedTransformParameter is the only class here marked IS_ABSTRACT. Its feature
		// reaches instances through TableParms and ColumnParms, which name it as supertype above.
		initEClass(globalizedTransformParameterEClass,
				GlobalizedTransformParameter.class, "GlobalizedTransformParameter",
				IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGlobalizedTransformParameter_ContentBidiAttributes(),
				this.getBidiAttributes(), null, "contentBidiAttributes", null, 1, 1,
				GlobalizedTransformParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(localDeploymentOptionsEClass, LocalDeploymentOptions.class,
				"LocalDeploymentOptions", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// remoteSourcePath is the only feature of the local options class and has a path literal
		// as its default.
		initEAttribute(getLocalDeploymentOptions_RemoteSourcePath(),
				ecorePackage.getEString(), "remoteSourcePath", "/RemoteSource", 0, 1,
				LocalDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(cicsDeploymentOptionsEClass, CicsDeploymentOptions.class,
				"CicsDeploymentOptions", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCicsDeploymentOptions_TargetSystem(),
				ecorePackage.getEString(), "targetSystem", null, 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// transactionName is one of several CICS attributes that get default text, while
		// targetSystem, user and group get none.
		initEAttribute(getCicsDeploymentOptions_TransactionName(),
				ecorePackage.getEString(), "transactionName", "CPIH", 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_User(), ecorePackage.getEString(),
				"user", null, 0, 1, CicsDeploymentOptions.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_Group(), ecorePackage.getEString(),
				"group", null, 0, 1, CicsDeploymentOptions.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_Pipeline(), ecorePackage.getEString(),
				"pipeline", "", 0, 1, CicsDeploymentOptions.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_UriPrefix(), ecorePackage.getEString(),
				"uriPrefix", "http://server:port/zosdb2/", 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// bindOptions and bindPackage each have their own default text, which is used when the
		// attribute has not been set.
		initEAttribute(getCicsDeploymentOptions_BindOptions(),
				ecorePackage.getEString(), "bindOptions", "DB2BIND", 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_BindPackage(),
				ecorePackage.getEString(), "bindPackage", "DB2PKG", 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCicsDeploymentOptions_DsnSystem(),
				ecorePackage.getEString(), "dsnSystem", "", 0, 1,
				CicsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// None of the ten MVS attributes is required; most have no default literal, and codepage
		// and jclJobCard are the exceptions.
		initEClass(mvsDeploymentOptionsEClass, MvsDeploymentOptions.class,
				"MvsDeploymentOptions", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMvsDeploymentOptions_TargetSystem(),
				ecorePackage.getEString(), "targetSystem", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_CobolDataset(),
				ecorePackage.getEString(), "cobolDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_JclDataset(),
				ecorePackage.getEString(), "jclDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_LoadLibraryDataset(),
				ecorePackage.getEString(), "loadLibraryDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_DbrmLibraryDataset(),
				ecorePackage.getEString(), "dbrmLibraryDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_DbloadLibraryDataset(),
				ecorePackage.getEString(), "dbloadLibraryDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_ObjLibraryDataset(),
				ecorePackage.getEString(), "objLibraryDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_CopyLibraryDataset(),
				ecorePackage.getEString(), "copyLibraryDataset", null, 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_Codepage(), ecorePackage.getEString(),
				"codepage", "IBM-037", 0, 1, MvsDeploymentOptions.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMvsDeploymentOptions_JclJobCard(),
				ecorePackage.getEString(), "jclJobCard", "", 0, 1,
				MvsDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(ussDeploymentOptionsEClass, UssDeploymentOptions.class,
				"UssDeploymentOptions", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// All three UNIX System Services attributes are optional strings with no default.
		initEAttribute(getUssDeploymentOptions_TargetSystem(),
				ecorePackage.getEString(), "targetSystem", null, 0, 1,
				UssDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getUssDeploymentOptions_WsbindLocation(),
				ecorePackage.getEString(), "wsbindLocation", null, 0, 1,
				UssDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getUssDeploymentOptions_WsdlLocation(),
				ecorePackage.getEString(), "wsdlLocation", null, 0, 1,
				UssDeploymentOptions.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(projectDeploymentEClass, ProjectDeployment.class,
				"ProjectDeployment", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// automaticDeployment defaults to true and generateDeploymentManifest to false. Both are
		// optional booleans.
		initEAttribute(getProjectDeployment_AutomaticDeployment(),
				ecorePackage.getEBoolean(), "automaticDeployment", "true", 0, 1,
				ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProjectDeployment_GenerateDeploymentManifest(),
				ecorePackage.getEBoolean(), "generateDeploymentManifest", "false", 0,
				1, ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each of the four option references has lower bound 1 and is a containment, so a
		// ProjectDeployment owns one object of each deployment kind.
		initEReference(getProjectDeployment_LocalDeployment(),
				this.getLocalDeploymentOptions(), null, "localDeployment", null, 1,
				1, ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getProjectDeployment_CicsDeployment(),
				this.getCicsDeploymentOptions(), null, "cicsDeployment", null, 1, 1,
				ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getProjectDeployment_MvsDeployment(),
				this.getMvsDeploymentOptions(), null, "mvsDeployment", null, 1, 1,
				ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getProjectDeployment_UssDeployment(),
				this.getUssDeploymentOptions(), null, "ussDeployment", null, 1, 1,
				ProjectDeployment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(sqlQueryTypeEEnum, SqlQueryType.class, "SqlQueryType");
		// Literals are added in the order listed, and that is the order the enumeration reports
		// them. The Java enum constants supply each literal's value and name.
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.CREATE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.READ_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.UPDATE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.DELETE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.LIST_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.CUSTOM_LITERAL);

		initEEnum(sqlBuiltinTypeEEnum, SqlBuiltinType.class, "SqlBuiltinType");
		// SqlBuiltinType gets thirteen literals. INTEGER, the seventh, is the one named as the
		// default for the SqlType type attribute.
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.BIGINT_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.CHAR_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.DATE_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.DECIMAL_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.DOUBLE_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.GRAPHIC_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.INTEGER_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.REAL_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.SMALLINT_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.TIME_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.TIMESTAMP_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.VARCHAR_LITERAL);
		addEEnumLiteral(sqlBuiltinTypeEEnum, SqlBuiltinType.VARGRAPHIC_LITERAL);

		initEEnum(bidiTextTypeEEnum, BidiTextType.class, "BidiTextType");
		// LOGICAL is the default that BidiAttributes gives its textType attribute.
		addEEnumLiteral(bidiTextTypeEEnum, BidiTextType.LOGICAL_LITERAL);
		addEEnumLiteral(bidiTextTypeEEnum, BidiTextType.VISUAL_LITERAL);

		initEEnum(bidiTextOrientationEEnum, BidiTextOrientation.class,
				"BidiTextOrientation");
		// LTR is the default named for textOrientation.
		addEEnumLiteral(bidiTextOrientationEEnum, BidiTextOrientation.LTR_LITERAL);
		addEEnumLiteral(bidiTextOrientationEEnum, BidiTextOrientation.RTL_LITERAL);

		initEEnum(bidiSymSwappingEEnum, BidiSymSwapping.class, "BidiSymSwapping");
		// ON is added before OFF, and OFF is the default for both the symSwapping and numSwapping
		// attributes.
		addEEnumLiteral(bidiSymSwappingEEnum, BidiSymSwapping.ON_LITERAL);
		addEEnumLiteral(bidiSymSwappingEEnum, BidiSymSwapping.OFF_LITERAL);

		initEEnum(bidiNumSwappingEEnum, BidiNumSwapping.class, "BidiNumSwapping");
		addEEnumLiteral(bidiNumSwappingEEnum, BidiNumSwapping.ON_LITERAL);
		// This last literal completes the contents. The resource created next under the namespace
		// URI gives the package a resource to belong to, after which init() freezes it.
		addEEnumLiteral(bidiNumSwappingEEnum, BidiNumSwapping.OFF_LITERAL);

		// Create resource
		createResource("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore");
	}

} // ModelPackageImpl
