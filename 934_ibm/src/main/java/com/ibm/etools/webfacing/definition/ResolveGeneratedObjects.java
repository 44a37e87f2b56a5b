package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.IWebFacingDelta;
import com.ibm.etools.webfacing.core.WebFacingDelta;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.GeneratedObject;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * This class performs the work of resolving generated objects. A Vector of
 * RecordObjects is created that contains all possible record objects, built up
 * using the library name, srcpf name, member name and record name. A Vector of
 * UIMObjects is also created that models the library, srcpf and member of each
 * UIM file.
 * 
 * If it's a UIM resource (ending in .htm), then we check that its path is
 * UIMHelp-lib-srcpf-mem of a known UIM file. If so, the generated object is
 * added to that UIM file.
 * 
 * If it's a record resource, then we search the Vector of record objects
 * looking for a record name that, combined with the resource's suffix, matches
 * the resource name. Once a possible match is found, then we match the package
 * name of the possible resource to the actual package name by trickling
 * backwards to see if they are the same. (eliminates non-unique record names
 * across record packages) Once we've matched the package, then the generated
 * object is added to the record.
 * 
 * The constructor used by this class, when setting up for a complete update,
 * should set the model up.
 */
public class ResolveGeneratedObjects {
	public static final String copyRight = new String(" (C) Copyright Example Vendor 1999-2004. All rights reserved."); //$NON-NLS-1$

	/**
	 * This is set only by the one-argument constructor; with the no-argument constructor checkFile
	 * fails inside its try block and returns null.
	 */
	private WebFacingProjectDefinition fDefinition;

	/**
	 * This field is never assigned in this class, so generated objects made by checkFile get a
	 * null project unless it is set elsewhere.
	 */
	private IWebFacingProject fWebfacingProject;

