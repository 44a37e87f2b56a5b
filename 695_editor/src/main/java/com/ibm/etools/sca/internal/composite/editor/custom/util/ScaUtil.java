package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.RemoveEdgeCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentComponentReferencesCompartmentEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentComponentServicesCompartmentEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentReferenceEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentServiceEditPart;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditor;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetConnectionAnchorsCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetConnectionEndsCommand;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.ISection;

public class ScaUtil {
	/**
	 * Returns the string representation for a ComponentService in the format Component Name/Service Name
	 * @param compServ - the ComponentService object to be converted to a string
	 * @return the string representation for a ComponentService in the format Component Name/Service Name
	 */
	static public String getComponentServiceString (ComponentService compServ){
		// String.valueOf turns a null component name into "null" instead of failing. Example:
		// component "C" and service "S" give "C/S".
		return new StringBuilder(String.valueOf(((Component)compServ.eContainer()).getName())).append("/").append(compServ.getName()).toString();
	}
	
	/**
	 * Returns the string representation for a ComponentReference in the format Component Name/Reference Name
	 * @param compRef - the ComponentReference object to be converted to a string
	 * @return the string representation for a ComponentReference in the format Component Name/Reference Name
	 */
	static public String getComponentReferenceString (ComponentReference compRef){
		// Same format as the service string; the container must be a Component or the cast fails.
		return new StringBuilder(String.valueOf(((Component)compRef.eContainer()).getName())).append("/").append(compRef.getName()).toString();
	}
	
	/**
	 * Returns the name of the component containing the specified ComponentService
	 * @param compServ
	 * @return
	 */
	static public String getContainingComponentName (ComponentService compServ){
		return ((Component)compServ.eContainer()).getName();
	}
	
	/**
	 * Returns the name of the component containing the specified ComponentReference
	 * @param compRef
	 * @return
	 */
	static public String getContainingComponentName (ComponentReference compRef){
		return ((Component)compRef.eContainer()).getName();
	}
	
