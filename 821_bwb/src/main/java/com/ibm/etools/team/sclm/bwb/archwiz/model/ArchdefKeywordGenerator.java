package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ArchdefKeywordGenerator generates the ArchdefKeywords once and they are
 * shared by all later accesses.
 *  
 */
public final class ArchdefKeywordGenerator {
	
	/**
	 * Holds one shared instance of each keyword, built once when the class is loaded.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	
	/**
	 * Built during static initialisation, so any failure in NLS or parameter-type lookup shows up
	 * as a class initialisation error.
	 */
	private static final ArrayList<ArchdefKeyword> keywords = generateKeywords();
	
	/**
	 * gets the keyword with the specified name
	 * 
	 * @pre keywordName names an existing keyword
	 * @post true
	 * 
	 * @param keywordName is the name of the keyword to look up
	 * @return the Keyword with the specified name
	 * @throws IllegalArgumentException if no keyword has the specified name
	 */
	public static ArchdefKeyword getKeywordByName(String keywordName) {
		
		// Linear search with an exact, case-sensitive match; "outx" will not find "OUTx".
		Iterator<ArchdefKeyword> iter = keywords.iterator();
		while(iter.hasNext()) {
			
			ArchdefKeyword current = iter.next();
			if(current.getName().equals(keywordName))
				return current;
		}
		// An unknown name throws instead of returning null, so callers never receive a null
		// keyword.
		throw new IllegalArgumentException();
	}
		
	/**
	 * returns the ArrayList of ArchdefKeywords to use for all Archdef types
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return an ArrayList<ArchdefKeyword> with 1 instance of 
	 * 		   each of the available ArchdefKeywords 
	 */
	private static ArrayList<ArchdefKeyword> generateKeywords() {
		
		// create final List of Keyword objects
		ArrayList<ArchdefKeyword> keyList = new ArrayList<ArchdefKeyword>();
		
		// create parameter type and label array lists
		ArrayList<String> label = new ArrayList<String>();
		// These two lists are reused for every keyword and cleared after each one. Position i in
		// types matches position i in label, so they must always be added in pairs.
		ArrayList<ArchdefParameterType> types = new ArrayList<ArchdefParameterType>();
		
		// create all keyword records:
		
		/* format for each:
		 * 
		 * 		types.add(ArchdefParameterType.getParameterType(<whichever>));
				label.add(NLS.getString(<NLS key of the parameter label>));
			
				... repeat on a line by line basis for number of parameters needed
				
				addKeyword(keyList, <text of keyword itself>, label, types, 
						   <min parameters needed>);
				types.clear();
				label.clear();
		 */
		
		// "*"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		// The comment keyword has a minimum of 0, so it is valid with no parameters at all.
		addKeyword(keyList, "*", label, types, 0);
		types.clear();
		label.clear();
		
		// "ALIAS"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		// The minimum count is the number of leading parameters that are required; here the member
		// and the type are required and the comment is optional.
		addKeyword(keyList, "ALIAS", label, types, 2);
		types.clear();
		label.clear();
		
		// "CCODE"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.CHANGE_CODE));
		label.add(NLS.getString("SCLM.ChangeCode"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.INCLUSION_KEYWORD));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalIncludeFlag"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "CCODE", label, types, 1);
		types.clear();
		label.clear();
		
		// "CMD"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.Parameters"));
		addKeyword(keyList, "CMD", label, types, 1);
		types.clear();
		label.clear();
		
		// "COPY"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "COPY", label, types, 2);
		types.clear();
		label.clear();
		
		// "INCL"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "INCL", label, types, 2);
		types.clear();
		label.clear();
		
		// "INCLD"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "INCLD", label, types, 2);
		types.clear();
		label.clear();
		
		// "KREF"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.REF_KEYWORD));
		label.add(NLS.getString("ArchdefKeywordParam.ReferenceKeyword"));
		addKeyword(keyList, "KREF", label, types, 1);
		types.clear();
		label.clear();
		
		// "LINK"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "LINK", label, types, 2);
		types.clear();
		label.clear();
		
		// "LIST"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		// LIST and LMAP require only the member, while other member/type keywords require both.
		addKeyword(keyList, "LIST", label, types, 1);
		types.clear();
		label.clear();
		
		// "LKED"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.LANGUAGE_ID));
		label.add(NLS.getString("ArchdefKeywordParam.LanguageID"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "LKED", label, types, 1);
		types.clear();
		label.clear();
		
		// "LMAP"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "LMAP", label, types, 1);
		types.clear();
		label.clear();
		
		// "LOAD"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "LOAD", label, types, 2);
		types.clear();
		label.clear();
		
		// "OBJ"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "OBJ", label, types, 2);
		types.clear();
		label.clear();
		
		// "OUTx"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		// Indexed keyword, marked by the trailing x; it is the only way hasIndex becomes true,
		// together with PARMx.
		addKeyword(keyList, "OUTx", label, types, 1, true);
		types.clear();
		label.clear();
		
		// "PARM"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.Parameters"));
		addKeyword(keyList, "PARM", label, types, 1);
		types.clear();
		label.clear();
		
		// "PARMx"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.Parameters"));
		addKeyword(keyList, "PARMx", label, types, 1, true);
		types.clear();
		label.clear();
		
		// "PROM"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		// The third PROM parameter has a date-check label, not the optional-comment label.
		label.add(NLS.getString("ArchdefKeywordParam.DateCheck"));
		addKeyword(keyList, "PROM", label, types, 2);
		types.clear();
		label.clear();
		
		// "SINC"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.MEMBER_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.MemberName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "SINC", label, types, 2);
		types.clear();
		label.clear();
		
		// "SREF"
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.TYPE_NAME));
		label.add(NLS.getString("ArchdefKeywordParam.TypeName"));
		types.add(ArchdefParameterType.getParameterType(ArchdefParameterType.ParameterType.FREE_TEXT));
		label.add(NLS.getString("ArchdefKeywordParam.OptionalComment"));
		addKeyword(keyList, "SREF", label, types, 1);
		types.clear();
		// Keywords are added in alphabetical order, but lookups do not depend on that order.
		label.clear();
		
