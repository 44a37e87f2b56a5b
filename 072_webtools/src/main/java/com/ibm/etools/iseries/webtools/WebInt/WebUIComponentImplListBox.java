package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * @see WebUIComponent
 *
 */

public class WebUIComponentImplListBox extends WebUIComponentImpl
{
   public static final String  Copyright =
       "(C) Copyright Example Vendor 2000, 2002  All Rights Reserved.";

   /**
    * @param elemNode the element to use for initialization
    */
   public WebUIComponentImplListBox(Element elemNode, IDOMDocument doc) {
      //initialize the base class
      super(elemNode,doc);

      //set the type on this
      xVCTtype=4;

      return;
   }


   /**
    * Update the parameters for the list box.
    * Note this is defined in the WebUIComponent  interface
    * <hr>
    * @see WebUIComponent
    */
   public void setParamAndValues(Hashtable ht)  {

      // Delegates to the base update. The element's existing attributes are the only ones that
      // change.
      super.setParamAndValues(ht);

      return;
   }

   /**
    * @return true if the component should support mapping to input parameters
    */
   public boolean canMapToInput() {
      // List box (type 4) maps to input and output and supports runtime attributes.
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
