package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.pages.PromoteOptionPage;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Promotes members (or an architecture definition) from their group up the hierarchy, with the
 * options of the promote page.
 */
public class PromoteOperation extends SCLMOperation {

	protected PromoteOptionPage page;

	public PromoteOperation(PromoteOptionPage page, SCLMFunctionProperties funcProps, ISCLMLocation location) {
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.page = page;
	}

	/** Fills the promote parameters from the page. */
	protected void setPromoteProperties(String function) {
		funcProps.setProperty("SCLMFUNC", function); //$NON-NLS-1$
		funcProps.setProperty("PRMSCOPE", page.getScope()); //$NON-NLS-1$
		funcProps.setProperty("PRMMODE", page.getMode()); //$NON-NLS-1$
		funcProps.setProperty("PRMREPT", page.getProduceReportOption()); //$NON-NLS-1$
		funcProps.setProperty("PRMMSG", page.getPromoteMessage()); //$NON-NLS-1$
		if (page.getPromoteFromGroup().length() > 0)
			funcProps.setProperty("GROUP", page.getPromoteFromGroup()); //$NON-NLS-1$
		if (page.getMessageLocation().length() > 0)
			funcProps.setProperty("PRMMSGDS", page.getMessageLocation()); //$NON-NLS-1$
		if (page.getReportLocation().length() > 0)
			funcProps.setProperty("PRMRPTDS", page.getReportLocation()); //$NON-NLS-1$
		if (page.getExitDatasetName().length() > 0)
			funcProps.setProperty("PRMEXTDS", page.getExitDatasetName()); //$NON-NLS-1$
		if (page.archdefPromoteSelected()) {
			funcProps.setProperty("MEMBER", page.getArchdefName()); //$NON-NLS-1$
			funcProps.setProperty("TYPE", page.getArcdefType()); //$NON-NLS-1$
		}
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		setPromoteProperties("promote"); //$NON-NLS-1$
		runFunction(monitor);
	}

	/** The group the members went to: the value of the "TOGROUP=" line of the promote answer; null when none. */
	public static String getPromotedGroup(String answer) {
		java.util.StringTokenizer lines = new java.util.StringTokenizer(answer, "\n"); //$NON-NLS-1$
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken();
			int at = line.indexOf("TOGROUP="); //$NON-NLS-1$
			if (at >= 0) {
				String group = line.substring(at + "TOGROUP=".length()).trim(); //$NON-NLS-1$
				return group.length() == 0 ? null : group;
			}
		}
		return null;
	}
}
