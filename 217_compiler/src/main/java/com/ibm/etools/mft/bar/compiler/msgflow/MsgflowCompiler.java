/*
 * Checks whether a workspace .msgflow file can go into a broker archive, copies it in through the
 * superclass, loads its EMF model and writes an XML deployment descriptor to the header stream.
 * The descriptor lists the flow's configurable properties, each keyed as "<dotted flow
 * name>#<property>", with override values that come from the model or from pluggable property
 * compilers. While building the descriptor the class also collects dependent files such as
 * subflows. addToBarFile resets the per-call fields flowName, fProperties and fcmComposite.
 * loadFlowEMF must fill fcmComposite and flowName before generateBrokerXML reads them. The
 * inherited report log is created for the call when none was supplied.
 */
package com.ibm.etools.mft.bar.compiler.msgflow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.subflow.SubflowUtils;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.flow.CompilerExtUtils;
import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.compilers.RuntimePropertyCompilerException;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MsgflowCompiler extends WorkspaceFileCopyCompiler {
    /**
     * Attribute name that holds the "<flow>#<property>" key on every ConfigurableProperty element
     * this class writes.
     */
    public static final String MY_URI = "uri";
    /**
     * Namespace-qualified flow name with slash separators, set by loadFlowEMF: namespace "a/b" and
     * flow "Main" give "a/b/Main". It is null until the model is loaded and is reset at the start
     * of each addToBarFile.
     */
    protected String flowName = null;
    /**
     * Configuration properties handed to the most recent addToBarFile call.
     */
    protected Properties fProperties = null;

    /**
     * Root EMF model of the flow being compiled. addConfigPropertiesAndUDPsEMF iterates its
     * features and nodes, so loadFlowEMF must assign it before the descriptor is built.
     */
    protected FCMComposite fcmComposite = null;

    /**
     * Names the archive entry after the resource's path, without a version, by delegating to the
     * inherited helper.
     */
    public String getAddedBarEntryName(IResource res, Properties fProperties) {
        return getAddedBarEntryNameWithPathNoVersion(res, fProperties);
    }

    /**
     * Returns one of three results. ERROR (code 0) means the superclass rejects the location. OK
     * or ERROR (code 99) for a .msgflow file depends on checkInputtness. CANCEL means the resource
     * is not a message flow at all.
     */
    public IStatus canAddToBarFile(IResource res) {
        String resourceFileExtension;

        // check if the workspace resource is in  valid
        if (!super.canAddToBarFile(URI.createURI(res.getProjectRelativePath().toString()))) {
            String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, new Object[] { res.getName()});
            return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", 0, msg, null);
        } // if < super can add >

        // Test that it is the correct type (IFile) and that the extension is msgflow
        if (res.getType() == IResource.FILE
                && (resourceFileExtension = ((IFile) res).getFileExtension()) != null
                && resourceFileExtension.equalsIgnoreCase("msgflow")) {

            if (checkInputtness(res)) {
                String msg = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_success, new Object[] { res.getName()});
                return new Status(IStatus.OK, "com.ibm.etools.mft.flow", 0, msg, null);
            } else {
                String msg = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_noInputNodes, new Object[] { res.getName()});
                // Code 99 is used only for the "no input nodes" case. This lets callers tell it
                // apart from the other results, which use code 0.
                return new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 99, msg, null);
            }
        } else //Not of the correct type - not a message flow
        {
            String msg = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_notmsgflow, new Object[] { res.getName()});
            return new Status(IStatus.CANCEL, "com.ibm.etools.mft.flow", 0, msg, null);
        }
    }

    /**
     * Check for an input node in this flow.
     */
    public static boolean checkInputtness(IResource res) {
        // Result is true only when the flow has no input/output node and carries exactly one
        // input-table marker with a positive inputNodeCount. The resource is cast to IFile, so
        // callers must pass a file.
        boolean result = true;

        // if sub flow see if we can find whether or not it contains a In/Out node.
        if (SubflowUtils.hasInputOutputNode((IFile) res)) {
            // A flow that SubflowUtils reports as having an input/output node is rejected before
            // any markers are read.
            return false;
        }

        try {
            IMarker[] markers = null;
            // Only markers of this exact type (no subtypes, because of false) on the resource
            // itself (DEPTH_ZERO) are considered. A missing inputNodeCount attribute reads as 0.
            markers = res.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_ZERO);

            // Zero markers and two or more markers both give false. For example, two markers each
            // with a count of 2 still reject the flow.
            if (markers.length == 1) {
                int inputNodeCount = markers[0].getAttribute("inputNodeCount", 0);

                // A count of 0 or below rejects the flow. A count of 3 keeps the result true.
                if (inputNodeCount <= 0) {
                    result = false;
                }
            } else // No single marker -> no input nodes known
            {
                result = false;
            }

        } catch (CoreException e) {
            //Can't open this so return false
            result = false;
        }
        return result;
    }

    /**
     * Orchestrates one resource: reset state, make sure a log exists, skip duplicates, copy the
     * file, load the model, write the descriptor, then emit the logs if this call owns the log.
     */
    public void addToBarFile(IResource res, OutputStream barOutStream, OutputStream headerOutStream, OutputStream userErrorOutStream, OutputStream serviceOutStream, Set dependencies, Set derivedDeploys, IProgressMonitor monitor, Properties fProperties) throws Exception {
        // Clears state from any previous resource so a stale model or name cannot leak into this
        // descriptor.
        flowName = null;
        fcmComposite = null;
        this.fProperties = fProperties;
        // localReport records that this call created the log. Only the creator writes the logs out
        // and clears the field, so a log supplied by the caller is left for the caller to finish.
        boolean localReport = false;
        if (report == null) {
            localReport = true;
            report = new BARCompilerLog(res);
            report.start();
        }

        // When a compiled .cmf of the same flow is already among the deployables, nothing is
        // copied and no descriptor is written. dupeExists has already logged the warning.
        if (!dupeExists(res, (BARCompilerLog) report)) {
            // Order matters: the superclass copies the file first, then loadFlowEMF sets
            // fcmComposite and flowName, which generateBrokerXML needs.
            super.addToBarFile(res, barOutStream, headerOutStream, userErrorOutStream, serviceOutStream, dependencies, derivedDeploys, monitor, fProperties);
            fcmComposite = loadFlowEMF(res);
            generateBrokerXML(headerOutStream, res, dependencies, fProperties, res.getProject());
        }
        // The owned log receives an OK status in both logs, is written to the user and service
        // streams, and is then cleared so the next call starts a fresh one.
        if (report != null && localReport) {
            // Write user and service logs
            ((BARCompilerLog) report).updateUserLog(IStatus.OK, null);
            ((BARCompilerLog) report).updateServiceLog(IStatus.OK, null);
            ((BARCompilerLog) report).generateLogs(userErrorOutStream, serviceOutStream);
            if (report != null) // Make sure we haven't already been niled
            {
                report = null;
            }
        }
    }

    /**
     * Returns true when a deployable already in the set refers to this same workspace path and its
     * first archive entry ends in ".cmf". In that case it logs an error to both logs first.
     */
    private boolean dupeExists(IResource res, BARCompilerLog report) {
        // Check if a compiled (cmf) version of same flow already exists
        if (deployables != null && deployables.size() != 0) {
            Iterator jnames_iter = deployables.iterator();
            while (jnames_iter.hasNext()) {
                Deployable element = (Deployable) jnames_iter.next();
                String tempRes = element.getWorkspaceResource();
                // Only deployables that have a workspace resource and at least one entry name are
                // compared, and only their first entry name is inspected.
                if (tempRes != null && element.getBarEntryNames() != null && !element.getBarEntryNames().isEmpty()) {
                    if (res.getFullPath().toString().equals(tempRes)) {
                        String barResourceName = (String) element.getBarEntryNames().iterator().next();
                        // The text after the last dot is the extension: "flows/Main.cmf" gives
                        // "cmf". A name with no dot yields the whole name, because lastIndexOf
                        // returns -1 and substring starts at 0.
                        String extension = barResourceName.substring(barResourceName.lastIndexOf('.') + 1);
                        if ("cmf".equals(extension)) {
                            report.updateUserLog(IStatus.ERROR, NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_CMF_WARNING, new String[] { res.getName(), barResourceName }));
                            report.updateServiceLog(IStatus.ERROR, NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_CMF_WARNING, new String[] { res.getName(), barResourceName }));

                            // Without a product (command line), also print the warning to the console.
                            if (Platform.getProduct() == null) {
                                System.out.println(NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_CMF_WARNING_CMD, new String[] { res.getName(), barResourceName }));
                            }

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads the EMF resource for the given workspace resource.
     */
    private Resource loadMOFResource(ResourceSet set, IResource res) throws BrokerArchiveException {
        // The resource is addressed by a URI composed relative to the workspace file, and
        // getResource with true loads it on demand. Any load failure becomes a
        // BrokerArchiveException with ERROR severity and code 1.
        String url = FileProtocolResolver.composeRelativeFromResource(res);
        Resource resource = null;
        try {
            resource = set.getResource(URI.createURI(url), true);
        } catch (Exception ex) {
            String msg = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canNotLoadRes, new String[] { res.getName()});
            Status stat = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, msg, ex);
            throw new BrokerArchiveException(stat);
        }
        return resource;
    }

    /**
     * Lookup the EMF model for the flow to be compiled.
     */
    private FCMComposite loadFlowEMF(IResource res) throws BrokerArchiveException {
        // Each load uses a resource set created for this resource, so models are not shared
        // between calls.
        ResourceSet set = MOF.createResourceSet(res);
        Resource resource = loadMOFResource(set, res);

        FCMComposite composite = MOF.getFCMComposite(resource);
        String namespace = MOF.getNamespace(composite);
        flowName = MOF.getFlowName(composite);
        // With an empty namespace, flowName stays bare, for example "Main". Otherwise the result
        // is "a/b/Main" for namespace "a/b".
        if (!namespace.equals("")) // $NON-NLS-1$
        {
            namespace = namespace + "/";//$NON-NLS-1$
            flowName = namespace + flowName;
        }
        return composite;
    }

    /**
     * <p>Compiles a given property with the property compiler of the given descriptor and
     * returns the generated string, or null if there is no compiler or nothing was compiled.</p>
     * 
     * @param property
     * @param pd
     * @param node
     * @param dependentFiles
     * @param fProperties
     * @param supportingProject
     */
    protected String compile(Object property, PropertyDescriptor pd, FCMBlock node, Set dependentFiles, Properties fProperties, IProject supportingProject) throws BrokerArchiveException, RuntimePropertyCompilerException {
        // Two compiler kinds are handled. A runtime compiler produces the value, and a separately
        // mapped internal class collects dependencies. A combined property/internal compiler is
        // configured and does both. Any other kind returns null.
        Object pc = getPropertyCompiler(pd);
        if (pc == null) {
            return null;
        }
        String value = null;
        try {
            // For runtime compilers, the property is first converted into the object form the
            // compiler expects. A null property skips compilation but still allows the internal
            // class to be looked up.
            if (pc instanceof IRuntimePropertyCompiler) {
                if (property != null) {
                    Object propertyAsModel = MFTUtils.getProperObjectForCompiler(property, pc);
                    value = ((IRuntimePropertyCompiler) pc).compile(propertyAsModel);
                }
                // The internal class is found by the runtime compiler's class name. A null result
                // means no dependency files are collected for this property.
                Class internalPropertyCompilerClass = CompilerExtUtils.getInternalCompilerClassForRuntimeCompiler(pc.getClass().getName());
                IInternalPropertyCompiler ipc = null;
                if (internalPropertyCompilerClass != null) {
                    // A fresh internal instance is configured with the parameters, project and
                    // node. The schema is set only when both the node and its derived schema are
                    // non-null.
                    ipc = (IInternalPropertyCompiler) internalPropertyCompilerClass.newInstance();
                    ipc.setParameters(fProperties);
                    ipc.setProject(supportingProject);
                    ipc.setNode(node);
                    if (node != null) {
                        if (getSchema(node) != null) {
                            ipc.setSchema(getSchema(node));
                        }
                    }
                }
                // Dependency files are added only when there is a property value and an internal
                // compiler to examine it.
                if (property != null && ipc != null) {
                    dependentFiles.addAll(ipc.getDependencyFiles(property));
                }
            }

            else if (pc instanceof IPropertyCompiler && pc instanceof IInternalPropertyCompiler) {
                ((IInternalPropertyCompiler) pc).setParameters(fProperties);
                ((IInternalPropertyCompiler) pc).setProject(supportingProject);
                ((IInternalPropertyCompiler) pc).setNode(node);
                ((IInternalPropertyCompiler) pc).setSchema(getSchema(node));
                // A null property skips compilation. Dependency files already known to the
                // compiler are still added below.
                if (property != null) {
                    value = ((IPropertyCompiler) pc).compile(property);
                }

                if (((IInternalPropertyCompiler) pc).getDependencyFiles() != null) {
                    dependentFiles.addAll(((IInternalPropertyCompiler) pc).getDependencyFiles());
                }
            }

        } catch (PropertyCompilerException e) {
            // Each of the four caught exceptions is wrapped as a WARNING-severity
            // BrokerArchiveException with code 1 and the cause's message.
            // RuntimePropertyCompilerException is not caught, so it propagates unchanged.
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        } catch (CoreException e) {
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        } catch (IllegalAccessException e) {
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        } catch (InstantiationException e) {
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        }
        return value;

    }

    /**
     * Creates a new compiler instance for the descriptor. The plugin id comes from the described
     * attribute, and ids that UtilityPlugin recognises as its node plugins are redirected to its
     * property-compiler plugin. A null id returns null.
     */
    public Object getPropertyCompiler(PropertyDescriptor pd) throws BrokerArchiveException {
        String pluginId = getPluginId(pd);

        if (UtilityPlugin.isIBMNodesPlugin(pluginId)) {
            pluginId = UtilityPlugin.getIBMNodesPropertyCompilerPlugin();
        }
        if (pluginId == null) {
            return null;
        }

        Class compiler = getCompilerClass(pd, pluginId);
        if (compiler == null) {
            return null;
        }

        Object pc = null;
        try {
            // The compiler class needs an accessible no-argument constructor. A failure to
            // construct it is wrapped as a WARNING with code 1.
            pc = compiler.newInstance();
        } catch (IllegalAccessException e) {
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        } catch (InstantiationException e) {
            Status stat = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", 1, e.getMessage(), e);
            throw new BrokerArchiveException(stat);
        }

        return pc;
    }

    /**
     * Uses the described attribute, or the described reference when there is no attribute. If that
     * feature is not an original one, the first of the original attributes it overrides is used
     * instead. An empty list yields null.
     */
    private String getPluginId(PropertyDescriptor pd) {
        EStructuralFeature describedAttribute = null;
        EStructuralFeature sf = pd.getDescribedAttribute();
        if (sf == null) {
            sf = pd.getDescribedReference();
        }
        if (MOF.isAttributeOriginal(sf)) {
            describedAttribute = sf;
        } else {
            List originalAttributes = MOF.getOriginalOverriddenAttributes(pd.getDescribedAttribute());
            if (!originalAttributes.isEmpty()) {
                describedAttribute = (EAttribute) originalAttributes.get(0);
            }
        }
        if (describedAttribute == null) {
            return null;
        }
        return MOF.getPluginId(describedAttribute);
    }

    private Class getCompilerClass(PropertyDescriptor pd, String pluginId) throws BrokerArchiveException {
        // Loads the class named by the descriptor's compiler string from the given plugin. A null
        // result becomes an ERROR exception carrying a ClassNotFoundException, so this method
        // never returns null.
        Class compiler = MFTAbstractUIPlugin.loadClass(pluginId, pd.getCompiler());
        if (compiler == null) {
            String msg = NLS.bind(MsgFlowStrings.MessageFlowCompiler_ClassNotFoundException, new String[] { pd.getCompiler()});
            Status stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", 1, msg, new ClassNotFoundException());
            throw new BrokerArchiveException(stat);
        }
        return compiler;
    }

    /**
     * Message key the superclass uses when the file cannot be found.
     */
    protected String getFileNotFoundMessageKey() {
        return BARCompilerMessages.MSGFLOWCompiler_BAR_canAdd_warning1;
    }

    /**
     * Message key the superclass uses for a resource of the wrong type.
     */
    protected String getInvalidFileTypeMessageKey() {
        return BARCompilerMessages.MSGFLOWCompiler_BAR_canAdd_notmsgflow;
    }

    /**
     * Builds a new set each call that contains only the "msgflow" extension.
     */
    protected Set getWorkspaceExtensions() {
        Set extensions = new HashSet();
        extensions.add("msgflow");
        return extensions;
    }

    /**
     * Get the XSD Namespace from the EMF model for the node, without its last segment.
     */
    protected String getSchema(FCMBlock node) {
        // Drops the final path segment of the node's package namespace URI: "a/b/c" becomes "a/b".
        return new Path(MOF.getEPackage(node.eResource()).getNsURI()).removeLastSegments(1).toString();
    }

    private void generateBrokerXML(OutputStream headerOutStream, IResource file, Set dependentFiles, Properties configProps, IProject project) throws IOException, CoreException, RuntimePropertyCompilerException, BrokerArchiveException, TransformerException, ParserConfigurationException {

        // The whole descriptor is built in memory first, so a failure while collecting properties
        // leaves the header stream untouched.
        Document doc = putDeployDescInXmlDocument(file, dependentFiles, configProps, project);
        try {
            Transformer transfo = null;

            // A default Transformer copies the DOM as-is. The writer encodes it as UTF-8.
            transfo = TransformerFactory.newInstance().newTransformer();
            OutputStreamWriter osw = new OutputStreamWriter(headerOutStream, StandardCharsets.UTF_8);
            transfo.transform(new DOMSource(doc), new StreamResult(osw));

        } finally {
            // The header stream is closed even when serialization fails, so nothing further can be
            // written to it afterwards.
            headerOutStream.close();
        }

    }

    /**
     * Returns the slash-separated flowName that serves as the descriptor's flow name. It is null
     * before loadFlowEMF runs.
     */
    public String getVersionnedName() {
        return flowName;
    }

    protected Document putDeployDescInXmlDocument(IResource file, Set dependentFiles, Properties configProps, IProject supportingProject) throws CoreException, IOException, RuntimePropertyCompilerException, BrokerArchiveException, ParserConfigurationException {

        // Creates an empty DOM document to hold one CompiledMessageFlow root element.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        String msgflowUri = getVersionnedName();
        if (msgflowUri == null) {
            msgflowUri = flowName.replace('/', '.');
        }
        Element msgflowElement = doc.createElement("CompiledMessageFlow");
        // Slashes become dots in the name: "a/b/Main" becomes "a.b.Main".
        msgflowElement.setAttribute("name", msgflowUri.replace('/', '.'));

        //Additional Instances 
        Element propertyElem = doc.createElement("ConfigurableProperty");
        // The key joins the dotted flow name and the property, for example
        // "a.b.Main#additionalInstances".
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "additionalInstances");

        //This handles the special case of REST API projects
        if (WorkspaceHelper.isRESTAPIProject(supportingProject)) {
            String projName = supportingProject.getName();
            String genPrefix = "gen/" + projName;
            if (flowName.equals(genPrefix)) {
                propertyElem.setAttribute("override", "3");
            }

        }
        msgflowElement.appendChild(propertyElem);

        //Notification Threshold Messages Per Second
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "notificationThresholdMsgsPerSec");
        msgflowElement.appendChild(propertyElem);

        //Maximum Rate Messages Per Second
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "maximumRateMsgsPerSec");
        msgflowElement.appendChild(propertyElem);

        //Processing Timeout
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "processingTimeoutSec");
        msgflowElement.appendChild(propertyElem);

        //Processing Timeout Action
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "processingTimeoutAction");
        msgflowElement.appendChild(propertyElem);

        //WLM Policy
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "wlmPolicy");
        msgflowElement.appendChild(propertyElem);

        //commitCount
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "commitCount");
        msgflowElement.appendChild(propertyElem);

        //commitInterval
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "commitInterval");
        msgflowElement.appendChild(propertyElem);

        //coordinatedTransaction
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "coordinatedTransaction");
        msgflowElement.appendChild(propertyElem);

        //consumerPolicySet
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "consumerPolicySet");
        msgflowElement.appendChild(propertyElem);

        //providerPolicySet
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "providerPolicySet");
        msgflowElement.appendChild(propertyElem);

        //consumerPolicySetBindings
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "consumerPolicySetBindings");
        msgflowElement.appendChild(propertyElem);

        //providerPolicySetBindings
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "providerPolicySetBindings");
        msgflowElement.appendChild(propertyElem);

        //securityProfileName
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "securityProfileName");
        msgflowElement.appendChild(propertyElem);

        //monitoringProfile
        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "monitoringProfile");
        msgflowElement.appendChild(propertyElem);

        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "startMode");
        msgflowElement.appendChild(propertyElem);

        propertyElem = doc.createElement("ConfigurableProperty");
        propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + "startInstancesWhenFlowStarts");
        msgflowElement.appendChild(propertyElem);

        // Flow-level user-defined properties and node properties are appended after the fixed
        // entries, and that is their order in the output.
        addConfigPropertiesAndUDPsEMF(doc, file, msgflowElement, msgflowUri, dependentFiles, supportingProject, configProps);

        // The root is attached last. Its children were already added, so their order does not
        // change.
        doc.appendChild(msgflowElement);

        return doc;
    }

    /**
     * Adds user defined properties for the entire FCMComposite, and locatable properties
     * for each node.
     */
    protected void addConfigPropertiesAndUDPsEMF(Document doc, IResource file, Element msgflowElement, String msgflowUri, Set dependentFiles, IProject supportingProject, Properties configProps) throws BrokerArchiveException, RuntimePropertyCompilerException {
        // The first pass covers features declared on the composite itself, such as user-defined
        // properties. The second pass covers each node's own attributes.
        for (Iterator i = fcmComposite.getEStructuralFeatures().iterator(); i.hasNext();) {
            EStructuralFeature sf = (EStructuralFeature) i.next();
            PropertyDescriptor pd = MOF.getPropertyDescriptor(sf);

            // Features with no descriptor, and those that are user-defined, hidden and read-only,
            // produce no element.
            if (pd == null || (pd.isUserDefined() && pd.isHidden() && pd.isReadOnly())) {
                continue;
            }

            // add ConfigurableProperty elements for those properties that are configurable
            if (MOF.isAttributeConfigurable(pd.getDescribedAttribute())) {
                // Configurable flow-level properties are keyed as "<flow>#<attribute>".
                Element propertyElem = doc.createElement("ConfigurableProperty");
                EAttribute attr = pd.getDescribedAttribute();
                String lhs = attr.getName();
                propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + lhs);
                String defaultValue = attr.getDefaultValueLiteral();
                // A user-defined property's default literal becomes the override verbatim. For
                // other properties, a named compiler transforms the default; otherwise the literal
                // is used. A null value or result leaves the element with no override.
                if (pd.isUserDefined()) {
                    if (defaultValue != null) {
                        propertyElem.setAttribute("override", defaultValue);
                    }
                } else {
                    if (defaultValue == null) {
                        defaultValue = attr.getDefaultValueLiteral();
                    }
                    if (getCompilerName(pd) == null) {
                        if (defaultValue != null) {
                            propertyElem.setAttribute("override", defaultValue);
                        }
                    } else {
                        getPropertyCompiler(pd);
                        String newValue = compile(defaultValue, pd, null, dependentFiles, configProps, supportingProject);
                        if (newValue != null) {
                            propertyElem.setAttribute("override", newValue);
                        }
                    }
                }
                msgflowElement.appendChild(propertyElem);
            } else {
                // A non-configurable property with a compiler is compiled only so that its
                // dependency files are collected. The returned value is discarded.
                if (getCompilerName(pd) != null) {
                    String defaultValue = pd.getDescribedAttribute().getDefaultValueLiteral();
                    if (defaultValue != null) {
                        compile(defaultValue, pd, null, dependentFiles, configProps, supportingProject);
                    }
                }
            }
        }

        // Only FCMBlock nodes are examined. The resource of each node's type decides how the node
        // is treated.
        for (Iterator i = fcmComposite.getComposition().getNodes().iterator(); i.hasNext();) {
            EObject node = (EObject) i.next();
            if (!(node instanceof FCMBlock)) {
                continue;
            }
            FCMBlock fcmBlock = (FCMBlock) node;
            EClass nodeClass = fcmBlock.eClass();
            Resource nodeMofI = nodeClass.eResource();

            // A node whose type comes from another .msgflow file always stops compilation. Both
            // logs are updated first, and the message depends on whether the node type is a UDN
            // and whether a product is running.
            if (BAMessageFlowUtil.isMsgFlowFile(nodeMofI.getURI().toFileString())) {
                if (UDNManager.isUDN(nodeMofI.getURI().toFileString())) {
                    IStatus stat = null;
                    if (Platform.getProduct() != null) {
                        stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflow_error, new Object[] { nodeMofI.getURI().toFileString() }));
                        report.updateUserLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflow_error);
                        report.updateServiceLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflow_error);
                    } else {
                        stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflowCMD_error, new Object[] { nodeMofI.getURI().toFileString() }));
                        report.updateUserLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflowCMD_error);
                        report.updateServiceLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflowCMD_error);
                    }
                    throw new BrokerArchiveException(stat);

                } else {
                    IStatus stat = null;
                    if (Platform.getProduct() != null) {
                        stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflow_error, new Object[] { nodeMofI.getURI().toFileString() }));
                        report.updateUserLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflow_error);
                        report.updateServiceLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflow_error);
                    } else {
                        stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflowCMD_error, new Object[] { nodeMofI.getURI().toFileString() }));
                        report.updateUserLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflowCMD_error);
                        report.updateServiceLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_dependentSubflowMsgflowCMD_error);
                    }
                    throw new BrokerArchiveException(stat);

                }

            } else if (SubflowUtils.isUnsupportedNodeInSubflow(nodeMofI.getURI().toFileString())) {
                // A node type that SubflowUtils flags as unsupported in a subflow also stops
                // compilation, after both logs are updated.
                IStatus stat = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARCompilerMessages.MSGFLOWCompiler_BAR_unsupportedNodes_error, new Object[] { nodeMofI.getURI().toFileString() }));
                report.updateUserLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_unsupportedNodes_error);
                report.updateServiceLog(IStatus.ERROR, BARCompilerMessages.MSGFLOWCompiler_BAR_unsupportedNodes_error);
                throw new BrokerArchiveException(stat);
            } else if (BAMessageFlowUtil.isSubFlowFile(nodeMofI.getURI().toFileString())) {
                // For a subflow node type, the defining file is recorded as a dependency only when
                // it exists.
                IFile nodeFile = MOF.getFileResource(nodeClass.getEPackage());
                if (nodeFile.exists()) {
                    IProject nodeProject = nodeFile.getProject();
                    IProjectNature libraryNature = null;
                    try {
                        // If the nature cannot be read, libraryNature stays null and the subflow
                        // is treated as living outside a library.
                        libraryNature = nodeProject.getNature("com.ibm.etools.msgbroker.tooling.libraryNature");
                    } catch (CoreException ce) {
                    }
                    if (libraryNature != null) { // The subflow lives in a library project.
                        // For a subflow in a different library project, that project's .project
                        // file is recorded instead of the subflow file, and only if it exists and
                        // is accessible. In the same project, or outside a library, the subflow
                        // file itself is recorded.
                        if (!nodeProject.getName().equals(supportingProject.getName())) {
                            IFile dotProjectFile = nodeProject.getFile(".project"); //$NON-NLS-1$
                            if (dotProjectFile.exists() && dotProjectFile.isAccessible())
                                dependentFiles.add(dotProjectFile);
                        } else {
                            dependentFiles.add(nodeFile);
                        }
                    } else {
                        dependentFiles.add(nodeFile);
                    }
                }
            }
            // Each node attribute declared by the node's class is considered. A null feature list
            // skips the node.
            EList features = nodeClass.getEStructuralFeatures();
            if (features == null) {
                continue;
            }

            for (Iterator j = features.iterator(); j.hasNext();) {
                EStructuralFeature sf = (EStructuralFeature) j.next();
                // Attributes that MOF reports as promoted for this node get no per-node entry.
                if (MOF.isNodeAttributePromoted(fcmBlock, sf)) {
                    continue;
                }
                Object property = fcmBlock.eGet(sf);
                String shortAttrName = sf.getName();
                PropertyDescriptor pd = MOF.getPropertyDescriptor(sf);

                // if the property descriptor is user defined, hidden and readonly, then assume that the
                // runtime node will be set appropriately and do not compile the UDP value
                if (pd.isUserDefined() && pd.isHidden() && pd.isReadOnly()) {
                    continue;
                }

                // The broker default suppresses redundant overrides. With a broker default of "10"
                // and a property value of 10, toString gives "10", so the element is written
                // without an override.
                String brokerDefault = null;
                if (pd.getDescribedAttribute() != null) {
                    brokerDefault = MOF.getBrokerDefaultValue(pd.getDescribedAttribute());
                }
                // Node properties are keyed as "<flow>#<node display name>.<attribute>", for
                // example "a.b.Main#Input.queueName".
                if (MOF.isAttributeConfigurable(sf)) {
                    Element propertyElem = doc.createElement("ConfigurableProperty");
                    String lhs = MOF.getNodeDisplayName(fcmBlock);
                    propertyElem.setAttribute(MY_URI, msgflowUri.replace('/', '.') + "#" + lhs + "." + shortAttrName);
                    if ((property != null) && (pd != null)) {
                        if (brokerDefault == null || !brokerDefault.equals(property.toString())) {
                            // An explicitly set compiler transforms the value. Otherwise the
                            // value's toString is written.
                            if (pd.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler())) {
                                String newValue = compile(property, pd, fcmBlock, dependentFiles, configProps, supportingProject);
                                if (newValue != null) {
                                    propertyElem.setAttribute("override", newValue);
                                }
                            } else {
                                propertyElem.setAttribute("override", property.toString());
                            }
                        }
                    }
                    msgflowElement.appendChild(propertyElem);
                } else {
                    // A non-configurable node property is compiled only for its dependency files,
                    // and only when it differs from the broker default and names a compiler.
                    if (pd != null && (brokerDefault == null || !brokerDefault.equals(property.toString())) && getCompilerName(pd) != null) {
                        compile(property, pd, fcmBlock, dependentFiles, configProps, supportingProject);
                    }
                }
            }
        }
    }

    /**
     * Returns the compiler name only when it is explicitly set on the descriptor (eIsSet).
     * Otherwise it returns null, which callers treat as "no compiler".
     */
    private String getCompilerName(PropertyDescriptor pd) {
        if (pd.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler())) {
            return pd.getCompiler();
        }
        return null;
    }
}
