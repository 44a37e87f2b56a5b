package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Composite;

/**
 * Sub class to handle servlet button
 */
public class JSPForwardPagePart extends FileMultiBrowsePart {
	
	private static final String BROWSE = ResourceHandler._UI_JFPP_0;
	private static final String SERVLET = ResourceHandler._UI_JFPP_1;	

	/**
	 * Order must match INDEX_BROWSE and INDEX_SERVLET, since the menu item at each position is
	 * looked up by these indexes.
	 */
	private static final String[] MENU_ITEMS = new String[]{
		BROWSE,
		SERVLET	
	};

	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_SERVLET = 1;
		
	/**
	 * JSPForwardPagePart constructor.
	 * 
	 * @param dataComponent com.ibm.etools.attrview.sdk.AVData
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param tag java.lang.String
	 */
	public JSPForwardPagePart(AVData dataComponent, Composite parent, String tag) {
		super(dataComponent, parent, tag, MENU_ITEMS);
	}

	/**
	 * Browse and obtain a path to a resource
	 */
	protected void browse(int type) {
       	DocumentUtil docUtil = getDocumentUtil();			
		if (docUtil  == null) 			
			return;

		String dialogTitle = getTagName();
		String resultFilter = getAttributeName();
		
		String result = null;
		// Show the wizard for the selected index
		switch (type) {
			case INDEX_BROWSE:
				// Only files are offered, and the tag name serves as the dialog title.
				result = docUtil.getFileUtil().selectFileInProject(getParent().getShell(), dialogTitle, resultFilter, IResource.FILE, true);
				break;
			// Any index other than INDEX_BROWSE opens the servlet mapping dialog.
			default:
				// Get the url mapping from dialog
				result = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil,
					dialogTitle, resultFilter);
				break;
		}

		// A null or empty result means the dialog was cancelled or nothing was chosen, so the
		// attribute and listeners are left alone.
		if (result != null && result.length() > 0) {
			setString(result);
			setModified(true);
			fireValueChange();
		}
	}

	/**
	 * Enables the servlet item only for J2EE projects
	 */
	protected void enableMenuItems() {
		DocumentUtil docUtil = getDocumentUtil();
		// With no document utility the servlet item is disabled, as it is outside J2EE projects.
		menu.getItem(INDEX_SERVLET).setEnabled(docUtil != null && docUtil.isJ2EEProject());
	}
}
