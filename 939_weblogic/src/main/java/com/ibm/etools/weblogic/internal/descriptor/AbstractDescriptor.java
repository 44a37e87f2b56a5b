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
import org.jdom.input.DefaultJDOMFactory;
import org.jdom.input.JDOMFactory;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Super class of all WLS server-specific descriptor classes.<br>
 * <br>
 * The idea behind this class is to consolidate:<br>
 * 1. create default document (maybe from a template)<br>
 * 2. reload document from disk<br>
 * 3. save document to disk<br>
 */
public abstract class AbstractDescriptor {
	
	/**
	 * Disables fetching the external DTD named in the DOCTYPE, so parsing needs no network or file
	 * access for it.
	 */
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	protected IProject project;
	protected String versionString;
	protected String descriptorName;
	protected Document descriptor;
	private boolean dirty;

	public AbstractDescriptor(IProject project, String descriptorName) {
		this(project, null, descriptorName);
	}

	protected AbstractDescriptor(IProject project, String versionString, String descriptorName) {
		setProject(project);
		setVersionString(versionString);
		setDescriptorName(descriptorName);
	}

	/**
	 * If <code>descriptor</code> field is <code>null</code> then it will be set.
	 */
	public Document getDocument() {
		return getDocument(false);
	}

	/**
	 * If <code>descriptor</code> field is <code>null</code> or <code>forceReload</code> then it will be set.
	 */
	public Document getDocument(boolean forceReload) {
		// The document is loaded lazily once and cached; forceReload discards the cached copy and
		// any unsaved edits.
		if (forceReload || descriptor == null) {
			if (exists()) {
				descriptor = reload();
			} else {
				Log.trace("Creating default document...");
				// A document that is not on disk is marked dirty so that the next save() writes
				// it.
				descriptor = createDefaultDocument();
				setDirty(true);
			}
		}
		return descriptor;
	}

	public abstract Document createDefaultDocument();

	public IFile getFile() {
		String out = getOutputDir();
		// With no output dir the file lands at the project root, e.g. versionString "wls70" and
		// name "x.xml" give wls70/x.xml.
		IPath path = new Path(""); //$NON-NLS-1$
		if (out != null) {
			path = path.append(out);
		}
		path = path.append(getDescriptorName());
		return getProject().getFile(path);
	}

	public String getOutputDir() {
		return getVersionString();
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public String getDescriptorName() {
		return descriptorName;
	}

	public void setDescriptorName(String descriptorName) {
		this.descriptorName = descriptorName;
	}

	public String getVersionString() {
		return versionString;
	}

	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}

	/**
	 * Returns true if underlying IFile of this descriptor exists.
	 */
	public boolean exists() {
		return getFile().exists();
	}

	/**
	 * Sorts and saves <code>descriptor</code> to disk if it is dirty.
	 */
	public void save() {
		// getDocument may create the default document and set dirty, so calling save on a new
		// descriptor writes it.
		Document document = getDocument();
		if (isDirty()) {
			save(document, true);
		}
	}

