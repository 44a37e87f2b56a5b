/*
 * Lists the display files from the DSPFInfo in the editor's statistics in a one-column table, with
 * the same icon on every row. Selecting a row hands the selected element to the KeywordSection
 * given to the constructor, which shows that file's keywords. A context menu, rebuilt each time it
 * opens, offers one action that opens the selected file's DDS object in an editor when that object
 * is IAdaptable. expandTo lets other code select and reveal an entry.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.model.DSPF;
import com.ibm.etools.webfacing.editor.model.DSPFInfo;
import com.ibm.etools.webfacing.ui.actions.OpenDSUAction;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class DspfSection extends StatFormSection implements IModelListener {

	/**
	 * Receives every table selection through initialize.
	 */
	private KeywordSection keywordSection;

	private FormWidgetFactory factory;

	private TableViewer libraryTable;

	/**
	 * Loaded once in the constructor, shared by every row, and disposed in dispose.
	 */
	private Image libraryImage;

	class TableContentProvider implements IStructuredContentProvider {

		/**
		 * A DSPFInfo with at least one DSPF gives one row per entry. Null, an empty vector, or any
		 * other input gives an empty table, with no placeholder row.
		 */
		public Object[] getElements(Object parent) {
			if (parent instanceof DSPFInfo) {
				Vector v = ((DSPFInfo) parent).getDSPFs();
				if ((v != null) && (v.size() > 0)) {
					return v.toArray();
				}
			}
			return new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	static class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		private final DspfSection section;

		TableLabelProvider(DspfSection section) {
			this.section = section;
		}

		/**
		 * Every column gets the same text: the DDS name for a DSPF entry, and toString for
		 * anything else.
		 */
		public String getColumnText(Object obj, int index) {
			if (obj instanceof DSPF) {
				DSPF f = (DSPF) obj;
				return f.getDDSName();
			}
			return obj.toString();
		}

		/**
		 * Returns the one display-file icon for every element and column.
		 */
		public Image getColumnImage(Object obj, int index) {
			return section.libraryImage;
		}

	}

	public DspfSection(ManifestKeywordPage page, KeywordSection sec) {
		super(page);
		this.keywordSection = sec;
		setHeaderText(getFormPage().getEditor().getResourceBundle().getString(
				"DspfSection.title")); //$NON-NLS-1$
		setDescription(getFormPage().getEditor().getResourceBundle().getString(
				"DspfSection.desc")); //$NON-NLS-1$
		libraryImage = WebFacingImagePlugin.getImageObject("filedspf.gif"); //$NON-NLS-1$
		getFormPage().getEditor().addListener(this);
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		this.factory = factory;
		Composite container = factory.createComposite(parent);
		GridData g = new GridData(GridData.FILL_BOTH
				| GridData.VERTICAL_ALIGN_FILL);
		container.setLayoutData(g);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.horizontalSpacing = 2;
		container.setLayout(layout);

		Table table = factory.createTable(container, SWT.FULL_SELECTION);

		TableLayout tlayout = new TableLayout();
		TableColumn tableColumn = new TableColumn(table, SWT.NONE);
		tableColumn.setText("Point Name"); //$NON-NLS-1$
		tableColumn.setWidth(275);
		// Weight 275 with resizing on, so the table layout gives this only column all of the
		// width.
		ColumnLayoutData cLayout = new ColumnWeightData(275, true);
		tlayout.addColumnData(cLayout);
		table.setLayout(tlayout);

		MenuManager popupMenuManager = new MenuManager();
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager mng) {
				fillContextMenu(mng);
			}
		};
		popupMenuManager.addMenuListener(listener);
		// With this flag set, the menu is emptied before each showing and fillContextMenu adds the
		// action again, so actions do not pile up across showings.
		popupMenuManager.setRemoveAllWhenShown(true);
		Menu menu = popupMenuManager.createContextMenu(table);
		table.setMenu(menu);

		libraryTable = new TableViewer(table);
		libraryTable.setContentProvider(new TableContentProvider());
		libraryTable.setLabelProvider(new TableLabelProvider(this));
		factory.paintBordersFor(container);

		libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Show the keywords of the selected display file
				Object item = ((IStructuredSelection) event.getSelection())
						.getFirstElement();
				keywordSection.initialize(item);
			}
		});

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 400;
		table.setLayoutData(gd);

		// Loads the rows as soon as the viewer exists; initialize would fail before this point
		// because libraryTable is null.
		initialize(null);
		return container;
	}

	public void dispose() {
		libraryImage.dispose();
	}

	/*
	 * Selects and reveals the given element in the table.
	 */
	public void expandTo(Object object) {
		// The true flag also scrolls the table so that the selected row is visible.
		libraryTable.setSelection(new StructuredSelection(object), true);
	}

	/**
	 * Adds a single action, labelled from the editor's resource bundle, that calls handleOpen.
	 */
	private void fillContextMenu(IMenuManager manager) {
		manager
				.add(new Action(getFormPage().getEditor().getResourceBundle().getString(
						("CvtRecordSection.text2"))) { //$NON-NLS-1$
					public void run() {
						handleOpen();
					}
				});
	}

	final void handleOpen() {
		ISelection selection = libraryTable.getSelection();
		// Nothing happens on an empty selection. Otherwise the first element is treated as a DSPF,
		// the only element type the content provider supplies.
		if (!selection.isEmpty()) {
			DSPF dd = (DSPF) ((IStructuredSelection) selection)
					.getFirstElement();
			Object object = dd.getDDSObject();
			// Only a DDS object that is IAdaptable is opened; any other object, including null, is
			// skipped.
			if (object instanceof IAdaptable) {
				OpenDSUAction d = new OpenDSUAction(
						(IAdaptable) object);
				d.openEditor();
			}
		}
	}

	public void initialize(Object input) {
		DSPFInfo o = getFormPage().getEditor().getStats().getDSPFInfo();
		// Ignores its argument and reloads the table from the editor's current statistics.
		libraryTable.setInput(o);
	}

	public void setFocus() {
		((Composite) libraryTable.getTable()).setFocus();
	}

}
