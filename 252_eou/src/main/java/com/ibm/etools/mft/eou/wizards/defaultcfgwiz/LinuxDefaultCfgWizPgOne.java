package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.db.Db2InstanceInfo;
import com.ibm.etools.mft.eou.db.LinuxDbInfoExtractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Linux-specific implementation of the first wizard page in the wizard used
 * for creating and removing default configurations.
 * 
 * @see DefaultCfgWizPgOne
 * @see DefaultConfigCreatingWizard
 * 
 */
public class LinuxDefaultCfgWizPgOne extends DefaultCfgWizPgOne {

	public static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26" //$NON-NLS-1$
			+ " (c)Copyright Sample Vendor 2002, 2005" //$NON-NLS-1$
			+ " - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
			+ " Contract with Sample Vendor."; //$NON-NLS-1$
	
	private static final String nlPageKey = "DefaultCfgWizPgOne."; //$NON-NLS-1$

	private static final String osNlPageKey = "LinuxDefaultCfgWizPgOne."; //$NON-NLS-1$

	private boolean db2Exists = false;
	
	public void createControl(Composite parent) {
		super.createControl(parent);
		
		// Overriding the instruction text defined in DefaultCfgWizPgOne
		mlbl_IntroInfo.setText(getResourceString(osNlPageKey + "mlbl_IntroInfo")); //$NON-NLS-1$

		// Check whether or not DB2 exists, and store for later
		setDb2Exists();
	}
	
	public boolean canFlipToNextPage(){
		// Next is offered as soon as the page is complete; authentication only runs when the user
		// presses it.
		return isPageComplete();
	}
	
