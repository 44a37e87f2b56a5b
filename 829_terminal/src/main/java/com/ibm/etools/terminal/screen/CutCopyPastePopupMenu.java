/*
 * Builds a popup menu for a text cell editor and installs it as the menu of the editor's control.
 * The items are Cut, Copy, Paste, a separator, Delete, a separator and Select All. Each item
 * stores the editor as its own data. Its selection listener reads the editor back from the item
 * that fired the event and calls the matching perform method only when the editor reports that
 * action enabled, so a disabled action is silently ignored.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Creates a cut, copy, paste popup menu
 * for cell editors
 */
public class CutCopyPastePopupMenu {

	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a cut, copy, paste popup menu for the given editor
	 * @param editor
	 * @return Menu -- the new menu
	 */
	public static Menu create(TextCellEditor editor) {
		// create the menu
		Menu menu = new Menu(editor.getControl().getShell(), SWT.POP_UP);
		menu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
			}
		});

		// build the menu stuff
		buildMenu(menu, editor);

		// set parent's popup
		editor.getControl().setMenu(menu);

		return menu;
	}

	/**
	 * Build stuff and add to the given menu
	 * @param menu
	 * @param editor
	 */
	private static void buildMenu(final Menu menu, final TextCellEditor editor) {

		MenuItem menuItem;

		menuItem = new MenuItem(menu, SWT.CASCADE);
		menuItem.setText(TerminalMessages.getMessage("popupCut"));
		// save target for later retrieval
		menuItem.setData(editor);
		menuItem.addSelectionListener(new SelectionAdapter() {
			// The instanceof test guards the cast, and the isCutEnabled check keeps performCut
			// from running when the editor reports cut unavailable. The same pattern repeats for
			// copy, paste, delete and select all.
			public void widgetSelected(SelectionEvent e) {
				Object w = e.getSource();
				if (w instanceof MenuItem) {
					MenuItem mi = (MenuItem) w;
					TextCellEditor source = (TextCellEditor) mi.getData();
					if (source.isCutEnabled())
						source.performCut();
				}
			}
		});

		menuItem = new MenuItem(menu, SWT.CASCADE);
		menuItem.setText(TerminalMessages.getMessage("popupCopy"));
		// save target for later retrieval
		menuItem.setData(editor);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object w = e.getSource();
				if (w instanceof MenuItem) {
					MenuItem mi = (MenuItem) w;
					TextCellEditor source = (TextCellEditor) mi.getData();
					if (source.isCopyEnabled())
						source.performCopy();
				}
			}
		});

		menuItem = new MenuItem(menu, SWT.CASCADE);
		menuItem.setText(TerminalMessages.getMessage("popupPaste"));
		// save target for later retrieval
		menuItem.setData(editor);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object w = e.getSource();
				if (w instanceof MenuItem) {
					MenuItem mi = (MenuItem) w;
					TextCellEditor source = (TextCellEditor) mi.getData();
					if (source.isPasteEnabled())
						source.performPaste();
				}
			}
		});

		// Separator items get no listener; menuItem is simply reassigned to the next item.
		menuItem = new MenuItem(menu, SWT.SEPARATOR);
		menuItem = new MenuItem(menu, SWT.CASCADE);
		menuItem.setText(TerminalMessages.getMessage("popupDelete"));
		// save target for later retrieval
		menuItem.setData(editor);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object w = e.getSource();
				if (w instanceof MenuItem) {
					MenuItem mi = (MenuItem) w;
					TextCellEditor source = (TextCellEditor) mi.getData();
					if (source.isDeleteEnabled())
						source.performDelete();
				}
			}
		});

		menuItem = new MenuItem(menu, SWT.SEPARATOR);
		menuItem = new MenuItem(menu, SWT.CASCADE);
		menuItem.setText(TerminalMessages.getMessage("popupSelectAll"));
		// save target for later retrieval
		menuItem.setData(editor);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object w = e.getSource();
				if (w instanceof MenuItem) {
					MenuItem mi = (MenuItem) w;
					TextCellEditor source = (TextCellEditor) mi.getData();
					if (source.isSelectAllEnabled())
						source.performSelectAll();
				}
			}
		});
	}
}
