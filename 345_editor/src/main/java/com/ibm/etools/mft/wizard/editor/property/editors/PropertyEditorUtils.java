package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Groups helpers for property editors: a JFace content and label provider pair for showing
 * discovery trees, a check on tree input, and a recursive search of workspace containers for files
 * whose extension is in a given list. The instance holds no state, and getInstance creates it on
 * the first call and returns that same one afterwards. The extension helpers build on one another:
 * doesResourceContainATargetFile calls isTargetFile, which calls isATargetFileExtension.
 */
public class PropertyEditorUtils {
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static PropertyEditorUtils instance = null;
	
	public static PropertyEditorUtils getInstance() {
		if (instance == null) instance = new PropertyEditorUtils();
		return instance;
	}
	
	private PropertyEditorUtils() {}

	
	/**
	 * Each call returns a new provider, which keeps no reference to its input.
	 */
	public IContentProvider getObjectTreeContentProvider() {
		return new ITreeContentProvider() {
			
			public void dispose() {
			}

			private Object[] discoveryTreeListToArray(List<IDiscoveryTreeElement> list) {
				return list.toArray(new Object[list.size()]);
			}
			
			// Only an IDiscoveryTreeElement has children; any other object gets an empty array.
			public Object[] getChildren(Object element) {
				if (element instanceof IDiscoveryTreeElement) {
					return discoveryTreeListToArray(((IDiscoveryTreeElement)element).getChildElement());
				}
				return new Object[0];
			}

			// An array holding exactly one IDiscoveryTree is replaced by that tree's root
			// elements. Any other array is shown as it is, and input that is not an array gives no
			// elements.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof Object[]) {
					Object[] inputArray = (Object[])inputElement;
					if (inputArray.length == 1 && inputArray[0] instanceof IDiscoveryTree) {
						return discoveryTreeListToArray(((IDiscoveryTree)inputArray[0]).getRoot());
					} else {
						return (Object[])inputElement;
					}
				} else {
					return new Object[0];
				}
			}

			// No parent is ever reported.
			public Object getParent(Object element) {
				return null;
			}

			// Returns true only for a tree with a non-empty root list or an element with a
			// non-empty child list, and a null list counts as empty.
			public boolean hasChildren(Object element) {
				if (element instanceof IDiscoveryTree) {
					IDiscoveryTree discoveryTree = (IDiscoveryTree)element;
					if (discoveryTree.getRoot() != null && discoveryTree.getRoot().size() > 0) {
						return true;
					} else {
						return false;
					}
				} else if (element instanceof IDiscoveryTreeElement) {
					IDiscoveryTreeElement discoveryTreeElement = (IDiscoveryTreeElement)element;
					if (discoveryTreeElement.getChildElement() != null && discoveryTreeElement.getChildElement().size() > 0) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}
	
	public IBaseLabelProvider getObjectTreeLabelProvider() {
		return new ILabelProvider() {
			
			public void removeListener(ILabelProviderListener listener) {
			}
			
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			
			public void dispose() {
			}
			
			public void addListener(ILabelProviderListener listener) {
			}
			
			// Only discovery tree elements get a label, their display name. Other objects get
			// null, and no element gets an image.
			public String getText(Object element) {
				if (element instanceof IDiscoveryTreeElement) {
					return ((IDiscoveryTreeElement)element).getDisplayName();
				} 
				return null;
			}
			
			public Image getImage(Object element) {
				return null;
			}
		};
	}
	
	/**
	 * Null is invalid, and so is an array with any null entry. An empty array, or any object that
	 * is not an array, is valid.
	 */
	public boolean isValidTreeInput(Object input) {
		boolean valid = true;
		if (input == null) {
			valid = false;
		} else if (input instanceof Object[]) {
			Object[] array = (Object[])input;
			for (int i=0; i<array.length; i++) {
				if (array[i] == null) {
					valid = false;
					break;
				}
			}
		}
		return valid;
	}
	
	/**
	 * Searches depth-first and returns true at the first matching file. A null container, a
	 * CoreException from members() or a null member list all give false.
	 */
	public boolean doesResourceContainATargetFile(IContainer iContainer, List<String> targetFileExtensions) {
		if (null == iContainer) {
			return false;
		}
		IResource[] resources = null;
		try {
			resources = iContainer.members();
		} catch (CoreException e) {
			return false;
		}
		
		if (null == resources) {
			return false;
		}
		for (int i=0; i < resources.length; i++) {
			IResource res = resources[i];
			if (isTargetFile(res, targetFileExtensions)) {
				return true;
			}
			// Each subfolder is searched recursively, so a match at any depth counts.
			if (res instanceof IContainer) {
				IContainer container = (IContainer)res;
				// navigate also into children folders
				if (doesResourceContainATargetFile(container, targetFileExtensions)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Only files can match; folders and projects are never target files here.
	 */
	public boolean isTargetFile(IResource res, List<String> targetFileExtensions) {
		if (null == res) {
			return false;
		}
		if (res instanceof IFile) {
			IFile iFile = (IFile)res;
			String extension = iFile.getFileExtension();
			if (isATargetFileExtension(extension, targetFileExtensions)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The match ignores case, so "XML" matches the list entry "xml". A null extension, or a null
	 * or empty list, gives false.
	 */
	public boolean isATargetFileExtension(String extension, List<String> targetFileExtensions) {
		boolean result = false;
		if (null != extension && null != targetFileExtensions && targetFileExtensions.size() > 0) {
			for (String ext : targetFileExtensions) {
				if (extension.equalsIgnoreCase(ext)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * For example, ["xml", "xsd"] gives "*.xml, *.xsd", and a null or empty list gives the empty
	 * string.
	 */
	public String getTargetFileExtensionsAsDisplayableString(List<String> targetFileExtensions) {
		String displayableExtensionsString = "";	 //$NON-NLS-1$
		if (null != targetFileExtensions  && targetFileExtensions.size() > 0) {
			for (int i=0; i<targetFileExtensions.size(); i++) {
				String ext = targetFileExtensions.get(i);
				if (i == 0) {
					displayableExtensionsString = displayableExtensionsString + "*." + ext; //$NON-NLS-1$
				} else {
					displayableExtensionsString = displayableExtensionsString + ", *." + ext; //$NON-NLS-1$
				}
			}
		}
		return displayableExtensionsString;
	}
}
