/*
 * Wizard page that extends the standard new-file page with two checkboxes choosing which sample
 * SQL statements seed the new file, and one choosing whether to open it afterwards. createControl
 * builds the inherited file-name controls, then adds these checkboxes and proposes a numbered
 * default name; the checkboxes must exist before getInitialContents or finish run, since both read
 * them. finish creates the file through the inherited createNewFile, which takes its contents from
 * getInitialContents, optionally opens it in the script editor, and advances a counter shared by
 * all pages.
 */
package com.ibm.etools.sqlscripteditor.wizards;

import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class SQLScriptCreationPage extends WizardNewFileCreationPage {
	private IWorkbench workbench;
	ResourceBundle fResourceBundle = null;
	private Button insertDDLCheckbox;
	private Button insertDMLCheckbox;
	private Button openFileCheckbox;

	/**
	 * Static, so shared by every instance of this page; it only grows after a successful finish,
	 * e.g. script1.sql is proposed until one script is created, then script2.sql.
	 */
	private static int nameCounter = 1;

	//sample statements inserted into a new script file
	private final String[] fDMLTemplates = {
		"SELECT col1, col2 FROM table1, table2 WHERE table1.col1 = table2.col2 ;",  //$NON-NLS-1$
		"INSERT INTO table_name (col1, col2) VALUES ('val1', 'val2') ;",  //$NON-NLS-1$
		"UPDATE table_name SET col1='val1' WHERE table_name.col2 = '123' ;",  //$NON-NLS-1$
		"DELETE FROM table_name WHERE table_name.col_name = '123' ;",  //$NON-NLS-1$
	};
		
	/**
	 * Emitted in this order, after the DML samples, when the DDL checkbox is ticked.
	 */
	public final String[] fDDLTemplates = {
		"CREATE TABLE table_name (col1 VARCHAR(10) NOT NULL, col2 INTEGER) ;",  //$NON-NLS-1$
		"CREATE VIEW view_name AS SELECT col1, col2 FROM table1 ;",  //$NON-NLS-1$
		"CREATE UNIQUE INDEX index_name ON table_name (col1, col2);",  //$NON-NLS-1$ 
		"CREATE SCHEMA schema_name;",  //$NON-NLS-1$
		"ALTER TABLE table_name ADD COLUMN column_name INTEGER NOT NULL;" ,  //$NON-NLS-1$
		"DROP TABLE table_name ;",  //$NON-NLS-1$
		"DROP VIEW view_name ;",  //$NON-NLS-1$
		"DROP INDEX index_name ;",  //$NON-NLS-1$
	};

     /**
	 * Constructor for SQLScriptCreationPage. Creates the input fields
	 * for the wizard page.
	 */
	public SQLScriptCreationPage(IWorkbench workbench, IStructuredSelection selection) {
		super("createSQLScriptFilePage1",  selection); //$NON-NLS-1$
		// Kept in a field because createControl, getInitialContents and getNewFileLabel all read
		// labels from it.
		fResourceBundle = SQLScriptEditorPlugin.getPlugin().getResourceBundle();
		setTitle(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_TITLE")); //$NON-NLS-1$
		setDescription(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_DESCRIPTION")); //$NON-NLS-1$
		this.workbench = workbench;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		// Reuses the container the superclass built, so the checkbox group is placed below the
		// inherited file-name controls.
		Composite topLevel = (Composite) getControl();
		RSCCoreUIWidgetFactory wf = new RSCCoreUIWidgetFactory();
		
		GridData gd = (GridData) topLevel.getLayoutData();
		

		//default new filename
		setFileName("script"+nameCounter+".sql");  //$NON-NLS-1$  //$NON-NLS-2$

		// Start of checkbox group that asks which sample statements to insert
		Label blank1 = new Label(topLevel, SWT.NONE);
		Group group = wf.createGroup(topLevel, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setText(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_SAMPLEGROUP"));  //$NON-NLS-1$
		
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd2);

		insertDMLCheckbox  = wf.createButton(group, SWT.CHECK);
		insertDMLCheckbox.setText(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_SAMPLEDML"));  //$NON-NLS-1$
		insertDMLCheckbox.setSelection(true);
		// The page itself is the listener, so toggling a sample checkbox goes through the
		// inherited event handling.
		insertDMLCheckbox.addListener(SWT.Selection, this);
		
		insertDDLCheckbox = wf.createButton(group, SWT.CHECK);
		insertDDLCheckbox.setText(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_SAMPLEDDL"));  //$NON-NLS-1$
		insertDDLCheckbox.setSelection(true);
		insertDDLCheckbox.addListener(SWT.Selection, this);

		Label blank2 = new Label(topLevel, SWT.NONE);
        openFileCheckbox = wf.createButton(topLevel, SWT.CHECK);
		openFileCheckbox.setText(fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_OPENWHENDONE"));  //$NON-NLS-1$
		openFileCheckbox.setSelection(true);

		//help context Id
		PlatformUI.getWorkbench().getHelpSystem().setHelp(insertDDLCheckbox, "com.ibm.etools.rsc.sddl0005"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(insertDMLCheckbox, "com.ibm.etools.rsc.sddl0004"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(openFileCheckbox, "com.ibm.etools.rsc.sddl0006"); //$NON-NLS-1$
		// Recomputes completeness now that the default file name has been filled in.
		setPageComplete(validatePage());
	}

	/**
	 * Returns false when the file could not be created or the editor failed to open; in either
	 * case the counter is not advanced, so the next page proposes the same default name.
	 */
	public boolean finish() {
		// create the new file
		IFile newFile = createNewFile();
		if (newFile == null)
			return false; // creation was unsuccessful

		// since the file is created we can open it in the script editor
		try {
			if(openFileCheckbox.getSelection()) {
				IWorkbenchWindow dwindow = workbench.getActiveWorkbenchWindow ();
				IWorkbenchPage page = dwindow.getActivePage ();
				// Without an active page the file is still created and reported as success, just
				// not opened.
				if (page != null)
				{
					page.openEditor(new FileEditorInput(newFile), "com.ibm.etools.sqlscripteditor.SQLScriptEditor"); //$NON-NLS-1$
				}
			}
		}
		catch (PartInitException e) {
			e.printStackTrace();
			return false;
		}
		
		nameCounter++;		
		return true;
	}

	/**
	 * Supplies the new file's bytes: null when neither sample checkbox is ticked, otherwise a
	 * header comment and the selected templates, DML block first then DDL, each statement followed
	 * by a blank line.
	 */
	protected InputStream getInitialContents() {		
		StringBuffer sb = null;
		if (!(insertDDLCheckbox.getSelection() || insertDMLCheckbox.getSelection()) ) {
			return null;
		}
		else {
			//create the file contents
			sb = new StringBuffer();
						
			if (insertDMLCheckbox.getSelection()) {
				sb.append("\n\n-- " + fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_DMLCONTENT") + " -- \n\n"); //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$
				for (int i=0; i<fDMLTemplates.length; ++i) {
					sb.append(fDMLTemplates[i] + "\n\n");  //$NON-NLS-1$
				}
			}
			
			if (insertDDLCheckbox.getSelection()) {
				sb.append("\n\n-- " + fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_DDLCONTENT") + " --\n\n"); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
				for (int i=0; i<fDDLTemplates.length; ++i) {
					sb.append(fDDLTemplates[i] + "\n\n");  //$NON-NLS-1$
				}
			}
			
			// getBytes with no argument encodes with the platform default charset.
			return new ByteArrayInputStream(sb.toString().getBytes() );
		}
	}

	/**
	 * Label shown beside the file-name field, read from the resource bundle.
	 */
	protected String getNewFileLabel() {
		return fResourceBundle.getString("SQLE_NEWSCRIPTWIZARD_P1_NEWFILE");  //$NON-NLS-1$
	}
}
