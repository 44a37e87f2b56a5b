/*
 * Builds the workspace catalog page's three-column table of WSDL documents (file, documentation,
 * path) on top of TableHelper's viewer. Selecting a row refreshes the page buttons. A link on the
 * first column sends the wizard to the WSDL page with the chosen document's URI. Content, label,
 * column sizing and sorting support are attached at the end of buildViewer.
 */
package com.ibm.etools.webservice.discovery.ui.url.workspace;

import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WebServiceResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.url.TableHelper;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;
import com.ibm.etools.webservice.discovery.ui.url.WebServiceContentProvider;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnSorter;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTable;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTableLink;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * WorkspaceHelper is a page helper for the workspace catalog page.
 */

public class WorkspaceHelper extends TableHelper {
  /**
   * Column property keys; their order in setColumnProperties matches the index constants below.
   */
  public static final String WORKSPACE_FILE_COLUMN_NAME = "file";
  public static final String WORKSPACE_DOC_COLUMN_NAME = "doc";
  public static final String WORKSPACE_PATH_COLUMN_NAME = "path";

  public static final int WORKSPACE_FILE_COLUMN_INDEX = 0;
  public static final int WORKSPACE_DOC_COLUMN_INDEX = 1;
  public static final int WORKSPACE_PATH_COLUMN_INDEX = 2;

  /**
   * The constructor.
   * 
   * @param aPage
   *          the page which supports the helper this helper is aiding.
   * @param parent
   *          the composite to contain the widgets.
   */

  public WorkspaceHelper(URLPage aPage, Composite parent) {
    super(aPage, parent);
  }

  /**
   * Setup a table viewer to display the WSDL documents with their documentation and path.
   * 
   * @param parent
   *          the composite to contain the widgets.
   */

  protected void buildViewer(Composite parent) {
    String[] columnNames = new String[3];
    columnNames[0] = DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WORKSPACE_SERVICE;
    columnNames[1] = DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WORKSPACE_DOC;
    columnNames[2] = DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WORKSPACE_PATH;
    // Hands the localized headings, in file, doc, path order, to TableHelper along with the
    // wizard's widget factory; the steps after it use table and tableViewer.
    super.buildViewer(urlPage.getWSDiscoveryWizard().getWidgetFactory(), parent, columnNames);

    table.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Any row selection change lets the page recompute which buttons are enabled.
        urlPage.syncButtons();
      }
    });

    // Property order must follow WORKSPACE_FILE/DOC/PATH_COLUMN_INDEX (0, 1, 2) so property names
    // and column indexes refer to the same column.
    tableViewer.setColumnProperties(new String[] { WORKSPACE_FILE_COLUMN_NAME,
        WORKSPACE_DOC_COLUMN_NAME, WORKSPACE_PATH_COLUMN_NAME });

    // Define a link for use on the WSDL document column.

    URLTableLink wsdlLink = new URLTableLink() {
      public int getURLType(Object data, int columnIndex) {
        // Only a non-null WSDLResource in the first column gets type 0; every other cell,
        // including null data, gets 3.
        if ((columnIndex == 0) && (data != null)) {
          if (data instanceof com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource)
            return 0;
          else
            return 3;
        } else
          return 3;
      }

      public void doLink(Object data, int columnIndex) {
        // Builds the navigation request that the wizard reads to switch pages and preset fields.
        Map aMap = new HashMap();
        aMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
        Integer value = null;
        // For any data that is not a WSDLResource, the urlType entry is stored as null.
        if (data instanceof com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource)
          value = new Integer(0);
        aMap.put("URLPAGE.urlType", value);
        try {
          // A cast failure or null data is caught and printed, so navigation still happens, just
          // without the wsdlCombo entry.
          aMap.put("WSDLPAGE.wsdlCombo", ((WebServiceResource) data).getURI());
        } catch (Exception e) {
          e.printStackTrace();
        }
        urlPage.getWSDiscoveryWizard().navigate(aMap);
      }
    };

    // Registers the WSDL link as the only link for this table.
    urlTable = new URLTable(table, new URLTableLink[] { wsdlLink });
    tableViewer.setContentProvider(new WebServiceContentProvider());
    tableViewer.setLabelProvider(new WorkspaceLabelProvider());
    // Column weights 2, 4 and 4 go to file, doc and path in that order.
    tableColumnResizer = new TableColumnResizer(table, new int[] { 2, 4, 4 });

    // The sorter attaches itself to the table and viewer; no reference is kept.
    new TableColumnSorter(table, tableViewer);
  }
}
