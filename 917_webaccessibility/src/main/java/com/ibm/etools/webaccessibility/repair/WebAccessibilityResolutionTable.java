/*
 * Builds a single-selection SWT table inside the resolution list dialog, showing marker
 * resolutions by label and reporting which one the user picked. createTable wires a TableViewer to
 * the content, label and sorter classes defined here, feeds it the resolution array, and enables
 * the dialog's OK button only while exactly one row is selected. getSelectedResolution reads the
 * viewer's first selected element, so createTable must run first or the viewer is still null.
 */
package com.ibm.etools.webaccessibility.repair;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IMarkerResolution;

 class WebAccessibilityResolutionTable {	
 	
 	private Table table;	
 	/**
 	 * Owner dialog whose OK button follows the table selection.
 	 */
 	private WebAccessibilityDialog.ResolutionListDialog dialog;	
 	private TableViewer viewer;	
 	
 	
 	WebAccessibilityResolutionTable (WebAccessibilityDialog.ResolutionListDialog dialog){	
 		this.dialog = dialog;		
 	}	
 	
 	public void 
 	createTable(Composite c, IMarkerResolution[] resolutions){	
 		table = new Table(c, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL|SWT.BORDER);	
 		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
 		// Sizes the table to about three rows; longer lists scroll.
 		gridData.heightHint = table.getItemHeight() * 3;
 		table.setLayoutData(gridData);
 		viewer = new TableViewer(table);	
 		viewer.setContentProvider(new ResolutionListContentProvider());	
 		viewer.setLabelProvider(new ResolutionListLabelProvider());	
 		// The constructor argument does not reach ViewerSorter, which orders the rows with its
 		// default comparison.
 		viewer.setSorter(new ResolutionListSorter(1));	
 		// Hash lookup makes the viewer map elements to items through equals and hashCode.
 		viewer.setUseHashlookup(true);	
 		
 		// The array itself is the input, and the content provider returns it unchanged as the
 		// rows.
 		viewer.setInput(resolutions);
 		 		
 		viewer.addSelectionChangedListener(new ISelectionChangedListener(){
 			/* (non-Javadoc)
 			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent
 			 */
 			public void selectionChanged(SelectionChangedEvent event) {
 				// Reacts only to events from this table's viewer.
 				if(event.getSource() == viewer){
 					IStructuredSelection selection = (IStructuredSelection)event.getSelection();
 							
 					// The table is SWT.SINGLE, so the size is 0 or 1; OK is enabled only when a
 					// row is chosen.
 					dialog.setOKButtonEnabled(selection.size()==1);
 				}
 			} });
 				
 		// Preselects the top row after sorting, so an unchanged selection picks it; an empty array
 		// leaves nothing selected.
 		viewer.getTable().select(0);
 	}	
 	
 	/**	
 	 * Sorts the resolutions with the default ViewerSorter ordering.	
 	 */	
 	class ResolutionListSorter extends ViewerSorter {	
 		
 		
 		public ResolutionListSorter(int defaultSortBy){	
 			super();	
 		}	
 		
 	}	
 	/**
 	 * Shows each resolution's label as text, with no icon.
 	 */
 	class ResolutionListLabelProvider implements ITableLabelProvider {	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)	
 		 */	
 		public Image getColumnImage(Object element, int columnIndex) {	
 			return null;	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)	
 		 */	
 		public String getColumnText(Object element, int columnIndex) {	
 			if (element == null) {	
 				return ""; //$NON-NLS-1$	
 			}
 			// The same label is returned for any column index.
 			return ((IMarkerResolution)element).getLabel();
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)	
 		 */	
 		public void addListener(ILabelProviderListener listener) {	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()	
 		 */	
 		public void dispose() {	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)	
 		 */	
 		public boolean isLabelProperty(Object element, String property) {	
 			// No property change causes a row to be relabeled.
 			return false;	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)	
 		 */	
 		public void removeListener(ILabelProviderListener listener) {	
 		}	
 	}	
 	/**
 	 * Uses the viewer input directly as the list of rows.
 	 */
 	class ResolutionListContentProvider implements IStructuredContentProvider {	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()	
 		 */	
 		public void dispose() {	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)	
 		 */	
 		public void inputChanged(Viewer viewer, Object arg1, Object arg2) {	
 		}	
 		/* (non-Javadoc)	
 		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)	
 		 */	
 		public Object[] getElements(Object inputElement) {	
 			//	the input element is always the resolution array	
			return (IMarkerResolution[]) inputElement;

 		}	
 		
 	}
 	/**
 	 * Returns null when no row is selected, since getFirstElement is then null.
 	 */
 	public IMarkerResolution getSelectedResolution() {
 		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
 		return (IMarkerResolution)selection.getFirstElement();
 	}
 }
