package com.ibm.etools.model2.diagram.faces;

import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;

/** 
 *  I contain constants for the types of UI commands.  These are:  button, link, or none for JSF CommandButtons and CommandLinks  
 * 
 * */
public final class UICommandType {
    /**
     * The display name comes from ResourceHandler, so it follows the current locale.
     */
    String name;
    private UICommandType(String name) {
        this.name = name;
    }
    public String toString() {
        return name;
    }
    
    /**
     * The three instances are the only values, since the constructor is private. They can be
     * compared with ==, but their names are not stable across locales.
     */
    public final static UICommandType NONE_TYPE = new UICommandType(ResourceHandler.UICommandType_0);
    public final static UICommandType BUTTON_TYPE = new UICommandType(ResourceHandler.UICommandType_1);
    public final static UICommandType LINK_TYPE = new UICommandType(ResourceHandler.UICommandType_2);

}
