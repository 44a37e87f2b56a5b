package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.wizard.util.NLText;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

// provides mouse-click support for the file/member tree
final class TreeMouseAdapter extends MouseAdapter {
	private final SourceSelectionPage page;
	
	/**
	 * Constructor for the class
	 * @param page The wizard page connected to this class
	 */
	TreeMouseAdapter(SourceSelectionPage page) {
		this.page = page;
	}
	
	/**
	 * This method processes the mouse-up event when pressed
	 */
	public void mouseUp(MouseEvent event) {
		// Button 3 is the right mouse button, which opens the tree's context menu.
		if (event.widget.getData() == SourceSelectionPage.TREE_NODE)
			if (event.button == 3) {
				page.showPopUp();
			}
	}
	
	/**
	 * This method processes the mouse double-click event
	 */
	public void mouseDoubleClick(MouseEvent event) {
		page.setErrorMessage(null);
		TreeItem[] item = ((Tree) event.widget).getSelection();
		if (item.length == 0)
			return;
		// A double-click on a file or member adds to the table; on a library it asks the user to
		// expand it first.
		if ((item[0].getData() == SourceSelectionPage.FILE_NODE) || (item[0].getData() == SourceSelectionPage.MEMBER_NODE))
			page.addMembersToTable();
		else
			page.setErrorMessage(NLText.getString("E_LIBRARY_EXPAND"));
	}
}
