/*
 * Collects a TrueType font file (.ttf) or font collection (.ttc), a font name and a PDF text
 * search flag, writing each value straight into the shared ReportWizardBean as the user edits it.
 * The constructor clears the bean's font file and name, builds the shell with create(), then sets
 * the OK button from validatePage. The file and name listeners store the field text in the bean
 * and recheck validatePage on every keystroke. OK hands the bean's three values to
 * FontHandler.makeFontMetric and closes only when it returns true.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontHandler;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Font-adding dialog
 */
public class FontAddingDialog extends Dialog {

    static final String COPYRIGHT = "Acme Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Corp 2004, 2011."; //$NON-NLS-1$

    // -- CONSTANTS --

    /**
     * Margin width and height.
     */
    private final int MARGIN_WIDTH = 10, MARGIN_HEIGHT = 10;

    // -- COMPONENTS --

    /**
     * Font file input field.
     */
    private Text fontFileField = null;

    /**
     * Font name input field.
     */
    private Text fontNameField = null;

    /**
     * "Search text for PDF" checkbox.
     */
    private Button checkButton = null;

    /**
     * shell
     */
    private Shell shell = null;

    /**
     * OK button.
     */
    private Button okButton = null;

    /**
     * Wizard report bean.
     */
    private ReportWizardBean wizardBean = null;

    // -- CONSTRUCTORS --

    public FontAddingDialog(Shell parentShell_, ReportWizardBean wizardBean_) {
        super(parentShell_);

        this.shell = parentShell_;
        this.wizardBean = wizardBean_;

        // Clearing both values before create() means the file field starts empty and validatePage
        // first returns false, so OK starts disabled.
        this.wizardBean.setFontFile(""); //$NON-NLS-1$
        this.wizardBean.setFontName(""); //$NON-NLS-1$

        // create() runs createDialogArea and the button bar, so the OK button exists only after
        // this call; getButton before it would give null.
        create();
        okButton = getButton(IDialogConstants.OK_ID);
        okButton.setEnabled(validatePage());
    }

    // -- LISTENERS --

    /**
     * Browse button listener.
     */
    private SelectionListener browseButtonListener = new SelectionListener() {
        public void widgetSelected(SelectionEvent event) {

            // open browser.
            FileDialog dialog = new FileDialog(shell, SWT.OPEN);

            // set file extensions
            dialog.setFilterExtensions(new String[] { "*.ttf", "*.ttc" }); //$NON-NLS-1$ //$NON-NLS-2$

            // get filename
            String filename = dialog.open();
            // open() returns null when the user cancels, so the bean and field are left unchanged.
            if (filename != null) {
                // The full path is rebuilt from the chosen folder plus file name, e.g. folder
                // C:\fonts and arial.ttf give C:\fonts\arial.ttf.
                IPath path_path = new Path(dialog.getFilterPath()).addTrailingSeparator();
                path_path = path_path.append(dialog.getFileName());

                wizardBean.setFontFile(path_path.toOSString());

                // Setting the text fires the file field's modify listener, which stores the same
                // path again and refreshes the OK button.
                fontFileField.setText(path_path.toOSString());
            }

        }

        public void widgetDefaultSelected(SelectionEvent event) {
            // nothing to do
        }
    };

    /**
     * Font file field modify listener.
     */
    protected ModifyListener fontFileEntryFieldModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            // Keeps the bean in step with the field, since validatePage and okPressed read only
            // the bean.
            wizardBean.setFontFile(fontFileField.getText());

