/*
 * Shows a modal list of twelve web-component kinds, lets the user pick one, and inserts that
 * component's markup at the caret of the target editor when OK is pressed. createDialogArea fills
 * a single-selection table with localized names, and selectionChanged turns the chosen name into a
 * numeric code from 1 to 12 held in insertedVCT. okPressed uses that code to choose a resource
 * key, asks IWCLPluginUtil to build the text, and puts it into the editor's document. The OK
 * button stays disabled until a listed name is selected, so okPressed only runs with a valid code.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.systems.core.SystemBasePlugin;
import org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Registers itself as the table's selection listener, so selection changes arrive in
 * selectionChanged on this instance.
 */
public class SelectIWCLDialog extends Dialog implements ISelectionChangedListener
{
    public static final String Copyright = "(C) Copyright Example Company 2002  All Rights Reserved.";

    /**
     * Kept so selectionChanged can enable or disable OK; it is null until
     * createButtonsForButtonBar has run.
     */
    private Button      okButton;
    private TableViewer tableViewer;
    /**
     * Passed on to IWCLPluginUtil calls in okPressed, which receive it as a parent for any UI they
     * open.
     */
    private Shell       parentShell;
    /**
     * 0 means nothing has been chosen; 1 to 12 index keyStrings in okPressed as insertedVCT-1, so
     * that numbering and the array order must stay in step.
     */
    private int         insertedVCT = 0;
    /**
     * Must also implement IExtendedSimpleEditor, because okPressed casts it to that type to reach
     * the document and caret.
     */
    private IExtendedMarkupEditor targetEditor;

    /**
     * Localized display names, read once per dialog; the same values fill the table rows and are
     * compared against in selectionChanged, so all three uses see identical text.
     */
    private String textEntryStr = IWCLPlugin.getResourceString("iwcl.textEntry"); 
    private String labelStr = IWCLPlugin.getResourceString("iwcl.label"); 
    private String buttonStr = IWCLPlugin.getResourceString("iwcl.button"); 
    private String comboBoxStr = IWCLPlugin.getResourceString("iwcl.comboBox"); 
    private String selectionBoxStr = IWCLPlugin.getResourceString("iwcl.selectionBox"); 
    private String checkBoxStr = IWCLPlugin.getResourceString("iwcl.checkBox"); 
    private String textAreaStr = IWCLPlugin.getResourceString("iwcl.textArea"); 
    private String radioButtonGroupStr = IWCLPlugin.getResourceString("iwcl.radioButtonGroup"); 
    private String tableStr = IWCLPlugin.getResourceString("iwcl.table"); 
    private String imageStr = IWCLPlugin.getResourceString("iwcl.image"); 
    private String imageButtonStr = IWCLPlugin.getResourceString("iwcl.imageButton"); 
    private String hyperlinkStr = IWCLPlugin.getResourceString("iwcl.hyperlink"); 

    /**
     * Only stores its arguments; widgets are built later when the dialog is opened.
     */
    public SelectIWCLDialog(Shell parentShell, IExtendedMarkupEditor targetEditor) 
    {
        super(parentShell);
        this.parentShell   = parentShell;
        this.targetEditor  = targetEditor;
    }

    protected void configureShell(Shell newShell)                               
    {
        super.configureShell(newShell);
        newShell.setText(IWCLPlugin.getResourceString("iwcl.selectDialog.title1"));
    }

