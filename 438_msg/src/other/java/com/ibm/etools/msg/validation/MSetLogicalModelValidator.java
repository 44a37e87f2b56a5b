/*
 * Validates a message set as a whole through a MessageSetHelper. It checks that the folder holding
 * the message set has the same name as the one recorded in the message set. It then appends
 * whatever the physical format validator, built over the same helper, reports. getPublicSymbols
 * returns a one-element set holding the URI of the message set file.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.physical.MSetPhysicalFormatValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class MSetLogicalModelValidator {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MSetPhysicalFormatValidator fMSetPhysicalFormatValidator;
	private MessageSetHelper fMessageSetHelper;

	public MSetLogicalModelValidator(MessageSetHelper msh) {
		super();
		// The physical format validator receives the same helper, so both checks apply to the same
		// message set.
		this.fMSetPhysicalFormatValidator = new MSetPhysicalFormatValidator(msh);
		this.fMessageSetHelper = msh;
	}

	public Set getPublicSymbols() {
		Set publicSymbols = new HashSet();
		// The set always has exactly one entry, the URI of the message set file.
		publicSymbols.add(MSGResourceHelper.getURIForResource(fMessageSetHelper.getMessageSetFile()));
		return publicSymbols;
	}

	public List validateModel() {
		List diagnostics = new ArrayList();
		IResource folder = fMessageSetHelper.getMessageSetFolder();
		String messageSetNameFile = fMessageSetHelper.getMessageSetName();

		// With no folder the name check is skipped, but physical validation below still runs.
		if (folder != null) {
			// The message set folder name must match the name in the message set file.
			if (!folder.getName().equals(messageSetNameFile)) {
				// The recorded name comes first and the folder name second; for a folder "A"
				// holding a set recorded as "B", the params are {"B", "A"}.
				Object[] params = { messageSetNameFile, folder.getName()};
				MSGDiagnostic diagnostic =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						fMessageSetHelper.getMessageSet(),
						"TASK110", //$NON-NLS-1$
						params);
				diagnostics.add(diagnostic);
			}
		}

		// Physical format diagnostics are appended after any name error, so a name mismatch does
		// not stop them.
		diagnostics.addAll(fMSetPhysicalFormatValidator.validateModel());
		return diagnostics;
	}
}
