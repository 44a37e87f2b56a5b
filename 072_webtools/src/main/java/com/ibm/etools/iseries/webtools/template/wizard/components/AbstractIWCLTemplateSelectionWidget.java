/*
 * Builds a template picker around a PageTemplateSelector, with an optional sample-type pane, and
 * records each chosen template in the shared TemplateFileManager. The constructors pick a content
 * provider, which filters to static templates when required, and initialize the file manager.
 * createControls must run before the selection and enabling methods, because they use selector and
 * composite. Each selection change is guarded against re-entry and turns the selected descriptor
 * into an IPath, a TilesDefinitionElement or a TilesSampleDefinitionElement. That value goes to
 * the subclass through templateSelected and to the file manager. The auto-selection and
 * initial-selection helpers walk the content provider's tree with a Visitor to find a descriptor
 * to select.
 */
package com.ibm.etools.iseries.webtools.template.wizard.components;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.MyTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.SampleTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.TilesDefinitionElement;
import com.ibm.etools.webpage.template.selection.core.TilesTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.ui.PageTemplateSelector;
import com.ibm.etools.webpage.template.selection.ui.PageThumbnailLabelProvider;
import com.ibm.etools.webpage.template.selection.ui.TemplateTreeContentProvider;
import com.ibm.etools.webpage.template.selection.ui.TemplateTreeNode;
import com.ibm.etools.webpage.template.wizards.selecttpl.AbstractSelectTemplateSampleTypeWidget;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateFileManager;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractIWCLTemplateSelectionWidget {
	public static final String Copyright = "(C) Copyright Acme Widgets 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	
	protected IVirtualComponent webComponent;
	private IProject project;
	/**
	 * When true, createControls adds the sample-type pane; the main constructor keeps it true only
	 * for a non-null project that exists.
	 */
	private boolean requiresTilesSamplePane;
	/**
	 * When set, executeAutoSelection selects the first descriptor in the tree, but only while
	 * nothing is selected.
	 */
	private boolean autoSelection;

	/**
	 * Restricts auto-selection to category 1 descriptors, which the selection code handles as
	 * SampleTemplateDescriptor.
	 */
	private boolean useSampleTemplate;

	private TemplateTreeContentProvider contentProvider;
	private PageThumbnailLabelProvider thumbnailProvider;

	protected Composite composite;
	protected PageTemplateSelector selector;
	protected Control selectorControl;

	protected AbstractSelectTemplateSampleTypeWidget sampleTypeWidget;

	/**
	 * Set while templateSelectionChanged runs, so a nested call made during that time returns at
	 * once instead of recursing.
	 */
	private boolean templateSelectionChanging;
	
	
	/**
	 * The project comes from the component, or is null if there is none; requiring static
	 * templates picks the filtering provider and turns off the tiles sample pane.
	 */
	public AbstractIWCLTemplateSelectionWidget(final Shell shell, final IVirtualComponent component, boolean requiresStaticTemplate) {
		this(shell, component, component == null ? null : component.getProject(),
			requiresStaticTemplate ? new StaticTemplateTreeContentProvider() : new TemplateTreeContentProvider(),
						new PageThumbnailLabelProvider(), !requiresStaticTemplate);
	}
	/**
	 * Same choices as the component constructor, but the component is looked up from the project.
	 */
	public AbstractIWCLTemplateSelectionWidget(final Shell shell, final IProject project, boolean requiresStaticTemplate) {
		this(shell, WebComponent.getComponent(project), project,
				requiresStaticTemplate ? new StaticTemplateTreeContentProvider() : new TemplateTreeContentProvider(),
						new PageThumbnailLabelProvider(), !requiresStaticTemplate);
	}
	/**
	 * The file counts as static only when FileTypeHandler reports its type as "html"; a null file
	 * gives false.
	 */
	public AbstractIWCLTemplateSelectionWidget(final Shell shell, IFile file) {
		this(shell, WebComponent.getComponent(file), isStatic(file, null));
	}
	/**
	 * The shared file manager is initialized here and again in dispose, so each widget's lifetime
	 * starts and ends with a fresh manager state.
	 */
	public AbstractIWCLTemplateSelectionWidget(final Shell shell, final IVirtualComponent component, final IProject proj, TemplateTreeContentProvider contentProvider, PageThumbnailLabelProvider thumbnailProvider, final boolean requiresTilesSamplePane) {
		this.webComponent = component;
		this.project = proj;
		this.contentProvider = contentProvider;
		this.thumbnailProvider = thumbnailProvider;
		this.requiresTilesSamplePane = requiresTilesSamplePane && project != null && project.exists();
		TemplateFileManager fileManager = getFileManager();
		fileManager.initialize();
	}
	
	/**
	 * Receives the resolved template on every change: an IPath, a TilesDefinitionElement, a
	 * TilesSampleDefinitionElement, or null when nothing usable is selected.
	 */
	protected abstract void templateSelected(Object path);
	protected void dispose() {
		/*
		 * Reset the shared file manager to clear its selection.
		 */
		TemplateFileManager templateFileManager = getFileManager();
		if (templateFileManager != null) {
			templateFileManager.initialize();
		}
	}
	protected IVirtualComponent getComponent() {
		return webComponent;
	}
	
	public void createControls(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Disposing the composite runs dispose(), which resets the shared file manager.
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dispose();
			}
		});
		selector = new PageTemplateSelector(contentProvider, thumbnailProvider);
		selectorControl = selector.createComposite(composite);
		selectorControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The listener is registered before setProject, so it is already in place for any
		// selection change raised while the project is set.
		selector.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				templateSelectionChanged(selector);
			}
		});
		selector.setProject(project, true);
		if (requiresTilesSamplePane) {
			// Both a name edit and a type toggle in the pane re-run templateSelectionChanged,
			// which rebuilds the template from the selector's current selection.
			sampleTypeWidget = new AbstractSelectTemplateSampleTypeWidget() {
				protected void templateNameModified(String name) {
					templateSelectionChanged(sampleTypeWidget);
				}
				protected void templateTypeSelected(boolean b) {
					templateSelectionChanged(sampleTypeWidget);
				}
			};
			sampleTypeWidget.createControls(composite);
		}
		updateControls();
	}
	/**
	 * Needs createControls first, since composite and selector are only created there.
	 */
	public void setEnabled(boolean enable) {
		composite.setEnabled(enable);
		selector.setEnabled(enable);
		updateControls();
	}

	/**
	 * The source argument is not used; the result depends only on the selector's current selection
	 * and the pane's dynamic-sample flag.
	 */
	protected void templateSelectionChanged(Object source) {
		if (templateSelectionChanging) {
			return;
		}
		templateSelectionChanging = true;
		try {
			Object template = null;
			boolean isSampleTemplateSelected = false;
			ITemplateDescriptor desc = getTemplateDescriptorFromSelection(selector.getSelection());
			if (desc == null) {
				template = null;
			} else if (desc.getCategory() == 2) {
				if (sampleTypeWidget != null) {
					sampleTypeWidget.setDynamicSampleSelected(desc.isTiles());
				}
				if (desc instanceof TilesTemplateDescriptor) {
					TilesTemplateDescriptor tilesTemplateDesc = (TilesTemplateDescriptor) desc;
					template = getTilesDefinisionElement(tilesTemplateDesc);
				} else if (desc instanceof MyTemplateDescriptor) {
					MyTemplateDescriptor myDesc = (MyTemplateDescriptor) desc;
					template = myDesc.getContentPath();
				} else {
					throw new RuntimeException("Unknown template descriptor type: " + desc.getClass().getName()); //$NON-NLS-1$
				}
			}
			else if (desc.getCategory() == 1) {
				// Category 1 gives the sample's path, which is wrapped in a
				// TilesSampleDefinitionElement when the pane's dynamic option is on. Other
				// categories leave template null.
				IPath sampleLocation = ((SampleTemplateDescriptor) desc).getContentPath();
				template = sampleLocation;
				if (sampleTypeWidget != null && sampleTypeWidget.isDynamicSampleSelected()) {
					template = new TilesSampleDefinitionElement(getComponent(), (IPath)template);
				}
				isSampleTemplateSelected = true;
			}
			// Controls are refreshed before the subclass and the file manager are told about the
			// new template.
			updateControls();
			templateSelected(template);
			// The file manager gets the same object passed to templateSelected, together with
			// whether it came from a sample.
			setTemplateSelectionToFileManager(template, isSampleTemplateSelected);
			
			if(selector != null && desc != null){
				String templateType = null;
				//A sample counts as a tiles template when the dynamic sample option is selected.
				boolean tilesTemplate = desc.isTiles() || sampleTypeWidget != null && sampleTypeWidget.isDynamicSampleSelected();
				if(tilesTemplate){
					// For example, a tiles descriptor named "main" gets message _0 bound with
					// "main"; any other descriptor gets message _1.
					templateType = NLS.bind(ResourceHandler._UI_AbstractTemplateSelectionWidget_0, desc.getName());
				} else{
					templateType = NLS.bind(ResourceHandler._UI_AbstractTemplateSelectionWidget_1, desc.getName());
				}
				
				selector.setTemplateTypeText(templateType);		
			}
			
			
		} finally {
			// Cleared in finally so the guard does not stay stuck after an exception, such as the
			// unknown-descriptor one.
			templateSelectionChanging = false;
		}		
	}
	/**
	 * Only acts when the sample-type pane exists, and reads the selector's current descriptor.
	 */
	protected void updateControls() {
		if (sampleTypeWidget != null) {
			ITemplateDescriptor descSelector = getTemplateDescriptorFromSelection(selector.getSelection());
			if (descSelector != null && descSelector.getCategory() == 1) {

				sampleTypeWidget.setEnabled(composite.getEnabled());
			}
			else {

				sampleTypeWidget.setEnabled(false);
			}
			
			// Whichever branch ran above, the pane ends disabled with its dynamic option cleared;
			// setInitialTemplateFile sets the option again after selecting.
			sampleTypeWidget.setEnabled(false);
			sampleTypeWidget.setDynamicSampleSelected(false);
		}
	}
	
	
	public void setAutoSelection(boolean autoSelection) {
		// Takes effect at once, so the first descriptor is selected if nothing is selected yet.
		this.autoSelection = autoSelection;
		executeAutoSelection();
	}
	public void setUseSampleTemplate(boolean useSample) {
		this.useSampleTemplate = useSample;
		// Unlike setAutoSelection, this replaces an existing selection with the first sample
		// found.
		if (useSample) {
			forceExecuteAutoSelection();
		}
	}
	protected void executeAutoSelection() {
		if (autoSelection) {
			if (getTemplateDescriptorFromSelection(selector.getSelection()) == null) {
				forceExecuteAutoSelection();
			}
		}
	}
	/**
	 * Takes the first descriptor in the visitor's depth-first order, skipping non-sample
	 * categories when useSampleTemplate is set; if none matches, the selection is left as it was.
	 */
	private void forceExecuteAutoSelection() {
		final ITemplateDescriptor[] firstOne = new ITemplateDescriptor[1];
		acceptContentProvider(new Visitor() {
			public boolean visit(ITemplateDescriptor desc) {
				if (useSampleTemplate && desc.getCategory() != 1) {
					return true;
				}
				firstOne[0] = desc;
				return false;
			}
		});
		if (firstOne[0] != null) {
			selector.setSelection(new StructuredSelection(firstOne[0]));
		}
	}
	
	
	/**
	 * <code>IPath</code>、<code>TilesDefinitionElement</code>、<code>TilesSampleDefinitionElement</code>のうちいずれかを渡す。
	 * それ以外の場合は何も選択しない。
	 * @param initialTemplate <code>IPath</code>、<code>TilesDefinitionElement</code>、<code>TilesSampleDefinitionElement</code>のうちいずれか。
	 */
	public void setInitialTemplateFile(Object initialTemplate) {
		// A path that maps to a workspace file is matched as a MyTemplateDescriptor, and any other
		// path is matched as a sample location. A tiles sample is searched only when the pane
		// exists, and a tiles definition is matched by name in this project. Any other argument
		// selects nothing.
		ITemplateDescriptor found = null;
		boolean tiles = false;
		if (initialTemplate instanceof IPath) {
			IFile file = WebComponent.getFileForLocation((IPath) initialTemplate);
			if (file != null) {
				found = searchDescriptor(new MyTemplateDescriptor(file));
			} else {
				found = searchSample((IPath) initialTemplate);
			}
		} else if (initialTemplate instanceof TilesSampleDefinitionElement) {
			if (sampleTypeWidget != null) {
				found = searchSample(((TilesSampleDefinitionElement)initialTemplate).getSampleLocation());
			}
			tiles = true;
		} else if (initialTemplate instanceof TilesDefinitionElement) {
			found = searchDescriptor(new TilesTemplateDescriptor(((TilesDefinitionElement) initialTemplate).getDefinitionName(), project));
			tiles = true;
		}
		
		if (found != null) {
			selector.setSelection(new StructuredSelection(found));
			if (sampleTypeWidget != null) {
				// set after the selection, since updateControls() resets it
				sampleTypeWidget.setDynamicSampleSelected(tiles);
			}
		}
	}
	public void setAndValidateInitialSelection(Object initialTemplate) { 
		setInitialTemplateFile(initialTemplate);
	}
	
	/**
	 * Returns the given probe, not the tree's node, once any visited descriptor's getID() is == to
	 * the probe's; returns null if no descriptor matches.
	 */
	private ITemplateDescriptor searchDescriptor(final ITemplateDescriptor desc) {
		final ITemplateDescriptor[] result = new ITemplateDescriptor[1];
		acceptContentProvider(new Visitor() {
			public boolean visit(ITemplateDescriptor cur) {
				if (desc.getID() == cur.getID()) {
					result[0] = desc;
					return false;
				}
				return true;
			}
		});
		return result[0];
	}
	/**
	 * Matches with equals on the content path and returns the tree's own SampleTemplateDescriptor,
	 * or null if none matches.
	 */
	private ITemplateDescriptor searchSample(final IPath sample) {
		final ITemplateDescriptor[] result = new ITemplateDescriptor[1];
		acceptContentProvider(new Visitor() {
			public boolean visit(ITemplateDescriptor cur) {
				if (cur instanceof SampleTemplateDescriptor) {
					if (((SampleTemplateDescriptor) cur).getContentPath().equals(sample)) {
						result[0] = cur;
						return false;
					}
				}
				return true;
			}
		});
		return result[0];
	}

	/**
	 * 選択の先頭要素がテンプレート記述子であればそれを返す。
	 * @param selection
	 * @return 選択にあるテンプレート記述子。なければ null
	 */
	protected ITemplateDescriptor getTemplateDescriptorFromSelection(ISelection selection) {
		// Assumes a structured selection; an empty one has a null first element and so yields
		// null.
		Object selected = ((IStructuredSelection) selection).getFirstElement();
		if (selected instanceof ITemplateDescriptor) {
			return (ITemplateDescriptor) selected;
		}
		return null;
	}
	

	/**
	 * The component comes from the descriptor's project, not from this widget. The utility is
	 * disposed in finally even if the lookup throws.
	 */
	protected TilesDefinitionElement getTilesDefinisionElement(TilesTemplateDescriptor tilesDescriptor) {
		IProject project = tilesDescriptor.getProject();
		IVirtualComponent component = (IVirtualComponent) project.getAdapter(IVirtualComponent.class);
		
		TilesDefinitionUtil util = new TilesDefinitionUtil(component);
		try {
			String definitionName = tilesDescriptor.getID();
			IPath path = util.lookupTemplateJspFor(definitionName);
			IFile file = TilesDefinitionUtil.getWebFile(component, path);
			return  new TilesDefinitionElement(definitionName, file);
		} finally {
			util.dispose();
		}
	}
	
	
	
	private void setTemplateSelectionToFileManager(Object path, boolean isSample) {
		TemplateFileManager fileManager = getFileManager();
		// A null manager makes this a no-op.
		if (fileManager == null)
			return;
		
		fileManager.setSelection(path);
		fileManager.setUseSample(isSample);
	}
	
	
	/**
	 * Returns the process-wide singleton by default, so every widget instance shares one selection
	 * state.
	 */
	protected TemplateFileManager getFileManager(){
		return TemplateFileManager.getInstance();
	}
	
	/**
	 * @param requires The requiresTilesSamplePane to set.
	 */
	public void setRequiresTilesSamplePane(boolean requires) {
		// Only affects a later createControls call; a pane that already exists is not added or
		// removed.
		requiresTilesSamplePane = requires;
	}

	/* visit() が false を返すと走査を中止する。 */
	protected interface Visitor {
		boolean visit(ITemplateDescriptor desc);
	}
	protected final boolean acceptContentProvider(Visitor visitor) {
		// Starts the walk from the root elements the content provider returns for this project.
		return acceptContentProvider(visitor, contentProvider.getElements(project));
	}
	/**
	 * Pre-order walk: each node's descriptor is visited before its children, and a false result
	 * stops the whole walk. For example, with roots A and B where A has child A1, the order is A,
	 * A1, B. A null element array counts as empty.
	 */
	private boolean acceptContentProvider(Visitor visitor, Object[] elements) {
		if (elements == null)
			return true;
		for (int i=0; i<elements.length; ++i) {
			Object element = elements[i];
			if (element instanceof TemplateTreeNode) {
				ITemplateDescriptor desc = ((TemplateTreeNode) element).getTemplateDescriptor();
				if (desc != null) {
					if (!visitor.visit(desc))
						return false;
				}
			}
			if (!acceptContentProvider(visitor, contentProvider.getChildren(element)))
				return false;
		}
		return true;
	}

	/* 静的ページのテンプレートのみを列挙するコンテンツプロバイダ */
	static class StaticTemplateTreeContentProvider extends TemplateTreeContentProvider {
		/**
		 * Removes from the list, in place, each descriptor whose getPageType() is not the "STATIC"
		 * literal compared with !=, and returns the same list.
		 */
		protected List validateTemplates(List descs) {
			for (Iterator iter = descs.iterator(); iter.hasNext();) {
				ITemplateDescriptor desc = (ITemplateDescriptor) iter.next();
				if (desc.getPageType() != "STATIC") //$NON-NLS-1$
					iter.remove();
			}
			return descs;
		}
	}
	/**
	 * The file takes precedence over the location; with both null the answer is false.
	 */
	private static boolean isStatic(IFile file, String location) {
		if (file != null) {
			if (FileTypeHandler.getFileType(file) == "html") { //$NON-NLS-1$
				return true;
			}
			return false;
		} else if (location != null) {
			if (FileTypeHandler.getFileType(location) == "html") { //$NON-NLS-1$
				return true;
			}
			return false;
		}
		return false;
	}
	
}
