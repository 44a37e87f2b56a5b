/*
 * Scans a zip archive for entries whose names end in "activity.props.original" and loads each one
 * as a Properties set. It builds one ActivityDescriptor per entry from the activity name, type and
 * data context id. The archive is closed in a finally block, and the collected list is returned,
 * which may be empty or hold only the entries read before an exception.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.CoreException;

public class ArchiveFileScanner {

	private static final String error1 = Messages.NL_ActivityImportWizardPage_error1; 
	

	public static List<ActivityDescriptor> scanFile(File file) {
		List<ActivityDescriptor> listActivityDescriptions = new ArrayList<ActivityDescriptor>();
		ZipFile zipFile = null;
	    Enumeration<? extends ZipEntry> entries;
		try {
			zipFile = new ZipFile(file);
			entries = zipFile.entries();
			while(entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				
				// Matching on the suffix finds the file at any depth, for example
				// "a/b/activity.props.original".
				if (entryName.endsWith("activity.props.original")) { //$NON-NLS-1$
					Properties properties= new Properties();
					properties.load(zipFile.getInputStream(entry));
					PropertyAdapter propertyAdapter = new PropertyAdapter(properties);
					String activityName =  propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.activityName"); //$NON-NLS-1$
					String activityType =  propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.type"); //$NON-NLS-1$
					String dataContextId =  propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.dataContextId"); //$NON-NLS-1$
					// Descriptors are added in the archive's entry order.
					listActivityDescriptions.add(new ActivityDescriptor(activityName, activityType, dataContextId));
				}
			}

		}
		catch (IOException ioe) {

		}
		catch (CoreException ce) {
			
		}
		finally {
			  // Runs on success and on failure; zipFile is still null if the ZipFile constructor
			  // threw.
			  closeZipFile(zipFile);
		}
		
		
		return listActivityDescriptions;
	}

	
	/**
	 * The null check covers an archive that was never opened.
	 */
	private static void closeZipFile(ZipFile zipFile) {
		try {
			if (zipFile != null) {
				zipFile.close();
			}
		} catch (IOException ioex) {
		}
	}
}
