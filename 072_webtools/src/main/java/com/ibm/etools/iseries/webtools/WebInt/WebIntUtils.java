/*
 * Static string and workspace helpers for the Web.Int tooling. They trim and split page paths,
 * build accessor and variable names from field names, turn a message resource path into a package
 * name, search workspace containers recursively for files by extension, and look up Struts details
 * of a project. Most methods stand alone. getFilePath builds on getSubfolder and
 * stripLeadingSlash, and the two-argument getVarNameFromField builds on the one-argument form. The
 * private constructor keeps the class from being instantiated.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.facet.StrutsVersionMediator;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.webtools.wizards.util.RGB;

import java.util.HashSet;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WebIntUtils  {
	public static final String Copyright = "(C) Copyright Sample Vendor 2003, 2004, 2005 All Rights Reserved.";	
	

	private WebIntUtils () {}


	protected static boolean isStringEmpty(String name) {
		// Null counts as empty, and so does a string made only of whitespace.
		return (name == null || name.trim().equals(""));
	}
	
	 /**
	  * Null or empty input is returned unchanged; one leading slash is removed and everything from
	  * the first ".jsp" on is dropped, e.g. "/dir/page.jsp" becomes "dir/page".
	  */
	 public static String stripLeadingSlashAndExt(String input) {
		if ((input == null) || (input.length() == 0)) {
			return input;
		}
		if (input.charAt(0) == '/') {
			input = input.substring(1);
		}
		
		// remove ".jsp" extension
		int idx = input.indexOf(".jsp");
		// idx > 0 keeps a string that starts with ".jsp", so ".jsp" stays ".jsp".
		if (idx > 0) {
			input = input.substring(0,idx);
		}
		return input;
	}

	 /**
	  * Removes only one leading slash, so "//a" becomes "/a"; null or empty input is returned as
	  * is.
	  */
	 public static String stripLeadingSlash(String input) {
		if ((input == null) || (input.length() == 0)) {
			return input;
		}
		if (input.charAt(0) == '/') {
			input = input.substring(1);
		}
		return input;
	}
   
   /**
	* strip the trailing * for Struts Action mapping 
	* from the input string to get a valid iwcl page name 
	*/
   public static String stripAppendingStar(String input){
		// Input must be non-null and non-empty because charAt(length - 1) is read first; only one
		// trailing star is removed, e.g. "/page*" gives "/page".
		int length = input.length();
		if (input.charAt(length - 1) == '*') {
			input = input.substring(0, length - 1);
		}
		return input;
   }
   
	public static String getHexStringFromRGB(RGB rgbClr, String defaultColor) {
		if (rgbClr != null) {
			return rgbClr.toHexString();
		} else {
			return defaultColor;
		}
	}

	
	/**
	 * Upper-cases only the first character, e.g. "name" gives "Name"; fieldName must be non-null
	 * and non-empty.
	 */
	public static String  getAccessorNameFromField(String fieldName) {
		return  new StringBuffer(String.valueOf(fieldName.toUpperCase().charAt(0))).append(fieldName.substring(1)).toString();

	}
	
	/**
	 * Prefixes "str" to the capitalized name, e.g. "qty" gives "strQty".
	 */
	public static  String getVarNameFromField(String fieldName){
		return  new StringBuffer("str").
			  append(fieldName.toUpperCase().charAt(0)).
			  append(fieldName.substring(1)).toString();   			
	}
	
	// get the variable name from field and legalize non String Object, so the param is not null
	public static  String getVarNameFromField(String fieldName, boolean bStringType){
		String strVar = getVarNameFromField(fieldName);
		// For non-String types the result is a Java expression rather than a name: for "qty" it is
		// ((strQty == null) || (strQty.trim().equals(""))? "0" : strQty ), so generated code gets
		// "0" in place of a null or blank value.
		if (!bStringType ) {
			StringBuffer  sb = new StringBuffer();
			sb.append(
				   new StringBuffer("((").append(strVar).append(" == null) || (").
					   append(strVar).append(".trim().equals(\"\"))? \"0\" : ").
					   append(strVar).append(" )").toString());
			return sb.toString();
		}else
			return strVar;
	}
	
	/**
	 * Convert upper case first character names to lower case first character to stay within JavaBean naming convention
	 * This method uses a simple policy, i.e. if the first two characters of the name is uppercase, the name
	 * is unchanged.
	 */
	
	static  String genValidFieldName(String name) {
		String strReturn = name;
		// The first letter is lower-cased only when it is upper case and the second letter is
		// lower case: "Name" gives "name", while "URL" and one-character names are returned
		// unchanged.
		if ((name.length() > 1) && (Character.isUpperCase(name.charAt(0))) && (Character.isLowerCase(name.charAt(1)))) {
			strReturn = new StringBuffer(String.valueOf(name.toLowerCase().charAt(0))).append(name.substring(1)).toString();
		}
		return strReturn;
		
	}

	/**
	 * With '/' as the file separator, "com/x/Msgs_en.properties" becomes "com.x.Msgs": the text is
	 * cut at ".properties", then at the first underscore anywhere in the path, then each separator
	 * turns into a dot.
	 */
	public static String msgResPathToPackage(String path) {
		String msgResPackage = path;
		int ind = msgResPackage.indexOf(".properties");
		if (ind>-1)
			msgResPackage = msgResPackage.substring(0, ind);
		
		ind = msgResPackage.indexOf("_");
		if (ind>-1)
			msgResPackage = msgResPackage.substring(0, ind);
		
		StringBuffer buf = new StringBuffer(msgResPackage);
		// Only the platform separator is replaced, so where the separator is a backslash, forward
		// slashes stay in the result.
		char sep = System.getProperty("file.separator").charAt(0);
		for (int i=0; i<buf.length(); i++) {
			if (buf.charAt(i) == sep)
				buf.setCharAt(i, '.');
		}
		msgResPackage = buf.toString();
		
		return msgResPackage;
	}


	/**
	 * get a handle to a StrutsArtifactEdit model for the Struts Model files
	 * 
	 * @param file
	 *            the Struts configuration file
	 * @return StrutsArtifactEdit model, or null if file is null
	 */
	public static StrutsArtifactEdit getStrutsEditModelForWrite(IFile file) {
		StrutsArtifactEdit  strutsArtifactEditModel = null;

		if (file != null) {
			strutsArtifactEditModel = StrutsArtifactEdit.getStrutsArtifactEditForWrite(file);
		}
		return strutsArtifactEditModel;
	}
	
	public static StrutsconfigFactory getStrutsconfigFactory() {
		return StrutsconfigFactory.eINSTANCE;
	}
	
	public static String getStrutsResourceBundle(IProject project){
		String bundleName = null;
		// Returns the first resource bundle name found for the project's virtual component, or
		// null when the lookup gives none.
		String[] names= StrutsUtil.getStrutsApplicationResourcesNames(PluginUtil.getProjectVirtualComponent(project), "");
		if(names!=null&&names.length>0)
			bundleName = names[0];
		
		return bundleName;
	}
	
	public static  HashSet createHashSetFromStringArray(String[] strArray) {
		HashSet attrs = new HashSet(); 
		// A null array gives an empty set; duplicate strings collapse into one entry.
		if (strArray == null){
			return attrs;
		}
		for (int i=0; i<strArray.length; i++){
			attrs.add(strArray[i]);
		}
		return attrs; 
	}
	
	/**
	 * Matches are appended to the caller's vecFiles, and that same vector is returned; each
	 * recursive call passes it on, so one vector collects files from every level. Pass the
	 * extension without its dot, in the form IFile.getFileExtension returns; the comparison
	 * ignores case, and files with no extension are skipped.
	 */
	public static  Vector getAllFilesInFolderWithExtension(Vector vecFiles, IContainer container, String extension) throws CoreException{
		IResource[] containerMembers = container.members();
		// go through and do recursion if the files are folder
		// or the files are extension if file.
		for(int i = 0; i < containerMembers.length; i++)
		{
			if ( containerMembers[i] instanceof IFolder ){
				IFolder thisFolder = (IFolder)containerMembers[i];
				if(thisFolder.exists()){
					getAllFilesInFolderWithExtension(vecFiles, thisFolder, extension);
				}
			}
			else if ( containerMembers[i] instanceof IProject ){
				IProject thisProject = (IProject)containerMembers[i];
				if(thisProject.exists()){
					getAllFilesInFolderWithExtension(vecFiles, thisProject, extension);
				}
			}
			else if ( containerMembers[i] instanceof IFile ){
				IFile thisFile = (IFile)containerMembers[i];
				if((thisFile != null) && (thisFile.getName() != null)){
					String fileExt = thisFile.getFileExtension();
					if(fileExt != null && (thisFile.exists())){
						if (fileExt.equalsIgnoreCase(extension))
							vecFiles.add(thisFile);
					}			
				}
			}
		}
		return vecFiles;
	}
	
	public static  String getSubfolder(IProject project, WTWebIntRegionData data ){
		String strSubfolder = null;
		
		//get the subfolder
		if (project != null){
			String strWebContentFolder = PluginUtil.getWebContentFolder(project).toString();
			String strDestinationFolder = data.getDestinationFolder().toString();
			// Returns the destination path past the web content path, e.g. "/P/WebContent" and
			// "/P/WebContent/app" give "/app"; it is null when the two strings match, ignoring
			// case, or when project is null. The destination must begin with the web content path.
			if (!(strWebContentFolder.equalsIgnoreCase(strDestinationFolder))){
				strSubfolder = strDestinationFolder.substring(strWebContentFolder.length());
			}
		}
		return strSubfolder;
	}
	
	// get the file path of the page
	public static String getFilePath(String page, WTWebIntRegionData data, IProject project){
		String filePath = null;
		
		// get the subfolder
		String strSubfolder = getSubfolder(project, data );
		
		page = stripLeadingSlash(page);
		int idx = page.lastIndexOf("/");
		// A page with no directory part, or whose only slash comes first after stripping, maps
		// directly to the destination folder.
		if ((idx == -1) || (idx == 0))
			filePath = data.getDestinationFolder().getFullPath().toString();
		else{
			filePath = page.substring(0,idx);
			//special case if the pagename doesn't match path of the subfolder
			if (strSubfolder != null){
				strSubfolder = stripLeadingSlash(strSubfolder);
				// The subfolder's length is cut from the front of the page directory before
				// joining, e.g. subfolder "/app" and page "app/sub/p.jsp" give the destination
				// path plus "/sub"; the page directory must start with the subfolder.
				filePath = new StringBuffer(String.valueOf(data.getDestinationFolder().getFullPath().toString())).append("/").append(stripLeadingSlash(filePath.substring(strSubfolder.length()))).toString();
			}else
				filePath = new StringBuffer(String.valueOf(data.getDestinationFolder().getFullPath().toString())).append("/").append(stripLeadingSlash(filePath)).toString();
		}		
		return filePath;
	}
	
	// get the page name after last /
	public static String getPageName(String page){
		String pageName = null;
		
		page = stripLeadingSlash(page);
		// Returns the text after the last slash, e.g. "/a/b/p.jsp" gives "p.jsp"; page must be
		// non-null.
		int idx = page.lastIndexOf("/");
		if ((idx == -1) || (idx == 0))
			pageName = page;
		else{
			pageName = page.substring(idx+1);
		}		
		
		return pageName;
	}
	
	//Check if project has this Struts version installed; passing -1 returns true for any version
	public static boolean isStrutsFacetVersionDefinedOnProject(IProject project, int version){
		// If the workspace does not define the web.struts facet, the result stays false and the
		// project is not examined.
		boolean isDefined = ProjectFacetsManager.isProjectFacetDefined("web.struts"); 

		if (isDefined){
			try{				
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts");
				if (facetedProject != null && facet != null){
					if (facetedProject.getInstalledVersion(facet) == null){
						isDefined = false;
					}else{
						String sVersion = facetedProject.getInstalledVersion(facet).getVersionString();
						if (sVersion == null)
							isDefined = false;
						else{
							//compare integer values
							if (version == -1)
								isDefined = true;
							else if (version == StrutsVersionMediator.getStrutsVersionIntFor(sVersion))
								isDefined = true;
							else
								isDefined = false;
						}
					}
					
				}
				else
					isDefined = false;
			}catch(CoreException e){
				// A CoreException is printed and treated as the version not being installed.
				e.printStackTrace();
				isDefined = false;
			}
		}
		
		return isDefined;
	}
}
