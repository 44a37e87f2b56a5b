/*
 * Diagram action that adds a data element of a given type to the JSP behind the selected web page
 * node. getCommand goes from the node to its file through WebProvider, from the node's parent
 * diagram to its WebModel adapter, and from the file to the JSP. It then asks the JSP element
 * type's edit helper for a create command on the JSP data feature and wraps it for GEF. isEnabled
 * checks the selection, rejects unrealized nodes and reports whether that command exists and can
 * execute.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPage;

public class AddPageDataAction extends DiagramAction {

	/**
	 * Element type named in the create request.
	 */
	private final IElementType dataType;
	public AddPageDataAction(IWorkbenchPage workbenchPage, IElementType dataType) {
		super(workbenchPage);
		this.dataType = dataType;
	}

	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return false;
	}

	protected Command getCommand() {
		MNode node = getResourceNode();
		if(node==null) {
			return null;
		}
		IFile webPageFile = WebProvider.getFileForNode(node);
		MDiagram parent = node.getParent();		
		WebModel model = (WebModel) parent.getAdapter(WebModel.class);
		// A node without a file, or a diagram that does not adapt to WebModel, yields no command,
		// and isEnabled reads null as disabled.
		if(webPageFile != null && model !=null) {
			JSP jsp = model.getJSP(webPageFile);
			if (jsp !=null) {
				IElementType pageType = ElementTypeRegistry.getInstance().getElementType(jsp);
				IEditHelper helper = pageType.getEditHelper();
				// The request makes the JSP the container and its data feature the containment, so
				// the JSP's edit helper chooses the actual command.
				CreateElementRequest req = new CreateElementRequest(jsp,dataType,ModelPackage.eINSTANCE.getJSP_Data());
				ICommand cmd = helper.getEditCommand(req);
				return new ICommandProxy(cmd);
			}
		}
		return null;

		
	}

	private MNode getResourceNode() {
		// Only a single selected edit part counts, and a selected item maps to its owning node.
		if (getStructuredSelection().size() == 1) {
			Object selection = getStructuredSelection().getFirstElement();
			if (selection instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) selection;
				EObject element = part.resolveSemanticElement();
				if(element instanceof MNode) {
					return (MNode)element;
				}else if(element instanceof Item) {
					return ((Item)element).getNode();
				}
			}
		}
		return null;
	}

	public boolean isEnabled() {
		MNode node = getResourceNode();
		if(node ==null) {
			return false; 
		}
		if(!node.isRealized()) {
			return false;
		}
		Command cmd = getCommand();
		if(cmd ==null) {
			return false;
		}
		return cmd.canExecute();
	}
}
