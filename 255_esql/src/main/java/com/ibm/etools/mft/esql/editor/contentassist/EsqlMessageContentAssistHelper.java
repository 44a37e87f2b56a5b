/*
 * Builds ESQL content-assist completion proposals for message field references by walking XML
 * Schema models. A subclass passes in the token being completed, the symbol table and the
 * namespace collections. getXSDFeatureFor turns a starting global element into a schema feature,
 * then follows the token's path components down to the feature the cursor sits in; after an open,
 * openDefined or SOAP container it looks the next name up among accessible message definitions.
 * getQualifiedNameProposals lists that feature's child elements, attributes, inherited members and
 * substitutable elements, and computeQualifiedNameAndIndexProposals filters each one against the
 * typed namespace and name prefixes and builds its replacement text. Namespace constants are
 * mapped to URIs and back through the file symbol table and the schema namespace definitions, and
 * a constant is generated when none is declared.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.helper.EsqlMsgHelper;
import com.ibm.etools.esql.lang.helper.EsqlXSDModelHandler;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDComplexTypeDefinitionImpl;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Abstract, so instances come only from subclasses. The constructor never sets
 * firstLocalElementStartIndex, so it stays 0 unless a subclass assigns it before getXSDFeatureFor
 * runs.
 */
public abstract class EsqlMessageContentAssistHelper implements IEsqlKeywords {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Loaded once, at class initialisation, from the editor plugin's resource bundle. These strings
   * form the display text of the type and index proposals.
   */
  protected static final String descTypeExpr       = EsqlEditorPlugin.getInstance().getResourceBundle()
                                                                     .getString("ContentAssist.FieldReference.TypeExpression"); //$NON-NLS-1$

  protected static final String descNamespaceExpr  = EsqlEditorPlugin.getInstance().getResourceBundle()
                                                                     .getString("ContentAssist.FieldReference.NamespaceExpression"); //$NON-NLS-1$

  protected static final String descNameExpr       = EsqlEditorPlugin.getInstance().getResourceBundle()
                                                                     .getString("ContentAssist.FieldReference.NameExpression"); //$NON-NLS-1$

  protected static final String descIndexExpr      = EsqlEditorPlugin.getInstance().getResourceBundle()
                                                                     .getString("ContentAssist.FieldReference.IndexExpression"); //$NON-NLS-1$
  /**
   * Static, so each constructor call replaces it for every instance. getXSDFeatureFor uses it to
   * load the EMF objects behind named message components.
   */
  protected static ResourceSet  resourceSet                                       = null;

  /**
   * Static like resourceSet and overwritten by each constructor. It is the resource from which
   * accessible messages are looked up.
   */
  protected static IResource    resourceFile;

  /**
   * Index of the first token component that getXSDFeatureFor drills into below the starting global
   * element.
   */
  protected int                                     firstLocalElementStartIndex;

  /**
   * getXSDFeatureFor skips the last component, which is the one being completed.
   * computeQualifiedNameAndIndexProposals compares candidates with the component at size()-2.
   */
  protected EsqlContentAssistToken                  currentToken;

  protected EsqlContentAssistSymbolTable            symbolTable;

  /**
   * Holds EsqlVariableProxy entries whose name is a namespace constant and whose value is its URI.
   * The entries are searched by name in getNamespaceForConstant and by value in
   * getConstantForLocalElementNamespace.
   */
  protected Collection                              schemaNamespaceDefinitions;

  protected Collection                              schemaNamespaceIDs;

  /**
   * Also decides whether getNamespaceForConstant asks the symbol table to resolve a constant.
   */
  protected Collection                              fileNamespaceIDs;

  /**
   * Maps a namespace URI to the constant generated for it. Later proposals for the same URI in
   * this instance then reuse one name instead of generating another.
   */
  protected Hashtable/* <String, String> */       generatedNamespacePrefixes     = new Hashtable();

  protected SyntaxNode rootNode;

  /**
   * Used as the position for symbol-table lookups and as the start of index and type proposals.
   */
  protected int                                     documentOffset;

  protected int                                     offsetOfTokenIndices;

  /**
   * Used as the replacement length of the index proposals made when a typed name is already
   * complete.
   */
  protected int                                     selectionLength;

  protected EsqlMsgHelper fEsqlMsgHelper         = null;

  private static final String                       generatedNamespaceConstantPrefix = "ns";                            //$NON-NLS-1$

  /**
   * Static and only ever incremented, so generated suffixes keep rising across all instances and
   * calls.
   */
  private static int                                generatedNamespaceConstantSuffix = 1;

  /**
   * Stores the completion context for later proposal calls. The resource must yield a resource set
   * helper, because its resource set is read at once.
   */
  protected EsqlMessageContentAssistHelper( IResource resource, EsqlContentAssistToken currentToken,
                                            EsqlContentAssistSymbolTable symbolTable,
                                            Collection schemaNamespaceDefinitions,
                                            Collection schemaNamespaceIDs,
                                            Collection fileNamespaceIDs,
                                            SyntaxNode rootNode,
                                            int documentOffset,
                                            int offsetOfTokenIndices,
                                            int selectionLength )
  {
    resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper( resource ).getResourceSet();
    resourceFile = resource;
    this.currentToken = currentToken;
    this.symbolTable = symbolTable;
    this.schemaNamespaceDefinitions = schemaNamespaceDefinitions;
    this.schemaNamespaceIDs = schemaNamespaceIDs;
    this.fileNamespaceIDs = fileNamespaceIDs;
    this.rootNode = rootNode;
    this.documentOffset = documentOffset;
    this.offsetOfTokenIndices = offsetOfTokenIndices;
    this.selectionLength = selectionLength;

    fEsqlMsgHelper = new EsqlMsgHelper();
  }

