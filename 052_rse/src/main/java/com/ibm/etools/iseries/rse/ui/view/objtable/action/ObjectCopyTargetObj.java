package com.ibm.etools.iseries.rse.ui.view.objtable.action;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSLibraryPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.validators.ValidatorUniqueString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * This subclass displays the target fields for copying objects as they can
 * be specified within the IBM i systems.
 */
public class ObjectCopyTargetObj
             extends ObjectCopyTargetBase
{

  /**
   * Library entry field for the copy target; created in setupTargetSection and cleared by dispose,
   * so it is null before setup and after dispose.
   */
  private QSYSLibraryPrompt _libPrompt;
  private ValidatorIBMiLibrary _libValidator;
  /**
   * First entry of the prompt's history as it stood at setup, or null when the history was empty;
   * used to prime the field and to compare against the source library.
   */
  private String _libHistory = null;
  /**
   * Full history captured before anything is primed, so resetHistoryOnCancel can put it back
   * unchanged.
   */
  private String _libHistoryOrg[] = null;


  /**
   * Constructor.
   */
  public ObjectCopyTargetObj(ObjectCopyDialog cpyDlog)
  {
    super();
    _copyDialog = cpyDlog;
    // Library validator used by validateCopyTargetExists before the library is looked up on the
    // host.
    _libValidator = new ValidatorIBMiLibrary(false,false);
  }

/* (non-Javadoc)
* @see com.ibm.etools.iseries.rse.ui.view.objtable.action.ObjectCopyTargetBase#dispose()
*/
  public void dispose()
  {
   _libPrompt = null;
   _libValidator = null;
   super.dispose();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.iseries.rse.ui.view.objtable.action.ObjectCopyTargetBase#getTitle()
   */
  public String getTitle()
  {
    return IBMiUIResources.ACTION_NFS_COPY_OBJECTS_LABEL;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.iseries.rse.ui.view.objtable.action.ObjectCopyTargetBase#setupTargetSection(org.eclipse.swt.widgets.Composite)
   */
  protected void setupTargetSection(Composite header)
  {
    // The anonymous subclass lets the library browse dialog carry the same filters this copy
    // action adds to other library browses.
    _libPrompt = new QSYSLibraryPrompt(header, SWT.NONE, false, "com.ibm.etools.iseries.rse.ui.objtbl.copy.obj.lib")
    {
      protected IIBMiSelectAction getBrowseAction(Shell shell, IHost connection, boolean hostEditable)
      {
         IIBMiSelectAction action = super.getBrowseAction(shell, connection, hostEditable);
         ObjectCopyTargetObj.this.addLibraryBrowseFilters(action);
         return action;
      }
    };
    _libPrompt.setHost(this.getObjectSubSystem().getHost());
    _libPrompt.setShowNewConnectionPrompt(false);

    // History must be captured before priming, because priming writes into the same combo and
    // would otherwise change what is saved.
    saveHistoryValues();
    primeTargetFields(_copyDialog.is_primeFromHistory(), true);
    _libPrompt.setLibraryChangeListener(new IQSYSLibraryPromptListener()
      {
       public void libraryNameChanged(SystemMessage errorMessage)
       {
         // The cached list of names in the old library no longer applies, so it is dropped and
         // getExistingNamesValidator builds a new one.
         _uniqueNameValidator = null; // must re-create
         _copyDialog.setErrorMessage(errorMessage);
       }
      }
    );
    Button browseBtn = _libPrompt.getBrowseButton();
    // Tab out of the browse button moves into the table's current cell editor instead of the next
    // control; doit=false stops SWT's own traversal.
    browseBtn.addTraverseListener(
      new TraverseListener()
       {
          public void keyTraversed(TraverseEvent evt)
          {
           if (evt.detail==SWT.TRAVERSE_TAB_NEXT)
           {
             _copyDialog.traverseIntoCurrentCellEditor();
             evt.doit = false;
           }
          }
       }
     );
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.iseries.rse.ui.view.objtable.action.ObjectCopyTargetBase#updateControlHistory()
   */
  protected void updateControlHistory()
  {
    _libPrompt.updateHistory();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.iseries.rse.ui.view.objtable.action.ObjectCopyTargetBase#validateCopyTargetExists()
   */
  protected SystemMessage validateCopyTargetExists()
  {
    // Syntax check first, so a badly formed name is reported without a host round trip.
    SystemMessage errmsg = _libValidator.validate(_libPrompt.getLibraryName());
    if (errmsg != null)
    {
      _libPrompt.getCombo().setFocus();
      return errmsg;
    }
    String tgtLibName = _libPrompt.getLibraryName().trim();
    QSYSObjectSubSystem objSS = getObjectSubSystem();
    // Libraries are themselves objects of type *LIB inside QSYS, which is how existence is
    // checked.
    IQSYSObject tgtLib = getTargetResourceObj("QSYS", tgtLibName,
                          "*LIB", objSS);
    if (tgtLib == null)
    {
      _libPrompt.setFocus();
    	return new SimpleSystemMessage(
            "com.ibm.etools.iseries.rse.ui",
    	      IStatus.ERROR,
            NLS.bind(IBMiUIResources.MSG_LIB_NOTFOUND, tgtLibName));
    }
    return null;
  }

  /**
   * Return a validator of the object names already existing in the target library,
   * or null if they could not be listed
   */
  protected ValidatorUniqueString getExistingNamesValidator()
  {
    // Null when listing fails; the exception is logged and the caller gets null instead of a
    // validator.
    String[] mbrList = null;
    try
    {
      mbrList = getObjectSubSystem().listObjectNames(_libPrompt.getLibraryName().trim(), null, null, null);
    } catch (Exception e) {logError("CPYOBJ01",e);}
    if (mbrList != null)
    {
      _uniqueNameValidator = new ValidatorUniqueString(mbrList, true);
      _uniqueNameValidator.setErrorMessages(RSEUIPlugin.getPluginMessage("RSEG1006"),RSEUIPlugin.getPluginMessage("RSEG1007")); //$NON-NLS-1$ //$NON-NLS-2$
      return _uniqueNameValidator;
    }
    else
     return null;
  }

  /**
   * Validate a simple object element name for this type of object
   */
  protected SystemMessage validateRowItemName(String newName)
  {
   return ValidatorIBMiObject.DEFAULT_SINGLETON.validate(newName);
  }

  /**
   * Perform the actual copy
   * @return true if all copies succeeded, false if any of them failed
   */
  protected boolean processCopy()
  {
    boolean rcSuccess = true;
    // The run phase is set here so a cancel request, which changes it to RP_CANCEL_REQUESTED, is
    // seen between rows.
    _copyDialog._runPhase = ObjectCopyDialog.RunPhase.RP_RUN_COPY;
    TableItem rows[] = _copyDialog._table.getItems();
    QSYSObjectSubSystem objSS = getObjectSubSystem();
    String tgtLibName = _libPrompt.getLibraryName().trim();
    IQSYSLibrary tgtLib = (IQSYSLibrary)getTargetResourceObj("QSYS", tgtLibName,
                                          "*LIB", objSS);
    if (tgtLib == null)
      return false;

    for (TableItem row : rows)
    {
      // Cancel is checked only between rows, so a copy already started always finishes.
      if (_copyDialog._runPhase == ObjectCopyDialog.RunPhase.RP_CANCEL_REQUESTED)
        break;
      ObjectCopyTableElement element = (ObjectCopyTableElement)row.getData();
      // Rows whose input is not an IQSYSObject are skipped and keep their copy state.
      if (element.input instanceof IQSYSObject)
      {
        IQSYSObject srcObj = (IQSYSObject)element.input;
        boolean rc;
        try
        {
          rc = copyObject(element, _copyDialog.getShell(), srcObj, tgtLib, element.newName, false,objSS);
          if (rc)
          {
            String oldDesc = srcObj.getDescription();
            String newDesc = element.newDescription;
            // A description change is applied as a second step on the new object, after the copy,
            // because the copy itself carries only the old description.
            if (!oldDesc.equals(newDesc)) // handle description change too
            {
              IQSYSObject tgtObj = getTargetResourceObj(tgtLibName, element.newName, srcObj.getType(), objSS);
              if (tgtObj != null)
                changeRemoteResourceDescription(tgtObj, newDesc, _copyDialog.getShell());
            }
          }
        } catch (Exception e)
          {
           rc = false;
           logError("CPYOBJ02",e);
          }
        if (!rc)
        {
          // Only the first failing row's message goes to the dialog; later failures are marked in
          // their own rows.
          if (rcSuccess) // first error
            _copyDialog.setErrorMessage(element.getErrorMessage());
          rcSuccess = false;
          element.copyState = ObjectCopyTableElement.COPY_STATE.FAIL;
        }
        else
          element.copyState = ObjectCopyTableElement.COPY_STATE.SUCCESS;
        _copyDialog._tableViewer.update(element, UPDATE_ERROR_PROP_STRING); // update table viewer contents
        while (Display.getDefault().readAndDispatch()); // process updates to tableviewer
      }
    }
    // A cancel counts as failure even when every copied row succeeded.
    if (_copyDialog._runPhase == ObjectCopyDialog.RunPhase.RP_CANCEL_REQUESTED)
      rcSuccess = false;
    if (!rcSuccess)
    {
     // After a failure or cancel the target library is locked, so a retry goes to the same
     // library.
     _libPrompt.setEnabled(false);
    }
    // The phase is reset so the dialog is no longer in the cancel state after the loop.
    _copyDialog._runPhase = ObjectCopyDialog.RunPhase.RP_RUN_COPY;
    return rcSuccess;
  }

  /**
   * Copies an object on the IBM i using the NFS command handler.
   * @param element table element that receives the error message on failure
   * @param shell Shell for the command handler
   * @param srcObject source IBM i object to be copied
   * @param tgtLibrary target IBM i library for the copied object
   * @param newName new name of copied object
   * @param processCmdLineParm true if user chose to toggle the processing of command line parms
   * @param objSS object subsystem providing the command subsystem
   * @return true if the object was successfully copied, false otherwise
   */
  protected boolean copyObject(ObjectCopyTableElement element, Shell shell, IQSYSObject srcObject, IQSYSLibrary tgtLibrary, String newName, boolean processCmdLineParm, QSYSObjectSubSystem objSS) throws Exception
  {
    boolean ok = true;
    QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler((Shell)shell, objSS.getQSYSCommandSubSystem());

    int iReturnCode = as400NfsCommandHandler.copyObj( srcObject.getLibrary(),
                                                      srcObject.getName(),
                                                      srcObject.getType(),
                                                      tgtLibrary.getName(),
                                                      newName,
                                                      processCmdLineParm,
                                                      null);  // no IQSYSObject passed
    // -99 is treated like 0, as not a failure; any other nonzero code is a failure, with the host
    // message stored on the row when one is returned.
    if (iReturnCode != -99 && iReturnCode != 0)
    {
      //
      // Get the return message
      //
      ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
      if(msg != null)
        element.setErrorMessage(msg.getSystemMessage());
      ok = false;
    }
    return ok;
  }

  /**
   * Traverse from where we are to where the target input fields begin
   */
  protected void traverseBackToTargetInput()
  {
    _libPrompt.getCombo().getHistoryButton().traverse(SWT.TRAVERSE_TAB_PREVIOUS);
  }

  /**
   * Prime the target input field contents from the table contents.
   * @param primePrevious True when the user has requested we prime from the
   *  previous values
   * @param isSetup True when this is called during the initial setup
   */
  protected void primeTargetFields(boolean primePrevious, boolean isSetup)
  {
    // Previous values are used only when requested and a history entry exists; otherwise the first
    // table row's library is used.
    if (primePrevious && (_libHistory!=null)) // is "use previous values" requested?
    {
    	if (!isSetup)
   	     _libPrompt.updateHistory(true);  // re-add previous values to select index 0
    	_libPrompt.setLibraryName(_libHistory);
    }
    else
    {
    	// Assumes the table has at least one row, holding an IQSYSObject.
    	IQSYSObject objRow0 = (IQSYSObject)_copyDialog.getFirstRowObject();
    	_libPrompt.setLibraryName(objRow0.getLibrary());
    }
  }

  /**
   * Check whether the library name in history matches that of the table input
   * @return true if matches or no latest history exists, false if does not match
   */
  protected boolean targetHistoryMatchesSourceFields()
  {
  	 // With no history there is nothing that could differ, so this counts as a match.
  	 if (_libHistory==null)
  		 return true;
  	 IQSYSObject objRow0 = (IQSYSObject)_copyDialog.getFirstRowObject();
  	 if (_libHistory.equals(objRow0.getLibrary()))
  		 return true;
  	 else
  	   return false;
  }

  /**
   * Save the previous history name when method is first called.  This allows us
   * to make sure the history follows the contents of the table.
   */
  private void saveHistoryValues()
  {
    _libHistoryOrg = _libPrompt.getCombo().getHistory();
    if ((_libHistoryOrg!=null) &&
        (_libHistoryOrg.length > 0))
    {
      _libHistory = _libHistoryOrg[0];
    }
  }

  /**
   * Reset the history values to what they were when the target section was set up
   */
  protected void resetHistoryOnCancel()
  {
    // If nothing was captured at setup, the history is left as is.
    if (_libHistoryOrg != null)
    {
      _libPrompt.getCombo().setHistory(_libHistoryOrg);
    }
  }


}
