package com.ibm.etools.iseries.rse.ui.actions.select;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteProgramModule;
import org.junit.Test;

public class QSYSSelectProgramModuleActionTest
{
	/** The action unwraps the dialog's value (one module, or an array of them) and reports the first module's own library. */
	@Test
	public void selectedModuleComesFromTheDialogValue()
	{
		QSYSRemoteProgramModule m1 = new QSYSRemoteProgramModule(null, "MOD1", "MODLIB");
		QSYSRemoteProgramModule m2 = new QSYSRemoteProgramModule(null, "MOD2", "OTHER");
		QSYSSelectProgramModuleAction action = new QSYSSelectProgramModuleAction(null);
		assertNull(action.getSelectedName());
		action.setValue(new Object[] {m1, m2});
		assertEquals("MOD1", action.getSelectedName());
		assertEquals("MODLIB", action.getSelectedLibraryName());
		assertArrayEquals(new Object[] {m1, m2}, action.getSelectedModules());
	}
}
