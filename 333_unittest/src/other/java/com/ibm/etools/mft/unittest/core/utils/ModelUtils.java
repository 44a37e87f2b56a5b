/*
 * Resolves the XML Schema and message set model objects behind message flow nodes and test
 * parameters, and classifies flow nodes as HTTP or MQ input or MQ output nodes. Parameter lookups
 * read each parameter's ELEMENT_URI property, turn it into a namespace and local name, then scan
 * the global element caches of the message set folders the flow file references. Methods that swap
 * the resource set's URI converter for one tied to the flow file put the earlier converter back in
 * a finally block, so callers see their resource set unchanged. Node properties are read
 * reflectively through EMF feature names picked by node type.
 */
package com.ibm.etools.mft.unittest.core.utils;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.msgflow.MsgFlowModel;
import com.ibm.etools.mft.unittest.generator.utils.XMLHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.models.value.ValueElement;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ModelUtils {

	/**
	 * The two braces build and split the "{namespace}localName" form that QName.valueOf and
	 * getQName work with.
	 */
	private static final String NS_DELIM_1 = "{"; //$NON-NLS-1$
	private static final String NS_DELIM_2 = "}"; //$NON-NLS-1$

	/**
	 * Helper method for message set models.
	 * 
	 * @param resSet
	 * @param flowFile
	 * @param pl in CARL Parms to lookup corresponding schemas for
	 * @return List of EMF schema element objects that correspond to the elements in the passed in parms
	 */
	public static List getRootGlobalElementsFromMessageSetCache( ResourceSet resSet, IFile flowFile, ParameterList pl){
		// Holds one lookup result per parameter, in parameter order; an entry is null when no
		// declaration was found for that parameter.
		List result = new ArrayList();
		for (Iterator it = pl.getParameters().iterator(); it.hasNext();){
			ValueElement pi = (ValueElement) it.next();
			XSDElementDeclaration obj = getRootGlobalElementFromMessageSetCache(resSet, flowFile, pi);
			if (pi != null)
				result.add(obj);

		}
		return result; 
	}
	
	
	/**
	 * Copies the passed in set and returns it.
	 * @param pSet
	 * @return a new HashSet with the elements of pSet
	 */
	public static Set copySet( Set pSet)
	{
		// Shallow copy: the elements themselves are shared with pSet, only the set is new.
		Set result = new HashSet();
		
		for (Iterator it = pSet.iterator(); it.hasNext();) {
			Object anObj = (Object) it.next();
			result.add( anObj);
		}
		return result;
	}
	
	/**
	 * This method obtains the XSDElementDeclaration (from the schema models) for the passed in ValueElement.  It does this
	 * by deriving cache specific state from input data to complete a search for the element in the cache.
	 * 
	 * @param resSet
	 * @param pResource
	 * @param pParm
	 * @return Element declaration from message set cache. May be null.
	 */ 
	public static XSDElementDeclaration getRootGlobalElementFromMessageSetCache( ResourceSet resSet, IResource pResource, ValueElement pParm){
		
        // ELEMENT_URI has the form "namespace#localName"; a parameter without it cannot be
        // matched.
        String uri = PropertyUtils.getPropertyValue(pParm, "ELEMENT_URI");
        if (uri == null)
            return null;

        if (resSet == null || pResource == null)
            return null;
        
        try{
    		// Example: "urn:a#Order" becomes "urn:a}Order", and with the leading brace
    		// "{urn:a}Order" parses to namespace "urn:a" and local part "Order".
    		String nsStr = uri.replace( '#', '}');
    		QName qName = QName.valueOf( NS_DELIM_1+ nsStr);
    		String namespace = qName.getNamespaceURI();
    		String localName = qName.getLocalPart();
            
            if ((namespace == null) || (localName == null))
                return null;
            
    		// Only message sets referenced from the resource's project are searched, so an element
    		// that exists elsewhere in the workspace is not found.
    		Set referencedMessageSetFolders = BAMessageSetUtil.getReferencedMessageSetFolders((IResource)pResource);
    		
    		for (Iterator itor = referencedMessageSetFolders.iterator(); itor.hasNext(); ) {
    			IFolder aRefMessageSetFolder = (IFolder) itor.next();
    			List messageSetElements = MessageSetCacheManager.getInstance().getMessageSetCache(aRefMessageSetFolder)
    					.getGlobalElementDeclarations(namespace);

    			for (Iterator iter2 = messageSetElements.iterator(); iter2.hasNext(); ) {
    				ElementDeclarationCache cacheElement = (ElementDeclarationCache) iter2.next();
    				// Within a namespace the match is on local name alone; the first matching
    				// cache entry whose EMF object is an element declaration wins.
    				if (localName.equals(cacheElement.getName())) {
    					EObject obj = cacheElement.getEMFObject(resSet);
    					if (obj instanceof XSDElementDeclaration) {
        					return (XSDElementDeclaration) obj;
    					}
    				}
    			} 
    		}
    
    		return null;
        }
        catch (Exception ex){
        	// Any failure while parsing or reading the cache is treated as not found rather than
        	// passed to the caller.
        	return null;
        }
        

	}
	
	public static boolean isXMLWireFormat(ResourceSet resSet, IFile flowFile, String messageSetID, String messageTypeProperty){
		if (messageTypeProperty == null)
			return false;
		
		// This lookup swaps and restores the URI converter on its own, so it runs before this
		// method installs its own converter.
		IFolder folder = getMessageSetFolderFromCache(resSet, flowFile, messageSetID);
		
		URIConverter loadTimeURIConverter = resSet.getURIConverter();
		try {
			// The pluggable converter resolves references relative to the flow file while the
			// message set model is loaded.
			resSet.setURIConverter(new PluggableURIConverter(flowFile));
			if (folder != null) {
				ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(resSet, 1);
				
				MSGMessageSetHelper msgModelHelper = new MSGMessageSetHelper(folder, helper);
				for (Iterator iter = msgModelHelper.getMRXMLMessageSetRep().iterator(); iter.hasNext(); ) {
					MRXMLMessageSetRep tmpRep = (MRXMLMessageSetRep) iter.next();
					// The wire format is XML when one of the message set's XML physical
					// representations has the name given in the node's format property.
					if (messageTypeProperty.equals(tmpRep.getName())) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			// nothing to do, returns false at end of method
		} finally {
			// Restored on every path, including the early return true inside the loop.
			resSet.setURIConverter(loadTimeURIConverter);
		}
		return false;
		
	}
	
	/**
	 * This method obtains the XSD element declaration of the named message from the message set cache.
	 * 
	 * @param resSet
	 * @param bFile
	 * @param MSGuid
	 * @param messageSetName
	 * @return Element declaration from message set cache. May be null.
	 */
	public static XSDElementDeclaration getSchemaFromMessageSetCache( ResourceSet resSet, IFile bFile, String MSGuid, String messageSetName){
		try {
			// Only the local part of the message name is compared; the namespace from a "{ns}name"
			// string is ignored.
			QName parsedQName = getQName(messageSetName);
			
			IFolder folder = getMessageSetFolderFromCache(resSet, bFile, MSGuid);
			
			if (folder != null) {
				// The "*" argument asks the cache for all messages in the set, which are then
				// filtered by name below.
				List rmMessages = MessageSetCacheManager.getInstance().getMessageSetCache(folder).getMRMessages("*");
				for (Iterator iter3 = rmMessages.iterator(); iter3.hasNext(); ) {
					MRMessageCache msgCache = (MRMessageCache) iter3.next();
					if (parsedQName.getLocalPart().equals(msgCache.getName())) {
						ElementDeclarationCache elemCache = msgCache.getElementDeclaration();
						EObject obj = elemCache.getEMFObject(resSet);
						// A cast failure here, like any other exception in this method, is
						// swallowed and gives null.
						return (XSDElementDeclaration) obj;
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
		
	}

	/**
	 * Finds the message set folder whose cached message set ID equals MSGuid,
	 * searching the projects on the search path of bFile.
	 */
	public static IFolder getMessageSetFolderFromCache(ResourceSet resSet, IFile bFile, String MSGuid) {
		URIConverter original = resSet.getURIConverter();
		
		try {
			PluggableURIConverter cUriConv = new PluggableURIConverter(
					bFile);
			resSet.setURIConverter(cUriConv);
			
			IResource refM = bFile;
			// Search roots follow the flow file's project search path; only roots that are
			// projects are scanned for message sets.
			ISearchPath sp = new WorkspaceSearchPath(refM.getProject());
			while (sp.hasNextSearchRoot()) {
				WorkspaceSearchRoot sRoot = (WorkspaceSearchRoot) sp.nextSearchRoot();
				IContainer next = sRoot.getContainer();
				if (next instanceof IProject) {
					List msFolders = MSGMessageSetUtils.getAllMessageSets((IProject) next);

                    for (Iterator iter2 = msFolders.iterator(); iter2.hasNext(); ) { 
						IFolder tmpFolder = (IFolder) iter2.next();
						
						// The first folder whose cached message set ID equals MSGuid is returned,
						// so the search order decides between duplicates.
						if (MessageSetCacheManager.getInstance().getMessageSetCache(tmpFolder).getMessageSetID().equals(MSGuid)) {
							return tmpFolder;
						}
					}
				}
			} 
			
		} finally {
			// There is no catch, so exceptions from the cache reach the caller, but the original
			// converter is still restored.
			resSet.setURIConverter(original);
		}
		return null;
	}
	
	public static String getMessageName(FCMBlock node) {
		if (node != null) {
			String messagePropertyName = getMessagePropertyName(node);
			if (messagePropertyName != null) {
				// The message name is read reflectively from the EMF feature chosen by
				// getMessagePropertyName; nodes other than HTTP or MQ input nodes give null.
				return (String) node.eGet(node.eClass().getEStructuralFeature(messagePropertyName));
			}
		}
		return null;

	}

	public static String getMessageDomain(FCMBlock node) {
		String result = null;
		if (node != null) {
			String messageDomainPropertyName = getMessageDomainPropertyName(node);
			if (messageDomainPropertyName != null) {
				result = (String) node.eGet(node.eClass().getEStructuralFeature(messageDomainPropertyName));
			}
		}
		return result;
	}

	public static String getMessageDomainPropertyName(FCMBlock node) {
		// HTTP and MQ input nodes share the same property names; every other node type has none,
		// which makes the getters return null.
		if (isHTTPInputNode(node))
			return "messageDomainProperty";
		else if (isMQInputNode(node))
			return "messageDomainProperty";
		else
			return null;
		
	}

	public static String getMessageSetId(FCMBlock node) {
			if (node != null) {
				String messageSetPropertyName = getMessageSetPropertyName(node);
				if (messageSetPropertyName != null) {
					return (String) node.eGet(node.eClass().getEStructuralFeature(messageSetPropertyName));
				}
			}
			return null;
	}

	/**
	 * Same node-type dispatch as getMessageDomainPropertyName, but naming the message type
	 * property.
	 */
	protected static String getMessagePropertyName(FCMBlock aNode) {
		if (isHTTPInputNode(aNode))
			return "messageTypeProperty";
		else if (isMQInputNode(aNode))
			return "messageTypeProperty";
		else
			return null;
		
	}

	protected static String getMessageSetPropertyName(FCMBlock aNode) {
		if (isHTTPInputNode(aNode))
			return "messageSetProperty";
		else if (isMQInputNode(aNode))
			return "messageSetProperty";
		else
			return null;
		
	}

	public static boolean isHTTPInputNode(FCMBlock node) {
		// The node type is recognised by the namespace URI of its EClass's package, not by the
		// Java class of the node.
		return isHTTPInputNode(node.eClass().getEPackage().getNsURI());
	}

	public static boolean isHTTPInputNode(String packageName) {
		return "ComIbmWSInput.msgnode".equals(packageName);
	}
	
	public static boolean isMQInputNode(FCMBlock node) {
		return isMQInputNode(node.eClass().getEPackage().getNsURI());
	}

	public static boolean isMQInputNode(String packageName) {
		return "ComIbmMQInput.msgnode".equals(packageName);
	}
	
	protected static boolean isMQOutputNode(FCMBlock node){
		// MQ output is the only node type recognised as an output node.
		return "ComIbmMQOutput.msgnode".equals(node.eClass().getEPackage().getNsURI());
	}
	
	public static boolean isInputNode(FCMBlock node) {
		return (isHTTPInputNode(node) || isMQInputNode(node));
	}

	public static boolean isOutputNode(FCMBlock node) {
		return isMQOutputNode(node);
	}
	
	
	/**
	 * Returns the first top-level element declaration in the schema whose name equals uniqueName,
	 * or null; nested declarations are not visited.
	 */
	public static Object getXSDSchema(ResourceSet resSet, URI uri, String uniqueName) {
		XSDSchema uiSchema = loadXSDSchema(resSet, uri);
		List contents = uiSchema.getContents();
		for (Iterator iter = contents.iterator(); iter.hasNext(); ) {
			Object element = iter.next();
			if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration aTemp = (XSDElementDeclaration) element;
				if (uniqueName.equals(aTemp.getName())) 
					return aTemp;
			}
		}
		
		return null;
	}
	
	public static XSDSchema loadXSDSchema(ResourceSet tmpResSet, URI uri) {
		// Loads the resource on demand and assumes its first root object is the schema.
		Resource rsrc = tmpResSet.getResource(uri, true);
		return (XSDSchema) rsrc.getContents().get(0);
	}
	
	public static QName getQName(String qName) {
		if (qName != null) {
			String namespace = null;
			String localPart = null;
			// Example: "{urn:a}Order" gives namespace "urn:a" and local part "Order"; "{}Order"
			// gives namespace "" and local part "Order".
			qName = qName.trim();
			// An input that is empty after trimming drops through to the final return and becomes
			// a QName with empty namespace and empty local part.
			if (qName.length() == 0){
				// return empty QName
			} else{
				if (qName.startsWith(NS_DELIM_1)) {
					int nsEndIndex = qName.indexOf(NS_DELIM_2);
					if (nsEndIndex > 0) {
						namespace = qName.substring(1, nsEndIndex);
						localPart = qName.substring(nsEndIndex+1);
						return new QName(namespace, localPart);
					}
				}
			}
		}
		// Strings without a leading "{...}" part, or with a "{" but no "}", become a local part
		// with the empty namespace.
		return new QName("", qName);
	}

	/***************************************************
	 * 
	 * Return true if the data is understood to be XML data.
	 * 
	 * @param value
	 * @return true if the value parses as XML
	 */
	public static boolean isXML(Object value) {
		String szValue = null;
		if (value instanceof String) {
			szValue = (String) value;
		} else if (value instanceof ParameterList) {
			ParameterList list = (ParameterList)value;
			// A parameter list is tested by its plainText property; when that value is null the
			// list is taken to be XML without parsing.
			szValue = list.createProperty("plainText").getStringValue();
			if( szValue == null)
				return( true);
		} else if (value instanceof byte[]) {
			byte[] theBytes = (byte[]) value;
			// Bytes are decoded with the platform default charset before parsing.
			szValue = new String(theBytes);
		}
		
		try {
			// For any other input type szValue stays null; the failure this causes inside the try
			// is caught, so such values count as not XML.
			XMLHelper.loadXMLFile(new ByteArrayInputStream(szValue.getBytes()));
		}
		catch (Throwable tExc) {
			return false;
		}
		return true;
	}
	
	
	public static IFile getTestMsgFlowFile( TestMsgFlow testMsgFlow) {
		if (testMsgFlow == null) return null;
		
		// The test flow's name is treated as a workspace-relative file path.
		return WorkbenchUtil.getFile(new Path(testMsgFlow.getName()));
	}

	/**
	 * 
	 * @param resSet
	 * @param aTMF
	 * @param pl input parms: in CARL. The first element that has useful
	 * top level global element namespace will be in the result.
	 * @return the schema of the first matching global element, or null
	 */
	public static XSDSchema getRootSchema(ResourceSet resSet, TestMsgFlow aTMF, ParameterList pl) {
		
		// Resolves the flow file first; a null flow gives a null file, which makes the overload
		// return null.
		return getRootSchema( resSet, getTestMsgFlowFile( aTMF), pl);
	}
	
	/**
	 * 
	 * @param plist
	 * @return An empty string if there is no useful information in the plist. Typically
	 * used for creating a well formed string for a non-matching/non-linking condition.
	 */
	public static String getRootParameterNames( ParameterList plist){
		StringBuffer buff = new StringBuffer();
		
		if ( plist != null){
			
			Iterator iter = plist.getParameters().iterator();
			while ( iter.hasNext()) {
				ValueElement pi = ( ValueElement) iter.next();
				
				// Separator only between entries: parameters a, b and c give "a , b , c", using
				// each parameter's toString.
				if (iter.hasNext()){
					// more parms
					buff.append(pi + " , ");
				} else{
					// last parm
					buff.append( pi);
				}
				
			}
		}
		
		return buff.toString();
	}
	
	public static XSDSchema getRootSchema(ResourceSet resSet, IFile bFile, ParameterList pl) {
		if (bFile == null) return null;
		
		for (Iterator it = pl.getParameters().iterator(); it.hasNext();) {
			ValueElement pi = (ValueElement) it.next();
			
			
			
			String MSG_ID = PropertyUtils.getPropertyValue(pi, "ELEMENT_URI");
			
			if (MSG_ID == null)
				continue;
			
			try {
	
				String namespace = null;
				String localPart = null;
				
				// A URI starting with "#" carries no namespace: "#Order" gives namespace "" and
				// local part "Order".
				if (MSG_ID.startsWith("#")) {
					// local part only.
					namespace = "";
					localPart = MSG_ID.substring(1);
				} else {
					// Otherwise the same "ns#name" to "{ns}name" conversion as in
					// getRootGlobalElementFromMessageSetCache.
					String modName = MSG_ID.replace( '#', '}');
	 		        QName qName = QName.valueOf( NS_DELIM_1+ modName);
					namespace = qName.getNamespaceURI();
					localPart = qName.getLocalPart();
				}
				
				if ((namespace == null) || (localPart == null))
					continue;
				
	
				
				// Referenced message sets are looked up again for each parameter, inside the try,
				// so a failure only skips this parameter.
				Set referencedMessageSetFolders = BAMessageSetUtil.getReferencedMessageSetFolders((IResource)bFile);
				for (Iterator itor = referencedMessageSetFolders.iterator(); itor.hasNext(); ) {
					IFolder aRefMessageSetFolder = (IFolder) itor.next();
					List messageSetElements = MessageSetCacheManager.getInstance().getMessageSetCache(aRefMessageSetFolder)
							.getGlobalElementDeclarations(namespace);
	
					for (Iterator iter2 = messageSetElements.iterator(); iter2.hasNext(); ) {
						ElementDeclarationCache cacheElement = (ElementDeclarationCache) iter2.next();
						if (localPart.equals(cacheElement.getName())) {
							EObject obj = cacheElement.getEMFObject(resSet);
							if (obj instanceof XSDElementDeclaration) {
								// The first parameter whose element is found decides the result:
								// the schema that contains its declaration.
								return ((XSDElementDeclaration) obj).getSchema();
							}
						}
					} 
				}
			} catch (Exception ex) {
				// do nothing, falls through to return schema which is null
			} 
		}
		return null;
	}

	
	/**
	 * XML-like domains always count as XML-enabled; MRM counts only without a wire format or with
	 * an XML one, and other or missing domains do not.
	 */
	public static boolean isXMLEnabledNode(FCMBlock node, MsgFlowModel model) {
		boolean result = false;
		String domain = getMessageDomain(node);
		if ("XML".equals(domain)) result = true;
		else if ("XMLNS".equals(domain)) result = true;
		else if ("XMLNSC".equals(domain)) result = true;
		else if ("JMSMap".equals(domain)) result = true;
		else if ("JMSStream".equals(domain)) result = true;
		else if ("MRM".equals(domain)) {
			String messageTypeProperty = ModelUtils.getWireFormat(node);
			if (messageTypeProperty == null) 
				result = true;
			else {
				// The message set ID and wire format come from the node, while the flow file from
				// the model gives the scope for the message set search.
				result = ModelUtils.isXMLWireFormat(node.eResource().getResourceSet(), model.getMsgFlowFile(), ModelUtils.getMessageSetId(node), messageTypeProperty);
			}
		}
		return result;
	}

	/**
	 * Reads the wire format reflectively, like getMessageName; nodes other than HTTP or MQ input
	 * nodes give null.
	 */
	public static String getWireFormat(FCMBlock node) {
		if (node != null) {
			String wireFormatName = getWireFormatPropertyName(node);
			if (wireFormatName != null) {
				return (String) node.eGet(node.eClass().getEStructuralFeature(wireFormatName));
			}
		}
		return null;
	}

	public static String getWireFormatPropertyName(FCMBlock node) {
		if (isHTTPInputNode(node))
			return "messageFormatProperty";
		else if (isMQInputNode(node))
			return "messageFormatProperty";
		else
			return null;
	}
}
