package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Decision service folder of a library or application project in the navigator: groups the
 * project's decision service (.rules) files under namespace nodes. A file's namespace is its folder
 * path with dots; files at the project root go under the default namespace label. The new decision
 * service and ODM import wizards test for a namespace under this folder to preselect it.
 */
public class VirtualFolderDecisionService extends AbstractTreeElement {

	private final IProject project;

	public VirtualFolderDecisionService(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public Object[] getChildren() {
		Map<String, LibraryNamespace> namespaces = new LinkedHashMap<String, LibraryNamespace>();
		try {
			addRulesFiles(project, namespaces);
		} catch (CoreException e) {
			// A project that is closed or gone has no decision service files to show.
		}
		return namespaces.values().toArray();
	}

	private void addRulesFiles(IContainer container, Map<String, LibraryNamespace> namespaces) throws CoreException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			if (member instanceof IContainer) {
				addRulesFiles((IContainer) member, namespaces);
			} else if (member instanceof IFile && "rules".equals(member.getFileExtension())) { //$NON-NLS-1$
				IFile file = (IFile) member;
				String namespace = file.getParent().getProjectRelativePath().toPortableString().replace('/', '.');
				if (namespace.length() == 0) {
					namespace = NavigatorPluginMessages.Navigator_defaultSchema;
				}
				LibraryNamespace libraryNamespace = namespaces.get(namespace);
				if (libraryNamespace == null) {
					libraryNamespace = new LibraryNamespace(project, this, namespace);
					namespaces.put(namespace, libraryNamespace);
				}
				libraryNamespace.addChild(libraryNamespace.getKey(file), file);
			}
		}
	}

	public Object getParent() {
		return project;
	}

	public String getText() {
		return NavigatorPluginMessages.VirtualFolder_DecisionService;
	}

	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
	}
}
