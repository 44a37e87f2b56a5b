/*
 * Edits a portlet application deployment descriptor in a multi-page editor. It obtains a
 * write-mode PortletArtifactEdit for the virtual component that owns the input file and takes the
 * model root from it. It builds content and label providers from the editing domain's adapter
 * factory. When exactly two extension pages exist, the outline selection is wired to a
 * PortletViewer page, and the editing domain's command stack is handed to the XML model's undo
 * manager so that both kinds of page undo through one stack. openRedirectedEditor closes this
 * editor and reopens the input in an editor chosen by portlet type.
 */
package com.ibm.etools.portlet.portletappedit;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.emf.workbench.ui.listeners.AnnotationsValidateEditListener;
import com.ibm.etools.emf.workbench.ui.presentation.ArtifactEditMultiPageEditorPart;
import com.ibm.etools.emf.workbench.ui.presentation.PageContainerContentOutline;
import com.ibm.etools.portlet.IPortletEditModelConstants;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.common.internal.provider.CommonItemProviderAdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERenderer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The main editor for the deployment descriptor
 */
public class PortletApplicationMultiEdit extends ArtifactEditMultiPageEditorPart {
	/**
	 * Both providers are null until initializeProviders runs, and both are built from the same
	 * adapter factory.
	 */
	protected AdapterFactoryContentProvider contentProvider;
	protected AdapterFactoryLabelProvider labelProvider;
	protected IContentOutlinePage webContentOutlinePage;

	/**
	 * Starts true and is cleared after the first call to setFocus has passed through to the
	 * superclass.
	 */
	protected boolean isFirstFocus = true;

	/**
	 * As a side effect, this may create and cache the write-mode artifact edit through
	 * createArtifactEdit. It returns false when there is no input file or when no artifact edit
	 * could be obtained.
	 */
	protected boolean checkForValidInput() {
		IFile file = getInputFile();
		if (file == null)
			return false;
		PortletArtifactEdit editModel = (PortletArtifactEdit) createArtifactEdit();
		if (editModel != null)
			return true;
		return false;
	}

	protected void initializeInvalidEditingDomain() {
		// This fallback domain uses generic J2EE item providers and a fresh command stack, and it
		// has no link to any portlet artifact edit.
		setEditingDomain(new AdapterFactoryEditingDomain(new CommonItemProviderAdapterFactory(), new BasicCommandStack()));
	}

	/**
	 * The edit is cached in the inherited artifactEdit field, so repeated calls reuse one
	 * write-mode edit. Only the component of the first virtual resource mapped from the file is
	 * used. If the file maps to no resources, the field is returned as it stands, which is null on
	 * a first call.
	 */
	protected ArtifactEdit createArtifactEdit() {
		if (getArtifactEdit() != null)
			return getArtifactEdit();
		IFile file = getInputFile();
		IProject project = file != null ? file.getProject() : null;
		if (file != null && project != null) {
			IVirtualResource[] resources = ComponentCore.createResources(file);
			if (resources != null && resources.length > 0) {
				IVirtualComponent component = resources[0].getComponent();
				artifactEdit = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
			}
		}
		return artifactEdit;
	}

	protected void initializeRootModelObject() {
		// This needs the artifact edit to exist already; with a null edit the call fails with a
		// NullPointerException.
		setRootModelObject(getArtifactEdit().getContentModelRoot());
	}

	protected void initializeProviders() {
		// The cast requires the editing domain to be an AdapterFactoryEditingDomain, such as the
		// one built in initializeInvalidEditingDomain.
		AdapterFactory af = ((AdapterFactoryEditingDomain) getEditingDomain()).getAdapterFactory();
		contentProvider = new AdapterFactoryContentProvider(af);
		labelProvider = new AdapterFactoryLabelProvider(af);
	}

	public AdapterFactoryContentProvider getContentProvider() {
		return contentProvider;
	}

	public AdapterFactoryLabelProvider getLabelProvider() {
		return labelProvider;
	}

	/** The pages check edits with a validate-edit listener on the descriptor file (ValidateEditUtil reads it). */
	protected PageControlInitializer createPageControlInitializer() {
		PageControlInitializer initializer = super.createPageControlInitializer();
		IFile file = getInputFile();
		// The listener receives a one-element array holding the input file, or null when there is
		// no input file.
		initializer.setValidateEditListener(new AnnotationsValidateEditListener(file != null ? new IFile[] { file } : null, getSite().getShell()));
		return initializer;
	}

	protected String getEditorString() {
		return "com.ibm.etools.portlet.portletappedit.PortletApplicationMultiEdit";
	}

	/**
	 * Returns an empty string when there is no input file or no project. The project comes from
	 * getProject, not from the file.
	 */
	protected String getProjectName() {
		IFile file = getInputFile();
		if (file != null) {
			IProject project = getProject();
			if (project != null)
				return project.getName();
		}
		return "";
	}

	protected Viewer getPage(IStructuredSelection aSelection) {
		return null;
	}

	protected ViewForm createViewForm() {
		ViewForm viewForm = new ViewForm(getContainer(), SWT.NONE);
		// Zero margins let the page control fill the whole container area.
		viewForm.marginHeight = 0;
		viewForm.marginWidth = 0;
		return viewForm;
	}

	protected IContentOutlinePage createPrimaryContentOutlinePage(PageContainerContentOutline mainPage) {
		return null;
	}

	protected void refreshOutline() {
	}

