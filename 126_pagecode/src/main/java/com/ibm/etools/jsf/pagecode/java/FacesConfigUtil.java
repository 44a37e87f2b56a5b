package com.ibm.etools.jsf.pagecode.java;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.jsf.util.JsfProjectUtil;

/** The faces-config managed bean look-ups the page code plug-in makes (only what callers use). */
public class FacesConfigUtil {

	/** The name of the FIRST managed bean of that class in the project's WEB-INF/faces-config.xml, or null. */
	public static final String managedBeanNameForClass(IProject project, IResource sourceResource, String fullyQualifiedClass) {
		if (!JsfProjectUtil.isJsfProject(project))
			return null;
		final List<IFile> configs = new ArrayList<IFile>();
		try {
			project.accept(r -> {
				if (r.getType() == IResource.FILE && "faces-config.xml".equals(r.getName()) //$NON-NLS-1$
						&& "WEB-INF".equals(r.getParent().getName())) //$NON-NLS-1$
					configs.add((IFile) r);
				return true;
			});
		} catch (CoreException e) {
			return null;
		}
		for (IFile config : configs) {
			IStructuredModel model = null;
			try {
				model = StructuredModelManager.getModelManager().getModelForRead(config);
				if (!(model instanceof IDOMModel))
					continue;
				NodeList beans = ((IDOMModel) model).getDocument().getElementsByTagName("managed-bean"); //$NON-NLS-1$
				for (int i = 0; i < beans.getLength(); i++) {
					Element bean = (Element) beans.item(i);
					NodeList cls = bean.getElementsByTagName("managed-bean-class"); //$NON-NLS-1$
					NodeList name = bean.getElementsByTagName("managed-bean-name"); //$NON-NLS-1$
					if (cls.getLength() > 0 && fullyQualifiedClass.equals(cls.item(0).getTextContent().trim()))
						return name.getLength() > 0 ? name.item(0).getTextContent().trim() : null;
				}
			} catch (Exception e) {
				// unreadable config: look at the next one
			} finally {
				if (model != null)
					model.releaseFromRead();
			}
		}
		return null;
	}

	/** True when the class is the class of a managed bean in the project's WEB-INF/faces-config.xml. */
	public static final boolean isManagedBeanClass(IProject project, IResource sourceResource, String fullyQualifiedClass) {
		return managedBeanNameForClass(project, sourceResource, fullyQualifiedClass) != null;
	}
}
