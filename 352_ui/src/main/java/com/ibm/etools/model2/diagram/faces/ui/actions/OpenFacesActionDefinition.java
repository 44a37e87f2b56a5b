/*
 * Action that opens, in an editor, the file holding the managed bean behind the selected faces
 * action node. run calls getFile, which takes the diagram node from getNodeSelection, adapts it to
 * a FacesActionHandle, follows the handle to its managed bean and then to the bean's parent file
 * handle. If any step yields nothing, run does nothing. The action always reports itself enabled.
 */
package com.ibm.etools.model2.diagram.faces.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class OpenFacesActionDefinition extends Action implements ISelectionListener{
	private final IWorkbenchPartDescriptor partDescriptor;

	public OpenFacesActionDefinition(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(ResourceHandler.OpenFacesActionDefinition);
	}

	/**
	 * Reads the first element of the part page's selection and adapts it to an EObject. A node is
	 * returned as is and an item yields its owning node. Anything else, including an empty
	 * selection or an element that is not adaptable, gives null.
	 */
	private MNode getNodeSelection() {
		IStructuredSelection sel = (IStructuredSelection) partDescriptor.getPartPage().getSelection();
		Object obj = sel.getFirstElement();
		Item item = null;
		MNode node = null;
		if (obj != null && obj instanceof IAdaptable) {
			// The EObject class is looked up once and cached in the static field; if the lookup
			// fails, it is rethrown as NoClassDefFoundError.
			Class cls = eObjectClass;
			if (cls == null)
				try {
					cls = eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			EObject item2 = (EObject) ((IAdaptable) obj).getAdapter(cls);
			if (item2 != null && item2 instanceof MNode)
				return (MNode) item2;
			if (item2 != null && item2 instanceof Item) {
				item = (Item) item2;
				node = item.getNode();
				return node;
			} //Selection is not in Diagram
		} //Selection not in canvas
		return null;

	}
	static Class eObjectClass;
	private IFile getFile() {
		IFile file = null;
		MNode node = getNodeSelection();
		if (node != null) {
			// The FacesActionHandle class is resolved lazily through CLASS and cached in a static
			// field before the node is asked for that adapter.
			Object item2 = node.getAdapter(facesActionHandleClass == null ? (facesActionHandleClass = CLASS("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle")) : facesActionHandleClass);
			FacesActionHandle handle = (FacesActionHandle) item2;
			if(handle == null) return null;
			ManagedBeanHandle bean = handle.getManagedBeanHandle();
			if(bean != null){
				IHandle ihandle = bean.getParent();
				// Only a bean whose parent handle is a FileHandle yields a file; any other parent
				// leaves the result null.
				if(ihandle instanceof FileHandle)
					file= ((FileHandle)ihandle).getFile();

			}
		}
		return file;
	}
	
	public void run() {
		IFile file = getFile();
		if (file != null) {
			try {
				// The file opens on the diagram's page in the editor that the workbench picks for
				// it.
				IDE.openEditor(partDescriptor.getPartPage(), file);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}
	/*(non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		return true;
	}
	/*(non-Javadoc)
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		isEnabled();
	}
	
	static Class facesActionHandleClass;
	static Class CLASS(String toRun) {
		try {
			return Class.forName(toRun);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
