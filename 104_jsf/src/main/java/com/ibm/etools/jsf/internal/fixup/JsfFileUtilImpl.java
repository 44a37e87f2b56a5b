/*
 * Backs file selection and link fixup for the JSF editor. It shows either an OS file dialog or a
 * workspace resource tree, turns the chosen file into a URL, follows shortcut files and hands the
 * URL to a URLFixupper obtained from JsfURLFixupUtil for the model and link context. An int
 * filterType picks the extension patterns and labels the dialogs offer: the OS dialog takes
 * parallel name and pattern arrays, while the filtered tree dialog takes one flat extension list.
 * Browsing starts at the root publishable folder of the model's web component. It also opens
 * workspace files in an editor and answers path questions about the current model and the
 * workspace.
 */
package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.css.edit.preview.CSSPrevFileSelectionDialog;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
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

public class JsfFileUtilImpl implements FileUtil {
	/**
	 * Title and message shared by both resource tree dialogs in the private selectFile.
	 */
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.UI_UTILS_FileUtil_File_Selection_1; //$NON-NLS-1$
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler.UI_UTILS_FileUtil_Select_a_file_2; //$NON-NLS-1$

	private IDOMModel model;
	private IProject project;
	private HTMLURLContext context;
	/**
	 * Raw path chosen in the OS dialog by selectFile(Shell,int), stored before shortcut resolution
	 * and URL conversion. It stays null until a file is chosen and keeps its old value when the
	 * dialog is cancelled.
	 */
	private String fullPathName;

	/**
	 * Display labels for OS dialog filters. getFilterNamesForFD places each label at the same
	 * index as its pattern in getFilterExtensionsForFD.
	 */
	private static final String CSV_FILES = ResourceHandler.UI_UTILS_FileUtil_CSV_files_3; //$NON-NLS-1$
	private static final String TXT_FILES = ResourceHandler.UI_UTILS_FileUtil_Text_files_4; //$NON-NLS-1$
	private static final String HTML_FILES = ResourceHandler.UI_UTILS_FileUtil_HTML_files_5; //$NON-NLS-1$
	private static final String HTML_FILES_HTML = ResourceHandler.UI_UTILS_FileUtil_HTML_files____html__6; //$NON-NLS-1$
	private static final String HTML_FILES_HTM = ResourceHandler.UI_UTILS_FileUtil_HTML_files____htm__7; //$NON-NLS-1$
	private static final String HTML_FILES_JSP = ResourceHandler.UI_UTILS_FileUtil_JSP_files_8;
	private static final String HTML_FILES_SHTML = ResourceHandler.UI_UTILS_FileUtil_SHTML_files_9; //$NON-NLS-1$

	private static final String SOUND_FILES = ResourceHandler.UI_UTILS_FileUtil_Sound_files_10; //$NON-NLS-1$
	private static final String IMAGE_FILES = ResourceHandler.UI_UTILS_FileUtil_Image_files_11; //$NON-NLS-1$
	private static final String GIF_FILES = ResourceHandler.UI_UTILS_FileUtil_GIF_files_12; //$NON-NLS-1$
	private static final String JPG_FILES = ResourceHandler.UI_UTILS_FileUtil_JPEG_files_13; //$NON-NLS-1$
	private static final String PNG_FILES = ResourceHandler.UI_UTILS_FileUtil_PNG_files_14; //$NON-NLS-1$
	private static final String MIF_FILES = ResourceHandler.UI_UTILS_FileUtil_WebArtFiles_15; //$NON-NLS-1$
	private static final String HOTMEDIA_FILES =
		ResourceHandler.UI_UTILS_HotMedia_files_1; 
	private static final String WBMP_FILES =
		ResourceHandler._UI_WBMP_files_1; 

	private static final String MEDIAPLAYER_FILES = ResourceHandler.UI_UTILS_FileUtil_MediaPlayer_files_18; //$NON-NLS-1$

	private static final String REALAUDIO_FILES =
		ResourceHandler.UI_UTILS_FileUtil_RealAudio_files_19; 

	private static final String SHOCKWAVE_FILES = ResourceHandler.UI_UTILS_FileUtil_Shockwave_files_20; //$NON-NLS-1$

