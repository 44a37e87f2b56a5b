package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSUIActionSelectionResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSSelectionTypes;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSSelectQSYSAndRemoteFileOrFolderForm;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.subsystems.files.core.SystemFileResources;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Top-level dialog containing QSYSSelectQSYSAndRemoteFileOrFolderForm widget
 */
public class QSYSSelectQSYSAndRemoteFileOrFolderDialog
             extends SystemPromptDialog 
             implements IIBMiConstants, IQSYSSelectionTypes, IDoubleClickListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	//Widgets
	protected QSYSSelectQSYSAndRemoteFileOrFolderForm form;
	protected boolean srcFilesOnly;
	protected int selectionType;
	private boolean fileMode;
	protected IHost outputConnection;
	protected boolean multipleSelectionMode;

	//button listener
	protected boolean addMode;
	protected IRemoteSelectionAddListener addButtonCallback = null;

	/**
	 * Constructor using the default file or directory title.
	 * @param shell - parent shell
	 * @param selectionType the kind of object to select
	 * @param srcFilesOnly true if known to select source/dds files only
	 * @param fileMode true if file mode, else pick directory mode
	 */
	public QSYSSelectQSYSAndRemoteFileOrFolderDialog(Shell shell, int selectionType, boolean srcFilesOnly, boolean fileMode)
	{
	  this(shell, 
		   fileMode ? SystemFileResources.RESID_SELECTFILE_TITLE 
		   		   : SystemFileResources.RESID_SELECTDIRECTORY_TITLE, 
		   selectionType, srcFilesOnly, fileMode);
	}

	/**
	 * Constructor when setting your own title for the dialog
	 * @param shell - parent shell
	 * @param title - preset the window title with this. If null or "t", a title matching the selection type is used.
	 * @param selectionType the kind of object to select
	 * @param srcFilesOnly true if known to select source/dds files only
	 * @param fileMode true if file mode, else pick directory mode
	 */
	public QSYSSelectQSYSAndRemoteFileOrFolderDialog(Shell shell, String title, int selectionType, boolean srcFilesOnly, boolean fileMode)
	{
	  // A null title is replaced by the "t" placeholder, which the check below treats as a request
	  // for a title derived from the selection type.
	  super(shell, (title == null) ? "t" : title);

	  super.setBlockOnOpen(true);
	  // Only the null or "t" title is replaced; any other caller-supplied title is kept as given.
	  if ((title == null) || title.equals("t"))
	  {     
       // The case values are single bit flags of the selection type. A combined value matches no
       // case, so it falls to the default and keeps the placeholder title.
       switch (selectionType)
       {
          case 2:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTLIBRARY_TITLE);
             break;
          case 4:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTOBJECT_TITLE);
             break;
          case 8:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTFILE_TITLE);
             break;
          case 65536:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTFIELD_TITLE);
             break;
          case 512:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTPROGRAM_TITLE);
             break;
          case 1024:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTSRVPGM_TITLE);
             break;
          case 2048:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTPGMSRVPGM_TITLE);
             break;
          case 16:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTMSGF_TITLE);
             break;
          case 32:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTDTAQ_TITLE);
             break;
          case 64:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTDTAARA_TITLE);
             break;
          case 128:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTJOBD_TITLE);
             break;
          case 256:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTJOBQ_TITLE);
             break;
          case 4096:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTMODULE_TITLE);
             break;
          // A selection type of 0 gets the same member title as the 16384 flag.
          case 0:
          case 16384:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTMEMBER_TITLE);
             break;
          case 32768:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTRECORD_TITLE);
             break;
          case 8192:
          // Both of these selection types get the command title and the command help context.
          case 2097152:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTCMD_TITLE);
             setHelp("com.ibm.etools.iseries.rse.ui.brws0000");
             break;
          case 131072:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTJOB_TITLE);
             break;
          case 262144:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTPGMMODULE_TITLE);
             break;
          case 524288:
             setTitle(QSYSUIActionSelectionResources.RESID_SELECTPROCEDURE_TITLE);
             break;
          case 1048576:
        	  setTitle(QSYSUIActionSelectionResources.RESID_SELECTMSG_TITLE);
        	  break;
          default:	  
       }
   	}
	  // The fields are assigned before the form is built, but getForm reads the selectionType
	  // field rather than its parameter. Moving this assignment after the getForm call would build
	  // the form with a type of 0.
	  this.selectionType = selectionType;
	  this.srcFilesOnly = srcFilesOnly;
	  this.fileMode = fileMode;


	  // ------------------------- 
	  // BUILD EXTERNALIZABLE FORM
	  // -------------------------
	  form = getForm(selectionType, srcFilesOnly, fileMode);
	}


	/**
	 * Set the connection to pre-select in the combo.
	 *   @param conn The SystemConnection object of the preselected connection. 
	 */
	public void setSystemConnection(IHost conn)
	{
	  form.setSystemConnection(conn);
	}

	/**
	 * Set the default connection to remain selected in the combo.
	 *   @param conn The SystemConnection object of the preselected connection. 
	 */
	public void setDefaultConnection(IHost conn)
	{
	  form.setDefaultConnection(conn);
	}

	/**
	 * Set whether or not to show the "New connection" prompt button in the connection group.
	 */
	public void setShowNewConnectionPrompt(boolean show)
	{
	  form.setShowNewConnectionPrompt(show);
	}

	/**
	 * Set whether or not to show the "Your Libraries" prompt button in the library group.
	 */
	public void setShowYourLibrariesPrompt(boolean show)
	{
	  form.setShowYourLibrariesPrompt(show);
	}

	/**
	 * Set whether or not to show the "Your library list" prompt button in the library group.
	 */
	public void setShowLiblFilter(boolean show)
	{
	  form.setShowLiblFilter(show);
	}

	/**
	 * Set the verbiage text to display above the combo and buttons.
	 */
	public void setMessage(String message)
	{
	  form.setMessage(message);
	}

	/**
	 * Set the tool tip text for the selection tree.
	 */
	public void setSelectionTreeToolTipText(String tip)
	{
	  form.setSelectionTreeToolTipText(tip);
	}

	/**
	 * Adjust the auto expand factor. This is the number of levels to expand in the 
	 * selection tree just after it is realized.
	 */
	public void setAutoExpandDepth(int depth)
	{
	  form.setAutoExpandDepth(depth);
	}

	/**
	 * Add a filter string to display in the selection tree.
	 * @param filterString the filter string to add
	 */
	public void addFilter(String filterString)
	{
	  form.addFilter(filterString);
	}
	/**
	 * Add filter strings to display in the selection tree.
	 * @param filterStrings vector of filter strings to add
	 */
	public void addFilters(Vector filterStrings)
	{
	  form.addFilters(filterStrings);
	}

	/**
	 * Restrict browsing to the given library on the given connection.
	 * @param connection The SystemConnection object representing a previously connected iSeries. 
	 * @param libraryName The library name to root the remote selection list at.
	 */
	public void setRootLibrary(IHost connection, String libraryName)
	{
	  form.setRootLibrary(connection, libraryName);
	}

	/**
	 * Pre-select a particular connection and library.
	 * @param connection The SystemConnection object to preselect.
	 * @param libraryName The library to pre-select. 
	 */
	public void setPreSelection(IHost connection, String libraryName)
	{
	  form.setPreSelection(connection, libraryName);
	}

	/**
	 * Pre-select a particular connection, library and object (aka file).
	 * @param connection The SystemConnection object to preselect.
	 * @param libraryName The library to pre-select. 
	 * @param objectName The object name to preselect.
	 */
	public void setPreSelection(IHost connection, String libraryName, String objectName)
	{
		form.setPreSelection(connection, libraryName, objectName);
	}

	/**
	 * Specify object types you are looking for.
	 */
	public void setObjectTypes(String[] objTypes)
	{
	  form.setObjectTypes(objTypes);
	}

	/**
	 * Specify member types you are looking for.
	 */
	public void setMemberTypes(String[] mbrTypes)
	{
	  form.setMemberTypes(mbrTypes);
	}

	/**
	 * Enable/disable the "add-button" aspects of the dialog for use when using this class as a (modal)
	 * pick list with buttons for adding what is picked. When enabled the OK button is hidden and
	 * the cancel button becomes a close button.
	 * @param enable true to enable add-button mode
	 */
	private void enableAddMode(boolean enable)
	{
		 addMode = enable;
		 setShowAddButton(enable);
		 // The Add button stays disabled until setPageComplete(true) reports a valid selection
		 // while add mode is on.
		 enableAddButton(false); // gray the add button until at least one object is selected
		 // The OK and Add buttons are never shown together: add mode hides OK and turns Cancel
		 // into Close.
		 setShowOkButton(!enable);
		 if (enable)
		 {
		   setCancelButtonLabel(SystemResources.BUTTON_CLOSE);			   	
		 }
	}

	/**
	 * Enable/disable the "add-button" aspects of the dialog. A non-null listener enables add mode
	 * and is called each time the Add button is pressed; null disables it.
	 */
	public void enableAddMode(IRemoteSelectionAddListener caller)
	{
		 // The callback is stored before add mode is switched on, so addButtonPressed sees it on
		 // the first press.
		 addButtonCallback = caller;
		 form.enableAddMode(caller);
		 enableAddMode(caller != null);
	}

	/**
	 * Set the label and tool tip of the Add button. Null values leave the current setting unchanged.
	 * @param addLabel New button label; external caller must mnemonic-ize.
	 * @param addToolTipText New button tool tip text for Add button; external caller must nls-ize.
	 */
	public void setAddModeLabel(String addLabel, String addToolTipText)
	{
	   if (addLabel != null)
		   setAddButtonLabel(addLabel);
	   if (addToolTipText != null)
		   setAddButtonToolTipText(addToolTipText);
	}

	/**
	 * Allow/Disallow the "show details" button (show property sheet).
	 */
	public void setShowPropertySheet(boolean show)
	{
	  form.setShowPropertySheet(show);
	}

	/**
	 * Show the property sheet with the given initial state, along with the details button.
	 * Does nothing if show is false.
	 */
	public void setShowPropertySheet(boolean show, boolean initialState)
	{
	  if (show)
	  {
		// initialState is passed on as the show flag, so a false initial state hides the sheet
		// even though the details button is added.
		form.setShowPropertySheet(initialState);
		// The second argument is the inverse of initialState, so the button starts in the state
		// opposite to the sheet's visibility.
		setShowDetailsButton(true, !initialState);
	  }
	}

	/**
	 * Toggle between multiple selection and single selection modes.
	 */
	public void setMultipleSelectionMode(boolean multiple)
	{
	 multipleSelectionMode = multiple;
	 form.setMultipleSelectionMode(multiple);
	}
	/**
	 * For validation callers
	 * Returns the dialog's multipleSelectionMode flag
	 */
	public boolean getMultipleSelectionMode()
	{
	 return multipleSelectionMode;
	}

	/**
	 * Set class to perform validation of what gets selected
	 * @param selectionValidator SelectionValidator object to control the validation of the choice
	 */
	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator)
	{
	  form.setSelectionValidator(selectionValidator);
	}

	/**
	 * Get the single object selected when the dialog closes. Will be NULL if none selected,
	 * or the return code was Cancel
	 * @return In single-selection mode, the selected object, or null.
	 */
	public Object getSelectedObject()
	{
	  // In multiple-selection mode the output is an array, and only its first element is returned.
	  // An empty array would throw here.
	  if (getOutputObject() instanceof Object[])
		return ((Object[])getOutputObject())[0];
	  else
		return getOutputObject();
	}

	/**
	 * Get the multiple objects selected when the dialog closes as an Object Array. Will be NULL if none selected,
	 * or the return code was Cancel
	 */
	public Object[] getSelectedObjects()
	{
	  
  	  // A single non-array output is wrapped in a one-element array. A null output fails both
  	  // instanceof tests and returns null.
  	  if (getOutputObject() instanceof Object[])
	    return (Object[])getOutputObject();
	  else if (getOutputObject() instanceof Object)
	  	return new Object[]{getOutputObject()};
	  else return null;
	}
	/**
	 * Returns the connection most recently selected. Null if the return code is CANCEL.
	 */
	public IHost getSelectedConnection()
	{
	  return outputConnection;
	}

	/**
	 * The initial focus control is chosen by the form.
	 */
	protected Control getInitialFocusControl()
	{
      return form.getInitialFocusControl();
	}

    /**
     * Builds the dialog contents by delegating to the form.
     * @param parent Composite to create the controls in.
     * @return The base Control created by the form.
     */
	protected Control createInner (Composite parent)
	{
	  // BUILD CHILD CONTROLS INSIDE THE FORM
	  Control widget = form.createContents(getShell(), parent);
	  
	  return widget;
	}

	/**
	 * Called by the constructors to build the externalizable form. 
	 */
	protected QSYSSelectQSYSAndRemoteFileOrFolderForm getForm(int selectionTypes, boolean srcFilesOnly, boolean fileMode)
	{
	  // CREATE THE EXTERNALIZABLE FORM
 	  form = new QSYSSelectQSYSAndRemoteFileOrFolderForm(getMessageLine(), this, selectionType, srcFilesOnly, fileMode);

	  // INITIALIZE OUTPUTS
      setOutputObject((Object)null);
	  outputConnection = null;

      return form;
	}

    /**
     * Creates the message line and hands it on to the form.
     */
    protected ISystemMessageLine createMessageLine(Composite c)
    {
      ISystemMessageLine msgLine = super.createMessageLine(c);
      // The superclass can call this while the form is still null during construction. In that
      // case the form gets its message line later.
      if (form != null)
        form.setMessageLine(msgLine);
      return msgLine;
    }
        
    /**
     * Abstract in superclass. We override to verify the selection.
     * Subclasses that override this shouldn't usually call the superclass.
     * @return true if close allowed. false if not ok to close dlg.
     */
    protected boolean processOK()
    {
	  // The connection and the selection are captured only when the form accepts the selection. A
	  // rejected OK clears the output object and keeps the dialog open.
	  boolean closeDialog = form.verify();
      if (closeDialog)
      {
         outputConnection = form.getSelectedConnection();
         // The form's selection mode, not this dialog's flag, decides whether the output is an
         // array or a single object.
         if (form.getMultipleSelectionMode())         
         {             
           setOutputObject(form.getSelectedObjects());
         }             
         else             
           setOutputObject(form.getSelectedObject());
      }
      else
         setOutputObject(null);
      return closeDialog;
    }

	/**
	 * Abstract in superclass. We override to handle it.
	 */ 
	protected boolean processDetails(boolean hideMode)
	{
      form.toggleShowPropertySheet(getShell(), getContents());
      return true; // keep dialog open
	}   
	   
	public void setPageComplete(boolean complete)
	{
		// In add mode, page completeness drives the Add button instead of the superclass OK state.
		if (addMode)
		 enableAddButton(complete);
		else
   	      super.setPageComplete(complete);
	}

    public boolean close()
    {
      if (super.close())
      {
        // The form reference is dropped only after a successful close. Any later call to a method
        // that delegates to the form will then throw a NullPointerException.
        form = null;
        return true;
      }
      else return false;
    }

	/**
	 * Abstract in superclass. We override to handle it.
	 * Gets what is currently selected from the form and calls addButtonPressed with that information.
	 * @return true if the dlg should close, false if it should stay open
	 */ 
	protected boolean processAdd()
	{
	  // Invoke the add-button workhorse method...
	  Object errMsg = addButtonPressed(form.getSelectedConnection(), form.getSelectedObjects());
	  // A SystemMessage is shown as-is; any other non-null result is shown through its toString
	  // text.
	  if (errMsg != null)
	  {
		 if (errMsg instanceof SystemMessage)
		   setErrorMessage((SystemMessage)errMsg);
		 else
    	   setErrorMessage(errMsg.toString());          
	  }
	  else
		 clearErrorMessage();
	  // we return false here so that we stay open for another selection,
	  // regardless of the errMsg...
	  enableAddButton(false);
	  // Returning false keeps the dialog open in every case, whatever the add result was.
	  return false;
	}
	   
    /**
     * This is called each time the Add button is pressed, if you've called our enableAddMode API.
     * Passes the selection on to the add listener, if one is set.
	 * @param selectedConnection connection currently selected, if any
     * @param selectedObjects objects currently selected.
     * @return <code>null</code> if successful else error message if there was a problem.
     */    
    protected Object addButtonPressed(IHost selectedConnection, Object[] selectedObjects)  
    {
	  // With no listener set, or with an empty or null selection, the empty string is returned.
	  // Because it is non-null, processAdd passes it to setErrorMessage rather than clearing the
	  // error.
	  if (selectedObjects != null && selectedObjects.length != 0)
	  {
		Object firstSelection = selectedObjects[0];
		if (addButtonCallback != null)
		  return addButtonCallback.addButtonPressed(selectedConnection, selectedObjects);
		return "";
	  }
	  return "";
    }
  
	/**
	 * Double-clicking presses the OK button, if it is enabled.
	 */
	public void doubleClick(DoubleClickEvent e)
	{
      // The enabled state of the OK button decides the action, so a double-click cannot confirm a
      // selection the page has rejected.
      if (okButton.getEnabled())
   	    buttonPressed(Dialog.OK);
	}

}
