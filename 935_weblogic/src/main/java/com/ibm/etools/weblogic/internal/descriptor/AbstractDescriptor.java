package com.ibm.etools.weblogic.internal.descriptor;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.DefaultJDOMFactory;
import org.jdom.JDOMFactory;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * An abstract base class that is responsible for holding a "live" Document that
 * represents a tree of XML data and knows where the document can be found on
 * disk. Implementors may be responsible for creating, loading, and storing
 * their Documents to disk, based on what a reasonable default value should be.
 */
public abstract class AbstractDescriptor {
	// Parser feature that controls loading of the external DTD
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	protected IProject project;

	protected String versionString;

	protected String descriptorName;

	protected Document descriptor;

	// A flag that is set or reset whenever any changes occur to the underlying
	// document that need to be persisted at some time in the future.
	private boolean dirty;

	public AbstractDescriptor(IProject project, String descriptorName) {
		// A null version string means no output folder, so the file sits at the project root.
		this(project, null, descriptorName);
	}

	protected AbstractDescriptor(IProject project, String versionString,
			String descriptorName) {
		setProject(project);
		setVersionString(versionString);
		setDescriptorName(descriptorName);
	}

	/**
	 * Gets the document from this descriptor
	 * 
	 * @return Returns the document.
	 */
	public Document getDocument() {
		return getDocument(false);
	}

	/**
	 * @param forceRefesh -
	 *            force the DOM to refresh from disk (if a file exists)
	 * @return Returns the document.
	 */
	public Document getDocument(boolean forceRefesh) {
		// The document is cached; it is read or created only on first use or when a refresh is
		// forced.
		if (forceRefesh || descriptor == null) {
			if (exists()) {
				// reload returns null on any parse or read error, so this can leave the cache null
				// and the next call tries again.
				descriptor = reload();
			} else {
				Log.trace("Creating default document...");
				// A fresh default is marked dirty so the next save writes it out.
				descriptor = createDefaultDocument();
				setDirty(true);
			}
		}
		return descriptor;
	}

	public abstract Document createDefaultDocument();

	/**
	 * 
	 * @return The descriptor file for this IProject and version string.
	 */
	public IFile getFile() {
		String outputDir = getOutputDir();

		// Starting from an empty path lets a null output folder be skipped; with wls70 the result
		// is wls70/weblogic-application.xml.
		IPath path = new Path("");
		if (outputDir != null) {
			path = path.append(outputDir);
		}
		path = path.append(getDescriptorName());
		return getProject().getFile(path);
	}

	public String getOutputDir() {
		return getVersionString();
	}

	/**
	 * @return Returns the IProject.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @param project
	 *            The IProject to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @return Returns the fileName.
	 */
	public String getDescriptorName() {
		return descriptorName;
	}

	/**
	 * @param fileName
	 *            The fileName to set.
	 */
	public void setDescriptorName(String fileName) {
		this.descriptorName = fileName;
	}

	/**
	 * @return Returns the version string.
	 */
	public String getVersionString() {
		return versionString;
	}

