/*
 * Panel where the user picks a relational database connection for the RDBModelTool or creates a
 * new one. The combo lists one entry per connection from RDBConnectionAPI, built by
 * getDataSourceNames. Choosing an entry parses the connection name back out, stores that
 * connection on the model through setCurrentConnection, connects if needed, loads tables, then
 * fires an MdlEvent that says whether a connection is now set. The add button runs the
 * new-connection wizard, rebuilds the combo and selects the entry at the index addDataSource
 * returns.
 */
package com.ibm.etools.mdl.egl.rdb.ui;

import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBInterfaceClusterExtension;
import com.ibm.etools.mdl.egl.ui.MdlEvent;
import com.ibm.etools.mdl.egl.ui.dataset.TechnologySourceComposite;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;
import com.ibm.etools.rsc.ui.util.RSCUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;

public class RDBTechnologySourceComposite extends TechnologySourceComposite implements SelectionListener
{
  public static final String copyright = "(c) Copyright Sample Vendor 2003.";

  /**
   * Entries follow the order of RDBConnectionAPI.getConnections(), which addDataSource relies on
   * when it returns an index to select.
   */
  private Combo sourceCombo;
  private Button addSourceButton;
  protected RDBConnection rdbConnection = null;

  /**
   * Three grid columns hold the label, combo and add button that createContents adds, each
   * spanning one column.
   */
  public RDBTechnologySourceComposite(Composite pParent, Shell pShell)
  {
    super(pParent, pShell, false);

    GridLayout gridLayout = new GridLayout();
    gridLayout.marginHeight = 4;
    gridLayout.numColumns = 3;
    setLayout(gridLayout);

    GridData gridData = new GridData();
    gridData.verticalAlignment = GridData.FILL;
    gridData.horizontalAlignment = GridData.FILL;
    gridData.horizontalSpan = 1;
    gridData.grabExcessHorizontalSpace = true;
    setLayoutData(gridData);

    createContents();
  }

  protected void createContents()
  {
    WidgetTool.createLabel(this, MdlRDBPlugin.getResourceString("_SELECT_RELATIONAL_DATABASE"), 1);
    sourceCombo = WidgetTool.createCombo(this, 1);
    WorkbenchHelp.setHelp(sourceCombo, ContextIds.DATABASE_COMBO);
    sourceCombo.addSelectionListener(this);

    addSourceButton = WidgetTool.createPushButton(this, MdlRDBPlugin.getResourceString("_ADD_DATABASE"), true, 1);
    WorkbenchHelp.setHelp(addSourceButton, ContextIds.ADD_DATABASE);
    addSourceButton.addSelectionListener(this);

    // Only adds items, so no entry is selected and no event fires until the user picks one.
    refreshSourceCombo();
  }

  /**
   * Both widgets share this listener, so the event's source widget decides the branch.
   */
  public void widgetSelected(SelectionEvent pSelectionEvent)
  {
    if (pSelectionEvent.widget == sourceCombo)
    {
      int sourceIndex = sourceCombo.getSelectionIndex();
      // A negative index means no entry is chosen, so nothing is set or fired.
      if (sourceIndex >= 0)
      {
        String strDataSource = sourceCombo.getText();
        setCurrentDataSource(strDataSource);
        // setCurrentDataSource leaves the model's connection null when the name has no match or
        // connecting fails, so this check reports that outcome.
        if (((RDBModelTool) getModel()).getRDBConnection() != null)
        {
          fireMdlEvent(this, "data source selected");
        }
        else
        {
          fireMdlEvent(this, "data source not selected");
        }
      }
    }
    if (pSelectionEvent.widget == addSourceButton)
    {
      int addedSourceIndex = addDataSource();
      // -1 means no connection in the list is the model's current one, so the combo is left
      // unchanged.
      if (addedSourceIndex != -1)
      {
        refreshSourceCombo();
        sourceCombo.select(addedSourceIndex);
        fireMdlEvent(this, "data source selected");
      }
    }
  }

  public void widgetDefaultSelected(SelectionEvent pSelectionEvent)
  {
  }

