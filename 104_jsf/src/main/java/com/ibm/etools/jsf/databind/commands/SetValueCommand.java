package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.adapters.IJsfDataAdapter;
import com.ibm.etools.jsf.databind.adapters.ITagDefinition;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.commands.builder.IJsfCommandPreviewer;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds a data node to an attribute of the target tag by writing a value-binding expression, and
 * for the value attribute of a ValueHolder also adds, replaces or removes the converter child tag
 * to match the bound node.
 */
@SuppressWarnings("restriction")
public class SetValueCommand extends AbstractDataBindCommand implements IJsfCommandPreviewer {

    private static final String VALUE_HOLDER_CLASSNAME = "javax.faces.component.ValueHolder"; //$NON-NLS-1$

    // property-settable fields
    protected boolean resetModel = true;
    private boolean bindToParent = false;
    private boolean multiValuedReference = false; // false means selected node is the one to use, true means use parent node

    protected boolean isValidTarget(Node node) {
        if (!(JsfComponentUtil.isJsfTag(node)
        		|| JsfComponentUtil.isConverterTag(node)
        		|| JsfComponentUtil.isValidatorTag(node)
        		|| isFaceletsUITag(node)
        		|| getBindingContext().isSimpleBinding())) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("rawtypes")
    protected void doDataBind() {

        BindingContext context = getBindingContext();
        Element tag = (Element) getTargetNode();
        String attributeName = context.getTargetAttribute();

        IProject project = context.getBeanNode().getPageDataModel().getResource().getProject();
        String jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);

        // The allowsAttribute() check is a hack to prevent this command from setting values on
        // unsupported attributes.  It is used here when the attribute is other than 'value' to
        // allow creating binding expressions for attributes such as 'rendered' or 'disabled'.
        // It is skipped for JSF 2.2 and later.
        if (!JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2") && //$NON-NLS-1$
            !allowsAttribute(tag, attributeName) ) {
            return;
        }

        // if we are in the JSP Relationship Editor and set the parent of tags, then we need to reset the bean model.
        if (resetModel) {
        	BindingUtil.resetModel(tag, context);
        }

        // If there a single property and it isn't a list, then we "reference" that property.
        // Otherwise, there are several possible cases that all result in us "referencing" the
        // bean:
        // * The "parent of selection" case.
        // * The bean has child nodes; but they aren't in the model.
        // * If the bean has no children.
        
        IPageDataNode bindToNode = null;
        String ref = null;
        // getPropertyNames() never returns null, so the null test on the next branch is always
        // true; with zero properties the else branch binds to the bean.
        int numProperties = context.getPropertyNames().length;
        ICodeGenModel model = context.getModel();

        // If there's a single property and it isn't a list, then add the property name.
        if (context.getPropertyNames() != null && numProperties == 1) {
        	// With exactly one property, the bean itself is referenced when binding to the parent
        	// is requested, or when a multi-valued reference targets a bean with a single non-list
        	// child; otherwise the property's full reference is used.
        	if (bindToParent || 
        	    (multiValuedReference && context.getBeanNode().getChildren() != null && context.getBeanNode().getChildren().size() == 1 &&
        	    	!(model.getCodeGenNodes().get(0)).isListNode())) {
        	    ref = context.getBeanName();
        	    bindToNode = context.getBeanNode();
        	}
        	else {
        	    ref = context.getFullPropertyNames()[0];
        	    bindToNode = context.getPropertyNodes()[0];
        	}
        }
        else { // Add the root bean name.
        	IPageDataNode beanNode = context.getBeanNode();
        	// numProperties > 0 keeps the index 0 lookups below in range; a bean with more than
        	// one child and several selected properties is bound as a whole.
        	if( BindingUtil.hasChildren(beanNode) && numProperties > 0 ) { // See if the children have been filtered out or case (1) of "parent of selection"
        		if (beanNode.getChildren().size() > 1) { // Case (1)
        			ref = context.getBeanName();
        			bindToNode = context.getBeanNode();
        		}
        		else {
        			ref = context.getFullPropertyNames()[0];
        			bindToNode = context.getPropertyNodes()[0];
        		}
        	}
        	else { // Filtered out or no children
        		ref = context.getBeanName();
        		bindToNode = context.getBeanNode();
        	}
        }

        // ref is set on every branch, so the attribute is always written unless the bean name
        // resolves to null.
        if (ref != null) {
            if( !multiValuedReference ) {
                tag.setAttribute(attributeName, BindingUtil.makeVbl(ref));
            } else {
                // In the case of multiValuedRererece we know that the attribute is the value of a list / array so
                // make sure the reference is not pointing to a single element of this collection
                tag.setAttribute(attributeName, BindingUtil.makeVbl(BindingUtil.removeLastIndexReference(ref)));
            }
        }

        // If user is editing the 'value' (or similarly named attribute) of a ValueHolder, then
        // update the converter.  There are a few cases where the value attribute can be bound to
        // a converter but aren't actually converters, so we exclude those cases 
        /*
         * Don't set the converter if we are attaching to a select* component.  The converter
         * will be created by one of the sub-items provided as found in the pattern of JSF select*
         * components (where selectItem or selectItems tags are always provided as children of
         * the select component).
         */
        if ("value".equals(context.getTargetAttribute()) && //$NON-NLS-1$
                JsfComponentUtil.checkComponentSuperclass(tag, VALUE_HOLDER_CLASSNAME) &&
                !StringUtil.belongsTo(tag.getLocalName(), BasicTags.SELECT_TAGS) &&
                !"selectBooleanCheckbox".equals(tag.getLocalName())) { //$NON-NLS-1$
            // bindToNode is non-null here because every branch above assigns it alongside ref.
            setConverter(bindToNode);
        }
    }