    /**
     * Builds a borderless single-column area holding one table of component names.
     */
    protected Control createDialogArea(Composite parent) 
    { 
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // Zero margins and spacing let the table fill the whole dialog area.
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.verticalSpacing = 0;
        gridLayout.horizontalSpacing = 0;    
        gridLayout.numColumns = 1;
        composite.setLayout(gridLayout);

        composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

        // The 250 by 195 pixel hints set the table's preferred size, and the grab flags let it
        // grow with the dialog.
        GridData gData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        gData.heightHint = 195;
        gData.widthHint = 250;    
          
        // SWT.SINGLE keeps the selection to one item, which is the form selectionChanged matches
        // on.
        Table table = new Table(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        tableViewer = new TableViewer(table);
        table.setLayoutData(gData);
        tableViewer.setContentProvider(getContentProvider());
        tableViewer.setLabelProvider(getLabelProvider());
        // The display order here differs from the numeric codes in selectionChanged; codes are
        // assigned by matching text, not by row position.
        Object[] vctElements = {
                                textEntryStr,
                                labelStr,
                                buttonStr,
                                imageButtonStr,
                                comboBoxStr,
                                selectionBoxStr,
                                checkBoxStr,
                                textAreaStr,
                                radioButtonGroupStr,
                                imageStr,
                                hyperlinkStr,
                                tableStr};

        // The elements go through TableViewerSorter before being added to the viewer.
        TableViewerSorter tv = new TableViewerSorter();
        tv.sort(tableViewer, vctElements);

        // Rows are added directly, so the viewer needs no input object and the content provider
        // does not supply them.
        tableViewer.add(vctElements); 
        tableViewer.addSelectionChangedListener(this);

        // Attaches the context help id to the parent composite.
        WorkbenchHelp.setHelp(parent,"com.ibm.etools.iseries.webtools.iwcl.iwcl1010");
        return composite;
    }

    public static IStructuredContentProvider getContentProvider() {
        // getChildren returns null and getParent defers to the superclass; the table here is flat.
        return new WorkbenchContentProvider() {
            public Object[] getChildren(Object element) {
                return null;                
            }

            public Object getParent(Object element) {
                return super.getParent(element);      
            }
        };
    }

    public static ILabelProvider getLabelProvider() {
        return new LabelProvider() {
            // Row text is the element's own string, which for this dialog is the localized name.
            public String getText(Object obj) { return obj.toString(); }
            // Finds the icon by comparing the row text with each resource string in turn; a name
            // that matches none gets a null image. For example, the combo-box name resolves to the
            // image registered under the cbx key.
            public Image getImage(Object obj) {
                Image result = null;
                if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.comboBox"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\cbx.gifIcon"); 
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.textEntry"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\ef.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.selectionBox"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\lbx.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.checkBox"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\ckb.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.textArea"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\mle.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.button"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\pb.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.radioButtonGroup"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\radio.gifIcon");
                 } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.label"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\label.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.table"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\table.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.image"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\image.gifIcon");
                } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.imageButton"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\imagePb.gifIcon");
                 } else if (getText(obj).equals(IWCLPlugin.getResourceString("iwcl.hyperlink"))) { 
                    result = ((SystemBasePlugin)IWCLPlugin.getDefault()).getImage("com.ibm.etools.iseries.webtools.iwcl.full\\ctool16\\hyperlink.gifIcon");
                }
                return result;
            }
        };
    }

    /**
     * OK starts disabled because insertedVCT is still 0 and indexing keyStrings with -1 would
     * fail. Neither button is made the default.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        okButton.setEnabled(false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    public void selectionChanged(SelectionChangedEvent e)
    {
        // The comparisons expect the selection's string form to be the item text wrapped in square
        // brackets, such as "[" plus the label name plus "]". The match ignores case.
        String chosenString = e.getSelection().toString();
        // Enabled first and turned off again in the final else, so OK ends up enabled only for a
        // recognised name.
        okButton.setEnabled(true);

        // For example, choosing the combo-box name gives code 4, which okPressed turns into
        // keyStrings[3], "iwcl.wcombobox_content".
        if (chosenString.equalsIgnoreCase("[" + textEntryStr + "]")){
            insertedVCT = 1;
        } else if (chosenString.equalsIgnoreCase("[" + labelStr + "]")){
            insertedVCT = 2;
        } else if (chosenString.equalsIgnoreCase("[" + buttonStr + "]")){
            insertedVCT = 3;
        } else if (chosenString.equalsIgnoreCase("[" + comboBoxStr + "]")){
            insertedVCT = 4;
        } else if (chosenString.equalsIgnoreCase("[" + selectionBoxStr + "]")){
            insertedVCT = 5;
        } else if (chosenString.equalsIgnoreCase("[" + textAreaStr + "]")){
            insertedVCT = 6;
        } else if (chosenString.equalsIgnoreCase("[" + checkBoxStr + "]")){
            insertedVCT = 7;
        } else if (chosenString.equalsIgnoreCase("[" + radioButtonGroupStr + "]")){
            insertedVCT = 8;
        } else if (chosenString.equalsIgnoreCase("[" + imageStr + "]")){
            insertedVCT = 9;
        } else if (chosenString.equalsIgnoreCase("[" + imageButtonStr + "]")){
            insertedVCT = 10;
        } else if (chosenString.equalsIgnoreCase("[" + hyperlinkStr + "]")){
            insertedVCT = 11;
        } else if (chosenString.equalsIgnoreCase("[" + tableStr + "]")){
            insertedVCT = 12;
        } else {
            okButton.setEnabled(false);
        }
    }


    /**
     * Inserts the chosen component and closes the dialog. It closes without inserting if the
     * editor or document is null.
     */
    protected void okPressed() 
    {

        // Insert the tag for component selected
        String[] vctKeys = {
                            "TEXTENTRY",
                            "LABEL",
                            "BUTTON",
                            "COMBOBOX",
                            "SELECTIONBOX",
                            "TEXTAREA",
                            "CHECKBOX",
                            "RADIOBUTTONGROUP",
                            "IMAGE",
                            "IMAGEBUTTON",
                            "HYPERLINK",
                            "TABLE"};

        // Same order as codes 1 to 12 in selectionChanged, so entry inserted-1 is the chosen
        // component's resource key.
        String[] keyStrings = {"iwcl.wtextentry_content",
                               "iwcl.wlabel_content",
                               "iwcl.wbutton_content",
                               "iwcl.wcombobox_content",
                               "iwcl.wselectionbox_content",
                               "iwcl.wtextarea_content",
                               "iwcl.wcheckbox_content",
                               "iwcl.wradiobuttongroup_content",
                               "iwcl.wimage_content",
                               "iwcl.wimagebutton_content",
                               "iwcl.whyperlink_content",
                               "iwcl.wtable_content"};

        String insertString;
        int inserted = insertedVCT;
        if (targetEditor != null)
        {
           // Both document and caret come through the IExtendedSimpleEditor cast.
           IDocument document = ((IExtendedSimpleEditor)targetEditor).getDocument();
           if (document != null){
              // Read before the insert; the same offset later marks where the inserted text
              // begins.
              int offset = ((IExtendedSimpleEditor)targetEditor).getCaretPosition();
              boolean inserting = true;

              try{ 
                   // insert the component
                   String propertyKey = IWCLPlugin.getResourceString(keyStrings[inserted-1]);
                   insertString = IWCLPluginUtil.getInsertStringWithDefaultName(propertyKey, targetEditor);                      

                   // check the insertion: e.g. table cannot be inserted within another table
                   if (propertyKey.equals(IWCLPlugin.getResourceString("iwcl.wtable_content"))) {
                      inserting = !IWCLPluginUtil.checkTablePosition(propertyKey, targetEditor, parentShell);
                   } 
                   // Returning here skips super.okPressed, so the dialog stays open and the
                   // document is left unchanged.
                   if (!inserting) return;

                   // A replace of length 0 inserts at the caret without removing any existing
                   // text.
                   document.replace(offset, 0, insertString); 

                   // Runs after the insert so the helper sees the new component in the document.
                   // The text-entry and button resource strings are passed as extra arguments.
                   IWCLPluginUtil.addOtherRequiredTags(targetEditor, 
                                                       parentShell, 
                                                       propertyKey, 
                                                       IWCLPlugin.getResourceString("iwcl.wtextentry_content"), 
                                                       IWCLPlugin.getResourceString("iwcl.wbutton_content"));

                   // Show the custom tag view
                   IWCLPluginUtil.showVisualCustomTag();

                   // Uses the pre-insert offset, which is the start of the newly inserted
                   // component.
                   IWCLPluginUtil.setFocusOnInsertedComponent(document, offset);

                  } catch(BadLocationException ble) {} 
                }
        }
        // Reached after a successful insert, after a BadLocationException, and when there is no
        // editor or document; in each case the dialog closes with OK.
        super.okPressed(); 
    }

}
