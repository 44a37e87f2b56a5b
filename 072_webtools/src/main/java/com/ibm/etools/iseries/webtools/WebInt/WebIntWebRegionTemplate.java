package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.migration.Logger;
import com.ibm.etools.iseries.webtools.migration.MigrationException;
import com.ibm.etools.webtools.wizards.cgen.WTCodeFormatter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.CRC32;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class WebIntWebRegionTemplate implements IWebRegionTemplate, CodeGenTemplateActionHandler {

	public static final String Copyright = "© Copyright IBM Corp. 2002, 2004, 2006  All Rights Reserved."; //$NON-NLS-1$

	private String _strTemplateFilename = null;
	private String _strClassname = null;
	private int    _iTemplateType = 0;
	
	private static final long[] previousTEMPLATE_PGMCALL_ACTION_BASEFILE_CRC32 = {2033640085L, 3286030204L};
	private static final long[] previousTEMPLATE_JB_ACTION_BASEFILE_CRC32 = {942563889L, 837130392L};
	private static final long[] previousTEMPLATE_NOPGMCALL_ACTION_BASEFILE_CRC32 = {3364242993L, 612448326L};
	private static final long[] previousTEMPLATE_FORM_BASEFILE_CRC32 = {2831960676L, 2831960676L};

	/**
	 * Public constructor
	 */
	public WebIntWebRegionTemplate(int type) {
		super();
		
		// Copies or refreshes the template files in the state location each time a template object
		// is built, without migration and without logging.
		setup(false, null);
		_iTemplateType = type;
		WebIntPlugin witPlugin = WebIntPlugin.getDefault();
		IPath ipMetaLoc = witPlugin.getStateLocation();
		witPlugin.getStateLocation().toOSString();
		IPath ipath = null;
		// Type 1 and any unlisted type fall through to the form template.
		if (_iTemplateType == 0) {
			ipath = ipMetaLoc.append("iseriesPgmCallAction.template"); //$NON-NLS-1$
		} else if (2 == _iTemplateType){
			ipath = ipMetaLoc.append("iseriesJBAction.template"); //$NON-NLS-1$
		} else if (3 == _iTemplateType){
			ipath = ipMetaLoc.append("iseriesNoPgmCallAction.template"); //$NON-NLS-1$
		} else {
			ipath = ipMetaLoc.append("iseriesActionForm.template"); //$NON-NLS-1$
		}

		_strTemplateFilename = ipath.toString();			
	}
	
	/**
	 * Migration helper method : checks whether the CRC of the template file matches the latest template :
	 *    1. if a CRC is stamped in the file, the stamped CRC must equal latestVersionTemplateFileCRCValue
	 *    2. otherwise the calculated CRC of the file must equal latestVersionTemplateFileCRCValue
	 * @param template
	 * @return success/fail
	 */
	private static boolean migrationFileCRCMatchesLatestVersionTemplateCRC(File template, long latestVersionTemplateFileCRCValue) {
		
		long calculatedFileCRC = calculateFileCRC(template);
		long fileCRCValue = migrateGetFileCRCValue(template);
		
		// A calculated CRC of 0 is what calculateFileCRC returns on a read failure, so it is
		// treated as no match rather than as a real checksum.
		if (calculatedFileCRC == 0) return false;
		if (latestVersionTemplateFileCRCValue == 0) return false;
		
		// A stamp, when present, wins over the content CRC, so a stamped file is judged by what
		// was written at install time even if its contents changed since.
		if (fileCRCValue != 0) {
			// template has a stamped CRC
			if (fileCRCValue == latestVersionTemplateFileCRCValue) return true;
		} else {
			// no stamped CRC - compare the calculated CRC
			if (calculatedFileCRC == latestVersionTemplateFileCRCValue) return true;
		}
		return false;		
	}	

	/**
	 * Migration helper method : checks whether the CRC of the template file matches a known CRC :
	 *    1. with a stamped CRC : the stamped CRC equals the calculated CRC or the latest template CRC
	 *    2. without a stamped CRC : the calculated CRC equals the latest template CRC or the CRC of a previous base template
	 * @param template
	 * @return success/fail
	 */
	private static boolean migrationFileCRCMatchesKnownCRC(File template, long latestVersionTemplateFileCRCValue) {
		
		long calculatedFileCRC = calculateFileCRC(template);
		long fileCRCValue = migrateGetFileCRCValue(template);
		
		// A stamped CRC is accepted if it equals either the CRC computed from the current contents
		// or the latest shipped CRC, so a copy edited after stamping but whose stamp is already
		// the latest still counts as known.
		if (fileCRCValue != 0) {
			// template has a stamped CRC
			if (calculatedFileCRC == 0 || fileCRCValue != calculatedFileCRC) {
				if (latestVersionTemplateFileCRCValue == 0 || fileCRCValue != latestVersionTemplateFileCRCValue) {
					return false;
				}	
			}
		} else {
			if (latestVersionTemplateFileCRCValue != 0 && calculatedFileCRC != 0 && calculatedFileCRC == latestVersionTemplateFileCRCValue) {
				return true;
			}
			// compare against the CRCs of the previous base templates
			for (int i=0; i<previousTEMPLATE_FORM_BASEFILE_CRC32.length; i++) {
				if (template.getName().equals("iseriesActionForm.template")) { //$NON-NLS-1$
					if (calculateFileCRC(template) == previousTEMPLATE_FORM_BASEFILE_CRC32[i]) {
						return true;
					}
				} else if (template.getName().equals("iseriesJBAction.template")) { //$NON-NLS-1$
					if (calculateFileCRC(template) == previousTEMPLATE_JB_ACTION_BASEFILE_CRC32[i]) {
						return true;
					}
				} else if (template.getName().equals("iseriesNoPgmCallAction.template")) { //$NON-NLS-1$
					if (calculateFileCRC(template) == previousTEMPLATE_NOPGMCALL_ACTION_BASEFILE_CRC32[i]) {
						return true;
					}
				} else if (template.getName().equals("iseriesPgmCallAction.template")) { //$NON-NLS-1$
					// Unlike the other branches this compares the CRC already computed above
					// instead of reading the file again; the result is the same.
					if (calculatedFileCRC == previousTEMPLATE_PGMCALL_ACTION_BASEFILE_CRC32[i]) {
						return true;
					}
				}
			}
			return false;
			
		}
		// Reached only with a stamped CRC that passed the checks above.
		return true;
	}
	
	/**
	 * Migration helper method : returns the template version information for this
	 * template or empty string ("") if none.
	 * @param template
	 * @return Template version information String
	 */
	private static String migrateGetFileTemplateVersion(File template) {

		return migrateGetFileTemplateVersionKeywordInfo(template, false);
		
	}

	/**
	 * Migration helper method : returns the template file CRC32 value for this
	 * template or 0 if none.
	 * @param template
	 * @return long CRC32 value
	 */
	private static long migrateGetFileCRCValue(File template) {
		
		String CRCValue = migrateGetFileTemplateVersionKeywordInfo(template, true);
		
		// An empty or unparsable stamp maps to 0, the same value used for "no stamp", so 0 can
		// never be a valid stamped CRC.
		if (CRCValue.length() == 0) return 0;
		
		try {
			return Long.parseLong(CRCValue);
		} catch (NumberFormatException e) {
			System.err.println("WebIntWebRegionTemplate.migrateGetFileCRCValue : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("WebIntWebRegionTemplate.migrateGetFileCRCValue : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			return 0;
		}
		
	}

	/**
	 * Migration helper method : returns the template version or CRC information for
	 * this template or empty string ("") if none. Where several version lines exist,
	 * the one with the highest version is used.
	 * @param template File object
	 * @param findCRC true to return the CRC value, false to return the template version
	 * @return Template version keyword information or empty string if none
	 */
	private static String migrateGetFileTemplateVersionKeywordInfo(File template, boolean findCRC) {
	
		BufferedReader br = null;
		String strLine = null;
		String templateVersion = ""; //$NON-NLS-1$
		String CRCvalue = ""; //$NON-NLS-1$
		
		try {
			br = new BufferedReader(new FileReader(template));
			
			strLine = br.readLine();
			while (strLine != null) {
				// Lines with only one colon give an empty CRC and are ignored by the length check
				// below.
				if (strLine.indexOf("#TEMPLATEVERSION") >= 0) { //$NON-NLS-1$
					
					String nextCRCValue = migrateParseCRCValue(strLine);
					String nextTemplateVersion = migrateParseTemplateVersion(strLine);
					
					if (nextCRCValue.length() > 0 && nextTemplateVersion.length() > 0) {
						// Both values come from the same line and are chosen by the same
						// comparison, so the CRC returned always belongs to the highest version
						// line. Versions are compared as strings, so "10" sorts before "9".
						CRCvalue = CRCvalue.equals("") ? nextCRCValue : nextTemplateVersion.compareTo(templateVersion) > 0 ? nextCRCValue : CRCvalue; //$NON-NLS-1$
						templateVersion = templateVersion.equals("") ? nextTemplateVersion : nextTemplateVersion.compareTo(templateVersion) > 0 ? nextTemplateVersion : templateVersion; //$NON-NLS-1$
					}
				} else if (strLine.indexOf(CodeGenTemplateConstant.CLASSNAME) >= 0) {
					// version info is only expected before the class name
					break;
				}
			
				strLine = br.readLine();
			}
			
			if (findCRC) {
				return CRCvalue.trim();
			} else {
				return templateVersion.trim();
			}
		
		} catch (Exception e) {
			System.err.println("WebIntWebRegionTemplate.getFileTemplateVersionKeywordInfo : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("WebIntWebRegionTemplate.getFileTemplateVersionKeywordInfo : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			// Any read failure yields "", which callers treat as no version and no stamped CRC.
			return ""; //$NON-NLS-1$
		} finally {
			try {
				if (br!=null)  br.close();
			} catch (Exception e) {                
			}
		}
		
	}

	/**
	 * Migration Helper method
	 * Parse version from a line like #TEMPLATEVERSION:crc32:version
	 * for Templates.
	 * @param strLine Line of text
	 * @return Template version info
	 */
	private static String migrateParseTemplateVersion(String strLine) {
		
		String CRCValue = ""; //$NON-NLS-1$
		
		try {
			// For "#TEMPLATEVERSION:123:6.0" the version is the text after the last colon, "6.0".
			int index = strLine.lastIndexOf(':');
			if (index != -1) {
				CRCValue = strLine.substring(index+1);
			}
			
			return CRCValue;
	
		} catch (Exception e) {
			System.err.println("WebIntWebRegionTemplate.migrateParseTemplateVersion : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("WebIntWebRegionTemplate.migrateParseTemplateVersion : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		
	}

	/**
	 * Migration Helper method
	 * Parse crc from a line like #TEMPLATEVERSION:crc32:version
	 * for Templates.
	 * @param strLine Line of text
	 * @return Template crc info
	 */
	private static String migrateParseCRCValue(String strLine) {
		
		String templateVersion = ""; //$NON-NLS-1$
		
		try {
			// For "#TEMPLATEVERSION:123:6.0" the CRC is "123", the text between the first and last
			// colon; with a single colon both indexes coincide and the result is empty.
			int index1 = strLine.indexOf(':');
			int index2 = strLine.lastIndexOf(':');
			if (index1 != -1 && index2 != -1) {
				templateVersion = strLine.substring(index1+1, index2);
			}
			
			return templateVersion;
	
		} catch (Exception e) {
			System.err.println("WebIntWebRegionTemplate.migrateParseCRCValue : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("WebIntWebRegionTemplate.migrateParseCRCValue : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}		
		
	}

	/**
	 * Helper method
	 * Calculates CRC32 value for a template file.
	 * @param template
	 * @return value of CRC32 calculation
	 */
	private static long calculateFileCRC(File template) {
			
		BufferedReader br = null;
		String strLine = null;
		ByteArrayOutputStream bytes = null;
		
		try {
			CRC32 crc32 = new CRC32();
			// calculate crc32 on template
			br = new BufferedReader(new FileReader(template));
			bytes = new ByteArrayOutputStream();

			strLine = br.readLine();
			while (strLine != null) {
				// calculate crc32 on all rows except rows with template version info
				if (strLine.indexOf("#TEMPLATEVERSION") < 0) { //$NON-NLS-1$
					bytes.write(new String(strLine+"\r\n").getBytes()); //$NON-NLS-1$
				}
				strLine = br.readLine();
			}
			
			crc32.update(bytes.toByteArray());
			return crc32.getValue();
		
		} catch (Exception e) {
			System.err.println("WebIntWebRegionTemplate.calculateFileCRC : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("WebIntWebRegionTemplate.calculateFileCRC : error migrating template files : " + e.getMessage()); //$NON-NLS-1$
		} finally {
			try {
				if (bytes != null) bytes.close();
				if (br!=null)  br.close();
			} catch (IOException e) {
			}
		}
 
		// 0 is the failure value; callers treat it as "no CRC".
		return 0L;
		
	}
	
	/**
	 * Helper function
	 * Returns template location relative to workspace resource
	 * @param fTemplate - template file
	 * @return String - relative template location
	 */
	private static String migrationGetTemplateLocationRelativeToWorkspace(File fTemplate) {
		
		String templateLocation = fTemplate.getAbsolutePath();
		String workspaceName = ResourcesPlugin.getWorkspace().getRoot().getLocation().lastSegment();
		if (workspaceName != null) {
			// The last occurrence of the workspace folder name is used, so the result starts at
			// that folder, for example "ws/.metadata/..." for a workspace named "ws".
			int index = templateLocation.lastIndexOf(workspaceName);
			if (index != -1) {
				templateLocation = templateLocation.substring(index);
				
				// fall back to the full path
				if ( templateLocation == null || templateLocation.length() == 0 ) {
					templateLocation = fTemplate.getAbsolutePath();
				}
			}
		}
		return templateLocation;
		
	}
	
	/**
	 * Copies the iseriesxxx.template files from the plugin install directory to the
	 * plugin state location. Existing copies that were modified are backed up and
	 * replaced; unmodified copies only get their template version updated.
	 */
	public static void setup(boolean migrateTemplates, Logger logger) {
				
		WebIntPlugin witPlugin = WebIntPlugin.getDefault();
		IPath ipMetaLoc = witPlugin.getStateLocation();
		witPlugin.getStateLocation().toOSString();
		
		String[] templateFiles 			= {"iseriesPgmCallAction.template", //$NON-NLS-1$
										   "iseriesJBAction.template", //$NON-NLS-1$
										   "iseriesNoPgmCallAction.template", //$NON-NLS-1$
										   "iseriesActionForm.template"}; //$NON-NLS-1$
		String[] templateFilesLocation	= {CodeGenTemplateConstant.TEMPLATE_PGMCALL_ACTION_FILE,
										   CodeGenTemplateConstant.TEMPLATE_JB_ACTION_FILE,
										   CodeGenTemplateConstant.TEMPLATE_NOPGMCALL_ACTION_FILE,
										   CodeGenTemplateConstant.TEMPLATE_FORM_FILE};

		File fTemplate = null;
		IPath ipathPlugin = null;
		for (int i=0; i< templateFiles.length; i++) {
			String templatePath = ipMetaLoc.append(templateFiles[i]).toOSString();
			fTemplate = new File(templatePath);
			BufferedReader br = null;
			boolean isMergeRequired = false;
				
			try {

		    	// The plugin directory is taken as the parent of the install URL, with a leading
		    	// "file:" scheme prefix removed so it can be used as a filesystem path.
		    	String strLoc = Platform.resolve(WebIntPlugin.getPluginInstallURL()).toString();
		    	Path path = new Path(strLoc);
		        ipathPlugin = path.removeLastSegments(1);

		        String strPath = ipathPlugin.toOSString();

		        int idx = strPath.indexOf("file:"); //$NON-NLS-1$
				if (idx == 0) strPath = strPath.substring(5); 					
		        ipathPlugin = new Path(strPath);
		        
		        // read template to calculate crc and to use if template needs to be overwritten
				String strTemplateSrc = ipathPlugin.append(templateFilesLocation[i]).toOSString();
				
				// read from plugins subdirectory 
				br = new BufferedReader(new FileReader(strTemplateSrc));
				
				// The shipped template's CRC ignores any version line in it, so it can be compared
				// with the calculated CRC of an installed copy.
				long latestVersionTemplateFileCRCValue = WebIntWebRegionTemplate.calculateFileCRC(new File(strTemplateSrc));
				if (migrateTemplates) {
		        	// Must run before the CRC checks; a found .bk backup marks this template as
		        	// needing a manual merge, which is logged as a problem below instead of a
		        	// success.
		        	isMergeRequired = WebIntWebRegionTemplate.renameBkTemplateFile(fTemplate);
				}
				// The condition is true when the copy exists and either does not match any known
				// CRC (user-modified) or matches the latest shipped template; a copy that matches
				// only an earlier base template falls to the else branch and is overwritten
				// without a backup.
				if (fTemplate.exists() && (!migrationFileCRCMatchesKnownCRC(fTemplate, latestVersionTemplateFileCRCValue)
						|| migrationFileCRCMatchesLatestVersionTemplateCRC(fTemplate, latestVersionTemplateFileCRCValue))) {
					// Only a copy with an unknown CRC is renamed to a backup before the shipped
					// template is written over it; a copy matching the latest template is kept and
					// only gets its version line refreshed.
					if (!migrationFileCRCMatchesKnownCRC(fTemplate, latestVersionTemplateFileCRCValue)) {
						// rename file
						WebIntWebRegionTemplate.migrateRenameModifiedTemplateFile(fTemplate, logger);
						// copy template from template installation file to file system
						fTemplate = new File(templatePath);
						
						// The reader is still at its first line here, since only calculateFileCRC
						// read the shipped file through a separate reader.
						writeFile(fTemplate, latestVersionTemplateFileCRCValue, br);
						if (logger != null)
							logger.logFileProblem(migrationGetTemplateLocationRelativeToWorkspace(fTemplate), "E401"); //$NON-NLS-1$
				   	} else {
				   		// add on template version if necessary and mark as successful
						migrateUpdateOrAddTemplateVersionIfNecessary(fTemplate);
				   		
						if (logger != null && !isMergeRequired) logger.logFileSuccess(migrationGetTemplateLocationRelativeToWorkspace(fTemplate));
				   	}
				} else {
					// copy template from template installation file to file system
					writeFile(fTemplate, latestVersionTemplateFileCRCValue, br);
					if (migrateTemplates && logger != null && !isMergeRequired) logger.logFileSuccess(migrationGetTemplateLocationRelativeToWorkspace(fTemplate));
				}
				// A pending merge from an earlier .bk backup is reported even when the copy itself
				// was handled normally.
				if (logger != null && isMergeRequired) logger.logFileProblem(migrationGetTemplateLocationRelativeToWorkspace(fTemplate), "E401"); //$NON-NLS-1$
			} catch (Exception e) {
				if (migrateTemplates && logger != null)
					logger.logFileProblem(migrationGetTemplateLocationRelativeToWorkspace(fTemplate), "E400"); //$NON-NLS-1$
				System.err.println("WebIntWebRegionTemplate.setup : error copying template files : " + e.getMessage()); //$NON-NLS-1$
				WebIntPlugin.logError("WebIntWebRegionTemplate.setup : error copying template files : " + e.getMessage()); //$NON-NLS-1$
			} finally {
				try {
					if (br!=null)    br.close();
				} catch (IOException ioe) {                
				}
			}
		}
	}

	/**
	 * Writes template version and contents to the template filesystem file  
	 * @param fTemplate
	 * @param calculatedFileCRCValue 
	 * @param br
	 */
	private static void writeFile(File fTemplate, long calculatedFileCRCValue, BufferedReader br) throws IOException {

		BufferedWriter bw = null;
		
		try {
			bw = new BufferedWriter(new FileWriter(fTemplate));
			
			String webintPluginVersion = WebIntPlugin.getProjectVersionShort(); 		
			// The stamp line is written first, followed by every line of the shipped template, so
			// the stamped CRC matches what calculateFileCRC later computes on this file.
			String strLine = new String("#TEMPLATEVERSION:" + calculatedFileCRCValue + ":" + webintPluginVersion); //$NON-NLS-1$ //$NON-NLS-2$
			
			while (strLine != null) { 
				bw.write(strLine);
				bw.write("\r\n"); //$NON-NLS-1$
				strLine = br.readLine();
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (bw!=null)    bw.close();
			} catch (IOException ioe) {                
			}
		}
		
	}

	/**
	 * Helper function 
	 * @param fTemplate
	 * @param latestTemplateFileCRC
	 * @return success/fail
	 */
	private static boolean migrateFileCRCMatchesLatestDeliveredFileCRC(File fTemplate, long latestTemplateFileCRC) {
		
		if (!fTemplate.exists() || latestTemplateFileCRC == 0) {
			return false;
		}
		
		long templateCRC =  migrateGetFileCRCValue(fTemplate);
		long calculatedCRC =  calculateFileCRC(fTemplate);
		if (templateCRC != 0) {
			if (templateCRC == latestTemplateFileCRC) {
				return true;
			}
		} else if (calculatedCRC != 0 && calculatedCRC == latestTemplateFileCRC) {
			return true;
		}
		return false;
		
	}

	/**
	 * Helper function - rewrites the template on the filesystem to add or update
	 * the template version comment.
	 */
	private static void migrateUpdateOrAddTemplateVersionIfNecessary(File fTemplate) throws IOException {
		
		BufferedReader br = null;
		BufferedWriter bw = null;
		
		try {
			String version = migrateGetFileTemplateVersion(fTemplate);
			
			// if version is blank or not the latest migrated version, we need to migrate file
			if (version.length() > 0 && WebIntPlugin.getProjectVersionShort().compareTo(version) == 0) {
				return;
			}
			
			// read file
			br = new BufferedReader(new FileReader(fTemplate));
			String strLine;
			StringBuffer fileContentsBuffer = new StringBuffer();
			
			// if no existing template version information, create comment with crc and version
			if (version.length() == 0) {
				// With no version line the new stamp becomes the first line and the reader starts
				// at the top of the file, so the original contents follow unchanged.
				strLine = new String("#TEMPLATEVERSION:" + calculateFileCRC(fTemplate) + ":" + WebIntPlugin.getProjectVersionShort()); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				strLine = br.readLine();
			}
			
			while (strLine != null) {
				// Only the version suffix is replaced, keeping the stamped CRC, for example
				// "#TEMPLATEVERSION:123:5.0" becomes "#TEMPLATEVERSION:123:6.0".
				if (version.length() != 0 && strLine.startsWith("#TEMPLATEVERSION") && strLine.endsWith(version)) { //$NON-NLS-1$
					int index = strLine.lastIndexOf(version);
					strLine = strLine.substring(0, index);
					strLine = strLine + WebIntPlugin.getProjectVersionShort();
				}
				fileContentsBuffer.append(strLine + "\r\n"); //$NON-NLS-1$
				strLine = br.readLine();
			}
			
			// now rewrite the file
			fTemplate.delete();
			fTemplate.createNewFile();
			
			bw = new BufferedWriter(new FileWriter(fTemplate));
			bw.write(fileContentsBuffer.toString());
			
		} catch (IOException e) {
			throw e;
		} finally {
		    try {
		        if (br!=null)  br.close();
		        if (bw!=null)  bw.close();
		    }
	    	catch (IOException ioe) {                
	    	}
		}
		
	}

	/**
     * Rename template file to .bak (or .bk when no logger is given), adding a
     * number (1, 2, 3...) if that name is already taken.
	 * @param fileToRename
	 */
	private static void migrateRenameModifiedTemplateFile(File fileToRename, Logger logger) throws MigrationException {
		
		String suffix = ".bak"; //$NON-NLS-1$
		// .bk marks a backup made without a logger, which a later migration run picks up through
		// renameBkTemplateFile.
		if (logger == null)  suffix = ".bk"; //$NON-NLS-1$
	    int i = 1;
	    
        String newName = fileToRename.getAbsolutePath() + suffix;
        File newFile = new File(newName);
	    // Numbered names are tried in order, for example "x.template.bak", then "x.template.bak1",
	    // "x.template.bak2".
	    while (newFile.exists()) {
	        newFile = new File(newName + i);
	        i++;
	    } 
	    
        boolean rename = fileToRename.renameTo(newFile);
        if (!rename) {
            throw new MigrationException("WebIntWebRegionTemplate.migrateRenameModifiedTemplateFile(): error renaming template file "); //$NON-NLS-1$
        }				

	}

	/**
     * Renames the most recent .bk / .bkN backup of the template file to a free
     * .bak / .bakN name.
	 * @param fileToRename
	 * @return true if a .bk backup was found and renamed
	 */
	private static boolean renameBkTemplateFile(File fileToRename) throws MigrationException {
		
		boolean isMergeRequired = false;
		String suffix1 = ".bak"; //$NON-NLS-1$
		String suffix2 = ".bk"; //$NON-NLS-1$
        String fileName = fileToRename.getAbsolutePath() + suffix2;
        File newFile = new File(fileName);
        File oldFile = null;
	    int j = 1;
	    
	    // Walks .bk, .bk1, .bk2 up to the first gap; oldFile ends as the last existing name, so
	    // only one backup is moved per call.
	    while (newFile.exists()) {
	        oldFile = newFile;
	        newFile = new File(fileName + j);
	        j++;
	    } 
	    
	    if (oldFile != null) {
	    	isMergeRequired = true;
	    	int i = 1;
	    	fileName = oldFile.getAbsolutePath();
	        int idx = fileName.lastIndexOf("."); //$NON-NLS-1$
			// Strips the ".bk" or ".bkN" extension so the backup can be renamed under the .bak
			// sequence.
			if (idx != -1) fileName = fileName.substring(0, idx); 					
	        String newName = fileName + suffix1;
	        newFile = new File(newName);
		    
	        while (newFile.exists()) {
		        newFile = new File(newName + i);
		        i++;
		    } 
		    
	        boolean rename = oldFile.renameTo(newFile);
	        if (!rename) {
	            throw new MigrationException("WebIntWebRegionTemplate.migrateRenameModifiedTemplateFile(): error renaming template file "); //$NON-NLS-1$
	        }				
		}
	    
		return isMergeRequired;
	}
	
	public static void migrationCalcCRC32Tester() throws Exception {
		WebIntPlugin witPlugin = WebIntPlugin.getDefault();
		IPath ipMetaLoc = witPlugin.getStateLocation();
		witPlugin.getStateLocation().toOSString();

		File fTemplate = new File(ipMetaLoc.append("iseriesPgmCallAction.template").toOSString()); //$NON-NLS-1$
		if (fTemplate.exists()) {
			System.out.println("CRC32 value for iseriesPgmCallAction.template : " + calculateFileCRC(fTemplate)); //$NON-NLS-1$
		}
		fTemplate = new File(ipMetaLoc.append("iseriesJBAction.template").toOSString()); //$NON-NLS-1$
		if (fTemplate.exists()) {
			System.out.println("CRC32 value for iseriesJBAction.template : " + calculateFileCRC(fTemplate)); //$NON-NLS-1$
		}
		fTemplate = new File(ipMetaLoc.append("iseriesNoPgmCallAction.template").toOSString()); //$NON-NLS-1$
		if (fTemplate.exists()) {
			System.out.println("CRC32 value for iseriesNoPgmCallAction.template : " + calculateFileCRC(fTemplate)); //$NON-NLS-1$
		}
		fTemplate = new File(ipMetaLoc.append("iseriesActionForm.template").toOSString()); //$NON-NLS-1$
		if (fTemplate.exists()) {
			System.out.println("CRC32 value for iseriesActionForm.template : " + calculateFileCRC(fTemplate)); //$NON-NLS-1$
		}

	}
	
	
	/**
	 * Generate source code from the template
	 * @param rdata Web Tools region definition
	 */
	public String generate(IWTRegionData rdata) {

		StringBuffer sb;
		CodeGenTemplateProcessor cgtp = new CodeGenTemplateProcessor(_strTemplateFilename, this);  
		
		// Types 2 and 3 are processed as type 0 templates; the original type is still used for
		// file choice and action handling.
		if( 2 == _iTemplateType 
			||	3 == _iTemplateType ) {
			cgtp.setTemplateType(0);
		} else {
			cgtp.setTemplateType(_iTemplateType);
		}
		
		internalBeginProcessing();

		cgtp.processTemplate();
		sb = cgtp.getProcessedTemplateBuffer();

		internalPostProcessing();

		return codeFormat(sb.toString());
	}

	
	public void handleTemplateAction(StringBuffer sb, int iAction) {
		
		// action templates (types 0, 2 and 3) versus the form template
		if( (0 == _iTemplateType) || (2 == _iTemplateType ) 
				|| (3 == _iTemplateType ) ) {
		
			switch (iAction) {
			       		              
				case 0:
					sb.append("package " + getPackageName() + ";\r\n");
					break;
				case 2:
					genImport(sb);
					break;
				case 3:
					genConstructor(sb);
					break;
			   case 7:
					genExecuteMethodName(sb);
					break;
			case  11:
					genHelperMethods(sb);
					break;
				case 10:
				    processDefineConstructor(sb);
                    break;  
				default:
				
					break;
			}
		}else{
				switch (iAction) {
					case 0:
						sb.append("package " + getPackageName() + ";\r\n");
						break;
					case 1:
						processGenClassBegin(sb);
						break;
					case 2:
						genAccessors(sb);
						break;					
					default:
				
						break;
				}
		}
	}	
	
	private void processGenClassBegin(StringBuffer sb) {
		_strClassname = getClassName();
		sb.append("\r\n\r\n");
			
		sb.append(_strClassname + " ");
	}

	protected void processDefineConstructor(StringBuffer sb) { 
	    sb.append("\r\n");
		sb.append("public " + _strClassname + "()\r\n");
	}
	
	protected void internalBeginProcessing() {
		
	}
	
	protected void internalPostProcessing() {
		
	}
	
	protected void genPostprocessing(StringBuffer sb) {
		
		sb.append("GEN_POSTPROCESSING\r\n");
		
	}		
		
	protected void genReturnForward(StringBuffer sb) {
		sb.append("GEN_EXECUTE_METHODNAME\r\n");
	}

 protected void genExecuteMethodName(StringBuffer sb) {
		sb.append("GEN_EXECUTE_METHOD_NAME\r\n");
	}
	
	protected void genImport(StringBuffer sb) {
		
		sb.append("GEN_IMPORT\r\n");
	}	
	
	protected void genConstructor(StringBuffer sb) {
		
		sb.append("GEN_CONSTRUCTOR\r\n");
	}	

 	protected String  getClassName()  {
    
    		return "$$UNKNOWN_CLASSNAME\r\n";
	}
	
	protected String getPackageName() {
		
		return "$$UNKNOWN_PACKAGENAME\r\n";
	}
	
	protected void genInput(StringBuffer sb) {
		
		sb.append("GEN_INPUT1\r\n");
	}
	
	protected void genOutput1(StringBuffer sb) {
		
		sb.append("GEN_OUTPUT1\r\n");
	}
	
	protected void genOutput2(StringBuffer sb) {
		
		sb.append("GEN_OUTPUT2\r\n");
	}
	protected void genAccessors(StringBuffer sb) {
		
		sb.append("GEN_ACCESSORS\r\n");
	}
	
	protected void genHelperMethods(StringBuffer sb) {
		
		sb.append("GEN_HELPER_METHODS\r\n");
	}

	public static String codeFormat(String sourceString) {
		if (sourceString != null) {
			// Output uses the system line separator, although generated fragments are built with
			// CRLF.
			return WTCodeFormatter.formatJava(sourceString, 0, System.getProperties().getProperty("line.separator"));
		} else {
			return "";
		}
	}

}
