/*
 * Shows and edits three general settings of a server configuration on one scrolled page: its name
 * in a text field, a module visibility mode in a read-only combo, and a check box that turns the
 * admin client on or off. Each user edit is wrapped in a command and sent to the command manager;
 * a property listener on the configuration copies outside changes back into the widgets. The
 * shared updating flag stops either path from triggering the other. createPartControl must run
 * before setConfiguration, since initialize writes into the widgets it creates.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.SetConfigurationNameCommand;
import com.ibm.etools.websphere.tools.command.SetEnableAdminClientCommand;
import com.ibm.etools.websphere.tools.command.SetModuleVisibilityCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

public class ConfigurationGeneralEditorPage
  extends EditorPart
  implements IConfigurationEditorPage
{
  public final static String copyright = "(c) Copyright Example Vendor 2001.";
  
  // config
  protected ServerConfiguration config;


  /**
   * While this is null, each widget handler builds its command and drops it, so edits made before
   * setCommandManager do not reach the configuration.
   */
  protected ICommandManager commandManager;

  protected Text name;
  protected Combo moduleVisibilityLst;
  protected Button adminClientCheckbox;

  // Updating flag - see initialize() and propertyChange(). 
  protected boolean updating;
  /**
   * Kept so dispose can remove the same listener instance that was registered.
   */
  protected PropertyChangeListener listener;


  protected ConfigurationGeneralEditorPage() {
    super();
  }


  protected void addChangeListener() {
    listener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        // This flag matters for the name: Text.setText fires a modify event, and without it the
        // modify listener would send the incoming name back as a new rename command.
        updating = true;

        // The new value is cast to String, Integer or Boolean by property name; any other property
        // name is ignored.
        if ("name".equals(event.getPropertyName())) {
          name.setText((String) event.getNewValue());
        } else if ("moduleVisibility".equals(event.getPropertyName())) {
          // The integer is a combo position, matching the order set in createModuleVisibilityLst.
          moduleVisibilityLst.select(((Integer) event.getNewValue()).intValue());
        } else if ("isEnableAdminClient".equals(event.getPropertyName())) {
          adminClientCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
        }

        updating = false;
      }
    };
    config.addPropertyChangeListener(listener);
  }


  /**
   * The four fixed entries are in a set order, and a value's position is the value itself.
   * Example: 2 selects SERVER, while null, -1 or 4 leave nothing selected.
   */
  private void createModuleVisibilityLst(Integer moduleVisibility) {
    moduleVisibilityLst.removeAll();
    moduleVisibilityLst.setItems(new String[]{"COMPATIBILITY", "APPLICATION", "SERVER", "MODULE"});
    if (moduleVisibility != null) {
      int idx = moduleVisibility.intValue();
      if (idx >= 0 && idx <= 3)
        moduleVisibilityLst.select(idx);
    }
  }


  public void createPartControl(Composite parent)
  {
    ScrolledComposite top = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

    Composite composite = new Composite(top, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Labels take one column and the text field and combo span the other two, so each setting uses
    // one row of three.
    layout.numColumns = 3;
    layout.marginHeight = 7;
    layout.marginWidth = 7;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

    WorkbenchHelp.setHelp(composite, new String[]{"com.ibm.etools.websphere.tools.cege0000"});

    /////////////
    // name
    Label label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-ConfigName"));

    name = new Text(composite, SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    name.setLayoutData(gridData);

    // listen to text changes
    name.addModifyListener(new ModifyListener() {
      // Fires on every change to the text, so each keystroke sends a rename command carrying the
      // full current text.
      public void modifyText(ModifyEvent e) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        SetConfigurationNameCommand cmd =
          new SetConfigurationNameCommand(config, name.getText());
        if (commandManager != null)
          commandManager.executeCommand(cmd);

        updating = false;
      }
    });

    WorkbenchHelp.setHelp(
      name,
      new String[]{"com.ibm.etools.websphere.tools.cege0001", "com.ibm.etools.websphere.tools.cege0000"});

    /////////////
    // Module Visibility
    label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-ModuleVisibility"));

    moduleVisibilityLst = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    moduleVisibilityLst.setLayoutData(gridData);

    moduleVisibilityLst.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        SetModuleVisibilityCommand cmd =
          new SetModuleVisibilityCommand(config, new Integer(moduleVisibilityLst.getSelectionIndex()));
        if (commandManager != null)
          commandManager.executeCommand(cmd);

        updating = false;
      }
    });

    WorkbenchHelp.setHelp(
      moduleVisibilityLst,
      new String[]{"com.ibm.etools.websphere.tools.cege0004", "com.ibm.etools.websphere.tools.cege0000"});

    /////////////
    // filler
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 3;
    label = new Label(composite, SWT.NONE);
    label.setLayoutData(gridData);

    //////////////
    // add admin client
    adminClientCheckbox = new Button(composite, SWT.CHECK);
    adminClientCheckbox.setText(WebSpherePlugin.getResourceStr("L-AdminClientCheckboxLabel"));
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 3;
    adminClientCheckbox.setLayoutData(gridData);

    adminClientCheckbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // while we are updating, ignore any changes
        if (updating)
          return;
        updating = true;

        SetEnableAdminClientCommand cmd =
          new SetEnableAdminClientCommand(config, adminClientCheckbox.getSelection());
        if (commandManager != null)
          commandManager.executeCommand(cmd);

        updating = false;
      }
    });

    WorkbenchHelp.setHelp(
      adminClientCheckbox,
      new String[]{"com.ibm.etools.websphere.tools.cege0003", "com.ibm.etools.websphere.tools.cege0000"});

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
    // Raised before name.setText, which fires the modify listener; the flag makes it return
    // without sending a rename command for the loaded name.
    updating = true;

    name.setText(config.getName());
    createModuleVisibilityLst(config.getModuleVisibility());
    adminClientCheckbox.setSelection(config.getIsEnabledAdminClient());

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
