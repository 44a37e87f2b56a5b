package com.ibm.etools.msg.coremodel.utils;

import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * This class provides access to a service that can perform default or
 * heuristic resolutions when MSGModel can't fully resolve within the
 * locally provided resource set.
 */
public class MSGModelResolver {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGModelResolver.class,"WBIMessageModel");//$NON-NLS-1$ //$NON-NLS-2$
	
	private static MSGModelResolver fMSGModelResolver = null;
	private IMSGModelResolverProvider fMSGModelResolverProvider = null;
	private XSDSchemaLocationResolver fXSDSchemaLocationResolver = null;
	
	private MSGModelResolver(){
		super();
		tc.entry("MSGModelResolver"); //$NON-NLS-1$
		tc.exit("MSGModelResolver"); //$NON-NLS-1$
	}
	
	public static MSGModelResolver getInstance(){
		tc.entry("getInstance", new Object[0]); //$NON-NLS-1$
		// The single instance is created on first use and shared by all callers afterwards.
		if (fMSGModelResolver == null){
			fMSGModelResolver = new MSGModelResolver();
		}
		tc.exit("getInstance",fMSGModelResolver); //$NON-NLS-1$
		return fMSGModelResolver;
	}
		
	/**
	 * Client can register an instance of IMSGModelResolverProvider
	 * to be used instead of the default implementation internal to this class.
	 */
	public void registerMSGModelResolverProvider(IMSGModelResolverProvider msgModelResolverProvider){
		tc.entry("registerMSGModelResolverProvider",new Object[]{msgModelResolverProvider}); //$NON-NLS-1$
		// Replaces any earlier provider. Passing null brings back the default resolution in every
		// resolve method.
		fMSGModelResolverProvider = msgModelResolverProvider;
		tc.exit("registerMSGModelResolverProvider"); //$NON-NLS-1$		
	}
	
	/**
	 * Client can register an instance of XSDSchemaLocationResolver
	 * to be used instead of the default implementation used internally.
	 */
	public void registerXSDSchemaLocationResolver(XSDSchemaLocationResolver xsdSchemaLocationResolver){
		tc.entry("registerXSDSchemaLocationResolver",new Object[]{xsdSchemaLocationResolver}); //$NON-NLS-1$
		// Passing null makes getXSDSchemaLocationResolver fall back to the shared
		// SchemaLocationResolver again.
		fXSDSchemaLocationResolver = xsdSchemaLocationResolver;
		tc.exit("registerXSDSchemaLocationResolver"); //$NON-NLS-1$		
	}
	
	//-----------------------------------------------------------
	// Getters
	//-----------------------------------------------------------
	
	public boolean hasMSGModelResolverProvider(){
		tc.entry("hasMSGModelResolverProvider", new Object[0]); //$NON-NLS-1$
		boolean retvalue = fMSGModelResolverProvider != null; 
		tc.exit("hasMSGModelResolverProvider",new Boolean(retvalue)); //$NON-NLS-1$
		return retvalue;
	}
	
	/**
	 * This method will attempt to find the MRMessageSet that owns the given object.
	 * Tasks:
	 * 	- ask the registered provider, if there is one.
	 * 	- otherwise walk up the URI looking for a messageSet file, and load it.
	 * 
	 * NOTE: If you already have a ref to the MRBaseRep, and you're actually looking for 
	 * the MRMessageSetRep, then you should call resolveMessageSetDefaults() below.
	 * 
	 * Will return null if there isn't one.
	 */
	public MRMessageSet getMessageSetFromEMFObject(EObject eObj){
		tc.entry("resolveMessageSetDefaults",new Object[]{eObj}); //$NON-NLS-1$
		MRMessageSet messageSet = null;
		
		// basic checks
		if (eObj == null){
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;			
		}
		
		// try the provider
		if (fMSGModelResolverProvider != null){
			try {
				// A registered provider's answer is returned as is, even when null. Only an
				// exception from the provider falls back to the default URI walk.
				MRMessageSet mset = fMSGModelResolverProvider.getMessageSetFromEMFObject(eObj);
				tc.exit("resolveMessageSetDefaults",mset); //$NON-NLS-1$
				return mset;
			} catch (Exception e) {
				// do nothing and go ahead and do default resolution.
			}			
		}

		// try the default resolution
		URI uri = eObj.eResource().getURI();
		if (uri == null ){
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;			
		}
		
		try {
			String lastSegment = uri.lastSegment();
			while (lastSegment != null){
				// Walks up one level per pass by cutting the URI just before its last segment and
				// the separator in front of it. For example, "platform:/resource/P/a/b.xsd"
				// becomes "platform:/resource/P/a", and the next pass gives
				// "platform:/resource/P". An index of 0 means nothing is left to strip, so the
				// search stops.
				int index = uri.toString().lastIndexOf(lastSegment);
				if (index > 0){
					uri = URI.createURI(uri.toString().substring(0,index -1));
				} else {
					tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
					return null;			
				}

				// Each level is probed for a file with this exact name, so the nearest enclosing
				// folder that has one wins.
				URI mSetURI = uri.appendSegment("messageSet.mset"); //$NON-NLS-1$
				try {
					// Loading is requested, so this may read the file from disk. A level without
					// the file usually throws; that is logged and the walk moves on to the parent.
					Resource resource = eObj.eResource().getResourceSet().getResource(mSetURI, true);
					// The first messageSet file found decides the result. It yields the set only
					// when its first root object is an MRMessageSet, and the search never goes
					// past it.
					if (resource != null){
						if (resource.getContents().size() > 0){
							EObject test = resource.getContents().get(0);
							if (test instanceof MRMessageSet){
								messageSet = (MRMessageSet)test;
								break;
							}
						}
						// a messageSet file that doesn't hold a message set ends the search
						tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
						return null;			
					}
				} catch (Exception ex){
					tc.info("resolveMessageSetDefaults",new Object[]{ex}); //$NON-NLS-1$
				}			
				lastSegment = uri.lastSegment();
			}
		} catch (Exception e){
			tc.info("resolveMessageSetDefaults",new Object[]{e}); //$NON-NLS-1$
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;			
		}
		tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
		return messageSet;
	}
	
	/**
	 * Gets the default messageSetRep for this MRBaseRep.
	 */
	public MRMessageSetRep resolveMessageSetDefaults(MRBaseRep baseRep){
		tc.entry("resolveMessageSetDefaults",new Object[]{baseRep}); //$NON-NLS-1$
		MRMessageSetRep messageSetRep = null;
		
		// basic checks
		if (baseRep == null){
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;			
		}
		
		// try the provider
		if (fMSGModelResolverProvider != null){
			// Unlike getMessageSetFromEMFObject, a provider here is never followed by the default
			// lookup, and its exceptions reach the caller.
			MRMessageSetRep msetRep = fMSGModelResolverProvider.resolveMessageSetDefaults(baseRep);
			tc.exit("resolveMessageSetDefaults",msetRep); //$NON-NLS-1$
			return msetRep;
		}

		// try the default resolution
		String defaultMsgSetRep = baseRep.getMessageSetDefaultRep();
		if (defaultMsgSetRep == null){
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;
		}
		
		/** can't proceed without a valid uri */ 
		if (baseRep.eResource().getURI() == null){
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;
		}
		
		// This goes through the same provider-or-URI-walk lookup, so the set found is the nearest
		// messageSet file above the base rep's resource.
		MRMessageSet messageSet = getMessageSetFromEMFObject(baseRep);
		if (messageSet != null){
			for(Iterator msetRepIter = messageSet.getMRMessageSetRep().iterator();msetRepIter.hasNext();){
				MRMessageSetRep mSetRep = (MRMessageSetRep)msetRepIter.next();
				// Names are compared exactly and the first match wins. If no rep has this name,
				// null is returned even though the set was found.
				if (mSetRep.getName().equals(defaultMsgSetRep)){
					messageSetRep = mSetRep;
					break;
				}
			}
		} else {
			tc.exit("resolveMessageSetDefaults",null); //$NON-NLS-1$
			return null;						
		}
		tc.exit("resolveMessageSetDefaults",messageSetRep); //$NON-NLS-1$
		return messageSetRep;
	}

	/** Resolves the MRMessage that a message category member refers to by its name. */
	public MRMessage resolveMRMessage(MRMessageCategoryMember messageCatMember){
		tc.entry("resolveMRMessage",new Object[]{messageCatMember}); //$NON-NLS-1$
		MRMessage message = null;
		
		// basic checks
		if (messageCatMember == null){
			tc.exit("resolveMRMessage",null); //$NON-NLS-1$
			return null;			
		}
		
		// try the provider
		if (fMSGModelResolverProvider != null){
			// When a provider is registered it alone decides, and the default name-based lookup is
			// skipped.
			MRMessage msg = fMSGModelResolverProvider.resolveMRMessage(messageCatMember);
			tc.exit("resolveMRMessage",msg); //$NON-NLS-1$
			return msg;
		}
		
		String messageRefString = messageCatMember.getName();
		if (messageRefString == null){
			tc.exit("resolveMRMessage",null); //$NON-NLS-1$
			return null;
		}
		
		try {
			// The member's name is read as a URI reference, fragment included, and resolved
			// through the owner's resource set. This may load the target resource. Any failure is
			// logged and gives null.
			URI uri = URI.createURI(messageRefString);
			// Without a resource there is no resource set to resolve against.
			if (messageCatMember.eResource() != null){
				EObject object = messageCatMember.eResource().getResourceSet().getEObject(uri, true);
				if (object instanceof MRMessage){
					message = (MRMessage)object;
				}
			} else {
				tc.exit("resolveMRMessage",message); //$NON-NLS-1$
				return null;
			}
		} catch (Exception e){
			tc.info("resolveMRMessage",new Object[]{e}); //$NON-NLS-1$
		}
		tc.exit("resolveMRMessage",message); //$NON-NLS-1$
		return message;
	}
	
	
	
	//-----------------------------------------------------------
	// XSD Schema location resolver
	//-----------------------------------------------------------
	
	/**
	 * Get the schemaLocationResolver manager that determines how xsd
	 * sourcefiles (and other files) are looked up for/by a dependency.
	 * This defaults to SchemaLocationResolver.getInstance().
	 */
	public XSDSchemaLocationResolver getXSDSchemaLocationResolver(){
		tc.entry("getXSDSchemaLocationResolver", new Object[0]); //$NON-NLS-1$
		// A registered resolver takes precedence. Otherwise the shared SchemaLocationResolver
		// instance is handed out, and that default is never stored in the field.
		XSDSchemaLocationResolver xsdLocationResolver = fXSDSchemaLocationResolver;
		if (fXSDSchemaLocationResolver == null){
			xsdLocationResolver = SchemaLocationResolver.getInstance();
		}
		tc.exit("getXSDSchemaLocationResolver",fXSDSchemaLocationResolver); //$NON-NLS-1$
		return xsdLocationResolver;
	}
	
}
