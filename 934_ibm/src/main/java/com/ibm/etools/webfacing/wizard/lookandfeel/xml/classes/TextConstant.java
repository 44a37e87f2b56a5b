/*
 * Wraps an XML element holding a lower-case "option" attribute; removeTextConstant deletes just
 * that attribute, not the element.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class TextConstant extends IBMXMLElement {
      
        public String getOption (){
            return getAttributeValue("option");
        }
        public void removeTextConstant(){
            removeAttribute("option");
        }
        
        public void setOption(String opt){
            setAttributeValue("option" , opt);
        }           
}
