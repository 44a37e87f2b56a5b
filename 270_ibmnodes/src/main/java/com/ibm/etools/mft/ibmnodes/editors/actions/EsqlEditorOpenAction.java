/*
 * Opens the ESQL module that a message flow node property refers to in the ESQL editor, creating
 * the file or module when it does not exist yet. Each constructor turns the property value, or the
 * property default, into a module URI and pulls the module name and schema from it. run() then
 * resolves the file through the symbol table, falling back to a path under the flow project, and
 * creates and initializes the file if it is missing. It then opens the editor, appends a module
 * template when the module is not found, and selects the module text. Database input nodes get the
 * module written into a new file at creation and a design view refresh afterwards.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.editor.EsqlEditorUtil;
import com.ibm.etools.mft.esql.editor.EsqlMultiPageEditorPart;
import com.ibm.etools.mft.esql.editor.dbevent.DatabaseEventDesignEditor;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.ResourceUtils;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class EsqlEditorOpenAction extends ExternalResourceEditorOpenAction {

	public static final String copyright = "Licensed Material - Property of Example Corp " 
										 + "5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " 
										 + "US Government Users Restricted Rights - Use," 
										 + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openModule"; //$NON-NLS-1$

	private static final URIPlugin URI_PLUGIN = URIPlugin.getInstance();

	/**
	 * Shared dependency-graph symbol table; resolveModuleFiles queries it to map the module URI to
	 * the files that declare it.
	 */
	private SymbolTable symbolTable;

	private final String moduleURI;
	/**
	 * Not final because run() replaces it with its escaped form before writing or searching module
	 * text.
	 */
	private String moduleName;
	private final String moduleSchema;
	/**
	 * The super constructor calls the overridden setEnabled(true) before this initializer runs,
	 * and the initializer sets true again, so only setEnabled(false) in a constructor body can
	 * leave the action disabled.
	 */
	private boolean isActionEnabled = true;

	public EsqlEditorOpenAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute property, IEditorInput editorInput, EsqlModulePropertyEditor propertyEditor) {
		super(part, node, property, editorInput);

		// Get the referenced resource, if any.
		String resourceURI = (String)node.eGet(property);
		// If the property is not set, compose an initial value.
		if (resourceURI == null) {
			// An unset property gets a value built from the flow schema, the flow name without
			// extension and the node display name.
			resourceURI = propertyEditor.createInitialValue(getFlowSchema(),
					getFlowDisplayName(),node.getDisplayName());
			// Writing the value back to the node lets the check below see it, so the action stays
			// enabled unless the composed value is itself null.
			node.eSet(property,resourceURI);
		}
		// Compose the module name.
		moduleURI = composeModuleURI(resourceURI);
		// moduleURI is in ESQL protocol form here, because composeModuleURI wraps any other value,
		// so the module name and schema can be extracted from it.
		moduleName = EsqlProtocolComposer.getModuleName(this.moduleURI);
		moduleSchema = EsqlProtocolComposer.getSchemaName(this.moduleURI);

		// Reuse search engine symbol table to access URI resolver
		this.symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();

		// Get the resource command enabled flag.
		if (MOF.isNodeAttributePromoted(node,property)) {
			setEnabled(false);
		}
		else if (node.eGet(property) == null) {
			setEnabled(false);
		}
	}

	/**
	 * For a composite flow the property default value is used instead of a node value, and nothing
	 * is written back to the model.
	 */
	public EsqlEditorOpenAction(EMFGraphicalEditorPart part, FCMComposite block, EAttribute property, IEditorInput editorInput, EsqlModulePropertyEditor propertyEditor) {
		super(part, block, property, editorInput);

		// Get the referenced resource, if any.
		String resourceURI = (String)property.getDefaultValue();

		// Compose the module name.
		moduleURI = composeModuleURI(resourceURI);
		moduleName = EsqlProtocolComposer.getModuleName(this.moduleURI);
		moduleSchema = EsqlProtocolComposer.getSchemaName(this.moduleURI);

		// Reuse search engine symbol table to access URI resolver
		this.symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();

		// Get the resource command enabled flag.
		if (property.getDefaultValue() == null) {
			// With a null default, composeModuleURI still builds a URI from an empty module name,
			// so only this check disables the action.
			setEnabled(false);
		}
	}

	@Override
	public void run() {
		// Get the workbench page, if available.
		IWorkbenchPage page = getWorkbenchPage();
		if (page == null) {
			return;
		}

		// If the module name is not set, there is nothing we can do.
		if (this.moduleName == null) {
			return;
		}
		// Get the referenced file, if required.
		String nodeType = getNodeType();
		// Returns null, and so ends the action, when several files declare the module; the user
		// has already been warned.
		IFile file = getReferencedFile(page, nodeType);
		if (file == null) {
			return;
		}

		// Does the file exist?
		boolean openNeeded = false;
		int[] position = null;
		boolean isDatabaseInputNode = false;
		if ("ComIbmDatabaseInput".equals(nodeType)) { //$NON-NLS-1$
			isDatabaseInputNode = true;
		}
		if (file.exists()) {
			// If so, get the absolute offset of the specified module.
			position = EsqlUtil.findModulePosition(file,this.moduleName,nodeType);
			if (position == null) {
				openNeeded = true;
			}
		}
		else {
			// Otherwise, create it and initialize it with schema declaration
			// <code>
			// BROKER SCHEMA com.ibm.msl.test
			//
			// </code>
			// and, for database input nodes, with the module as well.
			try {
				// Parent folders are created first; any failure is reported in a dialog together
				// with a hint about the file name.
				createFile(file);
			} catch (Exception e) {
				MessageDialog.openError(page.getWorkbenchWindow().getShell(),
						IBMNodesResources.EsqlEditorOpenAction_error_createESQLFile, e.getMessage()+"\n"+IBMNodesResources.EsqlEditorOpenAction_errorInESQLFilename); //$NON-NLS-1$
				return;
			}
			if (isDatabaseInputNode) {
				// Create database event module in file
				this.moduleName = ResourceUtils.getEscapedEsqlName(moduleName);
				EsqlUtil.initializeWithSchemaDeclarationAndModule(file, 
						"\n\n" + EsqlUtil.getESQLModuleTemplate(nodeType, this.moduleName));//$NON-NLS-1$
				position = EsqlUtil.findModulePosition(file,this.moduleName, nodeType);
				// The module is already in the file, so no template is appended in the editor.
				openNeeded = false;
			}
			else {
				// Only the schema declaration is written; the module template is appended through
				// the editor below.
				EsqlUtil.initializeWithSchemaDeclaration(file);
				openNeeded = true;
			}
		}

		// Check if an ESQL editor is already open on the resource.
		boolean editorAlreadyOpen = false;
		IEditorReference editorReferences[] = page.getEditorReferences();
		for(int i=0; i<editorReferences.length; i++) {
			if ("com.ibm.etools.mft.esql.editor.EsqlEditor".equals(editorReferences[i].getId())) { //$NON-NLS-1$
				// An open editor matches when "/" plus its tooltip equals the file's full path,
				// e.g. tooltip "Proj/a/b/Flow.esql" gives "/Proj/a/b/Flow.esql".
				String path = "/" + editorReferences[i].getTitleToolTip(); //$NON-NLS-1$
				if ( file.getFullPath().toPortableString().equals(path) ) {
					editorAlreadyOpen = true;
					break;
				}
			}
		}
		// Open the ESQL resource editor.
		openResourceEditor(file);

		int start = -1;
		int len = 0;

		// Get the active editor part, which is the open editor.
		EsqlMultiPageEditorPart part = (EsqlMultiPageEditorPart)page.getActiveEditor();
		// Cache the dirty state before a module is appended.
		boolean workbenchPageDirtyState = part.isDirty();

		// Either append a new module template or select the existing module.
		if( openNeeded ) {
			this.moduleName = ResourceUtils.getEscapedEsqlName(this.moduleName);
			position = EsqlEditorUtil.appendModule(page, file, this.moduleName,nodeType);
			// Starts at the offset returned by appendModule and is refined below to the exact
			// position of the module name.
			start = position[0];	
			len = this.moduleName.length();
			// Locate the module name in the document.
			IDocumentProvider dp = part.getTextEditor().getDocumentProvider();
			IDocument document = dp.getDocument(part.getEditorInput());
			if (document != null) {
				try {
					FindReplaceDocumentAdapter adapter = new FindReplaceDocumentAdapter(document);
					// Both searches run forward and case-sensitive from the template offset; only
					// unquoted names are matched as whole words. If the search throws
					// BadLocationException, start keeps the appendModule offset.
					if(this.moduleName.startsWith("\"")&&this.moduleName.endsWith("\"")){//$NON-NLS-1$ //$NON-NLS-2$
						IRegion region = adapter.find(position[0], this.moduleName, true, false, false, false);	
						start = region.getOffset();
					}
					else{
						IRegion region = adapter.find(position[0], this.moduleName, true, false, true, false);	
						start = region.getOffset();
					}
				}catch (BadLocationException e) {
				}
			}
			// Save the editor after appending the module.
			page.saveEditor(part,workbenchPageDirtyState);        	        	
		} else if (position != null) {
			// An existing module is selected at its found offset over the length of its name.
			start = position[0];
			len = this.moduleName.length();
		}		

		// start stays -1 when no module position was obtained, and then nothing is selected.
		if (start > -1) {
			try {
				if (isDatabaseInputNode) {			
					DatabaseEventDesignEditor designEditor = part.getDesignEditor();
					if (openNeeded) {
						if(editorAlreadyOpen) {
							// The editor already showed the file, so the user confirms the reload
							// before the design view is refreshed.
							if (part.confirmReloaded()) {
								
								if (designEditor == null) {
									// Reopen the editor to get its design view.
									page.closeEditor(part,true);
									openResourceEditor(file);
									part = (EsqlMultiPageEditorPart)page.getActiveEditor();
									designEditor = part.getDesignEditor();
								}
								designEditor.setTreeNeedsRefreshed(false);
								// Refresh the tree content to show the new module.
								designEditor.refreshTreeContent(this.moduleName, openNeeded);
								// The design editor's tree is refreshed to show the new module,
								// and its map of previous modules is cleared.
								designEditor.resetPreviousModulesMap();		
								
							}
						} else {
							// Reopen the editor on the new content.
							page.closeEditor(part,true);   
							openResourceEditor(file);
							part = (EsqlMultiPageEditorPart)page.getActiveEditor();
						}
					}
					else
					{
						if (!editorAlreadyOpen) {
							// Opening again only when no editor was already open, then fetching
							// the active editor again so part refers to it.
							openResourceEditor(file);
							part = (EsqlMultiPageEditorPart)page.getActiveEditor();
						}
					}
				}
				else {
					if (!editorAlreadyOpen) {
						openResourceEditor(file);
						part = (EsqlMultiPageEditorPart)page.getActiveEditor();
					}
				}
				// Receives the possibly escaped module name and whether a template was just
				// appended.
				part.selectAndReveal(start, len,nodeType, moduleName, openNeeded);					
			} catch (ClassCastException e) {
				EsqlUtil.logError(e);
			}		
		}
	}

	/**
	 * Variant used by resourceExists; it passes a null node type, so resolveModuleFiles never
	 * builds a subroutine-scoped symbol. No match falls back to the default file, one match is
	 * resolved as a platform path, and more than one shows a warning and returns null.
	 */
	private IFile getReferencedFile(IWorkbenchPage workbenchPage) {
		IFile result = null;

		Set set = resolveModuleFiles(null);

		if (set.size() == 0) {
			result = getDefaultFileForModule();
		}
		else if (set.size() == 1) {
			String path = (String)set.iterator().next();
			result = PlatformProtocolResolver.resolveFile(path);
		}
		else if (set.size() > 1) {
			// Show a warning if ambiguity happens
			String msg = NLS.bind(IBMNodesResources.EsqlEditorOpenAction_error_ambiguous_msg, 
					new Object[] { convertToDisplayableName(moduleURI) }); 
			String title = IBMNodesResources.EsqlEditorOpenAction_error_ambiguous_title;
			MessageDialog.openWarning(workbenchPage.getWorkbenchWindow().getShell(), title, msg);
		}

		return result;
	}
	/**
	 * Same resolution as above, but the node type lets compute, filter and database nodes be
	 * matched by subroutine-scoped symbols.
	 */
	private IFile getReferencedFile(IWorkbenchPage workbenchPage, String nodeType) {
		IFile result = null;

		Set set = resolveModuleFiles(nodeType);

		if (set.size() == 0) {			
			result = getDefaultFileForModule();
		}
		else if (set.size() == 1) {
			String path = (String)set.iterator().next();
			result = PlatformProtocolResolver.resolveFile(path);
		}
		else if (set.size() > 1) {
			// Show a warning if ambiguity happens
			String msg = NLS.bind(IBMNodesResources.EsqlEditorOpenAction_error_ambiguous_msg, 
					new Object[] { convertToDisplayableName(moduleURI) }); 
			String title = IBMNodesResources.EsqlEditorOpenAction_error_ambiguous_title;			
			MessageDialog.openWarning(workbenchPage.getWorkbenchWindow().getShell(), title, msg);
		}
		return result;
	}


	private Set resolveModuleFiles(String nodeType) {
		String[] cols = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String[] vals = { this.moduleURI };
		// Matches the PUBLIC_SYMBOL column against the module URI within the search path of the
		// flow project.
		IRow[] rows = this.symbolTable.selectRowsWithSearchPath(cols, vals,new MessagingSearchPath(getFlowProject()));

		if (rows.length == 0 && EsqlProtocolComposer.isEsqlProtocol(this.moduleURI)) {
			String escapedModName=EsqlProtocolComposer.getModuleName(this.moduleURI);
			String modName = ResourceUtils.getEscapedEsqlName(escapedModName);     
			// If escaping changes the module name, query the symbol table again
			// with the escaped name.
			if (!escapedModName.equals(modName)) {
				String schemaName = EsqlProtocolComposer.getSchemaName(this.moduleURI);
				String subroutineName = "";//$NON-NLS-1$
				String scope;	    		
				if (nodeType != null && ("ComIbmCompute".equals(nodeType) //$NON-NLS-1$
						|| "ComIbmFilter".equals(nodeType) //$NON-NLS-1$
						|| "ComIbmDatabase".equals(nodeType))) { //$NON-NLS-1$
					// Takes the text after the last '.' as the subroutine name, e.g. a URI ending
					// in ".Main" gives "Main"; a trailing dot or a dot at index 0 leaves it empty.
					int index = this.moduleURI.lastIndexOf('.');
					if ( index>0 && this.moduleURI.length() > index+1 ) {
						subroutineName = this.moduleURI.substring(index+1);
					}	    			
					if (subroutineName.isEmpty()) {
						scope = EsqlProtocolComposer.composeEsqlModuleScopeSymbol(schemaName, modName);
					} else {
						scope = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
								schemaName, modName,subroutineName);
					}    			
				} else {
					scope = EsqlProtocolComposer.composeEsqlModuleScopeSymbol(schemaName,modName);
				}
				vals = new String[] { scope };
				rows = this.symbolTable.selectRowsWithSearchPath(cols, vals,new MessagingSearchPath(getFlowProject()));
			}
		}

		// Collecting paths into a set counts several rows from the same file as one match, so only
		// distinct files trigger the ambiguity warning.
		Set set = new HashSet();
		for (int i = 0, n = rows.length; i < n; ++i) {
			String path = (String)rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
			set.add(path);
		}
		return set;
	}

	/**
	 * Builds schema folders plus "<module>.esql", e.g. schema "a.b" and module "Flow_Compute" give
	 * "a/b/Flow_Compute.esql", and resolves it across the workspace search path. A match in the
	 * flow project wins, otherwise the first match is used; with none, a handle in the flow
	 * project is returned that run() may then create.
	 */
	private IFile getDefaultFileForModule() {
		IFile result = null;

		String flowName = getFlowFile().getFullPath().removeFileExtension().lastSegment();
		String moduleFileName = this.moduleName+".esql"; //$NON-NLS-1$

		String schemaPath = moduleSchema.replace('.','/');

		IPath path = new Path(schemaPath).append(moduleFileName);
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(this.getFlowProject());
		FileProtocolResolver fileProtocolResolver = new FileProtocolResolver();
		ISearchMatch[] searchMatchList = ((IProtocolResolver)fileProtocolResolver).resolveURI(URI.createURI(path.toString()), searchPath);

		if ( searchMatchList.length==0 ) {
			//none returned so use default
			result = this.getFlowProject().getFile(path);
		}else {
			//Return the match in the current project, otherwise simply return the first one
			for(int i=0,n=searchMatchList.length; i<n; ++i) {
				WorkspaceSearchMatch workspaceSearchMatch=(WorkspaceSearchMatch)searchMatchList[i];
				if(workspaceSearchMatch.getWorkspaceContainer() == this.getFlowProject()) {
					return workspaceSearchMatch.getFileHandle();
				}
			}

			return ((WorkspaceSearchMatch)searchMatchList[0]).getFileHandle();
		}

		return result;
	}

	/**
	 * Creates any missing parent folders, then an empty file without forcing.
	 */
	private void createFile(IFile file) throws CoreException {
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();

			// Remove the filename segment.
			IPath containerPath = file.getFullPath().removeLastSegments(1);
			ContainerGenerator cg = new ContainerGenerator(containerPath);
			cg.generateContainer(new SubProgressMonitor(monitor,0));

			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		}
		catch (CoreException ce) {
			// For this status code the single file handle is refreshed, with refresh errors
			// ignored; the original exception is rethrown in every case, so run() reports it.
			if (ce.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				}
				catch (CoreException e) {
					// Ignore problems here
				}
			}
			// Rethrow the core exception
			throw ce;
		}
	}

	private String composeModuleURI(String uri) {

		String result = uri;

		// Non-ESQL values become a subroutine symbol in the flow schema named "Main", e.g. value
		// "Flow_Compute" for a flow under "a/b" gives schema "a.b", module "Flow_Compute", routine
		// "Main"; null becomes an empty module name.
		if (!EsqlProtocolComposer.isEsqlProtocol(result)) {
			String flowSchema = getFlowSchema();
			String moduleName = uri==null?"":uri; //$NON-NLS-1$
			result = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
					flowSchema,moduleName,"Main"); //$NON-NLS-1$
		}

		return result;
	}

	private String getFlowDisplayName() {
		String flowFileName = getFlowFile().getName();
		// Cuts at the first ".msgflow" only when the name ends with it, e.g. "Orders.msgflow"
		// gives "Orders"; other names are returned unchanged.
		int idx = flowFileName.indexOf(".msgflow"); //$NON-NLS-1$
		if (flowFileName.endsWith(".msgflow") && idx != -1) { //$NON-NLS-1$
			flowFileName = flowFileName.substring(0, idx);
		}
		return flowFileName;
	}

	private String getFlowSchema() {
		// The flow's folder relative to the project with slashes turned into dots, e.g.
		// "a/b/Flow.msgflow" gives "a.b"; a flow at the project root gives an empty schema.
		String schema = getFlowFile().getProjectRelativePath().removeLastSegments(1).toString();
		schema = schema.replace('/','.');
		return schema;
	}

	private String convertToDisplayableName(String uri) {

		// Convert display name into a format that user can see.
		if (EsqlProtocolComposer.isRoutine(uri)) {
			String name = EsqlProtocolComposer.getModuleName(uri);
			String schema = EsqlProtocolComposer.getSchemaName(uri);
			if (schema != null && schema.trim().length() > 0) {
				name = schema + "." + name; //$NON-NLS-1$
			}
			return name;
		}

		return uri;
	}
	private String getNodeType() {	
		String nodeName;
		EAttribute property = getProperty();


		// For an overriding attribute, the first original attribute is used, so the type comes
		// from the flow that first declared the property.
		if(!MOF.isAttributeOriginal(property)) {
			List list = MOF.getOriginalOverriddenAttributes(property);
			if (!list.isEmpty()) {
				property = (EAttribute)list.get(0);
			}
		}
		nodeName = MOF.getFlowName((FCMComposite)property.getEContainingClass());		
		return nodeName;
	}


	/**
	 * True only when there is an active page, a module name, a referenced file that exists, and
	 * the module found in it; the lookup can show the ambiguity warning.
	 */
	public boolean resourceExists() {
		boolean result = false;
		IWorkbenchPage page = null;
		if ((page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()) != null) {
			if (this.moduleName != null) {
				IFile file = getReferencedFile(page);
				int[] position = null;
				if (file != null && file.exists()) {
					position = EsqlUtil.findModulePosition(file,this.moduleName,getNodeType());
					result = (position != null);
				}
			}
		}
		return result;
	}    


	// Implementation of IResourceAction interface.
	public String getActionId() {
		return ACTION_ID;
	}

	public String getActionText() {
		return IBMNodesResources.EsqlEditorOpenAction_label;
	}

	/**
	 * Records the flag so calculateEnabled returns the last value set here rather than always
	 * true.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.isActionEnabled = enabled;
	}

	@Override
	protected boolean calculateEnabled() {
		return this.isActionEnabled;
	}
}
