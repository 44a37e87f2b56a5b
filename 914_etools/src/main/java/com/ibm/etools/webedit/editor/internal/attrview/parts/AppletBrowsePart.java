/*
 * A browse part for an applet, with two menu choices: pick an existing applet or import one. If
 * either choice succeeds, the code, codebase and archive attributes are written together through a
 * single command on the selected nodes. The text field then shows the chosen code, and a value
 * change is fired so listeners see the edit.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.utils.AppletUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * AppletBrowsePart
 */
public class AppletBrowsePart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {
	private static final String BROWSE = ResourceHandler._UI_APBP_0;
	private static final String IMPORT = ResourceHandler._UI_APBP_1;
	/**
	 * The order matters: position 0 must stay BROWSE and position 1 IMPORT, to match INDEX_BROWSE
	 * and INDEX_IMPORT.
	 */
	private static final String[] MENU_ITEMS =
		{AppletBrowsePart.BROWSE, AppletBrowsePart.IMPORT};
		
	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_IMPORT = 1;
	
	/**
	 * AppletBrowsePart
	 */
	public AppletBrowsePart(AVData data, Composite parent, String label) {
		super(data, parent, label, MENU_ITEMS);
	}
	
	/**
	 * browse
	 */
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		// Without a document utility there is nothing to resolve applets against, so the menu
		// choice does nothing.
		if(docUtil == null) return;

		boolean ret = false;
		AppletUtil appletUtil = new AppletUtil();
		// Any index other than INDEX_BROWSE takes the import path, not only INDEX_IMPORT.
		if(index == INDEX_BROWSE){
			ret = appletUtil.selectApplet(getContainer().getShell(),docUtil);
		}else{
			ret = appletUtil.importApplet(getContainer().getShell(),docUtil);
		}
		
		if(ret) {
			List attributes = new Vector();
			String code = appletUtil.getCode();
			String codebase = appletUtil.getCodebase();
			String archive = appletUtil.getArchive();
			// The third NamedValue argument is true only for a non-null value; for example, a null
			// archive still adds an entry, but with the flag false.
			attributes.add(new NamedValue("code", code, (code != null))); //$NON-NLS-1$
			attributes.add(new NamedValue("codebase", codebase, (codebase != null))); //$NON-NLS-1$
			attributes.add(new NamedValue("archive", archive, (archive != null))); //$NON-NLS-1$
			((HTMLPage)getPage()).launchCommand(new ChangeMultiAttributesCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), attributes));
			setString(code);
			setModified(true);
			fireValueChange();
		}
	}

}
