/*
 * Builds the border container as a detached div with its design attribute and one ContentPane
 * child per chosen region, then attaches the whole subtree in a single insertion at the editor
 * selection through MobileViewOperation.insertAtSelection. That insertion is bracketed by the DOM
 * model's change notifications. The region flags it reads are the same "true"/"false" strings the
 * model provider defaults and BorderContainerResolver reads.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.model.BorderContainerModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Operation of the border container wizard: inserts a dijit.layout.BorderContainer (design headline or sidebar) at
 * the page selection with a dijit.layout.ContentPane for each region chosen.
 */
public class BorderContainerOperation extends AbstractDataModelOperation {

	public BorderContainerOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty(CommonWizardDataModelProperties.COMMAND_TARGET);
		IDOMModel dom = target.getActiveModel();
		Document doc = dom.getDocument();
		Element container = doc.createElement("div"); //$NON-NLS-1$
		DojoAttributeUtils.setDojoType(dom, container, "dijit.layout.BorderContainer"); //$NON-NLS-1$
		// Only the exact string "true" picks sidebar; null, "false" or a Boolean TRUE all give
		// headline, since String.equals never matches a non-String.
		container.setAttribute("design", "true".equals(model.getProperty(BorderContainerModelProvider.SIDEBAR)) ? "sidebar" : "headline"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Panes follow the fixed REGIONS order, not the order the user ticked them: choosing
		// center then top yields the top pane first, then center.
		for (String region : BorderContainerModelProvider.REGIONS) {
			if (!"true".equals(model.getProperty(BorderContainerModelProvider.PREFIX + region))) continue; //$NON-NLS-1$
			Element pane = doc.createElement("div"); //$NON-NLS-1$
			DojoAttributeUtils.setDojoType(dom, pane, "dijit.layout.ContentPane"); //$NON-NLS-1$
			pane.setAttribute("region", region); //$NON-NLS-1$
			container.appendChild(pane);
		}
		// Building the subtree before this call keeps the change notification down to one
		// insertion, and the finally keeps aboutToChangeModel and changedModel paired even when
		// the insert throws.
		dom.aboutToChangeModel();
		try {
			MobileViewOperation.insertAtSelection(target, doc, container);
		} finally {
			dom.changedModel();
		}
		// OK is returned unconditionally; any failure above leaves as an exception instead of a
		// status.
		return Status.OK_STATUS;
	}
}
