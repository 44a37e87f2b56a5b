/*
 * Chooses a property source for each element shown in the Properties view. Files get a source that
 * derives the name from the file path; folders and projects get the base source with a localized
 * type label, where a project's label depends on its natures. Any other adaptable element is asked
 * for its own IPropertySource adapter, and anything else yields null.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class NamespaceNavigatorPropertySourceProvider implements
		IPropertySourceProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySourceProvider#getPropertySource(java.lang.Object)
	 */
	public IPropertySource getPropertySource(Object element) {

		if (element instanceof IFile) {
			return new FileElementPropertySource((IFile) element,
					NavigatorMessages.getString("Properties.VALUE_TYPE_FILE")); //$NON-NLS-1$
		} else if (element instanceof IFolder) {
			return new BaseElementPropertySource((IFolder) element,
					NavigatorMessages.getString("Properties.VALUE_TYPE_FOLDER")); //$NON-NLS-1$
		} else if (element instanceof IProject) {
			
			IProject project = (IProject) element;
			String type = null;
			try {
				// The message set nature is tested first, so a project with both natures is
				// labelled as a message set project.
				if (project
						.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
					type = NavigatorMessages
							.getString("Properties.VALUE_TYPE_PROJECT_MSET"); //$NON-NLS-1$
				} else if (project
						.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
					type = NavigatorMessages
							.getString("Properties.VALUE_TYPE_PROJECT_FLOW"); //$NON-NLS-1$
				}
			} catch (CoreException e) {

			}

			if (type == null) {
				type = NavigatorMessages
						.getString("Properties.VALUE_TYPE_PROJECT"); //$NON-NLS-1$
			}

			return new BaseElementPropertySource((IProject) element, type);
		} else if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;
			// The IPropertySource class is resolved once and cached in the static field; later
			// calls reuse it.
			return (IPropertySource) adaptable
					.getAdapter(iPropertySourceClass == null ? (iPropertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource")) : iPropertySourceClass);
		}

		return null;
	}

	static Class<?> iPropertySourceClass;

	/**
	 * Resolves a class by name for the lazily cached class field above
	 */
	static Class<?> loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
