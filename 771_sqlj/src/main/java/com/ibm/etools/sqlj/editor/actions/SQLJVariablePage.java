/*
 * Collects the variable names for an SQLJ execution statement: the connection and execution
 * context instances, the iterator instance, and whether and how an iterator class is supplied.
 * createControl builds a two-column form, and its modify and selection events all feed
 * validatePage, which sets the error message and the page's completion. The new-iterator checkbox
 * drives updateIteratorReguired, which enables the iterator options and includes or drops the
 * wizard's iterator page. getNextPage skips that page unless a new class is to be generated. The
 * page must be hosted by SQLJExecutionWizard, because several methods cast getWizard() to that
 * type.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * SQLJ Variable page for the SQLJ Execution Wizard.
 */
public class SQLJVariablePage extends SQLJAssistAbstractWizardPage {

	protected Button newIterator;
	protected Button existingIterator;
	protected Button newInnerIterator;
	protected Button newExternalIterator;

	protected Text iteratorInstanceName;
	protected Text conContext;
	protected Text execContext;
	protected Label iteratorLabel;
	protected Text iteratorClassName;

	//Validation values
	protected String iteratorInstanceNameMsg = null;
	protected String iteratorClassNameMsg = null;

	/**
	 * Constructor for SQLJVariablePage.
	 */
	public SQLJVariablePage() {
		super("variable");
		setTitle(ResourceHandler.getString("SQLJVariable.title"));
		setDescription(ResourceHandler.getString("SQLJVariable.description"));
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Labels sit in the left column and text fields in the right; the headings, checkbox,
		// radio buttons and separator span both columns.
		layout.numColumns = 2;
		container.setLayout(layout);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sqlj.sqljassist_variables");

		// Context label
		Label conLabel = new Label(container, SWT.NULL);
		conLabel.setText(ResourceHandler.getString("SQLJAssist.variables.context.heading"));
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		conLabel.setLayoutData(gd);

		//Conn Context instance label
		Label conInstanceLabel = new Label(container, SWT.NULL);
		conInstanceLabel.setText(ResourceHandler.getString("SQLJAssist.variables.conContextInstance.label"));
		gd = new GridData();
		gd.horizontalIndent = 20;
		conInstanceLabel.setLayoutData(gd);

		// Conn Context instance (text)
		conContext = new Text(container, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 250;
		conContext.setLayoutData(gd);

		//Exec Context instance label
		Label execInstanceLabel = new Label(container, SWT.NULL);
		execInstanceLabel.setText(ResourceHandler.getString("SQLJAssist.variables.execContextInstance.label"));
		gd = new GridData();
		gd.horizontalIndent = 20;
		execInstanceLabel.setLayoutData(gd);

		// Exec Context instance (text)
		execContext = new Text(container, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 250;
		execContext.setLayoutData(gd);

		Label separator = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);

		// iterator heading label
		Label iteratorHeadingLabel = new Label(container, SWT.NULL);
		iteratorHeadingLabel.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.heading"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		iteratorHeadingLabel.setLayoutData(gd);

		//Iterator instance label
		Label iterLabel = new Label(container, SWT.NULL);
		iterLabel.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.label"));
		gd = new GridData();
		gd.horizontalIndent = 20;
		iterLabel.setLayoutData(gd);

		// Iterator instance (text)
		iteratorInstanceName = new Text(container, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 250;
		iteratorInstanceName.setLayoutData(gd);

		//New iterator checkbox
		newIterator = new Button(container, SWT.CHECK);
		newIterator.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.heading2"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 20;
		newIterator.setLayoutData(gd);

		// Toggling the checkbox first updates enablement and the iterator page's inclusion, then
		// revalidates, because the class-name check depends on the checkbox state.
		newIterator.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateIteratorReguired();
				validatePage();
			}
		});

		//Existing iterator radiobutton
		existingIterator = new Button(container, SWT.RADIO);
		existingIterator.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.existing"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 40;
		existingIterator.setLayoutData(gd);

		//Iterator class name label
		iteratorLabel = new Label(container, SWT.NULL);
		iteratorLabel.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.name.label"));
		gd = new GridData();
		gd.horizontalIndent = 60;
		iteratorLabel.setLayoutData(gd);

