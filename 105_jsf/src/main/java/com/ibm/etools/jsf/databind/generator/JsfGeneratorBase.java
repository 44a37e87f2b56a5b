package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.templates.JsfInterface;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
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

import org.eclipse.core.resources.IProject;

/**
 * Holds the node and model for one generation. setCodeGenNode must run before the getters,
 * template lookups and id or prefix helpers are used.
 */
public abstract class JsfGeneratorBase implements Generator, JsfInterface  {
	
	private ICodeGenNode codeGenNode;
	private ICodeGenModel model;
	
	/**
	 *  Clear the cache to release document reference 
	 */
	protected void clear() {
			this.codeGenNode = null;
			this.model = null;
	}
	
	/**
	 * Returns the control id associated with the ICodeGenNode
	 * @return String
	 */
	public String getControlId(){
		
		if (this.codeGenNode != null) {
			return this.codeGenNode.getControlId();
		}
		return null;
	}
	
	/** 
	 * Returns the IPageDataNode associated with the ICodeGenNode
	 * @return IPageDataNode
	 */
	protected IPageDataNode getPageDataNode()
	{
		// Throws NullPointerException if no node has been set, or after clear().
		return this.codeGenNode.getEnclosedNode();
	}

	/**
	 * Returns the data object type for the IPageDataNode enclosed by the ICodeGenNode
	 * @return String
	 */
	protected String getType( ){
			return getBindingAttribute().getRuntimeType( getPageDataNode() );	
	}
	
	

	/**
	 * Returns the jsf project associated with the ICodeGenNode 
	 * @return IProject
	 */
	protected IProject getProject(){
		XMLDocument domDoc = BindingUtil.getDocument(getModel().getRoot().getEnclosedNode()); 
		return JsfProjectUtil.getProjectForPage(domDoc);
	}

	/**
	 * A list node other than the model root generates into its child model. Ids, taglibs, scripts
	 * and stylesheets are then recorded in that child model, not in the parent.
	 */
	public void setCodeGenNode( ICodeGenNode node ) {
		this.codeGenNode = node;
		// We have to operate on the child model for all ListNodes.
		if (node.isListNode() && node != node.getCodeGenModel().getRoot())
			this.model = node.getChildCodeGenModel();
		else
			this.model = node.getCodeGenModel();
	}
	
	public ICodeGenNode getCodeGenNode(){
		return this.codeGenNode;
	}

	/**
	 * Returns the binding attribute from the enclosed IPageDataNode
	 * @return IBindingAttribute
	 */
	protected IBindingAttribute getBindingAttribute( )
	{
		return (IBindingAttribute)this.getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
	}

	protected IBindingAttribute getBindingAttribute( IPageDataNode pdNode )
	{
		return (IBindingAttribute)pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
	}

	protected String getType(ICodeGenNode node ){
		IPageDataNode pdNode = node.getEnclosedNode();
		return getBindingAttribute( pdNode ).getRuntimeType( pdNode );	
	}
	
	protected IGenerationTemplate getTemplate(){
		// The page type comes from the chosen model, which may be the child model for list nodes.
		return CodeGenerationManager.getTemplateForControl( model.getPageType(), codeGenNode.getControlId() );
	}
	protected IGenerationTemplate getTemplate(ICodeGenNode node){
		return CodeGenerationManager.getTemplateForControl( model.getPageType(), node.getControlId() );
	}
	
	protected ICodeGenModel getModel(){
		return this.model;
	}
	
	/**
	 * Generates an ID value based on the tag name. It considers ids currently in use and ids already generated during generation.
	 * @param tagName
	 * @return A unique Id
	 */
	public String getId( String tagName, String tagPrefix ){
		return getId(tagName, tagPrefix, "");
	}
	
	/**
	 * Generates an ID value based on the tag name or the prefix. It considers ids currently in use and ids already generated during generation.
	 * @param tagName
	 * @param prefix
	 * @return A unique Id
	 */
	
