/*
 * Palette action that inserts the Tiles list-attribute tag built by TilesPutListAttributeFactory
 * into the active page. Execution requires a Tiles 2.0 or 2.1 facet, installing one through a
 * dialog if needed. It then wraps an optional taglib directive and the tag insertion in one
 * TilesCommand. The update command is a single lazily built insertion.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesPutListAttributeFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2PutListAttributeAction extends InsertTilesAction
		implements IExtendedEditorAction {

	/**
	 * Handed to installTilesFeature, whose dialog path runs only for "2.0".
	 */
	String version = "2.0";
	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2PutListAttributeAction() {
	}

	public InsertTiles2PutListAttributeAction(String id, String label) {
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
		if (!installTilesFeature(version))
			return null;

		TilesCommand strutsCommand = new TilesCommand("tiles:putAttributeList command");
		String[] taglib = getTilesURIAndPrefix();
		// Returns the prefix the tag factory must use, either the page's own or a new unique one
		// whose directive is now in strutsCommand.
		String prefix = appendTaglibCommand(strutsCommand, taglib[0], taglib[1]);
		
		TilesPutListAttributeFactory factory = new TilesPutListAttributeFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		strutsCommand.append(cmd);
		return strutsCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			// The first call fixes the prefix for this cached command, and no taglib directive is
			// added on this path.
			commandForUpdate = new InsertSolidCommand(new TilesPutListAttributeFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		return commandForUpdate;
	}
}
