/*
 * Moves the web resource behind one selected diagram node into a folder the user picks. The move
 * is recorded by setting the value of the node's first "web.path.key" property to the new path,
 * made relative to the document root. The selection resolves to an MNode, either directly or
 * through an Item's owning node. doRun opens MovePageDialog over the project of the file in the
 * active editor. The first folder chosen there fixes the new path, and executeMoveCommand applies
 * it through the node element type's edit command.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.dialogs.MovePageDialog;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorInput;

public class MoveResourceAction extends DiagramAction {

	public MoveResourceAction(IWorkbenchPartDescriptor partDescriptor) {
		super(partDescriptor.getPartPage());
		setText(Messages.Move);
	}

	/**
	 * Resolves the single selected edit part to its semantic node, where an Item maps to the node
	 * that holds it; any other element, or a selection of zero or several elements, gives null.
	 */
	private MNode getResourceNode() {
		MNode resourceNode = null;
		if (getStructuredSelection().size() == 1) {
			Object selection = getStructuredSelection().getFirstElement();
			if (selection instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) selection;				
				EObject o = part.resolveSemanticElement();
				if (o instanceof MNode) {
				  resourceNode = (MNode) o;
				} else if (o instanceof Item) {
					final Item item = (Item) o;
					resourceNode = item.getNode();
				}
			}
		}
		return resourceNode;
	}

	/**
	 * Lazily filled cache of the IFile Class object used as the adapter key in doRun; being
	 * static, it is shared by every instance.
	 */
	static Class iFileClass;

	/**
	 * Enabled whatever the selection; doRun returns quietly when no node or file can be resolved.
	 */
	protected boolean calculateEnabled() {
		return true;
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		MNode node = getResourceNode();
		if (node != null) {
			IFile file = WebProvider.getFileForNode(node);
			if (file != null) {
				MovePageDialog dialog = new MovePageDialog(getWorkbenchPart().getSite().getShell(), file.getFullPath().lastSegment());
				
				// The dialog is rooted at the project of the file open in the active editor; if
				// that editor's input does not adapt to IFile, no dialog is shown.
				final IEditorInput input = getWorkbenchPage().getActiveEditor().getEditorInput();
				if (input != null) {
					Class fileClass = iFileClass;
					if (iFileClass == null) {
						try {
							// Loads IFile by name once; a missing class becomes an unchecked
							// NoClassDefFoundError, so doRun declares nothing.
							fileClass = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						iFileClass = fileClass;
					}
					IFile inputFile = (IFile)input.getAdapter(fileClass);
					if (inputFile != null) {
						IProject project = inputFile.getProject();					
						dialog.setInput(project);
						int code = dialog.open();
						if (code == Dialog.OK) {
							Object[] objects = dialog.getResult();
							// Only the first result counts, and only when it is a folder; any
							// other choice ends the action without a change.
							if (objects != null && objects.length > 0) {
								// just use first
								Object o = objects[0];								
								if (o instanceof IFolder) {
									IFolder folder = (IFolder) o;
									if (file != null) {										
										// The resource keeps its own name, e.g. "a.jsp" moved into
										// folder "WebContent/sub" becomes "WebContent/sub/a.jsp"
										// before being made relative to the document root.
										IFile newFile = folder.getFile(file.getFullPath().lastSegment());
										IPath newPath = WebProvider.getDocumentRootRelativePath(newFile);
										executeMoveCommand(progressMonitor, node, newPath);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a SetRequest on the property's value and wraps the edit command from the node's
	 * element type as a GEF command for execute.
	 */
	private void executeMoveCommand(IProgressMonitor progressMonitor, MNode node, IPath newPath) {
		Property prop = WebProvider.getFirstProperty("web.path.key", node); //$NON-NLS-1$
		SetRequest req = new SetRequest(prop, DiagramModelPackage.eINSTANCE.getProperty_Value(), newPath.toString());		

		// getResourceNode reads the selection again here, so it must still resolve to the same
		// node.
		ICommand command = getResourceNode().getElementType().getEditCommand(req);
		ICommandProxy commandProxy = new ICommandProxy(command);

		execute(commandProxy, progressMonitor);
	}

	/**
	 * Not a selection listener, so the selection is read only when the action is asked for it.
	 */
	@Override
	protected boolean isSelectionListener() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#createTargetRequest()
	 */
	@Override
	protected Request createTargetRequest() {
		// No GEF target request is used; doRun builds its own SetRequest.
		return null;
	}

}
