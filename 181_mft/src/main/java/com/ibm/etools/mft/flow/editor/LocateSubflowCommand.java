package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.fcb.commands.FCBAbstractCommand;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.builder.MOFFlowResourceDisposer;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.EditorPart;

public class LocateSubflowCommand extends FCBAbstractCommand {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // If you add to this list, be sure to add the
    // case in the display message method in the action!
    public static final int REASON_SUCCESS = 0;    //no failure - success
    /**
     * The reason codes are distinct powers of two, but only one is ever stored in result, because
     * each check overwrites it and returns. The action switches on the exact value.
     */
    public static final int REASON_TERMINALS_MISSING = 1;  // Replacement lacks terminals used by existing connections
    public static final int REASON_PROMOTED_PROPERTY_MISSING = 2;
    public static final int REASON_PROPERTY_MISSING = 4;    //msg flow subflow def modified, deleted props
    public static final int REASON_LOOP = 8;   // Replacing this node would create a loop in the flow
    public static final int REASON_AMBIGUOUS_REFERENCE = 16;    // uri matches 2 or more files
    public static final int REASON_UNLOCATABLE_REFERENCE = 32;
    public static final int REASON_IS_PROXY = 64;
    public static final int REASON_INVALID_RESOURCE = 128;    // Replacement resource could not be loaded


    private FCMBlock selNode;
    private Composition parentComposition;
	private IFile selFile;
	/**
	 * This is set from the chosen file's project-relative path, for example "flows/Sub.msgflow".
	 * It is resolved through the workspace search path, not as an absolute location.
	 */
	private String newURI;
	/**
	 * This is captured on each primExecute. Undo and redo both swap back to the URI that was in
	 * place before the last execute.
	 */
	private String oldURI;
	private int result = REASON_SUCCESS;
	/**
	 * This holds the name of the first missing terminal or property. The action uses it as the
	 * substitution argument for the message.
	 */
	private Object[] parms = null;


    public LocateSubflowCommand(FCMComposite composition, FCMBlock node, IFile selFile) {
        super(
            MsgFlowToolingPlugin.getInstance().getResourceBundle().getString(
                "LocateSubflowCommand.label"));
		
        this.parentComposition = composition.getComposition();
        this.selNode = node;
        this.selFile = selFile;
        // Because the URI is project-relative, a file with the same relative path in several
        // projects on the search path can resolve to more than one file. That case is reported as
        // an ambiguous reference.
        this.newURI = selFile.getProjectRelativePath().toString();
    }
    
