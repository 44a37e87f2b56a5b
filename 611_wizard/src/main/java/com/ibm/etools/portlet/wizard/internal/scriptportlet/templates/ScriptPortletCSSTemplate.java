package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletCSSTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletCSSTemplate create(String lineSeparator)
  {
    // The separator is passed through a static field because field initializers run before any
    // constructor body; synchronized keeps two callers from seeing each other's value.
    nl = lineSeparator;
    ScriptPortletCSSTemplate result = new ScriptPortletCSSTemplate();
    // Reset to null so a later plain constructor call falls back to the system line separator.
    nl = null;
    return result;
  }
  
  /**
   * Read once per instance at construction, so changing nl afterwards does not affect an existing
   * template.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "@CHARSET \"ISO-8859-1\";";
  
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
   * Output is fixed; the model, the isSmartPhone argument and the device flags are all ignored.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
