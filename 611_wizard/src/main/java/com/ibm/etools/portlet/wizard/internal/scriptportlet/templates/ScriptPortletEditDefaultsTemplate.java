package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletEditDefaultsTemplate implements IPortletResourceTemplate 
{
 protected static String nl;
  public static synchronized ScriptPortletEditDefaultsTemplate create(String lineSeparator)
  {
    // The static field is the only way to get the separator into NL, which is initialized before
    // the constructor body runs; synchronized stops concurrent callers from interleaving.
    nl = lineSeparator;
    ScriptPortletEditDefaultsTemplate result = new ScriptPortletEditDefaultsTemplate();
    // Restored to null so instances built without create use the system separator.
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Must be declared after NL, since fields initialize in textual order and NL would still be null
   * otherwise.
   */
  protected final String TEXT_1 = "<div>" + NL + "Place your Edit Defaults content here" + NL + "</div>";
  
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
   * Output does not vary with the model, the isSmartPhone argument or the smartPhone and tablet
   * fields.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
