package com.ibm.etools.webtools.debug.browser;

import com.ibm.etools.webtools.debug.FireclipseLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.AbstractWorkbenchBrowserSupport;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.BrowserManager;
import org.eclipse.ui.internal.browser.DefaultBrowserSupport;
import org.eclipse.ui.internal.browser.IBrowserDescriptor;
import org.eclipse.ui.internal.browser.WebBrowserPreference;
import org.eclipse.ui.internal.browser.WebBrowserUtil;

/**
 * Open a web browser and create a web browser object for users
 *
 */
@SuppressWarnings("restriction")
public class BrowserSupport extends AbstractWorkbenchBrowserSupport {
	private final static String FIRECLIPSE_PARAMETER_FLAG = "-fireclipse"; //$NON-NLS-1$
	
	/**
	 * Firebug browsers keyed by generated id, shared by every BrowserSupport instance; nothing
	 * here removes entries.
	 */
	private static HashMap<String,IWebBrowser> browsers = new HashMap<String,IWebBrowser>();
	private static IProject project = null;
	
	// save the current project context
	public static void setActiveProject(IProject p)
	{
		project = p;
	}
	
	/* Create a browser in the workbench window
	 * @see org.eclipse.ui.browser.IWorkbenchBrowserSupport#createBrowser(java.lang.String)
	 */
	public IWebBrowser createBrowser(String browserId) throws PartInitException {
		// Uses style 0, and the id doubles as name and tooltip.
		return createBrowser(0, browserId, browserId, browserId);
	}
	/**
	 * Shared counter for generated ids: a descriptor named X yields X1, then X2. Fallback ids use
	 * the same counter.
	 */
	private static int instanceNumber = 0;
	private IWebBrowser currentFirebugBrowser;

