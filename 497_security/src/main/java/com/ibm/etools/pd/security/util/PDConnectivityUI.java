/*
 * Builds a two-column log-on form inside a given parent: a wrapped description spanning both
 * columns, a spacer row, then a user name field and a masked password field, each beside its
 * label. setDescription must be called before createContents, because the description is read only
 * while the widgets are built. setUserId, setPassword and the getters use the text fields, so they
 * work only after createContents. After either setter runs, setUserSelection decides which field
 * gets focus.
 */
package com.ibm.etools.pd.security.util;

import org.eclipse.hyades.security.SecurityPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PDConnectivityUI {

	private Shell fShell;	
	private Text fPassword;
	private Text fUserId;
	/**
	 * Read only in createContents, so a later change does not update a label that already exists.
	 */
	private String fDescription = ""; //$NON-NLS-1$
	/**
	 * Decides which field setUserId and setPassword focus; true by default.
	 */
	private boolean fSelectUserField = true;
		
	public PDConnectivityUI (Shell shell) {
		fShell = shell;
	}
	
	public void createContents(Composite parent) {
			Composite mainComposite;
			Label label;
			mainComposite = new Composite(parent, SWT.NONE);

			GridLayout layout = new GridLayout();
			// Each row holds a label in the first column and its field in the second.
			layout.numColumns = 2;

			mainComposite.setLayoutData(GridUtil.createFill());
			mainComposite.setLayout(layout);

			label = new Label(mainComposite, SWT.WRAP);
			GridData layoutData = new GridData();
			layoutData.horizontalSpan = 2;
			// The width hint sets where the SWT.WRAP label breaks its lines, so long text wraps at
			// 340 pixels.
			layoutData.widthHint = 340;
			layoutData.horizontalAlignment = GridData.FILL_HORIZONTAL;
			label.setLayoutData(layoutData);
			// With the default empty description, the text opens with a blank line before the
			// localized log-on text.
			label.setText(fDescription + "\n" + SecurityPlugin.getResourceString("STR_LOG_ON_DESC")); //$NON-NLS-1$//$NON-NLS-2$

			// Empty label used to add vertical spacing for layout purposes.
			label = new Label(mainComposite, SWT.NONE);
			layoutData = new GridData();
			layoutData.horizontalSpan = 2;
			label.setLayoutData(layoutData);

			label = new Label(mainComposite, SWT.NONE);
			label.setText(SecurityPlugin.getResourceString("STR_USER_NAME")); //$NON-NLS-1$
			fUserId = new Text(mainComposite, SWT.BORDER);
			fUserId.setLayoutData(GridUtil.createHorizontalFill());
			label = new Label(mainComposite, SWT.NONE);
			label.setText(SecurityPlugin.getResourceString("STR_PASSWORD")); //$NON-NLS-1$
			fPassword = new Text(mainComposite, SWT.BORDER);
			fPassword.setLayoutData(GridUtil.createHorizontalFill());
			fPassword.setEchoChar('*');
		}
	
		/**
		 * Returns the userIdComponent.
		 * @return Text
		 */
		public Text getUserIdComponent() {
			return fUserId;
		}

		public String getUserId() {
			// Trimmed, so leading and trailing spaces typed by the user are dropped.
			return fUserId.getText().trim();
		}
		
		/**
		 * Set user name
		 * 
		 * @param userId user name
		 */
		public void setUserId(String userId) {
			// update the user settings
			if (userId != null)
				fUserId.setText(userId);
			// For example, after setUserSelection(false), setUserId("bob") fills the user field,
			// but focus goes to the password field with its text selected.
			if (fSelectUserField)
			{
				fUserId.setFocus();
				fUserId.selectAll();				
			}
			else
			{
				fPassword.setFocus();
				fPassword.selectAll();				
			}
		}
		
		/**
		 * Returns the passwordComponent.
		 * @return Text
		 */
		public Text getPasswordComponent() {
			return fPassword;
		}
		
		public String getPassword() {
			return fPassword.getText().trim();
		}
		
		/**
		 * Set password
		 * 
		 * @param password
		 */
		public void setPassword(String password) {
			// update the password settings
			if (password != null)
				fPassword.setText(password);
			// Uses the same focus rule as setUserId, so either setter leaves focus in the same
			// field.
			if (fSelectUserField)
			{
				fUserId.setFocus();
				fUserId.selectAll();				
			}
			else
			{
				fPassword.setFocus();
				fPassword.selectAll();				
			}
		}

		public void setDescription(String description) {
			fDescription = description;
		}
		
		/**
		 * Affects only later calls to setUserId or setPassword; it does not move the current
		 * focus.
		 */
		public void setUserSelection(boolean selectUser)
		{
			fSelectUserField = selectUser;
		}
}