	/**
	 * @param versionString
	 *            The version string to set.
	 */
	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}

	/**
	 * Returns true if the descriptor file exists in the workspace, or
	 * returns false otherwise.
	 * 
	 * @return a boolean value that indicates whether this descriptor exists
	 */
	public boolean exists() {
		return getFile().exists();
	}

	/**
	 * Persists the document to disk if it is dirty.
	 *  
	 */
	public void save() {
		// Fetching first may create a default document, which sets the dirty flag this check
		// reads.
		Document descriptorDoc = getDocument();
		// Saving only applies to dirty documents
		if (isDirty()) {
			// Save to disk
			save(descriptorDoc, true);
		}
	}

	public Document reload() {
		InputStream inputStream = null;
		try {

			inputStream = getFile().getContents();
			SAXBuilder builder = new SAXBuilder();
			builder.setFactory(getJdomFactory());
			builder.setIgnoringElementContentWhitespace(true);
			// The external DTD and entities are not loaded, so parsing needs no network or outside
			// file and validation is off.
			builder.setFeature(LOAD_EXTERNAL_DTD, false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setValidation(false);
			// The stream is closed in the finally block whether parsing succeeds or fails.
			return builder.build(inputStream);
		} catch (Exception e) {
			// Errors are logged only at trace level and reported as a null document.
			Log.trace(e);
			return null;
		} finally {
			FileUtil.safeClose(inputStream);
		}
	}

	/**
	 * @return Returns the dirty.
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets the dirty state to true.
	 */
	public void makeDirty() {
		dirty = true;
	}

	/**
	 * @param dirty
	 *            The dirty to set.
	 */
	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * @return A factory suitable for use in reading this document
	 */
	protected JDOMFactory getJdomFactory() {
		return new DefaultJDOMFactory();
	}

	/**
	 * @param element
	 *            A parent element
	 * @return A comparator that can be used to sort this element's children
	 */
	protected Comparator getElementComparator(Element element) {
		// Null means the children keep document order; subclasses return a comparator to enforce
		// element order.
		return null;
	}

	protected void save(Document doc) {
		save(doc, true);
	}
	protected void save(Document doc, boolean newlines) {
		try {

			// Sorting changes the passed document in place before it is written.
			sortAllElements(doc);

			// JDOM 1.x: indent, newlines and expanded empty elements are set on a Format.
			Format format = newlines ? Format.getPrettyFormat().setIndent("    ") : Format.getRawFormat(); //$NON-NLS-1$
			// Empty elements are written as open and close tag pairs, not self-closing tags.
			format.setExpandEmptyElements(true);
			XMLOutputter outputter = new XMLOutputter(format);

			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			// The whole output is rendered into memory first, so a failed render leaves the file
			// untouched.
			outputter.output(doc, byteStream);
			ByteArrayInputStream tempIn = new ByteArrayInputStream(byteStream
					.toByteArray());

			IFile file = getFile();

			// Missing parent folders are created before the file is written.
			ensureAllFoldersExist(file, null);

			if (file.exists()) {
				// An existing file is overwritten with force and a history entry; otherwise it is
				// created.
				file.setContents(tempIn, true, true, null);
			} else {
				file.create(tempIn, true, null);
			}

			// Only reset the dirty bit if we're saving our master Document
			if (doc == descriptor) {
				// Saving a different document leaves the dirty state of the cached one unchanged.
				setDirty(false);
			}
		} catch (Exception e) {
			// Any failure is logged at trace level only, and the dirty flag stays set.
			Log.trace(e);
		}
	}

	/**
	 * Sorts the children of every element that has a comparator.
	 * 
	 * @param doc
	 *  
	 */
	protected void sortAllElements(Document doc) {
		// Use breadth-first traversal through the tree
		ArrayList nodesToVisit = new ArrayList();

		// Start at the root element
		nodesToVisit.add(doc.getRootElement());

		while (!nodesToVisit.isEmpty()) {

			// The head is read now and removed at the end, giving a breadth-first walk.
			Element element = (Element) nodesToVisit.get(0);

			List childElements = element.getChildren();
			if (!childElements.isEmpty()) {

				Comparator comp = getElementComparator(element);
				if (comp != null) {
					Element[] childArray = new Element[childElements.size()];
					childElements.toArray(childArray);
					Arrays.sort(childArray, comp);
					for (int i = 0; i < childArray.length; i++) {
						Element child = childArray[i];
						// Detaching and appending in sorted order rebuilds the child list; sorted
						// children go after any non-element content.
						child.detach();
						element.addContent(child);
					}

				}
				// The live children list is queued after sorting, so descendants are visited in
				// sorted order.
				nodesToVisit.addAll(childElements);
			}

			// Remove from the head of the list
			nodesToVisit.remove(0);
		} // end while
	}

	/**
	 * Convenience method that grabs a file when local variable is a String
	 * instead of an IFolder
	 * 
	 * @param folder
	 *            the folder name
	 * @param file
	 *            the file name
	 * @return the IFile
	 */
	protected IFile getFile(String folder, String file) {
		return getFolder(folder).getFile(file);
	}

	/**
	 * 
	 * @param name
	 * @return the project folder, created if missing
	 */
	protected IFolder getFolder(String name) {
		IFolder folder = null;
		try {
			// On a failure the folder handle is still returned, but it may not exist on disk.
			folder = getProject().getFolder(name);
			ensureAllFoldersExist(folder, null);
		} catch (Exception e) {
			Log.trace(e);
		}
		return folder;
	}

	/**
	 * Remove a granchild element from the specified parent given the grandchild
	 * element (key of the match) and the text of the grandchild to find
	 * 
	 * @param parent
	 * @param grandchild
	 * @param key
	 */
	protected void removeGrandChild(Element parent, String grandchild,
			String key) {
		Element matchEl = findGrandChild(parent, grandchild, key);
		if (matchEl != null)
			parent.removeContent(matchEl);
	}

	/**
	 * Return true if a granchild element matching the provided parameters
	 * exists below the parent
	 * 
	 * @param parent
	 * @param grandchild
	 * @param key
	 * @return boolean if exists or not
	 */
	protected boolean hasGrandChild(Element parent, String grandchild,
			String key) {
		return findGrandChild(parent, grandchild, key) != null;
	}

	/**
	 * Returns the child element of the parent whose grandchild matches the
	 * provided search parameters
	 * 
	 * @param parent
	 * @param grandchild
	 * @param key
	 * @return the matching child, or null
	 */
	protected Element findGrandChild(Element parent, String grandchild,
			String key) {
		List children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element el = (Element) children.get(i);
			Element grandel = el.getChild(grandchild);
			// key must not be null; only the first child whose named grandchild text equals key is
			// matched.
			if (grandel != null && key.equals(el.getChild(grandchild).getText())) {
				return el;
			}
		}
		return null;
	}

	/**
	 * Ensures that all folders are created in the path.
	 * 
	 * @param folder
	 *            - the IContainer to create.
	 * @throws CoreException
	 */
	protected static void ensureAllFoldersExist(IContainer folder,
			IProgressMonitor monitor) throws CoreException {
		// Recursion stops at the project or workspace root, and parents are created before
		// children.
		if (folder.getType() == IResource.FOLDER && !folder.exists()) {
			ensureAllFoldersExist(folder.getParent(), monitor);
			((IFolder) folder).create(false, true, monitor);
		}
	}

	/**
	 * Ensures that all folders, where this inputted file resides, are created
	 * in the path.
	 * 
	 * @param file
	 *            - the IFile to create.
	 * @throws CoreException
	 */
	protected static void ensureAllFoldersExist(IFile file,
			IProgressMonitor monitor) throws CoreException {
		ensureAllFoldersExist(file.getParent(), monitor);
	}
}
