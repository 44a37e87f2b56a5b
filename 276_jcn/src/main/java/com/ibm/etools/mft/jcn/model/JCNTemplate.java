/*
 * Defines a fixed set of extender templates as shared instances, each keyed by an ID string that
 * drives its lookups. The name and description are read from the string table when a template is
 * built. The methods code is loaded on first request and then cached. The constructor is private,
 * so the four static constants are the whole set, and allTemplates lists them for callers that
 * offer a choice.
 */
package com.ibm.etools.mft.jcn.model;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.util.JCNUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.swt.graphics.Image;

/*******************************************************************************
 * Helper class for managing extender templates.
 * 
 */
public class JCNTemplate implements IJCNConstants {
   
   public final static String copyright = 
         "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " +
               "US Government Users Restricted Rights - " +
               "Use,duplication or disclosure restricted by GSA ADP " +
               "Schedule Contract with IBM Corp.";
   
   /**
    * This field is initialised before the template constants below, because static fields run in
    * textual order; every template returns this one shared image.
    */
   private static final Image IMAGE =
      JCNToolingPlugin.getInstance().getImage("full/obj16/template_obj.gif");

   private String ivID = null;         // The unique ID of the template
   private String ivName = "";
   private String ivDescription = "";
   private String ivMethodsCode = null;    // The methods code of the template
   
   
   /*****************************************************************************
    * Extender predefined template section.
    */
   public static final JCNTemplate filter = new JCNTemplate("filter");
   public static final JCNTemplate updatemsg = new JCNTemplate("updatemsg");
   public static final JCNTemplate newmsg = new JCNTemplate("newmsg");
   public static final JCNTemplate jaxbtransform = new JCNTemplate("jaxbtransform");
   
   // List of all available templates.
   public static final ArrayList allTemplates = new ArrayList();
   
   static {
      // Callers see this insertion order, not the declaration order, so updatemsg comes first in
      // the list.
      allTemplates.add(updatemsg);
      allTemplates.add(filter);
      allTemplates.add(newmsg);
      allTemplates.add(jaxbtransform);
   }
   
      
   private JCNTemplate(String ivID) {
      this.ivID = ivID;
      // The keys are built from the ID, for example "filter" gives "JcnTemplate_filter_name" and
      // "JcnTemplate_filter_description".
      ivName = JCNToolingStrings.getField("JcnTemplate_" + ivID + "_name");
      ivDescription = JCNToolingStrings.getField("JcnTemplate_" + ivID + "_description");
   }
   
	public String getDescription() {
		return ivDescription;
	}
	
   public String getID() {
      return ivID;
   }

   /**
    * Method usesJaxb.
    * @return boolean
    */
   public boolean usesJaxb() {
      // Only the jaxbtransform constant returns true; the null check guards the comparison.
      return ivID != null && ivID.equals("jaxbtransform");
   }
   /**
	 * @return String
	 */
	public String getName() {
		return ivName;
	}

	
	/**
	 * @return Image
	 */
	public Image getImage() {
		return IMAGE;
	}
   
   /**
    * @return String
    * @throws IOException if the methods code of the template can not be read
    */
   public String getMethodsCode() throws IOException {
      // If the read throws, the field is never assigned and stays null, so the next call tries
      // again; a successful result is reused for the life of the template.
      if (ivMethodsCode == null) {
         ivMethodsCode = JCNUtil.getTemplateMethodsCode(getID());
      }
      return ivMethodsCode;
   }
}
