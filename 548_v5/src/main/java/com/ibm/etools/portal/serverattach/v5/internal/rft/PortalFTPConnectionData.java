/*
 * Extends the FTP connection data with a properties directory value. The value is kept in
 * propsDir, written as an extra field at the end of the attribute string and read back from
 * decoded position 18. createPartControl builds the editing form. Each text or checkbox listener
 * first fires an undoable command when the editor is not updating, then validates the field and
 * writes the model. SetFTPPropsDirCommand pushes values back through setPropsDirToControl. That
 * method raises the editor's updating flag around setText, so the modify listener stores the value
 * without queuing a second command.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetConnectTimeoutCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetTargetDirCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetUserLoginCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetUserPasswdCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortalFTPConnectionData extends FTPConnectionData {

	public static final String PROPS_DIR_ID = "propsDir";

	public static final String PROPERTY_PROPS_DIR = "rft_copy_props_dir"; //$NON-NLS-1$

	/**
	 * Used as the change-event index and the validation slot for propsDirText. Adding 15 gives 18,
	 * the decoded attribute position where the value is read.
	 */
	public static final int PROPS_DIR_VALID_INDEX = 3;

	/**
	 * Starts empty rather than null, so getAttributeString writes the blank placeholder until a
	 * directory is set.
	 */
	protected String propsDir = ""; //$NON-NLS-1$
	protected Text propsDirText;

	/**
	 * Constructor for PortalFTPConnectionData.
	 */
	public PortalFTPConnectionData() {
		super();
	}

	/**
	 * Stores the raw value, marks the data dirty and fires a change event with index 3. It does
	 * not touch propsDirText; setPropsDirToControl does that.
	 */
	public void setPropsDir(String propsDir) {
		this.propsDir = propsDir;
		isDirty = true;
		ConnectDataControlChangedEvent ev = new ConnectDataControlChangedEvent(PROPS_DIR_VALID_INDEX);
		firePropertyChangeEvent(ev);
	}

	/**
	 * Trims on read, so "  /opt/props " is returned as "/opt/props". It returns null only when the
	 * field itself was set to null.
	 */
	public String getPropsDir() {
		if (propsDir != null)
			return propsDir.trim();
		return null;
	}

	/**
	 * Appends one more "||"-terminated field after the inherited ones. For "  /opt/props " it
	 * appends "/opt/props||". A null or blank value appends " ||" instead, so the field slot still
	 * exists when the string is decoded.
	 */
	public String getAttributeString() {
		String retString = super.getAttributeString();
		if (propsDir != null && propsDir.trim().length() > 0) {
			retString += propsDir.trim() + "||"; //$NON-NLS-1$
		} else {
			retString += " ||"; //$NON-NLS-1$
		}
		return retString;
	}

	/**
	 * Reads the value at index 18 when the decoded array has at least 19 entries; shorter strings
	 * reset it to "". Either branch goes through setPropsDir, so loading also marks the data dirty
	 * and fires the change event.
	 */
	public void initFromAttributeString(String attribString) {
		super.initFromAttributeString(attribString);
		String[] strings = decodeAttribString(attribString);
		if (strings.length > PROPS_DIR_VALID_INDEX + 15)
			setPropsDir(strings[PROPS_DIR_VALID_INDEX + 15]);
		else
			setPropsDir(""); //$NON-NLS-1$
	}

	/**
	 * Builds a bordered three-column group for the target and properties directories, each with a
	 * two-line help label. Login, password, timeout, options and firewall controls then go
	 * directly on parent. The method ends by loading the model into the controls.
	 */
	public void createPartControl(Composite parent, boolean isReadOnly) {
		displayShell = parent.getShell();

		Group transferGroup = new Group(parent, SWT.NONE);
		transferGroup.setBackground(parent.getBackground());
		transferGroup.setForeground(parent.getForeground());
		transferGroup.setText(Messages.getString("PortalFTPConnectionData.0"));
		FormToolkitFactory.getInstance(parent).paintBordersFor(transferGroup);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		transferGroup.setLayoutData(gd);
		GridLayout layout = new GridLayout(3, false);
		transferGroup.setLayout(layout);
		// The group's layout data is replaced by one spanning two columns of the parent grid.
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		transferGroup.setLayoutData(gd);

		// Target directory
		targetDirText = createTextField(transferGroup, Messages.getString("PortalFTPConnectionData.1"), true, isReadOnly); //$NON-NLS-1$
		// Listener order matters: the command receives the raw text for undo, validation marks the
		// field, and the model receives the text after trimWrappingQuotes.
		targetDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor eed = getEditor();
				if (eed != null && !eed.isUpdating()) {
					SetTargetDirCommand cmd = new SetTargetDirCommand(eed, targetDirText.getText());
					PortalFTPConnectionData.this.fireCommandManagerEvent(cmd);
				}

				validateTextField(targetDirText, 1, "E-EmptyTextField", Messages.getString("PortalFTPConnectionData.3")); //$NON-NLS-1$

				String targetDir = trimWrappingQuotes(targetDirText.getText());
				setTargetDir(targetDir);
			}
		});
		WorkbenchHelp.setHelp(targetDirText, "com.ibm.etools.rft.ifgl0002"); //$NON-NLS-1$

		createHorizontalFiller(transferGroup, 1, isReadOnly);
		createHorizontalFiller(transferGroup, 1, isReadOnly);

		// The two messages are joined with the platform line separator so the help label shows
		// them on two lines.
		String help = Messages.getString("PortalFTPConnectionData.4")
				+ System.getProperty("line.separator") + Messages.getString("PortalFTPConnectionData.6");
		Label helpLabel = createLabel(transferGroup, help, isReadOnly);
		helpLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		createHorizontalFiller(transferGroup, 1, isReadOnly);

		// Copy Properties directory
		propsDirText = createTextField(transferGroup, Messages.getString("PortalFTPConnectionData.7"), true, isReadOnly); //$NON-NLS-1$
		// Same pattern as the target directory. The SetFTPPropsDirCommand created here later
		// restores values through setPropsDirToControl.
		propsDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor eed = getEditor();
				if (eed != null && !eed.isUpdating()) {
					SetFTPPropsDirCommand cmd = new SetFTPPropsDirCommand(eed, propsDirText.getText());
					PortalFTPConnectionData.this.fireCommandManagerEvent(cmd);
				}

				validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.getString("PortalFTPConnectionData.9")); //$NON-NLS-1$

				String propsDir = trimWrappingQuotes(propsDirText.getText());
				setPropsDir(propsDir);
			}
		});

		createHorizontalFiller(transferGroup, 1, isReadOnly);
		createHorizontalFiller(transferGroup, 1, isReadOnly);

		String propsDirHelp = Messages.getString("PortalFTPConnectionData.10") + System.getProperty("line.separator")
				+ Messages.getString("PortalFTPConnectionData.12");
		Label propsDirHelpLabel = createLabel(transferGroup, propsDirHelp, isReadOnly);
		propsDirHelpLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		//  gap
		createHorizontalFiller(parent, 1, isReadOnly);

		// spacer
		Label filler2 = createLabel(parent, "", isReadOnly); //$NON-NLS-1$
		GridData gd1 = new GridData();
		gd1.horizontalSpan = 3;
		filler2.setLayoutData(gd1);

		userLoginText = createTextField(parent, "L-UserLogin", true, isReadOnly); //$NON-NLS-1$
		userLoginText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor eed = getEditor();
				if (eed != null && !eed.isUpdating()) {
					SetUserLoginCommand cmd = new SetUserLoginCommand(eed, userLoginText.getText());
					PortalFTPConnectionData.this.fireCommandManagerEvent(cmd);
				}

				validateTextField(userLoginText, 3, "E-EmptyTextField", "L-UserLogin"); //$NON-NLS-1$
				setUserLogin(userLoginText.getText());
			}
		});
		WorkbenchHelp.setHelp(userLoginText, "com.ibm.etools.rft.ifgl0005"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, isReadOnly);

		passwordText = createTextField(parent, "L-UserPasswd", true, isReadOnly); //$NON-NLS-1$
		// Masks the typed password with '*'.
		passwordText.setEchoChar('*');
		passwordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor eed = getEditor();
				if (eed != null && !eed.isUpdating()) {
					SetUserPasswdCommand cmd = new SetUserPasswdCommand(eed, passwordText.getText());
					PortalFTPConnectionData.this.fireCommandManagerEvent(cmd);
				}

				validateTextField(passwordText, 4, "E-EmptyTextField", "L-UserPasswd"); //$NON-NLS-1$
				setUserPasswd(passwordText.getText());
			}
		});
		WorkbenchHelp.setHelp(passwordText, "com.ibm.etools.rft.ifgl0006"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, isReadOnly);

		connectionTimeoutText = createTextField(parent, "L-ConnectTimeout", true, isReadOnly); //$NON-NLS-1$
		// The 10000 default is set before the modify listener is attached, so it creates no
		// command and does not call setConnectTimeout.
		connectionTimeoutText.setText(String.valueOf(10000));
		connectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor eed = getEditor();
				if (eed != null && !eed.isUpdating()) {
					try {
						// Parsing here only feeds the command. For text such as "abc" the
						// exception is swallowed, validateIntField reports the error, and
						// setConnectTimeout is skipped, leaving the previous timeout in the model.
						int value = Integer.parseInt(connectionTimeoutText.getText());
						SetConnectTimeoutCommand cmd = new SetConnectTimeoutCommand(eed, value);
						PortalFTPConnectionData.this.fireCommandManagerEvent(cmd);
					} catch (NumberFormatException ex) {
						// invalid input is reported by the validation below
					}
				}

				// The model is updated only when validateIntField accepts the text.
				if (validateIntField(connectionTimeoutText, 5, "E-InvalidField", "L-ConnectTimeout")) { //$NON-NLS-1$
					int timeout = Integer.parseInt(connectionTimeoutText.getText());
					setConnectTimeout(timeout);
				}
			}
		});
		WorkbenchHelp.setHelp(connectionTimeoutText, "com.ibm.etools.rft.ifgl0012"); //$NON-NLS-1$

		// spacers
		createHorizontalFiller(parent, 1, isReadOnly);
		createHorizontalFiller(parent, 1, isReadOnly);

		Label timeoutMS = createLabel(parent, "L-ConnectTimeoutMilliseconds", isReadOnly); //$NON-NLS-1$
		timeoutMS.setLayoutData(new GridData());
		createHorizontalFiller(parent, 1, isReadOnly);

		// spacer
		Label filler3 = createLabel(parent, "", isReadOnly); //$NON-NLS-1$
		GridData gd3 = new GridData();
		gd3.horizontalSpan = 3;
		filler3.setLayoutData(gd3);

		createLabel(parent, "L-Options", isReadOnly); //$NON-NLS-1$
		// passive mode checkbox
		isPassiveModeCheckbox = createCheckbox(parent, "L-IsPassiveMode", isReadOnly); //$NON-NLS-1$
		// The checkboxes use the separate listener classes, which call back into setIsPassiveMode
		// and setIsUseFirewall.
		isPassiveModeCheckbox.addSelectionListener(new PassiveModeSelectionListener(this));
		WorkbenchHelp.setHelp(isPassiveModeCheckbox, "com.ibm.etools.rft.ifgl0009"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, isReadOnly);
		createHorizontalFiller(parent, 1, isReadOnly);

		// Firewall 
		Composite firewallGroup = null;
		// Read-only mode uses a plain Composite and Button; otherwise toolkit-styled widgets are
		// created.
		if (isReadOnly) {
			firewallGroup = new Composite(parent, SWT.NONE);
		} else {
			firewallGroup = FormToolkitFactory.getInstance(parent).createComposite(parent, SWT.NONE);
		}
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.marginWidth = 0;
		gl.numColumns = 2;
		firewallGroup.setLayout(gl);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		firewallGroup.setLayoutData(gd);

		isUseFirewallCheckbox = createCheckbox(firewallGroup, "L-IsUseFireWall", isReadOnly); //$NON-NLS-1$
		GridData gd4 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.BEGINNING);
		isUseFirewallCheckbox.setLayoutData(gd4);
		isUseFirewallCheckbox.addSelectionListener(new FirewallSelectionListener(this));
		WorkbenchHelp.setHelp(isUseFirewallCheckbox, "com.ibm.etools.rft.ifgl0010"); //$NON-NLS-1$

		if (isReadOnly) {
			firewallSettings = new Button(firewallGroup, SWT.PUSH);
			firewallSettings.setText(RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings1")); //$NON-NLS-1$
		} else {
			firewallSettings = FormToolkitFactory.getInstance(parent).createButton(firewallGroup, RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings"), SWT.PUSH); //$NON-NLS-1$
		}
		gd = new GridData();
		gd.heightHint = 19;
		gd.horizontalAlignment = GridData.END;
		gd.grabExcessHorizontalSpace = true;
		firewallSettings.setLayoutData(gd);
		// Button clicks are delivered to this object as an SWT Listener. The button starts
		// disabled here.
		firewallSettings.addListener(SWT.Selection, this);
		firewallSettings.setEnabled(false);
		WorkbenchHelp.setHelp(firewallSettings, "com.ibm.etools.rft.ifgl0011"); //$NON-NLS-1$

		// Copies the model into the controls with the editor's updating flag raised, so the
		// listeners create no commands. Focus then goes to the target directory field.
		initializeValues(false);
		targetDirText.setFocus();
	}

	/**
	 * Returns early with no editor or while the editor is already updating. Otherwise setText runs
	 * with the updating flag set, so the modify listener skips the command but still validates and
	 * calls setPropsDir. Example: undo passing "/old" stores "/old" in the model without queuing
	 * another command.
	 */
	public void setPropsDirToControl(String propsdir) {
		if (editor == null || editor.isUpdating())
			return;
		if (propsDirText != null) {
			editor.setUpdating(true);
			propsDirText.setText(propsdir);
			editor.setUpdating(false);
			validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.getString("PortalFTPConnectionData.2")); //$NON-NLS-1$
		}
	}

	/**
	 * The text is copied only when propsDir is non-empty, so an empty model leaves the field's
	 * current text unchanged. The field is disabled when forceIsUpdating is true. The inherited
	 * fields are loaded by super afterwards.
	 */
	public void initializeValues(boolean forceIsUpdating) {
		if (editor != null)
			editor.setUpdating(true);
		if (propsDirText != null && propsDir != null && propsDir.length() > 0)
			propsDirText.setText(propsDir);
		if (propsDirText != null)
			propsDirText.setEnabled(!forceIsUpdating);
		if (editor != null)
			editor.setUpdating(false);
		super.initializeValues(forceIsUpdating);
	}

	/**
	 * Uses non-short-circuit & so every field is validated and marked even after an earlier
	 * failure. The result is true only if all five checks pass.
	 */
	public boolean validateControl() {
		return validateTextField(targetDirText, 1, "E-EmptyTextField", Messages.getString("PortalFTPConnectionData.34"))
				& validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.getString("PortalFTPConnectionData.36"))
				& validateTextField(userLoginText, 3, "E-EmptyTextField", "L-UserLogin") //$NON-NLS-1$
				& validateTextField(passwordText, 4, "E-EmptyTextField", "L-UserPasswd") //$NON-NLS-1$
				& validateIntField(connectionTimeoutText, 5, "E-InvalidField", "L-ConnectTimeout"); //$NON-NLS-1$
	}

	public void setIsPassiveMode(boolean isPassiveMode) {
		super.setIsPassiveMode(isPassiveMode);
	}

	public void setIsUseFirewall(boolean isUseFirewall) {
		super.setIsUseFirewall(isUseFirewall);

	}

	public void setIsUseSmartFileTransfer(boolean isUseSmartFileTransfer) {
		super.setIsUseSmartFileTransfer(isUseSmartFileTransfer);

	}

}
