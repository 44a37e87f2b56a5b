package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utils.MSGModelResolver;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * XMI resource for message collections. In sparse mode, empty MRBase objects
 * are left out when saving.
 */


public class MSDResourceImpl extends XMIResourceImpl {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDResourceImpl.class, "WBIMessageModel");
	
	public MSDResourceImpl() {
		tc.entry("MSDResourceImpl");
		setTrackingModification(true);
		tc.exit("MSDResourceImpl");
	}
	public MSDResourceImpl(URI uri) {
		super(uri);
		tc.entry("MSDResourceImpl", new Object[]{uri});
		setTrackingModification(true);
		tc.exit("MSDResourceImpl");
	}
	

	private boolean fIsSparse = true;

	
	protected XSDFactory fXSDFactory = EMFUtilBase.getXSDFactory();
	
	 public void doLoad(InputStream inputStream, Map options) throws IOException {
		tc.entry("doLoad", new Object[]{inputStream, options}); 
		// Registers the schema location resolver factory once per resource set; later loads find
		// the adapter and skip adding another.
		if (EcoreUtil.getAdapter(getResourceSet().eAdapters(), XSDSchemaLocationResolver.class) == null) {
			getResourceSet().getAdapterFactories().add(new AdapterFactoryImpl() {
				// inner class to implement the XSDSchemaLocationResolver
				class Resolver extends AdapterImpl implements XSDSchemaLocationResolver 
				{
					// resolve the location with the model resolver, if there is one,
					// and load the schema it points to
					public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocationURI) {
						tc.entry("resolveSchemaLocation", new Object[]{xsdSchema, namespaceURI, schemaLocationURI}); 
						// Delegates to the global model resolver; with none configured, the
						// location resolves to an empty string.
						XSDSchemaLocationResolver resolver = MSGModelResolver.getInstance().getXSDSchemaLocationResolver();
						if (resolver != null) {
							String resolvedSchemaLocation = resolver.resolveSchemaLocation(xsdSchema, namespaceURI, schemaLocationURI);
							URI uri = URI.createURI(resolvedSchemaLocation);
							// The resolved schema is loaded eagerly so later references find it in
							// the resource set; a load failure is only traced, and the location is
							// still returned.
							try {
								getResourceSet().getResource(uri, true);
							}catch(Exception e) {
								tc.info("resolveSchemaLocation", new Object[]{e});
							}
							return resolvedSchemaLocation;
						}
						tc.exit("resolveSchemaLocation", new Object[]{""});
						return "";						
					}
				} 

				// Variable to hold the Resolver
				protected Resolver resolver = new Resolver();

				public boolean isFactoryForType(Object type) {
					if (type == XSDSchemaLocationResolver.class) {
						return true;
					}
					return false;
				}

				// Every adapt request gets the same Resolver instance, since the factory only
				// answers for the resolver type.
				public Adapter adaptNew(Notifier target, Object type) {
					return resolver;
				}
			});
		}
		
		try {
			super.doLoad(inputStream,options);
		}catch(IOException e) {
			tc.exit("doLoad",e); 
			throw e;
		}
		tc.exit("doLoad");
		 
	}
	
	public void doSave(OutputStream os, Map options) throws IOException {
		tc.entry("doSave", new Object[]{os, options});
		MRMsgCollection mrMsgCollection = getMRMsgCollection();
		// Sparse saving mutates the model itself: empty objects are removed from the collection
		// before writing, not only from the output.
		if(isSparse() && mrMsgCollection !=null) {
			
			// Skipped when the resource is empty, because there is no collection to prune.
			removeMRBaseObjects(mrMsgCollection);
		}
		super.doSave(os, options);	
		tc.exit("doSave");
	}

	private void removeMRBaseObjects(MRMsgCollection mrMsgCollection) {
		tc.entry("removeMRBaseObjects", new Object[]{mrMsgCollection});
		List removeMrObjects = new ArrayList();
		Iterator iter = mrMsgCollection.getMrObject().iterator();
		// loop through the mrObjects to remove
		while(iter.hasNext()) {
			MRBase mrObject = (MRBase)iter.next();
			if(shouldRemoveEObject(mrObject)) {
				removeMrObjects.add(mrObject);
			}
		}
		// Message definitions are kept even when empty, since messages still point at them;
		// removing them would leave dangling references.
		Iterator iter1 = mrMsgCollection.getMRMessage().iterator();
		// keep the message definitions of the messages
		while(iter1.hasNext()) {
			MRMessage message = (MRMessage)iter1.next();
			removeMrObjects.remove(message.getMessageDefinition());
		}
		// remove the objects
		mrMsgCollection.getMrObject().removeAll(removeMrObjects);
		tc.exit("removeMRBaseObjects");
	}
	  
	/**
	 * An object counts as empty only when no single-valued attribute is set and no reference
	 * outside the filter list is set.
	 */
	private boolean shouldRemoveEObject(EObject eObject) {
		tc.entry("shouldRemoveEObject", new Object[]{eObject});
		/*
		 * Remove the objects if and only if
		 * 1. no attributes are set
		 * 2. no references are set except those set for the ones that are filtered.
		 * ex: RuleObjects are to be filtered for the various MRBase Model Objects
		 */
		//make sure no attributes are set
		Iterator iter = eObject.eClass().getEAllAttributes().iterator();
		EAttribute attribute = null;
		// loop through attributes of EObject
		while(iter.hasNext()) {
			attribute = (EAttribute)iter.next(); 
			//leaf attributes only
			if(!attribute.isMany() && eObject.eIsSet(attribute)){
				tc.exit("shouldRemoveEObject", new Boolean(false));
				return false;
			}
		}
		// loop through references of eObject
		Iterator iter1 = eObject.eClass().getEAllReferences().iterator();
		EReference reference = null;
		while(iter1.hasNext()) {
			reference = (EReference) iter1.next();
			// skip filtered references such as the schema rules
			if(!MSDFilter.getInstance().filterReference(eObject, reference) && eObject.eIsSet(reference)) {
				tc.exit("shouldRemoveEObject", new Boolean(false));
				return false;
			}
		}
		tc.exit("shouldRemoveEObject", new Boolean(true));
		return true;
	}

	/**
	 * Method to return the root element MRmsgCollection.
	 * @return MRMsgCollection
	 */
	public MRMsgCollection getMRMsgCollection() {
		tc.entry("getMRMsgCollection");
		MRMsgCollection mrMsgCollection = null;
		// The collection is assumed to be the first root object; any other root type there causes
		// a ClassCastException.
		if (!getContents().isEmpty()) {		
			mrMsgCollection = (MRMsgCollection) ((List) getContents()).get(0);
			tc.exit("getMRMsgCollection",mrMsgCollection);
			return mrMsgCollection;		
		}
			
		tc.exit("getMRMsgCollection");
		return null;
	}

	/**
	 * Sparse is on by default; turning it off saves every object unchanged.
	 */
	public void setSparse(boolean isSparse) {
		tc.entry("setSparse");
		this.fIsSparse = isSparse;
		tc.exit("setSparse");
	}
	public boolean isSparse() {
		tc.entry("isSparse");
		tc.exit("isSparse",new Boolean(this.fIsSparse));
		return this.fIsSparse;
	}


}
