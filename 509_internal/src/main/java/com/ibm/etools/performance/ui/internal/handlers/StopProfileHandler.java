/*
 * Command handler that asks for a directory, stops the profiler there and confirms with a message,
 * enabled only while the profiler manager reports profiling. It registers as a manager listener on
 * construction and unregisters on dispose.
 */
package com.ibm.etools.performance.ui.internal.handlers;

import com.ibm.etools.performance.core.internal.IProfilerManagerListener;
import com.ibm.etools.performance.core.internal.ProfilerManager;
import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Handler used to stop the profiler and save its results to a chosen directory
 */
public final class StopProfileHandler extends AbstractHandler 
									 implements IProfilerManagerListener {
	
	public StopProfileHandler() {
		// Starts disabled; the first notification with profiling active enables it.
		setBaseEnabled(false);
		ProfilerManager.getInstance().addProfilerManagerListener(this);
	}
	
    public Object execute(ExecutionEvent event) throws ExecutionException {
    	DirectoryDialog dialog = new DirectoryDialog(Display.getDefault().getActiveShell());
        dialog.setText(PerformanceUIMessages.HCSaveDialogTitle);
        
        String location = dialog.open();
        
        // A cancelled directory dialog returns null, so profiling keeps running.
        if (location != null) {
        	int success = ProfilerManager.getInstance().stopProfiling(location);
        	
        	// Only a result of 0 counts as success; any other result shows no message.
        	if (success == 0) {
	        	MessageDialog.openInformation(null, PerformanceUIMessages.StopProfileLabel, NLS.bind(PerformanceUIMessages.StopProfileMessage, location));
        	}
        }
        // The chosen path, or null on cancel, is the command's result.
        return location;
    }
    
    public void profileManagerChanged(ProfilerManager profilerManager) {
        setBaseEnabled(ProfilerManager.getInstance().isProfiling());    
    }
    
    @Override
    public void dispose() {
    	ProfilerManager.getInstance().removeProfilerManagerListener(this);
        super.dispose();
    }
}
