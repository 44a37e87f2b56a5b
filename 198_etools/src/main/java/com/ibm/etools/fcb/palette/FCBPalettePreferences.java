package com.ibm.etools.fcb.palette;

import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite.FlyoutPreferences;

/**
 * Flyout palette settings kept in the plugin preferences under keys prefixed with this class name.
 */
public class FCBPalettePreferences implements FlyoutPreferences {

	private static final String PREFIX = FCBPalettePreferences.class.getName() + "."; //$NON-NLS-1$
	private static final String PROPERTY_DOCK_LOCATION = PREFIX + "dockLocation"; //$NON-NLS-1$
	private static final String PROPERTY_STATE = PREFIX + "state"; //$NON-NLS-1$
	private static final String PROPERTY_SIZE = PREFIX + "size"; //$NON-NLS-1$

	//Defaults
	private static final int DEFAULT_DOCK_LOCATION = PositionConstants.WEST;
	/**
	 * Default palette state passed to the flyout palette as it stands.
	 */
	private static final int DEFAULT_STATE = 4;
	/**
	 * Default palette width.
	 */
	private static final int DEFAULT_SIZE = 130;

	static {
		//Override the palette settings persistence
		FCBPlugin.getDefault().getPluginPreferences().setDefault(PROPERTY_DOCK_LOCATION, DEFAULT_DOCK_LOCATION);
		// The defaults are set once, when the class loads, so getInt returns them until a value is
		// stored.
		FCBPlugin.getDefault().getPluginPreferences().setDefault(PROPERTY_STATE, DEFAULT_STATE);
		FCBPlugin.getDefault().getPluginPreferences().setDefault(PROPERTY_SIZE, DEFAULT_SIZE);
	}

	/**
	 * Returns the dock location preference
	 */
	public int getDockLocation() {
		return FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_DOCK_LOCATION);
	}

	/**
	 * Returns the palette state preference
	 */
	public int getPaletteState() {
		return FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_STATE);
	}

	/**
	 * Returns the palette width preference
	 */
	public int getPaletteWidth() {
		return FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_SIZE);
	}

	/**
	 * Sets the dock location preference
	 */
	public void setDockLocation(int value) {
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_DOCK_LOCATION, value);
	}

	/**
	 * Sets the palette state preference
	 */
	public void setPaletteState(int value) {
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_STATE, value);
	}

	/**
	 * Sets the palette width preference
	 */
	public void setPaletteWidth(int value) {
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_SIZE, value);
	}
}
