/*
 * Runs a background thread that wakes every few minutes and, when auto refresh is enabled,
 * refreshes every filter held in the filter resource. On each wake it reads the filters on the UI
 * thread through Display.syncExec and copies each one into an AutoRefreshInputData snapshot. Then,
 * back on this thread, it hands each snapshot to a new BackgroundFilterRefreshAction. The static
 * executeOperation runs an SCLMOperation, turns its return code into log and task-list entries,
 * and sets its success flag; BackgroundFilterRefreshAction calls it for its status query.
 * stopThread or an interrupt ends the loop, checked after each sleep and between filters.
 */
package com.ibm.etools.team.sclm.bwb.autorefresh;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;

/**
 * Thread to periodically refresh filters.
 */
public class AutoRefreshThread extends Thread {
	/**
	 * Sleep period in minutes. The constructor and setIntervalMinutes both replace any value below
	 * 1 with 5, so 0 or -3 becomes 5.
	 */
	private int intervalMinutes;
	/**
	 * When false the thread still wakes on schedule but skips the refresh; it can be toggled while
	 * the thread runs.
	 */
	private boolean autoRefreshEnabled;
	/**
	 * Cleared by stopThread and tested before and after each sleep, so a stop takes effect at the
	 * next wake at the latest.
	 */
	private boolean keepRunning = true;
	
	public AutoRefreshThread(String name, boolean autoRefresh, int minutes) {
		super(name);
		
		autoRefreshEnabled = autoRefresh;
		intervalMinutes = minutes;
		
		if (intervalMinutes < 1)
			intervalMinutes = 5;
	}
	
	public void setIntervalMinutes(int minutes) {
		intervalMinutes = minutes;
		
		if (intervalMinutes < 1)
			intervalMinutes = 5;
	}
	
	/**
	 * Does not interrupt the thread, so a sleeping thread finishes its current sleep before it
	 * sees the flag.
	 */
	public void stopThread() {
		keepRunning = false;
	}
	