  /**
   * Proposes "( )" at documentOffset, replacing replacementLength characters, with the cursor
   * placed one character in, just after '('. The display text is the type-expression description
   * in parentheses.
   */
  protected ICompletionProposal getTypeProposal( int replacementStart, int replacementLength )
  {
    return new CompletionProposal( "( )", //$NON-NLS-1$
                                   documentOffset,
                                   replacementLength,
                                   1,
                                   null,
                                   new StringBuilder().append( '(' ).append( descTypeExpr ).append( ')' ).toString(),
                                   null,
                                   null );
  }

  /**
   * Returns six index forms, all replacing the same range. The cursor lands after "[]" at 2, just
   * after '[' for the described form at 1, after "[<]" or "[>]" at 3, and just after '<' or '>' at
   * 2 for the two described relative forms.
   */
  protected Vector getIndexProposals( int replacementStart, int replacementLength )
  {
    // Initial capacity 6 matches the six proposals added below.
    Vector proposals = new Vector( 6 );
    proposals.add( new CompletionProposal( "[]",
                                           replacementStart,
                                           replacementLength,
                                           2 ) );
    proposals.add( new CompletionProposal( new StringBuilder().append( '[' )
                                                              .append( EsqlUtil.EMPTY_STRING )
                                                              .append( ']' )
                                                              .toString(),
                                           replacementStart,
                                           replacementLength,
                                           1,
                                           null,
                                           new StringBuilder().append( '[' ).append( descIndexExpr ).append( ']' ).toString(),
                                           null,
                                           null ) );
    proposals.add( new CompletionProposal( "[<]",
                                           replacementStart,
                                           replacementLength,
                                           3 ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    proposals.add( new CompletionProposal( "[>]",
                                           replacementStart,
                                           replacementLength,
                                           3 ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    proposals.add( new CompletionProposal( new StringBuilder().append( '[' )
                                                              .append( '<' )
                                                              .append( EsqlUtil.EMPTY_STRING )
                                                              .append( ']' )
                                                              .toString(),
                                           replacementStart,
                                           replacementLength,
                                           2,
                                           null,
                                           new StringBuilder().append( '[' ).append( '<' ).append( descIndexExpr ).append( ']' ).toString(),
                                           null,
                                           null ) );
    proposals.add( new CompletionProposal( new StringBuilder().append( '[' )
                                                              .append( '>' )
                                                              .append( EsqlUtil.EMPTY_STRING )
                                                              .append( ']' )
                                                              .toString(),
                                           replacementStart,
                                           replacementLength,
                                           2,
                                           null,
                                           new StringBuilder().append( '[' ).append( '>' ).append( descIndexExpr ).append( ']' ).toString(),
                                           null,
                                           null ) );
    return proposals;
  }

  /**
   * Adds proposals for messages that may be embedded under an open or openDefined container; any
   * other container gets nothing. An openDefined container limits the lookup to its own project.
   * That project is derived by removing the schema file's project-relative path from its full
   * path, so "/P/dir/a.xsd" minus "dir/a.xsd" leaves "/P/". An open container passes a null
   * project.
   */
  protected void getEmbeddedMessagesProposals( Set proposals, XSDFeature lastContainer, String nameSpacePrefix, String namePrefix, int replacementOffset, int replacementLength )
  {
    String lastContainerProject = null;
    if ( !isOpenMessage( lastContainer ) )
    {
      if ( !isOpenDefinedMessage( lastContainer ) )
      {
        return;
      }
      IFile lastContainerFile = MSGResourceHelper.getIFileFromEMFObject( lastContainer.getSchema() );
      lastContainerProject = lastContainerFile.getFullPath().toString().replaceFirst( lastContainerFile.getProjectRelativePath().toString(),
                                                                           EsqlUtil.EMPTY_STRING );
    }

    // Each accessible message is proposed as a plain global name: no schema, so a missing constant
    // is generated from nameSpacePrefix rather than from a schema qualifier, and repeating is
    // false, so no index proposals arise.
    Collection messages = fEsqlMsgHelper.getAccessibleMessagesFromResource( resourceFile,
                                                                                                          lastContainerProject );
    Iterator iter = messages.iterator();
    while ( iter.hasNext() )
    {
      MSGNamedComponent globalElement = ( MSGNamedComponent ) iter.next();
      String name = globalElement.getName();
      if ( globalElement != null )
      {
        proposals.addAll( computeQualifiedNameAndIndexProposals( globalElement.getTargetNamespace(),
                                                                 name,
                                                                 null,
                                                                 false,
                                                                 nameSpacePrefix,
                                                                 namePrefix,
                                                                 replacementOffset,
                                                                 replacementLength ) );
        // When only a name was typed, a second pass treats that text as a namespace prefix with no
        // name prefix. Typing "ns" can then offer "ns1:Msg" as well as names starting with "ns".
        if ( ( nameSpacePrefix == null && namePrefix != null ) )
        {
          proposals.addAll( computeQualifiedNameAndIndexProposals( globalElement.getTargetNamespace(),
                                                                   name,
                                                                   null,
                                                                   false,
                                                                   namePrefix,
                                                                   null,
                                                                   replacementOffset,
                                                                   replacementLength ) );
        }
      }
    }
  }

  /**
   * Adds the proposals for the container's children. When the typed name could be a namespace
   * constant, it adds them again with that text as the namespace prefix and EsqlUtil.EMPTY_STRING
   * as the name prefix.
   */
  protected void getQualifiedNameProposals( Set proposals,
                                            XSDFeature lastContainer,
                                            String lastNamespaceClausePrefix,
                                            String lastNameClausePrefix,
                                            boolean namePrefixCouldBeNamespacePrefix,
                                            int qualifiedNameReplacementStart,
                                            int qualifiedNameReplacementLength )
  {
    proposals.addAll( getQualifiedNameProposals( lastContainer,
                                                 lastNamespaceClausePrefix,
                                                 lastNameClausePrefix,
                                                 qualifiedNameReplacementStart,
                                                 qualifiedNameReplacementLength ) );
    if ( namePrefixCouldBeNamespacePrefix )
    {
      Set more = getQualifiedNameProposals( lastContainer,
                                            lastNameClausePrefix,
                                            EsqlUtil.EMPTY_STRING,
                                            qualifiedNameReplacementStart,
                                            qualifiedNameReplacementLength );
      proposals.addAll( more );
    }
  }

  /**
   * Resolves a starting object (an MRMessage, an element declaration, or a named component loaded
   * through resourceSet) to a schema feature. It then drills down one token component at a time,
   * from firstLocalElementStartIndex up to but excluding the last. It returns null as soon as a
   * step finds nothing. For a token of 5 components with a start index of 2, components 2 and 3
   * are followed and component 4 is left for proposals.
   */
  protected XSDFeature getXSDFeatureFor( Object globalElement )
  {
    XSDFeature lastContainer = null;
    if ( globalElement instanceof MRMessage )
    {
      lastContainer = MRMessageHelper.getInstance().getXSDElementDeclaration( ( MRMessage ) globalElement );
    }
    else if ( globalElement instanceof XSDElementDeclaration )
    {
      lastContainer = ( XSDElementDeclaration ) globalElement;
    }
    else if ( globalElement instanceof MSGNamedComponent )
    {
      EObject eleDecl1 = ( ( MSGNamedComponent ) globalElement ).getEMFObject( resourceSet );
      if ( eleDecl1 instanceof MRMessage )
      {
        lastContainer = MRMessageHelper.getInstance().getXSDElementDeclaration( ( MRMessage ) eleDecl1 );
      }
      else if ( eleDecl1 instanceof XSDElementDeclaration )
      {
        lastContainer = ( XSDElementDeclaration ) eleDecl1;
      }
      else if ( eleDecl1 instanceof XSDAttributeDeclaration )
      {
        lastContainer = ( XSDAttributeDeclaration ) eleDecl1;
      }
    }

    XSDFeature localLastContainer = lastContainer;
    EObject eleDecl;
    // The last component is what the user is typing, so it is not resolved here.
    int lastFieldReferenceIndex = currentToken.size() - 1;
    boolean searchForEmbeddedMessages = false;

    // When the start index is at or past the last component, the loop does not run and the
    // starting feature itself is returned.
    for ( int fieldReferenceIndex = firstLocalElementStartIndex; fieldReferenceIndex < lastFieldReferenceIndex; fieldReferenceIndex++ )
    {
      EsqlContentAssistTokenComponent fieldRef = currentToken.getComponent( fieldReferenceIndex );
      String namespaceConstToMatch = fieldRef.getNamespace();
      localLastContainer = drilldown( localLastContainer, namespaceConstToMatch, fieldRef.getName() );
      // Only after an open, openDefined or SOAP container can a child missing from the schema be
      // found another way: among all accessible messages, with a null project, by name alone. The
      // namespace is ignored for this lookup, and the first message with an equal name wins.
      if ( localLastContainer == null && searchForEmbeddedMessages )
      {
        Collection messages = fEsqlMsgHelper.getAccessibleMessagesFromResource( resourceFile,
                                                                                                           null );
        // No accessible messages means the path cannot be resolved.
        if ( messages.isEmpty() )
        {
          return null;
        }
        MSGNamedComponent namedComponent = null;

        Iterator iter = messages.iterator();
        while ( iter.hasNext() )
        {
          MSGNamedComponent candidate = ( MSGNamedComponent ) iter.next();
          if ( fieldRef.getName().equals( candidate.getName() ) )
          {
            namedComponent = candidate;
            break;
          }
        }
        if ( namedComponent == null )
        {
          return null;
        }
        // Turns the found component into a feature the same way as the starting object. Any other
        // EMF type leaves localLastContainer null, and the check below then ends the walk.
        eleDecl = namedComponent.getEMFObject( resourceSet );
        if ( eleDecl instanceof MRMessage )
        {
          localLastContainer = MRMessageHelper.getInstance().getXSDElementDeclaration( ( MRMessage ) eleDecl );
        }
        else if ( eleDecl instanceof XSDElementDeclaration )
        {
          localLastContainer = ( XSDElementDeclaration ) eleDecl;
        }
        else if ( eleDecl instanceof XSDAttributeDeclaration )
        {
          localLastContainer = ( XSDAttributeDeclaration ) eleDecl;
        }
        // Cleared after use. The check below sets it again if the embedded message is itself open
        // or SOAP.
        searchForEmbeddedMessages = false;
      }
      if ( localLastContainer == null )
      {
        return null;
      }
      // The flag set here only affects the next component. It lets a child of an open container be
      // looked up among messages when drilldown fails.
      if ( fEsqlMsgHelper.isSoapFeature( localLastContainer ) || isOpenMessage( localLastContainer ) || isOpenDefinedMessage( localLastContainer ) )
      {
        searchForEmbeddedMessages = true;
      }
    }

    return localLastContainer;
  }

  /**
   * An element yields the children of its resolved declaration's type. An attribute yields a
   * single proposal for the resolved attribute itself, marked repeating if its type is repeatable.
   * Any other feature gives an empty set.
   */
  protected Set getQualifiedNameProposals( XSDFeature container,
                                           String nsPrefix,
                                           String namePrefix,
                                           int qualifiedNameReplacementStart,
                                           int qualifiedNameReplacementLength )
  {
    Set proposals = new HashSet();

    if ( container instanceof XSDElementDeclaration )
    {
      XSDTypeDefinition type = (( XSDElementDeclaration ) container).getResolvedElementDeclaration().getTypeDefinition();
      proposals.addAll( getQualifiedNameProposalsForType( type,
                                                          nsPrefix,
                                                          namePrefix,
                                                          qualifiedNameReplacementStart,
                                                          qualifiedNameReplacementLength ) );
    }
    else if ( container instanceof XSDAttributeDeclaration )
    {
      XSDAttributeDeclaration attrDecl = (( XSDAttributeDeclaration ) container).getResolvedAttributeDeclaration();
      boolean isRepeatableType = fEsqlMsgHelper.isRepeatableType( attrDecl.getType() );
      proposals.addAll( computeQualifiedNameAndIndexProposals( attrDecl,
                                                               isRepeatableType,
                                                               nsPrefix,
                                                               namePrefix,
                                                               qualifiedNameReplacementStart,
                                                               qualifiedNameReplacementLength ) );
    }

    return proposals;
  }

  /**
   * Only an element with a complex type has children to search. Its own particle content is
   * searched first, then the chain of base types through getXSDFeatureForDerivedType.
   */
  private XSDFeature drilldown( XSDFeature container, String elementNamespaceConst, String elementName )
  {
    XSDFeature matched = null;
    if ( container instanceof XSDElementDeclaration )
    {
      XSDTypeDefinition type = container.getType();
      if ( type instanceof XSDComplexTypeDefinition )
      {
        XSDComplexTypeContent content = (( XSDComplexTypeDefinition ) type).getContent();
        if ( content instanceof XSDParticle )
        {
          matched = drilldown( ( XSDParticle ) content, elementNamespaceConst, elementName );
        }
        if ( matched == null )
        {
          matched = getXSDFeatureForDerivedType( type, elementNamespaceConst, elementName );
        }
      }
    }

    return matched;
  }

  /**
   * Looks through a model group, a referenced group definition (resolved first) or a single
   * element declaration. A group definition with no model group, and any other particle content,
   * gives null.
   */
  private XSDFeature drilldown( XSDParticle container, String elementNamespaceConst, String elementName )
  {
    XSDParticleContent pcontent = container.getContent();

    XSDFeature matched = null;

    if ( pcontent instanceof XSDModelGroup )
    {
      matched = matchElement( (( XSDModelGroup ) pcontent).getParticles(), elementNamespaceConst, elementName );
    }
    else if ( pcontent instanceof XSDModelGroupDefinition )
    {
      XSDModelGroup modelGroup = (( XSDModelGroupDefinition ) pcontent).getResolvedModelGroupDefinition().getModelGroup();
      if ( modelGroup != null )
      {
        matched = matchElement( modelGroup.getParticles(), elementNamespaceConst, elementName );
      }
    }
    else if ( pcontent instanceof XSDElementDeclaration )
    {
      XSDElementDeclaration eleDecl = (( XSDElementDeclaration ) pcontent).getResolvedElementDeclaration();
      if ( isMatch( eleDecl, elementNamespaceConst, elementName ) )
      {
        matched = eleDecl;
      }
    }

    return matched;
  }

  /**
   * Depth-first search that returns the first matching particle. Nested groups are searched
   * because drilldown(XSDParticle) calls back into this method.
   */
  private XSDFeature matchElement( EList particles, String childNamespaceConst, String childName )
  {
    Iterator iter = particles.iterator();
    XSDFeature matched = null;

    while ( iter.hasNext() )
    {
      matched = drilldown( ( XSDParticle ) iter.next(), childNamespaceConst, childName );
      if ( matched != null )
      {
        return matched;
      }
    }

    return matched;
  }

  /**
   * A null or "*" name accepts any name; otherwise the trimmed name must equal the feature's name
   * exactly. The namespace constant is then resolved. An unresolvable constant fails, "*" accepts
   * any namespace, and a feature with no target namespace matches only "". A null or blank
   * constant resolves to "", so it matches only features with no namespace.
   */
  private boolean isMatch( XSDFeature xsdFeature, String namespaceConst, String name )
  {
    if ( name != null )
    {
      name = name.trim();
    }

    // The empty branch is deliberate: any name is accepted and the check falls through to the
    // namespace test.
    if ( name == null || name.equals( "*" ) ) // no name or any name //$NON-NLS-1$
    {
    }
    else if ( !name.equals( xsdFeature.getName() ) ) // check for name match
    {
      return false;
    }

    String namespace = getNamespaceForConstant( namespaceConst );

    if ( namespace == null )
    {
      return false;
    }
    if ( namespace.equals( "*" ) ) // any namespace //$NON-NLS-1$
    {
      return true;
    }
    if ( xsdFeature.getTargetNamespace() == null )
    {
      return namespace.equals( "" ); //$NON-NLS-1$
    }

    return namespace.equals( xsdFeature.getTargetNamespace() );
  }

  /**
   * The repeating flag carries down from the enclosing particles. An element declaration is
   * proposed together with every element returned by getSubstitutableElements for it. Each one
   * repeats if an enclosing particle repeats or its own type is repeatable.
   */
  private Set getQualifiedNameProposals( XSDParticle container,
                                         boolean repeating,
                                         String nsPrefix,
                                         String namePrefix,
                                         int qualifiedNameReplacementStart,
                                         int qualifiedNameReplacementLength )
  {
    XSDParticleContent pcontent = container.getContent();

    Set proposals = new HashSet();

    if ( pcontent instanceof XSDModelGroup )
    {
      return getQualifiedNameProposalsForParticleList( (( XSDModelGroup ) pcontent).getParticles(),
                                                       repeating,
                                                       nsPrefix,
                                                       namePrefix,
                                                       qualifiedNameReplacementStart,
                                                       qualifiedNameReplacementLength );
    }
    if ( pcontent instanceof XSDModelGroupDefinition )
    {
      XSDModelGroup modelGroup = (( XSDModelGroupDefinition ) pcontent).getResolvedModelGroupDefinition().getModelGroup();
      if ( modelGroup != null )
      {
        return getQualifiedNameProposalsForParticleList( modelGroup.getParticles(),
                                                         repeating,
                                                         nsPrefix,
                                                         namePrefix,
                                                         qualifiedNameReplacementStart,
                                                         qualifiedNameReplacementLength );
      }
    }
    else if ( pcontent instanceof XSDElementDeclaration )
    {
      XSDElementDeclaration eleDecl = (( XSDElementDeclaration ) pcontent).getResolvedElementDeclaration();
      Set substitutableElements = fEsqlMsgHelper.getSubstitutableElements( eleDecl );
      Iterator iter = substitutableElements.iterator();

      while ( iter.hasNext() )
      {
        eleDecl = ( XSDElementDeclaration ) iter.next();
        boolean isRepeat = repeating || fEsqlMsgHelper.isRepeatableType( eleDecl.getType() );
        proposals.addAll( computeQualifiedNameAndIndexProposals( eleDecl,
                                                                 isRepeat,
                                                                 nsPrefix,
                                                                 namePrefix,
                                                                 qualifiedNameReplacementStart,
                                                                 qualifiedNameReplacementLength ) );
      }
      return proposals;
    }

    return proposals;
  }

  /**
   * Covers attribute uses directly and resolves attribute group references recursively. Other
   * entries in the list add nothing. For an attribute use, repeatability is read from the type of
   * the use's content.
   */
  private Set getQualifiedNameProposalsForAttributeContentList( EList attrContents,
                                                                String nsPrefix,
                                                                String namePrefix,
                                                                int qualifiedNameReplacementStart,
                                                                int qualifiedNameReplacementLength )
  {
    Set qualifiedNames = new HashSet();
    Iterator  iter = attrContents.iterator();
    XSDAttributeDeclaration attrDecl;
    while ( iter.hasNext() )
    {
      Object attrContent = iter.next();
      if ( attrContent instanceof XSDAttributeUse )
      {
        attrDecl = (( XSDAttributeUse ) attrContent).getAttributeDeclaration();
        boolean isRepeatableType = fEsqlMsgHelper.isRepeatableType( (( XSDAttributeUse ) attrContent).getContent().getType() );
        qualifiedNames.addAll( computeQualifiedNameAndIndexProposals( attrDecl,
                                                                      isRepeatableType,
                                                                      nsPrefix,
                                                                      namePrefix,
                                                                      qualifiedNameReplacementStart,
                                                                      qualifiedNameReplacementLength ) );
      }
      else if ( attrContent instanceof XSDAttributeGroupDefinition )
      {
        EList attrContents2 = (( XSDAttributeGroupDefinition ) attrContent).getResolvedAttributeGroupDefinition().getContents();
        qualifiedNames.addAll( getQualifiedNameProposalsForAttributeContentList( attrContents2,
                                                                                 nsPrefix,
                                                                                 namePrefix,
                                                                                 qualifiedNameReplacementStart,
                                                                                 qualifiedNameReplacementLength ) );
      }
    }
    return qualifiedNames;
  }

  /**
   * A particle counts as repeating if any enclosing particle repeats or isRepeat holds for it.
   * That flag is passed down to its children.
   */
  private Set getQualifiedNameProposalsForParticleList( EList particles,
                                                        boolean repeating,
                                                        String nsPrefix,
                                                        String namePrefix,
                                                        int qualifiedNameReplacementStart,
                                                        int qualifiedNameReplacementLength )
  {
    Set qualifiedNames = new HashSet();
    Iterator iter = particles.iterator();
    while ( iter.hasNext() )
    {
      XSDParticle p = ( XSDParticle ) iter.next();
      qualifiedNames.addAll( getQualifiedNameProposals( p,
                                                        repeating || isRepeat( p ),
                                                        nsPrefix,
                                                        namePrefix,
                                                        qualifiedNameReplacementStart,
                                                        qualifiedNameReplacementLength ) );
    }
    return qualifiedNames;
  }

  /**
   * Unpacks the feature's target namespace, name and schema for the full overload. The schema lets
   * a generated constant use the schema's own qualifier for that namespace.
   */
  protected Set computeQualifiedNameAndIndexProposals( XSDFeature xsdFeature,
                                                       boolean repeating,
                                                       String nsPrefix,
                                                       String namePrefix,
                                                       int qualifiedNameReplacementStart,
                                                       int qualifiedNameReplacementLength )
  {
    return computeQualifiedNameAndIndexProposals( xsdFeature.getTargetNamespace(),
                                                  xsdFeature.getName(),
                                                  xsdFeature.getSchema(),
                                                  repeating,
                                                  nsPrefix,
                                                  namePrefix,
                                                  qualifiedNameReplacementStart,
                                                  qualifiedNameReplacementLength );
  }

  /**
   * Runs EsqlXSDModelHandler over an element. It returns false only when that very object
   * (compared by identity) is among the collected global elements and has a complex type.
   * Non-element features and any other case return true.
   */
  protected boolean isNotReferenceToComplexType( XSDFeature container )
  {
    EsqlXSDModelHandler  fEsqlXSDModelHandler = new EsqlXSDModelHandler();
    XSDElementDeclaration current;
    if ( container instanceof XSDElementDeclaration )
    {

      fEsqlXSDModelHandler.handleElementDeclaration( ( XSDElementDeclaration ) container );
      Iterator allElements = fEsqlXSDModelHandler.getCollectedGlobalElements().iterator();

      while ( allElements.hasNext() )
      {
        current = ( XSDElementDeclaration ) allElements.next();
        if ( ( current == container ) && ( current.getType() instanceof XSDComplexTypeDefinition ) )
        {
          return false;
        }
      }
      return true;
    }
    return true;
  }

  /**
   * Only a token of exactly three components is restricted: global elements are shown then only if
   * component 1 names a parser that EsqlUtil.isXmlLikeParser accepts. Every other token size
   * returns true.
   */
  protected boolean mustDisplayGlobalElements()
  {
    if ( currentToken.size() != 3 )
    {
      return true;
    }

    String parserName = currentToken.getComponent( 1 ).getName();
    return EsqlUtil.isXmlLikeParser( parserName );
  }

  /**
   * Resolution order: null or blank gives "", and "*" stays "*". A literal wrapped in '{' QUOTE
   * ... QUOTE '}' loses its first two and last two characters and is trimmed. A constant listed in
   * fileNamespaceIDs goes to the symbol table at documentOffset, and anything else is matched by
   * name against the schema definitions. null means the constant is unknown.
   */
  protected String getNamespaceForConstant( String namespaceConst )
  {
    if ( namespaceConst == null || namespaceConst.trim().length() == 0 )
    {
      return ""; //$NON-NLS-1$
    }
    if ( namespaceConst.trim().equals( "*" ) ) //$NON-NLS-1$
    {
      return "*"; //$NON-NLS-1$
    }
    namespaceConst = namespaceConst.trim();

    if ( namespaceConst.startsWith( new StringBuilder().append( '{' ).append( EsqlUtil.QUOTE ).toString() ) && namespaceConst.endsWith( new StringBuilder().append( EsqlUtil.QUOTE ).append( '}' ).toString() ) )
    {
      return namespaceConst.substring( 2, namespaceConst.length() - 2 ).trim();
    }
    if ( fileNamespaceIDs.contains( namespaceConst ) )
    {
      return symbolTable.getNameSpaceForConstant( namespaceConst,
                                                  rootNode,
                                                  documentOffset );
    }

    Iterator iter = schemaNamespaceDefinitions.iterator();
    while ( iter.hasNext() )
    {
      Object namespaceDefinition                 = iter.next();
      EsqlVariableProxy namespaceDefinitionValue = ( EsqlVariableProxy ) namespaceDefinition;
      if ( namespaceConst.equals( namespaceDefinitionValue.getName() ) )
      {
        return namespaceDefinitionValue.getValue();
      }
    }

    return null;
  }

  /**
   * Inverse of getNamespaceForConstant: null gives null, blank gives EsqlUtil.EMPTY_STRING, and
   * "*" stays "*". Otherwise the symbol table is asked first, then the schema definitions are
   * matched by value. null tells callers that no constant is declared, so one will be generated.
   */
  protected String getConstantForLocalElementNamespace( String namespace )
  {
    if ( namespace == null )
    {
      return null;
    }
    else if ( namespace.trim().equals( "" ) ) //$NON-NLS-1$
    {
      return EsqlUtil.EMPTY_STRING;
    }
    else if ( namespace.trim().equals( "*" ) ) //$NON-NLS-1$
    {
      return "*"; //$NON-NLS-1$
    }

    String idInFile = symbolTable.getConstantForNameSpace( namespace, rootNode, documentOffset );
    if ( idInFile != null )
    {
      return idInFile;
    }

    Iterator iter = schemaNamespaceDefinitions.iterator();
    while ( iter.hasNext() )
    {
      Object namespaceDefinition                 = iter.next();
      EsqlVariableProxy namespaceDefinitionValue = ( EsqlVariableProxy ) namespaceDefinition;
      if ( namespace.equals( namespaceDefinitionValue.getValue() ) )
      {
        return namespaceDefinitionValue.getName();
      }
    }

    return null;
  }

  /**
   * A constant counts as unique when it is in neither the schema nor the file constant
   * collections.
   */
  protected boolean isNamespaceConstantUnique( String namespaceConst )
  {
    if ( !( schemaNamespaceIDs.contains( namespaceConst ) ) && !( fileNamespaceIDs.contains( namespaceConst ) ) )
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the constant already generated for this namespace if there is one. Otherwise it starts
   * from the given prefix, or "ns" when that is null or empty. The base name is used if unique;
   * otherwise the static suffix is appended and incremented until a unique name appears. With "ns"
   * taken and the suffix at 1, "ns1" is tried next, then "ns2".
   */
  protected String generateUniqueNamespaceConstantID( String prefix, String namespace )
  {
    if ( generatedNamespacePrefixes.containsKey( namespace ) )
    {
      return ( String ) generatedNamespacePrefixes.get( namespace );
    }

    String name = prefix;
    if ( name == null || name.length() == 0 )
    {
      name = generatedNamespaceConstantPrefix;
    }
    String baseName = name;

    while ( !isNamespaceConstantUnique( name ) )
    {
      name = new StringBuilder().append( baseName ).append( Integer.toString( generatedNamespaceConstantSuffix++ ) ).toString();
    }

    generatedNamespacePrefixes.put( namespace, name );

    return name;
  }

  /**
   * maxOccurs of -1 (unbounded) or above 1 repeats. A particle that occurs at most once still
   * counts as repeating if its element or attribute type is repeatable.
   */
  private boolean isRepeat( XSDParticle p )
  {
    int maxOccur = p.getMaxOccurs();
    // -1 stands for an unbounded maxOccurs
    boolean isRepeat = (maxOccur == -1) || (maxOccur > 1);

    if ( !isRepeat )
    {
      XSDParticleContent content = p.getContent();

      if ( content instanceof XSDElementDeclaration )
      {
        isRepeat = fEsqlMsgHelper.isRepeatableType( (( XSDElementDeclaration ) content).getType() );
      }
      else if ( content instanceof XSDAttributeDeclaration )
      {
        isRepeat = fEsqlMsgHelper.isRepeatableType( ((XSDAttributeDeclaration)content).getType() );
      }
    }

    return isRepeat;
  }

  /**
   * True only for an element declaration whose content validation property is "open".
   */
  protected boolean isOpenMessage( XSDFeature feature )
  {
    if ( feature instanceof XSDElementDeclaration )
    {
      return "open".equals( fEsqlMsgHelper.getContentValidationProperty( (( XSDElementDeclaration ) feature), true ) ); //$NON-NLS-1$
    }
    return false;
  }

  /**
   * True only for an element declaration whose content validation property is "openDefined".
   */
  protected boolean isOpenDefinedMessage( XSDFeature feature )
  {
    if ( feature instanceof XSDElementDeclaration )
    {
      return "openDefined".equals( fEsqlMsgHelper.getContentValidationProperty( (( XSDElementDeclaration ) feature), true ) ); //$NON-NLS-1$
    }
    return false;
  }

  /**
   * Filters one candidate by namespace and then by name, and returns an empty set when either
   * fails. When the typed name already equals the candidate's name, it returns index proposals for
   * a repeating candidate instead of the name. Otherwise it builds the replacement
   * "constant:name", or just the name when there is no constant. A namespace with no declared
   * constant gets a generated one and a NewNamespaceConstantCompletionProposal.
   */
  protected Set computeQualifiedNameAndIndexProposals( String namespace,
                                                       String name,
                                                       XSDSchema schema,
                                                       boolean repeating,
                                                       String nsPrefix,
                                                       String namePrefix,
                                                       int qualifiedNameReplacementStart,
                                                       int qualifiedNameReplacementLength )
  {
    Set proposals = new HashSet();
    boolean namespaceConstUndefined = false;
    boolean namespaceMatched;
    boolean nameMatched;
    String namespaceConst;

    // tempNs is the normalised form used for matching. nsPrefix keeps the text exactly as typed,
    // because that raw form may still be reused in the replacement.
    String tempNs = nsPrefix;
    // A namespace equal to EsqlUtil.EMPTY_STRING is treated as no namespace from here on.
    if ( EsqlUtil.EMPTY_STRING.equals( namespace ) )
    {
      namespace = null;
    }

    // Strips braces and then single quotes, so "{'urn:a'}" becomes "urn:a". That URI can then be
    // compared with the candidate's namespace.
    if ( tempNs != null )
    {
      tempNs = tempNs.trim();
      if ( tempNs.startsWith( "{" ) && tempNs.endsWith( "}" ) ) //$NON-NLS-1$ //$NON-NLS-2$
      {
        tempNs = tempNs.substring( 1, tempNs.length() - 1 );
        if ( tempNs.startsWith( "'" ) && tempNs.endsWith( "'" ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
          tempNs = tempNs.substring( 1, tempNs.length() - 1 );
        }
      }
    }

    if ( namePrefix != null )
    {
      namePrefix = namePrefix.trim();
    }

    namespaceConst = getConstantForLocalElementNamespace( namespace );
    // If the user typed the candidate's URI literally and a constant exists for it, matching uses
    // that constant instead. Typing {'urn:a'} where a1 is declared for urn:a makes tempNs "a1".
    if ( namespaceConst != null && namespace != null && namespace.equals( tempNs ) )
    {
      tempNs = namespaceConst;
    }

    // With no namespace typed and no name typed, everything matches. With a name typed but no
    // namespace, only candidates without a namespace match.
    if ( tempNs == null ) // empty namespace constant is well matched
    {
      if ( namePrefix == null || namePrefix.length() == 0 ) // empty name is well matched
      {
        namespaceMatched = true;
      }
      else // The prefix is for local name
      {
        namespaceMatched = namespace == null || namespace.length() == 0;
      }
    }
    else if ( tempNs.equals( "*" ) ) //$NON-NLS-1$
    {
      namespaceMatched = true;
    }
    else if ( namespace == null )
      namespaceMatched = false;
    else if ( namespaceConst != null )
    {
      // With no name typed, the namespace text may be a prefix of the constant, as "ns" is of
      // "ns1". Once a name is typed, the constant must match exactly.
      if ( ( namePrefix == null || namePrefix.length() == 0 ) )
      {
        namespaceMatched = EsqlContentAssistUtil.isPrefixMatch( tempNs,
                                                                namespaceConst,
                                                                false );
      }
      else
      {
        namespaceMatched = namespaceConst.equals( tempNs );
      }
    }
    else
    {
      namespaceMatched = false;
    }

    if ( !namespaceMatched )
    {
      return proposals;
    }

    // Reached only after a namespace match, and only for a candidate whose namespace has no
    // constant. The schema's own qualifier for that namespace is preferred as the base name;
    // otherwise the typed prefix is used.
    if ( namespace != null && namespaceConst == null )
    {
      namespaceConstUndefined = true;
      if ( schema != null )
      {
        namespaceConst = generateUniqueNamespaceConstantID( XSDConstants.lookupQualifier( schema.getElement(),
                                                                                          namespace ),
                                                            namespace );
      }
      else
      {
        namespaceConst = generateUniqueNamespaceConstantID( nsPrefix, namespace );
      }

    }
    // An empty name or "*" matches every name. A name typed in full is not proposed again; a
    // repeating candidate instead gets the six index proposals at documentOffset with
    // selectionLength. For example, typed "Item" against a repeating Item yields only index forms.
    if ( namePrefix == null || namePrefix.length() == 0 || namePrefix.equals( "*" ) ) //$NON-NLS-1$
    {
      nameMatched = true;
    }
    else
    {

      if ( name.equals( namePrefix ) )
      {
        nameMatched = false;
        if ( repeating )
        {
          proposals.addAll( getIndexProposals( documentOffset, selectionLength ) );
        }
      }
      else
      {
        nameMatched = EsqlContentAssistUtil.isPrefixMatch( namePrefix,
                                                           name,
                                                           false );
      }
    }

    if ( !nameMatched )
    {
      return proposals;
    }

    // When normalisation or constant substitution changed the typed namespace, the replacement
    // keeps the qualifier exactly as typed. Typing {'urn:a'} therefore keeps the literal form
    // rather than "a1".
    if ( tempNs != null && !tempNs.equals( nsPrefix ) )
    {
      namespaceConst = nsPrefix;
    }

    String displayedName = null;
    String replacementText = null;
    // When the name needs a different valid form, the display shows the original name and the
    // inserted text uses the valid form.
    String validName = EsqlContentAssistUtil.getValidElementName( name );

    if ( name.equals( validName ) )
    {
      replacementText = namespaceConst == null ?
                            name :
                            new StringBuilder().append( namespaceConst )
                                               .append( ':' )
                                               .append( name )
                                               .toString();
    }
    else
    {
      displayedName = namespaceConst == null ?
                          name :
                          new StringBuilder().append( namespaceConst )
                                             .append( ':' )
                                             .append( name )
                                             .toString();
      replacementText = namespaceConst == null ?
                            validName :
                            new StringBuilder().append( namespaceConst )
                                               .append( ':' )
                                               .append( validName )
                                               .toString();
    }

    // A generated constant goes into a proposal that also carries the constant and its namespace.
    // That proposal is displayed as {'namespace'}:name.
    if ( namespaceConstUndefined )
    {
      String displayText = new StringBuilder().append( "{'" ).append( namespace ).append( "'}" ).append( ':' ).append( name ).toString();
      proposals.add( new NewNamespaceConstantCompletionProposal( replacementText,
                                                                 qualifiedNameReplacementStart,
                                                                 qualifiedNameReplacementLength,
                                                                 replacementText.length(),
                                                                 displayText,
                                                                 namespaceConst,
                                                                 namespace ) );
    }
    else
    {
      // A proposal whose text equals the component at size()-2 is dropped.
      String lastComponent = currentToken.getComponent( currentToken.size()-2 ).toString();
      if ( !lastComponent.equals( replacementText ) )
        proposals.add( new CompletionProposal( replacementText,
                                             qualifiedNameReplacementStart,
                                             qualifiedNameReplacementLength,
                                             replacementText.length(),
                                             null,
                                             displayedName,
                                             null,
                                             null ) );
    }

    return proposals;
  }

  /**
   * For a complex type, proposes the children of its particle (with the top particle's repeat
   * flag) and its attributes. Then, when a derivation method is set and the base complex type is
   * not abstract, it adds the base type's members recursively. A simple type gives an empty set.
   */
  private Set getQualifiedNameProposalsForType( XSDTypeDefinition type,
                                                String nsPrefix,
                                                String namePrefix,
                                                int qualifiedNameReplacementStart,
                                                int qualifiedNameReplacementLength )
  {
    Set proposals = new HashSet();
    if ( type instanceof XSDComplexTypeDefinition )
    {
      XSDComplexTypeContent content = (( XSDComplexTypeDefinition ) type).getContent();
      if ( content instanceof XSDParticle )
      {
        XSDParticle p = ( XSDParticle ) content;
        proposals.addAll( getQualifiedNameProposals( p,
                                                     isRepeat( p ),
                                                     nsPrefix,
                                                     namePrefix,
                                                     qualifiedNameReplacementStart,
                                                     qualifiedNameReplacementLength ) );
      }
      EList attrContents = (( XSDComplexTypeDefinition ) type).getAttributeContents();
      proposals.addAll( getQualifiedNameProposalsForAttributeContentList( attrContents,
                                                                          nsPrefix,
                                                                          namePrefix,
                                                                          qualifiedNameReplacementStart,
                                                                          qualifiedNameReplacementLength ) );
      if ( type instanceof XSDComplexTypeDefinitionImpl )
      {
        XSDComplexTypeDefinitionImpl complexType = ( XSDComplexTypeDefinitionImpl ) type;
        if ( complexType.isSetDerivationMethod() )
        {
          XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
          if ( baseType instanceof XSDComplexTypeDefinitionImpl &&
               !((XSDComplexTypeDefinitionImpl)baseType).isAbstract())
          {
            proposals.addAll( getQualifiedNameProposalsForType( ( XSDComplexTypeDefinition ) baseType,
                                                                nsPrefix,
                                                                namePrefix,
                                                                qualifiedNameReplacementStart,
                                                                qualifiedNameReplacementLength ) );
          }
        }
      }
    }
    return proposals;
  }

  /**
   * Follows the base-type chain of a derived complex type. Each base's particle content is
   * searched for the named child, and the search moves to the next base only when nothing matched.
   * It stops at the first type that has no derivation method set or whose base is not complex.
   */
  private XSDFeature getXSDFeatureForDerivedType( XSDTypeDefinition type,
                                                  String elementNamespaceConst,
                                                  String elementName )
  {
    XSDFeature matched = null;
    if ( type instanceof XSDComplexTypeDefinitionImpl )
    {
      XSDComplexTypeDefinitionImpl complexType = ( XSDComplexTypeDefinitionImpl ) type;
      if ( complexType.isSetDerivationMethod() )
      {
        XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
        if ( baseType instanceof XSDComplexTypeDefinition )
        {
          XSDComplexTypeContent baseContent = (( XSDComplexTypeDefinition ) baseType).getContent();
          if ( baseContent instanceof XSDParticle )
          {
            matched = drilldown( ( XSDParticle ) baseContent,
                                 elementNamespaceConst,
                                 elementName );
          }
          if ( matched == null )
          {
            matched = getXSDFeatureForDerivedType( baseType,
                                                   elementNamespaceConst,
                                                   elementName );
          }
        }
      }
    }

    return matched;
  }
}
