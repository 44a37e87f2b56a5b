/*
 * Lets a JSF editing model pick a file for a link, either through the native OS file dialog or
 * through a workspace tree dialog, then turns the pick into a URL and can rewrite it through link
 * fixup. The constructor fixes the XML model and the project. The project decides the starting
 * folder: its web root if it has one, otherwise the project itself. The model is what link fixup
 * and isMyself work against. A filter index selects matching name and pattern arrays for the
 * native dialog, or a plain extension list for the tree dialog, and selectFile(Shell,int) also
 * records the raw chosen path for getFullPathName.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.j2ee.common.dialogs.FilteredFileSelectionDialog;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

class FileUtilImpl implements FileUtil {
	/**
	 * Title and message shared by both workspace tree dialogs in the private selectFile.
	 */
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.getString("UI_UTILS_FileUtil_File_Selection_1"); //$NON-NLS-1$
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler.getString("UI_UTILS_FileUtil_Select_a_file_2"); //$NON-NLS-1$

	/**
	 * Passed to every link fixup and, cast to StructuredModel, supplies the base location that
	 * isMyself compares against.
	 */
	private XMLModel model = null;
	private IProject project = null;
	/**
	 * Raw path the native dialog returned, before shortcut handling or URL conversion; only
	 * selectFile(Shell,int) assigns it, so it stays null until that method has returned a file.
	 */
	private String fullPathName = null;

	/**
	 * Labels for the native dialog's filter list; getFilterNamesForFD places them position for
	 * position beside the patterns from getFilterExtensionsForFD.
	 */
	private static final String CSV_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_CSV_files_3"); //$NON-NLS-1$
	private static final String TXT_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_Text_files_4"); //$NON-NLS-1$
	private static final String HTML_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_HTML_files_5"); //$NON-NLS-1$
	private static final String HTML_FILES_HTML = ResourceHandler.getString("UI_UTILS_FileUtil_HTML_files_(*.html)_6"); //$NON-NLS-1$
	private static final String HTML_FILES_HTM = ResourceHandler.getString("UI_UTILS_FileUtil_HTML_files_(*.htm)_7"); //$NON-NLS-1$
	private static final String HTML_FILES_JSP = ResourceHandler.getString("UI_UTILS_FileUtil_JSP_files_8"); //$NON-NLS-1$
	private static final String HTML_FILES_SHTML = ResourceHandler.getString("UI_UTILS_FileUtil_SHTML_files_9"); //$NON-NLS-1$
	private static final String SOUND_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_Sound_files_10"); //$NON-NLS-1$
	private static final String IMAGE_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_Image_files_11"); //$NON-NLS-1$
	private static final String GIF_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_GIF_files_12"); //$NON-NLS-1$
	private static final String JPG_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_JPEG_files_13"); //$NON-NLS-1$
	private static final String PNG_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_PNG_files_14"); //$NON-NLS-1$
	private static final String MIF_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_WebArtFiles_15"); //$NON-NLS-1$
	private static final String HOTMEDIA_FILES = ResourceHandler.getString("UI_UTILS_HotMedia_files_1"); //$NON-NLS-1$
	private static final String FLASH_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_Flash_files_17"); //$NON-NLS-1$
	private static final String MEDIAPLAYER_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_MediaPlayer_files_18"); //$NON-NLS-1$
	private static final String REALAUDIO_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_RealAudio_files_19"); //$NON-NLS-1$
	private static final String SHOCKWAVE_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_Shockwave_files_20"); //$NON-NLS-1$
	private static final String GENERICPLAYER_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_GenericPlayer_files_21"); //$NON-NLS-1$
	private static final String ALL_FILES = ResourceHandler.getString("UI_UTILS_FileUtil_All_files_(*.*)_16"); //$NON-NLS-1$

	/**
	 * Match-all pattern that ends every native pattern set, paired with the ALL_FILES label.
	 */
	private static final String ALL_FILES_EXT = "*.*"; //$NON-NLS-1$

	FileUtilImpl(XMLModel theModel, IProject theProject) {
		project = theProject;
		model = theModel;
	}

	/**
	 * Reorders the arguments for performLinkFixup: the model comes first, then currentFileLocation
	 * and previousFileLocation, and the chosen fileLocation goes fourth; a new OneURLFixup is made
	 * on each call.
	 */
	public String doLinkFixup(String fileLocation, String currentFileLocation, String previousFileLocation, Shell shell) {
		return (new OneURLFixup()).performLinkFixup(model, currentFileLocation, previousFileLocation, fileLocation, shell);
	}

	/**
	 * Joins extensions into one semicolon-separated wildcard pattern, so {"gif","jpg"} becomes
	 * "*.gif;*.jpg"; a null or empty array gives null rather than an empty string.
	 */
	private static String generateFilterString(String[] extStrings) {
		String result = null;
		if (extStrings == null || extStrings.length == 0)
			return result;

		result = new String();
		for (int i = 0; i < extStrings.length; i++) {
			if (i != 0)
				result += ";"; //$NON-NLS-1$
			result += "*."; //$NON-NLS-1$
			result += extStrings[i];
		}

		return result;
	}

	// index is the same as FileDialog
	private String[] getFilterExt(int index) {
		String[] extDialog;
		String[] htmlExt6;
		String[] audioExt;
		String[] videoExt;

		// Returns a flat extension list for the filtered tree dialog; case 4 and the default
		// branch join several FileTypeUtil lists, and the other cases return one list directly.
		switch (index) {
			case 1 :
				return FileTypeUtil.getFileExtensionsForHtml(0);

			case 2 :
				return FileTypeUtil.getFileExtensions(2);

			case 3 :
				return FileTypeUtil.getFileExtensions(3);

			case 4 :
				htmlExt6 = FileTypeUtil.getFileExtensionsForHtml(0);
				audioExt = FileTypeUtil.getFileExtensions(8);
				videoExt = FileTypeUtil.getFileExtensions(7);
				// Copies the three lists back to back into one array: lengths 2, 3 and 1 give six
				// slots, with the second list in slots 2–4 and the third in slot 5.
				extDialog = new String[htmlExt6.length + audioExt.length + videoExt.length];
				for (int i = 0; i < htmlExt6.length; i++) {
					extDialog[i] = htmlExt6[i];
				}

				for (int i = 0; i < audioExt.length; i++) {
					extDialog[i + htmlExt6.length] = audioExt[i];
				}
				for (int i = 0; i < videoExt.length; i++) {
					extDialog[i + htmlExt6.length + audioExt.length] = videoExt[i];
				}
				return extDialog;

			case 5 :
				return FileTypeUtil.getFileExtensions(23);

			case 6 :
				return FileTypeUtil.getFileExtensions(24);

			case 7 :
				return FileTypeUtil.getFileExtensions(26);

			case 8 :
				return FileTypeUtil.getFileExtensions(27);

			case 9 :
				return FileTypeUtil.getFileExtensions(28);

			case 10 :
				return FileTypeUtil.getFileExtensions(29);

			// Only indexes outside 1–10 reach this branch, because the private selectFile calls
			// getFilterExt only for a nonzero index; it joins two lists the same way as case 4.
			default :
				String[] htmlExt = FileTypeUtil.getFileExtensions(1);
				String[] imageExt1 = FileTypeUtil.getFileExtensions(2);
				extDialog = new String[htmlExt.length + imageExt1.length];
				for (int i = 0; i < htmlExt.length; i++) {
					extDialog[i] = htmlExt[i];
				}
				for (int i = 0; i < imageExt1.length; i++) {
					extDialog[i + htmlExt.length] = imageExt1[i];
				}
				return extDialog;
		}
	}

	/**
	 * Builds the native dialog's patterns: one generateFilterString entry per group, followed by
	 * ALL_FILES_EXT. Any unknown index, including 0, gets only the match-all pattern. For every
	 * index this array must stay the same length as the one getFilterNamesForFD returns, because
	 * FileDialog pairs names and patterns by position.
	 */
	private static String[] getFilterExtensionsForFD(int index) {

		String extensions[] = null;

		switch (index) {
			case 1 :
				String[] htmlExt = FileTypeUtil.getFileExtensionsForHtml(0);
				String[] htmExt = FileTypeUtil.getFileExtensionsForHtml(1);
				String[] htmlExt1 = FileTypeUtil.getFileExtensionsForHtml(2);
				String[] shtmlExt = FileTypeUtil.getFileExtensionsForHtml(3);
				String[] allExt = FileTypeUtil.getFileExtensionsForHtml(4);
				// Six patterns here, to line up with the six labels of case 1 in
				// getFilterNamesForFD.
				extensions = new String[]{generateFilterString(htmlExt), generateFilterString(htmExt), generateFilterString(htmlExt1), generateFilterString(shtmlExt), generateFilterString(allExt), ALL_FILES_EXT};

				break;
			case 2 :
				String[] imageExt = FileTypeUtil.getFileExtensions(2);
				String[] gifExt = FileTypeUtil.getFileExtensionsForImage(2);
				String[] jpgExt = FileTypeUtil.getFileExtensionsForImage(4);
				String[] pngExt = FileTypeUtil.getFileExtensionsForImage(5);
				String[] mifExt = FileTypeUtil.getFileExtensionsForImage(8);
				extensions = new String[]{generateFilterString(imageExt), generateFilterString(gifExt), generateFilterString(jpgExt), generateFilterString(pngExt), generateFilterString(mifExt), ALL_FILES_EXT};

				break;
			case 3 :
				String[] soundExt = FileTypeUtil.getFileExtensions(3);
				extensions = new String[]{generateFilterString(soundExt), ALL_FILES_EXT};

				break;
			case 4 :
				String[] htmpExt1 = FileTypeUtil.getFileExtensions(1);
				String[] soundExt1 = FileTypeUtil.getFileExtensions(8);
				String[] shtmlExt1 = FileTypeUtil.getFileExtensionsForHtml(3);
				String[] video1Ext1 = FileTypeUtil.getFileExtensions(7);
				extensions = new String[]{generateFilterString(htmpExt1), generateFilterString(soundExt1), generateFilterString(shtmlExt1), generateFilterString(video1Ext1), ALL_FILES_EXT};

				break;
			case 5 :
				String[] hotMediaExt = FileTypeUtil.getFileExtensions(23);
				extensions = new String[]{generateFilterString(hotMediaExt), ALL_FILES_EXT};

				break;
			case 6 :
				String[] flashExt = FileTypeUtil.getFileExtensions(24);
				extensions = new String[]{generateFilterString(flashExt), ALL_FILES_EXT};

				break;
			case 7 :
				String[] mediaPlayerExt = FileTypeUtil.getFileExtensions(26);
				extensions = new String[]{generateFilterString(mediaPlayerExt), ALL_FILES_EXT};

				break;
			case 8 :
				String[] realAudioExt = FileTypeUtil.getFileExtensions(27);
				extensions = new String[]{generateFilterString(realAudioExt), ALL_FILES_EXT};

				break;
			case 9 :
				String[] shockwaveExt = FileTypeUtil.getFileExtensions(28);
				extensions = new String[]{generateFilterString(shockwaveExt), ALL_FILES_EXT};

				break;
			case 10 :
				String[] genericPlayerExt = FileTypeUtil.getFileExtensions(29);
				extensions = new String[]{generateFilterString(genericPlayerExt), ALL_FILES_EXT};

				break;
			default :
				extensions = new String[]{ALL_FILES_EXT};
		}

		return extensions;
	}

	/**
	 * Labels for the same indexes as getFilterExtensionsForFD; every set ends with ALL_FILES, to
	 * match the closing ALL_FILES_EXT pattern.
	 */
	private static String[] getFilterNamesForFD(int index) {
		String[] names = null;

		switch (index) {
			case 1 :
				names = new String[]{HTML_FILES, HTML_FILES_HTM, HTML_FILES_HTML, HTML_FILES_JSP, HTML_FILES_SHTML, ALL_FILES};

				break;
			case 2 :
				names = new String[]{IMAGE_FILES, GIF_FILES, JPG_FILES, PNG_FILES, MIF_FILES, ALL_FILES};

				break;
			case 3 :
				names = new String[]{SOUND_FILES, ALL_FILES};

				break;
			case 4 :
				names = new String[]{HTML_FILES, CSV_FILES, HTML_FILES_JSP, TXT_FILES, ALL_FILES};

				break;
			case 5 :
				names = new String[]{HOTMEDIA_FILES, ALL_FILES};

				break;
			case 6 :
				names = new String[]{FLASH_FILES, ALL_FILES};

				break;
			case 7 :
				names = new String[]{MEDIAPLAYER_FILES, ALL_FILES};

				break;
			case 8 :
				names = new String[]{REALAUDIO_FILES, ALL_FILES};

				break;
			case 9 :
				names = new String[]{SHOCKWAVE_FILES, ALL_FILES};

				break;
			case 10 :
				names = new String[]{GENERICPLAYER_FILES, ALL_FILES};

				break;
			default :
				names = new String[]{ALL_FILES};
		}

		return names;
	}

	/**
	 * Starting folder for both dialogs: the web nature's root publishable folder when
	 * getWebNatureRuntime returns one, otherwise the project.
	 */
	private IContainer getRoot() {
		IContainer container = null;
		IBaseWebNature nature = null;

		WebProject webProject = new WebProject(project);
		nature = webProject.getWebNatureRuntime();
		if (nature != null)
			container = nature.getRootPublishableFolder();
		else
			container = webProject.getProject();

		return container;
	}

	/**
	 * Always the project itself; used as the tree dialog's input when inProject is true.
	 */
	private IContainer getProjectRoot() {
		IContainer container = null;

		WebProject webProject = new WebProject(project);
		container = webProject.getProject();

		return container;
	}

	public String importFile(Shell shell, String fileType, String thisFileName) {
		return importFile(shell, fileType, thisFileName, 0);
	}

	public String importFile(Shell shell, String fileType, String thisFileName, int filterIndex) {
		// select file
		// get file info
		// attempt to resolve shortcut/alias
		// perform link fixup

		String str = null;
		int ftype;
		// A null here means the native dialog was cancelled, and no shortcut handling or fixup
		// runs.
		String fullPath = selectFile(shell, filterIndex);

		if (fullPath == null)
			return null;

		// The path checked here is the one selectFile returned, which is in URL form when its
		// conversion succeeded.
		ftype = FileTypeUtil.whatKindOfFile(fullPath);
		if (ftype == 11 || ftype == 10)
			str = FileTypeUtil.followShortCut(fullPath);
		else
			str = fullPath;

		// fileType and thisFileName fill doLinkFixup's current-location and previous-location
		// slots.
		str = doLinkFixup(str, fileType, thisFileName, shell);

		return str;
	}

	public String selectFile(Shell shell, int filterIndex) {
		String[] extDialog = getFilterExtensionsForFD(filterIndex);
		String[] names = getFilterNamesForFD(filterIndex);

		// The native dialog opens in the file-system location of the web root from getRoot.
		String root1 = getRoot().getLocation().toOSString();
		FileDialog fileDlg = new FileDialog(shell);
		fileDlg.setFilterNames(names);
		fileDlg.setFilterExtensions(extDialog);
		fileDlg.setFilterPath(root1);
		String file = fileDlg.open();

		if (file == null)
			return null;
		// Saved before any conversion, so getFullPathName gives the OS path exactly as the user
		// picked it.
		fullPathName = new String(file);

		String returnPath = null;
		int fileType = FileTypeUtil.whatKindOfFile(file);
		// When whatKindOfFile returns 10 or 11, the path goes through FileTypeUtil.followShortCut;
		// any other kind keeps the picked path.
		if (fileType == 11 || fileType == 10)
			returnPath = FileTypeUtil.followShortCut(file);
		else
			returnPath = file;
		// If FileURL.getURL throws, the exception is dropped and the path from the previous step
		// is returned unconverted.
		try {
			returnPath = FileURL.getURL(new Path(returnPath));
		} catch (Exception e) {
		};
		return returnPath;
	}

	/**
	 * These overloads fill in defaults: filter index 0, fixup on, and project-scoped tree input.
	 */
	public String selectFile(Shell shell, String fileType, String currentFileLocation) {
		return selectFile(shell, fileType, currentFileLocation, 0);
	}

	public String selectFile(Shell shell, String fileType, String currentFileLocation, int filterIndex) {
		return selectFile(shell, fileType, currentFileLocation, filterIndex, true);
	}

	public String selectFile(Shell shell, String fileType, String currentFileLocation, int filterIndex, boolean doFixup) {
		return selectFile(shell, fileType, currentFileLocation, filterIndex, doFixup, true);
	}

	/**
	 * Behaves the same as the five-argument selectFile, since both pass true for inProject.
	 */
	public String selectFileInProject(Shell shell, String fileType, String currentFileLocation, int filterIndex, boolean doFixup) {
		return selectFile(shell, fileType, currentFileLocation, filterIndex, doFixup, true);
	}

	private String selectFile(Shell shell, String fileType, String currentFileLocation, int filterIndex, boolean doFixup, boolean inProject) {

		// inProject decides whether the tree shows only this project or the whole workspace root.
		IContainer input = null;
		if (inProject)
			input = getProjectRoot();
		else
			input = ResourcesPlugin.getWorkspace().getRoot();

		IContainer rootFolder = getRoot();
		IResource resource = null;

		// A nonzero index uses a dialog limited to the extensions from getFilterExt; index 0 uses
		// a plain workbench tree with no extension list.
		if (filterIndex != 0) {
			String[] extDialog = null;

			extDialog = getFilterExt(filterIndex);
			String[] extDialog1 = extDialog;
			FilteredFileSelectionDialog elementTreeSelectionDialog = new FilteredFileSelectionDialog(shell, LABEL_FILESELDLG_TITLE, LABEL_FILESELDLG_MESSAGE, extDialog1, false);

			// Both dialogs hide entries through a WebFileViewerFilter built on the root folder's
			// project, open with the root folder selected, and sort entries by resource type.
			WebFileViewerFilter webFilterViewFilter = new WebFileViewerFilter(rootFolder != null ? rootFolder.getProject() : null);
			elementTreeSelectionDialog.addFilter(webFilterViewFilter);
			elementTreeSelectionDialog.setInput(input);
			elementTreeSelectionDialog.setInitialSelection(rootFolder);
			elementTreeSelectionDialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));

			int result = elementTreeSelectionDialog.open();

			if (result == Dialog.OK) {
				// Only the first result is kept; a cancel leaves resource null.
				resource = (IResource) elementTreeSelectionDialog.getFirstResult();
			}
		} else {
			ElementTreeSelectionDialog elementTreeSelectionDialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			WebFileViewerFilter webFilterViewFilter = new WebFileViewerFilter(rootFolder != null ? rootFolder.getProject() : null);
			elementTreeSelectionDialog.addFilter(webFilterViewFilter);

			elementTreeSelectionDialog.setInput(input);
			elementTreeSelectionDialog.setInitialSelection(rootFolder);
			elementTreeSelectionDialog.setMessage(LABEL_FILESELDLG_MESSAGE);
			elementTreeSelectionDialog.setTitle(LABEL_FILESELDLG_TITLE);
			elementTreeSelectionDialog.setAllowMultiple(false);
			elementTreeSelectionDialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));

			int result = elementTreeSelectionDialog.open();

			if (result == Dialog.OK)
				resource = (IResource) elementTreeSelectionDialog.getResult()[0];
		}

		// Turns the chosen resource's file-system location into a URL; with no resource, file is
		// null and the method returns null.
		String file = resource != null ? FileURL.getURL(resource.getLocation()) : null;

		if (file == null)
			return null;

		String returnPath = null;
		int fileType1 = FileTypeUtil.whatKindOfFile(file);
		if (fileType1 == 11 || fileType1 == 10) {
			returnPath = FileTypeUtil.followShortCut(file);
		} else
			returnPath = file;

		// With doFixup false, the caller gets the shortcut-resolved URL with no link rewriting.
		if (!doFixup)
			return returnPath;

		returnPath = doLinkFixup(returnPath, fileType, currentFileLocation, shell);

		return returnPath;
	}

	/**
	 * Compares the model's base location with the given name as java.io.File objects, which are
	 * equal only when their abstract pathnames match. No canonical form is taken, so "a/../b" and
	 * "b" count as different. Returns false when either name is null.
	 */
	public boolean isMyself(String thisFileName) {
		String myFileName = ((StructuredModel) model).getBaseLocation();
		if (myFileName == null || thisFileName == null)
			return false;
		IPath thisFile = new Path(thisFileName);
		IPath myFile = new Path(myFileName);
		java.io.File f1, f2;
		f1 = thisFile.toFile();
		f2 = myFile.toFile();
		return f1.equals(f2);
	}

	/**
	 * True only when the workspace root maps this file-system location to an IFile;
	 * getFileForLocation gives null for locations outside the workspace.
	 */
	public boolean isInWorkspace(String thisFileName) {
		Path path = new Path(thisFileName);
		IFile file = null;
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		if (ws != null) {
			IWorkspaceRoot wsRoot = ws.getRoot();
			if (wsRoot != null) {
				file = wsRoot.getFileForLocation(path);
				if (file != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Raw OS path from the last file chosen through selectFile(Shell,int), or null if none has
	 * been chosen yet.
	 */
	public String getFullPathName() {
		return fullPathName;
	}

}
