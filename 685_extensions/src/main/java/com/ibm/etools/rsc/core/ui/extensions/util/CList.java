package com.ibm.etools.rsc.core.ui.extensions.util;

import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Wraps an SWT multi-select list and a sort button in one single-column composite; items are
 * stored as their toString() text, so every lookup and removal is by text, not by object identity.
 */
public class CList {

	List _list;
	Button _order;
	Composite groupWidget;
	private RSCCoreUIWidgetFactory iFactory = new RSCCoreUIWidgetFactory();

	public CList(Composite parent) {
		this(parent, (Vector) null);
	}
	/**
	 * Same as CList(parent) but labels the sort button with sortString instead of the bundled
	 * text.
	 */
	public CList(Composite parent, String sortString) {
		this(parent, null, sortString);
	}
	/**
	 * Items are inserted at index i in Vector order, so the list starts in the given order; a null
	 * Vector leaves it empty.
	 */
	public CList(Composite parent, Vector items) {

		groupWidget = iFactory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		groupWidget.setLayout(layout);

		GridData spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(spec);

		// create a list
		_list = iFactory.createList(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		_order = iFactory.createButton(groupWidget, SWT.PUSH);
		_order.setText(RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("SORTBTN_STR_UI_")); //$NON-NLS-1$

		// initialize the list with given items
		if (items != null)
			for (int i = 0; i < items.size(); i++)
				_list.add(items.elementAt(i).toString(), i);

		// Only widgetSelected sorts; widgetDoubleSelected is not part of SelectionListener and is
		// never called by SWT.
		_order.addSelectionListener(new SelectionListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				sortList();
			}

			public void widgetDoubleSelected(SelectionEvent e) {
			}

		});
	}

	/**
	 * Mirrors CList(parent, items) except that the button text is sortString as given.
	 */
	public CList(Composite parent, Vector items, String sortString) {

		groupWidget = iFactory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		groupWidget.setLayout(layout);

		GridData spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(spec);

		// create a list
		_list = iFactory.createList(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		_order = iFactory.createButton(groupWidget, SWT.PUSH);
		_order.setText(sortString);

		// initialize the list with given items
		if (items != null)
			for (int i = 0; i < items.size(); i++)
				_list.add(items.elementAt(i).toString(), i);

		_order.addSelectionListener(new SelectionListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				sortList();
			}

			public void widgetDoubleSelected(SelectionEvent e) {
			}

		});
	}

	private boolean fShowEmptyMsg = false;
	private Label fViewLabel = null;
	private String fLabel = null;

	/**
	 * Only this constructor creates the label, so the empty-list message works only for lists
	 * built here; others keep fViewLabel null.
	 */
	public CList(Composite parent, String sortString, String label, boolean showEmptyMsg) {

		groupWidget = iFactory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		groupWidget.setLayout(layout);

		// The label is created before the list, so it sits above it in the one-column layout.
		fViewLabel = iFactory.createLabel(groupWidget, label, SWT.NONE);
		fViewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fLabel = label;

		GridData spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(spec);

		// create a list
		_list = iFactory.createList(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		_order = iFactory.createButton(groupWidget, SWT.PUSH);
		_order.setText(RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("SORTBTN_STR_UI_")); //$NON-NLS-1$

		fShowEmptyMsg = showEmptyMsg;

		// The list is still empty here, so with showEmptyMsg true the label starts out showing the
		// message, not the given label.
		showEmptyMsg();

		_order.addSelectionListener(new SelectionListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				sortList();
			}

			public void widgetDoubleSelected(SelectionEvent e) {
			}

		});
	}

	/**
	 * Replaces the label text with a highlighted message while the list is empty.
	 */
	public void showEmptyMsg() {
		// Does nothing unless the list was built with showEmptyMsg true and has a label.
		if (fShowEmptyMsg) {
			if (fViewLabel != null) {
				if (_list.getItemCount() <= 0) {
					fViewLabel.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_PK_NO_VALID_COLUMN_UI_")); //$NON-NLS-1$
					fViewLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLUE));
					return;
				}
			}
		}
	}

	/**
	 * Restores the original label text once the list has items.
	 */
	public void removeEmptyMsg() {
		if (fShowEmptyMsg) {
			if (fViewLabel != null) {
				// Needs at least one item, so calling this on an empty list leaves the message
				// showing.
				if (fLabel != null && _list.getItemCount() >= 1) {
					fViewLabel.setText(fLabel);
					// A null foreground returns the label to its default color.
					fViewLabel.setForeground(null);
					return;
				}
			}
		}
	}

	/**
	 * Adds the given item to the CList.
	 * @param item the user object to add to the CList.
	 */
	public void add(Object item) {
		_list.add(item.toString());
		removeEmptyMsg();
	}
	/**
	 * Adds the given item to the CList.
	 * @param item the user object to add to the CList.
	 * @param position the position within the CList that the  given item will 
	 *		 be added to.
	 */
	public void add(Object item, int position) {
		// Position follows SWT List.add rules: 0 to getItemCount() inclusive.
		_list.add(item.toString(), position);
		removeEmptyMsg();
	}
	/**
	 * Deselects all items in the CList.
	 */
	public void clearSelection() {
		_list.deselectAll();
	}
	/**
	 * Returns a true if the CList contains the given item.
	 * @param item the item in question.
	 * @return boolean
	 */
	public boolean contains(Object item) {
		// Matches by text, so two distinct objects with equal toString() count as the same item.
		if (_list.indexOf(item.toString()) != -1)
			return true;
		else
			return false;
	}
	/**
	 * Deselect an item from the underlying list if that item is selected.	If the item is not
	 * currently selected, then it remains unselected.
	 * @param index the item's index that is to be removed from the selected set.
	 */
	public void deselect(int index) {
		_list.deselect(index);
	}

	/**
	 * Only the sort button is disabled; the list itself stays usable.
	 */
	public void disableCList() {
		_order.setEnabled(false);
	}

	/**
	 * Gets the user object corresponding to the given index.
	 * @param position the index of the requested user object.
	 * @return the user object.
	 */
	public Object getItem(int position) {
		// Returns the stored String, not the object that was passed to add.
		return _list.getItem(position);
	}
	/**
	 * Gets the underlying list.
	 * @return the underlying list.
	 */
	public List getList() {
		return _list;
	}

	/**
	 * Gets the index of the currently selected user object.
	 * @return the index of the selected object; -1 if no object is selected.
	 */
	public int getSelectedIndex() {
		return _list.getSelectionIndex();
	}
	/**
	 * Gets the index of all currently selected user objects.
	 * @return the indexes of the selected objects; this list is 0-based;
	 * empty if no object is selected.
	 */
	public int[] getSelectedIndices() {
		return _list.getSelectionIndices();
	}
	/**
	 * Gets the current selected object.
	 * @return the selected object; null if no object is selected.
	 */
	public Object getSelectedItem() {
		String[] sel = _list.getSelection();
		if (sel.length > 0)
			return sel[0];
		return null;
	}
	/**
	 * Gets all currently selected objects.
	 * @return the selected objects; empty if the selection is empty.
	 */
	public String[] getSelectedItems() {
		return _list.getSelection();
	}

	public Composite getWidget() {
		return groupWidget;
	}

	/**
	 * Determines if the specified item is selected.
	 * @return true if the specified item is selected
	 * @param index the index of the item to return selection status for.
	 */
	public boolean isSelectedIndex(int index) {
		return _list.isSelected(index);
	}

	/**
	 * Opens a bare shell holding an empty CList; there is no event loop, so it returns right after
	 * opening.
	 */
	public static void main(String[] args) {
		Shell shell = new Shell();

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		shell.setLayout(layout);

		CList list = new CList(shell);

		GridData spec = new GridData();
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.horizontalAlignment = GridData.FILL;
		spec.verticalAlignment = GridData.FILL;

		list.getList().setLayoutData(spec);

		shell.open();
	}

	/**
	 * Replaces the contents of the CList with the given items.
	 * @param list the user objects to add to the CList.
	 */
	public void refreshList(Vector list) {

		removeAll();

		// Each add re-checks the empty message, so a non-empty Vector restores the label text.
		for (int idx = 0; idx < list.size(); idx++)
			add(list.elementAt(idx));
	}
	/**
	 * Removes the specified object from the CList.
	 * @param item the object to be removed from the CList
	 */
	public void remove(Object item) {
		// SWT removes only the first item with this text.
		_list.remove(item.toString());
		showEmptyMsg();
	}
	/**
	 * Removes all objects from the CList regardless of their selection status.
	 */
	public void removeAll() {
		_list.removeAll();
		showEmptyMsg();
	}
	/**
	 * Selects the specified item so its displayed and highlighted.
	 * @param item the item to be selected...if there are more than one elements that match object, only
	 * the first one will be selected.
	 */
	public void select(Object item) {
		int index = _list.indexOf(item.toString());
		if (index != -1)
			_list.select(index);
	}
	/**
	 * Selects a set of items so they're displayed and highlighted.
	 * @param indexlist an array indicating which items should be selected; the
	 * 	items in the array are 0-based.
	 */
	public void selectAll(int[] indexlist) {
		_list.select(indexlist);
	}
	/**
	 * Request focus on the underlying list.
	 */
	public void setFocus() {
		_list.setFocus();
	}
	/**
	 * Selects a the specified item so its displayed and highlighted.
	 * @param index the index of the specified item that will be selected.  If -1, clears 
	 *  the selection.
	 */
	public void setSelectedIndex(int index) {
		_list.setSelection(index);
	}
	/**
	 * Sets the row indexes that are to be selected.
	 * @param anchor the 0-based index of the "anchor"; anchor
	 * is the position in the list where a selected range 
	 * begins.
	 * @param lead the 0-based index of the "lead"; the
	 * lead is the position in the list where an active
	 * selected sequence ends.
	 */
	public void setSelectionInterval(int anchor, int lead) {
		_list.setSelection(anchor, lead);
	}

	/**
	 * Does nothing; the tip text is discarded.
	 */
	public void setToolTipText(String text) {
	}

	/**
	 * Turns the visibility of this CList to the given visibility.
	 * @param b a boolean, true=visible and false=hidden.
	 */
	public void setVisible(boolean b) {

		groupWidget.setVisible(b);

	}

	/**
	 * Sorts the items case-insensitively and restores the previous selection.
	 */
	public synchronized void sortList() {
		// The previous selection is read as text before the refresh, because refreshList clears
		// it.
		String[] _v = _list.getItems();
		
		if(_v == null) return;
		
		String[] items = _list.getSelection();

		Vector v = new Vector(_v.length);
		
		for (int idx = 0; idx < _v.length; idx++)
			v.addElement(_v[idx]);

		sortAscNoCaseString(v);

		refreshList(v);

		Vector indexList = new Vector();

		// Reselects by text, so if the selection held "a" and the list holds "a" twice, both
		// copies end up selected after sorting.
		for (int idx = 0; idx < _list.getItemCount(); idx++) {
			boolean contains = false;
			for (int i = 0; (!contains) && (i < items.length); i++) {
				if (items[i].equals(getItem(idx))) {
					contains = true;
					indexList.addElement(String.valueOf(idx));
				}
			}
		}

		// Example: rows 0 and 2 matching gives idxList {0, 2}.
		int[] idxList = new int[indexList.size()];

		for (int i = 0; i < indexList.size(); i++)
			idxList[i] = Integer.parseInt(indexList.elementAt(i).toString());

		_list.setSelection(idxList);
	}

	private void sortAscNoCaseString(Vector v) {

		Sorter sorter = new Sorter(true) {
			
			public boolean needToSwap(Object e1, Object e2) {
			
				// Items are always Strings here, because getItems returns the displayed text.
				String s1 = (String) e1, s2 = (String) e2;
				int comp;
				char[] s1Char = s1.toCharArray(), s2Char = s2.toCharArray();
				
				// compare quoted names without their surrounding quotes
				if (s1Char.length > 1 && ((s1Char[0]) == '"') && (s1Char[s1Char.length - 1] == '"'))
					s1 = new String(s1Char, 1, s1Char.length - 2);
					
				// Example: "\"Abc\"" compares as Abc; a lone "\"" (length 1) is left as is.
				if (s2Char.length > 1 && ((s2Char[0]) == '"') && (s2Char[s2Char.length - 1] == '"'))
					s2 = new String(s2Char, 1, s2Char.length - 2);
					
				comp = s1.compareToIgnoreCase(s2);

				// The sorter is built ascending, so this returns true when s1 sorts after s2
				// ignoring case.
				if (isAscending()) {
					if (comp > 0)
						return true;
					else
						return false;
				} else {
					if (comp < 0)
						return true;
					else
						return false;
				}
			}
		};

		sorter.sort(v);
	}
}
