/*
 * Shows the accessibility markers of the resource open in the dialog's editor in a five-column SWT
 * table, and keeps that table in step with workspace marker changes. createTable builds the
 * columns and a TableViewer. Its content provider fetches markers through the task list helper and
 * listens for POST_CHANGE workspace events, passing additions, removals and changes for that one
 * resource to the viewer on the UI thread. The label provider reads marker attributes and picks a
 * severity icon, and the sorter orders rows by the clicked column with tie-breakers. Selecting one
 * marker enables repair when the marker has resolutions, and moves the editor to that marker.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.ResourceHandler;
import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.internal.util.Logger;
import com.ibm.etools.webaccessibility.result.WebAccessibilityTaskListHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ide.IDE;

/**
 * Table showing the markers to repair.
 */
class WebAccessibilityTaskListTable {

	/**
	 * Created in createTable; the header listener in createColumns uses it to turn a clicked
	 * column into its index.
	 */
	private Table table;

	/**
	 * Assigned in createTable before setInput, so the resource listener that setInput installs can
	 * already reach it.
	 */
	private TableViewer viewer;

	/**
	 * Supplies the editor part and its resource; the content provider, the refresh method and the
	 * selection handling ask it again each time, so they follow whichever editor it currently
	 * reports.
	 */
	private WebAccessibilityDialog dialog;

	/**
	 * Compute the columns layout for the table
	 */
	private final ColumnLayoutData[] columnLayouts =
		{
            /* Icon */new ColumnPixelData(19, false),
            /* Category */new ColumnWeightData(20, 10), // 20%
            /* Tag name */new ColumnWeightData(20, 10), // 20%
			/* Attribute Name */new ColumnWeightData(30, 10), // 30%
			/* Error Description */new ColumnWeightData(50, 10) //50%
	};

	/**
	 * The table headers
	 */
	private final String[] headerLabels =
		{ ResourceHandler._UI_WebAccessibilityTaskList_HEADER_ICON,
				ResourceHandler._UI_WebAccessibilityTaskList_HEADER_CATEGORY,
                ResourceHandler._UI_WebAccessibilityTaskList_HEADER_TAG_NAME,
	            ResourceHandler._UI_WebAccessibilityTaskList_HEADER_ATTR_NAME,
				ResourceHandler._UI_WebAccessibilityTaskList_HEADER_DESCRIPTION };

	/**
	 * createColumns indexes columnLayouts and headerLabels with the same i up to this count, so
	 * both arrays must stay the same length, currently five.
	 */
	private final int numberOfColumns = headerLabels.length;

	/**
	 * Creates a TaskList
	 */
	WebAccessibilityTaskListTable(WebAccessibilityDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * StructuredTableContentProvider for the validation markers table.
	 */
	class TaskListContentProvider implements IStructuredContentProvider,
			IResourceChangeListener {

		TaskListContentProvider(WebAccessibilityTaskListTable taskList) {
		}

		/**
		 * Gets markers from Task View for the resource of the active editor.
		 */
		public Object[] getElements(Object inputElement) {
			// The input element is ignored; markers always come from the resource of the dialog's
			// editor and are fetched again on every call.
			Object[] markerArray = null;

			IResource resource = dialog.getResourceFromEditor(dialog
					.getEditorPart());

			markerArray = getMarkersFromTaskView(resource);

			return markerArray;
		}

		public void dispose() {
		}

		/**
		 * The viewer input is the workspace set in createTable, so a swap moves the POST_CHANGE
		 * listener from the old workspace to the new one; a null old input, as on the first
		 * setInput, only installs it.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (oldInput != null) {
				unInstall((IWorkspace) oldInput);
			}
			if (newInput != null) {
				install((IWorkspace) newInput);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
		 * Only handle events from this file.
		 */
		public void resourceChanged(IResourceChangeEvent event) {

			// Gathers deltas for the accessibility marker type and its subtypes across the whole
			// change; the null check covers events that carry no such delta.
			IMarkerDelta[] deltas = event.findMarkerDeltas(
					WebAccessibilityValidatorCorePlugin.getWEB_ACCESSIBILITY_MARKER_ID(), true);

			if (deltas == null) {
				return;
			}

			// Final so the Runnable below can capture them; each delta goes into at most one list,
			// chosen by its kind.
			final List additions = new ArrayList();
			final List removals = new ArrayList();
			final List changes = new ArrayList();

			for (int i = 0; i < deltas.length; i++) {

				IMarkerDelta markerDelta = deltas[i];

				// Deltas on other resources are dropped, so markers on files other than the one in
				// the editor never reach the table.
				if (markerDelta.getResource().equals(
						dialog.getResourceFromEditor(dialog.getEditorPart()))) {

					IMarker marker = markerDelta.getMarker();

					int kind = markerDelta.getKind();

					switch (kind) {
					case (IResourceDelta.ADDED): {
						additions.add(marker);
						break;
					}
					case (IResourceDelta.REMOVED): {
						removals.add(marker);
						break;
					}
					case (IResourceDelta.CHANGED): {
						changes.add(marker);
						break;
					}
					}
				}
			}

			/*
			 * Update the viewer from the UI thread
			 */
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				public void run() {
					// syncExec blocks the notifying thread until this update has run, because SWT
					// widgets may only be touched on the UI thread.
					updateViewer(additions, removals, changes);
				}
			});
		}

