/*
 * Wizard page that lets the user optionally add up to three wire formats, each chosen with a check
 * button paired with a name field. Ticking a button fills its field with a default name ending in
 * "1" and enables it, while unticking clears and disables it. Each check or edit re-runs
 * validatePage, which checks every chosen name for XML validity, a 60-character limit and clashes
 * with the other chosen names. The getters return a name only for ticked formats, so the owning
 * wizard gets null for formats the user left off.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class AddWireFormatWizardPage extends BaseWizardPage {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private Button fCWFButton;

    private Text fCWFName;

    private Button fXWFButton;

    private Text fXWFName;

    private Button fTDSFButton;

    private Text fTDSFName;

    public AddWireFormatWizardPage(IStructuredSelection selection) {
        super("createMsgSet.id", selection); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Each check button is created just before its text field in this composite, so every
        // button is followed by the field it controls.
        Composite main = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

        fCWFButton = getWidgetFactory().createCheckButton(main,
                MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddCWF.Label")); //$NON-NLS-1$

        // Clicking the button only toggles the field through setCWFDefaultName; the button's own
        // state is read later by getCWFName and validatePage.
        fCWFButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                setCWFDefaultName();
            }
        });

        // Fields start empty and disabled so that no name can be typed until the matching check is
        // ticked. The Modify listener passes each edit to this page so validation can run again as
        // the user types.
        fCWFName = getWidgetFactory().createText(main, ""); //$NON-NLS-1$
        fCWFName.setEnabled(false);
        fCWFName.addListener(SWT.Modify, this);

        fXWFButton = getWidgetFactory().createCheckButton(main,
                MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddXWF.Label")); //$NON-NLS-1$

        fXWFButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                setXWFDefaultName();
            }
        });

        fXWFName = getWidgetFactory().createText(main, ""); //$NON-NLS-1$
        fXWFName.setEnabled(false);
        fXWFName.addListener(SWT.Modify, this);

        fTDSFButton = getWidgetFactory().createCheckButton(main,
                MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddTDSF.Label")); //$NON-NLS-1$

        fTDSFButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                setTDSFDefaultName();
            }
        });

        fTDSFName = getWidgetFactory().createText(main, ""); //$NON-NLS-1$

        fTDSFName.setEnabled(false);
        fTDSFName.addListener(SWT.Modify, this);

        // With every check unticked, all three getters return null and validatePage returns true,
        // so the page starts complete with no wire format added.
        setControl(main);
        setPageComplete(validatePage());
        // Help is attached to the parent composite, not to main, so it is the parent that carries
        // this help context.
        WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$
    }

    /**
     * CWF creation is enabled when CWF check choice is true
     * The name is returned
     * @return
     */
    public String getCWFName() {
        // Returns null when the check is off or the field is empty. The empty test runs before
        // trim, so a field holding only spaces passes it and yields an empty string.
        if (fCWFButton.getSelection() && fCWFName != null && !fCWFName.getText().equals("")) //$NON-NLS-1$
            return fCWFName.getText().trim();

        return null;
    }

    /**
     * TDS creation is enabled when TDS check choice is true
     * The name is returned
     * @return
     */
    public String getTDSName() {
        if (fTDSFButton.getSelection() && fTDSFName != null && !fTDSFName.getText().equals("")) //$NON-NLS-1$
            return fTDSFName.getText().trim();

        return null;
    }

    /**
     * XML creation is enabled when XML check choice is true
     * @return
     */
    public String getXMLName() {
        if (fXWFButton.getSelection() && fXWFName != null && !fXWFName.getText().equals("")) //$NON-NLS-1$
            return fXWFName.getText().trim();

        return null;
    }

    public void setCWFDefaultName() {
        // The default name is set only when the check is now ticked and the field is empty; this
        // happens on a fresh tick because unticking always clears the field.
        if (fCWFButton.getSelection() && fCWFName != null && fCWFName.getText().equals("")) { //$NON-NLS-1$
            fCWFName.setEnabled(true);
            fCWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName")+"1"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            // Any other case, such as unticking, disables the field and wipes it, so a name typed
            // earlier is lost when the check is turned off.
            fCWFName.setEnabled(false);
            fCWFName.setText(""); //$NON-NLS-1$
        }

        // Page completion is refreshed after each toggle because ticking or unticking changes
        // which names take part in validation.
        setPageComplete(validatePage());
    }

    public void setTDSFDefaultName() {
        // Same toggle rule as setCWFDefaultName, using the TDS default name text.
        if (fTDSFButton.getSelection() && fTDSFName != null && fTDSFName.getText().equals("")) { //$NON-NLS-1$
            fTDSFName.setEnabled(true);
            fTDSFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName")+"1"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            fTDSFName.setEnabled(false);
            fTDSFName.setText(""); //$NON-NLS-1$
        }

        setPageComplete(validatePage());
    }

    public void setXWFDefaultName() {
        // Same toggle rule as setCWFDefaultName, using the XML default name text.
        if (fXWFButton.getSelection() && fXWFName != null && fXWFName.getText().equals("")) { //$NON-NLS-1$
            fXWFName.setEnabled(true);
            fXWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName")+"1"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            fXWFName.setEnabled(false);
            fXWFName.setText(""); //$NON-NLS-1$
        }

        setPageComplete(validatePage());
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#validatePage()
     */
    @Override
    public boolean validatePage() {
        // Every block below runs even after an earlier failure, so a later failing block
        // overwrites the error message that an earlier one set.
        boolean valid = true;

        String cwfName = getCWFName();
        String xwfName = getXMLName();
        String tdsName = getTDSName();
        String errorMsg = null;

        // For each chosen name, the checks run in order: XML name validity, then length, then
        // duplicates. Only the first failing check in a block sets its message.
        if (cwfName != null) {
            String attribute = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddCWF.Label"); //$NON-NLS-1$
            errorMsg = AttributeValidatorHelper.getInstance().isValidXMLName(attribute, fCWFName.getText());

            if (errorMsg != null) {
                setErrorMessage(errorMsg);
                valid = false;
            } else if (cwfName.length() > 60) {
                setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error"));
                valid = false;
            } else {
                // Names are compared after trimming and with case counted, so "Fmt1" and "fmt1" do
                // not clash.
                if (xwfName != null && xwfName.equals(cwfName)) {
                    errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                    setErrorMessage(errorMsg);
                    valid = false;
                } else {
                    if (tdsName != null && tdsName.equals(cwfName)) {
                        errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                        setErrorMessage(errorMsg);
                        valid = false;
                    }
                }
            }
        }

        // When CWF and XML share a name, both this block and the CWF block flag it, and the
        // message from this later block is the one shown.
        if (xwfName != null) {
            String attribute = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddXWF.Label"); //$NON-NLS-1$
            errorMsg = AttributeValidatorHelper.getInstance().isValidXMLName(attribute, xwfName);

            if (errorMsg != null) {
                setErrorMessage(errorMsg);
                valid = false;
            } else if (xwfName.length() > 60) {
                setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error"));
                valid = false;
            } else {
                if (cwfName != null && cwfName.equals(xwfName)) {
                    errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                    setErrorMessage(errorMsg);
                    valid = false;
                } else {
                    if (tdsName != null && tdsName.equals(xwfName)) {
                        errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                        setErrorMessage(errorMsg);
                        valid = false;
                    }
                }
            }
        }

        // This block is checked last, so any TDS error replaces an earlier message from the other
        // two blocks.
        if (tdsName != null) {
            String attribute = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddTDSF.Label"); //$NON-NLS-1$
            errorMsg = AttributeValidatorHelper.getInstance().isValidXMLName(attribute, tdsName);

            if (errorMsg != null) {
                setErrorMessage(errorMsg);
                valid = false;
            } else if (tdsName.length() > 60) {
                setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error"));
                valid = false;
            } else {

                if (cwfName != null && cwfName.equals(tdsName)) {
                    errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                    setErrorMessage(errorMsg);
                    valid = false;
                } else {
                    if (xwfName != null && xwfName.equals(tdsName)) {
                        errorMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");
                        setErrorMessage(errorMsg);
                        valid = false;
                    }
                }
            }

        }

        // Messages are cleared only when every check has passed, so an earlier error stays visible
        // until all three names are valid.
        if (valid) {
            setMessage(null);
            setErrorMessage(null);
        }

        return valid;
    }
}
