package com.ibm.etools.iseries.edit.propertysheet.dds.util;

/**
 * The workstation controller level a DDS screen preview is drawn for (the preview's controller
 * pull-down). An enhanced controller draws windows with their border characters and colors.
 */
public enum TargetEmulator {
	/** An enhanced-interface workstation controller (the preview's default). */
	ENHANCED
}
