package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.element.ConnectorServiceFile;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderConnectorServiceOperation;
import com.ibm.etools.mft.navigator.resource.element.lib.WSDLFile;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.icu.util.StringTokenizer;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * This class provides utility methods to get service related info from Symbol table
 */
public class ConnectorServiceUtils {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** File extensions for services */
    public static final String XSD_FILE_EXTENSION = "xsd"; //$NON-NLS-1$
    public static final String WSDL_FILE_EXTENSION = "wsdl"; //$NON-NLS-1$
    public static final String DBM_FILE_EXTENSION = "dbm"; //$NON-NLS-1$
    public static final String SERVICE_FILE_EXTENSION = "service"; //$NON-NLS-1$
    public static final String SERVICE_FILE_EXTENSION_WITH_DOT = ".service"; //$NON-NLS-1$
    
    /** Constants used to parse information in the symbol table */
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$
    public static final String PLATFORM_RESOURCE_URI_PREFIX = "platform:/resource"; //$NON-NLS-1$
    public static final String OPERATION_TYPE_PREFIX = "operationType#/-/"; //$NON-NLS-1$
    public static final String OPERATION_SYMBOL_KEY = "#/-/operation"; //$NON-NLS-1$
    private static final String DB_CONNECTOR_QNAME_DATA = "serviceType:com/ibm/mft/connector/dbConnector:DBConnector"; //$NON-NLS-1$

    /** General service/operation icon path */
    public static final String GENERAL_SERVICE_CONNECTOR_PATH = "full/obj16/connector_service_obj.gif"; //$NON-NLS-1$
    
    /**
     * This is a utility method to get all services in a given project
     * 
     * @param project
     * @param parent
     * @return List<Object> a list of ConnectorServiceFile objects in given project
     */
    public static List<Object> getServices(IProject project, Object parent) {
        List<Object> services = new ArrayList<Object>();

        if (project == null || project.getName() == null || parent == null) {
            return services;
        }

        ISelectOperation selectOperation = new ISelectOperation() {
            public boolean select(IRow row) {
                boolean result = false;
                IColumn column = row.getTable().getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
                Object data = row.getColumnValue(column);
                if (data instanceof String) {
                    String symbol = (String) data;
                    // Both checks are on the lower-cased symbol, so "Service:" prefixes and
                    // ".SERVICE" suffixes also match.
                    result = symbol.toLowerCase().startsWith("service:") && symbol.toLowerCase().endsWith(SERVICE_FILE_EXTENSION_WITH_DOT); //$NON-NLS-1$
                }
                return result;
            }
        };

        // symbol table stores all the info of IFile object. In order to get the services,
        // we need to get all the symbols that represents the services
        IRow[] rows = NavigatorUtils.SYMBOL_TABLE.selectRows(selectOperation);
        for (IRow row : rows) {
            IColumn column = row.getTable().getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
            IFile serviceFile = uriToIFile((String) row.getColumnValue(column));

            // Project names are compared rather than IProject objects; rows for files that no
            // longer exist are skipped because the symbol table can hold stale entries.
            if (serviceFile != null && serviceFile.exists() && serviceFile.getProject() != null && project.getName().equals(serviceFile.getProject().getName())) {
                services.add(new ConnectorServiceFile(serviceFile, parent));
            }
        }
        return services;
    }

    /**
     * Utility method to get a corresponding service image descriptor
     * 
     * @param serviceFileURI
     * @return ImageDescriptor of the service based on its connector
     */
    public static ImageDescriptor getServiceImageDescriptor(String serviceFileURI) {
        return getImageDescriptorOfConnector(getConnectorQName(serviceFileURI));
    }

