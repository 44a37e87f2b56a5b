package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.ResetActivityAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.SetBaselineAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsComposite;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IToolCollectionPage;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.tools.CollectionJob;
import com.ibm.etools.multicore.tuning.tools.CollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.HotspotCommandsCreator;
import com.ibm.etools.multicore.tuning.tools.IToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.RemoteToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.hotspots.dialogs.ToolAppProcessDialog;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions.CompareHotspotsLauncher;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.OpenHotspotsAction;

import java.io.IOException;
import java.util.ArrayList;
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
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TypedListener;

/**
 * The guide page for a hotspot collection activity. It starts collection by launching or
 * attaching, and after completion offers links to open, compare and set a baseline. The UI is
 * driven by model change events, not by direct state changes.
 */
public class HotspotCollectionStep implements IToolCollectionPage, ITuningModelChangeListener {

	// Kinds of links shown after a completed collection
	private static enum LinkType {
		COMPAREBASE, COMPAREPREVIOUS, OPEN, SETBASE
	};

	public static final String HOTSPOTS_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection"; //$NON-NLS-1$

	protected HotspotCollectionOptions options = new HotspotCollectionOptions();

	protected Activity activity;
	private Label activityLabel;
	private Label activityLabelIcon;
	private Button collectButton;
	private Link resetLink;
	private ResultsComposite resultsArea;
	private StackLayout stackLayout; //The stack layout between the main hotspot panels
	private StackLayout buttonStackLayout; //The stack layout between the begin data collection button and the reset link
	private Composite flipableComposite; //The composite used for the main stack layout
	private Composite buttonComposite; //The composite used for the stack layout of the data collection button/ reset link
	private Composite collectComposite; //The composite for the initial hotspot activity panel
	private Control control;
	private Composite postCollectionComposite; //The composite for the hotspot panel that appears after hotspot collection run
	private SelectionAdapter compareBaseAdapter;
	private SelectionAdapter compareActivityAdapter;
	private SelectionAdapter openAdapter;
	private SelectionAdapter setBaselineAdapter;
	private ArrayList<Link> links = new ArrayList<Link>(4); //Links for post-hotspot collection panel
	private OpenHotspotsAction openHotspotsAction;
	private SetBaselineAction setBaselineAction;

	protected void browseScript() {
	}

	/**
	 * Update activity state (saves new state to model). The event which is
	 * triggered by the model change will then handle the update of UI wigets.
	 * 
	 * @param status
	 *            the status result from collection
	 */
	private void updateActivityState(IStatus status) {

		ActivityState state = null;
		if (status.isOK()) {
			state = ActivityState.COMPLETE;
		} else {
			state = ActivityState.FAILED;
		}

		updateActivityState(state);
	}

