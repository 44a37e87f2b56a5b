/*
 * Lets the user pick an image through a dialog and builds a command that inserts an image with the
 * chosen source. In free layout mode, a source starting with "http" makes ImageUtil read image
 * bounds, and those bounds set the default cell size of the design page's insertion configuration.
 * The update command is built once and cached, and whether it exists depends on the dialog type
 * given at construction.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.ImgFactory;
import com.ibm.etools.webedit.commands.utils.ImageUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertImageDialog;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Rectangle;

public class InsertImageAction extends HTMLEditorAction
{
	/**
	 * Filled on the first getCommandForUpdate call. It stays null for the gallery type or any
	 * value other than file or URL.
	 */
	private InsertSolidCommand commandForUpdate = null;
	private short dialogType = BY_FILE_DIALOG; 
	public static final short BY_FILE_DIALOG = 1;
	public static final short BY_GALLERY_DIALOG = 2;
	public static final short BY_URL_DIALOG = 3;

	public InsertImageAction(String id, String text)
	{
		super(id, text);
	}

	public InsertImageAction(String id, String text, String image)
	{
		super(id, text, image);
	}

	public InsertImageAction(String id, String text, String image, short type)
	{
		super(id, text, image);
		dialogType = type;
	}
	
	public InsertImageAction(String id, String text, short type)
	{
		super(id, text);
		dialogType = type;
	}

	protected Command getCommandForExec()
	{
		InsertSolidCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null) return null;

		String filename = null;
		
		String fullPathName = null;
		
		ImageUtil util = new ImageUtil();
		
		Rectangle rect = null;

		DocumentUtil docUtil = DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext());
		InsertImageDialog dlg = new InsertImageDialog(target.getDialogParent(), docUtil);
		// On cancel filename stays null, so neither a command nor a cell size is produced and null
		// is returned.
		if (dlg.open() == Window.OK)
		{
			filename = dlg.getAttribute("src");
		}

		if (filename != null && filename.startsWith("http") && FreeLayoutSupportUtil.isFreeLayoutMode()) {
		  // If the file utility reports no full path, rect stays null and the cell size is left as
		  // it was.
		  fullPathName = docUtil.getFileUtil().getFullPathName();
			if (fullPathName != null) {
				rect = util.getImageBounds(fullPathName);
			}
		}
		
		// An empty source is treated like a cancel here: cmd stays null.
		if (filename != null && filename.length() > 0) cmd = new InsertSolidCommand(new ImgFactory(filename, false));
		
		if (FreeLayoutSupportUtil.isFreeLayoutMode() && rect != null) {
	    InsertionConfiguration config = ((HTMLDesignPage)getTarget().getDesignPart()).getFreeLayoutSupport().getInsertionConfig();
	    config.setDefaultCellDim(new Dimension(rect.width, rect.height));
	  }

		return cmd;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			switch(dialogType) {
				// The file and URL types share one path: a cached command on a factory with a null
				// source. Any other type falls to default and leaves the command null.
				case BY_FILE_DIALOG:
				case BY_URL_DIALOG:
					commandForUpdate = new InsertSolidCommand(new ImgFactory(null));
				default :
					break;
			}
		}
		return commandForUpdate;
	}

}
