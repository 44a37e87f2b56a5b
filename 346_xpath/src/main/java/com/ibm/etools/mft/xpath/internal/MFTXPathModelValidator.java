package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.etools.mft.xpath.internal.util.MSetDomainHelper;
import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.etools.mft.xpath.plugin.MFTXPathMessages;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.IXPathModelConstants;
import com.ibm.msl.xml.xpath.IXPathValidationStatus;
import com.ibm.msl.xml.xpath.XPathCompositeNode;
import com.ibm.msl.xml.xpath.XPathModelExtensionHandler;
import com.ibm.msl.xml.xpath.XPathTokenNode;
import com.ibm.msl.xml.xpath.XPathValidationStatus;
import com.ibm.msl.xml.xpath.XSDFeatureIterator;
import com.ibm.msl.xml.xpath.internal.utils.PrimitiveTypeValidator;
import com.ibm.msl.xml.xpath.internal.utils.SchemaQNameUtils;
import com.ibm.msl.xml.xpath.internal.utils.SchemaUtils;
import com.ibm.msl.xml.xpath.internal.utils.XPathStatusUtil;
import com.ibm.msl.xml.xpath.internal.utils.XPathUtils;
import com.ibm.msl.xml.xpath.internal.utils.XSDFeatureUtils;
import com.ibm.msl.xml.xpath.lang.VariableDefinition;
import com.ibm.msl.xml.xpath.messages.XPathMessages;
import com.ibm.msl.xml.xpath.validator.XPathModelValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;

/**
 * This XPathModelValidator validates the XSD components in the model against the message model for Messaging
 * projects i.e. MRM and Non-MRM domains, MQ headers and root context variables.
 */
