/*
 * Offers a quick fix for broken Struts references that creates a new action mapping. For each
 * reference with fragment text, run opens the add-action-mapping action for the source file's
 * module and project component, with the broken text as the initial action name. When that action
 * yields a mapping, the mapping's path is returned under the key "actionName.id". The label and
 * description come from ResourceHandler, and no image is supplied.
 */
package com.ibm.etools.struts.ui.quickfix;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.ui.quickfix.ReferenceQuickFix;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.treeviewer.AddActionMappingAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsQuickFix extends ReferenceQuickFix{

	/**
	 * Constructor for StrutsQuickFix
	 */
	public StrutsQuickFix() {
		super();
	}

	/**
	 * @see com.ibm.etools.references.ui.quickfix.ReferenceQuickFix#getDescription()
	 */
	public String getDescription() {
		return ResourceHandler.quickfix_creates_a_struts_artificat;
	}

	/**
	 * @see com.ibm.etools.references.ui.quickfix.ReferenceQuickFix#getImage()
	 */
	public Image getImage() {
		return null;
	}

	/**
	 * @see com.ibm.etools.references.ui.quickfix.ReferenceQuickFix#getLabel()
	 */
	public String getLabel() {
		return ResourceHandler.quickfix_create_new_struts_artifact;
	}

	/**
	 * @see com.ibm.etools.references.ui.quickfix.ReferenceQuickFix#run(Set, IProgressMonitor)
	 */
	protected Map<String, Object> run(Set<IResolvedReference> referencesToFix, IProgressMonitor monitor) {
		Map<String, Object> result = new HashMap<String, Object>();
		Iterator<IResolvedReference> references = referencesToFix.iterator();
		while (references.hasNext()){
			IResolvedReference ref = references.next();
			String brokenData = ref.getFragmentText();
			// A reference without fragment text has no name to pre-fill, so it is skipped and no
			// action is opened for it.
			if (brokenData == null)
				continue;
			IFile sourceFile = (IFile) ref.getSource().getContainer().getResource();
			// The module is taken from the file that holds the broken reference, so the new
			// mapping is added to that file's module.
			String module = StrutsReferencesUtil.getModuleForIFile(sourceFile, null);			
			AddActionMappingAction action = null;
			action = new AddActionMappingAction("", false, false); //$NON-NLS-1$
			action.setModule(module);
			action.setInitialActionName(brokenData);
			action.setShell(PlatformUI.getWorkbench().getDisplay().getActiveShell());
			IVirtualComponent component = ComponentCore.createComponent(sourceFile.getProject());
			action.setComponent(component);
			action.run();
			// When getResult is null, no mapping was produced, and nothing is added to the map for
			// this reference.
			ActionMapping mapping = action.getResult();
			if (mapping != null){
				boolean needsPattern = false;
				String name = "";
				if (needsPattern)
					name = StrutsReferencesUtil.patternActionString(sourceFile.getProject(), mapping.getPath(), null);
				else
					name = mapping.getPath();
				// A null path is stored as an empty string, so the map never holds a null value
				// for "actionName.id".
				if (name == null)
					name = ""; //$NON-NLS-1$
				result.put("actionName.id", name); //$NON-NLS-1$
			}
		}
		return result;
	}	
}
