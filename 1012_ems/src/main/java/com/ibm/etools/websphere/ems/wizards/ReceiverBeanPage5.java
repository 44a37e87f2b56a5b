/*
 * A wizard page that builds the parameter list of the reply-sending method. The list is always
 * "CMMReplyCorrelator corr", then "InputPort ip" unless model.useIPName is set, then one optional
 * user parameter with a name, a type and an optional array dimension. The Set button copies this
 * list into model.replyParam and splits it into types and names. displayMethods shows the
 * resulting void signature and checks it for clashes with the receiving bean. Three statuses
 * (type, array dimension and duplicate signature) are combined, and the most severe one is shown.
 * The firstTime flag makes the first display after entering the page show the previously stored
 * replyParam instead of the widget values.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class ReceiverBeanPage5
    extends WizardPage
    implements Listener, DisplayingPage {

    private static final String copyright = "(c) Copyright IBM Corporation 2002.";

    protected CMMWizard wizard;

    private StringButtonDialogField fParamDialogField;

    protected IStatus fTypeStatus;

    TypeFieldsAdapter adapter = null;

    /**
     * Suffix for default parameter names. It starts at 0, so the first default name is "p0".
     */
    int count = 0;

    protected Label methodLabel;

    protected List signText;

    protected Button addButton;

    protected Text paramNameText;

    protected Text paramDimText;

    protected Label paramNameLabel;

    protected Button paramArrayButton;

    protected Label dimensionLabel;

    /**
     * True only between onEnterPage and the next displayMethods call.
     */
    protected boolean firstTime;

    SelectionDialog dialog = null;

    protected IStatus fArrayStatus;

    /**
     * Signature-clash result, recomputed on each displayMethods call.
     */
    protected IStatus fDuplicateStatus;

    public ReceiverBeanPage5() {
        super(CmmPlugin.getString("add_receiving_method"));
        setTitle(CmmPlugin.getString("rb_page5_title"));

        setDescription(CmmPlugin.getString("rb_page5_description"));

        adapter = new TypeFieldsAdapter();
        fParamDialogField = new StringButtonDialogField(adapter);
        fParamDialogField.setDialogFieldListener(adapter);
        fParamDialogField.setLabelText(CmmPlugin.getString("select_parameter_type"));
        fParamDialogField.setButtonLabel(CmmPlugin.getString("browse"));
        fArrayStatus = new StatusInfo();
        fTypeStatus = new StatusInfo();
        fDuplicateStatus = new StatusInfo();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        Label label;
        GridData gd;

        Composite composite = new Composite(parent, SWT.NONE);
        int columns = 5;
        GridLayout layout = new GridLayout();
        layout.marginWidth = 4;
        layout.marginHeight = 4;
        layout.numColumns = columns;
        composite.setLayout(layout);
        Composite paramGroup = composite;

        paramNameLabel = new Label(paramGroup, SWT.NONE);
        paramNameLabel.setText(CmmPlugin.getString("parameter_name"));
        paramNameText = new Text(paramGroup, SWT.BORDER);
        paramNameText.setText("p" + count);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        // The name text spans three columns. With the label before it and the empty label after
        // it, it fills one five-column row.
        gd.horizontalSpan = columns - 2;
        paramNameText.setLayoutData(gd);
        label = new Label(paramGroup, SWT.NONE);

        CMMUtils.doFillIntoGrid(this.fParamDialogField, paramGroup, columns);
        // Placeholder cell, so the checkbox, the Dimension label, the dimension text and the Set
        // button complete a five-column row.
        label = new Label(paramGroup, SWT.NONE);
        paramArrayButton = new Button(paramGroup, SWT.CHECK);
        gd = new GridData();
        paramArrayButton.setText(CmmPlugin.getString("array"));
        paramArrayButton.addListener(SWT.Selection, this);
        gd.horizontalAlignment = GridData.END;
        paramArrayButton.setLayoutData(gd);
        dimensionLabel = new Label(paramGroup, SWT.NONE);
        dimensionLabel.setText(CmmPlugin.getString("dimension"));
        gd = new GridData();
        gd.horizontalAlignment = GridData.END;
        dimensionLabel.setLayoutData(gd);
        paramDimText = new Text(paramGroup, SWT.BORDER);
        paramDimText.addListener(SWT.KeyUp, this);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        paramDimText.setLayoutData(gd);
        addButton = new Button(paramGroup, SWT.PUSH);
        addButton.setText(CmmPlugin.getString("set"));
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        addButton.setLayoutData(gd);
        addButton.addListener(SWT.Selection, this);
        Composite panel = CMMUtils.createHorizontalBar(composite, columns);
        methodLabel = new Label(panel, SWT.NONE);
        methodLabel.setText(CmmPlugin.getString("generated_methods_signature"));
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = columns;
        methodLabel.setLayoutData(gd);
        signText = new List(panel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = columns;
        signText.setLayoutData(gd);
        signText.setEnabled(false);
        setControl(panel);

        // Attaches the page's context help ID to its control.
        WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.crbs0014");
        setPageComplete(false);
        setWizard();
    }

    protected void setWizard() {
        wizard = (UpdateReceiverDialog) getWizard();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    public IWizardPage getNextPage() {
        // Builds the list from the current widgets, not from what was last displayed. Returning
        // null keeps the wizard on this page, and the error message explains why.
        wizard.model.replyParam = getParamList();
        try {
            wizard.model.replyParamTypes = CMMUtils.extractParamTypes(wizard.model.replyParam);
			wizard.model.replyParamNames = CMMUtils.extractParamNames(wizard.model.replyParam);
            this.setErrorMessage(null);
        } catch (Throwable e) {
            this.setErrorMessage(CmmPlugin.getString("_EXC_illegal_arguments"));
            return null;
        }
        // Runs only after a successful split, so the generator sees consistent param text, types
        // and names.
        ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);
        return CMMUtils.getRBLastPage((UpdateReceiverDialog) wizard, this);
    }

    public boolean canFlipToNextPage() {
        String correlator = "CMMReplyCorrelator corr";

        // Next is always enabled here. Bad parameters only surface when getNextPage runs and
        // returns null.
        return true;
    }

    public void handleEvent(Event evt) {
        // The dimension status is recomputed for every event. Unlike the return-type page, a bad
        // dimension does not stop a Set press from being processed.
        if (paramArrayButton.getSelection()) {
            StatusInfo status = new StatusInfo();
            try {
                int ndims = CMMUtils.isDimension(paramDimText.getText());
                if (ndims < 0)
                    status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
            } catch (Throwable t) {
                status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
            }
            fArrayStatus = status;
        } else {
            fArrayStatus = new StatusInfo();
        }
        if (evt.widget == addButton) {
            // An empty name is replaced by the next default name, for example "p1" when count was
            // 0. The new name is then used in the parameter built below.
            if ("".equals(paramNameText.getText().trim())) {
                count++;
                paramNameText.setText("p" + count);
            }
            wizard.model.replyParam = getParamList();
            try {
                wizard.model.replyParamTypes = CMMUtils.extractParamTypes(wizard.model.replyParam);
				wizard.model.replyParamNames = CMMUtils.extractParamNames(wizard.model.replyParam);
                setErrorMessage(null);
            } catch (Throwable e) {
                setErrorMessage(CmmPlugin.getString("_EXC_illegal_arguments"));
            }
            displayMethods();
            // The status line is applied after displayMethods, so the fresh duplicate status is
            // included.
            CMMUtils.applyToStatusLine(this, findMostSevereStatus());
            wizard.getContainer().updateButtons();
        } else {
            // Checkbox and dimension key events refresh only the status and buttons; the model is
            // left untouched.
            CMMUtils.applyToStatusLine(this, findMostSevereStatus());
            wizard.getContainer().updateButtons();
        }
    }

    protected IStatus typeChanged(String sig) {
        return CMMUtils.checkType(sig, wizard.model.receivingProject);
    }

    protected void handleFieldChanged(String fieldName) {
        if (fieldName == null)
            return;
        if (fieldName.equals("param")) {
            fTypeStatus = typeChanged(fParamDialogField.getText());
            CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        }
    }

    private String getSelectParameter() {
        String text = fParamDialogField.getText().trim();
        // A blank type or a blank name drops the optional parameter entirely, leaving only the
        // fixed parameters.
        if (text.equals("") || paramNameText.getText().trim().equals(""))
            return "";
        if (paramArrayButton.getSelection()) {
            int ndims = CMMUtils.isDimension(paramDimText.getText());
            StatusInfo status = new StatusInfo();
            if (ndims < 0)
                status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
            CMMUtils.applyToStatusLine(this, findMostSevereStatus());
            if (ndims >= 0)
                text = CMMUtils.getArrayType(ndims, text);
        }

        // The name is appended as typed. For example, type "java.lang.String" with name "p0" gives
        // "java.lang.String p0". Any trailing spaces in the name are trimmed later in
        // getParamList.
        return text + " " + paramNameText.getText();
    }

    /**
     * For example, with useIPName false and user parameter "int p0" the result is
     * "CMMReplyCorrelator corr, InputPort ip, int p0". With useIPName true it is
     * "CMMReplyCorrelator corr, int p0".
     */
    protected String getParamList() {
        String text = "CMMReplyCorrelator corr";
        if (!wizard.model.useIPName)
            text = text + ", " + "InputPort " + "ip";
        String params = "";
        String additionText = getSelectParameter();
        if (!additionText.trim().equals("")) {

            text = text + ", " + additionText;
        }
        return text.trim();
    }

    public void displayMethods() {

        signText.removeAll();
        String params;
        // On the first display after entering the page, a non-empty stored replyParam replaces the
        // default list entirely, so returning to the page shows the earlier choice. Later displays
        // read the widgets.
        if (firstTime) {
            params = "CMMReplyCorrelator corr";
            if (!wizard.model.useIPName)
                params = params + ", " + "InputPort " + "ip";
            String replyParamList = wizard.model.replyParam;
            if (replyParamList != null && !"".equals(replyParamList))
                params = replyParamList;
            firstTime = false;
        } else
            params = getParamList();
        // For example, with sendingReplyMethodName "reply" and default parameters: "void
        // reply(CMMReplyCorrelator corr, InputPort ip) throws CMMException".
        String signature =
            "void " + wizard.model.sendingReplyMethodName + "(" + params + ") throws CMMException";
        // The full signature is checked against the receiving bean and the data mapping. The
        // result only reaches the status line when a caller applies it afterwards, as handleEvent
        // does.
        fDuplicateStatus=CMMBrowserHelper.checkSignatureClashes(signature,wizard.model.receivingBean,wizard.model.dataMapping);
        signText.add(signature);
    }

    /**
     * Enables or disables every input of the parameter rows together, labels included, so they
     * always share one state.
     */
    protected void changeParamGroup(boolean enabled) {
        fParamDialogField.setEnabled(enabled);
        paramNameText.setEnabled(enabled);
        paramArrayButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
        paramDimText.setEnabled(enabled);
        paramNameLabel.setEnabled(enabled);
        dimensionLabel.setEnabled(enabled);
    }

    protected IStatus findMostSevereStatus() {
        // The three checks are reduced to the one status shown on the status line.
        return CMMUtils.getMostSevere(new IStatus[] { fTypeStatus, fArrayStatus, fDuplicateStatus });
    }

    public void onEnterPage() {
        // Makes the coming display use the stored replyParam rather than the widget values.
        firstTime = true;
        displayMethods();
    }

    /**
     * Connects the parameter type field to the page. The Browse button opens a type chooser over
     * the receiving project, and any text change checks the type again.
     */
    private class TypeFieldsAdapter implements IStringButtonAdapter, IDialogFieldListener {
        // -------- IStringButtonAdapter --------
        public void changeControlPressed(DialogField field) {
            if (field == fParamDialogField) {
                IType type =
                    CMMUtils.chooseType(
                        wizard.model.receivingProject,
                        wizard.getShell(),
                        wizard.getContainer());
                // A null result from the chooser leaves the field text unchanged.
                if (type != null) {
                    fParamDialogField.setText(CMMUtils.javaModelGetFullyQualifiedName(type));
                }
            }
        }

        public void dialogFieldChanged(DialogField field) {
            String fieldName = null;
            if (field == fParamDialogField) {
                fTypeStatus = typeChanged(fParamDialogField.getText());
                fieldName = "param";
            }
            handleFieldChanged(fieldName);
        }
    }

}
