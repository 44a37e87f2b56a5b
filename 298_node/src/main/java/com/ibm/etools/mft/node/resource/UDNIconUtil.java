/*
 * Manages gif icons for UDN nodes inside a project, under icons/full/<type>/, where the type
 * folders are clcl16, obj16, obj32 and obj30. An icon's path is its type folder followed by the
 * qualified node name plus ".gif". copyIcon brings in an external file; copyDefaultIcon and
 * writeIcon copy the bundled msgnode.gif from the MessageFlowAPIPlugin bundle. getIconFiles and
 * getIconFolders map model resources to icon handles, while getUDNIconType goes the other way,
 * from an icon file to its type. Folders are created on demand, and failures are posted through
 * UtilityPlugin or UDNUtils.handleError instead of being thrown.
 */
package com.ibm.etools.mft.node.resource;

import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;

/**
 * This class handles the UDN icons.
 */
public class UDNIconUtil {

	/**
	 * These values serve both as folder names in icon paths and as the icon type keys that the
	 * methods compare against.
	 */
	public static final String ICONTYPE_OUTLINE = "clcl16";  //$NON-NLS-1$
	public static final String ICONTYPE_PALETTE = "obj16";  //$NON-NLS-1$
	public static final String ICONTYPE_EDITOR = "obj32";  //$NON-NLS-1$
	public static final String ICONTYPE_EDITOR_OBJ30 = "obj30";  //$NON-NLS-1$
	static final String EXTENSION = "gif";  //$NON-NLS-1$

	private static final String ICON_PATHPREFIX1 = "icons"; //$NON-NLS-1$
	private static final String ICON_PATHPREFIX2 = "full"; //$NON-NLS-1$

	/**
	 * Gives "icons/full/clcl16"; the other prefixes are built the same way.
	 */
	private static final String ICON_PATHPREFIX_OUTLINE = ICON_PATHPREFIX1 + "/" + ICON_PATHPREFIX2 + "/" + UDNIconUtil.ICONTYPE_OUTLINE;  //$NON-NLS-1$ //$NON-NLS-2$
	private static final String ICON_PATHPREFIX_PALETTE = ICON_PATHPREFIX1 + "/" + ICON_PATHPREFIX2 + "/" + UDNIconUtil.ICONTYPE_PALETTE;  //$NON-NLS-1$ //$NON-NLS-2$
	private static final String ICON_PATHPREFIX_EDITOR = ICON_PATHPREFIX1 + "/" + ICON_PATHPREFIX2 + "/" + UDNIconUtil.ICONTYPE_EDITOR;  //$NON-NLS-1$ //$NON-NLS-2$ 
	private static final String ICON_PATHPREFIX_EDITOR_OBJ30 = ICON_PATHPREFIX1
			+ "/" //$NON-NLS-1$
			+ ICON_PATHPREFIX2
			+ "/" //$NON-NLS-1$
			+ UDNIconUtil.ICONTYPE_EDITOR_OBJ30;

	/**
	 * ".gif", four characters long, which getUDNIconType strips from the end of a name.
	 */
	private static final String DOT_EXTENSION = "." + UDNIconUtil.EXTENSION; //$NON-NLS-1$

	//--------------------------------------------------------------------------
	// UDN STORAGE HANDLER
	//--------------------------------------------------------------------------

	/**
	 * Copies an icon file into the icons folder of the given project.
	 * 
	 * @param pathname
	 *            Path of the icon file to copy
	 * @param fqName
	 *            Fully qualified UDN name (without extension!)
	 */
	public static void copyIcon(String pathname, IProject udnProject,
			String iconType, String fqName, IProgressMonitor monitor) {
		// Builds icons/full/<iconType> one level at a time, and getFolder creates each level that
		// is missing.
		IFolder iconRoot = UDNIconUtil.getFolder(udnProject,
				UDNIconUtil.ICON_PATHPREFIX1, monitor);
		iconRoot = UDNIconUtil.getFolder(iconRoot,
				UDNIconUtil.ICON_PATHPREFIX2, monitor);
		iconRoot = UDNIconUtil.getFolder(iconRoot, iconType, monitor);

		try {
			FileInputStream iconFile = new FileInputStream(pathname);
			IFile udnFile = iconRoot.getFile(fqName + UDNIconUtil.DOT_EXTENSION);

			// Create the parent folder if it doesn't exist
			IContainer parentFolder = udnFile.getParent();
			// The icon's parent is created as well, in case it lies below the type folder.
			UDNIconUtil.createFolder(parentFolder);

			// Ask for write access before changing the file
			if (!UDNUIUtils.validateEdit(new IFile[] { udnFile })) {
				// If write access is refused, the method returns and no icon is written.
				return;
			}

			// An existing icon has its contents replaced with force true and no local history
			// kept; otherwise the file is created.
			if (udnFile.exists()) {
				// Update its contents
				udnFile.setContents(iconFile, true, false, monitor);
			} else {
				// Create a new file
				udnFile.create(iconFile, true, monitor);
			}
		} catch (Exception e) {
			// Any exception, from opening the source file through writing it, goes to handleError.
			UDNUtils.handleError(e);
		}
	}