    /**
     * This is a utility method to get the connector qName
     * 
     * @param uri
     * @return String connector qName
     */
    public static String getConnectorQName(String uri) {
        String qName = null;
        if (uri == null) {
            return qName;
        }
        // get all the rows which has "obj absolute uri" column value matching with the given uri
        IRow[] rows = NavigatorUtils.SYMBOL_TABLE.selectRows(new String[] { "OBJ_ABSOLUTE_URI" }, //$NON-NLS-1$
                new String[] { uri });
        for (IRow row : rows) {
            // get the 'data' column from the row
            IColumn column = row.getTable().getColumn("DATA"); //$NON-NLS-1$
            Object data = row.getColumnValue(column);
            if (data instanceof String) {
                // data format for the connector qname will be "serviceType:servicetypeimpl"
                // Keep in mind that, if a new format is used to store the qname in symbol table, method needs to be updated.
                String dataStr = (String) data;
                int index = dataStr.indexOf("serviceType:"); //$NON-NLS-1$
                if (index != -1) {
                    // Everything after the first "serviceType:" is the qName; for
                    // "serviceType:a/b:C" this gives "a/b:C". The first matching row wins.
                    qName = dataStr.substring(index + "serviceType:".length()); //$NON-NLS-1$
                    return qName;
                }
            }
        }
        return qName;
    }
    
    /**
     * This method returns the qname of given connectorService file.
     * 
     * @param connectorServiceFile
     * @return string connector qname
     */
    public static String getConnectorQName(IFile connectorServiceFile) {
        String qName = null;
        
        if (connectorServiceFile == null || !connectorServiceFile.exists()) {
            return qName;
        } else {
            // Delegates to the string form using the same "platform:/resource" URI layout that the
            // symbol table keys on.
            qName = getConnectorQName(fileToURI(connectorServiceFile));
        }

        return qName;
    }
    /**
     * This method returns the connectorService image descriptor.
     * @param qName
     * @return ImageDescriptor
     */
    public static ImageDescriptor getImageDescriptorOfConnector(String qName) {
        ImageDescriptor result = null;
        // The registry is read before the qName check, so a null qName still costs one registry
        // call and then falls back to the default icon.
        ConnectorRegObject[] regObjects = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();
        if (qName != null && regObjects != null) {
            ConnectorRegObject regObject = null;
            for (int i = 0; i < regObjects.length; i++) {
                // The first registered connector with an equal qName is used; later duplicates are
                // ignored.
                if (qName.equals(regObjects[i].getQName())) {
                    regObject = regObjects[i];
                    break;
                }
            }
            if (regObject != null && regObject.getDiscovery() != null && regObject.getDiscovery().getPluginId() != null && regObject.getDiscovery().getIcon() != null) {
                String pluginId = regObject.getDiscovery().getPluginId();
                String iconPath = regObject.getDiscovery().getIcon();
                Bundle bundle = Platform.getBundle(pluginId);
                if (bundle != null) {
                    URL url = FileLocator.find(bundle, new Path(iconPath), null);
                    if (url != null) {
                        result = ImageDescriptor.createFromURL(url);
                    }
                }
            }
        }
        // Return the default service image descriptor if result is null
        if (result == null) {
            result = getDefaultServiceImageDescriptor();
        }
        return result;
    }
    
