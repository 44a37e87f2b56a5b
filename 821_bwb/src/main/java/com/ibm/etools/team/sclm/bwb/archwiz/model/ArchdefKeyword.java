package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.util.NLS;

/**
 * ArchdefKeyword represents an immutable SCLM Architecture Definition Language 
 * keyword in memory.  Immutable ArchdefKeywords are generated for each keyword 
 * and stored in the ArchdefKeywordGenerator.
 * 
 * ArchdefKeyword consists of the keyword name, the description looked up
 * through NLS, the KeywordParameterConfig of its parameters, and a boolean
 * that is true if the keyword is an indexed one.
 * 
 */
public class ArchdefKeyword implements Comparable<ArchdefKeyword> {
	
	/**
	 * Instances are shared through ArchdefKeywordGenerator, so all fields are final and must stay
	 * unchanged.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	// instance variables
	private final String name;
	private final String description;
	private final KeywordParameterConfig config;
	private final boolean hasIndex;
	
	/**
	 * Constructor for ArchdefKeyword creates a keyword that is not indexed.
	 * 
	 * @pre name != null
	 * 		
	 * @post this.name = name
	 * 		 this.description.equals(NLS.getString(descriptionNLS))
	 *		 this.config = config
	 * 		 this.hasIndex = false
	 *
	 * @param name is the Keyword name itself
	 * @param config is the KeywordParameterConfig for this keyword
	 */
	protected ArchdefKeyword(String name, KeywordParameterConfig config) {
		
		this(name, config, false);
	}
	
	/**
	 * Constructor for ArchdefKeyword creates the ArchdefKeyword with 
	 * everything the ArchdefKeyword needs to know plus a boolean to know 
	 * if it is an indexed keyword.
	 * 
	 * @pre name != null
	 * 		
	 * @post this.name = name
	 * 		 this.description.equals(NLS.getString(descriptionNLS))
	 * 		 this.config = config
	 *		 this.hasIndex = hasIndex
	 *
	 * @param name is the Keyword name itself
	 * @param config is the KeywordParameterConfig for this keyword
	 * @param hasIndex = true if is a indexed keyword "*x" keyword  
	 */
	protected ArchdefKeyword(String name, KeywordParameterConfig config, boolean hasIndex) {
		
		// For example, the name "KREF" gives the key ArchdefKeyword.KREF.Description.
		String descriptionNLS = "ArchdefKeyword" + "." + name + "." + "Description";
		
		this.name = name;
		this.description = NLS.getString(descriptionNLS);
		this.config = config;
		this.hasIndex = hasIndex;
	} 

	/**
	 * Compares this keyword with the specified keyword by name. Returns a 
	 * negative integer, zero, or a positive integer as this object is less 
	 * than, equal to, or greater than the specified object. 
	 * 
	 * @pre otherKw != null
	 * @post true
	 * 
	 * @return this.getName().compareTo(otherKw.getName())
	 */
	@Override
	public int compareTo(ArchdefKeyword otherKw) {
		
		// Ordering is by name only, case-sensitive, and there is no matching equals override, so
		// two keywords can compare as 0 without being equal.
		return this.name.compareTo(otherKw.getName());
	}
	
	/**
	 * getter method for instance variable name
	 * 
	 * @return the name of the Archdef Keyword
	 */
	public String getName() {
		
		return this.name;
	}
	/**
	 * getter method for instance variable description
	 * 
	 * @return the description of the Archdef Keyword
	 */
	public String getDescription() {
		
		return this.description;
	}
	/**
	 * getter method for instance variable config
	 * 
	 * @return the parameter configuration of the Archdef Keyword
	 */
	public KeywordParameterConfig getParameterConfig() {
		
		return this.config;
	}
	/**
	 * getter method for instance variable hasIndex
	 * 
	 * @return true if this keyword is indexed, false otherwise
	 */
	public boolean hasIndex() {
		
		return this.hasIndex;
	}
}
