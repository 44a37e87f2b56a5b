/*
 * Shows an element's direct child nodes as rows in an editable table within an attribute view,
 * building on the parent table editor part. createContents builds the table, columns and buttons,
 * and registers a resize listener whose handler rescales column widths to the current table width.
 * New child tags get a generated unique id when none is given, and committed cell edits are either
 * applied directly or, in add mode, sent to the HTML page as a range command.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;

/**
 * differences between implementation in tree and value-changed are:
 *   1. id generation for new direct child nodes
 *   2. datatable/columns - adjusts column widths for remaining width
 */
@SuppressWarnings({"unchecked", "nls"})
public class ODCDirectChildNodeListTablePart extends DirectChildNodeListHeaderTableEditorPart {

    /**
     * Table width used for the last column width adjustment.
     */
    private int nCurrentTableWidth = 0;

    public ODCDirectChildNodeListTablePart(
        AVData dataComponent,
        Composite parent,
        String title,
        String[] headerTitles,
        boolean cellEditable) {

        super(dataComponent, parent, title, headerTitles, cellEditable);
    }

    public ODCDirectChildNodeListTablePart(
        AVData dataComponent,
        Composite parent,
        String title,
        String[] headerTitles,
        boolean allowAddDelete,
        boolean cellEditable) {

        super(dataComponent, parent, title, headerTitles, allowAddDelete, cellEditable);
    }

    public ODCDirectChildNodeListTablePart(
        AVData dataComponent,
        Composite parent,
        String title,
        String[] headerTitles,
        boolean customButties,
        boolean orderButttons,
        boolean cellEditable) {

        super(dataComponent, parent, title, headerTitles, customButties, orderButttons, cellEditable);
    }

    /**
     * Creates the tag value and adds a generated id when it has none.
     */
    @Override
    TagValue createTagValue(String[] values) {
        TagValue tv = super.createTagValue(values);
        String id = tv.getAttribute("id");
        // Only tags without an id get one; an id given in the initial values is kept as is.
        if (id == null) {
            AVData d = getDataComponent();
            AVSelection selection = d.getSelection();
            // Without a node selection there is no document in which to check that an id is
            // unique, so the tag is returned without an id.
            if (selection instanceof NodeSelection) {      // if I don't have selection, I can't set id
                NodeSelection ns = (NodeSelection)selection;
                Document doc = ns.getDocument();

                String localName = tv.getName();
                // The prefix is stripped before id generation, so "h:inputText" yields the base
                // name "inputText".
                localName = getLocalName(localName);
                id = JsfComponentUtil.generateUniqueId(doc, localName);
                AttributeValue attr = new AttributeValue("id", id, false);
                Vector attrLst = tv.getAttributes();
                if (attrLst == null) {
                    attrLst = new Vector();
                }
                attrLst.add(attr);
            }
        }
        return tv;
    }

    // Returns the text after the first colon, or the whole name if there is none; "a:b:c" gives
    // "b:c".
    private String getLocalName(String localName) {
        int pos = localName.indexOf(':');
        if (pos == -1) {
            return localName;
        } else {
            return localName.substring(pos + 1);
        }
    }

