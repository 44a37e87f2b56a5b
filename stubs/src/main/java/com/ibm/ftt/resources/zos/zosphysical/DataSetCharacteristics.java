/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

/** Allocation attributes of a data set: record format, record length, block size, space. */
public class DataSetCharacteristics implements IDataSetCharacteristics {
	private String recordFormat = "FB"; //$NON-NLS-1$
	private int recordLength = 80;
	private int blockSize = 3200;
	private int primary = 1, secondary = 1, directoryBlocks = 10;

	public int getRecordLength() {
		return recordLength;
	}

	public void setRecordLength(int recordLength) {
		this.recordLength = recordLength;
	}

	public String getRecordFormat() {
		return recordFormat;
	}

	public void setRecordFormat(String recordFormat) {
		this.recordFormat = recordFormat;
	}

	public int getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public int getSecondary() {
		return secondary;
	}

	public void setSecondary(int secondary) {
		this.secondary = secondary;
	}

	public int getDirectoryBlocks() {
		return directoryBlocks;
	}

	public void setDirectoryBlocks(int directoryBlocks) {
		this.directoryBlocks = directoryBlocks;
	}
}
