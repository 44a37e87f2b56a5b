/*
 * Installs the WebFacing facet by building a WebFacing project model from the wizard's data model
 * provider and running the creation steps in a fixed order. execute takes the provider from the
 * facet config and calls createWFProject, unless a backed-up index.jsp is already present.
 * createWFProject picks the style and J2EE level and turns the provider's conversion and CL
 * command rows into DDS, UIM and CLCommand objects. It then renames any existing index.jsp and
 * runs the process control, the .website-config merge, the contributed creation actions, the
 * builder control and an optional conversion pass. Exceptions from the file, process, builder and
 * extension steps are caught and logged through WFTrace; a failed process or builder run ends the
 * method before the project is handed back to the provider.
 */
package com.ibm.etools.webfacing.webproject.facet;

import com.ibm.as400ad.webfacing.common.Encoder;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.builders.WebFacingProjectBuilderControl;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;
import com.ibm.etools.webfacing.core.model.impl.DDSFile;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.core.model.impl.UIMFile;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.j2ee.util.J2EEUtil;
import com.ibm.etools.webfacing.ui.StyleComposite;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.wizard.migration.MigrateProject;
import com.ibm.etools.webfacing.wizard.util.ProjectFacetUtil;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WebfacingFacetInstallDelegate implements IDelegate {
	public static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2012 all rights reserved"); //$NON-NLS-1$

	/**
	 * The config argument must be the facet's IDataModel, whose provider property supplies every
	 * project setting. A file named index.jsp plus MigrateProject.BACKUP_NAME in the web content
	 * folder makes this a no-op; otherwise the project is created with type iSeriesWeb.
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) {
		IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFile(
				new StringBuffer("index.jsp").append(MigrateProject.BACKUP_NAME).toString()); //$NON-NLS-1$

		if (!file.exists()) {
			IDataModel model = (IDataModel) config;
			WebfacingFacetInstallDataModelProvider wfModelProvider = (WebfacingFacetInstallDataModelProvider) model
					.getProperty("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"); //$NON-NLS-1$
			createWFProject(wfModelProvider, "iSeriesWeb", monitor); //$NON-NLS-1$
		}
	}

	/**
	 * Maps the number returned by J2EEUtil.convertWebModuleVersionToJ2EEVersion to a level name,
	 * for example 14 to J2EE_1_4 and 60 to JAVA_EE_6_0. Any other value gives null, which
	 * createWFProject replaces with J2EE_1_4.
	 */
	private static String getJ2EELevel(int moduleVersion) {
		switch (moduleVersion) {
		case 12:
			return "J2EE_1_2"; //$NON-NLS-1$
		case 13:
			return "J2EE_1_3"; //$NON-NLS-1$
		case 14:
			return "J2EE_1_4"; //$NON-NLS-1$
		case 50:
			return "JAVA_EE_5_0"; //$NON-NLS-1$
		case 60:
			return "JAVA_EE_6_0"; //$NON-NLS-1$
		default:
			return null;
		}
	}

	/**
	 * Compares the project type, ignoring case, against the extension point's defined element
	 * types and returns the useWebSiteStyle flag of the first match. When no type matches, website
	 * style is allowed.
	 */
	private static boolean allowWebSiteStyle(String projectType) {
		boolean allowWebSiteStyle = true;
		boolean found = false;
		IDefinedElementType elementType = null;
		// check if this project type allows a website style
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType) types.elementAt(i);
			if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
				allowWebSiteStyle = elementType.useWebSiteStyle();
				found = true;
			}
		}
		return allowWebSiteStyle;
	}

	/**
	 * Reads the file as UTF-8 and returns true once some line contains page at a position after
	 * its first character, so a line that starts with page does not count. A missing or unreadable
	 * file is logged and gives false.
	 */
	private static boolean hasContent(String websiteConfig) {
		boolean rv = false;
		InputStreamReader orgFileIn = null;
		try {
			// Open as UTF8
			orgFileIn = new InputStreamReader(new FileInputStream(websiteConfig), "UTF8"); //$NON-NLS-1$
			BufferedReader br = new BufferedReader(orgFileIn);
			String line;
			while (((line = br.readLine()) != null) && (!rv)) {
				if (line.indexOf("page") > 0) { //$NON-NLS-1$
					rv = true;
				}
			}

		} catch (Exception e) {
			WFTrace.logError("hasContent() - read error", e); //$NON-NLS-1$

		} finally {
			try {
				if (orgFileIn != null)
					orgFileIn.close();
			} catch (Exception e) {
				WFTrace.logError("hasContent() - close file error", e); //$NON-NLS-1$

			}
		}
		return rv;
	}

	/**
	 * Backs up a .website-config that holds page entries to .website-config_org. Only when the
	 * provider asks for website style, it then merges the current file's structure into the
	 * backup, deletes the current file and renames the backup to .website-config. A missing
	 * config, or one without page entries, skips both steps.
	 */
	private static void checkMergeWebSiteFiles(WebfacingFacetInstallDataModelProvider provider) {
		IProject project = provider.getProject();
		boolean orgIsWebSite = false;
		IFile websiteFile = project.getFile(".website-config"); //$NON-NLS-1$
		String website = websiteFile.getLocation().toOSString();
		if (websiteFile.exists() == true && hasContent(website)) {
			orgIsWebSite = true;
			// copy .website-config to .website-config_org

			try {
				WFFileUtility.copy(website, new StringBuffer(website).append("_org").toString()); //$NON-NLS-1$
			} catch (Exception e) {
				WFTrace.logError("addWebFacingSupport - Error in rename", e); //$NON-NLS-1$

			}

		}
		if (provider.getUseWebsiteStyle() == true && orgIsWebSite) {
			try {
				// Refreshes so the workspace sees files changed through OS paths before exists()
				// is checked on them.
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
				IFile orgFile = project.getFile(".website-config_org"); //$NON-NLS-1$
				IFile currFile = project.getFile(".website-config"); //$NON-NLS-1$

				String orgFilePath = orgFile.getLocation().toOSString();
				String currFilePath = currFile.getLocation().toOSString();
				if ((orgFile.exists()) && (currFile.exists()))// both
				// org & curr exist
				{
					mergeWebSiteFiles(orgFilePath, currFilePath);
					// The current file is deleted through java.io rather than the workspace, which
					// is why the project is refreshed again after the rename.
					File file = new File(currFilePath);
					// delete .website-config
					file.delete();

					if (orgFile.exists()) {
						WFFileUtility.renameFile(orgFile, ".website-config"); //$NON-NLS-1$
					}
					project.refreshLocal(IResource.DEPTH_INFINITE, null);

				}
			} catch (Exception e) {
				WFTrace.logError("WFWebProjectWizard - checkMergeWebSiteFile: ", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Reads orgFile into memory and inserts the lines from newFile that lie strictly between
	 * <structure> and </structure>, placing them just before orgFile's last </page> line. It then
	 * moves that last </page> line up in front of the nearest earlier PageBuilder.jsp line and
	 * writes the result over orgFile as UTF-8. Returns false when any read, close or write fails;
	 * the write still runs after a read failure, using whatever lines were collected.
	 */
	private static boolean mergeWebSiteFiles(String orgFile, String newFile) {
		boolean rv = true;
		// read both files in and write to orgFile
		InputStreamReader orgFileIn = null;
		InputStreamReader newFileIn = null;
		Vector lineVector = new Vector();
		try {
			// Open as UTF8
			orgFileIn = new InputStreamReader(new FileInputStream(orgFile), "UTF8"); //$NON-NLS-1$
			BufferedReader br = new BufferedReader(orgFileIn);
			String line;
			while ((line = br.readLine()) != null) {
				lineVector.addElement(line);
			}
			// add the content between the <structure> </structure> tags into the org
			// site
			boolean foundPage = false;
			int index = -1;
			// Scans from the end, so index is the last </page> line. For lines [<site>, <page a>,
			// </page>, </site>], index is 2 and the copied lines go in at 2, 3 and so on, ahead of
			// it.
			for (int i = lineVector.size() - 1; (i >= 0) && (!foundPage); i--) {
				line = (String) lineVector.elementAt(i);
				if (line.indexOf("</page>") >= 0) { //$NON-NLS-1$
					foundPage = true;
					index = i;
				}
			}
			if ((foundPage == true) && index >= 0) {
				newFileIn = new InputStreamReader(new FileInputStream(newFile), "UTF8"); //$NON-NLS-1$
				BufferedReader newbr = new BufferedReader(newFileIn);

				boolean foundStart = false;
				boolean foundEnd = false;
				// The <structure> line itself is skipped because foundStart is set after the copy
				// check. The </structure> line is skipped because foundEnd is set before it, and
				// reading stops right after it.
				while (((line = newbr.readLine()) != null) && (!foundEnd)) {
					if (line.indexOf("</structure>") >= 0) { //$NON-NLS-1$
						foundEnd = true;
					}
					if (foundStart && (!foundEnd)) {
						lineVector.add(index, line); // add before
						// the last end page line
						index++;
					}
					if (foundStart == false && line.indexOf("<structure>") >= 0) { //$NON-NLS-1$
						foundStart = true;
					}
				}
			}
			boolean foundEndLine = false;
			boolean foundStartLine = false;
			String saveLine = ""; //$NON-NLS-1$
			// Second pass from the end: the first </page> line met is removed and remembered, then
			// put back in front of the next PageBuilder.jsp line further up. With a
			// PageBuilder.jsp line at 4, x at 5 and </page> at 6, the result is </page> at 4,
			// PageBuilder.jsp at 5 and x at 6.
			for (int i = lineVector.size() - 1; (i >= 0) && (!foundStartLine); i--) {
				line = (String) lineVector.elementAt(i);
				if ((foundEndLine == true) && (line.indexOf("PageBuilder.jsp") >= 0)) { //$NON-NLS-1$
					foundStartLine = true; // we need to
					// insert the
					// remembered
					// line before
					// this line
					lineVector.add(i, saveLine);
				} else {
					if ((foundEndLine == false) && (line.indexOf("</page>") >= 0)) { //$NON-NLS-1$
						foundEndLine = true;
						saveLine = line;
						lineVector.remove(i); // remove the
						// end page line
					}
				}
			}

		} catch (Exception e) {
			WFTrace.logError("Merge website files error", e); //$NON-NLS-1$
			rv = false;

		} finally {
			try {
				if (orgFileIn != null)
					orgFileIn.close();
				if (newFileIn != null)
					newFileIn.close();
			} catch (Exception e) {
				WFTrace.logError("File close error", e); //$NON-NLS-1$
				rv = false;
			}
		}
		// now write file out

		OutputStreamWriter fileOut = null;
		try {
			// Open as UTF8
			fileOut = new OutputStreamWriter(new FileOutputStream(orgFile), "UTF8"); //$NON-NLS-1$
			PrintWriter pr = new PrintWriter(fileOut);
			for (Enumeration eLineVec = lineVector.elements(); eLineVec.hasMoreElements();) {
				pr.println((String) eLineVec.nextElement());
			}
		} catch (Exception exc) {
			WFTrace.logError("WebFacingWebProjectWizard.mergeWebsiteFiles() ", exc); //$NON-NLS-1$
			rv = false;
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (Exception exc) {
				WFTrace.logError("WebFacingWebProjectWizard.mergeWebSiteFiles()-close", exc); //$NON-NLS-1$
				rv = false;
			}
		}
		return rv;
	}

	// ---------------------------------------------------------------------------
	// Create CL INFO
	// ---------------------------------------------------------------------------
	public static Vector createCLCommands(WebfacingFacetInstallDataModelProvider provider, WebFacingProject wfProject) {
		// Row columns are 0 for the command, 1 for the HTML prompt, 2 for the invocation name, 3
		// for either *PROMPT or a user ID, and 4 for the password. *PROMPT turns prompting on;
		// otherwise the host name, user ID and password are stored, and the host name is empty
		// when there is no connection.
		IBMiConnection conn = provider.getConnection();
		String hostName = ""; //$NON-NLS-1$
		if (conn != null) {
			hostName = conn.getHostName();
		}

		Object[] cmds = provider.getCLCommandList().toArray();
		Vector clSpecs = new Vector();
		String nextInvocationName = null;
		// Walking backwards lets each command take the invocation name of the row after it as its
		// next invocation, and adding at index 0 keeps the original order. For example, rows A, B,
		// C give A to B, B to C and C to null. Null rows are skipped without breaking the chain.
		for (int i = cmds.length - 1; i >= 0; i--) { // iterate backwards through array
			String[] row = (String[]) cmds[i];
			if (row != null) {
				CLCommand cl = new CLCommand();
				cl.setInvocationName(row[2]);
				cl.setNextInvocationName(nextInvocationName);
				cl.setHtmlPrompt(row[1]);
				cl.setClCommand(row[0]);
				cl.setWebfacingProject(wfProject);
				WebFacingCLProperty clP = new WebFacingCLProperty();

				if (row[3] != null && row[3].equalsIgnoreCase("*PROMPT")) //$NON-NLS-1$
				{
					clP.setPropertyValue(WebFacingCLProperty.P_PROMPT, "true"); //$NON-NLS-1$
				} else {
					clP.setPropertyValue(WebFacingCLProperty.P_PROMPT, "false"); //$NON-NLS-1$
					clP.setPropertyValue(WebFacingCLProperty.P_AS400, hostName);
					clP.setPropertyValue(WebFacingCLProperty.P_USERID, row[3]);
					clP.setPropertyValue(WebFacingCLProperty.P_PASSWORD, row[4]);
				}
				cl.setCreationPropertyValues(clP);
				clSpecs.add(0, cl);
				nextInvocationName = row[2];
			}
		}
		return clSpecs;
	}

	/**
	 * The provider must already hold the project and its installed web facet, whose version sets
	 * the J2EE level. On success wfProject is stored back through provider.setWFProject at the
	 * end.
	 */
	public static void createWFProject(WebfacingFacetInstallDataModelProvider provider, String wfProjectType,
			IProgressMonitor monitor) {
		WebFacingProjectDefinition wfDef = new WebFacingProjectDefinition();
		WebFacingProjectProperty wfP = new WebFacingProjectProperty();
		WebFacingProject wfProject = new WebFacingProject();

		wfProject.setProject(provider.getProject());
		wfProject.createWFProject();

		boolean convertNow = provider.getConvertNow();

		IProjectFacetVersion webFv = ProjectFacetUtil.getInstalledFacetVersion(provider.getProject(),
				WebfacingFacetConstants.WEB_FACET_ID);
		String j2eeVersion = getJ2EELevel(J2EEUtil.convertWebModuleVersionToJ2EEVersion(webFv.getVersionString()));
		if (j2eeVersion == null) {
			j2eeVersion = "J2EE_1_4"; //$NON-NLS-1$
		}

		// here we set the style name into our model

		StyleName style = new StyleName();
		// only set website style if project type allows it
		if (allowWebSiteStyle(wfProjectType) && provider.getUseWebsiteStyle()) {
			// Website style applies only when the project type allows it and the provider asks for
			// it; the flag is written back to the provider to record that choice.
			style.setStyleName("website"); //$NON-NLS-1$
			provider.setUseWebsiteStyle(true);
		} else {
			// Otherwise the provider's chosen style is used, falling back to the first style
			// listed for the project type when none was chosen.
			String selected = provider.getSelectedStyleName();
			if (selected == null || selected.length() < 1) {
				String[] styles = StyleComposite.getProjectStyles(wfProjectType);
				selected = styles[0];
			}
			style.setStyleName(selected);
		}
		Vector styleList = new Vector();
		styleList.addElement(style);
		wfDef.setStyleInfo(styleList);

		IBMiConnection conn = provider.getConnection();
		String hostName = ""; //$NON-NLS-1$

		if (conn != null) {
			hostName = conn.getHostName();
			wfP.setPropertyValue(WebFacingProjectProperty.P_AS400, hostName);

			// Credentials go into the creation properties only when converting now, with at least
			// one file to convert and a user ID on the connection. When there is no encrypted
			// password, or decoding throws, the password stays empty.
			if (convertNow && provider.getConversionList().size() > 0 && conn.getUserID() != null) {
				String userId = conn.getUserID();
				String pwd = ""; //$NON-NLS-1$
				try {
					pwd = conn.getPasswordEncrypted();
					// only use if we have an encrypted Password, otherwise go to prompt for
					// password
					if (pwd != null) {
						pwd = Encoder.decodePassword(pwd);
					} else {
						pwd = ""; //$NON-NLS-1$
					}
				} catch (Exception e) {
					pwd = ""; //$NON-NLS-1$
				}

				wfP.setPropertyValue(WebFacingProjectProperty.P_USERID, userId);
				wfP.setPropertyValue(WebFacingProjectProperty.P_PASSWORD, pwd);
			}
		}

		// Each conversion row holds the library, source file and member in columns 0 to 2,
		// trimmed, and the member type in column 3. DSPF and MNUDDS become DDSFile entries, PNLGRP
		// becomes a UIMFile entry, and any other type is dropped.
		Iterator it = provider.getConversionList().iterator();
		String[] row;
		Vector ddsSpecs = new Vector();
		Vector uimSpecs = new Vector();

		while (it.hasNext()) {

			row = (String[]) it.next();
			if ((row[3].compareToIgnoreCase("DSPF") == 0) || (row[3].compareToIgnoreCase("MNUDDS") == 0)) { //$NON-NLS-1$//$NON-NLS-2$ 
				// we go with srcpf name instead of lookup path row[4]
				DDSFile fDDSFile = new DDSFile();
				fDDSFile.setAs400Name(conn.getConnectionName());
				fDDSFile.setLibraryName((row[0].trim()));
				fDDSFile.setSrcpfName((row[1].trim()));
				fDDSFile.setMemberName((row[2].trim()));
				fDDSFile.setWebfacingProject(wfProject);
				ddsSpecs.addElement(fDDSFile);
			} else if (row[3].compareToIgnoreCase("PNLGRP") == 0) //$NON-NLS-1$
			{
				UIMFile fUIMFile = new UIMFile();
				fUIMFile.setAs400Name(conn.getConnectionName());
				fUIMFile.setLibraryName((row[0].trim()));
				fUIMFile.setSrcpfName((row[1].trim()));
				fUIMFile.setMemberName((row[2].trim()));
				fUIMFile.setWebfacingProject(wfProject);
				uimSpecs.addElement(fUIMFile);
			}
		}
		// set these even if they are empty
		wfDef.setDDSFiles(ddsSpecs);
		wfDef.setUIMFiles(uimSpecs);

		Vector clSpecs = createCLCommands(provider, wfProject);

		wfDef.setClCommands(clSpecs);
		wfDef.setProjectType(wfProjectType);
		wfDef.setProjectJ2EELevel(j2eeVersion);
		wfProject.setDefinition(wfDef);
		wfProject.setProjectCreationProperties(wfP);

		// do index.jsp rename here
		IFile indexJsp = J2EEUtil.getWebContentFolder(wfProject.getProject()).getFile("index.jsp"); //$NON-NLS-1$

		// For example, with index0.jsp and index1.jsp present, the loop stops at counter 2 and
		// index.jsp becomes index2.jsp.
		if (indexJsp != null && indexJsp.exists()) {
			// strip the extension and find a free numbered name
			String indexJspName = "index.jsp".substring(0, "index.jsp".lastIndexOf(".")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			int counter = 0;
			String newIndexJspName = new StringBuffer(indexJspName).append(counter).append(".jsp").toString(); //$NON-NLS-1$
			IFile f = J2EEUtil.getWebContentFolder(wfProject.getProject()).getFile(newIndexJspName);
			while (f != null && f.exists()) {
				counter++;
				newIndexJspName = new StringBuffer(indexJspName).append(counter).append(".jsp").toString(); //$NON-NLS-1$
				f = J2EEUtil.getWebContentFolder(wfProject.getProject()).getFile(newIndexJspName);
			}
			WFFileUtility.renameFile(indexJsp, newIndexJspName);
		}

		// invoke Process Controller
		WebFacingProcessControl wfC = new WebFacingProcessControl();
		// The first run creates the project artifacts from wfDef. If it throws, the error is
		// logged and nothing after it runs, including the website merge and provider.setWFProject.
		wfC.setProject(wfProject);
		wfC.setProjectCreation(true); // create the project artifacts
		wfC.setDataObject(wfDef);
		// process control needs the DDS and UIM files
		wfC.setDDSFiles(wfDef.getDDSFiles());
		wfC.setUIMFiles(wfDef.getUIMFiles());
		wfC.setProjectType(wfProjectType);
		wfC.setJ2EElevel(j2eeVersion);
		wfC.setCreateHatsEnabledProject(provider.getHATSEnabled());
		try {
			wfC.execute(monitor);
		} catch (Exception e) {
			WFTrace.logError("WebFacingProjectWizard.executeOperation()", e); //$NON-NLS-1$
			return;
		}

		// Portlet projects of type iSeriesIBMPortlet skip the .website-config merge; this
		// comparison is case-sensitive.
		if (wfProjectType.compareTo("iSeriesIBMPortlet") != 0) { //$NON-NLS-1$
			checkMergeWebSiteFiles(provider);
		}

		// run the project creation actions contributed through the extension point
		Vector projectActions = ExtensionPointManager.getInstance().getProjectCreationActions();
		// A failing action is logged and the loop moves on, so one contributed action cannot stop
		// the others or the builder step.
		for (int i = 0; i < projectActions.size(); i++) {
			IProjectCreationAction projectAction = (IProjectCreationAction) projectActions.elementAt(i);
			projectAction.setIProject(wfProject.getProject());
			projectAction.setProjectType(wfProjectType);
			try {
				projectAction.run(monitor);
			} catch (Exception e) {
				WFTrace.logError("Exception in extension code: ", e); //$NON-NLS-1$
			}

		}

		// A cancelled builder step is only logged and creation continues; any other exception ends
		// the method.
		WebFacingProjectBuilderControl wbC = new WebFacingProjectBuilderControl(wfProject.getProject());
		try {
			wbC.execute(monitor);
		} catch (OperationCanceledException e) {
			WFTrace.logError("WebFacingProjectWizard.postPerformFinish():filter out builders", e); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("WebFacingProjectWizard.executeOperation()", e); //$NON-NLS-1$
			return;
		}

		// call process again, this time to convert
		if (convertNow == true) {
			// The second run, with project creation off and conversion on, converts the DDS and
			// UIM members held in wfDef after the builders have run.
			WebFacingProcessControl wfC2 = new WebFacingProcessControl();
			wfC2.setProject(wfProject);
			wfC2.setDDSFiles(wfDef.getDDSFiles());
			wfC2.setUIMFiles(wfDef.getUIMFiles());
			wfC2.setProjectCreation(false); // set false, port , convert, etc
			wfC2.setConvertNow(true);
			try {
				wfC2.execute(monitor);
			} catch (Exception e) {
				WFTrace.logError("WebFacingProjectWizard.executeOperation()", e); //$NON-NLS-1$
				return;
			}
		}

		// refresh/unload web model
		try {
			// Refreshes web.xml when it differs from disk and unloads its EMF resource, so later
			// readers load the version written by the steps above. Failures here are ignored.
			IFile file = J2EEUtil.getWebContentFolder(provider.getProject()).getFolder("WEB-INF").getFile("web.xml"); //$NON-NLS-1$ //$NON-NLS-2$
			Resource res = WorkbenchResourceHelperBase.getResource(file);
			if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
				file.refreshLocal(IResource.DEPTH_ONE, null);
			}
			if (res != null) {
				res.unload();
			}
		} catch (Exception e) {
		}

		// hand the project back to the provider
		provider.setWFProject(wfProject);
	}
}
