package com.ibm.etools.rad.model.core.gen.impl;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

public abstract class ModelPackageGenImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements ModelPackageGen, com.ibm.etools.emf.ecore.EPackage {
	private com.ibm.etools.emf.ecore.EcorePackage ePackage = null;
	private com.ibm.etools.emf.ecore.EcoreFactory eFactory = null;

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
}
