/*
 * Supplies the page that shows a MessageConsole inside a console view. The constructor passes its
 * arguments to TextConsolePage in reversed order. Each override calls the TextConsolePage behavior
 * unchanged, so the toolbar, context menu and actions are the standard text-console ones.
 */
package com.ibm.etools.mft.runtime.console;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.TextConsolePage;

/**
 * Console page used by the text output console.
 */
public class TextMessageConsolePage extends TextConsolePage {

    public TextMessageConsolePage(IConsoleView view, MessageConsole console) {
        super(console, view);

    }

    protected void configureToolBar(IToolBarManager mgr) {
        super.configureToolBar(mgr);
    }
    
    protected void contextMenuAboutToShow(IMenuManager menu) {
        super.contextMenuAboutToShow(menu);
    }
    
    
    protected void createActions() {
        super.createActions();
    };
}
