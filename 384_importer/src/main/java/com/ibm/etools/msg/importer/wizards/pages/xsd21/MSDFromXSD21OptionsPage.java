/*
 * Builds a wizard page for viewing and editing the prefix-to-namespace-URI map held in a shared
 * XSDImportOptions. The options also hold two flag maps that say whether each prefix and each URI
 * may be edited. initializeValues loads the map from the source schema's DOM, marking every prefix
 * editable and every URI not, then fills a sorted two-column table and resets the buttons.
 * Selecting a row copies it into the two text fields and sets field and button enablement from the
 * flags. New, Add, Remove and Modify then change the maps and rebuild the table from them.
 * createControl must run before initializeValues, because the latter uses the widgets it creates.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd21;

import com.ibm.etools.msg.editor.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.wizards.pages.xsd.XSDImportOptions;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.utilities.namespace.refactoring.XSDDOMHelper;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;

public class MSDFromXSD21OptionsPage extends BaseWizardPage {

    public static final String copyright =

    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Example Vendor.";

    /**
     * Rows are rebuilt from the prefix map each time, with the prefix in column 0 and the URI in
     * column 1; the selected row's texts are used as keys into the options' maps.
     */
    private Table fTable;

    private Button fButtonNew;
    private Button fButtonAdd;
    private Button fButtonRemove;
    private Button fButtonModify;

    private Label fLabelPrefix;
    private Label fLabelNRURI;

    private Text fTextPrefix;
    /**
     * Besides holding input, the enabled state of this field is read by Modify to decide whether
     * the replaced URI stays non-editable.
     */
    private Text fTextNSURI;

    /**
     * Shared options object that holds the prefix map and both editable-flag maps; this page reads
     * and writes them directly rather than keeping copies.
     */
    private XSDImportOptions fXSDImportOptions;

    /**
     * Only stores the options; no widgets exist until createControl runs.
     */
    public MSDFromXSD21OptionsPage(String s, IStructuredSelection selection, XSDImportOptions options) {
        super(s, selection);
        this.fXSDImportOptions = options;

    }

    public void createControl(Composite parent) {
        // create main panel
        Composite panel = new Composite(parent, SWT.NONE);
        panel.setLayout(new GridLayout());

        // create composite to divide options group vertically into two
        Composite compOptionsGroup = new Composite(panel, SWT.NONE);
        // Two columns: the prefix and URI fields on the left, the stacked buttons on the right.
        GridLayout gridLayout = new GridLayout(2, false);
        compOptionsGroup.setLayout(gridLayout);
        compOptionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create a composite for left panel
        Composite compositeLeftPanel = new Composite(compOptionsGroup, SWT.NONE);
        GridLayout leftPanelLayout = new GridLayout(2, false);
        compositeLeftPanel.setLayout(leftPanelLayout);
        compositeLeftPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

        // Create the prefix label and text
        fLabelPrefix = new Label(compositeLeftPanel, SWT.NONE);
        fLabelPrefix.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label")); //$NON-NLS-1$
        fTextPrefix = new Text(compositeLeftPanel, SWT.NONE);
        fTextPrefix.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create the namespace URI label and text
        fLabelNRURI = new Label(compositeLeftPanel, SWT.NONE);
        fLabelNRURI.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label")); //$NON-NLS-1$
        fTextNSURI = new Text(compositeLeftPanel, SWT.NONE);
        fTextNSURI.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create a composite for right panel
        Composite compositeRightPanel = new Composite(compOptionsGroup, SWT.NONE);
        GridLayout rightPanelLayout = new GridLayout(1, false);
        compositeRightPanel.setLayout(rightPanelLayout);
        compositeRightPanel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

        // create a button to clear text fields
        fButtonNew = new Button(compositeRightPanel, SWT.NONE);
        fButtonNew.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.New.label")); //$NON-NLS-1$
        fButtonNew.setLayoutData(new GridData(GridData.FILL_BOTH));

        // New returns the page to add mode: no row selected, only Add usable, and empty enabled
        // fields.
        fButtonNew.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // Deselect all table selection
                fTable.deselectAll();
                // Enable add button, disable remove and modify buttons
                fButtonAdd.setEnabled(true);
                fButtonRemove.setEnabled(false);
                fButtonModify.setEnabled(false);

                // clear text boxes
                clearTextFields();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // create a button to add new prefix and namespace
        fButtonAdd = new Button(compositeRightPanel, SWT.NONE);
        fButtonAdd.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Add.label")); //$NON-NLS-1$
        fButtonAdd.setLayoutData(new GridData(GridData.FILL_BOTH));

        fButtonAdd.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                String prefixText = fTextPrefix.getText();
                String uriText = fTextNSURI.getText();

                // Duplicates are checked before syntax, and any rejection is only traced, with the
                // fields keeping their text; e.g. entering prefix "tns" when "tns" is already
                // mapped stops here.
                if (fXSDImportOptions.getPrefixes().containsKey(prefixText)) {
                    MSGTrace.info("Prefix is already in use");
                    return;
                }

                // containsValue rejects a URI that any existing prefix already maps to, so Add
                // never gives one URI a second prefix.
                if (fXSDImportOptions.getPrefixes().containsValue(uriText)) {
                    MSGTrace.info("URI is already in use");
                    return;
                }

                if (!XMLUtilityValidation.getInstance().isValidNCName(prefixText)) {
                    MSGTrace.info("Invalid Prefix");
                    return;
                }

                if (!NamespaceURIHelper.getInstance().isValidURI(uriText)) {
                    MSGTrace.info("Invalid Namespace URI");
                    return;
                }
                // add new prefix
                fXSDImportOptions.getPrefixes().put(prefixText, uriText);
                // add entry into the hash table to make prefix and namespace URI editable
                fXSDImportOptions.getPrefixesEditable().put(prefixText, new Boolean(true));
                fXSDImportOptions.getNSURIEditable().put(uriText, new Boolean(true));
                // deselect the selection from the list
                fTable.deselectAll();
                // The table is rebuilt from the map, so the new pair appears at its sorted
                // position.
                initializeTableValues();
                clearTextFields();

            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // create a button to remove the prefix and namespace
        fButtonRemove = new Button(compositeRightPanel, SWT.NONE);
        fButtonRemove.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Remove.label")); //$NON-NLS-1$
        fButtonRemove.setLayoutData(new GridData(GridData.FILL_BOTH));

        fButtonRemove.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // The keys come from the text fields, which the table listener filled from the
                // selected row when it enabled this button.
                String prefixText = fTextPrefix.getText();
                String namespaceURI = fTextNSURI.getText();
                fXSDImportOptions.getPrefixes().remove(prefixText);
                fXSDImportOptions.getPrefixesEditable().remove(prefixText);
                fXSDImportOptions.getNSURIEditable().remove(prefixText);
                fTable.deselectAll();
                initializeTableValues();
                clearTextFields();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // create a button to modify prefix and namespace
        fButtonModify = new Button(compositeRightPanel, SWT.NONE);
        fButtonModify.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Modify.label")); //$NON-NLS-1$
        fButtonModify.setLayoutData(new GridData(GridData.FILL_BOTH));

        fButtonModify.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                String prefixText = fTextPrefix.getText();
                String uriText = fTextNSURI.getText();

                // Modify checks only syntax, unlike Add, which also rejects duplicate prefixes and
                // URIs.
                if (!XMLUtilityValidation.getInstance().isValidNCName(prefixText)) {
                    MSGTrace.info("Invalid Prefix");
                    return;
                }

                if (!NamespaceURIHelper.getInstance().isValidURI(uriText)) {
                    MSGTrace.info("Invalid Namespace URI");
                    return;
                }
                // replace the selected entry

                String s = fTable.getSelection()[0].getText(0);

                fXSDImportOptions.getPrefixes().remove(s);
                fXSDImportOptions.getPrefixesEditable().remove(s);
                fXSDImportOptions.getNSURIEditable().remove(s);

                // A disabled URI field means the selected row's URI was flagged non-editable, and
                // the replacement keeps that flag false. For example, a schema-loaded row tns ->
                // its URI renamed to prefix p stays with a locked URI, while rows added by the
                // user keep both flags true.
                if (fTextNSURI.getEnabled() == false) {
                    fXSDImportOptions.getPrefixes().put(prefixText, uriText);
                    fXSDImportOptions.getPrefixesEditable().put(prefixText, new Boolean(true));
                    fXSDImportOptions.getNSURIEditable().put(uriText, new Boolean(false));
                } else {
                    fXSDImportOptions.getPrefixes().put(prefixText, uriText);
                    fXSDImportOptions.getPrefixesEditable().put(prefixText, new Boolean(true));
                    fXSDImportOptions.getNSURIEditable().put(uriText, new Boolean(true));
                }
                // deselect the selection from the list
                fTable.deselectAll();
                initializeTableValues();
                clearTextFields();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        compositeRightPanel.pack();
        /* END OF OPTIONS GROUP */

        // Create the table

        fTable = new Table(panel, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        fTable.setLayoutData(new GridData(GridData.FILL_BOTH));
        fTable.setLinesVisible(true);
        fTable.setHeaderVisible(true);
        fTable.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {

            }

            public void widgetSelected(SelectionEvent event) {
                boolean selectionInValidTable = event.getSource() instanceof Table;
                // A selection index of -1 means nothing is selected, and the fields and buttons
                // are left as they are.
                if ((selectionInValidTable) && ((Table) event.getSource()).getSelectionIndex() != -1) {
                    String s = fTable.getSelection()[0].getText(0);
                    fTextPrefix.setText(s);
                    // check if the entry is editable if yes then enable the entry
                    fTextPrefix.setEnabled(((Boolean) fXSDImportOptions.getPrefixesEditable().get(s)).booleanValue());

                    s = fTable.getSelection()[0].getText(1);
                    fTextNSURI.setText(s);
                    // check if entry is editable if yes then enable the entry
                    fTextNSURI.setEnabled(((Boolean) fXSDImportOptions.getNSURIEditable().get(s)).booleanValue());
                    if (fTextPrefix.getEnabled() == false && fTextNSURI.getEnabled() == false) {// if both the entry are not editable then disable delete and modify button
                        fButtonRemove.setEnabled(false);
                        fButtonModify.setEnabled(false);
                    } else if (fTextPrefix.getEnabled() == true && fTextNSURI.getEnabled() == false) {// if Prefix entry is editable and namespace entry is not editable then disable delete button
                        fButtonRemove.setEnabled(false);
                        fButtonModify.setEnabled(true);
                    } else {// Otherwise enable both the Delete and modify buttons
                        fButtonRemove.setEnabled(true);
                        fButtonModify.setEnabled(true);
                    }

                    // disable add button
                    fButtonAdd.setEnabled(false);
                }
            }
        });
        TableLayout tl = new TableLayout();
        TableColumn tc = new TableColumn(fTable, SWT.LEFT, 0);
        tc.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label")); //$NON-NLS-1$
        TableColumn tc1 = new TableColumn(fTable, SWT.LEFT, 1);
        tc1.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label")); //$NON-NLS-1$

        tc.pack();
        tc1.pack();

        setControl(panel);

        // The weights give the prefix column 30% and the URI column 70% of the table width.
        tl.addColumnData(new ColumnWeightData(30, true));
        tl.addColumnData(new ColumnWeightData(70, true));
        fTable.setLayout(tl);

    }

    /**
     * Both fields are re-enabled because selecting a row with locked flags may have disabled them.
     */
    public void clearTextFields() {
        fTextPrefix.setText("");
        fTextPrefix.setEnabled(true);
        fTextNSURI.setText("");
        fTextNSURI.setEnabled(true);
    }

    /**
     * Prefixes must be loaded before the table is filled from them; the buttons then start in add
     * mode, with Remove and Modify off until a row is selected.
     */
    public void initializeValues() {
        initializePrefixes();
        initializeTableValues();
        clearTextFields();
        fButtonNew.setEnabled(true);
        fButtonAdd.setEnabled(true);
        fButtonRemove.setEnabled(false);
        fButtonModify.setEnabled(false);

    }

    // Fills the table with the prefixes in sorted order
    private void initializeTableValues() {
        // Clearing first keeps repeated calls from duplicating rows.
        this.fTable.removeAll();
        Map<String, String> map = this.fXSDImportOptions.getPrefixes();
        // A TreeSet gives the rows in sorted key order; e.g. prefixes xsd, tns and a are shown as
        // a, tns, xsd.
        Set<String> keys = new TreeSet<String>(map.keySet());
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            String key = (String) iter.next();

            TableItem tableItem = new TableItem(this.fTable, SWT.NONE);
            tableItem.setText(0, key);
            tableItem.setText(1, map.get(key));
        }
    }

    private void initializePrefixes() {
        try {
            // Loads the source file as an XSD resource through its resource-set helper and works
            // on the underlying DOM document.
            Document document = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fXSDImportOptions.getSourceFile()).loadXSDFile(fXSDImportOptions.getSourceFile()).getDocument();
            if (document != null) {
                // Get the prefixes and namespaces and put them in a map

                Map<String, String> map = XSDDOMHelper.getPrefixesToNamespacesMap(document);
                // Replaces the whole map and starts both flag maps fresh, so edits made on this
                // page before reinitialising are dropped.
                fXSDImportOptions.setPrefixes(map);
                fXSDImportOptions.setPrefixesEditable(new HashMap<String, Boolean>());
                fXSDImportOptions.setNSURIEditable(new HashMap<String, Boolean>());

                // Get the set of the prefixes from the hash table

                Set<String> keys = map.keySet();

                // For each key initialize the display flag hash table

                Iterator<String> iter = keys.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();

                    // set that initially all prefixes are editable
                    fXSDImportOptions.getPrefixesEditable().put(key, new Boolean(true));

                    // set that initially all namespaces are non editable
                    fXSDImportOptions.getNSURIEditable().put(map.get(key), new Boolean(false));
                }

            }
        } catch (Exception e) {
            // Ignore the Exception and return
            return;
        }

    }

    /**
     * The listeners read this field when they run, so after this call they act on the new options
     * object.
     */
    public void setImportOptions(XSDImportOptions options) {
        this.fXSDImportOptions = options;
    }

}
