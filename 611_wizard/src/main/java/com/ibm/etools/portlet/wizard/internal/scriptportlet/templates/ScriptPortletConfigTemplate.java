package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletConfigTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletConfigTemplate create(String lineSeparator)
  {
    // Field initializers run before the constructor body, so NL must come from this static field;
    // synchronized keeps concurrent callers from mixing separators.
    nl = lineSeparator;
    ScriptPortletConfigTemplate result = new ScriptPortletConfigTemplate();
    // Cleared so a direct constructor call uses the system line separator instead.
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Depends on NL, so this declaration must stay after it; a CRLF separator yields CRLF inside the
   * div.
   */
  protected final String TEXT_1 = "<div>" + NL + "Place your Config content here" + NL + "</div>";
  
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
   * Returns TEXT_1 unchanged; neither the model nor the smartPhone and tablet settings alter the
   * result.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
