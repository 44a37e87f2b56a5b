/*
 * Wraps a PageTemplateSelector tree, and optionally a sample-type pane, in one composite, and
 * reports the chosen template to subclasses through templateSelected. Construction resets the
 * shared TemplateFileManager singleton. createControls must run before the selection, enablement
 * and auto-selection methods, because they use selector and composite. Each selection change
 * becomes a template value (null, a content path, a TilesDefinitionElement or a
 * TilesSampleDefinitionElement), which goes to templateSelected and is stored in the file manager.
 * Template lookups walk the content provider's tree depth-first through a Visitor, which stops the
 * walk by returning false.
 */
package com.ibm.etools.webpage.template.wizards.selecttpl;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.internal.MyTemplateDescriptor;
import com.ibm.etools.webpage.template.internal.SampleTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.ui.PageTemplateSelector;
import com.ibm.etools.webpage.template.selection.ui.PageThumbnailLabelProvider;
import com.ibm.etools.webpage.template.selection.ui.TemplateTreeContentProvider;
import com.ibm.etools.webpage.template.selection.ui.TemplateTreeNode;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesTemplateDescriptor;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;

import java.util.ArrayList;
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
import org.eclipse.jface.viewers.ViewerFilter;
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

public abstract class AbstractTemplateSelectionWidget {
	protected IVirtualComponent webComponent;
	private IProject project;
	/**
	 * Decides whether createControls adds the sample-type pane. The constructor forces it to false
	 * when the project is null or missing, but setRequiresTilesSamplePane can still override it
	 * before createControls.
	 */
	private boolean requiresTilesSamplePane;
	/**
	 * When true, executeAutoSelection selects the first template found if nothing is selected yet.
	 */
	private boolean autoSelection;
	/**
	 * Restricts auto-selection to category 1 (sample) descriptors.
	 */
	private boolean useSampleTemplate;

	/**
	 * Filters collected by addFilter; they are added to the selector only once, while
	 * createControls builds it, so filters added afterwards never reach the selector.
	 */
	private List<ViewerFilter> filters = new ArrayList<ViewerFilter>();

	private TemplateTreeContentProvider contentProvider;

	private PageThumbnailLabelProvider thumbnailProvider;

	protected Composite composite;
	protected PageTemplateSelector selector;
	protected Control selectorControl;
	protected AbstractSelectTemplateSampleTypeWidget sampleTypeWidget;

	/**
	 * Set while templateSelectionChanged runs, so that any nested call made during it returns
	 * without doing anything.
	 */
	private boolean templateSelectionChanging;

	/**
	 * A static request uses the provider that keeps only STATIC pages and asks for no sample pane;
	 * otherwise the pane is requested. The project is null when the component is null.
	 */
	public AbstractTemplateSelectionWidget(Shell shell, IVirtualComponent component, boolean requiresStaticTemplate) {
		this(shell, component, component == null ? null : component.getProject(), requiresStaticTemplate ? new StaticTemplateTreeContentProvider() : new TemplateTreeContentProvider(), new PageThumbnailLabelProvider(), !requiresStaticTemplate);
	}

	public AbstractTemplateSelectionWidget(Shell shell, IProject project, boolean requiresStaticTemplate) {
		this(shell, WebComponent.getComponent(project), project, requiresStaticTemplate ? new StaticTemplateTreeContentProvider() : new TemplateTreeContentProvider(), new PageThumbnailLabelProvider(), !requiresStaticTemplate);
	}

	/**
	 * The static choice comes from the file's type: it is true only when the file type handler
	 * reports html for the file.
	 */
	public AbstractTemplateSelectionWidget(Shell shell, IFile file) {
		this(shell, WebComponent.getComponent(file), isStatic(file, null));
	}

