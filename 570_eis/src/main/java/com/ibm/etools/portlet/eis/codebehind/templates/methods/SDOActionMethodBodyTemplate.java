package com.ibm.etools.portlet.eis.codebehind.templates.methods;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOActionMethodBodyTemplate implements IGenerationTemplate
{

  protected static String nl;
  /**
   * Synchronized because the chosen separator reaches the NL field initializer through the static
   * nl. Resetting nl afterwards makes a plain constructor fall back to the preference separator.
   */
  public static synchronized SDOActionMethodBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOActionMethodBodyTemplate result = new SDOActionMethodBodyTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\t//TODO Since this SDO was pulled from a scoped variable we do" + NL + "\t\t//not have the mediator to flush the changes. The values entered" + NL + "\t\t//on the JSP will be applied when this action is run.  You need to forward" + NL + "\t\t//back to your master page and flush the changes." ;
  protected final String TEXT_2 = NL + "\t\ttry {" + NL + "\t\t\t";
  protected final String TEXT_3 = " = ";
  protected final String TEXT_4 = "().getDataObject(";
  protected final String TEXT_5 = "());" + NL + "\t\t} catch (MediatorException me ) {" + NL + "\t\t\tme.printStackTrace();" + NL + "\t\t}";
  protected final String TEXT_6 = NL + "\t\t" + NL + "\t\treturn \"\";";
  protected final String TEXT_7 = NL;

  public String generate(Interface intf)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    ISDOActionMethodBodyInterface context = (ISDOActionMethodBodyInterface)intf;
    
    String mediatorGetter = context.getMediatorGetterName();
    String paramsGetter = context.getParamsGetterName();
    String resultField = context.getResultFieldName();

    if (context.isExistingSDOFromScope()) {
      
      stringBuffer.append(TEXT_1);
      
    } else {
      
      // With result field customers, mediator getter getCustomerMediator and params getter
      // getParams, this emits customers = getCustomerMediator().getDataObject(getParams()); inside
      // the try.
      stringBuffer.append(TEXT_2);
      stringBuffer.append(resultField);
      stringBuffer.append(TEXT_3);
      stringBuffer.append(mediatorGetter);
      stringBuffer.append(TEXT_4);
      stringBuffer.append(paramsGetter);
      stringBuffer.append(TEXT_5);
    }

    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
