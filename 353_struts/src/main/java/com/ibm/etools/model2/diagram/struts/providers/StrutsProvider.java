/*
 * Static helpers for a Struts web diagram: they recognise diagram elements by comparing their type
 * strings, work out which Struts module a node belongs to, and decide whether an item's edge may
 * point at a given target when edges are created or re-pointed. Module names come from a node
 * property for action mappings and diagrams, and from the page's folder below the web root for web
 * pages; the target checks in turn build on those names. Adapter classes are looked up by name on
 * first use and cached in static fields that several methods share. The class itself offers no
 * service operations.
 */
package com.ibm.etools.model2.diagram.struts.providers;

import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.emf.impl.MDiagramImpl;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Extends the web-page helpers so that web-page handles, page files, virtual components and link
 * compartments come from the superclass, while this class adds the Struts action, forward,
 * exception and form types on top.
 */
public class StrutsProvider extends WebProvider {

	/**
	 * Set on first use by getDuplicateIndex and then reused; it is the adapter key for the link
	 * handle of each item.
	 */
	static private Class strutsLinkHandleClass;
	/**
	 * Counts how many items placed before this one in its compartment's sorted order have the same
	 * type and a link target equal to target (two null targets count as equal). For example, with
	 * sorted items A(type X, target T), B(type Y), C(type X, target T), D(type X, target T),
	 * calling it for D with T returns 2. The item's container must be a Compartment. If the item
	 * is not in the sorted list, every matching item is counted.
	 */
	public static int getDuplicateIndex(Item item, IHandle target) {
		int ret = 0;
		Compartment c = (Compartment) item.eContainer();
		List sorted = c.getSortedItems();
		Iterator iter = sorted.iterator();
		while (iter.hasNext()) {
			Item otherItem = (Item) iter.next();
			if (otherItem == item)
				break;
			if (item.getType().equals(otherItem.getType())) {
					// Looks the class up only once; a failed lookup is rethrown as
					// NoClassDefFoundError, so callers see an Error rather than a checked
					// exception.
					if (strutsLinkHandleClass == null) {
						try {
							strutsLinkHandleClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
						} catch (ClassNotFoundException x) {
							throw new NoClassDefFoundError(x.getMessage());
						}
					}
					StrutsLinkHandle handle = 
					    (StrutsLinkHandle) otherItem.getAdapter(strutsLinkHandleClass);
					IHandle otherTarget = handle.getTarget();
					if (Model2Util.isEqualOrBothNull(target, otherTarget)) {
						ret++;
					}
			}
		}
		return ret;
	}
    
	/**
	 * Returns the first compartment of the node whose type is the forwards compartment, or null if
	 * the node has none.
	 */
	public static Compartment getForwardsCompartment(MNode n) {
		List l = n.getCompartments();
		Iterator iter = l.iterator();
		while(iter.hasNext()) {
			Compartment cmpmt = (Compartment) iter.next();
			if(isForwardsCompartment(cmpmt)) {
				return cmpmt;
			}
		}
		return null;
	}

