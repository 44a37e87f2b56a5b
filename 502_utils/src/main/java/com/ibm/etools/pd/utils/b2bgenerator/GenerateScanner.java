/*
 * Generates Java source for an XMI scanner from Ecore models. loadModel and loadPreviousModel read
 * the .ecore files of a directory into two resource sets, and generate writes int constants
 * (String hash codes of XMI names) plus switch-based methods that create objects, set attributes,
 * build nested elements and resolve forward references. In the two-version flow, a first generate
 * pass with previousVersion false collects both models and records in extraPreviousFeatures the
 * non-transient, non-volatile features that only the previous model has, then writes the current
 * class. After setPrevious(true), a second pass writes a "...Previous" superclass that handles
 * just those extra features. Both passes share the collected lists, maps and the hashCodes set, so
 * models must be loaded before generate and the current pass must run first; text flows through
 * out into the writer that setFile opens and endFile closes.
 */
package com.ibm.etools.pd.utils.b2bgenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * Holds the state of one generation run: the two resource sets, the packages and concrete classes
 * collected from each, the features found only in the previous model, and the writer for the file
 * being produced. One instance must serve a whole run, because the previous pass reads the lists
 * and maps that the current pass filled and never rebuilds them.
 */
public class GenerateScanner {

    /**
     * URI converter installed on the current model's resource set by the static entry points; it
     * passes every stream request to the default EMF converter.
     */
    private static class MyURIConverterImpl extends URIConverterImpl implements URIConverter {

        MyURIConverterImpl() {
            super();
        }

        /**
         * Returns the same stream the default converter would open for the URI, so loading behaves
         * exactly as with URIConverterImpl.
         */
        public InputStream createInputStream(URI uri) throws IOException {
            String namespaceURI = uri.toString();
            return super.createInputStream(uri);
        }
    }

    /**
     * Prepended to the lower-cased package path to form Java package names of the model classes,
     * both in generated type names and in the wildcard imports; for package "Graph" nested in
     * "Model" the generated package is PACKAGE_PREFIX + ".model.graph".
     */
    private static final String PACKAGE_PREFIX = "com.ibm.etools";

    /**
     * Runs the full two-version flow on one GenerateScanner. Example: className "X" with fileName
     * "out/X" writes out/X.java, where X extends XPrevious, and then out/XPrevious.java, where
     * XPrevious extends BaseScanner. The previous model is read from the sibling directory named
     * directory + "-previous". A single instance is required, because the second generate call
     * reuses the extra features, factory numbers and declared hash codes from the first.
     */
    public static void generateBothVersions(String directory, String fileName, String packageName, String className) throws Exception {
        // Registers the Ecore metamodel package before any .ecore file is parsed, so the loaded
        // EPackages and EClasses can be built.
        EcorePackageImpl.init();
        Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
        Map m = reg.getExtensionToFactoryMap();
        // The "*" key maps every file extension to the Ecore resource factory, so createResource
        // in loadModel returns an XMI resource for any file name, which the casts there rely on.
        m.put("*", new EcoreResourceFactoryImpl());
        String dir;
        ResourceSet rset = new ResourceSetImpl();
        // The current model gets this converter; the previous model's resource set, created in the
        // constructor, keeps the default converter.
        rset.setURIConverter(new MyURIConverterImpl());
        GenerateScanner g = new GenerateScanner(rset);
        // Load the latest version of the model
        dir = directory;
        g.loadModel(dir);
        // Load the previous version of the model
        dir = new StringBuffer(String.valueOf(directory)).append("-previous").toString();
        // Must come before the first generate call: that pass collects the packages and classes of
        // both resource sets exactly once.
        g.loadPreviousModel(dir);
        // Generate the current scanner
        g.generate(fileName, packageName, className, new StringBuffer(String.valueOf(className)).append("Previous").toString());
        // Generate the previous scanner
        g.setPrevious(true);
        g.generate(fileName, packageName, className, "BaseScanner");
    }

    /**
     * Single-pass variant with a caller-chosen superclass. Only the current directory is loaded,
     * so previousSet stays empty, extraPreviousFeatures ends up empty and no previous class is
     * written. latestOnly stays false, so the generated defaults still call the superclass's
     * methods. It returns the fileContents field, which starts as an empty string and is replaced
     * only in endFile when no file name was set.
     */
    public static String generateContents(String directory, String fileName, String packageName, String className, String superClassName) throws Exception {
        EcorePackageImpl.init();
        Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
        Map m = reg.getExtensionToFactoryMap();
        m.put("*", new EcoreResourceFactoryImpl());
        String dir;
        ResourceSet rset = new ResourceSetImpl();
        rset.setURIConverter(new MyURIConverterImpl());
        GenerateScanner g = new GenerateScanner(rset);
        // Load the latest version of the model
        dir = directory;
        g.loadModel(dir);
        // Generate the current scanner
        g.generate(fileName, packageName, className, superClassName);
        return g.fileContents;
    }

    /**
     * Writes one self-contained class extending BaseScanner from the current model alone. With
     * latestOnly set, the class declares the xmi_id_int, xsi_type_int, href_int and xsi_nil_int
     * constants and getTypeAttributeInt itself, and several default branches emit NOT_AN_OBJECT or
     * an empty statement instead of a super call.
     */
    public static void generateLatestVersionOnly(String directory, String fileName, String packageName, String className) throws Exception {
        EcorePackageImpl.init();
        Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
        Map m = reg.getExtensionToFactoryMap();
        m.put("*", new EcoreResourceFactoryImpl());
        String dir;
        ResourceSet rset = new ResourceSetImpl();
        rset.setURIConverter(new MyURIConverterImpl());
        GenerateScanner g = new GenerateScanner(rset);
        // Set latest only
        g.setLatestOnly(true);
        // Load the latest version of the model
        dir = directory;
        g.loadModel(dir);
        // Generate the current scanner
        g.generate(fileName, packageName, className, "BaseScanner");
    }

    // loads every .ecore file of the directory into the current resource set
    public void loadModel(String directory) throws Exception {
        String[] files = new File(directory).list();
        for (int i = 0; i < files.length; i++) {
            if (files[i].endsWith("ecore")) {
                URI uri = URI.createURI(new StringBuffer("file://").append(directory).append("/").append(files[i]).toString());
                System.currentTimeMillis();
                // The resource comes from the "*" factory registered by the entry points and is
                // loaded with an empty options map; a parse failure propagates as the declared
                // exception.
                XMIResource resource = (XMIResource) set.createResource(uri);
                resource.load(new HashMap());
            }
        }
    }

    // loads every .ecore file of the directory into the previous resource set
    public void loadPreviousModel(String directory) throws Exception {
        String[] files = new File(directory).list();
        for (int i = 0; i < files.length; i++) {
            if (files[i].endsWith("ecore")) {
                URI uri = URI.createURI(new StringBuffer("file://").append(directory).append("/").append(files[i]).toString());
                System.currentTimeMillis();
                XMIResource resource = (XMIResource) previousSet.createResource(uri);
                resource.load(new HashMap());
            }
        }
    }

    /**
     * Command-line entry that runs the two-version flow on a fixed model directory, output path
     * and class name.
     */
    public static void main(String[] args) throws Exception {
        String codeName = "PerftraceScanner";
        GenerateScanner.generateBothVersions("e:/test/workspaces/p/com.ibm.etools.perftrace/src/model", "e:/test/workspaces/p/com.ibm.etools.perftrace/src/com/ibm/etools/perftrace/util/" + codeName, "com.ibm.etools.perftrace.util", codeName);
    }

    /**
     * In-memory target that setFile opens when no file name is set; endFile copies its text into
     * fileContents.
     */
    private ByteArrayOutputStream baos;

    /**
     * File stream and writer opened by setFile for each pass and closed by endFile; out writes
     * every generated line through os.
     */
    private FileOutputStream fs;
    /**
     * Maps the unique feature key of each non-transient, non-volatile feature of the current
     * classes to the first feature seen with that key; filled while the extra previous features
     * are computed.
     */
    private HashMap currentAllFeatures;

    /**
     * Maps the unique feature key of each previous-model feature that has no identical key in the
     * current model to that feature. Most previous-pass output is filtered with containsValue
     * against this map, and several current-pass defaults delegate to previous methods when it
     * holds entries for a class.
     */
    private HashMap extraPreviousFeatures;
    /**
     * Records each previous package and class for which a String constant was already written, so
     * no constant is written twice even across passes.
     */
    private HashMap previousConstantsNames;
    /**
     * Abstract classes of the current model; they are kept out of classes and make
     * getNestedObjectFeatures skip features typed by them.
     */
    private HashSet abstractClasses;

    /**
     * Every int value declared or reserved so far, across both passes. A new class or feature
     * constant whose value is already here gets a console warning instead of a second declaration.
     */
    private HashSet hashCodes;

    /**
     * Abstract classes of the previous model, used like abstractClasses during the previous pass.
     */
    private HashSet previousAbstractClasses;
    /**
     * Cache for getAllFeatures: each structural feature of the current classes, first one kept per
     * name.
     */
    private List allFeatures;
    /**
     * Concrete classes of the current model, in the pre-order in which packages were visited.
     */
    private List classes;
    /**
     * Current packages that have at least one classifier; list position plus one is the package's
     * factory number.
     */
    private List packages;

    /**
     * Concrete classes of the previous model; after getPreviousExtraPackagesClassesFeatures only
     * those with at least one extra feature remain.
     */
    private List previousClasses;
    /**
     * Packages of the previous model; rebuilt from the remaining previous classes once the extra
     * features are known.
     */
    private List previousPackages;
    /**
     * Maps a package's simple name to its factory number; packages with equal simple names
     * therefore share one number.
     */
    private Map packagesToNumbers;

    private OutputStreamWriter os;
    
    private ResourceSet previousSet;
    private ResourceSet set;
    /**
     * Name, target file and Java package of the class being written in the running pass; set at
     * the start of generate.
     */
    private String className;
    private String fileContents = "";
    private String filename;
    private String packageName;
    /**
     * When set, the current class is written without a previous superclass to defer to.
     */
    private boolean latestOnly = false;
    /**
     * Selects the pass: false writes the current class and runs the model analysis, true writes
     * the Previous class from stored results.
     */
    private boolean previousVersion = false;

    /**
     * The given resource set holds the current model; a fresh resource set with the default URI
     * converter is created for the previous model, and all collections start empty.
     */
    public GenerateScanner(ResourceSet rset) {
        set = rset;
        previousSet = new ResourceSetImpl();
        packages = new BasicEList();
        classes = new BasicEList();
        allFeatures = new BasicEList();
        abstractClasses = new HashSet();
        previousClasses = new BasicEList();
        previousPackages = new BasicEList();
        extraPreviousFeatures = new HashMap();
        previousAbstractClasses = new HashSet();
        hashCodes = new HashSet();
        packagesToNumbers = new HashMap();
        previousConstantsNames = new HashMap();
        currentAllFeatures = new HashMap();
    }

    public void setLatestOnly(boolean b) {
        latestOnly = b;
    }

    public boolean isLatestOnly() {
        return latestOnly;
    }

