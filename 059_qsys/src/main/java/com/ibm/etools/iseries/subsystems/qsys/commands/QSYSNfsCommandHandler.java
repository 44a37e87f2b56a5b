/*
 * Builds host command strings for library, object, member and message-description operations
 * (copy, move, rename, delete, save, restore, change) and runs them through a command subsystem.
 * It then keeps client-side state in step with the host. Every operation funnels through the
 * private runCommand, which clears and then records the returned message array, the first message
 * and its ID, and turns the first message's severity into an integer return code. Callers read
 * these later through getReturnMessages and getReturnMsg, so they reflect only the latest command.
 * On success, most operations update the object cache or the resource itself and fire change
 * events through the system registry, gated by the view-update flags. A command subsystem must be
 * set before commands run, or runCommand returns -3.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.etools.iseries.services.qsys.QSYSServiceSystemMessage;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.cache.QSYSObjectCacheHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompter;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompterFactory;
import com.ibm.etools.iseries.subsystems.qsys.prompter.PrompterManager;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemPreferencesManager;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Result state lives in instance fields and is overwritten by each command, so one instance
 * reports only on the command it ran most recently.
 */
public class QSYSNfsCommandHandler {
	public static final String Copyright =
		" \u00a9  Copyright Sample Vendor 2002, 2008.";

	/**
	 * Runs the commands and supplies the host. runCommand returns -3 while it is null, and
	 * crtRemoteObject, moveMbr, moveObj and getQSYSObjectSubSystem call getHost on it directly.
	 */
	private QSYSCommandSubSystem cmdSubsystem;
	private Shell shell;
	
	// To keep the last message ID
	private String sMsgId = "";
	
	// To return messages
	private ISeriesMessage lastHostMessage;
	/**
	 * Raw result array of the last command. It is null before any command has run, after a cancel,
	 * after an exception, or when no subsystem is set. Element 0 is the message whose severity
	 * becomes the return code.
	 */
	private Object[] msgs;
	
	// Flags for updating the views after a change
	private boolean bUpdateTreeView = false;
	/**
	 * When either flag is true, successful operations fire change events so views refresh.
	 * changeMessageDescription and createMessageDescription check only the tree flag.
	 */
	private boolean bUpdateTableView = false;
	
	
	// keeping return code for quick access
	private int iReturnCode = 0;
	/**
	 * Returned when the subsystem gives back no message array. This is separate from -1
	 * (interrupted), -2 (other exception) and -3 (no subsystem).
	 */
	public static final int CMD_CANCELED = -99;
	
	// Message ID of the last executed copy member command
	private String cpyMbrMsgId = null;
	
	/**
	 * Constructor
	 */
 	public QSYSNfsCommandHandler(Shell shell) {
 		super();
		// The command subsystem stays null and both update flags stay false, so
		// setCommandSubSystem must be called before any command.
		this.shell = shell;
	}
 	
 	
	/**
	 * Constructor
	 */
 	public QSYSNfsCommandHandler(Shell shell, QSYSCommandSubSystem cmdSubsystem) {
 		super();
		this.shell = shell;
		this.cmdSubsystem = cmdSubsystem;
 	}

	/**
	 * Constructor
	 */
 	public QSYSNfsCommandHandler(Shell shell, boolean bUpdateTreeView) {
 		super();
		// The table-view flag keeps its default of false.
		this.shell = shell;
		this.bUpdateTreeView = bUpdateTreeView;
 	}

 	
	/**
	 * Constructor
	 */
 	public QSYSNfsCommandHandler(Shell shell, boolean bUpdateTreeView, boolean bUpdateTableView) {
 		super();
		this.shell = shell;
		this.bUpdateTreeView = bUpdateTreeView;
		this.bUpdateTableView = bUpdateTableView;
 	}
 	
 	/**
 	 * Replaces the subsystem used by every later runCommand call and by the host lookups in the
 	 * move and create methods.
 	 */
 	public void setCommandSubSystem(QSYSCommandSubSystem cmdSubSystem) {
 		cmdSubsystem = cmdSubSystem;
 	}
 	
 	public int changeLibraryList(String cmd, String newLib, ISystemTree tree, ISystemFilterReference selectedFilter) {
 		// The command runs without parameter substitution. Library list filters are refreshed, and
 		// the tree is told about newLib, only when the return code is 0.
 		int retCode = runCommand(cmd, false);
 		if (retCode==0){
 			// Refresh library list filter(s)
 			refreshLiblFilters();
 			// Refresh 
 			if (tree != null && selectedFilter != null) {
 				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				// to force the shuttle select collapse child-items, add a dummy event before that replaces all children
 				if (! tree.areAnySelectedItemsExpanded())
 					sr.fireEvent((ISystemResourceChangeListener)tree, new SystemResourceChangeEvent("dummy", 93, null));// clear out any previous children under this selected filter
 				sr.fireEvent((ISystemResourceChangeListener)tree, new SystemResourceChangeEvent(newLib, 101, selectedFilter)); // add this selected lib under selected filter
 			}
 		} 
 		return retCode;
 	}
 	
