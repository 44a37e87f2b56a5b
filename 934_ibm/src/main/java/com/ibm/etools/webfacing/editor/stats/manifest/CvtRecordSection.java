package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.DSPFErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.RecordInfo;
import com.ibm.etools.webfacing.messages.Editor;

import java.util.Vector;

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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 *  Record conversion errors section 
 *  of the per record stats form in the Manifest editor.
 *  
 */
public class CvtRecordSection extends StatFormSection implements IModelListener {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corporation 1999-2006."; //$NON-NLS-1$

	// widgets
	private ErrorSection errPage;
	private TableViewer libraryTable;
	private Image errorImage, warnImage,okImage;
 
	/**
	 * The Content Provider class provides Table Rows to the Table Viewer upon request.
	 * It retrieves the row objects from the record vector of the DSPFErrorInfo.
	 *
	 */
	class TableContentProvider implements IStructuredContentProvider {

		/**
		 * Returns the row elements of the table for the given input.
		 */
		public Object[] getElements(Object parent) {
			// Any input other than DSPFErrorInfo, including null, yields an empty table.
			if (parent instanceof DSPFErrorInfo) {
				Vector v = ((DSPFErrorInfo)parent).records;
				if ((v == null) || (v.size() <= 0))
				  return new Object[0];
				return v.toArray();
			}

			return new Object[0];
		}
		/**
		 * Disposes any created resources.
		 */
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * Implement to provide the text to be used for a specified column in
		 * a table row.  The arguments are specified by the interface.
		 */
		public String getColumnText(Object obj, int index) {
		  if (obj instanceof RecordInfo) {
			// Only the third column shows text; columns 0 and 1 carry state icons, and a single
			// space keeps the other cells non-empty.
			if (index == 2) {
				RecordInfo r = (RecordInfo)obj;
				String tmp = r.recName;
				return tmp;
			}
		}
		    return " ";
		}
		public Image getColumnImage(Object obj, int index) {
			if ((index == 0) && (obj instanceof RecordInfo)) {
				RecordInfo r = (RecordInfo)obj;
				String im = r.compileState;
				// A null state shows no icon, which differs from an unrecognised state that shows
				// the ok icon.
				if (im == null) return null;
				 
				// State matching ignores case; anything that is neither error nor info counts as
				// ok.
				if (im.equalsIgnoreCase(LogError.ERROR))
				  return errorImage;
				if (im.equalsIgnoreCase(LogError.INFO))
				  return warnImage;
			
				return okImage; // neither error nor info state
			}
			if ((index == 1) && (obj instanceof RecordInfo)) {
				RecordInfo r = (RecordInfo)obj;
				// Column 1 uses the same mapping as column 0, but on the conversion state instead
				// of the compile state.
				String im = r.convertState;
				if (im == null) return null;
				 
				if (im.equalsIgnoreCase(LogError.ERROR))
				  return errorImage;
				if (im.equalsIgnoreCase(LogError.INFO))
				  return warnImage;
				return okImage;

			}
		    return null;
		}
	}

	//Constructor
	public CvtRecordSection(ManifestDSPFLogPage page, ErrorSection cvsec){
		super(page);
		errPage = cvsec;
		
		// These three images are disposed in dispose(), so this section treats them as its own and
		// must not share them elsewhere.
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");  //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif");  //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif");  //$NON-NLS-1$

		setHeaderText(Editor.CvtRecordSection_title); 
		setDescription(Editor.CvtRecordSection_desc); 
		getFormPage().getEditor().addListener(this);
	}

	@Override
    public Composite createClient(Composite parent, FormWidgetFactory factory) {
		Composite container = factory.createComposite(parent);
		GridData g = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(g);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.horizontalSpacing = 2;
		container.setLayout(layout);

		// the table
		Table table = factory.createTable(container,SWT.FULL_SELECTION);
		table.setToolTipText(Editor.CvtRecordSection_text1);
		TableLayout tlayout = new TableLayout();
		
		TableColumn tableColumn1 = new TableColumn(table,SWT.NONE);
		// Two narrow 20 pixel icon columns, then a 250 pixel name column matching the index checks
		// in the label provider.
		tableColumn1.setWidth(20);
		TableColumn tableColumn2 = new TableColumn(table,SWT.NONE);
		tableColumn2.setWidth(20);
		TableColumn tableColumn3 = new TableColumn(table,SWT.NONE);
		tableColumn3.setWidth(250);

		table.setLayout(tlayout);
		libraryTable = new TableViewer(table);
		libraryTable.setContentProvider(new TableContentProvider());
		libraryTable.setLabelProvider(new TableLabelProvider());
		factory.paintBordersFor(container);

		// handle selection changes
		libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// With an empty selection the first element is null, and the error section is
				// initialized with null.
				Object item = ((IStructuredSelection)event.getSelection()).getFirstElement();
				errPage.initialize(item);			
			}
		});

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The table grows in width only; height is fixed at about 150 pixels so the error section
		// below keeps room.
		gd.heightHint = 150;
		table.setLayoutData(gd);
		return container;
	}

	/**
	 * @see com.ibm.etools.webfacing.editor.stats.Section#dispose()
	 */
	public void dispose() {

		// release any resources we allocated
		// - dispose of images we allocated
		okImage.dispose();
		warnImage.dispose();
		errorImage.dispose();
	}
	
	/*
	 * (non-Javadoc)
	 * Method declared on Section
	 */
	@Override
    public void expandTo(Object object) {
		// Select and reveal the specified entry in the table
		libraryTable.setSelection(new StructuredSelection(object), true);
	}

	/**
	 * @see com.ibm.etools.webfacing.editor.stats.Section#initialize(Object)
	 */
	public void initialize(Object input) {	
		//init the table's data every time it's initialized
		libraryTable.setInput(input);
	}

	/*
	 * (non-Javadoc)
	 * Method declared on ISection
	 */
	@Override
    public void setFocus() {
		libraryTable.getTable().setFocus();
	}
}
