/*
 * Prompt dialog where the user picks one or more remote folders and a case-sensitivity flag.
 * Browse runs a remote folder chooser, keeps its result and shows it in a read-only combo as
 * ";"-joined paths. On OK, processOK re-reads the combo text instead of the kept result. It splits
 * the text on ";", maps the part before each colon to a host's file subsystem (cached per key),
 * and resolves the rest to an IRemoteFile. getSelections and isCaseSensitive give the outcome.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFolderAction;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Standalone dialog for adding Remote Source Containers
 */
public class RemoteSourceContainerSelectionDialog extends SystemPromptDialog implements IUniversalLaunchConstants {
	public static final String Copyright = "(C) Copyright Sample Vendor 2004.  All Rights Reserved."; //$NON-NLS-1$
	private Shell shell;
	private int style;
	private boolean showOnlyDirectories = true;
	private boolean isMultiSelection = true;
	private boolean showAnyConnection = true;
	private IHost connection = null;
	private String root = null;
	private String resourceKey = null;
	private ResourceBundle resourceBundle = null;
	private IValidatorRemoteSelection selectionValidator = null;

	private IRemoteFile[] selectedFolders = null;
	private boolean caseSensitive = true;
	private Hashtable fileSubSystemTable = null;
	private String initPathString = null;

	private Label folderLabel;
	private Combo folderCombo;
	private Button folderBrowseButton = null;

	private Button caseSensitiveCheckBox = null;

	// constructor without ResourceBundle
	public RemoteSourceContainerSelectionDialog(Shell shell, int style, String initPathString, boolean caseSensitive, boolean showDirectoriesOnly, boolean isMultiSelection, boolean showAnyConnection, IHost connection, String root) {
		this(shell, style, initPathString, caseSensitive, showDirectoriesOnly, isMultiSelection, showAnyConnection, connection, root, LaunchPlugin.getStringsResourceBundle(), null);
	}

	public RemoteSourceContainerSelectionDialog(Shell shell, int style,
			String initPathString,
			boolean caseSensitive,
			boolean showDirectoriesOnly,
			boolean isMultiSelection,
			boolean showAnyConnection,
			IHost connection,
			String root,
			ResourceBundle resourceBundle, String resourceKey) {
		// The title is read from the bundle at resourceKey + "title", so the bundle must be
		// non-null and the key present. Otherwise ResourceBundle.getString throws.
		super(shell, resourceBundle.getString(resourceKey + "title")); //$NON-NLS-1$

		this.shell = shell;
		this.style = style;
		this.caseSensitive = caseSensitive;
		this.showOnlyDirectories = showDirectoriesOnly;
		this.isMultiSelection = isMultiSelection;
		this.showAnyConnection = showAnyConnection;
		this.connection = connection;
		this.root = root;

		this.resourceBundle = resourceBundle;
		this.resourceKey = resourceKey;

		this.initPathString = initPathString;
	}

