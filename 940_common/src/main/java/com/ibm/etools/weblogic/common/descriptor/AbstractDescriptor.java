package com.ibm.etools.weblogic.common.descriptor;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.common.util.FileUtil;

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
import org.jdom.DefaultJDOMFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMFactory;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Base for a deployment descriptor stored as an XML file in a project. The parsed Document is
 * cached, and a dirty flag records whether it differs from the file.
 */
public abstract class AbstractDescriptor {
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
	 * <p>
	 * Returns the <code>Document</code> that represents the deployment 
	 * descriptor. 
	 * </p>
	 * <p>
	 * The descriptor is loaded from its file, if it exists, and it is parsed 
	 * into a <code>Document</code>. If the file does not exist, a default 
	 * document is created and marked dirty.
	 * </p>
	 * 
	 * @return	the <code>Document</code> that represents the deployment 
	 *          descriptor, or <code>null</code> if the file could not be parsed
	 */
	public Document getDocument() {
		return getDocument(false);
	}

	/**
	 * <p>
	 * Returns the <code>Document</code> that represents the deployment 
	 * descriptor. 
	 * </p>
	 * <p>
	 * The descriptor is loaded from its file, if it exists, and it is parsed 
	 * into a <code>Document</code>. If the file does not exist, a default 
	 * document is created and marked dirty.
	 * </p>
	 * 
	 * @param forceReload	if <code>true</code>, the file will be re-read 
	 *                      even if the descriptor is in memory
	 * @return	the <code>Document</code> that represents the deployment 
	 *          descriptor, or <code>null</code> if the file could not be parsed
	 */
	public Document getDocument(boolean forceReload) {
        // Without forceReload a cached Document is reused. If the earlier parse failed, descriptor
        // is still null, so the file is parsed again on each call.
        if (forceReload || (descriptor == null)) {
        	if (exists()) {
        		descriptor = reload();            		
            } else {
            	Log.trace("Creating default document...");
                // The default document counts as unsaved, so the next save() writes it out even
                // though nothing was edited.
                descriptor = createDefaultDocument();                
            	setDirty(true);
            }
        }
        return descriptor;
    }
    
	/**
	 * <p>
	 * Creates the default Document for this descriptor, used when no
	 * descriptor file exists yet.
	 * </p>
	 * 
	 * @return the default Document for this descriptor.
	 */
	public abstract Document createDefaultDocument();

