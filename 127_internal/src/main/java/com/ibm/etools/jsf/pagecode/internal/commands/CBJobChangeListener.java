package com.ibm.etools.jsf.pagecode.internal.commands;

import com.ibm.etools.webtools.codebehind.api.IJsfSaveListener;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * This listener will save the code behind file once the job it is attached to is done.
 */
public class CBJobChangeListener extends JobChangeAdapter {
    private IJsfSaveListener saveListener;
    
    public CBJobChangeListener(IJsfSaveListener saveListener) {
        super();
        this.saveListener = saveListener;
    }
    
    /**
     * The save exception is caught so the listener is always removed afterwards. Otherwise a
     * failing save would keep the listener attached.
     */
    public void done(IJobChangeEvent event) {
        try {
            saveListener.saveCodeBehindFile();
        }
        catch (RuntimeException exc) {
            exc.printStackTrace();
        }
        // Once the job is done, disconnect this listener
        event.getJob().removeJobChangeListener(this);
    }
}
