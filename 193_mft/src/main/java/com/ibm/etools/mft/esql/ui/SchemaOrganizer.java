package com.ibm.etools.mft.esql.ui;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.UDRCall;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jdt.internal.ui.dialogs.MultiElementListSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Determines the top level schemas required by a set of subroutine calls.
 */
public class SchemaOrganizer {
	public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Acme Software 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private Shell fShell;
	private String fCurrentSchemaName;
	private Collection fUnorganizedSchemas;
	private Collection fUdrCalls;
	private ResourceBundle fResourceBundle;
		

	/**
	 * Creates the schema organizer object
	 * @param shell the shell for the dialog
	 * @param currentSchemaName the name of the schema being currently edited
	 * @param unorganizedSchemas the collection of top level unorganized schema names
	 * @param udrCalls the collection of UDR calls. This is in order to find out
	 *     what top level schema(s) each subroutine call requires.
	 */
	public SchemaOrganizer(Shell shell, String currentSchemaName, 
	        Collection unorganizedSchemas,  Collection udrCalls) {
		super();
		fShell = shell; 
		fCurrentSchemaName = currentSchemaName;
		fUnorganizedSchemas = unorganizedSchemas;
		fUdrCalls = udrCalls;
		fResourceBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle(); 
	}
	
	/**
	 * Tests whether the top level schemas are organized for the currently selected udr calls. 
	 * If all top level schemas are knowingly included by a subroutine call, then an empty
	 * collection is returned. The current schema's name and the empty string are never
	 * part of the result.<br>If there is some uncertainty, a dialog is used to allow the user the resolve
	 * the conflicts.
	 * @return the schemas the user wishes to add to the esql module. Returns an empty set if all
	 * included schema paths are unambiguous.
	 */
	public Collection organize() {
		Collection elementsToInsert = new HashSet();
		Hashtable ambiguousRoutines = new Hashtable();
		String routineName;

		// First go through each subroutine call and construct a list of the top level schemas
		// that are necessary to include. Also keep track of subroutine calls that result in 
		// multiple paths to the same top level schemas.
		Iterator iter = getReferencedRoutineNames().iterator();
		Collection ambiguousRoutineNames = new HashSet();
		while (iter.hasNext()) {
			
			routineName = (String) iter.next();
			// Each name is looked up once: the set records names already handled, including names
			// with no registry match, so repeated calls add nothing twice.
			if (!ambiguousRoutineNames.contains(routineName))
			{
			    Collection routines = EsqlPlugin.getInstance().getSubroutineRegistry().getSchemasContainingRoutine(routineName);
				int numRoutines = routines.size();
				if (numRoutines != 0)
				{
					// Exactly one match is unambiguous and its schema is taken directly, whether
					// or not it is in the unorganized list.
					if (numRoutines == 1) {
						RoutineInfo routineInfo = (RoutineInfo) routines.iterator().next();
						elementsToInsert.add(routineInfo.getSchema());
					}
					else {
						// if the top level schema is one of the ones checked, add it
						boolean foundFirstLevel = true;
						Iterator routineIter = routines.iterator();
						while (foundFirstLevel && routineIter.hasNext()) {
							RoutineInfo routineInfo = 
							    (RoutineInfo) routineIter.next();
							String topLevelSchemaname = routineInfo.getSchema();
							// With several matches the first schema that is already among the
							// unorganized schemas settles the call, and the loop stops there.
							if (fUnorganizedSchemas.contains(topLevelSchemaname)) {
								elementsToInsert.add(topLevelSchemaname); 
								foundFirstLevel = false;
							}
						}
						// if none of the paths leads to one of the unorganized
						// top level schemas, then store the called routine as ambiguous
						if (foundFirstLevel) 
							ambiguousRoutines.put(routineName, routines);
					}	
				}
				// record the routine name as processed, even if it is not found in the 
				// subroutine registry
				ambiguousRoutineNames.add(routineName);
			}
		}
		
		// If all of the ambiguous routines are organized, 
		// then just return the elements already analyzed
		int numberOfOrganizableElements = ambiguousRoutines.size();
		if (numberOfOrganizableElements > 0) {
			// Now let the user resolve any path references that have more than one
			// pathway to the top level schema elements.
			Object[][] selectedElementsArray = new Object[numberOfOrganizableElements][];
			// The dialog gets one list per ambiguous routine, in Hashtable order, so the rows need
			// not match the order of the calls.
			Iterator elementsIter = ambiguousRoutines.values().iterator();
			int i = 0;
			while (elementsIter.hasNext()) {
				Collection elements = (Collection)elementsIter.next();
				selectedElementsArray[i++] = elements.toArray();
			}
			RoutineInfoLabelProvider labelProvider = new RoutineInfoLabelProvider(true);
			MultiElementListSelectionDialog dialog = new MultiElementListSelectionDialog(fShell, labelProvider)
			{
			    protected void handleSelectionChanged() {
			        super.handleSelectionChanged();
			    }
			};
			dialog.setTitle(fResourceBundle.getString("OrganizeSchemaPath.dialog.title"));//$NON-NLS-1$
			dialog.setMessage(fResourceBundle.getString("OrganizeSchemaPath.dialog.message"));//$NON-NLS-1$
			dialog.setElements(selectedElementsArray);

			// Cancelling the dialog keeps the schemas settled earlier and adds none of the
			// ambiguous ones.
			if (dialog.open() == Window.OK) {
				Object[] result = dialog.getResult();
				for (int j = 0; j < result.length; j++) {
					Object[] insertElements = (Object[])result[j];
					// Only the first selected RoutineInfo of each list is used; the result is
					// expected to hold one non-empty array per list.
					RoutineInfo routineToGo = (RoutineInfo) insertElements[0];
					elementsToInsert.add(routineToGo.getSchema());
				}
			}
		}
				
		// The empty schema and the current schema are removed last, so they never reach the caller
		// however they were added, including through the dialog.
		if (elementsToInsert.contains("")) //$NON-NLS-1$
			elementsToInsert.remove(""); //$NON-NLS-1$
		
		if (elementsToInsert.contains(fCurrentSchemaName))
			elementsToInsert.remove(fCurrentSchemaName);
		return elementsToInsert;
	}
	
	private Collection getReferencedRoutineNames() {
		Collection referencedRoutines = new ArrayList(fUdrCalls.size());
		for (Iterator iter = fUdrCalls.iterator(); iter.hasNext();) {
			UDRCall call = (UDRCall) iter.next();
			String schemaName = call.getSchemaName();
			// if the schema part of the subroutine is not in the name,
			// then it could be from an unknown schema.
			if (schemaName.length() == 0) {
				referencedRoutines.add(call.getName());
			}
		}
		return referencedRoutines;
	}
}
