/*
 * Shows the help modules of a UIMHelpInfo in a two-column table, with a status icon first and the
 * module name second. The input arrives through initialize and becomes the viewer input. The
 * content provider turns the input's modules vector into rows, and the label provider maps each
 * row's convert state to one of three images loaded in the constructor. Selecting a row hands the
 * first selected element to the ErrorUIMSection given at construction, which the form also shares
 * with its UIM section. createClient must run before initialize, expandTo or setFocus, because
 * they use the table viewer it builds.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.UIMHelpInfo;
import com.ibm.etools.webfacing.log.parser.UIMHelpModuleInfo;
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
 *  Help module section 
 *  of the UIM conversion log form in the Manifest editor.
 *  
 */
public class CvtUIMRefSection extends StatFormSection implements IModelListener {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corporation 1999-2006."; //$NON-NLS-1$

	// widgets
	private TableViewer libraryTable;
	/**
	 * Receives each table selection through its initialize method.
	 */
	private ErrorUIMSection errSection;
	/**
	 * These are loaded once in the constructor, returned by the label provider for column 0, and
	 * disposed in dispose.
	 */
	private Image errorImage, warnImage,okImage;
 
	/**
	 * The Content Provider class provides Table Rows to the Table Viewer upon request.
	 * It retrieves the row objects from a vector maintained by the UIMHelpInfo.
	 *
	 */
	class TableContentProvider implements IStructuredContentProvider {

		/**
		 * Returns the row elements of the table for the given input.
		 */
		public Object[] getElements(Object parent) {
			// Any other input, including null, yields no rows.
			if (parent instanceof UIMHelpInfo) {
				Vector v = ((UIMHelpInfo)parent).modules;
				// A null or empty modules vector gives an empty array, so the viewer shows an
				// empty table.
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

		public String getColumnText(Object obj, int index) {
			if ((obj instanceof UIMHelpModuleInfo) ) {
				// Only column 1 carries text, the module name; column 0 holds just an icon, so it
				// and any non-module row get a single blank.
				if (index == 1) {
					UIMHelpModuleInfo r = (UIMHelpModuleInfo)obj;
					String tmp = r.modName;
					return tmp;
				}
			}
			return " ";  //$NON-NLS-1$
		}

		public Image getColumnImage(Object obj, int index) {
			if ((index == 0) && (obj instanceof UIMHelpModuleInfo) ) {
				UIMHelpModuleInfo d = (UIMHelpModuleInfo)obj;
				String im = d.getConvertState();

				// A null convert state shows no icon at all.
				if (im == null) return null;
				 
				// The match ignores case, so "error" and "ERROR" both get the error icon; any
				// state other than ERROR or INFO falls through to the OK icon.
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
	public CvtUIMRefSection(ManifestUIMLogPage page,ErrorUIMSection eSec) {
		super(page);
        errSection = eSec;
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");  //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif");  //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif");  //$NON-NLS-1$


		setHeaderText(Editor.CvtUIMRefSection_title); 
		setDescription(Editor.CvtUIMRefSection_desc); 
		// Registering this section with the editor makes it receive model events as an
		// IModelListener.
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
		// The icon column is 20 wide and the name column 266; their order gives the indexes 0 and
		// 1 that the label provider checks.
		TableLayout tlayout = new TableLayout();
		TableColumn tableColumn1 = new TableColumn(table,SWT.NONE);
		tableColumn1.setWidth(20);
		TableColumn tableColumn3 = new TableColumn(table,SWT.NONE);
		tableColumn3.setWidth(266);
	
		table.setLayout(tlayout);
		table.setToolTipText(Editor.CvtUIMSection_text1);

		libraryTable = new TableViewer(table);
		libraryTable.setContentProvider(new TableContentProvider());
		libraryTable.setLabelProvider(new TableLabelProvider());
		factory.paintBordersFor(container);

		// handle selection changes
		libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// getFirstElement returns null when the selection becomes empty, and that null is
				// passed on unchanged.
				Object item = ((IStructuredSelection)event.getSelection()).getFirstElement();
				errSection.initialize(item);			
			}
		});

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The table fills the width but asks for a height of 150 pixels.
		gd.heightHint = 150;
		table.setLayoutData(gd);
		return container;
	}

	/**
	 * @see com.ibm.etools.webfacing.editor.stats.Section#dispose()
	 */
	public void dispose() {
		// Nothing in this class reloads the images, so the table must not be repainted after this
		// runs.
		errorImage.dispose();
		okImage.dispose();
		warnImage.dispose();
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
		// A new input makes the viewer ask the content provider again and replace every row; an
		// input that is not a UIMHelpInfo clears the table.
		libraryTable.setInput(input);
	}

	/*
	 * (non-Javadoc)
	 * Method declared on ISection
	 */
	@Override
    public void setFocus() {
		// Focus goes to the SWT table inside the viewer, which exists only after createClient.
		libraryTable.getTable().setFocus();
	}

}
