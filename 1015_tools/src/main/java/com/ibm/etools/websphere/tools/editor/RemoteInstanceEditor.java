package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;
import com.ibm.etools.websphere.tools.util.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Special multi-page editor for a remote server instance.
 * In this class, three pages, namely "General", "Paths" and the environment page, are added.
 */
public class RemoteInstanceEditor extends InstanceEditor
{
  public static final String copyright="(c) Copyright Example Corporation 2001.";

  /**
   * The General page becomes active. A PartInitException is logged and stops any later pages from
   * being added, so the editor may open with fewer than three pages.
   */
  protected void createPages()
  {
    try
    {
      // Add general instance editor page.
      int index=addPage(new RemoteInstanceGeneralEditorPage(this),getEditorInput());
      setPageText(index,"General");
      setActivePage(index);
      
      // Add classpath editor page.
      index=addPage(new InstanceClasspathEditorPart(this),getEditorInput());
      setPageText(index,"Paths");
      
      // Add instance environment editor page.
      index=addPage(new InstanceEnvironmentEditorPage(this),getEditorInput());
      setPageText(index,WebSpherePlugin.getResourceStr("L-Environment"));
    }
    catch (PartInitException e)
    {
      Logger.println(0,this,"createPages()",
        "Error occurred when creating the page.",e);
    }
  }
  
  /**
   * Pages must already exist, because the instance is pushed only to pages present at this point.
   * The cast requires the command manager's element to be a WebSphereRemoteServerInstance.
   */
  public void setCommandManager(CommandManager commandManager)
  {
    super.commandManager=commandManager;

    // Set the selected instance and title.
    super.instance=(WebSphereRemoteServerInstance) commandManager.getElement();
    setTitle(((JavaServerInstance) instance).getName());
    
    // Initialize the pages with an instance.
    int pageCount=getPageCount();
    for (int i=0; i<pageCount; i++)
    {
      IEditorPart part=getEditor(i);
      if (part instanceof IInstanceEditor)
      {
        ((IInstanceEditor) part).setInstance(instance);
      }
    }
    
    // Add a property listener for state change of the command manager.
    listener=new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if ("dirtyState".equals(evt.getPropertyName()))
        {
          firePropertyChange(PROP_DIRTY);
          // The shared resource manager's dirty flag is kept in step with the command manager, not
          // only the editor tab.
          ServerCore.getResourceManager().setDirty(resource,RemoteInstanceEditor.this.commandManager.isDirty());
        }
        else if ("actions".equals(evt.getPropertyName()))
        {
          getCommandManager().updateUndoAction(undoAction);
          getCommandManager().updateRedoAction(redoAction);
        }
      }
    };
    // The listener only reports later changes, so a manager that is already dirty is announced
    // here once.
    if (commandManager.isDirty()) firePropertyChange(PROP_DIRTY);
    commandManager.addPropertyChangeListener(listener);
  }
}
