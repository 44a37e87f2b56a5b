/*
 * Wraps an XML element holding a lower-case "option" attribute; removeValueMigration deletes just
 * that attribute and leaves the element in the document.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class ValueMigration extends IBMXMLElement {
      
        public String getOption (){
            return getAttributeValue("option");
        }
        public void removeValueMigration() {
            removeAttribute("option");
        }
        
        public void setOption(String opt) {
            setAttributeValue("option" , opt);
        }           
}
