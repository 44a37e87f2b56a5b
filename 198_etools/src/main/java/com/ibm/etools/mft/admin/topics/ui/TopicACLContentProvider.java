/*
 * Supplies the rows of the topic ACL table. For an input that adapts to a Topic, it returns that
 * topic's policies as an array, copied through a list in the collection's iteration order. Null or
 * any other input yields an empty array, and dispose and inputChanged do nothing, so the provider
 * keeps no state.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for TopicACLs Table
 * 
 */
public class TopicACLContentProvider implements IStructuredContentProvider, ITopicsConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
		// do nothing
	}

	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement != null && inputElement instanceof IAdaptable) {
			Topic topic = (Topic)((IAdaptable)inputElement).getAdapter(Topic.class);
			
			if (topic != null) {
				Collection allPolicies = topic.getAllPolicies();
				ArrayList policies = new ArrayList();

				for (Iterator iter = allPolicies.iterator(); iter.hasNext();) {
					// Each element is cast to MBDAPolicy, so any other object in the collection
					// throws ClassCastException.
					MBDAPolicy policy = (MBDAPolicy) iter.next();
					policies.add(policy);
				}

				return (policies.toArray());
			}
		}

		// An empty array rather than null leaves the table with no rows.
		return new Object[0];
	}
	
}
