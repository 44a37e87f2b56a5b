package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.CaptionParameterStore;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.ComponentOccurrence;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.DataInterface;
import com.ibm.etools.rad.model.core.DataReference;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.DomainTypeDescriptor;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitState;
import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FieldDisplayContentConstraint;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.ImageFieldDescriptor;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.JBDataSetMapping;
import com.ibm.etools.rad.model.core.JBDataSourceMapping;
import com.ibm.etools.rad.model.core.JBField;
import com.ibm.etools.rad.model.core.JBFieldMapping;
import com.ibm.etools.rad.model.core.JBJarFile;
import com.ibm.etools.rad.model.core.JBMethod;
import com.ibm.etools.rad.model.core.JBMethodMapping;
import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.NumFieldDescriptor;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.PersistantValueTable;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.RDBFieldMapping;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint;
import com.ibm.etools.rad.model.core.ReturnValueProperties;
import com.ibm.etools.rad.model.core.SQLStatementMapping;
import com.ibm.etools.rad.model.core.Sequence;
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
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.VectorFieldDescriptor;
import com.ibm.etools.rad.model.core.ViewDataStore;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ModelInstanceCollectionImpl;

public abstract class ModelFactoryGenImpl extends EFactoryImpl implements ModelFactoryGen, EFactory, InstantiatorCollection {
    
    public static final String copyright = "(c) Copyright Example Vendor 2003.";
	private InstantiatorCollection instantiatorCollection;
	
	protected ModelFactoryGenImpl() {
		super();
		try {
			com.ibm.etools.emf.ecore.EcorePackage ePackage = (com.ibm.etools.emf.ecore.EcorePackage)
				com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
			((com.ibm.etools.emf.ref.impl.RefBaseObjectImpl)this).refSetMetaObject(ePackage.getEFactory());
		}
		catch (com.ibm.etools.emf.ref.PackageNotRegisteredException ex) {}
	}
	
	public int lookupClassConstant(String ePackageURIString) {
		InstantiatorDescriptor id = lookup(ePackageURIString);
		if (id !=null) {
			return id.getId();
		}
		return -1;	
	}
	
	private InstantiatorCollection getInstantiatorCollection() {
		if(instantiatorCollection==null) {
			instantiatorCollection = (InstantiatorCollection) new ModelInstanceCollectionImpl();
		}
		return instantiatorCollection;
	}
	
    public InstantiatorDescriptor lookup(int classID) {
        return getInstantiatorCollection().lookup(classID);
    }

    public InstantiatorDescriptor lookup(Object object) {
        return getInstantiatorCollection().lookup(object);
    }

    public InstantiatorDescriptor lookup(String fullClassPath) {
        return getInstantiatorCollection().lookup(fullClassPath);
    }

    public int getSize() {
        return getInstantiatorCollection().getSize();
    }

    public void addDescriptor(InstantiatorDescriptor descriptor) {
        getInstantiatorCollection().addDescriptor(descriptor);
    }

    public RefObject getInstance(Class targetClass) {
        return getInstantiatorCollection().getInstance(targetClass);
    }

	/**
	 * Create an instance of the identified intern class
 	 */
	public Object create(String eClassName) {
		switch (((InternalEPackage)getModelPackage()).getEMetaObjectId(eClassName)) {
			case 0:
				return createAbstractMenuItem();
			case 1:
				return createAction();
			case 4:
				return createActionDescriptorStore();
			case 6:
				return createActionParameter();
			case 7:
				return createActionParameterList();
			case 8:
				return createActionRecieverType();
			case 9:
				return createAlphanumFieldDescriptor();
			case 10:
				return createBooleanFieldDescriptor();
			case 11:
				return createBusinessLogic();
			case 12:
				return createBusinessLogicUnit();
			case 13:
				return createCaption();
			case 14:
				return createCaptionParameter();
			case 15:
				return createCaptionParameterStore();
			case 16:
				return createComponentEntryPoint();
			case 17:
				return createComponentOccurrence();
			case 18:
				return createCompoundVariable();
			case 19:
				return createCondition();
			case 20:
				return createConstantField();
			case 21:
				return createConstantStore();
			case 22:
				return createCoreActionDescriptor();
			case 23:
				return createCoreTypeDescriptor();
			case 26:
				return createDataInterface();
			case 27:
				return createDataReference();
			case 28:
				return createDataSource();
			case 30:
				return createDataSourceTypeDescriptor();
			case 32:
				return createDataViewVariable();
			case 33:
				return createDateFieldDescriptor();
			case 34:
				return createDomainActionDescriptor();
			case 35:
				return createDomainTypeDescriptor();
			case 36:
				return createDomainTypeVariable();
			case 39:
				return createEntryPoint();
			case 40:
				return createErrorState();
			case 42:
				return createExitState();
			case 43:
				return createExternalRADMenuItem();
			case 46:
				return createFieldDisplay();
			case 47:
				return createFieldDisplayContentConstraint();
			case 50:
				return createFlowEntryReference();
			case 51:
				return createFlowExitPoint();
			case 52:
				return createFlowExitReference();
			case 54:
				return createFormDisplay();
			case 55:
				return createFormView();
			case 56:
				return createImageFieldDescriptor();
			case 57:
				return createInteractionUnit();
			case 58:
				return createIteration();
			case 59:
				return createJBDataSetMapping();
			case 60:
				return createJBDataSourceMapping();
			case 61:
				return createJBField();
			case 62:
				return createJBFieldMapping();
			case 63:
				return createJBJarFile();
			case 64:
				return createJBMethod();
			case 65:
				return createJBMethodMapping();
			case 66:
				return createJavaBean();
			case 67:
				return createKeyField();
			case 68:
				return createListView();
			case 69:
				return createMenuData();
			case 70:
				return createMenuView();
			case 71:
				return createNumFieldDescriptor();
			case 72:
				return createParameterType();
			case 73:
				return createPersistantValueTable();
			case 74:
				return createPersistentField();
			case 75:
				return createProjectStore();
			case 76:
				return createRADBase();
			case 77:
				return createRADComponent();
			case 80:
				return createRADEntity();
			case 81:
				return createRADExpression();
			case 82:
				return createRADLabel();
			case 83:
				return createRADLink();
			case 85:
				return createRADMenuItem();
			case 86:
				return createRADProject();
			case 87:
				return createRADSubMenu();
			case 90:
				return createRDBDataSourceMapping();
			case 91:
				return createRDBDomainMapping();
			case 92:
				return createRDBFieldMapping();
			case 93:
				return createRGBValue();
			case 94:
				return createReceiverTypeMatchConstracint();
			case 95:
				return createReturnValueProperties();
			case 96:
				return createSQLStatementMapping();
			case 97:
				return createSequence();
			case 100:
				return createStaticValueTable();
			case 101:
				return createTimeFieldDescriptor();
			case 102:
				return createTimestampDescriptor();
			case 103:
				return createTitle();
			case 104:
				return createTransientField();
			case 105:
				return createTransientValueTable();
			case 106:
				return createTrigger();
			case 107:
				return createTriggerDisplay();
			case 108:
				return createTriggerNode();
			case 109:
				return createTypeDependencyConstraint();
			case 111:
				return createTypeDescriptorStore();
			case 112:
				return createValidTypeConstraint();
			case 114:
				return createVectorFieldDescriptor();
			case 115:
				return createViewDataStore();
			case 116:
				return createViewField();
		}
		return super.create(eClassName);
	}
	
