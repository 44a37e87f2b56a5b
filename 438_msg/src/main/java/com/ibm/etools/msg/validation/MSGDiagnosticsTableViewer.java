/*
 * Shows a list of diagnostics in an SWT table, with each row showing one diagnostic's message and
 * image. The constructor builds the table and makes it fill its grid cell. It then installs one
 * nested provider object as both content and label provider, and only then sets the first input.
 * setMSGDiagnostics replaces the list and resets the viewer input, treating null as an empty list.
 * The provider turns a List input into rows and renders MSGDiagnostic elements; any other element
 * gets empty text and no image.
 */
package com.ibm.etools.msg.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class MSGDiagnosticsTableViewer extends TableViewer {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private List fDiagnosticsList = new ArrayList();

	public MSGDiagnosticsTableViewer(Composite parent) {
		this(parent, null);
	}

	public MSGDiagnosticsTableViewer(Composite parent, List list) {
		super(new Table(parent, 2824));

		//  TableLayout is for Table, not TableViewer
		//
		TableLayout layout = new TableLayout();
		getTable().setLayout(layout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		this.getTable().setLayoutData(gridData);

		// Set the label and content provider.
		DiagnosticsProvider provider = new DiagnosticsProvider(this);
		// Both providers must be in place before setMSGDiagnostics calls setInput, or the viewer
		// would have nothing to turn the input into rows.
		this.setContentProvider(provider);
		this.setLabelProvider(provider);
		//  Set the default input.
		this.setMSGDiagnostics(list);
	}

	public void setMSGDiagnostics(List list) {
		// The viewer keeps the caller's list as its input, so adding to it later shows up only
		// after the viewer is refreshed.
		fDiagnosticsList = list;
		// A null list becomes an empty one, so getElements always receives a List and the table
		// shows zero rows.
		if (fDiagnosticsList == null)
			fDiagnosticsList = new ArrayList();
		this.setInput(fDiagnosticsList);
	}

	public static class DiagnosticsProvider
		extends LabelProvider
		implements IStructuredContentProvider, ITableLabelProvider {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		private final MSGDiagnosticsTableViewer tableViewer;

		public DiagnosticsProvider(MSGDiagnosticsTableViewer viewer) {
			tableViewer = viewer;
		}
		//  IStructuredContentProvider functions.
		//
		public Object[] getElements(Object inputElement) {
			// Any input that is not a List, including null, produces no rows.
			if (inputElement != null && inputElement instanceof List) {
				return ((List) inputElement).toArray();
			}
			return new Object[0];
		}
		//  ITableLabelProvider functions.
		//
		public String getColumnText(Object object, int columnIndex) {
			// The column index is ignored, so every column of a row shows the same message text.
			if (object instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) object).getMessage();
			}
			return "";
		}
		public Image getColumnImage(Object object, int columnIndex) {
			if (object instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) object).getImage();
			}
			// A null image means no icon is drawn for elements that are not diagnostics.
			return null;
		}

		//  IContentProvider functions.
		//
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
	}
}
