/*
 * Static helpers for the generator: they copy files into an Eclipse project folder and create the
 * folder if needed, cut a tagged section out of file text, and build default Struts message
 * resources. Those resources can be merged with an existing properties set into sorted key=value
 * text. Each method works only on its arguments and shares no state.
 */
package com.ibm.etools.mdl.egl.codegen.base.coreservices;

import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.util.EclipseUtility;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class encapsulates the file and string operations needed by the generator
 */
public class GeneratorUtils {

	public static final String copyright =  "(c) Copyright Example Corp 2002.";

	/**
	 * Creates the destination folder if needed, then copies only when the target is absent, so an
	 * existing project file is left untouched. The source is read from the local path fromDir +
	 * "/" + file.
	 */
	public static void copyFile(String file, String fromDir, String destinationDir, IProject project) throws Exception {
		IFolder pageTemplateFolder = project.getFolder(destinationDir);

		if (!pageTemplateFolder.exists()) {

			EclipseUtility.createContainer(pageTemplateFolder.getFullPath().toString());

		}

		IFile targetFile = pageTemplateFolder.getFile(file);
		if (!targetFile.exists()) {
			FileInputStream fileInput = new FileInputStream(fromDir + "/" + file);

			targetFile.create(fileInput, false, null);
			fileInput.close();
		}
	}
	/**
	 * Always replaces the target: an existing file is deleted first, then recreated from the local
	 * source fromDir + "/" + file.
	 */
	public static void overwriteFile(String file, String fromDir, String destinationDir, IProject project) throws Exception {
		IFolder pageTemplateFolder = project.getFolder(destinationDir);

		if (!pageTemplateFolder.exists()) {
		EclipseUtility.createContainer(pageTemplateFolder.getFullPath().toString());
		}

		IFile targetFile = pageTemplateFolder.getFile(file);
		if (targetFile.exists()) {
			// Forces the delete, keeps no local history and passes no progress monitor.
			targetFile.delete(true,false,null);
		}
		
		FileInputStream fileInput = new FileInputStream(fromDir + "/" + file);

		targetFile.create(fileInput, false, null);
		fileInput.close();
		
	}
	/**
	 * Fixed names, not read from any project setting.
	 */
	public static String getWebApplicationFolderName() {
		return "WebContent"; //$NON-NLS-1$ (WebProjectBuilder.getWebContentFolder(), left out of 103_jef)
	}

	public static String getSourceFolderName() {
		return "JavaSource"; //$NON-NLS-1$ (WebProjectBuilder.getJavaSourceFolder(), left out of 103_jef)
	}
	/**
	 * Returns the text from the opening tag up to, but not including, the
	 * last closing tag, or an empty string if either tag is missing.
	 */
	private static String getIdentifierContents(String fileContent, String identifier) {

		String result = "";

		// The result keeps the opening tag but not the last closing tag, so "<BODY>a</BODY>"
		// yields "<BODY>a". Tags match case-sensitively. Because lastIndexOf is used, repeated
		// sections are spanned up to the final closing tag.
		int startIndex = fileContent.indexOf("<" + identifier + ">");
		int endIndex = fileContent.lastIndexOf("</" + identifier + ">");
		if (startIndex != -1 && endIndex != -1) {
			result = fileContent.substring(startIndex, endIndex);
		}

		return result;
	}
	/**
	 * Only the uppercase "<BODY>" tag is found; "<body>" gives an empty string.
	 */
	public static String getLinks(String fileContent) {
		return getIdentifierContents(fileContent, "BODY");
	}
	public static String getModules(String fileContent) {
		return getIdentifierContents(fileContent, "init-param");
	}
	public static String getActionMappings(String fileContent) {
		return getIdentifierContents(fileContent, "action-mappings");
	}
	public static String getFormBeans(String fileContent) {
		return getIdentifierContents(fileContent, "form-beans");
	}
	public static String getValidationFormSet(String fileContent) {
		return getIdentifierContents(fileContent, "formset");
	}

