/*
 * Appends missing message entries to a project's Struts properties file. Callers queue key/value
 * pairs with addKeyValue, then call updateResourceBundle. That method locates the file by
 * searching the source folders on the raw classpath, loads it as a PropertyResourceBundle and
 * tests each queued key against it. It also asks three check methods for fixed blocks: sign-on
 * texts, a default message key and table messages. Anything found missing is joined into one
 * CRLF-separated text with comment banners and appended to the file in a single write; existing
 * entries are never rewritten.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.ps.iwcl.components.table.WTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaProject;

public class PropertyResourceHandler
{
	/**
	 * Parallel to values: the value at index i belongs to the key at index i, and addKeyValue is
	 * the only place shown that adds to either list.
	 */
	private ArrayList keys = new ArrayList();
	private ArrayList values = new ArrayList();
	private WTWebIntRegionData _wdata = null;
	public final static String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$
	public static final String PROPERTIES_FILE_EXTENSION = ".properties";

	//arrays of keys and values to be written to resource bundle if they don't exist already
	private static String[] strsSignonMsgKeys = { "webint.signon.title", //$NON-NLS-1$
			"webint.signon.prompt", //$NON-NLS-1$
			"webint.userid", //$NON-NLS-1$
			"webint.password", //$NON-NLS-1$
			"webint.signon", //$NON-NLS-1$
			"webint.reset", //$NON-NLS-1$
			"webint.changePassword.title", //$NON-NLS-1$
			"webint.old_password", //$NON-NLS-1$
			"webint.new_password", //$NON-NLS-1$
			"webint.confirm_password", //$NON-NLS-1$
			"webint.button.submit", //$NON-NLS-1$
			"webint.button.cancel", //$NON-NLS-1$
			"webint.changepassword.prompt" }; //$NON-NLS-1$

	/**
	 * Matched to strsSignonMsgKeys by index, 13 entries each, so adding a key here without adding
	 * its value at the same position mispairs every later entry.
	 */
	private static String[] strsSignonMsgValues = { "Signon Page", //$NON-NLS-1$
			"Enter the user ID and password", "User ID :", //$NON-NLS-1$ //$NON-NLS-2$
			"Password :", "Logon", //$NON-NLS-1$ //$NON-NLS-2$
			"Reset", "Change Password", //$NON-NLS-1$ //$NON-NLS-2$
			"Old password :", "New password :", //$NON-NLS-1$ //$NON-NLS-2$
			"Confirm password :", "Submit", //$NON-NLS-1$ //$NON-NLS-2$
			"Cancel", "Please type your old and new passwords." }; //$NON-NLS-1$ //$NON-NLS-2$

	public PropertyResourceHandler(WTWebIntRegionData wdata)
	{
		_wdata = wdata;
	}

	/**
	 * No null or duplicate check: a key queued twice and absent from the bundle is written twice,
	 * because the loop tests each one against the file as it was loaded.
	 */
	public void addKeyValue(String key, String value)
	{
		keys.add(key);
		values.add(value);
	}

	public void updateResourceBundle()
	{
		IProject project = _wdata.getProject();
		// A null bundle name means the project has no Struts resource bundle configured; the
		// method logs and returns without touching any file.
		String bundleName = WebIntUtils.getStrutsResourceBundle(project);
		if (bundleName == null)
		{
			WebIntPlugin
					.logError("ERROR : Struts ResourceBundle is not defined."); //$NON-NLS-1$
			return;
		}
		IPath filePath = null;
		JavaProject javaProject = (JavaProject) JavaCore.create(project);
		// The path returned is relative to the project, with the project name already stripped, so
		// project.getFile can resolve it.
		filePath = getResourceBundlePath(javaProject, bundleName);

		IFile file = project.getFile(filePath);

		InputStream inputStream = null;
		try
		{
			// If the contents cannot be read, inputStream stays null, bundle stays null and the
			// else branch at the end logs the failure.
			inputStream = file.getContents();
		}
		catch (CoreException e)
		{
			WebIntPlugin.logError(new StringBuffer(
					"Unable to get inputstream from resource bundle : ") //$NON-NLS-1$
					.append(e.getMessage()).toString());
		}

		PropertyResourceBundle bundle = null;
		if (inputStream != null)
		{
			try
			{
				bundle = new PropertyResourceBundle(inputStream);
			}
			catch (IOException e)
			{
				WebIntPlugin.logError(new StringBuffer(
						"Unable to create PropertyResourceBundle : ") //$NON-NLS-1$
						.append(e.getMessage()).toString());
			}
		}

		// The stream is closed whether or not parsing succeeded, and close errors are ignored
		// because the bundle is already built by then.
		if (inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{
			}
		}

		if (bundle != null)
		{
			StringBuffer sb = new StringBuffer();
			int size = keys.size();
			// Unlike the check methods, a key counts as present here even when its value is blank.
			// Both key and value are escaped so that the properties loader reads them back
			// unchanged.
			for (int i = 0; i < size; i++)
			{
				String key = (String) keys.get(i);
				try
				{
					bundle.getString(key);
				}
				catch (MissingResourceException e)
				{
					sb
							.append(new StringBuffer(
									nativeToAscii(key)).append("=").append( //$NON-NLS-1$
									nativeToAscii((String) values.get(i))).append("\r\n") //$NON-NLS-1$
									.toString());
				}
			}
			// Each check returns null when nothing is missing, so these null tests decide whether
			// a block is written.
			StringBuffer sbDftMsgKey = checkDefaultMsgKey(bundle);
			StringBuffer sbTableMsgKeys = checkTableMessages(bundle);
			StringBuffer sbSignon = checkSignonMessages(bundle);

			// The file is appended to only when at least one block has content. The order is
			// wizard keys, then sign-on, default key and table messages.
			if (sb.length() > 0 || sbSignon != null || sbDftMsgKey != null
					|| sbTableMsgKeys != null)
			{
				//only insert comment text if writing entries
				if (sb.length() > 0)
				{
					// The banners wrap only the queued wizard keys and are tagged with the
					// interaction prefix, e.g. "[abc]", so each run's entries can be found in the
					// file.
					sb
							.insert(
									0,
									new StringBuffer(
											"\r\n#\r\n# Resources generated by Web Interaction Wizard for interaction [").append(_wdata.getWitPrefix()).append("].\r\n#\r\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$

					sb.append(new StringBuffer(
							"#\r\n# end of resources for [").append( //$NON-NLS-1$
							_wdata.getWitPrefix()).append("].\r\n#\r\n").toString()); //$NON-NLS-1$
				}
				if (sbSignon != null)
				{
					sb.append(sbSignon.toString());
				}
				if (sbDftMsgKey != null)
				{
					sb.append(sbDftMsgKey.toString());
				}
				if (sbTableMsgKeys != null)
				{
					sb.append(sbTableMsgKeys.toString());
				}

				// getBytes uses the platform default encoding; the queued entries are already pure
				// ASCII after nativeToAscii, while the fixed blocks are written as they are.
				ByteArrayInputStream bais = new ByteArrayInputStream(sb.toString()
						.getBytes());
				try
				{
					// Arguments are force=true, which writes even if the workspace copy is out of
					// sync with disk, and keepHistory=false, which keeps no local history copy.
					file.appendContents(bais, true, false, null);
					bais.close();
				}
				catch (CoreException e)
				{
					WebIntPlugin.logError(new StringBuffer(
							"Unable to update Struts PropertyResourceBundle : ") //$NON-NLS-1$
							.append(e.toString()).toString());
				}
				catch (IOException e)
				{
					WebIntPlugin.logError(e.toString());
				}
			}
		}
		else
		{
			WebIntPlugin.logError("Cannot find struts resource bundle."); //$NON-NLS-1$
		}

	}

	/**
	 * Walks the raw classpath and tries only source entries. removeFirstSegments(1) drops the
	 * project segment, e.g. /Proj/JavaSource becomes JavaSource. The first folder that yields a
	 * path wins. Returns null on a classpath error or when no folder matches.
	 */
	private IPath getResourceBundlePath(IJavaProject javaProj,
			String bundleName)
	{
		IPath pathResource = null;
		IClasspathEntry cp[] = (IClasspathEntry[]) null;
		try
		{
			cp = javaProj.getRawClasspath();
		}
		catch (JavaModelException ex)
		{
			WebIntPlugin.logError(new StringBuffer(
					"Unable to getResourceBundlePath :") //$NON-NLS-1$
					.append(ex.toString()).toString());
			return null;
		}
		for (int i = 0; i < cp.length; i++)
		{
			if (cp[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
			{
				pathResource = findResourceBundle(javaProj.getProject(), cp[i]
						.getPath().removeFirstSegments(1), bundleName);
				if (pathResource != null)
					return pathResource;
			}
		}
		return pathResource;
	}

	/**
	 * Tries the name literally first, e.g. "org.myorg.witbundle" gives
	 * JavaSource/org.myorg.witbundle.properties. If that file is absent and the name has a dot, it
	 * retries with the dots turned into folders: JavaSource/org/myorg/witbundle.properties. A
	 * dotless name returns its literal path even when the file does not exist.
	 */
	private IPath findResourceBundle(IProject project, IPath sourcePath,
			String bundleName)
	{
		IPath filePath = null;
		filePath = sourcePath.append(new StringBuffer(bundleName).append(
				PROPERTIES_FILE_EXTENSION).toString());

		ResourcesPlugin.getWorkspace().getRoot();

		//Bundle could have "." in its value.
		//For example: org.myorg.witbundle=...
		//should be found as org/myorg/witbundle.properties
		//==> check to determine if name contains "." and convert it to "/" and 
		//see if the file is there
		if (!project.exists(filePath))
		{
			int indexOfDot = bundleName.lastIndexOf('.');
			if (indexOfDot > -1)
			//dot is present so needs to be converted
			{
				String newBundleName = bundleName.replace('.', '/');
				filePath = sourcePath.append(new StringBuffer(newBundleName)
						.append(PROPERTIES_FILE_EXTENSION).toString());
				if (!project.exists(filePath))
				//file was not found using the dot conversion so
				//set filePath to null 
				{
					filePath = null;
				}
			}
		}
		return filePath;
	}

	/**
	 * Rows of tableMsgs are {key, value}. Only the first key is probed: if it is missing or blank,
	 * every row is appended, so a bundle holding just some of the table keys gets nothing added.
	 * Values are written unescaped.
	 */
	private StringBuffer checkTableMessages(PropertyResourceBundle bundle)
	{
		String[][] tableMsgs = WTable.getTableResouces();
		StringBuffer sb = new StringBuffer();

		String strVal = null;
		try
		{
			strVal = bundle.getString(tableMsgs[0][0]);
		}
		catch (MissingResourceException e)
		{
			strVal = null;
		}

		//if did not find the key or found it but value is empty then add the key/value pair to list
		if (strVal == null || strVal.trim().equals("")) //$NON-NLS-1$
		{
			//add all table messages
			for (int i = 0; i < tableMsgs.length; i++)
			{
				sb.append(new StringBuffer(tableMsgs[i][0]).append("=").append( //$NON-NLS-1$
						tableMsgs[i][1]).append("\r\n").toString()); //$NON-NLS-1$
			}
		}

		if (sb.length() > 0)
		{
			sb.insert(0, "\r\n#\r\n# Table message keys generated by Web Interaction Wizard. \r\n#\r\n"); //$NON-NLS-1$
			sb.append("#\r\n# End of table message keys.\r\n#\r\n"); //$NON-NLS-1$
		}
		else
		{
			sb = null;
		}

		return sb;
	}

	/**
	 * Adds webint.default.msgkey with a value that is just the {0} placeholder, so the message it
	 * resolves to is its first argument. The entry is written when the key is missing or its value
	 * is blank.
	 */
	private StringBuffer checkDefaultMsgKey(PropertyResourceBundle bundle)
	{
		StringBuffer sb = new StringBuffer();

		String strVal = null;
		try
		{
			strVal = bundle
					.getString("webint.default.msgkey"); //$NON-NLS-1$
		}
		catch (MissingResourceException e)
		{
			strVal = null;
		}

		//if did not find the key or found it but value is empty then add the key/value pair to list
		if (strVal == null || strVal.trim().equals("")) //$NON-NLS-1$
		{
			sb
					.append("webint.default.msgkey={0}\r\n"); //$NON-NLS-1$
		}

		if (sb.length() > 0)
		{
			sb.insert(0, "\r\n#\r\n# Default message key generated by Web Interaction Wizard. \r\n# Do not delete or modify the key and its value.\r\n#\r\n"); //$NON-NLS-1$
			sb.append("#\r\n# End of default message key.\r\n#\r\n"); //$NON-NLS-1$
		}
		else
		{
			sb = null;
		}

		return sb;
	}

	/**
	 * Each sign-on key is tested on its own; only the missing or blank ones are appended, each
	 * with the default text at the same index.
	 */
	private StringBuffer checkSignonMessages(PropertyResourceBundle bundle)
	{
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < strsSignonMsgKeys.length; i++)
		{
			String strVal = null;
			try
			{
				strVal = bundle.getString(strsSignonMsgKeys[i]);
			}
			catch (MissingResourceException e)
			{
				strVal = null;
			}

			//if did not find the key or found it but value is empty then add the key/value pair to list
			if (strVal == null || strVal.trim().equals("")) //$NON-NLS-1$
			{
				sb.append(new StringBuffer(strsSignonMsgKeys[i]).append("=") //$NON-NLS-1$
						.append(strsSignonMsgValues[i]).append("\r\n") //$NON-NLS-1$
						.toString());
			}
		}

		if (sb.length() > 0)
		{
			sb
					.insert(
							0,
							"\r\n#\r\n# Resources generated by Web Interaction Wizard for \r\n# logon.jsp and changePassword.jsp used for \r\n# iSeries user ID and password prompt.\r\n# Do not delete any entry or modify the key.\r\n# The values for the key can be modified\r\n#\r\n"); //$NON-NLS-1$
			sb
					.append("#\r\n# End of resources for iSeries user ID and password prompt.\r\n#\r\n"); //$NON-NLS-1$
		}
		else
		{
			sb = null;
		}

		return sb;
	}

	private String nativeToAscii(String strNative)
	{
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < strNative.length(); i++)
		{
			char c = strNative.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')
					|| (c >= 'a' && c <= 'z'))
			{
				sb.append(c);
			}
			else
			{
				sb.append("\\u"); //$NON-NLS-1$ 
				String strHex = Integer.toHexString(strNative.charAt(i)
						& 0xFFFF);
				if (2 == strHex.length())
				{
					sb.append("00"); //$NON-NLS-1$ 
				}

				sb.append(strHex.toUpperCase(Locale.ENGLISH));
			}
		}

		return sb.toString();
	}
}