	/**
	 * Returns a delta for the first model element that the resource belongs to, or null if there
	 * is no match or on any exception. The resource must be an IFile; any other kind fails the
	 * cast and yields null.
	 */
	public IWebFacingDelta checkFile(IResource resource) {

		int index = 0;
		boolean couldBelongToRecord = false;

		try {
			IFile file = (IFile) resource;
			String fileName = file.getName();
			IContainer container = file.getParent();
			if (fileName.endsWith(".htm"))//$NON-NLS-1$
			{

				// The lists are appended to on each call and never cleared, so repeated calls on
				// one instance add duplicate entries. Only the first match is used, so results
				// stay the same.
				buildUIMPackageNames();
				for (int i = 0; i < vUIMObjects.size(); i++) {
					UIMObject u = (UIMObject) vUIMObjects.elementAt(i);
					// each UIM object is matched starting from the file's own folder
					IContainer current = container;
					String name = current.getName();
					MemberFolder mem = u.getMem();
					if (name.equalsIgnoreCase(mem.getMemberName())) {
						SrcpfFolder srcpf = mem.getParentFolder();
						// For a UIM file the path must be UIMHelp/lib/srcpf/mem/file, checked from
						// the file's folder upward and ignoring case. A missing parent leads to a
						// NullPointerException, which is caught as a non-match.
						current = current.getParent();
						name = current.getName();
						if (name.equalsIgnoreCase(srcpf.getSrcpfName())) {
							LibraryFolder lib = srcpf.getParentFolder();
							current = current.getParent();
							name = current.getName();
							if (name.equalsIgnoreCase(lib.getLibraryName())) {
								current = current.getParent();

								if (current.getName().equalsIgnoreCase(
										"UIMHelp"))//$NON-NLS-1$
								{
									GeneratedObject gObject = new GeneratedObject(
											fileName, resource, fWebfacingProject);
									// update model to include new child
									IUIMFile uimf = (IUIMFile) u.getUimFile();
									uimf.addGeneratedObject(gObject);
									// create the delta
									WebFacingDelta wfDelta = new WebFacingDelta();
									wfDelta.setElement(gObject);
									wfDelta.setParent(uimf);
									return wfDelta;
								}
							}
						}
					}
				}
				return null;
			} else {
				buildPackageNames();
				// Determine whether or not we have a potential candidate
				for (int i = 0; i < possibleObjects.length; i++) {
					// ".jsp" comes before "JavaScript.jsp", and "x.JavaScript.jsp" also ends with
					// ".jsp", so index always stops at ".jsp" for such names. For
					// "RECJavaScript.jsp" the candidate built below is "REC.jsp", so it does not
					// match on this path.
					if (fileName.endsWith(possibleObjects[i])) {
						couldBelongToRecord = true;
						index = i;
						break;
					}
				}
				if (!couldBelongToRecord)
					return null;

				//names of signifigance
				String level1 = container.getName();
				// A record file needs four folder levels above it: markup, member, srcpf and
				// library. A missing one ends the check with null.
				container = container.getParent();
				if (container == null)
					return null;
				String level2 = container.getName();
				container = container.getParent();
				if (container == null)
					return null;
				String level3 = container.getName();
				container = container.getParent();
				if (container == null)
					return null;
				String level4 = container.getName();

				for (int i = 0; i < vRecordObjects.size(); i++) {
					RecordObject rObject = (RecordObject) vRecordObjects.elementAt(i);
					String possibleRecordObject = rObject.getRecordName().concat(
							possibleObjects[index]);
					if (possibleRecordObject.equalsIgnoreCase(fileName)) {

						MarkupFolder markupFolder = rObject.getParentFolder();
						// Matching the whole folder chain tells apart records with the same name
						// that belong to different DDS members.
						if (markupFolder.getMarkupName().equalsIgnoreCase(level1)) {
							MemberFolder memFolder = markupFolder.getParentFolder();
							if (memFolder.getMemberName().equalsIgnoreCase(level2)) {
								SrcpfFolder srcFolder = memFolder.getParentFolder();
								if (srcFolder.getSrcpfName().equalsIgnoreCase(
										level3)) {
									LibraryFolder libFolder = srcFolder.getParentFolder();
									if (libFolder.getLibraryName().equalsIgnoreCase(
											level4)) {
										GeneratedObject gObject = new GeneratedObject(
												fileName, resource,
												fWebfacingProject);
										// update model to include new child
										IDDSRecord recordElement = (IDDSRecord) rObject.getRecord();
										recordElement.addGeneratedObject(gObject);
										// create the delta
										WebFacingDelta wfDelta = new WebFacingDelta();
										wfDelta.setElement(gObject);
										wfDelta.setParent(recordElement);
										return wfDelta;
									}
								}
							}
						}
					}
				}
				return null;
			}

		} catch (Exception e) {
			WFTrace.logError(
					"ResolveGeneratedObjects.checkFile()", e);//$NON-NLS-1$
		}
		// This is reached only after an exception.
		return null;
	}

