/*
 * Resets zoom in an LPEX view, both as a workbench action and as the LPEX action "zoomResetAction"
 * registered with the editor's active view when there is one. run and doAction both pass the view
 * to ZoomResetActionHandler.doAction. Whether the action is enabled is decided by ZoomFontManager
 * for the currently active view.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.ISystemEditorConstants;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.ZoomFontManager;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Zoom reset action.
 */
  
public class SystemTextEditorZoomResetAction extends TextEditorAction implements LpexAction {
  
  public static final String ZOOM_RESET_ACTION 	= "zoomResetAction";      
    
  /**
   * Constructor for SystemTextEditorZoomResetAction.
   */
  public SystemTextEditorZoomResetAction(ITextEditor editor) {
     
	// The bundle prefix, id, key-binding id and help id all come from the same "zoomResetAction"
	// string.
	super(SystemEditorPlugin.systemEditorBundle, getStrID(), editor);
    
    setId(getStrID());
    setActionDefinitionId("com.ibm.etools.systems.editor.keybinding." + getStrID());
	setImageDescriptor(SystemEditorPlugin.getDefault().getImageDescriptor(  ISystemEditorConstants.ICON_EDITOR_BROWSE_ID));
    setHelpContextId("com.ibm.etools.systems.editor." + getStrID());		

	LpexView lpexView  = ((LpexTextEditor)editor).getActiveLpexView();
	
	if (lpexView != null)
		registerView(lpexView);
  }
  
  /**
   * Returns the string id for this action or action delegate.
   */
  private static String getStrID(){
  	return ZOOM_RESET_ACTION;
  }
  
  /**
   * Perform this action on the LPEX view
   */
  public void doAction(LpexView lpexView){
  	ZoomResetActionHandler.doAction(lpexView);   	
  }
  	
  public void registerView(LpexView view)
  {
  	// Defining only when the name is free keeps the first registered instance bound to the view.
  	if (view.action(ZOOM_RESET_ACTION) == null)
	  	view.defineAction(ZOOM_RESET_ACTION, this);
  }
  
  public boolean available(LpexView view) {
 
	// The eligibility decision belongs entirely to ZoomFontManager.
	return ZoomFontManager.isZoomResetEligible(view);
	 
  }

  
  /**
   * @see org.eclipse.ui.texteditor.TextEditorAction#isEnabled()
   */

  public boolean isEnabled()
  {
  	// Enablement is evaluated against whichever view is active when asked.
  	return available(ZoomResetActionHandler.getActiveLpexView());
  }
  
  /**
   * @see org.eclipse.ui.texteditor.TextEditorAction#run()
   */	
  public void run() {
    	     	  
	// run ignores the constructor's editor and acts on the currently active view.
	LpexView currentView = ZoomResetActionHandler.getActiveLpexView();  				
    ZoomResetActionHandler.doAction(currentView);
  }
}
