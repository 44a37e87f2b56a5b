/*
 * Builds and fills a mostly read-only options panel for a user-defined function inside the
 * editor's options tab. The constructor reads the language, os value, UDF type and Java flag from
 * the tab's editor. It then creates the widgets in order, copies the UDF's attribute values into
 * them, records previous values, may switch to view-only, and attaches listeners last. Listener
 * callbacks mark the panel dirty and ask the editor to update its dirty status, but only once
 * bInitialDataSet is true, so the initial fill never counts as an edit. refreshSection detaches
 * the listeners, refills the widgets from the same UDF and reattaches them; many flag setters are
 * empty and several getters return a constant false.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.util.SQLAttribute;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * One instance is registered both as the modify listener on its text fields and as the selection
 * listener on its checkboxes, so both callbacks share the same dirty flag.
 */
public class UDFOptionsContentUI implements ModifyListener,SelectionListener{

	
	  private UDFOptionsTab tab;		
	  private Composite container;
	 
	  /**
	   * Only widgetSelected and modifyText assign this, and they only set it to true; the tab's
	   * isDirty returns it through isPanelDirty.
	   */
	  private boolean bPanelDirty = false;
	  private UDFGeneralTab fPage;
	  RLRoutineEditWidgetFactory factory;
	  
	  boolean viewOnly = false;
	  boolean isUNOV8 = false; 
	  /**
	   * Stays false while the constructor's first copyOptionsDataToPanel runs, then becomes true
	   * and gates both listener callbacks from then on.
	   */
	  protected boolean bInitialDataSet = false;
	  protected DB2Version db2Version;
	  protected RLDBConnection dbConnection;
	  
	  			
	    protected org.eclipse.swt.widgets.Label tabDesc;
	    
	    protected Button stayResident;
	    protected Button commitOnReturn;
	    protected Button externalSec;
	    protected Button containsSQL; 
	    protected Button deterministic; 
	    protected Button dtministic;
	    protected Button extAction; 
	    protected Button nullCall; 
	    protected Button finalCall; 
	    protected Button scratchPad; 
	    protected Text tscratchPad;  
	    protected Button allowParallel;
	    protected Button dataInfo;
	
	    
	    protected Button staticDispatch;
	    protected Button federated;
	    protected Button threadsafe;
	    protected Text runtimeOpts;
	    protected Text installJarName;
	    protected Text specificName; 
	    protected Text language;
	    protected Text parameterStyle;  
	    protected Text extName; 
	    protected Text db2Package;
	    protected Text wlmEnvironment; 
	    protected Text asuTimeLimit;  
	    protected Text collectionID;
	    protected Button db2;  
	    protected Button user; 
	    protected Button definer; 
	     
	    protected Label specNameLbl; 
	    protected Label installJarNameLbl; 
	    protected Label runtimeOptsLbl; 
	    protected Label db2PackageLbl; 
	    protected Label languageLbl; 
	    protected Label parameterStyleLbl; 
	    protected Label extNameLbl; 
	    protected Label externalSecLbl; 
	    protected Label asuTimeLimitLbl; 
	    protected Label collectionIDLbl; 
	    protected Label wlmEnvironmentLbl; 
	    
	    Group UdfGrp;
		Group externalSecGrp;
		
		RLUDF udf;
		String lang;
		/**
		 * Holds -1 until the constructor reads the editor's os value; the value 3 selects the
		 * package-field rule, the z/OS-only package fill and the jar-name snapshot.
		 */
		int os = -1;
		
		boolean isJAVAUDF = false;
		
		boolean stayResidentValue;
		boolean commitOnReturnValue;
		boolean deterministicValue;
		
		 int spValue;
		 int externalsecValue;
		 
