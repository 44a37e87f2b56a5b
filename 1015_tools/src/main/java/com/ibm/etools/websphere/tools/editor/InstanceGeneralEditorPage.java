/*
 * Shows a name field and two check boxes for a unit test server instance and keeps them in step
 * with it in both directions. User edits become commands that run through the owning editor's
 * command manager. Property change events from the instance write new values back into the
 * widgets. The shared updating flag stops each direction from echoing into the other.
 * createPartControl must run before setInstance, because setInstance fills the widgets and then
 * registers the instance listener that dispose removes.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.SetInstanceNameCommand;
import com.ibm.etools.websphere.tools.command.SetJspSrcDebugCommand;
import com.ibm.etools.websphere.tools.command.SetProfileCommand;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * General page of the ordinary instance editor.
 */
public class InstanceGeneralEditorPage extends EditorPart implements IInstanceEditor
{
  public static final String copyright="(c) Copyright Example Corporation 2001.";
  protected InstanceEditor editor;
  protected UnitTestServerInstance instance;
  protected Text name;
  protected Button profile;
  protected Button jspSourceDebug;
  /**
   * Set while one side is pushing a value to the other, and every listener returns at once while
   * it is true. Without it, a widget change made from an instance event would issue a second
   * command, and a command's property event would rewrite the widget being typed in.
   */
  protected boolean updating;
  protected PropertyChangeListener listener;

  /**
   * Keeps the owning editor, whose command manager runs every command this page creates.
   */
  protected InstanceGeneralEditorPage(InstanceEditor editor)
  {
   this.editor=editor;
  }
  
