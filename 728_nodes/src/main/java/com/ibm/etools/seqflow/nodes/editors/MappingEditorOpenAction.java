/*
 * Opens, and creates when needed, the mapping file behind one attribute of a sequence-flow node in
 * the workbench editor. The constructor derives a module name and a mapping file path from the
 * attribute value, or from the node's translation and the edited flow file's name. For Invoke
 * nodes it attaches an InvokeNodeMenu submenu of the Receive and Reply nodes on its terminals;
 * choosing an item stores its text and node in nodeName and terminal, then calls run. run looks
 * the file up by module and file name, falls back to a default file (creating it empty if absent),
 * places a routine marker carrying an optional target-message href, and opens the editor.
 */
package com.ibm.etools.seqflow.nodes.editors;

import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.InTerminalImpl;
import com.ibm.etools.eflow.model.eflow.impl.OutTerminalImpl;
import com.ibm.etools.eflow.model.plugin.EFlowImageRegistry;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.impl.ConstantStringImpl;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.seqflow.SequenceFlowPlugin;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;
import com.ibm.etools.wsdl.impl.PartImpl;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.xerces.util.XMLChar;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The action also listens to its own submenu items, so a selection fills nodeName and terminal
 * before run reads them.
 */
public class MappingEditorOpenAction extends Action implements SelectionListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes";

	/**
	 * Prefixes the command id to form the bundle key for the label, e.g.
	 * "MappingEditorOpenAction.openMappings".
	 */
	private static final String PROPERTY_QUALIFIER = "MappingEditorOpenAction.";

	/**
	 * Node attribute being edited; run reads it again to find which node type defines it.
	 */
	private EAttribute property;

	/**
	 * getProject and getSchema return null unless this is an IFileEditorInput, and run returns
	 * early in that case.
	 */
	private IEditorInput input;

	protected FCMBlock selectedNode;

	protected FCMComposite metaNode;

	protected FCMComposite currentFlow;
	
	/**
	 * Either the attribute's string value or a folder-relative path built in the constructor; used
	 * as the source name in the lookup and as the default file path.
	 */
	protected String mappingFileName;	

	/**
	 * Attribute value or node translation string; run does nothing while this is null.
	 */
	protected String moduleName;

	protected String mappingRoutineName;
	
	/**
	 * Text of the chosen submenu item; set only by the two selection callbacks.
	 */
	private String nodeName;
	
	/**
	 * Node data of the chosen submenu item; null until widgetSelected runs, and it decides the
	 * name prefix and whether an href is attached.
	 */
	protected SeqTerminal terminal;

	/**
	 * When this bundle is null, initialize leaves the action label unset.
	 */
	private static final ResourceBundle bundle = SequenceFlowNodesPlugin.getDefault()
			.getResourceBundle();

	private static final String EDITOR_OPEN_ACTION = "openMappings";

	private static final String HELP_ID = "mfla0002map";

	/**
	 * Fallback base name used by getMappingFile when the hint holds no valid name start.
	 */
	private static final String defaultMappingModuleOrFileName =  "Mapping";

	
	public MappingEditorOpenAction(FCMBlock node, EAttribute property, IEditorInput input) {
		// extractNodeInfo runs first, so an Invoke node without an operation is already disabled
		// before the label and fields are set.
		extractNodeInfo(node, property, input);
		initialize(node, property, input);
		
		// Composite that owns the composition containing the node.
		currentFlow = node.getComposition().getComposite();
		
		Object attVal =  node.eGet(property);
		
		String definingNodeType = getDefiningNodeType(property);
		
		// A String value names both the module and the file, e.g. "Map1" gives module "Map1" and
		// mapping file name "Map1".
		if (attVal instanceof String ) {
			setModuleName((String)attVal);
			setMappingFileName(getModuleName());
		} else {
			// The cast requires the node's translation to be a ConstantStringImpl.
			setModuleName(((ConstantStringImpl) node.getTranslation()).getString());

			// Local name shadows the field: base name of the edited file, e.g. "/P/flow/order.x"
			// gives "order".
			String moduleName = ((FileEditorInput) input).getFile().getFullPath().removeFileExtension().lastSegment();
			IPath mappingFolderPrefix = new Path(SequenceFlowPlugin.getResourceString("KEY_MFMAP_FOLDER_NAME"));
			IPath fullPath = null;
			// For an Invoke whose translation is "Call" the path is <folder>/order_Call.seqmap;
			// any other node type gets <folder>/order.seqmap.
			if (definingNodeType.equals("Invoke")){
				fullPath = mappingFolderPrefix.append(moduleName + "_" + getModuleName() + "." + getFileExtension());
			} else {
				fullPath = mappingFolderPrefix.append(moduleName + "." + getFileExtension());
			}			

			setMappingFileName(fullPath.toString());
		}
		
		// Deactivate the action if the node attribute is promoted
		if (MOF.isNodeAttributePromoted(node, property)) {
			setEnabled(false);
		}
	}
	
	// File extension of the mapping file
	protected String getFileExtension(){
		// Subclasses can override this; the constructor, getMappingFile and
		// getDefaultResourceForModule(String, String) all build names with it.
		return "seqmap";		
	}

	protected void initialize(FCMBlock node, EAttribute property, IEditorInput input) {
		
		// These fields must be set before getProject, getSchema or run read them.
		this.property = property;
		this.input = input;
		selectedNode = node;

		// Assumes the node's eClass is an FCMComposite.
		metaNode = (FCMComposite) node.eClass();

		// Set the Command Id
		setId(getCommandId());

		// Set the Action Name
		if (bundle != null)
			setText(bundle.getString(PROPERTY_QUALIFIER + getCommandId()));
	}
	
	// we want to know if the node is an Invoke node or not
	private void extractNodeInfo(FCMBlock node, EAttribute property, IEditorInput input){
        FCMComposite nodeClass = (FCMComposite) node.eClass();
        nodeClass.getComposition();
        
        // Only nodes whose class is an Invoke get a submenu or can be disabled here.
        if (nodeClass instanceof InvokeImpl) {
			// if the Invoke node has no operation the action is disabled
			if (((InvokeImpl) nodeClass).getOperation() == null) {
				setEnabled(false);
			} else {
				// Giving the action a menu creator turns it into a submenu; this instance is
				// passed as listener so item selections reach widgetSelected.
				setMenuCreator(new InvokeNodeMenu(getNodeNames(node), this)); 
			}
        }
	}

	
	// Collects the Receive nodes of the in terminals and the Reply nodes of the out terminals
	private Vector getNodeNames(FCMBlock fcmBlock){
		// Input-terminal Receive nodes come first, then output-terminal Reply nodes; this order is
		// the submenu order.
		Vector ret = new Vector();
		
		EList inTerminals = fcmBlock.getInTerminals();        
		for(int i=0; i < inTerminals.size(); i++) {   
			InTerminalImpl terminal = (InTerminalImpl) inTerminals.get(i);  
			// The terminal node's type is tested on basicGetTerminalNode and the node itself is
			// then read through getTerminalNode; null Receive nodes are skipped.
			if(terminal.basicGetTerminalNode() instanceof ReceiveImpl){
				ReceiveImpl node = (ReceiveImpl) terminal.getTerminalNode();
				if(node != null){
					ret.add(node);
				}
			}
		}
		
		EList outTerminals = fcmBlock.getOutTerminals();        
		for(int i=0; i < outTerminals.size(); i++) {   
			OutTerminalImpl terminal = (OutTerminalImpl) outTerminals.get(i);
			if(terminal.basicGetTerminalNode() instanceof ReplyImpl){
				ReplyImpl node = (ReplyImpl) terminal.getTerminalNode();	
				ret.add(node);
			}
		}
	  	return ret ;
	}
	
	/*
	 * Returns the Editor Open action to use for the property.
	 */
	protected String getCommandId() {
		return EDITOR_OPEN_ACTION;
	}

	// Returns the help id
	protected String getHelpId() {
		return HELP_ID;
	}

	/*
	 * Opens editor.
	 */
	protected void openEditor(IWorkbenchPage page, IFile resource, String inModuleName,
			String outModuleName, boolean createFile) {
		
		// With createFile true a new routine is saved; otherwise the existing file is checked for
		// a routine of the wrong type.
		MappingResourceProcessor mfMap = new MappingResourceProcessor(resource);

		if (createFile) {
			// Routine is built from both module names and the schema string derived from the file.
			MappingRoutine routine = MessageFlowNodeHelper.createMappingRoutine(outModuleName,
					inModuleName, EsqlUtil.formSchemaString(resource));
	
			MappingRoutineCollection map = mfMap.createRoutineCollectionWithRoutine(routine);
			
			try{
				// A failed save is only logged; the marker below is still created.
				mfMap.save(map);
			} catch(CoreException ex) {
				EsqlUtil.logError(ex);
			}
			
			EsqlMarkerUtil.createMarkerForRoutine(resource, routine.getName());
				
		} else {
			
			// The file is loaded only when a marker for inModuleName can be created; the resource
			// set's URI converter searches the file's project.
			if (EsqlMarkerUtil.createMarkerForRoutine(resource, inModuleName) != null) {
				ResourceSet resourceSet = new ResourceSetImpl();

				WorkspaceSearchPath searchPath = new WorkspaceSearchPath(resource.getProject());
				
				resourceSet.setURIConverter(new PluggableURIConverter(searchPath));

				
				MappingResourceLoader loader = new MappingResourceLoader(resourceSet);
				
				org.eclipse.emf.ecore.resource.Resource mapResource = loader.loadResource(resource);
			
				MappingRoutineCollection map = mfMap.getMappingRoutineCollection(mapResource);

				MappingRoutine routine = null;
				Iterator routineItr = map.getRoutines().iterator();
				while (routineItr.hasNext()) {
					routine = (MappingRoutine) routineItr.next();

					// Every routine is examined; one named inModuleName whose type does not suit
					// outModuleName triggers a warning dialog.
					if (inModuleName.equals(routine.getName())
							&& !MessageFlowNodeHelper.isRoutineTypeCorrectForNode(
									outModuleName, routine)) {
						String oops = bundle.getString("MappingEditorOpenAction.incorrectType.title");
						String proceed = bundle.getString("MappingEditorOpenAction.incorrectType.message");

						MessageDialog.openWarning(page.getWorkbenchWindow()
								.getShell(), oops, proceed);
					}
				}
			}
		}
	}

	protected IFile getResourceForModule(String moduleName) {
		IProject project = getProject();
		Collection uris = MessageFlowNodeHelper.getMappingRootUriList(project, getSchema(),
				moduleName);
		// No mapping root found for the module, so callers fall back to a default file.
		if (uris.size() == 0) {
			return null;
		}
		String uriString = (String) uris.iterator().next();
		// Drops the text from '#', any device prefix and the first segment, then resolves against
		// the workspace root, e.g. "x:/s/P/m/f.seqmap#R" becomes P/m/f.seqmap in project P.
		String path = uriString.substring(0, uriString.indexOf('#'));
		IPath ipath = new Path(path).setDevice(null).removeFirstSegments(1);
		return project.getWorkspace().getRoot().getFile(ipath);
	}

	/*
	 * Creates the underlying empty mapping file
	 */
	protected void createFile(IFile file) {
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			// Parent folder of the file, e.g. /P/maps for /P/maps/a.seqmap; missing folders are
			// generated before the file.
			IPath containerPath = file.getFullPath().removeLastSegments(1);
			(new ContainerGenerator(containerPath)).generateContainer(new SubProgressMonitor(
					monitor, 0));
			// Creates a zero-length file; force is false.
			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e0) {
			// file already exists
			if (e0.getStatus().getCode() == 374) {
				try {
					// The existing file is refreshed so the workspace sees its current state; a
					// failed refresh is ignored.
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e1) {
				}
			}
		}
	}

	/*
	 * Creates the underlying mapping file, loads it and validates and compiles its
	 * routines.
	 */
	protected void loadFile(IFile file) {
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			IPath containerPath = file.getFullPath().removeLastSegments(1);
			(new ContainerGenerator(containerPath)).generateContainer(new SubProgressMonitor(
					monitor, 0));
			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e0) {
			// file already exists
			if (e0.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e1) {
				}
			}
		}

		// After the file exists it is loaded through a project-scoped resource set like openEditor
		// uses.
		MappingResourceProcessor mfMap = new MappingResourceProcessor(file);
		ResourceSet resourceSet = new ResourceSetImpl();

		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(file.getProject());

		resourceSet.setURIConverter(new PluggableURIConverter(searchPath));

		MappingResourceLoader loader = new MappingResourceLoader(resourceSet);
		
		org.eclipse.emf.ecore.resource.Resource mapResource = loader.loadResource(file);
		MappingRoutineCollection map = mfMap.getMappingRoutineCollection(mapResource);

		MappingRoutine routine = null;
		Iterator routineItr = map.getRoutines().iterator();

		while (routineItr.hasNext()) {
			routine = (MappingRoutine) routineItr.next();
		}

		// Validates and compiles the whole routine collection.
		mfMap.validateAndCompile(map);
	}

	protected IFile getDefaultResourceForModule(IFileEditorInput fileIn) {
		
		
		IPath fileRelativePath = fileIn.getFile().getProjectRelativePath();
		
		Path fullPath = new Path(getMappingFileName());
			
		String fileName = fullPath.toString();
		IProject project = getProject();
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver resolver = new FileProtocolResolver();
		// Resolves the mapping file name across the project's search path.
		ISearchMatch matches[] = resolver.resolveURI(URI.createURI(fileName), searchPath);
		if (matches.length == 0) {
			// No match: returns a handle at that path in this project, which may not exist yet;
			// run creates it.
			return project.getFile(fullPath);
		}
		// A match inside this project wins; otherwise the first match is used.
		for (int i = 0; i < matches.length; i++) {
			ISearchMatch match = matches[i];
			if (project == match.getWorkspaceContainer())
				return ((WorkspaceSearchMatch) match).getFileHandle();
		}
		return ((WorkspaceSearchMatch) matches[0]).getFileHandle();
	}

	protected IFile getDefaultResourceForModule(String inModuleName, String outModuleName) {
		
		
		// Looks up the file named after the output module, e.g. "Out" gives "Out.seqmap", falling
		// back to the mapping file name in this project.
		String fileName = outModuleName + "." + getFileExtension();
		IProject project = getProject();
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver resolver = new FileProtocolResolver();
		ISearchMatch matches[] = resolver.resolveURI(URI.createURI(fileName), searchPath);
		if (matches.length == 0) {
			return project.getFile(getMappingFileName());
		}
		for (int i = 0; i < matches.length; i++) {
			ISearchMatch match = matches[i];
			if (project == match.getWorkspaceContainer())
				return ((WorkspaceSearchMatch) match).getFileHandle();
		}
		return ((WorkspaceSearchMatch) matches[0]).getFileHandle();
	}

	protected IProject getProject() {
		if (!(input instanceof IFileEditorInput)) {
			return null;
		}
		return ((IFileEditorInput) input).getFile().getProject();
	}

	protected String getSchema() {
		if (!(input instanceof IFileEditorInput)) {
			return null;
		}
		return EsqlUtil.formSchemaString(((IFileEditorInput) input).getFile());
	}
	
	public String getNodeName() {
		// Returns selected sub-menu item.
		String prefix = null;
		// Example: a Receive terminal with item text "Order" gives "t_Order"; any other terminal,
		// including none, gives "s_Order".
		if (terminal instanceof Receive) {
			prefix = "t_";
		} else {
			prefix = "s_";
		}
		String newName = prefix + nodeName;
		return newName;
	}
	
	private IFile getMappingFile(String hint, String folder) {

		// Derive valid schema name
		StringBuffer sb = new StringBuffer();
		// A hint that passes validateMappingName is used unchanged.
		if (NavigatorFlowUtils.validateMappingName(hint) == null) {
			sb = new StringBuffer(hint);
		} else {

			char c;
			int i = 0;
			boolean validNameStartFound = false;
			// Leading characters are dropped until one is in U+FF00 to U+FFEF or is both an XML
			// name start and a Java identifier start; the continue exits because the flag is now
			// set.
			while (hint.length() > 0 && !validNameStartFound) {
				c = hint.charAt(0);
				if (c >= '\uFF00' && c <= '\uFFEF') {
					sb.append(c);
					validNameStartFound = true;
					continue;
				}

				if (XMLChar.isNameStart(c) && Character.isJavaIdentifierStart(c)) {
					sb.append(c);
					validNameStartFound = true;
					continue;
				}

				hint = hint.substring(1); // try next char
			}

			if (hint.length() == 0) // no valid name start found
				sb = new StringBuffer(defaultMappingModuleOrFileName);
			else {
				// Later characters are kept only if they are in that range or are both XML name
				// and Java identifier parts, e.g. "1-ab c" becomes "abc".
				while (i < hint.length() - 1) {
					i++;
					c = hint.charAt(i);
					if (c >= '\uFF00' && c <= '\uFFEF') {
						sb.append(c);
						continue;
					}
					if (XMLChar.isName(c) && Character.isJavaIdentifierPart(c)) {
						sb.append(c);
						continue;
					}
				}
			}
		}

		Path fullPath = new Path(folder + "/" + sb + "." + getFileExtension());

		IFile file = getProject().getFile(fullPath);
		int existCount = 0;

		// On a name clash a counter is appended until the file is free, e.g. maps/abc.seqmap, then
		// maps/abc1.seqmap, maps/abc2.seqmap.
		while (file.exists()) {
			existCount++;
			fullPath = new Path(folder + "/" + sb + Integer.toString(existCount) + "."
					+ getFileExtension());
			file = getProject().getFile(fullPath);
		}

		return file;
	}

	
	private String getDefiningNodeType(EAttribute property) {
		EAttribute defingProperty = property;

		// For an overriding attribute, the first original overridden attribute decides the
		// defining node; the constructor and run compare the result with "Invoke".
		if (!MOF.isAttributeOriginal(defingProperty)) {
			List orgOverriddenProps = MOF.getOriginalOverriddenAttributes(defingProperty); 
			if (!orgOverriddenProps.isEmpty()) {
				defingProperty = (EAttribute) orgOverriddenProps.get(0);
			}
		}
		return MOF.getFlowName((FCMComposite)defingProperty.getEContainingClass());

	}
	
	protected IFile getResourceForModule(String moduleName, String sourceName) {
		IProject project = getProject();
		Collection uris = MessageFlowNodeHelper.getMappingRootUriList(project, getSchema(),
				moduleName, sourceName);
		String path;
		String uriString;
		// Zero matches returns null; one match is converted as in the one-argument overload;
		// several post a duplicate-module error naming the module and return null so run uses the
		// default file.
		switch (uris.size()) {
		case 0:
			return null;
		case 1:
			uriString = (String) uris.iterator().next();
			path = uriString.substring(0, uriString.indexOf('#'));
			IPath ipath = new Path(path).setDevice(null).removeFirstSegments(1);
			return project.getWorkspace().getRoot().getFile(ipath);
		default:
			ResourceBundle resource = EsqllangPlugin.getInstance().getResourceBundle();
			Exception except = new Exception(resource
					.getString("actions.open.esql.duplicateModule"));

			Object[] args = new Object[] { moduleName };
			UtilityPlugin.getInstance().postError(971,
					resource.getString("actions.open.esql.duplicateModuleMsg"), args, args,
					except);

			return null;
		}
	}
	
	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Store selected sub-menu item.
		nodeName = ((MenuItem) event.getSource()).getText();
		
		// The item data is the Receive or Reply node set by InvokeNodeMenu.
		terminal = (SeqTerminal) ((MenuItem) event.getSource()).getData();
		
		
		// Called after both fields are stored, so getNodeName sees this selection.
		run();
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Store selected sub-menu item.
		nodeName = ((MenuItem) event.getSource()).getText();
		// Only the text is stored here; terminal keeps any earlier value.
		run();
	}
	
	
	public void run() {

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage();
		
		
		// Without an active page or a module name nothing happens.
		if ((page == null) || (getModuleName() == null)) {
			return;
		}
		
		if (!(input instanceof IFileEditorInput))
			return;
		
		boolean isRoutineCreated = false;

		
		// determine the type of node that defines the property
		String flowName = getDefiningNodeType(property);
		
		String moduleName = getModuleName();
		
		if (flowName.equals("Invoke")){
			// For Invoke-defined attributes the module is the prefixed submenu name, e.g.
			// "t_Order".
			moduleName = getNodeName();
		}
		
		
		IFile resource = getResourceForModule(moduleName, getMappingFileName());
		
		
		// Lookup failed, so the default file from the mapping file name is used and created empty
		// if absent.
		if (resource == null) {
						
			resource = getDefaultResourceForModule((IFileEditorInput) input);
						
            if (resource == null)
				return;
			if (!resource.exists()) {
				createFile(resource);
				isRoutineCreated = true;
			
			} else if (EsqlUtil.findModulePosition(resource, this.moduleName) == null) {
				// resource exists but does not yet contain the module
				isRoutineCreated = true;
			}
				
		}

		try {
			String targetMsg = null;
			
			// A target message href is attached only when a submenu node was chosen.
			if (terminal != null) {targetMsg = getHREF();}
			
			EsqlMarkerUtil.createMarkerForRoutine(resource, moduleName, targetMsg);
			
			// Opens and activates the editor; a PartInitException is logged.
			IDE.openEditor(page, resource, true);
		} catch (PartInitException e) {
			EsqlUtil.logError(e);
		}
	}

	private String getHREF(){
		String target = null;
		
		if(terminal != null){
			// Each part whose element declaration matches a message definition overwrites target,
			// so the last such part in key order wins; null when none match.
			Set keys = terminal.getMessage().getParts().keySet();
				Iterator i = keys.iterator();
				String next = null;
	
				while(i.hasNext()){
					next = (String) i.next();
					PartImpl part = (PartImpl)terminal.getMessage().getParts().get(next);
					if (part != null && part.getElement() != null) {
						if(isMRMessage(part.getElementDeclaration()) != null){
							URI tmp = MSGResourceHelper.getHref(part.getElementDeclaration());
	
							if (tmp != null)
							   target = tmp.toString();
						}
					}
				}
		}	
		return target;
	}
	
	private MRMessage isMRMessage(XSDElementDeclaration xsdElement) {
		// Returns null for a missing declaration, a resource that is not an MXSD resource, no
		// message collection or no match.
		if (xsdElement == null) {
			return null;
		}
		Resource res = xsdElement.eResource();
		if (!(res instanceof MXSDResourceImpl))
			return null;

		MRMsgCollection msgCollection = ((MXSDResourceImpl) res).getMRMsgCollection();
		if (msgCollection != null) {
			for (Iterator i = msgCollection.getMRMessage().iterator(); i.hasNext();) {
				MRMessage msg = (MRMessage) i.next();
				// Matches by element name only and returns the first message found.
				if ((getXSDElementDeclaration(msg) != null)
						&& ((getXSDElementDeclaration(msg).getName().equals(xsdElement.getName())))) {
					return msg;
				}
			}
		}
		return null;
	}
	
	public XSDElementDeclaration getXSDElementDeclaration(MRMessage msg) {
		XSDElementDeclaration target = null;

		if (msg == null)
			return target;

		MRGlobalElement global = msg.getMessageDefinition();

		MRBaseHelper helper = new MRBaseHelper();
		// MRBaseHelper is tried first; the mapper helper over the message's collection is used
		// only when it finds nothing.
		target = helper.getElementDeclaration(global);

		if (target == null) {
			MRMsgCollection model = MRMsgCollectionHelper.getInstance().getMRMsgCollection(global);

			if (model != null) {
				MRMapperHelper mapperHelper = new MRMapperHelper(model);
				target = mapperHelper.getElementDeclaration(global);
			}
		}

		return target;

	}


	public String getMappingFileName() {
		return mappingFileName;
	}

	public void setMappingFileName(String mappingFileName) {
		this.mappingFileName = mappingFileName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Builds the Invoke submenu from the node list collected by getNodeNames.
	 */
	class InvokeNodeMenu implements IMenuCreator {
		
		private Vector menuItems;
		private SelectionListener selectionListener;
	
		public InvokeNodeMenu(Vector items, SelectionListener listener) {
			this.menuItems = items;
			this.selectionListener = listener;	
		}
	
		/**
		 * Disposes the menu.
		 * @see IMenuCreator#dispose()
		 */
		public void dispose() {
		}
	
		/**
		 * Returns no menu for a control.
		 * @see IMenuCreator#getMenu(Control)
		 */
		public Menu getMenu(Control parent) {
			// No standalone menu is offered for a control, only the cascading submenu.
			return null;
		}
	
		/**
		 * Builds a submenu with an item for each Receive and Reply node.
		 * @see IMenuCreator#getMenu(Menu)
		 */
		public Menu getMenu(Menu parent) {
			EFlowImageRegistry imageRegistry = EFlowImageRegistry.getInstance();
			
			Menu subMenu = null;
			// A null list yields a null submenu.
			if (menuItems != null) {
				int nrItems = menuItems.size();
				//Create a submenu - so this can be activated on the Invoke
				subMenu = new Menu(parent);
				MenuItem item;
	
				for (int i = 0; i < nrItems; i++) {
					item = new MenuItem(subMenu, SWT.PUSH);
					item.setData(menuItems.get(i));
					// Item text is the translation key of the node, so the translation must be a
					// TranslatableString; this text becomes nodeName on selection.
					String nodeName = ((TranslatableString) ((FCMNode) menuItems.get(i)).getTranslation()).getKey(); 
					// The icon tells Receive nodes from the rest, which get the Reply icon.
					if (item.getData() instanceof Receive) {
						item.setImage(imageRegistry.get(EMFPlugin
								.getImageDescriptorFromURLString("platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/clcl16/Receive.gif")));
					} else {
						item.setImage(imageRegistry.get(EMFPlugin
								.getImageDescriptorFromURLString("platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/clcl16/Reply.gif")));
					}
					item.setText(nodeName);
					// selecting the item notifies the listener
					item.addSelectionListener(selectionListener);
				}
	
			}
			return subMenu;
		}
	}

}
