/*
 * Contributes a recognition menu to a multi-page screen editor and keeps its fourteen actions in
 * step with that editor and with the selection in its recognition outline. When the active editor
 * is a NeoScreenEditor, createActions gives every action in recoActions the terminal screen model,
 * the recognition composite and the editor part. It also registers this contributor as a listener
 * on the composite's outline. Each outline selection then flows through selectionChanged, which
 * enables or disables the actions and tells every action which screen description and which
 * descriptor to work on. setActiveEditor also routes the workbench's standard edit commands to the
 * matching actions of the active part when that part is a text editor.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.sfm.editors.actions.AddRecoChecksumDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoColorDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoCursorPositionDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoFieldPatternDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoNumFieldsDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoNumInputFieldsDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoRectangleDescriptorAction;
import com.ibm.etools.sfm.editors.actions.AddRecoStringDescriptorAction;
import com.ibm.etools.sfm.editors.actions.CreateRecoDescriptionAction;
import com.ibm.etools.sfm.editors.actions.DeleteRecoDescriptionAction;
import com.ibm.etools.sfm.editors.actions.DeleteRecoDescriptorAction;
import com.ibm.etools.sfm.editors.actions.NeoScreenEditorAction;
import com.ibm.etools.sfm.editors.actions.RenameRecoDescriptionAction;
import com.ibm.etools.sfm.editors.actions.ScreenAssignBMSAction;
import com.ibm.etools.sfm.editors.actions.ScreenMergeAction;
import com.ibm.etools.sfm.views.pages.RecoOutlinePage;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.TerminalScreenEditor;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * The Class NeoScreenEditorContributer.
 */
public class NeoScreenEditorContributer extends MultiPageEditorActionBarContributor implements ISelectionChangedListener {
    
    public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
    
    /** The active editor part. */
    private IEditorPart activeEditorPart;

    /** Unused sample action. */
    private Action sampleAction;
    
    /** The create description action. */
    private NeoScreenEditorAction createDescriptionAction = new CreateRecoDescriptionAction();
    
    /** The rename description action. */
    private NeoScreenEditorAction renameDescriptionAction = new RenameRecoDescriptionAction();
    
    /** The delete description action. */
    private NeoScreenEditorAction deleteDescriptionAction = new DeleteRecoDescriptionAction();

    /** The add string descriptor action. */
    private NeoScreenEditorAction addStringDescriptorAction = new AddRecoStringDescriptorAction();
    
    /** The add field pattern descriptor action. */
    private NeoScreenEditorAction addFieldPatternDescriptorAction = new AddRecoFieldPatternDescriptorAction();
    
    /** The add num fields descriptor action. */
    private NeoScreenEditorAction addNumFieldsDescriptorAction = new AddRecoNumFieldsDescriptorAction();
    
    /** The add num input fields descriptor action. */
    private NeoScreenEditorAction addNumInputFieldsDescriptorAction = new AddRecoNumInputFieldsDescriptorAction();
    
    /** The add color descriptor action. */
    private NeoScreenEditorAction addColorDescriptorAction = new AddRecoColorDescriptorAction();
    
    /** The add rectangle descriptor action. */
    private NeoScreenEditorAction addRectangleDescriptorAction = new AddRecoRectangleDescriptorAction();
    
    /** The add cursor position descriptor action. */
    private NeoScreenEditorAction addCursorPositionDescriptorAction = new AddRecoCursorPositionDescriptorAction();
    
    /** The add checksum descriptor action. */
    private NeoScreenEditorAction addChecksumDescriptorAction = new AddRecoChecksumDescriptorAction();

    /** The delete descriptor action. */
    private NeoScreenEditorAction deleteDescriptorAction = new DeleteRecoDescriptorAction();

    /** The bms action. */
    private NeoScreenEditorAction bmsAction = new ScreenAssignBMSAction();
    
    /** The merge action. */
    private NeoScreenEditorAction mergeAction = new ScreenMergeAction();
    
