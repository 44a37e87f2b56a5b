/*
 * Builds the body of a generated lazy getter for a data object field: the emitted code fills the
 * field only when it is null and then returns it. A field taken from a scoped variable is read
 * from the request, session or application scope map, with a cast to the field type. Otherwise the
 * code gets a CommandMediator named cmd from the mediator getter and inserts the action-specific
 * code inside a try block that prints any Throwable. The create and read/update/delete templates
 * write their code against that same cmd.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDODataGetterBodyTemplate implements IGenerationTemplate {
  
  protected static String nl;
  public static synchronized SDODataGetterBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDODataGetterBodyTemplate result = new SDODataGetterBodyTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\tif (";
  protected final String TEXT_2 = " == null) {";
  protected final String TEXT_3 = NL + "\t\t\t";
  protected final String TEXT_4 = " = (";
  protected final String TEXT_5 = ") ";
  protected final String TEXT_6 = ".get(\"";
  protected final String TEXT_7 = "\");";
  protected final String TEXT_8 = NL + "\t\t\ttry {" + NL + 
            "\t\t\t\tCommandMediator cmd = ";
  protected final String TEXT_9 = "();" + NL + "\t\t\t\t";
  protected final String TEXT_10 = NL + "\t\t\t} catch (Throwable e) {" + NL + 
            "\t\t\t\te.printStackTrace();" + NL + 
            "\t\t\t}";
  protected final String TEXT_11 = NL + "\t\t}" + NL + 
            "\t\treturn ";
  protected final String TEXT_12 = ";";
  protected final String TEXT_13 = NL;
  
    public String generate(Interface arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // extract out the argument fields
    ISDODataGetterBodyInterface args = (ISDODataGetterBodyInterface) arg;
    String sdoName = args.getSDODataFieldName();
    String sdoType = args.getSDODataFieldType();
    
    stringBuffer.append(TEXT_1);stringBuffer.append(sdoName);stringBuffer.append(TEXT_2);
    if (args.isExistingSDOFromScope()){
      String scopeName = args.getScopeName();
      String key = args.getScopeRetrievalKey();
      // map the scope name to the getter of that scope
      if(scopeName.equals("session")) {
          scopeName = "getSessionScope()";
      } else if(scopeName.equals("application")) {
          scopeName = "getApplicationScope()";
      }else if(scopeName.equals("request")) {
          scopeName = "getRequestScope()";
      }
      stringBuffer.append(TEXT_3); stringBuffer.append(sdoName);stringBuffer.append(TEXT_4);
      stringBuffer.append(sdoType);stringBuffer.append(TEXT_5);
      stringBuffer.append(scopeName);
      stringBuffer.append(TEXT_6); stringBuffer.append(key); stringBuffer.append(TEXT_7);
    } else {
      stringBuffer.append(TEXT_8);stringBuffer.append(args.getMediatorGetterName());
      // The action-specific code is appended as it is after the cmd declaration, so its own
      // indentation and line breaks come from the template that built it.
      stringBuffer.append(TEXT_9);stringBuffer.append(args.getActionSpecificCode());
      stringBuffer.append(TEXT_10);
    }
    stringBuffer.append(TEXT_11);stringBuffer.append(args.getSDODataFieldName());
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    
    return stringBuffer.toString();
  }

}