	/**
	 * Builds a new table on each call with data-access messages, a format message and Struts
	 * validator messages. Placeholders {0}, {1} and {2} are filled in when the message is
	 * formatted, and values carry HTML font markup. Header and footer are empty strings.
	 */
	public static Hashtable getStrutsCommonResourceTable(){

		Hashtable newResources = new Hashtable();
	
		newResources.put("ResetLabel","Reset");
		newResources.put("Error.sql.read","<font color=\"red\">Data Access Error</font> A problem occurs during read operation: {0}");
		newResources.put("Error.sql.create","<font color=\"red\">Data Access Error</font> A problem occurs during create operation: {0}");
		newResources.put("Error.sql.update","<font color=\"red\">Data Access Error</font> A problem occurs during update operation: {0}");
		newResources.put("Error.sql.delete","<font color=\"red\">Data Access Error</font> A problem occurs during delete operation: {0}");
		newResources.put("Error.sql.open","<font color=\"red\">Data Access Error</font> A problem occurs during open operation: {0}");
		newResources.put("Error.sql.close","<font color=\"red\">Data Access Error</font> A problem occurs during close operation: {0}");
		newResources.put("Error.sql.prepare","<font color=\"red\">Data Access Error</font> A problem occurs during prepare operation: {0}");
		newResources.put("Error.sql.select","<font color=\"red\">Data Access Error</font> A problem occurs during select operation: {0}");
		newResources.put("Error.sql.noexist","<font color=\"red\">Data Access Error</font> A problem occurs during read operation: {0}");
		newResources.put("Error.sql.getdata","<font color=\"red\">Data Access Error</font> A problem occurs during retrieve operation: {0}");
		newResources.put("Error.sql.getnumberofrows","<font color=\"red\">Data Access Error</font> A problem occurs during access to total number of rows: {0}");
		newResources.put("Error.sql.internal","<font color=\"red\">Internal Error</font> A problem occurs during: {0}");

		newResources.put("error.format","<font color=\"red\">Format Error</font> The format is invalid");

		// Struts commonResources
		newResources.put("errors.header","");
		newResources.put("errors.footer","");
		newResources.put("errors.required","<font color=\"red\">Input Error</font> {0} is required.");
		newResources.put("errors.minlength","<font color=\"red\">Input Error</font> {0} can not be less than {1} characters.");
		newResources.put("errors.maxlength","<font color=\"red\">Input Error</font> {0} can not be greater than {1} characters.");
		newResources.put("errors.invalid","<font color=\"red\">Input Error</font> {0} is invalid.");
		newResources.put("errors.byte","<font color=\"red\">Input Error</font> {0} must be an byte.");
		newResources.put("errors.short","<font color=\"red\">Input Error</font> {0} must be an short.");
		newResources.put("errors.integer","<font color=\"red\">Input Error</font> {0} must be an integer.");
		newResources.put("errors.long","<font color=\"red\">Input Error</font> {0} must be an long.");
		newResources.put("errors.float","<font color=\"red\">Input Error</font> {0} must be an float.");
		newResources.put("errors.double","<font color=\"red\">Input Error</font> {0} must be an double.");
		newResources.put("errors.date","<font color=\"red\">Input Error</font> {0} is not a date.");
		newResources.put("errors.range","<font color=\"red\">Input Error</font> {0} is not in the range {1} through {2}.");
		newResources.put("errors.creditcard","<font color=\"red\">Input Error</font> {0} is not a valid credit card number.");
		newResources.put("errors.email","<font color=\"red\">Input Error</font> {0} is an invalid e-mail address.");
		newResources.put("errors.decimal","<font color=\"red\">Input Error</font> {0} must be a decimal number.");
		newResources.put("errors.timestamp","<font color=\"red\">Input Error</font> {0} is not a timestamp, must be in format yyyy-mm-dd hh:mm:ss.fffffffff.");

		return newResources;
	}

	/**
	 * Merges default resources with existing ones. Take old {ResetLabel=Clear, custom=x} and new
	 * {ResetLabel=Reset}: keeping old resources gives ResetLabel=Clear and custom=x, while not
	 * keeping them gives ResetLabel=Reset and drops custom. Output lines are "key=value" plus the
	 * platform line separator, sorted by key, with values written as they are.
	 */
	public static String getConsolidatedStrutsResources(Properties oldResources, Hashtable newResources,MdlVisitorContext context ) {

		Hashtable oldRes = new Hashtable();
		Hashtable consolidatedResources = new Hashtable();
		String fileContent="";

		// This single flag decides both which value wins a shared key and whether old-only keys
		// survive.
		boolean keepOldResource = context.isOldResourceToKeep();

		// A null oldResources is treated as an empty set, so the new values pass straight through.
		if(oldResources!=null){
			Enumeration keyEnum = oldResources.keys();
			// Copy old resourcesProperties into Hastable oldRes
			// for easy handling later
			while (keyEnum.hasMoreElements()) {
				String key = keyEnum.nextElement().toString();
				oldRes.put(key, oldResources.getProperty(key));
			}
		}

		// Process the new Resource Bundle to see if they exist in the old. 
		// If they do and old resources are kept, put the old value in the consolidatedResources. 
		Enumeration newResContents = newResources.keys();
		while (newResContents.hasMoreElements()) {
			String key = newResContents.nextElement().toString();
			String value = newResources.get(key).toString();

			if (oldRes.containsKey(key)) {
				if (keepOldResource) {
					consolidatedResources.put(key, oldRes.get(key).toString());
				} else {
					consolidatedResources.put(key, value);
				}
			} else {
				consolidatedResources.put(key, value);
			}
		}

		// Old-only keys are added only when old resources are kept.
		if(keepOldResource && oldResources!=null){
			Enumeration oldresContents = oldRes.keys();
			while (oldresContents.hasMoreElements()) {
				String key = oldresContents.nextElement().toString();
				if (!consolidatedResources.containsKey(key)) {
					consolidatedResources.put(key, oldRes.get(key).toString());
				}
			}
		}

		// Sorting the keys makes the output order independent of Hashtable's order, so repeated
		// runs write the same text.
		TreeSet t = new TreeSet();

		Enumeration k2 = consolidatedResources.keys();
		while (k2.hasMoreElements()) {
			t.add(k2.nextElement().toString());
		}

		Iterator i = t.iterator();
		while (i.hasNext()) {
			String key = i.next().toString();
			String data = consolidatedResources.get(key).toString();
			fileContent= fileContent + key + "=" + data +System.getProperty("line.separator"); 
			
		}

		return fileContent;
	}

}
