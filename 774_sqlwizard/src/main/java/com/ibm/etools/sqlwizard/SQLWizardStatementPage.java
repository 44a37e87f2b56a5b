/*
 * Shows the wizard's current SQL statement as editable text in a source viewer, with Run, Parse
 * and Reset buttons beside it. Any edit to the text goes through handleEvent, which clears parseOK
 * and so disables Run and page completion until Parse succeeds again. parseStmt loads the text
 * through DDL2XMI against the method page's database and, on success, stores the resulting
 * statement in the method page model, or also refreshes the notebook page when not in manual edit
 * mode. Each time the page is shown, setVisible either reloads the viewer from the method page
 * model or builds a new statement, and records the original statement that resetEdit later
 * restores. The page reaches the other pages and the shared model only through the wizard cast to
 * SQLWizardPages.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.execute.ExecuteViewer;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceViewer;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.utils.SWCreateStatementHelper;
import com.ibm.etools.sqlwizard.views.SWSourceViewer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

/** 
 * The SQL Wizard Statement Page.
 */
public class SQLWizardStatementPage extends WizardPage implements Listener {
	public static final String copyright = "(c) Copyright Example Vendor 2001, 2002.";
	/**
	 * Control of the source viewer; it carries the Modify and Verify listeners that route every
	 * edit to handleEvent.
	 */
	Control fText;
	Button resetButton, parseButton, runButton;
	/**
	 * True only while the shown text is known to parse or came unchanged from the model; it drives
	 * both setPageComplete and the Run button.
	 */
	boolean parseOK = false;
	/**
	 * Set by any text change and by manual edit mode in setVisible; getPreviousPage uses it to
	 * choose the back target.
	 */
	boolean sourceEdited = false;
	/**
	 * Starts at -9 and is compared with the method page's statement type in setVisible; in manual
	 * edit mode a mismatch builds a new statement.
	 */
	int originalType = -9;  // SQL model statement type 
	/**
	 * Snapshot of the method page model taken in setVisible and restored by resetEdit.
	 */
	SQLStatement originalSQLStatement; // SQL model statement
	SWSourceViewer sourceViewer;	

/**
 * Constructs a new page with the given name.
 * <p>
 * Note that the page's control is <b>not</b> created; instead 
 * <code>createControl</code> will be called later, when the page 
 * becomes the current page.
 * </p>
 *
 * @param pageName the name of the page
 */
public SQLWizardStatementPage( String pageName) {
	super(pageName);
    this.setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTTITLE"));    
}

/**
 * Clears the original statement.
 */
protected void clearOriginalStatement() {
	originalSQLStatement = null;
}

/**
 * Creates the control for this page.
 * @param parent org.eclipse.swt.widgets.Composite
 */
public void createControl(Composite parent) {
    String desc = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTDESC");    
    // The extra description text is appended only when the method page needs a container.
    if (((SQLWizardPages) this.getWizard()).getMethodPage().isContainerRequired()) {
        desc += " " + SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTDESC2");
    }	
    this.setDescription(desc);

	Composite composite = new Composite(parent, SWT.NONE);
	composite.setLayout(new GridLayout());
    WorkbenchHelp.setHelp(composite, "com.ibm.etools.sqlwizard.sqlz0905"); //$NON-NLS-1$

	Composite contentsComposite = new Composite(composite, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	contentsComposite.setLayout( gridLayout );
	contentsComposite.setLayoutData(ViewUtility.createFill());
    WorkbenchHelp.setHelp(contentsComposite, "com.ibm.etools.sqlwizard.sqlz0910"); //$NON-NLS-1$
	
	createSourceViewer(contentsComposite);

	// Listening for both Modify and Verify means handleEvent runs for each keystroke, before and
	// after the change.
	fText = ((SQLSourceViewer) sourceViewer).getControl();
    fText.addListener(SWT.Modify, this);
    fText.addListener(SWT.Verify, this);
	
	Composite buttonsComposite = new Composite(contentsComposite, SWT.NONE);
	buttonsComposite.setLayout( new GridLayout() );
	buttonsComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	   WorkbenchHelp.setHelp(buttonsComposite, "com.ibm.etools.sqlwizard.sqlz0915"); //$NON-NLS-1$
	
    runButton = new Button(buttonsComposite, SWT.PUSH);
    runButton.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RUN"));
    runButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RUNDESC"));
  	// Run starts enabled; setVisible and the parse paths set its real state afterwards.
  	runButton.setEnabled(true);
    runButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    SelectionAdapter runListener = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
            runStmt();
        }
     };
    runButton.addSelectionListener(runListener);
	WorkbenchHelp.setHelp(runButton, "com.ibm.etools.sqlwizard.sqlz0917"); //$NON-NLS-1$

