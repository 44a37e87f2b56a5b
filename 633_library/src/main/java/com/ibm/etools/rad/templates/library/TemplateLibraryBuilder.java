/*
 * Loads a template library directory into a Library model and writes model changes back to its
 * XML. It parses the directory's templatelibrary.xml with DOM, builds nested Category objects, and
 * reads each Template from that template's own template.properties. The single shared instance
 * keeps the current library, the parsed Document and its root element, so updateDOM only works
 * after buildLibrary has filled _dom and _topElem. tentativeInitLibrary chooses where the library
 * lives: it uses an existing valid directory, or moves the library's workspace project, or copies
 * the default library, and then builds it. Each successful build notifies observers through
 * TemplateLibraryChangeMediator.
 */
package com.ibm.etools.rad.templates.library;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.templates.library.plugin.TLPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TemplateLibraryBuilder {
    /**
     * Status codes returned by tentativeInitLibrary: OK when a library is usable at the path,
     * ILLEGAL when the path is null, empty or rejected by checkPath, NOT_LAUNCHED when the
     * directory is invalid or a move, copy or build fails.
     */
    public static final int OK = 0;
    public static final int ILLEGAL = 1;
    public static final int NOT_LAUNCHED = 2;
    private  static final String SEPARATOR = java.io.File.separator;
    /**
     * Library most recently built by parseDocument; getLibrary and tentativeInitLibrary compare
     * its location to the requested path to avoid rebuilding.
     */
    private Library _currLibrary = null;
    /**
     * Parsed tree of the last built library, kept so updateDOM and writeDOM change and serialize
     * the same document instead of reparsing it.
     */
    private Document _dom = null;
    private Element _topElem = null;

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or locking.
     */
    private static TemplateLibraryBuilder _instance = new TemplateLibraryBuilder();

    private TemplateLibraryBuilder() {

    }

    /**
     * Static factory method for this singleton
     */
    public static TemplateLibraryBuilder getInstance() {
        return _instance;
    }

    private Document getDocument() {
        return _dom;
    }

    /**
     * Uses a DOM parser to read through an xml file Check the javadocs for DOM
     * and/or XML for more information on this
     * 
     */
    public Library buildLibrary(String location) throws LibraryNotFound {
        // For location "/libs/tl" on a Unix system this gives "/libs/tl/templatelibrary.xml".
        String libraryFile = location + SEPARATOR + "templatelibrary.xml";
        

        // buildDOM logs a parse or read failure and returns null, which is turned into
        // LibraryNotFound here.
        _dom = buildDOM(libraryFile);
        if (_dom == null) {
            throw new LibraryNotFound("Could not build dom from " + libraryFile);
            
        }

        Library lib = parseDocument(_dom, location);
        
        // Notify the observers
		TemplateLibraryChangeMediator.getInstance().setChanged();
		// Observable.notifyObservers only notifies when the changed flag is set, so setChanged
		// must come first; the argument is the same object as lib, because parseDocument stores it
		// in _currLibrary.
		TemplateLibraryChangeMediator.getInstance().notifyObservers(_currLibrary);

        return lib;
    }

    /**
     * A null currPath falls back to defaultPath only for the cache check; tentativeInitLibrary
     * still gets the original currPath and returns ILLEGAL for null, so the caller gets whatever
     * _currLibrary already holds. The status code is discarded, so on failure the previously built
     * library, or null, is returned.
     */
    public Library getLibrary(String currPath, String defaultPath) {
        String passedToBuild = currPath;
        // If currPath is null, instantiate the library from the preferences
        if (passedToBuild == null) {
            passedToBuild = defaultPath;
        }
        // If library already has a location, and that location is equal to
        // CurrPath, return the current library.
        if (_currLibrary != null && passedToBuild.equals(_currLibrary.getLocation())) {
            return _currLibrary;
        }

        tentativeInitLibrary(currPath, defaultPath);
        return _currLibrary;
    }
 
	
    /**
     * A new factory is made on each call; a configuration error yields null instead of an
     * exception.
     */
    static DocumentBuilder getDocBuilder() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            return null;
        }
    }

    static Document buildDOM(String libFilename) {
        try {
            return getDocBuilder().parse(libFilename);
        } catch (SAXException se) {
            TLPlugin.getInstance().logError(libFilename, se);
            return null;
        } catch (IOException ioe) {
            TLPlugin.getInstance().logError(libFilename, ioe);
            return null;
        }
    }

    /**
     * Replaces _currLibrary before any category is read, so the old library is discarded even if a
     * later step fails.
     */
    private Library parseDocument(Document dom, String location) {
        // Create a new library
        _currLibrary = new Library();
        _currLibrary.setLocation(location);

        _topElem = dom.getDocumentElement();
        // Next, set the attributes of the library
        // NOTE: Ignore attribute 'version', as none of the
        // existing logic pays heed to its values
        _currLibrary.setName(getAttribute(_topElem, "name"));

        _currLibrary.setDescription(getAttribute(_topElem, "description"));

        // get a nodelist of CATEGORYs
        Element[] catelems = getElements(_topElem, "CATEGORY");
        // Only CATEGORY elements directly under the root are read here; deeper levels are reached
        // by recursion in buildCategory.
        for (int i = 0; i < catelems.length; i++) {
            Category category = buildCategory(catelems[i]);
            _currLibrary.addCategory(category);
        }
        return _currLibrary;
    }

    /**
     * Recursive: nested CATEGORY elements become subcategories at the same depth as in the XML.
     * Templates whose properties cannot be read come back null and are dropped, so a category may
     * end up with fewer templates than TEMPLATE elements.
     */
    private Category buildCategory(Element elem) {
        String name = getAttribute(elem, "name");
        String desc = getAttribute(elem, "description");
        Category category = new Category(name, desc);
        // get a nodelist of CATEGORYs
        Element[] catelems = getElements(elem, "CATEGORY");
        for (int i = 0; i < catelems.length; i++)
            category.addSubcategory(buildCategory(catelems[i]));
        // get a nodelist of TEMPLATEs
        Element[] tmpltelems = getElements(elem, "TEMPLATE");
        for (int i = 0; i < tmpltelems.length; i++) {
            Template template = buildTemplate(tmpltelems[i]);
            if (template != null)
                category.addTemplate(template);
        }
        return category;
    }

    private Template buildTemplate(Element elem) {
        String templatename = getAttribute(elem, "ref");
        // Uses the location of the library being parsed; for location "/libs/tl" and ref "form1"
        // this gives "/libs/tl/form1", then "/libs/tl/form1/template.properties" below.
        String pathName = _currLibrary.getLocation() + SEPARATOR + templatename;
        return constructTemplateFromPropFile(pathName, templatename);
    }

    /**
     * Reads template.properties from the given template directory.
     * Returns null if the file is missing or cannot be read.
     */
    static Template constructTemplateFromPropFile(String fullFilePath, String templatename) {
        
        // A trailing separator is added so the properties file name can be appended directly.
        String pathname = fullFilePath + SEPARATOR;
        String propsourcename = pathname + "template.properties";
        InputStream propsource;
        Properties props;
        Template template = null;
        try {
            propsource = new FileInputStream(propsourcename);
            props = new Properties();
            props.load(propsource);

            // name has no default and is null when the key is absent; every other key falls back
            // to an empty string.
            String templatecname = props.getProperty("name");
            String description = props.getProperty("description", "");
            String icon = props.getProperty("icon", "");
            String vicon = props.getProperty("vicon", "");
            String stylesheet = props.getProperty("stylesheet", "");
            String wizard = props.getProperty("wizard", "");
            String example = props.getProperty("example", "");
            // The second argument is the ref directory name with a trailing separator, for example
            // "form1/" on Unix.
            template = new Template(templatecname, templatename + SEPARATOR);
            template.setDescription(description);
            template.setIcon(icon);
            template.setVIcon(vicon);
            template.setStylesheet(stylesheet);
            template.setWizard(wizard);
            template.setExample(example);

            // Reached only when loading succeeded; a missing or unreadable file jumps to the
            // catches and leaves template null.
            propsource.close();
        } catch (FileNotFoundException e1) {
            // Skip this template without stopping the parse.
        } catch (IOException e1) {
            // Skip this template without stopping the parse.
        }

        return template;
    }

    private String getAttribute(Element elem, String tag) {
        return elem.getAttribute(tag);
    }

    /**
     * Looks only at direct children, not the whole subtree, and keeps document order; the tag
     * comparison is exact and case-sensitive. When nothing matches, the result is an empty array,
     * never null.
     */
    static Element[] getElements(Element parent, String tag) {
        NodeList nodes = parent.getChildNodes();
        int length = nodes.getLength();
        Vector elements = new Vector();

        for (int i = 0; i < length; i++) {
            Node elem = nodes.item(i);
            if (elem.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element) elem).getTagName().equals(tag))
                    elements.add(elem);
            }
        }

        return (Element[]) elements.toArray(new Element[0]);
    }

    /**
     * Requires an earlier buildLibrary call so _topElem and _dom are set. Only name, description
     * and the CATEGORY/TEMPLATE structure are synced before the file in lib's location is
     * overwritten.
     */
    public void updateDOM(Library lib) {
        _topElem.setAttribute("name", lib.getName());
        _topElem.setAttribute("description", lib.getDescription());
        updateCategories(_topElem, lib.getCategories());
        writeDOM(lib.getLocation());
    }

    /**
     * Writes the potentially modified Document to a file.
     */
    public void writeDOM(String dirName) {
        // Any failure, including being unable to open the file, is logged and swallowed; callers
        // get no signal that the write failed.
        try {
            OutputFormat format = new OutputFormat(getDocument());
            // Uses the platform line separator and indented output, so the rewritten file keeps a
            // readable layout.
            format.setLineSeparator(System.getProperty("line.separator"));
            format.setIndenting(true);

            // FileWriter truncates an existing templatelibrary.xml in dirName before the tree is
            // written.
            BaseMarkupSerializer serializer =
                new XMLSerializer(
                    new FileWriter(
                        dirName + File.separator + "templatelibrary.xml"),
                    format);
            serializer.serialize(getDocument());
            serializer.endDocument();
        } catch (Exception ioe) {
            TLPlugin.getInstance().logError("Writing library file", ioe);
        }
    }

    /**
     * Reconciles the CATEGORY children of parent with the model list by the name attribute.
     * Example: XML has A and B, the model has B and C; B's element is reused, C is appended, and A
     * is removed. A reused element keeps its old description.
     */
    private void updateCategories(Element parent, EList cats) {

        Iterator catItr = cats.iterator();

        // Snapshot taken before any append, so elements created in the loop below are never
        // considered for removal.
        Element[] catElems = getElements(parent, "CATEGORY");

        while (catItr.hasNext()) {
            boolean found = false;

            Category cat = (Category) catItr.next();

            String catToFindName = cat.getName();

            Element newElem = null;

            for (int _i = 0; _i < catElems.length; _i++) {
                if (catToFindName.equals(catElems[_i].getAttribute("name"))) {
                    found = true;
                    // Get the element in this position, since it was
                    // already in there
                    newElem = catElems[_i];
                    break;
                }
            }
            if (!found) {
                newElem = _dom.createElement("CATEGORY");
                newElem.setAttribute("name", cat.getName());
                newElem.setAttribute("description", cat.getDescription());
                parent.appendChild(newElem);
            }
            // Recurses with the matched or new element so subcategories and templates are synced
            // at every depth.
            updateCategories(newElem, cat.getSubCategories());
            updateTemplates(newElem, cat.getTemplates());
        }
        // Second pass: each original element whose name matches no category in the model is
        // removed from the tree.
        for (int _i = 0; _i < catElems.length; _i++) {
            boolean found = false;
            Iterator itr = cats.iterator();

            while (itr.hasNext()) {
                Category cat = (Category) itr.next();
                String catname = cat.getName();
                Element elem = null;
                if (cat.getName().equals(catElems[_i].getAttribute("name"))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                parent.removeChild(catElems[_i]);
            }
        }

    }

    /**
     * Same two-pass reconciliation as updateCategories, matching each template's name against the
     * ref attribute; new TEMPLATE elements carry only ref.
     */
    private void updateTemplates(Element parent, EList tmpls) {
        Iterator tmplItr = tmpls.iterator();
        Element[] tmplElems = getElements(parent, "TEMPLATE");
        while (tmplItr.hasNext()) {
            boolean found = false;
            String templatename = ((Template) tmplItr.next()).getName();
            Element elem = null;
            for (int _i = 0; _i < tmplElems.length; _i++) {
                if (templatename.equals(tmplElems[_i].getAttribute("ref"))) {
                    found = true;
                    elem = tmplElems[_i];
                    break;
                }
            }
            if (!found) {
                elem = _dom.createElement("TEMPLATE");
                elem.setAttribute("ref", templatename);
                parent.appendChild(elem);
            }
        }
        // Checks only the elements present before the first pass, so appended TEMPLATE elements
        // stay.
        for (int _i = 0; _i < tmplElems.length; _i++) {
            boolean found = false;
            Iterator itr = tmpls.iterator();

            while (itr.hasNext()) {
                Template tmpl = (Template) itr.next();

                if (tmpl.getName().equals(tmplElems[_i].getAttribute("ref"))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                parent.removeChild(tmplElems[_i]);
            }
        }
    }

    /**
     * Thrown by buildLibrary when templatelibrary.xml cannot be parsed or read.
     */
    public static class LibraryNotFound extends TemplateLibraryException {

        public LibraryNotFound() {
            super();
        }

        public LibraryNotFound(String message) {
            super(message);
        }
    }

    /**
     * Checks to see if the user is trying to put a library into the workbench
     * directory at a level other than directly below it.
     */
    private boolean checkPath(String libraryPath) {
        // Example with workbench "/ws": "/ws/tl" is allowed because its parent is the workbench,
        // "/ws/a/tl" is rejected, and "/other/tl" is allowed because it is outside the workbench.
        boolean isAllowed = true;
        IPath workbenchPath = Platform.getLocation();
        IPath libPathIPath = new Path(libraryPath);
        if (workbenchPath.isPrefixOf(libPathIPath) &&
            !workbenchPath.equals(libPathIPath.removeLastSegments(1)))
            isAllowed = false;

        return isAllowed;
    }
       
    /**
     * Verifies that the library exists in the OS. If it does not, it is moved
     * or copied there and then built.
     */

    public int tentativeInitLibrary(String currPath, String defaultPath) {

        // Checks run in order: a path equal to the current library's location returns OK at once;
        // otherwise the path must be non-empty and pass checkPath, or ILLEGAL is returned.
        String path = currPath;
        File cpPath;
        File dPath;

        // If a library has already been build for the workbench,
        if(_currLibrary != null && path != null && path.equals(_currLibrary.getLocation())) {
            return OK;
        }
            
        else if(path != null && path.length() >= 1 && checkPath(currPath)) {
            cpPath = new File(path);
            dPath = new File(defaultPath);
   
        	try {
                if (cpPath.exists()) {
                    if (isValidTemplateLibrary(cpPath)) {
                        // An existing valid directory is built only when no library has been built
                        // yet; if one exists for another location, OK is returned without
                        // rebuilding.
                        if(_currLibrary == null) {
                        	buildLibrary(path);
                        }
                        return OK;
                    }
                    // If directory does not contain a library file, log an error.
                    else {
                        TLPlugin.getInstance().logError("Template Library is not valid");
        
                        return NOT_LAUNCHED;
                    }

                }
                // If the path doesn't exist yet, then there is no template library.
                else {
                    // First possibility : Default Library has changed, the TL project must be moved.
                    IProject tlProject;
                    // Move branch: taken when the plugin's default location differs from
                    // defaultPath and defaultPath exists on disk; otherwise the default library is
                    // copied.
                    if ((!TLPlugin.getInstance().getDefaultLibraryLocation().toOSString().equals(
                            defaultPath)) && (dPath.exists())) {
                        // Creates and opens the project for defaultPath if needed, so it can be
                        // moved.
                        tlProject = getOpenTLProject(defaultPath);
                        Path p = new Path(path);
                        IProjectDescription description =
                            ResourcesPlugin.getWorkspace().newProjectDescription(p.lastSegment());
                        // A location is set only when the new path lies outside the workspace
                        // root; inside it, the project takes the workspace default location named
                        // by the last segment.
                        if (!ResourcesPlugin
                            .getWorkspace()
                            .getRoot()
                            .getLocation()
                            .isPrefixOf(p))
                            description.setLocation(p);
                        String oldLoc = "null", newLoc = "null";
                        if (tlProject.getLocation() != null) {
                            oldLoc = tlProject.getLocation().toOSString();
                        }
                        if (description.getLocation() != null) {
                            newLoc = description.getLocation().toOSString();
                        }
                        // Moves the project to the new name and location, with force set to true.
                        tlProject.move(description, true, null);

                        // Looks up the project named by the last segment of the new path and, if
                        // it exists, removes it from the workspace while leaving its files on
                        // disk.
                        IResource oldLib = getTLProject(path);
                        if (oldLib.exists())
                            oldLib.delete(IResource.NEVER_DELETE_PROJECT_CONTENT, null);
                    }
                    // Second possibility : copy the default library to the new location.
                    else {
                        // Copies the whole default library directory tree into the new path,
                        // creating the top directory if needed.
                        copy(new File(TLPlugin.getInstance().getDefaultLibraryLocation().toOSString()), cpPath);
                    }

                    // Either branch ends by parsing the library at its new path, which also
                    // notifies observers.
                    buildLibrary(path);
                    return OK;
                }
            } catch (IOException ioe) {
                // IOException comes from copy; every failure below is logged and reported as
                // NOT_LAUNCHED, not thrown.
                TLPlugin.getInstance().logError(
                    "TemplateLibraryBuilder.tentativeInitLibrary(): Could not copy Template Library",
                    ioe);
                return NOT_LAUNCHED;
            } catch (TemplateLibraryException tle) {
                // LibraryNotFound from buildLibrary is caught here as its superclass.
                TLPlugin.getInstance().logError(
                    "TemplateLibraryBuilder.tentativeInitLibrary(): Template Library not found",
                    tle);
                return NOT_LAUNCHED;
            } catch (CoreException ce) {
                TLPlugin.getInstance().logError(
                    "TemplateLibraryBuilder.tentativeInitLibrary(): Unable to move/copy library",
                    ce);
                return NOT_LAUNCHED;
            }
        }
        // Reached when the path is null or empty or checkPath rejects it.
        return ILLEGAL;

    }

    /**
     * Returns the template library project for the given path, creating and
     * opening it if needed.
     */
    public static IProject getOpenTLProject(String path) throws CoreException {
        // create must come before open because a project handle cannot be opened until the project
        // exists; both steps are skipped when already done.
        IProject tlProject = getTLProject(path);

        if (!tlProject.exists())
            tlProject.create(null);
        if (!tlProject.isOpen())
            tlProject.open(null);
        return tlProject;
    }

    /**
     * Returns the workspace project named after the last segment of the path.
     */
    public static IProject getTLProject(String path) {
        // Returns only a workspace handle named after the last path segment; the project may not
        // exist yet.
        IPath workbenchLocation = Platform.getLocation();
        IPath location = new Path(path);
        String name = location.lastSegment();
        if (workbenchLocation.isPrefixOf(location))
            location = null;
        IProject project =
            ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        IProjectDescription description =
            ResourcesPlugin.getWorkspace().newProjectDescription(name);
        description.setLocation(location);
        return project;
    }

    /**
     * Falls back when File.getParent is null: the file-system root for an absolute path, or the
     * working directory for a bare name such as "a.txt".
     */
    private static final File parent(File file) {
        String pathname = file.getParent();
        if (pathname == null) {
            if (file.isAbsolute())
                return new File(File.separator);
            else
                return new File(System.getProperty("user.dir"));
        } else {
            return new File(pathname);
        }
    }

    /**
     * A file is copied to a file, or into dest when dest is an existing directory; a directory is
     * copied recursively, creating dest when it is missing.
     */
    public static final void copy(File src, File dest) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        // Checks to make sure that the file or directory exists and can be read.
        if (!src.exists())
            throw new IOException("Source not found: " + src);
        if (!src.canRead())
            throw new IOException("Source is unreadable: " + src);
        if (src.isFile()) {
            // mkdir creates only the immediate parent, so a missing grandparent directory makes
            // the later open fail with an IOException.
            if (!dest.exists()) {
                File parentdir = parent(dest);
                if(!parentdir.exists())
                	parentdir.mkdir();
            }

            else if (dest.isDirectory()) {
                // Example: src "x/a.txt" and existing directory "out" give dest "out/a.txt".
                String source = dest + File.separator + src.getName();
                dest = new File(source);
            }
        }

        else if (src.isDirectory()) {
            // Copying a directory onto an existing regular file is refused before anything is
            // written.
            if (dest.isFile()) {
                throw new IOException("Cannot copy directory " + src + " to file " + dest);
            } else if (!dest.exists())
                dest.mkdir();
        }

        if (src.isFile()) {
            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(dest);

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int bytes_read;

                while (true) {
                    bytes_read = in.read(buffer);
                    if (bytes_read == -1)
                        break;
                    out.write(buffer, 0, bytes_read);
                }
            } finally {
                // Close failures are ignored so a failing close of one stream still lets the other
                // close.
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                ;
                if (out != null)
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                ;
            }
        } else if (src.isDirectory()) {
            // Files in the directory are copied inline; subdirectories go through a recursive
            // copy, which creates them as needed.
            String[] flist = src.list();

            for (int i = 0; i < flist.length; i++) {
                String contents = flist[i];
                String s = src + File.separator + contents;

                String d;
                d = dest + File.separator + contents;

                if ((new File(s).isDirectory())) {
                    copy(new File(s), new File(d));
                } else {
                    try {
                        in = new FileInputStream(s);
                        out = new FileOutputStream(d);
                        byte[] buffer = new byte[1024];
                        int bytes_read;

                        while (true) {
                            bytes_read = in.read(buffer);
                            if (bytes_read == -1)
                                break;
                            out.write(buffer, 0, bytes_read);
                        }
                    } finally {
                        if (in != null)
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        if (out != null)
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                    }
                }
            }
        }
    }

    
    /**
     * A path counts as a library when it is an existing readable directory whose direct listing
     * has an entry named exactly templatelibrary.xml; the entry's content is not checked.
     */
    public static boolean isValidTemplateLibrary(File path) {
        // If path does not exist, or if it is not a
        // directory, or if it can't be read, return
        // right away
        if (path == null
            || !path.exists()
            || !path.isDirectory()
            || !path.canRead())
            return false;

        boolean isAllowed = false;

        // Check to see if directory contains templatelibrary.xml
        File[] folder = path.listFiles();
        for (int _i = 0; _i < folder.length; _i++) {
            if (folder[_i].getName().equals("templatelibrary.xml")) {
                isAllowed = true;
                break;
            }
        }
        if (isAllowed)
            return true;
        // If directory does not contain a library
        else
            return false;
    }

}