 	public int copyLib(String sSourceLib, String sTargetLib, boolean processCmdLineParm, IProgressMonitor monitor) {
 		// For example, "LIBA" and "LIBB" give "CPYLIB FROMLIB(LIBA) TOLIB(LIBB)". The monitor is
 		// passed through so the run can be cancelled.
 		String sCmdString = "CPYLIB FROMLIB(" + sSourceLib + ") TOLIB(" + sTargetLib + ")";
 		iReturnCode = runCommand(sCmdString, processCmdLineParm, monitor);
 		return iReturnCode;
 	}
 	
 	public int reorderLibraryList(String[] cmds, String movedLib, ISystemTree tree, ISystemFilterReference parentFilter) {
 		int retCode = 0;
 		// Stops at the first nonzero code, so later commands are skipped once one fails. An empty
 		// array leaves retCode at 0, and the filters are still refreshed.
 		for (int idx = 0; idx<cmds.length && retCode==0; idx++) 
 			retCode = runCommand(cmds[idx], false);
 		if (retCode==0){
 			// Refresh library list filter(s)
 			refreshLiblFilters();
 			// Refresh
 			if (tree != null && parentFilter != null) {
 				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
 				// Fires event 101 carrying the moved library's name under the parent filter, but
 				// only when both tree and filter were supplied.
 				sr.fireEvent((ISystemResourceChangeListener)tree, new SystemResourceChangeEvent(movedLib, 101, parentFilter));
 			}
 		}
 		return retCode;
 	}
 	
	/**
	 * Post delete cache handling of objects
	 */
	public int delete(IQSYSResource objectToDelete, boolean processCmdLineParm) {
		String cmdString = QSYSCommandsUtil.getDeleteCommand(objectToDelete);			
		// With no delete command for the resource type, this builds an error message (ID RSEO1012,
		// severity 'E') and stores it as the single return message, so getReturnMsg and
		// getReturnMessages report it. It then returns 99999 without contacting the host.
		if (cmdString == null) {
			String msgTxt = NLS.bind(QSYSResources.MSG_DELETE_CMD_NOT_AVAILABLE, objectToDelete.getType());			
			QSYSServiceSystemMessage sysMsg = new QSYSServiceSystemMessage("", "", "RSEO1012", 'E', msgTxt, "");			
			lastHostMessage = new ISeriesMessage(sysMsg);
			msgs = new Object[1];
			msgs[0] = lastHostMessage;
			return 99999;
		} 

		// Run the delete command
		iReturnCode = runCommand(cmdString, processCmdLineParm);
		// remove from cache
		if (iReturnCode==0){
			// The cache entry is removed only after the host delete succeeds. The resource must
			// implement IRemoteObjectContextProvider to reach its object subsystem.
			getCacheHandler(((IRemoteObjectContextProvider)objectToDelete).getRemoteObjectContext().getObjectSubsystem()).removeFromCache(objectToDelete);
			if (bUpdateTreeView || bUpdateTableView){
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				IQSYSResource parent = null;
				try {
					parent = objectToDelete.getParent();
				} catch (Exception e){
					QSYSSubSystemPlugin.logError("QSYSNfsCommandHandler#delete()", e);
				}
				// If getParent threw or returned null, the deleted resource itself stands in as
				// the event's parent.
				if (parent==null)
					parent = objectToDelete;
				ISubSystem objSS = ((IRemoteObjectContextProvider)objectToDelete).getRemoteObjectContext().getObjectSubsystem();
				sr.fireRemoteResourceChangeEvent(2,
												 objectToDelete, parent,
												 objSS, null, null);
			}
		}
		
		return iReturnCode;
	}

	public int getNumberOfReturnMessages(){
		// Counts the messages from the last command only.
		return msgs.length;
	}
	
	public int rename(IQSYSResource objectToRename, String sNewName, boolean processCmdLineParm) {
		// Trimming and uppercasing happen before the command is built, so " newname " becomes
		// "NEWNAME". That same value goes to the cache and to setName.
		sNewName = sNewName.trim();
		sNewName = NlsUtil.toUpperCase(sNewName);
		
		String cmdString = QSYSCommandsUtil.getRenameCommand(objectToRename, sNewName);			

		iReturnCode = runCommand(cmdString, processCmdLineParm);
		// change name in cache
		String[] oldNames = {objectToRename.getAbsoluteName()};
		if (iReturnCode==0){
			// The cache is told about the rename while the resource still holds its old name, and
			// only then is the resource renamed.
			getCacheHandler(((IRemoteObjectContextProvider)objectToRename).getRemoteObjectContext().getObjectSubsystem()).resourceRenamed(objectToRename, sNewName);
			objectToRename.setName(sNewName);
			if (bUpdateTreeView || bUpdateTableView) {
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				IQSYSResource parent = null;
				try {
					parent = objectToRename.getParent();
				} catch (Exception e){
					QSYSSubSystemPlugin.logError("QSYSNfsCommandHandler#rename()", e);
				}
				if (parent==null)
					parent = objectToRename;
				ISubSystem objSS = ((IRemoteObjectContextProvider)objectToRename).getRemoteObjectContext().getObjectSubsystem();
				sr.fireRemoteResourceChangeEvent(8,
												 objectToRename, parent,
												 objSS, oldNames, null);
			}
		}
		return iReturnCode;
	}

