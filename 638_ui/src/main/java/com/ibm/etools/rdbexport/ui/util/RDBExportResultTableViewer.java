package com.ibm.etools.rdbexport.ui.util;

import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

/**
 * RDBExportResultTableViewer. This displays the messages of an export log.
 */
public class RDBExportResultTableViewer extends TableViewer implements Listener {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$

	private TableColumn column3;
	private Shell resultsToolTipShell;
	private Label resultsToolTip;
	/**
	 * These three headers decide how many columns are built and how long each row is, so they must
	 * stay in step with columnLayouts and the values filled by the content provider.
	 */
	private String[] columnHeaders = { "", RDBExportUIPlugin.getString("RDBExportResultTableViewer.taskCol_UI_"), RDBExportUIPlugin.getString("RDBExportResultTableViewer.messageCol_UI_") }; //$NON-NLS-2$ //$NON-NLS-1$

	/**
	 * The first, narrow column holds the status image.
	 */
	private ColumnLayoutData[] columnLayouts = { new ColumnPixelData(19, false), new ColumnPixelData(225, true), new ColumnWeightData(250), };

	/**
	 * RDBExportResultTableViewer constructor.
	 * 
	 * @param Composite
	 *            parent
	 * @param int style
	 */

	public RDBExportResultTableViewer(Composite parent, int style, RDBExportLog log) {
		// The table is created here, before the viewer, so the style bits passed in by the caller
		// apply to it.
		super(new Table(parent, style));
		Table table = getTable();

		// Set up properties of the table.
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		table.setHeaderVisible(true);

		// A borderless on-top shell is used as a hand-made tooltip for the message column header;
		// it is hidden until the mouse hovers over that header.
		resultsToolTipShell = new Shell(parent.getShell(), SWT.ON_TOP | SWT.NO_TRIM);
		Display display = parent.getDisplay();

		resultsToolTip = new Label(resultsToolTipShell, SWT.BORDER);
		resultsToolTip.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		resultsToolTip.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

		// Create a column for each header in the array and add to the table and to the layout.
		for (int i = 0; i < columnHeaders.length; i++) {
			// Add this column to the layout.
			layout.addColumnData(columnLayouts[i]);

			TableColumn tc = new TableColumn(table, SWT.NONE, i);
			tc.setResizable(columnLayouts[i].resizable);
			tc.setText(columnHeaders[i]);

			// Only the third column, the message column, is kept, so the hover listeners can be
			// attached to it.
			if (i == 2) {
				column3 = tc;
			}
		}

		// column3 is set in the loop only when there are at least three headers; with fewer it
		// stays null and this line throws.
		column3.addListener(SWT.MouseHover, this);
		column3.addListener(SWT.MouseExit, this);

		// Set the content provider for this viewer.
		setContentProvider(ExportResultContentProvider.fillTable(columnHeaders, log));

		// The label provider gets images and text from each ExportResultTableElement, by the same
		// column index the content provider used.
		setLabelProvider(new ExportResultLabelProvider(this));
	}

	public void handleEvent(Event e) {
		Widget source = e.widget;
		if (source == column3) {

			if (e.type == SWT.MouseHover) {
				// The tooltip shows the header text, which is useful when the column is too narrow
				// to show it in full.
				resultsToolTip.setText(column3.getText());
				Point size = resultsToolTip.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
				// The shell size is read before it is resized, so the vertical step uses the
				// previous size, not the new one.
				Point tooltipSize = resultsToolTipShell.getSize();

				Control control = this.getControl();
				Point wizardSize = control.getSize();
				Point wizardLocation = this.getControl().toDisplay(new Point(0, 0));
				// Size the label and the popup to fit the text.
				resultsToolTip.setSize(size);
				resultsToolTipShell.setSize(size);

				// Center the popup horizontally over the table, below its current position.
				Point pos = resultsToolTipShell.toDisplay(new Point(0, 0));
				// Centres the popup on the table. For example, a table 600 wide at x=100 with a
				// label 200 wide puts the popup at x=300.
				pos.x = wizardLocation.x + (wizardSize.x - size.x) / 2;
				pos.y += tooltipSize.y;
				resultsToolTipShell.setLocation(pos);
				resultsToolTipShell.setVisible(true);

			} else {
				if (e.type == SWT.MouseExit) {
					// The popup is hidden only when the mouse leaves the header; no other event
					// hides it.
					resultsToolTipShell.setVisible(false);
				}
			}
		}
	}

	static class ExportResultLabelProvider extends LabelProvider implements ITableLabelProvider {

		final RDBExportResultTableViewer viewer;

		ExportResultLabelProvider(RDBExportResultTableViewer viewer2) {
			super();
			viewer = viewer2;
		}

		/**
		 * getColumnText
		 * 
		 * @return String
		 * @param object
		 *            Object
		 * @param columnIndex
		 *            int
		 */
		public String getColumnText(Object object, int columnIndex) {
			if (object instanceof ExportResultTableElement) {
				ExportResultTableElement element = (ExportResultTableElement) object;
				return element.getColumnText(columnIndex);
			}
			// Unknown elements get empty text and no image instead of an error.
			return ""; //$NON-NLS-1$
		}

		/**
		 * getColumnImage
		 * 
		 * @return Image
		 * @param object
		 *            Object
		 * @param columnIndex
		 *            int
		 */
		public Image getColumnImage(Object object, int columnIndex) {
			if (object instanceof ExportResultTableElement) {
				ExportResultTableElement element = (ExportResultTableElement) object;
				return element.getColumnImage(columnIndex);
			}
			return null;
		}

	}

}
