/*
 * Action driven by the selection that collects selected database model objects and opens the
 * import wizard on them. On each selection change, updateSelection rebuilds the shared selections
 * list: it skips objects whose schema or database is already collected, disables the action for
 * unsupported objects or routine kinds, and enables it only when isValid accepts the list. run
 * later passes that same list to ImportToFolderWizard, so it relies on updateSelection having run
 * first. isValid requires one class throughout and, for schemas, tables and routines, a single
 * connection, which it finds through getConnection.
 */
package com.ibm.etools.rsc.core.ui.extensions.actions;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.DB2Version;
import com.ibm.etools.rsc.core.ui.extensions.wizards.ImportToFolderWizard;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action for importing the selected database objects into a folder
 */
public class ImportToFolderAction extends SelectionListenerAction {
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2000, 2001, 2002.";	
	/**
	 * Parent shell for the wizard dialog opened in run.
	 */
	private Shell shell;
	public final static String ID = "com.ibm.etools.rsc.core.ui.actions.ImportToFolderAction";
	/**
	 * Filled by updateSelection and read by run; it is cleared on every selection change.
	 */
	public EList selections;
	String sep = File.separator;
	
	/**
	 * Built from the platform separator, e.g. "/ejbModule/META-INF/Schema" on Unix and the
	 * backslash form on Windows.
	 */
	String EJBLocation = sep+"ejbModule"+sep+"META-INF"+sep+"Schema";	
	String WebLocation = sep+"databases";

