/*
 * Property page that shows a stored procedure's file details: the source file name, the JAR file
 * name, and a list of JAR files with add, view and remove buttons. createContents loads the first
 * RLStoredProcedure from the selected workspace file into theSP. It builds the widgets only when
 * that procedure's language is Java. It then registers the page with the SpPropertyViewMgr
 * singleton, which fills the fields through copyFilesDataToPanel and the public setters. The page
 * is its own SelectionListener, so one widgetSelected method serves all three buttons by comparing
 * the event source.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpFilesPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.SpPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogShowJarContent;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpFilesPage extends PropertyPage 
	 implements ISpFilesPanel,  SelectionListener  
{		
//////////
	//  members
//////////

	public Text name; 
	
	/**
	 * A read-only field for the JAR file name, written through setJarFileText.
	 */
	public Text jarFile; 
	
	public Label  JavaLbl;

	public Button removeButton1;
	
	public Button viewButton;

//////////
	//  members
//////////
	
	protected RLStoredProcedure 	theSP;

	protected Label  tabDesc;

	protected Label 	nameLbl;
	protected Label	jarFileLbl;
	protected Label JarLbl;
	
	protected List JavaList;
	protected List jarList;

	/**
	 * Replaced on every view click, so it holds only the most recently opened dialog.
	 */
	protected DialogShowJarContent jarDialog; 	
		
	protected Button addButton1;
	/**
	 * A new dialog is created each time the add button is pressed.
	 */
	protected FileDialog fileDialog;
	
	/**
	 * Controls whether the add and remove buttons are visible; the view button has no such switch.
	 * The enabling code checks isVisible first, so a hidden button is also never enabled.
	 */
	private static boolean SHOWBUTTON=true;

//////////
	//	public methods
