/*
 * Merges chosen screens into one working screen. Callers must set the target screen
 * (setWorkingScreens or setCurrentScreen) and the project (setProject) before Finish, because
 * performFinish writes into currentScreen and getFile reads project. On Finish, a workspace
 * operation goes through each screen returned by the selection page. Depending on the page's
 * options, it copies that screen's recognition descriptors, copies field names and text matched by
 * field position, and deletes that screen's .mxsd file. Any failure is printed and makes
 * performFinish return false.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.pages.ScreenMergeSelectScreensPage;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ScreenMergeWizard extends Wizard {
	public static final String copyright = "Licensed Materials - Property of IBM " + "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Hashtable allScreens;
	/**
	 * Target of the merge: it receives the descriptors and field values of every merged screen.
	 */
	xmlScreen currentScreen;
	private IProject project;

	public void setWorkingScreens(xmlScreen workingScreen, Hashtable allScreens) {
		this.currentScreen = workingScreen;
		this.allScreens = allScreens;
	}

	ScreenMergeSelectScreensPage page1;

	public ScreenMergeWizard() {
		this.setWindowTitle(neoPlugin.getString("MERGEWIZARD_TITLE"));
		this.setNeedsProgressMonitor(true);
	}

	/**
	 * This method is invoked by the wizard during initialization
	 */
	@Override
	public void addPages() {
		super.addPages();
		page1 = new ScreenMergeSelectScreensPage("Select Screens to Merge");
		this.addPage(page1);
	}

	public Hashtable getAllScreens() {
		return allScreens;
	}

	public void setAllScreens(Hashtable allScreens) {
		this.allScreens = allScreens;
	}

	public xmlScreen getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(xmlScreen currentScreen) {
		this.currentScreen = currentScreen;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * This method handles the "Finish" button on the wizard
	 */
	@Override
	public boolean performFinish() {
		// Here is the code to merge the screens together
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// The page returns plain objects, each cast to xmlScreen. Screens are merged in
				// the order given.
				Object[] screens = page1.getScreensToMerge();
				for (int i = 0; i < screens.length; i++) {
					xmlScreen screen = (xmlScreen) screens[i];
					if (page1.doMergeRecos()) {
						// Merge recos
						Enumeration dict = screen.getDescriptors().keys();
						// Each descriptor is added to the target under the same key it has in the
						// merged screen's table.
						while (dict.hasMoreElements()) {
							String key = (String) dict.nextElement();
							currentScreen.addDescriptor((TerminalScreenDesc) screen.getDescriptors().get(key));
						}
					}

					// Merge field properties
					if (page1.doMergeFieldsNames() || page1.doMergeFieldContents()) {
						// Merge all the field properties
						Vector fields = currentScreen.getContent();

						xmlField field;
						xmlField mergeField;
						// Fields are paired by position: for each target field, the merged
						// screen's field at the same position is its source.
						for (int j = 0; j < fields.size(); j++) {
							field = (xmlField) fields.get(j);
							mergeField = screen.getFieldByPosition(field.getPosition());

							// A name is copied only when the source name is not its default. The
							// target name must also be a default unless overwriting is allowed.
							// For example, target "field_3" (default) and source "AccountNo" gives
							// "AccountNo".
							if (page1.doMergeFieldsNames()
									&& (page1.doOverwriteNonDefaults() || field.getName().equals(field.getDefaultName()))
									&& !mergeField.getName().equals(mergeField.getDefaultName())) {
								// Take the merged field's name only when it is not a default name, and the
								// current name is a default one unless non-default names may be overwritten.
								field.setName(mergeField.getName());
							}

							// Text is filled in only when the target's value is blank after
							// trimming, so "  " is replaced but "ABC" is kept.
							if (page1.doMergeFieldContents()) {
								// Set the value only when
								if (field.getValue().trim().equals("")) {
									// The field does not have a text value
									field.put("Text", mergeField.getValue());
								}
							}
						}
					}

					if (page1.doDeleteOriginals()) {
						// Delete the merged screen's file
						IFile screenFile = getFile(screen);
						// The true argument forces the delete even if the workspace is out of sync
						// with the file system.
						screenFile.delete(true, monitor);
					}
				}
			}
		};
		try {
			// The first argument (false) runs the operation on the calling UI thread; the second
			// (true) allows cancelling.
			this.getContainer().run(false, true, op);
		}
		catch (InvocationTargetException e) {
			e.getTargetException().printStackTrace();
			// Returning false keeps the wizard open after the printed error.
			return false;
		}
		catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Builds the project-relative path Schema, then the path from the namespace URI, then the
	 * screen name plus ".mxsd". For example, namespace path "a/b" and name "Menu" give
	 * Schema/a/b/Menu.mxsd.
	 */
	final IFile getFile(xmlScreen screen) {
		IPath path = URINameingServiceUtil.getPathFromNamespaceURI(screen.getNamespaceURI());

		IFolder folder = project.getFolder("Schema");
		String xsdFileName = screen.getName() + ".mxsd";

		return project.getFile(folder.getFullPath().lastSegment() + System.getProperty("file.separator") + path.append(xsdFileName));
	}
}
