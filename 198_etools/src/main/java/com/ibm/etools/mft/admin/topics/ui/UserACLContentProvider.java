package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;

import java.util.ArrayList;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content Provider for tree viewer for User ACL elements
 *
 */
public class UserACLContentProvider 
	implements ITreeContentProvider
{
	public static final String copyright =
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement)
	{
		if (parentElement != null)
		{
			if (parentElement instanceof IAdaptable)
			{
				IAdaptable ia = (IAdaptable)parentElement;

				// handle adaption attempt to recover the topics model (if possible)
				TopicsModel model = (TopicsModel)ia.getAdapter(TopicsModel.class);
				if (model != null)
				{
					ArrayList list = new ArrayList();
					Topic top = model.getTopicsRoot();
					
					// The root is added even when it is null, so the array always has exactly one
					// entry.
					list.add(top);
					return (list.toArray());
				}
				Topic topicsRoot = (Topic)ia.getAdapter(Topic.class);
				if (topicsRoot != null)
				{
					// Any other adaptable that resolves to a Topic lists that topic's children.
					return (topicsRoot.getChildren().toArray());
				}
			}
		}
		// Null input, a non-adaptable element or a failed adaptation each give an empty array,
		// never null.
		return new Object [0];
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element)
	{
		if (element != null)
		{
			if (element instanceof IAdaptable)
			{
				IAdaptable ia = (IAdaptable)element;
				
				// handle adaption attempt to recover the topic (if possible)
				Topic topicsRoot = (Topic)ia.getAdapter(Topic.class);
				if (topicsRoot != null)
				{
					// Elements that do not adapt to Topic have no parent.
					return (topicsRoot.getParent());
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element)
	{
		if (element != null)
		{
			if (element instanceof IAdaptable)
			{
				IAdaptable ia = (IAdaptable)element;
				
				// handle adaption attempt to recover the topic (if possible)
				Topic topic = (Topic)ia.getAdapter(Topic.class);
				if (topic != null)
				{
					return (topic.hasChildren());
				}
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement)
	{
		// the elements of the viewer are its children
		return (getChildren(inputElement));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose()
	{/*nothing*/}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{/*nothing*/}
 }
