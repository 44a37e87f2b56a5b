package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.utils.JDOMUtils;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

import org.jdom.Element;

/**
 * This class models the Teamworks XML Schema Activity element This class is
 * referenced anywhere an activity may be listed. This class is most often used
 * to model an activity as it pertains to being an item in a process.
 */
public class TWProcessItem extends TWObjectImpl implements TWModelConstants {

	public static final String TAG_PROCESS_ITEM_ID = "processItemId"; //$NON-NLS-1$
	public static final String TAG_PROCESS_ID = "processId"; //$NON-NLS-1$
	public static final String TAG_IS_LOG_ENABLED = "isLogEnabled"; //$NON-NLS-1$
	public static final String TAG_IS_TRACE_ENABLED = "isTraceEnabled"; //$NON-NLS-1$
	public static final String TAG_TRACE_CATEGORY = "traceCategory"; //$NON-NLS-1$
	public static final String TAG_TRACE_LEVEL = "traceLevel"; //$NON-NLS-1$
	public static final String TAG_TRACE_MESSAGE = "traceMessage"; //$NON-NLS-1$
	public static final String TAG_TRACE_SYMBOL_TABLE = "traceSymbolTable"; //$NON-NLS-1$
	public static final String TAG_IS_EXECUTION_CONTEXT_TRACED = "isExecutionContextTraced"; //$NON-NLS-1$
	public static final String TAG_SAVE_EXECUTION_CONTEXT = "saveExecutionContext"; //$NON-NLS-1$
	public static final String TAG_DOCUMENTATION = "documentation"; //$NON-NLS-1$
	public static final String TAG_IS_ERROR_HANDLER_ENABLED = "isErrorHandlerEnabled"; //$NON-NLS-1$
	public static final String TAG_ERROR_HANDLER_ITEM_ID = "errorHandlerItemId"; //$NON-NLS-1$
	public static final String TAG_TWCOMPONENT_NAME = "tWComponentName"; //$NON-NLS-1$
	public static final String TAG_TWCOMPONENT_ID = "tWComponentId"; //$NON-NLS-1$
	public static final String TAG_TWCOMPONENT = "TWComponent"; //$NON-NLS-1$
	public static final String TAG_ERROR_LINK = "errorLink"; //$NON-NLS-1$

	/**
	 * TWProcess containing this TWProcessItem
	 */
	private TWProcess process;

	/**
	 * Attributes from TWX schema definition
	 */
	private boolean isLogEnabled = false;
	private boolean isTraceEnabled = false;
	private String traceCategory;
	private String traceLevel;
	private String traceMessage;
	private String traceSymbolTable;
	private boolean isExecutionContextTraced = false;
	private boolean saveExecutionContext = false;
	private String documentation;
	private boolean isErrorHandlerEnabled = false;
	private ID<?> errorHandlerItemId;

	protected TWProcessItemLayoutData layoutData;

	private String twComponentName;
	private ID<?> twComponentId;
	protected TWComponent twComponent;

	public TWProcessItem(TWProcess process) {
		// The parent package comes from the owning process, so the process must not be null.
		super(process.getParentPackage());
		this.process = process;

		// Only this constructor creates layout data. twComponent stays null, so toXML would throw
		// until a component is set.
		generateIDs((POType.WithUUID) POType.ProcessItem);
		layoutData = new TWProcessItemLayoutData();
	}

	public TWProcessItem(TWProcess process, Element elem) throws TWXException {
		super(process.getParentPackage(), elem);

		this.process = process;
		// All fields, including the component, are filled from the element. A failure propagates
		// out of the constructor.
		loadXML(elem);

	}

	@Override
	public ID<?> getId(Element defElement) {

		String tmp = TWXJDOMUtils.getString(defElement, TAG_PROCESS_ITEM_ID);

		return ID.fromExternalString(tmp);
	}

	/*
	 * @return Id of the process item
	 */
	@Override
	public ID<POType.ProcessItem> getId() {
		return POType.ProcessItem.cast(super.getId());
	}

	/*
	 * Renders the ProcessItemId of the process item
	 */
	@Override
	public void setId(Element defElement) {

		defElement.addContent(TWXJDOMUtils.createElementWithContent(
				TAG_PROCESS_ITEM_ID, this.getId()));
	}

