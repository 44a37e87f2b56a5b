package com.ibm.etools.sca.internal.ui.controls.common;

import org.eclipse.swt.widgets.Composite;

/**
 * Makes a selection control (of composites, contributions, ...) in a parent; factories are
 * registered under a name with the selection control factory extension point.
 */
public interface ISelectionControlFactory {

	public ISelectionControl create(Composite parent, String title, String tooltip);
}
