/*
 * A modal dialog that edits the error-handling settings held in a WTWebIntRegionData. These are a
 * parameter value, plus either a library and message file or a properties file. The constructor
 * calls create(), so every widget exists before open() runs. The two radio buttons send their
 * selection events to handleEvent, which calls setAS400MsgFileOn or setPropertyFileOn to switch
 * which fields can be edited. okPressed checks that the chosen source is filled in, writes the
 * values back to the model, clears the source that was not chosen, and only then closes the
 * dialog.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A dialog for selecting the message file error handling option - additional information
 *
 */
public class ErrorHandlingSpecDialog
      extends Dialog
      implements Listener
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    /**
     * The dialog reads this model while building its widgets and writes to it only from okPressed.
     */
    protected WTWebIntRegionData wtWebIntRegionData = null;
    Button useAS400MsgFileRadio = null;
    Button usePropertyFileRadio = null;

    Text noErrTextField = null;

    Label libText = null;
    Label msgfileText = null;
    Text libEntry = null;
    Text msgfileEntry = null;

    Label fileText = null;
    Text fileEntry = null;
    
    /**
     * A constructor used to create a dialog.
     * @param parentShellAttr The shell that becomes the parent of the new dialog.
     * @param wtWebIntRegionDataAttr The model used for this wizard.
     */

    public ErrorHandlingSpecDialog(Shell parentShellAttr, WTWebIntRegionData wtWebIntRegionDataAttr)
    {
        super(parentShellAttr);

        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);

        wtWebIntRegionData = wtWebIntRegionDataAttr;

        // create() builds the shell and the dialog area now rather than inside open. Because of
        // this, getShell() below returns a shell, and open() can use noErrTextField before calling
        // super.open().
        create();

        Shell shell = getShell();
        shell.setText(WebIntPlugin.getResourceString("Error_Handling_Specification__UI_"));
    }

    /**
     * createDialogArea
     * @param parent parent composite
     */

    protected Control createDialogArea(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // Controls in this grid that set horizontalSpan 2 take a whole row. fileText and fileEntry
        // have no span, so they share the last row as label and entry.
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 20;
        composite.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true ;
        gridData.grabExcessVerticalSpace = true ;

        // Asks for a preferred width of 400 pixels for the dialog content.
        gridData.widthHint = 400;

        composite.setLayoutData(gridData);

        createDetails(composite);

      WorkbenchHelp.setHelp(composite, 
        new String[] {WebIntWizardHelpIDs.ERROR_HANDLING_SPEC_PAGE_ID});

        return composite;
    }

    private void createDetails(Composite parentAttr)
    {
        // Nested composite that holds the parameter-value label and its text field. Its span of 2
        // makes it cover the full width above the radio buttons.
        Composite errmsgComp = new Composite(parentAttr, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        errmsgComp.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);


        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = 2;
        errmsgComp.setLayoutData(gridData);

        Label nomsgLabel = new Label(errmsgComp, SWT.NONE);
        nomsgLabel.setText(WebIntPlugin.getResourceString("Specify_Parameter_Value__UI_"));
        nomsgLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        noErrTextField = new Text(errmsgComp, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        noErrTextField.setLayoutData(gridData);
        noErrTextField.setText(wtWebIntRegionData.getErrorCodeWithNoErr());

        // Both radio buttons are children of parentAttr. SWT radio buttons with the same parent
        // act as one group, so selecting one deselects the other.
        useAS400MsgFileRadio = new Button(parentAttr, SWT.RADIO);
        useAS400MsgFileRadio.setText(WebIntPlugin.getResourceString("Message_Text_From_iSeries__UI_"));
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = GridData.FILL;
        useAS400MsgFileRadio.setLayoutData(gridData);
        // The dialog itself is the listener, and handleEvent tells the two buttons apart by
        // e.widget.
        useAS400MsgFileRadio.addListener(SWT.Selection, this);

        Composite composite = new Composite(parentAttr, SWT.NONE);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        // The first row holds the two labels and the second row holds the two entries, so each
        // label sits above its entry in equal-width columns.
        gridLayout.makeColumnsEqualWidth = true;
        composite.setLayout(gridLayout);

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true; 
        gridData.grabExcessVerticalSpace = true; 
        gridData.horizontalSpan = 2;
        composite.setLayoutData(gridData);

        // programType == 2, then the AS400 message file radio can be enabled,
        // otherwise it is disabled because only the Java API will work.
        libText = new Label(composite, SWT.NONE);
        libText.setText(WebIntPlugin.getResourceString("Library__UI_"));
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        libText.setLayoutData(gridData);

        msgfileText = new Label(composite, SWT.NONE);
        msgfileText.setText(WebIntPlugin.getResourceString("Message_File__UI_"));
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        msgfileText.setLayoutData(gridData);

        libEntry = new Text(composite, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        libEntry.setLayoutData(gridData);
        libEntry.setText(wtWebIntRegionData.getErrorLib());
        // The library and message file entries each accept at most 10 characters.
        libEntry.setTextLimit(10);

        msgfileEntry = new Text(composite, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        msgfileEntry.setLayoutData(gridData);
        msgfileEntry.setText(wtWebIntRegionData.getErrorMsgFile());
        msgfileEntry.setTextLimit(10);

        usePropertyFileRadio = new Button(parentAttr, SWT.RADIO);
        usePropertyFileRadio.setText(WebIntPlugin.getResourceString("Message_Text_From_Properties__UI_"));
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = GridData.FILL;
        usePropertyFileRadio.setLayoutData(gridData);
        usePropertyFileRadio.addListener(SWT.Selection, this);

        fileText = new Label(parentAttr, SWT.NONE);
        fileText.setText(WebIntPlugin.getResourceString("Properties_File__UI_"));
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        fileText.setLayoutData(gridData);

        fileEntry = new Text(parentAttr, SWT.NONE | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        fileEntry.setLayoutData(gridData);
        fileEntry.setText(wtWebIntRegionData.getErrorPropFile());

        // For program type 2, the starting choice follows the model. A non-empty properties file
        // name selects the properties option; an empty one selects the message file option.
        if (wtWebIntRegionData.getProgramType() == 2)
        {
            if (wtWebIntRegionData.getErrorPropFile().length() > 0)
            {
                usePropertyFileRadio.setSelection(true);
                setPropertyFileOn();
            }
            else
            {
                useAS400MsgFileRadio.setSelection(true);
                setAS400MsgFileOn();
            }
        }
        else
        {
            usePropertyFileRadio.setSelection(true);
            setPropertyFileOn();
            // For any other program type, the message file radio is disabled, so the properties
            // option cannot be switched away from.
            useAS400MsgFileRadio.setEnabled(false);
        }
    }

    /**
     * Events from any other widget are ignored.
     */
    public void handleEvent(Event e)
    {
        if (e.widget == useAS400MsgFileRadio)
        {
            setAS400MsgFileOn();
        }
        else if (e.widget == usePropertyFileRadio)
        {
            setPropertyFileOn();
        }
    }

    /**
     * Labels are switched with setEnabled, but text fields with setEditable. Inactive entries
     * therefore still show their text but cannot be typed into.
     */
    private void setAS400MsgFileOn()
    {
        libText.setEnabled(true);
        msgfileText.setEnabled(true);
        libEntry.setEditable(true);
        msgfileEntry.setEditable(true);

        fileText.setEnabled(false);
        fileEntry.setEditable(false);
    }

    private void setPropertyFileOn()
    {
        libText.setEnabled(false);
        msgfileText.setEnabled(false);
        libEntry.setEditable(false);
        msgfileEntry.setEditable(false);

        fileText.setEnabled(true);
        fileEntry.setEditable(true);
    }

    /**
     * Simply delegates, so cancelling writes nothing to the model.
     */
    protected void cancelPressed()
    {
        super.cancelPressed();
    }

    protected void okPressed()
    {
        // If the chosen source has an empty required field, an error box is shown and the method
        // returns. The dialog stays open, and the model is left unchanged.
        if (useAS400MsgFileRadio.getSelection())
        {
            if ((libEntry.getText().length() == 0) ||
                 (msgfileEntry.getText().length() == 0))
            {
                MessageBox errMessage = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
                errMessage.setMessage(WebIntPlugin.getResourceString("Library_Message_Name_Required__UI_"));
                errMessage.setText(WebIntPlugin.getResourceString("Error_Handling_Specification__UI_"));
                errMessage.open();
                return;
            }
        }
        else if (usePropertyFileRadio.getSelection())
        {
            if (fileEntry.getText().length() == 0)
            {
                MessageBox errMessage = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
                errMessage.setMessage(WebIntPlugin.getResourceString("Properties_Name_Required__UI_"));
                errMessage.setText(WebIntPlugin.getResourceString("Error_Handling_Specification__UI_"));
                errMessage.open();
                return;
            }
        }

        // Reached only after the check above passes. The parameter value is saved whichever source
        // is chosen, even when it is empty.
        wtWebIntRegionData.setErrorCodeWithNoErr(noErrTextField.getText());

        // The source not chosen is reset to "". Because of this, a saved properties file name
        // makes the next opening of the dialog (for program type 2) start with the properties
        // option, and a saved message file makes it start with the message file option.
        if (useAS400MsgFileRadio.getSelection())
        {
          wtWebIntRegionData.setErrorLib(libEntry.getText());
          wtWebIntRegionData.setErrorMsgFile(msgfileEntry.getText());
          wtWebIntRegionData.setErrorPropFile("");
        }
        else
        {
          wtWebIntRegionData.setErrorLib("");
          wtWebIntRegionData.setErrorMsgFile("");
          wtWebIntRegionData.setErrorPropFile(fileEntry.getText());
        }

        // JFace's okPressed sets the OK return code and closes the dialog. This is the value the
        // caller sees from open().
        super.okPressed();
    }

    /**
     * The method used to open the dialog.
     */

    public int open()
    {
        // Set the focus on the Parameter Value field when displayed.
        noErrTextField.setEnabled(true);
        // These calls work before the window is shown only because the constructor already called
        // create().
        noErrTextField.setEditable(true);
        noErrTextField.setFocus();

        return super.open();
    }

}
