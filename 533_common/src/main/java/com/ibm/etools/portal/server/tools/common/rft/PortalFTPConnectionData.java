/*
 * Extends the FTP connection data with a properties-directory value that is stored, written into
 * the attribute string and edited through its own text field. createPartControl builds a
 * three-column group holding the target and props directory rows, then adds the login, password,
 * timeout and option controls, and finally loads the current values with initializeValues. Every
 * control listener follows the same order: when an editor exists and is not in its updating state,
 * the user's change is pushed as an undoable command; then the field is validated and the model
 * setter is called. Commands write back through setPropsDirToControl, which sets the editor's
 * updating flag so the resulting modify event creates no second command.
 */
package com.ibm.etools.portal.server.tools.common.rft;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetConnectTimeoutCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetIsPassiveModeCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetIsUseFirewallCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetTargetDirCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetUserLoginCommand;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetUserPasswdCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Portal Remote File Transfer connection info.
 */
public class PortalFTPConnectionData extends FTPConnectionData
{
	/** props dir identifier */
	public static final String PROPS_DIR_ID = "propsDir"; //$NON-NLS-1$

	/** name of the props dir property */
	public static final String PROPERTY_PROPS_DIR = "rft_copy_props_dir"; //$NON-NLS-1$

	/** identifies item in the list of properties */
	public static final int PROPS_DIR_VALID_INDEX = 3;

	/** props file */
	protected Text propsDirText;

	/** props file text */
	protected String propsDir = ""; //$NON-NLS-1$


