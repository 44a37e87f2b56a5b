/*
 * Rebuilds the container and window tree of a static page layout in the portal topology from the
 * layout's HTML file whenever a build visits that file. build chooses a whole-project walk or a
 * delta walk, and both hand each file to visitStaticPage, which looks for the static page folder
 * whose layout file is this file. For that layout it detaches the previous rows and static windows
 * into name-keyed maps, ensures a root and a column container exist, then walks the HTML DOM,
 * reattaching saved containers and windows by name or creating new ones through model commands.
 * The builder fields carry this state between the helper methods, so within one visit they must
 * run in that order. Unknown portlet definitions raise an error dialog; otherwise the HTML file is
 * opened in an editor, and the Portal Designer view is then refreshed.
 */
package com.ibm.etools.portal.internal.pagelayout.builder;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddStaticPagePortletCommand;
import com.ibm.etools.portal.internal.model.commands.AddStaticPageRowCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.pagelayout.Messages;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolder;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderManager;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Incremental builder that keeps the layout of static portal pages in sync with their HTML files.
 */
public class StaticPagePortalTopologyBuilder extends IncrementalProjectBuilder {
	
	/**
	 * Key under which storePreviousState files the root's column container in containerHashMap,
	 * next to rows keyed by their layout local name.
	 */
	private String HIDDEN = "hidden";
	
