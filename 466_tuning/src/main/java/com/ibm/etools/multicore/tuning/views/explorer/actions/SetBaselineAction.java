/*
 * Marks an activity as its session's baseline. The activity is given through setBaseline before
 * run, and a null activity makes run do nothing.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;

public class SetBaselineAction extends Action {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	private Activity _activity;
	
	public SetBaselineAction(){
		super(Messages.NL_Set_Baseline_Action);
	}
	
	public void setBaseline(Activity activity) {
		this._activity = activity;
	}

	@Override
	public void run(){
		if (_activity == null)
			return;
		
		Session session = _activity.getParent();
		// The change runs on the calling thread with no progress reporting, and a CoreException is
		// only logged with the activity's name.
		try {
			session.setBaseline(_activity, new NullProgressMonitor());
			
		} catch (CoreException e) {
			Activator.logError(Messages.bind(Messages.NL_Set_Baseline_Error, _activity.getName()), e);
		}
	}
}