    /**
     * Writes one complete class. The file is opened first, because every later step writes through
     * out. The model analysis runs only when previousVersion is false, so the current pass must
     * precede the previous pass or the latter finds empty lists. Example: filename "out/X" and
     * className "X" in the previous pass give out/XPrevious.java declaring class XPrevious.
     */
    public void generate(String filename, String packageName, String className, String superClassName) throws Exception {
        if (previousVersion) {
            this.filename = filename + "Previous.java";
            this.className = className + "Previous";
        } else {
            this.filename = filename + ".java";
            this.className = className;
        }
        this.packageName = packageName;
        setFile();
        if (!previousVersion) {
            // Collection, extra-feature detection and factory numbering must run in this order:
            // the second step reads the class lists, and numbering reads the previousPackages list
            // that the second step rebuilds.
            getBothPackagesAndClasses();
            getPreviousExtraPackagesClassesFeatures();
            initPackagesToNumbers();
        }
        writePackageDeclaration(packageName);
        writeImports();
        printGeneratedHeader();
        out("public class " + this.className + " extends " + superClassName + " {");
        // Constants come before the methods so the hashCodes set is complete when methods
        // reference the constants by name.
        writeVariableDeclarations();
        writeConstructor();
        
        writeSetFactories();
        writeCreateObject();
        writeCreateNestedObject();
        writeCreateNestedObjectMethods();
        writeSetAttribMethods();
        writeConvertFromCDATAmethod();
        // getTypeAttributeInt is written into the Previous class, or into the standalone class in
        // latest-only mode; in the two-version flow the current class inherits it.
        if (previousVersion || latestOnly) {
            writeGetTypeAttributeInt();
        }
        // createPreviousExtraFeature builds EMF features at scan time for data only the previous
        // model describes, so only the Previous class carries it.
        if (previousVersion) {
            writeCreatePreviousExtraFeature();
        }
        writeProcessForwardReference();
        writeSetRefMethods();
        // The closing comment uses the className argument, so in the previous pass it shows the
        // name without the suffix.
        out("} // " + className);

        endFile();
    }

    // outputs all features for all classes
    //
    private Collection getAllFeatures() {
        // The cached list is returned once filled; an empty result is recomputed on every call.
        if (!allFeatures.isEmpty())
            return allFeatures;

        Set allNames;
        EClass ec;
        EStructuralFeature f;

        // Seeding the name set with the four XMI names keeps any model feature with those names
        // out of the result; writeFeatureIntegerDeclarations declares their constants separately.
        // Names are deduplicated across all classes, so two classes with a feature "name" yield
        // one entry, the first met in classes order.
        allNames = new HashSet();
        allNames.add("xmi:id");
        allNames.add("href");
        allNames.add("xsi:nil");
        allNames.add("xsi:type");

        EClass[] ec_e = new EClass[classes.size()];
        classes.toArray(ec_e);
        for (int i = 0; i < ec_e.length; i++) {
            ec = ec_e[i];
            EList feats = ec.getEAllStructuralFeatures();
            for (Iterator it = feats.iterator(); it.hasNext();) {
                f = (EStructuralFeature) it.next();
                if (!allNames.contains(f.getName())) {
                    allNames.add(f.getName());
                    allFeatures.add(f);
                }
            }
        }
        return allFeatures;
    }

    /**
     * Collects the attributes and then the references declared directly on each current class,
     * keeping repeats: a feature "name" declared on two classes appears twice. Inherited features
     * are not included, since getFeatures uses the declared lists.
     */
    private Collection getAllFeaturesWithDups() {
        List result = new BasicEList();
        EClass ec;

        EClass[] ec_e = new EClass[classes.size()];
        classes.toArray(ec_e);
        for (int i = 0; i < ec_e.length; i++) {
            ec = ec_e[i];
            Object[] o = getFeatures(ec).toArray();
            for (int j = 0; j < o.length; j++)
                result.add(o[j]);
        }
        return result;
    }

    // finds all owners for an attribute , this includes any subclass that could
    // be an owner
    //
    private List getAllOwners(EStructuralFeature attribute) {
        List result = new BasicEList();
        EClassifier classifier = attribute.getEContainingClass();
        if (classifier == null) {
            return result;
        }
        result.add(classifier);
        result.addAll(getAllSubclasses((EClass) classifier));
        return removeAbstractClasses(result);
    }

    /**
     * Only the current model's concrete classes are searched, and the parent itself is excluded
     * even though isSuperTypeOf would accept it.
     */
    private List getAllSubclasses(EClass parentClass) {
        List result = new BasicEList();
        for (int i = 0; i < classes.size(); i++) {
            EClass candidate = (EClass) classes.get(i);
            if (candidate != parentClass) {
                if (parentClass.isSuperTypeOf(candidate)) {
                    if (!result.contains(candidate))
                        result.add(candidate);
                }
            }
        }
        return result;
    }

    /**
     * Every root object of every resource is cast to EPackage, so a resource whose root is
     * anything else throws ClassCastException. The current set is walked first, then the previous
     * one; a second call would add every package and class again, which is why generate calls this
     * only in the current pass.
     */
    private void getBothPackagesAndClasses() {
        XMIResource resource;
        EPackage ep;
        for (Iterator it = set.getResources().iterator(); it.hasNext();) {
            resource = (XMIResource) it.next();

            for (Iterator it2 = resource.getContents().iterator(); it2.hasNext();) {
                ep = (EPackage) it2.next();
                getPackagesAndClasses(ep);
            }
        }
        for (Iterator it = previousSet.getResources().iterator(); it.hasNext();) {
            resource = (XMIResource) it.next();

            for (Iterator it2 = resource.getContents().iterator(); it2.hasNext();) {
                ep = (EPackage) it2.next();
                getPreviousPackagesAndClasses(ep);
            }

        }
    }

    /**
     * A proxy is resolved against the resource set of the running pass before its package is read.
     * Example: class Node in package "Graph" nested in "Model" yields PACKAGE_PREFIX +
     * ".model.graph.Node", the type name written into casts and declarations.
     */
    private String getClassFullName(EClassifier eclass) {
        if (eclass.eIsProxy()) {
            if (previousVersion) {
                eclass = (EClass) EcoreUtil.resolve(eclass, previousSet);
            } else {
                eclass = (EClass) EcoreUtil.resolve(eclass, set);
            }
        }
        String packageName = getPackageFullName(eclass.getEPackage());
        return PACKAGE_PREFIX + "." + packageName + "." + eclass.getName();
    }

    /**
     * Full name without the prefix, with dots turned into underscores; Node above becomes
     * "model_graph_Node", the stem of generated method and constant names such as
     * setmodel_graph_NodeAttribs.
     */
    private String getClassUniqueName(EClassifier eclass) {
        return getEClassFullName(eclass).replace('.', '_');
    }

    /**
     * Appends "_int" to the unique name, e.g. "model_graph_Node_int", which is the generated class
     * constant and the case label used in every type switch.
     */
    private String getClassVariableName(EClass ec) {
        String unique_name = getEClassFullName(ec).replace('.', '_');
        return unique_name + "_int";
    }

    /**
     * Uses the class list of the running pass and keeps the classes for which hasNestedCase finds
     * at least one child-element feature.
     */
    private List getCreateNestedObjectCases() {
        List result = new BasicEList();
        List allClasses = previousVersion ? previousClasses : classes;
        for (Iterator it = allClasses.iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            if (hasNestedCase(ec)) {
                result.add(ec);
            }
        }
        return result;
    }

    /**
     * Same proxy handling as getClassFullName but without the prefix: "model.graph.Node".
     */
    private String getEClassFullName(EClassifier eclass) {
        if (eclass.eIsProxy()) {
            if (previousVersion) {
                eclass = (EClass) EcoreUtil.resolve(eclass, previousSet);
            } else {
                eclass = (EClass) EcoreUtil.resolve(eclass, set);
            }
        }
        String packageName = getPackageFullName(eclass.getEPackage());
        return new StringBuffer(String.valueOf(packageName)).append(".").append(eclass.getName()).toString();
    }

    /**
     * Keeps multi-valued attributes typed by a data type; their values arrive as element text,
     * which convertFromElementCDATA turns into objects.
     */
    private List getEDataTypeIsManyFeatures(List features) {
        List result = new ArrayList();
        Iterator it = features.iterator();
        while (it.hasNext()) {
            EStructuralFeature feat = (EStructuralFeature) it.next();
            if (feat instanceof EAttribute) {
                if (feat.getEType() instanceof EDataType && feat.isMany()) {
                    result.add(feat);
                }
            }
        }
        return result;
    }

    /**
     * Copies the map values in HashMap iteration order, so the order of the generated previous
     * feature constants follows that order rather than model order.
     */
    private List getExtraPreviousFeaturesList() {
        List result = new ArrayList();
        Collection c = extraPreviousFeatures.values();
        for (Iterator it = c.iterator(); it.hasNext();) {
            result.add(it.next());
        }
        return result;
    }

    /**
     * "size" becomes "size_int", the constant name for a feature in case labels.
     */
    private String getFeatureVarName(EStructuralFeature feature) {
        return new StringBuffer(String.valueOf(feature.getName())).append("_int").toString();
    }

    /**
     * Declared attributes followed by declared references; inherited features are not included.
     */
    private List getFeatures(EClass ec) {
        List result = new BasicEList();
        result.addAll(ec.getEAttributes());
        result.addAll(ec.getEReferences());
        return result;
    }

    /**
     * Compares by name against the duplicate-keeping list; the feature itself is skipped by
     * identity, so a repeated entry of the same object is also skipped.
     */
    private List getFeaturesWithSameName(EStructuralFeature feature) {
        List result = new BasicEList();
        Collection feats = getAllFeaturesWithDups();
        for (Iterator it = feats.iterator(); it.hasNext();) {
            EStructuralFeature feat = (EStructuralFeature) it.next();
            if (feature != feat) {
                if (feature.getName().equals(feat.getName())) {
                    result.add(feat);
                }
            }
        }
        return result;
    }

