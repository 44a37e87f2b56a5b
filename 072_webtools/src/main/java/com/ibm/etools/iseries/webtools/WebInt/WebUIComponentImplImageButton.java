package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * @see WebUIComponent
 *
 */

public class WebUIComponentImplImageButton extends WebUIComponentImpl
{
   public static final String  Copyright =
       "(C) Copyright Example Vendor 2000, 2002  All Rights Reserved.";

   /**
    * @param elemNode the element to use for initialization
    */
   public WebUIComponentImplImageButton(Element elemNode, IDOMDocument doc) {
      //initialize the base class
      super(elemNode,doc);

      //set the type on this
      xVCTtype=13;

      return;
   }


   /**
    * Update the parameters for the image button.
    * Note this is defined in the WebUIComponent  interface
    * <hr>
    * @see WebUIComponent
    */
   public void setParamAndValues(Hashtable ht)  {

      // Delegates to the base update. Only existing attributes of the element are rewritten.
      super.setParamAndValues(ht);

      return;
   }

   /**
    * @return true if the component should support mapping to input parameters
    */
   public boolean canMapToInput() {
      // Image button (type 13) differs from the plain image: it can map to input as well as to
      // output.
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
