/*
 * Generates the Java source text of a lazy getter body for a parameter data object. The emitted
 * code fetches the object from a mediator only while the field is null, optionally fills its data
 * graph from a value map, and returns the field. A caller gets an instance through create, which
 * fixes the line separator built into the text constants, then calls generate with an argument
 * that implements the params-getter interface.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOParamsGetterBodyTemplate implements IGenerationTemplate {

  protected static String nl;
  /**
   * The separator goes through the static nl because field initializers cannot take constructor
   * arguments. Synchronized stops two concurrent calls from seeing each other's value, and nl is
   * reset afterwards so that a plain new falls back to the preference line ending.
   */
  public static synchronized SDOParamsGetterBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOParamsGetterBodyTemplate result = new SDOParamsGetterBodyTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\tif (";
  protected final String TEXT_2 = " == null) {" + NL + "\t\ttry {" + NL + "\t\t\t";
  protected final String TEXT_3 = " = ";
  protected final String TEXT_4 = "().getParamDataObject();";
  protected final String TEXT_5 = NL + "\t\t\tpopulateDataGraph(";
  protected final String TEXT_6 = ".getDataGraph(), ";
  protected final String TEXT_7 = ");";
  protected final String TEXT_8 = NL + "\t\t} catch (MediatorException me) {" + NL + "\t\t\tme.printStackTrace();" + NL + "\t\t}" + NL + "\t}" + NL + "\t\t" + NL + "\treturn ";
  protected final String TEXT_9 = ";";

    public String generate(Interface arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // extract out the argument fields
    ISDOParamsGetterMethodBodyInterface args = (ISDOParamsGetterMethodBodyInterface) arg;
    String paramField = args.getParamsFieldName();
    
    stringBuffer.append(TEXT_1);stringBuffer.append( paramField );
    stringBuffer.append( TEXT_2);
    stringBuffer.append(paramField);stringBuffer.append(TEXT_3);stringBuffer.append(args.getMediatorGetterName());
    stringBuffer.append(TEXT_4);
    // When true and the field is named params, the extra emitted line reads
    // populateDataGraph(params.getDataGraph(), <value map field>); otherwise the generated code
    // only obtains the parameter object.
    if (args.shouldPopulateParams()) {
      stringBuffer.append(TEXT_5);stringBuffer.append(paramField);
        stringBuffer.append(TEXT_6); stringBuffer.append(args.getParamsValueMapFieldName());
        stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);stringBuffer.append(paramField);stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
