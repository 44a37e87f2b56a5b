/*
 * Checks a map file's references after a build and reports broken ones as referential markers on
 * the file. processFileIntegrity first clears old markers and points the search path at the file.
 * It then takes each reference row flagged as a sub-map call, finds the called map in the symbol
 * table and compares the two parameter lists position by position. Then it walks the dependency
 * rows: broker-schema URIs are skipped, ESQL routine URIs are skipped when a map-protocol
 * dependency has the same name, and each other row gets an error marker whose message depends on
 * its protocol. The search path and the lazily built protocol prefixes are instance state shared
 * across these calls.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolResolver;
import com.ibm.etools.mft.java.protocol.JavaProtocolResolver;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolResolver;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPluginMessages;
import com.ibm.etools.mft.rdb.protocol.RDBProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocolResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

public class MappingReferentialValidator extends AbstractReferentialValidator
{
    /**
     * Its context resource is set per file in processFileIntegrity; validateSubMapCall's symbol
     * lookups depend on that context.
     */
    private ISearchPath fSearchPath = new MessagingSearchPath ();
    /**
     * Each prefix is the resolver's protocol name plus "://", built on first use in
     * createReferentialErrorMarker and reused for later files.
     */
    private String mapPrefix = null;
    private String msetPrefix = null;
    private String rdbPrefix = null;
    private String esqlPrefix = null;
    private String javaPrefix = null;
    
    /**
     * msgText is a key into MappingBuilderPluginMessages, not display text; the status code is
     * always -1.
     */
    private IStatus makeErrorStatus (String msgText)
    {
  	  return new Status (IStatus.ERROR, "com.ibm.etools.mft.mapping.builder", -1, //$NON-NLS-1$
  			  MappingBuilderPluginMessages.getString(msgText), null);
    }
    
    /**
     * The localized text for the key is a MessageFormat pattern filled with msgArgs.
     */
    private IStatus makeErrorStatus (String msgText, Object[] msgArgs)
    {
  	  return new Status (IStatus.ERROR, "com.ibm.etools.mft.mapping.builder", -1, //$NON-NLS-1$
  			  MessageFormat.format (MappingBuilderPluginMessages.getString(msgText), msgArgs), null);
    }
    
    private IStatus makeWarningStatus (String msgText)
    {
  	  return new Status (IStatus.WARNING, "com.ibm.etools.mft.mapping.builder", -1, //$NON-NLS-1$
  			  MappingBuilderPluginMessages.getString(msgText), null);
    }
    
    private IStatus makeWarningStatus (String msgText, Object[] msgArgs)
    {
  	  return new Status (IStatus.WARNING, "com.ibm.etools.mft.mapping.builder", -1, //$NON-NLS-1$
  			  MessageFormat.format (MappingBuilderPluginMessages.getString(msgText), msgArgs), null);
    }
    
    /**
     * Only ERROR becomes an error marker; every other severity, including INFO, becomes a warning
     * marker.
     */
    private int translateSeverity (IStatus status)
    {
  	  switch (status.getSeverity ())
  	  {
  	  case IStatus.ERROR:
  		  return IMarker.SEVERITY_ERROR;
  	  default:
  		  return IMarker.SEVERITY_WARNING;
  	  }
    }
    
    /**
     * Returns an error when the parameter counts differ. Otherwise it returns the first non-OK
     * result of matchParams over the paired parameters, or OK.
     */
    private IStatus validateSubMapParameters (String mapName, IRow refTableRow, IRow symbolTableRow)
    {
  	  IStatus status = Status.OK_STATUS;
  	  
  	  // The call site's signature, from the reference row.
  	  String refSignature = (String) refTableRow.getColumnValue (REFERENCE_TABLE.
  			  getColumn("SIGNATURE")); //$NON-NLS-1$
  	  List parmsRefSignature = (new MapProtocolComposer ()).parseParameterList (refSignature);
  	  // The called map's declared signature, from its symbol-table row.
  	  List parmsSymbolSignature = (new MapProtocolComposer ()).parseParameterList ((String) 
  			  symbolTableRow.getColumnValue (SYMBOL_TABLE.getColumn ("SIGNATURE"))); //$NON-NLS-1$
  	  Iterator iterSymbolTable, iterRefTable;

  	  // The counts in the message describe the called map's signature. For example, a called map
  	  // declaring two source and one target parameter gives the arguments "2" and "1".
  	  if (parmsRefSignature.size () != parmsSymbolSignature.size ())
  	  {
  		  // The number of parameters don't match
  		  int sourceParmCount = 0, targetParmCount = 0;
  		  for (iterSymbolTable = parmsSymbolSignature.iterator (); iterSymbolTable.hasNext (); /* EMPTY_BLOCK */)
  		  {
  			  if (((MapProtocolSourceTargetParameter) (iterSymbolTable.next ())).isSourceParameter ())
  			  {
  				  sourceParmCount += 1;
  			  }
  			  else
  			  {
  				  targetParmCount += 1;
  			  }
  		  }
  		  return makeErrorStatus ("MappingMarkers_invalidSubMapCallParams", new String[] { mapName,  //$NON-NLS-1$
  				  Integer.toString(sourceParmCount), Integer.toString (targetParmCount) });
  	  }
  	  
  	  // Number of parameters is the same - make sure they match.
  	  for (iterSymbolTable = parmsSymbolSignature.iterator (), iterRefTable = parmsRefSignature.iterator (); 
  	       iterRefTable.hasNext () && status.isOK (); /* EMPTY_BLOCK */)
  	  {
  		  // The lists are the same size here, so both iterators advance together. The loop stops
  		  // at the first warning, so only one mismatch is reported per call. Two empty lists give
  		  // OK.
  		  status = matchParams (mapName, (MapProtocolSourceTargetParameter) iterRefTable.next (),
  				  (MapProtocolSourceTargetParameter) iterSymbolTable.next ());
  	  }
  	  
  	  return status;
    }
    
    private void createReferentialErrorMarker (IFile mapFile, IRow refTableRow, boolean duplicateSymbol)
    {
  	  String unresolvedURIStr = (String) refTableRow.getColumnValue 
							  	(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
  	  String offsetStr = (String) refTableRow.getColumnValue
							  	(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
  	  String msg = null;
  
  	  // Broker-schema URIs get no marker unless the problem is a duplicate symbol.
  	  if (((duplicateSymbol == false) && (EsqlProtocolComposer.isBrokerSchema (unresolvedURIStr)))) return;
  
  	  // these protocols need to have localized error message.
  	  if (mapPrefix == null)
  		  mapPrefix = (new MapProtocolResolver ()).getProtocolName () + "://"; //$NON-NLS-1$
  	  if (msetPrefix == null)
  		  msetPrefix = (new MSetProtocolResolver ()).getProtocolName () + "://"; //$NON-NLS-1$
  	  if (rdbPrefix == null)
  		  rdbPrefix = (new RDBProtocolResolver ()).getProtocolName () + "://"; //$NON-NLS-1$
  	  if (esqlPrefix == null)
  		  esqlPrefix = (new EsqlProtocolResolver ()).getProtocolName () + "://"; //$NON-NLS-1$
  	  if (javaPrefix == null)
  		  javaPrefix = (new JavaProtocolResolver()).getProtocolName() + "://"; //$NON-NLS-1$
  	  // Prefixes are tested in this order, and the first match chooses the resolver that builds
  	  // the localized message.
  	  if (unresolvedURIStr.startsWith (mapPrefix))
  	  {
  		  MapProtocolResolver resolver = new MapProtocolResolver(); 
  		  msg = resolver.getLocalizedUnresolvedURIMessage(URI.createURI(unresolvedURIStr), duplicateSymbol);
  	  }
  	  else if (unresolvedURIStr.startsWith (msetPrefix))
  	  {
  		  MSetProtocolResolver resolver = new MSetProtocolResolver();
  		  msg = resolver.getLocalizedUnresolvedURIMessage(URI.createURI(unresolvedURIStr), duplicateSymbol);
  	  }
  	  else if (unresolvedURIStr.startsWith (rdbPrefix))
  	  {
  		  RDBProtocolResolver resolver = new RDBProtocolResolver();
  		  msg = resolver.getLocalizedUnresolvedURIMessage(URI.createURI(unresolvedURIStr), duplicateSymbol);
  	  }
  	  // for esql
  	  else if (unresolvedURIStr.startsWith (esqlPrefix))
  	  {
  		  // ESQL locations are offsets into generated ESQL, so they are turned into a map object
  		  // ID before use as the marker location.
  		  offsetStr = convertLocationEsqToMap (mapFile, offsetStr);
  		  EsqlProtocolResolver resolver = new EsqlProtocolResolver();
  		  msg = resolver.getLocalizedUnresolvedURIMessage(URI.createURI(unresolvedURIStr), duplicateSymbol);
  	  }
  	  else if (unresolvedURIStr.startsWith (javaPrefix))
  	  {
  		  JavaProtocolResolver resolver = new JavaProtocolResolver();
  		  msg = resolver.getLocalizedUnresolvedURIMessage(URI.createURI(unresolvedURIStr), duplicateSymbol);
  	  }
  	  // any other protocol
  	  else
  	  {
  		  // Any other protocol gets a generic duplicate or unresolved message with the URI filled
  		  // in.
  		  msg = (duplicateSymbol ? MappingBuilderPluginMessages.MappingMarkers_duplicateSymbol :
  								   MappingBuilderPluginMessages.MappingMarkers_unresolvedSymbol);
  		  msg = MessageFormat.format (msg, unresolvedURIStr);
  	  }
  	  // A missing or empty location becomes 0, so parseInt does not fail on it.
  	  if( offsetStr == null || offsetStr.equals("")) //$NON-NLS-1$
  	  {
        offsetStr ="0"; //$NON-NLS-1$
  	  }
  	  // Referential problems found here are always errors, whatever their protocol.
  	  MappingProblemMarker.createMappingReferentialMarker (mapFile, msg, IMarker.SEVERITY_ERROR, 
  			  Integer.parseInt(offsetStr), unresolvedURIStr);
    }
    
    /**
     * Loads the map's debug table and scans the rows for this map file. Among rows whose start and
     * stop offsets contain the offset (both ends inclusive), it returns the largest model object
     * ID, or "0" if none does. Example: offset 120, with rows [100,200] ID 5 and [110,130] ID 9,
     * gives "9". offsetStr must be numeric.
     */
    private String convertLocationEsqToMap (IFile mapFile, String offsetStr)
    {
  	  ESQLCodeGenDebugTableHelper helper = new ESQLCodeGenDebugTableHelper ();
  	  helper.initialize (mapFile);
  	  // convert the offset of the ESQL file to the corresponding map ID.
  	  MappingDebugInfoTable debugTable = helper.getDebugTable ();
  	  int offset = Integer.parseInt (offsetStr);
  	  int mapId = 0;
  	  IRow foundRows[] = debugTable.
  	  	selectRows (new String[] {"Mapping Source File Name"}, // $NON-NLS-1$
  			  	new Object[] {PlatformProtocol.createForResource(mapFile)});
  	  for (int i = 0; i < foundRows.length; i++)
  	  {
  		  int startOffset = Integer.parseInt (foundRows[i].getColumnValue (debugTable.
  				  getColumn ("StartOffset of the Map")).toString()); //$NON-NLS-1$
  		  int stopOffset = Integer.parseInt (foundRows[i].getColumnValue(debugTable.
  				  getColumn ("StopOffset of the Map")).toString()); //$NON-NLS-1$
  		  if ((startOffset <= offset) && (stopOffset >= offset))
  		  {
  			  int mapModelObjectId = Integer.parseInt (foundRows[i].getColumnValue (debugTable.
  					  getColumn ("Mapping Model Object ID")).toString());		 //$NON-NLS-1$
  			  if (mapModelObjectId > mapId)
  				  mapId = mapModelObjectId;
  		  }
  	  }
  	  return String.valueOf (mapId);
    }
    
    /**
     * Namespaces are compared with null and empty treated alike; item names must be equal exactly,
     * and parm1's must not be null.
     */
    private boolean hasSameItemName (MapProtocolSourceTargetParameter parm1, MapProtocolSourceTargetParameter parm2)
    {
  	  if (isNamespaceEqual (parm1.getNamespaceName (), parm2.getNamespaceName ()) &&
  			  parm1.getItemName ().equals (parm2.getItemName ()))
  		  return true;
  	  return false;
    }
    
    /**
     * The same rule applied to the type namespace and type name.
     */
    private boolean hasSameTypeName (MapProtocolSourceTargetParameter parm1, MapProtocolSourceTargetParameter parm2)
    {
  	  if (isNamespaceEqual (parm1.getTypeNameSpace (), parm2.getTypeNameSpace ()) && 
  			  parm1.getTypeName ().equals (parm2.getTypeName ()))
  		  return true;
  	  return false;
    }
    
    private boolean isCalledTypeGlobal (MapProtocolSourceTargetParameter parm1, 
  		  MapProtocolSourceTargetParameter parm2)
    {
  	  // Kinds are compared by MessageKind literal names; any pair outside the listed combinations
  	  // gives false.
  	  String parm1ItemKind = parm1.getItemKind ();
  	  String parm2ItemKind = parm2.getItemKind ();
  	  // This is only valid if:
  	  //		parm1 is an element and parm2 is a global (simple or complex) type or
	  //		parm1 is an attribute and parm2 is a global simple type.
  	  if (parm1ItemKind.equals (MessageKind.ELEMENT_LITERAL.getName ()))
  	  {
  		  if (parm2ItemKind.equals (MessageKind.COMPLEX_TYPE_LITERAL.
  				  getName ()) ||
  				  parm2ItemKind.equals (MessageKind.
  						  SIMPLE_TYPE_LITERAL.getName ()))
  			  return true;
  	  }
  	  else if (parm1ItemKind.equals (MessageKind.ATTRIBUTE_LITERAL.getName ()) &&
  			  parm2ItemKind.equals (MessageKind.SIMPLE_TYPE_LITERAL.
  					  	   getName ()))
  		  return true;
  	  return false;
    }
    
    /**
     * Any DATA value that is not an integer means the row is not a sub-map call. Example: "3"
     * gives 3 & 1 = 1, true; "2" gives false.
     */
    private boolean isReferencedSubMap (IFile mapFile, IRow refTableRow)
    {
  	  // just look at the column, DATA in the Reference table.
  	  Object dataObj = refTableRow.getColumnValue(REFERENCE_TABLE.getColumn
  			  ("DATA")); //$NON-NLS-1$
  	  int data = 0;
  	  try
  	  {
  		  data = Integer.parseInt(dataObj.toString());
  	  }
  	  catch (NumberFormatException e)
  	  {
  		  return false;
  	  }
  	  // bit 0 marks a sub-map call
  	  return ((data & 1) > 0 ? true : false);
    }

    private boolean isSelfReference(IFile mapFile, String targetPath)
    {
        // Example: "platform:/resource/P/f/a.map" loses its device and first segment to become
        // "P/f/a.map". That equals the relative form of the map's full path "/P/f/a.map", so the
        // call is a self-reference.
        IPath targetFilePath = new Path(targetPath).setDevice(null);
        targetFilePath = targetFilePath.removeFirstSegments(1);
        IPath sourcePath = mapFile.getFullPath().makeRelative();
        return sourcePath.equals(targetFilePath);
    }
    
    /* Every domain is currently accepted. */
    private IStatus validateSubMapDomain (IFile mapFile, String symbolAbsoluteUri)
    {
  	  // Always OK, so the parameter check always runs for calls that are not self-references.
  	  return Status.OK_STATUS;
    }
    
    /**
     * Finds the called map by a PUBLIC_SYMBOL equal to the referenced URI, through the search
     * path. Zero or several matches give an error status. A call to the same map returns OK
     * without further checks.
     */
    private IStatus validateSubMapCall (IFile mapFile, IRow refTableRow)
    {
  	  IStatus status = Status.OK_STATUS;
  	  String referencedURIStr = (String) refTableRow.getColumnValue
  	  		(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
  	  String[] whereColumns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
  	  String[] whereValues = { referencedURIStr };
  	  
  	  IRow[] symbolTableRows = SYMBOL_TABLE.selectRowsWithSearchPath (whereColumns, whereValues, fSearchPath);
  	  if (symbolTableRows != null && symbolTableRows.length == 1) // only one matching entry is needed.
  	  {
  		  IRow symbolTableRow = symbolTableRows[0];
  		  String symbolAbsoluteUri = (String) symbolTableRow.getColumnValue (SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
  		  if (!isSelfReference(mapFile, symbolAbsoluteUri))
  		  {
  			  status = validateSubMapDomain (mapFile, symbolAbsoluteUri);
  			  if (status.isOK ())
  			  {
  				  URI absoluteURI = URI.createURI (symbolAbsoluteUri);
  				  // The map name for messages is the last URI segment without its extension; for
  				  // example, ".../dir/Sub.x" gives "Sub".
  				  String filename = absoluteURI.trimFileExtension().lastSegment();
  				  status = validateSubMapParameters (filename, refTableRow, symbolTableRow);
  			  } 
  		  }
  	  }
  	  else
  		  status = makeErrorStatus ("MappingMarkers_invalidSubMapCall"); //$NON-NLS-1$
  	  return status;
    }
 
    private boolean hasSameMessageSetName (MapProtocolSourceTargetParameter parm1, 
  		  MapProtocolSourceTargetParameter parm2)
    {
  	  // "*" on either side matches any set. Two nulls match, a single null does not, and otherwise
  	  // the names must be equal.
  	  String parm1MSetName = parm1.getMessageSetName ();
  	  String parm2MSetName = parm2.getMessageSetName ();
  
  	  if ("*".equals (parm1MSetName)) return true; //$NON-NLS-1$
  	  if ("*".equals (parm2MSetName)) return true; //$NON-NLS-1$
  
  	  if (parm1MSetName == null)
  	  {
  		  if (parm2MSetName == null)
  		  {
  			  // null, null
  			  return true;
  		  }
  		  else
  		  {
  			  // null, msgset
  			  return false;
  		  }
  	  }
  	  else
  	  {
  		  // msgset, null
  		  if (parm2MSetName == null)
  		  {
  			  return false;
  		  }
  		  else
  		  {
  			  // msgset, msgset
  			  return parm1MSetName.equals (parm2MSetName);
  		  }
  	  }
    }
    
    /*
  	Input: the parameter passed on the sub-map call (parm1) and the matching
  		parameter of the called map's signature (parm2).
  	Output: IStatus, an OK_STATUS if the parameters match, or a warning
  		status if they don't.
  	*/
    private IStatus matchParams (String mapName, MapProtocolSourceTargetParameter parm1, 
  		  MapProtocolSourceTargetParameter parm2)
    {
  	  // Checks run in this order: match-all shortcuts, then the message set, then comparison by
  	  // item kind. Every failure is a warning, never an error, so a mismatched call is reported as
  	  // a warning.
  	  boolean parm1IsSourceParm = parm1.isSourceParameter ();
  	  boolean parm2IsSourceParm = parm2.isSourceParameter ();
  	  
  	  // Which match-all test applies to parm1 depends on whether the called map's parameter is a
  	  // source or a target.
  	  if (parm2IsSourceParm)
  	  {
  		  if (parm1.isParameterMatchAllSource ())
  			  return Status.OK_STATUS;
  	  }
  	  else
  	  {
  		  if (parm1.isParameterMatchAllTarget ())
  			  return Status.OK_STATUS;
  	  }

  	  // A match-all parameter on either side matches anything.
  	  if (parm1IsSourceParm && parm2.isParameterMatchAllSource ())
  		  return Status.OK_STATUS;  
  	  if (parm1IsSourceParm == false && parm2.isParameterMatchAllTarget ())
  		  return Status.OK_STATUS;
  
  	  if (hasSameMessageSetName (parm1, parm2) == false)
  	  {
  		  // The parameter message set names must match.
  		  // Only a warning is reported so that the map can still be deployed.
  		  return makeWarningStatus ("MappingMarkers_invalidSubMapCallMSet"); //$NON-NLS-1$
  	  }
  	  
  	  // See if there is a match
  	  boolean isMatch = false;
  	  
  	  // Elements and attributes are matched by name, and typed instances also by type; simple and
  	  // complex types by kind and name. Any other kind never matches.
  	  String parm1Kind = parm1.getItemKind ();
  	  String parm2Kind = parm2.getItemKind ();
  	  if (parm1Kind.equals (MessageKind.ELEMENT_LITERAL.getName ()) || 
  			  parm1Kind.equals (MessageKind.ATTRIBUTE_LITERAL.getName ()))
  	  {
  		  // Determine whether just abstract or instance lookup
  		  if (parm1.getMessageSetName ().equals ("*")) //$NON-NLS-1$
  		  {
  			  // An abstract element or attribute must be of the same kind and
  			  // either have an empty name or the same name.
  			  if (parm1Kind.equals (parm2Kind))
  			  {
  				  // An abstract parameter with an empty item name matches any parameter of the
  				  // same kind.
  				  if (parm1.getItemName ().length () == 0)
  					  isMatch = true;	// empty item name matches any
  				  else if (hasSameItemName (parm1, parm2))
  					  isMatch = true;	// abstract element names match
  			  }
  			  else
  			  {
  				  // The parm kinds weren't the same. A source parameter still
  				  // matches if the called map expects a global type.
  				  if (parm1IsSourceParm)
  				  {
  					  // Only a source parameter may fall back to a global-type match when the
  					  // kinds differ.
  					  isMatch = isCalledTypeGlobal (parm1, parm2);
  				  }
  			  }
  		  }
  		  else
  		  {
  			  // An instance element or attribute has been provided.
  			  if (parm1.getTypeName () != null && parm1.getTypeName ().length () > 0)
  			  {
  				  // A typed parameter must match both item name and type name.
  				  if (parm1Kind.equals (parm2Kind))
  				  {
  					  // An instance parameter with a type must match both the item name and the
  					  // type name.
  					  if (hasSameItemName (parm1, parm2) && hasSameTypeName (parm1, parm2))
  						  isMatch = true;
  				  }
  				  else if (isCalledTypeGlobal (parm1, parm2))
  				  {
  					  // The called map expects a global type: compare the type of
  					  // parm1 with the name of that global type.
  					  if (isNamespaceEqual (parm1.getTypeNameSpace (), parm2.getNamespaceName ()) && (parm1.getTypeName ().equals (parm2.getItemName ())))
  					  {
  						  // Here parm1's type namespace and type name were compared with parm2's
  						  // namespace and item name, because parm2 names a global type.
  						  isMatch = true;
  					  }
  				  }
  			  }
  			  else if (parm2Kind.equals (parm1Kind) && hasSameItemName (parm1, parm2))
  			  {
  				  // Same item kind and same item name
  				  isMatch = true;
  			  }
  		  }
  	  }
  	  else if (parm1Kind.equals (MessageKind.SIMPLE_TYPE_LITERAL.getName ()) || 
  			   parm1Kind.equals (MessageKind.COMPLEX_TYPE_LITERAL.getName ()))
  	  {
  		  // A global type matches only the same kind of type with the same name.
  		  if (parm1Kind.equals (parm2Kind) && hasSameItemName (parm1, parm2))
  		  {
  			  isMatch = true;
  		  }
  	  }
  	  if (isMatch)
  	  {
  		  return Status.OK_STATUS;
  	  }
  	  // The message arguments are the caller's item name, the called map's item name, then the
  	  // called map's name.
  	  return makeWarningStatus ("MappingMarkers_invalidSubMapCallParamMismatch",  //$NON-NLS-1$
  			  new String[] { parm1.getItemName (), parm2.getItemName (),  mapName });
    }
    
    /**
     * Null and empty namespaces count as equal: (null, "") gives true, ("", "urn:a") gives false,
     * and two non-empty namespaces must be equal strings.
     */
    private boolean isNamespaceEqual (String ns1, String ns2)
    {
  	  if (ns1 == null || ns1.length() == 0)
  	  {
  		  if (ns2 == null || ns2.length() == 0)
  			  return true;
  		  else
  			  return false;
  	  }
  	  else
  	  {
  		  return ns1.equals(ns2);
  	  }
    }
    
    /* 
     * Input: 
     *  - mapFile - this file in question.
     *  - refTableRows - Reference rows
     *  - dependencyTableRows - Rows from dependency table (used here for map's dependency on esql, java or msgset)
     *  - symbolTableRows - ignored in this case
     *  - monitor - progress monitor
     * 
     * Validates sub-map calls.
     *  
     * Log marker for every unresolved link.
     * 
     */
    public void processFileIntegrity (IFile mapFile, IRow[] refTableRows, 
    		IRow[] dependencyTableRows, IRow[] symbolTableRows, IProgressMonitor monitor) throws Exception
    {
        // remove all markers
    	BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers (mapFile);
        // Must be set before validateSubMapCall runs, so that symbol lookups search from this map
        // file.
        fSearchPath.setContextResource (mapFile);
        // validate sub-map calls
        for (int i = 0; i < refTableRows.length; i++)
        {
      	  if (isReferencedSubMap (mapFile, refTableRows[i]))
      	  {
      		  IStatus status = validateSubMapCall (mapFile, refTableRows[i]);
      		  if (status.isOK () == false)
      		  {
      			  // Parsed as an integer offset; a non-numeric location throws and leaves this
      			  // method, because it declares Exception.
      			  int offset = Integer.parseInt (
      					  				(String) refTableRows[i].getColumnValue (
      					  				REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN));
      			  String unresolvedURIStr = (String) refTableRows[i].getColumnValue (
										REFERENCE_TABLE.REFERENCED_URI_COLUMN);
                // The status message is already localized and formatted; translateSeverity turns
                // the status into an error or warning marker.
                MappingProblemMarker.createMappingReferentialMarker (mapFile, status.getMessage (), 
      					translateSeverity (status), offset, unresolvedURIStr);
      		  }
      	  }
        }
        // This local shadows the cached field and is rebuilt on each call.
        String mapPrefix = (new MapProtocolResolver()).getProtocolName() + "://"; //$NON-NLS-1$
        // Holds the map-protocol dependency rows that ESQL routine dependencies are compared
        // against below.
        ArrayList mapRows = new ArrayList();
        for (int i = 0; i < dependencyTableRows.length; i++)
        {
            if (((String)dependencyTableRows[i].getColumnValue (REFERENCE_TABLE.REFERENCED_URI_COLUMN)).startsWith(mapPrefix))
            {
                mapRows.add(dependencyTableRows[i]);
            }
        }
        
        // validate dependency on esql, java, msgset and schema file
        for (int i = 0; i < dependencyTableRows.length; i++)
        {
            String uri = (String)dependencyTableRows[i].getColumnValue (REFERENCE_TABLE.REFERENCED_URI_COLUMN);
            // we do not check dependency on broker schema
            if (uri.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_BROKER_SCHEMA)) continue;
            if (uri.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_ROUTINE))
            {
                boolean found = false;
                for (int j = 0; j < mapRows.size(); j++)
                {
                    IRow row = (IRow)mapRows.get(j);
                    // Compares the name after the routine prefix with the name after the map
                    // prefix. For example, the routine prefix plus "a.b.X" is skipped when the map
                    // prefix plus "a.b.X" is also a dependency.
                    if (uri.substring(EsqlProtocolComposer.ESQL_PROTOCOL_ROUTINE.length()).equals(
                            ((String)row.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN)).substring(mapPrefix.length())))
                    {
                        found = true;
                        break;
                    }
                }
                if (found) continue;
            }
            // Each remaining dependency row, including map-protocol rows, is passed on as a
            // non-duplicate.
            createReferentialErrorMarker (mapFile, dependencyTableRows[i], false);
        }        
    }

    /*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractReferentialValidator#getProjectAccessingWithoutReference(org.eclipse.core.resources.IFile)
	 */
	@Override
	public String getProjectAccessingWithoutReference(IFile mapFile)
	{
		// Maps in a UDN project return the message-flow nature ID; others return null.
		if(UDNManager.isUDNProject(mapFile.getProject()))
		{
			return "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
		}
		else
		{
			return null;
		}
	}
}
