/*
 * Runs one scripted pass over the JMS binding details page inside a workbench it creates, and
 * returns a text report. run starts the workbench, and its postStartup calls runPage. runPage
 * makes a project and diagram, opens the composite editor, adds a reference with a JMS binding to
 * the editor's composite, finds the binding's UI provider and hosts its details page in a separate
 * shell. It finds widgets by walking the shell's control tree with collect, drives them, lets
 * events run with settle and appends each observed result to the shared StringBuilder.
 */
package com.ibm.etools.sca.internal.jms.ui.run;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditor;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorUtil;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

/**
 * The JMS binding of a composite reference in the SCA composite editor, as a user edits it on the
 * binding's details page (Properties view, Binding tab): the composite "orders" of the SCA project
 * "shop" has a reference "stock" with a binding.jms whose destination already holds the property
 * prop1. On the page the user types the destination's JNDI name and adds two properties to the
 * destination's property table: the new rows are named so as not to repeat prop1 (the check the
 * table makes), and the composite holds what was typed.
 */
public class Scenario {

	/**
	 * Blocks until the workbench closes, then returns everything runPage appended, or "failed: "
	 * and a stack trace if runPage threw.
	 */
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
						// Any Throwable from runPage ends up in the report instead of ending the
						// workbench run.
						runPage(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Closing is queued rather than done here, so it runs once postStartup has
					// returned and the event loop is going; createAndRunWorkbench then returns.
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

	/**
	 * Walks depth-first, parent before children, so in the list a control without children is
	 * directly followed by its next sibling when it has one.
	 */
	static void collect(Control control, List<Control> all) {
		all.add(control);
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control c : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				collect(c, all);
			}
		}
	}

	/**
	 * Pumps the display's event queue for about millis milliseconds, sleeping 20 ms whenever no
	 * event is waiting; an interrupt ends the wait early.
	 */
	static void settle(Display display, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Puts a space before each name, so prop1 and prop2 give " prop1 prop2", which reads right
	 * after the "properties" label in the report.
	 */
	static String names(JMSDestination destination) {
		StringBuilder names = new StringBuilder();
		for (BindingProperty p : destination.getProperty()) {
			names.append(' ').append(p.getName());
		}
		return names.toString();
	}

	static void runPage(StringBuilder out) throws Exception {
		IProject project = SCAPlatform.createSCAProject("shop", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		URI modelURI = URI.createPlatformResourceURI("/shop/orders.composite", false); //$NON-NLS-1$
		URI diagramURI = URI.createPlatformResourceURI("/shop/orders.oasis_composite_diagram", false); //$NON-NLS-1$
		AssemblyDiagramEditorUtil.createDiagram(diagramURI, modelURI, new NullProgressMonitor());
		// The refresh makes the workspace see what createDiagram wrote before getFile and
		// openEditor use the diagram file.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		IFile diagramFile = project.getFile("orders.oasis_composite_diagram"); //$NON-NLS-1$
		IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), diagramFile,
				AssemblyDiagramEditor.ID);
		out.append("editor: ").append(editor.getTitle()).append(" (").append(editor.getClass().getSimpleName()).append(")\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Diagram diagram = ((AssemblyDiagramEditor) editor).getDiagram();
		// The diagram's element is the composite the editor shows, so the reference added to it
		// below is what the page and the later save see.
		Composite composite = (Composite) diagram.getElement();

		// The composite's reference with its JMS binding (destination jms/orders.stock with prop1).
		Reference reference = ScaFactory.eINSTANCE.createReference();
		reference.setName("stock"); //$NON-NLS-1$
		JMSBinding binding = JMSBindingFactory.eINSTANCE.createJMSBinding();
		binding.setName("stockJms"); //$NON-NLS-1$
		JMSDestination destination = JMSBindingFactory.eINSTANCE.createJMSDestination();
		BindingProperty prop1 = JMSBindingFactory.eINSTANCE.createBindingProperty();
		prop1.setName("prop1"); //$NON-NLS-1$
		prop1.setValue("x"); //$NON-NLS-1$
		destination.getProperty().add(prop1);
		binding.setDestination(destination);
		reference.getBindings().add(binding);
		composite.getReferences().add(reference);

		IBindingUIProvider provider = null;
		// Each registry descriptor's provider is reached by reflection through getUIProvider. Each
		// provider that applies to the binding replaces the previous one, so the last match is
		// used. With no match, provider stays null and the next line throws into the "failed:"
		// report.
		for (Object d : AssemblyDiagramEditorPlugin.getInstance().getSCABindingUIExtensibilityElementProviderRegistry().getExtensibilityElementUIProviders()) {
			Object p = d.getClass().getMethod("getUIProvider").invoke(d); //$NON-NLS-1$
			if (p instanceof IBindingUIProvider && ((IBindingUIProvider) p).appliesTo(binding)) {
				provider = (IBindingUIProvider) p;
			}
		}
		out.append("binding UI provider: ").append(provider.getClass().getSimpleName()).append(", label '").append(provider.getText(binding)).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The details page, as the Binding tab hosts it.
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setLayout(new FillLayout());
		shell.setSize(700, 900);
		ManagedForm form = new ManagedForm(shell);
		IDetailsPage page = provider.getBindingPropertyDetailsPage();
		// The page is initialized with the form before its contents are built in the form body. It
		// gets the binding as its selection only after the shell is open; refresh and a 200 ms
		// settle then let it fill its widgets.
		page.initialize(form);
		page.createContents(form.getForm().getBody());
		shell.open();
		page.selectionChanged(null, new StructuredSelection(binding));
		page.refresh();
		settle(shell.getDisplay(), 200);
		out.append("page: ").append(page.getClass().getSimpleName()).append("; sections:"); //$NON-NLS-1$ //$NON-NLS-2$
		List<Control> all = new ArrayList<Control>();
		collect(shell, all);
		for (Control c : all) {
			if (c instanceof org.eclipse.ui.forms.widgets.Section) {
				out.append(" [").append(((org.eclipse.ui.forms.widgets.Section) c).getText()).append(']');
			}
		}
		out.append('\n');

		// The destination's JNDI name: the first text after the first "JNDI name:" label.
		Text jndi = null;
		Table table = null;
		// In one pass, takes as the JNDI text the control listed right after the first label
		// reading "JNDI name:", and takes the first Table anywhere in the shell as the
		// destination's property table.
		for (int i = 0; i < all.size(); i++) {
			Control c = all.get(i);
			if (jndi == null && c instanceof Label && "JNDI name:".equals(((Label) c).getText()) && all.get(i + 1) instanceof Text) { //$NON-NLS-1$
				jndi = (Text) all.get(i + 1);
			}
			if (table == null && c instanceof Table) {
				table = (Table) c;
			}
		}
		out.append("destination property table rows: ").append(table.getItemCount()).append('\n'); //$NON-NLS-1$
		jndi.setText("jms/orders.stock"); //$NON-NLS-1$
		// The model is read only after 1500 ms of dispatched events, so anything the text change
		// queued on the display has run first.
		settle(shell.getDisplay(), 1500);
		out.append("typed JNDI name jms/orders.stock -> destination jndiName ").append(binding.getDestination().getJndiName()).append('\n'); //$NON-NLS-1$

		// Add twice on the destination's property table.
		Button add = null;
		List<Control> near = new ArrayList<Control>();
		// Looks for the Add button only under the table's parent, so Add buttons of other sections
		// in the shell are not picked; if there are several there, the last one wins.
		collect(table.getParent(), near);
		for (Control c : near) {
			if (c instanceof Button && "Add".equals(((Button) c).getText())) { //$NON-NLS-1$
				add = (Button) c;
			}
		}
		// Sends selection events straight to the button's listeners, without moving the pointer or
		// needing focus.
		add.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		add.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		settle(shell.getDisplay(), 200);
		out.append("Add, Add (prop1 exists) -> properties").append(names(binding.getDestination())).append("; table rows ").append(table.getItemCount()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$

		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		// Saves the whole resource into memory and reports only the text from the first
		// "<reference" through the first "</reference>"; with no reference element, the whole
		// document is printed.
		composite.eResource().save(xml, null);
		String text = xml.toString("UTF-8"); //$NON-NLS-1$
		int at = text.indexOf("<reference"); //$NON-NLS-1$
		out.append(at < 0 ? text : text.substring(at, text.indexOf("</reference>") + "</reference>".length())).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		page.dispose();
		shell.dispose();
	}
}
