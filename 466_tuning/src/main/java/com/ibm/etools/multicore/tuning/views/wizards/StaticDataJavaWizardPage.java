/*
 * Implements a wizard page where the user enters what percentage of the workload is Java and picks
 * the Java installations on the session's runtime host. Each time the page is shown,
 * updateJavaPage takes the host from the info provider and loads that host's saved Java list into
 * javaList; the table is always redrawn from javaList and the checked paths in selectedItemText.
 * Scan and Add run GetJavaPropertiesRunnable through the wizard container and fill the shared
 * infos set; its Callback then merges those results into javaList on the UI thread. done() saves
 * javaList for the host only when it differs from the list first loaded, and getJavaOptions hands
 * the percent and checked paths to callers. A percent of 0 disables the whole table area.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaEntry;
import com.ibm.etools.multicore.tuning.data.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.IPageChangeProvider;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class StaticDataJavaWizardPage extends WizardPage implements
		IPageChangedListener {
	/**
	 * Tells the property Callback whether a run came from Scan or Add, which decides what errors
	 * are shown and whether found Javas get checked.
	 */
	private enum ButtonEventType {ADD, SCAN};
	protected Table javaTable = null;
	protected Text txtJavaPercent;
	protected Button btAdd;
	protected Button btRemove;
	protected Button btSearch;
	/**
	 * The Java list loaded from InstalledJavaInfoProvider for the current host, kept unmodified so
	 * done() can tell whether the user changed anything; null when nothing was saved for that
	 * host.
	 */
	protected List<JavaEntry> orgJavaList = null;
	/**
	 * Java entries shown in the table, keyed by Java home path, so a path appears at most once.
	 */
	protected Map<String, JavaEntry> javaList = new HashMap<String, JavaEntry>();
	/**
	 * Paths whose rows are checked; kept apart from the table because updateTable rebuilds every
	 * row and restores the checks from this set.
	 */
	protected Set<String> selectedItemText = new HashSet<String>();
	protected IHost runtimeHost = null;
	/**
	 * Temporary directory passed to GetJavaPropertiesRunnable; refreshed from the info provider
	 * every time the page is shown.
	 */
	protected String tempDir = null;
	
	/**
	 * Label that contains the name for the host connection for which the page will show data.
	 */
	protected Label runtimeHostlabel = null;
	
	/**
	 * Composite parent of the {@code runtimeHostlabel}.   This needs to be cached so it can be layout()
	 * when the {@code runtimeHost} text is updated. 
	 * <p>
	 * Computed at {@link #createJavaTableArea(Composite)}
	 */
	protected Composite hostLabelParentComposite = null;
	
	/**
	 * Supplies the runtime host and temp directory that this page reads in updateJavaPage.
	 */
	protected InfoProviderJavaPage infoProvider = null;
	
	// java percent page
	public StaticDataJavaWizardPage(InfoProviderJavaPage infoProvider) {
		// The simple class name serves as the page name.
		super(StaticDataJavaWizardPage.class.getSimpleName());
		setTitle(Messages.NL_JavaWizardPage_Title);
		this.infoProvider = infoProvider;
	}
	
	/**
	 * The container must implement IPageChangeProvider; the cast relies on that so pageChanged is
	 * called whenever this page is shown.
	 */
	public void createControl(Composite parent) {
		((IPageChangeProvider)this.getContainer()).addPageChangedListener(this);
		
		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout pageParentLayout = new GridLayout( 1, false );
		parentPage.setLayout( pageParentLayout );
		setControl(parentPage);
		
		// Main composite for the tab page
		Composite page = new Composite(parentPage, SWT.NONE);
		GridLayout layout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(layout);
		
		GridData mainCompositeLayoutData = new GridData( SWT.FILL, SWT.FILL, true, true );
		
		mainCompositeLayoutData.widthHint=400;
		
		page.setLayoutData( mainCompositeLayoutData ); 
		
		createDescriptionArea(page);
		createJavaPercentArea(page);
		createJavaTableArea(page);
		
		// The percent box starts at "0", so the table area starts disabled; the initial setText
		// ran before the modify listener was added, so it did not change this state.
		setTableAreaEnabled(false);
	}

	/**
	 * Saves only if the table content differs from what was loaded; the checked state is not
	 * compared, so changing only checks saves nothing.
	 */
	public void done() {
		if (orgJavaList == null && javaList.size() == 0) {
			// no changes
			return;
		} else if (orgJavaList == null && javaList.size() > 0) {
			// new java is added
			updateLocalFile();
			return;
		} else if (orgJavaList.size() != javaList.size()) {
			// java may be removed
			updateLocalFile();
			return;
		}

		// Same size: each loaded path must still be present with the same version and vendor; for
		// example, a rescan that reports a new version for one loaded path marks the list dirty.
		boolean isDirty = false;
		// Check if java changed relative to what is already there.
		for (JavaEntry entry : orgJavaList) {
			if (!javaList.containsKey(entry.getPath())) {
				isDirty = true;
				break;
			} else {
				if (!javaList.get(entry.getPath()).getVersion()
						.equals(entry.getVersion())) {
					isDirty = true;
					break;
				}
				if (!javaList.get(entry.getPath()).getVendor()
						.equals(entry.getVendor())) {
					isDirty = true;
					break;
				}
			}
		}

		if (isDirty) {
			updateLocalFile();
		}
	}

	/**
	 * Writes every current entry under the host's alias name; done() only gets here after a host
	 * has loaded or filled the table, so runtimeHost is set.
	 */
	private void updateLocalFile() {
		InstalledJavaInfoProvider.getInstance().saveInstalledJavaInfo(
				runtimeHost.getAliasName(), new ArrayList<JavaEntry>(javaList
						.values()));
	}
	
	/**
	 * Construct the description label area.
	 * 
	 * @param parent the composite to put the description area in.
	 */
	private void createDescriptionArea(Composite parent) {		
		Label lbDescription = new Label(parent, SWT.WRAP);
		lbDescription.setText(Messages.NL_JavaWizardPage_Message);

		GridData gridData = new GridData( GridData.FILL_HORIZONTAL );
		lbDescription.setLayoutData(gridData);
		// The width hint is set on the GridData already given to the label, so the wrapped
		// description stays at about 250 pixels wide instead of widening the page.
		gridData.widthHint = 250;
	}

	private void createJavaPercentArea(Composite parent) {
		RowLayout javaPercentRowLayout = new RowLayout();
		javaPercentRowLayout.wrap = true;
		javaPercentRowLayout.center = true;
		javaPercentRowLayout.spacing = 10;

		Composite javaPercentComposite = new Composite(parent, SWT.NONE);
		javaPercentComposite.setLayout(javaPercentRowLayout);

		RowLayout tmpLayout = new RowLayout();
		tmpLayout.wrap = true;

		Composite tmpComposite = new Composite(javaPercentComposite, SWT.NONE);
		tmpComposite.setLayout(tmpLayout);

		Label lbJavePercent = new Label(tmpComposite, SWT.NONE);
		lbJavePercent
				.setText(Messages.NL_JavaScorecard_Percent + ":");
		// Holds an integer percent; the verify listener allows only digits and validatePage checks
		// the range 0 to 100.
		txtJavaPercent = new Text(tmpComposite, SWT.BORDER);
		txtJavaPercent.setText("0");
		RowData rowData = new RowData();
		rowData.width = 50;
		txtJavaPercent.setLayoutData(rowData);
		txtJavaPercent.addListener(SWT.Verify, new TextDigitVerifyListener());
		// Every edit first enables or disables the table area, then revalidates so the error
		// message and page completion follow the new value.
		txtJavaPercent.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				synchronizeJavaPercent();
				if (!validatePage()){
					return;
				}
			}
		});

		Label lbPercent =new Label(tmpComposite, SWT.NONE);
		lbPercent.setText("%");
		
		// The same RowLayout object is set on this second composite, so setting center on it also
		// applies to the first composite, which still holds that layout.
		tmpComposite = new Composite(javaPercentComposite, SWT.NONE);

		tmpLayout.center = true;

		tmpComposite.setLayout(tmpLayout);
	}

	private void createJavaTableArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		
		// Cached so the host label can be laid out again when updateJavaPage changes its text
		// length.
		hostLabelParentComposite = composite; 

		runtimeHostlabel = new Label(composite, SWT.None);
		// runtimeHost is normally still null when the controls are built, so the exception is
		// swallowed and the label stays empty until updateJavaPage sets it.
		try {
			runtimeHostlabel.setText(NLS.bind(Messages.NL_JavaScorecard_JavaTable_Title, 
					runtimeHost.getAliasName()));
		}catch( NullPointerException npe ){}
		
		GridData dataSpanTwoColumns = new GridData();
		dataSpanTwoColumns.horizontalSpan = 2;
		runtimeHostlabel.setLayoutData(dataSpanTwoColumns);
		
		// Check boxes mark the Javas passed on in getJavaOptions, while SWT.MULTI row selection
		// marks the rows for Remove; the two are independent.
		javaTable = new Table(composite, SWT.MULTI | SWT.CHECK | SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION); 
		GridData javaTableGridData = new GridData(GridData.FILL_BOTH);
		javaTable.setLayoutData(javaTableGridData);
		javaTable.setHeaderVisible(true);
		
		// Column order path, version, vendor must match the indices 0, 1, 2 used in updateTable.
		TableColumn pathColumn = new TableColumn(javaTable, SWT.NULL);
		pathColumn.setText(Messages.NL_JavaScorecard_JavaTable_ColumnName_Path);
		pathColumn.setWidth(215);
		
		TableColumn versionColumn = new TableColumn(javaTable, SWT.NULL);
		versionColumn.setText(Messages.NL_JavaScorecard_JavaTable_ColumnName_Version);
		versionColumn.setWidth(70);
		
		TableColumn vendorColumn = new TableColumn(javaTable, SWT.NULL);
		vendorColumn.setText(Messages.NL_JavaScorecard_JavaTable_ColumnName_Vendor);
		vendorColumn.setWidth(200);

		// add listener for the check button
		javaTable.addListener(SWT.Selection, new JavaTableCheckListener());

		// button area
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		buttonComposite.setLayout(GridLayoutFactory.swtDefaults()
				.margins(0, 0).create());
		buttonComposite.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));

		btSearch = new Button(buttonComposite, SWT.PUSH);
		btSearch.setText(Messages.NL_JavaScorecard_JavaTable_Scan);
		btSearch
				.setToolTipText(Messages.NL_JavaScorecard_JavaTable_Scan_Tooltip);
		btSearch.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		btSearch.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				scanJVM();
			}
		});

		btAdd = new Button(buttonComposite, SWT.PUSH);
		btAdd.setText(Messages.NL_JavaScorecard_JavaTable_Add);
		btAdd.setToolTipText(Messages.NL_JavaScorecard_JavaTable_Add_Tooltip);
		btAdd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		btAdd.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				addJava();
			}
		});

		btRemove = new Button(buttonComposite, SWT.PUSH);
		btRemove.setText(Messages.NL_JavaScorecard_JavaTable_Remove);
		btRemove
				.setToolTipText(Messages.NL_JavaScorecard_JavaTable_Remove_Tooltip);
		btRemove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		btRemove.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				removeJava();
			}
		});

		// javaList is still empty here, so this only clears the table.
		updateTable();
	}

	/**
	 * IPageChangedListener method. Only reacts when this page becomes the
	 * selected page: refreshes the page for the current host and revalidates it.
	 * @param event
	 */
	public void pageChanged(PageChangedEvent event) {
		if (event.getSelectedPage() != this) return;
		
		// The host and table are refreshed before validating so validation sees the new host's
		// selection, which starts empty after a host change.
		updateJavaPage();
		validatePage();
	}

	/**
	 * Accessor from the rest of the application.
	 * @return
	 */
	public JavaOptions getJavaOptions() {
		// Combines the percent as a fraction of 1 with the checked paths, e.g. "30" and two
		// checked rows give 0.3 and those two paths.
		return new JavaOptions(this.getJavaPercent(),
				getSelectedJavaPaths());
	}

	/**
	 * Java percent entered by the user, as a fraction of 1.
	 * @return
	 */
	private double getJavaPercent() {
		// Example: "45" becomes 45 / 100.0 = 0.45; empty text fails to parse and yields 0.
		int tmp = 0;
		try {
			tmp = Integer.valueOf(txtJavaPercent.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
		return tmp / 100.0;
	}

	/**
	 * Paths of the checked Java entries.
	 * @return
	 */
	private List<String> getSelectedJavaPaths() {
		// Copies the set so callers cannot change the page's selection; the order is that of the
		// HashSet, not of the table.
		return new ArrayList( selectedItemText );
	}

	/**
	 * UI listener when an "add Java" button was clicked.
	 */
	private void addJava() {
		// browseForFile returns null when the dialog is cancelled or no remote file is chosen, and
		// nothing happens then.
		String javaPath = browseForFile();
		
		if (javaPath != null && !javaPath.trim().equals("")) {
			resetMessage();
			// A non-null list puts updateJavaProperties in Add mode, so the Java found there is
			// also checked; the Callback redraws the table only if something changed.
			List<String> javaPaths = new ArrayList<String>(1);
			javaPaths.add(javaPath.trim());
			this.updateJavaProperties(javaPaths);
			validatePage();
		}
	}

	/**
	 * UI listener when a "remove Java" button was clicked.
	 */
	private void removeJava() {
		
		// Uses highlighted rows, not checked rows.
		TableItem[] selection = javaTable.getSelection();

		if (selection.length == 0) {
			return;
		}
		
		
		// The whole removal is refused if any selected Java is used by any session, even when
		// other selected rows are unused.
		final List<Session> listAffectedSessions = this.getSessionsWithSelection(selection);
		
		// If the removed Java is used as a Session's profiling JVM,
		//	generate an error dialog with no action taken or return;
		if(listAffectedSessions.isEmpty() == false)
		{
			// Lists the blocking sessions one per line in the error dialog.
			StringBuffer buf = new StringBuffer();
			for(Session affectedSession : listAffectedSessions)
				buf.append("\n" + affectedSession.getName() );
			
			final String sessionNames = buf.toString();
			
			MessageDialog.openError(
					this.getShell(), 
            		Messages.NL_JavaWizardPage_ErrorMessage_Title_RemoveJRE,
					NLS.bind(Messages.NL_JavaWizardPage_ErrorMessage_RemoveJRE, sessionNames));		
			return;
		}


		// No problems, do the removal.
		for (TableItem selectedItem : selection) {
			// The path is removed from both collections so it is not reported as checked after its
			// row is gone.
			String selectedJavaPath = (String) selectedItem
					.getData(DATA_KEY_JAVA_PATH);
			javaList.remove(selectedJavaPath);
			selectedItemText.remove(selectedJavaPath);
		}
		updateTable();

		validatePage();
	}
	
	/**
	 * Find the sessions that use any of the selected Java entries for profiling.
	 * Those Java entries cannot be removed.
	 * @param selection user choice for Java properties for remove
	 * @return the sessions using any of the selected entries
	 */
	protected List<Session> getSessionsWithSelection(TableItem[] selection)
	{
		final List<Session> listAffectedSessions = new ArrayList<Session>();
		
		final Collection<Session> collSessions = TuningManager.instance().getSessionRoot().getSessions(); 
		for(Session session : collSessions)
		{
			IHost sessionHost = session.getRuntimeHost();
			// Sessions with no runtime host are checked too; only sessions on a different host are
			// skipped.
			if(sessionHost != null && sessionHost.equals(this.runtimeHost) == false)
				continue;
			
			final JavaOptions javaOptions = session.getJavaOptions();
			if(javaOptions == null)
				continue;
			
			final List<String> listPaths = javaOptions.getJavaPaths();
			if(listPaths == null)
				continue;
			
			// The break adds each session at most once even if it uses several of the selected
			// paths.
			for(TableItem item : selection)
			{
				final String tmp = (String)item.getData(DATA_KEY_JAVA_PATH);
				if(listPaths.contains(tmp))
				{
					listAffectedSessions.add(session);
					break;
				}
			}	// end for item selection
		}	// end for session
		
		return listAffectedSessions;
	}

	/**
	 * listener for the "scan JRE" button click
	 */
	private void scanJVM() {
		resetMessage();
		// A null list means Scan mode: Javas found on the host are added to the table but not
		// checked.
		this.updateJavaProperties(null);
		// Redraws right away after the container run; the Callback redraws again only when entries
		// changed.
		updateTable();
		validatePage();
		return;
	}

	/**
	 * When the text typed is 0, disable the remaining controls.  If something more than 0 is typed,
	 * enable them. 
	 */
	private void synchronizeJavaPercent() {
		// -1 marks a failed parse, so empty text leaves the enabled state as it was; e.g. "0" or
		// "00" disables the table area and "5" enables it.
		int textBoxValue = -1;
		try {			
			textBoxValue = Integer.parseInt(txtJavaPercent.getText());
		}catch( NumberFormatException nfe ){}
		
		if( textBoxValue == -1 )
			return;
		
		boolean isPercentZero = (textBoxValue == 0);
		
		this.updateTableAreaState(isPercentZero);
	}

	protected void updateTable() {
		// Rebuilds every row from javaList, so rows added or removed elsewhere only appear after
		// this call.
		javaTable.removeAll();

		List<String> keys = new ArrayList<String>(javaList.keySet());
		// Rows are sorted by path string, so the table order does not depend on HashMap order.
		Collections.sort(keys);

		for (String key : keys) {
			TableItem tableItem = new TableItem(javaTable, SWT.NULL);
			tableItem.setText(0, key);
			tableItem.setText(1, javaList.get(key).getVersion());
			tableItem.setText(2, javaList.get(key).getVendor());
			// The path is stored on the row so listeners find the map key without reading column
			// text.
			tableItem.setData(DATA_KEY_JAVA_PATH, key);

			// Restores the check marks lost by removeAll from the selected set.
			if( selectedItemText != null ) {
				if (selectedItemText.contains(key)) {
					tableItem.setChecked(true);
				}
			}
		}
		
		javaTable.update();
	}

	// for Get Java Properties
	private static final String DATA_KEY_JAVA_PATH = "StaticDataJavaWizardPage_JAVAPATH";

	/*
	 * this class is used to change the selected items when a change to check
	 * box on JRE table is made
	 */
	private class JavaTableCheckListener implements Listener {

		/**
		 * Unchecking a checked path removes it and revalidates; a selection event on an unchecked
		 * row not in the set returns early; any event on a checked row adds the path (a no-op if
		 * already present) and revalidates.
		 */
		public void handleEvent(Event event) {
			TableItem item = (TableItem) event.item;
			String key = (String) item.getData(DATA_KEY_JAVA_PATH);
			if (!item.getChecked()) {
				if (selectedItemText.contains(key))
					selectedItemText.remove(key);
				else
					return;
			} else {
				selectedItemText.add(key);
			}

			validatePage();
		}
	}

	/*
	 * initialize the table with existing JRE paths.
	 */
	protected void resetAndpopulateJavaTable() {
		// Both collections are cleared so entries and checks from the previous host do not carry
		// over.
		javaList.clear();;
		selectedItemText.clear();

		// orgJavaList keeps the provider's list as loaded, for the comparison in done().
		orgJavaList = InstalledJavaInfoProvider.getInstance()
				.getInstalledJavaByConnection(
						runtimeHost.getAliasName());

		if (orgJavaList != null) {
			for (JavaEntry entry : orgJavaList) {
				// Each entry is put into javaList as a new JavaEntry with the same path, version
				// and vendor.
				javaList.put(entry.getPath(), new JavaEntry(entry.getPath(),
						entry.getVersion(), entry.getVendor(), null));
			}
		}

		updateTable();
	}

	/*
	 * listener for the browse button
	 */
	private String browseForFile() {

		// The dialog opens with the root of the remote file system preselected.
		String location = "/";

		SystemRemoteFileDialog dialog = new SystemRemoteFileDialog(getShell());

		dialog.setDefaultSystemConnection(runtimeHost, true);
		// The dialog message shows the host name so the user sees which machine is browsed.
		dialog.setMessage(runtimeHost.getHostName());
		dialog.setTitle(Messages.NL_JavaScorecard_JavaTable_BrowseForFileDialog_Title);
		if (location != null) {
			IRemoteFileSubSystem ss = RemoteFileUtility
					.getFileSubSystem(runtimeHost);
			IRemoteFile remoteFile;
			try {
				remoteFile = ss.getRemoteFileObject(location,
						new NullProgressMonitor());
				dialog.setPreSelection(remoteFile);
			} catch (SystemMessageException ex) {
				// A failed lookup of the start folder only loses the preselection; the dialog
				// still opens.
				Activator.logError(ex.getMessage(), ex);
			}
		}

		SystemActionViewerFilter filter = new SystemActionViewerFilter();
		Class[] filterTypes = { IRemoteFile.class };
		// Only remote directories are shown, so the user picks a Java folder rather than a file.
		filter.addFilterCriterion(filterTypes, "isDirectory", "true");

		dialog.setCustomViewerFilter(filter);
		dialog.open();

		Object output = dialog.getOutputObject();
		String folderName = null;
		// A cancelled dialog or any output that is not a remote file gives null.
		if (output instanceof IRemoteFile) {
			IRemoteFile rmtFile = (IRemoteFile) output;
			folderName = rmtFile.getAbsolutePath();
		}
		return folderName;
	}

	/**
	 * Returns false only when an error message is shown; true with the page left incomplete means
	 * a non-zero percent with no Java checked. Example: "50" with nothing checked is incomplete,
	 * "0" is complete whatever is checked, and "150" is an error.
	 */
	private boolean validatePage() {
		resetMessage();

		// java percent
		if (txtJavaPercent.getText().length()==0){
			this.setMessage(
					Messages.NL_JavaWizardPage_ErrorMessage_OutOfRange,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		
		// A value too large for int fails to parse, stays -1 and is reported as out of range like
		// a negative one.
		int percentInt = -1;
		try {			
			percentInt = Integer.parseInt(txtJavaPercent.getText());
		}catch( NumberFormatException nfe ){}
		
		if( percentInt > 100 || percentInt < 0 ) {
			this.setMessage(
					Messages.NL_JavaWizardPage_ErrorMessage_OutOfRange,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}else {
			resetMessage();
			
			// Java selection
			// A non-zero percent requires at least one selected Java
			// before the page can be completed.
			try {					
				int value = Integer.valueOf(txtJavaPercent.getText().trim());
				if (value != 0) { 
					if (selectedItemText != null && selectedItemText.size() < 1) {
						setPageComplete(false);
						return true;
					}
				}
			}catch ( NumberFormatException e ) {
				setPageComplete(false);
				return true ;
			}
			setPageComplete(true);
			return true;
		}

	}

	/**
	 * TextDigitVerifyListener class, which is to set Text field to take only
	 * digit input, from 0 to 9
	 */
	private static class TextDigitVerifyListener implements Listener {
		/**
		 * Rejects the whole edit if any inserted character is not a digit, so pasting "1a" inserts
		 * nothing; deletions have empty text and pass. Length is not limited here; validatePage
		 * checks the range.
		 */
		public void handleEvent(Event e) {
			for (char c : e.text.toCharArray()) {
				if ('0' <= c && c <= '9')
					continue;
				e.doit = false;
				return;
			}
		}

	};

	/**
	 * Clears the page message shown by validatePage or left from an earlier Scan or Add.
	 */
	private void resetMessage() {
		setMessage("");
	}

	//
	// Get Java Properties
	//
	// A callback is used to update the table data because the server operation
	// runs in a separate thread, started through the wizard container's run() so that
	// a progress bar is shown. The callback asks the Display thread to update the
	// Java table only once that operation is finished, so the collected infos are not
	// read while the other thread may still be writing them.
	//
    private Set<IHostModelJavaInfo> infos = new HashSet<IHostModelJavaInfo>();

    /**
     * Created once per Scan or Add with that run's mode, so error handling and auto-checking
     * follow the button that started the run.
     */
    private class Callback implements GetJavaPropertiesRunnable.Callback {
        private ButtonEventType eventType = null;
        public Callback(ButtonEventType type) {eventType = type;}
        
        public void done() {
            // syncExec runs the merge on the UI thread, which may touch widgets, and blocks the
            // worker until the merge is done.
            getShell().getDisplay().syncExec(new Runnable() {
                    public void run() {
                        //
                        // The Runnable that adds or update the Java Table can only be done
                        // after the concurrent operation (GetJavaPropertiesRunnable) thread
                        // is done with the infos.
                        //
                                boolean isChanged = false;
                                String errorMessage = null;
                                // Each info is handled by status: null counts as an unknown error,
                                // "OK" means its properties are read, and any other code becomes
                                // an error message; only the last error found is kept and shown.
                                for (IHostModelJavaInfo info : infos) {
                                    Properties p = info.getProperties();
                                    String propertyStatus = info.getStatusCode();                                    
                                    if( propertyStatus == null ){
                                    	errorMessage = Messages.NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN;
                                    	continue;
                                    }else if( propertyStatus.equalsIgnoreCase( "OK") ){
                                    // Success
                                    }else  {
                                    	String tmpErrMsg = GetJavaPropertiesRunnable.getErrMsg(propertyStatus);
                                    	if( tmpErrMsg == null ){
                                    		tmpErrMsg = 
                                    			Messages.NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN; 
                                    	}
                                    	// A scan may probe places with no Java, so only
                                    	// configuration errors are reported; for Add every failure
                                    	// is reported because the user picked that folder.
                                    	if( eventType == ButtonEventType.SCAN ) {
                                    		if( info.isConfigError() )
                                    			errorMessage = tmpErrMsg;
                                    	}else if( eventType == ButtonEventType.ADD ) {
                                    		errorMessage = tmpErrMsg;
                                    	}
                                    	
                                    	// For either case, there are no java property
                                    	// fields to read, so go straight to the next info. 
                                    	continue;
                                    }
                                    
                                    // The reported java.home is the table key, so the same
                                    // installation found twice leads to one row.
                                    String javaHome = p.getProperty("java.home");
                                    String javaVersion;
                                    String javaVendor;
                                    if (javaHome == null) {
                                        // we can't get the java home, so we can't proceed
                                        continue;
                                    }
                                    // A new home is added; a known one is replaced only when its
                                    // version or vendor differs, so an unchanged rescan leaves
                                    // isChanged false.
                                    if (!javaList.containsKey(javaHome)) {
                                        javaList.put(javaHome, new JavaEntry(javaHome, p.getProperty("java.version"), p.getProperty("java.vendor"), null));
                                        isChanged = true;
                                    } else {
                                        JavaEntry currEntry = javaList.get(javaHome);
                                        javaVersion = p.getProperty("java.version");
                                        javaVendor = p.getProperty("java.vendor");
                                        if (!currEntry.getVersion().equals(javaVersion) ||
                                                !currEntry.getVendor().equals(javaVendor)) {
                                            // we have new properties for this java
                                            javaList.put(javaHome, new JavaEntry(javaHome, javaVersion, javaVendor, null));
                                            isChanged = true;
                                        }
                                    }
            
                                    // In Add mode the found Java is also checked, so an added Java
                                    // is used right away.
                                    if (eventType == ButtonEventType.ADD &&
                                            !selectedItemText.contains(javaHome)) {
                                        selectedItemText.add(javaHome);
                                        isChanged = true;
                                    }
                                }    
                                
                                // At most one dialog per run, titled for Scan or Add.
                                if( errorMessage != null ){
                                	if(eventType == ButtonEventType.SCAN )
                                        MessageDialog.openError( getShell(), 
                                                Messages.NL_JavaScorecard_ErrorMessage_Title_ScanJREs,
                                                errorMessage );
                                	else if(eventType == ButtonEventType.ADD )                                        
	                                    MessageDialog.openError( getShell(), 
	                                            Messages.NL_JavaScorecard_ErrorMessage_Title_AddJRE,
	                                            errorMessage );	                                            
                                }
            
                                // The table is redrawn only when entries or checks changed.
                                if (isChanged) {
                                    updateTable();
                                }
                    }
                });
        }
    }
	
    // Collects the Java properties on the runtime host; a null list means a scan,
    // otherwise the given paths are added.
    private void updateJavaProperties(List<String> additionalJavas) {
        // Without a host there is nothing to query, so Scan and Add do nothing before the page has
        // been shown with a host.
        if (runtimeHost == null) return;

        // Clears results of the previous run so the Callback does not apply them again.
        infos.clear();
        ButtonEventType type = (additionalJavas == null) ? ButtonEventType.SCAN : ButtonEventType.ADD;
        Callback callback = new Callback(type);
        GetJavaPropertiesRunnable runnable = new GetJavaPropertiesRunnable(
                runtimeHost, tempDir, additionalJavas, infos, callback);
        try {
            // Runs forked and cancelable in the wizard container with its progress bar; failures
            // and cancellation are only logged, so the user sees no dialog for them.
            getWizard().getContainer().run(true, true, runnable);
        } catch (InvocationTargetException e) {
            Activator.logError(e.getMessage(),e);
        } catch (InterruptedException e) {
            Activator.logError(e.getMessage(),e);
        }
    }

    // keys in getting java properties
    private static final String java_version = "java.version";
    private static final String java_vendor = "java.vendor";
    private static final String java_home = "java.home";

    private void updateJavaPage() {
		
		// tempDir is refreshed every time, even when the host is unchanged.
		IHost tmpRuntimeHost = infoProvider.getRuntimeHost();
		this.tempDir = this.infoProvider.getTempDataDirectory();
		
		// Returning to the page with the same host object keeps the user's edits and checks; only
		// a different host reloads the table.
		if( tmpRuntimeHost == null || tmpRuntimeHost == runtimeHost )
			return;
		
		runtimeHost = tmpRuntimeHost;
		
		try {
			// The label gets the new alias before the table reloads, and the composite is laid out
			// again because the label text length changed.
			runtimeHostlabel.setText(NLS.bind(Messages.NL_JavaScorecard_JavaTable_Title, 
					runtimeHost.getAliasName()));
			
			this.resetAndpopulateJavaTable();
			
			hostLabelParentComposite.layout();
		}catch( NullPointerException npe ){
		}
		
		return;
	}

    /**
     * The table's state stands for the whole area because setTableAreaEnabled sets all its
     * controls together.
     */
    protected boolean getTableAreaEnabled(){
    	return this.javaTable.getEnabled();
    }
    
    protected void setTableAreaEnabled( boolean enabled ){
		runtimeHostlabel.setEnabled(enabled);
		javaTable.setEnabled(enabled);
		btAdd.setEnabled(enabled);
		btRemove.setEnabled(enabled);
		btSearch.setEnabled(enabled);		
    }
    
    /**
     * Changes the controls only when the state actually differs, so repeated edits of the percent
     * do not reset them each time.
     */
    protected void updateTableAreaState( boolean isPercentZero ){    	  	
    	if( isPercentZero ){
    		if( this.getTableAreaEnabled() )
    			this.setTableAreaEnabled( false );
    	}else{
    		if( !this.getTableAreaEnabled() )
    			this.setTableAreaEnabled( true );    		
    	}
    }
}
