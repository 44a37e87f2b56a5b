package com.ibm.etools.multicore.tuning.data.oprofile;

import java.util.ArrayList;
import java.util.List;

/**
 * Meta data associated with a symbol in OProfile XML report.
 * 
 *
 */
public class OPMSymbolData  {

	private List<long[]> attachedCalls = null ;
	private int binLength = 0 ;
	private long binOffset = 0 ;
	private int csLength = 0 ;
	private long csOffset = 0 ;
	private int otLength = 0 ;
	private long otOffset = 0 ;
	private int lineNumberLength = 0 ;
	private long lineNumberOffset = 0 ;
	private float [] countTicks = null ;
	/**
	 * Returned by getSid.
	 */
	private int id = 0 ;
	private String name = "" ;
	private int line ;
	/**
	 * Stays -1 until setJitProcID is called.
	 */
	private int jitProcID = -1 ;
	private long startingaddr = 0 ;
	private long codelength = 0;
	private String file = "";
	/**
	 * Stays null until setOwningModule is called.
	 */
	private String owningModule = null ;

	public OPMSymbolData(String Symbolname, int sid, String filename, int lineNum, long startAddress, long length, int counters) {
		this.name = Symbolname ;
		this.id = sid ;
		this.file = filename ;
		this.line = lineNum;
		this.startingaddr = startAddress;
		this.codelength = length ;
		// Holds one tick total per counter; the length is fixed here.
		this.countTicks = new float [counters] ;
		this.attachedCalls = new ArrayList<long[]>() ;
	}

	/**
	 * Records one call graph section as {offset, length}; the length is stored widened to long.
	 */
	public void addCallGraphPostionInfo(long offset, int length) {
		this.attachedCalls.add(new long[]{offset, length}) ; 
	}

	/**
	 * @return Returns the attachedCalls.
	 */
	public List<long[]> getAttachedCalls() {
		return attachedCalls;
	}

	public int getBinLength() {
		return binLength;
	}

	public void setBinLength(int binLength) {
		this.binLength = binLength;
	}

	public long getBinOffset() {
		return binOffset;
	}

	public void setBinOffset(long binOffset) {
		this.binOffset = binOffset;
	}

	/**
	 * @return Returns the csLength.
	 */
	public int getCsLength() {
		return csLength;
	}

	/**
	 * @param csLength The csLength to set.
	 */
	public void setCsLength(int csLength) {
		this.csLength = csLength;
	}

	/**
	 * @return Returns the csOffset.
	 */
	public long getCsOffset() {
		return csOffset;
	}

	/**
	 * @param csOffset The csOffset to set.
	 */
	public void setCsOffset(long csOffset) {
		this.csOffset = csOffset;
	}

	/**
	 * @return Returns the lineNumberLength.
	 */
	public int getLineNumberLength() {
		return lineNumberLength;
	}

	/**
	 * @param lineNumberLength The lineNumberLength to set.
	 */
	public void setLineNumberLength(int lineNumberLength) {
		this.lineNumberLength = lineNumberLength;
	}

	/**
	 * @return Returns the lineNumberOffset.
	 */
	public long getLineNumberOffset() {
		return lineNumberOffset;
	}

	/**
	 * @param lineNumberOffset The lineNumberOffset to set.
	 */
	public void setLineNumberOffset(long lineNumberOffset) {
		this.lineNumberOffset = lineNumberOffset;
	}

	/**
	 * @return Returns the countTicks.
	 */
	public float[] getCountTicks() {
		return countTicks;
	}

	/**
	 * @return Returns the codelength.
	 */
	public long getCodelength() {
		return this.codelength ;
	}

	/**
	 * @param length The codelength to set.
	 */
	public void setCodelength(long length) {
		this.codelength = length;
	}

	/**
	 * @return Returns the otLength.
	 */
	public int getOtLength() {
		return otLength;
	}

	/**
	 * @param otLength The otLength to set.
	 */
	public void setOtLength(int otLength) {
		this.otLength = otLength;
	}

	/**
	 * @return Returns the otOffset.
	 */
	public long getOtOffset() {
		return otOffset;
	}
	/**
	 * @param otOffset The otOffset to set.
	 */
	public void setOtOffset(long otOffset) {
		this.otOffset = otOffset;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name ;
	}

	/**
	 * @return Returns the sid.
	 */
	public int getSid() {
		return this.id ;
	}

	/**
	 * @return Returns the file.
	 */
	public String getSourceFileName() {
		return file;
	}

	/**
	 * @return Returns the startingaddr.
	 */
	public long getStartingAddress() {
		return startingaddr;
	}
    
    public String getOwningModule() {
    	return this.owningModule ;
    }
    
    public void setOwningModule(String name) {
    	this.owningModule = name ;
    }

	public int getJitProcID() {
		return jitProcID;
	}

	public void setJitProcID(int jitProcID) {
		this.jitProcID = jitProcID;
	}

}