	parseButton = new Button(buttonsComposite, SWT.PUSH);
    parseButton.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_PARSE"));
    parseButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_PARSEDESC"));
    parseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    SelectionAdapter parseListener = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
             // parseStmt also sets parseOK inside its runnable, so this assignment stores the same
             // value.
             parseOK = parseStmt();
         }
     };
    parseButton.addSelectionListener(parseListener);
	WorkbenchHelp.setHelp(parseButton, "com.ibm.etools.sqlwizard.sqlz0919"); //$NON-NLS-1$

	resetButton = new Button(buttonsComposite, SWT.PUSH);
    resetButton.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RESET"));
    resetButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RESETDESC"));
    resetButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    SelectionAdapter resetListener = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
            resetEdit();
        }
    };
	resetButton.addSelectionListener(resetListener);
	WorkbenchHelp.setHelp(resetButton, "com.ibm.etools.sqlwizard.sqlz0921"); //$NON-NLS-1$
	// The page stays incomplete until setVisible or a successful parse sets completion from
	// parseOK.
	setPageComplete(false);
	setControl(composite);
}

/**
 * Creates a SQLSourceViewer for the top region of the page.
 */
private void createSourceViewer(Composite client) {
	SQLDomainModel domainModel =((SQLWizardPages) this.getWizard()).getMethodPage().getSQLDomainModel();
	// SWSourceViewer takes the domain model cast to SQLWizardDomainModel, so the method page must
	// supply that subtype or the cast throws.
	sourceViewer = new SWSourceViewer((SQLWizardDomainModel) domainModel, client);
	sourceViewer.setContentProvider(((SQLWizardPages) this.getWizard()).getMethodPage().getSQLDomainModel().createContentProvider());
	((Composite) sourceViewer.getControl().getParent()).setLayoutData(ViewUtility.createFill());
}

/**
 * Returns the previous page depending on whether the SQL statement
 * is manually edited. If it is, the previous page is the connection page
 * for a new database or else the method page; otherwise it is the notebook page.
 */
public IWizardPage getPreviousPage() {
	IWizardPage prevPage = null;
	// Both conditions must hold to go back to the connection or method page; for example, text
	// edited while not in manual edit mode still goes back to the notebook page.
	if (sourceEdited && ((SQLWizardPages) this.getWizard()).getMethodPage().isManuelEdit()) {
		if (((SQLWizardPages) this.getWizard()).getMethodPage().isNewDatabase())
			prevPage = ((SQLWizardPages) this.getWizard()).getConnPage();
        else
			prevPage = ((SQLWizardPages) this.getWizard()).getMethodPage();	
	} else {
		prevPage = ((SQLWizardPages) this.getWizard()).getNotebookPage();	
	}
	return prevPage;
}

public boolean getSourceEdited() {
	return sourceEdited;
}

/**
 * Gets the SQL statement text.
 */
public String getSQLStatementText() {
	// parseStmt reads the text to parse through this method.
	return ((SQLSourceViewer) sourceViewer).getText();
}

public void handleEvent(Event e) {
	// Any edit invalidates the last parse, so Run and Finish/Next stay disabled until Parse is
	// pressed again.
	parseOK = false;
	if (!sourceEdited)
		sourceEdited = true;
	setPageComplete(parseOK);
	runButton.setEnabled(parseOK);
}


/**
 * Parses the source text.
 * Returns whether the parse succeeded.
 */
