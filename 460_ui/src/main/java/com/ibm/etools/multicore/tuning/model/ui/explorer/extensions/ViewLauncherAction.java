package com.ibm.etools.multicore.tuning.model.ui.explorer.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action that launches the view contributed by an {@link IViewLauncherExtension}
 * for a given list of activities.
 */
public class ViewLauncherAction extends Action {
			
	private final IViewLauncher launcher;
	private final List<Activity> activities;
	
	/** Create from an extension point and an activity */
	public ViewLauncherAction( IViewLauncherExtension extension , Activity activity ) {					
		// Wraps the single activity in a fixed-size list, so the launcher always receives a list
		// even when one activity is chosen.
		this(extension, Arrays.asList(activity));
	}
	
	/** Create from an extension point and a list of activities */
	public ViewLauncherAction( IViewLauncherExtension extension, List<Activity> activities ) {
		// The launcher is fetched once, at construction, and reused for every run of this action.
		this.launcher = extension.getLauncher();
		this.activities = activities;
		setText( extension.getMenuText() );
		ImageDescriptor icon = extension.getIcon();
		// The icon is optional, so a null descriptor leaves the action without an image.
		if (icon != null) {
			setImageDescriptor(icon);
		}
	}
	
	/** 
	 * Launches the view for the activities given in the constructor.
	 */
	@Override
	public void run()
	{
		launcher.launch( activities );				
	}

}
