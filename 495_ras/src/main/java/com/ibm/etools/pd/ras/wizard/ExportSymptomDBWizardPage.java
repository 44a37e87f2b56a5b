/*
 * Builds the export page's single text field. On finish it reads the workspace database the wizard
 * supplies through SymptomDBLoader.read, turns it into XML with SymptomDBExportUtil and writes it
 * to the path typed on the page. createControl must run before performFinish, since performFinish
 * reads the field that createControl creates.
 */
package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.SymptomDBExportUtil;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.loader.SymptomDBLoader;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the symptom database export: the database chosen in the workspace is written as
 * symptom database XML to the file named on the page.
 */
public class ExportSymptomDBWizardPage extends WizardPage {

	private Text target;

	public ExportSymptomDBWizardPage(String title) {
		super("ExportSymptomDBWizardPage", title, null); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(GridUtil.createFill());
		IFile file = ((ExportSymptomDBWizard) getWizard()).getFile();
		new Label(composite, SWT.NONE).setText(RASPlugin.getResourceString("STR_EXPORT_SYMPTOM_DB_TARGET")); //$NON-NLS-1$
		target = new Text(composite, SWT.BORDER);
		target.setLayoutData(GridUtil.createHorizontalFill());
		// The default target is the file's location with its extension replaced, so
		// /ws/db/a.trcdbxmi becomes /ws/db/a.xml. A file with no local location leaves the field
		// empty.
		if (file != null && file.getLocation() != null)
			target.setText(file.getLocation().removeFileExtension().addFileExtension("xml").toOSString()); //$NON-NLS-1$
		// Without a selected file the page can't complete, and it shows the reason as its error.
		setPageComplete(file != null);
		if (file == null) setErrorMessage(RASPlugin.getResourceString("STR_EXPORT_SYMPTOM_DB_NO_FILE")); //$NON-NLS-1$
		setControl(composite);
	}

	/** Exports the selected database; false (with the reason on the page) when it fails. */
	public boolean performFinish() {
		IFile file = ((ExportSymptomDBWizard) getWizard()).getFile();
		try {
			InputStream in = file.getContents();
			TRCRuntime runtime;
			// The input is closed whether or not parsing succeeds.
			try {
				runtime = SymptomDBLoader.read(in);
			} finally {
				in.close();
			}
			String xml = new SymptomDBExportUtil().generate(runtime, new NullProgressMonitor());
			// Surrounding blanks are trimmed from the typed path, and a file already at that path
			// is overwritten.
			OutputStream out = new FileOutputStream(target.getText().trim());
			try {
				out.write(xml.getBytes("UTF-8")); //$NON-NLS-1$
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			// Any failure while reading, generating or writing ends up here. Its message is
			// appended to the page error, and it is logged at level 4.
			setErrorMessage(RASPlugin.getResourceString("STR_EXPORT_SYMPTOM_DB_FAILED") + " " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			RASPlugin.getDefault().getMsgLogger().write(4, e);
			return false;
		}
	}
}
