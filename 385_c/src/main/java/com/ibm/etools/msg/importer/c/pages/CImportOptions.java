/*
 * Holds the settings for importing C type definitions as message definitions. Each candidate
 * definition is a C classifier wrapped in the inner entry class, which starts with a message name
 * equal to the classifier's name and carries the selected flag the selection queries read. The
 * entries live in the list kept by the superclass, next to a case-preservation flag that is on by
 * default. The entry class is non-static, so new entries are built through
 * createDefinitionAndMessageName and then stored with addImportDefinitions.
 */
package com.ibm.etools.msg.importer.c.pages;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* Import options for C message import */
public class CImportOptions extends ImportOptions {
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
    /**
     * Entry for one importable C classifier; being an inner class, each instance is tied to the
     * options object that created it.
     */
    public class CImportDefinitionAndMessageName extends ImportDefinitionAndMessageNameBase {
    	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
    	CImportDefinitionAndMessageName(CClassifier definition) {    		
			super(definition);
			// The default message name is taken once, here; replacing the classifier later through
			// setCStruct leaves this name unchanged.
			messageName =  definition.getName();
		}
		
		public CClassifier getCStruct() {
			return (CClassifier)definition;
		}
		
		public void setCStruct(CClassifier cstruct) {
			definition = cstruct;		
		}

		/**
		 * Reads the name of the classifier held now, so it follows setCStruct, whereas
		 * getMessageName keeps the construction-time name.
		 */
		public String  getDefinitionName() {
			return ((CClassifier)definition).getName();
		}
    	
    }
    /**
     * Defaults to true, so names keep their case unless a caller turns this off.
     */
    private boolean preserveCaseInVariableNames = true;
    private String preProcessingOption = null;

	
    public void addImportDefinitions(CImportDefinitionAndMessageName definition) {
		getImportDefinitions().add(definition);
	}
	
	public CImportDefinitionAndMessageName createDefinitionAndMessageName(CClassifier type) {
		return new CImportDefinitionAndMessageName(type);
	}

	
	public List getSelectedDefinitions() {
		List selected = new ArrayList();
		// The typed toArray throws ArrayStoreException if the shared list holds anything other
		// than this entry class, so only these entries may be added to it.
		CImportDefinitionAndMessageName[] defsAndNames = 
			(CImportDefinitionAndMessageName[])getImportDefinitions().toArray(new CImportDefinitionAndMessageName[0]);
		for (int i = 0; i < defsAndNames.length; i++) {
			if (defsAndNames[i].isSelected()) {
				selected.add(defsAndNames[i].getCStruct());
			}
		}
		return selected;
	}
	
	/**
	 * Names come from getSelectedDefinitions in the same order, e.g. selected structs A and B give
	 * ["A", "B"].
	 */
	public List getSelectedDefinitionsName() {
		List selectedName = new ArrayList();
		List selected = getSelectedDefinitions();
		Iterator iter = selected.iterator();
		while(iter.hasNext()){
			CClassifier mr = (CClassifier)iter.next();
			selectedName.add(mr.getName());
		}		
		return selectedName;
		
	}
		
	/**
	 * @return Returns whether case is preserved in variable names.
	 */
	public boolean isPreserveCaseInVariableNames() {
		return preserveCaseInVariableNames;
	}
	/**
	 * @param useMixedCaseForNames The useMixedCaseForNames to set.
	 */
	public void setPreserveCaseInVariableNames(boolean useMixedCaseForNames) {
		this.preserveCaseInVariableNames = useMixedCaseForNames;
	}
	/**
	 * Writes the superclass options and then one pair of lines per selected entry, giving the
	 * classifier name and the message name that may have been edited.
	 */
	public void printOptions() {
		super.printOptions();		
		List selected = new ArrayList();
		CImportDefinitionAndMessageName[] defsAndNames = 
			(CImportDefinitionAndMessageName[])getImportDefinitions().toArray(new CImportDefinitionAndMessageName[0]);
		for (int i = 0; i < defsAndNames.length; i++) {
			if (defsAndNames[i].isSelected()) {
				System.out.println("Selected Type name   : " + defsAndNames[i].getCStruct().getName());
				System.out.println("Selected Msg  name   : " + defsAndNames[i].getMessageName());
			}
		}				
	}
}
