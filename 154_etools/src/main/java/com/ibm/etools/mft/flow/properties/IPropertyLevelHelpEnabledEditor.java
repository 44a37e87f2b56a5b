package com.ibm.etools.mft.flow.properties;

import org.eclipse.swt.widgets.Control;

/** A property editor that names the control its property-level help is attached to. */
public interface IPropertyLevelHelpEnabledEditor {

	Control getControlForPropertyLevelHelp();
}
