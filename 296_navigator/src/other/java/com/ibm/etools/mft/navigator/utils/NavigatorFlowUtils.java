/*
 * Static helpers for the navigator: they create nested folders from a dotted namespace, find the
 * ESQL processor contributed through the extension registry, pick an unused copy name for a path,
 * decide which files the navigator handles, and check mapping, flow, node and schema names. The
 * mapping, flow and node checks share one character rule and differ only in their message keys.
 * Schema checks also ask the ESQL processor about reserved words and the workspace about
 * folder-name rules. Each check returns a localized NavigatorMessages text for the first problem
 * found, or null when the name passes.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;

import java.util.StringTokenizer;

import org.apache.xerces.util.XMLChar;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 *
 * A utility class that is used in the Resource Navigator related classes.
 */

public class NavigatorFlowUtils
{
	public static final String copyright="Licensed Material - Property of Norrland Software 5724-E11, 5724-E26 (c)Copyright Norrland Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Norrland Software."; //$NON-NLS-1$

	/*
	 * private constructor
	 */
	private NavigatorFlowUtils()
	{
	}

	/**
	 * Turns the dotted namespace into a relative folder path under basePath, so "com.acme.x" under
	 * "/P/src" becomes "/P/src/com/acme/x". ContainerGenerator then creates any missing folders
	 * along that path, reporting to the monitor, and returns the deepest container.
	 */
	public static IContainer createFolders(
			String namespace,
			IPath basePath, IProgressMonitor monitor) throws CoreException, OperationCanceledException
	{
		final String relativeFolderLocation = namespace.replace('.', '/');
		final IPath containerName = basePath.append(relativeFolderLocation);
		ContainerGenerator containerGenerator = new ContainerGenerator(containerName);
		return containerGenerator.generateContainer(monitor);
	}

