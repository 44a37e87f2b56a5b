package com.ibm.etools.rad.model.core.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionMapping;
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
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.DataInterface;
import com.ibm.etools.rad.model.core.DataReference;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.DomainTypeDescriptor;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.DynamicValueTable;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ExitState;
import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FieldDisplayContentConstraint;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.FlowOccurrence;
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
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.RDBFieldMapping;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint;
import com.ibm.etools.rad.model.core.ReturnValueProperties;
import com.ibm.etools.rad.model.core.SQLStatementMapping;
import com.ibm.etools.rad.model.core.Sequence;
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
import com.ibm.etools.rad.model.core.ViewDataStore;
import com.ibm.etools.rad.model.core.ViewField;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static ModelPackage modelPackage; 

/**
 * Constructor of <code>ModelAdapterFactory</code>.
 */
public ModelAdapterFactory() {
	super();
	// The package is held in a static field, so the first factory that finds it registered under
	// "core.xmi" stores it and every later instance reuses it. If the lookup returns null, the
	// field stays null and each new factory repeats the lookup. The cast fails with
	// ClassCastException if that name maps to a package that is not a ModelPackage.
	if (modelPackage == null) {
		modelPackage = (ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
	}
}

/**
 * It answers whether this factory is the factory for this specific object.
 * 
 * @param obj The object to check
 * @return True if this factory is the factory for this object.
 */
public boolean isFactoryForType(Object obj) {
	// This is a reference comparison, so only the exact cached package instance matches. If the
	// cached package is still null, a null argument also returns true here.
	if (obj == modelPackage) {
		return true;
	}
	// A model object belongs to this factory when its meta object's package is the same instance
	// as the cached package. Objects from any other package answer false, even if their classes
	// have the same names.
	if (obj instanceof RefObject) {
		return ((RefBaseObject) ((RefObject) obj).refMetaObject()).refPackage() == modelPackage;
	}
	// Anything that is neither the package nor a RefObject is never handled by this factory.
	return false;
}

/**
 * The switch that delegates to each method based on the type passed
 * in to the <code>doSwitch</code> method.
 */
protected ModelSwitch sw =
	new ModelSwitch() {

		// Each case ignores the object it receives and only picks the matching create method.
		// Subclasses change behaviour by overriding the create methods, not these cases.
		public Object caseAbstractMenuItem(AbstractMenuItem object) {
			return createAbstractMenuItemAdapter();
		}

		public Object caseAction(Action object) {
			return createActionAdapter();
		}

		public Object caseActionDescriptor(ActionDescriptor object) {
			return createActionDescriptorAdapter();
		}

		public Object caseActionDescriptorPart(ActionDescriptorPart object) {
			return createActionDescriptorPartAdapter();
		}

		public Object caseActionDescriptorStore(ActionDescriptorStore object) {
			return createActionDescriptorStoreAdapter();
		}

		public Object caseActionMapping(ActionMapping object) {
			return createActionMappingAdapter();
		}

		public Object caseActionParameter(ActionParameter object) {
			return createActionParameterAdapter();
		}

		public Object caseActionParameterList(ActionParameterList object) {
			return createActionParameterListAdapter();
		}

		public Object caseActionRecieverType(ActionRecieverType object) {
			return createActionRecieverTypeAdapter();
		}

		public Object caseAlphanumFieldDescriptor(AlphanumFieldDescriptor object) {
			return createAlphanumFieldDescriptorAdapter();
		}

		public Object caseBooleanFieldDescriptor(BooleanFieldDescriptor object) {
			return createBooleanFieldDescriptorAdapter();
		}

		public Object caseBusinessLogic(BusinessLogic object) {
			return createBusinessLogicAdapter();
		}

		public Object caseBusinessLogicUnit(BusinessLogicUnit object) {
			return createBusinessLogicUnitAdapter();
		}

		public Object caseCaption(Caption object) {
			return createCaptionAdapter();
		}

		public Object caseCaptionParameter(CaptionParameter object) {
			return createCaptionParameterAdapter();
		}

		public Object caseCaptionParameterStore(CaptionParameterStore object) {
			return createCaptionParameterStoreAdapter();
		}

		public Object caseComponentEntryPoint(ComponentEntryPoint object) {
			return createComponentEntryPointAdapter();
		}

		public Object caseComponentOccurrence(ComponentOccurrence object) {
			return createComponentOccurrenceAdapter();
		}

		public Object caseCompoundVariable(CompoundVariable object) {
			return createCompoundVariableAdapter();
		}

		public Object caseCondition(Condition object) {
			return createConditionAdapter();
		}

		public Object caseConstantField(ConstantField object) {
			return createConstantFieldAdapter();
		}

		public Object caseConstantStore(ConstantStore object) {
			return createConstantStoreAdapter();
		}

		public Object caseCoreActionDescriptor(CoreActionDescriptor object) {
			return createCoreActionDescriptorAdapter();
		}

		public Object caseCoreTypeDescriptor(CoreTypeDescriptor object) {
			return createCoreTypeDescriptorAdapter();
		}

		public Object caseCoreTypeVariable(CoreTypeVariable object) {
			return createCoreTypeVariableAdapter();
		}

		public Object caseDataDomainMapping(DataDomainMapping object) {
			return createDataDomainMappingAdapter();
		}

		public Object caseDataInterface(DataInterface object) {
			return createDataInterfaceAdapter();
		}

		public Object caseDataReference(DataReference object) {
			return createDataReferenceAdapter();
		}

		public Object caseDataSource(DataSource object) {
			return createDataSourceAdapter();
		}

		public Object caseDataSourceMapping(DataSourceMapping object) {
			return createDataSourceMappingAdapter();
		}

		public Object caseDataSourceTypeDescriptor(DataSourceTypeDescriptor object) {
			return createDataSourceTypeDescriptorAdapter();
		}

		public Object caseDataView(DataView object) {
			return createDataViewAdapter();
		}

		public Object caseDataViewVariable(DataViewVariable object) {
			return createDataViewVariableAdapter();
		}

		public Object caseDateFieldDescriptor(DateFieldDescriptor object) {
			return createDateFieldDescriptorAdapter();
		}

		public Object caseDomainActionDescriptor(DomainActionDescriptor object) {
			return createDomainActionDescriptorAdapter();
		}

		public Object caseDomainTypeDescriptor(DomainTypeDescriptor object) {
			return createDomainTypeDescriptorAdapter();
		}

		public Object caseDomainTypeVariable(DomainTypeVariable object) {
			return createDomainTypeVariableAdapter();
		}

		public Object caseDynamicValueTable(DynamicValueTable object) {
			return createDynamicValueTableAdapter();
		}

		public Object caseEntityType(EntityType object) {
			return createEntityTypeAdapter();
		}

		public Object caseEntryPoint(EntryPoint object) {
			return createEntryPointAdapter();
		}

		public Object caseErrorState(ErrorState object) {
			return createErrorStateAdapter();
		}

		public Object caseExitPoint(ExitPoint object) {
			return createExitPointAdapter();
		}

		public Object caseExitState(ExitState object) {
			return createExitStateAdapter();
		}

		public Object caseExternalRADMenuItem(ExternalRADMenuItem object) {
			return createExternalRADMenuItemAdapter();
		}

		public Object caseField(Field object) {
			return createFieldAdapter();
		}

		public Object caseFieldDescriptor(FieldDescriptor object) {
			return createFieldDescriptorAdapter();
		}

		public Object caseFieldDisplay(FieldDisplay object) {
			return createFieldDisplayAdapter();
		}

		public Object caseFieldDisplayContentConstraint(FieldDisplayContentConstraint object) {
			return createFieldDisplayContentConstraintAdapter();
		}

		public Object caseFieldMapping(FieldMapping object) {
			return createFieldMappingAdapter();
		}

		public Object caseFlowEntityType(FlowEntityType object) {
			return createFlowEntityTypeAdapter();
		}

		public Object caseFlowEntryReference(FlowEntryReference object) {
			return createFlowEntryReferenceAdapter();
		}

		public Object caseFlowExitPoint(FlowExitPoint object) {
			return createFlowExitPointAdapter();
		}

		public Object caseFlowExitReference(FlowExitReference object) {
			return createFlowExitReferenceAdapter();
		}

		public Object caseFlowOccurrence(FlowOccurrence object) {
			return createFlowOccurrenceAdapter();
		}

		public Object caseFormDisplay(FormDisplay object) {
			return createFormDisplayAdapter();
		}

		public Object caseFormView(FormView object) {
			return createFormViewAdapter();
		}

		public Object caseImageFieldDescriptor(ImageFieldDescriptor object) {
			return createImageFieldDescriptorAdapter();
		}

		public Object caseInteractionUnit(InteractionUnit object) {
			return createInteractionUnitAdapter();
		}

		public Object caseIteration(Iteration object) {
			return createIterationAdapter();
		}

		public Object caseJBDataSetMapping(JBDataSetMapping object) {
			return createJBDataSetMappingAdapter();
		}

		public Object caseJBDataSourceMapping(JBDataSourceMapping object) {
			return createJBDataSourceMappingAdapter();
		}

		public Object caseJBField(JBField object) {
			return createJBFieldAdapter();
		}

		public Object caseJBFieldMapping(JBFieldMapping object) {
			return createJBFieldMappingAdapter();
		}

		public Object caseJBJarFile(JBJarFile object) {
			return createJBJarFileAdapter();
		}

		public Object caseJBMethod(JBMethod object) {
			return createJBMethodAdapter();
		}

		public Object caseJBMethodMapping(JBMethodMapping object) {
			return createJBMethodMappingAdapter();
		}

		public Object caseJavaBean(JavaBean object) {
			return createJavaBeanAdapter();
		}

		public Object caseKeyField(KeyField object) {
			return createKeyFieldAdapter();
		}

		public Object caseListView(ListView object) {
			return createListViewAdapter();
		}

		public Object caseMenuData(MenuData object) {
			return createMenuDataAdapter();
		}

		public Object caseMenuView(MenuView object) {
			return createMenuViewAdapter();
		}

		public Object caseNumFieldDescriptor(NumFieldDescriptor object) {
			return createNumFieldDescriptorAdapter();
		}

		public Object caseParameterType(ParameterType object) {
			return createParameterTypeAdapter();
		}

		public Object casePersistantValueTable(PersistantValueTable object) {
			return createPersistantValueTableAdapter();
		}

		public Object casePersistentField(PersistentField object) {
			return createPersistentFieldAdapter();
		}

		public Object caseProjectStore(ProjectStore object) {
			return createProjectStoreAdapter();
		}

		public Object caseRADBase(RADBase object) {
			return createRADBaseAdapter();
		}

		public Object caseRADComponent(RADComponent object) {
			return createRADComponentAdapter();
		}

		public Object caseRADConstraint(RADConstraint object) {
			return createRADConstraintAdapter();
		}

		public Object caseRADDisplay(RADDisplay object) {
			return createRADDisplayAdapter();
		}

		public Object caseRADEntity(RADEntity object) {
			return createRADEntityAdapter();
		}

		public Object caseRADExpression(RADExpression object) {
			return createRADExpressionAdapter();
		}

		public Object caseRADLabel(RADLabel object) {
			return createRADLabelAdapter();
		}

		public Object caseRADLink(RADLink object) {
			return createRADLinkAdapter();
		}

		public Object caseRADMenuEntry(RADMenuEntry object) {
			return createRADMenuEntryAdapter();
		}

		public Object caseRADMenuItem(RADMenuItem object) {
			return createRADMenuItemAdapter();
		}

		public Object caseRADProject(RADProject object) {
			return createRADProjectAdapter();
		}

		public Object caseRADSubMenu(RADSubMenu object) {
			return createRADSubMenuAdapter();
		}

		public Object caseRADVariable(RADVariable object) {
			return createRADVariableAdapter();
		}

		public Object caseRADView(RADView object) {
			return createRADViewAdapter();
		}

		public Object caseRDBDataSourceMapping(RDBDataSourceMapping object) {
			return createRDBDataSourceMappingAdapter();
		}

		public Object caseRDBDomainMapping(RDBDomainMapping object) {
			return createRDBDomainMappingAdapter();
		}

		public Object caseRDBFieldMapping(RDBFieldMapping object) {
			return createRDBFieldMappingAdapter();
		}

		public Object caseRGBValue(RGBValue object) {
			return createRGBValueAdapter();
		}

		public Object caseReceiverTypeMatchConstracint(ReceiverTypeMatchConstracint object) {
			return createReceiverTypeMatchConstracintAdapter();
		}

		public Object caseReturnValueProperties(ReturnValueProperties object) {
			return createReturnValuePropertiesAdapter();
		}

		public Object caseSQLStatementMapping(SQLStatementMapping object) {
			return createSQLStatementMappingAdapter();
		}

		public Object caseSequence(Sequence object) {
			return createSequenceAdapter();
		}

		public Object caseSimpleVariable(SimpleVariable object) {
			return createSimpleVariableAdapter();
		}

		public Object caseStatement(Statement object) {
			return createStatementAdapter();
		}

		public Object caseStaticValueTable(StaticValueTable object) {
			return createStaticValueTableAdapter();
		}

		public Object caseTimeFieldDescriptor(TimeFieldDescriptor object) {
			return createTimeFieldDescriptorAdapter();
		}

		public Object caseTimestampDescriptor(TimestampDescriptor object) {
			return createTimestampDescriptorAdapter();
		}

		public Object caseTitle(Title object) {
			return createTitleAdapter();
		}

		public Object caseTransientField(TransientField object) {
			return createTransientFieldAdapter();
		}

		public Object caseTransientValueTable(TransientValueTable object) {
			return createTransientValueTableAdapter();
		}

		public Object caseTrigger(Trigger object) {
			return createTriggerAdapter();
		}

		public Object caseTriggerDisplay(TriggerDisplay object) {
			return createTriggerDisplayAdapter();
		}

		public Object caseTriggerNode(TriggerNode object) {
			return createTriggerNodeAdapter();
		}

		public Object caseTypeDependencyConstraint(TypeDependencyConstraint object) {
			return createTypeDependencyConstraintAdapter();
		}

		public Object caseTypeDescriptor(TypeDescriptor object) {
			return createTypeDescriptorAdapter();
		}

		public Object caseTypeDescriptorStore(TypeDescriptorStore object) {
			return createTypeDescriptorStoreAdapter();
		}

		public Object caseValidTypeConstraint(ValidTypeConstraint object) {
			return createValidTypeConstraintAdapter();
		}

		public Object caseValueTable(ValueTable object) {
			return createValueTableAdapter();
		}

		public Object caseVectorFieldDescriptor(VectorFieldDescriptor object) {
			return createVectorFieldDescriptorAdapter();
		}

		public Object caseViewDataStore(ViewDataStore object) {
			return createViewDataStoreAdapter();
		}

		public Object caseViewField(ViewField object) {
			return createViewFieldAdapter();
		}
	};

/**
 * Create a new adapter using the <code>ModelSwitch</code> class.
 * 
 * @param target The object for which to create the adapter
 * @return An adapter for this object.
 */
public Adapter createAdapter(Notifier target) {
	// The target must be a RefObject, or the cast throws ClassCastException before any case runs.
	// Whatever the switch returns must be an Adapter or null, because a non-null result of another
	// type fails the Adapter cast.
	return (Adapter) sw.doSwitch((RefObject) target);
}

/**
 * This default implementation returns null.
 * Create a new adapter for a type called <code>AbstractMenuItem</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createAbstractMenuItemAdapter() {
	// Every create method in this class returns null, so the factory itself produces no adapters
	// until a subclass overrides the methods for the types it cares about.
	return null;
}

/**
 * Create a new adapter for a type called <code>Action</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionDescriptorPart</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionDescriptorPartAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionDescriptorStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionDescriptorStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionParameter</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionParameterAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionParameterList</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionParameterListAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ActionRecieverType</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createActionRecieverTypeAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>AlphanumFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createAlphanumFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>BooleanFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createBooleanFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>BusinessLogic</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createBusinessLogicAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>BusinessLogicUnit</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createBusinessLogicUnitAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Caption</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCaptionAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CaptionParameter</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCaptionParameterAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CaptionParameterStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCaptionParameterStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ComponentEntryPoint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createComponentEntryPointAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ComponentOccurrence</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createComponentOccurrenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CompoundVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCompoundVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Condition</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createConditionAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ConstantField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createConstantFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ConstantStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createConstantStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CoreActionDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCoreActionDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CoreTypeDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCoreTypeDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>CoreTypeVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createCoreTypeVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataDomainMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataDomainMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataInterface</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataInterfaceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataReference</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataReferenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataSource</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataSourceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataSourceMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataSourceMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataSourceTypeDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataSourceTypeDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataView</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataViewAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DataViewVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDataViewVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DateFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDateFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DomainActionDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDomainActionDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DomainTypeDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDomainTypeDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DomainTypeVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDomainTypeVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>DynamicValueTable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createDynamicValueTableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>EntityType</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createEntityTypeAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>EntryPoint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createEntryPointAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ErrorState</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createErrorStateAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ExitPoint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createExitPointAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ExitState</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createExitStateAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ExternalRADMenuItem</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createExternalRADMenuItemAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Field</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FieldDisplay</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFieldDisplayAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FieldDisplayContentConstraint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFieldDisplayContentConstraintAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FieldMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFieldMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FlowEntityType</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFlowEntityTypeAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FlowEntryReference</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFlowEntryReferenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FlowExitPoint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFlowExitPointAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FlowExitReference</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFlowExitReferenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FlowOccurrence</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFlowOccurrenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FormDisplay</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFormDisplayAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>FormView</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createFormViewAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ImageFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createImageFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>InteractionUnit</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createInteractionUnitAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Iteration</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createIterationAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBDataSetMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBDataSetMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBDataSourceMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBDataSourceMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBFieldMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBFieldMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBJarFile</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBJarFileAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBMethod</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBMethodAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JBMethodMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJBMethodMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>JavaBean</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createJavaBeanAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>KeyField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createKeyFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ListView</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createListViewAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>MenuData</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createMenuDataAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>MenuView</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createMenuViewAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>NumFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createNumFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ParameterType</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createParameterTypeAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>PersistantValueTable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createPersistantValueTableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>PersistentField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createPersistentFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ProjectStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createProjectStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADBase</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADBaseAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADComponent</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADComponentAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADConstraint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADConstraintAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADDisplay</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADDisplayAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADEntity</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADEntityAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADExpression</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADExpressionAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADLabel</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADLabelAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADLink</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADLinkAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADMenuEntry</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADMenuEntryAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADMenuItem</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADMenuItemAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADProject</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADProjectAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADSubMenu</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADSubMenuAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RADView</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRADViewAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RDBDataSourceMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRDBDataSourceMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RDBDomainMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRDBDomainMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RDBFieldMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRDBFieldMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>RGBValue</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createRGBValueAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ReceiverTypeMatchConstracint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createReceiverTypeMatchConstracintAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ReturnValueProperties</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createReturnValuePropertiesAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>SQLStatementMapping</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createSQLStatementMappingAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Sequence</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createSequenceAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>SimpleVariable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createSimpleVariableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Statement</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createStatementAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>StaticValueTable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createStaticValueTableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TimeFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTimeFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TimestampDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTimestampDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Title</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTitleAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TransientField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTransientFieldAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TransientValueTable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTransientValueTableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>Trigger</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTriggerAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TriggerDisplay</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTriggerDisplayAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TriggerNode</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTriggerNodeAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TypeDependencyConstraint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTypeDependencyConstraintAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TypeDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTypeDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>TypeDescriptorStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createTypeDescriptorStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ValidTypeConstraint</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createValidTypeConstraintAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ValueTable</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createValueTableAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>VectorFieldDescriptor</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createVectorFieldDescriptorAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ViewDataStore</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createViewDataStoreAdapter() {
	return null;
}

/**
 * Create a new adapter for a type called <code>ViewField</code>.
 * <em>This can be overriden by subclasses</em>.
 * 
 * @return the new adapter or null to indicate that the default adapter
 * should be used.
 */
public Adapter createViewFieldAdapter() {
	return null;
}
}
