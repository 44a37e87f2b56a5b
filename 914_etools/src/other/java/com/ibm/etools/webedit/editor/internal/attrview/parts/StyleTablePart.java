/*
 * Shows a read-only table in the attributes view that lists style entries under tag, source,
 * property, value and CSS-file columns, and lets the user add or edit CSS rules. update pulls the
 * rows from getItems, which sorts them when a column header has been clicked. It then gives each
 * row a CSS-type icon in the source column and a color swatch in the value column when the row
 * holds a color property. The add and edit actions are created lazily, on the first
 * contents-change event from the attributes view. They are enabled only while this style page is
 * showing, and they reach the CSSActionManager adapter of the active workbench part.
 * createContents must run before update, because update and the sort handlers use the table it
 * builds.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVContentsChangeListener;
import com.ibm.etools.attrview.AVContentsChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.internal.attrview.ActionBarsSubManagerContributor;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.StyleTargetAction;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.ui.internal.image.CSSImageHelper;
import org.eclipse.wst.css.ui.internal.image.CSSImageType;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.internal.util.Sorter;
import org.w3c.dom.Node;

public class StyleTablePart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {
	private static final String TABLE_TITLE = ResourceHandler._UI_StyleTablePart_0; //$NON-NLS-1$
	private static final String PROPERTY = ResourceHandler._UI_StyleTablePart_1; //$NON-NLS-1$
	private static final String VALUE = ResourceHandler._UI_StyleTablePart_2; //$NON-NLS-1$
	private static final String TAG = ResourceHandler._UI_StyleTablePart_3; //$NON-NLS-1$
	private static final String SOURCE = ResourceHandler._UI_StyleTablePart_4; //$NON-NLS-1$
	private static final String CSSFILE = ResourceHandler._UI_StyleTablePart_5; //$NON-NLS-1$
	
	/**
	 * The column indexes below point into this array (source 1, property 2, value 3), so
	 * reordering it means changing them too.
	 */
	private static final String[] COLUMNS = {TAG, SOURCE, PROPERTY, VALUE, CSSFILE};
	private static int SOURCE_COLUMN_INDEX = 1;
	private static int PROPERTY_COLUMN_INDEX = 2;
	private static int VALUE_COLUMN_INDEX = 3;
	
	/**
	 * Key under which each TableItem keeps the text its value-column swatch was drawn from, so
	 * update can skip rebuilding an image whose color text has not changed.
	 */
	private static String COLUMN_IMAGE_DATA = "com.ibm.etools.webedit.editor.internal.attrview.parts.StyleTablePart.columnImageData";//$NON-NLS-1$
	
	private static final String MENU_VALUE = ResourceHandler._UI_StyleTablePart_6; //$NON-NLS-1$;
	private static final String MENU_COLUMNS[] = {MENU_VALUE};
	private static final AVColorProvider colorProvider = new HTMLColorProvider();

	private Label tableLabel;
	private boolean reverse;
	/**
	 * -1 means unsorted; otherwise the index of the column whose display strings order the rows in
	 * getItems.
	 */
	private int sortColumn = -1;
	private DisposeListener disposeListener;
	/**
	 * Maps the resource keys "AddStyleRule_" and "EditRule_" to their StyleTargetAction; it stays
	 * empty until getStyleActionBarsContributor runs, so updateAction does nothing before then.
	 */
	private Map actionMap = new HashMap();

	private ICSSActionTarget actionTarget;
	private AVContentsChangeListener contentsListener;

	private ActionBarsSubManagerContributor contributor;
	
	/**
	 * Set once the table has been scrolled to its last row, so the automatic scroll happens only
	 * on the first update that finds no selection.
	 */
	private boolean showLastItem;
	
	public StyleTablePart(AVData data, Composite parent) {
		super(data, parent, TABLE_TITLE, false/*_NewDialog*/, true/*_edit*/, false/*_separate*/);
	}

	protected void addEntry(String[] values) {
	}
	
	/**
	 * One listener is shared by all items; removing it before adding keeps repeated update passes
	 * from registering it twice on the same item.
	 */
	protected void addImageDisposeListener(TableItem item) {
		if (item == null) return;
		
		if (disposeListener == null) {
			disposeListener = new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if (e.widget instanceof TableItem) {
						disposeTableItemImage((TableItem)e.widget);
					}
				}
			};
		}
		item.removeDisposeListener(disposeListener);
		item.addDisposeListener(disposeListener);
	}
		
	/**
	 * Uses the node of the first selected row's first cell; with no selection the node stays null
	 * and the manager is asked to add a rule without one.
	 */
	private void addStyleRule() {
		int[] rowSelection = getRowSelectionIndex();
		Node node = null;
		if (rowSelection != null && 0 < rowSelection.length && 0 <= rowSelection[0]) {
			AVValueItem[] items = getRowItems(rowSelection[0]);
			node = ((StyleTableItem)items[0]).getNode();				
		}
		CSSActionManager mgr = getStyleActionManager();
		if(mgr == null) return;
		mgr.actionAddStyleRule(null, node);
	}
	
	/**
	 * Swatches are always 16x16, whatever control is passed.
	 */
	protected Point computeImageSize(Control window) {
		return new Point(16, 16);
	}
	
	private StyleTargetAction createAction(String key, int id) {
		ResourceBundle resourceBundle = ResourceHandler.getResourceBundle();
		StyleTargetAction action = new StyleTargetAction(resourceBundle, key, id);
		return action;
	}
	
	protected void createButtons() {
	}

	/**
	 * Returns null when the control is null, the value is null or blank, or the color provider
	 * cannot parse it. Otherwise, for 16x16 it fills the background, draws a black border at (1,0)
	 * of size 14x15 and fills (2,1) of size 13x14 with the color. The caller owns the returned
	 * image.
	 */
	protected Image createColorImage(Control control, String value) {
		if (control == null) return null;
		RGB rgb = null;
		if (value != null) {
			String v = value.trim();
			if ((v.length() > 0) && (colorProvider != null)) {
				rgb = colorProvider.stringToRGB(value);
			}
		}
		if (rgb == null) return null;

		Display display = control.getDisplay();
		Point imageExtent = computeImageSize(control.getParent());
		Image image = new Image(display, imageExtent.x, imageExtent.y);
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		gc.fillRectangle(0, 0, imageExtent.x, imageExtent.y);
		if (rgb != null) {
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			gc.drawRectangle(1, 0, imageExtent.x - 2, imageExtent.y - 1);
			// The Color can be disposed right after filling, because the pixels are already
			// painted into the image.
			Color color = new Color(display, rgb);
			gc.setBackground(color);
			gc.fillRectangle(2, 1, imageExtent.x - 3, imageExtent.y - 2);
			color.dispose();
		}
		gc.dispose();
		return image;
	}
	
	/**
	 * Expects the parent to already hold a child at index 0: the label sits left of it, centred on
	 * it vertically, and the table fills the space below it.
	 */
	protected void createContents() {
		Composite composite = this.getParent();
		Control control = composite.getChildren()[0]; 
		tableLabel = WidgetUtil.createLabel(getWidgetFactory(), composite, TABLE_TITLE);
		table = WidgetUtil.createTable(getWidgetFactory(), composite, false, check, multiple);
		
		FormData formData = new FormData();
		formData.left = new FormAttachment(0);
		formData.right = new FormAttachment(control);
		formData.top = new FormAttachment(control, 0, SWT.CENTER);
		tableLabel.setLayoutData(formData);
		
		formData = new FormData();
		formData.left   = new FormAttachment(0);
		formData.right  = new FormAttachment(100);
		formData.top	= new FormAttachment(control);
		formData.bottom = new FormAttachment(100);
		// Zero width and height keep the table's preferred size from enlarging the parent; its
		// size comes from the four attachments instead.
		formData.width	= 0;
		formData.height	= 0;
		table.setLayoutData(formData);
		
		String[] headerNames = getColumnNames();
		int[] headerSizes = getColumnSizes();
		int headerLen = getColumnCountDef();
		
		table.setHeaderVisible(true);

		tableColumns = new TableColumn[headerLen];
		
		for(int i=0;i<headerLen;i++){
			tableColumns[i] = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NULL);
			if(i<headerNames.length){
				tableColumns[i].setText(headerNames[i]);
			}
			if(i<headerSizes.length){
				tableColumns[i].setWidth(headerSizes[i]);
			}
		}

		table.setLinesVisible(isLinesVisible());

		addListeners();
		
		prepareDirectEditing();

		AttributesView view = getAttributesView();
		if (view instanceof AbstractAttributesView) {
			// Registered on the view so the action bar can be enabled only while the style page is
			// shown; dispose removes it again.
			contentsListener = new MyContentsChangeListener();
			((AbstractAttributesView)view).addContentsChangeListener(contentsListener);
		}
		
		if(tableColumns!=null){
		for(int i=0; i<tableColumns.length; i++) {
			tableColumns[i].addSelectionListener(
				new SelectionAdapter(){
					
					// Clicking cycles the sort: a new column sorts by it; clicking it again flips
					// reverse; clicking once more, when reverse turns back to false, clears
					// sorting. A new column keeps the current reverse value.
					public void widgetSelected(SelectionEvent e){
						int index = table.indexOf((TableColumn)e.widget);
						
						if (index == sortColumn) {
							reverse = !reverse;
							if(reverse == false)
								sortColumn = -1;
						}
						else
							sortColumn = index;
						
						update();
						table.redraw();
					}
				});
		}
		}
	}
		
	public void dispose() {
		AttributesView view = getAttributesView();
		// The listener is removed before super.dispose so that no contents event reaches a part
		// whose table is gone.
		if (view instanceof AbstractAttributesView) {
			((AbstractAttributesView)view).removeContentsChangeListener(contentsListener);
		}
		super.dispose();
		if(contributor!=null){
			contributor.dispose();
			contributor = null;
		}
		actionMap.clear();
		dispose(tableLabel);
		tableLabel = null;
	}

	/**
	 * Skips the source column because its image comes from the CSSImageHelper singleton rather
	 * than from createColorImage, so the item does not own it.
	 */
	protected void disposeTableItemImage(TableItem item) {
		if (item == null) return;
	
		int count = getColumnCountDef();
		for (int i = 0; i < count; i++) {
			if (i == SOURCE_COLUMN_INDEX) continue;
			Image img = item.getImage(i);
			dispose(img);
		}
	}
	
	public void doEdit(int index){
		editStyleRule();
	}

	protected void editEntry(int row, int column, String value) {
	}
	
	/**
	 * Edits the declaration held by the first selected row's first cell; does nothing without a
	 * selection, a declaration item or an action manager.
	 */
	private void editStyleRule() {
		int[] rowSelection = getRowSelectionIndex();
		if (rowSelection == null || rowSelection.length < 1 || rowSelection[0] < 0) {
			return;
		}
		AVValueItem[] items = getRowItems(rowSelection[0]);
		ICSSStyleDeclItem declItem = ((StyleTableItem)items[0]).getCssDeclItem();
		if(declItem==null) return;
		CSSActionManager mgr = getStyleActionManager();
		if(mgr==null) return;
		mgr.actionEdit(null, (IndexedRegion)declItem);
	}

	protected void enableButtons() {
		
	}

	private AttributesView getAttributesView() {
		return getPage().getFolder().getAttributesView();
	}

	/**
	 * Returns an array of null editors sized to the column count, so no cell is edited in place;
	 * editing runs through doEdit and the double-click instead.
	 */
	protected CellEditor[] getCellEditors() {
		int[] rowSelection = getRowSelectionIndex();
		if (rowSelection == null || rowSelection.length < 1 || rowSelection[0] < 0) {
			return null;
		}
		if(cellEditors != null)
			disposeCellEditors();
		cellEditors = new CellEditor[getColumnCountDef()];
		return cellEditors;
	}
	
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	
	/**
	 * The property column gets 140 pixels and every other column 90; for five columns that gives
	 * 90, 90, 140, 90, 90.
	 */
	protected int[] getColumnSizes() {
		int[] sizes = new int[getColumnCountDef()];
		for (int i = 0; i < sizes.length; i++) {
			if (i == PROPERTY_COLUMN_INDEX)
				sizes[i] = 140;
			else
				sizes[i] = 90;
		}
		return sizes;
	}

	/**
	 * Returns the value paired with the first of seven color property names, matched ignoring
	 * case. For example, names {"font-size","Color"} with values {"12px","red"} give "red". Null
	 * arrays, arrays of unequal length or no color name give null.
	 */
	private String getImageText(String[] propertyNames, String[] propertyValues) {
		if (propertyNames == null || propertyValues == null) return null;
		if (propertyNames.length != propertyValues.length) return null;

		int pIndex;
		for (pIndex = 0; pIndex < propertyNames.length; pIndex++) {
			String name = propertyNames[pIndex];
			String value = propertyValues[pIndex];
			if (name != null && (name.equalsIgnoreCase("color") ||
				name.equalsIgnoreCase("background-color") ||
				name.equalsIgnoreCase("border-color") ||
				name.equalsIgnoreCase("border-top-color") ||
				name.equalsIgnoreCase("border-bottom-color") ||
				name.equalsIgnoreCase("border-right-color") ||
				name.equalsIgnoreCase("border-left-color"))) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Sorting compares the display strings of the sort column, and reverse swaps the operands.
	 * Rows lacking that cell or its text compare as not greater, and an empty or null result falls
	 * back to the unsorted array.
	 */
	public Object[] getItems(){
		Object[] items = super.getItems();
		
		if(items!=null && sortColumn >= 0){
			Sorter sorter = new Sorter() {
				public boolean compare(Object o1, Object o2) {
					if (o1 == o2) return false;
					if (o1 == null || o2 == null) return false;
					
					AVValueItem[] items1 = (AVValueItem[])o1;
					if (items1 == null || items1.length <= sortColumn || items1[sortColumn] == null)	return false;
					AVValueItem[] items2 = (AVValueItem[])o2;
					if (items2 == null || items2.length <= sortColumn || items2[sortColumn] == null)	return false;

					String attr1 = items1[sortColumn].getDisplayString();
					if (attr1 == null) return false;
					String attr2 = items2[sortColumn].getDisplayString();
					if (attr2 == null) return false;
					
					int ret = reverse ? attr1.compareTo(attr2) : attr2.compareTo(attr1);  
					if (ret == 0) return false;
					return (0 < ret);
				}
			};
			Object[] newItems = sorter.sort(items);
			
			if (newItems != null && newItems.length > 0)
				return newItems;
			else
				return items;
		}
		
		return items;
	}
	
	protected String[] getMenuColumnNames(){
		return MENU_COLUMNS;
	}
	
	/**
	 * Calls getItems each time, so a row index refers to the sorted order the table shows;
	 * out-of-range rows or entries that are not AVValueItem arrays give null.
	 */
	public AVValueItem[] getRowItems(int row){
		Object[] items = getItems();
		if(items!=null && 0<=row && row<items.length && items[row]!=null && items[row] instanceof AVValueItem[]) {
			return (AVValueItem[])items[row];
		} else {
			return null;
		}
	}

	protected int getRowsSize(){
		return -1;
	}
	
	/**
	 * Built only once: it holds the add action (id 380) and the edit action (id 381), whose ids
	 * MyCSSActionTarget dispatches on. Existing actions are reused from actionMap, and the
	 * contributor starts disabled.
	 */
	private ActionBarsSubManagerContributor getStyleActionBarsContributor(AttributesView view) {
		if (contributor == null) {
			int index = 0;
			IAction[] actions = new IAction[2];
			
			IAction action = null;
			Object obj = actionMap.get("AddStyleRule_");
			if(obj==null){
				action = createAction("AddStyleRule_", 380);
				actionMap.put("AddStyleRule_", action);
			} else {
				action = (StyleTargetAction)obj;
			}
			actions[index++] = action;
			
			obj = actionMap.get("EditRule_");
			if(obj==null){
				action = createAction("EditRule_", 381);
				actionMap.put("EditRule_", action);
			} else {
				action = (StyleTargetAction)obj;
			}
			actions[index++] = action;
			contributor = new ActionBarsSubManagerContributor(view, actions);
			contributor.setEnabled(false);			
		}
		return contributor;
	}
	
    /**
     * Follows data, then selection, then editor context provider, then workbench part, then its
     * adapter; a missing link at any step gives null.
     */
    private CSSActionManager getStyleActionManager(){
    	AVData data = getDataComponent();
    	if(data==null) return null;
        AVSelection selection = data.getSelection();
        if(selection==null) return null;
        AVEditorContextProvider provider = selection.getEditorContextProvider();
        if(provider instanceof AbstractEditorContextProvider){
			IWorkbenchPart part = ((AbstractEditorContextProvider)provider).getWorkbenchPart();
			if(part!=null){
				return (CSSActionManager)part.getAdapter(CSSActionManager.class);
			}
        }
        return null;
    }

    protected void handleTableSelected(SelectionEvent e) {
    	super.handleTableSelected(e);    	
		// Passes false because update has already set the target; only the enabled state needs
		// refreshing when the selection moves.
		updateAction(false);
    }
	
	public void mouseDoubleClick(MouseEvent e) {
		// The edit runs before the inherited double-click handling.
		editStyleRule();
		super.mouseDoubleClick(e);
	}
	
	protected boolean needAddContextMenu(){
		return false;
	}
	
	protected boolean needDeleteContextMenu(){
		return false;
	}
	
	protected void update() {
		// Attaches the action target and refreshes the actions before the rows are rebuilt.
		updateAction(true);

		Object[] items = getItems();
		if (items == null) {
			// With no items the table is emptied and disabled; later steps rely on getItems and
			// table rows lining up by index after super.update.
			removeAll();
			setEnabled(false);
			return;
		}

		setEnabled(true);
		super.update();

		boolean redraw = false;
		int count = table.getItemCount();
		for (int i = 0; i < count; i++) {
			TableItem item = table.getItem(i);
			StyleTableItem styleItem = (StyleTableItem)(((AVValueItem[])items[i])[PROPERTY_COLUMN_INDEX]);
			String[] propertyNames = (styleItem.getData() instanceof String[]) ? (String[])styleItem.getData() : null;
			
			styleItem = (StyleTableItem)(((AVValueItem[])items[i])[VALUE_COLUMN_INDEX]);
			String[] propertyValues = (styleItem.getData() instanceof String[]) ? (String[])styleItem.getData() : null;
			
			Image cssImg = item.getImage(SOURCE_COLUMN_INDEX);
			CSSImageHelper helper = CSSImageHelper.getInstance();
			Image newCssImg = helper.getImage(CSSImageType.getImageType(styleItem.getCssDeclaration()));
			// The icon is set only when it differs from the current one, which avoids needless
			// repaints.
			if(cssImg!=newCssImg)
				item.setImage(SOURCE_COLUMN_INDEX, newCssImg);
				
			Image img = item.getImage(VALUE_COLUMN_INDEX);
			String newImageText = getImageText(propertyNames, propertyValues);
			if (newImageText != null) {
				String imageText = (String)item.getData(COLUMN_IMAGE_DATA);
				// The swatch is rebuilt only when the color text changed; for instance, going from
				// "red" to "blue" disposes the old image and draws a new one.
				if (imageText == null || !imageText.equals(newImageText)) {
					dispose(img);
					item.setImage(VALUE_COLUMN_INDEX, createColorImage(table, newImageText));
					item.setData(COLUMN_IMAGE_DATA, newImageText);
				}
			}
			else {
				dispose(img);
				// A redraw is needed only if an old swatch was actually removed.
				redraw |= (img != null);
				item.setImage(VALUE_COLUMN_INDEX, null);
				item.setData(COLUMN_IMAGE_DATA, null);
			}
			addImageDisposeListener(item);
			
			// Scroll to the last entry
			if (!showLastItem && i == (count - 1) && table.getSelectionCount() == 0) {
				table.showItem(item);
				showLastItem = true;
			}
		}
		
		if (redraw) table.redraw();
	}
	
	/**
	 * With setTarget true, every action gets the same lazily created MyCSSActionTarget before it
	 * is updated; update() then re-queries its enabled state.
	 */
	private void updateAction(boolean setTarget){
		Set keySet = actionMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext()){
			StyleTargetAction action = (StyleTargetAction)actionMap.get(iterator.next());
			if(setTarget){
				if(actionTarget==null)
					actionTarget = new MyCSSActionTarget();
				action.setTarget(actionTarget);
			}
			action.update();
		}
	}
	
	
	private class MyContentsChangeListener implements AVContentsChangeListener {

		/**
		 * Enables the bar only for reasons 1 or 2, when the contents are an HTMLFolder whose style
		 * page is this page and whose descriptor is STYLE_PAGE; any other event disables it. The
		 * first event also creates the contributor.
		 */
		public void contentsChanged(AVContentsChangedEvent event) {
			boolean enabled = false;
			switch (event.reason) {
				case 1:
				case 2:
					if (event.contents instanceof HTMLFolder && 
						(((HTMLFolder)event.contents).getStylePage() == getPage()) &&
						(((HTMLFolder)getPage().getFolder()).getPageDescriptor() == HTMLAttributesViewSpecification.STYLE_PAGE)) {
							enabled = true;
					}
			}
			ActionBarsSubManagerContributor cont = getStyleActionBarsContributor((AttributesView)event.getSource());
			if (cont.isEnabled() != enabled) {
				cont.setEnabled(enabled);
			}
		}
	}

	private class MyCSSActionTarget implements ICSSActionTarget{
		/**
		 * Adding (380) is always allowed; editing (381) needs the table to have focus and exactly
		 * one selected row; unknown ids return true.
		 */
		public boolean canDoOperation(int id){
			switch(id){
				case 380:
					break;
				case 381:
			    	if(!table.isFocusControl()) return false;
					int[] selectionIndex = getRowSelectionIndex();
					if(selectionIndex==null || selectionIndex.length!=1) return false;
					break;
				default:
					break;
			}
			return true;
		}
		/**
		 * Unknown ids are ignored.
		 */
		public void doOperation(int id){
			switch(id){
				case 380:
					addStyleRule();
					break;
				case 381:
					editStyleRule();
					break;
				default:
					break;
			}
		}
		public boolean isCheckedOperation(int id){
			return false;
		}
	}
}
