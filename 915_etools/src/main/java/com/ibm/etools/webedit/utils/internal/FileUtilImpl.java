/*
 * Lets a user pick a file for a page being edited and returns it as a URL, optionally rewritten by
 * link fixup for the tag and attribute that will reference it. There are two routes: a native OS
 * file dialog, whose filters come from two index-aligned arrays, and workspace tree dialogs, which
 * use either raw extension lists or no filter at all. Both routes follow shortcut files before
 * returning. The editor model and URL context supply the root publishable folder and the fixupper.
 * The native route also records the chosen path in fullPathName for later reads through
 * getFullPathName. Other helpers open a location in the HTML editor and compare a path with the
 * model's location or the workspace.
 */
package com.ibm.etools.webedit.utils.internal;

import java.io.File;

import com.ibm.etools.webedit.common.commands.utils.URLFixupUtil;
import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.css.edit.preview.CSSPrevFileSelectionDialog;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Instances are built only inside this package, through the package-private constructor, and each
 * one is tied to a single model, project and URL context.
 */
public class FileUtilImpl implements FileUtil {

	/**
	 * Title and message shared by both workspace tree dialogs in the private selectFile.
	 */
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.UI_UTILS_FileUtil_File_Selection_1;
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler.UI_UTILS_FileUtil_Select_a_file_2;

	/**
	 * The model feeds getRoot, link fixup and isMyself; the project is used only as tree input
	 * when browsing is limited to the project.
	 */
	private IDOMModel model;
	private IProject project;
	private HTMLURLContext context;

	/**
	 * Public and mutable, and only importFile reads it; the tree-based selectFile overloads take
	 * an explicit doLinkFixup argument instead.
	 */
	public boolean shouldFix = true;
	/**
	 * Set only by selectFile(Shell, int), and only after the user confirms; a cancelled dialog
	 * returns first, so the value from an earlier selection stays in place.
	 */
	private String fullPathName;

	FileUtilImpl(IDOMModel model, IProject project, HTMLURLContext context) {
		this.project = project;
		this.model = model;
		this.context = context;
	}

	/**
	 * A fresh fixupper is fetched for every call from the stored model and context, and its result
	 * is returned unchanged.
	 */
	public String doLinkFixup(String url, String tagName, String attrName, Shell shell) {
		URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(tagName, attrName, url, shell);
	}

	/**
	 * Same as the overload above, but passes a destination directory through to the fixupper.
	 */
	public String doLinkFixup(String url, String tagName, String attrName, String destDir, Shell shell) {
		URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(tagName, attrName, url, destDir, shell);
	}

	/**
	 * Localized labels for the native dialog; getFilterNamesForFD places them at the same
	 * positions as the matching patterns in getFilterExtensionsForFD.
	 */
	private static final String CSV_FILES = ResourceHandler.UI_UTILS_FileUtil_CSV_files_3;
	private static final String TXT_FILES = ResourceHandler.UI_UTILS_FileUtil_Text_files_4;
	private static final String HTML_FILES = ResourceHandler.UI_UTILS_FileUtil_HTML_files_5;
	private static final String HTML_FILES_HTML = ResourceHandler.UI_UTILS_FileUtil_HTML_files____html__6;
	private static final String HTML_FILES_HTM = ResourceHandler.UI_UTILS_FileUtil_HTML_files____htm__7;
	private static final String HTML_FILES_JSP = ResourceHandler.UI_UTILS_FileUtil_JSP_files_8;
	private static final String HTML_FILES_SHTML = ResourceHandler.UI_UTILS_FileUtil_SHTML_files_9;

	private static final String SOUND_FILES = ResourceHandler.UI_UTILS_FileUtil_Sound_files_10;
	private static final String IMAGE_FILES = ResourceHandler.UI_UTILS_FileUtil_Image_files_11;
	private static final String GIF_FILES = ResourceHandler.UI_UTILS_FileUtil_GIF_files_12;
	private static final String JPG_FILES = ResourceHandler.UI_UTILS_FileUtil_JPEG_files_13;
	private static final String PNG_FILES = ResourceHandler.UI_UTILS_FileUtil_PNG_files_14;
	private static final String MIF_FILES = ResourceHandler.UI_UTILS_FileUtil_WebArtFiles_15;
	private static final String HOTMEDIA_FILES = ResourceHandler.UI_UTILS_HotMedia_files_1;
	private static final String WBMP_FILES = ResourceHandler._UI_WBMP_files_1;
	private static final String MEDIAPLAYER_FILES = ResourceHandler.UI_UTILS_FileUtil_MediaPlayer_files_18;
	private static final String REALAUDIO_FILES = ResourceHandler.UI_UTILS_FileUtil_RealAudio_files_19;
	private static final String SHOCKWAVE_FILES = ResourceHandler.UI_UTILS_FileUtil_Shockwave_files_20;
	private static final String GENERICPLAYER_FILES = ResourceHandler.UI_UTILS_FileUtil_GenericPlayer_files_21;
	private static final String ALL_FILES = ResourceHandler.UI_UTILS_FileUtil_All_files_______16;
	/**
	 * Catch-all pattern, always the last entry of each native filter list.
	 */
	private static final String ALL_FILES_EXT = "*.*"; //$NON-NLS-1$

