/*
 * Loads and saves a message category file for the category editor. loadModel reads the category
 * through the resource set helper, keeps it in fMessageCategory and resolves every member's
 * message so the messages are loaded too. saveModel writes that same category object back to the
 * model file. Save errors are reported through the utilities plugin instead of being thrown.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.MSGCategoryEditor;
import com.ibm.etools.msg.editor.viewers.elements.IMSGElementFactory;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The category domain class.
 */
public class MSGCategoryDomainModel extends DomainModel {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private MSGCategoryEditor fCategoryEditor;
	/**
	 * Set by loadModel and read by saveModel; null until a load has succeeded.
	 */
	private MRMessageCategory fMessageCategory;
	private IMSGElementFactory fElementFactory;

	/**
	 * Constructor.  
	 */
	public MSGCategoryDomainModel(
		MSGCategoryEditor categoryEditor) {
		super(categoryEditor);
		fCategoryEditor = categoryEditor;	
	}
	public MSGCategoryEditor getCategoryEditor() {
		return fCategoryEditor;
	}
	public MRMessageCategory getMessageCategory() {
		return fMessageCategory;
	}
	
	/*
	 * Loads the message category of the given file and its messages.
	 */
	protected Object loadModel(IFile resource, IProgressMonitor monitor) throws Exception 
	{
		// Seven units: 2 before the load and 5 after all member messages have been resolved.
		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.Category.Progress")); //$NON-NLS-1$
		monitor.subTask(resource.getFullPath().toString());
		monitor.worked(2);
		fMessageCategory = getMSGResourceSetHelper().loadMRMessageCategory(resource);
		// force load all messages into RAM
		Iterator it = ((List) fMessageCategory.getMRMessageCategoryMember()).iterator();
		// Each member's getMRMessage result is discarded; only the call matters.
		while (it.hasNext()) {
			((MRMessageCategoryMember) it.next()).getMRMessage();			
		}
		monitor.worked(5);

		return fMessageCategory;

	}

	/*
	 * Save the category file.
	 */
	protected void saveModel(IProgressMonitor monitor) {
		String name = getModelFile().getFullPath().toString();
		try {
			monitor.beginTask("", 10); //$NON-NLS-1$
			// Reuses the message set save progress key for the task name.
			monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
			monitor.subTask(name);
			
			monitor.worked(2);
			// The helper is given 8 of the 10 units, after the 2 already reported.
			getMSGResourceSetHelper().saveMOFFile(monitor, fMessageCategory, getModelFile(), 8);
		} catch (CoreException ce) {
			// CoreException is caught before Exception and is the only branch that also passes the
			// exception's IStatus to postError.
			String messageFormat = ((MSGAbstractPlugin) MSGUtilitiesPlugin.getPlugin()).getMessageFormat("MSGModel.SaveError.Title", name); //$NON-NLS-1$
			Object[] args = {name};
			MSGUtilitiesPlugin.getPlugin().postError(111, messageFormat, args, null, ce, ce.getStatus());
		} catch (Exception e) {
			String messageFormat = ((MSGAbstractPlugin) MSGUtilitiesPlugin.getPlugin()).getMessageFormat("MSGModel.SaveError.Title", name); //$NON-NLS-1$
			Object[] args = {name};
			// Both branches post error code 111 with the file path as the message argument, then
			// return normally; the failure is only reported, not rethrown.
			MSGUtilitiesPlugin.getPlugin().postError(111, messageFormat, args, null, e);
		} finally {
			monitor.done();
		}
	}
}
