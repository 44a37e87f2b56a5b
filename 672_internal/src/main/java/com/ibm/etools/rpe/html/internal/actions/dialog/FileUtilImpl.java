package com.ibm.etools.rpe.html.internal.actions.dialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.rpe.html.internal.util.CSSPrevFileSelectionDialog;
import com.ibm.etools.rpe.html.internal.util.WebComponent;
import com.ibm.etools.rpe.html.internal.util.WebFileViewerFilter;
import com.ibm.etools.webedit.common.commands.utils.URLFixupUtil;
import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.links.util.FileURL;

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
 * File selection, link fixup and editor opening helpers used by the page
 * editing dialogs.
 */
@SuppressWarnings("restriction")
class FileUtilImpl implements FileUtil {
	// required labels and messages for the file selection dialog
	final static String LABEL_FILESELDLG_TITLE = Messages.FileUtilImpl_File_Selection;
	final static String LABEL_FILESELDLG_MESSAGE = Messages.FileUtilImpl_Select_A_File;

	private IDOMModel model;

	// full path name
	private String fullPathName;

	private IProject project;

	private HTMLURLContext context;

	// These strings are used for the file selection dialog box.
	// The file type that appears to the user in the combo box
	private final static String CSV_FILES = Messages.FileUtilImpl_CSV_Files;
	private final static String TXT_FILES = Messages.FileUtilImpl_Text_Files;
	private final static String HTML_FILES = Messages.FileUtilImpl_HTML_Files;
	private final static String HTML_FILES_HTML = Messages.FileUtilImpl_HTML_Files_html;
	private final static String HTML_FILES_HTM = Messages.FileUtilImpl_HTML_Files_htm;
	private final static String HTML_FILES_JSP = Messages.FileUtilImpl_JSP_Files;
	private final static String HTML_FILES_SHTML = Messages.FileUtilImpl_SHTML_Files;
	private final static String SOUND_FILES = Messages.FileUtilImpl_Sound_Files;
	private final static String IMAGE_FILES = Messages.FileUtilImpl_Image_Files;
	private final static String GIF_FILES = Messages.FileUtilImpl_GIF_Files;
	private final static String JPG_FILES = Messages.FileUtilImpl_JPEG_Files;
	private final static String PNG_FILES = Messages.FileUtilImpl_PNG_Files;
	private final static String MIF_FILES = Messages.FileUtilImpl_Web_Art_Files;
	private final static String HOTMEDIA_FILES = Messages.FileUtilImpl_Hot_Media_Files;
	private final static String WBMP_FILES = Messages.FileUtilImpl_WBMP_Files;
	private final static String MEDIAPLAYER_FILES = Messages.FileUtilImpl_Windows_Media_Player_Files;
	private final static String REALAUDIO_FILES = Messages.FileUtilImpl_Real_One_Player_Files;
	private final static String SHOCKWAVE_FILES = Messages.FileUtilImpl_Shockwave_Player_Files;
	private final static String GENERICPLAYER_FILES = Messages.FileUtilImpl_Generica_Player_Files;
	private final static String ALL_FILES = Messages.FileUtilImpl_All_Files;

	private final static String HTML5_AUDIO_FILES = Messages.FileUtilImpl_HTML5_Audio_Files;
	private final static String MP3_FILES = Messages.FileUtilImpl_MP3_Files;
	private final static String OGG_FILES = Messages.FileUtilImpl_OGG_Files;
	private final static String WAV_FILES = Messages.FileUtilImpl_WAV_Files;
	private final static String HTML5_VIDEO_FILES = Messages.FileUtilImpl_HTML5_Video_Files;
	private final static String MP4_FILES = Messages.FileUtilImpl_MP4_Files;
	private final static String WEBM_FILES = Messages.FileUtilImpl_WEBM_Files;

	private final static String ALL_FILES_EXT = "*.*";  //$NON-NLS-1$

	/**
	 * Constructor for FileUtilImpl
	 */
	FileUtilImpl(IDOMModel model, IProject project, HTMLURLContext context) {
		super();
		this.project = project;
		this.model = model;
		this.context = context;
	}

