package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The over-arching goal of this class is to provide a consistent and reusable API
 * for developers working with WSDL-based docs. Before adding a new method, please reuse the
 * methods in this class to give it the same look and feel as some of the methods for
 * getting data out of WSDL-based documents.
 *
 */
public class DocumentInputBeanWSDL extends DocumentInputBean {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n Â© Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$
	
	/**
	 * The XMLSupportWSDL class is aware of well-known prefixes used within WSDL-based documents.  This
	 * implies that when XPath strings execute against a WSDL-based document, the XPath strings will use
	 * the wsdl:, xsd:, etc., prefixes.
	 */
	protected class XMLSupportWSDL extends XmlSupport {
			
		/**
		 * Well-known namespare URI used with WSDL-based documents.
		 */
		private static final String WSDL_NAMESPACE_URI ="http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
		
		/**
		 * Common namespace URI used with WSDL-based documents.
		 */
		private static final String XSD_NAMESPACE_URI ="http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
		
		/**
		 * Well-known prefix for the WSDL_NAMESPACE_URI
		 */
		private static final String WSDL_PREFIX = "wsdl"; //$NON-NLS-1$
		
		/**
		 * Well-known prefix for the XSD_NAMESPACE_URI 
		 */
		private static final String XSD_PREFIX = "xsd"; //$NON-NLS-1$
   
	   /**
        * Constructor.  Registers the wsdl: and xsd: prefixes with their namespace URIs
        * <ol> 
        * <li> http://schemas.xmlsoap.org/wsdl/ and </li>
        * <li> http://www.w3.org/2001/XMLSchema </li>
        * </ol>
        */
        public XMLSupportWSDL() {
           // The XPath strings in this class use the wsdl: prefix, so this mapping must be
           // registered before any evaluate call.
           HashMap<String, String> prefixes = new HashMap<String, String>();
           prefixes.put(WSDL_PREFIX, WSDL_NAMESPACE_URI);
           prefixes.put(XSD_PREFIX, XSD_NAMESPACE_URI);
           setPrefixResolver(new PrefixResolverImpl(prefixes));
		}
		
		public String getWSDLNamespaceURI() {
			return WSDL_NAMESPACE_URI;
		}
	};	

	private String interfaceName = null;

	private String name = null;

	private String namespaceURI = null;

	private IProject project = null;

	private XMLSupportWSDL xmlSupportWsdl = null;

	private Vector<String> operationNamesVector = new Vector<String>(1);

	/**
	 * With no file, initialize falls through to loadNamespace, which does nothing while the
	 * interface name, namespace and project are null.
	 */
	public DocumentInputBeanWSDL() {
		initialize();
	}

	public DocumentInputBeanWSDL(IFile ifile) {
		// The file must be set before initialize, because load decides between file and namespace
		// loading from getIFile.
		super();
		setIFile(ifile);
		initialize();
	}

	public DocumentInputBeanWSDL(String interfaceName, String namespaceURI,
			IProject project) {
		// These fields must be set before initialize, because loadNamespace acts only when all
		// three are non-null.
		super();
		setInterfaceName(interfaceName);
		setNamespaceURI(namespaceURI);
		setProject(project);
		initialize();
	}

	private void initialize() {
		// The XML support is created before load so that later XPath queries have the prefix
		// resolver available.
		setXmlSupportWsdl(new XMLSupportWSDL());
		load();
	}

	/**
	 * Acts as a delegate to load either the file or namespace.
	 */
	public void load() {
		// A file takes priority; the namespace path is used only when no file is set.
		if (getIFile() != null) {
			loadFile();
		} else {
			loadNamespace();
		}
	}

	/**
	 * Responsible for loading a WSDL file (*.wsdl).
	 *
	 */
	public void loadFile() {
		if (getIFile() != null) {
			// Parse the input and create a DOM Document object
			DocumentProvider docProvider = new DocumentProvider();
			// The result may be null, and it is stored as is, which later makes the operation
			// queries return empty or false.
			Document document = docProvider.parse(this.getIFile());
			
			// Store the DOM Document object for later use.
			this.setDocument(document);
		}
	}

	/**
	 * Intended to locate a WSDL file using the namespace; currently only builds the qualified name.
	 *
	 */
	public void loadNamespace() {
		// The qualified name is built and then discarded, so this path never sets a document.
		if (getInterfaceName() != null && getNamespaceURI() != null
				&& getProject() != null) {
			// insert code here to search for a WSDL document within the
			// namespace/project.
			XMLTypeUtil.createQName(getNamespaceURI(), getInterfaceName(), null);
		}
	}