    /*
     * Get a vector of the promoted property links targeting
     * this node
     */
    private Vector getPromotedPropertyLinks() {
    	Vector result = new Vector();
    	
    	if (selNode == null) {
    		return result;
    	}
    	
    	FCMComposite subflow = parentComposition.getComposite();
    	if (subflow == null) {
    		return result;
    	}
    		
    	List attrs = subflow.getEAttributes();
    	Iterator iter = attrs.iterator();
    	while (iter.hasNext()) {
    		EAttribute attr = (EAttribute)iter.next();
    		Iterator linkIter = subflow.getAttributeLinks(attr).iterator();
    		while (linkIter.hasNext()) {
    			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink)linkIter.next();
    			
    			List overriddenNodeList = link.getOverriddenNodes();
    			Iterator overriddenIter = overriddenNodeList.iterator();
    			while(overriddenIter.hasNext()) {
    				RefObject rfObj = (RefObject)overriddenIter.next();
    				// Links are matched by the meta object, meaning the subflow type, and not by
    				// node identity. So every overridden node of the same type as selNode brings
    				// its link into the result.
    				if (rfObj.refMetaObject().equals(((RefBaseObject) selNode).refMetaObject())) {
    					// A link is added once for each matching overridden node, so the returned
    					// vector can hold the same link more than once.
    					result.add(link);
    				}
    			}
    		} // while
    	} // while
    	return result;	
	}
    
	/*
	 * Getter for the result list.  If we have a value
	 * for 'result', create a list from the result and
	 * 'parms'
	 */
	public Collection getResult() {
		if (result == REASON_SUCCESS) {
			// This returns the shared empty-list instance on purpose, because the action tests it
			// with != and not with isEmpty().
			return Collections.EMPTY_LIST;
		}
		
		Vector resultList = new Vector();
		resultList.add(new Integer(result));
		// parms may be null here. The action then skips message substitution.
		resultList.add(parms);
		return resultList;
	}
	
	/*
	 * Get the name/value pairs associated with all set properties
	 * on this node.  
	 */
    private HashMap getSetPropertyValues() {
    	HashMap propValues = new HashMap();
    	List attrs = ((FCMComposite)((RefBaseObject)selNode).refMetaObject()).getEAttributes();
    	Iterator iter = attrs.iterator();
    	while (iter.hasNext()) {
    		EAttribute prop = (EAttribute)iter.next();
    		// Values are stored even when they are null. preservePropertyValues later skips null
    		// values, so an unset property falls back to the new definition's default.
    		Object value = selNode.refValue(prop);
    		propValues.put(prop.getName(),value);
    	}
    	return propValues;
    }
    
    private boolean isPromotedPropertiesMatch(EList newProperties) {
    	Vector links = getPromotedPropertyLinks();
    	
    	Iterator linkIter = links.iterator();
    	while (linkIter.hasNext()) {
    		boolean found = false;
    		FCMPromotedAttributeLink link = (FCMPromotedAttributeLink)linkIter.next();
    		// This decodes the attribute id from the link's URI fragment so it can be compared by
    		// name with the replacement's attributes.
    		String propName = MOF.decodeAttributeID(link.getEAttributeURI().getRef());
    		for (int i=0; i<newProperties.size();i++) {
    			if (propName.equals((( EAttribute)newProperties.get(i)).getName())) {
    				found = true;
    				break;
    			}
    		}
    		if (!found) {
    			parms = new Object[1];
    			parms[0] = propName;
    			return false;
    		}
    	}
    	return true;
	}
    
    /*
     * Are the properties associated with the replacement node
     * a match for the properties associated with this node.
     * The replacement node may have added new properties
     * and is still allowed to be a 'match'.
     */
    private boolean isSetPropertiesMatch(EList newProperties) {
    	
    	// Only names are compared. A replacement may add properties, but every existing property
    	// name must still be present. Type changes are not checked.
    	List properties = ((FCMComposite)((RefBaseObject)selNode).refMetaObject()).getEAttributes();
    	
    	Iterator propIter = properties.iterator();
    	while (propIter.hasNext()) {
    		EAttribute prop = (EAttribute)propIter.next();
    		String propName = prop.getName();
    		boolean found = false;
    		for (int i=0; i<newProperties.size();i++) {
    			if (propName.equals((( EAttribute)newProperties.get(i)).getName())) {
    				found = true;
    				break;
    			}
    		}
    		if (!found) {
    			parms = new Object[1];
    			parms[0] = propName;
    			return false;
    		}
    	}
    	
    	return true;
    }

	/*
	 *  Do we have any existing connections that will be invalid
	 *  if we use this replacement node?  For instance, are there
	 *  any connections to terminals that currently only exist on
	 *  the existing flow but are missing from the replacement?
	 */
    private boolean isTerminalsValid(Composition replacementComp) {
    	Vector inTerminals = new Vector();
    	Vector outTerminals = new Vector();
    	
    	List nodes = replacementComp.getNodes();
    	Iterator iter = nodes.iterator();
    	while (iter.hasNext()) {
    		FCMNode node = (FCMNode)iter.next();
    		// Terminal matching uses the refID of the source and sink nodes inside the
    		// replacement. Connections store terminal names, so these two have to line up for the
    		// check to pass.
    		String id = ((RefBaseObject)node).refID();
    	
    		// Sources inside a subflow act as its input terminals, and sinks act as its output
    		// terminals.
    		if (node instanceof FCMSource) {
    			inTerminals.add(id);
    		}
    		else if (node instanceof FCMSink) {
    			outTerminals.add(id);
    		}
    	
    	}
    	
    	// Process inbound connections to the selected node
    	iter = ((FCMBlock)selNode).getInbound().iterator();
    	while(iter.hasNext()) {
    		FCMConnection connection = (FCMConnection)iter.next();
    		String name = connection.getTargetTerminalName();
    		if (!inTerminals.contains(name)) {
    			parms = new Object[1];
    			parms[0] = name;
    			return false;
    		}
    		
    	}
    	
    	// Process outbound connections from the selected node
    	iter = ((FCMBlock)this.selNode).getOutbound().iterator();
    	while(iter.hasNext()) {
    		FCMConnection connection = (FCMConnection)iter.next();
    		String name = connection.getSourceTerminalName();
    		if (!outTerminals.contains(name)) {
    			parms = new Object[1];
    			parms[0] = name;
    			return false;
    		}
    	}
    	
    	return true;
    }

	
	/*
	 *  Can we set the 'replacementURI' to point
	 *  to the new resource?  Loads the replacement flow and
	 *  verifies loops, terminals and property values against
	 *  the selected node.
	 */
	private boolean isValidReplacement(String replacementURI) {
        ResourceSet newResSet = null;		
        try {			
        	newResSet =
                MOF.createResourceSet(selFile);			
        	Resource newResource = null;
        	try {
        		newResource = newResSet.load(replacementURI);
        	}
        	catch (Exception e) { }
        	
        	// If we couldn't load the new subflow definition, we really can't 
        	// continue without doing damage.
        	if (newResource == null) {
        		result = REASON_INVALID_RESOURCE;
        		return false;
        	}
        	
			EPackage newPackage = MOF.getEPackage(newResource.getExtent());
			FCMComposite replacement = MOF.getFCMComposite(newPackage);
			Composition replacementComp = replacement.getComposition();
			FCMBlock newNode = (FCMBlock)((RefPackage)newPackage).getFactory().create(replacement);
			// The loop check runs before the proxy check. That order decides which reason is
			// reported when both conditions apply.
			if (FCBHierarchicalLoopChecker.willNodeMakeLoop(parentComposition,newNode)) {
				  result = REASON_LOOP;
				  return false;
			}
			if (replacement.isProxy()) {
				result = REASON_IS_PROXY;
				return false;
			}
			
			/****** OK, we can create the element.  Does it match existing one? ********/

			if (!isTerminalsValid(replacementComp)) {
				result = REASON_TERMINALS_MISSING;
				return false;
			}
			
			EList properties = ((EDataStructure)replacement).getEAttributes(); 
			if (!isSetPropertiesMatch(properties)) {
				result = REASON_PROPERTY_MISSING;
				return false;
			}
			
			if (!isPromotedPropertiesMatch(properties)) {
				result = REASON_PROMOTED_PROPERTY_MISSING;
				return false;
			}
			
			return true;
 		} finally {
            // This runs on every path, including early returns. The temporary resource set that
            // loaded the replacement is always disposed, so it never stays loaded alongside the
            // editor's set.
            MOFFlowResourceDisposer.disposeResourceSet(newResSet);
        }
	}
	
	/*
	 * Restore the property values of the node after its definition changed,
	 * because otherwise the node would default to the values in the
	 * subflow definition.
	 * 		Step 1: Remove any existing SettingsAdapter from the node.
	 * 		Step 2: Set each attribute that had a non-null value to the saved value with the same name.
	 */
	private void preservePropertyValues(HashMap propValues) {
	
		// If a SettingsAdapter is already there, just remove it.
		Adapter adapter = ((Notifier) this.selNode).getExistingAdapter("com.ibm.etools.emf.SettingsAdapter");
		// Removing the adapter before calling refSetValue lets the saved values be applied fresh
		// against the new definition.
		if (adapter != null) {
			((Notifier) this.selNode).removeAdapter(adapter); 
		}
		
		List attrs = ((FCMComposite)((RefBaseObject)selNode).refMetaObject()).getEAttributes();
		Iterator iter = attrs.iterator();
		while(iter.hasNext()) {
			EAttribute att = (EAttribute)iter.next();
			String name = att.getName();
			Object value = propValues.get(name);
			if (value != null) {
				selNode.refSetValue(att,value);
			}
		}
	}

	/*
	 * Fails if the new URI resolves to no file or to several
	 * files, otherwise validates the replacement.
	 */
	protected boolean primCanExecute() {
		int analysis = resolveFile(newURI);
		// Zero matches and more than one match are both refused. Only exactly one resolved file
		// goes on to validation.
		if (analysis > 1) {
			result = REASON_AMBIGUOUS_REFERENCE;	
			return false;
		}
		else if (analysis == 0) {
			result = REASON_UNLOCATABLE_REFERENCE;		
			return false;
		}		
		
		// Note that validation runs in canExecute, so result and parms are set here even before
		// the command executes.
		if (isValidReplacement(newURI)) {
			return true;
        }
        else {
            return false;
		}
	}

	/*
	 * Point the node's definition resource at the new URI.
	 */
	protected void primExecute() {
		// Save the values associated with the current
		// properties.
		HashMap values = getSetPropertyValues();
	
		FCBGraphicalEditorPart part = FCBUtils.getActiveFCBGraphicalEditorPart();
		// Get the resource holding the definition of the selected node.
		Resource resource = ((RefBaseObject)((RefBaseObject)this.selNode).refMetaObject()).refResource();
		
		// Set the URI to the new URI & remove the resource in prep for the refresh of nodes.
		oldURI = resource.getURI().toString();
		// The definition resource is shared by every node of this subflow type. Changing its URI
		// re-points all such nodes in the editor, not only selNode.
		resource.setURI(newURI);
		// The resource is removed so that the refresh that follows reloads the definition from the
		// new URI.
		part.removeResource(resource);
		
		// Once we've changed the URI, we need to
		// refresh the node's terminals
		this.selNode.refreshTerminals();
		
		// Refresh the node in the GUI
		part.refreshNode(selNode);
		
		// Last but not least, reset any property values.
		// Need to do this as the new subflow will default to
		// it's values in the definition msg flow
		preservePropertyValues(values);
        
        // Let's also update any promoted property links.
        updatePromotedPropLinks();
	}

	/*
	 * Swaps back to the previous URI.
	 */
	protected void primRedo() {
		// Redo and undo share the same swap. Since primExecute overwrites oldURI each time, two
		// calls in a row toggle back and forth between the two URIs.
		this.newURI = oldURI;
		primExecute();

	}

	/*
	 * Swaps back to the previous URI.
	 */
	protected void primUndo() {
		this.newURI = oldURI;
		primExecute();
	}
	
	/**
	 * Given a URI and the current editor part, return the
	 * number of files that the URI references. Can return either 0 or >1
	 * if the URI cannot be resolved or has multiple references.
	 */
	private int resolveFile(String uriString) {
		FCBGraphicalEditorPart fdc = FCBUtils.getActiveFCBGraphicalEditorPart();
		IEditorInput input = ((EditorPart) fdc).getEditorInput();
		if(!(input instanceof IFileEditorInput)){
			// Resolution needs a project, so an editor whose input is not file-based is refused
			// with an exception.
			throw new IllegalArgumentException();
		}
		IProject project = ((IFileEditorInput)input).getFile().getProject();
		WorkspaceSearchPath wsp = new WorkspaceSearchPath(project);
		IProtocolResolver resolver= new FileProtocolResolver();
		// Only the length of the result is used, and its value decides between ambiguous,
		// unlocatable, or a valid reference.
		IResource[] members = resolver.resolveURI(uriString, wsp);
		
		return members.length;
	}
	
  /*
  * Process the property links and update the
  * overriddenAttribute for the links
  */
	private void updatePromotedPropLinks() {
  	Vector links = getPromotedPropertyLinks();
  	Iterator iter = links.iterator();
  	while(iter.hasNext()) {
  		FCMPromotedAttributeLink link = (FCMPromotedAttributeLink)iter.next();
  		String propName = MOF.decodeAttributeID(link.getEAttributeURI().getRef());
  		EAttribute attr = MOF.getEAttribute(selNode, propName);
  		
  		// Did we find the attribute in the current definition?
  		// If *no*, then remove this promoted property link
  		if (attr != null) {
  			link.setOverriddenAttribute(attr);
  		}
  		else {
			// Links whose property no longer exists in the new definition are removed from their
			// containing list. This happens while iterating over a separate vector copy, so the
			// removal is not a concurrent modification of the list being iterated.
			List links2 = (List)((RefBaseObject)link).refContainerExtent();
			links2.remove(link);
  		}
  	}
	}

}
