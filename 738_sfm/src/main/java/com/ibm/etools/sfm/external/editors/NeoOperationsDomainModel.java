/*
 * Acts as the editor model that turns a WSDL-style operations file into a message set of
 * categories and back. loadModel creates the resource set helper, loads the file into the root
 * definition, creates an empty message set, and calls initModel. initModel builds one category per
 * port type operation, with members for the input, output and fault messages. saveModel runs the
 * other way: convertToDefinition builds a new definition from the message set's categories, with a
 * types schema that imports or includes each MXSD file used, and the helper writes it. root,
 * fMessageSet and fResourceSetHelper are set only by loadModel, so methods that read them rely on
 * loadModel having run first.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IMessageCategoryDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.wsdl.WSDLPackage;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.TypesImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

/**
 * Implements IMessageCategoryDomainModel, so the generic message editor can ask this model to
 * create categories and supply property pages, while the load, reload and save hooks inherited
 * from DomainModel are overridden here.
 */
public class NeoOperationsDomainModel extends DomainModel implements IMessageCategoryDomainModel {
    public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 "
            + "AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Static and true, so every instance writes its trace lines to standard output unless a
     * subclass or caller clears it.
     */
    protected static boolean debug = true;

    /**
     * The editor passed to the constructor, kept so getOperationsEditor can return it with its own
     * type instead of the generic editor type held by the superclass.
     */
    private NeoOperationsEditor fOperationsEditor;
    /**
     * WSDL definition parsed from the model file by loadModel; convertToMessageCategories reads
     * its port types, and convertToMRMessageCategory uses it to look up namespace prefixes.
     */
    private DefinitionImpl root;
    /**
     * Message set returned by loadModel as the root model object; convertToMessageCategories adds
     * categories to it, and saveModel converts its categories back into WSDL.
     */
    private MRMessageSet fMessageSet;
    /**
     * Null until loadModel runs, which is why createMessageCategory checks it before use.
     */
    private NeoOperationsResourceSetHelper fResourceSetHelper;

    public NeoOperationsDomainModel(NeoOperationsEditor neoEditor) {
        super(neoEditor);
        fOperationsEditor = neoEditor;

    }

    /**
     * Returns null if no file has been loaded yet, because the helper is created in loadModel;
     * otherwise the new category is created for the model file and marked as a WSDL literal
     * category, like those built from operations.
     */
    public MRMessageCategory createMessageCategory() {
        MRMessageCategory mc = null;
        if (fResourceSetHelper != null) {
            mc = fResourceSetHelper.createMRMessageCategory(getModelFile());
            mc.setMessageCategory(MRMessageCategoryKind.WSDL_LITERAL);
        }
        return mc;
    }

    protected MSGElementImpl createRootMSGElement() {
        return new NeoOperationsNode(this);
    }

    public NeoOperationsEditor getOperationsEditor() {
        return fOperationsEditor;
    }

    /**
     * Scans the registered providers in list order and, at the first NeoMSGPropertyPagesProvider,
     * returns a one-element Vector holding only that provider, so the editor shows just its pages;
     * with no such provider the full list is returned unchanged.
     */
    public List getPropertyPagesProviders() {
        List answer = com.ibm.etools.msg.editor.properties.provider.MSGPropertyPagesProviderExtensionsHelper.getInstance().getPropertyPagesProviders(this);
        for (int i = 0; i < answer.size(); i++) {
            if (answer.get(i) instanceof NeoMSGPropertyPagesProvider) {
                Vector v = new Vector(1);
                v.addElement(answer.get(i));
                return v;
            }
        }
        return answer;
    }

