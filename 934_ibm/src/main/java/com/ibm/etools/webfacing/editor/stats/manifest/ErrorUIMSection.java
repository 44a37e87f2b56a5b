/*
 * Shows the compile and convert errors of an IErrorInfo log in a four-column table, with an icon
 * marking each row as error or warning. The constructor loads the two icons and registers the
 * section as an editor model listener. createClient builds the table, its context menu and the
 * viewer, so it must run before initialize, expandTo, setFocus or handleHelp, all of which use
 * libraryTable. initialize hands the log to the viewer, whose content provider picks rows
 * according to state and whose label provider fills the columns. The help action opens the
 * second-level help text of the selected error.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.IErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.messages.Editor;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ErrorUIMSection extends StatFormSection implements IModelListener {

private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$
        
private FormWidgetFactory factory;
private TableViewer libraryTable;
private Image errorImage;
private Image warnImage;

/**
 * Any value other than 1 or 2 behaves like 0 and merges both lists.
 */
private int state = 0;  //0=all  1=compile  2=convert
private Button allButton;
private Button cmpButton;
private Button cvtButton;
/**
 * Keeps the last input passed to initialize.
 */
private Object objectBase;

/**
 * Content for table
 */
class TableContentProvider implements IStructuredContentProvider {
	
	/**
	 * Non-IErrorInfo input, including null, yields an empty array so the table simply shows no
	 * rows.
	 */
	public Object[] getElements(Object parent) {
		
		if ( (parent instanceof IErrorInfo) == false)
			return new Object[0];
			
		// In the combined case compile errors are added before convert errors, so 2 compile and 3
		// convert errors give 5 rows with the compile ones on top; in states 1 and 2 this vector
		// is replaced by the list from the log.
		Vector v = new Vector(10,10);
		if ( state == 1 ) {
        	v = ((IErrorInfo)parent).getCompileErrors();	
		}
		else if ( state == 2 ) {
        	v = ((IErrorInfo)parent).getConvertErrors();
		}
        else {
        	v.addAll( ((IErrorInfo)parent).getCompileErrors() );
        	v.addAll( ((IErrorInfo)parent).getConvertErrors() );
        }
		// Covers a null list coming back in states 1 or 2 as well as an empty one; both give an
		// empty array.
		if ( ( v != null ) && ( v.size() > 0 ) ) {
			return v.toArray();
		}
		else {
			return new Object[0];
		}		
	}	

	public void dispose() {
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}

/**
 * Table label provider
 */
class TableLabelProvider extends LabelProvider
	implements ITableLabelProvider {
		
	/**
	 * Column 0 shows the id, 1 the line number, 2 the word Error only when severity is E (any
	 * case), 3 the first-level text; every other case, such as a non-E severity or a non-LogError
	 * row, shows a single space.
	 */
	public String getColumnText(Object obj, int index) {
		
		if (obj instanceof LogError) {
			LogError err = (LogError)obj;
			
			if (index == 0) {
				return err.id;
			}
			else if (index == 1) {
				return err.lineNum;
			}			
			if (index == 2) {
				if (err.severity.equalsIgnoreCase("E")) { //$NON-NLS-1$
					return "Error"; //$NON-NLS-1$
				}
			}
			else if (index == 3) {
				return err.firstLvl;
			}
		}
		return " ";//$NON-NLS-1$
	}
	
	/**
	 * Only column 2 gets an icon: the warning icon when infoNotError is set, otherwise the error
	 * icon.
	 */
	public Image getColumnImage(Object obj, int index) {
		
		if (index == 2 ) {
			//check if Info or Error
			if ( obj instanceof LogError ) {
				LogError err = (LogError)obj;
				
				if ( err.infoNotError == true ) {
					return warnImage;
				}
				else {
					return errorImage;					
				}
			}
		}
		return null;
	 }
}

/**
 * Registering with the editor lets the section receive model notifications through IModelListener.
 */
public ErrorUIMSection(ManifestUIMLogPage page) {
	super(page);
	
	warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");//$NON-NLS-1$
	errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif");//$NON-NLS-1$

	setHeaderText(Editor.ErrorSection_title); 
	setDescription(Editor.ErrorSection_desc); 
	
	getFormPage().getEditor().addListener(this);
}

/**
 * Stores the factory and returns the container holding the table; the four columns get fixed pixel
 * widths of 70, 50, 100 and 350.
 */
public Composite createClient(Composite parent, FormWidgetFactory factory) {
	this.factory = factory;
	
	// CONTAINER
	Composite container = factory.createComposite(parent);
	GridData g = new GridData(GridData.FILL_BOTH);
	container.setLayoutData(g);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 2;
	layout.horizontalSpacing = 2;
	layout.verticalSpacing = 2;
	container.setLayout(layout);
	
	// TABLE
	Table table = factory.createTable(container, SWT.FULL_SELECTION);
	
	// LAYOUT
	TableLayout tlayout = new TableLayout();
	
	TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
	tableColumn1.setText(Editor.ErrorSection_text4); 
	tableColumn1.setWidth(70);
	TableColumn tableColumn2 = new TableColumn(table, SWT.NONE);
	tableColumn2.setText(Editor.ErrorSection_text5); 
	tableColumn2.setWidth(50);
	TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);
	tableColumn3.setText(Editor.ErrorSection_text6); 
	tableColumn3.setWidth(100);
	TableColumn tableColumn4 = new TableColumn(table, SWT.NONE);
	tableColumn4.setText(Editor.ErrorSection_text7); 
	tableColumn4.setWidth(350);

