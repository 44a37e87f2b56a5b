/*
 * A form section that lists the help modules of a UIMHelpInfo in a two-column table: a
 * convert-state icon and the module name. initialize sets the viewer input; the content provider
 * takes the modules vector out of the UIMHelpInfo, and the label provider maps each
 * UIMHelpModuleInfo's convert state to images owned by this section. Selecting a row hands the
 * first selected element to the ErrorUIMSection given at construction. createClient must run
 * first, because initialize, expandTo, handleOpen and setFocus use the viewer it creates.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.log.parser.UIMHelpInfo;
import com.ibm.etools.webfacing.log.parser.UIMHelpModuleInfo;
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

public class CvtUIMRefSection extends StatFormSection implements IModelListener
{
    private FormWidgetFactory factory;
	private TableViewer libraryTable;
	/**
	 * Detail section that receives each selection made in this table.
	 */
	private ErrorUIMSection errSection;
	
	/**
	 * Loaded once in the constructor, shared with the label provider, and released in dispose.
	 */
	private Image  errorImage, warnImage, okImage;
	

	public CvtUIMRefSection(ManifestUIMLogPage page, ErrorUIMSection eSec) {
		super(page);
		errSection = eSec;
		
		warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
		errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$
		okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif"); //$NON-NLS-1$
		setHeaderText(
			getFormPage().getEditor().getResourceBundle().getString("CvtUIMRefSection.title")); //$NON-NLS-1$
	
		setDescription(
			getFormPage().getEditor().getResourceBundle().getString("CvtUIMRefSection.desc")); //$NON-NLS-1$
		// Registers with the editor as a model listener in addition to the direct calls made from
		// CvtUIMLogForm.
		this.getFormPage().getEditor().addListener(this);
	}

	/**
	 * Creates the container, the table and its viewer; libraryTable exists only after this has
	 * run.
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
		
			// Two columns, 16 and 250 wide: index 0 holds only the state icon and index 1 holds
			// the module name.
			TableLayout tlayout= new TableLayout();
			TableColumn tableColumn1= new TableColumn(table, SWT.NONE);
			tableColumn1.setWidth(16);

			TableColumn tableColumn3= new TableColumn(table, SWT.NONE);
			tableColumn3.setWidth(250);
			table.setLayout(tlayout);
			// The tooltip text is read from the bundle under the CvtUIMSection key.
			table.setToolTipText(getFormPage().getEditor().getResourceBundle().getString("CvtUIMSection.text1"));
		/* initialize the viewers */
		libraryTable = new TableViewer(table);
		libraryTable.setContentProvider(new TableContentProvider());
		libraryTable.setLabelProvider(new TableLabelProvider(this));
		
		factory.paintBordersFor(container);
		
		// A cleared selection passes null to the error section, because getFirstElement returns
		// null when nothing is selected.
		libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
	         public void selectionChanged(SelectionChangedEvent event) 
	          {
	            IStructuredSelection ss =(IStructuredSelection) event.getSelection();
	            Object item = ss.getFirstElement();
	            errSection.initialize(item);
	          }
       });
		
		// Fills the width, with the preferred height fixed at 150.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 150;
		table.setLayoutData(gd);
		return container;

	}

	
	/**
	 * After these images are disposed, the label provider must not be asked for images again.
	 */
	public void dispose() {
		errorImage.dispose();
		okImage.dispose();
		warnImage.dispose();
	}
	
	/**
	 * Selecting and revealing the object also fires a selection change, so the error section
	 * follows.
	 */
	public void expandTo(Object object) {
		libraryTable.setSelection(new StructuredSelection(object), true);
	}
	
	/**
	 * Adds one open action to the given menu, labelled with the CvtRecordSection bundle text.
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
	 * Only an IAdaptable first element is opened; anything else, or an empty selection, is
	 * ignored.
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

	class TableContentProvider implements IStructuredContentProvider {
		/**
		 * getElements
		 * 
		 * @param parent
		 * @return Object[]
		 */
		public Object[] getElements(Object parent) {
			// Only a UIMHelpInfo with a non-empty modules vector yields rows; any other input,
			// null included, gives an empty array.
			if ( parent instanceof UIMHelpInfo){
				Vector v = ((UIMHelpInfo) parent).modules;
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

	static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		/**
		 * Back reference through which the shared images are read.
		 */
		private final CvtUIMRefSection section;
		
		TableLabelProvider(CvtUIMRefSection section) {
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
			// Column 1 shows modName; every other cell, and every non-module element, shows a
			// single space.
			if ((obj instanceof UIMHelpModuleInfo) && (index == 1)) {
				UIMHelpModuleInfo r = (UIMHelpModuleInfo) obj;
				String tmp = r.modName;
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
			// null gives no icon, LogError.ERROR (ignoring case) the error icon, LogError.INFO the
			// warning icon, and any other state the ok icon.
			if (index == 0 && obj instanceof UIMHelpModuleInfo ){
				UIMHelpModuleInfo d = (UIMHelpModuleInfo) obj;
				String im = d.getConvertState();
				if (im == null) return null;
                if( im.equalsIgnoreCase(LogError.ERROR)){
                	return section.errorImage;
                }
                if( im.equalsIgnoreCase(LogError.INFO)){
                	return section.warnImage;
                }
                return section.okImage;
			}
			// Column 1 and non-module elements get no image.
			return null;
		}
	}


	/**
	 * Replacing the input makes the viewer query the content provider again and repopulate the
	 * table.
	 */
	public void initialize(Object input) {
		libraryTable.setInput(input);
	}

	/**
	 * Focus goes to the SWT table inside the viewer.
	 */
	public void setFocus() {
		(libraryTable.getTable()).setFocus();
	}
}
