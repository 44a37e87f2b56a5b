/*
 * Lets the user fill a file-path field by browsing for a file or importing one through the
 * document's file utility, using the configured file type. A non-empty result becomes the field's
 * string and fires a value change.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FileBrowseImportPart extends FileMultiBrowsePart
{
	private static final String BROWSE 
	  = ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._1");
	private static final String IMPORT 
		= ResourceHandler.getString("UI_PROPPAGE_PARTS_Import..._2");

	/**
	 * The order must match INDEX_BROWSE and INDEX_IMPORT, because browse maps the clicked widget's
	 * position to these constants.
	 */
	private static final String[] MENU_ITEMS = {BROWSE, IMPORT};

	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_IMPORT = 1;

	protected int fileType;

	public FileBrowseImportPart(Composite parent, String labelText, int fileType)
	{
		super(parent, labelText, MENU_ITEMS);

		this.fileType = fileType;
	}
	
	protected void browse(TypedEvent e)
	{
		if (docUtil == null)
			return;
			
		// Any result other than INDEX_BROWSE, including -1 when no menu item matches the event's
		// widget, takes the import branch.
		int selection = -1;
		for (int i = 0; i < menuItems.length; i++)
			if (e.widget == menuItems[i])
			{
				selection = i;
				break;
			}

		String url = null;		
		if (selection == INDEX_BROWSE)
			url =
				docUtil.getFileUtil().selectFile(
					((Control) getParent()).getShell(),
					"IMG",
					"src",
					fileType);
		else
			url =
				docUtil.getFileUtil().importFile(
					((Control) getParent()).getShell(),
					"IMG",
					"src",
					fileType);

		// A null or empty result, for example a cancelled dialog, leaves the field and listeners
		// untouched.
		if (url != null && url.length() > 0)
		{
			setString(url);
			fireValueChange(e);
		}
	}

	protected Button createBrowseButton(Composite parent)
	{
		return PartsUtil.createMultiBrowseButton(getRoot());
	}
}
