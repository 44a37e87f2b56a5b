package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.esql.lang.builder.IEsqlLangBuilderConstants;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionFactory;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.IndexExpression;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypeList;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypePath;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.esql.lang.helper.EsqlMsgHelper;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ElementDeclarationHelper;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNameHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * <b>EsqlMsgValidator is responsible for validations related to message tree </b>
 */
public class EsqlMsgValidator implements IEsqlLangBuilderConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static final String MSG_ROOT_CORRELATION_ROOT = "Root";
    public static final String MSG_ROOT_CORRELATION_INPUTROOT = "InputRoot";
    public static final String MSG_ROOT_CORRELATION_OUTPUTROOT = "OutputRoot";

    public static final String MSG_BODY_CORRELATION_BODY = "Body";
    public static final String MSG_BODY_CORRELATION_INPUTBODY = "InputBody";
    public static final String MSG_BODY_CORRELATION_DESTINATION_LIST = "DestinationList";

    public static final String ENVIRONMENT = "Environment";
    public static final String LOCAL_ENVIRONMENT = "LocalEnvironment";
    public static final String INPUT_LOCAL_ENVIRONMENT = "InputLocalEnvironment";
    public static final String OUTPUT_LOCAL_ENVIRONMENT = "OutputLocalEnvironment";
    public static final String INPUT_DESTINATION_LIST = "InputDestinationList";
    public static final String OUTPUT_DESTINATION_LIST = "OutputDestinationList";
    public static final String INPUT_PROPERTIES = "InputProperties";
    public static final String INPUT_EXCEPTION_LIST = "InputExceptionList";
    public static final String OUTPUT_EXCEPTION_LIST = "OutputExceptionList";
    public static final String EXCEPTION_LIST = "ExceptionList";
    /**
     * Root correlation names, filled by the static block below; the case-sensitive check uses an
     * exact contains and the case-insensitive check compares each entry with equalsIgnoreCase.
     */
    private static Collection MSG_ROOT_CORRELATION_NAMES = new ArrayList();

    static {
        MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_ROOT);
        MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_INPUTROOT);
        MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_OUTPUTROOT);
    }

    /**
     * Body correlation names Body and InputBody, used the same way as the root list.
     */
    private static Collection MSG_BODY_CORRELATION_NAMES = new ArrayList();

    static {
        MSG_BODY_CORRELATION_NAMES.add(MSG_BODY_CORRELATION_BODY);
        MSG_BODY_CORRELATION_NAMES.add(MSG_BODY_CORRELATION_INPUTBODY);
    }

    /**
     * Built once at class load: the three root names, the two body names, DestinationList,
     * InputLocalEnvironment, InputDestinationList, InputProperties, InputExceptionList and
     * ExceptionList, eleven entries in all.
     */
    public static Collection MSG_CORRELATION_NAMES = new ArrayList();

    static {
        MSG_CORRELATION_NAMES.addAll(MSG_ROOT_CORRELATION_NAMES);
        MSG_CORRELATION_NAMES.addAll(MSG_BODY_CORRELATION_NAMES);
        MSG_CORRELATION_NAMES.add(MSG_BODY_CORRELATION_DESTINATION_LIST);
        MSG_CORRELATION_NAMES.add(INPUT_LOCAL_ENVIRONMENT);
        MSG_CORRELATION_NAMES.add(INPUT_DESTINATION_LIST);
        MSG_CORRELATION_NAMES.add(INPUT_PROPERTIES);
        MSG_CORRELATION_NAMES.add(INPUT_EXCEPTION_LIST);
        MSG_CORRELATION_NAMES.add(EXCEPTION_LIST);

    }

    public static final String MSG_ROOT_CORRELATION_CONST_PROPERTY = "Properties";

    /**
     * Holds the single constant name Properties.
     */
    public static Collection MSG_ROOT_CORRELATION_CONSTS = new ArrayList();

    static {
        MSG_ROOT_CORRELATION_CONSTS.add(MSG_ROOT_CORRELATION_CONST_PROPERTY);
    }

    /**
     * Parent links recorded while match walks a model group: each particle maps to its group and
     * each element or group term maps to its particle. inspectOwnersMaxOccurs climbs these links.
     * Entries are never removed, so a later walk overwrites the link for a term seen again.
     */
    Hashtable fOwners = new Hashtable();
    private ResourceSet fResourceSet = null;
    /**
     * Left value being checked; set by the entry points and read for the start offset of each
     * recorded symbol.
     */
    private LeftValue fLeftValue = null;
    /**
     * Scratch id of the path term examined most recently, overwritten by each match and
     * validateRepeatibility call.
     */
    private String fLeftValueTermId = null;
    private EsqlLangValidator fEsqlLangValidator = null;
    private EsqlMsgHelper fEsqlMsgHelper = null;

    /**
     * Accessible global elements per domain, keyed '*#' plus the domain (for example '*#MRM'),
     * filled lazily and kept for the life of this instance.
     */
    HashMap globalElementsInNamespaceAndParserName = null;

    /**
     * True until an element or attribute match consumes a term and descends further. While true,
     * the open-content checks return false and the candidate loop keeps trying model roots. Once
     * false, the loop stops after the current candidate. Every entry point sets it back to true.
     */
    private boolean pathNotFound = true;
    /**
     * Line of the construct under check; together with reference it is copied into every
     * EsqlReferenceSymbol this class records.
     */
    private int lineNumber = -1;
    private String reference = ""; //$NON-NLS-1$

    /**
     * XSD schema namespace. Named types in it are neither recorded as symbols nor followed as base
     * types.
     */
    private String XSDSchemaNameSpace = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

    /**
     * Standard Constructor
     */
    public EsqlMsgValidator(EsqlLangValidator esqlLangValidator) {
        // The owning validator supplies the document, validation file, namespace constants and
        // symbol list used throughout. The resource set below is taken from the helper for its
        // validation file, so that file must be available at construction, and every later EMF
        // object lookup goes through this set.
        fEsqlLangValidator = esqlLangValidator;
        fEsqlMsgHelper = new EsqlMsgHelper();
        fOwners = new Hashtable();
        globalElementsInNamespaceAndParserName = new HashMap();
        //Let's create our resource set using the manager
        //That way we get resourceSet we need
        fResourceSet =
            MSGResourceSetHelperFactory
                .getResourceSetHelper(fEsqlLangValidator.getValidationFile())
                .getResourceSet();
    }

    /**
     * Validate the variable match a knowledge about predefined correlation names
     */
    public boolean validateForMessageRoot(LeftValue lv, String reference) {
        // Resets per-call state: the line of the left value's start offset, the reference text for
        // symbols, and pathNotFound so that the candidate loop runs.
        lineNumber = EsqlUtil.getLineNumber(fEsqlLangValidator.fDocument, lv.getStartOffset());
        this.reference = reference;
        pathNotFound = true;

        fLeftValue = lv;
        int sqlPrefixIdx = 0;
        PathComponentList pcl = fLeftValue.getTerms();
        // A left value without terms has nothing to check and passes; an empty term list passes
        // the same way below.
        if (pcl == null)
            return true;

        EList terms = null;
        if (pcl != null)
            terms = pcl.getSyntaxNodes();
        SyntaxNode term = null;

        SyntaxNode sqlTerm = null;

        if (terms != null) {

            if (terms.isEmpty())
                return true;
            term = (SyntaxNode) terms.get(0);
        }
        // The first term names the parser. A term without an id is treated as MRM.
        String provisionalId = null;
        if (term != null)
            provisionalId = term.getIdString();
        if (provisionalId == null)
            provisionalId = "MRM"; //$NON-NLS-1$
        // A leading SQL term, in any case, is skipped and the parser name is read from the second
        // term; SQL on its own passes.
        if (provisionalId.equalsIgnoreCase("SQL")) //$NON-NLS-1$
            {
            sqlPrefixIdx = 1;
            // remove SQL from left value in validation

            if (terms.size() <= 1)
                return true;
            term = (SyntaxNode) terms.get(1);
            provisionalId = term.getIdString();
        }

        // Only the MRM, IDOC and MIME parsers are checked. Any other first term passes without
        // checking.
        if (!provisionalId.equalsIgnoreCase("MRM")
            && !provisionalId.equalsIgnoreCase("IDOC") //$NON-NLS-1$ //$NON-NLS-2$
            && !provisionalId.equalsIgnoreCase("MIME")) //$NON-NLS-1$
            {
            return true;
        } else {
            // It is an MRM (non-cooked) path expression 

            if (!provisionalId.equals("MRM") //$NON-NLS-1$
                && !provisionalId.equals("IDOC") && !provisionalId.equals("MIME")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                // Reached when the parser name equals one of the three only when case is ignored,
                // so 'mrm' is rejected while 'MRM' goes on.
                return false;
            }

            // Roots are not matched against a path term; instead the first remaining term is
            // matched against each root's children.
            boolean excludeCorrelationRoots = true;
            if (terms != null) {
                // The parser term, and the SQL term when present, are taken out of the left
                // value's own list so the path starts at the first message-level term. For
                // SQL.MRM.Order.Item the check sees [Order, Item].
                try {
                    // remove the leading parser name (and SQL prefix) before validating the path
                    if (sqlPrefixIdx != 0)
                        sqlTerm = (SyntaxNode) terms.remove(0);
                    term = (SyntaxNode) terms.remove(0);
                }
                catch (Exception e) {
                    EsqlUtil.logError(e);
                }
            }
            // A bare parser name such as MRM names the root itself and passes. The removed terms
            // are put back at index 0, parser first and then SQL, so SQL ends up in front again.
            if (terms.isEmpty()) {
                terms.add(0, term);
                if (sqlPrefixIdx != 0)
                    terms.add(0, sqlTerm);
                // correlation root
                return true;
            }
            boolean valid =
                validateMessagePath(terms, provisionalId, excludeCorrelationRoots);
            // The checked list belongs to the left value, so the removed terms are reinserted here
            // in reverse order to restore the original sequence.
            terms.add(0, term);
            if (sqlPrefixIdx != 0)
                terms.add(0, sqlTerm);
            return valid;
        }

    }

    /**
     * Checks a body-relative path against the global elements of the MRM domain, then IDOC, then
     * MIME, and passes if any of them accepts it. Unlike the root check, no parser term is
     * stripped; the whole term list is the message path.
     */
    public boolean validateForMessageBody(LeftValue lv, String reference) {
        pathNotFound = true;
        lineNumber = EsqlUtil.getLineNumber(fEsqlLangValidator.fDocument, lv.getStartOffset());
        this.reference = reference;
        fLeftValue = lv;
        PathComponentList pcl = fLeftValue.getTerms();
        EList terms = null;
        if (pcl != null)
            terms = pcl.getSyntaxNodes();

        if (terms == null)
            return true;
        if (terms.size() >= 1) {
            // A first term starting with '*' passes as a correlation root.
            String termId = ((SyntaxNode) terms.get(0)).getIdString();
            if (termId != null && termId.startsWith("*")) //$NON-NLS-1$
            {
                // correlation root
                return true;
            }
        }
        boolean excludeCorrelationRoots = true;
        boolean valid =
            validateMessagePath(terms, "MRM", excludeCorrelationRoots); //$NON-NLS-1$
        // pathNotFound is not reset between attempts, so once an earlier domain matched the first
        // term and descended, the later domains try no candidates and return false.
        if (!valid) {
            valid =
                validateMessagePath(terms, "IDOC", excludeCorrelationRoots); //$NON-NLS-1$
        }
        if (!valid) {
            valid =
                validateMessagePath(terms, "MIME", excludeCorrelationRoots); //$NON-NLS-1$
        }
        return valid;
    }

    /**
     * For each reference in the type list, reports an unresolved-path problem for every namespace
     * and type pair that finds no message element, whether by type or as a message named like the
     * type. Does nothing when the mismatched-message-reference preference is off.
     */
    public void validateArgumentReferenceType(ReferenceTypeList rtl) {
        pathNotFound = true;
        lineNumber =
            EsqlUtil.getLineNumber(fEsqlLangValidator.fDocument, rtl.getStartOffset());
        String problemKey;
        int problemSEKnown;

        if (!EsqlUtil
            .isValidationNeeded("Preference.Validation.MismatchedMessageReference")) //$NON-NLS-1$
            return;

        for (Iterator it = rtl.getSyntaxNodes().iterator(); it.hasNext();) {
            Object refn = it.next();
            // typeData holds flat pairs [namespace, name, ...]. The loop steps by two and stops
            // before an unpaired last entry.
            Vector typeData = findTypesForReference(refn);
            if (typeData != null) {
                for (int i = 0; i < typeData.size() - 1; i += 2) {
                    String typeNamespace = (String) typeData.get(i);
                    String typeName = (String) typeData.get(i + 1);
                    IFile file = fEsqlLangValidator.getValidationFile();
                    Collection folders = EsqlUtil.findReferencedMessageSetFolders(file);

                    // Candidates are the message elements whose type matches, plus the message
                    // named like the type from each referenced message set folder.
                    Collection mrmList =
                        fEsqlMsgHelper.getMessageElementsForType(
                            fResourceSet,
                            file,
                            typeNamespace,
                            typeName);
                    //add the messages named like the type to the mrmList
                    mrmList.addAll(
                        findMessageElementsForAnonymousType(typeName, folders));
                    if (mrmList.isEmpty()) {
                        // Severity 1, problem number 95 and the unresolved-path key, with the
                        // reference's source text as the message argument.
                        int severity = 1;
                        problemSEKnown = 95;
                        problemKey = "com.ibm.etools.mft.esql.lang.unresolvedPath"; //$NON-NLS-1$
                        String termVal = ""; //$NON-NLS-1$
                        // The source text is cut from the validation code between the node's start
                        // and stop offsets. If the node is not a SyntaxNode, the text stays empty.
                        try {
                            SyntaxNode node = ((SyntaxNode) refn);
                            termVal =
                                fEsqlLangValidator.getValidationCode().substring(
                                    node.getStartOffset(),
                                    node.getStopOffset());
                        }
                        catch (ClassCastException exc) {
                        }
                        ParseProblem prob =
                            new ParseProblem(
                                ((SyntaxNode) refn).getIdString(),
                                (SyntaxNode) refn,
                                problemSEKnown,
                                new String[] { termVal },
                                severity,
                                problemKey);
                        fEsqlLangValidator.addBuildError(prob);
                    }
                }
            }
        }
    }

    /**
     * Reads a ReferenceTypePath as a namespace plus a type name and returns them as a two-entry
     * Vector. Returns null when the node, or its first part, is of another type.
     */
    private Vector findTypesForReference(Object node) {

        EsqlReferenceType ert = null;
        if (!(node instanceof ReferenceTypePath))
            return null;

        ReferenceTypePath rtp = (ReferenceTypePath) node;
        Object o = rtp.getSyntaxNodes().get(0);

        if (!(o instanceof EsqlReferenceType))
            return null;
        Vector types = new Vector();

        ert = (EsqlReferenceType) o;

        String typeNamespace = ""; //$NON-NLS-1$

        // Namespace precedence: a quoted literal; then a namespace constant resolved to its
        // string, or the identifier text if it is unresolved; then '*' for an asterisk. If none
        // applies, the namespace is the empty string.
        if (ert != null) {
            // see if the namespace is explicitly specified
            Expression namespaceExpression = ert.getExpression();
            Identifier nsi = ert.getFirstIdentifier();
            if (namespaceExpression != null && namespaceExpression instanceof CHAR) {
                typeNamespace = ((CHAR) namespaceExpression).getVal();
            }
            else if (nsi != null) {
                String namespaceIdentifier = nsi.getIdString();
                typeNamespace =
                    fEsqlLangValidator.getResolvedNamespaceConstantString(namespaceIdentifier);
                if (typeNamespace == null)
                    typeNamespace = namespaceIdentifier;
            }
            else if (ert.getAsterisk() != null) {
                typeNamespace = "*"; //$NON-NLS-1$
            }

            // Later parts extend the name with dots, so parts A, B and C give 'A.B.C'. A part that
            // is not an EsqlReferenceType is skipped.
            String typeName = ert.getSecondIdentifier().getIdString();
            if (rtp.getSyntaxNodes().size() != 1) {
                for (int i = 1, size = rtp.getSyntaxNodes().size(); i < size; i++) {
                    try {
                        typeName =
                            typeName
                                + "." //$NON-NLS-1$
                                + ((EsqlReferenceType) rtp.getSyntaxNodes().get(i))
                                    .getSecondIdentifier()
                                    .getIdentifier();
                    }
                    catch (ClassCastException exc) {}
                }
            }
            types.add(typeNamespace);
            types.add(typeName);
        }

        return types;

    }

    /**
     * Concatenates the pairs of every reference in order, keeping the [namespace, name] layout.
     * Returns null when no reference yields a pair, which the caller treats as failure.
     */
    private Vector findElements(ReferenceTypeList rtl) {
        Vector elements = null;
        for (Iterator it = rtl.getSyntaxNodes().iterator(); it.hasNext();) {
            Object refn = it.next();
            Vector typeData = findTypesForReference(refn);
            if (typeData != null) {
                if (elements == null)
                    elements = new Vector();
                elements.addAll(typeData);
            }

        }
        return elements;
    }

    /**
     * Handles references whose first part is a path element. It collects the matching message,
     * global complex type and global element from every referenced message set folder. It then
     * follows the remaining parts down to a nested element's types and matches the left value's
     * terms from offset 0 against each type. Returns true at the first type that matches.
     */
    private boolean handleAnonymousTypes(LeftValue fLeftValue, ReferenceTypeList rtl) {

        boolean valid = false;

        for (Iterator it = rtl.getSyntaxNodes().iterator(); it.hasNext();) {
            Object refn = it.next();
            if (!(refn instanceof ReferenceTypePath))
                continue;

            ReferenceTypePath rtp = (ReferenceTypePath) refn;
            int idx = 0;
            // idx becomes 1, so the recursive helper starts at the second part.
            Object o = rtp.getSyntaxNodes().get(idx++);

            if (!(o instanceof PathElement))
                continue;

            PathElement pe = (PathElement) o;
            SpaceClause sc = pe.getSpace();
            String typeNamespace = ""; //$NON-NLS-1$
            // Namespace from the space clause: a quoted literal, or a constant whose node is a
            // CHAR, otherwise the identifier text. Without a space clause it stays empty.
            if (sc != null) {
                NameClause nc = sc.getSubclause();
                Expression namespaceExpression = nc.getExpression();
                Identifier nsi = nc.getIdentifier();
                if (namespaceExpression != null && namespaceExpression instanceof CHAR) {
                    typeNamespace = ((CHAR) namespaceExpression).getVal();
                }
                else if (nsi != null) {
                    String namespaceIdentifier = nsi.getIdString();
                    //get the namespace based on what namespace constant identifier was used
                    SyntaxNode node =
                        fEsqlLangValidator.getNodeByIdentifier(namespaceIdentifier);

                    typeNamespace =
                        node instanceof CHAR ? ((CHAR) node).getVal()
                            : namespaceIdentifier;
                }
            }

            String typeName = pe.getElementName().getIdentifier().getIdString();

            //get all the folders referenced by the validation file project
            IFile file = fEsqlLangValidator.getValidationFile();
            Collection folders = EsqlUtil.findReferencedMessageSetFolders(file);
            // A set, so an object found through more than one folder is kept once.
            Collection elements = new HashSet();
            for (Iterator folderIt = folders.iterator(); folderIt.hasNext();) {
                IFolder folder = (IFolder) folderIt.next();
                MessageSetCacheNameHelper msgSetCacheHelper =
                    MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(
                        folder,
                        fResourceSet);

                MRMessage mrmsg = msgSetCacheHelper.getMRMessage(typeName);
                if (mrmsg != null) {
                    elements.add(mrmsg);
                }
                XSDComplexTypeDefinition xsdctd =
                    msgSetCacheHelper.getGlobalComplexTypeDefinition(
                        typeNamespace,
                        typeName);
                if (xsdctd != null) {
                    elements.add(xsdctd);
                }
                XSDElementDeclaration xsdelemdecl =
                    msgSetCacheHelper.getGlobalElementDeclaration(
                        typeNamespace,
                        typeName);
                if (xsdelemdecl != null) {
                    elements.add(xsdelemdecl);
                }
            }
            // Walks the remaining reference parts. For a single-part reference this directly
            // yields the declared and anonymous types of the collected elements.
            Collection types = handleAnonymousTypes(rtp, elements, idx);
            if (types == null)
                continue;

            // Each type is tried against the whole left value path, starting at its first term.
            for (Iterator it2 = types.iterator(); it2.hasNext();) {
                Object type = it2.next();
                //check for this anonymous type
                valid =
                    matchNested(
                        0,
                        fLeftValue.getTerms().getSyntaxNodes(),
                        (XSDTypeDefinition) type);
                if (valid) {
                    return valid;
                }
            }
        }

        return valid;
    }

    /**
     * Recursive step. While parts remain at idx, it replaces the current elements with the child
     * element declarations named by the next part, found in each element's complex-type content.
     * When the parts run out, it returns the anonymous and declared types of the collected
     * elements. For Order.Item, Order's elements are searched for a child named Item, then Item's
     * types are returned.
     */
    private Collection handleAnonymousTypes(
        ReferenceTypePath rtp,
        Collection elements,
        int idx) {

        Collection types = new HashSet();

        if (idx >= rtp.getSyntaxNodes().size()) {
            //collect the types defined by the elements
            for (Iterator elemIt = elements.iterator(); elemIt.hasNext();) {
                Object mrelem = elemIt.next();
                // A message is replaced by its XSD element declaration so that its types can be
                // read.
                if (mrelem instanceof MRMessage) {
                    mrelem =
                        MRMessageHelper.getInstance().getXSDElementDeclaration(
                            (MRMessage) mrelem);
                }
                if (mrelem instanceof XSDElementDeclaration) {
                    XSDTypeDefinition anonType =
                        ((XSDElementDeclaration) mrelem).getAnonymousTypeDefinition();
                    // Both the anonymous and the named type definition are added when present; the
                    // set keeps one copy if they are the same object.
                    if (anonType != null)
                        types.add(anonType);
                    XSDTypeDefinition typeDef =
                        ((XSDElementDeclaration) mrelem).getTypeDefinition();
                    if (typeDef != null)
                        types.add(typeDef);
                }
            }
            return types;
        }

        //get the typeName
        Object o = rtp.getSyntaxNodes().get(idx++);
        // A part that is not a path element stops the descent, and the current elements are
        // returned as they stand.
        if (!(o instanceof PathElement))
            return elements;
        PathElement pe = (PathElement) o;
        String typeName = pe.getElementName().getIdentifier().getIdString();
        for (Iterator elemIt = elements.iterator(); elemIt.hasNext();) {
            //see if the type is an element
            Object elem = elemIt.next();
            if (elem == null)
                continue;
            Object type = null;
            // Each candidate is reduced to a type: a message through its resolved element
            // declaration, a complex type as is, an element through its type definition.
            if (elem instanceof MRMessage) {
                MRMessage mrelem = (MRMessage) elem;
                type =
                    MRMessageHelper
                        .getInstance()
                        .getXSDElementDeclaration(mrelem)
                        .getResolvedElementDeclaration()
                        .getType();
            }
            else if (elem instanceof XSDComplexTypeDefinition) {
                type = (XSDComplexTypeDefinition) elem;
            }
            else if (elem instanceof XSDElementDeclaration) {
                type = ((XSDElementDeclaration) elem).getTypeDefinition();
            }

            // Only complex types with particle content have children to search; other candidates
            // are skipped.
            if (!(type instanceof XSDComplexTypeDefinition))
                continue;
            XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) type;

            //get the content model of the parent type
            XSDComplexTypeContent content = ctype.getContent();
            if (!(content instanceof XSDParticle))
                continue;
            XSDParticle p = (XSDParticle) content;
            XSDParticleContent model = p.getContent();

            // Only direct children are searched: elements among the group's particles, elements of
            // a referenced group definition, or a single element declaration. Nested groups and
            // wildcards are not searched.
            if (model instanceof XSDModelGroup) {
                XSDModelGroup group = (XSDModelGroup) model;

                //get the particules
                for (Iterator particles = group.getParticles().iterator();
                    particles.hasNext();
                    ) {
                    Object particleObject = particles.next();
                    if (!(particleObject instanceof XSDParticle))
                        continue;
                    XSDParticle particle = (XSDParticle) particleObject;
                    XSDTerm term = particle.getTerm();
                    //we are looking for xsd elements
                    if (term instanceof XSDElementDeclaration) {
                        String termName = ((XSDElementDeclaration) term).getName();
                        if (termName != null && termName.equals(typeName)) {
                            //found the type for this element, save it
                            types.add(term);
                        }
                    }
                }
            }
            else if (model instanceof XSDModelGroupDefinition) {
                XSDModelGroupDefinition modelGroupDefinition =
                    (XSDModelGroupDefinition) model;
                XSDModelGroup group = modelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup();

                if (group != null) {
                    //get the particules
                    for (Iterator particles = group.getParticles().iterator();
                        particles.hasNext();
                        ) {
                        Object particleObject = particles.next();
                        if (!(particleObject instanceof XSDParticle))
                            continue;
                        XSDParticle particle = (XSDParticle) particleObject;
                        XSDTerm term = particle.getTerm();
                        //we are looking for xsd elements
                        if (term instanceof XSDElementDeclaration) {
                            String termName = ((XSDElementDeclaration) term).getName();
                            if (termName != null && termName.equals(typeName)) {
                                //found the type for this element, save it
                                types.add(term);
                            }
                        }
                    }
                }
            }
            else if (model instanceof XSDElementDeclaration) {
                XSDElementDeclaration declaration =
                    ((XSDElementDeclaration) model).getResolvedElementDeclaration();
                String elementName = declaration.getName();
                if (elementName != null && elementName.equals(typeName)) {
                    //found the type for this element, save it
                    types.add(declaration);
                }

            }
            //wildcard content is ignored
        }
        // Recurses one part deeper with the children found. An empty set leads to an empty result
        // in the end.
        return handleAnonymousTypes(rtp, types, idx);
    }

    /**
     * Validate the left value against the types named in the reference type list
     */
    public boolean validateForMessageType(LeftValue fLeftValue, ReferenceTypeList rtl) {
        // Resets the line and pathNotFound. The reference text keeps its previous value, and the
        // field fLeftValue is assigned only in the loop below.
        lineNumber =
            EsqlUtil.getLineNumber(fEsqlLangValidator.fDocument, rtl.getStartOffset());
        pathNotFound = true;

        if (fLeftValue == null)
            return true;

        PathComponentList pcl = fLeftValue.getTerms();
        if (pcl == null)
            return true;

        boolean valid = true;
        // Anonymous types reached through element paths are tried first; a match there settles the
        // result.
        if (handleAnonymousTypes(fLeftValue, rtl))
            return valid;

        Vector typeData = findElements(rtl);
        // No reference yields a pair, so the value cannot be checked against any type, and the
        // check fails.
        if (typeData == null) {
            return false;
        }

        IFile file = fEsqlLangValidator.getValidationFile();

        valid = false;

        for (int i = 0; i < typeData.size() - 1; i += 2) {
            // The parameter shadows the field, so the field is assigned here to supply symbol
            // offsets in match.
            this.fLeftValue = fLeftValue;
            PathComponentList terms = this.fLeftValue.getTerms();
            EList path = null;
            if (terms != null)
                path = terms.getSyntaxNodes();
            String typeNamespace = (String) typeData.get(i);

            // the first part names the type, the remaining parts are prepended to the path
            StringTokenizer tkzr = new StringTokenizer((String) typeData.get(i + 1), "."); //$NON-NLS-1$
            String typeName = tkzr.nextToken();
            int idx = 0;
            while (tkzr.hasMoreElements()) {
                PathElement pe = EsqlexpressionFactory.eINSTANCE.createPathElement();
                NameClause nc =
                    EsqlexpressionFactory.eINSTANCE.createNameClause();
                Identifier identifier = EsqlexpressionFactory.eINSTANCE.createIdentifier();
                String id = tkzr.nextToken();
                identifier.setIdentifier(id);
                nc.setIdentifier(identifier);
                pe.setElementName(nc);
                path.add(idx++, pe);

            }
            Collection xsdElements = null;
            // Message elements of the given type become the candidate roots.
            // excludeCorrelationRoots is true, so each root's children are matched from the first
            // term.
            xsdElements =
                fEsqlMsgHelper.getMessageElementsForType(
                    fResourceSet,
                    file,
                    typeNamespace,
                    typeName);

            valid = validateMessagePath(path, xsdElements, true);

            // The first pair that validates wins.
            if (valid)
                break;
        }

        return valid;
    }

    /**
     * Looks up the message named messageName in each folder's message set cache and collects the
     * results in a set, one lookup per folder.
     */
    private Collection findMessageElementsForAnonymousType(
        String messageName,
        Collection folders) {
        Collection msgs = new HashSet();
        //get the message of that name from each folder
        for (Iterator folderIt = folders.iterator(); folderIt.hasNext();) {
            IFolder folder = (IFolder) folderIt.next();
            MessageSetCacheNameHelper msgSetCacheHelper =
                MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(
                    folder,
                    fResourceSet);

            MRMessage xmlsh = msgSetCacheHelper.getMRMessage(messageName);
            msgs.add(xmlsh);
        }

        return msgs;
    }

    /**
     * Turns a domain into candidate roots. The first term must be a path element; the path is then
     * checked against the cached accessible global elements of that domain for the validation
     * file's project. An empty path, or a first term of another kind, fails.
     */
    private boolean validateMessagePath(
        EList path,
        String domain,
        boolean excludeCorrelationRoots) {

        boolean valid = false;
        SyntaxNode leftValueRoot = null;
        // An empty path throws on get(0) and is treated as having no root.
        try {
            leftValueRoot = (SyntaxNode) path.get(0);
        }
        catch (Exception e) {}
        if (leftValueRoot == null)
            return valid;

        if (leftValueRoot instanceof PathElement) {
            SpaceClause space = ((PathElement) leftValueRoot).getSpace();
            String namespace;
            if (space != null) {
                try {
                    namespace = space.getSubclause().getIdString();
                }
                catch (NullPointerException e) {
                    namespace = "*"; //$NON-NLS-1$
                }
                if (namespace.startsWith("'") && namespace.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
                    namespace = namespace.substring(1, namespace.length() - 1);
                }
                else if (namespace.length() == 0) {
                    namespace = ""; //$NON-NLS-1$

                }
                else if (namespace.equals("*")) { //$NON-NLS-1$
                    namespace = "*"; //$NON-NLS-1$
                }
                else if (fEsqlLangValidator.getNodeByConstant(namespace) != null
                    && fEsqlLangValidator.getNodeByConstant(namespace) instanceof CHAR) { 

                    namespace = namespace.substring(1, namespace.length() - 1);
                }
            }
            else {
                namespace = "*"; //$NON-NLS-1$
            }

            // The key does not vary with the namespace, so every path checked for one domain
            // shares a single cached lookup, for example '*#IDOC'.
            String key = "*" + "#" + domain;

            Collection modelRefs = (Collection) globalElementsInNamespaceAndParserName.get(key);

            if (modelRefs == null) {

                String resolvedNS =
                    fEsqlLangValidator.getResolvedNamespaceConstantString(
                        namespace);
                if (resolvedNS == null)
                    resolvedNS = namespace;

                modelRefs =
                    fEsqlMsgHelper.getAccessibleGlobalElementsFromResource(
                        fEsqlLangValidator.getValidationFile().getProject(),
                        null,
                        domain);
                globalElementsInNamespaceAndParserName.put(key, modelRefs);
            }

            valid = validateMessagePath(path, modelRefs, excludeCorrelationRoots);
            return valid;
        }

        return valid;
    }

    /**
     * Method makes sure the leftValue matches to the type of input element.
     */
    private boolean validateMessagePath(
        EList path,
        Collection modelRefs,
        boolean excludeCorrelationRoots) {

        // No candidates means no match.
        boolean valid = false;

        if (modelRefs == null)
            return valid;
        MSGNamedComponent mrm;
        String modelName = null;
        String targetNamespace = null;

        Iterator mrmElements = modelRefs.iterator();

        // Stops at the first accepting candidate, or as soon as a candidate has consumed the first
        // term (pathNotFound false). In that case the candidate's result stands even if it is
        // false.
        while (mrmElements.hasNext() && !valid && pathNotFound) {

            int offset = 0;
            Object mrmElement = mrmElements.next();
            // Cache entries are loaded through the resource set, and their name and target
            // namespace are kept for the global-element symbol. Other EObjects are used directly.
            if ((mrmElement != null)
                && (mrmElement instanceof MSGNamedComponent)) {
                mrm = (MSGNamedComponent) mrmElement;
                modelName = mrm.getName();
                targetNamespace = mrm.getTargetNamespace();

                mrmElement = mrm.getEMFObject(fResourceSet);
            }

            if (mrmElement != null && mrmElement instanceof EObject) {
                valid = match(offset, path, (EObject) mrmElement, excludeCorrelationRoots, modelName, targetNamespace);
            }

        }

        return valid;
    }

    /**
     * Matches the path from offset against one candidate root. The root is first normalised to an
     * XSD feature. With excludeCorrelationRoots false, the root itself must match the first term.
     * Otherwise the root's child elements and attributes, as returned by the helper, are tried
     * against the first term. On a match, the root and the matched feature's named type are added
     * to the validator's referenced symbols.
     */
    private boolean match(
        int offset,
        EList path,
        EObject objectElement,
        boolean excludeCorrelationRoots,
        String modelName, String targetNamespace) {

        boolean matched = false;

        Object elementFeature = null;
        if (objectElement instanceof MRMessage) {
            elementFeature =
                MRMessageHelper.getInstance().getXSDElementDeclaration(
                    (MRMessage) objectElement);
        }
        else if (objectElement instanceof XSDElementDeclaration) {
            elementFeature = ((XSDElementDeclaration) objectElement).getResolvedElementDeclaration();
        }
        else if (objectElement instanceof XSDAttributeDeclaration) {
            elementFeature =
                ((XSDAttributeDeclaration) objectElement).getResolvedAttributeDeclaration();
        }
        else {
            // Anything else, such as a type definition, is not a root and fails.
            return matched;
        }

        if (!excludeCorrelationRoots && elementFeature instanceof XSDElementDeclaration)
            return match(offset, path, (XSDElementDeclaration) elementFeature);

        boolean isValidationNotClosed = isValidationNotClosed((XSDFeature) elementFeature);

        boolean wildCardFound = hasWildcardElement((XSDFeature) elementFeature);

        boolean wildCardAttrFound =
            hasWildcardAttribute((XSDFeature) elementFeature);

        // An attribute wildcard on the root element's complex type, or open content while
        // pathNotFound is false, makes the root accept the whole path without checking its terms.
        if (wildCardFound || wildCardAttrFound || isValidationNotClosed)
            // Exit if wildCard element or attribute is found
            return true;

        Collection modelGroups =
            fEsqlMsgHelper.getGlobalElements((XSDFeature) elementFeature);
        MXSDPublicGlobalSymbolsAdapter globalSymbolAdapter = new MXSDPublicGlobalSymbolsAdapter();

        Collection attributes = null ;

        attributes = fEsqlMsgHelper.getGlobalAttributes((XSDFeature) elementFeature);
        // A root that is itself an attribute joins the attribute candidates so it can match the
        // first term.
        if (elementFeature instanceof XSDAttributeDeclaration && !modelGroups.contains(elementFeature)) {
            attributes.add(elementFeature);
        }

        if (modelGroups != null) {
            Iterator modelGroupItr = modelGroups.iterator();

            // Children are tried in helper order until one matches, and each match call starts at
            // the same offset.
            while (!matched && modelGroupItr.hasNext()) {
                elementFeature = (XSDFeature) modelGroupItr.next();
                if (elementFeature instanceof XSDElementDeclaration)
                    matched = match(offset, path, (XSDElementDeclaration) elementFeature);
                else if (elementFeature instanceof XSDAttributeDeclaration)
                    matched = match(offset, path, (XSDAttributeDeclaration) elementFeature);
                else if (elementFeature instanceof XSDModelGroup)
                    matched = match(offset, path, (XSDModelGroup) elementFeature);

                if (matched) {
                    // Symbols are tagged with the message set name of the matched feature's
                    // schema. The global-element symbol needs both the candidate's name and its
                    // target namespace, which only cache entries supply.
                    String psName =
                        MSGMessageSetUtils.getMessageSetNameFromEMFObject(
                            ((XSDFeature) elementFeature).getSchema());
                    PathElement pElement = null;

                    String targetNMSP = null;
                    String completeUri = null;
                    // Without a current left value, the symbol offset defaults to 0.
                    int startOffset = fLeftValue == null ? 0 : fLeftValue.getStartOffset();

                    EsqlReferenceSymbol symbol = null;
                    if (targetNamespace != null && modelName != null) {
                        completeUri =
                            globalSymbolAdapter.composeUriForGlobalElement(
                                psName,
                                targetNamespace,
                                modelName);
                        symbol =
                            new EsqlReferenceSymbol(
                                completeUri,
                                startOffset,
                                lineNumber,
                                reference);
                        fEsqlLangValidator.getReferencedSymbols().add(symbol);
                    }

                    // The matched feature's resolved type is recorded when it has a name: a
                    // complex type always, a simple type only when it lies outside the XSD
                    // namespace, so built-in types are not listed.
                    XSDTypeDefinition xsdElementType =
                        ((XSDFeature) elementFeature).getResolvedFeature().getType();
                    String xsdElementTypeName = xsdElementType.getName();
                    if (xsdElementTypeName != null) {
                        if (xsdElementType instanceof XSDComplexTypeDefinition) {
                            completeUri =
                                globalSymbolAdapter.composeUriForGlobalComplexType(
                                    psName,
                                    xsdElementType.getTargetNamespace(),
                                    xsdElementTypeName);
                            symbol =
                                new EsqlReferenceSymbol(
                                    completeUri,
                                    startOffset,
                                    lineNumber,
                                    reference);
                            fEsqlLangValidator.getReferencedSymbols().add(symbol);
                        }
                        else if (xsdElementType instanceof XSDSimpleTypeDefinition
                            && (xsdElementType.getTargetNamespace() == null
                                || !xsdElementType.getTargetNamespace().equals(
                                    XSDSchemaNameSpace))) {
                            completeUri =
                                globalSymbolAdapter.composeUriForGlobalSimpleType(
                                    psName,
                                    xsdElementType.getTargetNamespace(),
                                    xsdElementTypeName);
                            symbol =
                                new EsqlReferenceSymbol(
                                    completeUri,
                                    startOffset,
                                    lineNumber,
                                    reference);
                            fEsqlLangValidator.getReferencedSymbols().add(symbol);
                        }
                    }
                }
            }
        }

        if (attributes != null) {
            Iterator attributesItr = attributes.iterator();

            // Attributes are tried only when no child element matched.
            while (!matched && attributesItr.hasNext()) {
                XSDAttributeDeclaration element = (XSDAttributeDeclaration) attributesItr.next();
                matched = match(offset, path, (XSDAttributeDeclaration) element);
                if (matched) {
                    String completeUri = null;

                    // Attribute symbols follow the element case, but only simple types are
                    // recorded, and the offset is read from fLeftValue directly.
                    XSDTypeDefinition xsdElementType = element.getType();
                    String psName =
                        MSGMessageSetUtils.getMessageSetNameFromEMFObject(
                            ((XSDFeature) elementFeature).getSchema());

                    PathElement pElement = null;

                    EsqlReferenceSymbol symbol = null;
                    if (targetNamespace != null && modelName != null) {
                        completeUri =
                            globalSymbolAdapter.composeUriForGlobalElement(
                                psName,
                                targetNamespace,
                                modelName);
                        symbol =
                            new EsqlReferenceSymbol(
                                completeUri,
                                fLeftValue.getStartOffset(),
                                lineNumber,
                                reference);
                        fEsqlLangValidator.getReferencedSymbols().add(symbol);

                    }

                    if (xsdElementType instanceof XSDSimpleTypeDefinition) {
                        String xsdElementTypeName = xsdElementType.getName();
                        if (xsdElementTypeName != null) {
                            if (xsdElementType.getTargetNamespace() == null
                                || !xsdElementType.getTargetNamespace().equals(
                                    XSDSchemaNameSpace)) {
                                completeUri =
                                    globalSymbolAdapter.composeUriForGlobalSimpleType(
                                        psName,
                                        xsdElementType.getTargetNamespace(),
                                        xsdElementTypeName);
                                symbol =
                                    new EsqlReferenceSymbol(
                                        completeUri,
                                        fLeftValue.getStartOffset(),
                                        lineNumber,
                                        reference);
                                fEsqlLangValidator.getReferencedSymbols().add(symbol);
                            }
                        }
                    }

                }
            }
        }

        return matched;
    }

    /**
     * Only a model group is examined for an element wildcard; any other feature reports none.
     */
    private boolean hasWildcardElement(XSDFeature feature) {

        if (feature instanceof XSDModelGroup)
            return hasWildcardElement((XSDModelGroup) feature);
        else
            return false;
    }

    /**
     * Scans the group's particles. A wildcard particle gives true. The first nested group decides
     * the result by recursion, without looking at later particles. A group with no wildcard gives
     * false.
     */
    private boolean hasWildcardElement(XSDModelGroup group) {
        boolean wildCardFound = false;
        Object particleObject;
        XSDParticle particle;
        XSDTerm term;
        Iterator particleIterator = group.getParticles().iterator();

        while (particleIterator.hasNext()) {
            particleObject = particleIterator.next();
            if (!(particleObject instanceof XSDParticle))
                continue;
            particle = (XSDParticle) particleObject;
            term = particle.getTerm();
            if (term instanceof XSDWildcard)
                return true;
            if (term instanceof XSDModelGroup)
                return hasWildcardElement((XSDModelGroup) term);
        }
        return wildCardFound;
    }

    /**
     * Open content is checked only for elements, through their complex type; other features report
     * closed.
     */
    private boolean isValidationNotClosed(XSDFeature feature) {

        if (feature instanceof XSDElementDeclaration)
            return isValidationNotClosed((XSDElementDeclaration) feature);
        else
            return false;
    }

    private boolean isValidationNotClosed(XSDElementDeclaration element) {
        boolean isValidationNotClosed = false;

        XSDTypeDefinition od = element.getType();

        if (od instanceof XSDComplexTypeDefinition)
            isValidationNotClosed = isValidationNotClosed((XSDComplexTypeDefinition) od);

        return isValidationNotClosed;
    }

    /**
     * True only after the first term has matched (pathNotFound false) and the content validation
     * property is anything other than 'closed', including null.
     */
    private boolean isValidationNotClosed(XSDComplexTypeDefinition complexType) {

        return !pathNotFound && !"closed".equals(fEsqlMsgHelper.getContentValidationProperty(complexType)); //$NON-NLS-1$

    }

    private boolean isValidationNotClosed(XSDModelGroup mg) {

        return !pathNotFound && !"closed".equals(fEsqlMsgHelper.getContentValidationProperty(mg)); //$NON-NLS-1$
    }

    private boolean hasWildcardAttribute(XSDFeature feature) {

        if (feature instanceof XSDElementDeclaration)
            return hasWildcardAttribute((XSDElementDeclaration) feature);
        else
            return false;
    }

    /**
     * True when the element's resolved type is complex and declares an attribute wildcard.
     */
    private boolean hasWildcardAttribute(XSDElementDeclaration element) {
        boolean wildCardAttFound = false;

        XSDTypeDefinition od = element.getResolvedElementDeclaration().getType();

        if (od instanceof XSDComplexTypeDefinition) {
            if (((XSDComplexTypeDefinition) od).getAttributeWildcardContent() != null)
                return true;
        }

        return wildCardAttFound;
    }

    /**
     * Matches the term at offset against one attribute declaration, advancing offset past it. A
     * missing term fails, and a term without an id or with id '*' passes. Otherwise the namespace
     * and the name must agree. If more terms follow, or the term has an index, the rest is checked
     * by matchNested against the attribute's type.
     */
    private boolean match(
        int offset,
        EList path,
        XSDAttributeDeclaration attributeDeclaration) {
        boolean matched = false;

        SyntaxNode term = null;
        try {
            // get throws past the end of the path; the term then stays null and the match fails.
            term = (SyntaxNode) path.get(offset++);
        }
        catch (Exception e) {}
        if (term == null)
            return matched;

        // The raw id serves the null and '*' checks. For path elements it is then replaced by the
        // name-clause id.
        fLeftValueTermId = term.getIdString();

        String xsdElementName =
            attributeDeclaration.getResolvedAttributeDeclaration().getName();
        if (fLeftValueTermId == null)
            return true;
        if (fLeftValueTermId.equals("*")) { //$NON-NLS-1$
            // super-tree wildcard
            return true;
        }

        if (!compareNamespaces(attributeDeclaration.getTargetNamespace(), term))
            return false;

        // For a path element, the id is '*' when the times punctuation is present, and is replaced
        // by the identifier when there is one.
        if (term instanceof PathElement) {

            Identifier identifier = null;
            Punctuation rtimes = null;

            identifier =
                ((PathElement) term).getElementName().getIdentifier();
            rtimes = ((PathElement) term).getElementName().getTimes();

            fLeftValueTermId = null;

            if (rtimes != null) {
                fLeftValueTermId = "*"; //$NON-NLS-1$
            }

            if (identifier != null) {
                fLeftValueTermId = identifier.getIdString();
            }
        }
        if (!fLeftValueTermId.equals(xsdElementName))
            return matched;

        // After the increment, path.size()-1 >= offset means more terms follow. For example, path
        // [Order, id, x] with the attribute at offset 1 gives offset 2, and 2 >= 2, so x is
        // checked.
        if ((path.size() - 1) >= offset || ((PathElement) term).getIndex() != null) { // check if this is the last one
            // Marks that the path got past the first term. This turns on open-content acceptance
            // further down and ends the caller's candidate loop.
            pathNotFound = false;
            matched =
                matchNested(offset, path, attributeDeclaration.getTypeDefinition());
            return matched;
        }

        return true;
    }

    /**
     * Matches the term at offset against an element declaration or any of its substitutes,
     * advancing offset. An index on the term must be allowed by the element's repetition. On the
     * last term the match succeeds, with a second repetition check when it is indexed. Otherwise
     * pathNotFound is cleared and the remaining terms are matched inside the element.
     */
    private boolean match(
        int offset,
        EList path,
        XSDElementDeclaration elementDeclaration) {
        boolean matched = false;

        SyntaxNode term = null;
        try {
            term = (SyntaxNode) path.get(offset++);
        }
        catch (Exception e) {}
        if (term == null)
            return matched;

        fLeftValueTermId = term.getIdString();

        String xsdTargetNS = elementDeclaration.getTargetNamespace();

        if (term instanceof PathElement) {

            Identifier identifier = null;
            Punctuation rtimes = null;

            // An index such as Item[2] on an element that cannot repeat fails at once.
            if (((PathElement) term).getIndex() != null) {
                if (!validateRepeatibility(term, elementDeclaration))
                    return matched;
            }

            identifier =
                ((PathElement) term).getElementName().getIdentifier();
            rtimes = ((PathElement) term).getElementName().getTimes();

            fLeftValueTermId = null;

            if (rtimes != null) {
                fLeftValueTermId = "*"; //$NON-NLS-1$
            }

            if (identifier != null) {
                fLeftValueTermId = identifier.getIdString();
            }
        }

        // A term with no id, or the '*' wildcard, passes without further checks.
        if (fLeftValueTermId == null)
            return true;
        if (fLeftValueTermId.equals("*")) { //$NON-NLS-1$
            // super-tree wildcard
            return true;
        }

        // The term name is compared with each declaration the helper returns for the resolved
        // element's substitution group. The first equal one supplies the namespace checked next.
        Collection substitutableElements = fEsqlMsgHelper.getSubstitutableElements(elementDeclaration.getResolvedElementDeclaration());
        Iterator iterator = substitutableElements.iterator();
        while (iterator.hasNext()) {
            XSDElementDeclaration substitute = (XSDElementDeclaration) iterator.next();
            matched = fLeftValueTermId.equals(substitute.getName());
            if (matched) {
                xsdTargetNS = substitute.getTargetNamespace();
                break;
            }
        }

        if (!matched)
            return false;

        if (!compareNamespaces(xsdTargetNS, term))
            return false;

        // Example: for path [Order, Item] with element Item at offset 1, offset is 2 after the
        // increment and size-1 is 1, so Item is the last term and passes unless it is indexed.
        if ((path.size() - 1) < offset && ((PathElement) term).getIndex() == null) // last one without an index
            return true;

        if ((path.size() - 1) < offset)
            return validateRepeatibility(term, elementDeclaration);

        // Descent point: from here on open content is accepted, and the candidate loop ends after
        // this candidate.
        pathNotFound = false;
        // Overload resolution picks the element version of matchNested, which matches the next
        // term inside the element's type.
        matched = matchNested(offset, path, elementDeclaration);

        return matched;
    }

    /**
     * Checks the namespace given on a path element against an XSD target namespace.
     */
    private boolean compareNamespaces(String xsdTargetNS, SyntaxNode pathNode) {

        // Terms that are not path elements carry no namespace and always agree.
        if (pathNode == null)
            return true;

        if (!(pathNode instanceof PathElement))
            return true;

        PathElement pathElement = (PathElement) pathNode;

        // An element without a target namespace matches only a term without a namespace, meaning
        // no space clause or no subclause.
        if (xsdTargetNS == null && (pathElement.getSpace() == null || pathElement.getSpace().getSubclause() == null))
            return true;
        else if (xsdTargetNS == null)
            return false;

        // A '*' target namespace matches any term.
        if (xsdTargetNS.equals("*")) { //$NON-NLS-1$
            return true;
        }

        SpaceClause space = pathElement.getSpace();
        // A term without a space clause matches only the empty target namespace here.
        if (space == null && !xsdTargetNS.equals("")) //$NON-NLS-1$
            return false;

        String nameSpace = ""; //$NON-NLS-1$

        NameClause subclause = space.getSubclause();
        if (subclause == null)
            return true;
        Expression namespaceExpression = subclause.getExpression();
        Identifier nsi = subclause.getIdentifier();

        // Term namespace: a quoted literal, or an identifier resolved as a namespace constant,
        // falling back to the identifier text. '*' matches any target; otherwise the strings must
        // be equal. For example, constant NS bound to 'urn:a' matches target 'urn:a'.
        if (namespaceExpression != null && namespaceExpression instanceof CHAR) {
            nameSpace = ((CHAR) namespaceExpression).getVal();
        }
        else if (nsi != null) {
            String namespaceIdentifier = nsi.getIdString();
            nameSpace =
                fEsqlLangValidator.getResolvedNamespaceConstantString(namespaceIdentifier);
            if (nameSpace == null)
                nameSpace = namespaceIdentifier;
        }

        if (nameSpace.equals("*")) { //$NON-NLS-1$
            return true;
        }

        if (nameSpace.equals(xsdTargetNS)) {
            return true;
        }

        return false;

    }

    /**
     * Matches the term at offset against the content of a type. For a complex type, open content
     * accepts at once. Otherwise the particle model is searched (group, group definition or single
     * element), then the base type if it lies outside the XSD namespace, then the attribute uses.
     * A simple type matches only when the helper calls it repeatable, and any other type fails.
     */
    private boolean matchNested(
        int offset,
        EList path,
        XSDTypeDefinition modelGroup) {
        boolean matched = false;

        if (modelGroup instanceof XSDComplexTypeDefinition) {
            if (isValidationNotClosed((XSDComplexTypeDefinition) modelGroup)) {
                matched = true;
                return matched;
            }
            XSDComplexTypeContent content =
                ((XSDComplexTypeDefinition) modelGroup).getContent();

            if (content instanceof XSDParticle) {
                XSDParticleContent model = ((XSDParticle) content).getContent();
                if (model instanceof XSDModelGroup) {
                    if (isValidationNotClosed((XSDModelGroup) model)) {
                        matched = true;
                        return matched;
                    }
                    matched = match(offset, path, (XSDModelGroup) model);
                }
                else if (model instanceof XSDModelGroupDefinition) {
                    // Only element particles of a referenced group definition are tried; nested
                    // groups and wildcards in it are not.
                    XSDModelGroupDefinition modelGroupDefinition =
                        (XSDModelGroupDefinition) model;
                    XSDModelGroup group = modelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup();

                    if (group != null) {
                        //get the particules
                        for (Iterator particles = group.getParticles().iterator();
                            particles.hasNext();
                            ) {
                            Object particleObject = particles.next();
                            if (!(particleObject instanceof XSDParticle))
                                continue;
                            XSDTerm term = ((XSDParticle) particleObject).getTerm();
                            //we are looking for xsd elements
                            if (term instanceof XSDElementDeclaration) {
                                matched =
                                    match(
                                        offset,
                                        path,
                                        (XSDElementDeclaration) term);
                                if (matched)
                                    break;
                            }
                        }
                    }
                }
                else if (model instanceof XSDElementDeclaration) {
                    matched = match(offset, path, ((XSDElementDeclaration) model).getResolvedElementDeclaration());
                }

                // try the base type if we have not succeeded
                if (!matched
                    && modelGroup.getBaseType() != null
                    && !XSDSchemaNameSpace.equals(
                        modelGroup.getBaseType().getTargetNamespace())) {
                    matched = matchNested(offset, path, modelGroup.getBaseType());
                }
            }
            // Attributes are tried last, including for complex types whose content is not a
            // particle.
            if (!matched) {
                matched = matchAttributeCintents(offset, path, modelGroup);
            }
        }
        else if (modelGroup instanceof XSDSimpleTypeDefinition) {

            matched = fEsqlMsgHelper.isRepeatableType(modelGroup);
            return matched;

        }

        return matched;
    }

    /**
     * An attribute wildcard accepts any term; otherwise the term must match one of the declared
     * attribute uses.
     */
    private boolean matchAttributeCintents(
        int offset,
        EList path,
        XSDTypeDefinition modelGroup) {
        boolean matched = false;

        EList attrUses =
            ((XSDComplexTypeDefinition) modelGroup).getAttributeContents();

        if (((XSDComplexTypeDefinition) modelGroup).getAttributeWildcardContent() != null) {
            matched = true;
            return matched;
        }

        Object attrObj = null;
        XSDAttributeUse attrUse = null;

        for (Iterator it = attrUses.iterator(); it.hasNext();) {
            attrObj = it.next();

            if (attrObj instanceof XSDAttributeUse) {
                attrUse = (XSDAttributeUse) attrObj;

                if (match(offset, path, attrUse.getContent())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reached after a match has consumed a term and more terms remain, so path.get(offset) is in
     * range. A term starting with '*' is checked for repetition against the element; any other
     * term is matched inside the element's resolved type.
     */
    private boolean matchNested(
        int offset,
        EList path,
        XSDElementDeclaration leaf) {
        boolean matched = false;
        SyntaxNode term = (SyntaxNode) path.get(offset);
        if (term.getIdString().startsWith("*")) //$NON-NLS-1$
            {
            matched = validateRepeatibility(term, leaf);
        }
        else
            matched =
                matchNested(offset, path, leaf.getResolvedElementDeclaration().getType());

        return matched;
    }

    /**
     * Tries each particle of a group in order, recording particle-to-group and term-to-particle
     * links in fOwners for the later maxOccurs lookup. Elements and nested groups are matched
     * recursively at the same offset, and a wildcard matches. The first success ends the loop.
     */
    private boolean match(int offset, EList path, XSDModelGroup modelGroup) {
        boolean matched = false;
        Object particleObject = null;

        for (Iterator particles = modelGroup.getParticles().iterator();
            particles.hasNext();
            ) {
            particleObject = particles.next();
            if (!(particleObject instanceof XSDParticle))
                continue;
            XSDParticle particle = (XSDParticle) particleObject;
            fOwners.put(particle, modelGroup);
            XSDTerm term = particle.getTerm();
            if (term instanceof XSDElementDeclaration) {
                fOwners.put(term, particle);
                matched = match(offset, path, (XSDElementDeclaration) term);
            }
            else if (term instanceof XSDModelGroup) {
                // The open-content test here uses the enclosing group, not the nested one, before
                // recursing.
                if (isValidationNotClosed((XSDModelGroup) modelGroup)) {
                    matched = true;
                    return matched;
                }
                fOwners.put(term, particle);
                matched = match(offset, path, (XSDModelGroup) term);
            }
            else if (term instanceof XSDWildcard) {
                matched = true;
                break;
            }
            if (matched) {
                break;
            }
        }

        return matched;
    }

    /**
     * Checks an index on the term against how often the element may occur. The limit is the
     * element's maxOccurs, or Integer.MAX_VALUE when the helper calls its type repeatable. A limit
     * of 1 is replaced by the first maxOccurs other than 1 found up the fOwners chain. An index
     * with a limit of 1 fails, and so does a term without an index whose limit is not 1. Terms
     * that are not path elements pass.
     */
    private boolean validateRepeatibility(
        SyntaxNode reference,
        XSDElementDeclaration tag) {

        fLeftValueTermId = reference.getIdString();

        boolean isValid = true;
        if (reference instanceof PathElement) {

            IndexExpression rindex = ((PathElement) reference).getIndex();

            Integer maxOccurs = null;

            if (fEsqlMsgHelper.isRepeatableType(tag.getResolvedElementDeclaration().getType())) {
                maxOccurs = new Integer(Integer.MAX_VALUE);
            }
            else {
                maxOccurs =
                    new Integer(
                        ElementDeclarationHelper.getInstance().getMaxOccurs(tag));
            }

            if (maxOccurs == null || maxOccurs.intValue() == 1) {
                try {
                    // Example: Item with maxOccurs 1 inside a sequence whose particle has
                    // maxOccurs 5 gives 5, so Item[2] passes. With no recorded owners the result
                    // stays 1.
                    maxOccurs = inspectOwnersMaxOccurs(tag);
                }
                catch (Exception e) {

                    e.printStackTrace();

                }
            }
            if (maxOccurs == null) {
                XSDConcreteComponent container = tag.getContainer();
                if (container != null && container instanceof XSDParticle) {

                    maxOccurs = new Integer(((XSDParticle) container).getMaxOccurs());

                    XSDConcreteComponent grandComponent = container.getContainer();

                    if ((maxOccurs == null || maxOccurs.intValue() == 1)
                        && grandComponent instanceof XSDModelGroup) {

                        grandComponent = grandComponent.getContainer();

                        if (grandComponent instanceof XSDParticle) {
                            maxOccurs = new Integer(((XSDParticle) grandComponent).getMaxOccurs());

                        }

                    }

                }
                else if (container != null && container instanceof XSDModelGroup) {
                    {
                        container = container.getContainer();
                        if (container != null && container instanceof XSDParticle) {
                            maxOccurs = new Integer(((XSDParticle) container).getMaxOccurs());

                        }

                    }

                }

            }

            if (rindex != null && (maxOccurs == null || maxOccurs.intValue() == 1)) {
                isValid = false;
                return isValid;
            }

            if (rindex == null && maxOccurs != null) {
                if (maxOccurs.intValue() != 1) {
                    isValid = false;
                    return isValid;
                }
            }

        }

        return isValid;
    }

    /**
     * Collects the domain names registered by the parser extensions, followed by the parser name
     * for each header namespace; duplicates are kept.
     */
    public static Collection getValidParserNames() {
        Collection masqueradingParserNames = new ArrayList();
        for (Iterator it =
            MRParserExtensions.getInstance().getMRDomains().iterator();
            it.hasNext();
            ) {
            masqueradingParserNames.add(it.next());
        }

        HashMap mqHeadersToParserNames =
            MQHeadersCacheManager.getInstance().getMQHeaderParsers();
        for (Iterator it2 = mqHeadersToParserNames.keySet().iterator();
            it2.hasNext();
            ) {
            String namespace = (String) it2.next();
            masqueradingParserNames.add(mqHeadersToParserNames.get(namespace));
        }

        return masqueradingParserNames;
    }

    /**
     * Exact comparison: 'Root' is found, 'root' is not.
     */
    public static boolean isMsgRootCorrelationNameCaseSensitive(String name) {
        return MSG_ROOT_CORRELATION_NAMES.contains(name);
    }

    public static boolean isMsgBodyCorrelationNameCaseSensitive(String name) {
        return MSG_BODY_CORRELATION_NAMES.contains(name);
    }

    /**
     * Case-insensitive: 'inputroot' matches InputRoot, and null matches nothing.
     */
    public static boolean isMsgRootCorrelationNameCaseInsensitive(String name) {
        Iterator it = MSG_ROOT_CORRELATION_NAMES.iterator();
        while (it.hasNext()) {
            String mrcname = (String) it.next();
            if (mrcname.equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as the root check, over Body and InputBody.
     */
    public static boolean isMsgBodyCorrelationNameCaseInsensitive(String name) {
        Iterator it = MSG_BODY_CORRELATION_NAMES.iterator();
        while (it.hasNext()) {
            String mbcname = (String) it.next();
            if (mbcname.equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Finds the particle that holds this element as its term in fOwners and climbs from there.
     * Gives 1 when the element is null or has no recorded owner.
     */
    private Integer inspectOwnersMaxOccurs(XSDElementDeclaration tag) {

        if (tag == null) {
            return new Integer(1);
        }

        Object oison = null;

        XSDConcreteComponent element = null;

        oison = fOwners.get(tag);

        if (oison != null && oison instanceof XSDConcreteComponent) {
            element = (XSDConcreteComponent) oison;
        }

        return inspectOwnersMaxOccurs(element);
    }

    /**
     * Moves one step up: a particle is inspected, a model group is replaced by the particle that
     * holds it, and anything else, including null, gives 1.
     */
    private Integer inspectOwnersMaxOccurs(XSDConcreteComponent element) {
        if (element == null) {
            return new Integer(1);
        }

        if (element instanceof XSDParticle) {
            return inspectOwnersMaxOccurs((XSDParticle) element);
        }
        else if (element instanceof XSDModelGroup) {
            Object oison = null;

            XSDConcreteComponent parent = null;

            oison = fOwners.get(element);

            if (oison != null && oison instanceof XSDConcreteComponent) {
                parent = (XSDConcreteComponent) oison;
            }

            return inspectOwnersMaxOccurs(parent);

        }

        return new Integer(1);

    }

    /**
     * Returns the particle's maxOccurs when it is not 1; otherwise climbs to the group that owns
     * the particle. Example: element E in particle P1 (1), in group G, in particle P2 (3) returns
     * 3. The climb ends with 1 at the first component without a recorded owner.
     */
    private Integer inspectOwnersMaxOccurs(XSDParticle particle) {

        Integer returnObject = new Integer(1);
        if (particle == null)
            return returnObject;

        int maxOccurs = particle.getMaxOccurs();
        returnObject = new Integer(maxOccurs);

        if (returnObject != null && returnObject.intValue() != 1) {
            return returnObject;
        }

        Object oison = null;

        XSDConcreteComponent element = null;

        oison = fOwners.get(particle);

        if (oison != null && oison instanceof XSDConcreteComponent) {
            element = (XSDConcreteComponent) oison;
        }

        return inspectOwnersMaxOccurs(element);

    }

}
