/*
 * A node-list table editor with pluggable hooks, kept in one map from hook type to the listeners
 * registered for it. Adding and editing rows first run every matching adapter, then build a
 * command through abstract methods and launch it on the HTML page. Up/down moves, row selection,
 * cell editor creation, initial values and the column add index each consult their own list.
 * Registration creates lists on demand, while readers pass create=false and fall back to default
 * behaviour when nothing is registered. dispose clears the map.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.data.TableAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Node;

public abstract class DirectNodeListTableEditorPart extends DirectNodeListEditorPart {
    /**
     * Keys are the hook interface classes, so each addListener overload files its listener under
     * its own type.
     */
    private static final Object ROW_SELECTION_LISTENER_KEY = Listeners.RowSelectionListener.class;
    private static final Object CELL_EDITOR_FACTORY_KEY = Listeners.CellEditorFactory.class;
    private static final Object INITIAL_VALUES_PROVIDER_KEY = Listeners.InitialValuesProvider.class;
    private static final Object COLUMN_ADD_INDEX_PROVIDER_KEY = Listeners.ColumnAddIndexProvider.class;
    private static final Object EDIT_ENTRY_ADAPTER_KEY = Listeners.EditEntryAdapter.class;
    private static final Object ADD_ENTRY_ADAPTER_KEY = Listeners.AddEntryAdapter.class;
    private static final Object DO_UP_LISENTER_KEY = Listeners.DoUpListener.class;
    private static final Object DO_DOWN_LISENTER_KEY = Listeners.DoDownListener.class;
	/**
	 * Null until the first registration; each value is a LinkedList kept in registration order.
	 */
	Map fListenerMap;
	
	/**
	 * Reports a fixed index. Each setColumnAddIndex call registers one, and getColumnAddIndex
	 * takes the first that is not -1, so the earliest such call wins.
	 */
	static class ConstantColumnAddIndexProvider implements Listeners.ColumnAddIndexProvider {
		int fColumnAddIndex = 0;
		public ConstantColumnAddIndexProvider(int columnAddIndex) {
			this.fColumnAddIndex = columnAddIndex;
		}
		public int provideColumnAddIndex(AVPart part) {
			return fColumnAddIndex;
		}
	}

	/**
	 * This class may have a null entry.
	 */
	static class ConstantInitialValuesProvider implements Listeners.InitialValuesProvider {
		/**
		 * Returned as is; its null entries are left for later providers or the inherited defaults
		 * to fill.
		 */
		String[] fInitialValues;
		public ConstantInitialValuesProvider(String[] initialValues) {
			this.fInitialValues = initialValues;
		}
		public String[] provideInitialValues(AVPart part) {
			return fInitialValues;
		}
	}
	
	/**
	 * Common parent of the hook interfaces; each nested type is stored and looked up under its own
	 * class key.
	 */
	public interface Listeners {
		public interface ColumnAddIndexProvider extends Listeners {
			public int provideColumnAddIndex(AVPart part);
		}
		public interface InitialValuesProvider extends Listeners {
			public String[] provideInitialValues(AVPart part);
		}
		public interface RowSelectionListener extends Listeners {
			public void selectionChanged(AVPart part);
		}
		public interface CellEditorFactory extends Listeners {
			public CellEditor createCellEditor(AVPart part, Table table, int column);
		}
		public interface EditEntryAdapter extends Listeners {
			public boolean editEntry(AVPart data, int selected, int column, String newValue);
		}
		public interface AddEntryAdapter extends Listeners {
			public boolean addEntry(AVPart data, String[] values);
		}
		public interface DoUpListener extends Listeners {
			public void upSelectedRow(AVPart part);
		}
		public interface DoDownListener extends Listeners {
			public void downSelectedRow(AVPart part);
		}
	}
	
	public DirectNodeListTableEditorPart(AVData data, Composite parent, String title,
            boolean durty, boolean multiple, boolean up_down) {
		super(data, parent, title, durty, multiple, up_down);
	}

	protected Map getListenerMap(boolean create) {
		if (fListenerMap == null && create)
			fListenerMap = new HashMap();
		return fListenerMap;
	}

	protected List getListeners(Object key) {
		return getListeners(key, true);
	}

	/**
	 * With create=false, this returns null instead of an empty list, which is how readers detect
	 * an unused hook. With create=true, it always returns a list, inserting an empty one if
	 * needed.
	 */
	protected List getListeners(Object key, boolean create) {
		Map listenerMap = getListenerMap(create);
		if (listenerMap == null)
			return null;
		List listeners = (List) listenerMap.get(key);
		if (listeners == null) {
			if (!create)
				return null;
			listeners = new LinkedList();
			listenerMap.put(key, listeners);
		}
		return listeners;
	}
	
	/**
	 * The inherited move happens first, then each DoUpListener is notified in registration order;
	 * doDown mirrors this.
	 */
	public void doUp() {
		super.doUp();
		List listeners = getListeners(DO_UP_LISENTER_KEY, false);
		if (listeners == null)
			return;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.DoUpListener listener = (Listeners.DoUpListener) it.next();
			listener.upSelectedRow(this);
		}
	}
	public void doDown() {
		super.doDown();
		List listeners = getListeners(DO_DOWN_LISENTER_KEY, false);
		if (listeners == null)
			return;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.DoDownListener listener = (Listeners.DoDownListener) it.next();
			listener.downSelectedRow(this);
		}
	}
	
	/**
	 * If any AddEntryAdapter returns false, no command is built; a null command from the subclass
	 * also launches nothing.
	 */
	protected void addEntry(String[] values) {
        if (!handleAddEntryListeners(values))
            return;
        
		RangeCommand command = createAddEntryCommand(values);
		if (command == null)
			return;
		HTMLPage page = (HTMLPage) getPage();
		page.launchCommand(command);
	}
    private boolean handleAddEntryListeners(String[] values) {
		List listeners = getListeners(ADD_ENTRY_ADAPTER_KEY, false);
		if (listeners == null)
			return true;
        boolean continueNext = true;
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            Listeners.AddEntryAdapter listener = (Listeners.AddEntryAdapter) it.next();
            // &= does not short-circuit, so every adapter still runs after one returns false;
            // results true, false, true give false.
            continueNext &= listener.addEntry(this, values);
        }
        return continueNext;
    }
	abstract protected RangeCommand createAddEntryCommand(String[] values);

	protected void editEntry(int row, int column, String newValue) {
        if (!handleEditEntryListeners(row, column, newValue))
            return;
        
		RangeCommand command = createEditEntryCommand(row, column, newValue);
		if (command == null)
			return;
		HTMLPage page = (HTMLPage) getPage();
		page.launchCommand(command);
    }
    private boolean handleEditEntryListeners(int row, int column, String newValue) {
        List listeners = getListeners(EDIT_ENTRY_ADAPTER_KEY, false);
        if (listeners == null)
            return true;
        boolean continueNext = true;
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            Listeners.EditEntryAdapter listener = (Listeners.EditEntryAdapter) it.next();
            // Same non-short-circuit rule as for add adapters: all edit adapters run, and one
            // false cancels the command.
            continueNext &= listener.editEntry(this, row, column, newValue);
        }
        return continueNext;
    }
	abstract protected RangeCommand createEditEntryCommand(int row, int column, String newValue);

	/**
	 * Creates one editor per column name, from last to first, and stores the array in the
	 * inherited cellEditors field.
	 */
	protected CellEditor[] getCellEditors() {
		String[] columnNames = getColumnNames();
		cellEditors = new CellEditor[columnNames.length];
		for (int i = cellEditors.length - 1; i >= 0; i--)
			cellEditors[i] = getCellEditor(i);
		return cellEditors;
	}

	/**
	 * The first factory that returns a non-null editor wins; otherwise a plain text editor on the
	 * table is used.
	 */
	protected CellEditor getCellEditor(int column) {
		CellEditor editor = getCellEditorFromListener(table, column);
		if (editor != null)
			return editor;
		return new TextCellEditor(table);
	}
	protected CellEditor getCellEditorFromListener(Table table, int column) {
		List listeners = getListeners(CELL_EDITOR_FACTORY_KEY, false);
		if (listeners == null)
			return null;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.CellEditorFactory listener =
				(Listeners.CellEditorFactory) it.next();
			CellEditor editor = listener.createCellEditor(this, table, column);
			if (editor != null)
				return editor;
		}
		return null;
	}

    /**
     * Disabling only calls the inherited setEnabled; enabling also runs enableButtons to refresh
     * the buttons.
     */
    public void setEnabled(boolean enabled) {
		forceEnabled(enabled);
		if(enabled) {
			enableButtons();
        }
	}
	/**
	 * Sets the enabled state without the enableButtons step.
	 */
	public void forceEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
	public void dispose() {
		super.dispose();
		if (fListenerMap != null) {
			fListenerMap.clear();
			fListenerMap = null;
		}
	}

	public void setRowSelectionIndex(int newRow[]) {
		super.setRowSelectionIndex(newRow);
		// Reapply the selection, clamped to the item count.
		if (newRow == null)
			return;

		// An index past the end becomes the last row, so {5} with 3 items becomes {2}, or -1 with
		// no items. The caller's array is modified in place, and selection listeners run only for
		// a non-null array.
		int count = table.getItemCount();
		for (int i = 0; i < newRow.length; i++)
			if (newRow[i] >= count)
				newRow[i] = count - 1;

		table.setSelection(newRow);

		List listeners = getListeners(ROW_SELECTION_LISTENER_KEY, false);
		if (listeners == null)
			return;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.RowSelectionListener listener =
				(Listeners.RowSelectionListener) it.next();
			listener.selectionChanged(this);
		}
	}

	/**
	 * The column count comes from the attribute names when the data is TableAttributesData,
	 * otherwise from the table. Providers fill only still-null slots, in registration order, and
	 * the method returns as soon as none remain. For example, {"a",null} then {"x","b"} give
	 * {"a","b"}.
	 */
	protected String[] createInitialValues() {
		List listeners = getListeners(INITIAL_VALUES_PROVIDER_KEY, false);
		if (listeners == null)
			return super.createInitialValues();

		int columnCount = 0;
		TableAttributesData data = getTableAttributesData();
		if (data != null) {
			String[] attrNames = data.getAttributeNames();
			columnCount = attrNames.length;
		} else {
			columnCount = table.getColumnCount();
		}

		String[] initialValues = new String[columnCount];
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.InitialValuesProvider listener =
				(Listeners.InitialValuesProvider) it.next();
			String[] values = listener.provideInitialValues(this);
			if (values == null)
				continue;

			fillNullEntry(initialValues, values);
			if (!includeNullEntry(initialValues))
				return initialValues;
		}

        // The inherited defaults fill any slots still null, over the overlapping length only;
        // slots beyond it stay null.
        String [] values = super.createInitialValues();
        fillNullEntry(initialValues, values);
        return initialValues;
	}
	/**
	 * Copies src[i] into dest[i] only where dest is null, over the shorter length, so earlier
	 * values are never overwritten.
	 */
	private void fillNullEntry(Object [] dest, Object [] src) {
		int min = dest.length < src.length ? dest.length : src.length;
		for (int i = min - 1; i >= 0; i--) {
			Object obj = dest[i];
			if (obj == null)
				dest[i] = src[i];
		}
	}
	
    /**
     * True if any slot is null, which tells createInitialValues to ask the next provider.
     */
    private boolean includeNullEntry(Object [] array) {
        for (int i = array.length - 1; i >= 0; i--) {
            Object obj = array[i];
            if (obj == null)
                return true;
        }
        return false;
    }
    
	/**
	 * The order matches the texts given to renameButtonNames: add and delete, then up and down
	 * only when the part has up/down buttons.
	 */
	protected Button[] getRenameButtons() {
    	Button[] buttons = (Button[]) null;
    	if (updown) {
    		buttons = new Button[] {
    			addButton,
    			deleteButton,
    			upButton,
    			downButton};
    	} else {
    		buttons = new Button[] { addButton, deleteButton};
    	}
    	return buttons;
    }
    
	/**
	 * A width of -1 leaves that column unchanged; widths or columns beyond the shorter array are
	 * ignored.
	 */
	public void setColumnWidth(int width[]) {
		TableColumn[] columns = table.getColumns();
		int min = width.length < columns.length ? width.length : columns.length;
		for (int i = min - 1; i >= 0; i--) {
			int column = width[i];
			if (column == -1)
				continue;
			TableColumn col = columns[i];
			col.setWidth(column);
		}
	}
	
	/**
	 * A null entry keeps that button's current label. Extra texts or buttons beyond the shorter
	 * array are ignored.
	 */
	public void renameButtonNames(String[] text) {
		if(text == null)
			return;
		
	    Button[] buttons = getRenameButtons();
	    if (buttons == null)
	    	return;
	    
		int length = buttons.length < text.length ? buttons.length : text.length; 
		for (int i = 0; i < length; i++) {
			String name = text[i];
			if (name == null)
				continue;
		    
			Button button = buttons[i];
			button.setText(name);
		}
		// Align the button widths to the new texts.
		WidgetUtil.alignWidth(buttons);
        // The container is laid out again so the resized buttons take effect.
        Composite container = getContainer();
		container.layout();
	}
	
    /**
     * Null is ignored; a listener added twice runs once per registration.
     */
    public void addListener(Listeners.RowSelectionListener listener) {
		if (listener == null)
			return;
		List listeners = getListeners(ROW_SELECTION_LISTENER_KEY);
		listeners.add(listener);
	}
    
    public void addListener(Listeners.CellEditorFactory listener) {
		if (listener == null)
			return;
		List listeners = getListeners(CELL_EDITOR_FACTORY_KEY);
		listeners.add(listener);
	}

    public void addListener(Listeners.InitialValuesProvider listener) {
		if (listener == null)
			return;
		List listeners = getListeners(INITIAL_VALUES_PROVIDER_KEY);
		listeners.add(listener);
	}
    
    public void addListener(Listeners.ColumnAddIndexProvider listener) {
		if (listener == null)
			return;
		List listeners = getListeners(COLUMN_ADD_INDEX_PROVIDER_KEY);
		listeners.add(listener);
	}

    public void addListener(Listeners.EditEntryAdapter listener) {
        if (listener == null)
            return;
        List listeners = getListeners(EDIT_ENTRY_ADAPTER_KEY);
        listeners.add(listener);
    }

    public void addListener(Listeners.AddEntryAdapter listener) {
        if (listener == null)
            return;
        List listeners = getListeners(ADD_ENTRY_ADAPTER_KEY);
        listeners.add(listener);
    }
    
    public void addListener(Listeners.DoUpListener listener) {
        if (listener == null)
            return;
        List listeners = getListeners(DO_UP_LISENTER_KEY);
        listeners.add(listener);
    }
    
    public void addListener(Listeners.DoDownListener listener) {
        if (listener == null)
            return;
        List listeners = getListeners(DO_DOWN_LISENTER_KEY);
        listeners.add(listener);
    }
    
	/**
	 * Each call appends another provider rather than replacing an earlier one.
	 */
	public void setColumnAddIndex(int columnAddIndex) {
		ConstantColumnAddIndexProvider provider =
			new ConstantColumnAddIndexProvider(columnAddIndex);
		addListener(provider);
	}
	
	/**
	 * Returns 0 when no provider exists or every provider returns -1.
	 */
	public int getColumnAddIndex() {
		List listeners = getListeners(COLUMN_ADD_INDEX_PROVIDER_KEY, false);
		if (listeners == null)
			return 0;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Listeners.ColumnAddIndexProvider listener =
				(Listeners.ColumnAddIndexProvider) it.next();
			int index = listener.provideColumnAddIndex(this);
			if (index != -1)
				return index;
		}
		return 0;
	}

	public Node getNode(int row) {
		return super.getNode(row);
	}
	
	/**
	 * <p>
	 * This method may assign null to an entry.
	 * The null entry means that will use the default logic.
	 * </p>
	 */
	public void setInitialValues(String[] initialValues) {
		// Each call adds a provider; earlier providers keep precedence for entries they set
		// non-null.
		ConstantInitialValuesProvider provider =
			new ConstantInitialValuesProvider(initialValues);
		addListener(provider);
	}

	/**
	 * Null for any other data type, which makes createInitialValues use the table's column count.
	 */
	protected TableAttributesData getTableAttributesData() {
	    AVData data = getDataComponent();
	    if (data instanceof TableAttributesData)
	        return (TableAttributesData) data;
	    else
	        return null;
	}
    
    protected void update() {
    	// Captured before the inherited update, which may reset savedSelections to null.
    	int [] tempSelections = savedSelections;
    	super.update();
    	
    	// Keep the previous selection if the update cleared it.
    	if(savedSelections == null) {
    		savedSelections = tempSelections;
    	}
    }
}