	private static final String GENERICPLAYER_FILES = ResourceHandler.UI_UTILS_FileUtil_GenericPlayer_files_21; //$NON-NLS-1$

	private static final String ALL_FILES = ResourceHandler.UI_UTILS_FileUtil_All_files_______16; //$NON-NLS-1$
	/**
	 * Pattern placed last in every array from getFilterExtensionsForFD, so the OS dialog always
	 * offers an any-file filter.
	 */
	private static final String ALL_FILES_EXT = "*.*"; //$NON-NLS-1$

	/**
	 * The project is used only as the tree input when selection is limited to the project. The
	 * model and context feed link fixup, root lookup and isMyself.
	 */
	public JsfFileUtilImpl(IDOMModel model, IProject project, HTMLURLContext context) {
		super();
		this.project = project;
		this.model = model;
		this.context = context;
	}

	public String doLinkFixup(
		String url,
		String tagName,
		String attrName,
		Shell shell) {
		// A fresh fixupper is fetched on each call for the current model and context, and its
		// rewritten URL is returned unchanged.
		URLFixupper fixupper =
			JsfURLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(tagName, attrName, url, shell);
	}

	public String doLinkFixup(
		String url,
		String tagName,
		String attrName,
		String destDir,
		Shell shell) {
		// Same as the overload above, but destDir is also passed through to the fixupper.
		URLFixupper fixupper =
			JsfURLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(
			tagName,
			attrName,
			url,
			destDir,
			shell);
	}

	/**
	 * Joins extensions into one FileDialog pattern; for example, {"htm","html"} gives
	 * "*.htm;*.html". A null or empty array gives null.
	 */
	private static String generateFilterString(String[] extensions) {
		if (extensions == null || extensions.length == 0)
			return null;

		String ret = new String();

		for (int i = 0; i < extensions.length; i++) {
			// The separator goes before every entry except the first, so the result has no leading
			// or trailing semicolon.
			if (i != 0)
				ret = ret + ";";
			ret += "*." + extensions[i];
		}

		return ret;
	}

	/**
	 * Returns a flat extension list for CSSPrevFileSelectionDialog, with no labels. It is only
	 * called with a non-zero filterType, so any value without a case of its own, such as 5 or 7,
	 * falls to the default HTML-plus-image list.
	 */
	private String[] getFilterExt(int filterType) {
		switch (filterType) {
			case 1 :
				/* HTML only */
				return FileTypeUtil.getFileExtensionsForHtml(0);
			case 2 :
				/* ImageFile */
				return FileTypeUtil.getFileExtensions(2);
			case 3 :
				return FileTypeUtil.getFileExtensions(3);
			case 6 :
				/* HotMedia files */
				return FileTypeUtil.getFileExtensions(24);
			case 8 :
				/* MediaPlayer files */
				return FileTypeUtil.getFileExtensions(26);
			case 9 :
				/* RealAudio files */
				return FileTypeUtil.getFileExtensions(27);
			case 10 :
				/* Shockwave files */
				return FileTypeUtil.getFileExtensions(28);
			case 11 :
				/* WindowsMediaPlayer or RealPlayer files */
				return FileTypeUtil.getFileExtensions(29);

			case 12 :
				/* Sound Files */
				return FileTypeUtil.getFileExtensions(5);
			case 13 :
				return FileTypeUtil.getFileExtensionsForHtml(3);
			// Concatenates the three lists in the order HTML, CSV, TXT. For example, with 3 HTML,
			// 1 CSV and 1 TXT extensions the array has 5 entries, with CSV at index 3 and TXT at
			// index 4.
			case 4 :
				/* HTML, CSV and TXT files */
				String[] extensions_html = FileTypeUtil.getFileExtensionsForHtml(0);
				String[] extensions_csv = FileTypeUtil.getFileExtensions(8);
				String[] extensions_txt = FileTypeUtil.getFileExtensions(7);
				int len = extensions_html.length + extensions_csv.length + extensions_txt.length;
				String[] ret = new String[len];
				for (int i = 0; i < extensions_html.length; i++)
					ret[i] = extensions_html[i];
				for (int i = 0; i < extensions_csv.length; i++)
					ret[i + extensions_html.length] = extensions_csv[i];
				// TXT entries are offset by both earlier lengths, so they land right after the CSV
				// entries.
				for (int i = 0; i < extensions_txt.length; i++)
					ret[i + extensions_html.length +extensions_csv.length] = extensions_txt[i];
				return ret;
			default :
				/* HTML files and image files */
				extensions_html = FileTypeUtil.getFileExtensions(1);
				String[] extensions_image = FileTypeUtil.getFileExtensions(2);

				len = extensions_html.length + extensions_image.length;
				ret = new String[len];

				for (int i = 0; i < extensions_html.length; i++)
					ret[i] = extensions_html[i];

				for (int i = 0; i < extensions_image.length; i++)
					ret[extensions_html.length + i] = extensions_image[i];

				// The image entries start at extensions_html.length, directly after the HTML
				// entries.
				return ret;
		}
	}

