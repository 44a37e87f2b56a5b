package com.ibm.etools.sca.internal.java.ui.run;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.contribution.ui.editor.ContributionEditorExtension;
import com.ibm.etools.sca.internal.contribution.ui.editor.ContributionEditorExtensionRegistry;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.java.ui.provider.implementation.actions.SCAAddAndSetJavaImplementationAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAAddAndSetJavaInterfaceAction;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;

/**
 * The Java interface of a component service, as the user sets it in the composite editor (Add Interface > Java):
 * the Java interface selection dialog lists the workspace's interface shop.OrderService for the pattern typed, and
 * OK sets it on the service. The mistake: a pattern that names no interface leaves OK disabled, the user cancels and
 * the interface stays. Then the contribution editor's import/export kinds: import.java and export.java come from
 * this plug-in's registration, with their label provider. Add Implementation > Java sets the class chosen in the
 * Java implementation dialog.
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
						runJava(out);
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

	static void settle(Display display, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
	}

	/** Answers the selection dialog once it is open: types the pattern, waits for its list, then OK or Cancel. */
	static void answer(final Display display, final String title, final String pattern, final StringBuilder out) {
		display.timerExec(500, new Runnable() {
			public void run() {
				Shell shell = null;
				for (Shell s : display.getShells()) // no window manager under Xvfb: the dialog need not be active
					if (s.isVisible() && s.getText().contains(title))
						shell = s;
				if (shell == null) {
					display.timerExec(200, this);
					return;
				}
				List<Control> all = new ArrayList<Control>();
				collect(shell, all);
				for (Control c : all)
					if (c instanceof Text) {
						((Text) c).setText(pattern);
						break;
					}
				settle(display, 6000);
				all.clear();
				collect(shell, all);
				Button ok = null, cancel = null;
				int items = -1;
				for (Control c : all) {
					if (c instanceof Table && items < 0)
						items = ((Table) c).getItemCount();
					if (c instanceof Button && "OK".equals(((Button) c).getText())) //$NON-NLS-1$
						ok = (Button) c;
					if (c instanceof Button && "Cancel".equals(((Button) c).getText())) //$NON-NLS-1$
						cancel = (Button) c;
				}
				out.append("dialog '").append(shell.getText()).append("', pattern '").append(pattern).append("': ").append(items) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append(" listed, OK enabled=").append(ok != null && ok.isEnabled()).append('\n'); //$NON-NLS-1$
				Button press = ok != null && ok.isEnabled() ? ok : cancel;
				press.notifyListeners(SWT.Selection, null);
			}
		});
	}

	static void runJava(StringBuilder out) throws Exception {
		Display display = Display.getCurrent();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src"); //$NON-NLS-1$
		src.create(true, true, null);
		src.getFolder("shop").create(true, true, null); //$NON-NLS-1$
		src.getFolder("shop").getFile("OrderService.java").create(new ByteArrayInputStream( //$NON-NLS-1$ //$NON-NLS-2$
				"package shop;\npublic interface OrderService {\n\tvoid order(String item);\n}\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
		src.getFolder("shop").getFile("OrderServiceImpl.java").create(new ByteArrayInputStream( //$NON-NLS-1$ //$NON-NLS-2$
				"package shop;\npublic class OrderServiceImpl implements OrderService {\n\tpublic void order(String item) {\n\t}\n}\n" //$NON-NLS-1$
						.getBytes(StandardCharsets.UTF_8)), true, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
				JavaRuntime.getDefaultJREContainerEntry() }, null);
		settle(display, 3000);

		final CommandStack stack = new CommandStack();
		IWorkbenchPart part = (IWorkbenchPart) Proxy.newProxyInstance(IWorkbenchPart.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) -> method.getName().equals("getAdapter") //$NON-NLS-1$
						&& args[0] == CommandStack.class ? stack : null);
		ComponentService service = ScaFactory.eINSTANCE.createComponentService();
		service.setName("OrderService"); //$NON-NLS-1$

		answer(display, "Java Interface", "OrderService", out); //$NON-NLS-1$ //$NON-NLS-2$
		new SCAAddAndSetJavaInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, part, service).run();
		out.append("service interface: ").append(service.getInterface() instanceof JavaInterface //$NON-NLS-1$
				? ((JavaInterface) service.getInterface()).getInterface() : String.valueOf(service.getInterface())).append('\n');

		// the mistake: a pattern that names no interface
		answer(display, "Java Interface", "NoSuchInterfaceXyz", out); //$NON-NLS-1$ //$NON-NLS-2$
		new SCAAddAndSetJavaInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, part, service).run();
		out.append("service interface after cancel: ").append(((JavaInterface) service.getInterface()).getInterface()).append('\n'); //$NON-NLS-1$

		// Add Implementation > Java on a component: the class selection dialog, OK sets the implementation class
		Component component = ScaFactory.eINSTANCE.createComponent();
		component.setName("Orders"); //$NON-NLS-1$
		answer(display, "Java Implementation", "OrderServiceImpl", out); //$NON-NLS-1$ //$NON-NLS-2$
		new SCAAddAndSetJavaImplementationAction(part, "Java", component).run(); //$NON-NLS-1$
		out.append("component implementation: ").append(component.getImplementation() instanceof JavaImplementation //$NON-NLS-1$
				? ((JavaImplementation) component.getImplementation()).getClassName() : String.valueOf(component.getImplementation())).append('\n');

		for (ContributionEditorExtension extension : ContributionEditorExtensionRegistry.INSTANCE.getExtensions().values()) {
			if (extension.getTagName().endsWith(".java")) { //$NON-NLS-1$
				out.append("contribution editor kind: ").append(extension.getTagName()).append(extension.isImport() ? " (import)" : " (export)"); //$NON-NLS-1$ //$NON-NLS-2$
				if (extension.isImport()) {
					JavaImport javaImport = JavaContributionFactory.eINSTANCE.createJavaImport();
					javaImport.setPackageName("shop"); //$NON-NLS-1$
					out.append(", label of a shop import: ").append(extension.getLabelProvider().getText( //$NON-NLS-1$
							new ImportExportWrapper(javaImport.getClass().getName(), javaImport)));
				}
				out.append('\n');
			}
		}
	}
}