    /**
     * Creates missing parent directories first, then opens a file writer, or an in-memory writer
     * when no file name is set. An opening failure is printed and not rethrown, so later writes go
     * through out, which also prints and continues.
     */
    private void setFile() {
        if (filename != null) {
            processDirectory(filename);
        }
        try {
            if (filename != null) {
                fs = new FileOutputStream(filename);
                os = new OutputStreamWriter(fs);
            } else {
                baos = new ByteArrayOutputStream();
                os = new OutputStreamWriter(baos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the class name at the first "Previous": "XPrevious" becomes "X". Only previous-pass
     * code calls it, where generate has appended that suffix; generated code casts this to the
     * current class to reach fields that only the current class declares.
     */
    private String getLatestClassName() {
        return className.substring(0, className.indexOf("Previous"));
    }

    /**
     * Returns an expression yielding the feature's value on ownerVariable. Previous-model objects
     * are dynamic EObjects, so the previous pass uses the reflective getFeature(owner,"children");
     * the current pass uses the typed getter, e.g. owner.getChildren() for feature "children".
     */
    private String getListMethodName(String ownerVariable, EStructuralFeature feature) {
        String featureName = feature.getName();
        String methodName;
        if (previousVersion) {
            methodName = new StringBuffer("getFeature(").append(ownerVariable).append(",\"").append(feature.getName()).append("\")").toString();
        } else {
            methodName = new StringBuffer(String.valueOf(ownerVariable)).append(".get").append(featureName.substring(0, 1).toUpperCase()).append(featureName.substring(1)).append("()").toString();
        }
        return methodName;
    }

    /**
     * Returns a call left open for its argument; the caller appends the value and the closing
     * parenthesis. For feature "label" on "obj": current single gives "obj.setLabel(", current
     * many gives "((InternalEList)obj.getLabel()).addUnique(", previous single gives
     * "setFeature(obj,label_literal,", previous many gives the addUnique form on
     * getFeature(obj,"label").
     */
    private String getMethodName(String ownerVariable, EStructuralFeature feature) {
        String featureName = feature.getName();
        String methodName;
        if (previousVersion) {
            if (feature.isMany()) {
                methodName = new StringBuffer("((InternalEList) getFeature(").append(ownerVariable).append(",\"").append(feature.getName()).append("\")).addUnique(").toString();
            } else {
                methodName = new StringBuffer("setFeature(").append(ownerVariable).append(",").append(feature.getName()).append("_literal,").toString();
            }
        } else {
            if (feature.isMany()) {
                methodName = new StringBuffer("((InternalEList)").append(ownerVariable).append(".get").append(featureName.substring(0, 1).toUpperCase()).append(featureName.substring(1)).append("()).addUnique(").toString();
            } else {
                methodName = new StringBuffer(String.valueOf(ownerVariable)).append(".set").append(featureName.substring(0, 1).toUpperCase()).append(featureName.substring(1)).append("(").toString();
            }
        }
        return methodName;
    }

    /**
     * Decides whether a feature arrives as a child element rather than an XML attribute. Transient
     * features never do; references do when typed by a class or when many-valued with a non-data
     * type; attributes do only when multi-valued and typed by a data type.
     */
    private boolean isNestedElement(EStructuralFeature feature) {
        if (feature.isTransient())
            return false;
        if (feature instanceof EReference) {
            if (((EReference) feature).getEType() instanceof EClass) {
                return true;
            }
            if (feature.isMany()) {
                if (!(((EReference) feature).getEType() instanceof EDataType)) {
                    return true;
                }
            }
        }
        if (feature instanceof EAttribute) {
            if (feature.getEType() instanceof EDataType && feature.isMany()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The previous pass starts from the extra previous features of the class only; the current
     * pass uses every feature, inherited ones included. Features typed by an abstract class of the
     * running model are dropped before the element test.
     */
    private List getNestedObjectFeatures(EClass ec) {
        List result = new BasicEList();
        EStructuralFeature feature;
        List feats;
        if (previousVersion) {
            feats = getPreviousFeaturesForClass(ec);
        } else {
            feats = ec.getEAllStructuralFeatures();
        }

        for (Iterator it = feats.iterator(); it.hasNext();) {
            feature = (EStructuralFeature) it.next();
            HashSet absClasses = previousVersion ? previousAbstractClasses : abstractClasses;
            // Membership is checked with the abstract set of the running pass, so an abstract
            // class of one model does not affect the other pass.
            if (!absClasses.contains(feature.getEType())) {
                if (isNestedElement(feature)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    /**
     * True when no current class has the same full name, meaning instances of the class can exist
     * only as dynamic previous-model EObjects. For a current class the answer is false, since it
     * matches itself.
     */
    private boolean isOnlyPreviousClass(EClass ec) {
        String eClassFullName = getClassFullName(ec);
        for (Iterator it = classes.iterator(); it.hasNext();) {
            EClass c = (EClass) it.next();
            String className = getClassFullName(c);
            if (className.equals(eClassFullName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a copy of the whole previousClasses list without any test; after trimming it holds
     * the previous classes that still have extra features.
     */
    private List getOnlyPreviousClasses() {
        List result = new ArrayList();
        for (Iterator it = previousClasses.iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            result.add(ec);
        }
        return result;
    }

    /**
     * Walks up the super packages and prepends each lower-cased name: "Graph" inside "Model" gives
     * "model.graph".
     */
    private String getPackageFullName(EPackage epackage) {
        String name = epackage.getName().toLowerCase();
        while (epackage.getESuperPackage() != null) {
            epackage = epackage.getESuperPackage();
            name = new StringBuffer(String.valueOf(epackage.getName().toLowerCase())).append(".").append(name).toString();
        }

        return name;
    }

    /**
     * "model.graph" becomes "model_graph", used in the generated previousPackage_ constant names.
     */
    private String getPackageUniqueName(EPackage epackage) {
        return getPackageFullName(epackage).replace('.', '_');
    }

    /**
     * Pre-order walk: a package is added before its subpackages, which fixes the order of packages
     * and so the factory numbers. A package counts when it has any classifier, data types and
     * enums included, while only EClasses are sorted into abstractClasses or classes.
     */
    private void getPackagesAndClasses(EPackage epackage) {
        if (epackage.getEClassifiers().size() > 0) {
            packages.add(epackage);
        }
        for (Iterator it = epackage.getESubpackages().iterator(); it.hasNext();) {
            EPackage subPackage = (EPackage) it.next();
            getPackagesAndClasses(subPackage);
        }
        for (Iterator it4 = epackage.getEClassifiers().iterator(); it4.hasNext();) {
            EClassifier classifier = (EClassifier) it4.next();
            if (classifier instanceof EClass) {
                EClass eclass = (EClass) classifier;
                if (eclass.isAbstract()) {
                    abstractClasses.add(classifier);
                    continue;
                }
                classes.add(classifier);
            }
        }

    }

    /**
     * Switches generate and all writers to the previous pass.
     */
    private void setPrevious(boolean b) {
        previousVersion = b;
    }

    // finds any extra features in the previous version and drops the
    // previous classes that have none
    //
    private void getPreviousExtraPackagesClassesFeatures() {
        // Each key records the containing class, name, type, kind, multiplicity, transient flag
        // and upper bound, so changing any of them in the previous model makes that feature count
        // as extra. Transient and volatile features are ignored on both sides.
        List featuresInCurrentVersion = new ArrayList();
        for (Iterator it = classes.iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            EList all_feat_list = ec.getEAllStructuralFeatures();
            for (Iterator it2 = all_feat_list.iterator(); it2.hasNext();) {
                EStructuralFeature feature = (EStructuralFeature) it2.next();
                if (!feature.isTransient() && !feature.isVolatile()) {
                    String uniqueFeatureName = getUniqueFeatureName(feature);
                    if (!currentAllFeatures.containsKey(uniqueFeatureName))
                        currentAllFeatures.put(uniqueFeatureName, feature);

                    featuresInCurrentVersion.add(uniqueFeatureName);
                }
            }
        }
        // Iterates over an array copy because classes with no extra feature are removed from
        // previousClasses inside the loop.
        EClass[] ec_e = new EClass[previousClasses.size()];
        previousClasses.toArray(ec_e);
        for (int i = 0; i < ec_e.length; i++) {
            EClass ec = ec_e[i];
            EList all_feat_list = ec.getEAllStructuralFeatures();
            boolean isRemoved = true;
            for (Iterator it = all_feat_list.iterator(); it.hasNext();) {
                EStructuralFeature feature = (EStructuralFeature) it.next();
                if (!feature.isTransient() && !feature.isVolatile()) {
                    String uniqueFeatureName = getUniqueFeatureName(feature);
                    if (!featuresInCurrentVersion.contains(uniqueFeatureName)) {
                        isRemoved = false;
                        // Prints the key of each extra feature to the console as it is found.
                        System.out.println(uniqueFeatureName);
                        // keep track if the feature is an extra feature in the
                        // previous scanner
                        if (!extraPreviousFeatures.containsKey(uniqueFeatureName)) {
                            extraPreviousFeatures.put(uniqueFeatureName, feature);
                        }
                        // if the feature in the previous scanner is a
                        // reference, we need to
                        // also save the opposite ,if any
                        if (feature instanceof EReference) {
                            EReference eReference = ((EReference) feature);
                            // Also keeps the other end of a bidirectional reference when that end
                            // is not in the current model, so the previous scanner can describe
                            // both ends.
                            if ((eReference.getEOpposite() != null)) {
                                eReference = eReference.getEOpposite();
                                if (!eReference.isTransient() && !eReference.isVolatile()) {
                                    uniqueFeatureName = getUniqueFeatureName(eReference);
                                    if (!featuresInCurrentVersion.contains(uniqueFeatureName) && !extraPreviousFeatures.containsKey(uniqueFeatureName)) {
                                        extraPreviousFeatures.put(uniqueFeatureName, eReference);
                                    }

                                }
                            }
                        }
                    }

                }
            }
            if (isRemoved) {
                previousClasses.remove(ec);
            }
        }
        // Rebuilt from the surviving classes, so packages whose classes were all dropped get no
        // string constants or factory numbers; a package is listed once, in first-seen order.
        previousPackages.clear();
        for (Iterator it = previousClasses.iterator(); it.hasNext();) {
            EClass eclass = (EClass) it.next();
            if (!previousPackages.contains(eclass.getEPackage())) {
                previousPackages.add(eclass.getEPackage());
            }
        }
    }

    /**
     * Includes inherited features of the class that are values of extraPreviousFeatures; EMF
     * objects compare by identity here, so only features from the previous model match.
     */
    private List getPreviousFeaturesForClass(EClass ec) {
        List result = new ArrayList();
        for (Iterator it = ec.getEAllStructuralFeatures().iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (extraPreviousFeatures.containsValue(feature)) {
                result.add(feature);
            }
        }
        return result;
    }

    /**
     * Mirror of getPackagesAndClasses filling the previous-model lists; the same pre-order and
     * abstract-class rules apply.
     */
    private void getPreviousPackagesAndClasses(EPackage epackage) {
        if (epackage.getEClassifiers().size() > 0) {
            previousPackages.add(epackage);
        }
        for (Iterator it = epackage.getESubpackages().iterator(); it.hasNext();) {
            EPackage subPackage = (EPackage) it.next();
            getPreviousPackagesAndClasses(subPackage);
        }
        for (Iterator it4 = epackage.getEClassifiers().iterator(); it4.hasNext();) {
            EClassifier classifier = (EClassifier) it4.next();
            if (classifier instanceof EClass) {
                EClass eclass = (EClass) classifier;
                if (eclass.isAbstract()) {
                    previousAbstractClasses.add(classifier);
                    continue;
                }
                previousClasses.add(classifier);
            }
        }
    }

    /**
     * Scans the current concrete classes for those listing ec among all their supertypes; in the
     * previous pass a subtype is kept only when the same object is also in previousClasses.
     */
    private List getSubTypes(EClass ec) {
        List result = new ArrayList();
        for (Iterator it = classes.iterator(); it.hasNext();) {
            EClass subtype = (EClass) it.next();
            EList allSuperTypes = subtype.getEAllSuperTypes();
            if (allSuperTypes.contains(ec)) {
                if (previousVersion && !previousClasses.contains(subtype)) {
                    continue;
                }
                result.add(subtype);
            }
        }
        return result;
    }

    /**
     * Upper-cased package path plus class name, e.g. "MODEL.GRAPH.Node"; it starts each feature
     * key, which hasPreviousExtraNestedObjects and hasPreviousExtraRefs use for prefix matching.
     */
    private String getUniqueClassName(EClassifier eclass) {
        return new StringBuffer(String.valueOf(getPackageFullName(eclass.getEPackage()).toUpperCase())).append(".").append(eclass.getName()).toString();
    }

    /**
     * Builds the key that compares features across versions. Example: single, non-transient
     * attribute "size" of Node typed EInt gives
     * "MODEL.GRAPH.Node:size:ECORE.EInt:attribute:not_multi_value:single:not_transient:1". An
     * unbounded feature ends in ":-1", and references carry "reference:containment" or
     * "reference:not_containment" in the kind slot.
     */
    private String getUniqueFeatureName(EStructuralFeature feature) {
        String feature_type = "datatype";
        if (feature instanceof EReference) {
            feature_type = new StringBuffer(String.valueOf("reference")).append(((EReference) feature).isContainment() ? ":containment" : ":not_containment").toString();
        }
        if (feature instanceof EAttribute) {
            feature_type = new StringBuffer(String.valueOf("attribute")).append((feature.getEType() instanceof EDataType && feature.isMany()) ? ":multi_value" : ":not_multi_value").toString();
        }
        return new StringBuffer(String.valueOf(getUniqueClassName(feature.getEContainingClass()))).append(":").append(feature.getName()).append(":").append(getUniqueClassName(feature.getEType())).append(":").append(feature_type).append(":").append(feature.isMany() ? "many" : "single").append(":").append(feature.isTransient() ? "transient" : "not_transient").append(":").append(feature.getUpperBound()).toString();
    }

    /**
     * Upper-cases the first character: "trace" becomes "Trace". An empty string throws, so callers
     * must pass a non-empty prefix or name.
     */
    private String getUpperCaseName(String literal) {
        String varName = literal;
        varName = new StringBuffer(String.valueOf(varName.substring(0, 1).toUpperCase())).append(varName.substring(1)).toString();
        return varName;
    }

    /**
     * True when some non-transient, many-valued, non-containment reference (inherited included)
     * has no opposite or a non-containment opposite.
     */
    private boolean classHasMultiRefFeature(EClass ec) {
        for (Iterator it = ec.getEAllStructuralFeatures().iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (feature.isMany()) {
                if (feature instanceof EReference) {
                    if (!feature.isTransient()) {
                        EReference ref = (EReference) feature;
                        EReference opposite = ref.getEOpposite();
                        if (!ref.isContainment()) {
                            if (opposite == null || !opposite.isContainment()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds references held as IDs in the XML: non-containment, non-transient, and without a
     * containment opposite. In the previous pass only references recorded as extra count. A true
     * result gives the class a setXRefs method and a case in processForwardReference.
     */
    private boolean classHasRefFeatures(EClass ec) {
        for (Iterator it = ec.getEAllStructuralFeatures().iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (feature instanceof EReference) {
                EReference ref = (EReference) feature;
                EReference opposite = ref.getEOpposite();
                if (!ref.isContainment()) {
                    if (!ref.isTransient()) {
                        if (opposite == null || !opposite.isContainment()) {
                            if (previousVersion) {
                                if (extraPreviousFeatures.containsValue(ref)) {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Closing the writer flushes buffered text before the file stream is closed or the buffer is
     * read into fileContents; failures are printed and not rethrown.
     */
    private void endFile() {
        try {
            os.close();
            if (filename != null) {
                fs.close();
            } else {
                fileContents = baos.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by name alone, so the current class skips a feature constant whenever the Previous
     * superclass declares one with that name, whatever its type or owner.
     */
    private boolean existPreviousFeatureWithSameName(EStructuralFeature feature) {
        for (Iterator it = extraPreviousFeatures.values().iterator(); it.hasNext();) {
            EStructuralFeature f = (EStructuralFeature) it.next();
            if (f.getName().equals(feature.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each type by identity with the first feature's type; an empty list throws on
     * get(0).
     */
    private boolean featuresHaveSameType(List features) {
        EStructuralFeature firstFeature = (EStructuralFeature) features.get(0);
        EClassifier etype = firstFeature.getEType();
        for (Iterator it = features.iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (feature.getEType() != etype) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emits the body of createObject: a switch on elementNumber with one case per class, selected
     * by the class constant. In the previous pass, classes that also exist in the current model
     * are skipped, since the current class's createObject handles them first. The counter gives
     * every case a distinct local name (object1, object2...) because all cases of a Java switch
     * share one scope.
     */
    private void generateSwitchStatement(List classes) {
        String nspace = "      ";
        out(new StringBuffer(String.valueOf(nspace)).append("switch (elementNumber) {").toString());
        int number = 0;
        EClass ec;
        for (Iterator it = classes.iterator(); it.hasNext();) {
            ec = (EClass) it.next();
            if (previousVersion) {
                if (!isOnlyPreviousClass(ec)) {
                    continue;
                }
            }
            number++;

            String className = ec.getName();
            String variableName = getClassVariableName(ec);

            out(new StringBuffer(String.valueOf(nspace)).append("   case ").append(variableName).append(":").toString());
            if (previousVersion) {
                // Previous-only classes have no generated Java type, so an EClass is obtained by
                // namespace prefix and the previousPackage_ and previousClass_ constants, and a
                // plain EObject is given that class with eSetClass.
                out(new StringBuffer(String.valueOf(nspace)).append("      EClass class").append(number).append(" = getOrCreatePreviousEClass(\"").append(ec.getEPackage().getNsPrefix()).append("\",previousPackage_").append(getPackageUniqueName(ec.getEPackage())).append(" ,previousClass_").append(getClassUniqueName(ec)).append(");").toString());
                out(new StringBuffer(String.valueOf(nspace)).append("      EObject object").append(number).append(" = ecoreFactory.createEObject();").toString());
                out(new StringBuffer(String.valueOf(nspace)).append("      ((InternalEObject)object").append(number).append(").eSetClass(class").append(number).append(");").toString());
                out(new StringBuffer(String.valueOf(nspace)).append("      newObject = object").append(number).append(";").toString());
                out(new StringBuffer(String.valueOf(nspace)).append("      newType   = ").append(variableName).append(";").toString());
                if (hasPreviousExtraAttributes(ec)) {
                    out(new StringBuffer(String.valueOf(nspace)).append("      setPrevious_").append(getClassUniqueName(ec)).append("Attribs(object").append(number).append(");").toString());
                }
                out(new StringBuffer(String.valueOf(nspace)).append("      addPreviousObject(object").append(number).append(");").toString());
            } else {
                // for single package files the factory number is omitted
                //
                if (packages.size() == 1) {
                    out(new StringBuffer(String.valueOf(nspace)).append("      ").append(getClassFullName(ec)).append(" object").append(number).append(" = factory.create").append(className).append("();").toString());
                } else {
                    out(new StringBuffer(String.valueOf(nspace)).append("      ").append(getClassFullName(ec)).append(" object").append(number).append(" = factory").append(packagesToNumbers.get(ec.getEPackage().getName())).append(".create").append(className).append("();").toString());
                }
                out(new StringBuffer(String.valueOf(nspace)).append("      newObject = object").append(number).append(";").toString());
                out(new StringBuffer(String.valueOf(nspace)).append("      newType   = ").append(variableName).append(";").toString());
                if (hasNonTransientAttributes(ec)) {
                    out(new StringBuffer(String.valueOf(nspace)).append("      set").append(getClassUniqueName(ec)).append("Attribs(object").append(number).append(");").toString());
                }
                // New top-level objects of the current model go straight into extent with
                // addUnique, while previous-only objects are handed to addPreviousObject.
                out(new StringBuffer(String.valueOf(nspace)).append("      extent.addUnique(object").append(number).append(");").toString());
            }
            out(new StringBuffer(String.valueOf(nspace)).append("      break;").toString());
        }
        // Unknown element numbers end as NOT_AN_OBJECT in the Previous or standalone class; the
        // current class passes them to super.createObject so the Previous class can try its own
        // cases.
        out(new StringBuffer(String.valueOf(nspace)).append("   default:").toString());
        if (previousVersion) {
            out(new StringBuffer(String.valueOf(nspace)).append("      newObject = NOT_AN_OBJECT;").toString());
        } else if (latestOnly) {
            out(new StringBuffer(String.valueOf(nspace)).append("      newObject = NOT_AN_OBJECT;").toString());
        } else {
            out(new StringBuffer(String.valueOf(nspace)).append("      super.createObject();").toString());
        }
        out(new StringBuffer(String.valueOf(nspace)).append("}").toString());
    }

    /**
     * True when a non-transient feature is many-valued, which means the generated method needs its
     * local InternalEList variable.
     */
    private boolean hasIsManyFeature(List features) {
        for (Iterator it = features.iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (feature.isMany()) {
                if (!feature.isTransient()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In the current pass any feature, inherited included, can count; in the previous pass only
     * extra previous features are tested with isNestedElement.
     */
    private boolean hasNestedCase(EClass ec) {
        for (Iterator it = ec.getEAllStructuralFeatures().iterator(); it.hasNext();) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (!previousVersion || extraPreviousFeatures.containsValue(feature)) {
                if (isNestedElement(feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inherited attributes count; a true result means a setXAttribs method is written for the
     * class and called after creation.
     */
    private boolean hasNonTransientAttributes(EClass ec) {
        for (Iterator iterator = ec.getEAllAttributes().iterator(); iterator.hasNext();) {
            EAttribute attribute = (EAttribute) iterator.next();
            if (!attribute.isTransient() && !attribute.isVolatile()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Peers are matched by unique name. A current class with a peer gets no class constant in the
     * current pass, since the Previous superclass declares one with the same value computed from
     * "nsPrefix:Name".
     */
    private boolean hasPreviousClassPeer(EClass ec) {
        String name = getClassUniqueName(ec);
        for (Iterator it = previousClasses.iterator(); it.hasNext();) {
            EClass peer = (EClass) it.next();
            String peerName = getClassUniqueName(peer);
            if (name.equals(peerName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a same-named previous class has extra attributes; the current setXAttribs default
     * then forwards unknown attributes to setPrevious_XAttribs.
     */
    private boolean hasPreviousClassPeerWithExtraAttributes(EClass ec) {
        String name = getClassUniqueName(ec);
        for (Iterator it = previousClasses.iterator(); it.hasNext();) {
            EClass peer = (EClass) it.next();
            String peerName = getClassUniqueName(peer);
            if (name.equals(peerName)) {
                if (hasPreviousExtraAttributes(peer)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inherited attributes included; a match means the class gets a setPrevious_XAttribs method.
     */
    private boolean hasPreviousExtraAttributes(EClass ec) {
        for (Iterator it = ec.getEAllAttributes().iterator(); it.hasNext();) {
            EAttribute eatt = (EAttribute) it.next();
            if (extraPreviousFeatures.containsValue(eatt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches keys by their "UNIQUECLASS:" prefix, so only extra features whose containing class
     * has this unique name count; an extra feature inherited from a superclass has that
     * superclass's name in its key and does not match.
     */
    private boolean hasPreviousExtraNestedObjects(EClass ec) {
        String className = getUniqueClassName(ec);
        for (Iterator it = extraPreviousFeatures.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            EStructuralFeature feature = (EStructuralFeature) extraPreviousFeatures.get(key);
            if (key.startsWith(new StringBuffer(String.valueOf(className)).append(":").toString())) {
                if (isNestedElement(feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same prefix match, plus a ":reference:" kind segment; containment references and those with
     * a containment opposite do not count, since they are built as nested elements rather than
     * resolved by ID.
     */
    private boolean hasPreviousExtraRefs(EClass ec) {
        String className = getUniqueClassName(ec);
        for (Iterator it = extraPreviousFeatures.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            EStructuralFeature feature = (EStructuralFeature) extraPreviousFeatures.get(key);
            if (key.startsWith(new StringBuffer(String.valueOf(className)).append(":").toString())) {
                if (key.indexOf(":reference:") > 0) {
                    EReference ref = ((EReference) feature);
                    EReference opposite = ref.getEOpposite();
                    if (!ref.isContainment()) {
                        if (opposite == null || !opposite.isContainment()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Current packages get 1..n in list order, matching factory1..factoryN. A previous package
     * whose name is not yet mapped gets n + i + 1, where i is its index in previousPackages, so
     * numbers can skip: current [a, b] gives a=1, b=2, and previous [a, c] then gives c = 2 + 1 +
     * 1 = 4.
     */
    private void initPackagesToNumbers() {
        // generate package numbers to give an unique factory id
        int factoryNumber = 0;
        int size = packages.size();
        for (int i = 0; i < size; i++) {
            packagesToNumbers.put(((EPackage) packages.get(i)).getName(), new Integer(i + 1));
            factoryNumber++;
        }
        size = previousPackages.size();
        // add previous packages names
        for (int i = 0; i < size; i++) {
            if (!packagesToNumbers.containsKey(((EPackage) previousPackages.get(i)).getName())) {
                packagesToNumbers.put(((EPackage) previousPackages.get(i)).getName(), new Integer(factoryNumber + i + 1));
            }
        }
    }

    /**
     * Writes the text and a newline; a write error is printed and generation continues.
     */
    private void out(String text) {
        try {
            os.write(text, 0, text.length());
            os.write('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //
    // Writes the CreateObject block for a feature of the current model.
    //
    private void printCreateObjectBlock(int number, EClassifier type, EStructuralFeature feature) {
        if (type instanceof EDataType) {
            EDataType dataType = (EDataType) type;
            String className = dataType.getInstanceClassName();
            if (dataType.getInstanceClass().isPrimitive()) {
                className = new StringBuffer(String.valueOf(className.substring(0, 1).toUpperCase())).append(className.substring(1)).toString();
            }
            out("                  newObject = owner;");
            out(new StringBuffer("                  lists.add((EList) ").append(getListMethodName("owner", feature)).append(");").toString());
            out(new StringBuffer("                  newType   = ").append(feature.getName()).append("_int;").toString());
            out("                  attributeAsElement++;");
        } else {
            EClass ec = (EClass) type;
            String className = ec.getName();
            if (packages.size() == 1) {
                out(new StringBuffer("                  ").append(getClassFullName(ec)).append(" object").append(number).append(" = factory.create").append(className).append("();").toString());
            } else {
                out(new StringBuffer("                  ").append(getClassFullName(ec)).append(" object").append(number).append(" = factory").append(packagesToNumbers.get(ec.getEPackage().getName())).append(".create").append(className).append("();").toString());
            }
            out(new StringBuffer("                  newObject = object").append(number).append(";").toString());
            out(new StringBuffer("                  newType   = ").append(getClassVariableName(ec)).append(";").toString());
            if (hasNonTransientAttributes(ec)) {
                out(new StringBuffer("                  set").append(getClassUniqueName(ec)).append("Attribs(object").append(number).append(");").toString());
            }
            if (!feature.isMany()) {
                out(new StringBuffer("                  ").append(getMethodName("owner", feature)).append("object").append(number).append(");").toString());
            } else {
                out(new StringBuffer("                  list = (InternalEList) ").append(getListMethodName("owner", feature)).append(";").toString());
                out(new StringBuffer("                  list.addUnique(object").append(number).append(");").toString());
            }
        }
    }

    /**
     * Emits an empty doc comment with the EMF user-doc markers ahead of each generated member.
     */
    private void printGeneratedHeader() {
        out("\n   /**");
        out("   * <!-- begin-user-doc -->");
        out("   * <!-- end-user-doc -->");
        out("   */");
    }

    //
    // This is a common table of CreateObject events for features found
    // only in the previous model.
    //
    private void printPreviousCreateObjectBlock(int number, EClassifier type, EStructuralFeature feature) {
        // The data-type branch matches printCreateObjectBlock, so previous multi-valued attributes
        // fill their lists the same way.
        if (feature.getEType() instanceof EDataType) {
            EDataType dataType = (EDataType) type;
            String className = dataType.getInstanceClassName();
            if (dataType.getInstanceClass().isPrimitive()) {
                className = new StringBuffer(String.valueOf(className.substring(0, 1).toUpperCase())).append(className.substring(1)).toString();
            }
            out("                  newObject = owner;");
            out(new StringBuffer("                  lists.add((EList) ").append(getListMethodName("owner", feature)).append(");").toString());
            out(new StringBuffer("                  newType   = ").append(feature.getName()).append("_int;").toString());
            out("                  attributeAsElement++;");
        } else {
            EClass ec = (EClass) type;
            String className = ec.getName();
            // A class found only in the previous model is created as a dynamic EObject. Otherwise
            // the factory field and the setXAttribs method exist only in the current class, so the
            // code casts this to the name from getLatestClassName, the current class that extends
            // this one at run time.
            if (isOnlyPreviousClass(ec)) {
                out(new StringBuffer("                  EClass class").append(number).append(" = getOrCreatePreviousEClass(\"").append(ec.getEPackage().getNsPrefix()).append("\",previousPackage_").append(getPackageUniqueName(ec.getEPackage())).append(" ,previousClass_").append(getClassUniqueName(ec)).append(");").toString());
                out(new StringBuffer("                  EObject object").append(number).append(" = ecoreFactory.createEObject();").toString());
                out(new StringBuffer("                  ((InternalEObject)object").append(number).append(").eSetClass(class").append(number).append(");").toString());
                out(new StringBuffer("                  newObject = object").append(number).append(";").toString());
                out(new StringBuffer("                  newType   = ").append(getClassVariableName(ec)).append(";").toString());
                if (hasPreviousExtraAttributes(ec)) {
                    out(new StringBuffer("                  setPrevious_").append(getClassUniqueName(ec)).append("Attribs(object").append(number).append(");").toString());
                }
            } else {
                if (packages.size() == 1) {
                    out(new StringBuffer("                  ").append(getClassFullName(ec)).append(" object").append(number).append(" =((").append(getLatestClassName()).append(")this).factory.create").append(className).append("();").toString());
                } else {
                    out(new StringBuffer("                  ").append(getClassFullName(ec)).append(" object").append(number).append(" = ((").append(getLatestClassName()).append(")this).factory").append(packagesToNumbers.get(ec.getEPackage().getName())).append(".create").append(className).append("();").toString());
                }
                out(new StringBuffer("                  newObject = object").append(number).append(";").toString());
                out(new StringBuffer("                  newType   = ").append(getLatestClassName()).append(".").append(getClassVariableName(ec)).append(";").toString());
                if (hasNonTransientAttributes(ec)) {
                    out(new StringBuffer("                  ((").append(getLatestClassName()).append(")this).set").append(getClassUniqueName(ec)).append("Attribs(object").append(number).append(");").toString());
                }
            }
            // When the owner's class also exists in the current model, the link is handed to
            // addPreviousFeature as a PreviousFeature with the feature constant; otherwise it is
            // set reflectively through the name_literal constant.
            if (isLatestType(feature.getEContainingClass())) {
                out(new StringBuffer("                  addPreviousFeature(new PreviousFeature(owner,object").append(number).append(",").append(getFeatureVarName(feature)).append("));").toString());
            } else {
                out(new StringBuffer("                  setFeature(owner,").append(feature.getName()).append("_literal,object").append(number).append(");").toString());
            }
        }
    }

    /**
     * Creates all missing parent directories of the output file; a bare file name has no parent
     * and nothing is created.
     */
    private void processDirectory(String filename) {
        File fl = new File(filename);
        if (fl.getParent() == null)
            return;
        File dir = new File(fl.getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Keeps the concrete classes in their original order; every element must be an EClass or the
     * cast throws.
     */
    private List removeAbstractClasses(List list) {
        List result = new BasicEList();
        int max = list.size();
        for (int i = 0; i < max; i++) {
            EClass ec = (EClass) list.get(i);
            if (!ec.isAbstract()) {
                result.add(ec);
            }
        }
        return result;
    }

    /**
     * Keeps features whose type is an EClass, dropping those typed by data types and enums.
     */
    private List removeDataAndEnumFeatures(List list) {
        List result = new BasicEList();
        for (int i = 0, max = list.size(); i < max; i++) {
            EStructuralFeature feat = (EStructuralFeature) list.get(i);
            if (feat.getEType() instanceof EClass) {
                result.add(feat);
            }
        }
        return result;
    }

    /**
     * Keeps the first occurrence of each feature that is an extra previous feature, in input
     * order, so no case label is written twice.
     */
    private Collection removeDuplicatedPreviousFeatures(Collection featureCollection) {
        Collection result = new BasicEList();
        Iterator it = featureCollection.iterator();
        while (it.hasNext()) {
            EStructuralFeature feature = (EStructuralFeature) it.next();
            if (!result.contains(feature)) {
                if (extraPreviousFeatures.containsValue(feature)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    /**
     * Removes repeated objects while keeping order; the previous pass also drops features that are
     * not extra previous features.
     */
    private List removeDuplicatesOrIgnored(Collection list) {
        List result = new BasicEList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (!result.contains(obj)) {
                if (previousVersion) {
                    if (extraPreviousFeatures.containsValue(obj)) {
                        result.add(obj);
                    }
                } else {
                    result.add(obj);
                }
            }
        }
        return result;
    }

    /**
     * First feature per name wins: two inherited features both named "name" leave one. Case labels
     * are built from the name alone (name_int), so a second one would repeat a label and the
     * generated switch would not compile.
     */
    private List removeFeaturesWithSameName(List list) {
        List result = new BasicEList();
        List names = new ArrayList();
        String name;
        for (int i = 0, max = list.size(); i < max; i++) {
            EStructuralFeature feat = (EStructuralFeature) list.get(i);
            name = feat.getName();
            if (!names.contains(name)) {
                result.add(feat);
                names.add(name);
            }
        }
        return result;
    }

    /**
     * Writes previousPackage_<unique> = "<unique>" and previousClass_<unique> = "<ClassName>"
     * String constants that the generated getOrCreatePreviousEClass calls use;
     * previousConstantsNames keeps each at one declaration.
     */
    private void writeClassAndPackageStringConstants() {
        Iterator it;
        for (it = previousPackages.iterator(); it.hasNext();) {
            EPackage epackage = (EPackage) it.next();
            if (!previousConstantsNames.containsKey(epackage)) {
                previousConstantsNames.put(epackage, getPackageUniqueName(epackage));
                out(new StringBuffer("   protected static final String previousPackage_").append(getPackageUniqueName(epackage)).append(" = \"").append(getPackageUniqueName(epackage)).append("\";").toString());
            }
        }
        for (it = previousClasses.iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            if (!previousConstantsNames.containsKey(ec)) {
                previousConstantsNames.put(ec, ec.getName());
                out(new StringBuffer("   protected static final String previousClass_").append(getClassUniqueName(ec)).append(" = \"").append(ec.getName()).append("\";").toString());
            }
        }

    }

    /**
     * Previous pass: every remaining previous class gets its constant without a collision check,
     * and the value is still reserved in hashCodes. Current pass: a class gets one when latestOnly
     * is set or it has no previous peer; a value already in hashCodes prints a warning and the
     * declaration is skipped.
     */
    private void writeClassIntegerDeclarations() {
        out("");

        if (previousVersion) {
            EClass ec;
            for (Iterator it = previousClasses.iterator(); it.hasNext();) {
                ec = (EClass) it.next();
                // The value is the String hash of "nsPrefix:ClassName", e.g. "g:Node" for class
                // Node with prefix "g", the same text getXMIClassName hashes, so both passes give
                // equal values for equal names.
                String fullName = new StringBuffer(String.valueOf(ec.getEPackage().getNsPrefix())).append(":").append(ec.getName()).toString();
                int hashCode = fullName.hashCode();
                Integer hashCodeInteger = new Integer(hashCode);
                out(new StringBuffer("   protected static final int ").append(getClassVariableName(ec)).append(" = ").append(hashCode).append(";").toString());
                hashCodes.add(hashCodeInteger);
            }
            return;
        }
        List allClasses = classes;

        for (Iterator it = allClasses.iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            if (latestOnly || !hasPreviousClassPeer(ec)) {
                int hashCode = getXMIClassName(ec);
                Integer hashCodeInteger = new Integer(hashCode);
                if (hashCodes.contains(hashCodeInteger)) {
                    System.out.println(new StringBuffer("Warning!!!!! Same hashcode value: ").append(hashCode).toString());
                    System.out.println(new StringBuffer("name: ").append(ec.getName()).toString());
                } else {
                    out(new StringBuffer("   protected static final int ").append(getClassVariableName(ec)).append(" = ").append(hashCode).append(";").toString());
                }
                hashCodes.add(hashCodeInteger);
            }
        }
    }

    /**
     * Returns the hash of "nsPrefix:ClassName"; getTypeAttributeInt hashes the raw xsi:type value,
     * so an xsi:type of "g:Node" equals the constant of Node in a package with prefix "g".
     */
    private int getXMIClassName(EClass ec) {
        String fullName = new StringBuffer(String.valueOf(ec.getEPackage().getNsPrefix())).append(":").append(ec.getName()).toString();
        return fullName.hashCode();
    }

    /**
     * The generated constructor only forwards the input stream and resource to the superclass.
     */
    private void writeConstructor() {
        printGeneratedHeader();
        out(new StringBuffer("   ").append(className).append("(InputStream is, XMIResource resource) {").toString());
        out("      super(is, resource);");
        out("   }");
    }

    /**
     * Writes convertFromElementCDATA as a switch on owner type and then on feature, for
     * multi-valued data-type attributes. Each case returns <Type>.valueOf(value), where primitive
     * instance names get their first letter upper-cased, e.g. double becomes Double. Without
     * latestOnly the method falls back to the superclass for unmatched pairs.
     */
    private void writeConvertFromCDATAmethod() {
        Iterator it;
        if (previousVersion) {
            it = previousClasses.iterator();
        } else {
            it = classes.iterator();
        }
        printGeneratedHeader();
        out("   protected Object convertFromElementCDATA(int ownerInt,int featureInt, String value) {");
        out("      switch(ownerInt) {");
        while (it.hasNext()) {
            EClass ec = (EClass) it.next();
            List features = getNestedObjectFeatures(ec);
            List datatype_is_many_features = getEDataTypeIsManyFeatures(features);
            Iterator it2 = datatype_is_many_features.iterator();
            if (it2.hasNext()) {
                out(new StringBuffer("         case ").append(getClassVariableName(ec)).append(":").toString());
                out("            switch(featureInt) {");
                while (it2.hasNext()) {
                    EStructuralFeature feat = (EStructuralFeature) it2.next();
                    out(new StringBuffer("               case ").append(feat.getName()).append("_int:").toString());
                    EDataType dataType = (EDataType) feat.getEType();
                    String instanceType = dataType.getInstanceClassName();
                    if (dataType.getInstanceClass().isPrimitive()) {
                        instanceType = new StringBuffer(String.valueOf(instanceType.substring(0, 1).toUpperCase())).append(instanceType.substring(1)).toString();
                    }
                    out(new StringBuffer("                  return ").append(instanceType).append(".valueOf(value);").toString());
                }
                out("            }");
                out("            break;");
            }
        }
        out("      }");
        if (!latestOnly) {
            out("      return super.convertFromElementCDATA(ownerInt,featureInt,value);");
        }
        out("   }");
    }

    //
    // Generates the createNestedObject method, which dispatches on the
    // owner type to the per class NestedObj methods.
    //
    private void writeCreateNestedObject() {
        printGeneratedHeader();
        if (previousVersion) {
            out("   protected void createNestedObject() {");
        } else {
            out("   protected void createNestedObject() {");
        }
        // In the generated method the owner is the last object on the objects stack and its type
        // is the entry before typeIndex in types.
        out("      Object owner = objects.get(objects.size() - 1);");
        out("      int ownerType = types[typeIndex - 1];");
        out("      switch (ownerType) {");
        for (Iterator it = getCreateNestedObjectCases().iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            // The Previous class handles only owners that exist solely in the previous model;
            // owners shared with the current model are dispatched by the current class.
            if (previousVersion && !isOnlyPreviousClass(ec)) {
                continue;
            }
            out(new StringBuffer("         case ").append(getClassVariableName(ec)).append(":").toString());
            List subtypes = getSubTypes(ec);
            if (subtypes.size() > 0) {
                // The inner switch uses the hash of the element's xsi:type; 0 means no xsi:type
                // was given, so the declared class handles it, while a subtype's constant selects
                // that subtype's method.
                out("            switch (getTypeAttributeInt()) {");
                if (previousVersion) {
                    if (isOnlyPreviousClass(ec)) {
                        out("              case 0:");
                        out(new StringBuffer("                createPrevious_").append(getClassUniqueName(ec)).append("NestedObj((EObject) owner);").toString());
                        out("                break;");
                    }
                } else {
                    out("              case 0:");
                    out(new StringBuffer("                create").append(getClassUniqueName(ec)).append("NestedObj((").append(getClassFullName(ec)).append(") owner);").toString());
                    out("                break;");
                }
                for (Iterator it2 = subtypes.iterator(); it2.hasNext();) {
                    EClass subtype = (EClass) it2.next();
                    if (previousVersion) {
                        if (isOnlyPreviousClass(subtype)) {
                            out(new StringBuffer("              case ").append(getClassVariableName(subtype)).append(":").toString());
                            out(new StringBuffer("                createPrevious_").append(getClassUniqueName(subtype)).append("NestedObj((EObject) owner);").toString());
                            out("                break;");
                        }
                    } else {
                        out(new StringBuffer("              case ").append(getClassVariableName(subtype)).append(":").toString());
                        out(new StringBuffer("                create").append(getClassUniqueName(subtype)).append("NestedObj((").append(getClassFullName(subtype)).append(") owner);").toString());
                        out("                break;");
                    }
                }
                out("              default:");
                out("                 ;");
                out("            }");
            } else {
                if (previousVersion) {
                    out(new StringBuffer("            createPrevious_").append(getClassUniqueName(ec)).append("NestedObj((EObject)owner);").toString());
                } else {
                    out(new StringBuffer("            create").append(getClassUniqueName(ec)).append("NestedObj((").append(getClassFullName(ec)).append(") owner);").toString());
                }
            }
            out("            break;");
        }
        out("         default:");
        if (previousVersion) {
            out("           ;");
        } else {
            // Unknown owners in the current class go to super, which in the two-version flow is
            // the Previous class.
            out("            super.createNestedObject();");
        }

        out("      }");
        out("   }");
    }

    //
    // Generates the methods which create the nested objects for a specific
    // object type. Previous and base versions of every class
    //
    private void writeCreateNestedObjectMethods() {
        // One method per class with nested features. Features are reduced to one per name first,
        // since labels are name_int. The counter i grows once per feature and once per emitted
        // create block, so every objectN local in the method gets a distinct N.
        for (Iterator it = getCreateNestedObjectCases().iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            List nestedFeatures = getNestedObjectFeatures(ec);
            nestedFeatures = removeFeaturesWithSameName(nestedFeatures);
            if (nestedFeatures.isEmpty()) {
                continue;
            }
            if (previousVersion) {
                printGeneratedHeader();
                out(new StringBuffer("   protected void createPrevious_").append(getClassUniqueName(ec)).append("NestedObj(EObject owner) {").toString());

            } else {
                printGeneratedHeader();
                out(new StringBuffer("   protected void create").append(getClassUniqueName(ec)).append("NestedObj(").append(getClassFullName(ec)).append(" owner) {").toString());
            }

            if (hasIsManyFeature(nestedFeatures)) {
                out("      InternalEList list;");
            }

            out("      switch(elementNumber) {");
            int i = 0;
            for (Iterator it2 = nestedFeatures.iterator(); it2.hasNext();) {
                EStructuralFeature feat = (EStructuralFeature) it2.next();
                if (previousVersion) {
                    if (!extraPreviousFeatures.containsValue(feat)) {
                        continue;
                    }
                }
                i++;

                out(new StringBuffer("         case ").append(feat.getName()).append("_int:").toString());
                List subtypes = null;
                EClass ec2 = null;
                if (!(feat.getEType() instanceof EDataType)) {
                    ec2 = (EClass) feat.getEType();
                    subtypes = getSubTypes(ec2);
                }
                // When the declared type has subtypes, the element's xsi:type chooses the concrete
                // class. A 0 case for the declared type is written only when that type is not
                // abstract.
                if (subtypes != null && subtypes.size() > 0) {
                    out("            switch (getTypeAttributeInt()) {");
                    if (ec2.isAbstract()) {
                    } else {
                        if (previousVersion) {
                            if (isOnlyPreviousClass(ec2)) {
                                out("              case 0:");
                                printPreviousCreateObjectBlock(i++, ec2, feat);
                                out("                break;");
                            }
                        } else {
                            out("              case 0:");
                            printCreateObjectBlock(i++, ec2, feat);
                            out("                break;");
                        }
                    }
                    for (Iterator it3 = subtypes.iterator(); it3.hasNext();) {
                        EClass ec3 = (EClass) it3.next();
                        if (previousVersion) {
                            if (isOnlyPreviousClass(ec2)) {
                                out(new StringBuffer("              case ").append(getClassVariableName(ec3)).append(":").toString());
                                printPreviousCreateObjectBlock(i++, ec3, feat);
                                out("                break;");
                            }
                        } else {
                            out(new StringBuffer("              case ").append(getClassVariableName(ec3)).append(":").toString());
                            printCreateObjectBlock(i++, ec3, feat);
                            out("                break;");
                        }
                    }
                    out("              default:");
                    out("                 ;");
                    out("            }");

                } else {
                    if (previousVersion) {
                        printPreviousCreateObjectBlock(i++, feat.getEType(), feat);
                    } else {
                        printCreateObjectBlock(i++, feat.getEType(), feat);
                    }
                }
                out("            break;");
            }
            out("         default:");
            if (previousVersion) {
                out("            newObject = NOT_AN_OBJECT;");
            } else if (hasPreviousExtraNestedObjects(ec)) {
                out(new StringBuffer("            createPrevious_").append(getClassUniqueName(ec)).append("NestedObj((EObject) owner);").toString());
            } else {
                out("            newObject = NOT_AN_OBJECT;");
            }
            out("      }");
            out("   }");
        }
    }

    //
    // Generates the createObject method, which creates an object for
    // the current element number
    //
    private void writeCreateObject() {
        // The switch body comes from generateSwitchStatement, using the class list of the running
        // pass.
        printGeneratedHeader();
        out("   protected void createObject() {");
        if (previousVersion) {
            generateSwitchStatement(previousClasses);
        } else {
            generateSwitchStatement(classes);
        }
        out("   }");
    }

    private void writeCreatePreviousClass() {

    }

    //
    // Generates code to create a previous feature (attribute or reference)
    // using EMF.
    //
    private void writeCreatePreviousExtraFeature() {
        printGeneratedHeader();
        out("   protected EStructuralFeature createPreviousExtraFeature(int classInt, String featureName, Object value) {");
        out("      EClass cls=null;");
        out("      EAttributeImpl a=null;");
        out("      EReferenceImpl r=null;");
        out("      switch(classInt) {");
        // Each feature case is selected by featureName.hashCode(), which works because each
        // feature constant name_int holds the hash of its name.
        for (Iterator it = getOnlyPreviousClasses().iterator(); it.hasNext();) {
            EClass ec = (EClass) it.next();
            out(new StringBuffer("         case ").append(getClassVariableName(ec)).append(":").toString());
            out(new StringBuffer("            cls = getOrCreatePreviousEClass(\"").append(ec.getEPackage().getNsPrefix()).append("\",previousPackage_").append(getPackageUniqueName(ec.getEPackage())).append(" ,previousClass_").append(getClassUniqueName(ec)).append(");").toString());
            out("            switch(featureName.hashCode()) {");
            for (Iterator itf = ec.getEAllStructuralFeatures().iterator(); itf.hasNext();) {
                EStructuralFeature feat = (EStructuralFeature) itf.next();
                if (!extraPreviousFeatures.containsValue(feat)) {
                    continue;
                }
                out(new StringBuffer("               case ").append(getFeatureVarName(feat)).append(":").toString());
                if (feat instanceof EAttribute) {
                    EAttributeImpl attribute = (EAttributeImpl) feat;
                    // When the feature's type also exists in the current model, the EClass of the
                    // value supplied at run time is used as the type; otherwise a previous
                    // classifier is looked up by namespace prefix, package constant and type name.
                    if (isLatestType(attribute.getEType())) {
                        out(new StringBuffer("                  a = createEAttribute(cls,featureName,").append(attribute.getLowerBound()).append(",").append(attribute.getUpperBound()).append(",((EObject)value).eClass());").toString());
                    } else {
                        out(new StringBuffer("                  a = createEAttribute(cls,featureName,").append(attribute.getLowerBound()).append(",").append(attribute.getUpperBound()).append(",getOrCreatePreviousEClassifier(\"").append(attribute.getEType().getEPackage().getNsPrefix()).append("\",previousPackage_").append(getPackageUniqueName(attribute.getEType().getEPackage())).append(" ,\"").append(attribute.getEType().getName()).append("\"));").toString());
                    }
                    // The model's default value is written as a literal when present; otherwise
                    // getDefaultValue supplies a zero literal for the numeric types it knows.
                    if (attribute.getDefaultValue() != null) {
                        out(new StringBuffer("                  a.setDefaultValueLiteral(\"").append(attribute.getDefaultValue()).append("\");").toString());
                    } else {
                        out(new StringBuffer("                  a.setDefaultValueLiteral(\"").append(getDefaultValue(attribute.getEType())).append("\");").toString());
                    }
                    out("                  break;");
                } else {
                    EReference reference = (EReference) feat;
                    if (isLatestType(reference.getEType())) {
                        out(new StringBuffer("                  r = createEReference(cls,featureName,").append(reference.getLowerBound()).append(",").append(reference.getUpperBound()).append(",((EObject)value).eClass());").toString());
                    } else {
                        out(new StringBuffer("                  r = createEReference(cls,featureName,").append(reference.getLowerBound()).append(",").append(reference.getUpperBound()).append(",getOrCreatePreviousEClassifier(\"").append(reference.getEType().getEPackage().getNsPrefix()).append("\",previousPackage_").append(getPackageUniqueName(reference.getEType().getEPackage())).append(" ,\"").append(reference.getEType().getName()).append("\"));").toString());
                    }
                    if (reference.getDefaultValue() != null) {
                        out(new StringBuffer("                  r.setDefaultValueLiteral(\"").append(reference.getDefaultValue()).append("\");").toString());
                    } else {
                        out(new StringBuffer("                  r.setDefaultValueLiteral(\"").append(getDefaultValue(reference.getEType())).append("\");").toString());
                    }
                    out("                  break;");
                }
            }
            out("               default:");
            out("                  ;");
            out("            }");
            out("            break;");
        }
        out("         default:");
        out("            ;");
        out("      }");
        // The generated method returns whichever of the attribute or the reference was created, or
        // null when no case matched.
        out("      return (a!=null ? (EStructuralFeature)a : (EStructuralFeature)r);");
        out("   }");
    }

    /**
     * True when some current class has the same full name as the given classifier, i.e. the type
     * can be handled by generated current-model code.
     */
    private boolean isLatestType(EClassifier eclass) {
        String className = getClassFullName(eclass);
        for (Iterator it = classes.iterator(); it.hasNext();) {
            EClass c = (EClass) it.next();
            if (getClassFullName(c).equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chosen by the type's name; EDouble gives "0.0", EShort, EInt, ELong and EByte give "0", and
     * every other type returns null.
     */
    private String getDefaultValue(EClassifier etype) {
        if (etype.getName().equals("EDouble")) {
            return "0.0";
        }
        if (etype.getName().equals("EShort")) {
            return "0";
        }
        if (etype.getName().equals("EInt")) {
            return "0";
        }
        if (etype.getName().equals("ELong")) {
            return "0";
        }
        if (etype.getName().equals("EByte")) {
            return "0";
        }
        return null;
    }

    /**
     * Current pass only: one field per package, numbered from 1 in packages order so the numbers
     * match packagesToNumbers. The type is <Prefix>Factory, e.g. "TraceFactory factory1" for
     * nsPrefix "trace"; the Previous class reaches these fields through a cast to the current
     * class.
     */
    private void writeFactoryDeclarations() {
        out("");
        int packages_number = 1;
        if (!previousVersion) {
            for (Iterator it = packages.iterator(); it.hasNext();) {
                EPackage ep = (EPackage) it.next();
                String prefix = null;
                // prefixes containing dots fall back to the package name
                if (ep.getNsPrefix().indexOf(".") == -1) {
                    prefix = getUpperCaseName(ep.getNsPrefix());
                } else {
                    prefix = getUpperCaseName(ep.getName());
                }
                out(new StringBuffer("   protected ").append(prefix).append("Factory factory").append(packages_number++).append(";").toString());
            }
        }
    }

    /**
     * In the Previous or standalone class, the four XMI names xmi:id, xsi:type, href and xsi:nil
     * first get constants holding their String hashes; the current class of the two-version flow
     * inherits them. Feature constants follow: the previous pass uses the extra features, one per
     * name, and also writes a name_literal String for reflective setFeature calls; the current
     * pass uses getAllFeatures minus names the Previous class already declares.
     */
    private void writeFeatureIntegerDeclarations() {
        out("");
        Iterator it;
        if (previousVersion || latestOnly) {
            String xmi_id = "xmi:id";
            int xmi_id_hash = (xmi_id).hashCode();
            Integer int_hash = new Integer(xmi_id_hash);
            if (hashCodes.contains(int_hash)) {
                System.out.println(new StringBuffer("Warning!!!: same hash code: ").append(xmi_id_hash).toString());
            } else {
                out(new StringBuffer("   protected static final int xmi_id_int = ").append(xmi_id_hash).append(";").toString());
            }
            hashCodes.add(int_hash);
            xmi_id = "xsi:type";
            xmi_id_hash = (xmi_id).hashCode();
            int_hash = new Integer(xmi_id_hash);
            if (hashCodes.contains(int_hash)) {
                System.out.println(new StringBuffer("Warning!!!: same hash code: ").append(xmi_id_hash).toString());
            } else {
                out(new StringBuffer("   protected static final int xsi_type_int = ").append(xmi_id_hash).append(";").toString());
            }
            hashCodes.add(int_hash);
            xmi_id = "href";
            xmi_id_hash = (xmi_id).hashCode();
            int_hash = new Integer(xmi_id_hash);
            if (hashCodes.contains(int_hash)) {
                System.out.println(new StringBuffer("Warning!!!: same hash code: ").append(xmi_id_hash).toString());
            } else {
                out(new StringBuffer("   protected static final int href_int = ").append(xmi_id_hash).append(";").toString());
            }
            hashCodes.add(int_hash);
            xmi_id = "xsi:nil";
            xmi_id_hash = (xmi_id).hashCode();
            int_hash = new Integer(xmi_id_hash);
            if (hashCodes.contains(int_hash)) {
                System.out.println(new StringBuffer("Warning!!!: same hash code: ").append(xmi_id_hash).toString());
            } else {
                out(new StringBuffer("   protected static final int xsi_nil_int = ").append(xmi_id_hash).append(";").toString());
            }
            hashCodes.add(int_hash);
        }
        Collection feats;
        if (previousVersion) {
            List allFeatures = getExtraPreviousFeaturesList();
            allFeatures = removeFeaturesWithSameName(allFeatures);
            feats = allFeatures;
        } else {
            feats = getAllFeatures();
        }
        for (it = feats.iterator(); it.hasNext();) {
            EStructuralFeature feat = (EStructuralFeature) it.next();
            // skip features also declared by the previous version
            if (!previousVersion && existPreviousFeatureWithSameName(feat)) {
                continue;
            }

            // The value is the hash of the bare feature name, so attributes in the scanned XML map
            // to it by their name alone; a value already taken by a class or another feature
            // prints a warning and nothing is declared.
            int hashCode = (feat.getName()).hashCode();
            Integer hashCodeInteger = new Integer(hashCode);
            if (hashCodes.contains(hashCodeInteger)) {
                System.out.println(new StringBuffer("Warning 111!!!!! Same hashcode value: ").append(hashCode).toString());
                System.out.println(new StringBuffer("name: ").append(feat.getName()).toString());
            } else {
                if (previousVersion) {
                    out(new StringBuffer("   protected static final String ").append(feat.getName()).append("_literal = \"").append(feat.getName()).append("\";").toString());
                }
                out(new StringBuffer("   protected static final int ").append(feat.getName()).append("_int = ").append(hashCode).append(";").toString());
            }
            hashCodes.add(hashCodeInteger);
        }
    }

    /**
     * The generated method scans the parsed attributes for xsi:type and returns the hash of its
     * value, or 0 when there is none; the nested-object switches use 0 for the declared type.
     */
    private void writeGetTypeAttributeInt() {
        printGeneratedHeader();
        out("   protected int getTypeAttributeInt() {");
        out("      for (int i = 0; i < attribSize; i++) {");
        out("        if(attribInts[i] == xsi_type_int)");
        out("           return attribValues[i].hashCode();");
        out("      }");
        out("      return 0;");
        out("   }");

    }

    /**
     * Fixed EMF and java.util imports, then one wildcard import per current package built from
     * PACKAGE_PREFIX and the lower-cased package path.
     */
    private void writeImports() {
        out("import java.io.InputStream;");
        out("");
        out("import java.util.Iterator;");
        out("import java.util.List;");
        out("import java.util.LinkedList;");
        out("import java.util.StringTokenizer;");
        out("");
        out("import org.eclipse.emf.common.util.BasicEList;");
        out("import org.eclipse.emf.common.util.EList;");
        out("import org.eclipse.emf.common.util.URI;");
        out("");
        out("import org.eclipse.emf.ecore.util.InternalEList;");
        out("");
        out("import org.eclipse.emf.ecore.xmi.XMIResource;");
        out("");
        out("import org.eclipse.emf.ecore.EClass;");
        out("import org.eclipse.emf.ecore.EClassifier;");
        out("import org.eclipse.emf.ecore.EAttribute;");
        out("import org.eclipse.emf.ecore.EReference;");
        out("import org.eclipse.emf.ecore.impl.EAttributeImpl;");
        out("import org.eclipse.emf.ecore.impl.EReferenceImpl;");
        out("import org.eclipse.emf.ecore.EFactory;");
        out("import org.eclipse.emf.ecore.EcoreFactory;");
        out("import org.eclipse.emf.ecore.EObject;");
        out("import org.eclipse.emf.ecore.EPackage;");
        out("import org.eclipse.emf.ecore.InternalEObject;");
        out("import org.eclipse.emf.ecore.EStructuralFeature;");
        out("import org.eclipse.emf.ecore.EAttribute;");
        out("import org.eclipse.emf.ecore.EReference;");
        out("");
        out("import org.eclipse.emf.ecore.impl.EcoreFactoryImpl;");
        String prefix = null;
        EPackage epackage;
        for (Iterator it = packages.iterator(); it.hasNext();) {
            epackage = (EPackage) it.next();

            prefix = getPackageFullName(epackage);
            out(new StringBuffer("import ").append(PACKAGE_PREFIX).append(".").append(prefix).append(".*;").toString());
        }
    }

    private void writePackageDeclaration(String name) {
        out(new StringBuffer("package ").append(name).append(";\n").toString());
    }

    /**
     * Writes the method that replays a deferred reference: it switches on the owner's class
     * constant and calls the class's setXRefs or setPrevious_XRefs. The current pass lists classes
     * with ID-held references; the previous pass lists classes whose same-named previous class
     * declares extra references.
     */
    private void writeProcessForwardReference() {
        printGeneratedHeader();
        if (previousVersion) {
            out("   protected void processPreviousForwardReference(ForwardReference ref) {");
        } else {
            out("   protected void processForwardReference(ForwardReference ref) {");
        }
        out("      switch(ref.getObjectType()) {");
        Iterator it;
        if (previousVersion) {
            it = previousClasses.iterator();
        } else {
            it = classes.iterator();
        }
        while (it.hasNext()) {
            EClass ec = (EClass) it.next();
            if (previousVersion) {
                if (hasPreviousExtraRefs(ec)) {
                    String name = ec.getName();
                    String variableName = getClassVariableName(ec);
                    out(new StringBuffer("         case ").append(variableName).append(":").toString());
                    out(new StringBuffer("            setPrevious_").append(getClassUniqueName(ec)).append("Refs((EObject) ref.getObject(), ref.getFeature(), ref.getIds());").toString());
                    out("            break;");
                }
            } else {
                if (classHasRefFeatures(ec)) {
                    String name = ec.getName();
                    String variableName = getClassVariableName(ec);
                    out(new StringBuffer("         case ").append(variableName).append(":").toString());
                    out(new StringBuffer("            set").append(getClassUniqueName(ec)).append("Refs((").append(getClassFullName(ec)).append(") ref.getObject(), ref.getFeature(), ref.getIds());").toString());
                    out("            break;");
                }
            }
        }
        out("         default:");
        out("           ;");
        out("      }");
        out("   }");
    }

    //
    // Generates the methods setting the attributes of an object, one
    // per class. For the previous version only classes with extra
    // previous attributes get such a method.
    //
    private void writeSetAttribMethods() {
        Iterator it;
        // The generated method loops over the parsed attributes and switches on each
        // attribute-name hash. xmi:id goes to setObjectId for previous-only classes and to
        // resource.setID otherwise, and href becomes a proxy. Each data-type feature is converted
        // by its type name: many-valued ones use valueOf to get an object for the list, single
        // ones use the parse method, and enums use the enum's get in the current pass and the raw
        // string in the previous pass.
        if (previousVersion) {
            it = previousClasses.iterator();
        } else {
            it = classes.iterator();
        }
        while (it.hasNext()) {
            EClass ec = (EClass) it.next();
            String className = ec.getName();
            boolean hasAttributes = previousVersion ? hasPreviousExtraAttributes(ec) : hasNonTransientAttributes(ec);
            if (!hasAttributes) {
                continue;
            }
            printGeneratedHeader();
            if (previousVersion) {
                out(new StringBuffer("   protected void setPrevious_").append(getClassUniqueName(ec)).append("Attribs(EObject obj) {").toString());
            } else {
                out(new StringBuffer("   protected void set").append(getClassUniqueName(ec)).append("Attribs(").append(getClassFullName(ec)).append(" obj) {").toString());
            }
            out("      for (int i = 0; i < attribSize; i++) {");
            out("         switch (attribInts[i]) {");
            if (previousVersion && isOnlyPreviousClass(ec)) {
                out("            case xmi_id_int:");
                out("               setObjectId((EObject) obj, attribValues[i]);");
                out("               break;");
                out("            case href_int:");
                out("               handleProxy((InternalEObject) obj, attribValues[i]);");
                out("               break;");
            } else {
                out("            case xmi_id_int:");
                out("               resource.setID((InternalEObject) obj, attribValues[i]);");
                out("               break;");
                out("            case href_int:");
                out("               handleProxy((InternalEObject) obj, attribValues[i]);");
                out("               break;");
            }
            // remove duplicated features so no switch case is generated twice
            //
            Collection feats = null;
            if (previousVersion) {
                // Features are deduplicated, and in the previous pass restricted to extra
                // features, so no case label repeats.
                feats = removeDuplicatedPreviousFeatures(ec.getEAllStructuralFeatures());
            } else {
                feats = removeDuplicatesOrIgnored(ec.getEAllStructuralFeatures());
            }

            for (Iterator it3 = feats.iterator(); it3.hasNext();) {
                EStructuralFeature feat = (EStructuralFeature) it3.next();
                if (feat.getEType() instanceof EEnum) {
                    out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                    if (previousVersion) {
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("attribValues[i]);").toString());
                    } else {
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append(feat.getEType().getName()).append(".get(attribValues[i]));").toString());
                    }
                    out("               break;");
                } else if (feat.getEType() instanceof EDataType) {
                    if (feat.getEType() != null && feat.getEType().getName().equals("EInt")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Integer.").append(feat.isMany() ? "valueOf" : "parseInt").append("(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EIntegerObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Integer.valueOf(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equalsIgnoreCase("EDouble")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Double.").append(feat.isMany() ? "valueOf" : "parseDouble").append("(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equalsIgnoreCase("EDoubleObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Double.valueOf(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EShort")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Short.").append(feat.isMany() ? "valueOf" : "parseShort").append("(attribValues[i]));").toString());
                        out("               attribValues[i] = null;");
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EShortObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Short.valueOf(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EByte")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Byte.").append(feat.isMany() ? "valueOf" : "parseByte").append("(attribValues[i]));").toString());
                        out("               attribValues[i] = null;");
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EByteObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Byte.valueOf(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && (feat.getEType().getName().equals("ELong") || (feat.getEType().getInstanceClassName() != null && feat.getEType().getInstanceClassName().equals("long")))) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Long.").append(feat.isMany() ? "valueOf" : "parseLong").append("(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("ELongObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("Long.valueOf(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EBoolean")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("\"true\".equals(attribValues[i]));").toString());
                        out("               break;");
                    } else if (feat.getEType() != null && feat.getEType().getName().equals("EBooleanObject")) {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("\"true\".equals(attribValues[i]) ? Boolean.TRUE : Boolean.FALSE);").toString());
                        out("               break;");
                    } else {
                        out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                        out(new StringBuffer("               ").append(getMethodName("obj", feat)).append("attribValues[i]);").toString());
                        out("               break;");
                    }
                } else if (feat.getEType() instanceof EClass) {
                    if (feat instanceof EAttribute) {
                        continue;
                    }
                    EReference ref = (EReference) feat;
                    if (ref.isContainment()) {
                        continue;
                    }
                    EReference opposite = ref.getEOpposite();
                    if (opposite != null && opposite.isContainment()) {
                        continue;
                    }
                    if (opposite != null) {
                        if (!opposite.isTransient()) {
                            if (!ref.isMany() && opposite.isMany()) {
                            }

                        }
                    }
                    if (opposite != null) {
                        if (!opposite.isTransient()) {
                            if (!ref.isMany()) {
                            }
                        }
                    }
                    out(new StringBuffer("            case ").append(feat.getName()).append("_int:").toString());
                    if (previousVersion) {
                        out(new StringBuffer("               previousForwardReferences.add(new ForwardReference(obj, ").append(getClassVariableName(ec)).append(", ").append(feat.getName()).append("_int, attribValues[i]));").toString());
                    } else {
                        out(new StringBuffer("               forwardReferences.add(new ForwardReference(obj, ").append(getClassVariableName(ec)).append(", ").append(feat.getName()).append("_int, attribValues[i]));").toString());
                    }
                    out("               break;");
                }
            }
            out("            default:");
            if (previousVersion || latestOnly) { // Do nothing
                out("               ;");
            } else if (latestOnly) {
                out("               ;");
            } else if (hasPreviousClassPeerWithExtraAttributes(ec)) {
                out(new StringBuffer("               setPrevious_").append(getClassUniqueName(ec)).append("Attribs((EObject)obj);").toString());
            } else {
                out("               ;");
            }
            out("         }");
            out("      }");
            out("   }");
        }
    }

    /**
     * Emits setFactories, assigning each factoryN the eINSTANCE of the same <Prefix>Factory type
     * as in writeFactoryDeclarations. The extra space for numbers below 10 only keeps the
     * generated assignments aligned.
     */
    private void writeSetFactories() {
        printGeneratedHeader();
        out("   protected void setFactories() {");
        EPackage ep;
        String prefix;
        int i = 1;
        if (!previousVersion) {
            for (Iterator it = packages.iterator(); it.hasNext();) {
                ep = (EPackage) it.next();
                // prefixes containing dots fall back to the package name
                if (ep.getNsPrefix().indexOf(".") == -1) {
                    prefix = getUpperCaseName(ep.getNsPrefix());
                } else {
                    prefix = getUpperCaseName(ep.getName());
                }
                if (i < 10) {
                    out(new StringBuffer("      factory").append(i++).append("  = ").append(prefix).append("Factory.eINSTANCE;").toString());
                } else {
                    out(new StringBuffer("      factory").append(i++).append(" = ").append(prefix).append("Factory.eINSTANCE;").toString());
                }
            }
        }
        out("   }");
    }

    /**
     * Writes setXRefs per class with ID-held references: a switch on the feature constant that
     * resolves the ID text and links the target.
     */
    private void writeSetRefMethods() {
        Iterator it;
        if (previousVersion) {
            it = previousClasses.iterator();
        } else {
            it = classes.iterator();
        }
        while (it.hasNext()) {
            EClass ec = (EClass) it.next();
            String className = ec.getName();
            if (classHasRefFeatures(ec)) {
                Collection feats = removeDuplicatesOrIgnored(ec.getEAllReferences());
                if (feats.size() == 0)
                    continue;
                printGeneratedHeader();
                if (previousVersion) {
                    out(new StringBuffer("   protected void setPrevious_").append(getClassUniqueName(ec)).append("Refs(EObject object, int feature, String idOrIds) {").toString());
                } else {
                    out(new StringBuffer("   protected void set").append(getClassUniqueName(ec)).append("Refs(").append(getClassFullName(ec)).append(" object, int feature, String idOrIds) {").toString());
                }
                out("      switch (feature) {");
                for (Iterator it2 = feats.iterator(); it2.hasNext();) {
                    EStructuralFeature feat = (EStructuralFeature) it2.next();

                    if (!(feat instanceof EReference)) {
                        continue;
                    }
                    EReference ref = (EReference) feat;
                    if (ref.isContainment()) {
                        continue;
                    }
                    EReference opposite = ref.getEOpposite();
                    if (opposite != null && opposite.isContainment()) {
                        continue;
                    }
                    // A single-valued reference whose opposite is non-transient and many-valued
                    // gets no case; adding to the opposite's list also sets this end through EMF's
                    // bidirectional link, so setting it here as well is not needed.
                    boolean generateAlways = true;
                    if (opposite != null) {
                        if (!opposite.isTransient()) {
                            if (opposite.isMany()) {
                                generateAlways = false;
                            }
                        }
                    }

                    if (!feat.isMany()) {
                        if (generateAlways) {

                        } else {
                            continue;
                        }
                    }
                    out(new StringBuffer("         case ").append(feat.getName()).append("_int:").toString());

                    if (!feat.isMany()) {
                        if (previousVersion) {
                            if (!isLatestType(feat.getEContainingClass())) {
                                out(new StringBuffer("            ").append(getMethodName("object", feat)).append("getPreviousEObject(idOrIds));").toString());
                            } else {
                                out(new StringBuffer("               addPreviousFeature(new PreviousFeature(object,getPreviousEObject(idOrIds),").append(feat.getName()).append("_int));").toString());
                            }
                        } else {
                            // A single current reference casts the object returned by
                            // resource.getEObject for the ID to the reference type and passes it
                            // to the setter.
                            out(new StringBuffer("            ").append(getMethodName("object", feat)).append("(").append(getClassFullName((EClass) feat.getEType())).append(") resource.getEObject(idOrIds));").toString());
                        }
                    } else {
                        if (!previousVersion || (!extraPreviousFeatures.containsValue(feat) && (!(feat.getEType() instanceof EClass) || !isOnlyPreviousClass((EClass) feat.getEType())))) {
                            out(new StringBuffer("            list = (InternalEList) ").append(getListMethodName("object", feat)).append(";").toString());
                        }
                        // A many-valued reference's text holds whitespace-separated IDs, so "a1
                        // a2" is split into two tokens and each resolved object is added with
                        // addUnique.
                        out("            st = new StringTokenizer(idOrIds);");
                        out("            while (st.hasMoreTokens())");
                        if (previousVersion) {
                            if (extraPreviousFeatures.containsValue(feat)) {
                                out("               list.addUnique(getPreviousEObject(st.nextToken()));");
                            } else {
                                out(new StringBuffer("               addPreviousFeature(new PreviousFeature(object,getPreviousEObject(idOrIds),").append(feat.getName()).append("_int));").toString());
                            }
                        } else {
                            out("               list.addUnique(resource.getEObject(st.nextToken()));");
                        }
                    }
                    out("            break;");
                }
                out("         default:");
                // Only the current class of the two-version flow forwards unknown features, and
                // only when the same-named previous class has extra references.
                if (!previousVersion && !latestOnly) {
                    if (hasPreviousExtraRefs(ec)) {
                        out(new StringBuffer("            setPrevious_").append(getClassUniqueName(ec)).append("Refs((EObject)object, feature, idOrIds);").toString());
                    } else {
                        out("            ;");
                    }
                } else {
                    out("            ;");
                }
                out("      }");
                out("   }");
            }
        }
    }

    /**
     * Writes the declarations in dependency order: the previous string constants, then class
     * constants, then feature constants, then factory fields. Class values enter hashCodes first,
     * so a clash between a feature name and a class key is reported on the feature.
     */
    private void writeVariableDeclarations() {
        if (previousVersion || latestOnly) {
            writeClassAndPackageStringConstants();
        }
        writeClassIntegerDeclarations();
        writeFeatureIntegerDeclarations();
        writeFactoryDeclarations();
    }
}
