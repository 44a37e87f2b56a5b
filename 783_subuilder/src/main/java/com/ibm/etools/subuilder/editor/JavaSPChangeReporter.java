/*
 * Listens for workspace resource changes and pushes edits of Java or SQLJ source files into the
 * stored-procedure routine models held in an EMF resource set. checkDelta first walks the delta
 * tree. It collects changed or moved-in .java and .sqlj files keyed by OS location, and maps the
 * old location of each moved file to its new one. resourceChanged then scans the resource set for
 * routines whose source file names hit those keys, renames sources of moved files, reparses the
 * file and hands the result to updateJavaStoredProcedure. That method binds the routine to one of
 * the parsed public static void methods, asking the user when no unique match exists.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.parser.ClassInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.FileInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.MethodInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.RoutineInfo;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import org.eclipse.jem.util.emf.workbench.nature.EMFNature;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.util.SUBuilderSelectionDialog;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class JavaSPChangeReporter implements IResourceChangeListener {
	/**
	 * Resource set of the project's first registered EMF nature. It is fetched lazily on the first
	 * event that touches a Java or SQLJ file. Once set it is reused for every later event,
	 * whatever project that event comes from.
	 */
	ResourceSet resourceSet = null;

	IProject project = null; // project of the last changed file, used to look up the EMF nature

	/**
	 * Runs on each workspace change. Returns at once when no Java or SQLJ file was changed or
	 * moved in, or when the project has no registered EMF nature.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		Hashtable classes = new Hashtable();
		Hashtable movedFromHT = new Hashtable();
		// checkDelta fills both tables and also sets project, which the nature lookup below needs.
		// classes maps an OS path to its IFile, and movedFromHT maps an old OS path to the new
		// one.
		checkDelta(event.getDelta(), classes, movedFromHT);
		if (classes.size() == 0)
			return;

		if (resourceSet == null) {
			// Only the first registered runtime is used; an empty list leaves nature null.
			List natures = EMFNature.getRegisteredRuntimes(project); EMFNature nature = natures.isEmpty() ? null : (EMFNature) natures.get(0);
			if (nature == null)
				return; // project has no EMF nature
			else
				resourceSet = nature.getResourceSet();
		}

		// Cleared once any routine source matches a changed or moved file. The outer loop then
		// stops after the resource holding that routine, so at most one resource's routine is
		// updated per event.
		boolean contPollingWorkspace = true;
		List listResources = resourceSet.getResources();
		Iterator itList = listResources.iterator();
		while (itList.hasNext() && contPollingWorkspace) {
			List listCont = null;
			Resource res = null;
			// A failing next() skips to the next pass of the loop rather than aborting the whole
			// event.
			try {
				res = (Resource) itList.next();
			} catch (Exception e) {
				continue;
			}
			listCont = res.getContents();
			Iterator itCont = listCont.iterator();
			boolean foundSP = false;
			// Only the first RLRoutine in a resource's contents is examined, because foundSP ends
			// the scan of that resource.
			while (itCont.hasNext() && !foundSP) {
				Object obj = itCont.next();
				if (obj instanceof RLRoutine) {
					foundSP = true;
					RLRoutine sp = (RLRoutine) obj;
					for (Iterator itSource = sp.getSource().iterator(); itSource.hasNext();) {
						RLSource source = (RLSource) itSource.next();
						// Sources with a null or empty file name are ignored.
						if (source.getFileName() != null && source.getFileName().length() > 0) {
							Path pfrom = new Path(source.getFileName());
							// Converted to OS form so it can be compared with the OS-location keys
							// that checkDelta builds.
							String foundSource = pfrom.toOSString();
							if (movedFromHT.containsKey(foundSource)) { // the source file was moved
								Path pto = new Path((String) movedFromHT.get(foundSource));
								foundSource = pto.toOSString();
								// The source now names the new location, and checkDelta also put
								// the moved file into classes under that location, so the check
								// below matches it and reparses the file.
								source.setFileName(foundSource);
								contPollingWorkspace = false;
							}
							if (classes.containsKey(foundSource)) {
								contPollingWorkspace = false;
								FileInfo javaFile = new FileInfo(source);
								// The file is reparsed from the IFile stored for this path, and
								// its classes are attached to a FileInfo built from the routine
								// source.
								Vector vClasses = ParserUtil.parse((IFile) classes.get(foundSource));
								javaFile.setClasses(vClasses);
								// The routine is passed on as an RLStoredProcedure, so routines
								// reaching this point are expected to be of that type.
								updateJavaStoredProcedure((RLStoredProcedure) sp, javaFile);
							}
						}
					} // end enumeration of resource routine sources
				} // end if routine was found
			}
		} // end resources

	}

	/**
	 * This method is called when a java file associated to the SP has changed.
	 * The public static void methods of the file are matched against the SP's method name.
	 * If the file has no such method, the SP's method name is cleared.
	 * @param sp
	 * @param newJavaSP
	 */
	protected void updateJavaStoredProcedure(RLStoredProcedure sp, FileInfo newJavaSP) {
		boolean deleteAssociation = true;
		MethodInfo methodIt = null;
		MethodInfo matchingMethod = null;
		MethodInfo nameMatch = null;
		int nameMatches = 0;
		AbstractList classes = newJavaSP.getClasses();
		Vector methodList = new Vector(0);

		// Gathers the methods of all parsed classes into one list. The class whose name equals the
		// routine's class name, treated as a RoutineInfo, also updates the routine model.
		for (Iterator itClasses = classes.iterator(); itClasses.hasNext();) {
			ClassInfo c = (ClassInfo) itClasses.next();
			methodList.addAll(c.getMethods());
			// if it's the class that is associated with the routine
			if (c.getClassName().equals(((RLRoutine) sp).getClassName()))
				((RoutineInfo) c).updateModel(sp);
		}
		newJavaSP.setMethods(methodList);

		Vector filteredMethodList = new Vector();
		methodIt = null;
		Vector params = new Vector();
		// Keeps only public static methods returning void; these are the candidates the routine
		// may be bound to.
		for (int i = 0; i < methodList.size(); i++) {
			methodIt = (MethodInfo) methodList.elementAt(i);
			params = new Vector();
			if (methodIt.isMethodStatic() && methodIt.isMethodPublic()) {
				if (methodIt.getReturnType().getTypeName().equals("void"))
					filteredMethodList.add(methodIt);
			}
		}

		// With no candidate the routine loses its method name, a warning naming the routine is
		// shown, and the DDL is marked dirty.
		if (filteredMethodList.size() == 0) {
			((RLRoutine) sp).setMethodName(null);
			String messageArg[] = { sp.getName() };
			String msgTitle = MsgResources.getString(257, messageArg);
			String msg = MsgResources.get(272, messageArg);
			MessageDialog.openWarning(new Shell(), MsgResources.getString(257, messageArg), MsgResources.get(272, messageArg));
			deleteAssociation = true;
			((RLRoutine) sp).setDirtyDDL(true);
			return;
		}

		methodIt = null;
		// Counts candidates bearing the routine's method name, remembering the last such one, and
		// records any whose full signature matches the routine. For example, overloads run(int)
		// and run(String) give nameMatches 2.
		for (int i = 0; i < filteredMethodList.size(); i++) {
			methodIt = (MethodInfo) filteredMethodList.elementAt(i);
			// count the methods named like the routine's method and look for a full signature match
			if (methodIt.getMethodName().equals(((RLRoutine) sp).getMethodName())) {
				nameMatches++;
				nameMatch = methodIt;
				if (methodIt.methodSignatureMatching(sp))
					matchingMethod = methodIt;
			}
		}

		// With exactly one name match, that method updates the model whether or not its parameters
		// still match the routine.
		if (nameMatches == 1) { // exactly one method with this name, just update the model
			int paramChange = 0;
			if (matchingMethod == null && !nameMatch.compareParameters(sp)) { // did the parameters change?
				deleteAssociation = true;
				paramChange = 1;
			}
			nameMatch.updateModel(sp);
			((RLRoutine) sp).setDirtyDDL(true);
			return;
		}

		// Reached with zero name matches, or with several none of which matches the full
		// signature; the user then picks from all candidates.
		if (matchingMethod == null) { // no matching method: let the user pick one
			String messageArg[] = { ((RLRoutine) sp).getName()};
			String methodArg[] = { ((RLRoutine) sp).getMethodName()};

			SUBuilderSelectionDialog dlg = new SUBuilderSelectionDialog(
				new Shell(),
				MsgResources.getString(259, messageArg),
				null,
				MsgResources.getString(276, methodArg),
				MessageDialog.WARNING,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL },
				0,
				filteredMethodList);
			dlg.open();
			deleteAssociation = true;
			// The dialog reports the chosen list index. A negative index means nothing was chosen:
			// the routine is left unchanged and its DDL is not marked dirty.
			int btnPressed = dlg.getSelectedIndex();
			if (btnPressed < 0) // nothing selected
				return;
			((MethodInfo) filteredMethodList.elementAt(btnPressed)).updateModel(sp);
		} else {
			// Several methods share the name but this one matches the full signature, so it alone
			// updates the model.
			matchingMethod.updateModel(sp);
		}
		((RLRoutine) sp).setDirtyDDL(true);
	}

	/**
	 * Shows a warning titled with the routine's name and two buttons labelled from CMResources.
	 * The button pressed is not read, and 0 is returned whatever the user does.
	 */
	protected int displayParamsChangeMessage(RLRoutine sp, FileInfo file) {
		int result = 0;

		String cnfrmButtonsText[] = { CMResources.getString(1), CMResources.getString(3)};
		char[] mnemonics = { CMResources.getMnemonic(1), CMResources.getMnemonic(3)};
		String messageArg[] = { sp.getName()};
		String[] propDlgTitle = { CMResources.get(1)};
		String msgTitle = MsgResources.getString(257, messageArg);
		String msg = MsgResources.get(105, propDlgTitle);
		MessageDialog confirmationDialog = new MessageDialog(new Shell(), msgTitle, null, msg, MessageDialog.WARNING, cnfrmButtonsText, 0);
		confirmationDialog.open();
		return result;
	}

	/**
	 * Walks the delta depth first, recursing through every non-file resource. Only .java and .sqlj
	 * files (case ignored) are collected. Changed files are keyed by OS location. Added files
	 * flagged MOVED_FROM are also keyed, plus an entry mapping their old location to the new one.
	 * Deleted files and plain additions are ignored.
	 */
	private void checkDelta(IResourceDelta dltEvent, Hashtable classes, Hashtable movedFromHT) {
		IResource res = dltEvent.getResource();
		if (!(res instanceof IFile)) { // traverse the tree 
			IResourceDelta[] affectedChildren = dltEvent.getAffectedChildren();
			for (int i = 0; i < affectedChildren.length; i++) { // traverse
				checkDelta(affectedChildren[i], classes, movedFromHT);
			}
		} else { // we found a FILE
			// Set for every file visited, Java or not, so the last file in the walk decides which
			// project's nature is looked up.
			project = res.getProject(); // remember the project of the changed file
			if (((IFile) res).getFileExtension() != null
				&& (((IFile) res).getFileExtension().equalsIgnoreCase("java") || ((IFile) res).getFileExtension().equalsIgnoreCase("sqlj"))) {
				if (dltEvent.getKind() == IResourceDelta.CHANGED)
					classes.put(res.getLocation().toOSString(), res);
				else
					if (dltEvent.getKind() == IResourceDelta.ADDED && ((dltEvent.getFlags() & IResourceDelta.MOVED_FROM) != 0)) {
						classes.put(res.getLocation().toOSString(), res);
						IPath root = ResourcesPlugin.getWorkspace().getRoot().getLocation();
						// getMovedFromPath is workspace-relative, so it is appended to the
						// workspace root location to give an absolute path comparable with routine
						// source names.
						IPath pfrom = root.append(dltEvent.getMovedFromPath());
						movedFromHT.put(pfrom.toOSString(), res.getLocation().toOSString());
					}
			}
		}
	}

	/**
	 * Visits every routine in every resource of the set, without the first-routine limit; it needs
	 * resourceSet already fetched by resourceChanged.
	 */
	private void printResourceSet() {
		List listResources = resourceSet.getResources();
		Iterator itList = listResources.iterator();
		while (itList.hasNext()) { // pull each of the resources
			List listCont = null;
			Resource res = (Resource) itList.next();
			listCont = res.getContents();
			Iterator itCont = listCont.iterator();
			while (itCont.hasNext()) {
				Object obj = itCont.next();
				if (obj instanceof RLRoutine) {
					RLRoutine routine = (RLRoutine) obj;
				}
			}
		} // end resources
	}
} // end class
