/*
 * Builds commands that insert an embed element, choosing the path by the dialogType fixed at
 * construction. In free-layout mode getCommandForExec first resets the default insertion cell to
 * 50 by 50. The file type then imports a file name and wraps it in a BGMFactory. The plugin type
 * opens InsertEmbedDialog, copies src and any optional attributes into a PluginFactory and, in
 * free-layout mode, replaces the default cell size with one worked out from the dialog's size and
 * spacing. getCommandForUpdate returns one cached command built with an empty PluginFactory.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.BGMFactory;
import com.ibm.etools.webedit.commands.factories.PluginFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertEmbedDialog;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Insert an embed tag.
 *
 */
public class InsertEmbedAction extends HTMLEditorAction {
	// A command for command-stack. 
	private InsertSolidCommand commandForUpdate = null;
	/**
	 * The initializer can name BY_FILE_DIALOG before its declaration because that field is a
	 * static compile-time constant.
	 */
	private short dialogType = BY_FILE_DIALOG;

	/** dialog type: file select. */
	public final static short BY_FILE_DIALOG = 1;
	/** dialog type: gallery. */
	public final static short BY_GALLERY_DIALOG = 2;
	/** dialog type: plugin */
	public final static short BY_PLUGIN_DIALOG = 3;

	/**
	 * Width and height given to the free-layout default cell before any dialog opens, so a file
	 * insertion or a cancelled plugin dialog leaves the cell at 50 by 50.
	 */
	private static final short DEFAULT_SIZE_VALUE = 50;
	
	/**
	 * @param id 
	 * @param label 
	 */
	public InsertEmbedAction(String id, String label) {
		super(id, label);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath
	 */
	public InsertEmbedAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath full path to icon
	 * @param type dialog type to use by this action
	 */
	public InsertEmbedAction(String id, String label, String iconResourcePath, short type) {
		super(id, label, iconResourcePath);
		// Any short is accepted; a value other than BY_FILE_DIALOG or BY_PLUGIN_DIALOG, such as
		// BY_GALLERY_DIALOG, matches no case, so both command methods return null.
		dialogType = type;
	}

	/**
	 * @param id 
	 * @param label 
	 * @param type dialog type to use by this action
	 */
	public InsertEmbedAction(String id, String label, short type) {
		super(id, label);
		dialogType = type;
	}

	/**
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		InsertSolidCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		String filename = null;
		// The reset runs before the switch so every path starts from the same default cell size.
		// The cast requires the design part to be an HTMLDesignPage; any other type throws
		// ClassCastException.
		if(FreeLayoutSupportUtil.isFreeLayoutMode()){
			InsertionConfiguration config = ((HTMLDesignPage)getTarget().getDesignPart()).getFreeLayoutSupport().getInsertionConfig();
			config.setDefaultCellDim(new Dimension(DEFAULT_SIZE_VALUE, DEFAULT_SIZE_VALUE));
		}
		
		switch (dialogType) {
			case BY_FILE_DIALOG :
			DocumentUtil docUtil = DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext());
				filename = docUtil.getFileUtil().importFile(target.getDialogParent(), "EMBED", "src", 3); //$NON-NLS-1$ //$NON-NLS-2$
				// A null or empty name leaves cmd null, so nothing is inserted.
				if (filename != null && filename.length() > 0) {
					BGMFactory factory = new BGMFactory(filename, false);
					cmd = new InsertSolidCommand(factory);
				}
				break;

			case BY_PLUGIN_DIALOG :
				InsertEmbedDialog dlg = new InsertEmbedDialog(target.getDialogParent(),DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (dlg.open() == Dialog.OK) {
					// src goes into the factory without a null check, unlike the optional
					// attributes below.
					String value = dlg.getAttribute("src"); //$NON-NLS-1$
					PluginFactory factory = new PluginFactory(value, false);

					// Each optional attribute is pushed only when the dialog returns non-null; an
					// empty string passes this check and is still pushed.
					value = dlg.getAttribute("align"); //$NON-NLS-1$
					if (value != null) {
						factory.pushAttribute("align", value); //$NON-NLS-1$
					}
					value = dlg.getAttribute("width"); //$NON-NLS-1$
					if (value != null) {
						factory.pushAttribute("width", value); //$NON-NLS-1$
					}
					value = dlg.getAttribute("height"); //$NON-NLS-1$
					if (value != null) {
						factory.pushAttribute("height", value); //$NON-NLS-1$
					}
					value = dlg.getAttribute("hspace"); //$NON-NLS-1$
					if (value != null) {
						factory.pushAttribute("hspace", value); //$NON-NLS-1$
					}
					value = dlg.getAttribute("vspace"); //$NON-NLS-1$
					if (value != null) {
						factory.pushAttribute("vspace", value); //$NON-NLS-1$
					}

					// The command is created before the free-layout sizing, which changes only the
					// insertion configuration and not the factory.
					cmd = new InsertSolidCommand(factory);
					if(FreeLayoutSupportUtil.isFreeLayoutMode()){
						// The attributes are read again as integers: a missing or empty value
						// counts as 0, while text that is not a number makes new Integer throw
						// NumberFormatException.
						value = dlg.getAttribute("width"); //$NON-NLS-1$
						int width = 0;
						if (value != null&&value.length()>0) {
							width = (new Integer(value)).intValue();
						}
						value = dlg.getAttribute("height"); //$NON-NLS-1$
						int height = 0;
						if (value != null&&value.length()>0) {
							height = (new Integer(value)).intValue();
						}
	
						value = dlg.getAttribute("hspace"); //$NON-NLS-1$
						int hspace = 0;
						if (value != null&&value.length()>0) {
							hspace = (new Integer(value)).intValue();
						}
						value = dlg.getAttribute("vspace"); //$NON-NLS-1$
						int vspace = 0;
						if (value != null&&value.length()>0) {
							vspace = (new Integer(value)).intValue();
						}
	
						InsertionConfiguration config = ((HTMLDesignPage)getTarget().getDesignPart()).getFreeLayoutSupport().getInsertionConfig();
						// Spacing is counted on both sides, hence doubled: width 100, height 40,
						// hspace 5 and vspace 10 give a cell of 110 by 60.
						config.setDefaultCellDim(new Dimension(width+2*hspace, height+2*vspace));
					}
				}
				break;
		}

		return cmd;
	}

	/**
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// Built once and reused because dialogType never changes after construction; the file type
		// also gets a PluginFactory here, though its exec path builds a BGMFactory.
		if (commandForUpdate == null) {
			switch (dialogType) {
				case BY_FILE_DIALOG :
				case BY_PLUGIN_DIALOG :
					commandForUpdate = new InsertSolidCommand(new PluginFactory("")); //$NON-NLS-1$
					break;
			}
		}
		return commandForUpdate;
	}

}
