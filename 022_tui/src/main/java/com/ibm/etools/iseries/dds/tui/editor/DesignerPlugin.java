package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.ui.TuiResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The screen and report designers' view of their plug-in, com.ibm.etools.iseries.dds.tui: images,
 * preferences and the log are those of the bundle's activator, DdsTuiPlugin.
 */
public class DesignerPlugin implements ITuiPlugin {

	public static final DesignerPlugin INSTANCE = new DesignerPlugin();

	/** Opens the designers' perspective when a designer editor opens. */
	private final DesignerPerspectiveManager _perspectiveManager = new DesignerPerspectiveManager();

	private DesignerPlugin() {
	}

	public static DesignerPlugin getInstance() {
		return INSTANCE;
	}

	/** The image of a file of the plug-in (e.g. "icons/full/elcl16/samplevalues.gif"), shared. */
	public static Image getImage(String fileName) {
		return DdsTuiPlugin.getImage(fileName);
	}

	public ImageDescriptor getImageDescriptor(String fileName) {
		return DdsTuiPlugin.getInstance().getImageDescriptor(fileName);
	}

	public DesignerPerspectiveManager getPerspectiveManager() {
		return _perspectiveManager;
	}

	/** The TUI editor's messages (those of DdsTuiPlugin). */
	public TuiResourceBundle getTuiResourceBundle() {
		return DdsTuiPlugin.getInstance().getTuiResourceBundle();
	}

	public IPreferenceStore getPreferenceStore() {
		return DdsTuiPlugin.getInstance().getPreferenceStore();
	}

	/** Logs an exception as an error of the plug-in. */
	public void log(Throwable exception) {
		DdsTuiPlugin plugin = DdsTuiPlugin.getInstance();
		if (plugin != null && plugin.getBundle() != null)
			plugin.getLog().log(new Status(IStatus.ERROR, DdsTuiPlugin.PLUGIN_ID, IStatus.OK, String.valueOf(exception.getMessage()), exception));
		else
			exception.printStackTrace();
	}
}
