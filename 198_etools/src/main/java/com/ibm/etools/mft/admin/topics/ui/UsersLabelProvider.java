/*
 * Labels users-tree elements by adapting each one to PrincipalElement and using its name and
 * image. Anything null, not adaptable, or without that adapter falls back to the LabelProvider
 * defaults. The adapter Class is resolved by name on first use and cached in a static field shared
 * by both methods.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider for users.
 * <br>This provider adapts the model objects to the <code>PrincipalElement</code> model class.
 * 
 */
public class UsersLabelProvider extends LabelProvider {
	
	public static final String copyright = 
		  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Shared by getText and getImage; whichever runs first fills it.
	 */
	static Class principalElementClass = null;

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {

		Class _class = null;
		// The default text falls back to the element's string form.
		if ((element == null) || !(element instanceof IAdaptable)) { return super.getText(element); }

		IAdaptable adaptable = (IAdaptable) element;
		_class = principalElementClass;

		if (_class == null) {
			try {
				principalElementClass = _class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalElement"); //$NON-NLS-1$
			} catch (ClassNotFoundException e1) {
				throw new NoClassDefFoundError(e1.getMessage());
			}
		}
		
		// A null adapter means the element is not a principal, so the default text is used.
		PrincipalElement principal = (PrincipalElement) adaptable.getAdapter(_class);
		if (principal != null) return principal.getName();

		return super.getText(element);
	}

	public Image getImage(Object element) {

		Class _class = null;
		if ((element == null) || !(element instanceof IAdaptable)) return super.getImage(element);

		IAdaptable adaptable = (IAdaptable) element;
		_class = principalElementClass;
		if (_class == null) {
			try {
				principalElementClass = _class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalElement"); //$NON-NLS-1$
			} catch (ClassNotFoundException e1) {
				throw new NoClassDefFoundError(e1.getMessage());
			}
		}

		// Same adapter lookup as getText; the image comes from the principal itself.
		PrincipalElement principal = (PrincipalElement) adaptable.getAdapter(_class);
		if (principal != null) return principal.getImage();

		return super.getImage(element);
	}
}
