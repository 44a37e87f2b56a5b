package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.ApplicableAction;
import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This is the abstract class for all actions requiring an IMBDANavigObject. This action also provides utility
 * methods for renaming elements.
 */
public abstract class MBDANavigObjectAction  extends ApplicableAction implements IApplicableAction, IUiActionsConstants {


	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IMBDANavigObject ivNavigObject;
	/**
	 * Shared by all instances and loaded on first rename; a benign race may load it twice.
	 */
	static Class navigatorAdapterClass;
	/**
	 * Constructor
	 * @param text the action id
	 */
	public MBDANavigObjectAction(String text) {
		super(text);
	}

	public MBDANavigObjectAction(String text, int style) {
		super(text, style);
	}

	/**
	 * @see com.ibm.etools.mft.admin.actions.IApplicableAction#isValid()
	 */
	protected boolean isValid() {
		return getMBDANavigObject() != null  && super.isValid();
	}

	public IMBDANavigObject getMBDANavigObject() {
		return ivNavigObject;
	}
	
	/**
	 * Returns -1 when nothing is selected, which matches none of the type checks in subclasses.
	 */
	public int getType() {
 		IMBDANavigObject navigObject = getMBDANavigObject();
		if(navigObject != null) {
			return navigObject.getType();
		}
		return -1;
	}
	