	/*
	 * <name> = the name of the element
	 */
	@Override
	public String getName(Element customElement) {

		return TWXJDOMUtils.getString(customElement, "name"); //$NON-NLS-1$
	}

	/*
	 * Renders the name of the ProcessItem
	 */
	@Override
	public void setName(Element defElement) {

		addTextChild(defElement, "name", this.name); //$NON-NLS-1$
	}

	/*
	 * @return true if executing process item should be logged, false otherwise
	 */
	public boolean isLogEnabled() {
		return isLogEnabled;
	}

	/*
	 * @param isLogEnabled sets the value specifying if the executing process
	 * item should be logged
	 */
	public void setLogEnabled(boolean isLogEnabled) {
		this.isLogEnabled = isLogEnabled;
	}

	/*
	 * @return true if trace information for process item should be logged,
	 * false otherwise
	 */
	public boolean isTraceEnabled() {
		return isTraceEnabled;
	}

	/*
	 * @param isTraceEnabled sets the value specifying if process item is traced
	 */
	public void setTraceEnabled(boolean isTraceEnabled) {
		this.isTraceEnabled = isTraceEnabled;
	}

	/*
	 * @return the trace category
	 */
	public String getTraceCategory() {
		return traceCategory;
	}

	/*
	 * @param traceCategory sets the String containing trace category
	 */
	public void setTraceCategory(String traceCategory) {
		this.traceCategory = traceCategory;
	}

	/*
	 * @return the trace level, e.g., INFORMATION
	 */
	public String getTraceLevel() {
		return traceLevel;
	}

	/*
	 * @param traceLevel sets the trace level
	 */
	public void setTraceLevel(String traceLevel) {
		this.traceLevel = traceLevel;
	}

	/*
	 * @return the message data for process items trace output
	 */
	public String getTraceMessage() {
		return traceMessage;
	}

	/*
	 * @param traceMessage traceMessage to set
	 */
	public void setTraceMessage(String traceMessage) {
		this.traceMessage = traceMessage;
	}

	/*
	 * @return name of trace symbol table if context saved in trace
	 */
	public String getTraceSymbolTable() {
		return traceSymbolTable;
	}

	/*
	 * @param traceSymbolTable name of trace symbol table if context saved in
	 * trace
	 */
	public void setTraceSymbolTable(String traceSymbolTable) {
		this.traceSymbolTable = traceSymbolTable;
	}

	public boolean isExecutionContextTraced() {
		return isExecutionContextTraced;
	}

	public void setExecutionContextTraced(boolean isExecutionContextTraced) {
		this.isExecutionContextTraced = isExecutionContextTraced;
	}

	public boolean isSaveExecutionContext() {
		return saveExecutionContext;
	}

	public void setSaveExecutionContext(boolean saveExecutionContext) {
		this.saveExecutionContext = saveExecutionContext;
	}

	/*
	 * @return documentation text describing the process item
	 */
	public String getDocumentation() {
		return documentation;
	}

	/*
	 * @param documentation text describing the process item
	 */
	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public boolean isErrorHandlerEnabled() {
		return isErrorHandlerEnabled;
	}

	public void setErrorHandlerEnabled(boolean isErrorHandlerEnabled) {
		this.isErrorHandlerEnabled = isErrorHandlerEnabled;
	}

	public TWComponent getTWComponent() {
		return this.twComponent;
	}

	public void setLayoutDataX(int x) {
		if (layoutData != null)
			layoutData.setX(x);
	}

	public void setLayoutDataY(int y) {
		if (layoutData != null)
			layoutData.setY(y);
	}