	static public Shell getShell()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}
	
	/**
	 * Returns the editor part owning the viewer of the specified EditPart. If ep is null, the active editor is returned.
	 * @param ep - the EditPart for which the editor part is desired
	 * @return - the editor part of the EditPart's edit domain, or the active editor if ep is null
	 */
	static public IEditorPart getActiveEditor(EditPart ep){
		if(ep != null){
			EditPartViewer viewer = ep.getViewer();
			return ((DiagramEditDomain)viewer.getEditDomain()).getEditorPart();
		}else{
			return getActiveEditor();
		}
		
	}
	
	/**
	 * Returns the active DiagramEditor, or the IEditorPart that represents the properties looking into a DiagramEditor
	 * @return
	 */
	static public IEditorPart getActiveEditor(){
		IWorkbenchPage oPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if(oPage != null){
			// The active editor is preferred. When the Properties view has focus, the editor it
			// shows is recovered from the first section of the current tab.
			if(oPage.getActiveEditor() != null){
				return oPage.getActiveEditor();
			}
			else if(oPage.getActivePart() instanceof PropertySheet){
				PropertySheet ps = (PropertySheet) oPage.getActivePart();
				if(ps.getCurrentPage() instanceof PropertiesBrowserPage){
					ISection [] sections = ((PropertiesBrowserPage)ps.getCurrentPage()).getCurrentTab().getSections();
					if(sections.length > 0){
					    if(sections[0] instanceof AbstractPropertySection){
						IWorkbenchPart p = ((AbstractPropertySection)sections[0]).getPart();
						if(p instanceof IEditorPart){
							return (IEditorPart) p;
						}
					    }
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Opens the properties view
	 */
	static public void openPropertiesView(){
		IWorkbenchPage oPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			// A failure to open the view is ignored.
			oPage.showView("org.eclipse.ui.views.PropertySheet");
		} catch (PartInitException e) {
		}
	}
	
	/**
	 * Selects the given tab in the properties view, opening the view if needed.
	 * @param tabId
	 * @return the sections of the selected tab, or an empty array if none could be found
	 */
	static public ISection[] setPropertyTab(String tabId){
		IWorkbenchPage oPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ISection [] sections = new ISection[0];
		IViewReference view = oPage.findViewReference("org.eclipse.ui.views.PropertySheet");
		// Opens the Properties view only when it is not already present, then looks it up again.
		if(view == null){
			try {
				oPage.showView("org.eclipse.ui.views.PropertySheet");
				view = oPage.findViewReference("org.eclipse.ui.views.PropertySheet");
			} catch (PartInitException e) {
			}
		}
		if(view != null){
			IWorkbenchPart part = view.getPart(true);
			if(part instanceof PropertySheet){
				PropertySheet sheet = (PropertySheet)part;
				IPage page = sheet.getCurrentPage();
				if(page instanceof PropertiesBrowserPage){
					PropertiesBrowserPage browsePage = (PropertiesBrowserPage)page;
					// The sections are those of the tab current after selection, which may not be
					// tabId if that tab is not present.
					browsePage.setSelectedTab(tabId);
					sections = browsePage.getCurrentTab().getSections();
				}
			}
		}
		return sections;
	}
	
	static public ZoomManager getZoomManager(){
		ZoomManager manager = null;
		// Returns null when there is no active page or no active editor. It also yields null when
		// the editor does not adapt to a DiagramRootEditPart.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage() != null
				&& PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor() != null) {
			IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
			.getActivePage().getActiveEditor();
			if(editorPart != null){
				Object rootEP = editorPart.getAdapter(EditPart.class);
				if(rootEP instanceof DiagramRootEditPart){
					manager = ((DiagramRootEditPart)rootEP).getZoomManager(); 
				}
			}
		} else {
			return null;
		}
		return manager;
	}
	
	/**
	 * Gets the file of the current, active editor
	 * @return - the file of the current, active editor, or null if the editor input is not a file
	 */
	static public IFile getIFile(){
		// getActiveEditor may return null, and then this call fails.
		IEditorInput input = getActiveEditor().getEditorInput();
		if(input instanceof IFileEditorInput){
			return ((IFileEditorInput)input).getFile();
		}
		return null;
	}
	
	/**
	 * Returns the SCA Composite that contains the specified child object, or null if no parent is a Composite
	 * @param child - the child object to find a parent for
	 * @return - the composite that is a parent of the specified child object, or null if no parent is a Composite
	 */
	static public Composite getComposite(EObject child){
		// Walks up the containment chain recursively; null is reached when no ancestor is a
		// Composite.
		if(child == null){
			return null;
		}
		if(child instanceof Composite){
			return (Composite)child;
		}
		EObject parent = child.eContainer();
		return getComposite(parent);
	}
	
	/**
	 * Returns a String list with the String items in the text param as separated by the delimeter param
	 * @param text
	 * @param delimeter
	 * @return
	 */
	static public List<String> getListStringItems(String text, String delimeter){
		List<String> list = new ArrayList<String>();
		int lastIndex = 0;
		int endIndex = text.indexOf(delimeter);
		// With no delimiter the whole text is the only item, including an empty string.
		if(endIndex < 0){
			list.add(text);
			return list;
		}
		// Splits on every occurrence of the delimiter, but the loop stops once a delimiter is the
		// final character, and indexes move by one, so only a one-character delimiter is split
		// cleanly. Example: "a,b,c" with "," gives [a, b, c]; "a,,b" gives [a, "", b].
		while (endIndex >= 0 && endIndex + 1 < text.length()){
			// After the first token, lastIndex points at the delimiter itself, so it is stepped
			// past it. The first token starts at 0 and has no delimiter to skip.
			if(lastIndex != 0){
				lastIndex++;
			}
			list.add(text.substring(lastIndex, endIndex));
			lastIndex = endIndex;
			// Stops searching when the delimiter is the last character. endIndex then keeps its
			// value, so the loop guard endIndex + 1 < text.length() becomes false and the loop
			// exits.
			if(lastIndex + 1 < text.length()){
				endIndex = text.indexOf(delimeter, lastIndex + 1);
			}
		}
		
		// Steps past the last delimiter found; a trailing delimiter leaves nothing after it, so no
		// empty final item is added. Example: "a,b," gives [a, b].
		lastIndex++;
		if (lastIndex < text.length()){
			list.add(text.substring(lastIndex, text.length()));
		}
			
		return list;
	}
	
	/**
	 * Returns a delimited string from a list of String
	 * @param list
	 * @param delimeter
	 * @return
	 */
	static public String getListStringItemString(List<String> list, String delimeter){
		String text = "";
		if(list != null){
			for(Iterator<String> it = list.iterator();it.hasNext();){
				// Every item is prefixed by the delimiter, so the result starts with one extra
				// delimiter that is stripped below.
				text = new StringBuilder(text).append(delimeter).append(it.next()).toString();
			}
			int index = text.indexOf(delimeter);
			// For an empty list the text stays "" and no strip happens. The result is trimmed, so
			// surrounding blanks of the first and last item are lost.
			if(index >= 0){
				text = text.substring(delimeter.length(), text.length());
			}
		}
		return text.trim();
	}
	
	static public TransactionalEditingDomain getEditingDomain(){
		IEditorPart part = getActiveEditor();
		// The cast assumes the active editor is a DiagramEditor.
		return TransactionUtil.getEditingDomain(((DiagramEditor) part).getDiagram());
	}
	
	static public TransactionalEditingDomain getResourceEditDomain(){
		IEditorPart part = getActiveEditor();
		AssemblyDiagramEditor editor = (AssemblyDiagramEditor)part;
		Diagram diagram = editor.getDiagram();
		EObject obj = diagram.getElement();
		return TransactionUtil.getEditingDomain(obj);
	}
	
	static public Diagram getDiagram(){
		IEditorPart part = getActiveEditor();
		if(part instanceof DiagramEditor){
			return ((DiagramEditor) part).getDiagram();
		}
		return null;
	}
	/**
	 * Retrieves the first object currently selected on the editor.
	 * @return
	 */
	static public EditPart getSelectedEditPart(){
		GraphicalViewer graphicalViewer = getGraphicalViewer();
		if(graphicalViewer != null ){
			// The viewer selection is assumed to be a StructuredSelection; an empty selection
			// gives null.
			Object sel = ((StructuredSelection)graphicalViewer.getSelection()).getFirstElement();
			if (sel instanceof EditPart) {
				return (EditPart) sel;
			}
		}
		return null;
	}
	/**
	 * Returns the currently selected INodeEditPart or null if there is not one selected.
	 * @return
	 */
	static public INodeEditPart getSelectedNodeEditPart(){
		EditPart ep = getSelectedEditPart(); 
		if(ep instanceof INodeEditPart){
			return (INodeEditPart)ep;
		}
		return null;
	}
	
	static public GraphicalViewer getGraphicalViewer(){
		IEditorPart part = getActiveEditor();
		if(part != null){
			GraphicalViewer graphicalViewer = (GraphicalViewer)part.getAdapter(GraphicalViewer.class);
			return graphicalViewer;
		}
		return null;
	}

	/**
	 * Retrieves the appropriate delimited component name.
	 * @param componentServicePath
	 * @return
	 */
	static public String getComponentName(String componentServicePath){  
		// The text before the first "/" is the component name; with no "/" the whole path is
		// returned. Example: "C/S" gives "C".
		int index = componentServicePath.indexOf("/");  
		if(index > -1){
			return componentServicePath.substring(0, index);
		}else{
			return componentServicePath;
		}
	}
	
	/**
	 * Retrieves the appropriate service or reference name from a given delimited string.
	 * @param componentServicePath
	 * @return
	 */
	static public String getComponentServiceName(String componentServicePath){  
		int index = componentServicePath.indexOf("/");
		// Returns everything after the first "/", or "" when there is no "/" or nothing follows
		// it. Example: "C/S" gives "S" and "C/" gives "".
		if(index > -1 && index+1 < componentServicePath.length()){
			return componentServicePath.substring(index+1, componentServicePath.length());
		}else{
			return "";
		}
	}
	
	static public View getSourceView(){
		EditPart editPart = getSelectedEditPart();
		if(editPart == null){
			return null;
		}
		Object epModel = editPart.getModel();
		if(epModel instanceof View){
			return (View)epModel;
		}
		return null;
	}
	
	static public Component getComponent(Composite composite, String componentName){
		Component component = null;
		for(Component comp:composite.getComponents()){
			// Returns the first component whose name matches, or null; a component with a null
			// name throws here.
			if(comp.getName().equals(componentName)){
				component = comp;
				break;
			}
		}
		return component;
	}
	/**
	 * Parses the list of paths and checks to see if any of the paths currently exist in the diagram.  Essentially, this
	 * method makes sure that when adding edges, only additions of non-previously existing edges is occuring.
	 * @param pathList
	 * @param isServicePaths
	 * @return
	 */
	static public List<String> edgesToAdd(List<String> pathList, boolean isServicePaths){
		View sourceView;
		Object targetElement;
		boolean foundExisting;
		List<String> addEdges = new ArrayList<String>();
		// Needs a selected edit part whose model is a View, or sourceView is null and the next
		// line fails.
		sourceView = ScaUtil.getSourceView();
		Composite composite = getComposite(sourceView.getElement());
		// Copies the list so that expanding bare component names below does not change the
		// caller's list.
		pathList = new ArrayList<String>(pathList);
		for(int index =0; index < pathList.size(); index++){
			String path = pathList.get(index);
			// A bare component name with exactly one service is expanded to "component/service" so
			// it compares equal to the strings built for existing edges. With zero or several
			// services it is kept as is and will not match any edge.
			if(path.indexOf('/') == -1){
				Component component = getComponent(composite,path);
				if(component != null){
					List<ComponentService> serviceList = component.getServices();
					if(serviceList.size() == 1){
						String serviceName = serviceList.get(0).getName();
						pathList.set(index, new StringBuilder(path).append("/").append(serviceName).toString());
					}
				}
			}			
		}
		
		for(String compServiceString : pathList){
			foundExisting = false;

			// Only edges leaving the selected view are checked; an entry matching any of them is
			// treated as already wired. Duplicates in pathList are each kept if unwired.
			for(Edge edge:(List<Edge>)sourceView.getSourceEdges()){
				if(edge.getTarget() != null){
					targetElement = edge.getTarget().getElement();
					String targetString;
					// Service targets only count when checking service paths, and reference
					// targets only when checking reference paths.
					if(targetElement instanceof ComponentService && isServicePaths){
						targetString = getComponentServiceString((ComponentService)targetElement);					
						if(targetString.equals(compServiceString)){
							foundExisting = true;
						}
					}else if(targetElement instanceof ComponentReference && !isServicePaths){
						targetString = getComponentReferenceString((ComponentReference)targetElement);
						if(targetString.equals(compServiceString)){
							foundExisting = true;
						}
					}
				}
			}
			
			//add the string if there's no other edge representing this connection
			if(!foundExisting){
				addEdges.add(compServiceString);
			}
		}
		return addEdges;	
	}
	
	static public EObject getSCAEMFObject(Object o){
		if (o instanceof EditPart)
			o = ((EditPart)o).getModel();
		
		if (o instanceof View)  	  
			return ((View)o).getElement();
		return null;
	}
	
	/**
	 * Gets the current IResource that the currently active editor is displaying
	 * @return
	 */
	static public IResource getCurrentResource(){
		IEditorPart ep = getActiveEditor();
		if(ep.getEditorInput() instanceof IFileEditorInput){
			IFileEditorInput input = (IFileEditorInput) ep.getEditorInput();
			return input.getFile();
		}
		return null;
	}

	/**
	 * Returns whether or not a collection contains any elements in another collection
	 * @param c1
	 * @param c2
	 * @return true if c2 contains any elements from c1
	 */
	public static boolean collectionContainsItem(Collection c1, Collection c2){
		for(Iterator it = c1.iterator();it.hasNext();){
			if(c2.contains(it.next())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Gets the "corresponding" SCA file for a particular active part in the current workbench
	 * @return the IFile for the "corresponding" SCA file, or null if the part is not an editor
	 */
	static public IFile getCompositeFile(IWorkbenchPart part){
		if(part instanceof IEditorPart){
			IEditorInput input =  ((IEditorPart)part).getEditorInput();
			IFile diagramFile = (IFile)input.getAdapter(IFile.class);
			String filename = diagramFile.getName();
			// Uses the first dot, so "a.b.diagram" becomes "a.composite". A name with no dot
			// throws, because the index is -1.
			int extensionIndex = filename.indexOf('.');
			filename = filename.substring(0, extensionIndex);
			filename = filename.concat(".composite");
			return diagramFile.getParent().getFile(new Path(filename));
		}
		return null;
	}
	
	static public Map getPrefixNamespaceMap(Composite composite){
		if(composite == null) {return null;}
		
		EObject parent = composite.eContainer();
		EList eL = parent.eClass().getEAllStructuralFeatures();
		EStructuralFeature eStructFeature;
		for(Iterator it = eL.iterator();it.hasNext();){
			eStructFeature = (EStructuralFeature) it.next();
			if(eStructFeature instanceof EReference){
				// Looks for the feature by name on the composite's container and returns a live
				// map view of it, or null when no such reference exists.
				if(((EReference)eStructFeature).getName().equals("xMLNSPrefixMap")){
					EMap xmlnsEMap = (EMap)parent.eGet(eStructFeature);					
					return xmlnsEMap.map();
				}

			}
		}
		return null;
	}
	/**
	 * Returns the binding list for the passed parentObject.  They are of type Reference, ComponentReference,
	 * Service, and ComponentService.
	 * @param parentObject
	 * @return
	 */	
	static public List getBindings(EObject parentObject){
		List<Binding> bindings = new ArrayList<Binding>();
		
		if(parentObject instanceof Service){
			// A parent of any other type gets a new empty list; the other branches return the
			// model's own binding list, so changes to it change the model.
			bindings = ((Service)parentObject).getBindings();
		}else if(parentObject instanceof ComponentService){
			bindings = ((ComponentService)parentObject).getBindings();
		}else if(parentObject instanceof Reference){
			bindings = ((Reference)parentObject).getBindings();
		}else if(parentObject instanceof ComponentReference){
			bindings = ((ComponentReference)parentObject).getBindings();
		}

		return bindings;
	}
	
	/**
	 * Returns the callback binding list for the passed parentObject.  They are of type Reference, ComponentReference,
	 * Service, and ComponentService.
	 * @param parentObject
	 * @return
	 */
	static public List getCallbackBindings(EObject parentObject){
		List<Binding> bindings = new ArrayList<Binding>();
		
		// A parent whose callback is null falls through to a new empty list.
		if(parentObject instanceof Service && ((Service)parentObject).getCallback() != null){
			bindings = ((Service)parentObject).getCallback().getBindings();
		}else if(parentObject instanceof ComponentService && ((ComponentService)parentObject).getCallback() != null){
			bindings = ((ComponentService)parentObject).getCallback().getBindings();
		}else if(parentObject instanceof Reference && ((Reference)parentObject).getCallback() != null){
			bindings = ((Reference)parentObject).getCallback().getBindings();
		}else if(parentObject instanceof ComponentReference && ((ComponentReference)parentObject).getCallback() != null){
			bindings = ((ComponentReference)parentObject).getCallback().getBindings();
		}
		
		return bindings;
	}
	
	/**
	 * Filters the binding providers to get those that apply to none of the given bindings and are enabled for the specified EObject
	 * @param providers  candidate binding providers
	 * @param bindings  existing bindings of the EObject
	 * @param eobject 
	 * @return list of binding providers that can be used for this EObject
	 */
	static public List<SCABindingUIExtensibilityElementDescriptor> getFilteredBindingProviders(List<SCABindingUIExtensibilityElementDescriptor> providers,List bindings, EObject eobject){
		List<SCABindingUIExtensibilityElementDescriptor> filteredProviders =  new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
		SCABindingUIExtensibilityElementDescriptor provider;
		boolean addProvider;

		Iterator<SCABindingUIExtensibilityElementDescriptor> providerIT = providers.iterator();
		while (providerIT.hasNext()) {
			addProvider = true;
			provider = providerIT.next();
			Iterator it = bindings.iterator();

			while (it.hasNext()) {
				Object element = it.next();
				// A provider is dropped as soon as it applies to any existing binding; it is kept
				// only if it matches none and is enabled for eobject.
				if (provider.getUIProvider().appliesTo(element)) {
					addProvider = false;
					break;
				}
			}
			if (addProvider && provider.isEnabled(eobject)) {
				filteredProviders.add(provider);
			}
		}
		return filteredProviders;	
	}
	
	/**
	 * Adds a remove wires command to the mainCommand.
	 * @param targetToRemove
	 * @param mainCommand
	 * @param isServicePath
	 * @param useSourceEdges
	 */
	static public void addRemoveWiresCommand(String targetToRemove, CompositeCommand mainCommand, boolean isServicePath, boolean useSourceEdges){
		
		View sourceView = ScaUtil.getSourceView();
		
		String componentName = ScaUtil.getComponentName(targetToRemove);
		String serviceName = ScaUtil.getComponentServiceName(targetToRemove);
		
		EList<Edge> edges;
		// useSourceEdges picks whether wires leaving or entering the selected view are examined,
		// and with it which end names the target.
		if(useSourceEdges){
			edges = sourceView.getSourceEdges();
		}else{
			edges = sourceView.getTargetEdges();
		}

		for(Edge existingEdge:edges){
			View view;
			if(useSourceEdges){
				view = existingEdge.getTarget();
			}else{
				view = existingEdge.getSource();
			}
			if(view != null){
				EObject target = view.getElement();
				String targetName = null;
				if(target instanceof ComponentService && isServicePath){
					ComponentService service = (ComponentService)target;
					targetName = service.getName();
				}else if(target instanceof ComponentReference && !isServicePath){
					ComponentReference reference = (ComponentReference)target;
					targetName = reference.getName();
				}
				if(targetName != null){
					// An empty service name, as returned for a path with no "/" or a trailing "/",
					// matches every service or reference of the named component, so all its wires
					// are removed.
					if(targetName.equals(serviceName) || serviceName.equals("")){
						Component component = (Component) target.eContainer();
						if(component.getName().equals(componentName)){
							List<Edge> removeEdges = new ArrayList<Edge>(); 
							removeEdges.add(existingEdge);
							// Each matching edge gets its own remove command added to mainCommand;
							// nothing runs until mainCommand is executed.
							SetRequest removeEdgeRequest = new SetRequest(sourceView, null, removeEdges);
							RemoveEdgeCommand removeEdgeCommand = new RemoveEdgeCommand(removeEdgeRequest);
							mainCommand.add(removeEdgeCommand);
						}
					}
				}						
			}	
		}
	}
	
	static public void addUpdateWiresCommand(List<String> paths, CompositeCommand mainCommand, boolean isServicePaths){
		for(String edgeToAdd:paths){
			View edgeView = getComponentTargetView(edgeToAdd,isServicePaths);
			if(edgeView != null){					
				//Determine the type of connection for the two view elements
				//The hint is used to create the preferenceshint used during the
				//creation of the view and element.
				IElementType connType = AssemblyElementTypes.ReferencePromotedReferences_4008;
				String semanticHint = ((IHintedType)connType).getSemanticHint();
				PreferencesHint PH1 = getPreferencesHint();
				CreateConnectionViewAndElementRequest crvar = new CreateConnectionViewAndElementRequest(connType, semanticHint, PH1);

				CompositeCommand connectorCompositecommand = new CompositeCommand("");
				
				// The diagram is the container of the connector view
				View containerView = getDiagram();
				
				TransactionalEditingDomain editingDomain = getEditingDomain();
				
				CreateCommand createConnectorCmd =  new CreateCommand(editingDomain,crvar.getConnectionViewDescriptor(),containerView);
				connectorCompositecommand.add(createConnectorCmd);
				
				//Adds the command to handle the setting of the Connector source and target
				//The source and target are used to determine the available paths through the
				//diagram and ultimately to the object model.
				SetConnectionEndsCommand setConnEndscmd = new SetConnectionEndsCommand(editingDomain,"");
				setConnEndscmd.setEdgeAdaptor(crvar.getConnectionViewDescriptor());
				setConnEndscmd.setNewSourceAdaptor(new EObjectAdapter(getSourceView()));
				setConnEndscmd.setNewTargetAdaptor(new EObjectAdapter(edgeView));
				connectorCompositecommand.add(setConnEndscmd);
		          
			    //Connection anchors are used to determine the appearance of the connector when rendered.
			    //This command determines where the connector is anchored on the source.
				INodeEditPart sourceEditPart = getSelectedNodeEditPart();
				ConnectionAnchor sourceAnchor = sourceEditPart.getSourceConnectionAnchor(crvar);
				SetConnectionAnchorsCommand setConnAnchors = new SetConnectionAnchorsCommand(editingDomain,"");
				setConnAnchors.setEdgeAdaptor(crvar.getConnectionViewDescriptor());
				setConnAnchors.setNewSourceTerminal(sourceEditPart.mapConnectionAnchorToTerminal(sourceAnchor));
				connectorCompositecommand.add(setConnAnchors);
				
				mainCommand.add(connectorCompositecommand);
			}  
		}
	}
	
	static public View getComponentTargetView(String path, boolean isServicePath){
		Component component;View rootView;
		String componentName = getComponentName(path);
		String serviceName = getComponentServiceName(path);			
		EditPart componentKidEP,compartmentKidEP;
		
		GraphicalViewer viewer = getGraphicalViewer();
		EditPart rootEP = (EditPart)viewer.getRootEditPart();
		
		// Assumes the root edit part's first child is the composite edit part holding the
		// component edit parts.
		EditPart compositeEP = (EditPart)rootEP.getChildren().get(0);
		
		List<EditPart> rootKids = compositeEP.getChildren();
		for(EditPart rootKid:rootKids){	  					  				
			if(rootKid instanceof ComponentEditPart){
				rootView = (View)((EditPart)rootKid).getModel(); 
                component = (Component) rootView.getElement();              

                if(component.getName().equals(componentName)){				       
    				// A path without a service name falls back to the component's only service,
    				// matching the expansion in edgesToAdd. With several services the empty name
    				// matches nothing and null is returned.
    				if (component.getServices().size()==1 && serviceName.equals("")){  //assume the only service is the one to connect to
    					serviceName = ((ComponentService)component.getServices().get(0)).getName();
    				}  					
					List<EditPart> children = ((EditPart)rootKid).getChildren();

					for(Iterator<EditPart> childIT = children.iterator();childIT.hasNext();){
						componentKidEP = childIT.next();
						if((componentKidEP instanceof ComponentComponentServicesCompartmentEditPart && isServicePath) || 
								(componentKidEP instanceof ComponentComponentReferencesCompartmentEditPart && !isServicePath)){			
							List<EditPart> compartmentKids = componentKidEP.getChildren();
							for(Iterator<EditPart> compartmentKidIT = compartmentKids.iterator();compartmentKidIT.hasNext();){
								compartmentKidEP = compartmentKidIT.next();
								if(compartmentKidEP instanceof ComponentServiceEditPart
										|| compartmentKidEP instanceof ComponentReferenceEditPart){
									View view = (View)compartmentKidEP.getModel(); 
									if(isServicePath){
										// The cast follows isServicePath; the compartment kind was
										// already chosen by the same flag, so the child type
										// matches.
										ComponentService service = (ComponentService)view.getElement();
										if(service.getName().equals(serviceName)){
											return view;
										}								
									}else{
										ComponentReference reference = (ComponentReference)view.getElement();
										if(reference.getName().equals(serviceName)){
											return view;
										}
									}
								}
							}
							// only the first matching compartment is searched
							break;
						}
					}
                }
              }
		}
		return null;
	}
	
	/**
	 * Returns the Composite Preference Hint for use in diagram elements.
	 * @return PreferencesHint for diagram elements
	 */
	public static PreferencesHint getPreferencesHint() {
		return AssemblyDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
	}
}
