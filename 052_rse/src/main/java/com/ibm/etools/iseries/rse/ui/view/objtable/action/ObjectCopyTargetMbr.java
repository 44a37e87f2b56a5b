package com.ibm.etools.iseries.rse.ui.view.objtable.action;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSObjectPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.validators.ValidatorUniqueString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * target fields and logic for copy member dialog
 */
public class ObjectCopyTargetMbr extends ObjectCopyTargetBase
{
  private QSYSObjectPrompt _objPrompt;
  private boolean hasSourceMbrs;
  private boolean hasDataMbrs;
  private ValidatorIBMiLibrary _libValidator;
  private ValidatorIBMiObject _objValidator;
  private String _libHistory = null;
  private String _objHistory = null;
  private String[] _libHistoryOrg = null;
  private String[] _objHistoryOrg = null;

  
  public ObjectCopyTargetMbr(ObjectCopyDialog objectCopyDialog)
  {
  	_copyDialog = objectCopyDialog;
  	_libValidator = new ValidatorIBMiLibrary(false, false);
  	_objValidator = new ValidatorIBMiObject(false, false);
  }
  @Override
  public void dispose()
  {
  	_objPrompt = null;
  	_libValidator = null;
  	_objValidator = null;
  	super.dispose();
  }

  /**
   * @return true if the user selected the replace checkbox
   */
  @Override
  protected boolean isCopyReplaceSelected()
  {
  	return _copyDialog._replaceCheckbox.getSelection();
  }

  /**
   * title content for this dialog
   */
  @Override
  protected String getTitle()
  {
    return IBMiUIResources.ACTION_NFS_COPY_MEMBERS_LABEL;
  }

  /** 
   * populate the "Target" section of this dialog with fields specific to its function
   */
  @Override
  protected void setupTargetSection(Composite header)
  {
  	_objPrompt = new QSYSObjectPrompt(header, SWT.NONE, false, false, 
  			"com.ibm.etools.iseries.rse.ui.objtbl.copy.mbr.lib", "com.ibm.etools.iseries.rse.ui.objtbl.copy.mbr.obj")
  	{
      @Override
      protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
      {
      	IIBMiSelectAction selectAction = super.getBrowseAction(shell, defaultConnection, onlyConnection);
      	addLibraryBrowseFilters(selectAction);
      	return selectAction;
      }
    };
  	
  	_objPrompt.setObjectPromptLabel(IBMiUIResources.RESID_PROMPT_FILE_LABEL);
  	_objPrompt.setObjectToolTipText(IBMiUIResources.RESID_PROMPT_FILE_SIMPLE_TOOLTIP);

    _objPrompt.setHost(getObjectSubSystem().getHost());
  	_objPrompt.setShowNewConnectionPrompt(false);
    // History must be captured before the fields are primed, because priming overwrites the combo
    // contents and resetHistoryOnCancel restores these saved arrays.
    saveHistoryValues();
  	primeTargetFields(_copyDialog.is_primeFromHistory(), true);
  	// This must run before setObjectTypes, since it sets the file type filter from the selected
  	// member kinds.
  	analyzeMemberSelection();
  	_objPrompt.setObjectTypes(new String[]{_fileTypeFilter});
    _objPrompt.setObjectChangeListener(new IQSYSObjectPromptListener()
    {
      @Override
      public void libraryNameChanged(SystemMessage errorMessage)
      {
        // Any change to library or file invalidates the cached list of existing member names,
        // which belongs to the old target file.
        _uniqueNameValidator = null;
        // The prompt reports only the error for the field that changed, so the other field is
        // validated too; otherwise a still-invalid other field would leave no message shown.
        if (errorMessage == null)
          errorMessage = _objValidator.validate(_objPrompt.getObjectName());
        _copyDialog.setErrorMessage(errorMessage);
      }
      @Override
      public void objectNameChanged(SystemMessage errorMessage)
      {
        _uniqueNameValidator = null;
        if (errorMessage == null)
          errorMessage = _libValidator.validate(_objPrompt.getLibraryName());
        _copyDialog.setErrorMessage(errorMessage);
      }
    });
    _objPrompt.getObjectBrowseButton().addTraverseListener(new TraverseListener(){
      public void keyTraversed(TraverseEvent evt)
      {
        // Tabbing forward from the browse button goes straight into the table's cell editor; doit
        // is cleared so the default traversal does not also move focus.
        if (evt.detail == SWT.TRAVERSE_TAB_NEXT)
        {
          _copyDialog.traverseIntoCurrentCellEditor();
          evt.doit = false; // have done the traversal ourself
        }
      }
    });
  }