	/**
	* Create an instance of the class: AbstractMenuItem
 	 * @generated
 	 */
	 static Class abstractMenuItemImplClass;
	public AbstractMenuItem createAbstractMenuItem() {
		AbstractMenuItem newAbstractMenuItem = 
			(AbstractMenuItem)getInstance(abstractMenuItemImplClass == null 
				? abstractMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.AbstractMenuItemImpl")
			    : abstractMenuItemImplClass 
			).initInstance();
		adapt(newAbstractMenuItem);
		return newAbstractMenuItem;
	} 
	
	
	/**
	* Create an instance of the class: Action
 	 * @generated
 	 */
	 static Class actionImplClass;
	public Action createAction() {
		Action newAction = 
			(Action)getInstance(actionImplClass == null 
				? actionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionImpl")
			    : actionImplClass 
			).initInstance();
		adapt(newAction);
		return newAction;
	} 
	
	
	/**
	* Create an instance of the class: ActionDescriptorStore
 	 * @generated
 	 */
	 static Class actionDescriptorStoreImplClass;
	public ActionDescriptorStore createActionDescriptorStore() {
		ActionDescriptorStore newActionDescriptorStore = 
			(ActionDescriptorStore)getInstance(actionDescriptorStoreImplClass == null 
				? actionDescriptorStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionDescriptorStoreImpl")
			    : actionDescriptorStoreImplClass 
			).initInstance();
		adapt(newActionDescriptorStore);
		return newActionDescriptorStore;
	} 
	
	
	/**
	* Create an instance of the class: ActionParameter
 	 * @generated
 	 */
	 static Class actionParameterImplClass;
	public ActionParameter createActionParameter() {
		ActionParameter newActionParameter = 
			(ActionParameter)getInstance(actionParameterImplClass == null 
				? actionParameterImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionParameterImpl")
			    : actionParameterImplClass 
			).initInstance();
		adapt(newActionParameter);
		return newActionParameter;
	} 
	
	
	/**
	* Create an instance of the class: ActionParameterList
 	 * @generated
 	 */
	 static Class actionParameterListImplClass;
	public ActionParameterList createActionParameterList() {
		ActionParameterList newActionParameterList = 
			(ActionParameterList)getInstance(actionParameterListImplClass == null 
				? actionParameterListImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionParameterListImpl")
			    : actionParameterListImplClass 
			).initInstance();
		adapt(newActionParameterList);
		return newActionParameterList;
	} 
	
	
	/**
	* Create an instance of the class: ActionRecieverType
 	 * @generated
 	 */
	 static Class actionRecieverTypeImplClass;
	public ActionRecieverType createActionRecieverType() {
		ActionRecieverType newActionRecieverType = 
			(ActionRecieverType)getInstance(actionRecieverTypeImplClass == null 
				? actionRecieverTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionRecieverTypeImpl")
			    : actionRecieverTypeImplClass 
			).initInstance();
		adapt(newActionRecieverType);
		return newActionRecieverType;
	} 
	
	
	/**
	* Create an instance of the class: AlphanumFieldDescriptor
 	 * @generated
 	 */
	 static Class alphanumFieldDescriptorImplClass;
	public AlphanumFieldDescriptor createAlphanumFieldDescriptor() {
		AlphanumFieldDescriptor newAlphanumFieldDescriptor = 
			(AlphanumFieldDescriptor)getInstance(alphanumFieldDescriptorImplClass == null 
				? alphanumFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.AlphanumFieldDescriptorImpl")
			    : alphanumFieldDescriptorImplClass 
			).initInstance();
		adapt(newAlphanumFieldDescriptor);
		return newAlphanumFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: BooleanFieldDescriptor
 	 * @generated
 	 */
	 static Class booleanFieldDescriptorImplClass;
	public BooleanFieldDescriptor createBooleanFieldDescriptor() {
		BooleanFieldDescriptor newBooleanFieldDescriptor = 
			(BooleanFieldDescriptor)getInstance(booleanFieldDescriptorImplClass == null 
				? booleanFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BooleanFieldDescriptorImpl")
			    : booleanFieldDescriptorImplClass 
			).initInstance();
		adapt(newBooleanFieldDescriptor);
		return newBooleanFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: BusinessLogic
 	 * @generated
 	 */
	 static Class businessLogicImplClass;
	public BusinessLogic createBusinessLogic() {
		BusinessLogic newBusinessLogic = 
			(BusinessLogic)getInstance(businessLogicImplClass == null 
				? businessLogicImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BusinessLogicImpl")
			    : businessLogicImplClass 
			).initInstance();
		adapt(newBusinessLogic);
		return newBusinessLogic;
	} 
	
	
	/**
	* Create an instance of the class: BusinessLogicUnit
 	 * @generated
 	 */
	 static Class businessLogicUnitImplClass;
	public BusinessLogicUnit createBusinessLogicUnit() {
		BusinessLogicUnit newBusinessLogicUnit = 
			(BusinessLogicUnit)getInstance(businessLogicUnitImplClass == null 
				? businessLogicUnitImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BusinessLogicUnitImpl")
			    : businessLogicUnitImplClass 
			).initInstance();
		adapt(newBusinessLogicUnit);
		return newBusinessLogicUnit;
	} 
	
	
	/**
	* Create an instance of the class: Caption
 	 * @generated
 	 */
	 static Class captionImplClass;
	public Caption createCaption() {
		Caption newCaption = 
			(Caption)getInstance(captionImplClass == null 
				? captionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionImpl")
			    : captionImplClass 
			).initInstance();
		adapt(newCaption);
		return newCaption;
	} 
	
	
	/**
	* Create an instance of the class: CaptionParameter
 	 * @generated
 	 */
	 static Class captionParameterImplClass;
	public CaptionParameter createCaptionParameter() {
		CaptionParameter newCaptionParameter = 
			(CaptionParameter)getInstance(captionParameterImplClass == null 
				? captionParameterImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionParameterImpl")
			    : captionParameterImplClass 
			).initInstance();
		adapt(newCaptionParameter);
		return newCaptionParameter;
	} 
	
	
	/**
	* Create an instance of the class: CaptionParameterStore
 	 * @generated
 	 */
	 static Class captionParameterStoreImplClass;
	public CaptionParameterStore createCaptionParameterStore() {
		CaptionParameterStore newCaptionParameterStore = 
			(CaptionParameterStore)getInstance(captionParameterStoreImplClass == null 
				? captionParameterStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionParameterStoreImpl")
			    : captionParameterStoreImplClass 
			).initInstance();
		adapt(newCaptionParameterStore);
		return newCaptionParameterStore;
	} 
	
	
	/**
	* Create an instance of the class: ComponentEntryPoint
 	 * @generated
 	 */
	 static Class componentEntryPointImplClass;
	public ComponentEntryPoint createComponentEntryPoint() {
		ComponentEntryPoint newComponentEntryPoint = 
			(ComponentEntryPoint)getInstance(componentEntryPointImplClass == null 
				? componentEntryPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ComponentEntryPointImpl")
			    : componentEntryPointImplClass 
			).initInstance();
		adapt(newComponentEntryPoint);
		return newComponentEntryPoint;
	} 
	
	
	/**
	* Create an instance of the class: ComponentOccurrence
 	 * @generated
 	 */
	 static Class componentOccurrenceImplClass;
	public ComponentOccurrence createComponentOccurrence() {
		ComponentOccurrence newComponentOccurrence = 
			(ComponentOccurrence)getInstance(componentOccurrenceImplClass == null 
				? componentOccurrenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ComponentOccurrenceImpl")
			    : componentOccurrenceImplClass 
			).initInstance();
		adapt(newComponentOccurrence);
		return newComponentOccurrence;
	} 
	
	
	/**
	* Create an instance of the class: CompoundVariable
 	 * @generated
 	 */
	 static Class compoundVariableImplClass;
	public CompoundVariable createCompoundVariable() {
		CompoundVariable newCompoundVariable = 
			(CompoundVariable)getInstance(compoundVariableImplClass == null 
				? compoundVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CompoundVariableImpl")
			    : compoundVariableImplClass 
			).initInstance();
		adapt(newCompoundVariable);
		return newCompoundVariable;
	} 
	
	
	/**
	* Create an instance of the class: Condition
 	 * @generated
 	 */
	 static Class conditionImplClass;
	public Condition createCondition() {
		Condition newCondition = 
			(Condition)getInstance(conditionImplClass == null 
				? conditionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConditionImpl")
			    : conditionImplClass 
			).initInstance();
		adapt(newCondition);
		return newCondition;
	} 
	
	
	/**
	* Create an instance of the class: ConstantField
 	 * @generated
 	 */
	 static Class constantFieldImplClass;
	public ConstantField createConstantField() {
		ConstantField newConstantField = 
			(ConstantField)getInstance(constantFieldImplClass == null 
				? constantFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConstantFieldImpl")
			    : constantFieldImplClass 
			).initInstance();
		adapt(newConstantField);
		return newConstantField;
	} 
	
	
	/**
	* Create an instance of the class: ConstantStore
 	 * @generated
 	 */
	 static Class constantStoreImplClass;
	public ConstantStore createConstantStore() {
		ConstantStore newConstantStore = 
			(ConstantStore)getInstance(constantStoreImplClass == null 
				? constantStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConstantStoreImpl")
			    : constantStoreImplClass 
			).initInstance();
		adapt(newConstantStore);
		return newConstantStore;
	} 
	
	
	/**
	* Create an instance of the class: CoreActionDescriptor
 	 * @generated
 	 */
	 static Class coreActionDescriptorImplClass;
	public CoreActionDescriptor createCoreActionDescriptor() {
		CoreActionDescriptor newCoreActionDescriptor = 
			(CoreActionDescriptor)getInstance(coreActionDescriptorImplClass == null 
				? coreActionDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CoreActionDescriptorImpl")
			    : coreActionDescriptorImplClass 
			).initInstance();
		adapt(newCoreActionDescriptor);
		return newCoreActionDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: CoreTypeDescriptor
 	 * @generated
 	 */
	 static Class coreTypeDescriptorImplClass;
	public CoreTypeDescriptor createCoreTypeDescriptor() {
		CoreTypeDescriptor newCoreTypeDescriptor = 
			(CoreTypeDescriptor)getInstance(coreTypeDescriptorImplClass == null 
				? coreTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CoreTypeDescriptorImpl")
			    : coreTypeDescriptorImplClass 
			).initInstance();
		adapt(newCoreTypeDescriptor);
		return newCoreTypeDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: DataInterface
 	 * @generated
 	 */
	 static Class dataInterfaceImplClass;
	public DataInterface createDataInterface() {
		DataInterface newDataInterface = 
			(DataInterface)getInstance(dataInterfaceImplClass == null 
				? dataInterfaceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataInterfaceImpl")
			    : dataInterfaceImplClass 
			).initInstance();
		adapt(newDataInterface);
		return newDataInterface;
	} 
	
	
	/**
	* Create an instance of the class: DataReference
 	 * @generated
 	 */
	 static Class dataReferenceImplClass;
	public DataReference createDataReference() {
		DataReference newDataReference = 
			(DataReference)getInstance(dataReferenceImplClass == null 
				? dataReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataReferenceImpl")
			    : dataReferenceImplClass 
			).initInstance();
		adapt(newDataReference);
		return newDataReference;
	} 
	
	
	/**
	* Create an instance of the class: DataSource
 	 * @generated
 	 */
	 static Class dataSourceImplClass;
	public DataSource createDataSource() {
		DataSource newDataSource = 
			(DataSource)getInstance(dataSourceImplClass == null 
				? dataSourceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataSourceImpl")
			    : dataSourceImplClass 
			).initInstance();
		adapt(newDataSource);
		return newDataSource;
	} 
	
	
	/**
	* Create an instance of the class: DataSourceTypeDescriptor
 	 * @generated
 	 */
	 static Class dataSourceTypeDescriptorImplClass;
	public DataSourceTypeDescriptor createDataSourceTypeDescriptor() {
		DataSourceTypeDescriptor newDataSourceTypeDescriptor = 
			(DataSourceTypeDescriptor)getInstance(dataSourceTypeDescriptorImplClass == null 
				? dataSourceTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataSourceTypeDescriptorImpl")
			    : dataSourceTypeDescriptorImplClass 
			).initInstance();
		adapt(newDataSourceTypeDescriptor);
		return newDataSourceTypeDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: DataViewVariable
 	 * @generated
 	 */
	 static Class dataViewVariableImplClass;
	public DataViewVariable createDataViewVariable() {
		DataViewVariable newDataViewVariable = 
			(DataViewVariable)getInstance(dataViewVariableImplClass == null 
				? dataViewVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataViewVariableImpl")
			    : dataViewVariableImplClass 
			).initInstance();
		adapt(newDataViewVariable);
		return newDataViewVariable;
	} 
	
	
	/**
	* Create an instance of the class: DateFieldDescriptor
 	 * @generated
 	 */
	 static Class dateFieldDescriptorImplClass;
	public DateFieldDescriptor createDateFieldDescriptor() {
		DateFieldDescriptor newDateFieldDescriptor = 
			(DateFieldDescriptor)getInstance(dateFieldDescriptorImplClass == null 
				? dateFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DateFieldDescriptorImpl")
			    : dateFieldDescriptorImplClass 
			).initInstance();
		adapt(newDateFieldDescriptor);
		return newDateFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: DomainActionDescriptor
 	 * @generated
 	 */
	 static Class domainActionDescriptorImplClass;
	public DomainActionDescriptor createDomainActionDescriptor() {
		DomainActionDescriptor newDomainActionDescriptor = 
			(DomainActionDescriptor)getInstance(domainActionDescriptorImplClass == null 
				? domainActionDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainActionDescriptorImpl")
			    : domainActionDescriptorImplClass 
			).initInstance();
		adapt(newDomainActionDescriptor);
		return newDomainActionDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: DomainTypeDescriptor
 	 * @generated
 	 */
	 static Class domainTypeDescriptorImplClass;
	public DomainTypeDescriptor createDomainTypeDescriptor() {
		DomainTypeDescriptor newDomainTypeDescriptor = 
			(DomainTypeDescriptor)getInstance(domainTypeDescriptorImplClass == null 
				? domainTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainTypeDescriptorImpl")
			    : domainTypeDescriptorImplClass 
			).initInstance();
		adapt(newDomainTypeDescriptor);
		return newDomainTypeDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: DomainTypeVariable
 	 * @generated
 	 */
	 static Class domainTypeVariableImplClass;
	public DomainTypeVariable createDomainTypeVariable() {
		DomainTypeVariable newDomainTypeVariable = 
			(DomainTypeVariable)getInstance(domainTypeVariableImplClass == null 
				? domainTypeVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainTypeVariableImpl")
			    : domainTypeVariableImplClass 
			).initInstance();
		adapt(newDomainTypeVariable);
		return newDomainTypeVariable;
	} 
	
	
	/**
	* Create an instance of the class: EntryPoint
 	 * @generated
 	 */
	 static Class entryPointImplClass;
	public EntryPoint createEntryPoint() {
		EntryPoint newEntryPoint = 
			(EntryPoint)getInstance(entryPointImplClass == null 
				? entryPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.EntryPointImpl")
			    : entryPointImplClass 
			).initInstance();
		adapt(newEntryPoint);
		return newEntryPoint;
	} 
	
	
	/**
	* Create an instance of the class: ErrorState
 	 * @generated
 	 */
	 static Class errorStateImplClass;
	public ErrorState createErrorState() {
		ErrorState newErrorState = 
			(ErrorState)getInstance(errorStateImplClass == null 
				? errorStateImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ErrorStateImpl")
			    : errorStateImplClass 
			).initInstance();
		adapt(newErrorState);
		return newErrorState;
	} 
	
	
	/**
	* Create an instance of the class: ExitState
 	 * @generated
 	 */
	 static Class exitStateImplClass;
	public ExitState createExitState() {
		ExitState newExitState = 
			(ExitState)getInstance(exitStateImplClass == null 
				? exitStateImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ExitStateImpl")
			    : exitStateImplClass 
			).initInstance();
		adapt(newExitState);
		return newExitState;
	} 
	
	
	/**
	* Create an instance of the class: ExternalRADMenuItem
 	 * @generated
 	 */
	 static Class externalRADMenuItemImplClass;
	public ExternalRADMenuItem createExternalRADMenuItem() {
		ExternalRADMenuItem newExternalRADMenuItem = 
			(ExternalRADMenuItem)getInstance(externalRADMenuItemImplClass == null 
				? externalRADMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ExternalRADMenuItemImpl")
			    : externalRADMenuItemImplClass 
			).initInstance();
		adapt(newExternalRADMenuItem);
		return newExternalRADMenuItem;
	} 
	
	
	/**
	* Create an instance of the class: FieldDisplay
 	 * @generated
 	 */
	 static Class fieldDisplayImplClass;
	public FieldDisplay createFieldDisplay() {
		FieldDisplay newFieldDisplay = 
			(FieldDisplay)getInstance(fieldDisplayImplClass == null 
				? fieldDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldDisplayImpl")
			    : fieldDisplayImplClass 
			).initInstance();
		adapt(newFieldDisplay);
		return newFieldDisplay;
	} 
	
	
	/**
	* Create an instance of the class: FieldDisplayContentConstraint
 	 * @generated
 	 */
	 static Class fieldDisplayContentConstraintImplClass;
	public FieldDisplayContentConstraint createFieldDisplayContentConstraint() {
		FieldDisplayContentConstraint newFieldDisplayContentConstraint = 
			(FieldDisplayContentConstraint)getInstance(fieldDisplayContentConstraintImplClass == null 
				? fieldDisplayContentConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldDisplayContentConstraintImpl")
			    : fieldDisplayContentConstraintImplClass 
			).initInstance();
		adapt(newFieldDisplayContentConstraint);
		return newFieldDisplayContentConstraint;
	} 
	
	
	/**
	* Create an instance of the class: FlowEntryReference
 	 * @generated
 	 */
	 static Class flowEntryReferenceImplClass;
	public FlowEntryReference createFlowEntryReference() {
		FlowEntryReference newFlowEntryReference = 
			(FlowEntryReference)getInstance(flowEntryReferenceImplClass == null 
				? flowEntryReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowEntryReferenceImpl")
			    : flowEntryReferenceImplClass 
			).initInstance();
		adapt(newFlowEntryReference);
		return newFlowEntryReference;
	} 
	
	
	/**
	* Create an instance of the class: FlowExitPoint
 	 * @generated
 	 */
	 static Class flowExitPointImplClass;
	public FlowExitPoint createFlowExitPoint() {
		FlowExitPoint newFlowExitPoint = 
			(FlowExitPoint)getInstance(flowExitPointImplClass == null 
				? flowExitPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowExitPointImpl")
			    : flowExitPointImplClass 
			).initInstance();
		adapt(newFlowExitPoint);
		return newFlowExitPoint;
	} 
	
	
	/**
	* Create an instance of the class: FlowExitReference
 	 * @generated
 	 */
	 static Class flowExitReferenceImplClass;
	public FlowExitReference createFlowExitReference() {
		FlowExitReference newFlowExitReference = 
			(FlowExitReference)getInstance(flowExitReferenceImplClass == null 
				? flowExitReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowExitReferenceImpl")
			    : flowExitReferenceImplClass 
			).initInstance();
		adapt(newFlowExitReference);
		return newFlowExitReference;
	} 
	
	
	/**
	* Create an instance of the class: FormDisplay
 	 * @generated
 	 */
	 static Class formDisplayImplClass;
	public FormDisplay createFormDisplay() {
		FormDisplay newFormDisplay = 
			(FormDisplay)getInstance(formDisplayImplClass == null 
				? formDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FormDisplayImpl")
			    : formDisplayImplClass 
			).initInstance();
		adapt(newFormDisplay);
		return newFormDisplay;
	} 
	
	
	/**
	* Create an instance of the class: FormView
 	 * @generated
 	 */
	 static Class formViewImplClass;
	public FormView createFormView() {
		FormView newFormView = 
			(FormView)getInstance(formViewImplClass == null 
				? formViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FormViewImpl")
			    : formViewImplClass 
			).initInstance();
		adapt(newFormView);
		return newFormView;
	} 
	
	
	/**
	* Create an instance of the class: ImageFieldDescriptor
 	 * @generated
 	 */
	 static Class imageFieldDescriptorImplClass;
	public ImageFieldDescriptor createImageFieldDescriptor() {
		ImageFieldDescriptor newImageFieldDescriptor = 
			(ImageFieldDescriptor)getInstance(imageFieldDescriptorImplClass == null 
				? imageFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ImageFieldDescriptorImpl")
			    : imageFieldDescriptorImplClass 
			).initInstance();
		adapt(newImageFieldDescriptor);
		return newImageFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: InteractionUnit
 	 * @generated
 	 */
	 static Class interactionUnitImplClass;
	public InteractionUnit createInteractionUnit() {
		InteractionUnit newInteractionUnit = 
			(InteractionUnit)getInstance(interactionUnitImplClass == null 
				? interactionUnitImplClass = loadClass("com.ibm.etools.rad.model.core.impl.InteractionUnitImpl")
			    : interactionUnitImplClass 
			).initInstance();
		adapt(newInteractionUnit);
		return newInteractionUnit;
	} 
	
	
	/**
	* Create an instance of the class: Iteration
 	 * @generated
 	 */
	 static Class iterationImplClass;
	public Iteration createIteration() {
		Iteration newIteration = 
			(Iteration)getInstance(iterationImplClass == null 
				? iterationImplClass = loadClass("com.ibm.etools.rad.model.core.impl.IterationImpl")
			    : iterationImplClass 
			).initInstance();
		adapt(newIteration);
		return newIteration;
	} 
	
	
	/**
	* Create an instance of the class: JBDataSetMapping
 	 * @generated
 	 */
	 static Class jbDataSetMappingImplClass;
	public JBDataSetMapping createJBDataSetMapping() {
		JBDataSetMapping newJBDataSetMapping = 
			(JBDataSetMapping)getInstance(jbDataSetMappingImplClass == null 
				? jbDataSetMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBDataSetMappingImpl")
			    : jbDataSetMappingImplClass 
			).initInstance();
		adapt(newJBDataSetMapping);
		return newJBDataSetMapping;
	} 
	
	
	/**
	* Create an instance of the class: JBDataSourceMapping
 	 * @generated
 	 */
	 static Class jbDataSourceMappingImplClass;
	public JBDataSourceMapping createJBDataSourceMapping() {
		JBDataSourceMapping newJBDataSourceMapping = 
			(JBDataSourceMapping)getInstance(jbDataSourceMappingImplClass == null 
				? jbDataSourceMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBDataSourceMappingImpl")
			    : jbDataSourceMappingImplClass 
			).initInstance();
		adapt(newJBDataSourceMapping);
		return newJBDataSourceMapping;
	} 
	
	
	/**
	* Create an instance of the class: JBField
 	 * @generated
 	 */
	 static Class jbFieldImplClass;
	public JBField createJBField() {
		JBField newJBField = 
			(JBField)getInstance(jbFieldImplClass == null 
				? jbFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBFieldImpl")
			    : jbFieldImplClass 
			).initInstance();
		adapt(newJBField);
		return newJBField;
	} 
	
	
	/**
	* Create an instance of the class: JBFieldMapping
 	 * @generated
 	 */
	 static Class jbFieldMappingImplClass;
	public JBFieldMapping createJBFieldMapping() {
		JBFieldMapping newJBFieldMapping = 
			(JBFieldMapping)getInstance(jbFieldMappingImplClass == null 
				? jbFieldMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBFieldMappingImpl")
			    : jbFieldMappingImplClass 
			).initInstance();
		adapt(newJBFieldMapping);
		return newJBFieldMapping;
	} 
	
	
	/**
	* Create an instance of the class: JBJarFile
 	 * @generated
 	 */
	 static Class jbJarFileImplClass;
	public JBJarFile createJBJarFile() {
		JBJarFile newJBJarFile = 
			(JBJarFile)getInstance(jbJarFileImplClass == null 
				? jbJarFileImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBJarFileImpl")
			    : jbJarFileImplClass 
			).initInstance();
		adapt(newJBJarFile);
		return newJBJarFile;
	} 
	
	
	/**
	* Create an instance of the class: JBMethod
 	 * @generated
 	 */
	 static Class jbMethodImplClass;
	public JBMethod createJBMethod() {
		JBMethod newJBMethod = 
			(JBMethod)getInstance(jbMethodImplClass == null 
				? jbMethodImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBMethodImpl")
			    : jbMethodImplClass 
			).initInstance();
		adapt(newJBMethod);
		return newJBMethod;
	} 
	
	
	/**
	* Create an instance of the class: JBMethodMapping
 	 * @generated
 	 */
	 static Class jbMethodMappingImplClass;
	public JBMethodMapping createJBMethodMapping() {
		JBMethodMapping newJBMethodMapping = 
			(JBMethodMapping)getInstance(jbMethodMappingImplClass == null 
				? jbMethodMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBMethodMappingImpl")
			    : jbMethodMappingImplClass 
			).initInstance();
		adapt(newJBMethodMapping);
		return newJBMethodMapping;
	} 
	
	
	/**
	* Create an instance of the class: JavaBean
 	 * @generated
 	 */
	 static Class javaBeanImplClass;
	public JavaBean createJavaBean() {
		JavaBean newJavaBean = 
			(JavaBean)getInstance(javaBeanImplClass == null 
				? javaBeanImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JavaBeanImpl")
			    : javaBeanImplClass 
			).initInstance();
		adapt(newJavaBean);
		return newJavaBean;
	} 
	
	
	/**
	* Create an instance of the class: KeyField
 	 * @generated
 	 */
	 static Class keyFieldImplClass;
	public KeyField createKeyField() {
		KeyField newKeyField = 
			(KeyField)getInstance(keyFieldImplClass == null 
				? keyFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.KeyFieldImpl")
			    : keyFieldImplClass 
			).initInstance();
		adapt(newKeyField);
		return newKeyField;
	} 
	
	
	/**
	* Create an instance of the class: ListView
 	 * @generated
 	 */
	 static Class listViewImplClass;
	public ListView createListView() {
		ListView newListView = 
			(ListView)getInstance(listViewImplClass == null 
				? listViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ListViewImpl")
			    : listViewImplClass 
			).initInstance();
		adapt(newListView);
		return newListView;
	} 
	
	
	/**
	* Create an instance of the class: MenuData
 	 * @generated
 	 */
	 static Class menuDataImplClass;
	public MenuData createMenuData() {
		MenuData newMenuData = 
			(MenuData)getInstance(menuDataImplClass == null 
				? menuDataImplClass = loadClass("com.ibm.etools.rad.model.core.impl.MenuDataImpl")
			    : menuDataImplClass 
			).initInstance();
		adapt(newMenuData);
		return newMenuData;
	} 
	
	
	/**
	* Create an instance of the class: MenuView
 	 * @generated
 	 */
	 static Class menuViewImplClass;
	public MenuView createMenuView() {
		MenuView newMenuView = 
			(MenuView)getInstance(menuViewImplClass == null 
				? menuViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.MenuViewImpl")
			    : menuViewImplClass 
			).initInstance();
		adapt(newMenuView);
		return newMenuView;
	} 
	
	
	/**
	* Create an instance of the class: NumFieldDescriptor
 	 * @generated
 	 */
	 static Class numFieldDescriptorImplClass;
	public NumFieldDescriptor createNumFieldDescriptor() {
		NumFieldDescriptor newNumFieldDescriptor = 
			(NumFieldDescriptor)getInstance(numFieldDescriptorImplClass == null 
				? numFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.NumFieldDescriptorImpl")
			    : numFieldDescriptorImplClass 
			).initInstance();
		adapt(newNumFieldDescriptor);
		return newNumFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: ParameterType
 	 * @generated
 	 */
	 static Class parameterTypeImplClass;
	public ParameterType createParameterType() {
		ParameterType newParameterType = 
			(ParameterType)getInstance(parameterTypeImplClass == null 
				? parameterTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ParameterTypeImpl")
			    : parameterTypeImplClass 
			).initInstance();
		adapt(newParameterType);
		return newParameterType;
	} 
	
	
	/**
	* Create an instance of the class: PersistantValueTable
 	 * @generated
 	 */
	 static Class persistantValueTableImplClass;
	public PersistantValueTable createPersistantValueTable() {
		PersistantValueTable newPersistantValueTable = 
			(PersistantValueTable)getInstance(persistantValueTableImplClass == null 
				? persistantValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.PersistantValueTableImpl")
			    : persistantValueTableImplClass 
			).initInstance();
		adapt(newPersistantValueTable);
		return newPersistantValueTable;
	} 
	
	
	/**
	* Create an instance of the class: PersistentField
 	 * @generated
 	 */
	 static Class persistentFieldImplClass;
	public PersistentField createPersistentField() {
		PersistentField newPersistentField = 
			(PersistentField)getInstance(persistentFieldImplClass == null 
				? persistentFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.PersistentFieldImpl")
			    : persistentFieldImplClass 
			).initInstance();
		adapt(newPersistentField);
		return newPersistentField;
	} 
	
	
	/**
	* Create an instance of the class: ProjectStore
 	 * @generated
 	 */
	 static Class projectStoreImplClass;
	public ProjectStore createProjectStore() {
		ProjectStore newProjectStore = 
			(ProjectStore)getInstance(projectStoreImplClass == null 
				? projectStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ProjectStoreImpl")
			    : projectStoreImplClass 
			).initInstance();
		adapt(newProjectStore);
		return newProjectStore;
	} 
	
	
	/**
	* Create an instance of the class: RADBase
 	 * @generated
 	 */
	 static Class radBaseImplClass;
	public RADBase createRADBase() {
		RADBase newRADBase = 
			(RADBase)getInstance(radBaseImplClass == null 
				? radBaseImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADBaseImpl")
			    : radBaseImplClass 
			).initInstance();
		adapt(newRADBase);
		return newRADBase;
	} 
	
	
	/**
	* Create an instance of the class: RADComponent
 	 * @generated
 	 */
	 static Class radComponentImplClass;
	public RADComponent createRADComponent() {
		RADComponent newRADComponent = 
			(RADComponent)getInstance(radComponentImplClass == null 
				? radComponentImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADComponentImpl")
			    : radComponentImplClass 
			).initInstance();
		adapt(newRADComponent);
		return newRADComponent;
	} 
	
	
	/**
	* Create an instance of the class: RADEntity
 	 * @generated
 	 */
	 static Class radEntityImplClass;
	public RADEntity createRADEntity() {
		RADEntity newRADEntity = 
			(RADEntity)getInstance(radEntityImplClass == null 
				? radEntityImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADEntityImpl")
			    : radEntityImplClass 
			).initInstance();
		adapt(newRADEntity);
		return newRADEntity;
	} 
	
	
	/**
	* Create an instance of the class: RADExpression
 	 * @generated
 	 */
	 static Class radExpressionImplClass;
	public RADExpression createRADExpression() {
		RADExpression newRADExpression = 
			(RADExpression)getInstance(radExpressionImplClass == null 
				? radExpressionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADExpressionImpl")
			    : radExpressionImplClass 
			).initInstance();
		adapt(newRADExpression);
		return newRADExpression;
	} 
	
	
	/**
	* Create an instance of the class: RADLabel
 	 * @generated
 	 */
	 static Class radLabelImplClass;
	public RADLabel createRADLabel() {
		RADLabel newRADLabel = 
			(RADLabel)getInstance(radLabelImplClass == null 
				? radLabelImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADLabelImpl")
			    : radLabelImplClass 
			).initInstance();
		adapt(newRADLabel);
		return newRADLabel;
	} 
	
	
	/**
	* Create an instance of the class: RADLink
 	 * @generated
 	 */
	 static Class radLinkImplClass;
	public RADLink createRADLink() {
		RADLink newRADLink = 
			(RADLink)getInstance(radLinkImplClass == null 
				? radLinkImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADLinkImpl")
			    : radLinkImplClass 
			).initInstance();
		adapt(newRADLink);
		return newRADLink;
	} 
	
	
	/**
	* Create an instance of the class: RADMenuItem
 	 * @generated
 	 */
	 static Class radMenuItemImplClass;
	public RADMenuItem createRADMenuItem() {
		RADMenuItem newRADMenuItem = 
			(RADMenuItem)getInstance(radMenuItemImplClass == null 
				? radMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADMenuItemImpl")
			    : radMenuItemImplClass 
			).initInstance();
		adapt(newRADMenuItem);
		return newRADMenuItem;
	} 
	
	
	/**
	* Create an instance of the class: RADProject
 	 * @generated
 	 */
	 static Class radProjectImplClass;
	public RADProject createRADProject() {
		RADProject newRADProject = 
			(RADProject)getInstance(radProjectImplClass == null 
				? radProjectImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADProjectImpl")
			    : radProjectImplClass 
			).initInstance();
		adapt(newRADProject);
		return newRADProject;
	} 
	
	
	/**
	* Create an instance of the class: RADSubMenu
 	 * @generated
 	 */
	 static Class radSubMenuImplClass;
	public RADSubMenu createRADSubMenu() {
		RADSubMenu newRADSubMenu = 
			(RADSubMenu)getInstance(radSubMenuImplClass == null 
				? radSubMenuImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADSubMenuImpl")
			    : radSubMenuImplClass 
			).initInstance();
		adapt(newRADSubMenu);
		return newRADSubMenu;
	} 
	
	
	/**
	* Create an instance of the class: RDBDataSourceMapping
 	 * @generated
 	 */
	 static Class rdbDataSourceMappingImplClass;
	public RDBDataSourceMapping createRDBDataSourceMapping() {
		RDBDataSourceMapping newRDBDataSourceMapping = 
			(RDBDataSourceMapping)getInstance(rdbDataSourceMappingImplClass == null 
				? rdbDataSourceMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBDataSourceMappingImpl")
			    : rdbDataSourceMappingImplClass 
			).initInstance();
		adapt(newRDBDataSourceMapping);
		return newRDBDataSourceMapping;
	} 
	
	
	/**
	* Create an instance of the class: RDBDomainMapping
 	 * @generated
 	 */
	 static Class rdbDomainMappingImplClass;
	public RDBDomainMapping createRDBDomainMapping() {
		RDBDomainMapping newRDBDomainMapping = 
			(RDBDomainMapping)getInstance(rdbDomainMappingImplClass == null 
				? rdbDomainMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBDomainMappingImpl")
			    : rdbDomainMappingImplClass 
			).initInstance();
		adapt(newRDBDomainMapping);
		return newRDBDomainMapping;
	} 
	
	
	/**
	* Create an instance of the class: RDBFieldMapping
 	 * @generated
 	 */
	 static Class rdbFieldMappingImplClass;
	public RDBFieldMapping createRDBFieldMapping() {
		RDBFieldMapping newRDBFieldMapping = 
			(RDBFieldMapping)getInstance(rdbFieldMappingImplClass == null 
				? rdbFieldMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBFieldMappingImpl")
			    : rdbFieldMappingImplClass 
			).initInstance();
		adapt(newRDBFieldMapping);
		return newRDBFieldMapping;
	} 
	
	
	/**
	* Create an instance of the class: RGBValue
 	 * @generated
 	 */
	 static Class rgbValueImplClass;
	public RGBValue createRGBValue() {
		RGBValue newRGBValue = 
			(RGBValue)getInstance(rgbValueImplClass == null 
				? rgbValueImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RGBValueImpl")
			    : rgbValueImplClass 
			).initInstance();
		adapt(newRGBValue);
		return newRGBValue;
	} 
	
	
	/**
	* Create an instance of the class: ReceiverTypeMatchConstracint
 	 * @generated
 	 */
	 static Class receiverTypeMatchConstracintImplClass;
	public ReceiverTypeMatchConstracint createReceiverTypeMatchConstracint() {
		ReceiverTypeMatchConstracint newReceiverTypeMatchConstracint = 
			(ReceiverTypeMatchConstracint)getInstance(receiverTypeMatchConstracintImplClass == null 
				? receiverTypeMatchConstracintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ReceiverTypeMatchConstracintImpl")
			    : receiverTypeMatchConstracintImplClass 
			).initInstance();
		adapt(newReceiverTypeMatchConstracint);
		return newReceiverTypeMatchConstracint;
	} 
	
	
	/**
	* Create an instance of the class: ReturnValueProperties
 	 * @generated
 	 */
	 static Class returnValuePropertiesImplClass;
	public ReturnValueProperties createReturnValueProperties() {
		ReturnValueProperties newReturnValueProperties = 
			(ReturnValueProperties)getInstance(returnValuePropertiesImplClass == null 
				? returnValuePropertiesImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ReturnValuePropertiesImpl")
			    : returnValuePropertiesImplClass 
			).initInstance();
		adapt(newReturnValueProperties);
		return newReturnValueProperties;
	} 
	
	
	/**
	* Create an instance of the class: SQLStatementMapping
 	 * @generated
 	 */
	 static Class sqlStatementMappingImplClass;
	public SQLStatementMapping createSQLStatementMapping() {
		SQLStatementMapping newSQLStatementMapping = 
			(SQLStatementMapping)getInstance(sqlStatementMappingImplClass == null 
				? sqlStatementMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.SQLStatementMappingImpl")
			    : sqlStatementMappingImplClass 
			).initInstance();
		adapt(newSQLStatementMapping);
		return newSQLStatementMapping;
	} 
	
	
	/**
	* Create an instance of the class: Sequence
 	 * @generated
 	 */
	 static Class sequenceImplClass;
	public Sequence createSequence() {
		Sequence newSequence = 
			(Sequence)getInstance(sequenceImplClass == null 
				? sequenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.SequenceImpl")
			    : sequenceImplClass 
			).initInstance();
		adapt(newSequence);
		return newSequence;
	} 
	
	
	/**
	* Create an instance of the class: StaticValueTable
 	 * @generated
 	 */
	 static Class staticValueTableImplClass;
	public StaticValueTable createStaticValueTable() {
		StaticValueTable newStaticValueTable = 
			(StaticValueTable)getInstance(staticValueTableImplClass == null 
				? staticValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.StaticValueTableImpl")
			    : staticValueTableImplClass 
			).initInstance();
		adapt(newStaticValueTable);
		return newStaticValueTable;
	} 
	
	
	/**
	* Create an instance of the class: TimeFieldDescriptor
 	 * @generated
 	 */
	 static Class timeFieldDescriptorImplClass;
	public TimeFieldDescriptor createTimeFieldDescriptor() {
		TimeFieldDescriptor newTimeFieldDescriptor = 
			(TimeFieldDescriptor)getInstance(timeFieldDescriptorImplClass == null 
				? timeFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TimeFieldDescriptorImpl")
			    : timeFieldDescriptorImplClass 
			).initInstance();
		adapt(newTimeFieldDescriptor);
		return newTimeFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: TimestampDescriptor
 	 * @generated
 	 */
	 static Class timestampDescriptorImplClass;
	public TimestampDescriptor createTimestampDescriptor() {
		TimestampDescriptor newTimestampDescriptor = 
			(TimestampDescriptor)getInstance(timestampDescriptorImplClass == null 
				? timestampDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TimestampDescriptorImpl")
			    : timestampDescriptorImplClass 
			).initInstance();
		adapt(newTimestampDescriptor);
		return newTimestampDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: Title
 	 * @generated
 	 */
	 static Class titleImplClass;
	public Title createTitle() {
		Title newTitle = 
			(Title)getInstance(titleImplClass == null 
				? titleImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TitleImpl")
			    : titleImplClass 
			).initInstance();
		adapt(newTitle);
		return newTitle;
	} 
	
	
	/**
	* Create an instance of the class: TransientField
 	 * @generated
 	 */
	 static Class transientFieldImplClass;
	public TransientField createTransientField() {
		TransientField newTransientField = 
			(TransientField)getInstance(transientFieldImplClass == null 
				? transientFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TransientFieldImpl")
			    : transientFieldImplClass 
			).initInstance();
		adapt(newTransientField);
		return newTransientField;
	} 
	
	
	/**
	* Create an instance of the class: TransientValueTable
 	 * @generated
 	 */
	 static Class transientValueTableImplClass;
	public TransientValueTable createTransientValueTable() {
		TransientValueTable newTransientValueTable = 
			(TransientValueTable)getInstance(transientValueTableImplClass == null 
				? transientValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TransientValueTableImpl")
			    : transientValueTableImplClass 
			).initInstance();
		adapt(newTransientValueTable);
		return newTransientValueTable;
	} 
	
	
	/**
	* Create an instance of the class: Trigger
 	 * @generated
 	 */
	 static Class triggerImplClass;
	public Trigger createTrigger() {
		Trigger newTrigger = 
			(Trigger)getInstance(triggerImplClass == null 
				? triggerImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerImpl")
			    : triggerImplClass 
			).initInstance();
		adapt(newTrigger);
		return newTrigger;
	} 
	
	
	/**
	* Create an instance of the class: TriggerDisplay
 	 * @generated
 	 */
	 static Class triggerDisplayImplClass;
	public TriggerDisplay createTriggerDisplay() {
		TriggerDisplay newTriggerDisplay = 
			(TriggerDisplay)getInstance(triggerDisplayImplClass == null 
				? triggerDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerDisplayImpl")
			    : triggerDisplayImplClass 
			).initInstance();
		adapt(newTriggerDisplay);
		return newTriggerDisplay;
	} 
	
	
	/**
	* Create an instance of the class: TriggerNode
 	 * @generated
 	 */
	 static Class triggerNodeImplClass;
	public TriggerNode createTriggerNode() {
		TriggerNode newTriggerNode = 
			(TriggerNode)getInstance(triggerNodeImplClass == null 
				? triggerNodeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerNodeImpl")
			    : triggerNodeImplClass 
			).initInstance();
		adapt(newTriggerNode);
		return newTriggerNode;
	} 
	
	
	/**
	* Create an instance of the class: TypeDependencyConstraint
 	 * @generated
 	 */
	 static Class typeDependencyConstraintImplClass;
	public TypeDependencyConstraint createTypeDependencyConstraint() {
		TypeDependencyConstraint newTypeDependencyConstraint = 
			(TypeDependencyConstraint)getInstance(typeDependencyConstraintImplClass == null 
				? typeDependencyConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TypeDependencyConstraintImpl")
			    : typeDependencyConstraintImplClass 
			).initInstance();
		adapt(newTypeDependencyConstraint);
		return newTypeDependencyConstraint;
	} 
	
	
	/**
	* Create an instance of the class: TypeDescriptorStore
 	 * @generated
 	 */
	 static Class typeDescriptorStoreImplClass;
	public TypeDescriptorStore createTypeDescriptorStore() {
		TypeDescriptorStore newTypeDescriptorStore = 
			(TypeDescriptorStore)getInstance(typeDescriptorStoreImplClass == null 
				? typeDescriptorStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TypeDescriptorStoreImpl")
			    : typeDescriptorStoreImplClass 
			).initInstance();
		adapt(newTypeDescriptorStore);
		return newTypeDescriptorStore;
	} 
	
	
	/**
	* Create an instance of the class: ValidTypeConstraint
 	 * @generated
 	 */
	 static Class validTypeConstraintImplClass;
	public ValidTypeConstraint createValidTypeConstraint() {
		ValidTypeConstraint newValidTypeConstraint = 
			(ValidTypeConstraint)getInstance(validTypeConstraintImplClass == null 
				? validTypeConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ValidTypeConstraintImpl")
			    : validTypeConstraintImplClass 
			).initInstance();
		adapt(newValidTypeConstraint);
		return newValidTypeConstraint;
	} 
	
	
	/**
	* Create an instance of the class: VectorFieldDescriptor
 	 * @generated
 	 */
	 static Class vectorFieldDescriptorImplClass;
	public VectorFieldDescriptor createVectorFieldDescriptor() {
		VectorFieldDescriptor newVectorFieldDescriptor = 
			(VectorFieldDescriptor)getInstance(vectorFieldDescriptorImplClass == null 
				? vectorFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.VectorFieldDescriptorImpl")
			    : vectorFieldDescriptorImplClass 
			).initInstance();
		adapt(newVectorFieldDescriptor);
		return newVectorFieldDescriptor;
	} 
	
	
	/**
	* Create an instance of the class: ViewDataStore
 	 * @generated
 	 */
	 static Class viewDataStoreImplClass;
	public ViewDataStore createViewDataStore() {
		ViewDataStore newViewDataStore = 
			(ViewDataStore)getInstance(viewDataStoreImplClass == null 
				? viewDataStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ViewDataStoreImpl")
			    : viewDataStoreImplClass 
			).initInstance();
		adapt(newViewDataStore);
		return newViewDataStore;
	} 
	
	
	/**
	* Create an instance of the class: ViewField
 	 * @generated
 	 */
	 static Class viewFieldImplClass;
	public ViewField createViewField() {
		ViewField newViewField = 
			(ViewField)getInstance(viewFieldImplClass == null 
				? viewFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ViewFieldImpl")
			    : viewFieldImplClass 
			).initInstance();
		adapt(newViewField);
		return newViewField;
	} 
	
	
	/**
	 * Get the ModelPackage.
	 * @generated
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage) (refPackage());
	}
	
	/**
	* Return the ModelFactory of the active ModelPackage (see RefRegister). 
	* Return null if the active ModelPackage is undefined.
	*/
	public static ModelFactory getActiveFactory() {
		ModelPackageGen ePackage = getPackage();
		if (ePackage != null)
			return (ModelFactory) ePackage.getModelFactory();
		return null;
	}
	
	/**
	 * Return the active ModelPackage
	 * @generated
	 */
	public static ModelPackage getPackage() {
		return (ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
	}
	
	/**
	 * Load the given class
	 * @generated
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
