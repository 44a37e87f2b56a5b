/*
 * Shows the UIM help entries recorded in the editor's statistics in a two-column table, with a
 * status icon in the first column and a library/file(member) name in the second. The content
 * provider turns the StatInfo given as viewer input into rows, and the label provider maps each
 * row's convert state to one of the three icons this section owns. Choosing a row fires a
 * selection notification, sets the page selection, and then passes the same element to the
 * reference and error sections given to the constructor. The viewer exists only after
 * createClient, so initialize and setFocus must run after it.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.forms.IHyperlinkListener;
import com.ibm.etools.webfacing.editor.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.UIMHelpInfo;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CvtUIMSection extends StatFormSection implements
		IHyperlinkListener, IModelListener {
	/**
	 * Detail section that is re-initialized with every row the user selects.
	 */
	private CvtUIMRefSection refPage;

	private ErrorUIMSection errPage;

	private FormWidgetFactory factory;

	/**
	 * Created in createClient; it is null until then.
	 */
	private TableViewer dspfTable;

	private Button newButton;

	private Button downButton;

	private Button upButton;

	/**
	 * The three status icons are loaded in the constructor, shared by all rows, and disposed
	 * together in dispose.
	 */
	private Image errorImage;

	private Image warnImage;

	private Image okImage;

	class UIMTableContentProvider implements IStructuredContentProvider {

		/**
		 * English fallback text, shown as the only row when the entry list is empty; the
		 * constructor replaces it with localized text when it can.
		 */
		private String NON_CONVERTED = "None converted."; //$NON-NLS-1$

		public UIMTableContentProvider() {
			String tmp = null;
			try {
				// Use the localized "none converted" text when available
				ResourceBundle ress = WebFacingPlugin
						.loadResourceBundle("webfacingview"); //$NON-NLS-1$
				tmp = ress.getString("WebFacing.edit.info1");
			} catch (Exception e) {
				WFTrace.logError("CvtDspfSection.ContentProvider()", e); //$NON-NLS-1$
			}
			if (tmp != null) {
				NON_CONVERTED = tmp;
			}
		}

		/**
		 * A StatInfo with an empty vector yields the placeholder string as a single row, and one
		 * with three UIMHelpInfo entries yields three rows. Any other input, including a null
		 * vector, yields no rows.
		 */
		public Object[] getElements(Object parent) {
			if (parent instanceof StatInfo) {
				StatInfo sInfo = (StatInfo) parent;
				if (sInfo != null) {
					Vector v = sInfo.getUIMInfos();
					if (v != null) {
						if (v.size() == 0) {
							Object[] o = { NON_CONVERTED };
							return o;
						} else {
							return v.toArray();
						}
					}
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
		private final CvtUIMSection section;

		TableLabelProvider(CvtUIMSection section) {
			this.section = section;
		}

		public String getColumnText(Object obj, int index) {
			String tmp;
			// Column 1 is built as library/file(member); for example libName "LIB", srcpfName
			// "SRC" and memName "MBR" give "LIB/SRC(MBR)".
			if ((obj instanceof UIMHelpInfo) && (index == 1)) {
				UIMHelpInfo d = (UIMHelpInfo) obj;
				tmp = d.libName + "/"; //$NON-NLS-1$
				tmp = tmp.concat(d.srcpfName);
				tmp = tmp.concat("(" + d.memName + ")"); //$NON-NLS-1$ //$NON-NLS-2$
				return tmp;
			}
			// The placeholder row is a plain String, and its text is shown as it is.
			if ((obj instanceof String) && (index == 1)) {
				String s = (String) obj;
				return s;
			}
			// Column 0 and any unknown element get a single space, so their cells look empty.
			return " "; //$NON-NLS-1$
		}

		public Image getColumnImage(Object obj, int index) {
			// Only UIMHelpInfo rows in column 0 get an icon. A null state gives no icon, ERROR
			// gives the error icon and INFO the warning icon, both matched regardless of case, and
			// any other state gives the ok icon.
			if (index == 0) {
				if (obj instanceof UIMHelpInfo) {
					UIMHelpInfo d = (UIMHelpInfo) obj;
					String im = d.getConvertState();
					if (im == null)
						return null;
					if (im.equalsIgnoreCase(LogError.ERROR))
						return section.errorImage;
					if (im.equalsIgnoreCase(LogError.INFO))
						return section.warnImage;
					return section.okImage;
				}
			}
			return null;
		}

	}

	public CvtUIMSection(ManifestUIMLogPage page, CvtUIMRefSection rpage,
			ErrorUIMSection epage) {
		super(page);
		this.refPage = rpage;
		this.errPage = epage;
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif"); //$NON-NLS-1$
		setHeaderText(getFormPage().getEditor().getResourceBundle()
				.getString("CvtUIMSection.title")); //$NON-NLS-1$
		setDescription(getFormPage().getEditor().getResourceBundle().getString(
				"CvtUIMSection.desc")); //$NON-NLS-1$
		// Registers this section with the editor as a model listener.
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
		layout.horizontalSpacing = 1;
		container.setLayout(layout);

		Table table = factory.createTable(container, SWT.FULL_SELECTION);
		TableLayout tlayout = new TableLayout();
		// A narrow 16-pixel column for the icon, then a 250-pixel column for the name.
		TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
		tableColumn1.setWidth(16);
		TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);
		tableColumn3.setWidth(250);
		table.setLayout(tlayout);
		table.setToolTipText(getFormPage().getEditor().getResourceBundle()
				.getString("CvtUIMSection.text1"));
		dspfTable = new TableViewer(table);
		dspfTable.setContentProvider(new UIMTableContentProvider());

		dspfTable.setLabelProvider(new TableLabelProvider(this));
		factory.paintBordersFor(container);
		dspfTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Propagate the selected entry to the detail sections
				Object item = ((IStructuredSelection) event.getSelection())
						.getFirstElement();
				fireSelectionNotification(item);
				getFormPage().setSelection(event.getSelection());
				refPage.initialize(item);
				errPage.initialize(item);
			}
		});

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 150;
		table.setLayoutData(gd);

		return container;
	}

	public void dispose() {
		okImage.dispose();
		warnImage.dispose();
		errorImage.dispose();
	}

	public void initialize(Object input) {
		StatInfo sInfo = getFormPage().getEditor().getStats().getStatInfo();
		// The argument is ignored, and the table is always re-read from the editor's current
		// statistics.
		dspfTable.setInput(sInfo);
	}

	public void linkActivated(Control linkLabel) {
		ShowHelp hlp = new ShowHelp();
		hlp.startHelp(ShowHelp.KEYWORD_HELP);
	}

	public void linkEntered(Control linkLabel) {
	}

	public void linkExited(Control linkLabel) {
	}

	public void setFocus() {
		((Composite) dspfTable.getTable()).setFocus();
		// Refreshing re-runs the label provider, so the icons and text follow any change in the
		// model.
		dspfTable.refresh();
	}

}
