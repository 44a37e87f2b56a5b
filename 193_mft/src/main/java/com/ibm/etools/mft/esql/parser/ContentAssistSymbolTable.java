package com.ibm.etools.mft.esql.parser;

import java.util.Collection;
import java.util.EmptyStackException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/**
 * Symbol table for use during content assist
 */

public class ContentAssistSymbolTable {
 public static final String copyright
 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  //stack of parent symbolTables reflecting the scope hierarchy
  protected Stack scopeStack = new Stack();

  //collection of local procedures & functions
  protected Collection inFileRoutines = new HashSet();

  /*RDB & Msg Content CA*/
  
  boolean fAcceptRDBCAForCorrelationName = false;
  boolean fAcceptMsgCAForCorrelationName = false;
  protected String fCorrelatedRDBTable = "";
  protected String fCorrelatedMsgElement = "";
  private String fCorrelationAlias = "";

  public ContentAssistSymbolTable() {
    super();
    //create a Stack to hold scoped symbol tables, and add a global symbol table
    scopeStack = new Stack();
    // The stack is never left empty by construction or by a reset, so add has a table to write to.
    CaBlockSymbolTable table = new CaBlockSymbolTable();
    scopeStack.push(table);
  }


	/**
	* adds another collection of functions to the defined collection
	*/
	public void addInFileRoutines(Collection functions) {
		// Guards against the field having been set to null by a subclass.
		if(inFileRoutines == null)
			inFileRoutines = new HashSet();
		inFileRoutines.addAll(functions);
	}

	/**
	* adds a new function to the defined collection
	*/
	public void addInFileRoutine(RoutineInfo signature) {
		if(inFileRoutines == null)
			inFileRoutines = new HashSet();
		inFileRoutines.add(signature);
	}
	
	/**
	* clears the collection of in-file routines
	*/
	public void clearInFileRoutines() {
		inFileRoutines = new HashSet();
    }

  /**
   * pushes a scoping symbol table onto the stack of parents
   */
  public void pushScope(SymbolTable table) {
    scopeStack.push(table);
  }

  /**
   * pops a symbol table from the scope stack
   */
  public SymbolTable popScope() {
    try {
      return (SymbolTable)scopeStack.pop();
    } catch (EmptyStackException e) {
      //trying to pop from an empty stack
      return null;
    }
  }

  /**
   * adds a syntax node to the current level of the symbol table (ie the top of the scope stack)
   * Table needs SyntaxNode rather than identifier to get token start and end
   */  
  public final void add(SyntaxNode node) {
    // Throws NullPointerException if the stack is empty, since peekScope then returns null.
    peekScope().caPut(node);
  }

  public CaSymbolTable getCurrentScope() {
    return peekScope();
  }

  private CaSymbolTable peekScope() {
    try {
      return (CaSymbolTable)scopeStack.peek();
    } catch (EmptyStackException ee) {
      //trying to peek from an empty stack
      return null;
    }
  }

  /**
   *    Returns an unordered collection of function signatures
   */
  public Collection getCodeAssistFunctionList(SyntaxNode nd, int id) {
    return getCodeAssistRoutineList(nd, id, true);
  }

  /**
   *    Returns an unordered collection of procedure signatures
   */
  public Collection getCodeAssistProcedureList(SyntaxNode nd, int id) {
    return getCodeAssistRoutineList(nd, id, false);
  }

  public Collection getAllRoutines(SyntaxNode nd, int id) {
    updateContentAssistInfo(nd, id);
    // Returns the live collection, not a copy, so changes made by callers also change this table.
    return inFileRoutines;
  }

