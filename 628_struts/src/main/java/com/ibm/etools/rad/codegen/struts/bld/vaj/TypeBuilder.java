package com.ibm.etools.rad.codegen.struts.bld.vaj;

import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.jef.ManagedBuilder;
import com.ibm.etools.rad.codegen.struts.jef.TraceInfo;
import com.ibm.etools.rad.codegen.struts.jef.VisitorContext;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.IReconciliation;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.ISourceManipulation;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

/**
 * Use this Builder to generate a new Java type. This builder is abstract;
 * subclasses supply the type declaration.
 */
public abstract class TypeBuilder implements ManagedBuilder {

    private TraceInfo _traceInfo;
    private VisitorContext _visitorContext;
    private Vector _imports = new Vector();
    private Vector _properties = new Vector();
    /* methods container */
    protected Vector _methods = new Vector();
    private String _header;
    private String _footer;
    private String _packageName;
    private String _declaration;
    private String _name;
    private String _javaName;
    private String _updateRule;
    private boolean _hasCodeFormatted;
    boolean _hasReconciliation;
    private IPackageFragment _packageFragmentTemp = null;
    protected IPackageFragment _packageFragment = null;
    protected IReconciliation _jReconciliation;
    /* name given to the temporary java file, if reconciled */
    private String _tempName = "oldCompilationUnit.java";
    private String _project;
    private String _javaFolder;
    protected IType _type;
    /* compilationUnit refer to the resulting intermediate generated type */
    private ICompilationUnit _compilationUnit;
    /* oldCompilationUnit refer to the original Java type to be reconciled */
    private ICompilationUnit _oldCompilationUnit;

    private static String _suffix = "java";
    private static String _webProject = "com.ibm.etools.j2ee.WebNature";
    private static String _javaProject = "org.eclipse.jdt.core.javanature";

    protected String _newClassString = "";
    protected String _newClassStringFooter = "";

    /**
     * 
     * Create a new TypeBuilder.
     * 
     * @param sName The name given to the new class or interface
     * @param sProject The name of the project
     * @param sFolder The name of the source folder, empty for the project root
     * @param vc Context of the Visitor
     */
    public TypeBuilder(String sName, String sProject, String sFolder,
            VisitorContext vc) {
        super();
        this.setName(sName);
        // The file name is always the type name plus ".java", for example "MyForm" gives
        // "MyForm.java".
        this.setJavaName(sName + "." + _suffix);
        this.setProject(sProject);
        this.setFolder(sFolder);
        this.setHeader("");
        this.setFooter("");
        // "NUD" is also the value store() falls back to when the rule is not one of the four it
        // accepts.
        this.setUpdateRule("NUD");
        this.setReconciliation(false);
        this.setCodeFormatted(true);
        this.setVisitorContext(vc);
    }

    /*
     * Property Services
     */

    /**
     * Add a property. Property usually refers to class's or interface's fields.
     * 
     * @param sProperty
     */
    public void addProperty(String sProperty) {
        _properties.addElement(sProperty);
    }

    /**
     * Add an import statement.
     * 
     * @param sImport
     */
    public void addImport(String sImport) {
        _imports.addElement(sImport);
    }

    /*
     * Add-on Services
     */

    /**
     * Get the header of this type. Header is usually aimed to include comments
     * to mark up the generated code.
     * 
     * @return String
     */
    public String getHeader() {
        return _header;
    }

    /**
     * Get the footer of this type. Footer is usually aimed to include comments
     * to mark up the generated code.
     * 
     * @return String
     */
    public String getFooter() {
        return _footer;
    }

    /*
     * Accessors
     */

    /**
     * Get a list of properties. Properties usually refers to class's or
     * interface's fields
     * 
     * @return a list of properties. Each properties are recorded with
     *               addProperty method.
     */
    public Vector getProperties() {
        return _properties;
    }

    /**
     * Get a list of import statements.
     * 
     * @return A list of import statements. Each import statement is recorded
     *               with addImport method.
     */
    public Vector getImports() {
        return _imports;
    }

    /**
     * Get the package name of the new type.
     * 
     * @return the name of the package where the new type will be generated
     */
    public String getPackage() {
        return _packageName;
    }

    /**
     * Get the name of the type
     * 
     * @return name of the type
     */
    public String getName() {
        return _name;
    }

    /**
     * Get the the name of the generated file
     * 
     * @return java name
     */
    public String getJavaName() {
        return _javaName;
    }