	protected URI getRootModelResourceURI() {
		return IPortletEditModelConstants.PORTLETAPP_DD_URI_OBJ;
	}

	protected void openRedirectedEditor() {
		final PortletArtifactEdit editModel = (PortletArtifactEdit) createArtifactEdit();
		// Only the type "JSR168" selects an alternate editor. Any other type, or a missing edit
		// model, leaves altEditor null.
		String projectType = editModel != null ? editModel.getPortletType() : null;
		String altEditor = null;
		if ("JSR168".equals(projectType)) {
			altEditor = "com.ibm.etools.portlet.appedit.presentation.PortletApplicationEditor";
		}
		final String newEditor = altEditor;
		// Closing and reopening are deferred to the UI thread's queue, so this editor is not
		// closed while its own method is still running.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// Passing false closes the editor without saving pending changes.
				getEditorSite().getPage().closeEditor(PortletApplicationMultiEdit.this, false);
				// A null target means the project type is unsupported. The user is told so, and
				// the input then opens in the structured XML editor.
				if (newEditor == null)
					MessageDialog.openInformation(null, PortletAppEditMsg.Editor_Redirection, PortletAppEditMsg.Unsupported_Project);
				// reopen the input in the matching editor, or the XML editor as a fallback
				try {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.openEditor(getEditorInput(), (newEditor == null) ? "org.eclipse.wst.xml.ui.internal.provisional.StructuredTextEditorXML" : newEditor);
				} catch (PartInitException e) {
				}
			}
		});

	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		// The part name is set after super.init so that it overrides any name the superclass set.
		setPartName(PortletAppEditUI._UI_Portlet_Deployment_Descriptor);
	}

	/**
	 * Decodes the whole file with the workspace default encoding, in chunks of 2048 characters. On
	 * an IOException or a CoreException the error is logged and null is returned.
	 */
	protected String readContents(IFile file) {
		String contents = null;
		InputStreamReader in = null;
		InputStream stream = null;
		try {
			stream = file.getContents();
			in = new InputStreamReader(new BufferedInputStream(stream), ResourcesPlugin.getEncoding());
			StringBuffer buffer = new StringBuffer();
			char[] readBuffer = new char[2048];
			int n = in.read(readBuffer);
			// At end of stream read returns -1, which ends the loop.
			while (n > 0) {
				buffer.append(readBuffer, 0, n);
				n = in.read(readBuffer);
			}
			contents = buffer.toString();
		} catch (IOException x) {
			PortletApplicationPlugin.getLogger().log(x);
		} catch (CoreException ec) {
			PortletApplicationPlugin.getLogger().log(ec);
		} finally {
			try {
				// Closing the reader also closes the wrapped streams. The raw stream is closed
				// directly only when the reader was never built.
				if (in != null)
					in.close();
				else if (stream != null)
					stream.close();
			} catch (IOException x) {
				Logger.getLogger().log(x);
			}
		}
		return contents;
	}

	public void setFocus() {
		super.setFocus();
		isFirstFocus = false;
	}

	protected boolean recomputeAbsolutePathsIfNecessary() {
		// Always reports that paths were recomputed.
		return true;
	}

	public void pageChange(int newPageIndex) {
		// Page 0 is refreshed each time it becomes active, and this happens before the superclass
		// performs the switch.
		if (newPageIndex == 0) {
			ExtendedEditorPage page = getExtensionPage(newPageIndex);
			if (page instanceof PortletViewer)
				((PortletViewer) page).refresh();
		}
		super.pageChange(newPageIndex);
	}

	protected void createPages() {
		super.createPages();
		Collection pages = getExtensionPages();
		// The wiring happens only when there are exactly two extension pages.
		if (pages != null && pages.size() == 2) {
			ExtendedEditorPage page0 = getExtensionPage(0);
			ExtendedEditorPage page1 = getExtensionPage(1);
			if (page0 instanceof PortletViewer && (Object) page1 instanceof StructuredTextEditor) {
				PortletViewer portletViewer = (PortletViewer) page0;
				// Selection in the outline now drives the portlet viewer.
				getPrimaryContentOutlinePage().addSelectionChangedListener(portletViewer);
			}
			// The command stack is shared whenever two pages exist, even if their types do not
			// match the check above.
			shareCommandStack();
		}
	}

	private void shareCommandStack() {
		// Each null along the chain returns silently and leaves the undo stacks separate.
		EditingDomain editDomain = getEditingDomain();
		if (editDomain == null)
			return;
		CommandStack commandStack = editDomain.getCommandStack();
		if (commandStack == null)
			return;
		ArtifactEdit artifactEdit = getArtifactEdit();
		if (artifactEdit == null)
			return;
		// The casts require a PortletArtifactEdit, a TranslatorResource and an EMF2DOMSSERenderer;
		// any other type throws a ClassCastException.
		Resource resource = ((PortletArtifactEdit) artifactEdit).getDeploymentDescriptorResource();
		if (resource == null)
			return;
		EMF2DOMSSERenderer renderer = (EMF2DOMSSERenderer) ((TranslatorResource) resource).getRenderer();
		if (renderer == null)
			return;
		IDOMModel model = renderer.getXMLModel();
		if (model == null)
			return;
		// Once the undo manager uses the domain's stack, undo and redo in the text page and the
		// form pages act on one shared history.
		IStructuredTextUndoManager undoManager = model.getUndoManager();
		if (undoManager == null)
			return;
		// Sharing the command stack
		undoManager.setCommandStack(commandStack);
	}
}