	/**
	 * Set the props directory.
	 * 
	 * @param propsDir The directory path string.
	 */
	public void setPropsDir(String propsDir)
	{
		// The raw value is kept untrimmed, because getPropsDir and getAttributeString trim when
		// they read it. The value is marked dirty and a change event for PROPS_DIR_VALID_INDEX is
		// fired even when the new value equals the old one.
		this.propsDir = propsDir;
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(PROPS_DIR_VALID_INDEX));
	}

	/**
	 * Get the props directory.
	 * 
	 * @return The props directory path string.
	 */
	public String getPropsDir()
	{
		// Returns null only after setPropsDir(null), since the field starts as an empty string.
		// Otherwise surrounding spaces are removed, so "  /opt/props " comes back as "/opt/props".
		if (propsDir != null)
		{
			return propsDir.trim();
		}
		return null;
	}

	/**
	 * Returns an attribute string which can be used to encode a connection data
	 * object. This string can be used to recreate the object by doing a call to
	 * initFromAttributeString().
	 * 
	 * @return A string which can be used to encode the connection data.
	 */
	public String getAttributeString()
	{
		String attributeString = super.getAttributeString();

		// The props dir is appended as one more field after the base class fields and ends with
		// the "||" separator. A null or blank value is written as a single space so the field
		// still takes up its position. For example, "" appends " ||" and " /opt/props" appends
		// "/opt/props||".
		if ((propsDir != null) && (propsDir.trim().length() > 0))
		{
			attributeString += propsDir.trim() + "||"; //$NON-NLS-1$
		}
		else
		{
			attributeString += " ||"; //$NON-NLS-1$
		}
		return attributeString;
	}

	/**
	 * Initializes from an attribute string.
	 * 
	 * @param attribStr A string which represents the page value.
	 */
	public void initFromAttributeString(String attribStr)
	{
		// The base class restores its own fields first, and the same string is then decoded again
		// here to read the props dir.
		super.initFromAttributeString(attribStr);
		String[] splits = decodeAttribString(attribStr);
		// The props dir is expected at index 18, and a string with 18 or fewer fields resets it to
		// an empty string. A blank placeholder read back this way is removed by the trimming in
		// getPropsDir and getAttributeString.
		if (splits.length > 18)
		{
			setPropsDir(splits[18]);
		}
		else
		{
			setPropsDir(""); //$NON-NLS-1$
		}
	}

	/**
	 * Creates user interface controls
	 * 
	 * @param parent The parent composite for the controls
	 */
	public void createPartControl(Composite parent, boolean inWizard)
	{
		displayShell = parent.getShell();

		Group grpDir = new Group(parent, SWT.NONE);
		grpDir.setBackground(parent.getBackground());
		grpDir.setForeground(parent.getForeground());
		grpDir.setText(Messages.PortalFTPConnectionData_0);
		FormToolkitFactory.getInstance(parent).paintBordersFor(grpDir);
		grpDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		grpDir.setLayout(new GridLayout(3, false));
		// This replaces the layout data set just above with one that spans all three columns of
		// the parent grid.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		grpDir.setLayoutData(gd);

		// Only the two directory rows go into the group, while the FTP settings are added straight
		// to parent.
		createTargetDirFields(grpDir, inWizard);
		createPropsDirFields(grpDir, inWizard);
		createFTPSettingsFields(parent, inWizard);

		// This runs after every control exists so the stored values can be copied into them, and
		// false keeps the props dir field enabled.
		initializeValues(false);

		// Focus goes to the first directory field that was created.
		if (targetDirText != null)
		{
			targetDirText.setFocus();
		}
		else if (propsDirText != null)
		{
			propsDirText.setFocus();
		}
	}

	/**
	 * Creates the target directory widgets.
	 * 
	 * @param parent The parent composite.
	 */
	protected void createTargetDirFields(Composite parent, boolean inWizard)
	{
		targetDirText = createTextField(parent, Messages.PortalFTPConnectionData_1, true, inWizard);
		// The listener fires both for user typing and for a programmatic setText. The isUpdating
		// check keeps programmatic updates from issuing a command, while validation and the model
		// update still run in both cases.
		targetDirText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent me)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
						fireCommandManagerEvent(command);
					}
				}

				validateTextField(targetDirText, 1, "E-EmptyTextField", Messages.PortalFTPConnectionData_3); //$NON-NLS-1$
				String curTargetDir = targetDirText.getText();
				// Wrapping quotes are stripped before the model value is set, while the command
				// above receives the text exactly as typed.
				curTargetDir = trimWrappingQuotes(curTargetDir);
				setTargetDir(curTargetDir);
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(targetDirText, "com.ibm.etools.rft.ifgl0002"); //$NON-NLS-1$

		// Filler cells position the example label within the three-column grid.
		createHorizontalFiller(parent, 1, inWizard);
		createHorizontalFiller(parent, 1, inWizard);

		// The two example messages are joined with the platform line separator so the label shows
		// two lines.
		Label urlExampleLabel = createLabel(parent, Messages.PortalFTPConnectionData_4 + System.getProperty("line.separator")
				+ Messages.PortalFTPConnectionData_6, inWizard);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		urlExampleLabel.setLayoutData(data);

		createHorizontalFiller(parent, 1, inWizard);
	}

	/**
	 * Creates the props directory widgets.
	 * 
	 * @param parent The parent composite.
	 */
	protected void createPropsDirFields(Composite parent, boolean inWizard)
	{
		propsDirText = createTextField(parent, Messages.PortalFTPConnectionData_7, true, inWizard);

		// This listener follows the target directory listener's order: a command only for user
		// edits, then validation against PROPS_DIR_VALID_INDEX, quote trimming and setPropsDir.
		propsDirText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent me)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetCopyPropsDirCommand(editor, propsDirText.getText());
						fireCommandManagerEvent(command);
					}
				}

				validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.PortalFTPConnectionData_9); //$NON-NLS-1$
				String curPropsDir = propsDirText.getText();
				curPropsDir = trimWrappingQuotes(curPropsDir);
				setPropsDir(curPropsDir);
			}
		});

		createHorizontalFiller(parent, 1, inWizard);
		createHorizontalFiller(parent, 1, inWizard);

		Label propsExampleLabel = createLabel(parent, Messages.PortalFTPConnectionData_10 + System.getProperty("line.separator")
				+ Messages.PortalFTPConnectionData_12, inWizard);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		propsExampleLabel.setLayoutData(data);

		createHorizontalFiller(parent, 1, inWizard);

		// Add an empty label after to give some vertical padding
		Label spacerLabel = createLabel(parent, "", inWizard);
		data = new GridData();
		data.horizontalSpan = 3;
		spacerLabel.setLayoutData(data);
	}

	/**
	 * Creates the ftp settings widgets.
	 * 
	 * @param parent The parent composite.
	 */
	protected void createFTPSettingsFields(Composite parent, boolean inWizard)
	{
		// Login and password use the fixed validation indices 3 and 4 and take their labels from
		// resource keys rather than from this package's Messages.
		userLoginText = createTextField(parent, "L-UserLogin", true, inWizard); //$NON-NLS-1$
		userLoginText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent me)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetUserLoginCommand(editor, userLoginText.getText());
						fireCommandManagerEvent(command);
					}
				}

				validateTextField(userLoginText, 3, "E-EmptyTextField", "L-UserLogin"); //$NON-NLS-1$ //$NON-NLS-2$
				setUserLogin(userLoginText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(userLoginText, "com.ibm.etools.rft.ifgl0005"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, inWizard);

		passwordText = createTextField(parent, "L-UserPasswd", true, inWizard); //$NON-NLS-1$
		// insure passwords are not echoed blatantly to the screen
		passwordText.setEchoChar('*');
		passwordText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent me)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetUserPasswdCommand(editor, passwordText.getText());
						fireCommandManagerEvent(command);
					}
				}

				validateTextField(passwordText, 4, "E-EmptyTextField", "L-UserPasswd"); //$NON-NLS-1$ //$NON-NLS-2$
				setUserPasswd(passwordText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(passwordText, "com.ibm.etools.rft.ifgl0006"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, inWizard);

		connectionTimeoutText = createTextField(parent, "L-ConnectTimeout", true, inWizard); //$NON-NLS-1$
		// The field starts at 10000, the same timeout the portal defaults set, and the label below
		// gives the unit as milliseconds.
		connectionTimeoutText.setText(String.valueOf(10000));
		connectionTimeoutText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent me)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						// Text that does not parse, such as "10s", creates no command. The
						// exception is swallowed and validateIntField below flags the field.
						try
						{
							int connectTimeoutValue = Integer.parseInt(connectionTimeoutText.getText());
							ICommand command = new SetConnectTimeoutCommand(editor, connectTimeoutValue);
							fireCommandManagerEvent(command);
						}
						catch (NumberFormatException nfe)
						{
							// invalid values are reported by the validation below
						}
					}
				}

				// The model timeout is updated only when validation passes, so an invalid entry
				// leaves the stored timeout unchanged.
				if (validateIntField(connectionTimeoutText, 5, "E-InvalidField", "L-ConnectTimeout")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					int connectTimeoutValue = Integer.parseInt(connectionTimeoutText.getText());
					setConnectTimeout(connectTimeoutValue);
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(connectionTimeoutText, "com.ibm.etools.rft.ifgl0012"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, inWizard);
		createHorizontalFiller(parent, 1, inWizard);

		Label timeoutLabel = createLabel(parent, "L-ConnectTimeoutMilliseconds", inWizard); //$NON-NLS-1$
		GridData data = new GridData();
		timeoutLabel.setLayoutData(data);

		createHorizontalFiller(parent, 1, inWizard);

		// Add an empty label after to give some vertical padding
		Label label = createLabel(parent, "", inWizard);
		data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// The options row has a label followed by the passive-mode checkbox.
		createLabel(parent, "L-Options", inWizard); //$NON-NLS-1$
		isPassiveModeCheckbox = createCheckbox(parent, "L-IsPassiveMode", inWizard); //$NON-NLS-1$
		isPassiveModeCheckbox.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent se)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetIsPassiveModeCommand(editor, isPassiveModeCheckbox.getSelection());
						fireCommandManagerEvent(command);
					}
				}

				// The checkbox listeners use the same command-then-set order, with the current
				// selection as the value.
				setIsPassiveMode(isPassiveModeCheckbox.getSelection());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isPassiveModeCheckbox, "com.ibm.etools.rft.ifgl0009"); //$NON-NLS-1$

		createHorizontalFiller(parent, 1, inWizard);

		createHorizontalFiller(parent, 1, inWizard);

		Composite subComposite = null;

		// The firewall checkbox and its settings button share a two-column composite. A plain SWT
		// composite is used in a wizard, and a form-toolkit composite is used otherwise.
		if (inWizard)
		{
			subComposite = new Composite(parent, SWT.NONE);
		}
		else
		{
			subComposite = FormToolkitFactory.getInstance(parent).createComposite(parent, SWT.NONE);
		}
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		// Zero margin width and zero vertical spacing keep the nested controls in line with the
		// outer grid's rows.
		layout.marginWidth = 0;
		layout.numColumns = 2;
		subComposite.setLayout(layout);

		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		subComposite.setLayoutData(data);

		isUseFirewallCheckbox = createCheckbox(subComposite, "L-IsUseFireWall", inWizard); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.BEGINNING);
		isUseFirewallCheckbox.setLayoutData(data);
		isUseFirewallCheckbox.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent se)
			{
				IEditableElementEditor editor = getEditor();
				if (editor != null)
				{
					if (!editor.isUpdating())
					{
						ICommand command = new SetIsUseFirewallCommand(editor, isUseFirewallCheckbox.getSelection());
						fireCommandManagerEvent(command);
					}
				}

				setIsUseFirewall(isUseFirewallCheckbox.getSelection());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseFirewallCheckbox, "com.ibm.etools.rft.ifgl0010"); //$NON-NLS-1$

		// In a wizard the button is a plain SWT push button labelled with L-FirewallSettings1.
		// Otherwise the form toolkit creates it with L-FirewallSettings.
		if (inWizard)
		{
			firewallSettings = new Button(subComposite, SWT.PUSH);
			firewallSettings.setText(RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings1")); //$NON-NLS-1$
		}
		else
		{
			firewallSettings = FormToolkitFactory.getInstance(parent).createButton(subComposite,
					RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings"), SWT.PUSH); //$NON-NLS-1$
		}
		data = new GridData();
		data.heightHint = 19;
		// END alignment combined with grabbing the excess space pushes the button to the right
		// edge of the sub-composite.
		data.horizontalAlignment = GridData.END;
		data.grabExcessHorizontalSpace = true;
		firewallSettings.setLayoutData(data);
		// Selection events go to this object's own listener, and the button starts disabled.
		firewallSettings.addListener(SWT.Selection, this);
		firewallSettings.setEnabled(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(firewallSettings, "com.ibm.etools.rft.ifgl0011"); //$NON-NLS-1$
	}

	/**
	 * Sets the props dir.
	 * 
	 * @param propsDir The props dir.
	 */
	public void setPropsDirToControl(String propsDir)
	{
		// This does nothing when there is no editor, while the editor is already updating, or
		// before the control exists, and in those cases neither the text nor the model changes.
		// Setting the updating flag around setText makes the modify listener skip creating a
		// command. The listener still trims, validates and stores the value through setPropsDir,
		// so a command's execute or undo does not queue another command.
		if ((editor != null) && !editor.isUpdating() && (propsDirText != null))
		{
			editor.setUpdating(true);
			propsDirText.setText(propsDir);
			editor.setUpdating(false);
			// The field is validated again after the flag is cleared, using its own message for
			// the field label.
			validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.PortalFTPConnectionData_2); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes the data on the controls
	 */
	public void initializeValues(boolean isReadOnly)
	{
		// Updating is set so that the setText below does not issue a command.
		if (editor != null)
		{
			editor.setUpdating(true);
		}
		// A null or empty props dir leaves whatever text the control already holds.
		if ((propsDirText != null) && (propsDir != null) && (propsDir.length() > 0))
		{
			propsDirText.setText(propsDir);
		}
		if (propsDirText != null)
		{
			// Read-only mode disables the props dir field, and the base class then handles its own
			// controls.
			propsDirText.setEnabled(!isReadOnly);
		}
		if (editor != null)
		{
			editor.setUpdating(false);
		}

		super.initializeValues(isReadOnly);
	}

	/**
	 * Validates all values.
	 * 
	 * @return Returns true if all fields validate.
	 * @see com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData#validateControl()
	 */
	public boolean validateControl()
	{
		// The non-short-circuit &= runs every validation even after one fails, so each invalid
		// field is flagged, not only the first.
		boolean result = true;
		result &= validateTextField(targetDirText, 1, "E-EmptyTextField", Messages.PortalFTPConnectionData_34); //$NON-NLS-1$
		result &= validateTextField(propsDirText, PROPS_DIR_VALID_INDEX, "E-EmptyTextField", Messages.PortalFTPConnectionData_36); //$NON-NLS-1$
		result &= validateTextField(userLoginText, 3, "E-EmptyTextField", "L-UserLogin"); //$NON-NLS-1$ //$NON-NLS-2$
		result &= validateTextField(passwordText, 4, "E-EmptyTextField", "L-UserPasswd"); //$NON-NLS-1$ //$NON-NLS-2$
		result &= validateIntField(connectionTimeoutText, 5, "E-InvalidField", "L-ConnectTimeout"); //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	/********************************************************************************************
	 * ftp settings *****************************************************************************/

	/**
	 * Sets the is passive mode option.
	 * 
	 * @param isPassiveMode passive mode option
	 */
	public void setIsPassiveMode(boolean isPassiveMode)
	{
		// These overrides delegate straight to the FTP base class with no extra behavior.
		super.setIsPassiveMode(isPassiveMode);
	}

	/**
	 * Sets the is use firewall option.
	 * 
	 * @param isUseFirewall use firewall option
	 */
	public void setIsUseFirewall(boolean isUseFirewall)
	{
		super.setIsUseFirewall(isUseFirewall);
	}

	/**
	 * Sets the is use smart file transfer option.
	 * 
	 * @param isUseSmartFileTransfer use smart file transfer option
	 */
	public void setIsUseSmartFileTransfer(boolean isUseSmartFileTransfer)
	{
		super.setIsUseSmartFileTransfer(isUseSmartFileTransfer);
	}
}