	/**
	 * Copies the default UDN icon of the given type into the given file.
	 * 
	 * @param iconType
	 *            Type of the icon
	 */
	static void copyDefaultIcon(IFile udnFile, String iconType) {
		// Editor icons come from obj32/msgnode.gif, while palette and outline icons both come from
		// elcl16/msgnode.gif. Any other type, including obj30, finds no URL and writes nothing.
		try {
			MessageFlowAPIPlugin plugin = MessageFlowAPIPlugin.getInstance();
			Bundle bundle = plugin.getBundle();
			if (bundle == null)
				return;

			URL url = null;

			if (UDNIconUtil.ICONTYPE_EDITOR.equals(iconType)) {
				url = FileLocator.find(bundle, new Path(
						ICON_PATHPREFIX_EDITOR + "/msgnode.gif"), null); //$NON-NLS-1$
			} else if (UDNIconUtil.ICONTYPE_PALETTE.equals(iconType)) {
				url = FileLocator.find(bundle, new Path(
						"icons/full/elcl16/msgnode.gif"), null); //$NON-NLS-1$
			} else if (UDNIconUtil.ICONTYPE_OUTLINE.equals(iconType)) {
				url = FileLocator.find(bundle, new Path(
						"icons/full/elcl16/msgnode.gif"), null); //$NON-NLS-1$
			}

			if (url != null) {
				// toFileURL turns the bundle entry into a file: URL, and EMF's URI converts that
				// into a file system path that FileInputStream can open.
				String iconPath = URI.createURI(FileLocator.toFileURL(url).toString()).toFileString();

				FileInputStream iconFile = new FileInputStream(iconPath);
				// Create the icons folder if it doesn't exist yet
				UDNIconUtil.createFolder(udnFile.getParent());
				// The file is created without checking whether it exists; a CoreException for an
				// existing file is caught below and sent to handleError.
				udnFile.create(iconFile, true, new NullProgressMonitor());
			}
		} catch (Exception e) {
			UDNUtils.handleError(e);
		}
	}

	/**
	 * Recursive function to create a nested folder structure.
	 */
	static void createFolder(IContainer container) {
		// Recurses up to the first ancestor that exists, then creates folders on the way back
		// down. Example: for icons/full/obj16 where only the project exists, it creates icons,
		// then icons/full, then icons/full/obj16. A project is never created here, and containers
		// that are neither projects nor folders are left alone.
		if (container.exists()) {
			return;
		}

		if (container instanceof IProject) {
			return;
		}

		if (container instanceof IFolder) {
			IFolder folder = (IFolder) container;
			IContainer parent = folder.getParent();

			// The parent must exist before folder.create can succeed.
			if (!parent.exists()) {
				UDNIconUtil.createFolder(parent);
			}

			try {
				folder.create(true, true, new NullProgressMonitor());
			} catch (CoreException e) {
				UDNUtils.handleError(e);
			}
		}
	}

	//--------------------------------------------------------------------------
	// ICON STORAGE HANDLER
	//--------------------------------------------------------------------------

