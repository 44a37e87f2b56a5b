package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resources.core.physical.IOSImage;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Action for performing local syntax check on a remote member.
 * 
 */
public class BackgroundLocalSyntaxCheckAction extends AbstractHandler {

	public static final String copyright = "Licensed Materials - Property of Acme Systems "
			+ //$NON-NLS-1$
			"5724-T07(C) Copyright Acme Systems Ltd. 2009 "
			+ //$NON-NLS-1$
			"All Rights Reserved. "
			+ //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or "
			+ //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd."; //$NON-NLS-1$

	protected IWorkbenchPart targetPart;

	protected IOSImage system;

	/**
	 * Shared language manager
	 */
	protected ILanguageManager languageManager = LanguageManagerFactory
			.getSingleton();

	/**
	 * completion status
	 */
	protected int status = 1;

	/**
	 * whether the dependencies need to be refreshed
	 */
	protected boolean shouldRefreshDependencies = false;

	/**
	 * The required delegate for SCLM resources.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);

	/**
	 * Constructor for BackgroundLocalSyntaxCheckAction.
	 */
	public BackgroundLocalSyntaxCheckAction() {
		// Do nothing
	}

	/**
	 * Schedules a local syntax check job for the first selected member.
	 * 
	 * @param event
	 * @return always null
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelectionChecked(event);

		// Only the first selected element is used, so a selection of several members checks just
		// one of them.
		SclmMember member = (SclmMember) ss.getFirstElement();
		SclmProject project = SclmResourceManager.getProjectFor(member);
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(project.getLocation()));
		// Without a logon the handler returns before any job is created, so nothing is scheduled.
		if (delegate.noLogon()) {
			return null;
		}

		// The check runs as a background job. This method returns null as soon as the job is
		// scheduled and does not wait for it to finish.
		LocalSyntaxCheckJob job = new LocalSyntaxCheckJob(
				NLS.getString("com.ibm." + //$NON-NLS-1$
						"etools.team.sclm.bwb.sclmzservices.operations." + //$NON-NLS-1$
						"LocalSyntaxCheckOperation.name"), member); //$NON-NLS-1$
		// Scheduling hands the member to the job. Any failure during the check is reported by the
		// job, not by this handler.
		job.schedule();
		return null;
	}
}
