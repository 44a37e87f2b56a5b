package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletHelpTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletHelpTemplate create(String lineSeparator)
  {
    // Field initializers read this static before the constructor body runs, so create hands the
    // separator in here under a class-wide lock.
    nl = lineSeparator;
    ScriptPortletHelpTemplate result = new ScriptPortletHelpTemplate();
    // Reset so other instances default to the system separator.
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Relies on NL already being set, so it must stay below NL.
   */
  protected final String TEXT_1 = "<div>" + NL + "Place your Help content here" + NL + "</div>";
  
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
   * The model, the isSmartPhone argument and the smartPhone and tablet fields are not used; output
   * is constant.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
