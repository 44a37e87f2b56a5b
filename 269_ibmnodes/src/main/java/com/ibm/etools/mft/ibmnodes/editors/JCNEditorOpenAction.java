/*
 * Opens the Java class named by a node's property in a flow editor, first creating the class when
 * needed. The constructor captures the class name from the property once. run opens the class's
 * workspace file when the name resolves to one; otherwise it starts the new Java compute node
 * wizard, seeded with a package and class name taken from that name or from the flow file's
 * folder. When the wizard returns a file, its fully qualified name is written back to the property
 * and an edit command runs on the editor's command stack. resourceExists uses the same lookup to
 * report whether the class file exists.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.jcn.util.JCNUIUtil;
import com.ibm.etools.mft.jcn.wizards.NewJavaComputeNodeWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * An action that opens an editor.
 */

public class JCNEditorOpenAction
	extends SelectionAction
	implements IResourceAction {

	public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	private static final String PROPERTY_QUALIFIER =
		"JCNEditorOpenAction."; //$NON-NLS-1$
		
	private static final String ACTION_ID = "openJCNClass";

	private FCMBlock ivNode;
	private EAttribute ivProperty;
	private String ivJCNClass;
	private IFileEditorInput ivEditorInput;
	private int actionStatus = -1;

	
	/**
	 * The editor input must be a file input, and any other input fails the cast. The class name is
	 * read once here, so later changes to the property are not seen by this action.
	 */
	JCNEditorOpenAction(EMFGraphicalEditorPart editor, FCMBlock node, EAttribute prop, IEditorInput input) {
		super(editor);
		ivNode = node;
		ivProperty = prop;
		setId(ACTION_ID);
		Object obj = node.eGet(prop);
		if (obj instanceof String) {
			ivJCNClass = (String)obj;	
		}
		setText(IBMNodesResources.getString(PROPERTY_QUALIFIER + "openJCNClass")); //$NON-NLS-1$
		setEnabled(true);
		ivEditorInput = (IFileEditorInput) input;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// If there is no active page, just exit
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window.getActivePage() == null) {
			return;
		}
		
		// An empty or unresolvable class name leads to the creation wizard instead of opening a
		// file.
		if (ivJCNClass == null || ivJCNClass.equals("")) {
			createJavaClassFile();
		}
		else {
			IFile javaFile = findJavaClass();

			if (javaFile == null) {
				createJavaClassFile();
			}
			else {
				// Writes the captured name back before opening the file if the property has since
				// been cleared.
				if (ivNode.eGet(ivProperty) == null) {
					ivNode.eSet(ivProperty, ivJCNClass);	
				}
				JCNUIUtil.openResource(javaFile);
			}
		}		

	}

	private IFile findJavaClass() {

		// Resolves the name through JCNUIUtil and accepts only a resource of file type; anything
		// else gives null.
		if (ivJCNClass != null && !ivJCNClass.equals("")) {

			IResource resource =
				JCNUIUtil.getResource(getShell(), ivJCNClass);

			if (resource != null && resource.getType() == IResource.FILE) {
				return (IFile) resource;
			}
		}
		return null;
	}

	private void createJavaClassFile() {

		IWorkbench workbench =
			PlatformUI.getWorkbench();
		IWorkbenchWindow window =
			workbench.getActiveWorkbenchWindow();

		if (workbench == null
			|| window == null
			|| window.getActivePage() == null) {

			return;
		}
		
		// Seeds the wizard; for example, a class name of com.x.MyNode gives package com.x and
		// class MyNode in the flow's project.
		NewJavaComputeNodeWizard wizard = new NewJavaComputeNodeWizard(
			getFlowProject(),
			getInitialPackageName(),
			getInitialClassName());

		wizard.init(workbench, StructuredSelection.EMPTY);
		
		Shell parent = window.getShell();
		WizardDialog dialog = new WizardDialog(parent, wizard);
		dialog.create();

		// actionStatus starts at -1 before any wizard has run and records how the dialog closed.
		// It becomes OK even when no file is returned.
		if (dialog.open() == Window.OK) {

			IResource modifiedResource = wizard.getModifiedResource();
			actionStatus = Window.OK;

			if (modifiedResource != null && modifiedResource.getType() == IResource.FILE){

				String jcn = JCNUIUtil.getFullyQualifiedName(
						getShell(),
						(IFile) modifiedResource);

				// The property is changed, and an edit command run, only when the new fully
				// qualified name differs from the stored value.
				if (jcn != null && !jcn.equals((String)ivNode.eGet(ivProperty))) {
					ivNode.eSet(ivProperty, jcn);
					FCBModelEditCommand cmd = new FCBModelEditCommand();
					getCommandStack().execute(cmd);
				}
			}
		}
		else {
			actionStatus = Window.CANCEL;
		}
	}

	private Shell getShell() {

		return PlatformUI
			.getWorkbench()
			.getActiveWorkbenchWindow()
			.getShell();
	}

	private IProject getFlowProject() {

		return ((IFileEditorInput) getEditorInput())
			.getFile()
			.getProject();
	}

	private String getFlowSchema() {

		String schema = "";

		// Turns the flow file's folder path within its project into dotted form; for example,
		// flows/sub/main.msgflow gives flows.sub, and a flow in the project root gives an empty
		// string.
		return getEditorInput()
			.getFile()
			.getProjectRelativePath()
			.removeLastSegments(1)
			.toString()
			.replace('/', '.');
	}

	private String getInitialPackageName() {

		// When the name has no dot, or no name was captured, the package defaults to the flow's
		// folder path.
		if (ivJCNClass != null) {

			int index = ivJCNClass.lastIndexOf(".");
			if (index == -1) {
				return getFlowSchema();
			}
			else {
				return ivJCNClass.substring(0, index);
			}
		}
		else {
			return getFlowSchema();
		}
	}

	private String getInitialClassName() {

		// The class name is the text after the last dot, or the whole name when there is no dot,
		// and null when no name was captured.
		if (ivJCNClass != null) {
			
			int index = ivJCNClass.lastIndexOf(".");
			if (index == -1) {
				return ivJCNClass;
			}
			else {
				return ivJCNClass.substring(index + 1);
			}
		}
		else {
			return null;
		}
	}


	protected IFileEditorInput getEditorInput() {
		return ivEditorInput;
	}

	protected void IFileEditorInput(IFileEditorInput fileEditorInput) {
		ivEditorInput = fileEditorInput;
	}

	protected int getActionStatus() {
		return actionStatus;
	}
	
	/**
	 * Always enabled, whatever the selection.
	 */
	protected boolean calculateEnabled(){
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.fcb.properties.IResourceAction#resourceExists()
	 */
	public boolean resourceExists() {
		// If there is no active page, just exit
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Reports false without a lookup when there is no active page or no class name.
		if (window.getActivePage() == null 
			|| ivJCNClass == null 
			|| ivJCNClass.equals("")) {
			return false;
		}

		IFile javaFile = findJavaClass();

		return javaFile != null;
	}

}
