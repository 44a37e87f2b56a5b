package com.ibm.etools.systems.application.visual.editor;

import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceArtifactPropertiesAdapterFactory;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ApplicationModelPropertiesAdapterFactory;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;

public class AppDiagramActivator extends SystemBasePlugin {
	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    /**
     * The plug-in id for the System Application Visual Editor
     */
    public static final String PLUGIN_ID = "com.ibm.etools.systems.application.visual.editor"; //$NON-NLS-1$

    /**
     * The Diagram Preferences Hint is used to map this plugin specific preferences
     * to the more general Preferences in domain-specific diagram plugins.
     */
    public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(
            PLUGIN_ID);

    private static AppDiagramActivator plugin;
    
    private static boolean errorLogging = false;
    private static boolean tracing = false;
    private static final String TRACING      = "/debug/tracing";   //$NON-NLS-1$
    private static final String ERROR_LOGGING = "/debug/error";     //$NON-NLS-1$
    
    private SourceArtifactPropertiesAdapterFactory srcAdapterFactory = null;
    private ApplicationModelPropertiesAdapterFactory appAdapterFactory = null;
    
	/**
	 * The constructor.
	 */
	public AppDiagramActivator() {
		super();
		// The static instance is set here and cleared in stop(), so getDefault() returns null
		// before construction and after the bundle stops; every static log helper depends on it.
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
        // Preference defaults are set before the adapters are registered, so property pages
        // created through those adapters already see the defaults.
        initializePreferenceStore();

        // The debug options are read only when the platform runs in debug mode; otherwise tracing
        // and error logging stay false whatever the options say.
        if (isDebugging())
		{
        	String id= PLUGIN_ID;
			String test= Platform.getDebugOption(id + TRACING);
			if (test != null)
			{
				// Any value other than "true" (ignoring case) turns the flag off.
				tracing = test.equalsIgnoreCase("true"); //$NON-NLS-1$
			}

        	test= Platform.getDebugOption(id + ERROR_LOGGING);
			if (test != null)
			{
				errorLogging = test.equalsIgnoreCase("true");  //$NON-NLS-1$
			}
		}
        
        srcAdapterFactory = new SourceArtifactPropertiesAdapterFactory();
		// The same factory serves three source model types; stop() unregisters it once for all of
		// them.
		Platform.getAdapterManager().registerAdapters( srcAdapterFactory, CallableBlock.class);
		Platform.getAdapterManager().registerAdapters( srcAdapterFactory, MainEntryPoint.class);
		Platform.getAdapterManager().registerAdapters( srcAdapterFactory, SourceContainer.class);
        
        appAdapterFactory = new ApplicationModelPropertiesAdapterFactory();
		Platform.getAdapterManager().registerAdapters( appAdapterFactory, Relationship.class);
	}
	
	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Adapter factories are unregistered after the superclass stop, and the static instance is
		// cleared last, so getDefault() still works during the superclass shutdown.
		super.stop(context);
		Platform.getAdapterManager().unregisterAdapters(srcAdapterFactory);
		Platform.getAdapterManager().unregisterAdapters(appAdapterFactory);
		plugin = null;
	}

	public static AppDiagramActivator getDefault() {
		return plugin;
	}

    /** The color registry for holding colors that are used by this plug-in. */
    private ColorRegistry colorRegistry;

    /**
     * Returns the color registry for holding colors that are used by this plug-in.
     * 
     * @return The color registry
     */
    public ColorRegistry getColorRegistry() {
        // Lazily created on first use rather than in start(), because colors need a display and
        // the registry is built from system colors of the current display.
        if (colorRegistry == null) {
            colorRegistry = createColorRegistry();
            initializeColorRegistry(colorRegistry);
        }
        return colorRegistry;
    }

    /**
     * Creates the color registry that is used to hold colors that are used by this plug-in. By
     * default, an empty color registry is returned.
     * 
     * @return The new color registry
     */
    protected ColorRegistry createColorRegistry() {
        return new ColorRegistry();
    }

    /**
     * Initializes the color registry for this plug-in. This is a handy place to
     * put frequently used <code>Color</code>s as colors can only be created
     * when the display already exists.
     * 
     * @param reg
     *            The color registry
     */
    protected void initializeColorRegistry(ColorRegistry reg) {
    	/*
    	 * Create and store RGB color values so that
    	 * there is no need to dispose of them.
    	 */
    	reg.put("RGB_GREY",getRBG(SWT.COLOR_WIDGET_BORDER, 70f)); //$NON-NLS-1$
    	// Order matters: the entries below read RGB_BLUE and RGB_BLUE_FOR_FILL back out of the
    	// registry, so those must be put before they are derived from.
    	reg.put("RGB_ORANGE",new RGB(250, 196, 88)); //$NON-NLS-1$
    	reg.put("RGB_BLUE",new RGB(49,106,197)); //$NON-NLS-1$
    	reg.put("RGB_BLUE_FOR_STROKE",getRBG(reg.getRGB("RGB_BLUE"),65f)); //$NON-NLS-1$ //$NON-NLS-2$
    	reg.put("RGB_BLUE_FOR_STROKE_INVERSE",getInverseRGB(reg.getRGB("RGB_BLUE"))); //$NON-NLS-1$ //$NON-NLS-2$
    	reg.put("RGB_BACKGROUND",getRBG(SWT.COLOR_LIST_BACKGROUND,0)); //$NON-NLS-1$
    	reg.put("RGB_GREY_FOR_GRADIENT",getRBG(SWT.COLOR_WIDGET_LIGHT_SHADOW,50)); //$NON-NLS-1$
    	reg.put("RGB_BLUE_FOR_FILL",getRBG(reg.getRGB("RGB_BLUE"),95)); //$NON-NLS-1$ //$NON-NLS-2$
    	// The inverse of the fill color, not of the base blue. Example: each channel becomes 255
    	// minus the channel, so (10,20,30) turns into (245,235,225).
    	reg.put("RGB_COLOR_BLUE_FOR_FILL_INVERSE", getInverseRGB(reg.getRGB("RGB_BLUE_FOR_FILL"))); //$NON-NLS-1$ //$NON-NLS-2$
   
    }

    protected void initializeImageRegistry(ImageRegistry reg)
    {
    	super.initializeImageRegistry(reg);
    	
    	URL baseURL = getBundle().getEntry("/");
    	
    	Map imageMap = GraphicalConstants.getImageConstants();
    	Iterator iter = imageMap.keySet().iterator();
    	while (iter.hasNext())
    	{
    		try
    		{
    			String key = (String) iter.next();
    			// Each image path is resolved relative to the bundle root. A malformed entry is
    			// skipped so the remaining images are still registered.
    			URL url = new URL(baseURL,(String)imageMap.get(key));
    			
    			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
    			reg.put(key,desc);
    		}
    		catch (MalformedURLException e)
    		{
    			
    		}
    	}
    	
    }
    
    /**
     * Utility function which takes a {@link RGB} and returns a new
     * {@link RGB} blended with the list background color by the percentage specified.
     *
     * @param rgb the base rgb value
     * @param percentage the share of the list background color to blend in - 0 keeps
     * the color unchanged, 100 gives the background color.
     * @return a new RGB value.
     */
    public static RGB getRBG(RGB rgb,float percentage)
    {
    	// Must run on the UI thread: Display.getCurrent() returns null elsewhere, which makes this
    	// line throw. Example: blue (49,106,197) at 65 percent over a white background gives
    	// (183,203,235).
    	RGB opacity = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND).getRGB();
    	
    	float p = percentage/100f;
    	float mp = (1f-p);
    	
    	// Each channel is a linear mix of the color and the list background. The clamp keeps
    	// results at or below 255 even for percentages over 100, but negative percentages are not
    	// clamped from below.
    	int r = Math.round(Math.min(mp * rgb.red+p * opacity.red, 255f));
		int g = Math.round(Math.min(mp * rgb.green+p * opacity.green, 255f));
		int b = Math.round(Math.min(mp * rgb.blue+p * opacity.blue, 255f)) ;
		
		return new RGB(r,g,b);
    }
    
    /**
     * A utility method which takes a system color and returns a modified RBG
     * based on the percentange given.
     * 
     * @param symbol the SWT constant for the system color.
     * @param percentage the amount of transparency.
     * @return a new RGB.
     * @see AppDiagramActivator#getRBG(RGB, float)
     */
    public static RGB getRBG(int symbol,float percentage)
    {
    	return getRBG(Display.getCurrent().getSystemColor(symbol).getRGB(),percentage);
    }
    
    /**
     * Returns the inverse RGB color for the RGB specified.
     * 
     * @param rgb The RGB to invert.
     * @return The inverse RGB.
     */
    public static RGB getInverseRGB(RGB rgb)
    {
    	return new RGB(255 - rgb.red,255 - rgb.green, 255 - rgb.blue);
    }
    
    /**
     * Logs a status to the plug-in log.
     *
     * @param status the status message to log
     *
     */
    public static void log(IStatus status) {
    	// Throws NullPointerException if called before the plug-in is constructed or after stop().
    	getDefault().getLog().log(status);
    }

    /**
     * Add an error message to the log.
     */
    public static void logErrorMessage(String message) {
    	if (message == null) {
    		// An empty text replaces null so the Status always has a message.
    		message = "";     //$NON-NLS-1$
    	}
    	log(new Status(IStatus.ERROR, PLUGIN_ID, ISystemGraphicalEditorConstants.INTERNAL_ERROR,message,null));
    }

    /**
     * Write a message to the log.
     */
    public static void logErrorStatus(String message, IStatus status) {
    	// Without a child status there is nothing to wrap, so only a plain error with the message
    	// is logged.
    	if(status == null) {
    		logErrorMessage(message);
    		return;
    	} 
    	MultiStatus multi = 
    		  new MultiStatus(PLUGIN_ID, ISystemGraphicalEditorConstants.INTERNAL_ERROR, message, null);
    	multi.add(status);
    	log(multi);
    	
    }
    
    /**
     * Logs the given throwable to the platform log.
     * 
     * @param e the throwable to be logged
     */
    public static void log(Throwable e) {
    	log(new Status(IStatus.ERROR, PLUGIN_ID, ISystemGraphicalEditorConstants.INTERNAL_ERROR,SystemGraphicalEditorMessages.Internal_error,e));
    }

    /**
     * This function returns the default shell for display services.
     */
    public static Shell getDefaultShell() {
        try {
            // Any link in this chain may be null, for example when no editor is active; the
            // resulting RuntimeException is caught and turned into a null return.
            return getDefault().getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().getActiveEditor().getSite().getShell();
        }
        catch (RuntimeException e) {
            // if called too early, we may have no Workbench, Window, or Page.
            return null;
        }
    }
    
	/**  Initialize custom preference store */

	protected void initializePreferenceStore() {
        IPreferenceStore store = getDefault().getPreferenceStore();
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_LINESTYLE,SystemGraphicalEditorMessages.Diagram_lineStyle_oblique);
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_ORIENTATION,SystemGraphicalEditorMessages.Diagram_orientation_horizontal);
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_DEFAULTVIEW,ISystemGraphicalEditorConstants.DEFAULT_MODELELEMENT_FILTER_EXTENSION_ID);
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_AUTOLAYOUT,true);
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_PREREQCHECK,true);
        store.setDefault(ISystemGraphicalEditorConstants.PREFERENCE_DLLNAME,ISystemGraphicalEditorConstants.DEFAULT_GDI_DLL);
        // Registering the store under the hint lets diagram code that receives
        // DIAGRAM_PREFERENCES_HINT read these defaults.
        PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT, store);
    }

	protected void initializeImageRegistry() {
		  
	}
	
	/**
	 * Returns the error logging boolean value.
	 * 
	 * @return errorLogging - error logging boolean value.
	 * @see #isDebugging()
	 */
	public static boolean isErrorLoggingON () {

		return errorLogging;

	} // isErrorLoggingON()

	/**
	 * Returns to the tracing boolean value used for method entry and exit trace
	 * logging.
	 * 
	 * @return tracing - boolean value for logging entry and exit into methods.
	 * @see #isDebugging()
	 */
	public static boolean isTracingON () {

		return tracing;

	} // isTracingON()
}
