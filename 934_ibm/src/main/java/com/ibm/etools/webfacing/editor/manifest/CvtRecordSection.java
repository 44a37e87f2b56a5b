/*
 * A form section that lists the records of a display-file conversion log entry in a three-column
 * table: a compile-state icon, a convert-state icon and the record name. The editor's input
 * reaches the table through initialize, which sets the viewer input; the content provider takes
 * the records vector out of a DSPFErrorInfo, and the label provider turns each RecordInfo's state
 * strings into images owned by this section. Selecting a row hands the first selected element to
 * the ErrorSection given at construction, so that section shows the chosen record's details.
 * createClient must run before initialize, expandTo, handleOpen or setFocus, because only it
 * creates the viewer they use.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.DSPFErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.RecordInfo;
import com.ibm.etools.webfacing.ui.actions.OpenDSUAction;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CvtRecordSection extends StatFormSection implements IModelListener
{
	/**
	 * Detail section that receives each selection made in this table.
	 */
	private ErrorSection errPage;
	private FormWidgetFactory factory;
	private TableViewer libraryTable;
	
	/**
	 * Loaded once in the constructor, read by TableLabelProvider for every row, and disposed in
	 * dispose.
	 */
	private Image  errorImage, warnImage, okImage;
	
	/**
	 *  
	 *  Constructor for CvtRecordSection
	 *  
	 */
	public CvtRecordSection(ManifestDSPFLogPage page, ErrorSection cvsec) {
		super(page);
		errPage = cvsec;
		
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif"); //$NON-NLS-1$
		// Header and description texts come from the editor's resource bundle, so the keys must
		// exist there.
		setHeaderText(
			getFormPage().getEditor().getResourceBundle().getString("CvtRecordSection.title")); //$NON-NLS-1$
	
		setDescription(
			getFormPage().getEditor().getResourceBundle().getString("CvtRecordSection.desc")); //$NON-NLS-1$
		// Registers this section with the editor as a model listener, so the editor can reach it
		// beyond the calls made from this class.
		this.getFormPage().getEditor().addListener(this);
		
	}

	/**
	 * Builds a container holding one full-row-selection table and keeps the factory for later use;
	 * libraryTable is only set here.
	 */
	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		this.factory = factory;
		Composite container = factory.createComposite(parent);
		GridData g =
			new GridData(GridData.FILL_BOTH);
		container.setLayoutData(g);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.horizontalSpacing = 2;
		container.setLayout(layout);
		Table table = factory.createTable(container, SWT.FULL_SELECTION);
		table.setToolTipText(
			getFormPage().getEditor().getResourceBundle().getString("CvtRecordSection.text1")); //$NON-NLS-1$
			// Column widths are 16, 16 and 80: the first two only hold icons and the third holds
			// text, matching label provider indices 0, 1 and 2.
			TableLayout tlayout= new TableLayout();
			TableColumn tableColumn1= new TableColumn(table, SWT.NONE);
			tableColumn1.setWidth(16);

			TableColumn tableColumn2= new TableColumn(table, SWT.NONE);
			tableColumn2.setWidth(16);

			TableColumn tableColumn3= new TableColumn(table, SWT.NONE);
			tableColumn3.setWidth(80);
			table.setLayout(tlayout);
		/* initialize the viewers */
		libraryTable = new TableViewer(table);
		libraryTable.setContentProvider(new TableContentProvider());
		libraryTable.setLabelProvider(new TableLabelProvider(this));
		
		factory.paintBordersFor(container);
		
		// When the selection is cleared, getFirstElement returns null and that null is passed on
		// to the error section as its input.
		libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
	         public void selectionChanged(SelectionChangedEvent event) 
	          {
	            IStructuredSelection ss =(IStructuredSelection) event.getSelection();
	            Object item = ss.getFirstElement();
	            errPage.initialize(item);
	          }
       });
		
		// The table fills the width, but its height hint is fixed at 150.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 150;
		table.setLayoutData(gd);
		return container;

	}
	
	/**
	 * Releases the three images; after this the label provider must not draw again, since it
	 * returns these same objects.
	 */
	public void dispose() {
		okImage.dispose();
		warnImage.dispose();
		errorImage.dispose();
	}
	
	/**
	 * Selects the object and scrolls it into view; because the viewer fires a selection change,
	 * the error section is updated as well.
	 */
	public void expandTo(Object object) {
		libraryTable.setSelection(new StructuredSelection(object), true);
	}
	
	/**
	 * Adds one action whose label comes from the bundle and which opens the current selection
	 * through handleOpen.
	 */
	private void fillContextMenu(IMenuManager manager) {
		Action openAction =
			new Action(getFormPage().getEditor().getResourceBundle().
				getString("CvtRecordSection.text2")) {
				public void run() {
					handleOpen();
				}
			};
		manager.add(openAction);
	}

	/**
	 * Opens only the first selected element, and only when it is IAdaptable; an empty selection or
	 * any other type does nothing.
	 */
	final void handleOpen() {
		ISelection selection = libraryTable.getSelection();
		if (!selection.isEmpty()) {
			Object object = ((IStructuredSelection) selection).getFirstElement();
				if (object instanceof IAdaptable){

					OpenDSUAction d = new OpenDSUAction((IAdaptable) object);
					d.openEditor();
				}
		}
	}
    /**
	 * TableContentProvider.
	 */
	class TableContentProvider implements IStructuredContentProvider {
		/**
		 * getElements
		 * 
		 * @param parent
		 * @return Object[]
		 */
		public Object[] getElements(Object parent) {
			// Rows exist only for a DSPFErrorInfo input with a non-empty records vector; any other
			// input, null included, gives an empty table.
			if ( parent instanceof DSPFErrorInfo){
				Vector v = ((DSPFErrorInfo) parent).records;
				if (v != null && v.size() > 0)
					return (Object[])(v.toArray());
				else
					return new Object[0];
			}
			return new Object[0];
		}
		
		/**
		 * dispose
		 */
		public void dispose() {
		}
		
		/**
		 * inputChanged
		 * 
		 * @param viewer
		 * @param oldInput
		 * @param newInput
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * TableLabelProvider.
	 */
	static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		/**
		 * Back reference used to share the section's images instead of loading them per row.
		 */
		private final CvtRecordSection section;
		
		TableLabelProvider(CvtRecordSection section) {
			this.section = section;
		}
		
		/**
		 * getColumnText
		 * 
		 * @param obj
		 * @param index
		 * @return String
		 */
		public String getColumnText(Object obj, int index) {
			// Only column 2 shows text, the record name; every other cell gets a single space.
			if ((obj instanceof RecordInfo) && (index == 2)) {
				RecordInfo r = (RecordInfo) obj;
				String tmp = r.recName;
			    return tmp;
			}
			return " ";
		}
		/**
		 * getColumnImage
		 * 
		 * @param obj
		 * @param index
		 * @return Image
		 */
		public Image getColumnImage(Object obj, int index) {
			// Column 0 shows the compile state: null gives no icon, LogError.ERROR (ignoring case)
			// the error icon, LogError.INFO the warning icon, and any other value the ok icon.
			if (index == 0 && obj instanceof RecordInfo){
				RecordInfo r = (RecordInfo) obj;

				String im = r.compileState;
				if (im == null) return null;
                if( im.equalsIgnoreCase(LogError.ERROR)){
                	return section.errorImage;
                }
                if( im.equalsIgnoreCase(LogError.INFO)){
                	return section.warnImage;
                }
                return section.okImage;
			}
			else if (index == 1 && obj instanceof RecordInfo){
				RecordInfo r = (RecordInfo) obj;

				String im = r.convertState;
				if (im == null) return null;
                if( im.equalsIgnoreCase(LogError.ERROR)){
                	return section.errorImage;
                }
                if( im.equalsIgnoreCase(LogError.INFO)){
                	return section.warnImage;
                }
                return section.okImage;
			}
			// Column 2 and non-RecordInfo elements have no icon.
			return null;
		}
	}

	/**
	 * initialize
	 */

	public void initialize(Object input) {
		// Setting the input makes the viewer call getElements again and rebuild every row.
		libraryTable.setInput(input);
	}


	/**
	 * Focus goes to the underlying SWT table.
	 */
	public void setFocus() {
		(libraryTable.getTable()).setFocus();
	}
}
