/*
 * Builds commands that insert a Flash embed element. In free-layout mode getCommandForExec first
 * resets the default insertion cell to 50 by 50, then, for the plugin dialog type only, opens
 * InsertEmbedFlashDialog and copies src, the common layout attributes and the Flash-only
 * attributes into a PluginFactory, always adding the Flash MIME type. In free-layout mode the cell
 * size is then set from the dialog's width, height and spacing. getCommandForUpdate returns one
 * cached command built with an empty PluginFactory for the file and plugin types.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.PluginFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertEmbedFlashDialog;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Insert a Flash embed tag.
 *
 */
public class InsertEmbedFlashAction extends HTMLEditorAction {
	
	/**
	 * Built lazily by getCommandForUpdate and reused on every later call.
	 */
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
	 * Width and height given to the free-layout default cell before the dialog opens, so a
	 * cancelled dialog leaves the cell at 50 by 50.
	 */
	private static final short DEFAULT_SIZE_VALUE = 50;

	// Flash-only attributes
	public static final String FLASH_ATTR_QUALITY = "quality"; //$NON-NLS-1$
	/**
	 * These names serve both as keys for reading the dialog and as the attribute names written
	 * into the factory.
	 */
	public static final String FLASH_ATTR_PLUGINSPAGE = "pluginspage"; //$NON-NLS-1$
	public static final String FLASH_ATTR_FLASHVARS = "flashvars"; //$NON-NLS-1$

	/**
	 * Pushed as the type attribute on every plugin-dialog insertion, whatever the user entered.
	 */
	private static final String FLASH_EMBED_TYPE_DEFAULT_VALUE = "application/x-shockwave-flash"; //$NON-NLS-1$
	
	/**
	 * @param id 
	 * @param label 
	 */
	public InsertEmbedFlashAction(String id, String label) {
		super(id, label);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath
	 */
	public InsertEmbedFlashAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath full path to icon
	 * @param type dialog type to use by this action
	 */
	public InsertEmbedFlashAction(String id, String label, String iconResourcePath, short type) {
		super(id, label, iconResourcePath);
		dialogType = type;
	}

	/**
	 * @param id 
	 * @param label 
	 * @param type dialog type to use by this action
	 */
	public InsertEmbedFlashAction(String id, String label, short type) {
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

		// The reset runs before the switch so the cell size does not depend on earlier insertions.
		// The cast requires the design part to be an HTMLDesignPage; any other type throws
		// ClassCastException.
		if(FreeLayoutSupportUtil.isFreeLayoutMode()){
			InsertionConfiguration config = ((HTMLDesignPage)getTarget().getDesignPart()).getFreeLayoutSupport().getInsertionConfig();
			config.setDefaultCellDim(new Dimension(DEFAULT_SIZE_VALUE, DEFAULT_SIZE_VALUE));
		}
		// Only BY_PLUGIN_DIALOG has a case, so with any other type, the default BY_FILE_DIALOG
		// included, this method returns null after the free-layout reset.
		switch (dialogType) {

			case BY_PLUGIN_DIALOG :
				InsertEmbedFlashDialog dlg = new InsertEmbedFlashDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (dlg.open() == Dialog.OK) {
					
					// src goes into the factory without a null check, unlike the attributes that
					// follow.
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
					value = dlg.getAttribute(FLASH_ATTR_QUALITY);
					if (value != null) {
						factory.pushAttribute(FLASH_ATTR_QUALITY, value);
					}
					value = dlg.getAttribute(FLASH_ATTR_PLUGINSPAGE);
					if (value != null) {
						factory.pushAttribute(FLASH_ATTR_PLUGINSPAGE, value);
					}
					value = dlg.getAttribute(FLASH_ATTR_FLASHVARS);
					if (value != null) {
						factory.pushAttribute(FLASH_ATTR_FLASHVARS, value);
					}
					// Added after every dialog attribute, so the type attribute is the last one
					// pushed.
					factory.pushAttribute("type",FLASH_EMBED_TYPE_DEFAULT_VALUE); //$NON-NLS-1$
					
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
						// Spacing is counted on both sides, hence doubled: width 200, height 100,
						// hspace 0 and vspace 8 give a cell of 200 by 116.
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
		if (commandForUpdate == null) {
			// BY_FILE_DIALOG falls through to the plugin case, so both types share the same update
			// command; any other type leaves it null.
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
