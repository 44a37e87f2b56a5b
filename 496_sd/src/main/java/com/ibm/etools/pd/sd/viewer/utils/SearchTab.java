/*
 * Builds a search panel with a name field over a one-column table of graph nodes that share one
 * type code, taken from a supplied node array. The constructor stores the array, its count, the
 * type and the owning find dialog, and createContents builds the widgets and attaches the content,
 * label, sorter and filter objects before loading the list. Each edit of the text field turns it
 * into a prefix pattern and refreshes the table. The filter records the surviving elements so the
 * edit handler can auto-select a single match. Every selection change, double-click and repaint
 * passes the current node to the dialog, and a double-click also confirms it.
 */
package com.ibm.etools.pd.sd.viewer.utils;

import com.ibm.etools.pd.ras.util.GridUtil;
import org.eclipse.core.text.StringMatcher;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.viewer.SDPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides a view that allows searching a list of
 * elements by name. This class provides the content provider,
 * the label, the sorter and the filter for the list.
 */
public class SearchTab implements IDoubleClickListener, PaintListener {

	private static final String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2000, 2002";

	/**
	 * Node last chosen by table selection, single-match filtering or double-click; setSelectedNode
	 * and paintControl hand it to the dialog.
	 */
	private GraphNode selectedNode = null;
	private GraphNode containers[];
	private DrawAreaFindDialog dialog = null;
	private TableViewer fElementsList = null;
	/**
	 * Written by PatternFilter.filter on every refresh, so after a refresh it holds exactly the
	 * rows the table shows.
	 */
	protected Object[] fFilteredElements = null;
	/**
	 * Number of leading entries of containers that loadList scans.
	 */
	private int containerCount;
	/**
	 * Type code a node must equal to be listed; the label provider also uses it to pick the label
	 * format.
	 */
	private int type;
	private Vector fSearchList = null;

	static class ElementsLabelProvider extends LabelProvider {
		private final SearchTab searchTab;

		ElementsLabelProvider(final SearchTab searchTab) {
			super();
			this.searchTab = searchTab;
		}

		@Override
		public String getText(Object element) {
			// Type 6 labels append the secondary name and type 11 labels append the short name
			// after a colon, so a node named "a" with secondary name "b" shows as "a:b".
			String result = "";
			if (searchTab.type == 6)
				result = ((GraphNode)element).getName() + ":" + ((GraphNode)element).getSecondaryName();
			else
				if (searchTab.type == 11)
					result = ((GraphNode)element).getName() + ":" + ((GraphNode)element).getShortName();
				else
					result = ((GraphNode)element).getName();
			
			if (element == null)
				return "";
			else
				return result;
		}
	}
	
	
	class ElementsContentProvider implements IStructuredContentProvider {
		protected Viewer fViewer;

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			fViewer = v;
		}

		public Object getElementAt(Object parent, int index) {
			if (index == 0)
				return parent;
			return null;
		}

		public void dispose() {
		}