	/**
	 * Cached adapter keys, filled in on first use and shared by every method below that looks up
	 * an action mapping handle or an MNode.
	 */
	private static Class actionMappingHandleClass;
	private static Class mNodeClass;
    /**
     * Tries the web-page handle first and uses the action mapping adapter only when that gives
     * null and the element is an action mapping node; any other element yields null.
     */
    static public IHandle getHandleForNode(CommonElement n) {
        //Test for a WebPageNode
        IHandle result = com.ibm.etools.model2.diagram.web.providers.WebProvider.getHandleForNode(n);
        if (result == null && isActionMapping(n)) {
    		if (actionMappingHandleClass == null) {
    			try {
    				actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
    			} catch (ClassNotFoundException x) {
    				throw new NoClassDefFoundError(x.getMessage());
    			}
    		}
            result = (IHandle)
                n.getAdapter(actionMappingHandleClass);
        }
        return result;
    }
    /**
     * Never returns null: each branch ends with a string, and "" stands for the default module or
     * for no match.
     */
    static public String getModuleName(CommonElement n) {
        String result = "";
        if (isActionMapping(n) || isDiagram(n)) {
            // Action mappings and diagrams store their module as a property; a missing or empty
            // value becomes "".
            result = getStringProperty("struts.module.name.key", n); //$NON-NLS-1$
            if(result == null || result.length()==0) {
                result = "";
            }
        } else if (isWebPageNode(n)) {
        	//The module of a page is the configured module whose path equals the page's folder below the web root
        	MNode node = (MNode) n;
        	// Worked example: web root /Proj/WebContent and page /Proj/WebContent/admin/page.jsp
        	// give the parent folder /Proj/WebContent/admin; the two shared first segments are
        	// removed, leaving "admin", which becomes "/admin" and is the result only if "/admin"
        	// is a configured module.
        	String[] allModules = ConfigFileIdentifierQuizMaster.getAllConfiguredStrutsModuleNamesForComponent(Model2Util.findComponent(getProjectForElement(n)));
        	IFile targetFile = getFileForNode(node);
        	IVirtualComponent component = getVirtualComponent(n);
        	IPath webRoot = null;
        	IPath targetPath = null;
        	webRoot = Model2Util.getWorkspaceRelativeDocRootPath(component);
        	if (webRoot != null && targetFile != null) {
        		targetPath = targetFile.getFullPath();
        		if (targetPath != null) {
	        		if (targetPath.segmentCount() > 0) {
	        			// Drops the file name so that only the folder holding the page is compared
	        			// with module names.
	        			targetPath = targetPath.removeLastSegments(1);
	        		}
	        		//Remove the web root
	        		int matchingSegs = webRoot.matchingFirstSegments(targetPath);
	        		targetPath = targetPath.removeFirstSegments(matchingSegs);
	        		String targetFolder = targetPath.toString();
        			if (allModules != null && targetFolder != null) {
        				// A page directly in the web root leaves an empty folder, which gets no
        				// slash and so matches only a module named "".
        				if (!targetFolder.equals("") && !targetFolder.startsWith("/"))  { //$NON-NLS-1$ //$NON-NLS-2$
        					targetFolder = "/" + targetFolder; //$NON-NLS-1$
        				}
	        			boolean matched = false;
	        			// The comparison is exact and case-sensitive; a page in a subfolder of a
	        			// module, such as /admin/sub, does not match "/admin".
	        			for (int i=0; i < allModules.length;i++) {
	        				String m = allModules[i];
	        				if (m.equals(targetFolder)) {
	        					matched = true;
	        					result = targetFolder;
	        					break;
	        				}
	        			}
	        			if (!matched) {
	        				//Doesn't belong to a module defined in the struts config file
	        				result = "";
	        			}
	        		} else {
	        			result = "";
	        		}
        		} else {
        			result = ""; //$NON-NLS-1$
        		}
        	} else {
    			result = ""; //$NON-NLS-1$
        	}
        } 
        return result;
    }
    /**
     * Reads the action name property of the element; this may be null when the property is not
     * set.
     */
    static public String getName(CommonElement n) {
        return getStringProperty("struts.action.name.key", n); //$NON-NLS-1$
    }

