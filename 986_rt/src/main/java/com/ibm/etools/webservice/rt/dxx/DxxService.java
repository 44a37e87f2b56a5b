package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxResultSetMetadata;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxResultSetMetaData;
import com.ibm.etools.webservice.rt.dxx.query.DQSOperation;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSTypes;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ReloadPolicy;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.Imports;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;
import com.ibm.etools.webservice.rt.xsd.XsiConstants;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DxxService extends Service {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	
	static final String WEB_ROWSET_DEFAULT_LOCATION = "/db2WebRowSet.xsd";
	
	// The list of ResultSetMetaData elements.
	private Vector metadataList;
	
	// An array of the names of the operations included in the service.
	private String[] operationNames;
	
	// A hashtable of the ResultSetMetaData elements keyed by name.
	private Hashtable metadatas;
	
	// The id is created by the group, and used to locate the Deployment Descriptor.
	private String id;
	boolean dqsService = false;
	
	/**
	 * Constructor.
	 */
	public DxxService(DxxGroup group, ResourceDescriptor resourceDescriptor, Document dadx) throws Exception {
		super(group, resourceDescriptor);
		WORFLogger.getLogger().log((short) 4, this, "DxxService(DxxGroup, ResourceDescriptor, Document)", "trace entry");

		setInstanceXsdConstants(new XsdConstants(2001));
		setInstanceXsiConstants(new XsiConstants(2001));

		if (resourceDescriptor == null || dadx == null) {
			throw new InternalError(WORFMessages.getMessage("WORF_MSG_080"));
		}
		Element elt = dadx.getDocumentElement();
		if (elt != null) {
			QName name = new QName(elt.getNamespaceURI(), elt.getLocalName());
			if (!DADX.E_DADX.equals(name)) {
				throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_029"));
			}
		}
		
		// Read optional elements and advance to the next child.
		elt = DOMUtils.getFirstChildElement(elt);
		
		// If the <documentation> element is present, create a WSDLDocumentation object and advance to the next element.
		if (elt != null) {
			QName name = new QName(elt.getNamespaceURI(), elt.getLocalName());
			if (DADX.E_DOCUMENTATION.equals(name) || DADX.E_DADXDOCUMENTATION.equals(name)) {
				wsdlDocumentation.setDocumentationElt(elt);
				elt = DOMUtils.getNextSiblingElement(elt);
			}
		}
		
		// If the <implements> element is present, create a <wsdl:import> element and advance to the next element.
		if (elt != null) {
			QName name = new QName(elt.getNamespaceURI(), elt.getLocalName());
			if (DADX.E_IMPLEMENTS.equals(name)) {
				String namespaceUri = elt.getAttribute("namespace");
				String locationUri = elt.getAttribute("location");
				setImplementsBinding(new Import(namespaceUri, locationUri));
				elt = DOMUtils.getNextSiblingElement(elt);
			}
		}
		
		// Process the <result-set-metadata> elements.
		metadataList = new Vector();
		metadatas = new Hashtable();
		while (elt != null) {
			QName name = new QName(elt.getNamespaceURI(), elt.getLocalName());
			if (!DADX.E_RESULT_SET_METADATA.equals(name)) {
				break;
			}
			DadxResultSetMetadata dadxResultSetMetadata = new DadxResultSetMetadata(elt);
			// Verify that the name of this <result-set-metadata> element has not already been specified.
			String operationName = dadxResultSetMetadata.getName();
			Object existing = metadatas.get(operationName);
			if (existing != null) {
				String args[] = { DADX.E_RESULT_SET_METADATA.getLocalPart(), operationName, dadx.getDocumentElement().getTagName()};
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008",args));
			}
			// Save the <metadata-column> elements in a DxxResultSetMetaData object.
			DxxResultSetMetaData metadata = new DxxResultSetMetaData(this, dadxResultSetMetadata);
			metadataList.addElement(metadata);
			metadatas.put(operationName, metadata);
			elt = DOMUtils.getNextSiblingElement(elt);
		}

		// This is because we still do not know the web service id.
		setOperations(new Hashtable());
		Vector service_names = new Vector();
		
		QName dqsQ = new QName ("http://schemas.ibm.com/db2/dxx/dadx", "DQS");
		if (elt != null && dqsQ.equals(new QName (elt.getNamespaceURI(), elt.getLocalName()))) {
			dqsService = true;
			setWsdlNamespaceUri("http://schemas.ibm.com/db2/dqs");
			setXsdNamespaceUri("http://schemas.ibm.com/db2/dqs/types/soap");
			setWsdlServiceNamespaceUri("http://schemas.ibm.com/db2/dqs/service");
			setWsdlBindingNamespaceUri("http://schemas.ibm.com/db2/dqs/binding");
			
			for (int i = 0; i < DQSOperation.DQS_OPERATIONS.length; i++) {
				DQSOperation operation = new DQSOperation(this, DQSOperation.DQS_OPERATIONS[i]);
				String operation_name = operation.getName();
				service_names.add(operation_name);
				operations.put(operation_name, operation);
			}
			
			// Advance to the next element.
			elt = DOMUtils.getNextSiblingElement(elt);
	    }
		
		if (elt != null && dqsService) {
			throw new DADXRuntimeException(WORFMessages.getMessage("NO_DQS_TAG_ALLOWED_WITH_DADX_OPERATIONS"));
		}

		// Process the <operation> elements.
		while (elt != null) {
			QName name = new QName(elt.getNamespaceURI(), elt.getLocalName());
			if (!DADX.E_OPERATION.equals(name)) {
				String args[] = { DADX.E_OPERATION.getLocalPart(), dadx.getDocumentElement().getTagName()};
				throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041",args));
			}
			DxxOperation dxxOperation = new DxxOperation(this, elt);
			String operationName = dxxOperation.getName();
			Object existing = operations.get(operationName);
			if (existing != null) {
				String args[] = { DADX.E_OPERATION.getLocalPart(), operationName, elt.getTagName()};
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008",args));
			}
			service_names.add(operationName);
			operations.put(operationName, dxxOperation);
			elt = DOMUtils.getNextSiblingElement(elt);
		}
		if (service_names.isEmpty()) {
			throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_007", dadx.getDocumentElement().getLocalName()));
		}
		operationNames = new String[ service_names.size() ];
		service_names.copyInto(operationNames);

		// Now that we know the web service id, we must create the Deployment Descriptor.
		DeploymentDescriptor dd = null;
		ReloadPolicy policy = group.getReloadPolicy();
		id = group.getWebServiceIDFromService(this);
		if (policy.isAutoReload()) {
			dd = makeDeploymentDescriptor(group, this, id);
		} else {
			dd = group.getDeploymentDescriptorFromServiceManager(id);
		}
		
		if (dd == null) {
			throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_127", id));
		}
		setDeploymentDescriptor(dd);
		
	}
	
	public Imports getImports(String requestUrl) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "getImports(HttpServletRequest)", "trace entry");
		Imports result = super.getImports(requestUrl);
		if (dqsService && requestUrl != null) {
			Object si = result.findSchemaImport("http://schemas.ibm.com/db2/dqs/db2WebRowSet");
			if (si == null) {
				StringBuffer buffer = new StringBuffer(GroupManager.makeLocationUri(requestUrl));
				buffer.append(WEB_ROWSET_DEFAULT_LOCATION);
				si = result.findSchemaImport("http://schemas.ibm.com/db2/dqs/db2WebRowSet");
				if (si == null) {
					result.addSchemaImport("http://schemas.ibm.com/db2/dqs/db2WebRowSet", buffer.toString());
				}
			}
		}
		return result;
	}
	
	public Schema makeSchema(String requestUrl) throws Exception {
        Schema schema = super.makeSchema(requestUrl);
		if (this.isDQSService()) {
			XsdConstants cons = null;
			String qCons = schema.getNamespaceEnvironment().qualifyName("http://schemas.ibm.com/db2/dqs/db2WebRowSet", "db2WebRowSet");
			DQSTypes consts = new DQSTypes(qCons);
			consts.addToSchema(schema);
		}

		return schema;
	}
	
	/**
	 * Add those elements from this service which define schema types.
	 *
	 * @param   schema     is the schema.
	 */
	public void addSchemaDefinitions(Schema schema) {
		WORFLogger.getLogger().log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry");
		for (int i = 0; i < metadataList.size(); i++) {
			DxxResultSetMetaData metadata = (DxxResultSetMetaData) metadataList.elementAt(i);
			metadata.addSchemaDefinitions(schema);
		}
	}
	
	/**
	 * Get a list of the <resultset-metadata> elements.
	 *
	 * @return a Vector
	 */
	public Vector getMetadataList() {
		return metadataList;
	}
	
	/**
	 * Get a mapping of the <metadata> elements by name.
	 *
	 * @return a Hashtable
	 */
	public Hashtable getMetadatas() {
		return metadatas;
	}
	
	/**
	 * Get the names of the operations included in this service.
	 *
	 * @return an array of strings.
	 */
	public String[] getOperationNames() {
		return operationNames;
	}

	/**
	 * Gets the class used to build mapping registries.
	 *
 	 * @exception com.ibm.etools.webservice.rt.framework.WORFRuntimeException a problem occurred getting the class.
	 *
	 * @return a class Object.
	 */
	public Class getMappingRegistryClass() throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "getMappingRegistryClass()", "trace entry");
		Factory factory = Factory.getInstance();
		return factory.getMappingRegistryClass();
	}
	
	/**
	 * Get the schema location for a given namespace.
	 *
	 * @param   requestUri     is the request URI, possibly null.
	 * @param   namespaceUri   is the namespace URI.
	 */
	public String locateNamespace(String requestUri, String namespaceUri) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "locateNamespace(HttpServletRequest, String)", "trace entry");
		DxxGroup dxxGroup = (DxxGroup)getGroup();
		String namespaceLocPath = dxxGroup.getNst().namespace_location(namespaceUri);
		return dxxGroup.makeAbsoluteUrl(requestUri, namespaceLocPath);
	}
	
	/**
	 * Constructs a Deployment Descriptor object.
	 *
	 * @param   group     is the current group of which the service is a member.
	 * @param   service   is this service.
	 * @param     id      A String that will be the service name of the service.
	 *
 	 * @exception com.ibm.etools.webservice.rt.framework.WORFRuntimeException a problem occurred accessing the Deployment Descriptor.
	 *
	 * @return an Object that implements the Deployment Descriptor.
	 */
	private DeploymentDescriptor makeDeploymentDescriptor( Group group, Service service, String id) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "makeDeploymentDescriptor(Group, Service, String)", "trace entry");
		Factory factory = Factory.getInstance();
		return factory.makeDeploymentDescriptor( group, service, id);
	}
	
    // Map SQL types to XML Schema types.
	public QName mapSqlToXml( int type)
	{
		WORFLogger.getLogger().log( (short) 4, this, "mapSqlToXml(int)", "trace entry");

		XsdConstants constants = getSchemaXsdConstants();
		String uri = constants.getNamespaceUri();
		String localName;

          switch (type) {
		  case Types.LONGVARCHAR:
		  case Types.CHAR:
              localName = "string";
              break;	/* XSD string */

		  case Types.DECIMAL:
		  case Types.NUMERIC:
              localName = "decimal";
              break;	/* XSD decimal */

		  case Types.TINYINT:
              localName = "byte";
              break;	/* XSD byte */

		  case Types.SMALLINT:
              localName = "short";
              break;	/* XSD short */

          case Types.INTEGER:
              localName = "int";
              break;	/* XSD int */

          case Types.BIGINT:
              localName = "long";
              break;	/* XSD long */

          case Types.REAL:
              localName = "float";
              break;	/* XSD float */

          case Types.FLOAT:
          case Types.DOUBLE:
              localName = "double";
              break;	/* XSD double */

          case Types.BINARY:
              localName = "binary";
              break;	/* XSD binary */

          case Types.DATE:
              localName = "date";
              break;	/* XSD date */

          case Types.TIME:
              localName = "time";
              break;	/* XSD time */

          case Types.TIMESTAMP:
              localName = constants.getDateTime();
              break;	/* XSD dateTime */

		  case Types.VARCHAR:
          case Types.CLOB:
              localName = "string";
              break;	/* XSD string */

          case Types.BLOB:
              localName = "binary";
              break;	/* XSD binary */

          default: {
              throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_119", String.valueOf(type)));
          }
      }
		QName name = new QName( uri, localName);
		return name;
	}

	public boolean isDQSService() {
		return dqsService;
	}
	
	public String getID() {
		return id;
	}
}
