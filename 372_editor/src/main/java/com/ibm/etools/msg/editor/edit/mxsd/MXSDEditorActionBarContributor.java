/*
 * Creates the schema editor's own actions and places them in the workbench menu bar and toolbar.
 * createActions must run before contributeToMenu and contributeToToolBar, because those two add
 * the fields it fills. The segment-only toggle goes into both the menu and the toolbar, and the
 * add-command menu goes into a submenu. setActivePage hands the current schema editor to the
 * add-command menu before the superclass handles the page switch.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.AddCommandMenu;
import com.ibm.etools.msg.editor.actions.ShowSegmentOnlyAction;
import com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;

public class MXSDEditorActionBarContributor extends MSGEditorActionBarContributor {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private ShowSegmentOnlyAction fShowSegmentOnlyAction;

    private AddCommandMenu fAddCommandMenu;

    public void createActions() {
        super.createActions();

        fShowSegmentOnlyAction = new ShowSegmentOnlyAction();
        // The toggle is also registered with the inherited action manager, and the field keeps it
        // for the menu and toolbar.
        getActionManager().addNativeAction(fShowSegmentOnlyAction);

        // these are the menu items that get wired up to the Tree menu
        fAddCommandMenu = new AddCommandMenu("AddCommandMenu");

    }

    public void contributeToMenu(IMenuManager menuManager) {
        super.contributeToMenu(menuManager);
        MenuManager treeMenu = new MenuManager(MSGEditorPlugin
                .getMSGString("Messages.Editor.MSGEditor.MenuTitle"));
        // The editor's menu is placed after the standard additions group of the menu bar.
        menuManager.insertAfter(IWorkbenchActionConstants.MB_ADDITIONS, treeMenu);
        treeMenu.add(new Separator("showSegment"));
        treeMenu.add(fShowSegmentOnlyAction);

        MenuManager addCommandMenus = new MenuManager(MSGEditorPlugin
                .getMSGString("Messages.Editor.MSGEditor.Menu.Add.Label"));
        addCommandMenus.add(fAddCommandMenu);
        treeMenu.add(addCommandMenus);

    }

    public void contributeToToolBar(IToolBarManager toolbarManager) {
        super.contributeToToolBar(toolbarManager);

        // The manager is stored in the inherited field as well as being filled here.
        fToolBarManager = toolbarManager;
        fToolBarManager.add(new Separator("showSegment"));
        fToolBarManager.add(fShowSegmentOnlyAction);

    }

    public void setActivePage(IEditorPart activeEditor) {
        // The test uses the inherited current editor part, not the activeEditor argument.
        if (fCurrentEditorPart instanceof MXSDEditor) {
            MXSDEditor editor = (MXSDEditor) fCurrentEditorPart;
            fAddCommandMenu.setActiveEditor(editor);

        }

        super.setActivePage(activeEditor);
    }
}