    /**
     * Progress is split over 7 units: 2 before loading, 3 after the file and message set exist,
     * and 2 after conversion.
     */
    protected EObject loadModel(IFile xsdfile, IProgressMonitor monitor) throws Exception {
        monitor.beginTask("", 7);

        monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.Category.Progress"));
        monitor.subTask(xsdfile.getFullPath().toString());
        monitor.worked(2);

        // The helper must be built first, because the next two calls and later
        // createMessageCategory and saveModel all go through it.
        fResourceSetHelper = new NeoOperationsResourceSetHelper(xsdfile);
        // root must be assigned before initModel, since the conversion reads its port types.
        root = fResourceSetHelper.loadOperationsFile(xsdfile);
        // The message set must exist before initModel, because every converted category is added
        // to it.
        fMessageSet = fResourceSetHelper.createMessageSet(super.getMessageSetFolder());
        monitor.worked(3);
        initModel();
        monitor.worked(2);
        return fMessageSet;

    }

    /**
     * Walks every operation of every port type in root and adds one category per operation to
     * fMessageSet, named after the operation. Any exception is printed and stops the walk, so
     * categories already added stay in the set and the rest are skipped.
     */
    private void convertToMessageCategories() {
        try {
            Map portTypes = root.getPortTypes();
            Hashtable messages = new Hashtable();
            Hashtable xsds = new Hashtable();
            for (Iterator iter = portTypes.entrySet().iterator(); iter.hasNext();) {
                Map.Entry _pt = (Map.Entry) iter.next();
                PortType pt = (PortType) _pt.getValue();
                List ops = pt.getOperations();
                for (int i = 0; i < ops.size(); i++) {
                    Operation op = (Operation) ops.get(i);
                    Input input = op.getInput();
                    if (debug)
                        System.out.println("Input: " + input);
                    Message msgi = null;
                    if (input != null)
                        msgi = input.getMessage();
                    Message msgo = null;
                    Output output = op.getOutput();
                    if (output != null)
                        msgo = output.getMessage();
                    Map faults = op.getFaults();
                    // Starts as an empty array, so a null or empty fault map adds no fault
                    // members; otherwise the map values are copied in the map's iteration order.
                    Fault[] msgf = new Fault[0];
                    if (faults != null) {
                        if (faults.size() > 0) {
                            Object[] vals = faults.values().toArray();
                            msgf = new Fault[vals.length];
                            for (int id = 0; id < msgf.length; id++) {
                                //we cast here because we don't expect any error
                                msgf[id] = (Fault) vals[id];
                            }
                        }
                    }
                    //found all i/o for operation
                    //generate message category; 
                    MRMessageCategory cat = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageCategory();
                    // The category name is the operation name; convertToDefinition later uses the
                    // category name as the operation name, so names carry through a save.
                    cat.setName(op.getName());
                    cat.setMessageCategory(MRMessageCategoryKind.WSDL_LITERAL);
                    EList members = cat.getMRMessageCategoryMember();
                    if (debug) {
                        System.out.println("Operation: " + op.getName());
                    }
                    if (msgi != null) {
                        MRMessageCategoryMember m = convertToMRMessageCategory(msgi);
                        // Role value 0 marks the input member; output gets 1 and each fault gets 2
                        // below. On save, the category helper's input, output and fault getters
                        // are used to rebuild the operation from these members.
                        m.setWsdlRole(MRWSDLRoleKind.get(0));
                        members.add(m);
                    }

                    if (msgo != null) {
                        MRMessageCategoryMember m = convertToMRMessageCategory(msgo);
                        m.setWsdlRole(MRWSDLRoleKind.get(1));
                        members.add(m);
                    }
                    if (msgf != null) {
                        if (msgf.length > 0) {
                            for (int id = 0; id < msgf.length; id++) {
                                // Each fault yields its own member, so an operation with two
                                // faults gives a category with up to four members.
                                MRMessageCategoryMember m = convertToMRMessageCategory(msgf[id].getMessage());
                                m.setWsdlRole(MRWSDLRoleKind.get(2));
                                members.add(m);
                            }
                        }
                    }
                    // Categories are appended, never replaced, so each call of initModel adds
                    // another full set of categories.
                    fMessageSet.getMRMessageCategory().add(cat);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Input message only has part; 
     * Create member for parts
     */

    private MRMessageCategoryMember convertToMRMessageCategory(Message _m) {
        MRMessageCategoryMember mem =
                MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageCategoryMember();
        Map parts = _m.getParts();
        Iterator it = parts.entrySet().iterator();
        Map.Entry _pt = (Map.Entry) it.next();
        Part prt = (Part) _pt.getValue();
        QName qname = _m.getQName();
        String msgname = qname.getLocalPart(); //get local name
        String namespaceuri = qname.getNamespaceURI();
        //get prefix
        String prefix = root.getNamespace(namespaceuri);
        mem.setName((prt.getName())); // only one part       
        if (debug) {
            System.out.println("\tOut Message[localpart=" + msgname + ",ns=" + prefix + ",uri=" + namespaceuri + ",partname="
                    + prt.getName() + "]");
        }
        return mem;
    }

    /*
     * Parse the model from this File, throw an Exception if parsing fails.
     */
    protected EObject reloadModel(IFile xsdfile, InputStream inp, IProgressMonitor monitor) throws Exception {
        // Uses the same 7-unit progress split as loadModel, but reloads the existing root resource
        // in place from the given stream instead of creating a new helper.
        monitor.beginTask("", 7);

        monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.Category.Progress"));
        monitor.subTask(xsdfile.getFullPath().toString());
        monitor.worked(2);

        Resource rs = getRootModelObject().eResource();
        // Unload before load so the resource's contents are replaced by what the stream holds
        // rather than added to the old contents.
        rs.unload();
        rs.load(inp, new HashMap());

        monitor.worked(3);
        initModel();
        monitor.worked(2);
        // Returns null rather than the root object, so the caller keeps the root model object it
        // already has.
        return null;
    }

    protected void initModel() {
        convertToMessageCategories();
    }

    /**
     * Builds a fresh WSDL definition from the message set and has the helper write it to the model
     * file. Progress uses 10 units: 2 here and 8 handed to saveEMFFile. A CoreException is
     * reported with its status and any other exception without one; both use the same title and
     * file-name argument, and progress is always closed in finally.
     */
    protected void saveModel(IProgressMonitor progressMonitor) {
        String modelFilename = this.getModelFile().getFullPath().toString();
        try {
            progressMonitor.beginTask("", 10);
            progressMonitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress"));
            progressMonitor.subTask(modelFilename);
            progressMonitor.worked(2);

            DefinitionImpl defi = convertToDefinition(getModelFile(), fMessageSet);
            fResourceSetHelper.saveEMFFile(
                    progressMonitor,
                    defi,
                    getModelFile(),
                    8);

        } catch (CoreException e) {
            e.printStackTrace();
            String error = null;
            error = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", modelFilename);
            Object[] o = new Object[1];
            o[0] = modelFilename;
            CoreModelUtilitiesPlugin.getPlugin().postError(
                    111,
                    error,
                    o,
                    null,
                    e,
                    e.getStatus());
        } catch (Exception e) {
            e.printStackTrace();
            String error = null;
            error = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", modelFilename);
            Object[] o = new Object[1];
            o[0] = modelFilename;
            CoreModelUtilitiesPlugin.getPlugin().postError(
                    111,
                    error,
                    o,
                    null,
                    e);
        } finally {
            progressMonitor.done();
        }
    }

    /**
     * After the superclass handles the rename, the current thread's stack is printed to standard
     * error on every call, whether or not debug is set.
     */
    public void handleFileRenamed(URI uri) {
        super.handleFileRenamed(uri);
        if (debug) {
            System.out.println("handleFileRenamed " + uri + " called");
        }
        Thread.dumpStack();
    }

    /*
     * Return this schema. If not schema, return null
     */
    XSDSchema getSchema(IFile mxsd) throws Exception {
        if (debug)
            System.out.println("NeoOperationsDomainModel.getSchema-" + mxsd.getFullPath().toOSString());

        MXSDResourceSetHelper rsh =
                (MXSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(
                        mxsd,
                        1);
        MRMessageSetHelper msh = new MRMessageSetHelper(mxsd, rsh);
        MRMsgCollectionAdapter adater = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(rsh.loadMRMsgCollection(mxsd));
        return adater.getXSDSchema();
    }

    /*
     * Get namespace of this schema. If it doesn't have
     * targetnamespace (ex: only include mxsds, not import it), return
     * null
     */
    private String[] getNamespaceFromSchema(XSDSchema schema) {
        Iterator iter = schema.getQNamePrefixToNamespaceMap().keySet().iterator();
        while (iter.hasNext()) {
            String qname = (String) iter.next();
            if (schema.getSchemaForSchemaQNamePrefix().equals(qname)) {
                if (debug)
                    System.out
                            .println("NeoOperationsDomainModel.getNamespaceFromSchema-no qname prefix " + qname);
                continue; //don't process standard
            }
            String[] s = new String[2];
            s[0] = qname; //qname prefix
            s[1] = (String) schema.getQNamePrefixToNamespaceMap().get(qname); //namespace
            if (debug)
                System.out.println("NeoOperationsDomainModel.getNamespaceFromSchema-found namepspace [" + s[0] + ","
                        + s[1] + "]");
            return s;
        }
        return null;
    }
    /**
     * 1. Create definitions
     * 2. Create element for each category / messages for each member
     *      a. message has prefix (the file name) or not
     *      b.  message name (for root elements)
     *      c. convert to XSD schema
     *         add namespace /import element
     * 3. portType operation
     */
    private DefinitionImpl convertToDefinition(IFile f, MRMessageSet collection) {

        try {
            WSDLFactory factory = null;
            DefinitionImpl definition = null;
            String tns = null;
            factory = new WSDLFactoryImpl();
            definition = (DefinitionImpl) factory.newDefinition();
            definition.setTypes((TypesImpl) definition.createTypes());
            //Take only file name (no extension);
            String file = f.getFullPath().lastSegment();
            int index = file.indexOf('.');
            if (index != -1) {
                file = file.substring(0, index);
            }

            //set target namespace
            tns = "http://operation." + file + ".org/Schema/definitions";
            definition.setTargetNamespace(tns);
            //add namespace
            definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
            XSDSchema schema = null;
            // create PT
            PortType pt = definition.createPortType();
            // A new resource set separate from the editor's, holding only the new definition's
            // resource at the model file's platform URI.
            ResourceSet imp = new ResourceSetImpl();
            URI uri = URI.createPlatformResourceURI(f.getFullPath().toString());

            WSDLResourceImpl resource = (WSDLResourceImpl) imp.createResource(uri);
            resource.setURI(uri);
            imp.getResources().add(resource);

            if (debug)
                System.out.println("Full path : " + f.getFullPath().toString()); //full path equal to resource URI
            if (debug)
                System.out.println(
                        "Platform rsource URI : " + uri.toFileString() + ", " + uri.toString() + "," + uri.path());

            MRMessageSetHelper helper = new MRMessageSetHelper(collection);
            Hashtable namespaces = new Hashtable();
            //add mxsds for import
            Hashtable mxsds = new Hashtable(); // key: project relative uri file
            //+ localpath
            List categories = collection.getMRMessageCategory();
            Hashtable xsds = new Hashtable();
            // Each category's MXSD files are recorded in the namespaces table before its operation
            // is built, so convertToMessage in the same iteration can find the prefix for files
            // seen so far.
            for (int i = 0; i < categories.size(); i++) {
                MRMessageCategory cat = (MRMessageCategory) categories.get(i);
                MRMessageCategoryHelper categoryHelper = new MRMessageCategoryHelper(cat);
                //process imported files 
                List files = categoryHelper.getMXSDFiles();
                for (int j = 0; j < files.size(); j++) {
                    IFile file2 = (IFile) files.get(j);
                    String uri2 = getURIFromFile(file2);
                    // Keyed by project-relative path, so a file used by several categories is
                    // imported or included only once.
                    if (mxsds.get(uri2) == null) {
                        String localfile = file2.getFullPath().lastSegment();
                        // Unlike the target-namespace name above, this cuts at the last dot, so
                        // "a.b.mxsd" gives "a.b".
                        int index2 = localfile.lastIndexOf('.');
                        if (index2 != -1) {
                            localfile = localfile.substring(0, index2);
                        }
                        mxsds.put(uri2, file2); //prime MXSD for next steps
                        //            get file URI
                        URI mxsduri = URI.createPlatformResourceURI(file2.getFullPath().toString());

                        // The types schema is created lazily on the first new MXSD file, with
                        // target namespace tns + "service"; a set whose categories use no MXSD
                        // files gets no replacement schema here.
                        if (schema == null) {
                            schema =
                                    (XSDSchema) createXSDSchema(
                                            definition,
                                            definition.getTargetNamespace() + "service");
                        }

                        String[] ans =
                                addXSDNamespaceAsType(
                                        file2,
                                        schema,
                                        localfile + "ns",
                                        mxsduri.toString());
                        // A non-null answer means the MXSD has its own namespace and was imported,
                        // so its prefix is also declared on the definition. A null answer means it
                        // was included, and it falls back to "xsd1", the prefix createXSDSchema
                        // binds to the types schema's target namespace.
                        if (ans != null) {
                            definition.addNamespace(ans[0], ans[1]);
                            namespaces.put(uri2, ans[0]);//save for reuse (namespace prefix)
                        } else
                            namespaces.put(uri2, "xsd1"); //use default (??prob error)
                        if (debug) {
                            if (ans != null) {
                                System.out.println(
                                        "MXSD file : " + file2.getName() + ",uri=" + uri2 + ",prefix=" + ans[0] + ",ns="
                                                + ans[1]);
                            } else {
                                System.out.println(
                                        "MXSD file : " + file2.getName() + ",uri=" + uri2 + ". Namespace is null");
                            }
                        }
                    } else {
                        //already added
                    }
                }

                //create operation for each category
                MRMessageCategoryMember msgi = categoryHelper.getWSDLInput();
                MRMessageCategoryMember msgo = categoryHelper.getWSDLOutput();
                List faults = categoryHelper.getWSDLFaults();
                Operation op = definition.createOperation();

                if (msgi != null) {
                    Message m = convertToMessage(definition, namespaces, msgi);
                    Input in = definition.createInput(); //send message
                    in.setMessage(m);
                    in.setName(msgi.getName());
                    if (debug)
                        System.out.println("MSGI :" + m);
                    if (debug)
                        System.out.println("INPUT : " + in);
                    op.setInput(in);
                }

                if (msgo != null) {
                    Message m2 = convertToMessage(definition, namespaces, msgo);
                    Output out = definition.createOutput(); //recv message
                    out.setMessage(m2);
                    out.setName(msgo.getName());
                    if (debug)
                        System.out.println("MSGO :" + m2);
                    if (debug)
                        System.out.println("OUTPUT : " + out);
                    op.setOutput(out);
                }

                if (faults != null && faults.size() > 0) {
                    for (int j = 0; j < faults.size(); j++) {
                        MRMessageCategoryMember temp = (MRMessageCategoryMember) faults.get(j);
                        Message m2 = convertToMessage(definition, namespaces, temp);
                        Fault out = definition.createFault(); //recv message
                        out.setMessage(m2);
                        out.setName(temp.getName());
                        if (debug)
                            System.out.println("MSGF :" + m2);
                        if (debug)
                            System.out.println("FAULT : " + out);
                        op.addFault(out);
                    }
                }
                // Input and output give REQUEST_RESPONSE, input alone gives ONE_WAY, and any
                // category with no input gives NOTIFICATION, even with no output either.
                OperationType style;
                if (msgi != null) {
                    if (msgo != null) {
                        style = OperationType.REQUEST_RESPONSE;
                    } else {
                        style = OperationType.ONE_WAY;
                    }
                } else {
                    style = OperationType.NOTIFICATION;
                }
                op.setName(cat.getName());
                op.setStyle(style);
                op.setUndefined(false);
                if (debug)
                    System.out.println("OP:" + op);
                pt.addOperation(op);

            }

            // Added after the loop, so "opns" is bound to the target namespace alongside the MXSD
            // prefixes gathered above.
            definition.addNamespace("opns", definition.getTargetNamespace());

            // The port type's local name is the file base name computed at the start, e.g.
            // "orders".
            pt.setQName(new QName(definition.getTargetNamespace(), file));
            pt.setUndefined(false);
            definition.addPortType(pt);
            if (debug)
                System.out.println("PORTTYPE:" + pt);
            // Adding the definition to the resource's contents attaches it to a resource at the
            // model file's URI, which the helper's save then writes.
            resource.getContents().add(definition);
            return definition;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Map the prefix to the namespace in this schema, unless the namespace
     * is already mapped or the prefix is already taken.
     * @param schema
     */
    public void addXSDNamespace(XSDSchema schema, String prefix, String namespace) {
        schema.getElement();
        Map subNamespaces = schema.getQNamePrefixToNamespaceMap();
        if (subNamespaces.containsValue(namespace))
            return;

        //if not exists:
        if (((String) subNamespaces.get(prefix)) == null) {

            subNamespaces.put(prefix, namespace);
        } else {
            // uh oh
            // this could be a problem and
            // we may need to do some user interaction to resolve the conflict.
        }

    }

    /**
     * Append type definition 
     * @param file xsd to be processed
     * @param schema namespace add to this schema
     * @param namespace
     * @param schemaLocation
     * @return prefix and namespace of the file's schema, or null if it has none
     * @throws Exception
     */
    public String[] addXSDNamespaceAsType(IFile file, XSDSchema schema, String namespace, String schemaLocation)
            throws Exception {
        //get this schema.

        XSDSchema other = getSchema(file);
        String[] tempns = getNamespaceFromSchema(other);

        if (tempns != null) {
            //found namespace from schema
            if (debug)
                System.out.println(
                        "NeoOperationsDomainModel.addXSDNamespaceAsType-adding import for [" + tempns[0] + ","
                                + tempns[1] + "]");

            schema.getElement();
            Map subNamespaces = schema.getQNamePrefixToNamespaceMap();
            if (subNamespaces.containsValue(tempns[1]))
                return tempns;
            XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
            XSDImport imp = factory.createXSDImport();
            imp.setNamespace(tempns[1]);
            imp.setSchemaLocation(schemaLocation);
            schema.getContents().add(imp);
            // The import is added even when the prefix is already taken, but the binding happens
            // only for a free prefix.
            if (((String) subNamespaces.get(tempns[0])) == null) {

                subNamespaces.put(tempns[0], tempns[1]);
            } else {
                // uh oh
                // this could be a problem and
                // we may need to do some user interaction to resolve the conflict.
            }
        } else {
            if (debug)
                System.out.println(
                        "NeoOperationsDomainModel.addXSDNamespaceAsType-adding incliude for "
                                + file.getFullPath().toOSString());

            schema.getElement();

            XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
            XSDInclude incl = factory.createXSDInclude();
            incl.setSchemaLocation(schemaLocation);
            schema.getContents().add(incl);

        }

        return tempns;

    }

    /***************************************************************************
    * This method is responsible for creating the actual XSDSchema
     */
    public XSDSchema createXSDSchema(DefinitionImpl definition) {
        return createXSDSchema(definition, null);
    }
    /**
     * Replaces the definition's types with a new container holding one schema that binds "xsd" to
     * the XML Schema namespace. When ns is given, the schema gets it as target namespace and the
     * definition binds "xsd1" to it, which is the prefix convertToDefinition uses for included
     * files.
     */
    public XSDSchema createXSDSchema(DefinitionImpl definition, String ns) {
        if (debug)
            System.out.println(
                    "NeoOperationsDomainModel.createXSDSchema-creating schema for schema target " + ns);

        XSDSchema xsdSchema = null;
        // A new types container is set on each call, so any types the definition held before are
        // replaced by it.
        TypesImpl xsdSchemaContainer = (TypesImpl) definition.createTypes();
        definition.setTypes(xsdSchemaContainer);
        XSDSchemaExtensibilityElement wsdlExtElement =
                WSDLPackage.eINSTANCE.getWSDLFactory().createXSDSchemaExtensibilityElement();// Creates Schema in the TypesImpl...

        xsdSchemaContainer.getEExtensibilityElements().add(wsdlExtElement);
        xsdSchema = XSDPackage.eINSTANCE.getXSDFactory().createXSDSchema();
        xsdSchema.setElementFormDefault(XSDForm.get(0));
        xsdSchema.setAttributeFormDefault(XSDForm.get(0));
        xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
        wsdlExtElement.setSchema(xsdSchema);
        if (ns != null)
            xsdSchema.setTargetNamespace(ns);
        addXSDNamespace(xsdSchema, xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
        // updateElement runs after the form defaults, prefix and namespace are set, so the
        // schema's element reflects these settings.
        xsdSchema.updateElement();
        if (ns != null)
            definition.addNamespace("xsd1", ns);
        // The schema is registered both as the extensibility element's schema and in the
        // container's schema list.
        xsdSchemaContainer.getSchemas().add(xsdSchema);
        return xsdSchema;
    }

    /**
     * Builds a one-part message for a category member and adds it to the definition. The member's
     * message and its file must both exist, as the assertions check. The file's project-relative
     * path is then used to find its prefix in the namespaces table filled by convertToDefinition.
     */
    private Message convertToMessage(DefinitionImpl definition, Hashtable namespaces, MRMessageCategoryMember mem) {
        Message m = definition.createMessage();
        m.setUndefined(false);
        //find msg parent of msffile   
        MRMessage msg = mem.getMRMessage();
        AssertUtil.Assert(
                msg != null,
                "NeoOperationsDomainModel.convertToMessage-msg null for mem " + mem.getName());
        IFile file = MSGResourceHelper.getIFileFromEMFObject(msg); //from rootmodel

        AssertUtil.Assert(
                file != null,
                "NeoOperationsDomainModel.convertToMessage-file not found for msg "
                        + (msg == null ? "null" : msg.getName()));

        String uri = getURIFromFile(file);
        // Null if the file was not recorded in the table, and that null is then used in the
        // element name below.
        String prefix = (String) namespaces.get(uri);
        Part p = definition.createPart();
        p.setName(mem.getName()); //part name
        //add namespce
        if (debug)
            System.out.println(
                    "NeoOperationsDomainModel.convertToMessage-found namespace "
                            + prefix
                            + " for message "
                            + mem.getName()
                            + " from "
                            + file.getFullPath().toOSString()
                            + "...implies schema defines namespace and \"import\" is used. Generating \"element\"");

        // The first QName argument holds the prefix and the local part repeats it, so prefix
        // "ordersns" and member "OrderReq" give QName("ordersns", "ordersns:OrderReq").
        p.setElementName(new QName(prefix, prefix + ":" + mem.getName()));
        m.addPart(p);
        if (debug)
            System.out.println(
                    "NeoOperationsDomainModel.convertToMessage-Mem name : "
                            + mem.getName()
                            + ",msg name:"
                            + msg.getName()
                            + ",mem role:"
                            + mem.getRoleName()
                            + ",mem memi:"
                            + mem.getWsdlRole().getName());

        // The message is named after the member in the definition's target namespace, so members
        // with the same name in different categories produce the same message name.
        m.setQName(new QName(definition.getTargetNamespace(), mem.getName()));
        definition.addMessage(m);
        return m;
    }

    /**
     * The project-relative path, e.g. "msets/orders.mxsd", is the key that ties each MXSD file to
     * its prefix in convertToDefinition and convertToMessage.
     */
    private String getURIFromFile(IFile file) {
        return file.getProjectRelativePath().toString();
    }

}