	/**
	 * Used to determine if a specific operation is within this WSDL docuemnt.
	 * 
	 * @param operationName
	 *            The name of the operation that is being searched for.
	 * @return Returns true or false.
	 */
	public boolean hasOperation(String operationName) {
		boolean hasOperation = false;
		// The name must match exactly and is case-sensitive; the first call fills the
		// operation-name cache.
		if (getOperationNamesVector().contains(operationName)) {
			hasOperation = true;
		}
		return hasOperation;
	}

	/**
	 * 
	 * @return Returns the interface name.
	 */
	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * 
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param inInterface
	 *            The interface to set.
	 */
	public void setInterfaceName(String inInterface) {
		this.interfaceName = inInterface;
	}

	/**
	 * 
	 * @param inInterfaceName
	 *            The name to set.
	 */
	public void setName(String inInterfaceName) {
		this.name = inInterfaceName;
	}

	/**
	 * 
	 * @return Returns the namespaceURI.
	 */
	public String getNamespaceURI() {
		return namespaceURI;
	}

	/**
	 * 
	 * @param namespaceURI
	 *            The namespaceURI to set.
	 */
	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	/**
	 * 
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * 
	 * @param project
	 *            The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	
	public XMLSupportWSDL getXmlSupportWsdl() {
		return xmlSupportWsdl;
	}

	
	public void setXmlSupportWsdl(XMLSupportWSDL xmlSupportWsdl) {
		this.xmlSupportWsdl = xmlSupportWsdl;
	}

	
	
	
	/**
	 * Returns a vector of the operation names defined within this WSDL document.
	 * 
	 * @return A list of operation defined within this WSDL document 
	 *  
	 */
	public Vector getOperationNamesVector() {
		// Filled once and then cached, but an empty result is recomputed on every call, and a
		// document changed later is not reflected.
		if (operationNamesVector.isEmpty()) {
			NodeList nodeList = null;
			Node operationNode = null;
			Document doc = this.getDocument();
			String operationNameXPath = "//wsdl:definitions/wsdl:portType/wsdl:operation"; //$NON-NLS-1$

			if (doc != null) {
				XmlSupport xmlSupport = this.getXmlSupportWsdl();
				if (xmlSupport != null) {
					nodeList = xmlSupport.evaluate(doc, operationNameXPath);
					if (nodeList != null) {
						for (int i = 0; i < nodeList.getLength(); i++) {
							operationNode = nodeList.item(i);
							if(operationNode != null) {
								// A missing name attribute yields the empty string, which is still
								// added.
								String operationName = ((Element)operationNode).getAttribute("name"); //$NON-NLS-1$
								operationNamesVector.add(operationName);
							}
						}
					}
				} 
			} 	
		}
		return operationNamesVector;
	}
	

	/**
	 * For a given WSDL-based document and an operation name, returns whether
	 * this operation is one-way.  One-way operations within WSDL documents are
	 * identified as those lacking a 'wsdl:output' node.
	 * 
	 * @param operationName
	 *            The name of the operation that is being searched for within
	 *            the document managed by this object.
	 * @return True indicates that this operation is a one-way operation
	 *         false indicates that this operation is not a one-way operation
	 */
	public boolean isOneWayOperation(String operationName) throws IllegalArgumentException, NullPointerException {
		boolean isOneWayOperation = false; 
		Node operationNode = null;
		Node outputNode = null;

		if ((operationName == null) || (operationName.equals(""))) { //$NON-NLS-1$
			// The exception is constructed but not thrown, so null or empty names simply return
			// false.
			new IllegalArgumentException(Messages.DocumentInput_OperationNameException);
		} else if (operationName.indexOf('\'') < 0) {
			// A name with a quote could alter the XPath expression; no valid operation name contains one.
			Document doc = this.getDocument();
			// Example: the name getQuote gives
			// //wsdl:definitions/wsdl:portType/wsdl:operation[@name='getQuote'].
			String operationNameXPath = "//wsdl:definitions/wsdl:portType/wsdl:operation[@name=\'"+operationName+"\']"; //$NON-NLS-1$ //$NON-NLS-2$
			XmlSupport xmlSupport = this.getXmlSupportWsdl();
			if (doc != null && xmlSupport != null) {	
				operationNode = xmlSupport.evaluateSingleNode(doc, operationNameXPath);
				if(operationNode != null) {					
					// Searched relative to the operation node, so only its own direct wsdl:output
					// child counts.
					outputNode = xmlSupport.evaluateSingleNode(operationNode, "./wsdl:output"); //$NON-NLS-1$
					if(outputNode == null) {
						isOneWayOperation = true;
					}
				}
			} else {
				// The exception is constructed but not thrown, so a missing document or XML
				// support returns false.
				new NullPointerException(Messages.DocumentInputBeanWSDL_NullException);
			}
		}
				 
		// Also false when the operation is not found, so false alone does not prove an output
		// exists.
		return isOneWayOperation;		
	}
}