	/**
	 * Update activity state ( saves new state to model ). The event which is
	 * triggered by the model change will then handle the update of UI wigets.
	 * 
	 * @param state
	 *            The new state
	 */
	private void updateActivityState(ActivityState state) {

		// Setting an unchanged state is skipped, which avoids a redundant model event and panel
		// refresh.
		if (activity.getState() != state) {

			try {
				// A failure to persist the state is only logged, so the UI keeps showing the
				// previous state.
				activity.setState(state, new NullProgressMonitor());
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}

	/**
	 * Update the overall layout based on current activity state
	 * 
	 * @param state
	 *            The current state of the activity.
	 */
	private void updatePanel(ActivityState state) {

		//Switch the current button to begin data collection, for now
		buttonStackLayout.topControl = collectButton;

		// COMPLETE shows the links panel; every other state shows the collect panel, with a
		// control chosen by state.
		if (state == ActivityState.COMPLETE) { //If the activity's state is that of complete
			configureLinks(activity);
			stackLayout.topControl = postCollectionComposite; //Switch to the post-collection composite
			postCollectionComposite.layout(); //Lay out the new composite
		} else {
			configureLinks(activity);
			if (state == ActivityState.NEW) {
				collectButton.setVisible(true);
				collectButton.setEnabled(true);
				resultsArea.clear();
			} else if ((state == ActivityState.RUNNING) || (state == ActivityState.WAITING)) { //Can be running before loading results
				collectButton.setVisible(true);
				collectButton.setEnabled(false);
			} else { // ERROR, FAILED, ...
				// Non-running, non-new states that are not COMPLETE can only be rerun through the
				// reset link, so the button is hidden.
				buttonStackLayout.topControl = resetLink;
				collectButton.setVisible(false);
			}

			//Ensure that the top of the stack layout is the first panel
			stackLayout.topControl = collectComposite;
		}

		// StackLayout shows a new topControl only after layout() runs on its composite.
		flipableComposite.layout();
		buttonComposite.layout();
	}

	/**
	 * Update the activity label at the top of the page to reflect icon of
	 * activity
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

	/**
	 * Called when the page is displayed.
	 */
	public void show() {
		//During show, make sure that the proper links are retargetted
		configureLinks(activity); //Readjust links based on current activity
	}

	/**
	 * Configure the retargeting links for the top part of the panel, shown
	 * after a hotspot collection run.
	 * 
	 * @param activity
	 *            Current activity to retarget links based on.
	 */
	private void configureLinks(Activity activity) {
		// Links are only retargeted for a completed activity; in other states they keep their
		// previous setup, but their panel is not on top.
		ActivityState state = activity.getState();
		if (state == ActivityState.COMPLETE) { //Link circumstances depend on current activity state
			Session session = activity.getParent(); //Need session to get baseline and stored activities
			Activity baseline = session.getBaselineActivity(); //Baseline activity
			//Flag signalling existence of previous activity which is completed
			boolean hasPreviousActivity = session.getPreviousActivity(activity, ActivityState.COMPLETE) != null;
			// The links fill from index 0 in a fixed order: OPEN, COMPAREBASE, COMPAREPREVIOUS,
			// SETBASE, and any that do not apply are skipped. For example, with a baseline that is
			// not this activity and no earlier completed activity, the links are OPEN(0),
			// COMPAREBASE(1) and SETBASE(2), and index 3 is hidden. At most four links are
			// retargeted, which matches the four placeholders made in createPostCollectionLinks.
			int linkIndex = 0; //Index for links to retarget
			//If no baseline yet, no baseline comparison link to be retargetted
			if (baseline == null) {
				retargetLink(linkIndex++, LinkType.OPEN);
				if (hasPreviousActivity) {
					retargetLink(linkIndex++, LinkType.COMPAREPREVIOUS);
				}
				retargetLink(linkIndex++, LinkType.SETBASE);
				//If baseline exists...
			} else {
				//Retarget open link first
				retargetLink(linkIndex++, LinkType.OPEN);
				//Only retarget link for baseline comparison 
				//if activity is not this baseline activity
				if (baseline != activity) {
					//Compare to baseline
					retargetLink(linkIndex++, LinkType.COMPAREBASE);
					//Only add link if a previous activity is present
					if (hasPreviousActivity) {
						retargetLink(linkIndex++, LinkType.COMPAREPREVIOUS);
					}
					retargetLink(linkIndex++, LinkType.SETBASE);
					//If this activity = baseline it cannot be compared to itself
				} else if (hasPreviousActivity) {
					//Only compare to previous activity
					retargetLink(linkIndex++, LinkType.COMPAREPREVIOUS);
				}
			}
			//Hide the links after the linkIndex
			for (int j = linkIndex; j < links.size(); j++) {
				links.get(j).setVisible(false);
			}
		}
	}

	/**
	 * Set the data collection button text to set the 'Launch' or
	 * 'Connect to Process'
	 * 
	 * @param activity
	 */
	private void setCollectButtonText(Activity activity) {

		// Identify if activity is launch mode or attach mode
		boolean launchApp;

		// A local options object, separate from the field, is used so that refreshing the label
		// does not disturb the options prepared by run().
		HotspotCollectionOptions options = new HotspotCollectionOptions();
		options.setPersistentData(activity.getCollectionOptions());

		launchApp = options.isLaunched();

		if (launchApp) {
			collectButton.setText(Messages.NL_HotspotCollectionStep_launch);
		} else {
			collectButton.setText(Messages.NL_HotspotCollectionStep_attach);
		}

		// Force need to relayout the container or button might be wrong size,
		// eg no text showing
		collectButton.getParent().layout();
	}

	public Composite createContent(Composite parent, Activity activity) {

		this.activity = activity;

		// The model listener lives as long as the parent composite and is removed when the parent
		// is disposed, so no events reach disposed widgets.
		TuningManager.instance().addTuningModelChangeListener(this);
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				TuningManager.instance().removeTuningModelChangeListener(HotspotCollectionStep.this);
			}
		});

