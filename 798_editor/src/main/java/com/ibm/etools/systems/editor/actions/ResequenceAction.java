/*
 * Renumbers the sequence numbers of an LPEX document using the start and increment stored in the
 * editor preference store. It also registers itself as the LPEX action "resequenceOnSave", so the
 * view can call doAction, which resequences only when the save preference is set. available(),
 * used by doAction, run and update, enables the action unless the view's current sequence-number
 * setting equals NO_SEQUENCE_NUMBERS. run() falls back to smaller fixed values when the preferred
 * ones would pass 999999, shows an info message naming them, then resequences and redraws the
 * view.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.preferences.ISystemTextEditorPreferenceConstants;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Resequence the line sequence numbers in the document
 */
public class ResequenceAction extends TextEditorAction  implements LpexAction, ISystemTextEditorPreferenceConstants
{

    public final static String copyright = 
        "(c) Copyright IBM Corporation 2002, 2003.";
    
    protected static final ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources");
    private static final IPreferenceStore _store = SystemEditorPlugin.getDefault().getPreferenceStore();   
    private static final int  SEQ_NUM_MAX = 999999;
    private static final String NO_SEQUENCE_NUMBERS = "1 0 1 0";
    
    public static final String STRID = "action.resequence"; 
    private static final String STRPREFIX = "resequence_"; 
    public static final String LPEX_ACTION = "resequenceOnSave";
    
    /**
     * Constructs a resequence action and initializes the label from the resource bundle.
     *
     * @param editor - the Text Editor
     */
    public ResequenceAction(ITextEditor editor)
    {
        // Label, tooltip and similar texts are read from the bundle under keys starting with
        // "resequence_".
        super(_bundle, STRPREFIX, editor); 
        setId(STRID);
        setHelpContextId("com.ibm.etools.systems.editor.editorResequenceAction");
     		
     	// Only LPEX editors get the action registered with their first view.
     	if (editor instanceof LpexTextEditor) {
		       LpexView view = ((LpexTextEditor) editor).getFirstLpexView();
             registerView(view);
		}
     		
						
	}

    public void registerView(LpexView view)
    {
        // The action is defined only if the name is still free, so the first registered instance
        // stays bound to the view.
        if (view.action(ResequenceAction.LPEX_ACTION)== null) { 
            view.defineAction(ResequenceAction.LPEX_ACTION, this);
        }
    }
    

    
    public boolean available(LpexView view)
    {
        if (view != null) {
            String format = view.query("current.sequenceNumbers");
            // Trimming lets a setting padded with blanks still match NO_SEQUENCE_NUMBERS.
            boolean enable = !(format.trim().equals(NO_SEQUENCE_NUMBERS));
			 	return enable;
    				
        } else {
            return false;
        }
    }

    /**
     * Resequences the text if resequencing on save is enabled in the preferences.
     *
     * @param view The LPEX view
     */
    public void doAction(LpexView view)
    {
    		// Both conditions must hold: the document has sequence numbers and the
    		// resequence-on-save preference is true.
    		if (available(view) && _store.getBoolean("com.ibm.etools.systems.editor.reseq.save"))
           run();
       
    }
    
     
	/** 
	 * @see org.eclipse.ui.texteditor.TextEditorAction#run()
	 */
	public void run() {
		
     LpexTextEditor editor = (LpexTextEditor)getTextEditor();
		 LpexView view = editor.getLpexView();

     int start      = _store.getInt("com.ibm.etools.systems.editor.reseq.start");
     int increment  = _store.getInt("com.ibm.etools.systems.editor.reseq.incr");
     
     // The line count decides whether the last number fits under SEQ_NUM_MAX.
     int numLines   = view.queryInt("lines");
     
     if (available(view)) {
			// fall back to smaller values if the last number would exceed the maximum
			if (start + (numLines * increment) > SEQ_NUM_MAX)
			{
			   
	         // The fallback ignores the preferences. For example, start 1, increment 1000 and 5000
	         // lines give 1 + 5,000,000, which is above 999999, so 100/100 is used; 20000 lines
	         // choose 10/10; 100000 or more choose 1/1.
	         if (numLines < 9999) 
	         {
				start = 100;
	    		increment = 100;
	         } 
	         else 
	         {
	         	if (numLines < 99999) 
	         	{
	         		start = 10;
	         		increment = 10;
	         	} 
	         	else 
	         	{
	         		start= 1;
	         		increment = 1;
	         	}             	
	         }
			   String msgTxt = NLS.bind(SystemEditorResources.RESEQUENCE_FILE_RESEQUENCED, new Integer(start), new Integer(increment)); 
			   String msgDetails = NLS.bind(SystemEditorResources.RESEQUENCE_FILE_RESEQUENCED_DETAILS, new Integer(start), new Integer(increment)); 
	
			   SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLG0301", IStatus.INFO,
			                                msgTxt,
			                                msgDetails);
                                 
			 	// The message appears in the view's message line as the full message ID followed
			 	// by the first-level text.
			 	view.doDefaultCommand("set messageText " + msg.getFullMessageID() + " " + msg.getLevelOneText());
			}
			
			// This runs with either the preference values or the fallback values chosen above.
			view.doDefaultCommand("resequence "+start+" "+increment);		

			// The redraw makes the new numbers visible at once.
			view.doDefaultCommand("screenShow");
    	}
           
	}
	
	/** 
	 * @see org.eclipse.ui.texteditor.TextEditorAction#update()
	 */
	public void update() {
	
		LpexTextEditor editor = (LpexTextEditor)getTextEditor();
		LpexView view = editor.getLpexView();
		
		// Enablement is recomputed from the view each time, so it follows changes to the
		// sequence-number setting.
		setEnabled(available(view));		
	}

}
