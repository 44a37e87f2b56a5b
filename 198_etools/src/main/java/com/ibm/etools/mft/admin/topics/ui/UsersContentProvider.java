/*
 * Supplies the users tree: the input's children are the groups collection and then the users
 * collection, and each principal collection's children are its principals. Elements are matched
 * through IAdaptable.getAdapter, not instanceof, and the adapter Class objects are looked up by
 * name once and cached in static fields shared by all instances. getElements delegates to
 * getChildren, hasChildren answers only for collections, and getParent answers only for principal
 * elements.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollectionRoot;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * <p>Content provider for users.
 * <br>Provides the tree structure corresponding to the collection of users and groups defined for a service's 
 * pub/sub topic tree.
 * <p>Contents of the tree:
 * <ul><li>the input adapts to <code>TopicsModel</code>, whose children are the groups and users collections</li>
 * <li>each <code>PrincipalCollection</code> contains its principals</li>
 * </ul>
 */
public class UsersContentProvider implements ITreeContentProvider, ITopicsConstants {
	
	public static final String copyright = 
		   "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Caches filled on first use by whichever method needs them; a failed name lookup is rethrown
	 * as NoClassDefFoundError.
	 */
	static Class topicsModelClass = null;
	static Class principalCollectionClass = null;
	static Class principalElementClass = null;

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		
		// A new empty array is returned for null, non-adaptable or unrecognised elements.
		Object[] EMPTY_ARRAY = new Object[] {};
		if (element == null) return EMPTY_ARRAY;

		Class _class = null;
		if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;

			// handle top level: container of principal objects
			_class = topicsModelClass;
			if (_class == null) {
				try {
					// Stores the class in the static cache and the local variable in one step.
					topicsModelClass = _class = Class.forName("com.ibm.etools.mft.admin.topics.model.TopicsModel"); //$NON-NLS-1$
				} catch (ClassNotFoundException e1) {
					throw new NoClassDefFoundError(e1.getMessage());
				}
			}
			// The topics-model adapter is tried first, so an element that adapts to both is
			// treated as the root.
			TopicsModel model = (TopicsModel) adaptable.getAdapter(_class);
			if (model != null) {
				ArrayList usersAndGroups = new ArrayList();
				PrincipalCollectionRoot collectionRoot = model.getCollectionRoot();
				// Groups come before users in the returned array.
				usersAndGroups.add(collectionRoot.getGroupsCollection());
				usersAndGroups.add(collectionRoot.getUsersCollection());
				return usersAndGroups.toArray();
			}

			// handle collection of principals
			_class = principalCollectionClass;
			if (_class == null) {
				try {
					principalCollectionClass = _class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection"); //$NON-NLS-1$
				} catch (ClassNotFoundException e1) {
					throw new NoClassDefFoundError(e1.getMessage());
				}
			}
			
			PrincipalCollection coll = (PrincipalCollection) adaptable.getAdapter(_class);
			if (coll != null) {
				ArrayList children = new ArrayList();
				// The principals are copied into a new array.
				Iterator iter = coll.getChildren().iterator();
				while (iter.hasNext()) {
					children.add(iter.next());
				}
				return children.toArray();
			}

		} 
		
		return EMPTY_ARRAY;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		
		Class _class = null;
		// Null or non-adaptable elements have no parent, and so they appear at the top level.
		if ((element == null) || !(element instanceof IAdaptable)) {
			return null;
		}
		IAdaptable adaptable = (IAdaptable) element;

		// handle principal objects
		_class = principalElementClass;
		if (_class == null) {
			try {
				principalElementClass = _class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalElement"); //$NON-NLS-1$
			} catch (ClassNotFoundException e1) {
				throw new NoClassDefFoundError(e1.getMessage());
			}
		}

		PrincipalElement principal = (PrincipalElement) adaptable.getAdapter(_class);
		// Only principals report a parent; collections and the model return null.
		if (principal != null) return principal.getParent();

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		
		Class _class = null;
		if ((element == null) || !(element instanceof IAdaptable)) { return false; }

		IAdaptable adaptable = (IAdaptable) element;

		// handle case: collection of principals
		_class = principalCollectionClass;
		if (_class == null) {
			try {
				principalCollectionClass = _class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection"); //$NON-NLS-1$
			} catch (ClassNotFoundException e1) {
				throw new NoClassDefFoundError(e1.getMessage());
			}
		}

		PrincipalCollection coll = (PrincipalCollection) adaptable.getAdapter(_class);
		// Principals and the model report no children here, even though getChildren returns the
		// collections for the model.
		if (coll != null) return coll.hasChildren();

		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	// life cycle methods - NOOPs
	public void dispose() {	
	}
	/**
	 * Nothing depends on the input, so a change of input needs no work.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
