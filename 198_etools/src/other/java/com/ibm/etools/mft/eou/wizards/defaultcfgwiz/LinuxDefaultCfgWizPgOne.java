package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.db.Db2InstanceInfo;
import com.ibm.etools.mft.eou.db.LinuxDbInfoExtractor;
import com.ibm.etools.mft.eou.operations.EouCommandExecuteException;
import com.ibm.etools.mft.eou.wizards.EouWizardAbortException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LinuxDefaultCfgWizPgOne extends DefaultCfgWizPgOne {
	public static final String	copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String	nlPageKey = "DefaultCfgWizPgOne."; //$NON-NLS-1$
	private static final String	osNlPageKey = "LinuxDefaultCfgWizPgOne."; //$NON-NLS-1$

	static Class	defaultCfgWizPgTwoClass;

	/**
	 * Create the contents for Linux.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		mlbl_IntroInfo.setText(getResourceString(osNlPageKey + "mlbl_IntroInfo")); //$NON-NLS-1$
	}
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	/**
	 * Checks whether the user name and password match and they are allowed to do this operation.
	 * Then get the path to ...profile from the Db2InstanceInfo.
	 */
	public IWizardPage getNextPage() {
		if (pageIsVisible == false) {
			// Prerequisites, am I currently visible ?
			return super.getNextPage();
		}

		boolean bQuit = false; //NOT returning next page!.
		DefaultConfigCreatingWizard wiz = (DefaultConfigCreatingWizard) getWizard();
		if (wiz.isRemoveConfigWizard()) {
			bQuit = true; //returning next page!
		} else {
			//check user name and password
			try {
				int authStatus = authenticateUser(txt_UserName.getText(), txt_Password.getText());
				switch (authStatus) {
					case 0:
						bQuit = true; //returning next page!
						break;
					case 1:
						// If we get 1, the username and password don't match - reenter them
						setErrorMessage(getResourceString(osNlPageKey + "wrongpasswd")); //$NON-NLS-1$
						if (txt_Password != null)
							txt_Password.setFocus();
						bQuit = false; //NOT returning next page!.
						break;
					case -1:
					default:
						// Any other result: the password could not be checked, so warn the user
						// and let the process continue

						String title = getResourceString(osNlPageKey + "password_warning_title"); //$NON-NLS-1$
						String message = getResourceString(osNlPageKey + "password_warning_msg"); //$NON-NLS-1$
						MessageDialog.openWarning(getShell(), title, message);
						bQuit = true; //returning next page!
						break;
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (!bQuit)
			return this; // return to the current page.
		else {
			if (!db2Exists()) {
				// no DB2 installed: go straight to page two
				EouPlugin eouPlugin = EouPlugin.getEouInstance();
				if (defaultCfgWizPgTwoClass == null) {
					try {
						defaultCfgWizPgTwoClass = Class.forName("com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgTwo"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				DefaultCfgWizPgTwo nextPage =
					(DefaultCfgWizPgTwo) eouPlugin.getInstanceOf(
						"defaultcfgwizardpgtwo", //$NON-NLS-1$
						defaultCfgWizPgTwoClass);
				if (nextPage != null) {
					nextPage.setPageSettings(null, false);
				}
				wiz.addPage(nextPage);

				return nextPage;
			}
			if (!wiz.isRemoveConfigWizard()) {
				storeDb2ProfilePath(wiz.getDb2Instance().linuxProfilePath()); //if !defaultConfigRemoval
			}
			return super.getNextPage();
		}
	}
	private void storeDb2ProfilePath(String dbPath) {
		EouPlugin eouPlugin = EouPlugin.getEouInstance();
		eouPlugin.storeDialogSetting("db2instance", "db2profile", dbPath); //$NON-NLS-1$ //$NON-NLS-2$
	}
	protected void addDb2InstanceSelector(Composite c) {
		lbl_db2Instance = new Label(c, SWT.READ_ONLY);
		lbl_db2Instance.setText(getResourceString(
			nlPageKey + "lbl_db2instance")); //$NON-NLS-1$
		combo_db2Instance = new Combo(c, SWT.BORDER | SWT.DROP_DOWN);
		combo_db2Instance.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo_db2Instance.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				if (combo_db2Instance.getSelectionIndex() >= 0) {
					DefaultConfigCreatingWizard wizard =
						(DefaultConfigCreatingWizard) getWizard();
					wizard.setDb2Instance(
						Db2InstanceInfo.fromDisplayString(combo_db2Instance.getText()));
				}

			}});

		combo_db2Instance.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				DefaultConfigCreatingWizard wizard =
					(DefaultConfigCreatingWizard) getWizard();
				wizard.setDb2Instance(
					Db2InstanceInfo.fromDisplayString(combo_db2Instance.getText()));
			}
		});
	}
	private boolean db2Exists() {
		DefaultConfigCreatingWizard wiz = (DefaultConfigCreatingWizard) getWizard();
		return wiz.isDatabaseInstalled();
	}
	/**
	 * Authenticate the user.
	* 	Returns the exit code of unix_chkpwd: 0 for a successful match, 1 for a non-match;
	* 	-1 if the check could not be run
	 */
	private int authenticateUser(String aUser, String aPassword) {

		int exitCode = -1;

		try {

			String prompt = "nonull  "; //$NON-NLS-1$

			String[] cmd = {"/sbin/unix_chkpwd", String.valueOf(aUser)}; //$NON-NLS-1$
			Process process;
			process = Runtime.getRuntime().exec(cmd);
			process.getOutputStream().write(prompt.getBytes());
			process.getOutputStream().write(aPassword.getBytes()); //chkpwd's prompt for the password

			process.getOutputStream().flush();
			process.getOutputStream().close();

			exitCode = process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return exitCode;

	}
	/**
	 * @see com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgOne#selectDb2Instance()
	 */
	protected void selectDb2Instance() {
		DefaultConfigCreatingWizard wizard = (DefaultConfigCreatingWizard) getWizard();
		if (wizard.isRemoveConfigWizard()) {
			hideDb2InstanceCombo();
		} else {
			populateDb2InstanceCombo();
			tweakDisplayOfDb2InstanceCombo();
		}
	}

	private void populateDb2InstanceCombo() {
		ArrayList instances = null;
		try {
			instances = new LinuxDbInfoExtractor().getDb2Instances();
		} catch (EouCommandExecuteException ex) {
			String title = getResourceString(osNlPageKey + "script.err_execute.title");
			String message= getMessage(osNlPageKey + "script.err_execute.msg", new String[] {ex.getMessage()});
			MessageDialog.openError(getShell(), title,message);
			throw new EouWizardAbortException(ex);
		}
		Iterator it = instances.iterator();
		for (; it.hasNext();) {
			Db2InstanceInfo instance = (Db2InstanceInfo) it.next();
			combo_db2Instance.add(instance.toDisplayString());
		}
	}

	private void tweakDisplayOfDb2InstanceCombo() {
		// DB2 instance chooser
		switch (combo_db2Instance.getItemCount()) {
			case 0 :
				lbl_db2Instance.setText(
					getResourceString(getNLPageKey() + "lbl_db2instance_none")); //$NON-NLS-1$
				combo_db2Instance.setEnabled(true);
				break;
			case 1 :
				lbl_db2Instance.setText(
					getResourceString("DefaultCfgWizPgOne.lbl_db2instance_single")); //$NON-NLS-1$
				combo_db2Instance.setText(combo_db2Instance.getItem(0));
				combo_db2Instance.setEnabled(false);
				break;
			default :
				lbl_db2Instance.setText(
					getResourceString("DefaultCfgWizPgOne.lbl_db2instance")); //$NON-NLS-1$
				combo_db2Instance.setText(combo_db2Instance.getItem(0));
				combo_db2Instance.setEnabled(true);
		}
	}
}