	public ISeriesMessage[] getReturnMessages() {
		// Returns the array from the last command, which is null when that command was cancelled,
		// failed with an exception, or could not run.
		return (ISeriesMessage[])msgs;
	}	
	
	public ISeriesMessage getReturnMsg() {
		return lastHostMessage;
	}
	
	public int changeObject(QSYSHostObject objectToChange, boolean processCmdLineParm) {
		String cmdString = QSYSCommandsUtil.getChangeCommand(objectToChange);
		iReturnCode = runCommand(cmdString, processCmdLineParm);
		// Unlike the other change methods, this fires event 86 whether or not the command returned
		// 0.
		if (bUpdateTreeView || bUpdateTableView) {
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			IQSYSObjectSubSystem objectSS = getQSYSObjectSubSystem();
			sr.fireRemoteResourceChangeEvent(86, objectToChange, objectToChange, objectSS, null, null);
		}
		
		return iReturnCode;
	}

	public int changeDescription(IQSYSResource element, String sNewDescription) {
		String sCmdString = QSYSCommandsUtil.getChangeTextCommand(element, sNewDescription);
		iReturnCode = runCommand(sCmdString, false);
		if (iReturnCode == 0) {
			// The local description changes only after the host accepted the new text, so a failed
			// command leaves the model untouched.
			changeDescriptionProperty(element, sNewDescription);
			if (bUpdateTreeView || bUpdateTableView)
				RSECorePlugin.getDefault().getSystemRegistry().fireEvent(new SystemResourceChangeEvent(element, 86, null));
		}
		return iReturnCode;
	}
	
	/*
	 * Change the description property in QSYS element
	 */
	private void changeDescriptionProperty(IQSYSResource element, String sNewDescription) {
		element.setDescription(sNewDescription);
	}
	
	public int changeType(IQSYSResource objectToChange, String sNewType) {
		String cmdString = QSYSCommandsUtil.getChangeTypeCommand(objectToChange, sNewType);
		iReturnCode =  runCommand(cmdString, false);

		if (iReturnCode == 0) {
			// "*NONE" and "*BLANK" are stored as an empty type. Any other value is uppercased, so
			// "rpgle" is stored as "RPGLE".
			if (sNewType.equals("*NONE") || sNewType.equals("*BLANK"))
				sNewType = "";
			objectToChange.setType(sNewType.toUpperCase());
			if (bUpdateTreeView || bUpdateTableView) {
 					IQSYSResource parent = null;
 					try {
 						parent = objectToChange.getParent();
 					} catch (Exception e){
 						QSYSSubSystemPlugin.logError("QSYSNfsCommandHandler#changeType()", e);
 					}
					// parent is null when getParent threw, and the event is still fired.
					RSECorePlugin.getDefault().getSystemRegistry().fireEvent(new SystemResourceChangeEvent(objectToChange, 86, parent));
			}
		}
		return iReturnCode;
	}
	
	public int copyFile(QSYSHostObject objectToCopy, boolean processCmdLineParm) {
		String cmdString = QSYSCommandsUtil.getCopyCommand(objectToCopy);
		iReturnCode = runCommand(cmdString, processCmdLineParm);
		return iReturnCode;
	}

