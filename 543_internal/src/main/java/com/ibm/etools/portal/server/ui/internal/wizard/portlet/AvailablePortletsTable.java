/*
 * Shows portlets in a three-column table of name, project and provided flag, and lets the user
 * edit only the flag. The class is the TableViewer's content provider, label provider and cell
 * modifier all at once. The viewer's input is the single list fItems. setInput refills that list
 * in place and refreshes, and a read-only combo in the third column maps its index 0 or 1 to
 * provided false or true. A sorter keeps the rows ordered by item name.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portlet;

import com.ibm.etools.portal.server.ui.UiPlugin;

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

public class AvailablePortletsTable implements ICellModifier,
		IStructuredContentProvider, ITableLabelProvider {

	/**
	 * Combo indices double as positions in PROVIDED_TEXT, so the false label comes first and the
	 * true label second.
	 */
	private static final int COMBO_INDEX_FALSE = 0;
	private static final int COMBO_INDEX_TRUE = 1;

	private static final String[] PROVIDED_TEXT = new String[] { Messages.AvailablePortletsTable_1,
			Messages.AvailablePortletsTable_0 };

	/**
	 * Extra characters added to each header's length when sizing its column.
	 */
	private static final int COLUMN_PADDING = 5;

	protected final static String PORTLET_NAME = "name"; //$NON-NLS-1$
	protected final static String PORTLET_PROJECT = "project"; //$NON-NLS-1$
	protected final static String PORTLET_PROVIDED = "provided"; //$NON-NLS-1$

	private final TableViewer fTableViewer;

	/**
	 * Orders rows by comparing the Item names with ViewerSorter's own string comparison, so every
	 * element must be an Item.
	 */
	private static final class FileTypeSorter extends ViewerSorter {
		public FileTypeSorter() {
		}

		public int compare(Viewer viewer, Object e1, Object e2) {

			return super.compare(viewer, ((Item) e1).name, ((Item) e2).name);
		}
	}

	/**
	 * name is fixed once created, while project and provided stay mutable; the provided cell
	 * editor writes provided directly.
	 */
	public static class Item implements Comparable {
        public final String name;
		public String project;
        public boolean provided;

		public Item(String name, String project, boolean provided) {
			this.name = name;
			this.project = project;
			this.provided = provided;
		}

		public int compareTo(Object o) {
			return name.compareTo(((Item) o).name);
		}
	}

	/**
	 * Kept as the same list object for the viewer's whole life, because the viewer was given it as
	 * input.
	 */
	private List fItems = new ArrayList();

	/**
	 * Holds the most recent image created by getColumnImage, which dispose later releases.
	 */
	private Image portletIcon = null;
	
	public AvailablePortletsTable(Composite composite){
		Table table = new Table(composite, (SWT.MULTI | SWT.FULL_SELECTION
				| SWT.V_SCROLL | SWT.BORDER));
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.heightHint = 100;
		grid.horizontalSpan = 2;
		table.setLayoutData(grid);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		PixelConverter converter = new PixelConverter(composite);

		// Each width is header length plus padding, in average character widths; for example a
		// 12-character header gives a 17-character column.
		TableColumn nameColumn = new TableColumn(table, SWT.NONE, 0);
		nameColumn.setWidth(converter
				.convertWidthInCharsToPixels(COLUMN_PADDING
						+ Messages._UI_ShowPortletsPage_5.length()));
		nameColumn.setText(Messages._UI_ShowPortletsPage_5);

		TableColumn projectsColumn = new TableColumn(table, SWT.NONE, 1);
		projectsColumn.setWidth(converter
				.convertWidthInCharsToPixels(COLUMN_PADDING
						+ Messages.ShowPortletsPage_1.length()));
		projectsColumn.setText(Messages.ShowPortletsPage_1);

		TableColumn providedColumn = new TableColumn(table, SWT.NONE, 2);
		providedColumn.setWidth(converter
				.convertWidthInCharsToPixels(COLUMN_PADDING
						+ Messages.ShowPortletsPage_0.length()));
		providedColumn.setText(Messages.ShowPortletsPage_0);

		fTableViewer = new TableViewer(table);

		fTableViewer.setContentProvider(this);
		fTableViewer.setLabelProvider(this);
		// Rows are sorted every time the viewer refreshes.
		fTableViewer.setSorter(new FileTypeSorter());

		TableEditor editor = new TableEditor(table);
		CellEditor modeEditor = new ComboBoxCellEditor(table, PROVIDED_TEXT,
				SWT.READ_ONLY);

		// Only column 2 gets an editor, so the name and project cells stay read-only.
		fTableViewer.setCellEditors(new CellEditor[] { null, null, modeEditor });

		// These names are the property strings the viewer passes to getValue, canModify and modify
		// for each column index.
		fTableViewer.setColumnProperties(new String[] { PORTLET_NAME,
				PORTLET_PROJECT, PORTLET_PROVIDED });

		fTableViewer.setCellModifier(this);
		fTableViewer.setInput(fItems);
	}
	
	/**
	 * Gives the combo its starting index, 0 for not provided and 1 for provided; any other
	 * property yields null.
	 */
	public Object getValue(Object element, String property) {
		Item item = (Item) element;

		if (PORTLET_PROVIDED.equals(property)) {			
			if (!item.provided)
				return new Integer(COMBO_INDEX_FALSE);
			else
				return new Integer(COMBO_INDEX_TRUE);
		}

		return null;
	}

	public boolean canModify(Object element, String property) {
		return PORTLET_PROVIDED.equals(property);
	}

	/**
	 * Applies the edit to the first selected item, not to the element argument, and does nothing
	 * when the selection is empty.
	 */
	public void modify(Object element, String property, Object value) {

		IStructuredSelection selection = (IStructuredSelection) fTableViewer
				.getSelection();
		Item item = (Item) selection.getFirstElement();

		if (item == null)
			return;
	
		// An index other than 0 or 1, such as -1 when the combo has no choice, leaves provided
		// unchanged.
		int comboIndex = ((Integer) value).intValue();

		if (PORTLET_PROVIDED.equals(property)) {
			if (comboIndex == COMBO_INDEX_FALSE)
				item.provided = false;
			if (comboIndex == COMBO_INDEX_TRUE)
				item.provided = true;
		}

		// Redraws only this row so the third column shows the new label.
		fTableViewer.refresh(item);
	}
	
	// ****** Interface:  ITableLabelProvider
	
	public Image getColumnImage(Object element, int columnIndex) {
	    try {
	      // A new image is created on every call, and a NullPointerException from the lookup is
	      // logged and turned into no image.
	      ImageDescriptor imageData = UiPlugin.getDefault().getImageDescriptor("cview16/portlet"); //$NON-NLS-1$
	      portletIcon = imageData.createImage();
	    } catch (NullPointerException npe) {
	      UiPlugin.getDefault().log(npe);
	      portletIcon = null;
	    }
		// Only the name column shows the icon.
		return columnIndex != 0 ? null : portletIcon;
	}

	public String getColumnText(Object element, int columnIndex) {
		Item item = (Item) element;

		switch (columnIndex) {
		case 0: // name
			return item.name;

		case 1: // project
			return item.project;

		case 2: // provided
			if (!item.provided)
				return PROVIDED_TEXT[COMBO_INDEX_FALSE];
			else
				return PROVIDED_TEXT[COMBO_INDEX_TRUE];
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Releases the image kept by the last getColumnImage call, if one was created.
	 */
	public void dispose() {
		if(portletIcon!=null)
			portletIcon.dispose();
	}

	/**
	 * Returning false means property changes never trigger a label update on their own; modify
	 * refreshes the row itself.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	// ****** Interface:  IStructuredContentProvider
	
	public Object[] getElements(Object inputElement) {
		// The input must be a Collection, which here is always fItems.
		return ((Collection)inputElement).toArray();

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	// ******* Local interface

    public IStructuredSelection getSelection(){
      return (IStructuredSelection)fTableViewer.getSelection();
    }

	/**
	 * Copies the given items into the existing list rather than replacing it, so the viewer's
	 * input reference stays valid before refresh re-reads it.
	 */
	public void setInput(List items){
  	  fItems.clear();
	  fItems.addAll(items);
  	  fTableViewer.refresh();
    }

	/**
	 * Returns the live list, so the caller sees any provided flag edits made in the table.
	 */
	public List getItems(){
		return fItems;
	}
	
	public TableViewer getViewer(){
	    return fTableViewer;	
	}
}
