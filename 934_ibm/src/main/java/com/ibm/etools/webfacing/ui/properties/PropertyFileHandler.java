/*
 * Rewrites WebFacing property files in the Eclipse workspace from the member objects set on this
 * handler. The public setters store a CL command, DDS file or UIM file. Then run or doIt writes
 * the CL invocation file and adds or refreshes the DDS and UIM mapping entries, each keyed by the
 * member path "/library/srcpf/member". doDelete removes mapping lines instead, using per-path
 * reference counts that are built once and kept across calls. Each rewrite reads the whole file as
 * UTF-8, builds the new text in memory, and replaces the file contents in a single setContents
 * call.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IMemberObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runs as an IRunnableWithProgress so that a progress service can drive it, after the setters have
 * chosen which files to write.
 */
public class PropertyFileHandler implements IRunnableWithProgress {

	private static final String copyRight = "(C) Copyright IBM Corporation 1999-2003 all rights reserved";

	/**
	 * Each of these three is null until its setter is called. A null target makes the matching
	 * update or delete step do nothing.
	 */
	ICLCommand clCommand = null;
	IDDSFile ddsFile = null;
	IUIMFile uimFile = null;
	/**
	 * These map each member path to how many known members use it. Each map is filled once, on the
	 * first delete call, and then reused by later deletes on the same handler.
	 */
	Hashtable ddsMapping = null;
	Hashtable uimMapping = null;

	/**
	 * Steps run in the order CL invocation, DDS mapping, UIM mapping, and each is skipped when its
	 * target is unset.
	 */
	public void doIt(IProgressMonitor monitor) {
		monitor
				.subTask("Updating invocation files");
		updateCLInvocation(monitor);
		monitor
				.subTask("Updating mapping properties");
		updateDDSProp(monitor);
		updateUIMProp(monitor);
		monitor
				.subTask("Updating project properties");
	}

	/**
	 * Takes the members being deleted so that they are counted together with the project's current
	 * members before any mapping line is removed.
	 */
	public void doDelete(IProgressMonitor monitor, IWebFacingProject wfProject,
			Vector deletedMembers) {
		monitor
				.subTask("Deleting mapping properties");
		deleteDDSProp(monitor, wfProject, deletedMembers);
		deleteUIMProp(monitor, wfProject, deletedMembers);
	}

	/**
	 * -1 is IProgressMonitor.UNKNOWN, so the task shows no fixed amount of work.
	 */
	public void run(IProgressMonitor monitor)
			throws InvocationTargetException,
			OperationCanceledException {
		monitor
				.beginTask(
						WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_updateprop,
						-1);
		doIt(monitor);
		monitor.done();
	}

