package com.ibm.etools.mvs.remote.search.run;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.ide.IDE;

import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;

/**
 * The Remote Index property page of a partitioned data set, as the user opens it (Properties of HLQ.COBOL on the z/OS
 * connection ZOS1): the page lists the index locations of the data set's search subsystem with their dates, and
 * offers Create Index where remote index search is allowed. Here ZOS1 has no MVS files subsystem with a search
 * subsystem (no z/OS host): the page opens with its table and no location, and no Create Index button.
 */
public class Scenario {

	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						IDE.registerAdapters();
						runPage(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			display.dispose();
		}
		return out.toString();
	}

	static void collect(Control control, List<Control> all) {
		all.add(control);
		if (control instanceof org.eclipse.swt.widgets.Composite)
			for (Control c : ((org.eclipse.swt.widgets.Composite) control).getChildren())
				collect(c, all);
	}

	static void runPage(StringBuilder out) {
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("ZOS1", "IBMUSER"); //$NON-NLS-1$ //$NON-NLS-2$
		MVSFileResource dataSet = new MVSFileResource(ZOSCatalog.of(ZOSResourceIdentifierUtility.REGISTRY.findSystem("ZOS1")) //$NON-NLS-1$
				.handle("HLQ.COBOL", true)); //$NON-NLS-1$
		out.append("data set: ").append(dataSet.getAbsolutePath()).append(", files subsystem: ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(dataSet.getSubSystem() == null ? "none" : dataSet.getSubSystem().getConfigurationId()).append('\n'); //$NON-NLS-1$
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				dataSet, "com.ibm.etools.mvs.remote.search.indexingprop", null, null); //$NON-NLS-1$
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Control> all = new ArrayList<Control>();
		collect(dialog.getShell(), all);
		for (Control c : all) {
			if (c instanceof Table && ((Table) c).getColumnCount() == 2) {
				StringBuilder columns = new StringBuilder();
				for (TableColumn column : ((Table) c).getColumns())
					columns.append('[').append(column.getText()).append(']');
				out.append("index table ").append(columns).append(": ").append(((Table) c).getItemCount()).append(" locations\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (c instanceof Button && ((Button) c).getText().contains("Index")) //$NON-NLS-1$
				out.append("button '").append(((Button) c).getText()).append("' visible=").append(c.getVisible()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		}
		out.append("page: ").append(dialog.getSelectedPage() == null ? "none" : dialog.getSelectedPage().getClass().getSimpleName()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.close();
	}
}