    /**
     * Get the declaration string of the type. The declaration string include
     * the required declaration statements (i.e. public class, public interface,
     * protected class, abstract class etc.)
     * 
     * @return declaration string of the type
     */
    public String getDeclaration() {
        return _declaration;
    }

    /**
     * Get the java updating behavior.
     * 
     * @return string code explaining java node updating behavior
     */
    public String getUpdateRule() {
        return _updateRule;
    }

    /**
     * Does this java requires Node Reconciliation<br>
     * 
     * @return true if it requires java node reconciliation
     */
    public boolean hasReconciliation() {
        return _hasReconciliation;
    }

    /**
     * determine if the generated code is to be formatted
     * 
     * @return true if the code must be formatted
     */
    public boolean hasCodeFormatted() {
        return _hasCodeFormatted;
    }

    /**
     * Get theTemporay name given to the file if reconciled
     * 
     * @return temporary name
     */
    public String getTempName() {
        return _tempName;
    }

    /**
     * get model project name
     * 
     * @return java project name
     */
    private String getProject() {
        return _project;
    }

    /**
     * get model folder name
     * 
     * @return name of the folder
     */
    private String getFolder() {
        return _javaFolder;
    }

    /**
     * Get the intermediate generated type
     * 
     * @return Java compilationUnit of the generated type
     */
    protected ICompilationUnit getCompilationUnit() {
        return _compilationUnit;
    }

    /**
     * Get the original java type to be reconciled
     * 
     * @return Java compilationUnit of the type to be reconciled
     */
    protected ICompilationUnit getOldCompilationUnit() {
        return _oldCompilationUnit;
    }

    /**
     * Get the Java IType representing this type
     * 
     * @return IType representing this type
     */
    protected IType getType() {
        return _type;
    }

    /*
     * Default rule
     */

    /**
     * return the Object id
     */
    public Object objectId() {
        // The id combines the concrete builder class and the type name, so two builders of the
        // same class for the same type name get the same id.
        return this.getClass().getName() + ">>" + getName();
    }

    /*
     * Mutators
     */

    /**
     * Remove a property.
     * 
     * @param property
     */
    public void removeProperty(String property) {
        _properties.removeElement(property);
    }

    /**
     * remove an import statement
     * 
     * @param importPack string representing an import statement
     */
    public void removeImport(String importPack) {
        _imports.removeElement(importPack);
    }

    /**
     * Set the header for this type. Header is usually aimed to include
     * comments to mark up the generated code.
     * 
     * @param headerContent
     */
    public void setHeader(String headerContent) {
        this._header = headerContent;
    }

    /**
     * Set the footer for this type. Footer is usually aimed to include
     * comments to mark up the generated code.
     * 
     * @param footerContent
     */
    public void setFooter(String footerContent) {
        this._footer = footerContent;
    }

    /**
     * Set the declaration string of the type. The declaration string include
     * the required declaration statements (i.e. public class, public interface,
     * protected class, abstract class etc.)
     * 
     * @param declaration string of the type
     */
    public void setDeclaration(String declaration) {
        this._declaration = declaration;
    }

    /**
     * Stores the package name where the generated type will be generated.
     * 
     * @param sPackage the package name
     */
    public void setPackage(String sPackage) {
        this._packageName = sPackage;
    }

    /**
     * set this java generation behavior to require or not code reconciliation
     * 
     * @param flag true if reconciliation is required
     */
    public void setReconciliation(boolean flag) {
        _hasReconciliation = flag;
    }

    /**
     * set this java generation behavior to determine if the code need to be
     * formatted
     * 
     * @param flag true if the code must be formatted
     */
    public void setCodeFormatted(boolean flag) {
        _hasCodeFormatted = flag;
    }

    /**
     * set the java updating behavior.
     * 
     * @param rule string code explaining java node updating
     *            behavior
     */
    public void setUpdateRule(String rule) {
        _updateRule = rule;
    }

    /**
     * set the java type name
     * 
     * @param name type name
     */
    private void setName(String name) {
        _name = name;
    }

    /**
     * set the the java type file name
     * 
     * @param javaName java file name
     */
    private void setJavaName(String javaName) {
        _javaName = javaName;
    }

    /**
     * set project name
     * 
     * @param project java project name
     */
    private void setProject(String project) {
        _project = project;
    }

