/*
 * Workbench selection action that opens the export wizard for database model elements or, in
 * script mode, for selected DDL files. updateSelection refills the selections vector on each
 * selection change and decides enablement, and run() hands that same vector to ExportDataWizard.
 * In script mode run() first parses the files' SQL with a vendor-specific parser and shows an
 * error dialog instead of the wizard if parsing fails. The id passed to the constructor picks
 * label, tooltip, icon and mode.
 */
package com.ibm.etools.rdbexport.ui.actions;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;
import com.ibm.etools.rdbexport.ui.wizards.ExportDataWizard;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.core.ui.util.VendorTypeHelperBase;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.SqlParserException;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExportDataAction extends SelectionListenerAction {

	public static final String copyright = "(c) Copyright Northwind Works 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Filled by updateSelection or by subclasses and passed to the wizard; cleared before each
	 * refill.
	 */
	protected Vector selections;

	/**
	 * Vendor type of the first element, set as a side effect of getDomainConflict.
	 */
	private SQLVendorType domain;

	/**
	 * True for every id other than EXPORTDATAACTION_ID.
	 */
	private boolean isDDL = false;

	/**
	 * Both ids are also resource bundle keys for the action label.
	 */
	protected static final String EXPORTDATAACTION_ID = "ExportDataAction.id"; //$NON-NLS-1$

	protected static final String EXPORTSCRIPTACTION_ID = "ExportScriptAction.id"; //$NON-NLS-1$

	public ExportDataAction() {
		this(EXPORTDATAACTION_ID);
	}

	public ExportDataAction(String id) {
		super(RDBExportUIPlugin.getString(id));
		// Only EXPORTDATAACTION_ID selects data mode; any other id, not just
		// EXPORTSCRIPTACTION_ID, selects script mode.
		if (id.equals(EXPORTDATAACTION_ID)) {
			setToolTipText(RDBExportUIPlugin.getString("ExportDataAction.tooltip")); //$NON-NLS-1$
			setImageDescriptor(RDBExportUIPlugin.instance().getImageDescriptor("ExportData")); //$NON-NLS-1$
		} else {
			setToolTipText(RDBExportUIPlugin.getString("ExportScriptAction.tooltip")); //$NON-NLS-1$
			setImageDescriptor(RDBExportUIPlugin.instance().getImageDescriptor("RunScriptRemote")); //$NON-NLS-1$
			isDDL = true;
		}
		this.selections = new Vector();
	}

	/**
	 * Runs an instance of ExportDataAction.
	 */
	public void run() {
		ExportDataWizard wizard = new ExportDataWizard(this.selections);
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setNeedsProgressMonitor(true);
		WizardDialog dialog = new WizardDialog(
				PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage()
						.getWorkbenchWindow()
						.getShell(), wizard);
		// The parser is set on the wizard in both modes but is fed SQL only in script mode.
		DOBSQLParser parser = new DOBSQLParser();
		wizard.setParser(parser);
		if (this.isDDL) {
			try {
				// The vendor comes from the first selected element alone, so selections must be
				// nonempty and start with an IFile; all files' text is parsed and its commands
				// loaded before the dialog is built.
				parser
						.setDBDomain(DDL2XMI
								.convertDBVendorToParser(VendorTypeHelperBase
										.getInstance()
										.getVendorType(
												(IFile) this.selections.get(0))));
				parser.runString(RSCCoreUIUtil.getFilesData(this.selections));
				parser.loadSQLCommands();
			} catch (SqlParserException sqlpe) {
				// The parser's optional text replaces %1 in the message, and returning here means
				// the wizard never opens.
				String message = RDBExportUIPlugin
						.getString("ExportDataWizard.exportFailedParse_ERROR_"); //$NON-NLS-1$
				message = TString.change(message, "%1", sqlpe //$NON-NLS-1$ $NON-NLS-2$
						.optionalParserText());
				MessageDialog.openError(null, RDBExportUIPlugin
						.getString("RSC_WIZARD_ERRTITLE_UI_"), //$NON-NLS-1$
						message);
				return;
			}
			// create() must precede getShell(), since the shell does not exist until then.
			dialog.create();
			dialog.getShell().setText(
					RDBExportUIPlugin.getString("ExportDataWizard.scripttitle")); //$NON-NLS-1$
		} else {		
			dialog.create();
			dialog.getShell().setText(
					RDBExportUIPlugin.getString("ExportDataWizard.datatitle")); //$NON-NLS-1$
		}
		dialog.open();
	}

	/**
	 * Listen to the selection changes.
	 */
	public boolean updateSelection(IStructuredSelection s) {
		if (this.selections == null) {
			this.selections = new Vector();
		}
		this.selections.clear();
		// The parent's check must pass first; then only non-resource elements are examined, and an
		// empty list leaves the action disabled.
		if (super.updateSelection(s)) {
			Iterator resources = getSelectedNonResources().iterator();
			boolean enable = resources.hasNext();
			while (resources.hasNext()) {
				Object resource = resources.next();
				// Covered members are skipped, e.g. selecting a database then one of its tables
				// keeps only the database; the check depends on order, so a table listed before
				// its schema is still added.
				if (resource instanceof RDBDatabase) {
					this.selections.add((RDBDatabase) resource);
				} else if (resource instanceof RDBSchema) {
					RDBSchema schema = (RDBSchema) resource;
					if (!selections.contains(schema.getDatabase())) {
						this.selections.add(schema);
					}
				} else if (resource instanceof RDBAbstractTable) {
					RDBAbstractTable table = (RDBAbstractTable) resource;
					// A table-like element that is neither table nor view disables the action and
					// stops the scan.
					if (table.isATable() || table.isAView()) {
						if (!selections.contains(table.getSchema())
								&& !selections.contains(table.getDatabase())) {
							this.selections.add(table);
						}
					} else {
						enable = false;
						break;
					}
				} else {
					// Other element types disable the action, but the loop keeps collecting.
					enable = false;
				}
			}
			return enable;
		} else
			return false;
	}	

	/*
	 * This method make sure every element are in the same domain
	 * return error message if a conflict is found, otherwise, return null.
	 */
	private String getDomainConflict() {
		// Compares each element's vendor type with the first element's; e.g. database A on one
		// vendor then schema B on another returns the message naming A and B. Null means all
		// agree, the list is empty, or no element is a database, schema or RDBTable.
		String firstElement = null;		
		for (Iterator i = selections.iterator(); i.hasNext();) {
			Object o = i.next();			
			if (o instanceof RDBDatabase) {
				SQLVendorType elementDomain = ((RDBDatabase) o).getDomain().getDomainType();	
				if (firstElement == null) {
					firstElement = ((RDBDatabase) o).getName();
					this.domain = elementDomain;
				}					
				else if (!domain.equals(elementDomain))
					return formMessage(firstElement, domain, ((RDBDatabase) o).getName(), elementDomain);
			}
			else if (o instanceof RDBSchema) {
				SQLVendorType elementDomain = ((RDBSchema) o).getDatabase().getDomain().getDomainType();
				if (firstElement == null) {
					firstElement = ((RDBSchema) o).getName();
					this.domain = elementDomain;
				}					
				else if (!domain.equals(elementDomain))
					return formMessage(firstElement, domain, ((RDBSchema) o).getName(), elementDomain);					
			}
			else if (o instanceof RDBTable) {
				SQLVendorType elementDomain = ((RDBTable) o).getDatabase().getDomain().getDomainType();
				if (firstElement == null) {
					firstElement = ((RDBTable) o).getName();
					this.domain = elementDomain;
				}	
				else if (!elementDomain.equals(domain))
					return formMessage(firstElement, domain, ((RDBTable) o).getName(), elementDomain);			
			}		
		}
		return null;
	}
	
	/**
	 * Fills placeholders %1 to %4 of the conflict template with both names and their rendered
	 * vendor names.
	 */
	private String formMessage(String element1, SQLVendorType domain1, String element2, SQLVendorType domain2) {
		String message = RDBExportUIPlugin.getString("DataExportAction.vendor.conflict"); //$NON-NLS-1$			
		message = TString.change(message, "%1", element1); //$NON-NLS-1$
		message = TString.change(message, "%2", SQLPrimitivesImpl.getRenderedDomainName(domain1.getValue())); //$NON-NLS-1$
		message = TString.change(message, "%3", element2); //$NON-NLS-1$
		message = TString.change(message, "%4", SQLPrimitivesImpl.getRenderedDomainName(domain2.getValue())); //$NON-NLS-1$
		return message;
	}

}
