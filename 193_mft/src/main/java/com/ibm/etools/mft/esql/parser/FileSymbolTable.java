/*
 * File-level symbol table that keeps routines and constants in one inherited key-value map.
 * Routines are stored under their signature strings, and constants under their identifier plus a
 * suffix for their kind. put chooses the key from the node type and reports duplicate routine
 * names, and namespace constants with a value, as build errors. The lookup methods rebuild the
 * same suffixed keys to find constants, and compare module names case-insensitively, with and
 * without delimiters.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public final class FileSymbolTable extends SymbolTable {

	/**
	 * The suffixes separate plain, namespace and name constants: a constant named A is stored as
	 * A::CONSTANT, A::CONSTANT_NS or A::CONSTANT_NAME, so each kind has its own slot.
	 */
	private static final String CONSTANT     = "::CONSTANT";
	private static final String CONSTANT_NS  = "::CONSTANT_NS";
	private static final String CONSTANT_NAME = "::CONSTANT_NAME";
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// Current Schema name
	protected String schemaName = "";
	
	/**
	 * Sets the current schema name
	 * @param theSchemaName
	 */
	public void setSchemaName(String theSchemaName) {
		schemaName = theSchemaName;
	}
	
	/**
	 * Returns the current schema name
	 * @return String
	 */
	public String getSchemaName() {
		return schemaName;
	}
	
	public boolean containsRoutineName(String routineName) {
		
	    String routineModuleName = "";
	    

		
		// A null or empty name is never found.
		if(routineName == null || routineName.equals("")) {
			return false;
		} else {
			
			// Strip off just the module name
			int signitureChar = routineName.lastIndexOf(RoutineSignature.SIGNATURE_DELIMITER);
			// Everything from the last signature delimiter onward is cut off, leaving the name
			// part that containsModuleName compares. A name without the delimiter is used whole.
			if (signitureChar != -1) {
				routineModuleName = routineName.substring(0,signitureChar);
			} else {
				routineModuleName = routineName;
			}
			
			
			return containsModuleName(routineModuleName);
		}
	}
	
	public boolean containsModuleName(String name) {
		
		if(name == null || name.equals("")) {
			return false;
		} else {

        String uName;
        
			// Every key is scanned, constant keys included, so the cost grows with the size of the
			// table.
			for (Enumeration e = keys(); e.hasMoreElements();) {
				
                uName = (String)e.nextElement();
             
                // Strip off just the module name
    			int signitureChar = uName.lastIndexOf(RoutineSignature.SIGNATURE_DELIMITER);
    			if (signitureChar != -1) {
    				uName = uName.substring(0,signitureChar);
    			};
    			
    			
                // Matches are tried case-insensitively: first the raw forms, then the key with its
                // delimiters removed, then both sides with delimiters removed.
                if(uName.equalsIgnoreCase(name))
                    return true;
                // we have the delimited identifier token and just want to check that the name is in the file scope
                if(EsqlUtil.isDelimitedIdentifier(uName)) {
                	uName = EsqlUtil.removeDelimiters(uName);
                	if(uName.equalsIgnoreCase(name))
                		return true;
                }
                // the UDR name has delimiters and just want to check that it is in the file scope
                if(EsqlUtil.isDelimitedIdentifier(name)) {
                	// The parameter itself is reassigned, so the keys that follow are compared
                	// against the delimiter-stripped name.
                	name = EsqlUtil.removeDelimiters(name);
                	if(uName.equalsIgnoreCase(name))
                		return true;
                }
            }
      

			return false;
		}
	}

	public boolean hasRoutine(UDRCall udr) {
		// The lookup uses the call's signature string rather than its name.
		return super.hasRoutine(udr.getUDRSignature());
	}
	
	public boolean isRoutine(UDRCall udr) {
		
		int nonTableRefs = 0;
		// Gives the same result as hasRoutine.
		return super.hasRoutine(udr.getUDRSignature());

	}
	

	// If called for Routines we store the signature and put the routine againest the signature

	public void put(SyntaxNode node) {
		
		if(node instanceof Routine){
		  	Routine r = (Routine) node;
		  	Vector names = new Vector();
		  	String name;

		   	Vector params =  new Vector();
		   	// The routine's argument list is replaced by the ParamDecl names, so the routine is
		   	// changed in place.
		   	params = r.getArguments();

		   	for (int a=0; a < params.size(); a++){
		   		names.add(((ParamDecl) params.elementAt(a)).getName());
		    }

		   	r.setArguments(names);

		   	String routineSignature = ((Routine)node).getSignitureString();

		   	// Duplicates are judged case-insensitively by name part only. A second routine with
		   	// the same name but a different signature is rejected with build error 59, and the
		   	// first one is kept.
		   	if (!containsRoutineName(routineSignature)) {
		   		put(routineSignature, r);
		   		// Both keys map to the same Routine object.
		   		String nonDelimitedSignature = RoutineInfo.getNonDelimitedRoutineSignature(routineSignature);
		   		if(!nonDelimitedSignature.equals(routineSignature)) {
		   			// We also want to store away the signature with the delimiters removed - this can be searched for if the initial 
		   			// search using the route signature string fails
		   			put(nonDelimitedSignature, r);
		   		}
		   	}
		   	else {
		   		name = ((Routine)node).getName();
		   		Scopes.addBuildError(new ParseProblem(r.getXmiId(),node,59,new String[] { name },2));
		   	}  		
		}
		if(node instanceof ConstantDefinition){
			ConstantDefinition definition = (ConstantDefinition)node;
			Collection ids = definition.getIdList();
			Expression expression = definition.getExpression();
			// If both flags are set, the namespace suffix wins because it is checked last.
			String suffix = CONSTANT;
			if(definition.isNameConstant())
				suffix = CONSTANT_NAME;
			if(definition.isNamespaceConstant()){
				suffix = CONSTANT_NS;
				for (Iterator theIds = ids.iterator(); theIds.hasNext();) {
					Identifier ns = (Identifier)theIds.next();
					// Error 88 is added once per identifier when nsConstValueDefined reports true,
					// but the constant is still stored below.
					if(nsConstValueDefined(expression)){
						String name = ns.getIdString();
						Scopes.addBuildError(new ParseProblem(definition.getXmiId(),expression,88,new String[] { name },2));
					}
				}
			}
			
			for (Iterator theIds = ids.iterator(); theIds.hasNext();) {
				Identifier element = (Identifier)theIds.next();
				// The key comes from the Identifier's string conversion, so lookups must pass the
				// name in that same form.
				put(element + suffix, expression);
			}
		}   	
	} 

   public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[FSyT]");
        sb.append(super.toString());
        return sb.toString();
    }

    public Expression getConstantExpression(String name) {
    	// Kinds are tried in the order namespace, name, plain. For A, the keys A::CONSTANT_NS,
    	// A::CONSTANT_NAME and A::CONSTANT are checked, and the first hit is returned, or null if
    	// there is none.
    	String fullName = name + CONSTANT_NS;
    	
    	if(containsKey(fullName))
    		return (Expression)get(fullName);
    	else {
    		fullName = name + CONSTANT_NAME;
    		if(containsKey(fullName))
        		return (Expression)get(fullName);
    		else {
    			fullName = name + CONSTANT;
    			if(containsKey(fullName))
            		return (Expression)get(fullName);
    			else
    				return null;
    		}
    	}
    }
    
    public boolean hasConstant(String name){
    	// True when a constant of any of the three kinds is stored under this name.
    	return hasSimpleConstant(name) || hasNameConstant(name) || hasNamespaceConstant(name);
    }
    
    public boolean hasSimpleConstant(String name){
    	String fullName = name + CONSTANT;
    	if(containsKey(fullName))
    		return true;
    	else
    		return false;
    }
    
    public boolean hasNamespaceConstant(String name){
    	String fullName = name + CONSTANT_NS;
    	if(containsKey(fullName))
    		return true;
    	else
    		return false;
    }
    
    public boolean hasNameConstant(String name){
    	String fullName = name + CONSTANT_NAME;
    	if(containsKey(fullName))
    		return true;
    	else
    		return false;
    }
}
