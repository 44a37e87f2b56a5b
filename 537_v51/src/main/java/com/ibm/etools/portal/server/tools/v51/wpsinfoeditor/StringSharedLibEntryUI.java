/*
 * Builds a collapsible form section holding a single-selection table of string entries beside a
 * column of Up, Down, Add jars, Add folder and Remove buttons. Each button hands its change to the
 * supplied IStringSharedLibEntryEditor rather than editing the table itself, while
 * initializeStringSharedLibEntry refills the rows from a list. All listeners share one
 * SelectionIndex, which holds the selected row and decides which of Up, Down and Remove are
 * enabled. createStringSharedLibEntryUI must run first, because it creates cpTable and the buttons
 * that the other methods use.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ImageResource;
import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class StringSharedLibEntryUI {

	protected Table cpTable;
	private transient Button remove;
	
	private Shell shell ;
	private Button up ;
	private Button down ;
	protected String title ;
	protected String description ;

	/**
	 * A null title or description is replaced with a resource default when the UI is created, not
	 * here.
	 */
	public StringSharedLibEntryUI(Shell _shell, String _title, String _desc ) {
	  shell = _shell ;
	  title = _title;
	  description = _desc;
    } 

	/**
	 * Same as the four-argument form with the section initially expanded.
	 */
	public Composite createStringSharedLibEntryUI(FormToolkit toolkit, Composite page, final IStringSharedLibEntryEditor editor) {
		return createStringSharedLibEntryUI(toolkit,page,editor,true) ;	
	}
	
	/**
	 * isOpen picks an EXPANDED or a COMPACT section; the method returns the inner client
	 * composite, not the section, and assigns cpTable, up, down and remove as a side effect.
	 */
	public Composite createStringSharedLibEntryUI(FormToolkit toolkit, Composite page, final IStringSharedLibEntryEditor editor, final boolean isOpen) {
	    if (title == null) {
	      title = WebSpherePluginV51.getResourceStr("%javaClasspathTitle");
	    }
	    if (description == null) {
	      description = WebSpherePluginV51.getResourceStr("%javaClasspathDescription");
	    }
		Section section = null ;
		if (isOpen) {
		  section = toolkit.createSection (page,Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.FOCUS_TITLE | Section.TWISTIE );
		} else {
		  section = toolkit.createSection (page,Section.TITLE_BAR | Section.DESCRIPTION | Section.COMPACT | Section.FOCUS_TITLE | Section.TWISTIE );
		}
		section.setText (title);
		section.setDescription(description);
		section.setLayoutData(new GridData( GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL ));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout ();
		// Two columns: the entry table on the left, the button panel on the right.
		layout.numColumns = 2;
	    layout.marginHeight = 5;
	    layout.marginWidth = 10;
	    layout.verticalSpacing = 5;
	    layout.horizontalSpacing = 15;
		composite.setLayout (layout);
		GridData data = new GridData (GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData (data);
		toolkit.paintBordersFor(composite);
		section.setClient (composite);
		
		// Parent shell for the file and folder chooser dialogs opened by the add listeners.
		final Shell curShell = shell ;
		
		// SWT.SINGLE limits the table to one selected row, which the single index in
		// SelectionIndex relies on.
		cpTable = toolkit.createTable(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
	    data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
	    data.widthHint = 350;
	    data.heightHint = 100;
	    cpTable.setLayoutData(data);
	    // Commands help context.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(cpTable,"com.ibm.etools.portal.server.tools.common.sharedlib0000");

	    Composite rightPanel = toolkit.createComposite(composite);
	    layout = new GridLayout();
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    layout.verticalSpacing = 5;
	    layout.horizontalSpacing = 5;
	    rightPanel.setLayout(layout);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    rightPanel.setLayoutData(data);

	    // Locals captured by the anonymous listeners must be final, so the changing row index
	    // lives in this shared object instead; it starts at -1.
	    final SelectionIndex selectionIndex = new SelectionIndex(this);
	    
	    up = toolkit.createButton (rightPanel, WPSDebugPlugin.getResourceStr("L-SharedLibEntryUp"), SWT.PUSH);
	    data =  new GridData (GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    up.setLayoutData (data);
	    // Up, Down and Remove stay disabled until a table row is selected.
	    up.setEnabled(false);
		// Commands help context.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(up,"com.ibm.etools.portal.server.tools.common.sharedlib0010");

	    down = toolkit.createButton (rightPanel, WPSDebugPlugin.getResourceStr("L-SharedLibEntryDown"), SWT.PUSH);
	    data =  new GridData (GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    down.setLayoutData (data);
	    down.setEnabled(false);
		// Commands help context.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(down,"com.ibm.etools.portal.server.tools.common.sharedlib0010");

		up.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			  // -1 means no row is selected, so there is nothing to move.
			  if (selectionIndex.selection < 0)
			    return;
			  
			  // The entries are swapped through the editor, then the table selection follows the
			  // moved row; e.g. selection 3 swaps rows 3 and 2, selects row 2 and leaves the index
			  // at 2, and reaching 0 disables Up since nothing is above.
			  editor.swapClasspathEntries(selectionIndex.selection, selectionIndex.selection - 1);

			  cpTable.setSelection(selectionIndex.selection - 1);
			  if (--selectionIndex.selection == 0) {
			   up.setEnabled(false);
			  }
			  // After moving up, the row now has an entry below it, so Down can be used.
			  down.setEnabled(true);
			} 
		}); 

		down.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			  if (selectionIndex.selection < 0)
			    return;

			  editor.swapClasspathEntries(selectionIndex.selection, selectionIndex.selection + 1);
			  
			   cpTable.setSelection(selectionIndex.selection + 1);
				// With 5 rows and selection 3, rows 3 and 4 are swapped, the index becomes 4 = 5 -
				// 1, and Down is disabled because the row is now last.
				if (++selectionIndex.selection == cpTable.getItemCount() - 1) {
				  down.setEnabled(false);
				}
				up.setEnabled(true);
			}
		});
		
		// Empty label as a spacer between the move buttons and the add buttons.
		toolkit.createLabel (rightPanel, "");

	    Button add = toolkit.createButton(rightPanel, WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalJars"), SWT.PUSH);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    add.setLayoutData(data);

	    add.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	    	// A null result skips the add; each chosen path is stored as its OS-specific string.
	    	IPath [] path = JavaServerUI.chooseExternalJarFiles(curShell, null, true);
	        if (path != null) {
	          String [] entries = new String[path.length];
	          for (int i = 0 ; i < path.length ; ++i) {
	            entries[i] = path[i].toOSString ();          	
	          }
	          editor.addClasspathEntries(entries);
	        }
			// Whether or not anything was added, the selection is cleared and Up, Down and Remove
			// are disabled.
			selectionIndex.selection = -1;
	        setEnableButtons();
	      }
	    });

	    PlatformUI.getWorkbench().getHelpSystem().setHelp(add,"com.ibm.etools.portal.server.tools.common.sharedlib0020");

	    Button addExternalDir = toolkit.createButton(rightPanel, WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalDir"), SWT.PUSH);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    addExternalDir.setLayoutData(data);

	    addExternalDir.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	    	IPath path = JavaServerUI.chooseExternalFolder(curShell, null);
	        if (path != null) {

	    	  editor.addClasspathEntries(new String[]{path.toOSString()});
	        }
	        // Same reset as for added jars, also when the chooser is cancelled.
	        selectionIndex.selection = -1;
	        setEnableButtons();
	      }
	    });

	    PlatformUI.getWorkbench().getHelpSystem().setHelp(addExternalDir,"com.ibm.etools.portal.server.tools.common.sharedlib0030");

	    toolkit.createLabel(rightPanel, "");

	    remove = toolkit.createButton(rightPanel, WPSDebugPlugin.getResourceStr("L-SharedLibEntryRemove"), SWT.PUSH);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
	    remove.setLayoutData(data);
	    remove.setEnabled(false);
	    remove.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	    	// Removal is by the row's text, not its index; this needs a selected row, which is why
	    	// Remove is enabled only from the table selection listener.
	    	String entry = ((TableItem)cpTable.getItem(cpTable.getSelectionIndex())).getText();
	        editor.removeClasspathEntry(entry);
	        selectionIndex.selection = -1;
	        setEnableButtons();
	      }
	    });

	    PlatformUI.getWorkbench().getHelpSystem().setHelp(remove,"com.ibm.etools.portal.server.tools.common.sharedlib0040");

	    cpTable.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	        try {
	         // Up is enabled only when the row is not first and Down only when it is not last;
	         // e.g. with 3 rows, index 2 enables Up and disables Down.
	         selectionIndex.selection = cpTable.getSelectionIndex();          
	         if (selectionIndex.selection > 0)
	            up.setEnabled(true);
	          else
	            up.setEnabled(false);
	          
	          if (selectionIndex.selection < cpTable.getItemCount() - 1)
	            down.setEnabled(true);
	          else
	            down.setEnabled(false);
	          
	          // Any selected row can be removed.
	          remove.setEnabled(true);
	        } catch (Exception e1) {
	          // On any exception the state falls back to no selection with the move and remove
	          // buttons disabled.
	          selectionIndex.selection = -1;
	          setEnableButtons();
	        }
	      }
	    });

		return composite ;
	}
	
	/**
	 * Replaces all rows with the list's elements, each cast to String and shown with the jar
	 * image; a null table or list leaves the table untouched.
	 */
	protected void initializeStringSharedLibEntry(List entries) {
		if ((cpTable == null) || (entries == null)) return ;
		cpTable.removeAll();
			
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
		  String s = (String) iterator.next();
		  TableItem item = new TableItem(cpTable, SWT.NONE);
		  item.setText(0, s);
		  item.setImage (0, ImageResource.getImage("classpathJar"));
		}
	}

	
	/**
	 * Needs cpTable, so createStringSharedLibEntryUI must have been called.
	 */
	public void setFocus() {
		cpTable.setFocus();
	}

	/**
	 * Clears the table selection and disables the three selection-dependent buttons; the two add
	 * buttons remain enabled.
	 */
	private void setEnableButtons() {
	    cpTable.deselect(cpTable.getSelectionIndex());
	    remove.setEnabled(false);
	    up.setEnabled(false);
	    down.setEnabled(false);
	  }

}
