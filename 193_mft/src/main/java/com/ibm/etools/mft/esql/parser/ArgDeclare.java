/*
 * Syntax node for a routine parameter declaration. It holds the name and type through Declare,
 * plus an optional mode keyword such as IN, OUT or INOUT and an optional reference type list. The
 * mode decides what isLhs and isRhs report, and names are matched with or without case. Its
 * reflective property getters extend those of Declare.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

/**
 * ArgDeclare node represents a DECLARE node of the syntax node tree.  For example:\n 
 * <CODE>DASI_RC_B        CHARACTER = 0 OUT</CODE> 
 */

public class ArgDeclare extends Declare {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected KeyWord mode;
	protected ReferenceTypeList fTypeList = null;
	/**
	 * Set by the constructor that takes a mode but no type list, or by setIsCaseSensitive.
	 * compareName uses it to choose exact or case-ignoring matching.
	 */
	protected boolean fIsCaseSensitive = false;
	
	public ArgDeclare(String str, Identifier id, KeyWord type, int tokenStart, int tokenEnd){
		super(str, id, type, null, tokenStart, tokenEnd);
	
	}

	public ArgDeclare(String str, Identifier id, KeyWord type, KeyWord modeVal){
		super(str, id, type, null, 0, 0);
		fIsCaseSensitive=true;
		mode=modeVal;
	}

	public ArgDeclare(String str, Identifier id, KeyWord type, KeyWord modeVal, ReferenceTypeList typeList){
		super(str, id, type, null, 0, 0);
		mode=modeVal;
		fTypeList = typeList;
	}

	public ArgDeclare(String str, Identifier id, KeyWord type, LeftValue Val, int tokenStart, int tokenEnd){
		super(str, id, type, Val, tokenStart, tokenEnd);
		
	}

	/**
	 * Builds a parameter that takes its type, id and mode from another one and has no source
	 * position.
	 */
	public ArgDeclare(String str, String name, ArgDeclare argDecl){
		super(str, argDecl, argDecl.typeName, null, 0, 0);
		setId(argDecl.getIdString());
		mode = argDecl.mode;
	}
	
	public String getMode(){
		
		String shortMode = "";
		if(mode != null){
			shortMode = mode.getIdString();
		}
		return shortMode;
	}
 
	/**
	 * Any mode other than IN, including no mode, counts as assignable, so IN parameters are the
	 * only ones that are not left-hand values.
	 */
	public boolean isLhs(){
	    boolean isLhs = true;
	    if(getMode().equalsIgnoreCase("IN")){
	    	isLhs = false;
	    }
		return isLhs;
	}
	
	/**
	 * Mirrors isLhs: only OUT parameters are excluded, so a parameter with INOUT or no mode is
	 * both lhs and rhs.
	 */
	public boolean isRhs(){
	    boolean isRhs = true;
	    if(getMode().equalsIgnoreCase("OUT")){
	    	isRhs = false;
	    }
		return isRhs;
	}
	 
	public String toString(){
		 
		String varName = "";
		String type = "";
	    String referenceModifier = "";
	    
		if (idList!=null) {
			varName = idList.getIdString();    
		} 
		if(typeName!=null) {
			type = typeName.getIdString();
		}
		if(mode!=null) {
			referenceModifier = mode.getIdString();
		}
		
		// For example, name x, type CHARACTER and mode OUT give "<ad:x ~ CHARACTER-OUT>"; missing
		// parts become empty strings.
		return "<ad:" + varName + " ~ " + type + "-" + referenceModifier + ">" ; 
	}
	
	
	public String translate(){
		String argString="";
		
		return argString;
	}
	
	public KeyWord getModeKeyWord() {
		return mode;
	}
	
	public ReferenceTypeList getReferenceTypeList() {
		return fTypeList;
	}
	
	private static Method[] properties=null;
	public Method[] getPropertyGetters(){
	    
	    // The array is built once and cached in a static field shared by all instances. Declare's
	    // getters are copied first, then the last two slots take getModeKeyWord and
	    // getReferenceTypeList. If a lookup fails, the error is logged and the partly filled array
	    // stays cached.
	    if (properties==null){
	        Method[] superMethods = super.getPropertyGetters();
		    
		    try {
		        properties = new Method[superMethods.length+2];
		        int i = 0;
		        for(;i<superMethods.length;i++){
		            properties[i]=superMethods[i];
		        }
		        properties[i++]=(argDeclareClass==null ? (argDeclareClass=classForName("com.ibm.etools.mft.esql.parser.ArgDeclare")):argDeclareClass).getMethod("getModeKeyWord",null);
		        properties[i]=(argDeclareClass==null ? (argDeclareClass=classForName("com.ibm.etools.mft.esql.parser.ArgDeclare")):argDeclareClass).getMethod("getReferenceTypeList",null);
		    }
		    catch (Exception e){
		        EsqlUtil.logError(e);
		    }
		}
		return properties;
	}
	
	public boolean compareName(String name) {
		if (idList != null) {
			Collection v = idList.getVector();
			if (v != null) {
				for (Iterator i = v.iterator(); i.hasNext();) {
					String mName = ((SyntaxNode) i.next()).getIdString();
					// Every identifier in idList is tried. The method returns true on the first
					// match, and false when idList or its vector is null or nothing matches.
					if ((fIsCaseSensitive) && (name.equals(mName)))
						return true;
					else if ((!fIsCaseSensitive) && (name.equalsIgnoreCase(mName)))
						return true;
				}
			}
		}
		return false;
	}

	public void setIsCaseSensitive() {
		fIsCaseSensitive = true;
	}

	// Generated code below
	
	static Class argDeclareClass;
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
