/*
 * Builds the editor command that inserts a C2A encodeProperty tag into a portlet page. When the
 * base class enables the action, isEnabled enables it only for WP portlets and records a JSR168
 * flag; getCommandForExec reads that flag to choose the message shown when it refuses to insert.
 * On execution, a data model is seeded with a binding value taken from the selected node, a wizard
 * collects the portlet ID, value and flags, and these become tag attributes. JSF pages get a
 * command built by TagInsertionCommandBuilder, while other pages get the superclass's taglib
 * command plus a node-factory insert, with the insertion range chosen by isEnocdeProperties.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.portlet.cooperative.commands.C2AEncodePropertyNodeFactory;
import com.ibm.etools.portlet.cooperative.commands.InsertC2ATagCommand;
import com.ibm.etools.portlet.cooperative.internal.utils.C2ARegistryUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.InsertC2APropertyWizard;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/** Provides the action for inserting a C2A encode property tag. */
public class InsertEncodePropertyAction extends InsertPortletAPIAction {

  /** The command that will be used to perform updates. */
  private Command commandForUpdate;
  /**
   * Set by isEnabled when the active model is not a WP portlet; getCommandForExec reads it only
   * after calling isEnabled, so it always reflects the current page.
   */
  private boolean isJSR168Portlet;

  /** Constructs a <code>InsertEncodePropertyAction</code>. */
  public InsertEncodePropertyAction() {
    super("designtime.encodeProperty",CooperativeUI._UI_Insert_a_encodeProperty, null, null);
    
  }

  /**
   * Returns the command that will be applied on the desktop builder model when this action is run.
   * 
   * @return Command The command to apply.
   */
  protected Command getCommandForExec() {
    // An explicitly set domain wins over the current target; every method here resolves the editor
    // the same way, so they all act on the same page.
    HTMLEditDomain d = domain != null ? domain : getTarget();
    if (d == null) 
      return null;
    
    // isEnabled is re-run here, which also refreshes isJSR168Portlet before the message choice
    // below.
    if (!isEnabled()) {
      // Display.getCurrent returns null off the UI thread, so the default display supplies the
      // shell for the dialog.
      Display display = Display.getCurrent();
      if (display == null)
        display = Display.getDefault();

      // A non-WP (JSR168) portlet gets the property-specific message; any other disabled case gets
      // the general cannot-insert message.
      if (isJSR168Portlet) {
        MessageDialog.openInformation(display.getActiveShell(), CooperativeUI._UI_cannot_insert_c2a_property_title,
            CooperativeUI._UI_cannot_insert_c2a_property_message);
      } else {
        MessageDialog.openInformation(display.getActiveShell(), CooperativeUI._UI_cannot_insert_c2a_property_title,
            CooperativeUI._UI_cannot_insert_message);
      }

      return null;
    }

    IVirtualComponent module = DesignTimeUtil.getContainingModule(d.getModel());
    C2AWizardUtil wizardUtil = new C2AWizardUtil(module);
    wizardUtil.setIDOMModel(d.getModel());

    // Create the data model
    CooperativeDataModelProvider dataModelProvider = new CooperativeDataModelProvider();
    IDataModel dataModel = DataModelFactory.createDataModel(dataModelProvider);
    dataModel.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", wizardUtil);
    // Marks this insertion as not a target, so the shared property wizard is set up for an
    // encodeProperty.
    dataModel.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false);
    dataModel.setStringProperty("ICooperativeDataModelProperties.c2aType", "encodeProperty");
    // Pre-fills the wizard with a value from the selected node; an empty string is treated like
    // null and leaves the property unset, which matters because DOM getAttribute returns "" for a
    // missing attribute.
    String value = getBindingValue();
    if (value!=null && value.length()>0)
      dataModel.setStringProperty("ICooperativeDataModelProperties.c2aValue",value);

    // Launch the Insert Property Wizard
    InsertC2APropertyWizard wizard = new InsertC2APropertyWizard(dataModel);
    WizardDialog wDialog = new WizardDialog(d.getDialogParent(), wizard);