	public String getId( String tagName, String tagPrefix, String prefix  ){
		XMLDocument doc = BindingUtil.getDocument(getModel().getRoot().getEnclosedNode());
		IProject project = JsfProjectUtil.getProjectForPage( doc );
		
		List<String> ids = null;
		// The id list is kept on the model, so every generator working on the same model avoids
		// ids handed out earlier in this run as well as ids already in the document.
		ids = (List<String>)model.getCustomProperty( ID_LIST );
		if( ids == null ){
			ids = new ArrayList<String>();
			model.addCustomProperty( ID_LIST, ids );
		}
		String idPrefix;
		// Only the empty string means no prefix was given. An explicit prefix bypasses the
		// tag-based prefix.
		if("".equals(prefix)){
			idPrefix = JsfComponentUtil.getIdPrefix(tagName, tagPrefix, project);
		}else{
			idPrefix = prefix;
		}
			
		String id = JsfComponentUtil.generateUniqueId(doc, idPrefix, ids);
		// The id is recorded right away so the next call cannot produce it again.
		ids.add( id );
		return id;
	}

	/**
	 * Returns the prefix for a given uri if it already exists in the context of the IPageDataNode enclosed in the ICodeGenNode.
	 * Otherwise, the results of the prefix generation algorithm is added to the "new_taglibs" custom property of the
	 * ICodeGenModel.
	 * @param uri
	 * @param prefx
	 * @return the prefix for the given uri
	 */
	public String getTaglibPrefix( String uri, String prefx ) {
		TaglibPrefixUtil taglibUtil = TaglibPrefixUtil.getMapperUtil(BindingUtil.getDocument( getModel().getRoot().getEnclosedNode() ));
		// An existing mapping for the uri is reused, so nothing is added to NEW_TAGLIBS.
		String prefix = taglibUtil.getPrefixForUri(uri);
		if( prefix == null ){
			prefix = generateUniquePrefix( taglibUtil, prefx );
			// The mapping is registered so later calls in this run see the prefix as taken.
			taglibUtil.addMapping(prefix, uri);
			
			Map<String, String> prefixes = null;
			prefixes = (Map<String, String>)model.getCustomProperty( NEW_TAGLIBS );
			if( prefixes == null ){
				prefixes = new HashMap<String, String>();
				model.addCustomProperty( NEW_TAGLIBS, prefixes );
			}
			// The NEW_TAGLIBS map is keyed by prefix, and every prefix put here is unique.
			prefixes.put(prefix, uri);
		}
			
		return prefix;
	}
	
	private String generateUniquePrefix( TaglibPrefixUtil taglibUtil, String prefx ) {
		
		String prefix = prefx;
		String uniquePrefix = prefix;
			// Appends "x" until the prefix is free. For example, if "h" and "hx" are taken, the
			// result is "hxx".
			while( taglibUtil.getUriForPrefix(uniquePrefix) != null  ){
				uniquePrefix = prefix + "x"; //$NON-NLS-1$
				prefix = uniquePrefix;
			}
			return uniquePrefix;
	}
	
	/**
	 * Adds a script reference if one does not already exist to the "new_script_refs" custom property in the ICodeGenModel.
	 * @param script
	 */
	protected void addScript( String script )
	{
		List<String> scripts = null;
		scripts = (List<String>)model.getCustomProperty( NEW_SCRIPT_REFS );
		if( scripts == null ){
			scripts = new ArrayList<String>();
			model.addCustomProperty( NEW_SCRIPT_REFS, scripts );
		}
		// Duplicates are skipped, so each script is referenced only once.
		if( !scripts.contains( script ) ){
			scripts.add( script );
		}
	}

	
	/**
	 * Adds a stylesheet reference if one does not already exist to the "new_stylesheets" custom property in the ICodeGenModel.
	 * @param stylesheet
	 */
	protected void addStylesheet( String stylesheet )
	{
		List<String> stylesheets = null;
		stylesheets = (List<String>)model.getCustomProperty( NEW_STYLESHEETS );
		if( stylesheets == null ){
			stylesheets = new ArrayList<String>();
			model.addCustomProperty( NEW_STYLESHEETS, stylesheets );
		}
		// Duplicates are skipped, so each stylesheet is referenced only once.
		if( !stylesheets.contains( stylesheet ) ){
			stylesheets.add( stylesheet );
		}
	}


	
	protected ICodeGenModel getCodeGenModel(){
		return this.model; 
	}
	
	
	//Generate the text from the corresponding template and place text in the Document
	public abstract String perform( ICodeGenNode node );

}
