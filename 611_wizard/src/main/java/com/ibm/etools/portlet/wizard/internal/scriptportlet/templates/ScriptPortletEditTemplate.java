package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletEditTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletEditTemplate create(String lineSeparator)
  {
    // NL is set from this static during field initialization, before the constructor body;
    // synchronized serializes callers sharing it.
    nl = lineSeparator;
    ScriptPortletEditTemplate result = new ScriptPortletEditTemplate();
    // Cleared so plain construction falls back to the system line separator.
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Declared after NL because instance fields initialize in order; moving it above would embed
   * "null".
   */
  protected final String TEXT_1 = "<div>" + NL + "Place your Edit content here" + NL + "</div>";
  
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
   * Always returns TEXT_1; the parameters and device flags have no effect here.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