    /**
     * Creates the table control and its columns, and then creates buttons.
     */
    protected void createContents() {
        int lines = getRowsSize();
        // Zero or fewer rows means the table gets zero size hints instead of a fixed height.
        boolean required = lines <= 0;

        initializeContainer(2, required);

        if (getTitle() != null) {
            createLabel();
            WidgetUtil.setHorizontalSpan(getAccLabel(), 2);
        }

        Composite cmp = JsfWidgetUtil.createAreaComposite(
            getWidgetFactory(),
            getContainer(),
            1,
            false,
            0,
            0);

        table = getWidgetFactory().createTable(cmp, SWT.FULL_SELECTION | SWT.SINGLE);

        if (required) {
            PartsUtil.setHeightHint(table, 0);
            WidgetUtil.setWidthHint(table, 0);
        } else {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
            gd.heightHint = lines;
            // A zero width hint keeps the table from asking for more width than the panel gives,
            // while FILL_HORIZONTAL still stretches it.
            gd.widthHint = 0;
            table.setLayoutData(gd);
        }

        if (isHeaderVisible()) {
            String[] headerNames = getColumnNames();
            int[] headerSizes = getColumnSizes();
            // The column count can exceed the name and size arrays; the index checks leave extra
            // columns untitled and at their default width.
            int headerLen = getColumnCountDef();

            table.setHeaderVisible(true);

            tableColumns = new TableColumn[headerLen];
            for (int i = 0; i < headerLen; i++) {
                tableColumns[i] = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NONE);
                if (i < headerNames.length) {
                    tableColumns[i].setText(headerNames[i]);
                }
                if (i < headerSizes.length) {
                    tableColumns[i].setWidth(headerSizes[i]);
                }
            }
        } else {
            table.setHeaderVisible(false);
        }

        table.setLinesVisible(isLinesVisible());

        // Add event listeners
        addListeners();

        // Registered after the columns exist, so each resize can rescale them by
        // handleTableResized.
        table.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent event) {
                handleTableResized();
            }
        });

        createButtons();
        prepareDirectEditing();

    } // createContents


    /**
     * Adjusts the column widths in proportion to the remaining table width.
     */
    protected void handleTableResized() {
        if (table == null) {
            return;
        }

        // Twenty pixels are held back from the table width before the columns are shared out.
        int curWidth = table.getSize().x - 20;
        if (curWidth == nCurrentTableWidth) {
            return;
        }
        nCurrentTableWidth = curWidth;

        int nTotalWidth = 0;
        for (int i = 0; i < getColumnSizes().length; i++) {
            nTotalWidth += getColumnSizes()[i];
        }
        // An all-zero size array would divide by zero in the scaling loop below, so the widths are
        // left unchanged.
        if (nTotalWidth == 0) {
            return;
        }

        // Redraw is paused so the table repaints once after all widths are set, not once per
        // column.
        table.setRedraw(false);
        for (int i = 0; i < getColumnSizes().length; i++) {
            // Each column keeps its share of the default total. With curWidth 400 and sizes {30,
            // 370}, the shares are 30 and 370, and the first is raised to the 50-pixel minimum.
            int nWidth = (curWidth * getColumnSizes()[i]) / nTotalWidth;
            if (nWidth < 50) {
                nWidth = 50;
            }
            table.getColumn(i).setWidth(nWidth);
        }
        table.setRedraw(true);
    }

    /**
     * Adds an entry with the initial values.
     */
    @Override
    public void doAdd() {
        // The entry is added only after the parent's add handling has run.
        super.doAdd();
        addEntry(createInitialValues());
    }

    /**
     * Processes data that has been entered in the cell editor.
     */
    public void applyEditorValue() {
        if (currentCellEditor != null) {
            int col = tableEditor.getColumn();
            // With no valid column the method returns before deactivateCellEditor, so the editor
            // stays open.
            if (col < 0) {
                return;
            }
            // An invalid value or one rejected by checkCellValue is dropped, but the editor is
            // still closed below.
            if (currentCellEditor.isValueValid()) {
                String newStr = (String)currentCellEditor.getValue();
                if (checkCellValue(newStr, col)) {
                    if (!add) {
                        editEntry(currentSelection, col, newStr);
                    } else {
                        // In add mode the edit goes through a command that the page launches,
                        // rather than through editEntry; if no command can be built, the method
                        // returns early and the editor is not deactivated.
                        RangeCommand cmd = createEditEntryCommand(currentSelection, col, newStr);
                        if (cmd == null) {
                            return;
                        }
                        HTMLPage page = (HTMLPage)getPage();
                        page.launchCommand(cmd);
                    }
                }
            }
        }
        deactivateCellEditor();
    }

}