    /** The reco actions. */
    private NeoScreenEditorAction[] recoActions = {
            createDescriptionAction,
            renameDescriptionAction,
            deleteDescriptionAction,
            
            addStringDescriptorAction,
            addFieldPatternDescriptorAction,
            addNumFieldsDescriptorAction,
            addNumInputFieldsDescriptorAction,
            addColorDescriptorAction,
            addRectangleDescriptorAction,
            addCursorPositionDescriptorAction,
            addChecksumDescriptorAction,
            deleteDescriptorAction,
            
            bmsAction,
            mergeAction,
    };
    
    /** The reco screen composite. */
    private ScreenRecoComposite recoScreenComposite = null;
    
    /**
     * Instantiates a new neo screen editor contributer.
     */
    public NeoScreenEditorContributer() {
        super();
        // At construction activeEditorPart is still null, so the instanceof test in createActions
        // fails and this call wires nothing. The real wiring happens later, when setActiveEditor
        // is called with a NeoScreenEditor.
        createActions();
    }
    
    /**
     * Returns the action registed with the given text editor.
     *
     * @param editor the editor
     * @param actionId the action id
     * @return <code>null</code> or the action
     */
    protected IAction getAction(ITextEditor editor, String actionId) {
        // Gives null when no text editor is active. Passing that null to setGlobalActionHandler
        // leaves the command with no handler, rather than one still bound to a previous editor.
        return (editor == null ? null : editor.getAction(actionId));
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
     */
    public void setActiveEditor(IEditorPart part) {
        // Reactivating the same part returns at once. That way createActions does not register
        // this listener again on the same composite and does not hand the actions the same editor
        // a second time.
        if (activeEditorPart == part)
            return;
    
        activeEditorPart = part;
        // The field must be set before this call, because createActions reads activeEditorPart to
        // decide whether to wire the actions.
        createActions();
    
        // getActionBars can be null before the contributor has been given its bars. In that case
        // only the reco actions are rewired, and no global handlers are set.
        IActionBars actionBars = getActionBars();
        if (actionBars != null) {
            
            // For a part that is not an ITextEditor, editor is null, so every handler set below is
            // cleared.
            ITextEditor editor = (part instanceof ITextEditor) ? (ITextEditor) part : null;
    
            actionBars.setGlobalActionHandler("delete", getAction(editor, ITextEditorActionConstants.DELETE));
            actionBars.setGlobalActionHandler("undo", getAction(editor, ITextEditorActionConstants.UNDO));
            actionBars.setGlobalActionHandler("redo", getAction(editor, ITextEditorActionConstants.REDO));
            actionBars.setGlobalActionHandler("cut", getAction(editor, ITextEditorActionConstants.CUT));
            actionBars.setGlobalActionHandler("copy", getAction(editor, ITextEditorActionConstants.COPY));
            actionBars.setGlobalActionHandler("paste", getAction(editor, ITextEditorActionConstants.PASTE));
            actionBars.setGlobalActionHandler("selectAll", getAction(editor, ITextEditorActionConstants.SELECT_ALL));
            actionBars.setGlobalActionHandler("find", getAction(editor, ITextEditorActionConstants.FIND));
            // Unlike the other commands, the bookmark handler is looked up by the literal id
            // bookmark rather than by a text editor constant.
            actionBars.setGlobalActionHandler("bookmark", getAction(editor, "bookmark"));
            // Without this refresh, menus and toolbars would not pick up the new handlers until
            // the bars were next updated.
            actionBars.updateActionBars();
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(org.eclipse.ui.IEditorPart)
     */
    public void setActivePage(IEditorPart part) {
    }
    
    /**
     * Creates the actions.
     */
    private void createActions() {
        
        // Only a NeoScreenEditor wires the actions. For any other part, they keep the model,
        // composite and editor they were last given.
        if (activeEditorPart instanceof NeoScreenEditor) {
            NeoScreenEditor screenEditor = (NeoScreenEditor)activeEditorPart;
            recoScreenComposite = screenEditor.getScreenRecoComposite();
            // This registration is what makes outline selections reach selectionChanged and drive
            // the enablement logic there.
            recoScreenComposite.addOutlineSelectionChangedListener(this);
            TerminalScreenEditor terminalEditor = screenEditor.getTerminalScreenEditor();
            // All fourteen actions receive the same screen model, composite and editor, so each
            // one acts on the NeoScreenEditor most recently activated.
            for (int i = 0; i < recoActions.length; i++) {
                recoActions[i].setScreenModel(terminalEditor.getScreenModel());
                recoActions[i].setRecoComposite(recoScreenComposite);
                recoActions[i].setActiveEditor(activeEditorPart);
            }
        }
    }
    
    /**
     * Adds the recognition actions menu to the specified manager.
     *
     * @param manager the manager
     */
    public void contributeToMenu(IMenuManager manager) {
        // The ampersand makes M the menu's keyboard mnemonic. The submenu goes at the front of the
        // parent's additions group, which that manager must define.
        MenuManager menu = new MenuManager("Editor &Menu");
        manager.prependToGroup("additions", menu);

        // The menu has three sections separated by Separators: the description actions, then the
        // descriptor actions, then the BMS assign and merge actions. recoActions lists the same
        // actions in the same order.
        menu.add(createDescriptionAction);
        menu.add(renameDescriptionAction);
        menu.add(deleteDescriptionAction);
        
        menu.add(new Separator());
        
        menu.add(addStringDescriptorAction);
        menu.add(addFieldPatternDescriptorAction);
        menu.add(addNumFieldsDescriptorAction);
        menu.add(addNumInputFieldsDescriptorAction);
        menu.add(addColorDescriptorAction);
        menu.add(addRectangleDescriptorAction);
        menu.add(addCursorPositionDescriptorAction);
        menu.add(addChecksumDescriptorAction);
        menu.add(deleteDescriptorAction);
        
        menu.add(new Separator());
        
        menu.add(bmsAction);
        menu.add(mergeAction);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
     */
    public void contributeToToolBar(IToolBarManager manager) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {

        // A selection that is not structured leaves every action's enabled state and current
        // targets unchanged.
        if (event.getSelection() instanceof StructuredSelection) {
            StructuredSelection list = (StructuredSelection) event.getSelection();
            // With an empty selection, only creating a description stays possible, and every
            // action forgets its description and descriptor. bmsAction and mergeAction are never
            // enabled or disabled anywhere in this method.
            if (list.size() == 0) {
                createDescriptionAction.setEnabled(true);
                renameDescriptionAction.setEnabled(false);
                deleteDescriptionAction.setEnabled(false);
                
                addStringDescriptorAction.setEnabled(false);
                addFieldPatternDescriptorAction.setEnabled(false);
                addNumFieldsDescriptorAction.setEnabled(false);
                addNumInputFieldsDescriptorAction.setEnabled(false);
                addColorDescriptorAction.setEnabled(false);
                addRectangleDescriptorAction.setEnabled(false);
                addCursorPositionDescriptorAction.setEnabled(false);
                addChecksumDescriptorAction.setEnabled(false);

                deleteDescriptorAction.setEnabled(false);
                
                // Clearing the targets stops an action from working on a description or descriptor
                // that is no longer selected.
                for (int i = 0; i < recoActions.length; i++) {
                    recoActions[i].setCurrentDescription(null);
                    recoActions[i].setCurrentDescriptor(null);
                }
            } else {
                // Each selected element rewrites the same enabled states and targets. In a
                // multiple selection, the last element of a recognised kind therefore decides the
                // outcome.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    // Elements that are not outline tree nodes are skipped and change nothing.
                    if (object instanceof RecoOutlinePage.DataTreeObject) {
                        Object parent = ((RecoOutlinePage.DataTreeObject) object).getParent();
                        Object data = ((RecoOutlinePage.DataTreeObject) object).getData();
                        // A node whose data is a Hashtable is handled like an empty selection:
                        // only create is enabled, and all targets are cleared.
                        if (data instanceof Hashtable) {
                            createDescriptionAction.setEnabled(true);
                            renameDescriptionAction.setEnabled(false);
                            deleteDescriptionAction.setEnabled(false);
                            
                            addStringDescriptorAction.setEnabled(false);
                            addFieldPatternDescriptorAction.setEnabled(false);
                            addNumFieldsDescriptorAction.setEnabled(false);
                            addNumInputFieldsDescriptorAction.setEnabled(false);
                            addColorDescriptorAction.setEnabled(false);
                            addRectangleDescriptorAction.setEnabled(false);
                            addCursorPositionDescriptorAction.setEnabled(false);
                            addChecksumDescriptorAction.setEnabled(false);
                            
                            deleteDescriptorAction.setEnabled(false);
                            
                            for (int i = 0; i < recoActions.length; i++) {
                                recoActions[i].setCurrentDescription(null);
                                recoActions[i].setCurrentDescriptor(null);
                            }
                        } else if (data instanceof ECLScreenDescriptor) {
                            TerminalScreenDesc terminalDesc = null;
                            ECLScreenDescriptor reco = (ECLScreenDescriptor) data;
                            if (parent instanceof RecoOutlinePage.DataTreeObject) {
                                Object reco2 = ((RecoOutlinePage.DataTreeObject) parent).getData();
                                if (reco2 instanceof TerminalScreenDesc)
                                    terminalDesc = (TerminalScreenDesc) reco2;
                            }
                            
                            // With both a description and a descriptor known, every description
                            // action and descriptor action is enabled, including deleting the
                            // descriptor.
                            createDescriptionAction.setEnabled(true);
                            renameDescriptionAction.setEnabled(true);
                            deleteDescriptionAction.setEnabled(true);
                            
                            addStringDescriptorAction.setEnabled(true);
                            addFieldPatternDescriptorAction.setEnabled(true);
                            addNumFieldsDescriptorAction.setEnabled(true);
                            addNumInputFieldsDescriptorAction.setEnabled(true);
                            addColorDescriptorAction.setEnabled(true);
                            addRectangleDescriptorAction.setEnabled(true);
                            addCursorPositionDescriptorAction.setEnabled(true);
                            // The checksum action is enabled only while the description has no
                            // checksum. When a checksum exists, this branch does not touch the
                            // action, so it keeps whatever state it had before.
                            if (terminalDesc.GetSDChecksum() == null)
                                addChecksumDescriptorAction.setEnabled(true);

                            deleteDescriptorAction.setEnabled(true);
                            
                            // For example, selecting descriptor D under a node holding description
                            // S gives all fourteen actions description S and descriptor D.
                            for (int i = 0, j = 0; i < recoActions.length; i++) {
                                recoActions[i].setCurrentDescription(terminalDesc);
                                recoActions[i].setCurrentDescriptor(reco);
                            }
                        } else if (data instanceof TerminalScreenDesc) {
                            // This is a description node itself. Description actions and
                            // descriptor additions are enabled, but deleteDescriptorAction is
                            // disabled, because no single descriptor is selected.
                            TerminalScreenDesc terminalDesc = (TerminalScreenDesc)data;
                            
                            createDescriptionAction.setEnabled(true);
                            renameDescriptionAction.setEnabled(true);
                            deleteDescriptionAction.setEnabled(true);
                            
                            addStringDescriptorAction.setEnabled(true);
                            addFieldPatternDescriptorAction.setEnabled(true);
                            addNumFieldsDescriptorAction.setEnabled(true);
                            addNumInputFieldsDescriptorAction.setEnabled(true);
                            addColorDescriptorAction.setEnabled(true);
                            addRectangleDescriptorAction.setEnabled(true);
                            addCursorPositionDescriptorAction.setEnabled(true);
                            // The same checksum rule applies as in the descriptor branch: the
                            // action is enabled only while the description has no checksum.
                            if (terminalDesc.GetSDChecksum() == null)
                                addChecksumDescriptorAction.setEnabled(true);

                            deleteDescriptorAction.setEnabled(false);
                            
                            for (int i = 0; i < recoActions.length; i++) {
                                recoActions[i].setCurrentDescription(terminalDesc);
                                // The descriptor is set to null so that descriptor-level actions
                                // do not act on a descriptor picked earlier.
                                recoActions[i].setCurrentDescriptor(null);
                            }
                        }
                    }
                }
            }
        }
    }
}
