package com.ibm.etools.mft.admin.topics.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Group;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDADefaultPolicy;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.MulticastEnabledTopic;
import com.ibm.etools.mft.admin.model.artifacts.MulticastQualityOfSecurity;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollectionRoot;
import com.ibm.etools.mft.admin.model.artifacts.PublicGroup;
import com.ibm.etools.mft.admin.model.artifacts.QualityOfProtection;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.artifacts.TopicAccessControl;
import com.ibm.etools.mft.admin.model.artifacts.TopicsRoot;
import com.ibm.etools.mft.admin.model.artifacts.User;
import com.ibm.etools.mft.admin.model.cmp.AOAdapterControler;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.cmp.PolicyAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopicAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopicRootAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

public class TopicsModel extends BAWorkbenchModel 
implements IAdaptable, ITopicsConstants, ICMPModelConstants{
	
  	public final static String copyright = 
"Licensed Material - Property of Acme " +
"5724-E11," + 
" 5724-E26" + " (c)Copyright Acme Corp. 2002, 2006 - " +
"All Rights Reserved." +
" US Government Users Restricted Rights - " +
"Use,duplication or disclosure restricted by GSA " +
"ADP Schedule Contract with Acme Corp."; 
    
    
    protected PrincipalCollectionRoot ivCollectionRoot;
    
    /**
     * Dialog choices made while importing topics: whether to overwrite the
     * topics root and existing topics with the imported data.
     * -1 while no choice has been made.
     */
    protected int ivOverrideTopicRoot = -1;
    protected int ivOverrideTopicsChoice = -1;

    /**
	 * @param domainControler
	 */
	public TopicsModel(DomainControler domainControler) {
		super(domainControler);
		setCMPModel(new CMPAOModel(this,domainControler.getArtifactsControler(),true));
	}
	
	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		if (TopicsModel.class == adapter) {
			return this;
		} else {
			return null;
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.admin.model.BAWorkbenchModel#getRoot()
	 */
	public TopicsRoot getTopicsRoot() {
		return (TopicsRoot)getRoot();
	}
	
	/**
	 * Add topic to the administered object model. 
	 * Data is modified and a new command is produced.
	 * @param parent topic - parent to which a new child topic is added
	 * @param topic - child topic to be added
	 * 
	 */
	public void addTopic(Topic parent, Topic topic){
	    addTopic(parent, topic, true);
	}

	/**
	 * Add topic to the administered object model. 
	 * Data is modified and a new command is produced.
	 * @param parent topic - parent to which a new child topic is added
	 * @param topic - child topic to be added
	 * @param refreshView - trigger refresh of model view
	 * 
	 */
	public void addTopic(Topic parent, Topic topic, boolean refreshView){
        if (parent != null && topic != null) {
            // The topic is attached in the local tree first; the create command then names both
            // the parent and the child.
            parent.addChild(topic);
            sendCreateCommand(parent, topic);
            if (refreshView) {
                fireAdminModelChanged(new MBDANavigModelEvent(topic, 12));
            }
        }
	}
	
	private void sendCreateCommand(Topic parent, Topic topic){
        if (hasCMPModel()){
            ArtifactCreateCommand cmd = 
            	new ArtifactCreateCommand(true);
            cmd.setEditedElement(parent);
            cmd.setEditedSubcomponent(topic);
            sendCommandToCMP(cmd);
            }
	}
	
	private void sendAddPolicyCommand(Topic parent, MBDAPolicy policy){
        if (hasCMPModel()){
            ArtifactAddChildCommand cmd = 
            	new ArtifactAddChildCommand(true);
            cmd.setEditedElement(parent);
            cmd.setEditedSubcomponent(policy);
            sendCommandToCMP(cmd);
            }
	}
	
	private void sendRemovePolicyCommand(Topic parent, MBDAPolicy policy){
        if (hasCMPModel()){
            ArtifactRemoveChildCommand cmd = 
            	new ArtifactRemoveChildCommand(true);
            cmd.setEditedElement(parent);
            cmd.setEditedSubcomponent(policy);
            sendCommandToCMP(cmd);
            }
	}
	
	/**
	 * Update a policy of the topic in the administered object model.
	 * The previous policy for the same principal is removed and the new one added.
	 * @param topic - the topic owning the policy
	 * @param policy - the new policy
	 * 
	 */
	private void sendUpdatePolicyCommand(Topic topic, MBDAPolicy policy){
		if (topic == null || policy == null){
			return;
		}
        if (hasCMPModel()){
        	// The policy already held for the same principal is removed before the new one is
        	// added, so the CMP model never holds two policies for one principal.
        	MBDAPolicy previousPolicy = topic.getPolicy(policy.getPrincipal());
        	if (previousPolicy != null){
        		sendRemovePolicyCommand(topic, previousPolicy);
        	}
        	sendAddPolicyCommand(topic, policy);
        }
	}
	
	/*
	 * Delete a topic from this model. 
	 * @param object -the object/topic which is to be deleted
	 */
	public void deleteTopic(Object object){
		if (object == null || !(object instanceof IAdaptable)){
			return;
		}
		Topic topic = null;
		// Only objects that adapt to Topic are handled; anything else, and the root (which has no
		// parent), is ignored silently.
		topic = (Topic)((IAdaptable)object).getAdapter(Topic.class);
		if (topic != null){
    		Topic parent = topic.getTopicParent();
    		if (parent != null){
	    		parent.removeChild(topic);
	    		ArtifactDeleteCommand cmd = new ArtifactDeleteCommand(true);
	            cmd.setEditedElement(parent);
	            cmd.setEditedSubcomponent(topic);
	            sendCommandToCMP(cmd);
	            fireAdminModelChanged(new MBDANavigModelEvent(parent, 13));
    		}
		}
	}

	/**
	 * Rename existing topic with the new String name.
	 *  
	 * 
	 * @param topic - topic to be renamed
	 * @param newName - String
	 * @param progressMonitor - monitor used while the command is sent
	 */
	public void renameTopic(Topic topic, String newName, IProgressMonitor progressMonitor) 
	throws DuplicateNameException{
		if (topic != null){
		    // The name is set locally before the command is sent, so a DuplicateNameException
		    // thrown here leaves the CMP model untouched.
		    topic.setName(newName);
            ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(true);
            cmd.setEditedElement(topic);
            cmd.addProperty("name", newName);
            setProgressMonitor(progressMonitor);
            sendCommandToCMP(cmd);
            fireAdminModelChanged(new MBDANavigModelEvent(topic, 14));
		}
	}
	
	/** 
	 *  Update a policy
	 *  
	 * @param topic - topic
	 * @param policy - policy to be updated
	 * @param key
	 * @param value
	 */
	public void updateSinglePolicy(Topic topic, MBDAPolicy policy, String key, Object value){
		if (topic == null || policy == null){
			return;
		}
		MBDAPolicy newPolicy = policy.cloneAndUpdatePolicy(key,value);
		if (newPolicy != null){
			// For the default policy the commands are sent before setDefaultPolicy, because
			// sendUpdatePolicyCommand looks up the previous policy through the topic.
			if (policy.isDefaultPolicy()){
				sendUpdatePolicyCommand(topic, (MBDADefaultPolicy)newPolicy);
				topic.setDefaultPolicy((MBDADefaultPolicy)newPolicy);
			} else {
				sendRemovePolicyCommand(topic, policy);
				sendAddPolicyCommand(topic, newPolicy);
				topic.removePolicy(policy);
				topic.addPolicy(newPolicy);
			}
			fireAdminModelChanged(new MBDANavigModelEvent(topic, 16));
		}
	}
	
	/**
	 * Does this model have a CMP model
	 * @return boolean
	 */
	public boolean hasCMPModel(){
		CMPAOModel model = getCMPModel();
		if (model == null){
			return false;
		}
		return true;
	}
	
	/**
	 * Create the CMP arifact model
	 * @param aoaControler
	 */
	public void createBAModel(AOAdapterControler aoaControler){
		setCMPModel(new CMPAOModel(this,aoaControler,true));
	}
	
	public boolean isDirty(){
		if (hasCMPModel()){
			CMPAOModel cmpModel = getCMPModel();
			return cmpModel.editorHasChanged();
		}
		return false;
	}
	
    public synchronized void cmpModelChange(IArtifactCommand changeDescription){
        // Principals are loaded lazily before each incoming change is handled, so policy commands
        // can resolve their principals even if they were not loaded at root computation.
        ensurePrincipalsAreLoaded();
        super.cmpModelChange(changeDescription);
    }
    
    public void unsendLastCommandToCMP(){
        if (!hasCMPModel()){
            return;
        } 
        CMPAOModel cmpModel = getCMPModel();
        cmpModel.unsendLastCommandToCMP();
    }

    /**
	 * @see com.ibm.etools.mft.admin.model.BAWorkbenchModel#save()
	 */
	public void save(){
		if (hasCMPModel()){
			getCMPModel().save();
			fireAdminModelChanged(new MBDAElementEvent(getTopicsRoot(), 16));
		}
	}
	
    public synchronized void populate(IMBDAElement parent) 
    throws CMPAPIPropertyNotInitializedException {
       	// Type 10 is the topics root. Only the root reports the sub-task, but every topic in the
       	// tree reports 5 units of work.
       	if(parent.getType() == 10) { // topics root
        	reportSubTask(IMBDANavigObjectConstants.POPULATE_TOPICS);
    		reportWorked(5);
        }
    	reportWorked(5);

        Topic currentTopic = (Topic)parent;
        CMPAOModel cmpModel = getCMPModel();
        TopicAdapter topicAdapter = null;
        topicAdapter = (TopicAdapter)cmpModel.getArtifactAdapterFor(currentTopic);
    	// Topics the config manager restricts are left unpopulated: they get no policies and no
    	// children.
    	if (topicAdapter == null || topicAdapter.hasBeenRestrictedByConfigManager()){
    		return;
    	}

        List policies = topicAdapter.getPolicies();
        ListIterator listIt = policies.listIterator();
        while (listIt.hasNext()) {
        	PolicyAdapter policy = (PolicyAdapter)listIt.next();
            currentTopic.addPolicy(new MBDAPolicy(policy));
        }        
        
        Vector childTopics = topicAdapter.getChildTopics();
        Enumeration e2 = childTopics.elements();
        while(e2.hasMoreElements()) {
            TopicAdapter childAdapter = (TopicAdapter)e2.nextElement();
            // Each child is attached before it is filled in recursively, so a deep tree means a
            // deep recursion.
            Topic childTopic = new Topic(currentTopic);
            cmpModel.initEditedArtifact(childTopic,childAdapter);
            populate(childTopic);
        }
    }

    /**
     * Builds the TopicsRoot from the config manager's topic root
     * and loads the principals.
     */
    protected void computeRoot() 
    throws CMPAPIPropertyNotInitializedException {
        
    	CMPAOModel cmpModel  = (CMPAOModel)getCMPModel();
    	if (cmpModel == null){
    		return;
    	}
    	ConfigManagerAdapter configManager = cmpModel.getConfigManager();
    	if (configManager == null){
    		return;
    	}
		TopicRootAdapter topicRootAdapter = configManager.getTopicRoot();
		if (topicRootAdapter == null){
			return;
		}
		   
		// The root is only replaced when the config manager and its topic root are both available;
		// otherwise the previous root is kept.
		setRoot(new TopicsRoot(this));
		cmpModel.initEditedArtifact(getRoot(),topicRootAdapter);
        populatePrincipals(topicRootAdapter);
    }

    public PrincipalCollectionRoot getCollectionRoot() {
        if (ivCollectionRoot == null){
            ivCollectionRoot = new PrincipalCollectionRoot();
        }
        return ivCollectionRoot;
    }
    
    /**
     * Loads the principals when the collection of users or of groups
     * has not been populated yet.
     */
    private void ensurePrincipalsAreLoaded(){
        // A reload is triggered when either collection is empty, so a domain with no users at all
        // reloads on every incoming change.
        if (getCollectionRoot().getGroupsCollection().getChildren().isEmpty() ||
                getCollectionRoot().getUsersCollection().getChildren().isEmpty()){
            TopicsRoot root = (TopicsRoot)getRoot();
            CMPAOModel cmpModel  = (CMPAOModel)getCMPModel();
            TopicRootAdapter topicRootAdapter = null;
            if (root != null && cmpModel != null){
                topicRootAdapter = (TopicRootAdapter)cmpModel.getArtifactAdapterFor(root);
                if (topicRootAdapter != null){
                    populatePrincipals(topicRootAdapter);
                    fireAdminModelChangedInNewThread( 
                            new MBDAElementEvent(getRoot(), 40), true);
                }
            }
        }
    }
    /**
     * Create a new topic, add it to this parent and set it
     * up with the policies supplied
     * @param parent
     * @param topicName
     * @param policies
     */
    public void createTopic(Topic parent, String topicName,  List policies) {
        if (topicName == null || policies == null){
            return;
        }
        Topic createdTopic = new Topic(parent);
        createdTopic.setName(topicName);
        addTopic(parent, createdTopic);
        // The policies are set after the topic is added, so the create command reaches the CMP
        // model before any policy commands.
        setPolicy(createdTopic, policies);
        if (parent != null) { 
        	// A child topic takes its multicast addresses, encryption and a copy of its QoS from
        	// its parent, and is then sent in full to the CMP model.
        	createdTopic.setMulticastEnabled(new MulticastEnabledTopic());
        	createdTopic.setMulticastIPv4GroupAddress(parent.getMulticastIPv4GroupAddress());
        	createdTopic.setMulticastIPv6GroupAddress(parent.getMulticastIPv6GroupAddress());
        	createdTopic.setMulticastEncrypted(parent.getMulticastEncrypted());
        	createdTopic.setMulticastQOS(parent.getMulticastQOS().copy());
        	sendUpdateTopicPropertiesCommand(createdTopic);
        }
    }    
    
    /**
     * Paste a topic, with its policies and child topics, under the parent
     *
     * @param parent
     * @param topic
     */
    public void pasteTopic(Topic parent,Topic topic, boolean refreshView) {
        if (topic == null || parent == null){
            return;
        }
        addTopic(parent, topic);
        for (Iterator it = topic.getPolicies().iterator();it.hasNext();){
            sendAddPolicyCommand(topic,(MBDAPolicy)it.next());
        }
        // Each pasted topic sends its own add and policy commands before its children do, so a
        // parent always exists in the CMP model before its children.
        topic.ensureMulticastPropertiesValidity();
        sendUpdateTopicPropertiesCommand(topic);
        Iterator iter = topic.getChildren().iterator();
        while (iter.hasNext()){
            Topic childTopic = (Topic)iter.next();
            // Child topics are pasted without a refresh; only the outermost call fires the view
            // event.
            pasteTopic(topic,childTopic, false);
        }
        if (refreshView == true) {
            fireAdminModelChanged(new MBDANavigModelEvent(topic, 12));
        }
    }    
    
    /**
     * Set the policies on the passed in topic
     * @param topic
     * @param policies
     */
    public void setPolicy(Topic topic, List policies) {
        setPolicy(topic, policies, true);
    }

    /**
     * Set the policies on the passed in topic
     * @param topic
     * @param policies
     * @param refreshAdapter
     */
    public void setPolicy(Topic topic, List policies, boolean refreshAdapter) {
        if (topic == null || policies == null){
            return;
        }
        // The order matters: the default policy has to be taken out of the list before the added,
        // removed and updated sets are computed, or it would be diffed like an ordinary policy.
        updateDefaultPolicy(topic, policies);
        addPolicies(topic, getAddedPolices(topic, policies));
        removePolicies(topic, getRemovedPolices(topic, policies));
        updatePolicies(topic, getUpdatedPolices(topic, policies));
        // The commands are computed against the policies the topic held before the change, so the
        // topic is only given the new list once all the commands have been sent.
        topic.setPolicy(policies);
        if (refreshAdapter == true) {
            fireAdminModelChanged(new MBDANavigModelEvent(topic, 16));
        }
    }
    /**
     * Loads the list of principals into the collecion root
     * model
     */
    private void populatePrincipals(TopicRootAdapter topicRootAdapter) {
        // The collection root is replaced rather than cleared. If the CMP call fails, the root
        // stays empty and the error is reported instead of thrown.
        ivCollectionRoot = new PrincipalCollectionRoot();
        try {
        	Iterator pubGrps = topicRootAdapter.getPrincipals(
        			"PublicGroup").listIterator();
        	Iterator groups = topicRootAdapter.getPrincipals(
        			"Group").listIterator();
        	Iterator users = topicRootAdapter.getPrincipals(
        			"User").listIterator();
        
	        PrincipalCollection groupsCollection = ivCollectionRoot.getGroupsCollection();
	        // Public groups and ordinary groups share the groups collection, with the public
	        // groups added first.
	        while(pubGrps.hasNext()){
	            String pubGrp = (String)pubGrps.next(); 
	            groupsCollection.addChild(new PublicGroup(pubGrp, groupsCollection));
	        }
	        while(groups.hasNext()){
	            String grp = (String)groups.next(); 
	            groupsCollection.addChild(new Group(grp, groupsCollection));
	        }
	        PrincipalCollection usersCollection = ivCollectionRoot.getUsersCollection();
	        while(users.hasNext()){
	            String user = (String)users.next(); 
	            usersCollection.addChild(new User(user, usersCollection));
	        }
        } catch (CMPAPIPropertyNotInitializedException capie) {
            CMPMessageReporter.getInstance().displayError(capie, getCMPModel());
        }
    }
    
    /**
     * Return a copy of the access control of the topics root default policy,
     * or a new default access control if there is none.
     */
    public TopicAccessControl getDefaultTopicAccessControl() {
    	TopicsRoot tr = getTopicsRoot();
    	MBDAPolicy dfltPolicy = tr.getDefaultPolicy();
    	if (dfltPolicy != null){
    		// A clone is returned so that callers can edit it without changing the root's default
    		// policy.
    		return (TopicAccessControl)dfltPolicy.getTopicAccessControl().clone();
    	}
        return new TopicAccessControl();
    }
    /**
     * Remove policy
     * @param topic
     * @param policy
     */
    public void removePolicy(Topic topic, MBDAPolicy policy) {
        if (topic == null || policy == null){
            return;
        }
        sendRemovePolicyCommand(topic, policy);
        if (policy.isDefaultPolicy()){
            topic.setDefaultPolicy(null);
        } else {
            topic.removePolicy(policy);
        }
        fireAdminModelChanged(new MBDANavigModelEvent(topic, 13));
    }
    
    /**
     * Returns the list of all the policies in the policies list which are not currently
     * known by the topic.
     * @param topic
     * @param policies
     * @return
     */
    private List getAddedPolices(Topic topic, List policies) {
        List newPolicies = new Vector();
        if (topic == null || policies == null){
            return newPolicies;
        }
        Iterator policiesItr = policies.iterator();
        while (policiesItr.hasNext()) {
            MBDAPolicy newPolicy = (MBDAPolicy)policiesItr.next();
            // A policy counts as new only when the topic has no policy for the same principal;
            // principals that are already present are handled as updates.
            if (topic.getPolicy(newPolicy.getPrincipal()) == null){
                newPolicies.add(newPolicy);
            }
        }
        return newPolicies;
    }
    /**
     * Returns the topic's policies whose principal is not in the policies list.
     * @param topic
     * @param policies
     * @return
     */
    private List getRemovedPolices(Topic topic, List policies) {
        List removedPolicies = new Vector();
        if (topic == null || policies == null){
            return removedPolicies;
        }
        List principals = new Vector();
        Iterator policiesItr = policies.iterator();
        while (policiesItr.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy)policiesItr.next();
            principals.add(policy.getPrincipal());
        }
        Iterator topicPolicies = topic.getPolicies().iterator();
        while (topicPolicies.hasNext()){
            MBDAPolicy policy = (MBDAPolicy)topicPolicies.next();
            if (!principals.contains(policy.getPrincipal())){
                removedPolicies.add(policy);
            }
        }
        return removedPolicies;
    }
    
    /**
     * Return a list of all the policies which have changed in access level
     * from the current to the new settings.
     * @param topic - current topic
     * @param policies - proposed policies
     * @return
     */
    private List getUpdatedPolices(Topic topic, List policies) {
        List changedPolicies = new Vector();
        if (topic == null || policies == null){
            return changedPolicies;
        }
        Iterator topicPolicies = topic.getPolicies().iterator();
        while (topicPolicies.hasNext()){
            MBDAPolicy currentPolicy = (MBDAPolicy)topicPolicies.next();
            Iterator changedPoliciesItr = policies.iterator();
            while (changedPoliciesItr.hasNext()){
                MBDAPolicy modifiedPolicy = (MBDAPolicy)changedPoliciesItr.next();
                // Only the first proposed policy for a principal whose access differs is kept.
                // Equal access adds nothing.
                if (modifiedPolicy.getPrincipal().equals(currentPolicy.getPrincipal())){
                    if (!currentPolicy.getTopicAccessControl().equals(modifiedPolicy.getTopicAccessControl())){
                        changedPolicies.add(modifiedPolicy);
                        break;
                    } 
                } 
            }
            
        }
        return changedPolicies;
    }
    /**
     * Send commands to add new policies for the addedPolicies
     * @param topic
     * @param addedPolicies
     */
    private void addPolicies(Topic topic, List addedPolicies) {
        if (topic == null || addedPolicies == null){
            return;
        }
        Iterator policiesItr = addedPolicies.iterator();
        while (policiesItr.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy)policiesItr.next();
            // Policies that are already children of the topic are skipped, so sending the same
            // list twice does not produce duplicate add commands.
            if (!topic.hasChild(policy)){
                sendAddPolicyCommand(topic, policy);
            }
        }
    }
    /**
     * Remove policies
     * @param topic
     * @param removedPolicies
     */
    private void removePolicies(Topic topic, List removedPolicies) {
        if (topic == null || removedPolicies == null){
            return;
        }
        Iterator policiesItr = removedPolicies.iterator();
        while (policiesItr.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy)policiesItr.next();
            if (topic.hasChild(policy)){
                sendRemovePolicyCommand(topic, policy);
            }
        }
    }
    /**
     * Update the policies
     * @param topic
     * @param updatedPolicies
     */
    private void updatePolicies(Topic topic, List updatedPolicies) {
        if (topic == null || updatedPolicies == null){
            return;
        }
        Iterator policiesItr = updatedPolicies.iterator();
        while (policiesItr.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy)policiesItr.next();
            if (topic.hasChild(policy)){
                sendUpdatePolicyCommand(topic, policy);
            }
        }
    }
    
    /**
     * Import topics into the currently open model
     * @param parentTopic
     * @param importedFile
     */
    public void importTopics(Topic parentTopic, File importedFile){
    	// Each step reports 25 units, and every path reports four steps in all.
    	int workVisualised = 25; 
        reportWorked(workVisualised);
    	if (importedFile.exists() && importedFile.canRead()){
	        IMemento memento = null;
	        FileInputStream fis = null;
	        InputStreamReader r = null;
	        try {
	            fis = new FileInputStream(importedFile);
	            r = new InputStreamReader(fis, "utf-8");
	            memento = XMLMemento.createReadRoot(r);
	            reportWorked(workVisualised);
	         	IMemento child = memento.getChild("topic");   
	         	if (child == null){
	         		Object[] items = new Object[1];
	         		items[0] = importedFile.getName();
	         		AdminConsolePluginUtil.openError(912,new Object[0],items);
	         		reportWorked(workVisualised);	
	         	} else {
	                readMemento(parentTopic, memento);
		            reportWorked(workVisualised);
	                // Children whose multicast settings became invalid after the import get a
	                // separate enable-property update.
	                ensureMulticastPropertiesValidity(parentTopic);
			        fireAdminModelChangedInNewThread(new MBDANavigModelEvent(parentTopic, 16));
	         	}
	         	reportWorked(workVisualised);
	         	
	        } catch (IOException e) {
	            AdminConsolePluginUtil.openErrorOnException(e);
	            Trace.traceMethodError(
	            		"TopicsModel.importTopics(...)",
	            		"IOException occured:" + e.toString());
	        } catch (WorkbenchException e) {
         		Object[] items = new Object[1];
         		items[0] = importedFile.getName();
         		AdminConsolePluginUtil.openError(912,new Object[0],items);
	        } finally { 
	            if (r != null){
	                try {
	                    r.close();
	                } catch (IOException e1) {
	                    AdminConsolePluginUtil.openErrorOnException(e1);
	                }
	            }
	            if (fis != null) {
	                try {
	                    fis.close();
	                } catch (IOException e) {
	                    AdminConsolePluginUtil.openErrorOnException(e);
	                }
	            } 
	        }
    	}
    }
    
    /**
     * Fills "this" model with data taken from the memento.
     * @param parentTopic
     * @param memento
     */
    private void readMemento(Topic parentTopic, IMemento memento){
        // Both dialog choices are reset for each import, so a "yes to all" or "no to all" from an
        // earlier import never carries over into this one.
        ivOverrideTopicsChoice = -1;
        ivOverrideTopicRoot = -1;
        // work out where within the tree this data is being imported into.
        Topic retainedTopic = readBranch(memento, parentTopic);
        // The topic entry is only checked for the "isRoot" marker when the file has no single
        // branch leading below the chosen parent.
        if (retainedTopic.equals(parentTopic)){
            IMemento[] topicIMementoArray = memento.getChildren("topic");
            // importTopics has already checked that a "topic" child exists, so index 0 is present
            // here.
            String rootString = topicIMementoArray[0].getTextData();
            if (rootString != null && rootString.equals("isRoot")){
				if (retainedTopic.getType() == 10){
		            
		            // Provide dialog to give a choice between overriding the atributes on TopicsRoot
		            // or not.
		            confirmOverrideTopicRoot();
		            if (getOverrideTopicRoot() == 0){
					    updateTopicFromMemento(parentTopic, topicIMementoArray[0]);
				    }
				}
				// For a root export, reading carries on from inside the root's topic element, so
				// its children are imported directly under the retained topic rather than as a
				// nested topic.
				memento = topicIMementoArray[0];
			}
		}
        // process attributes from xml stream and add children
        read(memento, retainedTopic);
    }
    
    /* Read the memento & create the "branch" of topics under which the topics
     * to be imported from the XML file 
     * are to be placed. This method only works on the memento "branch" children
     * NOTE: the topic returned will either be an existing one (found walking the model tree
     * to replicate parent folders structure as in exported file) or one created
     * from the import file.
     * @param memento
     * @return
     */
    private Topic readBranch(IMemento memento, Topic parent) {
        Topic retainedTopic = parent;
        IMemento[] branch = memento.getChildren("branch");
        // Zero or several branch elements both stop the descent, and the current topic becomes the
        // import target.
        if (branch.length == 1){ // only a single branch is followed
            IMemento branchMemento = branch[0];
            String branchString = branchMemento.getString("name");
            // An existing child with the branch name is reused; one is only created when it is
            // missing, and it is added without a view refresh.
            retainedTopic = (Topic)parent.getChildLabelled(branchString);
            if (retainedTopic == null){
                retainedTopic = new Topic(parent);
                retainedTopic.setName(branchString);
                addTopic(parent, retainedTopic, false);
            }
            retainedTopic = readBranch(branchMemento, retainedTopic);
        }
        return retainedTopic;
    }
    
    /* process attributes from xml stream
     * @param memento
     * @param parentTopic - parent for the topics being imported
     */
    private final void read(IMemento memento, Topic parentTopic){
        IMemento[] topicIMementoArray = memento.getChildren("topic");
        for (int i = 0; i < topicIMementoArray.length; i++) {
            IMemento topicMemento2 = topicIMementoArray[i];
            String topicName = topicMemento2.getString("name");
            Topic childTopic = null;
            // for a duplicated topic name provide a choice
            if (parentTopic.hasChildLabelled(topicName)){
                // provide dialog to give a choice between overriding the atributes on an 
                // existing topic or not.
            	manageOverrideTopicChoice(parentTopic.getName(),topicName);
			    // Choices 0 (yes) and 1 (yes to all) reuse and overwrite the existing child; 2
			    // (no) and 3 (no to all) leave childTopic null, so that topic and its whole
			    // subtree are skipped.
			    if(getOverrideTopicsChoice() == 0 || 
                        getOverrideTopicsChoice() == 1){
			        childTopic = (Topic)parentTopic.getChildLabelled(topicName);
                }       	     
            } else {
	            // The new topic is added unnamed; its name is set afterwards by
	            // updateTopicFromMemento from the same element.
	            childTopic = new Topic(parentTopic);
                addTopic(parentTopic, childTopic,false);
		    }
            if (childTopic != null){
                updateTopicFromMemento(childTopic, topicMemento2);
                read(topicMemento2, childTopic);
            }
        }
    }
    
    private void addPoliciesFromMemento(IMemento topicMemento, Topic topic){
        Vector policies = new Vector();
        // Import public group policies
        readPolicies(topicMemento, "publicgroup", topic, policies);
        // Import group policies
        readPolicies(topicMemento, "group", topic, policies);
        // Import user policies
        readPolicies(topicMemento, "user", topic, policies);
        // apply the policies 
        setPolicy(topic, policies, false);
    }
    /**
     * 
     * @param topicMemento - import memento
     * @param type - publicGroup/group/user
     * @param topic - topic being imported
     * @param policies - vector where policy added
     */
    private final void readPolicies(IMemento topicMemento, String type, Topic topic, List policies){
        // retrieve the required principal children from the topic memento
        IMemento[] pgroups = topicMemento.getChildren(type);
        // create a publicgroup, group or user (depending on type param) whose 
        // access rights are dictated by its sub-elements
        for(int i = 0; i < pgroups.length; i++) {
            IMemento memento2 = pgroups[i];
            String pgName = memento2.getString("name");
            Principal p = null;
            if ("publicgroup".equals(type)) {
                p = new PublicGroup(pgName,null);
            } else if ("group".equals(type)) {
                // A "group" element named "PublicGroup" becomes a PublicGroup, so that its policy
                // ends up as the default policy.
                if (pgName.equals("PublicGroup")){
                    p = new PublicGroup(pgName,null);
                } else {
                    p = new Group(pgName,null);
                }
            } else {
                p = new User(pgName,null);
            }            
            // if the access right element is not present use the default access control value
            TopicAccessControl tacDefault = new TopicAccessControl();
            TopicAccessControl tacPolicy = null;
            
            String publish = memento2.getString("publish");
            String publishContribution = null;
            // A missing access attribute takes its value from a fresh TopicAccessControl; a
            // present one is upper-cased, so for example "allow" is stored as "ALLOW".
            if (publish == null){ // no publish property specified - try and default
                publishContribution = tacDefault.getPublish();
            } else {
                publishContribution =  publish.toUpperCase();
            }
            String subscribe = memento2.getString("subscribe");
            String subscribeContribution = null;
            if (subscribe == null){ // no subscribe property specified - try and default
                subscribeContribution = tacDefault.getSubscribe();
            } else {
                subscribeContribution =  subscribe.toUpperCase();
            }
            String persistent = memento2.getString("persistent");
            String persistentContribution = null;
            if (persistent == null){ // no persistent property specified - try and default
                persistentContribution = tacDefault.getPersistent();
            } else {
                persistentContribution = persistent.toUpperCase();
            }
            tacPolicy = new TopicAccessControl(publishContribution, 
                              subscribeContribution, persistentContribution);
		    // A public-group principal always yields the default policy. updateDefaultPolicy later
		    // takes this policy out of the list.
		    if (p.isPublicGroup()){
			    policies.add(new MBDADefaultPolicy(p,tacPolicy));
		    } else {
                policies.add(new MBDAPolicy(p,tacPolicy));
            }                                                                         
        }                
    }
    
    /* Based on a supplied element type, does this model take an interest?
     */
    public boolean isOfInterest(CMPArtifactObjectType testType) {
        if (testType == null){
        	return false;
        }
        if ((CMPArtifactObjectType.topic == testType)
        		  || (CMPArtifactObjectType.topicroot == testType)
        		  || (CMPArtifactObjectType.policy == testType)){
            return true;
        }
        return false;
    }
    
	/**
	 * Asks whether an existing topic is to be replaced, unless "yes to all"
	 * or "no to all" has already been chosen.
	 * @param parentName - parent topic name
	 * @param topicName  - child topic name
	 */
	private void manageOverrideTopicChoice(String parentName, String topicName) {
	    // Once "yes to all" (1) or "no to all" (3) has been chosen, the earlier answer is reused
	    // and no dialog is shown.
	    if (getOverrideTopicsChoice() == 1 || 
	            getOverrideTopicsChoice() == 3){
	        return;
	    }
		final Display display = Display.getDefault();	
		final String message = BATopicsMessages.getInstance().format(
			"Admin.console.editor.topics.replace.dialog.message", 
			parentName, topicName);
			
		// syncExec blocks the calling thread until the user has answered, so the choice is set
		// before read() tests it. The Thread object only supplies run(); it is never started.
		display.syncExec(new Thread(){
			public void run() {
				final MBDAMessageDialog dialog = 
					new MBDAMessageDialog(
						display.getActiveShell(),
						TOPIC_REPLACE_DIALOG_TITLE, 
						null, 	// accept the default window icon
						message, 
						4, 
						new String[] {
							IDialogConstants.YES_LABEL,
							IDialogConstants.YES_TO_ALL_LABEL,
							IDialogConstants.NO_LABEL,
							IDialogConstants.NO_TO_ALL_LABEL }, 
						0);	// yes is the default
						
				// The index returned follows the button order: 0 yes, 1 yes to all, 2 no, 3 no to
				// all.
				ivOverrideTopicsChoice = dialog.open();
			}
		});
	}
	
    /**
     * @return
     */
    private int getOverrideTopicsChoice() {
        return ivOverrideTopicsChoice;
    }
    protected void primaryRefresh(IMBDAElement element) {
    	((Topic)element).setPolicy(new Vector());
        super.primaryRefresh(element);
    }

    protected ArtifactUpdatePropertiesCommand getUpdatePropertiesCommand(Topic current, Topic old){                
        ArtifactUpdatePropertiesCommand updateCommand = new ArtifactUpdatePropertiesCommand(true);
        updateCommand.setEditedElement(current);
        addPropertyForUpdate(updateCommand, "name", current, old);
        Iterator kayItr = Topic.getPropertiesKeysForCMP();
        while (kayItr.hasNext()) {
            String key = (String)kayItr.next();
            addPropertyForUpdate(updateCommand, key, current, old);
        }
        // No command is returned when no property differs, so the caller can skip sending an empty
        // command.
        if (updateCommand.isEmpty()){
            return null; // no updates to send
        }
        return updateCommand;
    }
    
    /**
     * Adds a property for update if it isn't the same as the old one
     * @param updateCommand
     * @param key
     * @param current
     * @param old
     */
    protected final void addPropertyForUpdate(ArtifactUpdatePropertiesCommand updateCommand, String key, Topic current, Topic old) {
        String value = current.getEditedProperty(key);
        // This throws when the current topic returns null for a key.
        if (!value.equals(old.getEditedProperty(key))){
            updateCommand.addProperty(key, value);
        }        
    }
    
	/**
	 * Update the topic based on data in the memento.
	 * Populate with the following properties:
	 *       topic name (not for the topics root)
	 *       topic description (short)
	 *       topic description (long)
	 *       topic QoP
	 *       topic multicast enabled
	 *       topic multicast encrypted
	 *       topic multicast ip group address
	 *       topic multicast quality of service
	 *       topic policies
	 *
	 * The changed properties are then sent to the CMP model.
	 *
	 * @param topic
	 * @param memento
	 */
	private void updateTopicFromMemento(Topic topic, IMemento memento){
		// The clone is taken before any setter runs, so getUpdatePropertiesCommand can diff
		// against the pre-import values and send only the properties that actually changed.
		Topic cloneTopic = (Topic)topic.clone(false);
		// Type 10 is the topics root, whose name is never overwritten from the imported data.
		if (topic.getType() != 10){
			topic.setName(memento.getString("name"));
		}
		topic.setShortDescription(memento.getString("short"));
		topic.setLongDescription(memento.getString("long"));
		topic.setQoP(new QualityOfProtection(memento.getString("QoP")));
		topic.setMulticastEnabled(new MulticastEnabledTopic(memento.getString("MCEnabled")));
		topic.setMulticastEncrypted(memento.getString("MCEncrypted"));
		String multicastGroupAddr = memento.getString("MCGroupAddress");
		// When the single "MCGroupAddress" attribute is absent, the separate IPv4 and IPv6
		// attributes are read instead; when it is present it is applied as the IPv4 address only
		// and the IPv6 address is left unchanged.
		if(multicastGroupAddr == null)
		{
			// use the IPv4 and IPv6 group address properties
			topic.setMulticastIPv4GroupAddress(memento.getString("IPv4.MCGroupAddress"));
			topic.setMulticastIPv6GroupAddress(memento.getString("IPv6.MCGroupAddress"));
		}
		else {
			topic.setMulticastIPv4GroupAddress(multicastGroupAddr);			
		}
		topic.setMulticastQOS(new MulticastQualityOfSecurity(memento.getString("MCQoS")));
	    
		// Policies are applied with refresh off because importTopics fires one change event for
		// the whole import once reading is done.
		addPoliciesFromMemento(memento,topic);
                
        ArtifactUpdatePropertiesCommand updateCommand = 
            getUpdatePropertiesCommand(topic, cloneTopic);
        if (updateCommand != null){
            sendCommandToCMP(updateCommand);
        }
	}
    
    /**
     * @param topic
     */
    private void sendUpdateTopicPropertiesCommand(Topic topic) {
        // Unlike getUpdatePropertiesCommand, this sends every CMP property key whether it changed
        // or not.
        ArtifactUpdatePropertiesCommand updateCommand = new ArtifactUpdatePropertiesCommand(true);
        updateCommand.setEditedElement(topic);
        Iterator kayItr = Topic.getPropertiesKeysForCMP();
        while (kayItr.hasNext()) {
            String key = (String)kayItr.next();
            updateCommand.addProperty(key, topic.getEditedProperty(key));
        }
        sendCommandToCMP(updateCommand);
    }
                        
    /**
     * Asks whether the topics root is to be updated from the imported data.
     */
    private void confirmOverrideTopicRoot() {
        final Display display = Display.getDefault();	
        final String message = 
                              BATopicsMessages
                               .getInstance()
                               .format("Admin.console.editor.topics.update.dialog.message", null, null);            
        display.syncExec(new Thread(){
            public void run() {
                final MBDAMessageDialog dialog = 
                    new MBDAMessageDialog(
                            display.getActiveShell(),
                            TOPIC_ROOT_UPDATE_DIALOG_TITLE, 
                            null, // accept the default window icon
                            message, 
                            4, 
                            new String[] {
                                    IDialogConstants.YES_LABEL,
                                    IDialogConstants.NO_LABEL }, 
                            0);	// yes is the default
                                                    
                // The value is 0 for yes and 1 for no; only 0 makes readMemento overwrite the
                // root.
                ivOverrideTopicRoot = dialog.open();
            }
        });
    }
    
    public int getOverrideTopicRoot() {
        return ivOverrideTopicRoot;
    }
    
    /**
     * 
     * @param parent
     */
    private void ensureMulticastPropertiesValidity(Topic parent){
    	List changedChildren = parent.getUpdatedChildrenForMulticastValidity();
    	if (changedChildren.size() > 0){
    		sendUpdateMulticastPropertiesCommand(changedChildren);
    	}
    }
    
    private void sendUpdateMulticastPropertiesCommand(List updatedChildren){
        Iterator changedChildrenIterator = updatedChildren.listIterator();
        while (changedChildrenIterator.hasNext()){
            Topic child = (Topic)changedChildrenIterator.next();
            ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(true);
            cmd.setEditedElement(child);
            cmd.addProperty("topic.multicast.enable", 
            	child.getEditedProperty("topic.multicast.enable"));
            sendCommandToCMP(cmd);
        }
    }
    
    /**
     * Determine if the referenced default policy is different 
     * from the one contained in the supplied topic
     * @param topic
     * @param potentialNewDefaultPolicy
     * @return
     */
    private boolean topicDefaultPolicyHasChanged(Topic topic, MBDADefaultPolicy potentialNewDefaultPolicy){
        boolean result = false;
        MBDADefaultPolicy currentDefaultPolicy = topic.getDefaultPolicy();
        if (potentialNewDefaultPolicy==null && currentDefaultPolicy != null){
        	result = true;
        } else 
	    	if (potentialNewDefaultPolicy != null && currentDefaultPolicy == null){
	    		result = true;
	    	} else
	    		if (potentialNewDefaultPolicy != null && currentDefaultPolicy != null){
	    		    TopicAccessControl potentialNewAccess = potentialNewDefaultPolicy.getTopicAccessControl();
	    		    TopicAccessControl currentAccess = currentDefaultPolicy.getTopicAccessControl();
	    		    if (potentialNewAccess != null && currentAccess != null){
	    		    	if (potentialNewAccess.equals(currentAccess)){
	    		    		result = false;
	    		    	} else {
	    		    		result = true;
	    		    	}
	    		    }
	    		}
        return result;
    }
    
    /**
     * Return the default policy defined in the supplied policy list.
     * @param policyList
     * @return
     */
    private MBDADefaultPolicy getDefaultPolicyFromList(List policyList){
    	MBDADefaultPolicy result = null;
    	Iterator iter = policyList.iterator();
    	while (result == null && iter.hasNext()){
    		MBDAPolicy policy = (MBDAPolicy)iter.next();
    		if (policy.isDefaultPolicy()){
    			result = (MBDADefaultPolicy)policy;
    		}
    	}
        return result;
    }
    private void updateDefaultPolicy(Topic topic, List policies){
    	MBDADefaultPolicy defaultPolicy = getDefaultPolicyFromList(policies);
    	if (defaultPolicy != null){
    		// This removes the entry from the caller's list. The default policy is then handled on
    		// its own, and the list set on the topic holds only the non-default policies.
    		policies.remove(defaultPolicy);
    	}
        // When the access control of the old or new default policy is null, this counts as
        // unchanged and nothing is sent.
        if (topicDefaultPolicyHasChanged(topic, defaultPolicy)){
	        MBDADefaultPolicy topicDefaultPolicy = topic.getDefaultPolicy();
	        if (topicDefaultPolicy != null){
	            sendRemovePolicyCommand(topic, topicDefaultPolicy);
	        }
	        if (defaultPolicy != null){
		        sendAddPolicyCommand(topic, defaultPolicy);
	        }
	        topic.setDefaultPolicy(defaultPolicy);
        } 
    }
    
    protected void processAddChildFromCMP(ArtifactAddChildCommand changeDescription){
		AdministeredObjectAdapter aoaModifiedElement = changeDescription.getAOAElement();
	    CMPArtifactAdapter cmpAddedChild = changeDescription.getCMPSubcomponent();
	    CMPArtifactObjectType aoaElementType = aoaModifiedElement.getArtifactObjectType();
	    
	    if (aoaElementType != CMPArtifactObjectType.topicroot 
				&& aoaElementType != CMPArtifactObjectType.topic){
	    	return;
	    }
	    
	    if (!(cmpAddedChild instanceof PolicyAdapter)){
	    	return;
	    }
  
        Topic updatedTopic = (Topic)changeDescription.getEditedElement();
		MBDAPolicy addedPolicy = new MBDAPolicy((PolicyAdapter)cmpAddedChild);
		updatedTopic.addPolicy(addedPolicy);
		fireAdminModelChangedInNewThread(new MBDAElementEvent(updatedTopic, 16));
    }
    
    protected void processAddChildrenFromCMP(ArtifactAddChildrenCommand changeDescription){
        CMPArtifactObjectType aoaElementType = changeDescription.getAOAElement().getArtifactObjectType();
        
        Iterator iter = changeDescription.getCMPSubcomponents().iterator();
        if (aoaElementType == CMPArtifactObjectType.topicroot 
				|| aoaElementType == CMPArtifactObjectType.topic){
	    	Topic updatedTopic = (Topic)changeDescription.getEditedElement();
    		while (iter.hasNext()){
		    	CMPArtifactAdapter cmpAddedChild = (CMPArtifactAdapter)iter.next();
			    if (cmpAddedChild instanceof PolicyAdapter){
    				PolicyAdapter policyAdap = (PolicyAdapter)cmpAddedChild;
	    			MBDAPolicy addedPolicy = new MBDAPolicy(policyAdap);
		    		updatedTopic.addPolicy(addedPolicy);
			    }
			 }
    		fireAdminModelChangedInNewThread(new MBDAElementEvent(updatedTopic, 16));
    		}
    }
    
    protected void processCreateFromCMP(ArtifactCreateCommand changeDescription){
		AdministeredObjectAdapter newElem = changeDescription.getAOASubcomponent();	
		CMPArtifactObjectType aoaType = newElem.getArtifactObjectType();
		if (CMPArtifactObjectType.topic != aoaType){
			return;
		}
		Topic parent = (Topic)changeDescription.getEditedElement();
        TopicAdapter topicAdapter = (TopicAdapter)newElem;
		Topic topicToBeAdded = new Topic(parent);
        // The new local topic is placed on the command so that later handling of the same command
        // can reach it.
        changeDescription.setEditedSubcomponent(topicToBeAdded);
        
        CMPAOModel cmpModel = getCMPModel();
        try {
            cmpModel.initEditedArtifact(topicToBeAdded, topicAdapter);
            populate(topicToBeAdded);
        } catch(CMPAPIPropertyNotInitializedException capie){
            CMPMessageReporter.getInstance().displayError(capie, getCMPModel());
        }
        
		fireAdminModelChangedInNewThread(new MBDAElementEvent(topicToBeAdded, 12));
    }
    
    protected void processDeleteFromCMP(ArtifactDeleteCommand changeDescription){
        AdministeredObjectAdapter aoaDeletedChild = changeDescription.getAOASubcomponent();
        CMPArtifactObjectType aoaElementType = aoaDeletedChild.getArtifactObjectType();       
	    if (aoaElementType == CMPArtifactObjectType.topic){
	        Topic topic = (Topic)changeDescription.getEditedSubcomponent();
            if( topic != null ) {
                IMBDANavigContainer parent = topic.getParent();
                // The delete event only fires when the topic was actually a child of its parent,
                // so a delete coming back from this model's own deleteTopic, which already
                // detached it, fires nothing here.
                if (parent != null && parent.removeChild(topic)){
                    fireAdminModelChangedInNewThread(new MBDAElementEvent(parent, 13));
                }
            }
        }
    }
    
    protected void processRemoveChildFromCMP(ArtifactRemoveChildCommand changeDescription){
		AdministeredObjectAdapter aoaModifiedElement = changeDescription.getAOAElement();
	    CMPArtifactAdapter cmpRemovedChild = changeDescription.getCMPSubcomponent();
	    CMPArtifactObjectType aoaElementType = aoaModifiedElement.getArtifactObjectType();
	    
	    if (aoaElementType != CMPArtifactObjectType.topicroot 
				&& aoaElementType != CMPArtifactObjectType.topic){
	    	return;
	    }
	    
	    if (!(cmpRemovedChild instanceof PolicyAdapter)){
	    	return;
	    }
        
        Topic updatedTopic = (Topic)changeDescription.getEditedElement();
		PolicyAdapter policyAdap = (PolicyAdapter)cmpRemovedChild;
        MBDAPolicy removedPolicy = new MBDAPolicy(policyAdap);
        // Removal matches on a freshly built policy, so this depends on how the policy class
        // defines equality.
        boolean removed = updatedTopic.removePolicy(removedPolicy);
        if (removed){
    		fireAdminModelChangedInNewThread(new MBDAElementEvent(updatedTopic, 16));
        }
    }
    
    protected void processRemoveChildrenFromCMP(ArtifactRemoveChildrenCommand changeDescription){
        CMPArtifactObjectType aoaElementType = changeDescription.getAOAElement().getArtifactObjectType();
        
        Iterator iter = changeDescription.getCMPSubcomponents().iterator();
        if (aoaElementType == CMPArtifactObjectType.topicroot 
				|| aoaElementType == CMPArtifactObjectType.topic){
	    	Topic updatedTopic = (Topic)changeDescription.getEditedElement();
    		while (iter.hasNext()){
		    	CMPArtifactAdapter cmpRemovedChild = (CMPArtifactAdapter)iter.next();
		    	if (!(cmpRemovedChild instanceof PolicyAdapter)){
		    	    continue;
		    	}
				PolicyAdapter policyAdap = (PolicyAdapter)cmpRemovedChild;
            	MBDAPolicy removedPolicy = new MBDAPolicy(policyAdap);
            	updatedTopic.removePolicy(removedPolicy);
    		}
       		// Unlike the single-child case, the event fires even when nothing was removed.
       		fireAdminModelChangedInNewThread(new MBDAElementEvent(updatedTopic, 16));
    	}
    }
}
