package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Searches a directory tree for a set of WebFacing projects.
 */
public class SearchLogic implements IRunnableWithProgress {
	/**
	 * Walks a directory tree and collects ProjectInfo entries for folders whose config subfolder
	 * holds a configuration.xml that parses and passes the release check.
	 */
	public static final String copyRight = new String("© Copyright IBM Corporation 1999-2009 all rights reserved");  //$NON-NLS-1$

	private String baseDir;
	private IProgressMonitor monitor;
	private Vector list;
	private int index;
	public static final String EAR_FILE_EXTENSION = "EAR"; //$NON-NLS-1$
	public static final String RELEASE = "release="; //$NON-NLS-1$
	public static final String META_DATA_DIR = ".metadata"; //$NON-NLS-1$

	public SearchLogic(String base) {
		baseDir = base;
		list = new Vector(10, 10);
		index = 0;
	}

	public Vector getData() {
		return list;
	}

	public void run(IProgressMonitor mon) {
		monitor = mon;
		// The total is -1, so the monitor shows indeterminate progress; the sub-task text carries
		// the running count of projects found.
		monitor.beginTask(WebFacingView.WebFacing_Num_Projects_Found + " ", -1); //$NON-NLS-1$
		monitor.subTask("0"); //$NON-NLS-1$
		try {
			File f = new File(baseDir);
			if( (f != null) && (f.isDirectory())) {
				// The base directory itself is checked first, since checkChildren only checks
				// directories below it.
				checkDir(f);
				checkChildren(f);
			}
		}
		catch(Exception e) {}
	}

	/**
	 * Checks whether the directory f has a config child holding configuration.xml, and adds f as a
	 * project if so.
	 */
	private void checkDir(File f) {
		try {
			File[] files = f.listFiles();
			// listFiles returns null when f is not a readable directory.
			if(files == null)
				return;
			//  None of my projects will be nested under a .metadata, so just skip that whole shebang.
			if(f.getName().equals(META_DATA_DIR))
				return;
			for(int i=0; i<files.length; i++) {
				if(monitor.isCanceled())
					return;
				if(files[i].isDirectory() ) {
					//  If it is a directory, check it.
					String name = files[i].getName();
					// The folder and file names are matched ignoring case.
					if(name.equalsIgnoreCase("config") ) { //$NON-NLS-1$
						//  Look for the configuration.xml file!
						File[] fList = files[i].listFiles();
						for(int j=0; j<fList.length; j++) {
							String fName = fList[j].getName();
							if(fName.equalsIgnoreCase("configuration.xml") ) //$NON-NLS-1$
								addit(f, fList[j]);
						}
					}
				}
			}
		}
		catch(Exception e) { e.printStackTrace(System.out); }
	}

	/**
	 * Depth-first recursion: every subdirectory is checked and then searched in turn, stopping
	 * once the monitor is cancelled.
	 */
	private void checkChildren(File f) {
		try {
			File[] files = f.listFiles();
			if(files == null)
				return;
			//  None of my projects will be nested under a .metadata, so just skip that whole shebang.
			if(f.getName().equals(META_DATA_DIR))
				return;
			for(int i=0; i<files.length; i++) {
				if(monitor.isCanceled())
					return;
				if(files[i].isDirectory() ) {
					//  If it is a directory, check it.
					checkDir(files[i]);
					checkChildren(files[i]);
				}
			}
		}
		catch(Exception e) { }
	}

	/**
	 * Check the configuration.xml file directly.
	 **/
	public void addit(File dir, File config) {
		// A project is kept only when the parser returns a definition without throwing; Throwable
		// is caught so errors in the parser also just drop the entry.
		boolean isGoodXML = true;
		//  Parse the configuration.xml file.  If this fails, it is not a good xml file.
		WebFacingProjectDefinition pd = null;
		try {
			WebFacingXMLParser x = new WebFacingXMLParser();
			pd = x.getProjectDefinition(config);
			if(pd == null)
				isGoodXML = false;
		}
		catch(Throwable e) {
			isGoodXML = false;
		}
		if(isGoodXML) {
			ProjectInfo pi = new ProjectInfo();
			pi.setDirectoryLocation( dir.getAbsolutePath() );
			pi.setLongLastMod( config.lastModified() );
			pi.setName( dir.getName() );
			pi.setProjectDefinition(pd);
			String j2ee = pd.getProjectJ2EELevel();
			if(j2ee != null)
				pi.setJ2EELevel(j2ee);
			//  Try to figure out what the EAR file is.
			pi.setEARFile( dir.getName() + EAR_FILE_EXTENSION );
			// findData fills in the creator and state, and its result decides whether the project
			// is listed.
			if(findData(pi, config) ) {
				list.addElement(pi);
				monitor.subTask(Integer.toString(list.size() ) );
			}
		}
	}