  private void refreshSourceCombo()
  {
    // Cleared first so repeated refreshes do not duplicate entries.
    sourceCombo.removeAll();
    Object[] rdbConnectionNames = getDataSourceNames();
    for (int i = 0; i < rdbConnectionNames.length; i++)
    {
      sourceCombo.add((String) rdbConnectionNames[i]);
    }
  }

  /**
   * Builds one label per connection, in getConnections order. Example: database SAMPLE, connection
   * Con1, userid user1 gives SAMPLE ( Con1, the localized _WITH_USERID text, user1, then " )"; a
   * null or empty userid gives "SAMPLE ( Con1 )". getSelectedConnection reads the name back from
   * the text after "( ".
   */
  public Object[] getDataSourceNames()
  {
    Vector selectedActions = new Vector();
    RSCUtil.getDefaultSPAction(selectedActions);

    RDBConnectionAPI moduleObj = RDBConnectionAPI.getInstance();
    RDBConnection[] connArray = moduleObj.getConnections();
    List rdbConnectionList = new ArrayList();
    for (int i = 0; i < connArray.length; i++)
    {
      String rdbName = connArray[i].getDbName() + " ( " + connArray[i].getName();
      if ((connArray[i].getUserid() != null) && (!connArray[i].getUserid().equals("")))
      {
        rdbName = rdbName + " " + MdlRDBPlugin.getResourceString("_WITH_USERID") + " " + connArray[i].getUserid();
      }
      rdbName = rdbName + " )";
      rdbConnectionList.add(rdbName);
    }
    return rdbConnectionList.toArray();
  }