	@Override
	public void run() {
		try {
			// interrupted() clears the interrupt flag as it tests it, so each later check only
			// sees a new interrupt.
			while (keepRunning && !interrupted()) {
				try {
					// Example: 5 minutes gives 5 * 60000 = 300000 ms; values up to 35791 minutes
					// fit in this int product.
					sleep(intervalMinutes * 60000);
				}
				catch (InterruptedException e) {
					// An interrupt during the sleep ends the loop and so the thread.
					break;
				}
				
				if (!interrupted() && keepRunning && autoRefreshEnabled) {
					final Resource filterResource = SclmResourceManager.getFilterResource();
					final List<AutoRefreshInputData> dataList = new ArrayList<AutoRefreshInputData>();
					// Walks the EMF filter model on the UI thread but only copies strings into
					// dataList, so the slow host calls below run off the UI thread.
					Runnable guts = new Runnable() {
						@Override
						public void run() {
							try {
								Iterator<EObject> iter = filterResource.getContents().iterator();
								while (iter.hasNext()) {
									// Each content object is cast to SclmBaseFilter; any failure
									// is logged, and the filters gathered before it stay in
									// dataList.
									SclmBaseFilter filter = (SclmBaseFilter)iter.next();
									
									if (filter instanceof SclmFilter) {
										SclmFilter f = (SclmFilter) filter;
										// Member-style filter: the three archdef fields are passed
										// as empty strings.
										AutoRefreshInputData data = new AutoRefreshInputData(
												filter.getProject().getLocation(),
												filter.getProject().getName(),
												filter.getProject().getAlternate(),
												filter.getDevelopmentGroup().getName(),
												f.getGroupFilter(),
												f.getTypeFilter(),
												f.getMemberFilter(),
												f.getLanguageFilter(),
												f.getAuthorityCodeFilter(),
												f.getChangeCodeFilter(),
												"",
												"",
												"");
										
										dataList.add(data);
									}
									else if (filter instanceof SclmArchdefFilter) {
										SclmArchdefFilter f = (SclmArchdefFilter) filter;
										// Archdef filter: the six member-style criteria are passed
										// as empty strings.
										AutoRefreshInputData data = new AutoRefreshInputData(
												filter.getProject().getLocation(),
												filter.getProject().getName(),
												filter.getProject().getAlternate(),
												filter.getDevelopmentGroup().getName(),
												"",
												"",
												"",
												"",
												"",
												"",
												f.getArchdefName(),
												f.getArchdefGroupName(),
												f.getArchdefTypeName());
										
										dataList.add(data);
									}
								}
							}
							catch (Exception e) {
								SCLMTeamPlugin.log(IStatus.ERROR, "", e);
								e.printStackTrace();
							}
						}
					};
					// syncExec blocks until guts has run, so dataList is complete before the loop
					// below reads it.
					Display.getDefault().syncExec(guts);
					
					if (!interrupted()) {
						Iterator<AutoRefreshInputData> iter = dataList.iterator();

						while (iter.hasNext()) {
							// Checked between filters, so an interrupt skips the remaining
							// refreshes and leaves run at once.
							if (interrupted())
								return;

							AutoRefreshInputData input = iter.next();
							// A new action for each filter. Its boolean result is ignored, so one
							// failed filter does not stop the others.
							BackgroundFilterRefreshAction action = new BackgroundFilterRefreshAction();

							action.refreshFilter(
									input.getLocationString(),
									input.getProjectName(),
									input.getProjectAlternate(),
									input.getDevelopmentGroup(),
									input.getGroupFilter(),
									input.getTypeFilter(),
									input.getMemberFilter(),
									input.getLanguageFilter(),
									input.getAuthorityCodeFilter(),
									input.getChangeCodeFilter(),
									input.getArchdefFilter(),
									input.getArchdefGroupFilter(),
									input.getArchdefTypeFilter());
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Any unexpected exception ends the thread; it is printed, not logged.
			e.printStackTrace();
		}
	}
	
	public boolean isAutoRefreshEnabled() {
		return autoRefreshEnabled;
	}
	
	public void setAutoRefreshEnabled(boolean enabled) {
		autoRefreshEnabled = enabled;
	}
	
	/**
	 * Execute an operation and handle exceptions
	 * 
	 * @return boolean result of operation successful
	 */
	public static boolean executeOperation(SCLMOperation operation) {

		// A cancelled operation is neither executed nor ended, and counts as a failure.
		if (operation.isCancelled()) {
			return false;
		}
		boolean result = true;
		try {
			try {
				// Runs synchronously on the caller's thread; for auto refresh that is this
				// background thread.
				operation.execute(new NullProgressMonitor());
			} catch (SCLMException e) {
				// An SCLMException becomes RC 8, so the error branch below reports it.
				operation.setRC(8);
				operation.setSuccess(false);
				String msg = e.getLocalizedMessage();
				if (SCLMCoreActions.isEmptyString(msg)) {
					msg = e.getClass().getName();
				}
				// append the cause's message, if any
				Throwable t = e.getCause();
				if (t != null && t.getMessage() != null) {
					// The cause text is appended with no separator: "Failed" and a cause of
					// "timeout" give "Failedtimeout".
					msg = msg + t.getMessage(); 
				}
				operation.getMessage().append(msg);
				SCLMTeamPlugin.log(IStatus.ERROR, operation.getName(), e);
			} catch (InterruptedException e) {
				// An interrupt marks the operation cancelled, which makes the result false below
				// whatever its RC is.
				operation.setCancelled(true);
			}
			//if there are warnings, let user know
			if (operation.getRC() != 0 && operation.getRC() < 8) {
				// Any nonzero RC below 8, such as 4 or a negative value, is reported as a warning.
				SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage());
				SCLMTeamPlugin.addEntryToTaskList(
						null,
						operation.getName() + ": " + NLS.getString("SCLMOperation.WithWarningsMsg"),
						IMarker.SEVERITY_WARNING);
			} 
			//if there is an error, let user know
			 else if (operation.getRC() >= 8) {
				// RC 8 or above is logged as an error, but its task-list entry still uses warning
				// severity.
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage());
				SCLMTeamPlugin.addEntryToTaskList(
						null,
						operation.getName() + ": " + NLS.getString("SCLMOperation.FailureMsg"),
						IMarker.SEVERITY_WARNING);
			}

			//see if we should abort the transaction
			if (!(operation.getRC() < 8 && !operation.isCancelled())) {
				// Fails when RC is 8 or more or the operation was cancelled; RC 4 with no cancel
				// counts as a success with warnings.
				operation.setSuccess(false);
				result = false;
			} else {
				// success
				operation.setSuccess(true);
				result = true;
			}
		} catch (SWTException e) {
			//on an SWT failure, abort the operation
			operation.setSuccess(false);
			// An SWT failure is recorded as RC 8, like an SCLMException.
			operation.setRC(8);
			result = false;
			SCLMTeamPlugin.log(IStatus.ERROR, operation.getName(), e);
		} finally {
			// end() runs after every attempted execution, including when an unchecked exception
			// propagates out of this method.
			operation.end();
		}
		// In debug mode, dumps each failed operation for diagnosis.
		if (!operation.isSuccessful() && SCLMTeamPlugin.getDefault().isDebugging()) {
			SCLMTeamPlugin.log(IStatus.INFO, "executeOperation(): ", operation.toString());
		}
		return result;
	}
	
	/**
	 * Holds one filter's connection and criteria so the refresh loop never touches the model. The
	 * field order matches the parameter order of refreshFilter, and criteria that do not apply
	 * hold "".
	 */
	private static class AutoRefreshInputData {
		final String locationString;
		final String projectName;
		final String projectAlternate;
		final String developmentGroup;
		final String groupFilter;
		final String typeFilter;
		final String memberFilter;
		final String languageFilter;
		final String authorityCodeFilter;
		final String changeCodeFilter;
		final String archdefFilter;
		final String archdefGroupFilter;
		final String archdefTypeFilter;
		
		public AutoRefreshInputData(
				String locationString,
				String projectName,
				String projectAlternate,
				String developmentGroup,
				String groupFilter,
				String typeFilter,
				String memberFilter,
				String languageFilter,
				String authorityCodeFilter,
				String changeCodeFilter,
				String archdefFilter,
				String archdefGroupFilter,
				String archdefTypeFilter) {
			this.locationString = locationString;
			this.projectName = projectName;
			this.projectAlternate = projectAlternate;
			this.developmentGroup = developmentGroup;
			this.groupFilter = groupFilter;
			this.typeFilter = typeFilter;
			this.memberFilter = memberFilter;
			this.languageFilter = languageFilter;
			this.authorityCodeFilter = authorityCodeFilter;
			this.changeCodeFilter = changeCodeFilter;
			this.archdefFilter = archdefFilter;
			this.archdefGroupFilter = archdefGroupFilter;
			this.archdefTypeFilter = archdefTypeFilter;
		}

		public String getLocationString() {
			return locationString;
		}

		public String getProjectName() {
			return projectName;
		}

		public String getProjectAlternate() {
			return projectAlternate;
		}

		public String getDevelopmentGroup() {
			return developmentGroup;
		}

		public String getGroupFilter() {
			return groupFilter;
		}

		public String getTypeFilter() {
			return typeFilter;
		}

		public String getMemberFilter() {
			return memberFilter;
		}

		public String getLanguageFilter() {
			return languageFilter;
		}

		public String getAuthorityCodeFilter() {
			return authorityCodeFilter;
		}

		public String getChangeCodeFilter() {
			return changeCodeFilter;
		}

		public String getArchdefFilter() {
			return archdefFilter;
		}

		public String getArchdefGroupFilter() {
			return archdefGroupFilter;
		}

		public String getArchdefTypeFilter() {
			return archdefTypeFilter;
		}
	}
}