	/**
	 * Does the appropriate link fixup for the given url.
	 * 
	 * @param url
	 *            the url of the file to fix up
	 * @param tagName
	 *            the tag name
	 * @param attrName
	 *            the attribute name
	 * @param shell
	 *            The Shell window used for the dialog box.
	 * @return the fixed up url
	 */
	public String doLinkFixup(String url, String tagName, String attrName, Shell shell) {
		URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(tagName, attrName, url, shell);
	}

	public String doLinkFixup(String url, String tagName, String attrName, String destDir, Shell shell) {
		URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
		return fixupper.performLinkFixup(tagName, attrName, url, destDir, shell);

	}

	/**
	 * generate filter string from extensions
	 * 
	 * @param extensions
	 * @return
	 * 
	 * i.e. { 'htm','html' } will be "*.htm;*.html"
	 */
	private static String generateFilterString(String[] extensions) {
		if (extensions == null || extensions.length == 0)
			return null;

		// generate the string
		String ret = new String();
		for (int i = 0; i < extensions.length; i++) {
			if (i != 0)
				ret += ";"; //$NON-NLS-1$
			ret += ("*." + extensions[i]); //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * return filter extensions
	 * 
	 * @param type
	 *            the link type
	 * @return
	 */
	private String[] getFilterExt(int type) {
		switch (type) {
			case 1 :
				{
					return FileTypeUtil.getFileExtensionsForHtml(0);
				}
			case 2 :
				{
					return FileTypeUtil.getFileExtensions(2);
				}
			case 3 :
				{
					return FileTypeUtil.getFileExtensions(3);
				}
			case 4 :
				{
					String[] extensions_html = FileTypeUtil.getFileExtensionsForHtml(0);
					String[] extensions_csv = FileTypeUtil.getFileExtensions(8);
					String[] extensions_txt = FileTypeUtil.getFileExtensions(7);
					// The result is the HTML, CSV and text sets joined in that order; each loop
					// starts writing at the end of the previous one. For example, lengths 2, 1 and
					// 1 give an array of 4 with CSV at index 2 and text at index 3.
					String[] ret = new String[extensions_html.length + extensions_csv.length + extensions_txt.length];
					for (int i = 0; i < extensions_html.length; i++) {
						ret[i] = extensions_html[i];
					}
					for (int i = 0; i < extensions_csv.length; i++) {
						ret[i + extensions_html.length] = extensions_csv[i];
					}
					for (int i = 0; i < extensions_txt.length; i++) {
						ret[i + extensions_html.length + extensions_csv.length] = extensions_txt[i];
					}
					return ret;
				}
			case 12 :
				{
					return FileTypeUtil.getFileExtensions(5);
				}
			case 13 :
				{
					return FileTypeUtil.getFileExtensionsForHtml(3);
				}
			case 8 :
				{
					return FileTypeUtil.getFileExtensions(26);
				}
			case 9 :
				{
					return FileTypeUtil.getFileExtensions(27);
				}
			case 10 :
				{
					return FileTypeUtil.getFileExtensions(28);
				}
			case 11 :
				{
					return FileTypeUtil.getFileExtensions(29);
				}
			case 6 :
				{
					return FileTypeUtil.getFileExtensions(24);
				}
			// Any unlisted type, including 5, 7, 14 and 15, gets the HTML and image sets joined.
			default :
				{
					String[] extensions_html = FileTypeUtil.getFileExtensions(1);
					String[] extensions_image = FileTypeUtil.getFileExtensions(2);
					String[] ret = new String[extensions_html.length + extensions_image.length];
					for (int i = 0; i < extensions_html.length; i++) {
						ret[i] = extensions_html[i];
					}
					for (int i = 0; i < extensions_image.length; i++) {
						ret[i + extensions_html.length] = extensions_image[i];
					}
					return ret;
				}
		}
	}

	/**
	 * return filter extensions for file dialog
	 * 
	 * @param type
	 *            the link type
	 * @return
	 */
	private static String[] getFilterExtensionsForFD(int type) {
		switch (type) {
			case 1 :
				{
					String[] extensions = FileTypeUtil.getFileExtensionsForHtml(0);
					String[] extensions_htm = FileTypeUtil.getFileExtensionsForHtml(1); // htm
					String[] extensions_html = FileTypeUtil.getFileExtensionsForHtml(2); // html
					String[] extensions_jsp = FileTypeUtil.getFileExtensionsForHtml(3); // jsp
					String[] extensions_shtml = FileTypeUtil.getFileExtensionsForHtml(4); // shtml
					// Each entry here is paired by index with the name at the same position in
					// getFilterNamesForFD(1), so both arrays must keep the same length and order
					// or the dialog shows a label against the wrong pattern.
					String[] ret = new String[]{generateFilterString(extensions), generateFilterString(extensions_htm), generateFilterString(extensions_html), generateFilterString(extensions_jsp), generateFilterString(extensions_shtml), ALL_FILES_EXT};
					return ret;
				}
			case 2 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(2); //image
					String[] extensions_gif = FileTypeUtil.getFileExtensionsForImage(2); //gif
					String[] extensions_jpg = FileTypeUtil.getFileExtensionsForImage(4); //jpg
					String[] extensions_png = FileTypeUtil.getFileExtensionsForImage(5); //png
					String[] extensions_mif = FileTypeUtil.getFileExtensionsForImage(8); //mif
					String[] extensions_wbmp = FileTypeUtil.getFileExtensionsForImage(17); //wbmp
					// The order must match IMAGE_FILES, GIF_FILES, JPG_FILES, PNG_FILES,
					// MIF_FILES, WBMP_FILES, ALL_FILES in getFilterNamesForFD(2); the extension
					// arrays are fetched by the numbers given, not by name.
					return new String[]{generateFilterString(extensions), generateFilterString(extensions_gif), generateFilterString(extensions_jpg), generateFilterString(extensions_png), generateFilterString(extensions_mif), generateFilterString(extensions_wbmp), ALL_FILES_EXT};
				}
			case 3 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(3);
					return new String[]{generateFilterString(extensions), ALL_FILES_EXT};
				}
			case 4 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(1); // html or htm
					String[] extensions_csv = FileTypeUtil.getFileExtensions(8); // Csv files *.csv
					String[] extensions_jsp = FileTypeUtil.getFileExtensionsForHtml(3); // jsp
					String[] extensions_txt = FileTypeUtil.getFileExtensions(7); // Txt files *.txt
					// Case 4 here puts JSP third, and getFilterNamesForFD(4) lists HTML_FILES_JSP
					// third to match; getFilterExt(4) instead combines the HTML set with CSV and
					// text and has no separate JSP entry.
					return new String[]{generateFilterString(extensions), generateFilterString(extensions_csv), generateFilterString(extensions_jsp), generateFilterString(extensions_txt), ALL_FILES_EXT};
				}
			case 7 :
				{
					String[] extensions_csv = FileTypeUtil.getFileExtensions(8); // Csv files *.csv
					String[] extensions_txt = FileTypeUtil.getFileExtensions(7); // Txt files *.txt
					return new String[]{generateFilterString(extensions_csv), generateFilterString(extensions_txt), ALL_FILES_EXT};
				}
			case 8 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(26); // Media Player files
					return new String[]{generateFilterString(extensions), ALL_FILES_EXT};
				}
			case 9 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(27); // Real Audio files
					return new String[]{generateFilterString(extensions), ALL_FILES_EXT};
				}
			case 10 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(28); // Shockwave files
					return new String[]{generateFilterString(extensions), ALL_FILES_EXT};
				}
			case 11 :
				{
					String[] extensions = FileTypeUtil.getFileExtensions(29); // Generic Player files
					return new String[]{generateFilterString(extensions), ALL_FILES_EXT};
				}
			case 14 :
				{
					String[] extensions = new String[] {"mp3", "ogg", "wav"}; //html5_audio (not in the built FileTypeUtil)
					String[] extensions_mp3 = new String[] {"mp3"}; //mp3
					String[] extensions_ogg = new String[] {"ogg"}; //ogg
					String[] extensions_wav = new String[] {"wav"}; //wav
					return new String[]{generateFilterString(extensions), generateFilterString(extensions_mp3), generateFilterString(extensions_ogg), generateFilterString(extensions_wav), ALL_FILES_EXT};
				}
			case 15 :
				{
					String[] extensions = new String[] {"mp4", "ogg", "webm"}; //html5_video (not in the built FileTypeUtil)
					String[] extensions_mp4 = new String[] {"mp4"}; //mp4
					String[] extensions_ogg = new String[] {"ogg"}; //ogg
					String[] extensions_webm = new String[] {"webm"}; //webm
					return new String[]{generateFilterString(extensions), generateFilterString(extensions_mp4), generateFilterString(extensions_ogg), generateFilterString(extensions_webm), ALL_FILES_EXT};
				}
			default :
				// Types without a case here, such as 5, 6, 12 and 13, fall back to "*.*" alone.
				// getFilterNamesForFD has a case 5 that returns two names, so type 5 gets two
				// labels but only one pattern.
				return new String[]{ALL_FILES_EXT};
		}
	}

	/**
	 * return filter names for file dialog
	 * 
	 * @param type
	 *            the link type
	 * @return
	 */
	private static String[] getFilterNamesForFD(int type) {
		switch (type) {
			case 1 :
				{
					return new String[]{HTML_FILES, HTML_FILES_HTM, HTML_FILES_HTML, HTML_FILES_JSP, HTML_FILES_SHTML, ALL_FILES};
				}
			case 2 :
				{
					return new String[]{IMAGE_FILES, GIF_FILES, JPG_FILES, PNG_FILES, MIF_FILES, WBMP_FILES, ALL_FILES};
				}
			case 3 :
				{
					return new String[]{SOUND_FILES, ALL_FILES};
				}
			case 4 :
				{
					return new String[]{HTML_FILES, CSV_FILES, HTML_FILES_JSP, TXT_FILES, ALL_FILES};
				}
			case 7 :
				{
					return new String[]{CSV_FILES, TXT_FILES, ALL_FILES};
				}
			case 5 :
				{
					return new String[]{HOTMEDIA_FILES, ALL_FILES};
				}
			case 8 :
				{
					return new String[]{MEDIAPLAYER_FILES, ALL_FILES};
				}
			case 9 :
				{
					return new String[]{REALAUDIO_FILES, ALL_FILES};
				}
			case 10 :
				{
					return new String[]{SHOCKWAVE_FILES, ALL_FILES};
				}
			case 11 :
				{
					return new String[]{GENERICPLAYER_FILES, ALL_FILES};
				}
			case 14 :
				{
					return new String[]{HTML5_AUDIO_FILES, MP3_FILES, OGG_FILES, WAV_FILES, ALL_FILES};
				}
			case 15 :
				{
					return new String[]{HTML5_VIDEO_FILES, MP4_FILES, OGG_FILES, WEBM_FILES, ALL_FILES};
				}
			default :
				return new String[]{ALL_FILES};
		}
	}

	/**
	 * Get Root Folder
	 * 
	 * @return
	 */
	private IContainer getRoot() {
		WebComponent webComp = null;
		try {
			webComp = new WebComponent(model);
			return webComp.getRootPublishableFolder();
		}
		finally {
			if (webComp != null)
				webComp.dispose();
		}
	}

	private IContainer getProjectRoot() {
		return project;
	}

	/**
	 * Launches a file selection dialog box without a filter and does the link
	 * fixup for the chosen file.
	 * 
	 * @param tag
	 *            our tag name
	 * @param attr
	 *            our attr name
	 * @return the url of the chosen file, or null.
	 */
	@Override
	public String importFile(Shell shell, String tag, String attr) {
		return importFile(shell, tag, attr, 0);
	}

	/**
	 * Presents a file dialog to choose a file and does the link fixup for the
	 * chosen file.
	 * 
	 * @param tagName
	 *            our tag name
	 * @param attrName
	 *            our attr name
	 * @param filterType
	 *            The filterType.
	 * @return the url of the chosen file, or null.
	 */
	@Override
	public String importFile(Shell shell, String tagName, String attrName, int filterType) {
		String path = selectFile(shell, filterType);

		if (path == null)
			return null;

		int filetype = FileTypeUtil.whatKindOfFile(path);
		// follow shortcuts and links to the real file
		if (filetype == 11 || filetype == 10)
			path = FileTypeUtil.followShortCut(path);

		path = doLinkFixup(path, tagName, attrName, shell);

		return path;
	}

	/**
	 * Shows the native file dialog starting in the root folder and remembers
	 * the full path name of the chosen file.
	 * 
	 * @param shell
	 *            The Shell window used for the dialog box.
	 * @param filterType
	 *            The filter type.
	 * @return the url of the chosen file, the file name if no url can be made,
	 *         or null.
	 */
	public String selectFile(Shell shell, int filterType) {
		String[] filterExtensions = getFilterExtensionsForFD(filterType);
		String[] filterNames = getFilterNamesForFD(filterType);
		// This assumes getRoot() and its location are both non-null. A missing publishable folder
		// makes this throw before any dialog is shown.
		String filterPath = getRoot().getLocation().toOSString();
		FileDialog dlg = new FileDialog(shell);
		dlg.setFilterNames(filterNames);
		dlg.setFilterExtensions(filterExtensions);
		dlg.setFilterPath(filterPath);
		String fileName = dlg.open();
		if (fileName == null)
			return null;
		// fullPathName is recorded before shortcuts are followed, so getFullPathName returns the
		// file the user picked, not the target of the link.
		fullPathName = new String(fileName);
		int filetype = FileTypeUtil.whatKindOfFile(fileName);
		// follow shortcuts and links to the real file
		if (filetype == 11 || filetype == 10)
			fileName = FileTypeUtil.followShortCut(fileName);
		// If no URL can be built from the path, the plain OS path is returned instead, so callers
		// can get either form.
		try {
			return FileURL.getURL(new Path(fileName));
		}
		catch (Exception e) {
			return fileName;
		}
	}

	/**
	 * Launches a file selection dialog box without a filter and does the link
	 * fixup for the chosen file.
	 * 
	 * @param tag
	 *            our tag name
	 * @param attr
	 *            our attr name
	 * @return the url of the chosen file, or null.
	 */
	@Override
	public String selectFile(Shell shell, String tag, String attr) {
		return selectFile(shell, tag, attr, 0);
	}

	/**
	 * Launches a file selection dialog box and does the link fixup for the
	 * chosen file.
	 * 
	 * @param tagName
	 *            the tag name
	 * @param attrName
	 *            the attribute name
	 * @param filterType
	 *            The filter type.
	 * @return the url of the chosen file, or null.
	 */
	@Override
	public String selectFile(Shell shell, String tagName, String attrName, int filterType) {
		String path = selectFile(shell, tagName, attrName, filterType, true);

		return path;
	}

	/**
	 * a method to show file dialog doing link fixup
	 * 
	 * @param tagName
	 *            our tag name
	 * @param attrName
	 *            our attr name
	 * @param filterType
	 *            the filter type
	 * @param doLinkFixup
	 * @return selected file with relative path
	 */
	public String selectFile(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, false);
	}

	/**
	 * a method to show file dialog doing link fixup, showing only the project
	 * 
	 * @param tagName
	 *            our tag name
	 * @param attrName
	 *            our attr name
	 * @param filterType
	 *            the filter type
	 * @param doLinkFixup
	 * @return selected file with relative path
	 */
	public String selectFileInProject(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup) {
		return selectFile(shell, tagName, attrName, filterType, doLinkFixup, true);
	}

	private String selectFile(Shell shell, String tagName, String attrName, int filterType, boolean doLinkFixup, boolean fInProject) {
		IResource resource = null;
		// With fInProject set, the tree shows only this project; otherwise it shows the whole
		// workspace. In both cases the initial selection is the publishable root.
		Object treeInput = fInProject ? getProjectRoot() : ResourcesPlugin.getWorkspace().getRoot();
		IContainer root = getRoot();

		IVirtualComponent component = WebComponent.getComponent(root);
		// Show the dialog
		if (filterType != 0) {
			String[] filterExt = getFilterExt(filterType);

			CSSPrevFileSelectionDialog dialog = new CSSPrevFileSelectionDialog(shell, filterExt, false, false);

			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			if (component != null) {
				dialog.addFilter(new WebFileViewerFilter(component));
			}
			else {
				IProject project;
				if (root != null) {
					project = root.getProject();
				}
				else {
					project = null;
				}
				dialog.addFilter(new WebFileViewerFilter(project));
			}
			dialog.addFilter(new HiddenResourceFilter());
			dialog.setInput(treeInput);

			dialog.setInitialSelection(root);
			dialog.setSorter(new ResourceSorter(2));

			if (dialog.open() == Window.OK)
				resource = (IResource) dialog.getFirstResult();
		}
		else {

			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			dialog.setInput(root.getWorkspace().getRoot());
			dialog.setInitialSelection(root);
			dialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			dialog.setTitle(LABEL_FILESELDLG_TITLE);
			dialog.setAllowMultiple(false);
			dialog.setSorter(new ResourceSorter(2));

			if (dialog.open() == Window.OK) {
				Object[] selections = dialog.getResult();
				// Multiple selection is turned off, so only the first result is taken.
				resource = (IResource) selections[0];
			}
		}
		// A cancelled dialog leaves resource null, and the method then returns null without fixup.
		String path = resource != null ? FileURL.getURL(resource.getLocation()) : null;
		if (path == null)
			return null;
		int filetype = FileTypeUtil.whatKindOfFile(path);
		// follow shortcuts and links to the real file
		if (filetype == 11 || filetype == 10)
			path = FileTypeUtil.followShortCut(path);
		// Shortcuts are resolved before fixup, so the link that gets rewritten points at the real
		// file.
		if (doLinkFixup)
			path = doLinkFixup(path, tagName, attrName, shell);
		return path;
	}

	/**
	 * Edit File
	 * 
	 * @param fileLocation
	 * @return
	 */
	public Boolean editFile(String fileLocation) {
		// Returns false when the location is outside the workspace: getFileForLocation then gives
		// null, and openEditor rejects it.
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileLocation));
		return Boolean.valueOf(openEditor(file));
	}

	/**
	 * check if the given filepath is belong to the file this object is work on
	 * 
	 * @param filepath
	 * @return boolean
	 */
	public boolean isMyself(String filepath) {
		String baseLocation = model.getBaseLocation();
		if (baseLocation != null) {
			if (filepath != null) {
				IPath path1 = new Path(filepath);
				// baseLocation is treated as relative to the workspace root location. Comparing
				// File objects matches the platform path form, not symlinks.
				IPath path2 = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(baseLocation);
				if (path1.toFile().equals(path2.toFile()))
					return true;
			}
		}
		return false;
	}

	/**
	 * check if the given filepath is belong to the workspace file system
	 * 
	 * @param filepath
	 * @return boolean
	 */
	public boolean isInWorkspace(String filepath) {
		IWorkspaceRoot wsRoot = null;

		// A null filepath makes this Path constructor throw, unlike isMyself, which checks for
		// null.
		IPath filesystemPath = new Path(filepath);

		IWorkspace ws = ResourcesPlugin.getWorkspace();
		if (ws != null) {
			wsRoot = ws.getRoot();
			if (wsRoot != null) {
				IFile file = wsRoot.getFileForLocation(filesystemPath);
				if (file != null)
					return true;
			}
		}

		return false;
	}

	/**
	 * get full path name of file chosen by file selection dialog
	 * 
	 * @return
	 */
	public String getFullPathName() {
		return fullPathName;
	}

	/**
	 * open html editor
	 * 
	 * @param file
	 * @return boolean
	 */
	private boolean openEditor(IFile file) {
		if (file != null && file.exists()) {
			String HTMLEditorId = "com.ibm.etools.webedit.editor.HTMLEditor"; //$NON-NLS-1$
			FileEditorInput input = new FileEditorInput(file);
			IEditorPart part = null;
			// This needs an active workbench window and page, so it must run on the UI thread with
			// a window open.
			IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			try {
				part = wpage.openEditor(input, HTMLEditorId);
				wpage.activate(part);
				return true;
			}
			catch (Exception e) {
				// Any failure to open or activate the editor is reported as false rather than
				// thrown.
				return false;
			}
		}
		return false;
	}

	/**
	 * Hides any resource whose name starts with a dot. Elements that are not resources always pass
	 * through.
	 */
	public class HiddenResourceFilter extends ViewerFilter {
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (IResource.class.isInstance(element)) {
				final IResource resource = (IResource) element;
				if (resource.getName().startsWith(".")) //$NON-NLS-1$
					return false;
			}
			return true;
		}
	}
}