    /**
     * Returns a generic image descriptor for Services
     * 
     * @return a generic image descriptor for Services
     */
    private static ImageDescriptor getDefaultServiceImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor(ConnectorServiceUtils.GENERAL_SERVICE_CONNECTOR_PATH);
    }
    
    /**
     * This is a utility method to get .xsd and .wsdl files under given service file
     * 
     * @param parent
     * @param project
     * @param servicePath
     * @return List<Object> a list of service file resources(xsd files or WSDL file types) under given ConnectorServiceFile
     */
    @SuppressWarnings("unchecked")
    public static List<Object> getServiceFileResources(Object parent, IProject project, String servicePath) {

        List<Object> fileResources = new ArrayList<Object>();
        if (parent == null || project == null || servicePath == null) {
            return fileResources;
        }

        // Files sharing a namespace are grouped under one LibraryNamespace node, keyed by the
        // namespace string.
        Map<String, LibraryNamespace> namespaceMap = new HashMap<String, LibraryNamespace>();
        
        // select rows from service post resource table with service file's absolute uri
        IRow[] withServiceFileRows = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable().selectRows(
                new String[] { "UP_ABSOLUTE_URI" }, //$NON-NLS-1$
                new String[] { servicePath });

        // Since the symbol tables store information for depth 1 resources of a file,
        // we need to navigate to 2nd level resources by getting the "down absolute
        // uri" column value from the row
        for (IRow row : withServiceFileRows) {
            IColumn column = row.getTable().getColumn("DOWN_ABSOLUTE_URI"); //$NON-NLS-1$
            if (row.getColumnValue(column) instanceof String) {

                IFile serviceFile = uriToIFile((String) row.getColumnValue(column));
                
                // Only .xsd and .wsdl dependents in the same project are listed; the extension
                // test is case-insensitive.
                if (serviceFile != null && serviceFile.exists() && serviceFile.getFileExtension() != null && serviceFile.getProject() != null && serviceFile.getProject().getName() != null &&
                        serviceFile.getProject().getName().equals(project.getName()) &&  
                       (XSD_FILE_EXTENSION.equals(serviceFile.getFileExtension().toLowerCase()) 
                    || WSDL_FILE_EXTENSION.equals(serviceFile.getFileExtension().toLowerCase()))) {

                    int serviceFileType = VirtualFolderUtils.getVFType(serviceFile);
                    Object vfObject = VirtualFolderUtils.createVirtualFileObject(serviceFileType, serviceFile, parent);

                    if (!VirtualFolderUtils.isHideNamespaces()
                            && VirtualFolderUtils.supportsShowingNamespaces(serviceFileType)) {

                        // Namespaces are required for this file.

                        String namespace = VirtualFolderUtils.getNamespace(serviceFile);
                        // An empty namespace is treated like no namespace, and the file is listed
                        // directly under the parent.
                        if (namespace != null && !EMPTY_STRING.equals(namespace)) {
                            // We have a namespace to use.
                            LibraryNamespace ns = (LibraryNamespace) namespaceMap.get(namespace);
                            if (ns == null) {
                                ns = new LibraryNamespace(project, parent, namespace);
                                namespaceMap.put(namespace, ns);
                            }
                            ns.addChild(ns.getKey(serviceFile), vfObject);
                        } else {
                            // We do not have a namespace to use. We add this
                            // file to the vf components list.
                            fileResources.add(vfObject);
                        }
                    } else {
                        fileResources.add(vfObject);
                    }
                }
            }
        }
        // Namespace nodes are appended after all plain files, in HashMap order, so their order is
        // not fixed.
        fileResources.addAll(namespaceMap.values());
        namespaceMap.clear();

        return fileResources;
    }
    
    /**
     * This is a utility method to validate if given IFile is part of Service
     * 
     * @param file
     * @return boolean true indicates that given file is part of connector service
     */
    public static boolean isServiceFileResource(Object file) {
        boolean result = false;
        IFile serviceFile = null;
        
        if (file instanceof IFile) {
            serviceFile = (IFile)file;
        } else if (file instanceof MSGAbstractFile) {
            serviceFile = ((MSGAbstractFile) file).getFile();
        }
        
        if (serviceFile == null || !serviceFile.exists()) {
            return result;
        }
        
        String serviceFileObjAbsoluteURI = fileToURI(serviceFile);

        // select rows from post resource table with given file's absolute uri 
        IRow[] postRows = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable().selectRows(
                new String[] { "DOWN_ABSOLUTE_URI" }, //$NON-NLS-1$
                new String[] { serviceFileObjAbsoluteURI });

        for (IRow row : postRows) {
            IColumn column = row.getTable().getColumn("UP_ABSOLUTE_URI"); //$NON-NLS-1$
            // The file counts as part of a service if any file that depends on it ends with
            // ".service", compared case-insensitively.
            if (row.getColumnValue(column) instanceof String && ((String)row.getColumnValue(column)).toLowerCase().endsWith(SERVICE_FILE_EXTENSION_WITH_DOT)) {
                return true;
            }
        }
        
        return result;
    }
    
    /**
     * This is a utility method to return the post resources (dependents) of given file
     * 
     * @param file
     * @return List<IFile> a list of post resources(agg.xsd etc) under given file
     */
    public static List<IFile> getServiceFileDependents(IFile file) {
        List<IFile> fileResources = new ArrayList<IFile>();
        if(file==null) {
            return fileResources;
        }
        
        String filePath = fileToURI(file);
     // select rows from the post resource table with filePath uri
        IRow[] withServiceFileRows = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable().selectRows(
                new String[] { "UP_ABSOLUTE_URI" }, //$NON-NLS-1$
                new String[] { filePath });

        // Since the symbol tables store information for depth 1 resources of a file,
        // we need to navigate to 2nd level resources by getting the "down absolute
        // uri" column value from the row
        boolean isDBServiceFile = isDBServiceFile(file);
        for (IRow row : withServiceFileRows) {
            IColumn column = row.getTable().getColumn("DOWN_ABSOLUTE_URI"); //$NON-NLS-1$
            if (row.getColumnValue(column) instanceof String) {
                IFile serviceFile = uriToIFile((String) row.getColumnValue(column));
                // isAccessible also excludes files in closed projects; for DB service files, .dbm
                // dependents are left out.
                if (serviceFile != null && serviceFile.exists() && serviceFile.isAccessible() &&
                    (!isDBServiceFile || (isDBServiceFile && !isDBMFile(serviceFile)))){      /*dbm files are skipped for DB service files*/
                    
                    fileResources.add(serviceFile);    
                }  
            }
        }

        return fileResources;
    }
    
    /**
     * Returns true only for a "dbm" extension in any case; null files and files without an
     * extension return false.
     */
    public static boolean isDBMFile(IFile serviceFile){
        boolean result =false;
        if(serviceFile == null || serviceFile.getFileExtension() == null){
            return result;
        }
        
        result = serviceFile.getFileExtension().toLowerCase().equals(ConnectorServiceUtils.DBM_FILE_EXTENSION);       
        return result;
    }
    
    /**
     * This is a utility method to get all the operations of a given connectorService file
     * 
     * @param parent
     * @param project
     * @param servicePath
     * @param wsdlFile
     * @return List<Object> a list of Operations under given WSDLFile or Connector service file
     */
    public static List<Object> getOperations(Object parent, IProject project, String servicePath,
            WSDLFile wsdlFile) {
        List<Object> operations = new ArrayList<Object>();

        // Unlike the other getters, parent and project are not checked here and are passed as they
        // are into each operation node.
        if (servicePath == null) return operations;
        
        Map<String, VirtualFolderConnectorServiceOperation> operationMap = new HashMap<String, VirtualFolderConnectorServiceOperation>();
        
        // select rows from symbol table with path matching to servicePath
        IRow[] rows = NavigatorUtils.SYMBOL_TABLE.selectRows(new String[] { "OBJ_ABSOLUTE_URI" }, new String[] { servicePath }); //$NON-NLS-1$
        for (IRow row : rows) {
            IColumn column = row.getTable().getColumn("SIGNATURE"); //$NON-NLS-1$
            Object rowObject = row.getColumnValue(column);
            if (rowObject instanceof String) {
                String signatureValue = (String)rowObject;
                // Signature value for the corresponding service file will have all the operations
                // separated by the delimiter characters of #/-/
                StringTokenizer st = new StringTokenizer(signatureValue, "#/-/"); //$NON-NLS-1$
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    // Only tokens with the "service:operation:" prefix become operations; for a
                    // token "service:operation:getOrder" the name is "getOrder".
                    if (token != null && token.startsWith("service:operation:")) { //$NON-NLS-1$
                        String opName = token.substring("service:operation:".length()); //$NON-NLS-1$
                        VirtualFolderConnectorServiceOperation vfOp = new VirtualFolderConnectorServiceOperation(project, parent, opName);
                        operations.add(vfOp);
                        // A duplicate operation name adds a second list entry, but the map keeps
                        // only the last one, so only that entry gets an operation type from the
                        // WSDL rows below.
                        operationMap.put(opName, vfOp);
                    }
                }
            }
        }           
         
        if ((wsdlFile != null)) {
            // select rows of wsdl file from symbol table
            IRow[] wsdlFileRows = NavigatorUtils.SYMBOL_TABLE.selectRows(new String[] { "OBJ_ABSOLUTE_URI" }, //$NON-NLS-1$
                    new String[] { ConnectorServiceUtils.fileToURI(wsdlFile.getFile()) });
            
            for (IRow row : wsdlFileRows) {
                IColumn column = row.getTable().getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
                Object rowObject = row.getColumnValue(column);
                if (rowObject instanceof String) {
                    String operationSymbolValue = (String)rowObject;
                    // Check if it is an operation symbol
                    int index = operationSymbolValue.lastIndexOf(ConnectorServiceUtils.OPERATION_SYMBOL_KEY);
                    if (index != -1) {
                        // Parse the symbol value to get operation qname and operation name
                        operationSymbolValue = operationSymbolValue.substring(index + ConnectorServiceUtils.OPERATION_SYMBOL_KEY.length());
                        QName qName = QName.valueOf(operationSymbolValue);
                        
                        String operationName = qName.getLocalPart();
                        String operationType = getOperationTypeFromDataColumnValue(row);
                        
                        // Matching is by local part only, so WSDL operations with the same local
                        // name in different namespaces map to the same service operation, and the
                        // later row wins.
                        VirtualFolderConnectorServiceOperation operation = operationMap.get(operationName);
                        if (operation != null){
                            // Operations with no matching WSDL row keep a null type, which
                            // getOperationImageDescriptor shows with the generic operation icon.
                            operation.setOperationType(operationType);
                        }
                    }
                }
            }
        
        }
        
        // Sorting runs after types are set; it orders the same list objects, so the map entries
        // stay valid.
        return sortOperations(operations);
    }
    
    /**
     * This method gets the operation type from the "Data" column in the given row of symbol table
     * @param row
     * @return String Operation type(Request-Response or One-Way)
     */
    private static String getOperationTypeFromDataColumnValue(IRow row) {
        // The operation type is the text after the last "operationType#/-/" in DATA, or null if
        // that marker is absent.
        String operationType = null;
        if (row == null)
            return operationType;
        
        IColumn column = row.getTable().getColumn("DATA"); //$NON-NLS-1$
        if (column != null) {
            Object rowObject = row.getColumnValue(column);
            if (rowObject instanceof String) {
                String dataValue = (String)rowObject;
                int index = dataValue.lastIndexOf(ConnectorServiceUtils.OPERATION_TYPE_PREFIX);
                if (index != -1) {
                    operationType = dataValue.substring(index + ConnectorServiceUtils.OPERATION_TYPE_PREFIX.length());
                }
            }
        }
        
        return operationType;
    }
    
    /**
     * Returns a image descriptor for the given operationType
     * 
     * @param operationType
     * @return ImageDescriptor
     */
    public static ImageDescriptor getOperationImageDescriptor(String operationType) {
        ImageDescriptor operationImageDescriptor = null;  
        if (operationType == null) {
            // Return a generic image if no operation type is known
            operationImageDescriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/operation_obj.gif"); //$NON-NLS-1$
        } else if (OperationType.REQUEST_RESPONSE.toString().equals(operationType)) {   
            operationImageDescriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/op_reqresp.gif"); //$NON-NLS-1$
        } else if (OperationType.ONE_WAY.toString().equals(operationType)) {
            operationImageDescriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/op_oneway.gif"); //$NON-NLS-1$
        }
        return operationImageDescriptor;
    }
    
    /**
     * Sort the operations based on operation names
     * 
     * @param operations
     * @return sorted list of operations
     */
    private static List<Object> sortOperations(List<Object> operations) {
        // A null list is returned as null, and an empty list is returned as it is.
        if (operations == null || operations.size() <= 0) return operations;
        
        Collections.sort(operations, new Comparator<Object>() {
            
            public int compare(Object op1, Object op2) {
                if (op1 instanceof VirtualFolderConnectorServiceOperation && op2 instanceof VirtualFolderConnectorServiceOperation) {
                    VirtualFolderConnectorServiceOperation vfOp1 = (VirtualFolderConnectorServiceOperation)op1;
                    VirtualFolderConnectorServiceOperation vfOp2 = (VirtualFolderConnectorServiceOperation)op2;
                    // Null operation names sort first; non-operation objects compare equal to
                    // everything, so the list should hold only operations.
                    if (vfOp1.getOperationName() == null && vfOp2.getOperationName() == null) return 0;
                    else if (vfOp1.getOperationName() == null && vfOp2.getOperationName() != null) return -1;
                    else if (vfOp1.getOperationName() != null && vfOp2.getOperationName() == null) return 1;
                    else
                        return vfOp1.getOperationName().compareTo(vfOp2.getOperationName());
                    
                }
                
                return 0;
            }
            
        });
        
        return operations;
        
    }
    
    /**
     * This method returns a uri for the given IFile object
     * 
     * @param file
     * @return String uri
     */
    public static String fileToURI(IFile file) {
        String uri = null;
        
        if (file != null) {
            // For the workspace path /P/a.service this gives "platform:/resource/P/a.service", the
            // form used in the OBJ_ABSOLUTE_URI and dependency columns.
            uri = PLATFORM_RESOURCE_URI_PREFIX + file.getFullPath().toString();
        }
        
        return uri;
    }
    
    /**
     * This method returns a IFile object for a given URI
     * 
     * @param uri
     * @return IFile
     */
    private static IFile uriToIFile(String uri) {
        IFile file = null;

        if (uri != null) {
            // replaceFirst treats the prefix as a regular expression; it holds no special
            // characters, so only the literal "platform:/resource" at its first occurrence is
            // removed. A URI without the prefix is used unchanged as a workspace path.
            String path = uri.replaceFirst(PLATFORM_RESOURCE_URI_PREFIX, ""); //$NON-NLS-1$
            file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
        }

        return file;
    }
    
    public static boolean isDBServiceFile(IFile file) {
        if (file == null)
            return false;
        try {
            // This URI must match the fileToURI form for the row lookup to find the file.
            URI uri = PlatformProtocol.createResourceUri(file.getFullPath());
            String columnNames[] = new String[] { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
            String values[] = new String[] { uri.toString() };
            IRow[] serviceFileRow = NavigatorUtils.SYMBOL_TABLE.selectRows(columnNames, values);
            if (serviceFileRow.length == 0)
                return false;
            for (int i = 0; i < serviceFileRow.length; i++) {
                IRow serviceFileData = serviceFileRow[i];
                // A row whose DATA value is null throws here; the catch below turns that into
                // false.
                String qname = serviceFileData.getColumnValue(NavigatorUtils.SYMBOL_TABLE.DATA_COLUMN).toString();
                // Uses a substring test, so the DB connector marker may appear anywhere in DATA
                // and any one matching row is enough.
                if (qname.contains(DB_CONNECTOR_QNAME_DATA))
                    return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
