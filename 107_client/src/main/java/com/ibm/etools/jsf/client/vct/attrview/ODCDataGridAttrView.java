/*
 * Builds the attribute view for a data grid. The constructor registers two extra page specs: a
 * column format page and an all-attributes page. createAdditionalPages fills four tabbed panes, at
 * indices 0 to 3, with the grid, display, columns and single-column pages, and keeps the first as
 * fMainPage. getNumOfAdditionalPages reports 4 to match those panes.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.eclipse.swt.widgets.Composite;

/**
 * Attribute view for ODC data grid
 *  
 */
public class ODCDataGridAttrView extends ODCFormatAttrView {
    private static PageSpec ODC_FORMAT_PAGE = new ODCPageSpec(
            "INPUT_FORMAT_PAGE",
            ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_DataGrid_Column_Format_1"),
            "com.ibm.etools.jsf.client.extended.odct0053",
            new String[0],
            ODCDataGridFormatAttrPage.class.getName());

    private static PageSpec ODC_ALL_PAGE = new ODCPageSpec(
            "ALL_PAGE",
            ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_All_1"),
            "com.ibm.etools.jsf.client.extended.odct0311",
            new String[0],
            ODCDataGridAllAttrPage.class.getName());

    public ODCDataGridAttrView(Composite parent) {
        super(parent);
        addPageSpec(ODC_FORMAT_PAGE);
        addPageSpec(ODC_ALL_PAGE);
    }

    /**
     * Tab indices run 0 to 3 in the order the panes are created. If a pane is added or removed
     * here, getNumOfAdditionalPages has to change with it.
     */
    protected void createAdditionalPages() {
        Composite parent = createTabbedPane(ODCDataGridAttrPage.DEFAULT_PAGE_TITLE, 0);
        fMainPage = new ODCDataGridAttrPage(parent);
        registerPage(fMainPage);

        parent = createTabbedPane(ODCDataGridDisplayAttrPage.DEFAULT_PAGE_TITLE, 1);
        registerPage(new ODCDataGridDisplayAttrPage(parent));

        parent = createTabbedPane(ODCDataGridColsAttrPage.DEFAULT_PAGE_TITLE, 2);
        registerPage(new ODCDataGridColsAttrPage(parent));

        parent = createTabbedPane(ODCDataGridColAttrPage.DEFAULT_PAGE_TITLE, 3);
        registerPage(new ODCDataGridColAttrPage(parent));
    }

    protected int getNumOfAdditionalPages() {
        return 4;
    }
}