	public int copyMbr(String sSourceLib, String sSourceFile, String sSourceMbr, String sSourceHost,
				       String sTargetLib, String sTargetFile, String sTargetName, String sTargetHost,
				       boolean isSourceFile, boolean processCmdLineParm, boolean withPrompt) {
   	   	
		// Only the target member name is uppercased; library and file names are used as given.
		sTargetName = NlsUtil.toUpperCase(sTargetName);
		String sCmdString = null;
		// Source files are copied with CPYSRCF. For example, QGPL, QRPGLESRC, A to MYLIB,
		// QRPGLESRC, B gives "CPYSRCF FROMFILE(QGPL/QRPGLESRC) TOFILE(MYLIB/QRPGLESRC) FROMMBR(A)
		// TOMBR(B)".
		if (isSourceFile) {
			sCmdString = "CPYSRCF FROMFILE(" + sSourceLib + "/" + sSourceFile + 
			             ") TOFILE(" + sTargetLib + "/" + sTargetFile +
			             ") FROMMBR(" + sSourceMbr +
			             ") TOMBR(" + sTargetName + ")";
		} else {
		// For normal data file, default to MBROPT(*ADD)
			sCmdString = "CPYF FROMFILE(" + sSourceLib + "/" + sSourceFile + 
	              ") TOFILE(" + sTargetLib + "/" + sTargetFile +
	              ") FROMMBR(" + sSourceMbr +
	              ") TOMBR(" + sTargetName + ") MBROPT(*ADD)";			
		}
		
		// prompt parameters, if wanted to
		if (withPrompt)
			sCmdString = "? " + sCmdString;

		iReturnCode = runCommand(sCmdString, processCmdLineParm);
		
		// Severity 10 is turned into success in two cases. For CPF2889, the second message's ID is
		// kept in cpyMbrMsgId for moveMbr, and a truncation warning is shown. For CPF4011, the
		// first message is shown as a warning. Any other severity-10 message stays a failure.
		if (iReturnCode == 10) {
			// Special case #1
			if (sMsgId.equals("CPF2889")) { // Rows ... copied to member ...
				if (msgs.length > 1) { // info messages exist
					ISeriesMessage cpyMbrMsg = (ISeriesMessage)msgs[1];
					cpyMbrMsgId = cpyMbrMsg.getMessageID();
					
					// Truncated records
					if (cpyMbrMsgId.equals("CPF2973")) { // Member ... truncated ...
						SystemMessageDialog.displayHostWarningMessage(shell, cpyMbrMsg.getMessageText(), cpyMbrMsg.getMessageHelp());
					}
				}
				iReturnCode = 0;
			} else 
			// Special case #2			
			if (sMsgId.equals("CPF4011")) { // All records ... ignored
				// msgs[0] is the same message runCommand stored in lastHostMessage.
				ISeriesMessage cpyMbrMsg = (ISeriesMessage)msgs[0];
				SystemMessageDialog.displayHostWarningMessage(shell, cpyMbrMsg.getMessageText(), cpyMbrMsg.getMessageHelp());
				iReturnCode = 0;
			}
		}
		
		if (iReturnCode == 0) {
			IQSYSObjectSubSystem oss = getQSYSObjectSubSystem();
			if (oss != null) {
				// The new member and its file are passed to event 1 as absolute name strings
				// rather than resolved objects. The event fires only when the host has an object
				// subsystem.
				String absName =
					IBMiAbsoluteName.getAbsoluteMemberName(sTargetLib, sTargetFile, sTargetName, sTargetHost);
				String absParent =
					IBMiAbsoluteName.getAbsoluteObjectName(sTargetLib, sTargetFile, "*FILE", sTargetHost);
				RSECorePlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(1, absName, absParent, oss, null, null);
			}
		}
		
		return iReturnCode;
	}
	
	public int copyObj(String sSourceLib, String sSourceName, String sSourceType,
	                   String sTargetLib, String sTargetName, boolean processCmdLineParm,
	                   IProgressMonitor monitor) {

		sTargetName = NlsUtil.toUpperCase(sTargetName);
		String sCmdString = null;
		// *FILE duplicates also copy the data (DATA(*YES)). The type comparison ignores case, so
		// "*file" matches too.
		if (sSourceType.equalsIgnoreCase("*FILE")) {
			sCmdString = "CRTDUPOBJ OBJ(" + sSourceName + ") FROMLIB(" + sSourceLib +
	    		         ") OBJTYPE(" + sSourceType + ") TOLIB(" + sTargetLib + ") NEWOBJ(" + sTargetName + ") DATA(*YES)";
		} else {
			sCmdString = "CRTDUPOBJ OBJ(" + sSourceName + ") FROMLIB(" + sSourceLib +
    		             ") OBJTYPE(" + sSourceType + ") TOLIB(" + sTargetLib + ") NEWOBJ(" + sTargetName + ")";		
		}
	   	
		iReturnCode = runCommand(sCmdString, processCmdLineParm, monitor);
		return iReturnCode;
	}
	
	
	public int crtRemoteObject(Object parentObject, String parentObjectName, ISystemTree tree, String newObjectName, String sCmdString) {
		
		// The caller builds the whole command; this method only runs it and refreshes views.
		iReturnCode = runCommand(sCmdString, false);
	
		if (iReturnCode == 0) {
			if (bUpdateTreeView || bUpdateTableView && parentObject!=null) {
				IHost host = cmdSubsystem.getHost();
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				QSYSObjectSubSystem subsystem = IBMiConnection.getConnection(host).getQSYSObjectSubSystem();
				Object newRemoteObject = null;
				try {
					// Looks up the new object by absolute name. The parent is resolved from
					// parentObjectName only when none was passed and the new object was found. A
					// lookup exception is printed and leaves these values as they were.
					newRemoteObject = subsystem.getObjectWithAbsoluteName(newObjectName);
					if (newRemoteObject != null && parentObject==null) {
						parentObject = subsystem.getObjectWithAbsoluteName(parentObjectName);
					}
				} catch (Exception e){
					e.printStackTrace();
				}
				
				// suppress the expansion of the node if not wanted by user
				IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
				// When the expand-on-create preference is off, expansion is suppressed unless the
				// parent is one of the tree's selected items. This path reads tree.getTree(), so
				// it needs a tree.
				boolean noExpansion = !store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.expandoncreate");
				// unless the parent is currently selected in the tree
				if(noExpansion){
					TreeItem [] treeSelection = tree.getTree().getSelection();
					for (int i=0; i<treeSelection.length; i++){
						Object data = treeSelection[i].getData();
						if(data.equals(parentObject)) noExpansion =false;
					}
				}
				if (!noExpansion){
					if (newRemoteObject ==null){
						// If the new object could not be resolved, its absolute name string is
						// sent in the event instead.
						newRemoteObject = newObjectName;
					}
					sr.fireRemoteResourceChangeEvent(1, newRemoteObject, parentObject, subsystem, null, tree);
				}
			}
			
			if (bUpdateTreeView) {
			}
		}
		
		return iReturnCode;
	}
	
