/*
 * Builds and manages a five-column SWT table listing cloud artifacts to import. Each row keeps an
 * ArtifactProjectWrapper as its item data, and child artifacts appear as plain rows right after
 * their parent. getImportTable must run first, because it creates the table that
 * updateComponentAssociations fills and that validateTable, isProjectNameUnique and the listeners
 * read. Clicking a supported row opens an in-place Text editor on the project cell or a Combo on
 * the actions cell, and a committed edit is written to both the cell and the wrapper. Check and
 * edit changes call back into the page validator, and validateTable reports the first problem
 * among counted rows as a message, or null.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ImportCloudArtifactsTable {

    /**
     * Receives warnings from the selection listener; when it also implements IValidatePageSupport
     * it is asked to revalidate after changes.
     */
    private IErrorMessageSupport messageSupporter;
    private Table table;
    /**
     * When true, rows have check boxes and only checked rows are validated and compared for name
     * clashes; when false, every row counts.
     */
    private boolean selectable_;
    /**
     * Maps the short type label shown in the Type column back to the provider's type attribute
     * string, filled while rows are added; a later row with the same short label overwrites the
     * earlier entry.
     */
    private HashMap<String, String> componentTypeMapper_ = new HashMap<String, String>(6);

    /**
     * Column order; these indexes must match the order of the titles and widths built in
     * getImportTable.
     */
    public static final int NAME_COLUMN_INDEX = 0;
    public static final int TYPE_COLUMN_INDEX = 1;
    public static final int ARCHIVE_COLUMN_INDEX = 2;
    public static final int PROJECT_COLUMN_INDEX = 3;
    public static final int ACTIONS_COLUMN_INDEX = 4;

    /**
     * Defaults to a table with check boxes.
     */
    public ImportCloudArtifactsTable(IErrorMessageSupport supporter) {
        this(supporter, true);
    }

    public ImportCloudArtifactsTable(IErrorMessageSupport supporter, boolean selectable) {
        messageSupporter = supporter;
        selectable_ = selectable;
    }

    /**
     * Only suppliers that implement IValidatePageSupport are revalidated; any other supplier is
     * skipped without notice. Every call in this class passes reload false.
     */
    private void callValidation(boolean reload) {
        if (messageSupporter instanceof IValidatePageSupport) {
            IValidatePageSupport validater = (IValidatePageSupport) messageSupporter;
            validater.validatePage(reload);
        }
    }

    /**
     * Creates the table inside the given composite and wires its listeners; the table is stored in
     * a field, so calling this again replaces the table the other methods use.
     */
    public Table getImportTable(Composite composite) {
        if (selectable_) {
            table = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.SINGLE | SWT.MULTI | SWT.FULL_SELECTION);
        } else {
            table = new Table(composite, SWT.BORDER | SWT.SINGLE | SWT.MULTI | SWT.FULL_SELECTION);
        }
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // Handles both check-box toggles (detail CHECK) and plain row selections; a supported
        // top-level row copies its new check state to each child row found by wrapper equality.
        table.addListener(SWT.Selection, new Listener() {

            @Override
            public void handleEvent(Event e) {

                if (e.item instanceof TableItem) {
                    TableItem item = (TableItem) e.item;
                    ArtifactProjectWrapper data = (ArtifactProjectWrapper) item.getData();
                    if (e.detail == SWT.CHECK) {
                        if (selectable_) {
                            //We are checking the box to select.
                            if (data.getTableItemType().equals(
                                    "CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE")) {
                                //This item represents a child artifact which is selectable:

                                //By clicking on a child the child is selected by default and the
                                // check-box value toggles.
                                item.setChecked(!item.getChecked());
                            } else {
                                //This is a top level item:
                                if (data.getSupportedState().equals(
                                        "NOT_SUPPORTED_UNKNOWN_TYPE")
                                        || data.getSupportedState().equals(
                                                "NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED")) {
                                    //Not supported
                                    //Unselect if unsupported
                                    //By default it's possible to make it here if the user checks the box
                                    // with a key
                                    item.setChecked(false);
                                } else
                                //be sure the state is supported:
                                    if (data.getSupportedState().equals(
                                            "SUPPORTED")) {

                                        //For a supported top level artifact the check state
                                        //is applied to all of its children.
                                        Iterator<ArtifactProjectWrapper> childWrappers = data
                                                .getChildArtifactProjectWrappers().iterator();
                                        // Children are matched by scanning every row, since child
                                        // rows are flat items whose data equals the child wrapper;
                                        // the search for each child stops at its first match.
                                        TableItem[] items = table.getItems();
                                        while (childWrappers.hasNext()) {
                                            ArtifactProjectWrapper artifactChild = childWrappers.next();
                                            for (int i = 0; i < items.length; i++) {
                                                TableItem testItem = items[i];
                                                if (testItem.getData().equals(artifactChild)) {
                                                    testItem.setChecked(item.getChecked());
                                                    break;
                                                }
                                            }
                                        }
                                        callValidation(false);
                                        return;
                                    }
                            }
                        }
                    } else {
                        //We are selecting the item for possible edit of the value:
                        if (data.getSupportedState().equals(
                                "NOT_SUPPORTED_UNKNOWN_TYPE")) {
                            // Selecting an unsupported row shows a warning instead of revalidating
                            // the page.
                            messageSupporter.setMessage(Messages.UNKNOWN_COMPONENT_TYPE_CANT_SELECT,
                                    IMessageProvider.WARNING);
                        } else if (data.getSupportedState().equals(
                                "NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED")) {
                            messageSupporter.setMessage(Messages.NO_ARCHIVE_TYPE_CANT_SELECT,
                                    IMessageProvider.WARNING);
                        } else {
                            callValidation(false);
                        }
                    }
                }
            }

        });

        // Fills the available space with a preferred height of 100 pixels and spans three columns
        // of the parent's grid.
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.heightHint = 100;
        data.horizontalSpan = 3;
        table.setLayoutData(data);

        String[] titles = { Messages.COMPONENT, Messages.TYPE, Messages.ARCHIVE,
                Messages.PROJECT_NAME, Messages.ACTIONS };
        // Widths in pixels, paired by index with the titles.
        int[] widths = { 150, 80, 150, 150, 120 };
        for (int i = 0; i < titles.length; i++) {
            TableColumn column = new TableColumn(table, SWT.NONE);
            column.setText(titles[i]);
            column.setWidth(widths[i]);
        }

        // One shared editor places each temporary Text or Combo over a cell; grabHorizontal makes
        // the control take the full column width.
        final TableEditor editor = new TableEditor(table);
        editor.horizontalAlignment = SWT.LEFT;
        editor.grabHorizontal = true;

        // Hit-tests the click against rows, starting from the first visible one, and opens the
        // project-name editor or the actions combo for the clicked cell of a supported row; the
        // first hit creates the control and returns.
        table.addListener(SWT.MouseDown, new Listener() {

            @Override
            public void handleEvent(Event event) {
                Rectangle clientArea = table.getClientArea();
                Point pt = new Point(event.x, event.y);
                int index = table.getTopIndex();
                while (index < table.getItemCount()) {
                    boolean visible = false;
                    final TableItem item = table.getItem(index);
                    final ArtifactProjectWrapper rowWrapper = (ArtifactProjectWrapper) item
                            .getData();
                    if (rowWrapper.getSupportedState().equals("SUPPORTED")) {
                        Rectangle rect = item.getBounds(PROJECT_COLUMN_INDEX);
                        //The project name can't be edited for import action 4
                        if (rect.contains(pt) && rowWrapper.getImportAction() != 4) {
                            final Text text = new Text(table, SWT.NONE);

                            Listener textListener = new Listener() {

                                @Override
                                public void handleEvent(final Event e) {
                                    // Focus loss and Return both commit a changed, trimmed name,
                                    // while Escape discards it; Return falls through to the Escape
                                    // case so that both dispose the editor.
                                    switch (e.type) {
                                    case SWT.FocusOut: {
                                        String label = text.getText().trim();
                                        // Unchanged names are ignored, so no revalidation runs
                                        // when the user only opens and leaves the cell.
                                        if (!label.equals(rowWrapper.getProjectName())) {
                                            item.setText(PROJECT_COLUMN_INDEX, label);
                                            setProjectName(item);
                                            callValidation(false);
                                        }
                                        text.dispose();
                                        break;
                                    }
                                    case SWT.Traverse: {
                                        switch (e.detail) {
                                        case SWT.TRAVERSE_RETURN: {
                                            String label = text.getText().trim();
                                            if (!label.equals(rowWrapper.getProjectName())) {
                                                item.setText(PROJECT_COLUMN_INDEX, label);
                                                setProjectName(item);
                                                callValidation(false);
                                            }

                                            //FALL THROUGH
                                        }
                                        case SWT.TRAVERSE_ESCAPE:
                                            text.dispose();
                                            // Clearing doit consumes the key in the editor instead
                                            // of letting it perform its normal traversal.
                                            e.doit = false;
                                        }
                                        break;
                                    }
                                    }
                                }
                            };
                            text.addListener(SWT.FocusOut, textListener);
                            text.addListener(SWT.Traverse, textListener);

                            editor.setEditor(text, item, PROJECT_COLUMN_INDEX);
                            // The text is filled after setEditor so it starts from the current
                            // cell value, fully selected for replacement.
                            text.setText(item.getText(PROJECT_COLUMN_INDEX));
                            text.selectAll();
                            text.setFocus();
                            return;
                        }
                        rect = item.getBounds(ACTIONS_COLUMN_INDEX);
                        //The import action can't be edited for import mode 2
                        if (rect.contains(pt) && rowWrapper.getImportMode() != 2) {
                            //assume we only have one combo at the moment in the table.
                            final Combo combo = new Combo(table, SWT.NONE);
                            Listener comboListener = new Listener() {

                                @Override
                                public void handleEvent(final Event e) {
                                    switch (e.type) {
                                    case SWT.FocusOut:
                                        // A focus-out while the drop-down list is showing is
                                        // ignored, so the combo is only committed and disposed
                                        // once the list is closed.
                                        if (!combo.getListVisible()) {
                                            handleSelection();
                                            combo.dispose();
                                        }
                                        break;
                                    case SWT.Traverse: {
                                        switch (e.detail) {
                                        case SWT.TRAVERSE_RETURN:
                                            handleSelection();
                                            // FALL THROUGH
                                        case SWT.TRAVERSE_ESCAPE:
                                            combo.dispose();
                                            e.doit = false;
                                        }
                                        break;
                                    }
                                    }
                                }

                                private void handleSelection() {
                                    // An index of -1 means no list entry is selected, for example
                                    // when text is typed by hand, and then nothing is applied.
                                    int selection = combo.getSelectionIndex();
                                    String label = combo.getText();
                                    if (selection >= 0) {
                                        if (!label.equals(rowWrapper.getImportActionLabel())) {
                                            item.setText(ACTIONS_COLUMN_INDEX, label);
                                            rowWrapper.setImportAction(label);
                                            // Switching to action 4 clears the project name in
                                            // both the wrapper and the cell, matching the rule
                                            // that such rows need no name.
                                            if (rowWrapper.getImportAction() == 4) {
                                                rowWrapper.setProjectName("");
                                                item.setText(PROJECT_COLUMN_INDEX, "");
                                            }
                                            callValidation(false);
                                        }
                                    }
                                }
                            };
                            combo.addListener(SWT.FocusOut, comboListener);
                            combo.addListener(SWT.Traverse, comboListener);
                            // The choices come from the wrapper with argument true, and the
                            // current label is then set as the combo text.
                            combo.setItems(rowWrapper.getImportActionsLabel(true));
                            editor.setEditor(combo, item, ACTIONS_COLUMN_INDEX);
                            combo.setText(rowWrapper.getImportActionLabel());
                            combo.setFocus();
                            return;
                        }
                        // Once a row's bounds fall outside the client area, the remaining rows are
                        // off screen, so the scan stops.
                        if (rect.intersects(clientArea)) {
                            visible = true;
                        }
                    }
                    if (!visible) {
                        return;
                    }
                    index++;
                }
            }
        });
        return table;
    }

    /**
     * Copies the edited cell text into the wrapper with second argument true, then refreshes the
     * actions cell so it shows whatever label the wrapper now reports.
     */
    private void setProjectName(TableItem item) {
        ArtifactProjectWrapper wrapper = (ArtifactProjectWrapper) item.getData();
        wrapper.setProjectName(item.getText(PROJECT_COLUMN_INDEX), true);
        item.setText(ACTIONS_COLUMN_INDEX, wrapper.getImportActionLabel());
    }

    /**
     * Returns the first problem found, scanning top to bottom, as a bound message, or null when
     * every counted row passes. Only supported rows are checked, and only checked ones when the
     * table has check boxes. The order for each row is: empty name (allowed only for import action
     * 4), duplicate among counted rows, name with other than one path segment, then an existing
     * workspace project when the import action is 1.
     */
    public String validateTable() {
        TableItem[] tableItems = table.getItems();
        for (int i = 0; i < tableItems.length; i++) {
            TableItem item = tableItems[i];

            // only care about the items which are checked/selected or
            // ones which are supported, which either have no checkbox or no table
            // options
            ArtifactProjectWrapper data = (ArtifactProjectWrapper) item.getData();
            if ((selectable_ && item.getChecked()) || !selectable_) {
                if (data.getSupportedState().equals("SUPPORTED")) {
                    // The name is read from the cell rather than the wrapper, so what the table
                    // shows is what gets validated.
                    String projName = item.getText(PROJECT_COLUMN_INDEX);
                    IPath artifactPath = data.getArtifactPath();
                    if (projName.isEmpty()) {
                        if (data.getImportAction() != 4) {
                            return NLS.bind(Messages.PROJECT_NAME_NOT_SPECIFIED, artifactPath
                                    .lastSegment());
                        }

                        continue;
                    } else {
                        if (!isProjectNameUnique(projName, item)) {
                            return NLS.bind(Messages.PROJECT_NAME_ALREADY_SPECIFIED, projName);
                        }
                        IPath projectNamePath = new Path(projName);
                        // A name such as a/b parses into two segments and is rejected; an empty
                        // name never reaches this check.
                        if (projectNamePath.segmentCount() != 1) {
                            return Messages.bind(Messages.PROJECT_NAME_INVALID, projName,
                                    artifactPath.lastSegment());
                        } else {
                            IProject destinationProject = ResourcesPlugin.getWorkspace().getRoot()
                                    .getProject(projName);
                            // Example: the name web, with a project web already in the workspace,
                            // fails only when the import action is 1; other actions pass this
                            // check.
                            if (destinationProject != null && destinationProject.exists()
                                    && data.getImportAction() == 1) {
                                return Messages.bind(Messages.PROJECT_WITH_NAME_ALREADY_EXISTS,
                                        projName, artifactPath.lastSegment());
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns false when another counted row already shows the same project name, compared
     * case-sensitively; empty cells never clash. Example: two checked rows both named web make
     * this return false for either row.
     */
    private boolean isProjectNameUnique(String name, TableItem treeItem) {
        TableItem[] items = table.getItems();

        for (int i = 0; i < items.length; i++) {
            TableItem nextItem = items[i];
            if (selectable_ && !nextItem.getChecked()) {
                //we are only looking at selected items
                continue;
            }
            if (!nextItem.equals(treeItem)) {
                //we are not comparing against ourselves.
                String nextItemName = nextItem.getText(PROJECT_COLUMN_INDEX);
                if (nextItemName != null && !nextItemName.isEmpty()) {
                    if (nextItemName.equals(name)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rebuilds all rows from the given wrappers, where each top-level wrapper becomes a row
     * followed directly by one row per child wrapper. Supported top-level rows and all child rows
     * are checked according to the include.associations preference, which defaults to true when it
     * is not a Boolean. Rows without an archive are grey and unchecked, and rows of unknown type
     * are grey.
     */
    public void updateComponentAssociations(List<ArtifactProjectWrapper> wrappers) {
        // empty out the table
        table.clearAll();
        table.removeAll();

        //Cache the preference value for Selected Artifact initial selection state,
        //used when creating top level & child items.
        Boolean includeAssociations = Boolean.valueOf(true);
        Object includeAssocPrefObj = IWDPreferenceStore
                .getValue("include.associations");
        if (includeAssocPrefObj instanceof Boolean) {
            includeAssociations = (Boolean) includeAssocPrefObj;
        }

        //Iterate over the top level component wrappers, adding them to the table along with the
        //component wrapper's association objects contained within the top level wrappers:
        Iterator<ArtifactProjectWrapper> it = wrappers.iterator();
        while (it.hasNext()) {
            //Add the top level component to the table:
            ArtifactProjectWrapper topLevelWrapper = it.next();
            TableItem item = new TableItem(table, SWT.NONE);
            item.setData(topLevelWrapper);
            item.setText(NAME_COLUMN_INDEX, topLevelWrapper.getComponentLabel());
            String typeString = topLevelWrapper.getTypeLabel();
            // When a provider exists for the type string, its short label is shown and the mapping
            // is recorded so getComponentTypeString can reverse it; otherwise the raw type string
            // is shown.
            IApplicationTypeUIProvider provider = ApplicationTypeUIFactory
                    .getApplicationTypeUIProviderForTypeAttributeString(typeString);
            if (provider != null) {
                typeString = provider.getShortLabel();
                componentTypeMapper_.put(typeString, provider.getTypeAttributeString());
            }
            item.setText(TYPE_COLUMN_INDEX, typeString);
            if (topLevelWrapper.getSupportedState().equals("SUPPORTED")) {
                if (selectable_) {
                    item.setChecked(includeAssociations);
                }
                item.setText(PROJECT_COLUMN_INDEX, topLevelWrapper.getProjectName());
                String archiveLabel = topLevelWrapper.getArchiveLabel();
                // A null or empty archive label leaves the archive cell blank.
                if (archiveLabel != null && !archiveLabel.isEmpty()) {
                    item.setText(ARCHIVE_COLUMN_INDEX, archiveLabel);
                }
                item.setText(ACTIONS_COLUMN_INDEX, topLevelWrapper.getImportActionLabel());
            } else if (topLevelWrapper.getSupportedState().equals(
                    "NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED")) {
                item.setData(topLevelWrapper);
                item.setForeground(ColorConstants.gray);
                if (selectable_)
                    item.setChecked(false);
            } else if (topLevelWrapper.getSupportedState().equals(
                    "NOT_SUPPORTED_UNKNOWN_TYPE")) {
                item.setData(topLevelWrapper);
                item.setForeground(ColorConstants.gray);
            }

            //Get all the child component wrappers for the current component wrapper and add
            //them to the table:
            Iterator<ArtifactProjectWrapper> childIt = topLevelWrapper
                    .getChildArtifactProjectWrappers().iterator();
            while (childIt.hasNext()) {
                //Add the association component's child artifact display object to the table:
                ArtifactProjectWrapper child = childIt.next();
                TableItem childItem = new TableItem(table, SWT.NONE);

                //Add the associated child component child artifact underneath the current
                //top level component:
                if (selectable_) {
                    childItem.setChecked(includeAssociations);
                }
                childItem.setText(PROJECT_COLUMN_INDEX, child.getProjectName());
                typeString = child.getTypeLabel();
                provider = ApplicationTypeUIFactory
                        .getApplicationTypeUIProviderForTypeAttributeString(typeString);
                if (provider != null) {
                    typeString = provider.getShortLabel();
                    componentTypeMapper_.put(typeString, provider.getTypeAttributeString());
                }
                childItem.setText(TYPE_COLUMN_INDEX, typeString);
                childItem.setText(ARCHIVE_COLUMN_INDEX, child.getArchiveLabel());
                childItem.setText(ACTIONS_COLUMN_INDEX, child.getImportActionLabel());
                childItem.setData(child);
            }
        }
    }

    /**
     * Returns the type attribute string for a row by mapping its displayed short label back
     * through componentTypeMapper_; a label with no mapping is returned as shown.
     */
    public String getComponentTypeString(TableItem item) {
        String typeText = (item.getText(TYPE_COLUMN_INDEX));
        String type = componentTypeMapper_.get(typeText);
        return type == null ? typeText : type;
    }

}
