package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.portlet.cooperative.commands.C2AEncodePropertiesNodeFactory;
import com.ibm.etools.portlet.cooperative.commands.InsertC2ATagCommand;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.InsertC2APropertiesWizard;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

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

/** Provides the action for inserting a C2A encode properties tag. */
public class InsertEncodePropertiesAction extends InsertPortletAPIAction {

  /** The command that will be used to perform updates. */
  private Command commandForUpdate;
  /**
   * Set by isEnabled() whenever the page is not a WP portlet; it picks the message shown by
   * getCommandForExec().
   */
  private boolean isJSR168Portlet;


  /** Constructs a <code>InsertEncodePropertiesAction</code>. */
  public InsertEncodePropertiesAction() {
    super("designtime.encodeProperties",CooperativeUI._UI_Insert_a_encodeProperties, null, null);

  }

  /**
   * Returns the command that will be applied on the desktop builder model when this action is run.
   * 
   * @return Command The command to apply.
   */
  protected Command getCommandForExec() {
    HTMLEditDomain d = domain != null ? domain : getTarget();
    if (d == null) 
      return null;
    
    // When the action is disabled, the user is told why. A page that is not a WP portlet gets the
    // C2A property message; any other cause gets the generic one.
    if (!isEnabled()) {
      Display display = Display.getCurrent();
      if (display == null)
        display = Display.getDefault();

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
    // The wizard utility needs the page model as well as the module.
    wizardUtil.setIDOMModel(d.getModel());

    // Create the data model
    CooperativeDataModelProvider dataModelProvider = new CooperativeDataModelProvider();
    IDataModel dataModel = DataModelFactory.createDataModel(dataModelProvider);
    dataModel.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", wizardUtil);
    // Tells the shared wizard and data model which C2A tag is being inserted.
    dataModel.setStringProperty("ICooperativeDataModelProperties.c2aType", "encodeProperties");
   
    // Launch the Insert Properties Wizard
    InsertC2APropertiesWizard wizard = new InsertC2APropertiesWizard(dataModel);
    WizardDialog wDialog = new WizardDialog(d.getDialogParent(), wizard);
    if (wDialog.open() == Window.OK) {

      // JSF pages get the JSF c2a tag
      if (DesignTimeUtil.isJSF(d.getActiveModel())) {
        // Build compound command
        Map attrs = new HashMap();
        attrs.put("caption",dataModel.getStringProperty("ICooperativeDataModelProperties.actionKey"));
        JsfCompoundCommand c = new JsfCompoundCommand(getText());
        TagInsertionCommandBuilder.buildCommand(c, "http://www.ibm.com/jsf/portlet_c2a", "c2a", "encodeProperties", attrs);
        return c;
      } else {
        // Build compound command containing taglib and c2a tags
        this.clearTaglibUri();
        addTaglibUri("/WEB-INF/tld/c2a.tld", "c2a");
        Command cmd = super.getCommandForExec();
        CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand(getText());
  
        if (cmd != null) {
          // The cast assumes the base class returns an HTMLCommand for non-JSF pages.
          compoundCommand.append((HTMLCommand) cmd);
        }
        
        // Retrieve the prefix of c2a taglib
        String prefix = DesignTimeUtil.getPrefixForURI("/WEB-INF/tld/c2a.tld", d.getActiveModel());
        // Uses the page's existing prefix for the c2a taglib. With none declared, it falls back to
        // "c2a", the same prefix registered just above.
        if (prefix == null) prefix= "c2a";
        
        // Create a NodeFactory containing the c2a tag and add the caption attribute
        C2AEncodePropertiesNodeFactory factory = new C2AEncodePropertiesNodeFactory(prefix);
        factory.pushAttribute("caption",dataModel.getStringProperty("ICooperativeDataModelProperties.actionKey"));
        

        // Some models take the portal-specific insert command; all others get a plain solid insert
        // of the same node.
        if (C2AUtil.canUsePortalCommand(d.getActiveModel()))
          compoundCommand.append(new InsertC2ATagCommand(factory));
        else
          compoundCommand.append(new InsertSolidCommand(factory));
        
        return compoundCommand;
      }      
    }
    else
      return null;
  }

 
  /**
   * Returns the command that will be used to perform updates.
   * 
   * @return Command The command to perform updates with.
   */
  protected Command getCommandForUpdate() {
    if (commandForUpdate == null) {
      // Created once with the fixed "c2a" prefix and reused; the page's own prefix is not
      // consulted.
      commandForUpdate = new InsertPortletNodeCommand(new C2AEncodePropertiesNodeFactory("c2a"));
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
    // Reset on every call, so a stale flag from an earlier check cannot pick the wrong message.
    isJSR168Portlet = false;
    if (bEnabled) {
      // Determine whether we are on a valid portlet
      HTMLEditDomain d = domain != null ? domain : getTarget();
      if (d == null) {
        setEnabled(false);
        return false;
      }

      // Only WP portlet pages are enabled. Any other page is flagged so that getCommandForExec()
      // shows the C2A property message.
      bEnabled = DesignTimeUtil.isWPPortlet(d.getActiveModel());
      if (!bEnabled) isJSR168Portlet = true;

      setEnabled(bEnabled);
    }

    return bEnabled;
  }
}
