/*
 * Parses a service descriptor XML entry into a map from each declared operation to the flows that
 * implement it. The constructor creates the map and then calls load. Load walks the services,
 * service, operations, operation and flows elements in the service namespace, and sorts each
 * operation and flow into a request-response or a request variant by its type attribute.
 * getOperationToImplMap hands out that map; its keys are the inner Operation objects, which
 * compare by identity, so two operations with the same name stay separate.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BrokerArchiveServiceDescriptorEntry extends BrokerArchiveDeployableEntry {
	public static String SERVICE_NS 					= "http://com.ibm.etools.mft.service"; //$NON-NLS-1$
	public static String SERVICE_SERVICES				= "services"; //$NON-NLS-1$
	public static String SERVICE_SERVICE 				= "service"; //$NON-NLS-1$
	public static String SERVICE_OPERATIONS 			= "operations"; //$NON-NLS-1$
	public static String SERVICE_OPERATION				= "operation"; //$NON-NLS-1$
	public static String SERVICE_OPERATION_NAME 		= "name"; //$NON-NLS-1$
	public static String SERVICE_OPERATION_TYPE		= "type"; //$NON-NLS-1$
	public static String SERVICE_OPERATION_TYPE_REQUEST_RESPONSE = "request-response";
	public static String SERVICE_FLOWS 				= "flows"; //$NON-NLS-1$
	public static String SERVICE_FLOW					= "flow"; //$NON-NLS-1$
	public static String SERVICE_FLOW_LOCATION			= "location"; //$NON-NLS-1$
	public static String SERVICE_FLOW_TYPE				= "type"; //$NON-NLS-1$
	public static String SERVICE_FLOW_TYPE_REQUEST_RESPONSE = "Request_Response"; //$NON-NLS-1$
	
	/**
	 * These inner classes are non-static, so creating one needs an enclosing descriptor entry
	 * instance.
	 */
	public abstract class Operation {
		public String name;
		private Operation(String name) {
			this.name = name;
		}
	}
	
	public class RequestResponseOperation extends Operation {
		RequestResponseOperation(String name) {
			super(name);
		}
	}
	
	public class RequestOperation extends Operation {
		RequestOperation(String name) {
			super(name);
		}
	}
	
	public abstract class OperationImplementation {
		public String location; 
		private OperationImplementation(String location) {
			this.location = location;
		}
	}
	
	public class RequestResponseImplementation extends OperationImplementation {
		RequestResponseImplementation(String location) {
			super(location);
		}
	}
	
	public class RequestImplementation extends OperationImplementation {
		RequestImplementation(String location) {
			super(location);
		}
	}
	
	private Map<Operation, List<OperationImplementation>> operationToImplMap = null;
	private boolean isLoaded = false;
	
	public Map<Operation, List<OperationImplementation>> getOperationToImplMap() {
		return operationToImplMap;
	}
	
	/**
	 * Constructor.
	 * @param fname
	 * @param fContents
	 * @param timestamp
	 * @param entryData
	 * @param document
	 */
	public BrokerArchiveServiceDescriptorEntry(String fname, byte[] fContents, long timestamp, String entryData, Document document,
											  BrokerArchiveIOFile archiveFile) {
		super(fname, fContents, timestamp, entryData, document, archiveFile);
		// Created before load, so getOperationToImplMap returns a map, possibly empty, even when
		// parsing fails.
		operationToImplMap = new HashMap<Operation, List<OperationImplementation>>(); 
		load();
	}
	
	private void load(){
		try {
			Document doc = null;
			InputSource is = new InputSource(new ByteArrayInputStream(fFileContents));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// elements are looked up by namespace; external entities are not resolved
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(is);
			// getElementsByTagNameNS searches all descendants, so each exactly-one test counts
			// nested matches too; with zero or several matches, load returns early.
			NodeList services = doc.getElementsByTagNameNS(SERVICE_NS, SERVICE_SERVICES);
			if (services.getLength() == 1 && services.item(0) instanceof Element) {
				Element srvs = (Element) services.item(0);
				NodeList service = srvs.getElementsByTagNameNS(SERVICE_NS, SERVICE_SERVICE);
				if (service.getLength() == 1 && service.item(0) instanceof Element) {
					Element srv = (Element) service.item(0);
					NodeList operations = srv.getElementsByTagNameNS(SERVICE_NS, SERVICE_OPERATIONS);
					if (operations.getLength() == 1 && operations.item(0) instanceof Element) {
						Element ops = (Element) operations.item(0);
						NodeList operation = ops.getElementsByTagNameNS(SERVICE_NS, SERVICE_OPERATION);
						// Operations added before an early return stay in the map, and isLoaded
						// stays false.
						for (int i=0; i<operation.getLength(); ++i) {
							Node n = operation.item(i);
							if (n instanceof Element) {
								Element op = (Element) n;
								String opName = op.getAttribute(SERVICE_OPERATION_NAME);
								String opType = op.getAttribute(SERVICE_OPERATION_TYPE);
								Operation operObj = null;
								// Only request-response selects the request-response kind; any
								// other value gives a RequestOperation, including a missing
								// attribute, which getAttribute returns as an empty string.
								if (SERVICE_OPERATION_TYPE_REQUEST_RESPONSE.equals(opType)) {
									operObj = new RequestResponseOperation(opName);
								} else {
									operObj = new RequestOperation(opName);
								}
								NodeList flows = op.getElementsByTagNameNS(SERVICE_NS, SERVICE_FLOWS);
								if (flows.getLength() == 1 && flows.item(0) instanceof Element) {
									Element flws = (Element) flows.item(0);
									NodeList flow = flws.getElementsByTagNameNS(SERVICE_NS, SERVICE_FLOW);
									List<OperationImplementation> opImpl = new ArrayList<OperationImplementation>(1);
									for (int j=0; j<flow.getLength(); ++j) {
										Node m = flow.item(j);
										if (m instanceof Element) {
											Element fl = (Element) m;
											String location = fl.getAttribute(SERVICE_FLOW_LOCATION);
											String flowType = fl.getAttribute(SERVICE_FLOW_TYPE);
											OperationImplementation opImplObj = null;
											// Flow types use a different spelling,
											// Request_Response; e.g. an operation getQuote of type
											// request-response with one flow of type
											// Request_Response at a/Quote.msgflow maps to a
											// RequestResponseOperation with one
											// RequestResponseImplementation.
											if (SERVICE_FLOW_TYPE_REQUEST_RESPONSE.equals(flowType)) {
												opImplObj = new RequestResponseImplementation(location);
											} else {
												opImplObj = new RequestImplementation(location);
											}
											if (opImplObj != null) {
												opImpl.add(opImplObj);
											}
										}
									}
									// Keys are new objects for each element, so a repeated
									// operation name adds a second entry instead of replacing the
									// first.
									operationToImplMap.put(operObj, opImpl);
								} else {
									// each operation must have exactly one flows element
									return;
								}
							}
						}
					} else {
						// exactly one operations element expected
						return;
					}
				} else {
					// exactly one service element expected
					return;
				}
			} else {
				// exactly one services element expected
				return;
			}
			
			
			// Reached only when all four levels matched and every operation had one flows element;
			// any exception is swallowed and leaves the map holding what was added so far.
			isLoaded = true;
		} catch(Exception e) {
			
		}
	}
}
