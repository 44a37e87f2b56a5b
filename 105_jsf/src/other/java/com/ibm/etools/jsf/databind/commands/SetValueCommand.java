/*
 * Data binding command that writes a #{...} reference into an attribute of a JSF tag, binding
 * either a single property or the enclosing bean taken from the BindingContext. When the bound
 * attribute is "value", it also adds, replaces or removes a converter child tag according to the
 * bound node's IJsfBindingAdapter, declaring the converter taglib on the page first if no prefix
 * is mapped, and it removes a clientBinder child. setMultiValuedReference takes effect only if it
 * is called before the bind runs.
 */
package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.pagedataview.adapters.IJsfBindingAdapter;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SetValueCommand extends AbstractDataBindCommand {

    /**
     * When true, the trailing index is stripped before writing, e.g. "bean.items[0]" is stored as
     * "#{bean.items}".
     */
    private boolean multiValuedReference = false;
            
    protected boolean isValidTarget(Node node) {
        return JsfComponentUtil.isJsfTag(node);
    }

    /**
     * Returns early if the element does not allow the attribute. With exactly one property name,
     * that property's full reference and node are used. Otherwise, if the bean has children and
     * there are property names, a bean with several children is bound whole and a bean with one
     * child binds its first property. With no children or no property names, the bean itself is
     * bound.
     */
    protected void doDataBind() {
        BindingContext ctx = getBindingContext();
        Element element = (Element) getTargetNode();
        
        String attr = ctx.getTargetAttribute();
        if (!allowsAttribute(element, attr))
            return;
            
        IPageDataNode bindNode = null;
        String reference = null;
        
        int len = ctx.getPropertyNames().length;
        if (ctx == null) {
            element.removeAttribute(attr);
        }
        else if (ctx.getPropertyNames() != null && len == 1) {
            // only one bind property reference
            reference = ctx.getFullPropertyNames()[0];
            bindNode = ctx.getPropertyNodes()[0];
        }
        else {
            // nested construct
            IPageDataNode bean = ctx.getBeanNode();
            if (BindingUtil.hasChildren(bean) && len > 0)  {
                if (bean.getChildren().size() > 1) {
                    reference = ctx.getBeanName();
                    bindNode = ctx.getBeanNode();
                }
                else {
                    reference = ctx.getFullPropertyNames()[0];
                    bindNode = ctx.getPropertyNodes()[0];
                }
                
            }
            else {
                reference = ctx.getBeanName();
                bindNode = ctx.getBeanNode();
            }
        }
        
        if (reference != null) {
            if (!multiValuedReference) 
                element.setAttribute(attr, BindingUtil.makeVbl(reference));
            else {
                String pureRef = BindingUtil.removeLastIndexReference(reference);
                element.setAttribute(attr, BindingUtil.makeVbl(pureRef));
            }

        }

      // if the binding attribute "value", create the associated converter tag if any
      if ("value".equals(ctx.getTargetAttribute())) {
        // Converters are handled only for value holders that are neither select tags nor
        // selectBooleanCheckbox, but the clientBinder child is removed for every "value" binding.
        if (JsfComponentUtil.isValueHolder(element)) {
          if (!(StringUtil.belongsTo(element.getLocalName(), BasicTags.SELECT_TAGS) || "selectBooleanCheckbox".equals(element.getLocalName()))) {          
            setConverter(bindNode);
          }
        }
        removeClientBinderTag(element);
      }

    }
    
    public void setMultiValuedReference(boolean b) {
        multiValuedReference = b;
    }
    
    //---------------------
    // converter stuff
	//---------------------
	private void setConverter(IPageDataNode bindingNode) {
	  // try to get the converter attributes from the adapter service
	  IJsfBindingAdapter binder = (IJsfBindingAdapter) bindingNode.getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
	  if (binder == null) return;
	  // A converter is created only when the adapter supplies both a taglib URI and a tag name;
	  // otherwise the else branch removes an existing one.
	  String uri = binder.getConverterTaglibUri();
	  String tagName = binder.getConverterTagName();
      if (uri != null && tagName != null) {
        // create a converter tag
        Document doc = getTargetNode().getOwnerDocument();
        TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(doc);
        // check if there already is a converter tag:
        Node converterTag = findExistingConverter();
        if (converterTag != null) {
          String existingUri = tpu.getUriForPrefix(converterTag.getPrefix());
          String existingTag = converterTag.getLocalName();
          // An existing converter with the same taglib URI and local name is kept untouched,
          // attributes included.
          if (uri.equals(existingUri) && tagName.equals(existingTag)) return;
        }
		// check if there is a prefix for this tag...
        String prefix = tpu.getPrefixForUri(uri);
        // The prefix search starts at the adapter's preferred prefix, or "fx", and appends x while
        // that prefix is mapped, so a taken "fx" gives "fxx". The mapping is recorded right after
        // the taglib insert so the new prefix resolves at once.
        if (prefix == null) {
          // if not, try the preferred, else default. if that prefix is taken, append an 'x' and retry
          String pref = "fx";
          prefix = binder.getConverterPreferredPrefix();
          if (prefix != null) pref = prefix;
          prefix = pref;
          while (tpu.getUriForPrefix(prefix) != null) prefix = prefix + "x";
          // create taglib insert command
          HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(uri, prefix);
          getDomain().execCommand(cmd);
          tpu.addMapping(prefix, uri);
        }
        // create element        
        Element element = doc.createElement(prefix + ":" + tagName);
        // set the attributes
        Map attrMap = binder.getConverterAttributes();
        // Keys and values are cast to String before they are set; cleanupNodeAttributes then runs
        // on the new element.
        if (attrMap != null) {
          Set keys = attrMap.keySet();
          for (Iterator iter = keys.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            String value = (String) attrMap.get(key);
            element.setAttribute(key, value);
          }
          JsfCommandUtil.cleanupNodeAttributes(element);
        }
        // put it in its place
		if (converterTag != null) {
		  // Replacing keeps the old converter's position; otherwise the new tag becomes the
		  // target's last child.
		  converterTag.getParentNode().replaceChild(element, converterTag);
		}
		else {
          getTargetNode().appendChild(element);
		}
      }
      else {
        // remove existing converter tag unless it's a convertMask
        Node converterTag = findExistingConverter();
        if (converterTag != null) {
          // A convertMask converter stays even when the adapter supplies no converter.
          if ("convertMask".equals(converterTag.getLocalName())) return;
          converterTag.getParentNode().removeChild(converterTag);
        }
      }
	}

	/**
	 * Looks only at direct children of the target, skips text nodes, and returns the first
	 * converter tag.
	 */
	private Node findExistingConverter() {
	  Node kid = getTargetNode().getFirstChild();
	  while (kid != null) {
	  	if (kid.getNodeType() != Node.TEXT_NODE && JsfComponentUtil.isConverterTag(kid))
	  	  return kid;
	  	kid = kid.getNextSibling();
	  }
	  return null;
	}

    //-----------------
    // wf component
    //-----------------
    public static final void removeClientBinderTag(Node node) {
        // Builds the qualified name from the prefix the page maps to the framework taglib URI and
        // removes only the first direct child with that name.
        Node kid = node.getFirstChild();
        String uri = "http://www.ibm.com/jsf/BrowserFramework";
        String prefix = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node)).getPrefixForUri(uri);
        String tagname = new StringBuffer().append(prefix).append(":").append("clientBinder").toString();
        while (kid != null) {
            if (tagname.equals(kid.getNodeName())) {
                node.removeChild(kid);
                break;
            }
            kid = kid.getNextSibling();
        }
    }
}
