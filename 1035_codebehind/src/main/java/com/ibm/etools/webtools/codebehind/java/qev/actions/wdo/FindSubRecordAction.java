package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.impl.ITagEvent;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;

/**
 * This class will generate code that will find a sub-record and add it to the
 * specified scope. It is the opposite of CreateSubRecordAction.
 */
public class FindSubRecordAction extends SimpleTextInsertAction {
	
	/**
	 * Protected and not final, so it is only the default id; subclasses pass their own id to the
	 * one-argument constructor.
	 */
	protected static String actionID = "wdo.findsub.record"; //$NON-NLS-1$

	public static final String RECORDNAME = "recordName"; //$NON-NLS-1$

	public static final String DATA_VAR_NAME = "dataVarName"; //$NON-NLS-1$

	public static final String PATH = "path"; //$NON-NLS-1$

	public static final String SCOPE_MAP = "scopeMap"; //$NON-NLS-1$

	public static final String DATA_OBJECT = "dataObject"; //$NON-NLS-1$

	public static final String ECLASS_NAME = "eclassName"; //$NON-NLS-1$

	public static final String DATA_OBJECT_NAME = "DataObject"; //$NON-NLS-1$

	public static final String DATA_LIST_NAME = "List"; //$NON-NLS-1$

	public static final String SESSION_SCOPE = "SessionScope"; //$NON-NLS-1$

	public static final String APPLICATION_SCOPE = "ApplicationScope"; //$NON-NLS-1$

	public static final String REQUEST_SCOPE = "RequestScope"; //$NON-NLS-1$

	/**
	 * Names the record's own object ${dataVarName}Parent so RHS_TEMPLATE can read the path from
	 * it.
	 */
	public static final String SINGLE_LEVEL_ROOT_TEMPLATE = (DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	" = " + //$NON-NLS-1$
	"get" + //$NON-NLS-1$
	"${" + RECORDNAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"();");                                             //$NON-NLS-1$
	
	/**
	 * JDBC form that starts from getRootDataObject, which must exist in the page code base.
	 */
	public static final String JDBC_SINGLE_LEVEL_ROOT_TEMPLATE = (DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	" = " + //$NON-NLS-1$
	"getRootDataObject" + //$NON-NLS-1$
	"(get" + //$NON-NLS-1$
	"${" + RECORDNAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"());");                                             //$NON-NLS-1$                                        
	

	/**
	 * With RHS_TEMPLATE this makes one statement; ${dataObject} fills both the declared type and
	 * the getter name, e.g. "List" gives "List x = xParent.getList(\"p\");".
	 */
	public static final String LHS_TEMPLATE = ("${" + DATA_OBJECT + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	" ${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	" = "); //$NON-NLS-1$


	public static final String RHS_TEMPLATE = ("${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	".get" + //$NON-NLS-1$
	"${" + DATA_OBJECT + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"(\"" + //$NON-NLS-1$
	"${" + PATH + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\");"); //$NON-NLS-1$         

	/**
	 * ${scopeMap} is joined after "get", so it must be a getter suffix such as SessionScope,
	 * ApplicationScope or RequestScope; the map key is the variable name itself.
	 */
	public static final String FIND_SUBRECORD_SCOPE_TEMPLATE = ("\n" + //$NON-NLS-1$
	 "get" + //$NON-NLS-1$
	"${" + SCOPE_MAP + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"()" + //$NON-NLS-1$
	".put" + //$NON-NLS-1$
	"(" + //$NON-NLS-1$
	"\"" + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\", " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	");"); //$NON-NLS-1$        

	/**
	 * Stores the variable through putTreeAttribute instead of a scope map, again keyed by its own
	 * name.
	 */
	public static final String FIND_SUBRECORD_TREE_SCOPE_TEMPLATE = ("\n" + //$NON-NLS-1$
	"putTreeAttribute" + //$NON-NLS-1$
	"(" + //$NON-NLS-1$
	"\"" + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\", " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	");"); //$NON-NLS-1$        


	/**
	 * Contructor for FindSubRecordAction.
	 */
	public FindSubRecordAction() {
		super(actionID);
		// Variables are added in the constructor, so an override of initializeVariables runs
		// before its subclass fields are set.
		initializeVariables();
	}

	/**
	 * Contructor for FindSubRecordAction when called from subclass.
	 */
	public FindSubRecordAction(String id) {
		super(id);
		initializeVariables();
	}

	/**
	 * Add any methods required to support the methods used in the action into
	 * the pagecodebase if they aren't already there. This method should be
	 * called if you are using any of the methods in the page code base.
	 */
	public void addGetRootDataObjectsToPageCodeBase(IProgressMonitor monitor) {
		// Throws ClassCastException unless the current event is an ITagEvent.
		Document doc = ((ITagEvent) getEvent()).getNode().getOwnerDocument();
		PageCodeBaseUtil.addGetRootDataObjectsToPageCodeBase(doc, monitor);
	}

	protected void initializeVariables() {
		// don't take for granted property will exist in properties file
		addVariable(new ActionVariable(RECORDNAME, null, null, null, "")); //$NON-NLS-1$
		// Every variable defaults to an empty string, so a template placeholder never lacks a
		// value even without a properties entry.
		addVariable(new ActionVariable(DATA_VAR_NAME, null, null, null, "")); //$NON-NLS-1$
		addVariable(new ActionVariable(DATA_OBJECT, null, null, null, "")); //$NON-NLS-1$
		addVariable(new ActionVariable(PATH, null, null, null, "")); //$NON-NLS-1$
		addVariable(new ActionVariable(SCOPE_MAP, null, null, null, "")); //$NON-NLS-1$
		addVariable(new ActionVariable(ECLASS_NAME, null, null, null, "")); //$NON-NLS-1$
	}
}
