/*
 * Builds an application score card model in a background job from the application name, data
 * context ID, executables and shared libraries passed to the constructor. run hands these to
 * AppScoreCardGenerator and keeps the resulting model, a status and a list of user-facing
 * messages. Callers read these through the getters once isDone returns true or the job-done event
 * arrives. A null model or a RuntimeException still yields an OK status, and only other exceptions
 * yield ERROR, so callers must check both the model and the messages.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job to generate the score card model asynchronously
 */
public class LoadAppScoreCardModelJob extends Job {
	public static final String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$
    private String _appName;
    private UUID _dataContextID;
    private List<String> _executables;
    private List<String> _sharedLibs;
    /**
     * This flag is set in the finally block, so it becomes true once run ends by any path.
     */
    private boolean _done = false;
    private IStatus _status;
    /**
     * Messages collect here for display; an empty list means no problem was recorded.
     */
    private List<String> _messages = new ArrayList<String>();
    private IAppScoreCard _appScoreCard;

    public LoadAppScoreCardModelJob(String appName, UUID dataContextID, List<String> executables,
                                    List<String> sharedLibs) {
        super(Messages.NL_Scorecard_Query_Job);
        _appName = appName;
        _dataContextID = dataContextID;
        _executables = executables;
        _sharedLibs = sharedLibs;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        try {
            monitor.beginTask(Messages.NL_Scorecard_Query_Task, IProgressMonitor.UNKNOWN);
            // Need to create the score card model.
            _appScoreCard = new AppScoreCardGenerator(_appName, _dataContextID, _executables, _sharedLibs).generate(monitor);
            // A null model does not change the status: OK is still returned, with only a message
            // added.
            if (_appScoreCard == null) {
                _messages.add(Messages.NL_Scorecard_Model_Generation_Error);
            }
            _status = Status.OK_STATUS;
            monitor.done();
        } catch (RuntimeException e) {
        	// Runtime failures are also reported as OK; the exception's localized message, which
        	// may be null, is recorded instead.
        	_status = Status.OK_STATUS;
            Activator.logError(Messages.NL_Scorecard_Model_Generation_Error, e);
            _messages.add(e.getLocalizedMessage());
        } catch (Exception e) {
            // Any other exception produces an ERROR status with code 9999, and its message is also
            // added to the list.
            _status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, //$NON-NLS-1$
                                 Messages.NL_Scorecard_Model_Generation_Error, e);
            Activator.logError(Messages.NL_Scorecard_Model_Generation_Error, e);
            _messages.add(_status.getMessage());
        } finally {
            _done = true;
        }
        // The same status object is returned to the job framework and kept for getStatus.
        return _status;
    }

    public boolean isDone() {
        return _done;
    }

    public IStatus getStatus() {
        return _status;
    }

    public List<String> getMessages() {
        // The live list is returned, not a copy.
        return _messages;
    }

    public IAppScoreCard getAppScoreCard() {
        return _appScoreCard;
    }
}
