package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * @see WebUIComponent
 *  This defines a base implementation of the functionality which is common
 *   to the majority of the visual components
 *
 */
public class WebUIComponentImpl implements WebUIComponent
{
   public static final String  Copyright =
       "(C) Copyright Example Vendor 2000, 2002  All Rights Reserved.";

   /**
    * @see WebUIComponent
    */
   public WebUIComponentImpl(Element elemNode, IDOMDocument doc) {
	   
      //initialize base class
      xVCTElement=elemNode;


     // The document is only stored here. Nothing in this class reads it.
     xdoc=doc;

      // Must be created before updateNameValueTable runs, because load mode writes straight into
      // this table.
      xParamAndValues=new Hashtable();

      //populate the params table from the element's attributes
      updateNameValueTable(elemNode,null);

   }

   /**
    * @return true if this element is a visual component tag
    */
   public boolean elementIsVCT() {
      // Always true here, and no class in this file overrides it, so every component built from
      // this base reports itself as a visual component tag.
      return(true);
   }

   /**
    * @return Width of this VCT component
    */
   public int getWidth() {
      // Stays 0 unless setWidth is called. The constructor never reads a width from the element's
      // attributes.
      return(xVCTwidth);
   }

   /**
    * @return Height of this VCT component
    */
   public int getHeight() {
      return(xVCTheight);
   }
      /**
    * @return Field Name of this VCT component
    */
   public String getName() {
	   // Reads the value loaded from the element's "name" attribute, or set by setName. A missing
	   // key gives "" rather than null.
	   String strValue = (String) xParamAndValues.get("name");
	   if (strValue != null)
		   return strValue;
	   else return "";
   }

   /**
    * @return Delimiter of this VCT component
    */
   public String getDelimiter() {
	   String strValue = (String) xParamAndValues.get("delimiter");
	   if (strValue != null)
		   return strValue;
	   else return "";
   }

   /**
    * Set the width of this VCT component
    * @param iVal - Width in pixels
    */
   public void setWidth(int iVal) {
      xVCTwidth=iVal;

      return;
   }

   /**
    * Set the height of this VCT component
    * @param iVal - Height in pixels
    */
   public void setHeight(int iVal) {
      xVCTheight=iVal;

      return;
   }

    /**
    * Set the Name of this VCT component
    * @param strVal - Name
    */

   public void setName(String strVal) {
      
	  // A null name is ignored, so the table and the element keep their current name.
	  if (strVal!=null) {
   	      xParamAndValues.put("name",strVal);
   	      // The same value is stored under "objectScopeId". It reaches the document only if the
   	      // element already has that attribute, because updateNameValueTable never adds
   	      // attributes.
   	      xParamAndValues.put("objectScopeId",strVal);
   	      // This dispatches to the subclass override, which pushes the whole table back onto the
   	      // element.
   	      setParamAndValues(xParamAndValues);
      }

      return;
   }

   /**
    * @return the VCT component type
    */
   public int getVCTtype() {
      return(xVCTtype);
   }


   /**
    * Retrieve the set of function specific parameters for this VCT component
    */

  public Hashtable getParamAndValues() {
      // Returns the live table, not a copy. Changes made by the caller show up here at once, but
      // reach the element only after setParamAndValues.
      return(xParamAndValues);
   }

   /**
    * Update the parameters for the  component.
    * Note this is defined in the WebUIComponent  interface
    * <hr>
    * @see WebUIComponent
    */
   public void setParamAndValues(Hashtable ht)  {
      //update the element of the document
      updateNameValueTable(xVCTElement,ht);
      return;
   }

   protected void Debug(String strFunction,String strMsg) {
      System.out.println(strFunction+" --> "+strMsg);
      return;
   }

   /**
    * Fill the name value table from the attributes of the element, or, when a table
    * of changes is given, update the element's attributes from it
    */
   public void updateNameValueTable(Element elemNode, Hashtable htChg) {
      String strName=null;
      String strValue=null;

      // Not used below.
      String strNd=elemNode.getTagName();

      //find the field definition element
      NamedNodeMap nodeList=elemNode.getAttributes();

      //identify the attribute
      for (int i=0; i<nodeList.getLength(); i++) {
         Node attNode=nodeList.item(i);

         //if we aren't doing an update..we will populate the values from the element
         if (htChg==null) {
	         strName=attNode.getNodeName();
			 strValue=attNode.getNodeValue();

			 xParamAndValues.put(strName,strValue);
         }
         else {
    		 strName=attNode.getNodeName();
			 // Update mode only touches attributes the element already has. Keys in htChg with no
			 // matching attribute are silently dropped, and the element gains no new attributes.
			 strValue=(String)htChg.get(strName);
			 if (strValue!=null) {
				 //update the node with the new value
				 attNode.setNodeValue(strValue);
			 }
         }
      }

      return;
   }

   /**
    * Refresh the tag name values; does nothing by default
    */
   public void refreshTagValues() {

      return;
   }

