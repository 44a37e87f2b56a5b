package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Collections;

/**
 * ArchdefCategory is an immutable class which is used to set the rules for how 
 * the ArchdefStatements are validated.
 */
public class ArchdefCategory {
	
	/**
	 * The four categories below are the only instances, because the constructor is private;
	 * compare them by reference or by name.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	
	// Archdef Category Declarations
	public static final ArchdefCategory LEC = new ArchdefCategory("LEC");
	public static final ArchdefCategory CC = new ArchdefCategory("CC");
	public static final ArchdefCategory HL = new ArchdefCategory("HL");
	/**
	 * The name is "Generic" in mixed case; getValidKeywords matches on this exact spelling.
	 */
	public static final ArchdefCategory GENERIC = new ArchdefCategory("Generic");
		
	// instance variables
	private final String name;
	private final String title;
	private final String description;

	/**
	 * Private constructor for ArchdefCategory.  ArchdefCategories may only be
	 * created by this class.
	 * 
	 * @pre name != null
	 * @post this.name = name
	 * 		 this.title.equals(NLS.getString(titleNLS))
	 * 		 this.description.equals(NLS.getString(descNLS))
	 * 
	 * @param name is the name of the category, also used to build the NLS keys
	 * 			   of its title and description
	 */
	private ArchdefCategory(String name) {
		
		// For example, the name "LEC" gives the keys ArchdefType.LEC.Title and
		// ArchdefType.LEC.Description.
		String titleNLS = "ArchdefType" + "." + name + "." + "Title";
		String descNLS = "ArchdefType" + "." + name + "." + "Description";
		
		this.name = name;
		// Title and description are resolved once, when the class loads, so they keep the locale
		// in use at that time.
		this.title = NLS.getString(titleNLS);
		this.description = NLS.getString(descNLS);			
	} 
	
	/**
	 * getter method for instance variable name
	 * 
	 * @return the name of the category
	 */
	public String getName() {
		
		return this.name;
	}
	/**
	 * getter method for instance variable title
	 * 
	 * @return title of the category
	 */
	public String getTitle() {
		
		return this.title;
	}
	/**
	 * getter method for instance variable description
	 * 
	 * @return description of the category
	 */
	public String getDescription() {
		
		return this.description;
	}
	/**
	 * builds the sorted list of keywords valid for this category
	 * 
	 * @return ArrayList of valid ArchdefKeywords for this Category
	 */
	public ArrayList<ArchdefKeyword> getValidKeywords() {
		
		// A new list is built on every call, so callers may change it without affecting other
		// callers.
		ArrayList<ArchdefKeyword> validKeywords = new ArrayList<ArchdefKeyword>();
		
		// for all dataset types
		String[] defaults = new String[] { "*", "CCODE", "COPY", "INCL", "INCLD", "PROM" };
		
		for(String s: defaults) {
			// Every name used here must exist in ArchdefKeywordGenerator, otherwise
			// getKeywordByName throws IllegalArgumentException.
			validKeywords.add(ArchdefKeywordGenerator.getKeywordByName(s));
		}
		
		// set specific keywords:
		if(this.name.equals("LEC")) {
			
			String[] lecStrings = new String[] { "ALIAS", "CMD", "KREF", "LINK", "LKED", 
					"LMAP", "LOAD", "OUTx", "PARM", "PARMx", "SINC", "SREF" };
			
			for(String s: lecStrings) {
				validKeywords.add(ArchdefKeywordGenerator.getKeywordByName(s));
			}
		}
		else if(this.name.equals("CC")) {
			
			String[] ccStrings = new String[] { "CMD", "KREF", "LINK", "LIST", "LKED", 
					"OBJ", "OUTx", "PARM", "PARMx", "SINC", "SREF" };
			
			for(String s: ccStrings) {
				validKeywords.add(ArchdefKeywordGenerator.getKeywordByName(s));
			}
		}
		else if(this.name.equals("Generic")) {
			
			String[] genericStrings = new String[] { "CMD", "KREF", "LINK", "LIST", "LKED", 
					"OUTx", "PARM", "PARMx", "SINC", "SREF" };
			
			for(String s: genericStrings) {
				validKeywords.add(ArchdefKeywordGenerator.getKeywordByName(s));
			}
		}
		
		// The list is sorted by keyword name; for example, "CCODE" comes before "CMD" because 'C'
		// sorts before 'M'. HL has no specific branch, so it gets only the six shared keywords.
		try {
			Collections.sort(validKeywords);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return validKeywords;
	}
}
