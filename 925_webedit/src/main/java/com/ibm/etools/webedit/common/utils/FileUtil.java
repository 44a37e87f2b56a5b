package com.ibm.etools.webedit.common.utils;

import org.eclipse.swt.widgets.Shell;

/**
 * The FTYPE_ codes here are a separate numbering from the FTYPE_ codes in FileTypeUtil, with the
 * same names but different values. For example, FTYPE_FLASH is 6 here and 24 there, so the two
 * sets must not be mixed.
 */
public interface FileUtil {

	public static final int FTYPE_ALL = 0;
	public static final int FTYPE_HTML = 1;
	public static final int FTYPE_IMAGE = 2;
	public static final int FTYPE_SOUND = 3;
	public static final int FTYPE_FILEINSERT = 4;
	public static final int FTYPE_HOTMEDIA = 5;
	public static final int FTYPE_FLASH = 6;
	public static final int FTYPE_WMLFILEINSERT = 7;
	public static final int FTYPE_MEDIAPLAYER = 8;	
	public static final int FTYPE_REALAUDIO = 9;	
	public static final int FTYPE_SHOCKWAVE = 10;
	public static final int FTYPE_GENERICPLAYER= 11;
	public static final int FTYPE_CSS = 12;
	public static final int FTYPE_JSP = 13;	

	/** Dialog for selecting of a file (exclude directory)
	 * @param shell
	 * @param title
	 * @param fileType	(FTYPE_HTML or FTYPE_IMAGE or FTYPE_SOUND)
	 * @return selected file name
	 */
	String selectFile(Shell shell, String title, String extensions, int fileType, boolean forSVG);


	/** Dialog for selecting of a file (exclude directory)
	 * @param shell
	 * @param title
	 * @param fileType	(FTYPE_HTML or FTYPE_IMAGE or FTYPE_SOUND)
	 * @return selected file name
	 */
	String selectFile(Shell shell, String title, String extensions, int fileType);


	/**
	 * The overloads differ only in whether a file type and the forSVG flag are given.
	 */
	String selectFile(Shell shell, String title, String extensions);


	public String selectFileInProject(Shell shell, String title, String extensions, int fileType, boolean forSVG);

	/** Dialog for selecting of a file of the given type
	 * @param shell
	 * @param filetype
	 * @return selected file name
	 */
	String selectFile(Shell shell, int filetype);

	/**
	 * Compares the name against the file that is open in the editor.
	 */
	public boolean isMyself(String filename); // Same as file which is opened in the editor.
	public boolean isInWorkspace(String filename);

	String importFile(Shell shell,
							 String linkType,
							 String filter);

	String importFile(Shell shell,
							 String linkType,
							 String filter, int filetype);


	Boolean editFile(String filename);

	String doLinkFixup(String frompath, String topath, String sublinkpath, Shell shell);


	String doLinkFixup(String frompath, String topath, String sublinkpath, String importPath, Shell shell);

	public String getFullPathName();


}