boolean parseStmt() {
	// BusyIndicator runs the runnable synchronously on the UI thread, so the parseOK returned at
	// the end reflects this parse.
	BusyIndicator.showWhile(getControl().getDisplay(), new Runnable() {
		public void run() {
			// Reparsing is switched on for the load; every exit path below switches it off again.
			sourceViewer.setReparsing(true);
			RDBDatabase database = ((SQLWizardPages) getWizard()).getMethodPage().getRDBDatabase();
            Object obj;
			try {
				// A null result is treated as an invalid statement further down rather than as an
				// exception.
				obj = DDL2XMI.load(database, getSQLStatementText());
            } catch (SqlParserException spe) {
            	String s = "";
            	long minorError = spe.minorError();
            	// Codes not matched here, such as 2 or anything above 5, leave s empty, so only
            	// the parser's own text is shown.
            	if (minorError == 0)
            		s = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_UNKNOWN");
            	else if (minorError == 1)
            		s = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_FILENOTFOUND"); 				
            	else if (minorError == 3)
            		s = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_BADSTMT");
            	else if (minorError == 4)
            		s = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_CLAUSENOTSUPT"); 
            	else if (minorError == 5)
            		s = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_UNEXPECTEDTOKEN");
            	s += spe.optionalParserText();
            	String id = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
            	String errorOp = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
            	// The status carries the plugin's bundle symbolic name as its plugin id.
            	IStatus status = new Status(IStatus.ERROR, id, 0, s, null);
            	ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), errorOp, status); //$NON-NLS-1$
            	// Each failure path clears parseOK, disables Run and page completion, and ends
            	// reparsing before returning.
            	parseOK = false;
                setPageComplete(parseOK);
                runButton.setEnabled(parseOK);
    			sourceViewer.setReparsing(false);
    			return;
            }
            catch (Exception e) {
            	String errorOp = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
            	String id = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                IStatus status = new Status(IStatus.ERROR, id, 0, e.toString(), null);
            	ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), errorOp, status); //$NON-NLS-1$
            	parseOK = false;
                setPageComplete(parseOK);
                runButton.setEnabled(parseOK);
    			sourceViewer.setReparsing(false);
    			return;
            }
            if (obj == null) {
            	String id = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                IStatus status = new Status(IStatus.ERROR, id, 0, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_INVALIDSTMT"), null);
               	ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE"), status); //$NON-NLS-1$
            	parseOK = false;
                setPageComplete(parseOK);
                runButton.setEnabled(parseOK);
            	sourceViewer.setReparsing(false);
    			return;
            }
			// Reparsing ends before the model is updated and the viewer's input is replaced.
			sourceViewer.setReparsing(false);
			// In manual edit mode only the method page model is updated; otherwise refreshNotebook
			// also sets that model and refreshes the notebook page with the parsed statement.
			if (((SQLWizardPages) getWizard()).getMethodPage().isManuelEdit())
				((SQLWizardPages) getWizard()).getMethodPage().setSQLModel((SQLStatement) obj);
			else
				refreshNotebook((SQLStatement) obj);
			parseOK = true;
			// The viewer's input becomes the parsed statement, so later text comes from the parsed
			// model.
			sourceViewer.setInput(obj);
            setPageComplete(parseOK);
            runButton.setEnabled(parseOK);
			}	
    }); 
	return parseOK;
}

/**
 * Resets the input of the SourceViewer to the original SQL statement.
 */
void resetEdit() {
	((SQLWizardPages) this.getWizard()).getMethodPage().setManuelEdit(false);
    ((SQLWizardPages) this.getWizard()).getMethodPage().setEnableSelectionOfMethod(true);
	((SQLWizardPages) this.getWizard()).getMethodPage().setSQLModel(originalSQLStatement);
	// originalSQLStatement is the snapshot from setVisible; if clearOriginalStatement ran first,
	// the model and viewer are reset to null.
	sourceViewer.setInput(((SQLWizardPages) this.getWizard()).getMethodPage().getSQLModel());
	refreshNotebook(((SQLWizardPages) this.getWizard()).getMethodPage().getSQLModel());
	sourceEdited = false;
	// Run and completion are re-enabled without a parse, because the restored statement came from
	// the model rather than from typed text.
	runButton.setEnabled(true);
	setPageComplete(true);
}

