/*
 * Static helpers that find XML schema elements and types, message set folders, WSDL files and SOAP
 * binding versions for message flow nodes under test. Most schema lookups go through shared
 * builder cache tables. Rows are selected by column values and then narrowed to rows whose
 * platform URI lies in a project visible from a given resource. The remaining URIs are loaded into
 * an EMF ResourceSet to obtain XSD objects. Methods that read the message set cache install a
 * PluggableURIConverter built from the flow file and restore the previous converter in a finally
 * block, so a shared ResourceSet is left as it was found. Nodes are classified by the namespace
 * URI of their EClass's EPackage, which is looked up in the transport registry.
 */
package com.ibm.etools.mft.unittest.core.utils;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.manipulator.WSDLUtils;
import com.ibm.etools.mft.unittest.core.msgflow.MsgFlowModel;
import com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode;
import com.ibm.etools.mft.unittest.core.transport.TransportRegistry;
import com.ibm.etools.mft.unittest.core.transport.soap.SOAPHandler;
import com.ibm.etools.mft.unittest.generator.utils.XMLHelper;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.models.value.ValueElement;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class ModelUtils {

	/**
	 * NS_DELIM_1 and NS_DELIM_2 bracket a namespace in the "{namespace}local" form that getQName
	 * splits and QName.valueOf parses.
	 */
	private static final String		NS_DELIM_1			= "{";				//$NON-NLS-1$
	private static final String		NS_DELIM_2			= "}";				//$NON-NLS-1$
	/**
	 * These are the only two values getSOAPBinding returns besides null, and isSOAP11 and isSOAP12
	 * compare against them.
	 */
	private static final String		SOAP_11				= "http://schemas.xmlsoap.org/wsdl/soap/";			//$NON-NLS-1$
	private static final String		SOAP_12				= "http://schemas.xmlsoap.org/wsdl/soap12/";		//$NON-NLS-1$

	/**
	 * The table and column handles are fetched once, when the class is initialised, and every
	 * lookup method reads them; they are public and not final, so any code can replace them.
	 */
	public static	ITable xsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
	public static	IColumn xsdFeatureUriColumn = xsdFeatureTable.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
	public static	IColumn xsdFeatureNameColumn = xsdFeatureTable.getColumn("XsiTables.FeatureNameColumn"); //$NON-NLS-1$
	public static	IColumn xsdFeatureNamespaceColumn = xsdFeatureTable.getColumn("XsiTables.FeatureNamespaceColumn"); //$NON-NLS-1$
			
	/**
	 * Handles for the cached global type rows, used by getElementType and filterXSDTypeRows.
	 */
	public static	ITable xsdTypeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
	public static	IColumn xsdTypeUriColumn = xsdTypeTable.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
	public static	IColumn xsdTypeNameColumn = xsdTypeTable.getColumn("XsiTables.TypeNameColumn"); //$NON-NLS-1$
	public static	IColumn xsdTypeNamespaceColumn = xsdTypeTable.getColumn("XsiTables.FeatureNamespaceColumn"); //$NON-NLS-1$


	/**
	 * Selects every cached row flagged as an element, keeps only the rows visible from the
	 * resource, and turns each one into a NamedComponent of namespace, name and URI. The order
	 * follows the filtered rows.
	 */
	public static List<NamedComponent> getGlobalElements(IResource resource) {

		List list = new ArrayList();
		IRow[] rows = xsdFeatureTable.selectRows(
				new String[] { "XsiTables.IsElementColumn" }, //$NON-NLS-1$
				new Object[] { true });

		// The filter has already dropped rows outside the visible projects and rows without a
		// name, so the loop only has to skip rows that have no URI.
		List<IRow> filteredRows = filterXSDFeatureRows(rows, resource, xsdFeatureUriColumn, xsdFeatureNameColumn);

		String name = null, ns = null;
		URI uri = null;
		String uriString = null;
		for (IRow row : filteredRows) {

			uriString = (String) row.getColumnValue(xsdFeatureUriColumn);
			if (uriString == null) {
				continue;
			}
			uri = URI.createURI(uriString);
			name = (String) row.getColumnValue(xsdFeatureNameColumn);

			ns = (String) row.getColumnValue(xsdFeatureNamespaceColumn);
			NamedComponent component = new NamedComponent(ns, name, uri);
			list.add(component);
		}

		return list;
	}

	/**
	 * Keeps the rows whose URI is a platform resource inside the workspace, belongs to a visible
	 * project and has a non-null name, in their original order. A null rows array gives an empty
	 * list. The visible projects are every project visible from a message broker project, or
	 * otherwise the message set projects the resource references. Because the URI column is
	 * resolved by name against each row's table, getElementType can pass type table columns here
	 * as well.
	 */
	public static List<IRow> filterXSDFeatureRows(IRow[] rows, IResource resource, IColumn uriColumn, IColumn nameColumn)
	{
		List<IRow> list = new ArrayList<IRow>();
		if(rows == null) {
			return list;
		}

		String name;
		HashSet<IProject> projects = new HashSet<IProject>();
		if(WorkspaceHelper.isMessageBrokerProject(resource.getProject())) {
			projects.addAll(ApplicationLibraryContentsHelper.getAllVisibleProjects(resource.getProject(), true));
		} else {
			projects.addAll(BAMessageSetUtil.getReferencedMessageSetProjects(resource));
		}


		URI uri;
		String uriString;
		for (IRow row : rows) {

			// resolve the column by name against the row's own table
			uriString = (String) row.getColumnValue(row.getTable().getColumn(uriColumn.getName()));
			if (uriString == null) {
				continue;
			}
			uri = URI.createURI(uriString);
			
			// Non-workspace and non-platform URIs are never kept. For example,
			// "platform:/resource/Lib/a.xsd" survives only when project Lib is in the visible set.
			if(uri.isPlatformResource() && PlatformProtocol.isInWorkspace(uri)) {
				if(projects.contains(PlatformProtocol.getProject(uri))) {
					// The name column is read as given, unlike the URI column above, so it must
					// belong to the same table as the rows.
					name = (String) row.getColumnValue(nameColumn);
					if (name == null) {
						continue;
					}
					list.add(row);
				}
			}
		}
		return list;
	}
	
	/**
	 * Applies the same visibility and name rules as filterXSDFeatureRows, but always reads the
	 * fixed type table columns.
	 */
	public static List<IRow> filterXSDTypeRows(IRow[] rows, IResource resource)
	{
		List<IRow> list = new ArrayList<IRow>();
		if(rows == null) {
			return list;
		}

		String name;
		HashSet<IProject> projects = new HashSet<IProject>();
		if(WorkspaceHelper.isMessageBrokerProject(resource.getProject())) {
			projects.addAll(ApplicationLibraryContentsHelper.getAllVisibleProjects(resource.getProject(), true));
		} else {
			projects.addAll(BAMessageSetUtil.getReferencedMessageSetProjects(resource));
		}


		URI uri;
		String uriString;
		for (IRow row : rows) {

			uriString = (String) row.getColumnValue(xsdTypeUriColumn);
			if (uriString == null) {
				continue;
			}
			uri = URI.createURI(uriString);
			
			if(uri.isPlatformResource() && PlatformProtocol.isInWorkspace(uri)) {
				if(projects.contains(PlatformProtocol.getProject(uri))) {
					name = (String) row.getColumnValue(xsdTypeNameColumn);
					if (name == null) {
						continue;
					}
					list.add(row);
				}
			}
		}
		return list;
	}


	/**
	 * Resolves each parameter through getRootGlobalElement and returns the results in parameter
	 * order. The list can hold entries for parameters that resolved to nothing.
	 */
	public static List getRootGlobalElements(ResourceSet resourceSet, IFile file, ParameterList parameterList) {
		
		List list = new ArrayList();
		
		ValueElement element = null;
		XSDElementDeclaration xsdElement = null;
		
		for (Iterator itr = parameterList.getParameters().iterator(); itr.hasNext();) {
			element = (ValueElement) itr.next();
			xsdElement = getRootGlobalElement(resourceSet, file, element);
			if (element != null)
					list.add(xsdElement);
			}
		
		return list;
	}
	
	/**
	 * Makes a shallow copy: the new HashSet holds the same element objects, and duplicates
	 * collapse as usual for a set.
	 */
	public static Set copySet(Set list) {
		
		Set newList = new HashSet();
		
		for (Iterator itr = list.iterator(); itr.hasNext();) {
			newList.add(itr.next());
		}
			
		return newList;
	}
	
		
	/**
	 * The ELEMENT_URI property takes priority and is resolved as a global element. Without it,
	 * TYPE_URI is resolved to a type, and a new element declaration named after the parameter is
	 * built around that type. If neither property gives a result, the method returns null.
	 */
	public static XSDElementDeclaration getRootGlobalElement(ResourceSet resourceSet, IResource resource, ValueElement element) {
		XSDElementDeclaration xsdElement = null;
		XSDTypeDefinition typeDef = null;
		String elementURI = null;
		String typeURI = null;
		QName qName = null;
		
		elementURI = PropertyUtils.getPropertyValue(element, "ELEMENT_URI"); //$NON-NLS-1$
		if (elementURI != null)
			return getRootGlobalElement(resourceSet, resource, elementURI);
		
		typeURI = PropertyUtils.getPropertyValue(element, "TYPE_URI"); //$NON-NLS-1$
		if (typeURI != null) {
			qName = getQNameFromURI(typeURI);
			typeDef = getElementType(resourceSet, resource, qName);
			if (typeDef != null) {
				xsdElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				xsdElement.setName(element.getName());
				xsdElement.setTypeDefinition(typeDef);
				
				// Attaching the new declaration to the type's schema gives it a containing schema,
				// so callers can navigate from it. Each call appends another declaration to that
				// loaded schema.
				typeDef.getSchema().getContents().add(xsdElement);
				
				return xsdElement;
			}
		}
		 
		return null;
	}
		
	
	/**
	 * Returns true only when the message set is found and one of its XML physical formats has
	 * exactly the given name. For example, wireFormat "XML1" matches a set whose XML formats
	 * include "XML1". A null wireFormat, a missing message set or any exception gives false.
	 */
	public static boolean isXMLWireFormat(ResourceSet resourceSet, IFile msgFlow, String messageSetId, String wireFormat, boolean isSOAPNodes) {
		if (wireFormat == null) {
			return false;
		}
		boolean result = false;
		
		IFolder messageSet = getMessageSetFolderFromCache(resourceSet, msgFlow, messageSetId);
		
		URIConverter oldURIConverter=resourceSet.getURIConverter();
		try {
			// The flow-specific converter is in place only while the message set helper reads the
			// set, and finally puts back the previous converter even when an exception is thrown.
			resourceSet.setURIConverter(new PluggableURIConverter(msgFlow));
			if (messageSet != null) {
				ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(resourceSet, 1);
				MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(messageSet, resourceSetHelper);
				List msgWireFormats = msgSetHelper.getMRXMLMessageSetRep();
				for (Iterator itr = msgWireFormats.iterator(); itr.hasNext(); ) {
					MRXMLMessageSetRep wf = (MRXMLMessageSetRep) itr.next();
					if (wireFormat.equals(wf.getName())) {
						result = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			result = false;
		} finally {
			resourceSet.setURIConverter(oldURIConverter);
		}
		return result;
	}
	
	
	/**
	 * Finds the first cached message whose name equals the local part parsed from localName and,
	 * when targetNamespace is non-null, whose namespace matches. Its element declaration is then
	 * loaded into resourceSet. Any exception, including a missing message set, leaves the result
	 * null.
	 */
	public static XSDElementDeclaration getSchemaFromMessageSetCache(ResourceSet resourceSet, IFile msgFlow, String messageSetId,String localName, String targetNamespace) {
		XSDElementDeclaration requiredElement = null;
		
		try {
			final QName qName = getQName(localName);
			IFolder messageSet = getMessageSetFolderFromCache(resourceSet, msgFlow, messageSetId);
		
			if (messageSet != null) {
				final IMessageSetCache msc=MessageSetCacheManager.getInstance().getMessageSetCache(messageSet);
				// Every message in the set is fetched, and the loop below does its own matching on
				// name and namespace.
				final Collection eds=msc.getMRMessages("*"); //$NON-NLS-1$
				for (Iterator itr = eds.iterator(); itr.hasNext();) {
					MRMessageCache edCache = (MRMessageCache) itr.next();
					if ((targetNamespace == null || targetNamespace.equals(edCache.getTargetNamespace())) && qName.getLocalPart().equals(edCache.getName())) {
						requiredElement = (XSDElementDeclaration) edCache.getElementDeclaration().getEMFObject(resourceSet);
						break;
					}
				}	
			}
		} catch (Exception ex) {
		}
		
		return requiredElement;
	}
	
	/**
	 * Walks the search roots of the flow's project in order. Each root that is a project has all
	 * its message set folders checked, and the first folder whose cached name or ID equals
	 * messageSetId wins. The labelled break leaves both loops at once. Non-project roots are
	 * skipped, and null is returned when nothing matches.
	 */
	public static IFolder getMessageSetFolderFromCache(ResourceSet resourceSet, IFile msgFlow, String messageSetId) {
		IFolder messageSetFolder = null;
		URIConverter oldURIConverter=resourceSet.getURIConverter();
		try {
			resourceSet.setURIConverter(new PluggableURIConverter(msgFlow));
			WorkspaceSearchPath workspaceSearchPath = new WorkspaceSearchPath(msgFlow.getProject());
		 
	        searchMsgSets: 
	        while (workspaceSearchPath.hasNextSearchRoot()) {
	        	
	        	WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) workspaceSearchPath.nextSearchRoot();
	        	IContainer searchContainer = searchRoot.getContainer();
	        	if (searchContainer instanceof IProject) {
	        	
		        	IProject project=(IProject)searchContainer;
		        	
		        	final List msgSetDefIList=MSGMessageSetUtils.getAllMessageSets(project);
		        	for(final Iterator msgSetDefIItr=msgSetDefIList.iterator();msgSetDefIItr.hasNext();){
		        		final IFolder msgSetDefI=(IFolder)msgSetDefIItr.next();
		        		final IMessageSetCache msgSetCache=MessageSetCacheManager.getInstance().getMessageSetCache(msgSetDefI);
		        		if(msgSetCache.getMessageSetName().equals(messageSetId) || msgSetCache.getMessageSetID().equals(messageSetId)){
		        			messageSetFolder=msgSetDefI;
		        			break searchMsgSets;
		        		}
		        	}        		
	        	}
	        }
		} finally {
			resourceSet.setURIConverter(oldURIConverter);
		}
		
		return messageSetFolder;
	}
	
	
	/**
	 * A node counts as an input node when the transport registry has a handler for its type string
	 * from getType.
	 */
	public static boolean isInputNode(FCMBlock node) {

		String nodeType = ModelUtils.getType(node);
		return TransportRegistry.getInstance().containsHandlerForType(nodeType);

	}
	
	/**
	 * Loads the schema at uri and returns the first top-level element declaration with the given
	 * name, or null. Nested declarations are not searched. name must be non-null because equals is
	 * called on it.
	 */
	public static Object getXSDSchema(ResourceSet resourceSet, URI uri, String name) {
		
		Object element = null;

		for (Object object : loadXSDSchema(resourceSet, uri).getContents()) {

			if (object instanceof XSDElementDeclaration) {
				element = (XSDElementDeclaration) object;
				if (name.equals(((XSDElementDeclaration) element).getName())) {
						return element;	
				}
			} 
		}
		
		return null;
	}
	

	
	/**
	 * The resource is loaded on demand. Its first root object must be an XSDSchema: an empty
	 * resource or another root type throws instead of returning null.
	 */
	public static XSDSchema loadXSDSchema(ResourceSet resourceSet, URI uri) {
		return (XSDSchema) resourceSet.getResource(uri, true).getContents().get(0);
	}

	/**
	 * Trims the name and splits "{ns}local" when a closing brace follows the opening one. For
	 * example, "{urn:a}:item" gives namespace "urn:a" and local part "item". Any other non-null
	 * input becomes a QName with no namespace and the trimmed text as its local part. A null name
	 * reaches the QName constructor, which rejects a null local part.
	 */
	public static QName getQName(String elementName) {

		QName qName = null;
		String namespace = null;
		String localName = elementName;

		if (elementName != null) {

			elementName = elementName.trim();

			if (elementName.length() != 0 && elementName.startsWith(NS_DELIM_1)) {

				int index = elementName.indexOf(NS_DELIM_2);
				if (index > 0) {
					namespace = elementName.substring(1, index);
					// skips the closing delimiter and the character after it
					localName = elementName.substring(index + 1 + 1); 
					qName = new QName(namespace, localName);
				}
			}
		}

		if (qName == null)
			qName = new QName("", elementName); //$NON-NLS-1$

		return qName;
	}
	
	/**
	 * A String is parsed as it is, and a byte array is decoded with the platform default charset.
	 * A ParameterList is turned into its plain text, and a null plain text counts as XML. Any
	 * other type, including null, leaves input null; the getBytes call inside the try then fails,
	 * so the result is false. Every parse failure also gives false.
	 */
	public static boolean isXML(Object object) {
		
		String input = null;
		if (object instanceof String) {
			input = (String) object;
		} else if (object instanceof ParameterList) {
			input = PropertyUtils.getPlainTextString((ParameterList) object);
			if (input == null)
				return true;
		} else if (object instanceof byte[]) {
			input = new String((byte[]) object);
		}
		
		try{
			XMLHelper.loadXMLFile(new ByteArrayInputStream(input.getBytes()));
			return true;
		} catch(Throwable t) {
			return false;
		}
	}
	
	/**
	 * The test flow's name is treated as a workspace path to the flow file.
	 */
	public static IFile getTestMsgFlowFile(TestMsgFlow testMsgFlow) {
		
		if (testMsgFlow == null)
			return null;
		
		IPath path = new Path(testMsgFlow.getName());
		return WorkbenchUtil.getFile(path);
	}
	
	/**
	 * A test flow with no file gives null through the file-based overload.
	 */
	public static XSDSchema getRootSchema(ResourceSet resourceSet, TestMsgFlow testMsgFlow, ParameterList parameterList) {
		
		return getRootSchema(resourceSet, getTestMsgFlowFile(testMsgFlow), parameterList);
	}
	
	/**
	 * Joins the string forms of the parameters with " , ". For example, parameters a, b and c give
	 * "a , b , c". A null or empty list gives "".
	 */
	public static String getRootParameterNames(ParameterList parameterList) {
		ValueElement element=null;
		StringBuffer pList = new StringBuffer();
		
		if(parameterList != null){
			for (Iterator itr = parameterList.getParameters().iterator(); itr.hasNext();) {
				element = (ValueElement) itr.next();
				if(itr.hasNext()){
					pList.append("" + element + " , "); //$NON-NLS-1$ //$NON-NLS-2$
				} else{
					pList.append("" + element); //$NON-NLS-1$
				}
			}
		}
		return pList.toString();
	}
	
	
	/**
	 * Returns the schema of the first parameter whose ELEMENT_URI resolves to a global element. An
	 * exception while resolving one parameter is swallowed and the next parameter is tried.
	 * parameterList must be non-null when inputNode is set.
	 */
	public static XSDSchema getRootSchema(ResourceSet resourceSet, IFile inputNode, ParameterList parameterList) {
		
		if (inputNode == null) {
			return null;
		}
			
		ValueElement element = null;
		String elementURI = null;
		QName qName = null;
		String namespace = null;
		String localName = null;

		for (Iterator itr = parameterList.getParameters().iterator(); itr.hasNext();) {
			element = (ValueElement) itr.next();
			elementURI = PropertyUtils.getPropertyValue(element, "ELEMENT_URI"); //$NON-NLS-1$
			if (elementURI != null) {
				try {
					// "#po" means no namespace and local part "po". "urn:x#po" goes through
					// getQNameFromURI and gives namespace "urn:x" and local part "po".
					if (elementURI.startsWith("#")) { //$NON-NLS-1$
						namespace = ""; //$NON-NLS-1$
						localName = elementURI.substring(1);
					} else {
						qName = getQNameFromURI(elementURI);
						namespace = qName.getNamespaceURI();
						localName = qName.getLocalPart();
					}
					
					if (namespace != null && localName != null) {
						Object object = getXSDSchema(resourceSet, inputNode, namespace, localName);
						if (object instanceof XSDElementDeclaration) {
							return ((XSDElementDeclaration) object).getSchema();
						}
					}
				} catch (Exception ex) {
				}
			}
		}
		
		return null;
	} 
	
	/**
	 * Selects element rows matching both name and namespace, filters them by visibility from
	 * inputNode, and searches the first row that has a URI. The method returns that file's lookup
	 * result even when it is null, so later rows are never tried. A null resourceSet or inputNode
	 * gives null.
	 */
	public static Object getXSDSchema(ResourceSet resourceSet, IResource inputNode, String namespace, String localName) {
		if (resourceSet != null && inputNode != null) {
			IRow[] rows = xsdFeatureTable.selectRows(new String[] { "XsiTables.IsElementColumn", "XsiTables.FeatureNameColumn", "XsiTables.FeatureNamespaceColumn" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					new Object[] { true, localName, namespace });
			
			List<IRow> filteredRowsList = filterXSDFeatureRows(rows, inputNode, xsdFeatureUriColumn, xsdFeatureNameColumn);

			String uriString = null;		
			for (IRow row : filteredRowsList) {

				uriString = (String) row.getColumnValue(xsdFeatureUriColumn);
				
				if (uriString != null)
					return getXSDSchema(resourceSet, URI.createURI(uriString), localName); 
			}
			
		}
		return null;
	}
	
	
	
	/**
	 * Nodes in the XML, XMLNS, XMLNSC, JMSMap, JMSStream or SOAP domains are XML enabled. An MRM
	 * node is XML enabled when it has no wire format, or else when its message set defines an XML
	 * physical format with that name. A null node, a node with no handler or any other domain
	 * gives false.
	 */
	public static boolean isXMLEnabledNode(FCMBlock node, MsgFlowModel msgFlowModel) {
		
		if (node == null) {
			return false;
		}
			
		boolean result = false;
		IMessageFlowInputNode inputNode = (IMessageFlowInputNode)TransportRegistry.getInstance().getDefaultHandlerInstance(ModelUtils.getType(node));
		if (inputNode != null) {
			String messageDomain = inputNode.getMessageDomain(node);
			if ("XML".equals(messageDomain) //$NON-NLS-1$
					|| "XMLNS".equals(messageDomain) //$NON-NLS-1$
					|| "XMLNSC".equals(messageDomain) //$NON-NLS-1$
					|| "JMSMap".equals(messageDomain) //$NON-NLS-1$
					|| "JMSStream".equals(messageDomain) //$NON-NLS-1$
					|| "SOAP".equals(messageDomain)) { //$NON-NLS-1$
				result = true;
			} else if ("MRM".equals(messageDomain)) { //$NON-NLS-1$
				if (inputNode.getWireFormat(node) == null) {
					result = true;
				} else {
					result = isXMLWireFormat(node.eResource().getResourceSet(), msgFlowModel.getMsgFlowFile(), inputNode.getMessageSetId(node), inputNode.getWireFormat(node), ModelUtils.isSOAPNode(node));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Matches only the exact SOAP input node type string.
	 */
	public static boolean isSOAPNode(FCMBlock node) {
		String nodeType = ModelUtils.getType(node);
		if ("ComIbmSOAPInput.msgnode".equals(nodeType)) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Matches only the exact SCA input node type string.
	 */
	public static boolean isSCANode(FCMBlock node) {
		String nodeType = ModelUtils.getType(node);
		if ("ComIbmSCAInput.msgnode".equals(nodeType)) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The node type is the namespace URI of the node's EPackage, for example
	 * "ComIbmSOAPInput.msgnode" for the nodes isSOAPNode accepts.
	 */
	public static String getType(FCMBlock node) {
		 return node.eClass().getEPackage().getNsURI();
	}
	
	
	/**
	 * Resolves a "namespace#name" URI to a global element visible from resource. Null arguments, a
	 * parse failure, or a non-element result that fails the cast all give null.
	 */
	public static XSDElementDeclaration getRootGlobalElement(ResourceSet resourceSet, IResource resource, String elementURI) {
		
		String namespace = null;
		String localName = null;
		XSDElementDeclaration xsdElement = null;
		QName qName = null;
		
		if (elementURI == null || resourceSet == null || resource == null)
			return null;
		
		try {
			qName = getQNameFromURI(elementURI);
			namespace = qName.getNamespaceURI();
			localName = qName.getLocalPart();
			xsdElement = (XSDElementDeclaration) getXSDSchema(resourceSet, resource, namespace, localName);
		} catch (Exception ex) {
			return null;
		}
		
		return xsdElement;
	}
	
	/**
	 * A path that starts with "#" keeps the "#" in its local part, because the single-argument
	 * QName constructor takes the whole string. Every "#" is replaced, so a path such as
	 * "urn:x#po" becomes "{urn:x}po".
	 */
	public static QName getQNameFromURI(String itemPath) {
		
		QName qName = null;
		
		if (itemPath.startsWith("#")) { //$NON-NLS-1$
			return new QName(itemPath);
		}
		 
		// "namespace#name" becomes "{namespace}name"
		String temp = itemPath.replace('#', '}');
		qName = QName.valueOf(NS_DELIM_1 + temp);
		
		return qName;
	}
	
	/**
	 * Selects type rows by local name and namespace, filters them by visibility, and returns the
	 * first top-level type definition in the first matching schema file. That definition is
	 * whatever comes first in the file and is not checked against the name. With no match, the
	 * fallback type belongs to no schema. A null name gives null.
	 */
	public static XSDTypeDefinition getElementType(ResourceSet resourceSet, IResource resource,QName name) {

		if (name == null)
			return null;
		
		String namespace = name.getNamespaceURI();
		String localName = name.getLocalPart();
		
		IRow[] rows = xsdTypeTable.selectRows(new String[] { "XsiTables.TypeNameColumn", "XsiTables.TypeNamespaceColumn" }, //$NON-NLS-1$ //$NON-NLS-2$
				new Object[] { name.getLocalPart(), name.getNamespaceURI() });
		
		// Type table columns are passed to the feature filter, which works because that filter
		// resolves the URI column by name on each row's table.
		List<IRow> list = filterXSDFeatureRows(rows, resource, xsdTypeUriColumn, xsdTypeNameColumn);
		
		String uriString;
		for (IRow row : list) {
			uriString = (String) row.getColumnValue(xsdTypeUriColumn);
			if (uriString != null) {
				for (Object object : loadXSDSchema(resourceSet, URI.createURI(uriString)).getContents()) {
					if (object instanceof XSDTypeDefinition) {
						return (XSDTypeDefinition) object;
					}
				}
			}
		}
		
		
		// no type found in the workspace: fall back to an atomic simple type of that name
		XSDSimpleTypeDefinition  type = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		if (localName != null)
			type.setName(localName);
		if (namespace != null)
			type.setTargetNamespace(namespace);
		
		type.setVariety(XSDVariety.ATOMIC_LITERAL);
		return type;
	}
	
	
	/**
	 * True only when the node's selected WSDL binding carries a SOAP 1.1 binding element.
	 */
	public static boolean isSOAP11(IProject project, FCMBlock node) {
		
		String namespace = getSOAPBinding(project, node);
		if (SOAP_11.equals(namespace))
			return true;
		return false;
	}
	
	/**
	 * True only when the node's selected WSDL binding is recognised as SOAP 1.2, including the
	 * unknown-element case in getSOAPBinding.
	 */
	public static boolean isSOAP12(IProject project, FCMBlock node) {
		
		String namespace = getSOAPBinding(project, node);
		if (SOAP_12.equals(namespace))
			return true;
		return false;
	}
	
	/**
	 * Finds the node's WSDL file, loads it into the node's resource set, and inspects the
	 * extensibility elements of the selected binding in the definition's target namespace. The
	 * first SOAP 1.1 binding, SOAP 1.2 binding, or unknown element in the SOAP 1.2 namespace with
	 * the SOAP binding local name decides the result. A missing handler or WSDL file name, or no
	 * such element, gives null.
	 */
	protected static String getSOAPBinding(IProject project, FCMBlock node) {
		
		String bindingsNamespace = null;
		
		SOAPHandler soapHandler = (SOAPHandler) TransportRegistry.getInstance().getDefaultHandlerInstance(ModelUtils.getType(node));
		if (soapHandler != null) {
			String fileName = soapHandler.getWSDLFileName(node);
			String selectedBinding = soapHandler.getSelectedBinding(node);

			if (fileName == null)
				return null;

			String qualifier = soapHandler.getMessageSetId(node);
			// A message set ID on the node replaces the caller's project with the shared library
			// for that qualifier, so the symbol lookup is scoped there.
			if (qualifier != null)
				project = WorkspaceHelper.getSharedLibFromQualifier(qualifier);

			IFile wsdlFile = getFileFromSymbol(fileName, project);
			Resource res = node.eResource().getResourceSet().getResource(URI.createPlatformResourceURI(wsdlFile.getFullPath().toString()), true);

			Definition def = null;
			// When the resource holds several Definitions, the last one is used.
			for(Object element: res.getContents()) {
				if (element instanceof Definition)
					def = (Definition) element;
			}

			Binding binding = def.getBinding(new QName(def.getTargetNamespace(), selectedBinding));

			for (Object object : binding.getExtensibilityElements()) {

				if (object instanceof SOAPBinding) {
					bindingsNamespace = SOAP_11;
					return bindingsNamespace;
				} else if (object instanceof SOAP12Binding) {
					bindingsNamespace = SOAP_12;
					return bindingsNamespace;
				} else if (object instanceof UnknownExtensibilityElement) {

					UnknownExtensibilityElement ump = (UnknownExtensibilityElement) object;

					// A SOAP 1.2 binding can also arrive as an unrecognised element, so it is
					// identified here by its element namespace and local name.
					if (SOAP_12.equals(ump.getElement().getNamespaceURI()) && WSDLUtils.SOAP_BINDING.equals(ump.getElement().getLocalName())) {
						bindingsNamespace = SOAP_12;
						return bindingsNamespace;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * True when no handler is registered for the node's type or the handler reports no WSDL file
	 * name.
	 */
	public static boolean hasNoWSDLDefined(FCMBlock node) {
		SOAPHandler soapHandler = (SOAPHandler) TransportRegistry.getInstance().getDefaultHandlerInstance(ModelUtils.getType(node));
		if (soapHandler != null) {
			if (soapHandler.getWSDLFileName(node) == null) {
				return true;
			}
		} else {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Gets the file that corresponds to the given public symbol.
	 * 
	 * @param symbol
	 * @param project
	 */
	public static IFile getFileFromSymbol(String symbol, IProject project) {

		IFile file = null;
		SymbolTable table = null;

		table = (SymbolTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.SymbolTable"); //$NON-NLS-1$

		String[] columns = new String[] { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String[] values = new String[] { symbol };

		IRow[] rows = null;

		// With a project, the symbol lookup is limited to that project's messaging search path. No
		// rows gives null and one row gives its file. With several rows, the first file in the
		// given project wins, and otherwise the loop ends holding the last row's file, which is
		// also the result when project is null.
		rows = (project == null) ? table.selectRows(columns, values) : table.selectRowsWithSearchPath(columns, values, new MessagingSearchPath(project));

		if (rows == null || rows.length <= 0) {
		} else if (rows.length == 1) {
			file = (IFile) PlatformProtocol.getWorkspaceFile(URI.createURI((String) rows[0].getColumnValue(table.OBJ_ABSOLUTE_URI_COLUMN)));
		} else {
			for (IRow row : rows) {
				file = (IFile) PlatformProtocol.getWorkspaceFile(URI.createURI((String) row.getColumnValue(table.OBJ_ABSOLUTE_URI_COLUMN)));
				if (file.getProject().equals(project)) {
					break;
				}
			}
		}

		return file;

	}
	
	/**
	 * Checks the visible projects in collection order and looks only in message broker and message
	 * set projects. It returns the first file at filePath, relative to the project root, that
	 * exists, or null.
	 */
	public static IFile findWSDLFile(IFile resource, String filePath) {
		
		Collection visibleProjects = ApplicationLibraryContentsHelper.getAllVisibleProjects(resource.getProject(), true);
		
		for (Iterator itr = visibleProjects.iterator(); itr.hasNext(); ) {
			IProject project = (IProject) itr.next();
			if (WorkspaceHelper.isMessageBrokerProject(project)) {
				if (project.getFile(new Path(filePath)).exists())
					return project.getFile(new Path(filePath));
			} else if (WorkspaceHelper.isMessageSetProject(project)) {
				if (project.getFile(new Path(filePath)).exists())
					return project.getFile(new Path(filePath));
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves the qualified name as a global element visible from the flow file, and returns null
	 * for any result that is not an element declaration.
	 */
	public static XSDElementDeclaration getRootGlobalElement(ResourceSet resourceSet, IFile msgFlowFile, QName qname) {
		
		Object ob = ModelUtils.getXSDSchema(resourceSet, msgFlowFile, qname.getNamespaceURI(), qname.getLocalPart());
		
		if (ob instanceof XSDElementDeclaration) {
			return (XSDElementDeclaration) ob;
		}
		
		return null;
	}
}
