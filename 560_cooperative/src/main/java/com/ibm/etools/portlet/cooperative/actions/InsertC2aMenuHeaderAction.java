package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.commands.InsertSemanticC2AMenuHeaderCommand;
import com.ibm.etools.portlet.cooperative.internal.utils.PortalversionUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.C2aMenuHeaderDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.InsertC2aMenuHeaderWizard;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * <p/> Provides the action for inserting an C2A menu header attribute.
 */
public class InsertC2aMenuHeaderAction extends InsertPortletAPIAction {

  /** The command that will be used to perform updates. */
  private Command      commandForUpdate;
  /**
   * Set by isEnabled(); true when the project carries the "jsr.was" facet, which disables this
   * action.
   */
  private boolean      isWASProject;

  

  /** Constructs a <code>InsertC2aMenuHeaderAction</code>. */
  public InsertC2aMenuHeaderAction() {
    super("designtime.c2amenuheaderProperty", CooperativeUI._UI_Insert_a_c2amenuheaderProperty, null, null); //$NON-NLS-1$
  }

  
  /**
   * Returns the command that will be applied on the desktop builder model when this action is run.
   * 
   * @return Command The command to apply.
   */
  protected Command getCommandForExec() {
    // Uses the bound edit domain if there is one, else the current target; with neither there is
    // nothing to insert into.
    HTMLEditDomain d = domain != null ? domain : getTarget();
    if (d == null) {
      return null;
    }

    // Re-checks enablement at run time. The display is looked up, but no message is shown; the
    // action just returns no command.
    if (!isEnabled()) {
      Display display = Display.getCurrent();
      if (display == null)
        display = Display.getDefault();
     
      return null;
    }

    // The module may be null for a file outside a module; C2AWizardUtil is still built with it.
    IVirtualComponent module = DesignTimeUtil.getContainingModule(d.getModel());
    C2AWizardUtil wizardUtil = new C2AWizardUtil(module);

    // Create the data model
    C2aMenuHeaderDataModelProvider dataModelProvider = new C2aMenuHeaderDataModelProvider();
    IDataModel dataModel = DataModelFactory.createDataModel(dataModelProvider);
    dataModel.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", wizardUtil); //$NON-NLS-1$

    // Set default header text
    Node curNode = null;
    Element actionTargetElement = null;
    // The start node is the first selected node, or the range start container when nothing is
    // selected.
    curNode = getTargetNode(d);
    if (curNode != null) {
      actionTargetElement = getActionDiv(curNode);
    }

    // If current node is in the action portlet div, 
    // get the current annotation value defined by the previous insert.
    if (actionTargetElement != null) {
      // Presets the wizard with the text of an existing menu header, so a second insert edits the
      // same value.
      setDefaultHeader(dataModel, actionTargetElement);
    }

    InsertC2aMenuHeaderWizard wizard = new InsertC2aMenuHeaderWizard(dataModel);
    WizardDialog wDialog = new WizardDialog(d.getDialogParent(), wizard);

    // A command is built only when the wizard ends with OK and the selection sits inside a
    // "c2a:source" DIV; otherwise the action does nothing.
    if (wDialog.open() == Window.OK) {
      if (actionTargetElement != null) {
        String value = dataModel.getStringProperty("ICooperativeDataModelProperties.c2amenuheaderValue"); //$NON-NLS-1$
        return getSemanticC2AMenuHeaderCommand(actionTargetElement, curNode, value);
      } else {
        return null;
      }
      
    } else {
      return null;
    }
  }

  /**
   * Presets the header value of the data model from the text of the existing menu header tag.
   * 
   * @param dataModel
   * @param actionTargetElement
   */
  private void setDefaultHeader(IDataModel dataModel, Element actionTargetElement) {
    
    // Only the first matching P in document order is used; later ones are ignored.
    Element e = searchMenuTagByClassName(actionTargetElement);

    if (e != null && e.hasChildNodes()) {

      // Walk back from the last child to the first child node
      
      Node n = null;
      Node childNode = null;
      
      // The walk back ends on the first child, so childNode is always e.getFirstChild(). The
      // header is read only when that first child is text; a leading element child leaves the
      // default unset.
      for (n = e.getLastChild(); n != null; n = n.getPreviousSibling()){
        childNode = n;
      }
      
      
      if (childNode != null && childNode.getNodeType() == Node.TEXT_NODE) {
        String header = ((Text) childNode).getData();
        dataModel.setStringProperty("ICooperativeDataModelProperties.c2amenuheaderValue", header); //$NON-NLS-1$
      }

    }
  }