		 /**
		  * Baseline values filled by setPreviousValues; of these, only prevSpecificName and
		  * prevInstallJarName are assigned in this class.
		  */
		 String prevSpecificName;
		 String prevInstallJarName;
		 String prevWLM;
		 String prevASUTime;
		 String prevCollid;
		 boolean codeDirty = false;
		 String udfType;
		 String paramStyle;
		 
		
	    /**
	     * Requires the tab's getComposite to return its container already, because the panel's
	     * root composite is created inside it.
	     */
	    public UDFOptionsContentUI(UDFOptionsTab udfTab)
	    {
	    	tab = udfTab;
	        factory = SUBuilderPlugin.getWidgetFactory();
	         container = factory.createComposite(udfTab.getComposite(), SWT.NONE);
	    	        
	        GridLayout gl = new GridLayout();
	        gl.numColumns = 1;
	        container.setLayout(gl);
	        container.setLayoutData(GridUtil.createFill());
	       
	        
	        
	        // lang must be non-null: createDescLabel and the package-field branch call
	        // equalsIgnoreCase on it.
	        lang =  ((RLEditor)tab.editor).getLanguage();
	        os = ((RLEditor)tab.editor).getOs();
	        
	        // The editor's UDF is cast to RLUDF, RLFunction and RLRoutine, so it must implement
	        // all three.
	        udf= (RLUDF)tab.editor.getUDF();
	        udfType = ((RLFunction)udf).getType();
	        paramStyle = ((RLRoutine)udf).getParmStyle();
	        
	        isJAVAUDF = tab.editor.isJAVAUDF(); 
	       
	      isUNOV8 = ((RLEditor) tab.editor).isUNOV8();
	       
	        // Two columns hold a label and its field in each row; the description label and the
	        // settings group each span both columns.
	        Composite statPanel = factory.createComposite(container, SWT.NONE);
			GridLayout gd = new GridLayout();
			gd.numColumns = 2;		
			gd.verticalSpacing  = 12;		
			statPanel.setLayout(gd);
		
	        
			createDescLabel(statPanel);
		    
		    createSpecificName(statPanel);
		    createLanguage(statPanel);
		    // os 3 is z/OS: Java UDFs there get no package field
		    if(os == 3){
		    	// Inside the os value 3 branch the package field is created only for a non-Java
		    	// UDF in SQL. In every other case it is created for any SQL UDF. For example, a
		    	// Java UDF with language "SQL" on os 3 gets no field, so db2Package stays null,
		    	// and setDb2PackageText and addListeners skip it.
		    	if (!isJAVAUDF && lang.equalsIgnoreCase("SQL")){
		    		createDb2Package(statPanel);
		    	}
	        
		    }
		    else{
		    	if(lang.equalsIgnoreCase("SQL"))
		    		createDb2Package(statPanel);
		    }
	   
	        createAdditionalSettingsGroup(statPanel);
	        factory.paintBordersFor(statPanel);
	     
	         
	         // The fill runs before bInitialDataSet is set and before addListeners, so the setText
	         // calls made here cannot mark the panel dirty.
	         copyOptionsDataToPanel(udf);
	         bInitialDataSet = true;
	       
	         setPreviousValues();
	         
	  
	         
	         // The panel becomes view-only when the editor is read-only, and also whenever the
	         // editor's isJava is false.
	         if(((RLEditor)tab.getEditor()).getReadOnly()){
	         	
	         	setViewOnly();          	
	             }
	         else if(!((RLEditor)tab.getEditor()).isJava()){
	         	setViewOnly();  
	         }
	         
	    	// Listeners are attached only after all widgets exist and hold their initial values.
	    	addListeners();
	       
	    }
	    
	    
		
	   
	    /**
	     * Snapshots the trimmed current text for getPrevSpecificName; the jar name is recorded
	     * only for a Java UDF when os is 3.
	     */
	    public void setPreviousValues(){
	    		
	    		if(isJAVAUDF && os == 3)
	    			prevInstallJarName = installJarName.getText().trim();
	    		
	    		prevSpecificName = specificName.getText().trim();
	    		
	    	}
	    