  /**
   * Registers a listener that copies new values of the name, profile and jspSrcDebug properties
   * into the matching widgets and ignores other property names. The new value is cast straight to
   * String or Boolean, so the instance must send those types for these names.
   */
  protected void addChangeListener()
  {
    listener=new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if (updating) return;
        updating=true;
        if ("name".equals(evt.getPropertyName()))
        {
          name.setText((String) evt.getNewValue());
        }
        else if ("profile".equals(evt.getPropertyName()))
        {
          Boolean enable=(Boolean) evt.getNewValue();
          profile.setSelection(enable.booleanValue());
        }
        else if ("jspSrcDebug".equals(evt.getPropertyName()))
        {
          Boolean enable=(Boolean) evt.getNewValue();
          jspSourceDebug.setSelection(enable.booleanValue());
        }
        updating=false;
      }
    };
    
    instance.addPropertyChangeListener(listener);
  }
  
  /**
   * Builds a two-column grid inside a scrolled composite: a label and text field on the first row,
   * then a blank row, then two check boxes that each span both columns. Each widget's listener
   * turns a user change into a command for the editor's command manager.
   */
  public void createPartControl(Composite parent)
  {
    // Create the scrolled composite.
    ScrolledComposite scroll=new ScrolledComposite(parent,SWT.H_SCROLL | SWT.V_SCROLL);
    
    // Create the main composite.
    Composite comp=new Composite(scroll,SWT.NULL);
    GridLayout layout=new GridLayout();
    layout.numColumns=2;
    layout.marginHeight=7;
    layout.marginWidth=7;
    comp.setLayout(layout);
    GridData data=new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
    comp.setLayoutData(data);
    WorkbenchHelp.setHelp(comp,new String[] {"com.ibm.etools.websphere.tools.iege0000"});

    // Create the label and its text for instance name.
    Label label=new Label(comp,SWT.NULL);
    label.setText(WebSpherePlugin.getResourceStr("L-InstanceName")+":");
    name=new Text(comp,SWT.BORDER);
    data=new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.grabExcessHorizontalSpace=true;
    data.widthHint=150;
    name.setLayoutData(data);
    // Each modification sends a SetInstanceNameCommand carrying the whole current text, so typing
    // a five-letter name issues five commands.
    name.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt)
      {
        if (updating) return;
        updating=true;
        SetInstanceNameCommand cmd=new SetInstanceNameCommand(instance,name.getText());
        editor.getCommandManager().executeCommand(cmd);
        updating=false;
      }
    });
    
    WorkbenchHelp.setHelp(name,new String[] {"com.ibm.etools.websphere.tools.iege0001","com.ibm.etools.websphere.tools.iege0000"});
    
    // Create the check box of profile.
    Label line=new Label(comp,SWT.NULL);
    data=new GridData();
    data.horizontalSpan=2;
    line.setLayoutData(data);
    profile=new Button(comp,SWT.CHECK);
    profile.setText(WebSpherePlugin.getResourceStr("L-EnableProfile")); //$NON-NLS-1$
    data=new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan=2;
    profile.setLayoutData(data);
    profile.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt)
      {
        if (updating) return;
        updating=true;
        SetProfileCommand cmd=new SetProfileCommand(instance,profile.getSelection());
        editor.getCommandManager().executeCommand(cmd);
        updating=false;
      }
    });
    WorkbenchHelp.setHelp(profile,new String[] {"com.ibm.etools.websphere.tools.iege0002","com.ibm.etools.websphere.tools.iege0000"});
    
    // Create the check box of JSP source debugging.
    jspSourceDebug=new Button(comp,SWT.CHECK);
    jspSourceDebug.setText(WebSpherePlugin.getResourceStr("L-EnableJspSrcDebug")); //$NON-NLS-1$
    data=new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan=2;
    jspSourceDebug.setLayoutData(data);
    
    jspSourceDebug.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt)
      {
        if (updating) return;
        updating=true;
        SetJspSrcDebugCommand cmd=new SetJspSrcDebugCommand(instance,jspSourceDebug.getSelection());
        editor.getCommandManager().executeCommand(cmd);
        updating=false;
      }
    });
    WorkbenchHelp.setHelp(jspSourceDebug,new String[] {"com.ibm.etools.websphere.tools.iege0003","com.ibm.etools.websphere.tools.iege0000"});

    // Set the composite into the scrolled composite.
    scroll.setContent(comp);

    // Get the maximum dimensions of the composite.
    Point composite=comp.computeSize(SWT.DEFAULT,SWT.DEFAULT);
    scroll.setExpandHorizontal(true);
    scroll.setMinWidth(composite.x);
    scroll.setExpandVertical(true);
    scroll.setMinHeight(composite.y);
  }

  /**
   * If setInstance was never called, instance is null and no listener is removed.
   */
  public void dispose()
  {
    // Remove listeners.
    if (instance!=null) instance.removePropertyChangeListener(listener);
  }
  
  /**
   * doSave, doSaveAs and gotoMarker do nothing here, and isDirty and isSaveAsAllowed always return
   * false.
   */
  public void doSave(IProgressMonitor monitor) {}
  
  public void doSaveAs() {}
  
  public void gotoMarker(IMarker marker) {}

  public void init(IEditorSite site,IEditorInput input) throws PartInitException
  {
    // Save some variables.
    setSite(site);
    setInput(input);
  }

  /**
   * Copies the instance's current values into the widgets with updating set, so the widget
   * listeners send no commands back for them. The name is read through a cast to
   * JavaServerInstance, so the instance must also be one.
   */
  protected void initialize()
  {
    updating=true;
    name.setText(((JavaServerInstance) instance).getName());
    profile.setSelection(instance.getIsEnableProfiling());
    jspSourceDebug.setSelection(instance.getIsEnableJspSrcDebug());
    updating=false;
  }
  
  public boolean isDirty()
  {
    return false;
  }

  public boolean isSaveAsAllowed()
  {
    return false;
  }
  
  public void setFocus() {}
  
  /**
   * Stores the instance, fills the widgets from it and only then starts listening to it. The
   * widgets must already exist, since initialize writes to them.
   */
  public void setInstance(UnitTestServerInstance instance)
  {
    this.instance=instance;
    
    // Initialize GUIs.
    initialize();
    
    // Add listeners.
    addChangeListener();
  }
}
