/*
 * Builds a panel showing a Java routine's source file name, its jar name and an editable list of
 * compile-classpath jars, with Add, View and Remove buttons for that list. The constructor lays
 * out the widgets, fills them from the routine, optionally switches to view-only, and attaches
 * this object as modify and selection listener only at the end, so the initial fill does not count
 * as an edit. User edits set bPanelDirty and ask the editor to refresh its dirty state.
 * copyFilesPanelDataTo writes the list back into the routine's first extended options as one
 * semicolon-separated string and clears the flag. refreshSection detaches the listeners while it
 * reloads from the routine.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogShowJarContent;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class represents the UI for the Output file(s) Tab in the
 * Routine Editor.
 *
 * @see RLRoutineFilesTab
 */
public class FilesContentUI implements ModifyListener, SelectionListener {

    /**
     * Owning tab; supplies the parent composite, the routine and the editor whose dirty state and
     * Java or read-only mode this panel queries.
     */
    private RLRoutineFilesTab tab; //the tab

    private Composite container; //main composite

    /**
     * Taken from the tab once in the constructor and reused by refreshSection; may be null, in
     * which case the panel is not filled.
     */
    private RLRoutine routine = null; //the routine
    private boolean bPanelDirty = false; //status flag to determine if panel is dirty or not
    /**
     * Set lazily by copyFilesPanelDataTo to the first extended options of the procedure passed on
     * its first call, then reused on every later call.
     */
    protected RLExtendedOptions targetOptions = null; //database options

    /**
     * Gates modifyText: text changes only mark the panel dirty once this is true.
     */
    protected boolean bInitialDataSet = false; //status flag to determine if data has been copied

    private RLRoutineGeneralTab fPage;

    RLRoutineEditWidgetFactory factory; // Factory object for all GUI elements
    
    
   
    public Text jarFile;
    
    public Label JavaLbl;
    
    public Button removeButton1;
    public Button viewButton;
    
    protected Label tabDesc;
    protected Label nameLbl;
    protected Label jarFileLbl;
    protected Label JarLbl;
    protected List JavaList;
    protected List jarList;
    protected DialogShowJarContent jarDialog;
    protected Button addButton1;
    protected FileDialog fileDialog;
    
    public Text name;
    
    /**
     * Controls visibility of the Add and Remove buttons; the enable helpers below only touch
     * buttons that are visible.
     */
    private static boolean SHOWBUTTON = true;
    private boolean bViewOnly = false;
    /**
    * FilesUI Constructor -
    * 		creates panel UI
    *
    *
    */
    public FilesContentUI( RLRoutineFilesTab tab ) {

        // Stored first because the create methods and the listeners reach the editor and routine
        // through the tab.
        this.tab = tab;
        
        factory = SUBuilderPlugin.getWidgetFactory();

        // Three equal columns: each label takes one column and its field spans the other two.
        container = factory.createComposite(tab.getComposite(), SWT.NULL);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        gridLayout.verticalSpacing = 12;
        gridLayout.makeColumnsEqualWidth = true;
        container.setLayout( gridLayout );
        container.setLayoutData( GridUtil.createFill() );
        routine = tab.getRoutine();
        
        // Creation order matters because GridLayout fills cells row by row: name row, jar-name
        // row, a full-width label row, then the jar list beside the button column.
        createFileName( container );
        
        createJarFileName( container );
        
        createJarLabel( container );
        createJarAreaAndButtons( container );
        
        SUBuilderUtilityImpl.setDCFolder(routine);

        // Filling happens before addListeners, so the setText calls inside it cannot trigger
        // modifyText.
        if ( routine !=  null ) {
        	copyFilesDataToPanel((RLStoredProcedure)routine);
        }

        //Borders
        factory.paintBordersFor(container);

        // Set up notifications...for dirty status
        bInitialDataSet = true;

        // Set views read only(if applicable)
        if (((RLEditor)tab.getEditor()).getReadOnly()) {
            // Done before listeners are attached; it disables every button, including any the fill
            // had just left enabled.
            setViewOnly();
        }
        // Attached last so the panel starts clean after the constructor.
        addListeners();
    }