	/**
	 * Asks the validate-edit listener of fPage's editor to re-check state; fPage must be assigned
	 * before this is called, since it is dereferenced without a check.
	 */
	public void handleEvent(Event e)
	{	
			
			((RLRoutineGeneralTab)fPage).getEditor().getValidateEditListener().validateState();
			
			
			 Widget source = e.widget;
	     	   	     		     	    
	}
	
	
	    
    /**
     * Reads attributes by numeric index through SQLAttribute, pairing each index with a widget as
     * the inline comments mark. A null value leaves the specific name, language and package text
     * unchanged, but a null data-access value clears the containsSQL box.
     */
    public  void copyOptionsDataToPanel(RLUDF dbObject)
    {
    	   		
    	SQLAttribute sqlAtr = new SQLAttribute(dbObject);
    	
    	Object data = null;
    	
    	// specific name
    	data = sqlAtr.getAttributeValue(1);
    	if(data != null){
    		setSpecificNameText((String)data);
    	}
       
         // Language
         
         data = sqlAtr.getAttributeValue(3);
         if(data != null){
         	 setLanguageText((String)data);
         }
      
         
         
         // On os 3 with an SQL editor, the package name comes from the first RLSource in the
         // routine's source list. An empty list leaves the field as it was.
         if( os == 3){
        	 if(((RLEditor)tab.getEditor()).isSQL()){
        	        RLSource source = null;
        	        
        	        if(!((List)((RLRoutine)dbObject).getSource()).isEmpty())
        	        	source = (RLSource)((List)((RLRoutine)dbObject).getSource()).iterator().next();
        	        	
        	       
        	        if(source != null){
        	        
        	    	  //Db2 Package name   
        	    	  data = source.getDb2PackageName();
        	    	  if( data != null){
        	         	 setDb2PackageText((String)data);
        	          }
      	          
        	        }
        	    
          }
         
         }
         
         
         
         //contains sql
         
         data = sqlAtr.getAttributeValue(8);	
    	 // Only the exact, case-sensitive text "CONTAINS SQL" checks the box; any other text, or
    	 // null, unchecks it.
    	 if(data!= null)
    	 {
    		 if(((String)data).equals("CONTAINS SQL"))
    			 setContainsSQLSelected(true);
    		 else
    			 setContainsSQLSelected(false);
    	 }
    	 else
    		 setContainsSQLSelected(false);
      
        // deterministic
    	 
        data = sqlAtr.getAttributeValue(5); 	 
    	// The value must be a Boolean or the cast throws; null skips the call and keeps the
    	// previous selection.
    	if(data != null && getDtministic()!= null)
    		setDtministicSelected(((Boolean)data).booleanValue());
    	
    	
        // extern action 
        data = sqlAtr.getAttributeValue(9); 
         	if(data != null && getExtAction() != null){
         		setExtActionSelected(((Boolean)data).booleanValue());
         	}
      
        // Rebaselining here means each refresh resets the previous values to what was just loaded.
        setPreviousValues();
       
    }

	
	 /**
	  * Hides the description and disables or locks the editable controls; threadsafe is guarded
	  * because this panel never creates it.
	  */
	 public void setViewOnly()
	    {
	    	viewOnly = true;
	    	
	    	if(viewOnly)
	    		tabDesc.setVisible(false);
	    	
	    	if(specificName != null)
	    		specificName.setEditable(false);
	    	
	    	if(((RLEditor)tab.getEditor()).isJava())
	    		installJarName.setEditable(false);
	    	
	    	if(threadsafe != null)
	    		threadsafe.setEnabled(false);
	    	
	    	containsSQL.setEnabled(false);
	    	
	      
	    	   

	    }

	    
	    /**
	     * Uses resource string 724 for a Java UDF or a language of SQL or C in any letter case,
	     * and resource string 725 for anything else.
	     */
	    protected void createDescLabel(Composite p)
	    {
	       
			String desc = null;
			if (isJAVAUDF || lang.equalsIgnoreCase("SQL") ||  lang.equalsIgnoreCase("C"))
				desc = CMResources.getString(724);
			else
				desc = CMResources.getString(725);
	         
			tabDesc =
	                factory.createLabel(
	                    p,
	                    desc,
	                    SWT.LEFT);
	        
	        GridData gd = new GridData();
	        gd.horizontalSpan = 2;
	        gd.horizontalAlignment =  GridData.FILL;
	        gd.grabExcessHorizontalSpace = true;
	        tabDesc.setLayoutData(gd);
	        
	    }

	   
	    /**
	     * A read-only field; its text only ever arrives through setLanguageText during
	     * copyOptionsDataToPanel.
	     */
	    protected void createLanguage(Composite parent)
	    {
	        languageLbl = factory.createLabel(parent,
	                SUBuilderPlugin.createMnemonic(648), SWT.LEFT);
	        
	        
	        language = factory.createText(parent, "", SWT.BORDER | SWT.READ_ONLY);
	        language.setEditable(false); 
	      
	        WorkbenchHelp.setHelp(
		                language,
		                "com.ibm.etools.subuilder.udf_optionspanel_language"); //$NON-NLS-1$
	            
	        GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	        language.setLayoutData(gd2);
	    }
	    

	    
	    /**
	     * Called only when the constructor's os and language rule allows a package field;
	     * otherwise db2Package and its label stay null.
	     */
	    protected void createDb2Package(Composite parent)
	    {
	        db2PackageLbl = factory.createLabel(parent,
	                SUBuilderPlugin.createMnemonic(653), SWT.LEFT);
	       
	        db2Package = factory.createText(parent, "", SWT.BORDER | SWT.READ_ONLY);
	        db2Package.setEditable(false); 
	        GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	        
	        db2Package.setLayoutData(gd2);
	        
	        WorkbenchHelp.setHelp(
	        		db2Package,
	                "com.ibm.etools.subuilder.udf_optionspanel_package"); //$NON-NLS-1$
	    }

	   