		private void install(IWorkspace resource) {
			// POST_CHANGE fires only after a workspace change is complete, so the marker deltas
			// are final.
			resource.addResourceChangeListener(this,
					IResourceChangeEvent.POST_CHANGE);
		}

		private void unInstall(IWorkspace resource) {
			resource.removeResourceChangeListener(this);
		}

		/**
		 * Update the Table viewer.
		 * @param additions 
		 * @param changes
		 * @param removals
		 */
		private void updateViewer(List additions, List removals, List changes) {
			// The dialog may have closed between the event and this run, so a missing or disposed
			// control ends the update.
			Control ctrl = viewer.getControl();
			if (ctrl == null || ctrl.isDisposed())
				return;

			// Removals go first, then additions, then changes; update with null properties
			// relabels each changed marker in full.
			if (removals.size() > 0) {
				viewer.remove(removals.toArray());
			}

			if (additions.size() > 0) {
				viewer.add(additions.toArray());
			}

			if (changes.size() > 0) {
				viewer.update(changes.toArray(), null);
			}
		}

	}

	/**
	 * Provide the labels to display for validation errors table.
	 */
	class TaskListLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		private final String getCategoryText(IMarker marker)
				throws CoreException {

			// Each getter casts the attribute to String; an absent attribute gives null, which
			// getColumnText shows as an empty string.
			final String category = (String) marker
					.getAttribute("category");
			return category;
		}

		private final String getTagNameText(IMarker marker) throws CoreException {

            final String element = (String) marker.getAttribute("element");
            
            return element;
        }

        private final String getAttributeText(IMarker marker)
				throws CoreException {

            final String attribute = (String) marker.getAttribute("attribute");
            
            return attribute;
        }

        private final String getMessageText(IMarker marker) throws CoreException {

			final String message = (String) marker.getAttribute(IMarker.MESSAGE);
            
            return message;
        }


		private final int getSeverity(IMarker marker) throws CoreException {

			// Starts at 2, which getColumnImage draws as the error icon. Only a
			// NumberFormatException turns into this fallback, and a CoreException from
			// getAttribute goes to the caller.
			int severity = 2;
			try {
				Integer markerSeverity = (Integer) marker.getAttribute(IMarker.SEVERITY);

				severity = markerSeverity.intValue();
			} catch (NumberFormatException e) {
				Logger.logInfo("Executed fallback. Fail to get severity");
			}

			return severity;
		}

		/*
		 * Execute only if it is a column image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// only show image on first column
			if (columnIndex != 0) {
				return null;
			}

			if (!(element instanceof IMarker)) {
				return null;
			}

			IMarker marker = (IMarker) element;
			Image img = null;

			// A new image provider and registry are built for each icon cell, and images are
			// looked up by the keys "info", "warning" and "error".
			WebAccessibilityImageProvider provider = new WebAccessibilityImageProvider();
			ImageRegistry registry = provider.createImageRegistry();

			try {
				int severity = getSeverity(marker);
				// Example: severity 0 gives "info", 1 gives "warning", and 2 or any other value
				// falls through to "error".
				switch (severity) {
				// IMarker.SEVERITY_INFO:
				case 0: 
					img = registry.get("info");
					break;
				// IMarker.SEVERITY_WARNING:
				case 1:
					img = registry.get("warning");
					break;
				default:
					/*
					 * Assume SEVERE for all other cases. 
					 */
					img = registry.get("error");
					break;
				}
			} catch (CoreException e) {
				// If the marker cannot be read, the cell gets no icon.
				img = null;
			}
			return (img == null ? null : img);
		}

		public String getColumnText(Object element, int columnIndex) {

			// Column 0 holds only the icon, so it reaches the default case. That case, a missing
			// attribute and a CoreException all yield an empty string rather than null.
			if (!(element instanceof IMarker)) {
				return null;
			}
			IMarker marker = (IMarker) element;

			String label = null;
			try {
				switch (columnIndex) {
				// Category
				case 1:
					label = getCategoryText(marker);
					break;
				// Tag name
				case 2:
                    label = getTagNameText(marker);
                    break;
                // Attribute name
                case 3:
                    label = getAttributeText(marker);
                    break;
                // Description
				case 4:
					label = getMessageText(marker);
					break;
				default:
					break;
				}
			} catch (CoreException e) {
				label = null;
			}
			return (label == null ? "" : label); //$NON-NLS-1$
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			// Returning true makes the viewer relabel a marker for any property change reported to
			// it.
			return true;
		}

	}

	/**
	 * Sorter for a column in the tableViewer
	 */
	class TaskListSorter extends ViewerSorter {

		/**
		 * Column this sorter orders by, 0 to 4; any other value, such as the initial 5, makes
		 * every pair compare equal.
		 */
		private int columnNumber;

		/**
		 * Flipped by the header listener on a repeated click; compare negates its result when this
		 * is set.
		 */
		private boolean reversed;

		TaskListSorter(WebAccessibilityTaskListTable taskList, int columnNumber) {
			this.columnNumber = columnNumber;
		}

		boolean isReversed() {
			return reversed;
		}

		int getColumnNumber() {
			return columnNumber;
		}

		void setReversed(boolean newReversed) {
			reversed = newReversed;
		}

		/**
		 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
		 *      java.lang.Object, java.lang.Object)
		 */
		public int compare(Viewer viewer, Object o1, Object o2) {

			// An exception is raised while comparing markers
			// for example if a marker attribute
			// was not defined.
			IMarker m1 = (IMarker) o1;
			// The casts assume the viewer holds only markers. Each case compares its own column's
			// attribute first and then tries the remaining attributes in turn until one differs,
			// so rows that tie on the clicked column still get a fixed order.
			IMarker m2 = (IMarker) o2;
			int result = 0;

			try {
				switch (columnNumber) {
				// If ICON column was selected, sort by severity primarily
				case 0:
					// Example: an error marker against an info marker gives 0 - 2 = -2, so errors
					// sort before info.
					result = getSeverityOrder(m1)
							- getSeverityOrder(m2);
					if (result != 0)
						break;
					result = getCategoryResult(m1, m2);
					if (result != 0)
						break;
					result = getTagNameResult(m1, m2);
					if (result != 0)
						break;
					result = getAttributeNameResult(m1, m2);
					if (result != 0)
						break;
					result = getDescriptionResult(m1, m2);
					break;
				// If Category column was selected, then sort by category
				// primarily
				case 1: {
					result = getCategoryResult(m1, m2);
					if (result != 0)
						break;
					result = getTagNameResult(m1, m2);
					if (result != 0)
						break;
					result = getAttributeNameResult(m1, m2);
					if (result != 0)
						break;
					result = getDescriptionResult(m1, m2);
					if (result != 0)
						break;
					result = getSeverityOrder(m1)
							- getSeverityOrder(m2);
					break;
				}
				// Tag Name column
                case 2: {
                    result = getTagNameResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getAttributeNameResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getCategoryResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getDescriptionResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getSeverityOrder(m1)
                            - getSeverityOrder(m2);
                    break;
                }
				// Attribute Name column
                case 3: {
                    result = getAttributeNameResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getTagNameResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getCategoryResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getDescriptionResult(m1, m2);
                    if (result != 0)
                        break;
                    result = getSeverityOrder(m1)
                            - getSeverityOrder(m2);
                    break;
                }
				// Error Description column
				case 4: {
					result = getDescriptionResult(m1, m2);
					if (result != 0)
						break;
					result = getCategoryResult(m1, m2);
					if (result != 0)
						break;
					result = getTagNameResult(m1, m2);
					if (result != 0)
						break;
                    result = getAttributeNameResult(m1, m2);
                    if (result != 0)
                        break;
					result = getSeverityOrder(m1)
							- getSeverityOrder(m2);
					break;
				}
				// any other column leaves the order unchanged
				default:
					break;
				}

			} catch (CoreException e) {
				// On a CoreException, result keeps the last value assigned before the failure,
				// often 0, and sorting continues.
				Logger.logInfo("Fail to sort errors");
			}

			// The sign flips after all tie-breaks, so the whole order reverses, not just the
			// primary key.
			if (reversed)
				result = -result;
			return result;
		}

		private int getSeverityOrder(IMarker marker) throws CoreException {
			// IMarker.SEVERITY_ERROR is 2, so error maps to 0, warning to 1 and info to 2, and
			// ascending order shows the most severe first.
			return IMarker.SEVERITY_ERROR
					- ((Integer) marker.getAttribute(IMarker.SEVERITY)).intValue();
		}

		private int getCategoryResult(IMarker marker1, IMarker marker2)
				throws CoreException {
			String category1 = (String) marker1.getAttribute("category");
			String category2 = (String) marker2.getAttribute("category");
			// Uses the collator inherited from ViewerSorter, so strings compare in locale order
			// rather than raw character order.
			return getCollator().compare(category1, category2);
		}

		private int getTagNameResult(IMarker marker1, IMarker marker2)
        throws CoreException {
		    String tag1 = (String) marker1.getAttribute(
		            "element");
		    String tag2 = (String) marker2.getAttribute(
		            "element");
		    return getCollator().compare(tag1, tag2);
		}

		private int getAttributeNameResult(IMarker marker1, IMarker marker2)
        throws CoreException {
		    String attr1 = (String) marker1.getAttribute(
		            "attribute");
		    String attr2 = (String) marker2.getAttribute(
		            "attribute");
		    return getCollator().compare(attr1, attr2);
		}

	    private int getDescriptionResult(IMarker marker1, IMarker marker2)
				throws CoreException {

			String message1 = (String) marker1.getAttribute(IMarker.MESSAGE);
			String message2 = (String) marker2.getAttribute(IMarker.MESSAGE);

			return getCollator().compare(message1, message2);
		}
	}

	/**
	 * Must run before updateTaskListFromTaskView, getSelectedMarker or any resource event, since
	 * all of them use viewer.
	 */
	void createTable(Composite dialogArea) {

		// MULTI allows several rows to be selected, and the selection listener then disables
		// repair.
		table = new Table(dialogArea, SWT.MULTI | SWT.BORDER
				| SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.H_SCROLL);

		GridData data = new GridData(GridData.FILL_BOTH);

		// make room for 3 rows in the table
		data.heightHint = table.getItemHeight() * 3;
		// FILL_BOTH lets the table grow with the dialog area beyond these preferred sizes.
		data.widthHint = 600;
		data.heightHint = 200;
		table.setLayoutData(data);
		table.setLinesVisible(true);

		// Columns must exist before the viewer is attached and given input, so the providers'
		// indices 0 to 4 match real columns.
		createColumns();

		viewer = new TableViewer(table);
		viewer.setContentProvider(new TaskListContentProvider(this));
		viewer.setLabelProvider(new TaskListLabelProvider());

		// column 5 does not exist, so the initial order is left unsorted
		viewer.setSorter(new TaskListSorter(this, 5));

		// Hash lookup lets remove and update, called from the resource listener, find markers by
		// equals and hashCode instead of scanning the rows.
		viewer.setUseHashlookup(true);
		// Setting the workspace as input calls inputChanged, which registers the resource
		// listener, and then getElements to fill the table.
		viewer.setInput(WebAccessibilityValidatorCorePlugin.getPluginWorkspace()
				.getRoot().getWorkspace());

		/*
		 * From the selected element in the table, enable the repair button and jump to the editor
		 */
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Reacts only to events raised by this viewer.
				if (event.getSource() == viewer) {
					IStructuredSelection s = (IStructuredSelection) event
							.getSelection();

					if (s.size() != 1)
						/* None or more than one element is selected */
						dialog.setRepairButtonEnabled(false);
					else { /* Only one element is selected */
						// Repair is enabled only when exactly one marker is selected and the IDE
						// marker help registry reports a resolution for it.
						boolean hasResolutions = IDE.getMarkerHelpRegistry()
								.hasResolutions((IMarker) s.getFirstElement());

						dialog.setRepairButtonEnabled(hasResolutions);

						// After setting the button, the editor is moved to the chosen marker.
						WebAccessibilityTaskListTable.this.selectionChanged((IMarker) (s.getFirstElement()));
					}
				}
			}
		});

	}

	/**
	 * Selection changed in the table viewer. 
	 * @param marker
	 */
	private void selectionChanged(IMarker marker) {
		IEditorPart editorPart = dialog.getEditorPart();

		// With no editor, or an input that is not a file, there is nowhere to jump.
		if (editorPart == null)
			return;

		IEditorInput editorInput = editorPart.getEditorInput();
		if (editorInput instanceof IFileEditorInput) {

			IFileEditorInput fileEditorInput = (IFileEditorInput) (editorInput);
			IFile file = fileEditorInput.getFile();

			IResource resource = marker.getResource();
			// The marker's resource must match the editor's file, so IDE.gotoMarker is asked only
			// to reveal markers in the open file.
			if (resource.equals(file)) {
				// go to the corresponding marker in the editor
				IDE.gotoMarker(editorPart, marker);
			}
		}
	}

	/**
	 * Create the table's columns
	 */
	private void createColumns() {
		SelectionListener headerListener = new SelectionAdapter() {
			/**
			 * Sort by the selected column.
			 */
			public void widgetSelected(SelectionEvent e) {
				// Clicking the column already sorted toggles the direction and refreshes; clicking
				// any other column installs a new ascending sorter, which re-sorts the viewer.
				TableColumn selectedColumn = (TableColumn) e.widget;
				int column = table.indexOf(selectedColumn);
				TaskListSorter oldSorter = (TaskListSorter) viewer.getSorter();

				// if we are already sorting on this column, reverse
				if (oldSorter != null && column == oldSorter.getColumnNumber()) {
					oldSorter.setReversed(!oldSorter.isReversed());
					viewer.refresh();
				} else
					viewer.setSorter(new TaskListSorter(
							WebAccessibilityTaskListTable.this, column));
			}
		};

		// The layout sizes columns from the data added in the loop. The icon column is a fixed 19
		// pixels and cannot be resized; the others share the remaining width in the ratio
		// 20:20:30:50, each at least 10 pixels.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		table.setHeaderVisible(true);

		for (int i = 0; i < numberOfColumns; i++) {
			layout.addColumnData(columnLayouts[i]);
			TableColumn tableColumn = new TableColumn(table, SWT.NONE, i);

			tableColumn.setResizable(columnLayouts[i].resizable);
			tableColumn.setText(headerLabels[i]);
			// Every header shares one listener, which tells the columns apart by index.
			tableColumn.addSelectionListener(headerListener);
		}
	}

	/**
	 * Get markers for this resource from Task View
	 */
	private IMarker[] getMarkersFromTaskView(IResource resource) {
		WebAccessibilityTaskListHelper helper = WebAccessibilityTaskListHelper
				.getHelper();
		// Delegates to the shared task list helper; the returned array becomes the viewer's rows.
		return helper.getMarkers(resource, 2);
	}

	/**
	 * update Task list.
	 */
	void updateTaskListFromTaskView() {

		IResource resource = dialog.getResourceFromEditor(dialog
				.getEditorPart());

		// Clears the rows on the widget directly, then adds the current markers; with a sorter
		// installed, add places them in sorted order.
		viewer.getTable().removeAll();
		viewer.add(getMarkersFromTaskView(resource));
	}

	public void closePressed() {
	}

	public IMarker getSelectedMarker() {
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();

		// Returns the first selected marker, or null when nothing is selected; when several are
		// selected, only the first is returned.
		IMarker marker = (IMarker) selection.getFirstElement();

		return marker;
	}

}
