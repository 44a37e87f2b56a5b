package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.portal.internal.attrview.AVEMFSelection;
import com.ibm.etools.portal.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portal.internal.commands.ReplaceStaticPageCommand;
import com.ibm.etools.portal.internal.dialogs.insert.InsertStaticLayoutPage;
import com.ibm.etools.portal.internal.dialogs.insert.InsertStaticLayoutWizard;
import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part): the static page's layout file with a button that replaces
 * it. The button opens the static layout wizard in its replace mode and runs a
 * ReplaceStaticPageCommand with the chosen file (or archive), markup and display option on the
 * selected page, through the editor's editing domain.
 */
public class ReplaceStaticHtmlFilePart extends AVFileBrowsePart {

	public ReplaceStaticHtmlFilePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected void browse(TypedEvent event) {
		EObject owner = getSelectedObject();
		EditingDomain domain = getEditingDomain();
		if (owner == null || domain == null)
			return;
		InsertStaticLayoutWizard wizard = new InsertStaticLayoutWizard(Messages._UI_ReplaceStaticHtmlFilePart_0, true);
		WizardDialog dialog = new WizardDialog(getContainer().getShell(), wizard);
		if (dialog.open() != Window.OK)
			return;
		InsertStaticLayoutPage page = (InsertStaticLayoutPage) wizard.getPages()[0];
		IPath archivePath = page.isZipSelected() ? new Path(page.getZipFileName()) : null;
		domain.getCommandStack().execute(new ReplaceStaticPageCommand(domain, owner, page.getFileName(), archivePath,
				page.getMarkup(), page.getDisplayOption()));
		getDataComponent().updateContents();
		updateContents();
	}

	/** the model object of the data's selection, or null */
	private EObject getSelectedObject() {
		AVSelection selection = getDataComponent().getSelection();
		ISelection s = selection instanceof AVEMFSelection ? ((AVEMFSelection) selection).getSelection() : null;
		return s instanceof IStructuredSelection ? ModelUtil.getModelObject(((IStructuredSelection) s).getFirstElement()) : null;
	}

	/** the editing domain of the page's editor context, or null */
	private EditingDomain getEditingDomain() {
		AVEditorContextProvider context = getDataComponent().getEditorContext();
		if (context instanceof IEditingDomainProvider)
			return ((IEditingDomainProvider) context).getEditingDomain();
		if (context instanceof PortalEditorContextManager && ((PortalEditorContextManager) context).getEditingDomainProvider() != null)
			return ((PortalEditorContextManager) context).getEditingDomainProvider().getEditingDomain();
		return null;
	}
}
