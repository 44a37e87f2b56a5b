package com.ibm.etools.patterns;

import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.ibm.etools.patterns.utils.ui.FormToolkit;

/**
 * Entry point class for the patterns UI plugin (the Patterns Explorer, the pattern
 * configuration editor and their editors of pattern parameters).
 */
public class PatternsUIPlugin extends AbstractUIPlugin {

	/**
	 * The PatternsUIPlugin Id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.patterns.ui"; //$NON-NLS-1$

	private static PatternsUIPlugin instance = null;

	private Logger logInstance;

	private FormToolkit toolkit;

	private boolean patternGenerationIsOccurring = false;

	/**
	 * Singleton
	 * @return PatternsUIPlugin
	 */
	public static final PatternsUIPlugin getInstance() {
		return instance;
	}

	public PatternsUIPlugin() {
		super();
		instance = this;
	}

	/**
	 * Returns the Logger instance.
	 * @return Logger
	 */
	public final Logger getLogger() {
		if (logInstance == null) {
			logInstance = Logger.getLogger(PLUGIN_ID);
		}
		return logInstance;
	}

	/**
	 * The form toolkit shared by the pattern editors and the Patterns Explorer, made on first use
	 * on the workbench display.
	 * @return FormToolkit
	 */
	public synchronized FormToolkit getToolkit() {
		if (toolkit == null) {
			Display display = Display.getCurrent();
			if (display == null) {
				display = Display.getDefault();
			}
			toolkit = new FormToolkit(display);
		}
		return toolkit;
	}

	/**
	 * Records whether a pattern instance is being generated (the Patterns Explorer and the
	 * editors refuse a second generation meanwhile).
	 */
	public void setPatternGenerationIsOccurringBoolean(boolean occurring) {
		patternGenerationIsOccurring = occurring;
	}

	/**
	 * @return whether a pattern instance is being generated
	 */
	public boolean getPatternGenerationIsOccurringBoolean() {
		return patternGenerationIsOccurring;
	}

	/**
	 * The editors' images, by the keys they ask the registry for.
	 */
	protected void initializeImageRegistry(ImageRegistry registry) {
		String[][] images = {
				{ "ICON_EXPAND_SECTION_KEY", "icons/expand_all.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_COLLAPSE_SECTION_KEY", "icons/collapse_all.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_OPEN_FILE_KEY", "icons/open_file.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_PATTERN_CONFIG_KEY", "icons/pattern_config.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_ERROR_CELL_URI_KEY", "icons/error_cell.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_MOVE_DOWN_URI_KEY", "icons/move_down.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_MOVE_UP_URI_KEY", "icons/move_up.gif" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ICON_PATTERN_SOLUTION_WIZARD_KEY", "icons/pattern_solution_wizard.gif" } }; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < images.length; i++) {
			registry.put(images[i][0], imageDescriptorFromPlugin(PLUGIN_ID, images[i][1]));
		}
	}

	public void stop(BundleContext context) throws Exception {
		if (toolkit != null) {
			toolkit.dispose();
			toolkit = null;
		}
		super.stop(context);
	}
}
