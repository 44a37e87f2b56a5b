/*
 * Feeds a topic tree to a JFace tree viewer by asking each element for adapters. An element
 * adapting to TopicsModel yields one child, the model's topics root, and one adapting to Topic
 * yields that topic's children. getElements delegates to getChildren, so the viewer input is
 * expected to adapt to the model. getParent and hasChildren consult only the Topic adapter; null
 * and non-adaptable elements get an empty array, null or false.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;

import java.util.ArrayList;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TopicsContentProvider implements ITreeContentProvider
{
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement)
	{
		if(parentElement != null)
		{
			if(parentElement instanceof IAdaptable)
			{
				IAdaptable adaptable = (IAdaptable) parentElement;

				// The model adapter is checked first, so an element adapting to both TopicsModel
				// and Topic yields the root rather than its own children.
				TopicsModel tmodel = (TopicsModel)adaptable.getAdapter(TopicsModel.class);
				if(tmodel != null)
				{
					//Check for the topics
					ArrayList topics = new ArrayList();
					topics.add(tmodel.getTopicsRoot());
					return topics.toArray();
				}

				//Check for Topic
				Topic currentTopic = (Topic)adaptable.getAdapter(Topic.class);
				if(currentTopic != null) return currentTopic.getChildren().toArray();
			}
			//Default return
			return new Object[0]; 
		}
		else return new Object[0];
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object parentElement)
	{
		if(parentElement != null)
		{
			if(parentElement instanceof IAdaptable)
			{
				IAdaptable adaptable = (IAdaptable) parentElement;
				Topic currenTopic = (Topic)adaptable.getAdapter(Topic.class);
				// Elements that do not adapt to Topic, such as the model holder, report no parent.
				if(currenTopic != null) return currenTopic.getParent();
			}
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object parentElement)
	{
		if(parentElement != null)
		{
			if(parentElement instanceof IAdaptable)
			{
				IAdaptable adaptable = (IAdaptable) parentElement;

				Topic currenTopic = (Topic)adaptable.getAdapter(Topic.class);
				if(currenTopic != null) return currenTopic.hasChildren();

			}
		}

		return false;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose()
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement)
	{
		// The same lookup serves the top level, so the input object's children are the visible
		// roots.
		return getChildren(inputElement);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

}
