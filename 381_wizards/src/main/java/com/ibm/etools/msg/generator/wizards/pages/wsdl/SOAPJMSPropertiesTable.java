/*
 * Provides a SOAP/JMS property editor: inside a caller-supplied Group it builds a two-column table
 * of name/value pairs backed by a HashMap, with Add, Edit and Remove buttons beside it. The
 * constructors store the group and create the map before calling createControl, which lays out the
 * optional info label, the table and the buttons, and wires a TableViewer that reads rows straight
 * from the map. Add and Edit open a PropertyDialog, an InputDialog extended with a second text
 * field, whose validateInput checks both entries and, when adding, rejects a name already in the
 * map. On OK each handler writes the pair into the map, refreshes the viewer and selects the new
 * row. getValues hands out the same map the table displays.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.HashMap;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The SOAPJMSPropertiesTable is used to manage properties for a SOAP/JMS
 * service
 */

public class SOAPJMSPropertiesTable {


    /**
     * Receives the grid layout and every control built by createControl; it is set once in the
     * constructor.
     */
    protected Group            fParentGroup;

    protected Table               fTable;

    protected TableViewer         fTableViewer;

    protected Button              fAddButton;

    protected Button              fEditButton;

    protected Button              fRemoveButton;

    /**
     * Optional wrapped text shown above the table across both columns; when it is null, no label
     * is created.
     */
    protected String              fInfoText    = null;

    /**
     * Property name to value; the content provider takes rows from its keys and the label provider
     * looks values up in it, so every change must be followed by fTableViewer.refresh() to show.
     */
    protected HashMap<String,String> fValues;


    /**
     * Creates the table
     * 
     * @param parent
     */
    public SOAPJMSPropertiesTable(Group parent) {

        fParentGroup = parent;
        // The map must exist before createControl runs, because the viewer's providers dereference
        // fValues and setInput passes it in.
        fValues = new HashMap<String,String>();

        createControl();

    }


    /**
     * Creates the table
     * 
     * @param parent
     * @param infoText
     */
    public SOAPJMSPropertiesTable(Group parent, String infoText) {

        fParentGroup = parent;
        // Set before createControl, which reads it to decide whether to add the info label.
        fInfoText = infoText;
        fValues = new HashMap<String,String>();
        createControl();

    }


    /**
     * Pop up a dialog containing 2 fields to get the name and value
     */
    public class PropertyDialog extends InputDialog {

        /**
         * Holds the property value; the inherited InputDialog text field holds the name.
         */
        protected Text fValue;

        protected String fInitialName = null;

        protected String fInitialValue = null;

        /**
         * The inherited error-message field, found by its position among the dialog's children; it
         * stays null if it is not found.
         */
        protected Text fErrorMessageText = null;

        /**
         * True when an existing entry is being edited; it switches off the duplicate-name check in
         * validateInput.
         */
        protected boolean fEditMode = false;


        /**
         * Constructor for the property dialog.
         */
        PropertyDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue, String initialVal2, IInputValidator validator, boolean editMode) {

            // The name is passed to the superclass as its initial text, so getText() starts with
            // the existing name, or empty when adding.
            super(parentShell, dialogTitle, dialogMessage, initialValue, validator);

            fInitialName = initialValue;
            fInitialValue = initialVal2;
            fEditMode = editMode;
        }


