/*
 * Shows rows of StyleTableItem cells in a five-column table (tag, source, property, value, CSS
 * file) on an attributes-view page, and sends add-rule and edit-rule requests to a
 * CSSActionManager adapted from the active workbench part. createContents builds the label, the
 * table and clickable headers; update takes rows from getItems, which re-sorts them by the chosen
 * column, then refreshes each row's source icon and color swatch. Two StyleTargetActions live in
 * actionMap and share one MyCSSActionTarget, and a contents-change listener turns their action-bar
 * contributor on only while this part's style page is showing. Swatch images belong to their
 * TableItem and are freed by a dispose listener.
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

/**
 * CSS Style table
 *
 */
public class StyleTablePart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

    private static final String TABLE_TITLE = ResourceHandler._UI_StyleTablePart_0; //$NON-NLS-1$
    private static final String PROPERTY = ResourceHandler._UI_StyleTablePart_1; //$NON-NLS-1$
    private static final String VALUE = ResourceHandler._UI_StyleTablePart_2; //$NON-NLS-1$
    private static final String TAG = ResourceHandler._UI_StyleTablePart_3; //$NON-NLS-1$
    private static final String SOURCE = ResourceHandler._UI_StyleTablePart_4; //$NON-NLS-1$
    private static final String CSSFILE = ResourceHandler._UI_StyleTablePart_5; //$NON-NLS-1$
    /**
     * The order here fixes the column indices below: source is 1, property is 2 and value is 3.
     */
    private static final String[] COLUMNS = {TAG, SOURCE, PROPERTY, VALUE, CSSFILE};

    /**
     * Indices into both COLUMNS and each row's AVValueItem[]; update casts the cells at the
     * property and value positions to StyleTableItem.
     */
    private static int SOURCE_COLUMN_INDEX = 1;
    private static int PROPERTY_COLUMN_INDEX = 2;
    private static int VALUE_COLUMN_INDEX = 3;
    /**
     * Key under which each TableItem keeps the color text its swatch was drawn from, so update can
     * skip rebuilding an unchanged swatch.
     */
    private static String COLUMN_IMAGE_DATA = "com.ibm.etools.webedit.editor.internal.attrview.parts.StyleTablePart.columnImageData";//$NON-NLS-1$

    private static final String MENU_VALUE = ResourceHandler._UI_StyleTablePart_6; //$NON-NLS-1$
    private static final String[] MENU_COLUMNS = {MENU_VALUE};
    /**
     * Static, so it is shared by every instance; it parses color strings into RGB for the
     * swatches.
     */
    private static final AVColorProvider colorProvider = new HTMLColorProvider();
    private Label tableLabel;
    private boolean reverse;
    /**
     * -1 means unsorted, so rows keep the order the superclass gives them.
     */
    private int sortColumn = -1;
    private DisposeListener disposeListener;
    /**
     * Maps the resource keys "AddStyleRule_" and "EditRule_" to their StyleTargetAction; it is
     * filled lazily by getStyleActionBarsContributor and walked by updateAction.
     */
    private Map actionMap = new HashMap();
    private ICSSActionTarget actionTarget;
    private AVContentsChangeListener contentsListener;
    private ActionBarsSubManagerContributor contributor;
    /**
     * Set once the last row has been scrolled into view, so later updates don't keep jumping the
     * table to the bottom.
     */
    private boolean showLastItem;

    /**
     * Receiving end for both style actions: canDoOperation decides whether an operation may run
     * and doOperation runs it.
     */
    private class MyCSSActionTarget implements ICSSActionTarget {

        public boolean canDoOperation(int operation) {
            switch (operation) {
                // Operation 381, the one doOperation routes to editStyleRule, needs table focus
                // and exactly one selected row; any other id, including 380, is allowed.
                case 381 :
                    if (!table.isFocusControl())
                        return false;
                    int[] rows = getRowSelectionIndex();
                    if (rows == null || rows.length != 1)
                        return false;
                    break;
            }
            return true;
        }

        public void doOperation(int operation) {
            switch (operation) {
                case 380 :
                    addStyleRule();
                    break;
                case 381 :
                    editStyleRule();
                    break;
            }
        }

        public boolean isCheckedOperation(int operation) {
            return false;
        }

    }

    private class MyContentsChangeListener implements AVContentsChangeListener {

        public void contentsChanged(AVContentsChangedEvent event) {
            boolean enabled = false;
            switch (event.reason) {
                case 1 :
                case 2 :
                    // Enabled only when the changed contents is the HTML folder whose style page
                    // is this part's page and that folder currently shows the style page
                    // descriptor; any other reason leaves enabled false, which disables the
                    // contributor.
                    if (event.contents instanceof HTMLFolder && ((HTMLFolder) event.contents).getStylePage() == getPage()) {
                        if (((HTMLFolder) getPage().getFolder()).getPageDescriptor() == HTMLAttributesViewSpecification.STYLE_PAGE) {
                            enabled = true;
                        }
                    }
                    break;
            }
            // The first event creates the contributor for the event's view; later events reuse it,
            // and setEnabled is called only when the state actually changes.
            ActionBarsSubManagerContributor cont = getStyleActionBarsContributor((AttributesView) event.getSource());
            if (cont.isEnabled() != enabled) {
                cont.setEnabled(enabled);
            }
        }

    }

    public StyleTablePart(AVData data, Composite parent) {
        super(data, parent, TABLE_TITLE, false, true, false);
    }

    /**
     * Rows are never added from the table itself; new rules go through addStyleRule and the CSS
     * action manager.
     */
    protected void addEntry(String[] values) {
        // nothing to do
    }

    /**
     * One listener instance serves every item, and removing it before adding keeps it registered
     * once per item even though update calls this on every refresh.
     */
    protected void addImageDisposeListener(final TableItem item) {
        if (item == null) {
            return;
        }
        if (disposeListener == null) {
            disposeListener = new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    if (e.widget instanceof TableItem) {
                        disposeTableItemImage((TableItem) e.widget);
                    }
                }
            };
        }
        item.removeDisposeListener(disposeListener);
        item.addDisposeListener(disposeListener);
    }

    /**
     * Uses the node of the first selected row's first cell as context; with no selection, node
     * stays null and is passed on as null. It returns quietly when no manager can be found.
     */
    private void addStyleRule() {
        int[] rowSelection = getRowSelectionIndex();
        Node node = null;

        if (rowSelection != null && rowSelection.length > 0 && rowSelection[0] >= 0) {
            AVValueItem[] items = getRowItems(rowSelection[0]);
            // getRowItems reads from getItems, so the selection index is taken in the same sorted
            // order that update matches against the table rows.
            node = ((StyleTableItem) items[0]).getNode();
        }

        CSSActionManager mgr = getStyleActionManager();
        if (mgr == null) {
            return;
        }
        mgr.actionAddStyleRule(null, node);
    }

    /**
     * A fixed 16x16 size regardless of the window; createColorImage sizes each swatch from it.
     */
    protected Point computeImageSize(Control window) {
        return new Point(16, 16);
    }

    private StyleTargetAction createAction(String key, int id) {
        ResourceBundle resourceBundle = ResourceHandler.getResourceBundle();
        StyleTargetAction action = new StyleTargetAction(resourceBundle, key, id);
        return action;
    }

    protected void createButtons() {// not needed
    }

    /**
     * Returns null for a null control, a null or blank value, or text the provider can't turn into
     * RGB. Otherwise it fills the image with the widget background, draws a black outline, then
     * fills the inside with the color. For 16x16 the outline (1,0,14,15) spans x 1..15 and y
     * 0..15, and the fill (2,1,13,14) spans x 2..14 and y 1..14, just inside it. The caller owns
     * the image and must dispose it.
     */
    protected Image createColorImage(Control control, String value) {
        if (control == null)
            return null;
        RGB rgb = null;
        if (value != null) {
            String v = value.trim();
            if (v.length() > 0) {
                if (colorProvider != null) {
                    // The trimmed copy only serves to reject blank strings; the untrimmed value is
                    // what gets parsed.
                    rgb = colorProvider.stringToRGB(value);
                }
            }
        }
        if (rgb == null) {
            return null;
        }
        Display display = control.getDisplay();
        Point imageExtent = computeImageSize(control.getParent());
        Image image = new Image(display, imageExtent.x, imageExtent.y);
        GC gc = new GC(image);
        gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        gc.fillRectangle(0, 0, imageExtent.x, imageExtent.y);
        if (rgb != null) {
            gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
            gc.drawRectangle(1, 0, imageExtent.x - 2, imageExtent.y - 1);
            Color color = new Color(display, rgb);
            gc.setBackground(color);
            gc.fillRectangle(2, 1, imageExtent.x - 3, imageExtent.y - 2);
            // The GC has already painted the pixels, so the Color can be freed at once without
            // affecting the image.
            color.dispose();
        }
        gc.dispose();
        return image;
    }

    /**
     * The parent's first existing child is the anchor: the label sits to its left, vertically
     * centered on it, and the table fills from below it to the parent's bottom-right corner. The
     * parent must already have a child, or indexing [0] throws.
     */
    protected void createContents() {
        Composite composite = getParent();
        Control control = composite.getChildren()[0];
        tableLabel = WidgetUtil.createLabel(getWidgetFactory(), composite, TABLE_TITLE);
        table = WidgetUtil.createTable(getWidgetFactory(), composite, false, check, multiple);

        FormData formData = new FormData();
        formData.left = new FormAttachment(0);
        formData.right = new FormAttachment(control);
        formData.top = new FormAttachment(control, 0, SWT.CENTER);
        tableLabel.setLayoutData(formData);

        formData = new FormData();
        formData.left = new FormAttachment(0);
        formData.right = new FormAttachment(100);
        formData.top = new FormAttachment(control);
        formData.bottom = new FormAttachment(100);
        // A zero width and height stop the table's preferred size from inflating the form; its
        // size comes only from the attachments.
        formData.width = 0;
        formData.height = 0;
        table.setLayoutData(formData);

        String[] columnNames = getColumnNames();
        int[] columnSizes = getColumnSizes();
        int countDef = getColumnCountDef();
        table.setHeaderVisible(true);
        tableColumns = new TableColumn[countDef];
        // Names and widths are applied only where those arrays reach, so a shorter array leaves
        // later columns untitled or at their default width.
        for (int i = 0; i < countDef; i++) {
            tableColumns[i] = WidgetUtil.createTableColumn(getWidgetFactory(), table, 0);
            if (i < columnNames.length)
                tableColumns[i].setText(columnNames[i]);
            if (i < columnSizes.length) {
                tableColumns[i].setWidth(columnSizes[i]);
            }
        }

        table.setLinesVisible(isLinesVisible());
        addListeners();
        prepareDirectEditing();

        // Lets the action-bar state follow page switches; dispose removes the listener again.
        AttributesView view = getAttributesView();
        if (view instanceof AbstractAttributesView) {
            contentsListener = new MyContentsChangeListener();
            ((AbstractAttributesView) view).addContentsChangeListener(contentsListener);
        }

        if (tableColumns == null)
            return;
        for (int col = 0; col < tableColumns.length; col++) {
            tableColumns[col].addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // Header clicks cycle through states: a new column sorts with the current
                    // reverse flag, a second click on it sets reverse, and a third clears reverse
                    // and turns sorting off. Example: click Property (2) to get sortColumn 2 with
                    // reverse false, click again for reverse true, click again for reverse false
                    // and sortColumn -1. Clicking another column while reverse is true keeps
                    // reverse true.
                    int index = table.indexOf((TableColumn) e.widget);
                    if (index == sortColumn) {
                        reverse = !reverse;
                        if (!reverse)
                            sortColumn = -1;
                    } else {
                        sortColumn = index;
                    }
                    // Rebuilds the rows so the new sort order shows.
                    StyleTablePart.this.update();
                    table.redraw();
                }
            });
        }
    }

    public void dispose() {
        // The contents listener is removed before the superclass teardown; then the contributor,
        // the cached actions and the label are released.
        AttributesView view = getAttributesView();
        if (view instanceof AbstractAttributesView) {
            ((AbstractAttributesView) view).removeContentsChangeListener(contentsListener);
        }
        super.dispose();
        if (contributor != null) {
            contributor.dispose();
            contributor = null;
        }
        // With actionMap emptied, any later call to getStyleActionBarsContributor would create
        // fresh actions.
        actionMap.clear();
        dispose(tableLabel);
        tableLabel = null;
    }

    /**
     * Frees the images in every column except the source column. Source icons come from the shared
     * CSSImageHelper and are not created here, so they are left alone.
     */
    protected void disposeTableItemImage(TableItem item) {
        if (item == null) {
            return;
        }
        int count = getColumnCountDef();
        for (int i = 0; i < count; i++) {
            if (i != SOURCE_COLUMN_INDEX) {// color image
                Image img = item.getImage(i);
                dispose(img);
            }
        }
    }

    /**
     * The item index is ignored; the current selection decides which rule is edited.
     */
    public void doEdit(int item) {
        editStyleRule();
    }

    protected void editEntry(int row, int col, String value) {
        // not used
    }

    /**
     * Edits the declaration of the first selected row, and returns without doing anything when
     * there is no selection, no declaration item or no manager.
     */
    private void editStyleRule() {
        int[] rowSelection = getRowSelectionIndex();
        if (rowSelection == null || rowSelection.length < 1 || rowSelection[0] < 0)
            return;

        AVValueItem[] items = getRowItems(rowSelection[0]);
        ICSSStyleDeclItem declItem = ((StyleTableItem) items[0]).getCssDeclItem();
        if (declItem == null)
            return;
        CSSActionManager mgr = getStyleActionManager();
        if (mgr == null) {
            return;
        }
        mgr.actionEdit(null, (IndexedRegion) declItem);
    }

    protected void enableButtons() {// not needed
    }

    public AttributesView getAttributesView() {
        return getPage().getFolder().getAttributesView();
    }

    /**
     * No editors at all while nothing is selected; otherwise any earlier editors are disposed and
     * replaced by a fresh array, which holds only nulls.
     */
    protected CellEditor[] getCellEditors() {
        int[] rowSelection = getRowSelectionIndex();
        if (rowSelection == null || rowSelection.length < 1 || rowSelection[0] < 0)
            return null;
        if (cellEditors != null)
            disposeCellEditors();
        cellEditors = new CellEditor[getColumnCountDef()];
        return cellEditors;
    }

    protected String[] getColumnNames() {
        return COLUMNS;
    }

    /**
     * Get column sizes in table
     * 
     * @return column sizes
     */
    protected int[] getColumnSizes() {
        // For a five-column table this gives 90, 90, 140, 90, 90, with the property column widest.
        int[] columnSizes = new int[getColumnCountDef()];
        for (int i = 0; i < columnSizes.length; i++) {
            if (i == PROPERTY_COLUMN_INDEX) {
                columnSizes[i] = 140;
            } else {
                columnSizes[i] = 90;
            }
        }
        return columnSizes;
    }

    /**
     * Returns the value paired with the first name that is one of the listed color properties,
     * compared without regard to case. It returns null if either array is missing, the lengths
     * differ or no color property is present. Example: names {"font-size","Color"} with values
     * {"12px","red"} gives "red".
     */
    private String getImageText(String[] propertyNames, String[] propertyValues) {
        if (propertyNames == null || propertyValues == null || propertyNames.length != propertyValues.length)
            return null;
        for (int pIndex = 0; pIndex < propertyNames.length; pIndex++) {
            String propertyName = propertyNames[pIndex];
            String propertyValue = propertyValues[pIndex];
            if (propertyName != null && (propertyName.equalsIgnoreCase("color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("background-color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("border-color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("border-top-color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("border-bottom-color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("border-right-color") || //$NON-NLS-1$
                    propertyName.equalsIgnoreCase("border-left-color"))) //$NON-NLS-1$
                return propertyValue;
        }
        return null;
    }

    /**
     * Get all items.
     */
    public Object[] getItems() {
        // Sorts only while a column is chosen. Rows that lack the cell or its display string
        // compare as false, so the comparator never reports them as out of order. If the sorter
        // returns null or an empty array, the unsorted items are returned.
        Object[] items = super.getItems();
        if (items != null && sortColumn >= 0) {
            Sorter sorter = new Sorter() {
                public boolean compare(Object o1, Object o2) {
                    if (o1 == o2)
                        return false;
                    if (o1 == null || o2 == null)
                        return false;
                    AVValueItem[] items1 = (AVValueItem[]) o1;
                    if (items1 == null || items1.length <= sortColumn || items1[sortColumn] == null)
                        return false;
                    AVValueItem[] items2 = (AVValueItem[]) o2;
                    if (items2 == null || items2.length <= sortColumn || items2[sortColumn] == null)
                        return false;
                    String attr1 = items1[sortColumn].getDisplayString();
                    if (attr1 == null)
                        return false;
                    String attr2 = items2[sortColumn].getDisplayString();
                    if (attr2 == null)
                        return false;
                    // The reverse flag only swaps the operands; String.compareTo is
                    // case-sensitive, so "Z" sorts before "a".
                    int ret = reverse ? attr1.compareTo(attr2) : attr2.compareTo(attr1);
                    if (ret == 0)
                        return false;
                    return ret > 0;
                }
            };
            Object[] newItems = sorter.sort(items);
            if (newItems != null && newItems.length > 0)
                return newItems;
        }
        return items;
    }

    protected String[] getMenuColumnNames() {
        return MENU_COLUMNS;
    }

    /**
     * Returns null for an out-of-range index or an element that is not an AVValueItem[]; the index
     * refers to the sorted order from getItems.
     */
    public AVValueItem[] getRowItems(int index) {
        Object[] items = getItems();
        if (items != null && index >= 0 && index < items.length && items[index] != null && items[index] instanceof AVValueItem[])
            return (AVValueItem[]) items[index];
        return null;
    }

    protected int getRowsSize() {
        return -1;
    }

    /**
     * Builds the contributor only once, with two actions that are reused from actionMap when
     * already there. It starts disabled, and the contents listener enables it. The view argument
     * matters only on the first call.
     */
    private ActionBarsSubManagerContributor getStyleActionBarsContributor(AttributesView view) {
        if (contributor == null) {
            int i = 0;
            IAction[] actions = new IAction[2];
            IAction action = null;
            Object obj = actionMap.get("AddStyleRule_");//$NON-NLS-1$
            if (obj == null) {
                action = createAction("AddStyleRule_", 380);//$NON-NLS-1$
                actionMap.put("AddStyleRule_", action);//$NON-NLS-1$
            } else
                action = (StyleTargetAction) obj;
            actions[i++] = action;

            obj = actionMap.get("EditRule_");//$NON-NLS-1$
            if (obj == null) {
                action = createAction("EditRule_", 381);//$NON-NLS-1$
                actionMap.put("EditRule_", action);//$NON-NLS-1$
            } else {
                action = (StyleTargetAction) obj;
            }
            actions[i++] = action;
            contributor = new ActionBarsSubManagerContributor(view, actions);
            contributor.setEnabled(false);
        }
        return contributor;
    }

    /**
     * Follows data, then selection, then editor context provider, then workbench part, and asks
     * the part to adapt to CSSActionManager. It returns null when any link is missing, and the
     * callers then do nothing.
     */
    private CSSActionManager getStyleActionManager() {
        AVData data = getDataComponent();
        if (data != null) {
            AVSelection selection = data.getSelection();
            if (selection != null) {
                AVEditorContextProvider provider = selection.getEditorContextProvider();
                if (provider instanceof AbstractEditorContextProvider) {
                    IWorkbenchPart part = ((AbstractEditorContextProvider) provider).getWorkbenchPart();
                    if (part != null) {
                        return (CSSActionManager) part.getAdapter(CSSActionManager.class);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Edit enablement depends on there being exactly one selected row, so the actions are
     * refreshed on every selection change without resetting their target.
     */
    protected void handleTableSelected(SelectionEvent e) {
        super.handleTableSelected(e);
        updateAction(false);
    }

    /**
     * Opens the editor for the current selection before the superclass handles the click.
     */
    public void mouseDoubleClick(MouseEvent e) {
        editStyleRule();
        super.mouseDoubleClick(e);
    }

    /**
     * With neither add nor delete entries wanted, the context menu offers no row editing.
     */
    protected boolean needAddContextMenu() {
        return false;
    }

    protected boolean needDeleteContextMenu() {
        return false;
    }

    /**
     * Actions get their target and are refreshed first. With no items, the table is emptied and
     * disabled. Otherwise super.update fills the rows and the loop decorates each one, pairing
     * items[i] with table.getItem(i); this relies on every row having StyleTableItem cells at the
     * property and value positions.
     */
    protected void update() {
        updateAction(true);

        Object[] items = getItems();
        if (items == null) {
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

            StyleTableItem styleItem = (StyleTableItem) ((AVValueItem[]) items[i])[PROPERTY_COLUMN_INDEX];
            String[] pros = null;
            if (styleItem.getData() instanceof String[])
                pros = (String[]) styleItem.getData();

            // styleItem now holds the value cell, and its CSS declaration also picks the
            // source-column icon below.
            styleItem = (StyleTableItem) ((AVValueItem[]) items[i])[VALUE_COLUMN_INDEX];
            String[] vals = null;
            if (styleItem.getData() instanceof String[])
                vals = (String[]) styleItem.getData();

            // update icon for source file
            Image cssImg = item.getImage(SOURCE_COLUMN_INDEX);
            CSSImageHelper helper = CSSImageHelper.getInstance();
            Image newCssImg = helper.getImage(CSSImageType.getImageType(styleItem.getCssDeclaration()));
            // The image is replaced only when the helper returns a different instance, which
            // avoids needless repainting.
            if (cssImg != newCssImg) {
                item.setImage(SOURCE_COLUMN_INDEX, newCssImg);
            }

            String imageText;
            Image img = item.getImage(VALUE_COLUMN_INDEX);
            String newImageText = getImageText(pros, vals);
            // The swatch is rebuilt only when the color text differs from the text stored on the
            // item. Example: stored "red" and new "blue" means dispose, create and store "blue";
            // stored "red" and new "red" changes nothing.
            if (newImageText != null) {
                imageText = (String) item.getData(COLUMN_IMAGE_DATA);
                if (imageText == null || !imageText.equals(newImageText)) {
                    dispose(img);
                    // When the text can't be parsed this is null, but the text is still stored, so
                    // the same text is not tried again on the next update.
                    img = createColorImage(table, newImageText);
                    item.setImage(VALUE_COLUMN_INDEX, img);
                    item.setData(COLUMN_IMAGE_DATA, newImageText);
                }
            } else {
                // With no color property the swatch is dropped, and a redraw is requested only if
                // there was one, so the emptied cell repaints.
                dispose(img);
                redraw |= img != null;
                item.setImage(VALUE_COLUMN_INDEX, null);
                item.setData(COLUMN_IMAGE_DATA, null);
            }
            // Makes sure the swatch is freed when the row is disposed.
            addImageDisposeListener(item);
            // Runs at most once per part, since showLastItem is never reset: the first update with
            // rows and no selection scrolls to the last row.
            if (!showLastItem && i == count - 1 && table.getSelectionCount() == 0) {
                table.showItem(item);
                showLastItem = true;
            }
        }
        if (redraw) {
            table.redraw();
        }
    }

    /**
     * Only update passes true, attaching the single lazily created target to every action; each
     * action then refreshes itself. Before the contributor exists the map is empty and nothing
     * happens.
     */
    private void updateAction(boolean setTarget) {
        Set keySet = actionMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            StyleTargetAction action = (StyleTargetAction) actionMap.get(iterator.next());
            if (setTarget) {
                if (actionTarget == null) {
                    actionTarget = new MyCSSActionTarget();
                }
                action.setTarget(actionTarget);
            }
            action.update();
        }
    }
}