  @Override
  protected void updateControlHistory()
  {
    _objPrompt.updateHistory();
  }

  /**
   * the subclass must validate that the target is fully specified and exists when that is required
   */
  @Override
  protected SystemMessage validateCopyTargetExists()
  {
  	// A selection holding both source and data members can never match one target file, so OK is
  	// disabled and no further checks are run.
  	if (hasSourceMbrs && hasDataMbrs)
    {
      _copyDialog.getOkButton().setEnabled(false);
      return new SimpleSystemMessage("", IStatus.ERROR, IBMiUIResources.MSG_NFS_COPY_MBR_MIXED);
    }
    // check target library name
    SystemMessage errmsg = _libValidator.validate(_objPrompt.getLibraryName());
    if (errmsg != null) {
      _objPrompt.getLibraryCombo().setFocus();
      return errmsg;
    }

    // check target file name
    errmsg = _objValidator.validate(_objPrompt.getObjectName());
    if (errmsg != null) {
      _objPrompt.getObjectCombo().setFocus();
      return errmsg;
    }

    // check that target lib/file exists and that target file type matches selected member types
    String tgtLibName = _objPrompt.getLibraryName().trim();
    String tgtObjName = _objPrompt.getObjectName().trim();
    QSYSObjectSubSystem objSS = getObjectSubSystem();
    IQSYSObject tgtObj = getTargetResourceObj(tgtLibName, tgtObjName, "*FILE", objSS);
    if (tgtObj == null) {
      // When the file is missing, the library is looked up as a *LIB object in QSYS so the message
      // can say whether the library or the file does not exist, and focus moves to that field.
      IQSYSObject tgtLib = getTargetResourceObj("QSYS", tgtLibName, "*LIB", objSS);
      if (tgtLib == null) {
        _objPrompt.getLibraryCombo().setFocus();
        return new SimpleSystemMessage("", IStatus.ERROR,
          NLS.bind(IBMiUIResources.MSG_LIB_NOTFOUND, tgtLibName));        
      }
      // else file not found
      _objPrompt.getObjectCombo().setFocus();
      return new SimpleSystemMessage("", IStatus.ERROR,
        NLS.bind(IBMiUIResources.MSG_FILE_NOTFOUND, tgtObjName));        
    }
    String subType = tgtObj.getSubType();
    // Only physical source or data files are accepted, and the file's kind must match every
    // selected member: source members need PF-SRC and data members need PF-DTA.
    if (subType.equals("PF-SRC") ||
        subType.equals("PF-DTA"))
    {
      if ((hasSourceMbrs && !subType.equals("PF-SRC")) ||
          (hasDataMbrs && !subType.equals("PF-DTA"))) {
          return new SimpleSystemMessage("", IStatus.ERROR, IBMiUIResources.MSG_NFS_COPY_MBR_WRONG_TYPE);
      }
    }
    else {
      return new SimpleSystemMessage("", IStatus.ERROR,
          NLS.bind(IBMiUIResources.MSG_FILE_WRONG_TYPE, tgtObjName, subType));        
    }
  	return null;
  }
  @Override
  protected SystemMessage validateRowItemName(String newName)
  {
		return ValidatorIBMiMember.DEFAULT_SINGLETON.validate(newName);
	}

