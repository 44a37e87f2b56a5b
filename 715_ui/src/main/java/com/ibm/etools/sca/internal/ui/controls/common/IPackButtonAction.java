package com.ibm.etools.sca.internal.ui.controls.common;

import org.eclipse.swt.widgets.Button;

/** Lays out a button of a selection control in the style of the page or dialog holding it. */
public interface IPackButtonAction {

	public void pack(Button button);
}