    public void setMultiValuedReference(boolean multiValued) {
        this.multiValuedReference = multiValued;
    }

    /**
     * When the bound node's adapter names a converter, ensures one matching converter child
     * exists; otherwise removes the existing converter unless it is a convertMask tag.
     */
    private void setConverter(IPageDataNode bindToNode) {
        IJsfDataAdapter dnItemAdapter = (IJsfDataAdapter) bindToNode.getAdapter(IJsfDataAdapter.ADAPTER_KEY);
        if (dnItemAdapter == null) {
            return;
        }

        String converterTaglibUri = null;
        String converterTagName = null;    	
        ITagDefinition converterTag = dnItemAdapter.getConverterTag();
        if (converterTag != null) {
            converterTaglibUri = converterTag.getTaglibUri();
            converterTagName = converterTag.getTagName();
        }

        if (converterTaglibUri != null && converterTagName != null) {
            Document doc = getTargetNode().getOwnerDocument();
            TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
            
            Node existingConverter = findExistingConverter();
            if (existingConverter != null) {
                // If there is already an equivalent converter tag defined on the tag,
                // do not replace it.
                String existingUri = mapper.getUriForPrefix(existingConverter.getPrefix());
                String existingName = existingConverter.getLocalName();
                // An equivalent converter, matched by taglib URI and local name, is kept as is so
                // its attributes are not overwritten.
                if (converterTaglibUri.equals(existingUri) && converterTagName.equals(existingName)) {
                    return;
                }
            }
            
            String prefix = mapper.getPrefixForUri(converterTaglibUri);
            // A null prefix means the taglib is not declared on the page, so a directive must be
            // inserted before the element is created.
            if (prefix == null) {
                // Determine the prefix for the converter.
                if (converterTag != null) {
                    prefix = converterTag.getPreferredPrefix();
                }
                if (prefix == null) {
                    prefix = "fx"; //$NON-NLS-1$
                }
                
                // Check to see that the prefix hasn't been taken; but if a mapping
                // for the URI wasn't found from the mapper, then we know the
                // taglib directive isn't currently defined on the page either.
                while (mapper.getUriForPrefix(prefix) != null) {
                    prefix = prefix + "x"; //$NON-NLS-1$
                }
                
                // Add taglib directive as a separate command
                HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(converterTaglibUri, prefix);
                getDomain().execCommand(cmd);
                // The mapping is recorded right away so later lookups on this document see the new
                // prefix without reparsing.
                mapper.addMapping(prefix, converterTaglibUri);
            }

            Element newConverter = doc.createElement(prefix + ":" + converterTagName); //$NON-NLS-1$
            Map<String, String> converterAttributes = null;
            if (converterTag != null) {
                converterAttributes = converterTag.getAttributes();
            }
            if (converterAttributes != null) {
                Iterator<String> iter = converterAttributes.keySet().iterator();
                while (iter.hasNext()) {
                    String attribute = iter.next();
                    String value = converterAttributes.get(attribute);
                    newConverter.setAttribute(attribute, value);
                }
                
                // Runs after all attributes are copied so cleanup sees the complete set.
                JsfCommandUtil.cleanupNodeAttributes(newConverter);
            }
            
            if (existingConverter != null) {
                // Replacing in place keeps the converter at the old child position instead of
                // moving it to the end.
                existingConverter.getParentNode().replaceChild(newConverter, existingConverter);
            }
            else {
                getTargetNode().appendChild(newConverter);
            }
        }
        else {
            // Remove existing converter as long as it is not a 'convertMask' tag.
            Node existingConverter = findExistingConverter();
            if (existingConverter != null) {
                if (!"convertMask".equals(existingConverter.getLocalName())) { //$NON-NLS-1$
                    existingConverter.getParentNode().removeChild(existingConverter);
                }
            }
        }
    }
    
