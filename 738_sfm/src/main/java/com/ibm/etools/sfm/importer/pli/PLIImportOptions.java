/*
 * Holds the choices for a PLI import. Each PLIElement is wrapped in an inner
 * PLIImportDefinitionAndMessageName that carries a selected flag and a message name, and the
 * wrappers are kept in the inherited import definitions list. The selection getters and
 * printOptions each filter that list by the selected flag, keeping list order. A separate flag
 * records whether variable name case is kept, defaulting to true.
 */
package com.ibm.etools.sfm.importer.pli;

import com.ibm.ccl.pli.PLIElement;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PLIImportOptions extends ImportOptions{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(PLIImportOptions.class, "MsgModelPLIImporter");
    
	private boolean preserveCaseInVariableNames = true;

	public void addImportDefinitions(PLIImportDefinitionAndMessageName importType) {
		getImportDefinitions().add(importType);
	}

	/**
	 * Only creates the wrapper; it is not listed until passed to addImportDefinitions. Being an
	 * inner class, it stays bound to this options instance.
	 */
	public PLIImportDefinitionAndMessageName createDefinitionAndMessageName(PLIElement cobolElem) {
		return new PLIImportDefinitionAndMessageName(cobolElem);
	}

	/**
	 *	This method gets only the child elements that have been selected. Makes the caller
	 *  not worry about the structure inside the method.
	 */
    public List getSelectedDefinitions(){
    	List selDefinitions = new ArrayList();
    	
    	// The typed toArray requires every entry in the inherited list to be this wrapper type;
    	// any other entry makes it throw ArrayStoreException.
    	PLIImportDefinitionAndMessageName importDefinitions[] =
    		(PLIImportDefinitionAndMessageName[])
    		getImportDefinitions().toArray(new PLIImportDefinitionAndMessageName[0]);
        	
        for (int i = 0; i < importDefinitions.length; i++){
        		if(importDefinitions[i].isSelected()){
        			selDefinitions.add(importDefinitions[i].getPLIElement());
        		}
        }
        return selDefinitions;
    }

	/**
	 * Names follow the list order of the selected definitions; the result is empty when nothing is
	 * selected.
	 */
	public List getSelectedDefinitionsName() {
    	List selDefinitionName = new ArrayList();
    	List selDefinition = getSelectedDefinitions();
    	
    	Iterator iter = selDefinition.iterator();
    	while(iter.hasNext()){
    		PLIElement definition = (PLIElement)iter.next();
    		selDefinitionName.add(definition.getName());
    	}
        return selDefinitionName;
    }

	public boolean isPreserveCaseInVariableNames() {
		return preserveCaseInVariableNames;
	}

	public void setPreserveCaseInVariableNames(boolean preserveCase) {
		preserveCaseInVariableNames = preserveCase;
	}

	@Override
	public void printOptions() {
		
		super.printOptions();
		
		// Same typed toArray as getSelectedDefinitions, with the same requirement on every entry's
		// type.
		PLIImportDefinitionAndMessageName importDefinitions[] =
			(PLIImportDefinitionAndMessageName[])
			getImportDefinitions().toArray(new PLIImportDefinitionAndMessageName[0]);
    	
        for (int i = 0; i < importDefinitions.length; i++){
        		if(importDefinitions[i].isSelected()){
                    tc.info("Selected Type name   : " + importDefinitions[i].getPLIElement().getName());
                    tc.info("Selected Msg  name   : " + importDefinitions[i].getMessageName());
        		}
    	}
	}
	
	public class PLIImportDefinitionAndMessageName extends ImportDefinitionAndMessageNameBase {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		PLIImportDefinitionAndMessageName(PLIElement cobolElem){
			super(cobolElem);
			// The default message name is msg_ plus the element name, so an element named ORDER
			// gives msg_ORDER.
			this.messageName = "msg_" + cobolElem.getName();
		}
		public String getDefinitionName() {
			return ((PLIElement)definition).getName();
		}
		public PLIElement getPLIElement() {
			return (PLIElement)definition;
		}
		/**
		 * Replaces the wrapped element but keeps the message name built from the first element in
		 * the constructor.
		 */
		public void setCobolElement(PLIElement cobolElem){
				this.definition = cobolElem;
		}
	}
}