  /**
   * return true for success
   */
  @Override
  protected boolean processCopy()
  {
    boolean rcSuccess = true;
    _copyDialog._runPhase = ObjectCopyDialog.RunPhase.RP_RUN_COPY;
    TableItem[] rows = _copyDialog._table.getItems();
    
    // get target input file
    QSYSObjectSubSystem objSS = getObjectSubSystem();
    // The target file is looked up once for the whole run; if it is gone, nothing is copied and
    // the run phase is left at RP_RUN_COPY.
    IQSYSObject tgtFile = getTargetResourceObj(_objPrompt.getLibraryName().trim(), _objPrompt.getObjectName().trim(), "*FILE", objSS);
    if (tgtFile == null)
      return false;

    // for each item in the table call our command handler
    for (TableItem row : rows)
    {
      // check if user asked to cancel
      if (_copyDialog._runPhase == ObjectCopyDialog.RunPhase.RP_CANCEL_REQUESTED)
        break;

      // invoke command
      ObjectCopyTableElement element = (ObjectCopyTableElement)row.getData();
      // Rows whose input is not a member are skipped and keep their copy state.
      if (element.input instanceof IQSYSMember)
      {
        IQSYSMember mbr = (IQSYSMember)element.input;
        boolean rc;
        try
        {
          rc = copyMember(element, mbr, tgtFile, element.getNewName(), element.newDescription, objSS);
        }
        catch (Exception e)
        {
          // failure to call successfully
          rc = false;
          logError("CPYMBR01", e);
        }
        // Only the first failure's message is shown in the dialog; later failures are recorded on
        // their rows.
        if (!rc)
        {
          // only the first failure is shown in the dialog message area
          if (rcSuccess)
            _copyDialog.setErrorMessage(element.getErrorMessage());
          rcSuccess = false;
          element.copyState = ObjectCopyTableElement.COPY_STATE.FAIL;
        }
        else
          element.copyState = ObjectCopyTableElement.COPY_STATE.SUCCESS;

        // update the result column
        _copyDialog._tableViewer.update(element, UPDATE_ERROR_PROP_STRING);
        
        // make the UI do something so it repaints the table every now and then
        while (Display.getDefault().readAndDispatch()) {}	    
      }
    }

    // A cancelled run reports failure even if every copied row succeeded.
    if (_copyDialog._runPhase == ObjectCopyDialog.RunPhase.RP_CANCEL_REQUESTED)
    	rcSuccess = false;

    // after failure, disable target prompts and the replace checkbox so user can't re-do this copy
    if (!rcSuccess)
    {
    	_objPrompt.setEnabled(false);
      _copyDialog._replaceCheckbox.setEnabled(false);
    }
    _copyDialog._runPhase = ObjectCopyDialog.RunPhase.RP_ENDED;
    return rcSuccess;
  }

  /**
   * called by processCopy for each member copy operation; calls downstream for the actual copy
   * @param element is the row in the table corresponding to this member to copy
   * @param tgtFile is the .FILE object which is the target of this copy
   * @param newName is the member name to give the target copy
   * @param newDesc is the member description to give the target copy
   */
  protected boolean copyMember(ObjectCopyTableElement element, IQSYSMember srcMember, IQSYSObject tgtFile, String newName, String newDesc, QSYSObjectSubSystem objSS)
    throws Exception
  {
    boolean ok = true;
    Shell shell = _copyDialog.getShell();

    // create command handler
    QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler(shell, objSS.getQSYSCommandSubSystem());

    // Invoke copy member, using the same host for source and target
    String hostName = objSS.getHostName();
    // The same host name is passed for source and target, and the source-file flag comes from the
    // target file's kind.
    int iReturnCode = as400NfsCommandHandler.copyMbr(
     srcMember.getLibrary(), 
     srcMember.getFile(),
     srcMember.getName(),  hostName,
     tgtFile.getLibrary(),
     tgtFile.getName(),
     newName, hostName, (tgtFile instanceof IQSYSSourceFile), false, false);
    
    // The description is changed only after a successful copy, and only when it differs from the
    // source member's, by looking up the new member in the target file.
    if (iReturnCode == 0)
    {
      // if user wants a different remote description, stomp on it now
      String oldDesc = srcMember.getDescription();
      if (!oldDesc.equals(newDesc))
      {
        // Uses the prompt's library and file, so it finds the member only if the prompt still
        // names the target file.
        Object[] results = getTargetResourceMbr(newName, objSS);
        if (results != null && results.length>0)
        {
          IQSYSMember tgtm = (IQSYSMember)results[0];
          changeRemoteResourceDescription(tgtm, newDesc, shell);
        }
      }
    }
    // A return code of -99 means a communication failure the command handler has already reported,
    // so no return message is fetched for it; any other nonzero code takes the handler's message
    // into the row.
    if (iReturnCode != -99 && iReturnCode != 0)
    {
      ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
      if (msg != null)
        element.setErrorMessage(msg.getSystemMessage());
      ok = false;
    }
    if (iReturnCode == -99)
      ok = false; // comm error handled by command handler
    return ok;  
  }
  
  /**
   * return target member object or array of objects
   */
  protected Object[] getTargetResourceMbr(String newName, QSYSObjectSubSystem objSS)
  {
  	ISeriesMemberFilterString mbrfs = new ISeriesMemberFilterString();
    mbrfs.setLibrary(_objPrompt.getLibraryName().trim());
    mbrfs.setFile(_objPrompt.getObjectName().trim());
    mbrfs.setMember(newName);
    Object[] results = null;
    try
    {
      results = objSS.internalResolveFilterString(mbrfs.toString(), false, null);
    }
    catch (Exception e)
    {
      logError("CPYMBR02", e);
    }
    return results;
  }