    /**
     * Returns the first converter tag among the target's direct children, skipping text nodes;
     * deeper descendants are not searched.
     */
    private Node findExistingConverter() {
        Node target = getTargetNode();
        for (Node child = target.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE) {
                continue;
            }
            if (JsfComponentUtil.isConverterTag(child)) {
                return child;
            }
        }
        return null;
    }

    public boolean getMultiValuedReference() {
        return multiValuedReference;
    }

    public void setResetModel(boolean value) {
        this.resetModel = value;
    }

    public void setBindToParent(boolean value) {
        this.bindToParent = value;
    }

    /**
     * Computes the reference that doDataBind would write, without touching the tag, or null when
     * binding is not possible; any exception is logged and gives null.
     */
    public String getCommandPreview() {
        try {
            if (!isValidTarget(getTargetNode())) {
                return null;
            }
    
            BindingContext context = getBindingContext();
            Element tag = (Element) getTargetNode();
            String attributeName = context.getTargetAttribute();
    
            // The allowsAttribute() check is a hack to prevent this command from setting values on
            // unsupported attributes.  It is used here when the attribute is other than 'value' to
            // allow creating binding expressions for attributes such as 'rendered' or 'disabled'.
            if (!allowsAttribute(tag, attributeName)) {
               return null;
            }
    
            // if we are in the JSP Relationship Editor and set the parent of tags, then we need to reset the bean model.
            if (resetModel) {
                // The model reset happens even in preview, so calling this mutates the binding
                // context.
                BindingUtil.resetModel(tag, context);
            }
    
            // If there a single property and it isn't a list, then we "reference" that property.
            // Otherwise, there are several possible cases that all result in us "referencing" the
            // bean:
            // * The "parent of selection" case.
            // * The bean has child nodes; but they aren't in the model.
            // * If the bean has no children.
            String ref = null;
            int numProperties = context.getPropertyNames().length;
            if (context.getPropertyNames() != null && numProperties == 1) {
                ICodeGenModel model = context.getModel();
                if (bindToParent || 
                    (multiValuedReference && context.getBeanNode().getChildren() != null && context.getBeanNode().getChildren().size() == 1 &&
                        !(model.getCodeGenNodes().get(0)).isListNode() )) {
                    ref = context.getBeanName();
                }
                else {
                    ref = context.getFullPropertyNames()[0];
                }
            }
            else { // Add the root bean name.
                IPageDataNode beanNode = context.getBeanNode();
                if( BindingUtil.hasChildren(beanNode) && numProperties > 0 ) { // See if the children have been filtered out or case (1) of "parent of selection"
                    if (beanNode.getChildren().size() > 1) { // Case (1)
                        ref = context.getBeanName();
                    }
                    else {
                        ref = context.getFullPropertyNames()[0];
                    }
                }
                else { // Filtered out or no children
                    ref = context.getBeanName();
                }
            }
    
            return ref;
        } catch (Exception e) {
            JsfPlugin.log(e);
            return null;
        }
    }
    
    private boolean isFaceletsUITag(Node node){
        if(node == null) {
            return false;
        }
        
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(node.getOwnerDocument());
        if(mapper != null ){
            String uri = mapper.getUriForPrefix(node.getPrefix());
            // Tags whose prefix maps to the Facelets namespace count as valid targets.
            if("http://java.sun.com/jsf/facelets".equals(uri)){ //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }
}
