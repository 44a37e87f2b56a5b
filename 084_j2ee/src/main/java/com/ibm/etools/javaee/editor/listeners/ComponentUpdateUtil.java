package com.ibm.etools.javaee.editor.listeners;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Keeps a project's component file (.settings/org.eclipse.wst.common.component) in step with the
 * references its virtual component resolves.
 */
public class ComponentUpdateUtil {

	private ComponentUpdateUtil() {
	}

	/**
	 * The reference of the component that the component-file entry points at: its handle
	 * (module:/resource/&lt;project&gt;/&lt;project&gt;) names the referenced project; for a binary
	 * entry the handle's last segment names the archive. Null when the component has no such reference.
	 */
	public static IVirtualReference getVirtualReferenceForComponent(ReferencedComponent referencedComponent, IVirtualComponent component) {
		if (referencedComponent == null || component == null || referencedComponent.getHandle() == null)
			return null;
		URI handle = referencedComponent.getHandle();
		IVirtualReference[] refs = component.getReferences();
		for (int i = 0; i < refs.length; i++) {
			IVirtualComponent target = refs[i].getReferencedComponent();
			if (target == null)
				continue;
			if (!target.isBinary() && handle.segmentCount() > 1 && target.getProject() != null
					&& target.getProject().getName().equals(handle.segment(1)))
				return refs[i];
			if (target.isBinary() && target.getName() != null && target.getName().endsWith(handle.lastSegment()))
				return refs[i];
		}
		return null;
	}

	/**
	 * Gives each component-file reference without an archive name the archive name of the reference
	 * it resolves to, and saves the file.
	 */
	public static void updateComponentFile(IProject project, IProgressMonitor monitor) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		StructureEdit edit = StructureEdit.getStructureEditForWrite(project);
		if (edit == null)
			return;
		try {
			WorkbenchComponent wbComponent = edit.getComponent();
			if (wbComponent == null)
				return;
			for (Iterator iter = wbComponent.getReferencedComponents().iterator(); iter.hasNext();) {
				ReferencedComponent ref = (ReferencedComponent) iter.next();
				if (ref.getArchiveName() != null)
					continue;
				IVirtualReference vRef = getVirtualReferenceForComponent(ref, component);
				if (vRef != null && vRef.getArchiveName() != null)
					ref.setArchiveName(vRef.getArchiveName());
			}
			edit.saveIfNecessary(monitor);
		} finally {
			edit.dispose();
		}
	}
}
