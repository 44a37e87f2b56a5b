/*
 * Tree node for one style name that always reports children. Names go through
 * StyleComposite.removeNewStyleSuffix on set and on read. A stored name equal to website, in any
 * case, is shown as "Web Site".
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.ui.StyleComposite;

import org.eclipse.core.resources.IProject;

public class StyleName extends com.ibm.etools.webfacing.core.model.impl.WebFacingElement implements IStyleName {

    private static final String copyRight =
        new String("(C) Copyright Example Vendor 1999, 2009 all rights reserved");
    private String styleName;
    private IProject project = null;
    private boolean newStyle = false;

    public StyleName(String name) {
        super();
        // This constructor stores the name without removing the suffix, unlike setStyleName. The
        // getters remove it when reading.
        styleName = name;
        setName(styleName);
    }
    public StyleName() {
        // Here styleName stays null until setStyleName is called. Until then, getName throws
        // NullPointerException inside isNewWebToolingStyle.
        super();
    }
 
    public void initImage() {
       setImage(WebFacingImagePlugin.get("full/obj16/styleobject.gif"));
    }
    
    public boolean hasChildren() {
        return true;
    }
    
    public String getStyleName() {
        return StyleComposite.removeNewStyleSuffix(styleName);
    }
    
    public String getName() {
        if(isNewWebToolingStyle()){
        	return "Web Site";
        }    	
        return StyleComposite.removeNewStyleSuffix(styleName);
    }
    
    public void setStyleName(String name) {
        styleName = StyleComposite.removeNewStyleSuffix(name);
        setName(styleName);
    }
    
    public boolean isNewWebToolingStyle(){
    	// Compares the stored name ignoring case, so website, WebSite and WEBSITE all match.
    	if(styleName.equalsIgnoreCase("website")){
    		return true;    		
    	}
    	return false;    	
    }    
}
