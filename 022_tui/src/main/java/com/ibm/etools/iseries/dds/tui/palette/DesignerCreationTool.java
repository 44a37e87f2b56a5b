package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.TuiCreationTool;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreationFactory;

/**
 * This is the CreationTool for Designer TUI.
 * 
 * @see PaletteEntry#createTool
 */

public class DesignerCreationTool extends TuiCreationTool {

  public static final String copyright = "(c) Copyright Sample Vendor Inc. 2005, 2009."; //$NON-NLS-1$

  protected IModelActionListener _modelActionListener = null;

  public DesignerCreationTool( CreationFactory aFactory, 
                               IModelActionListener modelActionListener) {
    super(aFactory);
    _modelActionListener = modelActionListener;
  }

  /**
   * (ab)use handleMove to check the mouse location for matching tooltip.
   * 
   * This will display any tool tip set in the model
   * 
   */
  protected boolean handleMove()
  {
    updateTargetRequest();
    updateTargetUnderMouse();
    setCurrentCommand(getCommand());
    showTargetFeedback();
    
    // check mouse location 
    Object viewer = getCurrentViewer();
    if (viewer instanceof TuiGraphicalViewer)
    {
      // get the mouse location !!
      Rectangle bounds = null;
      // The command is cast to CreateCommand; a different command type here would throw
      // ClassCastException.
      CreateCommand command = (CreateCommand)getCommand();
          
      if (command != null)
      {
        bounds = command.getLocation();
      }
        
      if (bounds != null)
      {
        ITuiElement newObj = (ITuiElement) getCreateRequest().getNewObject();
        if (newObj != null)
        {
          // give the bounds the size of the new object
          Dimension size = ((ITuiPositionable) newObj).getSize();
          bounds.height = size.height;
          bounds.width = size.width;
            
          // convert to display coordinates
          ITuiLayoutMapper mapper = ((TuiGraphicalViewer) viewer).getTuiDesignPage().getTuiEditor().getTuiLayoutMapper();
          // Layout bounds are mapped to display coordinates so the tooltip lines up with what is
          // drawn.
          bounds = mapper.getDisplayCoordinates(newObj, bounds);
            
          // show the tool tip !!!!
          ((TuiGraphicalViewer) viewer).displayToolTip(getTargetEditPart(), bounds); 
        }
      }
    }

    // Always reports the move as handled, even when no tooltip is shown.
    return true;
  }
  
  /*
   * Notifies the model action listener around the creation.
   * @see org.eclipse.gef.tools.CreationTool#performCreation(int)
   */
  protected void performCreation(int button)
  {
    _modelActionListener.modelActionStarting();
    try
    {
      super.performCreation(button);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally {
      _modelActionListener.modelActionEnded();
    }
  }

}