  /**
   * Finds the first P element whose class contains "c2a:display".
   * 
   * @param actionTargetElement
   * @return the menu header element, or null if there is none.
   */
  private Element searchMenuTagByClassName(Element actionTargetElement) {

    // Tag name "P" is matched as given by the DOM; class matching below is substring based, so "x
    // c2a:display y" also matches.
    NodeList nodeList = actionTargetElement.getElementsByTagName("P");  //$NON-NLS-1$
    Element e = null;
    for (int i = 0; i < nodeList.getLength(); i++) {
      e = (Element) nodeList.item(i);
      if (e.hasAttribute("class")) { //$NON-NLS-1$
        String attr = e.getAttribute("class"); //$NON-NLS-1$
        if (attr.indexOf("c2a:display") >= 0) //$NON-NLS-1$
        {
          return e;
        }
      }
    }

    return null;
  }

  /**
   * Get the current Node (where the selection is) from the imported HTMLEditDomain
   * 
   * @param d
   * @return the Node which is target of the insertion.
   */
  private Node getTargetNode(HTMLEditDomain d) {
    HTMLSelectionMediator selectionManager = d.getSelectionMediator();
    NodeList nl = selectionManager.getNodeList();
    // A node selection wins over the caret range.
    if ((nl != null) && (nl.getLength() > 0)) {
      Node node = nl.item(0);

      if (node != null) {
        return node;
      }
    }

    // Assumes the mediator always has a range when no nodes are selected.
    Range r = selectionManager.getRange();
    Node cn = r.getStartContainer();

    return cn;
  }
  
  /**
   * Finds the enclosing DIV whose class contains "c2a:source".
   * 
   * @param curNode
   * @return the action DIV element, or null if there is none.
   */
  private Element getActionDiv(Node curNode) {

    Node n = curNode;
    // Walks up through the ancestors, including curNode itself, and stops at the document node.
    // Returns the nearest DIV whose class contains "c2a:source".
    while (n != null && n.getNodeType() != Node.DOCUMENT_NODE) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        // The name is compared case-insensitively, so both "div" and "DIV" match.
        if ("DIV".equalsIgnoreCase(n.getNodeName())) { //$NON-NLS-1$
          Element e = (Element) n;
          if (e.hasAttribute("class")) { //$NON-NLS-1$
            String attr = e.getAttribute("class"); //$NON-NLS-1$
            if (attr.indexOf("c2a:source") >= 0) //$NON-NLS-1$
              return (Element) n;
          }
        }
      }

      n = n.getParentNode();
    }

    return null;

  }


  private Command getSemanticC2AMenuHeaderCommand(Element actionTargetElement, Node targetNode, String actionName) {
    return new InsertSemanticC2AMenuHeaderCommand("", actionTargetElement, targetNode, actionName); //$NON-NLS-1$
  }
 

  /**
   * Returns the command that will be used to perform updates.
   * 
   * @return Command The command to perform updates with.
   */
  protected Command getCommandForUpdate() {
    if (commandForUpdate == null) {
      // Created once with null arguments and then reused for every update.
      commandForUpdate = getSemanticC2AMenuHeaderCommand(null, null, null);
    }
    return commandForUpdate;
  }

  /**
   * Returns whether or not this action is enabled. Check to see if we are on a portal project
   * 
   * @return boolean <code>true</code> if the action is to be enabled and <code>false</code> if
   *         it's to be disabled.
   */
  public boolean isEnabled() {

    // If the base class says we are not enabled, then return false
    boolean bEnabled = super.isEnabled();
    if (bEnabled) {
      // Determine whether we are on a valid portlet
      HTMLEditDomain d = domain != null ? domain : getTarget();
      if (d == null) {
        setEnabled(false);
        return false;
      }

      IVirtualComponent module = DesignTimeUtil.getContainingModule(d.getModel());
      if (module == null)
        return false;
      
      IProject project = null;
            
      // extract the project within which this file resides
      project = module.getProject();
      
      // if the project is a WAS project, disable
      isWASProject = false;
      // With a null project, the base class result stands and no version checks run.
      if (project != null) {
        isWASProject = isWAS(project);
        bEnabled = !isWASProject;
        
        // Disable for Portal 8.0 projects
        if (bEnabled && PortalversionUtil.isPortal80Project(project))
          bEnabled = false;
        // Disable for JSF 2.0 projects
        if (bEnabled && PortalversionUtil.isJSF20Project(project))
          bEnabled = false;
      }
      
      
      setEnabled(bEnabled);
    }
    return bEnabled;
  }
  
    private boolean isWAS(IProject proj) {
    try {
      if (proj == null)
        return false;

      IFacetedProject fProject = ProjectFacetsManager.create(proj);
      // Throws if the "jsr.was" facet id is not defined. Only a CoreException is caught; it is
      // printed and treated as not WAS.
      return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was")); //$NON-NLS-1$
    } catch (CoreException  e) {
      // In case of exception...return false
      e.printStackTrace();
      return false;
    }
  }


}