	/*
	 * @see org.eclipse.ui.browser.IWorkbenchBrowserSupport#createBrowser(int,
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	public IWebBrowser createBrowser(int style, 
			/* @NULLABLE */ final String browserId, 
			final String name, 
			final String tooltip) throws PartInitException {
		// Reset so a browser from an earlier call is never returned; only the runnable below sets
		// it.
		this.currentFirebugBrowser = null;
		// ----- run the browser lookup and creation on the UI thread
		Display.getDefault().syncExec(new Runnable() {
			// syncExec blocks until this returns, so currentFirebugBrowser is settled before it is
			// tested below.
			public void run() {
				try
				{
					// The user may switch between external and internal browsers
					// in the preferences dialog, which we query here.  If the 
					// browser preference is set to internal, no firebug browser is created
					boolean useInternal = WebBrowserPreference.getBrowserChoice() == WebBrowserPreference.INTERNAL;
					
					IBrowserDescriptor currentBrowserDescriptor = BrowserSupport.getCurrentBrowserDescriptor();	
					
					//should return true for internal browsers and attachToFireclipse browsers
					boolean canUseExternal = (currentBrowserDescriptor != null);
					
					if (!useInternal && canUseExternal)
					{
						// If no firebug browser is created here, currentFirebugBrowser stays null
						// and the default browser support creates the browser instead.
						if (browserId != null)
						{
							// A caller's id matches only if it equals an id generated earlier by
							// this class.
							if (browsers.containsKey(browserId))
							{
								currentFirebugBrowser = browsers.get(browserId);
							}
						}
						
						if (currentFirebugBrowser == null)
						{			
							// A fresh id each time, so a new browser never replaces an earlier map
							// entry.
							String bid = currentBrowserDescriptor.getName() + (++BrowserSupport.instanceNumber);
					
							String location = currentBrowserDescriptor.getLocation();
							String parameters = currentBrowserDescriptor.getParameters();
							currentFirebugBrowser = getBrowserFactory().createBrowser(bid, location, parameters);
							browsers.put(bid, currentFirebugBrowser);
						}
					}
				}
				catch (Exception e)
				{
					// A failure before assignment leaves currentFirebugBrowser null, so the
					// default support creates the browser.
					FireclipseLogger.logErrorMessage("Fireclispe createBrowser failed.", e);
				}
			}});

		// Null when the internal browser is chosen, the descriptor is neither fireclipse nor
		// internal, or creation failed.
		if (currentFirebugBrowser == null)
		{
			/*
			 * generate an id when none was given
			 */
			String bid = (browserId == null) ? 
					"UserSelectedOtherBrowser" + (++BrowserSupport.instanceNumber) : 
							browserId;
			/*
			 * create a non-default browser
			 */
			return getDefaultSupport().createBrowser(style, bid, name, tooltip);
		}
		else
		{
			return currentFirebugBrowser;
		}
	}
	/**
	 * Gets the currently selected browser descriptor if it is a fireclipse
	 * or internal browser.
	 * @return the descriptor, or null if the current browser is neither
	 */
	public static IBrowserDescriptor getCurrentBrowserDescriptor()
	{
		IBrowserDescriptor currentBrowserDescriptor = BrowserManager.getInstance().getCurrentWebBrowser();
		
		//should return true for internal browsers and attachToFireclipse browsers
		String currentDescriptorParameters = currentBrowserDescriptor.getParameters();
		// Plain substring test: the flag or "(internal" anywhere in the parameters qualifies, e.g.
		// "-fireclipse -new".
		if (currentDescriptorParameters != null 
		 && (currentDescriptorParameters.contains(FIRECLIPSE_PARAMETER_FLAG) 
				 || currentDescriptorParameters.contains("(internal"))) //$NON-NLS-1$
		{ // "-fireclipse"
			return currentBrowserDescriptor;
		}
		
		return null;
	}
	
	private BrowserFactory browserFactory;
	
	/**
	 * Returns a browser factory
	 * 
	 * @return BrowserFactory
	 */
	protected BrowserFactory getBrowserFactory()
	{
		// Created on first use, once per BrowserSupport instance.
		if (browserFactory == null)
		{
			browserFactory = new BrowserFactory();
		}
		return browserFactory;
	}
	
	protected static IWorkbenchBrowserSupport defaultSupport;
	
	private IWorkbenchBrowserSupport getDefaultSupport()
	{
		// Static, so one DefaultBrowserSupport serves all instances once created.
		if (defaultSupport == null)
		{
			defaultSupport = new DefaultBrowserSupport();
		}
		return defaultSupport;
	}
	
	/**
	 * @see org.eclipse.ui.browser.IWorkbenchBrowserSupport#isInternalWebBrowserAvailable()
	 */
	public boolean isInternalWebBrowserAvailable()
	{
		return WebBrowserUtil.canUseInternalWebBrowser();
	}
	
	/**
	 * @see org.eclipse.ui.browser.IWorkbenchBrowserSupport#getExternalBrowser()
	 */
	public IWebBrowser getExternalBrowser()
	throws PartInitException
	{
		return getDefaultSupport().getExternalBrowser();
	}
	
	/**
	 * Gets fireclipse descriptors, including black-box fireclipse which opens an internal browser.
	 * @return the browser descriptors whose parameters contain the fireclipse flag
	 */
	@SuppressWarnings("unchecked")
	public static List<IBrowserDescriptor> getBrowserDescriptors()
	{

		// Raw list; each element is cast to IBrowserDescriptor below.
		List browsers = BrowserManager.getInstance().getWebBrowsers();
		// all browsers defined in the environment will be in the list
		Iterator iBrowser = browsers.iterator();
		List<IBrowserDescriptor> browserDescriptors = new ArrayList<IBrowserDescriptor>();
		
		while (iBrowser.hasNext())
		{
			IBrowserDescriptor bd = (IBrowserDescriptor)iBrowser.next();
			String params = bd.getParameters();
			// Only the fireclipse flag counts here; "(internal" descriptors are left out unless
			// they also carry the flag.
			if (params != null && params.contains(FIRECLIPSE_PARAMETER_FLAG)) //-fireclipse- browser			
			{
				// a Fireclipsed browser. 
				browserDescriptors.add(bd);
			}
		}
		// Empty when nothing matches; never null.
		return browserDescriptors;
	}
}
