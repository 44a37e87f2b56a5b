/*
 * Editor model for a message category file. Loading or reloading fills fMessageCategory and then
 * touches each member's message so its references are resolved. Saving writes the category back
 * through the resource set helper and posts any failure to the core plugin instead of throwing.
 * When the file is renamed, the category name follows the new file name.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.category.MSGCategoryEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.category.MessageCategoryNode;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class MessageCategoryDomainModel extends DomainModel implements
		IMessageCategoryDomainModel {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private MSGCategoryEditor fCategoryEditor;

	/**
	 * Stays null until loadModel or reloadModel assigns it; initModel and saveModel both rely on
	 * it being set.
	 */
	private MRMessageCategory fMessageCategory;

	/**
	 * Constructor - public
	 * 
	 * @param editor
	 */
	public MessageCategoryDomainModel(MSGCategoryEditor editor) {
		super(editor);
		fCategoryEditor = editor;
	}

	protected MSGElementImpl createRootMSGElement() {
		return new MessageCategoryNode(this);
	}

	public MSGCategoryEditor getCategoryEditor() {

		return fCategoryEditor;
	}

	/**
	 * @return MRMessageCategory
	 */
	public MRMessageCategory getMessageCategory() {
		return fMessageCategory;
	}

	/**
	 * Progress uses 7 units: 2 once the file is named, 3 after loading and 2 after initModel.
	 */
	protected EObject loadModel(IFile mcabcFile, IProgressMonitor monitor)
			throws Exception {
		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin
				.getMSGString("Messages.LoadResource.Category.Progress")); //$NON-NLS-1$
		monitor.subTask(mcabcFile.getFullPath().toString());
		monitor.worked(2);
		fMessageCategory = getMSGResourceSetHelper().loadMRMessageCategory(
				mcabcFile);
		monitor.worked(3);
		initModel();
		monitor.worked(2);
		return getMessageCategory();

	}

	/**
	 * Reuses the resource of the current root object: it is unloaded and then loaded from the
	 * stream with an empty options map. The category is then read again from that resource before
	 * initModel walks its members.
	 */
	protected EObject reloadModel(IFile mcabcFile, InputStream contents,
			IProgressMonitor monitor) throws Exception {

		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin
				.getMSGString("Messages.LoadResource.Category.Progress")); //$NON-NLS-1$
		monitor.subTask(mcabcFile.getFullPath().toString());
		monitor.worked(2);
		Resource rec = this.getRootModelObject().eResource();
		rec.unload();
		rec.load(contents, (new HashMap()));
		fMessageCategory = MSGResourceHelper.getMRMessageCategory(rec);
		monitor.worked(3);
		initModel();
		monitor.worked(2);
		return getMessageCategory();
	}

	/**
	 * Must run only after fMessageCategory is assigned, since getMessageCategory is dereferenced
	 * directly. A category with no members does nothing here.
	 */
	protected void initModel() {
		Iterator it = getMessageCategory().getMRMessageCategoryMember()
				.iterator();
		while (it.hasNext()) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) it.next();
			member.getMRMessage();// to prime the model by getting the category
			// message
			// (target) ...which gets it's definition reference
		}
	}

	/**
	 * Progress uses 10 units: 2 here and 8 handed to saveEMFFile.
	 */
	protected void saveModel(IProgressMonitor monitor) {
		String filePath = getModelFile().getFullPath().toString();
		try {
			monitor.beginTask("", 10); //$NON-NLS-1$
			monitor.setTaskName(MSGEditorPlugin
					.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
			monitor.subTask(filePath);
			monitor.worked(2);
			
			getMSGResourceSetHelper().saveEMFFile(monitor,
					fMessageCategory, getModelFile(), 8);
		} catch (CoreException cexception) {
			// CoreException failures are reported with their status, and other exceptions without
			// one. The finally block closes the monitor in every case.
			String msg = CoreModelUtilitiesPlugin
					.getPlugin()
					.getMessageFormat(
							"MSGModel.SaveError.Title", filePath); //$NON-NLS-1$
			Object[] msgObjs = { filePath };
			CoreModelUtilitiesPlugin.getPlugin().postError(
					111, msg, msgObjs, null,
					cexception, cexception.getStatus());
		} catch (Exception exception) {
			String msg = CoreModelUtilitiesPlugin
					.getPlugin()
					.getMessageFormat(
							"MSGModel.SaveError.Title", filePath); //$NON-NLS-1$
			Object[] msgObjs = { filePath };
			CoreModelUtilitiesPlugin.getPlugin().postError(
					111, msg, msgObjs, null,
					exception);
		} finally {
			monitor.done();
		}
	}
	
    /**
     * The superclass handles the rename first. The category name is then set to the URI's last
     * segment, which keeps any extension: a URI ending in folder/NewName.ext gives NewName.ext.
     */
    public void handleFileRenamed(URI newURI) {
        super.handleFileRenamed(newURI);
        MRMessageCategory category = getMessageCategory();
        category.setName(newURI.lastSegment());
    }

}