		// Setup local references for use later.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		composite.setLayout(gridLayout);

		// Create the title label, and prepare to update it to reflect the
		// activity, not the tool name (later on)
		Composite labelComposite = new Composite(composite, SWT.NONE);

		labelComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).create());
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		activityLabelIcon = new Label(labelComposite, SWT.NONE);
		activityLabel = new Label(labelComposite, SWT.NONE);
		activityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The label shows the activity's name and icon instead of a fixed tool title, and is
		// refreshed again on every relevant model change.
		updateActivityLabel();

		flipableComposite = new Composite(composite, SWT.NONE);
		stackLayout = new StackLayout();
		stackLayout.marginHeight = 4;
		flipableComposite.setLayout(stackLayout);
		flipableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		collectComposite = new Composite(flipableComposite, SWT.NONE);
		collectComposite.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).create());

		//Set up the stack holding the collect button and the reset link
		buttonStackLayout = new StackLayout();
		buttonComposite = new Composite(collectComposite, SWT.NONE);
		buttonComposite.setLayout(buttonStackLayout);
		collectButton = new Button(buttonComposite, SWT.NONE);

		setCollectButtonText(activity); // Ensure that button text is correct.

		collectButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// RUNNING is saved first; the resulting model event refreshes the panel with the
				// button disabled. The button is also disabled directly so a second click cannot
				// start a second run before that refresh arrives.
				updateActivityState(ActivityState.RUNNING);
				collectButton.setEnabled(false);

				// a new collection is being run, so should clear
				resultsArea.clear();
				resultsArea.addInfo("NL_Info_Collecting_data_Please_wait"); //$NON-NLS-1$

				// Job will inform model of state when stops running
				String jobName = run();
				// run() returns null on every validation failure and when no job was created. The
				// activity is then marked FAILED, which through the model event shows the reset
				// link.
				if (jobName == null) {
					updateActivityState(ActivityState.FAILED);
				}
			}
		});

		/* Link to reset the activity when rerunning failed activity */
		resetLink = new Link(buttonComposite, SWT.NONE);
		resetLink.setText("<a>" + Messages.NL_rerunFailedActivity + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		// The collect button is on top by default; updatePanel swaps in the reset link for ERROR,
		// FAILED and other terminal states.
		buttonStackLayout.topControl = collectButton; //Set top of button stack layout

		/*
		 * Set up listener for the links so that they take the user to the
		 * appropriate action
		 */
		resetLink.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				ResetActivityAction action = new ResetActivityAction();
				action.setActivity(activity);
				// After the reset, the label is refreshed directly as well as through the model
				// event, so the icon reflects the reset state at once.
				action.run();
				updateActivityLabel();
			}
		});

		Composite resultsComposite = new Composite(collectComposite, SWT.NONE);
		gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 10;
		gridLayout.marginWidth = 0;
		resultsComposite.setLayout(gridLayout);
		resultsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label resultsLabel = new Label(resultsComposite, SWT.None);
		resultsLabel.setText(Messages.NL_Results);

		resultsArea = new ResultsComposite(resultsComposite);
		resultsArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		postCollectionComposite = new Composite(flipableComposite, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		postCollectionComposite.setLayout(layout);
		postCollectionComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		createPostCollectionLinks(postCollectionComposite); //Create the links for the top panel
		control = composite;

		// Builds the initial view from the current state, so a reopened page for a completed or
		// failed activity shows the right panel.
		updatePanel(activity.getState());

		return composite;
	}

	/**
	 * Create the swt links for the top panel.
	 * 
	 * @param flipableComposite
	 *            A composite to place links in.
	 */
	private void createPostCollectionLinks(Composite flipableComposite) {

		Label label = new Label(flipableComposite, SWT.NONE);
		label.setText(Messages.NL_HotspotCollectionStep_complete);

		//Setup hidden placeholder links, retargeted once collection completes.
		//The first one carries the vertical spacing below the label.
		Link dummyLink = new Link(flipableComposite, SWT.NONE);
		// The placeholders start hidden and become visible only when retargetLink gives them text
		// and a listener.
		dummyLink.setVisible(false);
		GridData data = new GridData();
		// Only the first link carries the indent, so the gap sits between the completion label and
		// the first link.
		data.verticalIndent = 5;
		dummyLink.setLayoutData(data);
		links.add(0, dummyLink);

		dummyLink = new Link(flipableComposite, SWT.NONE);
		dummyLink.setVisible(false);
		links.add(1, dummyLink);

		dummyLink = new Link(flipableComposite, SWT.NONE);
		dummyLink.setVisible(false);
		links.add(2, dummyLink);

		dummyLink = new Link(flipableComposite, SWT.NONE);
		dummyLink.setVisible(false);
		links.add(3, dummyLink);
	}

	/**
	 * Retargets the link of given index based on what type of link it will
	 * become: a compare link, an open link or a set baseline link.
	 * 
	 * @param linkIndex
	 *            The index of link to be retargetted.
	 * @param linkType
	 *            The type the link is to become.
	 */
	private void retargetLink(int linkIndex, LinkType linkType) {
		// linkIndex must be below links.size(), which is 4; List.get throws for a larger index.
		Link link = links.get(linkIndex);
		if (link == null) { //If no link exists, just return
			return;
		}

		/*
		 * Remove any selection listeners added before, to avoid a buildup of
		 * listeners on the link
		 */
		Listener[] listeners;
		// SWT's addSelectionListener registers one TypedListener for both SWT.Selection and
		// SWT.DefaultSelection, so both event types are scanned. Without this, retargeting the
		// same link again would stack handlers, and one click would run several actions.
		listeners = link.getListeners(SWT.Selection);
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				if (listeners[i] instanceof TypedListener) {
					Object eventListener = ((TypedListener) listeners[i]).getEventListener();
					if (eventListener instanceof SelectionListener) {
						link.removeSelectionListener((SelectionListener) eventListener);
					}
				}
			}
		}

		listeners = link.getListeners(SWT.DefaultSelection);
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				if (listeners[i] instanceof TypedListener) {
					Object eventListener = ((TypedListener) listeners[i]).getEventListener();
					if (eventListener instanceof SelectionListener) {
						link.removeSelectionListener((SelectionListener) eventListener);
					}
				}
			}
		}

		//Set text and selection behaviour for the link type
		switch (linkType) {

		case OPEN:
			link.setText("<a>" + Messages.NL_OpenHotspots_linkText + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.addSelectionListener(getOpenSelectionAdapter());
			break;
		case COMPAREBASE:
			link.setText("<a>" + Messages.NL_Compare_Baseline + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.addSelectionListener(getCompareBaseSelectionAdapter());
			break;
		case COMPAREPREVIOUS:
			link.setText("<a>" + Messages.NL_Compare_Previous_Activity + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.addSelectionListener(getCompareActivitySelectionAdapter());
			break;
		case SETBASE:
			link.setText("<a>" + Messages.NL_Set_Baseline + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.addSelectionListener(getSetBaselineSelectionAdapter());
			break;
		}

		link.setVisible(true);
		link.pack();
	}

	/**
	 * Get the adapter for compare to baseline link
	 * 
	 * @return Compare to baseline selection listener
	 */
	private SelectionAdapter getCompareBaseSelectionAdapter() {
		// The adapter is created once and reused. The same instance is then added and removed
		// across retargets, and removal matches by identity.
		if (compareBaseAdapter == null) {
			compareBaseAdapter = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					Activity baseActivity = HotspotCollectionStep.this.activity.getParent().getBaselineActivity();
					Activity secondActivity = HotspotCollectionStep.this.activity;
					CompareHotspotsLauncher.launch(baseActivity, secondActivity);
				}
			};
		}

		return compareBaseAdapter;

	}

	/**
	 * Get the adapter for the compare to previous activity link
	 * 
	 * @return Compare to previous activity selection adapter
	 */
	private SelectionAdapter getCompareActivitySelectionAdapter() {
		if (compareActivityAdapter == null) {
			compareActivityAdapter = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					Activity baseActivity = HotspotCollectionStep.this.activity.getParent().getPreviousActivity(
							HotspotCollectionStep.this.activity, ActivityState.COMPLETE);
					Activity secondActivity = HotspotCollectionStep.this.activity;
					CompareHotspotsLauncher.launch(baseActivity, secondActivity);
				}

			};
		}

		return compareActivityAdapter;
	}

	/**
	 * Get the adapter for the set baseline link
	 * 
	 * @return Set baseline selection adapter
	 */
	private SelectionAdapter getSetBaselineSelectionAdapter() {
		if (setBaselineAdapter == null) {
			setBaselineAdapter = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// A new action is created on each click, and it reads the activity at the time
					// of the click.
					setBaselineAction = new SetBaselineAction();
					setBaselineAction.setBaseline(activity);
					setBaselineAction.run();
				}
			};
		}

		return setBaselineAdapter;
	}

	/**
	 * Get the adapter for the open report action link
	 * 
	 * @return Open report action selection adapter
	 */
	private SelectionAdapter getOpenSelectionAdapter() {
		if (openAdapter == null) {
			openAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					openHotspotsAction = new OpenHotspotsAction();
					openHotspotsAction.setActivity(activity);
					openHotspotsAction.run();
				}
			};
		}

		return openAdapter;
	}

	public Control getControl() {
		return control;
	}

	/**
	 * Validates the session, host connection, server version and launch or attach target, and
	 * reports each problem in the results area. It returns the scheduled job's name, or null when
	 * nothing was started.
	 */
	public String run() {

		Session session = activity.getParent();

		// Check the locations are set up in session configuration
		String strDataDirectory = session.getDataDirectory();
		if (strDataDirectory == null) {
			resultsArea.addError("NL_Error_Temporary_directory_is_not_set_in_session_configuration"); //$NON-NLS-1$
			return null;
		}

		// Check that connection can be made
		IHost runtimeHost = session.getRuntimeHost();
		if (runtimeHost == null) {
			resultsArea.addError("NL_Error_unable_to_create_connection_to_host", new String[] { "" }); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		IToolConnection runtimeToolContext = null;
		try {
			runtimeToolContext = new ToolConnection(runtimeHost);
			runtimeToolContext.checkIsConnected(null);
		} catch (ToolException e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			resultsArea
					.addError("NL_Error_unable_to_create_connection_to_host", new String[] { runtimeHost.getAliasName() }); //$NON-NLS-1$
			return null;
		} catch (SystemMessageException e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			resultsArea
					.addError("NL_Error_unable_to_create_connection_to_host", new String[] { runtimeHost.getAliasName() }); //$NON-NLS-1$
			return null;
		}

		//Check that the server version on the host is compatible
		if (!runtimeToolContext.isCompatibleServerVersion(null)) {
			Version serverVersion = runtimeToolContext.getServerVersion(null);
			// A major version above 0 is reported as a known but incompatible version; anything
			// else, including null, is reported as an unknown version.
			if (serverVersion != null && serverVersion.getMajorVersion() > 0) {
				resultsArea.addError("NL_Error_incompatible_server_version_for_host", new String[] {
						serverVersion.getVersionString(), runtimeHost.getAliasName() });
			} else {
				resultsArea.addError("NL_Error_unknown_server_version_for_host",
						new String[] { runtimeHost.getAliasName() });
			}
			return null;
		}

		// The field options are reloaded from the activity on every run, so edits to the
		// collection options made since the last run take effect.
		options.setPersistentData(activity.getCollectionOptions());

		ILaunchConfiguration launchConfig = null;
		IToolAppLaunchInfo appLaunchInfo = null;

		if (options.isLaunched()) {
			// Check that there is a launch configuration to use
			launchConfig = activity.getToolApplicationContext().getLaunchConfiguration();
			if (launchConfig == null) {
				String launchConfigName = activity.getToolApplicationContext().getLaunchConfigurationName();
				if (launchConfigName == null) {
					resultsArea.addError("NL_Error_missing_launch_configuration"); //$NON-NLS-1$
				} else {
					resultsArea.addError("NL_Error_missing_launch_configuration_with_name", //$NON-NLS-1$
							new String[] { launchConfigName });
				}
				return null;
			}

			if (!LaunchConfigurationUtil.isSameHost(launchConfig, runtimeHost)) {

				String launchName = null;
				IHost launchHost = LaunchConfigurationUtil.getRemoteHost(launchConfig);
				if (launchHost != null) {
					launchName = launchHost.getAliasName();
				}

				String runName = runtimeHost.getAliasName();
				resultsArea.addError("NL_Error_launch_config_wrong_host", new String[] { launchName, runName }); //$NON-NLS-1$
				return null;
			}

			if (!LaunchConfigurationUtil.isValidProgram(launchConfig, new NullProgressMonitor())) {
				String progName = LaunchConfigurationUtil.getApplicationName(launchConfig);
				resultsArea.addError("NL_Error_launch_config_bad_program", new String[] { progName }); //$NON-NLS-1$
				return null;
			}

			if (!LaunchConfigurationUtil.isValidWorkingDirectory(launchConfig, new NullProgressMonitor())) {
				String workingDir = LaunchConfigurationUtil.getWorkingDirectory(launchConfig);
				resultsArea.addError("NL_Error_launch_config_bad_working_dir", //$NON-NLS-1$
						new String[] { workingDir });
				return null;
			}

		} else {
			// Attaching to remote program...

			if (runtimeToolContext.getProcessSubSystem() != null) {

				// Offer the current (previous) program name as default
				String appName = activity.getToolApplicationContext().getProfiledApplicationName();

				ToolAppProcessDialog dialog = new ToolAppProcessDialog(runtimeToolContext, appName);
				dialog.open();

				List<IRemoteProcess> processes = dialog.getSelectedProcesses();

				// Closing the dialog without a selection gives null or an empty list; both stop
				// the run with a prompt to select a process.
				if (processes == null || processes.size() <= 0) {
					resultsArea
							.addError("NL_Info_Please_press_the_Begin_Data_Collection_button_and_select_a_process_to_profile"); //$NON-NLS-1$
					return null;
				}

				// Attach mode leaves launchConfig null, and launch mode leaves appLaunchInfo null;
				// exactly one of them reaches createCollectionJob.
				appLaunchInfo = new ToolAppExisting(processes);

			} else {
				resultsArea.addError("NL_Error_attach_not_available_for_host_X", //$NON-NLS-1$
						new String[] { runtimeHost.getAliasName() });
				return null;
			}

		}

		String name = null;
		try {
			final CollectionJob job = createCollectionJob(launchConfig, appLaunchInfo);

			if (job != null) {

				job.addJobChangeListener(new IJobChangeListener() {

					public void aboutToRun(IJobChangeEvent event) {
					}

					public void awake(IJobChangeEvent event) {
					}

					// This runs on the job's thread when collection ends. The state must be saved
					// first, because setDefaultBaseline acts only when the state is COMPLETE.
					public void done(IJobChangeEvent event) {
						updateActivityState(job.getResult());
						setDefaultBaseline();//Do default baseline activity comparison, if necessary
						// The messages are captured before the save job is scheduled, so the job
						// writes the list as it stood when collection finished.
						final List<CollectionMessage> messages = resultsArea.getMessages(); //Get collection messages to put in results file

						// The results file is written in a separate short-priority job, so done()
						// returns without waiting on file I/O.
						Job saveJob = new Job(Messages.NL_HotspotCollectionStep_saveJob) { //Save collection results to file while report generates

							@Override
							protected IStatus run(IProgressMonitor monitor) {
								CollectionMessageXMLParser.save(activity, messages, monitor);
								return Status.OK_STATUS;
							}

						};

						saveJob.setPriority(Job.SHORT);
						saveJob.schedule();
					}

					public void running(IJobChangeEvent event) {
					}

					public void scheduled(IJobChangeEvent event) {
					}

					public void sleeping(IJobChangeEvent event) {
					}
				});

				job.schedule();

				name = job.getName();

			}

		} catch (ToolException e) {
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			return null;
		}
		return name;
	}

	/**
	 * Returns null when the remote data directory cannot be opened. The error goes to the listener
	 * instead of being thrown, and run() then returns a null name.
	 */
	private CollectionJob createCollectionJob(ILaunchConfiguration launchConfig, IToolAppLaunchInfo appLaunchInfo)
			throws ToolException {

		String name = NLS.bind(Messages.NL_HotspotCollectionJob_Name, activity.getName());

		CollectionJobListener commandListener = new CollectionJobListener(getControl(), resultsArea);

		Session session = activity.getSession();
		IToolConnection runtimeConnection = new ToolConnection(session.getRuntimeHost());

		// Validate the data directory exists, if not, inform the user.
		String dataDirPathName = session.getDataDirectory();
		try {
			new RemoteToolFile(dataDirPathName, runtimeConnection.getFileSubSystem());
		} catch (IOException e) {
			commandListener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_get_tmp_dir", //$NON-NLS-1$
					new String[] { dataDirPathName }));
			return null;
		}

		List<IHost> hosts = new LinkedList<IHost>();

		// The list holds the runtime host first, then the build context host; both may be the same
		// host.
		hosts.add(activity.getSession().getRuntimeHost());
		hosts.add(activity.getSession().getBuildContext().getHost());

		HotspotCommandsCreator commandCreator = new HotspotCommandsCreator(activity, commandListener, launchConfig,
				appLaunchInfo);

		List<IToolCommand> collectionCommands = commandCreator.getCollectionCommands(new NullProgressMonitor());
		List<IToolCommand> failureCommands = commandCreator.getCollectionFailureCommands(new NullProgressMonitor());

		CollectionJob collectionJob = new CollectionJob(name, collectionCommands, failureCommands, hosts,
				commandListener);

		return collectionJob;
	}

	/**
	 * Handle the change in the model and update the view appropriately
	 * 
	 * @param event
	 *            Tuning change event.
	 */
	public void tuningModelElementChanged(TuningModelChangeEvent event) {

		// Events for an activity that no longer exists are ignored, so the panel is not refreshed
		// from a removed element.
		if (isReleventChange(event) && (activity.exists())) {

			// The event can arrive on another thread, so update the user
			// interface on the UI thread
			Control control = getControl();
			if (control != null && !control.isDisposed()) {
				// Model events can arrive off the UI thread, so the widget updates are marshalled
				// to the display thread. syncExec blocks the notifying thread until the update has
				// run.
				control.getDisplay().syncExec(new Runnable() {

					public void run() {
						// Update view with new activity state
						updatePanel(activity.getState());
						updateActivityLabel();
						setCollectButtonText(activity);
						collectButton.pack();
						buttonComposite.pack();
					}
				});
			}
		}
	}

	/**
	 * Determine if the model change event is relevant ie should update the
	 * user interface
	 * 
	 * @param event
	 *            Model change event
	 * @return true if event is relevant
	 */
	protected boolean isReleventChange(TuningModelChangeEvent event) {
		ITuningModelElement element = event.getElement();
		if (element != null) {
			// A change to the session itself, such as a new baseline, can alter which links apply.
			if (element.equals(activity) || element.equals(activity.getParent())) {
				return true;
			} else if (element.getParent() != null && element.getParent().equals(activity.getParent())
					&& event.getType() == 2) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Automatically set this activity as the baseline when it is the only
	 * completed hotspot activity in the session.
	 */
	private void setDefaultBaseline() {

		if (activity.getState() == ActivityState.COMPLETE) {
			try {
				Session session = activity.getParent();

				List<Activity> activities = session.getActivitiesByState(ActivityState.COMPLETE);

				int count = 0;

				// The loop stops counting once it passes 1, because only "one or fewer" versus
				// "more" matters.
				for (Activity act : activities) {
					if (HOTSPOTS_TOOL_ID.equals(act.getToolExtension().getId())) {
						count++;
					}
					if (count > 1) {
						break;
					}
				}

				// More than one completed hotspot activity means this is not
				// the first one, so the baseline is left alone
				if (count <= 1) {
					session.setBaseline(activity, null);
				}

			} catch (NullPointerException exp) {
				Activator.logError(Messages.NL_Error_unable_to_set_baseline, exp);
			} catch (CoreException e) {
				Activator.logError(
						NLS.bind(Messages.NL_Error_unable_to_set_baseline, new Object[] { activity.getName() }), e);
			}
		}

	}
}
