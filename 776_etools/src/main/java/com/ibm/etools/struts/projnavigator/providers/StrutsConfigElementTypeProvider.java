/*
 * Finds Struts configuration elements of one link type within a module and offers them as
 * navigator children. getPrimitiveChildren builds a module search scope from the parent's project
 * and the category name, collects the matching ILinks through StrutsSearchUtil, and can keep only
 * links whose named parameter equals a fixed value. It returns them as an ILink array, which
 * getChildren hands to the node factory. The link type and the filter are fixed at construction.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.factories.AbstractStrutsProjNavNodeFactory;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigElementTypeProvider implements IStrutsProjNavChildrenProvider {
    /**
     * Selects which StrutsSearchUtil query runs; only the four struts.*.link strings tested in
     * getPrimitiveChildren add links, and any other value yields an empty result.
     */
    private String linkType;
    /**
     * When non-null, this is the name of the link parameter that must equal linkParamFilterValue
     * for a link to be kept.
     */
    private String linkParamFilterName;
    private String linkParamFilterValue;
    
    public StrutsConfigElementTypeProvider() { }

    public StrutsConfigElementTypeProvider(String linkType) {
        this.linkType = linkType;
    }
    
    public StrutsConfigElementTypeProvider(String linkType, String linkParamFilterName, String linkParamFilterValue) {
        this.linkType = linkType;
        this.linkParamFilterValue = linkParamFilterValue;
        this.linkParamFilterName  = linkParamFilterName; 
    }
    
    public Object[] getChildren(Object parentElement, String categoryName, IStrutsProjNavNodeFactory factory, Class resultType) {
        if (!isValidParent(parentElement)) return null;
        ILink[] childrenHandles = (ILink[]) getPrimitiveChildren(parentElement, categoryName);
        // An empty array also returns null, so a type with no matches, or a filter that removes
        // every link, gives no child nodes.
        if ((childrenHandles==null)||(childrenHandles.length==0)) return null;
        
        if (factory instanceof AbstractStrutsProjNavNodeFactory) return ((AbstractStrutsProjNavNodeFactory)factory).createNodes(childrenHandles, parentElement, resultType, categoryName);
        else if (factory!=null) return factory.createNodes(childrenHandles, parentElement, resultType);
        else return null;    
    }
    
    private IVirtualComponent getComponent(Object parentElement){
    	if (parentElement instanceof IAdaptable) return (IVirtualComponent)((IAdaptable)parentElement).getAdapter(IVirtualComponent.class);
    	else return null;
    }

    public Object[] getPrimitiveChildren(Object parentElement, String categoryName) {
        try {
        	IVirtualComponent component = getComponent(parentElement);
        	if (component==null) return null;
        	SearchScope scope = StrutsReferencesUtil.getModuleScope(component.getProject(), categoryName, null);
            
            // The set drops duplicate links; its iteration order, and so the order of the returned
            // array, is not sorted.
            HashSet<ILink> configLinks = new HashSet();

            if (linkType.equals("struts.action.link")) configLinks.addAll(StrutsSearchUtil.getAllActionMappings(scope, null));
            if (linkType.equals("struts.formbean.link")) configLinks.addAll(StrutsSearchUtil.getAllFormBeans(scope, null));
            if (linkType.equals("struts.forward.link")) configLinks.addAll(StrutsSearchUtil.getAllForwards(scope, null));
            if (linkType.equals("struts.exception.link")) configLinks.addAll(StrutsSearchUtil.getAllExceptions(scope, null));
            
            if (linkParamFilterName != null) {
                Iterator<ILink> iterator = configLinks.iterator();
                //Remove links that don't match the attribute restrictions.
                while (iterator.hasNext()){
                    ILink link=(ILink) iterator.next();
                    // The filter value is the receiver of equals, so a link that lacks the
                    // parameter (null) is removed as well.
                    if (!linkParamFilterValue.equals(link.getParameter(linkParamFilterName))) iterator.remove();
                }               
            }
            
            ILink[] children = (ILink[]) configLinks.toArray(new ILink[configLinks.size()]);
            return children;
        } catch (ReferenceException e) {
        	// A failed search is logged and reported as null rather than as an empty array.
        	StrutsPlugin.getLogger().log(e);
            return null;
        }
    }

    public boolean hasChildren(Object parentElement, String categoryName) {
        // Always true, without running the search.
        return true;
    }

    public boolean isValidParent(Object parentElement) {
        IVirtualComponent component = getComponent(parentElement);
        return (component==null) ? false : true;
    }
}
