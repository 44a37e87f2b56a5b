/*
 * Emits a fixed method body that converts the string arg2 into a value of the EMF data type behind
 * property arg1 and sets it on arg0. The Interface argument passed to generate does not change the
 * output.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SetStringMethodBodyTemplate implements IGenerationTemplate {

  protected static String nl;
  public static synchronized SetStringMethodBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SetStringMethodBodyTemplate result = new SetStringMethodBodyTemplate();
    nl = null;
    return result;
  }

  /**
   * NL is declared before the text constants because instance initializers run in source order and
   * TEXT_1 and TEXT_2 read it.
   */
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\tObject propVal = null;" + NL + "\t\tEDataType edt = (EDataType) ((ETypeImpl)arg1.getType()).getEClassifier();" + NL + "\t\tpropVal = EcoreUtil.createFromString(edt, arg2);" + NL + "\t\targ0.set(arg1, propVal);";
  protected final String TEXT_2 = NL;

    public String generate(Interface arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    
    return stringBuffer.toString();
  }
}
