/*
 * Opens the GSC editor and loads the WSDL of the component service selected in the diagram.
 * selectionChanged records that service, and run(IAction) collects its WSDL URLs, asks the user to
 * pick one when there are several, and stores the choice in wsdlURL. It then runs this object as
 * the runnable of a progress dialog, so run(IProgressMonitor) depends on run(IAction) setting the
 * field first. Failures are only traced.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentServiceEditPart;
import com.ibm.etools.sca.internal.server.websphere.ui.Activator;
import com.ibm.etools.sca.internal.server.websphere.ui.Trace;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.Messages;
import com.ibm.etools.sca.internal.ws.ui.actions.CopyWSDLURLAction;
import com.ibm.etools.sca.internal.ws.ui.dialogs.CopyWSDLURLServerSelectionDialog;
import com.ibm.etools.sca.internal.ws.ui.extensibility.WSDLURLInfo;
import com.ibm.etools.webservice.discovery.ui.gsc.GSCUtils;
import com.ibm.rational.ttt.ustc.api.GSC;
import com.ibm.rational.ttt.ustc.ui.editors.UEditorInput;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;

public class LaunchGSCAction extends Action implements IActionDelegate,
IRunnableWithProgress {

	/**
	 * Changed only by selectionChanged; a selection that does not match leaves the previous
	 * service in place, and it is null until a matching one arrives.
	 */
	private ComponentService service;
	
	String wsdlURL = null;

	public void run(IAction action) {

		List<WSDLURLInfo> urls = CopyWSDLURLAction.getWSDLURL(service);
        
        if (urls.size() > 1) {
            // Create a dialog to find out which, of these, the user wants to use
            CopyWSDLURLServerSelectionDialog dlg = new CopyWSDLURLServerSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), urls);
            
            // Cancelling returns before the progress dialog, so nothing opens and wsdlURL keeps
            // any earlier value.
            if (dlg.open() == org.eclipse.jface.window.Window.OK) {                        
                wsdlURL = dlg.getSelectionValue();
            } else {
                // cancelled out, do nothing
                return;
            }
        }
        else if (urls.size() == 1) {
            wsdlURL = urls.get(0).getUrl();
        }
        else 
            // no WSDL URL available, nothing to open
            return;


		// Show the progress of opening the GSC in a progress monitor dialog
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(PlatformUI
				.getWorkbench().getDisplay().getActiveShell());

		try {
			// With fork set to false the runnable runs on the UI thread, which the workbench
			// window lookups in run(IProgressMonitor) need because they return null on other
			// threads.
			pmd.run(false, true, this);
		} catch (InvocationTargetException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage(), e);
		} catch (InterruptedException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage(), e);
		}
	}

	/**
	 * The service is set only when the first selected element is a component service edit part
	 * whose notation View holds a ComponentService.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof StructuredSelection) {
			Object o = ((StructuredSelection) selection).getFirstElement();
			if (o instanceof ComponentServiceEditPart) {
				ComponentServiceEditPart cseip = (ComponentServiceEditPart) o;
				if (cseip.getModel() instanceof View) {
					View v = (View) cseip.getModel();
					Object element = v.getElement();
					if (element instanceof ComponentService) {
						service = (ComponentService) element;
					}
				}
			}
		}
	}

	/**
	 * Opens the GSC and loads the selected WSDL into it
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		IProgressMonitor progressMonitor = monitor;
		// Replacing a null monitor lets the progress calls below skip null checks.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		GSC gsc = GSC.getInstance();
		
		// The ten units are 1 at start, 4 for the reset or its skip, 4 after opening, and 1 after
		// loading, so the bar reaches 10 only when all steps succeed.
		progressMonitor.beginTask(null, 10);
		progressMonitor.subTask(Messages.OPENING_GSC);
		progressMonitor.worked(1);
		
		try
		{
            // The GSC model is reset only when no editor for a UEditorInput is open; otherwise the
            // same four units are credited so the total still adds up.
            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new UEditorInput()) == null)
            {
               // the GSC editor is not open, reset the model
               GSCUtils.resetGSC(new SubProgressMonitor(progressMonitor, 4));
            }
            else
            {
               progressMonitor.worked(4);
            }

			// Open (set Active) the GSC Editor
			
			gsc.open();
			
			progressMonitor.worked(4);

			// If resolving the URL or loading the WSDL throws, control goes to the catch below and
			// the user sees nothing.
			IFile wsdl = GSCUtils.getWSDLFile(wsdlURL, null);

			// Load the WSDL into the GSC
			gsc.loadWSDL(wsdl);

			progressMonitor.worked(1);
			
		}
		catch(Exception e) {
			if (Trace.DEBUG)
                Activator.getTrace().trace(null, e.getMessage(), e);
		}

	}

}
