package com.ibm.etools.rad.model.core.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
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
import com.ibm.etools.rad.model.core.ModelFactory;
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
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(RefObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class
 * of the model, starting with the actual class of the object and proceeding
 * up the inheritance hierarchy until a non-null result is returned, which is
 * the result of the switch.
 * <p>
 * Use this (copy) class as a pattern to write your own.
 * </p>
 * 
 * @see com.ibm.etools.rad.model.core.ModelPackage
 */
public class ModelSwitch {

	public static final String copyright = "(c) Copyright Sample Works 2003.";

	/**
	 * factory is a singleton representation of the RAD model.
	 */
	protected static ModelFactory factory = null;

	/**
	 * pkg is a singleton representation of the package.
	 */
	protected static ModelPackage pkg = null;

	/**
	 * Creates an instance of the switch.
	 */
	public ModelSwitch() {
		// Each construction overwrites the static pkg and factory, so every instance of this
		// switch and its subclasses shares whichever package the latest constructor call fetched.
		super();
		// pkg must be set before doSwitch runs, because doSwitch reads it to turn a metaclass name
		// into a classifier id; a switch used before any instance is built would fail on the null
		// pkg.
		pkg = (ModelPackage) ModelFactoryGenImpl.getPackage();
		// The factory comes from the same package object, so the two statics always describe the
		// same model as long as they are only set here.
		factory = (ModelFactory) pkg.getFactory();
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that
	 * result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(RefObject theEObject) {

		// The classifier id is looked up by the simple name of the object's metaclass, not by its
		// Java class, so the case numbers below must match the ids the package assigns to those
		// names; if the package numbering changes, these cases must change with it.
		int classifierID = ((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) ((RefBaseObject) theEObject).refMetaObject()).getName());

		// Ids with no case here, such as those for abstract-only types, go straight to
		// defaultCase. Within each case the calls run from the most specific type toward RADBase,
		// and the first non-null result ends the switch.
		switch (classifierID) {
			// AbstractMenuItem tries its own case, then RADMenuEntry, RADEntity and RADBase, in
			// that order.
			case 0 : {
				// The cast assumes the id matches the object's real type; an object whose
				// metaclass name maps to this id but whose class does not implement
				// AbstractMenuItem throws ClassCastException here.
				AbstractMenuItem abstractMenuItem = (AbstractMenuItem) theEObject;
				Object result = caseAbstractMenuItem(abstractMenuItem);
				if (result != null)
					return result;
				result = caseRADMenuEntry(abstractMenuItem);
				if (result != null)
					return result;
				result = caseRADEntity(abstractMenuItem);
				if (result != null)
					return result;
				result = caseRADBase(abstractMenuItem);
				if (result != null)
					return result;
				// When every case method returns null, the defaultCase result is returned as is,
				// so doSwitch can return null.
				result = defaultCase(theEObject);
				return result;
			}

			// Action falls back through Statement to RADBase and skips RADEntity.
			case 1 : {
				Action action = (Action) theEObject;
				Object result = caseAction(action);
				if (result != null)
					return result;
				result = caseStatement(action);
				if (result != null)
					return result;
				result = caseRADBase(action);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// A store type checks only its own case and RADBase before the default.
			case 4 : {
				ActionDescriptorStore actionDescriptorStore = (ActionDescriptorStore) theEObject;
				Object result = caseActionDescriptorStore(actionDescriptorStore);
				if (result != null)
					return result;
				result = caseRADBase(actionDescriptorStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 6 : {
				ActionParameter actionParameter = (ActionParameter) theEObject;
				Object result = caseActionParameter(actionParameter);
				if (result != null)
					return result;
				result = caseRADBase(actionParameter);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// ActionParameterList is also handled as an ActionParameter, so an override of
			// caseActionParameter sees lists too unless caseActionParameterList answers first.
			case 7 : {
				ActionParameterList actionParameterList = (ActionParameterList) theEObject;
				Object result = caseActionParameterList(actionParameterList);
				if (result != null)
					return result;
				result = caseActionParameter(actionParameterList);
				if (result != null)
					return result;
				result = caseRADBase(actionParameterList);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 8 : {
				ActionRecieverType actionRecieverType = (ActionRecieverType) theEObject;
				Object result = caseActionRecieverType(actionRecieverType);
				if (result != null)
					return result;
				result = caseRADBase(actionRecieverType);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 9 : {
				AlphanumFieldDescriptor alphanumFieldDescriptor = (AlphanumFieldDescriptor) theEObject;
				Object result = caseAlphanumFieldDescriptor(alphanumFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(alphanumFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(alphanumFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 10 : {
				BooleanFieldDescriptor booleanFieldDescriptor = (BooleanFieldDescriptor) theEObject;
				Object result = caseBooleanFieldDescriptor(booleanFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(booleanFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(booleanFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 11 : {
				BusinessLogic businessLogic = (BusinessLogic) theEObject;
				Object result = caseBusinessLogic(businessLogic);
				if (result != null)
					return result;
				result = caseRADEntity(businessLogic);
				if (result != null)
					return result;
				result = caseRADBase(businessLogic);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// BusinessLogicUnit checks EntityType and FlowOccurrence before BusinessLogic, so an
			// override of either of those wins over caseBusinessLogic for these objects.
			case 12 : {
				BusinessLogicUnit businessLogicUnit = (BusinessLogicUnit) theEObject;
				Object result = caseBusinessLogicUnit(businessLogicUnit);
				if (result != null)
					return result;
				result = caseEntityType(businessLogicUnit);
				if (result != null)
					return result;
				result = caseFlowOccurrence(businessLogicUnit);
				if (result != null)
					return result;
				result = caseBusinessLogic(businessLogicUnit);
				if (result != null)
					return result;
				result = caseRADEntity(businessLogicUnit);
				if (result != null)
					return result;
				result = caseRADBase(businessLogicUnit);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 13 : {
				Caption caption = (Caption) theEObject;
				Object result = caseCaption(caption);
				if (result != null)
					return result;
				result = caseRADBase(caption);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 14 : {
				CaptionParameter captionParameter = (CaptionParameter) theEObject;
				Object result = caseCaptionParameter(captionParameter);
				if (result != null)
					return result;
				result = caseRADEntity(captionParameter);
				if (result != null)
					return result;
				result = caseRADBase(captionParameter);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 15 : {
				CaptionParameterStore captionParameterStore = (CaptionParameterStore) theEObject;
				Object result = caseCaptionParameterStore(captionParameterStore);
				if (result != null)
					return result;
				result = caseRADBase(captionParameterStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 16 : {
				ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) theEObject;
				Object result = caseComponentEntryPoint(componentEntryPoint);
				if (result != null)
					return result;
				result = caseEntryPoint(componentEntryPoint);
				if (result != null)
					return result;
				result = caseRADEntity(componentEntryPoint);
				if (result != null)
					return result;
				result = caseRADBase(componentEntryPoint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 17 : {
				ComponentOccurrence componentOccurrence = (ComponentOccurrence) theEObject;
				Object result = caseComponentOccurrence(componentOccurrence);
				if (result != null)
					return result;
				result = caseFlowOccurrence(componentOccurrence);
				if (result != null)
					return result;
				result = caseRADEntity(componentOccurrence);
				if (result != null)
					return result;
				result = caseRADBase(componentOccurrence);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// Variables fall back through CoreTypeVariable and RADVariable, then RADEntity and
			// RADExpression, and reach RADBase last.
			case 18 : {
				CompoundVariable compoundVariable = (CompoundVariable) theEObject;
				Object result = caseCompoundVariable(compoundVariable);
				if (result != null)
					return result;
				result = caseCoreTypeVariable(compoundVariable);
				if (result != null)
					return result;
				result = caseRADVariable(compoundVariable);
				if (result != null)
					return result;
				result = caseRADEntity(compoundVariable);
				if (result != null)
					return result;
				result = caseRADExpression(compoundVariable);
				if (result != null)
					return result;
				result = caseRADBase(compoundVariable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 19 : {
				Condition condition = (Condition) theEObject;
				Object result = caseCondition(condition);
				if (result != null)
					return result;
				result = caseStatement(condition);
				if (result != null)
					return result;
				result = caseRADBase(condition);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// ConstantField has the longest variable chain: SimpleVariable, CoreTypeVariable,
			// RADVariable, RADEntity, RADExpression, then RADBase.
			case 20 : {
				ConstantField constantField = (ConstantField) theEObject;
				Object result = caseConstantField(constantField);
				if (result != null)
					return result;
				result = caseSimpleVariable(constantField);
				if (result != null)
					return result;
				result = caseCoreTypeVariable(constantField);
				if (result != null)
					return result;
				result = caseRADVariable(constantField);
				if (result != null)
					return result;
				result = caseRADEntity(constantField);
				if (result != null)
					return result;
				result = caseRADExpression(constantField);
				if (result != null)
					return result;
				result = caseRADBase(constantField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 21 : {
				ConstantStore constantStore = (ConstantStore) theEObject;
				Object result = caseConstantStore(constantStore);
				if (result != null)
					return result;
				result = caseRADBase(constantStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 22 : {
				CoreActionDescriptor coreActionDescriptor = (CoreActionDescriptor) theEObject;
				Object result = caseCoreActionDescriptor(coreActionDescriptor);
				if (result != null)
					return result;
				result = caseActionDescriptor(coreActionDescriptor);
				if (result != null)
					return result;
				result = caseRADEntity(coreActionDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(coreActionDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 23 : {
				CoreTypeDescriptor coreTypeDescriptor = (CoreTypeDescriptor) theEObject;
				Object result = caseCoreTypeDescriptor(coreTypeDescriptor);
				if (result != null)
					return result;
				result = caseTypeDescriptor(coreTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADEntity(coreTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(coreTypeDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 26 : {
				DataInterface dataInterface = (DataInterface) theEObject;
				Object result = caseDataInterface(dataInterface);
				if (result != null)
					return result;
				result = caseRADBase(dataInterface);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 27 : {
				DataReference dataReference = (DataReference) theEObject;
				Object result = caseDataReference(dataReference);
				if (result != null)
					return result;
				result = caseRADBase(dataReference);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 28 : {
				DataSource dataSource = (DataSource) theEObject;
				Object result = caseDataSource(dataSource);
				if (result != null)
					return result;
				result = caseRADEntity(dataSource);
				if (result != null)
					return result;
				result = caseRADBase(dataSource);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 30 : {
				DataSourceTypeDescriptor dataSourceTypeDescriptor = (DataSourceTypeDescriptor) theEObject;
				Object result = caseDataSourceTypeDescriptor(dataSourceTypeDescriptor);
				if (result != null)
					return result;
				result = caseTypeDescriptor(dataSourceTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADEntity(dataSourceTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(dataSourceTypeDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// DataViewVariable tries ViewDataStore and RADBase before RADVariable, RADEntity and
			// RADExpression, so an override of caseRADBase answers before those three ever run for
			// this type.
			case 32 : {
				DataViewVariable dataViewVariable = (DataViewVariable) theEObject;
				Object result = caseDataViewVariable(dataViewVariable);
				if (result != null)
					return result;
				result = caseCompoundVariable(dataViewVariable);
				if (result != null)
					return result;
				result = caseViewDataStore(dataViewVariable);
				if (result != null)
					return result;
				result = caseCoreTypeVariable(dataViewVariable);
				if (result != null)
					return result;
				// RADBase comes before RADVariable here, unlike the other variable cases.
				result = caseRADBase(dataViewVariable);
				if (result != null)
					return result;
				result = caseRADVariable(dataViewVariable);
				if (result != null)
					return result;
				result = caseRADEntity(dataViewVariable);
				if (result != null)
					return result;
				result = caseRADExpression(dataViewVariable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 33 : {
				DateFieldDescriptor dateFieldDescriptor = (DateFieldDescriptor) theEObject;
				Object result = caseDateFieldDescriptor(dateFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(dateFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(dateFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 34 : {
				DomainActionDescriptor domainActionDescriptor = (DomainActionDescriptor) theEObject;
				Object result = caseDomainActionDescriptor(domainActionDescriptor);
				if (result != null)
					return result;
				result = caseActionDescriptor(domainActionDescriptor);
				if (result != null)
					return result;
				result = caseRADEntity(domainActionDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(domainActionDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 35 : {
				DomainTypeDescriptor domainTypeDescriptor = (DomainTypeDescriptor) theEObject;
				Object result = caseDomainTypeDescriptor(domainTypeDescriptor);
				if (result != null)
					return result;
				result = caseTypeDescriptor(domainTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADEntity(domainTypeDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(domainTypeDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 36 : {
				DomainTypeVariable domainTypeVariable = (DomainTypeVariable) theEObject;
				Object result = caseDomainTypeVariable(domainTypeVariable);
				if (result != null)
					return result;
				result = caseRADVariable(domainTypeVariable);
				if (result != null)
					return result;
				result = caseRADEntity(domainTypeVariable);
				if (result != null)
					return result;
				result = caseRADExpression(domainTypeVariable);
				if (result != null)
					return result;
				result = caseRADBase(domainTypeVariable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 39 : {
				EntryPoint entryPoint = (EntryPoint) theEObject;
				Object result = caseEntryPoint(entryPoint);
				if (result != null)
					return result;
				result = caseRADEntity(entryPoint);
				if (result != null)
					return result;
				result = caseRADBase(entryPoint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 40 : {
				ErrorState errorState = (ErrorState) theEObject;
				Object result = caseErrorState(errorState);
				if (result != null)
					return result;
				result = caseExitPoint(errorState);
				if (result != null)
					return result;
				result = caseRADEntity(errorState);
				if (result != null)
					return result;
				result = caseRADBase(errorState);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 42 : {
				ExitState exitState = (ExitState) theEObject;
				Object result = caseExitState(exitState);
				if (result != null)
					return result;
				result = caseExitPoint(exitState);
				if (result != null)
					return result;
				result = caseRADEntity(exitState);
				if (result != null)
					return result;
				result = caseRADBase(exitState);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// ExternalRADMenuItem is tried as FieldDisplay before AbstractMenuItem, so the
			// display-side case methods can answer before the menu-side ones.
			case 43 : {
				ExternalRADMenuItem externalRADMenuItem = (ExternalRADMenuItem) theEObject;
				Object result = caseExternalRADMenuItem(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseFieldDisplay(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseAbstractMenuItem(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseFormDisplay(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseRADMenuEntry(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseRADDisplay(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseRADEntity(externalRADMenuItem);
				if (result != null)
					return result;
				result = caseRADBase(externalRADMenuItem);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 46 : {
				FieldDisplay fieldDisplay = (FieldDisplay) theEObject;
				Object result = caseFieldDisplay(fieldDisplay);
				if (result != null)
					return result;
				result = caseFormDisplay(fieldDisplay);
				if (result != null)
					return result;
				result = caseRADDisplay(fieldDisplay);
				if (result != null)
					return result;
				result = caseRADEntity(fieldDisplay);
				if (result != null)
					return result;
				result = caseRADBase(fieldDisplay);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 47 : {
				FieldDisplayContentConstraint fieldDisplayContentConstraint = (FieldDisplayContentConstraint) theEObject;
				Object result = caseFieldDisplayContentConstraint(fieldDisplayContentConstraint);
				if (result != null)
					return result;
				result = caseRADConstraint(fieldDisplayContentConstraint);
				if (result != null)
					return result;
				result = caseRADBase(fieldDisplayContentConstraint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 50 : {
				FlowEntryReference flowEntryReference = (FlowEntryReference) theEObject;
				Object result = caseFlowEntryReference(flowEntryReference);
				if (result != null)
					return result;
				result = caseRADEntity(flowEntryReference);
				if (result != null)
					return result;
				result = caseRADBase(flowEntryReference);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 51 : {
				FlowExitPoint flowExitPoint = (FlowExitPoint) theEObject;
				Object result = caseFlowExitPoint(flowExitPoint);
				if (result != null)
					return result;
				result = caseExitPoint(flowExitPoint);
				if (result != null)
					return result;
				result = caseRADEntity(flowExitPoint);
				if (result != null)
					return result;
				result = caseRADBase(flowExitPoint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 52 : {
				FlowExitReference flowExitReference = (FlowExitReference) theEObject;
				Object result = caseFlowExitReference(flowExitReference);
				if (result != null)
					return result;
				result = caseRADEntity(flowExitReference);
				if (result != null)
					return result;
				result = caseRADBase(flowExitReference);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 54 : {
				FormDisplay formDisplay = (FormDisplay) theEObject;
				Object result = caseFormDisplay(formDisplay);
				if (result != null)
					return result;
				result = caseRADDisplay(formDisplay);
				if (result != null)
					return result;
				result = caseRADEntity(formDisplay);
				if (result != null)
					return result;
				result = caseRADBase(formDisplay);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				// FormView and ListView first pass through DataView and RADView before EntityType
				// and FlowOccurrence.
				return result;
			}

			case 55 : {
				FormView formView = (FormView) theEObject;
				Object result = caseFormView(formView);
				if (result != null)
					return result;
				result = caseDataView(formView);
				if (result != null)
					return result;
				result = caseRADView(formView);
				if (result != null)
					return result;
				result = caseEntityType(formView);
				if (result != null)
					return result;
				result = caseFlowOccurrence(formView);
				if (result != null)
					return result;
				result = caseRADEntity(formView);
				if (result != null)
					return result;
				result = caseRADBase(formView);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 56 : {
				ImageFieldDescriptor imageFieldDescriptor = (ImageFieldDescriptor) theEObject;
				Object result = caseImageFieldDescriptor(imageFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(imageFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(imageFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// InteractionUnit tries FlowOccurrence before FlowEntityType, and RADEntity before
			// EntityType.
			case 57 : {
				InteractionUnit interactionUnit = (InteractionUnit) theEObject;
				Object result = caseInteractionUnit(interactionUnit);
				if (result != null)
					return result;
				result = caseFlowOccurrence(interactionUnit);
				if (result != null)
					return result;
				result = caseFlowEntityType(interactionUnit);
				if (result != null)
					return result;
				result = caseRADEntity(interactionUnit);
				if (result != null)
					return result;
				result = caseEntityType(interactionUnit);
				if (result != null)
					return result;
				result = caseRADBase(interactionUnit);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 58 : {
				Iteration iteration = (Iteration) theEObject;
				Object result = caseIteration(iteration);
				if (result != null)
					return result;
				result = caseStatement(iteration);
				if (result != null)
					return result;
				result = caseRADBase(iteration);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 59 : {
				JBDataSetMapping jbDataSetMapping = (JBDataSetMapping) theEObject;
				Object result = caseJBDataSetMapping(jbDataSetMapping);
				if (result != null)
					return result;
				result = caseDataSourceMapping(jbDataSetMapping);
				if (result != null)
					return result;
				result = caseRADBase(jbDataSetMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 60 : {
				JBDataSourceMapping jbDataSourceMapping = (JBDataSourceMapping) theEObject;
				Object result = caseJBDataSourceMapping(jbDataSourceMapping);
				if (result != null)
					return result;
				result = caseDataDomainMapping(jbDataSourceMapping);
				if (result != null)
					return result;
				result = caseRADBase(jbDataSourceMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// JBField has no parent case, so only caseJBField and defaultCase can answer for it;
			// an override of caseRADBase never sees these objects.
			case 61 : {
				JBField jbField = (JBField) theEObject;
				Object result = caseJBField(jbField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 62 : {
				JBFieldMapping jbFieldMapping = (JBFieldMapping) theEObject;
				Object result = caseJBFieldMapping(jbFieldMapping);
				if (result != null)
					return result;
				result = caseFieldMapping(jbFieldMapping);
				if (result != null)
					return result;
				result = caseRADBase(jbFieldMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// Like JBField, JBJarFile goes from its own case straight to defaultCase.
			case 63 : {
				JBJarFile jbJarFile = (JBJarFile) theEObject;
				Object result = caseJBJarFile(jbJarFile);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// JBMethod also skips every parent case.
			case 64 : {
				JBMethod jbMethod = (JBMethod) theEObject;
				Object result = caseJBMethod(jbMethod);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 65 : {
				JBMethodMapping jbMethodMapping = (JBMethodMapping) theEObject;
				Object result = caseJBMethodMapping(jbMethodMapping);
				if (result != null)
					return result;
				result = caseActionMapping(jbMethodMapping);
				if (result != null)
					return result;
				result = caseRADBase(jbMethodMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// JavaBean also skips every parent case.
			case 66 : {
				JavaBean javaBean = (JavaBean) theEObject;
				Object result = caseJavaBean(javaBean);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 67 : {
				KeyField keyField = (KeyField) theEObject;
				Object result = caseKeyField(keyField);
				if (result != null)
					return result;
				result = caseRADBase(keyField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 68 : {
				ListView listView = (ListView) theEObject;
				Object result = caseListView(listView);
				if (result != null)
					return result;
				result = caseDataView(listView);
				if (result != null)
					return result;
				result = caseRADView(listView);
				if (result != null)
					return result;
				result = caseEntityType(listView);
				if (result != null)
					return result;
				result = caseFlowOccurrence(listView);
				if (result != null)
					return result;
				result = caseRADEntity(listView);
				if (result != null)
					return result;
				result = caseRADBase(listView);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 69 : {
				MenuData menuData = (MenuData) theEObject;
				Object result = caseMenuData(menuData);
				if (result != null)
					return result;
				result = caseViewDataStore(menuData);
				if (result != null)
					return result;
				result = caseRADBase(menuData);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 70 : {
				MenuView menuView = (MenuView) theEObject;
				Object result = caseMenuView(menuView);
				if (result != null)
					return result;
				result = caseRADView(menuView);
				if (result != null)
					return result;
				result = caseEntityType(menuView);
				if (result != null)
					return result;
				result = caseFlowOccurrence(menuView);
				if (result != null)
					return result;
				result = caseRADEntity(menuView);
				if (result != null)
					return result;
				result = caseRADBase(menuView);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 71 : {
				NumFieldDescriptor numFieldDescriptor = (NumFieldDescriptor) theEObject;
				Object result = caseNumFieldDescriptor(numFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(numFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(numFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 72 : {
				ParameterType parameterType = (ParameterType) theEObject;
				Object result = caseParameterType(parameterType);
				if (result != null)
					return result;
				result = caseActionDescriptorPart(parameterType);
				if (result != null)
					return result;
				result = caseRADEntity(parameterType);
				if (result != null)
					return result;
				result = caseRADBase(parameterType);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 73 : {
				PersistantValueTable persistantValueTable = (PersistantValueTable) theEObject;
				Object result = casePersistantValueTable(persistantValueTable);
				if (result != null)
					return result;
				result = caseDynamicValueTable(persistantValueTable);
				if (result != null)
					return result;
				result = caseValueTable(persistantValueTable);
				if (result != null)
					return result;
				result = caseRADEntity(persistantValueTable);
				if (result != null)
					return result;
				result = caseRADBase(persistantValueTable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 74 : {
				PersistentField persistentField = (PersistentField) theEObject;
				Object result = casePersistentField(persistentField);
				if (result != null)
					return result;
				result = caseField(persistentField);
				if (result != null)
					return result;
				result = caseSimpleVariable(persistentField);
				if (result != null)
					return result;
				result = caseCoreTypeVariable(persistentField);
				if (result != null)
					return result;
				result = caseRADVariable(persistentField);
				if (result != null)
					return result;
				result = caseRADEntity(persistentField);
				if (result != null)
					return result;
				result = caseRADExpression(persistentField);
				if (result != null)
					return result;
				result = caseRADBase(persistentField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 75 : {
				ProjectStore projectStore = (ProjectStore) theEObject;
				Object result = caseProjectStore(projectStore);
				if (result != null)
					return result;
				result = caseRADBase(projectStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// A plain RADBase reaches only caseRADBase and the default.
			case 76 : {
				RADBase radBase = (RADBase) theEObject;
				Object result = caseRADBase(radBase);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// RADComponent tries FlowEntityType before EntityType.
			case 77 : {
				RADComponent radComponent = (RADComponent) theEObject;
				Object result = caseRADComponent(radComponent);
				if (result != null)
					return result;
				result = caseFlowEntityType(radComponent);
				if (result != null)
					return result;
				result = caseEntityType(radComponent);
				if (result != null)
					return result;
				result = caseRADEntity(radComponent);
				if (result != null)
					return result;
				result = caseRADBase(radComponent);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 80 : {
				RADEntity radEntity = (RADEntity) theEObject;
				Object result = caseRADEntity(radEntity);
				if (result != null)
					return result;
				result = caseRADBase(radEntity);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 81 : {
				RADExpression radExpression = (RADExpression) theEObject;
				Object result = caseRADExpression(radExpression);
				if (result != null)
					return result;
				result = caseRADBase(radExpression);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 82 : {
				RADLabel radLabel = (RADLabel) theEObject;
				Object result = caseRADLabel(radLabel);
				if (result != null)
					return result;
				result = caseFormDisplay(radLabel);
				if (result != null)
					return result;
				result = caseRADDisplay(radLabel);
				if (result != null)
					return result;
				result = caseRADEntity(radLabel);
				if (result != null)
					return result;
				result = caseRADBase(radLabel);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 83 : {
				RADLink radLink = (RADLink) theEObject;
				Object result = caseRADLink(radLink);
				if (result != null)
					return result;
				result = caseRADEntity(radLink);
				if (result != null)
					return result;
				result = caseRADBase(radLink);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// RADMenuItem alternates between the menu chain and the display chain:
			// AbstractMenuItem, TriggerDisplay, RADMenuEntry, FormDisplay, RADEntity, RADDisplay,
			// then RADBase.
			case 85 : {
				RADMenuItem radMenuItem = (RADMenuItem) theEObject;
				Object result = caseRADMenuItem(radMenuItem);
				if (result != null)
					return result;
				result = caseAbstractMenuItem(radMenuItem);
				if (result != null)
					return result;
				result = caseTriggerDisplay(radMenuItem);
				if (result != null)
					return result;
				result = caseRADMenuEntry(radMenuItem);
				if (result != null)
					return result;
				result = caseFormDisplay(radMenuItem);
				if (result != null)
					return result;
				result = caseRADEntity(radMenuItem);
				if (result != null)
					return result;
				result = caseRADDisplay(radMenuItem);
				if (result != null)
					return result;
				result = caseRADBase(radMenuItem);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 86 : {
				RADProject radProject = (RADProject) theEObject;
				Object result = caseRADProject(radProject);
				if (result != null)
					return result;
				result = caseRADBase(radProject);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 87 : {
				RADSubMenu radSubMenu = (RADSubMenu) theEObject;
				Object result = caseRADSubMenu(radSubMenu);
				if (result != null)
					return result;
				result = caseRADMenuEntry(radSubMenu);
				if (result != null)
					return result;
				result = caseRADEntity(radSubMenu);
				if (result != null)
					return result;
				result = caseRADBase(radSubMenu);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 90 : {
				RDBDataSourceMapping rdbDataSourceMapping = (RDBDataSourceMapping) theEObject;
				Object result = caseRDBDataSourceMapping(rdbDataSourceMapping);
				if (result != null)
					return result;
				result = caseDataSourceMapping(rdbDataSourceMapping);
				if (result != null)
					return result;
				result = caseRADBase(rdbDataSourceMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 91 : {
				RDBDomainMapping rdbDomainMapping = (RDBDomainMapping) theEObject;
				Object result = caseRDBDomainMapping(rdbDomainMapping);
				if (result != null)
					return result;
				result = caseDataDomainMapping(rdbDomainMapping);
				if (result != null)
					return result;
				result = caseRADBase(rdbDomainMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 92 : {
				RDBFieldMapping rdbFieldMapping = (RDBFieldMapping) theEObject;
				Object result = caseRDBFieldMapping(rdbFieldMapping);
				if (result != null)
					return result;
				result = caseFieldMapping(rdbFieldMapping);
				if (result != null)
					return result;
				result = caseRADBase(rdbFieldMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 93 : {
				RGBValue rgbValue = (RGBValue) theEObject;
				Object result = caseRGBValue(rgbValue);
				if (result != null)
					return result;
				result = caseRADBase(rgbValue);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 94 : {
				ReceiverTypeMatchConstracint receiverTypeMatchConstracint = (ReceiverTypeMatchConstracint) theEObject;
				Object result = caseReceiverTypeMatchConstracint(receiverTypeMatchConstracint);
				if (result != null)
					return result;
				result = caseRADConstraint(receiverTypeMatchConstracint);
				if (result != null)
					return result;
				result = caseRADBase(receiverTypeMatchConstracint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 95 : {
				ReturnValueProperties returnValueProperties = (ReturnValueProperties) theEObject;
				Object result = caseReturnValueProperties(returnValueProperties);
				if (result != null)
					return result;
				result = caseActionDescriptorPart(returnValueProperties);
				if (result != null)
					return result;
				result = caseRADEntity(returnValueProperties);
				if (result != null)
					return result;
				result = caseRADBase(returnValueProperties);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 96 : {
				SQLStatementMapping sqlStatementMapping = (SQLStatementMapping) theEObject;
				Object result = caseSQLStatementMapping(sqlStatementMapping);
				if (result != null)
					return result;
				result = caseActionMapping(sqlStatementMapping);
				if (result != null)
					return result;
				result = caseRADBase(sqlStatementMapping);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 97 : {
				Sequence sequence = (Sequence) theEObject;
				Object result = caseSequence(sequence);
				if (result != null)
					return result;
				result = caseStatement(sequence);
				if (result != null)
					return result;
				result = caseRADBase(sequence);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 100 : {
				StaticValueTable staticValueTable = (StaticValueTable) theEObject;
				Object result = caseStaticValueTable(staticValueTable);
				if (result != null)
					return result;
				result = caseValueTable(staticValueTable);
				if (result != null)
					return result;
				result = caseRADEntity(staticValueTable);
				if (result != null)
					return result;
				result = caseRADBase(staticValueTable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 101 : {
				TimeFieldDescriptor timeFieldDescriptor = (TimeFieldDescriptor) theEObject;
				Object result = caseTimeFieldDescriptor(timeFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(timeFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(timeFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 102 : {
				TimestampDescriptor timestampDescriptor = (TimestampDescriptor) theEObject;
				Object result = caseTimestampDescriptor(timestampDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(timestampDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(timestampDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 103 : {
				Title title = (Title) theEObject;
				Object result = caseTitle(title);
				if (result != null)
					return result;
				result = caseRADBase(title);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 104 : {
				TransientField transientField = (TransientField) theEObject;
				Object result = caseTransientField(transientField);
				if (result != null)
					return result;
				result = caseField(transientField);
				if (result != null)
					return result;
				result = caseSimpleVariable(transientField);
				if (result != null)
					return result;
				result = caseCoreTypeVariable(transientField);
				if (result != null)
					return result;
				result = caseRADVariable(transientField);
				if (result != null)
					return result;
				result = caseRADEntity(transientField);
				if (result != null)
					return result;
				result = caseRADExpression(transientField);
				if (result != null)
					return result;
				result = caseRADBase(transientField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 105 : {
				TransientValueTable transientValueTable = (TransientValueTable) theEObject;
				Object result = caseTransientValueTable(transientValueTable);
				if (result != null)
					return result;
				result = caseDynamicValueTable(transientValueTable);
				if (result != null)
					return result;
				result = caseValueTable(transientValueTable);
				if (result != null)
					return result;
				result = caseRADEntity(transientValueTable);
				if (result != null)
					return result;
				result = caseRADBase(transientValueTable);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// Trigger is handled as an ExitPoint before RADEntity.
			case 106 : {
				Trigger trigger = (Trigger) theEObject;
				Object result = caseTrigger(trigger);
				if (result != null)
					return result;
				result = caseExitPoint(trigger);
				if (result != null)
					return result;
				result = caseRADEntity(trigger);
				if (result != null)
					return result;
				result = caseRADBase(trigger);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 107 : {
				TriggerDisplay triggerDisplay = (TriggerDisplay) theEObject;
				Object result = caseTriggerDisplay(triggerDisplay);
				if (result != null)
					return result;
				result = caseFormDisplay(triggerDisplay);
				if (result != null)
					return result;
				result = caseRADDisplay(triggerDisplay);
				if (result != null)
					return result;
				result = caseRADEntity(triggerDisplay);
				if (result != null)
					return result;
				result = caseRADBase(triggerDisplay);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 108 : {
				TriggerNode triggerNode = (TriggerNode) theEObject;
				Object result = caseTriggerNode(triggerNode);
				if (result != null)
					return result;
				result = caseFlowOccurrence(triggerNode);
				if (result != null)
					return result;
				result = caseRADEntity(triggerNode);
				if (result != null)
					return result;
				result = caseRADBase(triggerNode);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 109 : {
				TypeDependencyConstraint typeDependencyConstraint = (TypeDependencyConstraint) theEObject;
				Object result = caseTypeDependencyConstraint(typeDependencyConstraint);
				if (result != null)
					return result;
				result = caseRADConstraint(typeDependencyConstraint);
				if (result != null)
					return result;
				result = caseRADBase(typeDependencyConstraint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 111 : {
				TypeDescriptorStore typeDescriptorStore = (TypeDescriptorStore) theEObject;
				Object result = caseTypeDescriptorStore(typeDescriptorStore);
				if (result != null)
					return result;
				result = caseRADBase(typeDescriptorStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 112 : {
				ValidTypeConstraint validTypeConstraint = (ValidTypeConstraint) theEObject;
				Object result = caseValidTypeConstraint(validTypeConstraint);
				if (result != null)
					return result;
				result = caseRADConstraint(validTypeConstraint);
				if (result != null)
					return result;
				result = caseRADBase(validTypeConstraint);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 114 : {
				VectorFieldDescriptor vectorFieldDescriptor = (VectorFieldDescriptor) theEObject;
				Object result = caseVectorFieldDescriptor(vectorFieldDescriptor);
				if (result != null)
					return result;
				result = caseFieldDescriptor(vectorFieldDescriptor);
				if (result != null)
					return result;
				result = caseRADBase(vectorFieldDescriptor);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 115 : {
				ViewDataStore viewDataStore = (ViewDataStore) theEObject;
				Object result = caseViewDataStore(viewDataStore);
				if (result != null)
					return result;
				result = caseRADBase(viewDataStore);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			case 116 : {
				ViewField viewField = (ViewField) theEObject;
				Object result = caseViewField(viewField);
				if (result != null)
					return result;
				result = caseRADBase(viewField);
				if (result != null)
					return result;
				result = defaultCase(theEObject);
				return result;
			}

			// Any id without a case, including an unknown one, returns defaultCase without trying
			// any typed case method.
			default : {
				return defaultCase(theEObject);
			}
		}

	}

	/**
	 * Returns the result of interpreting the object as an instance of AbstractMenuItem.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of AbstractMenuItem.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseAbstractMenuItem(AbstractMenuItem object) {
		// Returning null means no answer, so doSwitch moves on to the next type up the chain; the
		// same holds for every caseXXX method below.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Action. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Action.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseAction(Action object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionDescriptor(ActionDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionDescriptorPart.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionDescriptorPart.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionDescriptorPart(ActionDescriptorPart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionDescriptorStore.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionDescriptorStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionDescriptorStore(ActionDescriptorStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionMapping(ActionMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionParameter.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionParameter.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionParameter(ActionParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionParameterList.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionParameterList.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionParameterList(ActionParameterList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ActionRecieverType.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ActionRecieverType.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseActionRecieverType(ActionRecieverType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of AlphanumFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of AlphanumFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseAlphanumFieldDescriptor(AlphanumFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of BooleanFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of BooleanFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseBooleanFieldDescriptor(BooleanFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of BusinessLogic.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of BusinessLogic.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseBusinessLogic(BusinessLogic object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of BusinessLogicUnit.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of BusinessLogicUnit.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseBusinessLogicUnit(BusinessLogicUnit object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Caption. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Caption.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCaption(Caption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CaptionParameter.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CaptionParameter.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCaptionParameter(CaptionParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CaptionParameterStore.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CaptionParameterStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCaptionParameterStore(CaptionParameterStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ComponentEntryPoint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ComponentEntryPoint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseComponentEntryPoint(ComponentEntryPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ComponentOccurrence.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ComponentOccurrence.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseComponentOccurrence(ComponentOccurrence object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CompoundVariable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CompoundVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCompoundVariable(CompoundVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Condition. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Condition.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCondition(Condition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ConstantField.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ConstantField.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseConstantField(ConstantField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ConstantStore.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ConstantStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseConstantStore(ConstantStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CoreActionDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CoreActionDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCoreActionDescriptor(CoreActionDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CoreTypeDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CoreTypeDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCoreTypeDescriptor(CoreTypeDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of CoreTypeVariable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of CoreTypeVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseCoreTypeVariable(CoreTypeVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataDomainMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataDomainMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataDomainMapping(DataDomainMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataInterface. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataInterface.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataInterface(DataInterface object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataReference.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataReference.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataReference(DataReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataSource.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataSource.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataSource(DataSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataSourceMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataSourceMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataSourceMapping(DataSourceMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataSourceTypeDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataSourceTypeDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataSourceTypeDescriptor(DataSourceTypeDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataView. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataView.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataView(DataView object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DataViewVariable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DataViewVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDataViewVariable(DataViewVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DateFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DateFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDateFieldDescriptor(DateFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DomainActionDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DomainActionDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDomainActionDescriptor(DomainActionDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DomainTypeDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DomainTypeDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDomainTypeDescriptor(DomainTypeDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DomainTypeVariable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DomainTypeVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDomainTypeVariable(DomainTypeVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of DynamicValueTable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of DynamicValueTable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseDynamicValueTable(DynamicValueTable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of EntityType. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of EntityType.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseEntityType(EntityType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of EntryPoint. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of EntryPoint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseEntryPoint(EntryPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ErrorState. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ErrorState.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseErrorState(ErrorState object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ExitPoint. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ExitPoint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseExitPoint(ExitPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ExitState. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ExitState.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseExitState(ExitState object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ExternalRADMenuItem.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ExternalRADMenuItem.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseExternalRADMenuItem(ExternalRADMenuItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Field. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Field.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseField(Field object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFieldDescriptor(FieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FieldDisplay. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FieldDisplay.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFieldDisplay(FieldDisplay object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FieldDisplayContentConstraint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FieldDisplayContentConstraint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFieldDisplayContentConstraint(FieldDisplayContentConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FieldMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FieldMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFieldMapping(FieldMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FlowEntityType.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FlowEntityType.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFlowEntityType(FlowEntityType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FlowEntryReference.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FlowEntryReference.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFlowEntryReference(FlowEntryReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FlowExitPoint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FlowExitPoint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFlowExitPoint(FlowExitPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FlowExitReference.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FlowExitReference.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFlowExitReference(FlowExitReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FlowOccurrence.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FlowOccurrence.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFlowOccurrence(FlowOccurrence object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FormDisplay.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FormDisplay.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFormDisplay(FormDisplay object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of FormView. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of FormView.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseFormView(FormView object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ImageFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ImageFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseImageFieldDescriptor(ImageFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of InteractionUnit.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of InteractionUnit.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseInteractionUnit(InteractionUnit object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Iteration.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Iteration.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseIteration(Iteration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBDataSetMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBDataSetMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBDataSetMapping(JBDataSetMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBDataSourceMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBDataSourceMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBDataSourceMapping(JBDataSourceMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBField. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBField.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBField(JBField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBFieldMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBFieldMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBFieldMapping(JBFieldMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBJarFile. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBJarFile.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBJarFile(JBJarFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBMethod. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBMethod.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBMethod(JBMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JBMethodMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JBMethodMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJBMethodMapping(JBMethodMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of JavaBean. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of JavaBean.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseJavaBean(JavaBean object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of KeyField. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of KeyField.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseKeyField(KeyField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ListView. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ListView.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseListView(ListView object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of MenuData. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of MenuData.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseMenuData(MenuData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of MenuView. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of MenuView.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseMenuView(MenuView object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of NumFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of NumFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseNumFieldDescriptor(NumFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ParameterType.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ParameterType.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseParameterType(ParameterType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of PersistantValueTable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of PersistantValueTable.
	 * @see #doSwitch(RefObject)
	 */
	public Object casePersistantValueTable(PersistantValueTable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of PersistentField.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of PersistentField.
	 * @see #doSwitch(RefObject)
	 */
	public Object casePersistentField(PersistentField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ProjectStore. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ProjectStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseProjectStore(ProjectStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADBase. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADBase.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADBase(RADBase object) {
		// Almost every case reaches caseRADBase just before defaultCase, so an override here is
		// the broadest typed catch-all; the JB types and JavaBean skip it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADComponent.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADComponent.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADComponent(RADComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADConstraint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADConstraint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADConstraint(RADConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADDisplay. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADDisplay.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADDisplay(RADDisplay object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADEntity. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADEntity.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADEntity(RADEntity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADExpression.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADExpression.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADExpression(RADExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADLabel. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADLabel.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADLabel(RADLabel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADLink. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADLink.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADLink(RADLink object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADMenuEntry.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADMenuEntry.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADMenuEntry(RADMenuEntry object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADMenuItem. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADMenuItem.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADMenuItem(RADMenuItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADProject. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADProject.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADProject(RADProject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADSubMenu. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADSubMenu.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADSubMenu(RADSubMenu object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADVariable. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADVariable(RADVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RADView. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RADView.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRADView(RADView object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RDBDataSourceMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RDBDataSourceMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRDBDataSourceMapping(RDBDataSourceMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RDBDomainMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RDBDomainMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRDBDomainMapping(RDBDomainMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RDBFieldMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RDBFieldMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRDBFieldMapping(RDBFieldMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of RGBValue. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of RGBValue.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseRGBValue(RGBValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ReceiverTypeMatchConstracint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ReceiverTypeMatchConstracint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseReceiverTypeMatchConstracint(ReceiverTypeMatchConstracint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ReturnValueProperties.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ReturnValueProperties.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseReturnValueProperties(ReturnValueProperties object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of SQLStatementMapping.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of SQLStatementMapping.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseSQLStatementMapping(SQLStatementMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Sequence. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Sequence.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseSequence(Sequence object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of SimpleVariable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of SimpleVariable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseSimpleVariable(SimpleVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Statement. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Statement.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseStatement(Statement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of StaticValueTable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of StaticValueTable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseStaticValueTable(StaticValueTable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TimeFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TimeFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTimeFieldDescriptor(TimeFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TimestampDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TimestampDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTimestampDescriptor(TimestampDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Title. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Title.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTitle(Title object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TransientField.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TransientField.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTransientField(TransientField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TransientValueTable.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TransientValueTable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTransientValueTable(TransientValueTable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of Trigger. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of Trigger.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTrigger(Trigger object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TriggerDisplay.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TriggerDisplay.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTriggerDisplay(TriggerDisplay object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TriggerNode.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TriggerNode.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTriggerNode(TriggerNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TypeDependencyConstraint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TypeDependencyConstraint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTypeDependencyConstraint(TypeDependencyConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TypeDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TypeDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTypeDescriptor(TypeDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of TypeDescriptorStore.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of TypeDescriptorStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseTypeDescriptorStore(TypeDescriptorStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ValidTypeConstraint.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ValidTypeConstraint.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseValidTypeConstraint(ValidTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ValueTable. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ValueTable.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseValueTable(ValueTable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of VectorFieldDescriptor.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of VectorFieldDescriptor.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseVectorFieldDescriptor(VectorFieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ViewDataStore. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ViewDataStore.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseViewDataStore(ViewDataStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ViewField. This
	 * implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of ViewField.
	 * @see #doSwitch(RefObject)
	 */
	public Object caseViewField(ViewField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of default object.
	 * This implementation returns null;returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of object.
	 * @see #doSwitch(RefObject)
	 */
	public Object defaultCase(RefObject object) {
		// This is the last step of every case; a null here becomes the return value of doSwitch.
		return null;
	}

}
