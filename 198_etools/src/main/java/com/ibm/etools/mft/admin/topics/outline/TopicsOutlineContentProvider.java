/*
 * Builds one outline tree out of two delegate providers, one for topics and one for users. Each
 * tree query asks the topics delegate first and consults the users delegate only when that answer
 * is empty (no children, or a null parent), while hasChildren ORs the two and the top level lists
 * both sets side by side. Both delegates are created with this provider and disposed together.
 */
package com.ibm.etools.mft.admin.topics.outline;

import com.ibm.etools.mft.admin.topics.ui.TopicsContentProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersContentProvider;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides content for Topics Outline Page
 */
public class TopicsOutlineContentProvider implements ITreeContentProvider {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	// Delegate content providers
    private TopicsContentProvider ivTopicsContentProvider;
    private UsersContentProvider ivUsersContentProvider;


    /**
     * Constructor.
     */
    public TopicsOutlineContentProvider() {
        super();

        // Initialize delegates
        ivTopicsContentProvider = new TopicsContentProvider();
        ivUsersContentProvider = new UsersContentProvider();
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
        ivTopicsContentProvider.dispose();
        ivUsersContentProvider.dispose();
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        // The topic side wins: the users delegate is asked only when the topics delegate returns a
        // zero-length array, so an element known to both shows only its topic children.
        Object [] results = ivTopicsContentProvider.getChildren(parentElement);
        if (results.length == 0) {
            results = ivUsersContentProvider.getChildren(parentElement);
        }
        return results;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        // Same precedence as getChildren, with null meaning the topics delegate does not know the
        // element.
        Object result = ivTopicsContentProvider.getParent(element);
        if (result == null) {
            result = ivUsersContentProvider.getParent(element);
        }
        return result;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        return ivTopicsContentProvider.hasChildren(element) ||
               ivUsersContentProvider.hasChildren(element) ;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
        // Unlike getChildren, the root level merges both delegates instead of falling back, so the
        // outline shows topics and users together.
        Object[] topics = ivTopicsContentProvider.getChildren(inputElement);
        Object[] users = ivUsersContentProvider.getChildren(inputElement);

        int numTopics = topics.length;
        int numUsers = users.length;
        Object[] outlineContentElements = new Object[numTopics + numUsers];

        // Topics fill indexes 0 to numTopics-1 and users follow, so 3 topics and 2 users give a
        // 5-element array with the users at 3 and 4; the sorter set on the viewer can still
        // reorder them.
        System.arraycopy(topics, 0, outlineContentElements, 0, numTopics);
        System.arraycopy(users, 0, outlineContentElements, numTopics, numUsers);

        return outlineContentElements;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }


}