 	public int mergeSource(IQSYSSourceMember mbrToMerge, boolean processCmdLineParm) {
		// Returns -1 without running anything for types with no merge command. Like restore and
		// save, it does not update iReturnCode.
		String cmdString = QSYSCommandsUtil.getMergeCommand(mbrToMerge);			
		if (cmdString == null) {
			QSYSSubSystemPlugin.logWarning("Attempt to call mergeSource on unsupported type: " + mbrToMerge.getType());
			return -1;
		} else {
			return runCommand(cmdString, processCmdLineParm);
		}
 	}

	public int moveMbr(String sSourceLib, String sSourceFile, String sSourceMbr, String sSourceHost,
				       String sTargetLib, String sTargetFile, String sTargetName, String sTargetHost,
				       boolean isSourceFile, boolean processCmdLineParm) {
		
		sTargetName = NlsUtil.toUpperCase(sTargetName);
		// Cleared because copyMbr sets cpyMbrMsgId only in its CPF2889 branch; without this, a
		// truncation from an earlier copy would block this move.
		cpyMbrMsgId = "";
		
		// Copies without prompting. copyMbr has already mapped the accepted severity-10 cases to
		// 0.
		int iReturnCode = copyMbr(sSourceLib, sSourceFile, sSourceMbr, sSourceHost,
				sTargetLib, sTargetFile, sTargetName, sTargetHost,
				isSourceFile, processCmdLineParm, false); 

		if (iReturnCode == 0) {
			// A truncated copy keeps the source member, and the method still returns 0.
			if (cpyMbrMsgId.equals("CPF2973")) { // ... truncated ...
				// New member truncated, so we don't remove the old one
				SystemMessageDialog.displayErrorMessage(shell, 
						"Old member not removed because new member was truncated"); //$NON-NLS-1$
			} else {
				// Verify the new member exists before removing the old one
   			    IBMiConnection iseriesCon = IBMiConnection.getConnection(cmdSubsystem.getHost());
				try {		    	
					// The source member is fetched before RMVM runs, so it is still available to
					// build the delete event afterwards.
					IQSYSMember targetMember = iseriesCon.getMember(sTargetLib, sTargetFile, sTargetName, new NullProgressMonitor());
					IQSYSMember sourceMember = iseriesCon.getMember(sSourceLib, sSourceFile, sSourceMbr, new NullProgressMonitor());
					if (targetMember != null && targetMember.exists()) {
						// Copy succeeded, so now remove source file member
						String sCmdString = "RMVM FILE(" + sSourceLib + "/" + sSourceFile + ") MBR(" + sSourceMbr + ")";			
						iReturnCode = runCommand(sCmdString, processCmdLineParm);
						if (iReturnCode == 0) {
							try {
								QSYSObjectSubSystem ss = ((IRemoteObjectContextProvider)sourceMember).getRemoteObjectContext().getObjectSubsystem();
								RSECorePlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(2,
												 			sourceMember, sourceMember.getParent(),
												 			ss,
												 			null, null);
							} catch (Exception e){
								QSYSSubSystemPlugin.logError(
									"Unexpected error. Refreshing an object after deleting a member in a move operation.  Member deleted: "+sourceMember+
											" Object refreshed: "+sourceMember.getParent(),
									e);
							}
						}
					} else {
						SystemMessageDialog.displayErrorMessage(shell, 
									"Unexpected error. Old member not removed because new member not found");
						QSYSSubSystemPlugin.logError("Unexpected error. Cannot remove old member because new member not found. Member : "+ sTargetName, null);								
					}

				} catch (Exception e) {
					// If a lookup throws, the source member is kept and the copy's return code of
					// 0 is returned.
					QSYSSubSystemPlugin.logError("Unexpected error. Checking new member existense. Member : "+ sTargetName, e);								
				}
			}
		}
		
		return iReturnCode;		
	}
	