	/**
	 * Create the composite area for the dialog.
	 */
	protected Control createInner(Composite parent) {
		// Create the main composite for this dialog.
		Composite folderComposite = SystemWidgetHelpers.createComposite(parent, 1);
		// The three-column grid lays out the label, spanning all three columns, on its own row.
		// The next row holds the combo, spanning two columns, then the Browse button.
		Composite topComposite = SystemWidgetHelpers.createComposite(folderComposite, 3);

		// data fields
		folderLabel = new Label(topComposite, SWT.LEFT);
		folderLabel.setText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.folderNameLabel.label")); //$NON-NLS-1$
		folderLabel.setToolTipText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.folderNameLabel.tooltip")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 3;
		folderLabel.setLayoutData(gd);

		folderCombo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		folderCombo.setToolTipText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.folderNameCombo.tooltip")); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		gd.horizontalSpan = 2;
		folderCombo.setLayoutData(gd);

		folderCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
			}
		});

		folderBrowseButton = new Button(topComposite, SWT.PUSH);
		folderBrowseButton.setText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.folderNameBrowseButton.label")); //$NON-NLS-1$
		folderBrowseButton.setToolTipText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.folderNameBrowseButton.tooltip")); //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		folderBrowseButton.setLayoutData(gd);
		folderBrowseButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// Each browse replaces selectedFolders outright and then rewrites the combo. A
				// null result from browseFolder gives empty text, which setFolderText adds and
				// selects like any other entry.
				selectedFolders = browseFolder();
				setFolderText(createFolderText());
			}
		});

		Composite bottomComposite = SystemWidgetHelpers.createComposite(folderComposite, 1);

		caseSensitiveCheckBox = new Button(bottomComposite, SWT.CHECK);
		caseSensitiveCheckBox.setText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.caseSensitiveButton.label")); //$NON-NLS-1$
		caseSensitiveCheckBox.setToolTipText(SystemPlugin.getString("com.ibm.etools.systems.ui.search.dialog.caseSensitiveButton.tooltip")); //$NON-NLS-1$

		// The initial path is shown in the combo, so an OK without browsing still parses it.
		if (initPathString != null) {
			folderCombo.setText(initPathString);
		}

		folderCombo.setEnabled(true);
		caseSensitiveCheckBox.setSelection(caseSensitive);

		return folderComposite;
	}

	/**
	 * The remote folder chooser is configured the same way as the folder branch of
	 * RemoteSourceContainerDialog.open(). The root is restricted only when a connection is given
	 * and any-connection is off.
	 */
	public IRemoteFile[] browseFolder() {
		SystemSelectRemoteFolderAction selectAction = null;
		if (resourceKey != null)
			selectAction = new SystemSelectRemoteFolderAction(shell, resourceBundle, resourceKey);
		else
			selectAction = new SystemSelectRemoteFolderAction(shell);

		// restrict browsing to the given connection's root folder
		if ((connection != null) && (showAnyConnection == false))
			selectAction.setRootFolder(connection, root);

		// set general action parameters
		selectAction.setShowNewConnectionPrompt(false);
		selectAction.setShowPropertySheet(true, false);
		selectAction.setMultipleSelectionMode(isMultiSelection);
		selectAction.setAllowForMultipleParents(true);

		// set the title of the dialog.
		if (resourceKey != null)
			selectAction.setDialogTitle(resourceBundle.getString(resourceKey + "title")); //$NON-NLS-1$

		// set select filter
		if (null != selectionValidator) {
			selectAction.setSelectionValidator(selectionValidator);
		}
		// open the dialog
		selectAction.run();
		IRemoteFile selectedFolders[] = selectAction.getSelectedFolders();

		if (null != selectedFolders)
			return selectedFolders;
		else
			return null;
	}

	public void setSelectionValidator(IValidatorRemoteSelection select) {
		this.selectionValidator = select;
	}

	protected Control getInitialFocusControl() {
		return null;
	}

	/**
	 * Holds the last browse result until OK succeeds. After that it holds the array parsed from
	 * the combo text, which is null when that text is blank.
	 */
	public IRemoteFile[] getSelections() {
		return selectedFolders;
	}

	/**
	 * Create an IRemoteFile for each folder name. Return null if the folder
	 * text is empty.
	 * 
	 * @throws SystemMessageException
	 */
	protected IRemoteFile[] parseSelections() throws SystemMessageException {
		// Text that is empty or only whitespace yields null rather than an empty array.
		String folderName = folderCombo.getText();
		if (folderName.trim().equals("")) { //$NON-NLS-1$
			return null;
		}

		// For example, "p.h:/src;p.h:/lib" gives two entries. String.split drops trailing empty
		// pieces, so "p.h:/src;" gives one. Each entry is trimmed before its key and path are
		// taken.
		String[] fullFolderNames = folderName.split(";"); //$NON-NLS-1$
		IRemoteFile[] rFolders = new IRemoteFile[fullFolderNames.length];

		SystemMessageException fileNotFoundException = null;
		int folderCount = 0;
		for (int cnt = 0; cnt < fullFolderNames.length; cnt++) {
			IRemoteFileSubSystem subSystem = getFileSubSystem(fullFolderNames[cnt].trim());
			try {
				// The first lookup failure is rethrown, which ends the parse. So when the method
				// returns, every slot has been filled and folderCount equals the number of
				// entries.
				rFolders[folderCount++] = subSystem.getRemoteFileObject(getFolderNameWithConnection(fullFolderNames[cnt].trim()), null);
			} catch (SystemMessageException e) {
				fileNotFoundException = e;
				throw fileNotFoundException;
			}
		}
		return rFolders;
	}

	/**
	 * Subsystems are cached by connection key, so several folders on one host share one lookup. A
	 * NullPointerException during the lookup gives null, and nothing is cached, so the next call
	 * tries again.
	 */
	private IRemoteFileSubSystem getFileSubSystem(String folderName) {
		if (fileSubSystemTable == null) {
			fileSubSystemTable = new Hashtable();
		}
		String key = getKey(folderName);
		IRemoteFileSubSystem sub = (IRemoteFileSubSystem) fileSubSystemTable.get(key);
		if (sub != null) {
			return sub;
		}
		try {
			IHost connection = getConnection(key);
			sub = RemoteFileUtility.getFileSubSystem(connection);
			fileSubSystemTable.put(key, sub);
		} catch (NullPointerException e) {
			sub = null;
		}
		return sub;
	}

	/**
	 * The key is everything before the first colon. For example, "p.h:/src" gives "p.h". A name
	 * with no colon is returned whole, and a leading colon gives "".
	 */
	private String getKey(String folderName) {
		if (folderName.indexOf(":") >= 0)
		{
			int index = folderName.indexOf(":");
			return folderName.substring(0, index);
		}
		return folderName;
	}

	/**
	 * The key is split at its first dot. For example, "prof.my.host" gives profile "prof" and
	 * connection "my.host". With no dot, or a dot at index 0, both stay empty.
	 */
	private IHost getConnection(String key) {
		int indexOfDot = key.indexOf("."); //$NON-NLS-1$
		String profile = ""; //$NON-NLS-1$
		String connection = ""; //$NON-NLS-1$
		if (indexOfDot > 0) {
			profile = key.substring(0, indexOfDot);
			connection = key.substring(indexOfDot + 1);
		}
		return UniversalLaunchUtil.getSystemConnection(profile, connection);
	}

	/**
	 * Returns the text after the first colon, so "p.h:C:\src" gives "C:\src". Because the test is
	 * index > 0, a name with a leading colon is returned unchanged.
	 */
	private String getFolderNameWithConnection(String folderNameWithConnection) {
		int index = folderNameWithConnection.indexOf(":"); //$NON-NLS-1$
		if (index > 0) {
			return folderNameWithConnection.substring(index + 1);
		}
		return folderNameWithConnection;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * Joins each path with its connection using ";", the same separator that parseSelections
	 * splits on, so browsed text can be parsed back.
	 */
	private String createFolderText() {
		String folderName = ""; //$NON-NLS-1$
		if (selectedFolders != null && selectedFolders.length > 0) {
			folderName = selectedFolders[0].getAbsolutePathPlusConnection();
			for (int i = 1; i < selectedFolders.length; i++) {
				folderName += ";" + selectedFolders[i].getAbsolutePathPlusConnection(); //$NON-NLS-1$
			}
		}
		return folderName;
	}

	/**
	 * Avoids duplicate entries and selects the match. For example, with items [a, b], "b" selects
	 * index 1, while "c" makes the list [a, b, c] and selects index 2.
	 */
	private void setFolderText(String folder) {
		// Determine if the folder name already exists in the drop-down.
		String[] items = folderCombo.getItems();
		boolean folderFound = false;
		int location = -1;
		for (int idx = 0; idx < items.length; idx++) {
			if (items[idx].equals(folder)) {
				location = idx;
				folderFound = true;
				break;
			}
		}
		// If the folder isn't already in the drop-down, add it.
		if (!folderFound) {
			int numItems = items.length;
			String[] newItems = new String[numItems + 1];
			System.arraycopy(items, 0, newItems, 0, items.length);
			newItems[numItems] = folder;
			folderCombo.setItems(newItems);
			location = numItems;
		}
		// Select the folder in the drop-down.
		folderCombo.select(location);
	}

	/**
	 * On a parse failure, false is returned before either assignment runs. The earlier selections
	 * and the case flag are then left as they were. The checkbox is read only after the parse
	 * succeeds.
	 */
	protected boolean processOK() {
		try {
			selectedFolders = parseSelections();
			caseSensitive = caseSensitiveCheckBox.getSelection();
		} catch (SystemMessageException e) {
			return false;
		}

		return true;
	}

}
