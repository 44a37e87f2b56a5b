/*
 * Wizard page that collects the parts of an SQLJ iterator declaration (name, scope and static
 * modifiers, implemented interfaces, with-clause options and column declarations) and assembles
 * them into a "#sql ... iterator" clause. createControl builds the controls through four section
 * helpers and attaches one shared listener that calls validatePage, which sets the error message
 * and page completeness. The layout depends on sqlAvailable, which is fixed at construction. With
 * SQL, the column declarations are derived read-only from the wizard's select statement in
 * setVisible, and update columns can be picked in a dialog; without it, the user types the
 * columns. getIteratorClause reads widget state, so it needs createControl to have run.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.wizard.WizardUtilities;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.utils.FieldInfo;
import com.ibm.etools.sqlwizard.utils.SQLModelHelper;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SQLJIteratorPage extends SQLJAssistAbstractWizardPage {

    /**
     * Decides whether createControl builds the positioned/named column views and the column
     * picker, or the free-form cols field. Only one of those groups of fields is ever non-null.
     */
    protected boolean sqlAvailable;
    protected Text iteratorName;
    protected Button publicButton, protectedButton, privateButton,
            defaultButton, staticButton;
    protected Button forUpdateButton, scrollableButton;
    protected Text userInterface;
    protected Button trueHoldabilityButton, falseHoldabilityButton,
            defaultHoldabilityButton;
    protected Label sensitivityLabel;
    protected Button sensitiveButton, insensitiveButton,
            defaultSensitiveButton;
    protected Label dynamicLabel;
    protected Button trueDynamicButton, falseDynamicButton, defaultDynamicButton;
    protected Label updateColLabel;
    protected Text updateCols;
    protected Button colsButton, positionedIteratorButton;
    protected Text positionedCols;
    protected Button namedIteratorButton;
    protected Text namedCols;
    protected Text cols;
    protected String iteratorNameMsg = null, userInterfaceMsg = null;
    /**
     * Column names last picked in the dialog. It is null until the first pick, which
     * getSelectedCols treats as nothing selected.
     */
    protected String[] selectedCols;
    
    /**
     * When false, isPageComplete reports true regardless of validation.
     */
    private boolean pageIncluded = true;
    
	public SQLJIteratorPage(boolean newSqlAvailable) {
		super("iterator");
		sqlAvailable = false;
		setTitle(ResourceHandler.getString("SQLJIterator.title"));
        setDescription(ResourceHandler.getString("SQLJIterator.description"));
        // Must be set before createControl, whose layout and listener wiring branch on it.
        sqlAvailable = newSqlAvailable;
	}
	
	public void createControl(Composite parent) {
		
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        // Two grid columns: each row is a caption label on the left and a section or field on the
        // right.
        layout.numColumns = 2;
        container.setLayout(layout);
        // Attaches the page's context help id to the whole container.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sqlj.sqljassist_iterator");
        
        // Create iterator name controls 
        Label label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.name.label"));
        iteratorName = new Text(container, SWT.BORDER);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        iteratorName.setLayoutData(gd);
        
        // Create modifiers portion
        label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.modifiers.label"));
        createModifierControls(container);
        
        // Create a horizontal dividing line
        Label separator = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        // Spanning both columns makes the separator run under the caption and the section alike.
        gd.horizontalSpan = 2;
        separator.setLayoutData(gd);
        
        // Create interface portion
        label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.implements.label"));
        createImplementsControls(container);
        
        // Create a horizontal dividing line
        separator = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        separator.setLayoutData(gd);
        
        // Create "with" portion
        label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.with.label"));
        createWithControls(container);
        
        // Create a horizontal dividing line
        separator = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        separator.setLayoutData(gd);
        
        // Create result set iterator column declarations
        label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.columnDeclarations.label"));
        createColsControls(container);
        
        // Add listeners
        Listener listener = new Listener(){
            // One listener is shared by the text fields and radio buttons below, so it tells them
            // apart by widget type.
            public void handleEvent(final Event event) {
                // check if event is a radio button and called only on select
                if (event.widget instanceof org.eclipse.swt.widgets.Button){
                    if (((Button) event.widget).getSelection()){
                        validatePage();
                    }
                }    
                else{
                    validatePage();
                }
            }
        };
        // Typing in the name field revalidates on every keystroke.
        iteratorName.addListener(SWT.Modify, listener);
        
        protectedButton.addListener(SWT.Selection, listener);
        privateButton.addListener(SWT.Selection, listener);                
        publicButton.addListener(SWT.Selection, listener);
        defaultButton.addListener(SWT.Selection, listener);
        
        // The scrollable checkbox already carries the enablement listener from
        // createImplementsControls; this adds validation on top.
        scrollableButton.addListener(SWT.Selection, listener);
        userInterface.addListener(SWT.Modify, listener);
        
        trueHoldabilityButton.addListener(SWT.Selection, listener);
        falseHoldabilityButton.addListener(SWT.Selection, listener);
        defaultHoldabilityButton.addListener(SWT.Selection, listener);
        
        sensitiveButton.addListener(SWT.Selection, listener);
        insensitiveButton.addListener(SWT.Selection, listener);
        defaultButton.addListener(SWT.Selection, listener);
        
        trueDynamicButton.addListener(SWT.Selection, listener);
        falseDynamicButton.addListener(SWT.Selection, listener);
        defaultDynamicButton.addListener(SWT.Selection, listener);
        
        // positionedIteratorButton exists only with SQL and cols only without it, so each branch
        // wires the one that was created.
        if (sqlAvailable) {
            positionedIteratorButton.addListener(SWT.Selection, listener);
        }
        else {
            cols.addListener(SWT.Modify, listener);
        }
        
        // Disable the page complete and set the controls
        setPageComplete(false);
        setControl(container);
	}
	
	/**
     * Creates the listing of scope modifiers to assign to an iterator declaration
     */
    protected void createModifierControls(Composite parent) {
        // Create the container which will hold the radio buttons
        Composite container = new Composite(parent, SWT.NULL);
        // Four columns put the four scope radios on one row and wrap the static checkbox onto a
        // second row.
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        container.setLayout(layout);
        
        // Create the scope radio buttons
        publicButton = new Button(container, SWT.RADIO);
        publicButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.public"));
        
        protectedButton = new Button(container, SWT.RADIO);
        protectedButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.protected"));
        
        privateButton = new Button(container, SWT.RADIO);
        privateButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.private"));
        
        defaultButton = new Button(container, SWT.RADIO);
        defaultButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.default"));
        // With default scope selected, getIteratorClause writes no scope keyword.
        defaultButton.setSelection(true); // initial value
        
        // Create the static checkbox 
        staticButton = new Button(container, SWT.CHECK);
        // Static is independent of the scope radios and is off unless the user checks it.
        staticButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.static"));
    }
    
    /**
     * Creates the interfaces controls
     */
    protected void createImplementsControls(Composite parent) {
        // Create the container which will hold the check boxes
        Composite container = new Composite(parent, SWT.NULL);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        container.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        // Two columns: the two checkboxes share the first row, then the interfaces label and its
        // text share the next.
        layout.numColumns = 2;
        container.setLayout(layout);
        
        // Create the check boxes for "ForUpdate" and "Scrollable"
        forUpdateButton = new Button(container, SWT.CHECK);
        forUpdateButton.setText(ResourceHandler.getString("SQLJAssist.userInterface.forUpdate"));
        
        scrollableButton = new Button(container, SWT.CHECK);
        scrollableButton.setText(ResourceHandler.getString("SQLJAssist.userInterface.scrollable"));
        
        // These listeners toggle which with-clause controls are enabled; both must be added after
        // those controls exist, since they only run on user clicks.
        SelectionListener listener = new SQLJIteratorPage$2(this);
        forUpdateButton.addSelectionListener(listener);
        
        listener = new SQLJIteratorPage$3(this);
        scrollableButton.addSelectionListener(listener);
        
        // Create the control for the user defined interfaces
        Label label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.userInterface.label"));
        // Holds a comma-separated list of interface names. validatePage checks each one and
        // getIteratorClause appends the text trimmed.
        userInterface = new Text(container, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        userInterface.setLayoutData(gridData);
        
    }
    
    /**
     * Creation the controls for storing the "with" phrase controls:  
     *    - Cursor holdability
     *    - Sensitivity
     *    - Dynamic
     *    - Update columns, if "forUpdate" is checked
     */
    protected void createWithControls(Composite parent) {
        // Create the container which will hold the radio buttons & check boxes
        Composite container = new Composite(parent, SWT.NULL);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        container.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        // Three columns: each option row is a label followed by a child composite that spans the
        // other two.
        layout.numColumns = 3;
        container.setLayout(layout);
        
        // Create the "holdability" radio buttons
        Label label = new Label(container, SWT.NONE);
        label.setText(ResourceHandler.getString("SQLJAssist.holdability.label"));
        
        Composite holdContainer = new Composite(container, SWT.NULL);
        GridData data = new GridData();
        // Spanning two columns keeps the holdability radios on the label's row.
        data.horizontalSpan = 2;
        holdContainer.setLayoutData(data);
        GridLayout holdlayout = new GridLayout();
        holdlayout.numColumns = 3;
        holdContainer.setLayout(holdlayout);
        
        trueHoldabilityButton = new Button(holdContainer, SWT.RADIO);
        trueHoldabilityButton.setText(ResourceHandler.getString("SQLJAssist.holdability.true.value"));
        
        falseHoldabilityButton = new Button(holdContainer, SWT.RADIO);
        falseHoldabilityButton.setText(ResourceHandler.getString("SQLJAssist.holdability.false.value"));
        
        defaultHoldabilityButton = new Button(holdContainer, SWT.RADIO);
        defaultHoldabilityButton.setText(ResourceHandler.getString("SQLJAssist.holdability.default.value"));
        // With default holdability selected, no holdability entry is written to the with list.
        defaultHoldabilityButton.setSelection(true); // initial value   
        
        // Create the "sensitivity" radio buttons
        sensitivityLabel = new Label(container, SWT.NONE);
        sensitivityLabel.setText(ResourceHandler.getString("SQLJAssist.sensitivity.label"));
        
        Composite sensContainer = new Composite(container, SWT.NULL);
        data = new GridData();
        data.horizontalSpan = 2;
        sensContainer.setLayoutData(data);
        GridLayout senslayout = new GridLayout();
        senslayout.numColumns = 3;
        sensContainer.setLayout(senslayout);
        
        sensitiveButton = new Button(sensContainer, SWT.RADIO);
        sensitiveButton.setText(ResourceHandler.getString("SQLJAssist.sensitive.value"));
        
        insensitiveButton = new Button(sensContainer, SWT.RADIO);
        insensitiveButton.setText(ResourceHandler.getString("SQLJAssist.insensitive.value"));
        
        defaultSensitiveButton = new Button(sensContainer, SWT.RADIO);
        defaultSensitiveButton.setText(ResourceHandler.getString("SQLJAssist.sensitivity.default.value"));
        // Default sensitivity leaves sensitivity out of the generated clause.
        defaultSensitiveButton.setSelection(true); // initial value
        
        // Sensitivity stays disabled until the scrollable checkbox enables it through its
        // listener.
        sensitivityLabel.setEnabled(false);
        sensitiveButton.setEnabled(false);
        insensitiveButton.setEnabled(false);
        defaultSensitiveButton.setEnabled(false);
        
        // Add a listener to the sensitive button to toggle enablement of Dynamic
        SelectionListener listener = new SQLJIteratorPage$4(this);
        // Only the sensitive radio gets this listener. Because SWT notifies the deselected radio
        // too, moving away from sensitive still disables dynamic.
        sensitiveButton.addSelectionListener(listener);
        
        // Create the "dynamic" radio buttons
        dynamicLabel = new Label(container, SWT.NONE);
        dynamicLabel.setText(ResourceHandler.getString("SQLJAssist.dynamic.label"));
        
        Composite dynamicContainer = new Composite(container, SWT.NULL);
        data = new GridData();
        data.horizontalSpan = 2;
        dynamicContainer.setLayoutData(data);
        GridLayout dynamiclayout = new GridLayout();
        dynamiclayout.numColumns = 3;
        dynamicContainer.setLayout(dynamiclayout);
        
        // Create the "Dynamic" radio buttons
        trueDynamicButton = new Button(dynamicContainer, SWT.RADIO);
        trueDynamicButton.setText(ResourceHandler.getString("SQLJAssist.dynamic.true.value"));
        
        falseDynamicButton = new Button(dynamicContainer, SWT.RADIO);
        falseDynamicButton.setText(ResourceHandler.getString("SQLJAssist.dynamic.false.value"));
        
        defaultDynamicButton = new Button(dynamicContainer, SWT.RADIO);
        defaultDynamicButton.setText(ResourceHandler.getString("SQLJAssist.dynamic.default.value"));
        defaultDynamicButton.setSelection(true); // initial value 
        
        // Dynamic starts disabled and is enabled only while sensitive is selected with scrollable
        // on.
        dynamicLabel.setEnabled(false);
        trueDynamicButton.setEnabled(false);
        falseDynamicButton.setEnabled(false);
        defaultDynamicButton.setEnabled(false);
        
        // Create the controls for entering update columns 
        updateColLabel = new Label(container, SWT.NONE);
        updateColLabel.setText(ResourceHandler.getString("SQLJAssist.updateColumns.label"));
        
        // Create container for update column labels
        Composite updateContainer = new Composite(container, SWT.NULL);
        gridData = new GridData();            
        // The update row spans both right-hand columns, so the text field and optional picker
        // button line up under the options above.
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        updateContainer.setLayoutData(gridData);
        layout = new GridLayout();
        layout.numColumns = 2;
        updateContainer.setLayout(layout);
        
        // Free-form or dialog-filled column list; getIteratorClause escapes quotes in it before
        // quoting the whole list.
        updateCols = new Text(updateContainer, SWT.BORDER);
        gridData = new GridData();    
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 1;
        updateCols.setLayoutData(gridData);
        
        // Both stay disabled until the for-update checkbox is checked.
        updateColLabel.setEnabled(false);
        updateCols.setEnabled(false);
        
        // The picker lists the select statement's columns, so it is created only with SQL
        // available.
        if (sqlAvailable) {
            colsButton = new Button(updateContainer, SWT.PUSH);
            colsButton.setText(ResourceHandler.getString("SQLJAssist.selectColumns.label"));
            // Disabled until for-update is checked, matching the update-columns text.
            colsButton.setEnabled(false);
            
            SelectionListener selectionListener = new SQLJIteratorPage$5(this);
            colsButton.addSelectionListener(selectionListener);
        }
    }
    
    /**
     * Creation the controls for displaying the column declaration data
     */
    protected void createColsControls(Composite parent) {
        // Create the container which will hold the radio buttons & check boxes
        Composite container = new Composite(parent, SWT.NULL);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        container.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        container.setLayout(layout);
        
        // With an SQL statement show positioned and named declarations, otherwise a free-form cols field
        if (sqlAvailable) {
            // Create a button for positional cols and a label
            positionedIteratorButton = new Button(container, SWT.RADIO);
            positionedIteratorButton.setText(ResourceHandler.getString("SQLJAssist.positioned.label"));
            
            // Create a text field for the positional column declarations
            positionedCols = new Text(container, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
            // Read-only because setVisible regenerates this text from the select statement each
            // time the page is shown.
            positionedCols.setEditable(false);
            GridData g = new GridData();
            // A fixed height hint of 40 keeps the multi-line field small; longer lists scroll
            // vertically.
            g.heightHint = 40;
            g.horizontalAlignment = GridData.FILL;
            g.grabExcessHorizontalSpace = true;
            positionedCols.setLayoutData(g);
            
            // Create a button for named cols and a label
            namedIteratorButton = new Button(container, SWT.RADIO);
            namedIteratorButton.setText(ResourceHandler.getString("SQLJAssist.named.label"));
            
            // Create a text field for the named column declarations
            namedCols = new Text(container, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
            namedCols.setEditable(false);
            g = new GridData();
            g.heightHint = 40;
            g.horizontalAlignment = GridData.FILL;
            g.grabExcessHorizontalSpace = true;
            namedCols.setLayoutData(g);
            
            // Positioned is the initial choice. getIteratorClause uses the named text only when
            // this button is cleared.
            positionedIteratorButton.setSelection(true);
        }
        else {
            // Free-form column declarations, copied verbatim into the clause's column list.
            // validatePage requires it to be non-empty.
            cols = new Text(container, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
            GridData g = new GridData();
            // Spans both columns and grabs vertical space, so it fills the rest of the section.
            g.horizontalSpan = 2;
            g.horizontalAlignment = GridData.FILL;
            g.grabExcessHorizontalSpace = true;
            g.verticalAlignment = GridData.FILL;
            g.grabExcessVerticalSpace = true;
            g.heightHint = 40;
            cols.setLayoutData(g);
        }
    }
    
    
    
    public boolean isPageComplete() {
        
        // An excluded page never blocks finishing the wizard, whatever its validation state.
        if (isPageIncluded())
            return super.isPageComplete();
        return true;
    }
    
    /**
     * Checks the iterator name, then the interfaces, then the free-form columns. Each later check
     * runs only if no message was set earlier, so the first failing category decides the error.
     */
    protected void validatePage() {
        
        // Verify the name for the iterator 
        String message = validateJavaName(iteratorName.getText());
        
        // Verify the entered interface names 
        if (message == null) {
            // An empty interface field is allowed and skips the check entirely.
            if (!userInterface.getText().equals("")) {
                StringTokenizer st = new StringTokenizer(userInterface.getText(), ",");
                // Every token is checked, and a later invalid name overwrites an earlier message,
                // so the last bad name is shown. For example, "Foo, 1x" trims to "Foo" and "1x",
                // and only "1x" fails.
                while (st.hasMoreTokens()) {
                    IStatus status = JavaConventions.validateJavaTypeName((st.nextToken()).trim());
                    // Only ERROR severity fails. Warnings such as naming-convention ones are
                    // accepted.
                    if (status.getSeverity() == IStatus.ERROR) {
                        message = ResourceHandler.getString("SQLJAssist.error.InvalidInterfaceName", status.getMessage());
                    }        
                }
            }
        }
        
        // The sqlAvailable test comes before cols is read, because cols is null when SQL is
        // available.
        if (message == null && !sqlAvailable && cols.getText().equals("")) {
            message = ResourceHandler.getString("SQLJAssist.error.NoColsDefined");
        }
        
        // Set the error message, and if none exists then set the page as completed 
        setErrorMessage(message);
        // A null message means no error, so completeness follows the message just set.
        if (getErrorMessage() != null) {
            setPageComplete(false);
        }
        else {
            setPageComplete(true);
        }
        // The wizard's Next/Finish buttons do not poll, so they are refreshed after completeness
        // changes.
        getWizard().getContainer().updateButtons();      
    }
    
    
    /**
     * Refreshes derived content each time the page is shown, then delegates to the superclass.
     */
    public void setVisible(boolean visible) {
        
        // If this class is not already visible and it's being set visible then 
        // refresh the column declarations changed 
        if (visible) { 
            IWizard wizard = getWizard();
            // For the execution wizard, the column texts and surviving update columns are rebuilt
            // from its current SQL, which earlier pages may have changed.
            if (wizard instanceof SQLJExecutionWizard) {
                SQLStatement sqlStatement = ((SQLJExecutionWizard)wizard).getSQL();
                positionedCols.setText(getPositionedColDeclarations(sqlStatement));
                namedCols.setText(getNamedColDeclarations(sqlStatement));
                // getSelectedCols also prunes selectedCols, so update columns dropped from the SQL
                // disappear here.
                updateCols.setText(getSelectedCols(sqlStatement));
                // For iterator type 5, every scope and static choice is cleared and disabled, so
                // getIteratorClause writes no modifiers. The case falls into an empty default, so
                // other types change nothing.
                switch (((SQLJExecutionWizard)wizard).getVariablePage().getIteratorTypeToGenerate()) {
                    case 5: {
                        staticButton.setSelection(false);
                        staticButton.setEnabled(false);
                        protectedButton.setSelection(false);
                        protectedButton.setEnabled(false);
                        privateButton.setSelection(false);
                        privateButton.setEnabled(false);
                        publicButton.setSelection(false);
                        publicButton.setEnabled(false);
                    }        
                    default: { }
                }                    
            }
            else {
                // Any other wizard is cast to the iterator wizard. Outside a class, static,
                // protected and private are cleared and disabled, leaving only public or default
                // scope.
                boolean inClass = ((SQLJIteratorWizard)getWizard()).isInClass();
                if (!inClass) { 
                    staticButton.setSelection(false);
                    staticButton.setEnabled(false);
                    protectedButton.setSelection(false);
                    protectedButton.setEnabled(false);
                    privateButton.setSelection(false);
                    privateButton.setEnabled(false);
                }
            }
        }
        // Called last so the page becomes visible with the refreshed content already set.
        super.setVisible(visible);
    }
    
    /**
     * Returns the iterator name 
     * 
     * @return the iterator name
     */
    public String getIteratorName() {
        // Returned as typed. validatePage, not this getter, enforces that it is a valid Java name.
        return iteratorName.getText();
    }
    
    /**
     * Returns a string representing the positional column declarations
     * used in an iterator
     * @return the positional column declarations used in the iterator 
     */
    protected String getPositionedColDeclarations(SQLStatement sqlStatement) {
        // Joins the Java type mapped for each select column with ", ". For example, columns of
        // types T1 and T2 give "T1, T2".
        StringBuffer positioned = new StringBuffer();
        // The statement must be a select statement, or this cast throws.
        FieldInfo[] cols = SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement)sqlStatement);
        for (int i=0; i<cols.length; i++) {
            positioned.append(WizardUtilities.getJavaTypeForSql(cols[i].getType())).append(", ");
        }
        // Removes the trailing ", ". With no columns the buffer is empty and the delete is
        // skipped, giving "".
        if (cols.length>0) 
            positioned.delete(positioned.length()-2, positioned.length());
        return positioned.toString();
    }
    
    /**
     * Returns a string representing the named column declarations used 
     * in an iterator
     * @return the named column declarations used in the iterator
     */
    protected String getNamedColDeclarations(SQLStatement sqlStatement) {
        StringBuffer named = new StringBuffer();
        FieldInfo[] cols = SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement)sqlStatement);
        for (int i=0; i<cols.length; i++) {
            // Each entry is "type name", with quotes stripped from the column name by
            // removeQuotes. For example, columns A and B of types T1 and T2 give "T1 A, T2 B".
            named.append(WizardUtilities.getJavaTypeForSql(cols[i].getType())).append(" ");
            named.append(SQLJAssistAbstractWizardPage.removeQuotes(cols[i].getName())).append(", ");
        }
        if (cols.length>0) 
            named.delete(named.length()-2, named.length());
        return named.toString();
    }
    
    /**
     * Returns the iterator declaration including the name and
     * various modifiers
     * 
     * @return the iterator declaration as a string so that it can be 
     * added to the SQLJ clause when generating the iterator
     */
    public String getIteratorClause() {
        // Builds "#sql [scope] [static] iterator Name [implements ...] [with (...)] (columns);"
        // followed by a newline. The columns come from the positioned or named text for the
        // execution wizard, and from cols for the iterator wizard.
        String iteratorName = getIteratorName();
        IWizard wizard = getWizard();
        String rs = null;
        if (wizard instanceof SQLJExecutionWizard) {
            ((SQLJExecutionWizard)wizard).getSQL();
            if (positionedIteratorButton.getSelection()) {
                rs = positionedCols.getText();
            }
            else {
                rs = namedCols.getText();
            }
        }
        else if (wizard instanceof SQLJIteratorWizard) {
            rs = cols.getText();
        }
        
        // Create the buffer to hold the iterator clause 
        StringBuffer iterClause = new StringBuffer();
        // Fragments are appended in a fixed order that matches SQLJ iterator declaration syntax,
        // so reordering these blocks changes the generated declaration.
        iterClause.append("#sql ");
        
        // Append the selected scope modifier and the static modifier
        if (privateButton.getSelection()) {
            iterClause.append("private ");
        }
        else if (protectedButton.getSelection()) {
            iterClause.append("protected ");
        }
        else if (publicButton.getSelection()) {
            iterClause.append("public ");
        }
        // Static is written after the scope keyword, for example "#sql public static iterator
        // Name".
        if (staticButton.getSelection()) {
            iterClause.append("static ");
        }
        
        iterClause.append("iterator ");
        iterClause.append(iteratorName);
        
        // Append the implements values, if they exist
        if (forUpdateButton.getSelection() 
            || scrollableButton.getSelection()
            || (userInterface != null
                  && !userInterface.getText().equals(""))) {
                
            // add the words "implements" to the clause, followed by all user entered data entered
            iterClause.append(" implements ");
            // Each interface ends with ", " and one trailing separator is trimmed after the block.
            // For-update and scrollable with interfaces "A, B" give " implements
            // sqlj.runtime.ForUpdate, sqlj.runtime.Scrollable, A, B".
            if (forUpdateButton.getSelection()) {
                iterClause.append("sqlj.runtime.ForUpdate, ");
            }
            if (scrollableButton.getSelection()) {
                iterClause.append("sqlj.runtime.Scrollable, ");
            }
            // The user's text is trimmed as a whole but not checked again here; validatePage has
            // already rejected invalid names.
            if (userInterface.getText() != null && !userInterface.getText().equals("")) {
                iterClause.append(userInterface.getText().trim()).append(", ");
            }
            // remove last ", "
            iterClause.delete(iterClause.length()-2, iterClause.length());
        }
        
        // Append the with information, if it exists
        boolean needsComma = false;
        // needsComma also means that " with (" has been opened. The first option written opens the
        // list, every option ends with ", ", and one trailing separator is trimmed at the end.
        if (trueHoldabilityButton.getSelection()) {
            if (!needsComma) {
                iterClause.append(" with (");
                needsComma = true;
            }
            iterClause.append("holdability=true, ");
        }
        if (falseHoldabilityButton.getSelection()) {
            if (!needsComma) {
                iterClause.append(" with (");
                needsComma = true;
            }
            iterClause.append("holdability=false, ");
        }
        // Sensitivity and dynamic are written only while scrollable is checked, which matches when
        // their controls are enabled.
        if (scrollableButton.getSelection()) {
            if (sensitiveButton.getSelection()) {
                if (!needsComma) {
                    iterClause.append(" with (");
                    needsComma = true;
                }
                iterClause.append("sensitivity=sqlj.runtime.ResultSetIterator.SENSITIVE, ");
            }
            if (insensitiveButton.getSelection()) {
                if (!needsComma) {
                    iterClause.append(" with (");
                    needsComma = true;
                }
                iterClause.append("sensitivity=sqlj.runtime.ResultSetIterator.INSENSITIVE, ");
            }
            // The dynamic entries never open the list themselves; this branch needs sensitive
            // selected, which already opened it just above.
            if (sensitiveButton.getSelection()) {
                if (trueDynamicButton.getSelection()) {
                    iterClause.append("dynamic=true, ");
                }
                if (falseDynamicButton.getSelection()) {
                    iterClause.append("dynamic=false, ");
                }
            }
        }
        // Update columns are written only with for-update checked and a non-empty list.
        if (forUpdateButton.getSelection() && !updateCols.getText().equals("")) {
            if (!needsComma) {
                iterClause.append(" with (");
                needsComma = true;
            }
            // Inner double quotes are escaped, so the list stays one string literal. For example,
            // A, B gives updateColumns="A, B".
            String cleanUpdateColumnList = SQLJAssistAbstractWizardPage.escapeQuotes(updateCols.getText().trim());
            iterClause.append("updateColumns=\"").append(cleanUpdateColumnList).append("\", ");
        }
        // For example, holdability true with sensitive and dynamic true gives " with
        // (holdability=true, sensitivity=sqlj.runtime.ResultSetIterator.SENSITIVE, dynamic=true)".
        if (needsComma) {
            // remove last ", "
            iterClause.delete(iterClause.length()-2, iterClause.length());
            iterClause.append(")");
        }
        
        // Append the column declaration portion
        iterClause.append(" (").append(rs).append(");\n");
        
        // Return the full iterator clause
        return iterClause.toString();
    }
    
    /**
     * Lets the user pick the update columns from the statement's select columns
     */
    protected void displayColsToSelect() {
        // Get the SQLStatement object from the given wizard
        SQLStatement sqlStatement = ((SQLJExecutionWizard)getWizard()).getSQL();
        // The wizard is cast to the execution wizard and its statement to a select statement,
        // whose columns fill the dialog.
        FieldInfo[] cols = SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement)sqlStatement);
        
        // The previous selectedCols are passed in, so the dialog can show the earlier choice.
        ColumnsListDialog dialog = new ColumnsListDialog(
                SQLJPlugin.getShell(), cols, selectedCols);
        dialog.open();
        // A null result leaves the earlier choice and the update-columns text unchanged.
        Object[] values = dialog.getResult();
        
        if (values != null) {
            // Replace the selected columns array
            selectedCols = new String[values.length];
            
            StringBuffer columns = new StringBuffer();        
            // Each picked value is both stored and joined for display. For example, picking A and
            // B stores {A, B} and shows "A, B".
            for (int i=0; i<values.length; i++) {
                String name = (String)values[i];
                selectedCols[i] = name;
                columns.append(name).append(", ");
            }
            // remove last ", "
            columns.delete(columns.length()-2, columns.length());
            // This replaces any hand-typed update columns with the picked list.
            updateCols.setText(columns.toString());
        }
    }
    
    /**
     * Returns the selected columns 
     * @param sqlStatement the statement from which the table and columns originate
     */
    protected String getSelectedCols(SQLStatement sqlStatement) {
        //      Keep only those selected columns (set in displayColsToSelect) 
        //      that are still among the statement's select columns
        //
        //      If the selectedCols is currently null then this object is being 
        //      initialized for the first time and nothing should happen
        if (selectedCols != null) {
            // Filters selectedCols against the current select columns by exact name match and
            // keeps the pick order, so columns removed from the SQL since the last pick drop out.
            FieldInfo[] cols = SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement)sqlStatement);
            ArrayList newColumnList = new ArrayList();
            
            for (int i=0; i<selectedCols.length; i++) {    
                boolean columnValid = false;
                for (int j=0; j<cols.length; j++) {
                    if (selectedCols[i].equals(cols[j].getName())) {
                        columnValid = true;
                        break;
                    }
                }        
                if (columnValid) {
                    newColumnList.add(selectedCols[i]);
                }    
            }
            // selectedCols is replaced by the filtered list, so the next dialog opens with only
            // the valid picks. For example, picks {A, C} with select columns A and B give {A} and
            // "A".
            selectedCols = (String[])newColumnList.toArray(new String[newColumnList.size()]);
            StringBuffer columns = new StringBuffer();        
            for (int i=0; i<selectedCols.length; i++) {
                String name = selectedCols[i];
                selectedCols[i] = name;
                columns.append(name).append(", ");
            }
            // remove last ", "
            if (columns.length()>2)
                columns.delete(columns.length()-2, columns.length());
            return columns.toString();
        }
        // No pick yet, so setVisible sets the update-columns text to empty.
        return "";
    }
    
    public boolean isPageIncluded() {
        return pageIncluded;
    }

	public void setPageIncluded(boolean pageIncluded) {
		// A false value makes isPageComplete skip validation for this page.
		this.pageIncluded = pageIncluded;
	}
}
