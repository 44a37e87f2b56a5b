/*
 * Adapts a cached message model component for the navigator, passing its name through and turning
 * its SWT image into a JFace image descriptor.
 */
package com.ibm.etools.msg.mft.cache.impl;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentImageProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Adaptation layer presenting MSGNamedComponent to the MFT caller
 */
public class MFTMSGNamedComponent implements INavigatorMSGNamedComponent {

	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The wrapped component is set once in the constructor and never checked, so if it is null,
	 * getName() throws a NullPointerException on its first call.
	 */
	private MSGNamedComponent fIMSGNamedComponent;

	/**
	 * Construct the object
	 * 
	 * @param namedComponent
	 *                       The cache component to be shown
	 */
	public MFTMSGNamedComponent(MSGNamedComponent namedComponent) {
		fIMSGNamedComponent = namedComponent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent#getName()
	 */
	public String getName() {
		return fIMSGNamedComponent.getName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		// The image comes from the shared provider singleton and is looked up again on every call
		// rather than kept in this object.
		org.eclipse.swt.graphics.Image image = MSGNamedComponentImageProvider.getInstance().getImage(fIMSGNamedComponent);
		// A component with no image gives a null descriptor instead of one built from a null
		// image.
		return image == null ? null : ImageDescriptor.createFromImage(image);
	}
}
