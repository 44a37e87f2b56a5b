/*
 * Builds the model objects that a GEF creation tool drops into a sequence-flow editor, choosing
 * what to build from the template string, subflow URI or operation resource given to the
 * constructor. getNewObject creates plain Receive, Reply and Throw nodes straight from the
 * factory. Other templates go through createNewBlock, which loads the template resource into the
 * active editor's resource set and, for activity templates, hands the loaded composite to a
 * createNew builder. Those builders make a new composite class, install it with eSetClass as the
 * type of an outer SeqBlock, insert it into the editor's current package and derive its terminal
 * nodes from the template or a WSDL operation. The createConnection overloads then wire out
 * terminals to in terminals, and lookup failures are posted as errors and answered with the shared
 * BOGUS_OBJECT.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.Activity;
import com.ibm.etools.eflow.seqflow.ActivityTemplate;
import com.ibm.etools.eflow.seqflow.EmtpyNode;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.InvokeNode;
import com.ibm.etools.eflow.seqflow.OperationActivity;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.SubflowNode;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.SwitchNode;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.WhileNode;
import com.ibm.etools.eflow.seqflow.impl.ActivityImpl;
import com.ibm.etools.eflow.seqflow.impl.AssignImpl;
import com.ibm.etools.eflow.seqflow.impl.EmptyImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.resource.OperationResource;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;

public class SequenceFlowCreationFactory implements CreationFactory {

     public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
     /**
      * Prefix for this class's resource bundle keys; both error reporters read their title from
      * the key PROPERTY_QUALIFIER + "errorTitle".
      */
     private static final String PROPERTY_QUALIFIER =
        "SequenceFlowCreationFactory."; //$NON-NLS-1$

    /**
     * Template identifiers that getNewObject compares with equals; "Source" and "Receive" lead to
     * the same Receive creation, and "Sink" and "Reply" to the same Reply creation, with no
     * resource loaded for any of them.
     */
    public final static String TEMPLATE_SOURCE = "Source"; //$NON-NLS-1$
    public final static String TEMPLATE_SINK = "Sink"; //$NON-NLS-1$
    /**
     * The old Assign template still resolves through createNewBlock, but getNewObject logs a
     * warning and a stack trace whenever it is requested.
     */
    public final static String TEMPLATE_ASSIGN = "Assign.seqnode"; //$NON-NLS-1$
    // Distinguishes the new Assign template from the old Assign template.
    public final static String TEMPLATE_NEWASSIGN = "NewAssign.seqnode"; //$NON-NLS-1$
    public final static String TEMPLATE_RECEIVE = "Receive"; //$NON-NLS-1$
    public final static String TEMPLATE_REPLY = "Reply"; //$NON-NLS-1$
    public final static String TEMPLATE_THROW = "Throw"; //$NON-NLS-1$

    /**
     * The .seqnode values are used as resource URIs; Empty, Subflow, Invoke, While and Switch all
     * end in createNewBlock, which picks a builder from the loaded composite's type rather than
     * from this string.
     */
    public final static String TEMPLATE_EMPTY = "Empty.seqnode"; //$NON-NLS-1$
    public final static String TEMPLATE_SUBFLOW = "Subflow.seqnode"; //$NON-NLS-1$
    public final static String TEMPLATE_INVOKE = "Invoke.seqnode"; //$NON-NLS-1$
    public final static String TEMPLATE_WHILE = "While.seqnode"; //$NON-NLS-1$
    public final static String TEMPLATE_SWITCH = "Switch.seqnode"; //$NON-NLS-1$  

    /**
     * Sentinel returned instead of a model object when a template or subflow cannot be located; it
     * is a plain Object with no model type, so it can only be recognized by identity.
     */
    protected final static Object BOGUS_OBJECT = new Object();

    /**
     * Template name or URI that decides what getNewObject builds; it is also the sole parameter
     * passed to both error reporters, and getObjectType returns it.
     */
    protected String template;
    /**
     * Project that a resolved subflow file has to belong to; resolveSubflow rejects a single match
     * found in any other project.
     */
    protected String subflowProjectName;
    /**
     * Set only by the two-string constructor; when true, getNewObject ignores the template
     * constants and runs the subflow resolution path.
     */
    protected boolean subflowCreationMode = false;
    /**
     * Non-null only after the operation constructor; createNewInvoke then takes the operation and
     * the outer label from it, and setInvokeOperationTerminals reads and may extend its message
     * list.
     */
    protected OperationResource operRes = null;

    /**
     * SequenceFlowCreationFactory constructor.
     */
    public SequenceFlowCreationFactory() {
        super();
    }

    /**
     * SequenceFlowCreationFactory constructor.
     * @param s java.lang.String
     */
    public SequenceFlowCreationFactory(String s) {
        // subflowCreationMode stays false here, so getNewObject dispatches purely on the template
        // string.
        this();
        template = s;
    }
	
    /**
     * SequenceFlowCreationFactory constructor.
     * @param subflowURI java.lang.String
     * @param subflowProjectName java.lang.String
     */
    public SequenceFlowCreationFactory(String subflowURI,
                                       String subflowProjectName) {
        this();
        template = subflowURI;
        this.subflowProjectName = subflowProjectName;
        // In subflow mode getNewObject checks that the URI resolves to exactly one file inside
        // subflowProjectName before the block is loaded.
        subflowCreationMode = true;
    }

    /**
     * SequenceFlowCreationFactory constructor.
     * @param operRes com.ibm.etools.seqflow.resource.OperationResource
     * @param subflowURI java.lang.String
     * @param subflowProjectName java.lang.String
     */
    public SequenceFlowCreationFactory(OperationResource operRes, String subflowURI,
                                       String subflowProjectName) {
        this();
        // The template is fixed to the Invoke template, so the composite loaded by createNewBlock
        // is the Invoke one and createNewInvoke, when reached, draws its operation from operRes.
        template = "Invoke.seqnode";
        this.operRes = operRes;
        this.subflowProjectName = subflowProjectName;
        // Set explicitly so the project name stored above does not push getNewObject onto the
        // subflow path.
        subflowCreationMode = false;
    }
    
    /**
     * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
     */
    public Object getNewObject() {
        // Subflow mode takes precedence over every template comparison below.
        if (subflowCreationMode) {
            return createNewSubflow(template, subflowProjectName);
        } else {
            // Simple terminal nodes are created from the factory with no message, translation or
            // ID; those are filled in by callers such as copyTerminals.
            if (TEMPLATE_SOURCE.equals(template) || TEMPLATE_RECEIVE.equals(template)) {
                return createNewReceive();
            } else if (TEMPLATE_SINK.equals(template) || TEMPLATE_REPLY.equals(template)) {
                return createNewReply();
            } else if (TEMPLATE_THROW.equals(template)) {
                return createNewThrow();
            } else if (TEMPLATE_ASSIGN.equals(template)) {
                // The old Assign still gets built, but a warning goes to standard output and
                // Thread.dumpStack prints the calling stack to standard error.
                System.out.println("WARNING - Attempting to create OLD Assign");
                Thread.dumpStack();
                return createNewBlock(template);
            }
            else if( TEMPLATE_NEWASSIGN.equals(template))
                return createNewAssign(template);

            else if (TEMPLATE_SUBFLOW.equals(template)) {
                // The Subflow and Empty branches return the same thing as the default below;
                // createNewBlock distinguishes them by the type of the loaded composite.
                return createNewBlock(template);
            } else if (TEMPLATE_EMPTY.equals(template)) {
                return createNewBlock(template);
            }

            // Any other template, including Invoke, While, Switch or an unknown URI, is loaded as
            // a resource and built by createNewBlock.
            return createNewBlock(template);
        }
    }
    
    
    
    
    /**
     * Loads the resource at the passed in URI and walks its sequence.
     *
     * @param uri java.lang.String
     */
    
    public Resource getSeqflow(IProject project, String uri) {
    	// The resource set is tied to the given project; when MOF cannot provide one, null is
    	// returned and nothing is loaded.
    	ResourceSet resourceSet = MOF.createResourceSet(project);
		if(resourceSet==null)
			return null;
		
		// Both the wsdl and the sfmxsd extensions are registered to the WSDL resource factory, so
		// files with either extension are parsed as WSDL when loaded through this set.
		Map map = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		map.put("wsdl", new WSDLResourceFactoryImpl());
		map.put("sfmxsd", new WSDLResourceFactoryImpl());

		// loadOnDemand is true, so the resource is loaded now; under EMF a failed load surfaces as
		// a runtime exception rather than a null result.
		Resource resource = resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(uri), true);
		resourceSet.getResources().add(resource);

		// The flow's composite is found through the resource's package and walked by getSequence
		// before the resource is returned to the caller.
		EPackage ePackage = MOF.getEPackage(resource);
		FCMComposite composite = MOF.getFCMComposite(ePackage);
		getSequence(composite);
		
		return resource;
    }
    
   /**
    * Walks a composite's nodes, printing the composite and each node's display name to standard
    * output and recursing into SeqBlock nodes whose class is a Sequence; it returns nothing, so
    * its only effect is the printed output.
    */
   public void getSequence(FCMComposite composite){
   	if(composite instanceof SequenceImpl){
   		SequenceImpl seq = (SequenceImpl)composite;
   	
   	}
 	
   	// Requires a composite with a composition; a null composite or composition ends the walk with
   	// a NullPointerException.
   	EList nodes = composite.getComposition().getNodes();
   	System.out.println(composite);
   	for(int i=0; i<nodes.size(); i++){
   		FCMNode node = (FCMNode)nodes.get(i);
   		System.out.println(node.getDisplayName());
   		// Terminal nodes carry no inner flow, so they are skipped without descent.
   		if(node instanceof SeqTerminal){
   			continue;
   		}
   		else if (node instanceof SeqBlock){
   			// The block's type is its eClass, which the builders in this class set with eSetClass;
   			// the cast expects every SeqBlock here to be typed by an ActivityImpl.
   			ActivityImpl aimpl = (ActivityImpl)node.eClass();
   			if (aimpl instanceof Sequence){
   				getSequence(aimpl);
   			}
   		}
   		else if (node instanceof Activity){}
   	}  	
   }
    
    
    
    
    
    
    
    /**
     * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
     */
    public Object getObjectType() {
        // GEF creation tools receive the template name or URI as the object type, not a Java
        // class.
        return template;
    }

    /**
     * Returns a bare Receive with no terminals, message, translation or ID; the same holds for the
     * Reply, Throw and Expression creators below.
     */
    public Object createNewReceive() {
        return SeqMOF.seqFlowFactory.createReceive();
    }

    public Object createNewReply() {
        return SeqMOF.seqFlowFactory.createReply();
    }

    protected Object createNewThrow() {
        return SeqMOF.seqFlowFactory.createThrow();
    }

    private Object createNewExpression() {
        return SeqMOF.seqFlowFactory.createExpression();
    }
    
    /**
     * Builds an Assign block: a new Assign class becomes the type of an outer SeqBlock, takes its
     * icons and label from the loaded template, and receives copies of the template's terminal
     * nodes.
     */
    private Object createNewAssign(String assignURI) {
        // The resource set comes from the active editor's composition, so an FCB graphical editor
        // has to be active.
        ResourceSet resourceSet = getResourceSet();
        Resource resource = resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(assignURI), true);
        EPackage ePackage = MOF.getEPackage(resource);		
        FCMComposite composite = MOF.getFCMComposite(ePackage);
        ePackage.getEFactoryInstance().create(composite);
        
        // A proxy composite means the template's class was not resolved from the resource; the
        // error names the template and the sentinel is returned instead of a block.
        if (composite.isProxy()) {
            this.postError_FileNotFound();
            return BOGUS_OBJECT;
        }
   
        // This Assign composite is the class that will type the outer node and hold the copied
        // terminals.
        AssignImpl assignNode = (AssignImpl)(Object)SeqMOF.seqFlowFactory.createAssign();

        // Fresh graphic objects are created carrying only the template's resource names; the casts
        // require the template's 16 and 32 pixel graphics to be GIFFileGraphic instances.
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) composite.getColorGraphic16()).getResourceName());

        assignNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) composite.getColorGraphic32()).getResourceName());

        assignNode.setColorGraphic32(gif32);
        
        // The new class starts with an empty composition, which copyTerminals fills at the end.
        Composition composition = MOF.eflowFactory.createComposition();
        assignNode.setComposition( composition );
        
        // The name is made unique within the current package and serves as both the class's
        // constant label and its EClass name.
        String flowName = FCBUtils.getUniqueCompositionName(getCurrentPackage());
        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        assignNode.setTranslation(tString);

        assignNode.setName(flowName);

        // The outer node's own label is set only from a TranslatableString template label, further
        // down.
        FCMBlock outerNode = SeqMOF.seqFlowFactory.createSeqBlock();
        
        ((InternalEObject)outerNode).eSetClass( assignNode );
        // eSetClass makes the outer node an instance of the new Assign class; adding SeqBlock as a
        // supertype keeps SeqBlock's features in that dynamic class.
        assignNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        
        // Inserting at index 0 places the new class in the package of the flow being edited, ahead
        // of the existing classifiers.
        getCurrentPackage().getEClassifiers().add(0, assignNode);
        
        // When the template's label is not a TranslatableString, the outer node gets no label
        // here.
        if (composite.getTranslation() instanceof TranslatableString) {
            TranslatableString templateName = (TranslatableString) composite.getTranslation();
            TranslatableString nodeName = MOF.utilityFactory.createTranslatableString();
            nodeName.setBundleName(templateName.getBundleName());
            nodeName.setKey(templateName.getKey());
            nodeName.setPluginId(templateName.getPluginId());
            outerNode.setTranslation(nodeName);
        }
        
        // getUDNFromComposite yields the URI of the resource that holds the class's package;
        // assignNode now sits in the current package, so the inner block is loaded from the edited
        // flow's own resource.
        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(assignNode) );
        // Properties of the inner block are promoted onto the outer node, which lets the outer
        // block expose them.
        InnerFlowUtils.promoteProperties(outerNode, innerNode, null);
        
        // Terminal nodes from the template composition are recreated inside the new Assign class.
        copyTerminals(composite,assignNode);
        
        return outerNode;
    }

    /**
     * Builds a Subflow block for a SubflowNode template: an Empty class types the outer SeqBlock,
     * the template's inner block is placed in that class's composition, and the template's
     * terminals are copied in.
     */
    private Object createNewSubflow(FCMComposite innerComposition) {
        FCMBlock outerNode = null;
        String blockName = "Subflow";
        
        outerNode = SeqMOF.seqFlowFactory.createSeqBlock();

        EPackage ePackage = getCurrentPackage();
        Composition composition = MOF.eflowFactory.createComposition();
        FCMComposite flowNode = SeqMOF.seqFlowFactory.createEmpty();
        // The Empty implementation is the concrete class used for the subflow wrapper.
        EmptyImpl cmbNode = (EmptyImpl)flowNode;
        ((InternalEObject)outerNode).eSetClass( cmbNode );
        flowNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        flowNode.setComposition(composition);

        // The name is unique within the current package and is used as both the class label and
        // its EClass name.
        String flowName =
            FCBUtils.getUniqueCompositionName(ePackage);

        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        flowNode.setTranslation(tString);
        flowNode.setName(flowName);

        // The outer node carries the fixed, untranslated label "Subflow" instead of the template's
        // label.
        tString = MOF.utilityFactory.createConstantString();
        tString.setString(blockName);
        outerNode.setTranslation(tString);
        
        // The icons are copied by resource name only; the casts require GIFFileGraphic graphics on
        // the template composite.
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic16()).getResourceName());

        flowNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic32()).getResourceName());

        flowNode.setColorGraphic32(gif32);
        
        // The new class goes to index 0 of the current package's classifiers.
        ePackage.getEClassifiers().add(0, flowNode);

        // The inner block is loaded from the resource holding the template composite's package.
        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(innerComposition) );

        FCBAddNodeCommand fcbAddNodeCommand =
            new FCBAddNodeCommand(
                composition,
                innerNode,
                new org.eclipse.draw2d.geometry.Point());
        // The command runs immediately rather than through a command stack, placing the inner
        // block at point (0,0) of the new composition.
        fcbAddNodeCommand.execute();        

        InnerFlowUtils.promoteProperties(outerNode, innerNode, null);

        
        // Terminal nodes are copied after the inner block has been added, so they are appended
        // after it in the composition's node list.
        copyTerminals(innerComposition, cmbNode);
        
        return outerNode;
    }

    /**
     * Built exactly like createNewSubflow(FCMComposite) except that the outer label is the
     * constant "Invoke"; createNewTemplate reaches it for EmtpyNode templates.
     */
    private Object createNewEmpty(FCMComposite innerComposition) {
        FCMBlock outerNode = null;
        String blockName = "Invoke";
        
        outerNode = SeqMOF.seqFlowFactory.createSeqBlock();

        EPackage ePackage = getCurrentPackage();
        Composition composition = MOF.eflowFactory.createComposition();
        FCMComposite flowNode = SeqMOF.seqFlowFactory.createEmpty();
        EmptyImpl cmbNode = (EmptyImpl)flowNode;
        ((InternalEObject)outerNode).eSetClass( cmbNode );
        flowNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        flowNode.setComposition(composition);

        String flowName =
            FCBUtils.getUniqueCompositionName(ePackage);

        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        flowNode.setTranslation(tString);
        flowNode.setName(flowName);

        // Apart from this fixed label, the steps that follow repeat the subflow builder: copy the
        // icons, insert the class at index 0, add the inner block at the origin, promote
        // properties and copy terminals.
        tString = MOF.utilityFactory.createConstantString();
        tString.setString(blockName);
        outerNode.setTranslation(tString);
        
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic16()).getResourceName());

        flowNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic32()).getResourceName());

        flowNode.setColorGraphic32(gif32);
        
        ePackage.getEClassifiers().add(0, flowNode);

        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(innerComposition) );

        FCBAddNodeCommand fcbAddNodeCommand =
            new FCBAddNodeCommand(
                composition,
                innerNode,
                new org.eclipse.draw2d.geometry.Point());
        fcbAddNodeCommand.execute();        

        InnerFlowUtils.promoteProperties(outerNode, innerNode, null);

        
        copyTerminals(innerComposition, cmbNode);
        
        return outerNode;
    }
    
    // Loads the template; activity templates are built by createNewTemplate
    private Object createNewBlock(String template) {
        // Requires an active FCB graphical editor, since the template URI is resolved in that
        // editor's resource set.
        ResourceSet resourceSet = getResourceSet();
        Resource resource = resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(template), true);
        EPackage ePackage = MOF.getEPackage(resource);		
        FCMComposite composite = MOF.getFCMComposite(ePackage);
        ePackage.getEFactoryInstance().create(composite);
       
        // An unresolved proxy composite posts the file-not-found error and returns the sentinel.
        if (composite.isProxy()) {
            this.postError_FileNotFound();
            return BOGUS_OBJECT;
        }

        else if( composite instanceof ActivityTemplate)
            return createNewTemplate(composite);
        
        else
            return (FCMBlock) ePackage.getEFactoryInstance().create(composite);
    }

    /**
     * Same loading steps as createNewBlock without the activity dispatch: the composite found in
     * the resource at the URI is instantiated, or the sentinel is returned when it is an
     * unresolved proxy.
     */
    private Object createInnerBlock(String template) {
        ResourceSet resourceSet = getResourceSet();
        Resource resource = resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(template), true);
        EPackage ePackage = MOF.getEPackage(resource);		
        FCMComposite composite = MOF.getFCMComposite(ePackage);
        ePackage.getEFactoryInstance().create(composite);

        if (composite.isProxy()) {
            this.postError_FileNotFound();
            return BOGUS_OBJECT;
        }
        
        return (FCMBlock) ePackage.getEFactoryInstance().create(composite);
       
    }
    
    /**
     * Chooses the builder from the template composite's type, testing Invoke, Switch, While, Empty
     * and Subflow in that order; a composite matching none of them yields null.
     */
    private Object createNewTemplate(FCMComposite init) {
        EList terminals = init.getEAllReferences(); 
        terminals.size();
    
        if( init instanceof InvokeNode )
            return createNewInvoke( init );
        else if( init instanceof SwitchNode )
            return createNewSwitch( init );
        else if( init instanceof WhileNode )
            return createNewWhile( init );
        
        //If this is an Empty type node
        else if( init instanceof EmtpyNode )
            return createNewEmpty(init);
        
        //If this is a Subflow type node
        else if( init instanceof SubflowNode )
            return createNewSubflow(init);
    
        return null;
    }
    
    
    /**
     * Requires an active FCB graphical editor, whose composition fixes the project that the
     * subflow URI is resolved from.
     */
    private Object createNewSubflow(String template,
                                    String subflowProject) {
        FCBGraphicalEditorPart graphicalEditorPart =
            FCBUtils.getActiveFCBGraphicalEditorPart();
        Composition composition = graphicalEditorPart.getCompositionModel();
    
        // Check subflow URI
        if (resolveSubflow(composition, template, subflowProject) == false)
            return BOGUS_OBJECT;
            
        // Create the block from the subflow URI
        return createNewBlock(template);
    }

    /**
     * Try to resolve the passed in template URI. The template URI is
     * relative the passed in project.
     */
    private boolean resolveSubflow(Composition composition,
                                   String         subflowURI,
                                   String         subflowProject) {
        // The search covers the workspace starting from the project that holds the current flow's
        // resource.
        IProject project = com.ibm.etools.eflow.model.MOF.getProject(composition.eResource());
        ISearchPath searchPath = new WorkspaceSearchPath(project);
        IProtocolResolver resolver = new FileProtocolResolver();
        // Worked cases: no match posts file-not-found; one match in another project posts
        // file-not-found; two or more matches post multiple-files-found; exactly one match in
        // subflowProject returns true.
        ISearchMatch[] matches =
            resolver.resolveURI(URI.createURI(subflowURI), searchPath);
        
        // If the selected template URI was not found issue error and return.
        if (matches.length == 0) {
            postError_FileNotFound();
            return false;
        }

        
        // If there was only one match, and the match isn't in the
        // expected subflow project, issue error and return.
        if (matches.length == 1) {
            // The cast requires the file resolver to return workspace matches, which carry an
            // IFile whose project name can be checked.
            IFile file = ((WorkspaceSearchMatch)matches[0]).getFileHandle();
            String resolvedProject = file.getProject().getName();

            if (!resolvedProject.equals(subflowProject)) {
                postError_FileNotFound();
                return false;
            }
        }
        
        else
            // More than one match was found; display error and return.
            if (matches.length > 1) {
                postError_MultipleFilesFound();
                return false;
        }

        return true;
    }

    /**
    * Reports that the template file could not be found.
    */
    protected void postError_FileNotFound() {
        // Both error reporters look up the same title key and pass the template as both parameter
        // arrays; they differ only in the numeric message id.
        ResourceBundle b =
            SequenceFlowEditorPlugin.getInstance().getResourceBundle();
        Object[] sParms = { template };
        Object[] rParms = { template };

        MediationBasePlugin.getDefault().postError(899, b.getString(PROPERTY_QUALIFIER + "errorTitle"), sParms, rParms, null); //$NON-NLS-1$
    }

    /**
    * Reports that the template resolved to more than one file.
    */
    protected void postError_MultipleFilesFound() {
        ResourceBundle b =
            SequenceFlowEditorPlugin.getInstance().getResourceBundle();
        Object[] sParms = { template };
        Object[] rParms = { template };

        MediationBasePlugin.getDefault().postError(898, b.getString(PROPERTY_QUALIFIER + "errorTitle"), sParms, rParms, null); //$NON-NLS-1$
    }



    /*
     * Helper method to create a TranslatableString initialized with the
     * passed in key.
     */
    protected TranslatableString createTranslatableString(String key) {
        // Only the key is set; the bundle name and plugin id are left for the caller to fill in.
        TranslatableString utilityString = MOF.utilityFactory.createTranslatableString();
        utilityString.setKey(key);
        return utilityString;
    }


    /**
     * For each node in the template's composition, creates a fresh node of the same kind (Receive,
     * Reply, Throw or Expression) in anyNode's composition. A node is copied only when its label
     * is a TranslatableString, so every such node has to be one of those four kinds.
     */
    protected void copyTerminals(FCMComposite nodeType, FCMComposite anyNode) {
       
        Iterator it =
        nodeType.getComposition().getNodes().iterator();
        while (it.hasNext()) {
            FCMNode compositionNode = (FCMNode)it.next();

            FCMNode newSourceSink = null;
            if (compositionNode instanceof Receive) 
                newSourceSink = (FCMNode)createNewReceive();
            else if (compositionNode instanceof Reply)
                newSourceSink = (FCMNode)createNewReply();
            else if (compositionNode instanceof Throw)
                newSourceSink = (FCMNode)createNewThrow(); 
            else if (compositionNode instanceof Expression)
                newSourceSink = (FCMNode)createNewExpression();
            
            // The new label keeps the template node's key, but takes its bundle name and plugin id
            // from the template composite rather than copying them.
            TranslatableString translationString = MOF.utilityFactory.createTranslatableString();
            AbstractString abstractString= compositionNode.getTranslation();
            if(abstractString instanceof TranslatableString){
                String nodeID = ((TranslatableString)abstractString).getKey();
                translationString.setKey(nodeID);
                // The key also becomes the node's ID in the target resource, so a template node
                // labelled with key "In" yields a copy whose ID and label key are both "In".
                MOF.setID( anyNode.getComposition().eResource(), newSourceSink, nodeID );
                translationString.setBundleName( MOF.getFlowName( nodeType ));
                translationString.setPluginId(  MOF.getPluginId( nodeType ));
                newSourceSink.setTranslation(translationString);
                anyNode.getComposition().getNodes().add(newSourceSink);
            }
        }
    }
    
    /**
     * Aligns an operation activity's terminal nodes with a WSDL operation: existing Receive, Reply
     * and Throw nodes are bound to the input, output and faults, renamed uniquely, dropped when
     * left unbound, and new nodes are created for any message still lacking one.
     */
    private void createTerminals(Operation operation, FCMComposite anyNode) {
         String nodeID = null;
 
        Vector parts = new Vector();
        
        // parts holds the input, then the output, then each fault in list order, which is also the
        // order in which missing nodes are created later.
        if (operation.getEInput() != null)
            parts.add(operation.getEInput());
        
        if (operation.getEOutput() != null)
            parts.add(operation.getEOutput());
        
        if (operation.getEFaults() != null) {
            EList list = operation.getEFaults();
            for (int y=0; y<list.size(); y++)
                parts.add(list.get(y));
        }

        Composition comp = anyNode.getComposition();
        // Maps each bound message to its node so that the second pass creates nodes only for
        // messages that have none.
        Hashtable messageNodes = new Hashtable();
        
        // Only operation activities get their terminals created here
        if (! (anyNode instanceof OperationActivity) )
            return;
        OperationActivity operAct = (OperationActivity)anyNode;

        Vector notFound = new Vector();
        Iterator it =
        anyNode.getComposition().getNodes().iterator();
        // faultCount is one-based: the n-th Throw in node order is bound to fault n-1. With two
        // faults and three Throw nodes, the first two bind to faults 0 and 1, and the third gets a
        // null ID and is removed.
        int faultCount = 1;
        while (it.hasNext()) {
            FCMNode compositionNode = (FCMNode)it.next();

            if (compositionNode instanceof Receive) {
                nodeID = createInTerminal(operAct, (Receive)compositionNode);
                // The message lookup expects the operation to have an input whenever the
                // composition holds a Receive that createInTerminal bound.
                if (nodeID != null)
                    messageNodes.put(((Operation)operation).getEInput().getEMessage(), compositionNode);
            }
            else
            if (compositionNode instanceof Reply) {
                nodeID = createOutTerminal(operAct, (Reply)compositionNode);
                if (nodeID != null)
                    messageNodes.put(((Operation)operation).getEOutput().getEMessage(), compositionNode);
            }    
            else
            if (compositionNode instanceof Throw) {
                if (faultCount <= operation.getEFaults().size()) {
                    nodeID = createFaultTerminal(operAct, (Throw)compositionNode, faultCount - 1);
                    messageNodes.put(((MessageReference)operation.getEFaults().get(faultCount - 1)).getEMessage(), compositionNode);
                    faultCount++;
                }
                else 
                    nodeID = null;
            }else{
            	// Nodes of any other kind are left untouched and are never removed.
            	continue;
            }
      
            // A node that could not be bound to a message is collected and removed after the loop.
            if (nodeID == null) {
                notFound.add(compositionNode);
                continue;
            }
            
            TranslatableString tranString = (TranslatableString) compositionNode.getTranslation();
            // The message name is passed through getUniqueNodeName so that it does not collide
            // with another node name in the composition; the result is used as both the label key
            // and the node ID.
            String newNodeID =
                FCBUtils.getUniqueNodeName(anyNode.getComposition(), nodeID);

            tranString.setKey(
                newNodeID);

            MOF.setID( anyNode.getComposition().eResource(), compositionNode, newNodeID );
            compositionNode.setTranslation(tranString);
          
            
            // Connections leaving the activity are revisited for non-Receive nodes, and
            // connections entering it for Receive nodes, each link's terminal being set from the
            // terminal it already holds.
            if (comp != null) {
                Iterator conit = comp.getConnections().iterator();
                while (conit.hasNext()) {
                    Connection connection = (Connection) conit.next();
                    if ((compositionNode instanceof Receive) == false  && 
                            connection.getSourceNode() ==  anyNode) {
                        if (connection instanceof TerminalToNodeLink) {
                        	TerminalToNodeLink ttnLink = (TerminalToNodeLink) connection;
                            OutTerminal outTerminal = ttnLink.getSourceTerminal();
                            MOF.getID((FCMNodeImpl)outTerminal.getTerminalNode());
                            ttnLink.setSourceTerminal(outTerminal);
                        }
                    } else if (compositionNode instanceof Receive  && 
                    		connection.getTargetNode() ==  anyNode) {
                        if (connection instanceof TerminalToTerminalLink) {
                        	TerminalToTerminalLink tttLink = (TerminalToTerminalLink) connection;
                            InTerminal inTerminal = tttLink.getTargetTerminal();
                            MOF.getID((FCMNodeImpl)inTerminal.getTerminalNode());
                            tttLink.setTargetTerminal(inTerminal);
                        }
                    } 
                }
            }
        }

        // Removal is deferred until the node iteration has finished, since removing from the list
        // while its iterator is still open would break that iteration.
        for (int x=0; x<notFound.size(); x++)
            comp.getNodes().remove(notFound.get(x));
            
        // Now look through the messages and see if each message has a node
        // If a node doesn't exist for the parm, then create it
        it = parts.iterator();
        FCMNode newSourceSink = null;
        while (it.hasNext()) {
            MessageReference reference = (MessageReference)it.next();
            Message message = reference.getEMessage();

            newSourceSink = null;
          
            // Messages already bound in the first pass are skipped, so at most one node per
            // message is created here.
            if (messageNodes.get(message) != null)
                continue;
                
           // The node kind follows the reference type: Input gives a Receive, Output a Reply and
           // Fault a Throw.
           if (reference instanceof Input)
                newSourceSink = (FCMNode)createNewReceive();
            else if (reference instanceof Output)
                newSourceSink = (FCMNode)createNewReply();
            else if (reference instanceof Fault)
                newSourceSink = (FCMNode)createNewThrow();
                      
            
            TranslatableString translationString = MOF.utilityFactory.createTranslatableString();
            
 			// A reference without a message creates no node; otherwise the node is bound to the
 			// message and labelled, under the activity's bundle and plugin, with the message's
 			// local name made unique.
 			if(message != null){
 				((SeqTerminal)newSourceSink).setMessage(message);
                nodeID = message.getQName().getLocalPart();

            	String newNodeID =
                	FCBUtils.getUniqueNodeName(anyNode.getComposition(), nodeID);
            	translationString.setKey(newNodeID);
            	translationString.setBundleName(MOF.getFlowName(anyNode));
                translationString.setPluginId(MOF.getPluginId(anyNode));
            	newSourceSink.setTranslation(translationString);
            	MOF.setID( anyNode.getComposition().eResource(), newSourceSink, newNodeID );
                
                	
	 				anyNode.getComposition().getNodes().add(newSourceSink);
                
           	}
        }
    }
    
    /**
     * A node typed by an Invoke class gets its terminals from the invoke's operation; otherwise,
     * when the node's container is a Sequence, the sequence's own terminals are rebuilt from its
     * operation, and in every other case nothing happens.
     */
    public void setOperationTerminals(EObject node) {
        if( node.eClass() instanceof Invoke )
            setInvokeOperationTerminals(node);
        else if(node.eContainer() instanceof Sequence ){
            Sequence sequence = (Sequence)node.eContainer();
            createTerminals(sequence.getOperation(), sequence);
        }     
    }
    
    /**
     * The node's class has to be an InvokeImpl, as createNewInvoke arranges with eSetClass; the
     * template terminals are copied first so that the operation binding that follows finds them.
     */
    protected void cloneInvokeTerminals(FCMComposite nodeType, EObject node) {
        InvokeImpl invoke = (InvokeImpl)node.eClass();
        invoke.getOperation();
        
        copyTerminals(nodeType, invoke);
        setInvokeOperationTerminals(node);
    }

    /**
     * Binds the Receive, Reply and Throw nodes inside an invoke class to its operation, removes
     * those that stay unbound, then inserts one Reply per output message. An invoke with no
     * operation, as when createNewInvoke had no operRes, is left unchanged.
     */
    public void setInvokeOperationTerminals(EObject node) {
        InvokeImpl invoke = (InvokeImpl)node.eClass();
        String nodeID = null;
        Operation operation = (Operation)invoke.getOperation();
        if (operation == null)
            return;
        
        Vector list = null;
        // With operRes, its message list is used, and the operation's output message is appended
        // to operRes's list only when that list is empty and the message has at least one part.
        if (operRes != null) {
        
            list = operRes.getMessages();
            if (list.size() == 0 && operation.getOutput() != null) {
                Message msg = (Message)operation.getOutput().getMessage();
                if (msg.getParts().size() > 0)
                    operRes.getMessages().add(msg);
            }
        } else {
            // Without operRes, a local list holds the output message when it has parts; for
            // example, an output message with two parts yields one Reply inserted at index 0
            // below.
            list = new Vector();
            if (operation.getOutput() != null) {
                Message msg = (Message)operation.getOutput().getMessage();
                if (msg.getParts().size() > 0)
                    list.add(msg);
            }
        }

        Vector notFound = new Vector();
        Composition comp = ((FCMNode)node).getComposition();
        Iterator it =
            invoke.getComposition().getNodes().iterator();
        while (it.hasNext()) {
            FCMNode compositionNode = (FCMNode)it.next();

            if (compositionNode instanceof Receive)
                nodeID = createInTerminal(invoke, (Receive)compositionNode);
            else if (compositionNode instanceof Reply)
                nodeID = createOutTerminal(invoke, (Reply)compositionNode);
            else if (compositionNode instanceof Throw)
                nodeID = createOutTerminal(invoke, (Throw)compositionNode);
            else 
                continue;
	
	    if (nodeID == null) {
		notFound.add(compositionNode);
		continue;
            }
            // Unlike createTerminals, the key is set to the message name without a uniqueness
            // check.
            TranslatableString tranString = (TranslatableString) compositionNode.getTranslation();
            tranString.setKey(
                nodeID);

            MOF.setID( invoke.getComposition().eResource(), compositionNode, nodeID );
            compositionNode.setTranslation(tranString);
                        
            if (comp != null) {
                Iterator conit = comp.getConnections().iterator();
                while (conit.hasNext()) {
                    Connection connection = (Connection) conit.next();
                    if ((compositionNode instanceof Receive) == false  && 
                    		connection.getSourceNode() ==  node) {
                        if (connection instanceof TerminalToNodeLink) {
                            TerminalToNodeLink ttnLink = (TerminalToNodeLink) connection;
                            OutTerminal outTerminal = ttnLink.getSourceTerminal();
                            MOF.getID((FCMNodeImpl)outTerminal.getTerminalNode());
                            ttnLink.setSourceTerminal(outTerminal);
                        }
                    } else if (compositionNode instanceof Receive  && 
                    		connection.getTargetNode() ==  node) {
                        if (connection instanceof TerminalToTerminalLink) {
                            TerminalToTerminalLink tttLink = (TerminalToTerminalLink) connection;
                            InTerminal inTerminal = tttLink.getTargetTerminal();
                            MOF.getID((FCMNodeImpl)inTerminal.getTerminalNode());
                            tttLink.setTargetTerminal(inTerminal);
                        }
                    } 
                }
            }
	}

        // Unbound nodes are removed only after iterating, leaving the node iterator undisturbed.
        for (int x=0; x<notFound.size(); x++)
            invoke.getComposition().getNodes().remove(notFound.get(x));

        // Each message gets a new Reply inserted at position x, so these Replies lead the node
        // list in the list's order; the new out terminal is attached to the Reply, and its key and
        // ID are the message's local name.
        for (int x=0; x<list.size(); x++) {
            Message msg = (Message)list.get(x);

            Reply reply = (Reply)createNewReply();

            TranslatableString translationString = MOF.utilityFactory.createTranslatableString();
            	
            OutTerminal outTerminal = EflowFactory.eINSTANCE.createOutTerminal();
            outTerminal.setTerminalNode(reply);
            reply.setMessage(msg);

 
            String nodeName = msg.getQName().getLocalPart();
            translationString.setKey(nodeName);
            reply.setTranslation(translationString);
            
            MOF.setID( invoke.getComposition().eResource(), reply, nodeName );

            invoke.getComposition().getNodes().add(x, reply);
            
        }
    }
    
    /**
     * Builds an Invoke block: a new Invoke class types the outer SeqBlock, holds the template's
     * inner block at the origin, and gets terminals copied from the template and bound to the
     * operation.
     */
    public Object createNewInvoke(FCMComposite innerComposition) {
        FCMBlock outerNode = null;
        Operation operation = null;
        String blockName = null;
        
        // Without operRes, the operation stays null and the outer label is copied from the
        // template instead of taken from the operation name.
        if (operRes != null) {
            operation = (Operation)operRes.getOperation();
            blockName = operation.getName();
        }
        
        outerNode = SeqMOF.seqFlowFactory.createSeqBlock();

        EPackage ePackage = getCurrentPackage();
        Composition composition = MOF.eflowFactory.createComposition();
        FCMComposite flowNode = SeqMOF.seqFlowFactory.createInvoke();
        InvokeImpl invoke = (InvokeImpl)flowNode;
        ((InternalEObject)outerNode).eSetClass( invoke );
        flowNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        flowNode.setComposition(composition);
        // A null operation is stored as is, and setInvokeOperationTerminals then returns early,
        // leaving only the copied template terminals.
        invoke.setOperation(operation);

        String flowName =
            FCBUtils.getUniqueCompositionName(ePackage);

        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        flowNode.setTranslation(tString);
        flowNode.setName(flowName);

        // The operation name is a constant label; the template label is copied only when it is a
        // TranslatableString, otherwise the outer node gets no label.
        if (blockName != null) {
            tString = MOF.utilityFactory.createConstantString();
            tString.setString(blockName);
            outerNode.setTranslation(tString);
        } else {
            if (innerComposition.getTranslation() instanceof TranslatableString) {
                TranslatableString templateName = (TranslatableString) innerComposition.getTranslation();
                TranslatableString nodeName = MOF.utilityFactory.createTranslatableString();
                nodeName.setBundleName(templateName.getBundleName());
                nodeName.setKey(templateName.getKey());
                nodeName.setPluginId(templateName.getPluginId());
                outerNode.setTranslation(nodeName);
            }
        }
        
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic16()).getResourceName());

        flowNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic32()).getResourceName());

        flowNode.setColorGraphic32(gif32);
        
        ePackage.getEClassifiers().add(0, flowNode);

        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(innerComposition) );


        FCBAddNodeCommand fcbAddNodeCommand =
            new FCBAddNodeCommand(
                composition,
                innerNode,
                new org.eclipse.draw2d.geometry.Point());
        // The inner block is added directly through the command, at point (0,0), before terminals
        // are copied.
        fcbAddNodeCommand.execute();        

       InnerFlowUtils.promoteProperties(outerNode, innerNode, null);

        
        // outerNode's class is the invoke set by eSetClass above, which is what
        // cloneInvokeTerminals casts to.
        cloneInvokeTerminals(innerComposition, outerNode);
        
        // Every new Invoke block starts with its ActionName property set to "MyAction".
        MOF.setNodePropertyValue(outerNode, "ActionName", "MyAction");
        
        return outerNode;
    }
    
    /**
     * Builds a While block: a new While class types the outer SeqBlock, takes the template's label
     * and icons, and receives copies of the template's terminals, which are then laid out.
     */
    public Object createNewWhile(FCMComposite innerComposition) {
        FCMBlock outerNode = null;
        
        outerNode = SeqMOF.seqFlowFactory.createSeqBlock();

        EPackage ePackage = getCurrentPackage();
        Composition composition = MOF.eflowFactory.createComposition();
        FCMComposite flowNode = SeqMOF.seqFlowFactory.createWhile();
        WhileImpl whileNode = (WhileImpl)flowNode;
        ((InternalEObject)outerNode).eSetClass( whileNode );
        flowNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        flowNode.setComposition(composition);

        String flowName =
            FCBUtils.getUniqueCompositionName(ePackage);

        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        flowNode.setTranslation(tString);
        flowNode.setName(flowName);
        
        if (innerComposition.getTranslation() instanceof TranslatableString) {
            TranslatableString templateName = (TranslatableString) innerComposition.getTranslation();
            TranslatableString nodeName = MOF.utilityFactory.createTranslatableString();
            nodeName.setBundleName(templateName.getBundleName());
            nodeName.setKey(templateName.getKey());
            nodeName.setPluginId(templateName.getPluginId());
            outerNode.setTranslation(nodeName);
        }
        
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic16()).getResourceName());

        flowNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic32()).getResourceName());

        flowNode.setColorGraphic32(gif32);
        
        ePackage.getEClassifiers().add(0, flowNode);

        // The inner block is loaded and its properties promoted onto the outer node, but it is not
        // added to the While class's composition.
        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(innerComposition) );

        InnerFlowUtils.promoteProperties(outerNode, innerNode, null);

        
        // After copying, each Receive is placed at (0,0) and each Reply at (150,0), so the two
        // kinds sit side by side; any other node keeps its location.
        copyTerminals(innerComposition, whileNode);
        EList nodes = flowNode.getComposition().getNodes();
        for (int i=0; i<nodes.size(); i++) {
            FCMNode n = (FCMNode) nodes.get(i);
            if (n instanceof Receive) 
                n.setLocation(new Point(0,0));
            else if (n instanceof Reply) 
                n.setLocation(new Point(150,0));
        }
        return outerNode;
    }

    /**
     * Builds a Switch block in the same way as the subflow builder, except that the outer label is
     * copied from the template when that label is a TranslatableString.
     */
    public Object createNewSwitch(FCMComposite innerComposition) {
        FCMBlock outerNode = null;
        
        outerNode = SeqMOF.seqFlowFactory.createSeqBlock();
    
        EPackage ePackage = getCurrentPackage();
        Composition composition = MOF.eflowFactory.createComposition();
        FCMComposite flowNode = SeqMOF.seqFlowFactory.createSwitch();
        Switch switchnode = (Switch)flowNode;
        ((InternalEObject)outerNode).eSetClass( switchnode );
        flowNode.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
        flowNode.setComposition(composition);
    
        String flowName =
            FCBUtils.getUniqueCompositionName(ePackage);
    
        ConstantString tString = MOF.utilityFactory.createConstantString();
        tString.setString(flowName);
        flowNode.setTranslation(tString);
        flowNode.setName(flowName);
        
        if (innerComposition.getTranslation() instanceof TranslatableString) {
            TranslatableString templateName = (TranslatableString) innerComposition.getTranslation();
            TranslatableString nodeName = MOF.utilityFactory.createTranslatableString();
            nodeName.setBundleName(templateName.getBundleName());
            nodeName.setKey(templateName.getKey());
            nodeName.setPluginId(templateName.getPluginId());
            outerNode.setTranslation(nodeName);
        }
        
        GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
        gif16.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic16()).getResourceName());

        flowNode.setColorGraphic16(gif16);
        
        GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
        gif32.setResourceName(
            ((GIFFileGraphic) innerComposition.getColorGraphic32()).getResourceName());

        flowNode.setColorGraphic32(gif32);
        
        ePackage.getEClassifiers().add(0, flowNode);

        FCMBlock innerNode = (FCMBlock) createInnerBlock( getUDNFromComposite(innerComposition) );

        FCBAddNodeCommand fcbAddNodeCommand =
            new FCBAddNodeCommand(
                composition,
                innerNode,
                new Point());
        // The inner block is added at the origin of the Switch class's composition before the
        // terminals are copied after it.
        fcbAddNodeCommand.execute();        

        InnerFlowUtils.promoteProperties(outerNode, innerNode, null);

        
        copyTerminals(innerComposition, switchnode);

        return outerNode;
    }
    /**
     * Requires an active FCB graphical editor whose composition is held in a resource; the
     * resource set returned is shared with the flow being edited.
     */
    public ResourceSet getResourceSet(){
    	FCBGraphicalEditorPart graphicalEditorPart =
            FCBUtils.getActiveFCBGraphicalEditorPart();
        Composition composition = graphicalEditorPart.getCompositionModel();
        ResourceSet resourceSet = composition.eResource().getResourceSet();
    	return resourceSet;
    }
    
    /**
     * The active part has to be an MFTGraphicalEditorPart; its current package receives every
     * class created by the builders.
     */
    public EPackage getCurrentPackage(){
    	MFTGraphicalEditorPart graphicalEditorPart =
    		(MFTGraphicalEditorPart)FCBUtils.getActiveFCBGraphicalEditorPart();
    	return graphicalEditorPart.getCurrentPackage();
    }

    /**
     * Returns the URI of the resource holding the composite's package, which createInnerBlock then
     * loads to get the inner block; the package has to be contained in a resource.
     */
    protected String getUDNFromComposite(FCMComposite flowNode) {
         return flowNode.getEPackage().eResource().getURI().toString();
    }
    
    /**
     * Attaches a new in terminal to the node, binds the node to the operation's input message and
     * returns that message's local name as the node key. It requires an operation with an input
     * and a node that is a SeqTerminal.
     */
    private String createInTerminal(OperationActivity invoke, FCMNode source) {
        InTerminal inTerminal = EflowFactory.eINSTANCE.createInTerminal();
        inTerminal.setTerminalNode(source);

        Input inMessage = (Input)((Operation)invoke.getOperation()).getInput();
	Message iMsg = (Message)inMessage.getEMessage();
	((SeqTerminal)source).setMessage(iMsg);
        return iMsg.getQName().getLocalPart();
    }
    
    /**
     * For a Throw, the message comes from the operation's fault map; for any other node it comes
     * from the output. A null return tells the caller to remove the node.
     */
    public String createOutTerminal(OperationActivity invoke, FCMNode sink) {
        OutTerminal outTerminal = EflowFactory.eINSTANCE.createOutTerminal();
        outTerminal.setTerminalNode(sink);
        
        Output outMessage;
        if (sink instanceof Throw) {
            Map map = ((Operation)invoke.getOperation()).getFaults();
            if (map.size() > 0) {
                // Only the first fault that the map iterator yields is used, so with several
                // faults every Throw is bound to that same fault.
                Fault outMessage2 = (Fault) map.values().iterator().next();
            	IProject project = null;

            	// For a proxy fault the project is taken from segment 1 of the proxy URI's path; a
            	// path of /resource/Proj/a.wsdl has segments "resource", "Proj" and "a.wsdl",
            	// which gives project Proj.
            	if (outMessage2.eIsProxy()) {
            		String pathString = ((InternalEObject) outMessage2).eProxyURI().path();
            		Path path = new Path(pathString);
            		project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(1));
            	}
            	else {
            		project = com.ibm.etools.eflow.model.MOF.getProject(outMessage2.eResource());
            	}
                
                Message iMsg = (Message)outMessage2.getEMessage();
                ((SeqTerminal)sink).setMessage(iMsg);
				
                TranslatableString tranString = (TranslatableString)sink.getTranslation();

                
                // A project without the TerminalAppNature returns the fault message's local name;
                // a project with that nature, or a null project, keeps the node's existing key.
                // hasNature throws CoreException for a missing or closed project, which here
                // yields null.
                try {
                    if (project != null && !project.hasNature("com.ibm.etools.sfm.TerminalAppNature"))
                    	return iMsg.getQName().getLocalPart();
					return tranString.getKey();
				}
				catch (CoreException e) {
					e.printStackTrace();
					return null;
				}
			}
        } else {
            // An output without parts, or no output at all, returns null, so the Reply is dropped
            // by the caller.
            outMessage = (Output)invoke.getOperation().getOutput();
            if (outMessage != null) {
                Message iMsg = (Message)outMessage.getEMessage();
                if (iMsg.getParts().size() > 0) {
                    ((SeqTerminal)sink).setMessage(iMsg);
                    return iMsg.getQName().getLocalPart();
                }
            }
        }
        return null;
    }
   
   /**
    * faultCount is a zero-based index into the operation's fault list and must be below its size;
    * createTerminals guards this. The node keeps its existing label key, which is returned.
    */
   public String createFaultTerminal(OperationActivity invoke, FCMNode sink, int faultCount) {
       OutTerminal outTerminal = EflowFactory.eINSTANCE.createOutTerminal();
       outTerminal.setTerminalNode(sink);
       
       EList list = invoke.getOperation().getEFaults();
       MessageReference outMessage = (MessageReference)list.get(faultCount);
       Message iMsg = (Message)outMessage.getEMessage();
       ((SeqTerminal)sink).setMessage(iMsg);
       TranslatableString tranString = (TranslatableString)sink.getTranslation();
               
       return tranString.getKey();
   }

    public void createConnection(Composition composition,
                                 FCMNode source,
                                 FCMNode target) {
            // Defaults to matching messages when linking Reply terminals to Receive terminals.
            createConnection(composition, source, target, true);
    }
    
    /**
     * Walks the source's out terminals and adds connections by case. When the target has no in
     * terminals, the case branches connect with a null target terminal, while the message-matching
     * loop adds none.
     */
    public void createConnection(Composition composition,
                                 FCMNode source,
                                 FCMNode target,
                                 boolean forceMessageMatch) {

        InTerminal to = null;
        OutTerminal from = null;

        EList toList = target.getInTerminals();
        EList fromList = source.getOutTerminals();

        if (toList == null || fromList == null)
            return;

        for (int i=0; i<fromList.size(); i++) {
            from = (OutTerminal) fromList.get(i);

            // A Reply target gets one connection from the first out terminal to its first in
            // terminal, and the method returns.
            if (target instanceof Reply) {
                ((Reply)target).getMessage();
                if (toList.size() > 0)
                    to = (InTerminal)toList.get(0);

                FCMConnection connection = MOF.eflowFactory.createFCMConnection();
                connection.setSourceNode(source);
                connection.setSourceTerminal(from);
                connection.setTargetNode(target);
                connection.setTargetTerminal(to);
                composition.getConnections().add(connection);
                return;
            } else if (target instanceof Throw && from.getTerminalNode() instanceof Throw) {
                if (toList.size() > 0)
                    to = (InTerminal)toList.get(0);
               
                FCMConnection connection = MOF.eflowFactory.createFCMConnection();
                connection.setSourceNode(source);
                connection.setSourceTerminal(from);
                connection.setTargetNode(target);
                connection.setTargetTerminal(to);
                composition.getConnections().add(connection);
                return;
            } else if (source instanceof Receive) {
                ((Receive)source).getMessage();

                if (toList.size() > 0)
                    to = (InTerminal)toList.get(0);

                FCMConnection connection = MOF.eflowFactory.createFCMConnection();
                connection.setSourceNode(source);
                connection.setSourceTerminal(from);
                connection.setTargetNode(target);
                connection.setTargetTerminal(to);
                composition.getConnections().add(connection);
            } else if (from.getTerminalNode() instanceof Reply) {
                Reply out2 = (Reply) from.getTerminalNode();

                Message outMsg = out2.getMessage();
                if(forceMessageMatch) {
                    // Every in terminal of the target has to be attached to a Receive; it is
                    // linked when both messages are the same object, the out message is null, or
                    // the two QNames are equal.
                    for (int o=0; o<toList.size(); o++) {
                        to = (InTerminal) toList.get(o);

                        Receive in2 = (Receive) to.getTerminalNode();
                        Message inMsg = in2.getMessage();

                        if (inMsg == outMsg ||
                            outMsg == null ||
                            inMsg.getQName().equals(outMsg.getQName())) {
                        
                            FCMConnection connection = MOF.eflowFactory.createFCMConnection();
                            connection.setSourceNode(source);
                            connection.setSourceTerminal(from);
                            connection.setTargetNode(target);
                            connection.setTargetTerminal(to);
                            composition.getConnections().add(connection);
                        }
                    }
                } else {
                    // Without message matching, link to the first in terminal
                    if (toList.size() > 0)
                    {
                        FCMConnection connection = MOF.eflowFactory.createFCMConnection();
                        to = (InTerminal) toList.get(0);
                        connection.setSourceNode(source);
                        connection.setSourceTerminal(from);
                        connection.setTargetNode(target);
                        connection.setTargetTerminal(to);
                        composition.getConnections().add(connection);
                        return;
                    }
                  
                }
            } 
        }
    }
    
    /**
     * Links the given out terminal to the target's first in terminal; no connection is added when
     * the target has no in terminals or the given terminal is null.
     */
    public void createConnection(Composition composition,
                                 FCMNode source,
                                 OutTerminal sourceTerminal,
                                 FCMNode target) {
        
        OutTerminal out = sourceTerminal;
        OutTerminal from = out;

        EList toList = target.getInTerminals();
        InTerminal to = null;
        
        if (toList.size() > 0)
            to = (InTerminal)toList.get(0);

        EList fromList = source.getOutTerminals();

        if (toList == null || fromList == null)
            return;

               
        if (to == null)
            return;
        if (out == null) {
            return;
        }
                       
        FCMConnection connection = MOF.eflowFactory.createFCMConnection();
        connection.setSourceNode(source);
        connection.setSourceTerminal(from);
        connection.setTargetNode(target);
        connection.setTargetTerminal(to);
        composition.getConnections().add(connection);
    }


}
