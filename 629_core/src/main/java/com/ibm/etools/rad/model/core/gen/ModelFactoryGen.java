package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EFactory;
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

/**
 * 
 * Model Factory interface.
 * 
 */
public interface ModelFactoryGen extends EFactory {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Lookup the class constant.
     */
    int lookupClassConstant(String className);

    /**
     * Create value.
     */
    Object create(String className);

    /**
     * Creates a new instance of the model object associated with the given class
     */
	AbstractMenuItem createAbstractMenuItem();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Action createAction();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ActionDescriptorStore createActionDescriptorStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ActionParameter createActionParameter();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ActionParameterList createActionParameterList();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ActionRecieverType createActionRecieverType();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	AlphanumFieldDescriptor createAlphanumFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	BooleanFieldDescriptor createBooleanFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	BusinessLogic createBusinessLogic();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	BusinessLogicUnit createBusinessLogicUnit();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Caption createCaption();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	CaptionParameter createCaptionParameter();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	CaptionParameterStore createCaptionParameterStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ComponentEntryPoint createComponentEntryPoint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ComponentOccurrence createComponentOccurrence();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	CompoundVariable createCompoundVariable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Condition createCondition();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ConstantField createConstantField();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ConstantStore createConstantStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	CoreActionDescriptor createCoreActionDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	CoreTypeDescriptor createCoreTypeDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DataInterface createDataInterface();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DataReference createDataReference();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DataSource createDataSource();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DataSourceTypeDescriptor createDataSourceTypeDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DataViewVariable createDataViewVariable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DateFieldDescriptor createDateFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DomainActionDescriptor createDomainActionDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DomainTypeDescriptor createDomainTypeDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	DomainTypeVariable createDomainTypeVariable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	EntryPoint createEntryPoint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ErrorState createErrorState();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ExitState createExitState();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ExternalRADMenuItem createExternalRADMenuItem();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FieldDisplay createFieldDisplay();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FieldDisplayContentConstraint createFieldDisplayContentConstraint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FlowEntryReference createFlowEntryReference();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FlowExitPoint createFlowExitPoint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FlowExitReference createFlowExitReference();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FormDisplay createFormDisplay();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	FormView createFormView();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ImageFieldDescriptor createImageFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	InteractionUnit createInteractionUnit();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Iteration createIteration();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBDataSetMapping createJBDataSetMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBDataSourceMapping createJBDataSourceMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBField createJBField();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBFieldMapping createJBFieldMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBJarFile createJBJarFile();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBMethod createJBMethod();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JBMethodMapping createJBMethodMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	JavaBean createJavaBean();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	KeyField createKeyField();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ListView createListView();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	MenuData createMenuData();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	MenuView createMenuView();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	NumFieldDescriptor createNumFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ParameterType createParameterType();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	PersistantValueTable createPersistantValueTable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	PersistentField createPersistentField();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ProjectStore createProjectStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADBase createRADBase();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADComponent createRADComponent();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADEntity createRADEntity();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADExpression createRADExpression();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADLabel createRADLabel();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADLink createRADLink();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADMenuItem createRADMenuItem();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADProject createRADProject();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RADSubMenu createRADSubMenu();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RDBDataSourceMapping createRDBDataSourceMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RDBDomainMapping createRDBDomainMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RDBFieldMapping createRDBFieldMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	RGBValue createRGBValue();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ReceiverTypeMatchConstracint createReceiverTypeMatchConstracint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ReturnValueProperties createReturnValueProperties();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	SQLStatementMapping createSQLStatementMapping();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Sequence createSequence();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	StaticValueTable createStaticValueTable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TimeFieldDescriptor createTimeFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TimestampDescriptor createTimestampDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Title createTitle();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TransientField createTransientField();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TransientValueTable createTransientValueTable();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	Trigger createTrigger();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TriggerDisplay createTriggerDisplay();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TriggerNode createTriggerNode();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TypeDependencyConstraint createTypeDependencyConstraint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	TypeDescriptorStore createTypeDescriptorStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ValidTypeConstraint createValidTypeConstraint();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	VectorFieldDescriptor createVectorFieldDescriptor();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ViewDataStore createViewDataStore();

	/**
	 * Creates a new instance of the model object associated with the given class
	 */
	ViewField createViewField();

    /**
     * Return the associated package.
     */
    ModelPackage getModelPackage();

}
