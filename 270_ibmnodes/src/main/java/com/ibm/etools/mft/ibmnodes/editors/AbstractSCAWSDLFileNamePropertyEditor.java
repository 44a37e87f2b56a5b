package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Define the base access behavior for editing SCA WSDL property editors
 */
public abstract class AbstractSCAWSDLFileNamePropertyEditor extends
		FileNamePropertyEditor implements PrimitivePropertyConstants,
		FocusListener, ILastMessageDetailsPropertyEditor {

	protected String errorMessage = ""; //$NON-NLS-1$
	
	protected int errorStatus = 0;

	protected String imagePath = null;

	protected IFile enclosingEditorFile;

	protected boolean focusGained = false;

	protected boolean displayInfo = false;

	protected String valueAtFocusGained = "";  //$NON-NLS-1$
	
	@Override
	protected String getImageFilePath()
	{
		return imagePath;
	}	
	
	/**
	 * <p>
	 * Notification that the text has gained focus.
	 * </p>
	 * <p>
	 * Called when this the control whose property is being edited gains focus.
	 * In this case that would be the text field that may have a value from the
	 * wizard and nothing else.
	 * </p>
	 */
	public void focusGained(FocusEvent e) {
		//
		// Ignore focus changes caused by in-field help text updates
		//
		if (getPerformingInFieldHelpTextWork())
		{
			return;
		}
		
		prepareTextBoxForTyping();
		// Saved so the edit can be compared once focus leaves the field.
		valueAtFocusGained = text.getText();
		// While this is set, modifyText ignores keystrokes, so the value is committed only on
		// focus loss.
		focusGained = true;
	}

	/**
	 * <p>
	 * Notification that the text has lost focus.
	 * </p>
	 * <p>
	 * Called when the control whose property is being edited loses focus.
	 * </p>
	 */
	public void focusLost(FocusEvent e) {

		if (e.getSource() instanceof Text) {
			String textValue = text.getText();
			focusGained = false;
			// A value equal to the enclosing editor's own project relative path is not committed.
			if (textChanged(textValue)) {
				setCurrentValue(textValue);
			}

			// Show the help text again if the field is empty
			updateHelponEmptyText();
		}
	}

	@Override
	public void createControls(Composite parent) {
		// Normal property editor controls
		super.createControls(parent);

		// Set up the in-field help text
		setInFieldHelpText(getInFieldHelpTextValue());

		if (text != null) {
			// If text field is empty show help text else show value
			if (text.getText().length() == 0)
				setFieldToInFieldHelpText();

			// Add listener for we need to know when the text has focus or
			// not...
			text.addFocusListener(this);
		}
	}
	
	/**
	 * @param value The value from the text field
	 * @return True if value is not null and differs from the project relative
	 * path of the enclosing editor file (any non-null value when there is no
	 * enclosing editor file), False otherwise
	 */
	protected boolean textChanged(String value)
	{
		// With no enclosing file, any non-null text counts as a change, including an empty string.
		if (enclosingEditorFile == null)
		{
			if (value != null)
				return true;
			return false;
		}
		if (value == null || value.equals(enclosingEditorFile.getProjectRelativePath().toString())) {
			return false;
		}
		return true;
	}
	
	/**
	 * The text has been modified.
	 * 
	 * @param event
	 *            The event.
	 */
	@Override
	public void modifyText(ModifyEvent event) {
		
		// Ignores typing while focused and the help text's own updates; only programmatic changes,
		// such as a value set by the wizard, get through.
		if (focusGained || getPerformingInFieldHelpTextWork())
		{
			return;
		}

		if (event.getSource() instanceof Text) {
			Object o = null;

			//
			// Only display information messages if the out terminal of this
			// node is connected
			//
			List conList = ivNode.getOutbound();
			for (int i = 0; i < conList.size(); ++i) {
				String str = MOF.getTerminalID(((FCMConnection) conList.get(i))
						.getSourceTerminal());
				// displayInfo is only ever set to true here and is never reset in this class.
				if (str != null && str.equals("OutTerminal.out")) {
					displayInfo = true;
					break;
				}
			}

			setChanged();
			notifyObservers();
		} // End if the widget is a text field
	}
	
	/**
	 * Get a list of all schema files in the open projects that have the
	 * message set nature.
	 * @return The list of files
	 */
	@Override
	protected ArrayList getAllSchemaFiles()
	{
  		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
  		ArrayList files = new ArrayList();
  		for (int iter = 0; iter < projects.length; iter++)
  		{
  			IProject aProject = projects[iter]; 
  			try
  			{
  				//only open projects with message set nature
  				if (aProject.isOpen() && 
  						aProject.hasNature("com.ibm.etools.msg.validation.msetnature")) //$NON-NLS-1
  				{
  					// Get the schema files
  					ISearchPath searchPath = new ProjectSearchPath(aProject);
  					if (searchPath.hasNextSearchRoot())
  					{
  						WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
  						IContainer theContainer = searchRoot.getContainer();
  						// Go down the directory walk
  						recursiveGetSchemaFiles(files, theContainer);
  					}
  				}
  			}
  			catch (CoreException ce)
  			{
  				// Log it and continue
  				IBMNodesPlugin.getLogger().log(Level.FINE, ce.getLocalizedMessage(), ce);
  			}
  		}
		
		return files;
	}	
	
	/**
	 * @see com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor#getLastMessageSeverity()
	 */
	public int getLastMessageSeverity() {
		return errorStatus;
	}
	
	/**
	 * @return The in-field help text for the text box
	 */
	protected abstract String getInFieldHelpTextValue();
	
	/**
	 * @return The name of the message set associated with our file.
	 */
	public String getMessageSetName()
	{
		return null;
	}	
	
	protected void setOtherRelatedProperties(boolean isValid) 
	{
		if (isValid)
		{
			// Both branches set the same property, so the outcome does not depend on isValid.
			WSDLUtils.setMessageSetProperty((FCMBlock)ivNode, getMessageSetName());
		}
		else
		{
			WSDLUtils.setMessageSetProperty((FCMBlock)ivNode, getMessageSetName());
		}
	}
	
	/**
	 * If the user has opted to run the resource wizard then go ahead and do so.
	 */
	@Override
	public void runResourceWizard() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// workbench is used on the line before this check, so the null test on it cannot prevent
		// an exception there.
		if (workbench == null || window == null
				|| window.getActivePage() == null) {
			return; // Bail
		}

		//
		// Get the wizard for this editor
		//
		Wizard wizard = getSpecificWizardForEditor(workbench);

		//
		// Needs to be called before we try to create pages, etc.
		//
		IDialogSettings workbenchSettings = NavigatorPlugin.getInstance().getDialogSettings();
		// Dialog settings must be attached before dialog.create() builds the pages; the section is
		// created on first use.
		IDialogSettings wizardSettings = workbenchSettings.getSection("NewWizardAction"); //$NON-NLS-1$
		if (wizardSettings == null) {
			wizardSettings = workbenchSettings.addNewSection("NewWizardAction"); //$NON-NLS-1$
		}
		wizard.setDialogSettings(wizardSettings);

		//
		// Create the wizard dialog
		//
		Shell parent = window.getShell();
		WizardDialog dialog = new WizardDialog(parent, wizard);
		dialog.create();

		//
		// Hide the description of the starting page while the dialog is sized
		//
		String description = null;
		// The description is blanked while computeSize runs so that it does not widen the measured
		// size, then restored afterwards.
		IWizardPage wizardPage = wizard.getStartingPage();
		if (wizardPage != null) {
			description = wizardPage.getDescription();
			wizardPage.setDescription(""); //$NON-NLS-1$
		}

		//
		// Size and position the dialog, at least 560 pixels wide
		//
		Shell shell = dialog.getShell();
		Point preferredSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// For example, a computed width of 430 becomes 560, while 700 stays 700.
		preferredSize.x = Math.max(preferredSize.x, 560);
		Point location = WSDLNamePropertyEditor.getInitialLocation(shell, preferredSize);
		shell.setBounds(location.x, location.y, preferredSize.x, preferredSize.y);

		//
		// Restore the description
		//
		if (description != null) {
			wizardPage.setDescription(description);
		}

		//
		// Show the wizard
		//
		dialog.open();
		
	}
	
	/**
	 * @return The specific wizard for this editor
	 */
	abstract protected Wizard getSpecificWizardForEditor(IWorkbench workbench);
}
