/*
 * A closed set of artifact object types, each wrapping one type string. The private constructor
 * makes the static constants the only instances, so callers compare types by reference.
 * getCMPArtifactObjectType maps a string back to its constant, and toString gives the string used
 * in CMPAOModel's cache keys.
 */
package com.ibm.etools.mft.admin.model.cmp;

public final class CMPArtifactObjectType implements ICMPModelConstants {

    public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
    + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

    /**
     * Holds value of property uniqueValue.
     */
    private String uniqueValue;
    /**
     * Built during class initialisation from ICMPModelConstants values, so every constant exists
     * before any lookup runs.
     */
    public static final CMPArtifactObjectType configmanager = new CMPArtifactObjectType(TYPE_CONFIGMANAGERPROXY);
    public static final CMPArtifactObjectType topology = new CMPArtifactObjectType(TYPE_TOPOLOGY);
    public static final CMPArtifactObjectType broker = new CMPArtifactObjectType(TYPE_BROKER);
    public static final CMPArtifactObjectType executiongroup = new CMPArtifactObjectType(TYPE_EXECUTIONGROUP);
    public static final CMPArtifactObjectType collective = new CMPArtifactObjectType(TYPE_COLLECTIVE);
    public static final CMPArtifactObjectType subscriptions = new CMPArtifactObjectType(TYPE_SUBSCRIPTIONS);
    public static final CMPArtifactObjectType log = new CMPArtifactObjectType(TYPE_LOG);
    public static final CMPArtifactObjectType messageflow = new CMPArtifactObjectType(TYPE_MESSAGEFLOW);
    public static final CMPArtifactObjectType topic = new CMPArtifactObjectType(TYPE_TOPIC);
    public static final CMPArtifactObjectType topicroot = new CMPArtifactObjectType(TYPE_TOPICROOT);
    public static final CMPArtifactObjectType messageset = new CMPArtifactObjectType(TYPE_MESSAGESET);
    public static final CMPArtifactObjectType policy = new CMPArtifactObjectType(TYPE_POLICY);
    public static final CMPArtifactObjectType connection = new CMPArtifactObjectType(TYPE_CONNECTION);
    /**
     * Uses a literal instead of an ICMPModelConstants value; getCMPArtifactObjectType matches the
     * same literal, so both must change together.
     */
    public static final CMPArtifactObjectType subscription = new CMPArtifactObjectType("A_SUBSCRIPTION_TYPE"); // $NON-NLS-1$
    public static final CMPArtifactObjectType flowdependency = new CMPArtifactObjectType(TYPE_FLOWDEPENDENCY);

    /**
     * Only the fifteen constants above call this, so the class has exactly fifteen instances.
     */
    private CMPArtifactObjectType(String s) {
	    uniqueValue = s;
	}
    
    /**
     * Returns the wrapped string, which is what getCMPArtifactObjectType compares against and what
     * cache keys are built from.
     */
    final public String toString() {
        return uniqueValue;	    
	}
    
    /**
     * value must be non-null, since value.equals is called first. The first matching branch wins,
     * and an unmatched string returns null. For example, the string held by TYPE_BROKER returns
     * the broker constant, whose toString gives back that same string.
     */
    protected final static CMPArtifactObjectType getCMPArtifactObjectType(String value) {
        CMPArtifactObjectType type = null;
	    if (value.equals(TYPE_CONFIGMANAGERPROXY)) {
	        type = configmanager;
	    } else if (value.equals(TYPE_TOPOLOGY)) {
	        type = topology;
	    } else if (value.equals(TYPE_BROKER)) {
	        type = broker;
	    } else if (value.equals(TYPE_EXECUTIONGROUP)) {
	        type = executiongroup;
	    } else if (value.equals(TYPE_COLLECTIVE)) {
	        type = collective;
	    } else if (value.equals(TYPE_SUBSCRIPTIONS)) {
	        type = subscriptions;
	    } else if (value.equals(TYPE_LOG)) {
	        type = log;
	    } else if (value.equals(TYPE_MESSAGEFLOW)) {
	        type = messageflow;
	    } else if (value.equals(TYPE_TOPIC)) {
	        type = topic;
	    } else if (value.equals(TYPE_TOPICROOT)) {
	        type = topicroot;
	    } else if (value.equals(TYPE_MESSAGESET)) {
	        type = messageset;
	    } else if (value.equals(TYPE_POLICY)) {
	        type = policy;
	    } else if (value.equals(TYPE_CONNECTION)) {
	        type = connection;
	    } else if (value.equals("A_SUBSCRIPTION_TYPE")) { // $NON-NLS-1$
	        type = subscription;
	    } else if (value.equals(TYPE_FLOWDEPENDENCY)) {
	        type = flowdependency;
	    }
	    return type;
	}
}
