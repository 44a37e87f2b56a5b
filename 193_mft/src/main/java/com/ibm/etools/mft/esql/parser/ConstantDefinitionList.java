/*
 * Ordered list of constant declarations, with getEntryData naming ConstantDefinition as its entry
 * type. translate joins the translation of every entry with no separator. getNamespacePathStrings
 * gathers each entry's namespace string as a slash-separated path.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.Collection;
import java.util.HashSet;

public class ConstantDefinitionList extends ExpressionList {
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Shared by all lists and returned by getEntryData to name the accepted entry class.
	 */
	protected final static Class[] entryData = new Class[] { ConstantDefinition.class };
	public Class[] getEntryData() {
		return entryData;
	}

	public ConstantDefinitionList(int start, int end) {
		super(start, end);
	}

	public String translate() {
		String st="";
		for(int i=0;i<vec.size();i++){
			SyntaxNode n=null;
			// An entry that is not a SyntaxNode is logged and skipped, and the loop continues.
			try{
				n=(SyntaxNode)vec.elementAt(i);
			} catch(ClassCastException classCastEx) {
				EsqlUtil.logError(classCastEx);
			}
			if (n!=null)
				st += n.translate();
		}
		return st;
	}

	public Collection getNamespacePathStrings() {
		Collection stringPathColln = new HashSet();
		for(int i=0;i<vec.size();i++){
			ConstantDefinition n=null;
			// Entries that are not ConstantDefinition are logged and skipped.
			try{
				n=(ConstantDefinition)vec.elementAt(i);
			} catch(ClassCastException classCastEx) {
				EsqlUtil.logError(classCastEx);
			}
			if (n!=null){
				String namespaceString = n.getNamespaceString();
				if (namespaceString != null){
					// A namespace "a.b.c" becomes "a/b/c". The HashSet drops duplicates and keeps
					// no order.
					namespaceString = namespaceString.replace('.','/');
					stringPathColln.add(namespaceString);
				}
			}
		}
		return stringPathColln;
	}

}