  @Override
  protected ValidatorUniqueString getExistingNamesValidator()
  {
  	String tgtLibName = _objPrompt.getLibraryName().trim();
	  String tgtObjName = _objPrompt.getObjectName().trim();
  	String[] mbrList = null;
    try
    {
      // A failure to list members is logged and yields no validator, so duplicate names are not
      // checked.
      mbrList = getObjectSubSystem().listMemberNames(tgtLibName, tgtObjName, null, null, null);
    }
    catch (Exception e)
    {
      logError("CPYMBR03", e);
    }
  	if (mbrList != null)
  	{
  		_uniqueNameValidator = new ValidatorUniqueString(mbrList, true);
      // Message RSEG1006 covers an empty name and RSEG1007 a name that already exists in the
      // target file.
      _uniqueNameValidator.setErrorMessages(RSEUIPlugin.getPluginMessage("RSEG1006"), RSEUIPlugin.getPluginMessage("RSEG1007")); // duplicate existing member name
      return _uniqueNameValidator;
  	}
    return null;
  }

	// Only allow source files as the target if the members are source physical.  And only allow data physicals otherwise.	
	private String _fileTypeFilter = "*FILE:PF";
  /**
   * Marks which member kinds are in the selection. With only source members the filter is PF-SRC,
   * with only data members PF-DTA; with both or neither it stays at plain PF.
   */
  private void analyzeMemberSelection()
  {
    IStructuredSelection selection = (IStructuredSelection)_copyDialog.getInputObject();
    Iterator<?> iterator = selection.iterator();
    while(iterator.hasNext()) {
      Object element = iterator.next();
      if (element instanceof IQSYSSourceMember)
      {
      	hasSourceMbrs = true;
      }
      else if (element instanceof IQSYSDataMember)
      {
      	hasDataMbrs = true;
      }
    }
    if (hasSourceMbrs && !hasDataMbrs)
      _fileTypeFilter = "*FILE:PF-SRC";
    else if (!hasSourceMbrs && hasDataMbrs)
      _fileTypeFilter = "*FILE:PF-DTA";
  }
  
  @Override
  protected void traverseBackToTargetInput()
  {
  	_objPrompt.getObjectCombo().getHistoryButton().traverse(SWT.TRAVERSE_TAB_PREVIOUS);
  }

  @Override
  protected void primeTargetFields(boolean primePrevious, boolean isSetup)
  {
  	// History is used only when both library and file history exist; otherwise the fields take the
  	// first row's library and file.
  	if (primePrevious && _libHistory!=null && _objHistory!=null)
  	{
  	  // On setup the combos are not yet refreshed, so the history update is done only on later
  	  // re-priming.
  	  if (!isSetup) {
        _objPrompt.getLibraryCombo().updateHistory(true);
        _objPrompt.getObjectCombo().updateHistory(true);
  	  }
  		_objPrompt.setLibraryName(_libHistory);
  		_objPrompt.setObjectName(_objHistory);
  	}
  	else
  	{
        // Assumes the first table row is a member.
        IQSYSMember objRow0 = (IQSYSMember) _copyDialog.getFirstRowObject();
        _objPrompt.setLibraryName(objRow0.getLibrary());
        _objPrompt.setObjectName(objRow0.getFile());
  	}
  }
  /**
   * @return true if source objects share the same library, file as the target history
   */
  @Override
  protected boolean targetHistoryMatchesSourceFields()
  {
  	// With no history there is nothing to conflict with, so it counts as a match.
  	if (_libHistory==null || _objHistory==null)
  		return true;
    else
    {
      IQSYSMember objRow0 = (IQSYSMember) _copyDialog.getFirstRowObject();
      if (_libHistory.equals(objRow0.getLibrary()) && _objHistory.equals(objRow0.getFile()))
      	return true;
      else
      	return false;
    }
  }
  private void saveHistoryValues()
  {
    _libHistoryOrg = _objPrompt.getLibraryCombo().getHistory();
    _objHistoryOrg = _objPrompt.getObjectCombo().getHistory();
    // Only the most recent entry of each history is kept for priming; an empty history leaves it
    // null.
    if (_libHistoryOrg != null && _libHistoryOrg.length > 0)
      _libHistory = _libHistoryOrg[0];
    if (_objHistoryOrg != null && _objHistoryOrg.length > 0)
      _objHistory = _objHistoryOrg[0];
  }
  @Override
  protected void resetHistoryOnCancel()
  {
  	// Restores the histories captured at setup so a cancelled dialog leaves no new entries.
  	if (_libHistoryOrg != null)
      _objPrompt.getLibraryCombo().setHistory(_libHistoryOrg);
  	if (_objHistoryOrg != null)
      _objPrompt.getObjectCombo().setHistory(_objHistoryOrg);
  }
}
