/*
 * Supplies the text and icon for each cell of a four-column table of Candidate rows: repair
 * status, broken link, corrected link and the file that holds the broken link. A group with
 * exactly one member is shown as that member, while a larger group shows a group icon and summary
 * text. File-type images are created once per descriptor and reused through imageTable.
 */
package com.ibm.etools.linksfixup.ui.providers;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.LinkFixupPlugin;
import com.ibm.etools.linksfixup.LinkFixupUtil;
import com.ibm.etools.linksfixup.nls.ResourceHandler;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class CandidateLabelProvider implements ITableLabelProvider {
	protected Image fixImage;
	protected Image skipImage;
	protected Image groupImage;
	/**
	 * Cache from ImageDescriptor to the Image created from it, filled lazily by getImage so each
	 * distinct file-type icon is created only once.
	 */
	protected Hashtable imageTable = new Hashtable(40);
	public CandidateLabelProvider() {
		LinkFixupPlugin fixup = LinkFixupPlugin.getDefault();
		fixImage = fixup.getImage("translate");
		skipImage = fixup.getImage("skip");
		groupImage = fixup.getImage("group_obj");
	}
	public Image getColumnImage(Object element, int columnIndex) {
		Image result = null;
		if (columnIndex == 0) {
			Candidate clink = (Candidate) element;
			// The repair icon follows the status of the first candidate the row's iterator yields,
			// not of the row object itself.
			Iterator itr = clink.getIterator();
			Candidate can = null;
			if (itr.hasNext())
				can = (Candidate) itr.next();

			int status = can.getStatus();
			// Status 1 shows the fix icon and status 3 the skip icon; any other status leaves
			// result null, so the cell has no icon.
			switch (status) {
				case 1 :
					result = fixImage;
					break;
				case 3 :
					result = skipImage;
					break;
			}
		} else if (columnIndex == 1) {
			Candidate clink = (Candidate) element;
			if (!clink.isGroup())
				return getImage(clink.getBrokenLinkPathForImage());
			else {
				// A single-member group is drawn exactly like its one member; two or more members
				// get the shared group icon.
				if (clink.getGroupedLinks().size() == 1) {
					Candidate first =
						(Candidate) clink.getGroupedLinks().getFirst();
					return getImage(first.getBrokenLinkPathForImage());
				}
				return groupImage;
			}
		} else if (columnIndex == 2) {
			Candidate clink = (Candidate) element;
			if (!clink.isGroup()) {
				String absoluteLink = clink.getAbsoluteLink();
				if (absoluteLink != null && !absoluteLink.equals("")) {
					// Only the last path segment is passed on, so the icon follows the target's
					// file name; for example "/WebContent/images/logo.gif" gives "logo.gif".
					IPath p = new Path(absoluteLink);
					absoluteLink = p.lastSegment();
					return getImage(absoluteLink);
				}
				return null;
			} else {
				if (clink.getGroupedLinks().size() == 1) {
					Candidate first =
						(Candidate) clink.getGroupedLinks().getFirst();
					String absoluteLink = first.getAbsoluteLink();
					if (absoluteLink != null && !absoluteLink.equals("")) {
						IPath p = new Path(absoluteLink);
						absoluteLink = p.lastSegment();
						return getImage(absoluteLink);
					}
					return null;
				}
				return groupImage;
			}
		} else if (columnIndex == 3) {
			Candidate clink = (Candidate) element;
			if (!clink.isGroup())
				return getImage(clink.getContainerPathForImage());
			else {
				if (clink.getGroupedLinks().size() == 1) {
					Candidate first =
						(Candidate) clink.getGroupedLinks().getFirst();
					return getImage(first.getContainerPathForImage());
				}
				return groupImage;
			}

		}

		return result;
	}
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof Candidate) {
			Candidate clink = (Candidate) element;
			switch (columnIndex) {
				case 0 : //this is the repair column
					return "";
				case 1 : //broken link that caused this candidate to be created
					// For a group of two or more, the first member's broken link is shown in its
					// document-root-relative form instead of its raw text.
					if (clink.isGroup()) {
						Candidate first =
							(Candidate) clink.getGroupedLinks().getFirst();
						if (clink.getGroupedLinks().size() == 1) {
							return first.getBrokenLink().getRawLink();
						}
						return LinkFixupUtil.getDocRootRelative(
							first.getBrokenLink());
					}
					return clink.getBrokenLink().getRawLink();
				case 2 : //the correction column (new link)
					if (clink.isGroup()) {
						Candidate first =
							(Candidate) clink.getGroupedLinks().getFirst();
						if (clink.getGroupedLinks().size() == 1) {
							String extraInfo = "";
							Link link = first.getBrokenLink();
							// A codebase-relative link with codebase info gets a codebase suffix
							// from the extra path info, unless that info is blank.
							if (link.isCodebaseRelative()
								&& link.getCodebaseInfo() != null) {
								String codebase = first.getExtraPathInfo();
								if (codebase != null && !codebase.trim().equals(""))
									extraInfo =
										NLS.bind(
											ResourceHandler.____Codebase___1,
											new Object[] { first.getExtraPathInfo()});
							}
							// A non-blank base href on a link that is not itself a base tag sets a
							// BASE href suffix, replacing any codebase suffix, since extraInfo is
							// reassigned rather than appended.
							if (!link.doesIgnoreHTMLBaseHref()) { //it is not a base tag  itself
								String baseLoc = link.getBaseTagHref();
								if (baseLoc != null && !baseLoc.trim().equals(""))
									extraInfo =
										NLS.bind(
											ResourceHandler.____BASE_HREF___3,
											new Object[] { baseLoc });
							}

							String result =
								first.getFixedLink()
									+ extraInfo;
							return result;
						}
						// For a larger group, class links show the first member's fixed link;
						// other links are rebuilt from the first member's absolute target.
						String result = "";
						Link canLink = first.getBrokenLink();
						if (canLink.isClassLink())
							result = first.getFixedLink();
						else {
							result =
								LinkFixupUtil.getFixedUpLinkForAbsolutePath(
									canLink,
									first.getAbsoluteLink(),
									1,
									first,
									null);

							if (result.startsWith("file://")
								&& !first.getFixedLink().startsWith("file://")) {
								result = first.getFixedLink();
							}
						}

						return result;
					} else {
						String extraInfo = "";
						Link link = clink.getBrokenLink();
						if (link.isCodebaseRelative()
							&& link.getCodebaseInfo() != null) {
							String codebase = clink.getExtraPathInfo();
							if (codebase != null && !codebase.trim().equals(""))
								extraInfo =
									NLS.bind(
										ResourceHandler.____Codebase___1,
										new Object[] {
											clink.getExtraPathInfo()});
						}

						if (!link.doesIgnoreHTMLBaseHref()) { //it is not a base tag  itself
							String baseLoc = link.getBaseTagHref();
							if (baseLoc != null && !baseLoc.trim().equals(""))
								extraInfo =
									NLS.bind(
										ResourceHandler.____BASE_HREF___3,
										new Object[] { baseLoc });
						}

						String result =
							clink.getFixedLink()
								+ extraInfo;
						return result;
					}

				case 3 : //the file path where this broken link is found
					if (!clink.isGroup())
						return clink.getContainerFilePath();
					else {
						if (clink.getGroupedLinks().size() == 1) {
							Candidate first =
								(Candidate) clink.getGroupedLinks().getFirst();
							return first.getContainerFilePath();
						}
						// Larger groups show a count message instead of a path; five members bind
						// the string "5" into it.
						int size = clink.getGroupedLinks().size();
						return NLS.bind(ResourceHandler.GROUP___2, new Object[] { Integer.toString(size)});
					}
			}
		}
		// Non-Candidate elements and column indices outside 0 to 3 get an empty label.
		return "";
	}
	public void addListener(ILabelProviderListener listener) {
	}
	public void dispose() {
	}
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}
	public void removeListener(ILabelProviderListener listener) {
	}
	/**
	 * Tries the editor-registry icon for the file name, then the shared generic file icon,
	 * returning null only if neither exists; the descriptor is the cache key, so files with the
	 * same descriptor share one Image.
	 */
	protected final Image getImage(String fileName) {

		// try to get an Image for the file's extension
		ImageDescriptor descriptor =
			PlatformUI
				.getWorkbench()
				.getEditorRegistry()
				.getImageDescriptor(fileName);

		// otherwise, just get the default Image for a file
		if (descriptor == null) {
			descriptor =
				PlatformUI
					.getWorkbench()
					.getSharedImages()
					.getImageDescriptor("IMG_OBJ_FILE");
			if (descriptor == null)
				return null;
		}

		Image image = (Image) imageTable.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			imageTable.put(descriptor, image);
		}

		return image;
	}

}
