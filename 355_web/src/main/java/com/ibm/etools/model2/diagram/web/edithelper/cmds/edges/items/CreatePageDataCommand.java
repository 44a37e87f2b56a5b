/*
 * Prompts for a page data type and creates data of that type in the JSP behind a diagram node,
 * using the page's edit helper. The dialog runs through syncExec, so the calling thread waits for
 * the user to finish. Results and failures from the UI thread come back through one-element arrays
 * and become this command's outcome after the dialog closes. The class is marked with
 * IWorkspaceLockMarker.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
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
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class CreatePageDataCommand extends AbstractCommand implements IWorkspaceLockMarker {
	
	private final MNode node;

	public CreatePageDataCommand(MNode node) {
		super(Messages.CreatePageData);
		this.node = node;
	}

	/**
	 * Returns OK when the diagram does not adapt to a WebModel, when the user cancels, or when
	 * nothing is selected.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		IFile webPageFile = WebProvider.getFileForNode(node);
		MDiagram parent = node.getParent();
		
		WebModel model = (WebModel)parent.getAdapter(WebModel.class); 
		if (model != null) {
			final JSP jsp = model.getJSP(webPageFile);
			IElementType pageType = ElementTypeRegistry.getInstance().getElementType(jsp);
			final IEditHelper helper = pageType.getEditHelper();
			EObject dummyNode = ModelFactory.eINSTANCE.createDataNode(null);
			IElementType[] type = ElementTypeRegistry.getInstance().getAllTypesMatching(dummyNode);
			IElementType data = ElementTypeRegistry.getInstance().getType("webmodel.data"); //$NON-NLS-1$
			final List types = new ArrayList(Arrays.asList(type));
			// The generic webmodel.data type is dropped, so the dialog lists only the specific
			// data kinds that match a fresh data node.
			types.remove(data);
			// One-element arrays let the anonymous runnable hand a result and an exception back to
			// this thread; this works because syncExec waits for the runnable.
			final CommandResult[] res = new CommandResult[1];
			final ExecutionException[] holder = new ExecutionException[1];
			
			
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					// The application-modal parent shell blocks input to other windows while the
					// dialog is open; the finally block closes and disposes it on every path,
					// including when the dialog throws.
					Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.APPLICATION_MODAL);
					try {
						shell.setSize(0,0);
						shell.setVisible(true); // zero-sized shell: visible but not seen, serves as the dialog's active parent
					
						PageDataSelectionDialog dialog = new PageDataSelectionDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), types, jsp, helper);
						if (dialog.open() == Window.OK) {
							if (dialog.getResult() != null && dialog.getResult().length > 0) {
								IElementType dataType = (IElementType)dialog.getResult()[0];
								
								CreateElementRequest req = new CreateElementRequest(jsp, dataType, ModelPackage.eINSTANCE.getJSP_Data());
								ICommand cmd = helper.getEditCommand(req);
								try {
									// A thrown ExecutionException is stored, and the command
									// result is still inspected afterwards.
									cmd.execute(null, null);
								} catch (ExecutionException e) {
									holder[0] = e;
								}
								
								// Only a non-OK result is kept, so a successful creation ends in
								// the plain OK result below.
								if (!cmd.getCommandResult().getStatus().isOK()) {
									res[0] = cmd.getCommandResult();
								}
							}
						}
					} finally {
						shell.close();
						shell.dispose();
					}
				}
			});
			
			// A stored exception takes precedence over a non-OK result.
			if (holder[0] != null) {
				throw holder[0];
			} else if (res[0] != null) {
				return res[0];
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Redo and undo do not touch the model; both only return OK.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

}
