/*
 * Supplies the double-click behavior and context-menu entries for nodes and connections in the
 * sequence flow graphical editor, on top of MFTPrimaryMenuProvider. A double-click is resolved
 * from the first selected flow node edit part: a custom invoke behavior, if the node's project
 * provides one, gets first say. Otherwise the terminal under the pointer, or the node type,
 * decides whether a message editor, expression dialog, operation file, subflow, mapping or inner
 * flow is opened. Context menus are built by appending editor actions to named groups. The custom
 * invoke group used by the node contributions is created in addCommonMenuGroups, so that method
 * must run before actions are appended to that group.
 */
package com.ibm.etools.sfm.flow;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.eflow.seqflow.Subflow;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.MFTPrimaryMenuProvider;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomInvokeEditorBehavior;
import com.ibm.etools.sfm.flow.actions.AssociateSubflowAction;
import com.ibm.etools.sfm.flow.actions.EditExpressionAction;
import com.ibm.etools.sfm.flow.actions.OpenMappingAction;
import com.ibm.etools.sfm.flow.actions.OpenSubflowAction;
import com.ibm.etools.sfm.flow.actions.SFMSelectOperationAction;
import com.ibm.etools.sfm.flow.actions.SelectMappingAction;
import com.ibm.etools.sfm.flow.editpart.SFMFlowNodeEditPart;
import com.ibm.etools.sfm.flow.figure.SFMFlowNodeFigure;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ide.IDE;

public class SFMPrimaryMenuProvider extends MFTPrimaryMenuProvider {

    public static final String copyright = "Licensed Materials - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

    /**
     * Holds no state of its own; the editor and viewer are handed straight to the superclass.
     */
    public SFMPrimaryMenuProvider(MFTGraphicalEditorPart editor, EditPartViewer viewer) {
        super(editor, viewer);
    }

