/*
 * Supplies cooperative-portlet dialogs with Struts actions, taken either from the JSP page being
 * edited or from the project's Struts configuration. The factory applies only when the JSP model
 * declares the struts-html tag library, and it keeps one provider per module and model pair. The
 * provider's input is the list of prefixed form elements that carry an action attribute when that
 * prefix is found, and the module itself otherwise. Its content provider then shows either those
 * forms as a flat list or the project's Struts modules, each expanding to its non-wildcard action
 * mappings. The label, action-string and form-property methods accept both shapes: DOM form
 * elements and mapping links.
 */
package com.ibm.etools.portlet.cooperative.dialogs.ext;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.strutsconfig.validator.ValidateUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsActionProviderFactory implements ActionProviderFactory {
	
	/**
	 * Provider handed out last, with the module and model it was built for; getActionProvider
	 * compares against these to decide whether it can be reused.
	 */
	private ActionProvider provider;
	private IVirtualComponent module;
	private IDOMModel model;
	
	/**
	 * Non-static so it can call the factory's getStrutsHtmlPrefix; its own module and model fields
	 * shadow the factory's and are the ones every method here reads.
	 */
	public class StrutsActionProvider implements ActionTreeProvider {
		private ILabelProvider labelProvider;
		private ITreeContentProvider contentProvider;
		protected IVirtualComponent module;
		protected IDOMModel model;
		
		
		public StrutsActionProvider(IVirtualComponent module,IDOMModel model) {
			this.module = module;
			this.model = model;
		}

		/**
		 * Returns a List of form elements whenever the model has a Struts HTML prefix, even an
		 * empty list if no form has an action; only a null model, a null document or a missing
		 * prefix falls back to the module. With prefix "html" it searches for elements named
		 * "html:form".
		 */
		public Object getInput() {
			if(model!=null) {
				Document doc = model.getDocument();
				if(doc!=null) {
					String prefix = getStrutsHtmlPrefix(model);
					if(prefix!=null) {
						List list = new ArrayList();
						NodeList nl = doc.getElementsByTagName(prefix + ':'+"form");
						for(int i=0;i<nl.getLength();i++) {
							Node n = nl.item(i);
							if(n.getNodeType()==Node.ELEMENT_NODE) {
								// Forms without an action attribute are left out, since getText
								// and getActionString read that attribute.
								if( ((Element)n).hasAttribute("action") )
									list.add(n);
							}
						}
						return list;
					}
				}
			}
			return module;
		}

		public boolean isActionAvailable() {
			if( module!=null && module.exists() ) {
				return true;
			}
			return false;		}

		public ILabelProvider getLabelProvider() {
			if(labelProvider==null) {
				// Created once and reused; the icon depends only on the element's kind: form
				// elements and mapping links get the action-mapping icon, and module-name strings
				// get the module icon.
				labelProvider = new LabelProvider() {
					public Image getImage(Object element){
						Image result = null;
						if(element instanceof Element) {
							return Images.getActionMapping16();
						} else if(element instanceof ILink) {
							return Images.getActionMapping16();
						} else if(element instanceof String) {
							return Images.getModule16();
						}
						return result;
					}
	
					public String getText(Object element){
						if(element instanceof Element) {
							if(((Element)element).hasAttribute("action"))
								return ((Element)element).getAttribute("action");
						} else if(element instanceof ILink) {
							return ((ILink)element).getName();
						} else if(element instanceof String) {
							String result = (String)element;
							// The empty module name is shown as the localized default-module
							// label.
							if(result.length() == 0){
								return CooperativeUI._UI_default_module;
							}
							return result;
						}
						// Also reached by a form element that lacks an action attribute.
						return ""; //$NON-NLS-1$
					}
					
				};
			}
			return labelProvider;
		}

		public ITreeContentProvider getContentProvider() {
			if(contentProvider==null) {
				contentProvider = new ITreeContentProvider() {
					/**
					 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
					 */
					public void dispose() {
					}

					/**
					* @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
					*/
					public Object[] getChildren(Object parentElement){
	
						try{
						// Only module names (the Strings produced by getElements) have children;
						// forms and mapping links are leaves and get null.
						if(parentElement instanceof String){
							//Action lists are always under modules
							List<ILink> actionMappingsWithoutWildCards = new ArrayList<ILink>();
							// Uses the module field, which getElements may have replaced with the
							// viewer's input.
							Set<ILink> configFiles = StrutsReferencesUtil.getStrutsConfigFilesInAModule(module.getProject(), parentElement.toString(),new NullProgressMonitor());
							List<ILink> actionMappings = new ArrayList<ILink>();
							for(ILink cf: configFiles){
								//Keep strut config file push to list of actionMappings
								actionMappings.addAll(StrutsSearchUtil.getAllActionMappingsInStrutsConfigFile(cf.getContainer().getResource(),new NullProgressMonitor()));
							}
							for(ILink amp: actionMappings){
								// Mappings whose path contains wildcard characters are dropped;
								// getActionString later turns the names of the kept mappings into
								// URLs.
								if(!ValidateUtil.mappingPathHasWildcardCharacters(amp.getName())){
									actionMappingsWithoutWildCards.add(amp);
								}
							}
							return actionMappingsWithoutWildCards.toArray();
	
						}
						}catch(ReferenceException e){
							PortletDesignTimePlugin.getLogger().log(e);
							// A failed lookup is logged and reported as null rather than as an
							// empty array.
							return null;
						}
						return null;
					}

					/**
					* @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
					* Action definitions do not have a parent though this could return the web prject
					*/
					public Object getParent(Object element){
						return null;
					}

					/**
					* @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
					*/
					public boolean hasChildren(Object element){
						if(element instanceof String){
							// Expands the module fully just to learn whether it has any mapping,
							// so each call repeats the config-file search.
							if(getChildren(element).length > 0) return true;
							return false;
						}
						return false;
					}

					/**
					* @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
					*/
					public Object[] getElements(Object inputElement){
						// A List is the form-element input from getInput, shown flat.
						if(inputElement instanceof List) 
							return ((List)inputElement).toArray();
						if(inputElement instanceof IVirtualComponent) {
							// Records the viewer's input as the provider's module so that
							// getChildren searches the same project.
							module = (IVirtualComponent)inputElement;
							
							Set<String> mods;
							try {
								mods = StrutsReferencesUtil.getModulesForProject(module.getProject(),null);
							}
							catch(ReferenceException e){
								e.printStackTrace();
								PortletDesignTimePlugin.getLogger().log(e);
								// On failure the tree shows no modules instead of failing.
								mods=Collections.emptySet();
							}							
							String[] modules = mods.toArray(new String[mods.size()]);
							return (modules == null) ? new Object[0] : (Object[]) modules;
						}
						
						// Any other input yields null.
						return null;
					}

					public void inputChanged(Viewer viewer, Object oldInput, Object newInput){
					}


				};
			}
			return contentProvider;
		}

		/**
		 * Walks from the node up through its ancestors and stops at the nearest enclosing prefixed
		 * form, which is returned only if it has an action attribute; an outer form is never
		 * considered. Returns null when there is no prefix or no enclosing form.
		 */
		public Object getAction(Node node) {
			String prefix = getStrutsHtmlPrefix(model);
			if(prefix==null) return null;
			
			String formName = prefix + ':'+"form";
			Node n = node;
			while(n!=null) {
				if(n.getNodeType()==Node.ELEMENT_NODE && formName.equals(n.getNodeName())) {
					Element form = (Element)n;
					if(form.hasAttribute("action")) {
						return form;
					} else {
						break;
					}
				}
				n = n.getParentNode();
			}
			return null;
		}

		public String getActionString(Object object) {
			if(object instanceof Element) {
				if(((Element)object).hasAttribute("action")) {
					return ((Element)object).getAttribute("action");
				}
			} else if(object instanceof ILink) {
				// Mapping names become Struts URLs, so a mapping named "/login" yields
				// "/login.do"; form elements yield their action attribute as written.
				return ((ILink)object).getName() + ".do";
			}
			return null;
		}

		public List getParameterString(Object object) {
			if(object instanceof Element) {
				Element element = (Element)object;
				Node n = element;
				while(n != null){
					// Checks the element itself first and then its ancestors for a node name
					// ending in "form", which the prefixed form tag satisfies. The document node's
					// name does not match, so the loop ends at the root and returns null. Links
					// and other objects also give null.
					if(n.getNodeName().endsWith("form")){
						return getInputProperties(element);
					}
					n = n.getParentNode();
				}
				return null;
			}
			return null;
		}

		/**
		 * Collects the property attribute of every prefixed text tag below the form, in document
		 * order; with prefix "html" the only tag name matched is "html:text". Returns null when
		 * there is no prefix.
		 */
		public List getInputProperties(Element form) {
			String prefix = getStrutsHtmlPrefix(model);
			if(prefix==null) return null;
			List inputNameList = new ArrayList();
			inputNameList.add(prefix + ':'+"text");
			List inputList = new ArrayList();
			Node n = form.getFirstChild();
			while(n!=null) {
				getInputProperties(n, inputNameList, inputList);
				n = n.getNextSibling();
			}
			return inputList;
		}

		/**
		 * Recursive helper that appends into inputList. A matching element is recorded and its own
		 * children are not searched, while any other element is descended into. Non-element nodes
		 * are ignored.
		 */
		public void getInputProperties(Node node, List inputNameList, List inputList) {
			if(node.getNodeType()!=Node.ELEMENT_NODE) return;
			Element element = (Element)node;
			for(int i=0;i<inputNameList.size();i++) {
				if(inputNameList.get(i).equals(node.getNodeName()) && element.hasAttribute("property")) {
					inputList.add(element.getAttribute("property"));
					return;
				}
			}
			Node n = node.getFirstChild();
			while(n!=null) {
				getInputProperties(n, inputNameList, inputList);
				n = n.getNextSibling();
			}
		}
		
		public Object getActionObject(String string) {
			// Passes the string through unchanged.
			return string;
		}

		public boolean isActionObject(Object object) {
			if( !(object instanceof Element)&&!(object instanceof ILink)
			   ) {
				return false;
			}
			return true;
		}

		public void release() {
		}
		public void setCooperativeType(boolean isTarget) {
			//don't really need the action to know what type of cooperative its working on
		}
		public boolean isActionNameParameterAvailable() {
			// The action name parameter is offered only for projects that DesignTimeUtil does not
			// report as WP portlet projects. This matches getRecommendedActionNameParameter, which
			// suggests "spf_strutsAction" in that case and null otherwise.
			return !DesignTimeUtil.isWPPortletProject(module);
		}
		public String getRecommendedActionNameParameter() {
			return DesignTimeUtil.isWPPortletProject(module) ? null : "spf_strutsAction" ;
		}
	}

	
	/**
	 * Reuses the cached provider when both module and model are the same instances as last time
	 * (identity, not equals), only updating its cooperative type. Otherwise it releases the old
	 * provider and builds a new one for the pair. A null module returns null and leaves the cache
	 * untouched.
	 */
	public ActionProvider getActionProvider(IVirtualComponent module, IDOMModel model, Object defaultInput, boolean isTarget) {
		if(module != null) {
			
			if(this.module==module&&this.model==model&&provider!=null) {
				provider.setCooperativeType(isTarget);
				return provider;
			} 
			
			if(provider!=null) {
				provider.release();
			}
			provider = new StrutsActionProvider(module,model);
			this.module = module;
			this.model = model;
			return provider;
		} else {
			return null;
		}
	}

	public boolean isFactoryFor(IDOMModel model) {
		if(getStrutsHtmlPrefix(model)==null) return false;
		return true;
	}
	
	/**
	 * Returns the prefix of the first taglib directive whose URI is exactly
	 * "/WEB-INF/struts-html.tld"; a null model or no such directive gives null. isFactoryFor and
	 * every provider method that builds tag names depend on this.
	 */
	protected String getStrutsHtmlPrefix(IDOMModel model) {
		if(model==null) return null;
		Object[] objs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		for(int i=0,len=objs.length;i<len;i++) {
			ITaglibDirective taglib = (ITaglibDirective)objs[i];
			if(taglib.getURI().equals("/WEB-INF/struts-html.tld")) {
				return taglib.getPrefix();
			}
		}
		return null;
	}
	
}
