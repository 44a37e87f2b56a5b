/*
 * Handles template drops on the design page and sends a starting and an ended notice to the model
 * action listener around each drop. The creation factory for a dropped template string is found by
 * scanning the editor plug-in's palette extensions for a CreationFactory element that can handle
 * it. When that factory is a TUI model creation factory and the request's new object is a TUI
 * adapter, the listener builds the create command itself. It gives the new adapter its parent's
 * adapter factory, runs the command on the command stack if the factory asks for that, and then
 * does the post-create work. All other drops go to the superclass.
 */
package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.dnd.TuiTemplateTransferDropTargetListener;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DND;

/**
 * 
 * Handles drops of palette templates onto a design page.
 */

public class DesignerPaletteDropTargetListener
    extends TuiTemplateTransferDropTargetListener
{
  public static final String copyright = "(c) Copyright Sample Vendor Inc. 2005, 2009."; //$NON-NLS-1$

  protected IModelActionListener _modelActionListener = null;

  public DesignerPaletteDropTargetListener(EditPartViewer viewer,
                                           IModelActionListener   modelActionListener) {
    super(viewer);
    _modelActionListener = modelActionListener;
  }

  /**
   * Returns the first CreationFactory element, across the editor's palette extensions in registry
   * order, whose class can be created and gives a non-null object for the template string. Returns
   * null when the template is not a String or nothing matches. A new factory instance is made on
   * every call.
   */
  protected CreationFactory getFactory(Object objType) {

    if (!(objType instanceof String)) {
      return null;
    }
    // The editor id is reached through the viewer, so the viewer must be a TuiGraphicalViewer for
    // this cast to hold.
    String editorId = ((TuiGraphicalViewer) getViewer()).getTuiDesignPage().getTuiEditor().getEditorId();

    IExtension[] extensions = DesignerPaletteRoot.getExtensions(editorId, "com.ibm.etools.tui.ui.palette"); //$NON-NLS-1$
    if (extensions == null || extensions.length == 0) {
      return null;
    }
    for (int k = 0; k < extensions.length; k++) {
      IConfigurationElement[] elements = extensions[k].getConfigurationElements();
      for (int i = 0; i < elements.length; i++) {
        if (!elements[i].getName().equals("CreationFactory")) { //$NON-NLS-1$
          continue;
        }
        IConfigurationElement factoryElement = elements[i];
        AbstractTuiModelCreationFactory creationFactory = null;
        try {
          // If the class cannot be created (CoreException), the search moves on to the next
          // element instead of stopping.
          creationFactory = (AbstractTuiModelCreationFactory) factoryElement.createExecutableExtension("class"); //$NON-NLS-1$
          creationFactory.setModelObject((String) objType);
          // getNewObject works as a probe here: a null result means this factory does not handle
          // the template.
          Object obj = creationFactory.getNewObject();
          if (obj == null) {
            continue;
          }
          return creationFactory;
        }
        catch (CoreException e1) {
          continue;
        }
      }
    }
    return null;
  }

  protected void handleDrop()
  {
    // The finally block sends modelActionEnded even when the drop throws, so every starting notice
    // has a matching ended notice.
    _modelActionListener.modelActionStarting();
    try {
      handleDrop1();
    }
    finally {
      _modelActionListener.modelActionEnded();
    }
  }
  
  protected void handleDrop1()
  {
    // if not a tui adapter, then just do the default thing 
    if (!(getFactory(TemplateTransfer.getInstance().getTemplate()) instanceof AbstractTuiModelCreationFactory) ||
        !(getCreateRequest().getNewObject() instanceof AbstractTuiAdapter))
    {
      super.handleDrop();
      return;
    }
    EditPartViewer viewer = getViewer();
    // getFactory runs again here and yields a second factory instance. The target edit part and
    // request are refreshed before the command is asked for.
    AbstractTuiModelCreationFactory tuiFactory = (AbstractTuiModelCreationFactory)getFactory(TemplateTransfer.getInstance().getTemplate());
    updateTargetEditPart();
    updateTargetRequest();
    // The cast assumes the target edit part answers the create request with a CreateCommand.
    CreateCommand createCommand = (CreateCommand)getTargetEditPart().getCommand(getTargetRequest());
    // no command, then we're done
    if (createCommand == null)
      return;

    // the new adapter uses the adapter factory of its parent
    AbstractTuiAdapter newAdapter = (AbstractTuiAdapter)createCommand.getChild();
    AbstractTuiAdapter parentAdapter = (AbstractTuiAdapter)createCommand.getParent();
    newAdapter.setAdapterFactory(parentAdapter.getAdapterFactory());

    // createCommand is the default. If the factory asks for execution on drop, it is replaced by
    // the listener's own getCommand after the target is refreshed.
    Command command = createCommand;
    
    // When the factory declines, nothing runs on the command stack here, but the command's child
    // and parent are still handed to performAfterCreate below.
    if (tuiFactory.executeCreateCommandOnDrop(newAdapter))
    {
      updateTargetRequest();
      updateTargetEditPart();
      // A missing target, a null command or one that cannot execute sets the drop detail to
      // DROP_NONE, which tells the drag source that nothing was dropped.
      if (getTargetEditPart()!=null)
      {
        command = getCommand();
        if (command!=null && command.canExecute())
        {
          getViewer().getEditDomain().getCommandStack().execute(command);
        }
        else
          getCurrentEvent().detail = DND.DROP_NONE;
  
      }
      else
        getCurrentEvent().detail = DND.DROP_NONE;
    }
    // This runs on both branches, even after DROP_NONE, and always passes the first-built
    // createCommand.
    TuiUiFunctions.performAfterCreate(viewer, (ITuiContainer)parentAdapter, tuiFactory, newAdapter, createCommand);
  }

}
