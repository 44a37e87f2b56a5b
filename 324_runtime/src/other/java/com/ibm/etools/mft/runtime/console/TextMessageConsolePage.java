package com.ibm.etools.mft.runtime.console;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.internal.console.MessageConsolePage;

/**
 * This class represents a single page inside the TextOutputConsole (single tab).
 */
public class TextMessageConsolePage extends MessageConsolePage {
	
	/**
	 * Each tab is this page type; the overrides below only delegate to MessageConsolePage, so
	 * toolbar, context menu and actions are the inherited ones.
	 */
	public TextMessageConsolePage(IConsoleView view, MessageConsole console) {
		super(view, console);
	}

	/**
	 * Configures toolbar for this page.
	 * 
	 * @param tbm toolbar manager
	 */
	protected void configureToolBar(IToolBarManager tbm) {
		super.configureToolBar(tbm);
	}
	
	protected void contextMenuAboutToShow(IMenuManager menuManager) {
		super.contextMenuAboutToShow(menuManager);
	}
	
	protected void createActions() {
		super.createActions();
	}
}
