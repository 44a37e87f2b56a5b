/*
 * Builds a form section made of a table (with optional flat column headers) and a row or column of
 * push buttons, and keeps the buttons' enabled state in step with the table selection. Every
 * createClient overload ends in the seven-argument version, which lays out the table and its
 * columns, then calls createButtons, then attaches a resizer and wraps the table in a
 * SnappyTableViewer; later calls that touch fTableViewer or fTable need createClient to have run
 * first. Button clicks are turned into an index into fButtons and handed to the subclass's
 * handleButtonSelected(int). Table selection changes refresh the buttons and are passed on through
 * fireSelectionChanged, and setListeners wires other page sections to this table's selection.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.j2ee.common.presentation.temp.ISelectionViewer;
import com.ibm.etools.j2ee.common.presentation.temp.MOFCellModifier;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MOFExtCellModifier;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.FocusTextCellEditor;
import com.ibm.etools.webtools.flatui.FlatPage;
import com.ibm.etools.webtools.flatui.IFlatPageSection;
import com.ibm.etools.webtools.flatui.ITableWithButtonsSection;
import com.ibm.etools.webtools.flatui.MultiColumnResizer;
import com.ibm.etools.webtools.flatui.SingleColumnResizer;
import com.ibm.etools.webtools.flatui.SnappyTableViewer;

import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class TableWithButtonsSection extends StrutsconfigSection implements ISelectionViewer, ITableWithButtonsSection {
	/**
	 * BOTTOM and SIDE also serve as the container's grid column count: with 1 column the buttons
	 * go below the table, with 2 they sit beside it.
	 */
	protected static final int BOTTOM = 1;
	protected static final int SIDE = 2;

	protected static final String ADD = ResourceHandler.struts_config_Add;
	protected static final String ADDMORE = ResourceHandler.struts_config_Add____UI_;
	protected static final String REMOVE = ResourceHandler.struts_config_Remove;
	protected static final String NEW = ResourceHandler.struts_config_New____UI_;
	protected static final String EDIT = ResourceHandler.struts_config_Edit____UI_;
	protected static final String UP = ResourceHandler.struts_config_UP;
	protected static final String DOWN = ResourceHandler.struts_config_DOWN;

	protected Table fTable = null;
	public SnappyTableViewer fTableViewer = null;
	/**
	 * Kept so that a setLinesVisible call made before the table exists is still applied when
	 * createClient builds it.
	 */
	private boolean fLinesVisible = false;

	/**
	 * Holds the buttons in the same order as the labels passed to createClient, so each index
	 * matches one label; refreshButtons treats index 0 as Add and index 1 as Remove.
	 */
	protected Button[] fButtons = null;
	protected MultiColumnResizer multiColumnResizer = null;
	
	/**
	 * Fixed pixel width given to the first column when the table has an icon column.
	 */
	private final static int ICON_WIDTH = 19;

	public TableWithButtonsSection(IStrutsconfigEditorData data) {
		super( data);
	}
	
	public void addSelChngLstToTblVwr(ISelectionChangedListener listener) {
		fTableViewer.addSelectionChangedListener(listener);
	}

	protected Composite createClient(Composite parent, int style) {
		return createClient(parent, style, false, new String[] {""}); //$NON-NLS-1$
	}
	
	protected Composite createClient(Composite parent, int style, boolean hasIconColumn) {
		String[] defaultButtons = { ADD, REMOVE };
		return createClient(parent, defaultButtons, style, false, new String[] {"", ""}, null, hasIconColumn); //$NON-NLS-2$ //$NON-NLS-1$
	}
	
	protected Composite createClient(Composite parent, int style, boolean hVis, String[] cHeaders) {
		String[] defaultButtons = {ADD, REMOVE};
		return createClient(parent, defaultButtons, style, hVis, cHeaders);
	}
	
	protected Composite createClient(Composite parent, String[] buttons, int style, boolean hVis, String[] cHeaders) {
		return createClient(parent, buttons, style, hVis, cHeaders, null, false);
	}
	
	protected Composite createClient(Composite parent, String[] buttons, int style, boolean hVis, String[] cHeaders, int[] ratios, boolean hasIconColumn) {
		ISelectionChangedListener thisTableselectionChangedListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleThisTableSelectionChanged(event);
			}
		};
		KeyListener keyListener = new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// Character 127 is DEL; the default handleRemoveButtonSelected does nothing, so
				// the key has an effect only in subclasses that override it.
				if (e.character == 127) {
					// Delete key pressed
					handleRemoveButtonSelected();
				}
			}
			public void keyReleased(KeyEvent e) {
			}
		};
		
		int numHeaders = 1;
		// With several headers the label array is sized to twice the header count plus one, e.g. 2
		// headers give 5 labels; when headers are visible the array is replaced by the one
		// createFlatHeaderComposite returns.
		if(cHeaders.length != 1)
			numHeaders = cHeaders.length*2 +1;
		
		Label[] headerLabels = new Label[numHeaders];

		// Form container
		Composite container = fWf.createComposite(parent);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);

		GridLayout gl = new GridLayout();

		// style is used directly as the column count, so BOTTOM (1) stacks the button row under
		// the table and SIDE (2) puts it in a second column.
		gl.numColumns = style;
		container.setLayout(gl);

		Table t;
		
		if (!hVis) {
			//if no column headers
			t = fWf.createTable(container, SWT.FULL_SELECTION | SWT.MULTI);
		}
		else {
			// The visible-header case wraps the header labels and the table in their own
			// 1-pixel-margin composite so the headers sit flush above the table.
			Composite tableContainer = fWf.createComposite(container);
			GridLayout tableContainerLayout = new GridLayout();
			tableContainerLayout.marginHeight = 1;
			tableContainerLayout.marginWidth = 1;
			tableContainerLayout.horizontalSpacing = 0;
			tableContainerLayout.verticalSpacing = 0;
			tableContainer.setLayout(tableContainerLayout);
			GridData tableContainerGridData = new GridData(GridData.FILL_BOTH);
			tableContainer.setLayoutData(tableContainerGridData);
			headerLabels = fWf.createFlatHeaderComposite(tableContainer, cHeaders);
			t = fWf.createTable(tableContainer, SWT.FULL_SELECTION | SWT.MULTI);
		}
		
		fTable = t;

		fTable.setLinesVisible(fLinesVisible);

		// Create Table columns if applicable
		TableLayout tlayout = new TableLayout();
		boolean resize = true;
		for (int i = 0; i < cHeaders.length; i++) {
			TableColumn tColumn = new TableColumn(t, SWT.NONE);
			// A lone column is made non-resizable; SingleColumnResizer below keeps it sized to the
			// table instead.
			if (cHeaders.length == 1)
				resize = false;
			tColumn.setResizable(resize);
			Object o;
			if(hasIconColumn && i==0)
				o = new ColumnPixelData(ICON_WIDTH, false);
			else
				o = new ColumnWeightData(100, cHeaders.length * 100, resize);
			tlayout.addColumnData((ColumnLayoutData) o);
		}
		fTable.setLayout(tlayout);
		
		gd = new GridData(GridData.FILL_BOTH);
		if (style == SIDE) {
			// In the side layout the table gets a 100-pixel height hint, since the button column
			// does not set its height.
			gd.heightHint = 100;
		}
		fTable.setLayoutData(gd);

		createButtons(container, buttons, style);

		// keep the columns sized to the table when it is resized
		if (cHeaders.length == 1) {
			new SingleColumnResizer(fTable);	
		}
		if (cHeaders.length > 1) {
			//first col will be fixed width
			if(hasIconColumn){
				multiColumnResizer = new MultiColumnResizer(fTable, true);	
			}
			else{
				// Without an icon column, the resizer gets the header labels and the ratios so the
				// headers can follow the column widths; ratios may be null when the shorter
				// overloads are used.
				multiColumnResizer = new MultiColumnResizer(fTable, headerLabels, ratios);
			}
		}

		// The viewer is created after the columns and resizers exist; the internal listener
		// registered next runs refreshButtons and forwards the event.
		fTableViewer = new SnappyTableViewer(t);
		fTableViewer.addSelectionChangedListener(thisTableselectionChangedListener);
		
		fTable.addKeyListener(keyListener);
		
		// Borders are painted only in the headerless case; with headers the table sits inside its
		// own margined composite.
		if(!hVis)
			fWf.paintBordersFor(container);

		return container;
	}

	private void createButtons(Composite container, String[] buttons, int style) {
		GridData gd = null;
		
		Composite bComp = fWf.createComposite(container);
		// BOTTOM lays out one grid column per button so they form a single row; SIDE keeps the
		// default single column so they stack vertically.
		if (style == BOTTOM) {
			GridLayout gl = new GridLayout();
			gl.numColumns = buttons.length;
			gl.marginWidth = 0;
			gl.marginHeight = 0;
			gl.horizontalSpacing = 3;
			bComp.setLayout(gl);
			gd = new GridData(GridData.FILL_HORIZONTAL);
		}
		if (style == SIDE) {
			GridLayout gl = new GridLayout();
			gl.marginWidth = 0;
			gl.marginHeight = 0;
			gl.verticalSpacing = 3;
			bComp.setLayout(gl);
			gd = new GridData(GridData.FILL_VERTICAL);
		}
		bComp.setLayoutData(gd);

		SelectionAdapter sa = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonSelected(e);
			}
		};
		fButtons = new Button[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			Button b;

			// UP and DOWN are matched against the localized label strings and drawn as arrow
			// buttons without text; any other label becomes a text push button.
			if (buttons[i].equals(UP))
				b = fWf.createButton(bComp, null, SWT.ARROW | SWT.UP);
			else if (buttons[i].equals(DOWN))
				b = fWf.createButton(bComp, null, SWT.ARROW | SWT.DOWN);
			else
				b = fWf.createButton(bComp, buttons[i], SWT.PUSH);
			if (style == BOTTOM)
				gd = new GridData(GridData.BEGINNING);
			if (style == SIDE)
				gd = new GridData(GridData.FILL_HORIZONTAL | GridData.BEGINNING);
			b.setLayoutData(gd);
			b.addSelectionListener(sa);
			fButtons[i] = b;
		}
	}

	/**
	 * Maps the clicked widget to its position in fButtons and passes that index to the subclass.
	 */
	public void handleButtonSelected(SelectionEvent e) {
		Button b = (Button) e.widget;
		int i = getButtonIndex(b);
		handleButtonSelected(i);
	}

	protected void enableAllButtons(boolean enabled) {
		for (int i = 0; i < fButtons.length; i++) {
			Button b = fButtons[i];
			if (b != null)
			{
				// In read-only mode the buttons keep whatever state they already have.
				if (!fReadOnly)
					b.setEnabled(enabled);
			}
		}
	}

	public void finishTableEditing() {
		if (fTableViewer != null)
			fTableViewer.finishEditing();
	}

	protected int getButtonIndex(Button b) {
		// Returns -1 when the button is not in fButtons; the loop does not stop early, so the last
		// match wins.
		int buttonIndex = -1;
		for (int i = 0; i < fButtons.length; i++)
			if (fButtons[i] == b)
				buttonIndex = i;
		return buttonIndex;
	}

	protected void handleThisTableSelectionChanged(SelectionChangedEvent event) {
		refreshButtons();
		fireSelectionChanged(event); 
	}

	protected abstract void handleButtonSelected(int buttonIndex);

	protected void handleRemoveButtonSelected() {
	}

	public void refresh() {
		// Does nothing before createClient has built the viewer or after its table is disposed.
		if (fTableViewer == null || fTableViewer.getTable().isDisposed()) return;

		Object input = getInput();
		Object srInput = fTableViewer.getInput();
		// The input is compared by identity and reset only when it is a different object, so an
		// unchanged input does not rebuild the viewer's rows.
		if (input != srInput)
			fTableViewer.setInput(getInput());
		refreshButtons();
	}

	protected void refreshButtons() {
		if (!fReadOnly){
			// Needs at least two buttons; Add stays enabled and Remove is enabled only while one
			// or more rows are selected.
			if(fButtons.length > 1){
				fButtons[0].setEnabled(true);
				if (fTable.getSelectionCount() == 0)
					fButtons[1].setEnabled(false);
				else
					fButtons[1].setEnabled(true);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.j2ee.common.presentation.temp.ISelectionViewer#selectAll()
	 */
	public void selectAll() {
		fTable.selectAll();
		// Selecting through SWT alone does not notify JFace listeners; passing the viewer's
		// selection back into it propagates the new selection to them.
		fTableViewer.setSelection(fTableViewer.getSelection());
	}

	protected void setCellEditor() {
		CellEditor[] cellEditors = new CellEditor[1];
		cellEditors[0] = new FocusTextCellEditor(fTable, fData.getEditValidator());
		fTableViewer.setCellEditors(cellEditors);
		fTableViewer.setCellModifier(new MOFCellModifier(fEditingDomain));
	}

	protected void setCellEditors(boolean firstEditable, boolean secondEditable) {
		CellEditor[] cellEditors = new CellEditor[2];
		// A null entry leaves that column non-editable; both editors share the editor data's
		// validator.
		cellEditors[0] = firstEditable ? new FocusTextCellEditor(fTable, fData.getEditValidator()) : null;
		cellEditors[1] = secondEditable ? new FocusTextCellEditor(fTable, fData.getEditValidator()) : null;
		fTableViewer.setCellEditors(cellEditors);
		fTableViewer.setCellModifier(new MOFCellModifier(fEditingDomain));
	}

	protected void setExtCellEditors(boolean firstEditable, boolean secondEditable) {
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[0] = firstEditable ? new FocusTextCellEditor(fTable, fData.getEditValidator()) : null;
		cellEditors[1] = secondEditable ? new FocusTextCellEditor(fTable, fData.getEditValidator()) : null;
		fTableViewer.setCellEditors(cellEditors);
		// Same as setCellEditors, but edits go through MOFExtCellModifier instead of
		// MOFCellModifier.
		fTableViewer.setCellModifier(new MOFExtCellModifier(fEditingDomain));
	}

	protected void setLinesVisible(boolean b) {
		fLinesVisible = b;
		if (fTable != null)
			fTable.setLinesVisible(b);
	}

	protected void setProviders(AdapterFactory adapterFactory) {
		// The viewer gets the inherited content provider before the superclass sets up its own
		// providers.
		fTableViewer.setContentProvider(fMOFAFContentProvider);
		super.setProviders(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.j2ee.common.presentation.temp.ISelectionViewer#setSelection(org.eclipse.jface.viewers.ISelection, boolean)
	 */
	public void setSelection(ISelection sel, boolean reveal) {
		// The selection must be a StructuredSelection; an empty one is ignored, so the current
		// table selection is kept rather than cleared.
		if (((StructuredSelection)sel).getFirstElement() != null) 
			fTableViewer.setSelection(sel, reveal);
	}

	protected void setFirstItemSelected() {
		// An empty or disposed table is left alone; otherwise row 0 is selected, scrolled into
		// view and focused, then re-set on the viewer so listeners hear of it.
		if (!fTable.isDisposed() && fTable.getItemCount() != 0) {
			fTable.setSelection(0);
			fTable.showSelection();
			fTable.setFocus();
			fTableViewer.setSelection(fTableViewer.getSelection());
		}
	}

	protected void setLastItemSelected() {
		if (!fTable.isDisposed() && fTable.getItemCount() != 0) {
			// Mirrors setFirstItemSelected for the last row, index getItemCount() - 1.
			fTable.setSelection(fTable.getItemCount() - 1);
			fTable.showSelection();
			fTable.setFocus();
			fTableViewer.setSelection(fTableViewer.getSelection());
		}
	}

	public void setListeners(FlatPage page) {
		if (page.getSections() != null && fTableViewer != null) {
			Iterator iter = page.getSections().iterator();
			while (iter.hasNext()) {
					IFlatPageSection section = (IFlatPageSection)iter.next();
					ISelectionChangedListener scl = section.createTblSelChngLstnr();
					// A listener identical to this section is skipped so the section does not
					// listen to its own table.
					if (scl != null && scl != this)
						//if the scl's section isn't the one that is calling this method
						fTableViewer.addSelectionChangedListener(scl);
			}
		}
	}

	public void setListeners(IFlatPageSection[] sections) {
		if (sections != null && fTableViewer != null) {
			// Unlike the FlatPage overload, this one does not skip this section's own listener;
			// null sections and null listeners are passed over.
			for (int i = 0; i < sections.length; i++)
				if (sections[i] != null) {
					ISelectionChangedListener scl = sections[i].createTblSelChngLstnr();
					if (scl != null)
						fTableViewer.addSelectionChangedListener(scl);
				}
		}
	}

	protected void inputChanged(Object input, Object oldInput) {
		if (fTableViewer != null) {
			// Both calls are skipped until createClient has built the viewer.
			fTableViewer.setInput(input);
			fTableViewer.setContentProvider(fMOFAFContentProvider);
		}
	}

}
