/*
 * Builds a WSDL import wizard with a file page and an operations page, both created with the same
 * wizard ID, and returns OBWSWSDLImportOperation objects as its import operations. Each factory
 * method copies page1's code page into the operation as its wsbind code page, so addPages must run
 * first.
 */
package com.ibm.etools.sfm.obws.wizards;

import com.ibm.etools.sfm.obws.operations.OBWSWSDLImportOperation;
import com.ibm.etools.sfm.operations.WSDLImportOperation;
import com.ibm.etools.sfm.wizards.WSDLImportWizard;
import com.ibm.etools.sfm.wizards.pages.WSDLImportFilePage;
import com.ibm.etools.sfm.wizards.pages.WSDLImportOperationsPage;

import java.util.List;

import org.eclipse.core.resources.IProject;

public class OBWSImportWSDLWizard extends WSDLImportWizard {
	public final static String SFM_IMPORT_OBWS_WIZARD = "com.ibm.etools.sfm.impt0001"; //$NON-NLS-1$

	public void addPages() {
		page1 = new WSDLImportFilePage(selection, SFM_IMPORT_OBWS_WIZARD);
		page1.setImporterType(8,
				"com.ibm.etools.sfm.obws"); //$NON-NLS-1$
		addPage(page1);
		page2 = new WSDLImportOperationsPage(SFM_IMPORT_OBWS_WIZARD);
		addPage(page2);
		setHelpAvailable(true);
	}

	public WSDLImportOperation getWSDLImportOperation(IProject project,
			List importOperations, List fileDefPairs, boolean overwrite) {
		OBWSWSDLImportOperation op = new OBWSWSDLImportOperation(project,
				importOperations, fileDefPairs, overwrite);
		// StringBuilder turns whatever getCodePage returns into its String form before it is
		// passed on.
		op.setWsbindCodepage(new StringBuilder().append(page1
				.getCodePage()).toString());
		return op;
	}	
	
	/**
	 * Same as the four-argument form, but also passes the bidi attribute array to the operation.
	 */
	public WSDLImportOperation getWSDLImportOperation(IProject project,
			List importOperations, List fileDefPairs, boolean overwrite, int[] bidiAttributes) {
		OBWSWSDLImportOperation op = new OBWSWSDLImportOperation(project,
				importOperations, fileDefPairs, overwrite, bidiAttributes);
		op.setWsbindCodepage(new StringBuilder().append(page1
				.getCodePage()).toString());
		return op;
	}	
}
