package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.List;

/**
 * This class launches a comparison editor and a comparison model job when the user selects the CompareBaseline action.
 */
public class CompareHotspotsBaselineLauncher extends CompareHotspotsLauncher {

	/**
	 * Launch the hotspots comparison editor comparing the given activity
	 * against the baseline activity recorded for its session
	 * @param activities A collection containing only one activity, the one for which the comparison with its baseline is made
	 */
	@Override
	public void launch(List<Activity> activities) {

		// The list of activities is a one element list containing the activity being compared to its baseline

		Activity activity = activities.get(0);
		// The session's baseline is used as the left side, and the selected activity as the right
		// side.
		Activity baseline = activity.getSession().getBaselineActivity();

		launch(baseline, activity);
	}
}
