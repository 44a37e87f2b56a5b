/*
 * Holds the COBOL import wizard's choices: a list of definition entries, each pairing a COBOL
 * element with a message name and a selected flag, plus whether variable name case is preserved.
 * Entries are made with createDefinitionAndMessageName and added to the inherited definition list
 * through addImportDefinitions. getSelectedDefinitions and getSelectedDefinitionsName then filter
 * that list by the selected flag, and printOptions writes the selected pairs to the trace. Every
 * list item must be a CobolImportDefinitionAndMessageName, because the list is copied into an
 * array of that type.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CobolImportOptions extends ImportOptions {
	
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

    /**
     * Trace component registered under MsgModelCobolImporter and used by printOptions for info
     * lines.
     */
    private static final MsgModelTraceComponent tc= MsgModelTraceComponentFactory.register(CobolImportOptions.class, "MsgModelCobolImporter"); //$NON-NLS-1$


	private boolean preserveCaseInVariableNames = true;
        
    public void addImportDefinitions(CobolImportDefinitionAndMessageName importType) {
    	getImportDefinitions().add(importType);    	
	}
	
	/**
	 * Builds an entry but does not add it to the list; pass the result to addImportDefinitions to
	 * include it.
	 */
	public CobolImportDefinitionAndMessageName createDefinitionAndMessageName(COBOLElement cobolElem) {
	    CobolImportDefinitionAndMessageName t = new CobolImportDefinitionAndMessageName(cobolElem);    
	    return t;
	}
    	
    public List getSelectedDefinitions() {

    	List selDefinitions = new ArrayList();    	
    	// toArray with a typed array throws ArrayStoreException if any list item is not this entry
    	// type.
    	CobolImportDefinitionAndMessageName[] definitions = (CobolImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new CobolImportDefinitionAndMessageName[0]);

        // Keeps list order and takes only entries whose selected flag is set; an empty list or one
        // with nothing selected yields an empty list, not null.
        for(int i = 0; i < definitions.length; i++) {        
            if(definitions[i].isSelected())  {
            	selDefinitions.add(definitions[i].getCobolElement());
        	}
        }
        
        return selDefinitions;	  
	}
    
    /**
     * Maps the selected COBOL elements to their names in the same order; for example, selected
     * CUST-REC and ORDER-REC entries give [CUST-REC, ORDER-REC].
     */
    public List getSelectedDefinitionsName() {

   	List selDefinitionName = new ArrayList();	   
   	List selDefinition = getSelectedDefinitions();
	   
   	for (Iterator iter = selDefinition.iterator(); iter.hasNext();) {
		COBOLElement definition = (COBOLElement) iter.next();
		selDefinitionName.add(definition.getName());
		}	                  
	
   	return selDefinitionName;	  
	}
    
    public boolean isPreserveCaseInVariableNames(){
    		return preserveCaseInVariableNames;
    }
    
    public void setPreserveCaseInVariableNames(boolean preserveCase){
    		preserveCaseInVariableNames = preserveCase;
    }
	
    /**
     * Writes the base options first, then two info lines, type name and message name, for each
     * selected entry.
     */
    public void printOptions(){
        super.printOptions();            
        new  ArrayList();    
        CobolImportDefinitionAndMessageName[] definitions = (CobolImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new CobolImportDefinitionAndMessageName[0]);
        
        for(int i = 0; i < definitions.length; i++) {        
            if(definitions[i].isSelected())  {
             tc.info(new StringBuilder("Selected Type name   : ").append(definitions[i].getCobolElement().getName()).toString());//$NON-NLS-1$
             tc.info(new StringBuilder("Selected Msg  name   : ").append(definitions[i].getMessageName()).toString());//$NON-NLS-1$
        	}  
        }        
    }
    
    /**
	 * 
	 * Container for Chosen Definition and MessageName. This is used in the
	 * List Box In the UI
	 *  
	 */
	public class CobolImportDefinitionAndMessageName
		extends ImportOptions.ImportDefinitionAndMessageNameBase {
    	    	
        public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

    	/**
		 * Constructor
		 * @param cobolElem 
		 */
		CobolImportDefinitionAndMessageName(COBOLElement cobolElem) {
			// The superclass keeps the element as definition, which the getters below cast back to
			// COBOLElement.
			super(cobolElem);
			// messageName is inherited; an element named CUSTOMER starts with the message name
			// msg_CUSTOMER.
			messageName = new StringBuilder("msg_").append(cobolElem.getName()).toString(); //$NON-NLS-1$
		}

        public String getDefinitionName(){
            return ((COBOLElement)definition).getName();            
        }
     
        public COBOLElement getCobolElement() {
            return (COBOLElement)definition;            
        }

       
        /**
         * Replaces the stored definition without touching messageName, so the name can still
         * reflect the earlier element.
         */
        public void setCobolElement(COBOLElement cobolElem) {	               
           definition = cobolElem;        	
        }

	}
}