    /**
     * set folder name
     * 
     * @param folder project folder name
     */
    private void setFolder(String folder) {
        _javaFolder = folder;
    }

    /**
     * set the Java type to be reconciled
     * 
     * @param oldCU compilation unit representing the java type to be reconciled
     */
    private void setOldCompilationUnit(ICompilationUnit oldCU) {
        _oldCompilationUnit = oldCU;
    }

    /**
     * set intermediate java compilation unit generation
     * 
     * @param cu compilation unit representing the java type to be generated
     */
    protected void setCompilationUnit(ICompilationUnit cu) {
        _compilationUnit = cu;
    }

    /*
     * Accessors
     */

    /**
     * get this widget build info, for trace and exception purpose
     * 
     * @return the TraceInfo for this widget
     */
    public TraceInfo getTraceInfo() {
        return _traceInfo;
    }

    /**
     * get the visitor context
     * 
     * @return the visitor context
     */
    public VisitorContext getVisitorContext() {
        return _visitorContext;
    }

    /**
     * set the trace info
     * 
     * @param traceInfo
     */
    public void setTraceInfo(TraceInfo traceInfo) {
        _traceInfo = traceInfo;
    }

    /**
     * set the context
     * 
     * @param vc the active Visitor the context
     */
    public void setVisitorContext(VisitorContext vc) {
        _visitorContext = vc;
    }

    /*
     * Accessors
     */

    /**
     * Nothing to load for a type.
     */
    public void load() {

    }

    /**
     * Generate the Type and all its children
     */
    public void store() throws JefException {
        ICompilationUnit newCU = null;
        Date today = new Date();
        /* check node update rule validity */
        if (!(this.getUpdateRule().equals("UD"))
                && !(this.getUpdateRule()
                        .equals("NU"))
                && !(this.getUpdateRule()
                        .equals("ND"))
                && !(this.getUpdateRule()
                        .equals("NUD"))) {
            this.setUpdateRule("NUD");

            String errMsg = SCGPlugin
                    .getResourceString("CodeGen_ERROR_0040", getJavaName());
            SCGPlugin.getInstance().logError(errMsg);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            1,
                            SCGPlugin
                                    .getResourceString("CodeGen_ERROR_0005"));
        }