	/**
	 * Reads the first line containing "<project name" and decides from its version and release
	 * attributes whether the project is listed.
	 */
	private boolean findData(ProjectInfo info, File config) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(config), "UTF8"));  //$NON-NLS-1$
			String line = reader.readLine();
			while(line != null) {
				// Only the first matching line is examined; every branch below returns.
				if(line.indexOf("<project name") < 0) { //$NON-NLS-1$
					line = reader.readLine();
				}
				else {
					//  Check the version signatures of the project element.
					int reallyOldP = line.indexOf("version=\"1.2"); //$NON-NLS-1$
					int oldP = line.indexOf("version=\"5."); //$NON-NLS-1$
					int newP = line.indexOf("version=\"20"); //$NON-NLS-1$
					//  See if a release attribute is present.
					int release = line.indexOf(RELEASE);

					// With no release attribute, every outcome returns false, so the project is
					// never listed.
					if(release < 0) {
						if(oldP >= 0 || reallyOldP >= 0) {
							info.setCreatedBy("WDT/400 V5R1M0 SP5");  //$NON-NLS-1$
							info.setProjectState(0);
							reader.close();
							return false;
						}
						else if(newP >= 0) {
							//  WDSC V4.0 signature
							info.setCreatedBy("WDSC V4.0"); //$NON-NLS-1$
							info.setProjectState(1);
							reader.close();
							return false;
						}
						else {
							//  Make sure I close the stream.
							reader.close();
							return false;
						}
					}
					else {
						//  Try to parse out the content of the release version.
						//  If it is there, it will be in quotes.
						int openQuote = line.indexOf("\"", release); //$NON-NLS-1$
						int endQuote = line.indexOf("\"", openQuote + 1);  //$NON-NLS-1$
						String releaseName = line.substring(openQuote + 1, endQuote);
						if(releaseName.equals("7.5.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.5.0.1");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.5.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.5.0");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.1.0.3")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.1.0.3");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.1.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.1.0.1");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.1.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.1.0");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.0.0.8")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.0.0.8");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.0.0.6")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.0.0.6");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.0.0.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.0.0.2");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.0.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.0.0.1");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("7.0.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V7.0.0");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("6.0.1.3")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.1.3");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("6.0.1.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.1.2");  //$NON-NLS-1$
							info.setProjectState(-1);
						}
						else if(releaseName.equals("6.0.1.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.1.1");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("6.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.1");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("6.0.0.3")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.0.3");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("6.0.0.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.0.2");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("6.0.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.0.1");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("6.0.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V6.0.0");  //$NON-NLS-1$
							info.setProjectState(6);
						}
						else if(releaseName.equals("5.1.2.6")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.2.6");  //$NON-NLS-1$
							info.setProjectState(5);
						}
						else if(releaseName.equals("5.1.2.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.2.2");  //$NON-NLS-1$
							info.setProjectState(5);
						}
						else if(releaseName.equals("5.1.2.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.2.1");  //$NON-NLS-1$
							info.setProjectState(5);
						}
						else if(releaseName.equals("5.1.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.2");  //$NON-NLS-1$
							info.setProjectState(4);
						}
						else if(releaseName.equals("5.1.0.2")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.0.2");  //$NON-NLS-1$
							info.setProjectState(3);
						}
						else if(releaseName.equals("5.1.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.0.1");  //$NON-NLS-1$
							info.setProjectState(3);
						}
						else if(releaseName.equals("5.1.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.1.0");  //$NON-NLS-1$
							info.setProjectState(3);
						}
						//  Shortcut Return - do not add.
						else if(releaseName.equals("5.0.1")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.0.1");  //$NON-NLS-1$
							info.setProjectState(2);
							return false;
						}
						else if(releaseName.equals("5.0.0")) { //$NON-NLS-1$
							info.setCreatedBy("WDSC V5.0.0");  //$NON-NLS-1$
							info.setProjectState(2);
							return false;
						}
						else {
							//  Unrecognized release info - add this by default
						}
						//  Default is to return that this one is OK and needs work to be migrated. 
						reader.close();
						return true;
					}
				}
			}
			//  No project element found.  Give up and assume it is a good file.
			reader.close();  //  Make sure to close the reader!
			return true;
		}
		catch(Exception e) { return false; }
	}
}
