/*
 * Declaration node for a routine argument that extends Declare with an optional mode keyword and
 * an optional reference type list. The mode decides its direction: IN makes isLhs false, OUT makes
 * isRhs false, and any other or missing mode leaves both true. It translates to the empty string.
 * getPropertyGetters appends the mode and type-list getters after those inherited from Declare.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class	ArgDeclare extends Declare
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	
protected		KeyWord		mode;
protected		ReferenceTypeList fTypeList = null;
	    
    
/**
 * The superclass receives arg in place of an identifier. The type and mode are taken from arg, and
 * both positions are 0.
 */
public ArgDeclare(String xmiid, Identifier id, ArgDeclare arg) {
		super(xmiid,arg,arg.typeName,null,0,0);
		this.mode = arg.mode;
}

public ArgDeclare(String xmiid, Identifier id, KeyWord varType, int s, int e) {
	super(xmiid,id,varType,null,s,e);
}

public ArgDeclare(String xmiid, Identifier id, KeyWord varType, KeyWord mode)
{
	super(xmiid,id,varType,null,0,0);
	this.mode = mode;
}

public ArgDeclare(String xmiid, Identifier id, KeyWord varType, KeyWord mode, ReferenceTypeList schemas)
{
	super(xmiid,id,varType,null,0,0);
	this.mode = mode;
	fTypeList = schemas;
}

public ArgDeclare(String xmiid, Identifier id, KeyWord varType, LeftValue reference, int s, int e) {
	super(xmiid,id,varType,reference,s,e);
}

/**
 * Same as the copying constructor above, but it then sets the id to arg's id string.
 */
public ArgDeclare(String xmiid, String routineName,ArgDeclare arg) {
	super(xmiid,arg,arg.typeName,null,0,0);
	this.setId(arg.getIdString());
	this.mode = arg.mode;
}

public String getMode()
{
	// An absent mode keyword yields the empty string, so callers can compare the result without a
	// null check.
	String modeStr	=	"";	//$NON-NLS-1$
	if(this.mode != null)	modeStr = this.mode.getIdString();
	return modeStr;
}

public boolean	isLhs()
{
	boolean	lhs = true;
	// The comparison ignores case, so "in" or "IN" makes this false; an empty mode leaves it true.
	if(this.getMode().equalsIgnoreCase("IN"))	lhs = false;	//$NON-NLS-1$
	return lhs;
}

public boolean	isRhs()
{
	boolean	rhs = true;
	// Only OUT, in any case, makes this false; IN, INOUT or no mode all give true.
	if(this.getMode().equalsIgnoreCase("OUT"))	rhs = false;	//$NON-NLS-1$
	return rhs;
}

public String	toString()
{
	String idVal	=	""; // by default	//$NON-NLS-1$
	String typeVal 	= 	"";	//$NON-NLS-1$
	String modeVal	=	"";	 // default	//$NON-NLS-1$

	if(this.idList!= null)	idVal = this.idList.getIdString();
	if(this.typeName != null)	typeVal = this.typeName.getIdString();
	if(this.mode != null)	modeVal = this.mode.getIdString();
	
	// For example, id x, type INTEGER and mode IN give "<ad:x ~ INTEGER-IN>"; a missing part shows
	// as empty text.
	return "<ad:" + idVal + " ~ " + typeVal + "-" + modeVal + ">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}

/**
 * Returns an empty string since there is no corresponding ESE value
 */
public String translate( )
{	
	return "";	//$NON-NLS-1$
}

public KeyWord getModeKeyWord() {
	return this.mode;
}

public ReferenceTypeList getReferenceTypeList() {
	return fTypeList;
}
	
/**
 * Cached per class on the first call, with the inherited getters first, then the mode keyword,
 * then the reference type list.
 */
private static Method[] properties = null;
/**
 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		Method[]	getterFromSuper= super.getPropertyGetters();
		try {
			// Two extra slots follow the copied inherited getters. After the loop, i is the first
			// free index, and it advances once between the two assignments.
			properties = new Method[getterFromSuper.length+2];
			int		i;
			for (i=0; i<getterFromSuper.length; i++)
				properties[i]= getterFromSuper[i];
			properties[i++] = ArgDeclare.class.getMethod("getModeKeyWord", null); //$NON-NLS-1$
			properties[i] = ArgDeclare.class.getMethod("getReferenceTypeList", null); //$NON-NLS-1$
		} catch (Exception exc) {
			EsqlMigrationUtil.logError(exc); 
		}
	}
	return properties;
}
}
