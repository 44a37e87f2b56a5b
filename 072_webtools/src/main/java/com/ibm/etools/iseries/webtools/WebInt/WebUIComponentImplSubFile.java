package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * @see WebUIComponent
 *
 */

public class WebUIComponentImplSubFile extends WebUIComponentImpl
{
  
	
	/*********************************************************************
	    *                                                                  *
	    * Protected constants                                              *
	    *                                                                  *
	    *********************************************************************/

	   protected static final String   STR_PARM_SUBFILEID  ="name";
 
	   /*********************************************************************
	    *                                                                  *
	    * Public constants                                                 *
	    *                                                                  *
	    *********************************************************************/
	
   public static final String  Copyright =
       "(C) Copyright Example Vendor 2000, 2002  All Rights Reserved.";

   /**
    * @param elemNode the element to use for initialization
    */
   public WebUIComponentImplSubFile(Element elemNode, IDOMDocument doc) {
      //initialize the base class
      super(elemNode,doc);

      //set the type on this
      xVCTtype=3;

      return;
   }


   /**
    * Update the parameters for the subfile.
    * Note this is defined in the WebUIComponent  interface
    * <hr>
    * @see WebUIComponent
    */
   public void setParamAndValues(Hashtable ht)  {

      // Delegates to the base update. Only existing attributes of the element change.
      super.setParamAndValues(ht);

      return;
   }


	/**
	 * @return Field Name of this VCT component
	 */
	public String getFieldName() {
	
		Hashtable ht = getParamAndValues();
		// The key is "name", the same one getName reads, so both getters always return the same
		// value.
		String strVal = (String) ht.get(STR_PARM_SUBFILEID);
		if (strVal != null)
			return strVal;
		else
			return "";
	
	}


	/**
	 * Set the Name of this VCT component
	 * @param strVal - Name
	 */
	public void setFieldName(String strVal) {
	
		if (strVal != null) {
			// Unlike setName, this does not also set "objectScopeId". Only the "name" entry
			// changes.
			xParamAndValues.put(STR_PARM_SUBFILEID, strVal);
			setParamAndValues(xParamAndValues);
		}
	
		return;
	}


	/**
	 * @return true if the component should support mapping to input parameters
	 */
	public boolean canMapToInput() {
		return (true);
	}
	
	
	/**
	 * @return true if the component should support mapping to output parameters
	 */
	public boolean canMapToOutput() {
		// Subfile (type 3) is the reverse of the table: it maps to input but not to output.
		return (false);
	}
	
	
	/**
	 * @return true if the component supports runtime dynamic attributes
	 */
	public boolean supportsRuntimeAttributes() {
		return (true);
	}

}
