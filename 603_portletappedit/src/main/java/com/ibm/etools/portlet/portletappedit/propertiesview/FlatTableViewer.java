/*
 * Builds a table viewer whose header row is a flat header composite made by the widget factory and
 * placed above an SWT table, both inside one container. The static createTable runs before the
 * superclass constructor, so the table's columns, layout and column resizer are already set up
 * when the viewer wraps it.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.webtools.flatui.MultiColumnResizer;
import com.ibm.etools.webtools.flatui.SingleColumnResizer;
import com.ibm.etools.webtools.flatui.SnappyTableViewer;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class FlatTableViewer extends SnappyTableViewer {

	public FlatTableViewer(WidgetFactory wf, Composite c, int style, String[] cHeaders, int[] ratios) {
		// createTable has to be static because it runs before the superclass constructor, which
		// needs the finished table.
		super(createTable(wf, c, style, cHeaders, ratios));
	}

	private static Table createTable(WidgetFactory wf, Composite c, int style, String[] rawHeaders, int[] ratios) {
		String[] cHeaders = new String[rawHeaders.length];
		for (int i = 0; i < rawHeaders.length; i++)
			cHeaders[i] = " " + rawHeaders[i];
		int numHeaders = cHeaders.length * 2 + 1;
		Label[] headerLabels = new Label[numHeaders];

		// The container lays out the header composite and the table one above the other, with a
		// 1-pixel margin and no spacing between them.
		Composite tableContainer = wf.createComposite(c);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 1;
		gl.marginWidth = 1;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		tableContainer.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		tableContainer.setLayoutData(gd);
		// These header labels are the ones handed to MultiColumnResizer further down.
		headerLabels = wf.createFlatHeaderComposite(tableContainer, cHeaders);

		Table fTable = wf.createTable(tableContainer, style);
		fTable.setLinesVisible(true);

		TableLayout tlayout = new TableLayout();
		boolean resize = true;
		for (int i = 0; i < cHeaders.length; i++) {
			TableColumn tColumn = new TableColumn(fTable, SWT.NONE);
			if (cHeaders.length == 1)
				resize = false;
			tColumn.setResizable(resize);

			// Every column gets weight 100 and a minimum width of 100 per column, so with three
			// headers each column is at least 300 wide.
			ColumnLayoutData clayout = new ColumnWeightData(100, cHeaders.length*100, resize);
			tlayout.addColumnData(clayout);
		}
		fTable.setLayout(tlayout);
		gd = new GridData(GridData.FILL_BOTH);
		// The table asks for 100 pixels of height, and FILL_BOTH lets it grow to fill the
		// container.
		gd.heightHint = 100;
		fTable.setLayoutData(gd);

		// A single column gets a SingleColumnResizer; several columns get a MultiColumnResizer
		// driven by the header labels and the caller's ratios.
		if (cHeaders.length == 1)
			new SingleColumnResizer(fTable);
		else
			new MultiColumnResizer(fTable, headerLabels, ratios);

		return fTable;
	}
}
