package com.ibm.etools.mft.admin;

import com.ibm.etools.mft.admin.ui.workbenchpart.AdminElementImageDescriptor;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;

/**
 * Base plugin that caches images in the plugin image registry and holds the wait cursor for the
 * plugin's lifetime; subclasses supply the plugin id and the error dialog.
 */
public abstract class AbstractBAPlugin extends MFTAbstractUIPlugin  {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; /*$NON-NLS-1$*/

	protected static URL icIconsFolderURL = null;

	/**
	 * Shared singleton, set by each constructor, so the last plugin constructed wins.
	 */
	protected static AbstractBAPlugin svPlugin;
	
	public AbstractBAPlugin() {
		super();
		svPlugin = this;
}

	/**
	 * Static methods cannot be overridden, so this always returns null here and getInstance()
	 * relies on the constructor having set svPlugin.
	 */
	public static String getPluginId() {
		return null;
	}
	
	abstract public String getPluginIdFromInstance();
	
	public static AbstractBAPlugin getInstance() {
		if (svPlugin == null) {
			// Only reached before any plugin was constructed, and then asks for an instance with a
			// null id.
			svPlugin = (AbstractBAPlugin) getInstance(getPluginId());
		}
		return svPlugin;
	}
	
	public String getResource(String key) {
		try {
			String resString =
				Platform.getResourceString(getBundle(), "%" + key); //$NON-NLS-1$
			// Formatting with no arguments still applies MessageFormat quoting, so a doubled
			// apostrophe comes out single and an unpaired brace throws IllegalArgumentException,
			// which is not caught here.
			resString = MessageFormat.format(resString, null);
			return resString;
		}
		catch (MissingResourceException e) {
			// A missing key yields the key itself, so callers never get null.
			return key;
		}
	}
	
	public Image getIconImage(String iconName) {
		ImageRegistry imageReg = getImageRegistry();
		Image image = imageReg.get(iconName);
		
		// The image is created once per name and then reused from the registry, which owns and
		// disposes it.
		if (image == null) {
			ImageDescriptor iconDescriptor = getIconImageDescriptor(iconName);
			if (iconDescriptor != null) {
				try {
					image = iconDescriptor.createImage();
				}
				catch (SWTException swte) {
					Trace.traceError(getClass().getName() + ".getIconImage(): " + swte.getLocalizedMessage()); //$NON-NLS-1$
					image = null;
				}
			}
			
			// Both a missing descriptor and a failed creation fall back to the missing image, so
			// this method never returns null.
			if (image == null) {
				image = ImageDescriptor.getMissingImageDescriptor().createImage();
			}

			imageReg.put(iconName, image);
		}
		return image;
	}

	/**
	 * Returns the image for the given location, optionally falling back to the
	 * missing image and reporting a creation failure in an error dialog.
	 */
	public Image getImage(String iconName, boolean missingImageDefault, boolean showError) {
		ImageRegistry imageReg = getImageRegistry();
		Image image = imageReg.get(iconName);
		
		if (image == null) {
			ImageDescriptor iconDescriptor = getImageDescriptor(iconName);
			if (iconDescriptor != null) {
				try {
					// With missingImageDefault set, the descriptor itself may return the missing
					// image rather than null when the data cannot be read.
					image = iconDescriptor.createImage(missingImageDefault);
				}
				catch (SWTException swte) {
					if (showError) {
						openErrorOnException(swte);						
					}
					else {
						Trace.traceError(getClass().getName() + ".getImage(): " + swte.getLocalizedMessage()); //$NON-NLS-1$
					}
					image = null;
					if (missingImageDefault) {
						image = ImageDescriptor.getMissingImageDescriptor().createImage();
					}
					
					// The exception reaches the caller only when it was neither shown nor replaced
					// by a default image.
					if (!showError && !missingImageDefault) {
						throw swte;
					}
				}
				
				// A null image is not registered, so a later call retries the load.
				if (image != null) {
					imageReg.put(iconName, image);
				}
			}
		}
		return image;	
	}

	/**
	 * Return the image represented by the image descriptor
	 * createImage() throws SWTException - error when trying to create the image
	 */
	public Image getImage(String key, boolean missingImageDefault) {
		return getImage(key, missingImageDefault, true);
	}

	/**
	 * Return the image represented by the image descriptor
	 * createImage() throws SWTException - error when trying to create the image
	 */
	public Image getImage(String key) {
		return getImage(key, true);
	}

	/**
	 * Return an image descriptor without throwing any exceptions.
	 * @param iconName
	 * @return
	 */
	public ImageDescriptor getIconImageDescriptor(String iconName) {
		
		ImageDescriptor iconDescriptor = null;
		
		try {
			// Icon names are given without extension; for "broker" this resolves to
			// icons/broker.gif under the install URL.
			URL iconURL = new URL(getIconsFolderURL(), iconName + ".gif"); //$NON-NLS-1$
			iconDescriptor = ImageDescriptor.createFromURL(iconURL);
		}
		catch (IOException ioe) {
			Trace.traceError(getClass().getName() + ".getIconImageDescriptor(): " + ioe.getLocalizedMessage()); //$NON-NLS-1$
		}
		return iconDescriptor;
	}
	
