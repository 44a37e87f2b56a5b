/*
 * Remembers the template last chosen in a wizard as a persistent property on the web component's
 * root publishable folder, with separate keys for HTML and JSP choices. setLastSelection stores
 * the chosen file's runtime path; getLastSelection resolves that path back through the component's
 * root folder and returns the file only if it still exists. Each call wraps its own WebComponent
 * and disposes it in finally.
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.wizards.TemplateWizardsPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public class TemplateLastSelectionUtil {

	public static final QualifiedName KEY_TPL_FOR_HTML = 
		new QualifiedName(TemplateWizardsPlugin.getDefault().getBundle().getSymbolicName(), "lastSelectedhtml"); //$NON-NLS-1$
	public static final QualifiedName KEY_TPL_FOR_JSP = 
		new QualifiedName(TemplateWizardsPlugin.getDefault().getBundle().getSymbolicName(), "lastSelectedjsp"); //$NON-NLS-1$
	
	
	/** 
	 * @param file
	 * @param wizardType
	 */
	public static void setLastSelection(IFile file, String wizardType) {
		if (file == null) 
			return;
		String fType = FileTypeHandler.getFileType(file);
		// Only htpl and jtpl files are recorded; any other file is ignored.
		if (!"htpl".equals(fType) && !"jtpl".equals(fType)) //$NON-NLS-1$ //$NON-NLS-2$
			return;
		
		IVirtualResource vFile = WebComponent.getVirtualResource(file);
		IPath path = (vFile != null) ? vFile.getRuntimePath() : null;
		// A file with no virtual resource in a component has no runtime path and is not stored.
		if (path == null) 
			return;

		// Any wizard type other than "jtpl", null included, uses the HTML key.
		QualifiedName key = "jtpl".equals(wizardType) ? KEY_TPL_FOR_JSP : KEY_TPL_FOR_HTML; //$NON-NLS-1$
		WebComponent webComp = new WebComponent(file);
		try {
			webComp.getRootPublishableFolder().setPersistentProperty(key, path.toString());
		} catch (CoreException e) {
		} finally {
			webComp.dispose();
		}
	}
	
	
	/** 
	 * @param component
	 * @param wizardType
	 * @return
	 */
	public static IFile getLastSelection(IVirtualComponent component, String wizardType) {
		if (component == null)
			return null;
		WebComponent webComp = new WebComponent(component);
		String lastSelection = null;
		try {
			QualifiedName key = "jtpl".equals(wizardType) ? KEY_TPL_FOR_JSP : KEY_TPL_FOR_HTML; //$NON-NLS-1$
			lastSelection = webComp.getRootPublishableFolder().getPersistentProperty(key);
			if (lastSelection != null) {
				// The stored runtime path is resolved against the component's root folder, so a
				// template that was moved or deleted since yields null.
				IVirtualFile file = webComp.getComponent().getRootFolder().getFile(new Path(lastSelection));
				IFile iFile = (file != null) ? file.getUnderlyingFile() : null;
				if (iFile != null && iFile.exists())
					return iFile;
			}
		} catch (CoreException e) {
		}finally {
			webComp.dispose();
		}
		return null;
	}
}
