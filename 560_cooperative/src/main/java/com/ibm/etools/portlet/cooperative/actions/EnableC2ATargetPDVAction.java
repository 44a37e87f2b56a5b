/*
 * Adds a cooperative target tied to an existing page data node by finding the command button whose
 * action attribute refers to that node. The enable check does the search: it first tests the node
 * focused in the active HTML editor. Failing that, it walks every command button in the node's
 * document, comparing each action attribute with the data node's binding reference through
 * matchAction. A match is stored in nodeWithAction, and run later hands that element and its DOM
 * model to the wizard in target mode. run therefore depends on an enable check that has already
 * found a match.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeWizard;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.JSFActionUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 *         support to add new C2A Target within existing PDV
 */
public class EnableC2ATargetPDVAction extends AbstractProjectAction {
    /**
     * Page data node from the latest selection; its binding reference is what the search looks
     * for.
     */
    private IPageDataNode fSelectedObject;
    /**
     * Command button element found by a successful enable check; run does nothing while it is
     * null.
     */
    private IDOMNode nodeWithAction;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        if (nodeWithAction == null)
            return;
        IDOMModel model = nodeWithAction.getModel();
        IVirtualComponent vC = DesignTimeUtil.getContainingModule(model);
        // Without a containing module the wizard is not opened.
        if (null == vC)
            return;

        C2AWizardUtil c2aUtil = new C2AWizardUtil(vC); // c2a utils
        // Unlike the page and project actions, the wizard is given the exact button element and
        // its model.
        c2aUtil.setNode(nodeWithAction);
        c2aUtil.setIDOMModel(model);

        Shell shell = Display.getDefault().getActiveShell();

