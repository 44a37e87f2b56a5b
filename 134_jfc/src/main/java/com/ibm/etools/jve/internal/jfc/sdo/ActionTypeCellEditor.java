/*
 * Property cell editor for an integer action type: each of three display names maps to 0, 1 or 2
 * and to a matching IActionBinder constant expression built from the binding package name.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ve.internal.java.core.EnumeratedIntValueCellEditor;

public class ActionTypeCellEditor extends EnumeratedIntValueCellEditor {
	
	public ActionTypeCellEditor(Composite aComposite) {
		super(
		aComposite,
		new String[] {"ENABLE_ACTION","DISABLE_ACTION", "NO_ACTION",},
		new Integer[] {new Integer(0),  new Integer(1),  new Integer(2),},
		new String[] {JFCPlugin.getBindingPackageName() + ".IActionBinder.ENABLE_ENABLE_ACTION",
						JFCPlugin.getBindingPackageName() + ".IActionBinder.ENABLE_DISABLE_ACTION",
						JFCPlugin.getBindingPackageName() + ".IActionBinder.ENABLE_NO_ACTION"});
	}

}
