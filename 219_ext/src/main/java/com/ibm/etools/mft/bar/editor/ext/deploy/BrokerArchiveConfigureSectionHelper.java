/*
 * Builds and refreshes the property editors shown in the Configure section for whatever is
 * currently selected, and attaches progressive-disclosure help to them. getEditors branches on the
 * runtime type of the inherited selectedObject: an XML element, a wrapped flow node, a compiled or
 * source flow entry, an application or library entry, or a flow name string. For each case it
 * loads the archive's broker XML document and asks BAREditorConfigureUtil for the configurable
 * properties that match the names taken from the selection. It then passes that list to
 * BAREditorConfigurePropertiesUtil, which builds editors keyed by string. update refreshes the
 * additionalInstances editor from the flow-level override in a given broker XML document, and the
 * two help methods each create a fresh PDHelpManager on the given composite.
 */
package com.ibm.etools.mft.bar.editor.ext.deploy;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.ext.utils.BAREditorConfigurePropertiesUtil;
import com.ibm.etools.mft.bar.editor.utils.BAREditorConfigureUtil;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNameString;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNodeElement;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.flow.pdhelp.PDHelpManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Populate Configure section with properties.
 *
 */
public class BrokerArchiveConfigureSectionHelper
  extends com.ibm.etools.mft.bar.editor.internal.ui.deploy.BrokerArchiveConfigureSectionHelper {

  /**
   * helper to get the list of properties associated with the selected object
   */
  @SuppressWarnings("unchecked")
  public HashMap<String, IPropertyEditor> getEditors() {
    // Stays null when there is no selection, no archive, or no branch produces editors, so callers
    // get null rather than an empty map in those cases.
    HashMap<String, IPropertyEditor> result = null;

    if (selectedObject == null) {
      return result;
    }

    if (brokerArchive == null) {
      return result;
    }

    // Branches are tested in order and the first matching runtime type wins; a selection of any
    // other type falls through and returns null.
    if (selectedObject instanceof Element) {
      String cmfName = null;

      // The compiled flow name is the parent's name attribute only when the parent is a
      // CompiledMessageFlow element; otherwise cmfName stays null and is passed on as null to both
      // the property lookup and the CMF lookup.
      Node node = ((Element)selectedObject).getParentNode();
      if ("CompiledMessageFlow".equals(node.getNodeName())) {
        if (node instanceof Element) {
          cmfName = ((Element)node).getAttribute("name");
        }
      }

      String flowName = BAREditorConfigureUtil.getFlowName((Element) selectedObject);
      String nodeName = BAREditorConfigureUtil.getNodeName((Element) selectedObject);
      // The document is read from the editor's own archive for this flow, and properties are
      // filtered by compiled flow, flow and node name with no application name.
      Document brkXMLdoc = BrokerArchiveUtil.getDocument(brokerArchive, true, flowName);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(cmfName, flowName, nodeName, null, brkXMLdoc, this.brokerArchive);
      BrokerArchiveEntry flowEntry = BAMessageFlowUtil.getCMFFile(this.brokerArchive, cmfName);
      // Only a compiled-flow entry yields editors here; any other entry type, or null, leaves the
      // result null.
      if (flowEntry instanceof BrokerArchiveCMFDeployableEntry) {
        result = BAREditorConfigurePropertiesUtil.getPropertyEditors((BrokerArchiveCMFDeployableEntry)flowEntry, list);
      }
    } else if (selectedObject instanceof BrokerFlowNodeElement) {
      String cmfName = null;
      // Same name extraction as the Element case, but on the DOM element wrapped by
      // BrokerFlowNodeElement.
      Node node = ((BrokerFlowNodeElement)selectedObject).getFlowNodeElement().getParentNode();
      if ("CompiledMessageFlow".equals(node.getNodeName())) {
        if (node instanceof Element) {
          cmfName = ((Element)node).getAttribute("name");
        }
      }

      String flowName = BAREditorConfigureUtil.getFlowName(((BrokerFlowNodeElement)selectedObject).getFlowNodeElement());
      String nodeName = BAREditorConfigureUtil.getNodeName(((BrokerFlowNodeElement)selectedObject).getFlowNodeElement());

      // Unlike the Element case, the document and the flow entry come from the wrapper's own
      // archive file rather than the editor's archive.
      Document brkXMLdoc = BrokerArchiveUtil.getDocument(((BrokerFlowNodeElement)selectedObject).getArchiveFile(), true, flowName);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(cmfName, flowName, nodeName, null, brkXMLdoc, getBrokerArchive());

      BrokerArchiveEntry flowEntry = BrokerArchiveUtil.getFlowEntry(((BrokerFlowNodeElement)selectedObject).getArchiveFile() , cmfName);

      if (flowEntry instanceof BrokerArchiveCMFDeployableEntry) {
        result = BAREditorConfigurePropertiesUtil.getPropertyEditors((BrokerArchiveCMFDeployableEntry)flowEntry, list);
      } else if(flowEntry instanceof BrokerArchiveDeployableMsgflowEntry){
        result = BAREditorConfigurePropertiesUtil.getNodePropertyEditorsFromSource(nodeName ,this.brokerArchive , (BrokerArchiveDeployableMsgflowEntry)flowEntry ,list) ;
      }
    } else if (selectedObject instanceof BrokerArchiveCMFDeployableEntry) {
      BrokerArchiveCMFDeployableEntry cmfDeployableEntry = (BrokerArchiveCMFDeployableEntry)selectedObject;
      // The flow name is the entry's last path segment without its extension, so an entry named
      // "flows/Order.cmf" gives "Order". It goes in the first name slot with the other names null,
      // which selects flow-level properties.
      String flowName = new Path(cmfDeployableEntry.getName()).removeFileExtension().lastSegment().toString();

      Document brkXMLdoc = BrokerArchiveUtil.getDocument(cmfDeployableEntry.getArchive(), true, cmfDeployableEntry);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(flowName, null, null, null, brkXMLdoc, cmfDeployableEntry.getArchive());
      result = BAREditorConfigurePropertiesUtil.getFlowPropertyEditors(cmfDeployableEntry, list);
    } else if (selectedObject instanceof BrokerArchiveDeployableMsgflowEntry) {
      BrokerArchiveDeployableMsgflowEntry msgFlowDeployableEntry = (BrokerArchiveDeployableMsgflowEntry)selectedObject;
      Document brkXMLdoc = BrokerArchiveUtil.getDocument(msgFlowDeployableEntry.getArchive(), true, msgFlowDeployableEntry);
      // For a source flow, the name used for the broker XML lookup comes from BAMessageFlowUtil
      // instead of being stripped from the path here.
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(BAMessageFlowUtil.getMsgFlowNameForBrokerXML(msgFlowDeployableEntry.getName()),
          null, null, null, brkXMLdoc, msgFlowDeployableEntry.getArchive());
      result = BAREditorConfigurePropertiesUtil.getMsgFlowEditors(msgFlowDeployableEntry, list);
    } else if (selectedObject instanceof BrokerArchiveAppLibDeployableEntry) {
      BrokerArchiveAppLibDeployableEntry appDeployableEntry = (BrokerArchiveAppLibDeployableEntry)selectedObject;
      String appName = new Path(appDeployableEntry.getName()).removeFileExtension().lastSegment().toString();

      // Application and library properties are matched only by appName. The document is read from
      // the entry's application archive file, while the property lookup receives the outer
      // archive.
      Document brkXMLdoc = BrokerArchiveUtil.getDocument(appDeployableEntry.getAppArchiveFile(), true, appDeployableEntry);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(null, null, null, appName , brkXMLdoc, appDeployableEntry.getArchive());
      result = BAREditorConfigurePropertiesUtil.getApplicationPropertyEditors(appDeployableEntry, list);
    } else if (selectedObject instanceof String && !selectedObject.equals(BAREditorMessages.BarEditor_BuildPage_OtherResources)) {
      String source = (String)selectedObject;
      int index = source.indexOf("#");
      String cmfName = source.substring(0, index);
      String flowName = source.substring(index + 1);

      // Document and CMF lookup use the editor's own archive, and the node name is null, so
      // flow-level properties are selected.
      Document brkXMLdoc = BrokerArchiveUtil.getDocument(brokerArchive, true, flowName);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(cmfName, flowName, null, null, brkXMLdoc, this.getBrokerArchive());
      BrokerArchiveEntry flowEntry = BAMessageFlowUtil.getCMFFile(this.brokerArchive, cmfName);
      if (flowEntry != null  && flowEntry instanceof BrokerArchiveCMFDeployableEntry) {
        result = BAREditorConfigurePropertiesUtil.getFlowPropertyEditors((BrokerArchiveCMFDeployableEntry)flowEntry, list);
      }
    } else if (selectedObject instanceof BrokerFlowNameString) {

      BrokerFlowNameString brokerFlowNameString = (BrokerFlowNameString)selectedObject;

      String cmfName = brokerFlowNameString.getFlowName();
      String msgFlowName = brokerFlowNameString.getFlowName();

      // With no '#', both cmfName and msgFlowName keep the full name; with one, the name is split
      // at the first '#' as in the string branch.
      int index = brokerFlowNameString.getFlowName().indexOf("#");
      if(index != -1){
        cmfName = brokerFlowNameString.getFlowName().substring(0, index);
        msgFlowName = brokerFlowNameString.getFlowName().substring(index + 1);
      }

      Document configurationDocument = BrokerArchiveUtil.getDocument(brokerFlowNameString.getArchiveFile(), true, msgFlowName);
      List list = BAREditorConfigureUtil.getConfigurablePropertiesFromBrokerXML(cmfName, msgFlowName, null,null , configurationDocument,brokerFlowNameString.getArchiveFile());
      // The flow entry is looked up in the wrapper's archive file, and its type decides whether
      // compiled-flow editors or source-flow editors are built.
      BrokerArchiveEntry flowEntry = BAMessageFlowUtil.getCMFFile(brokerFlowNameString.getArchiveFile(), cmfName);
      if(flowEntry != null && flowEntry instanceof BrokerArchiveCMFDeployableEntry){
        result = BAREditorConfigurePropertiesUtil.getFlowPropertyEditors((BrokerArchiveCMFDeployableEntry)flowEntry, list);
      }else if(flowEntry != null && flowEntry instanceof BrokerArchiveDeployableMsgflowEntry){
        // For a source flow entry, editors are built from the flow's own default flow properties
        // together with the configurable list.
        MessageFlow messageflow  = ((BrokerArchiveDeployableMsgflowEntry)flowEntry).getMsgflow() ;
        result = BAREditorConfigurePropertiesUtil.getDefaultFlowPropertyEditorsFromSource(messageflow.getFlowProperties() ,messageflow , brokerFlowNameString.getArchiveFile(), list)  ;
      }
    }


    return result;
  }

  /**
   * This handles updating of properties in the properties section.  Currently this 
   * updates the "additionalInstances" property under Node/Flow  level
   * 
   * @param brkXMLdoc
   * @param objectImpl
   * @param level
   * @param section
   * @param list
   */
  public void update(Document brkXMLdoc, Object objectImpl, String level, String section, Collection<IPropertyEditor> list) {
    // Only the component-level "flow" section is refreshed; every other level and section pair,
    // and any objectImpl of another type, leaves the editors untouched.
    if (objectImpl instanceof Element) {
      if (level.equals("componentLevel") &&
        section.equals("flow")) {
        IPropertyEditor additionalInstanceEditor = null;
        // Picks the first editor whose EMF feature is named additionalInstances; each editor's
        // property is cast to EStructuralFeature.
        for (IPropertyEditor editor : list) {
          String name = ((EStructuralFeature)editor.getProperty()).getName();
          if (name.equals("additionalInstances")) {
            additionalInstanceEditor = editor;
            break;
          }
        }

        if (additionalInstanceEditor != null) {
          // The override is looked up under the name attribute of the selected element's parent
          // element.
          String flowName = ((Element)((Element)objectImpl).getParentNode()).getAttribute("name");
          String value = BAREditorConfigureUtil.getOverrideValueOfFlow(brkXMLdoc, flowName, "additionalInstances");
          // A missing or blank override is shown as the Integer 0, while a present override is
          // passed through as its String text, so the editor can receive either type.
          if (value == null || value.trim().length() <= 0) {
            value = "0";
            Integer intValue = new Integer(value);
            additionalInstanceEditor.setCurrentValue(intValue);
          } else {
            additionalInstanceEditor.setCurrentValue(value);
          }
        }
      }
    } else if (objectImpl instanceof BrokerFlowNodeElement) {
      if (level.equals("componentLevel") &&
        section.equals("flow")) {
        IPropertyEditor additionalInstanceEditor = null;
        for (IPropertyEditor editor : list) {
          String name = ((EStructuralFeature)editor.getProperty()).getName();
          if (name.equals("additionalInstances")) {
            additionalInstanceEditor = editor;
            break;
          }
        }

        if (additionalInstanceEditor != null) {
          // Same lookup as the Element case, using the parent of the DOM element wrapped by
          // BrokerFlowNodeElement.
          String flowName = ((Element)((BrokerFlowNodeElement)objectImpl).getFlowNodeElement().getParentNode()).getAttribute("name");
          String value = BAREditorConfigureUtil.getOverrideValueOfFlow(brkXMLdoc, flowName, "additionalInstances");
          if (value == null || value.trim().length() <= 0) {
            value = "0";
            Integer intValue = new Integer(value);
            additionalInstanceEditor.setCurrentValue(intValue);
          } else {
            additionalInstanceEditor.setCurrentValue(value);
          }
        }
      }
    }
  }

  /**
   * Attaches help only when the editor exposes a help control that exists and is not disposed, and
   * only for the start mode and Java isolation properties, matched by display name. The start mode
   * topic differs for an application or library selection compared with any other selection.
   */
  public void addPDHelp(IPropertyEditor editor, Composite parentComposite) {
    PDHelpManager pdHelpMgr = new PDHelpManager(parentComposite);
    pdHelpMgr.setConfiguration(128);
    pdHelpMgr.setConfiguration(8);
    if (editor instanceof IPropertyLevelHelpEnabledEditor) {
      Control c = ((IPropertyLevelHelpEnabledEditor) editor).getControlForPropertyLevelHelp();
      if (c != null && !c.isDisposed()) {
        String name = editor.getDisplayName();
        if (name.equals(BAREditorMessages.BarEditor_PageOne_Property_startMode)) {
          if (selectedObject instanceof BrokerArchiveAppLibDeployableEntry) {
            pdHelpMgr.attachIndicatedProgressiveDisclosureHelp(c, "com.ibm.etools.mft.bar.editor.StartModeApplication");
          } else {
            pdHelpMgr.attachIndicatedProgressiveDisclosureHelp(c, "com.ibm.etools.mft.bar.editor.StartModeFlow");
          }
        } else if (name.equals(BAREditorMessages.BarEditor_PageOne_Property_javaIsolation)) {
          pdHelpMgr.attachIndicatedProgressiveDisclosureHelp(c, "com.ibm.etools.mft.bar.editor.JavaIsolation");
        }
      }
    }
  }

  /**
   * Does nothing if the composite is missing or disposed; otherwise attaches the subflow default
   * tab help to the control and shows its popup at once.
   */
  public void openPDHelp(Composite parentComposite, Control attachedControl) {
    if (parentComposite == null || parentComposite.isDisposed()){
      return;
    }
    PDHelpManager pdHelpMgr = new PDHelpManager(parentComposite);
    pdHelpMgr.setConfiguration(128);

    pdHelpMgr.attachIndicatedProgressiveDisclosureHelp(attachedControl, "com.ibm.etools.mft.bar.editor.Subflow_Default_Tab");
    pdHelpMgr.showPDHelpPopup(attachedControl);
  }
}
