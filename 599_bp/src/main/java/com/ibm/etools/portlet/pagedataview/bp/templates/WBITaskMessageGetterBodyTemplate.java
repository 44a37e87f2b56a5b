/*
 * Builds Java source text for a message getter body. The generated code loads the variable from
 * session scope when it is null. For complex messages it then makes sure each embedded DataObject
 * exists, creating it and setting it on the root or on its parent. It ends by returning the
 * variable. A map from each part node to its generated local name lets child parts refer to their
 * parent's variable, so the ordered parts list must put parents before their children.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import com.ibm.etools.portlet.pagedataview.bp.wizard.TreeNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Must satisfy the following interface:
 * com.ibm.etools.portlet.pagedataview.bp.templates.WBITaskMessageGetterBodyInterface
 */
public class WBITaskMessageGetterBodyTemplate implements IGenerationTemplate
{
  /**
   * Set only inside create, so that the NL field of the instance being built picks up the given
   * separator. It is reset to null afterwards; synchronized stops another thread from changing it
   * mid-construction.
   */
  protected static String nl;
  public static synchronized WBITaskMessageGetterBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    WBITaskMessageGetterBodyTemplate result = new WBITaskMessageGetterBodyTemplate();
    nl = null;
    return result;
  }
  
  /**
   * Uses the system line.separator when the instance was not made through create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The TEXT fragments are appended in a fixed order, interleaved with values in generate;
   * changing one changes the emitted code's syntax.
   */
  protected final String TEXT_1 = "\t\tif (";
  protected final String TEXT_2 = " == null) {" + NL + "\t\t\t";
  protected final String TEXT_3 = " = getSessionScope().get(";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = ");" + NL;
  protected final String TEXT_6 = NL + "\t\t\tif (";
  protected final String TEXT_7 = " instanceof DataObject) {" + NL + "\t\t\t\t// initialize the embedded DataObject instances contained within the message" + NL + "\t\t\t\tDataObject root = (DataObject)";
  protected final String TEXT_8 = ";";
  protected final String TEXT_9 = "\t\t\t\t" + NL + "\t\t\t\tDataObject ";
  protected final String TEXT_10 = " = root.getDataObject(\"";
  protected final String TEXT_11 = "\");" + NL + "\t\t\t\tif(";
  protected final String TEXT_12 = " == null) {" + NL + "\t\t\t\t\t";
  protected final String TEXT_13 = " = root.createDataObject(\"";
  protected final String TEXT_14 = "\");" + NL + "\t\t\t\t\troot.set(\"";
  protected final String TEXT_15 = "\", ";
  protected final String TEXT_16 = ");" + NL + "\t\t\t\t\t// Provide an initial value for output object and its child BOs to display into the JSF" + NL + "\t\t\t\t} " + NL + "\t\t\t\t";
  protected final String TEXT_17 = NL + "\t\t\t\tDataObject ";
  protected final String TEXT_18 = " = ";
  protected final String TEXT_19 = ".createDataObject(\"";
  protected final String TEXT_20 = "\");" + NL + "\t\t\t\t";
  protected final String TEXT_21 = ".set(\"";
  protected final String TEXT_22 = "\", ";
  protected final String TEXT_23 = ");";
  protected final String TEXT_24 = NL + "\t\t\t} else {" + NL + "\t\t\t\t// initialization of complex message types based on WISFMessage goes here" + NL + "\t\t\t}";
  protected final String TEXT_25 = NL + "\t\t}" + NL + NL + "\t\treturn ";
  protected final String TEXT_26 = ";";
  
  /**
   * intf must implement WBITaskMessageGetterBodyInterface, or the cast below throws
   * ClassCastException.
   */
  public String generate(Interface intf) 
  {
    final StringBuffer stringBuffer = new StringBuffer();
    WBITaskMessageGetterBodyInterface context = (WBITaskMessageGetterBodyInterface)intf;
    String helperClass = context.getTaskHelperClassName();
    String msgId = context.getMessageId();
    String var = context.getMessageVariableName();
    // Maps each part TreeNode to its generated variable name (sdo0, sdo1, ...) so nested parts can
    // name their parent's DataObject.
    Map lookup = new HashMap(1);
    // Emits the null check and the session lookup, e.g. var "msg", helper "TaskHelper", id "INPUT"
    // gives "if (msg == null) { msg = getSessionScope().get(TaskHelper.INPUT);".
    stringBuffer.append(TEXT_1);
    stringBuffer.append(var);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(var);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(helperClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(msgId);
    stringBuffer.append(TEXT_5);
    // Embedded object initialisation is emitted only for complex messages with a non-null parts
    // list; otherwise the null-check block is closed straight away.
    if (context.isComplexMessageType()) {
      List parts = context.getOrderedMessageParts();
      if (parts != null) {
        // The counter advances for every node, including array nodes that emit nothing, so the
        // generated names can have gaps.
        int sequence = 0;
        stringBuffer.append(TEXT_6);
        stringBuffer.append(var);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(var);
        stringBuffer.append(TEXT_8);
        for (Iterator itr = parts.iterator(); itr.hasNext(); ) {
          TreeNode node = (TreeNode)itr.next();
          TreeNode parent = node.getParent();
          String sdo = "sdo" + sequence++;
          // Each node is registered before the array check, so every node has a name when later
          // nodes look up their parent.
          lookup.put(node, sdo);
          IBindingAttribute bindingAttribute = (IBindingAttribute)node.getData().getAdapter(IBindingAttribute.class);
          boolean isArrayType = bindingAttribute.isArrayType(node.getData());
          // A top-level part is fetched from root by name and is created and set on root only if
          // that lookup returned null.
          if (parent == null) {
            if (!isArrayType) {
              stringBuffer.append(TEXT_9);
              stringBuffer.append(sdo);
              stringBuffer.append(TEXT_10);
              stringBuffer.append(node.getName());
              stringBuffer.append(TEXT_11);
              stringBuffer.append(sdo);
              stringBuffer.append(TEXT_12);
              stringBuffer.append(sdo);
              stringBuffer.append(TEXT_13);
              stringBuffer.append(node.getName());
              stringBuffer.append(TEXT_14);
              stringBuffer.append(node.getName());
              stringBuffer.append("\", ");
              stringBuffer.append(sdo);
              stringBuffer.append(TEXT_16);
            }
            // The continue skips the nested-part branch; a top-level array part emits no code.
            continue;
          }
          // A nested non-array part always creates a fresh child without a null check. For
          // example, "address" under sdo0 at sequence 1 gives "DataObject sdo1 =
          // sdo0.createDataObject("address"); sdo0.set("address", sdo1);".
          if (!isArrayType) {
          // The parent must appear earlier in the list so that its name is already in lookup.
          String parentSDO = (String)lookup.get(parent);
          stringBuffer.append(TEXT_17);
          stringBuffer.append(sdo);
          stringBuffer.append(TEXT_18);
          stringBuffer.append(parentSDO);
          stringBuffer.append(TEXT_19);
          stringBuffer.append(node.getName());
          stringBuffer.append(TEXT_20);
          stringBuffer.append(parentSDO);
          stringBuffer.append(TEXT_21);
          stringBuffer.append(node.getName());
          stringBuffer.append("\", ");
          stringBuffer.append(sdo);
          stringBuffer.append(TEXT_23);
          }
        }
        // Closes the instanceof branch and adds an else block that holds only a placeholder
        // comment for WISFMessage types.
        stringBuffer.append(TEXT_24);
      }
    }
    // Closes the outer null check and emits the return of the message variable.
    stringBuffer.append(TEXT_25);
    stringBuffer.append(var);
    stringBuffer.append(TEXT_26);
    return stringBuffer.toString();
  }
}
