/*
 * Palette action that inserts a tiles:putAttribute tag into the active page through the edit
 * domain. getCommandForExec returns null unless a Tiles 2.0 or 2.1 facet is present or gets
 * installed, and otherwise combines an optional taglib directive with the tag insertion.
 * getCommandForUpdate creates one insertion command when first asked and reuses it.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesPutAttributeFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2PutAttributeAction extends InsertTilesAction
		implements IExtendedEditorAction {

	String version = "2.0";
	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2PutAttributeAction() {
	}

	public InsertTiles2PutAttributeAction(String id, String label) {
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
		// This check can open a dialog that installs a facet. Cancelling the dialog gives false,
		// so no command is returned.
		if (!installTilesFeature(version))
			return null;

		TilesCommand strutsCommand = new TilesCommand("tiles:putAttribute command");
		String[] taglib = getTilesURIAndPrefix();
		// When the page already has a Tiles prefix, that prefix is returned and nothing is
		// appended to strutsCommand.
		String prefix = appendTaglibCommand(strutsCommand, taglib[0], taglib[1]);
		
		TilesPutAttributeFactory factory = new TilesPutAttributeFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		strutsCommand.append(cmd);
		return strutsCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			// Unlike the exec path, no facet check or taglib directive is involved here.
			commandForUpdate = new InsertSolidCommand(new TilesPutAttributeFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		return commandForUpdate;
	}
}
