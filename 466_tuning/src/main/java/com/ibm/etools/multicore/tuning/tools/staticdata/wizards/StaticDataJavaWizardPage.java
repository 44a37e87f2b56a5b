package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import static com.ibm.etools.multicore.tuning.tools.nl.Messages.*;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizardFirstPage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.JavaStatusMessages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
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
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.swt.graphics.Image;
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

/**
 * The Java configuration page of the Static Data tool to collect Java information.
 */
public class StaticDataJavaWizardPage extends WizardPage implements IPageChangedListener, IPageChangingListener {

	/**
	 * The type of button event that caused to update Java properties.
	 */
	private enum ButtonEventType {
		ADD,		// The Add button was clicked
		SCAN		// The Scan button was clicked
	}

	/**
	 * The table to display Java paths, versions and vendors
	 */
	protected Table javaTable = null;

	/**
	 * The data viewer used by javaTable
	 */
	protected TableViewer javaTableViewer = null;

	/**
	 * The text field to input or display percentage of Java samples over all samples
	 */
	protected Text txtJavaPercent;

	/**
	 * The button for adding a JVM
	 */
	protected Button btAdd;


	/**
	 * The button for deleting a JVM
	 */
	protected Button btRemove;


	/**
	 * The button for scanning the host system to search for JVMs
	 */
	protected Button btSearch;

	/**
	 * A List that contains the original Java table.
	 * Null if no list has been loaded.
	 */
	protected List<JavaEntry> orgJavaList = null;

	/**
	 * The Map that records the Java paths and their versions and vendors
	 */
	protected Map<String, JavaEntry> javaList = new HashMap<String, JavaEntry>();

	/**
	 * The Java paths displayed on the selected items on javaTable
	 */
	protected Set<String> selectedItemText = new HashSet<String>();

	/**
	 * The handle to the current remote host where this session is created for
	 */
	protected IHost runtimeHost = null;

	/**
	 * The temporary directory on remote host for workspace staging
	 */
	protected String tempDir = null;
	
	/**
	 * The label that displays alias name of the runtime host this page represents for
	 */
	protected Label runtimeHostlabel = null;

	/**
	 * The parent composite of runtimeHostLabel
	 */
	protected Composite hostLabelParentComposite = null;
	
	/**
	 * Information provider for this Java page.
	 */
	protected InfoProviderJavaPage infoProvider = null;

	/**
	 * Information about Java(s) installed on a connection
	 */
	private Set<IHostModelJavaInfo> infos = new HashSet<IHostModelJavaInfo>();

	/**
	 * Constants that identifies every column of the Java table
	 */
	private final String COLUMN_PATH = "Path";
	private final String COLUMN_VERSION = "Version";
	private final String COLUMN_VENDOR = "Vendor";

	private static double proportion;

	/**
	 * Constructs a new JRE wizard page
	 */
	public StaticDataJavaWizardPage() {
		super(StaticDataJavaWizardPage.class.getSimpleName());
		this.setTitle(NL_JavaWizardPage_Title);
	}

	@Override
	public void createControl(Composite parent) {
		String name=NewSessionWizardFirstPage.class.getSimpleName();
		NewSessionWizardFirstPage firstPage = (NewSessionWizardFirstPage) getWizard().getPage(name);
		
		// The first page supplies the runtime host and temp directory that updateJavaPage reads
		// when this page is shown.
		infoProvider = new InfoProviderJavaPage(firstPage);
		
		((IPageChangeProvider) getContainer()).addPageChangedListener(this);
		// We want to do our own advancing from this page if needed.
		((WizardDialog) getContainer()).addPageChangingListener(this);

		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);

		setControl(parentPage);

		Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(gridLayout);
		
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 400;
		page.setLayoutData(gridData);

		createDescriptionArea(page);

		createJavaPercentArea(page);

		createJavaTableArea(page);
		// The field starts at "0", so the table area starts disabled to match.
		setTableAreaEnabled(false);

