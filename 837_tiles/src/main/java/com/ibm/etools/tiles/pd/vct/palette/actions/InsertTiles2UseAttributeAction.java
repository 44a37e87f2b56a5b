/*
 * Palette action that inserts a tiles:useAttribute tag into the active JSP page. Execution first
 * makes sure a Tiles 2.0 or 2.1 facet exists, offering to install one. It then appends a taglib
 * directive only if the page lacks a Tiles prefix, followed by the tag insertion. Updates reuse
 * one cached insertion command.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesUseAttributeFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2UseAttributeAction extends InsertTilesAction
		implements IExtendedEditorAction {

	/**
	 * Facet version checked before each execution.
	 */
	String version = "2.0";
	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2UseAttributeAction() {
	}

	public InsertTiles2UseAttributeAction(String id, String label) {
		super(id, label);
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {

	}

	public boolean isVisible() {
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		// False when the page has no workspace file, the user cancels the facet dialog, or
		// installation fails.
		if (!installTilesFeature(version))
			return null;
		
		TilesCommand tilesCommand = new TilesCommand("tiles:useAttribute command");
		String[] taglib = getTilesURIAndPrefix();
		// The prefix returned may be the page's existing one or a fresh unique prefix, and the
		// factory below must use it.
		String prefix = appendTaglibCommand(tilesCommand, taglib[0],taglib[1]);
		
		TilesUseAttributeFactory factory = new TilesUseAttributeFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		tilesCommand.append(cmd);
		return tilesCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			// Created only on the first call, with the prefix the page declares at that moment.
			commandForUpdate = new InsertSolidCommand(new TilesUseAttributeFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}		
		return commandForUpdate;
	}
}
