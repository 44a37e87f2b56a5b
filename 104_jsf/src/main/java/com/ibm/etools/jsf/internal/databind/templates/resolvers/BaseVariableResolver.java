/*
 * Resolves the values that data-binding templates need for one code-gen node: the bean expression
 * the generated markup wraps, the loop variable name, the action expression and the taglib
 * prefixes. The constructor chooses which code-gen model to work against, and every shared result
 * is stored as a custom property on that model ("new_taglibs", "libraryTags", "new_script_refs",
 * "new_stylesheets", "var_stack"). Other resolvers using the same model therefore see and extend
 * the same collections. getTaglibPrefix looks up or creates a prefix for a taglib URI and queues
 * the library's scripts and stylesheets. setupVarStack must run before popVarStack, and the two
 * calls should be paired around nested generation.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.PathType;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class BaseVariableResolver {

	private ICodeGenNode codeGenNode = null;
	private ICodeGenNode rootCodeGenNode = null;
	/**
	 * Model whose custom properties collect every shared result; chosen once in setCodeGenNode and
	 * not changed afterwards.
	 */
	private ICodeGenModel model = null;
	private String parentBeanName = null;
	private String varAttribute = null;
	private String actionAttribute = null;
	private DataTemplate wrapperTemplate = null;
	private String wrapperValueAttribute = null;
	/**
	 * Stays null until setupVarStack fetches or creates the stack shared through the model's
	 * "var_stack" property.
	 */
	private Stack<String> varStack;
	private boolean useSubmitLabel = false;
	private boolean useDeleteLabel = false;
	private boolean useDefaultButtonLabel = false;

	public BaseVariableResolver(ICodeGenNode node,
			ICodeGenNode rootNode,
			String parentName,
			String var,
			String action) {
		setCodeGenNode(node);
		rootCodeGenNode = rootNode;
		parentBeanName = parentName;
		varAttribute = var;
		actionAttribute = action;
	}
	
	private void setCodeGenNode(ICodeGenNode node) {
		codeGenNode = node;
		// A list node other than its model's root means generation happens inside a repeat, so
		// output belongs to the child model. A root list node, or any non-list node, uses the
		// node's own model.
		if ((node.isListNode()) && (node != node.getCodeGenModel().getRoot())) {
			// resolving within a repeat - use the child codegen model. Keep
			// the child node, set child model
			model = node.getChildCodeGenModel();
		} else {
			// not resolving within a repeat - use the same codegen model as the
			// node
			model = node.getCodeGenModel();
		}

	}	

	/**
	 * Returns the prefix to map the given URI to in the file that contains the
	 * PageDataNode associated with this instance of the BaseVariableResolver
	 * 
	 * @param taglibUri
	 * @param preferredPrefix
	 *            new prefix to use if we determine that there is not already a
	 *            well known prefix for the given URI
	 * @return the prefix to use for the given URI
	 */
	protected String getTaglibPrefix(String taglibUri, String preferredPrefix) {

		// The prefix mapper works on the DOM document that holds the model root's page data node.
		IDOMDocument document = BindingUtil.getDocument(getCodeGenModel().getRoot().getEnclosedNode());
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);

		// The project is taken from the workbench's active editor, whose input must be a file
		// editor input for the cast to succeed.
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		IFileEditorInput input = (IFileEditorInput) editor.getEditorInput();
		IProject project = input.getFile().getProject();
		
		String jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);
		
		// For JSF 2.2 or later, older taglib URIs are replaced first, so the lookup, the new
		// mapping and the recorded taglib all use the replaced URI.
		if( JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2")) { //$NON-NLS-1$
			taglibUri = JsfProjectUtil.replaceOldTaglibs(taglibUri);
		}
		String prefix = mapper.getPrefixForUri(taglibUri);

		// Resources are only queued when no mapping exists yet. Later calls for the same URI find
		// the mapping added below and return early without repeating this work.
		if (prefix == null) {
			// need to create a mapping from the given URI to a prefix and
			// save it for later use
			prefix = generateUniquePrefix(mapper, preferredPrefix);
			mapper.addMapping(prefix, taglibUri);

			Map<String, String> newTaglibs = null;
			// Maps each newly created prefix to its URI, accumulated across all resolvers sharing
			// the model.
			newTaglibs = (Map<String, String>) model.getCustomProperty("new_taglibs");//$NON-NLS-1$
			if (newTaglibs == null) {
				newTaglibs = new HashMap<String, String>();
				model.addCustomProperty("new_taglibs", newTaglibs);//$NON-NLS-1$
			}
			newTaglibs.put(prefix, taglibUri);
			
			addLibraryResources(taglibUri);
		}

		return prefix;
	}
	
	/**
	 * Merges tag names per library URI into the model's "libraryTags" map. For example, an
	 * existing entry "u" -> [a, b] merged with "u" -> [b, c] becomes [a, b, c]. A URI not yet
	 * present stores the given list as is, with no duplicate filtering.
	 */
	public void addLibraryTags(Map<String, List<String>> newTags) {
		Map<String, List<String>> libraryTags = (Map<String, List<String>>) model.getCustomProperty("libraryTags");//$NON-NLS-1$
		if (libraryTags == null) {
			libraryTags = new HashMap<String, List<String>>();
			model.addCustomProperty("libraryTags", libraryTags); //$NON-NLS-1$
		}
		for (String libraryUri : newTags.keySet()) {
			List<String> tags = newTags.get(libraryUri);
			if (libraryTags.containsKey(libraryUri)) {
				List<String> existingTags = libraryTags.remove(libraryUri);
				Iterator<String> i = tags.iterator();
				while(i.hasNext()) {
					String currentTag = i.next();
					if (!existingTags.contains(currentTag)) {
						// Filter out any duplicates that we are trying to add
						existingTags.add(currentTag);
					}
				}
				libraryTags.put(libraryUri, existingTags);
			} else {
				libraryTags.put(libraryUri, tags);
			}
		}
	}
	
	private void addLibraryResources(String taglibUri) {
		// Only the highest version of the library registered under the "JSF" type is consulted,
		// and only the first library entry in its definition, which must therefore exist.
		LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(taglibUri, "JSF"); //$NON-NLS-1$
		if (libraryDef != null) {
			BaseLibraryType tagLibrary = (BaseLibraryType) libraryDef.getLibrary().get(0);
			if (tagLibrary != null) {
				PathType libJsIncludes = tagLibrary.getJsIncludes();
				if (libJsIncludes != null) {
					Iterator<String> libJsIncludePaths = libJsIncludes.getPath().iterator();
					while (libJsIncludePaths.hasNext()) {
						String jsIncludePath = libJsIncludePaths.next();
						addScript(jsIncludePath);
					}
				}
				
				PathType libStylesheetLinks = tagLibrary.getStylesheetLinks();
				if (libStylesheetLinks != null) {
					Iterator<String> libStylesheets = libStylesheetLinks.getPath().iterator();
					while (libStylesheets.hasNext()) {
						String stylesheetPath = libStylesheets.next();
						addStylesheet(stylesheetPath);
					}
				}
			}
		}
	}

	/**
	 * Appends "x" until the mapper has no URI for the candidate. For example, if "h" and "hx" are
	 * both taken, the result is "hxx". A free preferred prefix is returned unchanged.
	 */
	private String generateUniquePrefix(TaglibPrefixUtil mapper, 
			String preferredPrefix) {
		// keep looking until we find a good prefix
		while (mapper.getUriForPrefix(preferredPrefix) != null) {
			preferredPrefix += "x"; //$NON-NLS-1$
		}
		return preferredPrefix;
	}

	protected IBindingAttribute getBindingAttribute() {
		return (IBindingAttribute) getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
	}
	
	/**
	 * Produces the bean expression the template wraps. Without a parent bean, it uses the node's
	 * full reference string with its last index reference removed. With a parent bean, the node is
	 * resolved relative to the root node: the same node yields the parent name, an empty relative
	 * path yields the parent name, and a relative path "items" under parent "bean" yields
	 * "bean.items".
	 */
	protected String computeWrapperValueAttribute() { 
		String parentBeanName = getParentBeanName();
		IPageDataNode pdNode = getPageDataNode();
		IBindingAttribute attr = (IBindingAttribute) pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);

		if (parentBeanName == null) {
			String beanName = attr.getReferenceString(pdNode);
			beanName = BindingUtil.removeLastIndexReference(beanName);
			return beanName;
		} else {
			IPageDataNode refNode = getRootCodeGenNode().getEnclosedNode();
			IPageDataNode dataNode = pdNode;
			if (refNode == dataNode) {
				return parentBeanName;
			} else {
				String beanName = attr.getRelativeReferenceString(refNode, dataNode);
				beanName = BindingUtil.removeLastIndexReference(beanName);
				if ("".equals(beanName)) {
					return parentBeanName;
				} else {
					return new StringBuilder(String.valueOf(parentBeanName)).append(".").append(beanName).toString();
				}
			}
		}

	}

	public void setupVarStack() {
		// The stack is shared through the model so that nested resolvers in one model see the
		// variables already in use above them.
		varStack = (Stack<String>) getCodeGenModel().getCustomProperty("var_stack"); //$NON-NLS-1$
		if (varStack == null) {
			varStack = new Stack<String>();
			getCodeGenModel().addCustomProperty("var_stack", varStack); //$NON-NLS-1$
		}

		// Computing the wrapper value here also caches it, so getWrapperValueAttribute returns
		// this value without recomputing it.
		wrapperValueAttribute = computeWrapperValueAttribute();
		String newVar = BindingUtil.computeVarAttribute(wrapperValueAttribute, varStack);
		// Pushed so that inner resolvers see this variable until popVarStack removes it.
		varStack.push(newVar);
		setVar(newVar);
	}
	
	public void popVarStack() {
		// Pops whatever is on top of the shared stack. This is this resolver's variable only if
		// inner resolvers have already popped their own.
		varStack.pop();
	}
	
	private void addScript(String uri) {
		List<String> scriptRefs = (List<String>) model.getCustomProperty("new_script_refs"); //$NON-NLS-1$
		if (scriptRefs == null) {
			scriptRefs = new ArrayList<String>();
			model.addCustomProperty("new_script_refs", scriptRefs); //$NON-NLS-1$
		}
		// Each script path is recorded once per model, even when several libraries list it.
		if (!scriptRefs.contains(uri)) {
			// Don't store the same uri more than once
			scriptRefs.add(uri);
		}
	}
	
	private void addStylesheet(String cssName) {
		List<String> stylesheets = (List<String>) model.getCustomProperty("new_stylesheets"); //$NON-NLS-1$
		if (stylesheets == null) {
			stylesheets = new ArrayList<String>();
			model.addCustomProperty("new_stylesheets", stylesheets); //$NON-NLS-1$
		}
		// Stylesheet paths are likewise recorded once per model.
		if (!stylesheets.contains(cssName)){
			stylesheets.add(cssName);
		}
	
	}

	// Getters

	protected IPageDataNode getPageDataNode() {
		return codeGenNode.getEnclosedNode();
	}

	public ICodeGenNode getCodeGenNode() {
		return codeGenNode;
	}
	
	public ICodeGenModel getCodeGenModel() {
		return model;
	}

	protected ICodeGenNode getRootCodeGenNode() {
		return rootCodeGenNode;
	}

	protected String getParentBeanName() {
		return parentBeanName;
	}

	public String getVar() {
		return varAttribute;
	}

	protected DataTemplate getWrapperTemplate() {
		return wrapperTemplate;
	}

	protected String getAction() {
		return actionAttribute;
	}
	
	public String getWrapperValueAttribute() {
		// Computed lazily on first call unless setupVarStack has already filled it. A null result
		// is recomputed on every call.
		if (wrapperValueAttribute == null) {
			wrapperValueAttribute = computeWrapperValueAttribute();
		}
		return wrapperValueAttribute;
	}

	// Setters

	public void setWrapperTemplate(DataTemplate wrapperTemplate) {
		this.wrapperTemplate = wrapperTemplate;
	}

	protected void setRootCodeGenNode(ICodeGenNode rootNode) {
		rootCodeGenNode = rootNode;
	}
	
	protected void setParentBeanName(String parent) {
		parentBeanName = parent;
	}
	
	protected void setVar(String var) {
		varAttribute = var;
	}

	public boolean isUseSubmitLabel() {
		return useSubmitLabel;
	}
	
	public void setUseSubmitLabel(boolean useSubmitLabel) {
		this.useSubmitLabel = useSubmitLabel;
	}

	public boolean isUseDeleteLabel() {
		return useDeleteLabel;
	}
	
	public void setUseDeleteLabel(boolean useDeleteLabel) {
		this.useDeleteLabel = useDeleteLabel;
	}

	public boolean isUseDefaultButtonLabel() {
		return useDefaultButtonLabel;
	}

	public void setUseDefaultButtonLabel(boolean useDefaultButtonLabel) {
		this.useDefaultButtonLabel = useDefaultButtonLabel;
	}

	public void setAction(PageActionNode node) {
		// The action expression is taken from the action node's binding adapter. A null node
		// clears the action.
		if ( node!=null ){
			IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			actionAttribute = attr.getReferenceString(node);
		} else {
			actionAttribute = null;
		}
	}
}