	/**
	 * Joins extensions into one native filter pattern, e.g. {"gif","jpg"} gives "*.gif;*.jpg"; a
	 * null or empty array gives null, which callers put into the filter array as it is.
	 */
	private static String generateFilterString(String[] extensions) {
		if (extensions == null || extensions.length == 0) {
			return null;
		}
		String ret = new String();
		for (int i = 0; i < extensions.length; i++) {
			// The separator goes before every entry except the first, so no leading or trailing
			// ";" appears.
			if (i != 0) {
				ret += ";"; //$NON-NLS-1$
			}
			ret += "*." + extensions[i]; //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * Returns bare extensions (no "*." prefix) for the filtered tree dialog; filter types without
	 * a case of their own, such as 5 and 7, fall to the default merge of two lists.
	 */
	private String[] getFilterExt(int filterType) {
		switch (filterType) {
			case 3 :
				return FileTypeUtil.getFileExtensions(3);
			case 2 :
				return FileTypeUtil.getFileExtensions(2);
			case 4 :
				{ // for link selection dialog: HTML+CSV+TXT files
					String[] extensions_html = FileTypeUtil.getFileExtensionsForHtml(0);
					String[] extensions_csv = FileTypeUtil.getFileExtensions(8);
					String[] extensions_txt = FileTypeUtil.getFileExtensions(7);
					// The merged array is sized to the sum of the three lists, and each copy loop
					// offsets by the lengths before it: with 2 HTML, 1 CSV and 1 text extension,
					// CSV lands at index 2 and text at index 3.
					int len = extensions_html.length + extensions_csv.length + extensions_txt.length;
					String[] ret = new String[len];
					int i = 0;
					for (i = 0; i < extensions_html.length; i++) {
						ret[i] = extensions_html[i];
					}
					for (i = 0; i < extensions_csv.length; i++) {
						ret[i + extensions_html.length] = extensions_csv[i];
					}
					for (i = 0; i < extensions_txt.length; i++) {
						ret[i + extensions_html.length + extensions_csv.length] = extensions_txt[i];
					}
					return ret;
				}
			case 6 :
				return FileTypeUtil.getFileExtensions(24);
			case 1 :
				return FileTypeUtil.getFileExtensionsForHtml(0);
			case 13 :
				return FileTypeUtil.getFileExtensionsForHtml(3);
			case 12 :
				return FileTypeUtil.getFileExtensions(5);
			case 8 :
				return FileTypeUtil.getFileExtensions(26);
			case 9 :
				return FileTypeUtil.getFileExtensions(27);
			case 10 :
				return FileTypeUtil.getFileExtensions(28);
			case 11 :
				return FileTypeUtil.getFileExtensions(29);
			default :
				{
					// Default: the list from getFileExtensions(1) followed by the image list,
					// copied the same way as case 4.
					String[] extensions_html = FileTypeUtil.getFileExtensions(1);
					String[] extensions_image = FileTypeUtil.getFileExtensions(2);
					int len = extensions_html.length + extensions_image.length;
					String[] ret = new String[len];
					int i = 0;
					for (i = 0; i < extensions_html.length; i++) {
						ret[i] = extensions_html[i];
					}
					for (i = 0; i < extensions_image.length; i++) {
						ret[i + extensions_html.length] = extensions_image[i];
					}
					return ret;
				}
		}
	}

	/**
	 * Native dialog patterns; FileDialog pairs each pattern with the name at the same index in
	 * getFilterNamesForFD, so a change to either switch must keep the order and count of both in
	 * step.
	 */
	private static String[] getFilterExtensionsForFD(int filterType) {
		switch (filterType) {
			case 8 :
				// The `extensions` variable declared here stays in scope for the later cases of
				// the switch, and each case assigns it before use.
				String[] extensions = FileTypeUtil.getFileExtensions(26);
				return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
			case 3 :
				extensions = FileTypeUtil.getFileExtensions(3);
				return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
			case 2 :
				extensions = FileTypeUtil.getFileExtensions(2);
				String[] extensions_gif = FileTypeUtil.getFileExtensionsForImage(2);
				String[] extensions_jpg = FileTypeUtil.getFileExtensionsForImage(4);
				String[] extensions_png = FileTypeUtil.getFileExtensionsForImage(5);
				String[] extensions_mif = FileTypeUtil.getFileExtensionsForImage(8);
				String[] extensions_wbmp = FileTypeUtil.getFileExtensionsForImage(17);
				// Seven patterns: the full image list, five single-type lists, then "*.*",
				// matching the seven image labels.
				return new String[] {
					generateFilterString(extensions),
					generateFilterString(extensions_gif),
					generateFilterString(extensions_jpg),
					generateFilterString(extensions_png),
					generateFilterString(extensions_mif),
					generateFilterString(extensions_wbmp),
					ALL_FILES_EXT };
			case 7 :
				String[] extensions_csv = FileTypeUtil.getFileExtensions(8);
				String[] extensions_txt = FileTypeUtil.getFileExtensions(7);
				return new String[] { generateFilterString(extensions_csv), generateFilterString(extensions_txt), ALL_FILES_EXT };

			case 1 :
				{
					extensions = FileTypeUtil.getFileExtensionsForHtml(0);
					String[] extensions_htm = FileTypeUtil.getFileExtensionsForHtml(1);
					String[] extensions_html = FileTypeUtil.getFileExtensionsForHtml(2);
					String[] extensions_jsp = FileTypeUtil.getFileExtensionsForHtml(3);
					String[] extensions_shtml = FileTypeUtil.getFileExtensionsForHtml(4);
					return new String[] {
						generateFilterString(extensions),
						generateFilterString(extensions_htm),
						generateFilterString(extensions_html),
						generateFilterString(extensions_jsp),
						generateFilterString(extensions_shtml),
						ALL_FILES_EXT };
				}
			case 4 :
				{
					extensions = FileTypeUtil.getFileExtensions(1);
					extensions_csv = FileTypeUtil.getFileExtensions(8);
					String[] extensions_jsp = FileTypeUtil.getFileExtensionsForHtml(3);
					extensions_txt = FileTypeUtil.getFileExtensions(7);
					// The order here (getFileExtensions(1) list, CSV, JSP, text) matches the label
					// order HTML, CSV, JSP, text in getFilterNamesForFD.
					return new String[] {
						generateFilterString(extensions),
						generateFilterString(extensions_csv),
						generateFilterString(extensions_jsp),
						generateFilterString(extensions_txt),
						ALL_FILES_EXT };
				}
			case 9 :
				extensions = FileTypeUtil.getFileExtensions(27);
				return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
			case 10 :
				extensions = FileTypeUtil.getFileExtensions(28);
				return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
			case 11 :
				extensions = FileTypeUtil.getFileExtensions(29);
				return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
			default :
				return new String[] { ALL_FILES_EXT };
		}
	}

	/**
	 * Display names for the native dialog filters, index-aligned with getFilterExtensionsForFD;
	 * unlisted types get only the all-files label.
	 */
	private static String[] getFilterNamesForFD(int filterType) {
		switch (filterType) {
			case 5 :
				return new String[] { HOTMEDIA_FILES, ALL_FILES};
			case 8 :
				return new String[] { MEDIAPLAYER_FILES, ALL_FILES};
			case 3 :
				return new String[] { SOUND_FILES, ALL_FILES};
			case 2 :
				return new String[] { IMAGE_FILES,
				GIF_FILES, JPG_FILES, PNG_FILES, MIF_FILES, WBMP_FILES, ALL_FILES};
			case 7 :
				return new String[] { CSV_FILES,TXT_FILES, ALL_FILES};
			case 4 :
				{
					return new String[] { HTML_FILES, CSV_FILES, HTML_FILES_JSP, TXT_FILES, ALL_FILES};
				}
			case 1 :
				return new String[] { HTML_FILES, HTML_FILES_HTM, HTML_FILES_HTML, HTML_FILES_JSP, HTML_FILES_SHTML, ALL_FILES};
			case 9 :
				return new String[] { REALAUDIO_FILES, ALL_FILES};
			case 10 :
				return new String[] { SHOCKWAVE_FILES, ALL_FILES};
			case 11 :
				return new String[] { GENERICPLAYER_FILES, ALL_FILES};
			default :
				return new String[] { ALL_FILES};
		}
	}

	/**
	 * Asks a temporary WebComponent for the model's root publishable folder and disposes of it in
	 * finally, even when the lookup throws; if the constructor itself throws, webComp stays null
	 * and no dispose is attempted.
	 */
	private IContainer getRoot() {
		// Top directory is:
		//    "Root Component" publishable folder for editor content
		WebComponent webComp = null;
		IContainer root;
		try {
			webComp = new WebComponent(model);
			root = webComp.getRootPublishableFolder();
		}
		finally {
			if (webComp != null) {
				webComp.dispose();
			}
		}
		return root;
	}

	private IContainer getProjectRoot() {
		// Top directory is:
		//    the current project
		return project;
	}


	/**
	 * Selects a file and returns its url, fixed up for the given tag and attribute.
	 */
	public String importFile(Shell shell, String tag, String attr) {
		return importFile(shell, tag, attr, 0);
	}

	/**
	 * Uses the native dialog, returns null on cancel, follows a shortcut result, then applies link
	 * fixup only while shouldFix is true.
	 */
	public String importFile(Shell shell, String tagName, String attrName, int filterType) {
		String url = selectFile(shell, filterType);
		if (url == null)
			return null;

		// follow shortcut files
		int filetype = FileTypeUtil.whatKindOfFile(url);
		if ((filetype == 11) || (filetype == 10)) {
			url = FileTypeUtil.followShortCut(url);
		}

		if (shouldFix) {
			url = doLinkFixup(url, tagName, attrName, shell);
		}
		return url;
	}

	/**
	 * Opens the native dialog in the root publishable folder's file-system location, with the
	 * filter names and patterns for filterType.
	 */
	public String selectFile(Shell shell, int filterType) {
		String[] FilterExtensions = getFilterExtensionsForFD(filterType);
		String[] FilterNames = getFilterNamesForFD(filterType);
		String FilterPath = getRoot().getLocation().toOSString();

		FileDialog dlg = new FileDialog(shell);
		dlg.setFilterNames(FilterNames);
		dlg.setFilterExtensions(FilterExtensions);
		dlg.setFilterPath(FilterPath);
		String fileName = dlg.open();
		if (fileName == null)
			return null;

		// keep full path
		fullPathName = new String(fileName);
		
		// follow shortcut files
		int filetype = FileTypeUtil.whatKindOfFile(fileName);
		if ((filetype == 11) || (filetype == 10)) {
			fileName = FileTypeUtil.followShortCut(fileName);
		}

		// Converts the resolved path to a URL; if conversion throws, the plain resolved file name
		// is returned instead.
		try {
			IPath path = new Path(fileName);
			String url = FileURL.getURL(path);
			return url;
		} catch (Exception e) {
			// if filename is invalid, there is nothing to do.
		}
		return fileName;
	}

	/**
	 * Selects a file and returns its url.
	 */
	public String selectFile(Shell shell, String tag, String attr) {
		// Filter type 0 here takes the unfiltered tree branch of the private selectFile, with
		// fixup enabled and the whole workspace as input.
		return selectFile(shell, tag, attr, 0);
	}

	public String selectFile(Shell shell, String tagName, String attrName, int filterType) {
		return selectFile(shell, tagName, attrName, filterType, true);
	}

	/**
	 * Browses the whole workspace; selectFileInProject is the same call with the tree limited to
	 * the project.
	 */
	public String selectFile(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, false);
	}
	
	/**
	 * Provided for clients who want to restrict browsing to the current project.
	 * 
	 * @param shell The Shell to open the file dialog on.
	 * @param tagName The name of the tag that will reference the selected file.
	 * @param attrName The name of the attribute that will reference the selected file.
	 * @param filterType Specifies the types of file that can be selected.
	 * @param doLinkFixup Whether link fixup is done on the selected file.
	 * 
	 * @return The location (as a URL) of the selected file or null if no file was selected.
	 */
	public String selectFileInProject(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, true);
	}

