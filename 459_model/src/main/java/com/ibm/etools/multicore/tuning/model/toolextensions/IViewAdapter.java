package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A view of a tool's results, offered on the activity's menu.
 */
public interface IViewAdapter {

	String getMenuText();

	ImageDescriptor getIcon();

	void open(Activity activity);
}