	private EList container;
	/**
	 * Rows from the previous build keyed by layout local name; cleared per layout and read by
	 * processForContainer so a container div with the same name gets its old row back.
	 */
	private Map<String,Container> containerHashMap = new HashMap<String,Container>();
	/**
	 * Static windows from the previous build keyed by layout local name; storePreviousState
	 * detaches them and processForWindow reattaches one when its definition is unchanged.
	 */
	private Map<String , Window>staticWindowHashMap = new HashMap<String,Window>();
	/**
	 * Filled only for windows of the column container, mapping window name to the uniquename
	 * parameter of its application element, for comparison with the div's portlet-definition.
	 */
	private Map<String,String> staticWindowNameToDefinitionHashMap = new HashMap<String, String>();
	private Container previousRootContainer;
	private Container newRootContainer;
	private Container hiddenContainer;
	/**
	 * uniquename parameter value to portlet entity, rebuilt for each matched layout before the DOM
	 * walk.
	 */
	private Map<String,ApplicationElement> uniqueNameParamToAppElement;
	private IVirtualComponent activeComponent;
	/**
	 * True only while visiting a file that the delta reports as ADDED; it decides whether an
	 * unknown portlet removes the page's static layout folder.
	 */
	private boolean pageAdded = false;
	private LayoutElement layoutElement;
	/**
	 * Reset before each DOM walk; once set on an added page it turns processNodesRecursively into
	 * a name collector.
	 */
	private boolean problemFoundInUniqueName = false;
	/**
	 * Insertion order gives the dialog its listing order, and duplicates are dropped.
	 */
	private Set<String> unrecognizedPortlets = new LinkedHashSet<String>();
	String msgTitle = null;
	private boolean isStaticLayout = false;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.internal.events.InternalBuilder#build(int,
	 *      java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)throws CoreException {
		
		// Cleared so a full build never treats a file as newly added; only the delta visitor sets
		// it.
		pageAdded = false;
		if (kind == FULL_BUILD) {
			fullBuild(monitor);
		} else {
			// getDelta returns null when no earlier build state exists, so that case falls back to
			// a full walk.
			IResourceDelta delta = getDelta(getProject());
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		return null;
	}
	
	private void incrementalBuild(IResourceDelta delta,
			final IProgressMonitor monitor) {
		try {
			delta.accept(new IResourceDeltaVisitor() {
				// Every file delta, of any kind, reaches visitStaticPage; returning true lets the
				// walk descend into folders.
				public boolean visit(IResourceDelta delta) throws CoreException {
					if (delta.getResource().getType() == IResource.FILE) {
						if(delta.getKind() == IResourceDelta.ADDED){
							pageAdded = true;
						}else{
							pageAdded = false;
						}
						visitStaticPage(delta.getResource());
					}
					return true;
				}
			});
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		}
	}
	
	private void fullBuild(final IProgressMonitor monitor) {
		try {
			// Visits every file in the project; folders only return true so their members are
			// visited too.
			getProject().accept(new IResourceVisitor(){
				public boolean visit(IResource resource) throws CoreException {
					if (resource.getType() == IResource.FILE) {
						visitStaticPage(resource);
					}
					return true;
				}
			});
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		}
	}
	
	/**
	 * Handles one file: if it is the layout file of a static page folder, the previous tree is
	 * saved, the root and column containers are ensured, and the HTML is replayed into the model.
	 */
	public void visitStaticPage(IResource resource) {
		isStaticLayout = false;
		// The extension compare is case-sensitive, so only lowercase htm and html files go on.
		if("htm".equals(resource.getFileExtension()) || "html".equals(resource.getFileExtension())) {
			activeComponent = ComponentCore.createComponent(resource.getProject());
			StaticPageFolderManager spfolderManager = StaticPageFolderManager.getStaticPageFolderManager(activeComponent);
			List<StaticPageFolder> spfolders = spfolderManager.getStaticPageFolders();
			for(StaticPageFolder staticPageFolder : spfolders){
				layoutElement = StaticPageUtil.getLayoutElement(getPortalTopology(activeComponent), staticPageFolder);
				if(layoutElement == null){
					continue;
				}
				IFile staticPageLayoutFile = StaticPageUtil.getStaticPageLayoutFile(layoutElement, true);
				
				String staticPageLayoutFilePath = null;
				if(staticPageLayoutFile == null){
					continue;
				}else{
					staticPageLayoutFilePath = staticPageLayoutFile.getProjectRelativePath().toString();
				}
				// Project-relative paths are compared as strings, so a file matches only the one
				// layout whose file has the same path.
				if(!((IFile)resource).getProjectRelativePath().toString().equals(staticPageLayoutFilePath)){
					continue;
				}else{//Now we found the processing layout is Page Layout related
					isStaticLayout = true;
				}
				EList<Container> containers = layoutElement.getContainer();
				previousRootContainer = containers!=null && !containers.isEmpty()?containers.get(0):null;
				// A root that is itself a Row is cleared away so addRootContainer creates a fresh
				// root instead of reusing it.
				if(previousRootContainer != null && previousRootContainer.getType() == ContainerType.ROW_LITERAL) {
					layoutElement.getContainer().clear();
					previousRootContainer = null;
				}
				// The maps are per layout; clearing them keeps windows saved for an earlier page
				// from being reused here.
				containerHashMap.clear();
				staticWindowHashMap.clear();
				staticWindowNameToDefinitionHashMap.clear();
				mapPortletsUniqueNameParamToApplicationElementFromConfiguration();
				// storePreviousState must run before addRootContainer, which reuses
				// previousRootContainer, and before the column lookup, which expects the column to
				// be the first child left after pruning.
				storePreviousState(previousRootContainer);
				newRootContainer = addRootContainer(layoutElement);
				hiddenContainer = addContainerForPortletsOutsideContainer(newRootContainer);
				problemFoundInUniqueName = false;
				//Finally renew the static layout nodes
				processNodesRecursively(getDocument((IFile)resource), newRootContainer, hiddenContainer, false);
				// Without unknown portlets the HTML is opened in an editor; otherwise the error
				// dialog is posted to the UI thread with each unknown name on its own line.
				if(!problemFoundInUniqueName)
					openLayoutFile((IFile)resource);
				else{//unrecognized portlet
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							Iterator itr = unrecognizedPortlets.iterator();
							String formattedString = "";
							while(itr.hasNext()) {
								formattedString = formattedString + "\n" + itr.next();
							}
							MessageDialog.openError(Display.getDefault().getActiveShell(),msgTitle, MessageFormat.format(Messages._UI_StatiPageBuilder_1, formattedString));
						}
					});
				}
				// At most one layout is processed per file.
				break;//Do not try to compare other PageLayout
			}
			// The Designer refresh also runs when the error dialog was shown.
			if(isStaticLayout){
				//Refresh completed, now refresh Portal Designer to get latest source elements be parsed and shown.
				refreshPortalDesigner();
			}
			
		}else{//file should be HTML file
			return;
		}
	}
	
	/**
	 * Reads the active page on the UI thread, then a job posts back to the UI thread to open the
	 * editor; a PartInitException is only logged.
	 */
	private void openLayoutFile(final IFile file) {
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
           
                final IWorkbenchPage activePage = PortalPlugin.getDefault()
                        .getWorkbench().getActiveWorkbenchWindow()
                        .getActivePage();
                new Job("open editor"){  //$NON-NLS-1$

					@Override
					protected IStatus run(IProgressMonitor monitor) {
						Display.getDefault().asyncExec(new Runnable() {
		                    public void run() {
		                        try {                          
		                            IDE.openEditor(activePage, file, true);
		                         
		                        } catch (PartInitException e) {
		                            PortalPlugin.getDefault().log(e);
		                        }
		                    }
		                });     
						return Status.OK_STATUS;
					}                    
                    
                }.schedule();
            }

        });
    }
	
	/**
	 * Asks the registry for the default editor by file name and content type and falls back to the
	 * plain text editor id when none is found.
	 */
	protected String getEditorId(IWorkbench workbench, IFile file) {
        IEditorRegistry editorRegistry = workbench.getEditorRegistry();
        IContentType contentType = IDE.getContentType(file);
        IEditorDescriptor descriptor = editorRegistry.getDefaultEditor(file.getName(),contentType);
        if (descriptor != null) {
            return descriptor.getId();
        }
        return "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
    }
	
	/**
	 * Example: a root with row r1 holding a static w1 and a dynamic w2, plus a column holding a
	 * static w3, leaves containerHashMap {r1, hidden}, r1 holding only w2, the column empty and
	 * the root holding only the column.
	 */
	private void storePreviousState(Container rootContainer){
		if(rootContainer == null){
			return;
		}else{
			EList<Container> containers = rootContainer.getContainer();
			List<Container> hiddenContainer = new ArrayList<Container>();
			for(Container container:containers){
				
				EList<Window> windows = container.getWindow();
				List<Window> dynamicWindows = new ArrayList<Window>();
				// A layout local name marks a container that came from the static page; unnamed
				// non-column children are neither saved nor kept.
				String containerName = getLayoutNodeLocalName(container.getParameter());
				if(containerName != null){//Container which is from static page
					for(Window window:windows){
						String windowName = getLayoutNodeLocalName(window.getParameter());
						if(windowName != null){//Window which is from static page
							staticWindowHashMap.put(windowName, window);
						}else{
							dynamicWindows.add(window);
						}
					}
					containerHashMap.put(containerName, container);
					// Keeping only dynamic windows lets static ones be reattached in HTML order.
					windows.retainAll(dynamicWindows);
				}else if(container.getType() == ContainerType.COLUMN_LITERAL){
					for(Window window:windows){
						String windowName = getLayoutNodeLocalName(window.getParameter());
						String appref = window.getApplicationElementRef();
						ApplicationElement appElement = ModelUtil.getApplicationElementByUniqueNameParam(window, appref);
						String portletDefinition = ModelUtil.getParameter(appElement, "uniquename");
						if(windowName != null){//Window which is from static page
							staticWindowHashMap.put(windowName, window);
							staticWindowNameToDefinitionHashMap.put(windowName, portletDefinition);
						}else{
							dynamicWindows.add(window);
						}
					}
					containerHashMap.put(HIDDEN, container);//Collect Windows which are not under Row(which is from static pages)
					hiddenContainer.add(container);
					windows.retainAll(dynamicWindows);
					
				}
			}
			// Named rows are detached here; only those whose name appears again in the HTML are
			// reattached by processForContainer.
			containers.retainAll(hiddenContainer);
		}
	}
	
	/**
	 * Reuses the previous root; otherwise runs AddColumnCommand on the layout element and takes
	 * the last affected object as the new root, returning null if the command cannot run or yields
	 * no Container.
	 */
	private Container addRootContainer(LayoutElement layoutElement){
		if(previousRootContainer != null){
			return previousRootContainer;
		}else{
			AbstractCommand command = new AddColumnCommand(null, layoutElement);
			Container rootContainer = null;
			Object aff = null;
			if (command != null && command.canExecute()) {
				command.execute();
				Collection affectedElement = command.getAffectedObjects();
				aff = affectedElement != null ? affectedElement.toArray()[affectedElement.toArray().length - 1] : null;
			}
			if(aff instanceof Container){
				rootContainer = (Container) aff;//Extract root Container from command result which is latest one under LayoutElement
			}
			return rootContainer;
		}
	}
	
	/*
	 * Add a dummy Container under root Container to store those orphan PortletWindows 
	 */
	private Container addContainerForPortletsOutsideContainer(Container rootContainer){
		Container hiddenContainer = null;
		if(rootContainer.getContainer().size() !=0){
			hiddenContainer = (Container)rootContainer.getContainer().get(0);
			if(hiddenContainer.getType() == ContainerType.COLUMN_LITERAL){
				return hiddenContainer;
			}
		}
		if(hiddenContainer == null){
			AbstractCommand command = new AddColumnCommand(null, rootContainer);
			Object aff = null;
			if (command != null && command.canExecute()) {
				command.execute();
				Collection affectedElement = command.getAffectedObjects();
				aff = affectedElement != null ? affectedElement.toArray()[affectedElement.toArray().length - 1] : null;
			}
			if(aff instanceof Container){
				hiddenContainer = (Container) aff;
			}
		}
		return hiddenContainer;
	}
	
	/**
	 * Depth-first walk in which ownerContainer and isAncestorContainerDiv are passed by value, so
	 * a container div's row becomes the owner only for its own descendants, while its siblings
	 * keep the parent's owner.
	 */
	protected void processNodesRecursively(Node parent, Container rootContainer, Container ownerContainer, boolean isAncestorContainerDiv) {

		// After an unknown portlet on an added page, building stops and each further call collects
		// all definitions in the document that have no portlet; the set absorbs the repeats.
		if(pageAdded && problemFoundInUniqueName){
			//unrecognizedPortlets collecting for only pageAdded case
            Set<String> portletUniqueNames = getAllPortletUniqueNameInHTML(parent);
            for(String string : portletUniqueNames) {
                if(!uniqueNameParamToAppElement.containsKey(string))
                    unrecognizedPortlets.add(string);
            }
            return;
        }
		// Only DIV elements with a class attribute are examined, and the whole class value is
		// compared, so "portlet-container extra" does not match.
		if (parent.getNodeType() == Node.ELEMENT_NODE && "DIV".equalsIgnoreCase(parent.getNodeName())) { //$NON-NLS-1$
			Element e = (Element)parent;
			if (e.hasAttribute("class")) { //$NON-NLS-1$
				// Process the element.
				
				// Container Start
				// If current node is Container node
				// For static layout, we consider the Container start node to be the one that has attribute as below:
				// class="portlet-container"
				if (!isAncestorContainerDiv && e.getAttribute("class").equalsIgnoreCase("portlet-container")) {

						// Nested container divs below this one never open another row.
						isAncestorContainerDiv = true;
						ownerContainer = processForContainer(e, rootContainer);
				} 
				// Container Ended
				processForWindow(e,ownerContainer);
				
			}
		}
		
		// Children are visited in document order, which sets the order in which rows and windows
		// are attached.
		NodeList children = parent.getChildNodes();
		if (children != null) {
			for (int i = 0; i < children.getLength(); i++) {
				processNodesRecursively(children.item(i), rootContainer, ownerContainer, isAncestorContainerDiv);
			}
			return;
		}
	}
	
	/**
	 * Scans every DIV of the node's owner document, not just the node's subtree, and returns the
	 * set of portlet-definition values of portlet-window divs.
	 */
	protected Set<String> getAllPortletUniqueNameInHTML(Node document){
        Set<String> portletUniqueNames = new HashSet<String>();
        NodeList nl = document.getOwnerDocument().getElementsByTagName("DIV"); //$NON-NLS-1$
        for (int i = 0; i < nl.getLength(); i++) {
            Node node = nl.item(i);
            
            
            Element e = (Element)node;
            if (e.hasAttribute("class") && e.getAttribute("class").equalsIgnoreCase("portlet-window")) {
				String portletName;									
				if (e.hasAttribute("name")) {
					portletName = e.getAttribute("name");
				}
				
				String currentPortletDefinition = null;
				if (e.hasAttribute("style")) {
					String style = e.getAttribute("style");
					// Example: style "portlet-definition: 'my.portlet'" matches, the text after
					// the colon is trimmed to "'my.portlet'", and the first and last characters
					// are cut to give my.portlet; with several matches the last one wins.
					String regex = "portlet-definition\\s*:\\s*'?\\S*'?";
					Pattern ptrn = Pattern.compile(regex);
					Matcher matcher = ptrn.matcher(style);
					while(matcher.find()){
						String str = matcher.group();
						str = str.substring(str.indexOf(':')+1).trim();
						currentPortletDefinition = str;
						if(currentPortletDefinition.contains("'"))//meaning that the unique name is written with inverted comma
							currentPortletDefinition = currentPortletDefinition.substring(1, currentPortletDefinition.length()-1);
					}//style ends
				}//Inner if ends
                                
                if(currentPortletDefinition!=null)
                    portletUniqueNames.add(currentPortletDefinition);

            }
            
        }//for ends
        
        return portletUniqueNames;
    }
	
	/**
	 * Unnamed container divs use the name layout-container-local; a saved row with that name is
	 * appended to the root, otherwise AddStaticPageRowCommand makes a new one.
	 */
	protected Container processForContainer(Element e, Container rootContainer){
		Container ownerContainer = rootContainer;
		String containerName = "layout-container-local";
		if (e.hasAttribute("name")) { 
			containerName=e.getAttribute("name");
		}
		
		Container previousContainer = containerHashMap.get(containerName);
		if(previousContainer != null){
			rootContainer.getContainer().add(previousContainer);
			ownerContainer = previousContainer;
		}else{//New layout-container-local node, need to add a Row
			AbstractCommand command = null;
			Object aff = null;
			if(rootContainer != null){
				 command = new AddStaticPageRowCommand(null, rootContainer,containerName);
				if (command != null && command.canExecute()) {
					command.execute();
					Collection affectedElement = command.getAffectedObjects();
					aff = affectedElement != null ? affectedElement.toArray()[affectedElement.toArray().length - 1] : null;
				}
				if(aff instanceof Container){
					ownerContainer = (Container) aff;
				}
			}
			
		}
		// If the root is null or the command yields no Container, the root itself is returned and
		// its windows go straight under it.
		return ownerContainer;
	}
	
	private void processForWindow(Element e,Container owner){
		if (e.getAttribute("class").equalsIgnoreCase("portlet-window")) {
			// Unnamed window divs share the name portlet-window-local-un when looking up saved
			// windows.
			String portletName = "portlet-window-local-un";
			if(e.hasAttribute("name")){
				portletName=e.getAttribute("name");
			}
			String currentPortletDefinition = null;
			if (e.hasAttribute("style")) {
					String style = e.getAttribute("style");
					String regex = "portlet-definition\\s*:\\s*'?\\S*'?";
					Pattern ptrn = Pattern.compile(regex);
					Matcher matcher = ptrn.matcher(style);
					while(matcher.find()){
						String str = matcher.group();
						str = str.substring(str.indexOf(':')+1).trim();
						currentPortletDefinition = str;
						if(currentPortletDefinition.contains("'"))//meaning that the unique name is written with inverted comma
							currentPortletDefinition = currentPortletDefinition.substring(1, currentPortletDefinition.length()-1);
					}//style ends
			}//Inner if ends
			// Only column windows have an entry here, so windows saved from rows never match and
			// are always created again through the command.
			String previousPortletDefinition = staticWindowNameToDefinitionHashMap.get(portletName);
			// A window div without portlet-definition adds nothing.
			if(currentPortletDefinition!=null)
			{		
				// The match ignores case, so My.Portlet reuses a window saved as my.portlet; the
				// saved window is moved under the current owner, which may be another container.
				if(currentPortletDefinition.equalsIgnoreCase(previousPortletDefinition)){
				Window previousWindow = staticWindowHashMap.get(portletName);
				owner.getWindow().add(previousWindow);
				}else{
					ApplicationElement portletRef = uniqueNameParamToAppElement.get(currentPortletDefinition);
					if(portletRef != null){//Portlet is known in the configuration
						
						AbstractCommand command = null;
						// The command gets the element's unique name, not the uniquename
						// parameter, together with the window name from the div.
						command = new AddStaticPagePortletCommand(null, owner,portletRef.getUniqueName(),portletName);
						if (command != null && command.canExecute()) {
							command.execute();
							
						}	
					}else{
						problemFoundInUniqueName = true;
						unrecognizedPortlets.add(currentPortletDefinition);
						// On an added page the static layout folder is removed and the dialog uses
						// the first title; a changed page uses the second.
						if(pageAdded){
							StaticPageUtil.RemoveStaticLayoutFolderForPage(activeComponent, layoutElement);
							msgTitle = Messages._UI_StatiPageBuilder_0;
						}
						else
							msgTitle = Messages._UI_StatiPageBuilder_2; 		
					}
				}
			}
		}
	}
	

	/**
	 * Opens the edit model for write and disposes it in finally even if reading the topology
	 * throws; returns null when no edit model exists.
	 */
	private IbmPortalTopology getPortalTopology(IVirtualComponent component) {
		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForWrite(component );
		if (editModel != null) {
			try {
				IbmPortalTopology ipt = editModel.getIbmPortalTopology();
				return ipt;
			} finally {
				editModel.dispose();
			}
		}
		return null;
	}
	
	/**
	 * The model is released from read before its document is returned; null is returned when no
	 * model could be obtained.
	 */
	public static Document getDocument( IFile file )
	{
		IDOMModel model = null;
		ModelManagerUtil mmu = new ModelManagerUtil( null, null );
		
		try {
			model = (IDOMModel) mmu.getModelForRead( file );
		}
		finally {
			if( model != null )
				model.releaseFromRead();
		}
		
		if( model != null )
			return model.getDocument();
		
		return null;
	}
	
	/**
	 * Returns the first value of the first parameter named as the layout node local name, or null
	 * when no such parameter exists.
	 */
	public static String getLayoutNodeLocalName(EList<Parameter> parameterList){
		String paramValue = null;
		Iterator iter = parameterList.iterator();
		Parameter parameter = null;
		while(iter.hasNext()){
			parameter = (Parameter) iter.next();
			if(parameter.getName().equals(ContentMetadataUtil.getLayoutNodeLocalName())){
				paramValue = parameter.getValue().get(0).toString();
				break;
			}
		}
		return paramValue;
	}
	
	
	/*
	 * builds a Map containing the application element unique name values in the portal configuration as keys and ApplicationElement itself
	 * as the value. 
	 */
	protected void mapPortletsUniqueNameParamToApplicationElementFromConfiguration() {
		uniqueNameParamToAppElement = new HashMap<String,ApplicationElement>();
		// Check if portal project is available
		IVirtualComponent portalProject = activeComponent;
		if(portalProject!=null) {
			// Retrieve all portlets from configuration
			Iterator<ApplicationElement> iter = ProjectUtil.getApplicationElements(portalProject,ApplicationElementType.PORTLETENTITY_LITERAL).iterator();
			while (iter.hasNext()) {
				ApplicationElement element = iter.next();
				EObject obj =  element.eContainer();
				if(obj instanceof ApplicationTree){
					String uniqueName = ((ApplicationTree)obj).getUniqueName();
					if("wps.transformation".equals(uniqueName)){
						continue;
					}
				}
				String uniquenameParameter = ModelUtil.getParameter(element, "uniquename");
				if(uniquenameParameter!=null) {
					uniqueNameParamToAppElement.put(uniquenameParameter, element);
				}
			}
			
		}
	}
	/**
	 * Posts to the UI thread and redraws the design pane of the active Portal Designer, doing
	 * nothing when no designer is active.
	 */
	private void refreshPortalDesigner() {
		// Update the corresponding Portal Designer UI		
		// Asking to update the UI should be done in the UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				PortalDesigner pd = ActionUtil.getActivePortalDesigner();
				if(pd!=null) {
					pd.getDesignPane().updateView(false);					
				}
				
			}
		});
	}
}