		//set a helpID
		ContextHelp.setHelp(parentPage, "NewSessionWizard"); //$NON-NLS-1$
	}

	/**
	 * This method should be called whenever the 'Finish' button is pressed.
	 */
	public void done() {
		// compare with the original Java list to see if it's dirty.
		if (orgJavaList == null && javaList.size() == 0){
			// no io happened
			return;
		} else if (orgJavaList == null && javaList.size() > 0){
			// user adds out-of-box Java
			updateLocalFile();
		} else if (orgJavaList.size() != javaList.size()){
			// user deletes a Java
			updateLocalFile();
		} else {
			// compare each Java
			boolean isDirty = false;
			for (JavaEntry entry : orgJavaList){
				if (!javaList.containsKey(entry.getPath())){
					isDirty = true;
					break;
				} else if (!javaList.get(entry.getPath()).getVersion().equals(entry.getVersion())){
					isDirty = true;
					break;
				} else if (!javaList.get(entry.getPath()).getVendor().equals(entry.getVendor())){
					isDirty = true;
					break;
				} else if (!javaList.get(entry.getPath()).getBits().equals(entry.getBits())){
					isDirty = true;
					break;
				}
			}
			if (isDirty) {
				updateLocalFile();
			}
		}
	}
	
	/**
	 * Save installed java info to local config file
	 */
	private void updateLocalFile(){
		// Writes the whole current list for the host alias, not just the changes.
		InstalledJavaInfoProvider.getInstance().saveInstalledJavaInfo(
				runtimeHost.getAliasName(), new ArrayList<JavaEntry>(javaList.values()));
	}
	
	/**
	 * The description area
	 * 
	 * @param parent
	 *            The parent container
	 */
	private void createDescriptionArea(Composite parent) {
		// create the message area
	    Label lbDescription = new Label(parent, SWT.WRAP);
		lbDescription.setText(NL_JavaWizardPage_Message);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		lbDescription.setLayoutData(gridData);
		gridData.widthHint = 250;
	}

	/**
	 * The JRE perecent area
	 * 
	 * @param parent
	 *            The parent container
	 */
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

		// create the java percent area
		Label lbJavePercent = new Label(tmpComposite, SWT.NONE);
		lbJavePercent.setText(NL_JavaScorecard_Percent + ":");
		txtJavaPercent = new Text(tmpComposite, SWT.BORDER);
		txtJavaPercent.setText("0");
		RowData rowData = new RowData();
		rowData.width = 50;
		txtJavaPercent.setLayoutData(rowData);
		txtJavaPercent.addListener(SWT.Verify, new TextDigitVerifyListener());
		txtJavaPercent.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				synchronizeJavaPercent();
				if (!validatePage()){
					return;
				}
			}
		});
		Label lbPercent = new Label(tmpComposite, SWT.NONE);
		lbPercent.setText("%");

		tmpComposite = new Composite(javaPercentComposite, SWT.NONE);
		tmpLayout.center = true;
		tmpComposite.setLayout(tmpLayout);
	}

	/**
	 * The table for showing JRE entries
	 * 
	 * @param parent
	 *            The parent container
	 */
	private void createJavaTableArea(Composite parent) {

		// create the composite that includes the label and table
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		hostLabelParentComposite = composite;

		// create the hostlabel on top of the table
		runtimeHostlabel = new Label(composite,  SWT.NONE);
		try {
			runtimeHostlabel.setText(NLS.bind(NL_JavaScorecard_JavaTable_Title, runtimeHost.getAliasName()));
		} catch (java.lang.NullPointerException e){
		}
		
		GridData dataSpanTwoColumns = new GridData();
		dataSpanTwoColumns.horizontalSpan =2;
		runtimeHostlabel.setLayoutData(dataSpanTwoColumns);
		
		// create the Java table
		// The TableColumnLayout needs a composite of its own holding only the table.
		final Composite tableComposite = new Composite(composite, SWT.NONE);
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		final TableColumnLayout layout = new TableColumnLayout();
		tableComposite.setLayout(layout);
		
		javaTableViewer = new TableViewer(tableComposite, SWT.CHECK | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		GridData javaTableGridData = new GridData(GridData.FILL_BOTH);
		
		javaTable = javaTableViewer.getTable();
		javaTable.setLayoutData(javaTableGridData);
		javaTable.setHeaderVisible(true);
		
		final TableViewerColumn pathViewerColumn = new TableViewerColumn(javaTableViewer, SWT.NONE);
		final TableColumn pathColumn = pathViewerColumn.getColumn();
		layout.setColumnData(pathColumn, new ColumnWeightData(2, 20, true));
		pathColumn.setData(COLUMN_PATH);
		final ColumnComparator columnSorter = new ColumnComparator(pathColumn);
		pathColumn.setText(NL_JavaScorecard_JavaTable_ColumnName_Path);
		pathColumn.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        // column selected - use the sorter
		        columnSorter.setSortColumn(pathColumn);
		        columnSorter.switchSortDirection();
		    }
		});

		final TableViewerColumn versionViewerColumn = new TableViewerColumn(javaTableViewer, SWT.NONE);
		final TableColumn versionColumn = versionViewerColumn.getColumn();
		layout.setColumnData(versionColumn, new ColumnWeightData(1, 20, true));
		versionColumn.setData(COLUMN_VERSION);
		versionColumn.setText(NL_JavaScorecard_JavaTable_ColumnName_Version);
		versionColumn.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        // column selected - use the sorter
		        columnSorter.setSortColumn(versionColumn);
		        columnSorter.switchSortDirection();
		    }
		});

		final TableViewerColumn vendorViewerColumn = new TableViewerColumn(javaTableViewer, SWT.NONE);
		final TableColumn vendorColumn = vendorViewerColumn.getColumn();
		layout.setColumnData(vendorColumn, new ColumnWeightData(2, 20, true));
		vendorColumn.setData(COLUMN_VENDOR);
		vendorColumn.setText(NL_JavaScorecard_JavaTable_ColumnName_Vendor);
		vendorColumn.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        // column selected - use the sorter
		        columnSorter.setSortColumn(vendorColumn);
		        columnSorter.switchSortDirection();
		    }
		});
		javaTableViewer.setComparator(columnSorter);
		
		javaTable.addListener(SWT.Selection, new JavaTableCheckListener());

		// create the button composite
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		buttonComposite.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).create());
		buttonComposite.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));

		// Scan button
		btSearch = new Button(buttonComposite, SWT.PUSH);
		btSearch.setText(NL_JavaScorecard_JavaTable_Scan);
		btSearch.setToolTipText(NL_JavaScorecard_JavaTable_Scan_Tooltip);
		btSearch.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btSearch.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				scanJVM();
			}

		});
		
		// Add button
		btAdd = new Button(buttonComposite, SWT.PUSH);
		btAdd.setText(NL_JavaScorecard_JavaTable_Add);
		btAdd.setToolTipText(NL_JavaScorecard_JavaTable_Add_Tooltip);
		btAdd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btAdd.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				addJava();
			}
			
		});

		// Remove button
		btRemove = new Button(buttonComposite, SWT.PUSH);
		btRemove.setText(NL_JavaScorecard_JavaTable_Remove);
		btRemove.setToolTipText(NL_JavaScorecard_JavaTable_Remove_Tooltip);
		btRemove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btRemove.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				removeJava();
			}

		});
		
		javaTableViewer.setContentProvider(new ContentProvider());
		javaTableViewer.setLabelProvider(new TableLabelProvider());

		updateTable();
	}

	public class ColumnComparator extends ViewerComparator {
		private String _columnID;
		private int _sortDirection = SWT.UP;
		private TableColumn _column;
		
		public ColumnComparator(TableColumn column) {
			_column = column;
		}

		public void setSortColumn(TableColumn column) {
			_columnID = column.getData().toString();
			// Clicking a different column starts it ascending; switchSortDirection then flips it,
			// so the first click on any column sorts descending.
			if (!_column.equals(column)){
				_column = column;
				_sortDirection = SWT.UP;
			}
			javaTable.setSortColumn(_column);
			javaTable.setSortDirection(_sortDirection);
			javaTableViewer.refresh();
		}

		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			int result = 0;
			// Column ids are compared by reference; this works because setSortColumn copies the
			// same constant strings that were stored in column data.
			if (_columnID == COLUMN_PATH) {
				// The elements are the javaList keys (paths), so each one is looked up to get its
				// entry.
				String e1Str = javaList.get(e1).getPath();
				String e2Str = javaList.get(e2).getPath();
				if (e1Str != null && e2Str != null){
					result = e1Str.compareToIgnoreCase(e2Str);
				}
			} else if (_columnID == COLUMN_VERSION){
				String e1Str = javaList.get(e1).getVersion();
				String e2Str = javaList.get(e2).getVersion();
				if (e1Str != null && e2Str != null){
					result = e1Str.compareToIgnoreCase(e2Str);
				}
			} else if (_columnID == COLUMN_VENDOR){
				String e1Str = javaList.get(e1).getVendor();
				String e2Str = javaList.get(e2).getVendor();
				if (e1Str != null && e2Str != null){
					result = e1Str.compareToIgnoreCase(e2Str);
				}
			} else {
				result = 0;
			}
			// A descending sort just negates the ascending result.
			if (_sortDirection == SWT.DOWN)
				result *= -1;
			return result;
		}

		private void switchSortDirection() {
			switch (_sortDirection) {
			case SWT.UP:
				_sortDirection = SWT.DOWN;
				break;
			case SWT.DOWN:
				_sortDirection = SWT.UP;
				break;
			default:
				_sortDirection = SWT.UP;
				break;
			}
		}
	}
	

	private class ContentProvider implements IStructuredContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List<?>) {
				return ((List<?>) inputElement).toArray();
			}
			return null;
		}

		@Override
		public void dispose() {
			// Nothing to dispose
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Intentionally nothing to do
		}
	}
	
	private class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// The viewer input is the list of javaList keys, so each element is a path string.
			if (!(element instanceof String)) {
				return "";
			}
			
			String key = (String) element;
			String result = "";
			switch(columnIndex) {
			case 0:
				result = key;
				break;
			case 1:
				result = javaList.get(key).getVersion();
				break;
			case 2:
				result = javaList.get(key).getVendor();
				break;
			default:
				result = "";
				break;
			}
			
			return result;
		}
	}

	@Override
	public void pageChanged(PageChangedEvent event) {
		// Note: Be sure to only do this for the selected page, because this method gets called when the next/previous button is hit, even if at the page where this code lives.
		if (event.getSelectedPage() == this) {
			updateJavaPage();
			validatePage();
		} else {
			return;
		}
	}

	@Override
	public void handlePageChanging(PageChangingEvent event) {
		// Note: Be sure to only do this for the current page, because this method gets called when the next/previous button is hit.
		if (event.getCurrentPage() == this){
			if (!continueToNextPage()) {
				// Vetoing the event keeps the wizard on this page.
				event.doit = false;
			}
		} else {
			return;
		}
	}

	/**
	 * Check whether the wizard may move on to the next page
	 * @return true if page is ready to move next, false otherwise.
	 */
	public boolean continueToNextPage() {
		// A zero Java proportion, or a host that is not 64-bit Linux, never needs the 32-bit
		// warning.
		if (getJavaProportion() == 0) {
			return true;
		}

		if(!RemoteUtils.isHost64BitLinux(runtimeHost)){
			return true;
		}

		List<String> list32BitJREs = new ArrayList<String>();
		for (String selectedPath : selectedItemText){
			JavaEntry entry = javaList.get(selectedPath);
			// This only looks at checked paths; a path whose bits are "32" is listed in the
			// question dialog. Answering No keeps the wizard on this page.
			if (entry.getBits().equals("32")){
				list32BitJREs.add(selectedPath);
			}
		}

		if (list32BitJREs.isEmpty()){
			return true;
		} else {
			StringBuilder b = new StringBuilder();
			// get 32-bit Java paths separated by newline
			for (String p : list32BitJREs) {
				b.append("\n" + p);
			}

			// The paths are joined with a leading newline each, for example "\n/opt/a\n/opt/b".
			return MessageDialog.openQuestion(getShell(), NL_JavaWizard_WarningMessage_Linux_x86_64_Java32,
				NLS.bind(NL_JavaWizard_WarningMessage_Linux_x86_64_Java32_Detail_Multiple, b.toString()));
		}
	}

	/**
	 * Get the java options that are set in this page
	 * @return the JavaOptions object, never null.
	 */
	public JavaOptions getJavaOptions() {
		return new JavaOptions(getJavaProportion(), getSelectedJavaPaths());
	}

	/**
	 * Get the proportion of Java samples
	 * @return java proportion
	 */
	private double getJavaProportion() {
		// Reads the text on the display thread because this can be called from outside it. The
		// result goes through the static field because the Runnable cannot assign a local.
		getShell().getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				int tmp = 0;
				try {
					// With non-numeric text tmp stays 0, so the proportion is 0. With text "45"
					// the proportion is 0.45.
					tmp = Integer.valueOf(txtJavaPercent.getText().trim());
				} catch (NumberFormatException e) {
					proportion = 0;
				}
				proportion = (double)tmp / 100;
			}
		});
		return proportion;
	}

	private List<String> getSelectedJavaPaths() {
		return new ArrayList<String>(selectedItemText);
	}

	/**
	 * Add a Java path to the javaTable
	 */
	private void addJava() {
		String javaPath = browseForFile();
		if (javaPath == null || javaPath.trim().equals("")) {
			return;
		}

		resetMessage();
		List<String> javaPaths = new ArrayList<String>(1);
		javaPaths.add(javaPath.trim());
		updateJavaProperties(javaPaths);

		validatePage();
	}

	/**
	 * Remove a Java path from the javaTable.
	 * If the selection includes Java paths that are in use by any existing session then the removal won't be allowed.
	 */
	private void removeJava() {
		// Get the selected Java paths
		TableItem[] selection = javaTable.getSelection();
		if (selection.length == 0) {
			return;
		}

		// A path used by any session on this host blocks the whole removal, and nothing is
		// removed.
		List<Session> listAffectedSessions = getSessionsWithSelection(selection);
		if (!listAffectedSessions.isEmpty()){
			StringBuilder b = new StringBuilder();
			// get session names separated by newline
			for (Session affectedSession : listAffectedSessions) {
				b.append("\n" + affectedSession.getName());
			}
			String sessionNames = b.toString();

			MessageDialog.openError(getShell(), NL_JavaWizardPage_ErrorMessage_Title_RemoveJRE, NLS.bind(NL_JavaWizardPage_ErrorMessage_RemoveJRE, sessionNames));
			return;
		}

		// A row's text is its first column, the path, which is also the key in javaList and in
		// selectedItemText.
		for (TableItem selectedItem : selection) {
			String selectedJavaPath = selectedItem.getText();
			javaList.remove(selectedJavaPath);
			selectedItemText.remove(selectedJavaPath);
		}

		updateTable();
		validatePage();
	}

	protected List<Session> getSessionsWithSelection(TableItem[] selection) {
		List<Session> listAffectedSessions = new ArrayList<Session>();
		Collection<Session> collSessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : collSessions) {
			IHost sessionHost = session.getRuntimeHost();
			// Sessions on other hosts are skipped; a session without a host is treated as being on
			// this host.
			if (sessionHost != null) {	// If no runtime host set, then it is implicitly the same as the current runtime host.
				if (!sessionHost.equals(runtimeHost)) {
					continue;
				}
			}
			
			Map<String, String> sessionOptions = session.getSessionOptions();
			JavaOptions javaOptions = new JavaOptions(sessionOptions);
			List<String> listPaths = javaOptions.getJavaPaths();
			if (listPaths == null) {
				continue;
			}
			for (TableItem item : selection) {
				if (listPaths.contains(item.getText())) {
					listAffectedSessions.add(session);
					break;
				}
			}
		}
		return listAffectedSessions;
	}

	/**
	 * Scan JVM
	 */
	private void scanJVM() {
		resetMessage();
		// Clear the message and ask for a search
		updateJavaProperties(null);
		updateTable();
		validatePage();
	}

	/**
	 * Enable or disable the java table area according to JRE percentage.
	 */
	private void synchronizeJavaPercent() {
		int textBoxValue = -1;
		try {
			textBoxValue = Integer.parseInt(txtJavaPercent.getText());
		} catch (NumberFormatException e) {
			//should do nothing because the value is already -1
		}

		// Text that does not parse, such as an empty string, leaves the table area's state
		// unchanged.
		if (textBoxValue == -1) {
			return;
		} else if (textBoxValue == 0) {
			// A percent of 0 disables the table and buttons; any other number enables them.
			updateTableAreaState(true);
		} else {
			updateTableAreaState(false);
		}
	}

	/**
	 * Update the Java table to show any changes made to the map
	 */
	protected void updateTable() {
		List<String> keys = new ArrayList<String>(javaList.keySet());
		javaTableViewer.setInput(keys);
		javaTableViewer.refresh();

		//re-check items after refresh
		TableItem[] tableItems = javaTable.getItems();
		for (int i=0; i<tableItems.length; i++) {
			// setInput rebuilds the rows and clears their check marks, so the checks are restored
			// from selectedItemText.
			if (selectedItemText != null && selectedItemText.contains(tableItems[i].getText())) {
				tableItems[i].setChecked(true);
			}
		}
	}

	/**
	 * The dialog shown to the user for choosing the java path
	 * 
	 * @return Path
	 */
	private String browseForFile() {
		/* Show the File Dialog remotely on the runtime host */
		String location = "/"; //$NON-NLS-1$

		SystemRemoteFileDialog dialog = new SystemRemoteFileDialog(getShell());
		dialog.setDefaultSystemConnection(runtimeHost, true);
		dialog.setMessage(runtimeHost.getHostName());
		dialog.setTitle(NL_JavaScorecard_JavaTable_BrowseForFileDialog_Title);
		// location is always "/" here, so the dialog always opens preselected on the root
		// directory.
		if (location != null) {
			IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(runtimeHost);
			try {
				IRemoteFile remoteFile = ss.getRemoteFileObject(location, new NullProgressMonitor());
				dialog.setPreSelection(remoteFile);
			} catch (SystemMessageException ex) {
				Activator.logError(ex.getMessage(), ex);
			}

		}
		SystemActionViewerFilter filter = new SystemActionViewerFilter();
		Class<?>[] filterTypes = { IRemoteFile.class };
		// The dialog only shows directories, so the returned path is a Java home directory and not
		// an executable.
		filter.addFilterCriterion(filterTypes, "isDirectory", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setCustomViewerFilter(filter);

		dialog.open();
		Object output = dialog.getOutputObject();
		String folderName = null;
		if (output instanceof IRemoteFile) {
			IRemoteFile rmtFile = (IRemoteFile) output;
			folderName = rmtFile.getAbsolutePath();
		}

		return folderName;
	}

	/**
	 * Validate all user input
	 * 
	 * @return true if all validations passed, false otherwise
	 */
	private boolean validatePage() {
		resetMessage();
		if (txtJavaPercent.getText().length() == 0) {
			setMessage(NL_JavaWizardPage_ErrorMessage_OutOfRange,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		
		int percentInt = -1;
		try {
			percentInt = Integer.parseInt(txtJavaPercent.getText());
		} catch (NumberFormatException e) {
			//should do nothing because the value is already -1
		}

		// Text that does not parse becomes -1 and fails this range check.
		if (percentInt > 100 || percentInt < 0) {
			setMessage(NL_JavaWizardPage_ErrorMessage_OutOfRange,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		
		resetMessage();
		// Java should be selected in order to do proper profiling
		try {
			int value = Integer.valueOf(txtJavaPercent.getText().trim());
			if (value != 0){ 
				// A non-zero percent with no checked Java keeps the page incomplete, but with no
				// error message. The method still returns true because the input itself is valid.
				if (selectedItemText != null && selectedItemText.size()<1){
					setPageComplete(false);
					return true;
				}
			}
		} catch (NumberFormatException e) {
			// Already validated this above
			setPageComplete(false);
			return true;
		}

		setPageComplete(true);
		return true;
	}

	/**
	 * Only allow user entering digits
	 */
	private static class TextDigitVerifyListener implements Listener {
		@Override
		public void handleEvent(Event e) {
			// Rejects any insert containing a non-digit, including a pasted string, so the field
			// only ever holds digits or is empty.
			for (char c : e.text.toCharArray()) {
				if (!('0' <= c && c <= '9')) {
					e.doit = false;
					return;
				}
			}
		}
	}

	private void resetMessage() {
		setMessage("");
	}

	private class Callback implements GetJavaPropertiesRunnable.Callback {
		private ButtonEventType eventType = null;

		public Callback(ButtonEventType type) {
			eventType = type;
		}

		@Override
		public void done() {
			// Basically, during syncExec no other calls can be made that
			// may change something unexpectedly.
			getShell().getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				boolean isChanged = false;
				String errorMessage = null;
				// check whether Java has been added/removed, by comparing infos and javaList.
				for (IHostModelJavaInfo info : infos) {
					Properties p = info.getProperties();
					String propertyStatus = info.getStatusCode();

					// If no status code provided, report an unknown error
					if (propertyStatus == null) {
						errorMessage = JavaStatusMessages.NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN;
						continue;
					}

					if (!propertyStatus.equalsIgnoreCase("OK")) { //$NON-NLS-1$
						String tmpErrMsg = GetJavaPropertiesRunnable.getErrMsg(propertyStatus);
						if (tmpErrMsg == null) {
							tmpErrMsg = JavaStatusMessages.NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN;
						}
						// On a scan, a non-OK status from a JVM that is not a configuration error
						// is skipped without a message; on Add every non-OK status is reported.
						// Only the last error message found is shown.
						if (eventType == ButtonEventType.SCAN) {
							// When scanning, only configuration errors are reported
							if (info.isConfigError())
								errorMessage = tmpErrMsg;
						} else if (eventType == ButtonEventType.ADD) {
							errorMessage = tmpErrMsg;
						}
						continue;
					}

					String javaHome = p.getProperty("java.home");
					if (javaHome == null) {	// A running Java is expected to always report java.home.
						continue;
					}

					// If Java doesn't exist in javaList then it's new installed Java
					if (!javaList.containsKey(javaHome)) {
						// The bitness comes from com.ibm.vm.bitmode first, then
						// sun.arch.data.model, then an empty string, so getBits() on an entry
						// built here is never null.
						String bits = p.getProperty("com.ibm.vm.bitmode");
						if (bits == null) {
							String propertyVMBits = p.getProperty("sun.arch.data.model");
							bits = propertyVMBits != null ? propertyVMBits : "";
						}
						javaList.put(javaHome,
								new JavaEntry(javaHome,
										p.getProperty("java.version"),
										p.getProperty("java.vendor"),
										bits));
						isChanged = true;
					} else {
						// If version or vendor are different then it's uninstalled and installed.
						JavaEntry currEntry = javaList.get(javaHome);
						String javaVersion = p.getProperty("java.version");
						String javaVendor = p.getProperty("java.vendor");
						String bits = p.getProperty("com.ibm.vm.bitmode");
						if (bits == null) {
							String propertyVMBits = p.getProperty("sun.arch.data.model");
							bits = propertyVMBits != null ? propertyVMBits : "";
						}
						// The stored entry is replaced when version, vendor or bits differ from
						// what the JVM now reports, so the same home path can carry a reinstalled
						// JVM.
						if (!currEntry.getVersion().equals(javaVersion) ||
								!currEntry.getVendor().equals(javaVendor) ||
								!currEntry.getBits().equals(bits)) {
							javaList.put(javaHome,
											new JavaEntry(javaHome, javaVersion, javaVendor, bits));
							isChanged = true;
						}
					}

					// All the preceding logic was to update the java which already exists or just added into javaList.
					// When it comes here, should check whether to add selected java path into javaTable.
					if (eventType == ButtonEventType.ADD && !selectedItemText.contains(javaHome)) {
						// An added path is checked automatically; a scan adds rows to the table
						// but leaves them unchecked.
						selectedItemText.add(javaHome);
						isChanged = true;
					}
				}

				if (errorMessage != null) {
					if (eventType == ButtonEventType.SCAN) {
						MessageDialog.openError(getShell(), NL_JavaScorecard_ErrorMessage_Title_ScanJREs, errorMessage);
					} else if (eventType == ButtonEventType.ADD) {
						MessageDialog.openError(getShell(), NL_JavaScorecard_ErrorMessage_Title_AddJRE,	errorMessage);
					}
				}

				if (isChanged) {
					updateTable();
				}
			}});
		}
	}

	/**
	 * Run job to get properties of all installed Java or the desired one given java.
	 * 
	 * @param javaPaths
	 *            If the list is null, it tries to scan installed Java
	 *            on system, otherwise the given java paths are examined.
	 */
	private void updateJavaProperties(List<String> javaPaths) {
		if (runtimeHost == null) {
			return;
		}

		// infos is reused across runs and is cleared first so the callback only sees this run's
		// results.
		infos.clear();
		
		// A null list of java paths means a scan was requested.
		ButtonEventType type = (javaPaths == null) ? ButtonEventType.SCAN : ButtonEventType.ADD;
		Callback callback = new Callback(type);
		GetJavaPropertiesRunnable runnable = new GetJavaPropertiesRunnable(runtimeHost, tempDir, javaPaths, infos, callback);
		try {
			// Runs forked and cancelable; the callback fills infos and updates the table
			// afterwards. Failures are only logged, so the table is left as it was.
			getWizard().getContainer().run(true, true, runnable);
		} catch (InvocationTargetException e) {
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}
	}

	/**
	 * The table listener for JRE selection
	 */
	private class JavaTableCheckListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			TableItem item = (TableItem) event.item;
			String key = item.getText();
			// Selection events also fire for row clicks that do not change the check mark, so an
			// unchecked row that was never selected is ignored.
			if (!item.getChecked()) {
				// Only remove if already selected otherwise ignore the event
				if (!selectedItemText.contains(key)) {
					return;
				} else {
					selectedItemText.remove(key);
				}
			} else {
				selectedItemText.add(key);
			}
			validatePage();
		}
	}

	/**
	 * Update Java page according to first page settings
	 */
	private void updateJavaPage() {
		IHost tmpRuntimeHost = null;
		if (infoProvider != null){
			tmpRuntimeHost = infoProvider.getRuntimeHost();
			tempDir = infoProvider.getTempDataDirectory();
		}
		// The table is only reloaded when the host object from the first page changes, so the
		// user's edits survive moving back and forth while the host stays the same.
		if (tmpRuntimeHost == null || tmpRuntimeHost == runtimeHost) {
			return;
		}

		runtimeHost = tmpRuntimeHost;
		/** reset host name in the label*/
		try {
			runtimeHostlabel.setText(NLS.bind(NL_JavaScorecard_JavaTable_Title, runtimeHost.getAliasName()));
			
			/** Reload Java table according to selected host*/
			resetAndpopulateJavaTable();    
			hostLabelParentComposite.layout();
		} catch (java.lang.NullPointerException e){
		}
		
	}
	
	protected void resetAndpopulateJavaTable(){
		// populate all installed Java info from configuration file into Java table
		javaList.clear();
		// Checked paths belong to the previous host, so they are dropped along with the table.
		selectedItemText.clear(); // reset selections every time.
		// orgJavaList keeps the loaded snapshot and javaList gets copies of its entries, so done()
		// can compare the two to decide whether to save.
		orgJavaList = InstalledJavaInfoProvider.getInstance().getInstalledJavaByConnection(runtimeHost.getAliasName());
		if (orgJavaList != null){
			for (JavaEntry entry : orgJavaList){
				// A copy is stored so that edits to javaList leave the entries in orgJavaList as
				// they were.
				javaList.put(entry.getPath(),
						new JavaEntry(entry.getPath(), entry.getVersion(), entry.getVendor(), entry.getBits()));
			}
		}
		
		updateTable();
	}

	protected boolean getTableAreaEnabled() {
		return javaTable.getEnabled();
	}

	protected void setTableAreaEnabled(boolean enabled) {
		// Assumes createJavaTableArea has already run; all these widgets are created there.
		runtimeHostlabel.setEnabled(enabled);
		javaTable.setEnabled(enabled);
		btAdd.setEnabled(enabled);
		btRemove.setEnabled(enabled);
		btSearch.setEnabled(enabled);
	}

	protected void updateTableAreaState(boolean isPercentZero) {
		if (isPercentZero) {
			if (this.getTableAreaEnabled()) {
				setTableAreaEnabled(false);
			}
		} else {
			if (!this.getTableAreaEnabled()) {
				setTableAreaEnabled(true);
			}
		}
	}

}
