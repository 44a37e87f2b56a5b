/*
 * A wizard page where the user chooses the return type of the receiving method, optionally as an
 * array with a dimension count, and sees the resulting method signatures in a read-only list.
 * Edits to the type field and its Browse button go through the inner adapter, which checks the
 * type against the receiving project. The array checkbox, dimension text and Set button go through
 * handleEvent, which checks the dimension. The type status and the dimension status are combined,
 * and the most severe one is shown on the status line. getNextPage writes the chosen type into the
 * model, refreshes the list and regenerates the receiving-method signatures before moving to the
 * last page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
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

public class ReceiverBeanPage3 extends WizardPage implements Listener, DisplayingPage {

    private static final String copyright = "(c) Copyright IBM Corporation 2002.";

    protected CMMWizard wizard;

    private StringButtonDialogField fTypeDialogField;

    /**
     * Result of the most recent type check against the receiving project. It starts as an OK
     * StatusInfo, so an untouched field reports no error.
     */
    protected IStatus fTypeStatus;

    TypeFieldsAdapter adapter = null;

    int count = 0;

    protected Text dimText;

    protected Button arrayButton;

    protected Button setButton;

    protected List methodSignatureList;

    SelectionDialog dialog = null;

    protected String[] methodNames;

    /**
     * Holds the dimension error while the array checkbox is checked and the dimension text is
     * invalid. It is reset to OK whenever the box is unchecked.
     */
    protected IStatus fDimStatus;

    public ReceiverBeanPage3() {
        super(CmmPlugin.getString("add_receiving_method"));
        setTitle(CmmPlugin.getString("rb_page3_title"));
        setDescription(CmmPlugin.getString("rb_page3_description"));
        adapter = new TypeFieldsAdapter();
        fTypeDialogField = new StringButtonDialogField(adapter);
        fTypeDialogField.setDialogFieldListener(adapter);
        fTypeDialogField.setLabelText(CmmPlugin.getString("return_type"));
        fTypeDialogField.setButtonLabel(CmmPlugin.getString("browse"));
        fTypeStatus = new StatusInfo();
        fDimStatus = new StatusInfo();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        Label label;
        GridData gd;
        // The type field, the checkbox/dimension/Set row and the signature list all fit into or
        // span these five columns.
        int columns = 5;
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = columns;
        GridLayout layoutNew = new GridLayout();
        layoutNew.marginWidth = 4;
        layoutNew.marginHeight = 4;
        layoutNew.numColumns = columns;
        composite.setLayout(layoutNew);
        CMMUtils.doFillIntoGrid(fTypeDialogField, composite, columns);
        // Placeholder cell. With it, the checkbox, the Dimension label, the dimension text and the
        // Set button make exactly one five-column row.
        label = new Label(composite, SWT.NONE);
        arrayButton = new Button(composite, SWT.CHECK);
        gd = new GridData();
        arrayButton.setText(CmmPlugin.getString("array"));
        gd.horizontalAlignment = GridData.END;
        arrayButton.setLayoutData(gd);
        arrayButton.addListener(SWT.Selection, this);
        label = new Label(composite, SWT.NONE);
        label.setText(CmmPlugin.getString("dimension"));
        gd = new GridData();
        gd.horizontalAlignment = GridData.END;
        label.setLayoutData(gd);
        dimText = new Text(composite, SWT.BORDER);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        dimText.setLayoutData(gd);
        // KeyUp sends each keystroke to handleEvent, so the dimension is checked again as the user
        // types.
        dimText.addListener(SWT.KeyUp, this);
        setButton = new Button(composite, SWT.PUSH);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        setButton.setText(CmmPlugin.getString("set"));
        setButton.setLayoutData(gd);
        setButton.addListener(SWT.Selection, this);
        Composite panel = CMMUtils.createHorizontalBar(composite, columns);
        label = new Label(panel, SWT.NONE);
        label.setText(CmmPlugin.getString("receiving_method_signature"));
        gd = new GridData();
        gd.horizontalSpan = columns;
        label.setLayoutData(gd);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.FILL;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalSpan = columns;
        methodSignatureList = new List(panel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        methodSignatureList.setLayoutData(gd);
        // Display only. Its entries are replaced by displayMethods and are never read back.
        methodSignatureList.setEnabled(false);
        setControl(panel);
        // Next does not depend on this flag, because canFlipToNextPage is overridden to look only
        // at the error message.
        setPageComplete(false);
        // The wizard field stays null until this runs, so handleEvent, getNextPage and
        // displayMethods all depend on createControl having been called first.
        setWizard();
    }

    protected void setWizard() {
        // The cast needs the owning wizard to be an UpdateReceiverDialog; any other wizard causes
        // a ClassCastException.
        wizard = (UpdateReceiverDialog) getWizard();
    }

    public IWizardPage getNextPage() {
        // The type is stored before the list refresh and signature generation, so the generator
        // sees the current choice rather than the one from the last Set.
        wizard.model.receivingType = getReturnType();
        displayMethods();
        ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);
        return CMMUtils.getRBLastPage((UpdateReceiverDialog) wizard, this);
    }

    public boolean canFlipToNextPage() {
        // Next is blocked only while an error message is shown. This ignores the incomplete state
        // set in createControl.
        if (getErrorMessage() != null)
            return false;
        return true;
    }

    public void handleEvent(Event evt) {
        // Every event from the checkbox, the dimension text and the Set button checks the
        // dimension again. An invalid dimension returns early, so pressing Set does nothing until
        // the dimension is fixed.
        int ndims = -1;
        if (arrayButton.getSelection()) {
            StatusInfo status = new StatusInfo();
            try {
                ndims = CMMUtils.isDimension(dimText.getText());
                if (ndims < 0) {
                    status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
                    fDimStatus = status;
                    CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                    return;
                }
            } catch (Throwable t) {
                status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
                fDimStatus = status;
                CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                return;
            }
            fDimStatus = status;
        } else {
            fDimStatus = new StatusInfo();
        }
        // Only a Set press pushes the type into the model and rebuilds the list. Checkbox and key
        // events only refresh the status line.
        if (evt.widget == setButton) {
            wizard.model.receivingType=getReturnType();
            displayMethods();
            // The error state may have changed, so Next/Finish are re-evaluated.
            wizard.getContainer().updateButtons();
        }

        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
    }

    protected IStatus typeChanged() {
        return CMMUtils.checkType(fTypeDialogField.getText(), wizard.model.receivingProject);
    }

    protected void handleFieldChanged(String fieldName) {
        if (fieldName == null)
            return;
        // Only the "param" key, which the adapter passes for the type field, triggers a new type
        // check. A null or other key just refreshes the status line.
        if (fieldName.equals("param"))
            fTypeStatus = typeChanged();
        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
    }

    /**
     * Looks a name up first in the fragment's own package (skipped for the default package), then
     * in java.lang (skipped when the fragment is java.lang), then by a project-wide lookup. For
     * example, "String" under package a.b tries a.b.String, then java.lang.String. A null fragment
     * goes straight to the project-wide lookup.
     */
    private IType resolveSuperTypeName(IJavaProject project, String typeName, IPackageFragment containingFragment)
        throws JavaModelException {
        IType type = null;
        if (type == null && containingFragment != null) {
            String packName = containingFragment.getElementName();
            if (!containingFragment.isDefaultPackage()) {
                type = CMMUtils.javaModelFindType(project, packName, typeName);
            }
            if (type == null && !"java.lang".equals(packName)) {
                type = CMMUtils.javaModelFindType(project, "java.lang", typeName);
            }
        }
        if (type == null) {
            type = CMMUtils.javaModelFindType(project, typeName);
        }
        return type;
    }

    /**
     * Reads the type from the widgets. A blank field becomes "void". With the array box checked
     * and a valid dimension, the type is wrapped by getArrayType. As a side effect, it replaces
     * fDimStatus and refreshes the status line, so each call also checks the dimension again.
     */
    public String getReturnType() {
        String returnType = fTypeDialogField.getText().trim();
        if ("".equals(returnType))
            returnType = "void";
        StatusInfo status = new StatusInfo();
        if (arrayButton.getSelection()) {
            int ndims = CMMUtils.isDimension(dimText.getText());
            if (ndims < 0) {
                status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
            }
            if (ndims >= 0)
                returnType = CMMUtils.getArrayType(ndims, fTypeDialogField.getText().trim());
        }
        fDimStatus = status;
        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        return returnType.trim();

    }

    public void displayMethods() {
        methodSignatureList.removeAll();
        String receivingType = getReturnType();
        // The model's return-type data is reset before the signatures are built from its generated
        // methods and receive requests, using the type read just above.
        wizard.model.initReturnTypes();
        String[] signatures = ReceiverCodeGenerator.getMethodSignatures(
            wizard.model.receiverGeneratedMethods,
            receivingType,
            wizard.model.receiveRequests,
            false,
            "");
        methodSignatureList.removeAll();
        for (int i = 0; i < signatures.length; i++) {
            methodSignatureList.add(signatures[i]);
        }

    }

    protected IStatus findMostSevereStatus() {
        // The page's state is reduced to one status from the dimension and type checks.
        return CMMUtils.getMostSevere(new IStatus[] { fDimStatus, fTypeStatus });
    }

    public void onEnterPage() {
        // Rebuilds the list each time the page is shown, so changes made on earlier pages are
        // reflected.
        displayMethods();
    }

    /**
     * Connects the type field to the page. The Browse button opens a type chooser over the
     * receiving project, and any text change checks the type again.
     */
    private class TypeFieldsAdapter implements IStringButtonAdapter, IDialogFieldListener {
        // -------- IStringButtonAdapter --------
        public void changeControlPressed(DialogField field) {
            if (field == fTypeDialogField) {
                IType type =
                    CMMUtils.chooseType(
                        wizard.model.receivingProject,
                        wizard.getShell(),
                        wizard.getContainer());
                // A null result from the chooser leaves the field text unchanged.
                if (type != null) {
                    fTypeDialogField.setText(CMMUtils.javaModelGetFullyQualifiedName(type));
                }
            }
        }

        public void dialogFieldChanged(DialogField field) {
            String fieldName = null;
            if (field == fTypeDialogField) {
                fTypeStatus = typeChanged();
                fieldName = "param";
            }
            handleFieldChanged(fieldName);
        }
    }
}
