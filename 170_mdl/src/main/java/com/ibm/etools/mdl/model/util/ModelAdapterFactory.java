package com.ibm.etools.mdl.model.util;

import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.AbstractDetailView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.AlphanumFieldDescriptor;
import com.ibm.etools.mdl.model.Composition;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DataSourceMapping;
import com.ibm.etools.mdl.model.DateFieldDescriptor;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.DynamicTableMapping;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractFieldDisplayExtension;
import com.ibm.etools.mdl.model.ExtractFieldExtension;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDescriptor;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceClusterExtension;
import com.ibm.etools.mdl.model.InterfaceFlow;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.NumFieldDescriptor;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.TimeFieldDescriptor;
import com.ibm.etools.mdl.model.TimestampFieldDescriptor;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.model.VolatileField;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>AdapterFactory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 * 
	 */
	protected static ModelPackage modelPackage;
	
	/**
	 * Creates an instance of the adapter factory.
	 * 
	 */
	public ModelAdapterFactory() {
		// The package is cached in a static shared by every factory instance and filled by the
		// first one constructed.
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}
	
	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a type this factory supports.
		if (object == modelPackage) {
			return true;
		}
		// Any model object belongs to this factory only if its class comes from exactly this
		// package, compared by identity.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
			// Objects that are neither the package nor an EObject are never supported.
			return false;
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * 
	 */
	protected ModelSwitch modelSwitch =
		new ModelSwitch() {
			public Object casePersistentField(PersistentField object) {
				return createPersistentFieldAdapter();
			}
			public Object caseVolatileField(VolatileField object) {
				return createVolatileFieldAdapter();
			}
			public Object caseKeyField(KeyField object) {
				return createKeyFieldAdapter();
			}
			public Object caseDataSet(DataSet object) {
				return createDataSetAdapter();
			}
			public Object caseDynamicTable(DynamicTable object) {
				return createDynamicTableAdapter();
			}
			public Object caseField(Field object) {
				return createFieldAdapter();
			}
			public Object caseActionTrigger(ActionTrigger object) {
				return createActionTriggerAdapter();
			}
			public Object caseDetailView(DetailView object) {
				return createDetailViewAdapter();
			}
			public Object caseFieldDisplay(FieldDisplay object) {
				return createFieldDisplayAdapter();
			}
			public Object caseInterfaceUnit(InterfaceUnit object) {
				return createInterfaceUnitAdapter();
			}
			public Object caseListView(ListView object) {
				return createListViewAdapter();
			}
			public Object caseView(View object) {
				return createViewAdapter();
			}
			public Object caseDomainActionDescriptor(DomainActionDescriptor object) {
				return createDomainActionDescriptorAdapter();
			}
			public Object caseDataSetMapping(DataSetMapping object) {
				return createDataSetMappingAdapter();
			}
			public Object caseDataSourceMapping(DataSourceMapping object) {
				return createDataSourceMappingAdapter();
			}
			public Object caseFieldMapping(FieldMapping object) {
				return createFieldMappingAdapter();
			}
			public Object caseAlphanumFieldDescriptor(AlphanumFieldDescriptor object) {
				return createAlphanumFieldDescriptorAdapter();
			}
			public Object caseDateFieldDescriptor(DateFieldDescriptor object) {
				return createDateFieldDescriptorAdapter();
			}
			public Object caseFieldDescriptor(FieldDescriptor object) {
				return createFieldDescriptorAdapter();
			}
			public Object caseNumFieldDescriptor(NumFieldDescriptor object) {
				return createNumFieldDescriptorAdapter();
			}
			public Object caseTimeFieldDescriptor(TimeFieldDescriptor object) {
				return createTimeFieldDescriptorAdapter();
			}
			public Object caseDomainActionDescriptorExtension(DomainActionDescriptorExtension object) {
				return createDomainActionDescriptorExtensionAdapter();
			}
			public Object caseDetailFieldDisplay(DetailFieldDisplay object) {
				return createDetailFieldDisplayAdapter();
			}
			public Object caseListFieldDisplay(ListFieldDisplay object) {
				return createListFieldDisplayAdapter();
			}
			public Object caseTimestampFieldDescriptor(TimestampFieldDescriptor object) {
				return createTimestampFieldDescriptorAdapter();
			}
			public Object caseRGBValue(RGBValue object) {
				return createRGBValueAdapter();
			}
			public Object caseInterfaceCluster(InterfaceCluster object) {
				return createInterfaceClusterAdapter();
			}
			public Object caseInterfaceFlow(InterfaceFlow object) {
				return createInterfaceFlowAdapter();
			}
			public Object caseComposition(Composition object) {
				return createCompositionAdapter();
			}
			public Object caseFieldRole(FieldRole object) {
				return createFieldRoleAdapter();
			}
			public Object caseDynamicTableMapping(DynamicTableMapping object) {
				return createDynamicTableMappingAdapter();
			}
			public Object caseJoinedField(JoinedField object) {
				return createJoinedFieldAdapter();
			}
			public Object caseExtractField(ExtractField object) {
				return createExtractFieldAdapter();
			}
			public Object caseExtractFieldExtension(ExtractFieldExtension object) {
				return createExtractFieldExtensionAdapter();
			}
			public Object caseInterfaceClusterExtension(InterfaceClusterExtension object) {
				return createInterfaceClusterExtensionAdapter();
			}
			public Object caseExtractView(ExtractView object) {
				return createExtractViewAdapter();
			}
			public Object caseExtractFieldDisplay(ExtractFieldDisplay object) {
				return createExtractFieldDisplayAdapter();
			}
			public Object caseAbstractDetailView(AbstractDetailView object) {
				return createAbstractDetailViewAdapter();
			}
			public Object caseAbstractDetailFieldDisplay(AbstractDetailFieldDisplay object) {
				return createAbstractDetailFieldDisplayAdapter();
			}
			public Object caseExtractFieldDisplayExtension(ExtractFieldDisplayExtension object) {
				return createExtractFieldDisplayExtensionAdapter();
			}
			// Reached when no more specific case returned an adapter; it also returns null here,
			// so with every method as shown, createAdapter yields null.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};
	
	/**
	 * Creates an adapter for the <code>target</code>.
	 * This implementation sends the object to <code>modelSwitch</code> for delegation to the <code>createXXX</code> methods.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject or this cast throws ClassCastException; the result may be
		// null when no create method gives an adapter.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}
	
	
	/**
	 * Creates a new adapter for an object of class '{@link PersistentField <em>Persistent Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  PersistentField
	 */
	public Adapter createPersistentFieldAdapter(){
		// Returns null so the switch falls through to a supertype case; subclasses override only
		// the types they need.
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link VolatileField <em>Volatile Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  VolatileField
	 */
	public Adapter createVolatileFieldAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link KeyField <em>Key Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  KeyField
	 */
	public Adapter createKeyFieldAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DataSet <em>Data Set</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DataSet
	 */
	public Adapter createDataSetAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DynamicTable <em>Dynamic Table</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DynamicTable
	 */
	public Adapter createDynamicTableAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link Field <em>Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  Field
	 */
	public Adapter createFieldAdapter(){
		// As a common supertype of the field kinds, overriding this one method can cover every
		// field kind that does not override its own method.
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ActionTrigger <em>Action Trigger</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ActionTrigger
	 */
	public Adapter createActionTriggerAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DetailView <em>Detail View</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DetailView
	 */
	public Adapter createDetailViewAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link FieldDisplay <em>Field Display</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  FieldDisplay
	 */
	public Adapter createFieldDisplayAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link InterfaceUnit <em>Interface Unit</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  InterfaceUnit
	 */
	public Adapter createInterfaceUnitAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ListView <em>List View</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ListView
	 */
	public Adapter createListViewAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link View <em>View</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  View
	 */
	public Adapter createViewAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DomainActionDescriptor <em>Domain Action Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DomainActionDescriptor
	 */
	public Adapter createDomainActionDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DataSetMapping <em>Data Set Mapping</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DataSetMapping
	 */
	public Adapter createDataSetMappingAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DataSourceMapping <em>Data Source Mapping</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DataSourceMapping
	 */
	public Adapter createDataSourceMappingAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link FieldMapping <em>Field Mapping</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  FieldMapping
	 */
	public Adapter createFieldMappingAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link AlphanumFieldDescriptor <em>Alphanum Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  AlphanumFieldDescriptor
	 */
	public Adapter createAlphanumFieldDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DateFieldDescriptor <em>Date Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DateFieldDescriptor
	 */
	public Adapter createDateFieldDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link FieldDescriptor <em>Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  FieldDescriptor
	 */
	public Adapter createFieldDescriptorAdapter(){
		// Acts as the shared fallback for the specific descriptor kinds whose own create methods
		// return null.
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link NumFieldDescriptor <em>Num Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  NumFieldDescriptor
	 */
	public Adapter createNumFieldDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link TimeFieldDescriptor <em>Time Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  TimeFieldDescriptor
	 */
	public Adapter createTimeFieldDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DomainActionDescriptorExtension <em>Domain Action Descriptor Extension</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DomainActionDescriptorExtension
	 */
	public Adapter createDomainActionDescriptorExtensionAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DetailFieldDisplay <em>Detail Field Display</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DetailFieldDisplay
	 */
	public Adapter createDetailFieldDisplayAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ListFieldDisplay <em>List Field Display</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ListFieldDisplay
	 */
	public Adapter createListFieldDisplayAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link TimestampFieldDescriptor <em>Timestamp Field Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  TimestampFieldDescriptor
	 */
	public Adapter createTimestampFieldDescriptorAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link RGBValue <em>RGB Value</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  RGBValue
	 */
	public Adapter createRGBValueAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link InterfaceCluster <em>Interface Cluster</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  InterfaceCluster
	 */
	public Adapter createInterfaceClusterAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link InterfaceFlow <em>Interface Flow</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  InterfaceFlow
	 */
	public Adapter createInterfaceFlowAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link Composition <em>Composition</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  Composition
	 */
	public Adapter createCompositionAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link FieldRole <em>Field Role</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  FieldRole
	 */
	public Adapter createFieldRoleAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link DynamicTableMapping <em>Dynamic Table Mapping</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  DynamicTableMapping
	 */
	public Adapter createDynamicTableMappingAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link JoinedField <em>Joined Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  JoinedField
	 */
	public Adapter createJoinedFieldAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ExtractField <em>Extract Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ExtractField
	 */
	public Adapter createExtractFieldAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ExtractFieldExtension <em>Extract Field Extension</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ExtractFieldExtension
	 */
	public Adapter createExtractFieldExtensionAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link InterfaceClusterExtension <em>Interface Cluster Extension</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  InterfaceClusterExtension
	 */
	public Adapter createInterfaceClusterExtensionAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ExtractView <em>Extract View</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ExtractView
	 */
	public Adapter createExtractViewAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ExtractFieldDisplay <em>Extract Field Display</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ExtractFieldDisplay
	 */
	public Adapter createExtractFieldDisplayAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link AbstractDetailView <em>Abstract Detail View</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  AbstractDetailView
	 */
	public Adapter createAbstractDetailViewAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link AbstractDetailFieldDisplay <em>Abstract Detail Field Display</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  AbstractDetailFieldDisplay
	 */
	public Adapter createAbstractDetailFieldDisplayAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link ExtractFieldDisplayExtension <em>Extract Field Display Extension</em>}'.
	 * This default implementation returns null so that we can easily ignore cases.
	 * It's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see  ExtractFieldDisplayExtension
	 */
	public Adapter createExtractFieldDisplayExtensionAdapter(){
		return null;
	}
	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for any object of this package; null here means no adapter is made.
		return null;
	}
	
}
