package com.ibm.etools.webpage.template.selection.ui;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.ui.internal.TemplateTreeViewer;
import com.ibm.etools.webpage.template.selection.ui.internal.nls.Messages;
import com.ibm.etools.webpage.template.selection.ui.viewer.TemplateThumbnailViewer;
import com.ibm.etools.webpage.template.selection.ui.viewer.TemplateThumbnailWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;

/**
 *
 * @noextend This class is not intended to be subclassed by clients.
 */
public class PageTemplateSelector implements ISelectionChangedListener, Listener, ISelectionProvider, ControlListener {

	/**
	 * Sentinel published in place of a null selection, so listeners and getSelection never receive
	 * an empty StructuredSelection; compare against it by identity.
	 */
	public final static Object NO_SELECTION = new Object();
	private List listeners;

	/**
	 * Set at the end of createContents even when the parent layout is not a GridLayout with two or
	 * more columns, in which case no viewer exists and addFilter will fail on the null viewer.
	 */
	private boolean hasDrawn = false;
	private List<ViewerFilter> filterList;
	private TemplateTreeContentProvider provider;
	private Composite composite; //the base composite for this selector
	protected TemplateTreeViewer fTemplateTreeViewer;
	private TemplateThumbnailViewer fThumbViewer;
	private TemplateThumbnailWidget fThumbWidget;
	private PageThumbnailLabelProvider thumbnailProvider;
	private static final Rectangle DEFAULT_THUMB_SIZE = new Rectangle(0, 0,
			80, 80);
	private Object selectedItem;
	private Label fTemplateTypeLabel;

	public PageTemplateSelector() {
		provider = new TemplateTreeContentProvider();
		thumbnailProvider = new PageThumbnailLabelProvider();
	}

	/**
	 * Base constructor that allows for different providers for the thumbnail
	 * and the preview viewer
	 * 
	 * @param treeProvider
	 * @param thumbnailProvider
	 */
	public PageTemplateSelector(TemplateTreeContentProvider treeProvider,
			PageThumbnailLabelProvider thumbnailProvider) {
		provider = treeProvider;
		this.thumbnailProvider = thumbnailProvider;
	}

	/*
	 * All filters added to this selector will be used to filter the elements in
	 * the project tree selector view.
	 * 
	 * For example: if the selector is added to a wizard for searching template
	 * that will allow developers to create Dojo Mobile pages, then the filter
	 * should return true for all templates from the Dojo Mobile family when
	 * using the filter method and false for anything not in the Dojo Mobile
	 * family.
	 * 
	 * Before calling the createComposite method, this filter is added to a list
	 * of all filters and will be added to the TemplateTreeViewer when it is
	 * created. After the createComposite method has been called, the
	 * TemplateTreeViewer is used to manage the list of filters instead.
	 */
	public void addFilter(ViewerFilter filter) {
		// If the viewer has already been created, need to refresh the list
		if (hasDrawn) {
			// After creation the viewer owns the filters; this one is not recorded in the pending
			// list, so clearFilters is the only way both sources get emptied.
			fTemplateTreeViewer.addFilter(filter);
		}
		// Otherwise write to the temporary filter list which will be used to
		// create a brand new viewer
		else {
			getFilterList().add(filter);
		}
	}

	/*
	 * Clears all filters added to the template tree viewer.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	public void clearFilters() {
		// The viewer may not exist yet, so only the pending list is cleared then; after creation
		// both are cleared because the pending list still holds the filters copied into the
		// viewer.
		if (fTemplateTreeViewer != null) {
			ViewerFilter[] currentFilters = fTemplateTreeViewer.getFilters();
			for (ViewerFilter filter : currentFilters) {
				fTemplateTreeViewer.removeFilter(filter);
			}
		}
		getFilterList().clear();
	}

	/*
	 * Gets the filter list that the developer should be adding his filters to
	 * prior to creating the PageTemplateSelector using the creatComposite
	 * method.
	 */
	private List<ViewerFilter> getFilterList() {
		if (filterList == null) {
			filterList = new ArrayList<ViewerFilter>();
		}
		return filterList;
	}

