package com.ibm.etools.mft.admin.ui.model;

import org.eclipse.jface.resource.ImageDescriptor;

public class NavigatorConnectedAdapterImpl extends NavigatorAdapterImpl
{
	// Begin Non-User Code
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp."; //$NON-NLS-1$
		// End Non-User Code

	public NavigatorConnectedAdapterImpl(MBDANavigObject elementToAdapt) {
		super(elementToAdapt);
	}
	
	// Begin UDO 
	/* Element types whose image gets the ".server" variant when the domain is connected. */
	public ImageDescriptor getImageDescriptor(Object object) {
		if (object instanceof IMBDAElement) {
			IMBDAElement element = (IMBDAElement) object;
			// Every IMBDAElement passed here must also be an IMBDANavigObject, or this cast throws
			// ClassCastException.
			switch (((IMBDANavigObject) element).getType()) {
				case 1:
				case 2:
				case 10:
				case 13:
				case 15:
				{
					boolean isConnected = false;
					// An element with no domain is treated as disconnected and gets the plain
					// image.
					if (element.getDomain() != null) {
						isConnected = ((MBDAElement) element.getDomain()).isConnected();
					} 
					return getImageDescriptor(false, isConnected ? ".server" : ""); //$NON-NLS-1$ //$NON-NLS-2$
				}					
				default:
					break;
			}			
			// All other types get the plain image whatever the connection state.
			return getImageDescriptor(false, ""); //$NON-NLS-1$	
		}
		// Objects that are not IMBDAElement get no image.
		return null;
	}
	// End UDO
	
}
