/*
 * Shows a list of diagnostics in a table, each row showing the diagnostic's message and severity
 * icon. The viewer hands its list to one nested provider that acts as both content and label
 * provider: getElements turns the input list into rows, and getColumnText and getColumnImage read
 * each MSGDiagnostic. Replacing the list through setMSGDiagnostics resets the input, which
 * refreshes the table.
 */
package com.ibm.etools.msg.validation.diagnostic;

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

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private List fDiagnosticsList = new ArrayList();

	public MSGDiagnosticsTableViewer(Composite parent) {
		this(parent, null);
	}

	public MSGDiagnosticsTableViewer(Composite parent, List diagnosticsList) {
		// Create the table and specify the appropriate style bits.
		super(new Table(parent, 2824));

		// The table fills its parent cell in both directions, so the parent is expected to use a
		// grid layout.
		TableLayout layout = new TableLayout();

		getTable().setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		getTable().setLayoutData(gridData);

		// One provider instance serves both roles, so it is registered twice.
		DiagnosticsProvider provider = new DiagnosticsProvider(this);
		setContentProvider(provider);
		setLabelProvider(provider);
		setMSGDiagnostics(diagnosticsList);
	}

	public void setMSGDiagnostics(List diagnosticsList) {
		fDiagnosticsList = diagnosticsList;
		// A null list is replaced by an empty one, so the input is never null and the table simply
		// shows no rows.
		if (fDiagnosticsList == null) {
			fDiagnosticsList = new ArrayList();
		}
		setInput(fDiagnosticsList);
	}

	public static class DiagnosticsProvider extends LabelProvider implements IStructuredContentProvider, ITableLabelProvider {

		public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

		private final MSGDiagnosticsTableViewer tableViewer;

		/**
		 * Constructor
		 */
		public DiagnosticsProvider(MSGDiagnosticsTableViewer tableViewer) {
			this.tableViewer = tableViewer;
		}

		/* IStructuredContentProvider */
		public Object[] getElements(Object inputElement) {

			// Any input that is not a List yields no rows; the returned array is a copy, so later
			// changes to the list appear only after a refresh.
			if (inputElement != null && inputElement instanceof List) {
				return ((List) inputElement).toArray();
			}

			return new Object[] {};
		}

		/* ITableLabelProvider */
		public String getColumnText(Object element, int columnIndex) {

			// The column index is ignored, so every column shows the message; non-diagnostic
			// elements show empty text.
			if (element instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) element).getMessage();
			}

			return "";
		}

		/* ITableLabelProvider */
		public Image getColumnImage(Object element, int columnIndex) {

			// Returns null for anything but a diagnostic, and also for IGNORE severity, which
			// getImage maps to no icon.
			if (element instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) element).getImage();
			}

			return null;
		}

		/*
		 * @see IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}

		/*
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
