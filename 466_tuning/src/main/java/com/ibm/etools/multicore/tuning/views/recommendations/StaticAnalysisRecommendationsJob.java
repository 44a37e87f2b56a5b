package com.ibm.etools.multicore.tuning.views.recommendations;

import java.util.UUID;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationUtil;

/**
 * Records on an activity's score card how many recommendations the activity holds (its recommendation
 * markers), which the score card editor shows and links to the recommendations view. The static rule set
 * that would add new markers is not part of the build.
 */
public class StaticAnalysisRecommendationsJob extends Job {

	private final UUID _dataContextID;

	public StaticAnalysisRecommendationsJob(UUID dataContextID) {
		super(Messages.NL_Recommendation_StaticAnalysis_Job);
		_dataContextID = dataContextID;
	}

	protected IStatus run(IProgressMonitor monitor) {
		IAppScoreCard scoreCard = DataManager.instance().getAppScoreCard(_dataContextID);
		if (scoreCard == null)
			return Status.CANCEL_STATUS;
		IMarker[] markers = RecommendationUtil.getRecommendationsFromActivity(
				TuningManager.instance().getSessionRoot().getActivityByID(_dataContextID));
		scoreCard.setRecommendationsNumber(markers == null ? 0 : markers.length);
		return Status.OK_STATUS;
	}
}
