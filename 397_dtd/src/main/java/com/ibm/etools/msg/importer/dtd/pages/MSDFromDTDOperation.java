package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages.MSGValidateSchema;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * This class is used to generate a Message Set from a DTD. It uses MSDFromXSDOperation to generate the Message Set from an XSD.
 */
public class MSDFromDTDOperation {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The DTD file which is being imported.
	 */
	protected IFile fSourceFile;

	/**
	 * The Message Definition file which is being created.
	 */
	protected IFile fMSDFile;

	/**
	 * The XSD produced as a result of the import.
	 */
	protected IFile fXSDFile;

	/**
	 * Flag to generate a message for all global elements
	 */
	private boolean fGenMessagesForAllTypes = false;

	/**
	 * Folder into which the import operation will produce message definitions.
	 */
	private IFolder msetFolder = null;

	/**
	 * Monitor handle
	 */
	private IProgressMonitor fMonitor = null;

	/**
	 * Contains reporting information for errors and warnings from the MSG child operation.
	 */
	private IMSGReport fMSGReport;

	/**
	 * MSDFromXSDOperation object that does the actual work for converting the XSD in the MSET
	 */
	private MSDFromXSDOperation fMSDFromXSDOperation;

	/**
	 * Constructor
	 * 
	 * @param man
	 *            Error reporting object.
	 */
	public MSDFromDTDOperation(IMSGReport man, IFolder msetFolder, IFile dtdFile, boolean genMessagesForAllTypes) {
		// Output files are not resolved here; importDTDFile derives them from the DTD name.
		fSourceFile = dtdFile;
		fGenMessagesForAllTypes = genMessagesForAllTypes;
		this.msetFolder = msetFolder;
		fMSGReport = man;
	}

	/**
	 * Return the Message Definition Resource that was generated.
	 * 
	 * @return IFile that represents Message Definition Resource or null.
	 */
	public IFile getTargetMessageDefinitionFile() {
		// Null until importDTDFile has created the XSD operation, or if it threw before that
		// point.
		return (fMSDFromXSDOperation != null) ? fMSDFromXSDOperation.getTargetMessageDefinitionFile() : null;
	}

	public void importDTDFile() throws CoreException {

		// Outputs take the DTD's base name in the message set folder, e.g. orders.dtd gives
		// orders.xsd plus orders with the preferred message collection extension.
		fMSDFile = msetFolder.getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension(
				CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
		fXSDFile = msetFolder.getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension("xsd")); //$NON-NLS-1$

		// XSD generation must come first because the message set step reads fXSDFile. generate()
		// swallows its own exceptions, so the next step still runs if conversion failed.
		XSDFromDTDOperation importer = new XSDFromDTDOperation(fMSDFile, fXSDFile, fSourceFile);
		importer.generate();

		fMSDFromXSDOperation = new MSDFromXSDOperation(fMSGReport, msetFolder, fXSDFile, fGenMessagesForAllTypes);
		fMSDFromXSDOperation.commandLineInvoke();
	}

	public MSGValidateSchema getSchemaValidator() {
		// Null before importDTDFile has run, as for getTargetMessageDefinitionFile.
		return fMSDFromXSDOperation != null ? fMSDFromXSDOperation.getSchemaValidator() : null;
	}

}
