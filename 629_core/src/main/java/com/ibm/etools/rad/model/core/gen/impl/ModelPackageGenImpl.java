package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;
import com.ibm.etools.rad.model.core.impl.ModelPackageImpl;
import java.util.List;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.ENamespace;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.JBMethodMapping;
import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.StaticValueTable;
import com.ibm.etools.rad.model.core.TimeFieldDescriptor;
import com.ibm.etools.rad.model.core.TimestampDescriptor;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.TransientValueTable;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.TriggerNode;
import com.ibm.etools.rad.model.core.TypeDependencyConstraint;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.ValueTable;
import com.ibm.etools.rad.model.core.VectorFieldDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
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

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
	
	public static final String copyright = "(c) Copyright Example Vendor 2003.";
	
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	private EClass classAbstractMenuItem = null;
	private EClass classAction = null;
	private EClass classActionDescriptor = null;
	private EClass classActionDescriptorPart = null;
	private EClass classActionDescriptorStore = null;
	private EClass classActionMapping = null;
	private EClass classActionParameter = null;
	private EClass classActionParameterList = null;
	private EClass classActionRecieverType = null;
	private EClass classAlphanumFieldDescriptor = null;
	private EClass classBooleanFieldDescriptor = null;
	private EClass classBusinessLogic = null;
	private EClass classBusinessLogicUnit = null;
	private EClass classCaption = null;
	private EClass classCaptionParameter = null;
	private EClass classCaptionParameterStore = null;
	private EClass classComponentEntryPoint = null;
	private EClass classComponentOccurrence = null;
	private EClass classCompoundVariable = null;
	private EClass classCondition = null;
	private EClass classConstantField = null;
	private EClass classConstantStore = null;
	private EClass classCoreActionDescriptor = null;
	private EClass classCoreTypeDescriptor = null;
	private EClass classCoreTypeVariable = null;
	private EClass classDataDomainMapping = null;
	private EClass classDataInterface = null;
	private EClass classDataReference = null;
	private EClass classDataSource = null;
	private EClass classDataSourceMapping = null;
	private EClass classDataSourceTypeDescriptor = null;
	private EClass classDataView = null;
	private EClass classDataViewVariable = null;
	private EClass classDateFieldDescriptor = null;
	private EClass classDomainActionDescriptor = null;
	private EClass classDomainTypeDescriptor = null;
	private EClass classDomainTypeVariable = null;
	private EClass classDynamicValueTable = null;
	private EClass classEntityType = null;
	private EClass classEntryPoint = null;
	private EClass classErrorState = null;
	private EClass classExitPoint = null;
	private EClass classExitState = null;
	private EClass classExternalRADMenuItem = null;
	private EClass classField = null;
	private EClass classFieldDescriptor = null;
	private EClass classFieldDisplay = null;
	private EClass classFieldDisplayContentConstraint = null;
	private EClass classFieldMapping = null;
	private EClass classFlowEntityType = null;
	private EClass classFlowEntryReference = null;
	private EClass classFlowExitPoint = null;
	private EClass classFlowExitReference = null;
	private EClass classFlowOccurrence = null;
	private EClass classFormDisplay = null;
	private EClass classFormView = null;
	private EClass classImageFieldDescriptor = null;
	private EClass classInteractionUnit = null;
	private EClass classIteration = null;
	private EClass classJbDataSetMapping = null;
	private EClass classJbDataSourceMapping = null;
	private EClass classJbField = null;
	private EClass classJbFieldMapping = null;
	private EClass classJbJarFile = null;
	private EClass classJbMethod = null;
	private EClass classJbMethodMapping = null;
	private EClass classJavaBean = null;
	private EClass classKeyField = null;
	private EClass classListView = null;
	private EClass classMenuData = null;
	private EClass classMenuView = null;
	private EClass classNumFieldDescriptor = null;
	private EClass classParameterType = null;
	private EClass classPersistantValueTable = null;
	private EClass classPersistentField = null;
	private EClass classProjectStore = null;
	private EClass classRadBase = null;
	private EClass classRadComponent = null;
	private EClass classRadConstraint = null;
	private EClass classRadDisplay = null;
	private EClass classRadEntity = null;
	private EClass classRadExpression = null;
	private EClass classRadLabel = null;
	private EClass classRadLink = null;
	private EClass classRadMenuEntry = null;
	private EClass classRadMenuItem = null;
	private EClass classRadProject = null;
	private EClass classRadSubMenu = null;
	private EClass classRadVariable = null;
	private EClass classRadView = null;
	private EClass classRdbDataSourceMapping = null;
	private EClass classRdbDomainMapping = null;
	private EClass classRdbFieldMapping = null;
	private EClass classRgbValue = null;
	private EClass classReceiverTypeMatchConstracint = null;
	private EClass classReturnValueProperties = null;
	private EClass classSqlStatementMapping = null;
	private EClass classSequence = null;
	private EClass classSimpleVariable = null;
	private EClass classStatement = null;
	private EClass classStaticValueTable = null;
	private EClass classTimeFieldDescriptor = null;
	private EClass classTimestampDescriptor = null;
	private EClass classTitle = null;
	private EClass classTransientField = null;
	private EClass classTransientValueTable = null;
	private EClass classTrigger = null;
	private EClass classTriggerDisplay = null;
	private EClass classTriggerNode = null;
	private EClass classTypeDependencyConstraint = null;
	private EClass classTypeDescriptor = null;
	private EClass classTypeDescriptorStore = null;
	private EClass classValidTypeConstraint = null;
	private EClass classValueTable = null;
	private EClass classVectorFieldDescriptor = null;
	private EClass classViewDataStore = null;
	private EClass classViewField = null;
	private EEnum classAccessLevelType = null;
	private EEnum classActionDescriptorCategoryType = null;
	private EEnum classControlStructureType = null;
	private EEnum classDomainActionDescriptorAccessType = null;
	private EEnum classDomainActionDescriptorType = null;
	private EEnum classFieldSizingType = null;
	private EEnum classFormDisplayType = null;
	private EEnum classFunctionIDType = null;
	private EEnum classListViewSelectionType = null;
	private EEnum classTriggerDisplayType = null;
	private EEnum classViewAlignmentType = null;
	private EEnum classViewDisplayType = null;
	private EEnum classViewLabelDisplayType = null;
	private EEnum classViewOrientationType = null;
	private EEnum classViewSizingType = null;

	private static boolean isPackageInitialized = false;
	private boolean isInitializedAbstractMenuItem = false;
	private boolean isInitializedAction = false;
	private boolean isInitializedActionDescriptor = false;
	private boolean isInitializedActionDescriptorPart = false;
	private boolean isInitializedActionDescriptorStore = false;
	private boolean isInitializedActionMapping = false;
	private boolean isInitializedActionParameter = false;
	private boolean isInitializedActionParameterList = false;
	private boolean isInitializedActionRecieverType = false;
	private boolean isInitializedAlphanumFieldDescriptor = false;
	private boolean isInitializedBooleanFieldDescriptor = false;
	private boolean isInitializedBusinessLogic = false;
	private boolean isInitializedBusinessLogicUnit = false;
	private boolean isInitializedCaption = false;
	private boolean isInitializedCaptionParameter = false;
	private boolean isInitializedCaptionParameterStore = false;
	private boolean isInitializedComponentEntryPoint = false;
	private boolean isInitializedComponentOccurrence = false;
	private boolean isInitializedCompoundVariable = false;
	private boolean isInitializedCondition = false;
	private boolean isInitializedConstantField = false;
	private boolean isInitializedConstantStore = false;
	private boolean isInitializedCoreActionDescriptor = false;
	private boolean isInitializedCoreTypeDescriptor = false;
	private boolean isInitializedCoreTypeVariable = false;
	private boolean isInitializedDataDomainMapping = false;
	private boolean isInitializedDataInterface = false;
	private boolean isInitializedDataReference = false;
	private boolean isInitializedDataSource = false;
	private boolean isInitializedDataSourceMapping = false;
	private boolean isInitializedDataSourceTypeDescriptor = false;
	private boolean isInitializedDataView = false;
	private boolean isInitializedDataViewVariable = false;
	private boolean isInitializedDateFieldDescriptor = false;
	private boolean isInitializedDomainActionDescriptor = false;
	private boolean isInitializedDomainTypeDescriptor = false;
	private boolean isInitializedDomainTypeVariable = false;
	private boolean isInitializedDynamicValueTable = false;
	private boolean isInitializedEntityType = false;
	private boolean isInitializedEntryPoint = false;
	private boolean isInitializedErrorState = false;
	private boolean isInitializedExitPoint = false;
	private boolean isInitializedExitState = false;
	private boolean isInitializedExternalRADMenuItem = false;
	private boolean isInitializedField = false;
	private boolean isInitializedFieldDescriptor = false;
	private boolean isInitializedFieldDisplay = false;
	private boolean isInitializedFieldDisplayContentConstraint = false;
	private boolean isInitializedFieldMapping = false;
	private boolean isInitializedFlowEntityType = false;
	private boolean isInitializedFlowEntryReference = false;
	private boolean isInitializedFlowExitPoint = false;
	private boolean isInitializedFlowExitReference = false;
	private boolean isInitializedFlowOccurrence = false;
	private boolean isInitializedFormDisplay = false;
	private boolean isInitializedFormView = false;
	private boolean isInitializedImageFieldDescriptor = false;
	private boolean isInitializedInteractionUnit = false;
	private boolean isInitializedIteration = false;
	private boolean isInitializedJbDataSetMapping = false;
	private boolean isInitializedJbDataSourceMapping = false;
	private boolean isInitializedJbField = false;
	private boolean isInitializedJbFieldMapping = false;
	private boolean isInitializedJbJarFile = false;
	private boolean isInitializedJbMethod = false;
	private boolean isInitializedJbMethodMapping = false;
	private boolean isInitializedJavaBean = false;
	private boolean isInitializedKeyField = false;
	private boolean isInitializedListView = false;
	private boolean isInitializedMenuData = false;
	private boolean isInitializedMenuView = false;
	private boolean isInitializedNumFieldDescriptor = false;
	private boolean isInitializedParameterType = false;
	private boolean isInitializedPersistantValueTable = false;
	private boolean isInitializedPersistentField = false;
	private boolean isInitializedProjectStore = false;
	private boolean isInitializedRadBase = false;
	private boolean isInitializedRadComponent = false;
	private boolean isInitializedRadConstraint = false;
	private boolean isInitializedRadDisplay = false;
	private boolean isInitializedRadEntity = false;
	private boolean isInitializedRadExpression = false;
	private boolean isInitializedRadLabel = false;
	private boolean isInitializedRadLink = false;
	private boolean isInitializedRadMenuEntry = false;
	private boolean isInitializedRadMenuItem = false;
	private boolean isInitializedRadProject = false;
	private boolean isInitializedRadSubMenu = false;
	private boolean isInitializedRadVariable = false;
	private boolean isInitializedRadView = false;
	private boolean isInitializedRdbDataSourceMapping = false;
	private boolean isInitializedRdbDomainMapping = false;
	private boolean isInitializedRdbFieldMapping = false;
	private boolean isInitializedRgbValue = false;
	private boolean isInitializedReceiverTypeMatchConstracint = false;
	private boolean isInitializedReturnValueProperties = false;
	private boolean isInitializedSqlStatementMapping = false;
	private boolean isInitializedSequence = false;
	private boolean isInitializedSimpleVariable = false;
	private boolean isInitializedStatement = false;
	private boolean isInitializedStaticValueTable = false;
	private boolean isInitializedTimeFieldDescriptor = false;
	private boolean isInitializedTimestampDescriptor = false;
	private boolean isInitializedTitle = false;
	private boolean isInitializedTransientField = false;
	private boolean isInitializedTransientValueTable = false;
	private boolean isInitializedTrigger = false;
	private boolean isInitializedTriggerDisplay = false;
	private boolean isInitializedTriggerNode = false;
	private boolean isInitializedTypeDependencyConstraint = false;
	private boolean isInitializedTypeDescriptor = false;
	private boolean isInitializedTypeDescriptorStore = false;
	private boolean isInitializedValidTypeConstraint = false;
	private boolean isInitializedValueTable = false;
	private boolean isInitializedVectorFieldDescriptor = false;
	private boolean isInitializedViewDataStore = false;
	private boolean isInitializedViewField = false;
	private boolean isInitializedAccessLevelType = false;
	private boolean isInitializedActionDescriptorCategoryType = false;
	private boolean isInitializedControlStructureType = false;
	private boolean isInitializedDomainActionDescriptorAccessType = false;
	private boolean isInitializedDomainActionDescriptorType = false;
	private boolean isInitializedFieldSizingType = false;
	private boolean isInitializedFormDisplayType = false;
	private boolean isInitializedFunctionIDType = false;
	private boolean isInitializedListViewSelectionType = false;
	private boolean isInitializedTriggerDisplayType = false;
	private boolean isInitializedViewAlignmentType = false;
	private boolean isInitializedViewDisplayType = false;
	private boolean isInitializedViewLabelDisplayType = false;
	private boolean isInitializedViewOrientationType = false;
	private boolean isInitializedViewSizingType = false;


	/* Constructors */

	protected ModelPackageGenImpl() {
		super("core.xmi");
		initializePackage(null);
	}
	protected ModelPackageGenImpl(ModelFactory modelFactory) {
		super("core.xmi");
		initializePackage(modelFactory);
	}
	protected ModelPackageGenImpl(String inURI) {
		super(inURI);
	}
	protected void initializePackage(ModelFactory modelFactory) {
		ePackage = (com.ibm.etools.emf.ecore.EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		eFactory = ePackage.getEcoreFactory();
		createAllClasses();
		setNsName("core");
		setNsURI("core.xmi");
		refSetUUID("com.ibm.etools.rad.model.core");
		refSetID("core.xmi");
		refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage) ePackage).getEMetaObject(26));
		if (modelFactory != null) {
			setEFactoryInstance(modelFactory);
			((com.ibm.etools.emf.ref.RefBaseObject) modelFactory).refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage) ePackage).getEMetaObject(12));
		}
		addAllInheritedFeatures();
		initializeAllFeatures();
		initializeAllClasses();
		initializeAllClassLinks();
	}
	/**
	 * Registers the metadata object of every class and enum of the package under its index.
	 */
	private void createAllClasses() {
		addEMetaObject(getAbstractMenuItem(), "AbstractMenuItem", 0);
		addEMetaObject(getAction(), "Action", 1);
		addEMetaObject(getActionDescriptor(), "ActionDescriptor", 2);
		addEMetaObject(getActionDescriptorPart(), "ActionDescriptorPart", 3);
		addEMetaObject(getActionDescriptorStore(), "ActionDescriptorStore", 4);
		addEMetaObject(getActionMapping(), "ActionMapping", 5);
		addEMetaObject(getActionParameter(), "ActionParameter", 6);
		addEMetaObject(getActionParameterList(), "ActionParameterList", 7);
		addEMetaObject(getActionRecieverType(), "ActionRecieverType", 8);
		addEMetaObject(getAlphanumFieldDescriptor(), "AlphanumFieldDescriptor", 9);
		addEMetaObject(getBooleanFieldDescriptor(), "BooleanFieldDescriptor", 10);
		addEMetaObject(getBusinessLogic(), "BusinessLogic", 11);
		addEMetaObject(getBusinessLogicUnit(), "BusinessLogicUnit", 12);
		addEMetaObject(getCaption(), "Caption", 13);
		addEMetaObject(getCaptionParameter(), "CaptionParameter", 14);
		addEMetaObject(getCaptionParameterStore(), "CaptionParameterStore", 15);
		addEMetaObject(getComponentEntryPoint(), "ComponentEntryPoint", 16);
		addEMetaObject(getComponentOccurrence(), "ComponentOccurrence", 17);
		addEMetaObject(getCompoundVariable(), "CompoundVariable", 18);
		addEMetaObject(getCondition(), "Condition", 19);
		addEMetaObject(getConstantField(), "ConstantField", 20);
		addEMetaObject(getConstantStore(), "ConstantStore", 21);
		addEMetaObject(getCoreActionDescriptor(), "CoreActionDescriptor", 22);
		addEMetaObject(getCoreTypeDescriptor(), "CoreTypeDescriptor", 23);
		addEMetaObject(getCoreTypeVariable(), "CoreTypeVariable", 24);
		addEMetaObject(getDataDomainMapping(), "DataDomainMapping", 25);
		addEMetaObject(getDataInterface(), "DataInterface", 26);
		addEMetaObject(getDataReference(), "DataReference", 27);
		addEMetaObject(getDataSource(), "DataSource", 28);
		addEMetaObject(getDataSourceMapping(), "DataSourceMapping", 29);
		addEMetaObject(getDataSourceTypeDescriptor(), "DataSourceTypeDescriptor", 30);
		addEMetaObject(getDataView(), "DataView", 31);
		addEMetaObject(getDataViewVariable(), "DataViewVariable", 32);
		addEMetaObject(getDateFieldDescriptor(), "DateFieldDescriptor", 33);
		addEMetaObject(getDomainActionDescriptor(), "DomainActionDescriptor", 34);
		addEMetaObject(getDomainTypeDescriptor(), "DomainTypeDescriptor", 35);
		addEMetaObject(getDomainTypeVariable(), "DomainTypeVariable", 36);
		addEMetaObject(getDynamicValueTable(), "DynamicValueTable", 37);
		addEMetaObject(getEntityType(), "EntityType", 38);
		addEMetaObject(getEntryPoint(), "EntryPoint", 39);
		addEMetaObject(getErrorState(), "ErrorState", 40);
		addEMetaObject(getExitPoint(), "ExitPoint", 41);
		addEMetaObject(getExitState(), "ExitState", 42);
		addEMetaObject(getExternalRADMenuItem(), "ExternalRADMenuItem", 43);
		addEMetaObject(getField(), "Field", 44);
		addEMetaObject(getFieldDescriptor(), "FieldDescriptor", 45);
		addEMetaObject(getFieldDisplay(), "FieldDisplay", 46);
		addEMetaObject(getFieldDisplayContentConstraint(), "FieldDisplayContentConstraint", 47);
		addEMetaObject(getFieldMapping(), "FieldMapping", 48);
		addEMetaObject(getFlowEntityType(), "FlowEntityType", 49);
		addEMetaObject(getFlowEntryReference(), "FlowEntryReference", 50);
		addEMetaObject(getFlowExitPoint(), "FlowExitPoint", 51);
		addEMetaObject(getFlowExitReference(), "FlowExitReference", 52);
		addEMetaObject(getFlowOccurrence(), "FlowOccurrence", 53);
		addEMetaObject(getFormDisplay(), "FormDisplay", 54);
		addEMetaObject(getFormView(), "FormView", 55);
		addEMetaObject(getImageFieldDescriptor(), "ImageFieldDescriptor", 56);
		addEMetaObject(getInteractionUnit(), "InteractionUnit", 57);
		addEMetaObject(getIteration(), "Iteration", 58);
		addEMetaObject(getJBDataSetMapping(), "JBDataSetMapping", 59);
		addEMetaObject(getJBDataSourceMapping(), "JBDataSourceMapping", 60);
		addEMetaObject(getJBField(), "JBField", 61);
		addEMetaObject(getJBFieldMapping(), "JBFieldMapping", 62);
		addEMetaObject(getJBJarFile(), "JBJarFile", 63);
		addEMetaObject(getJBMethod(), "JBMethod", 64);
		addEMetaObject(getJBMethodMapping(), "JBMethodMapping", 65);
		addEMetaObject(getJavaBean(), "JavaBean", 66);
		addEMetaObject(getKeyField(), "KeyField", 67);
		addEMetaObject(getListView(), "ListView", 68);
		addEMetaObject(getMenuData(), "MenuData", 69);
		addEMetaObject(getMenuView(), "MenuView", 70);
		addEMetaObject(getNumFieldDescriptor(), "NumFieldDescriptor", 71);
		addEMetaObject(getParameterType(), "ParameterType", 72);
		addEMetaObject(getPersistantValueTable(), "PersistantValueTable", 73);
		addEMetaObject(getPersistentField(), "PersistentField", 74);
		addEMetaObject(getProjectStore(), "ProjectStore", 75);
		addEMetaObject(getRADBase(), "RADBase", 76);
		addEMetaObject(getRADComponent(), "RADComponent", 77);
		addEMetaObject(getRADConstraint(), "RADConstraint", 78);
		addEMetaObject(getRADDisplay(), "RADDisplay", 79);
		addEMetaObject(getRADEntity(), "RADEntity", 80);
		addEMetaObject(getRADExpression(), "RADExpression", 81);
		addEMetaObject(getRADLabel(), "RADLabel", 82);
		addEMetaObject(getRADLink(), "RADLink", 83);
		addEMetaObject(getRADMenuEntry(), "RADMenuEntry", 84);
		addEMetaObject(getRADMenuItem(), "RADMenuItem", 85);
		addEMetaObject(getRADProject(), "RADProject", 86);
		addEMetaObject(getRADSubMenu(), "RADSubMenu", 87);
		addEMetaObject(getRADVariable(), "RADVariable", 88);
		addEMetaObject(getRADView(), "RADView", 89);
		addEMetaObject(getRDBDataSourceMapping(), "RDBDataSourceMapping", 90);
		addEMetaObject(getRDBDomainMapping(), "RDBDomainMapping", 91);
		addEMetaObject(getRDBFieldMapping(), "RDBFieldMapping", 92);
		addEMetaObject(getRGBValue(), "RGBValue", 93);
		addEMetaObject(getReceiverTypeMatchConstracint(), "ReceiverTypeMatchConstracint", 94);
		addEMetaObject(getReturnValueProperties(), "ReturnValueProperties", 95);
		addEMetaObject(getSQLStatementMapping(), "SQLStatementMapping", 96);
		addEMetaObject(getSequence(), "Sequence", 97);
		addEMetaObject(getSimpleVariable(), "SimpleVariable", 98);
		addEMetaObject(getStatement(), "Statement", 99);
		addEMetaObject(getStaticValueTable(), "StaticValueTable", 100);
		addEMetaObject(getTimeFieldDescriptor(), "TimeFieldDescriptor", 101);
		addEMetaObject(getTimestampDescriptor(), "TimestampDescriptor", 102);
		addEMetaObject(getTitle(), "Title", 103);
		addEMetaObject(getTransientField(), "TransientField", 104);
		addEMetaObject(getTransientValueTable(), "TransientValueTable", 105);
		addEMetaObject(getTrigger(), "Trigger", 106);
		addEMetaObject(getTriggerDisplay(), "TriggerDisplay", 107);
		addEMetaObject(getTriggerNode(), "TriggerNode", 108);
		addEMetaObject(getTypeDependencyConstraint(), "TypeDependencyConstraint", 109);
		addEMetaObject(getTypeDescriptor(), "TypeDescriptor", 110);
		addEMetaObject(getTypeDescriptorStore(), "TypeDescriptorStore", 111);
		addEMetaObject(getValidTypeConstraint(), "ValidTypeConstraint", 112);
		addEMetaObject(getValueTable(), "ValueTable", 113);
		addEMetaObject(getVectorFieldDescriptor(), "VectorFieldDescriptor", 114);
		addEMetaObject(getViewDataStore(), "ViewDataStore", 115);
		addEMetaObject(getViewField(), "ViewField", 116);
		addEMetaObject(getAccessLevelType(), "AccessLevelType", 117);
		addEMetaObject(getActionDescriptorCategoryType(), "ActionDescriptorCategoryType", 118);
		addEMetaObject(getControlStructureType(), "ControlStructureType", 119);
		addEMetaObject(getDomainActionDescriptorAccessType(), "DomainActionDescriptorAccessType", 120);
		addEMetaObject(getDomainActionDescriptorType(), "DomainActionDescriptorType", 121);
		addEMetaObject(getFieldSizingType(), "FieldSizingType", 122);
		addEMetaObject(getFormDisplayType(), "FormDisplayType", 123);
		addEMetaObject(getFunctionIDType(), "FunctionIDType", 124);
		addEMetaObject(getListViewSelectionType(), "ListViewSelectionType", 125);
		addEMetaObject(getTriggerDisplayType(), "TriggerDisplayType", 126);
		addEMetaObject(getViewAlignmentType(), "ViewAlignmentType", 127);
		addEMetaObject(getViewDisplayType(), "ViewDisplayType", 128);
		addEMetaObject(getViewLabelDisplayType(), "ViewLabelDisplayType", 129);
		addEMetaObject(getViewOrientationType(), "ViewOrientationType", 130);
		addEMetaObject(getViewSizingType(), "ViewSizingType", 131);
	}

  protected void initializeAllClasses() {
    initClassAbstractMenuItem();
    initClassAction();
    initClassActionDescriptor();
    initClassActionDescriptorPart();
    initClassActionDescriptorStore();
    initClassActionMapping();
    initClassActionParameter();
    initClassActionParameterList();
    initClassActionRecieverType();
    initClassAlphanumFieldDescriptor();
    initClassBooleanFieldDescriptor();
    initClassBusinessLogic();
    initClassBusinessLogicUnit();
    initClassCaption();
    initClassCaptionParameter();
    initClassCaptionParameterStore();
    initClassComponentEntryPoint();
    initClassComponentOccurrence();
    initClassCompoundVariable();
    initClassCondition();
    initClassConstantField();
    initClassConstantStore();
    initClassCoreActionDescriptor();
    initClassCoreTypeDescriptor();
    initClassCoreTypeVariable();
    initClassDataDomainMapping();
    initClassDataInterface();
    initClassDataReference();
    initClassDataSource();
    initClassDataSourceMapping();
    initClassDataSourceTypeDescriptor();
    initClassDataView();
    initClassDataViewVariable();
    initClassDateFieldDescriptor();
    initClassDomainActionDescriptor();
    initClassDomainTypeDescriptor();
    initClassDomainTypeVariable();
    initClassDynamicValueTable();
    initClassEntityType();
    initClassEntryPoint();
    initClassErrorState();
    initClassExitPoint();
    initClassExitState();
    initClassExternalRADMenuItem();
    initClassField();
    initClassFieldDescriptor();
    initClassFieldDisplay();
    initClassFieldDisplayContentConstraint();
    initClassFieldMapping();
    initClassFlowEntityType();
    initClassFlowEntryReference();
    initClassFlowExitPoint();
    initClassFlowExitReference();
    initClassFlowOccurrence();
    initClassFormDisplay();
    initClassFormView();
    initClassImageFieldDescriptor();
    initClassInteractionUnit();
    initClassIteration();
    initClassJBDataSetMapping();
    initClassJBDataSourceMapping();
    initClassJBField();
    initClassJBFieldMapping();
    initClassJBJarFile();
    initClassJBMethod();
    initClassJBMethodMapping();
    initClassJavaBean();
    initClassKeyField();
    initClassListView();
    initClassMenuData();
    initClassMenuView();
    initClassNumFieldDescriptor();
    initClassParameterType();
    initClassPersistantValueTable();
    initClassPersistentField();
    initClassProjectStore();
    initClassRADBase();
    initClassRADComponent();
    initClassRADConstraint();
    initClassRADDisplay();
    initClassRADEntity();
    initClassRADExpression();
    initClassRADLabel();
    initClassRADLink();
    initClassRADMenuEntry();
    initClassRADMenuItem();
    initClassRADProject();
    initClassRADSubMenu();
    initClassRADVariable();
    initClassRADView();
    initClassRDBDataSourceMapping();
    initClassRDBDomainMapping();
    initClassRDBFieldMapping();
    initClassRGBValue();
    initClassReceiverTypeMatchConstracint();
    initClassReturnValueProperties();
    initClassSQLStatementMapping();
    initClassSequence();
    initClassSimpleVariable();
    initClassStatement();
    initClassStaticValueTable();
    initClassTimeFieldDescriptor();
    initClassTimestampDescriptor();
    initClassTitle();
    initClassTransientField();
    initClassTransientValueTable();
    initClassTrigger();
    initClassTriggerDisplay();
    initClassTriggerNode();
    initClassTypeDependencyConstraint();
    initClassTypeDescriptor();
    initClassTypeDescriptorStore();
    initClassValidTypeConstraint();
    initClassValueTable();
    initClassVectorFieldDescriptor();
    initClassViewDataStore();
    initClassViewField();
    initClassAccessLevelType();
    initClassActionDescriptorCategoryType();
    initClassControlStructureType();
    initClassDomainActionDescriptorAccessType();
    initClassDomainActionDescriptorType();
    initClassFieldSizingType();
    initClassFormDisplayType();
    initClassFunctionIDType();
    initClassListViewSelectionType();
    initClassTriggerDisplayType();
    initClassViewAlignmentType();
    initClassViewDisplayType();
    initClassViewLabelDisplayType();
    initClassViewOrientationType();
    initClassViewSizingType();
  }

  protected void initializeAllClassLinks() {
    initLinksAbstractMenuItem();
    initLinksAction();
    initLinksActionDescriptor();
    initLinksActionDescriptorPart();
    initLinksActionDescriptorStore();
    initLinksActionMapping();
    initLinksActionParameter();
    initLinksActionParameterList();
    initLinksActionRecieverType();
    initLinksAlphanumFieldDescriptor();
    initLinksBooleanFieldDescriptor();
    initLinksBusinessLogic();
    initLinksBusinessLogicUnit();
    initLinksCaption();
    initLinksCaptionParameter();
    initLinksCaptionParameterStore();
    initLinksComponentEntryPoint();
    initLinksComponentOccurrence();
    initLinksCompoundVariable();
    initLinksCondition();
    initLinksConstantField();
    initLinksConstantStore();
    initLinksCoreActionDescriptor();
    initLinksCoreTypeDescriptor();
    initLinksCoreTypeVariable();
    initLinksDataDomainMapping();
    initLinksDataInterface();
    initLinksDataReference();
    initLinksDataSource();
    initLinksDataSourceMapping();
    initLinksDataSourceTypeDescriptor();
    initLinksDataView();
    initLinksDataViewVariable();
    initLinksDateFieldDescriptor();
    initLinksDomainActionDescriptor();
    initLinksDomainTypeDescriptor();
    initLinksDomainTypeVariable();
    initLinksDynamicValueTable();
    initLinksEntityType();
    initLinksEntryPoint();
    initLinksErrorState();
    initLinksExitPoint();
    initLinksExitState();
    initLinksExternalRADMenuItem();
    initLinksField();
    initLinksFieldDescriptor();
    initLinksFieldDisplay();
    initLinksFieldDisplayContentConstraint();
    initLinksFieldMapping();
    initLinksFlowEntityType();
    initLinksFlowEntryReference();
    initLinksFlowExitPoint();
    initLinksFlowExitReference();
    initLinksFlowOccurrence();
    initLinksFormDisplay();
    initLinksFormView();
    initLinksImageFieldDescriptor();
    initLinksInteractionUnit();
    initLinksIteration();
    initLinksJBDataSetMapping();
    initLinksJBDataSourceMapping();
    initLinksJBField();
    initLinksJBFieldMapping();
    initLinksJBJarFile();
    initLinksJBMethod();
    initLinksJBMethodMapping();
    initLinksJavaBean();
    initLinksKeyField();
    initLinksListView();
    initLinksMenuData();
    initLinksMenuView();
    initLinksNumFieldDescriptor();
    initLinksParameterType();
    initLinksPersistantValueTable();
    initLinksPersistentField();
    initLinksProjectStore();
    initLinksRADBase();
    initLinksRADComponent();
    initLinksRADConstraint();
    initLinksRADDisplay();
    initLinksRADEntity();
    initLinksRADExpression();
    initLinksRADLabel();
    initLinksRADLink();
    initLinksRADMenuEntry();
    initLinksRADMenuItem();
    initLinksRADProject();
    initLinksRADSubMenu();
    initLinksRADVariable();
    initLinksRADView();
    initLinksRDBDataSourceMapping();
    initLinksRDBDomainMapping();
    initLinksRDBFieldMapping();
    initLinksRGBValue();
    initLinksReceiverTypeMatchConstracint();
    initLinksReturnValueProperties();
    initLinksSQLStatementMapping();
    initLinksSequence();
    initLinksSimpleVariable();
    initLinksStatement();
    initLinksStaticValueTable();
    initLinksTimeFieldDescriptor();
    initLinksTimestampDescriptor();
    initLinksTitle();
    initLinksTransientField();
    initLinksTransientValueTable();
    initLinksTrigger();
    initLinksTriggerDisplay();
    initLinksTriggerNode();
    initLinksTypeDependencyConstraint();
    initLinksTypeDescriptor();
    initLinksTypeDescriptorStore();
    initLinksValidTypeConstraint();
    initLinksValueTable();
    initLinksVectorFieldDescriptor();
    initLinksViewDataStore();
    initLinksViewField();
    initLinksAccessLevelType();
    initLinksActionDescriptorCategoryType();
    initLinksControlStructureType();
    initLinksDomainActionDescriptorAccessType();
    initLinksDomainActionDescriptorType();
    initLinksFieldSizingType();
    initLinksFormDisplayType();
    initLinksFunctionIDType();
    initLinksListViewSelectionType();
    initLinksTriggerDisplayType();
    initLinksViewAlignmentType();
    initLinksViewDisplayType();
    initLinksViewLabelDisplayType();
    initLinksViewOrientationType();
    initLinksViewSizingType();
  }

  public Extent refExtent() {
    Extent refExtent = super.refExtent();
    if (refExtent == null) {
      refExtent = new ExtentAutoKeyImpl();
      ResourceFactoryRegister
        .getFactory("core.xmi")
        .makeResource("core.xmi", refExtent);
      ((List) refExtent).add(this);
    }
    return refExtent;
  }

  public Resource refResource() {
    Resource resource = super.refResource();
    if (resource == null) {
      resource = refExtent().getResource();
    }
    return resource;
  }

  public RefFactory getFactory() {
    EFactory factory = getEFactoryInstance();
    if (factory != null) {
      return factory;
    }
    factory = new ModelFactoryImpl();
    setEFactoryInstance(factory);
    return factory;
  }

  protected static boolean isPackageInitialized() {
    return isPackageInitialized;
  }

  protected static void markPackageInitialized() {
    isPackageInitialized = true;
  }

  public static void init() {
    if (isPackageInitialized())
      return;
    ModelPackage generationPackage = null;
    markPackageInitialized();

    //Obtain instance of this package
    try {
      generationPackage = (ModelPackage) RefRegister.getPackage("core.xmi");
    } catch (PackageNotRegisteredException e) {
      EPackage instance = new ModelPackageImpl();
      if (instance.getEFactoryInstance() == null)
        instance.setEFactoryInstance(new ModelFactoryImpl());
    }
  }

  /**
   * the EClass <code>AbstractMenuItem</code>
   * @generated
   */
  public EClass getAbstractMenuItem() {
    if (classAbstractMenuItem == null) {
      classAbstractMenuItem = createAbstractMenuItem();
    }
    return classAbstractMenuItem;
  }
  /**
   * the EClass <code>Action</code>
   * @generated
   */
  public EClass getAction() {
    if (classAction == null) {
      classAction = createAction();
    }
    return classAction;
  }
  /**
   * the EReference <code>Action:ActionDescriptor</code>
   * @generated
   */
  public EReference getAction_ActionDescriptor() {
    return (EReference) getAction().getEFeature(0, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:Reciever</code>
   * @generated
   */
  public EReference getAction_Reciever() {
    return (EReference) getAction().getEFeature(1, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:Parameters</code>
   * @generated
   */
  public EReference getAction_Parameters() {
    return (EReference) getAction().getEFeature(2, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:ReturnedValue</code>
   * @generated
   */
  public EReference getAction_ReturnedValue() {
    return (EReference) getAction().getEFeature(3, 1, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptor</code>
   * @generated
   */
  public EClass getActionDescriptor() {
    if (classActionDescriptor == null) {
      classActionDescriptor = createActionDescriptor();
    }
    return classActionDescriptor;
  }
  /**
   * the EAttribute <code>ActionDescriptor:Category</code>
   * @generated
   */
  public EAttribute getActionDescriptor_Category() {
    return (EAttribute) getActionDescriptor().getEFeature(0, 2, "core.xmi");
  }
  /**
   * the EAttribute <code>ActionDescriptor:CategoryName</code>
   * @generated
   */
  public EAttribute getActionDescriptor_CategoryName() {
    return (EAttribute) getActionDescriptor().getEFeature(1, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:ReturnedValue</code>
   * @generated
   */
  public EReference getActionDescriptor_ReturnedValue() {
    return (EReference) getActionDescriptor().getEFeature(2, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:Parameters</code>
   * @generated
   */
  public EReference getActionDescriptor_Parameters() {
    return (EReference) getActionDescriptor().getEFeature(3, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:ReturnValueProperties</code>
   * @generated
   */
  public EReference getActionDescriptor_ReturnValueProperties() {
    return (EReference) getActionDescriptor().getEFeature(4, 2, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptorPart</code>
   * @generated
   */
  public EClass getActionDescriptorPart() {
    if (classActionDescriptorPart == null) {
      classActionDescriptorPart = createActionDescriptorPart();
    }
    return classActionDescriptorPart;
  }
  /**
   * the EAttribute <code>ActionDescriptorPart:IsMandatory</code>
   * @generated
   */
  public EAttribute getActionDescriptorPart_IsMandatory() {
    return (EAttribute) getActionDescriptorPart().getEFeature(0, 3, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptorStore</code>
   * @generated
   */
  public EClass getActionDescriptorStore() {
    if (classActionDescriptorStore == null) {
      classActionDescriptorStore = createActionDescriptorStore();
    }
    return classActionDescriptorStore;
  }
  /**
   * the EReference <code>ActionDescriptorStore:ActionDescriptors</code>
   * @generated
   */
  public EReference getActionDescriptorStore_ActionDescriptors() {
    return (EReference) getActionDescriptorStore().getEFeature(
      0,
      4,
      "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptorStore:ActionRecieverType</code>
   * @generated
   */
  public EReference getActionDescriptorStore_ActionRecieverType() {
    return (EReference) getActionDescriptorStore().getEFeature(
      1,
      4,
      "core.xmi");
  }
  /**
   * the EClass <code>ActionMapping</code>
   * @generated
   */
  public EClass getActionMapping() {
    if (classActionMapping == null) {
      classActionMapping = createActionMapping();
    }
    return classActionMapping;
  }
  /**
   * the EClass <code>ActionParameter</code>
   * @generated
   */
  public EClass getActionParameter() {
    if (classActionParameter == null) {
      classActionParameter = createActionParameter();
    }
    return classActionParameter;
  }
  /**
   * the EReference <code>ActionParameter:Parameter</code>
   * @generated
   */
  public EReference getActionParameter_Parameter() {
    return (EReference) getActionParameter().getEFeature(0, 6, "core.xmi");
  }
  /**
   * the EClass <code>ActionParameterList</code>
   * @generated
   */
  public EClass getActionParameterList() {
    if (classActionParameterList == null) {
      classActionParameterList = createActionParameterList();
    }
    return classActionParameterList;
  }
  /**
   * the EReference <code>ActionParameterList:Parameters</code>
   * @generated
   */
  public EReference getActionParameterList_Parameters() {
    return (EReference) getActionParameterList().getEFeature(0, 7, "core.xmi");
  }
  /**
   * the EClass <code>ActionRecieverType</code>
   * @generated
   */
  public EClass getActionRecieverType() {
    if (classActionRecieverType == null) {
      classActionRecieverType = createActionRecieverType();
    }
    return classActionRecieverType;
  }
  /**
   * the EAttribute <code>ActionRecieverType:RecieverType</code>
   * @generated
   */
  public EAttribute getActionRecieverType_RecieverType() {
    return (EAttribute) getActionRecieverType().getEFeature(0, 8, "core.xmi");
  }
  /**
   * the EReference <code>ActionRecieverType:ActionDescriptors</code>
   * @generated
   */
  public EReference getActionRecieverType_ActionDescriptors() {
    return (EReference) getActionRecieverType().getEFeature(1, 8, "core.xmi");
  }
  /**
   * the EClass <code>AlphanumFieldDescriptor</code>
   * @generated
   */
  public EClass getAlphanumFieldDescriptor() {
    if (classAlphanumFieldDescriptor == null) {
      classAlphanumFieldDescriptor = createAlphanumFieldDescriptor();
    }
    return classAlphanumFieldDescriptor;
  }
  /**
   * the EAttribute <code>AlphanumFieldDescriptor:Length</code>
   * @generated
   */
  public EAttribute getAlphanumFieldDescriptor_Length() {
    return (EAttribute) getAlphanumFieldDescriptor().getEFeature(
      0,
      9,
      "core.xmi");
  }
  /**
   * the EAttribute <code>AlphanumFieldDescriptor:InitialValue</code>
   * @generated
   */
  public EAttribute getAlphanumFieldDescriptor_InitialValue() {
    return (EAttribute) getAlphanumFieldDescriptor().getEFeature(
      1,
      9,
      "core.xmi");
  }
  /**
   * the EClass <code>BooleanFieldDescriptor</code>
   * @generated
   */
  public EClass getBooleanFieldDescriptor() {
    if (classBooleanFieldDescriptor == null) {
      classBooleanFieldDescriptor = createBooleanFieldDescriptor();
    }
    return classBooleanFieldDescriptor;
  }
  /**
   * the EAttribute <code>BooleanFieldDescriptor:InitialValue</code>
   * @generated
   */
  public EAttribute getBooleanFieldDescriptor_InitialValue() {
    return (EAttribute) getBooleanFieldDescriptor().getEFeature(
      0,
      10,
      "core.xmi");
  }
  /**
   * the EClass <code>BusinessLogic</code>
   * @generated
   */
  public EClass getBusinessLogic() {
    if (classBusinessLogic == null) {
      classBusinessLogic = createBusinessLogic();
    }
    return classBusinessLogic;
  }
  /**
   * the EReference <code>BusinessLogic:Sequence</code>
   * @generated
   */
  public EReference getBusinessLogic_Sequence() {
    return (EReference) getBusinessLogic().getEFeature(0, 11, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogic:Variables</code>
   * @generated
   */
  public EReference getBusinessLogic_Variables() {
    return (EReference) getBusinessLogic().getEFeature(1, 11, "core.xmi");
  }
  /**
   * the EClass <code>BusinessLogicUnit</code>
   * @generated
   */
  public EClass getBusinessLogicUnit() {
    if (classBusinessLogicUnit == null) {
      classBusinessLogicUnit = createBusinessLogicUnit();
    }
    return classBusinessLogicUnit;
  }
  /**
   * the EReference <code>BusinessLogicUnit:EntryPoint</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_EntryPoint() {
    return (EReference) getBusinessLogicUnit().getEFeature(0, 12, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogicUnit:ErrorState</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_ErrorState() {
    return (EReference) getBusinessLogicUnit().getEFeature(1, 12, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogicUnit:ExitStates</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_ExitStates() {
    return (EReference) getBusinessLogicUnit().getEFeature(2, 12, "core.xmi");
  }
  /**
   * the EClass <code>Caption</code>
   * @generated
   */
  public EClass getCaption() {
    if (classCaption == null) {
      classCaption = createCaption();
    }
    return classCaption;
  }
  /**
   * the EAttribute <code>Caption:Caption</code>
   * @generated
   */
  public EAttribute getCaption_Caption() {
    return (EAttribute) getCaption().getEFeature(0, 13, "core.xmi");
  }
  /**
   * the EAttribute <code>Caption:IsConstant</code>
   * @generated
   */
  public EAttribute getCaption_IsConstant() {
    return (EAttribute) getCaption().getEFeature(1, 13, "core.xmi");
  }
  /**
   * the EReference <code>Caption:CaptionParameter</code>
   * @generated
   */
  public EReference getCaption_CaptionParameter() {
    return (EReference) getCaption().getEFeature(2, 13, "core.xmi");
  }
  /**
   * the EClass <code>CaptionParameter</code>
   * @generated
   */
  public EClass getCaptionParameter() {
    if (classCaptionParameter == null) {
      classCaptionParameter = createCaptionParameter();
    }
    return classCaptionParameter;
  }
  /**
   * the EAttribute <code>CaptionParameter:Value</code>
   * @generated
   */
  public EAttribute getCaptionParameter_Value() {
    return (EAttribute) getCaptionParameter().getEFeature(0, 14, "core.xmi");
  }
  /**
   * the EClass <code>CaptionParameterStore</code>
   * @generated
   */
  public EClass getCaptionParameterStore() {
    if (classCaptionParameterStore == null) {
      classCaptionParameterStore = createCaptionParameterStore();
    }
    return classCaptionParameterStore;
  }
  /**
   * the EReference <code>CaptionParameterStore:CaptionParameter</code>
   * @generated
   */
  public EReference getCaptionParameterStore_CaptionParameter() {
    return (EReference) getCaptionParameterStore().getEFeature(
      0,
      15,
      "core.xmi");
  }
  /**
   * the EClass <code>ComponentEntryPoint</code>
   * @generated
   */
  public EClass getComponentEntryPoint() {
    if (classComponentEntryPoint == null) {
      classComponentEntryPoint = createComponentEntryPoint();
    }
    return classComponentEntryPoint;
  }
  /**
   * the EReference <code>ComponentEntryPoint:RADComponent</code>
   * @generated
   */
  public EReference getComponentEntryPoint_RADComponent() {
    return (EReference) getComponentEntryPoint().getEFeature(0, 16, "core.xmi");
  }
  /**
   * the EReference <code>ComponentEntryPoint:FirstEntityReference</code>
   * @generated
   */
  public EReference getComponentEntryPoint_FirstEntityReference() {
    return (EReference) getComponentEntryPoint().getEFeature(
      1,
      16,
      "core.xmi");
  }
  /**
   * the EClass <code>ComponentOccurrence</code>
   * @generated
   */
  public EClass getComponentOccurrence() {
    if (classComponentOccurrence == null) {
      classComponentOccurrence = createComponentOccurrence();
    }
    return classComponentOccurrence;
  }
  /**
   * the EReference <code>ComponentOccurrence:RADComponent</code>
   * @generated
   */
  public EReference getComponentOccurrence_RADComponent() {
    return (EReference) getComponentOccurrence().getEFeature(
      0,
      17,
      "core.xmi");
  }
  /**
   * the EClass <code>CompoundVariable</code>
   * @generated
   */
  public EClass getCompoundVariable() {
    if (classCompoundVariable == null) {
      classCompoundVariable = createCompoundVariable();
    }
    return classCompoundVariable;
  }
  /**
   * the EReference <code>CompoundVariable:DataSourceTypeDescriptor</code>
   * @generated
   */
  public EReference getCompoundVariable_DataSourceTypeDescriptor() {
    return (EReference) getCompoundVariable().getEFeature(0, 18, "core.xmi");
  }
  /**
   * the EReference <code>CompoundVariable:Size</code>
   * @generated
   */
  public EReference getCompoundVariable_Size() {
    return (EReference) getCompoundVariable().getEFeature(1, 18, "core.xmi");
  }
  /**
   * the EClass <code>Condition</code>
   * @generated
   */
  public EClass getCondition() {
    if (classCondition == null) {
      classCondition = createCondition();
    }
    return classCondition;
  }
  /**
   * the EReference <code>Condition:RADExpression</code>
   * @generated
   */
  public EReference getCondition_RADExpression() {
    return (EReference) getCondition().getEFeature(0, 19, "core.xmi");
  }
  /**
   * the EReference <code>Condition:If</code>
   * @generated
   */
  public EReference getCondition_If() {
    return (EReference) getCondition().getEFeature(1, 19, "core.xmi");
  }
  /**
   * the EReference <code>Condition:Else</code>
   * @generated
   */
  public EReference getCondition_Else() {
    return (EReference) getCondition().getEFeature(2, 19, "core.xmi");
  }
  /**
   * the EClass <code>ConstantField</code>
   * @generated
   */
  public EClass getConstantField() {
    if (classConstantField == null) {
      classConstantField = createConstantField();
    }
    return classConstantField;
  }
  /**
   * the EClass <code>ConstantStore</code>
   * @generated
   */
  public EClass getConstantStore() {
    if (classConstantStore == null) {
      classConstantStore = createConstantStore();
    }
    return classConstantStore;
  }
  /**
   * the EReference <code>ConstantStore:ConstantField</code>
   * @generated
   */
  public EReference getConstantStore_ConstantField() {
    return (EReference) getConstantStore().getEFeature(0, 21, "core.xmi");
  }


  public EAttribute getListView_Layout() {
    return (EAttribute)getListView().getEFeature(5, 68, "core.xmi");
  }


  public EClass getMenuData() {
    if (classMenuData==null) classMenuData = createMenuData();
    return classMenuData;    
  }

  public EClass getMenuView() {
    if (classMenuView==null) classMenuView = createMenuView();
    return classMenuView;    
  }


  public EReference getMenuView_Menu() {
    return (EReference)getMenuView().getEFeature(0, 70, "core.xmi");
  }


  public EReference getMenuView_MenuData() {
    return (EReference)getMenuView().getEFeature(1, 70, "core.xmi");
  }


  public EClass getNumFieldDescriptor() {
    if (classNumFieldDescriptor==null) classNumFieldDescriptor = createNumFieldDescriptor();
    return classNumFieldDescriptor;    
  }


  public EAttribute getNumFieldDescriptor_LeftDigit() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(0, 71, "core.xmi");
  }


  public EAttribute getNumFieldDescriptor_RightDigit() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(1, 71, "core.xmi");
  }


  public EAttribute getNumFieldDescriptor_InitialValue() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(2, 71, "core.xmi");
  }


  public EClass getParameterType() {
    if (classParameterType==null) classParameterType = createParameterType();
    return classParameterType;    
  }


  public EAttribute getParameterType_IsList() {
    return (EAttribute)getParameterType().getEFeature(0, 72, "core.xmi");
  }


  public EReference getParameterType_Type() {
    return (EReference)getParameterType().getEFeature(1, 72, "core.xmi");
  }


  public EClass getPersistantValueTable() {
    if (classPersistantValueTable==null) classPersistantValueTable = createPersistantValueTable();
    return classPersistantValueTable;    
  }


  public EReference getPersistantValueTable_DomainActionDescriptor() {
    return (EReference)getPersistantValueTable().getEFeature(0, 73, "core.xmi");
  }


  public EReference getPersistantValueTable_Values() {
    return (EReference)getPersistantValueTable().getEFeature(1, 73, "core.xmi");
  }


  public EClass getPersistentField() {
    if (classPersistentField==null) classPersistentField = createPersistentField();
    return classPersistentField;    
  }


  public EAttribute getPersistentField_AccessLevel() {
    return (EAttribute)getPersistentField().getEFeature(0, 74, "core.xmi");
  }


  public EReference getPersistentField_FieldMapping() {
    return (EReference)getPersistentField().getEFeature(1, 74, "core.xmi");
  }


  public EClass getProjectStore() {
    if (classProjectStore==null) classProjectStore = createProjectStore();
    return classProjectStore;    
  }


  public EReference getProjectStore_TypeDescriptorStore() {
    return (EReference)getProjectStore().getEFeature(0, 75, "core.xmi");
  }


  public EReference getProjectStore_ActionDescriptorStore() {
    return (EReference)getProjectStore().getEFeature(1, 75, "core.xmi");
  }


  public EReference getProjectStore_CaptionParameterStore() {
    return (EReference)getProjectStore().getEFeature(2, 75, "core.xmi");
  }


  public EReference getProjectStore_ConstantStore() {
    return (EReference)getProjectStore().getEFeature(3, 75, "core.xmi");
  }


  public EClass getRADBase() {
    if (classRadBase==null) classRadBase = createRADBase();
    return classRadBase;    
  }


  public EAttribute getRADBase_Id() {
    return (EAttribute)getRADBase().getEFeature(0, 76, "core.xmi");
  }


  public EAttribute getRADBase_GenerationLevel() {
    return (EAttribute)getRADBase().getEFeature(1, 76, "core.xmi");
  }


  public EAttribute getRADBase_Version() {
    return (EAttribute)getRADBase().getEFeature(2, 76, "core.xmi");
  }


  public EReference getRADBase_Constraints() {
    return (EReference)getRADBase().getEFeature(3, 76, "core.xmi");
  }


  public EClass getRADComponent() {
    if (classRadComponent==null) classRadComponent = createRADComponent();
    return classRadComponent;    
  }


  public EAttribute getRADComponent_PatternName() {
    return (EAttribute)getRADComponent().getEFeature(0, 77, "core.xmi");
  }


  public EAttribute getRADComponent_IsPattern() {
    return (EAttribute)getRADComponent().getEFeature(1, 77, "core.xmi");
  }


  public EReference getRADComponent_InteractionUnits() {
    return (EReference)getRADComponent().getEFeature(2, 77, "core.xmi");
  }


  public EReference getRADComponent_ComponentOccurrences() {
    return (EReference)getRADComponent().getEFeature(3, 77, "core.xmi");
  }


  public EReference getRADComponent_DataInterface() {
    return (EReference)getRADComponent().getEFeature(4, 77, "core.xmi");
  }


  public EReference getRADComponent_EntryPoints() {
    return (EReference)getRADComponent().getEFeature(5, 77, "core.xmi");
  }


  public EReference getRADComponent_Default() {
    return (EReference)getRADComponent().getEFeature(6, 77, "core.xmi");
  }


  public EClass getRADConstraint() {
    if (classRadConstraint==null) classRadConstraint = createRADConstraint();
    return classRadConstraint;    
  }


  public EReference getRADConstraint_RADBase() {
    return (EReference)getRADConstraint().getEFeature(0, 78, "core.xmi");
  }


  public EClass getRADDisplay() {
    if (classRadDisplay==null) classRadDisplay = createRADDisplay();
    return classRadDisplay;    
  }


  public EReference getRADDisplay_Caption() {
    return (EReference)getRADDisplay().getEFeature(0, 79, "core.xmi");
  }


  public EClass getRADEntity() {
    if (classRadEntity==null) classRadEntity = createRADEntity();
    return classRadEntity;    
  }


  public EAttribute getRADEntity_Name() {
    return (EAttribute)getRADEntity().getEFeature(0, 80, "core.xmi");
  }


  public EAttribute getRADEntity_Description() {
    return (EAttribute)getRADEntity().getEFeature(1, 80, "core.xmi");
  }


  public EClass getRADExpression() {
    if (classRadExpression==null) classRadExpression = createRADExpression();
    return classRadExpression;    
  }


  public EAttribute getRADExpression_Expression() {
    return (EAttribute)getRADExpression().getEFeature(0, 81, "core.xmi");
  }


  public EClass getRADLabel() {
    if (classRadLabel==null) classRadLabel = createRADLabel();
    return classRadLabel;    
  }


  public EClass getRADLink() {
    if (classRadLink==null) classRadLink = createRADLink();
    return classRadLink;    
  }


  public EReference getRADLink_Source() {
    return (EReference)getRADLink().getEFeature(0, 83, "core.xmi");
  }


  public EReference getRADLink_Target() {
    return (EReference)getRADLink().getEFeature(1, 83, "core.xmi");
  }


  public EClass getRADMenuEntry() {
    if (classRadMenuEntry==null) classRadMenuEntry = createRADMenuEntry();
    return classRadMenuEntry;    
  }


  public EClass getRADMenuItem() {
    if (classRadMenuItem==null) classRadMenuItem = createRADMenuItem();
    return classRadMenuItem;    
  }


  public EClass getRADProject() {
    if (classRadProject==null) classRadProject = createRADProject();
    return classRadProject;    
  }


  public EAttribute getRADProject_ProjectName() {
    return (EAttribute)getRADProject().getEFeature(0, 86, "core.xmi");
  }


  public EAttribute getRADProject_Description() {
    return (EAttribute)getRADProject().getEFeature(1, 86, "core.xmi");
  }


  public EAttribute getRADProject_Owner() {
    return (EAttribute)getRADProject().getEFeature(2, 86, "core.xmi");
  }


  public EAttribute getRADProject_CreationDate() {
    return (EAttribute)getRADProject().getEFeature(3, 86, "core.xmi");
  }


  public EAttribute getRADProject_LastUpdate() {
    return (EAttribute)getRADProject().getEFeature(4, 86, "core.xmi");
  }


  public EReference getRADProject_ProjectStore() {
    return (EReference)getRADProject().getEFeature(5, 86, "core.xmi");
  }


  public EReference getRADProject_Application() {
    return (EReference)getRADProject().getEFeature(6, 86, "core.xmi");
  }


  public EReference getRADProject_DataSources() {
    return (EReference)getRADProject().getEFeature(7, 86, "core.xmi");
  }


  public EClass getRADSubMenu() {
    if (classRadSubMenu==null) classRadSubMenu = createRADSubMenu();
    return classRadSubMenu;    
  }


  public EAttribute getRADSubMenu_AlwaysExpanded() {
    return (EAttribute)getRADSubMenu().getEFeature(0, 87, "core.xmi");
  }


  public EReference getRADSubMenu_RADMenuEntry() {
    return (EReference)getRADSubMenu().getEFeature(1, 87, "core.xmi");
  }


  public EReference getRADSubMenu_Caption() {
    return (EReference)getRADSubMenu().getEFeature(2, 87, "core.xmi");
  }


  public EClass getRADVariable() {
    if (classRadVariable==null) classRadVariable = createRADVariable();
    return classRadVariable;    
  }


  public EClass getRADView() {
    if (classRadView==null) classRadView = createRADView();
    return classRadView;    
  }


  public EAttribute getRADView_Label() {
    return (EAttribute)getRADView().getEFeature(0, 89, "core.xmi");
  }


  public EAttribute getRADView_DisplayType() {
    return (EAttribute)getRADView().getEFeature(1, 89, "core.xmi");
  }


  public EReference getRADView_Triggers() {
    return (EReference)getRADView().getEFeature(2, 89, "core.xmi");
  }


  public EReference getRADView_Title() {
    return (EReference)getRADView().getEFeature(3, 89, "core.xmi");
  }


  public EClass getRDBDataSourceMapping() {
    if (classRdbDataSourceMapping==null) classRdbDataSourceMapping = createRDBDataSourceMapping();
    return classRdbDataSourceMapping;    
  }


  public EReference getRDBDataSourceMapping_RDBTable() {
    return (EReference)getRDBDataSourceMapping().getEFeature(0, 90, "core.xmi");
  }


  public EClass getRDBDomainMapping() {
    if (classRdbDomainMapping==null) classRdbDomainMapping = createRDBDomainMapping();
    return classRdbDomainMapping;    
  }


  public EReference getRDBDomainMapping_RDBDatabase() {
    return (EReference)getRDBDomainMapping().getEFeature(0, 91, "core.xmi");
  }


  public EClass getRDBFieldMapping() {
    if (classRdbFieldMapping==null) classRdbFieldMapping = createRDBFieldMapping();
    return classRdbFieldMapping;    
  }


  public EReference getRDBFieldMapping_RDBColumn() {
    return (EReference)getRDBFieldMapping().getEFeature(0, 92, "core.xmi");
  }


  public EClass getRGBValue() {
    if (classRgbValue==null) classRgbValue = createRGBValue();
    return classRgbValue;    
  }


  public EAttribute getRGBValue_Red() {
    return (EAttribute)getRGBValue().getEFeature(0, 93, "core.xmi");
  }


  public EAttribute getRGBValue_Green() {
    return (EAttribute)getRGBValue().getEFeature(1, 93, "core.xmi");
  }


  public EAttribute getRGBValue_Blue() {
    return (EAttribute)getRGBValue().getEFeature(2, 93, "core.xmi");
  }


  public EClass getReceiverTypeMatchConstracint() {
    if (classReceiverTypeMatchConstracint==null) classReceiverTypeMatchConstracint = createReceiverTypeMatchConstracint();
    return classReceiverTypeMatchConstracint;    
  }


  public EClass getReturnValueProperties() {
    if (classReturnValueProperties==null) classReturnValueProperties = createReturnValueProperties();
    return classReturnValueProperties;    
  }


  public EClass getSQLStatementMapping() {
    if (classSqlStatementMapping==null) classSqlStatementMapping = createSQLStatementMapping();
    return classSqlStatementMapping;    
  }


  public EAttribute getSQLStatementMapping_SQLStatement() {
    return (EAttribute)getSQLStatementMapping().getEFeature(0, 96, "core.xmi");
  }


  public EClass getSequence() {
    if (classSequence==null) classSequence = createSequence();
    return classSequence;    
  }


  public EReference getSequence_Statements() {
    return (EReference)getSequence().getEFeature(0, 97, "core.xmi");
  }


  public EClass getSimpleVariable() {
    if (classSimpleVariable==null) classSimpleVariable = createSimpleVariable();
    return classSimpleVariable;    
  }


  public EReference getSimpleVariable_CoreTypeDescriptor() {
    return (EReference)getSimpleVariable().getEFeature(0, 98, "core.xmi");
  }


  public EClass getStatement() {
    if (classStatement==null) classStatement = createStatement();
    return classStatement;    
  }


  public EClass getStaticValueTable() {
    if (classStaticValueTable==null) classStaticValueTable = createStaticValueTable();
    return classStaticValueTable;    
  }


  public EAttribute getStaticValueTable_Values() {
    return (EAttribute)getStaticValueTable().getEFeature(0, 100, "core.xmi");
  }


  public EClass getTimeFieldDescriptor() {
    if (classTimeFieldDescriptor==null) classTimeFieldDescriptor = createTimeFieldDescriptor();
    return classTimeFieldDescriptor;    
  }


  public EAttribute getTimeFieldDescriptor_TimeFormat() {
    return (EAttribute)getTimeFieldDescriptor().getEFeature(0, 101, "core.xmi");
  }


  public EAttribute getTimeFieldDescriptor_InitialValue() {
    return (EAttribute)getTimeFieldDescriptor().getEFeature(1, 101, "core.xmi");
  }


  public EClass getTimestampDescriptor() {
    if (classTimestampDescriptor==null) classTimestampDescriptor = createTimestampDescriptor();
    return classTimestampDescriptor;    
  }


  public EAttribute getTimestampDescriptor_InitialValue() {
    return (EAttribute)getTimestampDescriptor().getEFeature(0, 102, "core.xmi");
  }


  public EClass getTitle() {
    if (classTitle==null) classTitle = createTitle();
    return classTitle;    
  }


  public EAttribute getTitle_Title() {
    return (EAttribute)getTitle().getEFeature(0, 103, "core.xmi");
  }


  public EReference getTitle_InteractionUnit() {
    return (EReference)getTitle().getEFeature(1, 103, "core.xmi");
  }


  public EClass getTransientField() {
    if (classTransientField==null) classTransientField = createTransientField();
    return classTransientField;    
  }


  public EClass getTransientValueTable() {
    if (classTransientValueTable==null) classTransientValueTable = createTransientValueTable();
    return classTransientValueTable;    
  }


  public EReference getTransientValueTable_Values() {
    return (EReference)getTransientValueTable().getEFeature(0, 105, "core.xmi");
  }


  public EClass getTrigger() {
    if (classTrigger==null) classTrigger = createTrigger();
    return classTrigger;    
  }


  public EReference getTrigger_TriggerDisplay() {
    return (EReference)getTrigger().getEFeature(0, 106, "core.xmi");
  }


  public EReference getTrigger_FieldDisplay() {
    return (EReference)getTrigger().getEFeature(1, 106, "core.xmi");
  }


  public EClass getTriggerDisplay() {
    if (classTriggerDisplay==null) classTriggerDisplay = createTriggerDisplay();
    return classTriggerDisplay;    
  }


  public EReference getTriggerDisplay_Trigger() {
    return (EReference)getTriggerDisplay().getEFeature(0, 107, "core.xmi");
  }


  public EClass getTriggerNode() {
    if (classTriggerNode==null) classTriggerNode = createTriggerNode();
    return classTriggerNode;    
  }


  public EReference getTriggerNode_Trigger() {
    return (EReference)getTriggerNode().getEFeature(0, 108, "core.xmi");
  }


  public EReference getTriggerNode_TriggerDisplay() {
    return (EReference)getTriggerNode().getEFeature(1, 108, "core.xmi");
  }


  public EClass getTypeDependencyConstraint() {
    if (classTypeDependencyConstraint==null) classTypeDependencyConstraint = createTypeDependencyConstraint();
    return classTypeDependencyConstraint;    
  }


  public EReference getTypeDependencyConstraint_Properties() {
    return (EReference)getTypeDependencyConstraint().getEFeature(0, 109, "core.xmi");
  }


  public EClass getTypeDescriptor() {
    if (classTypeDescriptor==null) classTypeDescriptor = createTypeDescriptor();
    return classTypeDescriptor;    
  }


  public EClass getTypeDescriptorStore() {
    if (classTypeDescriptorStore==null) classTypeDescriptorStore = createTypeDescriptorStore();
    return classTypeDescriptorStore;    
  }


  public EReference getTypeDescriptorStore_TypeDescriptors() {
    return (EReference)getTypeDescriptorStore().getEFeature(0, 111, "core.xmi");
  }


  public EClass getValidTypeConstraint() {
    if (classValidTypeConstraint==null) classValidTypeConstraint = createValidTypeConstraint();
    return classValidTypeConstraint;    
  }


  public EReference getValidTypeConstraint_Properties() {
    return (EReference)getValidTypeConstraint().getEFeature(0, 112, "core.xmi");
  }


  public EClass getValueTable() {
    if (classValueTable==null) classValueTable = createValueTable();
    return classValueTable;    
  }


  public EClass getVectorFieldDescriptor() {
    if (classVectorFieldDescriptor==null) classVectorFieldDescriptor = createVectorFieldDescriptor();
    return classVectorFieldDescriptor;    
  }


  public EAttribute getVectorFieldDescriptor_MaxCardinality() {
    return (EAttribute)getVectorFieldDescriptor().getEFeature(0, 114, "core.xmi");
  }


  public EClass getViewDataStore() {
    if (classViewDataStore==null) classViewDataStore = createViewDataStore();
    return classViewDataStore;    
  }


  public EReference getViewDataStore_ViewFields() {
    return (EReference)getViewDataStore().getEFeature(0, 115, "core.xmi");
  }

	public EClass getViewField() {
		if (classViewField == null) {
			classViewField = createViewField();
		}
		return classViewField;
	}
	public EReference getViewField_Field() {
		return (EReference)((EClassifier)getViewField()).getEFeature(0, 116, "core.xmi");
	}
	public EEnum getAccessLevelType() {
		if (classAccessLevelType == null) {
			classAccessLevelType = createAccessLevelType();
		}
		return classAccessLevelType;
	}
	public EEnumLiteral getAccessLevelType_ALL() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(0, 117, "core.xmi");
	}
	public EEnumLiteral getAccessLevelType_DETAIL() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(1, 117, "core.xmi");
	}
	public EEnumLiteral getAccessLevelType_LIST() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(2, 117, "core.xmi");
	}
	public EEnum getActionDescriptorCategoryType() {
		if (classActionDescriptorCategoryType == null) {
			classActionDescriptorCategoryType = createActionDescriptorCategoryType();
		}
		return classActionDescriptorCategoryType;
	}
	public EEnumLiteral getActionDescriptorCategoryType_BASIC() {
		return (EEnumLiteral)((EClassifier)getActionDescriptorCategoryType()).getEFeature(0, 118, "core.xmi");
	}
	public EEnumLiteral getActionDescriptorCategoryType_ADVANCE() {
		return (EEnumLiteral)((EClassifier)getActionDescriptorCategoryType()).getEFeature(1, 118, "core.xmi");
	}
	public EEnum getControlStructureType() {
		if (classControlStructureType == null) {
			classControlStructureType = createControlStructureType();
		}
		return classControlStructureType;
	}
	public EEnumLiteral getControlStructureType_WHILE() {
		return (EEnumLiteral)((EClassifier)getControlStructureType()).getEFeature(0, 119, "core.xmi");
	}
	public EEnumLiteral getControlStructureType_FOR() {
		return (EEnumLiteral)((EClassifier)getControlStructureType()).getEFeature(1, 119, "core.xmi");
	}
	public EEnum getDomainActionDescriptorAccessType() {
		if (classDomainActionDescriptorAccessType == null) {
			classDomainActionDescriptorAccessType = createDomainActionDescriptorAccessType();
		}
		return classDomainActionDescriptorAccessType;
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_READ() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(0, 120, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_DEFAULT_READ() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(1, 120, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_OTHER() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(2, 120, "core.xmi");
	}
	public EEnum getDomainActionDescriptorType() {
		if (classDomainActionDescriptorType == null) {
			classDomainActionDescriptorType = createDomainActionDescriptorType();
		}
		return classDomainActionDescriptorType;
	}
	public EEnumLiteral getDomainActionDescriptorType_DETAIL() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(0, 121, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorType_LIST() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(1, 121, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorType_OTHER() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(2, 121, "core.xmi");
	}
	public EEnum getFieldSizingType() {
		if (classFieldSizingType == null) {
			classFieldSizingType = createFieldSizingType();
		}
		return classFieldSizingType;
	}
	public EEnumLiteral getFieldSizingType_PIXELS() {
		return (EEnumLiteral)((EClassifier)getFieldSizingType()).getEFeature(0, 122, "core.xmi");
	}
	public EEnumLiteral getFieldSizingType_PERCENTAGE() {
		return (EEnumLiteral)((EClassifier)getFieldSizingType()).getEFeature(1, 122, "core.xmi");
	}
	public EEnum getFormDisplayType() {
		if (classFormDisplayType == null) {
			classFormDisplayType = createFormDisplayType();
		}
		return classFormDisplayType;
	}
	public EEnumLiteral getFormDisplayType_INPUT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(0, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_TEXT_AREA() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(1, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SELECT_ONE() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(2, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SELECT_MANY() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(3, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_BUTTON() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(4, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SECRET() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(5, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_OUTPUT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(6, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SUBMIT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(7, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_CHECKBOX() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(8, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_LABEL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(9, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_E_MAIL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(10, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_URL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(11, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_IMAGE() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(12, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_RADIO() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(13, 123, "core.xmi");
	}
	public EEnum getFunctionIDType() {
		if (classFunctionIDType == null) {
			classFunctionIDType = createFunctionIDType();
		}
		return classFunctionIDType;
	}
	public EEnumLiteral getFunctionIDType_SUM() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(0, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MULT() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(1, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_AVERAGE() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(2, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MAX() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(3, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MIN() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(4, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_AND() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(5, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_OR() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(6, 124, "core.xmi");
	}
	public EEnum getListViewSelectionType() {
		if (classListViewSelectionType == null) {
			classListViewSelectionType = createListViewSelectionType();
		}
		return classListViewSelectionType;
	}
	public EEnumLiteral getListViewSelectionType_SIMPLE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(0, 125, "core.xmi");
	}
	public EEnumLiteral getListViewSelectionType_MULTIPLE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(1, 125, "core.xmi");
	}
	public EEnumLiteral getListViewSelectionType_NONE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(2, 125, "core.xmi");
	}
	public EEnum getTriggerDisplayType() {
		if (classTriggerDisplayType == null) {
			classTriggerDisplayType = createTriggerDisplayType();
		}
		return classTriggerDisplayType;
	}
	public EEnumLiteral getTriggerDisplayType_BUTTON() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(0, 126, "core.xmi");
	}
	public EEnumLiteral getTriggerDisplayType_LINK() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(1, 126, "core.xmi");
	}
	public EEnumLiteral getTriggerDisplayType_KEY_EVENT() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(2, 126, "core.xmi");
	}
	public EEnum getViewAlignmentType() {
		if (classViewAlignmentType == null) {
			classViewAlignmentType = createViewAlignmentType();
		}
		return classViewAlignmentType;
	}
	public EEnumLiteral getViewAlignmentType_RIGHT_JOINED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(0, 127, "core.xmi");
	}
	public EEnumLiteral getViewAlignmentType_RIGHT_TABBED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(1, 127, "core.xmi");
	}
	public EEnumLiteral getViewAlignmentType_CENTERED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(2, 127, "core.xmi");
	}
	public EEnum getViewDisplayType() {
		if (classViewDisplayType == null) {
			classViewDisplayType = createViewDisplayType();
		}
		return classViewDisplayType;
	}
	public EEnumLiteral getViewDisplayType_FORM() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(0, 128, "core.xmi");
	}
	public EEnumLiteral getViewDisplayType_FRAME() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(1, 128, "core.xmi");
	}
	public EEnumLiteral getViewDisplayType_GROUP_BOX() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(2, 128, "core.xmi");
	}
	public EEnum getViewLabelDisplayType() {
		if (classViewLabelDisplayType == null) {
			classViewLabelDisplayType = createViewLabelDisplayType();
		}
		return classViewLabelDisplayType;
	}
	public EEnumLiteral getViewLabelDisplayType_HORIZONTAL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(0, 129, "core.xmi");
	}
	public EEnumLiteral getViewLabelDisplayType_VERTICAL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(1, 129, "core.xmi");
	}
	public EEnumLiteral getViewLabelDisplayType_NO_LABEL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(2, 129, "core.xmi");
	}
	public EEnum getViewOrientationType() {
		if (classViewOrientationType == null) {
			classViewOrientationType = createViewOrientationType();
		}
		return classViewOrientationType;
	}
	public EEnumLiteral getViewOrientationType_TOP_TO_BOTTOM() {
		return (EEnumLiteral)((EClassifier)getViewOrientationType()).getEFeature(0, 130, "core.xmi");
	}
	public EEnumLiteral getViewOrientationType_RIGHT_TO_LEFT() {
		return (EEnumLiteral)((EClassifier)getViewOrientationType()).getEFeature(1, 130, "core.xmi");
	}
	public EEnum getViewSizingType() {
		if (classViewSizingType == null) {
			classViewSizingType = createViewSizingType();
		}
		return classViewSizingType;
	}
	public EEnumLiteral getViewSizingType_ADJUSTED() {
		return (EEnumLiteral)((EClassifier)getViewSizingType()).getEFeature(0, 131, "core.xmi");
	}
	public EEnumLiteral getViewSizingType_EQUALIZED() {
		return (EEnumLiteral)((EClassifier)getViewSizingType()).getEFeature(1, 131, "core.xmi");
	}
    public ModelFactory getModelFactory() {
        return (ModelFactory) getFactory();
    }
    protected EClass createAbstractMenuItem() {
        if (classAbstractMenuItem != null)
            return classAbstractMenuItem;
        classAbstractMenuItem = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classAbstractMenuItem;
    }
    protected EClass addInheritedFeaturesAbstractMenuItem() {
        EAttribute radEntity_Name = getRADEntity_Name();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radEntity_Name, "name", 0);
        EAttribute radEntity_Description = getRADEntity_Description();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radEntity_Description, "description", 1);
        EAttribute radBase_Id = getRADBase_Id();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Id, "id", 2);
        EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
        EAttribute radBase_Version = getRADBase_Version();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Version, "version", 4);
        EReference radBase_Constraints = getRADBase_Constraints();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Constraints, "constraints", 5);
        return classAbstractMenuItem;
    }
    protected EClass initClassAbstractMenuItem() {
        InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl) this).initClass(classAbstractMenuItem, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$AbstractMenuItem == null ? (class$com$ibm$etools$rad$model$core$AbstractMenuItem = class$("com.ibm.etools.rad.model.core.AbstractMenuItem")) : class$com$ibm$etools$rad$model$core$AbstractMenuItem, "AbstractMenuItem", "com.ibm.etools.rad.model.core");
        return classAbstractMenuItem;
    }
    protected EClass initLinksAbstractMenuItem() {
        if (isInitializedAbstractMenuItem)
            return classAbstractMenuItem;
        isInitializedAbstractMenuItem = true;
        initLinksRADMenuEntry();
        // 84 is the meta object index of RADMenuEntry
        ((List)((EGeneralizableElement) classAbstractMenuItem).getESuper()).add(((EPackageImpl) this).getEMetaObject(84));
        ((List)((EPackageImpl) this).getEMetaObjects()).add(classAbstractMenuItem);
        return classAbstractMenuItem;
    }
    protected EClass createAction() {
        if (classAction != null)
            return classAction;
        classAction = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        EReference actionDescriptor = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(actionDescriptor, "ActionDescriptor", 0);
        EReference reciever = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(reciever, "reciever", 1);
        EReference parameters = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(parameters, "parameters", 2);
        EReference returnedValue = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(returnedValue, "returnedValue", 3);
        return classAction;
    }
    protected EClass addInheritedFeaturesAction() {
        EAttribute radBase_Id = getRADBase_Id();
        ((InternalEClassifier) classAction).addEFeature(radBase_Id, "id", 4);
        EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAction).addEFeature(radBase_GenerationLevel, "generationLevel", 5);
        EAttribute radBase_Version = getRADBase_Version();
        ((InternalEClassifier) classAction).addEFeature(radBase_Version, "version", 6);
        EReference radBase_Constraints = getRADBase_Constraints();
        ((InternalEClassifier) classAction).addEFeature(radBase_Constraints, "constraints", 7);
        return classAction;
    }
    protected EClass initClassAction() {
        InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl) this).initClass(classAction, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$Action == null ? (class$com$ibm$etools$rad$model$core$Action = class$("com.ibm.etools.rad.model.core.Action")) : class$com$ibm$etools$rad$model$core$Action, "Action", "com.ibm.etools.rad.model.core");
        return classAction;
    }
    protected EClass initLinksAction() {
        if (isInitializedAction)
            return classAction;
        isInitializedAction = true;
        initLinksStatement();
        // 99 is the meta object index of Statement
        ((List)((EGeneralizableElement) classAction).getESuper()).add(((EPackageImpl) this).getEMetaObject(99));
        ((List)((EPackageImpl) this).getEMetaObjects()).add(classAction);
        List eReferences = ((EStructure) classAction).getEReferences();
        eReferences.add(getAction_ActionDescriptor());
        eReferences.add(getAction_Reciever());
        eReferences.add(getAction_Parameters());
        eReferences.add(getAction_ReturnedValue());
        return classAction;
    }

    static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
    static Class class$com$ibm$etools$rad$model$core$AbstractMenuItem;
    static Class class$com$ibm$etools$rad$model$core$Action;
    
    //================================================================
    // Initializing Features
    //================================================================
    
    private EReference initFeatureActionActionDescriptor() {
        EReference feature = getAction_ActionDescriptor();
        initStructuralFeature(
            feature,
            getActionDescriptor(),
            "ActionDescriptor",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionReciever() {
        EReference feature = getAction_Reciever();
        initStructuralFeature(
            feature,
            ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getERefObject(),
            "reciever",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionParameters() {
        EReference feature = getAction_Parameters();
        initStructuralFeature(
            feature,
            getActionParameter(),
            "parameters",
            "Action",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionReturnedValue() {
        EReference feature = getAction_ReturnedValue();
        initStructuralFeature(
            feature,
            getRADVariable(),
            "returnedValue",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorCategory() {
        EAttribute feature = getActionDescriptor_Category();
        initStructuralFeature(
            feature,
            getActionDescriptorCategoryType(),
            "category",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorCategoryName() {
        EAttribute feature = getActionDescriptor_CategoryName();
        initStructuralFeature(
            feature,
            (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
            "categoryName",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorReturnedValue() {
        EReference feature = getActionDescriptor_ReturnedValue();
        initStructuralFeature(
            feature,
            getTypeDescriptor(),
            "returnedValue",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorParameters() {
        EReference feature = getActionDescriptor_Parameters();
        initStructuralFeature(
            feature,
            getParameterType(),
            "parameters",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorReturnValueProperties() {
        EReference feature = getActionDescriptor_ReturnValueProperties();
        initStructuralFeature(
            feature,
            getReturnValueProperties(),
            "ReturnValueProperties",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorPartIsMandatory() {
        EAttribute feature = getActionDescriptorPart_IsMandatory();
        initStructuralFeature(
            feature,
            (EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
            "isMandatory",
            "ActionDescriptorPart",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorStoreActionDescriptors() {
        EReference feature = getActionDescriptorStore_ActionDescriptors();
        initStructuralFeature(
            feature,
            getCoreActionDescriptor(),
            "ActionDescriptors",
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorStoreActionRecieverType() {
        EReference feature = getActionDescriptorStore_ActionRecieverType();
        initStructuralFeature(
            feature,
            getActionRecieverType(),
            "ActionRecieverType",
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    //================================================================
    // Creating EClass
    //================================================================
    
    protected EClass createActionDescriptor() {
        if (classActionDescriptor != null)
            return classActionDescriptor;
            
        classActionDescriptor =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"category",0);
            
            eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"categoryName",1);
            
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"returnedValue",2);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"parameters",3);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"ReturnValueProperties",4);
        
        return classActionDescriptor;
    }
    
    protected EClass addInheritedFeaturesActionDescriptor() {
            EAttribute eAttribute = getRADEntity_Name();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"name",5);
            eAttribute = getRADEntity_Description();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"description",6);
            eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"id",7);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"generationLevel",8);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"version",9);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"constraints",10);
                
        return classActionDescriptor;
    }
    
    protected EClass createActionDescriptorPart() {
        if (classActionDescriptorPart != null)
            return classActionDescriptorPart;
            
        classActionDescriptorPart =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"isMandatory",0);
        
        return classActionDescriptorPart;
    }
    
    protected EClass addInheritedFeaturesActionDescriptorPart() {
            EAttribute eAttribute = getRADEntity_Name();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"name",1);
            eAttribute = getRADEntity_Description();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"description",2);
            eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"id",3);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"generationLevel",4);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"version",5);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eReference,"constraints",6);
                
        return classActionDescriptorPart;
    }
    
    protected EClass createActionDescriptorStore() {
        if (classActionDescriptorStore != null)
            return classActionDescriptorStore;
            
        classActionDescriptorStore =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"ActionDescriptors",0);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"ActionRecieverType",1);
        
        return classActionDescriptorStore;
    }
    
    protected EClass addInheritedFeaturesActionDescriptorStore() {
            EAttribute eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"id",2);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"generationLevel",3);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"version",4);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"constraints",5);
                
        return classActionDescriptorStore;
    }
    
    protected EClass createActionMapping() {
        if (classActionMapping != null)
            return classActionMapping;
            
        classActionMapping =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
        return classActionMapping;
    }
    
    protected EClass addInheritedFeaturesActionMapping() {
            EAttribute eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"id",0);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"generationLevel",1);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"version",2);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionMapping).addEFeature(eReference,"constraints",3);
                
        return classActionMapping;
    }
    
    protected EClass createActionParameter() {
        if (classActionParameter != null)
            return classActionParameter;
            
        classActionParameter =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionParameter).addEFeature(eReference,"parameter",0);
        
        return classActionParameter;
    }
    
    //================================================================
    // Initializing Class
    //================================================================
    
    protected EClass initClassActionDescriptor() {
        
        EClass type = classActionDescriptor;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptor.class,
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptor;
    }
    
    protected EClass initClassActionDescriptorPart() {
        
        EClass type = classActionDescriptorPart;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptorPart.class,
            "ActionDescriptorPart",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptorPart;
    }
    
    protected EClass initClassActionDescriptorStore() {
        
        EClass type = classActionDescriptorStore;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptorStore.class,
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptorStore;
    }
    
    protected EClass initClassActionMapping() {
        
        EClass type = classActionMapping;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionMapping.class,
            "ActionMapping",
            "com.ibm.etools.rad.model.core");
            
        return classActionMapping;
    }
    
    //================================================================
    // Initializing Links
    //================================================================
    
    protected EClass initLinksActionDescriptor() {
    
        if (isInitializedActionDescriptor)
            return classActionDescriptor;
            
        isInitializedActionDescriptor = true;
            
        initLinksRADEntity();
        ((List)((EGeneralizableElement)classActionDescriptor).getESuper()).add(
            getEMetaObject(80)); //RADEntity
            
        ((List)getEMetaObjects()).add(classActionDescriptor);
        
        List eStructuralFeature = ((EDataStructure)classActionDescriptor).getEAttributes();
            ((RefStructuralFeature)getActionDescriptor_Category()).refAddDefaultValue(((ENamespace)getActionDescriptorCategoryType()).getENamedElement("BASIC"));
        eStructuralFeature.add(
            getActionDescriptor_Category());
            
        eStructuralFeature.add(
            getActionDescriptor_CategoryName());
            
        eStructuralFeature = ((EStructure)classActionDescriptor).getEReferences();
        eStructuralFeature.add(
            getActionDescriptor_ReturnedValue());
            
        eStructuralFeature.add(
            getActionDescriptor_Parameters());
            
        eStructuralFeature.add(
            getActionDescriptor_ReturnValueProperties());
            
        return classActionDescriptor;
    }
    
    protected EClass initLinksActionDescriptorPart() {
    
        if (isInitializedActionDescriptorPart)
            return classActionDescriptorPart;
            
        isInitializedActionDescriptorPart = true;
            
        initLinksRADEntity();
        ((List)((EGeneralizableElement)classActionDescriptorPart).getESuper()).add(
            getEMetaObject(80)); //RADEntity
            
        ((List)getEMetaObjects()).add(classActionDescriptorPart);
        
        List eStructuralFeature = ((EDataStructure)classActionDescriptorPart).getEAttributes();
            ((RefStructuralFeature)getActionDescriptorPart_IsMandatory()).refAddDefaultValue(new Boolean(true));
        eStructuralFeature.add(
            getActionDescriptorPart_IsMandatory());
            
        return classActionDescriptorPart;
    }
    
    protected EClass initLinksActionDescriptorStore() {
    
        if (isInitializedActionDescriptorStore)
            return classActionDescriptorStore;
            
        isInitializedActionDescriptorStore = true;
            
        initLinksRADBase();
        ((List)((EGeneralizableElement)classActionDescriptorStore).getESuper()).add(
            getEMetaObject(76)); //RADBase
            
        ((List)getEMetaObjects()).add(classActionDescriptorStore);
        
        List eStructuralFeature = ((EStructure)classActionDescriptorStore).getEReferences();
        eStructuralFeature.add(
            getActionDescriptorStore_ActionDescriptors());
            
        eStructuralFeature.add(
            getActionDescriptorStore_ActionRecieverType());
            
        return classActionDescriptorStore;
    }
    
    protected EClass initLinksActionMapping() {
    
        if (isInitializedActionMapping)
            return classActionMapping;
            
        isInitializedActionMapping = true;
            
        initLinksRADBase();
        ((List)((EGeneralizableElement)classActionMapping).getESuper()).add(
            getEMetaObject(76)); //RADBase
            
        ((List)getEMetaObjects()).add(classActionMapping);
        
        ((EStructure)classActionMapping).getEReferences();
            
        return classActionMapping;
    }

    /**
     * Adds the features that ActionParameter inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The ActionParameter class.
     */
    protected EClass addInheritedFeaturesActionParameter() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute attributeId = getRADBase_Id();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeId, "id", 1);
        EAttribute attributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeGenerationLevel, "generationLevel", 2);
        EAttribute attributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeVersion, "version", 3);
        EReference referenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionParameter).addEFeature(referenceConstraints, "constraints", 4);

        return classActionParameter;
    }

    protected EClass initClassActionParameter() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionParameter, (EClass) ecorePkg.getEMetaObject(2), ActionParameter.class,
                "ActionParameter", "com.ibm.etools.rad.model.core");
        return classActionParameter;
    }

    protected EClass initLinksActionParameter() {
        if (isInitializedActionParameter) {
            return classActionParameter;
        }
        isInitializedActionParameter = true;

        // Initialize the links of the superclasses of this EClass
        //
        // Initialize the superclasses of this EClass {RADBase}
        //
        initLinksRADBase();
        ((List) classActionParameter.getESuper()).add(getEMetaObject(76));
        ((List) getEMetaObjects()).add(classActionParameter);
        ((List) classActionParameter.getEReferences()).add(getActionParameter_Parameter());
        return classActionParameter;
    }

    /**
     * EReference: ActionParameter.parameter
     * 
     * @return EReference
     */
    private EReference initFeatureActionParameterParameter() {
        EReference ref = getActionParameter_Parameter();

        initStructuralFeature(ref, getRADBase(), "parameter", "ActionParameter", "com.ibm.etools.rad.model.core", false, false, false, true);
        initReference(ref, null, true, false);
        return ref;
    }

    protected EClass createActionParameterList() {
        if (classActionParameterList != null) {
            return classActionParameterList;
        }
        classActionParameterList = (EClass) eFactory.getInstance(EClassImpl.class);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classActionParameterList).addEFeature(reference, "parameters", 0);

        return classActionParameterList;
    }

    /**
     * Adds the features that ActionParameterList inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.ActionParameter
     * 
     * @return EClass The ActionParameterList class.
     */
    protected EClass addInheritedFeaturesActionParameterList() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.ActionParameter
        //
        EReference eReferenceParameter = getActionParameter_Parameter();
        ((InternalEClassifier) classActionParameterList).addEFeature(eReferenceParameter, "parameter", 1);
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionParameterList).addEFeature(eReferenceConstraints, "constraints", 5);

        return classActionParameterList;
    }

    protected EClass initClassActionParameterList() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionParameterList, (EClass) ecorePkg.getEMetaObject(2), ActionParameterList.class,
                "ActionParameterList", "com.ibm.etools.rad.model.core");
        return classActionParameterList;
    }

    protected EClass initLinksActionParameterList() {
        if (isInitializedActionParameterList) {
            return classActionParameterList;
        }
        isInitializedActionParameterList = true;
        initLinksActionParameter();
        ((List) classActionParameterList.getESuper()).add(getEMetaObject(6));
        ((List) getEMetaObjects()).add(classActionParameterList);
        ((List) classActionParameterList.getEReferences()).add(getActionParameterList_Parameters());
        return classActionParameterList;
    }

    /**
     * EReference: ActionParameterList.parameters
     * 
     * @return EReference
     */
    private EReference initFeatureActionParameterListParameters() {
        EReference ref = getActionParameterList_Parameters();

        initStructuralFeature(ref, getActionParameter(), "parameters", "ActionParameterList", "com.ibm.etools.rad.model.core", true, false, false, true);
        initReference(ref, null, true, true);
        return ref;
    }

    protected EClass createActionRecieverType() {
        if (classActionRecieverType != null) {
            return classActionRecieverType;
        }
        classActionRecieverType = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classActionRecieverType).addEFeature(attribute, "recieverType", 0);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classActionRecieverType).addEFeature(reference, "ActionDescriptors", 1);

        return classActionRecieverType;
    }

    /**
     * Adds the features that ActionRecieverType inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The ActionRecieverType class.
     */
    protected EClass addInheritedFeaturesActionRecieverType() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eReferenceConstraints, "constraints", 5);

        return classActionRecieverType;
    }

    protected EClass initClassActionRecieverType() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionRecieverType, (EClass) ecorePkg.getEMetaObject(2), ActionRecieverType.class,
                "ActionRecieverType", "com.ibm.etools.rad.model.core");
        return classActionRecieverType;
    }

    protected EClass initLinksActionRecieverType() {
        if (isInitializedActionRecieverType) {
            return classActionRecieverType;
        }
        isInitializedActionRecieverType = true;
        initLinksRADBase();
        ((List) classActionRecieverType.getESuper()).add(getEMetaObject(76));
        ((List) getEMetaObjects()).add(classActionRecieverType);
        ((List) classActionRecieverType.getEAttributes()).add(getActionRecieverType_RecieverType());
        ((List) classActionRecieverType.getEReferences()).add(getActionRecieverType_ActionDescriptors());
        return classActionRecieverType;
    }

    /**
     * EAttribute: ActionRecieverType.recieverType
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureActionRecieverTypeRecieverType() {
        EAttribute ref = getActionRecieverType_RecieverType();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "recieverType", "ActionRecieverType", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    /**
     * EReference: ActionRecieverType.ActionDescriptors
     * 
     * @return EReference
     */
    private EReference initFeatureActionRecieverTypeActionDescriptors() {
        EReference ref = getActionRecieverType_ActionDescriptors();

        initStructuralFeature(ref, getCoreActionDescriptor(), "ActionDescriptors", "ActionRecieverType", "com.ibm.etools.rad.model.core", true, false, false, true);
        initReference(ref, null, true, false);
        return ref;
    }

    protected EClass createAlphanumFieldDescriptor() {
        if (classAlphanumFieldDescriptor != null) {
            return classAlphanumFieldDescriptor;
        }

        classAlphanumFieldDescriptor = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(attribute, "length", 0);
        EAttribute attribute2 = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(attribute2, "initialValue", 1);

        return classAlphanumFieldDescriptor;
    }

    /**
     * Adds the features that AlphanumFieldDescriptor inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.FieldDescriptor
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The AlphanumFieldDescriptor class.
     */
    protected EClass addInheritedFeaturesAlphanumFieldDescriptor() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.FieldDescriptor
        //
        EReference eReferenceCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eReferenceCoreTypeDescriptor, "CoreTypeDescriptor", 2);
        // Superclass at index 1: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeId, "id", 3);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeGenerationLevel, "generationLevel", 4);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeVersion, "version", 5);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eReferenceConstraints, "constraints", 6);

        return classAlphanumFieldDescriptor;
    }

    protected EClass initClassAlphanumFieldDescriptor() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classAlphanumFieldDescriptor, (EClass) ecorePkg.getEMetaObject(2), AlphanumFieldDescriptor.class,
                "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core");
        return classAlphanumFieldDescriptor;
    }

    protected EClass initLinksAlphanumFieldDescriptor() {
        if (isInitializedAlphanumFieldDescriptor) {
            return classAlphanumFieldDescriptor;
        }
        isInitializedAlphanumFieldDescriptor = true;
        initLinksFieldDescriptor();
        ((List) classAlphanumFieldDescriptor.getESuper()).add(getEMetaObject(45));
        ((List) getEMetaObjects()).add(classAlphanumFieldDescriptor);
        List attributes = classAlphanumFieldDescriptor.getEAttributes();
        attributes.add(getAlphanumFieldDescriptor_Length());
        attributes.add(getAlphanumFieldDescriptor_InitialValue());

        return classAlphanumFieldDescriptor;
    }

    /**
     * EAttribute: AlphanumFieldDescriptor.length
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureAlphanumFieldDescriptorLength() {
        EAttribute ref = getAlphanumFieldDescriptor_Length();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "length", "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    /**
     * EAttribute: AlphanumFieldDescriptor.initialValue
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureAlphanumFieldDescriptorInitialValue() {
        EAttribute ref = getAlphanumFieldDescriptor_InitialValue();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    protected EClass createBooleanFieldDescriptor() {
        if (classBooleanFieldDescriptor != null) {
            return classBooleanFieldDescriptor;
        }

        classBooleanFieldDescriptor = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(attribute, "initialValue", 0);

        return classBooleanFieldDescriptor;
    }

    /**
     * Adds the features that BooleanFieldDescriptor inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.FieldDescriptor
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The BooleanFieldDescriptor class.
     */
    protected EClass addInheritedFeaturesBooleanFieldDescriptor() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.FieldDescriptor
        //
        EReference eReferenceCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eReferenceCoreTypeDescriptor, "CoreTypeDescriptor", 1);
        // Superclass at index 1: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eReferenceConstraints, "constraints", 5);

        return classBooleanFieldDescriptor;
    }

    protected EClass initClassBooleanFieldDescriptor() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classBooleanFieldDescriptor, (EClass) ecorePkg.getEMetaObject(2), BooleanFieldDescriptor.class,
                "BooleanFieldDescriptor", "com.ibm.etools.rad.model.core");
        return classBooleanFieldDescriptor;
    }

    protected EClass initLinksBooleanFieldDescriptor() {
        if (isInitializedBooleanFieldDescriptor) {
            return classBooleanFieldDescriptor;
        }
        isInitializedBooleanFieldDescriptor = true;
        initLinksFieldDescriptor();
        ((List) classBooleanFieldDescriptor.getESuper()).add(getEMetaObject(45));
        ((List) getEMetaObjects()).add(classBooleanFieldDescriptor);
        ((List) classBooleanFieldDescriptor.getEAttributes()).add(getBooleanFieldDescriptor_InitialValue());
        return classBooleanFieldDescriptor;
    }

    /**
     * EAttribute: BooleanFieldDescriptor.initialValue
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureBooleanFieldDescriptorInitialValue() {
        EAttribute ref = getBooleanFieldDescriptor_InitialValue();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37), "initialValue", "BooleanFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    protected EClass createBusinessLogic() {
        if (classBusinessLogic != null) {
            return classBusinessLogic;
        }
        classBusinessLogic = (EClass) eFactory.getInstance(EClassImpl.class);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBusinessLogic).addEFeature(reference, "Sequence", 0);
        EReference reference2 = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBusinessLogic).addEFeature(reference2, "Variables", 1);

        return classBusinessLogic;
    }
    static Class class$com$ibm$etools$rad$model$core$ActionParameter;
    static Class class$com$ibm$etools$rad$model$core$ActionParameterList;
    static Class class$com$ibm$etools$rad$model$core$ActionRecieverType;
    static Class class$com$ibm$etools$rad$model$core$AlphanumFieldDescriptor;
    static Class class$com$ibm$etools$rad$model$core$BooleanFieldDescriptor;
	static Class class$com$ibm$etools$rad$model$core$BusinessLogic;
	static Class class$com$ibm$etools$rad$model$core$BusinessLogicUnit;
	static Class class$com$ibm$etools$rad$model$core$Caption;
	static Class class$com$ibm$etools$rad$model$core$CaptionParameter;
	static Class class$com$ibm$etools$rad$model$core$CaptionParameterStore;

	protected EClass addInheritedFeaturesBusinessLogic() {
		EAttribute _rel = getRADEntity_Name();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "name", 2);
		_rel = getRADEntity_Description();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "description", 3);
		_rel = getRADBase_Id();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "id", 4);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "generationLevel", 5);
		_rel = getRADBase_Version();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel, "version", 6);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classBusinessLogic).addEFeature(_rel1, "constraints", 7);
		return classBusinessLogic;
	}
	protected EClass initClassBusinessLogic() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classBusinessLogic, supers, 
			class$com$ibm$etools$rad$model$core$BusinessLogic != null ? class$com$ibm$etools$rad$model$core$BusinessLogic : 
			(class$com$ibm$etools$rad$model$core$BusinessLogic = class$("com.ibm.etools.rad.model.core.BusinessLogic")), 
		"BusinessLogic", "com.ibm.etools.rad.model.core");
		return classBusinessLogic;
	}
	protected EClass initLinksBusinessLogic() {
		if (isInitializedBusinessLogic) return classBusinessLogic;
		isInitializedBusinessLogic = true;
		
		EClass e;
		this.initLinksRADEntity();
		((List) ((EGeneralizableElement) classBusinessLogic).getESuper()).add (this.getEMetaObject(80));
		((List) this.getEMetaObjects()).add(classBusinessLogic);
		e = classBusinessLogic;		
		List features;
		
		features = ((EStructure) e).getEReferences();
		features.add(getBusinessLogic_Sequence());
		features.add(getBusinessLogic_Variables());
		return e;
	}
	private EReference initFeatureBusinessLogicSequence() {
		EReference f = getBusinessLogic_Sequence();
		initStructuralFeature(f, getSequence(), "Sequence", 
			"BusinessLogic", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicVariables() {
		EReference f = getBusinessLogic_Variables();
		initStructuralFeature(f, getRADExpression(), "Variables", 
			"BusinessLogic", 
			"com.ibm.etools.rad.model.core", 
			true, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	protected EClass createBusinessLogicUnit() {
		if (classBusinessLogicUnit != null) return classBusinessLogicUnit;
		classBusinessLogicUnit = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EReference f0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f0, "EntryPoint", 0);
		EReference f1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f1, "ErrorState", 1);
		EReference f2 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(f2, "ExitStates", 2);
		return classBusinessLogicUnit;
	}
	protected EClass addInheritedFeaturesBusinessLogicUnit() {
		EReference _rel = getBusinessLogic_Sequence();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "Sequence", 3);
		_rel = getBusinessLogic_Variables();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "Variables", 4);
		EAttribute _rel1 = getRADEntity_Name();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "name", 5);
		_rel1 = getRADEntity_Description();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "description", 6);
		_rel1 = getRADBase_Id();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "id", 7);
		_rel1 = getRADBase_GenerationLevel();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "generationLevel", 8);
		_rel1 = getRADBase_Version();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel1, "version", 9);
		_rel = getRADBase_Constraints();
		((InternalEClassifier) classBusinessLogicUnit).addEFeature(_rel, "constraints", 10);
		return classBusinessLogicUnit;
	}
	protected EClass initClassBusinessLogicUnit() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classBusinessLogicUnit, supers, 
			class$com$ibm$etools$rad$model$core$BusinessLogicUnit != null ? class$com$ibm$etools$rad$model$core$BusinessLogicUnit : 
			(class$com$ibm$etools$rad$model$core$BusinessLogicUnit = class$("com.ibm.etools.rad.model.core.BusinessLogicUnit")), 
		"BusinessLogicUnit", "com.ibm.etools.rad.model.core");
		return classBusinessLogicUnit;
	}
	protected EClass initLinksBusinessLogicUnit() {
		if (isInitializedBusinessLogicUnit) return classBusinessLogicUnit;
		isInitializedBusinessLogicUnit = true;
		
		EClass e;
		this.initLinksBusinessLogic();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(11));
		this.initLinksEntityType();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(38));
		this.initLinksFlowOccurrence();
		((List) ((EGeneralizableElement) classBusinessLogicUnit).getESuper()).add (this.getEMetaObject(53));
		((List) this.getEMetaObjects()).add(classBusinessLogicUnit);
		e = classBusinessLogicUnit;		
		List features;
		
		features = ((EStructure) e).getEReferences();
		features.add(getBusinessLogicUnit_EntryPoint());
		features.add(getBusinessLogicUnit_ErrorState());
		features.add(getBusinessLogicUnit_ExitStates());
		return e;
	}
	private EReference initFeatureBusinessLogicUnitEntryPoint() {
		EReference f = getBusinessLogicUnit_EntryPoint();
		initStructuralFeature(f, getEntryPoint(), "EntryPoint", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, getEntryPoint_BusinessLogicUnit(), true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicUnitErrorState() {
		EReference f = getBusinessLogicUnit_ErrorState();
		initStructuralFeature(f, getErrorState(), "ErrorState", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	private EReference initFeatureBusinessLogicUnitExitStates() {
		EReference f = getBusinessLogicUnit_ExitStates();
		initStructuralFeature(f, getExitState(), "ExitStates", 
			"BusinessLogicUnit", 
			"com.ibm.etools.rad.model.core", 
			true, false, false, true);
		initReference(f, null, true, true);
		return f;
	}
	protected EClass createCaption() {
		if (classCaption != null) return classCaption;
		classCaption = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EAttribute f0 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaption).addEFeature(f0, "caption", 0);
		EAttribute f1 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaption).addEFeature(f1, "isConstant", 1);
		EReference f2 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classCaption).addEFeature(f2, "CaptionParameter", 2);
		return classCaption;
	}
	protected EClass addInheritedFeaturesCaption() {
		EAttribute _rel = getRADBase_Id();
		((InternalEClassifier) classCaption).addEFeature(_rel, "id", 3);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaption).addEFeature(_rel, "generationLevel", 4);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaption).addEFeature(_rel, "version", 5);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaption).addEFeature(_rel1, "constraints", 6);
		return classCaption;
	}
	protected EClass initClassCaption() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaption, supers, 
			class$com$ibm$etools$rad$model$core$Caption != null ? class$com$ibm$etools$rad$model$core$Caption : 
			(class$com$ibm$etools$rad$model$core$Caption = class$("com.ibm.etools.rad.model.core.Caption")), 
		"Caption", "com.ibm.etools.rad.model.core");
		return classCaption;
	}
	protected EClass initLinksCaption() {
		if (isInitializedCaption) return classCaption;
		isInitializedCaption = true;
		
		EClass e;
		this.initLinksRADBase();
		((List) ((EGeneralizableElement) classCaption).getESuper()).add (this.getEMetaObject(76));
		((List) this.getEMetaObjects()).add(classCaption);
		e = classCaption;		
		List features;
		
		features = ((EDataStructure) e).getEAttributes();
		features.add(getCaption_Caption());
		EAttribute att = getCaption_IsConstant();
		((RefStructuralFeature) att).refAddDefaultValue(new Boolean(true));
		features.add(getCaption_IsConstant());
		features = ((EStructure) e).getEReferences();
		features.add(getCaption_CaptionParameter());
		return e;
	}
	private EAttribute initFeatureCaptionCaption() {
		EAttribute f = getCaption_Caption();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(48), "caption", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	private EAttribute initFeatureCaptionIsConstant() {
		EAttribute f = getCaption_IsConstant();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(37), "isConstant", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	private EReference initFeatureCaptionCaptionParameter() {
		EReference f = getCaption_CaptionParameter();
		initStructuralFeature(f, getCaptionParameter(), "CaptionParameter", 
			"Caption", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		initReference(f, null, true, false);
		return f;
	}
	protected EClass createCaptionParameter() {
		if (classCaptionParameter != null) return classCaptionParameter;
		classCaptionParameter = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EAttribute f0 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classCaptionParameter).addEFeature(f0, "value", 0);
		return classCaptionParameter;
	}
	protected EClass addInheritedFeaturesCaptionParameter() {
		EAttribute _rel = getRADEntity_Name();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "name", 1);
		_rel = getRADEntity_Description();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "description", 2);
		_rel = getRADBase_Id();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "id", 3);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "generationLevel", 4);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel, "version", 5);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaptionParameter).addEFeature(_rel1, "constraints", 6);
		return classCaptionParameter;
	}
	protected EClass initClassCaptionParameter() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaptionParameter, supers, 
			class$com$ibm$etools$rad$model$core$CaptionParameter != null ? class$com$ibm$etools$rad$model$core$CaptionParameter : 
			(class$com$ibm$etools$rad$model$core$CaptionParameter = class$("com.ibm.etools.rad.model.core.CaptionParameter")), 
		"CaptionParameter", "com.ibm.etools.rad.model.core");
		return classCaptionParameter;
	}
	protected EClass initLinksCaptionParameter() {
		if (isInitializedCaptionParameter) return classCaptionParameter;
		isInitializedCaptionParameter = true;
		
		EClass e;
		this.initLinksRADEntity();
		((List) ((EGeneralizableElement) classCaptionParameter).getESuper()).add (this.getEMetaObject(80));
		((List) this.getEMetaObjects()).add(classCaptionParameter);
		e = classCaptionParameter;		
		List features;
		
		features = ((EDataStructure) e).getEAttributes();
		features.add(getCaptionParameter_Value());
		features = ((EStructure) e).getEReferences();
		return e;
	}
	private EAttribute initFeatureCaptionParameterValue() {
		EAttribute f = getCaptionParameter_Value();
		initStructuralFeature(f, 
			(EClassifier)((InternalEPackage) ePackage).getEMetaObject(48), "value", 
			"CaptionParameter", 
			"com.ibm.etools.rad.model.core", 
			false, false, false, true);
		return f;
	}
	protected EClass createCaptionParameterStore() {
		if (classCaptionParameterStore != null) return classCaptionParameterStore;
		classCaptionParameterStore = (EClass) ((InstantiatorCollection) eFactory).getInstance(
			class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : 
			(class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
		EReference f0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classCaptionParameterStore).addEFeature(f0, "CaptionParameter", 0);
		return classCaptionParameterStore;
	}
	protected EClass addInheritedFeaturesCaptionParameterStore() {
		EAttribute _rel = getRADBase_Id();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "id", 1);
		_rel = getRADBase_GenerationLevel();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "generationLevel", 2);
		_rel = getRADBase_Version();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel, "version", 3);
		EReference _rel1 = getRADBase_Constraints();
		((InternalEClassifier) classCaptionParameterStore).addEFeature(_rel1, "constraints", 4);
		return classCaptionParameterStore;
	}
	protected EClass initClassCaptionParameterStore() {
		InternalEPackage pkgRef = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EClass supers = (EClass) pkgRef.getEMetaObject(2);
		initClass(classCaptionParameterStore, supers, 
			class$com$ibm$etools$rad$model$core$CaptionParameterStore != null ? class$com$ibm$etools$rad$model$core$CaptionParameterStore : 
			(class$com$ibm$etools$rad$model$core$CaptionParameterStore = class$("com.ibm.etools.rad.model.core.CaptionParameterStore")), 
		"CaptionParameterStore", "com.ibm.etools.rad.model.core");
		return classCaptionParameterStore;
	}
	static Class class$com$ibm$etools$rad$model$core$ComponentEntryPoint;
	static Class class$com$ibm$etools$rad$model$core$ComponentOccurrence;
	static Class class$com$ibm$etools$rad$model$core$CompoundVariable;
	static Class class$com$ibm$etools$rad$model$core$Condition;

protected EClass initLinksCaptionParameterStore() {
	if (isInitializedCaptionParameterStore) return classCaptionParameterStore;
	isInitializedCaptionParameterStore = true;
	initLinksRADBase();
	classCaptionParameterStore.getESuper().add(getEMetaObject(76));
	getEMetaObjects().add(classCaptionParameterStore);
	classCaptionParameterStore.getEReferences().add(getCaptionParameterStore_CaptionParameter());

	return classCaptionParameterStore;

}

private EReference initFeatureCaptionParameterStoreCaptionParameter() {
	EReference reference = getCaptionParameterStore_CaptionParameter();
	
	initStructuralFeature(reference, getCaptionParameter(), "CaptionParameter", "CaptionParameterStore", "com.ibm.etools.rad.model.core"/*pkgName*/, true, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ComponentEntryPoint'.
 */
protected EClass createComponentEntryPoint() {
	if (classComponentEntryPoint != null) return classComponentEntryPoint;

	classComponentEntryPoint = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentEntryPoint).addEFeature(metaReference, "RADComponent", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentEntryPoint).addEFeature(metaReference, "FirstEntityReference", 1);

	return classComponentEntryPoint;
}
/**
 * Adds the inherited meta objects to the class 'ComponentEntryPoint'
 * and returns the class.
 */
protected EClass addInheritedFeaturesComponentEntryPoint() {
	EReference reference = getEntryPoint_BusinessLogicUnit();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "BusinessLogicUnit", 2);
	reference = getEntryPoint_InteractionUnit();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "InteractionUnit", 3);
	EAttribute attribute = getRADEntity_Name();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "name", 4);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "description", 5);
	attribute = getRADBase_Id();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "id", 6);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "generationLevel", 7);
	attribute = getRADBase_Version();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(attribute, "version", 8);
	reference = getRADBase_Constraints();
	((InternalEClassifier) classComponentEntryPoint).addEFeature(reference, "constraints", 9);
	return classComponentEntryPoint;
}

protected EClass initClassComponentEntryPoint() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classComponentEntryPoint, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$ComponentEntryPoint==null? class$com$ibm$etools$rad$model$core$ComponentEntryPoint = class$("com.ibm.etools.rad.model.core.ComponentEntryPoint") : class$com$ibm$etools$rad$model$core$ComponentEntryPoint, "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classComponentEntryPoint;
}

protected EClass initLinksComponentEntryPoint() {
	if (isInitializedComponentEntryPoint) return classComponentEntryPoint;
	isInitializedComponentEntryPoint = true;
	initLinksEntryPoint();
	classComponentEntryPoint.getESuper().add(getEMetaObject(39));
	getEMetaObjects().add(classComponentEntryPoint);
	List metaReferences = classComponentEntryPoint.getEReferences();
	metaReferences.add(getComponentEntryPoint_RADComponent());
	metaReferences.add(getComponentEntryPoint_FirstEntityReference());

	return classComponentEntryPoint;

}

private EReference initFeatureComponentEntryPointRADComponent() {
	EReference reference = getComponentEntryPoint_RADComponent();
	
	initStructuralFeature(reference, getRADComponent(), "RADComponent", "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, getRADComponent_EntryPoints(), true, false);
	return reference;
}

private EReference initFeatureComponentEntryPointFirstEntityReference() {
	EReference reference = getComponentEntryPoint_FirstEntityReference();
	
	initStructuralFeature(reference, getFlowEntryReference(), "FirstEntityReference", "ComponentEntryPoint", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ComponentOccurrence'.
 */
protected EClass createComponentOccurrence() {
	if (classComponentOccurrence != null) return classComponentOccurrence;

	classComponentOccurrence = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classComponentOccurrence).addEFeature(metaReference, "RADComponent", 0);

	return classComponentOccurrence;
}
/**
 * Adds the inherited meta objects to the class 'ComponentOccurrence'
 * and returns the class.
 */
protected EClass addInheritedFeaturesComponentOccurrence() {
	EAttribute attribute = getRADEntity_Name();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "name", 1);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "description", 2);
	attribute = getRADBase_Id();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classComponentOccurrence).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classComponentOccurrence).addEFeature(reference, "constraints", 6);
	return classComponentOccurrence;
}

protected EClass initClassComponentOccurrence() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classComponentOccurrence, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$ComponentOccurrence==null? class$com$ibm$etools$rad$model$core$ComponentOccurrence = class$("com.ibm.etools.rad.model.core.ComponentOccurrence") : class$com$ibm$etools$rad$model$core$ComponentOccurrence, "ComponentOccurrence", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classComponentOccurrence;
}

protected EClass initLinksComponentOccurrence() {
	if (isInitializedComponentOccurrence) return classComponentOccurrence;
	isInitializedComponentOccurrence = true;
	initLinksFlowOccurrence();
	classComponentOccurrence.getESuper().add(getEMetaObject(53));
	getEMetaObjects().add(classComponentOccurrence);
	classComponentOccurrence.getEReferences().add(getComponentOccurrence_RADComponent());

	return classComponentOccurrence;

}

private EReference initFeatureComponentOccurrenceRADComponent() {
	EReference reference = getComponentOccurrence_RADComponent();
	
	initStructuralFeature(reference, getRADComponent(), "RADComponent", "ComponentOccurrence", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, false);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'CompoundVariable'.
 */
protected EClass createCompoundVariable() {
	if (classCompoundVariable != null) return classCompoundVariable;

	classCompoundVariable = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCompoundVariable).addEFeature(metaReference, "DataSourceTypeDescriptor", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCompoundVariable).addEFeature(metaReference, "size", 1);

	return classCompoundVariable;
}
/**
 * Adds the inherited meta objects to the class 'CompoundVariable'
 * and returns the class.
 */
protected EClass addInheritedFeaturesCompoundVariable() {
	EAttribute attribute = getRADExpression_Expression();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "expression", 2);
	attribute = getRADBase_Id();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classCompoundVariable).addEFeature(reference, "constraints", 6);
	attribute = getRADEntity_Name();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "name", 7);
	attribute = getRADEntity_Description();
	((InternalEClassifier) classCompoundVariable).addEFeature(attribute, "description", 8);
	return classCompoundVariable;
}

protected EClass initClassCompoundVariable() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classCompoundVariable, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$CompoundVariable==null? class$com$ibm$etools$rad$model$core$CompoundVariable = class$("com.ibm.etools.rad.model.core.CompoundVariable") : class$com$ibm$etools$rad$model$core$CompoundVariable, "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classCompoundVariable;
}

protected EClass initLinksCompoundVariable() {
	if (isInitializedCompoundVariable) return classCompoundVariable;
	isInitializedCompoundVariable = true;
	initLinksCoreTypeVariable();
	classCompoundVariable.getESuper().add(getEMetaObject(24));
	getEMetaObjects().add(classCompoundVariable);
	List metaReferences = classCompoundVariable.getEReferences();
	metaReferences.add(getCompoundVariable_DataSourceTypeDescriptor());
	metaReferences.add(getCompoundVariable_Size());

	return classCompoundVariable;

}

private EReference initFeatureCompoundVariableDataSourceTypeDescriptor() {
	EReference reference = getCompoundVariable_DataSourceTypeDescriptor();
	
	initStructuralFeature(reference, getDataSourceTypeDescriptor(), "DataSourceTypeDescriptor", "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, false);
	return reference;
}

private EReference initFeatureCompoundVariableSize() {
	EReference reference = getCompoundVariable_Size();
	
	initStructuralFeature(reference, getTransientField(), "size", "CompoundVariable", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'Condition'.
 */
protected EClass createCondition() {
	if (classCondition != null) return classCondition;

	classCondition = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	EReference metaReference;
	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "RADExpression", 0);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "if", 1);

	metaReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
	((InternalEClassifier) classCondition).addEFeature(metaReference, "else", 2);

	return classCondition;
}
/**
 * Adds the inherited meta objects to the class 'Condition'
 * and returns the class.
 */
protected EClass addInheritedFeaturesCondition() {
	EAttribute attribute = getRADBase_Id();
	((InternalEClassifier) classCondition).addEFeature(attribute, "id", 3);
	attribute = getRADBase_GenerationLevel();
	((InternalEClassifier) classCondition).addEFeature(attribute, "generationLevel", 4);
	attribute = getRADBase_Version();
	((InternalEClassifier) classCondition).addEFeature(attribute, "version", 5);
	EReference reference = getRADBase_Constraints();
	((InternalEClassifier) classCondition).addEFeature(reference, "constraints", 6);
	return classCondition;
}

protected EClass initClassCondition() {
	InternalEPackage iep;
	iep = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	initClass(classCondition, (EClass) iep.getEMetaObject(2),
	class$com$ibm$etools$rad$model$core$Condition==null? class$com$ibm$etools$rad$model$core$Condition = class$("com.ibm.etools.rad.model.core.Condition") : class$com$ibm$etools$rad$model$core$Condition, "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/);
	return classCondition;
}

protected EClass initLinksCondition() {
	if (isInitializedCondition) return classCondition;
	isInitializedCondition = true;
	initLinksStatement();
	classCondition.getESuper().add(getEMetaObject(99));
	getEMetaObjects().add(classCondition);
	List metaReferences = classCondition.getEReferences();
	metaReferences.add(getCondition_RADExpression());
	metaReferences.add(getCondition_If());
	metaReferences.add(getCondition_Else());

	return classCondition;

}

private EReference initFeatureConditionRADExpression() {
	EReference reference = getCondition_RADExpression();
	
	initStructuralFeature(reference, getRADExpression(), "RADExpression", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}

private EReference initFeatureConditionIf() {
	EReference reference = getCondition_If();
	
	initStructuralFeature(reference, getSequence(), "if", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}

private EReference initFeatureConditionElse() {
	EReference reference = getCondition_Else();
	
	initStructuralFeature(reference, getSequence(), "else", "Condition", "com.ibm.etools.rad.model.core"/*pkgName*/, false, false, false, true);
	
	
	
	
	
	
	
	
	
	
	
	initReference(reference, null, true, true);
	return reference;
}
/**
 * Returns the classifier that defines the meta object 'ConstantField'.
 */
protected EClass createConstantField() {
	if (classConstantField != null) return classConstantField;

	classConstantField = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl==null? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
	return classConstantField;
}

//	Adds the features inherited from the supertypes to the class,
//	each at its own index.
	protected EClass addInheritedFeaturesConstantField() {
		EReference coreTypeDescriptorFeature = getSimpleVariable_CoreTypeDescriptor();
		((InternalEClassifier)classConstantField).addEFeature(coreTypeDescriptorFeature, "CoreTypeDescriptor", 0);
		EAttribute expressionFeature = getRADExpression_Expression();
		((InternalEClassifier)classConstantField).addEFeature(expressionFeature, "expression", 1);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classConstantField).addEFeature(idFeature, "id", 2);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classConstantField).addEFeature(generationLevelFeature, "generationLevel", 3);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classConstantField).addEFeature(versionFeature, "version", 4);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classConstantField).addEFeature(constraintsFeature, "constraints", 5);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classConstantField).addEFeature(nameFeature, "name", 6);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classConstantField).addEFeature(descriptionFeature, "description", 7);
		return classConstantField;
	}
	protected EClass initClassConstantField() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classConstantField, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$ConstantField == null ? class$com$ibm$etools$rad$model$core$ConstantField = class$("com.ibm.etools.rad.model.core.ConstantField") : class$com$ibm$etools$rad$model$core$ConstantField,
			"ConstantField",
			"com.ibm.etools.rad.model.core"
		);
		return classConstantField;
	}
	protected EClass initLinksConstantField() {
		if (isInitializedConstantField) return classConstantField;
		isInitializedConstantField = true;
		initLinksSimpleVariable();
		((List)((EGeneralizableElement)classConstantField).getESuper()).add(getEMetaObject(98));
		((List)getEMetaObjects()).add(classConstantField);
		((EStructure)classConstantField).getEReferences();
		return classConstantField;
	}
	protected EClass createConstantStore() {
		if(classConstantStore != null) return classConstantStore;
		classConstantStore = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classConstantStore).addEFeature(reference, "ConstantField", 0);
		return classConstantStore;
	}
	protected EClass addInheritedFeaturesConstantStore() {
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classConstantStore).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classConstantStore).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classConstantStore).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classConstantStore).addEFeature(constraintsFeature, "constraints", 4);
		return classConstantStore;
	}
	protected EClass initClassConstantStore() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classConstantStore, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$ConstantStore == null ? class$com$ibm$etools$rad$model$core$ConstantStore = class$("com.ibm.etools.rad.model.core.ConstantStore") : class$com$ibm$etools$rad$model$core$ConstantStore,
			"ConstantStore",
			"com.ibm.etools.rad.model.core"
		);
		return classConstantStore;
	}
	protected EClass initLinksConstantStore() {
		if (isInitializedConstantStore) return classConstantStore;
		isInitializedConstantStore = true;
		initLinksRADBase();
		((List)((EGeneralizableElement)classConstantStore).getESuper()).add(getEMetaObject(76));
		((List)getEMetaObjects()).add(classConstantStore);
		List eFeatures = (List)((EStructure)classConstantStore).getEReferences();
		eFeatures.add(getConstantStore_ConstantField());
		return classConstantStore;
	}
	private EReference initFeatureConstantStoreConstantField() {
		EReference attribute = getConstantStore_ConstantField();
		initStructuralFeature(
			attribute,
			getConstantField(), 
			"ConstantField", 
			"ConstantStore",
			"com.ibm.etools.rad.model.core",
			true, false, false, 
			true);
		initReference(attribute, null, true, true);
		return attribute;
	}
	protected EClass createCoreActionDescriptor() {
		if(classCoreActionDescriptor != null) return classCoreActionDescriptor;
		classCoreActionDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreActionDescriptor;
	}
	protected EClass addInheritedFeaturesCoreActionDescriptor() {
		EAttribute categoryFeature = getActionDescriptor_Category();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(categoryFeature, "category", 0);
		EAttribute categoryNameFeature = getActionDescriptor_CategoryName();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(categoryNameFeature, "categoryName", 1);
		EReference returnedValueFeature = getActionDescriptor_ReturnedValue();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(returnedValueFeature, "returnedValue", 2);
		EReference parametersFeature = getActionDescriptor_Parameters();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(parametersFeature, "parameters", 3);
		EReference returnValuePropertiesFeature = getActionDescriptor_ReturnValueProperties();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(returnValuePropertiesFeature, "ReturnValueProperties", 4);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(nameFeature, "name", 5);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(descriptionFeature, "description", 6);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(idFeature, "id", 7);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(generationLevelFeature, "generationLevel", 8);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(versionFeature, "version", 9);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreActionDescriptor).addEFeature(constraintsFeature, "constraints", 10);
		return classCoreActionDescriptor;
	}
	protected EClass initClassCoreActionDescriptor() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreActionDescriptor, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreActionDescriptor == null ? class$com$ibm$etools$rad$model$core$CoreActionDescriptor = class$("com.ibm.etools.rad.model.core.CoreActionDescriptor") : class$com$ibm$etools$rad$model$core$CoreActionDescriptor,
			"CoreActionDescriptor",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreActionDescriptor;
	}
	protected EClass initLinksCoreActionDescriptor() {
		if (isInitializedCoreActionDescriptor) return classCoreActionDescriptor;
		isInitializedCoreActionDescriptor = true;
		initLinksActionDescriptor();
		((List)((EGeneralizableElement)classCoreActionDescriptor).getESuper()).add(getEMetaObject(2));
		((List)getEMetaObjects()).add(classCoreActionDescriptor);
		((EStructure)classCoreActionDescriptor).getEReferences();
		return classCoreActionDescriptor;
	}
	protected EClass createCoreTypeDescriptor() {
		if(classCoreTypeDescriptor != null) return classCoreTypeDescriptor;
		classCoreTypeDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreTypeDescriptor;
	}
	protected EClass addInheritedFeaturesCoreTypeDescriptor() {
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(nameFeature, "name", 0);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(descriptionFeature, "description", 1);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(idFeature, "id", 2);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(generationLevelFeature, "generationLevel", 3);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(versionFeature, "version", 4);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreTypeDescriptor).addEFeature(constraintsFeature, "constraints", 5);
		return classCoreTypeDescriptor;
	}
	protected EClass initClassCoreTypeDescriptor() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreTypeDescriptor, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreTypeDescriptor == null ? class$com$ibm$etools$rad$model$core$CoreTypeDescriptor = class$("com.ibm.etools.rad.model.core.CoreTypeDescriptor") : class$com$ibm$etools$rad$model$core$CoreTypeDescriptor,
			"CoreTypeDescriptor",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreTypeDescriptor;
	}
	protected EClass initLinksCoreTypeDescriptor() {
		if (isInitializedCoreTypeDescriptor) return classCoreTypeDescriptor;
		isInitializedCoreTypeDescriptor = true;
		initLinksTypeDescriptor();
		((List)((EGeneralizableElement)classCoreTypeDescriptor).getESuper()).add(getEMetaObject(110));
		((List)getEMetaObjects()).add(classCoreTypeDescriptor);
		return classCoreTypeDescriptor;
	}
	protected EClass createCoreTypeVariable() {
		if(classCoreTypeVariable != null) return classCoreTypeVariable;
		classCoreTypeVariable = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		return classCoreTypeVariable;
	}
	protected EClass addInheritedFeaturesCoreTypeVariable() {
		EAttribute expressionFeature = getRADExpression_Expression();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(expressionFeature, "expression", 0);
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(constraintsFeature, "constraints", 4);
		EAttribute nameFeature = getRADEntity_Name();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(nameFeature, "name", 5);
		EAttribute descriptionFeature = getRADEntity_Description();
		((InternalEClassifier)classCoreTypeVariable).addEFeature(descriptionFeature, "description", 6);
		return classCoreTypeVariable;
	}
	protected EClass initClassCoreTypeVariable() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classCoreTypeVariable, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$CoreTypeVariable == null ? class$com$ibm$etools$rad$model$core$CoreTypeVariable = class$("com.ibm.etools.rad.model.core.CoreTypeVariable") : class$com$ibm$etools$rad$model$core$CoreTypeVariable,
			"CoreTypeVariable",
			"com.ibm.etools.rad.model.core"
		);
		return classCoreTypeVariable;
	}
	protected EClass initLinksCoreTypeVariable() {
		if (isInitializedCoreTypeVariable) return classCoreTypeVariable;
		isInitializedCoreTypeVariable = true;
		initLinksRADVariable();
		((List)((EGeneralizableElement)classCoreTypeVariable).getESuper()).add(getEMetaObject(88));
		((List)getEMetaObjects()).add(classCoreTypeVariable);
		((EStructure)classCoreTypeVariable).getEReferences();
		return classCoreTypeVariable;
	}
	protected EClass createDataDomainMapping() {
		if(classDataDomainMapping != null) return classDataDomainMapping;
		classDataDomainMapping = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataDomainMapping).addEFeature(reference, "DataSourceMappings", 0);
		return classDataDomainMapping;
	}
	protected EClass addInheritedFeaturesDataDomainMapping() {
		EAttribute idFeature = getRADBase_Id();
		((InternalEClassifier)classDataDomainMapping).addEFeature(idFeature, "id", 1);
		EAttribute generationLevelFeature = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataDomainMapping).addEFeature(generationLevelFeature, "generationLevel", 2);
		EAttribute versionFeature = getRADBase_Version();
		((InternalEClassifier)classDataDomainMapping).addEFeature(versionFeature, "version", 3);
		EReference constraintsFeature = getRADBase_Constraints();
		((InternalEClassifier)classDataDomainMapping).addEFeature(constraintsFeature, "constraints", 4);
		return classDataDomainMapping;
	}
	protected EClass initClassDataDomainMapping() {
		EcorePackage pkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(
			classDataDomainMapping, 
			(EClass)pkg.getEMetaObject(2), 
			class$com$ibm$etools$rad$model$core$DataDomainMapping == null ? class$com$ibm$etools$rad$model$core$DataDomainMapping = class$("com.ibm.etools.rad.model.core.DataDomainMapping") : class$com$ibm$etools$rad$model$core$DataDomainMapping,
			"DataDomainMapping",
			"com.ibm.etools.rad.model.core"
		);
		return classDataDomainMapping;
	}
	protected EClass initLinksDataDomainMapping() {
		if (isInitializedDataDomainMapping) return classDataDomainMapping;
		isInitializedDataDomainMapping = true;
		initLinksRADBase();
		((List)((EGeneralizableElement)classDataDomainMapping).getESuper()).add(getEMetaObject(76));
		((List)getEMetaObjects()).add(classDataDomainMapping);
		List eFeatures = (List)((EStructure)classDataDomainMapping).getEReferences();
		eFeatures.add(getDataDomainMapping_DataSourceMappings());
		return classDataDomainMapping;
	}
	private EReference initFeatureDataDomainMappingDataSourceMappings() {
		EReference attribute = getDataDomainMapping_DataSourceMappings();
		initStructuralFeature(
			attribute,
			getDataSourceMapping(), 
			"DataSourceMappings", 
			"DataDomainMapping",
			"com.ibm.etools.rad.model.core",
			true, false, false, 
			true);
		initReference(attribute, null, true, true);
		return attribute;
	}
	protected EClass createDataInterface() {
		if(classDataInterface != null) return classDataInterface;
		classDataInterface = (EClass) ((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataInterface).addEFeature(reference, "DataReferences", 0);
		return classDataInterface;
	}
	static Class class$com$ibm$etools$rad$model$core$ConstantField;
	static Class class$com$ibm$etools$rad$model$core$ConstantStore;
	static Class class$com$ibm$etools$rad$model$core$CoreActionDescriptor;
	static Class class$com$ibm$etools$rad$model$core$CoreTypeDescriptor;
	static Class class$com$ibm$etools$rad$model$core$CoreTypeVariable;
	static Class class$com$ibm$etools$rad$model$core$DataDomainMapping;
      static Class class$com$ibm$etools$rad$model$core$DataInterface;
      static Class class$com$ibm$etools$rad$model$core$DataReference;
      static Class class$com$ibm$etools$rad$model$core$DataSource;
      static Class class$com$ibm$etools$rad$model$core$DataSourceMapping;
      static Class class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor;


    /**
     * add inherited features to class DataInterface
     * 
     **/
    protected EClass addInheritedFeaturesDataInterface()
    {
        EClass metaObject = classDataInterface;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 1);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 2);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 3);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 4);
        return metaObject;
    }
    protected EClass initClassDataInterface()
    {
        EClass metaObject = classDataInterface;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataInterface == null
                ? (class$com$ibm$etools$rad$model$core$DataInterface = class$("com.ibm.etools.rad.model.core.DataInterface"))
                : class$com$ibm$etools$rad$model$core$DataInterface;
        String name = "DataInterface";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataInterface
     * 
     **/
    protected EClass initLinksDataInterface()
    {
        if (isInitializedDataInterface) return classDataInterface;
        isInitializedDataInterface = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataInterface;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataReferences
        ((EStructure) metaObject).getEReferences().add(getDataInterface_DataReferences());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataReferences
     * 
     **/
    private EReference initFeatureDataInterfaceDataReferences()
    {
        EReference metaObject = getDataInterface_DataReferences();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataReference(),  // type
                                        "DataReferences", // name
                                        "DataInterface", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataReference
     * 
     **/
    protected EClass createDataReference()
    {
        // if class is already created 
        if (classDataReference != null) return classDataReference;
        classDataReference = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference features in order
        EReference eReference;
        // feature: CoreTypeVariable
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataReference).addEFeature(eReference, "CoreTypeVariable", 0);
        // feature: DataReference
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataReference).addEFeature(eReference, "DataReference", 1);
        return classDataReference;
    }

    protected EClass addInheritedFeaturesDataReference()
    {
        EClass metaObject = classDataReference;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 2);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 3);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 4);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 5);
        return metaObject;
    }
    protected EClass initClassDataReference()
    {
        EClass metaObject = classDataReference;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataReference == null
                ? (class$com$ibm$etools$rad$model$core$DataReference = class$("com.ibm.etools.rad.model.core.DataReference"))
                : class$com$ibm$etools$rad$model$core$DataReference;
        String name = "DataReference";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataReference
     * 
     **/
    protected EClass initLinksDataReference()
    {
        if (isInitializedDataReference) return classDataReference;
        isInitializedDataReference = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataReference;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: CoreTypeVariable
        ((EStructure) metaObject).getEReferences().add(getDataReference_CoreTypeVariable());
        // feature: DataReference
        ((EStructure) metaObject).getEReferences().add(getDataReference_DataReference());

        return metaObject;
    }
    /**
     * initialize StructuralFeature CoreTypeVariable
     * 
     **/
    private EReference initFeatureDataReferenceCoreTypeVariable()
    {
        EReference metaObject = getDataReference_CoreTypeVariable();
 
        initStructuralFeature(metaObject,  // feature
                                        getCoreTypeVariable(),  // type
                                        "CoreTypeVariable", // name
                                        "DataReference", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                false);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DataReference
     * 
     **/
    private EReference initFeatureDataReferenceDataReference()
    {
        EReference metaObject = getDataReference_DataReference();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataReference(),  // type
                                        "DataReference", // name
                                        "DataReference", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                false);
        return metaObject;
      }
    /**
     * create class DataSource
     * 
     **/
    protected EClass createDataSource()
    {
        // if class is already created 
        if (classDataSource != null) return classDataSource;
        classDataSource = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference features in order
        EReference eReference;
        // feature: DataDomainMapping
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DataDomainMapping", 0);
        // feature: Fields
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "Fields", 1);
        // feature: DomainActionDescriptors
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DomainActionDescriptors", 2);
        // feature: KeyFields
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "KeyFields", 3);
        // feature: DataSourceTypeDescriptor
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DataSourceTypeDescriptor", 4);
        return classDataSource;
    }

    protected EClass addInheritedFeaturesDataSource()
    {
        EClass metaObject = classDataSource;
        EAttribute eAttribute;
        EReference eReference;
        // feature: name
        eAttribute = getRADEntity_Name();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "name", 5);
        // feature: description
        eAttribute = getRADEntity_Description();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "description", 6);
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 7);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 8);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 9);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 10);
        return metaObject;
    }
    protected EClass initClassDataSource()
    {
        EClass metaObject = classDataSource;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSource == null
                ? (class$com$ibm$etools$rad$model$core$DataSource = class$("com.ibm.etools.rad.model.core.DataSource"))
                : class$com$ibm$etools$rad$model$core$DataSource;
        String name = "DataSource";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSource
     * 
     **/
    protected EClass initLinksDataSource()
    {
        if (isInitializedDataSource) return classDataSource;
        isInitializedDataSource = true;
        
        // init superclass links
        initLinksRADEntity();
        
        EClass metaObject = classDataSource;
        // add super class(es): RADEntity
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(80));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataDomainMapping
        ((EStructure) metaObject).getEReferences().add(getDataSource_DataDomainMapping());
        // feature: Fields
        ((EStructure) metaObject).getEReferences().add(getDataSource_Fields());
        // feature: DomainActionDescriptors
        ((EStructure) metaObject).getEReferences().add(getDataSource_DomainActionDescriptors());
        // feature: KeyFields
        ((EStructure) metaObject).getEReferences().add(getDataSource_KeyFields());
        // feature: DataSourceTypeDescriptor
        ((EStructure) metaObject).getEReferences().add(getDataSource_DataSourceTypeDescriptor());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataDomainMapping
     * 
     **/
    private EReference initFeatureDataSourceDataDomainMapping()
    {
        EReference metaObject = getDataSource_DataDomainMapping();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataDomainMapping(),  // type
                                        "DataDomainMapping", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature Fields
     * 
     **/
    private EReference initFeatureDataSourceFields()
    {
        EReference metaObject = getDataSource_Fields();
 
        initStructuralFeature(metaObject,  // feature
                                        getField(),  // type
                                        "Fields", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DomainActionDescriptors
     * 
     **/
    private EReference initFeatureDataSourceDomainActionDescriptors()
    {
        EReference metaObject = getDataSource_DomainActionDescriptors();
 
        initStructuralFeature(metaObject,  // feature
                                        getDomainActionDescriptor(),  // type
                                        "DomainActionDescriptors", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature KeyFields
     * 
     **/
    private EReference initFeatureDataSourceKeyFields()
    {
        EReference metaObject = getDataSource_KeyFields();
 
        initStructuralFeature(metaObject,  // feature
                                        getKeyField(),  // type
                                        "KeyFields", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DataSourceTypeDescriptor
     * 
     **/
    private EReference initFeatureDataSourceDataSourceTypeDescriptor()
    {
        EReference metaObject = getDataSource_DataSourceTypeDescriptor();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataSourceTypeDescriptor(),  // type
                                        "DataSourceTypeDescriptor", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      getDataSourceTypeDescriptor_DataSource(), // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataSourceMapping
     * 
     **/
    protected EClass createDataSourceMapping()
    {
        // if class is already created 
        if (classDataSourceMapping != null) return classDataSourceMapping;
        classDataSourceMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference feature
        EReference eReference;
        // feature: FieldMappings
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSourceMapping).addEFeature(eReference, "FieldMappings", 0);
        return classDataSourceMapping;
    }

    protected EClass addInheritedFeaturesDataSourceMapping()
    {
        EClass metaObject = classDataSourceMapping;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 1);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 2);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 3);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 4);
        return metaObject;
    }
    protected EClass initClassDataSourceMapping()
    {
        EClass metaObject = classDataSourceMapping;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSourceMapping == null
                ? (class$com$ibm$etools$rad$model$core$DataSourceMapping = class$("com.ibm.etools.rad.model.core.DataSourceMapping"))
                : class$com$ibm$etools$rad$model$core$DataSourceMapping;
        String name = "DataSourceMapping";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSourceMapping
     * 
     **/
    protected EClass initLinksDataSourceMapping()
    {
        if (isInitializedDataSourceMapping) return classDataSourceMapping;
        isInitializedDataSourceMapping = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataSourceMapping;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: FieldMappings
        ((EStructure) metaObject).getEReferences().add(getDataSourceMapping_FieldMappings());

        return metaObject;
    }
    /**
     * initialize StructuralFeature FieldMappings
     * 
     **/
    private EReference initFeatureDataSourceMappingFieldMappings()
    {
        EReference metaObject = getDataSourceMapping_FieldMappings();
 
        initStructuralFeature(metaObject,  // feature
                                        getFieldMapping(),  // type
                                        "FieldMappings", // name
                                        "DataSourceMapping", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataSourceTypeDescriptor
     * 
     **/
    protected EClass createDataSourceTypeDescriptor()
    {
        // if class is already created 
        if (classDataSourceTypeDescriptor != null) return classDataSourceTypeDescriptor;
        classDataSourceTypeDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference feature
        EReference eReference;
        // feature: DataSource
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSourceTypeDescriptor).addEFeature(eReference, "DataSource", 0);
        return classDataSourceTypeDescriptor;
    }

    protected EClass addInheritedFeaturesDataSourceTypeDescriptor()
    {
        EClass metaObject = classDataSourceTypeDescriptor;
        EAttribute eAttribute;
        EReference eReference;
        // feature: name
        eAttribute = getRADEntity_Name();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "name", 1);
        // feature: description
        eAttribute = getRADEntity_Description();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "description", 2);
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 3);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 4);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 5);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 6);
        return metaObject;
    }
    protected EClass initClassDataSourceTypeDescriptor()
    {
        EClass metaObject = classDataSourceTypeDescriptor;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor = class$("com.ibm.etools.rad.model.core.DataSourceTypeDescriptor"))
                : class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor;
        String name = "DataSourceTypeDescriptor";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSourceTypeDescriptor
     * 
     **/
    protected EClass initLinksDataSourceTypeDescriptor()
    {
        if (isInitializedDataSourceTypeDescriptor) return classDataSourceTypeDescriptor;
        isInitializedDataSourceTypeDescriptor = true;
        
        // init superclass links
        initLinksTypeDescriptor();
        
        EClass metaObject = classDataSourceTypeDescriptor;
        // add super class(es): TypeDescriptor
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(110));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataSource
        ((EStructure) metaObject).getEReferences().add(getDataSourceTypeDescriptor_DataSource());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataSource
     * 
     **/
    private EReference initFeatureDataSourceTypeDescriptorDataSource()
    {
        EReference metaObject = getDataSourceTypeDescriptor_DataSource();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataSource(),  // type
                                        "DataSource", // name
                                        "DataSourceTypeDescriptor", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      getDataSource_DataSourceTypeDescriptor(), // opposing feature
                true,
                false);
        return metaObject;
      }
	static Class class$com$ibm$etools$rad$model$core$DataView;
	static Class class$com$ibm$etools$rad$model$core$DataViewVariable;
	static Class class$com$ibm$etools$rad$model$core$DateFieldDescriptor;

	protected EClass createDataView()
	{
		if (classDataView != null)
			return classDataView;
			
		classDataView = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		// meta object 0 creates an attribute, 29 a reference
  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDataView).addEFeature(attribute,"backgroundColor", 0);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataView).addEFeature(reference,"RADDisplays", 1);		

  		EReference reference1 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataView).addEFeature(reference1,"DataViewVariable", 2);		

		return classDataView;
	}

	protected EClass addInheritedFeaturesDataView()
	{
		EAttribute radView_Label = getRADView_Label();
		((InternalEClassifier)classDataView).addEFeature(radView_Label,"label", 3);
		EAttribute radView_DisplayType = getRADView_DisplayType();
		((InternalEClassifier)classDataView).addEFeature(radView_DisplayType,"displayType", 4);
		EReference radView_Triggers = getRADView_Triggers();
		((InternalEClassifier)classDataView).addEFeature(radView_Triggers,"Triggers", 5);
		EReference radView_Title = getRADView_Title();
		((InternalEClassifier)classDataView).addEFeature(radView_Title,"Title", 6);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDataView).addEFeature(radEntity_Name,"name", 7);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDataView).addEFeature(radEntity_Description,"description", 8);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDataView).addEFeature(radBase_Id,"id", 9);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataView).addEFeature(radBase_GenerationLevel,"generationLevel", 10);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDataView).addEFeature(radBase_Version,"version", 11);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDataView).addEFeature(radBase_Constraints,"constraints", 12);
		return classDataView;
	}

	protected EClass initClassDataView()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDataView,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DataView == null) ? (class$com$ibm$etools$rad$model$core$DataView = class$("com.ibm.etools.rad.model.core.DataView")) : (class$com$ibm$etools$rad$model$core$DataView),"DataView","com.ibm.etools.rad.model.core");
		return classDataView;
	}

	protected EClass initLinksDataView()
	{
		if (isInitializedDataView)
			return classDataView;
		isInitializedDataView = true;

		initLinksRADView();

		List eSuper = (List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataView).getESuper();
		eSuper.add(((EPackageImpl)this).getEMetaObject(89));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDataView);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDataView).getEAttributes();

		eAttributes.add(getDataView_BackgroundColor());

		List eReferences = (List)((com.ibm.etools.emf.ecore.EStructure)classDataView).getEReferences();

		eReferences.add(getDataView_RADDisplays());

		eReferences.add(getDataView_DataViewVariable());
		return classDataView;
	}

	private EAttribute initFeatureDataViewBackgroundColor()
	{
		EAttribute feature = getDataView_BackgroundColor();
		initStructuralFeature(feature, getRGBValue(), "backgroundColor", "DataView", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EReference initFeatureDataViewRADDisplays()
	{
		EReference feature = getDataView_RADDisplays();
		initStructuralFeature(feature, getRADDisplay(), "RADDisplays", "DataView", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	private EReference initFeatureDataViewDataViewVariable()
	{
		EReference feature = getDataView_DataViewVariable();
		initStructuralFeature(feature, getDataViewVariable(), "DataViewVariable", "DataView", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	protected EClass createDataViewVariable()
	{
		if (classDataViewVariable != null)
			return classDataViewVariable;
			
		classDataViewVariable = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDataViewVariable).addEFeature(attribute,"isExternal", 0);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference,"DataSource", 1);		

  		EReference reference1 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference1,"selected", 2);		

  		EReference reference2 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference2,"data", 3);		

		return classDataViewVariable;
	}

	protected EClass addInheritedFeaturesDataViewVariable()
	{
		EReference compoundVariable_DataSourceTypeDescriptor = getCompoundVariable_DataSourceTypeDescriptor();
		((InternalEClassifier)classDataViewVariable).addEFeature(compoundVariable_DataSourceTypeDescriptor,"DataSourceTypeDescriptor", 4);
		EReference compoundVariable_Size = getCompoundVariable_Size();
		((InternalEClassifier)classDataViewVariable).addEFeature(compoundVariable_Size,"size", 5);
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier)classDataViewVariable).addEFeature(radExpression_Expression,"expression", 6);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Id,"id", 7);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_GenerationLevel,"generationLevel", 8);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Version,"version", 9);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Constraints,"constraints", 10);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDataViewVariable).addEFeature(radEntity_Name,"name", 11);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDataViewVariable).addEFeature(radEntity_Description,"description", 12);
		EReference viewDataStore_ViewFields = getViewDataStore_ViewFields();
		((InternalEClassifier)classDataViewVariable).addEFeature(viewDataStore_ViewFields,"ViewFields", 13);
		return classDataViewVariable;
	}

	protected EClass initClassDataViewVariable()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDataViewVariable,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DataViewVariable == null) ? (class$com$ibm$etools$rad$model$core$DataViewVariable = class$("com.ibm.etools.rad.model.core.DataViewVariable")) : (class$com$ibm$etools$rad$model$core$DataViewVariable),"DataViewVariable","com.ibm.etools.rad.model.core");
		return classDataViewVariable;
	}

	protected EClass initLinksDataViewVariable()
	{
		if (isInitializedDataViewVariable)
			return classDataViewVariable;
		isInitializedDataViewVariable = true;

		initLinksCompoundVariable();

		((List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataViewVariable).getESuper()).add(((EPackageImpl)this).getEMetaObject(18));

		initLinksViewDataStore();

		((List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataViewVariable).getESuper()).add(((EPackageImpl)this).getEMetaObject(115));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDataViewVariable);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDataViewVariable).getEAttributes();

		((RefStructuralFeature)getDataViewVariable_IsExternal()).refAddDefaultValue(new Boolean(false));

		eAttributes.add(getDataViewVariable_IsExternal());

		List eReferences = (List)((com.ibm.etools.emf.ecore.EStructure)classDataViewVariable).getEReferences();

		eReferences.add(getDataViewVariable_DataSource());

		eReferences.add(getDataViewVariable_Selected());

		eReferences.add(getDataViewVariable_Data());
		return classDataViewVariable;
	}

	private EAttribute initFeatureDataViewVariableIsExternal()
	{
		EAttribute feature = getDataViewVariable_IsExternal();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(37), "isExternal", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EReference initFeatureDataViewVariableDataSource()
	{
		EReference feature = getDataViewVariable_DataSource();
		initStructuralFeature(feature, getDataSource(), "DataSource", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	private EReference initFeatureDataViewVariableSelected()
	{
		EReference feature = getDataViewVariable_Selected();
		initStructuralFeature(feature, getCompoundVariable(), "selected", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	private EReference initFeatureDataViewVariableData()
	{
		EReference feature = getDataViewVariable_Data();
		initStructuralFeature(feature, getCompoundVariable(), "data", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	protected EClass createDateFieldDescriptor()
	{
		if (classDateFieldDescriptor != null)
			return classDateFieldDescriptor;
			
		classDateFieldDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(attribute,"dateFormat", 0);		

  		EAttribute attribute1 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(attribute1,"initialValue", 1);		

		return classDateFieldDescriptor;
	}

	protected EClass addInheritedFeaturesDateFieldDescriptor()
	{
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor,"CoreTypeDescriptor", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Id,"id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_GenerationLevel,"generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Version,"version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Constraints,"constraints", 6);
		return classDateFieldDescriptor;
	}

	protected EClass initClassDateFieldDescriptor()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDateFieldDescriptor,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DateFieldDescriptor == null) ? (class$com$ibm$etools$rad$model$core$DateFieldDescriptor = class$("com.ibm.etools.rad.model.core.DateFieldDescriptor")) : (class$com$ibm$etools$rad$model$core$DateFieldDescriptor),"DateFieldDescriptor","com.ibm.etools.rad.model.core");
		return classDateFieldDescriptor;
	}

	protected EClass initLinksDateFieldDescriptor()
	{
		if (isInitializedDateFieldDescriptor)
			return classDateFieldDescriptor;
		isInitializedDateFieldDescriptor = true;

		initLinksFieldDescriptor();

		List eSuper = (List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDateFieldDescriptor).getESuper();
		eSuper.add(((EPackageImpl)this).getEMetaObject(45));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDateFieldDescriptor);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDateFieldDescriptor).getEAttributes();

		eAttributes.add(getDateFieldDescriptor_DateFormat());

		eAttributes.add(getDateFieldDescriptor_InitialValue());
		return classDateFieldDescriptor;
	}

	private EAttribute initFeatureDateFieldDescriptorDateFormat()
	{
		EAttribute feature = getDateFieldDescriptor_DateFormat();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(48), "dateFormat", "DateFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EAttribute initFeatureDateFieldDescriptorInitialValue()
	{
		EAttribute feature = getDateFieldDescriptor_InitialValue();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(48), "initialValue", "DateFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	protected EClass createDomainActionDescriptor()
	{
		if (classDomainActionDescriptor != null)
			return classDomainActionDescriptor;
			
		classDomainActionDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(attribute,"actionType", 0);		

  		EAttribute attribute1 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(attribute1,"accessType", 1);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(reference,"ActionMapping", 2);		

		return classDomainActionDescriptor;
	}

	protected EClass addInheritedFeaturesDomainActionDescriptor()
	{
		EAttribute actionDescriptor_Category = getActionDescriptor_Category();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_Category,"category", 3);
		EAttribute actionDescriptor_CategoryName = getActionDescriptor_CategoryName();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_CategoryName,"categoryName", 4);
		EReference actionDescriptor_ReturnedValue = getActionDescriptor_ReturnedValue();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_ReturnedValue,"returnedValue", 5);
		EReference actionDescriptor_Parameters = getActionDescriptor_Parameters();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_Parameters,"parameters", 6);
		EReference actionDescriptor_ReturnValueProperties = getActionDescriptor_ReturnValueProperties();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_ReturnValueProperties,"ReturnValueProperties", 7);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radEntity_Name,"name", 8);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radEntity_Description,"description", 9);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Id,"id", 10);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_GenerationLevel,"generationLevel", 11);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Version,"version", 12);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Constraints,"constraints", 13);
		return classDomainActionDescriptor;
	}
    
    // Classes init
    protected EClass initClassDomainActionDescriptor() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainActionDescriptor, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainActionDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DomainActionDescriptor = class$("com.ibm.etools.rad.model.core.DomainActionDescriptor"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainActionDescriptor,
                "DomainActionDescriptor", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainActionDescriptor;
    }
    
    protected EClass createDomainTypeDescriptor() {
        if (classDomainTypeDescriptor != null)
            return classDomainTypeDescriptor;
        classDomainTypeDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(reference,
                "DomainTypeVariable", 0);//$NON-NLS-1$
        return classDomainTypeDescriptor;
    }
    
    protected EClass addInheritedFeaturesDomainTypeDescriptor() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute, "name", 1);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "description", 2);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute, "id", 3);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "generationLevel", 4);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "version", 5);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(reference,
                "constraints", 6);//$NON-NLS-1$
        return classDomainTypeDescriptor;
    }
    
    protected EClass initClassDomainTypeDescriptor() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainTypeDescriptor, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainTypeDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DomainTypeDescriptor = class$("com.ibm.etools.rad.model.core.DomainTypeDescriptor"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainTypeDescriptor,
                "DomainTypeDescriptor", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainTypeDescriptor;
    }
    
    protected EClass createDomainTypeVariable() {
        if (classDomainTypeVariable != null)
            return classDomainTypeVariable;
        classDomainTypeVariable = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(reference,
                "DomainTypeDescriptor", 0);//$NON-NLS-1$
        return classDomainTypeVariable;
    }
    
    protected EClass addInheritedFeaturesDomainTypeVariable() {
        // Inherited Features
        EAttribute attribute = getRADExpression_Expression();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "expression", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute,
                "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        //Inherited Features for RADEntity
        attribute = getRADEntity_Name();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "name", 6);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "description", 7);//$NON-NLS-1$
        return classDomainTypeVariable;
    }
    
    protected EClass initClassDomainTypeVariable() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainTypeVariable, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainTypeVariable == null
                ? (class$com$ibm$etools$rad$model$core$DomainTypeVariable = class$("com.ibm.etools.rad.model.core.DomainTypeVariable"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainTypeVariable,
                "DomainTypeVariable", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainTypeVariable;
    }
    
    protected EClass createDynamicValueTable() {
        if (classDynamicValueTable != null)
            return classDynamicValueTable;
        classDynamicValueTable = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classDynamicValueTable;
    }

    protected EClass addInheritedFeaturesDynamicValueTable() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "name", 0);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "description", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        return classDynamicValueTable;
    }
    
    protected EClass initClassDynamicValueTable() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDynamicValueTable, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DynamicValueTable == null
                ? (class$com$ibm$etools$rad$model$core$DynamicValueTable = class$("com.ibm.etools.rad.model.core.DynamicValueTable"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DynamicValueTable,
                "DynamicValueTable", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDynamicValueTable;
    }
    
    protected EClass createEntityType() {
        if (classEntityType != null)
            return classEntityType;
        classEntityType = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classEntityType;
    }
    
    protected EClass addInheritedFeaturesEntityType() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "name", 0);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "description", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classEntityType).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        return classEntityType;
    }
    
    protected EClass initClassEntityType() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classEntityType, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$EntityType == null
                ? (class$com$ibm$etools$rad$model$core$EntityType = class$("com.ibm.etools.rad.model.core.EntityType"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$EntityType,
                "EntityType", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classEntityType;
    }
    
    protected EClass createEntryPoint() {
        if (classEntryPoint != null)
            return classEntryPoint;
        classEntryPoint = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "BusinessLogicUnit", 0);//$NON-NLS-1$
        reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "InteractionUnit", 1);//$NON-NLS-1$
        return classEntryPoint;
    }
    
    protected EClass addInheritedFeaturesEntryPoint() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "name", 2);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "description", 3);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "id", 4);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "generationLevel", 5);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "version", 6);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "constraints", 7);//$NON-NLS-1$
        return classEntryPoint;
    }
    
    protected EClass initClassEntryPoint() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classEntryPoint, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$EntryPoint == null
                ? (class$com$ibm$etools$rad$model$core$EntryPoint = class$("com.ibm.etools.rad.model.core.EntryPoint"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$EntryPoint,
                "EntryPoint", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classEntryPoint;
    }
    
    // Classes Links
    protected EClass initLinksDomainActionDescriptor() {
        if (isInitializedDomainActionDescriptor)
            return classDomainActionDescriptor;
        isInitializedDomainActionDescriptor = true;
        // Init linked classes
        initLinksActionDescriptor();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainActionDescriptor;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(2));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainActionDescriptor);
        // Init features
        EDataStructure dataStructure = (EDataStructure) classDomainActionDescriptor;
        List attributes = dataStructure.getEAttributes();
        attributes.add(getDomainActionDescriptor_ActionType());
        attributes.add(getDomainActionDescriptor_AccessType());
        //Init reference features
        List references = ((EStructure) classDomainActionDescriptor).getEReferences();
        references.add(getDomainActionDescriptor_ActionMapping());
        // Return
        return classDomainActionDescriptor;
    }
    
    private EAttribute initFeatureDomainActionDescriptorActionType() {
        EAttribute attribute = getDomainActionDescriptor_ActionType();
        initStructuralFeature(attribute, getDomainActionDescriptorType(),
                "actionType", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return attribute;
    }
    private EAttribute initFeatureDomainActionDescriptorAccessType() {
        EAttribute attribute = getDomainActionDescriptor_AccessType();
        initStructuralFeature(attribute, getDomainActionDescriptorAccessType(),
                "accessType", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return attribute;
    }
    private EReference initFeatureDomainActionDescriptorActionMapping() {
        EReference reference = getDomainActionDescriptor_ActionMapping();
        initStructuralFeature(reference, getActionMapping(),
                "ActionMapping", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, null, true, true);
        return reference;
    }
    
    protected EClass initLinksDomainTypeDescriptor() {
        if (isInitializedDomainTypeDescriptor)
            return classDomainTypeDescriptor;
        isInitializedDomainTypeDescriptor = true;
        // Init linked classes
        initLinksTypeDescriptor();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainTypeDescriptor;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(110));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainTypeDescriptor);
        //Init reference features
        List references = ((EStructure) classDomainTypeDescriptor).getEReferences();
        references.add(getDomainTypeDescriptor_DomainTypeVariable());
        // Return
        return classDomainTypeDescriptor;
    }
    
    private EReference initFeatureDomainTypeDescriptorDomainTypeVariable() {
        EReference reference = getDomainTypeDescriptor_DomainTypeVariable();
        initStructuralFeature(reference, getDomainTypeVariable(),
                "DomainTypeVariable", "DomainTypeDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, getDomainTypeVariable_DomainTypeDescriptor(), true, false);
        return reference;
    }
    
    protected EClass initLinksDomainTypeVariable() {
        if (isInitializedDomainTypeVariable)
            return classDomainTypeVariable;
        isInitializedDomainTypeVariable = true;
        // Init linked classes
        initLinksRADVariable();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainTypeVariable;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(88));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainTypeVariable);
        //Init reference features
        List references = ((EStructure) classDomainTypeVariable).getEReferences();
        references.add(getDomainTypeVariable_DomainTypeDescriptor());
        // Return
        return classDomainTypeVariable;
    }
    
    private EReference initFeatureDomainTypeVariableDomainTypeDescriptor() {
        EReference reference = getDomainTypeVariable_DomainTypeDescriptor();
        initStructuralFeature(reference, getDomainTypeDescriptor(),
                "DomainTypeDescriptor", "DomainTypeVariable", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, getDomainTypeDescriptor_DomainTypeVariable(), true, true);
        return reference;
    }
    
    protected EClass initLinksDynamicValueTable() {
        if (isInitializedDynamicValueTable)
            return classDynamicValueTable;
        isInitializedDynamicValueTable = true;
        // Init linked classes
        initLinksValueTable();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDynamicValueTable;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(113));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDynamicValueTable);
        // Return
        return classDynamicValueTable;
    }
    
    protected EClass initLinksEntityType() {
        if (isInitializedEntityType)
            return classEntityType;
        isInitializedEntityType = true;
        // Init linked classes
        initLinksRADEntity();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classEntityType;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(80));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classEntityType);
        // Return
        return classEntityType;
    }
    
    protected EClass initLinksEntryPoint() {
        if (isInitializedEntryPoint)
            return classEntryPoint;
        isInitializedEntryPoint = true;
        // Init linked classes
        initLinksRADEntity();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classEntryPoint;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(80));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classEntryPoint);
        //Init reference features
        List references = ((EStructure) classEntryPoint).getEReferences();
        references.add(getEntryPoint_BusinessLogicUnit());
        references.add(getEntryPoint_InteractionUnit());
        // Return
        return classEntryPoint;
    }
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainActionDescriptor;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainTypeDescriptor;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainTypeVariable;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DynamicValueTable;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$EntityType;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$EntryPoint;
   static Class class$com$ibm$etools$rad$model$core$ErrorState;
   static Class class$com$ibm$etools$rad$model$core$ExitPoint;
   static Class class$com$ibm$etools$rad$model$core$ExitState;
   static Class class$com$ibm$etools$rad$model$core$ExternalRADMenuItem;
   static Class class$com$ibm$etools$rad$model$core$Field;
   static Class class$com$ibm$etools$rad$model$core$FieldDescriptor;


private EReference initFeatureEntryPointBusinessLogicUnit()
  {

    EReference feature = getEntryPoint_BusinessLogicUnit();
    
     ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getBusinessLogicUnit(),"BusinessLogicUnit","EntryPoint","com.ibm.etools.rad.model.core",false,false,false,true);
     ((EPackageImpl)this).initReference(feature,getBusinessLogicUnit_EntryPoint(),true,false);
     return feature;
  }


private EReference initFeatureEntryPointInteractionUnit()
  {

    EReference feature = getEntryPoint_InteractionUnit();
    
     ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getInteractionUnit(),"InteractionUnit","EntryPoint","com.ibm.etools.rad.model.core",false,false,false,true);
     ((EPackageImpl)this).initReference(feature,getInteractionUnit_EntryPoint(),true,false);
     return feature;
  }

   protected EClass createErrorState() 
  {
    if(classErrorState != null)
      return classErrorState;

    classErrorState = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classErrorState;
  }

   protected EClass addInheritedFeaturesErrorState() 
  {
    ((InternalEClassifier)classErrorState).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classErrorState).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classErrorState;
  }

  protected EClass initClassErrorState()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classErrorState,eclass,(class$com$ibm$etools$rad$model$core$ErrorState != null ? class$com$ibm$etools$rad$model$core$ErrorState : (class$com$ibm$etools$rad$model$core$ErrorState = class$("com.ibm.etools.rad.model.core.ErrorState"))),"ErrorState","com.ibm.etools.rad.model.core");
    return classErrorState;
  }
 

   protected EClass initLinksErrorState()
  {
    if(isInitializedErrorState)
      return classErrorState;

    isInitializedErrorState = true;
    initLinksExitPoint();
    ((List)((EGeneralizableElement)classErrorState).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(41));//ExitPoint

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classErrorState);
    ((EStructure)classErrorState).getEReferences();
    return classErrorState;
  }

   protected EClass createExitPoint() 
  {
    if(classExitPoint != null)
      return classExitPoint;

    classExitPoint = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExitPoint;
  }

   protected EClass addInheritedFeaturesExitPoint() 
  {
    ((InternalEClassifier)classExitPoint).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classExitPoint;
  }

  protected EClass initClassExitPoint()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExitPoint,eclass,(class$com$ibm$etools$rad$model$core$ExitPoint != null ? class$com$ibm$etools$rad$model$core$ExitPoint : (class$com$ibm$etools$rad$model$core$ExitPoint = class$("com.ibm.etools.rad.model.core.ExitPoint"))),"ExitPoint","com.ibm.etools.rad.model.core");
    return classExitPoint;
  }
 

   protected EClass initLinksExitPoint()
  {
    if(isInitializedExitPoint)
      return classExitPoint;

    isInitializedExitPoint = true;
    initLinksRADEntity();
    ((List)((EGeneralizableElement)classExitPoint).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(80));//RADEntity

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExitPoint);

    return classExitPoint;
  }

   protected EClass createExitState() 
  {
    if(classExitState != null)
      return classExitState;

    classExitState = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExitState;
  }

   protected EClass addInheritedFeaturesExitState() 
  {
    ((InternalEClassifier)classExitState).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classExitState).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classExitState;
  }

  protected EClass initClassExitState()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExitState,eclass,(class$com$ibm$etools$rad$model$core$ExitState != null ? class$com$ibm$etools$rad$model$core$ExitState : (class$com$ibm$etools$rad$model$core$ExitState = class$("com.ibm.etools.rad.model.core.ExitState"))),"ExitState","com.ibm.etools.rad.model.core");
    return classExitState;
  }
 

   protected EClass initLinksExitState()
  {
    if(isInitializedExitState)
      return classExitState;

    isInitializedExitState = true;
    initLinksExitPoint();
    ((List)((EGeneralizableElement)classExitState).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(41));//ExitPoint

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExitState);
    ((EStructure)classExitState).getEReferences();
    return classExitState;
  }

   protected EClass createExternalRADMenuItem() 
  {
    if(classExternalRADMenuItem != null)
      return classExternalRADMenuItem;

    classExternalRADMenuItem = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExternalRADMenuItem;
  }

   protected EClass addInheritedFeaturesExternalRADMenuItem() 
  {
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_IsRequired(),"isRequired",0);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_ViewField(),"ViewField",1);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_Trigger(),"Trigger",2);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFormDisplay_DisplayType(),"displayType",3);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADDisplay_Caption(),"Caption",4);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADEntity_Name(),"name",5);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADEntity_Description(),"description",6);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Id(),"id",7);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_GenerationLevel(),"generationLevel",8);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Version(),"version",9);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Constraints(),"constraints",10);
    return classExternalRADMenuItem;
  }

  protected EClass initClassExternalRADMenuItem()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExternalRADMenuItem,eclass,(class$com$ibm$etools$rad$model$core$ExternalRADMenuItem != null ? class$com$ibm$etools$rad$model$core$ExternalRADMenuItem : (class$com$ibm$etools$rad$model$core$ExternalRADMenuItem = class$("com.ibm.etools.rad.model.core.ExternalRADMenuItem"))),"ExternalRADMenuItem","com.ibm.etools.rad.model.core");
    return classExternalRADMenuItem;
  }
 

   protected EClass initLinksExternalRADMenuItem()
  {
    if(isInitializedExternalRADMenuItem)
      return classExternalRADMenuItem;

    isInitializedExternalRADMenuItem = true;
    initLinksFieldDisplay();
    ((List)((EGeneralizableElement)classExternalRADMenuItem).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(46));//FieldDisplay

    initLinksAbstractMenuItem();
    ((List)((EGeneralizableElement)classExternalRADMenuItem).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(0));//AbstractMenuItem

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExternalRADMenuItem);

    return classExternalRADMenuItem;
  }

   protected EClass createField() 
  {
    if(classField != null)
      return classField;

    classField = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
    EAttribute required=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
    ((InternalEClassifier)classField).addEFeature(required,"required",0);
    EReference ValueTable=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classField).addEFeature(ValueTable,"ValueTable",1);
    EReference FieldDescriptor=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classField).addEFeature(FieldDescriptor,"FieldDescriptor",2);

    return classField;
  }

   protected EClass addInheritedFeaturesField() 
  {
    ((InternalEClassifier)classField).addEFeature(getSimpleVariable_CoreTypeDescriptor(),"CoreTypeDescriptor",3);
    
    ((InternalEClassifier)classField).addEFeature(getRADExpression_Expression(),"expression",4);
    
    ((InternalEClassifier)classField).addEFeature(getRADBase_Id(),"id",5);
    ((InternalEClassifier)classField).addEFeature(getRADBase_GenerationLevel(),"generationLevel",6);
    ((InternalEClassifier)classField).addEFeature(getRADBase_Version(),"version",7);
    ((InternalEClassifier)classField).addEFeature(getRADBase_Constraints(),"constraints",8);
    
    ((InternalEClassifier)classField).addEFeature(getRADEntity_Name(),"name",9);
    ((InternalEClassifier)classField).addEFeature(getRADEntity_Description(),"description",10);
    return classField;
  }

  protected EClass initClassField()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classField,eclass,(class$com$ibm$etools$rad$model$core$Field != null ? class$com$ibm$etools$rad$model$core$Field : (class$com$ibm$etools$rad$model$core$Field = class$("com.ibm.etools.rad.model.core.Field"))),"Field","com.ibm.etools.rad.model.core");
    return classField;
  }
 

   protected EClass initLinksField()
  {
    if(isInitializedField)
      return classField;

    isInitializedField = true;
    initLinksSimpleVariable();
    ((List)((EGeneralizableElement)classField).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(98));//SimpleVariable

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classField);
    ((List)((EDataStructure)classField).getEAttributes()).add(getField_Required());
    ((List)((EStructure)classField).getEReferences()).add(getField_ValueTable());
    ((List)((EStructure)classField).getEReferences()).add(getField_FieldDescriptor());
    return classField;
  }

   private EAttribute initFeatureFieldRequired()
  {

    EAttribute feature = getField_Required();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),"required","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    return feature;
  }

   private EReference initFeatureFieldValueTable()
  {

    EReference feature = getField_ValueTable();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getValueTable(),"ValueTable","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    ((EPackageImpl)this).initReference(feature,null,true,true);
    return feature;
  }

   private EReference initFeatureFieldFieldDescriptor()
  {

    EReference feature = getField_FieldDescriptor();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getFieldDescriptor(),"FieldDescriptor","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    ((EPackageImpl)this).initReference(feature,null,true,true);
    return feature;
  }

   protected EClass createFieldDescriptor() 
  {
    if(classFieldDescriptor != null)
      return classFieldDescriptor;

    classFieldDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
    EReference CoreTypeDescriptor=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(CoreTypeDescriptor,"CoreTypeDescriptor",0);

    return classFieldDescriptor;
  }

   protected EClass addInheritedFeaturesFieldDescriptor() 
  {
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Id(),"id",1);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_GenerationLevel(),"generationLevel",2);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Version(),"version",3);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Constraints(),"constraints",4);
    return classFieldDescriptor;
  }

  protected EClass initClassFieldDescriptor()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classFieldDescriptor,eclass,(class$com$ibm$etools$rad$model$core$FieldDescriptor != null ? class$com$ibm$etools$rad$model$core$FieldDescriptor : (class$com$ibm$etools$rad$model$core$FieldDescriptor = class$("com.ibm.etools.rad.model.core.FieldDescriptor"))),"FieldDescriptor","com.ibm.etools.rad.model.core");
    return classFieldDescriptor;
  }
  static Class class$com$ibm$etools$rad$model$core$FieldDisplay;
  static Class class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint;
  static Class class$com$ibm$etools$rad$model$core$FieldMapping;
  static Class class$com$ibm$etools$rad$model$core$FlowEntityType;

  /*
   * Initialize links for FieldDescriptor.
   * <OL>
   * <li>Forward Link: RADBase
   * </OL>
   */
  protected EClass initLinksFieldDescriptor() {
    if (isInitializedFieldDescriptor) return classFieldDescriptor;
    isInitializedFieldDescriptor = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADBase();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDescriptor).getESuper()).add(getEMetaObject(76/*RADBase*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDescriptor);

    // INITIALIZE META FEATURES.

    // Feature FieldDescriptorCoreTypeDescriptor of Class FieldDescriptor.
    // Add it to Classifier EStructure's Elist of EReferences.
    ((List)((EStructure)classFieldDescriptor).getEReferences()).add(getFieldDescriptor_CoreTypeDescriptor ());

    return classFieldDescriptor;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: CoreTypeDescriptor
   * </OL>
   */
  private EReference initFeatureFieldDescriptorCoreTypeDescriptor () {
    EReference feature = getFieldDescriptor_CoreTypeDescriptor ();
    initStructuralFeature(feature,
                         getCoreTypeDescriptor (),
                         "CoreTypeDescriptor",
                         "FieldDescriptor",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplay
   * </OL>
   */
  protected EClass createFieldDisplay () {
    if (classFieldDisplay != null) return classFieldDisplay;

    // META OBJECT.  Create Class object.
    classFieldDisplay = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create isRequired Attribute object.
    EAttribute isRequiredFeature = (EAttribute) ((EPackage)ePackage).eCreateInstance(0/*ECORE_EATTRIBUTE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(isRequiredFeature, "isRequired", 0);

     // META OBJECT.  Create ViewField Reference object.
    EReference viewFieldFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(viewFieldFeature, "ViewField", 1);

     // META OBJECT.  Create Trigger Reference object.
    EReference triggerFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldDisplay).addEFeature(triggerFeature, "Trigger", 2);

    return classFieldDisplay;
  }

  /*
   * Adds inherited features to FieldDisplay.
   */
  protected EClass addInheritedFeaturesFieldDisplay() {
     // META OBJECT.  Get the DisplayType Attribute.
    EAttribute feature = getFormDisplay_DisplayType();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "displayType", 3);

     // META OBJECT.  Get the Caption Reference.
    EReference reference = getRADDisplay_Caption();
    ((InternalEClassifier)classFieldDisplay).addEFeature(reference, "Caption", 4);

     // META OBJECT.  Get the Name Attribute.
    feature = getRADEntity_Name();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "name", 5);

     // META OBJECT.  Get the Description Attribute.
    feature = getRADEntity_Description();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "description", 6);

     // META OBJECT.  Get the Id Attribute.
    feature = getRADBase_Id();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "id", 7);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "generationLevel", 8);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFieldDisplay).addEFeature(feature, "version", 9);

     // META OBJECT.  Get the Constraints Reference.
    reference = getRADBase_Constraints();
    ((InternalEClassifier)classFieldDisplay).addEFeature(reference, "constraints", 10);

    return classFieldDisplay;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplay
   * </OL>
   */
  protected EClass initClassFieldDisplay() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldDisplay,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldDisplay == null) ? (class$com$ibm$etools$rad$model$core$FieldDisplay=class$("com.ibm.etools.rad.model.core.FieldDisplay")) : class$com$ibm$etools$rad$model$core$FieldDisplay,
               "FieldDisplay",
               "com.ibm.etools.rad.model.core");

    return classFieldDisplay;
  }

  /*
   * Initialize links for FieldDisplay.
   * <OL>
   * <li>Forward Link: FormDisplay
   * <li>Forward Link: isRequired
   * <li>Forward Link: ViewField
   * <li>Forward Link: Trigger
   * </OL>
   */
  protected EClass initLinksFieldDisplay() {
    if (isInitializedFieldDisplay) return classFieldDisplay;
    isInitializedFieldDisplay = true;

    // INITIALIZE FORWARD LINKS.

    initLinksFormDisplay();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDisplay).getESuper()).add(getEMetaObject(54/*FormDisplay*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDisplay);

    // INITIALIZE META FEATURES.

    // Feature FieldDisplayIsRequired of Class FieldDisplay.
    // Add it to Classifier EDataStructure's ElistOfEAttributes.
    List l = ((EDataStructure)classFieldDisplay).getEAttributes();
    ((RefStructuralFeature)getFieldDisplay_IsRequired ()).refAddDefaultValue(new Boolean(false));
    l.add(getFieldDisplay_IsRequired ());

    // Feature FieldDisplayViewField of Class FieldDisplay.
    // Add it to Classifier EStructure's Elist of EReferences.
    l = ((EStructure)classFieldDisplay).getEReferences();
    l.add(getFieldDisplay_ViewField ());

    // Feature FieldDisplayTrigger of Class FieldDisplay.
    // Add it to Classifier EStructure's Elist of EReferences.
    l.add(getFieldDisplay_Trigger ());

    return classFieldDisplay;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: isRequired
   * </OL>
   */
  private EAttribute initFeatureFieldDisplayIsRequired () {
    EAttribute feature = getFieldDisplay_IsRequired ();
    initStructuralFeature(feature,
                         (EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
                         "isRequired",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: ViewField
   * </OL>
   */
  private EReference initFeatureFieldDisplayViewField () {
    EReference feature = getFieldDisplay_ViewField ();
    initStructuralFeature(feature,
                         getViewField (),
                         "ViewField",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  false);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Trigger
   * </OL>
   */
  private EReference initFeatureFieldDisplayTrigger () {
    EReference feature = getFieldDisplay_Trigger ();
    initStructuralFeature(feature,
                         getTrigger (),
                         "Trigger",
                         "FieldDisplay",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         getTrigger_FieldDisplay (),
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplayContentConstraint
   * </OL>
   */
  protected EClass createFieldDisplayContentConstraint () {
    if (classFieldDisplayContentConstraint != null) return classFieldDisplayContentConstraint;

    // META OBJECT.  Create Class object.
    classFieldDisplayContentConstraint = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Adds inherited features to FieldDisplayContentConstraint.
   */
  protected EClass addInheritedFeaturesFieldDisplayContentConstraint() {
     // META OBJECT.  Get the RADBase Reference.
    EReference feature = getRADConstraint_RADBase();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(feature, "RADBase", 0);

     // META OBJECT.  Get the Id Attribute.
    EAttribute attribute = getRADBase_Id();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "id", 1);

     // META OBJECT.  Get the GenerationLevel Attribute.
    attribute = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "generationLevel", 2);

     // META OBJECT.  Get the Version Attribute.
    attribute = getRADBase_Version();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(attribute, "version", 3);

     // META OBJECT.  Get the Constraints Reference.
    feature = getRADBase_Constraints();
    ((InternalEClassifier)classFieldDisplayContentConstraint).addEFeature(feature, "constraints", 4);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldDisplayContentConstraint
   * </OL>
   */
  protected EClass initClassFieldDisplayContentConstraint() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldDisplayContentConstraint,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint == null) ? (class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint=class$("com.ibm.etools.rad.model.core.FieldDisplayContentConstraint")) : class$com$ibm$etools$rad$model$core$FieldDisplayContentConstraint,
               "FieldDisplayContentConstraint",
               "com.ibm.etools.rad.model.core");

    return classFieldDisplayContentConstraint;
  }

  /*
   * Initialize links for FieldDisplayContentConstraint.
   * <OL>
   * <li>Forward Link: RADConstraint
   * </OL>
   */
  protected EClass initLinksFieldDisplayContentConstraint() {
    if (isInitializedFieldDisplayContentConstraint) return classFieldDisplayContentConstraint;
    isInitializedFieldDisplayContentConstraint = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADConstraint();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldDisplayContentConstraint).getESuper()).add(getEMetaObject(78/*RADConstraint*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldDisplayContentConstraint);

    return classFieldDisplayContentConstraint;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldMapping
   * </OL>
   */
  protected EClass createFieldMapping () {
    if (classFieldMapping != null) return classFieldMapping;

    // META OBJECT.  Create Class object.
    classFieldMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create PersistentField Reference object.
    EReference feature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "PersistentField", 0);

    return classFieldMapping;
  }

  /*
   * Adds inherited features to FieldMapping.
   */
  protected EClass addInheritedFeaturesFieldMapping() {
     // META OBJECT.  Get the Id Attribute.
    EAttribute feature = getRADBase_Id();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "id", 1);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "generationLevel", 2);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFieldMapping).addEFeature(feature, "version", 3);

     // META OBJECT.  Get the Constraints Reference.
    EReference reference = getRADBase_Constraints();
    ((InternalEClassifier)classFieldMapping).addEFeature(reference, "constraints", 4);

    return classFieldMapping;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FieldMapping
   * </OL>
   */
  protected EClass initClassFieldMapping() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFieldMapping,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FieldMapping == null) ? (class$com$ibm$etools$rad$model$core$FieldMapping=class$("com.ibm.etools.rad.model.core.FieldMapping")) : class$com$ibm$etools$rad$model$core$FieldMapping,
               "FieldMapping",
               "com.ibm.etools.rad.model.core");

    return classFieldMapping;
  }

  /*
   * Initialize links for FieldMapping.
   * <OL>
   * <li>Forward Link: RADBase
   * <li>Forward Link: PersistentField
   * </OL>
   */
  protected EClass initLinksFieldMapping() {
    if (isInitializedFieldMapping) return classFieldMapping;
    isInitializedFieldMapping = true;

    // INITIALIZE FORWARD LINKS.

    initLinksRADBase();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFieldMapping).getESuper()).add(getEMetaObject(76/*RADBase*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFieldMapping);

    // INITIALIZE META FEATURES.

    // Feature FieldMappingPersistentField of Class FieldMapping.
    // Add it to Classifier EStructure's Elist of EReferences.
    ((List)((EStructure)classFieldMapping).getEReferences()).add(getFieldMapping_PersistentField ());

    return classFieldMapping;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: PersistentField
   * </OL>
   */
  private EReference initFeatureFieldMappingPersistentField () {
    EReference feature = getFieldMapping_PersistentField ();
    initStructuralFeature(feature,
                         getPersistentField (),
                         "PersistentField",
                         "FieldMapping",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         getPersistentField_FieldMapping (),
                  true,
                  false);

    return feature;
  }

  /*
   * Create META OBJECT.
   * <OL>
   * <li>META OBJECT: FlowEntityType
   * </OL>
   */
  protected EClass createFlowEntityType () {
    if (classFlowEntityType != null) return classFlowEntityType;

    // META OBJECT.  Create Class object.
    classFlowEntityType = (EClass) ((InstantiatorCollection) eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl=class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

     // META OBJECT.  Create BusinessLogicUnits Reference object.
    EReference businessLogicUnitsFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(businessLogicUnitsFeature, "BusinessLogicUnits", 0);

     // META OBJECT.  Create RADLinks Reference object.
    EReference radLinksFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(radLinksFeature, "RADLinks", 1);

     // META OBJECT.  Create ExitPoints Reference object.
    EReference exitPointsFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(exitPointsFeature, "ExitPoints", 2);

     // META OBJECT.  Create Variables Reference object.
    EReference variablesFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(variablesFeature, "Variables", 3);

     // META OBJECT.  Create Initiator Reference object.
    EReference initiatorFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(initiatorFeature, "Initiator", 4);

     // META OBJECT.  Create Concluder Reference object.
    EReference concluderFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(concluderFeature, "Concluder", 5);

     // META OBJECT.  Create MenuView Reference object.
    EReference menuViewFeature = (EReference) ((EPackage)ePackage).eCreateInstance(29/*ECORE_EREFERENCE*/);
    ((InternalEClassifier)classFlowEntityType).addEFeature(menuViewFeature, "MenuView", 6);

    return classFlowEntityType;
  }

  /*
   * Adds inherited features to FlowEntityType.
   */
  protected EClass addInheritedFeaturesFlowEntityType() {
     // META OBJECT.  Get the Name Attribute.
    EAttribute feature = getRADEntity_Name();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "name", 7);

     // META OBJECT.  Get the Description Attribute.
    feature = getRADEntity_Description();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "description", 8);

     // META OBJECT.  Get the Id Attribute.
    feature = getRADBase_Id();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "id", 9);

     // META OBJECT.  Get the GenerationLevel Attribute.
    feature = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "generationLevel", 10);

     // META OBJECT.  Get the Version Attribute.
    feature = getRADBase_Version();
    ((InternalEClassifier)classFlowEntityType).addEFeature(feature, "version", 11);

     // META OBJECT.  Get the Constraints Reference.
    EReference reference = getRADBase_Constraints();
    ((InternalEClassifier)classFlowEntityType).addEFeature(reference, "constraints", 12);

    return classFlowEntityType;
  }

  /*
   * Initialize META OBJECT.
   * <OL>
   * <li>META OBJECT: FlowEntityType
   * </OL>
   */
  protected EClass initClassFlowEntityType() {
    // Get the instance of EClassMetaMetaObject.
    EClass classEClass = (EClass) ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(2/*ECLASS*/);

    initClass (classFlowEntityType,
               classEClass,
               (class$com$ibm$etools$rad$model$core$FlowEntityType == null) ? (class$com$ibm$etools$rad$model$core$FlowEntityType=class$("com.ibm.etools.rad.model.core.FlowEntityType")) : class$com$ibm$etools$rad$model$core$FlowEntityType,
               "FlowEntityType",
               "com.ibm.etools.rad.model.core");

    return classFlowEntityType;
  }

  /*
   * Initialize links for FlowEntityType.
   * <OL>
   * <li>Forward Link: EntityType
   * <li>Forward Link: BusinessLogicUnits
   * <li>Forward Link: RADLinks
   * <li>Forward Link: ExitPoints
   * <li>Forward Link: Variables
   * <li>Forward Link: Initiator
   * <li>Forward Link: Concluder
   * <li>Forward Link: MenuView
   * </OL>
   */
  protected EClass initLinksFlowEntityType() {
    if (isInitializedFlowEntityType) return classFlowEntityType;
    isInitializedFlowEntityType = true;

    // INITIALIZE FORWARD LINKS.

    initLinksEntityType();

    // INITIALIZE BACKPOINTERS.

    //   Add the superclass to this class's ESuper list.

    ((List)((EGeneralizableElement)classFlowEntityType).getESuper()).add(getEMetaObject(38/*EntityType*/));
    //   Register this class among the package's meta objects.
    ((List)getEMetaObjects()).add(classFlowEntityType);

    // INITIALIZE META FEATURES.

    // Feature FlowEntityTypeBusinessLogicUnits of Class FlowEntityType.
    // Add it to Classifier EStructure's Elist of EReferences.
    List l = ((EStructure)classFlowEntityType).getEReferences();
    l.add(getFlowEntityType_BusinessLogicUnits ());

    // Feature FlowEntityTypeRADLinks of Class FlowEntityType.
    l.add(getFlowEntityType_RADLinks ());

    // Feature FlowEntityTypeExitPoints of Class FlowEntityType.
    l.add(getFlowEntityType_ExitPoints ());

    // Feature FlowEntityTypeVariables of Class FlowEntityType.
    l.add(getFlowEntityType_Variables ());

    // Feature FlowEntityTypeInitiator of Class FlowEntityType.
    l.add(getFlowEntityType_Initiator ());

    // Feature FlowEntityTypeConcluder of Class FlowEntityType.
    l.add(getFlowEntityType_Concluder ());

    // Feature FlowEntityTypeMenuView of Class FlowEntityType.
    l.add(getFlowEntityType_MenuView ());

    return classFlowEntityType;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: BusinessLogicUnits
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeBusinessLogicUnits () {
    EReference feature = getFlowEntityType_BusinessLogicUnits ();
    initStructuralFeature(feature,
                         getBusinessLogicUnit (),
                         "BusinessLogicUnits",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: RADLinks
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeRADLinks () {
    EReference feature = getFlowEntityType_RADLinks ();
    initStructuralFeature(feature,
                         getRADLink (),
                         "RADLinks",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: ExitPoints
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeExitPoints () {
    EReference feature = getFlowEntityType_ExitPoints ();
    initStructuralFeature(feature,
                         getFlowExitPoint (),
                         "ExitPoints",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Variables
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeVariables () {
    EReference feature = getFlowEntityType_Variables ();
    initStructuralFeature(feature,
                         getCoreTypeVariable (),
                         "Variables",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          true,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }

  /*
   * Initialize Feature.
   * <OL>
   * <li>Feature: Initiator
   * </OL>
   */
  private EReference initFeatureFlowEntityTypeInitiator () {
    EReference feature = getFlowEntityType_Initiator ();
    initStructuralFeature(feature,
                         getBusinessLogic (),
                         "Initiator",
                         "FlowEntityType",
                         "com.ibm.etools.rad.model.core",
                          false,
                          false,
                          false,
                          true);

    // REFERENCE.
    initReference(feature,
	         null,//reverseFeature,
                  true,
                  true);

    return feature;
  }
  static Class class$com$ibm$etools$rad$model$core$FormView;
  static Class class$com$ibm$etools$rad$model$core$ImageFieldDescriptor;
  static Class class$com$ibm$etools$rad$model$core$InteractionUnit;

  protected EClass createFormView() {
    //if it has already been created then return it
    if (classFormView != null)
      return classFormView;

    classFormView = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //create the attributes associated with this object

    //-------------------------------------------------------------
    // FEATURE: nbLines of type: Integer
    EAttribute featureNbLines = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureNbLines, "nbLines", 0);

    //-------------------------------------------------------------
    // FEATURE: nbColumns of type: Integer
    EAttribute featureNbColumns = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureNbColumns, "nbColumns", 1);

    //-------------------------------------------------------------
    // FEATURE: alignmentType of type: ViewAlignmentType
    EAttribute featureAlignmentType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureAlignmentType, "alignmentType", 2);

    //-------------------------------------------------------------
    // FEATURE: orientationType of type: ViewOrientationType
    EAttribute featureOrientationType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureOrientationType, "orientationType", 3);

    //-------------------------------------------------------------
    // FEATURE: labelDisplayType of type: ViewLabelDisplayType
    EAttribute featureLabelDisplayType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureLabelDisplayType, "labelDisplayType", 4);

    //-------------------------------------------------------------
    // FEATURE: sizingType of type: ViewSizingType
    EAttribute featureSizingType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureSizingType, "sizingType", 5);

    //-------------------------------------------------------------
    // FEATURE: labelColor of type: RGBValue
    EAttribute featureLabelColor = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classFormView).addEFeature(featureLabelColor, "labelColor", 6);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classFormView;
  }

  protected EClass addInheritedFeaturesFormView() {
    //----------------------------------------------------------------------
    // Add Inherited super: DataView
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: backgroundColor
    EAttribute featureBackgroundColor = getDataView_BackgroundColor();
    ((InternalEClassifier)classFormView).addEFeature(featureBackgroundColor, "backgroundColor", 7);

    //-------------------------------------------------------------
    // FEATURE: RADDisplays
    EReference featureRADDisplays = getDataView_RADDisplays();
    ((InternalEClassifier)classFormView).addEFeature(featureRADDisplays, "RADDisplays", 8);

    //-------------------------------------------------------------
    // FEATURE: DataViewVariable
    EReference featureDataViewVariable = getDataView_DataViewVariable();
    ((InternalEClassifier)classFormView).addEFeature(featureDataViewVariable, "DataViewVariable", 9);

    //----------------------------------------------------------------------
    // Add Inherited super: RADView
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: label
    EAttribute featureLabel = getRADView_Label();
    ((InternalEClassifier)classFormView).addEFeature(featureLabel, "label", 10);

    //-------------------------------------------------------------
    // FEATURE: displayType
    EAttribute featureDisplayType = getRADView_DisplayType();
    ((InternalEClassifier)classFormView).addEFeature(featureDisplayType, "displayType", 11);

    //-------------------------------------------------------------
    // FEATURE: Triggers
    EReference featureTriggers = getRADView_Triggers();
    ((InternalEClassifier)classFormView).addEFeature(featureTriggers, "Triggers", 12);

    //-------------------------------------------------------------
    // FEATURE: Title
    EReference featureTitle = getRADView_Title();
    ((InternalEClassifier)classFormView).addEFeature(featureTitle, "Title", 13);

    //----------------------------------------------------------------------
    // Add Inherited super: RADEntity
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: name
    EAttribute featureName = getRADEntity_Name();
    ((InternalEClassifier)classFormView).addEFeature(featureName, "name", 14);

    //-------------------------------------------------------------
    // FEATURE: description
    EAttribute featureDescription = getRADEntity_Description();
    ((InternalEClassifier)classFormView).addEFeature(featureDescription, "description", 15);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classFormView).addEFeature(featureId, "id", 16);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classFormView).addEFeature(featureGenerationLevel, "generationLevel", 17);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classFormView).addEFeature(featureVersion, "version", 18);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classFormView).addEFeature(featureConstraints, "constraints", 19);

    return classFormView;
  }

  protected EClass initClassFormView() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classFormView,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$FormView == null ? ( class$com$ibm$etools$rad$model$core$FormView = class$("com.ibm.etools.rad.model.core.FormView")) : class$com$ibm$etools$rad$model$core$FormView,
      "FormView",
      "com.ibm.etools.rad.model.core");

    return classFormView;
  }

  protected EClass initLinksFormView() {
    // prevent recursion or reinitialization
    if (isInitializedFormView)
      return classFormView;

    isInitializedFormView = true;
    // create new links if needed 
    initLinksDataView();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.DataView
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classFormView).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(31));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classFormView);

    //----------------------------------------------------------------------
    //Initialize the structural features
    //----------------------------------------------------------------------

    List featureOrder = ((EDataStructure) classFormView).getEAttributes();

    //-------------------------------------------------------------
    // FEATURE: nbLines of type: Integer
    ((RefStructuralFeature) getFormView_NbLines()).refAddDefaultValue(new Integer(1));
    featureOrder.add(getFormView_NbLines());

    //-------------------------------------------------------------
    // FEATURE: nbColumns of type: Integer
    ((RefStructuralFeature) getFormView_NbColumns()).refAddDefaultValue(new Integer(1));
    featureOrder.add(getFormView_NbColumns());

    //-------------------------------------------------------------
    // FEATURE: alignmentType of type: ViewAlignmentType
    ((RefStructuralFeature) getFormView_AlignmentType()).refAddDefaultValue(((ENamespace) getViewAlignmentType()).getENamedElement("CENTERED"));
    featureOrder.add(getFormView_AlignmentType());

    //-------------------------------------------------------------
    // FEATURE: orientationType of type: ViewOrientationType
    ((RefStructuralFeature) getFormView_OrientationType()).refAddDefaultValue(((ENamespace) getViewOrientationType()).getENamedElement("TOP_TO_BOTTOM"));
    featureOrder.add(getFormView_OrientationType());

    //-------------------------------------------------------------
    // FEATURE: labelDisplayType of type: ViewLabelDisplayType
    ((RefStructuralFeature) getFormView_LabelDisplayType()).refAddDefaultValue(((ENamespace) getViewLabelDisplayType()).getENamedElement("HORIZONTAL"));
    featureOrder.add(getFormView_LabelDisplayType());

    //-------------------------------------------------------------
    // FEATURE: sizingType of type: ViewSizingType
    ((RefStructuralFeature) getFormView_SizingType()).refAddDefaultValue(((ENamespace) getViewSizingType()).getENamedElement("ADJUSTED"));
    featureOrder.add(getFormView_SizingType());

    //-------------------------------------------------------------
    // FEATURE: labelColor of type: RGBValue
    featureOrder.add(getFormView_LabelColor());

    return classFormView;
  }

  private EAttribute initFeatureFormViewNbLines() {
    EAttribute feature = getFormView_NbLines();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42);
    String name = "nbLines";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewNbColumns() {
    EAttribute feature = getFormView_NbColumns();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42);
    String name = "nbColumns";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewAlignmentType() {
    EAttribute feature = getFormView_AlignmentType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewAlignmentType();
    String name = "alignmentType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewOrientationType() {
    EAttribute feature = getFormView_OrientationType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewOrientationType();
    String name = "orientationType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewLabelDisplayType() {
    EAttribute feature = getFormView_LabelDisplayType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewLabelDisplayType();
    String name = "labelDisplayType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewSizingType() {
    EAttribute feature = getFormView_SizingType();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getViewSizingType();
    String name = "sizingType";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EAttribute initFeatureFormViewLabelColor() {
    EAttribute feature = getFormView_LabelColor();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getRGBValue();
    String name = "labelColor";
    String containerName = "FormView";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  protected EClass createImageFieldDescriptor() {
    //if it has already been created then return it
    if (classImageFieldDescriptor != null)
      return classImageFieldDescriptor;

    classImageFieldDescriptor = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classImageFieldDescriptor;
  }

  protected EClass addInheritedFeaturesImageFieldDescriptor() {
    //----------------------------------------------------------------------
    // Add Inherited super: FieldDescriptor
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: CoreTypeDescriptor
    EReference featureCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureCoreTypeDescriptor, "CoreTypeDescriptor", 0);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureId, "id", 1);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureGenerationLevel, "generationLevel", 2);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureVersion, "version", 3);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classImageFieldDescriptor).addEFeature(featureConstraints, "constraints", 4);

    return classImageFieldDescriptor;
  }

  protected EClass initClassImageFieldDescriptor() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classImageFieldDescriptor,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$ImageFieldDescriptor == null ? ( class$com$ibm$etools$rad$model$core$ImageFieldDescriptor = class$("com.ibm.etools.rad.model.core.ImageFieldDescriptor")) : class$com$ibm$etools$rad$model$core$ImageFieldDescriptor,
      "ImageFieldDescriptor",
      "com.ibm.etools.rad.model.core");

    return classImageFieldDescriptor;
  }

  protected EClass initLinksImageFieldDescriptor() {
    // prevent recursion or reinitialization
    if (isInitializedImageFieldDescriptor)
      return classImageFieldDescriptor;

    isInitializedImageFieldDescriptor = true;
    // create new links if needed 
    initLinksFieldDescriptor();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.FieldDescriptor
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classImageFieldDescriptor).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(45));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classImageFieldDescriptor);

    return classImageFieldDescriptor;
  }

  protected EClass createInteractionUnit() {
    //if it has already been created then return it
    if (classInteractionUnit != null)
      return classInteractionUnit;

    classInteractionUnit = (EClass)((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

    //create the attributes associated with this object

    //-------------------------------------------------------------
    // FEATURE: styleSheet
    EAttribute featureStyleSheet = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureStyleSheet, "styleSheet", 0);

    //Create the relationships between this class and other classes

    //---------------------------------------------------------------------
    //Cross References
    //---------------------------------------------------------------------
    //-------------------------------------------------------------
    // CROSS FEATURE: TriggerNodes of type: TriggerNode[]
    EReference featureTriggerNodes = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureTriggerNodes, "TriggerNodes", 1);

    //-------------------------------------------------------------
    // CROSS FEATURE: EntryPoint of type: Cross(EntryPoint)
    EReference featureEntryPoint = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureEntryPoint, "EntryPoint", 2);

    //-------------------------------------------------------------
    // CROSS FEATURE: DataViews of type: DataView[]
    EReference featureDataViews = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureDataViews, "DataViews", 3);

    //-------------------------------------------------------------
    // CROSS FEATURE: Title of type: Cross(Title)
    EReference featureTitle = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureTitle, "Title", 4);

    //-------------------------------------------------------------
    // FEATURE: ReferencedMenuViews
    EReference featureReferencedMenuViews = (EReference) ((EPackage) ePackage).eCreateInstance(29);
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureReferencedMenuViews, "ReferencedMenuViews", 5);

    //----------------------------------------------------------------------
    //It is important to access classes within the package using the gets
    //rather than attribute and reference objects because during construction
    //of the objects their features do not yet exist and it is necessary to 
    //defer bidirectional initialization until all the structure features are 
    //created.
    //----------------------------------------------------------------------
    return classInteractionUnit;
  }

  protected EClass addInheritedFeaturesInteractionUnit() {
    //----------------------------------------------------------------------
    // Add Inherited super: FlowEntityType
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: BusinessLogicUnits
    EReference featureBusinessLogicUnits = getFlowEntityType_BusinessLogicUnits();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureBusinessLogicUnits, "BusinessLogicUnits", 6);

    //-------------------------------------------------------------
    // FEATURE: RADLinks
    EReference featureRADLinks = getFlowEntityType_RADLinks();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureRADLinks, "RADLinks", 7);

    //-------------------------------------------------------------
    // FEATURE: ExitPoints
    EReference featureExitPoints = getFlowEntityType_ExitPoints();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureExitPoints, "ExitPoints", 8);

    //-------------------------------------------------------------
    // FEATURE: Variables
    EReference featureVariables = getFlowEntityType_Variables();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureVariables, "Variables", 9);

    //-------------------------------------------------------------
    // FEATURE: Initiator
    EReference featureInitiator = getFlowEntityType_Initiator();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureInitiator, "Initiator", 10);

    //-------------------------------------------------------------
    // FEATURE: Concluder
    EReference featureConcluder = getFlowEntityType_Concluder();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureConcluder, "Concluder", 11);

    //-------------------------------------------------------------
    // FEATURE: MenuView
    EReference featureMenuView = getFlowEntityType_MenuView();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureMenuView, "MenuView", 12);

    //----------------------------------------------------------------------
    // Add Inherited super: RADEntity
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: name
    EAttribute featureName = getRADEntity_Name();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureName, "name", 13);

    //-------------------------------------------------------------
    // FEATURE: description
    EAttribute featureDescription = getRADEntity_Description();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureDescription, "description", 14);

    //----------------------------------------------------------------------
    // Add Inherited super: RADBase
    //----------------------------------------------------------------------

    //-------------------------------------------------------------
    // FEATURE: id
    EAttribute featureId = getRADBase_Id();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureId, "id", 15);

    //-------------------------------------------------------------
    // FEATURE: generationLevel
    EAttribute featureGenerationLevel = getRADBase_GenerationLevel();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureGenerationLevel, "generationLevel", 16);

    //-------------------------------------------------------------
    // FEATURE: version
    EAttribute featureVersion = getRADBase_Version();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureVersion, "version", 17);

    //-------------------------------------------------------------
    // FEATURE: constraints
    EReference featureConstraints = getRADBase_Constraints();
    ((InternalEClassifier)classInteractionUnit).addEFeature(featureConstraints, "constraints", 18);

    return classInteractionUnit;
  }

  protected EClass initClassInteractionUnit() {
    InternalEPackage thePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    initClass(classInteractionUnit,
      (EClass) thePackage.getEMetaObject(2),
      class$com$ibm$etools$rad$model$core$InteractionUnit == null ? ( class$com$ibm$etools$rad$model$core$InteractionUnit = class$("com.ibm.etools.rad.model.core.InteractionUnit")) : class$com$ibm$etools$rad$model$core$InteractionUnit,
      "InteractionUnit",
      "com.ibm.etools.rad.model.core");

    return classInteractionUnit;
  }

  protected EClass initLinksInteractionUnit() {
    // prevent recursion or reinitialization
    if (isInitializedInteractionUnit)
      return classInteractionUnit;

    isInitializedInteractionUnit = true;
    // create new links if needed 
    initLinksFlowEntityType();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  com.ibm.etools.rad.model.core.FlowEntityType
    //----------------------------------------------------------------------
    List superList = ((EGeneralizableElement) classInteractionUnit).getESuper();

    superList.add(((EPackageImpl)this).getEMetaObject(49));

    initLinksFlowOccurrence();

    //----------------------------------------------------------------------
    // EClass relationship: generalization of 
    //  FlowOccurrence
    //----------------------------------------------------------------------

    superList.add(((EPackageImpl)this).getEMetaObject(53));

    //Add this class object to the meta objects list
    List packageObjects = ((EPackageImpl)this).getEMetaObjects();
    packageObjects.add(classInteractionUnit);

    //----------------------------------------------------------------------
    //Initialize the structural features
    //----------------------------------------------------------------------

    List featureOrder = ((EDataStructure) classInteractionUnit).getEAttributes();

    //-------------------------------------------------------------
    // FEATURE: styleSheet
    featureOrder.add(getInteractionUnit_StyleSheet());

    featureOrder = ((EStructure) classInteractionUnit).getEReferences();

    //---------------------------------------------------------------------
    //Cross References
    //---------------------------------------------------------------------
    //-------------------------------------------------------------
    // CROSS FEATURE: TriggerNodes of type: TriggerNode[]
    featureOrder.add(getInteractionUnit_TriggerNodes());

    //-------------------------------------------------------------
    // CROSS FEATURE: EntryPoint of type: Cross(EntryPoint)
    featureOrder.add(getInteractionUnit_EntryPoint());

    //-------------------------------------------------------------
    // CROSS FEATURE: DataViews of type: DataView[]
    featureOrder.add(getInteractionUnit_DataViews());

    //-------------------------------------------------------------
    // CROSS FEATURE: Title of type: Cross(Title)
    featureOrder.add(getInteractionUnit_Title());

    //-------------------------------------------------------------
    // FEATURE: ReferencedMenuViews
    featureOrder.add(getInteractionUnit_ReferencedMenuViews());

    return classInteractionUnit;
  }

  private EAttribute initFeatureInteractionUnitStyleSheet() {
    EAttribute feature = getInteractionUnit_StyleSheet();
    //Set up the parameters used to initialize the model feature
    EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
    String name = "styleSheet";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);
    return feature;
  }

  private EReference initFeatureInteractionUnitTriggerNodes() {
    EReference feature = getInteractionUnit_TriggerNodes();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getTriggerNode();
    String name = "TriggerNodes";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = true;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = null;

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitEntryPoint() {
    EReference feature = getInteractionUnit_EntryPoint();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getEntryPoint();
    String name = "EntryPoint";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = getEntryPoint_InteractionUnit();

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitDataViews() {
    EReference feature = getInteractionUnit_DataViews();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getDataView();
    String name = "DataViews";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = true;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = null;

    initReference(feature, targetReference, true, true);

    return feature;
  }

  private EReference initFeatureInteractionUnitTitle() {
    EReference feature = getInteractionUnit_Title();
    //Set up the parameters used to initialize the model feature
    EClassifier type = getTitle();
    String name = "Title";
    String containerName = "InteractionUnit";
    String namespaceName = "com.ibm.etools.rad.model.core";
    boolean many = false;
    boolean isResolveProxies = false;
    boolean isTransient = false;
    boolean isUnique = true;

    initStructuralFeature(feature, type, name, containerName, namespaceName, many, isResolveProxies, isTransient, isUnique);

    //Cross References require a bidrectional relationship. 
    //Set the source feature to be the feature that created
    //this model feature.  The target feature may be either
    //a cross reference feature or a previously declared forward reference.
    EReference targetReference = getTitle_InteractionUnit();

    initReference(feature, targetReference, true, true);

    return feature;
  }
	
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
	static Class class$com$ibm$etools$rad$model$core$Iteration;
	static Class class$com$ibm$etools$rad$model$core$JBDataSetMapping;
	static Class class$com$ibm$etools$rad$model$core$JBDataSourceMapping;
	static Class class$com$ibm$etools$rad$model$core$JBField;
	static Class class$com$ibm$etools$rad$model$core$JBFieldMapping;
	static Class class$com$ibm$etools$rad$model$core$JBJarFile;
	static Class class$com$ibm$etools$rad$model$core$JBMethod;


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
	static Class class$com$ibm$etools$rad$model$core$PersistentField;
	static Class class$com$ibm$etools$rad$model$core$ProjectStore;
	static Class class$com$ibm$etools$rad$model$core$RADBase;
	static Class class$com$ibm$etools$rad$model$core$RADComponent;

	protected EClass addInheritedFeaturesPersistentField() {
		EAttribute modelElement_Required = getField_Required();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_Required, "required", 2);
		EReference modelElement_ValueTable = getField_ValueTable();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_ValueTable, "ValueTable", 3);
		EReference modelElement_FieldDescriptor = getField_FieldDescriptor();
		((InternalEClassifier) classPersistentField).addEFeature(modelElement_FieldDescriptor, "FieldDescriptor", 4);
		EReference simpleVariable_CoreTypeDescriptor = getSimpleVariable_CoreTypeDescriptor();
		((InternalEClassifier) classPersistentField).addEFeature(simpleVariable_CoreTypeDescriptor, "CoreTypeDescriptor", 5);
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier) classPersistentField).addEFeature(radExpression_Expression, "expression", 6);
		EAttribute radBase_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_RadBase_Id, "id", 7);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_GenerationLevel, "generationLevel", 8);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classPersistentField).addEFeature(radBase_Version, "version", 9);
		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classPersistentField).addEFeature(RadBasele_Constraints, "constraints", 10);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classPersistentField).addEFeature(radEntity_Name, "name", 11);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classPersistentField).addEFeature(radEntity_Description, "description", 12);
		return classPersistentField;
	}
	protected EClass initClassPersistentField() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classPersistentField,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$PersistentField == null ? (class$com$ibm$etools$rad$model$core$PersistentField = class$("com.ibm.etools.rad.model.core.PersistentField")) : class$com$ibm$etools$rad$model$core$PersistentField,
			"PersistentField",
			"com.ibm.etools.rad.model.core");
		return classPersistentField;
	}
	protected EClass initLinksPersistentField() {
		if (isInitializedPersistentField)
			return classPersistentField;
		isInitializedPersistentField = true;

		initLinksField();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classPersistentField).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(44));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classPersistentField);

		EClass modelElement_AttributeClass = classPersistentField;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute classifierRequired_AccessLevel = getPersistentField_AccessLevel();
		((RefStructuralFeature) classifierRequired_AccessLevel).refAddDefaultValue(((ENamespace) getAccessLevelType()).getENamedElement("ALL"));
		modelElement_Attributes.add(classifierRequired_AccessLevel);

		EClass modelElement_ReferenceClass = classPersistentField;
		List modelElement_References = (List) ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference modelElement_FieldMapping = getPersistentField_FieldMapping();

		modelElement_References.add(modelElement_FieldMapping);
		return classPersistentField;
	}
	private EAttribute initFeaturePersistentFieldAccessLevel() {
		EAttribute classifierRequired = getPersistentField_AccessLevel();
		((EPackageImpl) this).initStructuralFeature(
			classifierRequired,
			getAccessLevelType(),
			"accessLevel",
			"PersistentField",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return classifierRequired;
	}
	private EReference initFeaturePersistentFieldFieldMapping() {
		EReference field = getPersistentField_FieldMapping();
		((EPackageImpl) this).initStructuralFeature(
			field,
			getFieldMapping(),
			"FieldMapping",
			"PersistentField",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(field, getFieldMapping_PersistentField(), true, false);
		return field;
	}
	protected EClass createProjectStore() {
		if (classProjectStore != null)
			return classProjectStore;
		classProjectStore = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EReference typeDescriptorStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(typeDescriptorStore, "TypeDescriptorStore", 0);

		EReference actionDescriptorStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(actionDescriptorStore, "ActionDescriptorStore", 1);

		EReference captionParameterStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(captionParameterStore, "CaptionParameterStore", 2);

		EReference constantStore = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classProjectStore).addEFeature(constantStore, "ConstantStore", 3);
		return classProjectStore;
	}
	protected EClass addInheritedFeaturesProjectStore() {

		EAttribute modelElement_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classProjectStore).addEFeature(modelElement_RadBase_Id, "id", 4);

		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classProjectStore).addEFeature(radBase_GenerationLevel, "generationLevel", 5);

		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classProjectStore).addEFeature(radBase_Version, "version", 6);

		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classProjectStore).addEFeature(RadBasele_Constraints, "constraints", 7);
		return classProjectStore;
	}
	protected EClass initClassProjectStore() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classProjectStore,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$ProjectStore == null ? (class$com$ibm$etools$rad$model$core$ProjectStore = class$("com.ibm.etools.rad.model.core.ProjectStore")) : class$com$ibm$etools$rad$model$core$ProjectStore,
			"ProjectStore",
			"com.ibm.etools.rad.model.core");
		return classProjectStore;
	}
	protected EClass initLinksProjectStore() {
		if (isInitializedProjectStore)
			return classProjectStore;
		isInitializedProjectStore = true;

		initLinksRADBase();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classProjectStore).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(76));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classProjectStore);

		EClass modelElement_ReferenceClass = classProjectStore;
		List modelElement_References = ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference navigableComposition_TypeDescriptorStore = getProjectStore_TypeDescriptorStore();
		modelElement_References.add(navigableComposition_TypeDescriptorStore);
		EReference navigableComposition_ActionDescriptorStore = getProjectStore_ActionDescriptorStore();
		modelElement_References.add(navigableComposition_ActionDescriptorStore);
		EReference navigableComposition_CaptionParameterStore = getProjectStore_CaptionParameterStore();
		modelElement_References.add(navigableComposition_CaptionParameterStore);
		EReference navigableComposition_ConstantStore = getProjectStore_ConstantStore();
		modelElement_References.add(navigableComposition_ConstantStore);
		return classProjectStore;
	}
	private EReference initFeatureProjectStoreTypeDescriptorStore() {
		EReference maintainedcontainment = getProjectStore_TypeDescriptorStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getTypeDescriptorStore(),
			"TypeDescriptorStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreActionDescriptorStore() {
		EReference maintainedcontainment = getProjectStore_ActionDescriptorStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getActionDescriptorStore(),
			"ActionDescriptorStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreCaptionParameterStore() {
		EReference maintainedcontainment = getProjectStore_CaptionParameterStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getCaptionParameterStore(),
			"CaptionParameterStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	private EReference initFeatureProjectStoreConstantStore() {
		EReference maintainedcontainment = getProjectStore_ConstantStore();
		((EPackageImpl) this).initStructuralFeature(
			maintainedcontainment,
			getConstantStore(),
			"ConstantStore",
			"ProjectStore",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(maintainedcontainment, null, true, true);
		return maintainedcontainment;
	}
	protected EClass createRADBase() {
		if (classRadBase != null)
			return classRadBase;
		classRadBase = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EAttribute radBase_Id = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Id, "id", 0);

		EAttribute radBase_GenerationLevel = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_GenerationLevel, "generationLevel", 1);

		EAttribute radBase_Version = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Version, "version", 2);

		EReference radBase_Constraints = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadBase).addEFeature(radBase_Constraints, "constraints", 3);
		return classRadBase;
	}
	protected EClass addInheritedFeaturesRADBase() {
		return classRadBase;
	}
	protected EClass initClassRADBase() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classRadBase,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADBase == null ? (class$com$ibm$etools$rad$model$core$RADBase = class$("com.ibm.etools.rad.model.core.RADBase")) : class$com$ibm$etools$rad$model$core$RADBase,
			"RADBase",
			"com.ibm.etools.rad.model.core");
		return classRadBase;
	}
	protected EClass initLinksRADBase() {
		if (isInitializedRadBase)
			return classRadBase;
		isInitializedRadBase = true;

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classRadBase);

		EClass modelElement_AttributeClass = classRadBase;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute radBase_Id = getRADBase_Id();
		modelElement_Attributes.add(radBase_Id);
		EAttribute radBase_GenerationtLevel = getRADBase_GenerationLevel();
		((RefStructuralFeature) radBase_GenerationtLevel).refAddDefaultValue(new Integer(1));
		modelElement_Attributes.add(radBase_GenerationtLevel);
		EAttribute radBase_Version = getRADBase_Version();
		modelElement_Attributes.add(radBase_Version);

		EClass modelElement_ReferenceClass = classRadBase;
		List modelElement_References = (List) ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference radBase_Constraints = getRADBase_Constraints();
		modelElement_References.add(radBase_Constraints);
		return classRadBase;
	}
	private EAttribute initFeatureRADBaseId() {
		EAttribute radBase_Id = getRADBase_Id();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Id,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(48),
			"id",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_Id;
	}
	private EAttribute initFeatureRADBaseGenerationLevel() {
		EAttribute radBase_GenerationtLevel = getRADBase_GenerationLevel();
		((EPackageImpl) this).initStructuralFeature(
			radBase_GenerationtLevel,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(42),
			"generationLevel",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_GenerationtLevel;
	}
	private EAttribute initFeatureRADBaseVersion() {
		EAttribute radBase_Version = getRADBase_Version();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Version,
			(EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(42),
			"version",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return radBase_Version;
	}
	private EReference initFeatureRADBaseConstraints() {
		EReference radBase_Constraints = getRADBase_Constraints();
		((EPackageImpl) this).initStructuralFeature(
			radBase_Constraints,
			getRADConstraint(),
			"constraints",
			"RADBase",
			"com.ibm.etools.rad.model.core",
			true,
			false,
			false,
			true);
		((EPackageImpl) this).initReference(radBase_Constraints, getRADConstraint_RADBase(), true, true);
		return radBase_Constraints;
	}
	protected EClass createRADComponent() {
		if (classRadComponent != null)
			return classRadComponent;
		classRadComponent = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		EAttribute radComponent_PatternName = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadComponent).addEFeature(radComponent_PatternName, "patternName", 0);

		EAttribute radComponent_IsPattern = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRadComponent).addEFeature(radComponent_IsPattern, "isPattern", 1);

		EReference concept_InteractionUnits = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_InteractionUnits, "InteractionUnits", 2);

		EReference concept_ComponentOccurrences = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_ComponentOccurrences, "ComponentOccurrences", 3);

		EReference concept_DataInterface = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_DataInterface, "DataInterface", 4);

		EReference concept_EntryPoints = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(concept_EntryPoints, "EntryPoints", 5);

		EReference RADComponent_Default = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classRadComponent).addEFeature(RADComponent_Default, "Default", 6);
		return classRadComponent;
	}
	protected EClass addInheritedFeaturesRADComponent() {
		EReference modelElement_BusinessLogicUnits = getFlowEntityType_BusinessLogicUnits();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_BusinessLogicUnits, "BusinessLogicUnits", 7);
		EReference modelElement_RADLinks = getFlowEntityType_RADLinks();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_RADLinks, "RADLinks", 8);
		EReference modelElement_ExitPoints = getFlowEntityType_ExitPoints();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_ExitPoints, "ExitPoints", 9);
		EReference modelElement_Variables = getFlowEntityType_Variables();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Variables, "Variables", 10);
		EReference modelElement_Initiator = getFlowEntityType_Initiator();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Initiator, "Initiator", 11);
		EReference modelElement_Concluder = getFlowEntityType_Concluder();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_Concluder, "Concluder", 12);
		EReference modelElement_MenuView = getFlowEntityType_MenuView();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_MenuView, "MenuView", 13);

		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier) classRadComponent).addEFeature(radEntity_Name, "name", 14);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier) classRadComponent).addEFeature(radEntity_Description, "description", 15);

		EAttribute modelElement_RadBase_Id = getRADBase_Id();
		((InternalEClassifier) classRadComponent).addEFeature(modelElement_RadBase_Id, "id", 16);

		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRadComponent).addEFeature(radBase_GenerationLevel, "generationLevel", 17);

		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier) classRadComponent).addEFeature(radBase_Version, "version", 18);

		EReference RadBasele_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRadComponent).addEFeature(RadBasele_Constraints, "constraints", 19);
		return classRadComponent;
	}
	protected EClass initClassRADComponent() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(
			classRadComponent,
			(EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RADComponent == null ? (class$com$ibm$etools$rad$model$core$RADComponent = class$("com.ibm.etools.rad.model.core.RADComponent")) : class$com$ibm$etools$rad$model$core$RADComponent,
			"RADComponent",
			"com.ibm.etools.rad.model.core");
		return classRadComponent;
	}
	protected EClass initLinksRADComponent() {
		if (isInitializedRadComponent)
			return classRadComponent;
		isInitializedRadComponent = true;

		initLinksFlowEntityType();

		List modelElement_InheritClass = (List) ((EGeneralizableElement) classRadComponent).getESuper();
		modelElement_InheritClass.add(((EPackageImpl) this).getEMetaObject(49));

		List packageContents = (List) ((EPackageImpl) this).getEMetaObjects();
		packageContents.add(classRadComponent);

		EClass modelElement_AttributeClass = classRadComponent;
		List modelElement_Attributes = ((EDataStructure) modelElement_AttributeClass).getEAttributes();
		EAttribute namespace_PatternName = getRADComponent_PatternName();
		modelElement_Attributes.add(namespace_PatternName);
		EAttribute namespace_IsPattern = getRADComponent_IsPattern();
		((RefStructuralFeature) namespace_IsPattern).refAddDefaultValue(new Boolean(false));
		modelElement_Attributes.add(namespace_IsPattern);

		EClass modelElement_ReferenceClass = classRadComponent;
		List modelElement_References = ((EStructure) modelElement_ReferenceClass).getEReferences();
		EReference concept_InteractionUnits = getRADComponent_InteractionUnits();
		modelElement_References.add(concept_InteractionUnits);
		EReference concept_ComponentOccurrences = getRADComponent_ComponentOccurrences();
		modelElement_References.add(concept_ComponentOccurrences);
		EReference concept_DataInterface = getRADComponent_DataInterface();
		modelElement_References.add(concept_DataInterface);
		EReference concept_EntryPoints = getRADComponent_EntryPoints();
		modelElement_References.add(concept_EntryPoints);
		EReference RADComponent_Default = getRADComponent_Default();
		modelElement_References.add(RADComponent_Default);
		return classRadComponent;
	}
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


	/**
	 * Create interface RADLink
	 */
	protected EClass createRADLink() {
		if (classRadLink != null)
			return classRadLink;

		classRadLink = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EReference efeature = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadLink).addEFeature(efeature, "Source", 0);
			efeature = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadLink).addEFeature(efeature, "Target", 1);
		}
		return classRadLink;
	}


	/**
	 * Add inherited features for RADLink
	 */
	protected EClass addInheritedFeaturesRADLink() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "name", 2);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "description", 3);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "id", 4);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "generationLevel", 5);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "version", 6);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "constraints", 7);
		}
		return classRadLink;
	}


	/**
	 * Init the meta model object for RADLink
	 */
	protected EClass initClassRADLink() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadLink,
			(EClass) iep.getEMetaObject(2),
			RADLink.class,
			"RADLink",
			"com.ibm.etools.rad.model.core");
		return classRadLink;
	}


	/**
	 * Init structural features for RADLink
	 */
	protected EClass initLinksRADLink() {
		if (isInitializedRadLink)
			return classRadLink;
		isInitializedRadLink = true;
		initLinksRADEntity();
		((java.util.List) ((EGeneralizableElement) classRadLink).getESuper()).add(this.getEMetaObject(80));
		((java.util.List) (getEMetaObjects())).add(classRadLink);
		List thisEFeatures;
		thisEFeatures = ((EStructure) classRadLink).getEReferences();
		thisEFeatures.add(getRADLink_Source());
		thisEFeatures.add(getRADLink_Target());
		return classRadLink;
	}


	/**
	 * Init Feature<ref> Source
	 */
	private EReference initFeatureRADLinkSource() {
		EReference thisEStructuralFeature = getRADLink_Source();
		EClass thisEReferenceDest = getFlowExitReference();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Source",
			"RADLink",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> Target
	 */
	private EReference initFeatureRADLinkTarget() {
		EReference thisEStructuralFeature = getRADLink_Target();
		EClass thisEReferenceDest = getFlowEntryReference();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Target",
			"RADLink",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Create interface RADMenuEntry
	 */
	protected EClass createRADMenuEntry() {
		if (classRadMenuEntry != null)
			return classRadMenuEntry;

		classRadMenuEntry =
			(EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classRadMenuEntry;
	}


	/**
	 * Add inherited features for RADMenuEntry
	 */
	protected EClass addInheritedFeaturesRADMenuEntry() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "name", 0);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "description", 1);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "id", 2);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "generationLevel", 3);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "version", 4);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "constraints", 5);
		}
		return classRadMenuEntry;
	}


	/**
	 * Init the meta model object for RADMenuEntry
	 */
	protected EClass initClassRADMenuEntry() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadMenuEntry,
			(EClass) iep.getEMetaObject(2),
			RADMenuEntry.class,
			"RADMenuEntry",
			"com.ibm.etools.rad.model.core");
		return classRadMenuEntry;
	}


	/**
	 * Init structural features for RADMenuEntry
	 */
	protected EClass initLinksRADMenuEntry() {
		if (isInitializedRadMenuEntry)
			return classRadMenuEntry;
		isInitializedRadMenuEntry = true;
		initLinksRADEntity();
		((java.util.List) ((EGeneralizableElement) classRadMenuEntry).getESuper()).add(this.getEMetaObject(80));
		((java.util.List) (getEMetaObjects())).add(classRadMenuEntry);
		((EStructure) classRadMenuEntry).getEReferences();
		return classRadMenuEntry;
	}


	/**
	 * Create interface RADMenuItem
	 */
	protected EClass createRADMenuItem() {
		if (classRadMenuItem != null)
			return classRadMenuItem;

		classRadMenuItem =
			(EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classRadMenuItem;
	}


	/**
	 * Add inherited features for RADMenuItem
	 */
	protected EClass addInheritedFeaturesRADMenuItem() {
		{
			EReference efeature = getTriggerDisplay_Trigger();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "Trigger", 0);
		}
		{
			EAttribute efeature = getFormDisplay_DisplayType();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "displayType", 1);
		}
		{
			EReference efeature = getRADDisplay_Caption();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "Caption", 2);
		}
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "name", 3);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "description", 4);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "id", 5);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "generationLevel", 6);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "version", 7);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "constraints", 8);
		}
		return classRadMenuItem;
	}


	/**
	 * Init the meta model object for RADMenuItem
	 */
	protected EClass initClassRADMenuItem() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadMenuItem,
			(EClass) iep.getEMetaObject(2),
			RADMenuItem.class,
			"RADMenuItem",
			"com.ibm.etools.rad.model.core");
		return classRadMenuItem;
	}


	/**
	 * Init structural features for RADMenuItem
	 */
	protected EClass initLinksRADMenuItem() {
		if (isInitializedRadMenuItem)
			return classRadMenuItem;
		isInitializedRadMenuItem = true;
		initLinksTriggerDisplay();
		((java.util.List) ((EGeneralizableElement) classRadMenuItem).getESuper()).add(this.getEMetaObject(107));
		initLinksAbstractMenuItem();
		((java.util.List) ((EGeneralizableElement) classRadMenuItem).getESuper()).add(this.getEMetaObject(0));
		((java.util.List) (getEMetaObjects())).add(classRadMenuItem);
		return classRadMenuItem;
	}


	/**
	 * Create interface RADProject
	 */
	protected EClass createRADProject() {
		if (classRadProject != null)
			return classRadProject;

		classRadProject = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EAttribute efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "projectName", 0);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "description", 1);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "owner", 2);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "creationDate", 3);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "lastUpdate", 4);
			EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "ProjectStore", 5);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "Application", 6);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "DataSources", 7);
		}
		return classRadProject;
	}


	/**
	 * Add inherited features for RADProject
	 */
	protected EClass addInheritedFeaturesRADProject() {
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "id", 8);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "generationLevel", 9);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "version", 10);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "constraints", 11);
		}
		return classRadProject;
	}


	/**
	 * Init the meta model object for RADProject
	 */
	protected EClass initClassRADProject() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadProject,
			(EClass) iep.getEMetaObject(2),
			RADProject.class,
			"RADProject",
			"com.ibm.etools.rad.model.core");
		return classRadProject;
	}


	/**
	 * Init structural features for RADProject
	 */
	protected EClass initLinksRADProject() {
		if (isInitializedRadProject)
			return classRadProject;
		isInitializedRadProject = true;
		initLinksRADBase();
		((java.util.List) ((EGeneralizableElement) classRadProject).getESuper()).add(this.getEMetaObject(76));
		((java.util.List) (getEMetaObjects())).add(classRadProject);
		List thisEFeatures;
		thisEFeatures = ((EDataStructure) classRadProject).getEAttributes();
		thisEFeatures.add(getRADProject_ProjectName());
		thisEFeatures.add(getRADProject_Description());
		thisEFeatures.add(getRADProject_Owner());
		thisEFeatures.add(getRADProject_CreationDate());
		thisEFeatures.add(getRADProject_LastUpdate());
		thisEFeatures = ((EStructure) classRadProject).getEReferences();
		thisEFeatures.add(getRADProject_ProjectStore());
		thisEFeatures.add(getRADProject_Application());
		thisEFeatures.add(getRADProject_DataSources());
		return classRadProject;
	}


	/**
	 * Init Feature<att> ProjectName
	 */
	private EAttribute initFeatureRADProjectProjectName() {
		EAttribute thisEStructuralFeature = getRADProject_ProjectName();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"projectName",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> Description
	 */
	private EAttribute initFeatureRADProjectDescription() {
		EAttribute thisEStructuralFeature = getRADProject_Description();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"description",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> Owner
	 */
	private EAttribute initFeatureRADProjectOwner() {
		EAttribute thisEStructuralFeature = getRADProject_Owner();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"owner",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> CreationDate
	 */
	private EAttribute initFeatureRADProjectCreationDate() {
		EAttribute thisEStructuralFeature = getRADProject_CreationDate();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"creationDate",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> LastUpdate
	 */
	private EAttribute initFeatureRADProjectLastUpdate() {
		EAttribute thisEStructuralFeature = getRADProject_LastUpdate();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"lastUpdate",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> ProjectStore
	 */
	private EReference initFeatureRADProjectProjectStore() {
		EReference thisEStructuralFeature = getRADProject_ProjectStore();
		EClass thisEReferenceDest = getProjectStore();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"ProjectStore",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> Application
	 */
	private EReference initFeatureRADProjectApplication() {
		EReference thisEStructuralFeature = getRADProject_Application();
		EClass thisEReferenceDest = getRADComponent();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Application",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			false);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> DataSources
	 */
	private EReference initFeatureRADProjectDataSources() {
		EReference thisEStructuralFeature = getRADProject_DataSources();
		EClass thisEReferenceDest = getDataSource();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"DataSources",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			true,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			false);
		return thisEStructuralFeature;
	}


	/**
	 * Create interface RADSubMenu
	 */
	protected EClass createRADSubMenu() {
		if (classRadSubMenu != null)
			return classRadSubMenu;

		classRadSubMenu = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EAttribute efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "alwaysExpanded", 0);
			EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadSubMenu).addEFeature(reference, "RADMenuEntry", 1);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadSubMenu).addEFeature(reference, "Caption", 2);
		}
		return classRadSubMenu;
	}


	/**
	 * Add inherited features for RADSubMenu
	 */
	protected EClass addInheritedFeaturesRADSubMenu() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "name", 3);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "description", 4);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "id", 5);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "generationLevel", 6);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "version", 7);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "constraints", 8);
		}
		return classRadSubMenu;
	}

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
			(EClassifier) ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject() /* RDBSchema.xmi's RDBTable: not on this library */,// 1 Type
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

		initStructuralFeature(structuralFeature, (EClassifier) ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject() /* RDBSchema.xmi's RDBDatabase: not on this library */,// 1 Type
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

	protected EClass addInheritedFeaturesRDBFieldMapping() {
		EReference eReference_PersistentField = getFieldMapping_PersistentField();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eReference_PersistentField, "PersistentField", 1);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_Id, "id", 2);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_GenerationLevel, "generationLevel", 3);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_Version, "version", 4);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eReference_Constraints, "constraints", 5);
		return classRdbFieldMapping;
	}

	protected EClass initClassRDBFieldMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classRdbFieldMapping, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RDBFieldMapping == null ? (class$com$ibm$etools$rad$model$core$RDBFieldMapping = class$("com.ibm.etools.rad.model.core.RDBFieldMapping")) : (class$com$ibm$etools$rad$model$core$RDBFieldMapping), "RDBFieldMapping", "com.ibm.etools.rad.model.core");
		return classRdbFieldMapping;
	}

	protected EClass initLinksRDBFieldMapping() {
		if (isInitializedRdbFieldMapping) {
			return classRdbFieldMapping;
		} else {
			isInitializedRdbFieldMapping = true;
		}
		initLinksFieldMapping();
		((List) ((EGeneralizableElement) classRdbFieldMapping).getESuper()).add(((EPackageImpl) this).getEMetaObject(48));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classRdbFieldMapping);
		((List) ((EStructure) classRdbFieldMapping).getEReferences()).add(getRDBFieldMapping_RDBColumn());
		return classRdbFieldMapping;
	}

	private EReference initFeatureRDBFieldMappingRDBColumn() {
		EReference eReference = getRDBFieldMapping_RDBColumn();
		((EPackageImpl) this).initStructuralFeature(eReference, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject() /* RDBSchema.xmi's RDBColumn: not on this library */, "RDBColumn", "RDBFieldMapping",
			"com.ibm.etools.rad.model.core", false, false, false, true);
		((EPackageImpl) this).initReference(eReference, null, true, false);
		return eReference;
	}

	protected EClass createRGBValue() {
		if (classRgbValue != null) {
			return classRgbValue;
		}
		classRgbValue = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute, "red", 0);
		EAttribute eAttribute1 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute1, "green", 1);
		EAttribute eAttribute2 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute2, "blue", 2);
		return classRgbValue;
	}

	protected EClass addInheritedFeaturesRGBValue() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_Id, "id", 3);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_GenerationLevel, "generationLevel", 4);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_Version, "version", 5);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRgbValue).addEFeature(eReference_Constraints, "constraints", 6);
		return classRgbValue;
	}

	protected EClass initClassRGBValue() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classRgbValue, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RGBValue == null ? (class$com$ibm$etools$rad$model$core$RGBValue = class$("com.ibm.etools.rad.model.core.RGBValue")) : (class$com$ibm$etools$rad$model$core$RGBValue), "RGBValue", "com.ibm.etools.rad.model.core");
		return classRgbValue;
	}

	protected EClass initLinksRGBValue() {
		if (isInitializedRgbValue) {
			return classRgbValue;
		} else {
			isInitializedRgbValue = true;
		}
		initLinksRADBase();
		((List) ((EGeneralizableElement) classRgbValue).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classRgbValue);
		List rgbList = ((EDataStructure) classRgbValue).getEAttributes();
		rgbList.add(getRGBValue_Red());
		rgbList.add(getRGBValue_Green());
		rgbList.add(getRGBValue_Blue());
		return classRgbValue;
	}

	private EAttribute initFeatureRGBValueRed() {
		EAttribute eAttribute = getRGBValue_Red();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "red", "RGBValue", "com.ibm.etools.rad.model.core", false, false, false,
			true);
		return eAttribute;
	}

	private EAttribute initFeatureRGBValueGreen() {
		EAttribute eAttribute = getRGBValue_Green();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "green", "RGBValue", "com.ibm.etools.rad.model.core", false, false,
			false, true);
		return eAttribute;
	}

	private EAttribute initFeatureRGBValueBlue() {
		EAttribute eAttribute = getRGBValue_Blue();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "blue", "RGBValue", "com.ibm.etools.rad.model.core", false, false, false,
			true);
		return eAttribute;
	}

	protected EClass createReceiverTypeMatchConstracint() {
		if (classReceiverTypeMatchConstracint != null) {
			return classReceiverTypeMatchConstracint;
		}
		classReceiverTypeMatchConstracint = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		return classReceiverTypeMatchConstracint;
	}

	protected EClass addInheritedFeaturesReceiverTypeMatchConstracint() {
		EReference eReference_RADBase = getRADConstraint_RADBase();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eReference_RADBase, "RADBase", 0);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eReference_Constraints, "constraints", 4);
		return classReceiverTypeMatchConstracint;
	}

	protected EClass initClassReceiverTypeMatchConstracint() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classReceiverTypeMatchConstracint, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint == null
				? (class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint = class$("com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint")) : (class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint), "ReceiverTypeMatchConstracint",
			"com.ibm.etools.rad.model.core");
		return classReceiverTypeMatchConstracint;
	}

	protected EClass initLinksReceiverTypeMatchConstracint() {
		if (isInitializedReceiverTypeMatchConstracint) {
			return classReceiverTypeMatchConstracint;
		} else {
			isInitializedReceiverTypeMatchConstracint = true;
		}
		initLinksRADConstraint();
		((List) ((EGeneralizableElement) classReceiverTypeMatchConstracint).getESuper()).add(((EPackageImpl) this).getEMetaObject(78));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classReceiverTypeMatchConstracint);
		return classReceiverTypeMatchConstracint;
	}

	protected EClass createReturnValueProperties() {
		if (classReturnValueProperties != null) {
			return classReturnValueProperties;
		}
		classReturnValueProperties = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		return classReturnValueProperties;
	}

	protected EClass addInheritedFeaturesReturnValueProperties() {
		EAttribute eAttribute_IsMandatory = getActionDescriptorPart_IsMandatory();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_IsMandatory, "isMandatory", 0);
		EAttribute eAttribute_Name = getRADEntity_Name();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Name, "name", 1);
		EAttribute eAttribute_Description = getRADEntity_Description();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Description, "description", 2);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Id, "id", 3);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_GenerationLevel, "generationLevel", 4);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Version, "version", 5);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eReference_Constraints, "constraints", 6);
		return classReturnValueProperties;
	}

	protected EClass initClassReturnValueProperties() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classReturnValueProperties, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$ReturnValueProperties == null
				? (class$com$ibm$etools$rad$model$core$ReturnValueProperties = class$("com.ibm.etools.rad.model.core.ReturnValueProperties")) : (class$com$ibm$etools$rad$model$core$ReturnValueProperties), "ReturnValueProperties",
			"com.ibm.etools.rad.model.core");
		return classReturnValueProperties;
	}

	protected EClass initLinksReturnValueProperties() {
		if (isInitializedReturnValueProperties) {
			return classReturnValueProperties;
		} else {
			isInitializedReturnValueProperties = true;
		}
		initLinksActionDescriptorPart();
		((List) ((EGeneralizableElement) classReturnValueProperties).getESuper()).add(((EPackageImpl) this).getEMetaObject(3));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classReturnValueProperties);
		((EStructure) classReturnValueProperties).getEReferences();
		return classReturnValueProperties;
	}

	protected EClass createSQLStatementMapping() {
		if (classSqlStatementMapping != null) {
			return classSqlStatementMapping;
		}
		classSqlStatementMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute, "SQLStatement", 0);
		return classSqlStatementMapping;
	}

	protected EClass addInheritedFeaturesSQLStatementMapping() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eReference_Constraints, "constraints", 4);
		return classSqlStatementMapping;
	}

	protected EClass initClassSQLStatementMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classSqlStatementMapping, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$SQLStatementMapping == null
				? (class$com$ibm$etools$rad$model$core$SQLStatementMapping = class$("com.ibm.etools.rad.model.core.SQLStatementMapping")) : (class$com$ibm$etools$rad$model$core$SQLStatementMapping), "SQLStatementMapping",
			"com.ibm.etools.rad.model.core");
		return classSqlStatementMapping;
	}

	protected EClass initLinksSQLStatementMapping() {
		if (isInitializedSqlStatementMapping) {
			return classSqlStatementMapping;
		} else {
			isInitializedSqlStatementMapping = true;
		}
		initLinksActionMapping();
		((List) ((EGeneralizableElement) classSqlStatementMapping).getESuper()).add(((EPackageImpl) this).getEMetaObject(5));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classSqlStatementMapping);
		List SqlStatementList = ((EDataStructure) classSqlStatementMapping).getEAttributes();
		SqlStatementList.add(getSQLStatementMapping_SQLStatement());
		return classSqlStatementMapping;
	}

	private EAttribute initFeatureSQLStatementMappingSQLStatement() {
		EAttribute eAttribute = getSQLStatementMapping_SQLStatement();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "SQLStatement", "SQLStatementMapping", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return eAttribute;
	}

	protected EClass createSequence() {
		if (classSequence != null) {
			return classSequence;
		}
		classSequence = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classSequence).addEFeature(eReference, "Statements", 0);
		return classSequence;
	}

	protected EClass addInheritedFeaturesSequence() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classSequence).addEFeature(eReference_Constraints, "constraints", 4);
		return classSequence;
	}

	protected EClass initClassSequence() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classSequence, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$Sequence == null ? (class$com$ibm$etools$rad$model$core$Sequence = class$("com.ibm.etools.rad.model.core.Sequence"))
				: (class$com$ibm$etools$rad$model$core$Sequence), "Sequence", "com.ibm.etools.rad.model.core");
		return classSequence;
	}

	protected EClass initLinksSequence() {
		if (isInitializedSequence) {
			return classSequence;
		} else {
			isInitializedSequence = true;
		}
		initLinksStatement();
		((List) ((EGeneralizableElement) classSequence).getESuper()).add(((EPackageImpl) this).getEMetaObject(99));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classSequence);
		((List) ((EStructure) classSequence).getEReferences()).add(getSequence_Statements());
		return classSequence;
	}

	private EReference initFeatureSequenceStatements() {
		EReference eReference = getSequence_Statements();
		((EPackageImpl) this).initStructuralFeature(eReference, getStatement(), "Statements", "Sequence", "com.ibm.etools.rad.model.core", true, false, false, true);
		((EPackageImpl) this).initReference(eReference, null, true, true);
		return eReference;
	}
	static Class class$com$ibm$etools$rad$model$core$RDBFieldMapping;
	static Class class$com$ibm$etools$rad$model$core$RGBValue;
	static Class class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint;
	static Class class$com$ibm$etools$rad$model$core$ReturnValueProperties;
	static Class class$com$ibm$etools$rad$model$core$SQLStatementMapping;
	static Class class$com$ibm$etools$rad$model$core$Sequence;

	protected EClass createSimpleVariable() {
		if(classSimpleVariable != null){
			return classSimpleVariable;
		} else {
			classSimpleVariable = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EReference coreTypeDescriptorReference = (EReference)((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classSimpleVariable).addEFeature(coreTypeDescriptorReference, "CoreTypeDescriptor", 0);
		return classSimpleVariable;
	}
	
	protected EClass addInheritedFeaturesSimpleVariable() {
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier)classSimpleVariable).addEFeature(radExpression_Expression, "expression", 1);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Constraints, "constraints", 5);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classSimpleVariable).addEFeature(radEntity_Name, "name", 6);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classSimpleVariable).addEFeature(radEntity_Description, "description", 7);
		return classSimpleVariable;
	}
	
	protected EClass initClassSimpleVariable() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classSimpleVariable, (EClass) iep.getEMetaObject(2), SimpleVariable.class, "SimpleVariable", "com.ibm.etools.rad.model.core");
		return classSimpleVariable;
	}
	
	protected EClass initLinksSimpleVariable() {
		if(isInitializedSimpleVariable) {
			return classSimpleVariable;
		}
		isInitializedSimpleVariable = true;
		initLinksCoreTypeVariable();
		List eSuperTypes = classSimpleVariable.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(24));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classSimpleVariable);
		List eReferences = classSimpleVariable.getEReferences();
		//<feature for CoreTypeDescriptor>
		eReferences.add(getSimpleVariable_CoreTypeDescriptor());
		return classSimpleVariable;
	}

	private EReference initFeatureSimpleVariableCoreTypeDescriptor() {
		EReference simpleVariable_CoreTypeDescriptor = getSimpleVariable_CoreTypeDescriptor();
		((EPackageImpl) this).initStructuralFeature(simpleVariable_CoreTypeDescriptor, getCoreTypeDescriptor(), "CoreTypeDescriptor", "SimpleVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		((EPackageImpl) this).initReference(simpleVariable_CoreTypeDescriptor, null, true, false);
		return simpleVariable_CoreTypeDescriptor;
	}
	
	protected EClass createStatement() {
		if(classStatement != null){
			return classStatement;
		} else {
			classStatement = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		return classStatement;
	}
	
	protected EClass addInheritedFeaturesStatement() {
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classStatement).addEFeature(radBase_Id, "id", 0);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classStatement).addEFeature(radBase_GenerationLevel, "generationLevel", 1);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classStatement).addEFeature(radBase_Version, "version", 2);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classStatement).addEFeature(radBase_Constraints, "constraints", 3);
		return classStatement;
	}
	
	protected EClass initClassStatement() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classStatement, (EClass) iep.getEMetaObject(2), Statement.class, "Statement", "com.ibm.etools.rad.model.core");
		return classStatement;
	}
	
	protected EClass initLinksStatement() {
		if(isInitializedStatement) {
			return classStatement;
		}
		isInitializedStatement = true;
		initLinksRADBase();
		List eSuperTypes = classStatement.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(76));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classStatement);
		classStatement.getEReferences();
		return classStatement;
	}

	protected EClass createStaticValueTable() {
		if(classStaticValueTable != null){
			return classStaticValueTable;
		} else {
			classStaticValueTable = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute valuesAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classStaticValueTable).addEFeature(valuesAttribute, "values", 0);
		return classStaticValueTable;
	}
	
	protected EClass addInheritedFeaturesStaticValueTable() {
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classStaticValueTable).addEFeature(radEntity_Name, "name", 1);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classStaticValueTable).addEFeature(radEntity_Description, "description", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Id, "id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_GenerationLevel, "generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Version, "version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Constraints, "constraints", 6);
		return classStaticValueTable;
	}
	
	protected EClass initClassStaticValueTable() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classStaticValueTable, (EClass) iep.getEMetaObject(2), StaticValueTable.class, "StaticValueTable", "com.ibm.etools.rad.model.core");
		return classStaticValueTable;
	}
	
	protected EClass initLinksStaticValueTable() {
		if(isInitializedStaticValueTable) {
			return classStaticValueTable;
		}
		isInitializedStaticValueTable = true;
		initLinksValueTable();
		List eSuperTypes = classStaticValueTable.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(113));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classStaticValueTable);
		List eAttributes = classStaticValueTable.getEAttributes();
		//<attribute for Values>
		eAttributes.add(getStaticValueTable_Values());
		return classStaticValueTable;
	}

	private EAttribute initFeatureStaticValueTableValues() {
		EAttribute staticValueTable_Values = getStaticValueTable_Values();
		((EPackageImpl) this).initStructuralFeature(staticValueTable_Values, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "values", "StaticValueTable", "com.ibm.etools.rad.model.core", false, false, false, true);
		return staticValueTable_Values;
	}
	
	protected EClass createTimeFieldDescriptor() {
		if(classTimeFieldDescriptor != null){
			return classTimeFieldDescriptor;
		} else {
			classTimeFieldDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute timeFormatAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(timeFormatAttribute, "timeFormat", 0);
		EAttribute initialValueAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(initialValueAttribute, "initialValue", 1);
		return classTimeFieldDescriptor;
	}
	
	protected EClass addInheritedFeaturesTimeFieldDescriptor() {
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor, "CoreTypeDescriptor", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Id, "id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Version, "version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Constraints, "constraints", 6);
		return classTimeFieldDescriptor;
	}
	
	protected EClass initClassTimeFieldDescriptor() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTimeFieldDescriptor, (EClass) iep.getEMetaObject(2), TimeFieldDescriptor.class, "TimeFieldDescriptor", "com.ibm.etools.rad.model.core");
		return classTimeFieldDescriptor;
	}
	
	protected EClass initLinksTimeFieldDescriptor() {
		if(isInitializedTimeFieldDescriptor) {
			return classTimeFieldDescriptor;
		}
		isInitializedTimeFieldDescriptor = true;
		initLinksFieldDescriptor();
		List eSuperTypes = classTimeFieldDescriptor.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(45));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classTimeFieldDescriptor);
		List eAttributes = classTimeFieldDescriptor.getEAttributes();
		//<attribute for TimeFormat>
		eAttributes.add(getTimeFieldDescriptor_TimeFormat());
		//<attribute for InitialValue>
		eAttributes.add(getTimeFieldDescriptor_InitialValue());
		return classTimeFieldDescriptor;
	}

	private EAttribute initFeatureTimeFieldDescriptorTimeFormat() {
		EAttribute timeFieldDescriptor_TimeFormat = getTimeFieldDescriptor_TimeFormat();
		((EPackageImpl) this).initStructuralFeature(timeFieldDescriptor_TimeFormat, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "timeFormat", "TimeFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timeFieldDescriptor_TimeFormat;
	}
	private EAttribute initFeatureTimeFieldDescriptorInitialValue() {
		EAttribute timeFieldDescriptor_InitialValue = getTimeFieldDescriptor_InitialValue();
		((EPackageImpl) this).initStructuralFeature(timeFieldDescriptor_InitialValue, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "TimeFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timeFieldDescriptor_InitialValue;
	}
	
	protected EClass createTimestampDescriptor() {
		if(classTimestampDescriptor != null){
			return classTimestampDescriptor;
		} else {
			classTimestampDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute initialValueAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimestampDescriptor).addEFeature(initialValueAttribute, "initialValue", 0);
		return classTimestampDescriptor;
	}
	
	protected EClass addInheritedFeaturesTimestampDescriptor() {
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor, "CoreTypeDescriptor", 1);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Constraints, "constraints", 5);
		return classTimestampDescriptor;
	}
	
	protected EClass initClassTimestampDescriptor() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTimestampDescriptor, (EClass) iep.getEMetaObject(2), TimestampDescriptor.class, "TimestampDescriptor", "com.ibm.etools.rad.model.core");
		return classTimestampDescriptor;
	}
	
	protected EClass initLinksTimestampDescriptor() {
		if(isInitializedTimestampDescriptor) {
			return classTimestampDescriptor;
		}
		isInitializedTimestampDescriptor = true;
		initLinksFieldDescriptor();
		List eSuperTypes = classTimestampDescriptor.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(45));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classTimestampDescriptor);
		List eAttributes = classTimestampDescriptor.getEAttributes();
		//<attribute for InitialValue>
		eAttributes.add(getTimestampDescriptor_InitialValue());
		return classTimestampDescriptor;
	}

	private EAttribute initFeatureTimestampDescriptorInitialValue() {
		EAttribute timestampDescriptor_InitialValue = getTimestampDescriptor_InitialValue();
		((EPackageImpl) this).initStructuralFeature(timestampDescriptor_InitialValue, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "TimestampDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timestampDescriptor_InitialValue;
	}
	
	protected EClass createTitle() {
		if(classTitle != null){
			return classTitle;
		} else {
			classTitle = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute titleAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTitle).addEFeature(titleAttribute, "title", 0);
		EReference interactionUnitReference = (EReference)((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classTitle).addEFeature(interactionUnitReference, "InteractionUnit", 1);
		return classTitle;
	}
	
	protected EClass addInheritedFeaturesTitle() {
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTitle).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTitle).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTitle).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTitle).addEFeature(radBase_Constraints, "constraints", 5);
		return classTitle;
	}
	
	protected EClass initClassTitle() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTitle, (EClass) iep.getEMetaObject(2), Title.class, "Title", "com.ibm.etools.rad.model.core");
		return classTitle;
	}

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
 //Single traversal controller for ValueTable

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


protected EClass initLinksVectorFieldDescriptor() {

	if (isInitializedVectorFieldDescriptor) return classVectorFieldDescriptor; 
	isInitializedVectorFieldDescriptor = true;

	initLinksFieldDescriptor();

	((List) ((EGeneralizableElement) classVectorFieldDescriptor).getESuper()).add(((EPackageImpl) this).getEMetaObject(45));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classVectorFieldDescriptor);

	((List) ((EDataStructure) classVectorFieldDescriptor).getEAttributes()).add(getVectorFieldDescriptor_MaxCardinality());

	return classVectorFieldDescriptor;
}

private EAttribute initFeatureVectorFieldDescriptorMaxCardinality() {


	EAttribute feature = getVectorFieldDescriptor_MaxCardinality();
	((EPackageImpl) this).initStructuralFeature(feature, (EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "maxCardinality", "VectorFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);

	return feature;
}

protected EClass createViewDataStore() {
	if (classViewDataStore != null) return classViewDataStore;

	classViewDataStore = (EClass) ((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? 
		class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl));	

	EReference ref = (EReference) ((EPackage) ePackage).eCreateInstance(29);

	((InternalEClassifier) classViewDataStore).addEFeature(ref, "ViewFields", 0);

	return classViewDataStore;
}

protected EClass addInheritedFeaturesViewDataStore() {
	// Features the class inherits from RADBase
	EAttribute attribute = getRADBase_Id();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "id", 1);
	attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "generationLevel", 2);
	attribute = getRADBase_Version();
        ((InternalEClassifier) classViewDataStore).addEFeature(attribute, "version", 3);
	EReference ref = getRADBase_Constraints();
        ((InternalEClassifier) classViewDataStore).addEFeature(ref, "constraints", 4);

	return classViewDataStore;
}

protected EClass initClassViewDataStore() {
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");

	((EPackageImpl) this).initClass(classViewDataStore, (EClass) p.getEMetaObject(2), 
		(class$com$ibm$etools$rad$model$core$ViewDataStore == null ? (class$com$ibm$etools$rad$model$core$ViewDataStore = class$("com.ibm.etools.rad.model.core.ViewDataStore")) : class$com$ibm$etools$rad$model$core$ViewDataStore), 
		"ViewDataStore", "com.ibm.etools.rad.model.core"); 

	return classViewDataStore;
}

protected EClass initLinksViewDataStore() {

	if (isInitializedViewDataStore) return classViewDataStore; 
	isInitializedViewDataStore = true;

	initLinksRADBase();

	((List) ((EGeneralizableElement) classViewDataStore).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classViewDataStore);

	((List) ((EStructure) classViewDataStore).getEReferences()).add(getViewDataStore_ViewFields());

	return classViewDataStore;
}

private EReference initFeatureViewDataStoreViewFields() {


	EReference feature = getViewDataStore_ViewFields();
	((EPackageImpl) this).initStructuralFeature(feature, getViewField(), "ViewFields", "ViewDataStore", "com.ibm.etools.rad.model.core", true, false, false, true);
	((EPackageImpl) this).initReference(feature, null, true, true);

	return feature;
}

protected EClass createViewField() {
	if (classViewField != null) return classViewField;

	classViewField = (EClass) ((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? 
		class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl") : class$com$ibm$etools$emf$ecore$impl$EClassImpl));	

	EReference ref = (EReference) ((EPackage) ePackage).eCreateInstance(29);

	((InternalEClassifier) classViewField).addEFeature(ref, "Field", 0);

	return classViewField;
}

protected EClass addInheritedFeaturesViewField() {
	// Features the class inherits from RADBase
	EAttribute attribute = getRADBase_Id();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "id", 1);
	attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "generationLevel", 2);
	attribute = getRADBase_Version();
        ((InternalEClassifier) classViewField).addEFeature(attribute, "version", 3);
	EReference ref = getRADBase_Constraints();
        ((InternalEClassifier) classViewField).addEFeature(ref, "constraints", 4);

	return classViewField;
}

protected EClass initClassViewField() {
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");

	((EPackageImpl) this).initClass(classViewField, (EClass) p.getEMetaObject(2), 
		(class$com$ibm$etools$rad$model$core$ViewField == null ? (class$com$ibm$etools$rad$model$core$ViewField = class$("com.ibm.etools.rad.model.core.ViewField")) : class$com$ibm$etools$rad$model$core$ViewField), 
		"ViewField", "com.ibm.etools.rad.model.core"); 

	return classViewField;
}

protected EClass initLinksViewField() {

	if (isInitializedViewField) return classViewField; 
	isInitializedViewField = true;

	initLinksRADBase();

	((List) ((EGeneralizableElement) classViewField).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
	((List) ((EPackageImpl) this).getEMetaObjects()).add(classViewField);

	((List) ((EStructure) classViewField).getEReferences()).add(getViewField_Field());

	return classViewField;
}

private EReference initFeatureViewFieldField() {


	EReference feature = getViewField_Field();
	((EPackageImpl) this).initStructuralFeature(feature, getSimpleVariable(), "Field", "ViewField", "com.ibm.etools.rad.model.core", false, false, false, true);
	((EPackageImpl) this).initReference(feature, null, true, false);

	return feature;
}

protected EEnum createAccessLevelType() {
	if (classAccessLevelType != null) return classAccessLevelType;

	classAccessLevelType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "ALL", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "DETAIL", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classAccessLevelType).addEFeature(element, "LIST", 2);

	return classAccessLevelType;
}

protected EEnum addInheritedFeaturesAccessLevelType() {
	if (classAccessLevelType != null) return classAccessLevelType;

	return classAccessLevelType;
}

protected EEnum initClassAccessLevelType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classAccessLevelType, (EClass) p.getEMetaObject(9),
		"AccessLevelType", "com.ibm.etools.rad.model.core");

	return classAccessLevelType;
}

protected EEnum initLinksAccessLevelType() {

	if (isInitializedAccessLevelType) return classAccessLevelType; 
	isInitializedAccessLevelType = true;

	List objects = (List)classAccessLevelType.getELiterals();

	objects.add(getAccessLevelType_ALL());
	objects.add(getAccessLevelType_DETAIL());
	objects.add(getAccessLevelType_LIST());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classAccessLevelType);
	return classAccessLevelType;
}

private EEnumLiteral initLiteralAccessLevelTypeALL() {

	EEnumLiteral element = getAccessLevelType_ALL();
	((EPackageImpl) this).initEnumLiteral(element, 0, "ALL", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralAccessLevelTypeDETAIL() {

	EEnumLiteral element = getAccessLevelType_DETAIL();
	((EPackageImpl) this).initEnumLiteral(element, 1, "DETAIL", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralAccessLevelTypeLIST() {

	EEnumLiteral element = getAccessLevelType_LIST();
	((EPackageImpl) this).initEnumLiteral(element, 2, "LIST", "AccessLevelType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createActionDescriptorCategoryType() {
	if (classActionDescriptorCategoryType != null) return classActionDescriptorCategoryType;

	classActionDescriptorCategoryType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classActionDescriptorCategoryType).addEFeature(element, "BASIC", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classActionDescriptorCategoryType).addEFeature(element, "ADVANCE", 1);

	return classActionDescriptorCategoryType;
}

protected EEnum addInheritedFeaturesActionDescriptorCategoryType() {
	if (classActionDescriptorCategoryType != null) return classActionDescriptorCategoryType;

	return classActionDescriptorCategoryType;
}

protected EEnum initClassActionDescriptorCategoryType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classActionDescriptorCategoryType, (EClass) p.getEMetaObject(9),
		"ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return classActionDescriptorCategoryType;
}

protected EEnum initLinksActionDescriptorCategoryType() {

	if (isInitializedActionDescriptorCategoryType) return classActionDescriptorCategoryType; 
	isInitializedActionDescriptorCategoryType = true;

	List objects = (List)classActionDescriptorCategoryType.getELiterals();

	objects.add(getActionDescriptorCategoryType_BASIC());
	objects.add(getActionDescriptorCategoryType_ADVANCE());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classActionDescriptorCategoryType);
	return classActionDescriptorCategoryType;
}

private EEnumLiteral initLiteralActionDescriptorCategoryTypeBASIC() {

	EEnumLiteral element = getActionDescriptorCategoryType_BASIC();
	((EPackageImpl) this).initEnumLiteral(element, 0, "BASIC", "ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralActionDescriptorCategoryTypeADVANCE() {

	EEnumLiteral element = getActionDescriptorCategoryType_ADVANCE();
	((EPackageImpl) this).initEnumLiteral(element, 1, "ADVANCE", "ActionDescriptorCategoryType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createControlStructureType() {
	if (classControlStructureType != null) return classControlStructureType;

	classControlStructureType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classControlStructureType).addEFeature(element, "WHILE", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classControlStructureType).addEFeature(element, "FOR", 1);

	return classControlStructureType;
}

protected EEnum addInheritedFeaturesControlStructureType() {
	if (classControlStructureType != null) return classControlStructureType;

	return classControlStructureType;
}

protected EEnum initClassControlStructureType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classControlStructureType, (EClass) p.getEMetaObject(9),
		"ControlStructureType", "com.ibm.etools.rad.model.core");

	return classControlStructureType;
}

protected EEnum initLinksControlStructureType() {

	if (isInitializedControlStructureType) return classControlStructureType; 
	isInitializedControlStructureType = true;

	List objects = (List)classControlStructureType.getELiterals();

	objects.add(getControlStructureType_WHILE());
	objects.add(getControlStructureType_FOR());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classControlStructureType);
	return classControlStructureType;
}

private EEnumLiteral initLiteralControlStructureTypeWHILE() {

	EEnumLiteral element = getControlStructureType_WHILE();
	((EPackageImpl) this).initEnumLiteral(element, 0, "WHILE", "ControlStructureType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralControlStructureTypeFOR() {

	EEnumLiteral element = getControlStructureType_FOR();
	((EPackageImpl) this).initEnumLiteral(element, 1, "FOR", "ControlStructureType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createDomainActionDescriptorAccessType() {
	if (classDomainActionDescriptorAccessType != null) return classDomainActionDescriptorAccessType;

	classDomainActionDescriptorAccessType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "READ", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "DEFAULT_READ", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorAccessType).addEFeature(element, "OTHER", 2);

	return classDomainActionDescriptorAccessType;
}

protected EEnum addInheritedFeaturesDomainActionDescriptorAccessType() {
	if (classDomainActionDescriptorAccessType != null) return classDomainActionDescriptorAccessType;

	return classDomainActionDescriptorAccessType;
}

protected EEnum initClassDomainActionDescriptorAccessType() {
	
	InternalEPackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");	

	((EPackageImpl) this).initEnum(classDomainActionDescriptorAccessType, (EClass) p.getEMetaObject(9),
		"DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return classDomainActionDescriptorAccessType;
}

protected EEnum initLinksDomainActionDescriptorAccessType() {

	if (isInitializedDomainActionDescriptorAccessType) return classDomainActionDescriptorAccessType; 
	isInitializedDomainActionDescriptorAccessType = true;

	List objects = (List)classDomainActionDescriptorAccessType.getELiterals();

	objects.add(getDomainActionDescriptorAccessType_READ());
	objects.add(getDomainActionDescriptorAccessType_DEFAULT_READ());
	objects.add(getDomainActionDescriptorAccessType_OTHER());

	((List) ((EPackageImpl) this).getEMetaObjects()).add(classDomainActionDescriptorAccessType);
	return classDomainActionDescriptorAccessType;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeREAD() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_READ();
	((EPackageImpl) this).initEnumLiteral(element, 0, "READ", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeDEFAULT_READ() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_DEFAULT_READ();
	((EPackageImpl) this).initEnumLiteral(element, 1, "DEFAULT_READ", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

private EEnumLiteral initLiteralDomainActionDescriptorAccessTypeOTHER() {

	EEnumLiteral element = getDomainActionDescriptorAccessType_OTHER();
	((EPackageImpl) this).initEnumLiteral(element, 2, "OTHER", "DomainActionDescriptorAccessType", "com.ibm.etools.rad.model.core");

	return element;
}

protected EEnum createDomainActionDescriptorType() {
	if (classDomainActionDescriptorType != null) return classDomainActionDescriptorType;

	classDomainActionDescriptorType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);

	EEnumLiteral element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "DETAIL", 0);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "LIST", 1);

	element = eFactory.createEEnumLiteral();
	((InternalEClassifier)classDomainActionDescriptorType).addEFeature(element, "OTHER", 2);

	return classDomainActionDescriptorType;
}

protected EEnum addInheritedFeaturesDomainActionDescriptorType() {
	if (classDomainActionDescriptorType != null) return classDomainActionDescriptorType;

	return classDomainActionDescriptorType;
}
	static Class class$com$ibm$etools$rad$model$core$ViewDataStore;
	static Class class$com$ibm$etools$rad$model$core$ViewField;
protected EEnum initClassDomainActionDescriptorType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classDomainActionDescriptorType,(EClass)iep.getEMetaObject(9),"DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return classDomainActionDescriptorType;
}
protected EEnum initLinksDomainActionDescriptorType() {
	if (isInitializedDomainActionDescriptorType) return classDomainActionDescriptorType;
	isInitializedDomainActionDescriptorType = true;
	List eLiterals = classDomainActionDescriptorType.getELiterals();
	eLiterals.add(getDomainActionDescriptorType_DETAIL());
	eLiterals.add(getDomainActionDescriptorType_LIST());
	eLiterals.add(getDomainActionDescriptorType_OTHER());
	((List)getEMetaObjects()).add(classDomainActionDescriptorType);
	return classDomainActionDescriptorType;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeDETAIL() {
	EEnumLiteral domainActionDescriptorType_DETAIL = getDomainActionDescriptorType_DETAIL();
	initEnumLiteral(domainActionDescriptorType_DETAIL, 0,"DETAIL","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_DETAIL;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeLIST() {
	EEnumLiteral domainActionDescriptorType_LIST = getDomainActionDescriptorType_LIST();
	initEnumLiteral(domainActionDescriptorType_LIST, 1,"LIST","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_LIST;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeOTHER() {
	EEnumLiteral domainActionDescriptorType_OTHER = getDomainActionDescriptorType_OTHER();
	initEnumLiteral(domainActionDescriptorType_OTHER, 2,"OTHER","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_OTHER;
}
protected EEnum createFieldSizingType() {
	if (classFieldSizingType != null) return classFieldSizingType;
	classFieldSizingType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral pixels = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFieldSizingType).addEFeature(pixels, "PIXELS", 0);
	EEnumLiteral percentage = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFieldSizingType).addEFeature(percentage, "PERCENTAGE", 1);
	return classFieldSizingType;
}
protected EEnum addInheritedFeaturesFieldSizingType() {
	if (classFieldSizingType != null) return classFieldSizingType;
	return classFieldSizingType;
}
protected EEnum initClassFieldSizingType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFieldSizingType,(EClass)iep.getEMetaObject(9),"FieldSizingType","com.ibm.etools.rad.model.core");
	return classFieldSizingType;
}
protected EEnum initLinksFieldSizingType() {
	if (isInitializedFieldSizingType) return classFieldSizingType;
	isInitializedFieldSizingType = true;
	List eLiterals = classFieldSizingType.getELiterals();
	eLiterals.add(getFieldSizingType_PIXELS());
	eLiterals.add(getFieldSizingType_PERCENTAGE());
	((List)getEMetaObjects()).add(classFieldSizingType);
	return classFieldSizingType;
}
private EEnumLiteral initLiteralFieldSizingTypePIXELS() {
	EEnumLiteral fieldSizingType_PIXELS = getFieldSizingType_PIXELS();
	initEnumLiteral(fieldSizingType_PIXELS, 0,"PIXELS","FieldSizingType","com.ibm.etools.rad.model.core");
	return fieldSizingType_PIXELS;
}
private EEnumLiteral initLiteralFieldSizingTypePERCENTAGE() {
	EEnumLiteral fieldSizingType_PERCENTAGE = getFieldSizingType_PERCENTAGE();
	initEnumLiteral(fieldSizingType_PERCENTAGE, 1,"PERCENTAGE","FieldSizingType","com.ibm.etools.rad.model.core");
	return fieldSizingType_PERCENTAGE;
}
protected EEnum createFormDisplayType() {
	if (classFormDisplayType != null) return classFormDisplayType;
	classFormDisplayType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral input = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(input, "INPUT", 0);
	EEnumLiteral textArea = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(textArea, "TEXT_AREA", 1);
	EEnumLiteral selectOne = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(selectOne, "SELECT_ONE", 2);
	EEnumLiteral selectMany = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(selectMany, "SELECT_MANY", 3);
	EEnumLiteral button = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(button, "BUTTON", 4);
	EEnumLiteral secret = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(secret, "SECRET", 5);
	EEnumLiteral output = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(output, "OUTPUT", 6);
	EEnumLiteral submit = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(submit, "SUBMIT", 7);
	EEnumLiteral checkbox = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(checkbox, "CHECKBOX", 8);
	EEnumLiteral label = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(label, "LABEL", 9);
	EEnumLiteral eMail = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(eMail, "E_MAIL", 10);
	EEnumLiteral url = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(url, "URL", 11);
	EEnumLiteral image = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(image, "IMAGE", 12);
	EEnumLiteral radio = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(radio, "RADIO", 13);
	return classFormDisplayType;
}
protected EEnum addInheritedFeaturesFormDisplayType() {
	if (classFormDisplayType != null) return classFormDisplayType;
	return classFormDisplayType;
}
protected EEnum initClassFormDisplayType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFormDisplayType,(EClass)iep.getEMetaObject(9),"FormDisplayType","com.ibm.etools.rad.model.core");
	return classFormDisplayType;
}
protected EEnum initLinksFormDisplayType() {
	if (isInitializedFormDisplayType) return classFormDisplayType;
	isInitializedFormDisplayType = true;
	List eLiterals = classFormDisplayType.getELiterals();
	eLiterals.add(getFormDisplayType_INPUT());
	eLiterals.add(getFormDisplayType_TEXT_AREA());
	eLiterals.add(getFormDisplayType_SELECT_ONE());
	eLiterals.add(getFormDisplayType_SELECT_MANY());
	eLiterals.add(getFormDisplayType_BUTTON());
	eLiterals.add(getFormDisplayType_SECRET());
	eLiterals.add(getFormDisplayType_OUTPUT());
	eLiterals.add(getFormDisplayType_SUBMIT());
	eLiterals.add(getFormDisplayType_CHECKBOX());
	eLiterals.add(getFormDisplayType_LABEL());
	eLiterals.add(getFormDisplayType_E_MAIL());
	eLiterals.add(getFormDisplayType_URL());
	eLiterals.add(getFormDisplayType_IMAGE());
	eLiterals.add(getFormDisplayType_RADIO());
	((List)getEMetaObjects()).add(classFormDisplayType);
	return classFormDisplayType;
}
private EEnumLiteral initLiteralFormDisplayTypeINPUT() {
	EEnumLiteral formDisplayType_INPUT = getFormDisplayType_INPUT();
	initEnumLiteral(formDisplayType_INPUT, 0,"INPUT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_INPUT;
}
private EEnumLiteral initLiteralFormDisplayTypeTEXT_AREA() {
	EEnumLiteral formDisplayType_TEXT_AREA = getFormDisplayType_TEXT_AREA();
	initEnumLiteral(formDisplayType_TEXT_AREA, 1,"TEXT_AREA","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_TEXT_AREA;
}
private EEnumLiteral initLiteralFormDisplayTypeSELECT_ONE() {
	EEnumLiteral formDisplayType_SELECT_ONE = getFormDisplayType_SELECT_ONE();
	initEnumLiteral(formDisplayType_SELECT_ONE, 2,"SELECT_ONE","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SELECT_ONE;
}
private EEnumLiteral initLiteralFormDisplayTypeSELECT_MANY() {
	EEnumLiteral formDisplayType_SELECT_MANY = getFormDisplayType_SELECT_MANY();
	initEnumLiteral(formDisplayType_SELECT_MANY, 3,"SELECT_MANY","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SELECT_MANY;
}
private EEnumLiteral initLiteralFormDisplayTypeBUTTON() {
	EEnumLiteral formDisplayType_BUTTON = getFormDisplayType_BUTTON();
	initEnumLiteral(formDisplayType_BUTTON, 4,"BUTTON","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_BUTTON;
}
private EEnumLiteral initLiteralFormDisplayTypeSECRET() {
	EEnumLiteral formDisplayType_SECRET = getFormDisplayType_SECRET();
	initEnumLiteral(formDisplayType_SECRET, 5,"SECRET","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SECRET;
}
private EEnumLiteral initLiteralFormDisplayTypeOUTPUT() {
	EEnumLiteral formDisplayType_OUTPUT = getFormDisplayType_OUTPUT();
	initEnumLiteral(formDisplayType_OUTPUT, 6,"OUTPUT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_OUTPUT;
}
private EEnumLiteral initLiteralFormDisplayTypeSUBMIT() {
	EEnumLiteral formDisplayType_SUBMIT = getFormDisplayType_SUBMIT();
	initEnumLiteral(formDisplayType_SUBMIT, 7,"SUBMIT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SUBMIT;
}
private EEnumLiteral initLiteralFormDisplayTypeCHECKBOX() {
	EEnumLiteral formDisplayType_CHECKBOX = getFormDisplayType_CHECKBOX();
	initEnumLiteral(formDisplayType_CHECKBOX, 8,"CHECKBOX","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_CHECKBOX;
}
private EEnumLiteral initLiteralFormDisplayTypeLABEL() {
	EEnumLiteral formDisplayType_LABEL = getFormDisplayType_LABEL();
	initEnumLiteral(formDisplayType_LABEL, 9,"LABEL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_LABEL;
}
private EEnumLiteral initLiteralFormDisplayTypeE_MAIL() {
	EEnumLiteral formDisplayType_E_MAIL = getFormDisplayType_E_MAIL();
	initEnumLiteral(formDisplayType_E_MAIL, 10,"E_MAIL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_E_MAIL;
}
private EEnumLiteral initLiteralFormDisplayTypeURL() {
	EEnumLiteral formDisplayType_URL = getFormDisplayType_URL();
	initEnumLiteral(formDisplayType_URL, 11,"URL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_URL;
}
private EEnumLiteral initLiteralFormDisplayTypeIMAGE() {
	EEnumLiteral formDisplayType_IMAGE = getFormDisplayType_IMAGE();
	initEnumLiteral(formDisplayType_IMAGE, 12,"IMAGE","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_IMAGE;
}
private EEnumLiteral initLiteralFormDisplayTypeRADIO() {
	EEnumLiteral formDisplayType_RADIO = getFormDisplayType_RADIO();
	initEnumLiteral(formDisplayType_RADIO, 13,"RADIO","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_RADIO;
}
protected EEnum createFunctionIDType() {
	if (classFunctionIDType != null) return classFunctionIDType;
	classFunctionIDType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral sum = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(sum, "SUM", 0);
	EEnumLiteral mult = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(mult, "MULT", 1);
	EEnumLiteral average = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(average, "AVERAGE", 2);
	EEnumLiteral max = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(max, "MAX", 3);
	EEnumLiteral min = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(min, "MIN", 4);
	EEnumLiteral and = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(and, "AND", 5);
	EEnumLiteral or = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(or, "OR", 6);
	return classFunctionIDType;
}
protected EEnum addInheritedFeaturesFunctionIDType() {
	if (classFunctionIDType != null) return classFunctionIDType;
	return classFunctionIDType;
}
protected EEnum initClassFunctionIDType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFunctionIDType,(EClass)iep.getEMetaObject(9),"FunctionIDType","com.ibm.etools.rad.model.core");
	return classFunctionIDType;
}
protected EEnum initLinksFunctionIDType() {
	if (isInitializedFunctionIDType) return classFunctionIDType;
	isInitializedFunctionIDType = true;
	List eLiterals = classFunctionIDType.getELiterals();
	eLiterals.add(getFunctionIDType_SUM());
	eLiterals.add(getFunctionIDType_MULT());
	eLiterals.add(getFunctionIDType_AVERAGE());
	eLiterals.add(getFunctionIDType_MAX());
	eLiterals.add(getFunctionIDType_MIN());
	eLiterals.add(getFunctionIDType_AND());
	eLiterals.add(getFunctionIDType_OR());
	((List)getEMetaObjects()).add(classFunctionIDType);
	return classFunctionIDType;
}
private EEnumLiteral initLiteralFunctionIDTypeSUM() {
	EEnumLiteral functionIDType_SUM = getFunctionIDType_SUM();
	initEnumLiteral(functionIDType_SUM, 0,"SUM","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_SUM;
}
private EEnumLiteral initLiteralFunctionIDTypeMULT() {
	EEnumLiteral functionIDType_MULT = getFunctionIDType_MULT();
	initEnumLiteral(functionIDType_MULT, 1,"MULT","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MULT;
}
private EEnumLiteral initLiteralFunctionIDTypeAVERAGE() {
	EEnumLiteral functionIDType_AVERAGE = getFunctionIDType_AVERAGE();
	initEnumLiteral(functionIDType_AVERAGE, 2,"AVERAGE","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_AVERAGE;
}
private EEnumLiteral initLiteralFunctionIDTypeMAX() {
	EEnumLiteral functionIDType_MAX = getFunctionIDType_MAX();
	initEnumLiteral(functionIDType_MAX, 3,"MAX","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MAX;
}
private EEnumLiteral initLiteralFunctionIDTypeMIN() {
	EEnumLiteral functionIDType_MIN = getFunctionIDType_MIN();
	initEnumLiteral(functionIDType_MIN, 4,"MIN","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MIN;
}
private EEnumLiteral initLiteralFunctionIDTypeAND() {
	EEnumLiteral functionIDType_AND = getFunctionIDType_AND();
	initEnumLiteral(functionIDType_AND, 5,"AND","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_AND;
}
private EEnumLiteral initLiteralFunctionIDTypeOR() {
	EEnumLiteral functionIDType_OR = getFunctionIDType_OR();
	initEnumLiteral(functionIDType_OR, 6,"OR","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_OR;
}
protected EEnum createListViewSelectionType() {
	if (classListViewSelectionType != null) return classListViewSelectionType;
	classListViewSelectionType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral simple = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(simple, "SIMPLE", 0);
	EEnumLiteral multiple = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(multiple, "MULTIPLE", 1);
	EEnumLiteral none = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(none, "NONE", 2);
	return classListViewSelectionType;
}

	// Methods for enum ListViewSelectionType

    protected EEnum addInheritedFeaturesListViewSelectionType() {
        if ( classListViewSelectionType != null ) {
            return classListViewSelectionType;
        }
        return classListViewSelectionType;
    }

    protected EEnum initClassListViewSelectionType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classListViewSelectionType, (EClass)iep.getEMetaObject(9), "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return classListViewSelectionType;
    }

    protected EEnum initLinksListViewSelectionType() {
        if (isInitializedListViewSelectionType) { return classListViewSelectionType; }
        isInitializedListViewSelectionType = true;
        List literals = classListViewSelectionType.getELiterals();
		literals.add(getListViewSelectionType_SIMPLE());
		literals.add(getListViewSelectionType_MULTIPLE());
		literals.add(getListViewSelectionType_NONE());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classListViewSelectionType);
        return classListViewSelectionType;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeSIMPLE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_SIMPLE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "SIMPLE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeMULTIPLE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_MULTIPLE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "MULTIPLE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeNONE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_NONE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "NONE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum TriggerDisplayType
	
    protected EEnum createTriggerDisplayType() {
        if ( classTriggerDisplayType != null ) {
            return classTriggerDisplayType;
        }
        classTriggerDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral0, "BUTTON", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral1, "LINK", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral2, "KEY_EVENT", 2);      	

        return classTriggerDisplayType;
    }

    protected EEnum addInheritedFeaturesTriggerDisplayType() {
        if ( classTriggerDisplayType != null ) {
            return classTriggerDisplayType;
        }
        return classTriggerDisplayType;
    }

    protected EEnum initClassTriggerDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classTriggerDisplayType, (EClass)iep.getEMetaObject(9), "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return classTriggerDisplayType;
    }

    protected EEnum initLinksTriggerDisplayType() {
        if (isInitializedTriggerDisplayType) { return classTriggerDisplayType; }
        isInitializedTriggerDisplayType = true;
        List literals = classTriggerDisplayType.getELiterals();
		literals.add(getTriggerDisplayType_BUTTON());
		literals.add(getTriggerDisplayType_LINK());
		literals.add(getTriggerDisplayType_KEY_EVENT());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classTriggerDisplayType);
        return classTriggerDisplayType;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeBUTTON()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_BUTTON();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "BUTTON", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeLINK()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_LINK();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "LINK", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeKEY_EVENT()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_KEY_EVENT();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "KEY_EVENT", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewAlignmentType
	
    protected EEnum createViewAlignmentType() {
        if ( classViewAlignmentType != null ) {
            return classViewAlignmentType;
        }
        classViewAlignmentType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral0, "RIGHT_JOINED", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral1, "RIGHT_TABBED", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral2, "CENTERED", 2);      	

        return classViewAlignmentType;
    }

    protected EEnum addInheritedFeaturesViewAlignmentType() {
        if ( classViewAlignmentType != null ) {
            return classViewAlignmentType;
        }
        return classViewAlignmentType;
    }

    protected EEnum initClassViewAlignmentType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewAlignmentType, (EClass)iep.getEMetaObject(9), "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return classViewAlignmentType;
    }

    protected EEnum initLinksViewAlignmentType() {
        if (isInitializedViewAlignmentType) { return classViewAlignmentType; }
        isInitializedViewAlignmentType = true;
        List literals = classViewAlignmentType.getELiterals();
		literals.add(getViewAlignmentType_RIGHT_JOINED());
		literals.add(getViewAlignmentType_RIGHT_TABBED());
		literals.add(getViewAlignmentType_CENTERED());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewAlignmentType);
        return classViewAlignmentType;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeRIGHT_JOINED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_RIGHT_JOINED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "RIGHT_JOINED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeRIGHT_TABBED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_RIGHT_TABBED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "RIGHT_TABBED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeCENTERED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_CENTERED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "CENTERED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewDisplayType
	
    protected EEnum createViewDisplayType() {
        if ( classViewDisplayType != null ) {
            return classViewDisplayType;
        }
        classViewDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral0, "FORM", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral1, "FRAME", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral2, "GROUP_BOX", 2);      	

        return classViewDisplayType;
    }

    protected EEnum addInheritedFeaturesViewDisplayType() {
        if ( classViewDisplayType != null ) {
            return classViewDisplayType;
        }
        return classViewDisplayType;
    }

    protected EEnum initClassViewDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewDisplayType, (EClass)iep.getEMetaObject(9), "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return classViewDisplayType;
    }

    protected EEnum initLinksViewDisplayType() {
        if (isInitializedViewDisplayType) { return classViewDisplayType; }
        isInitializedViewDisplayType = true;
        List literals = classViewDisplayType.getELiterals();
		literals.add(getViewDisplayType_FORM());
		literals.add(getViewDisplayType_FRAME());
		literals.add(getViewDisplayType_GROUP_BOX());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewDisplayType);
        return classViewDisplayType;
    }

	private EEnumLiteral initLiteralViewDisplayTypeFORM()
	{
        EEnumLiteral letterals  = getViewDisplayType_FORM();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "FORM", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewDisplayTypeFRAME()
	{
        EEnumLiteral letterals  = getViewDisplayType_FRAME();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "FRAME", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewDisplayTypeGROUP_BOX()
	{
        EEnumLiteral letterals  = getViewDisplayType_GROUP_BOX();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "GROUP_BOX", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewLabelDisplayType
	
    protected EEnum createViewLabelDisplayType() {
        if ( classViewLabelDisplayType != null ) {
            return classViewLabelDisplayType;
        }
        classViewLabelDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral0, "HORIZONTAL", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral1, "VERTICAL", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral2, "NO_LABEL", 2);      	

        return classViewLabelDisplayType;
    }

    protected EEnum addInheritedFeaturesViewLabelDisplayType() {
        if ( classViewLabelDisplayType != null ) {
            return classViewLabelDisplayType;
        }
        return classViewLabelDisplayType;
    }

    protected EEnum initClassViewLabelDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewLabelDisplayType, (EClass)iep.getEMetaObject(9), "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return classViewLabelDisplayType;
    }

    protected EEnum initLinksViewLabelDisplayType() {
        if (isInitializedViewLabelDisplayType) { return classViewLabelDisplayType; }
        isInitializedViewLabelDisplayType = true;
        List literals = classViewLabelDisplayType.getELiterals();
		literals.add(getViewLabelDisplayType_HORIZONTAL());
		literals.add(getViewLabelDisplayType_VERTICAL());
		literals.add(getViewLabelDisplayType_NO_LABEL());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewLabelDisplayType);
        return classViewLabelDisplayType;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeHORIZONTAL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_HORIZONTAL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "HORIZONTAL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeVERTICAL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_VERTICAL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "VERTICAL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeNO_LABEL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_NO_LABEL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "NO_LABEL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewOrientationType
	
    protected EEnum createViewOrientationType() {
        if ( classViewOrientationType != null ) {
            return classViewOrientationType;
        }
        classViewOrientationType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewOrientationType).addEFeature(theELiteral0, "TOP_TO_BOTTOM", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewOrientationType).addEFeature(theELiteral1, "RIGHT_TO_LEFT", 1);      	

        return classViewOrientationType;
    }

    protected EEnum addInheritedFeaturesViewOrientationType() {
        if ( classViewOrientationType != null ) {
            return classViewOrientationType;
        }
        return classViewOrientationType;
    }

    protected EEnum initClassViewOrientationType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewOrientationType, (EClass)iep.getEMetaObject(9), "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return classViewOrientationType;
    }

    protected EEnum initLinksViewOrientationType() {
        if (isInitializedViewOrientationType) { return classViewOrientationType; }
        isInitializedViewOrientationType = true;
        List literals = classViewOrientationType.getELiterals();
		literals.add(getViewOrientationType_TOP_TO_BOTTOM());
		literals.add(getViewOrientationType_RIGHT_TO_LEFT());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewOrientationType);
        return classViewOrientationType;
    }

	private EEnumLiteral initLiteralViewOrientationTypeTOP_TO_BOTTOM()
	{
        EEnumLiteral letterals  = getViewOrientationType_TOP_TO_BOTTOM();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "TOP_TO_BOTTOM", "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewOrientationTypeRIGHT_TO_LEFT()
	{
        EEnumLiteral letterals  = getViewOrientationType_RIGHT_TO_LEFT();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "RIGHT_TO_LEFT", "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewSizingType
	
    protected EEnum createViewSizingType() {
        if ( classViewSizingType != null ) {
            return classViewSizingType;
        }
        classViewSizingType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewSizingType).addEFeature(theELiteral0, "ADJUSTED", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewSizingType).addEFeature(theELiteral1, "EQUALIZED", 1);      	

        return classViewSizingType;
    }

    protected EEnum addInheritedFeaturesViewSizingType() {
        if ( classViewSizingType != null ) {
            return classViewSizingType;
        }
        return classViewSizingType;
    }

    protected EEnum initClassViewSizingType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewSizingType, (EClass)iep.getEMetaObject(9), "ViewSizingType", "com.ibm.etools.rad.model.core");
        return classViewSizingType;
    }

    protected EEnum initLinksViewSizingType() {
        if (isInitializedViewSizingType) { return classViewSizingType; }
        isInitializedViewSizingType = true;
        List literals = classViewSizingType.getELiterals();
		literals.add(getViewSizingType_ADJUSTED());
		literals.add(getViewSizingType_EQUALIZED());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewSizingType);
        return classViewSizingType;
    }

	private EEnumLiteral initLiteralViewSizingTypeADJUSTED()
	{
        EEnumLiteral letterals  = getViewSizingType_ADJUSTED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "ADJUSTED", "ViewSizingType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewSizingTypeEQUALIZED()
	{
        EEnumLiteral letterals  = getViewSizingType_EQUALIZED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "EQUALIZED", "ViewSizingType", "com.ibm.etools.rad.model.core");
        return letterals;
    }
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

	//================================================================
	// FlowEntryReference, FlowExitPoint, FlowExitReference, FlowOccurrence and FormDisplay: their
	// metadata members, written in the style of the others (the file lacked them); feature ids as
	// ModelPackageGen numbers them.
	//================================================================

	public EClass getFlowEntryReference() {
		if (classFlowEntryReference == null) {
			classFlowEntryReference = createFlowEntryReference();
		}
		return classFlowEntryReference;
	}

	public EReference getFlowEntryReference_EntryPoint() {
		return (EReference) getFlowEntryReference().getEFeature(0, 50, "core.xmi");
	}

	public EReference getFlowEntryReference_FlowOccurrence() {
		return (EReference) getFlowEntryReference().getEFeature(1, 50, "core.xmi");
	}

	protected EClass createFlowEntryReference() {
		if (classFlowEntryReference != null)
			return classFlowEntryReference;
		classFlowEntryReference = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference feature0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classFlowEntryReference).addEFeature(feature0, "entryPoint", 0);
		EReference feature1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classFlowEntryReference).addEFeature(feature1, "flowOccurrence", 1);
		return classFlowEntryReference;
	}

	protected EClass addInheritedFeaturesFlowEntryReference() {
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADEntity_Name(), "name", 2);
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADEntity_Description(), "description", 3);
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADBase_Id(), "id", 4);
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADBase_GenerationLevel(), "generationLevel", 5);
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADBase_Version(), "version", 6);
		((InternalEClassifier) classFlowEntryReference).addEFeature(getRADBase_Constraints(), "constraints", 7);
		return classFlowEntryReference;
	}

	protected EClass initClassFlowEntryReference() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classFlowEntryReference, (EClass) iep.getEMetaObject(2),
			com.ibm.etools.rad.model.core.FlowEntryReference.class, "FlowEntryReference", "com.ibm.etools.rad.model.core");
		return classFlowEntryReference;
	}

	protected EClass initLinksFlowEntryReference() {
		if (isInitializedFlowEntryReference)
			return classFlowEntryReference;
		isInitializedFlowEntryReference = true;
		initLinksRADEntity();
		((List) classFlowEntryReference.getESuper()).add(getEMetaObject(80)); //RADEntity
		((List) getEMetaObjects()).add(classFlowEntryReference);
		((List) classFlowEntryReference.getEReferences()).add(getFlowEntryReference_EntryPoint());
		((List) classFlowEntryReference.getEReferences()).add(getFlowEntryReference_FlowOccurrence());
		return classFlowEntryReference;
	}

	private EReference initFeatureFlowEntryReferenceEntryPoint() {
		EReference feature = getFlowEntryReference_EntryPoint();
		((EPackageImpl) this).initStructuralFeature(feature, getEntryPoint(), "entryPoint", "FlowEntryReference", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		((EPackageImpl) this).initReference(feature, null, true, false);
		return feature;
	}

	private EReference initFeatureFlowEntryReferenceFlowOccurrence() {
		EReference feature = getFlowEntryReference_FlowOccurrence();
		((EPackageImpl) this).initStructuralFeature(feature, getFlowOccurrence(), "flowOccurrence", "FlowEntryReference", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		((EPackageImpl) this).initReference(feature, null, true, false);
		return feature;
	}

	public EClass getFlowExitPoint() {
		if (classFlowExitPoint == null) {
			classFlowExitPoint = createFlowExitPoint();
		}
		return classFlowExitPoint;
	}

	public EReference getFlowExitPoint_FlowExitReferences() {
		return (EReference) getFlowExitPoint().getEFeature(0, 51, "core.xmi");
	}

	protected EClass createFlowExitPoint() {
		if (classFlowExitPoint != null)
			return classFlowExitPoint;
		classFlowExitPoint = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference feature0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classFlowExitPoint).addEFeature(feature0, "flowExitReferences", 0);
		return classFlowExitPoint;
	}

	protected EClass addInheritedFeaturesFlowExitPoint() {
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADEntity_Name(), "name", 1);
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADEntity_Description(), "description", 2);
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADBase_Id(), "id", 3);
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADBase_GenerationLevel(), "generationLevel", 4);
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADBase_Version(), "version", 5);
		((InternalEClassifier) classFlowExitPoint).addEFeature(getRADBase_Constraints(), "constraints", 6);
		return classFlowExitPoint;
	}

	protected EClass initClassFlowExitPoint() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classFlowExitPoint, (EClass) iep.getEMetaObject(2),
			com.ibm.etools.rad.model.core.FlowExitPoint.class, "FlowExitPoint", "com.ibm.etools.rad.model.core");
		return classFlowExitPoint;
	}

	protected EClass initLinksFlowExitPoint() {
		if (isInitializedFlowExitPoint)
			return classFlowExitPoint;
		isInitializedFlowExitPoint = true;
		initLinksExitPoint();
		((List) classFlowExitPoint.getESuper()).add(getEMetaObject(41)); //ExitPoint
		((List) getEMetaObjects()).add(classFlowExitPoint);
		((List) classFlowExitPoint.getEReferences()).add(getFlowExitPoint_FlowExitReferences());
		return classFlowExitPoint;
	}

	private EReference initFeatureFlowExitPointFlowExitReferences() {
		EReference feature = getFlowExitPoint_FlowExitReferences();
		((EPackageImpl) this).initStructuralFeature(feature, getFlowExitReference(), "flowExitReferences", "FlowExitPoint", "com.ibm.etools.rad.model.core",
			true, false, false, true);
		((EPackageImpl) this).initReference(feature, null, true, false);
		return feature;
	}

	public EClass getFlowExitReference() {
		if (classFlowExitReference == null) {
			classFlowExitReference = createFlowExitReference();
		}
		return classFlowExitReference;
	}

	public EReference getFlowExitReference_ExitPoint() {
		return (EReference) getFlowExitReference().getEFeature(0, 52, "core.xmi");
	}

	public EReference getFlowExitReference_FlowOccurrence() {
		return (EReference) getFlowExitReference().getEFeature(1, 52, "core.xmi");
	}

	protected EClass createFlowExitReference() {
		if (classFlowExitReference != null)
			return classFlowExitReference;
		classFlowExitReference = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EReference feature0 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classFlowExitReference).addEFeature(feature0, "exitPoint", 0);
		EReference feature1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classFlowExitReference).addEFeature(feature1, "flowOccurrence", 1);
		return classFlowExitReference;
	}

	protected EClass addInheritedFeaturesFlowExitReference() {
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADEntity_Name(), "name", 2);
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADEntity_Description(), "description", 3);
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADBase_Id(), "id", 4);
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADBase_GenerationLevel(), "generationLevel", 5);
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADBase_Version(), "version", 6);
		((InternalEClassifier) classFlowExitReference).addEFeature(getRADBase_Constraints(), "constraints", 7);
		return classFlowExitReference;
	}

	protected EClass initClassFlowExitReference() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classFlowExitReference, (EClass) iep.getEMetaObject(2),
			com.ibm.etools.rad.model.core.FlowExitReference.class, "FlowExitReference", "com.ibm.etools.rad.model.core");
		return classFlowExitReference;
	}

	protected EClass initLinksFlowExitReference() {
		if (isInitializedFlowExitReference)
			return classFlowExitReference;
		isInitializedFlowExitReference = true;
		initLinksRADEntity();
		((List) classFlowExitReference.getESuper()).add(getEMetaObject(80)); //RADEntity
		((List) getEMetaObjects()).add(classFlowExitReference);
		((List) classFlowExitReference.getEReferences()).add(getFlowExitReference_ExitPoint());
		((List) classFlowExitReference.getEReferences()).add(getFlowExitReference_FlowOccurrence());
		return classFlowExitReference;
	}

	private EReference initFeatureFlowExitReferenceExitPoint() {
		EReference feature = getFlowExitReference_ExitPoint();
		((EPackageImpl) this).initStructuralFeature(feature, getExitPoint(), "exitPoint", "FlowExitReference", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		((EPackageImpl) this).initReference(feature, null, true, false);
		return feature;
	}

	private EReference initFeatureFlowExitReferenceFlowOccurrence() {
		EReference feature = getFlowExitReference_FlowOccurrence();
		((EPackageImpl) this).initStructuralFeature(feature, getFlowOccurrence(), "flowOccurrence", "FlowExitReference", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		((EPackageImpl) this).initReference(feature, null, true, false);
		return feature;
	}

	public EClass getFlowOccurrence() {
		if (classFlowOccurrence == null) {
			classFlowOccurrence = createFlowOccurrence();
		}
		return classFlowOccurrence;
	}

	protected EClass createFlowOccurrence() {
		if (classFlowOccurrence != null)
			return classFlowOccurrence;
		classFlowOccurrence = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		return classFlowOccurrence;
	}

	protected EClass addInheritedFeaturesFlowOccurrence() {
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADEntity_Name(), "name", 0);
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADEntity_Description(), "description", 1);
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADBase_Id(), "id", 2);
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADBase_GenerationLevel(), "generationLevel", 3);
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADBase_Version(), "version", 4);
		((InternalEClassifier) classFlowOccurrence).addEFeature(getRADBase_Constraints(), "constraints", 5);
		return classFlowOccurrence;
	}

	protected EClass initClassFlowOccurrence() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classFlowOccurrence, (EClass) iep.getEMetaObject(2),
			com.ibm.etools.rad.model.core.FlowOccurrence.class, "FlowOccurrence", "com.ibm.etools.rad.model.core");
		return classFlowOccurrence;
	}

	protected EClass initLinksFlowOccurrence() {
		if (isInitializedFlowOccurrence)
			return classFlowOccurrence;
		isInitializedFlowOccurrence = true;
		initLinksRADEntity();
		((List) classFlowOccurrence.getESuper()).add(getEMetaObject(80)); //RADEntity
		((List) getEMetaObjects()).add(classFlowOccurrence);
		return classFlowOccurrence;
	}

	public EClass getFormDisplay() {
		if (classFormDisplay == null) {
			classFormDisplay = createFormDisplay();
		}
		return classFormDisplay;
	}

	public EAttribute getFormDisplay_DisplayType() {
		return (EAttribute) getFormDisplay().getEFeature(0, 54, "core.xmi");
	}

	protected EClass createFormDisplay() {
		if (classFormDisplay != null)
			return classFormDisplay;
		classFormDisplay = (EClass) ((InstantiatorCollection) eFactory).getInstance(EClassImpl.class);
		EAttribute feature0 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classFormDisplay).addEFeature(feature0, "displayType", 0);
		return classFormDisplay;
	}

	protected EClass addInheritedFeaturesFormDisplay() {
		((InternalEClassifier) classFormDisplay).addEFeature(getRADDisplay_Caption(), "caption", 1);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADEntity_Name(), "name", 2);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADEntity_Description(), "description", 3);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADBase_Id(), "id", 4);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADBase_GenerationLevel(), "generationLevel", 5);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADBase_Version(), "version", 6);
		((InternalEClassifier) classFormDisplay).addEFeature(getRADBase_Constraints(), "constraints", 7);
		return classFormDisplay;
	}

	protected EClass initClassFormDisplay() {
		EcorePackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classFormDisplay, (EClass) iep.getEMetaObject(2),
			com.ibm.etools.rad.model.core.FormDisplay.class, "FormDisplay", "com.ibm.etools.rad.model.core");
		return classFormDisplay;
	}

	protected EClass initLinksFormDisplay() {
		if (isInitializedFormDisplay)
			return classFormDisplay;
		isInitializedFormDisplay = true;
		initLinksRADDisplay();
		((List) classFormDisplay.getESuper()).add(getEMetaObject(79)); //RADDisplay
		((List) getEMetaObjects()).add(classFormDisplay);
		((List) classFormDisplay.getEAttributes()).add(getFormDisplay_DisplayType());
		return classFormDisplay;
	}

	private EAttribute initFeatureFormDisplayDisplayType() {
		EAttribute feature = getFormDisplay_DisplayType();
		((EPackageImpl) this).initStructuralFeature(feature, getFormDisplayType(), "displayType", "FormDisplay", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		((RefStructuralFeature) feature).refAddDefaultValue(((ENamespace) getFormDisplayType()).getENamedElement("INPUT"));
		return feature;
	}

	/**
	 * Adds to every class the features it inherits from its supertypes (after createAllClasses).
	 */
	protected void addAllInheritedFeatures() {
		addInheritedFeaturesAbstractMenuItem();
		addInheritedFeaturesAccessLevelType();
		addInheritedFeaturesAction();
		addInheritedFeaturesActionDescriptor();
		addInheritedFeaturesActionDescriptorCategoryType();
		addInheritedFeaturesActionDescriptorPart();
		addInheritedFeaturesActionDescriptorStore();
		addInheritedFeaturesActionMapping();
		addInheritedFeaturesActionParameter();
		addInheritedFeaturesActionParameterList();
		addInheritedFeaturesActionRecieverType();
		addInheritedFeaturesAlphanumFieldDescriptor();
		addInheritedFeaturesBooleanFieldDescriptor();
		addInheritedFeaturesBusinessLogic();
		addInheritedFeaturesBusinessLogicUnit();
		addInheritedFeaturesCaption();
		addInheritedFeaturesCaptionParameter();
		addInheritedFeaturesCaptionParameterStore();
		addInheritedFeaturesComponentEntryPoint();
		addInheritedFeaturesComponentOccurrence();
		addInheritedFeaturesCompoundVariable();
		addInheritedFeaturesCondition();
		addInheritedFeaturesConstantField();
		addInheritedFeaturesConstantStore();
		addInheritedFeaturesControlStructureType();
		addInheritedFeaturesCoreActionDescriptor();
		addInheritedFeaturesCoreTypeDescriptor();
		addInheritedFeaturesCoreTypeVariable();
		addInheritedFeaturesDataDomainMapping();
		addInheritedFeaturesDataInterface();
		addInheritedFeaturesDataReference();
		addInheritedFeaturesDataSource();
		addInheritedFeaturesDataSourceMapping();
		addInheritedFeaturesDataSourceTypeDescriptor();
		addInheritedFeaturesDataView();
		addInheritedFeaturesDataViewVariable();
		addInheritedFeaturesDateFieldDescriptor();
		addInheritedFeaturesDomainActionDescriptor();
		addInheritedFeaturesDomainActionDescriptorAccessType();
		addInheritedFeaturesDomainActionDescriptorType();
		addInheritedFeaturesDomainTypeDescriptor();
		addInheritedFeaturesDomainTypeVariable();
		addInheritedFeaturesDynamicValueTable();
		addInheritedFeaturesEntityType();
		addInheritedFeaturesEntryPoint();
		addInheritedFeaturesErrorState();
		addInheritedFeaturesExitPoint();
		addInheritedFeaturesExitState();
		addInheritedFeaturesExternalRADMenuItem();
		addInheritedFeaturesField();
		addInheritedFeaturesFieldDescriptor();
		addInheritedFeaturesFieldDisplay();
		addInheritedFeaturesFieldDisplayContentConstraint();
		addInheritedFeaturesFieldMapping();
		addInheritedFeaturesFieldSizingType();
		addInheritedFeaturesFlowEntityType();
		addInheritedFeaturesFlowEntryReference();
		addInheritedFeaturesFlowExitPoint();
		addInheritedFeaturesFlowExitReference();
		addInheritedFeaturesFlowOccurrence();
		addInheritedFeaturesFormDisplay();
		addInheritedFeaturesFormDisplayType();
		addInheritedFeaturesFormView();
		addInheritedFeaturesFunctionIDType();
		addInheritedFeaturesImageFieldDescriptor();
		addInheritedFeaturesInteractionUnit();
		addInheritedFeaturesIteration();
		addInheritedFeaturesJBDataSetMapping();
		addInheritedFeaturesJBDataSourceMapping();
		addInheritedFeaturesJBField();
		addInheritedFeaturesJBFieldMapping();
		addInheritedFeaturesJBJarFile();
		addInheritedFeaturesJBMethod();
		addInheritedFeaturesJBMethodMapping();
		addInheritedFeaturesJavaBean();
		addInheritedFeaturesKeyField();
		addInheritedFeaturesListView();
		addInheritedFeaturesListViewSelectionType();
		addInheritedFeaturesMenuData();
		addInheritedFeaturesMenuView();
		addInheritedFeaturesNumFieldDescriptor();
		addInheritedFeaturesParameterType();
		addInheritedFeaturesPersistantValueTable();
		addInheritedFeaturesPersistentField();
		addInheritedFeaturesProjectStore();
		addInheritedFeaturesRADBase();
		addInheritedFeaturesRADComponent();
		addInheritedFeaturesRADConstraint();
		addInheritedFeaturesRADDisplay();
		addInheritedFeaturesRADEntity();
		addInheritedFeaturesRADExpression();
		addInheritedFeaturesRADLabel();
		addInheritedFeaturesRADLink();
		addInheritedFeaturesRADMenuEntry();
		addInheritedFeaturesRADMenuItem();
		addInheritedFeaturesRADProject();
		addInheritedFeaturesRADSubMenu();
		addInheritedFeaturesRADVariable();
		addInheritedFeaturesRADView();
		addInheritedFeaturesRDBDataSourceMapping();
		addInheritedFeaturesRDBDomainMapping();
		addInheritedFeaturesRDBFieldMapping();
		addInheritedFeaturesRGBValue();
		addInheritedFeaturesReceiverTypeMatchConstracint();
		addInheritedFeaturesReturnValueProperties();
		addInheritedFeaturesSQLStatementMapping();
		addInheritedFeaturesSequence();
		addInheritedFeaturesSimpleVariable();
		addInheritedFeaturesStatement();
		addInheritedFeaturesStaticValueTable();
		addInheritedFeaturesTimeFieldDescriptor();
		addInheritedFeaturesTimestampDescriptor();
		addInheritedFeaturesTitle();
		addInheritedFeaturesTransientField();
		addInheritedFeaturesTransientValueTable();
		addInheritedFeaturesTrigger();
		addInheritedFeaturesTriggerDisplay();
		addInheritedFeaturesTriggerDisplayType();
		addInheritedFeaturesTriggerNode();
		addInheritedFeaturesTypeDependencyConstraint();
		addInheritedFeaturesTypeDescriptor();
		addInheritedFeaturesTypeDescriptorStore();
		addInheritedFeaturesValidTypeConstraint();
		addInheritedFeaturesValueTable();
		addInheritedFeaturesVectorFieldDescriptor();
		addInheritedFeaturesViewAlignmentType();
		addInheritedFeaturesViewDataStore();
		addInheritedFeaturesViewDisplayType();
		addInheritedFeaturesViewField();
		addInheritedFeaturesViewLabelDisplayType();
		addInheritedFeaturesViewOrientationType();
		addInheritedFeaturesViewSizingType();
	}

	/**
	 * Gives every feature and enumeration literal its type, name and settings.
	 */
	protected void initializeAllFeatures() {
		initFeatureActionActionDescriptor();
		initFeatureActionDescriptorCategory();
		initFeatureActionDescriptorCategoryName();
		initFeatureActionDescriptorParameters();
		initFeatureActionDescriptorPartIsMandatory();
		initFeatureActionDescriptorReturnValueProperties();
		initFeatureActionDescriptorReturnedValue();
		initFeatureActionDescriptorStoreActionDescriptors();
		initFeatureActionDescriptorStoreActionRecieverType();
		initFeatureActionParameterListParameters();
		initFeatureActionParameterParameter();
		initFeatureActionParameters();
		initFeatureActionReciever();
		initFeatureActionRecieverTypeActionDescriptors();
		initFeatureActionRecieverTypeRecieverType();
		initFeatureActionReturnedValue();
		initFeatureAlphanumFieldDescriptorInitialValue();
		initFeatureAlphanumFieldDescriptorLength();
		initFeatureBooleanFieldDescriptorInitialValue();
		initFeatureBusinessLogicSequence();
		initFeatureBusinessLogicUnitEntryPoint();
		initFeatureBusinessLogicUnitErrorState();
		initFeatureBusinessLogicUnitExitStates();
		initFeatureBusinessLogicVariables();
		initFeatureCaptionCaption();
		initFeatureCaptionCaptionParameter();
		initFeatureCaptionIsConstant();
		initFeatureCaptionParameterStoreCaptionParameter();
		initFeatureCaptionParameterValue();
		initFeatureComponentEntryPointFirstEntityReference();
		initFeatureComponentEntryPointRADComponent();
		initFeatureComponentOccurrenceRADComponent();
		initFeatureCompoundVariableDataSourceTypeDescriptor();
		initFeatureCompoundVariableSize();
		initFeatureConditionElse();
		initFeatureConditionIf();
		initFeatureConditionRADExpression();
		initFeatureConstantStoreConstantField();
		initFeatureDataDomainMappingDataSourceMappings();
		initFeatureDataInterfaceDataReferences();
		initFeatureDataReferenceCoreTypeVariable();
		initFeatureDataReferenceDataReference();
		initFeatureDataSourceDataDomainMapping();
		initFeatureDataSourceDataSourceTypeDescriptor();
		initFeatureDataSourceDomainActionDescriptors();
		initFeatureDataSourceFields();
		initFeatureDataSourceKeyFields();
		initFeatureDataSourceMappingFieldMappings();
		initFeatureDataSourceTypeDescriptorDataSource();
		initFeatureDataViewBackgroundColor();
		initFeatureDataViewDataViewVariable();
		initFeatureDataViewRADDisplays();
		initFeatureDataViewVariableData();
		initFeatureDataViewVariableDataSource();
		initFeatureDataViewVariableIsExternal();
		initFeatureDataViewVariableSelected();
		initFeatureDateFieldDescriptorDateFormat();
		initFeatureDateFieldDescriptorInitialValue();
		initFeatureDomainActionDescriptorAccessType();
		initFeatureDomainActionDescriptorActionMapping();
		initFeatureDomainActionDescriptorActionType();
		initFeatureDomainTypeDescriptorDomainTypeVariable();
		initFeatureDomainTypeVariableDomainTypeDescriptor();
		initFeatureEntryPointBusinessLogicUnit();
		initFeatureEntryPointInteractionUnit();
		initFeatureFieldFieldDescriptor();
		initFeatureFieldRequired();
		initFeatureFieldValueTable();
		initFeatureFormViewAlignmentType();
		initFeatureFormViewLabelColor();
		initFeatureFormViewLabelDisplayType();
		initFeatureFormViewNbColumns();
		initFeatureFormViewNbLines();
		initFeatureFormViewOrientationType();
		initFeatureFormViewSizingType();
		initFeatureInteractionUnitDataViews();
		initFeatureInteractionUnitEntryPoint();
		initFeatureInteractionUnitReferencedMenuViews();
		initFeatureInteractionUnitStyleSheet();
		initFeatureInteractionUnitTitle();
		initFeatureInteractionUnitTriggerNodes();
		initFeatureIterationRADExpression();
		initFeatureIterationSequence();
		initFeatureJBDataSetMappingJavaBean();
		initFeatureJBDataSourceMappingJBJarFile();
		initFeatureJBFieldMappingJBField();
		initFeatureJBMethodMappingJBMethod();
		initFeatureKeyFieldPersistentField();
		initFeatureListViewCellColor();
		initFeatureListViewHeaderColor();
		initFeatureListViewLayout();
		initFeatureListViewNbLines();
		initFeatureListViewPageSize();
		initFeatureListViewSelectionType();
		initFeatureMenuViewMenu();
		initFeatureMenuViewMenuData();
		initFeatureNumFieldDescriptorInitialValue();
		initFeatureNumFieldDescriptorLeftDigit();
		initFeatureNumFieldDescriptorRightDigit();
		initFeatureParameterTypeIsList();
		initFeatureParameterTypeType();
		initFeaturePersistantValueTableDomainActionDescriptor();
		initFeaturePersistantValueTableValues();
		initFeaturePersistentFieldAccessLevel();
		initFeaturePersistentFieldFieldMapping();
		initFeatureProjectStoreActionDescriptorStore();
		initFeatureProjectStoreCaptionParameterStore();
		initFeatureProjectStoreConstantStore();
		initFeatureProjectStoreTypeDescriptorStore();
		initFeatureRADBaseConstraints();
		initFeatureRADBaseGenerationLevel();
		initFeatureRADBaseId();
		initFeatureRADBaseVersion();
		initFeatureRADComponentComponentOccurrences();
		initFeatureRADComponentDataInterface();
		initFeatureRADComponentDefault();
		initFeatureRADComponentEntryPoints();
		initFeatureRADComponentInteractionUnits();
		initFeatureRADComponentIsPattern();
		initFeatureRADComponentPatternName();
		initFeatureRADConstraintRADBase();
		initFeatureRADDisplayCaption();
		initFeatureRADEntityDescription();
		initFeatureRADEntityName();
		initFeatureRADExpressionExpression();
		initFeatureRADLinkSource();
		initFeatureRADLinkTarget();
		initFeatureRADProjectApplication();
		initFeatureRADProjectCreationDate();
		initFeatureRADProjectDataSources();
		initFeatureRADProjectDescription();
		initFeatureRADProjectLastUpdate();
		initFeatureRADProjectOwner();
		initFeatureRADProjectProjectName();
		initFeatureRADProjectProjectStore();
		initFeatureRADSubMenuAlwaysExpanded();
		initFeatureRADSubMenuCaption();
		initFeatureRADSubMenuRADMenuEntry();
		initFeatureRADViewDisplayType();
		initFeatureRADViewLabel();
		initFeatureRADViewTitle();
		initFeatureRADViewTriggers();
		initFeatureRDBDataSourceMappingRDBTable();
		initFeatureRDBDomainMappingRDBDatabase();
		initFeatureRDBFieldMappingRDBColumn();
		initFeatureRGBValueBlue();
		initFeatureRGBValueGreen();
		initFeatureRGBValueRed();
		initFeatureSQLStatementMappingSQLStatement();
		initFeatureSequenceStatements();
		initFeatureSimpleVariableCoreTypeDescriptor();
		initFeatureStaticValueTableValues();
		initFeatureTimeFieldDescriptorInitialValue();
		initFeatureTimeFieldDescriptorTimeFormat();
		initFeatureTimestampDescriptorInitialValue();
		initFeatureTitleInteractionUnit();
		initFeatureTitleTitle();
		initFeatureTransientValueTableValues();
		initFeatureTriggerDisplayTrigger();
		initFeatureTriggerFieldDisplay();
		initFeatureTriggerNodeTrigger();
		initFeatureTriggerNodeTriggerDisplay();
		initFeatureTriggerTriggerDisplay();
		initFeatureTypeDependencyConstraintProperties();
		initFeatureTypeDescriptorStoreTypeDescriptors();
		initFeatureValidTypeConstraintProperties();
		initFeatureVectorFieldDescriptorMaxCardinality();
		initFeatureViewDataStoreViewFields();
		initFeatureViewFieldField();
		initLiteralAccessLevelTypeALL();
		initLiteralAccessLevelTypeDETAIL();
		initLiteralAccessLevelTypeLIST();
		initLiteralActionDescriptorCategoryTypeADVANCE();
		initLiteralActionDescriptorCategoryTypeBASIC();
		initLiteralControlStructureTypeFOR();
		initLiteralControlStructureTypeWHILE();
		initLiteralDomainActionDescriptorAccessTypeDEFAULT_READ();
		initLiteralDomainActionDescriptorAccessTypeOTHER();
		initLiteralDomainActionDescriptorAccessTypeREAD();
		initLiteralDomainActionDescriptorTypeDETAIL();
		initLiteralDomainActionDescriptorTypeLIST();
		initLiteralDomainActionDescriptorTypeOTHER();
		initLiteralFieldSizingTypePERCENTAGE();
		initLiteralFieldSizingTypePIXELS();
		initLiteralFormDisplayTypeBUTTON();
		initLiteralFormDisplayTypeCHECKBOX();
		initLiteralFormDisplayTypeE_MAIL();
		initLiteralFormDisplayTypeIMAGE();
		initLiteralFormDisplayTypeINPUT();
		initLiteralFormDisplayTypeLABEL();
		initLiteralFormDisplayTypeOUTPUT();
		initLiteralFormDisplayTypeRADIO();
		initLiteralFormDisplayTypeSECRET();
		initLiteralFormDisplayTypeSELECT_MANY();
		initLiteralFormDisplayTypeSELECT_ONE();
		initLiteralFormDisplayTypeSUBMIT();
		initLiteralFormDisplayTypeTEXT_AREA();
		initLiteralFormDisplayTypeURL();
		initLiteralFunctionIDTypeAND();
		initLiteralFunctionIDTypeAVERAGE();
		initLiteralFunctionIDTypeMAX();
		initLiteralFunctionIDTypeMIN();
		initLiteralFunctionIDTypeMULT();
		initLiteralFunctionIDTypeOR();
		initLiteralFunctionIDTypeSUM();
		initLiteralListViewSelectionTypeMULTIPLE();
		initLiteralListViewSelectionTypeNONE();
		initLiteralListViewSelectionTypeSIMPLE();
		initLiteralTriggerDisplayTypeBUTTON();
		initLiteralTriggerDisplayTypeKEY_EVENT();
		initLiteralTriggerDisplayTypeLINK();
		initLiteralViewAlignmentTypeCENTERED();
		initLiteralViewAlignmentTypeRIGHT_JOINED();
		initLiteralViewAlignmentTypeRIGHT_TABBED();
		initLiteralViewDisplayTypeFORM();
		initLiteralViewDisplayTypeFRAME();
		initLiteralViewDisplayTypeGROUP_BOX();
		initLiteralViewLabelDisplayTypeHORIZONTAL();
		initLiteralViewLabelDisplayTypeNO_LABEL();
		initLiteralViewLabelDisplayTypeVERTICAL();
		initLiteralViewOrientationTypeRIGHT_TO_LEFT();
		initLiteralViewOrientationTypeTOP_TO_BOTTOM();
		initLiteralViewSizingTypeADJUSTED();
		initLiteralViewSizingTypeEQUALIZED();
		initFeatureFlowEntryReferenceEntryPoint();
		initFeatureFlowEntryReferenceFlowOccurrence();
		initFeatureFlowExitPointFlowExitReferences();
		initFeatureFlowExitReferenceExitPoint();
		initFeatureFlowExitReferenceFlowOccurrence();
		initFeatureFormDisplayDisplayType();
	}

	/** The class of that name (what javac 1.4 made of a class literal). */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	//================================================================
	// Accessors of the classes CoreActionDescriptor ... ListView and their features, written in the
	// style of the others (the file lacked them); ids as ModelPackageGen numbers them.
	//================================================================

	public EClass getCoreActionDescriptor() {
		if (classCoreActionDescriptor == null) {
			classCoreActionDescriptor = createCoreActionDescriptor();
		}
		return classCoreActionDescriptor;
	}

	public EClass getCoreTypeDescriptor() {
		if (classCoreTypeDescriptor == null) {
			classCoreTypeDescriptor = createCoreTypeDescriptor();
		}
		return classCoreTypeDescriptor;
	}

	public EClass getCoreTypeVariable() {
		if (classCoreTypeVariable == null) {
			classCoreTypeVariable = createCoreTypeVariable();
		}
		return classCoreTypeVariable;
	}

	public EClass getDataDomainMapping() {
		if (classDataDomainMapping == null) {
			classDataDomainMapping = createDataDomainMapping();
		}
		return classDataDomainMapping;
	}

	public EReference getDataDomainMapping_DataSourceMappings() {
		return (EReference) getDataDomainMapping().getEFeature(0, 25, "core.xmi");
	}

	public EClass getDataInterface() {
		if (classDataInterface == null) {
			classDataInterface = createDataInterface();
		}
		return classDataInterface;
	}

	public EReference getDataInterface_DataReferences() {
		return (EReference) getDataInterface().getEFeature(0, 26, "core.xmi");
	}

	public EClass getDataReference() {
		if (classDataReference == null) {
			classDataReference = createDataReference();
		}
		return classDataReference;
	}

	public EReference getDataReference_CoreTypeVariable() {
		return (EReference) getDataReference().getEFeature(0, 27, "core.xmi");
	}

	public EReference getDataReference_DataReference() {
		return (EReference) getDataReference().getEFeature(1, 27, "core.xmi");
	}

	public EClass getDataSource() {
		if (classDataSource == null) {
			classDataSource = createDataSource();
		}
		return classDataSource;
	}

	public EClass getDataSourceMapping() {
		if (classDataSourceMapping == null) {
			classDataSourceMapping = createDataSourceMapping();
		}
		return classDataSourceMapping;
	}

	public EReference getDataSourceMapping_FieldMappings() {
		return (EReference) getDataSourceMapping().getEFeature(0, 29, "core.xmi");
	}

	public EClass getDataSourceTypeDescriptor() {
		if (classDataSourceTypeDescriptor == null) {
			classDataSourceTypeDescriptor = createDataSourceTypeDescriptor();
		}
		return classDataSourceTypeDescriptor;
	}

	public EReference getDataSourceTypeDescriptor_DataSource() {
		return (EReference) getDataSourceTypeDescriptor().getEFeature(0, 30, "core.xmi");
	}

	public EReference getDataSource_DataDomainMapping() {
		return (EReference) getDataSource().getEFeature(0, 28, "core.xmi");
	}

	public EReference getDataSource_DataSourceTypeDescriptor() {
		return (EReference) getDataSource().getEFeature(4, 28, "core.xmi");
	}

	public EReference getDataSource_DomainActionDescriptors() {
		return (EReference) getDataSource().getEFeature(2, 28, "core.xmi");
	}

	public EReference getDataSource_Fields() {
		return (EReference) getDataSource().getEFeature(1, 28, "core.xmi");
	}

	public EReference getDataSource_KeyFields() {
		return (EReference) getDataSource().getEFeature(3, 28, "core.xmi");
	}

	public EClass getDataView() {
		if (classDataView == null) {
			classDataView = createDataView();
		}
		return classDataView;
	}

	public EClass getDataViewVariable() {
		if (classDataViewVariable == null) {
			classDataViewVariable = createDataViewVariable();
		}
		return classDataViewVariable;
	}

	public EReference getDataViewVariable_Data() {
		return (EReference) getDataViewVariable().getEFeature(3, 32, "core.xmi");
	}

	public EReference getDataViewVariable_DataSource() {
		return (EReference) getDataViewVariable().getEFeature(1, 32, "core.xmi");
	}

	public EAttribute getDataViewVariable_IsExternal() {
		return (EAttribute) getDataViewVariable().getEFeature(0, 32, "core.xmi");
	}

	public EReference getDataViewVariable_Selected() {
		return (EReference) getDataViewVariable().getEFeature(2, 32, "core.xmi");
	}

	public EAttribute getDataView_BackgroundColor() {
		return (EAttribute) getDataView().getEFeature(0, 31, "core.xmi");
	}

	public EReference getDataView_DataViewVariable() {
		return (EReference) getDataView().getEFeature(2, 31, "core.xmi");
	}

	public EReference getDataView_RADDisplays() {
		return (EReference) getDataView().getEFeature(1, 31, "core.xmi");
	}

	public EClass getDateFieldDescriptor() {
		if (classDateFieldDescriptor == null) {
			classDateFieldDescriptor = createDateFieldDescriptor();
		}
		return classDateFieldDescriptor;
	}

	public EAttribute getDateFieldDescriptor_DateFormat() {
		return (EAttribute) getDateFieldDescriptor().getEFeature(0, 33, "core.xmi");
	}

	public EAttribute getDateFieldDescriptor_InitialValue() {
		return (EAttribute) getDateFieldDescriptor().getEFeature(1, 33, "core.xmi");
	}

	public EClass getDomainActionDescriptor() {
		if (classDomainActionDescriptor == null) {
			classDomainActionDescriptor = createDomainActionDescriptor();
		}
		return classDomainActionDescriptor;
	}

	public EAttribute getDomainActionDescriptor_AccessType() {
		return (EAttribute) getDomainActionDescriptor().getEFeature(1, 34, "core.xmi");
	}

	public EReference getDomainActionDescriptor_ActionMapping() {
		return (EReference) getDomainActionDescriptor().getEFeature(2, 34, "core.xmi");
	}

	public EAttribute getDomainActionDescriptor_ActionType() {
		return (EAttribute) getDomainActionDescriptor().getEFeature(0, 34, "core.xmi");
	}

	public EClass getDomainTypeDescriptor() {
		if (classDomainTypeDescriptor == null) {
			classDomainTypeDescriptor = createDomainTypeDescriptor();
		}
		return classDomainTypeDescriptor;
	}

	public EReference getDomainTypeDescriptor_DomainTypeVariable() {
		return (EReference) getDomainTypeDescriptor().getEFeature(0, 35, "core.xmi");
	}

	public EClass getDomainTypeVariable() {
		if (classDomainTypeVariable == null) {
			classDomainTypeVariable = createDomainTypeVariable();
		}
		return classDomainTypeVariable;
	}

	public EReference getDomainTypeVariable_DomainTypeDescriptor() {
		return (EReference) getDomainTypeVariable().getEFeature(0, 36, "core.xmi");
	}

	public EClass getDynamicValueTable() {
		if (classDynamicValueTable == null) {
			classDynamicValueTable = createDynamicValueTable();
		}
		return classDynamicValueTable;
	}

	public EClass getEntityType() {
		if (classEntityType == null) {
			classEntityType = createEntityType();
		}
		return classEntityType;
	}

	public EClass getEntryPoint() {
		if (classEntryPoint == null) {
			classEntryPoint = createEntryPoint();
		}
		return classEntryPoint;
	}

	public EReference getEntryPoint_BusinessLogicUnit() {
		return (EReference) getEntryPoint().getEFeature(0, 39, "core.xmi");
	}

	public EReference getEntryPoint_InteractionUnit() {
		return (EReference) getEntryPoint().getEFeature(1, 39, "core.xmi");
	}

	public EClass getErrorState() {
		if (classErrorState == null) {
			classErrorState = createErrorState();
		}
		return classErrorState;
	}

	public EClass getExitPoint() {
		if (classExitPoint == null) {
			classExitPoint = createExitPoint();
		}
		return classExitPoint;
	}

	public EClass getExitState() {
		if (classExitState == null) {
			classExitState = createExitState();
		}
		return classExitState;
	}

	public EClass getExternalRADMenuItem() {
		if (classExternalRADMenuItem == null) {
			classExternalRADMenuItem = createExternalRADMenuItem();
		}
		return classExternalRADMenuItem;
	}

	public EClass getField() {
		if (classField == null) {
			classField = createField();
		}
		return classField;
	}

	public EClass getFieldDescriptor() {
		if (classFieldDescriptor == null) {
			classFieldDescriptor = createFieldDescriptor();
		}
		return classFieldDescriptor;
	}

	public EReference getFieldDescriptor_CoreTypeDescriptor() {
		return (EReference) getFieldDescriptor().getEFeature(0, 45, "core.xmi");
	}

	public EClass getFieldDisplay() {
		if (classFieldDisplay == null) {
			classFieldDisplay = createFieldDisplay();
		}
		return classFieldDisplay;
	}

	public EClass getFieldDisplayContentConstraint() {
		if (classFieldDisplayContentConstraint == null) {
			classFieldDisplayContentConstraint = createFieldDisplayContentConstraint();
		}
		return classFieldDisplayContentConstraint;
	}

	public EAttribute getFieldDisplay_IsRequired() {
		return (EAttribute) getFieldDisplay().getEFeature(0, 46, "core.xmi");
	}

	public EReference getFieldDisplay_Trigger() {
		return (EReference) getFieldDisplay().getEFeature(2, 46, "core.xmi");
	}

	public EReference getFieldDisplay_ViewField() {
		return (EReference) getFieldDisplay().getEFeature(1, 46, "core.xmi");
	}

	public EClass getFieldMapping() {
		if (classFieldMapping == null) {
			classFieldMapping = createFieldMapping();
		}
		return classFieldMapping;
	}

	public EReference getFieldMapping_PersistentField() {
		return (EReference) getFieldMapping().getEFeature(0, 48, "core.xmi");
	}

	public EReference getField_FieldDescriptor() {
		return (EReference) getField().getEFeature(2, 44, "core.xmi");
	}

	public EAttribute getField_Required() {
		return (EAttribute) getField().getEFeature(0, 44, "core.xmi");
	}

	public EReference getField_ValueTable() {
		return (EReference) getField().getEFeature(1, 44, "core.xmi");
	}

	public EClass getFlowEntityType() {
		if (classFlowEntityType == null) {
			classFlowEntityType = createFlowEntityType();
		}
		return classFlowEntityType;
	}

	public EReference getFlowEntityType_BusinessLogicUnits() {
		return (EReference) getFlowEntityType().getEFeature(0, 49, "core.xmi");
	}

	public EReference getFlowEntityType_Concluder() {
		return (EReference) getFlowEntityType().getEFeature(5, 49, "core.xmi");
	}

	public EReference getFlowEntityType_ExitPoints() {
		return (EReference) getFlowEntityType().getEFeature(2, 49, "core.xmi");
	}

	public EReference getFlowEntityType_Initiator() {
		return (EReference) getFlowEntityType().getEFeature(4, 49, "core.xmi");
	}

	public EReference getFlowEntityType_MenuView() {
		return (EReference) getFlowEntityType().getEFeature(6, 49, "core.xmi");
	}

	public EReference getFlowEntityType_RADLinks() {
		return (EReference) getFlowEntityType().getEFeature(1, 49, "core.xmi");
	}

	public EReference getFlowEntityType_Variables() {
		return (EReference) getFlowEntityType().getEFeature(3, 49, "core.xmi");
	}

	public EClass getFormView() {
		if (classFormView == null) {
			classFormView = createFormView();
		}
		return classFormView;
	}

	public EAttribute getFormView_AlignmentType() {
		return (EAttribute) getFormView().getEFeature(2, 55, "core.xmi");
	}

	public EAttribute getFormView_LabelColor() {
		return (EAttribute) getFormView().getEFeature(6, 55, "core.xmi");
	}

	public EAttribute getFormView_LabelDisplayType() {
		return (EAttribute) getFormView().getEFeature(4, 55, "core.xmi");
	}

	public EAttribute getFormView_NbColumns() {
		return (EAttribute) getFormView().getEFeature(1, 55, "core.xmi");
	}

	public EAttribute getFormView_NbLines() {
		return (EAttribute) getFormView().getEFeature(0, 55, "core.xmi");
	}

	public EAttribute getFormView_OrientationType() {
		return (EAttribute) getFormView().getEFeature(3, 55, "core.xmi");
	}

	public EAttribute getFormView_SizingType() {
		return (EAttribute) getFormView().getEFeature(5, 55, "core.xmi");
	}

	public EClass getImageFieldDescriptor() {
		if (classImageFieldDescriptor == null) {
			classImageFieldDescriptor = createImageFieldDescriptor();
		}
		return classImageFieldDescriptor;
	}

	public EClass getInteractionUnit() {
		if (classInteractionUnit == null) {
			classInteractionUnit = createInteractionUnit();
		}
		return classInteractionUnit;
	}

	public EReference getInteractionUnit_DataViews() {
		return (EReference) getInteractionUnit().getEFeature(3, 57, "core.xmi");
	}

	public EReference getInteractionUnit_EntryPoint() {
		return (EReference) getInteractionUnit().getEFeature(2, 57, "core.xmi");
	}

	public EReference getInteractionUnit_ReferencedMenuViews() {
		return (EReference) getInteractionUnit().getEFeature(5, 57, "core.xmi");
	}

	public EAttribute getInteractionUnit_StyleSheet() {
		return (EAttribute) getInteractionUnit().getEFeature(0, 57, "core.xmi");
	}

	public EReference getInteractionUnit_Title() {
		return (EReference) getInteractionUnit().getEFeature(4, 57, "core.xmi");
	}

	public EReference getInteractionUnit_TriggerNodes() {
		return (EReference) getInteractionUnit().getEFeature(1, 57, "core.xmi");
	}

	public EClass getIteration() {
		if (classIteration == null) {
			classIteration = createIteration();
		}
		return classIteration;
	}

	public EReference getIteration_RADExpression() {
		return (EReference) getIteration().getEFeature(0, 58, "core.xmi");
	}

	public EReference getIteration_Sequence() {
		return (EReference) getIteration().getEFeature(1, 58, "core.xmi");
	}

	public EClass getJBDataSetMapping() {
		if (classJbDataSetMapping == null) {
			classJbDataSetMapping = createJBDataSetMapping();
		}
		return classJbDataSetMapping;
	}

	public EReference getJBDataSetMapping_JavaBean() {
		return (EReference) getJBDataSetMapping().getEFeature(0, 59, "core.xmi");
	}

	public EClass getJBDataSourceMapping() {
		if (classJbDataSourceMapping == null) {
			classJbDataSourceMapping = createJBDataSourceMapping();
		}
		return classJbDataSourceMapping;
	}

	public EReference getJBDataSourceMapping_JBJarFile() {
		return (EReference) getJBDataSourceMapping().getEFeature(0, 60, "core.xmi");
	}

	public EClass getJBField() {
		if (classJbField == null) {
			classJbField = createJBField();
		}
		return classJbField;
	}

	public EClass getJBFieldMapping() {
		if (classJbFieldMapping == null) {
			classJbFieldMapping = createJBFieldMapping();
		}
		return classJbFieldMapping;
	}

	public EReference getJBFieldMapping_JBField() {
		return (EReference) getJBFieldMapping().getEFeature(0, 62, "core.xmi");
	}

	public EClass getJBJarFile() {
		if (classJbJarFile == null) {
			classJbJarFile = createJBJarFile();
		}
		return classJbJarFile;
	}

	public EClass getJBMethod() {
		if (classJbMethod == null) {
			classJbMethod = createJBMethod();
		}
		return classJbMethod;
	}

	public EClass getJBMethodMapping() {
		if (classJbMethodMapping == null) {
			classJbMethodMapping = createJBMethodMapping();
		}
		return classJbMethodMapping;
	}

	public EReference getJBMethodMapping_JBMethod() {
		return (EReference) getJBMethodMapping().getEFeature(0, 65, "core.xmi");
	}

	public EClass getJavaBean() {
		if (classJavaBean == null) {
			classJavaBean = createJavaBean();
		}
		return classJavaBean;
	}

	public EClass getKeyField() {
		if (classKeyField == null) {
			classKeyField = createKeyField();
		}
		return classKeyField;
	}

	public EReference getKeyField_PersistentField() {
		return (EReference) getKeyField().getEFeature(0, 67, "core.xmi");
	}

	public EClass getListView() {
		if (classListView == null) {
			classListView = createListView();
		}
		return classListView;
	}

	public EAttribute getListView_CellColor() {
		return (EAttribute) getListView().getEFeature(3, 68, "core.xmi");
	}

	public EAttribute getListView_HeaderColor() {
		return (EAttribute) getListView().getEFeature(2, 68, "core.xmi");
	}

	public EAttribute getListView_NbLines() {
		return (EAttribute) getListView().getEFeature(0, 68, "core.xmi");
	}

	public EAttribute getListView_PageSize() {
		return (EAttribute) getListView().getEFeature(1, 68, "core.xmi");
	}

	public EAttribute getListView_SelectionType() {
		return (EAttribute) getListView().getEFeature(4, 68, "core.xmi");
	}
}
