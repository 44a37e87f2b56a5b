/*
 * Generates Java source text for the body of a getter that returns an SDO field. When the SDO
 * comes from a scope, the body first fills the field lazily from that scope by key, cast to the
 * field's type. Otherwise the body is only a return of the field. The scope names session,
 * application and request become calls to the matching scope getter.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.methods;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOResultGetterBodyTemplate implements IGenerationTemplate
{

  protected static String nl;
  public static synchronized SDOResultGetterBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOResultGetterBodyTemplate result = new SDOResultGetterBodyTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\tif (";
  protected final String TEXT_2 = " == null) {" + NL + "\t\t";
  protected final String TEXT_3 = " = (";
  protected final String TEXT_4 = ") ";
  protected final String TEXT_5 = ".get(\"";
  protected final String TEXT_6 = "\");" + NL + "\t}";
  protected final String TEXT_7 = NL + NL + "\treturn ";
  protected final String TEXT_8 = ";";

  public String generate(Interface intf)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    ISDOResultGetterMethodBodyInterface context = (ISDOResultGetterMethodBodyInterface)intf;
    
    String sdoName = context.getResultFieldName();
    String sdoType = context.getResultFieldType();
    
    if (context.isExistingSDOFromScope()) {
      String scopeName = context.getScopeName();
      String key = context.getScopeRetrievalKey();
      
      //This is the language independent scopeName
      if (scopeName.equals("session")) {
        scopeName = "getSessionScope()";
      } else if(scopeName.equals("application")){
        scopeName = "getApplicationScope()";
      } else if (scopeName.equals("request")) {
        scopeName = "getRequestScope()";
      }
      
      // For sdoName orders, type OrderList, scope session and key ordersKey, this emits if (orders
      // == null) { orders = (OrderList) getSessionScope().get("ordersKey"); }.
      stringBuffer.append(TEXT_1);
      stringBuffer.append(sdoName);
      stringBuffer.append(TEXT_2);
      stringBuffer.append(sdoName);
      stringBuffer.append(TEXT_3);
      stringBuffer.append(sdoType);
      stringBuffer.append(TEXT_4);
      stringBuffer.append(scopeName);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(key);
      stringBuffer.append(TEXT_6);
    }
    // The return statement is emitted whether or not the scoped lookup above was generated.
    stringBuffer.append(TEXT_7);
    stringBuffer.append(context.getResultFieldName());
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