	/**
	 * Returns the icon files of the given model file, one per icon type.
	 */
	static IFile[] getIconFiles(IFile modelFile) {
		// Returns four handles, for outline, palette, editor and obj30, without checking whether
		// they exist. Example: a qualified icon name of a/Node gives icons/full/clcl16/a/Node.gif
		// and the matching paths under obj16, obj32 and obj30.
		IProject project = modelFile.getProject();

		IPath path = modelFile.getFullPath();
		String folderName = UDNUtils.getQualifiedIconName(path);

		// All icons have the extension "gif"
		IPath outlineIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_OUTLINE
				+ "/" + folderName + UDNIconUtil.DOT_EXTENSION); //$NON-NLS-1$ 
		IPath paletteIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_PALETTE
				+ "/" + folderName + UDNIconUtil.DOT_EXTENSION); //$NON-NLS-1$ 
		IPath editorIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_EDITOR + "/"
				+ folderName + UDNIconUtil.DOT_EXTENSION); //$NON-NLS-1$ 
		IPath editorObj30IconPath = new Path(
				UDNIconUtil.ICON_PATHPREFIX_EDITOR_OBJ30 + "/" + folderName
						+ UDNIconUtil.DOT_EXTENSION); //$NON-NLS-1$

		IFile icon1 = project.getFile(outlineIconPath);
		IFile icon2 = project.getFile(paletteIconPath);
		IFile icon3 = project.getFile(editorIconPath);
		IFile icon4 = project.getFile(editorObj30IconPath);

		return new IFile[] { icon1, icon2, icon3, icon4 };
	}

	/**
	 * Returns the icon folders of the given model folder, one per icon type.
	 */
	static IFolder[] getIconFolders(IFolder modelFolder) {
		// Returns three folders, for outline, palette and editor, that mirror the model folder's
		// project-relative path. Example: a model folder at a/b maps to icons/full/clcl16/a/b,
		// icons/full/obj16/a/b and icons/full/obj32/a/b.
		IProject project = modelFolder.getProject();

		IPath folderPath = modelFolder.getProjectRelativePath();

		IPath outlineIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_OUTLINE
				+ "/" + folderPath); //$NON-NLS-1$
		IPath paletteIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_PALETTE
				+ "/" + folderPath); //$NON-NLS-1$
		IPath editorIconPath = new Path(UDNIconUtil.ICON_PATHPREFIX_EDITOR + "/"
				+ folderPath); //$NON-NLS-1$

		IFolder icon1 = project.getFolder(outlineIconPath);
		IFolder icon2 = project.getFolder(paletteIconPath);
		IFolder icon3 = project.getFolder(editorIconPath);

		return new IFolder[] { icon1, icon2, icon3 };
	}

	static IFolder getFolder(IContainer container, String name,
			IProgressMonitor progressMonitor) {
		// If creation fails, the error is posted and the handle is still returned, even though
		// that folder may not exist.
		IFolder result = container.getFolder(new Path(name));
		if (!result.exists()) {
			try {
				result.create(true, true, progressMonitor);
			} catch (CoreException e) {
				IStatus status = e.getStatus();
				if (status.getCode() == 272) {
					UtilityPlugin.getInstance().postError(813,
							NodeToolingStrings.PluginNodeBuilder_exception_folderCreate,
							new Object[] { result.getName() },
							new Object[] { status.getMessage() },
							e, status);
				} else {
					UtilityPlugin.getInstance().postError(814,
							NodeToolingStrings.PluginNodeBuilder_exception_folderCreate,
							new Object[] { result.getName() },
							new Object[] {
									e.getClass().getName(), status.getMessage() },
							e, status);
				}
			}
		}

		return result;
	}

	static void writeIcon(IFile fileChange) {
		IPath path = fileChange.getProjectRelativePath();
		int segmentCount = path.segmentCount();
		// Expects a path such as icons/full/obj16/Node.gif. Paths with fewer than four segments
		// are ignored, and segment 2 is taken as the icon type.
		if (segmentCount < 4) {
			return;
		}

		String iconType = path.segment(2);

		IProgressMonitor progressMonitor = new NullProgressMonitor();
		IProject project = fileChange.getProject();
		IContainer container = project;
		// Creates every folder above the file. For icons/full/obj16/Node.gif, which has four
		// segments, the loop runs three times and ends on the folder icons/full/obj16. At least
		// three passes always yield a folder, so the cast is sound.
		for (int i = 0; i < segmentCount - 1; i++) {
			container = UDNIconUtil.getFolder(container, path.segment(i),
					progressMonitor);
		}
		IFolder iconFolder = (IFolder) container;
		UDNIconUtil.writeIcon(iconFolder, iconType, fileChange, progressMonitor);
	}

	private static void writeIcon(IFolder iconFolder, String iconType,
			IFile iconFile, IProgressMonitor progressMonitor) {
		IPath path = null;
		// Picks msgnode.gif under the same type folder inside the plugin bundle, for the outline,
		// palette and editor types.
		if (UDNIconUtil.ICONTYPE_OUTLINE.equals(iconType)) {
			path = new Path(UDNIconUtil.ICON_PATHPREFIX_OUTLINE + "/msgnode.gif"); //$NON-NLS-1$
		} else if (UDNIconUtil.ICONTYPE_PALETTE.equals(iconType)) {
			path = new Path(UDNIconUtil.ICON_PATHPREFIX_PALETTE + "/msgnode.gif"); //$NON-NLS-1$
		} else if (UDNIconUtil.ICONTYPE_EDITOR.equals(iconType)) {
			path = new Path(UDNIconUtil.ICON_PATHPREFIX_EDITOR + "/msgnode.gif"); //$NON-NLS-1$
		}

		InputStream inputStream = null;
		try {
			MessageFlowAPIPlugin plugin = MessageFlowAPIPlugin.getInstance();
			Bundle bundle = plugin.getBundle();
			// The false argument turns off argument substitution in the path, so it is opened
			// exactly as written.
			inputStream = FileLocator.openStream(bundle, path, false);
		} catch (IOException e) {
			UtilityPlugin.getInstance().postError(800,
					NodeToolingStrings.PluginNodeBuilder_exception_writeIcon,
					new Object[] { e.getClass().getName() },
					new Object[] {
							e.getClass().getName(), e.getMessage() },
					e);
			// If the bundled icon cannot be opened, nothing is created.
			return;
		}
		try {
			// Creates the target icon from the bundled stream with force true.
			iconFile.create(inputStream, true, progressMonitor);
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			// Uses the same 813/814 split as getFolder, keyed on the status code.
			if (status.getCode() == 272) {
				UtilityPlugin.getInstance().postError(813,
						NodeToolingStrings.PluginNodeBuilder_exception_writeIcon,
						new Object[] {
								iconFile.getName() },
						new Object[] { status.getMessage() }, e,
						status);
			} else {
				UtilityPlugin.getInstance().postError(814,
						NodeToolingStrings.PluginNodeBuilder_exception_writeIcon,
						new Object[] {
								iconFile.getName() },
						new Object[] {
								e.getClass().getName(), status.getMessage() },
						e, status);
			}
			return;
		}
		try {
			inputStream.close();
		} catch (IOException e) {
			UtilityPlugin.getInstance().postError(834,
					NodeToolingStrings.PluginNodeBuilder_exception_closeStream,
					new Object[] { inputStream.getClass() },
					new Object[] {
							e.getClass().getName(), e.getMessage() },
					e);
		}
	}

	static String getUDNIconType(IFile file) {
		// Only .gif files are considered; anything else returns null.
		if (UDNIconUtil.EXTENSION.equals(file.getFileExtension())) {
			String udnIconPath = file.getProjectRelativePath().toString();
			String udnName = null;
			String udnIconType = null;

			// Strips the type prefix and the following "/". Example: icons/full/obj16/a/Node.gif
			// leaves a/Node.gif, and the type is obj16.
			if (udnIconPath.startsWith(UDNIconUtil.ICON_PATHPREFIX_OUTLINE)) {
				udnName = udnIconPath
						.substring(UDNIconUtil.ICON_PATHPREFIX_OUTLINE.length()
								+ 1);
				udnIconType = UDNIconUtil.ICONTYPE_OUTLINE;
			} else if (udnIconPath.startsWith(UDNIconUtil.ICON_PATHPREFIX_PALETTE)) {
				udnName = udnIconPath
						.substring(UDNIconUtil.ICON_PATHPREFIX_PALETTE.length()
								+ 1);
				udnIconType = UDNIconUtil.ICONTYPE_PALETTE;
			} else if (udnIconPath.startsWith(UDNIconUtil.ICON_PATHPREFIX_EDITOR)) {
				udnName = udnIconPath.substring(UDNIconUtil.ICON_PATHPREFIX_EDITOR
						.length() + 1);
				udnIconType = UDNIconUtil.ICONTYPE_EDITOR;
			}

			if (udnName != null) {
				// Drops ".gif", so a/Node.gif becomes a/Node. The method then tries a/Node.msgflow
				// and a/Node.msgnode in the project, and returns the type if either one is a
				// workspace UDN.
				udnName = udnName.substring(0, udnName.length()
						- UDNIconUtil.DOT_EXTENSION.length());
				IFile msgFile = file.getProject().getFile(
						udnName + ".msgflow"); //$NON-NLS-1$
				if (UDNManager.isWorkspaceUDN(msgFile)) {
					return udnIconType;
				}
				msgFile = file.getProject().getFile(
						udnName + ".msgnode"); //$NON-NLS-1$
				if (UDNManager.isWorkspaceUDN(msgFile)) {
					return udnIconType;
				}
			}
		}
		// Returned when the file is not a .gif, not under the outline, palette or editor prefix,
		// or has no matching workspace UDN.
		return null;
	}

}
