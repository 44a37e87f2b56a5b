package com.ibm.etools.multicore.tuning.data;

/**
 * Values the data readers hand to the collection scripts (through the IBM_RDPPA_* environment of a
 * collection). The collection exports the range of debug dump formats the readers of this bundle
 * take, so that the scripts produce one of them: format 1, the .dmp files RdrdumpDataSource reads, to
 * format 2, the "Binary_Debug" folders Rdrdump2DataSource reads.
 */
public final class DataEnvVars {

	/** The lowest dump format read (IBM_RDPPA_RDR_CMIN). */
	public static final String ENV_VALUE_RDR_CMIN = "1"; //$NON-NLS-1$

	/** The highest dump format read (IBM_RDPPA_RDR_CMAX). */
	public static final String ENV_VALUE_RDR_CMAX = "2"; //$NON-NLS-1$

	private DataEnvVars() {
	}
}
