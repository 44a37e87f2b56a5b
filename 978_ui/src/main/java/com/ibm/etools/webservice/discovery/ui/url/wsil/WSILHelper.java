/*
 * Fills a two-column table on the URL page with WSDL, UDDI query and WSIL resources, showing each
 * item's URI and documentation, and makes the first-column cell of each kind a link. buildViewer
 * sets the headings, column properties, content and label providers, a resizer and a sorter, and
 * registers three link handlers with a URLTable. Each handler fills a map of page keys from the
 * clicked resource and passes it to the wizard's navigate method. The WSDL and WSIL handlers send
 * the same page id and combo key but different urlType values.
 */
package com.ibm.etools.webservice.discovery.ui.url.wsil;

import com.ibm.etools.webservice.discovery.core.datamodel.UDDIQueryServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSILResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.url.TableHelper;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;
import com.ibm.etools.webservice.discovery.ui.url.WebServiceContentProvider;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnSorter;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTable;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTableLink;

import java.util.HashMap;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * URLPage helper for WSIL URLS.
 */
public class WSILHelper extends TableHelper {
  /* Table column names. */
  public static final String WSIL_LINKS_COLUMN_NAME          = "links";
  public static final String WSIL_DOCUMENTATION_COLUMN_NAME  = "documentation";
  /**
   * Indices 0 and 1 match the columnIndex checks in WSILLabelProvider, where column 0 shows the
   * URI and column 1 the documentation.
   */
  public static final int    WSIL_LINKS_COLUMN_INDEX         = 0;
  public static final int    WSIL_DOCUMENTATION_COLUMN_INDEX = 1;

  /**
   * Create a TableViewer and associate helpers that link to other pages on the wizard.
   */
  public WSILHelper(URLPage page, Composite parent) {
    super(page, parent);
  }

  /**
   * Build the table viewer.
   */
  protected void buildViewer(Composite parent) {
    super.buildViewer(urlPage.getWSDiscoveryWizard().getWidgetFactory(), parent, new String[] {DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WSIL_LINKS, DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WSIL_DOCUMENTATION});
    
    // Re-syncs the page buttons on every row selection so their state follows the current
    // selection.
    table.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
          urlPage.syncButtons();
	      }
	    });      
    // Property names are given in the same order as the headings above, links first.
    tableViewer.setColumnProperties(new String[] {WSILHelper.WSIL_LINKS_COLUMN_NAME, WSILHelper.WSIL_DOCUMENTATION_COLUMN_NAME});
    
    URLTableLink wsdlLink = new URLTableLink() {
      // Returns 0 only for a WSDLResource in column 0; every other cell, including the
      // documentation column and null elements, gets 3.
      public int getURLType(Object element, int columnPosition) {
        if (columnPosition == 0 && element != null) {
          if (element instanceof WSDLResource)
            return 0;
        }
        return 3;
      }
      public void doLink(Object element, int columnPosition) {
        HashMap data = new HashMap();
        data.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
        data.put("URLPAGE.urlType", new Integer(0));

        // If the element is not a WSDLResource or getURI throws, the stack trace is printed and
        // navigation still goes ahead, only without the combo entry.
        try {
          data.put("WSDLPAGE.wsdlCombo", ((WSDLResource) element).getURI());
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        urlPage.getWSDiscoveryWizard().navigate(data);
      }
    };
    
    URLTableLink uddiLink = new URLTableLink() {
      // Same test as the WSDL link, but only a UDDIQueryServiceResource in column 0 yields 0.
      public int getURLType(Object element, int columnPosition) {
        if (columnPosition == 0 && element != null) {
          if (element instanceof UDDIQueryServiceResource)
            return 0;
        }
        return 3;
      }
      public void doLink(Object element, int columnPosition) {
        HashMap data = new HashMap();
        data.put("NavigationHelper.PAGE_ID", new Byte((byte) 1));
        
        UDDIQueryServiceResource  uddiResource = (UDDIQueryServiceResource) element;
        String                    url          = uddiResource.getInquiryURL();
        // A null inquiry URL or query becomes an empty string, so the map never holds null for the
        // registry or service combo.
        if (url       == null) url = "";
        String                    query        = uddiResource.getQuery();
        if (query     == null) query = "";
        boolean                   queryByKey   = uddiResource.isQueryByKey();
        
        data.put("UDDIPage.registryCombo", url);
        data.put("UDDIPage.serviceCombo", query);
        // The key flag is boxed so it can be stored in the map with the other page values.
        data.put("UDDIPage.queryByServiceKeyCheckBox", new Boolean(queryByKey));
        urlPage.getWSDiscoveryWizard().navigate(data);
      }
    };
    
    URLTableLink wsilLink = new URLTableLink() {
      public int getURLType(Object element, int columnPosition) {
        if (columnPosition == 0 && element != null) {
          if (element instanceof WSILResource)
            return 0;          
        }
        return 3;
      }
      public void doLink(Object element, int columnPosition) {
        HashMap data = new HashMap();
        data.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
        // Same page id and combo key as the WSDL link; only urlType differs, 4 here against 0
        // there.
        data.put("URLPAGE.urlType", new Integer(4));

        try {
          data.put("WSDLPAGE.wsdlCombo", ((WSILResource) element).getURI());
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        urlPage.getWSDiscoveryWizard().navigate(data);
      }
    };
    
    // The links are passed in the order wsdl, uddi, wsil.
    urlTable = new URLTable(table, new URLTableLink[]{wsdlLink, uddiLink, wsilLink});

    tableViewer.setContentProvider(new WebServiceContentProvider());
    tableViewer.setLabelProvider(new WSILLabelProvider());

    // One weight per column, both equal.
    tableColumnResizer = new TableColumnResizer(table, new int[] {1,1});
    new TableColumnSorter(table, tableViewer);
  }
}
