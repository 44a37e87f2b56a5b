/*
 * Edits the parameter children of the first selected node as a name and value table. update takes
 * the parameter nodes found under that node and fetches the page data model from its document when
 * it is a DOM node. It then hands the parameters to the base page. Names are edited as plain text,
 * and values through a BeanValueCellEditor bound to that model and to the clicked row's node.
 * addEntry inserts a new param tag with a generated id, and editEntry writes a changed name or
 * value back through commands.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.commands.ChangeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParameterPage extends DirectNodeListEditorPage {

    private static final String NAME = ResourceHandler
            .getString("UI_PROPPAGE_Option_Editor_Name_2"); //$NON-NLS-1$
    private static final String VALUE = ResourceHandler
            .getString("UI_PROPPAGE_Option_Editor_Value_3"); //$NON-NLS-1$
    private static final String MENU_NAME = ResourceHandler
            .getString("UI_PROPPAGE_Option_Editor_Edit_&name_7"); //$NON-NLS-1$
    private static final String MENU_VALUE = ResourceHandler
            .getString("UI_PROPPAGE_Option_Editor_Edit_&value_8"); //$NON-NLS-1$

    private static final String NEWITEMTEXT = ResourceHandler
            .getString("UI_PROPPAGE_Parameter_NewItem_1"); //$NON-NLS-1$

    private static final int NAME_COL = 0;
    private static final int VALUE_COL = 1;
    /**
     * COLUMNS_SIZE is the last column index, so the arrays below have two slots, one per column.
     */
    private static final int COLUMNS_SIZE = VALUE_COL;

    // one entry per column
    private static final String[] COLUMNS = new String[COLUMNS_SIZE + 1];
    private static final String[] MENU_COLUMNS = new String[COLUMNS_SIZE + 1];

    static {
        COLUMNS[NAME_COL] = NAME;
        COLUMNS[VALUE_COL] = VALUE;
        MENU_COLUMNS[NAME_COL] = MENU_NAME;
        MENU_COLUMNS[VALUE_COL] = MENU_VALUE;
    }

    /**
     * Created once in createCellEditors and rebound to the current model and row node each time a
     * value cell is clicked.
     */
    protected BeanValueCellEditor beanEditor = null;

    public ParameterPage() {
        super(false, true, true);
    }

    protected void createCellEditors() {
        cellEditors = new CellEditor[3];
        cellEditors[NAME_COL] = new TextCellEditor(getTable());
        // The value editor is not stored in cellEditors here; activateCellEditor puts it in the
        // VALUE_COL slot on first use.
        beanEditor = new BeanValueCellEditor(getTable(), model);
    }

    protected void activateCellEditor(TableItem item, int currentRow,
            int currentCol) {
        // if clicked in value cell...
        if (currentCol == VALUE_COL) {
            // The model and row node are set before the base class activates the editor, so the
            // editor matches the clicked row.
            beanEditor.setModel(model);
            beanEditor.setNode(nodeList.item(currentRow));
            // set editor
            cellEditors[VALUE_COL] = beanEditor;
        }
        // activate the editor
        super.activateCellEditor(item, currentRow, currentCol);
    }

    /**
     * A new row starts with the localized placeholder name and an empty value.
     */
    protected String[] createInitialValues() {
        String[] values = new String[3];
        values[0] = NEWITEMTEXT;
        values[1] = ""; //$NON-NLS-1$
        return values;
    }

    /**
     * Missing name or value attributes become empty strings, so a missing attribute reads as an
     * empty cell.
     */
    protected String[] extractValues(Node node) {
        String name = PropertyDataUtil.getAttributeValue(node, "name"); //$NON-NLS-1$
        if (name == null) {
            name = ""; //$NON-NLS-1$
        }
        String value = PropertyDataUtil.getAttributeValue(node, "value"); //$NON-NLS-1$
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        return new String[] { name, value };

    }

    /**
     * Nothing is inserted when cols is null. The new tag is placed relative to the last existing
     * parameter node, or with no target when there are none. Either way its id comes from
     * JsfComponentUtil.generateUniqueId with the base "param" on the owning document, and only the
     * name column is copied into the tag.
     */
    protected void addEntry(String[] cols) {
        if (cols != null) {
            Node target = null;
            if (nodeList != null) {
                if (nodeList.getLength() > 0) {
                    target = nodeList.item(nodeList.getLength() - 1);
                }
            }
            String prefix = JsfTag.getCoreTagPrefix(parent);
            Vector varv = new Vector();
            if (target != null) {

                String id = JsfComponentUtil.generateUniqueId(target
                        .getOwnerDocument(), "param");

                varv.add(new AttributeValue("id", id, false));

            } else {
                String id = JsfComponentUtil.generateUniqueId(parent
                        .getOwnerDocument(), "param");
                varv.add(new AttributeValue("id", id, false));
            }

            varv.add(new AttributeValue("name", cols[0], false));
            // The open cell editor is closed before the insert runs. nodeList is then read again
            // from parent so it includes the new node.
            deactivateCellEditor();
            executeCommand(new InsertNodeCommand(getSpec(), target,
                    new TagValue(prefix + "param", null, varv), true));
            nodeList = FindNodeUtil.findParameterNodeList(parent);
        }
    }

    /**
     * For example, clearing the value cell of a row whose value is x yields NamedValue("value",
     * "", false). A cell whose text is unchanged issues no attribute change.
     */
    protected void editEntry(int nodeNum, int cellNum, String value) {
        if (nodeList != null) {
            // An empty value marks the attribute as not specified
            if (!StringUtil.compare(extractValues(nodeList.item(nodeNum))[cellNum],
                    value)) {
                Vector nodes = new Vector();
                Vector namedValues = new Vector();
                nodes.add(nodeList.item(nodeNum));
                if (cellNum == NAME_COL) {
                    namedValues.add(new NamedValue("name", value,
                            value == null || value.equals("") ? false : true));
                }
                if (cellNum == VALUE_COL) {
                    namedValues.add(new NamedValue("value", value,
                            value == null || value.equals("") ? false : true));
                }
                executeCommand(new ChangeNodeAttributeCommand(getSpec(),
                        nodes, namedValues));
            }
            // This change and removal of an attribute named dummy run after every edit, whether or
            // not a value changed.
            executeCommand(new ChangeAttributeCommand(getSpec(), "dummy",
                    "dummy", null));
            executeCommand(new RemoveAttributeCommand(getSpec(), "dummy", null));
        }
    }

    protected String[] getMenuColumns() {
        return MENU_COLUMNS;
    }

    protected int[] getColumnSizes() {
        return new int[] { 100, 120 };
    }

    protected String[] getColumns() {
        return COLUMNS;
    }

    protected String getTableTitle() {
        return ResourceHandler
                .getString("ParameterPage.Parameters_passed_to_the_action__1"); //$NON-NLS-1$
    }

    protected IPageDataModel model = null;

    protected Node parent = null;

    public void update(NodeList nodeList) {
        // parent is reset first, so a null list leaves no old parent for addEntry. model, by
        // contrast, keeps its previous value unless the first node is a DOM node.
        parent = null;
        NodeList pl = null;
        if (nodeList != null) {
            parent = nodeList.item(0);
            pl = FindNodeUtil.findParameterNodeList(nodeList.item(0));
            if (parent instanceof IDOMNode) {
                model = ((PageDataModelAdapter) ((INodeNotifier) ((IDOMNode) parent)
                        .getModel().getDocument()).getAdapterFor(
                                PageDataModelAdapter.ADAPTER_KEY)).getPageDataModel();
            }
        }
        // The page is enabled on every update, even when no parameters were found and pl is null.
        setEnabled(true);
        super.update(pl);
    }

}