    /**
     * The path is built from an empty relative Path, so the result is always project-relative. For
     * output dir "8.1" and name "weblogic.xml" it is project/8.1/weblogic.xml.
     */
    public IFile getFile() {
        // force path to be relative
        String out = getOutputDir();
        IPath path = new Path("");
        if (out != null) {
            // A null output dir places the descriptor at the project root.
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
     * <p>
     * Answers <code>true</code> if the file that contains the deployment 
     * descriptor exists. Otherwise, answers <code>false</code>.
     * </p>
     * 
     * @return <code>true</code> if the file that contains the deployment 
     *         descriptor exists. Otherwise, answers <code>false</code>.
     */
    public boolean exists() {
    	return getFile().exists();
    }

    /**
     * <p>
     * Save the document to file if it has been modified.
     * </p>
     *
     */
    public void save() {
    	// Calling getDocument first means save() on a missing file creates the default document,
    	// marks it dirty and then writes it.
    	Document document = getDocument();
    	if (isDirty()) {
    		save(document);
    	}
    }

    /**
     * <p>
     * If a descriptor file exists on disk, reload the contents and return the Document
     * representation.
     * </p>
     * 
     * @return the current Document representation on disk or <code>null</code>
     */
    public Document reload() {
        // Any failure (missing file, parse error) is logged and the method returns null rather
        // than throwing.
        InputStream in = null;
        Document d = null;
        try {
            in = getFile().getContents();
            SAXBuilder builder = new SAXBuilder(); 
            builder.setFactory(getJdomFactory());
            builder.setIgnoringElementContentWhitespace(true);
            // External DTDs are not fetched, so parsing works offline and does not depend on the
            // DTD location being reachable.
            builder.setFeature(LOAD_EXTERNAL_DTD, false);
            // do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setValidation(false);
            d =  builder.build(in);            
        } catch (Exception ioe) {
            Log.trace(ioe);
        } finally {
           FileUtil.safeClose(in);
        }
        return d;
    }

    /**
     * <p>
     * If <code>true</code>, the Document representation of the descriptor has
     * been modified in memory without first being flushed to disk. If <code>false</code>,
     * the Document representation of the descriptor is in sync with the file on disk and
     * no work will be done while saving it.
     * </p>
     * 
     * @return	<code>true</code> if the descriptor is out of sync with the file on disk,
     *			otherwise <code>false</code>
     */
    public boolean isDirty() {
    	return dirty;
    }
    
	/**
	 * Callers that edit the Document must call this, otherwise save() skips writing.
	 */
	public void makeDirty() {
		dirty = true;
	}

    /**
     * <p>
     * If <code>true</code>, the Document representation of the descriptor has
     * been modified in memory without first being flushed to disk. If <code>false</code>,
     * the Document representation of the descriptor is in sync with the file on disk and
     * no work will be done while saving it.
     * </p>
     * 
     * @param dirty	<code>true</code> if the descriptor is out of sync with the file on disk,
     *			otherwise <code>false</code>
     */
    protected void setDirty(boolean dirty) {
    	this.dirty = dirty;
    }

    protected JDOMFactory getJdomFactory() {
    	return new DefaultJDOMFactory();
    }
    
	/**
	 * Returning null means children keep their document order. Subclasses return a comparator for
	 * parents whose children must be ordered.
	 */
	protected Comparator getElementComparator(Element parent) {
		return null;
	}

	/**
     * <p>
     * Write the given Document representation of the descriptor to the file on
     * disk, creating the file and its folders if needed. If the given Document is
     * the descriptor held by this object, the dirty bit is cleared.
     * </p>
     * <p>
     * Elements are sorted prior to writing them out, for diff-ability (and sanity 
     * when looking through/editing deployment descriptors).
     * </p>
     * 
     * @param doc the Document representation to write to disk
     */
    protected void save(Document doc) {
        try {
            // Sorting rewrites the Document in place before it is serialized.
            sortAllElements(doc);
            XMLOutputter xmlOut = new XMLOutputter();
            Format format = Format.getPrettyFormat();
            // Empty elements are written as an open and close tag pair instead of a self-closing
            // tag.
            format.setExpandEmptyElements(true);			
            xmlOut.setFormat(format);                
            // The whole document is serialized to memory first, so a serialization error leaves
            // the existing file untouched.
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            xmlOut.output(doc, bo);
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            IFile toFile = getFile();
            ensureAllFoldersExist(toFile, null);
            if (toFile.exists()) {                    
                toFile.setContents(bi, true, true, null);
            } else {
                toFile.create(bi, true, null);
            }
            // Saving some other Document leaves the dirty state of the cached descriptor
            // unchanged.
            if (doc == descriptor) {
            	setDirty(false);
            }
        } catch (Exception e) {
            Log.trace(e);
        }    	
    }

	/**
	 * Examines the Document element tree and sorts the children of each parent
	 * element for which a comparator exists (as defined by a subclass 
	 * implementation).
	 * 
	 * @param document the deployment descriptor document to sort
	 */
	protected void sortAllElements(Document document) {
		// Breadth-first walk, with index 0 as the head of the queue.
		ArrayList elements = new ArrayList();
		elements.add(document.getRootElement());
		while (!elements.isEmpty()) {
			Element parent  = (Element) elements.get(0);
			List children = parent.getChildren();
			if (!children.isEmpty()) {
 	        	Comparator c = getElementComparator(parent);			
				if (c != null) {
					Element[] childElements = new Element[children.size()];
					children.toArray(childElements);
					Arrays.sort(childElements, c);
					for (int i = 0; i < childElements.length; i++) {
						Element child =  childElements[i];
						// Detaching and re-appending each child in sorted order rebuilds the child
						// list in that order. Text and comment nodes stay ahead of the elements.
						child.detach();
						parent.addContent(child);
					}							
				}
				// The live children list is queued after the reordering, so descendants are
				// visited in their sorted order.
				elements.addAll(children);
			}
			elements.remove(0);
		}			
	}

	protected IFile getFile(String folderName, String fileName) {
		IFolder descriptorFolder = getFolder(folderName);
		return descriptorFolder.getFile(fileName);
	}

	/**
	 * Any folder that does not exist yet is created. On failure the handle is still returned, but
	 * the folder may not exist.
	 */
	protected IFolder getFolder(String folderName) {
		IFolder folder = null;
		try {
			folder = getProject().getFolder(folderName);
			ensureAllFoldersExist(folder, null);
		} catch (Exception e) {
			Log.trace(e);
		}
		return folder;
	}

	protected void removeGrandChild(Element inElement, String withName, String withValue) {
		Element ejbElement = findGrandChild(inElement, withName, withValue);
		if (ejbElement != null) {
			// The matching child is removed from inElement, which removes its grandchild along
			// with it.
			inElement.removeContent(ejbElement);
		}
	}

	protected boolean hasGrandChild(Element inElement, String withName, String withValue) {
		if (findGrandChild(inElement, withName, withValue) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the child (not the grandchild) whose first child named withName has text equal to
	 * withValue. withValue must be non-null.
	 */
	protected Element findGrandChild(Element inElement, String withName, String withValue) {
		List children = inElement.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element) children.get(i);
			Element grandChild = child.getChild(withName);
			if (grandChild != null) {
				String value = child.getChild(withName).getText();
				if (withValue.equals(value)) {
					return child;
				}
			}
		}
		return null;
	}

    /**
     * Creates missing parent folders first, so nested folders are created top-down. Projects and
     * the root are never created here.
     */
    protected static void ensureAllFoldersExist(IContainer folder, IProgressMonitor pm) throws CoreException {
		if ((folder.getType() == IResource.FOLDER) && (!folder.exists())) {
			ensureAllFoldersExist(folder.getParent(), pm);
			((IFolder)folder).create(false, true, pm);
		} 
	}

    protected static void ensureAllFoldersExist(IFile file, IProgressMonitor pm) throws CoreException {
		ensureAllFoldersExist(file.getParent(), pm);
	}

}
