package com.ibm.etools.mft.jcn.model;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.util.JCNUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.swt.graphics.Image;

/**
 * Class to define the JCN template types
 */
public class JCNTemplate implements IJCNConstants {
  /** @stereotype constant */
  public static final String copyright = "Licensed Material - Property of Example Vendor "
      + "5724-E11, 5724-E26"
      + " (c)Copyright Example Vendor 2002, 2006"
      + " - All Rights Reserved."
      + " US Government Users Restricted Rights"
      + " - Use,duplication or disclosure restricted"
      + " by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * One image instance is shared by every template, so getImage returns the same object for all of
   * them and it must not be disposed by a caller.
   */
  private static final Image IMAGE =
    JCNToolingPlugin.getInstance().getImage("full/obj16/template_obj.gif");
  private String ivID = null;  
  private String ivName = "";
  private String ivDescription = "";  
  private String ivMethodsCode = null;
  
  /**
   * Name and description are looked up once, at construction, from the keys
   * "JcnTemplate.<id>.name" and ".description"; the id also names the "<id>.template" file read by
   * getMethodsCode.
   */
  private JCNTemplate(String id) {
    ivID = id;
    ivName = JCNToolingPlugin.getString("JcnTemplate." + id + ".name");
    ivDescription = JCNToolingPlugin.getString("JcnTemplate." + id + ".description");
  };

  /**
   * Pre-defined JCN templates
   */
  public static final JCNTemplate filter = new JCNTemplate("filter");
  public static final JCNTemplate updatemsg = new JCNTemplate("updatemsg");
  public static final JCNTemplate newmsg = new JCNTemplate("newmsg");

  /** 
   * The list of all JCN templates. 
   */
  public static final ArrayList allTemplates = new ArrayList();
  static {
    // The order of adding here is the order in which the templates appear to anyone iterating
    // allTemplates.
    allTemplates.add(filter);
    allTemplates.add(updatemsg);
    allTemplates.add(newmsg);
  }
  /**
   * Gets the description for this template.
   * @return The description.
   */
  public String getDescription() {
    return ivDescription;
  }
  /**
   * Gets the ID for this template.
   * @return The template ID.
   */
  public String getID() {
    return ivID;
  }
  /**
   * Gets the name of this template.
   * @return The name.
   */
  public String getName() {
    return ivName;
  }
  /**
   * Gets the icon associated with this template.
   * @return The image.
   */
  public Image getImage() {
    return IMAGE;
  }
  /**
   * Gets the methods code of this template, reading it on first use.
   * @return the methods code
   */
  public String getMethodsCode() throws IOException {
    // Null marks "not yet read"; a file that is missing yields an empty string, which is cached
    // and never re-read.
    if(ivMethodsCode == null) {
      ivMethodsCode = JCNUtil.getTemplateMethodsCode(getID());
    }
    return ivMethodsCode;
  }  
}
