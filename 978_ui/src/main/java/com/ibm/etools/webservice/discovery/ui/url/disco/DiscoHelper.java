/*
 * Shows the links of a discovered document in a two-column table, links and documentation, and
 * turns cells into clickable links. Rows come from WebServiceContentProvider and are labelled by
 * DiscoLabelProvider, while a URLTable receives three link handlers. A documentation cell of a
 * WSDL row opens the documentation through the operating system or a workbench browser, and the
 * page shows progress meanwhile. A WSDL or DISCO cell in the links column builds a navigation map
 * and asks the wizard to navigate. Selecting any row makes the page resync its buttons.
 */
package com.ibm.etools.webservice.discovery.ui.url.disco;

import com.ibm.etools.webservice.discovery.core.datamodel.DISCOResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.ui.BrowserControl;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryWizard;
import com.ibm.etools.webservice.discovery.ui.url.TableHelper;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;
import com.ibm.etools.webservice.discovery.ui.url.WebServiceContentProvider;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnSorter;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTable;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTableLink;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.ws.internal.explorer.plugin.ExplorerPlugin;
import org.eclipse.wst.ws.internal.parser.discovery.NetUtils;

public class DiscoHelper extends TableHelper
{

  /**
   * Column property names, set on the viewer links first and documentation second, matching the
   * index constants below.
   */
  public static final String DISCO_LINKS_COLUMN_NAME        = "links";
  public static final String DISCO_DOCUMENTATION_COLUMN_NAME = "documentation";              
  /**
   * These indexes are shared with DiscoLabelProvider and the link handlers, and must match the
   * heading order passed to the table builder.
   */
  public static final int   DISCO_LINKS_COLUMN_INDEX = 0;
  public static final int   DISCO_DOCUMENTATION_COLUMN_INDEX = 1;

  public DiscoHelper(
    URLPage       up, 
    Composite     parent)
  {
    super(up, parent);
  }

