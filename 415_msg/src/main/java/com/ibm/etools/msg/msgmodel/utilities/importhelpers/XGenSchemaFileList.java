package com.ibm.etools.msg.msgmodel.utilities.importhelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDSchema;

/**
 * 
 * Internal Use Only
 */
public class XGenSchemaFileList {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2011 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Corp."; //$NON-NLS-1$

	protected List<XGenSchemaFile> fXGenMsgFileList = new ArrayList<XGenSchemaFile>();
	public static final boolean debugging = false;

	protected static final String WSDL_MXSD_DIFFERENTIATOR_SUFFIX = "_wsdl"; //$NON-NLS-1$

	protected void debug(String message) {
		// debugging output is disabled
	}

	public XGenSchemaFileList() {
		super();
	}

	public void add(XGenSchemaFile genFile) {
		// Presence is decided by schema equality, not by file name, so two entries with the same
		// name but different schemas are both kept.
		if (!this.isPresent(genFile)) {
			debug("  >>>>>>  File not present add to the list : " + genFile.getFullName()); //$NON-NLS-1$
			this.fXGenMsgFileList.add(genFile);

			// This method will check the added item for issues with other items in the
			// import list relating to
			// .xsd / .wsdl name clash
			if (genFile.fMSDFile != null && ("xsd".equals(genFile.fMSDFile.getFileExtension()))) { //$NON-NLS-1$

				IPath xsdPath = genFile.fMSDFile.getFullPath().removeFileExtension().addFileExtension("wsdl"); //$NON-NLS-1$

				for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
					Object item = it.next();
					if ((item instanceof XGenSchemaFile) && (!item.equals(genFile))) {
						XGenSchemaFile target = (XGenSchemaFile) item;
						// The comparison joins the target's folder with its serialized name and
						// drops extensions, so "Order.wsdl" and "Order.mxsd" in one folder match.
						if (target.fMSDFile != null && (xsdPath.removeFileExtension().equals(target.fMSDFile.getFullPath().removeLastSegments(1).append(target.getSerializedFileName()).removeFileExtension())
								&& target.getTargetNamespace() != null && genFile.getTargetNamespace() != null && target.getTargetNamespace().equals(genFile.getTargetNamespace()))) {
							String ext = new Path(target.getSerializedFileName()).getFileExtension();
							// Adds the suffix only once: "Order.mxsd" becomes "Order_wsdl.mxsd",
							// and a name already holding "_wsdl.mxsd" is left unchanged.
							if (target.fSerializedFileName != null && (target.fSerializedFileName.indexOf(XGenSchemaFileList.WSDL_MXSD_DIFFERENTIATOR_SUFFIX + "." + ext) == -1)) { //$NON-NLS-1$
								IPath path = new Path(target.fSerializedFileName);
								if (path.getFileExtension() != null) {
									path = path.removeFileExtension();
									target.fSerializedFileName = path.toString() + XGenSchemaFileList.WSDL_MXSD_DIFFERENTIATOR_SUFFIX + "." + ext; //$NON-NLS-1$
								}
							}

						}
					}
				}
			}
		}

	}

	/**
	 * This adds without the presence check or the name clash handling done by add.
	 */
	public void addAll(List<XGenSchemaFile> list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			XGenSchemaFile item = (XGenSchemaFile) it.next();
			this.fXGenMsgFileList.add(item);
		}
	}

	/**
	 * @return Returns the list of schema files.
	 */
	public List<XGenSchemaFile> getAll() {
		return this.fXGenMsgFileList;
	}

	public boolean isPresent(XGenSchemaFile genfile) {

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {

			XGenSchemaFile genFile = (XGenSchemaFile) it.next();
			debug("looking for : " + genfile.getFullName()); //$NON-NLS-1$

			if ((genFile.getSchema()).equals(genfile.getSchema())) {
				debug(" File Found : " + genFile.getFullName()); //$NON-NLS-1$
				return true;
			}

		}

		// The item was not found:
		return false;
	}

	public XGenSchemaFile getItem(String name) {

		XGenSchemaFile genFile;
		String existingFilename = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
			genFile = (XGenSchemaFile) it.next();
			existingFilename = genFile.getFullName();

			if (existingFilename.equals(name)) {
				return genFile;
			}
		}

		// The item was not found:
		return null;
	}

	public XGenSchemaFile getItem(String name, String ns) {

		XGenSchemaFile genFile = null;
		String existingFilename = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
			genFile = (XGenSchemaFile) it.next();
			existingFilename = genFile.getFileName();

			if (existingFilename.equals(name) && genFile.hasTargetNamespace(ns)) {
				return genFile;
			}
		}

		// The item was not found:
		return null;
	}

	public XGenSchemaFile getItemBySerializedName(String name, String ns) {

		XGenSchemaFile genFile = null;
		String existingFilename = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
			genFile = (XGenSchemaFile) it.next();
			existingFilename = genFile.getSerializedFileName();

			if (existingFilename.equals(name) && genFile.hasTargetNamespace(ns)) {
				return genFile;
			}
		}

		// The item was not found:
		return null;
	}

	public XGenSchemaFile getItemWithSuffix(String name, String namespace, boolean returnWithoutNamespaceIfNotFound) {

		String compareNamespace = null;

		if (name == null) {
			// Nothing can match a missing name
			return null;
		}

		if (namespace != null && !namespace.equals("")) { //$NON-NLS-1$
			compareNamespace = namespace;
		}

		XGenSchemaFile xGenItemWithoutNS = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {

			XGenSchemaFile genFile = (XGenSchemaFile) it.next();
			// An entry matches when either its workspace file name or its serialized name equals
			// the given name.
			if ((!genFile.getFileName().equals(name) && !genFile.getSerializedFileName().equals(name))) {
				continue;
			}

			// compareNamespace is never the empty string here, since empty input leaves it null,
			// so this branch is never taken.
			if (compareNamespace != null && compareNamespace == "") { //$NON-NLS-1$
				// Only something without a target namespace will do:
				if (genFile.getTargetNamespace() == null) {
					return genFile;
				}
				// Find the next item for comparison, this was not a
				// match:
				continue;
			}

			boolean isOkay = true;

			// If the namespace was null, anything will do:
			if (compareNamespace != null) {
				// It's not null, compare the strings
				if (genFile.getTargetNamespace() == null || !genFile.getTargetNamespace().equals(compareNamespace)) {
					isOkay = false;
				}
			}

			if (isOkay) {
				return genFile;
			}

			// Otherwise fall back to a candidate without a target namespace
			if (returnWithoutNamespaceIfNotFound) {
				// Plausible candidate should match if its target namespace is null or is
				// empty
				if (genFile.getTargetNamespace() == null || genFile.getTargetNamespace().equals("")) { //$NON-NLS-1$
					// Save this, just in case nothing with a namespace matches, we
					// can use the candidate without a namespace.
					xGenItemWithoutNS = genFile;
				}
			}

		}

		// The item was not found:
		return xGenItemWithoutNS;
	}

	public XGenSchemaFile getItem(XSDSchema xsdModel2) {

		XGenSchemaFile genFile = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {

			genFile = (XGenSchemaFile) it.next();
			// Identity comparison, unlike isPresent, which uses equals.
			if (xsdModel2 == genFile.getSchema()) {
				return genFile;
			}

		}

		// The item was not found:
		return null;
	}

	public List<XGenSchemaFile> getItemsWithNamespace(String ns) {

		XGenSchemaFile genFile = null;
		String tempNamespace = null;
		List list = new LinkedList();

		// A null argument becomes the empty string, so it only matches schemas whose target
		// namespace is the empty string, not null.
		if (ns == null) {
			tempNamespace = ""; //$NON-NLS-1$
		} else {
			tempNamespace = ns;
		}

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {

			genFile = (XGenSchemaFile) it.next();
			if (tempNamespace.equals(genFile.getTargetNamespace())) {
				list.add(genFile);
			}

		}

		return list;
	}

	public XGenSchemaFile[] getEmittableFiles() {
		Vector v = new Vector();

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
			XGenSchemaFile dmxmm = (XGenSchemaFile) it.next();
			if (dmxmm.isEmittable())
				v.add(dmxmm);
		}

		return (XGenSchemaFile[]) v.toArray(new XGenSchemaFile[0]);
	}

	public boolean hasSerializeSchema(String fileName, String ns) {
		XGenSchemaFile genFile = null;
		String existingFilename = null;

		for (Iterator it = this.fXGenMsgFileList.iterator(); it.hasNext();) {
			genFile = (XGenSchemaFile) it.next();
			// Entries without a serialized name are skipped here, whereas getItemBySerializedName
			// would throw on them.
			if (genFile.getSerializedFileName() != null) {
				existingFilename = genFile.getSerializedFileName();

				if (existingFilename.equals(fileName) && genFile.hasTargetNamespace(ns)) {
					return true;
				}
			}
		}

		// The item was not found:
		return false;

	}
}