	/**
	 * Builds the pattern column for the OS FileDialog, with entries lining up by index with the
	 * labels from getFilterNamesForFD in the cases both switches list. For example, filterType 7
	 * pairs the CSV pattern with CSV_FILES, the TXT pattern with TXT_FILES and "*.*" with
	 * ALL_FILES.
	 */
	private static String[] getFilterExtensionsForFD(int filterType) {
		switch (filterType) {
			case 1 :
				/* HTML files */
				String[] extensions = FileTypeUtil.getFileExtensionsForHtml(0);
				String[] extensions_htm =
					FileTypeUtil.getFileExtensionsForHtml(1);
				String[] extensions_html =
					FileTypeUtil.getFileExtensionsForHtml(2);
				String[] extensions_jsp =
					FileTypeUtil.getFileExtensionsForHtml(3);
				String[] extensions_shtml =
					FileTypeUtil.getFileExtensionsForHtml(4);

				// The first pattern comes from the group query and the rest from one query each,
				// in the same order as HTML_FILES, HTML_FILES_HTM, HTML_FILES_HTML, HTML_FILES_JSP
				// and HTML_FILES_SHTML in the label array.
				return new String[] {
					generateFilterString(extensions),
					generateFilterString(extensions_htm),
					generateFilterString(extensions_html),
					generateFilterString(extensions_jsp),
					generateFilterString(extensions_shtml),
					ALL_FILES_EXT };

			case 2 :
				/* Image files(GIF/JPG/PNG/MIF/WBMP) */
				extensions = FileTypeUtil.getFileExtensions(2);
				String[] extensions_gif =
					FileTypeUtil.getFileExtensionsForImage(2);
				String[] extensions_jpg =
					FileTypeUtil.getFileExtensionsForImage(4);
				String[] extensions_png =
					FileTypeUtil.getFileExtensionsForImage(5);
				String[] extensions_mif =
					FileTypeUtil.getFileExtensionsForImage(8);
				String[] extensions_wbmp =
					FileTypeUtil.getFileExtensionsForImage(17);

				// Seven patterns for the seven image labels, in matching order and ending with
				// "*.*".
				return new String[] {
					generateFilterString(extensions),
					generateFilterString(extensions_gif),
					generateFilterString(extensions_jpg),
					generateFilterString(extensions_png),
					generateFilterString(extensions_mif),
					generateFilterString(extensions_wbmp),
					ALL_FILES_EXT };

			// Cases 8 to 11 each give one pattern plus "*.*", matching the two-entry label arrays
			// for the same values.
			case 8:
				extensions = FileTypeUtil.getFileExtensions(26);
				return new String[] {
				generateFilterString(extensions),
				ALL_FILES_EXT};
			case 9:
				extensions = FileTypeUtil.getFileExtensions(27);
				return new String[] {
				generateFilterString(extensions),
				ALL_FILES_EXT};
			case 10:
				extensions = FileTypeUtil.getFileExtensions(28);
				return new String[] {
				generateFilterString(extensions),
				ALL_FILES_EXT};
			case 11:
				extensions = FileTypeUtil.getFileExtensions(29);
				return new String[] {
				generateFilterString(extensions),
				ALL_FILES_EXT};
			case 3 :
				/* Sound files */
				extensions = FileTypeUtil.getFileExtensions(3);

				return new String[] {
					generateFilterString(extensions),
					ALL_FILES_EXT };

			case 4 :
				/* HTML files (HTML + HTM + JSP + CSV + TXT)*/
				extensions = FileTypeUtil.getFileExtensions(1);
				String[] extensions_csv = FileTypeUtil.getFileExtensions(8);
				extensions_jsp =
					FileTypeUtil.getFileExtensionsForHtml(3);
				String[] extensions_txt = FileTypeUtil.getFileExtensions(7);

				return new String[] {
					generateFilterString(extensions),
					generateFilterString(extensions_csv),
					generateFilterString(extensions_jsp),
					generateFilterString(extensions_txt),
					ALL_FILES_EXT };

			case 7 :
				/* CSV & TXT files */
				extensions_csv = FileTypeUtil.getFileExtensions(8);
				extensions_txt = FileTypeUtil.getFileExtensions(7);

				return new String[] {
					generateFilterString(extensions_csv),
					generateFilterString(extensions_txt),
					ALL_FILES_EXT };

			// Any other value, including the 0 passed by importFile(Shell,String,String), offers
			// only "*.*".
			default :
				return new String[] { ALL_FILES_EXT };

		}
	}

