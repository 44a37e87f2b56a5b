/*
 * Builds validation diagnostics for a message set by first checking that the folder holding it has
 * the message set's own name, then appending what each registered physical-model validator
 * reports. It also collects the message set file's URI as a public symbol and can register it with
 * the builder extension helper. Both operations read from the one helper given to the constructor.
 */
package com.ibm.etools.msg.validation.logical.mset;

import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.builder.MSetResourceBuilder;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.IMSetPhysicalModelValidator;
import com.ibm.etools.msg.validation.MSGModelPhysicalValidationExtensions;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;

public class MSetLogicalModelValidator {

	public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

	/**
	 * Loaded when each instance is created; every element is later cast to
	 * IMSetPhysicalModelValidator, so any other type would throw ClassCastException.
	 */
	private List fMSetPhysicalModelValidators = MSGModelPhysicalValidationExtensions
		.getInstance().getMSetPhysicalValidationExtensions();
	private MSGMessageSetHelper fMessageSetHelper;

	public MSetLogicalModelValidator(MSGMessageSetHelper messageSetHelper) {
		fMessageSetHelper = messageSetHelper;
	}

	/**
	 * The set holds just the message set file's URI; when refresh is true, that URI is passed
	 * twice to addPublicSymbol against the message set file.
	 */
	public Set getPublicSymbols(boolean refresh, MSetResourceBuilder builder) {
		Set publicSymbols = new HashSet();
		String messageSetFileURI = MSGResourceHelper.getURIForResource(fMessageSetHelper
			.getMessageSetFile());
		publicSymbols.add(messageSetFileURI);

		if (refresh) {
			for (Iterator iter = publicSymbols.iterator(); iter.hasNext();) {
				String uri = (String) iter.next();
				BuilderExtensionHelper.eInstance.addPublicSymbol(fMessageSetHelper
					.getMessageSetFile(), uri, uri);
			}
		}
		return publicSymbols;
	}

	public List validateModel() {
		List resultList = new ArrayList();
		IFolder messageSetFolder = fMessageSetHelper.getMessageSetFolder();
		String messageSetName = fMessageSetHelper.getMessageSetName();
		// With no folder, the name check is skipped and only the physical validators report.
		if (messageSetFolder != null) {
			if (!messageSetFolder.getName().equals(messageSetName)) {
				Object[] messageArgs = new Object[]{messageSetName, messageSetFolder.getName()};
				resultList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(fMessageSetHelper
					.getMessageSet(), "TASK110", messageArgs)); //$NON-NLS-1$
			}

		}
		// Validator results follow any TASK110 error, in the extension list's order.
		for (Iterator valiators = fMSetPhysicalModelValidators.iterator(); valiators.hasNext();) {
			IMSetPhysicalModelValidator checker = (IMSetPhysicalModelValidator) valiators.next();
			resultList.addAll(checker.validateMessageSet(fMessageSetHelper));
		}
		return resultList;
	}
}