	/**
	 *  Post move cache handling of object
	 */	
	public int moveObj(String sSourceLib, String sSourceName, String sSourceType,
	                   String sTargetLib, String sTargetName, boolean processCmdLineParm,
	                   IProgressMonitor monitor) {
		
		sTargetName = NlsUtil.toUpperCase(sTargetName);
		// When the name is unchanged, the object is moved: any object of the same name and type in
		// the target library is deleted first, then MOVOBJ runs.
		if (sSourceName.equals(sTargetName)) {
			// Special case:  rename across libraries
			iReturnCode = 0;// start OK for this special case
			//	Check if an object with the target name exists
			IBMiConnection iseriesCon = IBMiConnection.getConnection(cmdSubsystem.getHost());
			try {
				// A null monitor is passed to the lookup.
				IQSYSObject obj = iseriesCon.getObject(sTargetLib, sTargetName, sSourceType, null);
				if (obj != null) {
					String sTargetType = obj.getType();
					String sCmdString = null;
					if (sTargetType.equals("*FILE")) {
						sCmdString = getStrForDLTF(sTargetLib, sTargetName);
					} else {
						sCmdString = getStrForDeleteObject(sTargetLib, sTargetName, sTargetType);
					}
					iReturnCode = runCommand(sCmdString, processCmdLineParm);
				}
			} catch (SystemMessageException e) {
				// Lookup exceptions are taken to mean the target does not exist, so iReturnCode
				// stays 0 and MOVOBJ still runs.
				QSYSSubSystemPlugin.logInfo(e.toString());
				// No harm done if an exception occurs here; just means the target object does not exist
			} catch (InterruptedException e) {
				QSYSSubSystemPlugin.logInfo(e.toString());
			}
			
			if (iReturnCode == 0) { // e.g., Otherwise, the MOVOBJ command will fail below
				String sCmdString = "MOVOBJ OBJ(" + sSourceLib + "/" + sSourceName + 
					 ") OBJTYPE(" + sSourceType + ") TOLIB(" + sTargetLib + ")";
				iReturnCode = runCommand(sCmdString, processCmdLineParm);
			}
		} else {
			// When the name changes, the object is copied under the new name and the source is
			// deleted only if the copy returned 0.
			iReturnCode = copyObj(sSourceLib, sSourceName, sSourceType, sTargetLib, sTargetName, processCmdLineParm, monitor);
			if (iReturnCode == 0) { // Delete the source
				String sCmdString = null;
				if (sSourceType.equals("*LIB")) {
					// A library is deleted by name alone, since DLTLIB takes no qualifying
					// library.
					sCmdString = getStrForDLTLIB(sSourceName);
				} else if (sSourceType.equals("*FILE")) {
					sCmdString = getStrForDLTF(sSourceLib, sSourceName);
				} else { // Return a generic delete
					sCmdString = getStrForDeleteObject(sSourceLib, sSourceName, sSourceType);
				}
				iReturnCode = runCommand(sCmdString, processCmdLineParm);
			}
		}

		return iReturnCode;  // end of moveObj
	} 

	private String getStrForDLTLIB(String sLibName) {
		return "DLTLIB LIB(" + sLibName + ")";
	}

	private String getStrForDLTF(String sLibName, String sFileName) {
		return  "DLTF FILE(" + sLibName + "/" + sFileName + ")";
	}

	private String getStrForDeleteObject(String sLibName, String sObjName, String sObjType) {
		if (sObjType.equals("*MODULE")) {
			return "DLTMOD MODULE(" + sLibName + "/" + sObjName + ")";
		} else if (sObjType.equals("*MENU")) {
			return "DLTMNU MENU(" + sLibName + "/" + sObjName + ")";
		} else { // Return a generic delete
			// The leading '*' is dropped from the type, so "*PGM" with MYLIB and PROG1 gives
			// "DLTPGM MYLIB/PROG1".
			return "DLT" + sObjType.substring(1) + " " + sLibName + "/" + sObjName;
		}
	}
	
	public int restore(QSYSHostObject objectToRestore, boolean processCmdLineParm) {
		String sCmdString = QSYSCommandsUtil.getRestoreCommand(objectToRestore);
		// Returns -1 without running anything when the resource type has no restore command.
		if (sCmdString == null) {
			QSYSSubSystemPlugin.logWarning("Attempt to call restore on unsupported type: " + objectToRestore.getType());
			return -1;
		} else {
			return runCommand(sCmdString, processCmdLineParm);
		}
	}
	
