/*
 * Chooses a property source for each navigator element by testing its kind in a fixed order:
 * virtual folder, anything adaptable to a file, folder, project, then any other adaptable
 * element's own property source adapter. Folders and projects get the base source with a localized
 * type label, and anything else yields null. The two class helpers load an interface class by name
 * once and cache it in a static field.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class NamespaceNavigatorPropertySourceProvider implements IPropertySourceProvider {

	public IPropertySource getPropertySource(Object element) {
		if(element instanceof AbstractVirtualFolder){
			return new VirtualFolderPropertySource((AbstractVirtualFolder)element);
		}
		
		if ((element instanceof IAdaptable) && (((IAdaptable)element).getAdapter(fileClass()) instanceof IFile)) {
			return new FileElementPropertySource((IFile)((IAdaptable)element).getAdapter(fileClass()));
		}
		if (element instanceof IFolder) {
			return new BaseElementPropertySource((IFolder)element, NavigatorMessages.getString("Properties.VALUE_TYPE_FOLDER"));
		}
		if (element instanceof IProject) {
			IProject proj = (IProject)element;
			// Message set nature is tested before message flow nature, so a project with both gets
			// the message set label; a CoreException from hasNature leaves type null, and the
			// generic project label is used.
			String type = null;
			try {
				if (proj.hasNature("com.ibm.etools.msg.validation.msetnature")) {
					type = NavigatorMessages.getString("Properties.VALUE_TYPE_PROJECT_MSET");
				} else if(proj.hasNature("com.ibm.etools.mft.flow.messageflownature")){
					type = NavigatorMessages.getString("Properties.VALUE_TYPE_PROJECT_FLOW");
				}
			} catch (CoreException e) {
				
			}
			if (type == null) {
				type = NavigatorMessages.getString("Properties.VALUE_TYPE_PROJECT");
			}			
			return new BaseElementPropertySource((IProject)element, type);
		}
		if(element instanceof IAdaptable){
			return (IPropertySource)((IAdaptable)element).getAdapter(propertySourceClass());
		}
		
		return null;
	}

	static Class fileClass;
	static Class fileClass() {
		if (fileClass == null) {
			try {
				fileClass = Class.forName("org.eclipse.core.resources.IFile");
			} catch (ClassNotFoundException e) {
				// A missing class is rethrown as an error rather than a checked exception, so
				// callers need no handling.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return fileClass;
	}
	
	static Class propertySourceClass;
	static Class propertySourceClass() {
		if (propertySourceClass == null) {
			try {
				propertySourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return propertySourceClass;
	}
}
