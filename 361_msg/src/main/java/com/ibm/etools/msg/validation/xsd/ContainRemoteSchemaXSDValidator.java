/*
 * Checks one XSD schema for references to remote schema locations and returns a warning-style
 * diagnostic keyed "importRemoteXSD" for each location found, identified by the schema resource's
 * URI.
 */
package com.ibm.etools.msg.validation.xsd;

import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDSchema;

public class ContainRemoteSchemaXSDValidator {
	/**
	 * Set once by the constructor; validate reads it, so its resource must be non-null when
	 * validate runs.
	 */
	private XSDSchema schema;

	public ContainRemoteSchemaXSDValidator(XSDSchema xsdSchema) {
		schema = xsdSchema;
	}

	public List<MSGDiagnostic> validate() {
		List<MSGDiagnostic> diags = new ArrayList<MSGDiagnostic>();

		List<String> remoteLocations = XSDRemoteLocationHelper.getInstance().getAllRemoteSchemaLocations(schema, true);
		// An empty location list yields an empty result; otherwise there is one diagnostic per
		// location, duplicates included.
		if (!remoteLocations.isEmpty()) {
			for (String nextLocation : remoteLocations) {
				// The message names the schema's file (last URI segment) and the remote location;
				// the diagnostic itself is tied to the full resource URI.
				String msg = NLS.bind(TaskListMessages.TASK420,
						new Object[] { schema.eResource().getURI().lastSegment(), nextLocation });
				MSGDiagnostic aDiagnostic = new MSGDiagnostic(schema.eResource().getURI().toString(), msg,
						2);
				aDiagnostic.setDiagnosticKey("importRemoteXSD");
				diags.add(aDiagnostic);
			}
		} else {
			return diags;
		}

		return diags;
	}
}
