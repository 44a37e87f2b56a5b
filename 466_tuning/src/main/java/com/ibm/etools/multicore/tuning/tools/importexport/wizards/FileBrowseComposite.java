/*
 * A composite that lets the user name a file either on the local machine or on a remote host, with
 * a pair of radio buttons choosing which row is active. Each row has a text field and a browse
 * button. The remote browse writes its choice into the field as "(alias) /absolute/path", and
 * getHost and getFilePath parse that text back by matching the alias against the registered hosts.
 * The factory methods fix whether browsing opens or saves and which extension groups are offered.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class FileBrowseComposite extends Composite {
	
	public static final String[] ALL_EXTENSIONS = UnixOpenDialog.ALL_EXTENSIONS;

	private Text localFilePathText;
	private Text remoteFilePathText;
	private Button localRadioButton;
	private Button remoteRadioButton;
	private Button localBrowseButton;
	private Button remoteBrowseButton;
	
	/**
	 * Each inner array is one filter group offered in the browse dialogs; it is null when
	 * createForOpen is called without extensions, and for save it holds one group with one
	 * extension.
	 */
	private String[][] fileExtensions;
	/**
	 * Preselected in the remote dialog when set; null leaves the dialog's own default.
	 */
	private IHost defaultConnection = null;

	private FileBrowseComposite(Composite parent, String[][] fileExtensions, boolean save) {
		super(parent, SWT.NONE);
		this.fileExtensions = fileExtensions;
		createControl(parent, save);
	}
	
	public static FileBrowseComposite createForSave(Composite parent, String fileExtension) {
		// Rejects null up front because remoteBrowse reads fileExtensions[0][0] as the save
		// extension.
		if (fileExtension == null) throw new NullPointerException();
		return new FileBrowseComposite(parent, new String[][] { { fileExtension } }, true);
	}
	
	public static FileBrowseComposite createForOpen(Composite parent) {
		return createForOpen(parent, null);
	}
	
	public static FileBrowseComposite createForOpen(Composite parent, String[][] fileExtensions) {
		return new FileBrowseComposite(parent, fileExtensions, false);
	}

	private void createControl(Composite parent, final boolean save) {		
		setLayout(new GridLayout(3, false));
		
		localRadioButton = new Button(this, SWT.RADIO);
		localRadioButton.setText(Messages.NL_ActivityExportWizardPage_localFile);
		localRadioButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		// Local mode is the initial state, so the remote text and browse button below start
		// disabled to match.
		localRadioButton.setSelection(true);
		localRadioButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableWidgets(true);
			}
		});
		localFilePathText = new Text(this, SWT.BORDER | SWT.SINGLE);
		localFilePathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		localBrowseButton = new Button(this, SWT.PUSH);
		localBrowseButton.setText(Messages.NL_ActivityExportWizardPage_browse);
		localBrowseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				localBrowse(save);
			}
		});
		
		remoteRadioButton = new Button(this, SWT.RADIO);
		remoteRadioButton.setText(Messages.NL_ActivityExportWizardPage_remoteFile);
		remoteRadioButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		remoteRadioButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableWidgets(false);
			}
		});
		remoteFilePathText = new Text(this, SWT.BORDER | SWT.SINGLE);
		remoteFilePathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		remoteFilePathText.setEnabled(false);
		remoteBrowseButton = new Button(this, SWT.PUSH);
		remoteBrowseButton.setText(Messages.NL_ActivityExportWizardPage_browse);
		remoteBrowseButton.setEnabled(false);
		remoteBrowseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				remoteBrowse(save);
			}
		});
	}
	
	/**
	 * Listens on both radios and both text fields, so the listener runs on mode switches and on
	 * every edit or browse result written into either field.
	 */
	public void addValidateListener(Listener listener) {
		localRadioButton.addListener(SWT.Selection, listener);
		localFilePathText.addListener(SWT.Modify, listener);
		remoteRadioButton.addListener(SWT.Selection, listener);
		remoteFilePathText.addListener(SWT.Modify, listener);
	}
	
	/**
	 * Returns this so the call can be chained onto a factory method.
	 */
	public FileBrowseComposite setDefaultRemote() {
		remoteRadioButton.setSelection(true);
		localRadioButton.setSelection(false);
		enableWidgets(false);
		return this;
	}
	
	private void enableWidgets(boolean isLocal) {
		localFilePathText.setEnabled(isLocal);
		localBrowseButton.setEnabled(isLocal);
		remoteFilePathText.setEnabled(!isLocal);
		remoteBrowseButton.setEnabled(!isLocal);
	}
	
	private void localBrowse(boolean save) {
		FileDialog fileDialog = new FileDialog(getShell(), save ? SWT.SAVE : SWT.OPEN);
		
		if (fileExtensions != null) {
			String[] filters = new String[fileExtensions.length];
			for (int i = 0; i < fileExtensions.length; i++) {
				// Example: {{"zip"}, {"a","b"}} gives the filters "*.zip" and "*.a;*.b".
				filters[i] = createLocalFilter(fileExtensions[i]);
			}
			fileDialog.setFilterExtensions(filters);
		}

		// open returns null when the dialog is cancelled, which leaves the field unchanged.
		String filePath = fileDialog.open();
		if (filePath != null) {
			localFilePathText.setText(filePath);
		}
	}
	
	private String createLocalFilter(String[] extensions) {
		// An empty group means any extension.
		if (extensions.length == 0) {
			return "*.*"; //$NON-NLS-1$
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < extensions.length; i++) {
			sb.append("*.").append(extensions[i]); //$NON-NLS-1$
			if (i < extensions.length - 1) {
				sb.append(';');
			}
		}
		return sb.toString();
	}
	
	/**
	 * Preconfigure the host that will be used
	 * @param defaultConnection	The host. appears as the default host on the remote browser ui
	 */
	public void setDefaultConnection( IHost defaultConnection ) {
		this.defaultConnection = defaultConnection;
	}
	
	private void remoteBrowse( boolean save ) {
		SystemRemoteFileDialog dialog = null;
		if(save) {
			// The save dialog uses only the first extension of the first group.
			dialog = new UnixSaveAsDialog(getShell(), fileExtensions[0][0]);
		} else {
			dialog = new UnixOpenDialog(getShell(), fileExtensions);
		}
		if(defaultConnection != null) {
			dialog.setDefaultSystemConnection(defaultConnection, false);
		}
		
		IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
		// Limits the remote dialog to the AIX, Power Linux and x86 Linux system types looked up in
		// the RSE registry.
		IRSESystemType[] systemTypes = new IRSESystemType[3];
		systemTypes[0] = cr.getSystemTypeById("org.eclipse.rse.systemtype.aix"); //$NON-NLS-1$
		systemTypes[1] = cr.getSystemTypeById("org.eclipse.rse.systemtype.powerlinux"); //$NON-NLS-1$
		systemTypes[2] = cr.getSystemTypeById("org.eclipse.rse.systemtype.x86linux"); //$NON-NLS-1$
		dialog.setSystemTypes(systemTypes);

	
		if(dialog.open() == Window.OK) {
			Object output =  dialog.getOutputObject();
			if(output instanceof IRemoteFile) {
				IRemoteFile rmtFile = (IRemoteFile)output;
				// getHostFromString and getPathFromString parse this "(alias) path" format.
				remoteFilePathText.setText("(" + rmtFile.getHost().getAliasName() + ") " + rmtFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Returns the raw field text of the active mode, including the "(alias) " prefix in remote
	 * mode; null only if neither radio is selected.
	 */
	public String getHostFilePathString() {
		if (localRadioButton.getSelection()) {
			return localFilePathText.getText();
		}
		if (remoteRadioButton.getSelection()) {
			return remoteFilePathText.getText();
		}
		return null;
	}
	
	public IHost getHost() {
		if (localRadioButton.getSelection()) {
			// Local files always belong to the RSE local host.
			return RSECorePlugin.getTheSystemRegistry().getLocalHost();
		}
		if (remoteRadioButton.getSelection()) {
			return getHostFromString(remoteFilePathText.getText());
		}
		return null;
	}
	
	public String getFilePath() {
		if (localRadioButton.getSelection()) {
			return localFilePathText.getText();
		}
		if (remoteRadioButton.getSelection()) {
			return getPathFromString(remoteFilePathText.getText());
		}
		return null;
	}
	
	/**
	 * A local path is accepted as it is; a remote one needs an alias that matches a registered
	 * connection and a path that starts with "/".
	 */
	public boolean hasValidFilePath() {
		if (localRadioButton.getSelection()) {
			return true;
		}
		if (remoteRadioButton.getSelection()) {
			IHost host = getHost();
			if (host == null) return false;
			// Not null here, because getFilePath runs the same parse as getHost, which already
			// succeeded.
			String filePath = getFilePath();

			if (!filePath.startsWith("/")) return false; //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	/**
	 * Parses the alias out of text like "(alias) /path" and returns the matching host, or null
	 * when the text lacks a leading "(" or when no prefix ending at a ") " is a known alias.
	 */
	private IHost getHostFromString(String locationStr) {
		IHost[] existingHosts = RSECorePlugin.getTheSystemRegistry().getHosts();
		List<String> aliasNames = new ArrayList<String>(existingHosts.length);
		for (int i = 0; i < existingHosts.length; i++) {
			aliasNames.add(existingHosts[i].getAliasName());
		}

		if (locationStr == null) return null; //TODO ERROR

		if (!locationStr.startsWith("(")) return null;
		boolean validHost = false;
		String connectionName = null;
		int lastBrace = 0;
		// Aliases may themselves contain ") ", so each pass widens the candidate to the next ") "
		// until it names an existing host. Example: with the alias "my) box", the text "(my) box)
		// /tmp/a.zip" first tries "my" at index 3 and then "my) box" at index 8.
		while (validHost == false) {
			lastBrace += 1;
			lastBrace = locationStr.indexOf(") ", lastBrace);
			// Index 1 means an empty alias "() "; when no further ") " exists, the search ends
			// with null.
			if (lastBrace == -1 || lastBrace == 1) return null;
			if (locationStr.length() <= lastBrace + 1) return null;
			connectionName = locationStr.substring(1, lastBrace);
			validHost = aliasNames.contains(connectionName);
		}
		return UnixUIUtil.getHostForConnectionName(connectionName);
	}
	
	/**
	 * Uses the same parse as getHostFromString but returns the text after the matched ") ",
	 * trimmed; for the example above that is "/tmp/a.zip".
	 */
	private String getPathFromString(String locationStr) {
		IHost[] existingHosts = RSECorePlugin.getTheSystemRegistry().getHosts();
		List<String> aliasNames = new ArrayList<String>(existingHosts.length);
		for (int i = 0; i < existingHosts.length; i++) {
			aliasNames.add(existingHosts[i].getAliasName());
		}

		if (locationStr == null) return null; //TODO ERROR

		if (!locationStr.startsWith("(")) return null;
		boolean validHost = false;
		String connectionName = null;
		int lastBrace = 0;
		while (validHost == false) {
			lastBrace += 1;
			lastBrace = locationStr.indexOf(") ", lastBrace);
			if (lastBrace == -1 || lastBrace == 1) return null;
			if (locationStr.length() <= lastBrace + 1) return null;
			connectionName = locationStr.substring(1, lastBrace);
			validHost = aliasNames.contains(connectionName);
		}
		return locationStr.substring(lastBrace+2).trim();
	}
}