	public int restoreLib(IQSYSSaveFile libToRestore, boolean processCmdLineParm) {
		String sCmdString = QSYSCommandsUtil.getRestoreLibCommand(libToRestore);
		// Unlike restore, there is no null check on the built command here.
		return runCommand(sCmdString, processCmdLineParm);
	}
	
	public int restoreObj(IQSYSSaveFile objToRestore, boolean processCmdLineParm) {
		String sCmdString = QSYSCommandsUtil.getRestoreObjCommand(objToRestore);
		return runCommand(sCmdString, processCmdLineParm);
	}
	
	public int save(QSYSHostObject objectToSave, boolean processCmdLineParm) {
		String sCmdString = QSYSCommandsUtil.getSaveCommand(objectToSave);
		// Returns -1 without running anything when the resource type has no save command.
		if (sCmdString == null) {
			QSYSSubSystemPlugin.logWarning("Attempt to call save on unsupported type: " + objectToSave.getType());
			return -1;
		} else {
			return runCommand(sCmdString, processCmdLineParm);
		}
	}
	
	private int runCommand(String sCmdString, boolean processCmdLineParm) {
		// Runs with no progress monitor.
		return runCommand(sCmdString, processCmdLineParm, null);
	}
	
	private int runCommand(String sCmdString, boolean processCmdLineParm, IProgressMonitor monitor) {
		
		// Before running the command, substitute command line parameters if required
		boolean usedAdditionalParam = false;
		// Substitution happens only when the caller asks for it and the parameter handler reports
		// it is needed. The flag records this so the used parameters can be cleared once the
		// command succeeds.
		if (processCmdLineParm && QSYSCommandLineParameterHandler.isRequiredToProcessParameters()){	
			sCmdString = QSYSCommandLineParameterHandler.processParameters(sCmdString);
			usedAdditionalParam = true;
		}
		
		int iCmdReturnCode = 0;
		
		// Reset before running, so an early return (cancel, exception, -3) never leaves the
		// previous command's messages visible.
		lastHostMessage = null;
		sMsgId = "";
		msgs = null;
		
		if (cmdSubsystem != null) {
			try {
				msgs = cmdSubsystem.runCommand(sCmdString, shell, monitor);
				
				if (msgs == null) // cancelled
					return CMD_CANCELED;
				
				// The return code is the severity of the first message only. An empty array, or a
				// first element that is not an ISeriesMessage, gives 0.
				if (msgs.length > 0  && msgs[0] instanceof ISeriesMessage) {
					lastHostMessage = (ISeriesMessage)msgs[0];
					iCmdReturnCode = lastHostMessage.getMessageSeverityInt();
					// The message ID is kept only for nonzero severity, so callers testing sMsgId
					// see "" on success.
					if (iCmdReturnCode > 0)
						sMsgId = lastHostMessage.getMessageID();
				}
			} catch (InterruptedException e) {
				// Cancelled monitor
				return -1;
			} catch (Exception e) {
				QSYSSubSystemPlugin.logError("ISeriesNfsCommandHandler runCommand exception", e);
				return -2;
			}
			// Parameters count as used on a 0 result, or on severity 10 with CPF2889, the same
			// case copyMbr accepts as a successful copy.
			if(usedAdditionalParam && (iCmdReturnCode == 0 || (iCmdReturnCode == 10 && sMsgId.equals("CPF2889"))) ) //$NON-NLS-1$ //$NON-NLS-2$
				QSYSCommandLineParameterHandler.clearParameterUsed(); 
			
			return iCmdReturnCode;
		} else {
			QSYSSubSystemPlugin.logError("CmdSubsystem is not set. CmdSubSystem is null", null);
			return -3;
		}
	}
	


	/**
	 * Refresh library list filters
	 */
	private void refreshLiblFilters() {
		
		// Finds the host's object subsystem and collects every filter it references whose type is
		// "LibraryList".
		IQSYSObjectSubSystem objectSS = getQSYSObjectSubSystem();
		SystemFilterReference[] liblFilters = getReferencedLiblFilters(objectSS);
	
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		boolean showFilterPools = SystemPreferencesManager.getShowFilterPools();
		for (int idx = 0; idx < liblFilters.length; idx++) {
			SystemFilterReference currReference = liblFilters[idx];
			ISystemFilter currFilter = currReference.getReferencedFilter();
			// One event 25 per filter. The parent is the filter pool reference when pools are
			// shown, otherwise the subsystem; the grandparent is always the subsystem.
			SystemResourceChangeEvent event = new SystemResourceChangeEvent(currFilter, 25,null);
			if(showFilterPools)
				event.setParent(objectSS.getSystemFilterPoolReferenceManager().getReferenceToSystemFilterPool(currFilter.getParentFilterPool()));
			else
				event.setParent(objectSS);
			event.setGrandParent(objectSS);
			sr.fireEvent(event);			
		}
	}
	