		// Iterator class name (text)
		iteratorClassName = new Text(container, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 250;
		iteratorClassName.setLayoutData(gd);

		// SWT radio buttons also report Selection when they are deselected, so choosing another
		// option disables the class-name field here.
		existingIterator.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				iteratorClassName.setEnabled(existingIterator.getSelection());
			}
		});

		//External iterator radiobutton
		newExternalIterator = new Button(container, SWT.RADIO);
		newExternalIterator.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.newIterator"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 40;
		newExternalIterator.setLayoutData(gd);

		//Inner iterator radiobutton
		newInnerIterator = new Button(container, SWT.RADIO);
		newInnerIterator.setText(ResourceHandler.getString("SQLJAssist.variables.iterator.newIterator.inner"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 40;
		newInnerIterator.setLayoutData(gd);

		//Select the external iterator by default
		newExternalIterator.setSelection(true);
		updateIteratorReguired();

		// Listeners
		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				// Check the radio buttons
				if (e.widget instanceof Button) {
					if (((Button) e.widget).getSelection())
						validatePage();
				}
				else
					validatePage();
			}
		};
		conContext.addListener(SWT.Modify, listener);
		execContext.addListener(SWT.Modify, listener);
		iteratorInstanceName.addListener(SWT.Modify, listener);
		iteratorClassName.addListener(SWT.Modify, listener);

		existingIterator.addListener(SWT.Selection, listener);
		newExternalIterator.addListener(SWT.Selection, listener);
		newInnerIterator.addListener(SWT.Selection, listener);

		// The page stays incomplete until the first edit or selection runs validatePage.
		setPageComplete(false);
		setControl(container);
	}

	/** 
	 * Validate the entries in the dialog text fields.
	 */
	protected void validatePage() {

		//Validate the instance name	
		String value;
		// This result survives only when the name is non-empty, has no dot and passes
		// validateJavaTypeName without ERROR; every other branch overwrites it. For example, 'a.b'
		// yields the QualifiedName message.
		iteratorInstanceNameMsg = validateJavaName(iteratorInstanceName.getText());

		value = iteratorInstanceName.getText();
		if (value.length() == 0)
			iteratorInstanceNameMsg = ResourceHandler.getString("SQLJAssist.error.EnterInstanceName");
		else if (value.indexOf('.') != -1)
			iteratorInstanceNameMsg = ResourceHandler.getString("SQLJAssist.error.QualifiedName");
		else {
			IStatus status = JavaConventions.validateJavaTypeName(value);
			if (status.getSeverity() == IStatus.ERROR)
				iteratorInstanceNameMsg = ResourceHandler.getString(
					"SQLJAssist.error.InvalidTypeName",
					status.getMessage());
		}

		//Validate the class name
		iteratorClassNameMsg = null;
		// A class name is required only when the checkbox is checked and the existing-iterator
		// radio is selected; the text is compared untrimmed, so blanks count as a name.
		if (newIterator.getSelection()
			&& existingIterator.getSelection()
			&& iteratorClassName.getText().equals("")) {
			iteratorClassNameMsg = ResourceHandler.getString("SQLJAssist.error.EnterIteratorClassNameName");
		}

		updateMessages();
		// Any message from either field blocks completion, and updateButtons then refreshes the
		// wizard's Next and Finish buttons to match.
		if (getErrorMessage() != null)
			setPageComplete(false);
		else
			setPageComplete(true);

		//Update the button states
		getWizard().getContainer().updateButtons();
	
	}

	
	/**
	 * Returns an SQLJAssistOption flag indicating the type of iterator the user selected
	 * @return SQLJAssistOptions iterator type
	 */
	public int getIteratorTypeToGenerate(){
		// Trace: an unchecked checkbox gives 3 whatever the radios show; a checked one gives 4
		// with existing selected, 6 with inner selected, and otherwise 5 for external.
		if (newIterator.getSelection()){
			if (existingIterator.getSelection())
				return 4;
			else if (newInnerIterator.getSelection())
				return 6;
			else
				return 5;
		}
		else{
			return 3;
		}
	}
	
	/**
	 * Returns the name of the iterator instance variable.
	 * @return String variable name
	 */
	public String getIteratorInstanceName(){
		return iteratorInstanceName.getText();
	}
	
	/**
	 * Returns the name of the connection context instance variable.
	 * @return String variable name
	 */
	public String getConContext(){
		// Context names are trimmed, while the iterator instance and class names are returned
		// exactly as typed.
		return conContext.getText().trim();
	}

	/**
		* Returns the name of the execution context instance variable.
		* @return String variable name
		*/
	public String getExecContext(){
		return execContext.getText().trim();
	}
		
	/**
	 * Returns the class name of the iterator.
	 * @return String iterator class name
	 */		
	public String getIteratorClassName(){
		return iteratorClassName.getText();
	}
		
	/**
	 * Updates the GUI based on whether an iterator is required or not.
	 */
	public void updateIteratorReguired(){
		// The checkbox decides both whether the iterator page is part of the wizard and whether
		// the class options can be used.
		boolean visible = newIterator.getSelection();

		((SQLJExecutionWizard) getWizard()).getIteratorPage().setPageIncluded(visible);

		existingIterator.setEnabled(visible);
		iteratorLabel.setEnabled(visible);
		// When the options are enabled, the class-name field still follows the existing-iterator
		// radio, matching that radio's selection listener.
		if (visible)
			iteratorClassName.setEnabled(existingIterator.getSelection());
		else
			iteratorClassName.setEnabled(visible);
		newExternalIterator.setEnabled(visible);
		newInnerIterator.setEnabled(visible);
	}
	
	/**
	 * Returns the next page in the wizard.
	 */
	public IWizardPage getNextPage() {
		// Starts from the default successor and replaces it with the review page when no new
		// iterator is wanted or an existing class is reused, so the iterator page is visited only
		// for a newly generated external or inner class.
		IWizardPage nextPage = super.getNextPage();
		if (!newIterator.getSelection())
			nextPage = ((SQLJExecutionWizard) getWizard()).getReviewPage();
		else {
			if (existingIterator.getSelection())
				nextPage = ((SQLJExecutionWizard) getWizard()).getReviewPage();
		}
		return nextPage;
	}


	/**
	 * Update message line.
	 */
	protected void updateMessages() {
		// Clears the message first, so a previously shown error disappears once both fields are
		// valid.
		setErrorMessage(null);
		if (iteratorInstanceNameMsg != null)
			setErrorMessage(iteratorInstanceNameMsg);
		else if (iteratorClassNameMsg != null)
			setErrorMessage(iteratorClassNameMsg);
	}

}
