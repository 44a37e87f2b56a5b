/*
 * Gives a browse button with a two-item popup menu: pick a file in the project, or pick a servlet
 * mapping. browse works out which menu item raised the event and runs the file chooser or
 * LinkServletDialog. A non-empty result replaces the string and fires a value change.
 * enableMenuItems turns the servlet item on only when a docUtil exists for a J2EE project.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.dialogs.LinkServletDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPForwardPagePart extends FileMultiBrowsePart {

	private static final String BROWSE = ResourceHandler.getString("UI_PROPPAGE_Link_File_9"); //$NON-NLS-1$
	private static final String SERVLET= ResourceHandler.getString("UI_PROPPAGE_Link_Servlet_11"); //$NON-NLS-1$
	
	/**
	 * The array order must match INDEX_BROWSE and INDEX_SERVLET, because browse and
	 * enableMenuItems look items up by position.
	 */
	private static final String[] MENU_ITEMS = new String[] {
			BROWSE, SERVLET
	};

	protected static final int INDEX_BROWSE  = 0;
	protected static final int INDEX_SERVLET = 1;

	public JSPForwardPagePart(Composite container, String title) {
		super(container, title, MENU_ITEMS);
	}

	protected void browse(TypedEvent e) {
		if (docUtil == null) return;

		// Stays -1 if no item matches. Every index other than INDEX_BROWSE, including -1, takes
		// the servlet branch below.
		int index = -1;
		for (int i = 0; i < menuItems.length; i ++) {
			if (e.widget == menuItems[i]) {
				index = i;
				break;
			}
		}

		String txt = null;
		
		if (index == INDEX_BROWSE) {
			txt = docUtil.getFileUtil().selectFileInProject(((Control)getParent()).getShell(), tagName, attrName, 1, true);
		} else {
			LinkServletDialog dialog = new LinkServletDialog(((Control)getParent()).getShell(), docUtil);
			if (dialog.open() == Window.OK) {
				txt = dialog.getServletMapping(tagName, attrName);
			}
		}

		// A cancelled dialog or an empty result leaves the value alone and fires nothing.
		if (txt != null && txt.length() > 0) {
			setString(txt);
			fireValueChange(e);
		}
	}
	
	protected Button createBrowseButton(Composite parent) {
		Button button = PartsUtil.createMultiBrowseButton(parent);
		return button;
	}
	
	protected void enableMenuItems() {
		menu.getItem(INDEX_SERVLET).setEnabled(docUtil != null && docUtil.isJ2EEProject());
	}
	
}
