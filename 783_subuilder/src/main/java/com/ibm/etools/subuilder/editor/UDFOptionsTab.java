/*
 * Provides the options page of the UDF editor: it keeps the editor and its UDF, builds the page
 * container, and delegates the panel itself to a lazily created UDFOptionsContentUI.
 * createPageContent must run before getContentUI is first called, because the content constructor
 * places its widgets in the container that getComposite returns. Dirty state and refresh are both
 * forwarded to that content object.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

public class UDFOptionsTab extends RLEditorPage {

	UDFEditor editor;  
	RDBTable table = null;
	RLUDF theUDF = null;
	
	Control content;
	
	private Composite tabContainer;
	private Button moreButton;
	private RLRoutineEditWidgetFactory factory;
	
		
	protected UDFOptionsContentUI fContentUI;    
	
	
	
	/**
	 * Constructor
	 */
	  public UDFOptionsTab(RLRoutineEditWidgetFactory parentFactory, UDFEditor editor) {
	        // The widget factory is kept so that later widgets share the factory that the parent
	        // page uses.
	        super(parentFactory);
	        factory = parentFactory;
	        this.editor = editor;
	        theUDF = editor.getUDF();

	    }

	  
	  public void createPageContent(Composite parent)
	    {
		  	  super.createPageContent(parent);
		  	  Composite comp = factory.createComposite(parent,SWT.NONE);
		  	  GridLayout layout = null;
		     
		   layout = new GridLayout();
		   layout.numColumns =2;           
	   		 // The second assignments win, so the layout ends up as one column with a vertical
	   		 // spacing of 1.
	   		 layout.numColumns =1 ;
	       	 layout.verticalSpacing = 2;
	       	 layout.verticalSpacing = 1;
		   GridData gd = new GridData(GridData.FILL_BOTH);
		   gd.widthHint = 450;
	         
	       comp.setLayout(layout);
	       comp.setLayoutData(gd);
	 	  Text t = factory.createText(comp, "");
	        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
	        gd2.horizontalSpan = 2;
	        t.setLayoutData(gd2);
	        // An invisible control still occupies its grid cell, because its GridData does not
	        // exclude it from layout.
	        t.setVisible(false);
			 	      		 	  
	       tabContainer = createPageContainer(comp);
	       tabContainer.setLayoutData(GridUtil.createFill());
	        
	       // Creates the content UI here, after tabContainer exists, so its constructor gets a
	       // real parent from getComposite.
	       getContentUI();
	       
		   comp.layout(true); 
		   
		   factory.paintBordersFor(comp);
		   
		}
	   
	  private Composite createPageContainer(Composite parent) {
	        Composite container = factory.createComposite(parent, SWT.NONE);
	        Layout conLayout = new GridLayout();
	        ((GridLayout)conLayout).numColumns = 1;
	        container.setLayout(conLayout);
	        
	       	      
	        return container;
	    }
	  
	  
     public boolean isDirty(){

	    	
	    	// Calling this before createPageContent would create the content UI with a null
	    	// container.
	    	return ((UDFOptionsContentUI)getContentUI()).isPanelDirty();

	    }    
     
     public UDFEditor getEditor(){
    	    	
    	    	return editor;

    	    }	
     
     public void setEditor(UDFEditor editor){
	    	
    	 this.editor = editor;

	    } 
      
     
     public RLUDF getUDF(){
			
			return theUDF;

		}	
     
     public RLRoutineEditWidgetFactory getFactory()
     {
         return factory;
     }

     public void refreshPage(){
		  	        
		  // A refresh before the content UI exists does nothing.
		  if(fContentUI != null){
			  
			  ((UDFOptionsContentUI)fContentUI).refreshSection();           
		  }  	  
	    	
	    }
     
    	  
  	  public String getRoutineName(){
  			
  			return "";

  		}	

  	public void updateDirtyStatus(){
  		
  		((RLEditor)editor).updateDirtyStatus();

  	}      
    	  
    	  
	  public Composite getComposite(){
		  			  	      
		      return tabContainer;
		  }
	  
	  
	   
	   /**
	    * Creates the panel lazily once, so every later caller shares the same instance and its
	    * dirty flag.
	    */
	   public UDFOptionsContentUI getContentUI()
	    {
	        if (fContentUI == null)
	        {
	            fContentUI = new UDFOptionsContentUI(this);
	        }
	       
	        return fContentUI;
	    }
	   
	 
	   
	    

  
	
}//end of class
