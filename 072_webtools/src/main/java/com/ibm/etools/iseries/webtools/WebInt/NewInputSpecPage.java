package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlProgram;
import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page for designing the input form or, when no input form
 * is to be made, for mapping input page fields to program parameters.
 *
 */
public class NewInputSpecPage extends NewGenPageWizardPage implements Listener, ISelectionChangedListener {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved.";

	
	protected StackLayout stack = null;
	/**
	 * Top level composite stack layout of two panes:
	 *   1 with UI design
	 *   2 with field mapping to parm
	 */
	protected Composite p = null;
	/**
		 * Composite for input form design screen
	 */
	protected Composite gen = null;
	/**
		 * Composite for mapper screen
	 */
	protected Composite map = null;
	/**
	 * For mapper : the property sheet for a page field
	 */
	protected PageFieldPropertySheet wtPageFieldPropertySheet = null;
	/**
	 * For mapper : the property sheet for a parameter
	 */
	protected ParmPropertySheet wtParmPropertySheet = null;
	/**
	 * Link button for connecting parm to field
	 */
	protected Button linkb = null;
	/**
	 * Unlink button for disconnecting parm from field
	 */
	protected Button unlinkb = null;
	protected String pageName = null;
	private WebInterActionWiz wizard;
    private boolean canFinish = false;
    

	/**
	 * Constructor for NewInputSpecPage that means that
	 * an input page is to be made by the wizard
	 * 
	 * @param wrd - reference to the object that holds
	 *                the data for the entire web interaction
	 * @param pgName - name of this page
	 */
	public NewInputSpecPage(WTWebIntRegionData wrd, String pgName) {
		super(wrd, pgName, wrd.getJBInputData(),1);
		setTitle(pgName);
		pageName= pgName;
	}
	
	/**
	 * Empty constructor; creates the page without region data.
	 *
	 */
	public NewInputSpecPage() {
	super(null, "InputPage", null,1); //$NON-NLS-1$
	pageName= pageName;
		
	}
	
	/**
	 * Method used by propertySheet 
	 * 
	 * @return PageFieldPropertySheet - property sheet for page fields data
	 * associated with this page
	 */
	public PageFieldPropertySheet getPageFieldPropertySheet() {
	return wtPageFieldPropertySheet;
	}
	