	/**
	 * Label column for the OS FileDialog. Each array ends with ALL_FILES to pair with the trailing
	 * "*.*" pattern.
	 */
	private static String[] getFilterNamesForFD(int filterType) {
		switch (filterType) {
			case 1 :
				/* HTML files */
				return new String[] {
					HTML_FILES,
					HTML_FILES_HTM,
					HTML_FILES_HTML,
					HTML_FILES_JSP,
					HTML_FILES_SHTML,
					ALL_FILES };
			case 2 :
				/* Image files(GIF/JPG/PNG/MIF/WBMP) */
				return new String[] {
					IMAGE_FILES,
					GIF_FILES,
					JPG_FILES,
					PNG_FILES,
					MIF_FILES,
					WBMP_FILES,
					ALL_FILES };
			case 5 :
				return new String[] { HOTMEDIA_FILES, ALL_FILES };
			case 8:
				return new String[] { MEDIAPLAYER_FILES, ALL_FILES };
			case 9:
				return new String[] { REALAUDIO_FILES, ALL_FILES };
			case 10:
				return new String[] { SHOCKWAVE_FILES, ALL_FILES };
			case 11:
				return new String[] { GENERICPLAYER_FILES, ALL_FILES };					
			case 3 :
				/* Sound files */
				return new String[] { SOUND_FILES, ALL_FILES };

			case 4 :
				/* HTML, CSV, JSP and TXT files */
				return new String[] {
					HTML_FILES,
					CSV_FILES,
					HTML_FILES_JSP,
					TXT_FILES,
					ALL_FILES };

			case 7 :
				/* CSV & TXT files */
				return new String[] { CSV_FILES, TXT_FILES, ALL_FILES };

			default :
				return new String[] { ALL_FILES };
		}
	}
	/**
	 * Asks a temporary WebComponent built on the model for its root publishable folder. The
	 * finally block disposes it even when the lookup throws, and the null check covers a
	 * constructor that throws before webComp is assigned.
	 */
	private IContainer getRoot() {
		IContainer root;
	    WebComponent webComp = null;
	    try {
	    	webComp = new WebComponent(model);
	    	root = webComp.getRootPublishableFolder();
	    } finally {
	    	if (webComp != null) webComp.dispose();
	    } 
		return root;
	}
	/**
	 * The project given to the constructor, used as the tree input when selection is restricted to
	 * the project.
	 */
	private IContainer getProjectRoot() {
		return project;
	}
	
	
	
	
	/**
	 * Uses filterType 0, so the OS dialog offers only the all-files filter.
	 */
	public String importFile(Shell shell, String tag, String attr) {
		return importFile(shell, tag, attr, 0);
	}

	public String importFile(
		Shell shell,
		String tagName,
		String attrName,
		int filterType) {
		// A cancelled dialog yields null, which ends the import before any fixup is attempted.
		String url = selectFile(shell, filterType);
		if (url == null)
			return null;

		// resolve shortcuts before fixing up the link
		int filetype = FileTypeUtil.whatKindOfFile(url);
		if (filetype == 11
			|| filetype == 10) {
			url = FileTypeUtil.followShortCut(url);
		}

		url = doLinkFixup(url, tagName, attrName, shell);
		return url;
	}

