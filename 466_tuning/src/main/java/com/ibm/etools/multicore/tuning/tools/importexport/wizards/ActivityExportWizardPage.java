/*
 * Wizard page where the user picks one session from a project tree, checks completed activities of
 * that session in a table, and chooses a .zip destination. fillSessionTree builds the tree once,
 * grouped by project name with sessions ordered by creation date, and leaves out sessions without
 * a build context. Selecting a tree row refills the table through fillActivityTable. init then
 * selects the first initial activity's session and checks its matching rows. It relies on
 * sessionTreeItemLookup, so createControl calls it after fillSessionTree. Each change in either
 * composite runs validatePage, which decides whether Finish is enabled.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.Policy;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ActivityExportWizardPage extends WizardPage {

	/**
	 * Passed to the save composite and required as the path suffix in validatePage.
	 */
	protected final static String FILENAME_EXTENSION = "zip";
	
	private SelectionComposite<Tree> selectArea;
	private FileBrowseComposite fileArea;
	/**
	 * The session whose activities fill the table right now. fillActivityTable compares against it
	 * so that selecting the same session again keeps the table and its check marks.
	 */
	private Session currentSession = null;
	/**
	 * Set while the tree is built if any session was left out for lacking a build context.
	 * validatePage then shows a warning.
	 */
	private boolean missingBuildContext = false;
	/**
	 * Maps each session shown in the tree to its row so that init can select it. Sessions without
	 * a build context have no entry.
	 */
	private Map<Session,TreeItem> sessionTreeItemLookup;
	private Set<Activity> initialActivities = new HashSet<Activity>();

	protected ActivityExportWizardPage() {
		super("");
		this.setTitle(Messages.NL_ActivityExportWizardPage_title);
		this.setMessage(Messages.NL_ActivityExportWizardPage_message);
	}
	
	public ActivityExportWizardPage(Set<Activity> initialActivities) {
		this();
		// Can be null, because the wizard passes its field as it stands. init checks for both null
		// and empty.
		this.initialActivities = initialActivities;
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
		setControl(page);
		
		selectArea = SelectionComposite.createWithProjectSessionTree(page, Messages.NL_ActivityExportWizardPage_sessionList,Messages.NL_ActivityExportWizardPage_activityList);
		selectArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		selectArea.addValidateListener(validatePageListener);
		// Selecting a project row makes getSession return null, which clears the activity table.
		selectArea.getProjectWidget().addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillActivityTable(getSession());
			}
		});
		// Has to run before init, which looks sessions up in sessionTreeItemLookup.
		fillSessionTree();
		
		fileArea = FileBrowseComposite.createForSave(page,FILENAME_EXTENSION);
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileArea.addValidateListener(validatePageListener);
		
		init();
		// Validated once after init so that Finish reflects any activities checked at the start,
		// before any user event.
		validatePage();		
		ContextHelp.setHelp(page,"ActivityExport");
	}

	/**
	 * Orders elements by their creation dates' own compareTo. It is used for both sessions and
	 * activities.
	 */
	private Comparator<IResourceTuningModelElement> dateCreatedComparator = new Comparator<IResourceTuningModelElement>() {
		public int compare(IResourceTuningModelElement e1, IResourceTuningModelElement e2) {
			return e1.getDateCreated().compareTo(e2.getDateCreated());
		}
	};

	/** Use the JFace policy comparator for project name sorting */
	private Comparator<IProject> projectNameComparator = new Comparator<IProject>() {
		// Raw comparator taken from the JFace Policy and applied to project names, so projects
		// sort the way JFace viewers sort text.
		private Comparator nameComparator = Policy.getComparator();
		public int compare(IProject p1, IProject p2) {
			return nameComparator.compare(p1.getName(), p2.getName());
		}
	};
	
	private void init() {
		// With no initial activities, nothing is selected and the table stays empty until the user
		// picks a session.
		if (initialActivities == null || initialActivities.isEmpty()) return;
		
		/* Select the session of the first initial activity */
		Session session = initialActivities.iterator().next().getSession();
		
		// Only the first activity's session is shown, so initial activities from other sessions
		// are not checked.
		selectArea.getProjectWidget().select(sessionTreeItemLookup.get(session));
		fillActivityTable(session);
		
		Table activityTable = selectArea.getActivityTable();
		for(TableItem item : activityTable.getItems()){
			Activity activity = (Activity)item.getData();
			// Matching uses Activity equality and hashing, because initialActivities is a HashSet.
			if(initialActivities.contains(activity)){
				item.setChecked(true);
			}
		}
	}
	
	private void fillActivityTable(Session session) {
		// Clearing currentSession here means that selecting any session afterwards refills the
		// table.
		if(session == null){
			currentSession = null;
			selectArea.getActivityTable().removeAll();
			return;
		}
		// This is an identity check: selecting the same session again leaves the table and its
		// check marks as they are.
		if(currentSession == session){
			return;
		}
		currentSession = session;
		
		Table activityTable = selectArea.getActivityTable();
		activityTable.removeAll();
		TuningModelLabelProvider provider = new TuningModelLabelProvider();
        // Only COMPLETE activities are offered for export, and they are listed in creation-date
        // order.
        List<Activity> activities = session.getActivitiesByState(ActivityState.COMPLETE);
		Collections.sort(activities, dateCreatedComparator);
		for(Activity activity : activities){
			TableItem item = new TableItem(activityTable,SWT.NONE);
			item.setText(provider.getText(activity));
			item.setImage(provider.getImage(activity));
			// The row keeps the Activity itself so that init and getActivities can read it back.
			item.setData(activity);
		}
	}
	
	private void fillSessionTree() {
		Collection<Session> allSessions = TuningManager.instance().getSessionRoot().getSessions();
		sessionTreeItemLookup = new HashMap<Session, TreeItem>(allSessions.size());

		//Use a TreeMap (vs HashMap) to group by Project (sorted by name)
		Map<IProject, List<Session>> sessionMap = new TreeMap<IProject,List<Session>>(projectNameComparator);
		// The TreeMap keys are ordered by project name. For example, sessions of projects B and A
		// end up with A's row first, then B's.
		for (Session session : allSessions) {
			IProject project = session.getProject();
			List<Session> s = sessionMap.get(project);
			if (s == null) {
				s = new ArrayList<Session>();
				sessionMap.put(project, s);
			}
			s.add(session);
		}
		
		// Sort all sessions, by age, within each project
		for (List<Session> sessions : sessionMap.values()) {
			Collections.sort(sessions, dateCreatedComparator);
		}
		
		TuningModelLabelProvider provider = new TuningModelLabelProvider();
		Tree sessionTree = selectArea.getProjectWidget();
		// Each project gets a row even when all its sessions are skipped, which leaves an empty
		// expanded node.
		for(IProject project : sessionMap.keySet()){
			TreeItem projectItem = new TreeItem(sessionTree,SWT.NONE);
			projectItem.setText(provider.getText(project));
			projectItem.setImage(provider.getImage(project));
			projectItem.setData(project);
			
			for(Session session : sessionMap.get(project)){
				/* Don't add any sessions which don't currently have a build context */
				if (session.getBuildContext() == null) {
					missingBuildContext = true;
					continue;
				}
				TreeItem sessionItem = new TreeItem(projectItem, SWT.NONE);
				sessionItem.setText(provider.getText(session));
				sessionItem.setImage(provider.getImage(session));
				sessionItem.setData(session);
				sessionTreeItemLookup.put(session, sessionItem);
			}
			projectItem.setExpanded(true);
		}
	}
	
	public Session getSession(){
		// Only the first selected row counts. A project row, or no selection, gives null.
		TreeItem[] items = selectArea.getProjectWidget().getSelection();
		if(items == null || items.length == 0)
			return null;
		TreeItem item = items[0];
		Object data = item.getData();
		if(data instanceof Session)
			return (Session)data;
		return null;
	}
	/**
	 * Returns the checked rows in table order, which is creation-date order. An empty table gives
	 * an immutable empty list.
	 */
	public List<Activity> getActivities(){
		Table activityTable = selectArea.getActivityTable();
		TableItem[] items = activityTable.getItems();
		if(items == null || items.length == 0)
			return Collections.emptyList();
		List<Activity> activities = new ArrayList<Activity>(items.length);
		for(TableItem item : items){
			if(!item.getChecked())
				continue;
			Activity activity = (Activity)item.getData();
			activities.add(activity);
		}
		return activities;
	}
	public String getHostFilePath(){
		return fileArea.getHostFilePathString();
	}
	
	public IHost getHost() {
		return fileArea.getHost();
	}
	
	public String getFilePath(){
		return fileArea.getFilePath();
	}
	
	/**
	 * Shared by both composites, so any change in either of them runs validatePage again.
	 */
	private Listener validatePageListener = new Listener(){
		public void handleEvent(Event event) {
			validatePage();
		}
	};
	/**
	 * The message goes from weakest to strongest: the default text, then the build-context
	 * warning, then errors that also disable Finish. The first check that fails returns. A missing
	 * selection or an empty path disables Finish without showing an error message.
	 */
	private void validatePage(){
		// Initialize message with the weakest message of the real messages
		setMessage(Messages.NL_ActivityExportWizardPage_message);

		// Warn if any sessions were omitted
		if (missingBuildContext) {
			setMessage(Messages.NL_ActivityExportWizardPage_missingBuildContext, WizardPage.WARNING);
		}
		
		// Verify that activities were selected
		List<Activity> activities = getActivities();
		if(activities == null || activities.isEmpty()){
			setPageComplete(false);
			return;
		}
		// Verify the data filepath is not empty
		String hostFilePath = getHostFilePath();
		if(hostFilePath == null || hostFilePath.isEmpty()){
			setPageComplete(false);
			return;
		}
		
		if(!fileArea.hasValidFilePath()){
			setPageComplete(false);
			setMessage(Messages.NL_ActivityExportWizardPage_remotePathFormatError, WizardPage.ERROR);
			return;
		}


		// Case sensitive, so a path ending in .ZIP fails this check.
		if(!hostFilePath.endsWith("." + FILENAME_EXTENSION)){
			setPageComplete(false);
			setMessage(NLS.bind(Messages.NL_ActivityExportWizardPage_fileExtensionError,FILENAME_EXTENSION), WizardPage.ERROR);
			return;
		}		

		setPageComplete(true);
	}
}
