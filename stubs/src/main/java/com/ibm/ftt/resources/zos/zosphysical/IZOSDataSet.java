/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

/** A data set of a z/OS system, listed in the system's catalog. */
public interface IZOSDataSet extends IZOSResource {
	IZOSCatalog getCatalog();

	/** The allocation characteristics of the data set. */
	default IDataSetCharacteristics getCharacteristics() {
		return new DataSetCharacteristics();
	}

	default void setCharacteristics(IDataSetCharacteristics characteristics) {
	}

	/** Allocates the data set; the in-memory catalog already holds it. */
	default void allocate(org.eclipse.core.runtime.IProgressMonitor monitor) throws com.ibm.ftt.resources.core.physical.util.OperationFailedException {
	}
}