	/**
	 * Displays a file open dialog and returns the selected file as a URL.
	 * @return URL the selected file is returned
	 */
	public String selectFile(Shell shell, int filterType) {
		// Names and patterns come from the same filterType so that each label sits beside its
		// pattern. Browsing starts at the file system location of the root publishable folder.
		String[] FilterExtensions = getFilterExtensionsForFD(filterType);
		String[] FilterNames = getFilterNamesForFD(filterType);
		String FilterPath = getRoot().getLocation().toOSString();
		FileDialog dlg = new FileDialog(shell);

		dlg.setFilterNames(FilterNames);
		dlg.setFilterExtensions(FilterExtensions);
		dlg.setFilterPath(FilterPath);

		String fileName = dlg.open();

		if (fileName == null) {
			return null;
		}
		
		// Stored before any shortcut is followed, so getFullPathName reports the file the user
		// actually picked.
		fullPathName = new String(fileName);

		int filetype = FileTypeUtil.whatKindOfFile(fileName);

		// For file kinds 11 and 10, the path is replaced by the result of followShortCut before it
		// is converted to a URL.
		if (filetype == 11
			|| filetype == 10) {
			fileName = FileTypeUtil.followShortCut(fileName);
		}

		// If FileURL.getURL throws, the exception is dropped and the plain path is returned, so
		// callers may get either a URL or an OS path.
		try {
			String url = FileURL.getURL(new Path(fileName));
			return url;
		} catch (java.lang.Exception e) {
		}

		return fileName;
	}

	/**
	 * Displays a resource selection dialog and returns the selected file,
	 * with its link fixed up.
	 * @param shell Shell
	 * @param tagName Source File Tag Name
	 * @param attrName Source File Attribute Name
	 * @param filterType the kind of files offered for selection
	 * @return URL the selected file is returned.
	 */
	public String selectFile(
		Shell shell,
		String tagName,
		String attrName,
		int filterType) {
		return selectFile(shell, tagName, attrName, filterType, true);
	}

