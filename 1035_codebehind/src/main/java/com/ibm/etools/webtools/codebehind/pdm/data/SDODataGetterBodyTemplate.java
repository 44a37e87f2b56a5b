/*
 * Builds the Java source text for the body of an SDO data field getter: a null check on the field,
 * an optional cast-and-lookup from a named scope inside it, then a return of the field. The
 * generate method casts its argument to ISDODataGetterBodyInterface and joins the TEXT_ constants
 * around the values it reads from that context.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDODataGetterBodyTemplate implements IGenerationTemplate {
    
  /**
   * Line ending read from file preferences when the template is created, and used inside TEXT_3,
   * TEXT_11 and TEXT_13.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();//$NON-NLS-1$//$NON-NLS-2$
  protected final String TEXT_1 = "\t\tif ("; //$NON-NLS-1$
  protected final String TEXT_2 = " == null) {"; //$NON-NLS-1$
  protected final String TEXT_3 = NL + "\t\t\t"; //$NON-NLS-1$
  protected final String TEXT_4 = " = ("; //$NON-NLS-1$
  protected final String TEXT_5 = ") "; //$NON-NLS-1$
  protected final String TEXT_6 = ".get(\""; //$NON-NLS-1$
  protected final String TEXT_7 = "\");"; //$NON-NLS-1$
  protected final String TEXT_8 = NL + "\t\t\ttry {" + NL + "\t\t\t\t" + "" + "" + "" + "" + "" + "CommandMediator cmd = "; //$NON-NLS-1$
  protected final String TEXT_9 = "();"  + NL + "\t\t\t\t"; //$NON-NLS-1$
  protected final String TEXT_10 = NL + "\t\t\t} catch (Throwable e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}"; //$NON-NLS-1$
  protected final String TEXT_11 = NL + "\t\t}" + NL + "\t\treturn "; //$NON-NLS-1$
  protected final String TEXT_12 = ";"; //$NON-NLS-1$
  protected final String TEXT_13 = NL;
  
  

  /* (non-Javadoc)
 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate#generate(com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface)
 */
public String generate(Interface inte) {
    
	StringBuffer stringBuffer = new StringBuffer();
	// The cast throws ClassCastException if the argument does not implement
	// ISDODataGetterBodyInterface.
	ISDODataGetterBodyInterface context = ((ISDODataGetterBodyInterface)(inte));
	String sdoName = context.getSDODataFieldName();
	String sdoType = context.getSDODataFieldType();

	//eg: if (_XXXX==null)
	stringBuffer.append(TEXT_1);
    stringBuffer.append(sdoName);
    stringBuffer.append(TEXT_2);

	// When false the output is only the null check and return, e.g. "\t\tif (_x == null) {" NL
	// "\t\t}" NL "\t\treturn _x;" NL.
	if(context.isExistingSDOFromScope()) {
		//check to see if sdo is coming from session or request scope
		//eg:_XXXX = (XXXX)getSessionScope().get("XXXX");
		String scopeName = context.getScopeName();
		String key = context.getScopeRetrievalKey();
		
		// Any other scope name is written unchanged as the lookup receiver; a null scope name
		// throws NullPointerException here.
		if(scopeName.equals("session")) { //$NON-NLS-1$
			scopeName = "getSessionScope()"; //$NON-NLS-1$
		} else if (scopeName.equals("application")) { //$NON-NLS-1$
			scopeName = "getApplicationScope()"; //$NON-NLS-1$
		} else if (scopeName.equals("request")) { //$NON-NLS-1$
			scopeName = "getRequestScope()"; //$NON-NLS-1$
		}
		// Example: name "_cust", type "Cust", scope "session", key "cust" yields NL "\t\t\t_cust =
		// (Cust) getSessionScope().get(\"cust\");".
		stringBuffer.append(TEXT_3);
	    stringBuffer.append(sdoName);
	    stringBuffer.append(TEXT_4);
	    stringBuffer.append(sdoType);
	    stringBuffer.append(TEXT_5);
	    stringBuffer.append(scopeName);
	    stringBuffer.append(TEXT_6);
	    stringBuffer.append(key);
	    stringBuffer.append(TEXT_7);
	}
	
	// TEXT_11 closes the if block before the return statement.
	stringBuffer.append(TEXT_11);
    stringBuffer.append(context.getSDODataFieldName());
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);

	return stringBuffer.toString();
  }
}
