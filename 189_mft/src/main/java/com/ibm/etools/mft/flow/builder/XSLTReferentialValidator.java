package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This implements the Referential Resource Validator for XSL Transform resources.
 * Warnings are emitted for Transform resources which are referenced but cannot be resolved,
 * and errors are emitted for Transform resources which are referenced but where there is
 * more than one actual Transform resource of that name.
 */
public class XSLTReferentialValidator extends AbstractReferentialValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void processFileIntegrity(
		IFile resource,
		IRow[] allRows,
		IRow[] unresolvedRows,
		IRow[] ambiguousRows,
		IProgressMonitor monitor)
		throws Exception {

		// flag warning markers for the unresolved references, and error markers for the
		// ambiguous ones, where more than one referenced .xsl resource of that name exists.

		// first remove any previously set markers.

		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(resource);

		// Each unresolved reference gets its own warning marker, so a URI that is referenced twice
		// yields two markers. An empty array adds none, which leaves the file clear after the
		// removal above.
		for (int i = 0; i < unresolvedRows.length; i++) {
			String referencedURI =
				(String) unresolvedRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
			String referencedLocation = (String) unresolvedRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
			Object[] messageArguments = new Object[] { referencedURI };

			// The marker type is given by its literal id, so it has to match the type that the
			// removal above clears. Otherwise markers would pile up on every build.
			IMarker marker = resource.createMarker("com.ibm.etools.sfm.mft.uri.builderReferentialErrorMarker");
			String errorMessage = MsgFlowToolingPlugin.getString("XSLTBuilderMarkers.warning0", messageArguments);
			marker.setAttribute(IMarker.MESSAGE, errorMessage);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
			// The unresolved URI and its location are stored as marker attributes, not only inside
			// the message text, so that they can be read back from the marker.
			marker.setAttribute("unresolvedSymbol", referencedURI);
			marker.setAttribute("location", referencedLocation);
		}

		// Ambiguous references are handled in the same way but get error severity. If a row
		// appears in both arrays, it gets both a warning and an error marker.
		for (int i = 0; i < ambiguousRows.length; i++) {
			String referencedURI =
				(String) ambiguousRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
			String referencedLocation =
				(String) ambiguousRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);

			Object[] messageArguments = new Object[] { referencedURI };

			IMarker marker = resource.createMarker("com.ibm.etools.sfm.mft.uri.builderReferentialErrorMarker");
			String errorMessage = MsgFlowToolingPlugin.getString("XSLTBuilderMarkers.error0", messageArguments);
			marker.setAttribute(IMarker.MESSAGE, errorMessage);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			marker.setAttribute("unresolvedSymbol", referencedURI);
			marker.setAttribute("location", referencedLocation);
		}
	}
}
