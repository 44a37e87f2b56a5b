package com.ibm.etools.webservice.discovery.ui.url.wsdl;

import com.ibm.etools.webservice.discovery.core.datamodel.SOAPAddressPortInfo;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLServiceResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.url.BaseHelper;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;

/**
 * WSDLHelper is a page helper for the WSDL page.
 */

public class WSDLHelper extends BaseHelper {
  /**
   * These colors come from the display's system colors, so they are not owned here and are not
   * disposed.
   */
  protected String threeDots = "...";
  protected Color background;
  protected Color forground;
  protected Color selectedFocusBackground;
  protected Color selectedFocusForeground;
  protected Color selectedNoFocusBackground;
  protected Composite tableComposite;
  protected TableTree tableTree;
  protected TableTreeViewer tableTreeViewer;
  protected TableColumnResizer tableColumnResizer;

  public static final String WSDL_PORT_COLUMN_NAME = "port";
  public static final String WSDL_DOCUMENTATION_COLUMN_NAME = "documentation";

  public static final int WSDL_PORT_COLUMN_INDEX = 0;
  public static final int WSDL_DOCUMENTATION_COLUMN_INDEX = 1;

  /**
   * The constructor.
   * 
   * @param aPage
   *          the page which supports the helper this helper is aiding.
   * @param parent
   *          the composite to contain the widgets.
   */

  public WSDLHelper(URLPage aPage, Composite parent) {
    super(aPage, parent);
  }

  /**
   * Setup a table tree viewer to display services and ports.
   * 
   */

  protected void buildViewer(Composite parent) {
    WidgetFactory wf = urlPage.getWSDiscoveryWizard().getWidgetFactory();
    tableComposite = wf.createComposite(parent);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 2;
    layout.marginWidth = 2;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    tableComposite.setLayout(layout);

    String[] columnNames = new String[2];
    columnNames[0] = DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WSDL_SERVICES_AND_PORTS;
    columnNames[1] = DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_WSDL_DOCUMENTATION;
    GridData gd = new GridData(GridData.FILL_BOTH);
    tableTree = new TableTree(tableComposite, SWT.SINGLE | SWT.FULL_SELECTION);
    tableTree.getTable().setHeaderVisible(true);
    tableTree.setLayoutData(gd);
    wf.paintBordersFor(tableComposite);

    tableTree.getTable().setLinesVisible(false);
    // Columns start at width 100; the resizer set up below adjusts them later.
    for (int i = 0; i < columnNames.length; i++) {
      TableColumn column = new TableColumn(tableTree.getTable(), SWT.LEFT, i);
      column.setText(columnNames[i]);
      column.setWidth(100);
    }
    // These ratios of 10 each are not used; the resizer below is given 1:1 instead.
    int[] colRatios = new int[columnNames.length];
    for (int i = 0; i < colRatios.length; i++) {
      colRatios[i] = 10;
    }

    // Setup colors
    background = tableTree.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
    forground = tableTree.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
    selectedFocusBackground = tableTree.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION);
    selectedFocusForeground = tableTree.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
    selectedNoFocusBackground = tableTree.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

    tableTreeViewer = new TableTreeViewer(tableTree);

    tableTree.getTable().addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        urlPage.syncButtons();
      }
    });

    tableTreeViewer.setColumnProperties(new String[] { WSDL_PORT_COLUMN_NAME,
        WSDL_DOCUMENTATION_COLUMN_NAME });
    tableTreeViewer.setContentProvider(new WSDLContentProvider());
    tableTreeViewer.setLabelProvider(new WSDLLabelProvider());
    // Equal weights give each of the two columns half the table width.
    tableColumnResizer = new TableColumnResizer(tableTree.getTable(), new int[] { 1, 1 });
  }

  /**
   * Return the expanded nodes in the table.
   * 
   * @return the expanded nodes.
   */

  public Object getExpansion() {
    return tableTreeViewer.getExpandedElements();
  }

  /**
   * Set the expanded nodes in the table.
   * 
   * @param obj
   *          a set of nodes which should be expanded.
   */

  public void setExpansion(Object[] obj) {
    tableTreeViewer.setExpandedElements(obj);
  }

  /**
   * Expand the entire tree.
   */

  public void expandTableTree() {
    // Expands only top-level items, which are services, by passing their data objects to the
    // viewer.
    TableTreeItem[] items = tableTree.getItems();
    Object[] objs = new Object[items.length];
    for (int i = 0; i < objs.length; i++) {
      objs[i] = items[i].getData();
    }
    tableTreeViewer.setExpandedElements(objs);
  }

  /**
   * Set the selected item to be the first port under the service.
   */

  public void selectFirstPort() {
    // Selects the first port of the first service that has any; if no service has children, the
    // selection is left unchanged.
    TableTreeItem[] items = tableTree.getItems();
    for (int i = 0; i < items.length; i++) {
      TableTreeItem[] children = items[i].getItems();
      if (children.length > 0) {

        tableTree.setSelection((new TableTreeItem[] { children[0] }));
        return;
      }
    }
  }

  /**
   * Returns whether any of the table tree items' first children are
   * available address ports.
   * 
   * @return true, if an available address port was found; otherwise, false.
   */
	public boolean hasAvailableSoapAddress() {
		// Only the first child of each service is checked.
		TableTreeItem[] items = tableTree.getItems();
		for (int i = 0; i < items.length; i++) {
			TableTreeItem[] children = items[i].getItems();
			if (children.length > 0) {
				if (children[0].getData() instanceof SOAPAddressPortInfo)
					return true;
			}
		}

		return false;
	}
  /**
   * Get the composite that is the table tree itself.
   * 
   * @return the table tree.
   */

  public Control getControl() {
    return tableComposite;
  }

  /**
   * Get the viewer which contains the services in the table.
   */

  public StructuredViewer getViewer() {
    return tableTreeViewer;
  }

  /**
   * Get the data selected in the table for display in the details.
   */

  public Object getSelectedDataForDetails() {
    // Only a single selected service or port is returned; an empty or multiple selection, or any
    // other data type, yields null.
    TableTreeItem[] items = tableTree.getSelection();
    if (items != null) {
      if (items.length == 1) {
        Object data = items[0].getData();
        if (data != null) {
          if ((data instanceof SOAPAddressPortInfo)
              || (data instanceof WSDLServiceResource))
            return data;
        }
      }
    }
    return null;
  }

  /**
   * Get the soapAddress selected in the table for display in the details.
   */

  public SOAPAddressPortInfo getSelectedSoapAddress() {
    Object data = getSelectedDataForDetails();
    if (data != null) {
      if (data instanceof SOAPAddressPortInfo) {
        return (SOAPAddressPortInfo) data;
      }
    }
    return null;
  }

  /**
   * Resize the table columns.
   */

  public void resizeTableColumns() {
    tableColumnResizer.resizeColumns();
  }

  /**
   * Remove/dispose of anything used by the helper that needs to be disposed.
   */

  public void dispose() {
  }

}