	/**
	 * Method used by propertySheet 
	 * 
	 * @return ParmPropertySheet - property sheet for parameters data
	 */
	public ParmPropertySheet getParmPropertySheet() {
	return wtParmPropertySheet;
	}
	
	
	/**
	 * Handles when the dialog becomes visible.  This should occur
	 * when the dialog pane is first displayed and when the pane is
	 * redisplayed after being hidden. 
	 * 
	 * @param visible - true if being made visible; false otherwise
	 */
	public void setVisible(boolean visible){
		// Subsequent to page scratch pad being changed, must recontact data
		// object
		super.setVisualPageData(getWebIntRegionData().getJBInputData());
	    if (visible){
        	// The wizard is told this is the current page first, so the hide branch below can
        	// check which page comes next.
        	wizard.setCurrentPage(this);
			if (!getWebIntRegionData().isInputFormToBeMade()){
				// PCML program call
				if (getWebIntRegionData().getProgramType() == 2) {
					// The configurator's current program is the one whose parameters are mapped;
					// its name is trimmed before comparison, so padding alone does not count as a
					// change.
					PcmlProgram p = getWebIntRegionData().getPCMLConfigurator().getCurrentProgram();
					
					String strCurrentPgm =  p.getName().trim();
					String strMapperPgm  = getWebIntRegionData().getInputMappingsData().getProgramName();
					// A program name differing from the one the mappings were built for clears
					// both the input and output mappings and stamps both with the current name, so
					// mappings never refer to parameters of an earlier program.
					if (strMapperPgm.compareTo(strCurrentPgm)!= 0){
						//Reset all mapping since user has clicked on
						//different program since last invoke
						getWebIntRegionData().getInputMappingsData().resetMapping();
						getWebIntRegionData().getOutputMappingsData().resetMapping();
						getWebIntRegionData().getInputMappingsData().setProgramName(strCurrentPgm);
						getWebIntRegionData().getOutputMappingsData().setProgramName(strCurrentPgm);
				}
				
				}
        	// Reset the tree input rather than only refreshing it, since the pages data object may
        	// have been replaced.
        	wtViewer.setInput(getWebIntRegionData().getInputPagesData());
        	wtViewer.refresh();
           	wtViewer.expandAll();
    		wtParmViewer.refresh();
    		if (getPageFieldPropertySheet() != null)
    		getPageFieldPropertySheet().refresh();
    		if (getParmPropertySheet() != null)
    		getParmPropertySheet().refresh();
    		wtLinked.refresh();
    		// Button states are derived from the current selections, which may differ after the
    		// mapping reset above.
    		linkb.setEnabled(isLinkable());
    		unlinkb.setEnabled(isUnlinkable());
    		setTitle(WebIntResources.Input_Mapper_Title);
    		setDescription(WebIntResources.Input_Mapper_Description);
			}
			if (getWebIntRegionData().isInputFormToBeMade()){
            	setTitle(WebIntResources.Design_the_Input_Form_UI_);
            	// PCML program call
            	if (getWebIntRegionData().getProgramType()==2) {
            		wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Input_parameters);
            		setDescription(WebIntResources.Design_the_input_form_using_pcml);
            	} else {
            		wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Properties_and_method_para_UI_);
            		setDescription(WebIntResources.Design_the_input_form_by_s_UI_);
            	}
			}
		} else if (getWebIntRegionData().isInputFormToBeMade() && (getWebIntRegionData().isUseTemplate())
		 && wizard.getCurrentPage() instanceof NewOutputSpecPage) {
	
				// Leaving this page forward to the output page while a template is in use rebuilds
				// the source model and regenerates the input file before the output page is shown.
				getWebIntRegionData().resetSourceFileModel();
				FileCreationProgress fcp = new FileCreationProgress(
					getWebIntRegionData(),pageName,1);
				try {
					// Runs in the UI thread (fork false) and is cancellable; failure or
					// cancellation is reported under the same message id, and the page still
					// hides.
					getContainer().run(false,true,fcp);				
				} catch (InvocationTargetException e) {
					WebIntPlugin.handleGenericException(e, "IWTL0006", getShell()); //$NON-NLS-1$
				} catch (InterruptedException e) {
					WebIntPlugin.handleGenericException(e, "IWTL0006", getShell()); //$NON-NLS-1$
				}
			}
		    // The parent is told of the visibility change only after the data and viewers above
		    // are updated, so the shown pane already holds current values.
		    super.setVisible(visible);
	        	 // Finish becomes possible once this page has been shown or hidden, unless a
	        	 // multiple result form is still to be made.
	        	 if (!getWebIntRegionData().isMultipleResultFormToBeMade()){
	    			 	canFinish = true;         
	             }
	}

	/**
	 * Called by the wizard when the Input page screen
	 * is to be seen by the user and the displayed
	 * entries are to be adjusted according to the current data
	 *
	 */
	public void resetViewers(){
		// Only switches panes and relays out when the top control actually changes, avoiding
		// needless layout passes.
		if((getWebIntRegionData().isInputFormToBeMade())
		&&(stack.topControl != gen)){ 
			// Display generation composite
			stack.topControl = gen;
			p.layout();
		} else if ((!getWebIntRegionData().isInputFormToBeMade())
		&&(stack.topControl != map)){
			// Display mapper composite
			stack.topControl = map;
			p.layout();
		}	
		// The mapper viewers and property sheets are rebound to the current region data only while
		// the mapper pane is on top.
		if (stack.topControl == map){
			wtParmViewer.setInput(getWebIntRegionData().getInputParmsData());
			if (getPageFieldPropertySheet() != null){
				getPageFieldPropertySheet().setPageFieldData(getCurrentPageField());
				getPageFieldPropertySheet().setWebIntRegionData(getWebIntRegionData());
			}
			if (getParmPropertySheet() != null){
				getParmPropertySheet().setParm(getCurrentParm());
			}
			wtLinked.setInput(getWebIntRegionData().getInputMappingsData());
		} else {
			// must be on gen panel, so fix up load of field page
			wtFieldPropertySheet.setParm(getMapperCurrentParm());
		}
	}//-----------------------
	
	/**
	 * Creates the controls for the dialog.
	 * This includes the custom PropertySheet
	 * and mapping table controls on the mapper GUI.
	 * 
	 * @param parent - Composite parent container
	 */
	public void createControl(Composite parent) {
		
		 
		   wizard = (WebInterActionWiz ) getWizard();
		   	
  		//--------------------------------------
        // Top level composite that holds two parts:
        // 1. Design composite
        // 2. Mapper composite
        //--------------------------------------
        GridLayout layout = new GridLayout();
        GridData data =
	      new GridData(GridData.FILL_BOTH);
        stack = new StackLayout();
        p = new Composite(parent,SWT.NULL);
        p.setLayout(stack);
        
        // Create design pane
        gen = (Composite) super.createContents(p);
		WorkbenchHelp.setHelp(gen, WebIntWizardHelpIDs.INPUT_FORM_PAGE_ID);

        // Create mapper pane
        map = new Composite(p,SWT.NULL);
        layout = new GridLayout();
        layout.numColumns = 3;
        layout.horizontalSpacing = 1;
   		map.setLayout(layout);
	    data =
	      new GridData(GridData.FILL_BOTH);
	 	  map.setLayoutData(data);
	 	  createMapperControls(map);  
	 	  WorkbenchHelp.setHelp(map, WebIntWizardHelpIDs.INPUT_MAPPER_PAGE_ID);	
		//--------------------------------------
		// Set up page folder for use with mapper page
		//--------------------------------------
		String tabText = wtPagePropertyTab.getText();
           // A tab text wrapped in exclamation marks is treated as an unresolved resource key and
           // is replaced with the page label.
           if (tabText.startsWith("!")&&(tabText.endsWith("!"))){  //$NON-NLS-1$ //$NON-NLS-2$
               wtPagePropertyTab.setText(WebIntResources.Page_UI_);
           }
       	wtFolder.setSelection(wtPagePropertyTab);
        // The design pane starts on top; resetViewers switches to the mapper when no input form is
        // to be made.
        stack.topControl = gen;
        setControl(p);
        setMnemonics(p);
   
		// Registers the page with the region data so it can be reached once its controls exist.
		getWebIntRegionData().setInputSpecPage(this);
		
	}//-----------------------------------

			
	/**
	 * Create the controls for the mapper screen
	 * 
	 * @param parent parent control
	 */
	private void createMapperControls(Composite parent){
		
	  	//----------------------------------
	  	// Create the page fields properties editor section
	  	//----------------------------------
		  Composite ps = new Composite(parent, SWT.NULL);
	        GridLayout lay = new GridLayout();
	      	lay.marginWidth = 1;
	      	lay.marginHeight = 1;
	      	lay.verticalSpacing = 1;
	      	ps.setLayout(lay);
	      	GridData gde = new GridData(GridData.FILL_BOTH);
	      	ps.setLayoutData(gde);
	        // Page field tree, left column of the three column mapper layout.
	        wtViewer = new MapperFieldDataViewer(ps,1,0,pageName,getWebIntRegionData(),1);
	        wtViewer.setContentProvider(new PagesTreeContentProvider());
	        wtViewer.getControl();
	        wtViewer.setInput(getWebIntRegionData().getInputPagesData());
	        // When the user has input data and navigates to another field or table, 
	        // this will catch
	        // the event and allow for data validation/refresh.
	        wtViewer.addDataInvalidListener(this);
	        wtViewer.setFieldDescriptionLabel(WebIntResources.Input_page_fields);
	        wtPageFieldPropertySheet = new PageFieldPropertySheet(1);
	        wtPageFieldPropertySheet.setParentPage(this);
	        wtPageFieldPropertySheet.createControl(ps);
	        wtPageFieldPropertySheet.refresh();
	      	gde = new GridData(GridData.FILL_BOTH);
	        
	        // Set the property sheet to take up remaining space in parent composite.
	        wtPageFieldPropertySheet.getControl().setLayoutData(gde);
	        WorkbenchHelp.setHelp(wtPageFieldPropertySheet.getControl(), WebIntWizardHelpIDs.INPUT_MAPPER_PAGE_ID);	
	        
	        //----------------------------------
	        // Create the link/unlink column section
	        //----------------------------------
	        Composite lk = new Composite(parent, SWT.NULL);
	        lay = new GridLayout();
	        lay.marginWidth = 1;
	        lk.setLayout(lay);
	      	gde = new GridData(GridData.FILL_BOTH);
	      	lk.setLayoutData(gde);
	      	
	        Composite lkb = new Composite(lk, SWT.NULL);
	        lay = new GridLayout();
	        lay.numColumns=2;
	        // Equal columns keep the Link and Unlink buttons the same width above the mapping
	        // table.
	        lay.makeColumnsEqualWidth = true;
	        lkb.setLayout(lay);
	      	gde = new GridData(GridData.FILL_BOTH);
	      	lkb.setLayoutData(gde);
	      	
	        linkb = new Button(lkb, SWT.PUSH);
	      	gde = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	      	gde.widthHint = 100;
	      	linkb.setLayoutData(gde);
	        linkb.setText(WebIntResources.Link_UI_);
	        linkb.addListener(SWT.Selection,this);
	        unlinkb = new Button(lkb, SWT.PUSH);
	      	gde = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	      	unlinkb.setLayoutData(gde);
	        unlinkb.setText(WebIntResources.Unlink_UI_);
	        unlinkb.addListener(SWT.Selection,this);
	        
	     	// wtLinked = column of UI fields connected to parms 
	        wtLinked =
	            new TableViewer(
	                lkb,
	                SWT.SINGLE
	                    | SWT.H_SCROLL
	                    | SWT.V_SCROLL
	                    | SWT.BORDER
	                    | SWT.FULL_SELECTION);
	        // Set up to display column headers and grid lines
	        wtLinked.getTable().setHeaderVisible(true);
	        wtLinked.getTable().setLinesVisible(true);
	      	gde = new GridData(GridData.FILL_BOTH);
	      	gde.widthHint = 280;
	      	// The table spans both button columns so it sits under the pair.
	      	gde.horizontalSpan = 2;
	      	wtLinked.getTable().setLayoutData(gde);
	      	
	      	// Set up columns for display
	        TableColumn fieldc = new TableColumn(wtLinked.getTable(),SWT.SINGLE);
	        fieldc.setText(WebIntResources.Fields_UI_);	
	        TableColumn parmc = new TableColumn(wtLinked.getTable(),SWT.SINGLE);
	        parmc.setText(WebIntResources.Parameters_UI_);

	        TableLayout tlayout = new TableLayout();
	        // Column weights 55 and 45 give the field column a little more of the table width;
	        // with a 280 pixel hint that is about 154 and 126 pixels.
	        ColumnLayoutData name1 = new ColumnWeightData(55,true);
	        tlayout.addColumnData(name1);
	        ColumnLayoutData name2 = new ColumnWeightData(45,true);
	        tlayout.addColumnData(name2);
	        wtLinked.getTable().setLayout(tlayout);

	        wtLinked.setContentProvider(new MappingTableContentProvider());
	        wtLinked.setLabelProvider(new MappingTableLabelProvider());
	        wtLinked.setInput(getWebIntRegionData().getInputMappingsData());
	        // Selection changes in the mapping table only affect the Unlink button.
	        wtLinked.addSelectionChangedListener(this);
	      	
			//----------------------------------
			// Create the parameter properties editor section
	  		//----------------------------------
	        Composite pm = new Composite(parent, SWT.NULL);
	        lay = new GridLayout();
	        lay.marginWidth = 1;
	        lay.marginHeight = 1;
	      	lay.verticalSpacing = 1;
	        pm.setLayout(lay);
	      	gde = new GridData(GridData.FILL_BOTH);
	      	pm.setLayoutData(gde);
	      	
	        // Parameter table, right column of the mapper layout; its events arrive with text
	        // "table".
	        wtParmViewer = new MapperFieldDataViewer(pm,2,0,pageName,getWebIntRegionData(),1);
	        wtParmViewer.setContentProvider(new ParmTableContentProvider());
	        wtParmViewer.getControl();
	        wtParmViewer.setInput(getWebIntRegionData().getInputParmsData());
	        // When the user has input data and navigates to another field or table, this will catch
	        // the event and allow for data validation/refresh.
	        wtParmViewer.addDataInvalidListener(this);
	        wtParmViewer.setFieldDescriptionLabel(WebIntResources.Input_parameters);
	        wtParmPropertySheet = new ParmPropertySheet(this);
	        wtParmPropertySheet.createControl(pm);
	        wtParmPropertySheet.refresh();
	      	gde = new GridData(GridData.FILL_BOTH);
	        // Set the property sheet to take up remaining space in parent composite.
	        wtParmPropertySheet.getControl().setLayoutData(gde);
	        WorkbenchHelp.setHelp(wtParmPropertySheet.getControl(), WebIntWizardHelpIDs.INPUT_MAPPER_PAGE_ID);	
	}//------------------------------------
	/**
	 * Returns the currently selected page field
	 * 
	 * @return WTPageFieldData selected in the page field viewer
	 */
	public WTPageFieldData getCurrentPageField(){
		return wtViewer.getCurrentPageField();
	} // -------------------------------------------
	
	/**
	 * Returns the currently selected parameter
	 * 
	 * @return WTParm selected in the parameter viewer
	 */
	public WTParm getCurrentParm(){
		return wtParmViewer.getCurrentParm();
	} // -------------------------------------------
	
	/**
	 * Select a mapping entry based on the page field
	 * @param pfd - selected page field for which the mapping needs to be found
	 */
	private void selectFieldMapping(WTPageFieldData pfd){
		// Only plain fields can appear in a mapping, so other page field kinds select nothing.
		if ( pfd == null )
		  return;
		if ( !(pfd instanceof WTField) )
		  return;
      try {
	      WTField f = (WTField) pfd;
      	if ( wtLinked == null )
          return;
      	Table t = wtLinked.getTable();
      	if ( t == null )
      	  return;
      		  
      	TableItem[] ti = t.getItems();
      	if ( ti == null )
      	  return;

        // Every row whose field name equals the field label is selected; with a single selection
        // table the last match wins.
        for (int i = 0; i < ti.length; i++){
          WTMapping wtm = (WTMapping)ti[i].getData();
          WTField tf = wtm.getField();
	  	    if (tf.getFieldName().equals(f.getLabel()))
            t.select(i);
        }
      } catch(Exception e){
        System.err.println("NewInputSpecPage.selectFieldMapping : error selecting mapping : "+e.getMessage()); //$NON-NLS-1$
        WebIntPlugin.logError("NewInputSpecPage.selectFieldMapping : error selecting mapping : "+e.getMessage()); //$NON-NLS-1$
      }

	}//------------------------------------
	
	
	/**
	 * Select a mapping entry based on the parm
	 * @param selected -  selected parm for which the mapping needs to be found
	 */
	private void selectParmMapping(WTParm selected){
		if ( selected == null )
		  return;
      try{
			if ( wtLinked == null )
			  return;
			Table t = wtLinked.getTable();
			if ( t == null )
			  return;
		        
			TableItem[] ti = t.getItems();
			if ( ti == null )
			  return;
		        
		    // Matches by parameter equality; as above, the last matching row stays selected.
		    for (int i = 0; i < ti.length; i++){
		    WTMapping wtm = (WTMapping)ti[i].getData();
			WTParm tp = wtm.getParm();
			if (tp.equals(selected))
			  t.select(i);
		}
      } catch(Exception e){
      	System.err.println("NewInputSpecPage.selectParmMapping : error selecting mapping : "+e.getMessage()); //$NON-NLS-1$
        WebIntPlugin.logError("NewInputSpecPage.selectParmMapping : error selecting mapping : "+e.getMessage()); //$NON-NLS-1$
      }
	}//------------------------------------
	
	/**
	 * This method passes along the invalid data event to the currently 
	 * active viewer table.
	 * @param evt : state of data passed to a UI viewer
	 */
	public void handleInvalidData(DataInvalidEvent evt){
		// Check the current top stack control
		if (stack.topControl == gen){
			// handle error condition for this page viewer.
			super.handleInvalidData(evt);
		} else {
			
			// It is possible that either the page field viewer
			// or the parameter table viewer have experienced a
			// valid selection change.
			// (While valid data has been handled up
			//  to now, more processing is required.)
			if(evt.text.equals("tree")){ //$NON-NLS-1$
				// Refresh the page field property viewer.
				WTPageFieldData pf = this.getCurrentPageField();
				// The property sheet is refreshed with the new field before the matching mapping
				// row is selected.
				this.getPageFieldPropertySheet().setPageFieldData(pf);
				this.getPageFieldPropertySheet().refresh();
				// Find the corresponding entry in mapping table and select it.
				selectFieldMapping(pf);
			} else if(evt.text.equals("table")){ //$NON-NLS-1$
				// Refresh the parm property viewer.
				WTParm parm = this.getCurrentParm();
				this.getParmPropertySheet().setParm(parm);
				this.getParmPropertySheet().refresh();
				// Find the corresponding entry in mapping table and select it.
				selectParmMapping(parm);
			}
			// Both button states follow any selection change in either viewer.
			linkb.setEnabled(this.isLinkable());
			unlinkb.setEnabled(this.isUnlinkable());
		}
	}//------------------------------------

	/**
	 * Determines state of the Link button
	 * @return boolean should a link operation be allowed?
	 */
	private boolean isLinkable() {
		boolean bLinkable = false;

	// A link needs a plain field without subfields that is not a message control field, and a
	// parameter that is not already mapped in that field's page and is neither browser info nor
	// restored from session.
	if (  (getCurrentPageField() instanceof WTField)
		&&(getCurrentParm() != null)
		&&(getWebIntRegionData().getInputMappingsData().isParmMappedInPage(getCurrentParm(),getCurrentPageField().getPageName()) == false)
		&&(getCurrentParm().browserInfo() == false)
		&&(getCurrentParm().restoreFromSession() == false)
		&&(getWebIntRegionData().isMsgCtrlField((WTField) getCurrentPageField()) == false)
		&&(((WTField) getCurrentPageField()).hasSubfield() == false)){
			bLinkable = true;
		}
		return bLinkable;
	}//------------------------------------

	/**
	 * Handles the Link and Unlink button presses
	 * @param event - the widget event
	 */
	public void handleEvent( Event event ) {
		Widget source = event.widget;

		if ( source == linkb ) {
			// The same conditions are checked again at press time, except the null parameter,
			// message control and subfield tests, which rely on the button being disabled.
			if (  (this.getCurrentPageField() instanceof WTField)
				&&(getWebIntRegionData().getInputMappingsData().isParmMappedInPage(this.getCurrentParm(),this.getCurrentPageField().getPageName()) == false)
				&&(getCurrentParm().browserInfo() == false)
				&&(getCurrentParm().restoreFromSession() == false)){
				
				WTMapping wtMapping = new WTMapping((WTField) this.getCurrentPageField(), this.getCurrentParm());
				// The mapping is added to the data first; the parent then updates the viewers for
				// the new link.
				getWebIntRegionData().getInputMappingsData().addMapping(wtMapping);
				super.setupLink();
			}
		} else if ( source == unlinkb ) {
			int inx = wtLinked.getTable().getSelectionIndex();
			if ( inx > -1 ){
				// The selected table row index is used as the index into the mappings list, which
				// holds while the table shows that list in order.
				WTField f = getWebIntRegionData().getInputMappingsData().getMapping(inx).getField();
				WTParm p =  getWebIntRegionData().getInputMappingsData().getMapping(inx).getParm();
				// Field and parameter are read before removal, as the parent needs them to undo
				// the link display.
				getWebIntRegionData().getInputMappingsData().removeMapping(inx);
				super.setupUnlink(p,f);
			}
		}// end if unlinkb were pushed
		// Both buttons are re-evaluated after any press, since the mapping set has changed.
		linkb.setEnabled(this.isLinkable());
		unlinkb.setEnabled(this.isUnlinkable());
		
	}//------------------------------------

	private boolean isUnlinkable(){
		boolean bUnlinkable = false;
		// Unlink is allowed whenever a row is selected; getSelectionIndex returns -1 when none is.
		int inx = wtLinked.getTable().getSelectionIndex();
		bUnlinkable = (inx > -1);
		return bUnlinkable;
	}

	public void selectionChanged(SelectionChangedEvent selectionChangedEvent){
		unlinkb.setEnabled(isUnlinkable());
	}
	public void refreshLinkButton(){
		linkb.setEnabled(isLinkable());	
	}

    /**
     * Completion follows only the error state here; both branches give the same result, whatever
     * setVisible set earlier.
     */
    public boolean isPageComplete() {
        if (getWebIntRegionData().isFromWIT()){
            if (noErrors) {
            	canFinish = true;
            }
            else {
            	canFinish = false;
            }
        }
        else{
            if (noErrors) {
            	canFinish = true;
            }
            if (!noErrors){
            	canFinish = false;
            }
        }
        return canFinish;

    }
    
}
