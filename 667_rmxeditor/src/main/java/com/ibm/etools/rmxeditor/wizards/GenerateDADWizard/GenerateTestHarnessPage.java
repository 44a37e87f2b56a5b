/*
 * Wizard page that gathers the settings for generating a test harness: an on/off check box, a
 * destination folder picked from the workspace, the paths for the SQLLIB, XMLDIR and (for older
 * versions only) DB2EXTENDER environment variables, and a target platform. Toggling the check box
 * runs setPageState, which enables or disables every input and then validates; text edits
 * revalidate through checkCompleteState. setVisible fills blank fields from plugin preferences and
 * from the initial target before the page appears. Callers read the destination through
 * getDirectoryPath at any time, but must call setData while the widgets still exist before the
 * other getters return the entered values.
 */
package com.ibm.etools.rmxeditor.wizards.GenerateDADWizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class GenerateTestHarnessPage extends WizardPage 
{
	public static final String copyright = "(c) Copyright Acme Ltd 2000, 2001, 2002.";

	/**
	 * Absolute file-system location of the chosen workspace folder, not the workspace-relative
	 * text shown in directoryText; updated by the browse handler and by setVisible.
	 */
	protected String directoryPath;
	/**
	 * Filled from the text fields only by setData; null until setData runs.
	 */
	protected String sqllibPath;
	/**
	 * Stays null when isDB2_8orGreater is true, because setData skips this field in that case.
	 */
	protected String db2ExtenderPath = null;
	protected String xmlDirPath;
	protected boolean generateTestHarness;
	protected boolean createDirectoriesIfNecessary;
	protected boolean overwriteExistingFiles;
	protected boolean generateOnWindowsPlatform;

	protected Text directoryText;
	protected Label directoryLabel;

	protected Button generateCheckBox;

	protected Button browseButton;
	
	protected Label sqllibLabel;
	protected Text sqllibText;
	
	protected Label db2ExtenderLabel;
	protected Text db2ExtenderText;
	
	protected Label xmlDirLabel;
	protected Text xmlDirText;

	protected Button windowsRadioButton;
	protected Button unixRadioButton;

	/**
	 * Fixed at construction; when true the extender label and text are never created and stay
	 * null, so every access to them is guarded by this flag.
	 */
	protected boolean isDB2_8orGreater;
	
	GenerateTestHarnessListener generateTestHarnessListener;

	/**
	 * Workspace-relative folder that setVisible uses to prefill an empty destination; it only
	 * takes effect if set before the page is shown.
	 */
	IPath initialTargetPath = null;
	
	public GenerateTestHarnessPage(boolean isDB2_8orGreater)
	{		
		super("GenerateTestHarness");

		setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_GENERATE_TEST_HARNESS_HEADING"));
		setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_GENERATE_TEST_HARNESS_EXPL"));

		this.generateTestHarnessListener = new GenerateTestHarnessListener();

		// Starts empty, so the folder counts as missing and the page is incomplete until a folder
		// is chosen.
		directoryPath = "";
		
		this.generateOnWindowsPlatform = true; // set Windows as default

		this.isDB2_8orGreater = isDB2_8orGreater;
	}

	public void setInitialTarget(IPath initialTargetPath)
	{
		this.initialTargetPath = initialTargetPath;
	}
	
	public void createControl(Composite parent)
	{

		// Declared final because the browse listener below captures it to get the dialog's parent
		// shell.
		final Composite pageContent = ViewUtility.createComposite(parent, 1);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(pageContent, "com.ibm.etools.mapping.rmxeditor.rmxg0010");
		
		ViewUtility.setComposite(pageContent);

		// GENERATE TEST HARNESS CHECK BOX //
		generateCheckBox = ViewUtility.createCheckBox(pageContent, RMXEditorPlugin.getRMXString("_UI_CHECKBOX_GENERATE_TEST_HARNESS"));
		generateCheckBox.addSelectionListener(generateTestHarnessListener);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(generateCheckBox, "com.ibm.etools.mapping.rmxeditor.rmxg0030");	

		// DIRECTORY GROUP //
		Group directoryGroup = ViewUtility.createGroup(pageContent, 1, RMXEditorPlugin.getRMXString("_UI_GROUP_DESTINATION_FOLDER"), false);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(directoryGroup, "com.ibm.etools.mapping.rmxeditor.rmxg0040");

		// directory composite
		Composite directoryComposite = ViewUtility.createComposite(directoryGroup, 3, true, false);
		// directory path		
		directoryLabel = ViewUtility.createLabel(directoryComposite, RMXEditorPlugin.getRMXString("_UI_LABEL_DIRECTORY"));
		directoryText = ViewUtility.createTextField(directoryComposite, 30);
		// Every change to a field revalidates the whole page; for directoryText this fires on
		// programmatic setText calls, since the field is made read-only in setPageState.
		directoryText.addModifyListener( new ModifyListener()
		{
			public void modifyText( ModifyEvent event )
			{
				checkCompleteState();
			}
		} );
		// browse button
		browseButton = ViewUtility.createPushButton( directoryComposite, RMXEditorPlugin.getRMXString("_UI_BUTTON_BROWSE_DIRECTORY"));
		org.eclipse.ui.help.WorkbenchHelp.setHelp(browseButton, "com.ibm.etools.mapping.rmxeditor.rmxg0050");			
		
		// ENVIRONMENT VARIABLES GROUP //
		Group envGroup = ViewUtility.createGroup(pageContent, 2, RMXEditorPlugin.getRMXString("_UI_GROUP_ENV_VARIABLES"), false);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(envGroup, "com.ibm.etools.mapping.rmxeditor.rmxg0080");
		
		// sqllib
		sqllibLabel = ViewUtility.createLabel(envGroup, RMXEditorPlugin.getRMXString("SQLLIB") + ":");
		sqllibText = ViewUtility.createTextField(envGroup, 50);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(sqllibText, "com.ibm.etools.mapping.rmxeditor.rmxg0090");
		sqllibText.setToolTipText(RMXEditorPlugin.getRMXString("_UI_TOOLTIP_SQLLIB"));
		sqllibText.addModifyListener( new ModifyListener()
		{
			public void modifyText( ModifyEvent event )
			{
				checkCompleteState();
			}
		} );
		
		// DB2EXTENDER
		if ( !isDB2_8orGreater )
		{
			db2ExtenderLabel = ViewUtility.createLabel(envGroup, RMXEditorPlugin.getRMXString("DB2EXTENDER") + ":");
			db2ExtenderText = ViewUtility.createTextField(envGroup, 50);
			org.eclipse.ui.help.WorkbenchHelp.setHelp(db2ExtenderText, "com.ibm.etools.mapping.rmxeditor.rmxg0100");
			db2ExtenderText.setToolTipText(RMXEditorPlugin.getRMXString("_UI_TOOLTIP_DB2EXTENDER"));
			db2ExtenderText.addModifyListener( new ModifyListener()
			{
				public void modifyText( ModifyEvent event )
				{
					checkCompleteState();
				}
			} );
		}
		
		// XMLDIR
		xmlDirLabel = ViewUtility.createLabel(envGroup, RMXEditorPlugin.getRMXString("XMLDIR") + ":");
		xmlDirText = ViewUtility.createTextField(envGroup, 50);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(xmlDirText, "com.ibm.etools.mapping.rmxeditor.rmxg0110");
		xmlDirText.setToolTipText(RMXEditorPlugin.getRMXString("_UI_TOOLTIP_XMLDIR"));
		xmlDirText.addModifyListener( new ModifyListener()
		{
			public void modifyText( ModifyEvent event )
			{
				checkCompleteState();
			}
		} );
		
		
		// DESTINATION PLATFORM GROUP //
		Group platformGroup = ViewUtility.createGroup(pageContent, 1, RMXEditorPlugin.getRMXString("_UI_GROUP_DEST_PLATFORM"), false);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(platformGroup, "com.ibm.etools.mapping.rmxeditor.rmxg0120");

		windowsRadioButton = new Button(platformGroup, SWT.RADIO);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(windowsRadioButton, "com.ibm.etools.mapping.rmxeditor.rmxg0130");
		windowsRadioButton.setText(RMXEditorPlugin.getRMXString("_UI_RADIO_BUTTON_WINDOWS"));
		
		unixRadioButton = new Button(platformGroup, SWT.RADIO);
		org.eclipse.ui.help.WorkbenchHelp.setHelp(unixRadioButton, "com.ibm.etools.mapping.rmxeditor.rmxg0140");
		unixRadioButton.setText(RMXEditorPlugin.getRMXString("_UI_RADIO_BUTTON_UNIX"));

		// The comparison is exact and case-sensitive, so only an os.name of "Linux" preselects
		// Unix; every other system preselects Windows.
		if (isLinux())
		{
			unixRadioButton.setSelection(true);
		}
		else
		{
			windowsRadioButton.setSelection(true);
		}

		browseButton.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// No initial container is given, and false stops the user from typing a new
				// container name, so only existing workspace containers can be picked.
				ContainerSelectionDialog dialog = 
					new ContainerSelectionDialog(
							pageContent.getShell(),
							null,
							false,
							"");

				dialog.setTitle(RMXEditorPlugin.getRMXString("_UI_DIALOG_SELECT_TEST_HARNESS_DIR_TEXT"));
				dialog.open();
	
				Object[] result = dialog.getResult();
				
				// getResult is null when the dialog is cancelled, so nothing changes on cancel.
				if (result != null && result.length > 0 && result[0] instanceof IPath)
    			{
	                // The selected container path is relative to the workspace
					String selectedTestHarnessPath = ((IPath) result[0]).toOSString();
				
					directoryText.setText(selectedTestHarnessPath);

					// Convert from platform relative to os relative
					IContainer rootResource = ResourcesPlugin.getWorkspace().getRoot();
					// The displayed text is parsed back into a workspace path and resolved to its
					// real location, e.g. with the workspace at C:\ws the folder /proj/out gives
					// C:\ws\proj\out.
					IResource targetResource = rootResource.findMember(new Path(directoryText.getText()));
					directoryPath = targetResource.getLocation().toOSString();

					// setText above already ran checkCompleteState before directoryPath was
					// updated, so this second call validates against the new path.
					checkCompleteState();

				}
			}
		});

		// Applies the enablement that matches the check box's initial state before the page
		// content is handed to the wizard.
		setPageState();

		setControl(pageContent);
		
	} // end createControl

	protected boolean isLinux()
	{
		if( (System.getProperty("os.name")).compareTo("Linux") == 0 )
			return true;
		
		return false;
	}

	/**
	 * Reads the radio button directly, so it works only while the page's widgets exist.
	 */
	public boolean generateOnWindowsPlatform()
	{
		if( windowsRadioButton.getSelection() == true )
			return true;

		return false;
	}
	
	/**
	 * Runs each time the page is shown; only blank fields are filled, so values the user typed
	 * survive going back and forth in the wizard.
	 */
	public void setVisible( boolean visible )
	{

		if (visible)
		{
			//default sqllibText to preference value if empty

			if( sqllibText.getText().compareTo("") == 0 )
			{			
				// The preference keys are the same names as the environment variables shown on the
				// labels.
				String sqllib = (((AbstractUIPlugin) RMXEditorPlugin.getPlugin()).getPreferenceStore()).getString("SQLLIB");
				sqllibText.setText(sqllib);
			}

			if ( !isDB2_8orGreater )
			{
				if( db2ExtenderText.getText().compareTo("") == 0 )
				{			
					String db2extender = (((AbstractUIPlugin) RMXEditorPlugin.getPlugin()).getPreferenceStore()).getString("DB2EXTENDER");
					db2ExtenderText.setText(db2extender);
				}
			}

			if( xmlDirText.getText().compareTo("") == 0 )
			{			
				String xmldir = (((AbstractUIPlugin) RMXEditorPlugin.getPlugin()).getPreferenceStore()).getString("XMLDIR");
				xmlDirText.setText(xmldir);
			}
			//default directory to initial target path if empty
			if( directoryText != null && directoryText.getText().compareTo("") == 0 && this.initialTargetPath != null)
			{			
				directoryText.setText(this.initialTargetPath.toOSString());
				// Convert from platform relative to os relative
				IContainer rootResource = ResourcesPlugin.getWorkspace().getRoot();
				IResource targetResource = rootResource.findMember(new Path(directoryText.getText()));
				directoryPath = targetResource.getLocation().toOSString();			
			}
		}

    	// The superclass is told about visibility in both cases, after any prefilling.
    	super.setVisible(visible);
	}
	
	/**
	 * Snapshots the widget values into fields for the getters; the two file-handling flags are
	 * fixed here, never creating directories and always overwriting.
	 */
	public void setData()
	{
		sqllibPath = sqllibText.getText();
		if ( !isDB2_8orGreater )
		{
			db2ExtenderPath = db2ExtenderText.getText();
		}
		xmlDirPath = xmlDirText.getText();
		generateTestHarness = generateCheckBox.getSelection();
		createDirectoriesIfNecessary = false;
		overwriteExistingFiles = true;
	}

	/**
	 * Unlike the other getters this needs no setData call, because directoryPath is kept current
	 * as the folder is chosen.
	 */
	public String getDirectoryPath()
	{
		return directoryPath;
	}

	public String getSqllibPath()
	{
		return sqllibPath;
	}
	
	public String getDb2ExtenderPath()
	{
		return db2ExtenderPath;
	}

	public String getXMLDirPath()
	{
		return xmlDirPath;
	}
	
	public boolean generateTestHarness()
	{
		return generateTestHarness;
	}
		
	public boolean createDirectoriesIfNecessary()
	{
		return createDirectoriesIfNecessary;
	}
	
	public boolean overwriteExistingFiles()
	{
		return overwriteExistingFiles;
	}

	/**
	 * Null or whitespace-only text counts as empty; the problem is shown as a normal message
	 * prefixed with the field name, not as an error.
	 */
	public boolean isEmpty(String path, String fieldName)
	{
		if ((path == null) || path.trim().equals(""))
		{
			setMessage(fieldName + ": " + RMXEditorPlugin.getRMXString("_UI_NO_PATHNAME"));
			return true;
		}
		return false;
	}

	/**
	 * Same test as isEmpty, but shows one generic folder-needed message and does not use
	 * fieldName.
	 */
	public boolean isFolderEmpty(String path, String fieldName)
	{
		if ((path == null) || path.trim().equals(""))
		{
			setMessage(RMXEditorPlugin.getRMXString("_UI_FOLDER_NEEDED"));
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true only for an existing directory; a relative entry is resolved against the JVM
	 * working directory, e.g. "tmp" with working directory /home/u is checked as /home/u/tmp; an
	 * existing file or a missing path sets a field-specific message.
	 */
	public boolean checkValidPath(String path, String fieldName)
	{
		if ( isEmpty(path, fieldName) )
		{
			return false;
		}

		String absolutePath = getAbsolutePath(path);

		if ( isDirectory(absolutePath) )
		{
			return true;
		}
		else if ( isFile(absolutePath) ) {
			setMessage(fieldName + ": " + RMXEditorPlugin.getRMXString("_ERROR_PATH_NEEDS_DIR"));
			return false;
		}
		else
		{
			setMessage(fieldName + ": " + RMXEditorPlugin.getRMXString("_ERROR_PATH_MUST_EXIST"));
			return false;
		}
	}

	/**
	 * Only a missing destination folder makes the page incomplete; unchecking the box always
	 * allows finishing.
	 */
	protected void checkCompleteState() 
	{
		setErrorMessage(null);
		setMessage(null);
		if ( !generateCheckBox.getSelection() )
		{
			setPageComplete(true);
			return;
		}

		// checking for blank values
		boolean folderPathValid = !isFolderEmpty(directoryPath, RMXEditorPlugin.getRMXString("_UI_FOLDER"));

		String sqllibText2 =	sqllibText.getText();
		String db2extenderText2 = null;
		if ( !isDB2_8orGreater )
		{
			db2extenderText2 =	db2ExtenderText.getText();
		}
		String xmlDirText2 =	xmlDirText.getText();	
		
		if( folderPathValid == false)
		{
			setPageComplete(false);
			return;
		}

		// check for valid paths specified for environment variables
		if (!checkValidPath(sqllibText2, RMXEditorPlugin.getRMXString("SQLLIB")) || 
				(!isDB2_8orGreater && !checkValidPath(db2extenderText2, RMXEditorPlugin.getRMXString("DB2EXTENDER")) ) ||
				!checkValidPath(xmlDirText2, RMXEditorPlugin.getRMXString("XMLDIR")) )
		{
			// Allow to be complete so that user can override checking
			setPageComplete(true);
			return;
		}

		setPageComplete(true);
	}

	/**
	 * Takes the device part of the path, e.g. "C:" from "C:/data", and tests whether it exists; a
	 * path with no device gives a null device, new File(null) throws NullPointerException, which
	 * is logged here, and the method returns false.
	 */
	protected boolean rootExists(String standardPath)
	{
		try
		{
			IPath path = new Path(standardPath);
			String device = path.getDevice();
			File f = new File(device);
			return f.exists();
		}
		catch (Exception e)
		{
			(RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in GenerateTestHarnessPage: while testing existence of root." );
			(RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
		}
		return false;

	}

	/**
	 * Validity is decided by Eclipse Path syntax rules, not by whether the path exists.
	 */
	protected boolean isValidPath(String standardPath)
	{
		IPath path = new Path(standardPath);
		boolean valid = path.isValidPath(standardPath);
		return (valid);
	}
	
	/**
	 * A relative path is resolved against the user.dir system property; an absolute one comes back
	 * unchanged.
	 */
	protected String getAbsolutePath(String path)
	{
		File f = new File(path);
		return f.getAbsolutePath();
	}

	protected boolean isDirectory(String path)
	{
		File f = new File(path);
		return f.isDirectory();
	}

	protected boolean isFile(String path)
	{
		File f = new File(path);
		return f.isFile();
	}

	/**
	 * Keeps the input controls in step with the check box; the extender controls are touched only
	 * when they were created.
	 */
	protected void setPageState()
	{
		if ( generateCheckBox.getSelection() )
		{
			directoryLabel.setEnabled(true);
			directoryText.setEnabled(true);
			// Don't allow editing of path, must go through browse window
			directoryText.setEditable(false);
			browseButton.setEnabled(true);
			sqllibLabel.setEnabled(true);
			sqllibText.setEnabled(true);
			if ( !isDB2_8orGreater )
			{
				db2ExtenderLabel.setEnabled(true);
				db2ExtenderText.setEnabled(true);
			}
			xmlDirLabel.setEnabled(true);
			xmlDirText.setEnabled(true);
			windowsRadioButton.setEnabled(true);
			unixRadioButton.setEnabled(true);

			this.checkCompleteState();
		}
		else
		{
			directoryLabel.setEnabled(false);
			// Clearing the text fires the modify listener, which sees the box unchecked and marks
			// the page complete.
			directoryText.setText("");
			directoryText.setEnabled(false);
			browseButton.setSelection(false);
			browseButton.setEnabled(false);
			sqllibLabel.setEnabled(false);
			sqllibText.setEnabled(false);
			if ( !isDB2_8orGreater )
			{
				db2ExtenderLabel.setEnabled(false);
				db2ExtenderText.setEnabled(false);
			}
			xmlDirLabel.setEnabled(false);
			xmlDirText.setEnabled(false);
			windowsRadioButton.setEnabled(false);
			unixRadioButton.setEnabled(false);

			this.setPageComplete(true);
		}
	}
	
	/**
	 * Only a normal selection toggles the page state; default selection is ignored.
	 */
	class GenerateTestHarnessListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent event) { }

		public void widgetSelected(SelectionEvent event) 
		{
			setPageState();
		}
	} // end class GenerateTestHarnessListener

}
