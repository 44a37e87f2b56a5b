/*
 * Builds a wizard group that shows a table of markup types against portlet modes, with Add, Remove
 * and Edit buttons, and keeps that table in step with the wizard's data model. The constructor
 * first picks the main facet and target runtime, then builds the table and the buttons. The order
 * matters because the table's mode columns come from the list that SupportedPortletModes returns
 * for that facet and runtime. Rows, check images, buttons and the cell modifier all read the
 * CommonPortletModeSupport object stored under the MODES property afresh each time, so the model
 * is the single shared state. As a model listener, propertyChanged refreshes rows when MODES
 * changes, and calls modifyTable to rebuild the columns when the runtime, bridge location, portlet
 * type or API changes.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.facets.description.FacetsDescriptionRegistryReader;
import com.ibm.etools.portlet.facets.description.PortletFacetDescription;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedPortletModes;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionRegistryReader;
import com.ibm.etools.portlet.wizard.internal.util.PortletModesTranslator;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * A custom UI element used to manage a group of checkboxes which represent the
 * portlet modes used in the portlet wizard (see PortletTypeDetailPane) 
 */
public class PortletMarkupModeGroup implements IDataModelListener {

    /**
     * Shared with the inner providers, the cell modifier and the button listeners, which all read
     * MODES from it; this object is also registered on it as a listener.
     */
    private IDataModel model; //The data model for the wizard
    /**
     * Stays null until createTableViewer has run, which is why the MODES branch of propertyChanged
     * checks it before refreshing.
     */
    private TableViewer viewer; //The table used for managing the display of the checkboxes
    /**
     * Its enabled state tracks whether more markup types can still be added, and it stays disabled
     * for portlet types ending in "html".
     */
    private Button addButton; //The button to add a new mode 