	/**
	 * Return an image descriptor without throwing any exceptions.
	 * @param iconName
	 * @return
	 */
	public ImageDescriptor getImageDescriptor(String iconName) {
		
		ImageDescriptor iconDescriptor = null;
		Exception ex = null;
		try {
			URL iconURL = new URL(iconName);
			iconDescriptor = ImageDescriptor.createFromURL(iconURL);
		}
		catch (MalformedURLException mfe) {
			ex = mfe;
		}
		
		// A name with no protocol, such as a plain file system path, fails as a URL and is retried
		// with the file: protocol.
		if (ex != null) {
			// try the file protocol
			try {
				URL iconURL = new URL("file:" + iconName); //$NON-NLS-1$
				iconDescriptor = ImageDescriptor.createFromURL(iconURL);
			}
			catch (MalformedURLException mfe) {
				Trace.traceError(getClass().getName() + ".getImageDescriptor(): " + mfe.getLocalizedMessage()); //$NON-NLS-1$
			}
		}
		
		return iconDescriptor;
	}	

	/**
	 * Builds an image using available decorators and image descriptors. 
	 * The image descriptor for the error flag is loaded.
	 */
	public Image getIconImageWithError(String iconName) {
		
		ImageRegistry imageReg = getImageRegistry();

		// verify if the image already exists
		Image image = imageReg.get(iconName + IAdminConsoleConstants.KEY_error);		
		
		if (image == null) {
			ImageDescriptor resultDescriptor = null;
			
			// build the image, overlaying the given image and an error flag
			ImageDescriptor iconDescriptor = getIconImageDescriptor(iconName);
			if (iconDescriptor != null) {
				resultDescriptor = new AdminElementImageDescriptor(iconDescriptor, 
					MbdaModelUtil.getErrorImageDescriptor(), 131200);
			}
			else {
				resultDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			
			try {
				image = resultDescriptor.createImage();
			}
			catch (SWTException swte) {
				Trace.traceError(getClass().getName() + ".getIconImageWithError(): " + swte.getLocalizedMessage());  //$NON-NLS-1$
				// Something has happened and there is not an overlayed image
				image = getIconImage(iconName);
			}
			finally {
				// put the image in the registry, even if it's just the default image
				imageReg.put(iconName + IAdminConsoleConstants.KEY_error, image);
			}
		}
		
		return image;
	}
	
	public URL getIconsFolderURL() {
		// Cached in a static field, so every plugin subclass shares the first icons folder
		// resolved.
		if (icIconsFolderURL == null) {

			try {
				URL baseURL = getInstallURL();
				if (baseURL != null) { 
					icIconsFolderURL = new URL(baseURL, "icons/"); //$NON-NLS-1$
				}
			}
			catch (IOException ioe) {
				Trace.traceError(getClass().getName() + ".getIconsFolderURL(): " + ioe.getLocalizedMessage()); //$NON-NLS-1$
				
			}
		}
		return icIconsFolderURL;
	}

	// Returns the class loader registered for this plugin's id
	public ClassLoader getClassLoader() {
		return getClassLoader(getPluginIdFromInstance());
	}
	

	//============================================================================
	// ATTRIBUTES FOR CURSORS MANAGING
	//
	
	/**
	 * support for cursors managing
	 */
	private CursorsSupport cursorsSupport = new CursorsSupport();	
	
	//============================================================================
	// METHODS FOR CURSORS MANAGING
	//
	
	/**
	 * Initializes the support for cursors managing
	 */
	private void initCursors() {
		this.cursorsSupport.init();
	}
	
	/**
	 * Frees resources used for cursors managing
	 */
	private void disposeCursors() {
		this.cursorsSupport.dispose();
	}
	
	/**
	 * @return the default Cursor
	 */
	public Cursor getDefaultCursor() {
		return null;
	}
	
	/**
	 * @return the Cursor shown to the user when waiting is needed
	 */
	public Cursor getWaitCursor() {
		return this.cursorsSupport.getWaitCursor();
	}

	//============================================================================
	// OVERRIDDEN METHODS
	//
	public void shutdown() throws CoreException {
		// Cursors are disposed after the superclass shutdown; a caller holding the wait cursor
		// must not use it afterwards.
		super.shutdown();
		
		// frees the resources used for managing cursors
		disposeCursors();
	}

	/**
	 * Overrides corresponding method to initialize own attributes
	 */
	public void startup() throws CoreException {
		// Cursors need the default Display, so startup must run on a thread where creating it is
		// allowed.
		super.startup();
		
		// initializes resources for managing cursors
		initCursors();
	}
	
	/**
	 * Same lookup as getResource but with no MessageFormat pass, so apostrophes and braces are
	 * returned unchanged.
	 */
	public String getNotFormatedResource(String key) {
		try {
			String resString =
				Platform.getResourceString(getBundle(), "%" + key); //$NON-NLS-1$
			return resString;
		} catch (MissingResourceException e) {
			return key;
		}		
	}
	
	/**
	 * Called from getImage when showError is set, to report the SWTException to the user.
	 */
	abstract protected void openErrorOnException(Throwable e);
	
	/**
	 * Returns the installed URL
	 * @return
	 */
	public URL getInstallURL() {
		return this.getBundle().getEntry("/"); //$NON-NLS-1$
	}
	

}
