/*
 * Shows a list of Item rows (name, project, provided flag) in a three-column SWT table and lets
 * the user change only the provided flag, through a read-only combo in the third column. The class
 * acts as its own content provider, label provider and cell modifier for a JFace TableViewer. The
 * shared fItems list is both the viewer input and the model that edits write into. Callers fill it
 * through setInput and read the edited flags back through getItems, while the viewer keeps the
 * rows sorted by name.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class AvailablePortletsTable implements ICellModifier, IStructuredContentProvider, ITableLabelProvider {

    /**
     * Combo and PROVIDED_TEXT index for a false provided flag; getValue, modify and getColumnText
     * all map the boolean through these two indexes.
     */
    private static final int         COMBO_INDEX_FALSE = 0;
    private static final int         COMBO_INDEX_TRUE = 1;
    /**
     * Ordered so that index 0 is the text shown for false and index 1 the text for true; the same
     * array feeds both the combo editor and the third column's label.
     */
    private static final String[]   PROVIDED_TEXT = {Messages.AvailablePortletsTable_1, Messages.AvailablePortletsTable_0};
    /**
     * Extra character widths added to each header's length when the columns are sized.
     */
    private static final int         COLUMN_PADDING = 5;
    /**
     * Column property names, in column order; canModify, getValue and modify compare against
     * PORTLET_PROVIDED to recognise the third column.
     */
    protected static final String PORTLET_NAME = "name"; //$NON-NLS-1$
    protected static final String PORTLET_PROJECT = "project"; //$NON-NLS-1$
    protected static final String PORTLET_PROVIDED = "provided"; //$NON-NLS-1$

    private final TableViewer fTableViewer;

    // Sorter
    private static final class FileTypeSorter extends ViewerSorter {

        public FileTypeSorter() { }

        /**
         * Hands the two names, not the Items, to the default comparison, so the rows are ordered
         * by name.
         */
        public int compare(Viewer viewer, Object e1, Object e2) {          
            return super.compare( viewer, ((Item)e1).name, ((Item)e2).name);
        }
    }

    /**
     * One table row. The name is fixed, while provided is changed in place by modify, so callers
     * see edits through the list returned by getItems.
     */
    public static class Item implements Comparable {
        public final   String name;
        public         String project;
        public         boolean provided;
        public Item(String name, String project, boolean provided) {
            this.name = name;
            this.project = project;
            this.provided = provided;
        }
        /**
         * Orders by name alone; throws if the other object is not an Item.
         */
        public int compareTo(Object o) {
            return name.compareTo(((Item) o).name);
        }
    }
    
    /**
     * Also the viewer input, set once in the constructor; setInput refills this same list rather
     * than replacing it, so the viewer keeps the same input reference.
     */
    private List fItems = new ArrayList();
    
    /**
     * Created lazily by getColumnImage and released by dispose.
     */
    private Image portletIcon = null;

    /**
     * Creates the portlet table and its viewer inside the given composite.
     */
    public AvailablePortletsTable(Composite composite) {
        Table table;
        {
            table = new Table(composite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL);
            GridData grid = new GridData(GridData.FILL_HORIZONTAL);
            grid.heightHint = 100;
            grid.horizontalSpan = 2;
            table.setLayoutData(grid);
            table.setLinesVisible(true);
            table.setHeaderVisible(true);
            
            PixelConverter converter =
                    new PixelConverter(composite);

            {
                TableColumn nameColumn = new TableColumn(table, SWT.NONE, 0);
                // Width is the header text length plus COLUMN_PADDING characters, converted with
                // the composite's font; for example, a 4-character header gives a 9-character-wide
                // column.
                nameColumn.setWidth(converter.convertWidthInCharsToPixels(Messages._UI_ShowPortletsPage_5.length() + COLUMN_PADDING));
                nameColumn.setText(Messages._UI_ShowPortletsPage_5);
            }
            {
                TableColumn projectColumn = new TableColumn(table, SWT.NONE, 1);
                projectColumn.setWidth(converter.convertWidthInCharsToPixels(Messages.ShowPortletsPage_1.length() + COLUMN_PADDING));
                projectColumn.setText(Messages.ShowPortletsPage_1);
            }
            {
                TableColumn providedColumn = new TableColumn(table, SWT.NONE, 2);
                providedColumn.setWidth(converter.convertWidthInCharsToPixels(Messages.ShowPortletsPage_0.length() + COLUMN_PADDING));
                providedColumn.setText(Messages.ShowPortletsPage_0);
            }
        }
        {
            
            fTableViewer = new TableViewer(table);
            // The viewer asks this object for elements, labels and edits through the ICellModifier
            // and provider methods below.
            fTableViewer.setContentProvider(this);
            fTableViewer.setLabelProvider(this);
            fTableViewer.setSorter( new FileTypeSorter() );
            TableEditor mapEditor =
                    new TableEditor(table);
            CellEditor modeEditor =
                    new ComboBoxCellEditor(table, PROVIDED_TEXT, SWT.READ_ONLY);
            // Only the third column gets an editor; the null entries keep name and project
            // read-only.
            fTableViewer.setCellEditors(new CellEditor[] { null, null, modeEditor });
            fTableViewer.setColumnProperties(new String[] { PORTLET_NAME, PORTLET_PROJECT, PORTLET_PROVIDED });
            fTableViewer.setCellModifier(this);
        }
        // Comes after the providers are set, because setting the input makes the viewer ask for
        // elements.
        fTableViewer.setInput(fItems);
    }

    /** {@inheritDoc} */
    public Object getValue(Object element, String property) {
        // Returns the combo index for the provided column, for example 1 when provided is true;
        // other properties have no editable value.
        Item item = (Item) element;
        if (PORTLET_PROVIDED.equals(property)) {
            if (!item.provided)
                return new Integer(COMBO_INDEX_FALSE);
            else
                return new Integer(COMBO_INDEX_TRUE);
        }
        return null;
    }

    /** {@inheritDoc} */
    public boolean canModify(Object element, String property) {
        return PORTLET_PROVIDED.equals(property);
    }

    /** {@inheritDoc} */
    public void modify(Object element, String property, Object value) {
        // Save the value to the bean
        IStructuredSelection selection = (IStructuredSelection)fTableViewer.getSelection();
        // Edits the first selected row rather than the element argument, and returns without
        // change when the selection is empty.
        Item item = (Item) selection.getFirstElement();
        if( item == null )
            return;

        // The combo editor reports its choice as an Integer index; an index other than 0 or 1
        // leaves the flag unchanged.
        int comboIndex = ((Integer) value).intValue();
        if (PORTLET_PROVIDED.equals(property)) {
            if (comboIndex == COMBO_INDEX_FALSE)
                item.provided = false;
            if (comboIndex == COMBO_INDEX_TRUE)
                item.provided = true;
        }
        
        // Needed because isLabelProperty returns false, so the viewer does not relabel the row by
        // itself.
        fTableViewer.refresh(item);
    }

    /** {@inheritDoc} */
    public Image getColumnImage(Object element, int columnIndex) {
    	// The icon is created once and released in dispose()
    	if (portletIcon == null) {
    		try {
    			// A null descriptor makes createImage throw NullPointerException; the error is
    			// logged and the icon stays null, so the lookup is retried on the next call.
    			ImageDescriptor imageData = WPSCommonUIPlugin.getInstance().getImageDescriptor("cview16/portlet");
    			portletIcon = imageData.createImage();
    		} catch (NullPointerException npe) {
    			WPSCommonUIPlugin.getInstance().log( npe ) ;

    			portletIcon = null;
    		}
    	}

        // The icon appears only beside the name, in column 0.
        if (columnIndex != 0)
            return null;
        return portletIcon;
    }

    /** {@inheritDoc} */
    public String getColumnText(Object element, int columnIndex) {
        Item item = (Item) element;
        switch (columnIndex) {
        case 0:
            return item.name;
        case 1:
            return item.project;
        case 2:
            // Maps the flag to the same text the combo shows; for example, false gives
            // PROVIDED_TEXT[0].
            if (!item.provided)
                return PROVIDED_TEXT[COMBO_INDEX_FALSE];
            else
                return PROVIDED_TEXT[COMBO_INDEX_TRUE];
        }
        return null;
    }

    /** {@inheritDoc} */
    public void addListener(ILabelProviderListener listener) { }

    /** {@inheritDoc} */
    public void dispose() { 
    	if( portletIcon != null)
    		portletIcon.dispose();
    }

    /** {@inheritDoc} */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    /** {@inheritDoc} */
    public void removeListener(ILabelProviderListener listener) { }

    /** {@inheritDoc} */
    public Object[] getElements(Object inputElement) {
        // Expects the input to be a Collection, as fItems is.
        return ((Collection) inputElement).toArray();
    }

    /** {@inheritDoc} */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

    public IStructuredSelection getSelection() {
        return (IStructuredSelection)fTableViewer.getSelection();
    }

    /// API Methods
    public void setInput(java.util.List items) {
    	// Copies the given items into fItems and refreshes, which also re-sorts the rows by name.
    	fItems.clear();
    	fItems.addAll(items);
        fTableViewer.refresh();
    }

    public List getItems() {
        // Returns the live list, not a copy, so changes made by modify are visible to the caller.
        return fItems;
    }

    public TableViewer getViewer() {
        return fTableViewer;
    }
}
