package com.ibm.etools.systems.filters.ui.dialogs;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterStartHere;
import com.ibm.etools.systems.filters.SystemFilterString;

/** Change Filter String: a string already in the filter is refused; another one replaces the selected string. */
public class SystemFilterUpdateFilterStringDialogTest {

	@Test
	public void refusesADuplicateAndUpdatesTheString() throws Exception {
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();
		com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl.init();
		org.eclipse.swt.widgets.Display.getDefault();
		if (SystemPlugin.getDefault() == null)
			new SystemPlugin();
		SystemFilterPoolManager mgr = SystemFilterStartHere.createSystemFilterPoolManager(null, null, "Chg", false);
		SystemFilter filter = mgr.createSystemFilter(mgr.createSystemFilterPool("Pool", true), "f",
				new Vector(Arrays.asList("/a/*", "/b/*")));
		SystemFilterString a = (SystemFilterString) filter.getStrings().get(0);

		Shell shell = new Shell();
		SystemFilterUpdateFilterStringDialog dlg = new SystemFilterUpdateFilterStringDialog(shell);
		dlg.setInputObject(a);
		dlg.create();
		dlg.form.initializeInputFields("/b/*");
		assertFalse("a string the filter has", dlg.processOK());
		assertEquals("/a/*", a.getString());
		dlg.form.initializeInputFields("/c/*");
		assertTrue(dlg.processOK());
		assertEquals("/c/*", a.getString());
		assertEquals("/c/*", dlg.getOutputObject());
		shell.dispose();
	}
}
