package com.ibm.etools.mft.esql.ui;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.parser.RoutineInfo;

import java.util.Collection;
import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Utility class for deciding the schema name that belongs to a routine call. A routine name without the schema prefix can belong to more
 * than one schema. This class will check if there is ambiguity in a routine name if more than one schema defines this routine. 
 * 
 */
public class SchemaSelector {
	
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private Shell fShell;
	private String fRoutineName;
	private ResourceBundle fResourceBundle;
	
	/**
	 * Constructor  
	 * @param shell <code>Shell</code> where the options are ambiguous
	 * and the user has to choose among them
	 * @param routineName the name of the routine for which the schema name is being evaluated
	 */
	public SchemaSelector(
		Shell shell,
		String routineName) {
		fShell = shell;
		fRoutineName = routineName;
		// The resource bundle is fetched once here, so the dialog texts come from the plugin
		// instance current at construction.
		EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
		fResourceBundle = esqlPlugin.getResourceBundle();
	}
	
	/**
	 * Tries to decide about the schema name of <code>fRoutineName</code>
	 * @return a schema name for the routine name provided in the constructor or null
	 * if a choice could not be made
	 */
	public String select() {
		
		String retval = null;
		
		EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
		// The lookup runs on every call, so the result reflects the registry at selection time
		// rather than at construction.
		Collection schemas = esqlPlugin.getSubroutineRegistry().getSchemasContainingRoutine(fRoutineName);
		int numberOfSchemas = schemas.size();
		if(numberOfSchemas==0) {
			retval = null;
		} else if(numberOfSchemas==1) {
			// The collection holds RoutineInfo objects, so the single entry is cast and its schema
			// read.
			RoutineInfo routineInfo = (RoutineInfo)schemas.iterator().next();
			retval = routineInfo.getSchema();
		} else {
			// With more than one schema the user must choose; the label provider is built with
			// true, and the elements shown are the RoutineInfo entries, not bare schema names.
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(fShell, new RoutineInfoLabelProvider(true));
			dialog.setTitle(fResourceBundle.getString("AddSchemaPathOnSelection.dialog.title")); //$NON-NLS-1$
			dialog.setMessage(fResourceBundle.getString("AddSchemaPathOnSelection.dialog.message")); //$NON-NLS-1$
			dialog.setElements(schemas.toArray());
			int result = dialog.open();
			// Cancelling or closing the dialog leaves retval null, the same result as when no
			// schema defines the routine.
			if (result == ElementListSelectionDialog.OK) {
				RoutineInfo routineInfo = (RoutineInfo) dialog.getFirstResult();
				retval = routineInfo.getSchema();
			} 
		}
		return retval;
	}

}
