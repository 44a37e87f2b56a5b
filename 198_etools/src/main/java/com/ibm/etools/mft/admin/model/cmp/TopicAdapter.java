/*
 * Adapts a broker topic proxy for the admin console model. It reads the topic's name, child
 * topics, access policies, multicast and quality-of-protection settings, and returns defaults
 * instead when there is no topic proxy or the adapter is restricted. It also turns editor commands
 * into proxy calls that create or delete child topics and add or remove policies. The editor first
 * asks the createPrim methods for a command, then the matching execute method carries it out. Each
 * proxy exception is rewrapped as the CMPAPI exception of the same kind, and all methods work
 * through the inherited artifact and controler fields.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.TopicProxy;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.TopicAccessControl;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class TopicAdapter 
extends AdministeredObjectAdapter
implements ITopicsConstants, IAdminConsoleConstants{

	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.topic;
	}

	/**
	 * A null artifact casts to null, and an artifact of another proxy kind is caught and also
	 * gives null. Every caller checks for null, so a mismatched artifact yields default values
	 * rather than an exception.
	 */
	protected TopicProxy getAdaptedTopic(){
		TopicProxy topic = null;
		try{
			topic = (TopicProxy) getArtifact();
		}
		catch(ClassCastException ex){
			//Trap if different resource and fall through
		}
		return topic;
	}


	/**
	 * Returns null both when there is no topic proxy and when the adapter is restricted. Only the
	 * name lookup itself can raise the not-initialized exception, which is rewrapped.
	 */
	public String getTopicName() throws CMPAPIPropertyNotInitializedException {
		try{
			String topicName = null; 
			TopicProxy rootTopic = getAdaptedTopic();
			//Only return value if exists and not restricted
			if (rootTopic != null && !this.hasBeenRestrictedByConfigManager()){
				topicName =  rootTopic.getTopicName();
			}
			return topicName;
		}catch(ConfigManagerProxyPropertyNotInitializedException e){
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}

	/**
	 * Asks the proxy for the direct child that matches the TopicProxy.withUUID filter, then maps
	 * that child to its adapter through the controler. Returns null when there is no proxy or no
	 * child with that UUID. Unlike getChildTopics, this method does not check the restriction
	 * flag.
	 */
	public TopicAdapter getChildTopicWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
		Trace.traceInfo(this.toString() + ": entering getChildTopicWithUUID");
		TopicAdapter topicAdapter = null;
		try{
			TopicProxy topicProxy = getAdaptedTopic();
			//Only return value if topic is not null
			if (topicProxy != null){
				//Get child topic
				TopicProxy newTopic = topicProxy.getChildTopic(TopicProxy.withUUID(uuid));
				if (newTopic != null){
					//Look for adapter for child topic
					topicAdapter = (TopicAdapter) controler.getAdapterFor(newTopic);
				}
			}
			return topicAdapter;
		}catch(ConfigManagerProxyPropertyNotInitializedException e){
			throw new CMPAPIPropertyNotInitializedException(e);
		}finally{
			// The exit trace sits in finally, so it is logged even when the proxy throws.
			Trace.traceInfo(this.toString() + ": exiting getChildTopicWithUUID");
		}
	}


	/**
	 * Never returns null: the result is an empty Vector when there is no proxy or there are no
	 * children. Children the controler gives no adapter for, and restricted children, are left
	 * out.
	 */
	public Vector getChildTopics() throws CMPAPIPropertyNotInitializedException {
		Trace.traceInfo(this.toString() + ": entering getChildTopics");
		Vector returnVector = new Vector();
		try{
			TopicProxy topicProxy = getAdaptedTopic();
			//Only return value if topic is not null
			if (topicProxy != null){
				//Get child topics
				Properties searchProps = new Properties();
				// An empty Properties object is passed as the search filter. A null enumeration is
				// tolerated and gives an empty result.
				Enumeration childTopics = topicProxy.getChildTopics(searchProps);
				if(childTopics != null){
					//Make sure the enumeration has not ended
					while(childTopics.hasMoreElements()){
						//Recover child topic
						TopicProxy child = (TopicProxy) childTopics.nextElement();
						TopicAdapter childAdapter = (TopicAdapter) controler.getAdapterFor(child);
						//Filter out topic if exists and has been restricted
						if (childAdapter != null && !childAdapter.hasBeenRestrictedByConfigManager()){
							returnVector.add(childAdapter);
						}
					}
				}
			}
			return returnVector;
		}catch(ConfigManagerProxyPropertyNotInitializedException e){
			throw new CMPAPIPropertyNotInitializedException(e);
		}finally{
			Trace.traceInfo(this.toString() + ": exiting getChildTopics");
		}
	}

	/**
	 * Does nothing and returns null unless the inherited artifact is set and is a topic proxy.
	 * Otherwise the new child's adapter is looked up through the controler, so callers get the
	 * same adapter the rest of the model uses.
	 */
	public TopicAdapter createChildTopic(String newName)throws CMPAPIProxyLoggedException{
		TopicAdapter topicAdapter = null;
		if(artifact != null){
			try{
				TopicProxy topicProxy = getAdaptedTopic();
				if(topicProxy != null){
					//Create child topic
					TopicProxy newTopic = topicProxy.createChildTopic(newName);
					//create adapter for artefact
					topicAdapter = (TopicAdapter)controler.getAdapterFor(newTopic);
				}
			}catch(ConfigManagerProxyLoggedMQException ex){
				throw new CMPAPIProxyLoggedMQException(ex);
			}catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}
		}
		return topicAdapter;
	}

	/**
	 * Deletes the child by name rather than by UUID. Nothing happens when there is no artifact or
	 * it is not a topic proxy.
	 */
	public void deleteChildTopic(String name) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException{
		if(artifact != null){
			try{
				TopicProxy topicProxy = getAdaptedTopic();
				if(topicProxy != null){
					//Delete child topic
					topicProxy.deleteChildTopic(name);
				}
			}catch(ConfigManagerProxyLoggedMQException ex){
				throw new CMPAPIProxyLoggedMQException(ex);
			}catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}catch(ConfigManagerProxyPropertyNotInitializedException e){
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
	}


	/**
	 * Builds the editor command for a subcomponent that was added on the broker side. A topic
	 * becomes a create command that holds the child's adapter, found by UUID. A policy becomes an
	 * add-child command that holds a PolicyAdapter built from the UUID. Other types return null,
	 * and so does a topic whose UUID matches no child, because its type then fails the policy
	 * check as well.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String type, String uuid) throws CMPAPIPropertyNotInitializedException{
		if(TYPE_TOPIC.equals(type)){
			//Handle topic adds via ArtifactCreateCommand
			ArtifactCreateCommand createCommand = new ArtifactCreateCommand(false);
			TopicAdapter topic = getChildTopicWithUUID(uuid);
			if(topic != null){
				//Set ref
				createCommand.setCMPSubcomponent(topic);
				return createCommand;
			}
		}
		if(TYPE_POLICY.equals(type)){
			//Handle policy adds via ArtifactAddChildCommand
			ArtifactAddChildCommand addChildCommand = new ArtifactAddChildCommand(false);
			PolicyAdapter policy = new PolicyAdapter(uuid);
			if (policy != null){
				//Set ref
				addChildCommand.setCMPSubcomponent(policy);
				return addChildCommand;
			}
		}
		return null;
	}

	/**
	 * Creates the child from the element's "name" edited property. The new adapter is then stored
	 * back on the command, so later steps refer to the real topic instead of the edited
	 * placeholder. Elements that are not topics are ignored.
	 */
	protected void executeCreateCommand(ArtifactCreateCommand createCommand) throws CMPAPIException{
		IMBDAElement element = createCommand.getEditedSubcomponent();
		if(CMPArtifactObjectType.topic == element.getCMPAdapterType()){
			TopicAdapter child = this.createChildTopic(element.getEditedProperty("name"));	
			createCommand.setCMPSubcomponent(child);
		}
	}

	/**
	 * Deletes the child whose name is in the element's "name" edited property. Elements that are
	 * not topics are ignored.
	 */
	protected void executeDeleteCommand(ArtifactDeleteCommand deleteCommand) throws CMPAPIException{
		IMBDAElement element = deleteCommand.getEditedSubcomponent();
		if(CMPArtifactObjectType.topic == element.getCMPAdapterType()){
			String topicName = element.getEditedProperty("name");
			this.deleteChildTopic(topicName);
		}
	}

	/**
	 * Gets a list of PolicyAdapter objects for the policies 
	 * defined on this topic
	 * @return
	 * @throws CMPAPIPropertyNotInitializedException
	 */
	public List getPolicies() throws CMPAPIPropertyNotInitializedException {
		// Wraps each proxy policy in a PolicyAdapter, in the order the enumeration gives them.
		// When there is no topic or the adapter is restricted, the shared Collections.EMPTY_LIST
		// is returned, and callers must not add to it.
		TopicProxy rootTopic = getAdaptedTopic();
		//Only return value exists and not restricted
		if (rootTopic != null && !this.hasBeenRestrictedByConfigManager()){
			try {
				List policies = new Vector();
				Enumeration policyEnum = rootTopic.getPolicies();
				while(policyEnum.hasMoreElements()){
					TopicProxy.Policy policy = (TopicProxy.Policy)policyEnum.nextElement();
					policies.add(new PolicyAdapter(policy));
				}
				return policies;
			}catch(ConfigManagerProxyPropertyNotInitializedException ex){
				throw new CMPAPIPropertyNotInitializedException(ex);
			}
		}else{
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * A plain topic adapter always answers false here.
	 */
	public boolean isTopicsRootAdapter(){
		return false;
	}

	/**
	 * Only policy removals get an editor command. Any other type returns null.
	 */
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String type, String uuid) throws CMPAPIPropertyNotInitializedException{
		if(TYPE_POLICY.equals(type)){
			//Handle policy removes via ArtifactRemoveChildCommand
			ArtifactRemoveChildCommand removeChildCommand = new ArtifactRemoveChildCommand(false);
			PolicyAdapter policy = new PolicyAdapter(uuid);
			if (policy != null){
				//Set policy ref
				removeChildCommand.setCMPSubcomponent(policy);
				return removeChildCommand;
			}
		}
		return null;
	}

	/**
	 * The default policy has its own proxy call. Any other policy must first be matched against
	 * the topic's current policies, and is then removed as a one-element array. When no match is
	 * found, for example because the policy is already gone, nothing happens.
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand removeChildCommand) throws CMPAPIException {
		IMBDAElement element = removeChildCommand.getEditedSubcomponent();
		if(CMPArtifactObjectType.policy == element.getCMPAdapterType()){
			MBDAPolicy  mbdaPolicy = (MBDAPolicy) element;
			if(mbdaPolicy.isDefaultPolicy()){
				//The default policy is removed separately
				this.removeDefaultPolicy();
			}else{
				TopicProxy.Policy policy = this.getTopicProxyPolicyFromMBDAPolicy(mbdaPolicy);
				if(policy != null){
					TopicProxy.Policy[] policies = new TopicProxy.Policy[1];
					policies[0] = policy;
					this.removePolicies(policies);
				}
			}
		}
	}

	/**
	 * Builds a proxy policy from the principal's name and type and from the publish, subscribe and
	 * persistent access settings. A default policy goes through setDefaultPolicy. Any other policy
	 * is added as a one-element array.
	 */
	protected void executeAddChildCommand(ArtifactAddChildCommand addChildCommand) throws CMPAPIException {
		IMBDAElement element = addChildCommand.getEditedSubcomponent();
		if(CMPArtifactObjectType.policy == element.getCMPAdapterType()){
			MBDAPolicy  mbdaPolicy = (MBDAPolicy) element;
			Principal mbdaPrincipal = mbdaPolicy.getPrincipal();
			TopicAccessControl mbdaTac = mbdaPolicy.getTopicAccessControl();
			try{
				//New Policy
				TopicProxy.Policy policy = new TopicProxy.Policy(mbdaPrincipal.getName(), mbdaPrincipal.getCMPType(), mbdaTac.getPublish(),mbdaTac.getSubscribe(), mbdaTac.getPersistent());
				if(mbdaPolicy.isDefaultPolicy()){
					//explicitly set to default policy
					this.setDefaultPolicy(policy);
				}else{
					TopicProxy.Policy[] policies = new TopicProxy.Policy[1];
					policies[0] = policy;
					this.addPolicies(policies);
				}
			}catch(ConfigManagerProxyLoggedMQException ex){
				throw new CMPAPIProxyLoggedMQException(ex);
			}catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}
		}
	}

	/**
	 * Scans the topic's policies in order and stops at the first one for which
	 * mbdaPolicy.equals(topicPolicy) is true, so it depends on MBDAPolicy's equals accepting a
	 * proxy policy. Returns null for null input, a missing topic, a restricted adapter or no
	 * match.
	 */
	protected TopicProxy.Policy getTopicProxyPolicyFromMBDAPolicy(MBDAPolicy mbdaPolicy) throws CMPAPIPropertyNotInitializedException{
		TopicProxy.Policy policy = null;
		if(mbdaPolicy == null){
			return policy;
		}
		try{
			TopicProxy rootTopic = getAdaptedTopic();
			//Only return value if topic exists and not restricted
			if (rootTopic != null && !this.hasBeenRestrictedByConfigManager()){
				//Recover list of topic policies
				Enumeration policyEnum = rootTopic.getPolicies();
				//Loop through the topic policies until a match is found
				while(policyEnum.hasMoreElements() && policy == null){
					//Cast to topic proxy
					TopicProxy.Policy topicPolicy = (TopicProxy.Policy)policyEnum.nextElement();
					if (mbdaPolicy.equals(topicPolicy)){
						//Found policy
						policy = topicPolicy;
					}
				}
			}
			return policy;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}


	/**
	 * Passes the array straight to the proxy, which does the removal. Unlike the getters, this
	 * does not check the restriction flag, and it does nothing when there is no topic.
	 */
	private void removePolicies(TopicProxy.Policy[] policies) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException{
		TopicProxy rootTopic = getAdaptedTopic();
		try{
			if (rootTopic != null){
				//Remove the passed in policies
				rootTopic.removePolicies(policies);
			}
		}catch(ConfigManagerProxyLoggedMQException ex){
			throw new CMPAPIProxyLoggedMQException(ex);
		}catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * Does nothing when there is no topic proxy. Only the logged proxy exceptions can escape,
	 * rewrapped.
	 */
	protected void removeDefaultPolicy() throws CMPAPIProxyLoggedException{
		TopicProxy rootTopic = getAdaptedTopic();
		try{
			if(rootTopic != null){
				//Remove default policy
				rootTopic.removeDefaultPolicy();
			}
		}catch(ConfigManagerProxyLoggedMQException ex){
			throw new CMPAPIProxyLoggedMQException(ex);
		}catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}
	}

	/**
	 * Adds all given policies in one proxy call, and does nothing when there is no topic proxy.
	 */
	private void addPolicies(TopicProxy.Policy[] policies) throws CMPAPIProxyLoggedException{
		TopicProxy rootTopic = getAdaptedTopic();
		try{
			if(rootTopic != null){
				//Add policy
				rootTopic.addPolicies(policies);
			}
		}catch(ConfigManagerProxyLoggedMQException ex){
			throw new CMPAPIProxyLoggedMQException(ex);
		}catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}
	}

	/**
	 * Replaces the topic's default policy through the proxy, and does nothing when there is no
	 * topic proxy.
	 */
	protected void setDefaultPolicy(TopicProxy.Policy policy) throws CMPAPIProxyLoggedException{
		TopicProxy rootTopic = getAdaptedTopic();
		try{
			if(rootTopic != null){
				//Set default policy
				rootTopic.setDefaultPolicy(policy);
			}
		}catch(ConfigManagerProxyLoggedMQException ex){
			throw new CMPAPIProxyLoggedMQException(ex);
		}catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}
	}

	/**
	 * The fallback "inherit" is returned when there is no topic or the adapter is restricted.
	 * Otherwise the proxy's string is returned as it is.
	 */
	public String getMulticastEnabled() throws CMPAPIPropertyNotInitializedException {
		String multiCastEnabled = "inherit";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				multiCastEnabled = topic.getMulticastEnabled();
			}
			return multiCastEnabled;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}


	/**
	 * Falls back to an empty string in the same cases as the other multicast getters.
	 */
	public String getMulticastIPv4GroupAddress() throws CMPAPIPropertyNotInitializedException {
		String multiCastIpAddress = "";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				multiCastIpAddress = topic.getMulticastIPv4GroupAddress();
			}
			return multiCastIpAddress;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}
	
	/**
	 * Falls back to an empty string, like the IPv4 getter.
	 */
	public String getMulticastIPv6GroupAddress() throws CMPAPIPropertyNotInitializedException {
		String multiCastIpAddress = "";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				multiCastIpAddress = topic.getMulticastIPv6GroupAddress();
			}
			return multiCastIpAddress;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * Falls back to "false". Otherwise the proxy's boolean becomes "true" or "false".
	 */
	public String getMulticastEncrypted() throws CMPAPIPropertyNotInitializedException {
		String encrypted = "false";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				encrypted = new Boolean(topic.getMulticastEncrypted()).toString();
			}
			return encrypted;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * Falls back to "true", unlike the encryption getter whose fallback is "false".
	 */
	public String getMulticastQOS() throws CMPAPIPropertyNotInitializedException {
		String qos = "true";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				qos = new Boolean(topic.getMulticastQualityOfService()).toString();
			}
			return qos;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * Gives an empty string when the value is unavailable. An unknown level is reported as "n",
	 * and any other level uses the QoP's own toString.
	 */
	private String getQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException {
		String qualityOfProtectionLevel = "";
		try{
			TopicProxy topic = getAdaptedTopic();
			//Only return value if not null and not restricted
			if (topic != null && !this.hasBeenRestrictedByConfigManager()){
				TopicProxy.QoP qualityLevel = topic.getQualityOfProtectionLevel();
				//Default to value n if unknown
				if(qualityLevel == TopicProxy.QoP.unknown){
					qualityOfProtectionLevel = "n";
				}else{
					qualityOfProtectionLevel = qualityLevel.toString();
				}
			}
			return qualityOfProtectionLevel;
		}catch(ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * The superclass fills its properties first, then the topic-specific keys are written on top.
	 * The default-policy key is written only when a default policy exists, and is left untouched
	 * otherwise.
	 */
	protected void setEditedProperties(IMBDAElement mbdaElement) throws CMPAPIPropertyNotInitializedException {
		super.setEditedProperties(mbdaElement);
		if(mbdaElement != null){
			PolicyAdapter defaultPolicy = this.getDefaultPolicy();
			if(defaultPolicy != null){
				mbdaElement.setEditedProperty("topicroot.defaultpolicy", defaultPolicy.toString());
			}
			mbdaElement.setEditedProperty("topic.multicast.enable", getMulticastEnabled());
			mbdaElement.setEditedProperty("topic.multicast.groupaddress.ipv4", getMulticastIPv4GroupAddress());
			mbdaElement.setEditedProperty("topic.multicast.groupaddress.ipv6", getMulticastIPv6GroupAddress());
			mbdaElement.setEditedProperty("topic.multicast.encrypted", getMulticastEncrypted());
			mbdaElement.setEditedProperty("topic.multicast.qos", getMulticastQOS());
			mbdaElement.setEditedProperty("topic.qop", getQualityOfProtectionLevel());
		}
	}

	/**
	 * Returns a PolicyAdapter that is the topics default policy or null
	 * if no default policy exists
	 * @return PolicyAdapter or null
	 * @throws CMPAPIPropertyNotInitializedException
	 */
	public PolicyAdapter getDefaultPolicy() throws CMPAPIPropertyNotInitializedException{
		// Returns null in two cases: when the adapter has no topic or is restricted, and when the
		// topic has no default policy. Callers cannot tell these apart.
		TopicProxy topic = getAdaptedTopic();
		//Only return value if not null and not restricted
		if (topic != null && !this.hasBeenRestrictedByConfigManager()){
			PolicyAdapter policy = null;
			try{
				TopicProxy.Policy pol = topic.getDefaultPolicy();
				if (pol != null){
					policy = new PolicyAdapter(pol);
				}
			}catch(ConfigManagerProxyPropertyNotInitializedException ex){
				throw new CMPAPIPropertyNotInitializedException(ex);
			}
			return policy;        	
		}
		return null;      
	}
	
	/**
	 * Ignores this topic and resolves to the config manager's topic root. If that lookup raises
	 * the not-initialized exception, the config manager adapter itself is returned instead.
	 */
	protected AdministeredObjectAdapter getCorrelationId(){
		AdministeredObjectAdapter parent = this.controler.getConfigManager();
		try{
			parent = ((ConfigManagerAdapter)parent).getTopicRoot();
		}catch(CMPAPIPropertyNotInitializedException ex){
			//eat this exception
		}
		return parent;
	}
	
	/**
	 * @param propertyName
	 * @return
	 * @throws CMPAPIPropertyNotInitializedException
	 */
	public String getProperty(String propertyName) throws CMPAPIPropertyNotInitializedException {
		// Three keys are answered here, and the rest go to the superclass. The default-policy key
		// gives an empty string when there is no default policy. For example,
		// "topic.multicast.groupaddress.ipv4" returns getMulticastIPv4GroupAddress(), with its own
		// empty-string fallback.
		String property = "";
		//Intercept policy property and call related method
		if("topicroot.defaultpolicy".equals(propertyName)){
			PolicyAdapter defaultPolicy = this.getDefaultPolicy();
			if(defaultPolicy != null){
				property = defaultPolicy.toString();
			}
		}else if ("topic.multicast.groupaddress.ipv4".equals(propertyName)){
			property = getMulticastIPv4GroupAddress();
		}else if ("topic.multicast.groupaddress.ipv6".equals(propertyName)){
			property = getMulticastIPv6GroupAddress();
		}else{
			property = super.getProperty(propertyName);
		}
		return property;
	}
	
	/**
	 * Default policies are removed right away inside the loop. Other matched policies are
	 * collected and removed in one proxy call at the end, and elements that match no current
	 * policy are dropped. If a call throws partway through, none of the collected policies are
	 * removed.
	 */
	protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand command)throws CMPAPIException{
		
		Iterator iterator = command.getEditedSubcomponents().listIterator();
		// The capacity is the number of edited subcomponents, which is an upper bound on how many
		// policies can be collected.
		List policies = new ArrayList(command.getEditedSubcomponents().size());

		while(iterator.hasNext()){
			IMBDAElement element = (IMBDAElement)iterator.next();
			if(CMPArtifactObjectType.policy == element.getCMPAdapterType()){
				MBDAPolicy  mbdaPolicy = (MBDAPolicy) element;
				if(mbdaPolicy.isDefaultPolicy()){
					//The default policy is removed separately
					this.removeDefaultPolicy();
				}else{
					TopicProxy.Policy policy = this.getTopicProxyPolicyFromMBDAPolicy(mbdaPolicy);
					if(policy != null){ 
						policies.add(policy);
					}
				}
			}
		}
		
		// Skips the proxy call when nothing was collected, for example when every element was a
		// default policy or matched nothing.
		if(!policies.isEmpty()){
			this.removePolicies((TopicProxy.Policy[]) policies.toArray(new TopicProxy.Policy[policies.size()]));
		}
	}
	
	/**
	 * Same batching as the remove case: default policies are set right away during the loop, and
	 * the others are added in a single proxy call after it.
	 */
	protected void executeAddChildrenCommand(ArtifactAddChildrenCommand command)throws CMPAPIException{

		Iterator iterator = command.getEditedSubcomponents().listIterator();
		List policies = new ArrayList(command.getEditedSubcomponents().size());

		while(iterator.hasNext()){
			IMBDAElement element = (IMBDAElement)iterator.next();
			if(CMPArtifactObjectType.policy == element.getCMPAdapterType()){
				MBDAPolicy  mbdaPolicy = (MBDAPolicy) element;
				Principal mbdaPrincipal = mbdaPolicy.getPrincipal();
				TopicAccessControl mbdaTac = mbdaPolicy.getTopicAccessControl();
				
				try{
					//New Policy
					TopicProxy.Policy policy = new TopicProxy.Policy(mbdaPrincipal.getName(),
																	 mbdaPrincipal.getCMPType(),
																	 mbdaTac.getPublish(),
																	 mbdaTac.getSubscribe(),
																	 mbdaTac.getPersistent());
					if(mbdaPolicy.isDefaultPolicy()){
						//explicitly set to default policy
						this.setDefaultPolicy(policy);
					}else{

						policies.add(policy);
					}
				}catch(ConfigManagerProxyLoggedMQException ex){
					throw new CMPAPIProxyLoggedMQException(ex);
				}catch(ConfigManagerProxyLoggedException ex){
					throw new CMPAPIProxyLoggedException(ex);
				}
			}
		}
		
		// When every element was a default policy or not a policy at all, no add call is made.
		if(!policies.isEmpty()){
			this.addPolicies((TopicProxy.Policy[]) policies.toArray(new TopicProxy.Policy[policies.size()]));
		}
	}
	
	/**
	 * The combined "topic.multicast.groupaddress" key is split into separate IPv4 and IPv6
	 * updates. Its current value comes from getProperty, which does not intercept this key and so
	 * asks the superclass. Element 0 of the parsed result is the IPv4 address and element 1 is the
	 * IPv6 address. When the parser returns null, no update is added for this key. All other keys
	 * go to the superclass.
	 */
	protected void addPropertiesUpdateForKey(ArtifactUpdatePropertiesCommand command, String property) throws CMPAPIPropertyNotInitializedException {

		//Intercept special group address property and modify to separate
		//ipv4 and ipv6 group address
		if ("topic.multicast.groupaddress".equals(property)){
			String[] groupAddressElements = CMPPropertyParserHelper.getMulticastGroupAddressElementsFromProperty(getProperty(property));
			if (groupAddressElements != null){
				command.addProperty("topic.multicast.groupaddress.ipv4", groupAddressElements[0]);
				command.addProperty("topic.multicast.groupaddress.ipv6", groupAddressElements[1]);
			}
		}else{
			super.addPropertiesUpdateForKey(command, property);
		}


	}


}
