package com.ibm.etools.jsf.pagecode.java;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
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

	/**
	 * The name of the managed bean of that class; when there is none, a bean of the class (scope given, name made unique
	 * with JavaCodeUtil.increment against the names seen) is added to the first WEB-INF/faces-config.xml if create is
	 * true. Null for non-JSF projects or when no config could be read or written.
	 */
	public static final String createManagedBean(IProject project, IResource sourceResource, String managedBeanName,
			String fullyQualifiedTypeName, String scope, boolean create) {
		if (!JsfProjectUtil.isJsfProject(project))
			return null;
		String existing = fullyQualifiedTypeName == null ? null : managedBeanNameForClass(project, sourceResource, fullyQualifiedTypeName);
		if (existing != null)
			return existing;
		List<IFile> configs = facesConfigs(project);
		if (configs == null || configs.isEmpty())
			return null;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForEdit(configs.get(0));
			if (!(model instanceof IDOMModel))
				return null;
			Document doc = ((IDOMModel) model).getDocument();
			Set<String> names = new HashSet<String>();
			for (IFile config : configs)
				names.addAll(beanNames(config == configs.get(0) ? doc : null, config));
			String createdBean = managedBeanName;
			while (names.contains(createdBean))
				createdBean = JavaCodeUtil.increment(createdBean);
			if (create && doc.getDocumentElement() != null) {
				Element bean = doc.createElement("managed-bean"); //$NON-NLS-1$
				appendText(doc, bean, "managed-bean-name", createdBean); //$NON-NLS-1$
				if (fullyQualifiedTypeName != null)
					appendText(doc, bean, "managed-bean-class", fullyQualifiedTypeName); //$NON-NLS-1$
				if (scope != null)
					appendText(doc, bean, "managed-bean-scope", scope); //$NON-NLS-1$
				doc.getDocumentElement().appendChild(bean);
				model.save();
			}
			return createdBean;
		} catch (Exception e) {
			return null;
		} finally {
			if (model != null)
				model.releaseFromEdit();
		}
	}

	private static void appendText(Document doc, Element parent, String tag, String text) {
		Element e = doc.createElement(tag);
		e.appendChild(doc.createTextNode(text));
		parent.appendChild(e);
	}

	/** The managed bean names of a config: from doc when given, else read from the file. */
	private static Set<String> beanNames(Document doc, IFile config) {
		Set<String> names = new HashSet<String>();
		IStructuredModel model = null;
		try {
			if (doc == null) {
				model = StructuredModelManager.getModelManager().getModelForRead(config);
				if (!(model instanceof IDOMModel))
					return names;
				doc = ((IDOMModel) model).getDocument();
			}
			NodeList list = doc.getElementsByTagName("managed-bean-name"); //$NON-NLS-1$
			for (int i = 0; i < list.getLength(); i++)
				names.add(list.item(i).getTextContent().trim());
		} catch (Exception e) {
			// unreadable config: no names from it
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
		return names;
	}

	/** The project's WEB-INF/faces-config.xml files, or null when the project cannot be visited. */
	private static List<IFile> facesConfigs(IProject project) {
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
		return configs;
	}

	/** True when the class is the class of a managed bean in the project's WEB-INF/faces-config.xml. */
	public static final boolean isManagedBeanClass(IProject project, IResource sourceResource, String fullyQualifiedClass) {
		return managedBeanNameForClass(project, sourceResource, fullyQualifiedClass) != null;
	}
}
