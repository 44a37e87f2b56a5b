/*
 * Validates a parsed mapping operation by walking its statement tree as a visitor and attaching
 * problem markers to the mapping file. It also records every valid submap call in a shared
 * reference table. validate starts the walk only on a file with no existing errors. Each visit
 * method checks its own statement and then calls expandBlockContent to descend into its children.
 * Two stacks carry state down the walk: targetPath holds one entry per enclosing element,
 * attribute or wildcard target for overwrite checks, and forEachAncestor holds enclosing for-each
 * statements. Condition and map-from expressions go to the nested ExpressionVisitor, which checks
 * function calls and reports through this class's marker helper.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.esql.EsqlCodeGenFunctionUsageHelper;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.mapping.builder.internal.Trace;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class StatementsValidationVisitor extends AbstractMsgRdbStatementVisitor
{
  /**
   * Looked up once, when the class loads, from the dependency graph schema. Because it is static,
   * every visitor instance adds its submap call references to this same table through
   * publishReferenceSymbol.
   */
  private static ReferencedTable REFERENCED_TABLE = (ReferencedTable)URIPlugin.getInstance().getDependencyGraphSchema().
  getTable("Builder.ReferenceTable");
  
  /**
   * Record that mapFromContainer pushes on targetPath for each target statement. It holds the
   * first map-from seen directly under that target, and whether a deeper map-from was found to
   * overwrite it.
   */
  private static class ValidateOverwrite
  {
    /**
     * The element, attribute or wildcard statement that this entry stands for.
     */
    MapStructureStatement targetStatement;
    /**
     * Map-from recorded by validateOverwrite while this entry was on top of the stack. Overwrite
     * messages build their path text from it.
     */
    MapFromStatement mapFromStatement;
    /**
     * Value of the recorded map-from. When it is non-null, any further map-from under the same
     * target is reported as multipleMapFrom. When it is null, a later map-from is still accepted.
     */
    Expression mapFromExpression;
    /**
     * Set on an ancestor entry by validateOverwrite. After popping the entry, mapFromContainer
     * reads it to report containedOverwriteError on that target.
     */
    boolean overwriteDetected;    
  }
  
  /**
   * Record pushed on forEachAncestor for a valid for-each that has an enclosing map structure
   * statement.
   */
  private static class ValidateMappedUnderForEach
  {
    /**
     * The for-each whose source expression is compared with the sources of for-each statements
     * nested inside it.
     */
    ForEachStatement statement;
    /**
     * Set when a repeating target statement is met under this for-each.
     * validateMappedTargetPathUnderForEach then stops marking further targets.
     */
    boolean isTargetPathRepeating;        
  }
  
  /**
   * Walks condition and map-from expressions and checks the function calls in them. It reports
   * problems through the owning visitor and reads that visitor's file and edit domain.
   */
  public static class ExpressionVisitor extends AbstractGpExpressionVisitor
  {
    /**
     * Function name that visit rejects outright.
     */
    public static final String ESQL_CARDINALITY = "esql:cardinality";
    
    private final StatementsValidationVisitor owner;
    
    public ExpressionVisitor(StatementsValidationVisitor owner)
    {
      this.owner = owner;
    }
    
    /**
     * Returns the first argument as a path, but only when the function has its expected argument
     * count: one for occurrence, three for exact-type. Otherwise, or when the first argument is
     * not a path, it returns null.
     */
    private MappableReferenceExpression getFunctionSourcePath( String functionName, EList arguments)
    {
      if ( (functionName.equals("msgmap:occurrence") && arguments.size() == 1) || 
           (functionName.equals("msgmap:exact-type") && arguments.size() == 3) )
      {
        Object param = arguments.get(0);
        if ( param instanceof MappableReferenceExpression)
        {
          return (MappableReferenceExpression)param;
        }  
      }
      return null;
    }  
    
    /**
     * Joins the second and third literal arguments of a three-argument call into a qualified name.
     * The third literal must be wrapped in matching double or single quotes. For example, 'ns' and
     * 'T' give "ns:T", while '' and 'T' give just "T". It returns null when the count or argument
     * kinds do not fit.
     */
    private String getFunctionStringArgument(EList arguments)
    {
      if ( arguments.size() == 3)
      {
        Object param1 = arguments.get(1);
        Object param2 = arguments.get(2);
        if ( param2 instanceof LiteralExpression && param1 instanceof LiteralExpression)
        {
          String pref = ((LiteralExpression)param1).getText();
          String text = ((LiteralExpression)param2).getText();
          if ( ( text.startsWith("\"") && text.endsWith("\"")) || 
               ( text.startsWith("'") && text.endsWith("'")) )
          {
            // The prefix literal is treated as quoted too: its first and last characters are
            // dropped without being checked.
            String prefixString = pref.substring(1, pref.length() - 1 );
            if ( prefixString.length() > 0)
            {
              return new StringBuffer(prefixString).append(":").append(text.substring(1, text.length() - 1)).toString();
            }
            return text.substring(1, text.length() - 1);
          }
        }  
      }
      return null;
    }  
    
    /**
     * True only when the path starts at a message source root whose root name equals the name
     * written in the path.
     */
    private boolean isMsgSourcePathValid(MappableReferenceExpression pathExpr)
    {
      EObject root = pathExpr.getMappable();
      if ( root != null && root instanceof MsgSourceMapRoot)
      {
        //validate model name first
        if ( ((MsgSourceMapRoot)root).getRootName().equals(pathExpr.getName()))
        {
          return true;
        }
      }
      return false;
    }
    
    /**
     * The same name check as isMsgSourcePathValid, but it accepts any kind of source root.
     */
    private boolean isSourcePathValid(MappableReferenceExpression pathExpr)
    {
      EObject root = pathExpr.getMappable();
      if ( root != null && root instanceof SourceRoot)
      {
        //validate model name first
        if ( ((SourceRoot)root).getRootName().equals(pathExpr.getName()))
        {
          return true;
        }
      }
      return false;
    }
    
    /**
     * Reports invalidFunctionSourcePath in two cases: the single argument is not a path from a
     * matching source root, or it is a message source path whose last segment does not resolve to
     * a mappable. Paths from other source root kinds are accepted once their root name matches.
     */
    private void occurrenceFunctionValidation(FunctionCallExpression fcExpr)
    {
      MappableReferenceExpression pathExpr = getFunctionSourcePath( "msgmap:occurrence", fcExpr.getArgumentList());
      if ( pathExpr != null && isSourcePathValid(pathExpr))
      {
        if ( pathExpr.getMappable() instanceof MsgSourceMapRoot)
        {
          EObject root = null;
          // Walks to the last segment. root ends up as that segment's mappable, or stays null when
          // the path has no segments.
          MapPathSegment seg = pathExpr.getNextSegment();
          while( seg != null)
          {
            root = seg.getMappable();
            seg = seg.getNextSegment();
          } 
          if ( root == null)
          {
            //report error: invalid function source path
            owner.createMappingMarkerForExpression(fcExpr, "invalidFunctionSourcePath", IMarker.SEVERITY_ERROR, null);
          }  
        }
      }  
      else
      {
        //report error: invalid function source path
        owner.createMappingMarkerForExpression(fcExpr, "invalidFunctionSourcePath", IMarker.SEVERITY_ERROR, null);
      }
    }
    
    /**
     * The path's last segment must be an element or attribute whose type has derived types. The
     * literal qualified name must then equal the QName of one of those derived types. Each failure
     * gets its own marker key.
     */
    private void extendsTypeFunctionValidation(FunctionCallExpression fcExpr)
    {
      MappableReferenceExpression pathExpr = getFunctionSourcePath( "msgmap:exact-type", fcExpr.getArgumentList());
      if ( pathExpr != null && isMsgSourcePathValid(pathExpr))
      {
        EObject root = null;
        MapPathSegment seg = pathExpr.getNextSegment();
        while( seg != null)
        {
          root = seg.getMappable();
          seg = seg.getNextSegment();
        } 
        
        if ( root instanceof XSDElementDeclaration || root instanceof XSDAttributeDeclaration)
        {
          XSDTypeDefinition type = null;
          if ( root instanceof XSDElementDeclaration) 
          {
            // References are resolved first, so the type comes from the declaration that is
            // referred to.
            type = ((XSDElementDeclaration)root).getResolvedElementDeclaration().getTypeDefinition();
          }
          else if ( root instanceof XSDAttributeDeclaration) 
          {
            type = ((XSDAttributeDeclaration)root).getResolvedAttributeDeclaration().getTypeDefinition();
          }
          IDerivedTypeProvider typeProvider = this.owner.editDomain.getDerivedTypeProvider();
          if ( typeProvider.hasDerivedType(type))
          {
            // When the literals are missing or unquoted, literal is null. No QName equals null, so
            // the call is reported as invalidExtendsTypeFunctionLiteral.
            String literal = getFunctionStringArgument(fcExpr.getArgumentList());
            boolean isFound = false;
            // Entries that are not type definitions are skipped. Each derived type is compared by
            // the QName that the namespace provider builds for it.
            for ( Object element: typeProvider.getDerivedTypes(type))
            {
              if ( !(element instanceof XSDTypeDefinition))
              {
                continue;
              }
              XSDTypeDefinition derivedType = (XSDTypeDefinition)element;
              String qname = this.owner.editDomain.getNamespaceProvider().getQName(derivedType);
              if ( qname.equals(literal))
              {
                isFound = true;
                break;
              }  
            }  
            if ( !isFound)
            {
              //report error: literal is not derived from the leaf element type  
              owner.createMappingMarkerForExpression( fcExpr, "invalidExtendsTypeFunctionLiteral", IMarker.SEVERITY_ERROR, null);
            }
          }
          else
          {  
            //report error: leaf element type is not derivable  
            owner.createMappingMarkerForExpression( fcExpr, "invalidExtendsTypeFunctionLeafElement", IMarker.SEVERITY_ERROR, null);
          }
        }  
        else
        {
          //report error: invalid function source path
          owner.createMappingMarkerForExpression(fcExpr, "invalidFunctionMsgSourcePath", IMarker.SEVERITY_ERROR, null);
        }
      }  
      else
      {
        //report error: invalid function source path
        owner.createMappingMarkerForExpression(fcExpr, "invalidFunctionMsgSourcePath", IMarker.SEVERITY_ERROR, null);
      }
    }
    
    /**
     * Checks fn:sum, avg, max and min calls. Each needs exactly one path argument whose last
     * segment is a numeric item and whose referenced mappable repeats. The numeric test runs
     * first, so an argument that is neither numeric nor repeating gets only the numeric message.
     */
    private void aggregateFunctionValidation(FunctionCallExpression fcExpr, String name)
    {
      EList arguments = fcExpr.getArgumentList();
      if ( arguments.size() == 1)
      {
        Object obj = arguments.get(0);
        if ( obj instanceof MappableReferenceExpression) 
        {
          MappableReferenceExpression pathExpr = (MappableReferenceExpression)obj;
          // When the path has no root mappable, the segment walk is skipped and null goes to the
          // numeric test.
          EObject root = pathExpr.getMappable();
          if ( root != null)
          {
            MapPathSegment seg = pathExpr.getNextSegment();
            while( seg != null)
            {
              root = seg.getMappable();
              seg = seg.getNextSegment();
            } 
          }
          if ( !MapValidationHelper.isNumericItem(root))
          {
            //report error: the parameter is not numeric item
            owner.createMappingMarkerForExpression(fcExpr, "invalidAggregateFunctionNumericParam", IMarker.SEVERITY_ERROR, new Object[]{name, pathExpr.getText()});
          }  
          else if ( !MapValidationHelper.isReferencedMappableRepeat(pathExpr, owner.editDomain))
          {
            //report error: the parameter is not repeating
            owner.createMappingMarkerForExpression(fcExpr, "invalidAggregateFunctionRepeatingParam", IMarker.SEVERITY_ERROR, new Object[]{name, pathExpr.getText()});
          }
        }  
        else
        {
          //report error: the parameter is not a path expression
          owner.createMappingMarkerForExpression( fcExpr, "invalidAggregateFunctionParam", IMarker.SEVERITY_ERROR, new Object[]{name});
        }
      }  
      else
      {
        //report error: function should have single parameter
        owner.createMappingMarkerForExpression( fcExpr, "invalidAggregateFunctionParam", IMarker.SEVERITY_ERROR, new Object[]{name});
      }
    }
    
    /**
     * Called for every function call in a visited expression. A submap call nested anywhere inside
     * a condition's expression is reported against the condition statement. Then the name picks at
     * most one of the specific checks, and functions with other names are not checked.
     */
    public void visit(FunctionCallExpression expr)
    {
      if ( owner.isSubMapCallExpression(expr) )
      {
        // Climbs to the outermost enclosing expression, whose container is the statement that
        // holds the whole expression.
        Expression parent = expr;
        while ( parent.eContainer() instanceof Expression )
          parent = (Expression)parent.eContainer();
        if ( parent.eContainer() instanceof ConditionStatement)
        {
          //report error: invalid function call expression in condition
          MappingProblemMarker.createMappingMarker( owner.file, "MappingMarkers.invalidFunctionCallExpressionInCondition", IMarker.SEVERITY_ERROR, (Statement)parent.eContainer(), new Object[] {expr.getText()});
        }
      }
      
      /**
       * Check for restricted functions
       */
      if ( expr.getName().equals(ESQL_CARDINALITY))
      {
        //report error: esql:cardinality is not supported in Map
        owner.createMappingMarkerForExpression(expr, "invalidCardinalityFunction", IMarker.SEVERITY_ERROR, null);
      }
      else if ( expr.getName().equals("msgmap:occurrence"))
      {
        occurrenceFunctionValidation( expr);
      }  
      else if ( expr.getName().equals("msgmap:exact-type"))
      {
        extendsTypeFunctionValidation( expr);
      }  
      else if ( expr.getName().equals("fn:sum"))
      {
        aggregateFunctionValidation( expr, "fn:sum");
      }  
      else if ( expr.getName().equals("fn:avg"))
      {
        aggregateFunctionValidation( expr, "fn:avg");
      }  
      else if ( expr.getName().equals("fn:max"))
      {
        aggregateFunctionValidation( expr, "fn:max");
      }  
      else if ( expr.getName().equals("fn:min"))
      {
        aggregateFunctionValidation( expr, "fn:min");
      }  
      
    }
  }
  
  /**
   * Supplies derived types, namespace prefixes and root mappables to the checks in both visitors.
   */
  private final EditDomain editDomain;
  private final ExpressionVisitor exprVisitor;
  
  // Visitor state fields
  private final Stack targetPath = new Stack();
  /**
   * Stack of ValidateMappedUnderForEach entries for enclosing valid for-each statements. Only
   * for-each statements with an enclosing map structure statement get an entry.
   */
  private final Stack forEachAncestor = new Stack();
  /**
   * File that the markers attach to and under which references are stored. validate does nothing
   * when it is null.
   */
  private IFile file;
  
  /**
   * The expression visitor is bound to this instance, so both visitors report into the same file.
   */
  public StatementsValidationVisitor(EditDomain editDomain, IFile file) 
  {
    super();
    this.editDomain = editDomain;
    this.file = file;
    this.exprVisitor = new ExpressionVisitor(this);
  }

  
  /**
   * Describes a mappable as a protocol message parameter: root name, message set, kind, namespace,
   * name, type namespace and type name. A global element or attribute gets the ELEMENT or
   * ATTRIBUTE kind, plus its type name when that type is global. A local element or attribute, or
   * a bare type, is described by its global type. It returns null when that type is anonymous, and
   * also for any other kind of mappable.
   */
  private MapProtocolMessageParameter composeProtocolParam(MapRoot root, MessageHandle handle, Object mappable, FunctionCallExpression fcExpr)
  {
    // A missing namespace becomes the empty string. The type namespace and type name stay null
    // unless a global type is found for a global declaration.
    String xmlNamespace = "";
    String xmlName = "";
    String xmlTypeNamespace = null;
    String xmlTypeName = null;
    MessageKind xmlKind = null;
    
    if ( mappable instanceof XSDElementDeclaration)
    {
      XSDElementDeclaration element = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
      if ( element.isGlobal())
      {
        xmlName = element.getName();
        if ( element.getTargetNamespace() != null)
        {
          xmlNamespace = element.getTargetNamespace();
        }
        xmlKind = MessageKind.ELEMENT_LITERAL;
        XSDTypeDefinition type = element.getTypeDefinition();
        // The type is recorded only when it is global. A null target namespace is stored as "" so
        // that a named type never has a null namespace.
        if ( MapValidationHelper.isGlobalType(type))
        {
          xmlTypeName = type.getName();
          if ( type.getTargetNamespace() != null)
          {
            xmlTypeNamespace = type.getTargetNamespace();
          }
          else
          {
            xmlTypeNamespace = "";
          }
        }  
      }
      else
      {
        // A local element is described by its type instead. For example, a local element of global
        // complex type T in namespace N gives kind COMPLEX_TYPE, name T and namespace N.
        XSDTypeDefinition type = element.getTypeDefinition();
        if ( MapValidationHelper.isGlobalType(type))
        {
          if ( type instanceof XSDSimpleTypeDefinition)
          {
            xmlKind = MessageKind.SIMPLE_TYPE_LITERAL;
          }  
          if ( type instanceof XSDComplexTypeDefinition)
          {
            xmlKind = MessageKind.COMPLEX_TYPE_LITERAL;
          }  
          xmlName = type.getName();
          if ( type.getTargetNamespace() != null)
          {
            xmlNamespace = type.getTargetNamespace();
          }
        }
        else
        {
          return null;
        }  
      }  
    }
    else if ( mappable instanceof XSDAttributeDeclaration)
    {
      XSDAttributeDeclaration attribute = ((XSDAttributeDeclaration)mappable).getResolvedAttributeDeclaration();
      if ( attribute.isGlobal())
      {
        xmlName = attribute.getName();
        if ( attribute.getTargetNamespace() != null)
        {
          xmlNamespace = attribute.getTargetNamespace();
        }
        xmlKind = MessageKind.ATTRIBUTE_LITERAL;
        XSDSimpleTypeDefinition type = attribute.getTypeDefinition();
        if ( MapValidationHelper.isGlobalType(type))
        {
          xmlTypeName = type.getName();
          if ( type.getTargetNamespace() != null)
          {
            xmlTypeNamespace = type.getTargetNamespace();
          }
          else
          {
            xmlTypeNamespace = "";
          }
        }  
      }
      else
      {
        // A local attribute is always described as a simple type, since attribute types here are
        // simple type definitions.
        XSDSimpleTypeDefinition type = attribute.getTypeDefinition();
        if ( MapValidationHelper.isGlobalType(type))
        {
          xmlKind = MessageKind.SIMPLE_TYPE_LITERAL;
          xmlName = type.getName();
          if ( type.getTargetNamespace() != null)
          {
            xmlNamespace = type.getTargetNamespace();
          }
        }
        else
        {
          return null;
        }  
      }
    }
    else if ( mappable instanceof XSDSimpleTypeDefinition || mappable instanceof XSDComplexTypeDefinition)
    {
      // The kind comes from whether the type is complex or simple. A name is recorded only for a
      // global type; an anonymous type returns null.
      XSDTypeDefinition type = (XSDTypeDefinition)mappable;
      if ( type instanceof XSDComplexTypeDefinition)
      {
        xmlKind = MessageKind.COMPLEX_TYPE_LITERAL;
      }  
      if ( type instanceof XSDSimpleTypeDefinition)
      {
        xmlKind = MessageKind.SIMPLE_TYPE_LITERAL;
      }  
      if ( MapValidationHelper.isGlobalType(type))
      {
        xmlName = type.getName();
        if ( type.getTargetNamespace() != null)
        {
          xmlNamespace = type.getTargetNamespace();
        }
      }  
      else
      {
        return null;
      }  
    }
    else if ( mappable instanceof XSDWildcard)
    {
      // With no call, the wildcard is on the target side. It is treated as an element when its
      // container is a particle, and as an attribute otherwise. The message set is "*" and the
      // namespace and name are empty.
      if ( fcExpr == null)
      {
        String kind = null;
        if ( ((XSDWildcard)mappable).getContainer() instanceof XSDParticle)
        {
          kind = MessageKind.ELEMENT_LITERAL.getName();
        }
        else
        {
          kind = MessageKind.ATTRIBUTE_LITERAL.getName();
        }
        return new MapProtocolMessageParameter(root.getRootName(), "*", kind, "", "", "", "");
      }
      else
      {  
        // On the source side, the name comes from the first argument's last path component. A name
        // such as "a:Order", with prefix a bound to namespace N, gives namespace N and name Order.
        // An unknown prefix gives an empty namespace.
        List args = fcExpr.getArgumentList();
        if ( args == null || args.size() == 0)
        {
          return null;
        }
        // Assumes the first argument is a path whose last segment is a message path component.
        MsgPathComponent component = (MsgPathComponent)((MappableReferenceExpression)args.get(0)).getLastSegment();
        String name = component.getEntityName();
        String namespace = "";
        
        int colonIndex = name.indexOf(':');
        if ( colonIndex >= 0) 
        {
          String prefix = name.substring(0, colonIndex);
          namespace = this.editDomain.getNamespaceProvider().getNamespace(prefix);
          if ( namespace == null )
          {
            namespace = "";
          }
          name = name.substring(colonIndex + 1);
        }
        // Either attribute cast makes the parameter an attribute. Every other cast, or no cast,
        // makes it an element.
        MsgTypeCast cast = component.getTypeCast();
        String kind = null;
        if ( cast == MsgTypeCast.ATTRIBUTE_LITERAL || cast == MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL)
        {
          kind = MessageKind.ATTRIBUTE_LITERAL.getName();
        }
        else
        {
          kind = MessageKind.ELEMENT_LITERAL.getName();
        }
        return new MapProtocolMessageParameter(root.getRootName(), "*", kind, namespace, name, "", "");
      }  
    }
    else
    {
      return null;
    }
    // Root name and message set name come from the root and handle that the caller passed in.
    return new MapProtocolMessageParameter(root.getRootName(), handle.getMessageSetName(), 
                                           xmlKind.toString(), xmlNamespace, xmlName, 
                                           xmlTypeNamespace, xmlTypeName);
  }
  
  /**
   * Builds one parameter per argument that is a path from a message source root; other arguments
   * are skipped. When no mappable or no parameter can be found, a stack trace goes to the trace
   * log and that argument is dropped. The list can therefore be shorter than the argument list.
   */
  private ArrayList composeMapProtocolMessageSourceParameterList(FunctionCallExpression exp)
  {
    ArrayList paramList = new ArrayList();
    for (Object param: exp.getArgumentList())
    {
      if ( param instanceof MappableReferenceExpression)
      {
        EObject mappable = ((MappableReferenceExpression)param).getMappable();
        if ( mappable instanceof MsgSourceMapRoot)
        {
          MsgSourceMapRoot root = (MsgSourceMapRoot)mappable;
          MessageHandle handle = root.getHandle();
          EObject element = ((MappableReferenceExpression)param).getLastSegment().getMappable();
          // When the last segment's mappable is the root itself, the path names the whole message.
          // The edit domain then supplies the root's own mappable.
          if ( element == mappable)
          {  
            element = this.editDomain.getMappable((MapRoot)root);
          }  
          if ( element != null)
          {  
            MapProtocolMessageParameter parameter = composeProtocolParam( root, handle, element, exp);
            if ( parameter != null)
            {
              paramList.add(parameter);
            }  
            else
            {
              Trace.trace( "", new NullPointerException().fillInStackTrace() );
            }
          }
          else
          {
            Trace.trace( "", new NullPointerException().fillInStackTrace() );
          }
        }  
      }  
    }
    return paramList;
  }
  
  /**
   * Finds the nearest enclosing map structure statement for the mappable, then the nearest
   * enclosing target statement for the root. The result holds at most one parameter, and only for
   * a message target root. Any other root, or no root at all, gives an empty list.
   */
  private ArrayList composeMapProtocolMessageTargetParameterList(Statement statement)
  {
    ArrayList paramList = new ArrayList();
    EObject mappable = null;
    MapRoot root = null;
    Statement parent = statement.getBlockOpen();
    while (!(parent instanceof MapStructureStatement) && parent != null)
    {
      parent = parent.getBlockOpen();
    }  
    if ( parent != null)
    {  
      mappable = ((MapStructureStatement)parent).getMappable();
      // The search continues from the structure statement itself. If that statement is also a
      // target statement, its own mappable becomes the root.
      while (!(parent instanceof AbstractTargetMapStatement) && parent != null)
      {
        parent = parent.getBlockOpen();
      }  
      if ( parent != null)
      {  
        root = (MapRoot)((AbstractTargetMapStatement)parent).getMappable();
      }  
    }  
    if ( root instanceof MsgTargetMapRoot)
    {
      MsgTargetMapRoot targetRoot = (MsgTargetMapRoot)root;
      MapProtocolMessageParameter parameter = composeProtocolParam(targetRoot, targetRoot.getHandle(), mappable, null); 
      if ( parameter != null)
      {
        paramList.add(parameter);
      }  
      else
      {
        Trace.trace( "", new NullPointerException().fillInStackTrace() );
      }
    }  
    return paramList;
  }
  
  /**
   * Markers must attach to a statement. So the method climbs to the outermost enclosing expression
   * and uses that expression's container, cast to Statement. The message key gets the
   * "MappingMarkers." prefix.
   */
  public void createMappingMarkerForExpression( Expression expr, String messagePrefix, int severity, Object[] args)
  {
    Expression rootExpr = expr;
    while ( rootExpr.eContainer() instanceof Expression )
    {
      rootExpr = (Expression)rootExpr.eContainer();
    }  
    MappingProblemMarker.createMappingMarker( file, "MappingMarkers."+messagePrefix, severity, (Statement)rootExpr.eContainer(), args);
  }

  /**
   * Returns the type of the target that a map-from assigns to. An explicit xsi type on an element
   * statement comes first. Otherwise a message root is resolved through the edit domain, and the
   * declared type of the element or attribute is used. Returns null when the parent is not a
   * structure statement or the target is neither an element nor an attribute.
   */
  private XSDTypeDefinition getMappableType(MapFromStatement stmt) 
  {
    if (stmt.getBlockOpen() instanceof MapStructureStatement) 
    {
      MapStructureStatement mapStructureStmt = 
        (MapStructureStatement)stmt.getBlockOpen();
      Object target = mapStructureStmt.getMappable();
      if ( mapStructureStmt instanceof ElementMsgStatement)
      {
        XSDTypeDefinition d = ((ElementMsgStatement)mapStructureStmt).getXsiType();
        if (d != null) {
          return d;
        }
      }  
      if ( target instanceof IMsgMapRoot )
      {
        target = MapValidationHelper.getRootMappable( this.editDomain, (IMsgMapRoot)target);
      }  
      if (target instanceof XSDElementDeclaration) 
      {
        XSDTypeDefinition stype = 
          ((XSDElementDeclaration)target).getResolvedElementDeclaration().
          getTypeDefinition();
        return stype;
      }
      else if (target instanceof XSDAttributeDeclaration) 
      {
        XSDSimpleTypeDefinition stype = 
          ((XSDAttributeDeclaration)target).getResolvedAttributeDeclaration().
          getTypeDefinition();
        return stype;
      }
    }
    return null;
  }
  
  /**
   * The source-side counterpart. It uses the path's last segment: first its xsi type, then the
   * declared type of the element or attribute it resolves to.
   */
  private XSDTypeDefinition getMappableType(MappableReferenceExpression expr) 
  {
    MapPathSegment lastSegment = expr.getLastSegment();
    if ( lastSegment instanceof MsgPathComponent )
    {
      XSDTypeDefinition type = ((MsgPathComponent)lastSegment).getXsiType();
      if ( type != null)
      {
        return type;
      }
    }  
    Object target = lastSegment.getMappable();
    if ( target instanceof IMsgMapRoot )
    {
      target = MapValidationHelper.getRootMappable( this.editDomain, (IMsgMapRoot)target);
    }  
    XSDTypeDefinition stype = null;
    if (target instanceof XSDElementDeclaration) 
    {
      stype = ((XSDElementDeclaration)target).getResolvedElementDeclaration().
        getTypeDefinition();
    }
    else if (target instanceof XSDAttributeDeclaration) 
    {
      stype = ((XSDAttributeDeclaration)target).getResolvedAttributeDeclaration().
        getTypeDefinition();
    }
    return stype;
  }

  /**
   * True only for a structure statement whose mappable the helper classes as complex.
   */
  private boolean isComplexParent(Object parent) 
  {
    if (parent instanceof MapStructureStatement) 
    {
      EObject mappable = ((MapStructureStatement)parent).getMappable();
      return MapValidationHelper.isComplexMappable( this.editDomain, mappable);
    }
    return false;
  }

  /**
   * True only for a structure statement that maps a schema wildcard.
   */
  private boolean isWildcardParent(Object parent) 
  {
    if (parent instanceof MapStructureStatement && ((MapStructureStatement)parent).getMappable() instanceof XSDWildcard) 
    {
      return true;
    }
    return false;
  }

  /**
   * A submap call is a function call that the ESQL code-generation helper recognises as a map
   * routine call.
   */
  private boolean isSubMapCallExpression(Expression mapFromExpr) 
  {
    if (mapFromExpr instanceof FunctionCallExpression) 
    {
      FunctionCallExpression exp = (FunctionCallExpression) mapFromExpr;
      if (EsqlCodeGenFunctionUsageHelper.isMapUDRFunctionCall(exp)) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  private boolean isFunctionCallExpression(Expression mapFromExpr) 
  {
    if (mapFromExpr instanceof FunctionCallExpression) 
    {
      return true;
    }
    return false;
  }
  
  /**
   * Returns the marker key suffix for the first problem found, or null when the source is valid.
   * The checks run in order: missing expression, not a path, not rooted at a source root, root
   * name mismatch, and last segment is an attribute.
   */
  private String isForEachExpressionValid(ForEachStatement stmt) 
  {
    /*
     * The for-each source must be a path from a source root whose name
     * matches the expression, and must not end in an attribute.
     */
    String result = null;
    Expression expr = stmt.getSource();
    if ( expr != null)
    {
      if ( expr instanceof MappableReferenceExpression)
      {
        MappableReferenceExpression exp = (MappableReferenceExpression)expr;
        EObject parent = ((MappableReferenceExpression)expr).getMappable();
        if (parent instanceof SourceRoot )
        {
          if ( ((SourceRoot)parent).getRootName().equals(expr.getName()))
          {
            if ( parent != null) 
            {
              // Walks to the last segment so that its mappable decides the attribute check.
              MapPathSegment seg = exp.getNextSegment();
              while(seg != null) {
                parent = seg.getMappable();
                seg = seg.getNextSegment();
              }  
            }  
            if ( parent instanceof XSDAttributeDeclaration)
            {
              result = "nonRepeatingForEachSourcePath";
            }
          }
          else
          {
            result = "invalidForEachSourcePath";
          }  
        }
        else
        {
          result = "invalidForEachSourcePath";
        }
      }
      else
      {
        result = "invalidForEachSourcePath";
      }
    }
    else
    {
      result = "missingForEachExpression";
    }

    return result;
  }

  /**
   * Returns a marker key suffix, or null. Simple targets need a path from a matching source root
   * to a simple item; the one exception is a map-from under an update statement that reads from
   * the same table. Submap calls may not feed an RDB column. Complex targets need a function call,
   * or a path whose type is the same as or derived from the target type. Wildcard targets need a
   * function call. Only calls that pass these checks are published as references.
   */
  private String isMapFromExpressionValid(MapFromStatement stmt) 
  {
    Expression expr = stmt.getValue();
    if ( isSimpleParent(stmt.eContainer()))
    {
      if ( !isFunctionCallExpression(expr))
      {
        // Both tests pass any expression that is not a path. A literal under a simple target is
        // therefore accepted, while a path from a target root or to a complex item is rejected.
        if ( !isSourcePathValid(expr) || !isSimple(expr))
        {
          if ( !isRdbPathForUpdateStatementValid(stmt))
          {
            return "invalidSimple_SimpleTypeMapFrom";
          }  
        }  
      }  
      else
      {  
        if ( isSubMapCallExpression(expr))
        {  
          if ( stmt.eContainer() instanceof NamedMapStructureStatement && ((NamedMapStructureStatement)stmt.eContainer()).getMappable() instanceof RDBColumn)
          {  
            return "invalidRdbColumnMapFrom";
          }  
        }  
      }  
    }
    else if ( isComplexParent(stmt.eContainer())) 
    {
      if ( !isFunctionCallExpression(expr))
      {
        if ( !(expr instanceof MappableReferenceExpression))
        {
          return "invalidComplexTypeMapFrom1";
        }  
        else
        {  
          XSDDerivedTypeHelper derivedTypeHelper = new XSDDerivedTypeHelper();
          // The target type comes from the parent statement, and the source type from the path's
          // last segment.
          if ( !derivedTypeHelper.isSameOrDerivedFrom(getMappableType(stmt), getMappableType((MappableReferenceExpression)expr)))
          {  
            return "invalidComplexTypeMapFrom1";
          }  
        }  
      }  
    }
    else if (isWildcardParent(stmt.eContainer()))
    {
      if ( !isFunctionCallExpression(expr))
      {
        return "invalidComplexTypeMapFrom2";
      }  
    } 
    // Also reached when the parent is neither simple, complex nor a wildcard. A submap call is
    // published in that case too.
    if ( isSubMapCallExpression(expr))
    {
      publishReferenceSymbol( stmt, (FunctionCallExpression)expr);
    }  
    return null;
  }
  
  /**
   * True when the map-from's grandparent is an update statement and its path points directly at an
   * update statement with the same data source, schema and table names.
   */
  private boolean isRdbPathForUpdateStatementValid(MapFromStatement stmt)
  {
    boolean result = false;
    
    // The map-from's container is the column-level statement, so the update statement is one level
    // further up.
    Statement parent = (Statement)stmt.eContainer();
    if ( parent.eContainer() instanceof UpdateStatement)
    {
      UpdateStatement updateStatement = (UpdateStatement)parent.eContainer();
      String dsnName = updateStatement.getDsnName();
      String schemaName = updateStatement.getSchemaName();
      String tableName = updateStatement.getTableName();
      
      Expression expr = stmt.getValue();
      if ( stmt.getValue() instanceof MappableReferenceExpression )
      {
        EObject mappable = ((MappableReferenceExpression)expr).getMappable();
        if ( mappable != null)
        {  
          if ( mappable instanceof UpdateStatement)
          {
            UpdateStatement targetUpdateStatement = (UpdateStatement)mappable;
            if ( targetUpdateStatement.getDsnName().equals(dsnName) 
                && 
                 targetUpdateStatement.getSchemaName().equals(schemaName)
                &&
                 targetUpdateStatement.getTableName().equals(tableName) )
            {
              result = true;
            }  
          }
        }  
      }  
    }  
    
    return result;
  }
  
  /**
   * Splits the function name at its last dot into namespace and local name. For example, "a.b.f"
   * gives namespace "a.b" and name "f". A name with no dot, or whose only dot is the first
   * character, keeps its full text and an empty namespace. The symbol and the source and target
   * parameter lists are then stored in the shared table, keyed by file and by the statement's
   * start offset.
   */
  private void publishReferenceSymbol( Statement statement, FunctionCallExpression functionExpr)
  {
    String functionName = functionExpr.getName();
    int colonPos = functionName.lastIndexOf(".");
    String name = functionName;
    String namespace = "";
    if ( colonPos > 0)
    {
      name = functionName.substring(colonPos + 1);
      namespace = functionName.substring( 0, colonPos);
    }  
    MapProtocolComposer composer = new MapProtocolComposer();
    String symbolName = composer.composeMapProtocolSymbol(false, namespace, name);
    ArrayList sourceParamList = composeMapProtocolMessageSourceParameterList(functionExpr);
    ArrayList targetParamList = composeMapProtocolMessageTargetParameterList(statement); 
    String paramList = composer.composeSourceAndTargetParameterList( sourceParamList, targetParamList);
    this.REFERENCED_TABLE.addReference(file, symbolName, Integer.toString(statement.getStartOffset()), "", paramList);
  }  
  
  private boolean isSimple(Expression expr) 
  {
    /*
     * A path expression is simple if its last segment references a
     * simple mappable; any other expression counts as simple.
     */
    boolean result = false;
    if ( expr instanceof MappableReferenceExpression)
    {
      MappableReferenceExpression pathExpr = (MappableReferenceExpression)expr;
      EObject root = ((MappableReferenceExpression)expr).getMappable();
      if ( root != null)
      {
        // Walks to the last segment. A path whose root or last segment has no mappable is treated
        // as not simple.
        MapPathSegment seg = pathExpr.getNextSegment();
        while(seg != null) {
          root = seg.getMappable();
          seg = seg.getNextSegment();
        }
      }
      if ( root != null) 
      {
        result = MapValidationHelper.isSimpleMappable( this.editDomain, root);
      } 
    }  
    else
    {
      result = true;
    }  
    
    return result;
  }

  /**
   * True only for a structure statement whose mappable the helper classes as simple.
   */
  private boolean isSimpleParent(Object parent) 
  {
    if (parent instanceof MapStructureStatement) 
    {
      EObject mappable = ((MapStructureStatement)parent).getMappable();
      return MapValidationHelper.isSimpleMappable( this.editDomain, mappable);
    }
    return false;
  }

  /**
   * True for any expression that is not a path. A path is valid only when it starts at a source
   * root whose root name equals the path's name. For example, a literal passes, while a path from
   * a target root fails.
   */
  protected boolean isSourcePathValid(Expression pathExpr)
  {
    boolean valid = true;
    if ( pathExpr instanceof MappableReferenceExpression)
    {
      EObject root = ((MappableReferenceExpression)pathExpr).getMappable();
      if ( root != null && root instanceof SourceRoot)
      {
        //validate model name first
        if ( !((SourceRoot)root).getRootName().equals(pathExpr.getName())) 
        {
          valid = false;
        }  
      }
      else
      {
        valid = false;
      }  
    }  
    return valid;
  }
  
  /**
   * The walk is skipped when there is no file or the file already carries errors. Otherwise it
   * starts at the operation, which the visitor pattern dispatches to visit(MapOperation).
   */
  public void validate( MapOperation mapOperation)
  {
    if ( file != null && !MappingProblemMarker.fileContainsErrors( file))
    {
      mapOperation.accept(this);
      
    }  
  }
  
  /************************
   * Statement Visitors
   ***********************/
  public void visit(AttributeMsgStatement stmt) 
  {
    // Attribute targets get overwrite tracking but, unlike element and wildcard targets, no
    // for-each repeat bookkeeping.
    mapFromContainer(stmt);
  }

  /**
   * Call statements have no children to descend into. A submap call is published as a reference,
   * and a missing expression gets a warning.
   */
  public void visit(CallOperationStatement stmt) 
  {
    Expression expr = stmt.getExpression();
    if ( expr != null )
    {  
      if ( isSubMapCallExpression(expr))
      {
        publishReferenceSymbol( stmt, (FunctionCallExpression)expr);
      }  
    }  
    else
    {
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.callNullOperation", IMarker.SEVERITY_WARNING, stmt, null);
    }
  }
  
  public void visit(ColumnStatement stmt) 
  {
    expandBlockContent(stmt);
  }

  /**
   * The condition's function calls are checked before its children, so a submap call used in a
   * condition is reported.
   */
  public void visit(ConditionStatement stmt)
  {
    Expression exp = stmt.getCondition();
    if ( exp != null)
    {  
      exp.accept( this.exprVisitor);
    }
    expandBlockContent(stmt);
  }
  
  /**
   * Checks that the else branch sits last in its block, then descends.
   */
  public void visit(DefaultStatement stmt)
  {
    validateDefaultStatementSyntax(stmt);
    expandBlockContent(stmt);
  }
  
  public void visit(DeleteStatement stmt) 
  {
    expandBlockContent(stmt);
  }
  
  /**
   * The for-each repeat check runs before descending. Overwrite tracking wraps the descent, and
   * the for-each flag is handled after it.
   */
  public void visit(ElementMsgStatement stmt) 
  {
    boolean foundIt = false;
    validateMappedTargetPathUnderForEach(stmt, foundIt);
    mapFromContainer(stmt);
    cleanForEachHierarchy(stmt, foundIt);      
  }

  /**
   * An invalid for-each gets a marker and its children are not visited. For a valid one, semantics
   * are checked against the stack before this for-each is pushed, so the nested-source comparison
   * sees only its ancestors.
   */
  public void visit(ForEachStatement stmt) 
  {
    String result = isForEachExpressionValid(stmt);
    if (result != null) 
    {
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers." + result, IMarker.SEVERITY_ERROR, stmt, null);
    }
    else 
    {
      validateForEachSemantic(stmt);
      ValidateMappedUnderForEach target = new ValidateMappedUnderForEach();
      target.statement = stmt;
      target.isTargetPathRepeating = false;
      // Climbs through containers looking for any enclosing map structure statement. The entry is
      // pushed only when one exists.
      EObject parent = stmt.eContainer();
      while ( parent != null && !(parent instanceof MapStructureStatement))
      {
        parent = parent.eContainer(); 
      }
      if ( parent != null)
      {     
        forEachAncestor.push(target);
      }
      expandBlockContent(stmt);
      if ( !forEachAncestor.isEmpty())
      {
        forEachAncestor.pop();
      }  
    }
  }
  
  public void visit(InsertStatement stmt) 
  {
    expandBlockContent(stmt);
  }

  /**
   * A map-from with no value skips all checks. An invalid expression gets a marker naming the
   * target path, and its functions and overwrites are not checked. A valid expression has its
   * function calls checked first, then the overwrite and duplicate rules.
   */
  public void visit(MapFromStatement stmt)
  {
    //only MapStructure statements allow a MapFrom
    Expression expr = stmt.getValue();
    String result = null;
    if ( expr != null)
    {
      result = isMapFromExpressionValid(stmt);
    }
    if (result != null) 
    {
      // The reference path built from the map-from statement gives the target path text shown in
      // the message.
      ReferenceFactory factory = new ReferenceFactory(stmt);
      String targetString = factory.getReferenceExpression().getPath(); 
      Object[] args = { targetString };
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers." + result, IMarker.SEVERITY_ERROR, stmt, args);
    }
    else if ( expr != null)
    {
      expr.accept(this.exprVisitor);
      ValidateMappedUnderForEach target = null;
      if ( !forEachAncestor.isEmpty()) 
      {      
        target = (ValidateMappedUnderForEach)forEachAncestor.peek();
      }  
      this.validateMapFromSemantic(stmt);
    }
  }
  
  /**
   * The fresh entry stays on top of targetPath while the children are visited, so map-from
   * statements directly under this target record into it. After the pop, a flag set by a deeper
   * overwriting map-from is reported on this target, using this target's own map-from path.
   */
  private void mapFromContainer(MapStructureStatement targetStmt)
  {
    ValidateOverwrite target = new ValidateOverwrite();
    target.targetStatement = targetStmt;
    targetPath.push(target);
    
    expandBlockContent(targetStmt);
    
    targetPath.pop();
    if ( target.overwriteDetected)
    {
      ReferenceFactory factory = new ReferenceFactory(target.mapFromStatement);
      String targetString = factory.getReferenceExpression().getPath(); 
      Object[] args = { targetString };
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.containedOverwriteError", IMarker.SEVERITY_ERROR, targetStmt, args);
    }
  }
  
  /**
   * Only the innermost for-each entry is consulted. It is marked the first time a target statement
   * whose referenced mappable repeats is met under it.
   */
  private void validateMappedTargetPathUnderForEach(MapStructureStatement stmt, boolean foundIt)
  {
    if ( !forEachAncestor.isEmpty()) 
    {      
      ValidateMappedUnderForEach target = (ValidateMappedUnderForEach)forEachAncestor.peek();
      if ( !target.isTargetPathRepeating && MapValidationHelper.isReferencedMappableRepeat(this.editDomain, stmt))
      {
        target.isTargetPathRepeating = true;
        foundIt = true;
      }  
    }  
  }
  
  /**
   * Clears the repeat flag of the innermost for-each entry when the caller passes true.
   */
  private void cleanForEachHierarchy(MapStructureStatement stmt, boolean foundIt)
  {
    if ( !forEachAncestor.isEmpty() && foundIt) 
    {      
      ValidateMappedUnderForEach target = (ValidateMappedUnderForEach)forEachAncestor.peek();
      target.isTargetPathRepeating = false;
    }  
  }
  
  /**
   * An else must be the last statement of the block that opens it. For example, in the block [if,
   * else, x], the else is flagged. An empty block is flagged as well.
   */
  private void validateDefaultStatementSyntax(DefaultStatement stmt)
  {
    EList stmts = stmt.getBlockOpen().getBlockContents();
    int size = stmts.size();
    if ( size < 1)
    {
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.misplacedElseInIf", IMarker.SEVERITY_ERROR, stmt, null);
    }  
    else 
    {
      if ( stmt != stmts.get(size - 1))
      {
        MappingProblemMarker.createMappingMarker( file, "MappingMarkers.misplacedElseInIf", IMarker.SEVERITY_ERROR, stmt, null);
      }    
    }
  }
  
  private void validateForEachSemantic(ForEachStatement forEachStmt)
  {
    /*
     * Checks the last block-open child of the for-each statement and
     * whether an enclosing for-each uses the same source expression.
     */
    Statement immediateStmt = null;
    // Only block-open children are considered, and immediateStmt ends as the last of them.
    int numOfImmediateStmts = 0;
    EList stmts = forEachStmt.getBlockContents();
    for ( Iterator iter = stmts.iterator(); iter.hasNext();) 
    {
      Statement stmt = (Statement)iter.next();
      if ( stmt instanceof BlockOpenStatement)
      {
        immediateStmt = stmt;
        ++numOfImmediateStmts;
      }
    }  
    
    // If the last block-open child is a target statement, for-each, qualify or select, the
    // for-each itself must sit inside a block. No enclosing for-each on the stack may use an equal
    // source expression. Any other kind of last child is reported, and a for-each with no
    // block-open children is not checked.
    if ( immediateStmt instanceof ElementMsgStatement ||
         immediateStmt instanceof WildcardMsgStatement ||
         immediateStmt instanceof AttributeMsgStatement ||
         immediateStmt instanceof WildcardAttributeMsgStatement ||
         immediateStmt instanceof AbstractTargetMapStatement || 
         immediateStmt instanceof ForEachStatement ||
         immediateStmt instanceof QualifyStatement || 
         immediateStmt instanceof SelectStatement)
    {  
      if ( !(forEachStmt.eContainer() instanceof BlockOpenStatement))
      {
        // report error: the for-each statement is not inside a block
        MappingProblemMarker.createMappingMarker( file, "MappingMarkers.forEachInvalidParentStatement", IMarker.SEVERITY_ERROR, forEachStmt, null);
      }  
      for ( Iterator iter = forEachAncestor.iterator(); iter.hasNext();) 
      {
        ValidateMappedUnderForEach target = (ValidateMappedUnderForEach)iter.next();
        // Only for-each statements on the stack are compared, that is, those with an enclosing map
        // structure statement. The first match gives a single marker.
        if ( target.statement.getSource().equals( forEachStmt.getSource()))
        {
          // report error: two or more <ForEach> source path expressions are nested and specified identicaly  
          MappingProblemMarker.createMappingMarker( file, "MappingMarkers.identicalSourcePathForNestedForEach", IMarker.SEVERITY_ERROR, forEachStmt, null);
          break;
        }  
      }
    }
    else if ( immediateStmt != null)
    {
      //report error: non-allowed child statement in <ForEach>
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.forEachInvalidChildStatement", IMarker.SEVERITY_ERROR, forEachStmt, null);
    }    
  }
  
  private void validateMapFromSemantic(MapFromStatement statement)
  {
    /*
     * Every map-from expression must be validated for side-effect statement overwriting
     */
    EObject mapOpenStmt = statement.eContainer();
    // A map-from must sit directly in a structure statement. When no target entry is on the stack,
    // no further checks run.
    if ( mapOpenStmt instanceof MapStructureStatement)
    {
      if ( !targetPath.isEmpty())
      {
        validateOverwrite( statement);
        MapStructureStatement stmt = (MapStructureStatement)mapOpenStmt;
        Iterator iter = stmt.getBlockContents().iterator();
        /*If this statement is repeatable in hierarchy it must not be checked 
         * for overwrites, i.e. keeps silent
         **/
        boolean isSameMapFrom = false;
        int mapFromCount = 0;              
        // For a non-repeating target, counts sibling structure statements in the enclosing block
        // that map the same mappable and whose first map-from has a value. For example, two blocks
        // for the same single element, each with a map-from, give a count of 2 and a marker.
        // Siblings inside a condition or else branch are not counted.
        if ( !MapValidationHelper.isMsgTargetPathRepeat(stmt, editDomain))
        {
          //statement is in single container
          EObject parent = stmt.eContainer();
          if (( parent instanceof ConditionStatement) || ( parent instanceof DefaultStatement) )
          {
            return;
          }
          // Assumes the structure statement's container is a block-open statement.
          Iterator parentIter = ((BlockOpenStatement)parent).getBlockContents().iterator();
          while( parentIter.hasNext())
          {
            Statement container = (Statement)parentIter.next();
            if ( container instanceof MapStructureStatement)
            {
              if ( ((MapStructureStatement)container).getMappable().equals(stmt.getMappable()))
              {
                // Only the first map-from in each sibling is looked at, and it counts only when it
                // has a value.
                Iterator mapfromIter = ((MapStructureStatement)container).getBlockContents().iterator();
                while( mapfromIter.hasNext())
                {
                  Statement mapFrom = (Statement)mapfromIter.next();
                  if ( mapFrom instanceof MapFromStatement)
                  {
                    Expression expr = ((MapFromStatement)mapFrom).getValue();
                    if ( expr != null)
                    {
                      ++mapFromCount;
                    }
                    break;
                  }
                }
              }
            }
          }
          
          // The count is redone for each map-from, so every map-from in such a group reports its
          // own marker.
          if ( mapFromCount > 1)
          {  
            ReferenceFactory factory = new ReferenceFactory(statement);
            String targetString = factory.getReferenceExpression().getPath(); 
            Object[] args = { targetString };
            
            MappingProblemMarker.createMappingMarker( file, "MappingMarkers.mapFromOverWriteError1", IMarker.SEVERITY_ERROR, statement, args);
          }
        }
      }  
    }
    else
    {
      //error: report unattached mapFromStatements
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.mapFromInvalidParentStatement", IMarker.SEVERITY_ERROR, statement, null);
    }  
  }
  
  /**
   * When the top entry already has a map-from value, reports multipleMapFrom and stops. Otherwise
   * records this map-from, then scans ancestor entries from the nearest outward. It looks for one
   * that already has a map-from and maps an element whose type is complex with non-simple content.
   * On a match it flags that ancestor for mapFromContainer and reports overwriteError here, naming
   * both paths.
   */
  private void validateOverwrite(MapFromStatement mapFromStatement)
  {
    ValidateOverwrite targetPathEntry = (ValidateOverwrite)targetPath.peek();
    if (targetPathEntry.mapFromExpression != null)
    {
      //report even the first overwrite error and stop other validations
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.multipleMapFrom", IMarker.SEVERITY_ERROR, mapFromStatement, null);
    }
    else
    {
      targetPathEntry.mapFromStatement = mapFromStatement;
      targetPathEntry.mapFromExpression = mapFromStatement.getValue();
      boolean containsDescendant = (targetPathEntry.mapFromExpression != null);
      if ( containsDescendant)
      {
        //find an ancestral target path entry having map-from statement & complex type  
        boolean isOverwritingAscendant = false;
        // Starts at size minus two to skip this map-from's own entry on top of the stack.
        int i = targetPath.size() - 2;
        while ( i >= 0)
        {
          ValidateOverwrite tgtEntry = (ValidateOverwrite)targetPath.get( i);
          if (tgtEntry.mapFromExpression != null) 
          {
            if (tgtEntry.targetStatement instanceof ElementMsgStatement)
            {
              ElementMsgStatement eleTargetStatement = (ElementMsgStatement)tgtEntry.targetStatement;
              // The xsi type comes first. Otherwise the type is taken from the resolved
              // declaration of the element the target maps.
              XSDTypeDefinition type = eleTargetStatement.getXsiType();
              if ( type == null)
              {
                XSDElementDeclaration eleDecl = (XSDElementDeclaration)eleTargetStatement.getMappable();
                XSDElementDeclaration resEleDecl = eleDecl.getResolvedElementDeclaration();
                if ( resEleDecl != null)
                {
                  type = resEleDecl.getType();
                }  
              }  
              if (type != null) 
              {
                if (type instanceof XSDComplexTypeDefinition) 
                {
                  if ( ((XSDComplexTypeDefinition)type).getContentTypeCategory() != XSDContentTypeCategory.SIMPLE_LITERAL)
                  {
                    isOverwritingAscendant = true;
                    break;
                  }  
                }
                if ( tgtEntry.mapFromExpression instanceof MappableReferenceExpression)
                {
                  MsgPathComponent pathComp = (MsgPathComponent)((MappableReferenceExpression)tgtEntry.mapFromExpression).getNextSegment();
                  type = null;
                  if ( pathComp != null)
                  {
                    while ( pathComp.getNextSegment() != null)
                    {
                      pathComp = (MsgPathComponent)pathComp.getNextSegment();
                    }  
                    if ( pathComp.getXsiType() == null)
                    {  
                      type = ((XSDElementDeclaration)pathComp.getMappable()).getTypeDefinition();
                    }  
                  }
                  else
                  {
                    // A source path that names only the root is checked against the type of the
                    // root message's element.
                    EObject root = ((MappableReferenceExpression)tgtEntry.mapFromExpression).getMappable();
                    if ( root instanceof MsgSourceMapRoot)
                    {
                      XSDComponent complex = (XSDComponent)this.editDomain.getMappable(((MsgSourceMapRoot)root).getHandle());
                      if ( complex instanceof XSDElementDeclaration)
                      {
                        type = ((XSDElementDeclaration)complex).getTypeDefinition();
                      }
                    }
                    if ( type != null)
                    {
                      if ( type instanceof XSDComplexTypeDefinition) 
                      {                       
                        if ( ((XSDComplexTypeDefinition)type).getContentTypeCategory() != XSDContentTypeCategory.SIMPLE_LITERAL)
                        {
                          isOverwritingAscendant = true;
                          break;
                        }  
                      }
                    }
                  }
                }
              }   
            }  
          }
          --i;
        }  
        if ( isOverwritingAscendant)
        {
          ((ValidateOverwrite)targetPath.get( i)).overwriteDetected = true;
          ReferenceFactory factory = new ReferenceFactory(((ValidateOverwrite)targetPath.peek()).mapFromStatement);
          String targetString = factory.getReferenceExpression().getPath(); 
          factory = new ReferenceFactory(((ValidateOverwrite)targetPath.get( i)).mapFromStatement);
          String targetStringParent = factory.getReferenceExpression().getPath(); 
          Object[] args = { targetString, targetStringParent };
          
          MappingProblemMarker.createMappingMarker( file, "MappingMarkers.overwriteError", IMarker.SEVERITY_ERROR, mapFromStatement, args);
        }  
      }
    }  
  }  
  
  /**
   * Only the first message target root whose kind is headers-and-body or properties-and-body is
   * examined. If the operation has no statements, it gets a warning naming that root's message set
   * and the walk stops. Otherwise the walk descends.
   */
  public void visit(MapOperation statement) 
  {
    String missingMsgSet = null;
    EList targetRoots = statement.getTargetMapRoots();
    for ( Iterator iter = targetRoots.iterator(); iter.hasNext();)
    {
      Object root = iter.next();
      if ( !(root instanceof MsgTargetMapRoot))
      {
        continue;
      }
      //check for existance of msg-target statements
      MessageHandle handle = ((MsgTargetMapRoot)root).getHandle();
      MessageKind kind = handle.getMessageKind();
      if ( kind == MessageKind.HEADERS_AND_BODY_LITERAL || 
           kind == MessageKind.PROPERTY_AND_BODY_LITERAL) // the payload must be mapped
      {
        if ( statement.getBlockContents().size() == 0)
        {
          missingMsgSet = handle.getMessageSetName();
        }
        break;
      }  
    }
    if ( missingMsgSet != null)
    {
      MappingProblemMarker.createMappingMarker( file, "MappingMarkers.missingTargetMsgStmt", IMarker.SEVERITY_WARNING, statement, new Object[]{missingMsgSet});      
    }
    else
    {
      expandBlockContent(statement);
    }  
  }
  
  /**
   * Statements with no checks of their own simply pass the walk on to their children.
   */
  public void visit(MsgTargetMapStatement stmt) 
  {
    expandBlockContent(stmt);
  }
  
  public void visit(QualifyStatement stmt) 
  {
    expandBlockContent(stmt);
  }

  public void visit(SelectStatement stmt) 
  {
    expandBlockContent(stmt);
  }

  public void visit(UpdateStatement stmt) 
  {
    expandBlockContent(stmt);
  }

  /**
   * Handled like attribute targets: overwrite tracking only.
   */
  public void visit(WildcardAttributeMsgStatement stmt) 
  {
    mapFromContainer(stmt);
  }

  /**
   * Handled like element targets: for-each repeat check, overwrite tracking, then the for-each
   * flag.
   */
  public void visit(WildcardMsgStatement stmt) 
  {
    boolean foundIt = false;
    validateMappedTargetPathUnderForEach(stmt, foundIt);
    mapFromContainer(stmt);
    cleanForEachHierarchy(stmt, foundIt);      
  }
}
