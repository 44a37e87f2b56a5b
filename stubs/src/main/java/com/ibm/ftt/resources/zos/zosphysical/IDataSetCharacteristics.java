/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

/** How a data set is allocated. */
public interface IDataSetCharacteristics {
	int getRecordLength();

	String getRecordFormat();

	default void setVolumeSerial(String volume) {
	}

	default void setSpaceUnits(SpaceUnits units) {
	}

	default void setPrimaryQuantity(int quantity) {
	}

	default void setSecondaryQuantity(int quantity) {
	}

	default void setDirectoryBlocks(int blocks) {
	}

	default void setDSNType(DataSetType type) {
	}
}
