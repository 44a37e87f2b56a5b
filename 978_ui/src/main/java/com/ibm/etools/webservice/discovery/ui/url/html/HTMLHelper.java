/*
 * Builds the one-column table that lists the links a site discovery found, then wires it up. A row
 * selection makes the page re-sync its buttons. Clicking a WSIL or DISCO row sends a parameter map
 * to the wizard's navigate call. Content and label providers fill the rows, a resizer sizes the
 * column, and a header sorter orders the rows by their URI text.
 */
package com.ibm.etools.webservice.discovery.ui.url.html;

import com.ibm.etools.webservice.discovery.core.datamodel.DISCOResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSILResource;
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
 * Used by URLPage to populate and control the actions for the HTML links
 * returned by a web site discovery.
 */
public class HTMLHelper extends TableHelper {

	public static final String HTML_LINKS_COLUMN_NAME = "links";
	public static final int HTML_LINKS_COLUMN_INDEX = 0;
	
	public HTMLHelper(URLPage page, Composite parent) {
		super(page, parent);
	}
	
	protected void buildViewer(Composite parent) {
		super.buildViewer(
						urlPage.getWSDiscoveryWizard().getWidgetFactory(),
						parent, new String[] { DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_HTML_LINKS });


		// register table listener that will control buttons and drill downs

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				urlPage.syncButtons();
			}
		});

		// register the column name

		tableViewer.setColumnProperties(new String[] { HTML_LINKS_COLUMN_NAME });

		// Only WSIL and DISCO resources in the first column are links
		URLTableLink linkController = new URLTableLink(){
			public int getURLType(Object element, int column) {
				if(column != 0 || element == null)
					return 3;
				if(!(element instanceof WSILResource) && !(element instanceof DISCOResource))
					return 3;
				return 0;
			}
			// Builds the wizard's navigation map: the page id, a URL type chosen by resource kind,
			// and the resource's URI.
			public void doLink(Object element, int column) {
				Map params = new HashMap();
				params.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
				// The URL type is 4 for a WSIL resource, 2 for a DISCO resource, and -1 for
				// anything else.
				Integer urlType = null;
				if (element instanceof WSILResource){
					urlType = new Integer(4);
				} else if (element instanceof DISCOResource){
					urlType = new Integer(2);
				} else {
					urlType = new Integer(-1);
				}
				params.put("URLPAGE.urlType", urlType);
				// If the element is not a WebServiceResource, the cast throws and the stack trace
				// is printed. The map then has no URI entry, but navigation still runs.
				try {
					params.put("WSDLPAGE.wsdlCombo", ((WebServiceResource)element).getURI());
				} catch (Exception e) {
					e.printStackTrace();
				}
				urlPage.getWSDiscoveryWizard().navigate(params);
			}
		};
		urlTable = new URLTable(table, new URLTableLink[] { linkController});

		// register viewer content and label providers

		tableViewer.setContentProvider(new WebServiceContentProvider());
		// This must come before the TableColumnSorter below, because that sorter casts the
		// viewer's label provider to ITableLabelProvider when it is built.
		tableViewer.setLabelProvider(new HTMLLabelProvider());

		// A single ratio gives the whole width to the one column. The resizer throws unless the
		// ratio count equals the table's column count and is greater than zero.
		int[] ratios = new int[] { 1 };
		tableColumnResizer = new TableColumnResizer(table, ratios);

		// Add sorter to controls
		new TableColumnSorter(table, tableViewer);

	}

}
