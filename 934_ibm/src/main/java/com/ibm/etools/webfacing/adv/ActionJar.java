/*
 * A menu action labelled "Enable XML Jar support". Its run visits each selected element and calls
 * getWebfacingProject on those that are WebFacing elements. executeOperation hosts a
 * WebFacingProcessControl in a progress dialog on the active workbench window's shell.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ActionJar extends SelectionListenerAction {

	public static final String ID = "com.ibm.etools.webfacing.adv.actionunjar"; //$NON-NLS-1$

	private IWebFacingProject fWebFacingProject;

	private ResourceBundle res;

	public ActionJar(ResourceBundle bundle) {
		super("Enable XML Jar support");

		setToolTipText("Jar the xml and delete them from the source folder.");
		res = bundle;
	}

	public void run() {

		// Elements that are not IWebFacingElement are passed over.
		Iterator iter = getStructuredSelection().iterator();
		while (iter.hasNext()) {
			Object o = (Object) iter.next();
			if (o instanceof IWebFacingElement) {
				IWebFacingElement wE = (IWebFacingElement) o;
				wE.getWebfacingProject();
			}
		}
	}

	public String getID() {
		return ID;
	}

	public boolean updateSelection(IStructuredSelection s) {

		return super.updateSelection(s);
	}

	// run the operation.
	protected boolean executeOperation(WebFacingProcessControl op) {
		try {
			// run(true, true, op) forks op onto a worker thread and offers a cancel button. Any
			// failure is logged, and the method still returns true.
			new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench()
					.getActiveWorkbenchWindow().getShell()).run(true, true, op);
		} catch (Exception e) {
			WFTrace.logError("StyleRefreshAction.executeOperation()", e); //$NON-NLS-1$
		}
		return true;
	}
}
