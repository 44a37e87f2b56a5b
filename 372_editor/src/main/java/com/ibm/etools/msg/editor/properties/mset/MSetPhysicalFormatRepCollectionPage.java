package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddWireFormatDialog;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;

/**
 * This class represents a collection page for the physical format representations of a message set.
 * Allows the addition of CWF, XML, TDS and other category physical formats.
 * 
 */
public class MSetPhysicalFormatRepCollectionPage extends CollectionPage {

  public static final String copyright = "Licensed Material - Property of Sample Co 5724-E11, 5724-E26 (c)Copyright Sample Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$

  protected MessageSetNode fMessageSetNode;

  protected Action fAddCWFAction;
  protected Action fAddXWFAction;
  protected Action fAddTDSAction;

  // list of actions corresponding to wire format extensions
  protected List fWireFormatExtensions = new ArrayList();

  public MSetPhysicalFormatRepCollectionPage(MessageSetNode messageSetNode) {
    // The final argument is passed to CollectionPage unchanged; its meaning is defined there.
    super(messageSetNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.PhysicalFormat"), 1); //$NON-NLS-1$
    fMessageSetNode = messageSetNode;

    fAddCWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddCWF")) { //$NON-NLS-1$
      public void run() {
        handleAddCWFLayer();
      }
    };

    fAddXWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddXWF")) { //$NON-NLS-1$
      public void run() {
        handleAddXMLLayer();
      }
    };

    fAddTDSAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddTDSWF")) { //$NON-NLS-1$
      public void run() {
        handleAddTaggedLayer();
      }
    };

    // initialize wire format extension menu items
    final Iterator iter = getDomainModel().getPhysicalFormatExtensions().values().iterator();
    while (iter.hasNext()) {
      // The variable is final so that each anonymous action holds its own extension; every menu
      // item adds the format it was built for.
      final AddPhysicalFormatExtension extension = (AddPhysicalFormatExtension) iter.next();
      Action action = new Action(extension.getAddPhysicalFormatLabel()) {
        public void run() {
          handleAddWireFormatExtension(extension);
        }
      };
      fWireFormatExtensions.add(action);
    }

  }

  /**
   * The built-in CWF, XML and TDS entries always come first, followed by the extension entries in
   * the order the domain model's map gives them.
   */
  public void addAddActions(IMenuManager manager) {
    manager.add(fAddCWFAction);
    manager.add(fAddXWFAction);
    manager.add(fAddTDSAction);

    // add wire format extensions to menubar
    final Iterator iter = fWireFormatExtensions.iterator();
    while (iter.hasNext()) {
      manager.add((Action) iter.next());
    }

  }

  /**
   * Present dialog prompting for a name for the CWF wire format.
   * 
   */
  private void handleAddCWFLayer() {

    String title = MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddCWF.Title"); //$NON-NLS-1$
    String wireFormatNamePrefix = MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName");//$NON-NLS-1$
    String name = createAddWireFormatDialog(title, wireFormatNamePrefix);

    if (name != null) {
      // The helper creates the CWF representation with the chosen name but does not attach it;
      // addWireFormat adds it to the message set.
      MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(fMessageSetNode.getMessageSet());
      MRCWFMessageSetRep cwfRep = repHelper.createMRCWFMessageSetRep(name);
      // The selection memory is recorded before the add command runs, so the page can select the
      // new entry by name when the command refreshes it.
      getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, cwfRep.getName());
      addWireFormat(cwfRep);

    }

  }

  /**
   * Present dialog prompting for a name for the XML wire format.
   * 
   */
  private void handleAddXMLLayer() {

    String title = MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddXWF.Title"); //$NON-NLS-1$
    String wireFormatNamePrefix = MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName");//$NON-NLS-1$
    String name = createAddWireFormatDialog(title, wireFormatNamePrefix);

    if (name != null) {
      // As with CWF, the helper only builds the XML representation; attaching it happens in
      // addWireFormat.
      MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(fMessageSetNode.getMessageSet());
      MRXMLMessageSetRep xmlRep = repHelper.createMRXMLMessageSetRep(name);
      getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, xmlRep.getName());
      addWireFormat(xmlRep);

    }

  }

  /**
   * Present dialog prompting for a name for the TDS wire format.
   * 
   */
  private void handleAddTaggedLayer() {
    String title = MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddTDSWF.Title"); //$NON-NLS-1$
    String wireFormatNamePrefix = MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName");//$NON-NLS-1$ 
    String name = createAddWireFormatDialog(title, wireFormatNamePrefix);
    if (name != null) {
      // The helper only builds the TDS representation; attaching it happens in addWireFormat.
      MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(fMessageSetNode.getMessageSet());
      MRTDSMessageSetRep taggedRep = repHelper.createMRTDSMessageSetRep(name);
      getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, taggedRep.getName());
      addWireFormat(taggedRep);
    }

  }

  /**
   * Add the supplied wire format
   * 
   * @param msgSetRep
   */
  private void addWireFormat(MRMessageSetRep msgSetRep) {
    // create and execute an add command
    Command cmd = getDomainModel().getCommandFactory().createAddCmd(fMessageSetNode.getMessageSet(),
      fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), msgSetRep);
    // Executing through the domain model's command stack, not changing the message set directly,
    // keeps the addition undoable and marks the editor dirty.
    getDomainModel().getCommandStack().execute(cmd);
    // flush the command stack after the next save
    getDomainModel().getEditor().setFlushCommandStackAfterSave(true);
  }

  /**
   * Handle Add Wire Format Extension. Present dialog to get wire format name and then create new
   * wire format extension instance.
   * 
   * @param extension
   */
  private void handleAddWireFormatExtension(AddPhysicalFormatExtension extension) {
    String title = extension.getAddPhysicalFormatLabel();
    // The extension supplies the default name prefix, which the dialog uses to suggest a name.
    String wireFormatNamePrefix = extension.getDefaultPhysicalFormatNamePrefix();
    String name = createAddWireFormatDialog(title, wireFormatNamePrefix);

    if (name != null) {
      // create instance of extension class
      MRMessageSetRep messageSetRep = (MRMessageSetRep) extension.createClass(extension.getMessageSetRepClass());
      messageSetRep.setName(name);
      getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, messageSetRep.getName());
      addWireFormat(messageSetRep);

    }

  }

  /**
   * Creates the add wire format dialog and returns the new wire format name
   * 
   * @param title
   * @param defaultWireFormatNamePrefix
   * @return String - wire format name
   */
  private String createAddWireFormatDialog(String title, String defaultWireFormatNamePrefix) {
    // The dialog is parented to the active workbench shell, not to a control on this page.
    Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
    AddWireFormatDialog dialog = new AddWireFormatDialog(shell, title, defaultWireFormatNamePrefix, fMessageSetNode.getMessageSet());
    // The dialog is created before open so its controls exist; blocking on open makes
    // getMessageSetRepName read only after the user has closed it.
    dialog.create();
    dialog.setBlockOnOpen(true);
    // Only OK yields a name; Cancel or closing the dialog returns null, which every caller treats
    // as "add nothing".
    if (dialog.open() == IDialogConstants.OK_ID) {
      return dialog.getMessageSetRepName();
    }
    return null;
  }

}
