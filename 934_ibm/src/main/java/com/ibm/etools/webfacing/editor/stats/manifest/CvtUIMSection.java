/*
 * Shows converted UIM help sources in a two-column table, with a status icon in the first column
 * and the library, source file and member as text in the second. initialize reads the editor's
 * StatInfo and sets it as the table input. The content provider turns the StatInfo's UIM info
 * vector into rows, or into a single placeholder row when the vector is empty. Selecting a row
 * fires a selection notification, updates the form page's selection and passes the selected
 * element to the reference and error sections. The three status images are loaded in the
 * constructor and released in dispose.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.forms.IHyperlinkListener;
import com.ibm.etools.webfacing.editor.stats.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.UIMHelpInfo;

import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CvtUIMSection extends StatFormSection implements
		IHyperlinkListener, IModelListener {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1999-2003 all rights reserved"; //$NON-NLS-1$

	/**
	 * Detail section that is re-initialized with the element picked in this table.
	 */
	private CvtUIMRefSection refPage;

	private ErrorUIMSection errPage;

	/**
	 * Created in createClient, so initialize and setFocus only work after createClient has run.
	 */
	private TableViewer dspfTable;

	/**
	 * The label provider reads these images through its section reference, so they must stay alive
	 * until dispose.
	 */
	private Image errorImage;

	private Image warnImage;

	private Image okImage;
	public CvtUIMSection(ManifestUIMLogPage page, CvtUIMRefSection refPage,
			ErrorUIMSection errPage) {
		super(page);
		this.refPage = refPage;
		this.errPage = errPage;
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif"); //$NON-NLS-1$
		setHeaderText(getFormPage().getEditor().getResourceBundle().getString(
				"CvtUIMSection.title")); //$NON-NLS-1$
		setDescription(getFormPage().getEditor().getResourceBundle().getString(
				"CvtUIMSection.desc")); //$NON-NLS-1$
		// Registers this section with the editor as a model listener.
		getFormPage().getEditor().addListener(this);
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		/* create a composite with 1 control that fills the client area */
		Composite client = factory.createComposite(parent);
		GridData gd = new GridData(GridData.FILL_BOTH);
		client.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.horizontalSpacing = 1;
		client.setLayout(layout);

		final Table table = factory.createTable(client, SWT.FULL_SELECTION);

		TableLayout tableLayout = new TableLayout();
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		// Column 0 is a narrow icon column and column 1 holds the text, matching the indices the
		// label provider checks.
		column1.setWidth(16);
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setWidth(250);

		table.setLayout(tableLayout);

		table.setToolTipText((getFormPage().getEditor().getResourceBundle()
				.getString("CvtUIMSection.text1")));

		dspfTable = new TableViewer(table);
		dspfTable.setContentProvider(new UIMTableContentProvider());
		dspfTable.setLabelProvider(new TableLabelProvider(this));

		factory.paintBordersFor(client);

		dspfTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				Object obj = selection.getFirstElement();
				// When the selection is empty, obj is null and the detail sections are initialized
				// with null.
				fireSelectionNotification(obj);
				getFormPage().setSelection(event.getSelection());
				refPage.initialize(obj);
				errPage.initialize(obj);
			}
		});

		gd = new GridData(GridData.FILL_HORIZONTAL);
		// FILL_HORIZONTAL with a height hint keeps the table at about 150 pixels tall instead of
		// letting it take all the vertical space.
		gd.heightHint = 150;
		table.setLayoutData(gd);

		return client;
	}

	/**
	 * Releases the three status images, so the label provider must not be asked for icons after
	 * this.
	 */
	public void dispose() {
		okImage.dispose();
		warnImage.dispose();
		errorImage.dispose();
	}

	/**
	 * The argument is ignored, and the input always comes from the editor's current statistics.
	 */
	public void initialize(Object input) {
		StatInfo info = getFormPage().getEditor().getStats().getStatInfo();
		dspfTable.setInput(info);
	}

	/**
	 * Every link opens the keyword help, whatever control raised it.
	 */
	public void linkActivated(Control source) {
		(new ShowHelp()).startHelp(ShowHelp.KEYWORD_HELP);
	}

	public void linkEntered(Control source) {
	}

	public void linkExited(Control source) {
	}

	public void setFocus() {
		dspfTable.getTable().setFocus();
		// The refresh re-reads the elements from the current input, so changes made to the UIM
		// vector since setInput become visible.
		dspfTable.refresh();
	}

	static class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		private final CvtUIMSection section;

		TableLabelProvider(CvtUIMSection section) {
			this.section = section;
		}

		/**
		 * For libName LIB, srcpfName QSRC and memName MEM, column 1 shows LIB/QSRC(MEM), and the
		 * placeholder string is shown as it is.
		 */
		public String getColumnText(Object obj, int index) {
			if (obj instanceof UIMHelpInfo && index == 1) {
				UIMHelpInfo uihinfo = (UIMHelpInfo) obj;
				StringBuffer sb = new StringBuffer();
				sb.append(uihinfo.libName).append("/"); //$NON-NLS-1$
				return sb.toString().concat(uihinfo.srcpfName)
						.concat("(" + uihinfo.memName + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				if (obj instanceof String && index == 1) {
					return (String) obj;
				}
				// Column 0 gets a single space because its content is the icon.
				return " "; //$NON-NLS-1$
			}
		}

		/**
		 * The convert state is compared case-insensitively: a null state gives no icon, ERROR
		 * gives the error image, INFO gives the warning image, and any other value gives the ok
		 * image. Non-UIMHelpInfo rows such as the placeholder get no icon.
		 */
		public Image getColumnImage(Object obj, int index) {
			if (index == 0) {
				UIMHelpInfo uimh = null;
				if (obj instanceof UIMHelpInfo) {
					uimh = (UIMHelpInfo) obj;
					String state = uimh.getConvertState();
					if (state == null)
						return null;
					if (state.equalsIgnoreCase(LogError.ERROR)) {
						return section.errorImage;
					} else {
						if (state.equalsIgnoreCase(LogError.INFO)) {
							return section.warnImage;
						} else {
							return section.okImage;
						}
					}
				}
			}
			return null;
		}
	}

	class UIMTableContentProvider implements IStructuredContentProvider {
		/**
		 * Default placeholder text, kept when the resource lookup fails or returns null.
		 */
		private String NON_CONVERTED = "None converted.";

		public UIMTableContentProvider() {
			String tmp = null;
			// A failed bundle load is logged and swallowed, so building the table never fails
			// because of a missing message.
			try {
				tmp = WebFacingPlugin.loadResourceBundle("webfacingview") //$NON-NLS-1$
						.getString("WebFacing.edit.info1"); //$NON-NLS-1$
			} catch (Exception e) {
				WFTrace.logError("CvtDspfSection.ContentProvider()", e); //$NON-NLS-1$
			}
			if (tmp != null) {
				NON_CONVERTED = tmp;
			}
		}

		/**
		 * Returns an empty array when the input is not a StatInfo or the vector is null, a
		 * one-element placeholder when the vector is empty, and otherwise the vector's elements in
		 * order.
		 */
		public Object[] getElements(Object inputElement) {
			Object[] objs = null;
			if (inputElement instanceof StatInfo) {
				StatInfo statinfo = (StatInfo) inputElement;
				if (statinfo != null) {
					Vector uims = statinfo.getUIMInfos();
					if (uims != null) {
						if (uims.size() == 0) {
							// show a placeholder row when nothing was converted
							Object o[] = new Object[1];
							o[0] = NON_CONVERTED;
							objs = o;

						} else {
							Object o[] = uims.toArray();
							objs = o;
						}
					} else {
						objs = new Object[0];
					}
				} else {
					objs = new Object[0];
				}
			} else {
				objs = new Object[0];
			}
			return objs;
		}

		public void dispose() {
		}

		/**
		 * No listeners are attached to the input, so a change of input needs no cleanup here.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

}
