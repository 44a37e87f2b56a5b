/*
 * Builds a JSF library definition (.jld) inside a workspace project from a tag library JAR taken
 * from the file system, the workspace, or a component library project, all through a two-page
 * new-item wizard. The first page supplies the target project, library name, JAR or source project
 * and descriptor path, and the second page supplies optional extra files. On finish, performFinish
 * prepares the project and library folder and copies the JAR and extra files into it. It then
 * loads the definition model, fills resources, palette, data templates and, for component library
 * projects, per-tag stylesheets and resource mappings, and finally saves the model and opens it.
 * Every step reads the shared selectFrom mode to decide how paths are resolved.
 */
package com.ibm.etools.jsf.library.internal.wizard;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.facelet.FaceletsUtil;
import com.ibm.etools.jsf.library.internal.facelet.FileUtil;
import com.ibm.etools.jsf.library.internal.model.FacesConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.internal.model.TaglibDependencyType;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.registry.ProductTaglibRegistry;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.LibraryGenerationUtil;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.jsf.util.TldEntityResolver;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.DataTemplatesType;
import com.ibm.etools.webtools.library.core.model.MappingType;
import com.ibm.etools.webtools.library.core.model.MappingsType;
import com.ibm.etools.webtools.library.core.model.PathType;
import com.ibm.etools.webtools.library.core.model.WebXmlEditType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serves both as the wizard and as the listener for the first page's source-choice controls, so
 * changing the source refreshes the second page's table.
 */
public class LibraryWizard extends Wizard implements INewWizard, SelectionListener {

    /**
     * Editor id passed to openEditor when the finished definition file is opened.
     */
    private static final String LIBRARY_DESCRIPTOR_EDITOR_ID = "com.ibm.etools.jsf.library";

    public static final String PAGE1_NAME = "page1";
    public static final String PAGE2_NAME = "page2";

    private JarAndProjectChooserPage firstPage;
    private ImportAdditionalFilesPage secondPage;
    /**
     * Source modes held in selectFrom: getAbsolutePath treats paths as workspace paths in
     * WORKSPACE and COMPONENTLIBRARY mode, and COMPONENTLIBRARY also switches JAR lookup, palette
     * filling and component info to the source project.
     */
    static int FILESYSTEM = 1;
    static int WORKSPACE = 2;
    static int COMPONENTLIBRARY = 3;

    /**
     * Starts in file system mode until setSelectFrom changes it.
     */
    private int selectFrom = FILESYSTEM;

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The first page starts incomplete so Finish stays disabled until its inputs are filled;
        // the second page is complete at once because extra files are optional.
        firstPage = new JarAndProjectChooserPage(this, PAGE1_NAME);
        addPage(firstPage);
        firstPage.setPageComplete(false);

        setWindowTitle(Messages.LibraryWizard_WindowTitle);
        setDefaultPageImageDescriptor(Activator.getDefault().getImageDescriptor("faces_def_wiz"));
        firstPage.setTitle(Messages.LibraryWizard_Page1Title);
        firstPage.setDescription(Messages.LibraryWizard_Page1Desc);