    /**
     * Starts disabled; the table's selection listener enables it only when a row is selected and
     * more than one markup type is supported.
     */
    private Button removeButton; //Button to remove modes
    /**
     * Starts disabled; the table's selection listener enables it whenever a row is selected.
     */
    private Button editButton; //Button to edit modes
    /**
     * Used only as the header of column 0, which holds the markup names.
     */
    private String columnTitle; //Title of column with modes
    /**
     * Set to the first required facet that has a markup list for the target runtime; keeps its
     * previous value when no facet matches.
     */
    private IProjectFacetVersion mainFacet; //The main facet for the project
    /**
     * Read again from the model at the start of modifyTable, so it follows runtime changes.
     */
    private IRuntime targetRuntime; //The target runtime for the wizard
    /**
     * Outer composite of the group, passed to modifyTable from propertyChanged.
     */
    private Composite comp; 
    /**
     * Constructs an instance of the object, creating the button, and table components.
     * @param parent the parent element for this object
     * @param model the e data model for the wizard
     * @param groupTitle the title for the group of modes being managed
     * @param columnTitle the title for the column containing the markup modes
     */
    public PortletMarkupModeGroup(Composite parent, IDataModel model,
            String groupTitle, String columnTitle) {
        
        this.model = model;
        this.columnTitle = columnTitle;
        //It is necessary to determine the top level facet and be sure
        //that the right set of markups are supported and displayed.
        IProjectFacetVersion[] facets = (IProjectFacetVersion[]) model
                .getProperty("IPortletCreationDataModelProperties.mainFacets");
        targetRuntime = PortletDataModelUtil.getTargetRuntime( model );
        String portletType = PortletDataModelUtil
        .getStringProperty(
                model,
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");

        // Looks up the creation extension for the selected portlet type; the facets that are then
        // scanned are that extension's required facets.
        PortletCreationExtensionElement element = PortletCreationExtensionRegistryReader
                .getInstance().getFeatureExtension(portletType);
        facets = element.getRequiredFacets();
        List topLevel = null;
        // The scan stops at the first facet that gets a non-null markup list for the runtime. For
        // example, with required facets [A, B] where A has no description and B lists markups,
        // mainFacet becomes B.
        for (IProjectFacetVersion fv : facets) {
            topLevel = getSupportedContentTypesForFacet( fv, targetRuntime );
            if (topLevel != null) {
                mainFacet = fv;
                break;
            }
        }

        // Registers for model events before any widget exists, so propertyChanged can run while
        // viewer and the buttons are still null.
        model.addListener(this);

        this.comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout());
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Group markupGroup = new Group(comp, SWT.NONE);
        markupGroup.setLayout(new GridLayout(2, false));
        markupGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        markupGroup.setText(groupTitle);

        // The table has to come before the buttons. Its selection listener refers to editButton
        // and removeButton, which createButtons assigns, but the listener only fires after
        // construction.
        createTableViewer(markupGroup, model);
        createButtons(markupGroup, model);

        //Logic to disable the add button if there are no more available
        //modes that can be added
        CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                .getProperty(model,
                        "IPortletAPIExtensionDataModelProperties.MODES");
        // Compares the number of markups already supported with the number of valid MODES values.
        // For example, 3 valid types with 3 already supported leaves nothing to add, so Add is
        // disabled.
        String[] supportedMarkups = modeSupport.getSupportedMarkupTypes();
        DataModelPropertyDescriptor[] types = model
                .getValidPropertyDescriptors("IPortletAPIExtensionDataModelProperties.MODES");
        String type = model
                .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
        // Portlet types whose name ends in "html" also start with Add disabled, whatever the
        // counts are.
        if (supportedMarkups.length == types.length
                || (type != null && type.endsWith("html"))) {
            addButton.setEnabled(false);
        }

    }
    /**
     * Returns an unmodifiable list of the string types supported by the
     * specified facet
     * 
     * @param facet -
     *            the facet
     * @return a list of string types, or null if unknown
     */
    public List getSupportedContentTypesForFacet(IProjectFacetVersion facet, IRuntime targetRuntime) {
        // Returns null both when the registry has no description for the facet and when that
        // description has no markups for the runtime. Callers treat either null as "try the next
        // facet".
        PortletFacetDescription desc = FacetsDescriptionRegistryReader
                .getInstance().getPortletFacetDescription(facet);
        if (desc != null) {
            String[] markups = desc.getSupportedMarkupsForRuntime(targetRuntime);
            if (markups != null) {
                return Collections.unmodifiableList(Arrays.asList(markups));
            }
        }
        return null;
    }
    /**
     * Create the buttons for adding, removing, and editing modes
     */
    private void createButtons(Composite parent, final IDataModel portletModel) {

        // This local composite hides the field of the same name; the dialogs opened below use its
        // shell.
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout());
        comp.setLayoutData(new GridData());

        addButton = new Button(comp, SWT.PUSH);
        addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        addButton.setText(WizardUI.PortletMarkupModeGroup_Add);
        addButton.addSelectionListener(new SelectionAdapter() {
            /**
             * Display a dialog to add a new mode and refreshes if necessary
             */
            public void widgetSelected(SelectionEvent event) {

                // The add dialog works on the same data model, so any markup it adds is seen when
                // MODES is read again below.
                PortletMarkupModeAddDialog dialog = new PortletMarkupModeAddDialog(
                        comp.getShell(), portletModel);
                int status = dialog.open();
                // Only an accepted dialog re-checks the counts; a cancelled one leaves the buttons
                // as they were.
                if (status == Window.OK) {
                    CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                            .getProperty(
                                    model,
                                    "IPortletAPIExtensionDataModelProperties.MODES");
                    String[] supportedMarkups = modeSupport
                            .getSupportedMarkupTypes();
                    DataModelPropertyDescriptor[] types = model
                            .getValidPropertyDescriptors("IPortletAPIExtensionDataModelProperties.MODES");
                    // Once every valid markup type is supported there is nothing left to offer, so
                    // Add is disabled until a removal frees one.
                    if (supportedMarkups.length == types.length) {
                        addButton.setEnabled(false);
                    }
                    viewer.refresh();
                }
                // Focus goes back to the table whether the dialog was accepted or cancelled.
                viewer.getTable().setFocus();
            }
        });

