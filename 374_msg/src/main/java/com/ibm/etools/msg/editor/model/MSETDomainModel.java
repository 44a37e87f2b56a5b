/*
 * Loads and saves a message set for the message set editor. loadModel creates the MessageSetHelper
 * from the opened file, remembers the message set folder, loads that folder through the resource
 * set helper and returns the helper's MRMessageSet. saveModel hands saving back to the same
 * helper. Both report progress on a ten-unit scale.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.MSGSetEditor;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import org.eclipse.xsd.XSDElementDeclaration;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The msg set domain class.
 */
public class MSETDomainModel extends DomainModel {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private MSGSetEditor fMSGSetEditor;
	
	/**
	 * Null until loadModel has run.
	 */
	private IFolder fMessageSetFolder;

	/**
	 * Constructor.  
	 */
	public MSETDomainModel(
		MSGSetEditor msetEditor) {
		super(msetEditor);
		fMSGSetEditor = msetEditor;	
	}
	public MSGSetEditor getMSGSetEditor() {
		return fMSGSetEditor;
	}
	/**
	 * Returns the message set.
	 */
	public MRMessageSet getMessageSet() {
		return getMessageSetHelper().getMessageSet();
	}
	public IFolder getMessageSetFolder() {
		return fMessageSetFolder;
	}
	/*
	 * Loads the message set of the given file.
	 */
	protected Object loadModel(IFile resource, IProgressMonitor monitor) throws Exception 
	{
		// The helper must be set first: getMessageSetFolder here and getMessageSet afterwards both
		// read it.
		setMessageSetHelper(new MessageSetHelper(resource));
		monitor.beginTask("", 10); //$NON-NLS-1$
		monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgSet.Progress")); //$NON-NLS-1$
		monitor.subTask(resource.getFullPath().toString());
		// Progress totals ten units: 2 here, 5 after loading and 3 before returning.
		monitor.worked(2);
		fMessageSetFolder = getMessageSetHelper().getMessageSetFolder();

		getMSGResourceSetHelper().loadMessageSet(fMessageSetFolder);
		monitor.worked(5);

		monitor.worked(3);

		return getMessageSet();

	}

	/**
	 * Walks the containment tree depth-first, calling updateElement(false) on every
	 * XSDElementDeclaration it meets; recursion depth follows nesting depth.
	 */
	private void optimizeUpdateElement(RefObject object) {
		if (object == null)
			return;
		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration elem = (XSDElementDeclaration) object;
			elem.updateElement(false);
		}
		Iterator iter = ((List) ((RefBaseObject) object).refContains()).iterator();
		while (iter.hasNext()) {
			optimizeUpdateElement((RefObject) iter.next());
		}
	}

	/*
	 * Save the message set.
	 */
	protected void saveModel(IProgressMonitor monitor) {
		String name = getModelFile().getFullPath().toString();
		try {
			monitor.beginTask("", 10); //$NON-NLS-1$
			monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
			monitor.subTask(name);
			monitor.worked(2);
			getMessageSetHelper().saveMessageSet(monitor);
			monitor.worked(8);
		} finally {
			monitor.done();
		}
	}
	
	
}