public class MFTXPathModelValidator extends XPathModelValidator implements IXPathModelConstants,
        IMFTXPathConstants {

	public MFTXPathModelValidator(IXPathModel p_xPathModel) {
		super(p_xPathModel);
	}

	/**
	 * Checks whether the name token refers to a message set domain (MRM or Non-MRM), an MQ header or a
	 * root context variable, and resolves it accordingly before falling back to the default validation.
	 */
	@Override
	public XSDConcreteComponent validateNameTestToken(XSDConcreteComponent endpoint, XPathTokenNode node,
	                                                  Set visitedTemplateQNames) throws CoreException {

		// Domain tokens are handled before the wildcard check, so a domain token never reaches the
		// wildcard warning and never falls through to the default validation.
		if (MSetDomainHelper.isMSetDomainNode(getXPathModel(), node)) {

			// in case of soap body, set the soap msg as root datatype, this will
			// make the resolution go to the global msg chain.
			// TODO check the other domains
			if (MSetDomainHelper.isSOAPDomain(node.toString())) {
				node.setModelFeature(MSetAddRootDataTypeManager.getInstance(fXPathModel)
				        .resolveGlobalElementDeclarationsCache(fXPathModel, null, "SOAP_Domain_Msg")); //$NON-NLS-1$
			} else if (MSetDomainHelper.isMIMEDomain(node.toString())) {
				node.setModelFeature(MSetAddRootDataTypeManager.getInstance(fXPathModel)
				        .resolveGlobalElementDeclarationsCache(fXPathModel, null, "MIME_Msg")); //$NON-NLS-1$
			}

			if (MSetDomainHelper.isMRMStyle(node.toString())) {
				XSDFeature feature = resolveMRMStyleDomainToken(node);
				// The QNames of the resolved feature are added to the caller's visited set; a null
				// feature from the MRM resolution still reaches this call.
				visitedTemplateQNames.addAll(SchemaQNameUtils.getFeatureQNames(feature));
				return feature;
			}
			// Domain is Non MRM (i.e. it does not reference a MRM message)
			XSDConcreteComponent feature = resolveNonMRMDomainToken(node);
			if (feature != null) {
				// For Non-MRM domains the schema of the resolved declaration is returned rather
				// than the declaration itself, so the next step is resolved against the whole
				// schema.
				return feature.getSchema();
			} else {
				return null;
			}
			// Wildcards are NOT SUPPORTED!
		} else if (node != null && XPathUtils.isWildcardStep(node.getLocalName())) {
			String errorMessage = XPathMessages.bind(
			        XPathMessages.CWZXP128W,
			        new Object[] { fXPathModel.getXPathExpression() });
			XPathValidationStatus xPathValidationStatus = XPathStatusUtil.createXPathValidationStatus(
			        "GRAMMAR_TYPE",
			        fXPathModel.getXPathExpression(), 
			        errorMessage,
			        IStatus.WARNING, 30, null, 
			        "CWZXP128W");
			// A wildcard step aborts validation of this name test with a warning-level status
			// carried in the exception.
			throw new CoreException(xPathValidationStatus);
		} else if (endpoint == null && node != null
		        && node.getRootXPathNode() instanceof XPathCompositeNode
		        && node.getRootXPathNode().isVariable()) {
			XPathCompositeNode xcompNode = (XPathCompositeNode) node.getRootXPathNode();
			List childNodes = xcompNode.getChildrenNodes();
			// Only the first child of the variable's composite node is used as the root variable
			// name; an empty child list falls through to the default validation.
			if (childNodes.size() > 0) {
				Object object0 = childNodes.get(0);
				if (object0 instanceof XPathTokenNode) {
					XPathTokenNode tnode = (XPathTokenNode) object0;
					// The lookup takes the variable name and the step name together, so the same
					// step name can resolve to different declarations under different root
					// variables.
					XSDElementDeclaration elementDeclaration = MSetAddRootDataTypeManager.getInstance(
					        getXPathModel()).getDataType(tnode.getLocalName(), node.getLocalName());

					if (elementDeclaration != null) {
						return elementDeclaration;
					}
				}
			}

		} else {
			// logic to resolve MQmd children, JMS children or message children if the XPATH is simple
			// placing it here is required, because the MSL does not eval the first step with respect to the
			// infoset.
			XPathTokenNode previousToken = node.previousToken();
			// $Header/child case (token kind 7 is the slash)
			if (XPathUtils.isTokenKind(previousToken, 7)
			        && MFTXPathHelper.isRootVariable(previousToken.previousToken())) {
				// If it is an MQ header, then resolve against the global MQ headers schema!
				if (MFTXPathHelper.isMQHeader(node)
				        && null == getXSDElementDeclarationFromRootDataTypeManager(node)) {

					ResourceSet resourceSet = getXPathModel().getXPathModelOptions().getResourceSet();
					// Without a resource set the MQ headers schema cannot be loaded, and the step
					// falls through to the default validation.
					if (resourceSet != null) {
						XSDSchema mqmdSchema = MFTXPathHelper.resolveMQHeaders(resourceSet);
						String elementName = node.toString();
						XSDElementDeclaration resolvedElementDeclaration = XSDFeatureUtils
						        .resolveElementDeclaration(mqmdSchema, elementName);
						node.setModelFeature(resolvedElementDeclaration);
						return resolvedElementDeclaration;
					}
				} else if (!MFTXPathHelper.isMQHeader(node)
				        // children of the root variable to be resolved by the runtime library.
				        && !MFTXPathHelper.isRootVariableResolvedChildren(getXPathModel(), node)) {
					String errorMessage = XPathMessages.bind(MFTXPathMessages.CWZXP202E, new Object[] { fXPathModel
					        .getXPathExpression() });

					IXPathValidationStatus xPathValidationStatus = getXPathModelExtensionHandler()
					        .createUnresolvedFeatureValidationSeverity(fXPathModel, errorMessage,
					                202, "CWZXP202E", null);
					throw new CoreException(xPathValidationStatus);
				}
			}
		}
		return super.validateNameTestToken(endpoint, node, visitedTemplateQNames);
	}

	/**
	 * Retrieves the XSD Element Declaration for the node out of the Root DataTypeManager (Root Context
	 * Variables)
	 * 
	 * @return XSDElementDeclaration, or null if it is not found
	 */
	private XSDElementDeclaration getXSDElementDeclarationFromRootDataTypeManager(XPathTokenNode node) {
		XSDElementDeclaration filterDeclaration = null;
		if (node != null && node.getLocalName() != null) {
			if (getXPathModel() != null
			        && MSetAddRootDataTypeManager.getInstance(getXPathModel()) != null) {
				String namespace = MFTXPathHelper.getNamespaceForTokenNode(getXPathModel(), node);
				filterDeclaration = MSetAddRootDataTypeManager
				        .getInstance(getXPathModel())
				        .resolveGlobalElementDeclarationsCache(getXPathModel(),
				                                               namespace, node.getLocalName());
			}
		}
		return filterDeclaration;
	}

	/**
	 * Traverses the graph of Root Elements defined in the MRM Set and validates the resolution of the next
	 * step against ALL of them. If there are two conflicting children across two different schemas, the FIRST
	 * schema resolved will be used.
	 * 
	 * @param node
	 *            - current node to resolve against
	 * @return the root element declaration that resolved the next step
	 */
	private XSDFeature resolveMRMStyleDomainToken(XPathTokenNode node) {
		if (node == null) {
			return null;
		}

		// Nothing follows the domain token, so there is no step to resolve it against.
		XPathTokenNode nextStep = node.nextFeatureToken();
		if (nextStep == null) {
			return null;
		}

		XSDFeature xsdFeatureResolved = null;
		// 1. Delegate down to parent, in case it is already resolved and contributed a child
		if (node.getModelFeature() instanceof XSDElementDeclaration) {
			XSDElementDeclaration parentModelFeature = (XSDElementDeclaration) node.getModelFeature();
			// resolve from the parent's children
			XSDElementDeclaration nestedChildElementDeclaration = XSDFeatureUtils
			        .resolveElementDeclaration(parentModelFeature, nextStep.getLocalName());
			if (nestedChildElementDeclaration != null) {
				nextStep.setModelFeature(nestedChildElementDeclaration);
				xsdFeatureResolved = parentModelFeature;
				return xsdFeatureResolved;
			}
		}

		// 2. If parent is not resolved, navigate onwards
		if (getXPathModel().getXPathModelOptions().getXPathModelExtensionHandler() instanceof MFTXPathModelExtensionHandler) {
			// 3. traverse over entire set of root elements defined in the MSet;
			// every root element that resolves the next step is recorded in the node meta data.
			List modelFeatures = new ArrayList();
			// The list is stored in the node meta data before it is filled, so matches added later
			// in the loop remain visible through the meta data.
			node.getXPathMetaData().put(List.class.getName(), modelFeatures);

			XSDElementDeclaration resolvedField = null;
			for (Object cacheObject : MSetAddRootDataTypeManager.getInstance(getXPathModel())
			        .getGlobalElementDeclarationsCache(getXPathModel()).values()) {
				ElementDeclarationCache elementDeclarationCache = (ElementDeclarationCache) cacheObject;
				XSDElementDeclaration storedRootElementDeclaration = MSetAddRootDataTypeManager
				        .resolveElementDeclarationFromCache(elementDeclarationCache, getXPathModel()
				                .getXPathModelOptions().getResourceSet());

				if (storedRootElementDeclaration != null) {
					EObject childElementDeclaration = null;
					// handle attributes in data flow XPaths
					if (nextStep.isAttributeNode()) {
						childElementDeclaration = XSDFeatureUtils.resolveAttributeDeclaration(
						        storedRootElementDeclaration, nextStep.getLocalName());
					} else {
						childElementDeclaration = XSDFeatureUtils.resolveElementDeclaration(
						        storedRootElementDeclaration, nextStep.getLocalName());
					}
					if (childElementDeclaration != null) {
						modelFeatures.add(storedRootElementDeclaration);
						// XSDFeature resolution just take the FIRST one
						// (even tho there may be conflicts downstream)
						if (resolvedField == null) {
							resolvedField = storedRootElementDeclaration;
							nextStep.setModelFeature(childElementDeclaration);
							node.setModelFeature(storedRootElementDeclaration);
							// outside a build the first match is enough,
							// during a build all matching root elements are collected
							if (!isABuildRunning())
							{
								return resolvedField;
							}
						}
					}
				}
			}
			return resolvedField;
		}
		return null;
	}

	/**
	 * Returns TRUE if there is a running build in the workspace, FALSE otherwise.
	 * 
	 * @return boolean if a build is running
	 */
	private boolean isABuildRunning() {
		// A build counts as running when either a manual or an auto build job exists in the job
		// manager.
		if (Job.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD).length > 0
		        || Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return XSDConcreteComponent the resolved declaration of the step following the node, or null
	 */
	private XSDConcreteComponent resolveNonMRMDomainToken(XPathTokenNode node) {
		if (node == null) {
			return null;
		}
		XPathTokenNode nextStep = node.nextFeatureToken();
		if (nextStep == null) {
			return null;
		}

		XPathModelExtensionHandler handler = getXPathModel().getXPathModelOptions()
		        .getXPathModelExtensionHandler();
		if (handler instanceof MFTXPathModelExtensionHandler) {
			String createQName = fXPathModel.getPrefixToNamespaceMapManager().createQName(fXPathModel,
			        nextStep);
			MFTXPathModelExtensionHandler localHandler = (MFTXPathModelExtensionHandler) handler;
			Map elementDeclarations = MSetAddRootDataTypeManager.getInstance(getXPathModel())
			        .getGlobalElementDeclarationsCache(getXPathModel());
			// is there a global element under the serialized name
			XSDElementDeclaration elementDeclaration = null;
			// The cache is keyed by the serialized QName of the next step. The step is then looked
			// up in that element's schema, not among the element's children.
			if (elementDeclarations.containsKey(createQName)) {
				elementDeclaration = MSetAddRootDataTypeManager
				        .resolveElementDeclarationFromCache((ElementDeclarationCache) elementDeclarations
				                .get(createQName), getXPathModel()
				                .getXPathModelOptions().getResourceSet());
				if (elementDeclaration != null) {
					// resolve from the schema of the global element
					XSDElementDeclaration nestedChildElementDeclaration = XSDFeatureUtils
					        .resolveElementDeclaration(elementDeclaration.getSchema(), nextStep
					                .getLocalName());
					if (nestedChildElementDeclaration != null) {
						nextStep.setModelFeature(nestedChildElementDeclaration);
						return nestedChildElementDeclaration;
					}
				}
			}
			// When the cache has no match, the step is resolved against the root search object
			// manager with no parent, as an attribute or as an element.
			if (nextStep.isAttributeNode()) {
				// for attribute nodes, resolve on the root search object manager
				XSDAttributeDeclaration attributeDeclaration = getXPathModel().getXPathModelOptions()
				        .getRootSearchObjectManager().resolveAttributeDeclaration(null,
				                                                                  nextStep.getLocalName());
				if (attributeDeclaration != null) {
					nextStep.setModelFeature(attributeDeclaration);
					return attributeDeclaration;
				}

			} else {
				// For children fields, resolve on the root search object manager
				XSDElementDeclaration elementDeclarationRoot = getXPathModel().getXPathModelOptions()
				        .getRootSearchObjectManager().resolveElementDeclaration(null, nextStep.getLocalName());
				if (elementDeclarationRoot != null) {
					nextStep.setModelFeature(elementDeclarationRoot);
					return elementDeclarationRoot;
				}
			}
		}
		return null;
	}

	public IXPathValidationStatus validateXPathVariableToken(XPathTokenNode node) {

		// Validate variables from DataFlow or VariableDataBinding
		String modelKey = node.toString();
		for (Iterator iterator = getXPathModel().getXPathModelOptions().getVariableReferences().iterator(); iterator
		        .hasNext();) {
			VariableDefinition baseVariableDefinition = (VariableDefinition) iterator.next();
			// The variable is accepted when its name equals the name of a declared variable
			// reference.
			if (modelKey.equals(baseVariableDefinition.getName())) {
				return XPathStatusUtil
				        .createOkXPathValidationStatus(getXPathModel().getXPathExpression());
			}
		}
		// A recognised MFT variable that is not declared as a reference is always an error,
		// whatever the handler settings are.
		if (MFTXPathHelper.isMFTVariable(modelKey)) {
			String errorMessage = XPathMessages.bind(XPathMessages.CWZXP113E, new Object[] { node.toString(),
			        getXPathModel().getXPathExpression() });
			return getXPathModel().getXPathModelOptions().getXPathModelExtensionHandler()
			        .createGrammarSeverity(getXPathModel(), errorMessage,
			                               17, "CWZXP113E", null);
		}
		XPathModelExtensionHandler handler = getXPathModel().getXPathModelOptions()
		        .getXPathModelExtensionHandler();
		// Other undeclared variables are errors only when the MFT handler has variable validation
		// enabled; otherwise they are accepted.
		if (handler instanceof MFTXPathModelExtensionHandler
		        && ((MFTXPathModelExtensionHandler) handler).isValidateVariables()) {
			String errorMessage = XPathMessages.bind(XPathMessages.CWZXP113E, new Object[] { node.toString(),
			        this.fXPathModel.getXPathExpression() });
			return this.getXPathModelExtensionHandler().createGrammarSeverity(this.fXPathModel,
			                                                                  errorMessage,
			                                                                  17,
			                                                                  "CWZXP113E", null);
		}

		// local variable definition not found - return OK status
		return XPathStatusUtil.createOkXPathValidationStatus(getXPathModel().getXPathExpression());
	}

	@Override
	protected XSDConcreteComponent validateXSDFeature(XSDFeature endpoint, XPathTokenNode node,
	                                                  XSDFeatureIterator nodeIterator,
	                                                  Set visitedTemplateContent) throws CoreException {
		XSDConcreteComponent answer = super.validateXSDFeature(endpoint, node, nodeIterator,
		                                                       visitedTemplateContent);
		return answer;
	}

	/**
	 * Resolves the parent of the current step from the message set caches and builder tables.
	 * 
	 * @param currentNode
	 *            - the step/token to resolve
	 * @return the list of node iterators that match the XPATH step/token
	 */
	protected List createNodeIteratorFromCache(XPathTokenNode currentNode) {
		List nodeIterators = new ArrayList();

		try {
			XPathTokenNode previousToken = currentNode.previousToken();
			// For an attribute step the token before it is skipped as well, so the slash check
			// below looks at the token ahead of the attribute marker.
			if (previousToken != null && currentNode.isAttributeNode()) {
				previousToken = previousToken.previousToken();
			}

			// token kind 7 is the slash
			if (XPathUtils.isTokenKind(previousToken, 7)) {

				XPathTokenNode previousTokenToSlash = previousToken.previousToken();
				XSDConcreteComponent parentTemplate = null;
				if (MFTXPathHelper.isBodyVariable(previousTokenToSlash)) {
					boolean isMRMStyle = MSetDomainHelper.isMRMStyleFromMSetProject(getXPathModel());
					boolean isNonMRMStyle = MSetDomainHelper.isNonMRMStyleFromMSetProject(getXPathModel());

					// Under the body variable the Non-MRM message set cache is tried first, and
					// the builder tables only when that finds nothing and the project is MRM
					// style.
					if (isNonMRMStyle) {
						// under msg body
						parentTemplate = resolveParentNonMRMDomainTokenFromMessageSetCache(currentNode);
					}

					if (parentTemplate == null && isMRMStyle) {
						// can resolve only from the builder stored tables.
						parentTemplate = resolveParentMRMDomainTokenFromBuilderTables(currentNode);
					}
				}// else root context variable
				else {
					// For a root context variable the domain comes from the XPath itself, with
					// "UNKNOWN_DOMAIN" as the fallback value.
					String domainValue = MSetDomainHelper.getDomainFromXPath(getXPathModel(), "UNKNOWN_DOMAIN");
					boolean isMRMStyle = MSetDomainHelper.isMRMStyle(domainValue);
					boolean isNonMRMStyle = MSetDomainHelper.isNonMRMStyle(domainValue);

					if (isMRMStyle) {
						// can resolve only from the builder stored tables.
						parentTemplate = resolveParentMRMDomainTokenFromBuilderTables(currentNode);
						// Dependency QNames are recorded even when the MRM resolution returned
						// null.
						getDependencyQNames().addAll(
						        SchemaQNameUtils.getQNames(parentTemplate));
					}
					// The Non-MRM cache also acts as the fallback when the MRM resolution fails,
					// whatever the domain.
					if (isNonMRMStyle || parentTemplate == null) {
						// tried MRM style, resolution failed
						parentTemplate = resolveParentNonMRMDomainTokenFromMessageSetCache(currentNode);
					}

				}

				if (parentTemplate != null) {
					if (!currentNode.isAttributeNode()) {
						nodeIterators.add(createXSDFeatureIterator(parentTemplate,
						                                           currentNode,
						                                           false));
					} else {
						nodeIterators.add(createXSDFeatureIterator(parentTemplate,
						                                           currentNode,
						                                           true));
					}
				}
			}
		} catch (Exception e) {
			// do nothing
		}

		return nodeIterators;
	}

	private XSDConcreteComponent resolveParentMRMDomainTokenFromBuilderTables(XPathTokenNode currentNode) {
		AllXsdFeatureTable xsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema()
		        .getAllMxsdFeatureTable();
		// These getColumn results are discarded.
		xsdFeatureTable.getColumn("XsiTables.MessageSetNameColumn");
		xsdFeatureTable.getColumn("AllXsiTables.IsRepeatingColumn");
		xsdFeatureTable.getColumn("AllXsiTables.ParentNameColumn");
		xsdFeatureTable.getColumn("AllXsiTables.ChildrenNamesColumn");
		xsdFeatureTable.getColumn("AllXsiTables.childSpecialCharacterColumn");

		XSDConcreteComponent parentTemplate = null;
		IResource resource = MFTXPathModelExtensionHandler.getResourceContext(getXPathModel());
		// to resolve MRM always drive by parent (based on logic of algorithm).
		Iterator iter = MFTXPathHelper.getAllMessageSetProjects(getXPathModel()).iterator();
		while (iter.hasNext()) {
			try {
				/*************** Select all global element rows ******* */
				IRow[] firstMessageRows = selectRowByGlobalElement(xsdFeatureTable,
				                                                   (IProject) iter.next());
				for (int i = 0; i < firstMessageRows.length; i++) {
					IRow row = firstMessageRows[i];
					String namespace = (String) row.getColumnValue(xsdFeatureTable.FEATURE_NAMESPACE_COLUMN);
					String elementName = (String) row.getColumnValue(xsdFeatureTable.FEATURE_NAME_COLUMN);
					// The namespace of the current step does not change inside the loop.
					String xpathNamespace = MFTXPathHelper.getNamespaceForTokenNode(getXPathModel(), currentNode);

					/********* Scan all the children for the parent part of the query ******* */
					IRow[] scanForPotentialParent = selectRowByName_withParent(xsdFeatureTable, namespace,
					                                                                      elementName,
					                                                                      xpathNamespace,
					                                                                      currentNode.getLocalName(),
					                                                                      resource.getProject());

					for (int j = 0; j < scanForPotentialParent.length; j++) {
						/*********
						 * Now filter out children that are true both with wildcard and in a real match (both Local Name and Namespace)
						 ******
						 */
						String childNamespace = (String) scanForPotentialParent[j]
						        .getColumnValue(xsdFeatureTable.FEATURE_NAMESPACE_COLUMN);
						String childName = (String) scanForPotentialParent[j]
						        .getColumnValue(xsdFeatureTable.FEATURE_NAME_COLUMN);
						// Wildcard selection can return rows that are not exact matches, so only
						// rows whose namespace and local name both equal the step are accepted.
						if (PrimitiveTypeValidator.isEqualString(xpathNamespace, childNamespace)
						        && PrimitiveTypeValidator.isEqualString(currentNode.getLocalName(), childName)) {
							// valid row, fully matching and parent is guaranteed.
							String qName = SchemaQNameUtils.createQNameString(namespace, elementName);
							parentTemplate = resolveGlobalFeatureFromMessageSetCache(qName);
							if (parentTemplate != null) {
								return parentTemplate;
							}
						}
					}
				}
			} catch (Exception e) {
				// nothing
			}
		}
		return null;
	}

	/****************** General Select Statements ************** */

	/**
	 * Selects the rows of the given child whose parent matches the given parent name and namespace.
	 * A "*" matches any value.
	 */
	public static IRow[] selectRowByName_withParent(AllXsdFeatureTable table, String oldnamespaceParentShort,
	                                                String elementNameParent, String oldNamespaceChild,
	                                                String elementNameChild, IProject contextProject) {
		final String theRealParentNamespace = oldnamespaceParentShort;
		final String theRealNamespace = oldNamespaceChild;

		// These objects are handed to the table as column values and matched through their equals
		// method, so they act as match predicates.
		Object proxyParent = new Object() { // wildcard check for parent
			public boolean equals(Object obj) // element name
			{
				if (obj instanceof QName[] && ((QName[]) obj).length > 0) {

					// In the wildcard branches only the first parent QName is checked, because
					// those branches return on index 0. Without wildcards every parent is checked.
					for (int i = 0; i < ((QName[]) obj).length; i++) { // check all the parents
						// in case of both wildcards, it is a good match
						if (elementNameParent.equals("*") && theRealParentNamespace.equals("*")) {
							return true;

						} else if (elementNameParent.equals("*")) {
							// just wildcard is in the elementNameColumn
							if (((QName[]) obj)[i].namespace.equals(theRealParentNamespace)) {
								return true;
							}
							return false;

						} else if (theRealParentNamespace.equals("*")) { // just wildcard is in the
							// namespaceColumn
							if (((QName[]) obj)[i].name.equals(elementNameParent)) {
								return true;
							}
							return false;

						} else { // no wildcard is set
							if (((QName[]) obj)[i].name.equals(elementNameParent)
							        && ((QName[]) obj)[i].namespace.equals(theRealParentNamespace))
								return true;
						}
					}
				}
				return false;
			}
		};

		Object proxyName = new Object() { // wildcard check for child
			public boolean equals(Object obj) // element name
			{
				if (obj instanceof String) {
					if (elementNameChild.equals("*"))
						return true;
					else if (((String) obj).equals(elementNameChild)) {
						return true;
					} else
						return false;
				} else
					return false;
			}
		};

		Object proxyNamespace = new Object() { // namespace
			public boolean equals(Object obj) // namespace name
			{
				if (obj instanceof String) {
					if (theRealNamespace.equals("*"))
						return true;
					else if (((String) obj).equals(theRealNamespace)) {
						return true;
					} else
						return false;
				} else
					return false;
			}
		};

		String[] uploadColumns = { "AllXsiTables.ParentNameColumn",
		        "XsiTables.FeatureNamespaceColumn", "XsiTables.FeatureNameColumn" };
		Object[] uploadValues = { proxyParent, proxyNamespace, proxyName };

		ISearchPath search = new MessagingSearchPath();
		search.setContextResource(contextProject);
		IRow[] rows = table.selectRowsWithSearchPath(uploadColumns,
		                                             uploadValues,
		                                             search);

		return rows;
	}

	/**
	 * Selects all global element rows visible from the given project.
	 * 
	 * @param table
	 * @param contextProject
	 * @return
	 */
	public static IRow[] selectRowByGlobalElement(AllXsdFeatureTable table, IProject contextProject) {

		String[] uploadColumns = { "AllXsiTables.isGlobalColumn", "XsiTables.IsElementColumn" };
		// Both flags must be true, so only global element rows are selected.
		Object[] uploadValues = { new Boolean(true), new Boolean(true) };
		ISearchPath search = new MessagingSearchPath();
		search.setContextResource(contextProject);
		IRow[] rows = table.selectRowsWithSearchPath(uploadColumns,
		                                             uploadValues,
		                                             search);
		return rows;
	}

	/**
	 * Selects all global rows visible from the given project.
	 * 
	 * @param table
	 * @param contextProject
	 * @return
	 */
	public static IRow[] selectRowByGlobalElementAttribute(AllXsdFeatureTable table, IProject contextProject) {

		String[] uploadColumns = { "AllXsiTables.isGlobalColumn" };
		Object[] uploadValues = { new Boolean(true) };
		ISearchPath search = new MessagingSearchPath();
		search.setContextResource(contextProject);
		IRow[] rows = table.selectRowsWithSearchPath(uploadColumns,
		                                             uploadValues,
		                                             search);
		return rows;
	}

	private XSDConcreteComponent resolveGlobalFeatureFromMessageSetCache(String qName) {
		if (qName == null) {
			return null;
		}

		Map globalElementDeclarationsCache = MSetAddRootDataTypeManager.getInstance(getXPathModel())
		        .getGlobalElementDeclarationsCache(getXPathModel());

		// Element declarations are checked before attributes, so an element shadows an attribute
		// with the same QName.
		if (globalElementDeclarationsCache.containsKey(qName)) {
			ElementDeclarationCache elementDeclarationCache = (ElementDeclarationCache) globalElementDeclarationsCache
			        .get(qName);
			EObject eObject = MSetAddRootDataTypeManager.resolveEObjectFromCache(elementDeclarationCache,
			                                                                     getXPathModel()
			                                                                             .getXPathModelOptions()
			                                                                             .getResourceSet());
			if (eObject instanceof XSDFeature) {
				return (XSDFeature) eObject;
			}
		}

		Map globalAttributeDeclarationsCache = MSetAddRootDataTypeManager.getInstance(getXPathModel())
		        .getGlobalAttributeDeclarationsCache(getXPathModel());

		if (globalAttributeDeclarationsCache.containsKey(qName)) {
			AttributeDeclarationCache attCache = (AttributeDeclarationCache) globalAttributeDeclarationsCache
			        .get(qName);
			EObject eObject = MSetAddRootDataTypeManager.resolveEObjectFromCache(attCache,
			                                                                     getXPathModel()
			                                                                             .getXPathModelOptions()
			                                                                             .getResourceSet());
			if (eObject instanceof XSDFeature) {
				return (XSDFeature) eObject;
			}
		}
		return null;
	}

	private XSDConcreteComponent resolveParentNonMRMDomainTokenFromMessageSetCache(XPathTokenNode currentNode) {
		String key = getXPathModel().getPrefixToNamespaceMapManager().createQName(getXPathModel(), currentNode);
		XSDConcreteComponent parentTemplate = null;

		parentTemplate = resolveGlobalFeatureFromMessageSetCache(key);

		if (parentTemplate != null) {
			// The cache yields the global declaration for the step itself, so its container,
			// usually the schema, is returned as the parent template.
			parentTemplate = parentTemplate.getContainer();
		}

		return parentTemplate;
	}

	/**
	 * Method to combine two rows.
	 * 
	 * @param rowsA
	 * @param rowsB
	 * @return IRow[]
	 */
	public static IRow[] combineRows(IRow[] rowsA, IRow[] rowsB) {
		IRow[] resultRows = null;
		// Null counts as no rows. When only one side is null the other array is returned itself,
		// not a copy. For example, lengths 2 and 3 give one new array of 5, with A's rows first.
		if ((rowsA == null) && (rowsB == null)) {
			resultRows = null;
		} else if (rowsA == null) {
			resultRows = rowsB;
		} else if (rowsB == null) {
			resultRows = rowsA;
		} else {
			resultRows = new IRow[rowsA.length + rowsB.length];
			System.arraycopy(rowsA, 0, resultRows, 0, rowsA.length);
			System.arraycopy(rowsB, 0, resultRows, rowsA.length, rowsB.length);
		}
		return resultRows;
	}

	/**
	 * Selects the rows of the given element that have a child matching the given child name and namespace.
	 * A "*" matches any value.
	 * 
	 * @param table
	 * @param namespace
	 * @param elementName
	 * @param childNamespace
	 * @param childName
	 * @param contextProject
	 * @return
	 */
	public static IRow[] selectRowByName_withChild(AllXsdFeatureTable table, String namespace,
	                                               String elementName, String childNamespace, String childName,
	                                               IProject contextProject) {
		final String theRealNamespace = namespace;
		final String theRealNamespace_child = childNamespace;

		Object proxyName = new Object() { // element name
			public boolean equals(Object obj) {
				if (obj instanceof String) {
					if (elementName.equals("*"))
						return true;
					else if (((String) obj).equals(elementName)) {
						return true;
					} else
						return false;
				} else
					return false;
			}
		};

		Object proxyNamespace = new Object() { // namespace
			public boolean equals(Object obj) {
				if (obj instanceof String) {
					if (theRealNamespace.equals("*"))
						return true;
					else if (((String) obj).equals(theRealNamespace)) {
						return true;
					} else
						return false;
				} else
					return false;
			}
		};

		// note, the element names are NOT containing the namespace info.
		Object proxyChild = new Object() {
			public boolean equals(Object obj) {
				// always search for children in parents
				if (theRealNamespace.equals("*") && elementName.equals("*")) {
					return true;
				}
				if (obj instanceof QName[]) {
					// if at least one QName[] is a match...
					for (int i = 0; i < ((QName[]) obj).length; i++) {
						// The branches are chosen by the parent wildcards, but they compare the
						// child name and the child namespace.
						if (theRealNamespace.equals("*") && !elementName.equals("*")) {
							if (((QName[]) obj)[i].name.equals(childName))
								return true;
						} else if (!theRealNamespace.equals("*") && elementName.equals("*")) {
							if (((QName[]) obj)[i].namespace.equals(theRealNamespace_child)) {
								return true;
							}
						} else if (!theRealNamespace.equals("*") && !elementName.equals("*")) {
							if (((QName[]) obj)[i].name.equals(childName)
							        && ((QName[]) obj)[i].namespace.equals(theRealNamespace_child)) {
								return true;
							}
						}
						// no match found
					}
					return false;
				} else
					return false;
			}
		};

		String[] uploadColumns = { "XsiTables.FeatureNamespaceColumn", "XsiTables.FeatureNameColumn",
		        "AllXsiTables.ChildrenNamesColumn" };
		Object[] uploadValues = { proxyNamespace, proxyName, proxyChild };
		ISearchPath search = new MessagingSearchPath();
		search.setContextResource(contextProject);
		IRow[] rows = table.selectRowsWithSearchPath(uploadColumns,
		                                             uploadValues,
		                                             search);
		return rows;
	}

	/**
	 * Selects all global message rows of the given message set.
	 * 
	 * @param table
	 * @param messageSetName
	 * @return
	 */
	public static IRow[] selectRowByAllMessages_OnlyCurrentMessageSet(AllXsdFeatureTable table,
	                                                                  String messageSetName) {
		Object proxyName = new Object() {
			public boolean equals(Object obj) {
				// return true if the name is not empty
				if (obj instanceof String) {
					// Any non-empty message name matches, so every row that has a message is
					// selected.
					if (!((String) obj).equals("")) {
						return true;
					}
				}
				return false;
			}
		};
		String[] uploadColumns = { "AllXsiTables.isGlobalColumn", "AllXsiTables.MessageNameColumn",
		        "XsiTables.MessageSetNameColumn" };
		Object[] uploadValues = { new Boolean(true), proxyName, messageSetName };
		IRow[] rows = table.selectRows(uploadColumns, uploadValues);
		return rows;
	}

	/**
	 * Selects all global message rows in the workspace.
	 * 
	 * @param table
	 * @return
	 */
	public static IRow[] selectRowByAllMessages_InWorkspace(AllXsdFeatureTable table) {
		Object proxyName = new Object() {
			public boolean equals(Object obj) {
				// return true if the name is not empty
				if (obj instanceof String) {
					if (!((String) obj).equals("")) {
						return true;
					}
				}
				return false;
			}
		};
		String[] uploadColumns = { "AllXsiTables.isGlobalColumn", "AllXsiTables.MessageNameColumn" };
		Object[] uploadValues = { new Boolean(true), proxyName };
		IRow[] rows = table.selectRows(uploadColumns, uploadValues);
		return rows;
	}

	public List createNodeIteratorDelegate(XSDConcreteComponent endpoint,
	                                       XPathTokenNode currentNode) {
		List nodeIterators = new ArrayList();
		if (endpoint == null) {
			// no parent resolved yet - look up the tables for this XPATH step
			return createNodeIteratorFromCache(currentNode);
		}
		// The following check also kicks in if there are two matching local elements
		// (to both Msg.Soap) under Msg and under Soap.
		else if (MFTXPathHelper.isTokenUnderSOAPBody(currentNode)) {
			return createNodeIteratorFromCache(currentNode);
		} else {
			if (!currentNode.isAttributeNode()) {
				nodeIterators.add(createXSDFeatureIterator(endpoint,
				                                           currentNode,
				                                           false));
			} else {
				nodeIterators.add(createXSDFeatureIterator(endpoint,
				                                           currentNode,
				                                           true));
			}
		}
		return nodeIterators;
	}

	private XSDFeatureIterator createXSDFeatureIterator(XSDConcreteComponent endpoint,
														XPathTokenNode currentNode, boolean isAttribute) {
		XSDSchema schema = SchemaUtils.getSchema(endpoint);
		// The iterator is built from the original version of the endpoint's schema; the fifth
		// argument is always false.
		return new MFTXSDFeatureIterator(getXPathModel(), schema.getOriginalVersion(),
				endpoint, currentNode, false, isAttribute);
	}

	@Override
	public IXPathValidationStatus validateStartRules() {
		String expression = getXPathModel().getXPathExpression();
		if (expression == null) {
			// bypass
			return super.validateStartRules();
		}

		// Mixed ESQL expressions are reported valid without parsing, and further validation is
		// stopped.
		if (MFTXPathBuilderFactory.isXPathMixedESQLSupport(getXPathModel())) {
			// suppress parsing of this XPATH in full
			IStatus status = XPathStatusUtil.createOkStatus(XPathMessages.bind(
			        XPathMessages.XPATH_VALIDATOR_IS_VALID, getXPathModel().getXPathExpression()),
			                                                1);
			XPathValidationStatus result = XPathStatusUtil.createXPathValidationStatus("",
			                                                                           getXPathModel()
			                                                                                   .getXPathExpression(),
			                                                                           "", status);
			result.setShouldContinueValidating(false);
			return result;
		}

		// OPAQUE - support //<schemaPrefix>:name
		if (MFTXPathBuilderFactory.isXPathOpaqueParsingSupport(getXPathModel())) {

			// In opaque mode any expression starting with "//" is accepted unparsed; anything else
			// gets a grammar error that shows the expected form.
			if (expression.startsWith("//")) {
				// we are allowing for any syntax that starts with //
				IStatus status = XPathStatusUtil.createOkStatus(XPathMessages.bind(
				        XPathMessages.XPATH_VALIDATOR_IS_VALID, getXPathModel().getXPathExpression()),
				                                                1);
				XPathValidationStatus result = XPathStatusUtil.createXPathValidationStatus("",
				                                                                           getXPathModel()
				                                                                                   .getXPathExpression(),
				                                                                           "", status);
				result.setShouldContinueValidating(false);
				return result;
			} else {
				String wellFormedOpaqueXPath = "//" + "<" + MFTXPathMessages.CWZXP201E_Prefix + ">" + ":"
				        + "<" + MFTXPathMessages.CWZXP201E_Name + ">";
				String errorMessage = XPathMessages
				        .bind(MFTXPathMessages.CWZXP201E, new Object[] { expression,
				                wellFormedOpaqueXPath });
				XPathModelExtensionHandler handler = getXPathModel().getXPathModelOptions()
				        .getXPathModelExtensionHandler();
				IXPathValidationStatus xPathValidationStatus = handler.createGrammarSeverity(getXPathModel(),
				                                                                             errorMessage,
				                                                                             201,
				                                                                             "CWZXP201E",
				                                                                             null);
				return xPathValidationStatus;
			}
		}

		// In XPath 1 mode the default start rules apply, so absolute paths are allowed.
		if (MFTXPathBuilderFactory.isXPath1Support(getXPathModel())) {
			return super.validateStartRules();
		}

		// Otherwise absolute paths are rejected; only empty expressions and those starting with
		// '$' reach the default rules.
		if (expression.startsWith("/")) {
			String errorMessage = XPathMessages.bind(MFTXPathMessages.CWZXP200E, new Object[] { expression });

			return getXPathModelExtensionHandler().createGrammarSeverity(getXPathModel(),
			                                                             errorMessage,
			                                                             200,
			                                                             "CWZXP200E", null);
		}
		if (expression.equals("") || expression.startsWith("$")) {
			// allow '$' based context..
			return super.validateStartRules();
		}
		String errorMessage = XPathMessages.bind(MFTXPathMessages.CWZXP200E, new Object[] {
				expression
				});
		return getXPathModelExtensionHandler().createGrammarSeverity(getXPathModel(),
		                                                             errorMessage,
		                                                             200,
		                                                             "CWZXP200E", null);
	}
}
