package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOActionMethodBodyTemplate implements IGenerationTemplate{
  
  protected static String nl;
  /**
   * As in the other templates here, create routes the separator through the static nl for the
   * field initializers and then clears it, so instances built with new use the preference line
   * ending.
   */
  public static synchronized SDOActionMethodBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SDOActionMethodBodyTemplate result = new SDOActionMethodBodyTemplate();
    nl = null;
    return result;
  }
  
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 =   "\t\t//TODO Since this SDO was pulled from a scoped variable we do" + NL +
            "\t\t//not have the mediator to flush the changes. The values entered" + NL +
            "\t\t//on the JSP will be applied when this action is run.  You need to forward" + NL +
            "\t\t//back to your master page and flush the changes.";
  protected final String TEXT_2 = NL + "\t\ttry {" + NL + 
            "\t\t\tDataObject root = ";
  protected final String TEXT_3 = "().getDataGraph().getRootObject();";
  protected final String TEXT_4 = NL + "\t\t\t";
  protected final String TEXT_5 = "().delete();";
  protected final String TEXT_6 = NL + "\t\t\t";
  protected final String TEXT_7 =   "().applyChanges(root);" + NL +
            "\t\t} catch (MediatorException me ) {" + NL + 
            "\t\t\tme.printStackTrace();" + NL + 
            "\t\t}";
  protected final String TEXT_8 = NL + NL + "\t\treturn \"\";";
  protected final String TEXT_9 = NL;
  
  public String generate(Interface arg) {
    
    StringBuffer stringBuffer = new StringBuffer();
    
    ISDOActionMethodBodyInterface args = (ISDOActionMethodBodyInterface) arg;
    
    String mediatorGetter = args.getMediatorGetterName();
    String sdoFieldGetter = args.getSDODataGetterName();
    // This flag chooses between the two shapes of output, and neither getter name is used in the
    // scoped case.
    if (args.isExistingSDOFromScope()){
      stringBuffer.append(TEXT_1);
    } else {
      stringBuffer.append(TEXT_2);
      stringBuffer.append(sdoFieldGetter);
      stringBuffer.append(TEXT_3);
      // action 4 deletes the data object before the changes are applied
      if (args.getAction() == 4){
        stringBuffer.append(TEXT_4);
        stringBuffer.append(sdoFieldGetter);
        stringBuffer.append(TEXT_5);
      }
      stringBuffer.append(TEXT_6);
      stringBuffer.append(mediatorGetter);
      stringBuffer.append(TEXT_7);
    }
    
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    
    return stringBuffer.toString();
  }

}
