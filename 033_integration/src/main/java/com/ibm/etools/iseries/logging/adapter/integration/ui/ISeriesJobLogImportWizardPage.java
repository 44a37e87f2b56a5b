/*
 * Builds a two-tab wizard page for importing a job log. The first tab comes from the supplied
 * ISeriesJobTab, and the second from a LogDestinationUI that picks the monitor and project. After
 * the controls exist, the page loads the default log set, then opens or registers the log set
 * keyed by LOG_SET_NAME, and replaces the page's log file elements with one fresh LogFileElement.
 * On finish, or when prepareLogSet is called, updateLogFileElement copies host, port, destination
 * and one value per parser field into that element. Job name, user, number, host and file path are
 * read from the job tab each time they are needed.
 */
package com.ibm.etools.iseries.logging.adapter.integration.ui;

import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.tptp.monitoring.logui.internal.LogUIMessages;
import org.eclipse.tptp.monitoring.logui.internal.wizards.BasicParserField;
import org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizardPage;
import org.eclipse.tptp.monitoring.logui.internal.wizards.LogDestinationUI;
import org.eclipse.tptp.monitoring.logui.internal.wizards.LogFileElement;
import org.eclipse.tptp.monitoring.logui.internal.wizards.ParserField;

public class ISeriesJobLogImportWizardPage extends ImportLogWizardPage implements IISeriesLogIntegrationConstant
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005."; //$NON-NLS-1$

	private TabItem jobTab = null;
	private TabItem destinationTab = null;
	private TabFolder details = null;
	private LogDestinationUI destinationUI = null;
	private ISeriesJobTab jobUI = null;
	private ISeriesLogImportWizard wizard = null;

	private final String LOG_SET_NAME = "com.ibm.etools.iseries.logging.adapter.integration.logset.name"; //$NON-NLS-1$

	private String jobName = null;
	private String jobUser = null;
	private String jobNumber = null;
	private String fileName = "c:\\tmp\\iserieslog";  //$NON-NLS-1$
	private String hostName = null;
	private String version = "Default"; //$NON-NLS-1$
	private boolean existingLogFileOption = false;
	
	private LogFileElement logFileElement = null;

	/**
	 * jobUI is used by createControl and by every job getter, so it must be non-null before the
	 * page is shown.
	 */
	public ISeriesJobLogImportWizardPage(ISeriesLogImportWizard wizard, ISeriesJobTab jobUI) 
	{
		super();
		this.wizard = wizard;
		this.jobUI = jobUI;
		this.setDescription(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.wizard.description")); //$NON-NLS-1$
	}
	
	public void createControl(Composite parent) 
	{
		int layoutCompositeNumberOfColumns = 1;
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);

		// local
		TabFolder details = new TabFolder(layoutComposite, 4);
		GridData data = ISeriesLogIntegrationUtil.createFill();
		data.widthHint = 500;
		data.heightHint = 400;
		details.setLayoutData(data);
		
		jobTab = new TabItem(details, 4);
		jobTab.setText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.wizard.jobTab.title")); //$NON-NLS-1$
		jobTab.setControl(jobUI.createControl(details));
			
		destinationTab = new TabItem(details, SWT.NONE);
		destinationTab.setText(LogUIMessages._24);

		destinationUI = new LogDestinationUI(this);
		destinationTab.setControl(destinationUI.createControl(details));	
		setControl(layoutComposite);

		// Both tab UIs are initialized only here, after their controls were created above.
		initializeUI();

		// The default set is loaded first, so loadInitialLogSet, which opens LOG_SET_NAME or makes
		// it the default, acts last.
		loadDefaultLogSet();
		loadInitialLogSet();
		
		setPageComplete(isPageComplete());
	}

	/**
	 * Looks up LOG_SET_NAME among the keys of a cloned log set map and opens it when found; in
	 * either case it then rebuilds the element list.
	 */
	private void loadInitialLogSet()
	{
		boolean loaded = false;

		Set logSets = getLogSetManager().getLogSetsClone().keySet();
		Iterator iter = logSets.iterator();
		while (iter.hasNext()) {
			if (((String)iter.next()).equals(LOG_SET_NAME)) {
				getLogSetManager().openLogSet(LOG_SET_NAME);
				loaded = true;
				break;
			}
		}

		// When no set of that name exists, it becomes the default and is added to the live map
		// with a null value.
		if (!loaded) {
			this.getLogSetManager().setDefaultLogSet(LOG_SET_NAME);
			this.getLogSetManager().getLogSets().put(getLogSetManager().getDefaultLogSet(),  null);
		}

		// Clearing first means the page holds exactly the one element that addElements creates.
		getLogFileElements().clear();
		addElements();

	}

	private void initializeUI() 
	{
		jobUI.initialize();
		destinationUI.initialize();	
	}
	
	/**
	 * The parser comes from getWizard() rather than the stored wizard field; the values map is
	 * left empty here and is filled later by updateLogFileElement.
	 */
	private void addElements()
	{	
		logFileElement = new LogFileElement();

		logFileElement.setHost(getHostName());
		
		logFileElement.setParser(((ISeriesLogImportWizard)this.getWizard()).getLogParser());
		logFileElement.setValid(true);
		Map values = logFileElement.getValues();
			
		values.clear();
		this.setSelectedElement(logFileElement);
		this.addElement(logFileElement);
	}
	
	/**
	 * Each call builds a new LogFileElement through loadInitialLogSet, and only that new element
	 * gets filled.
	 */
	public void prepareLogSet() 
	{
		loadDefaultLogSet();
		loadInitialLogSet();
		updateLogFileElement(getLogFileElement());
	}
	
	public LogFileElement getLogFileElement()
	{
		return logFileElement;
	}
	
	public void updateLogSetDescription(String string) 
	{
	}
	public void refresh() 
	{
	}

	/**
	 * The && stops early, so destinationUI.finish is not called when the job tab fails, and the
	 * element is only updated when both succeed.
	 */
	public boolean finish() 
	{
		if (jobUI.finish() && destinationUI.finish())
		{
			updateLogFileElement(getSelectedElement());
			return true;
		}
		return false;
	}
	
	/**
	 * Rebuilds the element's values from scratch: the old map is cleared, then each non-null
	 * parser field gets an entry keyed by its id.
	 */
	public void updateLogFileElement(LogFileElement selection)
	{
		selection.setHost(getHostName());

		IPreferenceStore iSeriesStore = ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore();
		// Falls back to 10002 when the stored preference text is not a number; for example, "abc"
		// or "" throws NumberFormatException and leaves 10002.
		int port = 10002;
		try
		{
			port = new Integer(iSeriesStore.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.preference")).intValue(); //$NON-NLS-1$
		}
		catch(NumberFormatException e)
		{
		}
		selection.setPort(port);
	
		Map values = selection.getValues();
		values.clear();	
			
		BasicParserField[] fields = selection.getParser().getFields();
		for (int i=0; i<fields.length; i++)
		{
			if (fields[i] != null)
			{
				values.put(((ParserField)fields[i]).getId(), getValueForField((ParserField)fields[i]));
			}
		}
		
		// With the destination tab present, its monitor and project win; otherwise the names come
		// from the trace UI preference store.
		if (destinationUI != null)
		{
			selection.setMonitor(destinationUI.getMonitor());
			selection.setProject(destinationUI.getProject());
			selection.setMergedAgent(null);
		}
		else
		{
			IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();  	
			selection.setProject(store.getString("prj_name")); //$NON-NLS-1$
			selection.setMonitor(store.getString("mon_name")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Maps known field ids to live page values; any other id keeps the parser's default value.
	 */
	private String getValueForField(ParserField field)
	{
		if ("existingLogFileOption".equals(field.getId())) //$NON-NLS-1$
		{
			return getExistingLogFileOption() ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if ("iSeriesJobName".equals(field.getId())) //$NON-NLS-1$
		{
			return getJobName();
		}
		else if ("iSeriesJobUser".equals(field.getId())) //$NON-NLS-1$
		{
			return getJobUser();
		}
		else if ("iSeriesJobNumber".equals(field.getId())) //$NON-NLS-1$
		{
			return getJobNumber();
		}
		else if ("file_path".equals(field.getId())) //$NON-NLS-1$
		{
			return getQualifiedFileName();
		}
		else if ("version".equals(field.getId())) //$NON-NLS-1$
		{
			return getVersion();
		}
		else
		{
			return field.getDefaultValue();
		}
	}
	
	public String getHostName()
	{
		return jobUI.getLogCacheHost();
	}
	
	/**
	 * The platform separator is used only when the download option is on; otherwise "/" is used,
	 * e.g. folder "/tmp" and file "a.log" give "/tmp/a.log".
	 */
	public String getQualifiedFileName()
	{
		String separator = System.getProperty("file.separator"); //$NON-NLS-1$
		if (!getDownloadOption())
			separator = "/"; //$NON-NLS-1$
		return new StringBuffer(String.valueOf(jobUI.getFolder())).append(separator).append(jobUI.getFileName()).toString();
	}
	
	public boolean getDownloadOption()
	{
		return jobUI.getDownloadOption();
	}
	public String getJobName()
	{
		return jobUI.getJobName();
	}
	
	public String getJobUser()
	{
		return jobUI.getJobUser();
	}
	
	public String getJobNumber()
	{
		return jobUI.getJobNumber();
	}
	
	/**
	 * The value is true only when the log cache host equals "localhost" ignoring case, e.g.
	 * "LocalHost" yields "true" in the field value.
	 */
	public boolean getExistingLogFileOption()
	{
		if (jobUI.getLogCacheHost().equalsIgnoreCase("localhost")) //$NON-NLS-1$
			return true;
			
		return false;
	}
	
	/**
	 * Returns the constant "Default"; the version field is not consulted.
	 */
	public String getVersion()
	{
		return "Default"; //$NON-NLS-1$
	}

}