/**
 * Refreshes the viewers of the wizard Notebook page with the SQL statement.
 * @param stmt the SQL statement
 */
void refreshNotebook(SQLStatement stmt) {
	((SQLWizardPages) this.getWizard()).getMethodPage().setSQLModel(stmt);
	((SQLWizardPages) this.getWizard()).getNotebookPage().refresh(stmt);
}

/**
 * Runs the SQL statement.
 */
void runStmt() {
	SQLDomainModel domainModel = ((SQLWizardPages) this.getWizard()).getMethodPage().getSQLDomainModel();
	((SQLWizardPages) this.getWizard()).getMethodPage().getRDBDatabase();
    // The method page model is updated by each successful parse, so Run executes the last parsed
    // statement rather than any unparsed text.
    SQLStatement stmt = (SQLStatement) ((SQLWizardPages) this.getWizard()).getMethodPage().getSQLModel();
	ExecuteViewer dialog = new ExecuteViewer(this.getShell(), stmt, domainModel); 
	dialog.create();
	// The size is set after create builds the shell and before open shows it.
	dialog.getShell().setSize(700, 600);
	// Blocking makes the page wait until the execute dialog is closed.
	dialog.setBlockOnOpen(true);
	dialog.open();}

/**
 * If this is made visible, the SQL statement is displayed in the Source Viewer.
 * @param visible boolean.
 */
public void setVisible(boolean visible) {
	SQLWizardMethodPage methodPage = ((SQLWizardPages) this.getWizard()).getMethodPage();
    SQLStatement sqlModel = methodPage.getSQLModel();
	if (visible) {
		// Outside manual edit mode the viewer follows the model built by the earlier pages.
		if (!methodPage.isManuelEdit()) {
		    String sqlstmt = null;
			// If the statement changed in the Notebook page, the source viewer
			// would not be refreshed on redisplay, so its input is reset to null.
			if (originalSQLStatement != null && sqlModel != originalSQLStatement) {
				sourceViewer.setInput(null);
			}
			// The snapshot is retaken on every display so Reset restores the statement as the page
			// was entered.
			originalSQLStatement = sqlModel;
			originalType = ((SQLWizardPages) this.getWizard()).getMethodPage().getStatementType();
			if (sqlModel != null) {
				sqlstmt = methodPage.getSQLModel().toString();
		    }
			// The viewer is reloaded only when it is empty or the last parse succeeded; otherwise
			// the unparsed edited text is kept and the page stays incomplete.
			if (sourceViewer.getInput() == null || parseOK ) {
                sourceViewer.setInput(sqlModel);
				sourceEdited = false;
				parseOK = true;
				runButton.setEnabled(true);
			}
		} else {
			// In manual edit mode a new statement is built only when none exists yet or the method
			// page's statement type has changed since the last snapshot.
			if (originalSQLStatement == null || originalType != methodPage.getStatementType()) {
				originalSQLStatement = SWCreateStatementHelper.createNewStatement(methodPage);
				sourceViewer.setInput(originalSQLStatement);
				sqlModel = originalSQLStatement;
				originalType = methodPage.getStatementType();
		    }
			// Marking the source edited makes getPreviousPage return the connection or method
			// page.
			sourceEdited = true;
			if (parseOK)
			    runButton.setEnabled(true);
			else
				runButton.setEnabled(false);
		}
		// Reset is offered only when the notebook page is allowed; otherwise the notebook page is
		// marked complete so it does not block the wizard.
		if (((SQLWizardPages) this.getWizard()).getNotebookPage().isNotebookAllowed()) { 
			resetButton.setEnabled(true);
		} else {
			resetButton.setEnabled(false);
			((SQLWizardPages) this.getWizard()).getNotebookPage().setPageComplete(true);
		}
		// Completion follows parseOK as it stands after the branches above.
		setPageComplete(parseOK);
	}
	super.setVisible(visible);
}
}
