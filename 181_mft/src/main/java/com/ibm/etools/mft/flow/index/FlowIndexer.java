/*
 * Builds the search-index entry for one message flow and gathers the references its nodes make to
 * other resources: ESQL modules, maps, databases, WSDL parts, message set items, SCA files,
 * subflows and XPath targets. For each node, indexProperties is called once per property. It
 * records direct references at once and stores WSDL and message set details in the WSDLInfo and
 * MsetInfo singletons, which indexNode then turns into references before deleting both, so a
 * node's property calls must come before its indexNode call. Every reference goes through
 * recordReference into the resolved map, keyed by type and name, where repeated keys have their
 * properties combined. getReferenceIndices turns that map into ElementInfo objects, and the public
 * indexing methods do nothing when the index preference was off at construction.
 */
package com.ibm.etools.mft.flow.index;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.flow.xpath.MFTXPathNodeVisitor;
import com.ibm.etools.mft.flow.xpath.XPathCompositeVariableDependencyInfo;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.preferences.IndexPreferencesHelper;
import com.ibm.etools.mft.index.properties.FlowReferenceInfo;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.msl.xml.xpath.IXPathModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class FlowIndexer {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
		"(c)Copyright IBM Corporation 2002, 2012 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with IBM Corp.";
	
	private IResource resource;	
	/**
	 * Holds the name set by the constructor; the worked example there shows how the path and the
	 * .msgflow suffix are removed.
	 */
	private String flowName;
	/**
	 * Dot-separated schema taken from the path part of the flow name, or empty when there is no
	 * '/' after the first character; with flowName it forms the flow's own index key.
	 */
	private String flowBrokerSchema;
	
	// this resource's index
	private ElementInfo flowIndex;
	
	// resources this resource references
	private Set<ElementInfo> refedIndices;
	/**
	 * References gathered so far, keyed by reference type and target name; each value holds the
	 * FlowReferenceInfo properties of every use of that target, combined by merge.
	 */
	private Map<QNamePair, Properties> resolved;
	
	/**
	 * Read once in the constructor, so a preference change only affects indexers created
	 * afterwards.
	 */
	private boolean indexPreferenceIsEnabled =false;
	
	/**
	 * Splits the flow name into schema and simple name. For example, "a/b/Main.msgflow" has its
	 * last '/' at 3, which gives schema "a.b" and "Main.msgflow"; ".msgflow" is then found at 4,
	 * leaving the name "Main", and the flow index key becomes (INDEX_QNAME_FLOW, {a.b}Main).
	 */
	public FlowIndexer(IResource resource, String flowName) {
		super();		
		this.resource = resource;		
		this.flowName = flowName;		
		int i = flowName.lastIndexOf('/');
		// The test is i > 0, so a '/' at index 0 is not treated as a separator and such a name
		// keeps an empty schema.
		if (i > 0) {
			this.flowBrokerSchema = flowName.substring(0,i);
			this.flowBrokerSchema = this.flowBrokerSchema.replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
			flowName = flowName.substring(i+1);
		} else {
			this.flowBrokerSchema = ""; //$NON-NLS-1$
		}		
		i = flowName.indexOf(".msgflow"); //$NON-NLS-1$
		if (i > 0) {
			this.flowName = flowName.substring(0,i);
		}
		this.flowIndex = new ElementInfo(new QNamePair(
				MBIndexConstants.INDEX_QNAME_FLOW, new QName(this.flowBrokerSchema, this.flowName)));
		this.refedIndices = new HashSet<ElementInfo>();
		this.resolved = new HashMap<QNamePair, Properties>();
		this.indexPreferenceIsEnabled = 
			IndexPreferencesHelper.getInstance().getIsEnableIndexPreference();
	}
	
	/**
	 * Called once per node property. Feature names that point at another resource (data source,
	 * ESQL module, map, SCA file) are recorded straight away. WSDL and message set settings are
	 * only stored in singletons, because each of those references needs several properties
	 * together and is built later by indexNode. Any exception is logged and swallowed, so one bad
	 * property does not stop the rest of the flow from being indexed.
	 */
	public void indexProperties(FCMBlock node, PropertyDescriptor propertyDescriptor) {
		try {
			if (!this.indexPreferenceIsEnabled) {
				return;
			}

			// The node's EClass is cast to FCMComposite; its package namespace URI identifies the
			// node type and drives every type check below.
			String nodeTypeNamespaceURI = 
				((FCMComposite)node.eClass()).getEPackage().getNsURI();
			boolean isESQLTypeNode = 
				FlowIndexerUtils.isESQLTypeNode(nodeTypeNamespaceURI);

			boolean isMappingTypeNode = 
				FlowIndexerUtils.isMappingTypeNode(nodeTypeNamespaceURI);
			
			boolean isMSLMapTypeNode = 
				FlowIndexerUtils.isMSLMapTypeNode(nodeTypeNamespaceURI);

			EStructuralFeature feature = 
				propertyDescriptor.getDescribedAttribute();
			String featureName = feature.getName();
						
			// This first chain records references; none of the names it handles appears in the
			// second chain, so falling through to it records nothing more.
			if (featureName.equals("dataSource")) { //$NON-NLS-1$				
				indexDataSource(node, feature);				
			} else if (featureName.equals("computeExpression") //$NON-NLS-1$
					|| featureName.equals("filterExpression") //$NON-NLS-1$				
					|| featureName.equals("databaseInputExpression")) { //$NON-NLS-1$
				
				indexEsqlModule(node, feature);				
				
			} else if (featureName.equals("mappingExpression")) { //$NON-NLS-1$ 
				
				// MSL map nodes are checked before mapping nodes; a node of neither kind records
				// nothing for this feature.
				if (isMSLMapTypeNode) {
					indexMap(node, feature);
				} else if (isMappingTypeNode) {
					indexMsgmap(node, feature);
				} 							
				
			} else if (featureName.equals("fieldMapping")) { //$NON-NLS-1$
			
				indexMsgmap(node, feature);
								
			} else if (featureName.equals("statement")) { //$NON-NLS-1$
				
				// "statement" is shared by several node kinds, so the node's namespace decides
				// which composer parses the value, with ESQL taking precedence if more than one
				// check passes.
				if (isESQLTypeNode) {
					indexEsqlModule(node, feature);
				} else if (isMSLMapTypeNode) {
					indexMap(node, feature);
				} else if (isMappingTypeNode) {
					indexMsgmap(node, feature);
				}
				
			} else if (featureName.equals("scaFileName")) { //$NON-NLS-1$
				
				indexScaFilename(node, feature);								
			}
			
			// A null value stops processing here; the helpers above re-read the feature and make
			// their own null check.
			Object value = node.eGet(feature);
			if (value == null) {
				return;
			}
			
			// Singleton values persist until indexNode deletes them, so the last value set for a
			// field before that call wins.
			if (featureName.equals("wsdlFileName")) { //$NON-NLS-1$
				String wsdlFileName = value.toString();
				
				// Keeps only the file name after the last '/'; for example, "a/b/Svc.wsdl" becomes
				// "Svc.wsdl", while a '/' at index 0 is left in place.
				int i = wsdlFileName.lastIndexOf('/');
				if (i > 0) {	
					wsdlFileName = wsdlFileName.substring(i+1);		
				}
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setFileName(wsdlFileName);				
			} else if (featureName.equals("selectedPortType")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setPortType(value.toString());										
				
			} else if (featureName.equals("selectedPort")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setPort(value.toString());										
				
			} else if (featureName.equals("urlSelector")) { //$NON-NLS-1$				
				
				// urlSelector and webServiceURL both feed the same service URL, so whichever is
				// processed later replaces the other.
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setServiceURL(value.toString());											
				
			} else if (featureName.equals("webServiceURL")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setServiceURL(value.toString());											
				
			} else if (featureName.equals("useHTTPS")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setUseHttps(value.toString());											
				
			} else if (featureName.equals("selectedBinding")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setBinding(value.toString());										
				
			} else if (featureName.equals("selectedOperation")) { //$NON-NLS-1$				
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setOperation(value.toString());										
				
			} else if (featureName.equals("targetNamespace")) {				 //$NON-NLS-1$
				
				WSDLInfo wsdlInfo = WSDLInfo.getInstance();
				wsdlInfo.setNamespace(value.toString());										
				
			} else if (featureName.equals("messageDomainProperty") //$NON-NLS-1$
					|| featureName.equals("messageDomain") //$NON-NLS-1$
					|| ((FlowIndexerUtils.isValidateNode(nodeTypeNamespaceURI) ||
							FlowIndexerUtils.isCheckNode(nodeTypeNamespaceURI)) &&
							featureName.equals("domain"))) { //$NON-NLS-1$
				
				 // The bare names "domain", "set" and "type" are only taken on validate and check
				 // nodes; on other node kinds those features are ignored.
				 MsetInfo mset_info = MsetInfo.getInstance();
				 mset_info.setMessageDomain(value.toString());																							
				
			} else if (featureName.equals("messageSetProperty") //$NON-NLS-1$
					|| featureName.equals("messageSet") //$NON-NLS-1$
					|| ((FlowIndexerUtils.isValidateNode(nodeTypeNamespaceURI) ||
							FlowIndexerUtils.isCheckNode(nodeTypeNamespaceURI)) &&
							featureName.equals("set"))) { //$NON-NLS-1$
					 							
				MsetInfo mset_info = MsetInfo.getInstance();
				mset_info.setMessageSet(value.toString());
				
			} else if (featureName.equals("messageTypeProperty") //$NON-NLS-1$
					|| featureName.equals("messageType") //$NON-NLS-1$
					|| ((FlowIndexerUtils.isValidateNode(nodeTypeNamespaceURI) ||
							FlowIndexerUtils.isCheckNode(nodeTypeNamespaceURI)) &&
							featureName.equals("type"))) { //$NON-NLS-1$
												
				MsetInfo mset_info = MsetInfo.getInstance();
				mset_info.setMessageType(value.toString());
				
			} else if (featureName.equals("messageFormatProperty") //$NON-NLS-1$
					|| featureName.equals("messageFormat")) { //$NON-NLS-1$
				
				MsetInfo mset_info = MsetInfo.getInstance();
				mset_info.setMessageFormat(value.toString());
				
			}
																													
		} catch (Exception e) {		
			MBIndexPlugin.log(e);
		}
	}
	
	/**
	 * Called after a node's properties have gone through indexProperties, and turns the WSDL and
	 * message set details they stored into references. The finally block deletes both singletons
	 * on every path, including the early return and any failure, so details from one node never
	 * carry over to the next.
	 */
	public void indexNode(FCMBlock node, PropertyDescriptor propertyDescriptor) {
		try {
			if (!this.indexPreferenceIsEnabled) {
				return;
			}

			String nodeTypeNamespaceURI = ((FCMComposite)node.eClass()).getEPackage().getNsURI();
						
			// Each WSDL reference is keyed by the stored target namespace plus the stored item
			// name, and is only recorded when that item was set.
			if (FlowIndexerUtils.isNodeContainsWSDLInfo(nodeTypeNamespaceURI)) {
				
				WSDLInfo wsdl_info = WSDLInfo.getInstance();
				
				if (wsdl_info.getFileName() != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WSDLFILE, 
							new QName(wsdl_info.getNamespace(), wsdl_info.getFileName()), node, "wsdlFileName", wsdl_info.getFileName()); //$NON-NLS-1$
				}
				
				if (wsdl_info.getBinding() != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_BINDING, 
							new QName(wsdl_info.getNamespace(), wsdl_info.getBinding()), node, "selectedBinding", wsdl_info.getBinding()); //$NON-NLS-1$
				}												
				
				// The port, its service URL and its HTTPS flag all use the same (port type,
				// {namespace}port) key, so merge folds them into one entry with several
				// properties; the URL and flag are only recorded when a port was selected.
				if (wsdl_info.getPort() != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORT, 
							new QName(wsdl_info.getNamespace(), wsdl_info.getPort()), node, "selectedPort", wsdl_info.getPort()); //$NON-NLS-1$
					
					if (wsdl_info.getServiceURL() != null) {
						recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORT, 
								new QName(wsdl_info.getNamespace(), wsdl_info.getPort()), node, "urlSelector", wsdl_info.getServiceURL()); //$NON-NLS-1$
					}
				
					// Only the exact strings "true" and "false" are recorded; any other value
					// records nothing.
					if (wsdl_info.getUseHttps().equals("true")) { //$NON-NLS-1$					
						recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORT, 
								new QName(wsdl_info.getNamespace(), wsdl_info.getPort()), node, "useHTTPS", "true"); //$NON-NLS-1$ //$NON-NLS-2$					
					} else if (wsdl_info.getUseHttps().equals("false")) { //$NON-NLS-1$							
						recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORT, 
								new QName(wsdl_info.getNamespace(), wsdl_info.getPort()), node, "useHTTPS", "false"); //$NON-NLS-1$ //$NON-NLS-2$					
					}
				}
				if (wsdl_info.getPortType() != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORTTYPE, 
							new QName(wsdl_info.getNamespace(), wsdl_info.getPortType()), node, "selectedPortType", wsdl_info.getPortType()); //$NON-NLS-1$
				}
					
				if (wsdl_info.getOperation() != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_OPERATION, 
							new QName(wsdl_info.getNamespace(), wsdl_info.getOperation()), node, "selectedOperation", wsdl_info.getOperation()); //$NON-NLS-1$
				}						
			} 
			// message set details collected by indexProperties are turned into references here
			if (MsetInfo.getInstance().getMessageSet() != null) {
				
				MsetInfo mset_info = MsetInfo.getInstance();
				
				// Domain and format are keyed with the message set name as namespace; for example,
				// set M1 and domain D give {M1}D. Timeout control nodes record them under
				// messageDomain/messageFormat, while other nodes use the ...Property feature
				// names.
				if (mset_info.getMessageDomain() != null) {
					if (FlowIndexerUtils.isTimeoutControlNode(nodeTypeNamespaceURI)) {
						recordReference(MBIndexConstants.INDEX_QNAME_MSET_DOMAIN, 
								new QName(mset_info.getMessageSet(), mset_info.getMessageDomain()), node, "messageDomain", mset_info.getMessageDomain()); //$NON-NLS-1$
					} else {
						recordReference(MBIndexConstants.INDEX_QNAME_MSET_DOMAIN, 
								new QName(mset_info.getMessageSet(), mset_info.getMessageDomain()), node, "messageDomainProperty", mset_info.getMessageDomain()); //$NON-NLS-1$						
					} 				
				}
				
				if (mset_info.getMessageFormat() != null) {
					if (FlowIndexerUtils.isTimeoutControlNode(nodeTypeNamespaceURI)) {
						recordReference(MBIndexConstants.INDEX_QNAME_MSET_FORMAT, 
								new QName(mset_info.getMessageSet(), mset_info.getMessageFormat()), node, "messageFormat", mset_info.getMessageFormat()); //$NON-NLS-1$
					} else {
						recordReference(MBIndexConstants.INDEX_QNAME_MSET_FORMAT, 
								new QName(mset_info.getMessageSet(), mset_info.getMessageFormat()), node, "messageFormatProperty", mset_info.getMessageFormat()); //$NON-NLS-1$
					} 				
				}
							
				// Unlike domain and format, the message type is keyed by its own XML namespace
				// rather than by the message set.
				if (mset_info.getMessageType() != null) {		
					String msgType = mset_info.getMessageType();
					int i;
					
					String namespace = msgType;			
					
					// For example, "{urn:x}:Order" gives i = 6, namespace "urn:x" and name
					// "Order"; "{}:Order" gives i = 1, an empty namespace and "Order"; plain
					// "Order" gives i = -1 and is used whole with an empty namespace.
					i = namespace.indexOf("}:"); //$NON-NLS-1$
					
					namespace = ""; //$NON-NLS-1$
					
					// a message type of the form "{namespace}:name" is split into its parts
					if (i > 1) {
						namespace = msgType.substring(1, i);
						msgType = msgType.substring(i+2);
					} else if (i == 1) {
						msgType = msgType.substring(i+2);
					}
					
					QName QType = new QName(namespace, msgType);
					
					// The parsed type also serves as the single position, and the reference is
					// flagged complex, with the raw unparsed string as its dictionary name.
					ArrayList<QName> lst_element_QNames = new ArrayList<QName>();
					
					lst_element_QNames.add(QType);
					
					if (FlowIndexerUtils.isTimeoutControlNode(nodeTypeNamespaceURI)) {
						recordReference(MBIndexConstants.INDEX_QNAME_XSD_ELEMENT, QType, node, "messageType", lst_element_QNames, mset_info.getMessageType(), true); //$NON-NLS-1$						
					} else {
						recordReference(MBIndexConstants.INDEX_QNAME_XSD_ELEMENT, QType, node, "messageTypeProperty", lst_element_QNames, mset_info.getMessageType(), true); //$NON-NLS-1$
					}
				}
			} else if (FlowIndexerUtils.isNodeSubflow(nodeTypeNamespaceURI)) {
										
				// Reached only when no message set was stored. A subflow node's type namespace URI
				// is the subflow path: "a/b/Sub.msgflow" gives namespace "a.b" and, after cutting
				// at the last '.', the name "Sub", which is the same key the constructor builds
				// for that flow.
				String namespace = ""; //$NON-NLS-1$
				String subflow_name = nodeTypeNamespaceURI;
				int i = nodeTypeNamespaceURI.lastIndexOf('/');
				if (i > 0) {
					namespace = nodeTypeNamespaceURI.substring(0,i);
					namespace = namespace.replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
					subflow_name = nodeTypeNamespaceURI.substring(i+1);	
				}
				i = subflow_name.lastIndexOf('.');
				if (i > 0) {
					subflow_name = subflow_name.substring(0, i);
				}
				
				recordReference(MBIndexConstants.INDEX_QNAME_FLOW, new QName(namespace, subflow_name), node, "subflowNode", nodeTypeNamespaceURI); //$NON-NLS-1$
			}
		} catch (Exception e) {
			MBIndexPlugin.log(e);
		} finally {
			// Cleared here rather than in indexProperties, because those calls build up state
			// across all properties of one node.
			WSDLInfo.deleteInstance();
			MsetInfo.deleteInstance();
		}
	}
	
	/**
	 * Indexes one occurrence of a complex property. obj holds that occurrence's values,
	 * occurCorrelators lists the features to read from it, and each recorded reference carries
	 * occurrenceIndex plus the position of its feature in occurCorrelators.
	 */
	public void indexComplexProperty(FCMBlock node, EStructuralFeature feature, 
			List occurCorrelators, EObject obj,int occurrenceIndex) {
		
		try {
			if (!indexPreferenceIsEnabled) {
				return;
			}

			Object value = null;
			DynamicEObjectImpl ino = null;
			// Only dynamic EMF objects are read; for any other obj, nothing is recorded.
			if (obj instanceof DynamicEObjectImpl) {
				ino = (DynamicEObjectImpl)obj;
			}		
			
			if (feature.getName().equals("mustUnderstandHeadersWSDLDefined")) { //$NON-NLS-1$
				
				value = null;
								
				int headerNameOffset = -1;				
				int opNameOffset = -1;
				
				String headerName = null;
				String namespace = null;
				String opName = null;
				
				if (ino != null) {
					// Finds the header, namespace and operation name among the correlators; the
					// offsets keep each one's list position for the reference, and are set even
					// when the value is not a String.
					for (int i = 0; i < occurCorrelators.size(); i++) {
						EStructuralFeature corfeature = (EStructuralFeature)occurCorrelators.get(i); 
						if (corfeature.getName().equals("header")) { //$NON-NLS-1$
						
							value = ino.eGet(corfeature);
							if (value instanceof String) {
								headerName = (String)value;	
							}
							headerNameOffset = i;
						} else if (corfeature.getName().equals("namespace")) { //$NON-NLS-1$						
							value = ino.eGet(corfeature);
							if (value instanceof String) {
								namespace = (String)value;
							}							
						} else if (corfeature.getName().equals("operationName")) { //$NON-NLS-1$						
							value = ino.eGet(corfeature);
							if (value instanceof String) {
								opName = (String)value;
							}	
							opNameOffset = i;
						}						
					}					
				}
				
				// Header and operation references share the namespace read above, which stays null
				// if no namespace correlator held a String.
				if (headerName != null) {				
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_MESSAGE, 
							new QName(namespace, headerName), node, "mustUnderstandHeadersWSDLDefined", 
							headerName, occurrenceIndex, headerNameOffset); //$NON-NLS-1$						
				}							
				
				if (opName != null) {
					recordReference(MBIndexConstants.INDEX_QNAME_WEBSERVICE_OPERATION, 
							new QName(namespace, opName), node, "mustUnderstandHeadersWSDLDefined", 
							opName, occurrenceIndex, opNameOffset); //$NON-NLS-1$					
				}						
								
			} else {
				if (ino != null) {
					// The descriptor comes from obj's EClass cast to PropertySet; its editor is
					// read on each pass, and only additional-XPath editors lead to indexing.
					PropertyDescriptor corPropDescp = ((PropertySet)obj.eClass()).getPropertyOrganizer()
							.getPropertyDescriptor();
					String propertyEditor;
					// Properties whose editors are additional XPath property editors
					// are added as XPath dependencies.
					for (int i = 0; i < occurCorrelators.size(); i++) {
						EStructuralFeature corfeature = (EStructuralFeature)occurCorrelators.get(i);		
						value = ino.eGet(corfeature);
						propertyEditor = corPropDescp.getPropertyEditor();
						if (FlowIndexerUtils.isAdditionalXPathPropertyEditor(propertyEditor)) {
							// Each matching value is parsed as XPath, bound to the node's resource
							// set and validated before the visitor collects its dependencies.
							IXPathModel xpathModel = MFTXPathBuilderFactory.createXPathModel(propertyEditor, value.toString());
							MFTXPathBuilderFactory.setResourceSetFromNode(xpathModel, node);
							xpathModel.validateXPath();							
							indexXPath(node, 
									getXPathDependenciesFromVisitor(xpathModel), 
									corfeature.getName(), value.toString(), occurrenceIndex, i);
						}
					}
				}
			}
		} catch (Exception e) {
			MBIndexPlugin.log(e);
		}					
	}
	
	/**
	 * Walks the parsed XPath with a visitor and returns the dependencies it found. Returns null
	 * when indexing is off; indexXPath checks the same flag first, so with one instance it never
	 * reads that null.
	 */
	public ArrayList<XPathCompositeVariableDependencyInfo> getXPathDependenciesFromVisitor(IXPathModel xpathModel) {
		if (!indexPreferenceIsEnabled) {
			return null;
		}

		MFTXPathNodeVisitor nv = new MFTXPathNodeVisitor();
		nv.visit(xpathModel);
		return nv.getXpathDependency();
	}

	/**
	 * For each dependency, collects the names of every element or attribute it refers to as the
	 * positions list, then records one complex reference per possible document root. With no
	 * roots, it records the first referred item under its own type. For example, refs (E1 of type
	 * T1, A2 of type T2) with no roots record (T1, E1) with positions [E1, A2].
	 */
	public void indexXPath(FCMBlock node, 
			ArrayList<XPathCompositeVariableDependencyInfo> xpathDependencies,
			String featureName, String correlationVariableName, int occurrenceIndex, int correlatorIndex) {
		
		if (!this.indexPreferenceIsEnabled) {
			return;
		}
		
		// if none of dps' are defined, then do nothing
		if (xpathDependencies.size() <= 0) {
			return;
		}
		try {			
			Set<QNamePair> rootElements; 			
			for (int k = 0; k < xpathDependencies.size(); k++) {
				ArrayList<QName> hrefs = new ArrayList<QName>();
				QName firstDp = null;
				QName firstRootElementType = null;
				int i = 0;
				XPathCompositeVariableDependencyInfo dp = xpathDependencies.get(k);	
				// Null entries in the list are skipped.
				if (dp != null) {						
					i = 0;
					Iterator<QNamePair> qNamePairsIter = dp.getRefElementAttribute().iterator();
					while (qNamePairsIter.hasNext()) {
						QNamePair qname = qNamePairsIter.next();
						// Only the first pair is kept as the fallback key; all pairs still go into
						// hrefs.
						if (i == 0) {
							firstDp = qname.name;
							firstRootElementType = qname.type;
						}
						i++;
						
						hrefs.add(qname.name);
					}					

					// test the document root references
					rootElements = dp.getPossibleRootElements();

					Iterator<QNamePair> iter = rootElements.iterator();
					while (iter.hasNext()) {
						QNamePair element = iter.next();								
						recordReference(element.type, element.name, node, featureName, hrefs, 
								correlationVariableName, occurrenceIndex, correlatorIndex, true);
					}
					
					// without root elements, the first referenced element is recorded
					if (rootElements.size() == 0) {
						// Both parts of the first pair must be set; otherwise this dependency
						// records nothing.
						if (firstDp != null && firstRootElementType != null) {
							recordReference(firstRootElementType, firstDp, node, featureName, hrefs, 
									correlationVariableName, occurrenceIndex, correlatorIndex, true);
						}
					}
				}
			}
		} catch (Exception e) {
			MBIndexPlugin.log(e);
		}
	}
	
	/**
	 * Database references use an empty namespace, with the data source value as written as the
	 * name.
	 */
	private void indexDataSource(FCMBlock block, EStructuralFeature feature) {
		
		if ((block.eGet(feature)) == null) {
			return;
		}
		String value = block.eGet(feature).toString();
		recordReference(MBIndexConstants.INDEX_QNAME_DB_DATABASE, 
				new QName("", value), //$NON-NLS-1$
				block, feature.getName(), value);		
	}
	
	/**
	 * EsqlProtocolComposer splits the value into schema and module name, which together form the
	 * key.
	 */
	private void indexEsqlModule(FCMBlock block, EStructuralFeature feature) {
		
		if ((block.eGet(feature)) == null) {
			return;
		}
		String value = block.eGet(feature).toString();
		recordReference(MBIndexConstants.INDEX_QNAME_ESQL_MODULE, 
				new QName(EsqlProtocolComposer.getSchemaName(value), EsqlProtocolComposer.getModuleName(value)), 
				block, feature.getName(), value);
	}
	
	/**
	 * Message map values are parsed with MapProtocolComposer into schema and routine name;
	 * indexMap uses the MSL composer instead, and both record under the same map type.
	 */
	private void indexMsgmap(FCMBlock block, EStructuralFeature feature) {
		
		if ((block.eGet(feature)) == null) {
			return;
		}
		String value = block.eGet(feature).toString();
		MapProtocolComposer mpc = new MapProtocolComposer();
		recordReference(MBIndexConstants.INDEX_QNAME_MAP, 		
				new QName(mpc.getSchemaName(value), mpc.getRoutineName(value)), 
				block, feature.getName(), value);
	}
	
	private void indexMap(FCMBlock block, EStructuralFeature feature) {
		
		if ((block.eGet(feature)) == null) {
			return;
		}
		String value = block.eGet(feature).toString();
		MSLMapProtocolComposer mpc = new MSLMapProtocolComposer();
		recordReference(MBIndexConstants.INDEX_QNAME_MAP, 		
				new QName(mpc.getNamespace(value), mpc.getMapName(value)), 
				block, feature.getName(), value);
	}
	
	/**
	 * For example, "x/y/Comp.insca" gives namespace "x.y" and name "Comp.insca", keeping the
	 * extension; without a '/' after the first character, the namespace is the literal "[null]".
	 * Only names ending in "insca" or "outsca" are recorded, each under its own type. Failures are
	 * logged here, so indexProperties still goes on to its second chain.
	 */
	private void indexScaFilename(FCMBlock block, EStructuralFeature feature) {
		
		if ((block.eGet(feature)) == null) {
			return;
		}
		try {
			String value = block.eGet(feature).toString();										
			String scaCompdefName = value;
			int i = scaCompdefName.lastIndexOf('/');
			String scaCompdefNamespace = "[null]"; //$NON-NLS-1$
			if (i > 0) {
				scaCompdefNamespace = 
					scaCompdefName.substring(0,i);
				scaCompdefNamespace = scaCompdefNamespace.replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
				scaCompdefName = scaCompdefName.substring(i+1);
			}
			if (scaCompdefName.endsWith("insca")) { //$NON-NLS-1$
				recordReference(MBIndexConstants.INDEX_QNAME_INSCAFILE, 
						new QName(scaCompdefNamespace, scaCompdefName), block, feature.getName(), value);					
			} else if (scaCompdefName.endsWith("outsca")) { //$NON-NLS-1$
				recordReference(MBIndexConstants.INDEX_QNAME_OUTSCAFILE, 
						new QName(scaCompdefNamespace, scaCompdefName), block, feature.getName(), value);
			}
		} catch (Exception e) {
			MBIndexPlugin.log(e);			
		}
	}

	/**
	 * The flow's own entry, fixed at construction.
	 */
	public ElementInfo getFlowIndex() {
		return this.flowIndex;
	}
	
	public String getFlowNamespace() {
		return this.flowBrokerSchema;
	}

	/**
	 * Built from resolved on the first call that finds the cache empty, then cached. References
	 * recorded after a non-empty build are not added to the returned set, so call this only when
	 * indexing is done.
	 */
	public Set<ElementInfo> getReferenceIndices() {
		if (this.refedIndices.isEmpty()) {
			this.refedIndices = createElementInfos(this.resolved);
		}
		return this.refedIndices;
	}
		
	/**
	 * One ElementInfo per key, carrying that key's combined properties.
	 */
	private Set<ElementInfo> createElementInfos(Map<QNamePair, Properties> qnMaps) {
		// construct element info out of this information
		Set<ElementInfo> result = new HashSet<ElementInfo>(qnMaps.size());
		for (QNamePair name : qnMaps.keySet()) {
			Properties props = qnMaps.get(name);
			ElementInfo elemInfo = new ElementInfo(name, props);
			result.add(elemInfo);
		}		
		return result;
	}
	
	/**
	 * Simple reference form, with no positions and not flagged complex.
	 */
	private void recordReference(QName type, QName name, FCMBlock node, 
			String featureName, String dictionaryReferenceName) {	
		recordReference(type, name, node, featureName, new ArrayList<QName>(), dictionaryReferenceName, false);
	}
	
	/**
	 * Wraps one reference in a single-entry map and merges it into resolved; the node's MOF id,
	 * display name and href identify where it came from.
	 */
	private void recordReference(QName type, QName name, FCMBlock node, 
			String featureName, ArrayList<QName> positions, 
			String dictionaryReferenceName, boolean isComplexReference) {
		
		QNamePair qname = new QNamePair(type, name);		
		
		FlowReferenceInfo rinfo = new FlowReferenceInfo(
				MOF.getID(node), node.getDisplayName(), getNodeHref(node), featureName,
				positions, dictionaryReferenceName, isComplexReference);
		
		Map<QNamePair, Properties> qnMaps = new HashMap<QNamePair, Properties>();
		qnMaps.put(qname, rinfo);
		
		this.resolved = merge(resolved, qnMaps);
	}
	
	/**
	 * Form used by complex-property occurrences: no positions, not flagged complex, but carrying
	 * occurrence and correlator indexes.
	 */
	private void recordReference(QName type, QName name, FCMBlock node, 
			String featureName, String dictionaryReferenceName, 
			int occurrenceIndex, int correlatorIndex) {	
		recordReference(type, name, node, featureName, new ArrayList<QName>(), 
				dictionaryReferenceName, occurrenceIndex, correlatorIndex, false);
	}
	
	/**
	 * Same as the seven-argument form, except the FlowReferenceInfo also stores the occurrence and
	 * correlator indexes.
	 */
	private void recordReference(QName type, QName name, FCMBlock node, 
			String featureName, ArrayList<QName> positions, 
			String correlationVariableName, int occurrenceIndex,
			int correlatorIndex, boolean isComplexReference) {
		
		QNamePair qname = new QNamePair(type, name);				
		
		FlowReferenceInfo rinfo = new FlowReferenceInfo(
				MOF.getID(node), node.getDisplayName(), getNodeHref(node), featureName,
				positions, correlationVariableName, occurrenceIndex, correlatorIndex, isComplexReference);
		
		Map<QNamePair, Properties> qnMaps = new HashMap<QNamePair, Properties>();
		qnMaps.put(qname, rinfo);
		
		this.resolved = merge(resolved, qnMaps);
	}	
	
	/**
	 * Mutates and returns target itself; callers assign the result back to resolved, which is the
	 * same map.
	 */
	private Map<QNamePair, Properties> merge(Map<QNamePair, Properties> target,
			Map<QNamePair, Properties> parts) {
		// visit all entries in parts
		for (QNamePair elem : parts.keySet()) {
			Properties oldIntPrmLst = parts.get(elem);
			target = merge(target, elem, oldIntPrmLst);
		}		
		
		return target;
	}

	/**
	 * A null incoming value changes nothing. An existing non-null entry is replaced by the result
	 * of addProperties, so two nodes using the same ESQL module share one key, holding whatever
	 * addProperties combines from both. A key whose value is null is simply overwritten.
	 */
	private Map<QNamePair, Properties> merge(Map<QNamePair, Properties> target, QNamePair elem, Properties oldIntPrmLst) {
		if (oldIntPrmLst == null) {
			return target;
		}
		
		if (target.containsKey(elem)) {					
			Properties newIntPrmLst = (Properties) target.get(elem);
			if (newIntPrmLst != null) {
				// already present, so combine the properties
				newIntPrmLst = newIntPrmLst.addProperties(oldIntPrmLst);
				target.put(elem, newIntPrmLst);
			} else {
				target.put(elem, oldIntPrmLst);
			}
		} else {
			target.put(elem, oldIntPrmLst);
		}
		return target;
	}
	
	/**
	 * Get Href of fcm block. Here implementation specific URI generation
	 * is used to get a unique identifier within a flow.
	 * 
	 * @param node FCMBlock obj
	 * @return the URI of the block as a string, or null if none
	 */
	private String getNodeHref(FCMBlock node) {
		String result = null;
		
		if (node != null) {
			// The URI from EcoreUtil.getURI includes the fragment that locates the node inside its
			// resource, and that fragment is what tells nodes of one flow apart.
			URI createURI = EcoreUtil.getURI(node);
			if (createURI != null) {
				result = createURI.toString();
			}
		}
		
		return result;
	}
}