	    /**
	     * A read-only field; its trimmed text is what setPreviousValues snapshots and
	     * getSpecificNameText returns.
	     */
	    protected void createSpecificName(Composite parent)
	    {
	        specNameLbl = factory.createLabel(parent,
	                SUBuilderPlugin.createMnemonic(435), SWT.LEFT);
	       
	        specificName = factory.createText(parent, "", SWT.BORDER | SWT.READ_ONLY); 
	        specificName.setEditable(false);
	        
	        WorkbenchHelp.setHelp(
		                specificName,
		                "com.ibm.etools.subuilder.udf_optionspanel_specificname"); //$NON-NLS-1$
	            
	        GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	        specificName.setLayoutData(gd2);
	    }

	    /**
	     * Builds a read-only external-name label and field pair; setExtNameText ignores calls
	     * while extName is null.
	     */
	    protected void createExtName(Composite parent)
	    {
	        extNameLbl = factory.createLabel(parent,
	                SUBuilderPlugin.createMnemonic(730), SWT.LEFT);
	        
	        
	        extName = factory.createText(parent, "", SWT.BORDER | SWT.READ_ONLY);
	        extName.setEditable(false); 
	      
	        GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	        extName.setLayoutData(gd2);
	    }
	    

	    

	    /**
	     * The group spans both columns of the parent panel and lays out its checkboxes two per row
	     * with 75 pixels between columns.
	     */
	    protected void createAdditionalSettingsGroup(Composite p)
	    {
	      
	        Composite parent;
	         GridLayout gd;
	         GridData gdm;
	    	
	         gd = new GridLayout();
	         gd.numColumns = 2;                 
	         gd.horizontalSpacing = 75;
	        
	         gdm = new GridData();
	         gdm.horizontalAlignment = GridData.FILL;
	         gdm.grabExcessHorizontalSpace = true; 
	         gdm.horizontalSpan = 2;  

	         parent =  UdfGrp = factory.createGroup(p, CMResources.getString(733), SWT.NONE);
	         UdfGrp.setLayoutData(gdm);
		     
		     UdfGrp.setLayout(gd);
	    	 
	  	   	  // All three checkboxes are created disabled, so only copyOptionsDataToPanel changes
	  	   	  // their selection.
	  	   	  containsSQL = factory.createButton(parent,
		                SUBuilderPlugin.createMnemonic(735),SWT.CHECK);
	  	   	 containsSQL.setEnabled(false);
	  	    WorkbenchHelp.setHelp(
                    containsSQL,
                    "com.ibm.etools.subuilder.udf_optionspanel_containssql"); //$NON-NLS-1$
             
         dtministic = factory.createButton(parent,
	                SUBuilderPlugin.createMnemonic(736),SWT.CHECK);
         
         dtministic.setEnabled(false);
         WorkbenchHelp.setHelp(
                 dtministic,
                 "com.ibm.etools.subuilder.udf_optionspanel_deterministic"); //$NON-NLS-1$
             
         extAction = factory.createButton(parent,
	                SUBuilderPlugin.createMnemonic(737),SWT.CHECK);
         extAction.setEnabled(false);
	  	  WorkbenchHelp.setHelp(
                 extAction,
                 "com.ibm.etools.subuilder.udf_optionspanel_externalaction"); //$NON-NLS-1$
             
        
	    }

