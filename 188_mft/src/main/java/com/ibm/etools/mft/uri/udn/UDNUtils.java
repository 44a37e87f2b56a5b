/*
 * Static helpers for the UDN flow tooling. Loading the class runs the static block, which fills
 * the sets of unsupported node files and categories, caches the external PDE plugin models by
 * bundle symbolic name, and takes the referenced and symbol tables from the URIPlugin dependency
 * graph schema. PDE and URIPlugin must therefore be running before any member is first used. The
 * rest is stateless. One group resolves plugin ids to workspace projects through the PDE model
 * manager, and another turns resource paths into symbols and node names. Others query the
 * referenced table for files that point at a node, switch workspace auto-build on, report errors
 * through the logger and dialogs, pass value encoding to registered handlers, and copy or size
 * files.
 */
package com.ibm.etools.mft.uri.udn;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.pde.core.plugin.IPluginModel;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PluginModelManager;
import org.eclipse.pde.internal.core.bundle.BundlePluginModel;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundleModel;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class UDNUtils {
	// list of node names that are unsupported in the UDN editor.
	private static HashSet<String> unsupportedNodesInUDNFlow = new HashSet<String>();
	/**
	 * Category names that isUnsupportedCategoryInUDNFlow rejects. It is filled once by
	 * populateUnsupported during class loading and never changed after that.
	 */
	private static HashSet<String> unsupportedCategoryInUDNFlow = new HashSet<String>();
	/**
	 * Filled on the first call to getModelManager and kept for the life of the class.
	 */
	private static PluginModelManager modelManager = null;
	/**
	 * Maps bundle symbolic name to external model. This declaration comes before the static block,
	 * so its null initializer runs first and populateExternalModels then fills it. If the
	 * declaration were moved below the block, it would reset the filled map to null.
	 */
	private static HashMap<String, IPluginModelBase> externalModels = null;
	
	/**
	 * Public and mutable, so other code registers handlers here keyed by target URI. decodeValue
	 * and encodeValue look up the handler here and return null when none is registered.
	 */
	public static HashMap<String, ICustomPropertyValueHandler> customPropertyValueHandlers  = new HashMap<String, ICustomPropertyValueHandler>();
	private static final SymbolTable symbolTable;
	/**
	 * Read by getWorkspaceReferencesToUDN to find the rows that reference a node file.
	 */
	private static final ReferencedTable referenceTable;
	static {
		// If anything in this block throws, class initialization fails and every later use of
		// UDNUtils fails with it. populateExternalModels reaches PDECore through getModelManager.
		populateUnsupported();
		populateExternalModels();
		// Both tables are fetched once, when the class loads, and are shared by every caller.
		symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		referenceTable = URIPlugin.getInstance().getDependencyGraphSchema().getReferencedTable();
	}
	/**
	 * Return the workbench model manager.
	 * 
	 * @return the model manager used by the workbench.
	 */
	public static PluginModelManager getModelManager() {
		// The field is filled only once, and later calls return the same manager.
		if (modelManager == null)
			modelManager = PDECore.getDefault().getModelManager();
		return modelManager;
	}
	
	private static HashMap<String, IPluginModelBase> getExternalModels() {
		// This lazy creation is what lets populateExternalModels put entries while the static
		// block is still running.
		if (externalModels == null)
			externalModels = new HashMap<String, IPluginModelBase>();
		return externalModels;
	}
	
	/**
	 * Get the project for the project name
	 * 
	 * @param name
	 * @return
	 */
	public static IProject getProject(String name) {
		// Returns the workspace handle for the name whether or not such a project exists.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/**
	 * Populate the external models map
	 */
	private static void populateExternalModels() {
		// Takes a snapshot of the external models when the class loads. If two models share a
		// symbolic name, HashMap.put keeps the one seen last.
		IPluginModelBase[] models = getModelManager().getExternalModels();
		for (IPluginModelBase model : models) {
			getExternalModels().put(model.getBundleDescription().getSymbolicName(), model);
		}
	}
	
	
	
	/**
	 * Find an external plugin by its ID
	 * 
	 * @param pluginID
	 * @return
	 */
	public static IPluginModelBase getExternalModel(String pluginID){
		// Returns null for an unknown id or for an external plugin that appeared after class
		// loading, because the map is never refreshed.
		return getExternalModels().get(pluginID);
	}
	

	/**
	 * Entries are plain set members, so the order in which they are added does not matter.
	 */
	private static void populateUnsupported() {
		// add the unsupported nodes
		unsupportedNodesInUDNFlow.add("ComIbmMQInput.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmIMSRequest.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPClientInput.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPClientOutput.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPClientReceive.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPServerInput.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPServerOutput.msgnode");
		unsupportedNodesInUDNFlow.add("ComIbmTCPIPServerReceive.msgnode");
		unsupportedCategoryInUDNFlow.add("ibm_adapters");
	}
	
	/**
	 * Maps filenames to symbols ex: com/ibm/msgnode.msgnode
	 * This returns the project relative path.
	 * @param resource
	 * @return String
	 */
	public static String getSymbolFromFile(IResource resource) {
		// For example, the file /Proj/com/ibm/Foo.msgnode gives the symbol "com/ibm/Foo.msgnode".
		return resource.getProjectRelativePath().toString();		
	}
	
	/**
	 * This method maps symbols to filenames. In this algorithm the symbol
	 * would be the filename
	 */
	public static String getFileFromSymbol(String symbol) {		
		// Symbols and file paths are the same strings, so the symbol is returned unchanged.
		return symbol;		
	}
	
	public static boolean isUnsupportedNodeInUDNFlow(String name) {
		return unsupportedNodesInUDNFlow.contains(name);
	}
	
	public static boolean isUnsupportedCategoryInUDNFlow(String category) {
		return unsupportedCategoryInUDNFlow.contains(category);
	}
	
	public static String getText(String text) {
		// Maps null to the empty string and returns any other text unchanged.
		return (text != null) ? text : "";
	}
	
	public static boolean isSamePluginId(WorkspaceSearchMatch match, PluginspaceSearchMatch match2) {
		// Builds the workspace file from the match's container and relative path, then applies the
		// file-based check below.
		return isSamePluginId(match.getWorkspaceContainer().getFile(match.getPath()), match2);
	}
	
	public static boolean isSamePluginId(IFile file, ISearchMatch match) {
		// Looks up the PDE model for the pluginspace match's bundle symbolic name.
		String symbolicName = match.getPluginspaceContainer().getSymbolicName();
		IPluginModelBase model = UDNUtils.getModelManager().findModel(symbolicName);
		// A bundle model counts only when its underlying bundle model lives in the workspace.
		// Projects are compared by reference with ==.
		if (model instanceof BundlePluginModel) {
			BundlePluginModel bModel = (BundlePluginModel)model;
			if (bModel.getBundleModel() instanceof WorkspaceBundleModel) {
				WorkspaceBundleModel bundleModel = (WorkspaceBundleModel)bModel.getBundleModel();
				if (bundleModel.getUnderlyingResource().getProject() == file.getProject())
					return true;
			}
		}
		else if (model instanceof WorkspacePluginModel) {
			WorkspacePluginModel wModel = (WorkspacePluginModel)model;
			if (wModel.getUnderlyingResource().getProject() == file.getProject()) 
				return true;
			else
				return false;
		}
		// Returns false when there is no model, for external models, and when a bundle model is
		// not workspace-backed.
		return false;
	}
	
	public static String getPluginId(IProject project) {
		// Returns the id declared by the project's plugin model, or null when PDE has no model for
		// the project.
		IPluginModelBase model = getModelManager().findModel(project);
		if (model != null) {
			return model.getPluginBase().getId();
		}
		return null;
	}
	
	/**
	 * Returns true only for models backed by the workspace. External plugins and unknown ids give
	 * false.
	 */
	public static boolean pluginExistInTheWorkspace(String id) {
		IPluginModelBase model =  getModelManager().findModel(id);
		if (model instanceof BundlePluginModel) {
			BundlePluginModel bModel = (BundlePluginModel)model;
			if (bModel.getBundleModel() instanceof WorkspaceBundleModel) {
				return true;
			}
		}
		else if (model instanceof WorkspacePluginModel) {
			return true;
		}
		return false;
	}

	
	/**
	 * Branches the same way as pluginExistInTheWorkspace, but returns the owning project instead
	 * of a flag. Any other case gives null.
	 */
	public static IProject findWorkspaceProject(String id) {
		IPluginModelBase model =  getModelManager().findModel(id);
		if (model instanceof BundlePluginModel) {
			BundlePluginModel bModel = (BundlePluginModel)model;
			if (bModel.getBundleModel() instanceof WorkspaceBundleModel) {
				WorkspaceBundleModel bundleModel = (WorkspaceBundleModel)bModel.getBundleModel();
				return bundleModel.getUnderlyingResource().getProject();
			}
		}
		else if (model instanceof WorkspacePluginModel) {
			WorkspacePluginModel wModel = (WorkspacePluginModel)model;
			return wModel.getUnderlyingResource().getProject(); 
		}
		return null;
	}
	public static boolean isSamePluginId(URI uri, URI pluginSpaceURI) {
		try {
			// Segment 1 of a platform plugin URI is the plugin id. For example,
			// platform:/plugin/com.foo/a.msgnode gives "com.foo".
			IProject iProject = findWorkspaceProject(pluginSpaceURI.segment(1));
			if (iProject == null)
				return false;
			// The trailing slash makes the prefix test exact. For project "Proj" the prefix is
			// platform:/resource/Proj/, so a URI under "Proj2" does not match.
			String platformUriString = URI.createPlatformResourceURI(iProject.getName()+"/", false).toString();
			if (!uri.toString().startsWith(platformUriString))
				return false;
			return true;
		} catch (Throwable e){
			handleError(e);
			return false;
		}
	}
	
	public static String getProjectName(String pluginId) {
		IPluginModelBase model =  getModelManager().findModel(pluginId);
		if (model instanceof BundlePluginModel) {
			BundlePluginModel bModel = (BundlePluginModel)model;
			if (bModel.getBundleModel() instanceof WorkspaceBundleModel) {
				WorkspaceBundleModel bundleModel = (WorkspaceBundleModel)bModel.getBundleModel();
				return bundleModel.getUnderlyingResource().getProject().getName();
			}
		}
		else if (model instanceof WorkspacePluginModel) {
			WorkspacePluginModel wModel = (WorkspacePluginModel)model;
			// This branch takes the project from the model's file, while the bundle branch uses
			// the underlying resource.
			return wModel.getFile().getProject().getName(); 
		}
		return null;
	}
	
	public static IFile getFile(String path){
		// Expects a workspace-relative full path such as "/Proj/a/b.msgnode". It returns a file
		// handle without checking that the file exists.
		return getFile(new Path(path));
	}
	public static IFile getFile(IPath path) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
	/**
	 * This will join access auto + manual build families which will block the current thread until both the builds are complete
	 * 
	 */
	public static void waitForAutoAndManualBuild(){
		NullProgressMonitor monitor = new NullProgressMonitor();
		try {
			// join blocks until every job in the family has finished. Auto builds are waited for
			// first, then manual builds.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
		} catch (InterruptedException e){
			// If the thread is interrupted, the method returns quietly without waiting for the
			// manual build family.
			return;
		}		
	}
		
	/**
	 * 
	 * Returns the filename w/o extension
	 * 
	 * @param file
	 * @return
	 */
	public static String getNodeName(IFile file){
		// For example, /Proj/com/ibm/Foo.msgnode gives "Foo".
		return file.getFullPath().removeFileExtension().lastSegment();
	}
	
	/**
	 * Needs an active workbench window and must run on the UI thread because it opens a question
	 * dialog. It returns false if the user declines or if saving the workspace setting fails.
	 */
	public static boolean validateAutoBuildIsOn() {
		boolean result = true;
		// Get the workspace description
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		
		// Check if auto build is turned on
		if (!description.isAutoBuilding()) {
			String queryText = URIPluginMessages.TurnOnAutomaticBuild;
			Shell shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();

			// The new setting takes effect only once workspace.setDescription is called with the
			// changed description.
			if (MessageDialog.openQuestion(shell, URIPluginMessages.confirm, queryText)) {
				// Ok, change the description of the workspace.
				description.setAutoBuilding(true);
				try {
					workspace.setDescription(description);
				} catch (CoreException e) {
					result = false;
					URIPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);						
				}
			}
			else {
				// User said no to auto build
				result = false;
			}
		}
		return result;
	}
	
	public static boolean isAutoBuildOn() {
		return ResourcesPlugin.getWorkspace().getDescription().isAutoBuilding();
	}
	
	/**
	 * Does the same as validateAutoBuildIsOn without asking the user. It returns true when
	 * auto-build was already on.
	 */
	public static boolean turnOnAutoBuild() {
		boolean result = true;
		// Get the workspace description
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		
		// Check if auto build is turned on
		if (!description.isAutoBuilding()) {
			// Ok, change the description of the workspace.
			description.setAutoBuilding(true);
			try {
				workspace.setDescription(description);
			} catch (CoreException e) {
				result = false;
				URIPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);						
			}
		}
		return result;
	}
	
	
	/**
	 * Writes the error to stderr and to the plugin logger. Nothing is shown to the user.
	 */
	public static void handleError(Throwable e) {
		e.printStackTrace();
		URIPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);					
	}
	
	public static void handleAndDisplayError(Throwable e) {
		e.printStackTrace();
		URIPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);	
		// asyncExec moves the dialog onto the UI thread, so this can be called from a background
		// job. The dialog opens some time after this method has returned.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				openErrorDialog(UDNUtils.getErrorDetails(e));
			}
		});
	}
	
	public static String getErrorDetails(Throwable e) {
		// Only one level of InvocationTargetException is unwrapped before the message is read.
		if (e instanceof InvocationTargetException)
			e = ((InvocationTargetException) e).getTargetException();
		StringBuffer sb = new StringBuffer(e.getLocalizedMessage()==null?"":e.getLocalizedMessage());
		if (e instanceof CoreException) {
			CoreException ce = (CoreException) e;
			sb.append("\n\n");
			if (ce.getStatus() instanceof MultiStatus) {
				// Each child status of a MultiStatus is appended, followed by a blank line.
				for (IStatus s : ((MultiStatus) ce.getStatus()).getChildren()) {
					sb.append(s.toString());
					sb.append("\n\n");
				}
			}
		}
		// The stack trace is used only when nothing else was appended. A CoreException with a null
		// message still appends "\n\n", so its length is 2 and no trace is added.
		if (sb.length() == 0) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(bos));
			sb.append(new String(bos.toByteArray()));
		}
		return sb.toString();
	}
	
	/**
	 * Logs the full details and then rethrows the same throwable, so the caller still has to
	 * handle it.
	 */
	public static void showError(Throwable e) throws Throwable {
		// Log and throw the error
		e.printStackTrace();
		URIPlugin.getLogger().log(Level.SEVERE, getErrorDetails(e), e);	
		throw e;
	}
	
	/**
	 * 
	 * Given a path returns the path without the file extension.
	 * 
	 * Foo.msgflow => Foo
	 * com/ibm/Foo.msgflow => com/ibm/Foo
	 * 
	 * 
	 * @return
	 */
	public static String getQualifiedIconName(String path){
		return new Path(path).removeFileExtension().toString();
	}
	
	public static String getQualifiedNodeName(String path) {
		// For example, "com/ibm/Foo.msgflow" gives "com.ibm.Foo".
		return new Path(path).removeFileExtension().toString().replace('/', '.');
	}
	/**
	 * This is the same as getQualifiedIconName.
	 * @param path
	 * @return
	 */
	public static String getQualifiedNodeNameAsIs(String path){
		return new Path(path).removeFileExtension().toString();
	}
	
	public static String getQualifiedIconName(IPath path){
		// Drops the leading project segment first. For example, /Proj/com/ibm/Foo.gif gives
		// "com/ibm/Foo".
		return UDNUtils.getQualifiedIconName(path.removeFirstSegments(1).toString());
	}
	
	public static boolean isPropertiesFile(IFile file){
		boolean isProperties = false;
		if (file != null){
			// The extension is compared case-insensitively. A null file, or a file with no
			// extension, gives false.
			isProperties= file.getFileExtension() != null && file.getFileExtension().equalsIgnoreCase("properties");
		}
		return isProperties;
	}
	
	public static void showErrorMessage(String message){
		MessageDialog.openError(Display.getDefault().getActiveShell(), URIPluginMessages.errorTitle, message);
	}	
	
	
	public static IPluginModel getPluginModel(IProject project) {
		IPluginModelBase base = getModelManager().findModel(project);
		// Returns null for a fragment model or when there is no model at all.
		if (base instanceof IPluginModel) {
			return (IPluginModel)base;
		}
		return null;
	}
	
	public static IPluginModel getPluginModel(String id) {
		IPluginModelBase base = getModelManager().findModel(id);
		if (base instanceof IPluginModel) {
			return (IPluginModel)base;
		}
		return null;	
	}
	
	public static IPluginModelBase findModel(String id) {
		return getModelManager().findModel(id);
	}
	
	
	
	/**
	 * Open a dialog showing an error message
	 */
	public static void openErrorDialog(final String errorMessage) {
		// Needs an active workbench window. The dialog is modal, so this call blocks until the
		// user closes it.
		Shell shell = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		IconAndMessageDialog dialog = new IconAndMessageDialog(shell) {

			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				shell.setText(URIPluginMessages.errorTitle);
				// configureShell runs before the dialog area is created, so the message is in
				// place by the time createMessageArea reads it.
				this.message = errorMessage;
			}

			// Shows the message in a read-only scrolling Text sized to 400 by 150 pixels instead
			// of a label, so that long stack traces stay readable.
			protected Control createMessageArea(Composite parent) {
				Image image = getImage();
				if (image != null) {
					imageLabel = new Label(parent, SWT.NULL);
					image.setBackground(imageLabel.getBackground());
					imageLabel.setImage(image);
					GridDataFactory.fillDefaults().align(SWT.CENTER,
							SWT.BEGINNING).applyTo(imageLabel);
				}
				if (message != null) {
					Text txtMessage = new Text(parent, SWT.MULTI|SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL|SWT.READ_ONLY);
					GridData gd = new GridData(GridData.FILL_VERTICAL);
					gd.widthHint = 400;
					gd.heightHint = 150;
					txtMessage.setLayoutData(gd);
					txtMessage.setText(message);
				}
				return parent;
			}

			protected Control createDialogArea(Composite parent) {
				// The message area is added straight to the parent. The composite that follows has
				// two columns and holds no children.
				createMessageArea(parent);

				// create composite
				Composite composite = new Composite(parent, SWT.NULL);
				// create a layout with spacing and margins appropriate for the
				// font size.
				GridLayout layout = new GridLayout();
				layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
				layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
				layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
				layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
				layout.numColumns = 2;
				composite.setLayout(layout);
				GridData childData = new GridData(GridData.FILL_BOTH);
				childData.horizontalSpan = 2;
				childData.grabExcessVerticalSpace = false;
				composite.setLayoutData(childData);
				composite.setFont(parent.getFont());
				return composite;
			}
			
			// Only an OK button is created, and it is the default button.
			protected void createButtonsForButtonBar(Composite parent) {
				// create OK button
				createButton(parent, IDialogConstants.OK_ID, 
						IDialogConstants.OK_LABEL, true);
			}
			
			protected Image getImage() {
				// Display.getCurrent is non-null here because the dialog is built on the UI
				// thread.
				return Display.getCurrent().getSystemImage(SWT.ICON_ERROR);
			}
		};

		dialog.open();
	}
	
	public static Set<IFile> getWorkspaceReferencesToUDN(IFile file) {
		String symbol = UDNUtils.getSymbolFromFile(file);
		// Selects the rows whose REFERENCED_SYMBOL equals this file's project-relative symbol.
		// Matches are resolved against the file's own platform URI and its messaging search path.
		IRow[] rows = referenceTable.selectRowsWithSearchPath(new String[]{"REFERENCED_SYMBOL"}, new String[]{symbol}, 
						PlatformProtocol.createResourceUri(file.getFullPath()).toString(),new MessagingSearchPath(file));
		Set<IFile> files = new HashSet<IFile>(rows.length);
		for (int i=0; i<rows.length; i++) {
			Object absURI = rows[i].getColumnValue(referenceTable.OBJ_ABSOLUTE_URI_COLUMN);
			String resourceURIStr = absURI.toString();
			// Only referencing objects that live in the workspace are kept. Using a set collapses
			// several references from the same file into one entry.
			if (PlatformProtocol.isInWorkspace(resourceURIStr)) {
				URI resourceURI = URI.createURI(resourceURIStr);
				files.add(PlatformProtocol.getWorkspaceFile(resourceURI));
			}
		}
		return files;
	}
	
	
	public static Object decodeValue(String targetURI, String asString) {
		ICustomPropertyValueHandler handler = customPropertyValueHandlers.get(targetURI);
		if (handler != null){
			// Returns null both when no handler is registered for the target URI and when the
			// handler itself returns null.
			return handler.decode(asString);
		}
		return null;
	}
	
	public static String encodeValue(String targetURI, Object value) {
		ICustomPropertyValueHandler handler = customPropertyValueHandlers.get(targetURI);
		if (handler != null)
			return handler.encode(value);
		return null;
	}
	
	public static void copyFile(File src, File dest) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);

		// Copies in chunks of 1024 bytes until read returns -1. The destination is created or
		// overwritten.
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
	
	public static double getFileSize(File file) {
		// Adds up byte lengths recursively. listFiles gives null for a plain file, so a file
		// returns its own length. A directory holding files of 10 and 20 bytes gives the
		// directory's own length plus 30.
		double size = file.length();
	    File[] files = file.listFiles();
	    if(files == null)
	       return size;
	    for (int i = 0; i < files.length; i++) {
	      if (files[i].isDirectory()) {
	        size += getFileSize(files[i]);
	      } else {
	          size += files[i].length();
	      }
	    }
	    return size;
	}
	
	public static void createDirs(String path) {
		// Creates the folder and any missing parent folders. A path that already exists is left as
		// it is.
		new File(path).mkdirs();
	}
}