	public ImportToFolderAction(Shell aShell) {
		super(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_UI_"));		
		setToolTipText(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_TOOLTIP_UI_"));
		setImageDescriptor(RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor("ImportToFolder"));
		
		shell = aShell;
		selections = new BasicEList();
	}
	
	public ImportToFolderAction() {
		super(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_UI_"));
		setToolTipText(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_TOOLTIP_UI_"));
		setImageDescriptor(RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor("ImportToFolder"));
		// Display.getCurrent() is null off the UI thread, so this constructor must be called on
		// the UI thread.
		shell = Display.getCurrent().getActiveShell();
		selections = new BasicEList();
	}	

	public void run() {			
		// An empty list opens nothing.
		if(selections.size()>0){		
			ImportToFolderWizard wizard = new ImportToFolderWizard(selections);
			wizard.init(PlatformUI.getWorkbench(),(IStructuredSelection)getStructuredSelection());
			wizard.setNeedsProgressMonitor(true);		
			WizardDialog dialog = new WizardDialog(shell, wizard);
			// The dialog's shell only exists after create(), so the title must be set after this
			// call.
			dialog.create();
			dialog.getShell().setText(RSCCoreUIPlugin.getString("CUI_IMPWIZARDTITLE_UI_"));
			dialog.open();
		}
	}
	public String getID() {
		return ID;
	}
	/**
	 * @see SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection s) {
		// Cleared first so that a rejected selection leaves nothing stale for run to use.
		selections.clear();		
		if (!super.updateSelection(s))  
			return false;
			
		// The action starts enabled only if at least one model object, rather than a workspace
		// resource, is selected.
		Iterator resources = getSelectedNonResources().iterator();
		boolean enable = resources.hasNext();
		
		while (resources.hasNext()) {
			Object resource = resources.next();
			// A connection is collected only when its database list is not empty.
			if (resource instanceof RDBConnection && !((RDBConnection)resource).getDatabase().isEmpty()){
				selections.add((RDBConnection)resource);
			}
			else if(resource instanceof RDBDatabase){
				RDBDatabase aDatabase = (RDBDatabase)resource;														
				// A database is skipped when its first connection is already collected. This
				// depends on selection order: if the database comes before its connection, both
				// are added and isValid then rejects the mixed classes.
				if(!selections.contains((RDBConnection)aDatabase.getConnection().get(0)))
					selections.add(aDatabase);
			}
			else if (resource instanceof RDBSchema){
				RDBSchema aSchema = (RDBSchema)resource;
				// Same order rule: a schema is skipped only if its database was collected earlier
				// in this loop.
				if(!selections.contains(aSchema.getDatabase())){
					selections.add(aSchema);														
				}
			}
			else if (resource instanceof RDBAbstractTable){
				RDBAbstractTable aTable = (RDBAbstractTable)resource;
				
				if(!selections.contains(aTable.getSchema())
					&& !selections.contains(aTable.getDatabase()))
				{
					selections.add(aTable);
				}
			}
			else if (resource instanceof RLRoutine) {
				RLRoutine aRoutine = (RLRoutine) resource;
				// A domain type value of 32 disables the action, while the routine is still
				// collected below.
				int domainType = aRoutine.getSchema().getDatabase().getDomain().getDomainType().getValue();
				if(domainType == 32) 
					enable = false;
				else {
				  SQLVendor vendor = aRoutine.getSchema().getDatabase().getDomain();
				  boolean isJava = true;
				  // For a vendor that DB2Version.isDB2AS400 reports, JAVA routines are not
				  // accepted.
				  if (DB2Version.isDB2AS400(vendor))
					  isJava = false;
				  // The action stays enabled only for SQL routines, or JAVA routines on other
				  // vendors; e.g. a JAVA routine on an AS400 vendor, or any routine in another
				  // language, disables it.
				  if (!aRoutine.getLanguage().equalsIgnoreCase("SQL")
                           && !(isJava && aRoutine.getLanguage().equalsIgnoreCase("JAVA"))
                           && !(aRoutine instanceof RLFunction && aRoutine.getLanguage().equalsIgnoreCase("SQL")))
					   enable = false;
				}
				//UDB/UDB for iSeries SQL, Java, Function Only
				if(!selections.contains(aRoutine.getSchema())
					&& !selections.contains(aRoutine.getSchema().getDatabase()))
				{
					selections.add(aRoutine);
				}
			}
			else {
				// Any other object type disables the action and stops the scan; objects already
				// collected stay in the list.
				enable = false;
				break;
			}
			
			}
			
		// isValid is consulted only while enable is still true, and the same value both sets the
		// enabled state and is returned.
		setEnabled(!enable ? false : isValid(selections));	
		return !enable ? false : isValid(selections);
	}


	/**
	 * The selection is valid if it has at most one element, or if all elements
	 * are of the same type and, for schemas, tables and routines, all belong to
	 * the same connection.
	 */
	public static boolean isValid(Collection selections){
		
		// one element ==> OK:
		if(selections.size()>1){
			// all elements of the same class?
			Iterator i = selections.iterator();
			// Safe because size is above 1 here; empty and single-element collections fall through
			// to true.
			Object firstSel = i.next();
			
			Class firstElementClass = firstSel.getClass();

			while(i.hasNext()){
				// Compares exact runtime classes, not instanceof, so two implementation classes of
				// one model type count as different.
				if(firstElementClass!=i.next().getClass()) return false;
			}
			// OK: they are all the same type of thing - are they all 
			// from the same connection?
			i = selections.iterator();
			firstSel = i.next();
			// Connections and databases skip this check; only schemas, tables and routines must
			// share a connection.
			if(firstSel instanceof RDBSchema || firstSel instanceof RDBAbstractTable || firstSel instanceof RLRoutine){
				RDBConnection firstCon = getConnection(firstSel);
				while(i.hasNext()){
					// Compares by identity against the first element's connection, e.g. two tables
					// from the same database pass.
					if(getConnection(i.next())!=firstCon) return false;
				}
			}			
		}

		return true;
	}
	
	/**
	 * Always takes the database's first connection, and casts anything that is not a schema or
	 * routine to a table, so callers must pass only those three types, as isValid ensures.
	 */
	private static RDBConnection getConnection(Object o) {
		if (o instanceof RDBSchema)
			return (RDBConnection)((RDBSchema)o).getDatabase().getConnection().get(0);
		else if (o instanceof RLRoutine)
			return (RDBConnection)((RLRoutine)o).getSchema().getDatabase().getConnection().get(0);
		else
			return (RDBConnection)((RDBAbstractTable)o).getDatabase().getConnection().get(0);
	}
}
