package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * @see WebUIComponent
 *
 */

public class WebUIComponentImplComboBox extends WebUIComponentImpl
{
   public static final String  Copyright =
       "(C) Copyright Example Vendor 2000, 2002  All Rights Reserved.";

   /**
    * @param elemNode the element to use for initialization
    */
   public WebUIComponentImplComboBox(Element elemNode, IDOMDocument doc) {
      //initialize the base class
      super(elemNode,doc);

      //set the type on this
      xVCTtype=5;

      return;
   }


   /**
    * Update the parameters for the combo box.
    * Note this is defined in the WebUIComponent  interface
    * <hr>
    * @see WebUIComponent
    */
   public void setParamAndValues(Hashtable ht)  {

      // Delegates to the base update. Keys with no matching attribute on the element are dropped.
      super.setParamAndValues(ht);

      return;
   }

   /**
    * @return true if the component should support mapping to input parameters
    */
   public boolean canMapToInput() {
      // Combo box (type 5) supports input, output and runtime attributes, unlike the base class
      // defaults of false.
      return(true);
   }

   /**
    * @return true if the component should support mapping to output parameters
    */
   public boolean canMapToOutput() {
      return(true);
   }


   /**
    * @return true if the component supports runtime dynamic attributes
    */
   public boolean supportsRuntimeAttributes() {
      return(true);
   }
}