	public Object getAdapter(Class adapter) {

		return getMBDANavigObject() != null ? getMBDANavigObject().getAdapter(adapter) : null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.actions.ApplicableAction#contextChanged(BAActionContext)
	 */
	public void contextChanged(BAActionContext actionContext) {
		// The object is stored before the superclass is notified, because the superclass may call
		// isValid, which reads it.
		ivNavigObject = actionContext.getMBDANavigObject();
		super.contextChanged(actionContext);
	}

	/**
	 * Used by actions which support rename
	 * @param initialValue the current name
	 * @return the entered name, or <code>null</code> if the dialog was cancelled
	 */
	protected String inputDialogString(String initialValue)
	{

		IInputValidator validator = new NameValidator(initialValue);
		Shell shell = getActionContext().getShell();
		InputDialog dialog = new InputDialog(shell, RENAMING_DIALOG_TITLE, RENAMING_DIALOG_MESSAGE,
				initialValue, validator);
		dialog.setBlockOnOpen(true);
		int code = dialog.open();
		// Null means cancelled; an empty string is still possible from the dialog and is handled
		// by the caller.
		String inputString = (code == Window.CANCEL) ? null : dialog.getValue();

		return inputString;
	}

	/*
	 * Used by actions which support rename
	 */
	protected void executeRename() 
	{
	
		IMBDANavigObject navigObject = getMBDANavigObject();
		// The interface is found by name only once; a missing class becomes NoClassDefFoundError.
		if(navigatorAdapterClass == null){
			try {
				navigatorAdapterClass = Class.forName("com.ibm.etools.mft.admin.model.INavigatorAdapter");
			}
			catch(ClassNotFoundException cnfEx){
				throw new NoClassDefFoundError(cnfEx.getMessage());
			}

		}
		// The selected object must adapt to INavigatorAdapter, or getLabel below throws
		// NullPointerException.
		INavigatorAdapter adapter = (INavigatorAdapter) navigObject.getAdapter(navigatorAdapterClass);
		
		String initialValue = adapter.getLabel();
		String newName_temp = inputDialogString(initialValue);
		if(newName_temp == null || newName_temp.equals(""))
		{
			return;
		}
		// Adds the type's extension, so type 23 gets ".configmgr" and type 26 gets ".bar".
		newName_temp = getNewName(newName_temp);
		final String newName = newName_temp;

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
				try {
						
					monitor.beginTask(RENAMING_PROGRESS_BEGINTASK, 100);
					monitor.worked(50);
					getMBDANavigObject().rename(newName,monitor);		
					
				}
				catch (CoreException ex) {
					AdminConsolePluginUtil.openErrorOnException(ex);
				}
				monitor.done();
			}
		};
		getActionContext().run(op);
			
	}

	/**
	 * @param text the text for the resource bundle property label 'xxxx.dialog.title' and 'xxxx.dialog.message'
	 * @param navigObject the MBDANavigObject whose label is shown in the message.
	 * It is optional - if not present, all objects in the selection are used.
	 * @return boolean true indicates yes or ok pressed, false for no or cancel
	 */
	protected boolean confirm(String text, IMBDANavigObject navigObject)
	{

		// For text "x" the keys are "x.dialog.title" and "x.dialog.message", with ".single" or
		// ".multiple" added below.
		String titlePropertyName = new StringBuffer(String.valueOf(text)).append(".dialog").append(".title").toString();
		String title = MBDAActionsMessages.getInstance().getString(titlePropertyName);
		String messagePropertyName = new StringBuffer(String.valueOf(text)).append(".dialog").append(".message").toString();
		
		
		String message = null;
		if(navigObject == null)
		{
			StringBuffer buffer = new StringBuffer();
			// Every selected item must be an IMBDANavigObject, or the cast throws.
			for(Iterator iter = getStructuredSelection().iterator();iter.hasNext();){

				IMBDANavigObject navig = (IMBDANavigObject)iter.next();
				buffer.append(navig.getLabel()).append("\n");
			}
			message = MBDAActionsMessages.getInstance().format(new StringBuffer(messagePropertyName).append(".multiple").toString(),buffer.toString());
		}
		else
		{
			message = MBDAActionsMessages.getInstance().format(new StringBuffer(messagePropertyName).append(".single").toString(),navigObject.getLabel());
		}
		return MessageDialog.openConfirm(getActionContext().getShell(),title,message);
		


	}

	/**
	 * 
	 * Adds the correct extensions to the flowName based on the navigation element type.
	 * 
	 * @param flowName the entered name
	 * @return the name with the extension for the element type
	 */
	private String getNewName(String flowName) {
		// Types other than 23 and 26 keep the name unchanged.
		int navigObjecttype = getType();
		String newName = flowName;
		if (navigObjecttype == 23) {
			newName = MbdaUtil.getFileNameWithExtension(".configmgr", newName);
		}else if(navigObjecttype == 26) {
			newName = MbdaUtil.getFileNameWithExtension(".bar", newName);
		}
		return newName;
	}

	/**
	 * class which checks that the new name is not empty, not the same as the old name
	 * and not already used by a sibling
	 *
	 */
	protected class NameValidator implements IInputValidator
	{
		public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		String ivInitialValue;

		NameValidator(String value) {
			super();
			ivInitialValue = value;
		}
		/**
		 * Validates a String. Returns an error message if the text is invalid, <code>null</code> otherwise.
		 *
		 * @param newValue the String to validate
		 * @return an error message or <code>null</code> if there is no error
		 */
		public String isValid(String newValue)
		{
			if (newValue == null || newValue.trim().length() == 0 )
			{
				return RENAMING_NAME_MUST_NOT_BE_EMPTY;
			}

			// The new name must not be the same as the old name

			if (ivInitialValue.equals(newValue))
			{
				return RENAMING_NAME_MUST_BE_DIFFERENT;
			}
			// The sibling check sees the name as typed; the extended form is checked by the
			// recursive call.
			boolean nameExists =  getMBDANavigObject().hasSiblingWithName(newValue);

			if (nameExists)	{ // the name already exists

				return RENAMING_NAME_EXITS;
			}

			// name is valid
			String newName = getNewName(newValue);
			// When an extension is added, the extended name is checked again. The recursion stops
			// after one level, because the extended name already has the extension.
			if(! newName.equals(newValue)) {
				newValue = newName;
				return isValid(newValue);
			}
			
			return null;
		}
	}

}