   /**
    * @return true if the component should support mapping to input parameters
    */
   public boolean canMapToInput() {
      return(false);
   }

   /**
    * @return true if the component should support mapping to output parameters
    */
   public boolean canMapToOutput() {
      return(false);
   }


   /**
    * @return true if the component supports runtime dynamic attributes
    */
   public boolean supportsRuntimeAttributes() {
      return(false);
   }

   /**
    * @return the name of the rpg program variable from map input to
    */
 public String getOperand1Name()  {
    String strValue=(String)xParamAndValues.get(STR_PARM_DYNOP1NAME);
    if (strValue!=null) return(strValue);
    else return("");

   }

   /**
    * @return the name of the rpg program variable from map input to
    */
public String getOperand2Name()   {

    String strValue=(String)xParamAndValues.get(STR_PARM_DYNOP2NAME);
    if (strValue!=null) return(strValue);
    else return("");

   }

   /**
    * @return the type of variable to map to
    */
public int getOperand1Type() {
     String strValue=(String)xParamAndValues.get(STR_PARM_DYNOP1TYPE);
     if (strValue!=null) {

        try {
               // A value that is not an integer, such as "abc", is logged and gives -1. So -1
               // covers both an absent value and a malformed one.
               return(Integer.valueOf(strValue).intValue());
        }
        catch (Exception ex) {
            WebIntPlugin.logExceptionError("IWTL0006", ex);
           return(-1);
        }

     }
     else return(-1);

}

   /**
    * @return the type of variable to map to
    */
public int getOperand2Type()  {

     String strValue=(String)xParamAndValues.get(STR_PARM_DYNOP2TYPE);
     if (strValue!=null) {
        try {
               // Same rule as operand 1: missing or non-numeric gives -1.
               return(Integer.valueOf(strValue).intValue());
        }
        catch (Exception ex) {
            WebIntPlugin.logExceptionError("IWTL0006", ex);
           return(-1);
        }
     }
     else return(-1);

   }

   public boolean operand2IsParameter() {
      // Only a missing flag or exactly "0" count as false. Any other text, including "" or
      // "false", returns true.
      String strValue=(String)xParamAndValues.get(this.STR_PARM_DYNOP2FLAG);
      if (strValue==null) return(false);
      else if (strValue.equals("0")) return(false);
      else return(true);

   }

   /**
    * set the  name of the rpg program variable from map input to
    */
public void setOperand1Name(String strName)  {
      if (strName!=null) {
	      xParamAndValues.put(this.STR_PARM_DYNOP1NAME,strName);
	      this.setParamAndValues(xParamAndValues);
      }

   }

   /**
    * set the  name of the rpg program variable from map input to
    */
public void setOperand2Name(String strName)   {
      if (strName!=null) {
	      xParamAndValues.put(this.STR_PARM_DYNOP2NAME,strName);
	      this.setParamAndValues(xParamAndValues);
      }

   }

   /**
    * set the  type of variable to map to
    */
public void setOperand1Type(int iVal) {
     // Stored as decimal text, for example 7 becomes "7", so getOperand1Type can parse it back.
     // The element is updated only if it already carries the DynamicAttrOp1DType attribute.
     String strValue=(String)Integer.toString(iVal);
     xParamAndValues.put(this.STR_PARM_DYNOP1TYPE,strValue);
     this.setParamAndValues(xParamAndValues);

   }

   /**
    * set the  type of variable to map to
    */
public void setOperand2Type(int iVal) {

     // Same as setOperand1Type. The value is written back only when the element already has the
     // DynamicAttrOp2DType attribute.
     String strValue=(String)Integer.toString(iVal);
     xParamAndValues.put(this.STR_PARM_DYNOP2TYPE,strValue);
     this.setParamAndValues(xParamAndValues);

   }
   /*********************************************************************
    *                                                                   *
    * Protected constants                                               *
    *                                                                  *
    *********************************************************************/

   protected static final String   STR_PARM_DYNOP1NAME  ="DynamicAttrOp1";
   protected static final String   STR_PARM_DYNOP2NAME  ="DynamicAttrOp2";
   protected static final String   STR_PARM_DYNOP1TYPE  ="DynamicAttrOp1DType";
   protected static final String   STR_PARM_DYNOP2TYPE  ="DynamicAttrOp2DType";
   protected static final String   STR_PARM_DYNOP2FLAG  ="DynamicAttrOpFlag";
   /*********************************************************************
    *                                                                  *
    * Protected variables                                              *
    *                                                                  *
    *********************************************************************/

   // Hashtable of parameters for the component...
   //   - key is the Parameter name
   //   - value is the parameter value
   //
   protected Hashtable xParamAndValues=null;

   //xml element for this component
      protected IDOMDocument xdoc;
      protected Element  xVCTElement;
      //define the VCT type
      protected int    xVCTtype;
      protected int    xVCTwidth;
      protected int    xVCTheight;
      protected String xVCTid;
}
