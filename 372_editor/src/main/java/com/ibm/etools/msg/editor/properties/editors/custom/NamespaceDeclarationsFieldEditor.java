/*
 * Builds a group containing a table of namespace URI/prefix pairs, with Add and Delete buttons to
 * its right, and edits the caller's list in place. The viewer's input is that same list, so the
 * add, delete and modify handlers change it and then refresh the viewer. Pairs flagged as coming
 * from the XSD cannot be deleted and are skipped by getPreferredPrefixPairsWithoutDefaults;
 * editing a cell clears that flag. The editor acts as its own selection listener and cell
 * modifier. Its column property ids are the localized header labels, which
 * getColumnIndexOfProperty maps back to column indices. Changes fire the modify listener, and
 * focusLost applies them once focus has left the editor.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddPreferredPrefixDialog;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class NamespaceDeclarationsFieldEditor extends BaseCompositeEditor implements ISelectionChangedListener, ICellModifier {
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

    /**
     * The caller's list is held by reference and changed directly, so the caller sees every add,
     * delete and edit.
     */
    protected List fNamespacePairs;
    
    private TableViewer fTableViewer;
    private Button fAddButton;
    private Button fDeleteButton;
    private AddPreferredPrefixDialog fAddPreferredPrefixDialog;

    /**
     * The localized column headers, which also serve as the viewer's column property ids. Index 0
     * is the URI and index 1 is the prefix.
     */
    private String[] properties;
    /**
     * Starts as false until setEnabled(true) is called, and while it is false, each selection
     * change disables both buttons and gives no cell editors.
     */
    private boolean fEnabled;
    
    public class TableContentProvider implements IStructuredContentProvider {
    	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

		/**
		 * Any input other than a List shows an empty table.
		 */
		public Object[] getElements(Object parent) {
            if (parent instanceof List)
                return ((List) parent).toArray();
            return new Object[0];
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }
    }

    public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

        public String getColumnText(Object obj, int column) {
            if (obj instanceof INamespaceURIPrefixPair) {
                if (column == 0) {                   
                    return ((INamespaceURIPrefixPair) obj).getNamespaceURI();
                } else if (column == 1) {
                    return ((INamespaceURIPrefixPair) obj).getNamespacePrefix();
                }

            }
            return ""; //$NON-NLS-1$
        }

        public Image getColumnImage(Object obj, int index) {
            return null;
        }
    }

    /**
     * @param widgetFactory
     * @param parent
     * @param namespacePairs
     */
    public NamespaceDeclarationsFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, List namespacePairs) {
        super(widgetFactory);

        // A two-column group: the table fills the left column, and the button composite sits in
        // the right one.
        fComposite = fWidgetFactory.createGroupFillBoth(parent, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.Group.Label"), //$NON-NLS-1$ 
                2);
        fNamespacePairs = namespacePairs;
        createNamespaceDeclarations(fComposite);
        // Focus listeners on all children are what make focusLost fire when focus leaves the
        // editor.
        addFocusListenerToChildren(getComposite());
    }

    public void createNamespaceDeclarations(Composite typeGroup) {
        // Single selection means that handleDelete removes at most one pair per press.
        Table enumTable = fWidgetFactory.createTable(typeGroup, SWT.SINGLE | SWT.FULL_SELECTION);
        fTableViewer = new TableViewer(enumTable);
        fTableViewer.getTable().setHeaderVisible(true);
        fTableViewer.getTable().setLinesVisible(true);
        fTableViewer.setContentProvider(new TableContentProvider());
        fTableViewer.setLabelProvider(new TableLabelProvider());
        properties = new String[2];
        properties[0] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSURI.Label"); //$NON-NLS-1$
        properties[1] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSPrefix.Label"); //$NON-NLS-1$
        fTableViewer.setColumnProperties(properties);
        TableLayout layout = new TableLayout();
        for (int i = 0; i < properties.length; i++) {
            TableColumn column = new TableColumn(fTableViewer.getTable(), SWT.NONE, i);
            column.setText(properties[i]);
            column.setAlignment(SWT.LEFT);
            // Equal weights give each column half of the table width.
            ColumnWeightData data = new ColumnWeightData(40, true);
            layout.addColumnData(data);
        }
        fTableViewer.getTable().setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = 200;
        enumTable.setLayoutData(gd);
        // The list itself is the input, so after the handlers change it a refresh is enough to
        // show the change.
        fTableViewer.setInput(fNamespacePairs);
        fTableViewer.addSelectionChangedListener(this);
        // No cell editors are set until a row is selected, so nothing is editable before the first
        // selection.
        fTableViewer.setCellEditors(new CellEditor[2]);
        fTableViewer.setCellModifier(this);

        Composite rightComposite = fWidgetFactory.createComposite(typeGroup, SWT.NONE);
        GridLayout gLayout = new GridLayout();
        gLayout.numColumns = 1;
        gLayout.makeColumnsEqualWidth = true;
        rightComposite.setLayout(gLayout);
        gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        gd.verticalSpan = 1;
        rightComposite.setLayoutData(gd);

        // Create the add button
        String addLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button"); //$NON-NLS-1$
        fAddButton = fWidgetFactory.createPushButton(rightComposite, addLabel);
        gd = new GridData(GridData.FILL_BOTH);
        fAddButton.setLayoutData(gd);
        fAddButton.addSelectionListener(new SelectionAdapter() {
            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                handleAdd();
            }
        });

        String deleteLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button"); //$NON-NLS-1$
        fDeleteButton = fWidgetFactory.createPushButton(rightComposite, deleteLabel);
        gd = new GridData(GridData.FILL_BOTH);
        fDeleteButton.setLayoutData(gd);
        // Delete starts disabled; selectionChanged enables it only for a deletable row.
        fDeleteButton.setEnabled(false);
        fDeleteButton.addSelectionListener(new SelectionAdapter() {
            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                handleDelete();
            }
        });
    }

    /**
     * @param enable
     */
    public void setEnabled(boolean enable) {
        // Only disabling takes effect on the buttons immediately. Enabling just records the flag,
        // which selectionChanged consults on the next selection.
        fEnabled = enable;
        if (!fEnabled) {
            fAddButton.setEnabled(fEnabled);
            fDeleteButton.setEnabled(fEnabled);
        }
    }

    /*
     * Returns namespace preferences for the pairs that were not taken from the XSD.
     */
    public List getPreferredPrefixPairsWithoutDefaults() {
        // For example, a list holding one XSD-derived pair and one user pair yields a single
        // preference, carrying the user pair's URI and prefix.
        List result = new ArrayList();
        Iterator iter = fNamespacePairs.iterator();
        while (iter.hasNext()) {
            INamespaceURIPrefixPair pair = (INamespaceURIPrefixPair) iter.next();
            if (pair.isURIAndPrefixFromXSD() == false) {
                MRNamespacePreference namespace = EMFUtil.getMSGModelFactory().createMRNamespacePreference();
                namespace.setNsURI(pair.getNamespaceURI());
                namespace.setPrefix(pair.getNamespacePrefix());
                result.add(namespace);
            }
        }
        return result;
    }

    public void focusLost(FocusEvent e) {
        boolean hasFocus = childrenHasFocus(getComposite());
        // Changes are not applied while focus moves between the editor's own children, or while
        // the add dialog is open and holds focus.
        if (!hasFocus && fAddPreferredPrefixDialog == null && isModified()) {
            fireApplyPropertyChanges();
        }
    }
    
    /**
     * Handle the user pressing the add button.
     */
    private void handleAdd() {
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        fAddPreferredPrefixDialog = new AddPreferredPrefixDialog(shell, MSGEditorPlugin
                .getMSGString("Messages.FieldEditor.NS.AddNS.Title")); //$NON-NLS-1$

        fAddPreferredPrefixDialog.create();
        fAddPreferredPrefixDialog.setBlockOnOpen(true);
        if (fAddPreferredPrefixDialog.open() == Window.OK) {
            String uri = fAddPreferredPrefixDialog.getNamespaceURI();
            String prefix = fAddPreferredPrefixDialog.getNamespacePrefix();
            // The helper inserts the new pair at its sorted place rather than appending it.
            MRNamespaceHelper.addToSortedNamespaceURIPrefixPairsList(fNamespacePairs, new NamespacePreferredPrefixPair(prefix, uri));
            fTableViewer.refresh();
            fireFieldEditorModifyListener();
        }
        // Cleared so that focusLost can apply changes again once the dialog has closed.
        fAddPreferredPrefixDialog = null;
    }

    private void handleDelete() {
        Object selection = WorkbenchUtil.getSelection(fTableViewer.getSelection());
        if (selection != null) {
            fNamespacePairs.remove(selection);
            fTableViewer.refresh();
            fireFieldEditorModifyListener();
        }
    }
    
    public void selectionChanged(SelectionChangedEvent event) {
        Object newObject = WorkbenchUtil.getSelection(event.getSelection());
        CellEditor[] cellEditors = new CellEditor[2];
        Composite composite = fTableViewer.getTable();
        // Editors and Delete are offered only for a selected pair while the editor is enabled.
        if (newObject instanceof INamespaceURIPrefixPair && fEnabled) {
            INamespaceURIPrefixPair pairs = (INamespaceURIPrefixPair) newObject;
            // Both branches allow prefix editing only; the URI column never gets an editor. The
            // only difference is that XSD-derived pairs cannot be deleted.
            if (pairs.isURIAndPrefixFromXSD() == false) {
                cellEditors[0] = null;
                cellEditors[1] = new ModifiedTextCellEditor(composite);
                fDeleteButton.setEnabled(true);
            } else {
                cellEditors[0] = null;
                cellEditors[1] = new ModifiedTextCellEditor(composite); 
                fDeleteButton.setEnabled(false);
            }
        } else {
            fDeleteButton.setEnabled(false);
        }
        // Re-disables both buttons, including Add, on every selection while the editor is
        // disabled.
        if(!fEnabled) {
            fDeleteButton.setEnabled(fEnabled);
            fAddButton.setEnabled(fEnabled);
        }
        fTableViewer.setCellEditors(cellEditors);
    }

    public boolean canModify(Object element, String property) {
        return true;
    }

    public Object getValue(Object element, String property) {

        // An unknown property gives -1, which reaches the default branch and returns null.
        int columnIndex = getColumnIndexOfProperty(property);

        INamespaceURIPrefixPair pairs = (INamespaceURIPrefixPair) element;
        Object result = null;

        switch (columnIndex) {
            case 0 :
                result = pairs.getNamespaceURI();
                break;
            case 1 :
                result = pairs.getNamespacePrefix();
                break;
            default :
                break;
        }
        return result;
    }

    private int getColumnIndexOfProperty(String property) {
        int result = -1;
        for (int i = 0; i < properties.length; i++) {
            if (property.equals(properties[i])) {
                result = i;
                break;
            }
        }
        return result;
    }

    public void modify(Object element, String property, Object value) {
        // The listener is notified before the empty-value check, so a cleared cell still counts as
        // a modification while the pair keeps its old value.
        fireFieldEditorModifyListener();
        int columnIndex = getColumnIndexOfProperty(property);
        
        String strValue = (String) value;
        
        // Null or empty input is ignored, so a URI or prefix can never be set to "".
        if(value == null || "".equals(strValue)) //$NON-NLS-1$
        	return;
        // In modify the element is the TableItem, so the pair is taken from its data.
        INamespaceURIPrefixPair pairs = (INamespaceURIPrefixPair) ((TableItem) element).getData();

        switch (columnIndex) {
            case 0:
                pairs.setNamespaceURI(strValue);
                // Once edited, a pair no longer counts as coming from the XSD: it can be deleted
                // and is returned by getPreferredPrefixPairsWithoutDefaults.
                pairs.setURIAndPrefixFromXSD(false);
                break;
            case 1:
                pairs.setNamespacePrefix(strValue);
                pairs.setURIAndPrefixFromXSD(false);
                break;
            default:
                break;
        }
        fTableViewer.refresh();
    }

	public String validateNamespaceDeclarations() {
		return null;
	}
}