        removeButton = new Button(comp, SWT.PUSH);
        removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        removeButton.setText(WizardUI.PortletMarkupModeGroup_Remove);
        removeButton.setEnabled(false);
        removeButton.addSelectionListener(new SelectionAdapter() {
            /**
             * Remove a mime type and refresh if necessary
             */
            public void widgetSelected(SelectionEvent event) {
                IStructuredSelection selection = (IStructuredSelection) viewer
                        .getSelection();
                // Without a selected row there is nothing to remove, and focus is left unchanged.
                if (selection.isEmpty()) {
                    return;
                }

                CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                        .getProperty(portletModel,
                                "IPortletAPIExtensionDataModelProperties.MODES");

                // The table uses SWT.SINGLE, so the first element is the only selected markup.
                String selectedMarkup = (String) ((IStructuredSelection) viewer
                        .getSelection()).getFirstElement();
                String[] supportedMarkups = modeSupport
                        .getSupportedMarkupTypes();
                // Removal happens only while more than one markup is supported, so at least one
                // row always remains. The selection listener enforces the same rule by disabling
                // Remove.
                if (selection != null && supportedMarkups.length != 1) {
                    modeSupport.removeSupportedMarkup(selectedMarkup);
                    // Stores the updated support object back under MODES after the markup has been
                    // removed from it.
                    PortletDataModelUtil
                            .setProperty(
                                    portletModel,
                                    "IPortletAPIExtensionDataModelProperties.MODES",
                                    modeSupport);

                    // A removal means at least one valid type is no longer supported, so Add is
                    // enabled again.
                    addButton.setEnabled(true);
                    viewer.refresh();
                }
                viewer.getTable().setFocus();
            }
        });

