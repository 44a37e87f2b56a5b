package com.ibm.etools.rad.model.core.gen.impl;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorImpl;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorPartImpl;
import com.ibm.etools.rad.model.core.impl.ActionMappingImpl;
import com.ibm.etools.rad.model.core.impl.CoreTypeVariableImpl;
import com.ibm.etools.rad.model.core.impl.DataDomainMappingImpl;
import com.ibm.etools.rad.model.core.impl.DataSourceMappingImpl;
import com.ibm.etools.rad.model.core.impl.DataViewImpl;
import com.ibm.etools.rad.model.core.impl.DynamicValueTableImpl;
import com.ibm.etools.rad.model.core.impl.EntityTypeImpl;
import com.ibm.etools.rad.model.core.impl.ExitPointImpl;
import com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl;
import com.ibm.etools.rad.model.core.impl.FieldImpl;
import com.ibm.etools.rad.model.core.impl.FieldMappingImpl;
import com.ibm.etools.rad.model.core.impl.FlowEntityTypeImpl;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;
import com.ibm.etools.rad.model.core.impl.RADConstraintImpl;
import com.ibm.etools.rad.model.core.impl.RADDisplayImpl;
import com.ibm.etools.rad.model.core.impl.RADMenuEntryImpl;
import com.ibm.etools.rad.model.core.impl.RADVariableImpl;
import com.ibm.etools.rad.model.core.impl.RADViewImpl;
import com.ibm.etools.rad.model.core.impl.SimpleVariableImpl;
import com.ibm.etools.rad.model.core.impl.StatementImpl;
import com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl;
import com.ibm.etools.rad.model.core.impl.ValueTableImpl;

/**
 * Package implementation for com.ibm.etools.rad.model.
 */
