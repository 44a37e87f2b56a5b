package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;

/**
 * Utility class for the <code>FontHandler</class>. The class contains the most generic method in order to manipulate
 * FOP user configurations. Currently the class contains only these methods: <br> 
 * 
 * <ol>
 * <li><b>getUserconfigFile() method</b><br>
 * Returns the FOP user configuration file(userconfig.xml)</li>
 * <li><b>writeContent() method</b><br>
 * Writes a <code>document</code> instance into a <code>file</code>
 * <li><b>removeFontXML() method</b><br>
 * Remove FOP metric files (<address>.xml</address>) from the FOP user installation if the file names contains a 
 * <code>fileNameFilter</code></li>
 * </ol>
 * 
 */
public class FontHandlingUtils {
	
	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n" //$NON-NLS-1$
			+ " 5724-I66 \r\n" //$NON-NLS-1$ 
			+ " \u00a9 Copyright IBM Corporation 2005, 2011."; //$NON-NLS-1$
	
	// The file separator (system dependent)
	private static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	
	/**
	 * Returns the FOP user configuration file(userconfig.xml)
	 * 
	 * @return The FOP user configuration file(userconfig.xml), otherwise <code>null</code>
	 * @see FOPUserConfig.getUserconfigFilePath()
	 */
	static File getUserconfigFile(){
		
		// Get the path of the FOP user configuration file 
		String filePath = null;
		File userconfigFile = null;
		filePath = FOPUserConfig.getUserconfigFilePath();
		// Create the file
		try {
			// The constructor only builds a path object and does not touch the disk, so the file
			// may not exist; callers still have to check it before reading.
			userconfigFile = new File(filePath);
		} catch (Exception e) {
			ReportingManager.handleFault(FontHandlingUtils.class.getName()+ "_11", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					NLS.bind(Messages.FontHandling_UserconfigFileNotFound,filePath),
					NLS.bind(Messages.getString_en("FontHandling_UserconfigFileNotFound"), filePath),  //$NON-NLS-1$
					null,
					null,
					e);
			// A failure yields null rather than an exception, so callers must test the result for
			// null.
			userconfigFile = null;
		}
		return userconfigFile;
	}
	
	/**
	 * Writes a <code>document</code> into a <code>file</code>
	 * 
	 * @param file - A file where the XML data shall be written
	 * @param doc - the DOM document object
	 * @exception DocumentNotWrittenException - Thrown if the XML document couldn't be written
	 * @see Internal: Throws com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentNotWrittenException
	 */
	static void writeContent(File file, Document doc) throws DocumentNotWrittenException {
		try {
			// A fresh factory and transformer per call; the default transformer copies the DOM
			// unchanged into the file, overwriting any previous content.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(new DOMSource(doc), new StreamResult(file));
		} catch (TransformerConfigurationException e) {
			ReportingManager.handleFault(FontHandlingUtils.class.getName()+ "_21", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.FontHandling_TransformerFactory,
					Messages.getString_en("FontHandling_TransformerFactory"),  //$NON-NLS-1$
					null,
					null,
					e);
			// The fault is reported here first, so callers only need to react to the checked
			// exception and should not report it again.
			throw new DocumentNotWrittenException();
		} catch (TransformerException e) {
			ReportingManager.handleFault(FontHandlingUtils.class.getName()+ "_22", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.FontHandling_TransformerFactory,
					Messages.getString_en("FontHandling_TransformerFactory"),  //$NON-NLS-1$
					null,
					null,
					e);
			throw new DocumentNotWrittenException();
		}
	}
	
	/**
	 * Remove FOP metric files (<address>.xml</address>) from the FOP user installation if the file names contains
	 * <code>fileNameFilters</code>. All other files won't be deleted. 
	 * 
	 * @param fileNameFilter - A string which shall be part of the removed file names
	 * @return <code>true</code> if the file could be deleted, otherwise <code>false</code>
	 * @exception FontMetricNotRemovedException - Thrown if general errors occur while deleting files
	 * @see Internal: Throws com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontMetricNotRemovedException
	 */
	static boolean removeFontXML(String fileNameFilter) throws FontMetricNotRemovedException{
		
		boolean fileCouldNotDeleted = true;
		// The separator is appended so the directory path always ends with one, whatever the
		// configured path looks like.
		String pathFOPUserDir = FOPUserConfig.getUserconfigPath() + FILE_SEPARATOR;
		
		try {
			File dir = new File(pathFOPUserDir);
			File file = null;
			if (dir.isDirectory()) {
				// listFiles returns null on an I/O error; the resulting exception is caught below
				// and turned into FontMetricNotRemovedException.
				File[] fileList = dir.listFiles();
				for (int i = 0; i < fileList.length; i++) {
					file = fileList[i];
					if (file.isFile()){
						// Only files ending in .xml (any case) whose name contains the filter are
						// removed; an empty filter matches every XML file in the directory.
						if ("xml".equalsIgnoreCase(new Path(file.getPath()).getFileExtension()) && //$NON-NLS-1$
								file.getName().indexOf(fileNameFilter)>=0){
							file.delete();
							// Only the last matching file decides the result: an earlier failed
							// delete is overwritten by a later success. With no match the method
							// returns true.
							fileCouldNotDeleted = !file.exists();
						}
					}
				}
			}
		} catch (Exception e) {
			ReportingManager.handleFault(FontHandlingUtils.class.getName()+ "_31", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					NLS.bind(Messages.FontHandling_XMLFileDeletingError,pathFOPUserDir),
					NLS.bind(Messages.getString_en("FontHandling_XMLFileDeletingError"),pathFOPUserDir),  //$NON-NLS-1$ 
					null,
					null,
					e);
			throw new FontMetricNotRemovedException();
		}
		return fileCouldNotDeleted;
	}
}
