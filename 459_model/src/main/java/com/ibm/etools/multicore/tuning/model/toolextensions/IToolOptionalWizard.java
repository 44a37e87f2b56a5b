package com.ibm.etools.multicore.tuning.model.toolextensions;

/**
 * A tool's wizard nested in the new session wizard, which may ask for an activity to be made.
 */
public interface IToolOptionalWizard extends IToolWizard {

	boolean shouldCreateActivity();
}