  /**
   * Called from the BaseHelper constructor before this class's constructor body runs; urlPage is
   * already set by then, so its wizard's widget factory can be used.
   */
  protected void buildViewer(Composite parent) 
  {
    // The headings are passed links first and documentation second, so column 0 is links and
    // column 1 is documentation.
    super.buildViewer(
      urlPage.getWSDiscoveryWizard().getWidgetFactory(),
      parent, 
      new String[]{DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_DISCO_LINKS,DiscoveryUIMessages.URL_PAGE_TABLE_HEADING_DISCO_DOCUMENTATION_LINKS});
    // Any row selection makes the page recompute its buttons.
    table.addSelectionListener (new SelectionAdapter()
                                {
                                  public void widgetSelected (SelectionEvent e)
                                  {
                                    urlPage.syncButtons();
                                  }                                     
                                });
    tableViewer.setColumnProperties(new String[]{DISCO_LINKS_COLUMN_NAME,DISCO_DOCUMENTATION_COLUMN_NAME});                             
    // Handles documentation cells: it opens the WSDL documentation string while the page shows
    // launch progress.
    URLTableLink wsdlDocLink = new URLTableLink()
                               {
                                 public int getURLType(
                                   Object data,
                                   int    columnIndex)
                                 {
                                   // Returns 0 only for a WSDLResource in the documentation
                                   // column; every other cell, including DISCO rows and any column
                                   // 0 cell, gets 3.
                                   if (columnIndex == DISCO_DOCUMENTATION_COLUMN_INDEX && data instanceof WSDLResource) 
                                   {
                                     return 0;
                                   }
                                   else 
                                   {
                                     return 3;
                                   }
                                 }

                                 public void doLink(
                                   Object data,
                                   int    columnIndex)
                                 {
                                   // A fresh object identifies this one launch, so the start,
                                   // updateProgress and finish calls all refer to the same run on
                                   // the BrowserControl.
                                   final Object key = new Object();
                                   final BrowserControl detailsBrowserControl = new BrowserControl();
                                   detailsBrowserControl.start(key);
                                   WSDLResource wsdl = (WSDLResource)data;
                                   // The documentation string is read once here and captured as
                                   // final so the runnable below can use it.
                                   final String documentationLink = wsdl.getDocumentation();
                                   Runnable lookup =  new Runnable() 
                                                      {
                                                        public void run() 
                                                        {
                                                          try 
                                                          {
                                                            if (System.getProperty("os.name").toLowerCase().indexOf("windows")!=-1
                                                                && (documentationLink.startsWith("http://") || documentationLink.startsWith("https://") || documentationLink.startsWith("file://")))
                                                            {
                                                              try
                                                              {
                                                                Program.launch(documentationLink);
                                                              }
                                                              catch (final Exception exc)
                                                              {
                                                                // Progress is ended before the error is reported.
                                                                // This runnable is posted with asyncExec and so
                                                                // already runs on the display thread, where syncExec
                                                                // runs its argument at once.
                                                                detailsBrowserControl.finish(key);
                                                                final Shell shell = urlPage.getShell();
                                                                // Reporting is skipped when the page has no shell or
                                                                // its shell is disposed.
                                                                if (shell != null && !shell.isDisposed())
                                                                {
                                                                  shell.getDisplay().syncExec(new Runnable()
                                                                                              {
                                                                                                public void run()
                                                                                                {
                                                                                                  WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)urlPage.getWizard();
                                                                                                  EclipseStatusHandler statusMonitor = wizard.getStatusMonitor();
                                                                                                  // Reports the browser-launch failure through the
                                                                                                  // wizard's status monitor with the exception
                                                                                                  // attached.
                                                                                                  statusMonitor.reportError(new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_UNABLE_TO_LAUNCH_WWW_BROWSER, exc));
                                                                                                  // Log the error message and exception.
                                                                                                  ILog log = EnvironmentService.getEclipseLog();
                                                                                                  // Also writes the exception to the Eclipse log
                                                                                                  // obtained from EnvironmentService.
                                                                                                  log.log(4,
                                                                                                          5080, 
                                                                                                          this,
                                                                                                          "DiscoHelper:wsdlDocLink:doLink", //$NON-NLS-1$
                                                                                                          exc);
                                                                                                }
                                                                                              });
                                                                }
                                                              }
                                                            }
                                                            else                               
                                                            {
                                                              try
                                                              {
                                                                // NetUtils turns the string into a URL; if that step
                                                                // or opening the browser throws, the catch below
                                                                // reports an invalid URL.
                                                                URL url = NetUtils.createURL(documentationLink);
                                                                // Open the link in a workbench browser.
                                                                IWorkbenchBrowserSupport browserSupport = ExplorerPlugin.getInstance().getWorkbench().getBrowserSupport();
                                                                // The browser is created under the plug-in id and
                                                                // then given the URL.
                                                                IWebBrowser webBrowser = browserSupport.createBrowser("com.ibm.etools.webservice.discovery.ui");
                                                                webBrowser.openURL(url);
                                                              }
                                                              catch (final Exception exc)
                                                              {
                                                                // Ends progress the same way as the launch branch,
                                                                // but here only the status is reported and nothing
                                                                // is logged.
                                                                detailsBrowserControl.finish(key);
                                                                final Shell shell = urlPage.getShell();
                                                                if (shell != null && !shell.isDisposed())
                                                                {
                                                                  shell.getDisplay().syncExec(new Runnable()
                                                                                              {
                                                                                                public void run()
                                                                                                {
                                                                                                  WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)urlPage.getWizard();
                                                                                                  EclipseStatusHandler statusMonitor = wizard.getStatusMonitor();
                                                                                                  statusMonitor.reportError(new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_INVALID_URL, exc));
                                                                                                }
                                                                                              });
                                                                }
                                                              }
                                                            }
                                                            // Both branches fall through to a four-second pause
                                                            // (4*1000 ms) before the finally block; an interrupt
                                                            // only ends the pause early.
                                                            try
                                                            {
                                                               Thread.sleep(4*1000L);
                                                            }
                                                            catch (InterruptedException exc)
                                                            {
                                                            }
                                                          }
                                                          finally
                                                          {
                                                            // finish runs on every exit path; after a failure it
                                                            // was already called in the catch, so it runs twice
                                                            // for the same key.
                                                            detailsBrowserControl.finish(key);
                                                          }
                                                        }
                                                      };
                                   // Progress is registered with the page before the lookup is
                                   // queued.
                                   urlPage.updateProgress(detailsBrowserControl,key,DiscoveryUIMessages.LABEL_LAUNCHING_BROWSER);
                                   // asyncExec queues the lookup on the display thread and returns
                                   // at once, so doLink finishes before the browser is opened.
                                   parent.getDisplay().asyncExec(lookup);
                                 }                                                                                                                    
                               };
    // Handles WSDL rows in the links column by navigating the wizard with the WSDL's URI.
    URLTableLink wsdlLink = new URLTableLink()
                            {
                              public int getURLType(
                                Object data,
                                int    columnIndex) 
                              { 
                                // For example, column 0 with a WSDLResource returns 0; column 0
                                // with null or a DISCOResource returns 3; column 1 always returns
                                // 3.
                                if (columnIndex == DISCO_LINKS_COLUMN_INDEX) 
                                {
                                  if (data != null)
                                  {
                                    if (data instanceof WSDLResource) 
                                    { 
                                      return 0;
                                    }
                                    else 
                                    {
                                      return 3;
                                    }
                                  }
                                }
                                return 3;                 
                              }
                                                                                             
                              public void doLink(
                                Object data,
                                int    columnIndex)
                              {
                                // Navigation settings go into a map keyed by page-qualified names
                                // and are passed to the wizard's navigate.
                                Map config = new HashMap();
                                config.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
                                config.put("URLPAGE.urlType", new Integer(0));
                                // If the cast or the URI read throws, the exception is printed and
                                // navigate still runs, but without the WSDLPAGE.wsdlCombo entry.
                                try 
                                {
                                  WSDLResource wsdl = (WSDLResource)data;
                                  config.put("WSDLPAGE.wsdlCombo", wsdl.getURI());
                                }
                                catch (Exception exc)
                                {
                                  exc.printStackTrace();
                                }
                                urlPage.getWSDiscoveryWizard().navigate(config);
                              }                            
                            };
    // Works like wsdlLink but for DISCOResource rows and with a different URLPAGE.urlType value;
    // the DISCO URI still goes under the WSDLPAGE.wsdlCombo key.
    URLTableLink discoLink = new URLTableLink()
                             {
                               public int getURLType(
                                 Object data,
                                 int    columnIndex)  
                               { 
                                 // Returns 0 only for a DISCOResource in column 0; null data, WSDL
                                 // rows and column 1 all get 3.
                                 if (columnIndex == DISCO_LINKS_COLUMN_INDEX) 
                                 {
                                   if (data != null)
                                   {
                                     if (data instanceof DISCOResource) 
                                     { 
                                       return 0;
                                     }
                                     else 
                                     {
                                       return 3;
                                     }
                                   }
                                 }
                                 return 3;                 
                               }
                                                                                             
                               public void doLink(
                                 Object data,
                                 int    columnIndex) 
                               {
                                  Map config = new HashMap();
                                  config.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
                                  config.put("URLPAGE.urlType", new Integer(2));
                                  // As in wsdlLink, an exception leaves the URI entry out, but
                                  // navigation still happens.
                                  try 
                                  {
                                    DISCOResource disco = (DISCOResource)data;
                                    config.put("WSDLPAGE.wsdlCombo", disco.getURI());
                                  }
                                  catch (Exception exc)
                                  {
                                    exc.printStackTrace();
                                  }
                                  urlPage.getWSDiscoveryWizard().navigate(config);
                                }
                              };
    // The three handlers are given to URLTable in this order: documentation, WSDL, DISCO.
    urlTable = new URLTable(table, new URLTableLink[] { wsdlDocLink, wsdlLink, discoLink });
    // The content provider turns the input resource into its linked resources as rows; the label
    // provider fills both columns.
    tableViewer.setContentProvider(new WebServiceContentProvider());
    tableViewer.setLabelProvider(new DiscoLabelProvider());
    // One weight per column, both 1; resizeTableColumns in TableHelper delegates to this resizer.
    tableColumnResizer = new TableColumnResizer(table, new int[] { 1, 1 });
    // The sorter is built with the table and viewer and is not kept in a field.
    new TableColumnSorter(table, tableViewer);      
  }

}