	/**
	 * Get library list filters referenced by this object subsystem
	 */
	private SystemFilterReference[] getReferencedLiblFilters(IQSYSObjectSubSystem fileSS) {
	    ISystemFilterPoolReferenceManager sfprm = fileSS.getSystemFilterPoolReferenceManager();
	    ISystemFilterPoolReference[] referencedPools = sfprm.getSystemFilterPoolReferences();
		Vector<ISystemFilterReference> v = new Vector<ISystemFilterReference>();
		
	
		// A null pool array makes the loop end at once, giving an empty result.
		for (int idx = 0; 
			 referencedPools != null && idx < referencedPools.length; idx++) {
			 ISystemFilterReference[] childFilters =
			     referencedPools[idx].getSystemFilterReferences(fileSS);
			for (int jdx = 0; jdx < childFilters.length; jdx++) {
			String type = childFilters[jdx].getReferencedFilter().getType();
				// Only filters whose type is exactly "LibraryList" are kept; filters with a null
				// type are skipped.
				if (type != null && type.equals("LibraryList")) {
					v.addElement(childFilters[jdx]);
				}
			}
		}

		SystemFilterReference[] filters = new SystemFilterReference[v.size()];

		for (int idx = 0; idx < filters.length; idx++) {
			// Each reference is cast to the concrete SystemFilterReference class that
			// refreshLiblFilters works with.
			filters[idx] = (SystemFilterReference)v.elementAt(idx);
		}

		return filters; 
	}
	
	private IQSYSObjectSubSystem getQSYSObjectSubSystem() {
		IHost host = cmdSubsystem.getHost();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);
	 
		// Returns the first subsystem of the command subsystem's host that implements
		// IQSYSObjectSubSystem, or null when none does.
		for (int i=0; i<sses.length; i++)
		{
			if (sses[i] instanceof IQSYSObjectSubSystem)
			{
				IQSYSObjectSubSystem subSystem = (IQSYSObjectSubSystem) sses[i];
				return subSystem;
			}
		}
		
		return null;
	}
	
	public int changeMessageDescription(IQSYSMessageDescription msgd) {
		IQSYSPrompterFactory qsysPrompterFactory = PrompterManager.getInstance().getPrompterFactory();
		IQSYSPrompter prompter = qsysPrompterFactory.createPrompter();
		
		String sCmdString;
		try {
			// The "? " prefix prompts the user. Message text and help are quoted by the prompter
			// so they can be embedded in the command.
			sCmdString = "? CHGMSGD MSGID(" + msgd.getID() + ")" +
							" MSGF(" + msgd.getFile().getLibrary() + "/" + msgd.getFile().getName() + ")" +
							" MSG(" + prompter.quote(3, msgd.getText()) + ")" +
							" SECLVL(" + prompter.quote(3, msgd.getHelp()) + ")" +
							" SEV(" + msgd.getSeverity() + ")";
		} catch (SystemMessageException e) {
			// If building the quoted string throws SystemMessageException, the error is logged and
			// the command is rebuilt with text and help inserted unquoted.
			QSYSSubSystemPlugin.logError("ISeriesNfsCommandHandler.changeMessageDescription", e);
			sCmdString = "? CHGMSGD MSGID(" + msgd.getID() + ")" +
							" MSGF(" + msgd.getFile().getLibrary() + "/" + msgd.getFile().getName() + ")" +
							" MSG(" + msgd.getText() + ")" +
							" SECLVL(" + msgd.getHelp() + ")" +
							" SEV(" + msgd.getSeverity() + ")";
		}
		iReturnCode = runCommand(sCmdString, false);
		// On success, event 1 is fired with the message file as parent, and only when the tree
		// flag is set.
		if (iReturnCode == 0 && bUpdateTreeView) {
			RSECorePlugin.getDefault().getSystemRegistry().fireRemoteResourceChangeEvent(1, msgd, msgd.getFile(), getQSYSObjectSubSystem(), null, null);
		}
		return iReturnCode;
	}
	
	public int createMessageDescription(IQSYSMessageFile parent, String library, String msgFileName){
		// The leading "?" prompts for the new description, so only the message file is filled in
		// here.
		String sCmdString = "?ADDMSGD MSGF(" + library + "/" + msgFileName + ")";
		iReturnCode = runCommand(sCmdString, false);
		if (iReturnCode == 0 && bUpdateTreeView) {
			RSECorePlugin.getDefault().getSystemRegistry().fireRemoteResourceChangeEvent(1, parent, parent, getQSYSObjectSubSystem(), null, null);
		}		
		return iReturnCode;
	}
	
	public QSYSObjectCacheHandler getCacheHandler(QSYSObjectSubSystem subsystem) {
		// The cache handler is looked up per object subsystem, so delete and rename update the
		// cache of the subsystem the resource belongs to.
		return QSYSObjectCacheHandler.getInstance(subsystem);
	}
	 
}
