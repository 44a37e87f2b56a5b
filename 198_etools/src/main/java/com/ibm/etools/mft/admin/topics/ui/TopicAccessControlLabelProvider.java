package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the TopicACLViewer. This is used to provide labels for the
 * cell editor values.
 */
public class TopicAccessControlLabelProvider
        implements ILabelProvider, ICMPModelConstants, ITopicsConstants
{
    public TopicAccessControlLabelProvider()
    {
    	// no-op
    }

    /**
     * @see ILabelProvider#getImage(Object)
     */
    public Image getImage(Object element)
    {
        // There is no icon to be provided for this object
        return null;
    }

    /**
     * @see ILabelProvider#getText(Object)
     */
    public String getText(Object element)
    {
        // Maps stored access values to display labels. Values that are not strings, and unknown
        // strings, give an empty label.
        if (element instanceof String)
        {
            String value = (String) element;
            if (value.equals("ALLOW"))
            {
                return PUBLISH_TRUE_LABEL;
            }
            else if (value.equals("DENY"))
            {
                return PUBLISH_FALSE_LABEL;
            }
            else if (value.equals("INHERIT"))
            {
                return PUBLISH_INHERIT_LABEL;
            }
            else if (value.equals("YES"))
            {
                return PERSISTENT_TRUE_LABEL;
            }
            else if (value.equals("NO"))
            {
                return PERSISTENT_FALSE_LABEL;
            }
            else if (value.equals("INHERIT"))
            {
                return PERSISTENT_INHERIT_LABEL;
            }
        }

        return "";
    }

    /**
     * @see ILabelProviderListener#addListener(ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener)
    {
        // There are no listeners on this label
    }

    /**
     * @see IBaseLabelProvider#dispose()
     */
    public void dispose()
    {
        // There are no listeners to detach
    }

    /**
     * @see ILabelProvider#isLabelProperty(Object, String)
     */
    public boolean isLabelProperty(Object element, String property)
    {
        // There are no properties that affect this label
        return false;
    }

    /**
     * @see ILabelProvider#removeListener(ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener)
    {
        // There are no listeners on this label
    }
}