	table.setLinesVisible(true);
	table.setHeaderVisible(true);
	
	table.setLayout(tlayout);
	
	// MENU
	MenuManager popupMenuManager = new MenuManager();
	IMenuListener listener = new IMenuListener() {
		public void menuAboutToShow(IMenuManager mng) {
			fillContextMenu(mng);
		}
	};
	popupMenuManager.addMenuListener(listener);
	// The menu is emptied before every showing and rebuilt by fillContextMenu, so actions are not
	// added twice.
	popupMenuManager.setRemoveAllWhenShown(true);
	Menu menu = popupMenuManager.createContextMenu(table);	
	table.setMenu(menu);

	// The viewer is created after the columns so the providers' indexes 0 to 3 match them.
	libraryTable = new TableViewer(table);
	libraryTable.setContentProvider(new TableContentProvider());	
	libraryTable.setLabelProvider(new TableLabelProvider());
		
	factory.paintBordersFor(container);

	//set grid data for table
	GridData gd1 = new GridData(GridData.FILL_HORIZONTAL 
			| GridData.GRAB_HORIZONTAL);
	// Fixes the preferred height at 200 pixels while the table stretches horizontally.
	gd1.heightHint = 200;
	table.setLayoutData(gd1);
	
	return container;
}

/**
 * Releases the icons loaded in the constructor.
 */
public void dispose() {
	warnImage.dispose();
	errorImage.dispose();
}

/**
 * The true flag also scrolls the table so the selected object is visible.
 */
public void expandTo(Object object) {
	libraryTable.setSelection(new StructuredSelection(object),true);
}

/**
 * Fills the context menu with actions.
 * @param manager
 */
private void fillContextMenu(IMenuManager manager) {
	manager.add(new Action(Editor.ErrorSection_text8) { 
		public void run() {
			handleHelp();
		}
	});
}

/**
 * Uses only the first selected row; an empty selection or a non-LogError row does nothing.
 */
private void handleHelp() {
	ISelection selection = libraryTable.getSelection();
	if (selection.isEmpty() == false) {

		Object object = ((IStructuredSelection)selection).getFirstElement();
		if (object instanceof LogError ) {
			LogError err = (LogError)object;
			ShowHelp showHelp = new ShowHelp();
			showHelp.startHelp( err.secondLvl );
		}
	}
}

/**
 * Setting the viewer input makes the content provider run and the table fill.
 */
public void initialize(Object input) {

	objectBase = input;
	libraryTable.setInput(input);
}

public void setFocus() {
	libraryTable.getTable().setFocus();
}

}