	public IWizardPage getNextPage(){
		// If welcome not shown don't do anything special
		if ( !pageIsVisible)
			return super.getNextPage();

		boolean canProceed = false;

		if ( ((DefaultConfigCreatingWizard) getWizard()).isRemoveConfigWizard() ){
			canProceed = true ;
		} else {
			try {
				// Only the create wizard checks credentials; a remove wizard skips straight to
				// canProceed = true.
				int passed = authenticateUser(txt_UserName.getText(), txt_Password.getText());
				System.out.println("Auth = " + passed); //$NON-NLS-1$
				if ( passed != 0 ) {
					// Error - incorrect password.
					this.setErrorMessage(getResourceString(osNlPageKey + "wrongpasswd")); //$NON-NLS-1$
					if (txt_Password != null) txt_Password.setFocus();
					canProceed = false ;
				} else {
					canProceed = true ;
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
		if ( canProceed ) {
			DefaultConfigCreatingWizard dccWiz = (DefaultConfigCreatingWizard)getWizard();
			// With a database present the normal page flow continues; otherwise a second page is
			// fetched by name and added to the wizard before being returned.
			if (db2Exists) {
				// The remove wizard has no instance combo, so no profile path is stored for it.
				if ( !(getWizard() instanceof RemoveDefaultCfgWiz)) 
				  storeDb2ProfilePath(dccWiz.getDb2Instance().linuxProfilePath());
				return super.getNextPage();
			}
			DefaultCfgWizPgTwo pagetwo 
			  = (DefaultCfgWizPgTwo)EouPlugin.getEouInstance().getInstanceOf("defaultcfgwizardpgtwo", DefaultCfgWizPgTwo.class); //$NON-NLS-1$
			// The page is reset before being shown; addPage still runs even when the lookup
			// returned null.
			if (pagetwo != null) pagetwo.setPageSettings(null, false);
			dccWiz.addPage(pagetwo);
			
			return pagetwo;
		}
		else
			return this;
	}

	/**	Stores the full path of the db2profile file of the selected instance
	 * 	in the dialog settings of the plugin.
	*/
	private void storeDb2ProfilePath(String path) {
		IDialogSettings settings = EouPlugin.getEouInstance().getDialogSettings();
		// addNewSection is called on every store, so each call writes a fresh "db2instance"
		// section holding only the profile path.
		settings.addNewSection("db2instance").put("db2profile", path); //$NON-NLS-1$ //$NON-NLS-2$
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
				new Path(
	    		".metadata/.plugins/com.ibm.etools.mft.eou/dialog_settings.xml")); //$NON-NLS-1$
		try {
			// The settings are written straight away so the chosen path is on disk before later
			// pages run; a failed write is only printed.
			settings.save(location.toOSString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected void addDb2InstanceSelector(Composite parent){
		lbl_db2Instance = new Label(parent, SWT.READ_ONLY);
		lbl_db2Instance.setText(getResourceString(nlPageKey + "lbl_db2instance"));

		combo_db2Instance = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY |SWT.BORDER);
		combo_db2Instance.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo_db2Instance.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// A read-only combo also fires this when setText is called in code, so only a real
				// selection updates the wizard's instance.
				if (combo_db2Instance.getSelectionIndex() >= 0) {
					((DefaultConfigCreatingWizard)getWizard())
					.setDb2Instance(Db2InstanceInfo.fromDisplayString(combo_db2Instance.getText()));
				}
			}
		});    				
	}

	private void setDb2Exists(){
		db2Exists = ((DefaultConfigCreatingWizard)getWizard())
							.isDatabaseInstalled();
	}
	
	/**
	 * Authenticates a user using the specified username/password combination.
	 * 
	 * @param userName The username to authenticate
	 * @param passwd The password provided
	 * @return the exit code of the password check, 0 on success, -1 if it could not be run
	 */
	private int authenticateUser(String userName, String passwd) {
		// Stays -1 when the process cannot be started or the wait is interrupted, so such a
		// failure never counts as success.
		int result = -1;
		try {
			// The option text and the password are written back to back with no separator beyond
			// the trailing spaces here, so the layout of this string is part of what the child
			// reads.
			String args = "nonull  ";

			// The option and the password are passed to unix_chkpwd on its standard input.
			Process p = Runtime.getRuntime().exec(new String[] {"/sbin/unix_chkpwd", userName});
			p.getOutputStream().write(args.getBytes());
			p.getOutputStream().write(passwd.getBytes());
			// Closing stdin signals end of input, so the child can read the whole option and
			// password and finish before waitFor is reached.
			p.getOutputStream().flush();
			p.getOutputStream().close();
			// The child's exit status is returned as is: 0 means the password matched, any other
			// value is treated as a failed login by getNextPage.
			result = p.waitFor();
			
		} catch (IOException ieo){
			ieo.printStackTrace();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		return result ;
	}

	
	/**
	 * Remove mode shows no instance choice; create mode fills the combo and then sets its state,
	 * in that order, since the state depends on the item count.
	 */
	protected void selectDb2Instance() {
		// If page is displayed in 'Remove Wizard' mode then there is no need
		// to display any information about the db2 instances, so the combo box
		// is hidden.
		if (getWizard() instanceof RemoveDefaultCfgWiz)
			hideDb2InstanceCombo();
		else {
			populateDb2InstanceCombo();
			tweakDisplayOfDb2InstanceCombo();
		}
	}

	private void populateDb2InstanceCombo() {
		LinuxDbInfoExtractor dbExtractor = new LinuxDbInfoExtractor();
		ArrayList instances = dbExtractor.getDb2Instances();
		Iterator iter = instances.iterator();

		while (iter.hasNext()){
			Db2InstanceInfo info = (Db2InstanceInfo) iter.next();
			combo_db2Instance.add(info.toDisplayString());
		}
	}

	private void tweakDisplayOfDb2InstanceCombo() {
		// Assumes at least one instance was found; an empty list makes getItem(0) throw.
		combo_db2Instance.setText(combo_db2Instance.getItem(0));
		if(combo_db2Instance.getItemCount() > 1)
			combo_db2Instance.setEnabled(true);
		else {
			// With a single instance the combo is disabled and the label switches to its
			// single-instance wording.
			lbl_db2Instance.setText(getResourceString(nlPageKey + "lbl_db2instance_single"));
			combo_db2Instance.setEnabled(false);
		}
	}
}
