/*
 * Builds the model objects of a RAD application with their default children already attached, on
 * top of a generated factory whose plain create methods supply the bare instances. Most named
 * creators call the inherited no-argument creator, then set a name, caption, title, entry point or
 * exit point so that a new element is usable at once. Project setup follows one fixed path:
 * createRADProject makes a ProjectStore, whose type descriptor store is filled first and whose
 * action descriptor store is then filled by looking those types up by name, so both stores share
 * the same descriptor objects. Named constants hold the default element names, type names,
 * receiver names, action names and parameter labels that this setup and lookups such as getElement
 * and getTypeDescriptor depend on.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.CaptionParameterStore;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.ComponentOccurrence;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ExitState;
import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FieldDisplayContentConstraint;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.TriggerNode;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.gen.TypeDependencyConstraintGen;
import com.ibm.etools.rad.model.core.gen.ValidTypeConstraintGen;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Overrides generated creators wherever a new instance needs children or defaults, adds named
 * variants of them, and offers static helpers for name lookup and type name sets; it keeps no
 * instance state of its own, so each create call returns a fresh, unshared object graph.
 */
public class ModelFactoryImpl
	extends com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl
	implements ModelFactory, com.ibm.etools.rad.model.core.gen.ModelFactoryGen, InstantiatorCollection {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
		
	/**
	 * Model format numbers; MODEL_VERSION names the current one, which resolves to 2 through
	 * MODEL_VERSION_2.
	 */
	public static final int MODEL_VERSION_1 = 1;
	public static final int MODEL_VERSION_2 = 2;
	public static final int MODEL_VERSION = MODEL_VERSION_2;

	/**
	 * Default names the creators give to generated children: createTriggerNode names its trigger
	 * "Trigger" whatever the node is called, business logic units and interaction units get an
	 * entry point "In", and both the default exit state and the default exit point are named "OK".
	 */
	public static final String TRIGGER = "Trigger";
	public static final String ENTRY_POINT = "In";
	public static final String EXIT_POINT = "OK";
	public static final String EXIT_STATE = "OK";
	/**
	 * Name of the error state that createBusinessLogicUnit attaches to each new unit.
	 */
	public static final String ERROR_STATE = "Error";
	
	/**
	 * Names of the core type descriptors; these seven are also the set that
	 * getPrimitiveCoreTypeDescriptorNames returns, and getTypeDescriptor finds descriptors by
	 * exact, case-sensitive match on these strings.
	 */
	public static final String BOOLEAN_TYPE		= "Boolean";
	public static final String DATE_TYPE			= "Date";
	public static final String DOUBLE_TYPE		= "Double";
	public static final String ICON_TYPE      = "Icon";
	public static final String INTEGER_TYPE 	= "Integer";
	public static final String STRING_TYPE		= "String";
	public static final String TIME_TYPE			= "Time";
	public static final String TIMESTAMP_TYPE = "Timestamp";
	public static final String VECTOR_TYPE		= "Vector";
	
	/**
	 * Name of the descriptor that initTypeDescriptorStore adds right after the primitive types; it
	 * holds spaces, so it cannot collide with any of the class short names below.
	 */
	public static final String DATA_VIEW_TYPE            = "Data View Type";
	
	/**
	 * Wildcard is the first descriptor added to every new type store; the constants after it are
	 * class short names computed once during static initialization, so the ExitPoint interface,
	 * for example, yields "ExitPoint" by dropping its package prefix.
	 */
	public static final String WILDCARD					      = "Wildcard";
	public static final String EXIT_POINT_TYPE          = getClassShortName(ExitPoint.class.getName());
	public static final String RAD_VARIABLE_TYPE        = getClassShortName(RADVariable.class.getName());
	public static final String FIELD_TYPE               = getClassShortName(Field.class.getName());
	public static final String RAD_EXPRESSION_TYPE      = getClassShortName(RADExpression.class.getName());
	public static final String COMPOUND_VARIABLE_TYPE   = getClassShortName(CompoundVariable.class.getName());
	public static final String DATA_VIEW_VARIABLE_TYPE  = getClassShortName(DataViewVariable.class.getName());
	public static final String PERSISTENT_FIELD_TYPE    = getClassShortName(PersistentField.class.getName());
	public static final String TRANSIENT_FIELD_TYPE     = getClassShortName(TransientField.class.getName());	
	/**
	 * Receiver type names: "Core" for general actions, the rest fully qualified interface names,
	 * unlike the short names used for type descriptors, so CompoundVariable gets one string as a
	 * type and a different, longer one as a receiver.
	 */
	public static final String CORE_RECEIVER			       = "Core";
	public static final String COMPOUND_VARIABLE_RECIEVER     = CompoundVariable.class.getName();
	public static final String RAD_VIEW_RECEIVER		     = RADView.class.getName();
	public static final String RAD_DISPLAY_RECEIVER		 = RADDisplay.class.getName();
	public static final String FIELD_DISPLAY_RECEIVER	 = FieldDisplay.class.getName();
	public static final String DATA_VIEW_VARIABLE_RECEIVER = DataViewVariable.class.getName();
	public static final String FORM_VIEW_RECEIVER = FormView.class.getName();

	/**
	 * Names given to the two actions of the Core receiver; they become the descriptors' names and
	 * are what getElement matches when searching a descriptor list.
	 */
	public static final String SET_VARIABLE_ACTION = "Set Variable";
		public static final String SET_STATE_ACTION = "Set State";
	
	/**
	 * Names of the two column actions offered on compound variables; the first doubles as that
	 * descriptor's description through COLUMN_ACTION_DESCRIPTION, which holds the same text.
	 */
	public static final String COLUMN_ACTION = "Perform on Entire Column";
	public static final String COLUMN_ITEMS_ACTION = "Perform on Column Items";

	/**
	 * Names of the record, column, row and item actions that initActionDescriptorStore registers
	 * on the compound variable receiver.
	 */
	public static final String GET_COLUMNS_ACTION = "Get Columns";
	public static final String GET_ROW_ACTION = "Get Row";

	public static final String GET_RECORDS_ACTION = "Get Records";
	public static final String GET_ITEM_ACTION = "Get Item";
	public static final String SET_ITEM_ACTION = "Set Item";

	public static final String SORT_BY_FIELD_ACTION = "Sort By Field";

	/**
	 * Name of the only action registered on the data view variable receiver; it returns a compound
	 * variable type.
	 */
	public static final String GET_SELECTED_ROW_ACTION = "Get Selected Row";

	/**
	 * Names of the four search actions on the compound variable receiver; they differ only in
	 * which list parameters precede the final search expression.
	 */
	public static final String SEARCH_STRING_IN_ALL_FILEDS_ACTION = "Search String In All Fields";
	public static final String SEARCH_STRING_IN_FIELDS_ACTION = "Search String In Fields";
	public static final String SEARCH_STRING_IN_ALL_FILEDS_FILTERED_BY_FIELD_VALUES_ACTION = "Search String In All Fields Filtered By Field Values";
	public static final String SEARCH_STRING_IN_FIELDS_FILTERED_BY_FIELD_VALUES_ACTION = "Search String In Fields Filtered By Field Values";

	/**
	 * Name of the parameterless action registered on the form view receiver.
	 */
	public static final String CLEAR_FORM_ACTION = "Clear Form";
	
	/**
	 * Names of the visibility and enabling actions; each descriptor is shared by the RAD view and
	 * RAD display receivers, and only the two query actions declare a return type.
	 */
	public static final String IS_VISIBLE_ACTION = "Is Visible";
	public static final String HIDE_ACTION = "Hide";
	public static final String SHOW_ACTION = "Show";
	
	public static final String IS_ENABLED_ACTION = "Is Enabled";
	public static final String ENABLE_ACTION = "Enable";
	public static final String DISABLE_ACTION = "Disable";

	/**
	 * Names of the mandatory and selection actions, all registered only on the field display
	 * receiver.
	 */
	public static final String IS_MANDATORY_ACTION = "Is Mandatory";
	public static final String SET_MANDATORY_ACTION = "Set As Mandatory";
	public static final String SET_OPTIONAL_ACTION = "Set As Optional";

	public static final String GET_SELECTED_ITEM_ACTION = "Get Selected Item";
	public static final String SET_SELECTED_ITEM_ACTION = "Set Selected Item";
	
	/**
	 * Positions in a descriptor's parameter list that match the order initActionDescriptorStore
	 * adds parameters: Set State's single ExitPoint parameter sits at 0, Set Variable's left value
	 * at 0 and its right value at 1; changing that add order would silently shift what these
	 * indexes select.
	 */
	public static final int    SET_STATE_PARAM_INDEX = 0;
	
	public static final int    SET_VARIABLE_LVAL_PARAM_INDEX = 0;
	public static final int    SET_VARIABLE_RVAL_PARAM_INDEX = 1;
	
	/**
	 * Descriptions and labels for the two column actions; both actions reuse the same three
	 * parameter labels and parameter descriptions and differ only in their own and their return
	 * descriptions.
	 */
	public static final String COLUMN_ACTION_DESCRIPTION = "Perform on Entire Column";
	public static final String COLUMN_ITEMS_ACTION_DESCRIPTION = "Perform on Individual Column Items";
	public static final String SELECTED_FIELD_PARAM_DESCRIPTION = "The field used to specify the column on which the action will be performed.";
	public static final String COLUNN_ACTION_FILTERING_CRITEREA_PARAM_DESCRIPTION = "The filter criteria used to determine which column items will be included.";
	public static final String OPERATION_PARAM_DESCRIPTION = "The operation to be performed.";
	public static final String COLUMN_ACTION_RETURN_DESCRIPTION = "A field containing the result of the operation performed on the column.";
	public static final String COLUMN_ITEMS_ACTION_RETURN_DESCRIPTION = "A variable that contains the results of the operation performed on the column items.";
	public static final String SELECTED_FIELD_PARAM = "Selected Field:";
	public static final String OPERATION_PARAM = "Operation:";	
	public static final String FILTERING_CRITEREA_PARAM = "Conditions:";
	/**
	 * Labels of the two Get Records parameters, each of which is marked mandatory and constrained
	 * to the Integer type.
	 */
	public static final String START_INDEX_PARAM = "Start index:";
	public static final String LENGTH_PARAM = "Length:";
	
	/**
	 * Names of pseudo members; COMPOUND_VARIABLE_SIZE is the name of the Integer size field that
	 * the compound variable and data view variable creators attach.
	 */
	public static final String SELECTED_IN_VIEW = "Selected()";
	public static final String COMPOUND_VARIABLE_SIZE = "Size()";	
	
	public static final int MAX_MENU_PER_INTERACTION_UNIT = 4;

	/**
	 * Returns the text after the last dot, so a qualified name ending in ".RADVariable" yields
	 * "RADVariable"; a name without a dot gives lastIndexOf -1, plus one is 0, so the whole string
	 * comes back, and a null argument throws.
	 */
	protected static String getClassShortName(String className) {
		return className.substring(className.lastIndexOf(".") + 1);
	}

	/**
	 * Sets the name, an empty description, and a newly built project store, so every project gets
	 * its own type and action descriptor objects rather than sharing them with other projects.
	 */
	public RADProject createRADProject(String name) {
		RADProject project = super.createRADProject();
		// Initialize project with defaults
		project.setProjectName(name);
		project.setDescription("");
		project.setProjectStore(createProjectStore());
		return project;
	}
	
	/**
	 * Builds a project store and fills its type and action descriptor stores with the default
	 * entries; the caption parameter and constant stores are attached empty.
	 */
	public ProjectStore createProjectStore() {
		// The store comes from getInstance(...).initInstance() rather than a generated create
		// method, and is passed to adapt only after all of its children are set, the same pattern
		// used by the other overridden creators in this class.
		ProjectStore store = (ProjectStore)getInstance(com.ibm.etools.rad.model.core.impl.ProjectStoreImpl.class).initInstance();
		// The four sub-stores start empty from the generated creators; only the type and action
		// stores are populated below.
		ActionDescriptorStore actionStore = super.createActionDescriptorStore();
		CaptionParameterStore captionStore = super.createCaptionParameterStore();
		TypeDescriptorStore typeStore = super.createTypeDescriptorStore();
		ConstantStore constantStore = super.createConstantStore();
		// Set up all top-level elements
		store.setCaptionParameterStore(captionStore);
		// Set up contents of type store
		initTypeDescriptorStore(typeStore);
		// The type store must already hold its descriptors when initActionDescriptorStore runs
		// next, because that method finds every parameter and return type by name in it; in the
		// opposite order each lookup returns null and the descriptors end up with no types.
		store.setTypeDescriptorStore(typeStore);
		// Set up contents of action descriptor store
		initActionDescriptorStore(actionStore, typeStore);
		store.setActionDescriptorStore(actionStore);
		store.setConstantStore(constantStore);
		// adapt is applied last, after every child store is attached to the store.
		adapt(store);
		return store;
	}

	/**
	 * Gives the unit an entry point "In", one exit state "OK" as the only entry of its exit states
	 * list, an error state "Error" and an empty sequence; each call builds fresh children, so
	 * units never share them.
	 */
	public BusinessLogicUnit createBusinessLogicUnit(String name) {
		BusinessLogicUnit bLUnit = super.createBusinessLogicUnit();
		// Initialize business logic unit with defaults
		bLUnit.setName(name);
		bLUnit.setEntryPoint(createEntryPoint(ENTRY_POINT));
		bLUnit.getExitStates().add(createExitState(EXIT_STATE));
		bLUnit.setErrorState(createErrorState(ERROR_STATE));
		bLUnit.setSequence(super.createSequence());
		return bLUnit;
	}

	/**
	 * Builds a node with a trigger named "Trigger" and a display named and captioned after the
	 * node.
	 */
	public TriggerNode createTriggerNode(String name) {
		TriggerNode triggerNode = super.createTriggerNode();
		// Initialize trigger node with defaults
		triggerNode.setName(name);
		Trigger trigger = createTrigger(TRIGGER);
		triggerNode.setTrigger(trigger);
		// One TriggerDisplay object is set on both the node and its trigger, so both refer to the
		// same display; setting a new display on one of them later leaves the other holding the
		// old object.
		TriggerDisplay triggerDisplay = createTriggerDisplay(name);
		triggerNode.setTriggerDisplay(triggerDisplay);
		trigger.setTriggerDisplay(triggerDisplay);
		return triggerNode;
	}

	/**
	 * Uses display type 4, the same value createRADMenuItem sets, and a new caption whose text
	 * equals the name.
	 */
	public TriggerDisplay createTriggerDisplay(String name) {
		TriggerDisplay triggerDisplay = super.createTriggerDisplay();
		// Initialize trigger display with defaults
		triggerDisplay.setName(name);
		triggerDisplay.setDisplayType(4);
		Caption caption = super.createCaption();
		caption.setCaption(name);
		triggerDisplay.setCaption(caption);
		return triggerDisplay;
	}

	/**
	 * Sets display type 9 and a caption whose text equals the label's name.
	 */
	public RADLabel createRADLabel(String name) {
		RADLabel radLabel = super.createRADLabel();
		// Initialize rad label with defaults
		radLabel.setName(name);
		radLabel.setDisplayType(9);
		Caption caption = super.createCaption();
		caption.setCaption(name);
		radLabel.setCaption(caption);
		return radLabel;
	}

	/**
	 * Goes through the no-argument createFieldDisplay below, so a named display also gets its
	 * content constraint before the name and caption are set.
	 */
	public FieldDisplay createFieldDisplay(String name) {
		FieldDisplay fieldDisplay = createFieldDisplay();
		fieldDisplay.setName(name);
		Caption caption = super.createCaption();
		caption.setCaption(name);
		fieldDisplay.setCaption(caption);
		return fieldDisplay;
	}

	/**
	 * Overrides the generated creator so that each FieldDisplay made here starts with exactly one
	 * FieldDisplayContentConstraint in its constraints list; adapt runs after that constraint is
	 * added.
	 */
	public FieldDisplay createFieldDisplay() {
		FieldDisplay fieldDisplay = (FieldDisplay)getInstance(com.ibm.etools.rad.model.core.impl.FieldDisplayImpl.class).initInstance();
		FieldDisplayContentConstraint fDCC = super.createFieldDisplayContentConstraint();
		fieldDisplay.getConstraints().add(fDCC);
		adapt(fieldDisplay);
		return fieldDisplay;
	}

	/**
	 * Links the data source and its new type descriptor in both directions: the source holds the
	 * descriptor and the descriptor points back to the source.
	 */
	public DataSource createDataSource(String name) {
		DataSource dataSrc = super.createDataSource();
		dataSrc.setName(name);
		dataSrc.setDataSourceTypeDescriptor(super.createDataSourceTypeDescriptor());
		dataSrc.getDataSourceTypeDescriptor().setDataSource(dataSrc);
		return dataSrc;
	}

	/**
	 * Delegates to the store-taking variant, which attaches the size field, and sets the name only
	 * afterwards.
	 */
	public DataViewVariable createDataViewVariable(String name, TypeDescriptorStore typeStore) {
		DataViewVariable dataViewVariable = (DataViewVariable)createDataViewVariable(typeStore);
		dataViewVariable.setName(name);
		return dataViewVariable;
	}

	/**
	 * Attaches a transient field named "Size()" typed with the store's "Integer" descriptor; if
	 * the store lacks that name, getTypeDescriptor returns null, the cast of null succeeds and the
	 * size field is left untyped, so the store should come from createProjectStore.
	 */
	public DataViewVariable createDataViewVariable(TypeDescriptorStore typeStore) {
		DataViewVariable dataViewVariable = (DataViewVariable)getInstance(com.ibm.etools.rad.model.core.impl.DataViewVariableImpl.class).initInstance();
		TransientField size = createTransientField(COMPOUND_VARIABLE_SIZE);
		CoreTypeDescriptor integerType = (CoreTypeDescriptor)getTypeDescriptor(INTEGER_TYPE, typeStore);
		size.setCoreTypeDescriptor(integerType);
		dataViewVariable.setSize(size);
		adapt(dataViewVariable);
		return dataViewVariable;
	}

	/**
	 * Delegates to the store-taking variant for the size field, then sets the name.
	 */
	public CompoundVariable createCompoundVariable(String name, TypeDescriptorStore typeStore) {
		CompoundVariable compoundVariable = (CompoundVariable)createCompoundVariable(typeStore);
		compoundVariable.setName(name);
		return compoundVariable;
	}

	/**
	 * Same construction as createDataViewVariable: a "Size()" transient field typed with the
	 * store's "Integer" descriptor, attached before adapt is called.
	 */
	public CompoundVariable createCompoundVariable(TypeDescriptorStore typeStore) {
		CompoundVariable compoundVariable = (CompoundVariable)getInstance(com.ibm.etools.rad.model.core.impl.CompoundVariableImpl.class).initInstance();
		TransientField size = createTransientField(COMPOUND_VARIABLE_SIZE);
		CoreTypeDescriptor integerType = (CoreTypeDescriptor)getTypeDescriptor(INTEGER_TYPE, typeStore);
		size.setCoreTypeDescriptor(integerType);
		compoundVariable.setSize(size);
		adapt(compoundVariable);
		return compoundVariable;
	}

	/**
	 * Starts the form with a black label color, RGB 0, 0, 0, and a title whose text is empty.
	 */
	public FormView createFormView(String name) {
		FormView formView = super.createFormView();
		// Initialize form view with defaults
		formView.setName(name);
		formView.setLabelColor(createRGBValue(0, 0, 0));
		Title title = super.createTitle();
		title.setTitle("");
		formView.setTitle(title);		
		return formView;
	}

	/**
	 * Gives the menu view an empty label, a root submenu built by createRADSubMenu with an empty
	 * name and caption, fresh menu data and an empty title.
	 */
	public MenuView createMenuView(String name) {
		MenuView menuView = super.createMenuView();
		// Initialize menu view with defaults
		menuView.setName(name);
		menuView.setLabel("");		
		menuView.setMenu(createRADSubMenu(""));
		menuView.setMenuData(super.createMenuData());
		Title title = super.createTitle();
		title.setTitle("");
		menuView.setTitle(title);
		return menuView;
	}

	/**
	 * Builds the caption through createCaption, so the caption text equals the submenu name.
	 */
	public RADSubMenu createRADSubMenu(String name) {
		RADSubMenu radSubMenu = super.createRADSubMenu();
		// Initialize rad sub menu with defaults
		radSubMenu.setName(name);
		radSubMenu.setCaption(createCaption(name));
		return radSubMenu;
	}

	/**
	 * Uses display type 4, as trigger displays do, with a caption equal to the item's name.
	 */
	public RADMenuItem createRADMenuItem(String name) {
		RADMenuItem radMenuItem = super.createRADMenuItem();
		// Initialize rad menu item with defaults
		radMenuItem.setName(name);
		radMenuItem.setDisplayType(4);
		Caption caption = super.createCaption();
		caption.setCaption(name);
		radMenuItem.setCaption(caption);
		return radMenuItem;
	}

	/**
	 * Sets display type 11 and adds one FieldDisplayContentConstraint, the same kind of constraint
	 * that createFieldDisplay attaches to field displays, before setting the caption.
	 */
	public ExternalRADMenuItem createExternalRADMenuItem(String name) {
		ExternalRADMenuItem externalRADMenuItem = super.createExternalRADMenuItem();
		// Initialize external rad menu item with defaults
		externalRADMenuItem.setName(name);
		externalRADMenuItem.setDisplayType(11);
		Caption caption = super.createCaption();
		caption.setCaption(name);
		FieldDisplayContentConstraint constraint = super.createFieldDisplayContentConstraint();
		externalRADMenuItem.getConstraints().add(constraint);
		externalRADMenuItem.setCaption(caption);
		return externalRADMenuItem;
	}

	/**
	 * Stores the expression text exactly as given; createIteration and createCondition build their
	 * expressions with an empty string instead.
	 */
	public RADExpression createRADExpression(String expression) {
		RADExpression radExpression = super.createRADExpression();
		// Initialize rad expression with defaults
		radExpression.setExpression(expression);
		return radExpression;
	}

	/**
	 * Small helper that pairs the generated creator with its text; createRADSubMenu uses it.
	 */
	public Caption createCaption(String caption) {
		Caption c = super.createCaption();
		c.setCaption(caption);
		return c;
	}

	/**
	 * Creates an error state carrying only the given name; createBusinessLogicUnit passes "Error".
	 */
	public ErrorState createErrorState(String name) {
		ErrorState errorState = super.createErrorState();
		errorState.setName(name);
		return errorState;
	}

	/**
	 * Creates an exit state carrying only the given name; createBusinessLogicUnit passes "OK".
	 */
	public ExitState createExitState(String name) {
		ExitState eState = super.createExitState();
		eState.setName(name);
		return eState;
	}

	/**
	 * Creates one component entry point "In", adds it to the entry points list and also makes it
	 * the default, so both references point to that one object.
	 */
	public RADComponent createRADComponent(String name) {
		RADComponent radComponent = super.createRADComponent();
		// Initialize rad component with defaults
		radComponent.setName(name);
		radComponent.setDataInterface(super.createDataInterface());
		ComponentEntryPoint cEP = createComponentEntryPoint(ENTRY_POINT);
		radComponent.getEntryPoints().add(cEP);
		radComponent.setDefault(cEP);
		return radComponent;
	}

	/**
	 * Each component entry point starts with a new FlowEntryReference as its first entity
	 * reference.
	 */
	public ComponentEntryPoint createComponentEntryPoint(String name) {
		ComponentEntryPoint cEP = super.createComponentEntryPoint();
		cEP.setName(name);
		cEP.setFirstEntityReference(super.createFlowEntryReference());
		return cEP;
	}

	public EntryPoint createEntryPoint(String name) {
		EntryPoint ePoint = super.createEntryPoint();
		ePoint.setName(name);
		return ePoint;		
	}

	/**
	 * Creates an occurrence carrying only the given name.
	 */
	public ComponentOccurrence createComponentOccurrence(String name) {
		ComponentOccurrence cOccurence = super.createComponentOccurrence();
		cOccurence.setName(name);
		return cOccurence;	
	}

	/**
	 * Gives the unit an entry point "In", one FlowExitPoint "OK" in its exit points list and an
	 * empty title; it uses flow exit points, where business logic units use exit states.
	 */
	public InteractionUnit createInteractionUnit(String name) {
		InteractionUnit iUnit = super.createInteractionUnit();
		// Initialize interaction unit with defaults
		iUnit.setName(name);
		iUnit.setEntryPoint(createEntryPoint(ENTRY_POINT));
		iUnit.getExitPoints().add(createFlowExitPoint(EXIT_POINT));
		Title title = super.createTitle();
		title.setTitle("");
		iUnit.setTitle(title);	
		return iUnit;		
	}

	/**
	 * Header and cell colors are two separate RGBValue objects, both black, so changing one later
	 * leaves the other unchanged; the layout starts as an empty string.
	 */
	public ListView createListView(String name) {
		ListView listView = super.createListView();
		// Initialize list view with defaults
		listView.setName(name);
		listView.setHeaderColor(createRGBValue(0, 0, 0));
		listView.setCellColor(createRGBValue(0, 0, 0));
		Title title = super.createTitle();
		title.setTitle("");
		listView.setTitle(title);	
		listView.setLayout("");
		return listView;	
	}

	public PersistentField createPersistentField(String name) {
		PersistentField persistentField = super.createPersistentField();
		persistentField.setName(name);
		return persistentField;
	}

	public Trigger createTrigger(String name) {
		Trigger trigger = super.createTrigger();
		trigger.setName(name);
		return trigger;
	}

	public FlowExitPoint createFlowExitPoint(String name) {
		FlowExitPoint fePoint = super.createFlowExitPoint();
		fePoint.setName(name);
		return fePoint;
	}

	/**
	 * Stores the three components as given, with no check on their range.
	 */
	public RGBValue createRGBValue(int red, int green, int blue) {
		RGBValue rgbValue = super.createRGBValue();
		rgbValue.setRed(red);
		rgbValue.setGreen(green);
		rgbValue.setBlue(blue);
		return rgbValue;		
		}

	/**
	 * Creates a transient field carrying only the given name; the variable creators use it for
	 * their "Size()" field.
	 */
	public TransientField createTransientField(String name) {
		TransientField transientField = super.createTransientField();
		transientField.setName(name);
		return transientField;
	}

	/**
	 * A new link starts with a fresh exit reference as its source and a fresh entry reference as
	 * its target, and adapt runs after both are set.
	 */
	public RADLink createRADLink() {
		RADLink radLink = (RADLink)getInstance(com.ibm.etools.rad.model.core.impl.RADLinkImpl.class).initInstance();
		FlowEntryReference target = super.createFlowEntryReference();		
		radLink.setSource(super.createFlowExitReference());
		radLink.setTarget(target);
		adapt(radLink);
		return radLink;
	}

	/**
	 * Starts the iteration with an empty expression and an empty sequence.
	 */
	public Iteration createIteration() {
		Iteration iteration = (Iteration)getInstance(com.ibm.etools.rad.model.core.impl.IterationImpl.class).initInstance();
		RADExpression radExpression = super.createRADExpression();
		radExpression.setExpression("");
		iteration.setRADExpression(radExpression);
		iteration.setSequence(super.createSequence());
		adapt(iteration);
		return iteration;
	}

	/**
	 * Starts the condition with an empty expression and an empty sequence set as its if branch; no
	 * other branch is set here.
	 */
	public Condition createCondition() {
		Condition condition = (Condition)getInstance(com.ibm.etools.rad.model.core.impl.ConditionImpl.class).initInstance();
		RADExpression radExpression = super.createRADExpression();
		radExpression.setExpression("");
		condition.setRADExpression(radExpression);
		condition.setIf(super.createSequence());
		adapt(condition);
		return condition;
	}
	
	/**
	 * Returns the first element of the passed list whose name matches the passed name.
	 * @param elements the elements to search
	 * @param objectName the name to look for
	 * @return the matching element, or null if none matches
	 */
	public static Object getElement(EList elements, String objectName) {
		// The loop stops as soon as object is non-null, so the first matching element wins; an
		// empty list, or one with no match, returns null.
		Object object = null;
		Iterator iter = elements.iterator();
		// Search through the elements until a match is found
		while ((object == null) && (iter.hasNext())) {		
			Object currentObject = iter.next();
			
			// Types are tested in this else-if order and only the first type an element matches is
			// used, so elements of none of these types are skipped; a null objectName never
			// matches because equals(null) is false, while an element with a null name throws.
			// Example: searching ["Hide" action descriptor, "Hide" trigger node] for "Hide"
			// returns the action descriptor without visiting the node.
			if (currentObject instanceof ActionDescriptor) {
				ActionDescriptor actionDescriptor = (ActionDescriptor)currentObject;
				if (actionDescriptor.getName().equals(objectName)) {
					object = actionDescriptor;
				}
			}	
			else if (currentObject instanceof TriggerNode) {
				TriggerNode triggerNode = (TriggerNode)currentObject;
				if (triggerNode.getName().equals(objectName)) {
					object = triggerNode;
				}
			}
			else if (currentObject instanceof RADDisplay) {
				RADDisplay radDisplay = (RADDisplay)currentObject;
				if (radDisplay.getName().equals(objectName)) {
					object = radDisplay;
				}
			}
			else if (currentObject instanceof RADVariable) {
				RADVariable radVariable = (RADVariable)currentObject;
				if (radVariable.getName().equals(objectName)) {
					object = radVariable;
				}
			}
			else if (currentObject instanceof FieldDisplay) {
				FieldDisplay fieldDisplay = (FieldDisplay)currentObject;
				if (fieldDisplay.getName().equals(objectName)) {
					object = fieldDisplay;
				}
			}
			else if (currentObject instanceof ComponentOccurrence) {
				ComponentOccurrence componentOccurrence = (ComponentOccurrence)currentObject;
				if (componentOccurrence.getName().equals(objectName)) {
					object = componentOccurrence;
				}
			}
			else if (currentObject instanceof EntityType) {
				EntityType entityType = (EntityType)currentObject;
				if (entityType.getName().equals(objectName)) {
					object = entityType;
				}
			}
			else if (currentObject instanceof ExitPoint) {
				ExitPoint exitPoint = (ExitPoint)currentObject;
				if (exitPoint.getName().equals(objectName)) {
					object = exitPoint;
				}
			}
		}
		
		return object;
	}
/* Action descriptor creation methods */ 
	
	/**
	 * Creates a core action descriptor with the passed name and without any parameters.
	 * @param name 
	 * @return CoreActionDescriptor
	 */
	public CoreActionDescriptor createCoreActionDescriptor(String name) {
		// Goes through the no-argument creator, so the named descriptor also has its return value
		// properties.
		CoreActionDescriptor coreActionDescriptor = createCoreActionDescriptor();
		coreActionDescriptor.setName(name);
		return coreActionDescriptor;
	}

	/**
	 * Creates a core action descriptor without any parameters.
	 * @return CoreActionDescriptor
	 */
	public CoreActionDescriptor createCoreActionDescriptor() {
		// Return value properties are attached here; initActionDescriptorStore calls
		// getReturnValueProperties() on the column actions and relies on this object being
		// present.
		CoreActionDescriptor coreActionDescriptor = (CoreActionDescriptor)getInstance(com.ibm.etools.rad.model.core.impl.CoreActionDescriptorImpl.class).initInstance();
		coreActionDescriptor.setReturnValueProperties(super.createReturnValueProperties());
		adapt(coreActionDescriptor);
		return coreActionDescriptor;
	}
	
	/**
	 * Creates a domain action descriptor without any parameters and name.
	 * @return DomainActionDescriptor
	 */
	public DomainActionDescriptor createDomainActionDescriptor() {
		// Same construction as the core descriptor: return value properties are attached before
		// adapt.
		DomainActionDescriptor domainActionDescriptor = (DomainActionDescriptor)getInstance(com.ibm.etools.rad.model.core.impl.DomainActionDescriptorImpl.class).initInstance();
		domainActionDescriptor.setReturnValueProperties(super.createReturnValueProperties());
		adapt(domainActionDescriptor);
		return domainActionDescriptor;
	}
	
	/**
	 * Creates a domain action descriptor with the passed value for its name. Without
	 * any parameters.
	 * @return DomainActionDescriptor
	 */
	public DomainActionDescriptor createDomainActionDescriptor(String name) {
		// Goes through the no-argument creator so the descriptor has return value properties, then
		// sets the name.
		DomainActionDescriptor domainActionDescriptor = createDomainActionDescriptor();
		domainActionDescriptor.setName(name);
		return domainActionDescriptor;
	}
	
/* Type descriptor creation methods */	 
	/**
	 * Creates a core type descriptor with the passed name. 
	 * @return CoreTypeDescriptor
	 */
	public CoreTypeDescriptor createCoreTypeDescriptor(String name) {
		// Creates a named core type descriptor; initTypeDescriptorStore builds each of its entries
		// through this method.
		CoreTypeDescriptor coreTypeDescriptor = super.createCoreTypeDescriptor();
		coreTypeDescriptor.setName(name);
		return coreTypeDescriptor;
	}	
	
/* Super type creation methods as well as other methods to create elements needed
   for initialization */
	
	/**
	 * Creates an action receiver type.  
	 * @param name the name of the receiver type
	 * @return ActionRecieverType
	 */
	public ActionRecieverType createActionRecieverType(String name) {
		// Stores the given string as the receiver type: "Core" or a fully qualified interface name
		// in initActionDescriptorStore.
		ActionRecieverType actionRecieverType = super.createActionRecieverType();
		actionRecieverType.setRecieverType(name);
		return actionRecieverType;
	}
	
	/**
	 * Creates a parameter type with the appropriate type descriptor as its
	 * initial type.
	 * @param typeDescriptor
	 * @return ParameterType
	 */
	public ParameterType createParameterType(TypeDescriptor typeDescriptor) {
		// The descriptor is stored as passed; if a name lookup failed, the parameter is left with
		// a null type.
		ParameterType parameterType = super.createParameterType();
		parameterType.setType(typeDescriptor);
		return parameterType;
	}
	
	/**
	 * Initializes the type descriptor store with an initial set of type descriptors.
	 * @param typeDescriptorStore
	 */
	protected void initTypeDescriptorStore(TypeDescriptorStore typeDescriptorStore) {
		// Adds seventeen descriptors in a fixed order: Wildcard, the seven primitive names, Data
		// View Type, then eight class short names; all seventeen names differ, so
		// getTypeDescriptor finds the same entry regardless of that order.
		EList typeDescriptors = typeDescriptorStore.getTypeDescriptors();
		
		typeDescriptors.add(createCoreTypeDescriptor(WILDCARD));
		
		typeDescriptors.add(createCoreTypeDescriptor(BOOLEAN_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(DATE_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(DOUBLE_TYPE));

		typeDescriptors.add(createCoreTypeDescriptor(INTEGER_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(STRING_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(TIME_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(TIMESTAMP_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(DATA_VIEW_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(EXIT_POINT_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(RAD_VARIABLE_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(FIELD_TYPE));		

		typeDescriptors.add(createCoreTypeDescriptor(PERSISTENT_FIELD_TYPE));		

		typeDescriptors.add(createCoreTypeDescriptor(TRANSIENT_FIELD_TYPE));		

		typeDescriptors.add(createCoreTypeDescriptor(RAD_EXPRESSION_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(COMPOUND_VARIABLE_TYPE));
		
		typeDescriptors.add(createCoreTypeDescriptor(DATA_VIEW_VARIABLE_TYPE));
	}

	/**
	 * Returns the type descriptor specified by the passed name.
	 * @return TypeDescriptor
	 */
	protected TypeDescriptor getTypeDescriptor(String name, TypeDescriptorStore typeDescriptorStore) {
		// Scans the descriptors in list order and returns the first whose name equals the given
		// name, or null if none does; a null name throws. Example: "Integer" is found fifth, after
		// Wildcard, Boolean, Date and Double in a store filled by initTypeDescriptorStore.
		TypeDescriptor t = null;
		Iterator iter = typeDescriptorStore.getTypeDescriptors().iterator();
		while (iter.hasNext()) {
			TypeDescriptor nextType = (TypeDescriptor)iter.next();
			if (name.equals(nextType.getName())) {
				t = nextType;
				break;
			}
		}
		return t;
	}	

	/**
	 * Initializes the action descriptor store with an initial set of action descriptors.
	 * @param actionDescriptorStore
	 */
	protected void initActionDescriptorStore(ActionDescriptorStore actionDescriptorStore, TypeDescriptorStore typeDescriptorStore) {
		// Initialize the receiver type
		ActionRecieverType actionRecieverType = createActionRecieverType(CORE_RECEIVER);
		// The Core receiver lists the Set Variable and Set State actions; each descriptor is also
		// added to the store's own descriptor list.
		actionDescriptorStore.getActionRecieverType().add(actionRecieverType);

		// Initialize the action descriptor: "Set Variable"
		TypeDependencyConstraintGen typeDependencyConstraint = super.createTypeDependencyConstraint();

		// Set Variable takes two RAD expression parameters, left value first and right value
		// second, matching SET_VARIABLE_LVAL_PARAM_INDEX and SET_VARIABLE_RVAL_PARAM_INDEX.
		CoreActionDescriptor setVariableCoreActionDescriptor = createCoreActionDescriptor(SET_VARIABLE_ACTION);		

		ParameterType parameterLVal = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		// Each parameter is also added to the type dependency constraint's properties, so the
		// constraint holds both the left and the right value.
		typeDependencyConstraint.getProperties().add(parameterLVal);		
		setVariableCoreActionDescriptor.getParameters().add(parameterLVal);		

		ParameterType parameterRVal = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		typeDependencyConstraint.getProperties().add(parameterRVal);		
		setVariableCoreActionDescriptor.getParameters().add(parameterRVal);

		actionDescriptorStore.getActionDescriptors().add(setVariableCoreActionDescriptor);
		actionRecieverType.getActionDescriptors().add(setVariableCoreActionDescriptor);

		// The constraint is attached only after both parameters are in it.
		setVariableCoreActionDescriptor.getConstraints().add(typeDependencyConstraint);

		// Initialize the action descriptor: "Set State"
		ActionDescriptor setStateCoreActionDescriptor = createCoreActionDescriptor(SET_STATE_ACTION);			

		// Set State's single parameter is typed with the ExitPoint descriptor, at
		// SET_STATE_PARAM_INDEX 0.
		ParameterType parameterValue = createParameterType(getTypeDescriptor(EXIT_POINT_TYPE, typeDescriptorStore));
		setStateCoreActionDescriptor.getParameters().add(parameterValue);

		actionDescriptorStore.getActionDescriptors().add(setStateCoreActionDescriptor);
		actionRecieverType.getActionDescriptors().add(setStateCoreActionDescriptor);

		// Initialize the receiver type 
		ActionRecieverType radViewActionRecieverType = createActionRecieverType(RAD_VIEW_RECEIVER);
		// The RAD view and RAD display receivers share each of the next six descriptors: one
		// object is added to both receiver lists and once to the store.
		ActionRecieverType radDisplayActionRecieverType = createActionRecieverType(RAD_DISPLAY_RECEIVER);

		actionDescriptorStore.getActionRecieverType().add(radViewActionRecieverType);
		actionDescriptorStore.getActionRecieverType().add(radDisplayActionRecieverType);		

		// Initialize the action descriptor: "Is Visible"
		ActionDescriptor isVisibleCoreActionDescriptor = createCoreActionDescriptor(IS_VISIBLE_ACTION);
		// Is Visible returns the Field type descriptor; Hide and Show take no parameters and
		// declare no return type.
		isVisibleCoreActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(isVisibleCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(isVisibleCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(isVisibleCoreActionDescriptor);
		
		// Initialize the action descriptor: "Hide"
		ActionDescriptor hideCoreActionDescriptor = createCoreActionDescriptor(HIDE_ACTION);
		actionDescriptorStore.getActionDescriptors().add(hideCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(hideCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(hideCoreActionDescriptor);
		
		// Initialize the action descriptor: "Show"
		ActionDescriptor showCoreActionDescriptor = createCoreActionDescriptor(SHOW_ACTION);
		actionDescriptorStore.getActionDescriptors().add(showCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(showCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(showCoreActionDescriptor);		

		// Initialize the action descriptor: "Is Enabled"
		ActionDescriptor isEnabledCoreActionDescriptor = createCoreActionDescriptor(IS_ENABLED_ACTION);
		// Is Enabled returns the Field type; Enable and Disable take no parameters and declare no
		// return type.
		isEnabledCoreActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(isEnabledCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(isEnabledCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(isEnabledCoreActionDescriptor);
		
		// Initialize the action descriptor: "Enable"
		ActionDescriptor enableCoreActionDescriptor = createCoreActionDescriptor(ENABLE_ACTION);
		actionDescriptorStore.getActionDescriptors().add(enableCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(enableCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(enableCoreActionDescriptor);
		
		// Initialize the action descriptor: "Disable"
		ActionDescriptor disableCoreActionDescriptor = createCoreActionDescriptor(DISABLE_ACTION);
		actionDescriptorStore.getActionDescriptors().add(disableCoreActionDescriptor);
		radViewActionRecieverType.getActionDescriptors().add(disableCoreActionDescriptor);
		radDisplayActionRecieverType.getActionDescriptors().add(disableCoreActionDescriptor);

		// Initialize the receiver type
		ActionRecieverType compoundVariableActionRecieverType = createActionRecieverType(COMPOUND_VARIABLE_RECIEVER);
		// The compound variable receiver carries the column, record, row, item, search and sort
		// actions registered below.
		actionDescriptorStore.getActionRecieverType().add(compoundVariableActionRecieverType);				

		// Initialize the action descriptor: "Perform on Entire Column"
		ActionDescriptor setColumnActionDescriptor = createCoreActionDescriptor(COLUMN_ACTION);

		// The first parameter picks a persistent field by label "Selected Field:", the second is a
		// list of RAD expressions labelled "Conditions:", and the third is a RAD expression
		// labelled "Operation:".
		ParameterType selectedFieldParam = createParameterType(getTypeDescriptor(PERSISTENT_FIELD_TYPE, typeDescriptorStore));
		selectedFieldParam.setName(SELECTED_FIELD_PARAM);
		selectedFieldParam.setDescription(SELECTED_FIELD_PARAM_DESCRIPTION);
		setColumnActionDescriptor.getParameters().add(selectedFieldParam);
		ParameterType filteringCriteriaParam = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		filteringCriteriaParam.setIsList(true);
		filteringCriteriaParam.setName(FILTERING_CRITEREA_PARAM);
		filteringCriteriaParam.setDescription(COLUNN_ACTION_FILTERING_CRITEREA_PARAM_DESCRIPTION);
		setColumnActionDescriptor.getParameters().add(filteringCriteriaParam);
		ParameterType formulaThatUsesIPlaceHolderParam = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		formulaThatUsesIPlaceHolderParam.setName(OPERATION_PARAM);
		formulaThatUsesIPlaceHolderParam.setDescription(OPERATION_PARAM_DESCRIPTION);
		setColumnActionDescriptor.getParameters().add(formulaThatUsesIPlaceHolderParam);			
		// The result is typed as a Field; the return value properties exist because
		// createCoreActionDescriptor attached them, and the return is marked not mandatory.
		setColumnActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		setColumnActionDescriptor.getReturnValueProperties().setDescription(COLUMN_ACTION_RETURN_DESCRIPTION);
		setColumnActionDescriptor.getReturnValueProperties().setIsMandatory(false);
		setColumnActionDescriptor.setDescription(COLUMN_ACTION_DESCRIPTION);
		compoundVariableActionRecieverType.getActionDescriptors().add(setColumnActionDescriptor);
		actionDescriptorStore.getActionDescriptors().add(setColumnActionDescriptor);		

		// Initialize the action descriptor: "Perform on Column Items"
		ActionDescriptor setColumnItemActionDescriptor = createCoreActionDescriptor(COLUMN_ITEMS_ACTION);

		// Built with the same three parameters and return type as the entire-column action; only
		// its name, its description and its return description differ.
		ParameterType selectedFieldParamForIndividualCI = createParameterType(getTypeDescriptor(PERSISTENT_FIELD_TYPE, typeDescriptorStore));
		selectedFieldParamForIndividualCI.setName(SELECTED_FIELD_PARAM);
		selectedFieldParamForIndividualCI.setDescription(SELECTED_FIELD_PARAM_DESCRIPTION);
		setColumnItemActionDescriptor.getParameters().add(selectedFieldParamForIndividualCI);
		ParameterType filteringCriteriaParamForIndividualCI = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		filteringCriteriaParamForIndividualCI.setIsList(true);
		filteringCriteriaParamForIndividualCI.setName(FILTERING_CRITEREA_PARAM);
		filteringCriteriaParamForIndividualCI.setDescription(COLUNN_ACTION_FILTERING_CRITEREA_PARAM_DESCRIPTION);
		setColumnItemActionDescriptor.getParameters().add(filteringCriteriaParamForIndividualCI);
		ParameterType formulaThatUsesIPlaceHolderParamForIndividualCI = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		formulaThatUsesIPlaceHolderParamForIndividualCI.setName(OPERATION_PARAM);
		formulaThatUsesIPlaceHolderParamForIndividualCI.setDescription(OPERATION_PARAM_DESCRIPTION);
		setColumnItemActionDescriptor.getParameters().add(formulaThatUsesIPlaceHolderParamForIndividualCI);			
		setColumnItemActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		setColumnItemActionDescriptor.getReturnValueProperties().setDescription(COLUMN_ITEMS_ACTION_RETURN_DESCRIPTION);
		setColumnItemActionDescriptor.getReturnValueProperties().setIsMandatory(false);
		setColumnItemActionDescriptor.setDescription(COLUMN_ITEMS_ACTION_DESCRIPTION);
		compoundVariableActionRecieverType.getActionDescriptors().add(setColumnItemActionDescriptor);
		actionDescriptorStore.getActionDescriptors().add(setColumnItemActionDescriptor);		

		// Initialize the action descriptor: "Get Records"
		ActionDescriptor getRecordAction = createCoreActionDescriptor(GET_RECORDS_ACTION);
		// Each Get Records parameter is a single RAD expression, mandatory and named, with a
		// valid-type constraint whose properties list the store's Integer descriptor.
		ParameterType recordParam = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		recordParam.setIsList(false);
		recordParam.setName(START_INDEX_PARAM);
		recordParam.setIsMandatory(true);
		getRecordAction.getParameters().add(recordParam);
		ValidTypeConstraintGen integerValidValueRecordParam = ActionUtil.createValidTypeConstraint();
		integerValidValueRecordParam.getProperties().add(ModelUtil.getCoreTypeDescriptor(INTEGER_TYPE, typeDescriptorStore));
		recordParam.getConstraints().add(integerValidValueRecordParam);
		getRecordAction.getParameters().add(recordParam);
		ParameterType recordParam1 = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		recordParam1.setIsList(false);
		recordParam1.setName(LENGTH_PARAM);
		recordParam1.setIsMandatory(true);
		getRecordAction.getParameters().add(recordParam1);
		ValidTypeConstraintGen integerValidValueRecordParam1 = ActionUtil.createValidTypeConstraint();
		integerValidValueRecordParam1.getProperties().add(ModelUtil.getCoreTypeDescriptor(INTEGER_TYPE, typeDescriptorStore));
		recordParam1.getConstraints().add(integerValidValueRecordParam1);
		getRecordAction.getParameters().add(recordParam1);
		// Get Records returns the CompoundVariable type descriptor.
		getRecordAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getRecordAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(getRecordAction);

		// Initialize the action descriptor: "Get Columns"
		ActionDescriptor getColumnsAction = createCoreActionDescriptor(GET_COLUMNS_ACTION);
		// Get Columns takes a list of fields and returns a compound variable.
		ParameterType columnsParam = createParameterType(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		columnsParam.setIsList(true);
		getColumnsAction.getParameters().add(columnsParam);
		getColumnsAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getColumnsAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(getColumnsAction);		
		
		// Initialize the action descriptor: "Get Row"
		ActionDescriptor getRowAction = createCoreActionDescriptor(GET_ROW_ACTION);
		// Get Row takes one unnamed RAD expression and returns a compound variable.
		getRowAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		getRowAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getRowAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(getRowAction);		
						
		// Initialize the action descriptor: "Get Item"
		ActionDescriptor getItemAction = createCoreActionDescriptor(GET_ITEM_ACTION);
		// Get Item takes a RAD expression then a field, and returns a Field.
		getItemAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		getItemAction.getParameters().add(createParameterType(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore)));
		getItemAction.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getItemAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(getItemAction);		

		// Initialize the action descriptor: "Set Item"
		ActionDescriptor setItemAction = createCoreActionDescriptor(SET_ITEM_ACTION);
		// Set Item takes a RAD expression, a field, then another RAD expression, and declares no
		// return type.
		setItemAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		setItemAction.getParameters().add(createParameterType(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore)));
		setItemAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		actionDescriptorStore.getActionDescriptors().add(setItemAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(setItemAction);		

		// Initialize the action descriptor: "Search String In All Fields"
		ActionDescriptor searchInAllFieldsAction = createCoreActionDescriptor(SEARCH_STRING_IN_ALL_FILEDS_ACTION);
		// Takes one RAD expression and returns a compound variable.
		searchInAllFieldsAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));		
		searchInAllFieldsAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(searchInAllFieldsAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(searchInAllFieldsAction);		

		// Initialize the action descriptor: "Search String In Fields"
		ActionDescriptor searchInFieldsAction = createCoreActionDescriptor(SEARCH_STRING_IN_FIELDS_ACTION);
		// First parameter is a list of persistent fields, second a single RAD expression; returns
		// a compound variable.
		ParameterType searchInFieldsFieldsParam = createParameterType(getTypeDescriptor(PERSISTENT_FIELD_TYPE, typeDescriptorStore));
		searchInFieldsFieldsParam.setIsList(true);
		searchInFieldsAction.getParameters().add(searchInFieldsFieldsParam);
		searchInFieldsAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		searchInFieldsAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(searchInFieldsAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(searchInFieldsAction);		

		// Initialize the action descriptor: "Search String In All Fields Filtered By Field Values"
		ActionDescriptor searchInAllFieldsFilteredByFieldsValuesAction = createCoreActionDescriptor(SEARCH_STRING_IN_ALL_FILEDS_FILTERED_BY_FIELD_VALUES_ACTION);
		// First parameter is a list of RAD expressions, second a single RAD expression; returns a
		// compound variable.
		ParameterType searchInAllFieldsFilteredByFieldValuesParam = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));		
		searchInAllFieldsFilteredByFieldValuesParam.setIsList(true);	
		searchInAllFieldsFilteredByFieldsValuesAction.getParameters().add(searchInAllFieldsFilteredByFieldValuesParam);
		searchInAllFieldsFilteredByFieldsValuesAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		searchInAllFieldsFilteredByFieldsValuesAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(searchInAllFieldsFilteredByFieldsValuesAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(searchInAllFieldsFilteredByFieldsValuesAction);		

		// Initialize the action descriptor: "Search String In Fields Filtered By Field Values"
		ActionDescriptor searchInFieldsFilteredByFieldsValuesAction = createCoreActionDescriptor(SEARCH_STRING_IN_FIELDS_FILTERED_BY_FIELD_VALUES_ACTION);
		// Takes a list of persistent fields, a list of RAD expressions, then a single RAD
		// expression, and returns a compound variable.
		ParameterType searchInFieldsFilteredByFieldsValuesFieldsParam = createParameterType(getTypeDescriptor(PERSISTENT_FIELD_TYPE, typeDescriptorStore));
		searchInFieldsFilteredByFieldsValuesFieldsParam.setIsList(true);
		searchInFieldsFilteredByFieldsValuesAction.getParameters().add(searchInFieldsFilteredByFieldsValuesFieldsParam);
		ParameterType searchInFieldsFilteredByFieldsValuesFieldValuesParam = createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore));
		searchInFieldsFilteredByFieldsValuesFieldValuesParam.setIsList(true);
		searchInFieldsFilteredByFieldsValuesAction.getParameters().add(searchInFieldsFilteredByFieldsValuesFieldValuesParam);
		searchInFieldsFilteredByFieldsValuesAction.getParameters().add(createParameterType(getTypeDescriptor(RAD_EXPRESSION_TYPE, typeDescriptorStore)));
		searchInFieldsFilteredByFieldsValuesAction.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(searchInFieldsFilteredByFieldsValuesAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(searchInFieldsFilteredByFieldsValuesAction);		

		// Initialize the action descriptor: "Sort By Field"
		ActionDescriptor sortByFieldAction = createCoreActionDescriptor(SORT_BY_FIELD_ACTION);
		// Sort By Field takes a single Field parameter and declares no return type.
		sortByFieldAction.getParameters().add(createParameterType(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore)));		
		actionDescriptorStore.getActionDescriptors().add(sortByFieldAction);
		compoundVariableActionRecieverType.getActionDescriptors().add(sortByFieldAction);		
		
		// Initialize the receiver type
		ActionRecieverType fieldDisplayActionRecieverType = createActionRecieverType(FIELD_DISPLAY_RECEIVER);
		// The field display receiver carries the mandatory and selection actions below.
		actionDescriptorStore.getActionRecieverType().add(fieldDisplayActionRecieverType);		

		// Initialize the action descriptor: "Is Mandatory"
		ActionDescriptor isMandatoryCoreActionDescriptor = createCoreActionDescriptor(IS_MANDATORY_ACTION);
		// Is Mandatory returns the Field type; Set As Mandatory and Set As Optional take no
		// parameters.
		isMandatoryCoreActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(isMandatoryCoreActionDescriptor);
		fieldDisplayActionRecieverType.getActionDescriptors().add(isMandatoryCoreActionDescriptor);		
		
		// Initialize the action descriptor: "Set As Mandatory"
		ActionDescriptor setAsMandatoryCoreActionDescriptor = createCoreActionDescriptor(SET_MANDATORY_ACTION);
		actionDescriptorStore.getActionDescriptors().add(setAsMandatoryCoreActionDescriptor);
		fieldDisplayActionRecieverType.getActionDescriptors().add(setAsMandatoryCoreActionDescriptor);		

		// Initialize the action descriptor: "Set As Optional"
		ActionDescriptor setAsOptionalCoreActionDescriptor = createCoreActionDescriptor(SET_OPTIONAL_ACTION);
		actionDescriptorStore.getActionDescriptors().add(setAsOptionalCoreActionDescriptor);
		fieldDisplayActionRecieverType.getActionDescriptors().add(setAsOptionalCoreActionDescriptor);		

		// Initialize the  action descriptor: "Get Selected Item"
		ActionDescriptor getSelectedItemActionDescriptor = createCoreActionDescriptor(GET_SELECTED_ITEM_ACTION);
		// Get Selected Item returns a Field; Set Selected Item takes one Field parameter and
		// declares no return.
		getSelectedItemActionDescriptor.setReturnedValue(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getSelectedItemActionDescriptor);
		fieldDisplayActionRecieverType.getActionDescriptors().add(getSelectedItemActionDescriptor);		

		// Initialize the action descriptor: "Set Selected Item"
		ActionDescriptor setSelectedItemActionDescriptor = createCoreActionDescriptor(SET_SELECTED_ITEM_ACTION);
		setSelectedItemActionDescriptor.getParameters().add(createParameterType(getTypeDescriptor(FIELD_TYPE, typeDescriptorStore)));
		actionDescriptorStore.getActionDescriptors().add(setSelectedItemActionDescriptor);
		fieldDisplayActionRecieverType.getActionDescriptors().add(setSelectedItemActionDescriptor);		

		// Initialize the receiver type
		ActionRecieverType dataViewVariableActionRecieverType = createActionRecieverType(DATA_VIEW_VARIABLE_RECEIVER);
		// The data view variable receiver gets only Get Selected Row, which returns a compound
		// variable.
		actionDescriptorStore.getActionRecieverType().add(dataViewVariableActionRecieverType);		

		// Initialize the  action descriptor: "Get Selected Row"
		ActionDescriptor getSelectedRowActionDescriptor = createCoreActionDescriptor(GET_SELECTED_ROW_ACTION);
		getSelectedRowActionDescriptor.setReturnedValue(getTypeDescriptor(COMPOUND_VARIABLE_TYPE, typeDescriptorStore));
		actionDescriptorStore.getActionDescriptors().add(getSelectedRowActionDescriptor);
		dataViewVariableActionRecieverType.getActionDescriptors().add(getSelectedRowActionDescriptor);		

		// Initialize the receiver type
		ActionRecieverType formViewActionRecieverType = createActionRecieverType(FORM_VIEW_RECEIVER);
		// The form view receiver gets only Clear Form, which has no parameters and no return type.
		actionDescriptorStore.getActionRecieverType().add(formViewActionRecieverType);		

		// Initialize the action descriptor: "Clear form"
		ActionDescriptor clearFormCoreActionDescriptor = createCoreActionDescriptor(CLEAR_FORM_ACTION);
		actionDescriptorStore.getActionDescriptors().add(clearFormCoreActionDescriptor);
		formViewActionRecieverType.getActionDescriptors().add(clearFormCoreActionDescriptor);
	}
	
	/**
	 * Returns the names of the primitive core type descriptors.
	 * @return the primitive type names
	 */
	public static HashSet getPrimitiveCoreTypeDescriptorNames() {
		// Builds a new set on each call, so callers may change it without affecting one another;
		// it holds the seven primitive names and leaves out Wildcard, Data View Type and the
		// class-derived type names.
		HashSet result = new HashSet();	
		result.add(BOOLEAN_TYPE);

		result.add(DATE_TYPE);
		
		result.add(DOUBLE_TYPE);

		result.add(INTEGER_TYPE);

		result.add(STRING_TYPE);

		result.add(TIME_TYPE);
		
		result.add(TIMESTAMP_TYPE);		
		
		return result;
	}	
}
