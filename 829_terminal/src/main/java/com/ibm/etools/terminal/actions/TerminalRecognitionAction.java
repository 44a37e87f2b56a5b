package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.parse.ScreenActions;

import java.util.Enumeration;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IEditorPart;

/**
 * Menu action that lists the model's screen names as a submenu and makes the chosen one current,
 * both from a menu item (RecoSelectAction) and from a Combo widget.
 */
public class TerminalRecognitionAction extends EditorAction {
    public final static String copyright = "Licensed Materials - Property of Example Corp 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private TerminalEditor editor = null;
    private org.eclipse.jface.action.MenuManager loadMenuMgr = null;// Guess what
                                                                   // this is: a
                                                                   // MenuManager.
                                                                   // Visible
                                                                   // menu will
                                                                   // be
                                                                   // constructed
                                                                   // from this.
    private String name = null;

    /**
     * Constructor for TerminalRecognitionAction.
     */
    public TerminalRecognitionAction(TerminalEditor e) {
        // Starts disabled; addMenuContributions enables it once more than one screen name exists.
        super(TerminalMessages.getMessage("%TERMINAL_DIALOG_RECO_MENU"), "Terminal"); //$NON-NLS-1$ //$NON-NLS-2$
        editor = e;
        setEnabled(false);
        setActiveEditor(editor);
        setSubMenu(true);
    }

    /**
     * @param targetEditor
     */
    public void setActivePage(IEditorPart targetEditor) {
        super.setActivePage(targetEditor);
        if (targetEditor instanceof TerminalEditor) {
            // Other editor types leave the previous editor in place, so run and refresh keep
            // working against the last terminal editor.
            editor = (TerminalEditor) targetEditor;
        }
    }

    /**
     * overide of the "do the work" method.
     */
    public void run() {
        if (Ras.debug) {
            Ras.entry(769, "TerminalRecognitionAction", "run"); //$NON-NLS-1$ //$NON-NLS-2$ 
        }
        // Only the Combo form of the widget carries a selection to act on; a menu-item trigger is
        // handled by RecoSelectAction instead.
        if (!(widget instanceof Combo)) {
            // if you're not a Combo, go home.
            return;
        }
        Combo combo = (Combo) widget;
        // getSelectionIndex returns -1 when nothing is selected, and getItem(-1) then throws, so
        // this relies on the Combo always having a selection.
        int comboIndex = combo.getSelectionIndex();
        String selectedItem = combo.getItem(comboIndex);

        if (Ras.debug) {
            Ras.trace(769, "TerminalRecognitionAction", "run", "TERMINAL RECOGNITION ACTION: " + comboIndex + "=" + selectedItem); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        // A false result means no screen matched the Combo text; it is only traced, and the
        // current screen stays as it was.
        boolean set = editor.getTerminalModel().setCurrScreenByName(selectedItem);
        if (!set && Ras.debug) {
            Ras.trace(769, "TerminalRecognitionAction", "run", "RECO ERROR W/ WIDGET THIS IS BAD"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

    }

    /**
     * Add menu contributions.
     * 
     * @param menu
     *            org.eclipse.jface.action.IMenuManager
     */
    public void addMenuContributions(org.eclipse.jface.action.IMenuManager menu) {
        // Kept so that refresh and empty can rebuild this same menu later; the cast assumes the
        // caller passes a MenuManager.
        loadMenuMgr = (org.eclipse.jface.action.MenuManager) menu;
        if (editor.getRecoMenuAction() == null) {
            // The first instance to contribute registers itself with the editor, and later ones do
            // not replace it.
            editor.setRecoMenuAction(this);
        }

        if (editor.getTerminalModel().getScreenNames() != null) {
            // The items are enabled only with two or more screens, since a single screen gives
            // nothing to choose between.
            if (editor.getTerminalModel().getScreenNames().size() > 1) {
                this.setEnabled(true);
                Enumeration demo = editor.getTerminalModel().getScreenNames().elements();
                while (demo.hasMoreElements()) {
                    menu.add(new RecoSelectAction(this, (String) demo.nextElement()));
                }
            } else {
                // i.e. there is only 1 screen and that Screen should probably
                // rec itself.
                this.setEnabled(false);
                // With exactly one screen, its name is shown as a disabled entry so the submenu is
                // not blank.
                EditorAction DUMMY = new RecoSelectAction(this, (String) editor.getTerminalModel().getScreenNames().elementAt(0));
                DUMMY.setEnabled(false);
                menu.add(DUMMY);
            }
        } else {
            this.setEnabled(false);
            // When there is no name list at all, a disabled "Empty" placeholder fills the submenu.
            EditorAction DUMMY = new RecoSelectAction(this, TerminalMessages.getMessage("%Empty")); //$NON-NLS-1$
            DUMMY.setEnabled(false);
            menu.add(DUMMY);
        }
    }

    /**
     * Dump the contents of the menu
     */
    public void empty() {
        // first remove all the current menu items
        if (loadMenuMgr == null) {
            return;// some defensive exit code
        }
        // Clears the items without calling addMenuContributions, so the menu stays empty until
        // refresh is called; the cast assumes the widget, if any, is a Combo.
        loadMenuMgr.removeAll();
        if (widget != null) {
            Combo combo = (Combo) widget;
            combo.setEnabled(false);
        }
        // Passing true forces a full rebuild so the removed items disappear now rather than on the
        // next menu show.
        loadMenuMgr.updateAll(true);// reflect changes in menu
    }

    /**
     * Refresh the contents of the menu manager. This is done by a) removing all
     * items form the menu manager b) asking the add methods to rebuild the menu
     * items
     */
    public void refresh() {

        // first remove all the current menu items
        if (loadMenuMgr == null) {
            return;// some defensive exit code
        }
        // The items must be removed first, because addMenuContributions only appends and would
        // otherwise duplicate entries.
        loadMenuMgr.removeAll();
        addMenuContributions(loadMenuMgr);
        if (widget != null) {
            Combo combo = (Combo) widget;
            // The Combo follows the enabled state that addMenuContributions just computed.
            combo.setEnabled(this.isEnabled());
        }
        // then force a non-buffered update of the menu
        loadMenuMgr.updateAll(true);// reflect changes in menu

    }

    /**
     * @return the menu manager
     */
    public org.eclipse.jface.action.MenuManager getLoadMenuManager() {
        return loadMenuMgr;
    }

    /**
     * This static inner class deals with selection of a single screen name
     */
    static class RecoSelectAction extends EditorAction {
        /**
         * Gives access to the parent's current editor, so a selection goes to whichever editor was
         * active last.
         */
        private final TerminalRecognitionAction recognitionAction; // A
                                                                   // back-pointer
        private String actName = null;
        private ScreenActions action = null;

        /**
         * Constructor for a particular Screen.
         * 
         * @param dName
         *            java.lang.String
         */
        public RecoSelectAction(TerminalRecognitionAction lAct, String dName) {
            super("DialogLoad", "Macro"); //$NON-NLS-1$ //$NON-NLS-2$
            recognitionAction = lAct;
            this.actName = dName;
            setTextValue(actName);
            setEnabled(true);
            setActiveEditor(recognitionAction.editor);
        }

        /**
         * Make the named screen the current one.
         */
        public void run() {
            if (Ras.debug) {
                Ras.entry(769, "TerminalRecognitionAction.RecoSelectAction", "run"); //$NON-NLS-1$ //$NON-NLS-2$ 
            }
            // The boolean result is ignored, so an unknown name leaves the current screen
            // unchanged.
            recognitionAction.editor.getTerminalModel().setCurrScreenByName(actName);
        }
    }
}
