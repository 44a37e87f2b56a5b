/*
 * Builds the export wizard page where the user picks a target: either an existing remote
 * connection or another system described by a platform and a character encoding, plus a
 * destination zip file. createControl builds the widgets, fills the three combos and starts in
 * connection mode. Every radio button click, platform or encoding choice and file-area validation
 * event leads to validatePage, which recomputes page completion and the page message. The getters
 * map combo selection indexes onto arrays stored with setData. The encoding list is computed once,
 * cached in a static field shared by all pages, and built under a class-level lock.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.data.api.ToolPlatform;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizardFirstPage;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class ToolExportWizardPage extends WizardPage
{
	/**
	 * Passed to the file area as the save extension; validatePage separately checks the literal
	 * ".zip" suffix, so the two need to agree.
	 */
	protected static final String FILENAME_EXTENSION = "zip"; //$NON-NLS-1$

	/**
	 * Exactly one of these radio buttons is selected at a time, kept in step by
	 * setWidgetEnablement; useExistingConnection reads the first.
	 */
	private Button connectionRadioButton;
	private Button systemRadioButton;
	
	/**
	 * Holds the hosts array as its data, so a selection index maps directly to a host.
	 */
	private Combo connectionCombo;
	/**
	 * Holds the ToolPlatform values array as its data, so a selection index maps directly to a
	 * platform.
	 */
	private Combo systemTypeCombo;
	/**
	 * Items are charset names in the order getSortedEncodings returns; no item is selected until
	 * the user picks one.
	 */
	private Combo encodingCombo;
	
	/**
	 * Created in createControl; validatePage and the path getters read it, so neither may run
	 * before the page control exists.
	 */
	private FileBrowseComposite fileArea;

	/**
	 * Null until the first getSortedEncodings call, after which every page instance reuses the
	 * same list.
	 */
	private static List<Charset> sortedEncodings = null;

	/**
	 * First pattern group handed to ToolExportEncodingSort; matching is case-insensitive, so
	 * "utf_8" and "UTF-8" both match the first pattern.
	 */
	public static final Pattern[] HIGH_PRIPORITY_ENCCODING_PATTERNS
										= new Pattern[] {
										Pattern.compile("UTF[-_]8.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("US[-_]ASCII", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("ISO-.*", Pattern.CASE_INSENSITIVE) //$NON-NLS-1$
									};
	
	/**
	 * Second pattern group handed to ToolExportEncodingSort; "windows-125[1258]" matches
	 * windows-1251, -1252, -1255 and -1258 only.
	 */
	public static final Pattern[] LOW_PRIORITY_ENCODING_PATTERNS
										= new Pattern[] {
										Pattern.compile("IBM.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("windows-125[1258]", Pattern.CASE_INSENSITIVE) //$NON-NLS-1$
									};		
	/**
	 * Third group handed to ToolExportEncodingSort. The first pattern uses a negative lookahead:
	 * "windows-1250" matches it, while "windows-1252" does not and is left to the low-priority
	 * windows pattern.
	 */
	public static final Pattern[] INVALID_ENCODING_PATTERNS
										= new Pattern[] {
										Pattern.compile("windows-(?!125[1258]).*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										
										Pattern.compile("hp-.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$

										Pattern.compile("utf-16.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("utf-32.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										
										Pattern.compile("x-windows-.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-UTF-16.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-UTF-32.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-mac.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-mswin-.*", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										
										Pattern.compile("IBM-Thai", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM00924", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01140", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01141", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01142", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01143", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01144", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01145", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01146", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01147", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01148", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM01149", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM037", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM1026", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM1047", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM1047_LF", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM1141_LF", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM1153", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM273", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM277", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM278", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM280", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM284", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM285", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM290", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM297", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM420", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM424", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM500", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM870", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM871", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM918", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("IBM924_LF", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("JIS_X0212-1990", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-compound-text", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1025", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1027", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1041", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1088", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1097", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1112", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1122", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1123", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1165", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1166", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1351", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1362", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1363", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1364", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1371", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1380", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1382", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1385", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1388", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1390", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1390A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1399", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1399A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM16684", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM16684A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM29626", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM300", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM300A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM301", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM33722", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM33722A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM420S", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM4933", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM833", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM834", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM835", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM836", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM837", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM875", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM897", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM927", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM930", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM930A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM933", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM935", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM937", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM939", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM939A", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM941", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM942", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM943", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM947", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM949", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM951", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM954", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM971", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$

										Pattern.compile("x-JIS0208", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-MacDingbat", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-MacSymbol", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										
										Pattern.compile("x-IBM924_LF", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1377", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1141_LF", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1153", Pattern.CASE_INSENSITIVE), //$NON-NLS-1$
										Pattern.compile("x-IBM1047_LF", Pattern.CASE_INSENSITIVE) //$NON-NLS-1$
									};		
	
	/**
	 * Registers the page under a fixed name and sets the default message that validatePage
	 * restores on every pass.
	 */
	protected ToolExportWizardPage()
	{
		super("ToolExportWizardPage"); //$NON-NLS-1$
		
		setTitle(Messages.NL_ToolExportWizard_title);
		setMessage(Messages.NL_ToolExportWizard_message);
	}

	/**
	 * Lazily builds the cached encoding list; synchronized so two callers cannot both build it at
	 * once.
	 */
	static synchronized List<Charset> getSortedEncodings()
	{
		if (sortedEncodings == null)
		{
			ToolExportEncodingSort encodingSort = new ToolExportEncodingSort(HIGH_PRIPORITY_ENCCODING_PATTERNS, LOW_PRIORITY_ENCODING_PATTERNS, INVALID_ENCODING_PATTERNS);
			
			Collection<Charset> allCharsets = Charset.availableCharsets().values();
			// Sized for the default 0.75 load factor so the set does not rehash while filling,
			// e.g. 160 charsets gives a capacity of 214.
			Set<Charset> unsortedEncodings = new HashSet<Charset>(allCharsets.size() * 4 / 3 + 1);
			for (Charset curCharset : allCharsets)
			{
				// Charsets that can only decode are dropped, since an export needs to write in the
				// chosen encoding.
				if (curCharset.canEncode())
				{
					unsortedEncodings.add(curCharset);
				}				
			}

			// Later calls return this same list object rather than a fresh one.
			sortedEncodings = encodingSort.sortedCharsets(unsortedEncodings);
		}
		
		return sortedEncodings;
	}
	
	/**
	 * Lays out a target-system section (connection row, then other-system row with platform and
	 * encoding), a blank spacer and the file area, then fills the combos and runs the first
	 * validation.
	 */
	public void createControl(Composite parent)
	{
		Composite pageComposite = new Composite(parent, SWT.NONE);
		pageComposite.setLayout(new GridLayout(1, false));

		// Registering the control early lets the wizard own the composite even though children are
		// still being added.
		setControl(pageComposite);
		
		Label label = new Label(pageComposite, SWT.NONE);
		label.setText(Messages.NL_ToolExportWizard_TargetSystem);
		
		Composite systemComposite = new Composite(pageComposite, SWT.NONE);
		systemComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Zero spacing and margins stack the connection row and the other-system block tightly
		// inside the section.
		systemComposite.setLayout(GridLayoutFactory.swtDefaults().spacing(0, 0).margins(0, 0).create());

		{
			Composite connectionComposite = new Composite(systemComposite, SWT.NONE);
			connectionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			connectionComposite.setLayout(new GridLayout(2, false));
			
			connectionRadioButton = new Button(connectionComposite, SWT.RADIO);
			connectionRadioButton.setText(Messages.NL_ToolExportWizard_RSEConnection);
			connectionRadioButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			connectionRadioButton.addSelectionListener
				(
					new SelectionAdapter()
					{
						@Override
						public void widgetSelected(SelectionEvent e)
						{
							// Switching to connection mode enables only the connection combo;
							// revalidation is needed because platform and encoding stop being
							// required.
							setWidgetEnablement(true);
							validatePage();	
						}
					}
				);

			connectionCombo = new Combo(connectionComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
			connectionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			connectionCombo.addSelectionListener
				(
					new SelectionAdapter()
					{
						@Override
						public void widgetSelected(SelectionEvent e)
						{
							// Pushes the newly chosen host to the file area as its default
							// connection; page validity is not rechecked here.
							fileArea.setDefaultConnection(getConnection());
						}						
					}
				);
		}
		
		{
			Composite otherSystemComposite = new Composite(systemComposite, SWT.NONE);
			otherSystemComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			otherSystemComposite.setLayout(new GridLayout(1, false));
			
			systemRadioButton = new Button(otherSystemComposite, SWT.RADIO);
			systemRadioButton.setText(Messages.NL_ToolExportWizard_OtherSystem);
			systemRadioButton.addSelectionListener
				(
					new SelectionAdapter()
					{
						@Override
						public void widgetSelected(SelectionEvent e)
						{
							// Switching to other-system mode makes platform and encoding required,
							// so the page can become incomplete immediately.
							setWidgetEnablement(false);
							validatePage();	
						}
					}
				);	
			
			{
				Composite systemTypeComposite = new Composite(otherSystemComposite, SWT.NONE);
				systemTypeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				systemTypeComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).create());

				label = new Label(systemTypeComposite, SWT.NONE);
				label.setText(Messages.NL_ToolExportWizard_SystemType + ":"); //$NON-NLS-1$
				label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				((GridData)label.getLayoutData()).horizontalIndent = 20;
				
				systemTypeCombo = new Combo(systemTypeComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
				systemTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// Neither this combo nor the encoding combo starts with a selection, so in
				// other-system mode the page stays incomplete until both are chosen.
				systemTypeCombo.addListener(SWT.Selection, validatePageListener);
			
				label = new Label(systemTypeComposite, SWT.NONE);
				label.setText(Messages.NL_ToolExportWizard_SystemEncoding + ":"); //$NON-NLS-1$
				label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				((GridData)label.getLayoutData()).horizontalIndent = 20;

				encodingCombo = new Combo(systemTypeComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
				encodingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				encodingCombo.addListener(SWT.Selection, validatePageListener);
				
				Label lbDescription = new Label(otherSystemComposite, SWT.WRAP);			
				lbDescription.setText(Messages.NL_ToolExportWizard_SystemEncoding_message);
				lbDescription.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				((GridData)lbDescription.getLayoutData()).horizontalIndent = 20;
				((GridData)lbDescription.getLayoutData()).widthHint = 250;
			}
		}

		/* empty line */
		new Label(pageComposite, SWT.NONE).setText(""); //$NON-NLS-1$
		
		// The file area is set for saving zip files and starts in remote mode; its validation
		// events reuse the page listener.
		fileArea = FileBrowseComposite.createForSave(pageComposite, FILENAME_EXTENSION).setDefaultRemote();
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileArea.addValidateListener(validatePageListener);
		
		// The combos are filled before the first enablement and validation pass. Combo.select does
		// not fire selection listeners, so the connection combo's listener does not run for the
		// initial selection.
		fillConnectionCombo();
		fillSystemTypeCombo();
		fillEncodingCombo();
		
		// Connection mode is the starting state; the radio buttons have no selection until this
		// call.
		setWidgetEnablement(true);
		validatePage();
	}

	/**
	 * Shared by the platform combo, encoding combo and file area; as a field initializer it is set
	 * during construction, before createControl registers it.
	 */
	private Listener validatePageListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			validatePage();
		}		
	};
	
	/**
	 * Resets to complete with the default message, then applies checks in order and stops at the
	 * first failure. A missing path or missing platform/encoding only marks the page incomplete,
	 * while a bad path format or wrong extension also shows an error.
	 */
	private void validatePage()
	{
		setMessage(Messages.NL_ToolExportWizard_message);
		setPageComplete(true);
		
		String hostFilePath = fileArea.getHostFilePathString();
		if (hostFilePath == null || hostFilePath.isEmpty())
		{
			setPageComplete(false);
			return;			
		}
		// Platform and encoding are checked only in other-system mode; in connection mode their
		// selection is ignored.
		if (!useExistingConnection() && (systemTypeCombo.getSelectionIndex() == -1 || encodingCombo.getSelectionIndex() == -1))
		{
			setPageComplete(false);
			return;
		}
		
		if (!fileArea.hasValidFilePath())
		{
			setPageComplete(false);
			setMessage(Messages.NL_ActivityExportWizardPage_remotePathFormatError, IMessageProvider.ERROR);
			return;
		}
		
		// The suffix test is case-sensitive, so "data.ZIP" fails here and shows the extension
		// error.
		if (!hostFilePath.endsWith(".zip")) //$NON-NLS-1$
		{
			setPageComplete(false);
			setMessage(NLS.bind(Messages.NL_ActivityExportWizardPage_fileExtensionError, "zip"), IMessageProvider.ERROR); //$NON-NLS-1$
			return;
		}
	}
	
	/**
	 * Drives both radio buttons and all three combos from one flag, so the selected mode and
	 * enabled widgets cannot disagree.
	 */
	private void setWidgetEnablement(boolean isExistingConnection)
	{
		connectionRadioButton.setSelection(isExistingConnection);
		systemRadioButton.setSelection(!isExistingConnection);
		
		connectionCombo.setEnabled(isExistingConnection);		
		systemTypeCombo.setEnabled(!isExistingConnection);
		encodingCombo.setEnabled(!isExistingConnection);
	}
	
	private void fillConnectionCombo()
	{
		// The array is kept as combo data, so combo item i is always hosts[i]; getConnection
		// depends on this pairing.
		IHost[] hosts = NewSessionWizardFirstPage.getSelectableRuntimeHosts();
		for (IHost host : hosts)
		{
			connectionCombo.add(host.getAliasName());
		}
		connectionCombo.select(0);
		connectionCombo.setData(hosts);
	}
	
	private void fillSystemTypeCombo()
	{
		ToolPlatform[] values = ToolPlatform.values();
		for (ToolPlatform platform : values)
		{
			systemTypeCombo.add(platform.getLabel());
		}
		// Storing the values array keeps item order tied to the enum order used by getPlatform.
		systemTypeCombo.setData(values);
	}
	
	private void fillEncodingCombo()
	{	
		// Uses the cached list, so every page shows encodings in the same order.
		for (Charset curCharset : getSortedEncodings())
		{
			encodingCombo.add(curCharset.name());
		}
	}
	
	/**
	 * The host comes from the file area, the destination of the zip file; it can differ from the
	 * host returned by getConnection.
	 */
	public IHost getHost()
	{
		return fileArea.getHost();
	}
	
	public String getFilePath()
	{
		return fileArea.getFilePath();
	}
	
	/**
	 * True in connection mode; callers use it to decide between getConnection and
	 * getPlatform/getEncoding.
	 */
	public boolean useExistingConnection()
	{
		return connectionRadioButton.getSelection();
	}
	
	public IHost getConnection()
	{
		// Indexes the stored hosts array by the current selection, so a selection must exist.
		return ((IHost[]) connectionCombo.getData())[connectionCombo.getSelectionIndex()];
	}
	
	public ToolPlatform getPlatform()
	{
		// Needs a selected platform; validatePage guarantees one only while other-system mode is
		// active.
		return ((ToolPlatform[]) systemTypeCombo.getData())[systemTypeCombo.getSelectionIndex()];
	}
	
	public String getEncoding()
	{
		// Returns the charset name as shown in the combo, which is the name from Charset.name().
		return encodingCombo.getItem(encodingCombo.getSelectionIndex());
	}
}
