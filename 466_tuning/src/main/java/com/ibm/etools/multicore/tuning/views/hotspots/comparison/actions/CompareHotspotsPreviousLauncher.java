/*
 * Compares the first selected activity with the session's previous activity in the COMPLETE state,
 * passing both to the inherited two-activity launch path.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;

import java.util.List;

public class CompareHotspotsPreviousLauncher extends CompareHotspotsLauncher {

	@Override
	public void launch(List<Activity> activities) {
		Activity activity = activities.get(0);
		Activity previous = activity.getSession().getPreviousActivity(activity, ActivityState.COMPLETE);
		launch(activity, previous);
	}

}
