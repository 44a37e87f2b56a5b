/*
 * Keeps the message category edited in a category editor: it loads the category from a workspace
 * file, reloads it in place from a stream, saves it back, and renames it along with its file. Both
 * load paths store the category in fMessageCategory and run initModel before returning it as the
 * root object. Save failures are reported through the core model plugin rather than thrown.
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

public class MessageCategoryDomainModel extends DomainModel implements IMessageCategoryDomainModel {
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
	private MSGCategoryEditor fCategoryEditor;
	/**
	 * Null until a load runs; read by initModel, saveModel and handleFileRenamed.
	 */
	private MRMessageCategory fMessageCategory;

	/**
	 * DomainModel Constructor
	 */
	public MessageCategoryDomainModel(MSGCategoryEditor editor) {
		super(editor);
		fCategoryEditor = editor;

	}

	@Override
	protected MSGElementImpl createRootMSGElement() {
		return new MessageCategoryNode(this);
	}

	public MSGCategoryEditor getCategoryEditor() {
		return fCategoryEditor;
	}

	public MRMessageCategory getMessageCategory() {
		return fMessageCategory;
	}

	/**
	 * The load model method.
	 */
	@Override
	protected EObject loadModel(IFile file, IProgressMonitor monitor) throws Exception {
		// The 7 units are reported as 2 before parsing, 3 after it and 2 after initModel, so a
		// finished load totals 7.
		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.Category.Progress")); //$NON-NLS-1$
		monitor.subTask(file.getFullPath().toString());
		monitor.worked(2);
		// Must be stored before initModel, which reads it back through getMessageCategory.
		fMessageCategory = getMSGResourceSetHelper().loadMRMessageCategory(file);
		monitor.worked(3);
		initModel();
		monitor.worked(2);
		return getMessageCategory();

	}

	@Override
	protected EObject reloadModel(IFile file, InputStream is, IProgressMonitor monitor) throws Exception {
		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.Category.Progress")); //$NON-NLS-1$
		monitor.subTask(file.getFullPath().toString());
		monitor.worked(2);
		// Reload reuses the resource of the current root object, so a model must already be
		// loaded; unloading empties that resource before the stream is parsed into it.
		Resource resource = getRootModelObject().eResource();
		resource.unload();
		resource.load(is, new HashMap());
		// Loading puts new objects into the resource, so the category is looked up again instead
		// of being kept from before.
		fMessageCategory = MSGResourceHelper.getMRMessageCategory(resource);
		monitor.worked(3);
		initModel();
		monitor.worked(2);
		return getMessageCategory();

	}

	/**
	 * Initialize the model by resolving the message of every category member.
	 */
	protected void initModel() {
		// Each member's message is fetched and the result dropped; only the call matters here, and
		// an empty member list does nothing.
		Iterator iter = getMessageCategory().getMRMessageCategoryMember().iterator();
		while (iter.hasNext()) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) iter.next();
			member.getMRMessage();

		}
	}

	@Override
	protected void saveModel(IProgressMonitor monitor) {
		String resourceName = getModelFile().getFullPath().toString();
		try {
			monitor.beginTask("", 10); //$NON-NLS-1$
			monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
			monitor.subTask(resourceName);
			monitor.worked(2);
			// Of the 10 units, 2 were reported above and the other 8 go to the save helper.
			getMSGResourceSetHelper().saveEMFFile(monitor, fMessageCategory, getModelFile(), 8);
		} catch (CoreException exe) {
			// Both catch branches report error 111 with the file path as parameter and do not
			// rethrow; only a CoreException also passes its own status.
			String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", resourceName); //$NON-NLS-1$
			Object[] sParms = new Object[] { resourceName };

			CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe, exe.getStatus());
		} catch (Exception exe) {
			String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", resourceName); //$NON-NLS-1$
			Object[] sParms = new Object[] { resourceName };

			CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Updates the category name when the model file is renamed.
	 */
	@Override
	public void handleFileRenamed(URI newNsURI) {
		super.handleFileRenamed(newNsURI);
		// The name becomes the URI's last segment, extension included: a URI ending in
		// Orders.category names the category Orders.category.
		getMessageCategory().setName(newNsURI.lastSegment());
	}
}