//////////


	//Create our page's content
	//
	protected Control createContents(Composite parent) 
	{
				
		// laod SP
		//
		IAdaptable element= getElement();
		// Only a workspace file is read; for any other element theSP stays null.
		if (element instanceof IFile)
		{			
			IResource iResource=(IResource) element;

			// The loaded document's contents are walked as a java.util.List. The loop keeps the
			// first RLStoredProcedure and stops, so any later ones are ignored.
			Iterator list=((java.util.List) RSCCoreUIUtil.loadDoc(iResource).getContents()).iterator();
			for(; list.hasNext();)
			{ 
				Object next=(Object)list.next();
				if (next instanceof RLStoredProcedure)
				{
					theSP = (RLStoredProcedure) next;
					break;
				}
			}
		}
		//
		// end of load SP
			
		//Base composite
		Composite composite = new Composite(parent, SWT.NULL);
	
		//Grid layout 
		GridLayout layout = new GridLayout();
		// Three columns: a label followed by a field spanning two columns, or the jar list
		// spanning two columns with the button column beside it.
		layout.numColumns=3;
		layout.verticalSpacing=12;
		composite.setLayout(layout);
			
		// create the contents here 
		//
		if (((RLRoutine)theSP).getLanguage().equalsIgnoreCase("Java") )
		{   // so this is a JAVA SP
			
			// The create calls run in row order because GridLayout places children in the order
			// they are created.
			createFileName(composite);
			createJarFileName(composite);
			createJarLabel(composite);
			createJarAreaAndButtons(composite); 
		
			SUBuilderUtilityImpl.setDCFolder(theSP);
		
			// Registration and the data copy come after the widgets exist, because the manager
			// fills this page through its setters.
			SpPropertyViewMgr.getInstance().setSPFilesPage(this);
			SpPropertyViewMgr.getInstance().getPropertyViewAssist().copyFilesDataToPanel(theSP);
			// The page opens with all three jar-list buttons disabled.
			disableButtons();

		}// end  of JAVA PAGE
		//
		//
				
		return composite;
	}

	/**
	 * Builds one wrapping description label that spans all three columns, using text looked up by
	 * resource id.
	 */
	protected void createDescLabel(Composite parent)
	{
		String desc =CMResources.getString(626);
		
		tabDesc = new Label(parent,   SWT.LEFT | SWT.WRAP);
		tabDesc.setText(desc);
		
		GridData gdata = new GridData();
		gdata.horizontalSpan=3;
		gdata.horizontalAlignment= GridData.FILL;
		gdata.grabExcessHorizontalSpace= true;
		tabDesc.setLayoutData(gdata);	
	}
	
	protected void createFileName(Composite parent)
	{
		// prompt for the file name
		//
		nameLbl = new Label(parent,    SWT.LEFT );
		nameLbl.setText(  
				SUBuilderPlugin.createMnemonic(627));
			
		name = new Text(parent, SWT.SINGLE | SWT.BORDER);
		// Display-only; its value arrives through setNameText.
		name.setEditable(false);
		
		WorkbenchHelp.setHelp(name,   
			"com.ibm.etools.subuilder.sp_filespanel_name");
		
		GridData nameData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		nameData.horizontalSpan = 2;
		name.setLayoutData(nameData);
	}

	protected void createJarFileName(Composite parent)
	{
		// prompt for the jar file name
		//
		jarFileLbl = new Label(parent, SWT.LEFT );
		jarFileLbl.setText(  
			SUBuilderPlugin.createMnemonic(628));
		
		jarFile = new Text(parent, SWT.SINGLE | SWT.BORDER);
		jarFile.setEditable(false);
		
		WorkbenchHelp.setHelp(jarFile,   
			"com.ibm.etools.subuilder.sp_filespanel_jarfilename");
		
		GridData jarFileData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jarFileData.horizontalSpan = 2;
		jarFile.setLayoutData(jarFileData);
	}
	
	protected void createJarLabel(Composite parent)
	{
		String desc = CMResources.getString(630);
		
		JarLbl = new Label(parent, SWT.LEFT );
		JarLbl.setText(desc);

		GridData gdata = new GridData();
		gdata.horizontalSpan=3;
		gdata.horizontalAlignment= GridData.FILL;
		gdata.grabExcessHorizontalSpace= true;
		JarLbl.setLayoutData(gdata);	
	}
	
	
	protected void createJarAreaAndButtons(Composite parent)
	{
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace=true;
		gdata.grabExcessVerticalSpace=true;
		gdata.horizontalAlignment= GridData.FILL;
		gdata.verticalAlignment=GridData.FILL; 
		gdata.horizontalSpan=2;
		

		// No SWT.MULTI style is given, so the list allows a single selection.
		jarList = new List(parent, SWT.H_SCROLL |  SWT.V_SCROLL | SWT.BORDER);
		   
		WorkbenchHelp.setHelp(jarList,   
			"com.ibm.etools.subuilder.sp_filespanel_jarlist");
			
		jarList.setLayoutData(gdata);	
	
		// buttons (associated with the List)
		GridLayout layout = new GridLayout();
		
		// The button column spans three rows so that it sits beside the list while the list
		// stretches vertically.
		GridData buttonAreaData = new GridData();
		buttonAreaData.verticalSpan=3;
		gdata.grabExcessHorizontalSpace=true;
		buttonAreaData.verticalAlignment= GridData.BEGINNING; 
		
		Composite fileButtonsArea = new Composite(parent, SWT.NULL);
		fileButtonsArea.setLayout(layout);
		fileButtonsArea.setLayoutData(buttonAreaData);		
		
		GridData buttonGrid = new GridData();
		buttonGrid.horizontalAlignment= GridData.FILL;
		addButton1 = new Button(fileButtonsArea, SWT.PUSH);
		addButton1.setText(SUBuilderPlugin.createMnemonic(631));
		WorkbenchHelp.setHelp(addButton1,   
			"com.ibm.etools.subuilder.sp_filespanel_add");
		
		addButton1.setLayoutData(buttonGrid);
		addButton1.addSelectionListener(this);
		addButton1.setVisible(SHOWBUTTON);

		GridData buttonGrid2 = new GridData();
		buttonGrid2.horizontalAlignment= GridData.FILL;
		
		viewButton = new Button(fileButtonsArea, SWT.PUSH );
		viewButton.setText(SUBuilderPlugin.createMnemonic(634));
		WorkbenchHelp.setHelp(viewButton,   
			"com.ibm.etools.subuilder.sp_filespanel_view");
			
		viewButton.setLayoutData(buttonGrid2);
		viewButton.addSelectionListener(this);
		
		
		GridData buttonGrid1 = new GridData();
		buttonGrid1.horizontalAlignment= GridData.FILL;
		removeButton1 = new Button(fileButtonsArea, SWT.PUSH );
		 removeButton1.setText(SUBuilderPlugin.createMnemonic(633));
		WorkbenchHelp.setHelp( removeButton1,   
			"com.ibm.etools.subuilder.sp_filespanel_remove");
			
			removeButton1.setLayoutData(buttonGrid1);
			removeButton1.addSelectionListener(this);
			removeButton1.setVisible(SHOWBUTTON);
	

	} 
	
	/**
	 * Requires createJarAreaAndButtons to have run; for a non-Java procedure the buttons are never
	 * created.
	 */
	public void disableButtons()
	{
		addButton1.setEnabled(false);
		viewButton.setEnabled(false);
		removeButton1.setEnabled(false);

	}

