/*
 * Cuts pieces out of ESQL source text by parsing it with SqlParser and treating the token start
 * and end offsets of parsed nodes as character positions in that same string. extractModule
 * returns the text of the modules with a given name and throws a CoreException when there is none.
 * extractNonModule returns what is left after the schema declaration, import statement, constant
 * definitions and modules are cut out. Each call builds its own parser, so the methods share no
 * state.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.ModuleDefinition;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseEsqlCompiler implements SubroutineBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Exemplar Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$ 
			" Contract with Exemplar Corp."; //$NON-NLS-1$ 
	

	
	/**
	 * Resource-bundle key for the message of the CoreException that extractModule throws when no
	 * module matches.
	 */
	protected static String ILLEGAL_ARG_ERROR = "compiler.illegalArgument"; //$NON-NLS-1$
	


	/**
	 * extract a particular module definition from an ESQL file
	 */
	protected String extractModule(String source, String moduleName) throws CoreException {		 
		String retString = ""; //$NON-NLS-1$	
		boolean bFound = false;

		SqlParser parser = new SqlParser();		
		parser.setParseString(source, new DefaultSyntaxNodeFactory()); 
		SyntaxNode node = parser.parse();

		// Any other parse result, null included, leaves bFound false, so the method throws rather
		// than returning an empty string.
		if ((node != null) && (node instanceof ESQLResource)) {
			Collection modules = ((ESQLResource)node).getModules();
			
			Iterator i = modules.iterator();
			while(i.hasNext()){
				ModuleDefinition moduleDef = (ModuleDefinition)i.next();	
				moduleDef.getModuleContents();
				// Names compare case-insensitively and every match is appended in iteration order,
				// so modules named a and A both end up in the result. A null moduleName matches
				// nothing and leads to the exception.
				if(moduleDef.getName().equalsIgnoreCase(moduleName)){
					bFound = true;
					int start = moduleDef.getTokenStart();
					int end = moduleDef.getTokenEnd();
					// Token offsets index characters of source, with end exclusive as substring
					// requires.
					String sModuleText = source.substring(start, end);
					retString += sModuleText;
				}
			}			 
		}
		if(!bFound){
			String illegalArgError = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(ILLEGAL_ARG_ERROR);
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, illegalArgError, null); //$NON-NLS-1$
			throw new CoreException(status);
		}
		return retString;
	}
	
	
	/**
	 *  Extract everything from an ESQL file except the module definitions, the schema
	 *  declaration, the import statement and the constant definitions
	 */
	protected String extractNonModule(String source){		 
		String retString = ""; //$NON-NLS-1$

		SqlParser parser = new SqlParser();
		parser.setParseString(source, new DefaultSyntaxNodeFactory()); 
		SyntaxNode node = parser.parse();
		
		// When the parse does not yield an ESQLResource the result is the empty string, not the
		// source.
		if ((node != null) && (node instanceof ESQLResource)) {
			ESQLResource esqlResource = (ESQLResource)node;

			Collection modules = esqlResource.getModules();
			
			Vector selectionMarkerStart = new Vector();
			Vector selectionMarkerEnd = new Vector();
			
			SyntaxNode schemaDef = esqlResource.getSchemaDeclaration();
			if(schemaDef != null){
				int start = schemaDef.getTokenStart();
				int end = schemaDef.getTokenEnd();
				
				selectionMarkerStart.add(new Integer(start));
				selectionMarkerEnd.add(new Integer(end));
			}
			
			SyntaxNode importStatements = esqlResource.getImportStatement();
			if(importStatements != null){
				int start = importStatements.getTokenStart();
				int end = importStatements.getTokenEnd();
				
				selectionMarkerStart.add(new Integer(start));
				selectionMarkerEnd.add(new Integer(end));				
			}
			
			Collection constantDefs = esqlResource.getConstantDefinitionList();
			Iterator itConstantDef = constantDefs.iterator();
			while (itConstantDef.hasNext()){
				SyntaxNode next = (SyntaxNode)itConstantDef.next();
				int start = next.getTokenStart();
				int end = next.getTokenEnd();				
				
				selectionMarkerStart.add(new Integer(start));
				selectionMarkerEnd.add(new Integer(end));				
			}
			
			Iterator iter = modules.iterator();
			while(iter.hasNext()){
				ModuleDefinition nextModule = (ModuleDefinition)iter.next();	
				int start = nextModule.getTokenStart();
				int end = nextModule.getTokenEnd();
				int index = -1;
				for(int i = 0; i < selectionMarkerStart.size(); i++){
					if(((Integer)selectionMarkerStart.get(i)).intValue() > start){
						index = i;
						break;
					}
				}
				if(index != -1) {
					selectionMarkerStart.insertElementAt(new Integer(start), index);
					selectionMarkerEnd.insertElementAt(new Integer(end), index);
				}
				else{
					selectionMarkerStart.add(new Integer(start));
					selectionMarkerEnd.add(new Integer(end));
				}
			}
			

			// Starts and ends are sorted separately, so the i-th start pairs with the i-th end
			// only while the cut spans do not overlap.
			Vector nonselectionStart = sortVector(selectionMarkerStart);
			Vector nonselectionEnd = sortVector(selectionMarkerEnd);
			
			int compoundString = 0;
			
			// Copies the gap between the previous span's end and this span's start, then moves the
			// cursor past the span. Example: length 30 with spans [0,10) and [15,25): i=0 copies
			// substring(0,0) and sets the cursor to 10; i=1 copies chars 10 to 14 and sets it to
			// 25.
			for(int i = 0; i < nonselectionStart.size(); i++){
				int end = ((Integer)nonselectionStart.get(i)).intValue();
				retString += source.substring(compoundString, end);
				int start = ((Integer)nonselectionEnd.get(i)).intValue();
				compoundString = start;
			}
			
			int lastElement = source.length() - 1;
			
			// Appends the tail after the last span; in the example 25 <= 29, so chars 25 to 29 are
			// copied. For empty source lastElement is -1 and nothing is added.
			if(compoundString <= lastElement){					
				retString += source.substring(compoundString, lastElement + 1);
			}

		}
		return retString;
	}
	
	/**
	 * Insertion sort into a new Vector: each value goes before the first element not smaller than
	 * it, giving ascending order while the input Vector stays as it was.
	 */
	private Vector sortVector(Vector v){
		Vector retValue = new Vector();
		
		for(int i = 0; i < v.size(); i++){
			Integer nextIndex = (Integer)v.get(i);
			
			boolean inserted = false;
			
			for(int k = 0; k < retValue.size(); k++){
				Integer nextInc = (Integer)retValue.get(k);
				if(nextIndex.intValue() <= nextInc.intValue()){
					retValue.insertElementAt(nextIndex,k);
					inserted = true;
					break;
				}			
			}
			if(!inserted)retValue.add(nextIndex);
		}
		return retValue;
	}		
}