	/**
	 * Creates the base composite which will be used to add in all of the other
	 * widgets.
	 * 
	 * @param parent
	 * @return
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	public Composite createComposite(Composite parent) {

		/*
		 * If the createComposite method is being called, then the viewer has
		 * not yet been created. Hence any filters that are present should be
		 * sitting in the list that can be obtained from the getFilterList
		 * method. Everything in this list will be added to the viewer.
		 */

		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout grid = new GridLayout();
		grid.numColumns = 2;
		grid.marginWidth = 0;
		baseComposite.setLayout(grid);
		createContents(baseComposite);
		// Kept for setEnabled, which walks this composite recursively; setEnabled before
		// createComposite fails on a null composite.
		composite = baseComposite;
		return baseComposite;
	}

	/**
	 * Creates the tree & view
	 * 
	 * @param gridParent
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	public void createContents(Composite gridParent) {
		// set up the grid layout
		Layout layout = gridParent.getLayout();
		if (layout instanceof GridLayout) {
			GridLayout grid = (GridLayout) layout;
			// All widgets need at least two columns, the label in the first and the span composite
			// across the rest; with fewer nothing is built but hasDrawn is still set.
			if (grid.numColumns >= 2) {
				// Template label
				Label templateLabel = new Label(gridParent, SWT.NONE);
				templateLabel.setText(Messages.TemplateSelector_Template);
				templateLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

				/*
				 * Composite grid that one can use to add the tree / view
				 * composite and the template type composite. This is needed
				 * because putting both of them into the initial grid parent
				 * will cause the template type composite to take up the same
				 * width as the tree. This is undesireable because the tree and
				 * viewer should only span for the size of the editor while the
				 * template type composite should span the entire width of the
				 * width of the editor.
				 */
				Composite spanComposite;
				spanComposite = new Composite(gridParent, SWT.NONE);
				GridLayout subGrid = new GridLayout(1, false);
				subGrid.marginWidth = 0;
				subGrid.marginHeight = 0;
				spanComposite.setLayout(subGrid);
				
				SashForm sashForm = new SashForm(spanComposite, SWT.HORIZONTAL);
				sashForm.setLayout(new GridLayout(1, false));
				sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
			
				GridData gdata = new GridData(GridData.FILL_BOTH);
				// With two columns this span is 1, so the span composite fills everything right of
				// the "Template" label.
				gdata.horizontalSpan = grid.numColumns - 1;
				spanComposite.setLayoutData(gdata);

				// Composites
				Composite treeComposite = new Composite(sashForm, SWT.NONE);
				GridLayout innerSashLayout = new GridLayout(1, true);
				innerSashLayout.marginWidth = 0;
				innerSashLayout.marginHeight = 0;
				treeComposite.setLayout(innerSashLayout);
				
				Composite previewComposite = new Composite(sashForm, SWT.NONE);
				previewComposite.setLayout(innerSashLayout);
		
				// Relative weights, so the tree gets 42% and the preview 58% of the sash width.
				sashForm.setWeights(new int[]{42,58}); //Right bias slightly
				
				// Occupies the first row of the tree composite so the viewer starts one row lower,
				// level with the preview label in the other sash pane.
				new Label(treeComposite, SWT.NONE); // Dummy label to help
													// lay the Viewer out
													// below the "Template
													// Tree" label.

				// create trasher first
				fTemplateTreeViewer = new TemplateTreeViewer(treeComposite,
						SWT.V_SCROLL | SWT.BORDER);
				fTemplateTreeViewer.setContentProvider(provider);
				fTemplateTreeViewer
						.setLabelProvider(new TemplateTreeLabelProvider());
				fTemplateTreeViewer.addSelectionChangedListener(this);
				fTemplateTreeViewer.setSorter(new ViewerSorter() {
					public int compare(Viewer viewer, Object e1, Object e2) {
						int result = 0;
						TemplateTreeNode node1 = (TemplateTreeNode) e1;
						TemplateTreeNode node2 = (TemplateTreeNode) e2;
						// Only category nodes of type 2 are sorted by label; any other comparison
						// returns 0, keeping the content provider's insertion order.
						if (node1.getNodeType() == 2)
							result = super.compare(viewer, node1, node2);
						return result;
					}
				});

				// Shows the root "My Templates" category and its direct children on the first
				// render.
				fTemplateTreeViewer.setAutoExpandLevel(1);
				fTemplateTreeViewer.getTree().getAccessible()
						.addAccessibleListener(new AccessibleAdapter() {
							public void getName(AccessibleEvent e) {
								if (e.childID == ACC.CHILDID_SELF) {
									e.result = Messages.TemplateSelector_Template;
								}
							}
						});

				/*
				 * Adds any and all filters that were added by the developer
				 * utilizing the addFilter method before this create method was
				 * called.
				 */
				for (Iterator iterator = getFilterList().iterator(); iterator
						.hasNext();) {
					ViewerFilter filter = (ViewerFilter) iterator.next();
					fTemplateTreeViewer.addFilter(filter);
				}

				gdata = new GridData(GridData.FILL_BOTH);
				// to avoid having the preview all smooshed together but also
				// letting it grow (via grabHorizontal and
				// grabVertical) when more space is available
				gdata.widthHint = 175;
				gdata.horizontalSpan = 2;

				// trasher in 1st column (template tree)
				fTemplateTreeViewer.getControl().setLayoutData(gdata);
				
				//Preview Label
				Label thumbnailLabel = new Label(previewComposite, SWT.NONE);
				thumbnailLabel.setText(Messages.TemplateSelector_Preview);

				// used to get a SHIFTted color
				final Color thumbnailBackground;

				// Set up the thumbnail section on the left for template
				// selection
				Composite thumbComposite = new Composite(previewComposite, SWT.BORDER);
				GridLayout thumbLayout = new GridLayout();
				thumbLayout.marginWidth = 0;
				thumbLayout.marginHeight = 0;
				thumbComposite.setLayout(thumbLayout);
				gdata = new GridData(GridData.FILL_BOTH);
				gdata.minimumHeight = DEFAULT_THUMB_SIZE.height;
				gdata.minimumWidth = DEFAULT_THUMB_SIZE.width;
				gdata.widthHint = 300;
				gdata.heightHint = 225;
				thumbComposite.setLayoutData(gdata);

				// create thumbnail first
				fThumbWidget = new TemplateThumbnailWidget(thumbComposite, SWT.V_SCROLL);
				fThumbWidget.setAccessibleName(Messages.TemplateSelector_Preview);
				fThumbWidget.setMaxImageSize(256, 256);
				fThumbWidget.setImageSize(DEFAULT_THUMB_SIZE.width, DEFAULT_THUMB_SIZE.height);
				fThumbWidget.setSize(300, 225);

				// calculate template thumbnail widget background. use 10 unit
				// brighter color for the template thumbnail background color
				thumbnailBackground = createBrighterColor(fThumbWidget.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND), -10);

				// The colour is created here and owned by this widget, so it is released when the
				// widget is disposed.
				fThumbWidget.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						if (!thumbnailBackground.isDisposed())
							thumbnailBackground.dispose();
					}
				});
				
				fThumbWidget.setBackground(thumbnailBackground);

				// All three events go to handleEvent: a double click moves the tree selection, a
				// mouse or key press commits the thumbnail as the selection.
				fThumbWidget.addListener(SWT.MouseDoubleClick, this);
				fThumbWidget.addListener(SWT.MouseDown, this);
				fThumbWidget.addListener(SWT.KeyDown, this);

				fThumbViewer = new TemplateThumbnailViewer(fThumbWidget);
				fThumbViewer
						.setContentProvider(new PageThumbnailContentProvider());
				fThumbViewer.setLabelProvider(thumbnailProvider);

				gdata = new GridData(GridData.FILL_BOTH);
				gdata.minimumHeight = DEFAULT_THUMB_SIZE.height;
				gdata.minimumWidth = DEFAULT_THUMB_SIZE.width;
				fThumbViewer.getControl().setLayoutData(gdata);
				
				// listen for canvas resizing
				fThumbViewer.getControl().addControlListener(this);

				/*
				 * Adds new composite that is used to hold the template type
				 * composite which details the template name that is currently
				 * selected.
				 */
				Composite templateTypeComposite;
				templateTypeComposite = new Composite(spanComposite, SWT.NONE);
				GridLayout typeGrid = new GridLayout(2, false);
				typeGrid.marginHeight = 1;
				templateTypeComposite.setLayout(typeGrid);

				/*
				 * Span the entire width of the gridParent when the template
				 * type composite is added.
				 */
				gdata = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
				templateTypeComposite.setLayoutData(gdata);
				Label selectedTemplateLabel;
				selectedTemplateLabel = new Label(templateTypeComposite,
						SWT.NONE);
				selectedTemplateLabel
						.setText(Messages.PageTemplateSelector_Template_Details);
				fTemplateTypeLabel = new Label(templateTypeComposite, SWT.WRAP);
				gdata = new GridData(GridData.FILL_HORIZONTAL);
				gdata.horizontalAlignment = SWT.LEFT;
				gdata.grabExcessHorizontalSpace = true;
				fTemplateTypeLabel.setLayoutData(gdata);

				// Add horizontal line.
				Label horizontalLine = new Label(spanComposite, SWT.SEPARATOR
						| SWT.HORIZONTAL | SWT.BOLD);
				gdata = new GridData(GridData.FILL_HORIZONTAL);
				// Wider than the single-column span composite, which simply fills the row.
				gdata.horizontalSpan = 3;
				horizontalLine.setLayoutData(gdata);
			}
		}
		hasDrawn = true;
	}

	/**
	 * Return a color that is a 'diff' units brighter than the base color
	 * 
	 * @param baseColor
	 * @param diff
	 * @return
	 */
	private Color createBrighterColor(Color baseColor, int diff) {
		// The colour is taken from the current display's list background, not from baseColor,
		// which only supplies the device; this must run on the UI thread, where
		// Display.getCurrent() is non-null.
		Color base = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		int r = Math.min(255, Math.max(0, base.getRed() + diff));
		int g = Math.min(255, Math.max(0, base.getGreen() + diff));
		int b = Math.min(255, Math.max(0, base.getBlue() + diff));
		return new Color(baseColor.getDevice(), r, g, b);
	}

	private List getListeners() {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		return listeners;
	}

	/*
	 * The selection of a template within the selector, either via the tree or
	 * thumbnail views, will result in a selection changed event which changes
	 * the selection within this selector.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Events from sources other than the tree still reset the selection to null, which is
		// published as NO_SELECTION.
		Object newSelection = null;
		if (event.getSource().equals(fTemplateTreeViewer)) {
			// Attempting to select a new template within the tree.
			IStructuredSelection selection = (IStructuredSelection) event
					.getSelection();
			TemplateTreeNode selectedNode = (TemplateTreeNode) selection
					.getFirstElement();
			if (selectedNode != null) {
				// The result is either the node's template descriptor or the category node itself.
				newSelection = handleZoom(selectedNode);
			} else {
				// An empty tree selection clears the preview and the selection becomes
				// NO_SELECTION.
				fThumbViewer.setInput(null);
			}
		}
		// Essentially a selection commit:
		// Update the selection that currently exists.
		selectedItem = newSelection;
		fireSelectionChangedEvent(newSelection);
	}

	/**
	 * Shows a template or category in the preview and returns what should become the selection.
	 * For a template the grid matches the thumbnail client area, and the image is rezoomed only
	 * when the size changed, so repeated resize events with equal bounds cost nothing.
	 */
	private Object handleZoom(TemplateTreeNode selectedNode) {
		Object newSelection = null;
		ITemplateDescriptor desc = selectedNode.getTemplateDescriptor();
		if (desc != null) {
			fThumbViewer.setInput(desc);

			Rectangle bounds = fThumbWidget.getClientArea();

			Point gridSize = fThumbWidget.getGridSize();

			if (gridSize.x != bounds.width || gridSize.y != bounds.height) {
				fThumbWidget.setGridSize(bounds.width, bounds.height);
				fThumbWidget.zoomImageToGrid();
			}
			// A single template always occupies index 0 of the preview.
			fThumbWidget.setSelectionIndex(0, true);
			newSelection = desc;
		} else {
			fThumbViewer.setInput(selectedNode);
			// Category previews show all child templates at the fixed 80x80 thumbnail size.
			fThumbWidget.setImageSize(DEFAULT_THUMB_SIZE.width,
					DEFAULT_THUMB_SIZE.height);
			newSelection = selectedNode;
		}
		return newSelection;

	}

	public void setProject(IProject project, boolean clearSelection) {
		// The input reaches the content provider through inputChanged, which sets the project used
		// to build the tree.
		fTemplateTreeViewer.setInput(project);
		if (clearSelection) {
			fTemplateTreeViewer.setSelection(null);
			fThumbViewer.setInput(null);
		}
		fTemplateTreeViewer.refresh();
		fThumbViewer.refresh();
	}

	// Handles the double clicking or simply selecting on a thumbnail of a
	// template that is contained within the template tree
	public void handleEvent(Event event) {
		if (event.widget.equals(fThumbWidget)) {
			StructuredSelection selection = (StructuredSelection) fThumbViewer
					.getSelection();
			if (selection == null || selection.isEmpty())
				return;
			ITemplateDescriptor template = (ITemplateDescriptor) selection
					.getFirstElement();
			if (event.type == SWT.MouseDoubleClick) {

				// In the case of a double click, just change the tree selection
				TemplateTreeContentProvider provider = (TemplateTreeContentProvider) fTemplateTreeViewer
						.getContentProvider();
				// The node is null when the template is not among the leaves; the
				// StructuredSelection then holds a null element.
				TemplateTreeNode node = provider.findNodeForTemplate(template);
				StructuredSelection translatedSelection = new StructuredSelection(
						node);
				// The tree change goes through selectionChanged, which updates the preview and
				// notifies listeners, so no event is fired here.
				fTemplateTreeViewer.setSelection(translatedSelection);
			} else if (event.type == SWT.MouseDown || event.type == SWT.KeyDown) {
				selectedItem = template;
				fireSelectionChangedEvent(template);
			}
		}
	}

	private void fireSelectionChangedEvent(Object newSelection) {
		if (newSelection == null) {
			// Listeners always receive a one-element selection, never an empty one.
			newSelection = NO_SELECTION;
		}
		SelectionChangedEvent event = new SelectionChangedEvent(this,
				new StructuredSelection(newSelection));
		Iterator listeners = getListeners().iterator();
		while (listeners.hasNext()) {
			ISelectionChangedListener current = (ISelectionChangedListener) listeners
					.next();
			current.selectionChanged(event);
		}
	}

	// Sets the text of the template type composite.
	public void setTemplateTypeText(String text) {
		// Safe to call before creation or after disposal; the text is then ignored.
		if (fTemplateTypeLabel != null && !fTemplateTypeLabel.isDisposed()) {
			fTemplateTypeLabel.setText(text);
			// Lays out again so the wrapping label takes its new height.
			fTemplateTypeLabel.getParent().layout();
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		List listeners = getListeners();
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		List listeners = getListeners();
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public ISelection getSelection() {
		if (selectedItem == null) {
			// NO_SELECTION is stored, not just returned, so later calls return the same sentinel.
			selectedItem = NO_SELECTION;
		}
		return new StructuredSelection(selectedItem);
	}

	public void setSelection(ISelection selection) {
		// The selection must be an IStructuredSelection; an empty one stores null.
		selectedItem = ((IStructuredSelection) selection).getFirstElement();
		if (selectedItem instanceof ITemplateDescriptor) {
			ITemplateDescriptor template = (ITemplateDescriptor) selectedItem;
			TemplateTreeContentProvider treeProvider = (TemplateTreeContentProvider) fTemplateTreeViewer
					.getContentProvider();
			TemplateTreeNode node = treeProvider.findNodeForTemplate(template);
			// Templates not in the tree change the stored item but leave the viewers unchanged.
			if (node != null) {
				selection = new StructuredSelection(node);
				fThumbViewer.setInput(node.getTemplateDescriptor());
				// This fires selectionChanged on the tree, which overwrites selectedItem with the
				// descriptor and notifies listeners.
				fTemplateTreeViewer.setSelection(selection, true);
			}
		} else {
			fThumbViewer.setInput(null);
			fThumbViewer.refresh();
		}
	}

	/*
	 * Enabling or disabling this selector will take care of all of the
	 * template tree viewers and thumbnail viewers as well.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	public void setEnabled(boolean enabled) {
		setEnabled(composite, enabled);
	}

	private void setEnabled(Composite composite, boolean enabled) {
		composite.setEnabled(enabled);
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			Control control = children[i];
			// Recursion reaches every nested control, including the sash panes and the viewers'
			// controls.
			if (control instanceof Composite) {
				setEnabled((Composite) control, enabled);
			} else {
				control.setEnabled(enabled);
			}
		}
	}

	public void controlMoved(ControlEvent e) {
		// do nothing
		
	}

	public void controlResized(ControlEvent e) {
		//update the zooming of the thumbnail display whenever the view is resized
		IStructuredSelection selection = (IStructuredSelection) fTemplateTreeViewer.getSelection();
		TemplateTreeNode selectedNode = (TemplateTreeNode) selection.getFirstElement();
		if (selectedNode != null) {
			handleZoom(selectedNode);
		}
		
	}
}