    /**
     * Runs or picks the response to a double-click on the first selected edit part. The only
     * actions ever returned come from a custom invoke behavior. Every built-in case does its work
     * directly and then returns null. Null is also returned for an empty selection, for an edit
     * part that is not an SFMFlowNodeEditPart, and after any exception, which is logged.
     */
    public IAction getDoubleClickAction(Point p_org) {
        List selectedEditParts = getViewer().getSelectedEditParts();
        // With nothing selected there is no node to act on, so no action is produced.
        if (selectedEditParts.size() == 0)
            return null;

        // In a multi-selection only the first edit part is considered; the rest are ignored.
        EditPart editPart = (EditPart) selectedEditParts.get(0);

        if (editPart instanceof SFMFlowNodeEditPart) {
            try {
                // keep an untranslated copy for the terminal lookup
                Point p = new Point(p_org);
                ((SFMFlowNodeFigure) ((SFMFlowNodeEditPart) editPart).getFigure()).translateToRelative(p_org);

                Object editPartModel = editPart.getModel();

                // The behavior stays null unless the node is an invoke whose operation's file sits
                // in a custom invoke project. That project's id must also resolve to a registered
                // extension. When a behavior is set, it is asked first in each of the three
                // branches below.
                ICustomInvokeEditorBehavior behavior = null;
                // For a SeqBlock the concrete node type is read from eClass(), which is cast to
                // the Invoke type that carries the operation.
                if (editPartModel instanceof SeqBlock && ((EObject) editPartModel).eClass() instanceof Invoke) {
                    Invoke invoke = (Invoke) ((EObject) editPartModel).eClass();
                    IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
                    if (ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject())) {
                        String id = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(f.getProject());
                        if (id != null) {
                            CustomInvokeExtension ext = CustomInvokeUtil.getCustomInvokeExtension(id);

                            if (ext != null) {
                                behavior = CustomInvokeUtil.createCustomInvokeEditorBehaviorInstance(ext);
                            }

                        }
                    }
                }

                // Both lookups use the untranslated copy p. If the point hits an in-terminal, that
                // branch wins even when an out-terminal was also found.
                InTerminal inTerminal = ((SFMFlowNodeFigure) ((SFMFlowNodeEditPart) editPart).getFigure()).getInTerminal(p);
                OutTerminal outTerminal = ((SFMFlowNodeFigure) ((SFMFlowNodeEditPart) editPart).getFigure()).getOutTerminal(p);

                if (inTerminal != null) // is in terminal
                {
                    // A non-null terminal action from the custom behavior is returned for the
                    // editor to run, and built-in handling is skipped.
                    if (behavior != null && behavior.getDoubleClickTerminalAction(inTerminal) != null)
                        return behavior.getDoubleClickTerminalAction(inTerminal);

                    // For an in-terminal, a Receive terminal opens its own message. An FCMSource
                    // terminal opens the message of the clicked node, but only when that node is a
                    // Reply or Throw.
                    if (inTerminal.getTerminalNode() instanceof ReceiveImpl)
                        ResourceLookupUtil.openMessageInEditor(((ReceiveImpl) inTerminal.getTerminalNode()).getMessage());
                    else if (inTerminal.getTerminalNode() instanceof FCMSource) {
                        if (editPartModel instanceof Reply) {
                            ResourceLookupUtil.openMessageInEditor(((Reply) editPartModel).getMessage());
                            return null;
                        } else if (editPartModel instanceof Throw) {
                            ResourceLookupUtil.openMessageInEditor(((Throw) editPartModel).getMessage());
                            return null;
                        }
                    }
                    // Any other in-terminal, or an FCMSource on another node type, does nothing.
                    return null;
                }
                else if (outTerminal != null) // is out terminal
                {
                    if (behavior != null && behavior.getDoubleClickTerminalAction(outTerminal) != null)
                        return behavior.getDoubleClickTerminalAction(outTerminal);

                    // For an out-terminal, Reply and Throw terminals open their message. An
                    // expression terminal opens the expression dialog. An FCMSink terminal opens
                    // the message only when the clicked node is a Receive.
                    if (outTerminal.getTerminalNode() instanceof ReplyImpl)
                        ResourceLookupUtil.openMessageInEditor(((ReplyImpl) outTerminal.getTerminalNode()).getMessage());
                    else if (outTerminal.getTerminalNode() instanceof ThrowImpl)
                        ResourceLookupUtil.openMessageInEditor(((ThrowImpl) outTerminal.getTerminalNode()).getMessage());
                    else if (outTerminal.getTerminalNode() instanceof ExpressionImpl) // open the expression dialog
                    {
                        // The action is bound to the active graphical editor and given both the
                        // container and its current code before running, so the dialog starts from
                        // the existing expression.
                        EditExpressionAction action = new EditExpressionAction(FCBUtils.getActiveFCBGraphicalEditorPart());
                        action.setExpressionCodeContainer((ExpressionImpl) outTerminal.getTerminalNode());
                        action.setExpressionCode(((ExpressionImpl) outTerminal.getTerminalNode()).getExpressionCode());
                        action.run();
                        return null;
                    } else if (outTerminal.getTerminalNode() instanceof FCMSink && editPartModel instanceof Receive)
                        ResourceLookupUtil.openMessageInEditor(((Receive) editPartModel).getMessage());

                    return null;
                }

                else { // is not a terminal
                    // The cast to FCMNode is only evaluated when a behavior exists, because &&
                    // short-circuits. A model that is not an FCMNode would then throw, and the
                    // catch below would log it.
                    if (behavior != null && behavior.getDoubleClickNodeAction((FCMNode) editPartModel) != null)
                        return behavior.getDoubleClickNodeAction((FCMNode) editPartModel);

                    // The node-type cases below are tested in order. The first match performs its
                    // action and returns null; a node matching none of them falls through to the
                    // final null.
                    if (editPartModel instanceof SeqBlock && ((EObject) editPartModel).eClass() instanceof Invoke) {

                        Invoke inv = (Invoke) ((EObject) editPartModel).eClass();
                        // With an operation set, the file holding it is opened in the active
                        // workbench page and the editor jumps to a marker created for that
                        // operation. Without one, the user is asked to choose an operation.
                        if (inv.getOperation() != null) {
                            IFile f = ResourceLookupUtil.getFileFor(inv.getOperation());
                            IMarker m = ResourceLookupUtil.createMarkerFor(inv.getOperation(), f);
                            IEditorPart editor = IDE.openEditor(neoPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage(), f);
                            IDE.gotoMarker(editor, m);
                            // After the editor has been positioned, every marker of type
                            // "sfm.opmarker" is removed from the file.
                            f.deleteMarkers("sfm.opmarker", true, IFile.DEPTH_INFINITE);
                        } else {
                            SFMSelectOperationAction action = new SFMSelectOperationAction(FCBUtils.getActiveFCBGraphicalEditorPart(), editPart);
                            action.run();
                        }

                        return null;
                    }

                    // A Subflow block runs the action that associates a subflow with it.
                    if (editPartModel instanceof SeqBlock && (Object) ((EObject) editPartModel).eClass() instanceof Subflow) {

                        AssociateSubflowAction action = new AssociateSubflowAction(FCBUtils.getActiveFCBGraphicalEditorPart(), editPart);
                        action.run();
                        return null;
                    }

                    // An Empty block gets the same operation-selection action as an invoke that
                    // has no operation yet.
                    if (editPartModel instanceof SeqBlock && (Object) ((EObject) editPartModel).eClass() instanceof Empty) {

                        SFMSelectOperationAction action = new SFMSelectOperationAction(FCBUtils.getActiveFCBGraphicalEditorPart(), editPart);
                        action.run();
                        return null;
                    }

                    // A Sequence block opens its subflow.
                    if (editPartModel instanceof FCMBlock && ((EObject) editPartModel).eClass() instanceof Sequence) {
                        OpenSubflowAction action = new OpenSubflowAction(FCBUtils.getActiveFCBGraphicalEditorPart(), editPart);
                        action.run();
                        return null;
                    }

                    // Double-clicking the body of these nodes does nothing; their messages are
                    // reached through the terminal branches above.
                    if (editPartModel instanceof Receive || editPartModel instanceof Reply || editPartModel instanceof Throw) {
                        // do no action
                        return null;
                    }

                    // An Assign block opens its mapping.
                    if (editPartModel instanceof FCMBlock && ((EObject) editPartModel).eClass() instanceof Assign) {
                        OpenMappingAction action = new OpenMappingAction(FCBUtils.getActiveFCBGraphicalEditorPart(), editPart);
                        action.run();
                        return null;
                    }

                    // A Switch block does nothing here, and the return also stops it from reaching
                    // the While check.
                    if (editPartModel instanceof FCMBlock && ((EObject) editPartModel).eClass() instanceof Switch) {
                        return null;
                    }

                    if (editPartModel instanceof FCMBlock && ((EObject) editPartModel).eClass() instanceof While) {
                        // go into the while construct
                        Composition composition = null;
                        EObject node = (EObject) editPartModel;
                        if (node instanceof Composition)
                            composition = (Composition) node;
                        else
                            // with a proxy node, we have to get the composite and then get the composition
                            composition = ((FCMComposite) node.eClass()).getComposition();

                        // switch the editor to the inner composition
                        ((MFTGraphicalEditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).switchToInnerFlow(composition);
                        // The editor has already switched to the inner flow, so no action is
                        // returned.
                        return null;
                    }

                }
            } catch (Exception ex) {
                // Failures such as a null file or a failed cast are logged with severity 4, and
                // control then falls through to return null.
                MediationBasePlugin.writeMsg(4, ex.getMessage(), ex);
            }
        }
        return null; // block standard double click action
    }

