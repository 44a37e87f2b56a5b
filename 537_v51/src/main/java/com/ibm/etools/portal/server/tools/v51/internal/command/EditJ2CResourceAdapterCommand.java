/*
 * Edits a J2C resource adapter, found by level and index in the configuration model, in place and
 * can revert it. execute snapshots the adapter into a J2CResourceAdapterInfo, copies the new info
 * onto it, then fires the edit notice. undo copies the snapshot onto whatever adapter now sits at
 * that level and index and fires again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.J2CResourceAdapterInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

/**
 * Command for editing an existing J2C resource adapter.
 */ 
public class EditJ2CResourceAdapterCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapterInfo info;
	protected J2CResourceAdapterInfo oldInfo;
	protected WASConfigurationModel wasModel;
	protected int level;

	public EditJ2CResourceAdapterCommand(WASServerConfiguration configuration,
			int level, int index, J2CResourceAdapterInfo info) {
		super(configuration, WebSpherePluginV51
				.getResourceStr("L-ModifyJ2CResourceAdapterLabel"));
		this.index = index;
		this.info = info;
		wasModel = configuration.getConfigModel();
		this.level = level;
	}

	public void execute() {
		J2CResourceAdapter adapter = wasModel.getJ2CResourceAdapter(level, index);
		oldInfo = new J2CResourceAdapterInfo(adapter);
		info.copyInto(adapter);
		config.fireEditJ2CResourceAdapter(level, adapter);
	}

	public void undo() {
		// The adapter is looked up again rather than kept from execute, so undo assumes the same
		// adapter is still at that position.
		J2CResourceAdapter curAdapter = wasModel.getJ2CResourceAdapter(level, index);
		this.oldInfo.copyInto(curAdapter);
		config.fireEditJ2CResourceAdapter(level, curAdapter);
	}
}