    // Only OK goes on to build a command; cancelling returns null so nothing is inserted.
    if (wDialog.open() == Window.OK) {
      String portletID = dataModel.getStringProperty("ICooperativeDataModelProperties.portletID");
      // Without a WSDL file for the chosen portlet, actionName stays null and the name attribute
      // is left out of the tag below.
      String wsdlFile = wizardUtil.getWSDLFileName(portletID);
      String actionName = null;
      if (wsdlFile != null) {
        // Looks up the parameter name for the registry namespace and name in the WSDL; if it finds
        // none, the registry name is used instead, so a found WSDL always yields a name.
        actionName = wizardUtil.getC2APortletEnabler().getParameterName(wsdlFile,
            C2ARegistryUtil.getNamespace(), C2ARegistryUtil.getName(), false);
        if (actionName == null) {
          actionName = C2ARegistryUtil.getName();
        }
      }
      String bindingValue = (String) dataModel.getStringProperty("ICooperativeDataModelProperties.c2aValue");
    
      boolean broadcast = dataModel.getBooleanProperty("ICooperativeDataModelProperties.c2aBroadcast");
      boolean generateMarkup = dataModel.getBooleanProperty("ICooperativeDataModelProperties.c2aGenerateMarkup");
      
      // Check whether this is a JSF page. If it is, build a CompoundCommand.
      if (DesignTimeUtil.isJSF(d.getActiveModel())) {
        // Attribute rules: name only when known, type and namespace always, value only when
        // non-empty, and broadcast and generateMarkupWhenNested only when their flag is true,
        // otherwise absent.
        Map attrs = new HashMap();
        if (actionName != null)
          attrs.put("name", C2AUtil.convertNull(actionName));
        attrs.put("type", C2AUtil.convertNull(C2ARegistryUtil.getName()));
        attrs.put("namespace", C2AUtil.convertNull(C2ARegistryUtil.getNamespace()));
        if (bindingValue!=null && bindingValue.length()>0)
          attrs.put("value",bindingValue);
        if (broadcast)
          attrs.put("broadcast","true");
        if (generateMarkup)
          attrs.put("generateMarkupWhenNested","true");
        
        // Runs before the command is built: RANGE_C2A_PROPERTIES is used when the selection ends
        // on an encodeProperties tag, otherwise RANGE_POST.
        if (isEnocdeProperties())
          convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_C2A_PROPERTIES);
        else
          convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_POST);
        
