/*
 * Static helpers used while converting message maps. They create casts bound to a map input or
 * output variable, build and cut reference paths, resolve submap signatures through the builder's
 * symbol tables, and turn schema locations into project-relative paths. Symbol and feature lookups
 * are scoped by the project search path from MBUtils. No state is kept between calls.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolMessageParameter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.msl.mapping.api.gdm.Cast;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.MappingDeclarationIO;
import com.ibm.msl.mapping.api.gdm.MappingRoot;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDWildcard;

public class CastUtils {
  
  public static Cast addCast(MappingRoot mappingRoot, MappingDeclarationIO mappingDeclaration, String refPath, String defaultNamespace, String ioPath) {
    String ioName = null;
    // Inputs are searched before outputs, so a path present in both resolves to the input's
    // variable.
    for (IGDMInputOutput i : (List<IGDMInputOutput>) (List) mappingRoot.getInputs()) {
      if (ioPath.equals(i.getPath())) {
        ioName = getIOVariableName(mappingRoot, i, true);
        break;
      }
    }
    if (ioName == null) {
      for (IGDMInputOutput i : (List<IGDMInputOutput>) (List) mappingRoot.getOutputs()) {
        if (ioPath.equals(i.getPath())) {
          ioName = getIOVariableName(mappingRoot, i, false);
          break;
        }
      }
    }
    // An unknown ioPath is registered as a new input with a unique "in"-based variable name; it is
    // never added as an output.
    if (ioName == null) {
      ioName = GDMFactoryUtils.getUniqueVariableName(mappingRoot, "in"); //$NON-NLS-1$
      mappingRoot.addInput(ioPath, ioName);
    }
    return mappingDeclaration.addCast(refPath, defaultNamespace, ioName);
  }
  
  /**
   * Reuses the variable name already set on the input or output. Otherwise it generates a unique
   * one from "in" or "out" and stores it on the object, so later calls get the same name.
   */
  private static String getIOVariableName(MappingRoot mappingRoot, IGDMInputOutput mappingInputOutput, boolean isInput) {
    String ioName = mappingInputOutput.getVariableName();
    if (ioName == null) {
      ioName = GDMFactoryUtils.getUniqueVariableName(mappingRoot, isInput?"in":"out"); //$NON-NLS-1$ //$NON-NLS-2$
      mappingInputOutput.setVariableName(ioName);
    }
    return ioName;
  }
  
  public static String getTypeCastPath(String refPath, String prefixedBaseType) {
    // Builds refPath followed by a type step: "Order/item" with "tns:ItemType" gives
    // "Order/item/type('tns:ItemType')". String.valueOf turns a null refPath into "null".
    StringBuilder sb = new StringBuilder(String.valueOf(refPath));
    sb.append("/type('"); //$NON-NLS-1$
    sb.append(prefixedBaseType);
    sb.append("'"); //$NON-NLS-1$
    sb.append(")"); //$NON-NLS-1$
    return sb.toString();
  }
  
  /**
   * Returns true if the given expression is a call to a local submap
   */
  public static boolean isSubmapCall(Expression expr) {
    if (expr instanceof FunctionCallExpression) {
      FunctionCallExpression fExpr = (FunctionCallExpression)expr;
      if (fExpr.getName().indexOf(':') == -1) { // local submap call e.g. makeCustomerName(in, out)
        return true;
      }
    }
    return false;
  }

  /**
   * Returns namespace and name of the submap input at the given index, or null
   */
  public static String[] getSubmapInputName(String name, int index, IProject project) {
    String[] in = null;
    // Tries a message-map signature from the symbol table first. Only when none is found does it
    // fall back to the GDM map symbol and its input list.
    String signature = getMsgmapSignature(name, project);
    if (signature != null) {
      MapProtocolSourceTargetParameter parm = new MapProtocolComposer().getInputParameter(signature, index);
      if (parm != null) {
        in = new String[] {parm.getNamespaceName(), parm.getItemName()};
      }
    } else {
      String symbol = getGDMMapSymbol(name);
      List<MSLMapProtocolMessageParameter> inputs = new MSLMapProtocolComposer().getMapInputsFromPublicSymbol(symbol, MBUtils.getSearchPath(project));
      // An index at or past the number of inputs leaves the result null.
      if (inputs.size() > index) {
        MSLMapProtocolMessageParameter input = inputs.get(index);
        in = new String[] {input.getItemNamespace(), input.getItemName()};
      }
    }
    return in;
  }
  
  /**
   * Returns namespace and name of the submap output, or null if it cannot be determined
   */
  public static String[] getSubmapOutputName(String name, IProject project) {
    String[] out = null;
    String signature = getMsgmapSignature(name, project);
    if (signature != null) {
      MapProtocolSourceTargetParameter parm = new MapProtocolComposer().getOutputParameter(signature);
      if (parm != null) {
        out = new String[] {parm.getNamespaceName(), parm.getItemName()};
      }
    } else {
      String symbol = getGDMMapSymbol(name);
      List<MSLMapProtocolMessageParameter> outputs = new MSLMapProtocolComposer().getMapOutputsFromPublicSymbol(symbol, MBUtils.getSearchPath(project));
      // The GDM fallback gives a result only when the map has exactly one output; zero or several
      // outputs give null.
      if (outputs.size() == 1) {
        MSLMapProtocolMessageParameter output = outputs.get(0);
        out = new String[] {output.getItemNamespace(), output.getItemName()};
      }
    }
    return out;
  }
  
  private static String getMsgmapSignature(String msgmapBName, IProject prj) {
    String symbol = new MapProtocolComposer().composeMapProtocolSymbol(msgmapBName);
    SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
    IRow[]  symbolTableIRows = symbolTable.selectRowsWithSearchPath(
        new String[]{"PUBLIC_SYMBOL"}, //$NON-NLS-1$
                     new String[]{symbol},
                     MBUtils.getSearchPath(prj));
    // Several rows may match; the signature of the first one is used.
    if (symbolTableIRows != null && symbolTableIRows.length >= 1) {
      return symbolTableIRows[0].getColumnValue(symbolTable.SIGNATURE_COLUMN).toString();
    } else return null;
  }
  
  private static String getGDMMapSymbol(String mapName) {
    String urn, mapLocalName;
    // Splits at the last dot: "a.b.OrderMap" gives urn "a.b" and local name "OrderMap". A name
    // without a dot uses urn "default".
    int index = mapName.lastIndexOf('.');
    if (index > -1) {
      urn = mapName.substring(0, index);
      mapLocalName = mapName.substring(index+1);
    } else {
      urn = "default"; //$NON-NLS-1$
      mapLocalName = mapName;
    }
    return new MSLMapProtocolComposer().composeMapProtocolSymbol(urn, mapLocalName);
  }

  public static Set<String> getXSDFeatureSchemaLocation(String namespace, String name, boolean isElement, IProject prj) {
    XsdFeatureTable table = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    // Rows are selected on namespace, name and element flag; a null namespace is queried as the
    // empty string.
    IRow[]  rows = table.selectRowsWithSearchPath(
        new String[]{ "XsiTables.FeatureNamespaceColumn" , //$NON-NLS-1$
                      "XsiTables.FeatureNameColumn" , //$NON-NLS-1$
                      "XsiTables.IsElementColumn" }, //$NON-NLS-1$
        new Object[]{( namespace == null ? "" : namespace ), name, isElement},  //$NON-NLS-1$
        MBUtils.getSearchPath(prj) );
    
    return getXSDSchemaLocation(rows, table);
  }
  
  private static Set<String> getXSDSchemaLocation(IRow[] r, BaseProjectTable table) {
    int count = r.length;
    Set<String> ls = new HashSet<String>(count);
    // Each row's absolute URI is resolved to a workspace file. Rows with no workspace file are
    // skipped, and the set collapses rows that point to the same file, giving entries such as
    // "/schemas/order.xsd".
    for(int i  = 0 ; i < count; ++i) {
      IFile file = PlatformProtocol.getWorkspaceFile(
          URI.createURI(r[i].getColumnValue(table.OBJ_ABSOLUTE_URI_COLUMN).toString()));
      if (file != null) {
        ls.add("/"+file.getProjectRelativePath().toString()); //$NON-NLS-1$
      }
    }
    return ls;
  }
  
  public static boolean isElement(XSDWildcard wildcard) {
    // A wildcard contained in a particle stands for element content; any other container gives
    // false.
    if (wildcard.eContainer() instanceof XSDParticle) return true;
    else return false;
  }
  
  /**
   * Return full namespace and name of the qName
   */
  public static String[] decomposeQName(EditDomain ed, String qName) {
    String namespace = ""; //$NON-NLS-1$
    String name = qName;
    // Only the first colon splits prefix from name, and an unknown prefix yields an empty
    // namespace. A qName that starts with a colon or has no colon is returned whole, with an empty
    // namespace.
    int index = qName.indexOf(":"); //$NON-NLS-1$
    if (index > -1) {
      String prefix = qName.substring(0, index);
      if (prefix.length() > 0) {
        namespace = ed.getNamespaceProvider().getNamespace(prefix);
        if (namespace == null) {
          namespace = ""; //$NON-NLS-1$
        }
        name = qName.substring(index + 1);
      }
    }
    return new String[] { namespace, name };
  }
  
  /**
   * E.g. if the path of mre is Customer/address/city
   * and segmentNum is 1, return Customer/address
   * 
   * @param segmentNum starting from 0
   */
  public static String getMappablePathToSegment(MappableReferenceExpression mre, int segmentNum) {
    return getPathToSegment(mre.getPath(), Character.toString('/'), segmentNum);
  }

  /**
   * E.g. if refPath is Customer/address/city
   * and segmentNum is 1, return Customer/address
   * 
   * @param refPath
   * @param segmentNum starting from 0
   */
  public static String getRefPathToSegment(String refPath, int segmentNum) {
    return getPathToSegment(refPath, "/", segmentNum); //$NON-NLS-1$
  }
  
  /**
   * Trace for "Customer/address/city" with segmentNum 1: the first search from position 1 finds
   * the slash at 8, and the second finds it at 16, so "Customer/address" is returned. Searching
   * from index+1 skips a slash at position 0. When the path has too few separators, the whole path
   * comes back unchanged.
   */
  private static String getPathToSegment(String path, String segmentChar, int segmentNum) {
    // segmentNum = starting from 0
    int index = 0;
    for (int i = 0; i<=segmentNum && index > -1; i++) {
      index = path.indexOf(segmentChar, index+1);
      if (i == segmentNum && index > -1) return path.substring(0, index);
    }
    return path;
  }
  
  /**
   * Return the MappableReferenceExpression representing a segment of the given one
   * E.g. if mre is Customer/address/city, segmentNum is 1, return Customer/address
   */
  public static MappableReferenceExpression getMappableReferenceToSegment(EditDomain ed, MappableReferenceExpression mre, int segmentNum) {
    // The segment path is reparsed into a new expression and visited with
    // SetMappableExpressionVisitor on the edit domain. When segmentNum is not below the segment
    // count, the original expression itself is returned.
    if (segmentNum < mre.getSegmentCount()) {
      String newPath = CastUtils.getMappablePathToSegment(mre, segmentNum);
      MappingExpressionParser mep = new MappingExpressionParser(newPath);
      MappableReferenceExpression newMre = (MappableReferenceExpression)mep.getExpression();
      SetMappableExpressionVisitor smev = new SetMappableExpressionVisitor(ed);
      newMre.accept(smev.getExpressionVisitor());
      return newMre;
    } else {
      return mre;
    }
  }
  
  public static String getSchemaLocationRelativeToProject(XSDSchema xsd) {
    final char splash = '/';
    String schemaLocation = xsd.getSchemaLocation();
    // Workspace locations become "/" plus the project-relative path; null or non-workspace
    // locations pass through unchanged.
    if (schemaLocation != null && PlatformProtocol.isInWorkspace(schemaLocation)) {
      IFile file = PlatformProtocol.getWorkspaceFile(URI.createURI(schemaLocation));
      schemaLocation = "" + splash + file.getProjectRelativePath().toString(); //$NON-NLS-1$
    }
    return schemaLocation;
  }
  
  public static IProject getProject(XSDSchema xsd) {
    // Requires the schema to belong to a resource; returns null for schemas outside the workspace.
    org.eclipse.emf.common.util.URI myURI = xsd.eResource().getURI();
    if (PlatformProtocol.isInWorkspace(myURI)) {
      return PlatformProtocol.getProject(myURI);
    } else {
      return null;
    }
  }
}
