package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.qev.actions.ActionVariable;

/**
 * This class will generate code that will create a new sub-record and add it
 * to the specified Data Component. It is the opposite of FindSubRecordAction.
 */
public class CreateSubRecordAction extends FindSubRecordAction {

	public static final String FEATURE_NAME = "featureName"; //$NON-NLS-1$

	/**
	 * JDBC form: the new object is created from the root of the record's data graph, so
	 * PageCodeBaseUtil must have added getRootDataObject to the page code base.
	 */
	public static final String JDBC_MEDIATOR_CREATE_DATA_OBJECT_TEMPLATE = ("\n" + //$NON-NLS-1$
	DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "} = " + //$NON-NLS-1$ //$NON-NLS-2$
	"getRootDataObject(get" + //$NON-NLS-1$
	"${" + RECORDNAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"())." + //$NON-NLS-1$
	"createDataObject" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + ECLASS_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\");"); //$NON-NLS-1$

	/**
	 * Creates the child from the parent variable, named ${dataVarName}Parent, that one of the ROOT
	 * templates must declare first.
	 */
	public static final String CREATE_DATA_OBJECT_TEMPLATE = ("\n" + //$NON-NLS-1$
	DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "} = " + //$NON-NLS-1$ //$NON-NLS-2$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	"." + //$NON-NLS-1$
	"createDataObject" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + FEATURE_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\");"); //$NON-NLS-1$


	/**
	 * Declares ${dataVarName}Parent by following ${path} from the record's own data object.
	 */
	public static final String MULTI_LEVEL_ROOT_TEMPLATE = (DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	" = " + //$NON-NLS-1$
	"get" + //$NON-NLS-1$
	"${" + RECORDNAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"()." + //$NON-NLS-1$
	"getDataObject" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + PATH + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\"); "); //$NON-NLS-1$

	/**
	 * Same as MULTI_LEVEL_ROOT_TEMPLATE, but starts from getRootDataObject(...) as the JDBC
	 * templates do.
	 */
	public static final String JDBC_MULTI_LEVEL_ROOT_TEMPLATE = (DATA_OBJECT_NAME + " " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	" = " + //$NON-NLS-1$
	"getRootDataObject(get" + //$NON-NLS-1$
	"${" + RECORDNAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"())." + //$NON-NLS-1$
	"getDataObject" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + PATH + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\"); "); //$NON-NLS-1$

	/**
	 * For a many-valued feature: appends the new object to the parent's list.
	 */
	public static final String CHILD_LIST_TEMPLATE = ("\n" + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	".getList" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + FEATURE_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\").add(" + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	");"); //$NON-NLS-1$

	/**
	 * For a single-valued feature: sets the new object directly on the parent.
	 */
	public static final String CHILD_DATA_OBJECT_TEMPLATE = ("\n" + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}Parent" + //$NON-NLS-1$ //$NON-NLS-2$
	".setDataObject" + //$NON-NLS-1$
	"(\"" + //$NON-NLS-1$
	"${" + FEATURE_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	"\", " + //$NON-NLS-1$
	"${" + DATA_VAR_NAME + "}" + //$NON-NLS-1$ //$NON-NLS-2$
	");"); //$NON-NLS-1$  

	/**
	 * Contructor for CreateSubRecordAction
	 */
	public CreateSubRecordAction() {
		// This id goes to the FindSubRecordAction(String) constructor, which calls
		// initializeVariables before the body here runs.
		super("wdo.createsub.record"); //$NON-NLS-1$
	}

	/**
	 * Called from the superclass constructor, so any field of this class would still be unset
	 * here; the parent variables are added before featureName.
	 */
	protected void initializeVariables() {
		super.initializeVariables();
		// don't take for granted property will exist in properties file
		addVariable(new ActionVariable(FEATURE_NAME, null, null, null, "")); //$NON-NLS-1$
	}

}
