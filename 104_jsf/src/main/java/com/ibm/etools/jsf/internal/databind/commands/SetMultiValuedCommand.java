package com.ibm.etools.jsf.internal.databind.commands;

import com.ibm.etools.jsf.databind.adapters.IJsfDataAdapter;
import com.ibm.etools.jsf.databind.adapters.ITagDefinition;
import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.commands.builder.IJsfCommandPreviewer;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Command that applies multi-valued binding to the current target.  This is true for tags that are
 * understood to inherently work with multi-valued model references, such as &lt;h:selectOneMenu.
 */
public class SetMultiValuedCommand
	extends AbstractDataBindCommand
	implements IJsfCommandPreviewer {

	/**
	 * Fully qualified name that the target's component class is checked against before a converter
	 * is set.
	 */
	private static final String VALUE_HOLDER_CLASSNAME = "javax.faces.component.ValueHolder"; //$NON-NLS-1$

	/**
	 * Multi-valued binding can work on JSF component, converter and validator tags.
	 */
	protected boolean isValidTarget(Node target) {
		// Converter and validator tags are accepted as targets along with JSF component tags.
		if (!JsfComponentUtil.isJsfTag(target) && !JsfComponentUtil.isConverterTag(target)
			&& !JsfComponentUtil.isValidatorTag(target))
			return false;
		return true;
	}

	
	/**
	 * Picks the reference and page data node to bind, writes the target attribute, and then syncs
	 * the converter child for single-value holders. This branch logic must match
	 * getCommandPreview, which returns the same reference without changing the DOM.
	 */
	protected void doDataBind() {	
		BindingContext context = getBindingContext();
		Element tag = (Element) getTargetNode();
		String attributeName = context.getTargetAttribute();
		
		// Nothing is written when the tag does not accept the target attribute.
		if (!allowsAttribute(tag, attributeName))
			return;
		String ref = null;
		IPageDataNode bindToNode = null;
		int numProperties = context.getPropertyNames().length;
		// The length is read before the null test, so a null property array fails here, not at the
		// test; the same holds in getCommandPreview.
		if (context.getPropertyNames() != null && numProperties == 1) {
			// The context allows for the possibility that the source side is not a collection.
			// Have to dig out and see to be sure.
			if (context.getBeanNode().getChildren() != null && context.getBeanNode().getChildren().size() == 1 && 
					!((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
				ref = context.getBeanName();
				bindToNode = context.getBeanNode();
			} else {
				ref = context.getFullPropertyNames()[0];
				bindToNode = context.getPropertyNodes()[0];
			}
		} else {
			// Be particularly careful here.  We allow the bean node itself to be selected here, to
			// support the initial drop into a drag under the databound context.  This can result in
			// a single child node, since we have the ability to select nodes all the way down to
			// simple type nodes.
			// or it's the web model and there are no children
			IPageDataNode beanNode = context.getBeanNode();
			// A bean with no children, or no selected properties, binds to the bean name.
			if (!BindingUtil.hasChildren(beanNode) || numProperties <= 0) {
				ref = context.getBeanName();
				bindToNode = context.getBeanNode();
			} else {
				// Populate the model on the target node in a sensible way - if the source tag has a pick of
				// a bean or a bean property (not children), well and truly populate the source property that
				// was set.
				
				// First possibility : we dropped a model object or bean (or something similar) which acts as a collection
				if (beanNode.getChildren().size() > 1) {
					ref = context.getBeanName();
					bindToNode = context.getBeanNode();
				} else {
					// This is the trickier case - we get here when there's only one bean property.  There
					// are a couple possible cases here, and we need to be careful.  One way is coming from
					// model-driven processing - when that drop is done on a tag that needs to be multi-value,
					// we need to add in the bean reference - otherwise we have the wrong attribute value
					// and the result of the validation will be an error
					
					// But another way is when we drop a node in the normal course of events on an object tag
					// such as panelGrid.  In this case, we know we need a separate object tag underneath
					// which will have a multi-value binding.  In that case, we don't want to drop the
					// bean reference into the properties for the tag, just the individual value of that property.
					// An example will help clarify:
					//  [- ]bean1
					//      [-]property2
					//         property3
					//  If we drop 'property2' anywhere, it's important that we drop in the value 'bean1.property2'
					//  as the value of the tag.  In some cases, though, where property2 itself refers to a model,
					//  and we drop that directly on a tag that supports multi-valueness, we need to drop in
					//  'bean1.property2' unindexed.
					boolean containedTypeCase = false;
					// Only a contained-type child can switch to the bean name, and only when it
					// has more than one child of its own; any other single child binds to the full
					// property path.
					if (beanNode.getChildren().size() == 1) {
						IPageDataNode propertyNode = (IPageDataNode) beanNode.getChildren().get(0);
						if (propertyNode instanceof ContainedTypePageDataNode) {
							containedTypeCase = true;
							if (propertyNode.getChildren().size() > 1) {
								// This is the "bean.property is a list" case, which we treat as multi-select :
								// check out the description above to see why
								ref = context.getBeanName();
								bindToNode = context.getBeanNode();
							} else {
								// Otherwise we just have a single value dropped here
								ref = context.getFullPropertyNames()[0];
								bindToNode = context.getPropertyNodes()[0];
							}
						}
					}
					if (!containedTypeCase) {
						// Finally, we have a simple value dropped on a multivalued tag, which makes the
						// full reference
						ref = context.getFullPropertyNames()[0];
						bindToNode = context.getPropertyNodes()[0];
					}
					
				}
			}
		}
		// The last index is stripped before the binding is wrapped, so the tag gets the unindexed
		// reference, e.g. "bean1.property2" rather than an indexed element.
		if (ref != null)
			tag.setAttribute(attributeName, BindingUtil.makeVbl(BindingUtil.removeLastIndexReference(ref)));
		
		// Only a "value" binding on a ValueHolder component gets a converter; select tags and
		// selectBooleanCheckbox are excluded, so the converter is synced or stripped only for
		// single-value inputs and outputs.
		if ("value".equals(context.getTargetAttribute()) && JsfComponentUtil.checkComponentSuperclass(tag, VALUE_HOLDER_CLASSNAME) && //$NON-NLS-1$
				!StringUtil.belongsTo(tag.getLocalName(), BasicTags.SELECT_TAGS) && !"selectBooleanCheckbox".equals(tag.getLocalName())) { //$NON-NLS-1$
			setConverter(bindToNode);
		}
	}
		
	
	/**
	 * Makes the target's converter child match the converter tag that the bound node's data
	 * adapter declares. Adds the taglib and a prefix when needed, then replaces the existing
	 * converter or appends a new one.
	 */
	private void setConverter(IPageDataNode bindToNode) {
		// A node with no JSF data adapter leaves any existing converter untouched.
		IJsfDataAdapter adapter = (IJsfDataAdapter) bindToNode.getAdapter(IJsfDataAdapter.ADAPTER_KEY);
		if (adapter == null)
			return;
		
		String converterTaglibUri = null;
		String converterTagName = null;
		ITagDefinition converterTag = adapter.getConverterTag();
		if (converterTag != null) {
			converterTaglibUri = converterTag.getTaglibUri();
			converterTagName = converterTag.getTagName();
		}

		// With no converter tag, or one lacking a URI or name, any existing converter child is
		// removed, except convertMask, which always stays.
		if (converterTaglibUri == null || converterTagName == null) {
			Node existingConverter = findExistingConverter();
			if (existingConverter != null) {
				// convertMask converters are left in place
				if (!"convertMask".equals(existingConverter.getLocalName())) //$NON-NLS-1$
					existingConverter.getParentNode().removeChild(existingConverter);
			}
			return;
		}
		
		// Add the converter taglib if necessary
		Document document = getTargetNode().getOwnerDocument();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);

		Node existingConverter = findExistingConverter();
		if (existingConverter != null) {
			String existingUri = mapper.getUriForPrefix(existingConverter.getPrefix());
			String existingName = existingConverter.getLocalName();
			// If the existing converter already has the wanted taglib URI and tag name, the DOM is
			// left as is; a converter of another kind is replaced further down.
			if (converterTaglibUri.equals(existingUri) && converterTagName.equals(existingName))
				return;
		}
		
		// An existing mapping for the URI is reused; otherwise the preferred prefix is tried, then
		// "fx".
		String prefix = mapper.getPrefixForUri(converterTaglibUri);
		if (null == prefix) {
			if (converterTag != null)
				prefix = converterTag.getPreferredPrefix();
			if (null == prefix) {
				prefix = "fx"; //$NON-NLS-1$
			}
			// The prefix is lengthened one "x" at a time until the document maps no URI to it,
			// e.g. "fx" taken gives "fxx", then "fxxx".
			while (null != mapper.getUriForPrefix(prefix)) {
				// keep trying until we find a prefix that's free
				prefix += "x"; //$NON-NLS-1$
			}
			// The taglib directive is inserted through the domain's command, and the mapper is
			// then told of the new prefix, so later lookups in this command see it without
			// rereading the document.
			HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(converterTaglibUri, prefix);
			getDomain().execCommand(cmd);
			mapper.addMapping(prefix, converterTaglibUri);
		}
		
		// Instantiate the converter tag
		Element newConverter = document.createElement(prefix+":"+converterTagName); //$NON-NLS-1$
		
		// Set any default attributes for the converter
		Map<String, String> converterAttributes = null;
		// Default attributes come from the tag definition, and cleanupNodeAttributes runs only
		// when defaults were set.
		if (converterTag != null)
			converterAttributes = converterTag.getAttributes();
		if (converterAttributes != null) {
			Iterator<String> iter = converterAttributes.keySet().iterator();
			while (iter.hasNext()) {
				String attribute = iter.next();
				String value = converterAttributes.get(attribute);
				newConverter.setAttribute(attribute, value);
			}
			JsfCommandUtil.cleanupNodeAttributes(newConverter);
		}
		
		// Do the work
		if (existingConverter != null)
			// replace the existing converter
			existingConverter.getParentNode().replaceChild(newConverter, existingConverter);
		else {
			// no existing converter to replace; add the new one to the end of the target
			getTargetNode().appendChild(newConverter);
		}
	}

	
	private Node findExistingConverter() {
		Node target = getTargetNode();
		for (Node child = target.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Text nodes are skipped, and only the first converter child is returned, so any later
			// converters are never replaced or removed.
			if (child.getNodeType() != Node.TEXT_NODE && JsfComponentUtil.isConverterTag(child))
				return child;
		}
		return null;
	}
	

	/**
	 * Returns the unindexed reference that doDataBind would bind, or null for an invalid target or
	 * attribute. It follows the same branches as doDataBind and must be kept in step with it.
	 */
	public String getCommandPreview() {
		if (!isValidTarget(getTargetNode()))
			return null;
		
		BindingContext context = getBindingContext();
		Element tag = (Element) getTargetNode();
		String attributeName = context.getTargetAttribute();
		
		if (!allowsAttribute(tag, attributeName))
			return null;
		
		String ref = null;
		int numProperties = context.getPropertyNames().length;
		if (context.getPropertyNames() != null && numProperties == 1) {
			// The context allows for the possibility that the source side is not a collection.
			// Have to dig out and see to be sure.
			if (context.getBeanNode().getChildren() != null && context.getBeanNode().getChildren().size() == 1 && 
					!((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
				ref = context.getBeanName();
			} else {
				ref = context.getFullPropertyNames()[0];
			}
		} else {
			// Be particularly careful here.  We allow the bean node itself to be selected here, to
			// support the initial drop into a drag under the databound context.  This can result in
			// a single child node, since we have the ability to select nodes all the way down to
			// simple type nodes.
			// or it's the web model and there are no children
			IPageDataNode beanNode = context.getBeanNode();
			if (!BindingUtil.hasChildren(beanNode) || numProperties <= 0) {
				ref = context.getBeanName();
			} else {
				// Populate the model on the target node in a sensible way - if the source tag has a pick of
				// a bean or a bean property (not children), well and truly populate the source property that
				// was set.
				
				// First possibility : we dropped a model object or bean (or something similar) which acts as a collection
				if (beanNode.getChildren().size() > 1) {
					ref = context.getBeanName();
				} else {
					// This is the trickier case - we get here when there's only one bean property.  There
					// are a couple possible cases here, and we need to be careful.  One way is coming from
					// model-driven processing - when that drop is done on a tag that needs to be multi-value,
					// we need to add in the bean reference - otherwise we have the wrong attribute value
					// and the result of the validation will be an error
					
					// But another way is when we drop a node in the normal course of events on an object tag
					// such as panelGrid.  In this case, we know we need a separate object tag underneath
					// which will have a multi-value binding.  In that case, we don't want to drop the
					// bean reference into the properties for the tag, just the individual value of that property.
					// An example will help clarify:
					//  [- ]bean1
					//      [-]property2
					//         property3
					//  If we drop 'property2' anywhere, it's important that we drop in the value 'bean1.property2'
					//  as the value of the tag.  In some cases, though, where property2 itself refers to a model,
					//  and we drop that directly on a tag that supports multi-valueness, we need to drop in
					//  'bean1.property2' unindexed.
					boolean containedTypeCase = false;
					if (beanNode.getChildren().size() == 1) {
						IPageDataNode propertyNode = (IPageDataNode) beanNode.getChildren().get(0);
						if (propertyNode instanceof ContainedTypePageDataNode) {
							containedTypeCase = true;
							if (propertyNode.getChildren().size() > 1) {
								// This is the "bean.property is a list" case, which we treat as multi-select :
								// check out the description above to see why
								ref = context.getBeanName();
							} else {
								// Otherwise we just have a single value dropped here
								ref = context.getFullPropertyNames()[0];
							}
						}
					}
					if (!containedTypeCase) {
						// Finally, we have a simple value dropped on a multivalued tag, which makes the
						// full reference
						ref = context.getFullPropertyNames()[0];
					}
					
				}
			}
		}
		if (ref != null) {
			return BindingUtil.removeLastIndexReference(ref);
		}
		return null;
	}
	
}