        /* verify if the project's exists */
        IProject project = (IProject) ResourcesPlugin.getWorkspace().getRoot()
                .getProject(this.getProject());
        // A missing project is only recorded as a level 2 result; execution goes on, so the calls
        // on the project that follow can still fail.
        if (!project.exists()) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0023",
                    this.getProject());
            SCGPlugin.getInstance().logError(errMsg);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin
                                    .getResourceString("CodeGen_ERROR_0004"));
        }

        /* verify if project's nature is correct */
        try {
            // Only the Java nature is checked; the web nature constant declared above is never
            // consulted in this method.
            if (!project.getDescription().hasNature(_javaProject)) {
                String errMsg = SCGPlugin.getResourceString(
                        "CodeGen_ERROR_0025", this.getProject());
                SCGPlugin.getInstance().logError(errMsg);
                this
                        .getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                1,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0005"));
            }
        } catch (CoreException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0024",
                    this.getProject());
            SCGPlugin.getInstance().logError(errMsg);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin
                                    .getResourceString("CodeGen_ERROR_0004"));
        }

        /* verify if the model folder exists */
        IFolder folder = null;
        IResource iparent = null;
        // An empty folder name means the sources go straight under the project root. Because
        // equals is called on the folder name, a null folder would throw here.
        if (!this.getFolder().equals("")) {
            folder = (IFolder) project.getFolder(this.getFolder());
            if (!folder.exists()) {
                String errMsg = SCGPlugin.getResourceString(
                        "CodeGen_ERROR_0022", this.getFolder());
                SCGPlugin.getInstance().logError(errMsg);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                2,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0004"));
            }
            iparent = (IResource) folder;
        } else {
            iparent = (IResource) project;
        }

        /*
         * get iRoot reference to one of the root, which are project or folder.
         * The file will be located at one of these root in the path structure
         */
        IJavaModel jmodel = JavaCore.create(ResourcesPlugin.getWorkspace()
                .getRoot());

        IJavaProject jProject = jmodel.getJavaProject(this.getProject());
        IPackageFragmentRoot iRoot = jProject.getPackageFragmentRoot(iparent);

        /* verify if the package fragment root exists */
        if (!iRoot.exists()) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0026",
                    iparent.getName());
            SCGPlugin.getInstance().logError(errMsg);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin
                                    .getResourceString("CodeGen_ERROR_0004"));
        }

        /* create the package if does not exists */
        _packageFragment = (IPackageFragment) iRoot
                .getPackageFragment(this.getPackage());

        /* verify if the package exists */
        if (!_packageFragment.exists()) {
            try {
                // If creating the package fails, _packageFragment keeps the handle of a package
                // that does not exist, and later calls on it can fail.
                _packageFragment = iRoot.createPackageFragment(
                        this.getPackage(), true, null);
            } catch (JavaModelException e) {
                String errMsg = SCGPlugin.getResourceString(
                        "CodeGen_ERROR_0027", this.getPackage(), e.toString());
                SCGPlugin.getInstance().logError(errMsg, e);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                2,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0004"));
            }
        }

        /* Get a pointer to the workspace work copy */
        ICompilationUnit workspaceCompilationUnit = (ICompilationUnit) _packageFragment
                .getCompilationUnit(this.getJavaName());

        /*
         * If the file exists, delete it; when reconciliation is required,
         * copy it first under a temporary name and get a working copy of that
         * copy. If the file does not exist, do not copy it, do not delete it
         * and do not use a working copy.
         */
        ICompilationUnit oldCompilationUnit = null;
        ICompilationUnit wc = null;
        if ((workspaceCompilationUnit).exists()) {
            try {
                /* copy the file with a new name */
                if (hasReconciliation()) {
                    // Only a file with at least one child element is copied for reconciliation; an
                    // existing file without children is deleted and its content is not kept.
                    if (((IParent) workspaceCompilationUnit).hasChildren()) {
                        try {
                            ((ISourceManipulation) workspaceCompilationUnit)
                                    .copy(_packageFragment, null, getTempName(),
                                            false, null);
                        } catch (JavaModelException e1) {
                            // A partial copy under the temporary name is removed so that the later
                            // exists() check on the temporary name does not pick it up as the file
                            // to reconcile.
                            this.deleteTemporyCompilationUnit();

                            String errMsg = SCGPlugin.getResourceString(
                                    "CodeGen_ERROR_0031", this.getJavaName(),
                                    this.getPackage(), e1.toString());
                            SCGPlugin.getInstance().logError(errMsg, e1);
                            this.getVisitorContext()
                                    .getGenResult()
                                    .setGenerationResult(
                                            1,
                                            SCGPlugin
                                                    .getResourceString("CodeGen_ERROR_0005"));
                        }
                    }
                }
            } catch (JavaModelException e) {
                String errMsg = SCGPlugin.getResourceString(
                        "CodeGen_ERROR_0032", this.getJavaName(),
                        this.getPackage(), e.toString());
                SCGPlugin.getInstance().logError(errMsg, e);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                2,
                                SCGPlugin
                                        .getResourceString(
                                                "CodeGen_ERROR_0004"));
            }

            // The existing file is always deleted, whether or not it was copied, so that commit
            // can create the new one under the same name.
            try {
                /* delete the java file */
                ((ISourceManipulation) workspaceCompilationUnit).delete(true,
                        null);
            } catch (JavaModelException e2) {
                // The existing file may already have been copied under the temporary name; copying
                // it back to the original name before deleting the copy keeps its content from
                // being lost when the delete fails.
                this.retryOldCompilationUnit();
                this.deleteTemporyCompilationUnit();
                String errMsg = SCGPlugin
                        .getResourceString("CodeGen_ERROR_0033",
                                this.getJavaName(), this.getPackage(),
                                e2.toString());
                SCGPlugin.getInstance().logError(errMsg, e2);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                2,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0004"));
            }

            if (hasReconciliation()) {
                /*
                 * verify if the old compilation unit has been copied
                 */
                ICompilationUnit oldWorkspaceCompilationUnit = _packageFragment
                        .getCompilationUnit(getTempName());
                // Reconciliation against the old code only happens if the copy succeeded;
                // otherwise the old compilation unit stays null.
                if (oldWorkspaceCompilationUnit.exists()) {
                    try {
                        wc = (ICompilationUnit) ((IWorkingCopy) oldWorkspaceCompilationUnit)
                                .getWorkingCopy();
                        oldCompilationUnit = (ICompilationUnit) wc;
                    } catch (JavaModelException e) {
                        this.retryOldCompilationUnit();
                        this.deleteTemporyCompilationUnit();
                        String errMsg = SCGPlugin
                                .getResourceString("CodeGen_ERROR_0037",
                                        this.getTempName(), e.toString());
                        SCGPlugin.getInstance().logError(errMsg, e);
                        this.getVisitorContext()
                                .getGenResult()
                                .setGenerationResult(
                                        2,
                                        SCGPlugin
                                                .getResourceString("CodeGen_ERROR_0004"));
                    }
                }
            }
        }
        today = new Date();

        /* store the working copy */
        this.setOldCompilationUnit(oldCompilationUnit);

        // separate a non-empty header or footer with blank lines
        String mHeader = "";
        String mFooter = "";
        // A non-empty header is followed by one blank line and a non-empty footer is preceded by
        // one, so that an empty header or footer adds no extra lines.
        if (!(this.getHeader().equals(""))) {
            mHeader = this.getHeader() + "\n\n";
        }
        if (!(this.getFooter().equals(""))) {
            mFooter = "\n\n" + this.getFooter();
        }

        /* create the package statement */
        _newClassString = "package " + this.getPackage() + ";\n";

        /* create import statements */
        String pImport = "";
        for (Enumeration e = _imports.elements(); e.hasMoreElements();) {
            pImport = (String) e.nextElement();
            // Each import is written as "import " + entry + ";", so entries must not contain the
            // keyword or the semicolon; for example "java.util.Vector" gives "import
            // java.util.Vector;".
            _newClassString = _newClassString + "import " + pImport + ";\n";
        }

        /*
         * open the type body; the declaration string (like
         * "public class myclass") is supplied through setDeclaration, so this
         * class is independant of knowing if it is a class or an interface.
         */
        _newClassString = _newClassString + "\n" + mHeader
                + this.getDeclaration() + " { \n \n";

        /* Generate the field declarations */
        for (Enumeration e = _properties.elements(); e.hasMoreElements();) {
            // Each property is written as given plus ";", so a property must be a complete field
            // declaration such as "private int count" without the semicolon.
            _newClassString = _newClassString + (String) e.nextElement() + ";"
                    + "\n";
        }
        _newClassString = _newClassString + "\n";
        // The closing brace is kept apart from _newClassString so that method text can still be
        // appended between the fields and the end of the type.
        _newClassStringFooter = "}" + mFooter;

    }

    /**
     * set reconciliation rules and invoke reconciliation to update the code
     */
    protected void invokeReconciliation() throws JefException {
        /* result of node reconciliation */
        ISourceReference resultedNode = null;

        // getName is the simple type name; it must match the name used in the declaration string,
        // or the handle refers to a type that is not in the generated unit.
        _type = this.getCompilationUnit().getType(this.getName());
        /* set type Reconciliation rules */

        try {
            // Rules are set on the type, the package statement, the imports, the fields and the
            // methods before reconcile is called, so each generated node carries its rule into the
            // merge.
            _jReconciliation.setNodeUpdateRule(_type, getUpdateRule());
        } catch (ReconciliationException e1) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0029",
                    _type.getElementName(), this.getUpdateRule(), e1.toString());
            SCGPlugin.getInstance().logError(errMsg, e1);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            1,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
        }

        /* package statement */
        IJavaElement packageElement = this.getCompilationUnit()
                .getPackageDeclaration(this.getPackage());
        try {
            _jReconciliation.setNodeUpdateRule(packageElement,
                    this.getUpdateRule());
        } catch (ReconciliationException e1) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0029",
                    packageElement.getElementName(), this.getUpdateRule(),
                    e1.toString());
            SCGPlugin.getInstance().logError(errMsg, e1);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            1,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
        }

        /* import statements */
        try {
            IImportDeclaration[] imports = this.getCompilationUnit()
                    .getImports();
            for (int i = 0; i < imports.length; i++) {
                try {
                    _jReconciliation.setNodeUpdateRule(imports[i],
                            this.getUpdateRule());
                } catch (ReconciliationException e1) {
                    String errMsg = SCGPlugin.getResourceString(
                            "CodeGen_ERROR_0029", imports[i].getElementName(),
                            this.getUpdateRule(), e1.toString());
                    SCGPlugin.getInstance().logError(errMsg, e1);
                    this.getVisitorContext()
                            .getGenResult()
                            .setGenerationResult(
                                    1,
                                    SCGPlugin
                                            .getResourceString("CodeGen_ERROR_0005"));
                }
            }
        } catch (JavaModelException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0017",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        } catch (DOMException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0016",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        }

        /* field declarations */
        try {
            IField[] fields = _type.getFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    _jReconciliation.setNodeUpdateRule(fields[i],
                            this.getUpdateRule());
                } catch (ReconciliationException e1) {
                    String errMsg = SCGPlugin.getResourceString(
                            "CodeGen_ERROR_0029", fields[i].getElementName(),
                            this.getUpdateRule(), e1.toString());
                    SCGPlugin.getInstance().logError(errMsg, e1);
                    this.getVisitorContext()
                            .getGenResult()
                            .setGenerationResult(
                                    1,
                                    SCGPlugin
                                            .getResourceString("CodeGen_ERROR_0005"));
                }
            }
        } catch (JavaModelException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0017",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        } catch (DOMException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0016",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        }

        /* methods */
        try {
            IMethod[] methods = _type.getMethods();
            for (int i = 0; i < methods.length; i++) {
                try {
                    /* set methods update rule */
                    _jReconciliation.setNodeUpdateRule(methods[i],
                            ((MethodBuilder) _methods.get(i))
                                    .getUpdateRule());
                } catch (ReconciliationException e1) {
                    String errMsg = SCGPlugin.getResourceString(
                            "CodeGen_ERROR_0029", methods[i].getElementName(),
                            this.getUpdateRule(), e1.toString());
                    SCGPlugin.getInstance().logError(errMsg, e1);
                    this.getVisitorContext()
                            .getGenResult()
                            .setGenerationResult(
                                    1,
                                    SCGPlugin
                                            .getResourceString("CodeGen_ERROR_0005"));
                }
            }
        } catch (JavaModelException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0017",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        } catch (DOMException e) {
            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0016",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        }

        /* invoke reconciliation Engine */
        try {
            // The old compilation unit is null when no earlier file existed or it was not copied;
            // in that case reconcile receives null as the old side.
            resultedNode = (ICompilationUnit) _jReconciliation.reconcile(
                    getOldCompilationUnit(), getCompilationUnit());
        } catch (ReconciliationException e) {
            /* reset the old file name */
            this.retryOldCompilationUnit();
            this.deleteTemporyCompilationUnit();

            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0030",
                    this.getJavaName(), e.toString());
            SCGPlugin.getInstance().logError(errMsg, e);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            1,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
        }
        try {
            /* commit reconciled code */
            this.commit(resultedNode.getSource());
        } catch (JavaModelException e1) {
            this.retryOldCompilationUnit();
            this.deleteTemporyCompilationUnit();

            return;
        }
    }

    /**
     * commit java code
     */
    protected void commit(String sSource) throws JefException {
        ICompilationUnit newCompilationUnit = null;
        String javaOut = new String();
        Date today = null;
        /* format java node */
        if (this.hasCodeFormatted()) {
            /* create a new format object */
            // CodeFormatter is created with the default options; when formatting is switched off,
            // javaOut stays empty and the unformatted source is used instead.
            javaOut = format(sSource);
        }
        try {
            today = new Date();
            /*
             * check all compilationUnits from that package fragment to delete
             * correctly the one that might have the same name but different
             * case in its name.
             */
            ICompilationUnit[] compilationUnits = _packageFragment
                    .getCompilationUnits();
            // On a case-insensitive file system, a file whose name differs from the target only in
            // case would clash with the new one. The loop deletes the first such file and stops,
            // leaving the file with the exact name alone.
            for (int i = 0; i < compilationUnits.length; i++) {
                /* avoid testing same case file */
                if (this.getJavaName().equalsIgnoreCase(
                        ((IJavaElement) compilationUnits[i]).getElementName())) {
                    if (!(this.getJavaName()
                            .equals(((IJavaElement) compilationUnits[i])
                                    .getElementName()))) {
                        /* got the differently cased file */
                        try {
                            ((IJavaElement) compilationUnits[i])
                                    .getCorrespondingResource().delete(true,
                                            null);
                        } catch (CoreException e) {
                            String errMsg = SCGPlugin
                                    .getResourceString(
                                            "CodeGen_ERROR_0033",
                                            ((IJavaElement) compilationUnits[i])
                                                    .getElementName(),
                                            _packageFragment.getElementName(),
                                            e.toString());
                            SCGPlugin.getInstance().logError(errMsg, e);
                            this.getVisitorContext()
                                    .getGenResult()
                                    .setGenerationResult(
                                            2,
                                            SCGPlugin
                                                    .getResourceString("CodeGen_ERROR_0004"));
                        }
                        break;
                    }
                }
            }
            /* save java code */
            if (this.hasCodeFormatted()) {
                // createCompilationUnit is called with force set to true, so any existing unit
                // with the exact name is overwritten.
                newCompilationUnit = _packageFragment.createCompilationUnit(
                        this.getJavaName(), javaOut, true, null);
            } else {
                newCompilationUnit = _packageFragment.createCompilationUnit(
                        this.getJavaName(), sSource, true, null);
            }

            today = new Date();
            return;
        } catch (JavaModelException e2) {
            // When the save fails, the earlier file is put back from its temporary copy and the
            // copy is then removed.
            this.retryOldCompilationUnit();
            this.deleteTemporyCompilationUnit();

            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0017",
                    this.getJavaName(), e2.toString());
            SCGPlugin.getInstance().logError(errMsg, e2);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        } catch (DOMException e3) {
            this.retryOldCompilationUnit();
            this.deleteTemporyCompilationUnit();

            String errMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0016",
                    this.getJavaName(), e3.toString());
            SCGPlugin.getInstance().logError(errMsg, e3);
            this.getVisitorContext()
                    .getGenResult()
                    .setGenerationResult(
                            2,
                            SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
        }
    }

    /**
     * delete temp java file
     */
    protected void deleteTemporyCompilationUnit() throws JefException {
        // Does nothing when no temporary copy exists, so it can be called from every error path
        // whether or not a copy was ever made.
        ICompilationUnit workspaceCompilationUnit = _packageFragment
                .getCompilationUnit(this.getTempName());

        if ((workspaceCompilationUnit).exists()) {
            try {
                ((ISourceManipulation) workspaceCompilationUnit).delete(true,
                        null);
            } catch (JavaModelException e4) {
                // Retrying the delete from its own failure handler recurses with no limit; if the
                // temporary file can never be deleted, this recursion only ends with a
                // StackOverflowError.
                this.deleteTemporyCompilationUnit();
                String errMsg = SCGPlugin
                        .getResourceString("CodeGen_ERROR_0033",
                                this.getTempName(), this.getPackage(),
                                e4.toString());
                SCGPlugin.getInstance().logError(errMsg, e4);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                1,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0005"));
            }
        }
    }

    /**
     * reset file name back into Java file
     */
    protected void retryOldCompilationUnit() throws JefException {
        // Copies the temporary file back to the real name with replacement allowed, overwriting
        // any partly written new file. Does nothing when no temporary copy exists.
        ICompilationUnit workspaceCompilationUnit = _packageFragment
                .getCompilationUnit(this.getTempName());

        if ((workspaceCompilationUnit).exists()) {
            try {
                /* reset the old file name */
                ((ISourceManipulation) workspaceCompilationUnit).copy(
                        _packageFragment, null, this.getJavaName(), true, null);
            } catch (JavaModelException e) {
                // deleteTemporyCompilationUnit is called before the error is logged, so the
                // temporary copy is gone even though it could not be restored under the real file
                // name.
                this.deleteTemporyCompilationUnit();

                String errMsg = SCGPlugin.getResourceString(
                        "CodeGen_ERROR_0031", this.getTempName(),
                        this.getPackage(), e.toString());
                SCGPlugin.getInstance().logError(errMsg, e);
                this.getVisitorContext()
                        .getGenResult()
                        .setGenerationResult(
                                1,
                                SCGPlugin
                                        .getResourceString("CodeGen_ERROR_0005"));
            }
        }
    }

    /**
     * Formats Java source with JDT's code formatter at its default settings (the old internal
     * CodeFormatter(Map).format(String) of JDT 2 is gone); the source is returned unchanged when
     * the formatter cannot read it.
     */
    public static String format(String source) {
        Map options = new HashMap(DefaultCodeFormatterConstants.getEclipseDefaultSettings());
        CodeFormatter formatter = ToolFactory.createCodeFormatter(options);
        TextEdit edit = formatter.format(CodeFormatter.K_COMPILATION_UNIT, source, 0, source.length(), 0, System.getProperty("line.separator")); //$NON-NLS-1$
        if (edit == null)
            return source;
        Document document = new Document(source);
        try {
            edit.apply(document);
        } catch (Exception e) {
            return source;
        }
        return document.get();
    }
}
