/*
 * Produces the create-action fragment that is placed inside generated code where a CommandMediator
 * named cmd is in scope. It assigns cmd.getEmptyDataObject() to the named data field. On
 * MediatorException it prints the fault object if there is one, or else prints the original
 * exception and rethrows. Only getSDODataFieldName is read from the argument, and isRecordList has
 * no effect on the output.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOCodeForCreateTemplate implements IGenerationTemplate{
  
  protected static String nl;
  public static synchronized SDOCodeForCreateTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOCodeForCreateTemplate result = new SDOCodeForCreateTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\t\t\ttry {" + NL + 
            "\t\t\t\t\t";
  protected final String TEXT_2 = " = cmd.getEmptyDataObject();" + NL + 
            "\t\t\t\t} catch (MediatorException me) {" + NL + 
            "\t\t\t\t\tDataObject faultObject = me.getFaultObject();" + NL + 
            "\t\t\t\t\tif (faultObject != null) {" + NL + 
            "\t\t\t\t\t\tSystem.out.println(\"FAULT. \" + faultObject.toString());" + NL + 
            "\t\t\t\t\t} else {" + NL + 
            "\t\t\t\t\t\tSystem.out.println(" + NL + 
            "\t\t\t\t\t\t\t\"No fault object. Original Exception: \"" + NL + 
            "\t\t\t\t\t\t\t\t+ me.getOriginalException());" + NL + 
            "\t\t\t\t\t\tthrow me;" + NL + 
            "\t\t\t\t\t}" + NL + 
            "\t\t\t\t}";
  protected final String TEXT_3 = NL;
  
  public String generate(Interface arg) {
    
    StringBuffer stringBuffer = new StringBuffer();
    
    ISDOCodeForCreateInterface args = (ISDOCodeForCreateInterface) arg;
    
    stringBuffer.append(TEXT_1);
    // The name is inserted verbatim as the assignment target, so for a field customer the emitted
    // line is customer = cmd.getEmptyDataObject();
    stringBuffer.append(args.getSDODataFieldName());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    
    return stringBuffer.toString();
  }

}