		public Object[] getElements(Object parent) {
			// Builds a fresh array from the current vector on each call, so the table sees the new
			// vector after loadList calls setInput.
			return fSearchList.toArray();
		}
	}
	
	
	static class PatternFilter extends ViewerFilter {
		protected StringMatcher fMatcher;
		private final SearchTab searchTab;
		PatternFilter(SearchTab searchTab) {
			super();
			this.searchTab = searchTab;
			fMatcher = null;
		}

		public boolean select(Viewer viewer,
				Object parentElement,
				Object element) {
			// Until text is typed there is no matcher, so every loaded node stays visible.
			if (fMatcher == null)
				return true;
			// Matches the same text the table displays, so the "name:suffix" labels of types 6 and
			// 11 are matched as a whole.
			ILabelProvider labelProvider = (ILabelProvider) searchTab.fElementsList.getLabelProvider();
			String label = labelProvider.getText(element);
			return fMatcher.match(label);
		}

		public void setPattern(String pattern) {
			// The appended "*" makes this a case-insensitive prefix match with wildcards allowed;
			// typing "fo" gives "fo*", which matches "Foo:bar".
			fMatcher = new StringMatcher(pattern + "*", true, false);
		}

		public Object[] filter(Viewer viewer, Object parent, Object[] elements) {
			// Stored on the tab so the modify listener can count the rows that remain after
			// refresh.
			searchTab.fFilteredElements = super.filter(viewer, parent, elements);
			return searchTab.fFilteredElements;
		}
	}
	
	
	static class SimpleSorter extends ViewerSorter {
		private final SearchTab searchTab;

		SimpleSorter(SearchTab searchTab) {
			super();
			this.searchTab = searchTab;
		}

		/**
		 * Returning true makes every property update re-sort the rows by their label text.
		 */
		public boolean isSorterProperty(Object element, Object property) {
			return true;
		}
	}
	
	// constructor
	public SearchTab(GraphNode pContainers[], int pCount, int pType, DrawAreaFindDialog pDialog) {
		super();
		containers = pContainers;
		containerCount = pCount;
		type = pType;
		dialog = pDialog;
	}

	/**
	 * Creates the search field and the element list
	 */
	protected Control createContents(Composite parent) {
		PatternFilter filter;

		Composite result = new Composite(parent, SWT.NONE);
		// Each repaint re-sends the current node to the dialog.
		result.addPaintListener(this);
		
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginHeight = 5;
		gl.numColumns = 1;
		result.setLayout(gl);

		new Label(result, SWT.NULL).setText(SDPlugin.getString("STR_NAME"));
		// create find string input field
		Text input = new Text(result, SWT.BORDER);
		input.setLayoutData(GridUtil.createHorizontalFill());

		fElementsList = new TableViewer(result);
		fElementsList.addDoubleClickListener(this);

		Table table = fElementsList.getTable();
		table.setLayout(new TableLayout());
		TableColumn col = new TableColumn(table, SWT.NULL);
		col.setResizable(false);
		// A fixed 1024-pixel, non-resizable column keeps long labels unclipped in the single
		// column.
		col.setWidth(1024);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// The small height hint together with the extra vertical space lets the table fill
		// whatever height the panel gets.
		data.heightHint = 50;
		data.grabExcessVerticalSpace = true;
		table.setLayoutData(data);
		fElementsList.setContentProvider(new ElementsContentProvider());
		ILabelProvider labelProvider = new ElementsLabelProvider(this);
		fElementsList.setLabelProvider(labelProvider);
		fElementsList.setSorter(new SimpleSorter(this));
		filter = new PatternFilter(this);
		fElementsList.addFilter(filter);
		
		input.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				int oldSelectionIndex = fElementsList.getTable().getSelectionIndex();
				filter.setPattern(((Text)evt.widget).getText());
				fElementsList.refresh();
				// Exactly one surviving row is selected and revealed; zero rows, or several, clear
				// both the table selection and the dialog's node.
				if (fFilteredElements.length == 1) {
					fElementsList.setSelection(new StructuredSelection(fFilteredElements[0]), true);
					// After a refresh that leaves one element, table item 0 holds that element.
					setSelectedNode((GraphNode)fElementsList.getTable().getItem(0).getData());
				} else {
					fElementsList.setSelection(null);
					setSelectedNode(null);
				}
			}
		});

		fElementsList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					setSelectedNode(null);
				} else if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					if (!selection.isEmpty()) {
						// The node is read from the selected table row; an index of -1 means no
						// row is selected and leaves the node unchanged.
						int index = fElementsList.getTable().getSelectionIndex();
						if (index != -1)
							setSelectedNode((GraphNode) fElementsList.getTable().getItem(index).getData());
					}
				}
			}
		});

		// Needs the viewer and its content provider set first, since setInput asks the provider
		// for elements.
		loadList();
		input.setFocus();
		return result;
	}

	private void setSelectedNode(GraphNode pNode) {
		selectedNode = pNode;
		dialog.setSelectedNode(selectedNode);
	}

	/**
	 * Loads the list which becomes the list the user can
	 * search.
	 */
	public void loadList() {
		// add all of the nodes of this type to the search list
		fSearchList = new Vector();
		for (int i = 0; i < containerCount; ++i) {
			// Null slots are skipped, and only nodes whose type equals the tab's type code are
			// listed.
			if (containers[i] != null && containers[i].getType() == type)
				fSearchList.add(containers[i]);
		}
		fElementsList.setInput(fSearchList);
	}

	/**
	 * When the user double clicks on a node in the list,
	 * it means they've made the final choice, and the
	 * dialog is confirmed with that node.
	 */
	public void doubleClick(DoubleClickEvent event) {
		int index = fElementsList.getTable().getSelectionIndex();
		// With no row selected, the previously chosen node is what gets confirmed.
		if (index != -1)
			selectedNode = (GraphNode) fElementsList.getTable().getItem(index).getData();
		setSelectedNode(selectedNode);
		// Confirms the dialog with the node it was just given.
		dialog.okPressed();
	}

	/***************************************************************
	 * Called on paint to pass the currently selected node
	 * to the dialog.
	 */
	public void paintControl(PaintEvent e) {
		dialog.setSelectedNode(selectedNode);
	}
}
