package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider, used to supply the appropriate image and text of an element
 * from our model.
 */
public class MSGElementLabelProvider extends LabelProvider {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Image fDisabledUnderlay;

	/**
	 * Creates a new MSGElementLabelProvider facilitating viewing of our
	 * elements.
	 */
	public MSGElementLabelProvider() {
		super();
		// The underlay image is loaded here but never drawn by this class; getImage returns the
		// element's own image unchanged.
		fDisabledUnderlay = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/external_underlay.gif"); //$NON-NLS-1$
	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		// Non-model elements get a null image, which shows as no icon.
		if (element instanceof MSGElementImpl) {
			return ((MSGElementImpl) element).getImage();
		}
		return null;
	}

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		String label = null;
		if (element instanceof MSGElementImpl) {
			label = ((MSGElementImpl) element).getText();
		}
		// Never returns null: a missing label from the element or a non-model element both yield
		// an empty string.
		return label != null ? label : ""; //$NON-NLS-1$
	}
}