        CooperativeDataModelProvider dmProvider = new CooperativeDataModelProvider();
        IDataModel dmodel = DataModelFactory.createDataModel(dmProvider);
        dmodel.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", c2aUtil); //$NON-NLS-1$
        // true selects target mode.
        dmodel.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true); //$NON-NLS-1$
        dmodel.setStringProperty("ICooperativeDataModelProperties.c2aType", //$NON-NLS-1$
                "general"); //$NON-NLS-1$
        CooperativeWizard wizard = new CooperativeWizard(dmodel);
        WizardDialog cooperativeDialog = new WizardDialog(shell, wizard);

        cooperativeDialog.open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.BaseSelectionListenerAction#getEnableStateForSelection(org.eclipse.jface.viewers.IStructuredSelection)
     */
    protected boolean getEnableStateForSelection(IStructuredSelection selection) {
        Object obj = selection.getFirstElement();
        boolean targetExist = false;

        // Any other first element, including null from an empty selection, disables the action.
        if (obj instanceof IPageDataNode) {
            fSelectedObject = (IPageDataNode) obj;
            // find commandExButton node among the focused nodes
            IDOMNode node = getFocusedNode();
            // With no focused node there is nothing to search from, not even a document.
            if (node == null)
                return false;

            // Quick path: the focused node is itself a command button, and the ELEMENT_NODE check
            // makes the cast to Element below valid.
            if (isActionNode(node) && node.getNodeType() == Node.ELEMENT_NODE) {
                IBindingAttribute iba = (IBindingAttribute) fSelectedObject.getAdapter(IBindingAttribute.ADAPTER_KEY);
                // Reference string of the selected data node, looked for inside the button's
                // action attribute.
                String actionVal = iba.getReferenceString(fSelectedObject);
                String actionAttrVal = ((Element) node).getAttribute("action"); //$NON-NLS-1$
                if (matchAction(actionVal, actionAttrVal)) {
                    targetExist = true;
                    nodeWithAction = node;
                }
            }

            // Falls back to scanning the whole owning document; the focused node may itself be the
            // document.
            if (!targetExist) {
                // Find command button in the document
                IDOMDocument doc = (node instanceof IDOMDocument) ? (IDOMDocument) node : (IDOMDocument) node
                        .getOwnerDocument();
                // Tag names that count as commands in this document; null disables the action.
                final List nodeNameList = JSFActionUtil.getCommandList(doc);
                if (nodeNameList == null)
                    return false;
                // Accepts an element only when its name ends with commandExButton and also equals
                // one of the listed command names, so both tests must pass.
                NodeFilter actionFilter = new NodeFilter() {
                    public short acceptNode(Node arg0) {
                        IDOMNode ele = (IDOMNode) arg0;
                        if (isActionNode(ele)) {
                            for (Iterator ite = nodeNameList.iterator(); ite.hasNext();) {
                                String nodeName = (String) ite.next();
                                if (nodeName.equals(ele.getNodeName()))
                                    return NodeFilter.FILTER_ACCEPT;
                            }
                            // For a NodeIterator, FILTER_REJECT acts like FILTER_SKIP: the element
                            // is left out but its children are still visited, so nested buttons
                            // are still found.
                            return NodeFilter.FILTER_REJECT;
                        }
                        return NodeFilter.FILTER_REJECT;
                    }
                };
                // Visits elements only, in document order, without expanding entity references;
                // the first matching button wins.
                NodeIterator actionNodes = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT,
                        actionFilter, false);

                IBindingAttribute iba = (IBindingAttribute) fSelectedObject.getAdapter(IBindingAttribute.ADAPTER_KEY);
                String actionVal = iba.getReferenceString(fSelectedObject);
                Element actionNode = (Element) actionNodes.nextNode();
                while (actionNode != null) {
                    String actionAttrVal = actionNode.getAttribute("action"); //$NON-NLS-1$
                    if (matchAction(actionVal, actionAttrVal)) {
                        targetExist = true;
                        nodeWithAction = (IDOMNode) actionNode;
                        break;
                    }
                    actionNode = (Element) actionNodes.nextNode();
                }
            }
            // Even with a match, the action stays off unless C2AUtil accepts the module that holds
            // the focused node's model.
            if (!targetExist)
                return false;

            IVirtualComponent vC = DesignTimeUtil.getContainingModule(node.getModel());
            return (C2AUtil.canEnableCooperativePortlet(vC));
        }

        return false;
    }

    /**
     * Compares by suffix, so the test passes whatever prefix the tag name carries.
     */
    boolean isActionNode(IDOMNode node) {
        if (node.getNodeName().endsWith("commandExButton")) //$NON-NLS-1$
            return true;
        return false;
    }

    /**
     * Tells whether action1 occurs in action2 and is directly followed by whitespace or '}'.
     * Example: action1 "pc.doSave" in "#{pc.doSave}" gives st 2 and end 11, and the character
     * there is '}', so the result is true. In "#{pc.doSaveAll}" the character at 11 is 'A', so it
     * is false. A null action2 gives false; action1 must not be null, as indexOf would throw.
     */
    private boolean matchAction(String action1, String action2) {
        if (action2 == null)
            return false;

        // Only the first occurrence is examined; later occurrences are not looked at.
        int st = action2.indexOf(action1);
        if (st == -1)
            return false;
        // the match must be followed by whitespace or a closing brace
        int end = st + action1.length();
        // A match that runs to the end of the string has no following character and is rejected.
        if (end >= action2.length())
            return false;
        char ch = action2.charAt(end);
        if (!Character.isWhitespace(ch) && (ch != '}'))
            return false;
        return true;
    }

    /**
     * Picks the starting node in this order: the first element of the editor's selection, the
     * start container of the mediator's range, its end container, then the first node of the
     * mediator's node list. It returns null when none is found or no HTML editor is active.
     */
    private IDOMNode getFocusedNode() {
        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        if (domain == null) {
            return null;
        }
        HTMLSelectionMediator mediator = domain.getSelectionMediator();
        IStructuredSelection sel = (IStructuredSelection) domain.getEditorSite().getSelectionProvider().getSelection();
        // The first selected element is cast to a DOM node, and a non-null one is returned as an
        // IDOMNode.
        Node node = (Node) sel.getFirstElement();
        if (node != null)
            return (IDOMNode) node;
        Range range = mediator.getRange();
        if (range != null) {
            node = range.getStartContainer();
            if (node == null)
                node = range.getEndContainer();
            if (node != null)
                return (IDOMNode) node;
        }

        NodeList nodeList = mediator.getNodeList();
        if (nodeList.getLength() > 0)
            return (IDOMNode) nodeList.item(0);

        return null;
    }
}
