/*
 * Compares the first selected activity with its session's baseline activity by handing both to the
 * inherited two-activity launch.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.List;

public class CompareHotspotsBaselineLauncher extends CompareHotspotsLauncher {

	@Override
	public void launch(List<Activity> activities) {
		Activity activity = activities.get(0);
		Activity baseline = activity.getSession().getBaselineActivity();
		launch(activity, baseline);
	}

}
