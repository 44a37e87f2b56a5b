/*
 * Produces the read, update and delete fragment that runs where a CommandMediator named cmd is in
 * scope. The emitted code builds a parameter object, asks cmd for the root data object, and stores
 * one of three values into the data field: the root's named list, the first element of that list,
 * or the root itself. The choice depends on isRecordList and on whether a list feature name is
 * given. The shared catch block prints the fault object when present, and otherwise prints the
 * original exception and rethrows.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOCodeForRUDTemplate implements IGenerationTemplate {
  
  protected static String nl;
  public static synchronized SDOCodeForRUDTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOCodeForRUDTemplate result = new SDOCodeForRUDTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\t\t\tDataObject param = ";
  protected final String TEXT_2 = ";" + NL +NL + "\t\t\t\ttry {" + NL + 
            "\t\t\t\t\tDataObject root = cmd.getDataObject(param);";
  protected final String TEXT_3 = NL + "\t\t\t\t\t";
  protected final String TEXT_4 = " = root.getList(\"";
  protected final String TEXT_5 = "\");";
  protected final String TEXT_6 = NL + "\t\t\t\t\tList values = root.getList(\"";
  protected final String TEXT_7 =   "\");" + NL + 
            "\t\t\t\t\tif (values != null)" + NL + 
            "\t\t\t\t\t\t";
  protected final String TEXT_8 = " = (DataObject)values.get(0);";
  protected final String TEXT_9 = NL + "\t\t\t\t\t";
  protected final String TEXT_10 = " = root;";
  protected final String TEXT_11 =   NL + "\t\t\t\t} catch (MediatorException me) {" + NL + 
            "\t\t\t\t\tDataObject faultObject = me.getFaultObject();" + NL + 
            "\t\t\t\t\tif (faultObject != null) {" + NL + 
            "\t\t\t\t\t\tSystem.out.println (\"FAULT. \" + faultObject.toString());\t\t\t\t" + NL + 
            "\t\t\t\t\t} else {" + NL + 
            "\t\t\t\t\t\tSystem.out.println (\"No fault object. Original Exception: \" + me.getOriginalException());" + NL + 
            "\t\t\t\t\t\tthrow me;" + NL + 
            "\t\t\t\t\t}" + NL + 
            "\t\t\t\t}";
  protected final String TEXT_12 = NL;
  
  public String generate(Interface arg) {
    StringBuffer stringBuffer = new StringBuffer();
    
    // extract out the argument fields
    ISDOCodeForRUDInterface args = (ISDOCodeForRUDInterface) arg;
    
    String feature = args.getListFeatureName();
    String paramGetter = args.getParamsGetterName();
    // A null getter name becomes the literal null, so the line reads DataObject param = null; and
    // a name such as getParams becomes getParams(), a call in the generated class.
    if (paramGetter == null){
      paramGetter = "null";
    } else {
      paramGetter = paramGetter + "()";
    }
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(paramGetter); 
    stringBuffer.append(TEXT_2);
    // For a record list the whole list is assigned, for example items = root.getList("rows");,
    // with the feature name inserted unchanged.
    if (args.isRecordList()) {
      stringBuffer.append(TEXT_3);
      stringBuffer.append(args.getSDODataFieldName());
      stringBuffer.append(TEXT_4);
      stringBuffer.append(feature);
      stringBuffer.append(TEXT_5);
    } else {
      // A single record with a feature name takes element 0 of that list, guarded only by a null
      // check in the generated code. Without a feature, the root object itself becomes the field's
      // value.
      if (feature != null){
        stringBuffer.append(TEXT_6);
        stringBuffer.append(feature);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(args.getSDODataFieldName());
        stringBuffer.append(TEXT_8);
      } else {
        stringBuffer.append(TEXT_9);
        stringBuffer.append(args.getSDODataFieldName());
        stringBuffer.append(TEXT_10);
      }
    }
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
