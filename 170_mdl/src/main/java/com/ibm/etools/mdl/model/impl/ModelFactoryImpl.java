/*
 * Builds new instances of the mdl model classes and converts this model's data-type values to and
 * from strings, as an EMF factory. create takes an EClass and switches on its classifier ID to one
 * of the no-argument createX methods, each of which returns a new Impl object. createFromString
 * and convertToString switch on an EDataType's classifier ID in the same way. IDs 40 to 54 map
 * literals to enumerators through each enum type's static get, and back through toString. ID 55
 * passes a Hashtable to the generic conversion inherited from EFactoryImpl. The class keeps no
 * state of its own; the package comes from getEPackage or from the static ModelPackage.eINSTANCE.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AccessLevelType;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.ActionTriggerType;
import com.ibm.etools.mdl.model.AlphanumFieldDescriptor;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DateFieldDescriptor;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorType;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.DynamicTableDisplayType;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.FieldRoleType;
import com.ibm.etools.mdl.model.FieldSizingType;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ListViewSelectionType;
import com.ibm.etools.mdl.model.ModelFactory;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.NumFieldDescriptor;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.TimeFieldDescriptor;
import com.ibm.etools.mdl.model.TimestampFieldDescriptor;
import com.ibm.etools.mdl.model.TriggerDisplayType;
import com.ibm.etools.mdl.model.ViewAlignmentType;
import com.ibm.etools.mdl.model.ViewDisplayType;
import com.ibm.etools.mdl.model.ViewLabelDisplayType;
import com.ibm.etools.mdl.model.ViewOrientationType;
import com.ibm.etools.mdl.model.ViewSizingType;
import com.ibm.etools.mdl.model.VolatileField;

import java.util.Hashtable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Overrides the inherited reflective entry points create, createFromString and convertToString,
 * while the typed createX methods serve the ModelFactory interface.
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {

	public ModelFactoryImpl() {
		super();
	}

	/**
	 * Relies on the classifier ID that the EClass carries within its package: each case number
	 * must equal the ID of the class it builds, so renumbering the classifiers without changing
	 * this switch would build the wrong type.
	 */
	public EObject create(EClass eClass) {
		
		// For example, an EClass whose classifier ID is 19 returns a new NumFieldDescriptorImpl
		// through createNumFieldDescriptor. Every case returns, so no case falls through into the
		// next.
		switch (eClass.getClassifierID()) {
		
			case 0:
				return createPersistentField();
			case 1:
				return createVolatileField();
			case 2:
				return createKeyField();
			case 3:
				return createDataSet();
			case 4:
				return createDynamicTable();
			case 6:
				return createActionTrigger();
			case 7:
				return createDetailView();
			case 9:
				return createInterfaceUnit();
			case 10:
				return createListView();
			case 12:
				return createDomainActionDescriptor();
			case 16:
				return createAlphanumFieldDescriptor();
			case 17:
				return createDateFieldDescriptor();
			case 19:
				return createNumFieldDescriptor();
			case 20:
				return createTimeFieldDescriptor();
			case 22:
				return createDetailFieldDisplay();
			case 23:
				return createListFieldDisplay();
			case 24:
				return createTimestampFieldDescriptor();
			case 25:
				return createRGBValue();
			case 26:
				return createInterfaceCluster();
			case 29:
				return createFieldRole();
			case 31:
				return createJoinedField();
			case 32:
				return createExtractField();
			case 35:
				return createExtractView();
			case 36:
				return createExtractFieldDisplay();
		}

		// Reached for any ID without a case, such as 5, 8 or 11, and for any ID above 36, so those
		// classifiers cannot be instantiated through this method.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	/**
	 * Returns either an enumerator or a Hashtable. For IDs 40 to 54 it never returns null, because
	 * a literal with no match throws instead.
	 */
	public Object createFromString(
		EDataType eDataType,
		String literalValue) {

		switch (eDataType.getClassifierID()) {
		
			// For example, with ID 40 the literal is looked up with FieldDisplayType.get(String).
			// A literal that matches no enumerator yields null, which becomes an
			// IllegalArgumentException naming both the literal and the data type.
			case 40:
				FieldDisplayType result = FieldDisplayType.get(literalValue);
				// The same null check is repeated in every enum case, so an unknown literal fails
				// here instead of producing a null value.
				if (result == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			case 41:
				TriggerDisplayType result1 = TriggerDisplayType.get(literalValue);
				if (result1 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result1;
			case 42:
				ViewAlignmentType result2 = ViewAlignmentType.get(literalValue);
				if (result2 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result2;
			case 43:
				ViewOrientationType result3 = ViewOrientationType.get(literalValue);
				if (result3 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result3;
			case 44:
				ViewLabelDisplayType result4 = ViewLabelDisplayType.get(literalValue);
				if (result4 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result4;
			case 45:
				ViewSizingType result5 = ViewSizingType.get(literalValue);
				if (result5 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result5;
			case 46:
				FieldSizingType result6 = FieldSizingType.get(literalValue);
				if (result6 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result6;
			case 47:
				ViewDisplayType result7 = ViewDisplayType.get(literalValue);
				if (result7 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result7;
			case 48:
				DomainActionDescriptorType result8 = DomainActionDescriptorType.get(literalValue);
				if (result8 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result8;
			case 49:
				ListViewSelectionType result9 = ListViewSelectionType.get(literalValue);
				if (result9 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result9;
			case 50:
				AccessLevelType result10 = AccessLevelType.get(literalValue);
				if (result10 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result10;
			case 51:
				FieldType result11 = FieldType.get(literalValue);
				if (result11 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result11;
			case 52:
				ActionTriggerType result12 = ActionTriggerType.get(literalValue);
				if (result12 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result12;
			case 53:
				FieldRoleType result13 = FieldRoleType.get(literalValue);
				if (result13 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result13;
			case 54:
				DynamicTableDisplayType result14 = DynamicTableDisplayType.get(literalValue);
				if (result14 == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result14;
			// Hashtable values skip the enum lookup and go to createHashtableFromString, which
			// delegates to EFactoryImpl.
			case 55:
				return createHashtableFromString(eDataType, literalValue);
		}

		// Any data-type ID outside 40 to 55 ends here.
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

	/**
	 * Inverse of createFromString for the same IDs: an enumerator becomes its toString text. A
	 * round trip through both methods returns the same value only if the enum's get accepts the
	 * text its toString produces.
	 */
	public String convertToString(
		EDataType eDataType,
		Object instanceValue) {

		switch (eDataType.getClassifierID()) {
		
			// A null value converts to null rather than throwing, and this holds for every enum ID
			// from 40 to 54.
			case 40:
				return instanceValue == null ? null : instanceValue.toString();
			case 41:
				return instanceValue == null ? null : instanceValue.toString();
			case 42:
				return instanceValue == null ? null : instanceValue.toString();
			case 43:
				return instanceValue == null ? null : instanceValue.toString();
			case 44:
				return instanceValue == null ? null : instanceValue.toString();
			case 45:
				return instanceValue == null ? null : instanceValue.toString();
			case 46:
				return instanceValue == null ? null : instanceValue.toString();
			case 47:
				return instanceValue == null ? null : instanceValue.toString();
			case 48:
				return instanceValue == null ? null : instanceValue.toString();
			case 49:
				return instanceValue == null ? null : instanceValue.toString();
			case 50:
				return instanceValue == null ? null : instanceValue.toString();
			case 51:
				return instanceValue == null ? null : instanceValue.toString();
			case 52:
				return instanceValue == null ? null : instanceValue.toString();
			case 53:
				return instanceValue == null ? null : instanceValue.toString();
			case 54:
				return instanceValue == null ? null : instanceValue.toString();
			// ID 55 passes the value to the inherited conversion through convertHashtableToString.
			case 55:
				return convertHashtableToString(eDataType, instanceValue);
		}

		// IDs outside 40 to 55 are rejected, just as in createFromString.
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

	/**
	 * This and each createX method below return a new instance on every call; no instance is
	 * cached or reused.
	 */
	public PersistentField createPersistentField() {
		
		PersistentField persistentField = new PersistentFieldImpl();
		return persistentField;
	}

	public VolatileField createVolatileField() {
		
		VolatileField volatileField = new VolatileFieldImpl();
		return volatileField;
	}

	public KeyField createKeyField() {
		
		KeyField keyField = new KeyFieldImpl();
		return keyField;
	}

	public DataSet createDataSet() {
		
		DataSet dataSet = new DataSetImpl();
		return dataSet;
	}

	public DynamicTable createDynamicTable() {
		
		DynamicTable dynamicTable = new DynamicTableImpl();
		return dynamicTable;
	}

	public ActionTrigger createActionTrigger() {
		
		ActionTrigger actionTrigger = new ActionTriggerImpl();
		return actionTrigger;
	}

	public DetailView createDetailView() {
		
		DetailView detailView = new DetailViewImpl();
		return detailView;
	}

	public InterfaceUnit createInterfaceUnit() {
		
		InterfaceUnit interfaceUnit = new InterfaceUnitImpl();
		return interfaceUnit;
	}

	public ListView createListView() {
		
		ListView listView = new ListViewImpl();
		return listView;
	}

	public DomainActionDescriptor createDomainActionDescriptor() {
		
		DomainActionDescriptor domainActionDescriptor = new DomainActionDescriptorImpl();
		return domainActionDescriptor;
	}

	public AlphanumFieldDescriptor createAlphanumFieldDescriptor() {
		
		AlphanumFieldDescriptor alphanumFieldDescriptor = new AlphanumFieldDescriptorImpl();
		return alphanumFieldDescriptor;
	}

	public DateFieldDescriptor createDateFieldDescriptor() {
		
		DateFieldDescriptor dateFieldDescriptor = new DateFieldDescriptorImpl();
		return dateFieldDescriptor;
	}

	/**
	 * NumFieldDescriptorImpl's constructor is protected, so code outside this package and its
	 * subclasses must obtain instances through this method.
	 */
	public NumFieldDescriptor createNumFieldDescriptor() {
		
		NumFieldDescriptor numFieldDescriptor = new NumFieldDescriptorImpl();
		return numFieldDescriptor;
	}

	public TimeFieldDescriptor createTimeFieldDescriptor() {
		
		TimeFieldDescriptor timeFieldDescriptor = new TimeFieldDescriptorImpl();
		return timeFieldDescriptor;
	}

	public DetailFieldDisplay createDetailFieldDisplay() {
		
		DetailFieldDisplay detailFieldDisplay = new DetailFieldDisplayImpl();
		return detailFieldDisplay;
	}

	public ListFieldDisplay createListFieldDisplay() {
		
		ListFieldDisplay listFieldDisplay = new ListFieldDisplayImpl();
		return listFieldDisplay;
	}

	public TimestampFieldDescriptor createTimestampFieldDescriptor() {
		
		TimestampFieldDescriptor timestampFieldDescriptor = new TimestampFieldDescriptorImpl();
		return timestampFieldDescriptor;
	}

	public RGBValue createRGBValue() {
		
		RGBValue rgbValue = new RGBValueImpl();
		return rgbValue;
	}

	public InterfaceCluster createInterfaceCluster() {
		
		InterfaceCluster interfaceCluster = new InterfaceClusterImpl();
		return interfaceCluster;
	}

	public FieldRole createFieldRole() {
		
		FieldRole fieldRole = new FieldRoleImpl();
		return fieldRole;
	}

	public JoinedField createJoinedField() {
		
		JoinedField joinedField = new JoinedFieldImpl();
		return joinedField;
	}

	public ExtractField createExtractField() {
		
		ExtractField extractField = new ExtractFieldImpl();
		return extractField;
	}

	public ExtractView createExtractView() {
		
		ExtractView extractView = new ExtractViewImpl();
		return extractView;
	}

	public ExtractFieldDisplay createExtractFieldDisplay() {
		
		ExtractFieldDisplay extractFieldDisplay = new ExtractFieldDisplayImpl();
		return extractFieldDisplay;
	}

	//Create the object from the string by calling super.createFromString.
	public Hashtable createHashtableFromString(EDataType eDataType, String literalValue) {
		// The inherited result is cast to Hashtable. A null result passes through as null, and a
		// result of any other type raises ClassCastException.
		return (Hashtable)super.createFromString(eDataType, literalValue);

	}

	//Convert the object to a string by calling super.convertToString.
	public String convertHashtableToString(EDataType eDataType, Object instanceValue) {
	    // Delegates to EFactoryImpl.convertToString unchanged; this method does not check that the
	    // Object is a Hashtable.
	    return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package set on this factory, read through the inherited getEPackage and cast to
	 * ModelPackage.
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton that needs no factory instance;
	 * NumFieldDescriptorImpl.eStaticClass reads the same ModelPackage.eINSTANCE.
	 */
	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}

}
