package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * The abstract base implementation of the CSSExtensionProvider.
 */
public abstract class AbstractCSSExtensionProvider
	implements CSSExtensionProvider
{
    /**
     * Return the CSSExtensions.  For this base implementation, we will return NULL.
     * 
     * @param file The IFile that represents the file that invoked the WizardDialog.
     * 
     * @return The CSSExtension's that will be used when making your StyleRule's.  Probably
     * return NULL if you wish to not provide any. 
     */
    public CSSExtension[] getCSSExtensions( IFile file ){
        // Null rather than an empty array, so callers must null-check before iterating. Subclasses
        // override this to contribute extensions for the given file.
        return null;
    }

    /**
     * Returns the file pathnames of the sample HTML files used for the preview panel
     * in the CSSWizard.
     * 
     * @param file The IFile that represents the file that invoked the WizardDialog.
     * 
     * @return The IPaths (we will calculate as a virtual path) that are used as sample HTML files
     * 			to help in the CSS Wizard preview.
     * 			Return null if there is no CSSExtension use.
     */
    public IPath[] getSampleHTMLFiles( IFile file ){
        // Null signals no sample HTML files for the preview. The listener methods below are
        // no-ops, so this base never sends update notifications.
        return null;
    }
    
    /**
     * Add a listener that will be notified if any values were changed for either the 
     * CSSExtensions or the sample HTML file collection.
     * @param listener 
     */
    public void addCSSExtensionUpdateListener( CSSExtensionUpdateListener listener )
    {
        // Do nothing on the base class.
    }
    
    /**
     * Remove a listener that was notified if any values were changed for either the 
     * CSSExtensions or the sample HTML file collection.
     * @param listener 
     */
    public void removeCSSExtensionUpdateListener( CSSExtensionUpdateListener listener )
    {
        // Do nothing on the base class.
    }

    /**
     * Dispose the object
     */
    public void dispose()
    {
    	// Do nothing on the base class.
    }
}
