/*
 * Builds the SWT panel for a static-data collection activity and runs that collection on remote
 * hosts. createContent lays out an activity label and a stack that flips between a collect view
 * (button or rerun link, plus a results area) and a post-collection view with a scorecard link,
 * and it registers the page as a tuning-model listener until the parent is disposed. Clicking
 * collect marks the activity RUNNING and calls run, which checks the session's data directory, the
 * runtime and build host connections and their server versions, then schedules a CollectionJob
 * built by createCollectionJob. When that job ends, its status sets the activity COMPLETE or
 * FAILED and the result messages are saved by a background job. Model change events then refresh
 * the panel on the display thread.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.ResetActivityAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsComposite;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IToolCollectionPage;
import com.ibm.etools.multicore.tuning.tools.CollectionJob;
import com.ibm.etools.multicore.tuning.tools.CollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.RemoteToolFile;
import com.ibm.etools.multicore.tuning.tools.ScorecardCommandsCreator;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.scorecard.view.OpenScoreCardAction;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class StaticDataCollectionStep implements IToolCollectionPage, ITuningModelChangeListener {

	public static final String STATIC_DATA_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.StaticData"; //$NON-NLS-1$

	/**
	 * Set by createContent, so run, updatePanel and every listener here assume createContent was
	 * called first.
	 */
	protected Activity activity;

	private Label activityLabel;
	private Label activityLabelIcon;

	private Button collectButton;
	private Link resetLink;
	private ResultsComposite resultsArea;
	/**
	 * Flips flipableComposite between collectComposite and postCollectionComposite.
	 */
	private StackLayout stackLayout;
	/**
	 * Stacks the collect button and the rerun link in one cell so only one shows; updatePanel
	 * picks which.
	 */
	private StackLayout buttonStackLayout;
	private Composite flipableComposite;
	private Composite buttonComposite;
	private Composite collectComposite;

	/**
	 * Root composite returned by createContent; it is null before that, which
	 * tuningModelElementChanged checks before refreshing.
	 */
	private Control control;
	private Composite postCollectionComposite;

	/**
	 * Maps a finished job's status to a final state: only an OK status gives COMPLETE, and any
	 * other severity or a cancel gives FAILED.
	 */
	private void updateActivityState(IStatus result) {
		ActivityState newState = null;
		if (result.isOK())
			newState = ActivityState.COMPLETE;
		else
			newState = ActivityState.FAILED;
		updateActivityState(newState);
	}

	private void updateActivityState(ActivityState newState) {
		// Writes only on a real change, so repeating the same state does not call setState again;
		// a CoreException is logged and swallowed, leaving the old state in place.
		if (activity.getState() != newState) {
			try {
				activity.setState(newState, new NullProgressMonitor());
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}

	/**
	 * COMPLETE shows the post-collection view; NEW shows an enabled button and clears old results;
	 * RUNNING keeps the button but disables it; any other state, such as FAILED, swaps the button
	 * for the rerun link. Both composites are laid out again because a StackLayout topControl
	 * change only takes effect on layout().
	 */
	private void updatePanel(ActivityState newState) {
		// Resets to the button first so that leaving the failed state brings it back; only the
		// last else branch overrides this.
		buttonStackLayout.topControl = collectButton;
		if (newState == ActivityState.COMPLETE) {
			configureLinks(activity);
			stackLayout.topControl = postCollectionComposite;
		} else {
			configureLinks(activity);

			if (newState == ActivityState.NEW) {
				collectButton.setVisible(true);
				collectButton.setEnabled(true);
				resultsArea.clear();

			} else if (newState == ActivityState.RUNNING) {
				collectButton.setVisible(true);
				collectButton.setEnabled(false);
			} else {
				buttonStackLayout.topControl = resetLink;
				collectButton.setVisible(false);
			}
			stackLayout.topControl = collectComposite;
		}

		flipableComposite.layout();
		buttonComposite.layout();
	}

	/**
	 * A new label provider is made on each call to read the activity's current text and icon; the
	 * parent is laid out again so a longer name is not clipped.
	 */
	private void updateActivityLabel() {
		ILabelProvider labelProvider = new TuningModelLabelProvider();
		activityLabel.setText(labelProvider.getText(activity));
		activityLabelIcon.setImage(labelProvider.getImage(activity));
		activityLabelIcon.redraw();
		activityLabelIcon.update();
		activityLabel.redraw();
		activityLabel.update();
		activityLabel.getParent().layout();

	}

	public void show() {
		configureLinks(activity);
	}

	private void configureLinks(Activity activity2) {
		// nothing to report.
	}

	/**
	 * Stores the activity and builds every widget the other methods touch, so it must run before
	 * them.
	 */
	public Composite createContent(Composite parent, Activity activity) {
		this.activity = activity;
		TuningManager.instance().addTuningModelChangeListener(this);

		// Unregisters the page when the parent goes away, so model events stop reaching disposed
		// widgets.
		parent.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				TuningManager.instance().removeTuningModelChangeListener(StaticDataCollectionStep.this);
			}

		});

		Composite generalComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		generalComposite.setLayout(gridLayout);

		Composite activityComposite = new Composite(generalComposite, SWT.NONE);
		activityComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).create());
		activityComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		activityLabelIcon = new Label(activityComposite, SWT.NONE);
		activityLabel = new Label(activityComposite, SWT.NONE);
		activityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		updateActivityLabel();

		flipableComposite = new Composite(generalComposite, SWT.NONE);
		stackLayout = new StackLayout();
		stackLayout.marginHeight = 4;
		flipableComposite.setLayout(stackLayout);
		flipableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		collectComposite = new Composite(flipableComposite, SWT.NONE);
		collectComposite.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).create());

		buttonStackLayout = new StackLayout();
		buttonComposite = new Composite(collectComposite, SWT.NONE);
		buttonComposite.setLayout(buttonStackLayout);
		collectButton = new Button(buttonComposite, SWT.NONE);
		collectButton.setText(Messages.NL_Begin_Data_Collection);
		// Sets RUNNING and disables the button before the remote checks, so a second click cannot
		// start another run; a null from run means no job was scheduled, so the activity is marked
		// FAILED while the error messages already shown stay in the results area.
		collectButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateActivityState(ActivityState.RUNNING);
				collectButton.setEnabled(false);

				resultsArea.clear();
				resultsArea.addInfo("NL_Info_Collecting_data_Please_wait"); //$NON-NLS-1$

				String result = run();
				if (result == null) {
					updateActivityState(ActivityState.FAILED);
				}

			}

		});

		resetLink = new Link(buttonComposite, SWT.NONE);
		resetLink.setText("<a>" + Messages.NL_rerunFailedActivity + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$

		buttonStackLayout.topControl = collectButton;

		// Resets the activity through ResetActivityAction and refreshes only the label here; the
		// panel is refreshed by tuningModelElementChanged when a relevant model event arrives.
		resetLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ResetActivityAction resetAction = new ResetActivityAction();
				resetAction.setActivity(StaticDataCollectionStep.this.activity);
				resetAction.run();
				updateActivityLabel();
			}

		});

		// Used to add space ...
		Composite spacer = new Composite(collectComposite, SWT.NONE);
		gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 10;
		gridLayout.marginWidth = 0;
		spacer.setLayout(gridLayout);
		spacer.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label resultsLabel = new Label(spacer, SWT.NONE);
		resultsLabel.setText(Messages.NL_Results);

		resultsArea = new ResultsComposite(spacer);
		resultsArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Second page of the stack, shown only when the state is COMPLETE.
		postCollectionComposite = new Composite(flipableComposite, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		postCollectionComposite.setLayout(layout);
		postCollectionComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		createPostCollectionLinks(postCollectionComposite);

		control = generalComposite;
		// Applies the current state at once, so a page opened on a completed or failed activity
		// shows the matching view.
		updatePanel(activity.getState());
		return generalComposite;
	}

	/**
	 * Receives postCollectionComposite from createContent and fills it with a completion label and
	 * a link that opens the scorecard for this activity.
	 */
	private void createPostCollectionLinks(Composite flipableComposite) {
		Label label = new Label(flipableComposite, SWT.NULL);
		label.setText(Messages.NL_HotspotCollectionStep_complete);

		final Link openLink = new Link(flipableComposite, SWT.NONE);
		GridData data = new GridData();
		data.verticalIndent = 5;
		openLink.setLayoutData(data);
		openLink.setText("<a>" + Messages.NL_OpenScorecard_linkText + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		openLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				OpenScoreCardAction openScorecardAction = new OpenScoreCardAction();
				openScorecardAction.SetActivity(activity);

				openScorecardAction.run();
			}
		});

	}

	public Control getControl() {
		return control;
	}

	/**
	 * Returns the scheduled job's name on success, or null whenever a check fails or no job is
	 * built. Checks run in this order: data directory, runtime host connection and version, build
	 * context, build host connection and version. Each failure adds an error to the results area,
	 * except a ToolException, which is only logged.
	 */
	public String run() {
		Session session = this.activity.getParent();
		// The build context comes from this session snapshot, while createCollectionJob reads the
		// build host from the session itself.
		ISessionInfo sessionInfo = this.activity.getSessionSnapshot();

		String dataDirectory = session.getDataDirectory();
		if (dataDirectory == null) {
			resultsArea.addError("NL_Error_Temporary_directory_is_not_set_in_session_configuration"); //$NON-NLS-1$
			return null;
		}

		IHost runtimeHost = session.getRuntimeHost();
		if (runtimeHost == null) {
			resultsArea.addError("NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { "" }); //$NON-NLS-1$
			return null;
		}
		IToolConnection tc = null;
		try {
			tc = new ToolConnection(runtimeHost);
			// Any exception from connecting is logged and reported with the host's alias.
			tc.checkIsConnected(null);
		} catch (Exception e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			resultsArea.addError("NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { runtimeHost.getAliasName() });
			return null;
		}

		// verify compatible server
		if (!tc.isCompatibleServerVersion(null)) {
			Version version = tc.getServerVersion(null);
			// A missing version, or a major version of zero or less, is reported as unknown rather
			// than incompatible; for example, major 0 gives the unknown message with only the
			// alias.
			if (version == null || version.getMajorVersion() <= 0) {
				resultsArea.addError("NL_Error_unknown_server_version_for_host", //$NON-NLS-1$
						new String[] { runtimeHost.getAliasName() });
			} else {
				resultsArea.addError("NL_Error_incompatible_server_version_for_host", //$NON-NLS-1$
						new String[] { version.getVersionString(), runtimeHost.getAliasName() });
			}
			return null;
		}

		IRemoteContext buildContext = sessionInfo.getBuildContext();
		if (buildContext == null) {
			Activator.logError(Messages.NL_Unable_to_get_host);
			resultsArea.addError("NL_Script_Error_Collect_static_failed"); //$NON-NLS-1$
			return null;
		}

		IHost buildHost = buildContext.getHost();
		IToolConnection bc = null;
		try {
			bc = new ToolConnection(buildHost);
			bc.checkIsConnected(null);
		} catch (Exception e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			resultsArea.addError("NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { buildHost.getAliasName() });
			return null;
		}

		// verify compatible server
		if (!bc.isCompatibleServerVersion(null)) {
			Version version = bc.getServerVersion(null);
			if (version == null || version.getMajorVersion() <= 0) {
				resultsArea.addError("NL_Error_unknown_server_version_for_host", //$NON-NLS-1$
						new String[] { buildHost.getAliasName() });
			} else {
				resultsArea.addError("NL_Error_incompatible_server_version_for_host", //$NON-NLS-1$
						new String[] { version.getVersionString(), buildHost.getAliasName() });
			}
			return null;
		}

		String result = null;
		try {

			CollectionJob collectionJob = createCollectionJob();

			// A null job means createCollectionJob already reported the data-directory error
			// through its CollectionJobListener; nothing is scheduled and null is returned.
			if (collectionJob != null) {

				collectionJob.addJobChangeListener(new IJobChangeListener() {
					public void awake(IJobChangeEvent event) {
					}

					public void running(IJobChangeEvent event) {
					}

					public void scheduled(IJobChangeEvent event) {
					}

					public void sleeping(IJobChangeEvent event) {
					}

					// Runs when the job ends in any way: its result picks COMPLETE or FAILED, then
					// the messages collected so far are saved by a separate job.
					public void done(IJobChangeEvent event) {

						updateActivityState(collectionJob.getResult());

						final List<CollectionMessage> messages = resultsArea.getMessages();
						// save the collection messages; the save result is ignored
						Job job = new Job(Messages.NL_HotspotCollectionStep_saveJob) {
							@Override
							protected IStatus run(IProgressMonitor monitor) {
								CollectionMessageXMLParser.save(activity, messages, monitor);
								return Status.OK_STATUS;
							}
						};
						// SHORT priority so the save runs ahead of longer background work.
						job.setPriority(Job.SHORT);
						job.schedule();

					}

					public void aboutToRun(IJobChangeEvent event) {
					}

				});

				// The listener is attached before scheduling so that done is not missed if the job
				// finishes quickly.
				collectionJob.schedule();
				// The job name is the non-null success value that the click handler checks.
				result = collectionJob.getName();
			}
		} catch (ToolException e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			return null;
		}

		return result;
	}

	/**
	 * Names the job after the activity and ties its listener to this control and the results area.
	 * Opens its own connection to the runtime host to check the data directory, then builds
	 * collection and failure-cleanup commands with ScorecardCommandsCreator. A ToolException from
	 * these steps propagates to run.
	 */
	private CollectionJob createCollectionJob() throws ToolException {

		String jobName = NLS.bind(Messages.NL_StaticDataCollectionJob_Name, activity.getName());

		final CollectionJobListener commandListener = new CollectionJobListener(getControl(), resultsArea);

		Session session = activity.getSession();
		IToolConnection connection = new ToolConnection(session.getRuntimeHost());
		String dataDirPathName = session.getDataDirectory();

		try {
			// Built only for its IOException: if the data directory cannot be reached, an error is
			// recorded and null is returned.
			new RemoteToolFile(dataDirPathName, connection.getFileSubSystem());
		} catch (IOException e) {
			commandListener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_get_tmp_dir", //$NON-NLS-1$
					new String[] { dataDirPathName }));
			return null;
		}

		// Runtime host first, then build host; when both are the same host it is listed twice.
		List<IHost> affectedHosts = new LinkedList<IHost>();
		affectedHosts.add(activity.getSession().getRuntimeHost());
		affectedHosts.add(activity.getSession().getBuildContext().getHost());

		ScorecardCommandsCreator commandCreator = new ScorecardCommandsCreator(activity, commandListener);
		List<IToolCommand> commands = commandCreator.getCollectionCommands(new NullProgressMonitor());
		List<IToolCommand> cleanupCommands = commandCreator.getCollectionFailureCommands(new NullProgressMonitor());

		CollectionJob collectionJob = new CollectionJob(jobName, commands, cleanupCommands, affectedHosts, commandListener);

		return collectionJob;
	}

	/**
	 * Ignores unrelated events, activities that no longer exist, and a page whose control is
	 * unbuilt or disposed. Otherwise syncExec runs the refresh on the display thread and blocks
	 * the caller until it finishes, because SWT widgets may only be touched on that thread.
	 */
	public void tuningModelElementChanged(final TuningModelChangeEvent event) {
		if (isReleventChange(event)) {
			if (activity.exists()) {
				Control myControl = getControl();
				if (myControl != null && !myControl.isDisposed())
					myControl.getDisplay().syncExec(new Runnable() {
						public void run() {
							updatePanel(activity.getState());
							updateActivityLabel();
						}
					});

			}
		}
	}

	/**
	 * A change counts when it is on this activity or its parent, or when it is an event of type 2
	 * on an element whose parent equals the activity's parent.
	 */
	protected boolean isReleventChange(TuningModelChangeEvent event) {
		ITuningModelElement element = event.getElement();
		if (element != null) {
			// changes to my element and the parent element are relevant
			if (element.equals(activity) || element.equals(activity.getParent()))
				return true;
			if (element.getParent() != null && element.getParent().equals(activity.getParent()) && event.getType() == 2)
				return true;
		}
		return false;
	}

}
