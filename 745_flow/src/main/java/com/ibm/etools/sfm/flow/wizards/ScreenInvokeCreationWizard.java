/*
 * Runs a three-page wizard that collects the settings for a screen invoke in a flow, with all
 * pages sharing one ScreenInvokeCreation object. The constructor stores the flow file, screen
 * operations file, operation and composition in it. After the page controls exist, a background
 * task loads the screen operations model into the same object. Change events from that task or
 * from any page are relayed to all three pages on the UI thread, and getNextPage skips pages that
 * have nothing to show.
 */
package com.ibm.etools.sfm.flow.wizards;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeListener;
import com.ibm.etools.sfm.flow.wizards.pages.ScreenInvokeSelectInteractionPage;
import com.ibm.etools.sfm.flow.wizards.pages.ScreenInvokeSelectPrecedingNodePage;
import com.ibm.etools.sfm.flow.wizards.pages.ScreenInvokeSelectVariablesPage;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.ui.TerminalEditorProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;

public class ScreenInvokeCreationWizard extends Wizard
		implements ScreenInvokeCreationChangeListener {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Shared state for every page. The constructor fills the four inputs, and the background load
	 * adds provider, definition and screenDialog.
	 */
	private ScreenInvokeCreation		screenInvokeCreation = new ScreenInvokeCreation();
	private ScreenInvokeSelectInteractionPage page1;
	private ScreenInvokeSelectPrecedingNodePage page2;
	private ScreenInvokeSelectVariablesPage page3;

public ScreenInvokeCreationWizard(IFile flowFile, IFile screenOperationsFile, Operation operation, Composition composition) {
	super();
	screenInvokeCreation.flowFile = flowFile;
	screenInvokeCreation.screenOperationsFile = screenOperationsFile;
	screenInvokeCreation.operation = operation;
	screenInvokeCreation.composition = composition;
	// Needed because createPageControls runs the model load through the container with a progress
	// monitor.
	setNeedsProgressMonitor(true);
}
/**
 * The addPage order sets the page order. Each page registers the wizard as a listener, so an event
 * from one page is fanned out to all three.
 */
public void addPages() {
	
	page1 = new ScreenInvokeSelectInteractionPage(screenInvokeCreation);
	page1.addScreenInvokeCreationChangeListener(this);
	addPage(page1);
	
	page2 = new ScreenInvokeSelectPrecedingNodePage(screenInvokeCreation);
	page2.addScreenInvokeCreationChangeListener(this);
	addPage(page2);

	page3 = new ScreenInvokeSelectVariablesPage(screenInvokeCreation);
	page3.addScreenInvokeCreationChangeListener(this);
	addPage(page3);

}
/**
 * Creates the page controls, then loads the screen operations model in the background.
 */
public void createPageControls(Composite pageContainer) {

	// The page controls are built before the load starts, so the queued load event reaches pages
	// whose controls already exist.
	super.createPageControls(pageContainer);
	setWindowTitle(FlowPlugin.getString("ScreenInvokeCreation.Wizard.TITLE")); //$NON-NLS-1$
	
	IRunnableWithProgress op = new IRunnableWithProgress() {
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			monitor.beginTask("",1); //$NON-NLS-1$
	
			screenInvokeCreation.provider = new TerminalEditorProvider(screenInvokeCreation.screenOperationsFile.getProject());

			ServiceDialogDefinition service = new ServiceDialogDefinition();	
	
			service.setFile(screenInvokeCreation.screenOperationsFile);
			service.setTermDescList(screenInvokeCreation.provider.getRecoDescriptions());
			service.loadModel(screenInvokeCreation.screenOperationsFile);	
			
			screenInvokeCreation.definition = (Definition) service.getDefinition();
			screenInvokeCreation.screenDialog = service.getDialog();
					
			monitor.worked(1);
			monitor.done();
			
			// 0: the definition has been loaded
			ScreenInvokeCreationChangeEvent event = new ScreenInvokeCreationChangeEvent(screenInvokeCreation,0);
			// This runs on the worker thread, and screenInvokeCreationChanged reposts the event to
			// the UI thread.
			screenInvokeCreationChanged(event);
		}
	};
	
	try {
		// Runs the load on a forked thread that cannot be cancelled. A failure is only logged, so
		// the wizard stays open and definition is not set.
		getContainer().run(true,false,op);
	} catch (InvocationTargetException e) {
		MediationBasePlugin.writeMsg(IStatus.ERROR,e.getMessage(),e);
	} catch (InterruptedException e) {
		MediationBasePlugin.writeMsg(IStatus.ERROR,e.getMessage(),e);
	}	
}
public void dispose() {
	// Unregisters from each page before the base class disposes the pages.
	page1.removeScreenInvokeCreationChangeListener(this);
	page2.removeScreenInvokeCreationChangeListener(this);
	page3.removeScreenInvokeCreationChangeListener(this);
	super.dispose();
}
public boolean performFinish() {
	// Finish does no work here. The caller reads the collected state through
	// getScreenInvokeCreation.
	return true;
}
public void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event) {
	// Ensure we are running in the UI thread
	final ScreenInvokeCreationChangeEvent evt = event;
	// asyncExec queues the delivery instead of running it now, so pages are only touched on the UI
	// thread.
	getContainer().getShell().getDisplay().asyncExec(new Runnable() {
		public void run() {
			page1.screenInvokeCreationChanged(evt);
			page2.screenInvokeCreationChanged(evt);
			page3.screenInvokeCreationChanged(evt);
			// Only change code 2 refreshes the Next and Finish buttons. The load event, code 0,
			// does not.
			if (evt.getChanged() == 2) {
				getContainer().updateButtons();
			}
		}
	});

}
/**
 * Page 2 is shown only if there are preceding-node candidates, and page 3 only if the interaction
 * needs variables. For example, from page1 with no candidates but variables required, the result
 * is page3. If neither holds, null is returned and there is no next page. From page3 the result is
 * always null.
 */
public IWizardPage getNextPage(IWizardPage page) {
	IWizardPage next = null;
	if (page == page1) {
		if (page2.getPrecedingNodeCandidates().size() > 0) next = page2;
		else if (page3.interactionRequiresVariables()) next = page3;
	}
	else if (page == page2) {
		if (page3.interactionRequiresVariables()) next = page3;
	}
	return next;
}
public ScreenInvokeCreation getScreenInvokeCreation() {
	return screenInvokeCreation;
}

}
