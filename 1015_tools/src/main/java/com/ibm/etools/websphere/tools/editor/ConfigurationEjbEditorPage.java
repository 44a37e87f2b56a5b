/*
 * Shows and edits two settings of a server configuration on one scrolled page: the default data
 * source, picked from a read-only combo, and a check box that turns the test client on or off.
 * Widget events become command objects passed to the command manager, and a property listener on
 * the configuration copies outside changes back into the widgets. The shared updating flag keeps
 * these two paths from feeding each other. createPartControl must run before setConfiguration,
 * because initialize writes straight into the widgets it builds.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.SetDefaultDataSourceCommand;
import com.ibm.etools.websphere.tools.command.SetTestClientCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

public class ConfigurationEjbEditorPage
  extends EditorPart
  implements IConfigurationEditorPage
{
  public final static String copyright = "(c) Copyright Example Vendor 2001.";
  
  // config
  protected ServerConfiguration config;


  /**
   * Set through setCommandManager; while it is null, each widget handler builds its command and
   * then drops it, so user edits do not reach the configuration.
   */
  protected ICommandManager commandManager;

  protected Button testClientCheckbox;
  protected Combo defaultDataSourceLst;

  /**
   * Data sources read from the configuration's domain on the last rebuild of the combo. Combo
   * positions do not equal indices here: the combo has a blank entry at 0 and skips null entries.
   */
  protected Vector dataSourceLst;
  /**
   * The entry matched as the default on the last rebuild, or null when none matched and the blank
   * entry is selected.
   */
  protected DataSource selectedDefaultDataSource;


  // Updating flag - see initialize() and propertyChange().
  protected boolean updating;
  protected PropertyChangeListener listener;


  protected ConfigurationEjbEditorPage() {
    super();
  }


  protected void addChangeListener() {
    // Setting updating during the copy means any widget handler that runs meanwhile returns at
    // once instead of issuing a new command.
    listener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        // The new value is cast to Boolean for the test client property and to Integer for the
        // default data source; other property names are ignored.
        if ("isEnableTestClient".equals(event.getPropertyName())) {
          testClientCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
        } else if ("setDefaultDataSource".equals(event.getPropertyName())) {
          // The integer is used as a combo position, so it counts the blank entry at 0.
          defaultDataSourceLst.select(((Integer) event.getNewValue()).intValue());
        }

        updating = false;
      }
    };
    config.addPropertyChangeListener(listener);
  }


  void createDefaultDataSourceLst() {
    DataSource ds = config.getDefaultDataSource();
    createDefaultDataSourceLst(ds);
  }


  /**
   * @param defaultDataSource com.ibm.ejs.models.base.resources.DataSource
   */
  private void createDefaultDataSourceLst(DataSource defaultDataSource) {
    // Starts from a single blank entry so that, when nothing matches, the combo shows blank and
    // the field stays null. Example: for a domain list [A, null, B] with B as default, the items
    // become blank, A, B and position 2 is selected.
    defaultDataSourceLst.removeAll();
    defaultDataSourceLst.add("");
    defaultDataSourceLst.select(0);
    selectedDefaultDataSource = null;
    
    dataSourceLst = WASConfigurationModifier.getDataSourceList(config.getDomain());
    Iterator iter = dataSourceLst.iterator();
    DataSource ref = null;
    while (iter.hasNext()) {
      DataSource ds = (DataSource) iter.next();
      if (ds != null) {
        defaultDataSourceLst.add(ds.getName());
        // Match is by reference, so an equal but different DataSource object is not selected.
        if (defaultDataSource == ds) {
          defaultDataSourceLst.select(defaultDataSourceLst.getItemCount() - 1);
          selectedDefaultDataSource = defaultDataSource;
        }
      }
    }

  }


  public void createPartControl(Composite parent)
  {
    ScrolledComposite top = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

    Composite composite = new Composite(top, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 7;
    layout.marginWidth = 7;
    layout.numColumns = 2;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

    WorkbenchHelp.setHelp(composite, new String[]{"com.ibm.etools.websphere.tools.ceej0000"});

    /////////////
    // default data source selection
    Label label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DefaultDataSource"));

    defaultDataSourceLst = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    defaultDataSourceLst.setLayoutData(gridData);

    defaultDataSourceLst.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        // The raw selection position, blank entry at 0 included, goes to the command; while it
        // runs, updating makes the listener ignore any property event it fires.
        SetDefaultDataSourceCommand cmd =
          new SetDefaultDataSourceCommand(config, defaultDataSourceLst.getSelectionIndex());
        if (commandManager != null)
          commandManager.executeCommand(cmd);

        updating = false;
      }
    });

    WorkbenchHelp.setHelp(
      defaultDataSourceLst,
      new String[]{"com.ibm.etools.websphere.tools.ceej0002", "com.ibm.etools.websphere.tools.ceej0000"});


    /////////////
    // add utc
    testClientCheckbox = new Button(composite, SWT.CHECK);
    testClientCheckbox.setText(WebSpherePlugin.getResourceStr("L-EnableUTC"));
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 2;
    testClientCheckbox.setLayoutData(gridData);

    testClientCheckbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        SetTestClientCommand cmd =
          new SetTestClientCommand(config, testClientCheckbox.getSelection());
        if (commandManager != null)
          commandManager.executeCommand(cmd);

        updating = false;
      }
    });

    WorkbenchHelp.setHelp(
      testClientCheckbox,
      new String[]{"com.ibm.etools.websphere.tools.ceej0001", "com.ibm.etools.websphere.tools.ceej0000"});

    // The content's preferred size becomes the minimum size, so scroll bars appear only when the
    // editor area is smaller; -1 requests the default size in both directions.
    top.setContent(composite);
    Point size = composite.computeSize(-1, -1);
    top.setExpandHorizontal(true);
    top.setMinWidth(size.x);
    top.setExpandVertical(true);
    top.setMinHeight(size.y);
  }


  /* (non-Javadoc)
   * @see org.eclipse.ui.part.WorkbenchPart#dispose()
   */
  public void dispose() {
    // config is null when setConfiguration was never called, and then no listener was ever added.
    if (config != null) {
      config.removePropertyChangeListener(listener);
    }
  }
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
   */
  public void doSave(IProgressMonitor monitor) {
  }
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#doSaveAs()
   */
  public void doSaveAs() {
  }

  /**
   * Method gotoMarker.
   * @param marker IMarker
   */
  public void gotoMarker(IMarker marker) {
    // nothing
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#init(IEditorSite, IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    setSite(site);
    setInput(input);
  }


  /**
   * Init all the widgets with the latest configuration.
   */
  protected void initialize() {
    // Raises updating while writing the widgets so their handlers issue no commands for values
    // that came from the configuration.
    updating = true;

    testClientCheckbox.setSelection(config.getIsEnabledTestClient());

    // The default here is read through the domain helper; the rebuild then resets the field to
    // null unless this object is found in the domain list.
    selectedDefaultDataSource = WASConfigurationModifier.getDefaultDataSource(config.getDomain());
    createDefaultDataSourceLst(selectedDefaultDataSource);

    updating = false;
  }
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#isDirty()
   */
  public boolean isDirty() {
    // The page keeps no dirty state and its save methods do nothing, so it never asks to be saved.
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed() {
    return false;
  }

  public void setCommandManager(ICommandManager mgr) {
    commandManager = mgr;
  }

  public void setConfiguration(ServerConfiguration config) {
    // initialize fills the widgets before the listener is added. Calling this twice adds a second
    // listener, while dispose removes only the last one stored.
    this.config = config;

    initialize();

    // add change listener
    addChangeListener();
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   */
  public void setFocus() {
  }
}
