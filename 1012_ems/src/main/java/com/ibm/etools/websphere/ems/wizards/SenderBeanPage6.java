/*
 * Collects a new sending method's return type, ordered parameter list and thrown exceptions, and
 * previews the method signatures that would be generated from them. The three type fields share
 * one TypeFieldsAdapter: browse presses open type choosers, and text edits go to
 * handleFieldChanged, which stores one validation status per field. SWT widget events go to
 * handleEvent, which checks array dimensions, edits the parameter and exception lists, then calls
 * displayMethods. displayMethods joins getParamList, getReturnType and getExceptionList with the
 * methods array filled by onEnterPage, checks each signature for a clash, and shows the most
 * severe of six statuses. createControl must run first, since it creates the widgets and sets the
 * wizard field.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Wizard page for adding a sending method: return type, parameters and
 * exceptions.
 *  
 */
public class SenderBeanPage6 extends WizardPage implements Listener,
        DisplayingPage {

    private static final String copyright = "(c) Copyright Sample Vendor 2002.";

    /**
     * Set by setWizard at the end of createControl and null before that; its model supplies the
     * sending project, bean, data mapping, generated methods and reply type used throughout the
     * page.
     */
    protected CMMWizard wizard;

    /**
     * Holds the type of the next parameter to add; handleEvent clears it after each successful
     * add.
     */
    protected StringButtonDialogField fParamDialogField;

    /**
     * Written both by the parameter type check in paramChanged and by the Java field-name check in
     * handleEvent, so it reflects whichever check ran last.
     */
    protected IStatus fParamStatus;

    protected IStatus fReturnTypeStatus;

    protected IStatus fExceptionStatus;

    /**
     * Error only while the parameter array box is ticked and the dimension text is rejected;
     * handleEvent resets it to OK on every other event.
     */
    protected IStatus fDimStatus;

    /**
     * Same rule as fDimStatus, applied to the return type's array box and dimension text.
     */
    protected IStatus fDimRetStatus;
    protected IStatus fMethodClashStatus;
    /**
     * One instance serves as both button adapter and change listener for all three type fields, so
     * its methods tell them apart by identity.
     */
    TypeFieldsAdapter adapter = null;

    boolean fIsClass = true;

    /**
     * Number of successful parameter adds, used for the suggested name "arg" + count; removing
     * parameters never lowers it, so after adding two and removing one the next suggestion is
     * still arg2.
     */
    int count = 0;

    protected Text paramNameText;

    /**
     * Each item reads "type name", and item order is the parameter order in the generated
     * signature.
     */
    protected List paramList;

    protected Text paramDimText;

    protected Button paramArrayButton;

    protected Button addButton;

    protected Button removeButton;

    protected Button upButton;

    protected Button downButton;
    
    protected StringButtonDialogField fReturnDialogField;

    protected StringButtonDialogField fExceptionDialogField;

    protected Text returnDimText;

    protected Button returnArrayButton;

    /**
     * Holds the added exception types; getExceptionList joins them in combo order, and the remove
     * button removes only the currently selected entry.
     */
    protected Combo excCombo;

    protected Button addExcButton;

    protected Button removeExcButton;
    
    /**
     * Read-only preview, rebuilt from scratch by every displayMethods call.
     */
    protected List methodSignatureList;
    protected Combo jmsCombo;
    protected Text criteriaText;

    SelectionDialog dialog = null;

    /**
     * Parallel to methods: entry i is the name of methods[i], both rebuilt by onEnterPage.
     */
    protected String methodNames[];

    /**
     * Snapshot of the model's generated methods, passed to the signature generator; null until
     * onEnterPage first runs.
     */
    protected SenderBeanMethod methods[];

    /**
     * Kept as a field, like excLabel, so changeReturnAndException can grey it out together with
     * the controls it labels.
     */
    protected Label retLabel;

    protected Label excLabel;

    // flag indicates if the user has acted upon the exception dialog.  This
    // is to prevent error text on the status line after cancel of the dialog

    boolean bExceptionSelected = false;

    /**
     * Default constructor.
     */
    public SenderBeanPage6() {
        // The page name and the title and description texts all come from the plugin's resource
        // strings.
        super(CmmPlugin.getString("add_sending_method"));
        setTitle(CmmPlugin.getString("sb_page6_title")); //$NON-NLS-1$
        setDescription(CmmPlugin.getString("sb_page6_description")); //$NON-NLS-1$

        // The adapter has to exist before the fields below, because each one takes it as both
        // button adapter and change listener.
        adapter = new TypeFieldsAdapter();

        fParamDialogField = new StringButtonDialogField(adapter);
        fParamDialogField.setDialogFieldListener(adapter);
        fParamDialogField
                .setLabelText(CmmPlugin.getString("select_parameter_type")); //$NON-NLS-1$
        fParamDialogField.setButtonLabel(CmmPlugin.getString("browse")); //$NON-NLS-1$

        fReturnDialogField = new StringButtonDialogField(adapter);
        fReturnDialogField.setDialogFieldListener(adapter);
        fReturnDialogField.setLabelText(CmmPlugin
                .getString("select_return_type")); //$NON-NLS-1$
        fReturnDialogField.setButtonLabel(CmmPlugin.getString("browse")); //$NON-NLS-1$

        fExceptionDialogField = new StringButtonDialogField(adapter);
        fExceptionDialogField.setDialogFieldListener(adapter);
        fExceptionDialogField.setLabelText(CmmPlugin
                .getString("select_exception_type")); //$NON-NLS-1$
        fExceptionDialogField.setButtonLabel(CmmPlugin.getString("browse")); //$NON-NLS-1$

        // Every status starts as an OK StatusInfo, so findMostSevereStatus never gets a null entry
        // even before any validation has run.
        fParamStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();

        fExceptionStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();

        fReturnTypeStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();

        fDimStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
        
        fDimRetStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
        // OK status for now; set again each time the method signatures are displayed
        fMethodClashStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
    }

    /**
     * Create the wizard page's controls.
     * 
     * @param parent
     *            The parent container.
     */
    public void createControl(Composite parent) {
        // Builds four nested sections (return type, parameters, exceptions, signature preview),
        // each inside the composite of the one before it; all use five-column grids, so each row's
        // spans must add up to five.
        Composite panel = new Composite(parent, SWT.NULL);

        // form the stacked layout (vert stack) for the values required of
        // parameters
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 5;

        GridLayout paramGridLayout = new GridLayout();
        paramGridLayout.marginWidth = 4;
        paramGridLayout.marginHeight = 4;
        paramGridLayout.numColumns = 5;
        
        // The panel's grid has five columns; the spans used below for each row are counted against
        // it.
        panel.setLayout(paramGridLayout);

        // return type choice
        Label label = new Label(panel, SWT.NONE);
        label.setText(CmmPlugin.getString("return_type_choice"));

        GridData gdLabel = new GridData(GridData.FILL_HORIZONTAL);
        gdLabel.horizontalSpan = 5;
        label.setLayoutData(gdLabel);

        // Fills label, text and browse button across five columns, forming the return-type row.
        CMMUtils.doFillIntoGrid(fReturnDialogField, panel, 5);
        WorkbenchHelp.setHelp((fReturnDialogField.getTextControl(panel)),
                "com.ibm.etools.websphere.ems.csbn0028");

        WorkbenchHelp.setHelp(fReturnDialogField.getChangeControl(panel),
                "com.ibm.etools.websphere.ems.csbn0028");
        // Empty label used as a filler cell so the array check box lines up in the next grid
        // column.
        label = new Label(panel, SWT.NONE);

        // return array indicator
        returnArrayButton = new Button(panel, SWT.CHECK);
        GridData returnArrayGD = new GridData();
        returnArrayButton.setText(CmmPlugin.getString("array"));
        returnArrayButton.addListener(SWT.Selection, this);
        ((GridData) returnArrayGD).horizontalAlignment = GridData.END;
        returnArrayButton.setLayoutData(returnArrayGD);
        returnArrayButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(returnArrayButton,
                "com.ibm.etools.websphere.ems.csbn0028");

        // return type dimension field
        retLabel = new Label(panel, SWT.NONE);
        retLabel.setText(CmmPlugin.getString("dimension"));
        GridData retLabelGD = new GridData();
        retLabelGD.horizontalAlignment = GridData.END;
        retLabel.setLayoutData(retLabelGD);
        returnDimText = new Text(panel, SWT.BORDER);
        // KeyUp makes handleEvent check the dimension again on every keystroke, not only when
        // focus leaves the field.
        returnDimText.addListener(SWT.KeyUp, this);
        GridData returnDimTextGD = new GridData();
        returnDimTextGD.horizontalAlignment = GridData.FILL;
        returnDimText.setLayoutData(returnDimTextGD);
        WorkbenchHelp.setHelp(returnDimText,
                "com.ibm.etools.websphere.ems.csbn0028");

        // horizontal bar
        Composite hBar3 = CMMUtils.createHorizontalBar(panel, 5);

        // Panel stack label
        Label paramPanelLabel = new Label(hBar3, SWT.NONE);
        paramPanelLabel.setText(CmmPlugin.getString("parameter_choice"));


        gdLabel = new GridData(GridData.FILL_HORIZONTAL);
        gdLabel.horizontalSpan = 5;
        paramPanelLabel.setLayoutData(gdLabel);

        //		parameter name field and label

        label = new Label(hBar3, SWT.NONE);
        label.setText(CmmPlugin.getString("parameter_name"));
        paramNameText = new Text(hBar3, SWT.BORDER);
        // count is 0 here, so the first suggested parameter name is arg0.
        paramNameText.setText("arg" + count);
        paramNameText.addListener(SWT.KeyUp, this);
        GridData paramTextNameGD = new GridData();
        paramTextNameGD.horizontalAlignment = GridData.FILL;
        paramTextNameGD.horizontalSpan = 3;
        paramNameText.setLayoutData(paramTextNameGD);
        WorkbenchHelp
                .setHelp(paramNameText, "com.ibm.etools.websphere.ems.csbn0026");

        // parameter type choice field and label
        label = new Label(hBar3, SWT.NONE);
        // Same five-column fill as the return-type row, with a blank label before and after to
        // keep the grid cells aligned.
        CMMUtils.doFillIntoGrid(fParamDialogField, hBar3, 5);
        label = new Label(hBar3, SWT.NONE);
        WorkbenchHelp.setHelp((fParamDialogField.getTextControl(hBar3)),
                "com.ibm.etools.websphere.ems.csbn0026");
        WorkbenchHelp.setHelp(fParamDialogField.getChangeControl(hBar3),
                "com.ibm.etools.websphere.ems.csbn0026");

        // parameter array indicator
        paramArrayButton = new Button(hBar3, SWT.CHECK);
        GridData paramArrayButtonGD = new GridData();
        paramArrayButton.setText(CmmPlugin.getString("array"));
        paramArrayButton.addListener(SWT.Selection, this);
        paramArrayButtonGD.horizontalAlignment = GridData.END;
        paramArrayButton.setLayoutData(paramArrayButtonGD);
        WorkbenchHelp.setHelp(paramArrayButton,
                "com.ibm.etools.websphere.ems.csbn0026");

        // parameter dimension field and label
        label = new Label(hBar3, SWT.NONE);
        label.setText(CmmPlugin.getString("dimension"));
        GridData labelGD = new GridData();
        labelGD.horizontalAlignment = GridData.END;
        label.setLayoutData(labelGD);
        paramDimText = new Text(hBar3, SWT.BORDER);
        // As with returnDimText, each key release sends an event to handleEvent, which checks the
        // dimension again.
        paramDimText.addListener(SWT.KeyUp, this);
        GridData paramDimTextGD = new GridData();
        paramDimTextGD.horizontalAlignment = GridData.FILL;
        paramDimText.setLayoutData(paramDimTextGD);
        WorkbenchHelp.setHelp(paramDimText,
                "com.ibm.etools.websphere.ems.csbn0026");

        // parameter add button
        addButton = new Button(hBar3, SWT.PUSH);
        addButton.setText(CmmPlugin.getString("add"));
        GridData addButtonGD = new GridData();
        addButtonGD.horizontalAlignment = GridData.FILL;
        addButton.setLayoutData(addButtonGD);
        // A press goes to handleEvent, which builds the "type name" entry and appends it to
        // paramList.
        addButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.ems.csbn0026");

        // parameter list field and label
        label = new Label(hBar3, SWT.NULL);
        GridData paramLabelGD = new GridData();
        paramLabelGD.verticalAlignment = GridData.BEGINNING;
        paramLabelGD.verticalSpan = 3;
        label.setText(CmmPlugin.getString("parameter_list"));
        label.setLayoutData(paramLabelGD);
        // Multiple selection is what lets remove, up and down act on several parameters at once.
        paramList = new List(hBar3, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
        GridData paramListGD = new GridData();
        paramListGD.horizontalSpan = 3;
        paramListGD.verticalSpan = 3;
        paramListGD.horizontalAlignment = GridData.FILL;
        paramList.setLayoutData(paramListGD);
        // Selection events also go through handleEvent, so the signature preview and status line
        // refresh even when only the selection changes.
        paramList.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(paramList, "com.ibm.etools.websphere.ems.csbn0027");

        // parameter remove button
        removeButton = new Button(hBar3, SWT.PUSH);
        removeButton.setText(CmmPlugin.getString("remove"));
        GridData removeButtonGD = new GridData();
        removeButtonGD.horizontalAlignment = GridData.FILL;
        removeButton.setLayoutData(removeButtonGD);
        removeButton.addListener(SWT.Selection, this);
        // Remove, up and down start disabled; handleEvent enables all three once paramList holds
        // at least one item.
        removeButton.setEnabled(false);
        WorkbenchHelp.setHelp(removeButton,
                "com.ibm.etools.websphere.ems.csbn0027");

        // parameter list up button
        upButton = new Button(hBar3, SWT.PUSH);
        upButton.setText(CmmPlugin.getString("up"));
        GridData upButtonGD = new GridData();
        upButtonGD.horizontalAlignment = GridData.FILL;
        upButton.setLayoutData(upButtonGD);
        upButton.setEnabled(false);
        upButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(upButton, "com.ibm.etools.websphere.ems.csbn0027");

        // parameter list down button
        downButton = new Button(hBar3, SWT.PUSH);
        downButton.setText(CmmPlugin.getString("down"));
        GridData downButtonGD = new GridData();
        downButtonGD.horizontalAlignment = GridData.FILL;
        downButton.setLayoutData(downButtonGD);
        downButton.setEnabled(false);
        downButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(downButton,
                "com.ibm.etools.websphere.ems.csbn0027");

        //////////////////////////////////////////////////

        Composite hBar2 = CMMUtils.createHorizontalBar(hBar3, 5);

        // Header row of the exceptions section, spanning all five columns.
        Label panel3Label = new Label(hBar2, SWT.NONE);
        panel3Label.setText(CmmPlugin.getString("exceptions_choice"));

        gdLabel = new GridData(GridData.FILL_HORIZONTAL);
        gdLabel.horizontalSpan = 5;
        panel3Label.setLayoutData(gdLabel);

        // exception choice field

        CMMUtils.doFillIntoGrid(fExceptionDialogField, hBar2, 4);
        WorkbenchHelp.setHelp(fExceptionDialogField.getTextControl(hBar2),
                "com.ibm.etools.websphere.ems.csbn0029");
        WorkbenchHelp.setHelp(fExceptionDialogField.getChangeControl(hBar2),
                "com.ibm.etools.websphere.ems.csbn0029");

        // exception add button
        addExcButton = new Button(hBar2, SWT.PUSH);
        addExcButton.setText(CmmPlugin.getString("add"));
        GridData addExcButtonGD = new GridData();
        addExcButtonGD.horizontalAlignment = GridData.FILL;
        addExcButton.setLayoutData(addExcButtonGD);
        addExcButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(addExcButton,
                "com.ibm.etools.websphere.ems.csbn0030");

        // exception list label, field and remove button
        excLabel = new Label(hBar2, SWT.NONE);
        GridData excLabelGD = new GridData();
        excLabel.setText(CmmPlugin.getString("exception_list"));
        excLabel.setLayoutData(excLabelGD);
        // A Combo rather than a List, so only one exception can be selected at a time for removal.
        excCombo = new Combo(hBar2, SWT.BORDER);
        GridData exceptionListGD = new GridData();
        exceptionListGD.horizontalSpan = 3;
        exceptionListGD.verticalSpan = 2;
        exceptionListGD.horizontalAlignment = GridData.FILL;
        excCombo.setLayoutData(exceptionListGD);
        WorkbenchHelp.setHelp(excCombo, "com.ibm.etools.websphere.ems.csbn0030");

        removeExcButton = new Button(hBar2, SWT.PUSH);
        removeExcButton.setText(CmmPlugin.getString("remove"));
        GridData removeExcButtonGD = new GridData();
        removeExcButtonGD.horizontalAlignment = GridData.FILL;
        removeExcButton.setLayoutData(removeExcButtonGD);
        removeExcButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(removeExcButton,
                "com.ibm.etools.websphere.ems.csbn0030");

        // The signature preview section is nested inside the exceptions composite, matching how
        // each section nests in the previous one.
        Composite hBar1 = CMMUtils.createHorizontalBar(hBar2, 5);

        panel3Label = new Label(hBar1, SWT.NONE);
        GridData panel3LabelGD = new GridData();
        panel3LabelGD.horizontalSpan = 5;
        panel3Label.setLayoutData(panel3LabelGD);

        label = new Label(hBar1, SWT.NONE);
        label.setText(CmmPlugin.getString("sending_method_signature"));
        gdLabel = new GridData();
        gdLabel.horizontalSpan = 5;
        label.setLayoutData(gdLabel);

        GridData mtdListGD = new GridData();
        mtdListGD.horizontalAlignment = GridData.FILL;
        mtdListGD.verticalAlignment = GridData.FILL;
        mtdListGD.grabExcessVerticalSpace = true;
        mtdListGD.horizontalSpan = 5;
        methodSignatureList = new List(hBar1, SWT.MULTI | SWT.READ_ONLY
                | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        methodSignatureList.setLayoutData(mtdListGD);

        //////////////////////////////////////////////////

        setControl(hBar1);

        // getControl now returns hBar1, so this help context is attached to the innermost preview
        // composite.
        WorkbenchHelp.setHelp(getControl(),
                "com.ibm.etools.websphere.ems.csbn0025");

        // The page starts incomplete, but canFlipToNextPage below does not consult this flag.
        setPageComplete(false);

        // Has to come last: wizard is null until here, and every validation and preview method
        // reads wizard.model.
        setWizard();
    }

    /**
     * Set the wizard
     */
    protected void setWizard() {
        // The cast throws ClassCastException if the page is added to any wizard other than an
        // UpdateSenderDialog.
        wizard = (UpdateSenderDialog) getWizard();
    }


    /**
     * Return the next page
     */
    public IWizardPage getNextPage() {
        // The choice of next page is left to CMMUtils, given this page and its wizard.
        return CMMUtils.getSBDataMappingNextPage(
                (UpdateSenderDialog) wizard, this);
    }

    /**
     * Flip to next page indicator
     */
    public boolean canFlipToNextPage() {
        // Overrides the default WizardPage check, which requires the page to be complete, so Next
        // stays enabled even when errors are shown.
        return true;
    }


    /**
     * Choose an exception type
     */
    private IType chooseExceptionType() {

        // The search covers only the sending project's Java project, so exception types outside it
        // and its classpath are not offered.
        IJavaSearchScope scope = null;
        IJavaProject javaProject = J2EEEditorUtility
                .getJavaProject(wizard.model.sendingProject);

        scope = SearchEngine
                .createJavaSearchScope(new IJavaProject[] { javaProject });

        IProject project = wizard.model.sendingProject;

        ExceptionSelectionDialog dialog = new ExceptionSelectionDialog(
                getShell(), getWizard().getContainer(), scope,
                6, true, true,
                project, false);

        dialog.setTitle(CmmPlugin.getString("select_exception_type")); //$NON-NLS-1$
        dialog.setMessage(CmmPlugin.getString("first_letter")); //$NON-NLS-1$

        // Returns the first selected type on OK, and null on cancel or close, which the caller
        // treats as no change.
        if (dialog.open() == Window.OK) {
            return (IType) dialog.getFirstResult();
        } else
            return null;
    }


    /**
     * Define the event handling.
     * 
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event e) {

        // Every event passes through the dimension checks first, whichever widget fired it; the
        // widget-specific branches after them run only if both dimensions are acceptable.
        StatusInfo status;

        if (paramArrayButton.getSelection()) {
            status = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
            try {
                // A negative result from isDimension, or any exception it throws, counts as a bad
                // dimension; the early return skips the list edits and the preview refresh.
                if (CMMUtils.isDimension(paramDimText.getText()) < 0) {
                    status.setError(CmmPlugin.getString("_EXC_wrong_dimension")); //$NON-NLS-1$
                    fDimStatus = status;
                    CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                    return;
                }
            } catch (Throwable ex) {
                status.setError(CmmPlugin.getString("_EXC_wrong_dimension")); //$NON-NLS-1$
                fDimStatus = status;
                CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                return;
            }
            // A valid dimension stores an OK status, clearing any error left by an earlier
            // keystroke.
            fDimStatus = status;
        } else
            fDimStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
        
        // Guards against events that arrive before the return controls exist.
        if( returnArrayButton != null)
        	if (returnArrayButton.getSelection()) {
        		status = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
        		try {
        			if (CMMUtils.isDimension(returnDimText.getText()) < 0) {
        				status.setError(CmmPlugin.getString("_EXC_wrong_dimension")); //$NON-NLS-1$
        				fDimRetStatus = status;
        				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        				return;
        			}
        		} catch (Throwable ex) {
        			status.setError(CmmPlugin.getString("_EXC_wrong_dimension")); //$NON-NLS-1$
        			fDimRetStatus = status;
        			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        			return;
        		}
        		fDimRetStatus = status;
        	} else
        		fDimRetStatus = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();        

        // Typing in the name field validates it as a Java field name, replacing whatever type
        // check result fParamStatus held before.
        if (e.widget == paramNameText)
            fParamStatus = JavaConventions.validateFieldName(paramNameText
                    .getText());
        
        if (e.widget == addButton) {

            String paramStr = ((StringDialogField) fParamDialogField).getText()
                    .trim();
            // A blank type or blank name is ignored silently, with no error shown and no preview
            // refresh.
            if (paramStr.trim().equals("") || paramNameText.getText().trim().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                return;

            fParamStatus = JavaConventions.validateFieldName(paramNameText
                    .getText().trim());
            if (fParamStatus.isOK()) {

                // With the array box ticked, the entry is added only when the dimension is at
                // least 0; count and the suggested name still advance.
                count++;
                if (paramArrayButton.getSelection()) {
                    int dimPar = CMMUtils.isDimension(paramDimText.getText());
                    if (dimPar >= 0) {
                        String arrStr = CMMUtils
                                .getArrayType(dimPar, paramStr);
                        String strToSelect = arrStr + " "
                                + paramNameText.getText();
                        paramList.add(strToSelect);
                    }

                } else
                    paramList.add(paramStr + " " + paramNameText.getText());
                // Example: after the first add, count is 1, so the name field becomes arg1 and the
                // type field is emptied for the next parameter.
                paramNameText.setText("arg" + count); //$NON-NLS-1$
                ((StringDialogField) fParamDialogField).setText(""); //$NON-NLS-1$
            }
        }

        if (e.widget == removeButton) {
            // Removes every selected item in one call, not only the first.
            paramList.remove(paramList.getSelectionIndices());
        }

        // move each selected item up by one, unless its target slot is
        // already taken by an item moved in this pass

        if (e.widget == upButton) {

            // Example: with items 2 and 3 selected, item 2 moves to 1 and records 1, then item 3
            // moves to 2 because slot 2 was not recorded, so the selection becomes 1 and 2.
            int upSelection[] = paramList.getSelectionIndices();
            int handledIndices[] = new int[upSelection.length];

            // store a list of items (up indices) that have already been
            // moved for comparison pruposes

            for (int i = 0; i < upSelection.length; i++) {
                // store an invalid index value
                handledIndices[i] = -1;
            }

            // An item already at index 0 records its own index; an item whose target slot was
            // already recorded stays in place, and its -1 entry selects nothing afterwards.
            for (int i = 0; i < upSelection.length; i++) {

                int current_position = upSelection[i];

                if (current_position != 0) {

                    // if the top of selection is not in top position
                    // make sure the top of current selection hasn't
                    // already been moved

                    if (!CMMUtils.contained(current_position - 1,
                            handledIndices)) {
                        // Moving is done by removing the item and inserting it again one slot
                        // higher; this drops its selection, which the select call below restores.
                        String up_item = paramList.getItem(current_position);
                        paramList.remove(current_position);
                        paramList.add(up_item, current_position - 1);

                        handledIndices[i] = current_position - 1;
                    }
                } else
                    handledIndices[i] = current_position;
            }
            // replace the selected parts

            paramList.select(handledIndices);

        }

        // move each selected item down by one, unless its target slot is
        // already taken by an item moved in this pass

        if (e.widget == downButton) {

            // Walks the selection from the bottom so a block of adjacent items can move together;
            // example, items 1 and 2 of four: item 2 moves to 3, then item 1 moves to 2.
            int downSelection[] = paramList.getSelectionIndices();
            int handledIndices[] = new int[downSelection.length];

            int last_position = paramList.getItemCount() - 1;

            for (int i = 0; i < downSelection.length; i++) {
                // store an invalid index value
                handledIndices[i] = -1;
            }

            for (int r = downSelection.length - 1; r >= 0; r--) {

                int current_position = downSelection[r];

                // The last item cannot move and records its own index, so a block that reaches the
                // bottom stays where it is.
                if (current_position != last_position) {

                    // if the bottom of selection is not at the bottom position
                    // make sure the bottom of current selection hasn't
                    // already been moved

                    if (!CMMUtils.contained(current_position + 1,
                            handledIndices)) {

                        String down_item = paramList.getItem(current_position);
                        paramList.remove(current_position);
                        paramList.add(down_item, current_position + 1);
                        handledIndices[r] = current_position + 1;
                    }
                } else
                    handledIndices[r] = current_position;
            }
            // replace the selected parts

            paramList.select(handledIndices);
        }

        // The buttons follow only whether the list is empty, not whether anything is selected;
        // with nothing selected, remove, up and down simply act on an empty index set.
        if (paramList.getItemCount() == 0) {
            removeButton.setEnabled(false);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            removeButton.setEnabled(true);
            upButton.setEnabled(true);
            downButton.setEnabled(true);
        }

        // Adds the typed or browsed exception text as is; its validity was checked through
        // exceptionChanged while the user was editing it.
        if (e.widget == addExcButton) {

            String exceptStr = ((StringDialogField) fExceptionDialogField)
                    .getText();

            // A blank exception is ignored, and the early return also skips the preview refresh.
            if (exceptStr.trim().equals("")) //$NON-NLS-1$
                return;

            excCombo.add(exceptStr);
            ((StringDialogField) fExceptionDialogField).setText(""); //$NON-NLS-1$

            // Clearing the flag makes the next edit of the exception field go through the type
            // check again.
            bExceptionSelected = false;
        }

        if (e.widget == removeExcButton) {
            // getSelectionIndex returns -1 when nothing is selected, and that case is skipped.
            int sel = excCombo.getSelectionIndex();
            if (sel >= 0)
                excCombo.remove(sel);
        }

        // Refreshes the preview after any widget event, so the signatures always match the current
        // lists.
        displayMethods();

        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
    }

    /**
     * Validate the return type
     */
    protected IStatus returnTypeChanged() {
        // Checks the typed return type against the sending project; a blank field is passed on as
        // is, although getReturnType treats blank as void.
        return CMMUtils.checkType(((StringDialogField) fReturnDialogField)
                .getText(), wizard.model.sendingProject);
    }

    /**
     * Validate the exception
     */
    protected IStatus exceptionChanged() {
        // While bExceptionSelected is set by a browse press, every edit returns OK without any
        // check, until an add clears the flag.
        IStatus status = new org.eclipse.jdt.internal.ui.dialogs.StatusInfo();
        if (!bExceptionSelected) {
            status = CMMUtils.checkExceptionType(
                    ((StringDialogField) fExceptionDialogField).getText(),
                    wizard.model.sendingProject);

            bExceptionSelected = false;
        }
        return status;
    }

    /**
     * Validate the param type
     */
    protected IStatus paramChanged() {
        return CMMUtils.checkType(((StringDialogField) fParamDialogField)
                .getText(), wizard.model.sendingProject);

    }

    /**
     * A null name means the field was none of the three known ones, so no status is updated.
     */
    protected void handleFieldChanged(String fieldName) {

        if (fieldName == null)
            return;

        // Parameter and exception edits only update their status; they do not refresh the
        // signature preview.
        if (fieldName.equals("param")) //$NON-NLS-1$
            fParamStatus = paramChanged();

        if (fieldName.equals("returnType")) //$NON-NLS-1$
        {
            fReturnTypeStatus = returnTypeChanged();

            // A return type edit rebuilds the method snapshot and the preview through onEnterPage,
            // which also reapplies the enabled state of the return and exception controls.
            onEnterPage();
        }
        if (fieldName.equals("exception")) //$NON-NLS-1$
            fExceptionStatus = exceptionChanged();

        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
    }

    /**
     * get the list of parameters
     */
    public String getParamList() {

        // Joins the items with ", "; example: "String arg0" and "int arg1" give "String arg0, int
        // arg1", and an empty list gives "".
        String paramList_names = ""; //$NON-NLS-1$
        String friendly_name = ""; //$NON-NLS-1$

        int size = paramList.getItemCount();
        String[] names = paramList.getItems();
        if (size != 0) {

            for (int i = 0; i < size - 1; i++) {

                paramList_names += names[i] + ", "; //$NON-NLS-1$

            }
            paramList_names += names[size - 1];
        }

        return paramList_names.trim();
    }

    /**
     * get the return type
     */
    public String getReturnType() {

        // A blank return type is reported as void.
        String returnStr = ((StringDialogField) fReturnDialogField).getText();
        if (returnStr.equals("")) //$NON-NLS-1$
            returnStr = "void"; //$NON-NLS-1$

        String arrayWrapper = ""; //$NON-NLS-1$
        int dim = -1;
        if (returnArrayButton != null)
	        if (returnDimText != null)
	            if (returnArrayButton.getSelection())
	                if (CMMUtils.isTextNonEmpty(returnDimText)) {
	                    // Brackets are added only when the box is ticked, the text is non-empty
	                    // and the dimension is above 0; example: "String" with dimension 2 gives
	                    // "String[][]" after the trailing space is trimmed, and dimension 0 adds
	                    // nothing.
	                    if ((dim = CMMUtils.isDimension(returnDimText.getText())) > 0) {
	                        arrayWrapper += "[]"; //$NON-NLS-1$
	                        for (int x = 1; x < dim; x++)
	                            arrayWrapper += "[]"; //$NON-NLS-1$
	
	                        returnStr += arrayWrapper + " ";
	                    }
	
	                }

        return returnStr.trim();
    }

    /**
     * get the exception list
     */
    public String getExceptionList() {

        // Same joining as getParamList, but built from the first item onward; example: two entries
        // give "A, B".
        String[] exc_list = excCombo.getItems();
        String exc_list_ret = ""; //$NON-NLS-1$

        int size = excCombo.getItemCount();
        if (size != 0) {

            exc_list_ret = exc_list[0];
            for (int a = 1; a < size; a++) {

                exc_list_ret += ", " + exc_list[a]; //$NON-NLS-1$
            }
        }

        return exc_list_ret.trim();
    }

    /**
     * Display the sending method
     */
    public void displayMethods() {

        // Each call regenerates every signature from the current field values, so the preview
        // never keeps stale entries.
        methodSignatureList.removeAll();

        String[] meth_sign = SenderCodeGenerator.getMethodsSignatures(
                getParamList(), getReturnType(), getExceptionList(), methods, false, false);
        StatusInfo status = new StatusInfo();
        // Stops at the first signature that clashes with the sending bean and its data mapping;
        // one clash is enough to set the error.
        for( int i = 0; i < meth_sign.length; i++) {
        	if( CMMBrowserHelper.methodClash(meth_sign[i], wizard.model.sendingBean, wizard.model.dataMapping))
        	{
        		status.setError(CmmPlugin
                        .getString("_EXC_method_clash")); //$NON-NLS-1$
        		break;
        	}
        	
        }
    	// Replaced on every refresh, so the clash error disappears once the signature no longer
    	// clashes.
    	fMethodClashStatus = status;
        methodSignatureList.removeAll();
       
        for (int k = 0; k < meth_sign.length; k++) {

            methodSignatureList.add(meth_sign[k]);
            
            
        }
        // The status line is set before updateButtons so the container re-queries the page after
        // the new statuses are in place.
        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        (((Wizard) wizard).getContainer()).updateButtons();


    }

    /**
     * Enable or disable the return type and exception controls
     */
    protected void changeReturnAndException(boolean enable) {

        // The null-guarded controls are skipped if absent; the others are used without a check and
        // must already exist, so this runs only after createControl.
        fReturnDialogField.setEnabled(enable);
        if( returnArrayButton != null)
        returnArrayButton.setEnabled(enable);
        if( returnDimText != null)
        returnDimText.setEnabled(enable);
        fExceptionDialogField.setEnabled(enable);
        excCombo.setEnabled(enable);
        addExcButton.setEnabled(enable);
        removeExcButton.setEnabled(enable);
        excLabel.setEnabled(enable);
        if( retLabel != null)
        retLabel.setEnabled(enable);
    }

    /**
     * Return the most severe error status
     */
    protected IStatus findMostSevereStatus() {        
        // Any new validation status has to be added to this array, or it will never reach the
        // status line.
        return CMMUtils.getMostSevere(new IStatus[] { fParamStatus,
        		fDimStatus, fDimRetStatus, fExceptionStatus, fReturnTypeStatus, fMethodClashStatus });
    }

    /**
     * Enter the page
     */
    public void onEnterPage() {

        // Rebuilds both arrays at the collection's size and casts each element, so every generated
        // method must be a SenderBeanMethod.
        Collection genM = wizard.model.generatedMethods;

        int nb_meths = genM.size();
        methodNames = new String[nb_meths];
        methods = new SenderBeanMethod[nb_meths];

        int i = 0;

        Iterator it = genM.iterator();

        while (it.hasNext()) {

            methods[i] = (SenderBeanMethod) it.next();
            methodNames[i] = methods[i].getName();
            i++;
        }

        // Refreshes the preview with the new snapshot before the return and exception controls are
        // enabled or disabled below.
        displayMethods();

        // return type and exceptions are disabled for reply type 1
        if (wizard.model.senderReplyType == 1)
            changeReturnAndException(false);
        else
            changeReturnAndException(true);

    }

    /**
     * Private class for handling changes on param or return type.
     */
    private class TypeFieldsAdapter implements IStringButtonAdapter,
            IDialogFieldListener {

        // -------- IStringButtonAdapter
        public void changeControlPressed(DialogField field) {

            // Browse presses for the parameter and return fields open the general type chooser;
            // the exception field opens chooseExceptionType.
            IType type = null;

            // The chosen type is written back as its fully qualified name; a cancelled chooser
            // leaves the field as it was.
            if (field == fParamDialogField) {
                type = CMMUtils.chooseType(wizard.model.sendingProject,
                        ((Wizard) wizard).getShell(), ((Wizard) wizard).getContainer());
                if (type != null)
                    ((StringDialogField) fParamDialogField)
                            .setText(CMMUtils
                                    .javaModelGetFullyQualifiedName(type));
            }

            if (field == fReturnDialogField) {
                type = CMMUtils.chooseType(wizard.model.sendingProject,
                        ((Wizard) wizard).getShell(), ((Wizard) wizard).getContainer());
                if (type != null) {
                    ((StringDialogField) fReturnDialogField)
                            .setText(CMMUtils
                                    .javaModelGetFullyQualifiedName(type));

                    // Picking a return type refreshes the preview at once through onEnterPage, as
                    // a typed change does in handleFieldChanged.
                    onEnterPage();
                }
            }
            if (field == fExceptionDialogField) {
                // The flag is set before the dialog opens, so exceptionChanged reports OK for the
                // field even if the dialog is cancelled.
                bExceptionSelected = true;
                type = chooseExceptionType();
                if (type != null) {
                    ((StringDialogField) fExceptionDialogField)
                            .setText(CMMUtils
                                    .javaModelGetFullyQualifiedName(type));
                }
            }
        }

        // -------- IDialogFieldListener
        public void dialogFieldChanged(DialogField field) {
            // Maps the field to the name handleFieldChanged switches on; a field that matches none
            // of the three passes null.
            String fieldName = null;
            if (field == fParamDialogField) {
                fieldName = "param"; //$NON-NLS-1$
            }
            if (field == fReturnDialogField) {
                fieldName = "returnType"; //$NON-NLS-1$
            }
            if (field == fExceptionDialogField) {
                fieldName = "exception"; //$NON-NLS-1$
            }
            handleFieldChanged(fieldName);
        }
    }

}