        secondPage = new ImportAdditionalFilesPage(this, PAGE2_NAME);
        addPage(secondPage);
        secondPage.setPageComplete(true);
        secondPage.setTitle(Messages.LibraryWizard_Page2Title);
        secondPage.setDescription(Messages.LibraryWizard_Page2Desc);
    }

    @Override
    public boolean canFinish() {
        // Only the first page decides whether Finish is enabled, so the extra-files page may be
        // left empty or skipped.
        return firstPage.isPageComplete();
    }

    @SuppressWarnings("nls")
    @Override
    public boolean performFinish() {
        // Stays false if the license request throws, so a failed or refused check returns false
        // and keeps the wizard open without touching the workspace.
        boolean licenseCheckResult = false;
        try {
            licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.jsf.library"),
                    "com.ibm.etools.webtools.core.feature", "7.0.0");
        } catch (CoreException e) {
            // do nothing
        }
        if (!licenseCheckResult) {
            return false;
        }

        // The dialog is opened by hand so its monitor can report subtasks; the task is sized at
        // 100 units, but the steps report only a few of them.
        ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(getShell());
        IProgressMonitor monitor = monitorDialog.getProgressMonitor();

        try {
            monitorDialog.open();
            monitor.beginTask(Messages.LibraryWizard_CreateLibDef, 100);
            IProject definitionsProject = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getProjectName());
            // Creation and nature errors are swallowed, so a project that could not be set up
            // still lets the later steps run and fail on their own.
            if (!definitionsProject.exists()) {
                try {
                    monitor.subTask(Messages.LibraryWizard_CreateProject);
                    definitionsProject.create(null);
                    definitionsProject.open(null);
                    LibraryUtil.addLibraryNature(definitionsProject);
                    JsfLibraryUtil.addOldFacesLibraryNature(definitionsProject);
                    monitor.worked(5);
                }
                catch (CoreException e) {
                    // do nothing
                }
            }
            else if( !LibraryUtil.isLibraryProject(definitionsProject) ) {
                LibraryUtil.addLibraryNature(definitionsProject);
                JsfLibraryUtil.addOldFacesLibraryNature(definitionsProject);
            }
            JsfLibraryUtil.addOldFacesLibraryNature(definitionsProject);
            // Each segment of the library name becomes a nested folder, for example "widgets/core"
            // creates "widgets" and then "widgets/core"; existing folders are reused and container
            // ends at the deepest one.
            IPath folderPath = new Path(firstPage.getLibraryName());
            String[] segments = folderPath.segments();
            IContainer container = definitionsProject;
            IFolder childContainer = null;

            for (int i=0;i<segments.length;i++) {
                childContainer = container.getFolder(new Path(segments[i]));
                if(!childContainer.exists()) {
                    try {
                        childContainer.create(true, true, null);
                    } catch (CoreException e) {
                        // do nothing
                    }
                }
                container = childContainer;
            }

            monitor.subTask(Messages.LibraryWizard_CopyRes);

            String configFileName = null;
            String libraryName = firstPage.getLibraryName();
            // For a library named "MyLib" the definition file is "MyLib/MyLib.jld" inside the
            // definitions project.
            configFileName = libraryName + "." + "jld";
            IPath configFilePath = new Path(firstPage.getLibraryName()).addTrailingSeparator().append(configFileName);
            IResource configFile = JsfLibraryUtil.createLibraryDefinitionFile(definitionsProject, configFilePath);

            String filePath = null;
            // Picks the JAR to copy: the first page's path in file system and workspace modes,
            // otherwise a JAR derived from the component library project.
            if (selectFrom != COMPONENTLIBRARY) {
                filePath = getAbsolutePath(firstPage.getJarFilePath());
            }
            else {
                IProject sourcePrj = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
                // For a Facelets source project the JAR is built straight into
                // "<library>/<library>.jar" of the definitions project, so filePath stays null and
                // nothing else is copied for it.
                if (JsfProjectUtil.isFaceletsProject(sourcePrj)) {
                    String libName = firstPage.getLibraryName();
                    IFile jarFile = definitionsProject.getFile(new Path(libName).append(libName + ".jar"));
                    FileUtil.checkoutFileIfNeeded(jarFile);
                    IPath jarPath = jarFile.getRawLocation();
                    FaceletsUtil.createJar(sourcePrj, firstPage.getFaceletCompositesFolder(), jarPath, monitor);
                }
                else {
                    IFolder webContentFolder = (IFolder) ComponentCore.createComponent(sourcePrj).getRootFolder().getUnderlyingFolder();
                    String webContentName = webContentFolder.getName();
                    // Expects the source project's JAR in its web content root, for example
                    // "/Comps/WebContent/Comps.jar"; getAbsolutePath returns null when it is
                    // missing, which skips the copy.
                    filePath = getAbsolutePath("/" +  firstPage.getComponentLibraryProject() + "/" + webContentName + "/" +  firstPage.getComponentLibraryProject() + ".jar");
                }
            }

            if (filePath != null) {
                copyFile(filePath, definitionsProject);
            }

            // Extra files are copied into the same library folder; workspace paths that no longer
            // exist resolve to null and are skipped.
            for (int i=0; i< secondPage.getFilePaths().length; i++) {
                String extraFilePath = getAbsolutePath(secondPage.getFilePaths()[i]);
                if (extraFilePath != null) {
                    copyFile(extraFilePath, definitionsProject);
                }
            }

            monitor.worked(5);

            // Loads the model for the file just created so the fill steps below edit it in memory
            // before a single save.
            LibraryDefinitionType library = (LibraryDefinitionType) LibraryManager.getInstance().getLibraryDefinitionModel(configFile);
            library.setLabel(firstPage.getLibraryName());
            library.setVersion("1.0");

            // Order matters: fillResources creates the file-mapping list and fillPalette creates
            // the tag entries, and fillComponentLibraryInfo appends to that list and looks up
            // those tags by name.
            fillResources(library, monitor);
            fillPalette(library, monitor);
            fillDataTemplates(library, monitor);

            if (selectFrom == COMPONENTLIBRARY) {
                fillComponentLibraryInfo(library, configFile, monitor);
            }

            LibraryManager.getInstance().saveLibraryDefinitionModel(library);
            openConfigFile((IFile) configFile);
        }
        catch (Throwable t) {
            //TODO - On failure, should we cleanup by deleting project if created?
            t.printStackTrace();
        } finally {
            // Closes the progress task on every exit path, including after an exception from any
            // step above.
            monitor.done();
        }

        // Returns true even when a step threw, so the wizard closes; the error is only printed.
        return true;
    }

    /**
     * Defines the library application in the <code>library</code> object
     *
     * @param library
     *            Object that defines the resources for this library
     */
    private void fillResources(LibraryDefinitionType library, IProgressMonitor monitor) {
        // Reports its subtask on the shared monitor and adds one unit of work at the end.
        monitor.subTask(Messages.LibraryWizard_DefiningApp);

        // Each config sub-element is created only when absent, so the method also works on a model
        // that already holds them and keeps whatever is already there.
        LibraryConfigType resources = (LibraryConfigType) library.getLibraryConfig();
        if (resources == null) {
            resources = LibraryFactory.eINSTANCE.createLibraryConfigType();
            library.setLibraryConfig(resources);
        }

        if (resources.getTaglibDependencies()== null) {
            TaglibDependencyType taglibDeps = LibraryFactory.eINSTANCE.createTaglibDependencyType();
            resources.setTaglibDependencies(taglibDeps);
        }

        if (resources.getFileMappings() == null) {
            MappingsType mappings = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createMappingsType();
            resources.setFileMappings(mappings);
        }

        if (resources.getFacesConfig() == null) {
            FacesConfigType facesConfigEdit = LibraryFactory.eINSTANCE.createFacesConfigType();
            resources.setFacesConfig(facesConfigEdit);
        }

        if (resources.getWebXmlEdit() == null) {
            WebXmlEditType webXmlEdit = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createWebXmlEditType();
            resources.setWebXmlEdit(webXmlEdit);
        }

        // Check whether there is a JSF Facet in the Component Library Project
        IProject project=null;
        // A source project is looked up only in component library mode; in the other modes the JAR
        // branch below supplies the default taglib dependencies instead.
        if (selectFrom == COMPONENTLIBRARY) {
            project = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
        }

        if ( project != null ) {

            // Set the minimum JSF level based on the JSF level of the component library project
            if ( JsfProjectUtil.hasJsf20Facet(project) ) {
                // The 2.0 facet is checked before 1.2 so the highest installed level wins, and a
                // project with neither falls back to 1.1.
                library.setMinJsfLevel("2.0");
            }
            else if ( JsfProjectUtil.hasJsf12Facet(project) ) {
                library.setMinJsfLevel("1.2");
            }
            else {
                library.setMinJsfLevel("1.1");
            }

            // Every taglib URI installed in the source project becomes a dependency except those
            // starting with the composite component namespace.
            String[] installedLibs = ProductTaglibRegistry.getInstance().getInstalledTaglibUris(project);
            for (int i=0; i<installedLibs.length; i++) {
                if ( !(installedLibs[i].startsWith("http://java.sun.com/jsf/composite")) ) {
                    resources.getTaglibDependencies().getTaglibUri().add(installedLibs[i]);           
                }
            }
        }
        else {
            // For a JAR, always add an <taglibDependencies> with the core and html uris
            resources.getTaglibDependencies().getTaglibUri().add("http://java.sun.com/jsf/core");
            resources.getTaglibDependencies().getTaglibUri().add("http://java.sun.com/jsf/html");
        }

        String filePath = null;
        if (selectFrom != COMPONENTLIBRARY) {
            // For JAR sources the minimum JSF level comes from the JAR itself rather than from a
            // project facet.
            filePath = getAbsolutePath(firstPage.getJarFilePath());

            // Get facesConfigVersion from JAR file
            String facesConfigVersion = LibraryGenerationUtil.getJsfVersion(filePath);
            library.setMinJsfLevel(facesConfigVersion);
        }
        else {
            IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
            if (JsfProjectUtil.isFaceletsProject(prj)) {
                // Only the file name matters below, and the Facelets JAR was built into the
                // library folder under "<library>.jar".
                filePath = firstPage.getLibraryName() + ".jar";
            }
            else {
                IFolder webContentFolder = (IFolder) ComponentCore.createComponent(prj).getRootFolder().getUnderlyingFolder();
                String webContentName = webContentFolder.getName();
                filePath = getAbsolutePath("/" +  firstPage.getComponentLibraryProject() + "/" + webContentName + "/" + firstPage.getComponentLibraryProject() + ".jar");
            }
        }

        // A null path (missing workspace JAR) leaves the config without any file mappings,
        // including those for extra files.
        if (filePath == null) {
            return;
        }

        // Populate the file mappings with path to the jar file
        File jarFile = new File(filePath);
        String jarName = jarFile.getName();
        MappingType mapping = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createMappingType();
        mapping.setSourcePath(jarName);
        mapping.setTargetPath("/WEB-INF/lib");
        resources.getFileMappings().getMapping().add(mapping);

        for (int i=0; i < secondPage.getFilePaths().length; i++) {
            //Populate the file mappings with any other files
            File extraFile = new File(secondPage.getFilePaths()[i]);
            String extraName = extraFile.getName();
            MappingType extraMapping = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createMappingType();
            extraMapping.setSourcePath(extraName);
            // Extra JARs deploy to "/WEB-INF/lib" and every other file to the web root, so
            // "lib/util.jar" maps to "/WEB-INF/lib" and "docs/readme.txt" maps to "/".
            if (secondPage.getFilePaths()[i].endsWith(".jar")) {
                extraMapping.setTargetPath("/WEB-INF/lib");
            } else {
                extraMapping.setTargetPath("/");
            }
            resources.getFileMappings().getMapping().add(extraMapping);
        }

        monitor.worked(1);
    }

    private void fillDataTemplates(LibraryDefinitionType library, IProgressMonitor monitor) {
        monitor.subTask(Messages.LibraryWizard_DefiningTemplates);

        // Only makes sure the templates element exists; no templates are added.
        DataTemplatesType templates = library.getDataTemplates();
        if (templates == null) {
            templates = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createDataTemplatesType();
            library.setDataTemplates(templates);
        }

        monitor.worked(1);
    }

    /**
     * Fills the palette into the <code>library</code> object
     *
     * @param library
     *            Object that will contain the resulting palette
     */
    private void fillPalette(LibraryDefinitionType library, IProgressMonitor monitor) {  

        InputStream stream = null;
        ZipFile zipFile = null;

        try {
            String filePath = null;
            if (selectFrom != COMPONENTLIBRARY) {
                filePath = getAbsolutePath(firstPage.getJarFilePath());
            }
            else {
                IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
                if (JsfProjectUtil.isFaceletsProject(prj)) {
                    IFolder faceletCompositesFolder = firstPage.getFaceletCompositesFolder();
                    String uri = "http://java.sun.com/jsf/composite/" + faceletCompositesFolder.getName(); 
                    library.setNamespaceUri(uri);
                    library.setPrefix("cc");
                    // Reads tags from the JAR that performFinish built at "/<definitions
                    // project>/<library>/<library>.jar", not from the source project.
                    String jarPath = getAbsolutePath("/" + firstPage.getProjectName() + "/" + firstPage.getLibraryName() + "/" + firstPage.getLibraryName() + ".jar");
                    String taglibXmlPath = "META-INF/".concat(faceletCompositesFolder.getName()).concat(".taglib.xml");
                    library.setTldFile(taglibXmlPath);
                    JsfLibraryUtil.fillTagsFromFaceletLibrary(library, firstPage.getLibraryName(), uri, jarPath, null, monitor);
                    // Returns before any zip or stream is opened; the finally block then finds
                    // both null.
                    return;
                }
                else {
                    IFolder webContentFolder = (IFolder) ComponentCore.createComponent(prj).getRootFolder().getUnderlyingFolder();
                    String webContentName = webContentFolder.getName();
                    filePath = getAbsolutePath("/" +  firstPage.getComponentLibraryProject() + "/" + webContentName + "/" + firstPage.getComponentLibraryProject() + ".jar");
                }
            }

            if (filePath == null) {
                return;
            }

            // Only extra files ending in ".jar" are handed to the tag-filling helpers; other extra
            // files play no part in the palette.
            String[] extraFiles = secondPage.getFilePaths();
            List<String> extraJars = new ArrayList<String>();
            for (int i=0; i < extraFiles.length; i++) {
                if (extraFiles[i].endsWith(".jar")) {
                    extraJars.add(extraFiles[i]);
                }
            }

            zipFile = new ZipFile(filePath);
            // The descriptor's suffix picks the parser: ".tld" for a JSP tag library and
            // ".taglib.xml" for a Facelets one; any other suffix leaves the palette unfilled.
            if(firstPage.getTldPath().endsWith(".tld")) {
                // Set the entry for the Tag Library Descriptor
                ZipEntry entry = zipFile.getEntry(firstPage.getTldPath());
                // getEntry returns null when the descriptor path is not in the JAR, so the path
                // from the first page must name an entry exactly.
                stream = zipFile.getInputStream(entry);

                // Compute the document builder for the TLD file
                InputSource source = new InputSource("jar:file:///"+filePath+"!/"+firstPage.getTldPath());
                source.setByteStream(stream);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setValidating(false);
                // External general entities are turned off and entity lookups go through
                // TldEntityResolver, so parsing does not fetch entities named in the TLD.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                DocumentBuilder builder = dbf.newDocumentBuilder();
                builder.setEntityResolver(new TldEntityResolver());
                Document doc = builder.parse(source);

                // Compute the palette information based on the TLD file and the JAR
                IProject project=null;
                // The source project is passed to the helper only in component library mode, null
                // otherwise.
                if (selectFrom == COMPONENTLIBRARY) {
                    project = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
                }
                JsfLibraryUtil.fillTagsFromTLD(library, doc, firstPage.getLibraryName(), filePath, (String[]) extraJars.toArray(new String[0]), project, monitor);

                // Set the TLD path from the uri
                library.setTldFile(firstPage.getTldPath());

                // Set the namespace, using the uri
                library.setNamespaceUri(firstPage.getTaglibUri());

                // Set the palette prefix based on the short-name element of the .tld file
                TreeWalker walker = ((DocumentTraversal) doc).createTreeWalker(doc, NodeFilter.SHOW_ALL, null, true);
                boolean foundOne = false;
                for (Node cursor = walker.firstChild(); cursor != null; cursor = walker.nextNode()) {
                    if (cursor.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    if (cursor.getNodeName().equalsIgnoreCase("shortname") || cursor.getNodeName().equalsIgnoreCase("short-name")) {
                        Node textNode = TextNodeUtil.findChildTextNode(cursor);
                        // An element with no text child is skipped rather than setting an empty
                        // prefix.
                        if (textNode == null) {
                            continue;
                        }
                        String shortName = textNode.getNodeValue().trim();
                        library.setPrefix(shortName);

                        if (foundOne) {
                            // There should never be more than one, so if there is, there is something wrong
                            break;
                        }
                        foundOne = true;
                    }
                }
                stream.close();
            }

            else if (firstPage.getTldPath().endsWith(".taglib.xml")) {
                // Facelets tag library descriptor
                library.setTldFile(firstPage.getTldPath());
                // Facelets descriptors always require at least JSF 2.0, replacing the level set by
                // fillResources.
                library.setMinJsfLevel("2.0");
                library.setNamespaceUri(firstPage.getTaglibUri());

                // The prefix is the first space-separated word of the library name in lower case,
                // for example "My Widgets" gives "my".
                StringTokenizer tokenizer = new StringTokenizer(firstPage.getLibraryName(), " ");   //$NON-NLS-1$ 
                String prefix = tokenizer.nextToken();
                library.setPrefix(prefix.toLowerCase());
                JsfLibraryUtil.fillTagsFromFaceletLibrary(library, firstPage.getLibraryName(), firstPage.getTaglibUri(), filePath, (String[]) extraJars.toArray(new String[0]), monitor);                
            }
            zipFile.close();
        }
        catch(IOException ioe) {
            // ignore
        }
        catch(ParserConfigurationException pce) {
            // ignore
        }
        catch(SAXException se) {
            // ignore
        }
        finally {
            // Releases the entry stream and the JAR on every exit path, including the early
            // Facelets return and any parse error.
            if(stream != null)
                try{stream.close();}catch(IOException e){/*ignore*/}
            if(zipFile != null)
                try{zipFile.close();}catch(IOException e){/*ignore*/}
        }
    }

    /**
     * handle components in the component libraries
     *
     * @param configFile
     */
    private void fillComponentLibraryInfo(LibraryDefinitionType library, IResource configFile, IProgressMonitor monitor) {
        // Returns early for composite projects, whose tags were already read from the Facelets
        // library by fillPalette.
        IProject componentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getComponentLibraryProject());
        if (componentProject == null || JsfProjectUtil.isCompositeProject(componentProject)) {
            return;
        }

        // Load the faces-config.xml file in this project
        Document doc = null;
        // The components' faces-config is read only from this fixed path in the source project; if
        // it is absent nothing is changed.
        IFile facesConfigFile = componentProject.getFile("/componentsrc/META-INF/faces-config.xml");
        if (facesConfigFile.exists()) {
            InputStream stream = null;
            try {
                stream = facesConfigFile.getContents(true);
                InputSource source = new InputSource(stream);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // External general entities are disabled here as in the TLD parse, but no entity
                // resolver is set.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                DocumentBuilder builder = dbf.newDocumentBuilder();
                doc = builder.parse(source);
            }
            catch(ParserConfigurationException pce) {
                // ignore
            }
            catch(SAXException se) {
                // ignore
            }
            catch(IOException e) {
                // ignore
            }
            catch(CoreException e) {
                // ignore
            }
            finally {
                if(stream != null)
                    try{stream.close();}catch(IOException e){/*ignore*/}
            }
        }

        // A missing or unparsable faces-config leaves the definition untouched.
        if(doc == null)
            return;

        List<String> resourcePaths = new ArrayList<String>();
        final String COMPONENT_EXTENSION = "component-extension";
        final String TAG_NAME = "tag-name";
        final String STYLESHEET_RESOURCES = "stylesheet-resources";
        final String RESOURCE = "resource";

        // getElementsByTagName searches all descendants, so extension elements are found at any
        // depth of the document.
        NodeList extensionNodes = doc.getElementsByTagName(COMPONENT_EXTENSION);
        for(int i = 0; i < extensionNodes.getLength(); i++) {
            Element extensionNode = (Element) extensionNodes.item(i);
            String tagName = null;
            // Only the first tag-name under an extension is used; extensions without a readable
            // name are skipped entirely.
            NodeList tagNameNodes = extensionNode.getElementsByTagName(TAG_NAME);
            if(tagNameNodes.getLength() > 0) {
                Node tagNameNode = tagNameNodes.item(0);
                Node tagNameText = TextNodeUtil.findChildTextNode(tagNameNode);
                if(tagNameText != null) {
                    tagName = tagNameText.getNodeValue();
                }
            }
            if(tagName == null) {
                continue;
            }
            // Relies on fillPalette having created the tag entries; a name with no matching tag
            // gets no stylesheet links but its resources are still collected below.
            TagType jldTag = getTag(tagName, library);
            if(jldTag != null) {
                TagDropInfoType dropInfo = (TagDropInfoType) jldTag.getDropInfo();
                if(dropInfo == null) {
                    dropInfo = LibraryFactory.eINSTANCE.createTagDropInfoType();
                    jldTag.setDropInfo(dropInfo);
                }
                PathType stylesheets = dropInfo.getStylesheetLinks();
                if(stylesheets == null) {
                    stylesheets = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createPathType();
                    dropInfo.setStylesheetLinks(stylesheets);
                }
                List<String> cssPaths = stylesheets.getPath();
                if(cssPaths != null) {
                    // Every resource listed under stylesheet-resources is added as a stylesheet
                    // link on the tag's drop info, creating the drop info and link list when
                    // missing.
                    NodeList cssResourcesNodes = extensionNode.getElementsByTagName(STYLESHEET_RESOURCES);
                    for(int cssCount = 0; cssCount < cssResourcesNodes.getLength(); cssCount++) {
                        Element cssResourcesNode = (Element)cssResourcesNodes.item(cssCount);
                        NodeList referenceNodes = cssResourcesNode.getElementsByTagName(RESOURCE);
                        for(int refCount = 0; refCount < referenceNodes.getLength(); refCount++) {
                            Node referenceNode = referenceNodes.item(refCount);
                            Node referenceText = TextNodeUtil.findChildTextNode(referenceNode);
                            if(referenceText != null) {
                                String cssReferenceUri = referenceText.getNodeValue();
                                cssPaths.add(cssReferenceUri);
                            }
                        }
                    }
                }
            }
            // This descendant search also returns resource elements inside stylesheet-resources,
            // so stylesheets are copied too; the contains check drops duplicates across extensions
            // and keeps first-seen order.
            NodeList resourceNodes = extensionNode.getElementsByTagName(RESOURCE);
            for(int resCount = 0; resCount < resourceNodes.getLength(); resCount++) {
                Node resourceNode = resourceNodes.item(resCount);
                Node resourceText = TextNodeUtil.findChildTextNode(resourceNode);
                if(resourceText != null) {
                    String resourcePath = resourceText.getNodeValue();
                    if(resourcePath != null && resourcePaths.contains(resourcePath) == false ) {
                        resourcePaths.add(resourcePath);
                    }
                }
            }
        }

        // Get the component project's Web Content folder.
        IVirtualComponent comp = ComponentCore.createComponent(componentProject);
        // Resource paths are resolved against the component project's web content root folder.
        IFolder webContentFolder = (IFolder)comp.getRootFolder().getUnderlyingFolder();
        // Get the Library definition file's folder full path.
        IProject libraryProject = configFile.getProject();
        IFolder libraryFolder = libraryProject.getFolder(firstPage.getLibraryName());
        IPath libraryFolderPath = libraryFolder.getFullPath();
        // For each referenced resource, copy the resource from the component
        // library's Web Content folder to the library definition project's
        // library folder.  Then add a file mapping from the library definition
        // project's library folder to the root so that during JLD deployment
        // this will occur in the proper location.
        List<MappingType> mappings = library.getLibraryConfig().getFileMappings().getMapping();
        Iterator<String> pathsIter = resourcePaths.iterator();
        while(pathsIter.hasNext()) {
            String path = pathsIter.next();
            IFile file = webContentFolder.getFile(path);
            // Resources that do not exist in web content are skipped without a mapping.
            if (file.exists()) {
                String fullPath = file.getLocation().toOSString();
                File fileToCopy = new File(fullPath);
                // For a resource "theme/css/a.css" in library "MyLib", the file goes to
                // "/<definitions project>/MyLib/theme/css" and the mapping is source
                // "theme/css/a.css", target "/theme/css".
                IPath destinationPath = libraryFolderPath.addTrailingSeparator().append(path).removeLastSegments(1);
                copyTree(fileToCopy, destinationPath);
                MappingType newMapping = com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createMappingType();
                newMapping.setSourcePath(path);
                newMapping.setTargetPath(new Path("/").append(path).removeLastSegments(1).toString());
                mappings.add(newMapping);
            }
        }
    }

    private TagType getTag(String tagName, LibraryDefinitionType library) {
        // Searches the palette items of the first library entry only and returns the first tag
        // whose name equals tagName exactly, or null when none matches.
        BaseLibraryType palette = (BaseLibraryType) library.getLibrary().get(0);
        if(palette != null) {
            Iterator<AbstractPaletteItemType> items = palette.getPaletteItem().iterator();
            while(items.hasNext()) {
                AbstractPaletteItemType item = (AbstractPaletteItemType) items.next();
                if(item instanceof TagType) {
                    TagType tag = (TagType) item;
                    if(tagName.equals(tag.getName())) {
                        return tag;
                    }
                }
            }
            return null;
        }
        return null;
    }

    private void openConfigFile(IFile configFile) {
        // Opens the editor in the active page of the first workbench window; if the editor fails
        // to open, the saved definition is unaffected.
        IWorkbenchPage page = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
        try {
            page.openEditor(new FileEditorInput(configFile), LIBRARY_DESCRIPTOR_EDITOR_ID);
        } catch (PartInitException pie) {
            // ignore
        }
    }

    private String getAbsolutePath(String filePath) {
        // In file system mode the path is returned unchanged; otherwise it is a workspace path
        // such as "/Proj/lib/a.jar" that becomes its file system location, or null when no such
        // resource exists.
        if (selectFrom == WORKSPACE || selectFrom == COMPONENTLIBRARY) {
            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
            Path source = new Path(filePath);
            if (workspaceRoot.exists(source)) {
                IResource resource = workspaceRoot.findMember(source, false);
                if (resource != null) {
                    filePath = resource.getLocation().toOSString();
                }
            } else {
                filePath = null;
            }
        }

        return filePath;
    }

    private void copyFile(String filePath, IProject library) {

        File sourceFile = new File(filePath);
        String fileName = sourceFile.getName();
        IFolder libraryFolder = library.getFolder(firstPage.getLibraryName());
        IFile targetFile = libraryFolder.getFile(fileName);

        String targetPath = targetFile.getLocation().toOSString();
        // Skips the copy when the source already is the target, which would otherwise read and
        // write the same file.
        if (filePath.equals(targetPath)) { // Avoid copying on itself.
            return;
        }

        try {
            FileInputStream sourceStream = new FileInputStream(sourceFile);
            // A new target is created, an existing one is overwritten; failures leave the target
            // as it was and are not reported.
            if (!targetFile.exists()) {
                targetFile.create(sourceStream, true, null);
            } else {
                targetFile.setContents(sourceStream, true, false, null);
            }
            sourceStream.close();
        }
        catch (IOException ioEx) {
            // do nothing
        }
        catch (CoreException e) {
            // do nothing
        }
    }

    protected final void copyTree(File sourceDir, IPath targetPath) {
        try {
            if(sourceDir.exists()) {
                // A plain file is wrapped in a one-element array so the same loop handles a single
                // file or a whole directory.
                File[] srcFiles= (sourceDir.isDirectory()) ? sourceDir.listFiles() : new File[] {sourceDir};
                for (int i= 0; i < srcFiles.length; i++) {
                    File srcFile= srcFiles[i];
                    if(srcFile.isFile()) {
                        IFile copyFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath.append(srcFile.getName()));
                        FileInputStream sourceStream = new FileInputStream(srcFile);
                        if (!copyFile.exists())
                        {   createFolderIfNecessary((IFolder)copyFile.getParent());
                            copyFile.create(sourceStream, true, null);
                        }
                        else
                        {   if (copyFile.getWorkspace().validateEdit(new IFile[] {copyFile}, IWorkspace.VALIDATE_PROMPT).isOK())
                                {
                                copyFile.setContents(sourceStream, true, false, null);
                                }
                        }
                        sourceStream.close();
                    }
                    else if(srcFile.isDirectory()) {
                        IFolder packageDirFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(targetPath.append(srcFile.getName()));
                        createFolderIfNecessary(packageDirFolder);
                        // Recurses with the child folder appended so nested files keep their
                        // relative layout under targetPath.
                        copyTree(srcFile, targetPath.append(srcFile.getName()));    // need the last part added because we have moved down another folder
                    }
                }
            }
        } catch (IOException ioEx) {
            // do nothing
        } catch (CoreException ce) {
            // do nothing
        }
    }

    private void createFolderIfNecessary(IFolder folder) {
        if(!folder.exists()) {
            // Parents are created before the folder itself, and the recursion stops at the first
            // ancestor that already exists.
            createFolderIfNecessary((IFolder)folder.getParent());
            try {
                folder.create(true, true, null);
            } catch (CoreException ce) {
                // ignore
            }
        }
    }

    public int getSelectFrom() {
        return selectFrom;
    }

    public void setSelectFrom(int selectFrom) {
        // Changes how every later path lookup and fill step treats the first page's inputs.
        this.selectFrom = selectFrom;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
        // Default selection is handled the same way as a normal selection.
        widgetSelected(e);
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Only the three source-choice controls refresh the second page's table; other selections
        // are ignored.
        if (e.getSource() == firstPage.getFromCompositePrj() || e.getSource() == firstPage.getFromFileSystem() || e.getSource() == firstPage.getFromWorkspace()) {
            secondPage.updateTable();
        }
    }

}
