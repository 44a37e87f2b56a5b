/*
 * Turns referential validation results for an adapter file into problem markers. Old markers are
 * cleared, then each warning row and each error row yields one marker with a bound message, a
 * severity, the unresolved URI and its location; the results argument is not read.
 */
package com.ibm.etools.mft.adapters.builder;

import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * The referential validator class for adapter files.
 * 
 *
 */
public class AdapterReferentialValidator extends AbstractReferentialValidator {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * @see com.ibm.etools.mft.builder.AbstractReferentialValidator#processFileIntegrity(IFile, IRow[], IRow[], IRow[], IProgressMonitor)
     */
    public void processFileIntegrity(IFile wmqiFile, IRow[] results, IRow[] warningResults, IRow[] errorResults, IProgressMonitor monitor) throws Exception {
    	// Clearing first means each validation pass replaces the file's markers rather than adding
    	// to them; with two empty arrays the file ends with none.
    	BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(wmqiFile);
    	
    	for (int i = 0; i < warningResults.length; i++) {
			// Each row supplies the referenced URI that could not be resolved and where in the
			// file the reference appears.
			String problemURI = (String)warningResults[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
			String location = (String)warningResults[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
			Object[] args = new Object[] { problemURI };
			IMarker marker = wmqiFile.createMarker("com.ibm.etools.mft.uri.builderReferentialErrorMarker"); //$NON-NLS-1$
			// The URI fills the {0} placeholder of the warning text.
			marker.setAttribute(IMarker.MESSAGE, NLS.bind(AdapterStrings.AdapterBuilderMarkers_warning0, args));
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
			// The same two values go into the custom attributes unresolvedSymbol and location,
			// alongside the readable message.
			marker.setAttribute("unresolvedSymbol", problemURI); //$NON-NLS-1$
			marker.setAttribute("location", location); //$NON-NLS-1$
		}
		
    	// Error rows are handled like warning rows, differing only in the message key and in
    	// SEVERITY_ERROR.
    	for (int i = 0; i < errorResults.length; i++) { 
    		String problemURI = (String)errorResults[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
			String location = (String)errorResults[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
			Object[] args = new Object[] { problemURI };
			IMarker marker = wmqiFile.createMarker("com.ibm.etools.mft.uri.builderReferentialErrorMarker"); //$NON-NLS-1$
			marker.setAttribute(IMarker.MESSAGE, NLS.bind(AdapterStrings.AdapterBuilderMarkers_error0, args));
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			marker.setAttribute("unresolvedSymbol", problemURI); //$NON-NLS-1$
			marker.setAttribute("location", location); //$NON-NLS-1$
		}
    }
}
