package com.ibm.etools.pd.ras.exts;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This is the implementation interface for the optional Record Formatting extension. It will format
 * the record into whatever string you deem fit it to be. As well as defining a relevant image and label
 * to display in the test log perspective
 */
public interface IRecordFormatter
{
    /**
     * Return string representation of an object.
     * @return string representation of an object.
     */
    public String contentAsString(Object rec);

    /**
     * May return null; useDefaultImage tells the caller whether to use its own image.
     */
    public Image getLogImage(Object rec);

    public ImageDescriptor getLogImageDescriptor(Object rec);

    /**
     * Return label string for Project Perspective
     * @return label string for Project Perspective
     */
    public String labelAsString(Object rec);

    /**
     * Return boolean to indicate whether object should have children
     * @return boolean to indicate whether object should have children
     */
    public boolean showChildren(Object rec);

    /**
     * Return boolean to indicate whether the default or specific image should be used
     * @return boolean to indicate whether the default or specific image should be used
     */
    public boolean useDefaultImage();
}
