package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.util.DebugUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public final class DdsTuiPlugin extends AbstractUIPlugin implements IResourceChangeListener, IResourceDeltaVisitor, ITuiPlugin {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	public static String PLUGIN_ID = "com.ibm.etools.iseries.dds.tui"; //$NON-NLS-1$

	protected static DdsTuiPlugin INSTANCE = null;
	
	protected static DdsTuiPluginStateData _stateData = null;
	
	protected ImageRegistry imageRegistry;

	protected Map strings = new HashMap();

	/** Miscellaneous images used. */
	public static final String IMAGE_BLACK_AND_WHITE     = "icons/full/elcl16/blackandwhite.gif"; //$NON-NLS-1$
	public static final String IMAGE_BRIGHT_TEXT         = "icons/full/elcl16/brighttext.gif"; //$NON-NLS-1$
	public static final String IMAGE_FIT_WIDTH           = "icons/full/elcl16/fit_width.gif"; //$NON-NLS-1$
	public static final String IMAGE_FIT_100             = "icons/full/elcl16/magnify_text.gif"; //$NON-NLS-1$
	public static final String IMAGE_TRANSPARENT_RECORDS = "icons/full/elcl16/transparentrecords.gif"; //$NON-NLS-1$
	public static final String IMAGE_SAMPLE_VALUES       = "icons/full/elcl16/samplevalues.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_GRID_LINES     = "icons/full/elcl16/gridlines.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_HELP_SPECS     = "icons/full/elcl16/showhelpspecs.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_PREFERENCES    = "icons/full/view16/screendesigner.gif"; //$NON-NLS-1$

	/** @return instance of image for the given file name */
	public static Image getImage( String fileName ) {

		// If an image cannot be registered the registry still has no entry, so this method returns
		// null for that file name.
		if (getInstance().imageRegistry.get(fileName) == null) {
			getInstance().registerImage(fileName);
		}
		Image result = getInstance().imageRegistry.get(fileName);

		return result;
	}

	/**
	 * The resource listener must be removed again when the plugin stops, or the workspace keeps
	 * calling into a stopped plugin.
	 */
	@Override
	public void start(BundleContext context) throws Exception {

		super.start(context);

		IWorkspace wbench = ResourcesPlugin.getWorkspace();
		wbench.addResourceChangeListener(this);
		// Images are loaded up front so that later calls to getImage find them already in the
		// registry.
		registerImages();
	}

	/**
	 * Constructs a new DdsTuiPlugin and remembers it as the shared instance.
	 */
	public DdsTuiPlugin() {

		// The framework creates the single instance, and every static helper here reaches it
		// through INSTANCE; those helpers must not be called before this constructor runs.
		INSTANCE = this;
	}

	/** @return returns a reference to this plugin. */
	public static DdsTuiPlugin getInstance() {

		return INSTANCE;
	}

	/**
	 * Retrieves an IProject object given a particular project name from the resources
	 * plugin workspace.
	 * 
	 * @param projectName
	 *            the name of the project
	 * @return IProject handle for the project name (the project itself need not exist)
	 */
	public static IProject getProject(String projectName) {

		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	public ImageDescriptor getImageDescriptor(String fileName) {

		// Created lazily because this method can run before start has registered any images.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}

		ImageDescriptor result;

		// If the image descriptor is already available then return it.
		result = imageRegistry.getDescriptor(fileName);
		if (result != null) {
			return result;
		}

		// Otherwise register the image.

		registerImage(fileName);
		result = imageRegistry.getDescriptor(fileName);
		return result;
	}

	/**
	 * Returns the ResourceBundle to use for getting internationalized messages.
	 * @return ResourceBundle the resource bundle associated with the DdsTuiPlugin
	 */
	public ResourceBundle getResourceBundle() {

		return Platform.getResourceBundle(getInstance().getBundle());
	}

	/** The TUI editor's messages: this plug-in's, falling back to the TUI's (ITuiPlugin). */
	public com.ibm.etools.tui.ui.TuiResourceBundle getTuiResourceBundle() {
		return new com.ibm.etools.tui.ui.TuiResourceBundle(getResourceBundle());
	}

	/**
	 * Initialize the preferences.
	 * @param store the store of preferences
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		
		final IPreferenceStore settings = store;

		settings.setDefault("com.ibm.etools.tui.ui.preferences.showGrid", true); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.tui.ui.preferences.showSampleData", false); //$NON-NLS-1$
		// Zoom level 1. is a double, so the default is stored as a double preference, meaning
		// 100%.
		settings.setDefault("com.ibm.etools.tui.ui.preferences.zoomLevel", 1.); //$NON-NLS-1$

		// General Bidi preference values
		settings.setDefault("com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$

		settings.setDefault("com.ibm.etools.biditools.visualDefBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.bidiDefEnable", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.symswapDefBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.numswapDefBidi", false); //$NON-NLS-1$

		settings.setDefault("com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.defrtlBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.biditools.buttonBidi", false); //$NON-NLS-1$

		settings.setDefault("com.ibm.etools.tui.ui.preferences.paletteSize", 130); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.tui.ui.preferences.paletteState", 1); //$NON-NLS-1$
		settings.setDefault("com.ibm.etools.tui.ui.preferences.paletteDockLocation", 16); //$NON-NLS-1$

		// Product specific preferences.

		settings.setDefault("com.ibm.etools.dds.tui.designer.preferences.transparentRecords", false); //$NON-NLS-1$
	}
	/**
	 * Attempts to load serializable data from a local storage cache or creates
	 * a new instance of that serializable data if a local storage cache does not exist.
	 * 
	 * @param serializableClass the given serializable class
	 * @return the loaded or created serializable instance
	 */
	public static Serializable loadSerializableFromStateData(Class serializableClass)  {
		
		if (_stateData == null) {
			// The same file name is built in saveSerializableToStateData; both must agree or saved
			// state is never read back.
			String strFilename = getInstance().getStateLocation().addTrailingSeparator().append("DdsTuiPluginStateData.ser").toOSString();
			FileInputStream fileStream = null;
			if (strFilename != null) {
				// A missing file is normal on first use and simply leaves the state empty.
				try {
				  fileStream = new FileInputStream (strFilename);
				} catch (FileNotFoundException e) {
				}
			}
			ObjectInputStream objectStream = null;
			if (fileStream != null) {
				try {
					objectStream = new ObjectInputStream(fileStream);
				} catch (IOException e) {
				}
			}
			Object object = null;
			if (objectStream != null) {
				try {
					// Any failure to read, including data of an unknown class, leaves object null
					// and falls through to a fresh, empty state.
					object = objectStream.readObject();
				} catch (ClassNotFoundException e) {
					// Class not found - this is okay.
				} catch (IOException e) {
				}
			}
			// The file is read at most once per session; after that the copy held in memory is
			// used, even if reading failed.
			if (object instanceof DdsTuiPluginStateData) {
				_stateData = (DdsTuiPluginStateData) object;
			}	
		}
		// A fresh state means the caller receives a new instance of the requested class, made with
		// its no-argument constructor.
		if (_stateData == null) {
		    _stateData = new DdsTuiPluginStateData();
		}
		if (_stateData != null) {
			return _stateData.getSerializable(serializableClass);
		}
		return null;
	}
	
	public void log(Object obj) {}

	public boolean visit(IResourceDelta delta) throws CoreException {
		return true;
	}

	/**
	 * Registering the same file name twice throws inside the ImageRegistry; the exception is
	 * logged and the first entry is kept.
	 */
	protected void registerImage(String fileName) {

		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}

		try {
			// getEntry returns null for a path not in the bundle.
			imageRegistry.put(fileName, ImageDescriptor.createFromURL(getBundle().getEntry(fileName)));
		} catch (Exception exc) {
			DebugUtil.writeLog(getInstance(), "Exception caught ", exc); //$NON-NLS-1$
		}
	}

	protected void registerImages() {

		registerImage(IMAGE_BLACK_AND_WHITE);
		registerImage(IMAGE_BRIGHT_TEXT);
		registerImage(IMAGE_FIT_WIDTH);
		registerImage(IMAGE_FIT_100);
		registerImage(IMAGE_SAMPLE_VALUES);
		registerImage(IMAGE_SHOW_GRID_LINES);
		registerImage(IMAGE_SHOW_HELP_SPECS);
        registerImage(IMAGE_TRANSPARENT_RECORDS);
	}

	/**
	 * Visits the delta of each post-change resource event.
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		// Only post-change events are visited; visit returns true, so every child delta is walked.
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			try {
				IResourceDelta deltaRoot = event.getDelta();
				deltaRoot.accept(this);
			} catch (Exception ex) {
				DebugUtil.writeLog(getInstance(), "Exception caught ", ex); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Stores serializable data as a local storage cache.
	 * 
	 * @param serializable the serializable instance
	 */
	public static void saveSerializableToStateData(Serializable serializable) {
		
		if (_stateData == null) {
			_stateData = new DdsTuiPluginStateData();
		}
		// The whole state, not just this object, is rewritten, so entries for other classes are
		// saved again as well.
		_stateData.putSerializable(serializable);
		String strFilename = getInstance().getStateLocation().addTrailingSeparator().append("DdsTuiPluginStateData.ser").toOSString();
	
		FileOutputStream fileStream = null;
		if (strFilename != null) {
			try {
				// Opening the output stream truncates the file, so a failed write afterward can
				// leave the state file empty or partial.
				fileStream = new FileOutputStream(strFilename);
			} catch (FileNotFoundException e) {
				// We could not open the state file for some reason.
			}
		}
		ObjectOutputStream objectStream = null;
		if (fileStream != null) {
			try {
				objectStream = new ObjectOutputStream(fileStream);
			} catch (IOException e) {
			}
		}
		if (objectStream != null) {
			try {
				objectStream.writeObject(_stateData);
			} catch (IOException e) {
			}
		}
		// Closing flushes any buffered data to the state file.
		try {
			// Closing the object stream also closes the file stream beneath it, so only one of the
			// two needs closing.
			if (objectStream != null) {
				objectStream.close();
			} else if (fileStream != null) {
				fileStream.close();
			}
		} catch (IOException e) {
		}
	}
}
