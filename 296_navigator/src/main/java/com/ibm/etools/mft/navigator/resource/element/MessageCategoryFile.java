/*
 * Navigator tree element for a message category file. For a property-source request it returns a
 * property source over the inherited fFile, labelled with the localized message-category type
 * text; any other adapter key goes to the superclass.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.properties.FileElementPropertySource;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.views.properties.IPropertySource;

public class MessageCategoryFile extends MSGAbstractFile {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public MessageCategoryFile(IFile file, Object parent) {
		super(file, parent);
	}

	/*
	 * @see AbstractTreeElement#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {

		if (key == IPropertySource.class) {

			// A new property source is built on every such call; none is cached.
			return new FileElementPropertySource(fFile, NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_CAT")); //$NON-NLS-1$
		}
		
		return super.getAdapter(key);
	}

}
