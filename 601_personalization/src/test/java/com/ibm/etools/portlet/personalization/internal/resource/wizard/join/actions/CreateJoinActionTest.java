/*
 * Checks that dismissing the dialog opened by CreateJoinAction leaves the data model with no
 * joins. The data model is a Fakes proxy over a plain map, so a join stored through a two-argument
 * setter would appear as a key of that map.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions;

import static org.junit.Assert.*;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs.Fakes;
import java.util.Map;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class CreateJoinActionTest {
	/**
	 * Builds a fake table whose one column, named after the table plus "_ID", serves as both its
	 * resource column and its domain column.
	 */
	static IResourceTable table(String name) {
		IResourceColumn col = Fakes.of(IResourceColumn.class, Fakes.map("getName", name + "_ID"));
		return Fakes.of(IResourceTable.class, Fakes.map("getName", name, "getDisplayName", "",
				"getResourceColumns", new IResourceColumn[] { col }, "getDomainColumns", new IResourceColumn[] { col }));
	}

	@Test
	public void cancellingTheJoinDialogAddsNoJoin() {
		final Display display = Display.getDefault();
		IResourceTable primary = table("P"), other = table("O");
		Map<String, Object> props = Fakes.map("IResourceDataModelProperties.PrimaryTable", primary,
				"IResourceDataModelProperties.SelectedTables", new IResourceTable[] { primary, other });
		IDataModel dm = Fakes.of(IDataModel.class, props);
		CreateJoinAction action = new CreateJoinAction(dm);
		action.setSourceTable(other);
		// Queued before run() and executed once the dialog's event loop handles async work;
		// closing every shell dismisses the dialog without OK.
		display.asyncExec(() -> {
			for (Shell s : display.getShells())
				s.close();
		});
		action.run();
		assertFalse(props.containsKey("IResourceDataModelProperties.Joins"));
	}
}
