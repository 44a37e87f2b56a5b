/*
 * Command handler that lets the user confirm settings in the start profiler dialog and then starts
 * profiling, and that tracks the profiler manager so it is enabled only while no profiling is
 * running.
 */
package com.ibm.etools.performance.ui.internal.handlers;

import com.ibm.etools.performance.core.internal.IProfilerManagerListener;
import com.ibm.etools.performance.core.internal.ProfilerManager;
import com.ibm.etools.performance.ui.internal.PerformanceUIUtil;
import com.ibm.etools.performance.ui.internal.StartProfilerDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;

/**
 * A profiler handler that opens the start profiler dialog and starts profiling when confirmed
 */
public class ProfilerHandler extends AbstractHandler implements IProfilerManagerListener {
    
    public ProfilerHandler() {
        // The handler stays registered with the manager singleton until dispose removes it.
        ProfilerManager.getInstance().addProfilerManagerListener(this);
    }
    
    public void profileManagerChanged(ProfilerManager profilerManager) {
        // Before the first change notification the handler keeps AbstractHandler's default
        // enablement.
        setBaseEnabled(!ProfilerManager.getInstance().isProfiling());
    }
    
    @Override
    public void dispose() {
        ProfilerManager.getInstance().removeProfilerManagerListener(this);
        super.dispose();
    }
    
    public Object execute(ExecutionEvent event) throws ExecutionException {
        StartProfilerDialog dialog = new StartProfilerDialog(PerformanceUIUtil.getShellToParentOn());
        
        int rc = dialog.open();
        // Cancelling or closing the dialog leaves profiling stopped.
        if (rc == Window.OK)
            ProfilerManager.getInstance().startProfiling();
        
        return null;
    }
}
