/*
 * Quick fix for broken Struts references that creates the missing action mapping. For each
 * reference, it opens the action-mapping creation action, proposing the reference's fragment text
 * as the action name. It then records the path of the mapping that was created. Label and
 * description come from the Messages fields, and no image is supplied.
 */
package com.ibm.etools.references.web.struts.ui.internal.quickfix;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.ui.quickfix.ReferenceQuickFix;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.references.web.struts.ui.internal.nls.Messages;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.treeviewer.AddActionMappingAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A {@link ReferenceQuickFix} that fixes Struts references by creating the
 * struts artifact.
 */
public class StrutsQuickFix extends ReferenceQuickFix {

	public String getDescription() {
		return Messages.quickfix_creates_a_struts_artificat;
	}

	public Image getImage() {
		return null;
	}

	public String getLabel() {
		return Messages.quickfix_create_new_struts_artifact;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.references.ui.quickfix.ReferenceQuickFix#run(java.util
	 * .Set, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected Map<String, Object> run(Set<IResolvedReference> referencesToFix,
			IProgressMonitor monitor) {
		// Every created mapping is stored under the same key, so with several references the last
		// one created wins. An empty map means no mapping was created.
		Map<String, Object> map = new HashMap<String, Object>();
		for (IResolvedReference resolvedReference : referencesToFix) {
			String brokenData = resolvedReference.getFragmentText();
			// A reference without fragment text offers no name to propose, so it is skipped.
			if (brokenData == null)
				continue;
			// The source container's resource is cast to a file. The file yields the Struts
			// module, and its project yields the virtual component.
			IFile sourceFile = (IFile) resolvedReference.getSource()
					.getContainer().getResource();
			String module = StrutsReferencesUtil.getModuleForIFile(
					sourceFile, null);
			AddActionMappingAction action = null;
			boolean usePattern = false;
			String moduleName = "";
			action = new AddActionMappingAction(moduleName, false, false);
			action.setModule(module);
			action.setInitialActionName(brokenData);
			action.setShell(PlatformUI.getWorkbench().getDisplay()
					.getActiveShell());
			IVirtualComponent component = ComponentCore
					.createComponent(sourceFile.getProject());
			action.setComponent(component);
			action.run();
			// A null result leaves no entry for this reference in the map.
			ActionMapping mapping = action.getResult();
			if (mapping != null) {
				String fix = "";
				if (usePattern) {
					fix = StrutsReferencesUtil.patternActionString(sourceFile
									.getProject(), mapping.getPath(), null);
				} else {
					fix = mapping.getPath();
				}
				// A null path is stored as an empty string, so the map value is never null.
				if (fix == null) {
					fix = "";
				}
				map.put("actionName.id", fix); //$NON-NLS-1$
			}
		}
		return map;
	}
}
