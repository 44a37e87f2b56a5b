/*
 * Abstract field editor whose UI lives in one composite, assigned by subclasses. Focus loss
 * applies property changes only once focus has left every control under that composite.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class BaseCompositeEditor extends BaseFieldEditor {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, " + //$NON-NLS-1$
            "5724-E26 (c)Copyright Example Corp. 2002, 2006" + //$NON-NLS-1$
            " - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	protected Composite fComposite;
	protected EditorWidgetFactory fWidgetFactory;
	
	public BaseCompositeEditor(EditorWidgetFactory widgetFactory) {
		fWidgetFactory = widgetFactory;
		if (fComposite != null) {
			if (!fComposite.isDisposed()) {
				fComposite.dispose();
			}
		}
	}
	
	public Composite getComposite() {
		return fComposite;
	}

	/**
	 * Depth-first search of all descendants; a null composite gives false, and the composite's own
	 * focus is not checked.
	 */
	public boolean childrenHasFocus(Composite composite) {
		if (composite != null) {
			Control[] controls = composite.getChildren();
			for (int idx = 0; idx < controls.length; idx++) {
				Control control = controls[idx];
				if (control.isFocusControl()) {
					return true;
				}
				// Nested composites are searched recursively, so focus deep inside a nested group
				// still counts.
				if (control instanceof Composite && childrenHasFocus((Composite)control)) { // recursive call
					return true;
				}
			} // for next control
		} // valid composite
		return false;
	}
	
	public void focusLost(FocusEvent e){
		// Moving focus between two children of the same composite therefore does not trigger an
		// apply.
		boolean hasFocus = childrenHasFocus(getComposite());
		if (!hasFocus) {
			fireApplyPropertyChanges();
		}
	}

}
