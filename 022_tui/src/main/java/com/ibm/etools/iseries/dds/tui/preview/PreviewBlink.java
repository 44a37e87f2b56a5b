package com.ibm.etools.iseries.dds.tui.preview;

import org.eclipse.swt.widgets.Display;

/**
 * Timer runnable used to blink the fields of the preview image
 */

public class PreviewBlink implements Runnable
{
    //=====================================================================
    // DATA MEMBERS
    //=====================================================================
    
    	// Should we run?
    protected boolean          _bRun = true;

    	// Preview edit part
    protected PreviewEditPart  _previewEditPart = null;
    
    
    //=====================================================================
    // METHODS - PUBLIC
    //=====================================================================
    
    /**
     * Constructor
     * 
     * @param previewEditPart		The preview edit part
     */
    public PreviewBlink(
            PreviewEditPart previewEditPart)
    {
        _previewEditPart = previewEditPart;
    }

    /**
     * Run one blink step
     */
    public void run()
    {
        // Once the flag is cleared, run returns without rescheduling, so the timer chain ends
        // after the current tick.
        if (_bRun)
        {
            // Refresh the figures
            _previewEditPart.refreshVisualsBlink();

            // Kick off the timer again
            Display.getCurrent().timerExec(500, this);
        }
    }
    
    /**
     * Stop the blinking after the next timer tick
     */
    public void stopBlinking()
    {
        // A tick that is already queued still runs once and then sees the flag.
        _bRun = false;
    }
}
