/*
 * Shows a list of diagnostics in a bordered, scrollable, read-only SWT table, one row per list
 * element. A single inner provider object acts both as the content provider, turning the List
 * input into row elements, and as the label provider, giving each row the diagnostic's message and
 * severity icon. The constructor builds the table, attaches that provider, then passes the list to
 * setMSGDiagnostics, which puts an empty list in place of null and makes it the viewer input.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class MSGDiagnosticsTableViewer extends TableViewer {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	private List fDiagnosticsList;
	
	/**
	 * DiagnosticsProvider
	 */
	public class DiagnosticsProvider 
		extends LabelProvider
		implements IStructuredContentProvider, ITableLabelProvider {

		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		/**
		 * @see IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/**
		 * @see IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Any input that is not a List, null included, gives an empty table.
			if (inputElement != null && inputElement instanceof List) {
				return ((List) inputElement).toArray();
			}	
			return new Object[0];
		}

		/**
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldValue, Object newValue) {
		}

		/**
		 * @see ITableLabelProvider#getColumnText(Object, int)
		 */
		public String getColumnText(Object obj, int index) {
			// The column index is ignored, so every column shows the same message text, and a row
			// that is not a diagnostic shows blank text.
			if (obj instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) obj).getMessage();
			}	
			return ""; //$NON-NLS-1$
		}

		/**
		 * @see ITableLabelProvider#getColumnImage(Object, int)
		 */
		public Image getColumnImage(Object obj, int index) {
			// The icon follows the diagnostic's effective severity, so a severity taken from the
			// preferences changes the icon, and IGNORE or any other value gives no icon.
			if (obj instanceof MSGDiagnostic) {
				return ((MSGDiagnostic) obj).getImage();
			}	
			return null;
		}

	}

	/**
	 * Constructor for MSGDiagnosticsTableViewer.
	 */
	public MSGDiagnosticsTableViewer(Composite parent) {
		this(parent, null);
	}
	
	public MSGDiagnosticsTableViewer(Composite parent, List diagnosticsList) {
		super(new Table(parent,  SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY));
		fDiagnosticsList = new ArrayList();
		TableLayout tableLayout = new TableLayout();
		getTable().setLayout(tableLayout);
		GridData gd  = new GridData(GridData.FILL_BOTH);
		getTable().setLayoutData(gd);	
		DiagnosticsProvider provider = new DiagnosticsProvider();
		setContentProvider(provider);
		setLabelProvider(provider);
		// This comes after both providers are set because setting the input makes the viewer ask
		// the content provider for the rows.
		setMSGDiagnostics(diagnosticsList);
	}
	
	/**
	 * Sets the Diagnostics.
	 * @param diagnosticsList The Diagnostics to set
	 */
	public void setMSGDiagnostics(List diagnosticsList) {
		// The caller's list object itself becomes the input here; no copy is made.
		fDiagnosticsList = diagnosticsList;
		if (fDiagnosticsList == null) {
			fDiagnosticsList = new ArrayList();
		}
		setInput(fDiagnosticsList);
	}
}
