/*
 * Form toolkit that keeps one shared instance. The first getInstance call creates it on the
 * parent's Display, and every later call returns that same toolkit.
 */
package com.ibm.etools.rft.internal.provisional;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Class to create a new form toolkit.
 */
public class FormToolkitFactory extends FormToolkit {
	protected static FormToolkitFactory instance = null;
	
	public FormToolkitFactory(Display display) {
		super(display);
	}
	public FormToolkitFactory(FormColors colors) {
		super(colors);
	}	
	
	/**
	 * The parent is used only on the first call. A later parent, even on another Display, gets the
	 * toolkit built earlier.
	 */
	public static FormToolkitFactory getInstance(Composite parent) {
		if(instance == null) {
			instance = new FormToolkitFactory(parent.getDisplay());
		}
		return instance;
	}
}
