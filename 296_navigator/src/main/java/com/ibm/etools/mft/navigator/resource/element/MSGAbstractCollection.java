/*
 * Base for tree nodes that group the content of one message set file. The constructor resolves the
 * message set folder holding the file, then the cache for that folder, both through
 * NavigatorMessageSetExtensions. A RuntimeException during the cache lookup leaves
 * fMessageSetCache null, so code reading it must expect null. Property requests are forwarded to
 * the nearest MSGAbstractFile ancestor.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.ui.views.properties.IPropertySource;

public abstract class MSGAbstractCollection extends AbstractTreeElement implements IRunnableOnServer {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	

	protected IFile fMSDFile;
	protected Object fParent;
	protected IFolder fMessageSetFolder;	
	protected INavigatorMessageSetCache fMessageSetCache;
	
	public MSGAbstractCollection(IFile messageSetFile, Object parent) {
		fMSDFile = messageSetFile;
		fParent = parent;
		
		// The folder has to be resolved first because the cache lookup takes it as its argument.
		// Only the cache lookup is guarded, so a failure here propagates out of the constructor.
		fMessageSetFolder = (NavigatorMessageSetExtensions.getInstance()).getMessageSetUtils().getMessageSetFolder(fMSDFile);
		try {
			fMessageSetCache = (NavigatorMessageSetExtensions.getInstance()).getMessageSetCacheManager().getMessageSetCache(fMessageSetFolder);
		} catch (RuntimeException ee) {
			// Leave the cache unset if it cannot be obtained
		}
	}
			 
	/**
	 * Walks up through getParent of each AbstractTreeElement ancestor. It returns the property
	 * source of the first MSGAbstractFile it meets, and stops with null at a null parent or at any
	 * object that is not a tree element. For example, a collection under a tree element under a
	 * file reaches that file in two steps. Every type other than IPropertySource gets null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			// Refer the properties from the file above this collection
			Object parent = this.getParent();
			while (parent != null) {
				if (parent instanceof MSGAbstractFile) {
					MSGAbstractFile abstractFile = (MSGAbstractFile) parent;
					return abstractFile.getAdapter(IPropertySource.class);
				}
				else if (parent instanceof AbstractTreeElement) {
					parent = ((AbstractTreeElement)parent).getParent();
				}
				else {
					parent = null;
				}
			}			
		}
		return null;		
	}
	
	public Object getParent() {
		return fParent;
	}
}
