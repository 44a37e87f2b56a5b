/*
 * Static helpers that read a message map's edit domain and describe its roots for another mapping
 * model. Message roots are split into inputs (source roots) and outputs (target roots), each
 * paired with a newly built assembly MessageHandle. That handle's kind is translated from the old
 * numeric kind, its file is looked up in the message-set cache tables, and for assembly kinds it
 * carries a domain and copied headers. The designator methods walk lists of such handles in order.
 * Database select, insert, update and delete roots become DatabaseOperationDescriptor objects with
 * proxies and SQL where clauses. No state is kept between calls.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.mft.map.msgmap.utils.DatabaseOperationDescriptor;
import com.ibm.etools.mft.map.msgmap.visitor.ResultSetColumnsVisitor;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.util.MessageAssemblySchemaUtil;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.rdb.proxy.DatabaseRootProxy;
import com.ibm.msl.mapping.rdb.proxy.DeleteFromTableProxy;
import com.ibm.msl.mapping.rdb.proxy.InsertIntoTableProxy;
import com.ibm.msl.mapping.rdb.proxy.ResultSetProxy;
import com.ibm.msl.mapping.rdb.proxy.SelectFromDatabaseProxy;
import com.ibm.msl.mapping.rdb.proxy.TableRootProxy;
import com.ibm.msl.mapping.rdb.proxy.UpdateTableProxy;
import com.ibm.msl.mapping.rdb.proxy.WhereClauseDescriptor;
import com.ibm.msl.mapping.util.URIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class MsgmapEditDomainHelper {
	
  public static String getMapName(EditDomain editDomain) {
    return editDomain.getMapOperation().getName();
  }

  public static String getTargetNamespace (IFile mapFile) {
  	// Turns the folder path into a dotted name, so a map in folder a/b of its project gives a.b; a
  	// map directly in the project has an empty folder path and gets default instead.
  	String targetNamespace = mapFile.getParent().getProjectRelativePath().toString().replaceAll("/", ".");
		if(targetNamespace.length() == 0) targetNamespace = "default";
		return targetNamespace;	
  }
  
  // A map is the main map when one of its message roots is an assembly (kind 6).
  public static boolean isMainMap(EditDomain editDomain) {
  	List inOutRoots = editDomain.getMapOperation().getMsgMapRoots();
  	for (Iterator iter = inOutRoots.iterator(); iter.hasNext();) {
  	    IMsgMapRoot inOutRoot = (IMsgMapRoot) iter.next();
  		// Returns at the first assembly root; a map with no message roots is not a main map.
  		int messageKind = inOutRoot.getHandle().getMessageKind().getValue();
  		if (6 == messageKind) {
  			return true;
  		}
  	}
  	return false;
  }

  
  /**
   * Keys reference the map's source roots, in root order; values are their converted handles.
   */
  public static Map<MappableReferenceExpression, MessageHandle> getMessageInputs(EditDomain m2mEditDomain, IProject currentProject) {
  	return getMessageInputsOutputs(m2mEditDomain, currentProject, true);  
  }

  /**
   * Keys reference the map's target roots, in root order; values are their converted handles.
   */
  public static Map<MappableReferenceExpression, MessageHandle> getMessageOutputs(EditDomain m2mEditDomain, IProject currentProject) {
	return getMessageInputsOutputs(m2mEditDomain, currentProject, false);  
  }
  
  private static Map<MappableReferenceExpression, MessageHandle> getMessageInputsOutputs(EditDomain m2mEditDomain, IProject currentProject, boolean wantInputs) {
	List roots = m2mEditDomain.getMapOperation().getMsgMapRoots();
	// The LinkedHashMap keeps the order of getMsgMapRoots. A new reference expression is made for
	// every root, but it is only stored when the root is on the wanted side.
	Map<MappableReferenceExpression, MessageHandle> msgMap = new LinkedHashMap(roots.size());
	for (Iterator iter = roots.iterator(); iter.hasNext();) {
		IMsgMapRoot root = (IMsgMapRoot) iter.next();
		MappableReferenceExpression msgRef = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		if (wantInputs) {
			if (root instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot inputRoot = (MsgSourceMapRoot) root;
				msgRef.setMapRoot(inputRoot);
				msgRef.setName(inputRoot.getName());
				// Passing !wantInputs means input assembly handles never receive a default domain,
				// while the output branch below passes true.
				msgMap.put(msgRef, getV8MesageHandle(root.getHandle(), currentProject, !wantInputs));
			}
		} else {
			if (root instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot outputRoot = (MsgTargetMapRoot) root;
				msgRef.setMapRoot(outputRoot);
				msgRef.setName(outputRoot.getName());
				msgMap.put(msgRef, getV8MesageHandle(root.getHandle(), currentProject, !wantInputs));
			}
		}
	}
	return msgMap;
  }
  
  public static List<String> getRootDesignatorPath(List<MessageHandle> inputs, URI xsdParentDirURI) {
	// Returns one schema location string per handle in input order, skipping handles whose file is
	// null, so the result can be shorter than inputs.
	List<String> message_handle_schemas = new ArrayList(inputs.size());
	for (Iterator iter = inputs.iterator(); iter.hasNext();) {
		MessageHandle messageHandle = (MessageHandle) iter.next();
		String location = messageHandle.getFile();
		if (location != null){
		  if(location.startsWith("jar:file://!")){
		  	message_handle_schemas.add(location);
		  }
		  else{
			URI locationURI = URIUtils.deresolve(URI.createURI(location), xsdParentDirURI, false, true, true);
		  	message_handle_schemas.add(locationURI.toString());
		  }
		}
	}
	
	return message_handle_schemas;
  }

  /**
   * @return declaration message type full name: <name_space, local_name>
   */
  public static List<String[]> getDeclarationDesignatorNamespaceRefpath(List<IGDMInputOutput> msgDecls, List<MessageHandle> inputs) {
	// The two lists are paired by index, declaration i with handle i; if their sizes differ no
	// pairing is tried and an empty immutable list is returned.
	int msgIOsSize = inputs.size();
	if (msgDecls.size() != msgIOsSize) {
	  return Collections.<String[]>emptyList();
	}
	List<String[]> message_handle_types = new ArrayList(msgIOsSize);
	for (int i=0; i<msgIOsSize; ++i) {
		IGDMInputOutput msgDecl = msgDecls.get(i);
		MessageHandle messageHandle = (MessageHandle) inputs.get(i);
		String messageNameSpace = messageHandle.getNamespaceName();
		String messageLocalName = messageHandle.getSimpleName();
		// The local name is decorated by handle kind. For a name order, kind 1 gives @order, and
		// kinds 2 and 3 give type('order'). Kind 4 is replaced by the serialized MBMessageProxy
		// built from the kind literal, domain and headers. Every other kind keeps the plain name.
		switch (messageHandle.getMessageKind().getValue()){
		  case 1 :
		  	messageLocalName = "@" + messageLocalName;  //$NON-NLS-1$
			break;
		  case 2 :
		  case 3 :
		  	messageLocalName = "type('" + messageLocalName + "'" + ")";   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			break;
		  case 4 :
			MBMessageProxy mMessage = new MBMessageProxy(messageLocalName, messageHandle.getMessageKind().getLiteral(),
						                                 messageHandle.getDomainName(), messageHandle.getHeaders());
		    messageLocalName = mMessage.serialize();
			break;
		  default:
		  	//no-op;
		}
		String messageVariable = msgDecl.getVariableName();
		
		// A non-empty declaration variable is put in front as a path step, so variable in with
		// kind 1 name order yields $in/@order; the namespace half of the pair is never changed.
		if (messageVariable != null && messageVariable.length() > 0) {
		    messageLocalName = "$" + messageVariable + "/" + messageLocalName;   //$NON-NLS-1$ //$NON-NLS-2$
		}
		message_handle_types.add(new String[] { messageNameSpace, messageLocalName });
	}
	return message_handle_types;
  }

  /**
   * @return variable names from the message handles
   */
  public static List<String> getDeclarationDesignatorVariables(List<MessageHandle> inputs) {
	// Produces one variable name per handle, in order, starting from each handle's simple name.
	List<String> msg_variables = new ArrayList(inputs.size());
	for (Iterator iterator2 = inputs.iterator(); iterator2.hasNext();) {
		MessageHandle messageHandle = (MessageHandle) iterator2.next();
		String messageRootVarName = messageHandle.getSimpleName();
		
		// Name used as variable on designator must be unique
		if (msg_variables.contains(messageRootVarName)) {
		  // A clash is resolved by appending 1, 2, ... to the simple name until the result is
		  // unused: three handles named A give A, A1, A2. The counter restarts at 1 per handle, so
		  // a handle named A1 that follows those gets A11.
		  int varNumber = 1;
		  do {
		    messageRootVarName = messageHandle.getSimpleName() + String.valueOf(varNumber++);
		  } while (msg_variables.contains(messageRootVarName));
		}
		
		msg_variables.add(messageRootVarName);
	}
	return msg_variables;
  }

  /**
   * Kinds 0, 1, 2, 3 and 6 are translated; any other kind keeps the initial ELEMENT_LITERAL.
   * Message set, namespace and simple name are copied across.
   */
  private static MessageHandle getV8MesageHandle(com.ibm.etools.mapping.msg.MessageHandle messageHandle, IProject currentProject, boolean wantDefaultDomainIfMissing) {
    
    int messageKind = messageHandle.getMessageKind().getValue();
    MessageKind v8MessageKind = MessageKind.ELEMENT_LITERAL;
    switch (messageKind) {
    
    case 0 :
      v8MessageKind = MessageKind.ELEMENT_LITERAL;
      break;
    case 1 :
      v8MessageKind = MessageKind.ATTRIBUTE_LITERAL;
      break;
    case 3 :
      v8MessageKind = MessageKind.COMPLEX_TYPE_LITERAL;
      break;
    case 2 :
      v8MessageKind = MessageKind.SIMPLE_TYPE_LITERAL;
      break;
    case 6 :
      v8MessageKind = MessageKind.ASSEMBLY_LITERAL;
      break;
    }
    
    // The file comes from getSchemaLocation and is null when no single schema is found.
    MessageHandle v8MessageHandle = new MessageHandle(v8MessageKind, getSchemaLocation(currentProject, messageHandle), 
                                                      messageHandle.getMessageSetName(), messageHandle.getNamespaceName(),
                                                      messageHandle.getSimpleName(), null);
    
	// Domain and headers are only filled in for the assembly kind; other kinds leave them as the
	// constructor set them.
	if(v8MessageKind == MessageKind.ASSEMBLY_LITERAL){
		String domainName = messageHandle.getDomainName();
	    // A domain named in the map always wins; the message-set fallback below runs only when
	    // wantDefaultDomainIfMissing is true.
	    if (domainName != null && domainName.length() > 0) {
	    	v8MessageHandle.setDomainName(domainName);
	    } else if (wantDefaultDomainIfMissing) {
			//domain is used at runtime - and for Assembly messages, it is always required!
			//However, the domain may not be defined in the message map.
			//In this case, the 1st domain which is supported by the message set is returned - if there is one
	        String[] supportedDomains = MessageDomainConstraints.getMessageSetSupportedDomains(messageHandle.getMessageSetName(), currentProject);
	        if (supportedDomains.length > 0) {
	            v8MessageHandle.setDomainName(supportedDomains[0]);
	        }
		}
		//add headers
		if (!messageHandle.getHeaders().isEmpty()) {
			List<com.ibm.etools.mft.map.assembly.AssemblyHeader> headers = v8MessageHandle.getHeaders();
			// The new handle's header list is emptied before copying, so it ends up holding
			// exactly the source headers, in source order.
			headers.clear();
		
			Iterator<AssemblyHeader> it = messageHandle.getHeaders().iterator();
			while (it.hasNext()) {
				AssemblyHeader header = (AssemblyHeader) it.next();
				String headerDomainName = header.getName();
				String headerRootName = header.getRootElementName();
				// A header whose root element name is null or empty is built with the
				// domain-name-only constructor.
				if(headerRootName == null || headerRootName.length() == 0){
					headers.add(new com.ibm.etools.mft.map.assembly.AssemblyHeader(headerDomainName));
				} else {
					headers.add(new com.ibm.etools.mft.map.assembly.AssemblyHeader(headerDomainName, headerRootName));
				}
			}
		}
	}
	
	return v8MessageHandle;
    
  }

  /**
   * Finds the absolute URI of the schema that defines the handle's message. Some V7 built-in
   * message sets located in a plugin are answered directly with a built-in schema path. Otherwise
   * the cached XSI feature or type table is queried under the project's messaging search path,
   * with the column and where arrays matching position for position. A location is kept only when
   * exactly one row matches, so zero or several matches, or a kind outside 0, 1, 2, 3 and 6, give
   * null.
   */
  private static String getSchemaLocation(IProject currentProject, com.ibm.etools.mapping.msg.MessageHandle messageHandle) {
    XsdFeatureTable mxsdFeatureTable = null;
    XsdTypeTable mxsdTypeTable = null;
    
    String mSet = messageHandle.getMessageSetName();
    // A missing message set is treated as empty for the plugin test and for the assembly query.
    if (mSet == null) {
      mSet = "";
    }
   
    // If message set is a V7 environment message we return the v8 message set
    if (PlatformProtocol.isInPlugin(mSet)) {
      if (MessageAssemblySchemaUtil.isV7LocalEnvironment(mSet)) {
        return "jar:file://!com/ibm/etools/mft/map/xsds/assembly/LocalEnvironment.xsd";
      } else if (MessageAssemblySchemaUtil.isV7Blob(mSet)) {
        return "jar:file://!com/ibm/etools/mft/map/xsds/predefined/BlobMessage.xsd";
      } else if (MessageAssemblySchemaUtil.isPotentialV7MessageHeader(mSet)) {
        return MessageAssemblySchemaUtil.convertToV7MessageHeader(mSet);
      }
    }
    
    ISearchPath mSetSearchPath = null;
    String location = null;
    
    // Create the static search path used for where clause
    mSetSearchPath = new MessagingSearchPath(currentProject);

    String featureName = messageHandle.getSimpleName();
    // A null name or namespace becomes an empty string before being used as a where value.
    if (featureName == null) {
      featureName = "";
    }
    String namespace = messageHandle.getNamespaceName();
    if (namespace == null) {
      namespace = "";
    }
    int messageKind = messageHandle.getMessageKind().getValue();
    
    switch (messageKind) {
    
      // Kind 0 looks for an element feature, so IsElement must be TRUE.
      case 0 : {
        String[] columns = new String[] { "XsiTables.FeatureNameColumn",
                                "XsiTables.FeatureNamespaceColumn",
                                "XsiTables.IsElementColumn",
                                "XsiTables.MessageSetNameColumn" };
                  
        Object[] where = new Object[] { featureName, namespace, Boolean.TRUE, messageHandle.getMessageSetName() };
      
        mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows = mxsdFeatureTable.selectRowsWithSearchPath(columns, where, mSetSearchPath);
        if (rows.length == 1) { 
          location = rows[0].getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
        } 
        
        break;
      }
      // Kinds 2 and 3 both search the type table, matching only type name, namespace and message
      // set.
      case 3 :
      case 2 : {
        String[] columns = new String[] { "XsiTables.TypeNameColumn",
                                            "XsiTables.TypeNamespaceColumn", "XsiTables.MessageSetNameColumn" };
        
        Object[] where = new Object[] { featureName, namespace, messageHandle.getMessageSetName() }; 
        
        mxsdTypeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] rows = mxsdTypeTable.selectRowsWithSearchPath(columns, where, mSetSearchPath);
        if (rows.length == 1) { 
          location = rows[0].getColumnValue(mxsdTypeTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
        } 
        
        break;
      }
      // Kind 1 runs the same feature query as kind 0, but with IsElement FALSE.
      case 1 : {
        String[] columns = new String[] { "XsiTables.FeatureNameColumn",
                                                "XsiTables.FeatureNamespaceColumn",
                                                "XsiTables.IsElementColumn",
                                                "XsiTables.MessageSetNameColumn" };
                  
        Object[] where = new Object[] { featureName, namespace, Boolean.FALSE, messageHandle.getMessageSetName() };
      
        mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows = mxsdFeatureTable.selectRowsWithSearchPath(columns, where, mSetSearchPath);
        if (rows.length == 1) { 
          location = rows[0].getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
        } 
        
        break;
      }
      // Kind 6 narrows the feature query to non-abstract elements marked as messages and matches
      // on the normalized set name mSet.
      case 6 : {
        String[] columns = new String[] { "XsiTables.FeatureNameColumn",
                                            "XsiTables.FeatureNamespaceColumn",
                                            "XsiTables.IsAbstractColumn",
                                            "XsiTables.IsElementColumn",
                                            "XsiTables.IsMessageColumn",
                                            "XsiTables.MessageSetNameColumn" };
                  
        Object[] where = new Object[] { featureName, namespace, Boolean.FALSE, 
                                        Boolean.TRUE, Boolean.TRUE, 
                                        mSet };
      
        mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows = mxsdFeatureTable.selectRowsWithSearchPath(columns, where, mSetSearchPath);
        if (rows.length == 1) { 
          location = rows[0].getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
        } 
        
        break;
      }
    }
    return location;
  }
  
  /**
   * Returns one descriptor per select, insert, update or delete root, in the order of
   * getRdbMapRoots; stored procedure roots and roots of any other type add nothing. Each
   * descriptor pairs a new reference expression for the root with a database proxy and an
   * operation proxy.
   */
  public static List<DatabaseOperationDescriptor> getDatabaseInputsOutputs(EditDomain editDomain, IFile mapFile) {
	  List mapRoots = editDomain.getMapOperation().getRdbMapRoots();
	  List<DatabaseOperationDescriptor> result = new ArrayList(mapRoots.size());
      for (Iterator mapRootsIter = mapRoots.iterator(); mapRootsIter.hasNext(); ) {
		  BlockOpenStatement mapRoot = (BlockOpenStatement)mapRootsIter.next();
		  DatabaseRootProxy dbRoot;
		  if(mapRoot instanceof SelectStatement){
			  SelectStatement select = (SelectStatement)mapRoot;
			  // A select is described at database level. Its reference path comes from the edit
			  // domain's mappable for the statement, only the DSN is recorded, and the result-set
			  // columns come from getResultSet.
			  dbRoot = new DatabaseRootProxy(getDbmRefPath(editDomain.getMappable(select), mapFile), select.getDsnName());
			  WhereClauseDescriptor whereClauseDescriptor = new WhereClauseDescriptor(SqlExpressionHelper.convertToSQLWhereClause(select.getWhereClause()));
              ResultSetProxy resultSetProxy = getResultSet(select);
              SelectFromDatabaseProxy selectProxy = new SelectFromDatabaseProxy(false, resultSetProxy, whereClauseDescriptor);
              MappableReferenceExpression mapRootExpression = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
              mapRootExpression.setMapRoot(select);
              mapRootExpression.setName(select.getRootName());
              
              result.add(new DatabaseOperationDescriptor(mapRootExpression, dbRoot, selectProxy));              
		  }else if (mapRoot instanceof StoredProcedureStatement){
			  // stored procedure calls are not described
			  continue;
		  }else if(mapRoot instanceof InsertStatement){
			  InsertStatement insert = (InsertStatement)mapRoot;
			  // Insert, update and delete are described at table level with DSN, schema and table
			  // names; insert and update also list every column of the target table.
			  dbRoot = new TableRootProxy(getDbmRefPath(insert.getMappable(), mapFile), insert.getDsnName(), insert.getSchemaName(), insert.getTableName());
			  InsertIntoTableProxy insertProxy = new InsertIntoTableProxy(false, getColumns(insert));
              MappableReferenceExpression mapRootExpression = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
              mapRootExpression.setMapRoot(insert);
              mapRootExpression.setName(insert.getRootName());
              
              result.add(new DatabaseOperationDescriptor(mapRootExpression, dbRoot, insertProxy));
		  }else if(mapRoot instanceof UpdateStatement){
			  UpdateStatement update = (UpdateStatement)mapRoot;
			  dbRoot = new TableRootProxy(getDbmRefPath(update.getMappable(), mapFile), update.getDsnName(), update.getSchemaName(), update.getTableName());
			  WhereClauseDescriptor whereClauseDescriptor = new WhereClauseDescriptor(SqlExpressionHelper.convertToSQLWhereClause(update.getWhereClause()));
			  UpdateTableProxy updateProxy = new UpdateTableProxy(getColumns(update), false, false, whereClauseDescriptor);
              MappableReferenceExpression mapRootExpression = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
              mapRootExpression.setMapRoot(update);
              mapRootExpression.setName(update.getRootName());
              
              result.add(new DatabaseOperationDescriptor(mapRootExpression, dbRoot, updateProxy));
		  }else if(mapRoot instanceof DeleteStatement){
			  DeleteStatement delete = (DeleteStatement)mapRoot;
			  dbRoot = new TableRootProxy(getDbmRefPath(delete.getMappable(), mapFile), delete.getDsnName(), delete.getSchemaName(), delete.getTableName());
			  WhereClauseDescriptor whereClauseDescriptor = new WhereClauseDescriptor(SqlExpressionHelper.convertToSQLWhereClause(delete.getWhereClause()));
			  DeleteFromTableProxy deleteProxy = new DeleteFromTableProxy(false, whereClauseDescriptor);
              MappableReferenceExpression mapRootExpression = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
              mapRootExpression.setMapRoot(delete);
              mapRootExpression.setName(delete.getRootName());
              
              result.add(new DatabaseOperationDescriptor(mapRootExpression, dbRoot, deleteProxy));
		  }
	  }
	return result;
  }

  /**
   * Makes the URI of the resource holding dbmObject relative to the map file's platform resource
   * URI; dbmObject must belong to a resource, since eResource is dereferenced.
   */
  private static String getDbmRefPath(EObject dbmObject, IFile mapFile) {
    URI uri = URIUtils.deresolve(dbmObject.eResource().getURI(), PlatformProtocol.createResourceUri(mapFile.getFullPath()), false, true, true);     
    return uri.toString();
  }
  
  /**
   * Each column reference is walked as database, schema, table and column segments. A column is
   * added with its schema and table names only when all four segments hold the expected model
   * types; otherwise the reference is skipped.
   */
  private static ResultSetProxy getResultSet(SelectStatement selectStatement) {
      
      ResultSetProxy resultSetProxy = new ResultSetProxy();
      
      ResultSetColumnsVisitor resultSetColumnsVisitor = new ResultSetColumnsVisitor();
      List<MappableReferenceExpression> resultSetColumns = resultSetColumnsVisitor.getResultSetColumns(selectStatement);
                  
      Iterator<MappableReferenceExpression> columns = resultSetColumns.iterator();
      
      while (columns.hasNext()) {
        
        MappableReferenceExpression mrefExp = (MappableReferenceExpression) columns.next();
        MapPathSegment mpdb = mrefExp.getNextSegment();
        EObject db = mpdb.getMappable();
        if (db instanceof Database) {
          MapPathSegment mpschema = mpdb.getNextSegment();
          EObject schema = mpschema.getMappable();
          if (schema instanceof Schema) {
            String schemaName = ((Schema) schema).getName();
            MapPathSegment mptable = mpschema.getNextSegment();
            EObject table = mptable.getMappable();
            if (table instanceof Table) {  
              String tableName = ((Table) table).getName();
              MapPathSegment mpcolumn = mptable.getNextSegment();
              EObject column = mpcolumn.getMappable();
              if (column instanceof Column) {
                resultSetProxy.addColumn(schemaName, tableName, ((Column) column).getName());
              }
            }
          }
        }
      }
      
      return resultSetProxy;
  }
  
  /**
   * Lists the names of every column of the statement's target table in table order, not just
   * mapped ones; a target that is not a Table gives an empty immutable list.
   */
  private static List<String> getColumns (AbstractRdbTargetStatement abstractRdbTarget) {
    EObject targetTableEObject = abstractRdbTarget.getMappable();
    if (targetTableEObject instanceof Table) {
      List columns = ((Table)targetTableEObject).getColumns();
      List<String> columnsList = new ArrayList(columns.size());
      for (Iterator iter = columns.iterator(); iter.hasNext();) {
        Column column = (Column) iter.next();
        columnsList.add(column.getName());
      }
      return columnsList;
    }
    return Collections.<String> emptyList();
  }
  
  /**
   * Get the QName of the node according to the namespace and localName in the message map.
   * 
   * @param namespace may be null
   * @return the prefixed name, or localName when no prefix is declared for the namespace
   */
  public static String getQName(EditDomain editDomain, String namespace, String localName) {
	// With a null namespace no prefix is looked up and the local name comes back unchanged.
	String prefix = null;
	if (namespace != null) {
	  List namespaces = editDomain.getMapOperation().getNamespaces();
	  // The loop does not stop at a match, so when several declarations share the namespace the
	  // last prefix found is used.
	  for (Iterator iter = namespaces.iterator(); iter.hasNext();) {
		TargetNamespace namespaceDef = (TargetNamespace) iter.next();
	    if (namespace.equals(namespaceDef.getNamespaceName())) {
	      prefix = namespaceDef.getPrefix().getPrefixName();
	    }
	  }
	}
	String qname;
	// Example: a namespace declared with prefix ns and local name item give ns:item; an empty
	// prefix or no matching declaration gives item.
	if (prefix == null || prefix.length() == 0) {
	  qname = localName;
	} else {
	  qname = prefix + ':' + localName;
	}
	
	return qname;
  }
  
}