            // update the button state
            if (okButton != null) {
                okButton.setEnabled(validatePage());
            }
        }
    };

    /**
     * Font name field modify listener.
     */
    protected ModifyListener fontNameEntryFieldModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            // Same pattern as the file field: the bean holds the name that okPressed later reads.
            wizardBean.setFontName(fontNameField.getText());

            // update the button state
            if (okButton != null) {
                okButton.setEnabled(validatePage());
            }
        }
    };

    /**
     * "Execute PDF text search" listener.
     */
    private SelectionListener checkButtonListener = new SelectionListener() {
        public void widgetSelected(SelectionEvent event) {

            // change the checkbox state
            if (checkButton.getSelection()) {
                // Copies the checkbox state into the bean, where okPressed passes it as the third
                // makeFontMetric argument.
                wizardBean.setPDFTextSearch(true);
            } else {
                wizardBean.setPDFTextSearch(false);
            }
        }

        public void widgetDefaultSelected(SelectionEvent event) {
            // nothing to do
        }
    };

    // -- LOGIC --
    protected void okPressed() {
        // Reads the inputs from the bean rather than the widgets; the listeners keep the two in
        // step.
        FontHandler fh = new FontHandler();

        String fontFile = wizardBean.getFontFile();
        String fontName = wizardBean.getFontName();
        if (fh.makeFontMetric(fontFile, fontName, wizardBean.getPDFTextSearch())) {
            // Closing with OK happens only after makeFontMetric reports success.
            super.okPressed();
        } else {
            // On failure the dialog stays open and only a trace entry with the file and name is
            // recorded, so the user can correct the input and retry.
            ReportingManager.handleTrace(1000, this.getClass().getName(), "OK Pressed", "Method makeFontMetric() failed.\r\n" + fontFile + "\r\n" + fontName);
        }
    }

    public Control createDialogArea(Composite parent_) {
        // Widgets are added to parent_ directly, without calling super.createDialogArea, so both
        // separators and the form sit side by side in the parent's own layout.
        Composite threeComposite = parent_;

        GridLayout layout;

        Shell shell = parent_.getShell();
        shell.setText(Messages.FontAdding_title);

        Label separator = new Label(parent_, SWT.HORIZONTAL | SWT.SEPARATOR);
        final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        separator.setLayoutData(gridData);

        // A two-column grid: each section puts its label in the first column and its input in the
        // second.
        Composite composite = new Composite(threeComposite, SWT.NULL);
        layout = new GridLayout(2, false);
        layout.marginHeight = MARGIN_HEIGHT;
        layout.marginWidth = MARGIN_WIDTH;

        GridData gridData2 = new GridData();
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(gridData2);
        composite.setLayout(layout);

        composite.setToolTipText(Messages.Tooltip_AddFont);

        createFontFileSection(composite);
        createFontNameSection(composite);
        createNoteSection(composite);

        Label separator2 = new Label(parent_, SWT.HORIZONTAL | SWT.SEPARATOR);
        final GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
        separator2.setLayoutData(gridData3);

        // Returns the inner form composite, not parent_.
        return composite;
    }

    /**
     * Creates the font file section.
     * 
     * @param parent_ parent composite
     */
    private void createFontFileSection(Composite parent_) {
        GridLayout layout;
        GridData gridData;

        // main label
        Label mainLabel = new Label(parent_, SWT.NULL);
        mainLabel.setText(Messages.FontAdding_fontFile);

        // create widgets
        Composite sample2 = new Composite(parent_, SWT.NULL);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;

        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;

        sample2.setLayout(layout);
        sample2.setLayoutData(gridData);

        fontFileField = new Text(sample2, SWT.BORDER);
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        fontFileField.setLayoutData(gridData);
        fontFileField.addModifyListener(fontFileEntryFieldModifyListener);
        fontFileField.setEnabled(true);
        fontFileField.setToolTipText(Messages.Tooltip_AddFontFile);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(fontFileField, "com.ibm.etools.msg.reporting.infrastructure.wdoc0080"); //$NON-NLS-1$

        // After the constructor's reset this is the empty string, so the field starts blank.
        if (wizardBean.getFontFile() != null) {
            fontFileField.setText(wizardBean.getFontFile());
        }

        Button browse = new Button(sample2, SWT.PUSH | SWT.CENTER);
        // data information
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = false;
        gridData.horizontalAlignment = GridData.END;
        browse.setLayoutData(gridData);

        browse.setText(Messages.FontAdding_browseButton);

        // event listeners
        browse.setEnabled(true);
        browse.addSelectionListener(browseButtonListener);
        browse.setToolTipText(Messages.Tooltip_AddFontBrowse);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(browse, "com.ibm.etools.msg.reporting.infrastructure.wdoc0081"); //$NON-NLS-1$

        // shell used as parent of the file browser
        shell = parent_.getShell();
    }

    /**
     * Creates the font name section.
     * 
     * @param parent_ parent composite
     */
    private void createFontNameSection(Composite parent_) {
        GridData gridData;

        // main label
        Label mainLabel = new Label(parent_, SWT.NULL);
        mainLabel.setText(Messages.FontAdding_fontName);

        // create widgets
        fontNameField = new Text(parent_, SWT.BORDER);
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        fontNameField.setLayoutData(gridData);
        fontNameField.setEnabled(true);

        fontNameField.addModifyListener(fontNameEntryFieldModifyListener);
        // Disabled by default; validatePage enables it when the file ends in .ttc and disables it
        // again for .ttf.
        fontNameField.setEnabled(false); // default

        fontNameField.setToolTipText(Messages.Tooltip_AddFontName);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fontNameField, "com.ibm.etools.msg.reporting.infrastructure.wdoc0082"); //$NON-NLS-1$

    }

    private void createNoteSection(Composite parent_) {
        Composite section = new Composite(parent_, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;

        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        // Spans both grid columns so the checkbox sits below the label and input rows; widthHint
        // 500 sets the section's preferred width.
        gridData.horizontalSpan = 2;
        gridData.widthHint = 500;

        section.setLayout(layout);
        section.setLayoutData(gridData);

        checkButton = new Button(section, SWT.CHECK);
        checkButton.setText(Messages.FontAdding_checkButton);
        // Starts from the bean's current flag, so a value set earlier in the wizard is shown
        // rather than reset.
        checkButton.setSelection(wizardBean.getPDFTextSearch());
        checkButton.addSelectionListener(checkButtonListener);
        checkButton.setToolTipText(Messages.Tooltip_CIDKeyed);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(checkButton, "com.ibm.etools.msg.reporting.infrastructure.wdoc0083"); //$NON-NLS-1$
    }

    /**
     * Decides whether OK may be enabled and, as a side effect, toggles the font name field. A null
     * or empty file gives false. A name ending in .ttf (any case) gives true regardless of the
     * name. A name ending in .ttc gives true only when a font name is entered: "FONTS\\GOTHIC.TTC"
     * with name "" gives false, with "Gothic" gives true. Any other extension gives false.
     */
    private boolean validatePage() {

        boolean result = false;

        String fontFile = wizardBean.getFontFile();
        String fontName = wizardBean.getFontName();

        if (fontFile != null) {
            // Checked first so an empty path never reaches the extension tests.
            if (fontFile.equals("")) //$NON-NLS-1$
            {
                result = false;
            } else if (fontFile.toLowerCase().endsWith(".ttf")) //$NON-NLS-1$
            {
                result = true;
                fontNameField.setEnabled(false);
            } else if (fontFile.toLowerCase().endsWith(".ttc")) //$NON-NLS-1$
            {
                fontNameField.setEnabled(true);
                if (fontName.equals("")) //$NON-NLS-1$
                {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }

        return result;
    }
}
