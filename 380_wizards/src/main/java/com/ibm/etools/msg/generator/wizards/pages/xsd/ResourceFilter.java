/*
 * Decides which workspace items appear in a tree viewer. File names are matched against an include
 * list and an exclude list. Projects and logical navigator elements follow fixed rules. For files,
 * a pattern starting with an asterisk is a suffix, one ending with an asterisk is a prefix, and
 * any other is compared with the file extension. An include match selects the file and a later
 * exclude match clears it. Collections are kept or dropped by whether the lists hold their filter
 * constant, and namespaces are decided by their children and subfolders.
 */
package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters resources by extension or exclude files lists.
 */
final class ResourceFilter extends ViewerFilter {
	
	final XGenSchemaSelectMSDWizardPage page;
	
	/**
	 * Include patterns; null lets every file through the include step.
	 */
	private Collection extensions;
	/**
	 * Exclude patterns; null means the exclude step removes nothing.
	 */
	private Collection excludeFiles;

	/**
	 * @param extensions
	 *            Collection of file name patterns or extensions to show
	 * @param excludeFiles
	 *            Collection of file name patterns or extensions to not show
	 */
	public ResourceFilter(XGenSchemaSelectMSDWizardPage page, Collection extensions, Collection excludeFiles) {
		super();
		
		this.page = page;
		this.extensions = extensions;
		this.excludeFiles = excludeFiles;
	}

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(final Viewer viewer, final Object parent, final Object element) {
		// If no filters, then just take it
		if (extensions == null && excludeFiles == null)
			return true;

		// if it is a file, then match by the extension
		// of the file

		IResource resource = NavigatorUtils.getAdaptedResource(element);

		// Starts false, so a file matching no include pattern, a project that is neither a message
		// set nor a flow project, or a collection whose constant is missing from a non-null
		// include list stays hidden.
		boolean select = false;
		if (resource instanceof IFile) {
			IFile file = (IFile) resource;
			String name = file.getName();
			String extension = file.getFileExtension();
			if (extensions != null) {
				Iterator iter = extensions.iterator();
				// Stops at the first include match. Example: "*.mxsd" keeps "a.mxsd" by suffix,
				// "msg*" keeps "msgA.txt" by prefix, and "xsd" is compared only with the
				// extension, so "a.xsd" passes. A lone "*" becomes an empty suffix and matches
				// every name.
				while (iter.hasNext() && !select) {
					String pattern = (String) iter.next();
					if (pattern.startsWith("*")) { //$NON-NLS-1$
						if (name.endsWith(pattern.substring(1))) {
							select = true;
						}
					} else if (pattern.endsWith("*")) { //$NON-NLS-1$
						if (name.startsWith(pattern.substring(0, pattern.length() - 1))) {
							select = true;
						}
					} else {
						if (pattern.equals(extension))
							select = true; // pattern defines the extension
					} 
				}
			} else {
				// With no include list, every file goes on to the exclude step.
				select = true;
			}

			if (excludeFiles != null) {
				Iterator iter = excludeFiles.iterator();
				// The loop runs only while the file is still selected, so one exclude match is
				// final. Patterns follow the same suffix, prefix and extension rules as the
				// include loop.
				while (iter.hasNext() && select) {
					String pattern = (String) iter.next();
					if (pattern.startsWith("*")) //$NON-NLS-1$
					{
						if (name.endsWith(pattern.substring(1))) {
							select = false; // turn off selection
						}
					}
					// If this is a prefix
					else if (pattern.endsWith("*")) //$NON-NLS-1$
					{
						if (name.startsWith(pattern.substring(0, pattern.length() - 1))) {
							select = false; // turn off selection
						}
					} else {

						if (pattern.equals(extension))
							select = false; // pattern defines the extension

					}
				}
			}
		} // if the element is a project, show it when it is a message set or message flow project
		else if (element instanceof IProject) {
			// This test uses the element itself, not the adapted resource, and ignores both
			// pattern lists. Message set projects are shown, and other projects only when they
			// carry the flow nature.
			if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetProject((IProject) element)) {
				select = true;
			} else {
				// If the nature check throws, select stays false and the project is hidden.
				try {
					if (((IProject) element).hasNature("com.ibm.etools.mft.flow.messageflownature"))
						select = true;
					else
						select = false;
				} catch (Exception e) {

				}
			}
		} else {
			// Each collection type is shown when the include list is null or holds its filter
			// constant, then hidden if the exclude list holds that constant; exclusion wins when
			// both lists hold it.
			if (element instanceof ESQLModule) {
				if (extensions != null) {
					if (extensions.contains(IFilterConstants.ESQL_MODULE_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.ESQL_MODULE_FILTER))
						select = false;
			} else if (element instanceof MessageCollection) {
				if (extensions != null) {
					if (extensions.contains(IFilterConstants.MESSAGE_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.MESSAGE_FILTER))
						select = false;
			} else if (element instanceof TypeCollection) {
				if (extensions != null) {
					if (extensions.contains(IFilterConstants.TYPE_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.TYPE_FILTER))
						select = false;
			} else if (element instanceof GroupCollection) {
				if (extensions != null) {
					if (extensions.contains(IFilterConstants.GROUP_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.GROUP_FILTER))
						select = false;
			} else if (element instanceof ElementAndAttributeCollection) {
				if (extensions != null) {
					if (extensions.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER))
						select = false;
			} else if (element instanceof FlowNamespace) {

				// The default flow namespace, and any namespace that has children, are shown
				// without consulting either list.
				if (element instanceof DefaultFlowNamespace)
					return true;

				FlowNamespace nameSpace = (FlowNamespace) element;
				if (nameSpace.getChildren().length > 0)
					return true;

				// Becomes true only when some subfolder passes NavigatorFlowUtils.isValidSchema.
				boolean showElement = false;
				try {
					// Any exception here, including a failed cast of the adapted resource or an
					// error from members(), shows the namespace.
					IFolder folder = (IFolder) resource;
					IResource[] resources = folder.members();
					for (int i = 0; i < resources.length; i++)
						if (resources[i].getType() == IResource.FOLDER) {

							if (NavigatorFlowUtils.isValidSchema((IFolder) resources[i])) {
								showElement = true;
								break;
							}

						}
				} catch (Exception e) {
					return true;
				}

				// With no qualifying subfolder the namespace is shown, so the filter constant
				// below is checked only for a childless namespace that has one.
				if (!showElement)
					return true;

				if (extensions != null) {
					if (extensions.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER))
						select = false;
			} else if (element instanceof MessageNamespace) {

				if (element instanceof DefaultMessageNamespace)
					return true;

				MessageNamespace nameSpace = (MessageNamespace) element;
				if (nameSpace.getChildren().length > 0)
					return true;

				// Same steps as the flow namespace case, except that any subfolder counts and no
				// schema check is made.
				boolean showElement = false;
				try {
					IFolder folder = (IFolder) resource;
					IResource[] resources = folder.members();
					for (int i = 0; i < resources.length; i++)
						if (resources[i].getType() == IResource.FOLDER) {
							showElement = true;
							break;
						}
				} catch (Exception e) {
					return true;
				}

				if (!showElement)
					return true;

				if (extensions != null) {
					if (extensions.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER))
						select = true;
				} else
					select = true;
				if (excludeFiles != null)
					if (excludeFiles.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER))
						select = false;
			} else
				return true;
		}
		// Reached only for files, projects and the collection and namespace cases above; every
		// other element type has already returned true.
		return select;
	}

	/**
	 * Returns the extensions as an array of strings
	 * 
	 * @return String []
	 */
	public String[] getPatterns() {
		// Requires a non-null include list; the array follows the collection's iteration order.
		return (String[]) extensions.toArray(new String[0]);
	}
}
