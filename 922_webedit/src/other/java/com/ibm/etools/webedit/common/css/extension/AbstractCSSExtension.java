package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

/**
 * The abstract base implementation of the CSSExtension.  This class will return 
 * null for getDefaultStyleSheet() and filterStyleClasses().  You can override either and
 * have whatever behavior you see fit.  getDefaultStyleSheet() will return null so the file 
 * in the project where the document lives will be used.
 */
public abstract class AbstractCSSExtension implements CSSExtension 
{
    /**
     * The IPath that represents the name of the StyleSheet that is the initial 
     * StyleSheet for a CSS preview. A virtual location of the CSSExtension implimentation
     * exists, and is used to calculate the actual location for the IPath name.  However, the
     * file does NOT need to exist.  If one does exist the contents will be used as the initial
     * CSS contents within the dialog.
     * 
     * @return An IPath that resolves to a location starting at the location where the CSSExtension
     * 			implimentation class resides.  null if this CSSExtension wishes to use the 
     * 			StyleSheet within the document specified.
     */
	public IPath getDefaultStyleSheet()
    {
        // Null tells callers to use the style sheet of the document itself, not a file resolved
        // against the extension class location. Override to supply a starting sheet.
        return null;
    }
    

	/**
     * Shall return the name of style classes that the provided Element wishes to make
     * available to the user during the Wizard interface.  An Element may currently have style
     * classes associated with it, but this Element wishes to filter these style classes
     * out of this list and provide some different set.  Any style classes not contained in the 
     * Document that do not exist already at the CSSStyleSheet level will be added to the 
     * Element in its CSS "class" attribute, and the corresponding StyleTag during the
     * Wizard completion.
     *  
     * return null if you wish to let all style classes show through to the user.
     */  
    public String[] filterStyleClasses( Node node, String[] classNames )
    {
        // Null means no filtering, so every style class reaches the user unchanged. Callers must
        // treat null differently from an empty array, which would hide them all.
        return null;
    }
}
