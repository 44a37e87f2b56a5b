/*
 * Builds the Ecore metamodel for the "model" package in memory: 40 classes, 15 enums and one data
 * type, each held in a field and handed out by getters. Setup runs in a fixed order. init() finds
 * or constructs the single instance, and createPackageContents() makes every classifier and
 * feature with numeric ids. initializePackageContents() then links supertypes, types, bounds,
 * defaults and opposite ends, which works only once every object from the first step exists.
 * Feature getters read a class's own feature list by position, so the creation order in the first
 * step is a contract shared with them.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AccessLevelType;
import com.ibm.etools.mdl.model.ActionTriggerType;
import com.ibm.etools.mdl.model.DomainActionDescriptorType;
import com.ibm.etools.mdl.model.DynamicTableDisplayType;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.FieldRoleType;
import com.ibm.etools.mdl.model.FieldSizingType;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.ListViewSelectionType;
import com.ibm.etools.mdl.model.ModelFactory;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.TriggerDisplayType;
import com.ibm.etools.mdl.model.ViewAlignmentType;
import com.ibm.etools.mdl.model.ViewDisplayType;
import com.ibm.etools.mdl.model.ViewLabelDisplayType;
import com.ibm.etools.mdl.model.ViewOrientationType;
import com.ibm.etools.mdl.model.ViewSizingType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Singleton package object whose private constructor leaves init() as the only way to obtain it.
 * It implements ModelPackage by returning the metadata objects it builds. The factory handed to
 * the superclass is ModelFactory.eINSTANCE, which getModelFactory() later casts back.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	/**
	 * Every EClass field stays null until createPackageContents() assigns it and keeps that object
	 * afterwards. The class getters return these fields directly, so calling one before setup
	 * yields null, and the feature getters, which dereference the field, would throw
	 * NullPointerException.
	 */
	private EClass persistentFieldEClass = null;

	private EClass volatileFieldEClass = null;

	private EClass keyFieldEClass = null;

	private EClass dataSetEClass = null;

	private EClass dynamicTableEClass = null;

	private EClass fieldEClass = null;

	private EClass actionTriggerEClass = null;

	private EClass detailViewEClass = null;

	private EClass fieldDisplayEClass = null;

	private EClass interfaceUnitEClass = null;

	private EClass listViewEClass = null;

	private EClass viewEClass = null;

	private EClass domainActionDescriptorEClass = null;

	private EClass dataSetMappingEClass = null;

	private EClass dataSourceMappingEClass = null;

	private EClass fieldMappingEClass = null;

	private EClass alphanumFieldDescriptorEClass = null;

	private EClass dateFieldDescriptorEClass = null;

	private EClass fieldDescriptorEClass = null;

	private EClass numFieldDescriptorEClass = null;

	private EClass timeFieldDescriptorEClass = null;

	private EClass domainActionDescriptorExtensionEClass = null;

	private EClass detailFieldDisplayEClass = null;

	private EClass listFieldDisplayEClass = null;

	private EClass timestampFieldDescriptorEClass = null;

	private EClass rgbValueEClass = null;

	private EClass interfaceClusterEClass = null;

	private EClass interfaceFlowEClass = null;

	private EClass compositionEClass = null;

	private EClass fieldRoleEClass = null;

	private EClass dynamicTableMappingEClass = null;

	private EClass joinedFieldEClass = null;

	private EClass extractFieldEClass = null;

	private EClass extractFieldExtensionEClass = null;

	private EClass interfaceClusterExtensionEClass = null;

	private EClass extractViewEClass = null;

	private EClass extractFieldDisplayEClass = null;

	private EClass abstractDetailViewEClass = null;

	private EClass abstractDetailFieldDisplayEClass = null;

	private EClass extractFieldDisplayExtensionEClass = null;

	/**
	 * Enum fields are assigned by createEEnum with classifier ids 40 to 54. They receive their
	 * instance class and literals only in initializePackageContents(), so before that step each
	 * one has an empty literal list.
	 */
	private EEnum fieldDisplayTypeEEnum = null;

	private EEnum triggerDisplayTypeEEnum = null;

	private EEnum viewAlignmentTypeEEnum = null;

	private EEnum viewOrientationTypeEEnum = null;

	private EEnum viewLabelDisplayTypeEEnum = null;

	private EEnum viewSizingTypeEEnum = null;

	private EEnum fieldSizingTypeEEnum = null;

	private EEnum viewDisplayTypeEEnum = null;

	private EEnum domainActionDescriptorTypeEEnum = null;

	private EEnum listViewSelectionTypeEEnum = null;

	private EEnum accessLevelTypeEEnum = null;

	private EEnum fieldTypeEEnum = null;

	private EEnum actionTriggerTypeEEnum = null;

	private EEnum fieldRoleTypeEEnum = null;

	private EEnum dynamicTableDisplayTypeEEnum = null;

	/**
	 * The single data type takes classifier id 55 and is bound to java.util.Hashtable during
	 * initialization. It types the colors attributes of both DataSet and InterfaceCluster.
	 */
	private EDataType hashtableEDataType = null;

	/**
	 * The string "model" passed here is the same key that init() uses for its registry lookups and
	 * the same value later set as name and nsURI. All of these uses must change together.
	 */
	private ModelPackageImpl() {
		super("model", ModelFactory.eINSTANCE);
	}

	/**
	 * Set to true by the first call to init().
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, creating and initializing it on the
	 * first call.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ModelPackage init() {
		// After the first call, the static flag short-circuits. The instance is fetched back from
		// the global EPackage registry under "model" instead of being kept in a static field, so
		// callers get whatever object the registry holds for that key.
		if (isInited) return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("model");

		// Obtain or create package
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.get("model") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.get("model") : new ModelPackageImpl());

		// The flag is set before the two setup steps run. A call to init() made while they are
		// still running therefore takes the registry branch above instead of building a second
		// package or repeating the steps.
		isInited = true;

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Both steps have run by this point. Each step also has its own instance guard, so calling
		// createPackageContents() or initializePackageContents() again later does nothing.
		return theModelPackage;
	}

	/**
	 * PersistentField's own features sit at list positions 0 to 4 but carry ids 4 to 8, because
	 * ids count the four features inherited from Field first. The getters below use position, not
	 * id.
	 */
	public EClass getPersistentField() {
		return persistentFieldEClass;
	}

	/**
	 * Position 0 is the accessLevel attribute, typed by AccessLevelType with default ALL. The cast
	 * holds only while the first feature created for this class in createPackageContents() is an
	 * attribute.
	 */
	public EAttribute getPersistentField_AccessLevel() {
		return (EAttribute) persistentFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is a required single reference whose opposite is FieldMapping.PersistentField.
	 * EMF updates the other end whenever either end is set.
	 */
	public EReference getPersistentField_FieldMapping() {
		return (EReference) persistentFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is an optional reference paired with the required KeyField.PersistentField. A
	 * KeyField must name exactly one field, while a field may have no KeyField.
	 */
	public EReference getPersistentField_KeyField() {
		return (EReference) persistentFieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Positions 3 and 4 pair with JoinedField.SourceField and JoinedField.TargetField
	 * respectively. A persistent field can be the source of at most one join and the target of at
	 * most one join.
	 */
	public EReference getPersistentField_JoinedFieldSource() {
		return (EReference) persistentFieldEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * This getter is spelled JoinedFieldTaget, and initialization registers the feature under that
	 * same name. Callers and serialized models rely on the spelling as it stands.
	 */
	public EReference getPersistentField_JoinedFieldTaget() {
		return (EReference) persistentFieldEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * VolatileField also extends Field, so its single own feature has id 4 but list position 0.
	 */
	public EClass getVolatileField() {
		return volatileFieldEClass;
	}

	/**
	 * This is a required containment of the abstract FieldDescriptor. The held object is therefore
	 * one of its concrete subclasses: AlphanumFieldDescriptor, DateFieldDescriptor,
	 * NumFieldDescriptor, TimeFieldDescriptor or TimestampFieldDescriptor.
	 */
	public EReference getVolatileField_FieldDescriptor() {
		return (EReference) volatileFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * KeyField has no supertype, so the id and the list position of its one feature are both 0.
	 */
	public EClass getKeyField() {
		return keyFieldEClass;
	}

	public EReference getKeyField_PersistentField() {
		return (EReference) keyFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * DataSet has no supertype, so ids equal positions. Its attributes occupy 0 to 3 and its
	 * references 4 to 13.
	 */
	public EClass getDataSet() {
		return dataSetEClass;
	}

	public EAttribute getDataSet_Name() {
		return (EAttribute) dataSetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataSet_Description() {
		return (EAttribute) dataSetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataSet_Role() {
		return (EAttribute) dataSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The colors attribute is typed by this package's Hashtable data type rather than an Ecore
	 * built-in type.
	 */
	public EAttribute getDataSet_Colors() {
		return (EAttribute) dataSetEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Positions 4 to 8 are unbounded containment lists. Adding an object to one of them moves it
	 * out of any container it had before, because EMF allows one container per object.
	 */
	public EReference getDataSet_Fields() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDataSet_DomainActionDescriptors() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDataSet_KeyFields() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDataSet_FieldRoles() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDataSet_DynamicTables() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Positions 9, 10 and 13 all contain DataSetMapping objects, with bounds 1..1, 0..* and 0..1.
	 * Containment means one mapping object can sit in only one of these slots at a time.
	 */
	public EReference getDataSet_DataSetMapping() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDataSet_DataSetMappings() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * This is a required containment of DataSourceMapping, an abstract class that declares no
	 * features of its own.
	 */
	public EReference getDataSet_DataSourceMapping() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * DataSet owns its extract fields through this feature. DomainActionDescriptor.ExtractFields
	 * refers to extract fields without containing them.
	 */
	public EReference getDataSet_ExtractFields() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDataSet_ExtractDataSetMapping() {
		return (EReference) dataSetEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * DynamicTable has no supertype. Its ids 0 to 5 match positions: three attributes followed by
	 * three containment references.
	 */
	public EClass getDynamicTable() {
		return dynamicTableEClass;
	}

	public EAttribute getDynamicTable_Name() {
		return (EAttribute) dynamicTableEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * displayType is typed by DynamicTableDisplayType, and its default literal is LABEL_ONLY.
	 */
	public EAttribute getDynamicTable_DisplayType() {
		return (EAttribute) dynamicTableEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDynamicTable_Description() {
		return (EAttribute) dynamicTableEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDynamicTable_DomainActionDescriptor() {
		return (EReference) dynamicTableEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDynamicTable_DynamicTableMapping() {
		return (EReference) dynamicTableEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The table owns its persistent fields with a lower bound of 1. A field moved here leaves any
	 * DataSet.Fields list it was in.
	 */
	public EReference getDynamicTable_PersistentFields() {
		return (EReference) dynamicTableEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Field is abstract and declares ids 0 to 3. These are inherited by PersistentField and
	 * VolatileField, and through PersistentField by ExtractField, which is why their own ids start
	 * at 4 or 9.
	 */
	public EClass getField() {
		return fieldEClass;
	}

	public EAttribute getField_Name() {
		return (EAttribute) fieldEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getField_Description() {
		return (EAttribute) fieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * type is typed by the FieldType enum and has no default literal.
	 */
	public EAttribute getField_Type() {
		return (EAttribute) fieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * This is a many-to-many cross reference paired with FieldRole.Fields. Neither end contains
	 * the other, and proxies are resolved on access.
	 */
	public EReference getField_FieldRoles() {
		return (EReference) fieldEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * ActionTrigger has no supertype. It has five attributes at positions 0 to 4, then three plain
	 * references at 5 to 7.
	 */
	public EClass getActionTrigger() {
		return actionTriggerEClass;
	}

	public EAttribute getActionTrigger_Label() {
		return (EAttribute) actionTriggerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActionTrigger_DisplayType() {
		return (EAttribute) actionTriggerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getActionTrigger_Name() {
		return (EAttribute) actionTriggerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getActionTrigger_Mandatory() {
		return (EAttribute) actionTriggerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getActionTrigger_Type() {
		return (EAttribute) actionTriggerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * FieldDisplay, View and DomainActionDescriptor are optional non-containment references. A
	 * trigger only points at these objects; their owners are elsewhere.
	 */
	public EReference getActionTrigger_FieldDisplay() {
		return (EReference) actionTriggerEClass.getEStructuralFeatures().get(5);
	}

	public EReference getActionTrigger_View() {
		return (EReference) actionTriggerEClass.getEStructuralFeatures().get(6);
	}

	public EReference getActionTrigger_DomainActionDescriptor() {
		return (EReference) actionTriggerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The chain DetailView to AbstractDetailView to View to Composition contributes 3 + 8 + 7 = 18
	 * inherited features. readOnly therefore gets id 18 and FieldDisplays id 19, at positions 0
	 * and 1.
	 */
	public EClass getDetailView() {
		return detailViewEClass;
	}

	public EAttribute getDetailView_ReadOnly() {
		return (EAttribute) detailViewEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * This contains DetailFieldDisplay objects with a lower bound of 1.
	 */
	public EReference getDetailView_FieldDisplays() {
		return (EReference) detailViewEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * FieldDisplay is abstract with label and name at ids 0 and 1. Its subclasses' own ids start
	 * at 2, or at 3 below AbstractDetailFieldDisplay.
	 */
	public EClass getFieldDisplay() {
		return fieldDisplayEClass;
	}

	public EAttribute getFieldDisplay_Label() {
		return (EAttribute) fieldDisplayEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldDisplay_Name() {
		return (EAttribute) fieldDisplayEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * InterfaceUnit extends InterfaceFlow, which adds nothing to Composition's three features. Its
	 * own ids are therefore 3 to 7, at positions 0 to 4.
	 */
	public EClass getInterfaceUnit() {
		return interfaceUnitEClass;
	}

	public EAttribute getInterfaceUnit_Title() {
		return (EAttribute) interfaceUnitEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterfaceUnit_StyleSheet() {
		return (EAttribute) interfaceUnitEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Views is a containment list whose opposite is View.InterfaceUnit. Adding a view here sets
	 * that view's InterfaceUnit, and removing it clears that value.
	 */
	public EReference getInterfaceUnit_Views() {
		return (EReference) interfaceUnitEClass.getEStructuralFeatures().get(2);
	}

	public EReference getInterfaceUnit_ActionTriggers() {
		return (EReference) interfaceUnitEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * RemovedActions holds ActionTrigger objects like ActionTriggers, but as a separate
	 * containment list. A trigger can be in only one of the two lists at a time.
	 */
	public EReference getInterfaceUnit_RemovedActions() {
		return (EReference) interfaceUnitEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * ListView extends View, whose chain totals 3 + 8 = 11 features, so its ids run from 11 to 17.
	 * Attributes and references interleave, and positions follow that creation order.
	 */
	public EClass getListView() {
		return listViewEClass;
	}

	public EAttribute getListView_NbLines() {
		return (EAttribute) listViewEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getListView_PageSize() {
		return (EAttribute) listViewEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * headerColor and cellColor each contain an optional RGBValue, so a color object belongs to
	 * exactly one list view slot.
	 */
	public EReference getListView_HeaderColor() {
		return (EReference) listViewEClass.getEStructuralFeatures().get(2);
	}

	public EReference getListView_CellColor() {
		return (EReference) listViewEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * selectionType sits at position 4 even though two references precede it, because features are
	 * numbered in the order they were created, regardless of kind.
	 */
	public EAttribute getListView_SelectionType() {
		return (EAttribute) listViewEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getListView_Paginated() {
		return (EAttribute) listViewEClass.getEStructuralFeatures().get(5);
	}

	public EReference getListView_FieldDisplays() {
		return (EReference) listViewEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * View is abstract and extends Composition. Its own ids run from 3 to 10, and ListView and
	 * AbstractDetailView start their ids at 11.
	 */
	public EClass getView() {
		return viewEClass;
	}

	public EAttribute getView_Label() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getView_DisplayType() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(1);
	}

	public EReference getView_BackgroundColor() {
		return (EReference) viewEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getView_Role() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * This is the container end of InterfaceUnit.Views. It is transient, does not resolve proxies,
	 * and is set through the Views list rather than written out separately.
	 */
	public EReference getView_InterfaceUnit() {
		return (EReference) viewEClass.getEStructuralFeatures().get(4);
	}

	public EReference getView_ActionTriggers() {
		return (EReference) viewEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * DataSet is a required non-containment reference, so a view points at a data set without
	 * owning it.
	 */
	public EReference getView_DataSet() {
		return (EReference) viewEClass.getEStructuralFeatures().get(6);
	}

	public EReference getView_RemovedActions() {
		return (EReference) viewEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * DomainActionDescriptor has no supertype. Its ids 0 to 5 equal positions: four attributes
	 * followed by two references.
	 */
	public EClass getDomainActionDescriptor() {
		return domainActionDescriptorEClass;
	}

	public EAttribute getDomainActionDescriptor_ActionType() {
		return (EAttribute) domainActionDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDomainActionDescriptor_Name() {
		return (EAttribute) domainActionDescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDomainActionDescriptor_Description() {
		return (EAttribute) domainActionDescriptorEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The boolean attribute is named "default" and defaults to true.
	 */
	public EAttribute getDomainActionDescriptor_Default() {
		return (EAttribute) domainActionDescriptorEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * This is a required containment of DomainActionDescriptorExtension, an abstract class that
	 * declares no features.
	 */
	public EReference getDomainActionDescriptor_DomainActionDescriptorExtension() {
		return (EReference) domainActionDescriptorEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * ExtractFields is a non-containment many reference that points into the extract fields a
	 * DataSet owns.
	 */
	public EReference getDomainActionDescriptor_ExtractFields() {
		return (EReference) domainActionDescriptorEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * DataSetMapping is abstract. Its only own feature is a containment list of FieldMapping
	 * objects with a lower bound of 1.
	 */
	public EClass getDataSetMapping() {
		return dataSetMappingEClass;
	}

	public EReference getDataSetMapping_FieldMappings() {
		return (EReference) dataSetMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * DataSourceMapping is abstract and has no features. It exists as a type for
	 * DataSet.DataSourceMapping.
	 */
	public EClass getDataSourceMapping() {
		return dataSourceMappingEClass;
	}

	public EClass getFieldMapping() {
		return fieldMappingEClass;
	}

	/**
	 * This end is optional, while its opposite, PersistentField.FieldMapping, is required.
	 */
	public EReference getFieldMapping_PersistentField() {
		return (EReference) fieldMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The four descriptor classes below, plus TimestampFieldDescriptor, extend the featureless
	 * FieldDescriptor. Their own ids therefore start at 0.
	 */
	public EClass getAlphanumFieldDescriptor() {
		return alphanumFieldDescriptorEClass;
	}

	public EAttribute getAlphanumFieldDescriptor_Length() {
		return (EAttribute) alphanumFieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAlphanumFieldDescriptor_InitialValue() {
		return (EAttribute) alphanumFieldDescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDateFieldDescriptor() {
		return dateFieldDescriptorEClass;
	}

	public EAttribute getDateFieldDescriptor_DateFormat() {
		return (EAttribute) dateFieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDateFieldDescriptor_InitialValue() {
		return (EAttribute) dateFieldDescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFieldDescriptor() {
		return fieldDescriptorEClass;
	}

	/**
	 * leftDigit and rightDigit are EInt. initialValue is ELong here, whereas the other descriptors
	 * store it as a String.
	 */
	public EClass getNumFieldDescriptor() {
		return numFieldDescriptorEClass;
	}

	public EAttribute getNumFieldDescriptor_LeftDigit() {
		return (EAttribute) numFieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNumFieldDescriptor_RightDigit() {
		return (EAttribute) numFieldDescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNumFieldDescriptor_InitialValue() {
		return (EAttribute) numFieldDescriptorEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTimeFieldDescriptor() {
		return timeFieldDescriptorEClass;
	}

	public EAttribute getTimeFieldDescriptor_TimeFormat() {
		return (EAttribute) timeFieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTimeFieldDescriptor_InitialValue() {
		return (EAttribute) timeFieldDescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * DomainActionDescriptorExtension is abstract and has no features. It is only the type of
	 * DomainActionDescriptor's required extension slot.
	 */
	public EClass getDomainActionDescriptorExtension() {
		return domainActionDescriptorExtensionEClass;
	}

	/**
	 * DetailFieldDisplay sits below AbstractDetailFieldDisplay (one feature) and FieldDisplay (two
	 * features). Its own ids are therefore 3 and 4, at positions 0 and 1.
	 */
	public EClass getDetailFieldDisplay() {
		return detailFieldDisplayEClass;
	}

	public EAttribute getDetailFieldDisplay_Mandatory() {
		return (EAttribute) detailFieldDisplayEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Field is a required non-containment reference to the displayed Field, which stays owned by
	 * its DataSet or DynamicTable.
	 */
	public EReference getDetailFieldDisplay_Field() {
		return (EReference) detailFieldDisplayEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ListFieldDisplay extends FieldDisplay directly. Its ids are 2 to 4, with sizingType
	 * defaulting to PIXELS and columnWidth defaulting to 40.
	 */
	public EClass getListFieldDisplay() {
		return listFieldDisplayEClass;
	}

	public EAttribute getListFieldDisplay_SizingType() {
		return (EAttribute) listFieldDisplayEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getListFieldDisplay_ColumnWidth() {
		return (EAttribute) listFieldDisplayEClass.getEStructuralFeatures().get(1);
	}

	public EReference getListFieldDisplay_Field() {
		return (EReference) listFieldDisplayEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTimestampFieldDescriptor() {
		return timestampFieldDescriptorEClass;
	}

	public EAttribute getTimestampFieldDescriptor_InitialValue() {
		return (EAttribute) timestampFieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * RGBValue has three EInt attributes with no default and no declared range. Any int, including
	 * negatives or values above 255, is accepted by the metamodel.
	 */
	public EClass getRGBValue() {
		return rgbValueEClass;
	}

	public EAttribute getRGBValue_Red() {
		return (EAttribute) rgbValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRGBValue_Green() {
		return (EAttribute) rgbValueEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRGBValue_Blue() {
		return (EAttribute) rgbValueEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * InterfaceCluster extends InterfaceFlow, so its ids start at 3 and run to 13. The eight
	 * attributes come first, then three references at positions 8 to 10.
	 */
	public EClass getInterfaceCluster() {
		return interfaceClusterEClass;
	}

	public EAttribute getInterfaceCluster_PatternName() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterfaceCluster_Pattern() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInterfaceCluster_LogicPackageName() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInterfaceCluster_SubPatterns() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInterfaceCluster_DataPackageName() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInterfaceCluster_ProjectName() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInterfaceCluster_TechnologyName() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getInterfaceCluster_Colors() {
		return (EAttribute) interfaceClusterEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * InterfaceUnits are contained by the cluster. DataSets at position 9 is non-containment, so
	 * the cluster lists data sets it does not own.
	 */
	public EReference getInterfaceCluster_InterfaceUnits() {
		return (EReference) interfaceClusterEClass.getEStructuralFeatures().get(8);
	}

	public EReference getInterfaceCluster_DataSets() {
		return (EReference) interfaceClusterEClass.getEStructuralFeatures().get(9);
	}

	public EReference getInterfaceCluster_InterfaceClusterExtension() {
		return (EReference) interfaceClusterEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * InterfaceFlow is abstract and declares nothing. It places both InterfaceUnit and
	 * InterfaceCluster under Composition's three features.
	 */
	public EClass getInterfaceFlow() {
		return interfaceFlowEClass;
	}

	/**
	 * Composition is abstract and is the root of both the View and InterfaceFlow hierarchies. Its
	 * name, description and VolatileFields take ids 0 to 2.
	 */
	public EClass getComposition() {
		return compositionEClass;
	}

	public EAttribute getComposition_Name() {
		return (EAttribute) compositionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComposition_Description() {
		return (EAttribute) compositionEClass.getEStructuralFeatures().get(1);
	}

	public EReference getComposition_VolatileFields() {
		return (EReference) compositionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * FieldRole has no supertype. type defaults to MONO, and Fields at position 4 requires at
	 * least one field.
	 */
	public EClass getFieldRole() {
		return fieldRoleEClass;
	}

	public EAttribute getFieldRole_Name() {
		return (EAttribute) fieldRoleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldRole_Description() {
		return (EAttribute) fieldRoleEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldRole_Type() {
		return (EAttribute) fieldRoleEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFieldRole_DisplayName() {
		return (EAttribute) fieldRoleEClass.getEStructuralFeatures().get(3);
	}

	public EReference getFieldRole_Fields() {
		return (EReference) fieldRoleEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * DynamicTableMapping is abstract with two containment lists, each requiring at least one
	 * element.
	 */
	public EClass getDynamicTableMapping() {
		return dynamicTableMappingEClass;
	}

	public EReference getDynamicTableMapping_JoinedFields() {
		return (EReference) dynamicTableMappingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDynamicTableMapping_FieldMappings() {
		return (EReference) dynamicTableMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Both ends of a JoinedField are required PersistentField references, each paired with an
	 * optional back reference on PersistentField.
	 */
	public EClass getJoinedField() {
		return joinedFieldEClass;
	}

	public EReference getJoinedField_SourceField() {
		return (EReference) joinedFieldEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJoinedField_TargetField() {
		return (EReference) joinedFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ExtractField extends PersistentField, which extends Field. It inherits 4 + 5 = 9 features,
	 * so its single own feature has id 9 and position 0.
	 */
	public EClass getExtractField() {
		return extractFieldEClass;
	}

	public EReference getExtractField_ExtractFieldExtension() {
		return (EReference) extractFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ExtractFieldExtension and InterfaceClusterExtension are abstract and featureless. Each only
	 * types an extension slot elsewhere.
	 */
	public EClass getExtractFieldExtension() {
		return extractFieldExtensionEClass;
	}

	public EClass getInterfaceClusterExtension() {
		return interfaceClusterExtensionEClass;
	}

	/**
	 * ExtractView has the same supertype chain as DetailView, so its one feature has id 18.
	 */
	public EClass getExtractView() {
		return extractViewEClass;
	}

	public EReference getExtractView_FieldDisplays() {
		return (EReference) extractViewEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ExtractFieldDisplay sits below AbstractDetailFieldDisplay like DetailFieldDisplay, giving
	 * ids 3 and 4. The extract field is referenced, while the extension is contained.
	 */
	public EClass getExtractFieldDisplay() {
		return extractFieldDisplayEClass;
	}

	public EReference getExtractFieldDisplay_ExtractField() {
		return (EReference) extractFieldDisplayEClass.getEStructuralFeatures().get(0);
	}

	public EReference getExtractFieldDisplay_ExtractFieldDisplayExtension() {
		return (EReference) extractFieldDisplayEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * AbstractDetailView is abstract, and its ids 11 to 17 follow View's chain. All six of its
	 * attributes carry default literals.
	 */
	public EClass getAbstractDetailView() {
		return abstractDetailViewEClass;
	}

	public EAttribute getAbstractDetailView_NbLines() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAbstractDetailView_NbColumns() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractDetailView_AlignmentType() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAbstractDetailView_OrientationType() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAbstractDetailView_LabelDisplayType() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAbstractDetailView_SizingType() {
		return (EAttribute) abstractDetailViewEClass.getEStructuralFeatures().get(5);
	}

	public EReference getAbstractDetailView_LabelColor() {
		return (EReference) abstractDetailViewEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * AbstractDetailFieldDisplay is abstract. Its one feature, displayType, has id 2 and no
	 * default literal.
	 */
	public EClass getAbstractDetailFieldDisplay() {
		return abstractDetailFieldDisplayEClass;
	}

	public EAttribute getAbstractDetailFieldDisplay_DisplayType() {
		return (EAttribute) abstractDetailFieldDisplayEClass.getEStructuralFeatures().get(0);
	}

	public EClass getExtractFieldDisplayExtension() {
		return extractFieldDisplayExtensionEClass;
	}

	/**
	 * Each enum getter returns an object created with an id between 40 and 54. These objects gain
	 * their literals only when initializePackageContents() runs.
	 */
	public EEnum getFieldDisplayType() {
		return fieldDisplayTypeEEnum;
	}

	public EEnum getTriggerDisplayType() {
		return triggerDisplayTypeEEnum;
	}

	public EEnum getViewAlignmentType() {
		return viewAlignmentTypeEEnum;
	}

	public EEnum getViewOrientationType() {
		return viewOrientationTypeEEnum;
	}

	public EEnum getViewLabelDisplayType() {
		return viewLabelDisplayTypeEEnum;
	}

	public EEnum getViewSizingType() {
		return viewSizingTypeEEnum;
	}

	public EEnum getFieldSizingType() {
		return fieldSizingTypeEEnum;
	}

	public EEnum getViewDisplayType() {
		return viewDisplayTypeEEnum;
	}

	public EEnum getDomainActionDescriptorType() {
		return domainActionDescriptorTypeEEnum;
	}

	public EEnum getListViewSelectionType() {
		return listViewSelectionTypeEEnum;
	}

	public EEnum getAccessLevelType() {
		return accessLevelTypeEEnum;
	}

	public EEnum getFieldType() {
		return fieldTypeEEnum;
	}

	public EEnum getActionTriggerType() {
		return actionTriggerTypeEEnum;
	}

	public EEnum getFieldRoleType() {
		return fieldRoleTypeEEnum;
	}

	public EEnum getDynamicTableDisplayType() {
		return dynamicTableDisplayTypeEEnum;
	}

	public EDataType getHashtable() {
		return hashtableEDataType;
	}

	/**
	 * Returns the factory given to the superclass constructor, cast back to this package's factory
	 * interface.
	 */
	public ModelFactory getModelFactory() {
		return (ModelFactory) getEFactoryInstance();
	}

	/**
	 * This instance guard makes createPackageContents() run once per package object, independent
	 * of the static flag used by init().
	 */
	private boolean isCreated = false;

	/**
	 * Create the meta-model objects for the model. Only the first call has
	 * any effect.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// The flag is set before anything is created, so any later call returns at the check
		// above.
		isCreated = true;

		// Create classes and their features
		persistentFieldEClass = createEClass(0);
		// The second argument is the feature id, which counts inherited features first. Field owns
		// ids 0 to 3, so accessLevel gets 4. The order of these calls also fixes each feature's
		// position in getEStructuralFeatures(), which the getters index from 0 to 4.
		createEAttribute(persistentFieldEClass, 4);
		createEReference(persistentFieldEClass, 5);
		createEReference(persistentFieldEClass, 6);
		createEReference(persistentFieldEClass, 7);
		createEReference(persistentFieldEClass, 8);

		// VolatileField inherits Field's four features, so its own reference gets id 4.
		volatileFieldEClass = createEClass(1);
		createEReference(volatileFieldEClass, 4);

		keyFieldEClass = createEClass(2);
		// KeyField has no supertype, so its only feature takes id 0.
		createEReference(keyFieldEClass, 0);

		// DataSet has no supertype. Its fourteen features take ids 0 to 13: four attributes, then
		// ten references, matching the getters' positions.
		dataSetEClass = createEClass(3);
		createEAttribute(dataSetEClass, 0);
		createEAttribute(dataSetEClass, 1);
		createEAttribute(dataSetEClass, 2);
		createEAttribute(dataSetEClass, 3);
		createEReference(dataSetEClass, 4);
		createEReference(dataSetEClass, 5);
		createEReference(dataSetEClass, 6);
		createEReference(dataSetEClass, 7);
		createEReference(dataSetEClass, 8);
		createEReference(dataSetEClass, 9);
		createEReference(dataSetEClass, 10);
		createEReference(dataSetEClass, 11);
		createEReference(dataSetEClass, 12);
		createEReference(dataSetEClass, 13);

		dynamicTableEClass = createEClass(4);
		createEAttribute(dynamicTableEClass, 0);
		createEAttribute(dynamicTableEClass, 1);
		createEAttribute(dynamicTableEClass, 2);
		createEReference(dynamicTableEClass, 3);
		createEReference(dynamicTableEClass, 4);
		createEReference(dynamicTableEClass, 5);

		// Class ids follow creation order, 0 to 39, so Field gets 5 here even though
		// PersistentField (0) and VolatileField (1) inherit from it.
		fieldEClass = createEClass(5);
		createEAttribute(fieldEClass, 0);
		createEAttribute(fieldEClass, 1);
		createEAttribute(fieldEClass, 2);
		createEReference(fieldEClass, 3);

		actionTriggerEClass = createEClass(6);
		createEAttribute(actionTriggerEClass, 0);
		createEAttribute(actionTriggerEClass, 1);
		createEAttribute(actionTriggerEClass, 2);
		createEAttribute(actionTriggerEClass, 3);
		createEAttribute(actionTriggerEClass, 4);
		createEReference(actionTriggerEClass, 5);
		createEReference(actionTriggerEClass, 6);
		createEReference(actionTriggerEClass, 7);

		detailViewEClass = createEClass(7);
		// The ids start at 18 because Composition (3), View (8) and AbstractDetailView (7) are
		// counted first.
		createEAttribute(detailViewEClass, 18);
		createEReference(detailViewEClass, 19);

		fieldDisplayEClass = createEClass(8);
		createEAttribute(fieldDisplayEClass, 0);
		createEAttribute(fieldDisplayEClass, 1);

		interfaceUnitEClass = createEClass(9);
		// The ids start at 3 because InterfaceFlow adds nothing to Composition's three features.
		createEAttribute(interfaceUnitEClass, 3);
		createEAttribute(interfaceUnitEClass, 4);
		createEReference(interfaceUnitEClass, 5);
		createEReference(interfaceUnitEClass, 6);
		createEReference(interfaceUnitEClass, 7);

		listViewEClass = createEClass(10);
		// The ids start at 11 because of Composition's 3 features plus View's 8. The attribute,
		// attribute, reference, reference, attribute, attribute, reference order must match the
		// ListView getters.
		createEAttribute(listViewEClass, 11);
		createEAttribute(listViewEClass, 12);
		createEReference(listViewEClass, 13);
		createEReference(listViewEClass, 14);
		createEAttribute(listViewEClass, 15);
		createEAttribute(listViewEClass, 16);
		createEReference(listViewEClass, 17);

		viewEClass = createEClass(11);
		// View's own ids start after Composition's 3 features. The attribute at id 6 comes between
		// references, so getView_Role reads position 3.
		createEAttribute(viewEClass, 3);
		createEAttribute(viewEClass, 4);
		createEReference(viewEClass, 5);
		createEAttribute(viewEClass, 6);
		createEReference(viewEClass, 7);
		createEReference(viewEClass, 8);
		createEReference(viewEClass, 9);
		createEReference(viewEClass, 10);

		domainActionDescriptorEClass = createEClass(12);
		createEAttribute(domainActionDescriptorEClass, 0);
		createEAttribute(domainActionDescriptorEClass, 1);
		createEAttribute(domainActionDescriptorEClass, 2);
		createEAttribute(domainActionDescriptorEClass, 3);
		createEReference(domainActionDescriptorEClass, 4);
		createEReference(domainActionDescriptorEClass, 5);

		dataSetMappingEClass = createEClass(13);
		createEReference(dataSetMappingEClass, 0);

		// The class is created with its id but no features.
		dataSourceMappingEClass = createEClass(14);

		fieldMappingEClass = createEClass(15);
		createEReference(fieldMappingEClass, 0);

		alphanumFieldDescriptorEClass = createEClass(16);
		createEAttribute(alphanumFieldDescriptorEClass, 0);
		createEAttribute(alphanumFieldDescriptorEClass, 1);

		dateFieldDescriptorEClass = createEClass(17);
		createEAttribute(dateFieldDescriptorEClass, 0);
		createEAttribute(dateFieldDescriptorEClass, 1);

		fieldDescriptorEClass = createEClass(18);

		numFieldDescriptorEClass = createEClass(19);
		createEAttribute(numFieldDescriptorEClass, 0);
		createEAttribute(numFieldDescriptorEClass, 1);
		createEAttribute(numFieldDescriptorEClass, 2);

		timeFieldDescriptorEClass = createEClass(20);
		createEAttribute(timeFieldDescriptorEClass, 0);
		createEAttribute(timeFieldDescriptorEClass, 1);

		domainActionDescriptorExtensionEClass = createEClass(21);

		detailFieldDisplayEClass = createEClass(22);
		// The ids start at 3, counting FieldDisplay's two features and
		// AbstractDetailFieldDisplay's one.
		createEAttribute(detailFieldDisplayEClass, 3);
		createEReference(detailFieldDisplayEClass, 4);

		listFieldDisplayEClass = createEClass(23);
		// ListFieldDisplay inherits only FieldDisplay's two features, so its own ids start at 2.
		createEAttribute(listFieldDisplayEClass, 2);
		createEAttribute(listFieldDisplayEClass, 3);
		createEReference(listFieldDisplayEClass, 4);

		timestampFieldDescriptorEClass = createEClass(24);
		createEAttribute(timestampFieldDescriptorEClass, 0);

		rgbValueEClass = createEClass(25);
		createEAttribute(rgbValueEClass, 0);
		createEAttribute(rgbValueEClass, 1);
		createEAttribute(rgbValueEClass, 2);

		interfaceClusterEClass = createEClass(26);
		// InterfaceCluster's ids start at 3, after Composition's features, and run to 13.
		createEAttribute(interfaceClusterEClass, 3);
		createEAttribute(interfaceClusterEClass, 4);
		createEAttribute(interfaceClusterEClass, 5);
		createEAttribute(interfaceClusterEClass, 6);
		createEAttribute(interfaceClusterEClass, 7);
		createEAttribute(interfaceClusterEClass, 8);
		createEAttribute(interfaceClusterEClass, 9);
		createEAttribute(interfaceClusterEClass, 10);
		createEReference(interfaceClusterEClass, 11);
		createEReference(interfaceClusterEClass, 12);
		createEReference(interfaceClusterEClass, 13);

		// InterfaceFlow is created with no features, which is why the ids of its subclasses
		// continue straight from Composition's.
		interfaceFlowEClass = createEClass(27);

		compositionEClass = createEClass(28);
		// Composition's ids start at 0 because it has no supertype.
		createEAttribute(compositionEClass, 0);
		createEAttribute(compositionEClass, 1);
		createEReference(compositionEClass, 2);

		fieldRoleEClass = createEClass(29);
		createEAttribute(fieldRoleEClass, 0);
		createEAttribute(fieldRoleEClass, 1);
		createEAttribute(fieldRoleEClass, 2);
		createEAttribute(fieldRoleEClass, 3);
		createEReference(fieldRoleEClass, 4);

		dynamicTableMappingEClass = createEClass(30);
		createEReference(dynamicTableMappingEClass, 0);
		createEReference(dynamicTableMappingEClass, 1);

		joinedFieldEClass = createEClass(31);
		createEReference(joinedFieldEClass, 0);
		createEReference(joinedFieldEClass, 1);

		extractFieldEClass = createEClass(32);
		// The id is 9 because Field (4) and PersistentField (5) are counted before ExtractField's
		// own feature.
		createEReference(extractFieldEClass, 9);

		extractFieldExtensionEClass = createEClass(33);

		interfaceClusterExtensionEClass = createEClass(34);

		extractViewEClass = createEClass(35);
		// This uses the same inherited count as DetailView, so the first own feature is 18.
		createEReference(extractViewEClass, 18);

		extractFieldDisplayEClass = createEClass(36);
		// ExtractFieldDisplay takes ids 3 and 4 after FieldDisplay (2) and
		// AbstractDetailFieldDisplay (1).
		createEReference(extractFieldDisplayEClass, 3);
		createEReference(extractFieldDisplayEClass, 4);

		abstractDetailViewEClass = createEClass(37);
		// AbstractDetailView starts at 11 after Composition (3) and View (8). Its seven ids end at
		// 17, which is why DetailView and ExtractView begin at 18.
		createEAttribute(abstractDetailViewEClass, 11);
		createEAttribute(abstractDetailViewEClass, 12);
		createEAttribute(abstractDetailViewEClass, 13);
		createEAttribute(abstractDetailViewEClass, 14);
		createEAttribute(abstractDetailViewEClass, 15);
		createEAttribute(abstractDetailViewEClass, 16);
		createEReference(abstractDetailViewEClass, 17);

		abstractDetailFieldDisplayEClass = createEClass(38);
		// AbstractDetailFieldDisplay's single attribute takes 2, after FieldDisplay's label and
		// name.
		createEAttribute(abstractDetailFieldDisplayEClass, 2);

		extractFieldDisplayExtensionEClass = createEClass(39);

		// Create enums
		fieldDisplayTypeEEnum = createEEnum(40);
		// Enum ids continue the classifier numbering right after class 39, so the first enum
		// created just above has 40 and this one has 41.
		triggerDisplayTypeEEnum = createEEnum(41);
		viewAlignmentTypeEEnum = createEEnum(42);
		viewOrientationTypeEEnum = createEEnum(43);
		viewLabelDisplayTypeEEnum = createEEnum(44);
		viewSizingTypeEEnum = createEEnum(45);
		fieldSizingTypeEEnum = createEEnum(46);
		viewDisplayTypeEEnum = createEEnum(47);
		domainActionDescriptorTypeEEnum = createEEnum(48);
		listViewSelectionTypeEEnum = createEEnum(49);
		accessLevelTypeEEnum = createEEnum(50);
		fieldTypeEEnum = createEEnum(51);
		actionTriggerTypeEEnum = createEEnum(52);
		fieldRoleTypeEEnum = createEEnum(53);
		// The last enum takes 54, and the Hashtable data type created next takes 55. Every
		// classifier in this package therefore has a distinct id from 0 to 55.
		dynamicTableDisplayTypeEEnum = createEEnum(54);

		// Create data types
		hashtableEDataType = createEDataType(55);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. Only the
	 * first call has any effect.
	 */
	public void initializePackageContents() {
		// The instance guard means a second call changes nothing, including supertype lists that
		// would otherwise receive duplicate entries.
		if (isInitialized) return;
		// This step fills in everything that references other classifiers. It ends by binding the
		// Hashtable data type to java.util.Hashtable and placing the package in a resource under
		// the URI "model".
		isInitialized = true;

		// Initialize package
		setName("model");
		setNsPrefix("com.ibm.etools.mdl.model");
		// The nsURI is the same string as the registry key used by init() and the name passed to
		// the constructor.
		setNsURI("model");

		// Add supertypes
		persistentFieldEClass.getESuperTypes().add(this.getField());
		// Supertypes are added only now, after every EClass exists, because a class may name a
		// supertype created later in the first step. For example, PersistentField (0) extends
		// Field (5), and View (11) extends Composition (28).
		volatileFieldEClass.getESuperTypes().add(this.getField());
		detailViewEClass.getESuperTypes().add(this.getAbstractDetailView());
		interfaceUnitEClass.getESuperTypes().add(this.getInterfaceFlow());
		listViewEClass.getESuperTypes().add(this.getView());
		viewEClass.getESuperTypes().add(this.getComposition());
		alphanumFieldDescriptorEClass.getESuperTypes().add(this.getFieldDescriptor());
		dateFieldDescriptorEClass.getESuperTypes().add(this.getFieldDescriptor());
		numFieldDescriptorEClass.getESuperTypes().add(this.getFieldDescriptor());
		timeFieldDescriptorEClass.getESuperTypes().add(this.getFieldDescriptor());
		detailFieldDisplayEClass.getESuperTypes().add(this.getAbstractDetailFieldDisplay());
		listFieldDisplayEClass.getESuperTypes().add(this.getFieldDisplay());
		timestampFieldDescriptorEClass.getESuperTypes().add(this.getFieldDescriptor());
		interfaceClusterEClass.getESuperTypes().add(this.getInterfaceFlow());
		// InterfaceFlow to Composition completes the chain for InterfaceUnit and InterfaceCluster,
		// giving them Composition's three inherited features.
		interfaceFlowEClass.getESuperTypes().add(this.getComposition());
		// ExtractField extends PersistentField, making Field a two-level ancestor. This is the
		// source of the inherited count of 9.
		extractFieldEClass.getESuperTypes().add(this.getPersistentField());
		extractViewEClass.getESuperTypes().add(this.getAbstractDetailView());
		extractFieldDisplayEClass.getESuperTypes().add(this.getAbstractDetailFieldDisplay());
		// AbstractDetailView extends View, which extends Composition. DetailView and ExtractView
		// reach Composition through this chain.
		abstractDetailViewEClass.getESuperTypes().add(this.getView());
		abstractDetailFieldDisplayEClass.getESuperTypes().add(this.getFieldDisplay());

		// Initialize classes and features
		initEClass(persistentFieldEClass, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, "PersistentField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEAttribute takes the feature, its type, name, default literal, lower and upper
		// bound, and owning interface, followed by the flags transient, volatile, changeable,
		// unsettable, id, unique, derived and ordered. The ternary loads the interface through
		// classForName on first use and caches it in a static field.
		initEAttribute(getPersistentField_AccessLevel(), this.getAccessLevelType(), "accessLevel", "ALL", 0, 1, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initEReference takes the feature, target type, opposite or null, name, default, bounds
		// and owning interface, followed by transient, volatile, changeable, containment,
		// resolve-proxies, unsettable, unique, derived and ordered. The opposite getter already
		// works because the first step created every reference.
		initEReference(getPersistentField_FieldMapping(), this.getFieldMapping(), this.getFieldMapping_PersistentField(), "FieldMapping", null, 1, 1, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// KeyField is optional on this side (0..1). Its opposite, KeyField.PersistentField, is
		// required.
		initEReference(getPersistentField_KeyField(), this.getKeyField(), this.getKeyField_PersistentField(), "KeyField", null, 0, 1, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPersistentField_JoinedFieldSource(), this.getJoinedField(), this.getJoinedField_SourceField(), "JoinedFieldSource", null, 0, 1, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The opposite is JoinedField.TargetField. The name string given here is the one used for
		// the feature everywhere else.
		initEReference(getPersistentField_JoinedFieldTaget(), this.getJoinedField(), this.getJoinedField_TargetField(), "JoinedFieldTaget", null, 0, 1, (persistentFieldClass == null) ? (persistentFieldClass = classForName("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(volatileFieldEClass, (volatileFieldClass == null) ? (volatileFieldClass = classForName("com.ibm.etools.mdl.model.VolatileField")) : volatileFieldClass, "VolatileField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Containment with proxy resolution off means the descriptor is held directly by the
		// field. The lower bound of 1 is metadata for validation and is not checked when the value
		// is set.
		initEReference(getVolatileField_FieldDescriptor(), this.getFieldDescriptor(), null, "FieldDescriptor", null, 1, 1, (volatileFieldClass == null) ? (volatileFieldClass = classForName("com.ibm.etools.mdl.model.VolatileField")) : volatileFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyFieldEClass, (keyFieldClass == null) ? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField")) : keyFieldClass, "KeyField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The required end of the KeyField pairing. Setting it also updates
		// PersistentField.KeyField on the target.
		initEReference(getKeyField_PersistentField(), this.getPersistentField(), this.getPersistentField_KeyField(), "PersistentField", null, 1, 1, (keyFieldClass == null) ? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField")) : keyFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataSetEClass, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, "DataSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataSet_Name(), ecorePackage.getEString(), "name", null, 0, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSet_Description(), ecorePackage.getEString(), "description", null, 0, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSet_Role(), ecorePackage.getEString(), "role", null, 0, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// colors uses the package's own Hashtable data type, so its instance class is
		// java.util.Hashtable.
		initEAttribute(getDataSet_Colors(), this.getHashtable(), "colors", null, 0, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded. Unique lists refuse to add an element they already
		// hold.
		initEReference(getDataSet_Fields(), this.getField(), null, "Fields", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_DomainActionDescriptors(), this.getDomainActionDescriptor(), null, "DomainActionDescriptors", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_KeyFields(), this.getKeyField(), null, "KeyFields", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_FieldRoles(), this.getFieldRole(), null, "FieldRoles", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_DynamicTables(), this.getDynamicTable(), null, "DynamicTables", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// DataSetMapping is required here, while DataSetMappings (0..*) and ExtractDataSetMapping
		// (0..1) below contain the same type.
		initEReference(getDataSet_DataSetMapping(), this.getDataSetMapping(), null, "DataSetMapping", null, 1, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_DataSetMappings(), this.getDataSetMapping(), null, "DataSetMappings", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_DataSourceMapping(), this.getDataSourceMapping(), null, "DataSourceMapping", null, 1, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataSet_ExtractFields(), this.getExtractField(), null, "ExtractFields", null, 0, -1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The optional extract mapping is a third containment slot of type DataSetMapping.
		initEReference(getDataSet_ExtractDataSetMapping(), this.getDataSetMapping(), null, "ExtractDataSetMapping", null, 0, 1, (dataSetClass == null) ? (dataSetClass = classForName("com.ibm.etools.mdl.model.DataSet")) : dataSetClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dynamicTableEClass, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, "DynamicTable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicTable_Name(), ecorePackage.getEString(), "name", null, 0, 1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// LABEL_ONLY names one of the two literals later added to DynamicTableDisplayType.
		initEAttribute(getDynamicTable_DisplayType(), this.getDynamicTableDisplayType(), "displayType", "LABEL_ONLY", 0, 1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicTable_Description(), ecorePackage.getEString(), "description", null, 0, 1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDynamicTable_DomainActionDescriptor(), this.getDomainActionDescriptor(), null, "DomainActionDescriptor", null, 0, 1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDynamicTable_DynamicTableMapping(), this.getDynamicTableMapping(), null, "DynamicTableMapping", null, 1, 1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The lower bound of 1 requires at least one persistent field per table.
		initEReference(getDynamicTable_PersistentFields(), this.getPersistentField(), null, "PersistentFields", null, 1, -1, (dynamicTableClass == null) ? (dynamicTableClass = classForName("com.ibm.etools.mdl.model.DynamicTable")) : dynamicTableClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT marks Field, so model objects are always instances of its subclasses.
		initEClass(fieldEClass, (fieldClass == null) ? (fieldClass = classForName("com.ibm.etools.mdl.model.Field")) : fieldClass, "Field", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getField_Name(), ecorePackage.getEString(), "name", null, 0, 1, (fieldClass == null) ? (fieldClass = classForName("com.ibm.etools.mdl.model.Field")) : fieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getField_Description(), ecorePackage.getEString(), "description", null, 0, 1, (fieldClass == null) ? (fieldClass = classForName("com.ibm.etools.mdl.model.Field")) : fieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// No default literal is given for type.
		initEAttribute(getField_Type(), this.getFieldType(), "type", null, 0, 1, (fieldClass == null) ? (fieldClass = classForName("com.ibm.etools.mdl.model.Field")) : fieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both ends of this pair are non-containment and many-valued, forming a many-to-many link
		// that EMF keeps in step.
		initEReference(getField_FieldRoles(), this.getFieldRole(), this.getFieldRole_Fields(), "FieldRoles", null, 0, -1, (fieldClass == null) ? (fieldClass = classForName("com.ibm.etools.mdl.model.Field")) : fieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionTriggerEClass, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, "ActionTrigger", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getActionTrigger_Label(), ecorePackage.getEString(), "label", null, 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is BUTTON, one of the three TriggerDisplayType literals added below.
		initEAttribute(getActionTrigger_DisplayType(), this.getTriggerDisplayType(), "displayType", "BUTTON", 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionTrigger_Name(), ecorePackage.getEString(), "name", null, 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The boolean default is written as the string "false".
		initEAttribute(getActionTrigger_Mandatory(), ecorePackage.getEBoolean(), "mandatory", "false", 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is ACTION, the first ActionTriggerType literal.
		initEAttribute(getActionTrigger_Type(), this.getActionTriggerType(), "type", "ACTION", 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// These three cross references resolve proxies, so a target stored in another resource is
		// loaded when the reference is read.
		initEReference(getActionTrigger_FieldDisplay(), this.getFieldDisplay(), null, "FieldDisplay", null, 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionTrigger_View(), this.getView(), null, "View", null, 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionTrigger_DomainActionDescriptor(), this.getDomainActionDescriptor(), null, "DomainActionDescriptor", null, 0, 1, (actionTriggerClass == null) ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(detailViewEClass, (detailViewClass == null) ? (detailViewClass = classForName("com.ibm.etools.mdl.model.DetailView")) : detailViewClass, "DetailView", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDetailView_ReadOnly(), ecorePackage.getEBoolean(), "readOnly", "false", 0, 1, (detailViewClass == null) ? (detailViewClass = classForName("com.ibm.etools.mdl.model.DetailView")) : detailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each DetailView must hold at least one DetailFieldDisplay.
		initEReference(getDetailView_FieldDisplays(), this.getDetailFieldDisplay(), null, "FieldDisplays", null, 1, -1, (detailViewClass == null) ? (detailViewClass = classForName("com.ibm.etools.mdl.model.DetailView")) : detailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fieldDisplayEClass, (fieldDisplayClass == null) ? (fieldDisplayClass = classForName("com.ibm.etools.mdl.model.FieldDisplay")) : fieldDisplayClass, "FieldDisplay", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFieldDisplay_Label(), ecorePackage.getEString(), "label", null, 0, 1, (fieldDisplayClass == null) ? (fieldDisplayClass = classForName("com.ibm.etools.mdl.model.FieldDisplay")) : fieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldDisplay_Name(), ecorePackage.getEString(), "name", null, 0, 1, (fieldDisplayClass == null) ? (fieldDisplayClass = classForName("com.ibm.etools.mdl.model.FieldDisplay")) : fieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfaceUnitEClass, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, "InterfaceUnit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfaceUnit_Title(), ecorePackage.getEString(), "title", null, 0, 1, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceUnit_StyleSheet(), ecorePackage.getEString(), "styleSheet", null, 0, 1, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The opposite is View.InterfaceUnit, which makes this list the view's container.
		initEReference(getInterfaceUnit_Views(), this.getView(), this.getView_InterfaceUnit(), "Views", null, 0, -1, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceUnit_ActionTriggers(), this.getActionTrigger(), null, "ActionTriggers", null, 0, -1, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a second containment list of ActionTrigger, separate from ActionTriggers.
		initEReference(getInterfaceUnit_RemovedActions(), this.getActionTrigger(), null, "RemovedActions", null, 0, -1, (interfaceUnitClass == null) ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listViewEClass, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, "ListView", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// nbLines defaults to 10 here, while AbstractDetailView.nbLines defaults to 1. These are
		// distinct features because neither class inherits from the other; both sit directly under
		// View.
		initEAttribute(getListView_NbLines(), ecorePackage.getEInt(), "nbLines", "10", 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// pageSize defaults to 20, and paginated below defaults to true.
		initEAttribute(getListView_PageSize(), ecorePackage.getEInt(), "pageSize", "20", 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListView_HeaderColor(), this.getRGBValue(), null, "headerColor", null, 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListView_CellColor(), this.getRGBValue(), null, "cellColor", null, 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default SIMPLE is the first ListViewSelectionType literal.
		initEAttribute(getListView_SelectionType(), this.getListViewSelectionType(), "selectionType", "SIMPLE", 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getListView_Paginated(), ecorePackage.getEBoolean(), "paginated", "true", 0, 1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListView_FieldDisplays(), this.getListFieldDisplay(), null, "FieldDisplays", null, 1, -1, (listViewClass == null) ? (listViewClass = classForName("com.ibm.etools.mdl.model.ListView")) : listViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(viewEClass, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, "View", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getView_Label(), ecorePackage.getEString(), "label", null, 0, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default FORM is the first ViewDisplayType literal.
		initEAttribute(getView_DisplayType(), this.getViewDisplayType(), "displayType", "FORM", 0, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getView_BackgroundColor(), this.getRGBValue(), null, "backgroundColor", null, 0, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getView_Role(), ecorePackage.getEString(), "role", null, 0, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// IS_TRANSIENT keeps this container end out of saved data. It is rebuilt from the Views
		// containment list, and it does not resolve proxies.
		initEReference(getView_InterfaceUnit(), this.getInterfaceUnit(), this.getInterfaceUnit_Views(), "InterfaceUnit", null, 1, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getView_ActionTriggers(), this.getActionTrigger(), null, "ActionTriggers", null, 0, -1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The required DataSet is referenced, not contained, and may be resolved as a proxy.
		initEReference(getView_DataSet(), this.getDataSet(), null, "DataSet", null, 1, 1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getView_RemovedActions(), this.getActionTrigger(), null, "RemovedActions", null, 0, -1, (viewClass == null) ? (viewClass = classForName("com.ibm.etools.mdl.model.View")) : viewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(domainActionDescriptorEClass, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, "DomainActionDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// actionType has no default literal; the DomainActionDescriptorType literals are added
		// below.
		initEAttribute(getDomainActionDescriptor_ActionType(), this.getDomainActionDescriptorType(), "actionType", null, 0, 1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomainActionDescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomainActionDescriptor_Description(), ecorePackage.getEString(), "description", null, 0, 1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// "default" is a boolean attribute whose default literal is "true".
		initEAttribute(getDomainActionDescriptor_Default(), ecorePackage.getEBoolean(), "default", "true", 0, 1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a required containment of an abstract, featureless extension class.
		initEReference(getDomainActionDescriptor_DomainActionDescriptorExtension(), this.getDomainActionDescriptorExtension(), null, "DomainActionDescriptorExtension", null, 1, 1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is non-containment, so the listed extract fields remain owned by a DataSet.
		initEReference(getDomainActionDescriptor_ExtractFields(), this.getExtractField(), null, "ExtractFields", null, 0, -1, (domainActionDescriptorClass == null) ? (domainActionDescriptorClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptor")) : domainActionDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataSetMappingEClass, (dataSetMappingClass == null) ? (dataSetMappingClass = classForName("com.ibm.etools.mdl.model.DataSetMapping")) : dataSetMappingClass, "DataSetMapping", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// FieldMappings requires at least one entry. FieldMapping is abstract, so the entries are
		// subclass instances.
		initEReference(getDataSetMapping_FieldMappings(), this.getFieldMapping(), null, "FieldMappings", null, 1, -1, (dataSetMappingClass == null) ? (dataSetMappingClass = classForName("com.ibm.etools.mdl.model.DataSetMapping")) : dataSetMappingClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataSourceMappingEClass, (dataSourceMappingClass == null) ? (dataSourceMappingClass = classForName("com.ibm.etools.mdl.model.DataSourceMapping")) : dataSourceMappingClass, "DataSourceMapping", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fieldMappingEClass, (fieldMappingClass == null) ? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, "FieldMapping", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This end is optional. The other end, PersistentField.FieldMapping, is declared required.
		initEReference(getFieldMapping_PersistentField(), this.getPersistentField(), this.getPersistentField_FieldMapping(), "PersistentField", null, 0, 1, (fieldMappingClass == null) ? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alphanumFieldDescriptorEClass, (alphanumFieldDescriptorClass == null) ? (alphanumFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.AlphanumFieldDescriptor")) : alphanumFieldDescriptorClass, "AlphanumFieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// length is EInt with no default literal.
		initEAttribute(getAlphanumFieldDescriptor_Length(), ecorePackage.getEInt(), "length", null, 0, 1, (alphanumFieldDescriptorClass == null) ? (alphanumFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.AlphanumFieldDescriptor")) : alphanumFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlphanumFieldDescriptor_InitialValue(), ecorePackage.getEString(), "initialValue", null, 0, 1, (alphanumFieldDescriptorClass == null) ? (alphanumFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.AlphanumFieldDescriptor")) : alphanumFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dateFieldDescriptorEClass, (dateFieldDescriptorClass == null) ? (dateFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.DateFieldDescriptor")) : dateFieldDescriptorClass, "DateFieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDateFieldDescriptor_DateFormat(), ecorePackage.getEString(), "dateFormat", null, 0, 1, (dateFieldDescriptorClass == null) ? (dateFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.DateFieldDescriptor")) : dateFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDateFieldDescriptor_InitialValue(), ecorePackage.getEString(), "initialValue", null, 0, 1, (dateFieldDescriptorClass == null) ? (dateFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.DateFieldDescriptor")) : dateFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fieldDescriptorEClass, (fieldDescriptorClass == null) ? (fieldDescriptorClass = classForName("com.ibm.etools.mdl.model.FieldDescriptor")) : fieldDescriptorClass, "FieldDescriptor", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(numFieldDescriptorEClass, (numFieldDescriptorClass == null) ? (numFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.NumFieldDescriptor")) : numFieldDescriptorClass, "NumFieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNumFieldDescriptor_LeftDigit(), ecorePackage.getEInt(), "leftDigit", null, 0, 1, (numFieldDescriptorClass == null) ? (numFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.NumFieldDescriptor")) : numFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumFieldDescriptor_RightDigit(), ecorePackage.getEInt(), "rightDigit", null, 0, 1, (numFieldDescriptorClass == null) ? (numFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.NumFieldDescriptor")) : numFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initialValue is typed ELong here, unlike the String-typed initialValue of the other
		// descriptors.
		initEAttribute(getNumFieldDescriptor_InitialValue(), ecorePackage.getELong(), "initialValue", null, 0, 1, (numFieldDescriptorClass == null) ? (numFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.NumFieldDescriptor")) : numFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(timeFieldDescriptorEClass, (timeFieldDescriptorClass == null) ? (timeFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.TimeFieldDescriptor")) : timeFieldDescriptorClass, "TimeFieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTimeFieldDescriptor_TimeFormat(), ecorePackage.getEString(), "timeFormat", null, 0, 1, (timeFieldDescriptorClass == null) ? (timeFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.TimeFieldDescriptor")) : timeFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTimeFieldDescriptor_InitialValue(), ecorePackage.getEString(), "initialValue", null, 0, 1, (timeFieldDescriptorClass == null) ? (timeFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.TimeFieldDescriptor")) : timeFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(domainActionDescriptorExtensionEClass, (domainActionDescriptorExtensionClass == null) ? (domainActionDescriptorExtensionClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptorExtension")) : domainActionDescriptorExtensionClass, "DomainActionDescriptorExtension", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(detailFieldDisplayEClass, (detailFieldDisplayClass == null) ? (detailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.DetailFieldDisplay")) : detailFieldDisplayClass, "DetailFieldDisplay", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// mandatory is a boolean with default false, distinct from ActionTrigger.mandatory.
		initEAttribute(getDetailFieldDisplay_Mandatory(), ecorePackage.getEBoolean(), "mandatory", "false", 0, 1, (detailFieldDisplayClass == null) ? (detailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.DetailFieldDisplay")) : detailFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a required non-containment link to the displayed Field.
		initEReference(getDetailFieldDisplay_Field(), this.getField(), null, "Field", null, 1, 1, (detailFieldDisplayClass == null) ? (detailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.DetailFieldDisplay")) : detailFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listFieldDisplayEClass, (listFieldDisplayClass == null) ? (listFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ListFieldDisplay")) : listFieldDisplayClass, "ListFieldDisplay", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default sizing is PIXELS, and columnWidth below defaults to 40.
		initEAttribute(getListFieldDisplay_SizingType(), this.getFieldSizingType(), "sizingType", "PIXELS", 0, 1, (listFieldDisplayClass == null) ? (listFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ListFieldDisplay")) : listFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getListFieldDisplay_ColumnWidth(), ecorePackage.getEInt(), "columnWidth", "40", 0, 1, (listFieldDisplayClass == null) ? (listFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ListFieldDisplay")) : listFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListFieldDisplay_Field(), this.getField(), null, "Field", null, 1, 1, (listFieldDisplayClass == null) ? (listFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ListFieldDisplay")) : listFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(timestampFieldDescriptorEClass, (timestampFieldDescriptorClass == null) ? (timestampFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.TimestampFieldDescriptor")) : timestampFieldDescriptorClass, "TimestampFieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTimestampFieldDescriptor_InitialValue(), ecorePackage.getEString(), "initialValue", null, 0, 1, (timestampFieldDescriptorClass == null) ? (timestampFieldDescriptorClass = classForName("com.ibm.etools.mdl.model.TimestampFieldDescriptor")) : timestampFieldDescriptorClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rgbValueEClass, (rgbValueClass == null) ? (rgbValueClass = classForName("com.ibm.etools.mdl.model.RGBValue")) : rgbValueClass, "RGBValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The red, green and blue attributes are EInt with no default literal or range.
		initEAttribute(getRGBValue_Red(), ecorePackage.getEInt(), "red", null, 0, 1, (rgbValueClass == null) ? (rgbValueClass = classForName("com.ibm.etools.mdl.model.RGBValue")) : rgbValueClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRGBValue_Green(), ecorePackage.getEInt(), "green", null, 0, 1, (rgbValueClass == null) ? (rgbValueClass = classForName("com.ibm.etools.mdl.model.RGBValue")) : rgbValueClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRGBValue_Blue(), ecorePackage.getEInt(), "blue", null, 0, 1, (rgbValueClass == null) ? (rgbValueClass = classForName("com.ibm.etools.mdl.model.RGBValue")) : rgbValueClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfaceClusterEClass, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, "InterfaceCluster", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfaceCluster_PatternName(), ecorePackage.getEString(), "patternName", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// pattern defaults to false, and subPatterns below defaults to 0.
		initEAttribute(getInterfaceCluster_Pattern(), ecorePackage.getEBoolean(), "pattern", "false", 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceCluster_LogicPackageName(), ecorePackage.getEString(), "logicPackageName", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceCluster_SubPatterns(), ecorePackage.getEInt(), "subPatterns", "0", 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceCluster_DataPackageName(), ecorePackage.getEString(), "dataPackageName", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceCluster_ProjectName(), ecorePackage.getEString(), "projectName", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceCluster_TechnologyName(), ecorePackage.getEString(), "technologyName", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a second attribute typed by the Hashtable data type.
		initEAttribute(getInterfaceCluster_Colors(), this.getHashtable(), "colors", null, 0, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// InterfaceUnits are contained by the cluster.
		initEReference(getInterfaceCluster_InterfaceUnits(), this.getInterfaceUnit(), null, "InterfaceUnits", null, 0, -1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// DataSets is non-containment and resolves proxies, so the cluster only points at data
		// sets.
		initEReference(getInterfaceCluster_DataSets(), this.getDataSet(), null, "DataSets", null, 0, -1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a required containment of the abstract InterfaceClusterExtension.
		initEReference(getInterfaceCluster_InterfaceClusterExtension(), this.getInterfaceClusterExtension(), null, "InterfaceClusterExtension", null, 1, 1, (interfaceClusterClass == null) ? (interfaceClusterClass = classForName("com.ibm.etools.mdl.model.InterfaceCluster")) : interfaceClusterClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// InterfaceFlow is abstract and has no features to initialize.
		initEClass(interfaceFlowEClass, (interfaceFlowClass == null) ? (interfaceFlowClass = classForName("com.ibm.etools.mdl.model.InterfaceFlow")) : interfaceFlowClass, "InterfaceFlow", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(compositionEClass, (compositionClass == null) ? (compositionClass = classForName("com.ibm.etools.mdl.model.Composition")) : compositionClass, "Composition", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getComposition_Name(), ecorePackage.getEString(), "name", null, 0, 1, (compositionClass == null) ? (compositionClass = classForName("com.ibm.etools.mdl.model.Composition")) : compositionClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComposition_Description(), ecorePackage.getEString(), "description", null, 0, 1, (compositionClass == null) ? (compositionClass = classForName("com.ibm.etools.mdl.model.Composition")) : compositionClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// VolatileFields is inherited by every View and InterfaceFlow subclass, so any of them can
		// own volatile fields.
		initEReference(getComposition_VolatileFields(), this.getVolatileField(), null, "VolatileFields", null, 0, -1, (compositionClass == null) ? (compositionClass = classForName("com.ibm.etools.mdl.model.Composition")) : compositionClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fieldRoleEClass, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, "FieldRole", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFieldRole_Name(), ecorePackage.getEString(), "name", null, 0, 1, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldRole_Description(), ecorePackage.getEString(), "description", null, 0, 1, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default type is MONO, one of the two FieldRoleType literals.
		initEAttribute(getFieldRole_Type(), this.getFieldRoleType(), "type", "MONO", 0, 1, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldRole_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each role must list at least one field. This is the opposite of Field.FieldRoles.
		initEReference(getFieldRole_Fields(), this.getField(), this.getField_FieldRoles(), "Fields", null, 1, -1, (fieldRoleClass == null) ? (fieldRoleClass = classForName("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dynamicTableMappingEClass, (dynamicTableMappingClass == null) ? (dynamicTableMappingClass = classForName("com.ibm.etools.mdl.model.DynamicTableMapping")) : dynamicTableMappingClass, "DynamicTableMapping", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both lists require at least one element and are containment lists.
		initEReference(getDynamicTableMapping_JoinedFields(), this.getJoinedField(), null, "JoinedFields", null, 1, -1, (dynamicTableMappingClass == null) ? (dynamicTableMappingClass = classForName("com.ibm.etools.mdl.model.DynamicTableMapping")) : dynamicTableMappingClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDynamicTableMapping_FieldMappings(), this.getFieldMapping(), null, "FieldMappings", null, 1, -1, (dynamicTableMappingClass == null) ? (dynamicTableMappingClass = classForName("com.ibm.etools.mdl.model.DynamicTableMapping")) : dynamicTableMappingClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(joinedFieldEClass, (joinedFieldClass == null) ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, "JoinedField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// SourceField and TargetField are each paired with a different back reference on
		// PersistentField, so one field can be a source and a target at once.
		initEReference(getJoinedField_SourceField(), this.getPersistentField(), this.getPersistentField_JoinedFieldSource(), "SourceField", null, 1, 1, (joinedFieldClass == null) ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJoinedField_TargetField(), this.getPersistentField(), this.getPersistentField_JoinedFieldTaget(), "TargetField", null, 1, 1, (joinedFieldClass == null) ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(extractFieldEClass, (extractFieldClass == null) ? (extractFieldClass = classForName("com.ibm.etools.mdl.model.ExtractField")) : extractFieldClass, "ExtractField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is an optional containment of the abstract ExtractFieldExtension.
		initEReference(getExtractField_ExtractFieldExtension(), this.getExtractFieldExtension(), null, "ExtractFieldExtension", null, 0, 1, (extractFieldClass == null) ? (extractFieldClass = classForName("com.ibm.etools.mdl.model.ExtractField")) : extractFieldClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(extractFieldExtensionEClass, (extractFieldExtensionClass == null) ? (extractFieldExtensionClass = classForName("com.ibm.etools.mdl.model.ExtractFieldExtension")) : extractFieldExtensionClass, "ExtractFieldExtension", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(interfaceClusterExtensionEClass, (interfaceClusterExtensionClass == null) ? (interfaceClusterExtensionClass = classForName("com.ibm.etools.mdl.model.InterfaceClusterExtension")) : interfaceClusterExtensionClass, "InterfaceClusterExtension", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(extractViewEClass, (extractViewClass == null) ? (extractViewClass = classForName("com.ibm.etools.mdl.model.ExtractView")) : extractViewClass, "ExtractView", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An ExtractView must contain at least one ExtractFieldDisplay.
		initEReference(getExtractView_FieldDisplays(), this.getExtractFieldDisplay(), null, "FieldDisplays", null, 1, -1, (extractViewClass == null) ? (extractViewClass = classForName("com.ibm.etools.mdl.model.ExtractView")) : extractViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(extractFieldDisplayEClass, (extractFieldDisplayClass == null) ? (extractFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ExtractFieldDisplay")) : extractFieldDisplayClass, "ExtractFieldDisplay", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is a required non-containment link to an ExtractField.
		initEReference(getExtractFieldDisplay_ExtractField(), this.getExtractField(), null, "ExtractField", null, 1, 1, (extractFieldDisplayClass == null) ? (extractFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ExtractFieldDisplay")) : extractFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getExtractFieldDisplay_ExtractFieldDisplayExtension(), this.getExtractFieldDisplayExtension(), null, "ExtractFieldDisplayExtension", null, 0, 1, (extractFieldDisplayClass == null) ? (extractFieldDisplayClass = classForName("com.ibm.etools.mdl.model.ExtractFieldDisplay")) : extractFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractDetailViewEClass, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, "AbstractDetailView", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// nbLines and nbColumns both default to 1 for detail and extract views.
		initEAttribute(getAbstractDetailView_NbLines(), ecorePackage.getEInt(), "nbLines", "1", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractDetailView_NbColumns(), ecorePackage.getEInt(), "nbColumns", "1", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The defaults CENTERED, TOP_TO_BOTTOM, HORIZONTAL and ADJUSTED each name a literal added
		// later in this method.
		initEAttribute(getAbstractDetailView_AlignmentType(), this.getViewAlignmentType(), "alignmentType", "CENTERED", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractDetailView_OrientationType(), this.getViewOrientationType(), "orientationType", "TOP_TO_BOTTOM", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractDetailView_LabelDisplayType(), this.getViewLabelDisplayType(), "labelDisplayType", "HORIZONTAL", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractDetailView_SizingType(), this.getViewSizingType(), "sizingType", "ADJUSTED", 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// labelColor is an optional contained RGBValue, like View.backgroundColor.
		initEReference(getAbstractDetailView_LabelColor(), this.getRGBValue(), null, "labelColor", null, 0, 1, (abstractDetailViewClass == null) ? (abstractDetailViewClass = classForName("com.ibm.etools.mdl.model.AbstractDetailView")) : abstractDetailViewClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractDetailFieldDisplayEClass, (abstractDetailFieldDisplayClass == null) ? (abstractDetailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.AbstractDetailFieldDisplay")) : abstractDetailFieldDisplayClass, "AbstractDetailFieldDisplay", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// displayType on detail field displays has no default literal.
		initEAttribute(getAbstractDetailFieldDisplay_DisplayType(), this.getFieldDisplayType(), "displayType", null, 0, 1, (abstractDetailFieldDisplayClass == null) ? (abstractDetailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.AbstractDetailFieldDisplay")) : abstractDetailFieldDisplayClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(extractFieldDisplayExtensionEClass, (extractFieldDisplayExtensionClass == null) ? (extractFieldDisplayExtensionClass = classForName("com.ibm.etools.mdl.model.ExtractFieldDisplayExtension")) : extractFieldDisplayExtensionClass, "ExtractFieldDisplayExtension", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(fieldDisplayTypeEEnum, (fieldDisplayTypeClass == null) ? (fieldDisplayTypeClass = classForName("com.ibm.etools.mdl.model.FieldDisplayType")) : fieldDisplayTypeClass, "FieldDisplayType");
		// Literals are appended in list order, which fixes their positions in getELiterals().
		// FieldDisplayType ends up with four entries.
		addEEnumLiteral(fieldDisplayTypeEEnum, FieldDisplayType.TEXT_LITERAL);
		addEEnumLiteral(fieldDisplayTypeEEnum, FieldDisplayType.EDIT_LITERAL);
		addEEnumLiteral(fieldDisplayTypeEEnum, FieldDisplayType.PASSWORD_LITERAL);
		addEEnumLiteral(fieldDisplayTypeEEnum, FieldDisplayType.HIDDEN_LITERAL);
		// TriggerDisplayType receives three literals, BUTTON first.
		initEEnum(triggerDisplayTypeEEnum, (triggerDisplayTypeClass == null) ? (triggerDisplayTypeClass = classForName("com.ibm.etools.mdl.model.TriggerDisplayType")) : triggerDisplayTypeClass, "TriggerDisplayType");
		addEEnumLiteral(triggerDisplayTypeEEnum, TriggerDisplayType.BUTTON_LITERAL);
		addEEnumLiteral(triggerDisplayTypeEEnum, TriggerDisplayType.LINK_LITERAL);
		addEEnumLiteral(triggerDisplayTypeEEnum, TriggerDisplayType.KEY_EVENT_LITERAL);
		initEEnum(viewAlignmentTypeEEnum, (viewAlignmentTypeClass == null) ? (viewAlignmentTypeClass = classForName("com.ibm.etools.mdl.model.ViewAlignmentType")) : viewAlignmentTypeClass, "ViewAlignmentType");
		addEEnumLiteral(viewAlignmentTypeEEnum, ViewAlignmentType.RIGHT_JOINED_LITERAL);
		addEEnumLiteral(viewAlignmentTypeEEnum, ViewAlignmentType.RIGHT_TABBED_LITERAL);
		addEEnumLiteral(viewAlignmentTypeEEnum, ViewAlignmentType.CENTERED_LITERAL);
		initEEnum(viewOrientationTypeEEnum, (viewOrientationTypeClass == null) ? (viewOrientationTypeClass = classForName("com.ibm.etools.mdl.model.ViewOrientationType")) : viewOrientationTypeClass, "ViewOrientationType");
		addEEnumLiteral(viewOrientationTypeEEnum, ViewOrientationType.TOP_TO_BOTTOM_LITERAL);
		addEEnumLiteral(viewOrientationTypeEEnum, ViewOrientationType.RIGHT_TO_LEFT_LITERAL);
		initEEnum(viewLabelDisplayTypeEEnum, (viewLabelDisplayTypeClass == null) ? (viewLabelDisplayTypeClass = classForName("com.ibm.etools.mdl.model.ViewLabelDisplayType")) : viewLabelDisplayTypeClass, "ViewLabelDisplayType");
		addEEnumLiteral(viewLabelDisplayTypeEEnum, ViewLabelDisplayType.HORIZONTAL_LITERAL);
		addEEnumLiteral(viewLabelDisplayTypeEEnum, ViewLabelDisplayType.VERTICAL_LITERAL);
		addEEnumLiteral(viewLabelDisplayTypeEEnum, ViewLabelDisplayType.NO_LABEL_LITERAL);
		initEEnum(viewSizingTypeEEnum, (viewSizingTypeClass == null) ? (viewSizingTypeClass = classForName("com.ibm.etools.mdl.model.ViewSizingType")) : viewSizingTypeClass, "ViewSizingType");
		addEEnumLiteral(viewSizingTypeEEnum, ViewSizingType.ADJUSTED_LITERAL);
		addEEnumLiteral(viewSizingTypeEEnum, ViewSizingType.EQUALIZED_LITERAL);
		initEEnum(fieldSizingTypeEEnum, (fieldSizingTypeClass == null) ? (fieldSizingTypeClass = classForName("com.ibm.etools.mdl.model.FieldSizingType")) : fieldSizingTypeClass, "FieldSizingType");
		addEEnumLiteral(fieldSizingTypeEEnum, FieldSizingType.PIXELS_LITERAL);
		addEEnumLiteral(fieldSizingTypeEEnum, FieldSizingType.PERCENTAGE_LITERAL);
		initEEnum(viewDisplayTypeEEnum, (viewDisplayTypeClass == null) ? (viewDisplayTypeClass = classForName("com.ibm.etools.mdl.model.ViewDisplayType")) : viewDisplayTypeClass, "ViewDisplayType");
		addEEnumLiteral(viewDisplayTypeEEnum, ViewDisplayType.FORM_LITERAL);
		addEEnumLiteral(viewDisplayTypeEEnum, ViewDisplayType.STATIC_LITERAL);
		initEEnum(domainActionDescriptorTypeEEnum, (domainActionDescriptorTypeClass == null) ? (domainActionDescriptorTypeClass = classForName("com.ibm.etools.mdl.model.DomainActionDescriptorType")) : domainActionDescriptorTypeClass, "DomainActionDescriptorType");
		// DomainActionDescriptorType receives seven literals, with DEFAULT_READ listed separately
		// from READ.
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.CREATE_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.READ_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.DEFAULT_READ_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.UPDATE_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.DELETE_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.SELECT_LITERAL);
		addEEnumLiteral(domainActionDescriptorTypeEEnum, DomainActionDescriptorType.OTHER_LITERAL);
		initEEnum(listViewSelectionTypeEEnum, (listViewSelectionTypeClass == null) ? (listViewSelectionTypeClass = classForName("com.ibm.etools.mdl.model.ListViewSelectionType")) : listViewSelectionTypeClass, "ListViewSelectionType");
		// ListViewSelectionType has SIMPLE, MULTIPLE and NONE.
		addEEnumLiteral(listViewSelectionTypeEEnum, ListViewSelectionType.SIMPLE_LITERAL);
		addEEnumLiteral(listViewSelectionTypeEEnum, ListViewSelectionType.MULTIPLE_LITERAL);
		addEEnumLiteral(listViewSelectionTypeEEnum, ListViewSelectionType.NONE_LITERAL);
		initEEnum(accessLevelTypeEEnum, (accessLevelTypeClass == null) ? (accessLevelTypeClass = classForName("com.ibm.etools.mdl.model.AccessLevelType")) : accessLevelTypeClass, "AccessLevelType");
		// AccessLevelType has ALL, DETAIL and LIST. ALL is the default of
		// PersistentField.accessLevel.
		addEEnumLiteral(accessLevelTypeEEnum, AccessLevelType.ALL_LITERAL);
		addEEnumLiteral(accessLevelTypeEEnum, AccessLevelType.DETAIL_LITERAL);
		addEEnumLiteral(accessLevelTypeEEnum, AccessLevelType.LIST_LITERAL);
		initEEnum(fieldTypeEEnum, (fieldTypeClass == null) ? (fieldTypeClass = classForName("com.ibm.etools.mdl.model.FieldType")) : fieldTypeClass, "FieldType");
		// FieldType receives five literals.
		addEEnumLiteral(fieldTypeEEnum, FieldType.ALPHANUM_LITERAL);
		addEEnumLiteral(fieldTypeEEnum, FieldType.NUM_LITERAL);
		addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_LITERAL);
		addEEnumLiteral(fieldTypeEEnum, FieldType.TIME_LITERAL);
		addEEnumLiteral(fieldTypeEEnum, FieldType.TIMESTAMP_LITERAL);
		initEEnum(actionTriggerTypeEEnum, (actionTriggerTypeClass == null) ? (actionTriggerTypeClass = classForName("com.ibm.etools.mdl.model.ActionTriggerType")) : actionTriggerTypeClass, "ActionTriggerType");
		// ActionTriggerType receives five literals, ACTION first.
		addEEnumLiteral(actionTriggerTypeEEnum, ActionTriggerType.ACTION_LITERAL);
		addEEnumLiteral(actionTriggerTypeEEnum, ActionTriggerType.LINK_LITERAL);
		addEEnumLiteral(actionTriggerTypeEEnum, ActionTriggerType.ZOOM_LITERAL);
		addEEnumLiteral(actionTriggerTypeEEnum, ActionTriggerType.EXTRACT_LITERAL);
		addEEnumLiteral(actionTriggerTypeEEnum, ActionTriggerType.NAVIGATION_LITERAL);
		initEEnum(fieldRoleTypeEEnum, (fieldRoleTypeClass == null) ? (fieldRoleTypeClass = classForName("com.ibm.etools.mdl.model.FieldRoleType")) : fieldRoleTypeClass, "FieldRoleType");
		// FieldRoleType has two literals, MONO and MULTI.
		addEEnumLiteral(fieldRoleTypeEEnum, FieldRoleType.MONO_LITERAL);
		addEEnumLiteral(fieldRoleTypeEEnum, FieldRoleType.MULTI_LITERAL);
		initEEnum(dynamicTableDisplayTypeEEnum, (dynamicTableDisplayTypeClass == null) ? (dynamicTableDisplayTypeClass = classForName("com.ibm.etools.mdl.model.DynamicTableDisplayType")) : dynamicTableDisplayTypeClass, "DynamicTableDisplayType");
		// DynamicTableDisplayType has LABEL_ONLY and LABEL_AND_KEY.
		addEEnumLiteral(dynamicTableDisplayTypeEEnum, DynamicTableDisplayType.LABEL_ONLY_LITERAL);
		addEEnumLiteral(dynamicTableDisplayTypeEEnum, DynamicTableDisplayType.LABEL_AND_KEY_LITERAL);

		// Initialize data types
		initEDataType(hashtableEDataType, (hashtableClass == null) ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass, "Hashtable", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("model");
	}

	/**
	 * These static fields lazily cache the Java interface behind each classifier. The first
	 * initialization line that needs one loads it through classForName, and later lines reuse the
	 * cached object. Being static, the cache is shared by every instance of this class.
	 */
	static Class persistentFieldClass;

	static Class volatileFieldClass;

	static Class keyFieldClass;

	static Class dataSetClass;

	static Class dynamicTableClass;

	static Class fieldClass;

	static Class actionTriggerClass;

	static Class detailViewClass;

	static Class fieldDisplayClass;

	static Class interfaceUnitClass;

	static Class listViewClass;

	static Class viewClass;

	static Class domainActionDescriptorClass;

	static Class dataSetMappingClass;

	static Class dataSourceMappingClass;

	static Class fieldMappingClass;

	static Class alphanumFieldDescriptorClass;

	static Class dateFieldDescriptorClass;

	static Class fieldDescriptorClass;

	static Class numFieldDescriptorClass;

	static Class timeFieldDescriptorClass;

	static Class domainActionDescriptorExtensionClass;

	static Class detailFieldDisplayClass;

	static Class listFieldDisplayClass;

	static Class timestampFieldDescriptorClass;

	static Class rgbValueClass;

	static Class interfaceClusterClass;

	static Class interfaceFlowClass;

	static Class compositionClass;

	static Class fieldRoleClass;

	static Class dynamicTableMappingClass;

	static Class joinedFieldClass;

	static Class extractFieldClass;

	static Class extractFieldExtensionClass;

	static Class interfaceClusterExtensionClass;

	static Class extractViewClass;

	static Class extractFieldDisplayClass;

	static Class abstractDetailViewClass;

	static Class abstractDetailFieldDisplayClass;

	static Class extractFieldDisplayExtensionClass;

	static Class fieldDisplayTypeClass;

	static Class triggerDisplayTypeClass;

	static Class viewAlignmentTypeClass;

	static Class viewOrientationTypeClass;

	static Class viewLabelDisplayTypeClass;

	static Class viewSizingTypeClass;

	static Class fieldSizingTypeClass;

	static Class viewDisplayTypeClass;

	static Class domainActionDescriptorTypeClass;

	static Class listViewSelectionTypeClass;

	static Class accessLevelTypeClass;

	static Class fieldTypeClass;

	static Class actionTriggerTypeClass;

	static Class fieldRoleTypeClass;

	static Class dynamicTableDisplayTypeClass;

	/**
	 * This caches java.util.Hashtable for the Hashtable data type.
	 */
	static Class hashtableClass;

	/**
	 * Loads a class by name with Class.forName and returns it. A missing class is reported as
	 * NoClassDefFoundError carrying the original message. Because that is an Error rather than a
	 * checked exception, the initialization code needs no throws clauses and stops at the first
	 * class that cannot be found.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
