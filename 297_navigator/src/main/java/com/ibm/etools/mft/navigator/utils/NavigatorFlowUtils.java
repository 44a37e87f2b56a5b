/*
 * Static helpers for the navigator's workspace resources: building nested folders from a dotted
 * path, finding an unused copy name, deciding which file kinds are handled, and checking proposed
 * names for archives, mappings, services, flows, nodes and schemas. The file-name validators split
 * the name at its last dot into base and extension, check the extension, and most then walk the
 * base name one character at a time, returning a bound error message on the first failure or null
 * when the name passes. Schema validation also asks the ESQL processor found through the extension
 * registry and the workspace's own naming rules. The class holds no state.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.util.StringTokenizer;

import org.apache.xerces.util.XMLChar;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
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
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class NavigatorFlowUtils {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private NavigatorFlowUtils() {
	}

	/**
	 * Each dot in relativePath becomes a path separator, so "a.b.c" under containerPath yields
	 * containerPath/a/b/c; the generator creates whichever folders in that chain are missing and
	 * returns the deepest one.
	 */
	public static IContainer createFolders(String relativePath, IPath containerPath, IProgressMonitor monitor)
		throws CoreException, OperationCanceledException {
		String dottedPath = relativePath.replace('.', '/');
		ContainerGenerator containerGenerator = new ContainerGenerator(containerPath.append(dottedPath));
		return containerGenerator.generateContainer(monitor);
	}

	/**
	 * Returns an instance of the "run" class from the first "processor" element of any extension
	 * on this point, or null when none is registered or creation throws CoreException. Each call
	 * creates a new instance through the registry.
	 */
	public static IESQLProcessor getESQLProcessor() {
		try {
			// Find the ESQL processor registered through the extension registry.
			IExtensionPoint extensionPoint =
				Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.navigator.esqlProcessor");
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					if ("processor".equals(elements[j].getName())) {
						return (IESQLProcessor) elements[j].createExecutableExtension("run");
					}
				}
			}
		} catch (CoreException e) {
			return null;
		}

		return null;
	}

	/**
	 * Loops until the workspace root has no resource at the candidate path, so it returns only
	 * once a free name is found. copynum 0 and 1 both use the one-argument pattern, so the first
	 * unnumbered name is tested twice before numbering starts at 2, then 3, and so on.
	 */
	public static IPath getNewNameFor(IPath fullpath, IWorkspace workspace) {
		String name = fullpath.lastSegment();
		IPath basePath = fullpath.removeLastSegments(1);
		int copynum = 0;
		while (true) {
			String copyName;
			if (copynum > 1)
				copyName = NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_copyNameTwoArgs, new Object[]{new Integer(copynum), name});
			else
				copyName = NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_copyNameOneArg, new Object[]{name});
			IPath newPath = basePath.append(copyName);
			if (!workspace.getRoot().exists(newPath)) {
				return newPath;
			}
			++copynum;
		}
	}

	/**
	 * Extension matching is case-sensitive, and a file without an extension falls through to
	 * false.
	 */
	public static boolean isExtensionSupported(IFile file) {
		String extension = file.getFileExtension();

		if ("msgflow".equals(extension))
			return true;

		if ("subflow".equals(extension))
			return true;

		// A properties file counts only when a flow file with the same base name sits in the same
		// parent, e.g. Order.properties needs Order.msgflow beside it.
		if ("properties".equals(extension)) {
			IContainer parent = file.getParent();
			IPath relativePath = file.getProjectRelativePath();
			String flowFilename = relativePath.removeFileExtension().lastSegment() + ".msgflow";
			if (parent.findMember(flowFilename) != null)
				return true;

			return false;
		}

		if ("esql".equals(extension))
			return true;

		if ("msgmap".equals(extension))
			return true;
		
		if ("map".equals(extension))
			return true;
        
		if ("bar".equals(extension))
			return true;

		return false;
	}
	
	/**
	 * Returns null when valid, otherwise a bound message. "a.b.bar" splits into base "a.b" and
	 * extension "bar"; the extension match ignores case.
	 */
	public static String validateBrokerArchiveName(String proposedName) {
		
		
		String baseName = proposedName;
		String extension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			extension = proposedName.substring(index + 1);
		}

		if (extension == null || !extension.equalsIgnoreCase("bar")) {
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] { "bar" });
		}


		// check the base name is valid
		char chars[] = baseName.toCharArray();
		// An empty base name, as in ".bar", is reported as an invalid name.
		if (chars.length == 0)  
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_barInvalidName, new Object[] { proposedName });

		// Only index 0 is examined: a character in the Unicode halfwidth and fullwidth forms block
		// passes, and a leading '.' is rejected with the message argument "..", since the char is
		// concatenated with ".".
		for (int i = 0; i < chars.length; i++) {
		    //The starting character cannot be a period
            if (i == 0){
            	if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
            		continue;
            	}
            	if (chars[i] == '.')
            		return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_barInvalidStart, new Object[] { chars[i]+"." });
            	continue;
            }
		}
		return null;

	}

	public static String validateMappingName(String proposedName) {
		return validateMappingName(proposedName, true);
	}

	/**
	 * With checkExt false the extension is not enforced, but the text after the last dot is still
	 * dropped, so "a.b" is checked as "a".
	 */
	public static String validateMappingName(String proposedName, boolean checkExt) {
		String baseName = proposedName;
		String extension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			extension = proposedName.substring(index + 1);
        }
        
        if (checkExt && (extension == null || !extension.equalsIgnoreCase("map"))) {
            return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] {"map"});
        }

		// check the base name is valid
		char chars[] = baseName.toCharArray();
		if (chars.length == 0)  
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_mappingInvalidName, new Object[] { proposedName });

		String errorMsg = null;
		for (int i = 0; i < chars.length; i++) {
			if (i == 0) {
			    
	            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
	                continue;
	            }
			    // The first character must be both an XML name-start character and a Java
			    // identifier start; "1map.map" fails here with argument "1".
			    if (!XMLChar.isNameStart(chars[i]) || !UCharacter.isJavaIdentifierStart(chars[i])) { 
			        // For '&' the argument is the char concatenated with "&", so the bound message
			        // shows "&&" instead of a single ampersand.
			        if(chars[i] == '&'){
			            errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_mappingInvalidStart;
						errorMsg = NLS.bind(errorMsg, new Object[] {(chars[i] + "&")});
						return errorMsg;
			        }
			    	errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_mappingInvalidStart;
					errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i]) });
			        return errorMsg;
			    }
			    else{
			        continue;
			    }
			}
			// Characters in the halfwidth and fullwidth forms block are accepted anywhere without
			// the other checks.
			if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
                continue;
            }
			// Later characters must be XML name characters and Java identifier parts; "my-map.map"
			// fails on '-', which XML allows but Java does not.
			if (!XMLChar.isName(chars[i]) || !UCharacter.isJavaIdentifierPart(chars[i])) {
			    if(chars[i] == '&'){
			        errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_mappingInvalidPart;
			        errorMsg = NLS.bind(errorMsg, new Object[] { (chars[i] + "&") });
					return errorMsg;
			    }
			    errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_mappingInvalidPart;
				errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i])});
				return errorMsg;
			}
		}
		return null;
	}

	public static String validateDecisionServiceName(String proposedName) {
		return validateDecisionServiceName(proposedName, true);
	}
    
	/**
	 * Only the "rules" extension (when checkExt is true) and a non-empty base name are enforced;
	 * the characters of the base are not inspected.
	 */
	public static String validateDecisionServiceName(String proposedName, boolean checkExt) {
		String baseName = proposedName;
		String extension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			extension = proposedName.substring(index + 1);
        }
        
        if (checkExt && (extension == null || !extension.equalsIgnoreCase("rules"))) {
            return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] {"rules"});
        }

		// check the base name is valid
		char chars[] = baseName.toCharArray();
		if (chars.length == 0)  
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_decisionServiceInvalidName, new Object[] { proposedName });
		
		
		return null;
	}

    public static String validateConnectorServiceName(String proposedName) {
        return validateConnectorServiceName(proposedName, true);
    }
    
    /**
     * Follows the same checks as the mapping validator, with the "service" extension and the
     * connector-service messages, including the doubled-ampersand argument for '&'.
     */
    public static String validateConnectorServiceName(String proposedName, boolean checkExt) {
        String baseName = proposedName;
        String extension = null;
        if (proposedName.lastIndexOf('.') != -1) {
            int index = proposedName.lastIndexOf('.');
            baseName = proposedName.substring(0, index);
            extension = proposedName.substring(index + 1);
        }
        
        if (checkExt && (extension == null || !extension.equalsIgnoreCase("service"))) {
            return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] {"service"});
        }

        // check the base name is valid
        char chars[] = baseName.toCharArray();
        if (chars.length == 0)  
            return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_connectorServiceInvalidName, new Object[] { proposedName });

        String errorMsg = null;
        for (int i = 0; i < chars.length; i++) {
            if (i == 0) {
                
                if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
                    continue;
                }
                if (!XMLChar.isNameStart(chars[i]) || !UCharacter.isJavaIdentifierStart(chars[i])) { 
                    if(chars[i] == '&'){
                        errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_connectorServiceInvalidStart;
                        errorMsg = NLS.bind(errorMsg, new Object[] {(chars[i] + "&")});
                        return errorMsg;
                    }
                    errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_connectorServiceInvalidStart;
                    errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i]) });
                    return errorMsg;
                }
                else{
                    continue;
                }
            }
            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
                continue;
            }
            if (!XMLChar.isName(chars[i]) || !UCharacter.isJavaIdentifierPart(chars[i])) {
                if(chars[i] == '&'){
                    errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_connectorServiceInvalidPart;
                    errorMsg = NLS.bind(errorMsg, new Object[] { (chars[i] + "&") });
                    return errorMsg;
                }
                errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_connectorServiceInvalidPart;
                errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i])});
                return errorMsg;
            }
        }
        return null;
    }
    
	public static String validateMessageFlowName(String proposedName) {
		return validateMessageFlowName(proposedName, false);
	}

	public static String validateSubFlowName(String proposedName) {
		return validateMessageFlowName(proposedName, true);
	}

	/**
	 * isSubFlow selects both the required extension ("subflow" or "msgflow") and which set of
	 * messages is bound; unlike the mapping and node validators, '&' gets no doubled argument
	 * here.
	 */
	public static String validateMessageFlowName(String proposedName, boolean isSubFlow) {
		String baseName = proposedName;
		String extension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			extension = proposedName.substring(index + 1);
		}
		if(isSubFlow){
			if (extension == null || !extension.equalsIgnoreCase("subflow")) {
				return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] { "subflow" });
			}
		} else {
			if (extension == null || !extension.equalsIgnoreCase("msgflow")) {
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] { "msgflow" });
			}
		}
		

		// check the base name is valid
		char chars[] = baseName.toCharArray();
		if (chars.length == 0)  
			return NLS.bind(isSubFlow ? NavigatorPluginMessages.NavigatorFlowUtils_subflowInvalidName : NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidName, new Object[] { proposedName });

		for (int i = 0; i < chars.length; i++) {
			String errorMsg = null;
			if (i == 0) {
			    
	            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
	                continue;
	            }
			    
			    if (!XMLChar.isNameStart(chars[i])|| !UCharacter.isJavaIdentifierStart(chars[i])) {
					errorMsg = isSubFlow ? NavigatorPluginMessages.NavigatorFlowUtils_subflowInvalidStart : NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidStart;
					errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i]) });
					return errorMsg;
				}
				continue;
			}
            
            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
                continue;
            }
            
			if (!XMLChar.isName(chars[i]) || !UCharacter.isJavaIdentifierPart(chars[i])) {
				errorMsg = isSubFlow ? NavigatorPluginMessages.NavigatorFlowUtils_subflowInvalidPart : NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidPart;
				errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i])});
				return errorMsg;
			}
		}
		return null;
	}

	/**
	 * Accepts either "msgnode" or "msgflow" as the extension, though the extension error always
	 * names "msgnode".
	 */
	public static String validateMessageNodeName(String proposedName) {
		String baseName = proposedName;
		String extension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			extension = proposedName.substring(index + 1);
		}

		// Runs before the extension check, so "MyNode.msgnode" and an extensionless "xnode" both
		// get the node-suffix message; the match ignores case.
		if (baseName.toLowerCase().endsWith("node")) { //$NON-NLS-1$
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_msgNodeInvalidName, new Object[] { baseName });
		}

		if (extension == null || !(extension.equalsIgnoreCase("msgnode")
				|| extension.equalsIgnoreCase("msgflow"))) {
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] { "msgnode" });
		}

		// check the base name is valid
		char chars[] = baseName.toCharArray();
		if (chars.length == 0)  
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_nodeInvalidName, new Object[] { proposedName });

		for (int i = 0; i < chars.length; i++) {
			String errorMsg = null;
			if (i == 0) {
			    
	            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
	                continue;
	            }
			    
				if (!XMLChar.isNameStart(chars[i]) || !UCharacter.isJavaIdentifierStart(chars[i])) {
					if(chars[i] == '&'){
						errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_nodeInvalidStart;
						errorMsg = NLS.bind(errorMsg, new Object[] { (chars[i] + "&")});
						return errorMsg;
					}
					errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_nodeInvalidStart;
					errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i])});
					return errorMsg;
				}
				continue;
			}
            
            if( (chars[i] >= 0xff00 && chars[i] <= 0xffef)) {
                continue;
            }
			if (!XMLChar.isName(chars[i]) || !UCharacter.isJavaIdentifierPart(chars[i])) {
				if(chars[i] == '&'){
					errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_nodeInvalidPart;
					errorMsg = NLS.bind(errorMsg, new Object[] { (chars[i] + "&")});
					return errorMsg;
				}
				errorMsg = NavigatorPluginMessages.NavigatorFlowUtils_nodeInvalidPart;
				errorMsg = NLS.bind(errorMsg, new Object[] { String.valueOf(chars[i])});
				return errorMsg;
			}
		}
		return null;
	}

	/**
	 * A project-relative path like "a/b" is turned into the schema "a.b"; any dot or space already
	 * in the path is rejected first, since after the slash-to-dot swap an original dot could not
	 * be told from a separator.
	 */
	public static boolean isValidSchema(IFolder folder) {
		if (folder == null || folder.getProjectRelativePath() == null) {
			return false;
		}
		String folderName = folder.getProjectRelativePath().toString();
		if (folderName.indexOf('.') >= 0 || folderName.indexOf(' ') >= 0) {
			return false;
		}
		folderName = folderName.replace('/', '.');

		return isValidSchema(folderName);
	}

	public static boolean isValidSchema(String schemaName) {
		String reason = validateSchemaName(schemaName);
		if (reason == null)
			return true;
		return false;
	}

    /**
     * Returns null for a valid schema, otherwise the first failure's message, checked in order:
     * reserved first segment, per-character rules, then workspace folder-name rules.
     */
    public static String validateSchemaName(String schemaName) {		
		IESQLProcessor esqlProcessor = getESQLProcessor();
		// The reserved-word test applies only when a processor is registered and only to the first
		// dot-separated segment; for "." or an empty name there are no tokens and the test is
		// skipped.
		if (esqlProcessor != null) {
			StringTokenizer tokenizer = new StringTokenizer(schemaName, "."); //$NON-NLS-1$
			if (tokenizer.countTokens() >= 1) {
				String firstToken = tokenizer.nextToken();
				if (esqlProcessor.isReservedWord(firstToken)) {
					return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_schemaReservedWord, new Object[] { firstToken });
				}
			}
		}

		// Tracks whether the previous character was a dot, so each character just after a dot is
		// checked as a segment start.
		boolean lastCharWasDot = false;

		for (int i = 0; i < schemaName.length(); i++) {
		    char c = schemaName.charAt(i);
		
			if (UCharacter.isWhitespace(c)) {
				return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_schemaWhitespace,null);
			}
			
			// Two dots in a row would make an empty segment, so "a..b" is rejected.
			if (lastCharWasDot && c == '.') {
				return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_schemaTooManyDots,null);
			}

			// A segment start must be a Java identifier part and an XML name-start character and
			// must not be '_'; digits fail the XML test, so "com._x" and "com.1x" are rejected,
			// and a leading '.' fails as an invalid start.
			if ((i == 0) || lastCharWasDot) {
			    
	            if( (c >= 0xff00 && c <= 0xffef)) {
	                // full-width characters are accepted as a start
	            }else if(!(UCharacter.isJavaIdentifierPart(c) && XMLChar.isNameStart(c)) || c == '_') {
	                return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_schemaInvalidStart,new Object[] { String.valueOf(c)});
	            }
			} else if (c != '.'){ // default case
				if (!((c >= 0xff00 && c <= 0xffef)||(Character.isJavaIdentifierPart(c)  && XMLChar.isName(c)))) {
					return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_schemaInvalidPart,new Object[] { String.valueOf(c)});
				}
			}

			if (c == '.') {
				lastCharWasDot = true;
			} else {
				lastCharWasDot = false;
			}
		}
		
		// The whole dotted string is finally checked as one folder name by the workspace, and its
		// status message is returned on failure.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(schemaName, IResource.FOLDER);
		if(!status.isOK()) {
			return status.getMessage();
		}
		
		return null;
	}

	/**
	 * True only when the resource itself (depth zero, exact marker type, no subtypes) carries
	 * exactly one such marker whose inputNodeCount, defaulting to 0, is positive; no marker,
	 * several markers or a CoreException all give false.
	 */
	public static boolean checkFlowInputtness(IResource messageFlowIFile) {
		boolean ok = false;
		try {
			IMarker[] markers = messageFlowIFile.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_ZERO);
			if (markers.length != 1)
				return false;
			if (markers[0].getAttribute("inputNodeCount", 0) > 0) {
				ok = true;
			}
		} catch (CoreException e) {
			ok = false;
		}
		return ok;
	}

}