    /**
     * Get a context menu for any node. Added entries to be appended to <code>menu</code>.
     * 
     * @param node
     *            node for which to return context menu entries
     * @param menu
     *            menu to add entries to.
     */
    @Override
    public void getCommonNodeContributions(Node node, IMenuManager menu) {

        // --- subflow ---
        if (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && ((EObject) node.eClass() instanceof Subflow)) {
            // Each of these checks skips proxy nodes via MOF.isProxyNode, so only real blocks
            // receive the entries. A Subflow block gets subflow selection in the view group.
            menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.sfm.flow.actions.SelectSubflow"));
        }
        // --- empty ---
        if (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && ((EObject) node.eClass() instanceof Empty)) {
            // An Empty block is offered both subflow selection and operation selection.
            menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.sfm.flow.actions.SelectSubflow"));
            menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.seqflow.editor.action.SelectOperation"));
        }

        if (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && node.eClass() instanceof Assign) {
            // An Assign block gets entries to select and to open its mapping.
            menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.sfm.flow.actions.SelectMapping"));
            menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.sfm.flow.actions.OpenMapping"));
        }
        boolean isSeqTerminal = node instanceof SeqTerminal;
        final boolean nodeIsIf = (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && !(node.eClass() instanceof Switch));
        final boolean nodeIsWhile = (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && (node.eClass() instanceof While));

        if (node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) node) && node.eClass() instanceof Invoke) {
            // For an invoke, the two mapping actions are constructed fresh for this menu and bound
            // to the node, rather than looked up by id.
            menu.appendToGroup("org.eclipse.gef.group.view", new SelectMappingAction(editor, (FCMBlock) node));
            menu.appendToGroup("org.eclipse.gef.group.view", new OpenMappingAction(editor, (FCMBlock) node));

            Invoke invoke = (Invoke) node.eClass();
            // The custom invoke lookup mirrors the one in getDoubleClickAction. Any actions the
            // behavior returns go into the custom invoke group created in addCommonMenuGroups;
            // IMenuManager.appendToGroup throws if that group is absent.
            IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
            try {
                if (ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject())) {
                    String id = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(f.getProject());
                    if (id != null) {
                        CustomInvokeExtension ext = CustomInvokeUtil.getCustomInvokeExtension(id);

                        if (ext != null) {
                            ICustomInvokeEditorBehavior behavior = CustomInvokeUtil.createCustomInvokeEditorBehaviorInstance(ext);
                            // A null array means the behavior adds no context-menu entries.
                            IAction[] actions = behavior.getContextMenuActions();
                            if (actions != null) {
                                for (int i = 0; i < actions.length; i++)
                                    menu.appendToGroup("com.ibm.etools.sfm.custominvoke", actions[i]);
                            }
                        }

                    }
                }

            } catch (CoreException cex) {
                // A CoreException from the project queries is always logged at severity 4.
                MediationBasePlugin.writeMsg(4, cex.getMessage(), cex);
            } catch (Exception cex) {
                // other failures are only logged in debug mode
                if (Ras.debug)
                    MediationBasePlugin.writeMsg(4, cex.getMessage(), cex);
            }

        }

        if (node instanceof StickyNoteNode) {
            // Sticky notes get entries to edit their title and text in the model group.
            menu.appendToGroup("com.ibm.etools.cmb.editor.group.model", getEditorAction("com.ibm.etools.sfm.flow.actions.EditStickyTitle"));
            menu.appendToGroup("com.ibm.etools.cmb.editor.group.model", getEditorAction("com.ibm.etools.sfm.flow.actions.EditStickyText"));
        }

        // Superclass contributions are appended after the SFM entries, so within a shared group
        // the SFM entries come first.
        super.getCommonNodeContributions(node, menu);
    }

    /**
     * Adds the delete and rename entries for a node.
     */
    public void getCommonNodeClipboardContributions(Node node, IMenuManager menu) {

        // A single node gets delete in the copy group and rename in the model group; no copy or
        // paste entries are added.
        menu.appendToGroup("org.eclipse.gef.group.copy", getGlobalAction(DELETE));
        menu.appendToGroup("com.ibm.etools.cmb.editor.group.model", getEditorAction("com.ibm.etools.cmb.editor.action.Rename"));
    }

    /**
     * Override to add common SFM node options to the menu when a multi-select occurs.
     * 
     * @param menu
     *            the menu to add actions to.
     */
    public void getCommonMultiselectClipboardContributions(List selectedEditParts, IMenuManager menu) {
        // For a multi-selection only delete is offered, with no rename.
        menu.appendToGroup("org.eclipse.gef.group.copy", getGlobalAction(DELETE));
    }

    /**
     * Adds no composition clipboard entries.
     */
    public void getCommonCompositionClipboardContributions(Composition composition, IMenuManager menu) {
    }

    /**
     * Add common connection contributions if you have any.
     * 
     * @param connection
     *            context connection
     * @param menu
     *            menu to which you can add common contributions.
     */
    @Override
    public void getCommonConnectionContributions(Connection connection, IMenuManager menu) {
        // Superclass connection entries are added first, then the PrimeMapping entry in the view
        // group.
        super.getCommonConnectionContributions(connection, menu);
        menu.appendToGroup("org.eclipse.gef.group.view", getEditorAction("com.ibm.etools.sfm.flow.actions.PrimeMapping"));
    }

    /**
     * Adds a separator group for custom invoke actions.
     */
    @Override
    public void addCommonMenuGroups(IMenuManager m) {
        super.addCommonMenuGroups(m);
        // Creates the group that getCommonNodeContributions fills with custom invoke actions. It
        // must exist before those appends, and it is placed after the superclass groups.
        m.add(new Separator("com.ibm.etools.sfm.custominvoke"));
    }

}