        editButton = new Button(comp, SWT.PUSH);
        editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        editButton.setText(WizardUI.PortletMarkupModeGroup_Edit);
        editButton.setEnabled(false);
        editButton.addSelectionListener(new SelectionAdapter() {
            /**
             * Edits a markup mode and refreshes if necessary
             */
            public void widgetSelected(SelectionEvent event) {

                IStructuredSelection selection = (IStructuredSelection) viewer
                        .getSelection();

                if (selection.isEmpty()) {
                    return;
                }

                // portletModel is the same model the constructor stored in the field, so
                // modeSupport and support below are read from the same property.
                CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                        .getProperty(portletModel,
                                "IPortletAPIExtensionDataModelProperties.MODES");
                String selectedMarkup = (String) ((IStructuredSelection) viewer
                        .getSelection()).getFirstElement();

                if (selection != null) {
                    // The edit dialog receives the full mode list, i.e. the same columns the table
                    // shows, for the selected markup.
                    List allModes = SupportedPortletModes
                            .getPortletModeList(mainFacet, targetRuntime, portletModel);

                    CommonPortletModeSupport support = (CommonPortletModeSupport) PortletMarkupModeGroup.this.model
                            .getProperty("IPortletAPIExtensionDataModelProperties.MODES");

                    PortletMarkupModeEditDialog dialog = new PortletMarkupModeEditDialog(
                            comp.getShell(), modeSupport, selectedMarkup,
                            allModes, support);
                    int status = dialog.open();
                    // On OK the support object the dialog worked on is written back under MODES
                    // and the rows are redrawn; on cancel nothing is stored.
                    if (status == Window.OK) {

                        PortletMarkupModeGroup.this.model
                                .setProperty(
                                        "IPortletAPIExtensionDataModelProperties.MODES",
                                        support);
                        viewer.refresh();
                    }
                }
                viewer.getTable().setFocus();
            }
        });
    }
    /**
     * Creates a table viewer and its set of columns and editors
     * @param parent the parent element for the TableViewer
     * @param portletModel the data model for the wizard
     */
    private void createTableViewer(Composite parent,
            final IDataModel portletModel) {
        // Single selection matches the handlers, which act only on getFirstElement.
        Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(gridData);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        // Relies on mainFacet and targetRuntime having been set by the constructor; the list size
        // decides how many mode columns there are.
        List modes = SupportedPortletModes.getPortletModeList(mainFacet,
                targetRuntime, portletModel);
        TableLayout layout = new TableLayout();

        // Column 0 holds the markup name with weight 4; each mode column below gets weight 3.
        TableColumn column = new TableColumn(table, SWT.NONE, 0);
        column.setText(columnTitle);
        column.setAlignment(SWT.CENTER);
        layout.addColumnData(new ColumnWeightData(4, true));

        // Both arrays have one slot per column. Slot 0 has no editor and the property "", so the
        // markup name cannot be edited. For modes [view, edit], colProps becomes ["", "view",
        // "edit"] and editors becomes [null, checkbox, checkbox].
        CellEditor[] editors = new CellEditor[modes.size() + 1];
        String[] colProps = new String[modes.size() + 1];
        colProps[0] = "";

        for (int i = 0; i < modes.size(); i++) {
            column = new TableColumn(table, SWT.NONE, i + 1);
            // The header shows the localized mode name, while the column property keeps the raw
            // mode string that the cell modifier and the support object compare against.
            column.setText(PortletModesTranslator.getLocalizedModeString((String) modes.get(i)));
            column.setAlignment(SWT.CENTER);
            layout.addColumnData(new ColumnWeightData(3, true));
            editors[i + 1] = new CheckboxCellEditor(table);
            colProps[i + 1] = (String) modes.get(i);
        }
        viewer = new TableViewer(table);
        viewer.setLabelProvider(new MarkupModeLabelProvider());
        viewer.setContentProvider(new MarkupModeContentProvider());
        // Edit follows whether a row is selected. Remove also needs more than one supported
        // markup, matching the guard in the Remove handler.
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {

                StructuredSelection sele = (StructuredSelection) viewer
                        .getSelection();

                boolean sel = true;
                if (sele.getFirstElement() == null) {
                    sel = false;
                }
                editButton.setEnabled(sel);
                CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                        .getProperty(model,
                                "IPortletAPIExtensionDataModelProperties.MODES");
                String[] supportedMarkups = modeSupport
                        .getSupportedMarkupTypes();
                if (supportedMarkups.length == 1) {
                    sel = false;
                }
                removeButton.setEnabled(sel);
            }
        });
        // The input object is only a placeholder; the content provider ignores it and reads rows
        // from the model.
        viewer.setInput(new Object());
        // Property i and editor i belong to column i, so the arrays must keep the same order as
        // the columns created above.
        viewer.setColumnProperties(colProps);
        viewer.setCellEditors(editors);
        viewer.setCellModifier(new MarkupModeCellModifier());
        table.setLayout(layout);
        table.layout(true);

    }

    /**
     * Updates the columns and cell editors of the table viewer to match the
     * modes currently supported by the data model
     * @param parent the parent element for the table
     */
    private void modifyTable(Composite parent) {

        // Rebuilds the mode columns in place so the table matches the mode list for the current
        // facet and runtime. Existing column properties and editors are kept where possible.
        Table table = viewer.getTable();

        IProjectFacetVersion[] facets = (IProjectFacetVersion[]) model
                .getProperty("IPortletCreationDataModelProperties.mainFacets");
        // Runtime and portlet type may have changed since construction, so the main facet is
        // chosen again, using the same first-match scan as the constructor.
        targetRuntime = PortletDataModelUtil.getTargetRuntime( model );
        String portletType = PortletDataModelUtil
        .getStringProperty(
                model,
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");

        PortletCreationExtensionElement element = PortletCreationExtensionRegistryReader
                .getInstance().getFeatureExtension(portletType);
        facets = element.getRequiredFacets();
        List topLevel = null;
        for (IProjectFacetVersion fv : facets) {
            topLevel = getSupportedContentTypesForFacet( fv, targetRuntime );
            if (topLevel != null) {
                mainFacet = fv;
                break;
            }
        }       
        List modes = SupportedPortletModes.getPortletModeList(mainFacet,
                targetRuntime, model);
        int lcv;
        // The difference is columns needed (modes plus the markup column) minus current columns.
        // For example, 4 modes with 4 columns gives 1, so one column is added. Only differences of
        // -2 to 2 change the columns; any other value leaves them as they are.
        int difference = modes.size() + 1 - table.getColumns().length;
        switch (difference) {
        case 1:
            lcv = 1;
            break;
        case 2:
            lcv = 2;
            break;
        // One column too many: the last column, at index modes.size()+1, is disposed.
        case -1:
            lcv = 0;
            table.getColumn(modes.size() + 1).dispose();
            break;
        // Two columns too many: disposes from the end. With 2 modes and 5 columns, i=2 removes
        // index 4 and then i=1 removes index 3.
        case -2:
            lcv = 0;
            for (int i = 2; i > 0; i--) {
                table.getColumn(modes.size() + i).dispose();
            }
            break;
        default:
            lcv = 0;
            break;
        }
        // A fresh layout is built, and each column gets weight 3.
        TableLayout layout = new TableLayout();
 
        // The new arrays are the old length plus the number of columns to add. When columns were
        // removed, lcv is 0, so the arrays keep their old length.
        CellEditor[] tempEditors = viewer.getCellEditors();
        String[] tempColProps = (String[]) viewer.getColumnProperties();
        CellEditor[] editors = new CellEditor[tempEditors.length + lcv];
        String[] colProps = new String[tempColProps.length + lcv];

        // Copies the old property and editor for each index up to modes.size() that exists in the
        // old arrays.
        for (int i = 0; i <= modes.size(); i++) {
            if (i < tempEditors.length) {
                colProps[i] = tempColProps[i];
                editors[i] = tempEditors[i];
                layout.addColumnData(new ColumnWeightData(3, true));

            }
        }
        // Appends the missing columns at the end, taking their modes from the tail of the list.
        // With 5 modes and lcv 2, i=2 makes column 4 for modes[3] and i=1 makes column 5 for
        // modes[4], each with a new checkbox editor.
        for (int i = lcv; i > 0; i--) {
            TableColumn column = new TableColumn(table, SWT.NONE, modes.size()
                    + 1 - i);
            column.setText((String) modes.get(modes.size() - i));
            column.setAlignment(SWT.CENTER);
            layout.addColumnData(new ColumnWeightData(3, true));
            editors[modes.size() + 1 - i] = new CheckboxCellEditor(table);
            colProps[modes.size() + 1 - i] = (String) modes.get(modes.size()
                    - i);

        }

        // Property and editor arrays are set again so that index i lines up with the rebuilt
        // column i.
        viewer.setColumnProperties(colProps);
        viewer.setCellEditors(editors);
        table.setLayout(layout);
        table.layout(true);

    }

    /* (non-Javadoc)
     * This method is responsible for handling chagnes which occur to the data model
     * The changes to the model can reulst in a change to the table by updating the
     * column names, resetting the content, or updating the selections or editors
     * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
     */
    public void propertyChanged(DataModelEvent event) {
        // Only value changes matter here; other event flags are ignored.
        if (event.getFlag() != DataModelEvent.VALUE_CHG) {
            return;
        }
        if (event.getPropertyName()
                .equals("IPortletAPIExtensionDataModelProperties.MODES")) {

            // Reads the flags from the model that raised the event rather than from the field.
            IDataModel eventModel = event.getDataModel();

            CommonPortletModeSupport property = (CommonPortletModeSupport) eventModel
                    .getProperty("IPortletAPIExtensionDataModelProperties.MODES");
            // When both CV_ENABLE and BP_ENABLE are false, a change notification for GENERATECUST
            // is fired on that model.
            if (!eventModel
                    .getBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE")
                    && !eventModel
                            .getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE")) {

                eventModel
                        .notifyPropertyChange(
                                "IPortletTypeExtensionDataModelProperties.GENERATECUST",
                                2);
            }

            // The viewer may not exist yet if MODES changes while the constructor is still
            // running.
            if (viewer != null) {
                viewer.refresh();
            }

        } else if (event
                .getPropertyName()
                .equals(
                        "IPortletCreationDataModelProperties.runtimeChanged")) {
            // A new runtime can change the main facet and its mode list, so the columns are
            // rebuilt before the rows are redrawn.
            modifyTable(comp);
            viewer.refresh();

        } else if (event
                .getPropertyName()
                .equals(
                        "IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION")) {
            // A bridge location change is handled the same way: the columns are rebuilt, then the
            // rows are redrawn.
            modifyTable(comp);
            viewer.refresh();

        } else if (event
                .getPropertyName()
                .equals(
                        "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE")) {

            // Changing portlet type resets the supported markups. Every current markup is removed,
            // then the type's default content types are added back.
            CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                    .getProperty(model,
                            "IPortletAPIExtensionDataModelProperties.MODES");
            String[] supportedMarkups = modeSupport.getSupportedMarkupTypes();
            DataModelPropertyDescriptor[] types = model
                    .getValidPropertyDescriptors("IPortletAPIExtensionDataModelProperties.MODES");

            // Works from the array returned before the loop, removing each listed markup from the
            // support object.
            for (int i = 0; i < supportedMarkups.length; i++) {
                modeSupport.removeSupportedMarkup(supportedMarkups[i]);
            }

            // Each default content type is added with the default mode only if it matches a valid
            // MODES descriptor by its string form. For example, defaults [text/html] against valid
            // [text/html, text/xml] adds just text/html.
            ArrayList defaultMimeTypes = (ArrayList) PortletDataModelUtil
                    .getDefaultProperty(
                            model,
                            "IPortletTypeExtensionDataModelProperties.DEFAULTCONTENTTYPE");

            Iterator iter = defaultMimeTypes.iterator();
            String type;
            while (iter.hasNext()) {
                type = (String) iter.next();

                for (int t = 0; t < types.length; t++) {
                    if (type.equals(types[t].toString())) {
                        modeSupport.addSupportedMode(types[t].toString(),
                                SupportedPortletModes.getDefaultPortletMode());
                    }
                }
            }
            // If no default matched, the first valid descriptor is added so the table still has
            // one row.
            if (modeSupport.getSupportedMarkupTypes().length < 1) {
                modeSupport.addSupportedMode(types[0].toString(),
                        SupportedPortletModes.getDefaultPortletMode());
            }
            type = model
                    .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
            // Add is disabled for "html" portlet types; otherwise it is enabled while fewer
            // markups are supported than there are valid types.
            if (type != null && type.endsWith("html")) {
                addButton.setEnabled(false);
            } else if (modeSupport.getSupportedMarkupTypes().length < types.length) {
                addButton.setEnabled(true);
            } else {
                addButton.setEnabled(false);
            }
            // Columns are rebuilt after the markups are reset, because the new type can require a
            // different facet and mode list.
            modifyTable(comp);

            viewer.refresh();

        } else if (event.getPropertyName().equals("IPortletCreationDataModelProperties.SELECTED_PORTLET_API")) {
            // A different portlet API can change the mode list, so the columns are rebuilt and the
            // rows redrawn.
            modifyTable(comp);
            viewer.refresh();
        }
    }

    /**
     * Provides the supported markup types of the data model as the rows of the table.
     */
    private class MarkupModeContentProvider implements IStructuredContentProvider {
        /**
         * Returns a list of string types as objects
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object inputElement) {
            // Re-reads MODES on every refresh, so the rows always show the model's current markups
            // and nothing is cached here.
            CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
                    .getProperty(model,
                            "IPortletAPIExtensionDataModelProperties.MODES");
            return modeSupport.getSupportedMarkupTypes();
        }
        /**
         * Needs to be implemented to fulfill the API contract for the viewer
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
        }

        /**
         * All of the results are read from the data model, so nothing
         * needs to be done here
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

    }

    /**
     * Defines the labels for the table, displaying checked or unchecked images as appropriate
     */
    private class MarkupModeLabelProvider extends LabelProvider implements
            ITableLabelProvider {
        /**
         * Starting value only; getColumnImage replaces it with a fresh list on each call.
         */
        private List modes = SupportedPortletModes.getPortletModeList(
                mainFacet, targetRuntime, model);

        /**
         * Sets images for each cell in the table. The label displays a
         * checked or an unchecked image if the mime type is (or is not)
         * supported for the portlet mode
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
         *      int)
         */
        public Image getColumnImage(Object element, int columnIndex) {

            // Column 0 shows the markup text from getColumnText, so it has no image.
            if (columnIndex == 0) {
                return null;
            } else {

                String markup = (String) element;
                // The list is fetched again so that columns added or removed by modifyTable map to
                // the current modes.
                modes = SupportedPortletModes.getPortletModeList(
                        mainFacet, targetRuntime, model);

                String mode = null;
                // Column i shows mode i-1. If the table has more columns than the list has modes,
                // mode stays null and is passed on as null.
                if (columnIndex <= modes.size()) {
                    mode = (String) modes.get(columnIndex - 1);
                }

                CommonPortletModeSupport support = (CommonPortletModeSupport) model
                        .getProperty("IPortletAPIExtensionDataModelProperties.MODES");

                // A checked image is shown when the support object reports the markup and mode
                // pair as supported; a new image is created from the descriptor on each call.
                if (support.isSupportedMode(markup, mode)) {
                    return PortletWizardPlugin.getImageDescriptor(
                            "icons/full/ctool16/checked.gif")
                            .createImage();
                } else {
                    return PortletWizardPlugin.getImageDescriptor(
                            "icons/full/ctool16/unchecked.gif")
                            .createImage();
                }
            }
        }

        /**
         * Return the string type as a string for the first column. Returns a
         * null value for all other columns where images will be shown
         * instead
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
         *      int)
         */
        public String getColumnText(Object element, int columnIndex) {
            // Elements are the markup strings from the content provider; only column 0 shows text.
            String markup = (String) element;
            if (columnIndex == 0) {
                return markup;
            } else {
                return null;
            }

        }
    }

    /**
     * Turns checkbox edits in the mode columns into changes to the MODES support object and pushes
     * them back to the model.
     */
    private class MarkupModeCellModifier implements ICellModifier {
        private List modes = SupportedPortletModes.getPortletModeList(
                mainFacet, targetRuntime, model);

        /**
         * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
         *      java.lang.String)
         */
        public boolean canModify(Object element, String property) {
            // The "view" column is never editable, so its check marks can only change through the
            // Edit dialog or a type reset.
            if ("view".equals(property)){
                return false;
            }
            modes = SupportedPortletModes.getPortletModeList(
                    mainFacet, targetRuntime, model);
            // The property is the raw mode string from the column properties. Column 0 has "",
            // which is not a mode, so it cannot be edited.
            if (modes.contains(property)) {
                return true;
            }
            return false;
        }

        /**
         * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
         *      java.lang.String)
         */
        public Object getValue(Object element, String property) {
            String markup = (String) element;

            CommonPortletModeSupport support = (CommonPortletModeSupport) model
                    .getProperty("IPortletAPIExtensionDataModelProperties.MODES");
            // The checkbox editor works with a Boolean, so the support check is wrapped in one.
            return Boolean.valueOf(support.isSupportedMode(markup, property));
        }

        /**
         * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
         *      java.lang.String, java.lang.Object)
         */
        public void modify(Object element, String property, Object value) {
            CommonPortletModeSupport support = (CommonPortletModeSupport) model
                    .getProperty("IPortletAPIExtensionDataModelProperties.MODES");
            // The checkbox editor hands back a Boolean, and the element here is the TableItem,
            // whose data is the markup string.
            boolean supported = ((Boolean) value).booleanValue();
            String markup = (String) ((TableItem) element).getData();

            if (supported) {
                support.addSupportedMode(markup, property);
            } else {
                support.removeSupportedMode(markup, property);
            }

            // Stores the support object and then raises an explicit VALUE_CHG for MODES, so
            // listeners, including this class's propertyChanged, see the edit.
            model.setProperty(
                    "IPortletAPIExtensionDataModelProperties.MODES", support);
            model
                    .notifyPropertyChange(
                            "IPortletAPIExtensionDataModelProperties.MODES",
                            DataModelEvent.VALUE_CHG);
            viewer.refresh();

        }
    }
}