	   /**
	     * @return external security selection
	     */
	    public int getExternalSecuritySelection()
	    {
	    	  // Returns 0 whatever the widgets hold, because no external-security controls are
	    	  // built.
	    	  return 0;
	    }
	

	    /**
	     * @return view only flag
	     */
	    public boolean isViewOnly()
	    {
	        return viewOnly;
	    }
	    
	    /**
	     * @return UDF
	     */
	    public RLUDF getRlUDF()
	    {
	        return udf;
	    }

	    

	    /**
	     * @return allow parallel selected state
	     */
	    public boolean isAllowParallelSelected()
	    {
	        return false;
	    }

	    /**
	     * @return contains sql selection
	     */
	    public boolean isContainsSQLSelected()
	    {
	    	// Has no null check; containsSQL is always created by the constructor, so this is
	    	// valid after construction.
	    	return containsSQL.getSelection();
	    }

	    /**
	     * @return data info selected state
	     */
	    public boolean isDataInfoSelected()
	    {
	        return false;
	    }

	    /**
	     * @return yes/no state
	     */
	    public boolean isDtministicSelected()
	    {
	        // Has no null check, so it relies on createAdditionalSettingsGroup having already run.
	        return dtministic.getSelection();
	    }
	    

	    /**
	     * @return ext action selected state
	     */
	    public boolean isExtActionSelected()
	    {
	           // Returns false when the checkbox does not exist rather than throwing.
	           if (extAction != null)
	           return extAction.getSelection();
	        else
	            return false;
	    }

	    /**
	     * @return final call selected state
	     */
	    public boolean isFinalCallSelected()
	    {
	        return false;
	    }

	    /**
	     * @return null call selected state
	     */
	    public boolean isNullCallSelected()
	    {
	        return false;
	    }

	    /**
	     * @return scratchpad selected state
	     */
	    public boolean isScratchPadSelected()
	    {
	        return false;
	    }

	  
	    /**
	     * @return deterministic
	     */
	    public Object getDeterministic()
	    {
	        // Returns the deterministic field, which is distinct from dtministic, the checkbox
	        // that the settings group actually builds.
	        return deterministic;
	    }
	    
	    /**
	     * @return dtministic
	     */
	    public Object getDtministic()
	    {
	        // copyOptionsDataToPanel checks this for null before it sets the deterministic
	        // selection.
	        return dtministic;
	    }

