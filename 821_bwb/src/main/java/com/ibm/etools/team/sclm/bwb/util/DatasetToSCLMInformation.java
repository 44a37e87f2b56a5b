/*
 * Keeps a fixed-size array of DatasetInformation entries for one development group and type. Each
 * entry is reached by index through paired get and set methods. The class also carries counters
 * for datasets and members in the type and for how many member names have been set.
 */
package com.ibm.etools.team.sclm.bwb.util;

/**
 * Used to hold the Dataset to member mapping information.
 */
public class DatasetToSCLMInformation {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	DatasetInformation[] dsSCLMArray;
	
	/**
	 * Fills every slot with an empty entry, so the indexed methods do not meet null slots; a
	 * negative count throws NegativeArraySizeException.
	 */
	public DatasetToSCLMInformation( int numRecords) {
		this.numRecords = numRecords;
		dsSCLMArray = new DatasetInformation[this.numRecords];
        for (int i=0; i<this.numRecords; i++)
            dsSCLMArray[i] = new DatasetInformation();
	}

	/**
	 * setNumRecords changes only this count; the array keeps the length given to the constructor.
	 */
	int numRecords;
	
	String devgroup = ""; //$NON-NLS-1$
	String type = ""; //$NON-NLS-1$
	
	int numDSNinType = 0;
	int numMembersInType = 0;
	
	/**
	 * setMEM raises this on every call, even when it sets the same index again; setNumInserted can
	 * reset it.
	 */
	int     numInserted = 0;
	
	/**
	 * An index outside 0 to array length minus one throws ArrayIndexOutOfBoundsException, here and
	 * in every indexed method.
	 */
	public String getDSN( int index ) {
		return dsSCLMArray[index].getDNS();
	}
	public void setDNS(String dns, int index) {
		dsSCLMArray[index].setDNS(dns);
	}
	public String getLANG( int index ) {
		return dsSCLMArray[index].getLANG();
	}	
	public void setLANG(String lang, int index) {
		dsSCLMArray[index].setLANG(lang);
	}
	public String getMEM( int index ) {
		return dsSCLMArray[index].getMEM();
	}	
    public void setMEM(String mem, int index) {
        numInserted++;
        dsSCLMArray[index].setMEM(mem);
    }
	public int getNumRecords() {
		return numRecords;
	}
	public void setNumRecords(int numRecords) {
		this.numRecords = numRecords;
	}	
	public String getDevGroup() {
		return devgroup;
	}
	public void setDevGroup(String devgroup) {
		this.devgroup = devgroup;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
    public boolean isMigrate( int index ) {
        return dsSCLMArray[index].isMigrate();
    }
    public void setMigrate(boolean migrate, int index) {
        dsSCLMArray[index].setMigrate(migrate);
    }
    public int getNumInserted() {
        return numInserted;
    }
    public void setNumInserted(int numInserted) {
        this.numInserted = numInserted;
    }
    /**
     * Returns the internal array itself, so changes made through it show up in this object.
     */
    public DatasetInformation []getMigInfo() {
        return dsSCLMArray;
    }
	public int getNumDSNinType() {
		return numDSNinType;
	}
	public void setNumDSNinType(int numDSN) {
		this.numDSNinType = numDSN;
	}
	
	public int getNumMembersInType() {
		return numMembersInType;
	}
	public void setNumMembersInType(int numMembersInType) {
		this.numMembersInType = numMembersInType;
	}	
}