	/**
	 * The file takes priority over the location; when both are null the result is false.
	 */
	private static boolean isStatic(IFile file, String location) {
		if (file != null) {
			if (FileTypeHandler.getFileType(file) == "html") {
				return true;
			}
			return false;
		}
		if (location != null) {
			if (FileTypeHandler.getFileType(location) == "html") {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Stores the collaborators and resets the shared file manager, so any selection an earlier
	 * widget left there is cleared.
	 */
	public AbstractTemplateSelectionWidget(Shell shell, IVirtualComponent component, IProject project, TemplateTreeContentProvider contentProvider,
		PageThumbnailLabelProvider thumbnailProvider, boolean requiresTilesSamplePane) {
		this.webComponent = component;
		this.project = project;
		this.contentProvider = contentProvider;
		this.thumbnailProvider = thumbnailProvider;
		// The pane is kept only when it was requested and the project is non-null and exists.
		this.requiresTilesSamplePane = requiresTilesSamplePane && project != null && project.exists();

		TemplateFileManager fileManager = getFileManager();
		fileManager.initialize();
	}

	/**
	 * Receives the value built in templateSelectionChanged. It is null when no descriptor is
	 * selected or the category is neither 1 nor 2.
	 */
	protected abstract void templateSelected(Object selectedTemplate);

	/**
	 * Runs when the composite is disposed and resets the shared file manager to its initial flags
	 * and empty selections.
	 */
	protected void dispose() {
		TemplateFileManager fileManager = getFileManager();
		if (fileManager != null) {
			fileManager.initialize();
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

		// Disposing the composite triggers dispose, which resets the file manager.
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				AbstractTemplateSelectionWidget.this.dispose();
			}
		});

		selector = new PageTemplateSelector(this.contentProvider, this.thumbnailProvider);
		selectorControl = selector.createComposite(composite);
		selectorControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		selector.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				templateSelectionChanged(selector);
			}
		});

		for (ViewerFilter filter : this.filters) {
			selector.addFilter(filter);
		}

		selector.setProject(project, true);

		// The pane sends name and type changes back into templateSelectionChanged, so the reported
		// template follows the pane's state.
		if (requiresTilesSamplePane) {
			sampleTypeWidget = new AbstractSelectTemplateSampleTypeWidget() {
				@Override
				protected void templateNameModified(String templateName) {
					templateSelectionChanged(sampleTypeWidget);
				}

				@Override
				protected void templateTypeSelected(boolean staticTemplate) {
					templateSelectionChanged(sampleTypeWidget);
				}
			};
			sampleTypeWidget.createControls(composite);
		}

		// Sets the pane's enablement from whatever the selector holds at this point.
		updateControls();
	}

	public void addFilter(ViewerFilter filter) {
		filters.add(filter);
	}

	/**
	 * Requires createControls first. The pane's enablement follows the composite through
	 * updateControls.
	 */
	public void setEnabled(boolean enabled) {
		composite.setEnabled(enabled);
		selector.setEnabled(enabled);

		updateControls();
	}

	/**
	 * Maps the selected descriptor to a template value by category. Category 2 gives a
	 * TilesDefinitionElement for tiles descriptors and the content path otherwise. Category 1
	 * (sample) gives the content path, wrapped in a TilesSampleDefinitionElement when the pane's
	 * dynamic option is on.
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
				// For category 2 the pane's dynamic option mirrors whether the descriptor is
				// tiles-based.
				if (sampleTypeWidget != null) {
					sampleTypeWidget.setDynamicSampleSelected(desc.isTiles());
				}
				if (desc instanceof TilesTemplateDescriptor) {
					template = getTilesDefinisionElement((TilesTemplateDescriptor) desc);
				} else {
					template = desc.getContentPath();
				}
			} else if (desc.getCategory() == 1) {
				// The pane is disabled on an enabled composite only when the previous selection
				// was not a sample. Moving onto a sample therefore switches the dynamic option on
				// by default.
				if (sampleTypeWidget != null && !sampleTypeWidget.isEnabled() && composite.getEnabled()) {
					sampleTypeWidget.setDynamicSampleSelected(true);
				}
				template = ((SampleTemplateDescriptor) desc).getContentPath();
				if (sampleTypeWidget != null && sampleTypeWidget.isDynamicSampleSelected()) {
					// Sample content paths are IPath values; the dynamic variant pairs that path
					// with this widget's component.
					IPath sampleLocation = (IPath) template;
					template = new TilesSampleDefinitionElement(getComponent(), sampleLocation);
				}
				// Only category 1 marks the selection as a sample for the file manager.
				isSampleTemplateSelected = true;

			}
			// Pane enablement is refreshed before subclasses are told, so templateSelected sees
			// the new pane state.
			updateControls();
			templateSelected(template);

			setTemplateSelectionToFileManager(template, isSampleTemplateSelected);

			// template type description
			if (selector != null && desc != null) {
				String templateType = null;
				String customDescription = desc.getDescription();
				if (customDescription != null) {
					templateType = customDescription;
				} else {
					boolean tilesTemplate = desc.isTiles() || (sampleTypeWidget != null && sampleTypeWidget.isDynamicSampleSelected());
					if (tilesTemplate) {
						templateType = NLS.bind(ResourceHandler._UI_AbstractTemplateSelectionWidget_0, desc.getName());
					} else {
						templateType = NLS.bind(ResourceHandler._UI_AbstractTemplateSelectionWidget_1, desc.getName());
					}
				}
				selector.setTemplateTypeText(templateType);
			}
		} finally {
			// Cleared in finally so that an exception cannot leave every later selection change
			// ignored.
			templateSelectionChanging = false;
		}
	}

	/**
	 * The pane is enabled only while a category 1 descriptor is selected, and even then only if
	 * the composite is enabled.
	 */
	protected void updateControls() {
		if (sampleTypeWidget != null) {
			ITemplateDescriptor descSelector = getTemplateDescriptorFromSelection(selector.getSelection());
			if (descSelector != null && descSelector.getCategory() == 1) {
				sampleTypeWidget.setEnabled(composite.getEnabled());
			} else {
				sampleTypeWidget.setEnabled(false);
			}
		}
	}

	/**
	 * Setting true selects the first template at once when nothing is selected. Requires
	 * createControls first.
	 */
	public void setAutoSelection(boolean autoSelection) {
		this.autoSelection = autoSelection;

		executeAutoSelection();
	}

	/**
	 * Turning this on replaces the current selection with the first sample found, even when
	 * something is already selected. Turning it off leaves the selection as it is.
	 */
	public void setUseSampleTemplate(boolean useSampleTemplate) {
		this.useSampleTemplate = useSampleTemplate;
		if (useSampleTemplate) {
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
	 * Keeps the first descriptor the depth-first walk accepts: any descriptor normally, but only
	 * category 1 when useSampleTemplate is set. If none is accepted, the selection is left
	 * unchanged.
	 */
	private void forceExecuteAutoSelection() {
		// A one-element array lets the anonymous visitor hand back its result.
		final ITemplateDescriptor[] firstOne = new ITemplateDescriptor[1];
		acceptContentProvider(new Visitor() {
			public boolean visit(ITemplateDescriptor descriptor) {
				if (useSampleTemplate) {
					if (descriptor.getCategory() != 1) {
						return true; // continue searching for a sample
					}
				}
				firstOne[0] = descriptor;
				return false;
			}
		});
		if (firstOne[0] != null) {
			selector.setSelection(new StructuredSelection(firstOne[0]));
		}
	}

	/**
	 * Turns a template value back into a tree selection. An IPath for a workspace file is matched
	 * as a MyTemplateDescriptor; any other IPath is matched by sample content path. A
	 * TilesSampleDefinitionElement is matched to its sample only when the pane exists, and a
	 * TilesDefinitionElement to the tiles descriptor for its definition name in this project. If
	 * nothing matches, nothing changes.
	 */
	public void setInitialTemplateFile(Object initialTemplate) {
		ITemplateDescriptor desc2select = null;
		boolean isDynamicTags = false;
		if (initialTemplate instanceof IPath) {
			IFile file = WebComponent.getFileForLocation((IPath) initialTemplate);
			if (file != null) {
				desc2select = searchDescriptor(new MyTemplateDescriptor(file));
				isDynamicTags = false;
			} else {
				desc2select = searchSample((IPath) initialTemplate);
				isDynamicTags = false;
			}
		} else if (initialTemplate instanceof TilesSampleDefinitionElement) {
			if (sampleTypeWidget != null) {
				desc2select = searchSample(((TilesSampleDefinitionElement) initialTemplate).getSampleLocation());
			}
			isDynamicTags = true;
		} else if (initialTemplate instanceof TilesDefinitionElement) {
			desc2select = searchDescriptor(new TilesTemplateDescriptor(((TilesDefinitionElement) initialTemplate).getDefinitionName(), project));
			isDynamicTags = true;
		}

		// The pane's dynamic flag is set after the selection is applied, so it reflects the
		// initial template's kind.
		if (desc2select != null) {
			selector.setSelection(new StructuredSelection(desc2select));
			if (sampleTypeWidget != null) {
				sampleTypeWidget.setDynamicSampleSelected(isDynamicTags);
			}
		}
	}
	
	/**
	 * Delegates to setInitialTemplateFile with no further checks.
	 */
	public void setAndValidateInitialSelection(Object initialTemplate) {
		setInitialTemplateFile(initialTemplate);
	}

	/**
	 * Returns the descriptor that was passed in, not the tree's own one, when a tree descriptor's
	 * getID() matches it; otherwise returns null.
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
	 * Returns the first SampleTemplateDescriptor whose content path equals sample, or null if
	 * there is none.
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
	 * Uses only the first element and casts the selection to IStructuredSelection. Non-descriptor
	 * nodes give null.
	 */
	protected ITemplateDescriptor getTemplateDescriptorFromSelection(ISelection selection) {
		Object selected = ((IStructuredSelection) selection).getFirstElement();
		if (selected instanceof ITemplateDescriptor) {
			return (ITemplateDescriptor) selected;
		}
		return null;
	}

	/**
	 * The component is adapted from the descriptor's own project, not this widget's, and the
	 * element is keyed by the descriptor's ID.
	 */
	protected TilesDefinitionElement getTilesDefinisionElement(TilesTemplateDescriptor tilesDescriptor) {
		IVirtualComponent component = (IVirtualComponent) tilesDescriptor.getProject().getAdapter(IVirtualComponent.class);
		return new TilesDefinitionElement(tilesDescriptor.getID(), component);
	}

	/**
	 * Order matters here. setSelection picks its slot using the flags as they were before this
	 * call, and only then does setUseSample change the flags for later reads.
	 */
	private void setTemplateSelectionToFileManager(Object path, boolean isSample) {
		TemplateFileManager fileManager = getFileManager();
		if (fileManager == null) {
			return;
		}
		fileManager.setSelection(path);
		fileManager.setUseSample(isSample);

	}

	protected TemplateFileManager getFileManager() {
		return TemplateFileManager.getInstance();
	}

	/**
	 * Has an effect only before createControls, which reads the flag once.
	 */
	public void setRequiresTilesSamplePane(boolean requiresTilesSamplePane) {
		this.requiresTilesSamplePane = requiresTilesSamplePane;
	}

	/**
	 * Returning false stops the whole walk.
	 */
	protected interface Visitor {
		boolean visit(ITemplateDescriptor desc);
	}

	/**
	 * Starts from the provider's top-level elements for the project. Returns false when the
	 * visitor ended the walk early.
	 */
	protected final boolean acceptContentProvider(Visitor visitor) {
		return acceptContentProvider(visitor, contentProvider.getElements(project));
	}

	/**
	 * Pre-order depth-first walk: each TemplateTreeNode's descriptor is visited before its
	 * children. A null array ends only that branch, not the whole walk.
	 */
	private boolean acceptContentProvider(Visitor visitor, Object[] elements) {
		if (elements == null) {
			return true;
		}

		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];

			if (element instanceof TemplateTreeNode) {
				ITemplateDescriptor desc = ((TemplateTreeNode) element).getTemplateDescriptor();
				if (desc != null) {
					if (!visitor.visit(desc)) {
						return false;
					}
				}
			}

			if (!acceptContentProvider(visitor, contentProvider.getChildren(element))) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Template tree content provider that keeps only templates whose page type is STATIC.
	 */
	static class StaticTemplateTreeContentProvider extends TemplateTreeContentProvider {
		/**
		 * Removes in place, through the iterator, each descriptor whose page type is not the
		 * STATIC constant, and returns the same list.
		 */
		protected java.util.List validateTemplates(java.util.List descs) {
			Iterator iter = descs.iterator();
			while (iter.hasNext()) {
				ITemplateDescriptor desc = (ITemplateDescriptor) iter.next();
				if (desc.getPageType() != "STATIC")
					iter.remove();
			}
			return descs;
		}
	}
}
