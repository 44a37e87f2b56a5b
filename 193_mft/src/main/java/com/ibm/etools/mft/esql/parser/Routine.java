/*
 * Models a routine definition whose signature comes with either a statement body or an external
 * resource name, and translates it with validation. translate first checks the LANGUAGE and
 * EXTERNAL combinations of non-function routines. It then pushes two scopes: a routine table
 * holding the arguments, then a block table holding implicit database declarations. With both in
 * place it translates the body, reports leftover IF or WHILE counters and RETURN misuse, and pops
 * both scopes in reverse order. getContentAssistInfo builds a similar scope for a cursor inside
 * the routine's token range, and getRoutineInfo reduces the node to a RoutineInfo summary.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Vector;

public class Routine extends Expression
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
                                         + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government " //$NON-NLS-1$
                                         + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " //$NON-NLS-1$
                                         + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	   protected RoutineSignature  signature;
	   protected CompaundStatement scope;
	   protected ResourceName      externalRoutine;
	   protected KeyWord		   fExternalKW = null;
	   protected KeyWord		   fNameKW = null;
	   /**
	    * Copied from the signature when a constructor is given one, otherwise false; translate
	    * uses this copy for its final RETURN check.
	    */
	   protected boolean		   returnRoutine; // routine body has one RETURN <value/s> statement

	/**
	 * Without a signature, translate returns "" and getContentAssistInfo does nothing;
	 * RoutineInfo.getRoutine creates nodes this way.
	 */
	public Routine( String xmiid, int tokenStart, int tokenEnd)
	{
		super( xmiid, tokenStart, tokenEnd);
	}
	public Routine( String xmiid, RoutineSignature signature, ResourceName externalRoutine, int tokenStart, int tokenEnd)
	{
		super( xmiid, tokenStart, tokenEnd);
		this.signature = signature;
		this.externalRoutine = externalRoutine;
		if(this.signature != null) {
			this.returnRoutine = signature.isReturnRoutine();
		}
	}
	/**
	 * With a body and no external routine, getExternalRoutine returns null, which the LANGUAGE
	 * checks in translate depend on.
	 */
	public Routine( String xmiid, RoutineSignature signature, CompaundStatement scope, int tokenStart, int tokenEnd)
	{
		super( xmiid, tokenStart, tokenEnd);
		this.signature = signature;
		this.scope = scope;
		if(this.signature != null) {
			this.returnRoutine = signature.isReturnRoutine(); 
		}
	}
	
	/**
	 * Unlike the getters below, this one has no null check, so a signature must be present.
	 */
	public Vector getArgModifiers() {
		return signature.getArgModifiers();
	}
	
	public Vector getArguments()
	{
		// An empty Vector rather than null lets callers loop without checking for a missing
		// signature.
		Vector retVal = new Vector();
		if( signature != null)
			retVal = signature.getArguments();
		return retVal;
	}
	public String getName()
	{
		String retVal = "";
		if( signature != null)
			retVal = signature.getName();
		return retVal;
	}
	public String getSignitureString()
	{
		String retVal = "";
		if( signature != null)
			retVal = signature.getSignitureString();
		return retVal;
	}

	public CompaundStatement getStatements()
	{
		if( scope != null)
			return scope;
		else
			return null;
	}
	public String getType()
	{
		String retVal = "";
		try
		{
			// A null signature throws here and the catch turns it into the empty string.
			retVal = signature.getType();
		}
		catch(NullPointerException npe)
		{}
		return retVal;
	}
	
	public boolean isReturnRoutine() {
		
		if (signature == null) {	// parser error handling
			return false;
		}
		// Reads the signature afresh, unlike the returnRoutine field that was fixed at
		// construction.
		return signature.isReturnRoutine();
		
	}
	/**
	 * Parser errors are accounted for!!!
	 * If RoutineSignature not found (e.g. only routine braces in mod/sch) then we try to
	 * return something sensible.
	 */
	public String translate()
	{
		String retVal = "";
		if(signature == null) {
			return "";
		}
		    
		// The signature's translated text is not part of the result; retVal collects only the
		// body.
		signature.translate();
		
		boolean isFunction = isFunction();
		boolean returnRoutine = isReturnRoutine();
		
		// Only non-functions are checked, and only when the signature is a return routine or an
		// EXTERNAL keyword was recorded.
		if (! isFunction && 										// for functions RETURN has no restrictions
				(returnRoutine || fExternalKW != null)) {			// just matters of intellegent error handling	
			boolean ruleViolated = false;
			signature.getRoutineTypeKeyWord();
			KeyWord language = signature.getLanguage();
			ResourceName externalRoutine = getExternalRoutine();
			// A violation is any of four cases: ESQL with both EXTERNAL and NAME keywords,
			// DATABASE or JAVA with no external routine name, DATABASE with a return routine, or
			// no LANGUAGE but an external name on a return routine. For example, LANGUAGE JAVA
			// with no external name matches the second case.
			if ( language != null && "ESQL".equalsIgnoreCase(language.getIdString())		// user tries to avoid Param clause, excluding ESQL
					&& fExternalKW != null && fNameKW != null) {
				ruleViolated = true;
			}
			if ( language != null && externalRoutine == null) {							// lib routines
				String lang = language.getIdString();
				if ("DATABASE".equalsIgnoreCase(lang) || "JAVA".equalsIgnoreCase(lang)) {
					ruleViolated = true;
				}
			}
			if ( language != null && returnRoutine && "DATABASE".equalsIgnoreCase(language.getIdString())) {
				ruleViolated = true;
			}
			if ( language == null && externalRoutine != null && returnRoutine) {		// do we have plain esql with return?
				ruleViolated = true;
			}
			// However many cases match, only one build error is added.
			if (ruleViolated) {		// this is not completly rock solid error handling, since it is allowed to have 
									// a routine signature without Language/External clause ( it has to parsed and everything)
				Scopes.addBuildError(new ParseProblem(xmiid,  this, 
					47,
					2));						
			}					
		}
		
		if( this.scope != null)
		{
			CompaundStatement stmts = this.scope;
			stmts.getStatements();
			Vector vArgs = getArguments();
			ArgDeclare dcl;
			Vector routineTable = new Vector();
			// The routine table goes on the stack first; each argument is declared in the current
			// scope and also wrapped with the routine's name into routineTable. Every argument
			// element must be a ParamDecl, or the cast fails.
			Scopes.pushScope( new RoutineSymbolTable(routineTable, this));
			for( int i = 0; i < vArgs.size(); i++)
			{
				dcl = ((ParamDecl)vArgs.elementAt(i)).getDeclare(xmiid);
				Scopes.add(dcl);
				// make arguments visible to nested routines
				routineTable.add(new ArgDeclare(xmiid, signature.getName(), dcl));
			}
			// The second scope always holds the database state indicators; only outside module
			// scope does it also get the "Database" name, and the resource processor is flagged
			// through setUses5dotOFeatures.
			BlockSymbolTable st = new BlockSymbolTable();
			defineDbStateIndicators(st);
			if( !Scopes.inModuleScope()) 
		    {
		        Scopes.getResourceProcessor().setUses5dotOFeatures(true);
				defineCorrelationNames( st);
		    }
			Scopes.pushScope( st);
			retVal += stmts.translate();
			// A counter still above zero after the body is reported and reset, so it does not
			// carry into the next routine translated.
			if (Scopes.getIfCounter()>0){
				Scopes.setIfCounter(0);
				Scopes.addBuildError(new ParseProblem(xmiid,  stmts, 
					70,
					2));
				} 	
			if (Scopes.getWhileCounter()>0){
				Scopes.clearWhileCounter();
				Scopes.addBuildError(new ParseProblem(xmiid,  stmts, 
					71,
					2));
			}
			// Pops the block table; the routine table stays on the stack until after the RETURN
			// check and is popped last, matching the push order.
			Scopes.popScope();
			// Uses the field captured at construction: a body containing a RETURN expression in a
			// routine not marked as a return routine is reported against the signature.
			if (! this.returnRoutine && this.scope.hasReturnExpr()) {
				Scopes.addBuildError(new ParseProblem(xmiid,  signature, 
					73,
					2));
			}
			Scopes.popScope();
		}
		return retVal;
	}

	/**
	 * Declares one REFERENCE INOUT parameter named "Database" positioned at the routine's start
	 * token.
	 */
	protected void defineCorrelationNames(SymbolTable st)
	{
		int tokenStart = this.tokenStart;
		KeyWord kw = new KeyWord( xmiid, "REFERENCE", tokenStart, tokenStart);
		KeyWord direction = new KeyWord( xmiid, "INOUT", tokenStart, tokenStart);
		Identifier name = new Identifier( xmiid, "Database", tokenStart, tokenStart);
		ArgDeclare dcl = new ArgDeclare( xmiid, name, kw, direction);
		st.put( dcl);
	}

	protected void defineDbStateIndicators(SymbolTable st)
	{
		int tokenStart = this.tokenStart;
	    KeyWord kw = new KeyWord( xmiid, "REFERENCE", tokenStart, tokenStart);
	    KeyWord direction = new KeyWord( xmiid, "INOUT", tokenStart, tokenStart);
	    Identifier name;
	    ArgDeclare dcl;
	    // Adds one REFERENCE INOUT declaration per name in ModuleDefinition.dbStateIndicators; all
	    // of them share the same keyword objects and the start-token position.
	    for (int i=0; i<ModuleDefinition.dbStateIndicators.length; i++) {
	        name = new Identifier( xmiid, ModuleDefinition.dbStateIndicators[i], tokenStart, tokenStart);
	        dcl = new ArgDeclare( xmiid, name, kw, direction);
	        st.put( dcl);
	    }
	}	

	public RoutineInfo getRoutineInfo()
	{
		// Schema is left null; the argument list comes from the signature and the type falls back
		// to "" when there is none.
		RoutineInfo retVal = new RoutineInfo( getName(), null, getArguments(), getType());
		retVal.setTokenStart( this.tokenStart);
		retVal.setTokenEnd( this.tokenEnd);
		return retVal;
	}

	public void getContentAssistInfo( int caCharPosition, ContentAssistSymbolTable caRes)
	{
		if(signature == null) {
			return; 
		}
			
		// The check is strict, so a cursor exactly on tokenStart or tokenEnd gets no routine
		// scope.
		if( !(caCharPosition > this.tokenStart && caCharPosition < this.tokenEnd)) 
			return;
		if( this.scope != null)
		{
			CaRoutineSymbolTable st = new CaRoutineSymbolTable();	
			// Here "Database" is defined when the content-assist result is in module scope.
			if (caRes.inModuleScope()) {
				defineCorrelationNames(st);
			}
			if( caCharPosition >= this.tokenStart && caCharPosition <= this.tokenEnd && caRes != null)
			{
				caRes.pushScope( st);
			}
			CompaundStatement stmts = this.scope;
			// lets collapse the routine scopes as much as possible
			if (getTokenStart() < caCharPosition) {
				// Each ParamDecl argument is added as a declaration to the scope just pushed, so
				// the body sees the routine's parameters.
				Vector vArgs = getArguments();
				ArgDeclare dcl;
				for( int i = 0; i < vArgs.size(); i++)
				{
					dcl = ((ParamDecl)vArgs.elementAt(i)).getDeclare(xmiid);
					if( caRes != null)
						caRes.add( dcl);
				}
			} 
			stmts.getContentAssistInfo( caCharPosition, caRes);
			if( this.tokenEnd < caCharPosition && caRes != null)
				caRes.popScope();
		}
		return;
	}
	
	public RoutineSignature getSignature() { return signature; }
	public ResourceName getExternalRoutine() { return externalRoutine; }
	public CompaundStatement getStatementsProperty() { return scope; }
	
	private static Method properties[] = null;
	
	public Method[] getPropertyGetters()
	{
		if( properties == null)
		{
			try
			{
				properties = new Method[3];
				// The getters are stored in this order: signature, statements and then external
				// routine; the class is looked up once and cached in routineClass.
				properties[0] = (routineClass == null ? (routineClass = loadClass("com.ibm.etools.mft.esql.parser.Routine")) : routineClass).getMethod("getSignature", null);
				properties[1] = (routineClass == null ? (routineClass = loadClass("com.ibm.etools.mft.esql.parser.Routine")) : routineClass).getMethod("getStatementsProperty", null);
				properties[2] = (routineClass == null ? (routineClass = loadClass("com.ibm.etools.mft.esql.parser.Routine")) : routineClass).getMethod("getExternalRoutine", null);
			}
			catch( Exception ex)
			{
				EsqlUtil.logError( ex);
			}
		}
		return properties;
	}
	static Class routineClass;
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch( ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	public boolean isFunction() {	// requires safe version, not depending on internal Grammar State
		if(signature == null) {return false;}
		  // True only when the routine-type keyword reads FUNCTION in any case; false without a
		  // signature or keyword.
		  KeyWord kw = signature.getRoutineTypeKeyWord();
		  if (kw == null) {return false;}
		  if ("FUNCTION".equalsIgnoreCase(kw.getIdString())) {
			  return true;
		  } else {
			  return false;
		  }
	}
	
	public void setExternalKW(SyntaxNode kw) {
		// A null or a node that is not a KeyWord is ignored, so any earlier value stays in place.
		if (kw instanceof KeyWord) {
			fExternalKW = (KeyWord)kw;
		}
	}
	
	public void setNameKW(SyntaxNode kw) {
		if (kw instanceof KeyWord) {
			fNameKW = (KeyWord)kw;
		}
	}


}
