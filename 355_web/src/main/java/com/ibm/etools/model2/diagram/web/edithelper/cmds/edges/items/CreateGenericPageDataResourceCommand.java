/*
 * Offers a dialog for choosing a page data type and, on OK, creates data of that type in the JSP
 * behind a diagram node through the page's edit helper. The candidate types are every element type
 * that matches a fresh data node, minus the generic webmodel.data type. The dialog and the
 * creation are queued to the UI thread with asyncExec, which does not wait. As a result, this
 * method returns an OK result before the user has chosen anything.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.webtools.model.ModelFactory;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class CreateGenericPageDataResourceCommand extends ResourceModificationCommand {

	
	private final MNode node;

	public CreateGenericPageDataResourceCommand(MNode node) {
		super(Messages.CreatePageData);
		this.node = node;
	}

	/**
	 * Does nothing beyond returning OK when the diagram does not adapt to a WebModel.
	 */
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		IFile webPageFile = getFileToModify();
		MDiagram parent = node.getParent();
		
		WebModel model = (WebModel)parent.getAdapter(WebModel.class); 
		if (model != null) {
			final JSP jsp = model.getJSP(webPageFile);
			IElementType pageType = ElementTypeRegistry.getInstance().getElementType(jsp);
			final IEditHelper helper = pageType.getEditHelper();
			// A throwaway data node with no owner, used only to ask the registry which types apply
			// to data.
			EObject dummyNode = ModelFactory.eINSTANCE.createDataNode(null);
			IElementType[] type = ElementTypeRegistry.getInstance().getAllTypesMatching(dummyNode);
			IElementType data = ElementTypeRegistry.getInstance().getType("webmodel.data"); //$NON-NLS-1$
			final List types = new ArrayList(Arrays.asList(type));
			// Removing the base type leaves only the specific data kinds in the dialog.
			types.remove(data);
			final CommandResult[] cmdResultHolder = new CommandResult[1];
			final ExecutionException[] exception = new ExecutionException[1];
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// Runs later on the UI thread, where the active shell serves as the dialog
					// parent.
					PageDataSelectionDialog dialog = new PageDataSelectionDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), types, jsp, helper);
					if (dialog.open() == Window.OK) {
						if (dialog.getResult() != null && dialog.getResult().length > 0) {
							// Only the first selected type is used, even if the dialog returns
							// several.
							IElementType dataType = (IElementType)dialog.getResult()[0];
							
							// The request targets the JSP's data feature, so the new element is
							// added to that JSP's data list.
							CreateElementRequest req = new CreateElementRequest(jsp, dataType, ModelPackage.eINSTANCE.getJSP_Data());
							ICommand cmd = helper.getEditCommand(req);
							try {
								// A command that cannot run is reported in an information dialog
								// instead of raising an error.
								if (cmd.canExecute()) {
									cmd.execute(null, null);
									cmdResultHolder[0] = cmd.getCommandResult();
								} else {
									MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.Error, Messages.CannotExecuteCommand);
								}
							} catch (ExecutionException e) {
								exception[0] = e;
							} catch (Exception e) {
								// Any other failure is wrapped in an ExecutionException and stored
								// in the same slot as checked ones.
								exception[0] = new ExecutionException(e.getMessage(), e);
							}
						}
					}
				}
			});
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * The file to change is the one WebProvider maps the node to.
	 */
	protected IFile getFileToModify() {
		return WebProvider.getFileForNode(node);
	}

}
