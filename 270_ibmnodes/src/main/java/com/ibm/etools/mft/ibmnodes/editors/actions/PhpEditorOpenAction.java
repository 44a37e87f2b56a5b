package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.ibmnodes.editors.PhpNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Open action for the PHP script of a node. The script file is created from a template when it
 * does not exist yet.
 */
public class PhpEditorOpenAction extends ExternalResourceEditorOpenAction {
	private static final String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openPhp"; // $NON-NLS$
	private static final URIPlugin URI_PLUGIN = URIPlugin.getInstance();
	protected String phpScriptName;
	protected PhpNamePropertyEditor ivPropertyEditor;
	protected FCMBlock vSelectedNode;

	/**
	 * Open action for a PHP Script.
	 * 
	 * @param part
	 * @param selectedNode
	 * @param property
	 * @param editorInput
	 * @param ivPropertyEditor
	 */
	public PhpEditorOpenAction(EMFGraphicalEditorPart part,
			FCMBlock selectedNode, EAttribute property, IEditorInput editorInput,
			PhpNamePropertyEditor ivPropertyEditor) {

		super(part, selectedNode, property, editorInput);
		this.ivPropertyEditor = ivPropertyEditor;
		this.ivPropertyEditor.setEditorInput(editorInput);
		vSelectedNode = selectedNode;

		// Local variable shadows the field; the field is set from it at the end.
		String phpScriptName = (String) selectedNode.eGet(property);
		if (phpScriptName == null) {

			// An empty property gets a generated script name that is written back to the node at
			// construction time, before the action is run.
			phpScriptName = ivPropertyEditor.createInitialValue(
					getFlowSchema(), getFlowDisplayName(), selectedNode
							.getDisplayName());
			selectedNode.eSet(property, phpScriptName);
		}
		this.phpScriptName = phpScriptName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (page == null)
			return;
		// There is no associated file with the action
		if (phpScriptName == null) {

			return;
		}
		IFile phpFile = null;
		try {
			// Try to resolve the IFile
			phpFile = getReferencedFile(page);
			// The file was not found in the flow project or a referenced project, so a handle in
			// the flow project is used as the target.
			if (phpFile == null) {
				IPath newFilePath = new Path(phpScriptName);
				phpFile = getFlowProject().getFile(newFilePath);
			}
			// resourceExists() repeats the lookup, so a file only found as a new flow-project
			// handle is created and given the template.
			if (!resourceExists()) {
				createFile(phpFile);
				EsqlUtil.setContent(phpFile, getDefaultTemplate());
			}

		} catch (Exception e) {
			EsqlUtil.logError(e);
		}
		// Runs even after an exception, when phpFile may still be null.
		openResourceEditor(phpFile);
	}

