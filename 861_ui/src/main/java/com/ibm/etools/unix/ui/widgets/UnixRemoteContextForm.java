package com.ibm.etools.unix.ui.widgets;

import com.ibm.etools.systems.contexts.ui.widgets.AbstractRemoteContextForm;
import com.ibm.etools.unix.internal.ui.UnixUIResources;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFolderDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The form prompting for a Unix remote context: its name (from the base form) and its remote
 * location, a folder path typed in or browsed for on the host (any host when onAnyHost).
 */
public class UnixRemoteContextForm extends AbstractRemoteContextForm {
	private Text _pathText;
	private Button _browseButton;
	private String _path = ""; //$NON-NLS-1$
	private boolean _locationEnabled = true;
	/** For a new context the name follows the path while it is still the suggested one. */
	private boolean _isForNewContext;
	private String _lastPath;

	public UnixRemoteContextForm(Shell shell, ISystemMessageLine msgLine, IHost host, boolean onAnyHost) {
		super(shell, msgLine, host, onAnyHost);
	}

	@Override
	public Control createContents(Composite parent) {
		Composite composite = (Composite) super.createContents(parent);
		new Label(composite, SWT.NONE).setText(UnixUIResources.Remote_location);
		_pathText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		_pathText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		_pathText.setText(_path);
		_browseButton = new Button(composite, SWT.PUSH);
		_browseButton.setText(UnixUIResources.Browse);
		_browseButton.addListener(SWT.Selection, e -> browse());
		_pathText.addModifyListener(e -> {
			updateNameIfNeeded();
			validate();
		});
		_lastPath = _path;
		enableLocationField(_locationEnabled);
		return composite;
	}

	/** Lets the user pick the folder; the chosen folder's host becomes the form's host. */
	private void browse() {
		SystemRemoteFolderDialog dialog = new SystemRemoteFolderDialog(getShell());
		if (_host != null)
			dialog.setDefaultSystemConnection(_host, !_onAnyHost);
		if (dialog.open() == Window.OK && dialog.getOutputObject() instanceof IRemoteFile) {
			IRemoteFile folder = (IRemoteFile) dialog.getOutputObject();
			_host = folder.getHost();
			setPath(folder.getAbsolutePath());
		}
	}

	/** A new context's name is suggested from the path, unless the user changed it by hand. */
	private void updateNameIfNeeded() {
		String path = getPath();
		if (_isForNewContext && _host != null && !path.equals(_lastPath)) {
			String name = getName();
			if (name.length() == 0 || (_lastPath != null && name.equals(getSuggestedName(_lastPath))))
				setName(getSuggestedName(path));
		}
		_lastPath = path;
	}

	/** Whether the location may be edited (it may not for a local project's context). */
	public void enableLocationField(boolean enable) {
		_locationEnabled = enable;
		if (_pathText != null) {
			_pathText.setEnabled(enable);
			_browseButton.setEnabled(enable);
		}
	}

	public void setIsForNewContext(boolean isForNewContext) {
		_isForNewContext = isForNewContext;
	}

	public void setPath(String path) {
		if (_pathText != null)
			_pathText.setText(path);
		else
			_path = path;
	}

	public String getPath() {
		return _pathText != null ? _pathText.getText().trim() : _path;
	}
}