	/**
	 * Shared tree-dialog route: any non-zero filterType gets a filtered dialog, while 0 gets a
	 * plain workspace tree. The result is a URL from the resource's location, after shortcut
	 * following and optional fixup.
	 */
	private String selectFile(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup, boolean fInProject) {
		
		// Only the filtered branch uses this input; the unfiltered branch always sets the
		// workspace root, so fInProject has no effect when filterType is 0.
		Object treeInput = (fInProject ? (Object)getProjectRoot() : (Object)ResourcesPlugin.getWorkspace().getRoot());
		IContainer root = getRoot();
		IVirtualComponent component = WebComponent.getComponent(root);

		IResource resource = null;
		if (filterType != 0) {
			String[] filterExt = getFilterExt(filterType);
			CSSPrevFileSelectionDialog dialog =  new CSSPrevFileSelectionDialog(shell, filterExt, false, false);
			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);

			// Web files are filtered by the virtual component when one exists for the root,
			// otherwise by the root's project, or by null if there is no root.
			if (component != null) {
				dialog.addFilter(new WebFileViewerFilter(component));
			} else {
				dialog.addFilter(new WebFileViewerFilter((root != null) ? root.getProject() : null));
			}
			// Dot-named resources are hidden in addition to the web-file filter.
			dialog.addFilter(new HiddenResourceFilter());
			dialog.setInput(treeInput);
			dialog.setInitialSelection(root);
			dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));

			if (dialog.open() == Window.OK) {
				resource = (IResource) dialog.getFirstResult();
			}
		} else { // WebFile anchor
			// Unfiltered chooser with single selection, so on OK the first result is the only one.
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());

			dialog.setInput(root.getWorkspace().getRoot());
			dialog.setInitialSelection(root);

			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setAllowMultiple(false);
			dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
			if (dialog.open() == Window.OK) {
				Object[] resources = dialog.getResult();
				resource = (IResource) resources[0];
			}
		}
		// A null URL means the dialog was cancelled or the location could not be converted; either
		// way the caller gets null.
		String url = (resource != null) ? FileURL.getURL(resource.getLocation()) : null;
		if (url == null)
			return null;

		// follow shortcut files
		int filetype = FileTypeUtil.whatKindOfFile(url);
		if ((filetype == 11) || (filetype == 10)) {
			url = FileTypeUtil.followShortCut(url);
		}
		// With fixup, the fixupper's result replaces the URL; without it, the absolute URL is
		// returned.
		if(doLinkFixup) {
			return doLinkFixup(url, tagName, attrName, shell);
		}
		return url;
	}

	/**
	 * @see FileUtil#editFile(String)
	 */
	public Boolean editFile(String fileLocation) {
		// Maps a file-system location to a workspace file; openEditor returns false when no such
		// file exists, and the result is autoboxed to Boolean.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileLocation));
		return openEditor(file);
	}
	/**
	 * compares the given path with the base location of the model.
	 */
	public boolean isMyself(String filepath) {
		// Compares through java.io.File.equals, which matches pathnames as strings after Path
		// normalization, without resolving links or relative segments; a null model location or a
		// null argument gives false.
		String loc = ModelManagerUtil.getBaseLocation(model);
		if ((loc == null) || (filepath == null))
			return false;
		IPath p1 = new Path(filepath);
		IPath p2 = new Path(loc);
		File f1 = p1.toFile();
		File f2 = p2.toFile();
		return f1.equals(f2);
	}
	/**
	 * True only when the workspace root can map the absolute file-system path to an IFile.
	 */
	public boolean isInWorkspace(String filepath) {
		// must be file system absolute path
		IPath filesystemPath = new Path(filepath);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		if (ws != null) {
			IWorkspaceRoot wsRoot = ws.getRoot();
			if (wsRoot != null) {
				IFile file = wsRoot.getFileForLocation(filesystemPath);
				if (file != null) {
					return true;
				}
			}
		}
		return false;
	}
	public String getFullPathName() {
		return fullPathName;
	}
	
	
	/**
	 * Non-static inner filter; it hides any resource whose name begins with a dot, such as
	 * ".project", and lets every other element, resource or not, through.
	 */
	public class HiddenResourceFilter extends ViewerFilter {
		/*
		 * (non-Javadoc)
		 * @see ViewerFilter.select(Viewer, Object, Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (IResource.class.isInstance(element)) {
				IResource resource = (IResource) element;
				// Filter resources starting with a dot, such as .classpath and .project
				if ( resource.getName().startsWith(".")) {	//$NON-NLS-1$
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Opens an existing file in the fixed HTML editor id in the active page and activates it; any
	 * exception from opening is logged and turned into false.
	 */
	private boolean openEditor(IFile file) {
				IEditorPart part = null;
				if (file != null && file.exists()) {
					IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					FileEditorInput input = new FileEditorInput(file);
					String editorId = "com.ibm.etools.webedit.editor.HTMLEditor"; //$NON-NLS-1$
					try {
						part =(IEditorPart) wpage.openEditor(input, editorId);
						wpage.activate(part);
						return true;
					} catch (Exception e) {
						Logger.log(e);
					}
			}
			return false;
	}

}