        /*
                copyFilesDataToPanel -
                        Fills the panel from the routine's source, jar name
                        and compile classpath (Java routines only)
        */
        public void copyFilesDataToPanel( RLStoredProcedure routine ){
            
            //File and jar
            if (((RLEditor)tab.getEditor()).isJava()){
                // Reads the file name from the first element of the routine's source collection; a
                // null name leaves the text field unchanged.
                if (((RLSource)((RLRoutine)routine).getSource().iterator().next()).getFileName() != null){
                	setNameText(((RLSource)((RLRoutine)routine).getSource().iterator().next()).getFileName());
                }
                // A null or empty jar name is skipped, so on refresh the field keeps whatever text
                // it already had.
                if (((RLRoutine)routine).getJarName() != null &&
                ((RLRoutine)routine).getJarName().length() > 0){
                    setJarFileText( ((RLRoutine)routine).getJarName() );
                }
                // The compile classpath is kept as one delimited string in the first extended
                // options entry.
                String q = ((RLExtendedOptions)((RLRoutine)routine).getExtOptions().get(0)).getClasspathCompileJars();
                

                //first clear the list
                jarList.removeAll();

                // Tokens split on semicolon, tab, CR or LF, and empty tokens are dropped; for
                // example "a.jar;;b.jar\n" yields two list entries, a.jar and b.jar.
                if (q != null && q.length() > 0 ) {
                    StringTokenizer strQuery = new StringTokenizer( q, ";\t\n\r", false );
                    while ( strQuery.hasMoreTokens() ) {
                        addToJarListModel( strQuery.nextToken() );
                    }
                }

                // Only the empty case changes the buttons; with entries present the Remove and
                // View buttons keep their current enabled state.
                if ( isJarListEmpty() ) {
                    setRemoveButtonEnabled(false);
                    setViewButtonEnabled(false);
                }
            }
        }

    /**
     * createDescLabel -
     * 		This creates a descriptive label at the top of the panel.
     *
     *
     * @param composite     The main composite object.
     */
    protected void createDescLabel( Composite composite ) {

        String description = CMResources.getString(626);
        tabDesc = factory.createLabel(composite, description,  SWT.LEFT | SWT.WRAP);

        GridData gData2 = new GridData();
        gData2.horizontalSpan = 3;
        gData2.horizontalAlignment = SWT.FILL;
        gData2.grabExcessHorizontalSpace= true;
        tabDesc.setLayoutData(gData2);

    }



    

    /**
     * Adds the read-only source-file label and text field as one full row.
     */
    protected void createFileName(Composite parent) {

        nameLbl = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(627), SWT.LEFT);

        name = factory.createText(parent, "", SWT.NONE);
        // The field is display only; its content changes only through setNameText.
        name.setEditable(false);
        WorkbenchHelp.setHelp( name, "com.ibm.etools.subuilder.sp_filespanel_name" );

