/*
 * JFace label provider for cache components in viewers: images come from the shared
 * MSGNamedComponentImageProvider and text from the component's names.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MSGNamedComponentLabelProvider extends LabelProvider {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Any object that is not an MSGNamedComponent gets no image.
		if (element instanceof MSGNamedComponent) {
			MSGNamedComponent c = (MSGNamedComponent) element;
			MSGNamedComponentImageProvider imageProvider = com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentImageProvider.getInstance();
			return imageProvider.getImage(c);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		String name = null;
		// Messages are tested first and show their plain name, while other components show the
		// qualified name; the cast shows MRMessageCache is an MSGNamedComponent, so this branch
		// must stay before the general one.
		if (element instanceof MRMessageCache) {
			name = ((MSGNamedComponent) element).getName();
		} else if (element instanceof MSGNamedComponent) {
			name = ((MSGNamedComponent) element).getQName();
		}
		// A null name or an unknown object becomes an empty string, so viewers never receive null
		// text.
		return name != null ? name : "";
	}
}
