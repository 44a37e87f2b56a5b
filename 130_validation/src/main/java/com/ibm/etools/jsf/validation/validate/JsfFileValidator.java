package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.validation.internal.nls.Messages;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class JsfFileValidator implements IFileValidator {

	private static final String EXPRESSION_START = "${"; //$NON-NLS-1$

	private static final String EXPRESSION_END = "}"; //$NON-NLS-1$

	private IDOMModel _model;

	private JsfValidator _validator;

	private String corePrefix = null;

	private String htmlPrefix = null;

	private String extendedPrefix = null;

	private String rtePrefix = null;

	private String compositePrefix = null;

	public JsfFileValidator(IDOMModel model, JsfValidator validator) {

		this._model = model;
		this._validator = validator;
	}

	/**
	 * setPrefixes must run before any pass, because the nesting and facet checks compare full tag
	 * names such as "h:form" built from those prefixes. Cancellation is checked between passes, so
	 * a cancelled run stops after the pass that is running.
	 */
	public void validate() {

		if (this._model != null) {
			setPrefixes();

			if (!this._validator.isCancelled()) {
				validateIds();
			}
			// Facet names are checked only when the project has the JSF 2.0 facet.
			if (!this._validator.isCancelled() && JsfProjectUtil.hasJsf20Facet(this._validator.currentFile.getProject())) {
				validateFacetnames();
			}
			if (!this._validator.isCancelled()) {
				validateNesting();
			}
		}
	}

	/**
	 * Check for duplicate component ID values. Duplicates come in several forms.
	 * 1) duplication of full component ID value (includes parent
	 * ID)
	 * 
	 * 2) duplication of relative component ID (excludes parent ID)
	 * 
	 * 3) naming container violations where IDs cause full IDs to be duplicated.
	 * Inner container example: If an inputText tag has a value of "TEST" in a
	 * dataTable, nested in another dataTable - the repeated full ID "TEST"
	 * across both nesting levels is a duplicate.
	 *  
	 */
	public void validateIds() {

		// Each key is an ID and its value is a state. "Y" means a component already owns that
		// exact ID. "N" means the ID is known only as the last segment of a qualified ID. For
		// example, "table1:name" stores "table1:name"="Y" and "name"="N".
		Hashtable<String, String> remember = new Hashtable<String, String>();
		Hashtable<String, Boolean> namingContainers = new Hashtable<String, Boolean>();
		Node node;
		Attr id;
		Attr forAttr;

		// get all tags
		Document doc = this._model.getDocument();
		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

		node = iter.nextNode();

		while (node != null) {

			// get tag and value for ID attribute (if it exists)
			id = getAttribute(node, "id"); //$NON-NLS-1$
			// This is the qualified ID, built outward through the enclosing naming containers. It
			// is null when the tag has no ID or an empty one.
			String idValue = getTagId(node, namingContainers);

			// if a non-ELvalue is found -
			if (idValue != null && !isValidExpression(idValue)) {
				// raise problem if duplicate found
				int lastIndex = idValue.lastIndexOf(':');
				// A qualified ID is a duplicate only if the same full string was stored earlier.
				// Its relative tail is recorded as "N" so that 'for' lookups can still find the
				// bare name.
				if (lastIndex != -1) {
					if (remember.get(idValue) != null) {
						addAttrValueWarning(id, NLS.bind(Messages.MESSAGE_JSF_ID_DUPLICATE, idValue));
					}
					else {
						remember.put(idValue, "Y"); //$NON-NLS-1$
						remember.put(idValue.substring(lastIndex + 1), "N"); //$NON-NLS-1$
					}
				}
				else {
					// if previous value was the ELrelated id - raise the problem
					// and remove the ELrelated id caching
					String state = remember.get(idValue);
					// A plain ID clashes only with an earlier plain ID ("Y"). An earlier "N" entry
					// is taken over and becomes "Y" without a warning. A second plain "name" then
					// does warn.
					if (state != null && state.equals("Y")) { //$NON-NLS-1$
						addAttrValueWarning(id, NLS.bind(Messages.MESSAGE_JSF_ID_DUPLICATE, idValue));
					}
					else {
						if (state != null) {
							remember.remove(idValue);	//Remove the previous value from the hastable
						}
						remember.put(idValue, "Y"); //$NON-NLS-1$
					}
				}
			}

			// move to next node
			node = iter.nextNode();
		}

		// create another iterator
		iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

		// get first node
		node = iter.nextNode();

		// iterate through the nodes and identify errors
		while (node != null) {

			// This second pass runs only after every ID in the document is collected, so a 'for'
			// may point to a component declared later in the page. Either state, "Y" or "N",
			// counts as defined.
			forAttr = getAttribute(node, "for"); //$NON-NLS-1$
			if (forAttr != null) {
				String forValue = getAttributeValue(forAttr);
				if (forValue != null) {
					/*
					 * now we've got the for value look to see if it's going to be
					 * valid at runtime
					 */
					forValue = forValue.trim();
					/*
					 * Allow EL values - they won't be defined in the design time
					 * world and 'for' can point to other 3rd party jsf tags
					 * whose contents we don't know
					 */
					if (!BindingHelper.isVblExpression(forValue)) {
						if (remember.get(forValue) == null) {
							// for is invalid
							addAttrValueWarning(forAttr, NLS.bind(Messages.MESSAGE_JSF_ATTRIBUTE_FOR_INVALID, forValue));
						}
					}

				}
			}
			else if (node.getPrefix() != null && (node.getPrefix() + ":").equals(this.compositePrefix)) { //$NON-NLS-1$
				String tagName = node.getLocalName();
				if (tagName != null && (tagName.equals("actionSource") || tagName.equals("valueHolder") || tagName.equals("editableValueHolder"))) { //$NON-NLS-1$
					//Now lets check 'for' references
					//First try the 'targets' attribute
					Attr targetsAttr = getAttribute(node, "targets"); //$NON-NLS-1$
					if (targetsAttr != null) {
						String targets = getAttributeValue(targetsAttr);
						if (targets != null) {
							//Tags can have multiple targets
							if (!BindingHelper.isVblExpression(targets)) {
								// Targets are separated by spaces. Each one must be a known ID.
								StringTokenizer tokenizer = new StringTokenizer(targets.trim(), " "); //$NON-NLS-1$
								while (tokenizer.hasMoreTokens()) {
									String target = tokenizer.nextToken().trim();
									if (target.length() > 0) {
										//Now make sure 'target' is defined by someone
										if (remember.get(target) == null) {
											// for is invalid
											addAttrValueWarning(targetsAttr, NLS.bind(Messages.MESSAGE_JSF_ATTRIBUTE_FOR_INVALID, targets));
											// Only one warning is raised per 'targets' attribute,
											// and it quotes the whole list, not the failing token.
											break;
										}
									}
								}
							}
						}
					}
					else {
						//If no targets attribute - try the 'name' attribute
						Attr nameAttr = getAttribute(node, "name"); //$NON-NLS-1$
						if (nameAttr != null) {
							String name = getAttributeValue(nameAttr);
							if (name != null && !BindingHelper.isVblExpression(name)) {
								//Now make sure 'target' is defined by someone
								if (remember.get(name) == null) {
									// for is invalid
									addAttrValueWarning(nameAttr, NLS.bind(Messages.MESSAGE_JSF_ATTRIBUTE_FOR_INVALID, name));
								}
							}
						}
					}
				}
			}
			//Advance to next node
			node = iter.nextNode();
		}

		// The Java-name check runs last, and it runs as a separate pass over all tags.
		validateIdsValidJava();
	}

	// Get full ID value. full values include relative IDs concatenated with
	// IDs of parent components
	private String getTagId(Node node, Hashtable<String, Boolean> namingContainers) {
		String idValue = null;
		Attr id = getAttribute(node, "id"); //$NON-NLS-1$
		idValue = getAttributeValue(id);
		// The NamingContainer result is cached per prefixed tag name, so the component class is
		// looked up once per tag name for each validateIds run.
		Boolean container = false;

		if (idValue == null || idValue.equals("")) { //$NON-NLS-1$
			return null;
		}

		// return tag if it is not subject to naming
		// container violations.
		Node parentTag = findParentTag(node);

		// Check all parents for NamingContainer superclasses.
		while (parentTag != null) {

			// Look up the parent tag name in the hashtable
			if (namingContainers.get(parentTag.getNodeName()) == null) {
				// Tag name is not in the hashtable. Insert result of checking for
				// NamingContainer into hashtable
				container = isNamingContainer(parentTag);
				namingContainers.put(parentTag.getNodeName(), container);
			}
			// Every enclosing container is prepended, working outward. For example, TEST inside
			// dataTable t2 inside dataTable t1 becomes "t1:t2:TEST".
			if (namingContainers.get(parentTag.getNodeName())) {
				// Prepend parents ID value to the component ID
				Attr parentId = getAttribute(parentTag, "id"); //$NON-NLS-1$
				String parentIdValue = getAttributeValue(parentId);
				if (parentIdValue == null || parentIdValue.equals("")) { //$NON-NLS-1$
					// A container with no ID uses its start offset instead. This gives each
					// anonymous container its own key, for example "412:TEST".
					if (parentTag instanceof ElementImpl) {
						idValue = ((ElementImpl) parentTag).getStartOffset() + ":" + idValue; //$NON-NLS-1$
					}
					else {
						idValue = parentTag.toString() + ":" + idValue; //$NON-NLS-1$
					}
				}
				else {
					idValue = parentIdValue + ":" + idValue; //$NON-NLS-1$
				}
			}
			node = parentTag;
			// loop and check next parent for naming container
			// violations.
			parentTag = findParentTag(node);
		}
		return idValue;
	}

	/*
	 * Checks whether the component class of the node is a NamingContainer
	 */
	private boolean isNamingContainer(Node node) {
		return JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.NamingContainer"); //$NON-NLS-1$
	}

	/**
	 * Pass one collects the names of composite:facet tags. Pass two checks that every composite
	 * insertFacet or renderFacet refers to one of them. Names wrapped in ${...} are skipped in
	 * pass one, and EL values are skipped in pass two.
	 */
	private void validateFacetnames() {

		Hashtable<String, String> remember = new Hashtable<String, String>();
		Node node;
		Attr nameAttr;

		// get all tags
		Document doc = this._model.getDocument();
		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

		node = iter.nextNode();

		while (node != null) {
			// only composite tags are checked
			if (node.getPrefix() != null && ((node.getPrefix() + ":").equals(this.compositePrefix))) { //$NON-NLS-1$
				String tagName = node.getLocalName();
				if (tagName != null && tagName.equals("facet")) { //$NON-NLS-1$
					//get facetname attribute
					nameAttr = getAttribute(node, "name"); //$NON-NLS-1$
					String facetName = getAttributeValue(nameAttr);
					if (facetName != null && !isValidExpression(facetName)) {
						// if duplicate found, raise problem
						String state = remember.get(facetName);
						// A facet name that already has "Y" is declared twice. Only "Y" is ever
						// stored here, so the remove branch only replaces an existing entry.
						if (state != null && state.equals("Y")) { //$NON-NLS-1$
							addAttrValueWarning(nameAttr, NLS.bind(Messages.MESSAGE_JSF_FACETNAME_DUPLICATE, facetName)); 
						}
						else {
							if (state != null) {
								remember.remove(facetName);
							}
							remember.put(facetName, "Y"); //$NON-NLS-1$
						}
					}
				}
			}
			node = iter.nextNode();
		}
		// create another iterator
		iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		node = iter.nextNode();
		while (node != null) {

			// if a composite:insertFacet, also validate the 'name' field
			if (node.getPrefix() != null && ((node.getPrefix() + ":").equals(this.compositePrefix))) { //$NON-NLS-1$
				String tagName = node.getLocalName();
				if (tagName != null && (tagName.equals("insertFacet") || tagName.equals("renderFacet"))) { //$NON-NLS-1$ //$NON-NLS-2$
					//Now lets check 'name' attribute
					Attr nameAttr2 = getAttribute(node, "name");	//$NON-NLS-1$
					if (nameAttr2 != null) {
						String nameValue = getAttributeValue(nameAttr2);
						if (nameValue != null && !BindingHelper.isVblExpression(nameValue)) {
							//Now make sure 'nameValue' is defined by someone
							if (remember.get(nameValue) == null) {
								// name is invalid
								addAttrValueWarning(nameAttr2, NLS.bind(Messages.MESSAGE_JSF_FACETNAME_INVALID, nameValue));
							}
						}
					}
				}
			}
			node = iter.nextNode();
		}
	}

	private void validateNesting() {

		Node parentTag = null;

		// Names are compared with their prefix included. That means these comparisons depend on
		// the prefixes that setPrefixes resolved.
		String viewTag = this.corePrefix.concat("view");//$NON-NLS-1$
		String subViewTag = this.corePrefix.concat("subview");//$NON-NLS-1$
		String formTag = this.htmlPrefix.concat("form");//$NON-NLS-1$
		String parentName = null;

		// get all tags
		Document doc = this._model.getDocument();

		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

		Node node = iter.nextNode();

		while (node != null) {
			parentTag = null;

			String tagName = node.getNodeName();

			// Don't check the nesting for jsf:view and jsf:subview
			if (tagName.equals(viewTag) || tagName.equals(subViewTag)) {
				// Don't check
			}
			else if (tagName.equals(formTag)) {
				// A form is reported when any DOM ancestor is a form, not just the nearest
				// tag-library parent.
				parentName = null;
				// See if the parent is a form
				Node parentNode = node.getParentNode();
				while (parentNode != null) {
					parentName = parentNode.getNodeName();
					if (formTag.equals(parentName)) {
						addTagWarning(node, NLS.bind(Messages.MESSAGE_JSF_INVALID_NESTING, formTag));
						break;
					}
					parentNode = parentNode.getParentNode();
				}
			}
			else if (node.getNodeName().indexOf(':') != -1) {
				// Resolve the prefix for the current tag.
				TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
				String nodeTaglibUri = uriMapper.getUriForPrefix(node.getPrefix());
				// Find the parent tag of the node
				parentTag = findParentTag(node);

				// Not all objects will have parent's.
				if (parentTag != null) {
					parentName = parentTag.getNodeName();

					// Directly under a form, only metadata and viewParam are checked, using the
					// extra rule table. Any other child of a form is accepted.
					if (parentName.equals(formTag)) {
						// Strip the prefix from the tag name.
						int index2 = tagName.indexOf(":"); //$NON-NLS-1$
						tagName = tagName.substring(index2 + 1, tagName.length());
						String targetTaglibUri;

						// if this is the metadata tag, check the parent tag
						if (tagName.equals("metadata") || tagName.equals("viewParam")) { //$NON-NLS-1$ //$NON-NLS-2$
							targetTaglibUri = uriMapper.getUriForPrefix(parentTag.getPrefix());
							int index3 = parentName.indexOf(":"); //$NON-NLS-1$
							String parentLocalName = parentName.substring(index3 + 1, parentName.length());
							if (!isAdditionalAllowedAsChild(targetTaglibUri, parentLocalName, nodeTaglibUri, tagName)) {
								// The tag is not allowed under this parent.
								addTagWarning(node, NLS.bind(Messages.MESSAGE_JSF_INVALID_NESTING, parentName));
							}
						}
					}
					else {
						// If a special case exists and matches then don't report the parent tag
						// object is not found.
						if (!handleSpecialCases(parentName, tagName)) {
							// 	Resolve the prefix for the parent tag
							String taglibURI = uriMapper.getUriForPrefix(parentTag.getPrefix());
							//Make sure the prefix is not null and skip prefixes for other tag libs (webExts, etc.)
							if (taglibURI != null && !isThirdPartyLibrary(taglibURI)) {
								// Resolve the drop customizer class for the prefix.
								IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(taglibURI);
								if (customizer != null) {
									int index2 = tagName.indexOf(":"); //$NON-NLS-1$
									tagName = tagName.substring(index2 + 1, tagName.length());
									int index3 = parentName.indexOf(":"); //$NON-NLS-1$
									String parentLocalName = parentName.substring(index3 + 1, parentName.length());
									try {
										// The customizer may read the current edit domain. The
										// domain is set only for this call and is always cleared
										// in finally, even when the customizer throws.
										HTMLEditDomain editDomain = new HTMLEditDomainCommandProxy(this._model);
										EditDomainUtil.setEditDomain(editDomain);
										// Check to see if the tag is allowed to be a child of the parent.
										boolean isAllowed = customizer.isAllowedAsChild(parentLocalName, nodeTaglibUri, tagName);
										if (!isAllowed) {
											// The tag is not allowed under this parent.
											if (!(isAdditionalAllowedAsChild(taglibURI, parentLocalName, nodeTaglibUri, tagName) || isAllowableConverterOrValidator(node, parentTag))) {
												addTagWarning(node, NLS.bind(Messages.MESSAGE_JSF_INVALID_NESTING, parentName));
											}
										}
									}
									finally {
										EditDomainUtil.unsetEditDomain();
									}
								}
							}
						}
					}
				}
			}
			node = iter.nextNode();
		} // while node!=null

	}

	/**
	 * A converter needs a ValueHolder parent, and a validator needs an EditableValueHolder parent.
	 * Any other tag returns false.
	 */
	private boolean isAllowableConverterOrValidator(Node node, Node parentNode) {
		if (JsfComponentUtil.isConverterTag(node)) {
			return JsfComponentUtil.checkComponentSuperclass(parentNode, "javax.faces.component.ValueHolder"); //$NON-NLS-1$
		}
		if (JsfComponentUtil.isValidatorTag(node)) {
			return JsfComponentUtil.checkComponentSuperclass(parentNode, "javax.faces.component.EditableValueHolder"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * This returns true when the pair is allowed or not judged, and false when it is forbidden.
	 * The order matters, because earlier branches return before later ones are tested. For
	 * example, viewParam under anything other than core metadata is rejected before the input-tag
	 * rules are reached.
	 */
	public boolean isAdditionalAllowedAsChild(String targetTaglibUri, String targetTagName, String droppedTaglibUri, String droppedTagName) {

		// When either URI is unknown, the pair is allowed.
		if (droppedTaglibUri == null || targetTaglibUri == null) {
			return true;
		}
		else if (!(targetTaglibUri.equals("http://java.sun.com/jsf/core") || targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") //$NON-NLS-1$ //$NON-NLS-2$
				|| targetTaglibUri.equals("http://www.ibm.com/jsf/rte") || targetTaglibUri.equals("http://java.sun.com/jsf/html") //$NON-NLS-1$ //$NON-NLS-2$
				|| targetTaglibUri.equals("http://www.ibm.com/jsf/BrowserFramework"))) { //$NON-NLS-1$
			// We only want to exclude filtering errors with libraries we know do NOT allow sub tags.  For any new JSF libraries
			// we are interested in validating. Just add a statement here to include the URI.
			return true;
		}
		// Core ajax and event tags drop everywhere
		else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("ajax") || droppedTagName.equals("event"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}
		// Any tag drops on the core ajax tag
		else if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("ajax")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		// viewParam tags only drop on metadata tags.
		else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("viewParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
			if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && (targetTagName.equals("metadata"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
			return false;
		}
		// metadata tags only drop on the view tag.
		else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("metadata"))) { //$NON-NLS-1$ //$NON-NLS-2$
			if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && (targetTagName.equals("view"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
			return false;
		}
		else if (targetTagName.equals("inputSecret") || targetTagName.equals("inputTextarea") || targetTagName.equals("inputHidden")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && (droppedTagName.equals("validateConstraint") || droppedTagName.equals("inputHelperAssist"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return true;
			}
			// Core validators, listeners and converters drop on input tags
			else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && ( //$NON-NLS-1$
			droppedTagName.equals("validateLength") || //$NON-NLS-1$
					droppedTagName.equals("validateBean") || //$NON-NLS-1$
					droppedTagName.equals("validateRegex") || //$NON-NLS-1$
					droppedTagName.equals("validateRequired") || //$NON-NLS-1$
					droppedTagName.equals("validator") || //$NON-NLS-1$
					droppedTagName.equals("valueChangeListener") || //$NON-NLS-1$
					droppedTagName.equals("converter"))) { //$NON-NLS-1$
				return true;
			}
			else if (targetTagName.equals("inputHidden") && droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("convertNumber") || droppedTagName.equals("convertDateTime"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return true;
			}
		}
		else if (targetTagName.equals("inputText") || //$NON-NLS-1$
				targetTagName.equals("selectBooleanCheckbox") || //$NON-NLS-1$
				targetTagName.equals("selectManyCheckbox") || //$NON-NLS-1$
				targetTagName.equals("selectManyListbox") || //$NON-NLS-1$
				targetTagName.equals("selectManyMenu") || //$NON-NLS-1$
				targetTagName.equals("selectOneListbox") || //$NON-NLS-1$
				targetTagName.equals("selectOneMenu") || //$NON-NLS-1$
				targetTagName.equals("selectOneRadio") || //$NON-NLS-1$
				targetTagName.equals("selectOneColor") || //$NON-NLS-1$
				targetTagName.equals("inputMiniCalendar")) { //$NON-NLS-1$
			// Core validators, listeners and converters drop on input tags
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && ( //$NON-NLS-1$
			droppedTagName.equals("valueChangeListener") || //$NON-NLS-1$
					droppedTagName.equals("validateBean") || //$NON-NLS-1$
					droppedTagName.equals("validateRegex") || //$NON-NLS-1$
					droppedTagName.equals("validateRequired") || //$NON-NLS-1$
					droppedTagName.equals("validator") || //$NON-NLS-1$
					droppedTagName.equals("converter"))) { //$NON-NLS-1$
				return true;
			}
		}
		else if (targetTagName.equals("inputRichText")) { //$NON-NLS-1$
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && ( //$NON-NLS-1$
					droppedTagName.equals("validateLength") || //$NON-NLS-1$
							droppedTagName.equals("validateBean") || //$NON-NLS-1$
							droppedTagName.equals("validateRegex") || //$NON-NLS-1$
							droppedTagName.equals("validateRequired") || //$NON-NLS-1$
							droppedTagName.equals("validator"))) { //$NON-NLS-1$
				return true;
			}
		}
		else if (targetTagName.equals("commandButton") || targetTagName.equals("commandLink") || targetTagName.equals("commandExButton")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && //$NON-NLS-1$
					droppedTagName.equals("actionListener")) { //$NON-NLS-1$
				return true;
			}
		}

		else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) { //$NON-NLS-1$
			// Html extension behavior tags drop everywhere except the above viewable components
			if ((droppedTagName.equals("behavior") || //$NON-NLS-1$
					droppedTagName.equals("behaviorKeyPress") || //$NON-NLS-1$
					droppedTagName.equals("behaviorRightMouse"))) { //$NON-NLS-1$
				return true;
			}
		}

		// Graph tags accept any child
		if (targetTagName.equals("graphDraw") || targetTagName.equals("graphDrawData")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		// Tree tags accept any child
		else if (targetTagName.equals("tree") || targetTagName.equals("treeTable") || targetTagName.equals("treeNodeAttr")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}

		// Tags from the known JSF libraries are not allowed otherwise
		else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") || droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") //$NON-NLS-1$ //$NON-NLS-2$
				|| droppedTaglibUri.equals("http://www.ibm.com/jsf/rte") || droppedTaglibUri.equals("http://java.sun.com/jsf/html") //$NON-NLS-1$ //$NON-NLS-2$
				|| droppedTaglibUri.equals("http://www.ibm.com/jsf/BrowserFramework")) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	// Return the nearest tree parent object or null for the supplied node.
	private Node findParentTag(Node node) {
		Node parentTag = node.getParentNode();

		while (parentTag != null) {
			/*
			 * a prefixed tag name marks a tag library tag
			 */
			String parentTagName = parentTag.getNodeName();


			if (parentTagName.indexOf(':') != -1) {
				return parentTag;
			}

			// Otherwise, try the next parent up.
			parentTag = parentTag.getParentNode();
		}
		return null;
	}

	// Look for special cases for each of the different tags.
	private boolean handleSpecialCases(String parentName, String currentTagName) {

		String selectPrefix = "select";
		String fFacet = this.corePrefix.concat("facet");
		String fParameter = this.corePrefix.concat("param");
		String fAttribute = this.corePrefix.concat("attribute");
		String fPhaseListener = this.corePrefix.concat("phaseListener");
		String fSetPropertyActionListener = this.corePrefix.concat("setPropertyActionListener");
		String hSelectItems = this.htmlPrefix.concat("selectItems");
		String hSelectItem = this.htmlPrefix.concat("selectItem");

		boolean specialCase = false;

		if ((parentName.equals(fFacet)) ||  // skip adding the "facet" tag 
				(parentName.equals(fParameter)) ||  // skip "param"
				(parentName.equals(fAttribute)) ||  // skip "attribute"
				(parentName.equals(fPhaseListener)) ||  // skip "phaseListener"
				(parentName.equals(fSetPropertyActionListener)) ||
				(currentTagName.equals(fFacet)) ||
				(currentTagName.equals(fParameter)) ||
				(currentTagName.equals(fAttribute)) ||
				(currentTagName.equals(fPhaseListener)) ||
				(currentTagName.equals(fSetPropertyActionListener))) {
			specialCase = true;
		}

		// h:selectItems and h:selectItem are always accepted.
		else if (currentTagName.equals(hSelectItems) || currentTagName.equals(hSelectItem)) {
			specialCase = true;

			int index = parentName.lastIndexOf(":");
			if (index > 0 && parentName.length() > index + selectPrefix.length()) {
				String verifySelect = parentName.substring(index + 1, index + 1 + selectPrefix.length());
				verifySelect.equals(selectPrefix);
			}
		}
		return specialCase;
	}

	/**
	 * Check component IDs to see that they are valid Java types.
	 */
	private void validateIdsValidJava() {

		Node node;
		Attr id;

		// Get all tags with IDs that have non-valid Java values
		Document doc = this._model.getDocument();
		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

		node = iter.nextNode();

		// Iterate through the nodes
		while (node != null) {

			// only prefixed tags are checked
			if (node.getNodeName().indexOf(':') == -1) {
				node = iter.nextNode();
				continue;
			}
			// get tag and value for ID attribute (if it exists)
			id = getAttribute(node, "id"); //$NON-NLS-1$
			String idValue = getAttributeValue(id);
			if (idValue == null || isValidExpression(idValue)) {
				// move to next node
				node = iter.nextNode();
				continue;
			}
			else {

				// run the current ID through the java conventions validation
				IStatus status = JavaConventions.validateJavaTypeName(idValue, "1.3", "1.3"); //$NON-NLS-1$ //$NON-NLS-2$

				if (status.getSeverity() == IStatus.ERROR) {
					addAttrValueWarning(id, NLS.bind(Messages.MESSAGE_JSF_ID_INVALID_JAVA, idValue));
				}
			}
			// move to next node
			node = iter.nextNode();
		}
	}

	/**
	 * Only the ${...} form counts as an expression here. A value such as "#{x}" is treated as a
	 * literal ID.
	 */
	private boolean isValidExpression(String id) {
		if (id.startsWith(EXPRESSION_START) && id.endsWith(EXPRESSION_END)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Each prefix is stored with a trailing ":", so that it can be compared with full node names.
	 */
	public void setPrefixes() {
		IDOMModel model = this._model;
		Document document = model.getDocument();
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(document);
		this.corePrefix = util.getPrefixForUri("http://java.sun.com/jsf/core") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		this.htmlPrefix = util.getPrefixForUri("http://java.sun.com/jsf/html") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		this.extendedPrefix = util.getPrefixForUri("http://www.ibm.com/jsf/html_extended") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		this.rtePrefix = util.getPrefixForUri("http://www.ibm.com/jsf/rte") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		this.compositePrefix = util.getPrefixForUri("http://java.sun.com/jsf/composite") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getCorePrefix() {
		return this.corePrefix;
	}

	public String getHtmlPrefix() {
		return this.htmlPrefix;
	}

	public String getExtendedHtmlPrefix() {
		return this.extendedPrefix;
	}

	public String getExtendedRuntimePrefix() {
		return this.rtePrefix;
	}

	/**
	 * For structured-model attributes this returns the value as written in the source, not the
	 * decoded value.
	 */
	private String getAttributeValue(Attr attr) {
		if (attr == null) {
			return null;
		}
		else if (attr instanceof IDOMNode) {
			return ((IDOMNode) attr).getValueSource();
		}
		return attr.getValue();
	}

	private Attr getAttribute(Node node, String name) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			return  ((Element) node).getAttributeNode(name);
		}
		return null;
	}

	/**
	 * The value region includes the surrounding quotes, so the reported length is reduced by 2.
	 * For example, a region of 7 for "abcde" gives a length of 5. A region of 2 or less gives 0.
	 */
	private void addAttrValueWarning(Attr attr, String message) {
		if (attr instanceof IDOMNode) {
			ITextRegion region = ((IDOMNode) attr).getValueRegion();
			int offset = 0;
			if (region != null) {
				if (attr instanceof IDOMAttr) {
					IDOMElement ownerElement = (IDOMElement) ((IDOMAttr) attr).getOwnerElement();
					if (ownerElement != null) {

						// The region offset is relative to the owner's start-tag region, and this
						// converts it to a document offset.
						offset = ownerElement.getFirstStructuredDocumentRegion().getStartOffset(region);
					}
				}
			}
			else {
				offset = ((IDOMNode) attr).getStartOffset();
			}
			IStructuredDocument flatModel = ((IDOMModel) this._model).getStructuredDocument();
			if (flatModel != null) {
				int line = flatModel.getLineOfOffset(offset);
				// The line number and the offset are both reported one-based.
				this._validator.addWarning(message, line + 1, offset + 1, region.getLength() > 2 ? region.getLength() - 2 : 0); // +1 is for character offset
			}
		}
	}

	/**
	 * The marker covers only the tag name, starting at the element's start offset. Nodes outside
	 * the structured model are not reported.
	 */
	private void addTagWarning(Node tag, String message) {
		if (tag instanceof IDOMElement) {

			int offset = ((IDOMElement) tag).getStartOffset();
			int length = tag.getNodeName().length();
			IStructuredDocument flatModel = ((IDOMModel) this._model).getStructuredDocument();

			if (flatModel != null) {
				int line = flatModel.getLineOfOffset(offset);
				this._validator.addWarning(message, line + 1, offset + 1, length); // +1 is for character offset
			}
		}
	}

	/*
	 * Returns true if the taglib URI is not one of the JSF libraries whose nesting is validated here.
	 */
	public boolean isThirdPartyLibrary(String taglibUri) {
		// The five libraries listed here are the same set that isAdditionalAllowedAsChild filters.
		if (!(taglibUri.equals("http://java.sun.com/jsf/core") || //$NON-NLS-1$
				taglibUri.equals("http://www.ibm.com/jsf/html_extended") || //$NON-NLS-1$
				taglibUri.equals("http://www.ibm.com/jsf/rte") || //$NON-NLS-1$
				taglibUri.equals("http://java.sun.com/jsf/html") || //$NON-NLS-1$
				taglibUri.equals("http://www.ibm.com/jsf/BrowserFramework"))) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
