/*
 * Zooms the text of an LPEX view in or out. The constructor's type argument selects the zoom-in or
 * zoom-out id, bundle keys, icon and direction. The action is registered under that id with the
 * editor's active view, if there is one. Both LPEX calls (doAction) and workbench calls (run) go
 * to ZoomInActionHandler. Enablement depends on the current font height, checked against the
 * active view each time isEnabled is asked.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * The base Zoom in / out action. This action is used
 * to zoom in / out of text. 
 * <p>
 * Zooming in is available while the font height is below 30,
 * zooming out while it is above 6.
 */
  
public class SystemTextEditorZoomAction extends TextEditorAction implements LpexAction {
  
  public static final int ZOOM_IN_ACTION_TYPE   = 0;  
  public static final int ZOOM_OUT_ACTION_TYPE  = 1;
  
  public static final String ZOOM_IN_ACTION	= "zoomInAction";
  public static final String ZOOM_OUT_ACTION 	= "zoomOutAction";
      
  private int zoomType = ZOOM_IN_ACTION_TYPE;
  
  /**
   * Constructor for SystemTextEditorZoomAction.
   */
  public SystemTextEditorZoomAction(int type, ITextEditor editor) {
     
	// Bundle keys use the id as their prefix, for example "zoomInAction".
	super(SystemEditorPlugin.systemEditorBundle, getStrID(type), editor);
    
    setId(getStrID(type));
    setActionDefinitionId("com.ibm.etools.systems.editor.keybinding." + getStrID(type));
    setHelpContextId("com.ibm.etools.systems.editor." + getStrID(type));		

    // Only ZOOM_OUT_ACTION_TYPE switches the direction; the field otherwise keeps its zoom-in
    // default.
    if (type == ZOOM_OUT_ACTION_TYPE)
    	zoomType = ZOOM_OUT_ACTION_TYPE;
	
    setImageDescriptor(
    		SystemEditorPlugin.getDefault().getImageDescriptor(
    				(type == ZOOM_IN_ACTION_TYPE) ? "zoom_in.gif"
    				: "zoom_out.gif")	
    		);    
    		
	LpexView lpexView  = ((LpexTextEditor)editor).getActiveLpexView();
	
	// Without an active view at construction, no LPEX registration happens.
	if (lpexView != null)
		registerView(lpexView, type);
  }
  
  /**
   * Returns the string id for this action or action delegate.
   */
  private static String getStrID(int type){
  	return (type == ZOOM_IN_ACTION_TYPE) ? ZOOM_IN_ACTION : ZOOM_OUT_ACTION;
  }
  
  /**
   * Perform this action on the LPEX view
   */
  public void doAction(LpexView lpexView){
  	ZoomInActionHandler.doAction(lpexView, zoomType == ZOOM_IN_ACTION_TYPE);   	
  }
  	
  /**
   * Each instance registers only under the name for its own type, and only if that name is still
   * free in the view.
   */
  public void registerView(LpexView view, int type)
  {
  	if (type == ZOOM_IN_ACTION_TYPE && view.action(ZOOM_IN_ACTION) == null)
  	{
		view.defineAction(ZOOM_IN_ACTION, this);
  	} 
  	
  	if (type == ZOOM_OUT_ACTION_TYPE && view.action(ZOOM_OUT_ACTION) == null)
  	{
		view.defineAction(ZOOM_OUT_ACTION, this);
  	} 
  }
  
  
  	public boolean available(LpexView lpexView) 
	{  
  		boolean enabled = false;
  		FontData cfd[] = lpexView.getFont().getFontData();

		// A font with other than exactly one FontData leaves both directions disabled.
		if (cfd.length == 1) {
			int height = cfd[0].getHeight();
			// Example: at height 30 zoom in is off, and at height 6 zoom out is off; at 12 both
			// are on.
			enabled = (zoomType == ZOOM_IN_ACTION_TYPE) ? height < 30 : height > 6;
		}

		return enabled;
		}

  
  /**
   * @see org.eclipse.ui.texteditor.TextEditorAction#isEnabled()
   */
  public boolean isEnabled(){
  	// Enablement is computed from the currently active view, not from a stored flag.
  	return available(ZoomResetActionHandler.getActiveLpexView());
  }

  /**
   * @see org.eclipse.ui.texteditor.TextEditorAction#run()
   */	
  public void run() {
    	     	  
  	// run acts on the active view found by ZoomResetActionHandler, not necessarily the editor
  	// passed to the constructor.
  	LpexView lpexView		= ZoomResetActionHandler.getActiveLpexView();  				

   	ZoomInActionHandler.doAction(lpexView, zoomType == ZOOM_IN_ACTION_TYPE);   
  }
}
