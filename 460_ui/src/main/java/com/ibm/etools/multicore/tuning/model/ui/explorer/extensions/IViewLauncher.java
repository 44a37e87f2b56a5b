package com.ibm.etools.multicore.tuning.model.ui.explorer.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.List;

/**
 * An IViewLauncher is an object that can launch a view for a list of activities.
 */
public interface IViewLauncher {

	/** launch the view for the given activities */
	public void launch(List<Activity> targets);
	
}