public abstract class ModelPackageGenImpl
	extends EPackageImpl
	implements ModelPackageGen, EPackage {
	static Class actionDescriptorImplClass;
	static Class actionDescriptorPartImplClass;
	static Class actionMappingImplClass;
	static Class coreTypeVariableImplClass;
	static Class dataDomainMappingImplClass;
	static Class dataSourceMappingImplClass;
	static Class dataViewImplClass;
	static Class dynamicValueTableImplClass;
	static Class entityTypeImplClass;
	static Class exitPointImplClass;
	static Class fieldImplClass;
	static Class fieldDescriptorImplClass;
	static Class fieldMappingImplClass;
	static Class flowEntityTypeImplClass;
	static Class flowOccurrenceImplClass;
	static Class radConstraintImplClass;
	static Class radDisplayImplClass;
	static Class radMenuEntryImplClass;
	static Class radVariableImplClass;
	static Class radViewImplClass;
	static Class simpleVariableImplClass;
	static Class statementImplClass;
	static Class typeDescriptorImplClass;
	static Class valueTableImplClass;


	/**
	 * Creates an instance of the model class with the given classifier ID,
	 * or returns null for an unknown ID.
	 */
	public RefObject eCreateInstance(int classifierID) {
		switch (classifierID) {
			case 0 :
				return ((ModelFactoryGen) getModelFactory()).createAbstractMenuItem();
			case 1 :
				return ((ModelFactoryGen) getModelFactory()).createAction();
			case 2 :
				return (
					ActionDescriptorImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						actionDescriptorImplClass
							== null
							? (actionDescriptorImplClass =
								class$("com.ibm.etools.rad.model.core.impl.ActionDescriptorImpl"))
							: actionDescriptorImplClass)
					.initInstance();
			case 3 :
				return (
					ActionDescriptorPartImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						actionDescriptorPartImplClass
							== null
							? (actionDescriptorPartImplClass =
								class$("com.ibm.etools.rad.model.core.impl.ActionDescriptorPartImpl"))
							: actionDescriptorPartImplClass)
					.initInstance();
			case 4 :
				return ((ModelFactoryGen) getModelFactory()).createActionDescriptorStore();
			case 5 :
				return (
					ActionMappingImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						actionMappingImplClass
							== null
							? (actionMappingImplClass =
								class$("com.ibm.etools.rad.model.core.impl.ActionMappingImpl"))
							: actionMappingImplClass)
					.initInstance();
			case 6 :
				return ((ModelFactoryGen) getModelFactory()).createActionParameter();
			case 7 :
				return ((ModelFactoryGen) getModelFactory()).createActionParameterList();
			case 8 :
				return ((ModelFactoryGen) getModelFactory()).createActionRecieverType();
			case 9 :
				return ((ModelFactoryGen) getModelFactory()).createAlphanumFieldDescriptor();
			case 10 :
				return ((ModelFactoryGen) getModelFactory()).createBooleanFieldDescriptor();
			case 11 :
				return ((ModelFactoryGen) getModelFactory()).createBusinessLogic();
			case 12 :
				return ((ModelFactoryGen) getModelFactory()).createBusinessLogicUnit();
			case 13 :
				return ((ModelFactoryGen) getModelFactory()).createCaption();
			case 14 :
				return ((ModelFactoryGen) getModelFactory()).createCaptionParameter();
			case 15 :
				return ((ModelFactoryGen) getModelFactory()).createCaptionParameterStore();
			case 16 :
				return ((ModelFactoryGen) getModelFactory()).createComponentEntryPoint();
			case 17 :
				return ((ModelFactoryGen) getModelFactory()).createComponentOccurrence();
			case 18 :
				return ((ModelFactoryGen) getModelFactory()).createCompoundVariable();
			case 19 :
				return ((ModelFactoryGen) getModelFactory()).createCondition();
			case 20 :
				return ((ModelFactoryGen) getModelFactory()).createConstantField();
			case 21 :
				return ((ModelFactoryGen) getModelFactory()).createConstantStore();
			case 22 :
				return ((ModelFactoryGen) getModelFactory()).createCoreActionDescriptor();
			case 23 :
				return ((ModelFactoryGen) getModelFactory()).createCoreTypeDescriptor();
			case 24 :
				return (
					CoreTypeVariableImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						coreTypeVariableImplClass
							== null
							? (coreTypeVariableImplClass =
								class$("com.ibm.etools.rad.model.core.impl.CoreTypeVariableImpl"))
							: coreTypeVariableImplClass)
					.initInstance();
			case 25 :
				return (
					DataDomainMappingImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						dataDomainMappingImplClass
							== null
							? (dataDomainMappingImplClass =
								class$("com.ibm.etools.rad.model.core.impl.DataDomainMappingImpl"))
							: dataDomainMappingImplClass)
					.initInstance();
			case 26 :
				return ((ModelFactoryGen) getModelFactory()).createDataInterface();
			case 27 :
				return ((ModelFactoryGen) getModelFactory()).createDataReference();
			case 28 :
				return ((ModelFactoryGen) getModelFactory()).createDataSource();
			case 29 :
				return (
					DataSourceMappingImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						dataSourceMappingImplClass
							== null
							? (dataSourceMappingImplClass =
								class$("com.ibm.etools.rad.model.core.impl.DataSourceMappingImpl"))
							: dataSourceMappingImplClass)
					.initInstance();
			case 30 :
				return ((ModelFactoryGen) getModelFactory()).createDataSourceTypeDescriptor();
			case 31 :
				return (
					DataViewImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						dataViewImplClass
							== null
							? (dataViewImplClass = class$("com.ibm.etools.rad.model.core.impl.DataViewImpl"))
							: dataViewImplClass)
					.initInstance();
			case 32 :
				return ((ModelFactoryGen) getModelFactory()).createDataViewVariable();
			case 33 :
				return ((ModelFactoryGen) getModelFactory()).createDateFieldDescriptor();
			case 34 :
				return ((ModelFactoryGen) getModelFactory()).createDomainActionDescriptor();
			case 35 :
				return ((ModelFactoryGen) getModelFactory()).createDomainTypeDescriptor();
			case 36 :
				return ((ModelFactoryGen) getModelFactory()).createDomainTypeVariable();
			case 37 :
				return (
					DynamicValueTableImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						dynamicValueTableImplClass
							== null
							? (dynamicValueTableImplClass =
								class$("com.ibm.etools.rad.model.core.impl.DynamicValueTableImpl"))
							: dynamicValueTableImplClass)
					.initInstance();
			case 38 :
				return (
					EntityTypeImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						entityTypeImplClass
							== null
							? (entityTypeImplClass = class$("com.ibm.etools.rad.model.core.impl.EntityTypeImpl"))
							: entityTypeImplClass)
					.initInstance();
			case 39 :
				return ((ModelFactoryGen) getModelFactory()).createEntryPoint();
			case 40 :
				return ((ModelFactoryGen) getModelFactory()).createErrorState();
			case 41 :
				return (
					ExitPointImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						exitPointImplClass
							== null
							? (exitPointImplClass =
								class$("com.ibm.etools.rad.model.core.impl.ExitPointImpl"))
							: exitPointImplClass)
					.initInstance();
			case 42 :
				return ((ModelFactoryGen) getModelFactory()).createExitState();
			case 43 :
				return ((ModelFactoryGen) getModelFactory()).createExternalRADMenuItem();
			case 44 :
				return (
					FieldImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						fieldImplClass == null
							? (fieldImplClass =
								class$("com.ibm.etools.rad.model.core.impl.FieldImpl"))
							: fieldImplClass)
					.initInstance();
			case 45 :
				return (
					FieldDescriptorImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						fieldDescriptorImplClass
							== null
							? (fieldDescriptorImplClass =
								class$("com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl"))
							: fieldDescriptorImplClass)
					.initInstance();
			case 46 :
				return ((ModelFactoryGen) getModelFactory()).createFieldDisplay();
			case 47 :
				return ((ModelFactoryGen) getModelFactory()).createFieldDisplayContentConstraint();
			case 48 :
				return (
					FieldMappingImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						fieldMappingImplClass
							== null
							? (fieldMappingImplClass =
								class$("com.ibm.etools.rad.model.core.impl.FieldMappingImpl"))
							: fieldMappingImplClass)
					.initInstance();
			case 49 :
				return (
					FlowEntityTypeImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						flowEntityTypeImplClass
							== null
							? (flowEntityTypeImplClass =
								class$("com.ibm.etools.rad.model.core.impl.FlowEntityTypeImpl"))
							: flowEntityTypeImplClass)
					.initInstance();
			case 50 :
				return ((ModelFactoryGen) getModelFactory()).createFlowEntryReference();
			case 51 :
				return ((ModelFactoryGen) getModelFactory()).createFlowExitPoint();
			case 52 :
				return ((ModelFactoryGen) getModelFactory()).createFlowExitReference();
			case 53 :
				return (
					FlowOccurrenceImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						flowOccurrenceImplClass
							== null
							? (flowOccurrenceImplClass =
								class$("com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl"))
							: flowOccurrenceImplClass)
					.initInstance();
			case 54 :
				return ((ModelFactoryGen) getModelFactory()).createFormDisplay();
			case 55 :
				return ((ModelFactoryGen) getModelFactory()).createFormView();
			case 56 :
				return ((ModelFactoryGen) getModelFactory()).createImageFieldDescriptor();
			case 57 :
				return ((ModelFactoryGen) getModelFactory()).createInteractionUnit();
			case 58 :
				return ((ModelFactoryGen) getModelFactory()).createIteration();
			case 59 :
				return ((ModelFactoryGen) getModelFactory()).createJBDataSetMapping();
			case 60 :
				return ((ModelFactoryGen) getModelFactory()).createJBDataSourceMapping();
			case 61 :
				return ((ModelFactoryGen) getModelFactory()).createJBField();
			case 62 :
				return ((ModelFactoryGen) getModelFactory()).createJBFieldMapping();
			case 63 :
				return ((ModelFactoryGen) getModelFactory()).createJBJarFile();
			case 64 :
				return ((ModelFactoryGen) getModelFactory()).createJBMethod();
			case 65 :
				return ((ModelFactoryGen) getModelFactory()).createJBMethodMapping();
			case 66 :
				return ((ModelFactoryGen) getModelFactory()).createJavaBean();
			case 67 :
				return ((ModelFactoryGen) getModelFactory()).createKeyField();
			case 68 :
				return ((ModelFactoryGen) getModelFactory()).createListView();
			case 69 :
				return ((ModelFactoryGen) getModelFactory()).createMenuData();
			case 70 :
				return ((ModelFactoryGen) getModelFactory()).createMenuView();
			case 71 :
				return ((ModelFactoryGen) getModelFactory()).createNumFieldDescriptor();
			case 72 :
				return ((ModelFactoryGen) getModelFactory()).createParameterType();
			case 73 :
				return ((ModelFactoryGen) getModelFactory()).createPersistantValueTable();
			case 74 :
				return ((ModelFactoryGen) getModelFactory()).createPersistentField();
			case 75 :
				return ((ModelFactoryGen) getModelFactory()).createProjectStore();
			case 76 :
				return ((ModelFactoryGen) getModelFactory()).createRADBase();
			case 77 :
				return ((ModelFactoryGen) getModelFactory()).createRADComponent();
			case 78 :
				return (
					RADConstraintImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						radConstraintImplClass
							== null
							? (radConstraintImplClass =
								class$("com.ibm.etools.rad.model.core.impl.RADConstraintImpl"))
							: radConstraintImplClass)
					.initInstance();
			case 79 :
				return (
					RADDisplayImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						radDisplayImplClass
							== null
							? (radDisplayImplClass =
								class$("com.ibm.etools.rad.model.core.impl.RADDisplayImpl"))
							: radDisplayImplClass)
					.initInstance();
			case 80 :
				return ((ModelFactoryGen) getModelFactory()).createRADEntity();
			case 81 :
				return ((ModelFactoryGen) getModelFactory()).createRADExpression();
			case 82 :
				return ((ModelFactoryGen) getModelFactory()).createRADLabel();
			case 83 :
				return ((ModelFactoryGen) getModelFactory()).createRADLink();
			case 84 :
				return (
					RADMenuEntryImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						radMenuEntryImplClass
							== null
							? (radMenuEntryImplClass =
								class$("com.ibm.etools.rad.model.core.impl.RADMenuEntryImpl"))
							: radMenuEntryImplClass)
					.initInstance();
			case 85 :
				return ((ModelFactoryGen) getModelFactory()).createRADMenuItem();
			case 86 :
				return ((ModelFactoryGen) getModelFactory()).createRADProject();
			case 87 :
				return ((ModelFactoryGen) getModelFactory()).createRADSubMenu();
			case 88 :
				return (
					RADVariableImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						radVariableImplClass
							== null
							? (radVariableImplClass =
								class$("com.ibm.etools.rad.model.core.impl.RADVariableImpl"))
							: radVariableImplClass)
					.initInstance();
			case 89 :
				return (
					RADViewImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						radViewImplClass == null
							? (radViewImplClass =
								class$("com.ibm.etools.rad.model.core.impl.RADViewImpl"))
							: radViewImplClass)
					.initInstance();
			case 90 :
				return ((ModelFactoryGen) getModelFactory()).createRDBDataSourceMapping();
			case 91 :
				return ((ModelFactoryGen) getModelFactory()).createRDBDomainMapping();
			case 92 :
				return ((ModelFactoryGen) getModelFactory()).createRDBFieldMapping();
			case 93 :
				return ((ModelFactoryGen) getModelFactory()).createRGBValue();
			case 94 :
				return ((ModelFactoryGen) getModelFactory()).createReceiverTypeMatchConstracint();
			case 95 :
				return ((ModelFactoryGen) getModelFactory()).createReturnValueProperties();
			case 96 :
				return ((ModelFactoryGen) getModelFactory()).createSQLStatementMapping();
			case 97 :
				return ((ModelFactoryGen) getModelFactory()).createSequence();
			case 98 :
				return (
					SimpleVariableImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						simpleVariableImplClass
							== null
							? (simpleVariableImplClass =
								class$(
									"com.ibm.etools.rad.model.core.impl.SimpleVariableImpl"))
							: simpleVariableImplClass)
					.initInstance();
			case 99 :
				return (
					StatementImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						statementImplClass
							== null
							? (statementImplClass =
								class$("com.ibm.etools.rad.model.core.impl.StatementImpl"))
							: statementImplClass)
					.initInstance();
			case 100 :
				return ((ModelFactoryGen) getModelFactory()).createStaticValueTable();
			case 101 :
				return ((ModelFactoryGen) getModelFactory()).createTimeFieldDescriptor();
			case 102 :
				return ((ModelFactoryGen) getModelFactory()).createTimestampDescriptor();
			case 103 :
				return ((ModelFactoryGen) getModelFactory()).createTitle();
			case 104 :
				return ((ModelFactoryGen) getModelFactory()).createTransientField();
			case 105 :
				return ((ModelFactoryGen) getModelFactory()).createTransientValueTable();
			case 106 :
				return ((ModelFactoryGen) getModelFactory()).createTrigger();
			case 107 :
				return ((ModelFactoryGen) getModelFactory()).createTriggerDisplay();
			case 108 :
				return ((ModelFactoryGen) getModelFactory()).createTriggerNode();
			case 109 :
				return ((ModelFactoryGen) getModelFactory()).createTypeDependencyConstraint();
			case 110 :
				return (
					TypeDescriptorImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						typeDescriptorImplClass
							== null
							? (typeDescriptorImplClass =
								class$("com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl"))
							: typeDescriptorImplClass)
					.initInstance();
			case 111 :
				return ((ModelFactoryGen) getModelFactory()).createTypeDescriptorStore();
			case 112 :
				return ((ModelFactoryGen) getModelFactory()).createValidTypeConstraint();
			case 113 :
				return (
					ValueTableImpl) ((InstantiatorCollection) getModelFactory()).getInstance(
						valueTableImplClass
							== null
							? (valueTableImplClass =
								class$("com.ibm.etools.rad.model.core.impl.ValueTableImpl"))
							: valueTableImplClass)
					.initInstance();
			case 114 :
				return ((ModelFactoryGen) getModelFactory()).createVectorFieldDescriptor();
			case 115 :
				return ((ModelFactoryGen) getModelFactory()).createViewDataStore();
			case 116 :
				return ((ModelFactoryGen) getModelFactory()).createViewField();
			default :
				return null;
		}
	}

}
