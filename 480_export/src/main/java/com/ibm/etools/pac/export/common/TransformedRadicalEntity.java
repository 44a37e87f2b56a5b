/*
 * Pairs an entity with the library it is packaged in and two flags: whether it was read from a
 * file, and whether all its segments should be converted. TransformedEntities creates these
 * wrappers and reads the library back to track the lowest library across lookups.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.vap.metamodel.Library;

/**
 * Converted radical entity meta-model.
 *
 */
public class TransformedRadicalEntity {

	private RadicalEntity re;
	private Library packageLibrary;
	private boolean loadFromFile;
	/**
	 * Starts false and changes only through its setter; nothing in this class reads it itself.
	 */
	private boolean convertAllSegment;
	
	public boolean isConvertAllSegment() {
		return convertAllSegment;
	}

	public void setConvertAllSegment(boolean convertAllSegment) {
		this.convertAllSegment = convertAllSegment;
	}
	
	public TransformedRadicalEntity(RadicalEntity re,boolean loadFromFile) {
		this.re = re;
		this.loadFromFile = loadFromFile;
		
	}


	public TransformedRadicalEntity(RadicalEntity re,boolean loadFromFile, Library packageLibrary) {
		this.re = re;
		this.packageLibrary = packageLibrary;
		
	}

	/**
	 * Return the radical entity saved in container.
	 */
	public RadicalEntity getRadicalEntity()	{
		return re;
	}
	
	public boolean isLoadedFromFile(){
		return loadFromFile;
	}

	/**
	 * @return Returns the packageLibrary.
	 */
	public Library getPackageLibrary() {
		return packageLibrary;
	}

	/**
	 * @param packageLibrary The packageLibrary to set.
	 */
	public void setPackageLibrary(Library packageLibrary) {
		this.packageLibrary = packageLibrary;
	}
}
