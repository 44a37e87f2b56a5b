package com.ibm.etools.msg.coremodel.resource;

/**
 * This SAX Handler enforces the renaming of the MSG Model MessageSets or
 * MessageSetCategories to the Core Model container objects.
 */
public class MSetHandler extends org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler {
	
    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use,duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with IBM Corp." ;	

	/**
	 * These are fields rather than constants, so a subclass can change the prefixes and names the
	 * renaming works with.
	 */
	protected String MSG_MODEL_PREFIX = "MSGModel";   //$NON-NLS-1$
	protected String MSG_MODEL_PREFIX_URI = "http://www.ibm.com/msgmodel/2003/MSGModel";  //$NON-NLS-1$
	protected String CORE_MODEL_PREFIX = "msgCoreModel";  //$NON-NLS-1$
	protected String CORE_MODEL_PREFIX_URI = "http://www.ibm.com/msgmodel/2003/MSGCoreModel";  //$NON-NLS-1$
	protected String MR_MESSAGE_SET = "MRMessageSet";  //$NON-NLS-1$
	protected String MR_MESSAGE_CATEGORY = "MRMessageCategory";  //$NON-NLS-1$
	
    public MSetHandler(
			org.eclipse.emf.ecore.xmi.XMLResource xmiResource,
			org.eclipse.emf.ecore.xmi.XMLHelper helper,
			java.util.Map options) {
        super(xmiResource, helper, options);
    }

    /**
     * Override the files name space so the Core Model shall be always associated
     * with its prefix.
     */
    protected void handleXMLNSAttribute(String name, String value) {
    	// The core prefix is registered before the declaration is handled, so it stays bound to
    	// the core URI whatever prefixes the file itself declares.
    	helper.addPrefix(CORE_MODEL_PREFIX, CORE_MODEL_PREFIX_URI);
        super.handleXMLNSAttribute(name, value);
    }

    /**
     * Renaming the MSG Model MSet elements to be as corresponding Core Model MSet elements.
     */
    protected void processElement(String name, String prefix, String localName) {
    	// The prefix match ignores case but the local names must match exactly; any other element
    	// passes through with its prefix unchanged.
    	if(prefix.equalsIgnoreCase(MSG_MODEL_PREFIX) && 
    			(localName.equals(MR_MESSAGE_CATEGORY) || localName.equals(MR_MESSAGE_SET))){
    		// Only the prefix is swapped, while name and localName are passed on as read, so the
    		// element resolves in the core namespace under the same local name.
    		prefix = CORE_MODEL_PREFIX;
    	}
        super.processElement(name, prefix, localName);
    }

}
