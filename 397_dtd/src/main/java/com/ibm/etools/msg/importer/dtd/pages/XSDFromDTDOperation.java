/*
 * Converts a DTD into an XML Schema file as a workspace operation. The constructor takes the
 * message definition, XSD and DTD files. generate runs execute with a throwaway monitor; execute
 * checks the inputs, gets a resource set from the message definition file, and calls
 * generateXSDFromDTD to parse the DTD and write the schema. On failure, execute deletes any
 * existing target files before it reports or rethrows the error.
 */
package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.importer.dtd.IDTDConstants;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.xtt.gen.dtd.xsd.internal.DTDToXSD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.dtd.core.internal.emf.util.DTDUtil;
import org.xml.sax.InputSource;

public class XSDFromDTDOperation extends WorkspaceModifyOperation {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * DTD file currently being converted.
	 */
	protected IFile fDTDFile;

	protected IFile fXSDFile;

	protected IFile fMSDFile;

	protected IFile fMXSDFile;

	/**
	 * Creates the operation for the given message definition, XSD and DTD files.
	 */
	public XSDFromDTDOperation(IFile msdFile, IFile xsdFile, IFile dtdFile) {
		fMSDFile = msdFile;
		fXSDFile = xsdFile;
		fDTDFile = dtdFile;
	}

	public void generate() {
		try {
			// Calls execute directly with a NullProgressMonitor, so callers get no progress and
			// see no exception; failures show up only through the errors that execute posts.
			this.execute(new NullProgressMonitor());
		} catch (Exception e) {
			// Ignore
		}
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		try {
			// All three files are required; if any is null an error is posted and nothing is
			// generated, and the cleanup in the catch block is not reached.
			if (!(fMSDFile != null && fXSDFile != null && fDTDFile != null)) {
				String errNLSMsg = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
				String errDetail = (this).getClass().toString() + "execute()"; //$NON-NLS-1$ 
				CoreModelUtilitiesPlugin.getPlugin().postError(114, errNLSMsg, null, new Object[] { errDetail }, null);
				return;
			}

			int numLargeTasks = 20;
			monitor.beginTask("", numLargeTasks); //$NON-NLS-1$

			monitor.setTaskName(IDTDConstants._UI_GENERATE_MSG_DEF_PROGRESS_XSD_FROM_DTD);
			monitor.subTask(fXSDFile.getFullPath().toString());

			// The DTD is parsed into the resource set obtained through a message set helper built
			// from the message definition file.
			ResourceSet resourceSet = new MSGMessageSetHelper(fMSDFile).getResourceSetHelper().getResourceSet();

			this.generateXSDFromDTD(resourceSet, monitor);
			monitor.worked(5);

		} catch (Exception e) {

			// The XSD and message definition files are deleted without force if they exist, and so
			// is fMXSDFile when set, so a failed conversion leaves none of them behind.
			if (fXSDFile.exists()) {
				fXSDFile.delete(false, monitor);
			}
			if (fMSDFile.exists()) {
				fMSDFile.delete(false, monitor);
			}
			if (fMXSDFile != null && fMXSDFile.exists()) {
				fMXSDFile.delete(false, monitor);
			}
			// Non-core exceptions are posted as an error naming the message definition file; a
			// CoreException is rethrown to the caller.
			if (!(e instanceof CoreException)) {
				String errNLSMsg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						errNLSMsg, null, new Object[]{(fMSDFile.getFullPath().toOSString())}, e);
			} else {
				throw (CoreException) e;
			}

		} finally { // always remember to clean up
			monitor.done();
		}
	}

	private void generateXSDFromDTD(ResourceSet resourceSet, IProgressMonitor monitor) throws Exception {

		DTDUtil parser = new DTDUtil();
		String dtdFileName = fDTDFile.getLocation().toOSString();
		String xsdFileName = fXSDFile.getLocation().toOSString();
		// Entity references are expanded while parsing; a parse failure propagates to execute and
		// triggers its cleanup.
		parser.setexpandEntityReferences(true);
		parser.parse(resourceSet, dtdFileName); // could have thrown
		// exception

		String encoding = ""; //$NON-NLS-1$
		String javaEncoding = ""; //$NON-NLS-1$

		// detect the encoding

		try {
			InputStream contents = fDTDFile.getContents(true);
			InputSource source = new InputSource(contents);
			encoding = source.getEncoding();
			javaEncoding = null;
			contents.close();
		} catch (Exception ex) {
			// Ignore
		}

		DTDToXSD conv = new DTDToXSD();
		conv.setEncoding(encoding, javaEncoding);

		// The converter writes the whole schema into memory first, so the workspace file is only
		// touched once conversion has succeeded.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		conv.generate(dtdFileName, outStream);

		// create the file

		if (fXSDFile.exists()) {
			// An existing XSD is overwritten without force, which fails if it is out of sync with
			// the file system; a new one is created with force.
			fXSDFile.setContents(new ByteArrayInputStream(outStream.toByteArray()), IResource.NONE, monitor);
		} else {
			fXSDFile.create(new ByteArrayInputStream(outStream.toByteArray()), true, monitor);
		}
	}

}
