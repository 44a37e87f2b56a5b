package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;

import java.util.List;

/**
 * This class launches a comparison editor and a comparison model job when the user selects the ComparePrevious action.
 */
public class CompareHotspotsPreviousLauncher extends CompareHotspotsLauncher {
	
	/**
	 * Launch the hotspots comparison editor comparing the given activity
	 * against the previous completed activity recorded for its session
	 * @param activities A collection containing only one activity, the one for which the comparison with the previous is made
	 */
	@Override
	public void launch(List<Activity> activities) {
		
		// The list of activities is a one element list containing the activity being compared to its previous

		Activity activity = activities.get(0);
		// The left side is the most recent completed activity before this one in the session.
		Activity previous = activity.getSession().getPreviousActivity(activity, ActivityState.COMPLETE);
		launch(previous, activity);
	}
}
