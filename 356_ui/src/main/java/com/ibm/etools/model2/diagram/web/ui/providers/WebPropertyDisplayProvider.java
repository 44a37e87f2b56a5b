package com.ibm.etools.model2.diagram.web.ui.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.IPropertyDisplayProvider;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Provides tooltips, print and edit strings, validation and font
 * information for the properties of the web diagram.
 */
public class WebPropertyDisplayProvider
	extends WebProvider
	implements IPropertyDisplayProvider {
	/**
	 * Returns null for any property other than the page path, project or HREF item name, and also
	 * when the container is not of the expected type.
	 */
	public String getTooltip(Property hint) {
		if ("web.path.key".equals(hint.getName())) { //$NON-NLS-1$
			if (hint.eContainer() instanceof MNode) {
				String message = hint.getValue();
				if (null == message || message.length() == 0)
					message = Messages.NoTarget;
				// Use the property itself to build the message string
				message =
					NLS.bind(Messages.NodeTypeWebPageTooltipX, message);
				// An unrealized node means the page is not in the workspace, so a second line says
				// it does not exist.
				MNode node = (MNode) hint.eContainer();
				if (!node.isRealized())
					message = new StringBuffer(String.valueOf(message)).append("\n").append(Messages.WebPageDoesNotExist).toString(); //$NON-NLS-1$
				return message;
			}
		} else if ("web.project.key".equals(hint.getName())) { //$NON-NLS-1$
			// Unlike the page case, an empty or null project name is bound into the message as it
			// is, with no placeholder.
			if (hint.eContainer() instanceof MNode) {
				String message = hint.getValue();
				// Use the property itself to build the message string
				message =
					NLS.bind(Messages.NodeTypeWebProjectTooltipX, message);
				MNode node = (MNode) hint.eContainer();
				if (!node.isRealized()) {
					String projectName = hint.getValue();
					message =
						new StringBuffer(String.valueOf(message))
							.append("\n") //$NON-NLS-1$
							.append(
							NLS.bind(
								Messages.WebProjectDoesNotExist,
								projectName))
							.toString();
				}
				return message;
			}
		} else if ("web.itemname.key".equals(hint.getName())) { //$NON-NLS-1$
			if (hint.eContainer() instanceof Item) {
				Item link = (Item) hint.eContainer();
				if (isHREFItem(link)) {
					String message = hint.getValue();
					if (null == message || message.length() == 0)
						message = Messages.NoTarget;
					 
					return NLS.bind(Messages.NodeTypeHREFLinkTooltipX, message);
				}
			}
		}
		return null;
	}
	
	/**
	 * This method parses the string entered by the user and returns the
	 * path and name of the new web page.  This approach ensures that the name of the page and
	 * the path are kept in sync.
	 */
	public String parseEditedString(Property hint, String editedString) {
		// the edited string is an unqualified name
		if ("web.path.key".equals(hint.getName())) { //$NON-NLS-1$
			// A page with no path yet cannot be renamed, so null is returned and nothing is
			// parsed.
			String value = hint.getValue();
			if (value != null) {
				IPath wpath = new Path(value);
				String ext = wpath.getFileExtension();
				wpath = wpath.removeFileExtension();
			
				// remove the page name so that we have the base path
				wpath = wpath.removeLastSegments(1);
				IPath path = new Path(editedString);
				String strippedExt = path.getFileExtension();
				if (strippedExt != null) {
					// if the name that we have been given has an extension, then it
					// must 'win' over the pre-existing one.
					if (wpath.segmentCount() == 0) {
						wpath = path;
					} else {
						// The extension is split off and put back so it stays last after the name
						// is appended to the base folder.
						path = path.removeFileExtension();
						wpath = wpath.append(path).addFileExtension(strippedExt);
					}
				} else {
					wpath = wpath.append(editedString);
					// An entered name with no extension takes the old page's extension, if it had
					// one.
					if (ext != null) {
						wpath = wpath.addFileExtension(ext);
					}
				}
				return wpath.toString();
			}
		}
		return null;
	}

	/**
	 * The edit string is just the name of the page without the extension.
	 */
	public String getEditString(Property hint) {
		if ("web.path.key".equals(hint.getName())) { //$NON-NLS-1$
			String value = hint.getValue();
			if (value != null) {
				IPath path = new Path(value);
				// remove the extension
				path = path.removeFileExtension();
				
				// Take the name of the page and return it as the edit string
				return path.lastSegment();
			} else {
				// With no path value this falls back to the print string, normally the no-target
				// placeholder text.
				return getPrintString(hint);
			}
		}
		return null;
	}
	
	/**
	 * Return the text to be shown in the notation node in the diagram.
	 * The name of the page is the last segment of its path.
	 */
	public String getPrintString(Property property) {
		
		if ("web.path.key".equals(property.getName())) { //$NON-NLS-1$
			if (property.eContainer() instanceof MNode) {

				String value = property.getValue();
				if (value != null) {
					Path path = new Path(value);
					
					String last = path.lastSegment();					
					// A path ending in a separator or with no segments shows the no-target
					// placeholder rather than an empty label.
					return ((("".equals(last)) || (last == null)) ? Messages.NoTarget : last);
				}
			}
		} else if ("web.itemname.key".equals(property.getName())) { //$NON-NLS-1$
			String link = property.getValue();
			if (null == link || link.length() == 0)
				return Messages.NoTarget;
			
			// The link parser fills this three-slot array; only the first slot, the path part, is
			// used here.
			String [] components = new String[3];
			// Parse up the link to get the components
			Link.parseRawLink(link, components);
			String path = components[0];
			if (null != path) {
				//strip off the path
				int slash = path.lastIndexOf('/');
				// For "a/b.html" this yields "b.html"; when the slash is the last character, the
				// slash itself is kept so the label is not empty.
				if (slash >= 0 && slash < path.length() - 1)
					path = new String(path.substring(slash + 1, path.length()));
				else if (slash >= 0 && slash < path.length())
					path = new String(path.substring(slash, path.length()));
			}			
			return path;
		}
		return null;
	}

	/**
	 * Return null to indicate the string is valid,
	 * otherwise return an error message
	 */
	public String isValid(Property hint, String editString) {
		// The string cannot contain '/', '\' or ':'
		if (editString.indexOf('/') >= 0
			|| editString.indexOf('\\') >= 0
			|| editString.indexOf(':') >= 0)
			return Messages.NamesCannotSpecifyPathInformation;
			
		// the edited string is unqualified and should not be validated as an absolute path
		IStatus stat =
			ResourcesPlugin.getWorkspace().validateName(
				editString,
				IResource.FILE);
		// The workspace rules for a single file name apply, which also reject empty and reserved
		// names.
		if (!stat.isOK())
			return stat.getMessage();
			
		if (hint.eContainer() instanceof MNode) {
			MNode node = (MNode) hint.eContainer(); 
			if (node.isRealized()) {
				// Only realized nodes are checked for clashes, since only those have a file under
				// the document root to rename.
				IContainer sourceContainer = getDocumentRootContainer(hint.eResource());
				String qualifiedName = parseEditedString(hint, editString);
				if (qualifiedName != null) {
					IResource resource = sourceContainer.getFile(new Path(qualifiedName));
					// if the page already exists, don't allow the rename
					if (resource != null && resource.exists())
						return NLS.bind(Messages.WebPropertyDisplayProvider_0, 

								resource.getFullPath());
				}
			}
		}
		return null;
	}


	/**
	 * Placeholder entries draw gray; -1 keeps the default color for everything else.
	 */
	public int getFontColor(Property hint) {
		// gray, encoded as blue << 16 | green << 8 | red
		return ("wde.no.items.placeholder".equals(hint.getName()) || Messages.NoTarget.equals(getPrintString(hint))) ? //$NON-NLS-1$
				new Integer(168 << 16 | 181 << 8 | 184) :
				-1;		
	}

	public String getFontName(Property hint) {
		return null;
	}

	public boolean isFontBold(Property hint) {
		return false;
	}

	public boolean isFontItalic(Property hint) {
		// Italic is used for exactly the same entries that draw gray.
		return ("wde.no.items.placeholder".equals(hint.getName()) ||Messages.NoTarget.equals(getPrintString(hint))); //$NON-NLS-1$
	}

	public boolean hasHandles(Property hint) {
		// The place holder node does not have a handle (it cannot be deleted)
		if ("wde.no.items.placeholder".equals(hint.getName())) //$NON-NLS-1$
			return false;
		EObject container = hint.eContainer();
		if (container instanceof MNode) {
			MNode node = (MNode) container;
			// The welcome info node cannot be deleted, so like the placeholder it gets no handles.
			if ("com.ibm.etools.model2.diagram.web.welcomeInfo".equals(node.getType())) //$NON-NLS-1$
				return false;
		}
		return true;
	}

}
