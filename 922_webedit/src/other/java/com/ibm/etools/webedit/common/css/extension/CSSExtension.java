package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

/**
 * This interface is mainly used to provide value in the Wizard interface
 * that allows you to create StyleRule.  About 2/3rd the way through this dialog
 * is a set of choices that refer to different style classes available to the 
 * dialog.  By default, any style classes that are provided by the CSSStyleSheet 
 * are used.  Specifying a new CSSExtension will allow you to either remove
 * these style classes from the list, or add other style classes to the list.
 * Any new style classes that are selected from the list will be added to the 
 * CSS "class" attribute as well as an explicite style class to the CSSStyleSheet.
 */
public interface CSSExtension 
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
	public IPath getDefaultStyleSheet();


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
    public String[] filterStyleClasses( Node node, String[] classNames );
}
