package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * This is the subclass of XSDResourceImpl.  It stores the XSDSchema representation plus
 * the MRMsgCollection model.
 * 
 * @see XSDResourceImpl
 */
public class MXSDResourceImplBase extends XSDResourceImpl {

	public static final String copyright =  "Licensed Material - Property of Northwind Systems " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
	"ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(
		MXSDResourceImplBase.class,
		"WBIMessageModel" //$NON-NLS-1$
	);
  
	protected XSDFactory fXSDFactory = EMFUtilBase.getXSDFactory();
	/**
	 * Null until a collection is created or set; getMRMsgCollection returns it as is.
	 */
	protected MRMsgCollection fMSGCollection = null;
          
	
	/**
	 * Create a Resource without the URI.
	 */
	public MXSDResourceImplBase() {
		super();
		tc.entry("MXSDResourceImplBase"); //$NON-NLS-1$
		setTrackingModification(true);
		tc.exit("MXSDResourceImplBase"); //$NON-NLS-1$
	}

	/**
	 * Create a Resource with a URI.
	 */
	public MXSDResourceImplBase(URI uri) {
		super(uri);
		tc.entry("MXSDResourceImplBase", new Object[]{uri}); //$NON-NLS-1$
		setTrackingModification(true);
		tc.exit("MXSDResourceImplBase"); //$NON-NLS-1$
	}
	
	
	/**
	 * Returns the MRMsgCollection that is associated with this MXSD resource.
	 * 
	 * @return the message collection, or null if none has been created
	 */
	public MRMsgCollection getMRMsgCollection() {
		return fMSGCollection;
	}
  
	/**
	 * Create a MRMsgCollection from a XSDSchema.
	 * 
	 * @param xsdSchema an XSDSchema
	 * @return messageCollection a empty message collection
	 */
	public MRMsgCollection createMRMsgCollection(XSDSchema xsdSchema) {
		tc.entry("createMRMsgCollection", new Object[]{xsdSchema}); //$NON-NLS-1$
		// Replaces any earlier collection held by this resource.
		fMSGCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
		fMSGCollection.setXSDSchema(xsdSchema);
		// The collection is added to the schema's own resource, which may differ from this one;
		// the schema must already be in a resource or this throws NullPointerException.
		xsdSchema.eResource().getContents().add(fMSGCollection);

		tc.exit("createMRMsgCollection",fMSGCollection); //$NON-NLS-1$
		return fMSGCollection;
	}

}
