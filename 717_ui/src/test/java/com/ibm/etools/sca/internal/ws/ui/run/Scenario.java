/*
 * Drives the SCA composite editor end to end inside a real workbench and returns a plain-text
 * report of what it saw. run starts the workbench, and postStartup calls runPage on the UI thread.
 * runPage builds a project holding a WSDL file and a composite diagram, then opens the editor and
 * adds a reference with two Web service bindings to the editor's model. It renders each binding's
 * details page through showPage, which reads the page's private widgets by reflection. Finally it
 * runs the four WSDL browse searches over a scope holding only the WSDL file. Every step appends
 * to one shared StringBuilder, and any failure is appended as a stack trace rather than thrown.
 */
package com.ibm.etools.sca.internal.ws.ui.run;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.core.search.scope.SearchScope;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentList;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditor;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorUtil;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.ws.ui.dialogs.WSDLSearchDialogProvider;

/**
 * The Web service binding of a composite reference in the SCA composite editor, as a user sees it on
 * the binding's details page: the SCA project "shop" holds orders.wsdl (service Orders, port
 * OrdersPort, binding OrdersBinding, port type OrdersPT); the reference "stock" has a binding.ws on
 * urn:shop#wsdl.port(Orders/OrdersPort) with one endpoint reference; the browse searches list the
 * WSDL elements of the workspace; a second binding names its port with no name
 * ("urn:shop#wsdl.port", the slip): the page shows it as a binding without WSDL.
 */
public class Scenario {

	/**
	 * Minimal WSDL with exactly one port type, binding, service and port in namespace urn:shop, so
	 * each browse search below finds one element.
	 */
	static final String WSDL = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:shop\" name=\"orders\" targetNamespace=\"urn:shop\">"
			+ "<portType name=\"OrdersPT\"/><binding name=\"OrdersBinding\" type=\"tns:OrdersPT\"/>"
			+ "<service name=\"Orders\"><port name=\"OrdersPort\" binding=\"tns:OrdersBinding\"/></service></definitions>";

	/**
	 * Blocks until the workbench closes and then returns the report; the workbench lifecycle, not
	 * this method, decides when runPage executes.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// createAndRunWorkbench runs the event loop and returns only after the workbench is
			// closed, which the asyncExec in postStartup arranges.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				// postStartup runs once the workbench window exists, so runPage can ask for the
				// active window, page and shell.
				public void postStartup() {
					try {
						IDE.registerAdapters();
						runPage(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Closing is queued rather than done here so that postStartup returns before
					// the workbench shuts down.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// The display is disposed even when the workbench throws, so a second run can create a
			// new display.
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * Looks only at fields declared on the runtime class itself, so a field inherited from a
	 * superclass throws NoSuchFieldException.
	 */
	static Object field(Object page, String name) throws Exception {
		Field f = page.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(page);
	}

	/**
	 * Returns the first registered binding UI provider whose appliesTo accepts the binding, or
	 * null when none does; getUIProvider is called by reflection on each registry descriptor.
	 */
	static IBindingUIProvider provider(Object binding) throws Exception {
		for (Object d : AssemblyDiagramEditorPlugin.getInstance().getSCABindingUIExtensibilityElementProviderRegistry().getExtensibilityElementUIProviders()) {
			Object p = d.getClass().getMethod("getUIProvider").invoke(d); //$NON-NLS-1$
			if (p instanceof IBindingUIProvider && ((IBindingUIProvider) p).appliesTo(binding)) {
				return (IBindingUIProvider) p;
			}
		}
		return null;
	}

	static void showPage(StringBuilder out, WebServiceBinding binding) throws Exception {
		IBindingUIProvider provider = provider(binding);
		// A child shell of the workbench window holds the page, so the page's widgets get real
		// sizes and text without touching the editor's own layout.
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setLayout(new FillLayout());
		shell.setSize(700, 700);
		ManagedForm form = new ManagedForm(shell);
		IDetailsPage page = provider.getBindingPropertyDetailsPage();
		// The page must be initialized with the form before createContents builds its widgets, and
		// the widgets must exist before selectionChanged and refresh fill them from the binding.
		page.initialize(form);
		page.createContents(form.getForm().getBody());
		shell.open();
		// The selection is passed with a null part; the page only needs the binding inside the
		// selection.
		page.selectionChanged(null, new StructuredSelection(binding));
		page.refresh();
		// Writes one report line per binding from the page's private widgets, e.g. "  wsdlElement
		// urn:shop#wsdl.port(Orders/OrdersPort) -> type '...', name '...'", followed by the
		// endpoint-reference table's row count.
		out.append("  wsdlElement ").append(binding.getWsdlElement()).append(" -> type '").append(((CCombo) field(page, "elementTypeCombo")).getText())
				.append("', name '").append(((Text) field(page, "elementNameText")).getText()).append("', namespace '")
				.append(((Text) field(page, "wsdlURIText")).getText()).append("', preview '").append(((Text) field(page, "previewText")).getText())
				.append("', no WSDL ").append(((Button) field(page, "wsdllessButton")).getSelection()).append(", endpoint references ")
				.append(((TableViewer) field(page, "viewer")).getTable().getItemCount()).append('\n');
		// The page and its shell are disposed before the next call, so each binding is shown on a
		// freshly built page.
		page.dispose();
		shell.dispose();
	}

