/*
 * Groups web setting entries: ValueMigration and INITIALVALUETransform children are each fetched
 * by element name and index and cast to their wrapper classes.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class WebSetting 
extends IBMXMLElement {    
    
    public WebSetting () {
        super();
    }
    
    public ValueMigration getValueMigration(int index) {
        return (ValueMigration)findElement("ValueMigration", index);        
    }
    
    public INITIALVALUETransform getINITIALVALUETransform(int index) {
        return (INITIALVALUETransform)findElement("INITIALVALUETransform", index);        
    }
}
