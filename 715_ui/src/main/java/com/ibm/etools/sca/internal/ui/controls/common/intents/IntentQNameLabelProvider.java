/*
 * Supplies the icon and text for each row of an intent table, where every element must be a
 * LockableQName; any other element type fails the cast with a ClassCastException. The text is the
 * local part of the wrapped QName. The icon depends on the element's locked flag. Each of the two
 * images is created on first request, reused for later rows, and released in dispose.
 */
package com.ibm.etools.sca.internal.ui.controls.common.intents;

import com.ibm.etools.sca.internal.core.utils.intents.LockableQName;
import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class IntentQNameLabelProvider implements ILabelProvider {

	/**
	 * Both images are null until the first row of that kind is drawn, so dispose must check for
	 * null.
	 */
	private Image lockedIntentImage;
	private Image intentImage;

	public Image getImage(Object element) {
		LockableQName lockableQname = (LockableQName) element;
		return getImage(lockableQname.isLocked());
	}

	public String getText(Object element) {
		LockableQName lockableQname = (LockableQName) element;
		return lockableQname.getQname().getLocalPart();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		if (null != intentImage) {
			intentImage.dispose();
		}
		if (null != lockedIntentImage) {
			lockedIntentImage.dispose();
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * A locked element gets the lock icon and any other gets the plain intent icon, each loaded
	 * from the plugin's icons once per provider.
	 */
	private Image getImage(boolean locked) {
		Image result = null;
		if (locked) {
			if (null == lockedIntentImage) {
				lockedIntentImage = Activator
						.getImageDescriptor("/icons/obj16/intentWithLock_obj.gif").createImage();
			}
			result = lockedIntentImage;
		} else {
			if (null == intentImage) {
				intentImage = Activator
						.getImageDescriptor("/icons/obj16/intent_obj.gif").createImage();
			}
			result = intentImage;
		}
		return result;
	}
}