	static void runPage(StringBuilder out) throws Exception {
		// The project is created with an empty set of implementation types.
		IProject project = SCAPlatform.createSCAProject("shop", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		final IFile wsdl = project.getFile("orders.wsdl"); //$NON-NLS-1$
		wsdl.create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null); //$NON-NLS-1$
		URI modelURI = URI.createPlatformResourceURI("/shop/orders.composite", false); //$NON-NLS-1$
		URI diagramURI = URI.createPlatformResourceURI("/shop/orders.oasis_composite_diagram", false); //$NON-NLS-1$
		AssemblyDiagramEditorUtil.createDiagram(diagramURI, modelURI, new NullProgressMonitor());
		// Refreshing makes the workspace see the files the diagram utility wrote, so openEditor
		// can find the diagram file.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
				project.getFile("orders.oasis_composite_diagram"), AssemblyDiagramEditor.ID); //$NON-NLS-1$
		out.append("editor: ").append(editor.getTitle()).append('\n'); //$NON-NLS-1$
		// The composite is the diagram's semantic element, so references added to it belong to the
		// model the open editor shows.
		Composite composite = (Composite) ((AssemblyDiagramEditor) editor).getDiagram().getElement();

		WebServiceBinding binding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		binding.setName("stockWs"); //$NON-NLS-1$
		// The WSDL element names a port as namespace#wsdl.port(service/port), here
		// Orders/OrdersPort in urn:shop.
		binding.setWsdlElement("urn:shop#wsdl.port(Orders/OrdersPort)"); //$NON-NLS-1$
		EndpointReference endpoint = AddressingFactory.eINSTANCE.createEndpointReference();
		AttributedURI address = AddressingFactory.eINSTANCE.createAttributedURI();
		address.setValue("http://localhost:9080/stock"); //$NON-NLS-1$
		endpoint.setAddress(address);
		binding.getEndpointReference().add(endpoint);
		WebServiceBinding slip = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		slip.setName("stockWs2"); //$NON-NLS-1$
		slip.setWsdlElement("urn:shop#wsdl.port"); //$NON-NLS-1$
		Reference reference = ScaFactory.eINSTANCE.createReference();
		reference.setName("stock"); //$NON-NLS-1$
		reference.getBindings().add(binding);
		reference.getBindings().add(slip);
		composite.getReferences().add(reference);

		// Looks up the provider for the first binding only, and that provider's label and details
		// page class head the report.
		IBindingUIProvider provider = provider(binding);
		out.append("binding UI provider: ").append(provider.getClass().getSimpleName()).append(", label '").append(provider.getText(binding)).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("details page (").append(provider.getBindingPropertyDetailsPage().getClass().getSimpleName()).append("):\n"); //$NON-NLS-1$ //$NON-NLS-2$
		showPage(out, binding);
		showPage(out, slip);

		// The browse dialogs' searches over the workspace.
		SearchScope scope = new SearchScope() {
			// Scopes every search to the single WSDL file created above, so each hit's file path
			// is /shop/orders.wsdl.
			public IFile[] enclosingFiles() {
				return new IFile[] { wsdl };
			}
		};
		// The four search providers are inner classes, so they are created through this outer
		// instance.
		WSDLSearchDialogProvider search = new WSDLSearchDialogProvider(null);
		Object[] providers = { search.new WSDLPortSearchProvider(), search.new WSDLServiceSearchProvider(), search.new WSDLBindingSearchProvider(),
				search.new WSDLPortTypeSearchProvider() };
		for (Object p : providers) {
			final List<Object> found = new ArrayList<Object>();
			// Collects whatever a search provider adds, in insertion order, for the report line
			// below.
			IComponentList list = new IComponentList() {
				public void add(Object o) {
					found.add(o);
				}

				public Iterator iterator() {
					return found.iterator();
				}
			};
			((org.eclipse.wst.common.ui.internal.search.dialogs.IComponentSearchListProvider) p).populateComponentList(list, scope, null);
			// Each hit is printed as {qualifier}name in path, e.g. {urn:shop}OrdersPort in
			// /shop/orders.wsdl for the port search.
			out.append("search ").append(p.getClass().getSimpleName()).append(':');
			for (Object o : found) {
				ComponentSpecification c = (ComponentSpecification) o;
				out.append(" {").append(c.getQualifier()).append('}').append(c.getName()).append(" in ").append(c.getFile().getFullPath());
			}
			out.append('\n');
		}
	}
}
