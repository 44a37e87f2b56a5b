/*
 * Regroups the threads of a single process with the grouping strategy of whichever thread group
 * extension is current when the action runs. Changing the current extension therefore affects
 * later runs without rebuilding the action.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategy;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IThreadGroupExtension;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.ThreadGroupExtensionManager;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeProcess;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;

public class ThreadGroupProcessAction extends Action {

	private final ProfileNodeProcess process;

	public ThreadGroupProcessAction(ProfileNodeProcess process) {
		super(Messages.NL_ThreadGroupProcessAction_name);
		
		this.process = process;
	}

	@Override
	public void run() {

		// The extension is looked up on every run rather than cached, from the same shared manager
		// instance that the toolbar action reads.
		IThreadGroupExtension currentExt = ThreadGroupExtensionManager.instance().getCurrentExtension();
		IGroupingStrategy strategy = currentExt.getStrategy();
		
		process.applyThreadGroupingStrategy(strategy);
	}
}
