/*
 * Palette action that inserts a tiles:insertDefinition tag into the active page. Before running,
 * it needs the Tiles 2.0 facet and asks the user if the facet is missing. It puts a taglib
 * directive ahead of the tag only when the page has no Tiles prefix yet. The update command skips
 * both steps and is created only once.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesInsertDefinitionFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2InsertDefinitionAction extends InsertTilesAction
		implements IExtendedEditorAction {

	String version = "2.0";
	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2InsertDefinitionAction() {
	}

	public InsertTiles2InsertDefinitionAction(String id, String label) {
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
		// Returning null here, or after a declined facet check, means nothing is executed.
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		if (!installTilesFeature(version))
			return null;

		TilesCommand strutsCommand = new TilesCommand("tiles:insertDefinition command");
		String[] taglib = getTilesURIAndPrefix();
		// Yields the page's existing Tiles prefix if there is one. Otherwise it yields the
		// suggested prefix, with "x" appended until no other directive uses it, and a directive
		// command is appended ahead of the tag insertion.
		String prefix = appendTaglibCommand(strutsCommand, taglib[0], taglib[1]);
		
		TilesInsertDefinitionFactory factory = new TilesInsertDefinitionFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		strutsCommand.append(cmd);
		return strutsCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			// The cached command keeps the prefix found on this first call.
			commandForUpdate = new InsertSolidCommand(new TilesInsertDefinitionFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		return commandForUpdate;
	}
}