	    /**
	     * @return extAction
	     */
	    public Object getExtAction()
	    {
	        return extAction;
	    }

	   

	    /**
	     * @return nullCall
	     */
	    public Object getNullCall()
	    {
	        return nullCall;
	    }
	
	    
	    /**
	     * @return finalCall
	     */
	    public Object getFinalCall()
	    {
	        return finalCall;
	    }

	    /**
	     * @return allowParallel
	     */
	    public Object getAllowParallel()
	    {
	        return allowParallel;
	    }
	    
	    /**
	     * @return dataInfo
	     */
	    public Object getDataInfo()
	    {
	        return dataInfo;
	    }
	    
	    /**
	     * @return specific name text
	     */
	    public String getSpecificNameText()
	    {
	    	// Returns an empty string when the field does not exist; otherwise it returns the text
	    	// with surrounding whitespace trimmed.
	    	if(specificName != null)
	    		return specificName.getText().trim();
	    	return "";
	    }
	    
	    
	    /**
	     * @return previous specific name
	     */
	    public String getPrevSpecificName()
	    {
	        return prevSpecificName;
	    }
	    

	    
	    
	    /**
	     * @return TScratchPad text
	     */
	    public String getTScratchPadText()
	    {
	        return tscratchPad.getText().trim();
	    }
	            	  
	    
    /**
     * @param s - the specific name text
     */
    public void setSpecificNameText(String s)
    {
        // These text setters do nothing when either the value or the widget is null, so callers
        // may pass attribute values straight through.
        if (s != null && specificName != null)
            specificName.setText(s);
    }
    
    
        /**
     * @param s - the language text
     */
    public void setLanguageText(String s)
    {
        if (s != null && language != null)
            language.setText(s);
    }

    /**
     * @param s - the ext name text
     */
    public void setExtNameText(String s)
    {
        if (s != null && extName != null)
            extName.setText(s);
    }
    
    /**
     * @param s - the parameter style text
     */
    public void setParameterStyleText(String s)
    {
        if (s != null && parameterStyle != null)
            parameterStyle.setText(s);
    }
    
    /**
     * @param s - the TScratchPad text
     */
    public void setTScratchPadText(String s)
    {
        if (s != null && tscratchPad != null)
            tscratchPad.setText(s);
    }
    
    /**
     * @param s - the ASU time limit text
     */
    public void setAsuTimeLimitText(String s)
    {
        if (s != null && asuTimeLimit != null)
            asuTimeLimit.setText(s);
    }
    
    /**
     * @param s - the collection ID text
     */
    public void setCollectionIDText(String s)
    {
        if (s != null && collectionID != null)
            collectionID.setText(s);
    }
    
    /**
     * @param b - Selection state of Stay Resident item
     */
    public void setStayResidentSelected(boolean b)
    {
       
    }
    
    /**
     * @param b - Selection state of Commit on Return item
     */
    public void setCommitOnReturnSelected(boolean b)
    {
        
    }
    
    public void setDeterministicSelected(boolean b)
    {
       
    }
    
    /**
     * @param b - Selection state of Null Call item
     */
    public void setNullCallSelected(boolean b)
    {
        
    }
    
    /**
     * @param b - Selection state of Final Call item
     */
    public void setFinalCallSelected(boolean b)
    {
        
    }
    
    /**
     * @param b - Selection state of Db2 item
     */
    public void setDb2Selected(boolean b)
    {
          
    }
    
    /**
     * @param b - Selection state of Definer item
     */
    public void setDefinerSelected(boolean b)
    {
    	
        
    }
    
    /**
     * @param b - Selection state of User item
     */
    public void setUserSelected(boolean b)
    {
        
    }
    
       
   
    /**
     * @param b - Selection state of Allow Parallel item
     */
    public void setAllowParallelSelected(boolean b)
    {
       
    }
    