	/**
	 * Displays a resource selection dialog and returns the selected file.
	 * @param shell Shell
	 * @param tagName Source File Tag Name
	 * @param attrName Source File Attribute Name
	 * @param filterType the kind of files offered for selection
	 * @param doLinkFixup whether the link of the selected file is fixed up
	 * @return URL the selected file is returned.
	 */
	public String selectFile(
		Shell shell,
		String tagName,
		String attrName,
		int filterType,
		boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, false);
	}

	public String selectFileInProject(
		Shell shell,
		String tagName,
		String attrName,
		int filterType,
		boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, true);
	}

	/**
	 * Shared body of the public tree-dialog variants. A non-zero filterType opens an
	 * extension-filtered dialog over treeInput, while zero opens a plain workspace tree. The
	 * chosen resource becomes a URL, shortcuts are followed, and the fixup runs only when
	 * doLinkFixup is true. Returns null on cancel or when no URL is produced.
	 */
	private String selectFile(
		Shell shell,
		String tagName,
		String attrName,
		int filterType,
		boolean doLinkFixup,
		boolean fInProject) {
		// fInProject limits the tree to the constructor's project; otherwise the whole workspace
		// root is shown. Only the filtered branch below uses this input.
		Object treeInput = fInProject ? (Object) getProjectRoot() : (Object) ResourcesPlugin.getWorkspace().getRoot();
		IContainer root = getRoot();
		// The root's web component, when there is one, drives what WebFileViewerFilter shows.
		// Without one, the filter is given the root's project, or null when root is null.
		IVirtualComponent component = WebComponent.getComponent(root);
		
		IResource resource = null;
		
		if (filterType != 0) {
			String[] filterExt = getFilterExt(filterType);
			CSSPrevFileSelectionDialog dialog = 
				new CSSPrevFileSelectionDialog(shell, filterExt, false, false);
			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			if (component != null) {
				dialog.addFilter(new WebFileViewerFilter(component));
			}
			else {
				dialog.addFilter(new WebFileViewerFilter(root != null ? root.getProject() : null));
			}
			// Also hides dot-named resources such as .settings, on top of the web filter.
			dialog.addFilter(new HiddenResourceFilter());
			dialog.setInput(treeInput);
			// Preselects the root publishable folder so browsing starts at the page's web content.
			dialog.setInitialSelection(root);
			dialog.setSorter(new ResourceSorter(2));
			
			if (dialog.open() == Dialog.OK) {
				// Only the first result is read.
				resource = (IResource) dialog.getFirstResult();
			}
		}
		else {
			// With filterType 0 there is no extension, web or hidden-resource filter. The input is
			// the workspace root reached through root, whatever fInProject says.
			ElementTreeSelectionDialog dialog =
				new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			dialog.setInput(root.getWorkspace().getRoot());
			dialog.setInitialSelection(root);
			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setAllowMultiple(false);
			dialog.setSorter(new ResourceSorter(2));
			
			if (dialog.open() == Dialog.OK){
				Object[] resources = dialog.getResult();
				// Multiple selection is turned off above, so the first element is the chosen
				// resource.
				resource = (IResource)resources[0];
			}
		}
		
		String url = null;
		if (resource != null) {
			// The URL is built from the resource's file system location, the same way the OS
			// dialog path is converted.
			url = FileURL.getURL(resource.getLocation());
		}
		
		// Covers both a cancelled dialog and a resource for which no URL was produced.
		if (url == null){
			return null;
		}

		int filetype = FileTypeUtil.whatKindOfFile(url);
		
		// Shortcut kinds are followed here too, so callers get the target's URL rather than the
		// shortcut file's URL.
		if (filetype == 11 || filetype == 10){
			url = FileTypeUtil.followShortCut(url);
		}
		
		// With false, the caller gets the plain file URL untouched by the fixupper.
		if (doLinkFixup){
			url = doLinkFixup(url, tagName, attrName, shell);
		}
		
		return url;
	}
	
	/**
	 * Maps an absolute file system location to a workspace file. A location outside the workspace
	 * gives FALSE without touching the UI; otherwise the result of openEditor is boxed.
	 */
	public Boolean editFile(String fileLocation) {
	 	IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileLocation));
	 	return file == null ? Boolean.FALSE : ( openEditor(file) ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * Tells whether filepath names the model's own file by comparing java.io.File forms of both
	 * paths. File.equals compares path text, so another spelling of the same file, for example one
	 * with ".." segments, counts as different. Null on either side gives false.
	 */
	public boolean isMyself(String filepath){
	 	String baseLocation = ModelManagerUtil.getBaseLocation(model);
		if (baseLocation != null && filepath != null) {
			IPath path1 = new Path(filepath);
			IPath path2 = new Path(baseLocation);
			if (path1.toFile().equals(path2.toFile())) 
				return true;
		}
		return false;
	}

	/**
	 * True only when the location maps to a workspace file handle. getFileForLocation returns null
	 * for locations outside every project, and it returns a handle even for a file that does not
	 * exist yet.
	 */
	public boolean isInWorkspace(String filepath){
		//create path from string
		IPath filesystemPath = new Path(filepath); 
		//Retrieve workspace
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		if (ws != null) {
			//turn the filesystem path into the workspace file path
			IWorkspaceRoot wsRoot = ws.getRoot();
			if (wsRoot != null){
			IFile file = wsRoot.getFileForLocation(filesystemPath);
				if (file != null)
					return true;
				else
					return false;
			}
		}
		return false;
	}
	
	public String getFullPathName() {
		return fullPathName;
	}

	/**
	 * Opens the file in the active workbench page with the fixed editor ID and activates it. A
	 * missing file returns false before any UI call, and any exception while opening is logged and
	 * reported as false.
	 */
	private boolean openEditor(IFile file) {
		if (file == null || !file.exists())
			return false;

		IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart part = null;
		FileEditorInput input = new FileEditorInput(file);

		try {
			part = wpage.openEditor(input, "com.ibm.etools.webedit.editor.HTMLEditor");
			wpage.activate(part);
		} catch (Exception e) {
			Logger.log(e);
			return false;
		}
		return true;
	}
	
	/**
	 * Tree filter that hides resources whose names start with a dot, such as .project. Elements
	 * that are not IResource instances always pass.
	 */
	public class HiddenResourceFilter extends ViewerFilter {
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (IResource.class.isInstance(element)) {
				IResource resource = (IResource) element;
				String name = resource.getName();
				if (name.startsWith(".")) { //$NON-NLS-1$
					return false;
				}
			}
			return true;
		}
	}
}
