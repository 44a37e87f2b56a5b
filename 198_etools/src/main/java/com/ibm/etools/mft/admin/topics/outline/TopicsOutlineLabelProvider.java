/*
 * Supplies images and text for the outline by chaining two delegate label providers, the navigator
 * one first and the users one second. When neither answers, it falls back to the JFace
 * LabelProvider defaults. Both delegates are created here and disposed with this provider.
 */
package com.ibm.etools.mft.admin.topics.outline;

import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersLabelProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides labels for Topics Outline Page 
 */
public class TopicsOutlineLabelProvider extends LabelProvider {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use,duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	// Delegate label providers
    private NavigatorBasicLabelProvider ivTopicsLabelProvider;
    private UsersLabelProvider ivUsersLabelProvider;


    /**
     * Constructor.
     */
    public TopicsOutlineLabelProvider() {
        super();

        // Initialize delegates
        ivTopicsLabelProvider = new NavigatorBasicLabelProvider();
        ivUsersLabelProvider = new UsersLabelProvider();
    }




    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {
        // A null image from a delegate means it has nothing for the element; the base
        // LabelProvider default returns null, so an element neither delegate knows gets no image.
        Image image = ivTopicsLabelProvider.getImage(element);
        if (image == null) {
            image = ivUsersLabelProvider.getImage(element);
        }
        if (image == null) {
            image = super.getImage(element);
        }
        return image;
    }






    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
        String text = ivTopicsLabelProvider.getText(element);
        // Both null and empty text count as no answer, so a delegate returning "" still passes the
        // element on; the base default is the element's toString(), or "" for null.
        if ((text == null) || "".equals(text)) { //$NON-NLS-1$
            text = ivUsersLabelProvider.getText(element);
        }
        if ((text == null) || "".equals(text)) { //$NON-NLS-1$
            text = super.getText(element);
        }
        return text;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
        ivTopicsLabelProvider.dispose();
        ivUsersLabelProvider.dispose();
        // The delegates are disposed first, then the superclass releases this provider's own
        // listeners.
        super.dispose();
    }


}