	/**
	 * Reload <code>descriptor</code> from disk.
	 */
	public Document reload() {
		InputStream in = null;
		try {
			in = getFile().getContents();
			SAXBuilder saxBuilder = new SAXBuilder();
			saxBuilder.setFactory(getJdomFactory());
			saxBuilder.setIgnoringElementContentWhitespace(true);
			// External entities are turned off too, so only the file's own content enters the
			// document.
			saxBuilder.setFeature(LOAD_EXTERNAL_DTD, false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setValidation(false);
			Document doc = saxBuilder.build(in);
			return doc;
		} catch (Exception e) {
			// Any parse or read error is logged and null is returned, so getDocument can cache
			// null and call reload again next time.
			Log.trace(e);
		} finally {
			FileUtil.safeClose(in);
		}
		return null;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void makeDirty() {
		dirty = true;
	}

	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	protected JDOMFactory getJdomFactory() {
		return new DefaultJDOMFactory();
	}

	/**
	 * Returns an element comparator or <code>null</code>.
	 * The returned comparator will be used to sort children of <code>element</code>.<br>
	 * <br>
	 * Sample implementation:<br>
	 * <pre>
	 * protected Comparator getElementComparator(Element element) {
	 *   Comparator c = null;
	 *   String name = element.getName();
	 *   if (name.equals("aaa")) {
	 *     c = new AAAElementComparator();
	 *   } else if (name.equals("bbb")) {
	 *     c = new BBBElementComparator();
	 *  }
	 *  return c;
	 * }
	 * </pre><br>
	 * 
	 * It will be invoked on every member of document hierarchy independently of what document that is:<br>
	 * - aaa<br>
	 * -- bbb<br>
	 * --- ccc<br>
	 * ---- ddd<br>
	 * -------- eee<br>
	 */
	protected Comparator getElementComparator(Element element) {
		return null;
	}

	/**
	 * Saves document to file, with no special attributes.
	 */
	protected void save(Document doc) {
		save(doc, true);
	}

	/**
	 * Saves document to file, with explicit 'setNewLine' attribute.
	 */
	protected void save(Document doc, boolean setNewLine) {
		try {
			sortAllElements(doc);
			XMLOutputter xmlOut = new XMLOutputter();
			xmlOut.setIndentSize(4);
			xmlOut.setNewlines(setNewLine);
			// Empty elements are written as an open and close tag pair instead of self-closing.
			xmlOut.setExpandEmptyElements(true);

			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			xmlOut.output(doc, bo);

			ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
			IFile toFile = getFile();

			// Missing parent folders are created before the file is written.
			ensureAllFoldersExist(toFile, null);
			if (toFile.exists()) {
				toFile.setContents(bi, true, true, null);
			} else {
				toFile.create(bi, true, null);
			}
			// Only saving the cached document clears the dirty flag; saving any other document
			// leaves it set.
			if (doc == descriptor) {
				setDirty(false);
			}
		} catch (Exception e) {
			// Write failures are only logged, so the document stays dirty.
			Log.trace(e);
		}
	}

	/**
	 * Walks the tree breadth first with a queue, sorting each parent's children with its
	 * comparator, if any, before visiting them.
	 */
	protected void sortAllElements(Document document) {
		ArrayList elements = new ArrayList();
		elements.add(document.getRootElement());
		while (!elements.isEmpty()) {
			Element parent = (Element) elements.get(0);
			List children = parent.getChildren();
			if (!children.isEmpty()) {
				Comparator c = getElementComparator(parent);
				if (c != null) {
					Element[] childElements = new Element[children.size()];
					children.toArray(childElements);
					Arrays.sort(childElements, c);
					for (int i = 0; i < childElements.length; i++) {
						Element child = (Element) childElements[i];
						// Detaching then re-adding appends in sorted order; non-element content
						// such as text or comments stays ahead of the elements.
						child.detach();
						parent.addContent(child);
					}
				}
				// The live children list reflects the sorted order by this point.
				elements.addAll(children);
			}
			elements.remove(0);
		}
	}

	protected IFile getFile(String folderName, String fileName) {
		IFolder descriptorFolder = getFolder(folderName);
		return descriptorFolder.getFile(fileName);
	}

	protected IFolder getFolder(String folderName) {
		IFolder folder = null;
		try {
			folder = getProject().getFolder(folderName);
			// Creation errors are logged and the handle is still returned even if the folder does
			// not exist.
			ensureAllFoldersExist(folder, null);
		} catch (Exception e) {
			Log.trace(e);
		}
		return folder;
	}

	protected void removeGrandChild(Element inElement, String withName, String withValue) {
		Element ejbElement = findGrandChild(inElement, withName, withValue);
		if (ejbElement != null) {
			// Only a direct child of inElement is removed.
			inElement.removeContent(ejbElement);
		}
	}

	protected boolean hasGrandChild(Element inElement, String withName, String withValue) {
		if (findGrandChild(inElement, withName, withValue) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns element that is matched by: <code>inElement.getChildren().getChild(withName).getText().equals(withValue)</code>.<br>
	 * Can return <code>null</code>.
	 */
	protected Element findGrandChild(Element inElement, String withName, String withValue) {
		List children = inElement.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element) children.get(i);
			Element grandChild = child.getChild(withName);
			if (grandChild != null) {
				String value = child.getChild(withName).getText();
				// Compares withValue.equals(...), so withValue must not be null; the first
				// matching child wins.
				if (withValue.equals(value)) {
					return child;
				}
			}
		}
		return null;
	}

	// --------------------------------------------------------------------------------------------------------------
	// Static Methods:
	// --------------------------------------------------------------------------------------------------------------
	protected static void ensureAllFoldersExist(IContainer folder, IProgressMonitor pm) throws CoreException {
		// Recurses up to the first existing ancestor and creates folders from the top down;
		// projects and the root are never created here.
		if (folder.getType() == IResource.FOLDER) {
			if (!folder.exists()) {
				ensureAllFoldersExist(folder.getParent(), pm);
				((IFolder) folder).create(false, true, pm);
			}
		}
	}

	protected static void ensureAllFoldersExist(IFile file, IProgressMonitor pm) throws CoreException {
		ensureAllFoldersExist(file.getParent(), pm);
	}
}
