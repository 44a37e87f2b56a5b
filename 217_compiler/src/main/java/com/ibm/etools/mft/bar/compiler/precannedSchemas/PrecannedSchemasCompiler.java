/*
 * Adds a fixed zip of schemas, bundled with the compiler plug-in, to a broker archive when a .map
 * file is selected. canAddToBarFile accepts only files with a map extension. For such a file,
 * getAddedBarEntryName returns one fixed entry name, and addToBarFile ignores the file's contents
 * and copies the bundled zip into the archive stream instead. addToBarFile records the outcome in
 * a BARCompilerLog kept in a field for the length of the call, and writes the service and user
 * logs on success and on failure. isValidResource is passed on to BrokerArchiveUtil.
 */
package com.ibm.etools.mft.bar.compiler.precannedSchemas;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerPlugin;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class PrecannedSchemasCompiler 
	extends AbstractBarGeneratorDelegate
	implements IBarGeneratorDelegate, BARConstants, IBARFileExtensionConstants {

	/**
	 * The location of the zip inside the compiler plug-in bundle; addToBarFile reads it from here.
	 */
	protected static final String PRECANNED_SCHEMA_XSDZIP_SOURCE = "precanned/$mqsiIbmPrecannedSchemas.zip"; //$NON-NLS-1$
	/**
	 * The name the copied zip gets in the archive, and also the name the log is opened under. It
	 * differs from the source name above.
	 */
	protected static final String PRECANNED_SCHEMA_XSDZIP_FILENAME = "$mqsiIbmMsgAssemblySchemas.xsdzip"; //$NON-NLS-1$

	/**
	 * A new log is created at the start of each addToBarFile call.
	 */
	private BARCompilerLog fReport;
   

   public IStatus canAddToBarFile(IResource baseResource) {
		String methodName = "canAddToBarFile"; //$NON-NLS-1$
		BARTrace.info(getClass(), methodName, ""); //$NON-NLS-1$
		IStatus status;
	
		// Verify that this resource is a file (.map).
		if(baseResource.getType() == IResource.FILE) {
			String fileExtension = ((IFile)baseResource).getFileExtension();
			if(fileExtension != null) {
				// The extension comparison ignores case, so both "orders.map" and "Orders.MAP" get
				// an OK status.
				if(fileExtension.equalsIgnoreCase("map")) { //$NON-NLS-1$
					// The source mapping files are not added directly into the Bar file, only the precanned schemas
					Object[] bindingObjects = new Object[] {((IFile)baseResource).getName()};
					String message = NLS.bind(com.ibm.etools.mft.bar.compiler.BARCompilerMessages.BARCompiler_BAR_canAdd_success,bindingObjects);
					status = new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler",IStatus.OK, message, null); //$NON-NLS-1$
				} else {			
					// A file with any other extension gets CANCEL with a null message, unlike the
					// other rejections, which carry error text.
					status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, null, null); //$NON-NLS-1$
				}
			} else {
				// getFileExtension returns null for a file with no extension, such as "README",
				// which gets CANCEL with the error message.
				Object[] bindingObjects = new Object[] {((IFile)baseResource).getName()};
				String message = NLS.bind(com.ibm.etools.mft.bar.compiler.BARCompilerMessages.BARCompiler_BAR_canAdd_error,bindingObjects);
				status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler",IStatus.OK, message, null); //$NON-NLS-1$
			}
		} else {
			// Resources other than files are not valid.
			Object[] bindingObjects = new Object[] {baseResource.getName()};
			// Folders and projects are refused because only a single .map file can trigger the
			// zip.
			String message = NLS.bind(com.ibm.etools.mft.bar.compiler.BARCompilerMessages.BARCompiler_BAR_canAdd_error, bindingObjects);
			status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null); //$NON-NLS-1$
		}
		return status;
    }

    public String getAddedBarEntryName(IResource baseResource, Properties runtimeProperties) {
		String methodName = "getAddedBarEntryName"; //$NON-NLS-1$
		BARTrace.info(getClass(), methodName, ""); //$NON-NLS-1$
		// Every resource gets the same name, so all accepted .map files point at one archive
		// entry.
		return PRECANNED_SCHEMA_XSDZIP_FILENAME;
    }
    
    
    public void addToBarFile(IResource baseResource, OutputStream barStream,
	   OutputStream interfaceMetadataStream, OutputStream serviceLogStream,
	   OutputStream userLogStream, Set includeFiles, Set includeResources,
	   IProgressMonitor monitor, Properties runtimeProperties) throws Exception {
		
		String methodName = "addToBarFile"; //$NON-NLS-1$

		BARTrace.info(getClass(), methodName, ""); //$NON-NLS-1$
	
		//Setup and start the report logging
		fReport = new BARCompilerLog(PRECANNED_SCHEMA_XSDZIP_FILENAME);
		// The log is started before the try so it is running on both the success and the failure
		// path.
		fReport.start();

		try {
			//create bar entry for precanned schemas file.
			InputStream fileContentStream;
			// The false argument turns off path-variable substitution, so the source path is used
			// literally.
			fileContentStream = FileLocator.openStream(BARCompilerPlugin.getInstance().getBundle(), new Path(PRECANNED_SCHEMA_XSDZIP_SOURCE), false);
			BrokerArchiveUtil.copyFile(fileContentStream, barStream);
		} catch (IOException e) {        	
			// Write the report
			BARTrace.error(getClass(), "addToBarFile", methodName, e); //$NON-NLS-1$
			// The user log gets the plain error message, and the service log gets the exception, a
			// failure message naming the zip, and the localized message.
			fReport.updateUserLog(IStatus.ERROR,e.getMessage());
			// Unable to include this file, within the deployed artifact. 
			String message = NLS.bind(BARMessages.BrokerArchiveFile_failure,new String[] {PRECANNED_SCHEMA_XSDZIP_FILENAME}) + '\n';
			fReport.updateServiceLog(e, message);
			fReport.updateServiceLog(IStatus.ERROR,e.getLocalizedMessage());
			
			// Generate the report
			fReport.generateLogs(serviceLogStream,userLogStream);
	
			// The logs are written to their streams before the exception is rethrown, so the
			// caller gets them even on failure.
			throw e;

		}
		//Log the success
		fReport.updateUserLog(IStatus.OK,null);
		// On success, both logs record OK with no message before being written out.
		fReport.updateServiceLog(IStatus.OK,null);
		fReport.generateLogs(serviceLogStream,userLogStream);
		// The field is cleared only on the success path; a failure leaves by the throw before this
		// line.
		fReport = null;
	}
        
    @Override
   public IStatus isValidResource(IResource baseResource) {
   	// Validation is left entirely to BrokerArchiveUtil, without the inherited check.
   	return BrokerArchiveUtil.isValidResource(baseResource);
   }
}
