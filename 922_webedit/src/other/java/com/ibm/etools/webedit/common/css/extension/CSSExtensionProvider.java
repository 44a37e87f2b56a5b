package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * This interface allows clients to provide information into the CSS Wizard editor
 * in order to customize some of its functionality.  The default behavior is to show all
 * files contained within hte CSSStyleSheet if any OR show sample style classes that 
 * can be configured/made do by the Wizard.
 */

public interface CSSExtensionProvider
{
	
    /**
     * Return the CSSExtensions.
     * 
     * @param file The IFile that represents the file that invoked the WizardDialog.
     * 			By reviewing the information you will be able to see what HTMLEditor
     * 			invoked the WizardDialog request.
     * 
     * @return The CSSExtensions that will be used when making your StyleRule's.  Probably
     * 		return NULL if you wish to not provide any. 
     * 			
     */
    public CSSExtension[] getCSSExtensions( IFile file );

    /**
     * Returns the file pathnames of the sample HTML files used for the preview panel
     * in the CSSWizard.
     * 
     * @param file The IFile that represents the file that invoked the WizardDialog.
     * 			By reviewing the information you will be able to see what HTMLEditor
     * 			invoked the WizardDialog request.
     * 
     * @return The IPaths (we will calculate as a virtual path) that are used as sample HTML files
     * 			to help in the CSS Wizard preview.
     * 	
     * 		Return null if there is no CSSExtension use.
     */
    public IPath[] getSampleHTMLFiles( IFile file );

    
    /**
     * Add a listener that will be notified if any values were changed for either the 
     * CSSExtensions or the sample HTML file collection.
     * @param listener 
     */
    public void addCSSExtensionUpdateListener( CSSExtensionUpdateListener listener );
    
    /**
     * Remove a listener that was notified if any values were changed for either the 
     * CSSExtensions or the sample HTML file collection.
     * @param listener 
     */
    public void removeCSSExtensionUpdateListener( CSSExtensionUpdateListener listener );
    
    /**
     * Dispose of any loaded resources.
     */
    public void dispose();
}
