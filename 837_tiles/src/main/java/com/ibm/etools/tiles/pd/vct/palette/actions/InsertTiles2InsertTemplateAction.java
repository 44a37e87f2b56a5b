/*
 * Palette action that inserts a tiles:insertTemplate tag. Its execution command is rebuilt on
 * every call and stops when no edit domain exists, or when the Tiles 2.0 facet is neither present
 * nor installed through the dialog. Otherwise it joins an optional taglib directive and the tag
 * insertion in one TilesCommand.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.pd.vct.palette.factories.TilesInsertTemplateFactory;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class InsertTiles2InsertTemplateAction extends InsertTilesAction
		implements IExtendedEditorAction {

	/**
	 * Version requested from installTilesFeature. Only "2.0" triggers the check for a 2.0 or 2.1
	 * facet and the dialog there.
	 */
	String version = "2.0";
	private InsertSolidCommand commandForUpdate = null;

	public InsertTiles2InsertTemplateAction() {
	}

	public InsertTiles2InsertTemplateAction(String id, String label) {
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
		
		TilesCommand strutsCommand = new TilesCommand("tiles:insertTemplate command");
		String[] taglib = getTilesURIAndPrefix();
		// Must run before the factory is created, because the factory takes the prefix returned
		// here. That prefix can differ from taglib[1] when taglib[1] is already bound to another
		// library.
		String prefix = appendTaglibCommand(strutsCommand, taglib[0], taglib[1]);

		TilesInsertTemplateFactory factory = new TilesInsertTemplateFactory(
				prefix);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		strutsCommand.append(cmd);
		return strutsCommand;
	}

	protected Command getCommandForUpdate() {
		if(commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new TilesInsertTemplateFactory(
					TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget().getActiveModel())));
			commandForUpdate.setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		return commandForUpdate;
	}
}
