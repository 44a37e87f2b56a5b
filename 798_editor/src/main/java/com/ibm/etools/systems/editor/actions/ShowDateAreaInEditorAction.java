/*
 * Toggles a date part in an LPEX view's sequence-number format, switching between "999999" and
 * "999999 XX/XX/XX". It is registered with the editor's first view under "datearea", and run()
 * forwards to doAction on the active view. isOn() reads the current format to choose the
 * direction. available() allows the action only for one exact sequence-number setting.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.rse.ui.actions.SystemBaseAction;

/**
 * Toggles the date area in the sequence numbers of the editor
 */public class ShowDateAreaInEditorAction 
    extends SystemBaseAction
    implements LpexAction {

    public final static String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

    private LpexTextEditor editor;
    public final static String SHOW_DATE_ID = "datearea";
    private boolean used = false;   
    
    public ShowDateAreaInEditorAction(SystemTextEditor editor) {
        super(SystemEditorResources.datearea_label, SystemEditorResources.datearea_tooltip, SystemEditorPlugin.getActiveWorkbenchShell());
        this.editor    = editor;
       	if (editor instanceof LpexTextEditor)
  		{
		  LpexView view  = ((LpexTextEditor)editor).getFirstLpexView();
   		   // Registration lets LPEX call doAction by the name "datearea".
   		   view.defineAction(SHOW_DATE_ID, this);
  		} 
    }
    
    /**
     * Clean up to avoid memory leaks
     */
    public void cleanup() {
        // Dropping the editor reference means run, isOn and doAction can no longer be used on this
        // instance.
        this.editor = null;
    }
    
    public void run()
    {
        doAction(editor.getActiveLpexView());
    }

    /*
     * Whether the date area is currently shown
     */
    public boolean isOn() {
    				   
    			String sequenceNumFormat = editor.getActiveLpexView().query("sequenceNumbersFormat");

				// Any format other than null or exactly "999999" counts as on; for example "999999
				// XX/XX/XX" returns true.
				if (!(sequenceNumFormat == null || sequenceNumFormat.equals("999999")))
				   return true;
				else 
			       return false;
        
    }    
        
    public boolean isUsed() {
               
        return used;
    }    	        
    
    /**
     * Turn date area on/off
     */
    public void doAction(LpexView view) {
    	
    	if (!isOn())
    		view.doCommand("set sequenceNumbersFormat 999999 XX/XX/XX");
    	else
    	    view.doCommand("set sequenceNumbersFormat 999999");
        // used only records that doAction has run at least once.
        used = true;    
    	// The redraw targets the editor's active view, which need not be the view passed in.
    	editor.getActiveLpexView().doCommand( "screenShow view");   
    }
    
    public boolean available(LpexView view)
    {
        if (view != null)
        {
            String format = view.query("current.sequenceNumbers");
            // Enabled only when the trimmed setting is exactly "1 6 7 6".
            boolean enable = format.trim().equals("1 6 7 6");
          return enable;
        }
        else
         return false;
    }

}