    //Get the struts config file for this module
    static public IFile getStrutsConfigFile(CommonElement node) {
        String module = ""; //$NON-NLS-1$
        if (node instanceof MNode) {
            module = getModuleName(((MNode)node).getParent());
        }
        IFile[] files = 
            ConfigFileIdentifierQuizMaster
                .getStrutsConfigFilesForModule(getVirtualComponent(node), module);
        if (files.length > 0) {
            return files[0];
        } 
        return null;
    }
    /**
     * True only for an action mapping handle that is neither a forward nor an include. The handle
     * is taken from the adaptable directly or, failing that, from the MNode it adapts to; if
     * neither gives a handle, the result is false.
     */
    static public boolean isActionClassPresent(IAdaptable adaptable) {
    	if (actionMappingHandleClass == null) {
    		try {
    			actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
    		} catch (ClassNotFoundException x) {
    			throw new NoClassDefFoundError(x.getMessage());
    		}
    	}
    	ActionMappingHandle handle = (ActionMappingHandle) adaptable.getAdapter(actionMappingHandleClass);
    	if (handle == null){
    		/*
    		 * Try to get the handle through the node the adaptable adapts to
    		 */
    		if(mNodeClass == null){
    			try{
    				mNodeClass = Class.forName("com.ibm.etools.diagram.model.internal.emf.MNode"); //$NON-NLS-1$
    			}catch(ClassNotFoundException x){
    				throw new NoClassDefFoundError(x.getMessage());
    			}
    		}
    		// Used when the adaptable is a wrapper, such as an edit part, that adapts to the
    		// diagram node rather than to the handle.
    		MNode node = (MNode)adaptable.getAdapter(mNodeClass);
    		if(node!=null){
        		if (actionMappingHandleClass == null) {
        			try {
        				actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
        			} catch (ClassNotFoundException x) {
        				throw new NoClassDefFoundError(x.getMessage());
        			}
        		}    			
    			handle = (ActionMappingHandle) node.getAdapter(actionMappingHandleClass);
    		}
    	}
    	if (handle != null) {
    		if (!(handle.isForward() || handle.isInclude())) {
    			return true;
    		}
    	}
    	return false;
        
    }
    /**
     * Both names come from getModuleName and so are never null, which makes the equals call on
     * actionModule safe.
     */
    static public boolean isActionInDiagramModule(MNode actionMapping) {
        
        //Note, if the properties are not filled in, this will erroneously return true.
        String actionModule = getModuleName(actionMapping);
        String diagramModule = getModuleName(actionMapping.getParent());
        if (actionModule.equals(diagramModule)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Like the other is... checks below, this compares the element's type string exactly and
     * returns false for null.
     */
    static public boolean isActionInputEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.ActionInput".equals(n.getType());
    }
    /**
     * The Object forms accept anything and return false for values that are not TypedElements, so
     * callers can pass raw selections or request ends.
     */
    static public boolean isActionInputItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(n.getType());
    }
    static public boolean isActionMapping(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(n.getType());
    }
    static public boolean isExceptionEdge(TypedElement n) {
        if (n == null) return false;
        return isGlobalExceptionEdge(n) || isLocalExceptionEdge(n);
    }
    /**
     * Needs no null check of its own because both delegates return false for null.
     */
    static public boolean isExceptionItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        return isLocalExceptionItem(n) || isGlobalExceptionItem(n);
    }
    static public boolean isFormBeanItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(n.getType());
    }
    static public boolean isForwardEdge(TypedElement n) {
        if (n == null) return false;
        return isGlobalForwardEdge(n) || isLocalForwardEdge(n);
    }
    /**
     * Covers local and global forwards only; static forwards have their own checks.
     */
    static public boolean isForwardItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        return isLocalForwardItem(n) || isGlobalForwardItem(n);
    }
    static public boolean isForwardsCompartment(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(n.getType());
    }
    static public boolean isGlobalActionMapping(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(n.getType());
    }
    static public boolean isGlobalExceptionEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.GlobalException".equals(n.getType());
    }
    static public boolean isGlobalExceptionItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(n.getType());
    }
    static public boolean isGlobalForwardEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.GlobalForward".equals(n.getType());
    }
    static public boolean isGlobalForwardItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(n.getType());
    }
    static public boolean isHtmlFormEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.StrutsFormLink".equals(n.getType());
    }
    static public boolean isHtmlFormItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(n.getType());
    }
    static public boolean isHtmlLinkEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.StrutsLink".equals(n.getType());
    }
    static public boolean isHtmlLinkItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(n.getType());
    }
    static public boolean isLocalExceptionEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.LocalException".equals(n.getType());
    }
    static public boolean isLocalExceptionItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(n.getType());
    }
    static public boolean isLocalForwardEdge(TypedElement n) {
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.LocalForward".equals(n.getType());
    }
    static public boolean isLocalForwardItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return "com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(n.getType());
      }
      static public boolean isStaticForwardEdge(TypedElement n) {
          if (n == null) return false;
          return "com.ibm.etools.model2.diagram.struts.StaticForward".equals(n.getType());
      }  
      static public boolean isStaticForwardItem(Object o) {
          TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
          if (n == null) return false;
          return "com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(n.getType());
      }
      static public boolean isStaticIncludeEdge(TypedElement n) {
          if (n == null) return false;
          return "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(n.getType());
      }
      static public boolean isStaticIncludeItem(Object o) {
          TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
          if (n == null) return false;
          return "com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(n.getType());
      }
      /**
       * True for any of the seven Struts edge kinds: action input, forward, exception, form, link,
       * static forward and static include.
       */
      static public boolean isStrutsEdge(TypedElement n) {
        if (n == null) return false;
        return isActionInputEdge(n)
            || isForwardEdge(n) 
            || isExceptionEdge(n) 
            || isHtmlFormEdge(n) 
            || isHtmlLinkEdge(n) 
            || isStaticForwardEdge(n)
            || isStaticIncludeEdge(n);
    }    
    /**
     * The item counterpart of isStrutsEdge; form bean items are not included in this set.
     */
    static public boolean isStrutsItem(Object o) {
        TypedElement n = o instanceof TypedElement ? (TypedElement) o : null;
        if (n == null) return false;
        return isForwardItem(n)
            || isExceptionItem(n)
            || isHtmlLinkItem(n)
            || isHtmlFormItem(n)
            || isStaticIncludeItem(n)
            || isStaticForwardItem(n)
            || isActionInputItem(n);
    }
    /**
     * Returns true whenever no rule below rejects the target: a null target, a non-wildcard source
     * pointing at a web page, and non-exception items pointing at an action mapping are all
     * accepted. Rejections happen only in the wildcard branch and for exception items whose module
     * differs from the target's.
     */
    static public boolean isValidStrutsItemTarget(
            Item source, MNode target, boolean existingEdgeTargetSame) {
        
        /* For a source node whose action name has wildcards, the item's target path is
         * only checked against the target when existingEdgeTargetSame is set.
         */
        
        
        if (target != null) {
	        MNode node = source.getNode();
    		if (actionMappingHandleClass == null) {
    			try {
    				actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
    			} catch (ClassNotFoundException x) {
    				throw new NoClassDefFoundError(x.getMessage());
    			}
    		}
	        // The source item's node is asked for its action mapping handle; a null handle skips
	        // the wildcard branch.
	        ActionMappingHandle sourceNodeHandle = (ActionMappingHandle) node.getAdapter(actionMappingHandleClass);
	    	
	        if (sourceNodeHandle != null && new ActionMappingWildcardUtil(sourceNodeHandle.getName()).actionHasWildcards()){
	        	// The item's stored target path has the action servlet mapping pattern removed
	        	// before it is compared with page paths or action names.
	        	String target2 = StrutsActionItemWildcardUtil.getItemTargetPath(source);
	        	String pattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(getVirtualComponent(source)); 
	        	target2 = StrutsUtil.removePattern(pattern, target2);
				// When the flag is not set, a wildcard source accepts any target without comparing
				// paths.
				if (!existingEdgeTargetSame) {
					return true;        
	            }
	            
	            // A null or empty path counts as not an action path, so it can match neither
	            // branch below and ends in false.
	            boolean sourceItemTargetsMapping = targetPathIsAnActionPath(target2);
	            
	            if (isWebPageNode(target) && !sourceItemTargetsMapping) {
	                //Verify target location is the same
	            	IFile targetFile = getFileForNode(target);
	            	String targetLocation = targetFile.getFullPath().toString();
	    			// A suffix match: a page file at /Proj/WebContent/pages/a.jsp matches the item
	    			// path /pages/a.jsp.
	    			if(target2 != null && targetLocation != null && targetLocation.endsWith(target2)){
	    			   return true;
	    			} 
	    			return false;	            	
	            } else if (isActionMapping(target) && sourceItemTargetsMapping) {
	            	// An action target matches only when it is in the source node's module and its
	            	// action name equals the pattern-stripped item path exactly.
	            	String targetMappingTarget = getName(target);
	            	String targetModuleName = getModuleName(target);
	            	String sourceItemModule = getModuleName(source.getNode());
	                if (targetModuleName != null && targetModuleName.equals(sourceItemModule)) {
		                if (targetMappingTarget != null && targetMappingTarget.equals(target2)) {		                	
		                    return true;
		                } 
		                return false;	                    
	                }

	                return false;
	            } 
	            return false;
	        } else if (isActionMapping(target)) {
	            // A local exception may point only at an action mapping in the same module as its
	            // own action node.
	            if (source.getType().equals("com.ibm.etools.model2.diagram.struts.LocalExceptionItem")) {
                    String targetModuleName = getModuleName(target);
                    String sourceModuleName = getModuleName(source.getNode());
                    return targetModuleName.equals(sourceModuleName);
	            } else if (source.getType().equals("com.ibm.etools.model2.diagram.struts.GlobalExceptionItem")) {
	                String targetModuleName = getModuleName(target);
	                String sourceModuleName = null;
	                // A global exception item's node is assumed to sit directly in the diagram,
	                // and the module is read from the diagram's own properties; a missing property
	                // means the default module "".
	                MDiagramImpl root = (MDiagramImpl) source.getNode().eContainer();
	                for (Iterator iter = root.getProperties().iterator(); iter.hasNext();) {
                        Property element = (Property) iter.next();
                        if ("struts.module.name.key".equals(element.getName())) { //$NON-NLS-1$
                            sourceModuleName = element.getValue();
                            break;
                        }
                    }
	                if (sourceModuleName == null) sourceModuleName = "";
                    return targetModuleName.equals(sourceModuleName);
	            }
	        }
        }
        return true;
    }
    /**
     * Sources that are not Items are always accepted. The "existing edge" parameter is inverted:
     * an absent or false parameter passes true to isValidStrutsItemTarget, and only an explicit
     * true passes false.
     */
    static public boolean isValidStrutsItemTargetRequest(CreateRelationshipRequest req) {
        Object s = req.getSource();
        if (s instanceof Item) {
        	Boolean existingEdgeTargetSame = (Boolean) req.getParameter("existing edge");
            boolean existing = existingEdgeTargetSame == null || !existingEdgeTargetSame.booleanValue();
            return isValidStrutsItemTarget((Item) s, (MNode) req.getTarget(), existing);
        } else {
            return true;
        }
        
    }
    
    /**
     * Checks moving an existing edge to a new end; accepted when the new end gives no node or when
     * no item in the source's compartment produces the edge.
     */
    public static boolean isValidStrutsItemTargetRequest(ReorientRelationshipRequest req) {
        MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd()); 

        if (target != null) {
            MEdge edge = (MEdge) req.getRelationship();
            MNode source = edge.getSource();
            Compartment links = null;
            // Web pages keep their outgoing items in the links compartment; any other source is
            // searched in its forwards compartment.
            if (isWebPageNode(source)) {
            	links = getLinksCompartment(edge.getSource());
            } else if (isActionMapping(source)) {
            	links = getForwardsCompartment(source);
            } else {
            	links = getForwardsCompartment(source);
            }
        	List l = Collections.singletonList(links);
            // Finds the item in the chosen compartment that this edge was generated from.
            Item item = EdgeGeneratorService.getInstance().getEdgesItem(l, edge);
	        if (item != null) {
	        	String sourceModuleName = getModuleName(item);
	        	String targetModuleName  = getModuleName(target);
	        	// Uses the module of the item rather than of the source node. Since getModuleName
	        	// never returns null, this is true exactly when the two names differ.
	        	boolean crossModule = sourceModuleName != null && targetModuleName != null &&
	        	                      !sourceModuleName.equals(targetModuleName);
	            if (crossModule) {
	            	String type = item.getType();
	            	// These four item kinds embed or include their target and may not cross
	            	// modules; plain forwards and links may still point into another module.
	            	if (type.equals("com.ibm.etools.model2.diagram.struts.ActionInputItem") ||
	            		type.equals("com.ibm.etools.model2.diagram.struts.StaticForwardItem") ||
	            		type.equals("com.ibm.etools.model2.diagram.struts.StaticIncludeItem") ||
	            		type.equals("com.ibm.etools.model2.diagram.struts.HtmlFormItem") ) {
	            		return false; //only support jump, not embed in cross-module
	            	}
	            }
	            //Ban connection to unrealized nodes
	            return target.isRealized();
	        }
   
        }
        return true;
    }
    
    
    /**
     * Shows a modal error naming menuText, with the plugin's bundle name as the status plugin id
     * and -1 as its code, and always returns false. It uses the workbench display's active shell,
     * so it must run on the UI thread.
     */
    static public boolean openOnlyOneAndWildcardTypeDialog(String menuText) {
        IStatus s = new Status(IStatus.ERROR, 
                DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), 
                -1, 
                NLS.bind(Messages.ThereCanOnlyBeOne1PerNodeAndWildcard, menuText), 
                null);
        ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), Messages.Error, null, s);
        return false;
    }
    /**
     * Same as the method above, but with the message that has no wildcard wording.
     */
    static public boolean openOnlyOneTypeDialog(String menuText) {
        IStatus s = new Status(IStatus.ERROR, 
            DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), 
            -1, 
            NLS.bind(Messages.ThereCanOnlyBeOne1PerNode, menuText), 
            null);
        ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), Messages.Error, null, s);
        return false;
    }
    /**
     * Splits an action path into module and action name. For example, "/admin/login.do" with
     * "/admin" configured gives module "/admin" and action "/login.do". If "/foo" is not a
     * configured module, "/foo/bar.do" keeps the whole string as the action and takes the module
     * from node. A path with no inner slash, such as "/login.do", does the same. actionMapping
     * must not be null.
     */
    static public String[] parseActionAndModule(String actionMapping, IVirtualComponent cmp, MNode node) {
        String module = ""; //$NON-NLS-1$
        String action = ""; //$NON-NLS-1$
    	String actionMappingTmp = actionMapping;
    	if (actionMappingTmp.startsWith("/")) { //$NON-NLS-1$
    	    actionMappingTmp = actionMappingTmp.substring(1);
    	}
    	int i = actionMappingTmp.indexOf("/"); //$NON-NLS-1$
    	if (i >= 0) {
    		module = "/" + actionMappingTmp.substring(0,i); //$NON-NLS-1$
            
            //If module is not in struts config file, it must just be part of the action name
    		List names = ConfigFileCache.getConfigFileCacheForComponent(cmp).getModuleNames();
    		
    		// Only the first path segment is tested as a module name; deeper segments stay part of
    		// the action.
    		if (!names.contains(module)) {
                module = getModuleName(node);
                action = actionMapping;
            } else {
    			// Keeps the slash that follows the module, so the action always starts with "/".
    			action = actionMappingTmp.substring(i, actionMappingTmp.length());
    		} 
    	} else {
    		module = getModuleName(node);
    		action = actionMapping;
    	}
    	
    	// Removes the preferred servlet mapping pattern from the action; a null result leaves the
    	// action as it was.
    	String pattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(cmp); 
    	String t = StrutsUtil.removePattern(pattern, action);
    	if (t != null) {
    		action = t;
    	} 
    	
    	return new String[]{module, action};
    }
    
    /**
     * Only delegates to the inherited asynchronous refresh, so the node is not updated by the time
     * this returns.
     */
    static public void refreshNode(MNode n) {
    	asyncRefreshNode(n);
    }
    
    /** 
     * Given a target path, determine if the path references an action.
     * This is determined by whether the path ends with a .jsp, .html or .htm extension.
     * 
     * @param targetPath
     * @return true if the target is non-empty and not a JSP or HTML file
     */
    public static boolean targetPathIsAnActionPath(String targetPath) {
    	// The extension test is case-sensitive: "/login.do" is an action path, "/index.jsp" is
    	// not, and "/INDEX.JSP" counts as an action path.
    	if (null != targetPath && targetPath.length() > 0) {
    		return targetPath.endsWith(".jsp")? false : //$NON-NLS-1$
    			   targetPath.endsWith(".html")? false : //$NON-NLS-1$
   			       targetPath.endsWith(".htm")? false : true; //$NON-NLS-1$
    	} else {
    		return false;
    	}
    }

	/**
	 * Ignores the operation and always answers false.
	 */
	public boolean provides(IOperation operation) {
		// this provider provides no operations
		return false;
	}

}
