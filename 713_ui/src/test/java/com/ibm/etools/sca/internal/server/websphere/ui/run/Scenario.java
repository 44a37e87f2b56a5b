package com.ibm.etools.sca.internal.server.websphere.ui.run;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action.LaunchGSCAction;
import com.ibm.rational.ttt.common.ui.dialogs.wimport.WIMPORTMSG;
import com.ibm.rational.ttt.ustc.api.GSC;

/**
 * Test with Generic Service Client on a deployed component service, as the user runs it from the composite
 * editor: the service's WSDL (here a file the deployed application serves) is imported into the client's hidden
 * WSDL store project and loaded into the client. Then the mistake: a WSDL location that does not exist loads
 * nothing (and the store, reset because the client's editor is not open, is emptied).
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
						launch(out);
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

	/** Runs the action's launch as its progress dialog does, for that WSDL location. */
	static void launchOn(String wsdlURL) throws Exception {
		LaunchGSCAction action = new LaunchGSCAction();
		Field url = LaunchGSCAction.class.getDeclaredField("wsdlURL"); //$NON-NLS-1$
		url.setAccessible(true);
		url.set(action, wsdlURL);
		action.run(new NullProgressMonitor());
	}

	static void launch(StringBuilder out) throws Exception {
		File wsdl = File.createTempFile("OrderService", ".wsdl"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.write(wsdl.toPath(), ("<?xml version=\"1.0\"?>\n<definitions name=\"OrderService\" "
				+ "xmlns=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"http://shop\"/>\n").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$

		launchOn(wsdl.getAbsolutePath());
		GSC gsc = GSC.getInstance();
		IProject store = ResourcesPlugin.getWorkspace().getRoot().getProject(WIMPORTMSG.DEFAULT_PROJECT_NAME);
		out.append("client open: ").append(gsc.isOpen()).append('\n'); //$NON-NLS-1$
		out.append("store project: ").append(store.getName()).append(" exists=").append(store.exists()) //$NON-NLS-1$ //$NON-NLS-2$
				.append(" hidden=").append(store.isHidden()).append('\n'); //$NON-NLS-1$
		for (IFile loaded : gsc.getLoadedWSDLs()) {
			out.append("loaded: ").append(loaded.getFullPath()).append(" exists=").append(loaded.exists()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// the mistake: a WSDL location that is not there
		launchOn(new File(wsdl.getParentFile(), "NoSuchService.wsdl").getAbsolutePath()); //$NON-NLS-1$
		out.append("after a missing WSDL, loaded: ").append(gsc.getLoadedWSDLs().size()) //$NON-NLS-1$
				.append(", store members: ").append(store.members().length).append('\n'); //$NON-NLS-1$
		wsdl.delete();
	}
}
