/*
 * Extracts the probe description from an FDC record and turns each '|' into a space; records pass
 * through unchanged.
 */
package com.ibm.etools.logging.adapter.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class FDCMessageExtension implements IStatefulSubstitutionExtension {
	/*
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
	    // Skips "Probe Description" plus 4 more characters and stops 3 before "FDCSequenceNumber".
	    results = results.substring(results.indexOf("Probe Description")+21,results.indexOf("FDCSequenceNumber")-3);
        results = results.replace('|', ' ');
		return results;
	}

	/*
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processRecord(java.lang.String)
	 */
	public String processRecord(String record) {
		return record;
	}

}