        JsfCompoundCommand c = new JsfCompoundCommand(getText());
        // Fills c with the insertion of an encodeProperty tag from the JSF c2a taglib URI under
        // the c2a prefix, using the attribute map above.
        TagInsertionCommandBuilder.buildCommand(c, "http://www.ibm.com/jsf/portlet_c2a", "c2a", "encodeProperty", attrs);
        return c;
      } else {
        // Build compound command containing taglib and c2a tags
        this.clearTaglibUri();
        // The taglib list is cleared and given only the c2a TLD before super.getCommandForExec
        // builds its command from it.
        addTaglibUri("/WEB-INF/tld/c2a.tld", "c2a");
        Command cmd = super.getCommandForExec();
        CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand(getText());
  
        // The superclass may return no command; the tag insert is still appended on its own.
        if (cmd != null) {
          compoundCommand.append((HTMLCommand) cmd);
        }
        
        // Retrieve the prefix of c2a taglib
        String prefix = DesignTimeUtil.getPrefixForURI("/WEB-INF/tld/c2a.tld", d.getActiveModel());
        // Falls back to the c2a prefix when the page declares no prefix for the TLD URI.
        if (prefix == null) prefix= "c2a";
        
        // Create a NodeFactory containing the c2a tag and add its attributes
        C2AEncodePropertyNodeFactory factory = new C2AEncodePropertyNodeFactory(prefix);
        // Same attribute rules as the JSF branch, pushed onto the node factory instead of a map.
        if (actionName != null)
          factory.pushAttribute("name", C2AUtil.convertNull(actionName));
        factory.pushAttribute("type", C2AUtil.convertNull(C2ARegistryUtil.getName()));
        factory.pushAttribute("namespace", C2AUtil.convertNull(C2ARegistryUtil.getNamespace()));
        if (bindingValue!=null && bindingValue.length()>0)
          factory.pushAttribute("value",bindingValue);
        if (broadcast)
          factory.pushAttribute("broadcast","true");
        if (generateMarkup)
          factory.pushAttribute("generateMarkupWhenNested","true");
        // The range is chosen after the superclass command is built but before the tag insert
        // command is created from the factory.
        if (isEnocdeProperties())
          convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_C2A_PROPERTIES);
        else
          convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_POST);

        
        // Construct the insert command using the above factory
        if (C2AUtil.canUsePortalCommand(d.getActiveModel()))
          compoundCommand.append(new InsertC2ATagCommand(factory));
        else
          compoundCommand.append(new InsertSolidCommand(factory));

        // The compound holds the taglib command, if any, followed by the tag insert.
        return compoundCommand;
      }
    } else {
      // Wizard cancelled. Do nothing.
      return null;
    }
  }

  /**
   * Returns the command that will be used to perform updates.
   * 
   * @return Command The command to perform updates with.
   */
  protected Command getCommandForUpdate() {
    // Built once and then reused; it carries the fixed c2a prefix and no attributes.
    if (commandForUpdate == null) {
      commandForUpdate = new InsertPortletNodeCommand(new C2AEncodePropertyNodeFactory("c2a"));
    }
    return commandForUpdate;
  }

  /**
   * Returns whether or not this action is enabled.
   * 
   * @return boolean <code>true</code> if the action is to be enabled and <code>false</code> if
   *         it's to be disabled.
   */
  public boolean isEnabled() {
    // If the base class says no then return false.
    boolean bEnabled = super.isEnabled();
    // Reset on every call so that a flag left over from an earlier page does not survive when the
    // base class disables the action.
    isJSR168Portlet = false;
    if (bEnabled) {
      // Determine whether we are on a valid portlet
      HTMLEditDomain d = domain != null ? domain : getTarget();
      // With no editor the action is explicitly disabled.
      if (d == null) {
        setEnabled(false);
        return false;
      }

      // Only WP portlets allow the insert; any other portlet is recorded as JSR168 for the refusal
      // message.
      bEnabled = DesignTimeUtil.isWPPortlet(d.getActiveModel());
      if (!bEnabled) isJSR168Portlet = true;

      // setEnabled runs only when the base class enabled the action; otherwise the base class's
      // state stands.
      setEnabled(bEnabled);
    }

    return bEnabled;
  }
  
 
  /**
   * Uses the range's end container when a range exists, otherwise the first selected node; the
   * cast assumes the editor's DOM nodes are IDOMNodes.
   */
  private boolean isEnocdeProperties() {
    HTMLEditDomain target = (domain != null ? domain : getTarget());
    if (target == null)
      return false;

    Node curNode = null;
    HTMLSelectionMediator selectionMediator = target.getSelectionMediator();
    Range range = selectionMediator.getRange();
    if (range == null) {
      NodeList list = selectionMediator.getNodeList();
      if (list != null && list.getLength() > 0)
        curNode = list.item(0);
    } else
      curNode = range.getEndContainer();
    if (curNode == null)
      return false;
    
    // Check whether the node is c2a:encodeproperties or not
    return C2AUtil.isEncodePropertiesTag((IDOMNode) curNode);
  }
  
  /**
   * Finds the node the same way as isEnocdeProperties and derives a default binding value from it,
   * or returns null when no rule matches.
   */
  private String getBindingValue() {
    HTMLEditDomain target = (domain != null ? domain : getTarget());
    if (target == null)
      return null;

    Node curNode = null;
    HTMLSelectionMediator selectionMediator = target.getSelectionMediator();
    Range range = selectionMediator.getRange();
    if (range == null) {
      NodeList list = selectionMediator.getNodeList();
      if (list != null && list.getLength() > 0)
        curNode = list.item(0);
    } else
      curNode = range.getEndContainer();
    if (curNode == null)
      return null;
    
    // A JSF-bindable element gives its value attribute, which is "" when the attribute is absent.
    if (C2AUtil.isJSFBindableTarget(curNode)) {
      // Retrieve the value from element value 
      if (curNode instanceof Element)  {
        String val = ((Element) curNode).getAttribute("value");
        return val;
      }
    }
    
    // Any node whose name ends in "out" counts, whatever its prefix; for example an element c:out
    // with value "#{bean.x}" returns "#{bean.x}".
    if (curNode.getNodeName().endsWith("out")) {  // the tag library should not matter.
      // Retrieve the value from element value 
      if (curNode instanceof Element) {
        String val = ((Element) curNode).getAttribute("value");
        return val;
      }
    } else if (curNode.getNodeName().startsWith("jsp:expression")) {
      // Concatenate the values of the expression's child nodes
      StringBuffer buf = new StringBuffer();
      // Elements have a null node value under DOM, so the text comes from the expression's text
      // children; for example a single child "bean.getName()" gives exactly that string.
      for (Node n = curNode.getFirstChild(); n != null; n = n.getNextSibling()) {
        buf.append(C2AUtil.convertNull(n.getNodeValue()));
      }
      // An expression with no text yields null rather than an empty string.
      if (buf.length()>0)
        return buf.toString();
      else
        return null;
    }
    return null;
  }
}
