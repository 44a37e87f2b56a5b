package com.ibm.etools.emf.workbench.ui.presentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.webtools.flatui.WidgetFactory;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;

/**
 * A multi-page form editor of a deployment descriptor read through an artifact edit. Its pages come from the
 * extension point {@value #PAGE_EXTENSION_POINT}: each {@code page} element (id, name, editorId = getEditorString(),
 * factoryClass, position) names a page factory, asked in position order; the editor keeps id to page index. Commands
 * run on the artifact edit's command stack, so dirty state and save are the artifact edit's.
 */
public abstract class ArtifactEditMultiPageEditorPart extends MultiPageEditorPart implements IEditingDomainProvider {
	public static final String PAGE_EXTENSION_POINT = "com.ibm.etools.portlet.portletappedit.editorPageExtension"; //$NON-NLS-1$

	protected ArtifactEdit artifactEdit;
	private AdapterFactoryEditingDomain editingDomain;
	private EObject rootModelObject;
	private WidgetFactory widgetFactory;
	private final List<ExtendedEditorPage> extensionPages = new ArrayList<ExtendedEditorPage>();
	private final HashMap<String, Integer> pageToIndexMap = new HashMap<String, Integer>();
	private final List<IContentOutlinePage> primaryOutlinePages = new ArrayList<IContentOutlinePage>();
	private PageContainerContentOutline contentOutline;
	private String creatingPageId;
	private String creatingPageName;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		if (!checkForValidInput()) {
			initializeInvalidEditingDomain();
			throw new PartInitException("Not a valid descriptor: " + input.getName()); //$NON-NLS-1$
		}
		initialize();
	}

	/** Opens the artifact edit and sets up the editing domain (its command stack) and the model root. */
	protected void initialize() {
		createArtifactEdit();
		CommandStack stack = artifactEdit.getCommandStack();
		editingDomain = new AdapterFactoryEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
				stack != null ? stack : new BasicCommandStack());
		editingDomain.getCommandStack().addCommandStackListener(e -> getSite().getShell().getDisplay()
				.asyncExec(() -> firePropertyChange(PROP_DIRTY)));
		initializeRootModelObject();
		initializeProviders();
	}

	/** Whether the input is a descriptor the editor can open. */
	protected abstract boolean checkForValidInput();

	protected void initializeInvalidEditingDomain() {
	}

	/** Opens (once) the artifact edit of the input's component and keeps it in artifactEdit. */
	protected abstract ArtifactEdit createArtifactEdit();

	protected void initializeRootModelObject() {
		setRootModelObject(artifactEdit.getContentModelRoot());
	}

	protected void initializeProviders() {
	}

	/** The editor id page contributions name. */
	protected abstract String getEditorString();

	protected String getProjectName() {
		IProject project = getProject();
		return project != null ? project.getName() : ""; //$NON-NLS-1$
	}

	protected Viewer getPage(IStructuredSelection selection) {
		return null;
	}

	protected ViewForm createViewForm() {
		return new ViewForm(getContainer(), 0);
	}

	protected IContentOutlinePage createPrimaryContentOutlinePage(PageContainerContentOutline mainPage) {
		return null;
	}

	protected void refreshOutline() {
	}

	protected URI getRootModelResourceURI() {
		return null;
	}

	protected boolean recomputeAbsolutePathsIfNecessary() {
		return false;
	}

	protected void createPages() {
		primCreatePages();
	}

	protected void primCreatePages() {
		initializePages();
		if (getPageCount() > 0)
			setActivePage(0);
	}

	/** Creates the contributed pages of this editor, in position order. */
	protected void initializePages() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(PAGE_EXTENSION_POINT);
		elements = Arrays.stream(elements).filter(e -> getEditorString().equals(e.getAttribute("editorId"))) //$NON-NLS-1$
				.sorted(Comparator.comparingInt(ArtifactEditMultiPageEditorPart::position)).toArray(IConfigurationElement[]::new);
		for (IConfigurationElement element : elements) {
			String id = element.getAttribute("id"); //$NON-NLS-1$
			try {
				PageExtensionFactory factory = (PageExtensionFactory) element.createExecutableExtension("factoryClass"); //$NON-NLS-1$
				if (!factory.shouldCreatePage(artifactEdit, id))
					continue;
				ExtendedEditorPage page = factory.createPage(getContainer(), createPageControlInitializer(), id);
				if (page == null)
					continue;
				creatingPageId = id;
				creatingPageName = element.getAttribute("name"); //$NON-NLS-1$
				addExtensionPage(page, getPageCount());
			} catch (CoreException e) {
				org.eclipse.jem.util.logger.proxy.Logger.getLogger().logError(e);
			}
		}
		creatingPageId = null;
		creatingPageName = null;
	}

	private static int position(IConfigurationElement e) {
		try {
			return Integer.parseInt(e.getAttribute("position")); //$NON-NLS-1$
		} catch (NumberFormatException ex) {
			return Integer.MAX_VALUE;
		}
	}

	protected PageControlInitializer createPageControlInitializer() {
		PageControlInitializer initializer = new PageControlInitializer();
		initializer.setWidgetFactory(getWidgetFactory());
		initializer.setEditingDomain(editingDomain);
		initializer.setArtifactEdit(artifactEdit);
		initializer.setReadOnly(isReadOnly());
		initializer.setEditor(this);
		return initializer;
	}

	protected void addExtensionPage(ExtendedEditorPage newPage, int pos) {
		int index = Math.min(pos, getPageCount());
		addPage(index, newPage);
		if (creatingPageName != null)
			setPageText(index, creatingPageName);
		extensionPages.add(newPage);
		for (java.util.Map.Entry<String, Integer> e : pageToIndexMap.entrySet())
			if (e.getValue().intValue() >= index)
				e.setValue(Integer.valueOf(e.getValue().intValue() + 1));
		pageToIndexMap.put(creatingPageId != null ? creatingPageId : newPage.getClass().getName(), Integer.valueOf(index));
	}

	public List<ExtendedEditorPage> getExtensionPages() {
		return extensionPages;
	}

	/** The contributed page shown at page index pageIndex, or null when that page is no contributed page. */
	public ExtendedEditorPage getExtensionPage(int pageIndex) {
		if (pageIndex < 0 || pageIndex >= getPageCount())
			return null;
		return getControl(pageIndex) instanceof ExtendedEditorPage ? (ExtendedEditorPage) getControl(pageIndex) : null;
	}

	public HashMap getPageToIndexMap() {
		return pageToIndexMap;
	}

	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}

	/** Shows the first page that shows the selected object and selects it there. */
	public void selectReveal(ISelection selection) {
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty())
			return;
		for (int i = 0; i < getPageCount(); i++) {
			if (getControl(i) instanceof ExtendedEditorPage
					&& ((ExtendedEditorPage) getControl(i)).canSelect((IStructuredSelection) selection)) {
				if (getActivePage() != i)
					setActivePage(i);
				((ExtendedEditorPage) getControl(i)).setSelection(selection, true);
				return;
			}
		}
	}

	public WidgetFactory getWidgetFactory() {
		if (widgetFactory == null)
			widgetFactory = new WidgetFactory(getSite().getShell().getDisplay());
		return widgetFactory;
	}

	public IFile getInputFile() {
		IEditorInput input = getEditorInput();
		return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
	}

	public IProject getProject() {
		IFile file = getInputFile();
		return file != null ? file.getProject() : null;
	}

	public ArtifactEdit getArtifactEdit() {
		return artifactEdit;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public void setEditingDomain(AdapterFactoryEditingDomain domain) {
		editingDomain = domain;
	}

	public EObject getRootModelObject() {
		return rootModelObject;
	}

	public void setRootModelObject(EObject root) {
		rootModelObject = root;
	}

	public boolean isReadOnly() {
		IFile file = getInputFile();
		return (artifactEdit != null && artifactEdit.isReadOnly()) || (file != null && file.isReadOnly());
	}

	public IContentOutlinePage[] getPrimaryContentOutlinePages() {
		return primaryOutlinePages.toArray(new IContentOutlinePage[primaryOutlinePages.size()]);
	}

	/** The first outline page the editor created for its Outline (creating the Outline if not yet done), or null when it made none. */
	public IContentOutlinePage getPrimaryContentOutlinePage() {
		getAdapter(IContentOutlinePage.class);
		return primaryOutlinePages.isEmpty() ? null : primaryOutlinePages.get(0);
	}

	public Object getAdapter(Class adapter) {
		if (adapter == IContentOutlinePage.class) {
			if (contentOutline == null) {
				contentOutline = new PageContainerContentOutline();
				IContentOutlinePage page = createPrimaryContentOutlinePage(contentOutline);
				if (page != null)
					primaryOutlinePages.add(page);
			}
			return contentOutline;
		}
		return super.getAdapter(adapter);
	}

	public boolean isDirty() {
		return artifactEdit != null && artifactEdit.isDirty();
	}

	public void doSave(IProgressMonitor monitor) {
		if (artifactEdit != null)
			artifactEdit.saveIfNecessary(monitor);
		firePropertyChange(PROP_DIRTY);
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void dispose() {
		if (artifactEdit != null)
			artifactEdit.dispose();
		if (widgetFactory != null)
			widgetFactory.dispose();
		super.dispose();
	}
}
