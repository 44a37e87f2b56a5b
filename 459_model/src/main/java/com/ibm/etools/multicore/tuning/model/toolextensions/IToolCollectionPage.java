package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.swt.widgets.Composite;

/**
 * The page a tool shows for collecting an activity's data.
 */
public interface IToolCollectionPage {

	Composite createContent(Composite parent, Activity activity);

	void show();
}
