/*
 * Lists the messages of a message set that are not yet in a given category, and turns the user's
 * picks into MRMessage objects. The constructor builds the filtered list from the message set
 * cache before the table exists, so AddListDialog shows it. configureShell sets the title. When OK
 * is pressed, getFinalSelectionList resolves each picked cache entry in the category's resource
 * set and reports progress.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentLabelProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.widgets.Shell;

public class AddMRMessagesToCategoryDialog extends AddListDialog {

	static final public String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$
	private MRMessageCategory fMRMessageCategory;
	protected IFolder fMsetFolder;
	private MRMessageCategoryHelper fMRMessageCategoryHelper;
	
	public AddMRMessagesToCategoryDialog(MRMessageCategory category, IFolder msetFolder) {
		// The empty title is replaced in configureShell.
		super("", new MSGNamedComponentLabelProvider()); //$NON-NLS-1$
		fMRMessageCategory = category;
		fMsetFolder = msetFolder;
		fMRMessageCategoryHelper = new MRMessageCategoryHelper(fMRMessageCategory);
		// Assigned in the constructor so createTable later uses this list as the table input.
		fCollectionList = getFilteredAllMRMessages();
	}
	
	private List getFilteredAllMRMessages(){
		List messages = fMRMessageCategoryHelper.getMRMessages();
		List fullList = new ArrayList();		
		try{
			// If no cache exists for the folder, fullList stays empty and the dialog lists
			// nothing.
			IMessageSetCache msetCache = MessageSetCacheManager.getInstance().getMessageSetCache(fMsetFolder);
			fullList = msetCache.getMRMessages("*"); //$NON-NLS-1$
		}
		catch(MessageSetCacheNotFoundException e){
			//ignore, no messages will be listed
		}
		List filteredList = new ArrayList();
		
		Iterator iter = fullList.iterator();
		while(iter.hasNext()){
			MSGNamedComponent message = (MSGNamedComponent) iter.next();
			// Each cached message is compared by href with every MRMessage already in the
			// category; other entries are skipped. Example: cache holds A, B, C and the category
			// holds B, so A and C are listed.
			Iterator filterIter = messages.iterator();
			boolean found = false;
			while(filterIter.hasNext()){
				Object obj = filterIter.next();
				if(!(obj instanceof MRMessage)){
					continue;
				}
				String mrMessageHref = MSGResourceHelper.getStringHref((MRMessage) obj);
				if(message.getHref().equals(mrMessageHref)){
					found = true;
					break;
				}
				
			}
			if(!found){
				filteredList.add(message);
			}			
		}
		return filteredList;
	}
	
	protected void configureShell(Shell newShell) {
		// fTitle is set before the super call because the superclass applies it to the shell.
		fTitle = MSGEditorPlugin.getMSGString("Messages.MessageCategory.AddMessageDialog.Title");	 //$NON-NLS-1$
		super.configureShell(newShell);
	}
	
	public List getFinalSelectionList(){
		List result = new ArrayList();
		List selectionList = WorkbenchUtil.getSelectionList(getTableViewer().getSelection());
		int size = selectionList.size();
		getProgressMonitorPart().setVisible(true);
		String taskName = MSGEditorPlugin.getMSGString("Messages.MessageCategory.AddMessageDialog.Progress"); //$NON-NLS-1$
		// The task has size+1 units and the loop reports one per message; for 3 selections that is
		// 4 units, 3 worked, then done.
		getProgressMonitorPart().beginTask(taskName, size+1);
		
		Iterator iter = selectionList.iterator();
		while(iter.hasNext()){
			MSGNamedComponent msgCompoenent = (MSGNamedComponent) iter.next();
			String msgName = msgCompoenent.getName();
			getProgressMonitorPart().subTask(msgName);
			// Resolved in the category's own resource set so the returned messages belong to the
			// same set as the category.
			MRMessage message = (MRMessage) msgCompoenent.getEMFObject(fMRMessageCategory.eResource().getResourceSet());
			// One unresolved message shows a warning and empties the result, so OK then adds none
			// of the picks.
			if(message == null){
				String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MessageCategory.AddMessageDialog.Error", msgName); //$NON-NLS-1$
				WorkbenchUtil.displayWarning(msgName, msg);
				result = new ArrayList();
				break;
			}
			result.add(message);
			getProgressMonitorPart().worked(1);
		}
		// Reached after a normal end or a break, so the progress task is always closed.
		getProgressMonitorPart().done();
		return result;
	}
	
	public String getHelpContextID(){
		return "com.ibm.etools.sfm.msg.editor.AddMRMessagesToCategoryDialog";
	}
}