/***********************************************/

	//Property Page support methods
	
	public void setPreviousValues()
	{
	
	}
	
	public boolean isPanelDirty()
	{
		// Nothing on this page can be edited, so it never reports pending changes.
		return false; 
	}
	


/**********************************/

//   SelectionListener METHODs

	public void widgetDefaultSelected(SelectionEvent e)
	{

	}
	
	/**
	 * handles the add, view and remove buttons of the jar list.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		JarFile jarf =null;
		Object source = e.getSource();	
		
		// Add branch: an SWT.OPEN dialog filtered to *.jar, whose open call returns the full
		// chosen path, or null on cancel.
		if ( source.equals(addButton1))
		{
				//
				// add a jar file into the list 
				//
			
			// display the File Dialog to prompt for a jar file.
			fileDialog = new FileDialog(getShell(), SWT.OPEN);
			fileDialog.setText(  CMResources.get(636));
			String jarFilters[] = {"*.jar"};
		
			fileDialog.setFilterExtensions(jarFilters);
			
			String jarFileName =  fileDialog.open();
			
		
			if(jarFileName !=null)
			{
				jarList.add(jarFileName);
			}
			
			// Checks the list rather than the dialog result. Cancelling on an empty list leaves
			// remove and view disabled; cancelling with items present enables them.
			if(jarList.getItemCount() !=0)
			{
				if(removeButton1.isVisible())
					removeButton1.setEnabled(true);
				if(viewButton.isVisible())
					viewButton.setEnabled(true);
			}
		
		
		
		}// end of add

		else if(source == viewButton)
		{
				// 
				// View the content of a JAR file
		     //
		     if (      jarList.getSelectionCount() > 0 )   
			 {
				// The stored item is used as a file path; with single selection, getSelectionIndex
				// gives the one selected row.
				File jarFile = new File(jarList.getItem(jarList.getSelectionIndex()));
				
				try
				{
					 // If opening fails, the exception is dropped, jarf stays null and the click
					 // has no effect.
					 jarf= new JarFile(jarFile);
				}
				catch(IOException ioe) { }
			
				// the jar file could not be opened
				if (jarf == null)
					return;
			
				// Initial capacity 2 and increment 0, so the Vector doubles its capacity as
				// entries are added.
				Vector directory = new Vector(2,0);
			
				Enumeration theEntries = jarf.entries();
			
				while (theEntries.hasMoreElements()) 
				{
						// Collects every entry name, directory entries included, in the order the
						// JAR enumerates them.
						directory.addElement(((ZipEntry) theEntries.nextElement()).getName());
				}
				//
				// dialog to show the Jar file content
				jarDialog = new DialogShowJarContent(
								getShell(), 
								jarf.getName(), 
								directory);
							
				jarDialog.open();
		 	}
			
		}
		else if ( source == removeButton1)	
		{
			// 	remove a jar file from the list.
			
		
			int index[] = jarList.getSelectionIndices();
			
			// Removes all selected rows; with nothing selected the index array is empty and the
			// list is unchanged.
			jarList.remove(index);
			
			// Once the last item is gone, remove and view are disabled again, mirroring the add
			// branch.
			if(jarList.getItemCount()==0)
			{
				if(removeButton1.isVisible())
					removeButton1.setEnabled(false);
				if(viewButton.isVisible())
					viewButton.setEnabled(false);
			}
		}

	}
	public void addToJarListModel(File jarFile)
	{
		// Adds only the file's name, without its directory part.
		jarList.add(jarFile.getName());
	
	}
	
	public boolean isJarListEmpty()
	{
		return(jarList.getItemCount()==0);
	
	}
	// to set the text in SP name field
	public void setNameText(String theName)
	{
		// Ignores the call if the field has not been created yet or no name is given.
		if(name != null && theName !=null)
			name.setText(theName);
	}
	
	// to set the text in SP JAR file name 
	public void setJarFileText(String jarFileName)
	{
		jarFile.setText(jarFileName);
	}
	
	// to enable/disable the remove button
	public void setRemoveButtonEnabled(boolean enabled)
	{
		// Acts only on a visible button, following the same rule as widgetSelected.
		if(removeButton1.isVisible())
			removeButton1.setEnabled(enabled);
	}
	// to enable/disable the view button
	public void setViewButtonEnabled(boolean enabled)
	{
		if(viewButton.isVisible())
			viewButton.setEnabled(enabled);
	}

	/**
	 * Null when the element was not a workspace file or held no stored procedure.
	 */
	public RLStoredProcedure getRlSP()
	{
		return theSP;
	}

}
