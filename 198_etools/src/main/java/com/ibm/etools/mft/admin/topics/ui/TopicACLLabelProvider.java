/*
 * Produces the cells of the topic ACL table for rows that adapt to a policy. Column 0 shows the
 * principal's name, and columns 1 to 3 show the publish, subscribe and persistent settings, each
 * turned into display text by a shared TopicAccessControlLabelProvider. Column images come from
 * the policy itself, keyed by column index. getText serves the single-label case: it names only
 * valid policies and otherwise defers to the default label.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for Policy ACLs for a Topic
 * 
 */
public class TopicACLLabelProvider extends LabelProvider implements ITableLabelProvider, ITopicsConstants, ICMPModelConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * One helper instance is reused for the access-control text of every cell.
	 */
	private TopicAccessControlLabelProvider ACLLabelProvider = new TopicAccessControlLabelProvider();
		  
	/*
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		if (element != null && element instanceof IAdaptable) {
			MBDAPolicy policy = (MBDAPolicy) ((IAdaptable)element).getAdapter(MBDAPolicy.class);
			
			if (policy != null) {
				// The column index is boxed because the policy looks up its images by an Integer
				// key.
				return policy.getImage(new Integer(columnIndex));
			}
		}
		
		return null;
	}

	/*
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {

		if (element != null && element instanceof IAdaptable) {
			MBDAPolicy policy = (MBDAPolicy) ((IAdaptable)element).getAdapter(MBDAPolicy.class);
			
			if (policy != null) {
				switch (columnIndex) {
					case 0 : {
						return policy.getPrincipal().getName();
					}
					case 1 : {
						String key = policy.getTopicAccessControl().getPublish();
						return ACLLabelProvider.getText(key);
					}
					case 2 : {
						String key = policy.getTopicAccessControl().getSubscribe();
						return ACLLabelProvider.getText(key);
					} 
					case 3 : {
						String key = policy.getTopicAccessControl().getPersistent();
						return ACLLabelProvider.getText(key);
					} 
					default: {
						// Any column past 3 asks the helper for the text of an empty key.
						return ACLLabelProvider.getText("");
					}
				}
			}
		}
		
		// Null is returned for non-adaptable elements and for those without a policy adapter.
		return null;
	}

	/*
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element != null && element instanceof IAdaptable) {
			MBDAPolicy policy = (MBDAPolicy) ((IAdaptable)element).getAdapter(MBDAPolicy.class);

			if (policy != null && policy.isValidPolicy()) {
				// The principal's getText receives the row element, not the principal itself.
				return policy.getPrincipal().getText(element);
			}
		}
		
		return super.getText(element);
	}
	
}