        GridData gridDataFileName = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
        gridDataFileName.horizontalSpan = 2;
        name.setLayoutData(gridDataFileName);

    }   
    
	/**
	 * Adds the read-only jar-name label and text field as one full row.
	 */
	protected void createJarFileName(Composite parent) {

        jarFileLbl = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(628), SWT.LEFT);

        jarFile = factory.createText(parent, "", SWT.NONE);
        jarFile.setEditable(false);
        WorkbenchHelp.setHelp( jarFile, "com.ibm.etools.subuilder.sp_filespanel_jarfilename" );

        GridData gridDataFileName = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
        gridDataFileName.horizontalSpan = 2;
        jarFile.setLayoutData(gridDataFileName);

    }   
    

	/**
	 * The label spans all three columns so it sits alone on its row above the jar list.
	 */
	protected void createJarLabel( Composite parent ) {
		
		String jarDesc = CMResources.getString(630);
        
        JarLbl = factory.createLabel(parent, jarDesc,  SWT.LEFT);

        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = SWT.FILL;
        gridData.grabExcessHorizontalSpace= true;
        JarLbl.setLayoutData(gridData);

    }   
    
	

	/**
     * createJarAreaAndButtons -
     * 		Jar list widget GridData          - fill, fill, span two columns
     * 		Button composite GridData         - beginning, span three rows
     * 		Add/View/Remove button GridData   - fill
     *
     * @param parent    Parent composite
     */
    protected void createJarAreaAndButtons(Composite parent) {

        //Jar list GridData
        GridData parentGridData = new GridData();
        // The list spans two columns and takes spare space in both directions, so it grows with
        // the editor.
        parentGridData.grabExcessHorizontalSpace = true;
        parentGridData.grabExcessVerticalSpace= true;
        parentGridData.horizontalAlignment = SWT.FILL;
        parentGridData.verticalAlignment = SWT.FILL;
        parentGridData.horizontalSpan = 2;

        jarList = new List(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        WorkbenchHelp.setHelp( jarList, "com.ibm.etools.subuilder.sp_filespanel_jarlist" );
        jarList.setLayoutData(parentGridData);

        //Layout for the button composite
        GridLayout charSetAreaUL = new GridLayout();

        GridData buttonAreaGridData = new GridData();
        // The button composite occupies the third column next to the list, aligned to the top.
        buttonAreaGridData.verticalSpan = 3;
        
        parentGridData.grabExcessHorizontalSpace = true;
        
        buttonAreaGridData.verticalAlignment = SWT.BEGINNING;
        
        
        Composite compHeaderSubArea = factory.createComposite(parent, SWT.NULL);
        compHeaderSubArea.setLayout(charSetAreaUL);
        compHeaderSubArea.setLayoutData( buttonAreaGridData );




        GridData charSetAreaButtonsGD = new GridData();
        charSetAreaButtonsGD.horizontalAlignment = SWT.FILL;
        addButton1 = factory.createButton(compHeaderSubArea, SUBuilderPlugin.createMnemonic(631), SWT.PUSH);
        WorkbenchHelp.setHelp( addButton1, "com.ibm.etools.subuilder.sp_filespanel_add" );
        addButton1.setLayoutData(charSetAreaButtonsGD);
        // Add and Remove follow SHOWBUTTON; View has no setVisible call and keeps the default
        // visibility.
        addButton1.setVisible(SHOWBUTTON);

        charSetAreaButtonsGD = new GridData();
        charSetAreaButtonsGD.horizontalAlignment = SWT.FILL;
        viewButton = factory.createButton(compHeaderSubArea, SUBuilderPlugin.createMnemonic(634), SWT.PUSH);
        WorkbenchHelp.setHelp( viewButton, "com.ibm.etools.subuilder.sp_filespanel_view" );
        viewButton.setLayoutData(charSetAreaButtonsGD);

        charSetAreaButtonsGD = new GridData();
        charSetAreaButtonsGD.horizontalAlignment = SWT.FILL;
        removeButton1 = factory.createButton(compHeaderSubArea, SUBuilderPlugin.createMnemonic(633), SWT.PUSH);
        WorkbenchHelp.setHelp( removeButton1, "com.ibm.etools.subuilder.sp_filespanel_remove" );
        removeButton1.setLayoutData(charSetAreaButtonsGD);
        removeButton1.setVisible(SHOWBUTTON);
        factory.paintBordersFor(compHeaderSubArea);


    }


    /**
     * Disables all three list buttons without touching visibility or the list itself.
     */
    public void disableButtons() {
        addButton1.setEnabled(false);
        viewButton.setEnabled(false);
        removeButton1.setEnabled(false);
    }

        public void setPreviousValues() {

        }


        /* This method returns whether or not any fields on the panel
        have changed. */

        public boolean isPanelDirty() {

            // True after any text or list edit until copyFilesPanelDataTo runs.
            return bPanelDirty;
        }

        /* This method copies the jar list into the routine's compile
        classpath (Java routines only) and clears the dirty status. */

        public void copyFilesPanelDataTo( RLStoredProcedure storedProc ) {

            //initialize the RLRoutine for database options, if needed.
            if ( targetOptions == null ) {
                // Only the first extended options entry is used, matching the entry read in
                // copyFilesDataToPanel.
                targetOptions = (RLExtendedOptions)((RLRoutine)storedProc).getExtOptions().iterator().next();
            }

            if (((RLEditor)tab.getEditor()).isJava()){
            	//set jar
                String classpath = "";
                // Joins the list back into the delimited form that copyFilesDataToPanel splits.
                classpath = getJarClasspath();
                targetOptions.setClasspathCompileJars(classpath);
            }

            
            // Cleared even for non-Java routines, where nothing was written.
            bPanelDirty = false;

        }


        /* Marks the panel dirty and updates the editor's dirty status once
        the initial data has been set. */

        public void modifyText(ModifyEvent e) {

            // Events before initial data is set are ignored; afterwards every text change marks
            // the panel dirty and notifies the editor.
            if  (bInitialDataSet){
                bPanelDirty = true;

                ((RLEditor)tab.getEditor()).updateDirtyStatus();

            }
        }

        /* This method refreshes the routine on the UI. */

        public void refreshSection(){
            // Listeners are removed first so the reload's setText calls do not mark the panel
            // dirty, then restored to the attached state.
            removeListeners();
            copyFilesDataToPanel( (RLStoredProcedure)routine );
            addListeners();
        }


        /* This method binds the panel's widgets to this listener. */

        public void addListeners() {
        	
        	// Null checks let this run even if some widgets were never created.
        	if (name != null) name.addModifyListener( this );
        	if (jarFile != null) jarFile.addModifyListener( this );
        	
            if (addButton1 != null) addButton1.addSelectionListener(this);
            if (removeButton1 != null) removeButton1.addSelectionListener(this);
            
    		if (viewButton != null) viewButton.addSelectionListener(this);
        }

        /* This method unbinds the panel's widgets from this listener. */

        public void removeListeners() {
        	if (name != null) name.removeModifyListener( this );
        	if (jarFile != null) jarFile.removeModifyListener( this );
        	
            if (addButton1 != null) addButton1.removeSelectionListener(this);
            if (removeButton1 != null) removeButton1.removeSelectionListener(this);
            if (viewButton != null) viewButton.removeSelectionListener(this);
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        }

        /**
         * Dispatches on the event source; the list itself has no listener, so list changes are
         * reported here by the button handlers.
         */
        public void widgetSelected(SelectionEvent event) {
        	Object obj = event.getSource();        	
        	
        	
        	if(obj.equals(addButton1)) {
        		
        		// Opens a modal file dialog on the active workbench window's shell, filtered to
        		// jar files.
        		fileDialog = new FileDialog(((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.OPEN);
        		fileDialog.setText(CMResources.get(636));
        		 
        		String[] filterExt = { "*.jar" };
        		fileDialog.setFilterExtensions(filterExt);
        		// Blocks until the dialog closes; null means it was cancelled, so nothing is added
        		// and the dirty state is unchanged.
        		String selectedFile = fileDialog.open(); 
        		if (selectedFile != null) {     
        			// Paths are appended as chosen; no duplicate check is made.
        			jarList.add(selectedFile);  
        			bPanelDirty = true;
    				((RLEditor)tab.getEditor()).updateDirtyStatus();
        		}			
        		// Runs even after a cancel, so a non-empty list always leaves visible Remove and
        		// View buttons enabled.
        		if (jarList.getItemCount() !=0) {
                    if (removeButton1.isVisible()) removeButton1.setEnabled(true);
                    if (viewButton.isVisible()) viewButton.setEnabled(true);
                    
        		}
        	}
        	else if(obj == viewButton) {
				 
    		 
				 JarFile jarFile = null;
				 Vector content = new Vector(2, 0);
				
				 // The list has no SWT.MULTI style, so at most one item is selected and
				 // getSelectionIndex names it.
				 if (jarList.getSelectionCount() > 0 ) {
					 String jarFileName = jarList.getItem(jarList.getSelectionIndex());
					 File file = new File(jarFileName);
					 try {
						 // An IOException leaves jarFile null, and the handler below then returns
						 // without showing anything.
						 jarFile  = new JarFile(file);
					 } catch (IOException iox) {
						    
					 }
					 // the file could not be opened as a jar
					 if (jarFile == null) {
						 return;
					 }
					 // Collects every entry name, directory entries included, in the archive's own
					 // order.
					 Enumeration enum1 = jarFile.entries();
					 while (enum1.hasMoreElements()) {
						 ZipEntry f = (ZipEntry)enum1.nextElement();                
						 content.addElement(f.getName());
					 } 

                    // The dialog gets the jar's path as its title source and the collected entry
                    // names.
                    jarDialog = new DialogShowJarContent(((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), jarFile.getName(), content);

                    jarDialog.open();
                    
				 }
				 
			 }
        	else if(obj == removeButton1) {
        		
        		    // An empty selection gives an empty index array, so nothing is removed but the
        		    // panel is still marked dirty.
        		    int[] index = jarList.getSelectionIndices();
                    jarList.remove(index); 
        			bPanelDirty = true;
    				((RLEditor)tab.getEditor()).updateDirtyStatus();
        		
                    // Once the list is empty, Remove and View are disabled again, matching the
                    // state copyFilesDataToPanel sets for an empty classpath.
                    if (jarList.getItemCount() ==0) {
                    	if (removeButton1.isVisible()) removeButton1.setEnabled(false);
                        if (viewButton.isVisible()) viewButton.setEnabled(false);
                    }
                    
            		
            }
          
        }
        
        
		/**
		 * Appends one entry without marking the panel dirty; used when filling from the routine.
		 */
		public void addToJarListModel( String tok ) {
			jarList.add(tok);
		}
		
		public String getJarClasspath() {

            // Example: items a.jar and b.jar build "a.jar;b.jar;", and the trailing semicolon is
            // cut to give "a.jar;b.jar"; an empty list returns "".
            String cp = "";


            String[] items = jarList.getItems();
            for (int i=0; i<items.length;i++) {
            	cp = cp + items[i] + ";";
            }
            // if it has atleast 1 item, then leave out the last ';'
            if (cp.length() > 0) {
            	cp = cp.substring(0,cp.length()-1);
            }
            return cp;
        }
		
		public boolean isJarListEmpty() {
			return (jarList.getItemCount() == 0);
		}


		/**
		 * A null argument is ignored so the current text stays.
		 */
		public void setNameText( String _name ) {
			if (name != null && _name != null) {
                name.setText(_name);
			}
		}
		
		public void setJarFileText( String _jarFile ) {
			jarFile.setText( _jarFile );
		}
		
		public void setRemoveButtonEnabled( boolean bEnabled ) {
			// Invisible buttons are left alone regardless of the requested state.
			if (removeButton1.isVisible()) removeButton1.setEnabled( bEnabled );
		}
		
		public void setViewButtonEnabled( boolean bEnabled ) {
			if (viewButton.isVisible())	viewButton.setEnabled( bEnabled );
		}
		
		/**
		 * Disables the list and every button; both text fields were already created non-editable.
		 */
		public void setViewOnly() {
        	bViewOnly = true;
        	name.setEditable(false);
        	jarFile.setEditable(false);
        	removeButton1.setEnabled(false);
        	viewButton.setEnabled(false);
        	jarList.setEnabled(false);
        	addButton1.setEnabled(false);
        }
		
		public boolean isViewOnly() {
			return bViewOnly;
		}
    }
