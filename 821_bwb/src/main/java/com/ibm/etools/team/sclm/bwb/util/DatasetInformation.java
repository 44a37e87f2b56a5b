/*
 * Holds one dataset name, member, language, migrate flag and member count, with plain getters and
 * setters over package-visible fields.
 */
package com.ibm.etools.team.sclm.bwb.util;

/**
 * A dataset/member mapping entry.
 */
public class DatasetInformation {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
    public DatasetInformation() {}

    /**
     * Copies all five fields from di. Strings cannot change, so sharing them keeps the copy
     * independent of di; a null di throws NullPointerException.
     */
    public DatasetInformation(DatasetInformation di) {
        this.DNS = di.DNS;
        this.MEM = di.MEM;
        this.LANG = di.LANG;
        this.migrate = di.migrate;
        this.numMembers = di.numMembers;
    }
	
	/**
	 * Strings start blank rather than null and the count starts at zero, so a new entry can be
	 * read without null checks.
	 */
	String DNS = "";  //$NON-NLS-1$
	String MEM = "";  //$NON-NLS-1$
	String LANG = ""; //$NON-NLS-1$
    boolean migrate = false;
    int numMembers = 0;
    
    public String getDNS() {
		return DNS;
	}
	public void setDNS(String dns) {
		DNS = dns;
	}
	public String getLANG() {
		return LANG;
	}
	public void setLANG(String lang) {
		LANG = lang;
	}
	public String getMEM() {
		return MEM;
	}
	public void setMEM(String mem) {
		MEM = mem;
	}
    public boolean isMigrate() {
        return migrate;
    }
    public void setMigrate(boolean migrate) {
        this.migrate = migrate;
    }
	public int getNumMembers() {
		return numMembers;
	}
    public void setNumMembers(int numMembers) {
        this.numMembers = numMembers;
    }    
}
