/*
 * Wraps a recommendations job as a tool command. The constructor chosen fixes the job type: a
 * hotspot job when an application context is given, a static-analysis job otherwise. runCommand
 * first fetches the data context for the stored ID and only then schedules that job.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.recommendations.RecommendationsHotspotsJob;
import com.ibm.etools.multicore.tuning.views.recommendations.StaticAnalysisRecommendationsJob;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

public class RecommendationsToolCommand extends AbstractToolCommand {

    private final Job _recommendationsJob;
    private final UUID _dataContextID;

    public RecommendationsToolCommand(UUID dataContextID, IToolApplicationContext appContext,
            IToolCommand prevToolCommand) {
        super(prevToolCommand);
        _dataContextID = dataContextID;
        _recommendationsJob = new RecommendationsHotspotsJob(
                dataContextID, appContext);
    }

    public RecommendationsToolCommand(UUID dataContextID, IToolCommand prevToolCommand) {
        super(prevToolCommand);
        _dataContextID = dataContextID;
        _recommendationsJob = new StaticAnalysisRecommendationsJob(
                dataContextID);
    }

    @Override
    public ToolStatus runCommand(
            IToolCommandMessageListener listener,
            IProgressMonitor monitor) {
        
        if (_recommendationsJob != null) {
            try {
                // The returned context is not kept. The call only checks that the context can be
                // obtained, so a DataException yields a failed status before any job is scheduled.
                DataManager.instance().getDataContext(_dataContextID, monitor);
            } catch (DataException e) {
                return new ToolStatus(false, "Unexpected error getting data context for recommendations"); //$NON-NLS-1$
            }
            // Job.schedule returns immediately, so the success status below means the job was
            // queued, not that it finished.
            _recommendationsJob.schedule();
        }
        return new ToolStatus(true);

    }

}
