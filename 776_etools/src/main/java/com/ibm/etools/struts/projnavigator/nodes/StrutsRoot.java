/*
 * Root of the Struts tree for a web component, in the default module "", holding the content
 * provider that the nodes below use to ask for refreshes. Its children are module nodes from a
 * shared module provider, except that a lone default module is replaced by its categories.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.StrutsProjNavContentProvider;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.projnavigator.providers.ModuleProvider;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The Struts node under a Struts web project. Its children are the project's Struts modules; a
 * project with only the default module shows that module's categories directly.
 */
public class StrutsRoot extends StrutsProjNavNode {

	private static final ModuleProvider moduleProvider = new ModuleProvider();

	private final StrutsProjNavContentProvider contentProvider;

	public StrutsRoot(IVirtualComponent component, Object parent, StrutsProjNavContentProvider contentProvider) {
		// Passing "" puts child nodes built without a module into the default module.
		super(component, parent, ""); //$NON-NLS-1$
		this.contentProvider = contentProvider;
	}

	public IVirtualComponent getComponent() {
		return (IVirtualComponent) getElement();
	}

	public StrutsProjNavContentProvider getContentProvider() {
		return contentProvider;
	}

	/**
	 * Example: modules "" and "admin" give two module nodes, while "" alone gives the four
	 * categories parented to the root itself, so the extra "/" level is skipped.
	 */
	protected Object[] loadChildren() {
		Object[] modules = super.loadChildren();
		if (modules.length == 1 && modules[0] instanceof StrutsProjNavModuleNode
				&& "".equals(((StrutsProjNavModuleNode) modules[0]).getModule())) //$NON-NLS-1$
			return StrutsProjNavModuleNode.createCategories(this, ""); //$NON-NLS-1$
		return modules;
	}

	public Class getChildrenType() {
		return StrutsProjNavModuleNode.class;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		return moduleProvider;
	}

	public Image getOKImage() {
		return Images.getStrutsRoot();
	}

	public String getText() {
		return ResourceHandler.WebStructure_root;
	}
}
