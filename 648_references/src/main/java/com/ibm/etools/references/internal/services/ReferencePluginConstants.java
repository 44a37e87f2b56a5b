/*
 * String keys for the extension points of the references plug-in, and for the element and
 * attribute names read from their contributions, so every service looks up plug-in configuration
 * by the same constants. ReferenceResolverService imports them statically to read resolver
 * contributions.
 */
package com.ibm.etools.references.internal.services;

/**
 * Lists all constants in the extension point
 */
public class ReferencePluginConstants {
	// / Extension point IDs

	/**
	 * For searches
	 */
	public static final String EXT_PT_SEARCHPARTICIPANT = "searchParticipantProvider";

	/**
	 * For model providers
	 */
	public static final String EXT_PT_MODELPROVIDER = "nodeProvider";

	/**
	 * For ref dectector
	 */
	public static final String EXT_PT_LINKDETECTOR = "linkDetectorProvider";

	/**
	 * Extension point name for contributions that transform links.
	 */
	public static final String EXT_PT_LINKTRANSFORMER = "linkTransformerProvider";

	/**
	 * For link types
	 */
	public static final String EXT_PT_LINKTYPE = "linkType";
	/**
	 * getInstance in ReferenceResolverService configures its providers from this extension point
	 * name under the "com.ibm.etools.references" namespace.
	 */
	public static final String EXT_PT_REFERENCEGENERATOR = "referenceGeneratorProvider";
	public static final String EXT_PT_REFERENCERESOLVEER = "referenceResolverProvider";
	public static final String EXP_PT_RESOURCEAPPROVERSERVICE = "resourceApprover";

	// Descrived in model node defs.
	public static final String E_NODEMODELREF = "nodeModelRef";

	/**
	 * Type/generator attribute
	 */
	public static final String A_REF = "ref";
	public static final String A_SCOPE = "scope";

	/**
	 * Child element names inside contributions. E_REFERENCETYPEREF, read with its A_REF attribute,
	 * names the reference type that a resolves section applies to.
	 */
	public static final String E_GENERATES = "generates";
	public static final String E_LINKDEPENDENCY = "linkDependency";
	public static final String E_ISTARGETOF = "isTargetOf";
	public static final String E_REFERENCETYPE = "referenceType";
	public static final String E_REFERENCETYPEREF = "referenceTypeRef";
	public static final String E_LINKTYPEREF = "linkTypeRef";

	/**
	 * Generic providers
	 */
	public static final String E_RESOLVES = "resolves";
	/**
	 * The resolver descriptors treat E_RESOLVES as the section that groups referenceTypeRef and
	 * nodeModelRef children.
	 */
	public static final String E_NODEMODEL = "nodeModel";
	public static final String E_TRANSFORMS = "transforms";
	public static final String E_DETECTS = "detects";
	/**
	 * Unlike its neighbours, this constant has package access only, so code outside this package
	 * cannot use it.
	 */
	static final String E_TYPE = "type";
	public static final String E_CONDITION = "condition";

	/**
	 * for link types: descrived in model node defs.
	 */
	public static final String E_CONTAINSFACETS = "containsFacets";
	public static final String A_FACETIDS = "facetIds";



	public static final String EXT_PT_LIFECYCLELISTENER = "lifecycleListener";
	/**
	 * Names the attribute from which createExecutableExtension builds the provider object.
	 */
	public static final String A_CLASS = "class";
	public static final String E_INCOMINGREFERENCEDEPENDENCY = "incomingReferenceDependency";


	/**
	 * These two constants hold the same string, so an extension point name and an element name
	 * compare equal. Editing one does not change the other.
	 */
	public static final String EXT_PT_BROKENREFERENCESTRATEGY = "brokenReferenceStrategyProvider";
    public static final String E_BROKEN_REFERENCE_STRATEGY = "brokenReferenceStrategyProvider";
    public static final String A_ID = "id";
    public static final String E_ENABLEMENT = "enablement";

    public static final String E_ENABLEMENT_TRIGGER = "enablementTrigger";
    
    public static final String A_PATH_DEPENDENT = "pathDependent";
    
    /**
     * Support for trigger enable/disable of links
     */
    public static final String A_TRIGGER_REF = "triggerRef";
    /**
     * Generic elements
     */
    public static final String E_ARG = "arg";
    public static final String A_NAME = "name";
    public static final String A_VALUE = "value";
    public static final String A_INTERNAL = "internal";
    public static final String A_DESCRIPTION = "description";
    
	public static final String EXP_PT_ADDITIONAL_RESOURCESERVICE = "additionalResourceProvider";

}