		// return final product
		return keyList;
	}
	
	/**
	 * This method is a helper method for creating the list of ArchdefKeywords 
	 * with what they need to know. This method SHOULD NOT BE CALLED EXCEPT 
	 * BY generateKeywords() !!!
	 * 
	 * @pre typeList != null &&
	 * 		labelList != null &&
	 * 		keyList != null &&
	 * 		name != null
	 * @post true
	 * 
	 * @param keyList is the list of ArchdefKeywords
	 * @param name is the Keyword name itself
	 * @param labelList is the parameter label array list for this keyword
	 * @param typeList is the parameter type array list for this keyword
	 * @param minParams is the minimum number of parameters needed
	 * 						for this keyword
	 */
	private static void addKeyword(ArrayList<ArchdefKeyword> keyList, String name, 
			ArrayList<String> labelList, ArrayList<ArchdefParameterType> typeList, int minParams) {
		
		addKeyword(keyList, name, labelList, typeList, minParams, false);
	}
	
	/**
	 * This method is a helper method for creating the list of ArchdefKeywords 
	 * with what they need to know, plus a boolean to tell if the Keyword is
	 * indexed. This method SHOULD NOT BE CALLED EXCEPT BY generateKeywords() !!!
	 * 
	 * @pre typeList != null &&
	 * 		labelList != null &&
	 * 		keyList != null &&
	 * 		name != null
	 * @post true
	 * 
	 * @param keyList is the list of ArchdefKeywords
	 * @param name is the Keyword name itself
	 * @param labelList is the parameter label array list for this keyword
	 * @param typeList is the parameter type array list for this keyword
	 * @param minParams is the minimum number of parameters needed
	 * 						for this keyword
	 * @param hasIndex = true if is a indexed keyword "*x" keyword  
	 */
	private static void addKeyword(ArrayList<ArchdefKeyword> keyList, String name, 
			ArrayList<String> labelList, ArrayList<ArchdefParameterType> typeList, 
			int minParams, boolean hasIndex){
						
		// The config receives the shared label and type lists, so it must copy them; otherwise the
		// clear calls in generateKeywords would empty them.
		KeywordParameterConfig config = new KeywordParameterConfig(
				labelList, typeList, minParams);
		
		ArchdefKeyword key = new ArchdefKeyword(name, config, hasIndex);
		// Keys are not checked for duplicates; if a name were added twice, getKeywordByName would
		// return the first entry.
		keyList.add(key);		
	}
}
