/*
 * Adapts the active editor model to the workspace file of the page template it uses, answering
 * only IResource adapter requests. getAdapter resolves the edit domain through getActionTarget,
 * builds a template model for the active structured model and returns the template node's referred
 * file. When no template node exists and allowPhantom is set, it returns a handle for dummy.htpl
 * in the model's base location instead; otherwise it returns null.
 */
package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Provides the resource of the template used by the active model.
 */
public class TplTemplateResourceProvider implements IAdaptable {
	private final PageDesignerContributor cont;
	private HTMLEditDomain actionTarget;
	/**
	 * Off by default; only setAllowPhantom enables the dummy.htpl fallback.
	 */
	private boolean allowPhantom;
	public TplTemplateResourceProvider(PageDesignerContributor cont) {
		this.cont = cont;
	}
	public TplTemplateResourceProvider(HTMLEditDomain actionTarget) {
		this.cont = null;
		this.actionTarget = actionTarget;
	}

	/**
	 * @return IResource
	 */
	public Object getAdapter(Class adapter) {
		if (getActionTarget() == null)
			return null;
		if (IResource.class.equals(adapter)) {
			IStructuredModel model = getActionTarget().getActiveModel();
			TemplateModelSession modmgr = new TemplateModelSession();
			TemplateModel tplModel = modmgr.getTemplateModel(model);
			TplTemplate template = (TplTemplate)TemplateModelUtil.findTemplateNodeOf(tplModel);
			// A template found here wins even when phantoms are allowed, so the fallback applies
			// only to pages without a template.
			if (template != null) {
				return template.getReferedFile();
			} 
			if (model != null && isAllowPhantom()) {
				IPath path = new Path(ModelManagerUtil.getBaseLocation(model) + "dummy.htpl");
				return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			}
		}
		return null;
	}

	protected HTMLEditDomain getActionTarget() {
		// With a contributor, the cached field is refreshed on each call so it tracks the
		// contributor's current target.
		if (cont != null)
			actionTarget = cont.getActionTarget();
		return actionTarget;
	}
	/**
	 * Returns whether a phantom resource may be returned
	 * @return
	 */
	public boolean isAllowPhantom() {
		return allowPhantom;
	}
	/**
	 * Sets whether a phantom resource may be returned
	 * @param allowPhantom
	 */
	public void setAllowPhantom(boolean allowPhantom) {
		this.allowPhantom = allowPhantom;
	}

}
