/*
 * Opens the page code Java file behind the page shown by the selected diagram node.
 * getNodeSelection turns the first selected element into an MNode, either directly or through the
 * node that owns a selected Item. getFile maps that node to its workspace file through
 * WebProvider. run loads the web model for the file's project component and looks up the JSP for
 * that file. It then resolves the page code file with CodeBehindUtil and opens it in the part's
 * page. Each step that finds nothing ends the action quietly, and exceptions are only printed.
 */
package com.ibm.etools.model2.diagram.faces.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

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

public class OpenPageCodeAction extends Action implements ISelectionListener{
	/**
	 * Provides both the selection to read and the workbench page the Java editor is opened in.
	 */
	private final IWorkbenchPartDescriptor partDescriptor;

	public OpenPageCodeAction(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(ResourceHandler.OpenPageCode);
	}

	/**
	 * Returns null when the first element is absent, is not adaptable, or adapts to neither MNode
	 * nor Item.
	 */
	private MNode getNodeSelection() {
		IStructuredSelection sel = (IStructuredSelection) partDescriptor.getPartPage().getSelection();
		Object obj = sel.getFirstElement();
		Item item = null;
		MNode node = null;
		if (obj != null && obj instanceof IAdaptable) {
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
			// A selected Item resolves to its containing node, so picking an item inside a page
			// opens that page's code.
			if (item2 != null && item2 instanceof Item) {
				item = (Item) item2;
				node = item.getNode();
				return node;
			} //Selection is not in Diagram
		} //Selection not in canvas
		return null;

	}
	/**
	 * EObject Class cache shared by all instances; unlike the other actions there is no
	 * OpenAdapter lookup.
	 */
	static Class eObjectClass;
	/**
	 * Null propagates from getNodeSelection; otherwise WebProvider decides which file backs the
	 * node.
	 */
	private IFile getFile() {
		MNode node = getNodeSelection();
		if (node != null) {
			return WebProvider.getFileForNode(node);
		}
		return null;
	}
	
	public void run() {
		IFile file = getFile();
		if (file != null) {
			WebModel model;
			try {
				// The model is looked up for the component of the file's project; a
				// WebModelCreationException skips everything below.
				model = ModelManager.getModel(Model2Util.findComponent(file.getProject()));
				JSP jsp = model.getJSP(file);
				// Stops when the web model has no JSP entry for this file, so no page code lookup
				// is attempted.
				if (jsp == null )
					return;
				// Called before the page code lookup; its return value is not used.
				jsp.getModel();
				IFile javaFile1 = CodeBehindUtil.getPageCodeFile(file);
				if (javaFile1 != null) {
					try {
						// Opens the page code file in the same page as the diagram part, using the
						// default editor for that file.
						IDE.openEditor(partDescriptor.getPartPage(), javaFile1);
					} catch (PartInitException e1) {
						e1.printStackTrace();
					}
				}
			} catch (WebModelCreationException e) {
				// Model creation failures are printed only; the user gets no dialog.
				e.printStackTrace();
			}
		}
	}
	/*(non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		// Always true, so the action stays available even when no page code file exists.
		return true;
	}
	/*(non-Javadoc)
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Has no effect: the selection is ignored and the result discarded.
		isEnabled();
	}
}