  /**
   * Runs the new-connection wizard under a busy indicator, then returns the position in
   * getConnections of the model's current connection, matched by reference, or -1 if none matches.
   * If the wizard is cancelled, the result is the position of whatever connection the model
   * already held.
   */
  public int addDataSource()
  {
    BusyIndicator.showWhile(shell.getDisplay(), new Runnable()
    {
      public void run()
      {
        // The wait cursor covers wizard and dialog creation and is cleared before the dialog
        // opens, so the wizard shows a normal cursor.
        shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));

        NewConnectionWizard nw = new NewConnectionWizard();
        nw.init(PlatformUI.getWorkbench(), new StructuredSelection());
        nw.setNeedsProgressMonitor(true);
        nw.setLogging(true);
        WizardDialog dialog = new WizardDialog(shell, nw);
        dialog.create();
        shell.setCursor(null);
        dialog.getShell().setText(nw.getWindowTitle());
        dialog.open();
        // Only a finished wizard changes the model: its connection is stored and the tables are
        // loaded.
        if (dialog.getReturnCode() == Window.OK)
        {
          setCurrentConnection(nw.getConnection());
          ((RDBModelTool) getModel()).initializeRDBTables();
        }
        dialog.close();
      }
    });
    RDBConnectionAPI moduleObj = RDBConnectionAPI.getInstance();
    RDBConnection[] connArray = moduleObj.getConnections();
    for (int i = 0; i < connArray.length; i++)
    {
      // Compared by reference, not by name.
      if (connArray[i] == ((RDBModelTool) getModel()).getRDBConnection())
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Null or empty text is ignored, leaving the model's connection as it was.
   */
  public void setCurrentDataSource(String selection)
  {
    if (selection == null || selection.equals(""))
    {
      return;
    }

    RDBConnection rdbConnection = this.getSelectedConnection(selection);
    // A name with no match passes null here, which clears the model's connection.
    setCurrentConnection(rdbConnection);
    rdbConnection = ((RDBModelTool) getModel()).getRDBConnection();
    if (rdbConnection != null)
    {
      // A live connection that already has databases loads tables at once; otherwise it is
      // reconnected first under a busy indicator.
      if (rdbConnection.isLive() && rdbConnection.getDatabase().size() > 0)
      {
        ((RDBModelTool) getModel()).initializeRDBTables();
      }
      else
      {
        BusyIndicator.showWhile(shell.getDisplay(), new Runnable()
        {
          public void run()
          {
            try
            {
              NullProgressMonitor monitor = new NullProgressMonitor();
              ConnectionUtil.doConnect(new SubProgressMonitor(monitor, 3), ((RDBModelTool) getModel()).getRDBConnection(), RSCPlugin.getString("RSC_RECONNECTACTION_HINT_UI_"), true, true, true);
              ((RDBModelTool) getModel()).initializeRDBTables();

            }
            catch (Exception rsce)
            {
              // On any failure the connection is cleared, so widgetSelected reports no data
              // source, and the exception message is shown in an error dialog.
              setCurrentConnection(null);
              rsce.printStackTrace();
              MessageDialog.openError(null, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZARD_ERRTITLE_UI_"), rsce.getMessage());
            }
          }
        });
      }
    }
  }

  /**
   * Only a source reset fires an event; false does nothing.
   */
  public void resetEditorData(boolean pResetSource)
  {
    if (pResetSource)
    {
      fireMdlEvent(this, "data source not selected");
    }
  }

  public void resetMessages()
  {
    fireMdlEvent(this, "data set keys changed");
  }

  /**
   * Stores the connection on the model and, when it is not null, copies its login, driver, URL and
   * host details into the cluster's RDB extension, creating that extension with the model's
   * factory on first use. A null connection clears the model's connection but leaves existing
   * extension values as they were.
   */
  protected void setCurrentConnection(RDBConnection pConnection)
  {
    RDBModelTool rdbModelTool = ((RDBModelTool) getModel());
    rdbModelTool.setRDBConnection(pConnection);
    if (pConnection != null)
    {
      InterfaceCluster ifaceCluster = getModel().getCluster();
      
      RDBInterfaceClusterExtension ifaceExtension = null;
      if (ifaceCluster.getInterfaceClusterExtension() == null)
      {
        ifaceExtension = ((RDBModelTool)rdbModelTool).getRDBFactory().createRDBInterfaceClusterExtension();
        ifaceCluster.setInterfaceClusterExtension(ifaceExtension);
      }
      else
      {
        // An existing extension is cast to the RDB kind and its fields overwritten.
        ifaceExtension = (RDBInterfaceClusterExtension) ifaceCluster.getInterfaceClusterExtension();
      }

      ifaceExtension.setUserid(pConnection.getUserid());
      ifaceExtension.setPassword(pConnection.getPassword());
      ifaceExtension.setDatabaseName(pConnection.getDbName());
      ifaceExtension.setDriverClassName(pConnection.getDriver());
      ifaceExtension.setUrl(pConnection.getUrl());
      ifaceExtension.setDriverClassLocation(pConnection.getClassLocation());
      ifaceExtension.setHost(pConnection.getHost());
      // The DBMS name comes from the driver vendor's domain type, rendered through
      // SQLPrimitivesImpl.
      String domainTypeName = pConnection.getJdbcDriver().getVendor().getDomainType().getValue();
      domainTypeName = SQLPrimitivesImpl.getRenderedDomainName(domainTypeName);
      ifaceExtension.setDbmsName(domainTypeName);
    }
  }

  public void handleMdlEvent(MdlEvent pMdlEvent)
  {
  }

  // The connection name sits between "( " and the next space in the combo entry.
  private RDBConnection getSelectedConnection(String selectedName)
  {
    // Example: for "SAMPLE ( Con1 )" indexOf gives 7, so index is 9, and the next space at 13
    // yields "Con1"; with a userid, the text after the name is skipped the same way.
    int index = selectedName.indexOf("( ") + 2;
    String connName = selectedName.substring(index, selectedName.indexOf(" ", index));
    RDBConnectionAPI moduleObj = RDBConnectionAPI.getInstance();
    RDBConnection[] connArray = moduleObj.getConnections();
    for (int i = 0; i < connArray.length; i++)
    {
      // The first connection whose name matches is returned; null when none does.
      if (connName.equals(connArray[i].getName()))
      {
        return connArray[i];
      }
    }
    return null;
  }

}
