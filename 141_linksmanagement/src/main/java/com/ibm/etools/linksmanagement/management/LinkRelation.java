/*
 * Holds a link source string with its occurrence count, both set in the constructor and read
 * through getters.
 */
package com.ibm.etools.linksmanagement.management;

public class LinkRelation {

	String source;
	int occurrences = 0;
	
	public LinkRelation(String file, int occurrences){
		source = file;
		this.occurrences = occurrences;
	}
	public String getLinkSource(){
		return source;
	}
	public int getOccurrences(){
		return occurrences;
	}
}
