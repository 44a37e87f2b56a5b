package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MSGCoreModelPlugin;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * MXSDResourceImpl holds an MRMsgCollection model. It overrides methods of XSDResourceImpl
 * in order to sync the MRMsg higher level model with the MXSD lower level model.
 * 
 * @see MRMsgCollection
 */
public class MXSDResourceImpl extends MXSDResourceImplBase{

	public static final String copyright = 
		"Licensed Material - Property of Northwind Systems " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
		"ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	final static MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(
		MXSDResourceImpl.class,
		"WBIMessageModel" //$NON-NLS-1$
	);
  
	protected MSGCoreModelFactory fMSGFactory = EMFUtilBase.getMSGCoreModelFactory();
    
	public MXSDResourceImpl() {
		super();
		tc.entry("MXSDResourceImplBase");
		setTrackingModification(true);
		tc.exit("MXSDResourceImplBase");
	}

	public MXSDResourceImpl(URI uri) {
		super(uri);
		tc.entry("MXSDResourceImplBase", new Object[]{uri});
		setTrackingModification(true);
		tc.exit("MXSDResourceImplBase");
	}
	
	/**
	 * Create a MRMsgCollection from a XSD Schema, and load the mapping.
	 * 
	 * @param xsdSchema
	 * @return MRMsgCollection
	 */
	public MRMsgCollection createMRMsgCollectionAndLoadMessageModel(XSDSchema xsdSchema) {
		tc.entry("createMRMsgCollectionAndLoadMessageModel", new Object[]{xsdSchema});
    
		// The collection must exist before the reader runs, since the reader fills it from the
		// schema.
		fMSGCollection = createMRMsgCollection(xsdSchema);
    
		// Calculate mapping.
		MXSDReader.invokeMXSDReader(fMSGCollection, this.isCompositorEnabled());
        
		tc.exit("createMRMsgCollectionAndLoadMessageModel", fMSGCollection); //$NON-NLS-1$
		return fMSGCollection;
	}
	
	/**
	 * Create a MRMsgCollection from the XSD Schema this MXSD Resource, and load the mapping.
	 * 
	 * @return MRMsgCollection
	 */
	public MRMsgCollection createMRMsgCollectionAndLoadMessageModel() {
		tc.entry("createMRMsgCollectionAndLoadMessageModel", new Object[0]);
    
		MRMsgCollection msgColl =
			createMRMsgCollectionAndLoadMessageModel(getSchema());
			
		tc.exit("createMRMsgCollectionAndLoadMessageModel",msgColl);
		return msgColl;
	}
	
	/**
	 * Saves the resource. If removewmqbase is set, the WMQI appinfo is removed
	 * and the schema is saved without regenerating it from the message model.
	 */
	public void save(OutputStream outputStream, HashMap options, boolean removewmqbase) throws IOException{
		tc.entry("save",new Object[]{outputStream,options, new Boolean(removewmqbase)});
		
		try {
			if (removewmqbase){
				// Strips appinfo from the collection's schema and calls the parent save directly,
				// skipping the regeneration done in this class's doSave; fMSGCollection must be
				// set.
				MXSDAppInfoHelper.removeWMQIAppInfo(fMSGCollection.getXSDSchema());
				super.doSave(outputStream, options);
			} else {
				this.doSave(outputStream, options);
			}
		} catch (IOException e){
			tc.exit("save",e);
			throw e;
		}
		
		tc.exit("save");
	}
	
	public void setMRMsgCollection(MRMsgCollection messageModel) {
		tc.entry("setMRMsgCollection", new Object[]{messageModel});
		fMSGCollection = messageModel;
		tc.exit("setMRMsgCollection");
	}
  
	/**
	 * Reads the plugin string to see whether the compositor is enabled.
	 * 
	 * @return boolean
	 */
	public boolean isCompositorEnabled() {
		tc.entry("isCompositorEnabled", new Object[0]);
    
		String s = MSGCoreModelPlugin.getPlugin().getString("Messages.MXSDResource.Compositor.CompositorEnabled");
		// Only the exact string "false" disables the compositor; a missing or other value leaves
		// it enabled.
		if ("false".equals(s)) {
			tc.exit("isCompositorEnabled", Boolean.FALSE);
			return false;
		} else {
			tc.exit("isCompositorEnabled", Boolean.TRUE);
			return true;		
		}  
	}
	
	
	/**
	 * doLoad loads the MXSD(XSD) model, and syncs up with the MRMsgCollection higher level model.
	 * It adds XSDSchemaLocationResolver to the system so XSD model can call the EMF code to figure out
	 * how to load an xsd:import or xsd:include.
	 * 
	 * @param inputStream
	 * @param options
	 * @throws IOException
	 */
	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		tc.entry("doLoad", new Object[]{inputStream,options});
    
		EList adaptersList = this.getResourceSet().eAdapters();
		// The resolver factory is added to the resource set once, so several loads in the same set
		// share it.
		if (EcoreUtil.getAdapter(adaptersList, XSDSchemaLocationResolver.class) == null) {
			AdapterFactory adapterFactory = new XSDURIResolverAdapterFactory(){
				
				public boolean isFactoryForType(Object type){
					tc.entry("isFactoryForType", new Object[]{type});
					
					boolean result = (type == XSDSchemaLocationResolver.class);
					
					tc.exit("isFactoryForType",new Boolean(result));
					return result;
				}
				
				protected XSDSchemaLocationResolver createXSDSchemaLocationResolver() {
					tc.entry("createXSDSchemaLocationResolver");
					XSDSchemaLocationResolver resolver =
						new MSGSchemaLocationResolver(){
						public String resolveSchemaLocation(
							Resource resource,
							String namespaceURI,
							String schemaLocation) {
								
							tc.entry("resolveSchemaLocation",new Object[]{resource,namespaceURI,schemaLocation});
							String result = super.resolveSchemaLocation(resource, namespaceURI, schemaLocation);
							tc.exit("resolveSchemaLocation",result);
							return result;
						}	
					};
      
					tc.exit("createXSDSchemaLocationResolver",resolver);
					return resolver;
				}
      
			};
			this.getResourceSet().getAdapterFactories().add(adapterFactory);
		}
		
		try { 
			super.doLoad(inputStream, options);
		} catch (IOException e){
			tc.exit("doLoad",e);
			throw e;
		}

		// Calculate and sync the mapping.
		fMSGCollection = createMRMsgCollectionAndLoadMessageModel();
		
		tc.exit("doLoad");
	}

	/**
	 * doSave storesthe higher level mapped model values to the lower level MXSD (i.e. XSD) model, 
	 * and stores the MXSD model to the persistent storage.
	 * 
	 * @param outputStream
	 * @param options
	 * @throws IOException
	 */
	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		tc.entry("doSave",new Object[]{outputStream,options});
		XSDSchema xsdSchema = fMSGCollection.getXSDSchema();
            
		// Incremental update is off while the generator rewrites the schema and turned back on
		// before serialising.
		xsdSchema.setIncrementalUpdate(false);
            
		// Calculate and sync the mapping.
		MXSDGenerator.invokeMXSDGenerator(fMSGCollection, this.isCompositorEnabled());

		xsdSchema.setIncrementalUpdate(true);
        
		try {
			super.doSave(outputStream, options);
		} catch (IOException e){
			tc.exit("doSave",e);
			throw e;
		}
		tc.exit("doSave");
	}
  
	/**	
	 * @return XSD schema of the persisted form of this MXSD resource.  A valid result is only available after load() has been called.
	 */ 
	public XSDSchema getSchema() {
		tc.entry("getSchema", new Object[0]);
		XSDSchema result = null;
    
		// Null unless the first content object is an XSDSchema, for example before load.
		if (getContents().size() >= 1 &&
		getContents().get(0) instanceof XSDSchema) {
			result = (XSDSchema) getContents().get(0);
		}

		tc.exit("getSchema",result);
		return result;
	}
  
	/**
	 * Resolves a URI fragment. If the fragment carries a $MRMessage or $MRObject
	 * marker, the marker is removed and the message model object of the
	 * referenced XSD component is returned.
	 * 
	 * @see MRMessage
	 * @see XSDElementDeclaration
	 * 
	 * @param uriFragment
	 * @return EObject
	 */
	public EObject getEObject(String uriFragment) {
		tc.entry("getEObject", new Object[]{uriFragment});
		EObject obj = null;
		// if it contains $MRMessage
		int i = uriFragment.indexOf("$MRMessage"); //$NON-NLS-1$
		// A marker at index 0 is not treated as a marker, since some component path must precede
		// it.
		if (i > 0) {
			// Removes the marker so the parent resolves the plain XSD path, e.g. "/a$MRMessage"
			// becomes "/a".
			String messageComponentUri = uriFragment.substring(0, i) + uriFragment.substring(i + "$MRMessage".length()); //$NON-NLS-1$
			obj = super.getEObject(messageComponentUri);
			// get the message of the element declaration
			if (obj instanceof XSDElementDeclaration) {
				// The element may sit in another resource, which must be an MXSDResourceImpl or
				// the cast fails.
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl)((XSDElementDeclaration) obj).eResource();
				mxsdResource.getMRMsgCollection();
				return MXSDSchemaHelper.getInstance().isMRMessage((XSDElementDeclaration)obj);
			} else {
				obj = null;
				tc.exit("getEObject",obj);
				return obj;
			}
		} else {
			int j = uriFragment.indexOf("$MRObject"); //$NON-NLS-1$
			if (j > 0) {
				String objectComponentUri = uriFragment.substring(0, j) + uriFragment.substring(j + "$MRObject".length()); //$NON-NLS-1$
				obj = super.getEObject(objectComponentUri);
				// get the message model object of the component
				if (obj instanceof XSDComponent) {
					MXSDResourceImpl mxsdResource = (MXSDResourceImpl)((XSDComponent) obj).eResource();
					MRMsgCollection msgColl = mxsdResource.getMRMsgCollection();
					MRMsgCollectionAdapter mrAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgColl);
					
					// Assumes the owning resource already has a message collection with an
					// adapter.
					return mrAdapter.getMRMapperHelper().getMRObject((XSDComponent)obj);
				} else {
					obj = null;
					tc.exit("getEObject",obj);
					return obj;
				}
			} else {
				obj = super.getEObject(uriFragment);				
			}
		}
		tc.exit("getEObject",obj);
		return obj;
	}

	/**
	 * Returns the URI fragment of an object. Messages and model elements are referenced
	 * through their XSD component plus a $MRMessage or $MRObject marker; a message
	 * collection is referenced through its schema.
	 * 
	 * @see MRMessage
	 * @see XSDElementDeclaration
	 * 
	 * @param eObject
	 * @return String
	 */ 
	public String getURIFragment(EObject eObject) {
		// Mirrors getEObject: the markers added here are what getEObject strips, so both must
		// change together.
		if (eObject instanceof MRMessage) 
		{
			MXSDSchemaHelper msgSchemaHelper = 
				MXSDSchemaHelper.getInstance();
			XSDElementDeclaration element = 
				msgSchemaHelper.getXSDElementDeclaration((MRMessage)eObject);
			if (element != null) {
				return super.getURIFragment(element) + "$MRMessage"; //$NON-NLS-1$
			}
		} else if (eObject instanceof MRBaseModelElement) {
			XSDComponent component = 
				((MRBase) eObject).getSchemaObject();
			if (component != null) {
				return super.getURIFragment(component) + "$MRObject"; //$NON-NLS-1$
			}		
		} else if (eObject instanceof MRMsgCollection) {
			 return super.getURIFragment(((MRMsgCollection)eObject).getXSDSchema());
		}
		return super.getURIFragment(eObject);
	}
	
	/**
	 * get the EObject from the uri path segments.  A first segment of "0" or an empty 
	 * segment selects the root; the remaining segments are resolved in turn.
	 * @param uriSegments
	 * @return EObject
	 */ 
	protected EObject getEObject(List uriSegments) {
		tc.entry("getEObject", new Object[]{uriSegments});
		Iterator pathSegments = uriSegments.iterator();
		String rootSegment = ""; //$NON-NLS-1$
		// Only a first segment of "0" or "" is consumed as the root; any other first segment stays
		// in the iterator and is resolved below the default root.
		if (uriSegments.size()>0) {
			String segment = (String)uriSegments.get(0);
			if ("0".equals(segment) || "".equals(segment)) // root segment //$NON-NLS-1$ //$NON-NLS-2$
			{
				rootSegment = (String)pathSegments.next();
			}
		}
		EObject eObject = getEObjectForURIFragmentRootSegment(rootSegment);
		// Stops at the first segment that does not resolve and returns null.
		while (pathSegments.hasNext() && eObject != null) {
			eObject = ((InternalEObject)eObject).eObjectForURIFragmentSegment((String)pathSegments.next());
		}  
		tc.exit("getEObject",eObject);
		return eObject;
	}
  
}
