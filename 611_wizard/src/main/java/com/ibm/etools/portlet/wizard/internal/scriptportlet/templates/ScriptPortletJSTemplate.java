package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletJSTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletJSTemplate create(String lineSeparator)
  {
    // NL is computed during field initialization, before the constructor body; synchronized
    // prevents concurrent creates from swapping separators.
    nl = lineSeparator;
    ScriptPortletJSTemplate result = new ScriptPortletJSTemplate();
    // Cleared so direct construction uses the system line separator.
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Uses NL, so it must be declared below it; the result is a JavaScript block comment.
   */
  protected final String TEXT_1 = "/**" + NL + "Use this file to write the javascript functions for your portlet" + NL+ "**/";

 /** indicates if the template is meant to be used for smart phones */
  private boolean smartPhone;
  
  /** 
   * @return the smartPhone 
   */
  public boolean isSmartPhone()
  {
    return smartPhone;
  }

  /** 
   * @param smartPhone the smartPhone to set
   */
  public void setSmartPhone(boolean smartPhone)
  {
    this.smartPhone = smartPhone;
  }   

  /** indicates if the template is meant to be used for tablets */
  private boolean tablet;
  
  /**
   * @return the tablet
   */
  public boolean isTablet()
  {
      return tablet;
  }

  /**
   * @param tablet the tablet to set
   */
  public void setTablet(boolean tablet)
  {
      this.tablet = tablet;
  }

  /**
   * Constant output; neither the model nor the device settings are consulted.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
