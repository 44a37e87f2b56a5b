/*
 * Base for JSTL code generators: it holds the code-generation node being generated and that node's
 * model, and from the node derives the page data node, its binding attribute, the template and
 * taglib prefixes that subclasses and their templates read. setCodeGenNode has to be called first,
 * because the other accessors dereference the stored node and model without checks. State shared
 * between generators is kept in the model's custom properties: a list of issued ids and a map from
 * newly added taglib prefixes to their URIs.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.JSTLInterface;
import com.ibm.etools.webtools.customtag.support.util.internal.TaglibPrefixUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.sed.model.xml.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public abstract class JSTLGeneratorBase implements Generator, JSTLInterface {

    private static final String ID_LIST = "id_list"; //$NON_NLS-1$
    /**
     * Key of the model's custom property where getTaglibPrefix records each prefix it newly
     * mapped, paired with its URI.
     */
    public static final String NEW_TAGLIBS = "new_taglibs"; //$NON_NLS-1$
    private static final String idName = "id";
    private static final int idIndex = 0;

    private ICodeGenNode codeGenNode;
    private ICodeGenModel model;
	public JSTLGeneratorBase(){}
	
	/**
	 * Also caches the node's model; passing null clears both, which TableGenerator does once it
	 * has generated.
	 */
	public void setCodeGenNode(ICodeGenNode node)
	{
		codeGenNode = node;
		if(codeGenNode != null)
			model = node.getCodeGenModel();
		else
			model = null;
	}

    public String getNodeType() {
        return getBindingAttribute().getRuntimeType(getPageDataNode());
    }

    protected IPageDataNode getPageDataNode() {
        return getCodeGenNode().getEnclosedNode();
    }

	protected ICodeGenModel getModel()
	{
		return model;
	}

	/**
	 * Each issued id is appended to a list kept in the model's custom properties, created on first
	 * use, so every generator sharing the model adds to one list.
	 */
	public String getId(String bindingProperty, String defaultID) {
		String id = null;
		List id_list = (List) model.getCustomProperty(ID_LIST);
		if (id_list == null) {
			id_list = new ArrayList();
			model.addCustomProperty(ID_LIST, id_list);
		}
		String proposedID = idName + idIndex;
		id = proposedID;
		id_list.add(id);
		return id;
	}
    
	public String getId() {
		return getBindingAttribute().getName(getPageDataNode());
	}

	/**
	 * Appends 'x' until the prefix maps to no URI in the page; e.g. if "c" and "cx" are taken, "c"
	 * yields "cxx". A free proposal is returned unchanged.
	 */
	private String generateUniquePrefix(TaglibPrefixUtil util, String proposedPrefix) {
		String result = proposedPrefix;
		while (util.getUriForPrefix(result) != null)
			result = result + 'x';
		return result;
	}

	protected IBindingAttribute getBindingAttribute() {
		return (IBindingAttribute) getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
	}
	
	public int getChildCount(){
		return getCodeGenNode().getChildren().size();
	}
	
	protected ICodeGenNode getCodeGenNode()
	{
		return codeGenNode;
	}
	
	protected String getControlId()
	{
		if(codeGenNode != null){
			return codeGenNode.getControlId();
		}
		
		return null;
	}
	
    /**
     * Reuses the prefix already mapped to the URI; otherwise it picks an unused prefix, registers
     * the mapping in the document's prefix utility and records prefix to URI in the model's
     * NEW_TAGLIBS map.
     */
    public String getTaglibPrefix(String uri, String proposedPrefix) {
    	String result = null;
    	Node domNode = getPageDataNode().getDOMNode();
        
    	XMLDocument xmlDocument = null;
    	// The page data node may be the document itself or a node inside it; in both cases the
    	// prefix utility is looked up by the owning XMLDocument.
    	if (domNode.getNodeType() == Node.DOCUMENT_NODE)
    	 	xmlDocument = (XMLDocument)domNode;
    	else
    		xmlDocument = (XMLDocument)domNode.getOwnerDocument();
    	TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(xmlDocument);
    	result = util.getPrefixForUri(uri);
    	if (result == null) {
    		result = generateUniquePrefix(util, proposedPrefix);
    		util.addMapping(result, uri);
    		Map taglibInfo = null;
    		
            taglibInfo = (Map)model.getCustomProperty(NEW_TAGLIBS);
    		if (taglibInfo == null) {
    			taglibInfo = new HashMap();
    			model.addCustomProperty(NEW_TAGLIBS, taglibInfo);
    		}
            taglibInfo.put(result, uri); 
    		
    	}
    	return result; 
    }

	protected IGenerationTemplate getTemplate()
	{
		// Looks the template up under the model's page type and the node's control id.
		return CodeGenerationManager.getTemplateForControl(model.getPageType(), codeGenNode.getControlId());
	}

	/**
	 * Takes the part of the child's reference string between the parent's reference and the
	 * child's name, dropping the dots on both sides; e.g. parent "bean", child "bean.addr.city"
	 * named "city": start 5, end 9, giving "addr". With "bean.city" start 5 exceeds end 4, so the
	 * result is null.
	 */
	protected String getReferenceName(ICodeGenNode parent, ICodeGenNode ccNode)
	{
		String reference = null;
		String sValueBinding = getBindingAttribute().getReferenceString(parent.getEnclosedNode());
        String child = getBindingAttribute().getReferenceString(ccNode.getEnclosedNode());
        int startName = child.indexOf(sValueBinding)+sValueBinding.length() + ".".length();
        int endName = child.indexOf(getBindingAttribute().getName(ccNode.getEnclosedNode())) - ".".length();
        if (startName < endName)
          reference = child.substring(startName, endName);
		return reference;
	}
	
	public abstract String perform(ICodeGenNode node);


	/** The page's prefix of the JSTL core taglib (BeanInterface). */
	public String getJSTLCoreTaglibPrefix() {
		return getTaglibPrefix("http://java.sun.com/jstl/core", "c"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
