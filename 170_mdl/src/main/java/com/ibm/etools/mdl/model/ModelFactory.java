package com.ibm.etools.mdl.model;

import com.ibm.etools.mdl.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 */
public interface ModelFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	ModelFactory eINSTANCE = new ModelFactoryImpl();

	/**
	 * Creates an instance of '<em><b>Persistent Field</b></em>'.
	 */
	PersistentField createPersistentField();

	/**
	 * Creates an instance of '<em><b>Volatile Field</b></em>'.
	 */
	VolatileField createVolatileField();

	/**
	 * Creates an instance of '<em><b>Key Field</b></em>'.
	 */
	KeyField createKeyField();

	/**
	 * Creates an instance of '<em><b>Data Set</b></em>'.
	 */
	DataSet createDataSet();

	/**
	 * Creates an instance of '<em><b>Dynamic Table</b></em>'.
	 */
	DynamicTable createDynamicTable();

	/**
	 * Creates an instance of '<em><b>Action Trigger</b></em>'.
	 */
	ActionTrigger createActionTrigger();

	/**
	 * Creates an instance of '<em><b>Detail View</b></em>'.
	 */
	DetailView createDetailView();

	/**
	 * Creates an instance of '<em><b>Interface Unit</b></em>'.
	 */
	InterfaceUnit createInterfaceUnit();

	/**
	 * Creates an instance of '<em><b>List View</b></em>'.
	 */
	ListView createListView();

	/**
	 * Creates an instance of '<em><b>Domain Action Descriptor</b></em>'.
	 */
	DomainActionDescriptor createDomainActionDescriptor();

	/**
	 * Creates an instance of '<em><b>Alphanum Field Descriptor</b></em>'.
	 */
	AlphanumFieldDescriptor createAlphanumFieldDescriptor();

	/**
	 * Creates an instance of '<em><b>Date Field Descriptor</b></em>'.
	 */
	DateFieldDescriptor createDateFieldDescriptor();

	/**
	 * Creates an instance of '<em><b>Num Field Descriptor</b></em>'.
	 */
	NumFieldDescriptor createNumFieldDescriptor();

	/**
	 * Creates an instance of '<em><b>Time Field Descriptor</b></em>'.
	 */
	TimeFieldDescriptor createTimeFieldDescriptor();

	/**
	 * Creates an instance of '<em><b>Detail Field Display</b></em>'.
	 */
	DetailFieldDisplay createDetailFieldDisplay();

	/**
	 * Creates an instance of '<em><b>List Field Display</b></em>'.
	 */
	ListFieldDisplay createListFieldDisplay();

	/**
	 * Creates an instance of '<em><b>Timestamp Field Descriptor</b></em>'.
	 */
	TimestampFieldDescriptor createTimestampFieldDescriptor();

	/**
	 * Creates an instance of '<em><b>RGB Value</b></em>'.
	 */
	RGBValue createRGBValue();

	/**
	 * Creates an instance of '<em><b>Interface Cluster</b></em>'.
	 */
	InterfaceCluster createInterfaceCluster();

	/**
	 * Creates an instance of '<em><b>Field Role</b></em>'.
	 */
	FieldRole createFieldRole();

	/**
	 * Creates an instance of '<em><b>Joined Field</b></em>'.
	 */
	JoinedField createJoinedField();

	/**
	 * Creates an instance of '<em><b>Extract Field</b></em>'.
	 */
	ExtractField createExtractField();

	/**
	 * Creates an instance of '<em><b>Extract View</b></em>'.
	 */
	ExtractView createExtractView();

	/**
	 * Creates an instance of '<em><b>Extract Field Display</b></em>'.
	 */
	ExtractFieldDisplay createExtractFieldDisplay();

	/**
	 * Returns the package supported by this factory.
	 */
	ModelPackage getModelPackage();

}