	/**
	 * File name suffixes of generated objects.
	 */
	private static String[] possibleObjects = { ".jsp", "JavaScript.jsp",//$NON-NLS-1$ //$NON-NLS-2$
			".xml" , ".htm" //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * This field provides a reference to the record model being updated.
	 */
	private IDDSRecord recordObject;

	/**
	 * This field provides a resolve list of record objects. Building a string
	 * in combination with the possible objects will be a match. A folder is
	 * where a match must be made if the potential match turns out to be an
	 * object.
	 */
	private Vector vRecordObjects;

	/**
	 * This field provides a resolve list of UIM objects.
	 */
	private Vector vUIMObjects;

	private IUIMFile uimObject;

	public ResolveGeneratedObjects() {

	}

	public ResolveGeneratedObjects(WebFacingProjectDefinition obj) {
		super();
		// Both lists start with capacity 10 and grow by 10.
		vRecordObjects = new Vector(10, 10);
		vUIMObjects = new Vector(10, 10);
		fDefinition = obj;
	}

	/**
	 * Internal Method used to model the lib-srcpf-mem path of each UIM file,
	 * keeping a reference to the actual UIM file so that updates can be made to
	 * it quickly.
	 */
	private void buildUIMPackageNames() {
		Vector uFiles = fDefinition.getUIMFiles();
		if (uFiles == null)
			return;

		int i = 0;
		LibraryFolder lib;
		SrcpfFolder srcpf;
		MemberFolder mem;
		UIMObject obj;
		IUIMFile uimFile;
		// Each UIM file gets its own lib/srcpf/mem chain, with no sharing between files.
		for (i = 0; i < uFiles.size(); i++) {
			// gather info
			uimFile = (IUIMFile) uFiles.elementAt(i);

			lib = new LibraryFolder(uimFile.getConvertedLibraryName());
			srcpf = new SrcpfFolder(uimFile.getConvertedSrcpfName());
			srcpf.setParentFolder(lib);
			mem = new MemberFolder(uimFile.getConvertedMemberName());
			mem.setParentFolder(srcpf);
			obj = new UIMObject();
			obj.setMem(mem);
			obj.setUimFile(uimFile);
			vUIMObjects.addElement(obj);
		}
	}

	/**
	 * Internal Method used to model the lib-srcpf-mem-markup-record path. This
	 * was implemented with this technique so that it can be used with the
	 * defined model in case you model a package using this utility's model, and
	 * to keep a reference to the actual record object so that updates can be
	 * made to it quickly.
	 */
	private void buildPackageNames() {
		Vector dFiles = fDefinition.getDDSFiles();
		if (dFiles == null)
			return;

		int i = 0;
		LibraryFolder lib;
		SrcpfFolder srcpf;
		MemberFolder mem;
		MarkupFolder markup;
		IDDSFile ddsFile;
		Vector rec;
		for (i = 0; i < dFiles.size(); i++) {
			// gather info
			ddsFile = (IDDSFile) dFiles.elementAt(i);
			// At the first DDS file whose records are unresolved, the whole build stops, so later
			// files are skipped too, not only this one.
			if (!ddsFile.recordsHaveBeenResolved())
				return; // only resolve valid records

			lib = new LibraryFolder(ddsFile.getConvertedLibraryName());
			srcpf = new SrcpfFolder(ddsFile.getConvertedSrcpfName());
			srcpf.setParentFolder(lib);
			mem = new MemberFolder(ddsFile.getConvertedMemberName());
			mem.setParentFolder(srcpf);
			// All record files are expected under a markup folder named "html", and
			// findJSPRecordObjects looks for the same name.
			markup = new MarkupFolder("html");//$NON-NLS-1$
			markup.setParentFolder(mem);

			rec = ddsFile.getRecords();
			if (rec != null) {

				for (int j = 0; j < rec.size(); j++) {
					IDDSRecord record = (IDDSRecord) rec.elementAt(j);
					RecordObject recObject = new RecordObject(
							record.getRecordName());
					recObject.setParentFolder(markup);
					recObject.setRecord(record);
					vRecordObjects.addElement(recObject);
				}
			}
		}
	}

	/**
	 * Looks up the generated objects of a record model object in the project's
	 * Java source and web content folders and adds them to the record.
	 */
	public void updateRecord(IDDSRecord rec) {
		// Both finders read this field, so it must be set before they run.
		recordObject = rec;
		
		IProject project = recordObject.getWebfacingProject().getProject();
		try {
			IFolder jspFolder = (IFolder) WebFacingPlugin.getPlugin()
			.getWebContentFolder(project).getFolder(
					"webfacing").getFolder("jsp");  //$NON-NLS-1$//$NON-NLS-2$

			// findMember returns null when the folder is missing, and findJSPRecordObjects returns
			// early in that case. XML objects are still collected from the Java source folder
			// before it.
			IFolder ddsRecordsFolder = (IFolder) jspFolder
					.findMember("DDSrecords"); //$NON-NLS-1$

			findXMLRecordObjects(WebFacingPlugin.getPlugin()
					.getJavaSourceFolder(project));
			// update the DDS record JSPs
			findJSPRecordObjects(ddsRecordsFolder);
		} catch (Exception e) {
			WFTrace
					.logError(
							"ResolveGeneratedObjects.updateRecord()", e);//$NON-NLS-1$
		}
	}

	/**
	 * This operation checks a project's web content resources for objects that
	 * are representative of this UIM file. If the UIMHelp folder exists, then
	 * proceed.
	 */
	public void updateUIM(IUIMFile uim) {
		uimObject = uim;
		IProject project = uim.getWebfacingProject().getProject();
		try {
			IFolder webFacingFolder = WebFacingPlugin.getPlugin()
					.getWebContentFolder(project).getFolder(
							"webfacing");  //$NON-NLS-1$
			IFolder uimFolder = (IFolder) webFacingFolder
					.findMember("UIMHelp"); //$NON-NLS-1$
			// A project without a UIMHelp folder has no UIM objects, so nothing is done.
			if (uimFolder == null) {
				return;
			} else
				findUIMObjects(uimFolder);

		} catch (Exception e) {
			WFTrace.logError(
					"ResolveGeneratedObjects.updateUIM()", e);//$NON-NLS-1$
		}
	}

	/**
	 * Used with record objects, each one will trigger this method when an
	 * update on a record needs to be performed. The one qualification
	 * everything must meet is that the file members must reside in the
	 * necessary path (i.e. the parents.parents.parents must equal lib, srcpf,
	 * and mem in order). That's the equivilant of what both model builders do :
	 * lib-srcpf-member-html-recordObject.extension
	 */
	private void findJSPRecordObjects(IFolder folder) {
		if (folder == null)
			return;

		try {
			// The record's parent must be an IDDSFile; otherwise the cast fails and the exception
			// is logged.
			IDDSFile ddsFile = (IDDSFile) recordObject.getParent();

			IFolder lib = (IFolder) folder.findMember(ddsFile
					.getConvertedLibraryName());
			if (lib == null)
				return;

			IFolder srcpf = (IFolder) lib.findMember(ddsFile
					.getConvertedSrcpfName());
			if (srcpf == null)
				return;

			IFolder mem = (IFolder) srcpf.findMember(ddsFile
					.getConvertedMemberName());
			if (mem == null)
				return;

			IFolder markup = (IFolder) mem.findMember("html");  //$NON-NLS-1$

			if (markup == null)
				return;

			// at this point we have the markup level of our path
			getGeneratedObjects(markup.members());

		} catch (Exception e) {
			WFTrace
					.logError(
							"ResolveGeneratedObjects.findRecordObjects()", e);//$NON-NLS-1$
		}
	}

	private void findXMLRecordObjects(IFolder folder) {
		if (folder == null)
			return;

		try {
			IDDSFile ddsFile = (IDDSFile) recordObject.getParent();

			IFolder lib = (IFolder) folder.findMember(ddsFile
					.getConvertedLibraryName());
			if (lib == null)
				return;

			IFolder srcpf = (IFolder) lib.findMember(ddsFile
					.getConvertedSrcpfName());
			if (srcpf == null)
				return;

			IFolder mem = (IFolder) srcpf.findMember(ddsFile
					.getConvertedMemberName());
			if (mem == null)
				return;

			// at this point we have the member level of our path
			getGeneratedObjects(mem.members());

		} catch (Exception e) {
			WFTrace
					.logError(
							"ResolveGeneratedObjects.findRecordObjects()", e);//$NON-NLS-1$
		}
	}

	/**
	 * Used once we've arrived at the package level for a select package.
	 */
	private void getGeneratedObjects(IResource[] resources) {
		// A null array throws, and the exception is logged by the caller's catch.
		for (int i = 0; i < resources.length; i++) {
			if (possibleKnownCandidate(resources[i])) {
				// add in a new generated object
				GeneratedObject gObject = new GeneratedObject(
						resources[i].getName(), resources[i],
						(IWebFacingProject) recordObject.getWebfacingProject());
				recordObject.addGeneratedObject(gObject);
			}
		}
	}

	/**
	 * At this point, recognize if resource is possible jsp name. If so, then
	 * accept it as part of the model. If it's a UIM then accept it ending in
	 * .htm Receives an eclipse resource.
	 */
	private boolean possibleKnownCandidate(IResource resource) {
		String fileName = null;
		String recName = null;
		String tmp = null;

		try {
			fileName = resource.getName();

			// Any .htm file is accepted only while a UIM file is being updated; its name is not
			// checked further.
			if (fileName.endsWith(".htm"))//$NON-NLS-1$
			{
				if (uimObject != null)
					return true;
				return false;
			}

			// Matching compares whole names against the converted record name plus each suffix,
			// ignoring case, so "REC1.xml" matches record REC1 but "REC10.xml" does not.
			if (recordObject == null)
				return false;

			recName = recordObject.getConvertedRecordName();

			for (int i = 0; i < possibleObjects.length; i++) {
				tmp = recName.concat(possibleObjects[i]);
				if (fileName.equalsIgnoreCase(tmp)) {
					return true;
				}
			}
			return false;

		} catch (Exception e) {
			WFTrace
					.logError(
							"ResolveGeneratedObjects.possibleKnownCandidate()", e);//$NON-NLS-1$
		}

		return false;
	}

	/**
	 * This is a quick test with no model lookup. Any .htm file passes, and other files pass if
	 * they have a known suffix and at least two ancestor containers. That is shallower than the
	 * four levels checkFile requires.
	 */
	public static boolean possibleCandidate(IResource resource) {
		String fileName = null;

		try {
			boolean couldBelongToRecord = false;
			IFile file = (IFile) resource;
			fileName = file.getName();

			if (fileName.endsWith(".htm"))//$NON-NLS-1$
				return true;

			for (int i = 0; i < possibleObjects.length; i++) {
				if (fileName.endsWith(possibleObjects[i])) {
					couldBelongToRecord = true;
					break;
				}
			}
			if (!couldBelongToRecord)
				return false;

			// do a few other tests to make sure that it's path is deep enough
			IContainer container = file.getParent();
			container = container.getParent();

			if (container == null)
				return false;

			container = container.getParent();

			if (container == null)
				return false;

			return true;

		} catch (Exception e) {
			// any failure means the resource is not a candidate
		}

		return false;
	}

	/**
	 * This method finds generated objects created for UIM resources based on
	 * the path UIMHelp-library-srcpf-mem
	 */
	private void findUIMObjects(IFolder folder) {
		if (folder == null)
			return;

		try {

			// The UIM path below UIMHelp is lib/srcpf/mem, with no markup level.
			IFolder lib = (IFolder) folder.findMember(uimObject
					.getConvertedLibraryName());
			if (lib == null)
				return;

			IFolder srcpf = (IFolder) lib.findMember(uimObject
					.getConvertedSrcpfName());
			if (srcpf == null)
				return;

			IFolder mem = (IFolder) srcpf.findMember(uimObject
					.getConvertedMemberName());
			if (mem == null)
				return;

			// at this point we have the member level of our path
			IResource[] resources = mem.members();
			for (int i = 0; i < resources.length; i++) {
				if (possibleKnownCandidate(resources[i])) {
					// add in a new generated object
					GeneratedObject gObject = new GeneratedObject(
							resources[i].getName(), resources[i],
							(IWebFacingProject) uimObject
									.getWebfacingProject());
					uimObject.addGeneratedObject(gObject);
				}
			}

		} catch (Exception e) {
			WFTrace
					.logError(
							"ResolveGeneratedObjects.findUIMObjects()", e);//$NON-NLS-1$
		}
	}
}
