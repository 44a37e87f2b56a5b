/*
 * Reads and writes documentation annotations on the schema objects behind message model objects of
 * one message collection. The constructor takes the collection's XSD schema once and builds an
 * XSDDocumentationHelper on it. Each get or set call maps an MRBase to its schema object through
 * MRBaseHelper and hands that component to the documentation helper. Each public method and the
 * constructor record entry and exit on the class trace component.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

public class MXSDAnnotationHelper {
    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use,duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with IBM Corp." ;	

	private static final MsgModelTraceComponent tc 
		= MsgModelTraceComponentFactory.register(MXSDAnnotationHelper.class,"WBIMessageModel"); //$NON-NLS-1$
		
	private XSDFactory fXSDFactory = null;
	/**
	 * Schema of fMsgCol, taken once in the constructor; every later call documents components of
	 * this schema.
	 */
	private XSDSchema fXSDSchema = null;
	
	//Message Collection we are dealing with
	private MRMsgCollection fMsgCol = null;
	
	private XSDDocumentationHelper xsdDocHelper = null;

	private MRBaseHelper fMRBaseHelper ;

	/**
	 * @param msgCol the message collection whose schema is annotated
	 */
	 public MXSDAnnotationHelper(MRMsgCollection msgCol) {
		super();
		tc.entry("MXSDAnnotationHelper", new Object[]{msgCol}); //$NON-NLS-1$
		fXSDFactory = EMFUtilBase.getXSDFactory();
		fMsgCol = msgCol;
		fXSDSchema = fMsgCol.getXSDSchema();		
		// The documentation helper is bound to the schema captured just above.
		xsdDocHelper = new XSDDocumentationHelper(fXSDSchema);
		
		fMRBaseHelper = new MRBaseHelper();
		tc.exit("MXSDAnnotationHelper"); //$NON-NLS-1$
	}
	
	/**
	 * documentation must not be null, because equals is called on it. An empty string does
	 * nothing, so existing documentation is not cleared this way.
	 */
	public void setDocumentation(MRBase mrBase, String documentation) {
		tc.entry("setDocumentation",new Object[] {mrBase, documentation}); //$NON-NLS-1$
		
		
		Object xsdTarget = null;
		if (!documentation.equals("")) {   //$NON-NLS-1$
			
			// An MRMessage is documented through its message definition.
			MRBase mrBaseRef;
			// A message is documented through its message definition, so the text lands on the
			// definition's schema object and not on the message itself.
			if (mrBase instanceof MRMessage){
				mrBaseRef = ((MRMessage) mrBase).getMessageDefinition();	
			} else {
				mrBaseRef = mrBase;
			}
		
			/* Get the schema object. */
			xsdTarget = fMRBaseHelper.getSchemaObject(mrBaseRef);
			
			// getSchemaObject must return an XSDConcreteComponent here, or the cast throws
			// ClassCastException.
			xsdDocHelper.setDocumentation((XSDConcreteComponent) xsdTarget,documentation);
		}
		tc.exit("setDocumentation"); //$NON-NLS-1$
	}
	
	/**
	 * The MRBase is looked up directly, with no MRMessage-to-definition substitution as in
	 * setDocumentation; the helper's result is returned unchanged.
	 */
	public String getDocumentation(MRBase mrBase) {
	    tc.entry("setDocumentation",new Object[] {mrBase}); //$NON-NLS-1$
	    Object xsdTarget = fMRBaseHelper.getSchemaObject(mrBase);
	    
	    String ret = xsdDocHelper.getDocumentation((XSDConcreteComponent) xsdTarget);
		
	    tc.exit("setDocumentation", ret); //$NON-NLS-1$
		return ret;
	}


    
}
