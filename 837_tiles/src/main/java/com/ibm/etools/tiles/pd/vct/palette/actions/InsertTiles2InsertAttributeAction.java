/*
 * Palette action that inserts a tiles:insertAttribute tag into the page open in the HTML edit
 * domain. getCommandForExec first checks for the Tiles 2.0 facet, then builds a compound command
 * that may declare the Tiles taglib before inserting the tag. getCommandForUpdate returns a cached
 * insertion command with no facet or taglib step.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesInsertAttributeFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2InsertAttributeAction extends InsertTilesAction
		implements IExtendedEditorAction {
	/**
	 * Passed to installTilesFeature, where an existing 2.0 or 2.1 facet satisfies the check.
	 */
	String version = "2.0";

	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2InsertAttributeAction() {
	}

	public InsertTiles2InsertAttributeAction(String id, String label) {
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
		
		TilesCommand strutsCommand = new TilesCommand("tiles:insertAttribute command");
		// taglib[0] is the URI and taglib[1] the suggested prefix. The factory must use the prefix
		// returned here, so it is created only after this call.
		String[] taglib = getTilesURIAndPrefix();
		String prefix = appendTaglibCommand(strutsCommand, taglib[0], taglib[1]);
		
		TilesInsertAttributeFactory factory = new TilesInsertAttributeFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		strutsCommand.append(cmd);
		return strutsCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			// Built once and reused, so the prefix read here stays fixed even if the page's taglib
			// declarations change later.
			commandForUpdate = new InsertSolidCommand(new TilesInsertAttributeFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		return commandForUpdate;
	}
}
