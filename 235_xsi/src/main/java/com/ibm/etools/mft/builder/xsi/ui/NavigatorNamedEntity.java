package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Immutable name and icon pair shown in the navigator. Either value may be null, since the
 * constructor does not check them.
 */
public class NavigatorNamedEntity implements INavigatorMSGNamedComponent {

	/** Copyright */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private final String name;
	private final ImageDescriptor icon;

	public NavigatorNamedEntity(String name, ImageDescriptor icon) {
		this.name = name;
		this.icon = icon;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent#getName()
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return icon;
	}
	


}
