package com.ibm.etools.multicore.tuning.model.ui.explorer.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An IViewLauncherExtension provides an implementation of a view to launch from the project explorer.
 * <p>
 * The launcher must applyTo a list of Activity objects.
 */
public interface IViewLauncherExtension {
	
	/** Get the link text to be used in the context menu */
	public String getMenuText();
		
	/** Get the link text to be used in session guide */
	public String getLinkText();
	
	/** Get the icon. Optional. */
	public ImageDescriptor getIcon();
			
	/** Get the launcher object for activities */
	public IViewLauncher getLauncher();
	
	/** Check whether this view will attempt to operate over these activities. Used to filter menu items. */
	public boolean appliesTo(List<Activity> activities);
	
}
