/*
 * Action filter for popup menus over adaptable site components. It answers three attributes:
 * component type, whether the component is realized, and project facet. Any other attribute goes
 * to an optional chained filter. A target that is not IAdaptable never matches.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IActionFilter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * 
 * Evaluate popup menu actions.
 * 
 * 
 */
public class SiteComponentActionFilter implements IActionFilter{

	/**
	 * Fallback filter for unknown attribute names; it may be null, and then those names do not
	 * match.
	 */
	private IActionFilter chain;

	public SiteComponentActionFilter(IActionFilter chain) {		
		this.chain = chain;
	}

	public boolean testAttribute(Object target, String name, String value) {
		if(target instanceof IAdaptable){
			IAdaptable adaptable = (IAdaptable) target;
			if("componentType".equals(name)){ //$NON-NLS-1$
				SiteComponent siteComponent = (SiteComponent) adaptable.getAdapter(SiteComponent.class);
				if(siteComponent != null){
					// Compares the type's string form with the value without regard to case, so
					// "page" matches a type printed as "PAGE".
					return siteComponent.getType().toString().equalsIgnoreCase(value);
				}
				return false;
			}else if("componentRealized".equals(name)) { //$NON-NLS-1$
				// Only the exact lowercase string "true" expects a realized component; "TRUE" or
				// any other value expects one that is not realized.
				boolean expects = Boolean.TRUE.toString().equals(value);
				IResource res = SiteModelResUtil.getIFile((SiteComponent) adaptable.getAdapter(SiteComponent.class));
				if(res != null){
					return res.exists() == expects;
				}else{
					// With no file, the target virtual component's existence decides the match
					// instead.
					IVirtualComponent vc = SiteModelResUtil.getTargetComponent((SiteComponent) adaptable.getAdapter(SiteComponent.class));
					if(vc != null){
						return vc.exists() == expects; 
					}else{
						// When there is neither a file nor a component, the filter matches only if
						// the value asked for "not realized".
						return expects? false : true;
					}
				}
			}else if("projectFacet".equals(name)){ //$NON-NLS-1$
				SiteComponent sc = (SiteComponent) adaptable.getAdapter(SiteComponent.class);
				IVirtualComponent component = SiteModelResUtil.getComponent(sc);
				return WebComponentUtil.hasComponentFeature(component, value);
			}else if(chain != null){
				return chain.testAttribute(target, name, value);
			}
		}
		return false;
	}
}
