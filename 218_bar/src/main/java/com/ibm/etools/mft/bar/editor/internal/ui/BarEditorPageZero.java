/*
 * Shows the contents of a broker archive as a seven-column table and lets the user rename, comment
 * on, delete and rebuild its entries. Toolbar buttons, the Delete and F2 keys and in-place cell
 * editing all send their changes to the editor's edit model (rename, changeComment, deleteEntries)
 * rather than changing the table directly. The constructor registers the page as a change listener
 * on the archive, and each change event refreshes the whole viewer, so the table follows the
 * model. Table selection enables the edit and remove buttons and is passed on to the editor's
 * selection manager. The refresh button saves the other dirty editors and waits for workspace
 * builds before rebuilding the archive, and a static helper turns a DOM document into an XML
 * string.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.action.LaunchRefreshBARJobAction;
import com.ibm.etools.mft.bar.editor.internal.ui.action.ShowPropertySheetAction;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.EditorManager;
import org.w3c.dom.Document;

/**
 * The page is its own listener for toolbar and check box clicks, table key presses, cell edits and
 * archive changes, so all of those callbacks arrive on this one object.
 */
public class BarEditorPageZero extends EditorPage implements SelectionListener, KeyListener, ICellModifier,
    BARConstants, BARChangeListener
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
        + "(c)Copyright Example Corp. 2007, 2008 - All Rights Reserved. " + "US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

    /**
     * Only assigned in createControl, so archiveChanged checks it for null before refreshing.
     */
    private TableViewer tableViewer;
    private Table barFileContentsTable;

    protected BarEditor fBarEditor;
    protected BAREditorPlugin fPlugin;
    private ToolBar toolBar;
    /**
     * The four toolbar items are matched by identity in widgetSelected to decide which action to
     * run.
     */
    private ToolItem faddButton;
    private ToolItem fremoveButton;
    private ToolItem fEditButton;
    private ToolItem fRefreshButton;

    private Button showSrcButton;

    /**
     * One instance is built per page and added again each time the table's context menu is shown.
     */
    private ShowPropertySheetAction fShowPropertySheetAction;

    /**
     * Created by a field initializer, so it exists before createControl adds it to the viewer.
     */
    protected TreeSelectionChangeListener treeSelectionChangeListener = new TreeSelectionChangeListener();

    /**
     * The plugin, editor and property sheet action are assigned before layout(...) is called, and
     * createControl reads fBarEditor for the drop adaptor, the table input and the check box
     * state.
     */
    public BarEditorPageZero(Composite parent, int style, String title, String titleImage, String instructions,
        BarEditor barEditor)
    {
        super(parent, style);
        fPlugin = BAREditorPlugin.getInstance();
        fBarEditor = barEditor;
        // From this point archiveChanged is called for changes to this editor's archive.
        barEditor.getBrokerArchive().addBrokerArchiveChangeListener(this);
        fShowPropertySheetAction = new ShowPropertySheetAction();
        layout(title, titleImage, instructions);
    }

    /**
     * Builds a four-column grid in which the toolbar takes the first cell and the separator, table
     * and check box each span all four columns, so every one of them gets its own row.
     */
    @Override
    protected void createControl(Composite parent)
    {
        // handle file adds to the editor
        DropTarget target = new DropTarget(parent, DND.DROP_COPY | DND.DROP_MOVE);
        target.setTransfer(new Transfer[] { MFTResourceTransfer.getInstance() });
        target.addDropListener(new BAREditorDropAdaptor(fBarEditor));

        Composite barComposite = fFactory.createComposite(parent);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        barComposite.setLayout(gridLayout);
        barComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Any exception from setting the context help is swallowed so the rest of the page is
        // still built.
        try
        {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.bar.editor.ContentView"); //$NON-NLS-1$
        }
        catch (Exception e)
        {
        }

        // The items are created in the order refresh, remove, edit, add; the accessible listener
        // uses an item's index as its child ID, so this order decides which tooltip is read out
        // for each child.
        toolBar = new ToolBar(barComposite, SWT.FLAT | SWT.WRAP | SWT.LEFT);
        toolBar.setBackground(barComposite.getBackground());

        fRefreshButton = new ToolItem(toolBar, SWT.PUSH);
        fRefreshButton.setToolTipText(BAREditorMessages.BarEditor_refreshButton);
        fRefreshButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/build.gif")); //$NON-NLS-1$
        fRefreshButton.addSelectionListener(this);

        fremoveButton = new ToolItem(toolBar, SWT.PUSH);
        fremoveButton.setToolTipText(BAREditorMessages.BarEditor_removeButton);
        fremoveButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/remove.gif")); //$NON-NLS-1$
        fremoveButton.addSelectionListener(this);

        fEditButton = new ToolItem(toolBar, SWT.PUSH);
        fEditButton.setToolTipText(BAREditorMessages.BarEditor_editButton);
        fEditButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/edit.gif")); //$NON-NLS-1$
        fEditButton.addSelectionListener(this);

        faddButton = new ToolItem(toolBar, SWT.PUSH);
        faddButton.setToolTipText(BAREditorMessages.BarEditor_addButton);
        faddButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/add.gif")); //$NON-NLS-1$
        faddButton.addSelectionListener(this);
        toolBar.getAccessible().addAccessibleListener(getAccessibleListener());

        // Nothing is selected yet, so edit and remove start disabled with grey icons until
        // TreeSelectionChangeListener enables them.
        updateEditButtonImage(false);
        updateRemoveButtonImage(false);

        // separator
        Label label;
        // An empty label spanning all four columns closes the toolbar row and leaves a gap above
        // the table.
        label = fFactory.createLabel(barComposite, ""); //$NON-NLS-1$
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 4;
        label.setLayoutData(gd);

        // SWT.MULTI allows several rows to be selected; deleteSelection uses every selected row,
        // while editSelection uses only the first.
        barFileContentsTable = new Table(barComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL
            | SWT.V_SCROLL);
        barFileContentsTable.setVisible(true);
        barFileContentsTable.setLinesVisible(true);
        barFileContentsTable.setHeaderVisible(true);

        TableLayout layout = new TableLayout();

        GridData tableGD = new GridData(GridData.FILL_BOTH);
        tableGD.heightHint = 100;
        tableGD.widthHint = 600;
        tableGD.horizontalSpan = 4;
        barFileContentsTable.setLayout(layout);
        barFileContentsTable.setLayoutData(tableGD);

        // TableLayout shares the table width in proportion to these weights, which total 110; the
        // name column, for example, gets 22/110, a fifth of the width.
        ColumnWeightData cw1 = new ColumnWeightData(22);
        ColumnWeightData cw2 = new ColumnWeightData(22);
        ColumnWeightData cw3 = new ColumnWeightData(22);
        ColumnWeightData cw4 = new ColumnWeightData(10);
        ColumnWeightData cw5 = new ColumnWeightData(10);
        ColumnWeightData cw6 = new ColumnWeightData(8);
        ColumnWeightData cw7 = new ColumnWeightData(16);

        layout.addColumnData(cw1);
        layout.addColumnData(cw2);
        layout.addColumnData(cw3);
        layout.addColumnData(cw4);
        layout.addColumnData(cw5);
        layout.addColumnData(cw6);
        layout.addColumnData(cw7);

        // Column order must match the indexes used elsewhere: getText(0) is the name, getText(4)
        // the comment and getText(6) the path. The size column is right-aligned.
        TableColumn column1 = new TableColumn(barFileContentsTable, SWT.LEFT);
        TableColumn column2 = new TableColumn(barFileContentsTable, SWT.LEFT);
        TableColumn column3 = new TableColumn(barFileContentsTable, SWT.LEFT);
        TableColumn column4 = new TableColumn(barFileContentsTable, SWT.LEFT);
        TableColumn column5 = new TableColumn(barFileContentsTable, SWT.LEFT);
        TableColumn column6 = new TableColumn(barFileContentsTable, SWT.RIGHT);
        TableColumn column7 = new TableColumn(barFileContentsTable, SWT.LEFT);

        column1.setText(BAREditorMessages.BarEditor_PageZero_name);
        column2.setText(BAREditorMessages.BarEditor_PageZero_type);
        column3.setText(BAREditorMessages.BarEditor_PageZero_modified);
        column4.setText(BAREditorMessages.BarEditor_PageZero_version);
        column5.setText(BAREditorMessages.BarEditor_PageZero_comment);
        column6.setText(BAREditorMessages.BarEditor_PageZero_size);
        column7.setText(BAREditorMessages.BarEditor_PageZero_path);

        tableViewer = new TableViewer(barFileContentsTable);
        BarTableContentProvider tableContentProvider = new BarTableContentProvider();
        tableViewer.setContentProvider(tableContentProvider);
        BarTableLabelProvider labelProvider = new BarTableLabelProvider();
        tableViewer.setLabelProvider(labelProvider);
        tableViewer.getTable().addKeyListener(this);

        // Each column property is its index as a string; canModify, getValue and modify compare
        // against "0" (name) and "4" (comment).
        String[] columnNames = new String[] { "0", "1", "2", "3", "4", "5", "6" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        tableViewer.setColumnProperties(columnNames);
        tableViewer.setCellModifier(this);

        createContextMenu(tableViewer.getTable());
        tableViewer.addSelectionChangedListener(treeSelectionChangeListener);

        // Each of the seven columns has a text editor, but canModify lets only columns 0 and 4 be
        // edited.
        tableViewer.setCellEditors(new CellEditor[] { new TextCellEditor(barFileContentsTable),
            new TextCellEditor(barFileContentsTable), new TextCellEditor(barFileContentsTable),
            new TextCellEditor(barFileContentsTable), new TextCellEditor(barFileContentsTable),
            new TextCellEditor(barFileContentsTable), new TextCellEditor(barFileContentsTable) });

        // The archive is the viewer's input, and BarTableContentProvider produces the rows from
        // it.
        tableViewer.setInput(fBarEditor.getBrokerArchive());

        TableColumn[] columns = barFileContentsTable.getColumns();
        // Each header gets its own sorter, built with that column's index, which runs when the
        // header is clicked.
        for (int i = 0, n = columns.length; i < n; i++)
        {
            columns[i].addListener(SWT.Selection, new BarTableColumnSorter(tableViewer, i));
        }

        // The check box starts from the archive's show-source flag; its label comes from
        // BarEditor_hideSrcButton.
        showSrcButton = new Button(barComposite, SWT.CHECK | SWT.FLAT);
        GridData gdbut = new GridData(GridData.FILL_HORIZONTAL);
        gdbut.horizontalSpan = 4;
        showSrcButton.setLayoutData(gdbut);
        showSrcButton.setBackground(barComposite.getBackground());
        showSrcButton.setText(BAREditorMessages.BarEditor_hideSrcButton);
        showSrcButton.addSelectionListener(this);
        showSrcButton.setSelection(fBarEditor.getBrokerArchive().getShowSrc());
    }

    /**
     * Switches between the enabled (elcl16) and disabled (dlcl16) icon and sets the matching
     * enabled state, so icon and state stay in step.
     */
    private void updateRemoveButtonImage(boolean enableButton)
    {
        if (enableButton)
        {
            fremoveButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/remove.gif")); //$NON-NLS-1$
        }
        else
        {
            fremoveButton.setImage(BAREditorPlugin.getInstance().getImage("full/dlcl16/remove.gif")); //$NON-NLS-1$
        }
        fremoveButton.setEnabled(enableButton);
    }

    /**
     * Same pattern as updateRemoveButtonImage, applied to the edit button.
     */
    private void updateEditButtonImage(boolean enableButton)
    {
        if (enableButton)
        {
            fEditButton.setImage(BAREditorPlugin.getInstance().getImage("full/elcl16/edit.gif")); //$NON-NLS-1$
        }
        else
        {
            fEditButton.setImage(BAREditorPlugin.getInstance().getImage("full/dlcl16/edit.gif")); //$NON-NLS-1$
        }
        fEditButton.setEnabled(enableButton);
    }

    /**
     * Because the manager removes all items before each showing, the listener adds the property
     * sheet action again every time, so the menu holds just that action.
     */
    private void createContextMenu(Control control)
    {
        MenuManager menu = new MenuManager();
        menu.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager menuManager)
            {
                menuManager.add(fShowPropertySheetAction);
            }
        });
        menu.setRemoveAllWhenShown(true);
        control.setMenu(menu.createContextMenu(control));
    }

    /**
     * Gives screen readers a name for each toolbar item by using its tooltip; for the toolbar
     * itself (CHILDID_SELF) the result is left unchanged.
     */
    private AccessibleListener getAccessibleListener()
    {
        return new AccessibleAdapter()
        {
            public void getName(AccessibleEvent e)
            {
                if (e.childID != ACC.CHILDID_SELF)
                {
                    // The child ID is used directly as the index into the toolbar's items.
                    ToolItem item = toolBar.getItem(e.childID);
                    if (item != null)
                    {
                        String tooltip = item.getToolTipText();
                        if (tooltip != null)
                            e.result = tooltip;
                    }
                }
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        // Routes the event by source: a ToolItem is one of the four toolbar buttons, a Button is
        // the show-source check box.
        Object source = e.getSource();
        if (source instanceof ToolItem)
        {
            ToolItem button = (ToolItem)source;
            if (button == faddButton)
            {
                addSelection();
            }
            else if (button == fremoveButton)
            {
                deleteSelection();
            }
            else if (button == fEditButton)
            {
                editSelection();
            }
            else if (button == fRefreshButton)
            {
                build();
            }
        }
        else if (source instanceof Button)
        {
            Button button = (Button)source;
            if (button == showSrcButton)
            {
                // The new value is the negation of the archive's current flag, not the check box's
                // own state; for example, if the flag is false, setShowSrc(true) is called.
                boolean show_src_changed = !fBarEditor.getBrokerArchive().getShowSrc();
                fBarEditor.setShowSrc(show_src_changed);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        // A default selection runs the same action as a normal click.
        widgetSelected(e);
    }

    protected BrokerArchiveFile getBrokerArchive()
    {
        return fBarEditor.getBrokerArchive();
    }

    /*
     * Delete removes the selected files from the BAR, F2 edits the first one
     */
    public void keyPressed(KeyEvent event)
    {
        // Delete is detected by the typed character, 127, while F2 is detected by its key code.
        if (event.character == 127)
        {
            deleteSelection();
        }
        else if (event.keyCode == SWT.F2)
        {
            editSelection();
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Collects the names of the selected rows whose data is a BrokerArchiveEntry, skipping any
     * other rows; returns an empty array when nothing is selected.
     */
    protected String[] getSelectedDeployableNames()
    {
        List selected = new ArrayList();
        TableItem[] barentries = barFileContentsTable.getSelection();
        BrokerArchiveEntry barEntry;
        if (barentries != null)
        {
            for (int i = 0; i < barentries.length; i++)
            {
                barEntry = getBrokerArchiveEntry(barentries[i]);
                if (barEntry != null)
                {
                    selected.add(barEntry.getName());
                }
            }
        }
        return (String[])selected.toArray(new String[selected.size()]);
    }

    /**
     * Returns null for a null item or for an item whose data is not a BrokerArchiveEntry.
     */
    protected BrokerArchiveEntry getBrokerArchiveEntry(TableItem item)
    {
        BrokerArchiveEntry entry = null;
        if (item != null && item.getData() instanceof BrokerArchiveEntry)
        {
            entry = (BrokerArchiveEntry)item.getData();
        }
        return entry;
    }

    /**
     * Reads name, path and comment from the first selected row's cell text, not from the model;
     * for example, path "a/b" and name "flow.cmf" give "a/b/flow.cmf" as the entry to rename.
     */
    private void editSelection()
    {
        TableItem[] barentries = barFileContentsTable.getSelection();
        if (barentries.length > 0)
        {
            String name = barentries[0].getText(0);
            String path = barentries[0].getText(6);

            String nameAndPath = new Path(path).append(name).toString();

            String commentProperty = barentries[0].getText(4);

            DualInputDialog d = new DualInputDialog(getShell(),
                BAREditorMessages.BarEditor_PageZero_DualInputDialog_title,
                BAREditorMessages.BarEditor_PageZero_DualInputDialog_name, name,
                BAREditorMessages.BarEditor_PageZero_DualInputDialog_comment, commentProperty);
            // The dialog is read after it closes, but the model is changed only when the return
            // code is OK.
            d.open();

            String newName = d.getNameValue();
            // A null name keeps the old one. Otherwise the old extension is added back if it is
            // missing: renaming "flow.cmf" to "flow2" gives "flow2.cmf". Only the text after the
            // last dot counts, so "a.tar.gz" keeps ".gz".
            if (newName == null)
            {
                newName = name;
            }
            else if (name.lastIndexOf('.') != -1)
            {
                // preserve the original extension
                String ext = name.substring(name.lastIndexOf('.'));
                if (!newName.endsWith(ext))
                {
                    newName += ext;
                }
            }
          
            // Passing the name through Path puts it in Path's string form before it is used as the
            // new entry name.
            String cleanName = new Path(newName).toString();
            
            String comment = d.getCommentValue();

            if (d.getReturnCode() == Dialog.OK)
            {
                // Rename takes the full old path but only the new name; the comment is then set on
                // the entry the archive returns for the new name.
                fBarEditor.getBAREditModel().rename(nameAndPath, cleanName);
                fBarEditor.getBAREditModel().changeComment(fBarEditor.getBrokerArchive().getEntry(cleanName), comment);
            }
        }
    }

    /**
     * Builds a path-plus-name string for each selected row and sends them all to the model in a
     * single deleteEntries call.
     */
    private void deleteSelection()
    {
        TableItem[] barentries = barFileContentsTable.getSelection();
        if (barentries.length > 0)
        {
            List toDelete = new ArrayList(barentries.length);
            for (int i = 0; i < barentries.length; i++)
            {
                String name = barentries[i].getText(0);
                String path = barentries[i].getText(6);

                String nameAndPath = new Path(path).append(name).toString();

                // the broker descriptor is never deleted
                if (!name.equals("broker.xml")) //$NON-NLS-1$
                {
                    toDelete.add(nameAndPath);
                }
            }
            String[] toDeleteArray = new String[toDelete.size()];
            toDelete.toArray(toDeleteArray);
            fBarEditor.getBAREditModel().deleteEntries(toDeleteArray);
        }

    }

    /*
     * Saves the other dirty editors, waits for the workspace build and rebuilds the archive.
     * 
     */
    public void build()
    {
        // The rebuild stops when this check in LaunchRefreshBARJobAction returns false.
        if (!LaunchRefreshBARJobAction.promptWarningOverrideConfigProperties(fBarEditor.getBrokerArchive()))
            return;

        // The list is copied into an ArrayList because the list from Arrays.asList cannot have
        // elements removed; this editor is removed so that only other editors are saved.
        List dirtyEditors = new ArrayList(Arrays.asList(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors()));
        dirtyEditors.remove(fBarEditor);
        if (!dirtyEditors.isEmpty())
        {
            // saveAll is called with confirmation on; a false result means the save was cancelled,
            // and the build is skipped.
            if (EditorManager.saveAll(dirtyEditors, true, false, false, PlatformUI.getWorkbench().getActiveWorkbenchWindow()) == true)
            {
                // Both branches wait for workspace builds before building the archive, so the
                // archive is built from the latest output.
                waitForAutoBuild();
                fBarEditor.getBrokerArchive().getBrokerArchiveDeployModel().buildBrokerArchive(null, true);
            }
            else
                return; // user cancelled
        }
        else
        {
            waitForAutoBuild();
            fBarEditor.getBrokerArchive().getBrokerArchiveDeployModel().buildBrokerArchive(null, true);
        }
    }

    /**
     * Runs the joins in a forked, cancelable progress dialog, waiting first for the auto-build job
     * family and then the manual-build family; exceptions from the dialog are swallowed, so
     * build() goes on to rebuild either way.
     */
    private void waitForAutoBuild()
    {
        IRunnableWithProgress op = new IRunnableWithProgress()
        {
            public void run(IProgressMonitor monitor)
            {
                IJobManager jobManager = Platform.getJobManager();
                try
                {
                    jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
                    jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
                }
                catch (InterruptedException e)
                {
                    // Do nothing. Operation has been canceled.
                }
            }
        };
        try
        {
            new ProgressMonitorDialog(getShell()).run(true, true, op);
        }
        catch (Exception e)
        {}
    }

    /**
     * Any change event refreshes the whole table; the event's contents are not inspected.
     */
    public void archiveChanged(BARChangeEvent event)
    {
        if (this.tableViewer != null)
            tableViewer.refresh();
    }

    /**
     * The add button does not add anything here; it only switches the editor to its page at index
     * 0.
     */
    private void addSelection()
    {
        fBarEditor.setActivePage(0);
    }

    // cell modifier methods

    public boolean canModify(Object element, String property)
    {
        // Editability depends only on the column, not on the element: name and comment only.
        if (property.equals("4") || property.equals("0")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the entry's comment or name for the text editor, replacing null with an empty
     * string; other properties and non-entry elements also give an empty string.
     */
    public Object getValue(Object element, String property)
    {

        if (element instanceof BrokerArchiveEntry)
        {
            if (property.equals("4")) //$NON-NLS-1$
            {
                String rv = ((BrokerArchiveEntry)element).getComments();
                return (rv == null ? "" : rv); //$NON-NLS-1$
            }
            else if (property.equals("0")) //$NON-NLS-1$
            {
                String rv = ((BrokerArchiveEntry)element).getName();
                return (rv == null ? "" : rv); //$NON-NLS-1$
            }
        }
        return "";
    }

    public void modify(Object element, String property, Object value)
    {
        // Rows arrive as TableItems, so the entry is taken from the item's data; other elements
        // are ignored.
        if (element instanceof TableItem)
        {
            Object data = ((TableItem)element).getData();
            if (data instanceof BrokerArchiveEntry)
            {
                BrokerArchiveEntry entry = (BrokerArchiveEntry)data;
                if (property.equals("4")) //$NON-NLS-1$
                {
                    // The comment is changed through the model; the change event that follows
                    // refreshes the row.
                    fBarEditor.getBAREditModel().changeComment(entry, value.toString());
                }
                else if (property.equals("0")) //$NON-NLS-1$
                {
                    String newVal = (String)value;
                    String oldVal = entry.getName();
                    // Null or empty input is ignored, and so is a name that differs only in case:
                    // "Flow.cmf" to "flow.cmf" renames nothing.
                    if (newVal != null && !"".equals(newVal) && !newVal.equalsIgnoreCase(oldVal)) //$NON-NLS-1$
                    {
                        // preserve the original extension
                        if (oldVal.lastIndexOf('.') != -1)
                        {
                            String ext = oldVal.substring(oldVal.lastIndexOf('.'));
                            if (!newVal.endsWith(ext))
                            {
                                newVal = newVal + ext;
                            }
                        }
                        // The entry's name alone is passed as the old value, and the extension
                        // rule matches editSelection: "flow.cmf" edited to "x" becomes "x.cmf".
                        fBarEditor.getBAREditModel().rename(oldVal, new Path(newVal).toString());
                    }
                }
            }
        }
    }

    /**
     * Holds a URI and an override string, set in the constructor and only read through the getters
     * afterwards.
     */
    class ConfigurableProperty
    {
        public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2007, 2008 - All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

        String uri;
        String override;

        ConfigurableProperty(String uri, String override)
        {
            this.uri = uri;
            this.override = override;
        }

        String getUri()
        {
            return uri;
        }

        String getOverride()
        {
            return override;
        }
    };

    /**
     * These accessors read and write flags on the archive; setShowSrc goes through the editor
     * instead, just as the check box does.
     */
    public boolean srcSelected()
    {
        return this.fBarEditor.getBrokerArchive().getSrcSelected();
    }

    public boolean showSrcSelected()
    {
        return this.fBarEditor.getBrokerArchive().getShowSrc();
    }

    public void setSrcSelected(boolean srcSelected)
    {
        this.fBarEditor.getBrokerArchive().setSrcSelected(srcSelected);
    }

    public void setShowSrc(boolean showSrcSelected)
    {
        this.fBarEditor.setShowSrc(showSrcSelected);
    }

    public boolean esql21VersionSelected()
    {
        return this.fBarEditor.getBrokerArchive().getEsql21VersionSelected();
    }

    public void setEsql21VersionSelected(boolean esql21VersionSelected)
    {
        this.fBarEditor.getBrokerArchive().setEsql21VersionSelected(esql21VersionSelected);
    }

    /**
     * Reacts only to selections from this page's viewer. It enables edit and remove when
     * WorkbenchUtil finds a selection and forwards the event to the editor's selection manager.
     */
    public class TreeSelectionChangeListener implements ISelectionChangedListener
    {

        /*
         * @see
         * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent
         * )
         */
        public void selectionChanged(SelectionChangedEvent event)
        {
            ISelectionProvider provider = event.getSelectionProvider();
            // only react to selections made in this page's table
            if (provider == tableViewer)
            {
                Object selection = WorkbenchUtil.getSelection(event.getSelection());
                updateEditButtonImage(selection != null);
                updateRemoveButtonImage(selection != null);
                fBarEditor.getSelectionManager().selectionChanged(event);
            }
        }
    }

    /**
     * Serializes the document element with the Xerces XMLSerializer into an in-memory buffer and
     * returns it as a string, or null if an IOException occurs.
     */
    public static String serialize(Document document)
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(os);
        Object serialiser = null;

        try
        {
            // The output format is built from the document being written.
            OutputFormat format = new OutputFormat(document);

            XMLSerializer serialiser_xml = new XMLSerializer(writer, format);
            serialiser = serialiser_xml.asDOMSerializer();
            serialiser_xml.serialize(document.getDocumentElement());
        }
        catch (IOException e)
        {
            return null;
        }

        // PrintWriter buffers its output, so it must be flushed before the byte stream is read, or
        // the end of the XML would be missing.
        writer.flush();

        try
        {
            os.close();
            // The bytes are turned into a String using the platform's default charset.
            return os.toString();
        }
        catch (IOException e)
        {
            return null;
        }
    }

}