	private String getDefaultTemplate() {
		InputStream inputStream = null;

		StringBuffer theBuffer = new StringBuffer();
		try {
			// The template depends on the node's useEvaluateMethod attribute, which must be
			// non-null because it is unboxed.
			if (isUseEvaluateMethod()) {
				inputStream = EsqlUtil.getPluginFileContents(
					 "com.ibm.etools.mft.flow.dnd.php", //$NON-NLS-1$
					"templates/SimpleTransform.php"); //$NON-NLS-1$
			} else {
				inputStream = EsqlUtil.getPluginFileContents(
						 "com.ibm.etools.mft.flow.dnd.php", //$NON-NLS-1$
						"templates/NoEvaluteSample.php"); //$NON-NLS-1$
			}
			
		} catch (IOException e1) {
			EsqlUtil.logError(e1);
		}
		// If loading the template failed, inputStream is null and this constructor throws.
		InputStreamReader inputStReader = new InputStreamReader(inputStream);

		BufferedReader theReader = new BufferedReader(inputStReader);

		String theLine = ""; //$NON-NLS-1$
		try {

			while ((theLine = theReader.readLine()) != null) {
				theBuffer.append(theLine);
				theBuffer.append("\n");
			}
		} catch (IOException e) {
		}
		String template = theBuffer.toString();

		// Add the File name to the template

		if (isUseEvaluateMethod()) {
			
			String scriptRealName = phpScriptName;
   			// Convert windows pathSeparator to java
   			if (scriptRealName.indexOf('\\') > 0) {
   				scriptRealName = scriptRealName.replace("\\", "/");
   			}
   			
			// Add onto template;
			template = template.replaceAll("<PHPFileName>", scriptRealName.substring(
					scriptRealName.lastIndexOf('/') + 1,
					scriptRealName.indexOf('.')));
			
		}
		return template;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.actions.ExternalResourceEditorOpenAction#resourceExists()
	 */
	@Override
	public boolean resourceExists() {
		boolean exists = false;

		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		// A CoreException during lookup is reported as "does not exist".
		if (page != null)
			if (phpScriptName != null) {

				try {
					IFile phpFile = getReferencedFile(page);
					if (phpFile != null)
						exists = phpFile.exists();
				}
				// Intentionally left blank CoreExceptions just mean the file
				// doesn't exist
				catch (CoreException e) {
				}
			}
		return exists;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.actions.ExternalResourceEditorOpenAction#getActionId()
	 */
	@Override
	public String getActionId() {
		return ACTION_ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.actions.ExternalResourceEditorOpenAction#getActionText()
	 */
	@Override
	public String getActionText() {
		return IBMNodesResources.PhpEditorOpenAction_openScript;
	}

	/**
	 * Creates the specified file, including any necessary but nonexistent
	 * parent containers.
	 */
	private void createFile(IFile file) {
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			// Missing parent folders are created before the empty file itself.
			IPath containerPath = file.getFullPath().removeLastSegments(1);
			ContainerGenerator generator = new ContainerGenerator(containerPath);
			generator.generateContainer(new SubProgressMonitor(monitor, 0));
			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e) {
			// On this status code, refresh the file from the local file system
			if (e.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e2) {
					// just continue
				}
			}
		}
	}

	/**
	 * Strips off the .msgflow extension if present
	 * 
	 * @return
	 */
	private String getFlowDisplayName() {
		IFile flow = getFlowFile();
		String name = flow.getName();
		int msgflow = name.indexOf(".msgflow"); //$NON-NLS-1$
		// For example "Main.msgflow" becomes "Main"; other names are returned unchanged.
		if (name.endsWith(".msgflow") && msgflow != -1) { //$NON-NLS-1$
			name = name.substring(0, msgflow);
		}
		return name;
	}

	/**
	 * @return eg test.module1
	 */
	private String getFlowSchema() {
		// For example "test/module1/Main.msgflow" gives "test.module1"; a flow in the project root
		// gives an empty string.
		return getFlowFile().getProjectRelativePath()
				.removeLastSegments(1).toString().replace('/', '.');
	}

	/**
	 * @param page
	 * @return
	 * @throws CoreException
	 */
	private IFile getReferencedFile(IWorkbenchPage page) throws CoreException {

		IFile phpFile = null;
		IProject[] refProjs = getFlowProject().getReferencedProjects();

		// Try to get from flow project
		IPath scriptPath = new Path(phpScriptName);
		// The flow project wins; referenced projects are only searched in their declared order
		// when it has no such file.
		if (getFlowProject().getFile(scriptPath).exists()) {
			phpFile = getFlowProject().getFile(scriptPath);
		}

		// Try to get the file from referenced Projects
		else if (refProjs.length > 0) {
			for (int i = 0; i < refProjs.length; i++) {
				IFile esqlInRefProj = refProjs[i].getFile(scriptPath);
				if (esqlInRefProj.exists()) {
					phpFile = esqlInRefProj;
					break;

				}
			}
		}
		return phpFile;
	}

	/**
	 * @return phpFile
	 */
	private IFile getDefaultFileForModule() {
		IFile phpFile = null;
		String moduleName = getFlowFile().getFullPath().
			removeFileExtension().lastSegment();
		moduleName += ".php";//$NON-NLS-1$
		IPath newFilePath = new Path(moduleName);
		WorkspaceSearchPath workspaceSearchPath = new WorkspaceSearchPath(
				getFlowProject());
		// The module default is "<flow file name>.php" resolved against the workspace search path.
		URI nondestructiveURI = URI.createURI(newFilePath.toString());

		IProtocolResolver fileProtocolResolver = new FileProtocolResolver();
		ISearchMatch[] searchMatches = fileProtocolResolver.resolveURI(
				nondestructiveURI, workspaceSearchPath);

		// Check to see if there were any matches
		if (searchMatches.length == 0) {
			// There are no matches so use a file in the flow project
			phpFile = getFlowProject().getFile(newFilePath);
		}

		else {
			// Pick one in the flow project if possible
			WorkspaceSearchMatch workspaceSearchMatch = null;
			int matchesSize = searchMatches.length;
			for (int i = 0; i < matchesSize; i++) {
				workspaceSearchMatch = ((WorkspaceSearchMatch) searchMatches[i]);
				IProject projectResource = (IProject) workspaceSearchMatch
						.getWorkspaceContainer();
				// A match in the flow project is preferred over matches in other projects.
				if (projectResource == getFlowProject()) {
					return workspaceSearchMatch.getFileHandle();
				}
			}

			// Finally no options are left other than to pick up the first match
			return ((WorkspaceSearchMatch) searchMatches[0]).getFileHandle();
		}

		return phpFile;
	}

	private boolean isUseEvaluateMethod() {
		EAttribute boolAttribute = MOF.getEAttribute(vSelectedNode,
				"useEvaluateMethod");
		Boolean value = (Boolean) vSelectedNode.eGet(boolAttribute);
		return value.booleanValue();
	}
}
