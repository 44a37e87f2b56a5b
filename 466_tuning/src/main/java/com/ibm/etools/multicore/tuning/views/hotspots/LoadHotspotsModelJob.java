/*
 * A background job that fetches the hotspots model for one data context through
 * PerformanceTuningHotspotsModelGenerator. run stores the model, a status and any user-facing
 * messages in fields. Callers poll isDone and then read getHotspotsModel, getStatus and
 * getMessages, which hold their outcome only after run has finished.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class LoadHotspotsModelJob extends Job {
    
    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
    
    /**
     * This flag is set in the finally block, so it becomes true after success and after any caught
     * exception.
     */
    private boolean _done = false;
    
    private IStatus _status;
    
    /**
     * run only adds to this list and never clears it, so messages build up if the same instance
     * runs more than once.
     */
    private List<String> _messages = new ArrayList<String>();
    
    private UUID _dataContextID;
    
    private IPerformanceTuningHotspotsModel _hotspotsModel;
    
    private PerformanceTuningHotspotsModelGenerator _generator;
    
    public LoadHotspotsModelJob(UUID dataContextID) {
        super(Messages.NL_Hotspots_Query_Job); 
        _dataContextID = dataContextID;
        _generator = new PerformanceTuningHotspotsModelGenerator();
    }
    
    @SuppressWarnings("deprecation")
    protected IStatus run(IProgressMonitor monitor) {
        try {
            monitor.beginTask(Messages.NL_Hotspots_Query_Task, IProgressMonitor.UNKNOWN); 
            //create the model
            _hotspotsModel = generateModel();
            // A null model does not produce an error status; the job still returns OK and only
            // adds a message.
            if(_hotspotsModel == null) {
                _messages.add(Messages.NL_Hotspots_Model_Generation_Error);             
            }
           
            _status = Status.OK_STATUS;
            monitor.done();
    
        } catch (RuntimeException e) {
            // A runtime exception also returns OK status; the exception is logged and its message
            // is kept for the caller.
            _status = Status.OK_STATUS;
            Activator.logError(Messages.NL_Hotspots_Query_Error2, e);
            _messages.add(e.getLocalizedMessage());
        } catch (Exception e) {
            // A checked exception produces an ERROR status with code 9999 that wraps the
            // exception, and the status message is also added to the list.
            _status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, Messages.NL_Hotspots_Query_Error2, e); 
            Activator.logError(Messages.NL_Hotspots_Query_Error2, e); 
            _messages.add(_status.getMessage());            
        } finally {
            _done = true;
        }
        return _status;
    }

    /**
     * This is an overridable hook, and run calls it once each time it executes.
     */
    protected IPerformanceTuningHotspotsModel generateModel()
    {
        return _generator.generateHotspotsModel(_dataContextID);
    }
  
    public boolean isDone() {
        return _done;
    }
    
    public IStatus getStatus() {
        return _status;
    }
    
    public List<String> getMessages() {
        return _messages;
    }
    
    public IPerformanceTuningHotspotsModel getHotspotsModel() {
        return _hotspotsModel;
    }
}
