/*
 * Lists the module names of the project behind an adaptable parent as navigator children.
 * getPrimitiveChildren adapts the parent to an IVirtualComponent, asks StrutsReferencesUtil for
 * the project's modules and returns them as a String array led by an empty name. getChildren then
 * passes that array to the factory, using the category-aware createNodes when the factory is an
 * AbstractStrutsProjNavNodeFactory.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.factories.AbstractStrutsProjNavNodeFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ModuleProvider implements IStrutsProjNavChildrenProvider {
    public Object[] getChildren(Object parentElement, String categoryName, IStrutsProjNavNodeFactory factory,Class resultType) {
        if (!isValidParent(parentElement)) return null;
        String[] handleChildren = (String[]) getPrimitiveChildren(parentElement, categoryName);

        // For a valid parent the array is never empty, since getPrimitiveChildren always adds the
        // empty name first.
        if ((handleChildren==null)||(handleChildren.length==0)) return null; 
        if (factory instanceof AbstractStrutsProjNavNodeFactory) return ((AbstractStrutsProjNavNodeFactory)factory).createNodes(handleChildren, parentElement,resultType, categoryName);
        else if (factory!=null) return factory.createNodes(handleChildren, parentElement,resultType);
        else return null;    
    }
    
    private IVirtualComponent getComponent(Object parentElement){
    	if (parentElement instanceof IAdaptable) return (IVirtualComponent)((IAdaptable)parentElement).getAdapter(IVirtualComponent.class);
    	else return null;
    }
    
    public Object[] getPrimitiveChildren(Object parentElement, String categoryName) {
    	IVirtualComponent component = getComponent(parentElement);
    	if (component==null) return null;
		
		ArrayList children = new ArrayList();
		// The empty name always comes first; the loop below skips empty module names so it is not
		// added a second time.
		children.add("");
		
		Set<String> moduleNames;
		try {
			moduleNames = StrutsReferencesUtil.getModulesForProject(component.getProject(), null);
		} catch (ReferenceException e) {
			e.printStackTrace();
			// On a lookup failure the trace is printed and the result holds only the empty name.
			moduleNames = Collections.emptySet();
		}
    
		if (moduleNames != null && moduleNames.size() > 0) {
			String[] moduleNamesArray = (String[]) moduleNames.toArray(new String[moduleNames.size()]);
			// Sorts in natural String order: modules {"b", "a", ""} give children ["", "a", "b"].
			Arrays.sort(moduleNamesArray);
			for (int i=0;i<moduleNamesArray.length;i++){
				if (moduleNamesArray[i].length()!=0) children.add(moduleNamesArray[i]);
			}
		}
    
        Object[] handleChildren = (Object[])children.toArray(new String[children.size()]);
        return handleChildren;
    }

    public boolean hasChildren(Object parentElement, String categoryName) {
        // Always true, without looking up any modules.
        return true;
    }

    public boolean isValidParent(Object parentElement) {       
        IVirtualComponent component = getComponent(parentElement);
        return (component==null) ? false : true;
    }

}
