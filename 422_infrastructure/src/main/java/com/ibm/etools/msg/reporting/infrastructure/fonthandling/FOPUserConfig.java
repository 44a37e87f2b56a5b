/*
 * Locates the user font configuration file userconfig.xml in a fonts folder under the plug-in's
 * workspace state location and hands it to FOP. On first load, when that file is missing, it is
 * seeded by copying the userconfig.xml from the fonts location built from the installation
 * directory, so later changes touch only the workspace copy.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.Options;

/**
 * This class handles the user specific configuration of fonts
 */
public class FOPUserConfig {

	private static final String FILE_SEPARATOR	= System.getProperty("file.separator"); /*$NON-NLS-1$*/
	
	private static final StringBuffer USERCONFIG_PATH_INSTALL 		= new StringBuffer(50).append(ReportPlugin.getInstallationDirectory().getPath()).append("fonts"); /*$NON-NLS-1$*/
	/**
	 * Workspace fonts folder; getUserconfigPath returns it, and FontHandler builds its metric file
	 * names under it.
	 */
	private static final StringBuffer USERCONFIG_PATH_WORKSPACE 	= new StringBuffer(50).append(ReportPlugin.getDefault().getStateLocation().toString()).append(FILE_SEPARATOR).append("fonts"); /*$NON-NLS-1$*/
	private static final String USERCONFIG_FILE 			= "userconfig.xml"; /*$NON-NLS-1$*/
	
	
	
	public static String getUserconfigPath() {
		return USERCONFIG_PATH_WORKSPACE.toString(); 
	}
	
	/**
	 * Joins folder, platform separator and file name, giving the state location followed by fonts
	 * and userconfig.xml.
	 */
	public static String getUserconfigFilePath() {
		return new StringBuffer(50).append(getUserconfigPath()).append(FILE_SEPARATOR).append(USERCONFIG_FILE).toString();
	}
	
	
	public static void loadUserConfiguration() {
        StringBuffer filePath = new StringBuffer(50).append(USERCONFIG_PATH_WORKSPACE).append(FILE_SEPARATOR).append(USERCONFIG_FILE);
        StringBuffer filePathWorkbench  = new StringBuffer(50).append(USERCONFIG_PATH_INSTALL).append(FILE_SEPARATOR).append(USERCONFIG_FILE);
        try {
            File f = new File(filePath.toString());
            File f1 = new File(filePathWorkbench.toString());
            // mkdir creates only the last folder level; the new empty file is then filled by
            // copyFile.
            if (!f.exists()) {
                File dir = new File(USERCONFIG_PATH_WORKSPACE.toString());
                dir.mkdir();
                f.createNewFile();
                //copy the standard file
                copyFile(f1, f);
            }
            // Passes the workspace copy to FOP's Options constructor to be read as the user
            // configuration; its failures are reported under suffix _32, file I/O failures under
            // _31.
            new Options(new File(filePath.toString()));
        }
        catch (IOException e) {
			ReportingManager.handleFault(FOPUserConfig.class.getName() + "_31", //$NON-NLS-1$
					1, 2, 
					null, ReportPlugin.getDefault(), e.getLocalizedMessage(), e.getMessage(), null, null, e);
        }
        catch (FOPException e1) {
			ReportingManager.handleFault(FOPUserConfig.class.getName() + "_32", //$NON-NLS-1$
					1, 2, 
					null, ReportPlugin.getDefault(), e1.getLocalizedMessage(), e1.getMessage(), null, null, e1);
        }
	}
	
	private static void copyFile(File in, File out) throws IOException {
	    FileInputStream fis  = new FileInputStream(in);
	    FileOutputStream fos = new FileOutputStream(out);
	    byte[] buf = new byte[1024];
	    int i = 0;
	    // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the i
	    // bytes actually read.
	    while ((i = fis. read(buf)) != -1) {
	        fos.write(buf, 0, i);
	    }
	    fis.close();
	    fos.close();
	}
}