	/**
	 * Replaces the whole invocation file with ten "{Key} = value" lines built from the CL property
	 * data. Any old content is not read or kept.
	 */
	private void updateCLInvocation(IProgressMonitor monitor) {
		if (clCommand == null)
			return;
		IWebFacingPropertyData thisPropData = clCommand.getPropertyObject();
		IResource thisProp = thisPropData.getPropertyFile();
		IFile iFile = (IFile) thisProp;
		String pwd = (String) thisPropData
				.getPropertyValue(WebFacingCLProperty.P_PASSWORD);
		// Only a non-blank password is encoded; a blank one is written as it stands.
		if (pwd.trim().length() > 0)
			pwd = Encoder.encodePassword(pwd);
		// String.valueOf writes a null property value as the text "null" rather than failing.
		String text = "{InvocationCLCommand} = ".concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_COMMAND)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{InvocationTitle} = ").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_TITLE)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{HostName} = ").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_AS400)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{HostUID} = ").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_USERID)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{HostPWD} = ").concat(pwd)
				.concat(WebFacingPlugin.newLineChar())
				.concat("{HostPort} =").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_PORT)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{InvocationFixedHeight} =").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_FIXHT)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{InvocationPrompt} =").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_PROMPT)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{InvocationForceDFRWRT} =").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_FORCE_DEFER_WRITE)))
				.concat(WebFacingPlugin.newLineChar())
				.concat("{InvocationInsertMode} =").concat(String.valueOf(thisPropData.getPropertyValue(WebFacingCLProperty.P_USE_INSERT_MODE)));

		// setContents with force true and keepHistory false overwrites even when the workspace is
		// out of sync with disk, and keeps no local history. Failures are only logged.
		try {
			iFile.setContents(new ByteArrayInputStream(text.getBytes("UTF8")),
					true, false, monitor);// save change to disk
		} catch (Exception e) {
			WFTrace.logError("PropertyFileHandler.updateCLInvocation()", e);
		}
	}

	/**
	 * Stores the CL command for the next run; nothing is written here.
	 */
	public void updateCLInvocation(ICLCommand theCLCommand) {
		clCommand = theCLCommand;
	}

	/**
	 * Refreshes the key of the line whose value is this member's path, or appends a new line when
	 * no line has that value.
	 */
	private void updateDDSProp(IProgressMonitor monitor) {
		if (ddsFile == null)
			return;
		IWebFacingPropertyData thisPropData = ddsFile.getPropertyObject();
		// When the member has no property object yet, a resolver builds one for it.
		if (thisPropData == null) {
			ResolvePropertyObjects resolver = new ResolvePropertyObjects();
			thisPropData = resolver.getDDSData(ddsFile);
		}
		IResource thisProp = thisPropData.getPropertyFile();
		IFile iFile = (IFile) thisProp;
		String data = "";
		// For example, library QGPL, source file QDDSSRC and member MBR give "/QGPL/QDDSSRC/MBR".
		// This is the form compared against each line's value.
		String member = "/" + ddsFile.getLibraryName() + "/" + ddsFile.getSrcpfName() + "/" + ddsFile.getMemberName();
		String entryString = (String) thisPropData.getPropertyValue(WebFacingDDSProperty.P_MAP);
		try {
			// consistency
			iFile.refreshLocal(IResource.DEPTH_INFINITE, null);

			// read old content
			boolean found = true;
			// refreshLocal has just synced the workspace copy with disk, so getContents reads
			// current text.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iFile.getContents(), "UTF8"));
			String line = bufferedReader.readLine();
			int i = 0;
			String trimpedMem = line;
			// For a line with "=", the trimmed text after the first "=" is compared. For a line
			// without one, the whole raw line is compared. So "&LIB/X = /QGPL/QDDSSRC/MBR" matches
			// the member path above.
			while (line != null) {
				i = line.indexOf("=");
				if (i >= 0)
					trimpedMem = line.substring(i + 1).trim();
				// Only the key is replaced, by the P_MAP value; the value part is kept. A P_MAP of
				// "&LIB/NEW" gives "&LIB/NEW = /QGPL/QDDSSRC/MBR". found is cleared so nothing is
				// appended.
				if (trimpedMem.equals(member)) { // found entry --> refresh whole line
					line = String.valueOf(entryString)
							.concat(" = ").concat(line.substring(line.indexOf("=") + 1).trim());
					found = false;
				}
				data = data.concat(line);
				data = data.concat(WebFacingPlugin.newLineChar());
				line = bufferedReader.readLine();
				if (line != null)
					trimpedMem = line;
			}
			bufferedReader.close();

			// entry not found at all -> add a new entry
			if (found) {
				// The new key is "&LIB/" followed by the XMLSpecialCharsXlate form of the member
				// name, and the value is the member path.
				data = data.concat("&LIB/");
				data = data.concat(XMLSpecialCharsXlate
						.getByteEquivalent(ddsFile.getAs400Name(), ddsFile
								.getMemberName()));
				data = data.concat(" = ").concat(
						"/" + ddsFile.getLibraryName());
				data = data.concat("/" + ddsFile.getSrcpfName());
				data = data.concat("/" + ddsFile.getMemberName());
				data = data.concat(WebFacingPlugin.newLineChar());
			}
		} catch (Exception e1) {
			WFTrace.logError("PropertyFileHandler.updateDDSProp(0)", e1);
		}

		// save new content
		try {
			// The rebuilt text replaces the file in one write.
			iFile.setContents(new ByteArrayInputStream(data.getBytes("UTF8")),
					true, false, monitor);
		} catch (Exception e) {
			WFTrace.logError("PropertyFileHandler.updateDDSProp(1)", e);
		}
	}

	/**
	 * Removes the member's mapping line only when no other counted member still uses the same
	 * path.
	 */
	private void deleteDDSProp(IProgressMonitor monitor,
			IWebFacingProject wfProject, Vector deletedDDSs) {
		if (ddsFile == null)
			return;
		// Counting happens before the property file is resolved, so ddsMapping is filled before
		// the lookup below.
		initDDSMapping(wfProject, deletedDDSs);
		IWebFacingPropertyData thisPropData = ddsFile.getPropertyObject();
		if (thisPropData == null) {
			ResolvePropertyObjects resolver = new ResolvePropertyObjects();
			thisPropData = resolver.getDDSData(ddsFile);
		}
		IResource thisProp = thisPropData.getPropertyFile();
		IFile iFile = (IFile) thisProp;
		String data = "";
		String member = "/" + ddsFile.getLibraryName() + "/" + ddsFile.getSrcpfName() + "/" + ddsFile.getMemberName();
		// With two DDS files sharing "/QGPL/QDDSSRC/MBR", the count starts at 2. The first delete
		// stores 1 and returns without touching the file. The second sees 1 and removes the line.
		int count = ((Integer) ddsMapping.get(member)).intValue();
		ddsMapping.put(member, new Integer(count - 1));
		// other members still refer to this entry
		if (count > 1)
			return;
		String entryString = (String) thisPropData.getPropertyValue(WebFacingDDSProperty.P_MAP);
		try {
			// consistency
			iFile.refreshLocal(IResource.DEPTH_INFINITE, null);

			// read old content
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iFile.getContents(), "UTF8"));
			String line = bufferedReader.readLine();
			int i = 0;
			String trimpedMem = line;
			// Copies every line except those whose compared text, found by the same rule as in
			// updateDDSProp, equals the member path.
			while (line != null) {
				i = line.indexOf("=");
				if (i >= 0)
					trimpedMem = line.substring(i + 1).trim();
				if (!trimpedMem.equals(member)) {
					data = data.concat(line);
					data = data.concat(WebFacingPlugin.newLineChar());
				}
				line = bufferedReader.readLine();
				if (line != null)
					trimpedMem = line;
			}
			bufferedReader.close();
		} catch (Exception e1) {
			WFTrace.logError("PropertyFileHandler.updateDDSProp(0)", e1);
		}

		// save new content
		try {
			iFile.setContents(new ByteArrayInputStream(data.getBytes("UTF8")),
					true, false, monitor);
		} catch (Exception e) {
			WFTrace.logError("PropertyFileHandler.updateDDSProp(1)", e);
		}
	}

	/**
	 * Stores the DDS file for the next run or delete; nothing is written here.
	 */
	public void updateDDSProp(IDDSFile theDDSFile) {
		ddsFile = theDDSFile;
	}

	/**
	 * Unlike the DDS update, every line matching the member path is dropped and a fresh generated
	 * entry is always appended. This moves the entry to the end of the file and gives it the
	 * "&LIB/" key.
	 */
	private void updateUIMProp(IProgressMonitor monitor) {
		if (uimFile == null)
			return;
		IWebFacingPropertyData thisPropData = uimFile.getPropertyObject();
		if (thisPropData == null) {
			ResolvePropertyObjects resolver = new ResolvePropertyObjects();
			thisPropData = resolver.getUIMData(uimFile);
		}
		IResource thisProp = thisPropData.getPropertyFile();
		IFile iFile = (IFile) thisProp;

		String data = "";
		String member = "/" + uimFile.getLibraryName() + "/" + uimFile.getSrcpfName() + "/" + uimFile.getMemberName();
		String entryString = (String) thisPropData
				.getPropertyValue(WebFacingUIMProperty.P_MAP);
		try {
			// consistency
			iFile.refreshLocal(IResource.DEPTH_INFINITE, null);

			// read old content
			boolean found = true;
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iFile.getContents(), "UTF8"));
			String line = bufferedReader.readLine();
			int i = 0;
			String trimpedMem = line;
			while (line != null) {
				i = line.indexOf("=");
				if (i >= 0)
					trimpedMem = line.substring(i + 1).trim();
				// Lines are compared by the same rule as in updateDDSProp: the text after "=", or
				// the whole line when there is no "=".
				if (!trimpedMem.equals(member)) {
					data = data.concat(line);
					data = data.concat(WebFacingPlugin.newLineChar());
				}
				line = bufferedReader.readLine();
				if (line != null)
					trimpedMem = line;
			}
			bufferedReader.close();

			// append the entry for this member
			if (found) {
				// found is never cleared in this method, so this block runs after every successful
				// read.
				data = data.concat("&LIB/");
				data = data.concat(XMLSpecialCharsXlate
						.getByteEquivalent(uimFile.getAs400Name(), uimFile
								.getMemberName()));
				data = data.concat(" = ").concat(
						"/" + uimFile.getLibraryName());
				data = data.concat("/" + uimFile.getSrcpfName());
				data = data.concat("/" + uimFile.getMemberName());
				data = data.concat(WebFacingPlugin.newLineChar());
			}
		} catch (Exception e1) {
			WFTrace.logError("PropertyFileHandler.updateUIMProp(0)", e1);
		}

		try {
			iFile.setContents(new ByteArrayInputStream(data.getBytes("UTF8")),
					true, false, monitor);
		} catch (Exception e) {
			WFTrace.logError("PropertyFileHandler.updateUIMProp(1)", e);
		}
	}

	/**
	 * Follows deleteDDSProp, but uses the UIM count map and the UIM P_MAP property.
	 */
	private void deleteUIMProp(IProgressMonitor monitor,
			IWebFacingProject wfProject, Vector deletedUIMs) {
		if (uimFile == null)
			return;
		IWebFacingPropertyData thisPropData = uimFile.getPropertyObject();
		if (thisPropData == null) {
			ResolvePropertyObjects resolver = new ResolvePropertyObjects();
			thisPropData = resolver.getUIMData(uimFile);
		}
		initUIMMapping(wfProject, deletedUIMs);
		IResource thisProp = thisPropData.getPropertyFile();
		IFile iFile = (IFile) thisProp;

		String data = "";
		String member = "/" + uimFile.getLibraryName() + "/" + uimFile.getSrcpfName() + "/" + uimFile.getMemberName();
		// The previous count decides the outcome. A count above 1 leaves the file unchanged, and a
		// count of 1 removes the matching lines.
		int count = ((Integer) uimMapping.get(member)).intValue();
		uimMapping.put(member, new Integer(count - 1));
		// other members still refer to this entry
		if (count > 1)
			return;
		String entryString = (String) thisPropData
				.getPropertyValue(WebFacingUIMProperty.P_MAP);
		try {
			// consistency
			iFile.refreshLocal(IResource.DEPTH_INFINITE, null);

			// read old content
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iFile.getContents(), "UTF8"));
			String line = bufferedReader.readLine();
			int i = 0;
			String trimpedMem = line;
			while (line != null) {
				i = line.indexOf("=");
				if (i >= 0)
					trimpedMem = line.substring(i + 1).trim();
				if (!trimpedMem.equals(member)) {
					data = data.concat(line);
					data = data.concat(WebFacingPlugin.newLineChar());
				}
				line = bufferedReader.readLine();
				if (line != null)
					trimpedMem = line;
			}
			bufferedReader.close();
		} catch (Exception e1) {
			WFTrace.logError("PropertyFileHandler.updateUIMProp(0)", e1);
		}

		try {
			iFile.setContents(new ByteArrayInputStream(data.getBytes("UTF8")),
					true, false, monitor);
		} catch (Exception e) {
			WFTrace.logError("PropertyFileHandler.updateUIMProp(1)", e);
		}
	}

	/**
	 * Stores the UIM file for the next run or delete; nothing is written here.
	 */
	public void updateUIMProp(IUIMFile theUIMFile) {
		uimFile = theUIMFile;
	}

	/**
	 * The project's DDS files and the deleted ones are both counted, so a path used by one current
	 * file and one deleted file gets a count of 2.
	 */
	private void initDDSMapping(IWebFacingProject project, Vector deletedDDS) {
		if (ddsMapping == null) {
			ddsMapping = new Hashtable();
			Vector ddsFiles = project.getDefinition().getDDSFiles();
			IDDSFile dds;
			for (int i = 0; i < ddsFiles.size(); ++i) {
				dds = (IDDSFile) ddsFiles.get(i);
				addToMapping(dds, ddsMapping);
			}
			for (int i = 0; i < deletedDDS.size(); ++i) {
				dds = (IDDSFile) deletedDDS.get(i);
				addToMapping(dds, ddsMapping);
			}
		} else
			return;
	}

	/**
	 * Increments the count for the member's path, starting at 1 the first time the path is seen.
	 */
	private void addToMapping(IMemberObject src, Hashtable mapping) {
		String member = "/" + src.getLibraryName() + "/" + src.getSrcpfName() + "/" + src.getMemberName();
		Integer entry = ((Integer) mapping.get(member));
		if (entry == null)
			mapping.put(member, new Integer(1));
		else
			mapping.put(member, new Integer(entry.intValue() + 1));
	}

	/**
	 * Fills uimMapping the same way, from the project's UIM files plus the deleted ones, and only
	 * while the map is still null.
	 */
	private void initUIMMapping(IWebFacingProject project, Vector deletedUIMs) {
		if (uimMapping == null) {
			uimMapping = new Hashtable();
			Vector uimFiles = project.getDefinition().getUIMFiles();
			IUIMFile uim;
			for (int i = 0; i < uimFiles.size(); ++i) {
				uim = (IUIMFile) uimFiles.get(i);
				addToMapping(uim, uimMapping);
			}
			for (int i = 0; i < deletedUIMs.size(); ++i) {
				uim = (IUIMFile) deletedUIMs.get(i);
				addToMapping(uim, uimMapping);
			}
		} else
			return;
	}
}