	public Element toXML() {

		Element parent = new Element("item"); //$NON-NLS-1$

		super.toXML(parent);

		setName(parent);

		addTextChild(parent, TAG_PROCESS_ID, ID.toExternalString(process.getId()));

		addBoolChild(parent, TAG_IS_LOG_ENABLED, isLogEnabled);
		addBoolChild(parent, TAG_IS_TRACE_ENABLED, isTraceEnabled);
		addTextChild(parent, TAG_TRACE_CATEGORY, traceCategory);
		addTextChild(parent, TAG_TRACE_LEVEL, traceLevel);
		addTextChild(parent, TAG_TRACE_MESSAGE, traceMessage);
		addTextChild(parent, TAG_TRACE_SYMBOL_TABLE, traceSymbolTable);
		addBoolChild(parent, TAG_IS_EXECUTION_CONTEXT_TRACED,
				isExecutionContextTraced);
		addBoolChild(parent, TAG_SAVE_EXECUTION_CONTEXT, saveExecutionContext);
		addTextChild(parent, TAG_DOCUMENTATION, documentation);
		addBoolChild(parent, TAG_IS_ERROR_HANDLER_ENABLED,
				isErrorHandlerEnabled);
		addTextChild(parent, TAG_ERROR_HANDLER_ITEM_ID,
				errorHandlerItemId == null ? null : ID
						.toExternalString(errorHandlerItemId));
		
		
		if(layoutData!=null)
			layoutData.toXML(parent);

		// Requires twComponent to be non-null; an item built without an element has none.
		addTextChild(parent, TAG_TWCOMPONENT_NAME,
				this.twComponent.getTWComponentName());
		addTextChild(parent, TAG_TWCOMPONENT_ID,
				ID.toExternalString(twComponent.getId()));

		twComponent.toXML(parent);

		return parent;
	}

	@Override
	public void toXML(Element parent) {
		// A loaded item re-emits its source element unchanged instead of regenerating it from its
		// fields.
		if (thisElement != null) {
			parent.addContent(thisElement);
			return;
		}

		Element item = toXML();
		parent.addContent(item);
	}

	/**
	 * Add boolean type child
	 * 
	 * @param parent
	 * @param tag
	 * @param val
	 */
	protected void addBoolChild(Element parent, String tag, boolean val) {
		Element elem = JDOMUtils.createElementWithContent(tag, val);
		parent.addContent(elem);
	}

	@Override
	public void loadXML(Element element) throws TWXException {

		super.loadXML(element);

		this.isLogEnabled = TWXJDOMUtils.getBoolean(element, TAG_IS_LOG_ENABLED);
		this.isTraceEnabled = TWXJDOMUtils.getBoolean(element, TAG_IS_TRACE_ENABLED);
		this.traceCategory = TWXJDOMUtils.getString(element, TAG_TRACE_CATEGORY);
		this.traceLevel = TWXJDOMUtils.getString(element, TAG_TRACE_LEVEL);
		this.traceMessage = TWXJDOMUtils.getString(element, TAG_TRACE_MESSAGE);
		this.traceSymbolTable = TWXJDOMUtils.getString(element, TAG_TRACE_SYMBOL_TABLE);
		this.isExecutionContextTraced = TWXJDOMUtils.getBoolean(element, TAG_IS_EXECUTION_CONTEXT_TRACED);
		this.saveExecutionContext = TWXJDOMUtils.getBoolean(element, TAG_SAVE_EXECUTION_CONTEXT);
		this.documentation = TWXJDOMUtils.getString(element, TAG_DOCUMENTATION);
		this.isErrorHandlerEnabled = TWXJDOMUtils.getBoolean(element, TAG_IS_ERROR_HANDLER_ENABLED);
		this.errorHandlerItemId = ID.fromExternalString(TWXJDOMUtils.getString(element, TAG_ERROR_HANDLER_ITEM_ID));

		Element layout = element.getChild("layoutData"); //$NON-NLS-1$
		// Throws NullPointerException if the item has no layoutData child, because the loader
		// reads attributes from the element.
		this.layoutData = new TWProcessItemLayoutData(layout);

		this.twComponentName = TWXJDOMUtils.getString(element,
				TAG_TWCOMPONENT_NAME);
		this.twComponentId = ID.fromExternalString(TWXJDOMUtils.getString(element,
				TAG_TWCOMPONENT_ID));

		Element twCompElem = element.getChild(TAG_TWCOMPONENT);

		// Requires a tWComponentId value; a missing ID causes a NullPointerException here and in
		// isWSConnector and isEndEvent.
		if (twComponentId.getType()==POType.Component.WSConnector) {
			this.twComponent = new WSConnector(parentPackage, twCompElem);
		} else {
			this.twComponent = new TWComponent(parentPackage, twComponentName,
					twCompElem);
		}

	}

	
	public boolean isWSConnector(){
		// Identity comparison works because the component types are shared constants.
		if(twComponentId.getType()==POType.Component.WSConnector){
			return true;
		}
		return false;
	}
	
	public boolean isEndEvent(){
		if(twComponentId.getType()==POType.Component.ExitPoint){
			return true;
		}
		return false;
	}
	
}