    /**
     * @param b - Selection state of Data Info item
     */
    public void setDataInfoSelected(boolean b)
    {
       
    }

    /**
     * @param b - Selection state of Scratch Pad item
     */
    public void setScratchPadSelected(boolean b)
    {
        
    }
    
    /**
     * @param b - contains sql selection state      
     */
    public void setContainsSQLSelected(boolean b)
    {
        // Unlike the text setters this has no null guard, so the settings group must exist before
        // it is called.
        containsSQL.setSelection(b);
    }     
    
    /**
     * @param b - deterministic selection state      
     */
    public void setDtministicSelected(boolean b)
    {
        dtministic.setSelection(b);
    }
    

    /**
     * @param b - extActionselection state      
     */
    public void setExtActionSelected(boolean b)
    {
        extAction.setSelection(b);
    }  
    
 
    
    /**
     * @param b - Selection state      
     */
    public void setFederatedSelected(boolean b)
    {
       federated.setSelection(b);
       
    }    
    
   /**
     * Sets the package where udf will be saved
     */
    public void setDb2PackageText(String s )
    {
        // Ignored when the package field was not created for this os and language combination.
        if(db2Package != null && s != null)
        	db2Package.setText(s);
    }
    
public boolean isPanelDirty() {
	
	return bPanelDirty;
	}

    /**
     * Selections that arrive before the initial data is set are ignored; after that, any selection
     * marks the panel dirty and the editor recomputes its dirty state.
     */
    public void widgetSelected(SelectionEvent e)
    {
       if (bInitialDataSet)
        {
            Object source = e.getSource();
            
            bPanelDirty = true;
                  
            RLEditor editor = (((RLEditor)tab.getEditor()));
            editor.updateDirtyStatus();  
                     
        }
    }
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }
   
 
	/**
	 * SWT sends ModifyEvent for programmatic setText as well as typing, which is why the
	 * bInitialDataSet gate and the listener removal in refreshSection are needed.
	 */
	public void modifyText(ModifyEvent e)
    { 
        if (bInitialDataSet)
        {
            Object o = e.getSource(); 
          
           
            bPanelDirty = true;
                   		
            RLEditor editor = (((RLEditor)tab.getEditor()));
            editor.updateDirtyStatus();         
        }
    }
   
	 /**
	  * Listeners are removed first because bInitialDataSet is already true. Without that,
	  * refilling a changed specific name would fire modifyText and wrongly mark the panel dirty.
	  */
	 public void refreshSection(){;
		 removeListeners();	        
		 copyOptionsDataToPanel(udf);
		 addListeners();
	    }
	 
	 
	 
	 
	 
	 /**
	  * Each widget is null-checked because the package field, the deterministic field and others
	  * may not exist; removeListeners must mirror this same set.
	  */
	 public void addListeners(){
		 
		 if(specificName != null)       
			 specificName.addModifyListener(this);
		 
		 if(language!= null)    
			 language.addModifyListener(this);
		 
		 if(db2Package != null) 
			 db2Package.addModifyListener(this);
		
		 if(containsSQL != null) 
			 containsSQL.addSelectionListener(this);
		 
		 if(deterministic != null)
			 deterministic.addSelectionListener(this);
		
		 if(extAction != null)
			 extAction.addSelectionListener(this);
		
	 }
	 
	 public void removeListeners(){
		 
		 if(specificName != null)       
			 specificName.removeModifyListener(this);
		 
		 if(language!= null)    
			 language.removeModifyListener(this);
		 
		 if(db2Package != null) 
			 db2Package.removeModifyListener(this);
		
		 if(containsSQL != null) 
			 containsSQL.removeSelectionListener(this);
		 
		 if(deterministic != null)
			 deterministic.removeSelectionListener(this);
		 
		 if(extAction != null)
			 extAction.removeSelectionListener(this);
		
	 }
	 
	
	 
	

}
