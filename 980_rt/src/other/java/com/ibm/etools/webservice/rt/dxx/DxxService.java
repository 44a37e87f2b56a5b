/*
 * Builds a web service from a parsed DADX document and answers the schema, import and type-mapping
 * questions asked about it. The constructor checks the root element and reads its children in a
 * fixed order: optional documentation, an optional implements binding, any number of uniquely
 * named result-set metadata definitions, and then either a single DQS element or one or more
 * operation elements. The DQS element replaces the namespaces and installs every predefined DQS
 * operation. Next the constructor obtains a deployment descriptor, freshly built when the group
 * auto-reloads, otherwise taken from the service manager. The DQS flag set during construction
 * later changes what getImports and makeSchema add. The metadata list feeds addSchemaDefinitions,
 * and mapSqlToXml translates JDBC type codes into schema type names.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxResultSetMetadata;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxResultSetMetaData;
import com.ibm.etools.webservice.rt.dxx.query.DQSOperation;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSTypes;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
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

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

///////////////////////////////////////////////////////////////////////////////
//
// Sub-class Worf class Service, for Dxx deployment
//
///////////////////////////////////////////////////////////////////////////////

public class DxxService
  extends Service
{
  public static final String copyright =
   "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Appended to the request-derived base location to form the web rowset schema location. For a
   * base B, the location is "B/db2WebRowSet.xsd".
   */
  static final String WEB_ROWSET_DEFAULT_LOCATION = "/db2WebRowSet.xsd";
  private String[]    operationNames;
  /**
   * Metadata in document order; addSchemaDefinitions walks this list.
   */
  private             Vector metadataList;
  /**
   * The same metadata keyed by name, which is used to reject duplicate names.
   */
  private             Hashtable metadatas;
  private             String id;
  // set for a DQS service
  boolean dqsService = false;

  public DxxService(DxxGroup group, ResourceDescriptor resDescr, Document doc)
              throws Exception
  {
    super(group, resDescr);

    WORFLogger.getLogger().log((short) 4, this,
                      "DxxService(DxxGroup, ResourceDescriptor, Document)",
                      "trace entry");

    // Schema and instance constants are fixed to the 2001 variant before any element is parsed.
    setInstanceXsdConstants(new XsdConstants(2001));
    setInstanceXsiConstants(new XsiConstants(2001));

    if ((resDescr == null) || (doc == null))
      throw new InternalError(WORFMessages.getMessage("WORF_MSG_080"));

    // Grab doc element, and verify
    Element docElt = doc.getDocumentElement();
    // The root is only checked when present; a root from another namespace or with another local
    // name is a syntax error.
    if (docElt != null)
    if (!DADX.E_DADX.equals(new QName(docElt.getNamespaceURI(),
                  docElt.getLocalName()))) {
          throw new DADXSyntaxException(
              WORFMessages.getMessage("WORF_MSG_029"));
    }

    // Now process the various DADX elements

    // documentation is optional
    Element elt = DOMUtils.getFirstChildElement(docElt);
    if (elt != null)
    {
      // Either of the two documentation element forms is accepted, but only as the first child.
      if (DADX.E_DOCUMENTATION.equals(new QName(elt.getNamespaceURI(),
                                    elt.getLocalName())) ||
          DADX.E_DADXDOCUMENTATION.equals(new QName(elt.getNamespaceURI(),
                                    elt.getLocalName())))
      {
        wsdlDocumentation.setDocumentationElt(elt);
        elt = DOMUtils.getNextSiblingElement(elt);
      }
    }

    // implements binding is optional
    if (elt != null)
    {
      if (DADX.E_IMPLEMENTS.equals(new QName(elt.getNamespaceURI(),
                                    elt.getLocalName())))
      {
        String namespace = elt.getAttribute("namespace");
        String location  = elt.getAttribute("location");
        this.setImplementsBinding(new Import(namespace, location));
        elt = DOMUtils.getNextSiblingElement(elt);
      }
    }

    // optional result set metadata
    metadataList = new Vector();
    metadatas    = new Hashtable();

    // Metadata definitions must follow the optional elements without a gap. The first other
    // element ends the loop, and a repeated name throws.
    while ((elt != null) && DADX.E_RESULT_SET_METADATA.equals(
                                      new QName(elt.getNamespaceURI(),
                                                elt.getLocalName())))
    {
      DadxResultSetMetadata dadxRsmd = new DadxResultSetMetadata(elt);
      String                rsmdName = dadxRsmd.getName();

      if (metadatas.get(rsmdName) != null)
      {
        String[] arg = new String[3];
        arg[0] = DADX.E_RESULT_SET_METADATA.getLocalPart();
        arg[1] = rsmdName;
        arg[2] = docElt.getTagName();
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", arg));
      }

      // add this metadata to the vector of metadata, and the table
      DxxResultSetMetaData dxxRsmd = new DxxResultSetMetaData(this, dadxRsmd);
      metadataList.addElement(dxxRsmd);
      metadatas.put(rsmdName, dxxRsmd);

      elt = DOMUtils.getNextSiblingElement(elt);
    }

    // operation(s) are mandatory elements

       setOperations(new Hashtable());
    Vector opNames    = new Vector();

    // check for DQS service
    if ((elt != null ) && (new QName("http://schemas.ibm.com/db2/dxx/dadx", "DQS")).equals(new QName(elt.getNamespaceURI(), elt.getLocalName())))
    {
         dqsService = true;
        setWsdlNamespaceUri("http://schemas.ibm.com/db2/dqs");
        setXsdNamespaceUri("http://schemas.ibm.com/db2/dqs/types/soap");
        setWsdlServiceNamespaceUri("http://schemas.ibm.com/db2/dqs/service");
        setWsdlBindingNamespaceUri("http://schemas.ibm.com/db2/dqs/binding");

        // for DQS adds
        for( int i=0; i<DQSOperation.DQS_OPERATIONS.length; i++ )
        {
           OperationSupport dqsOp = new DQSOperation(this, DQSOperation.DQS_OPERATIONS[i]);
           String opName = dqsOp.getName();
           opNames.add(opName);
           operations.put(opName, dqsOp);
        }
        elt = DOMUtils.getNextSiblingElement(elt);
    }
    if ((elt != null) && dqsService)
    {
       throw new DADXRuntimeException(WORFMessages.getMessage("NO_DQS_TAG_ALLOWED_WITH_DADX_OPERATIONS"));
    }
    // Each remaining element must be an operation with a name that is not already in the
    // operations table installed by setOperations above.
    while (elt != null) {

      if (!DADX.E_OPERATION.equals(new QName(elt.getNamespaceURI(),
                                             elt.getLocalName())))
      {
        String[] arg = new String[2];
        arg[0] = DADX.E_OPERATION.getLocalPart();
        arg[1] = doc.getDocumentElement().getTagName();
        throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041", arg));
      }

      OperationSupport dxxOp = new DxxOperation(this, elt);
      String              opName = dxxOp.getName();

      if (operations.get(opName) != null)
      {
        String[] arg = new String[3];
        arg[0] = DADX.E_OPERATION.getLocalPart();
        arg[1] = opName;
        arg[2] = elt.getTagName();
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", arg));
      }

      opNames.add(opName);
      operations.put(opName, dxxOp);

      elt = DOMUtils.getNextSiblingElement(elt);
    }
    // A document with neither a DQS element nor any operation element is rejected.
    if (opNames.isEmpty())
    {
      throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_007", docElt.getLocalName()));
    }

    // operationNames keeps operations in document order, DQS ones first, which the Hashtable alone
    // would not.
    operationNames = new String[opNames.size()];
    opNames.copyInto(operationNames);

    // Now initialize and save the Deployment Descriptor.

    DeploymentDescriptor dd = null;
    ReloadPolicy     rePol = group.getReloadPolicy();

    // Find the id based on the resource name seen in this service
    id = group.getWebServiceIDFromService(this);

    // With auto-reload a new descriptor is made through the factory; otherwise the one registered
    // under this service's id is reused. Getting none from either path is an error.
    if (rePol.isAutoReload())
      dd = this.makeDeploymentDescriptor(group, this, id);
    else
      dd = group.getDeploymentDescriptorFromServiceManager(id);

    if (dd == null)
    {
      throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_127", id));
    }
    this.setDeploymentDescriptor(dd);

    // Done!

    return;
  }


  public Imports  getImports(HttpServletRequest request)
     throws Exception
  {
    WORFLogger.getLogger().log((short) 4, this,
                      "getImports(HttpServletRequest)",
                      "trace entry");

    Imports imported = super.getImports(request);

    String qualifiedUri = null;
    // Only DQS services add the web rowset import, and only when a request is available to build
    // its location from. An existing import for that namespace is left alone.
    if (dqsService && (request != null))
    {
        qualifiedUri =  "http://schemas.ibm.com/db2/dqs/db2WebRowSet";
        if (imported.findSchemaImport(qualifiedUri) == null)
        {
          StringBuffer location = new StringBuffer(
                            GroupManager.makeLocationUri(request));
          location.append(WEB_ROWSET_DEFAULT_LOCATION);
          if (imported.findSchemaImport(qualifiedUri) == null)
          {
             imported.addSchemaImport(qualifiedUri, location.toString());
          }
        }
    }
    return imported;
  }


  public Schema makeSchema(HttpServletRequest request)
     throws Exception
  {
    // DQS types are added after the base schema is built. This lets them use a prefix registered
    // for the web rowset namespace in that schema's namespace environment.
    Schema resultSchema = super.makeSchema(request);

    // Now do DQS handling
    if (isDQSService())
    {
       String qualifiedUri = null;
       DQSTypes dqsTypes = null;
       qualifiedUri =  "http://schemas.ibm.com/db2/dqs/db2WebRowSet";
       String pfx = resultSchema.getNamespaceEnvironment().qualifyName(qualifiedUri , "db2WebRowSet");
       dqsTypes = new DQSTypes(pfx);
       dqsTypes.addToSchema(resultSchema);
    }

    return resultSchema;
  }


  /**
   * Adds schema definitions for each result-set metadata, in document order.
   */
  public void  addSchemaDefinitions(Schema schema)
  {
     WORFLogger.getLogger().log((short) 4, this,
                      "addSchemaDefinitions(Schema)",
                      "trace entry");

    for (int idx = 0; idx < metadataList.size(); idx++)
    {
      DxxResultSetMetaData dxxRsmd =
         (DxxResultSetMetaData) metadataList.elementAt(idx);
      dxxRsmd.addSchemaDefinitions(schema);
    }

    return;
  }


     public Vector getMetadataList() {
       return metadataList;
     }


     public Hashtable getMetadatas() {
       return metadatas;
     }


     public String[] getOperationNames() {
         return operationNames;
     }


     public Class getMappingRegistryClass() throws WORFRuntimeException {
         WORFLogger.getLogger().log((short) 4, this,
                      "getMappingRegistryClass()",
                      "trace entry");

        Class mappingRegistryClass = Factory.getInstance().
               getMappingRegistryClass();

        return mappingRegistryClass;
     }


     public String locateNamespace(HttpServletRequest
                                              request,
                                              String ns) throws Exception
     {
         WORFLogger.getLogger().log((short) 4, this,
                      "locateNamespace(HttpServletRequest, String)",
                      "trace entry");

       // The namespace's location comes from the group's namespace table and is made absolute
       // against the current request.
       DxxGroup dgroup   = (DxxGroup)   this.getGroup();
       String returnvalue = dgroup.makeAbsoluteUrl(request, dgroup.getNst().
            namespace_location(ns));

       return returnvalue;
     }


     private DeploymentDescriptor makeDeploymentDescriptor(Group group,
                                 Service service,
                                 String webServiceId) throws WORFRuntimeException{
         WORFLogger.getLogger().log((short) 4, this,
                      "makeDeploymentDescriptor(Group, Service, String)",
                      "trace entry");

       DeploymentDescriptor dd =
            Factory.getInstance().makeDeploymentDescriptor(group, service,
            webServiceId);
       return dd;
     }


  // Translate a sql type to an equivalent Xsd type

  public QName mapSqlToXml(int sqlType) {
         WORFLogger.getLogger().log((short) 4, this,
                      "mapSqlToXml(int)",
                      "trace entry");

   XsdConstants xsdConst = this.getSchemaXsdConstants();
   String uri = xsdConst.getNamespaceUri();

   String xmlTypeName = null;
   switch (sqlType) {
      case Types.SMALLINT:
        xmlTypeName = "short";
        break;
      case Types.INTEGER:
        xmlTypeName = "int";
        break;
      case Types.BIGINT:
        xmlTypeName = "long";
        break;
      case Types.DECIMAL:
      case Types.NUMERIC:
        xmlTypeName = "decimal";
        break;
      case Types.REAL:
        xmlTypeName = "float";
        break;
      case Types.DOUBLE:
      case Types.FLOAT:
        xmlTypeName = "double";
        break;
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.CLOB:
      case Types.LONGVARCHAR:
        xmlTypeName = "string";
        break;
      case Types.DATE:
        xmlTypeName = "date";
        break;
      case Types.TIME:
        xmlTypeName = "time";
        break;
      case Types.TIMESTAMP:
        xmlTypeName = xsdConst.getDateTime();
        break;
      case Types.BINARY:
      case Types.BLOB:
        xmlTypeName = "binary";
        break;
      case Types.TINYINT:
        xmlTypeName = "byte";
        break;
      default:
       {
        throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_119", String.valueOf(sqlType)));
       }
   }

   QName opQname = new QName(uri, xmlTypeName);
   return opQname;
  }

   /**
   * isDQSService.
   * @return DQSService info
   */
    public boolean isDQSService( )
    {
        return dqsService;
    }


   /**
   *
   * @return id
   */
    public String getID()
    {
        return id;
    }

}