        protected Control createDialogArea(Composite parent) {

            Composite composite = (Composite) super.createDialogArea(parent);

            // The error Text is taken to be the control directly after the name field, so this
            // lookup depends on the superclass's child order.
            Control[] controls = composite.getChildren();

            for (int i = 0; i < controls.length; i++) {
                if (controls[i] == getText()) {
                    if (i + 1 < controls.length && controls[i + 1] instanceof Text) {
                        fErrorMessageText = (Text) controls[i + 1];
                        break;
                    }
                }
            }

            if (fErrorMessageText != null) {
                GridData gd = (GridData) fErrorMessageText.getLayoutData();
                // Spans both columns so the error message stays on its own full-width row once the
                // layout has two columns.
                gd.horizontalSpan = 2;
            }


            GridLayout layout2 = (GridLayout) composite.getLayout();
            // Two columns let each caption sit beside its field.
            layout2.numColumns = 2;


            Label name = new Label(composite, SWT.NONE);
            name.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_name);
            // These moves make the child order name caption, name field, value caption, value
            // field, error text, which the two-column grid lays out as two labelled rows followed
            // by the error row.
            name.moveAbove(getText());
            Label value = new Label(composite, SWT.NONE);
            value.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_value);
            value.moveBelow(getText());

            fValue = new Text(composite, SWT.BORDER);
            // Both callers pass a non-null string; SWT's setText rejects null.
            fValue.setText(fInitialValue);
            fValue.addModifyListener(new ModifyListener() {

                     public void modifyText(ModifyEvent e) {

                         // Edits to the value rerun the same checks that name edits trigger in
                         // InputDialog, so the error message and the OK button follow both fields.
                         validateInput();
                     }

                 });
            fValue.moveBelow(value);

            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.widthHint = 200;
            fValue.setLayoutData(data);
            return composite;
        }


        /**
         * Returns the last pair accepted by validateInput, not the field text at close time; these
         * fields change only when every check passes.
         */
        String getPropertyName() {

            return fEnteredName;
        }

        protected String fEnteredName;

        protected String fEnteredValue;


        String getPropertyValue() {

            return fEnteredValue;
        }


        String getInitialProperty() {

            return fInitialName;
        }


        /**
         * Checks run in this order, and the first failure sets the message: the name must be an
         * NCName, then the value, then the name must not already exist when adding. Empty fields
         * skip the NCName checks. For example, the name "a b" shows the name error, and "x"
         * already in the map shows the duplicate error only in add mode.
         */
        protected void validateInput() {

            XMLUtilityValidation sValidator = XMLUtilityValidation.getInstance();

            if (getText().getText() != null && !"".equals(getText().getText()) && !(sValidator.isValidNCName(getText().getText()))) {
                setErrorMessage(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_name_error);
            }
            else if (fValue.getText() != null && !"".equals(fValue.getText()) && !(sValidator.isValidNCName(fValue.getText()))) {
                setErrorMessage(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_value_error);
            }
            else if (getText().getText() != null && fValues.containsKey(getText().getText()) && fEditMode == false) {  setErrorMessage(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_name_dup_error);
                    
            }
            else {
                // InputDialog's setErrorMessage also enables OK when the message is null, so this
                // branch re-enables the button and records the accepted pair.
                setErrorMessage(null);
                fEnteredName = getText().getText();
                fEnteredValue = fValue.getText();

            }


            // This runs after setErrorMessage so that it can override the enablement. An empty
            // name, or an edit whose name and value both still equal the originals (for example
            // "p"/"v" left unchanged), keeps OK disabled.
            if ("".equals(getText().getText()) || (fInitialName != null && fInitialName.equals(getText().getText()) && fInitialValue != null && fInitialValue
                    .equals(fValue.getText())))
                getButton(IDialogConstants.OK_ID).setEnabled(false);


        }
    }


    /**
     * Creates the control
     */
    protected void createControl() {

        // layout
        GridLayout layout = new GridLayout();
        // The first column holds the info label row and the table; the buttons stack in the second
        // column.
        layout.numColumns = 2;
        fParentGroup.setLayout(layout);

        if (fInfoText != null) {
            Label infoLabel = new Label(fParentGroup, SWT.WRAP);
            infoLabel.setText(fInfoText);
            GridData grid = new GridData(GridData.FILL_HORIZONTAL);
            grid.horizontalSpan = 2;
            infoLabel.setLayoutData(grid);

        }

        // -----------------------------------------------------
        // table
        fTable = new Table(fParentGroup, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

        // The layout has to be given some default data...
        GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        // Spanning three rows lets the table run beside all three stacked buttons.
        data.verticalSpan = 3;
        data.heightHint = 50;
        fTable.setLayoutData(data);

        // name and value columns
        TableColumn name = new TableColumn(fTable, SWT.LEFT);
        name.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_propertes_name);
        name.setMoveable(false);
        name.setResizable(true);

        TableColumn value = new TableColumn(fTable, SWT.LEFT);
        value.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_propertes_value);
        value.setMoveable(false);
        value.setResizable(true);

        // show header
        fTable.setHeaderVisible(true);


        // The weights split the table width 40 to 60 between the name and value columns.
        TableLayout layout2 = new TableLayout();
        layout2.addColumnData(new ColumnWeightData(40));
        layout2.addColumnData(new ColumnWeightData(60));
        fTable.setLayout(layout2);
        // show lines between rows and columns
        fTable.setLinesVisible(true);


        // table viewer
        // ------------
        fTableViewer = new TableViewer(fTable);

        fTableViewer.setContentProvider(new IStructuredContentProvider() {

                                            public Object[] getElements(Object inputElement) {

                                                // Each row element is a key String; HashMap
                                                // iteration order is unspecified, so row order may
                                                // differ from insertion order.
                                                return fValues.keySet().toArray();
                                            }


                                            public void dispose() {

                                            }


                                            public void inputChanged(Viewer viewer,
                                                                     Object oldInput,
                                                                     Object newInput) {

                                            }

                                        });

        fTableViewer.setLabelProvider(new ITableLabelProvider() {

                                          public Image getColumnImage(Object element,
                                                                      int columnIndex) {

                                              return null;
                                          }


                                          public String getColumnText(Object element,
                                                                      int columnIndex) {

                                              // Column 0 shows the key itself; column 1 looks up
                                              // its value in the map.
                                              if (columnIndex == 1) {

                                                  return fValues.get(element);

                                              }
                                              return element.toString();
                                          }


                                          public void addListener(ILabelProviderListener listener) {

                                          }


                                          public void dispose() {

                                          }


                                          public boolean isLabelProperty(Object element,
                                                                         String property) {

                                              return false;
                                          }


                                          public void removeListener(ILabelProviderListener listener) {

                                          }

                                      });

        // The input only triggers population; the content provider ignores its argument and reads
        // fValues directly.
        fTableViewer.setInput(fValues);



        fAddButton = new Button(fParentGroup, SWT.NONE);
        fAddButton.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_propertes_add);
        fAddButton.addSelectionListener(new SelectionAdapter() {

                                            public void widgetSelected(SelectionEvent e) {

                                                handleAddClick();
                                            }
                                        });

        fEditButton = new Button(fParentGroup, SWT.NONE);

        fEditButton.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_propertes_edit);
        fEditButton.addSelectionListener(new SelectionAdapter() {

                                             public void widgetSelected(SelectionEvent e) {

                                                 handleEditClick();
                                             }
                                         });


        fRemoveButton = new Button(fParentGroup, SWT.NONE);

        fRemoveButton.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_propertes_remove);
        fRemoveButton.addSelectionListener(new SelectionAdapter() {

                                               public void widgetSelected(SelectionEvent e) {

                                                   handleRemoveClick();
                                               }
                                           });

    }


    protected void handleAddClick() {


        // Add mode starts with an empty name and value; no validator is passed because
        // PropertyDialog's own validateInput does the checking.
        SOAPJMSPropertiesTable.PropertyDialog dlg = new PropertyDialog(WorkbenchUtil.getActiveWorkbenchShell(), MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_add_title, null, "", "", null, false);
        // Zero is Window.OK, so cancelling leaves the map untouched.
        if (dlg.open() == 0) {
            // The values come from the dialog fields stored during validation, because the text
            // widgets are gone once open returns.
            fValues.put(dlg.getPropertyName(), dlg.getPropertyValue());

            fTableViewer.refresh();


            TableItem[] resultmaps = fTable.getItems();
            for (TableItem tableItem : resultmaps) {
                // Identity comparison works here because TableViewer stores the element, the very
                // String placed in the map as its key, as the item data.
                if (tableItem.getData() == dlg.getPropertyName()) {
                    fTable.setSelection(tableItem);
                    return;
                }
            }
        }

    }


    protected void handleEditClick() {


        TableItem[] trgTables = fTable.getSelection();

        // Editing proceeds only when a row is selected and its data is still a key in the map.
        if (trgTables.length != 0 && fValues.containsKey(trgTables[0].getData())) {
            SOAPJMSPropertiesTable.PropertyDialog dlg = new PropertyDialog(WorkbenchUtil.getActiveWorkbenchShell(), MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_properties_dialog_edit_title, null, trgTables[0].getData().toString(), fValues.get(trgTables[0].getData())
                    .toString(), null, true);
            if (dlg.open() == 0) {
                // Removing the old name first stops a renamed entry from leaving its old row
                // behind; with the name unchanged, the put simply re-adds it with the new value.
                fValues.remove(dlg.getInitialProperty());
                fValues.put(dlg.getPropertyName(), dlg.getPropertyValue());

                fTableViewer.refresh();

                TableItem[] resultmaps = fTable.getItems();

                for (TableItem tableItem : resultmaps) {
                    if (tableItem.getData() == dlg.getPropertyName()) {
                        fTable.setSelection(tableItem);
                        return;
                    }
                }
            }

        }
    }


    protected void handleRemoveClick() {


        TableItem[] trgTables = fTable.getSelection();

        if (trgTables.length != 0 && fValues.containsKey(trgTables[0].getData())) {

            // The refresh drops the row, and no row is left selected afterwards.
            fValues.remove(trgTables[0].getData());

            fTableViewer.refresh();
        }
    }


    /**
     * Toggles the table and all three buttons together; the group and the info label keep their
     * state.
     */
    public void setEnabled(boolean enabled) {

        fTable.setEnabled(enabled);
        fAddButton.setEnabled(enabled);
        fEditButton.setEnabled(enabled);
        fRemoveButton.setEnabled(enabled);
    }


    /**
     * Returns the internal map, not a copy; changes a caller makes to it appear in the table only
     * after the next viewer refresh.
     */
    public HashMap<String,String> getValues() {

        return fValues;
    }

}
