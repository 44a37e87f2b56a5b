/*
 * Supplies an LPEX-based editor with content assist menu entries and keeps its menu and toolbar
 * contexts in step with the active editor. contributeToMenu builds the proposal and tip
 * TextOperationActions, wraps each in a RetargetTextEditorAction labelled from plugin strings, and
 * appends them to the Edit menu; contributeToToolBar only records the toolbar manager.
 * setActiveEditor then gives the stored actions and managers to each SystemTextEditor that becomes
 * active, has the previous one clean up its menu and toolbar, and rebinds the actions to the new
 * editor. The managers and actions are shared fields, so an editor only receives them once the
 * contribute methods have run.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.lpex.alef.LpexContextContributor;
import com.ibm.lpex.alef.LpexPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.RetargetTextEditorAction;
import org.eclipse.ui.texteditor.TextOperationAction;

/**
 * A context contributor to the system editor, which provides the content assist
 * menu items.
 */
public class SystemEditorContextContributor extends LpexContextContributor
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";

    /**
     * Kept by contributeToMenu so setActiveEditor can switch each newly active SystemTextEditor's
     * menu bar context; while it is null the switch is skipped.
     */
    protected IMenuManager _menuManager = null;
    /**
     * Kept by contributeToToolBar for the toolbar context switch in setActiveEditor; while it is
     * null that switch is skipped.
     */
    protected IToolBarManager _toolBarManager = null;

    /**
     * Last editor passed to setActiveEditor; contributeToMenu casts it to ITextEditor when it
     * creates the two actions.
     */
    private IEditorPart _part;
    /**
     * Proposal action, created in contributeToMenu and registered with each active
     * SystemTextEditor under the id ContentAssistProposal.
     */
    private TextOperationAction _caAction;
    private TextOperationAction _caContextAction;
    
    /**
     * Append the content assist actions to the menu.
     */
    public void contributeToMenu(IMenuManager menuManager)
    {
        // Add default contributions
        super.contributeToMenu(menuManager);

        _menuManager = menuManager;

        // labels are cut off at the first '@' (accelerator part)
        String caLabel = SystemPlugin.getString("com.ibm.etools.systems.ui.ContentAssist.label");
        // Only an '@' after the first character truncates: a label "Content Assist@Ctrl+Space"
        // becomes "Content Assist", while a leading '@' or no '@' leaves the string whole.
        int indexOf = caLabel.indexOf('@');

        if (indexOf > 0) 
        {
            caLabel = caLabel.substring(0, indexOf);
        }
        
        String caContextLabel = SystemPlugin.getString("com.ibm.etools.systems.ui.ContentAssist.Context.label");
        indexOf = caContextLabel.indexOf('@');

        if (indexOf > 0) 
        {
            caContextLabel = caContextLabel.substring(0, indexOf);
        }
        // Both action pairs read their bundle keys with the ContentAssistProposal. and
        // ContentAssistTip. prefixes; the setText calls that follow then replace the label with
        // the plugin's own string.
        ResourceBundle bundle = LpexPlugin.getResourceBundle();

        //Create content assist proposal actions.
        _caAction = new TextOperationAction(bundle, "ContentAssistProposal.", (ITextEditor) _part, ISourceViewer.CONTENTASSIST_PROPOSALS, false);
        _caAction.setText(caLabel);
        // The command definition id lets the workbench key binding for content assist proposals
        // run this action.
        _caAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals");

        //Create content assist tip actions.
        _caContextAction = new TextOperationAction(bundle, "ContentAssistTip.", (ITextEditor) _part, ISourceViewer.CONTENTASSIST_CONTEXT_INFORMATION);
        _caContextAction.setText(caContextLabel);
        _caContextAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.contextInformation");
        
        //Set up retargetable content assist proposal action.
        RetargetTextEditorAction retarget = new RetargetTextEditorAction(LpexPlugin.getResourceBundle(), "ContentAssistProposal.");
        retarget.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals");
        retarget.setText(caLabel);
        // The retarget action shown in the menu delegates to _caAction, so choosing it runs the
        // operation on whichever editor _caAction is currently bound to.
        retarget.setAction(_caAction);

        //Set up retargetable content assist tip action.
        RetargetTextEditorAction retarget2 = new RetargetTextEditorAction(LpexPlugin.getResourceBundle(), "ContentAssistTip.");
        retarget2.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.contextInformation");
        retarget2.setText(caContextLabel);
        retarget2.setAction(_caContextAction);
        
        //Add retargetable content assist actions to the menu.
        IMenuManager editMenu = menuManager.findMenuUsingPath("edit");

        // Without an edit submenu the actions are still created and later given to editors, but no
        // menu items appear.
        if (editMenu != null) 
        {
            editMenu.add(new Separator());
            editMenu.add(retarget);
            editMenu.add(retarget2);
        }
    }

    /**
     * Append toolbar contributions from the default contributor to 
     * our toolbar.
     */
    public void contributeToToolBar(IToolBarManager toolBarManager)
    {
        // Add default contributions
        super.contributeToToolBar(toolBarManager);

        _toolBarManager = toolBarManager;
    }

    public void setActiveEditor(IEditorPart activeEditor)
    {
        // Captured before the superclass call so the previous editor can be cleaned up below.
        IEditorPart oldEditor = getActiveEditorPart();

        super.setActiveEditor(activeEditor);

        // Reactivating the same editor skips cleanup, so its menu and toolbar contributions are
        // left in place.
        if ((oldEditor != activeEditor) && (oldEditor instanceof SystemTextEditor))
        {
            SystemTextEditor oldLpexEditor = (SystemTextEditor)oldEditor;
            oldLpexEditor.cleanupMenuBar();
            oldLpexEditor.cleanupToolBar();
        }

        if (activeEditor instanceof SystemTextEditor)
        {
            SystemTextEditor lpexEditor = (SystemTextEditor)activeEditor;
            // Registering under these ids lets the editor look up the shared actions by name; both
            // are still null if contributeToMenu has not run.
            lpexEditor.setAction("ContentAssistProposal", _caAction);
            lpexEditor.setAction("ContentAssistTip", _caContextAction);

            if (_menuManager != null)
                lpexEditor.switchMenuBarContext(_menuManager);
            if (_toolBarManager != null)
                lpexEditor.switchToolBarContext(_toolBarManager);
        }
        
        // The null check on _caAction below skips rebinding before the actions exist; update
        // refreshes each action's enabled state for the new editor.
        _part = activeEditor;
        
        if (_part instanceof ITextEditor && _caAction != null) 
        {
            _caAction.setEditor((ITextEditor) _part);
            _caAction.update();
            _caContextAction.setEditor((ITextEditor) _part);
            _caContextAction.update();
        }
    }

}