  /**
   *    Returns unordered collection of the reference types declared for the given argument
   */
  public Collection getReferenceArgType(String target, SyntaxNode nd, String contents, int id) {
    
    Collection result = new HashSet();		
    updateContentAssistInfo(nd, id);
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);
      if(scope != null) {
		    /*Is in the symbol table?*/
		    Collection keySet =scope.keySet() ;
		    for (Iterator keys = keySet.iterator() ; keys.hasNext();){
		    	String currentSymbolTableValue = (String)keys.next();
		    	
		    	if ((currentSymbolTableValue != null) && 
		    	    (currentSymbolTableValue.lastIndexOf("::ROUTINE") == -1) &&
		    	     (currentSymbolTableValue.lastIndexOf("::LABEL") == -1) && (currentSymbolTableValue.equals(target)) 	){
			   		 Object resultEntry =  scope.get(currentSymbolTableValue);	
			   		 if (resultEntry instanceof ArgDeclare){	
			   		 	ExpressionList e = ((ArgDeclare)resultEntry).getReferenceTypeList();
			   			if (e != null){					
					    	Vector argNode = e.getVector();				
					   		for (Iterator it = argNode.iterator(); it.hasNext();){
					   			Object objElement = it.next();	
					   			if (objElement instanceof SyntaxNode){
					   				String argType = contents.substring(((SyntaxNode)objElement).getTokenStart(),((SyntaxNode)objElement).getTokenEnd());
					   				result.add(argType);
					   			}
						   	}				
				   		}
		    	     }
		    	} 
		    }
         //only search up to the scope of the enclosing procedure or function
         if(scope instanceof CaRoutineSymbolTable)
              break;
       }		
    }
    return result;
  }

  /**
   *    Returns unordered collection of distinct variables currently in scope
   */
  public Collection getAllVariableIDs(SyntaxNode nd, int id) {
    return getAllIdentifiers(nd, id, false, "::LABEL");
  }

  /**
   *    Returns unordered collection of distinct labels currently in scope
   */
  public Collection getAllLabelIDs(SyntaxNode nd, int id) {
    return getAllIdentifiers(nd, id, true, "::LABEL");
  }

  /**
   *    Returns unordered collection of distinct constants currently in scope
   */
  public Collection getAllConstantIDs(SyntaxNode nd, int id) {
    // A "::CONSTANT" search also matches "::CONSTANT_NS" keys, since lastIndexOf finds the prefix,
    // so namespace constants are included here.
    return getAllIdentifiers(nd, id, true, "::CONSTANT");
  }

  /**
   *    Returns unordered collection of distinct namespace constants currently in scope
   */
  public Collection getNamespaceConstantIDs(SyntaxNode nd, int id) {
     return getAllIdentifiers(nd, id, true, "::CONSTANT_NS");
  }

  /**
   * Constants whose names also appear as namespace constants are removed, leaving only plain
   * constants.
   */
  public Collection getNonNamespaceConstantIDs(SyntaxNode nd, int id) {
    Collection allConstants = getAllIdentifiers(nd,id,true,"::CONSTANT");
    Collection allNSConstants = getAllIdentifiers(nd,id,true,"::CONSTANT_NS");
    Collection retVal = new HashSet();
    boolean inFile;

    //If the constant id is not in the namespace const list, then add it
    for (Iterator it = allConstants.iterator();it.hasNext();)
    {
      inFile = false;
      String tempString = (String)it.next();

      for (Iterator it2 = allNSConstants.iterator();it2.hasNext();)
      {
        String nsString = (String)it2.next();
        if (tempString.equals(nsString))
        {
          inFile = true;
          break;
        }
      }

      if (inFile == false)
        retVal.add(tempString);
   }
   return retVal;
  }

  /**
   * Returns the string value of the CHAR bound to the namespace constant, or null if there is
   * none. The break leaves only the current level, so a match at an outer level can still replace
   * one found further in.
   */
  public String getNameSpaceForConstant(String nsConstantName, SyntaxNode nd, int id)
  {
    String nsName = null;
    updateContentAssistInfo(nd, id);
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);
      if(scope != null) {
        Collection keySet =scope.keySet();
		    for (Iterator keys = keySet.iterator() ; keys.hasNext();){
		    	String currentSymbolTableValue = (String)keys.next();
		    	int indexofNameSpace;
		    	if ((currentSymbolTableValue != null) &&
		    	    (currentSymbolTableValue.lastIndexOf("::ROUTINE") == -1) &&
		    	     ((indexofNameSpace = currentSymbolTableValue.lastIndexOf("::CONSTANT_NS")) != -1)){
			   		String tempNameSpace = currentSymbolTableValue.substring(0,indexofNameSpace);
			   		if (tempNameSpace.equals(nsConstantName))
			   		{
			   		  Expression expr = (Expression)scope.get(currentSymbolTableValue);
			   		  if (expr instanceof CHAR)
			   		    nsName = ((CHAR)expr).getVal();
			   		  break;
			   		}
			   }
	      }
	    }
    }
		    	
    return nsName;		    		    	
  }
  
  //returns the identifier for a given constant for a given namespace
  public String getConstantForNameSpace(String currentNameSpace, SyntaxNode nd, int id)
  {
  	String foundNS = null;
	updateContentAssistInfo(nd, id);
	
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);
      if(scope != null) {
       	Collection keySet =scope.keySet();
		for (Iterator keys = keySet.iterator() ; keys.hasNext();){
		   	String currentSymbolTableValue = (String)keys.next();
		    int index;
		    if ((currentSymbolTableValue != null) &&
		    	    (currentSymbolTableValue.lastIndexOf("::ROUTINE") == -1) &&
		    	     ((index = currentSymbolTableValue.lastIndexOf("::CONSTANT_NS")) != -1)){
		    	     	
		    Expression expr = (Expression)scope.get(currentSymbolTableValue);   		
			   	if (expr instanceof CHAR && currentNameSpace.equals(((CHAR)expr).getVal())){
			   		foundNS = currentSymbolTableValue.substring(0,index);
			   	  	break;
			   }
		   	}
	     }
      }
    }
    		    	
    return foundNS;
  }	
  /**
   * Is the cursor at module level?
   */
  
  public boolean inModuleScope(SyntaxNode nd, int id)
  {
  	boolean tempResult = false;
    updateContentAssistInfo(nd, id);
    
    return this.inModuleScope();
    
  }
  
  public boolean inModuleScope()
  {
  	boolean tempResult = false;
    
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);

      if(scope != null && scope instanceof CaModuleSymbolTable) {
		tempResult = true;
		break;
	  }
    }
    return tempResult;
  }
  
  /**
   * True only when a module table is reached before any routine table, i.e. directly in module
   * scope and not inside one of its routines.
   */
  public boolean inProperModuleScope(SyntaxNode nd, int id)
  {
  	boolean tempResult = false;
    updateContentAssistInfo(nd, id);
    
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);

      if(scope != null && scope instanceof CaRoutineSymbolTable) {
		tempResult = false;
		break;
	  }
	  if(scope != null && scope instanceof CaModuleSymbolTable) {
		tempResult = true;
		break;
	  }
    }
    return tempResult;
  }
  
  /**
   * Is the cursor at schema function or procedure scope?
   */
  
  public boolean inSchemaRoutineScope(SyntaxNode nd, int id)
  {
    boolean inRoutine = false;
    boolean inModule  = false;
    updateContentAssistInfo(nd, id);
    
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);

      if(scope != null && scope instanceof CaRoutineSymbolTable) {
		inRoutine = true;
		break;
	  }
    } 
    
     for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);

      if(scope != null && scope instanceof CaModuleSymbolTable) {
		inModule = true;
		break;
	  }
    }
    
    if ((inRoutine == true) && (inModule == false))
      return true;
    else
      return false;
  }
  
  /**
   *    Returns unordered collection of distinct identifiers of a given type currently in scope
   */
  private Collection getAllIdentifiers(boolean c, String type) {

    HashSet result = new HashSet();
    int pos;
    //iterate over each level of the global symbol table
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      // Every level of the stack is searched, innermost first; the result is a set, so a name
      // found at several levels appears once.
      Hashtable scope = (Hashtable)scopeStack.elementAt(i);

      if(scope != null) {
        Collection keySet =scope.keySet();
		for (Iterator keys = keySet.iterator() ; keys.hasNext();){
		  String currentSymbolTableValue = (String)keys.next();
		  if ((currentSymbolTableValue != null)&&
		     (currentSymbolTableValue.lastIndexOf("::ROUTINE") == -1)){
		     // With c true, keys holding the type marker give the part before its last occurrence,
		     // e.g. "x::LABEL" gives "x". With c false, only keys with no "::" at all count as
		     // plain variables. Keys with "::ROUTINE" are always skipped.
		     if (((pos = currentSymbolTableValue.lastIndexOf(type)) != -1) && (c))  		     
		  	  result.add(currentSymbolTableValue.substring(0,pos));
		  	 else if (((pos = currentSymbolTableValue.lastIndexOf(type)) == -1) && (!c))
		  	  if (currentSymbolTableValue.lastIndexOf("::") == -1){
		     	result.add(currentSymbolTableValue);
		     	} 
		   }
		 }
	 }
    }
    return result;
  }

  /**
   *    Returns unordered collection of distinct identifiers of a given type currently in scope,
   *    after updating the symbol table for content assist
   */
  private Collection getAllIdentifiers(SyntaxNode nd, int id, boolean c, String type) {

    HashSet result = new HashSet();
    updateContentAssistInfo(nd, id);
 
    return getAllIdentifiers(c, type);
  }


  /**
   *    Returns an unordered collection of procedure or function signatures
   */
  private Collection getCodeAssistRoutineList(SyntaxNode nd, int id, boolean c) {

    Collection localRoutines = getLocalRoutines(nd, id);
   return getRoutineSignatures(localRoutines,c);
  }

  /**
   *    Returns an unordered collection of procedure or function signatures
   */
  private Collection getRoutineSignatures(Collection routines, boolean c) {
    Collection result = new HashSet();	
    if (routines == null)
      	return result;	
    for (Iterator it = routines.iterator(); it.hasNext();){
    	RoutineInfo temp = (RoutineInfo)it.next();
		// Keeps the routine when isFunction() equals c: c true gives functions, c false gives
		// procedures.
		if (!(temp.isFunction() ^ c))
      		result.add(temp.getSignature());		
    }
    
    return result;
  }

  /**
   *    Returns an unordered collection of local procedure or function signatures
   */
  private Collection getLocalRoutines(SyntaxNode nd, int id) {
    HashSet localRoutines = new HashSet();

    updateContentAssistInfo(nd, id);

    //iterate over each level of the global symbol table
    for(int i = scopeStack.size() - 1; i >= 0; --i) {
      CaSymbolTable scope = (CaSymbolTable)scopeStack.elementAt(i);
      
      if(scope != null){
		Collection keySet =scope.keySet();
		for (Iterator keys = keySet.iterator() ; keys.hasNext();){
		  String currentSymbolTableValue = (String)keys.next();
		  if ((currentSymbolTableValue != null) && (currentSymbolTableValue.lastIndexOf("::ROUTINE") != -1)){
		  	RoutineInfo resultNode = (RoutineInfo)scope.get(currentSymbolTableValue);
		 	localRoutines.add(resultNode);
		 }
		}
		
      }
    }
    return localRoutines;
  }

  /**
   *    Updates the symbol table for content assist
   */
  private void updateContentAssistInfo(SyntaxNode nd, int id) {

    // The node's user object caches the id it was last filled for: a matching Integer keeps the
    // stack as it is, any other Integer triggers a rebuild, and a null node or one with no Integer
    // leaves just one empty block table.
    boolean resetSymbolTable = true;
    boolean refresh = false;

    if(nd != null) {
      Object objRef = nd.getUserObject();

      if(objRef instanceof Integer) {
	if(((Integer)objRef).intValue() == id)
	  resetSymbolTable = false;
	else
	  refresh = true;
      }
    }

    if(resetSymbolTable) {
      scopeStack.clear();
      scopeStack.push(new CaBlockSymbolTable());
    }
    if(refresh) {
        /*Reset the variables used in RDB and Msg content assist*/
        fCorrelatedRDBTable = null;
        fCorrelatedMsgElement = null;
        fAcceptRDBCAForCorrelationName = false;
        fAcceptMsgCAForCorrelationName = false; 
        // The node fills this table again through callbacks such as pushScope, add and the
        // correlation setters, so the stack must be reset before this call and the RDB and message
        // fields cleared first; stamping the id afterwards lets later queries with the same id
        // skip the work.
        nd.getContentAssistInfo(id, this);
        nd.setUserObject(new Integer(id));
    }
  }
  
  /*Begin RDB Content Assist*/
  public void setCorrelationAlias(String correlationAlias)
  {
    fCorrelationAlias = correlationAlias;
  }
  
  public String getCorrelationAlias()
  {
    return fCorrelationAlias;
  }
  
  public boolean isCorrelatedRDBColumnAccepted(SyntaxNode nd, int id)
  {
    updateContentAssistInfo(nd, id);
  	return fAcceptRDBCAForCorrelationName;
  }
  
  public boolean isCorrelatedMsgElementAccepted(SyntaxNode nd, int id)
  {
    updateContentAssistInfo(nd, id);
  	return fAcceptMsgCAForCorrelationName;
  }
  
  public void setCorrelatedRDBColumnAccepted(boolean accepted)
  {
  	fAcceptRDBCAForCorrelationName = accepted;
  }
  
  public void setCorrelatedMsgElementAccepted(boolean accepted)
  {
  	fAcceptMsgCAForCorrelationName = accepted;
  }
  
  public String getCorrelatedRDBTable(SyntaxNode nd, int id)
  {
    updateContentAssistInfo(nd, id);
  	return fCorrelatedRDBTable;
  }
  
  public String getCorrelatedMsgElement(SyntaxNode nd, int id)
  {
    updateContentAssistInfo(nd, id);
  	return fCorrelatedMsgElement;
  }
  
  /**
   * Set the correlated RDB table which is used for content assist purposes. Note that 
   * if there are multiple correlation names, the content assist works for the first one
   *
   * @param correlatedRDBTable The correlated RDB table
   * @param checkAlreadySet The flag to indicate whether the table can be set if the field
   *                        has already been set
   */
  public void setCorrelatedRDBTable(String correlatedRDBTable, boolean checkAlreadySet)
  {
    if (checkAlreadySet)
    {
      if (fCorrelatedRDBTable == null)
        fCorrelatedRDBTable = correlatedRDBTable;
    }
    else
        fCorrelatedRDBTable = correlatedRDBTable;
  }
  
  /**
   * Same first-one-wins rule as setCorrelatedRDBTable, for the message element.
   */
  public void setCorrelatedMsgElement(String correlatedMsgElement, boolean checkAlreadySet)
  {
    if (checkAlreadySet)
    {
      if (fCorrelatedMsgElement == null)
        fCorrelatedMsgElement = correlatedMsgElement;
    }
    else
        fCorrelatedMsgElement = correlatedMsgElement;
  }

}