	/**
	 * Scans every extension of the esqlProcessor extension point and returns the first element
	 * named "processor", instantiated from its "run" attribute. A CoreException while
	 * instantiating is swallowed, so callers get null either on failure or when no processor is
	 * contributed.
	 */
	public static IESQLProcessor getESQLProcessor() {

		try {
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.navigator.esqlProcessor"); //$NON-NLS-1$
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
				for (int j = 0; j < configurationElements.length; j++) {
					if ("processor".equals(configurationElements[j].getName())) //$NON-NLS-1$
						return (IESQLProcessor) configurationElements[j].createExecutableExtension("run"); //$NON-NLS-1$
				}
			}

		} catch (CoreException ce) {
		}
		return null;
	}

	/**
	 * Builds a sibling of name whose last segment comes from the copy-name message formats, and
	 * keeps trying until the workspace root has no resource at that path.
	 */
	public static IPath getNewNameFor(IPath name, IWorkspace ws)
	{
		String lastSegment = name.lastSegment();
		IPath tmpPath = name.removeLastSegments(1);
		NavigatorMessages.getString("NavigatorFlowUtils.uniqueName"); //$NON-NLS-1$
		String newName;

		IPath rc = null;
		int idx = 0;

		while (true)
		{
			// While idx is 0 or 1 only the original segment is formatted in. From idx 2 on, the
			// counter is passed as well, so successive tries become the one-argument name, the
			// same name again, then the two-argument name with 2, 3 and so on.
			if (idx > 1)
				newName = NavigatorMessages.format("NavigatorFlowUtils.copyNameTwoArgs", new Object[]{new Integer(idx), lastSegment}); //$NON-NLS-1$
			else
				newName = NavigatorMessages.format("NavigatorFlowUtils.copyNameOneArg", new Object[]{lastSegment}); //$NON-NLS-1$

			rc = tmpPath.append(newName);
			// The loop ends only when a free path is found; each clash raises the counter and
			// formats again.
			if (ws.getRoot().exists(rc))
			{
				++idx;
				continue;
			} else
				break;
		}

		return rc;
	}

	/**
	 * Returns true for msgflow, esql, mfmap, msgmap and bar files. Any other extension, or a file
	 * with none, gives false unless the properties rule below applies.
	 */
	public static boolean isExtensionSupported(IFile file)
	{
		String ext = file.getFileExtension();

		if ("msgflow".equals(ext)) //$NON-NLS-1$
			return true;

		if ("properties".equals(ext)) //$NON-NLS-1$
		{
			IContainer parent = file.getParent();
			IPath path = file.getProjectRelativePath();
			// A properties file counts only when a flow with the same base name sits beside it:
			// "Flow1.properties" passes only if its parent holds "Flow1.msgflow".
			String name = path.removeFileExtension().lastSegment() + ".msgflow"; //$NON-NLS-1$
			if (parent.findMember(name) != null)
				return true;
		}

		if ("esql".equals(ext)) //$NON-NLS-1$
			return true;

		if ("mfmap".equals(ext)) //$NON-NLS-1$
			return true;

		if ("msgmap".equals(ext)) //$NON-NLS-1$
			return true;

		if ("bar".equals(ext)) //$NON-NLS-1$
			return true;

		return false;
	}

	/**
	 *	Returns a mapping name validation message, or <code>null</code> if OK.
	 */
	public static String validateMappingName(String fileName)
	{
		// drop the file extension
		String name = fileName;
		// Only the text after the last dot is dropped, so "a.b.mfmap" is checked as "a.b", and the
		// inner dot then fails the character test.
		int length = name.lastIndexOf('.');
		if (length != -1)
			name = name.substring(0, length);

		// restrict varNames to be legal java identifiers (simple version)
		char[] chars = name.toCharArray();
		// A name that is empty once the extension is removed, such as ".mfmap", gets the
		// invalid-name message, quoting the full fileName.
		if (chars.length == 0)
		{
			String msg = NavigatorMessages.format("NavigatorFlowUtils.mappingInvalidName", new Object[]{fileName}); //$NON-NLS-1$
			return msg;
		}

		for (int i = 0; i < chars.length; i++)
		{
			if (i == 0)
			{
				// Characters in the U+FF00 to U+FFEF range are accepted outright. Any other first
				// character must be both an XML name start and a Java identifier start, so
				// "1abc.mfmap" is rejected with "1".
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isNameStart(chars[i]) || !Character.isJavaIdentifierStart(chars[i])))
				{
					// When the bad character is '&', the message argument carries it doubled as
					// "&&".
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.mappingInvalidStart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					} else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.mappingInvalidStart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			} else
			{
				// Later characters must be valid both in an XML name and in a Java identifier,
				// again unless they fall in the U+FF00 to U+FFEF range. The first failure returns
				// at once.
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isName(chars[i]) || !Character.isJavaIdentifierPart(chars[i])))
				{
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.mappingInvalidPart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					} else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.mappingInvalidPart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			}
		}
		return null;
	} //validateMappingName

	/**
	 * Applies the same extension stripping and character rules as validateMappingName, but reports
	 * with the flow message keys.
	 */
	public static String validateMessageFlowName(String fileName)
	{
		// drop the file extension
		String errString = fileName;
		int length = fileName.lastIndexOf('.');
		if (length != -1)
			errString = fileName.substring(0, fileName.lastIndexOf('.'));

		// restrict varNames to be legal java identifiers (simple version)
		char[] chars = errString.toCharArray();
		if (chars.length == 0)
		{
			String msg = NavigatorMessages.format("NavigatorFlowUtils.flowInvalidName", new Object[]{fileName}); //$NON-NLS-1$
			return msg;
		}

		for (int i = 0; i < chars.length; i++)
		{
			if (i == 0)
			{
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isNameStart(chars[i]) || !Character.isJavaIdentifierStart(chars[i])))
				{
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.flowInvalidStart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					} else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.flowInvalidStart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			} else
			{
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isName(chars[i]) || !Character.isJavaIdentifierPart(chars[i])))
				{
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.flowInvalidPart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					} else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.flowInvalidPart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			}
		}
		return null;

	} //validateMessageFlowName

	/**
	 * Applies the same extension stripping and character rules as validateMappingName, but reports
	 * with the node message keys.
	 */
	public static String validateMessageNodeName(String fileName)
	{
		// drop the file extension
		String errString = fileName;
		int length = fileName.lastIndexOf('.');
		if (length != -1)
			errString = fileName.substring(0, fileName.lastIndexOf('.'));

		// restrict varNames to be legal java identifiers (simple version)
		char[] chars = errString.toCharArray();
		if (chars.length == 0)
		{
			String msg = NavigatorMessages.format("NavigatorFlowUtils.nodeInvalidName", new Object[]{fileName}); //$NON-NLS-1$
			return msg;
		}

		for (int i = 0; i < chars.length; i++)
		{
			if (i == 0)
			{
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isNameStart(chars[i]) || !Character.isJavaIdentifierStart(chars[i])))
				{
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.nodeInvalidStart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					}

					else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.nodeInvalidStart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			} else
			{
				if ((chars[i] < '\uFF00' || chars[i] > '\uFFEF')
						&& (!XMLChar.isName(chars[i]) || !Character.isJavaIdentifierPart(chars[i])))
				{
					if (chars[i] == '&')
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.nodeInvalidPart", new Object[]{String.valueOf(chars[i]) + '&'}); //$NON-NLS-1$
						return msg;
					}

					else
					{
						String msg = NavigatorMessages.format("NavigatorFlowUtils.nodeInvalidPart", new Object[]{String.valueOf(chars[i])}); //$NON-NLS-1$
						return msg;
					}
				}
			}
		}
		return null;

	} //validateMessageNodeName

	/**
	 * The project-relative path is handed to the string check with '/' turned into '.', so "a/b"
	 * is checked as "a.b". The folder is rejected without checking only when its path contains
	 * both a dot and a space.
	 */
	public static boolean isValidSchema(IFolder folder)
	{
		IPath path = folder.getProjectRelativePath();
		String pkgName = path.toString();
		if (pkgName.indexOf('.') == -1 || pkgName.indexOf(' ') == -1)
		{
			pkgName = pkgName.replace('/', '.');
			return isValidSchema(pkgName);
		}
		return false;
	}

	public static boolean isValidSchema(String schema)
	{
		return validateSchemaName(schema) == null;
	}

	public static String validateSchemaName(String packageName)
	{
		// The reserved-word test runs only when an ESQL processor is contributed, and it covers
		// only the first dot-separated segment: for "ESQLWORD.x" only "ESQLWORD" is asked about.
		IESQLProcessor esqlProcessor = getESQLProcessor();
		if (esqlProcessor != null) {
			StringTokenizer st = new StringTokenizer(packageName, "."); //$NON-NLS-1$
			if (st.countTokens() >= 1) {
				String token = st.nextToken();
				if (esqlProcessor.isReservedWord(token)) {
					String msg = NavigatorMessages.format("NavigatorFlowUtils.schemaReservedWord", new Object[] {token}); //$NON-NLS-1$
					return msg;
				}

			}
		}

		// lastWasDot marks that the previous character was a dot, so the next character is checked
		// as the start of a new segment.
		boolean lastWasDot = false;
		char periodChar = '.';

		for (int i = 0; i < packageName.length(); i++) {
			char ch = packageName.charAt(i);

			if (Character.isWhitespace(ch)) {
				String msg = NavigatorMessages.getString("NavigatorFlowUtils.schemaWhitespace"); //$NON-NLS-1$
				return msg;
			}
			// Two dots in a row, as in "a..b", mean an empty segment and are reported before the
			// character rules run.
			if (lastWasDot && ch == periodChar) {
				String msg = NavigatorMessages.getString("NavigatorFlowUtils.schemaTooManyDots"); //$NON-NLS-1$
				return msg;
			}

			// The first character of each segment must be a Java identifier part and an XML name
			// start, and may not be '_'. For example, "a._b" fails at '_'. Characters in the
			// U+FF00 to U+FFEF range are exempt.
			if (i == 0 || lastWasDot) {
				if (!((ch >= '\uFF00' && ch <= '\uFFEF')) && (!Character.isJavaIdentifierPart(ch) || !XMLChar.isNameStart(ch) || ch == '_')) {
					String msg = NavigatorMessages.format("NavigatorFlowUtils.schemaInvalidStart", new Object[]{String.valueOf(ch)}); //$NON-NLS-1$
					return msg;
				}

			} else {

				// Inside a segment a dot is accepted here and starts a new segment on the next
				// character. Any other character must suit both a Java identifier and an XML name,
				// unless it is in the U+FF00 to U+FFEF range.
				if (ch == periodChar
						|| (ch >= '\uFF00' && ch <= '\uFFEF')
						|| (Character.isJavaIdentifierPart(ch) && XMLChar.isName(ch)))
					;
				else {
					String msg = NavigatorMessages.format("NavigatorFlowUtils.schemaInvalidPart", new Object[]{String.valueOf(ch)}); //$NON-NLS-1$
					return msg;
				}

			}

			lastWasDot = ch == periodChar;
		}

		// After the character rules pass, the whole dotted string must also be a valid workspace
		// folder name, and that status message is returned if it is not.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(packageName, IResource.FOLDER);
		if (!status.isOK())
			return status.getMessage();

		return null;
	} //validateSchemaName
}
