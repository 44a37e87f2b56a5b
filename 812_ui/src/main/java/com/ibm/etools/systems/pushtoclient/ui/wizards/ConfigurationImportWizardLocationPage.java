/*
 * Collects and checks the path of a configuration archive on the local file system. Every change
 * to the text field, whether typed or put there by the Browse dialog, trims the text into the
 * stored location and runs the check again. The check sets or clears the page's error message and
 * its completion flag. The check itself is a static function of the path and the page's mode, so
 * it runs without widgets: an empty path is refused, an export needs the file's parent folder to
 * exist, and an import needs the file itself to exist.
 */
package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import java.io.File;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page where the user names a configuration archive (.cfg) on this machine: an existing one to
 * import, or (for an export) the file to write, whose folder must exist.
 */
public class ConfigurationImportWizardLocationPage extends WizardPage {

	/**
	 * The extension without its dot; the Browse filter and the empty-path message each add the dot
	 * themselves.
	 */
	public static final String EXTENSION = "cfg"; //$NON-NLS-1$

	private final boolean _forExport;
	private Text _locationText;
	/**
	 * Starts empty so getLocation and the check work before anything is typed; only the modify
	 * listener changes it.
	 */
	private String _location = ""; //$NON-NLS-1$

	public ConfigurationImportWizardLocationPage(String pageName) {
		this(pageName, false);
	}

	public ConfigurationImportWizardLocationPage(String pageName, boolean forExport) {
		super(pageName);
		_forExport = forExport;
		setTitle(forExport ? PushToClientResources.WizardPageExportLocationTitle : PushToClientResources.WizardPageImportLocationTitle);
		setDescription(forExport ? PushToClientResources.WizardPageExportLocationDescription
				: PushToClientResources.WizardPageImportLocationDescription);
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout(3, false));
		new Label(container, SWT.NULL).setText(PushToClientResources.Location);
		_locationText = new Text(container, SWT.BORDER | SWT.SINGLE);
		_locationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_locationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Browse fills the field through setText, which fires this listener too, so typing
				// and browsing both keep the stored location and the error state in step.
				_location = _locationText.getText().trim();
				setPageComplete(validatePage());
			}
		});
		Button browse = new Button(container, SWT.PUSH);
		browse.setText(PushToClientResources.Browse);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), _forExport ? SWT.SAVE : SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*." + EXTENSION }); //$NON-NLS-1$
				String chosen = dialog.open();
				if (chosen != null) {
					_locationText.setText(chosen);
				}
			}
		});
		setControl(container);
		// The page starts incomplete though no error is shown, so it cannot be finished until the
		// first edit passes the check.
		setPageComplete(false);
	}

	/** The file the user named (trimmed). */
	public String getLocation() {
		return _location;
	}

	/** Sets the error message and answers whether the named file can be used. */
	boolean validatePage() {
		String error = locationError(_location, _forExport);
		setErrorMessage(error);
		return error == null;
	}

	/** Why a location cannot be used; null when it can. */
	static String locationError(String location, boolean forExport) {
		if (location.length() == 0) {
			return NLS.bind(PushToClientResources.WizardMessageNeedToSpecifyCfg, "." + EXTENSION); //$NON-NLS-1$
		}
		File f = new File(location);
		if (forExport) {
			// Made absolute first because a bare name such as out.cfg has no parent of its own,
			// and getParentFile would give null; resolved against the working directory, it gets
			// that folder.
			File folder = f.getAbsoluteFile().getParentFile();
			return folder == null || !folder.isDirectory() ? PushToClientResources.WizardMessageDirectoryDoesNotExist : null;
		}
		return f.isFile() ? null : PushToClientResources.WizardMessageFileDoesNotExist;
	}
}
