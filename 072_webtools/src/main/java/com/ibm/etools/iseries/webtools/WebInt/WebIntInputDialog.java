/*
 * Shows a dialog that asks for a file name and a destination folder, and enables OK only when the
 * NewJSPPage.FileValidator accepts both. createDialogArea builds a folder row and a file-name row.
 * createButtonsForButtonBar then fills the file-name field; that fires validation, which needs
 * okButton to exist, so it must run after the button is created. Browse opens a workbench tree
 * limited to web projects and usable containers, and writes the choice into folderValue and the
 * read-only path field; that marks a folder change and revalidates. On close, callers read
 * getValue, which holds the typed name or null on cancel, and getFolderValue.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.webtools.wizards.util.WTWizardSelectionValidator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WebIntInputDialog 
	extends Dialog 
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004  All Rights Reserved.";

	private String title;
	private String message;
	/**
	 * Starts as the initial file name and is never null after construction. buttonPressed
	 * overwrites it with the typed text on OK, or with null on any other button, and validateInput
	 * passes it to the validator as the original name.
	 */
	private String value = "";
	/**
	 * Full workspace path of the chosen folder as a string; seeded from subFolderContainer and
	 * replaced by each Browse selection.
	 */
	private String folderValue = "";
	private IContainer subFolderContainer = null;
	/**
	 * Root and initial selection of the Browse tree; when null, the tree dialog is opened without
	 * any input set.
	 */
	private IContainer destinationContainer = null;
	private NewJSPPage.FileValidator validator;
	private Button okButton;
	private Text text;
	private Text folderPath;
	private Button browseButton;
	private Label errorMessageLabel;
	private String contextId;
	/**
	 * Set by the folder field's modify listener and cleared by validateInput, so only the
	 * validation run caused by a folder change gets the relaxed empty-message rule.
	 */
	private boolean isFolderChanged = false;
	/**
	 * 
	 * @param parentShell
	 *            Shell
	 * @param dialogTitle
	 *            String
	 * @param dialogMessage
	 *            String
	 * @param initialValue
	 *            String
	 * @param validator
	 *            NewJSPPage.FileValidator
	 */
	public WebIntInputDialog(
		Shell parentShell,
		String dialogTitle,
		String dialogMessage,
		String initialValue,
		NewJSPPage.FileValidator validator,
		String id
	, IContainer dContainer,  IContainer sContainer)
	{
		super(parentShell);
		this.title = dialogTitle;
		destinationContainer = dContainer;
		subFolderContainer = sContainer;
		message = dialogMessage;
		contextId = id;
		if (initialValue == null)
			value = ""; //$NON-NLS-1$
		else
			value = initialValue;
		this.validator = validator;
	}
	/**
	 * 
	 * @param buttonId
	 *            int
	 */
	protected void buttonPressed(int buttonId) 
	{
		// The text is read before super.buttonPressed because the OK path closes the dialog, which
		// disposes the Text widget.
		if (buttonId == IDialogConstants.OK_ID)
			value = text.getText();
		else
			value = null;
		super.buttonPressed(buttonId);
	}
	/**
	 * 
	 * @param shell
	 *            Shell
	 */
	protected void configureShell(Shell shell) 
	{
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}
	/**
	 * 
	 * @param parent
	 *            Composite
	 */
	protected void createButtonsForButtonBar(Composite parent) 
	{
		// create OK and Cancel buttons by default
		okButton =
			createButton(
				parent,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				true);
		createButton(
			parent,
			IDialogConstants.CANCEL_ID,
			IDialogConstants.CANCEL_LABEL,
			false);
		//do this here because setting the text will set enablement on the
		// ok
		// button
		text.setFocus();
		// Setting the text fires the file-name modify listener, and validateInput then enables or
		// disables okButton, which is why this follows the createButton calls.
		if (value != null) {
			text.setText(value);
			text.selectAll();
		}
	}
	/**
	 * 
	 * @param parent
	 *            Composite
	 */
	protected Control createDialogArea(Composite parent) 
	{
		// create composite
		Composite composite = (Composite) super.createDialogArea(parent);
		// create message
		if (message != null) {
			Label label = new Label(composite, SWT.WRAP);

			label.setText(message);
			
			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
			// Dialog units keep the wrap width of the message in proportion to the dialog font.
			data.widthHint = convertHorizontalDLUsToPixels(300);
			label.setLayoutData(data);
			
			
			label.setFont(parent.getFont());
		}
		
		GridLayout layout;
		// Folder row: label, read-only path field and Browse button in three columns.
		Composite comp = new Composite(composite, SWT.NONE);
		
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		
		comp.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL);
		comp.setLayoutData(data);
		Label folderLabel = new Label(comp, SWT.NONE);
		folderLabel.setText(WebIntResources.Folder_UI_);
		data = new GridData();
		data.widthHint = 90;
		folderLabel.setLayoutData(data);
		folderLabel.setFont(parent.getFont());
		
		folderPath = new Text(comp, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
				
		data = new GridData();
		data.widthHint = 300;
		// subFolderContainer must be non-null here. The path is set before the modify listener is
		// attached, so this first assignment runs no validation while okButton does not exist yet.
		folderValue = subFolderContainer.getFullPath().toString();
		folderPath.setText(folderValue);
		folderPath.setLayoutData(data);
		folderPath.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e)
			{
				isFolderChanged = true;
				// validate folder selection and show error message
				validateInput();
			}
		});
		
		browseButton = new Button(comp, SWT.PUSH);
		browseButton.setText(WebIntResources.Browse____UI_);
		browseButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e)
			{
				handleBrowseButtonPressed();
			}
		}
		);
		
		// File-name row laid out like the folder row, with only two of its three columns filled.
		Composite comp1 = new Composite(composite, SWT.NONE);
				
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		
		comp1.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL);
		comp1.setLayoutData(data);
		Label fileLabel = new Label(comp1, SWT.NONE);
		fileLabel.setText(WebIntResources.File_name__UI_);
		data = new GridData();
		data.widthHint = 90;
		fileLabel.setLayoutData(data);
		fileLabel.setFont(parent.getFont());
		
		
			text = new Text(comp1, SWT.SINGLE | SWT.BORDER);
					
			data = new GridData();
			data.widthHint = 300;
			text.setLayoutData(data);
			text.addModifyListener(new ModifyListener(){
				public void modifyText(ModifyEvent e)
				{
					// validate text field contents and show error message
					validateInput();
				}
			});
			// The help context id comes from the constructor's id argument.
			WorkbenchHelp.setHelp(text, contextId);
		
		
		// create error message display
		errorMessageLabel = new Label(composite, SWT.NONE);
		errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorMessageLabel.setFont(parent.getFont());
		return composite;
	}
	/**
	 * 
	 * @return Label
	 */
	protected Label getErrorMessageLabel() 
	{
		return errorMessageLabel;
	}
	/**
	 * 
	 * @return Button
	 */
	protected Button getOkButton() 
	{
		return okButton;
	}
	/**
	 * 
	 * @return Text
	 */
	protected Text getText() 
	{
		return text;
	}
	/**
	 * 
	 * @return NewJSPPage.FileValidator
	 */
	protected NewJSPPage.FileValidator getValidator() 
	{
		return validator;
	}
	/**
	 * 
	 * @return String
	 */
	public String getValue() 
	{
		return value;
	}
	
	/**
	 * 
	 * @return String
	 */
	public String getFolderValue() 
	{
		return folderValue;
	}
	
	protected void validateInput() 
	{
		String errorMessage = null;
		// value here is still the initial name, since only buttonPressed changes it. With no
		// validator, errorMessage stays null and OK is always enabled.
		if (validator != null)
			errorMessage = validator.isValid(text.getText(), value, folderValue);
		
		// is a folder value has changed, 
		// only set OK button to enable if there was no error in selecting the folder
		if ( isFolderChanged )
		{
			// A validator may return an empty string. After a folder change it counts as no error
			// and OK is enabled. On an ordinary text edit the same empty string leaves the label
			// blank but keeps OK disabled, because the message is not null.
			if ( errorMessage != null)
			{
				// a message is found so act appropriately
				if ( errorMessage.equalsIgnoreCase(""))
				{
					// In the case of this folder error message indicates that the 
					// folderValue is valid but the textItem is invalid. 
					// Set the message equal to null for enabling the Ok Button.  
					errorMessage = null;		
					errorMessageLabel.setText("");
				}
				else
					// a message is found so show it
					errorMessageLabel.setText(errorMessage);
			}
			else
				errorMessageLabel.setText("");
			isFolderChanged = false;
		}	
		else
		{
			errorMessageLabel.setText(
				errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		}	
		
		okButton.setEnabled(errorMessage == null);
		// Repaints the label's parent immediately so the new message appears before the next pass
		// of the event loop.
		errorMessageLabel.getParent().update();
	}
	
	protected void handleBrowseButtonPressed() 
	{
		// This local validator checks the tree selection and hides the file-validator field inside
		// this method.
		ISelectionStatusValidator validator = getContainerDialogSelectionValidator();
		ViewerFilter filter = getContainerDialogViewerFilter();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider =
			new DecoratingLabelProvider(
				new WorkbenchLabelProvider(),
				PlatformUI
					.getWorkbench()
					.getDecoratorManager()
					.getLabelDecorator());
		ElementTreeSelectionDialog dialog =
			new ElementTreeSelectionDialog(
				getShell(),
				labelProvider,
				contentProvider);
		dialog.setValidator(validator);
		dialog.setTitle(WebIntResources.Container_Selection_15);
		dialog.setMessage(WebIntResources.Choose_a_Container__16);
		dialog.addFilter(filter);
		
		if( destinationContainer != null ) {
			dialog.setInput(destinationContainer);
			dialog.setInitialSelection(destinationContainer);
		}
		
		if (dialog.open() == Window.OK) 
		{
			// Only the first selected element is used, and only when it is a container. Writing
			// folderPath fires its modify listener, which sets isFolderChanged and revalidates the
			// dialog.
			Object element = dialog.getFirstResult();
			try 
			{
				if (element instanceof IContainer) 
				{
					IContainer container = (IContainer) element;
					folderValue = container.getFullPath().toString();
					folderPath.setText(folderValue);
				}
			} 
			catch (Exception e)
			{
				//continue
			}
		}
	}
	
	protected ISelectionStatusValidator getContainerDialogSelectionValidator() 
	{
		return new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) 
			{
				// Starts as an error status. An empty selection makes selection[0] throw, and the
				// catch leaves this error in place, so the selection is rejected.
				Status ret =
					new Status(
						IStatus.ERROR,
						WebIntPlugin.getPluginId(),
						IStatus.ERROR,
						WebIntResources.Choose_the_Web_Content_Folder_or_its_subfolder_13,
						null);
				try 
				{
					// Any non-null element that is not a project passes; projects themselves are
					// refused, so the chosen folder lies inside a project.
					if ((selection[0] != null) && !(selection[0] instanceof IProject))
						ret = 
							new Status(
								Status.OK,
								WebIntPlugin.getPluginId(),
								Status.OK,
									"",
								null);
				} 
				catch (Exception e){
					//continue, ret stays the error status
				}
				return ret;
			}
		};
	}
	
	protected ViewerFilter getContainerDialogViewerFilter() 
	{
		return new ViewerFilter() {
			public boolean select(
				Viewer viewer,
				Object parent,
				Object element) 
			{
				// Projects are shown only when PluginUtil reports a J2EE web project. Other
				// containers are shown when whyCanINotUseWeb gives no reason (null). Every other
				// element, such as a file, is hidden.
				boolean ret = false;
				if (element instanceof IProject)
				{
					IProject project = (IProject) element;
					ret = PluginUtil.isJ2EEWebProject(project);
				}
				else if (element instanceof IContainer) 
				{
					IContainer container = (IContainer) element;
					ret = WTWizardSelectionValidator.whyCanINotUseWeb(container) == null;
				}
				return ret;
			}
		};
	}
}
