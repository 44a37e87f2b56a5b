/*
 * Supplies the Dojo-specific parts of the mobile pattern feature: it checks whether Dojo is loaded
 * in the editor, builds the script references a mobile page needs, and returns a handler that
 * rewrites pattern content as it is inserted. getFrameworkReferences finds the project's Dojo
 * source root on disk and derives the theme and loader script paths from it. The project's Dojo
 * version decides whether the device theme is referenced as a script file (1.8 and above) or
 * required from an inline snippet. The returned application handler turns marked dependency lists
 * in pattern scripts into Dojo require insertions and passes every other script to the base
 * handler.
 */
package com.ibm.etools.rpe.dojo.internal.mobile.patterns;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.extension.MobileViewWizardModifierBase;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.dojo.internal.wizards.WizardModifierRegistryReader;
import com.ibm.etools.rpe.mobile.patterns.frameworks.FrameworkReference;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFrameworkHandler;
import com.ibm.etools.rpe.mobile.patterns.frameworks.MobilePatternApplicationHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.facet.IDojoBuildConstants;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoRequiresCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DojoMobileFrameworkHandler implements IFrameworkHandler {

	private static final String RESOURCE_DIRECTORY_NAME = "Dojo";
	/**
	 * Relative to the resolved Dojo source root; it is appended to that root in
	 * getFrameworkReferences.
	 */
	private static final String DEVICE_THEME_LOCATION = "dojox/mobile/deviceTheme.js";

	@Override
	public boolean isApplicable(IEditorContext context){
		return DojoWidgetsUtil.isDojoLoaded(context);
	}
		
	@Override
	public String getResourceDirectoryName(){
		return RESOURCE_DIRECTORY_NAME;
	}
	
	@Override
	public FrameworkReference[] getFrameworkReferences(IResource resource, DeviceProfileEntry device) {
		// Stays empty when resource is null, so the caller then gets an empty array.
		List<FrameworkReference> frameworkReferences = new ArrayList<FrameworkReference>();
		
		if(resource != null){
			IProject project = resource.getProject();
		
			IPath deviceThemeJSPath = null;
			IPath dojoLoaderJSPath = null;
			
			IPath path;
			IFileStore fileStore;
			IFileInfo fileInfo;
			
			// The metadata root is first resolved against the workspace root's file-system
			// location.
			String metaDataRoot = DojoSettings.getSourceMetadataRoot(project);
			IPath metaDataRootPath = new Path(metaDataRoot);
			
			path = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(metaDataRootPath);
			fileStore = EFS.getLocalFileSystem().getStore(path);
			fileInfo = fileStore.fetchInfo();
				
			// Second attempt: the first segment is taken as a project name and the rest is
			// resolved under that project's location, e.g. "/P/WebContent/dojo" becomes
			// "WebContent/dojo" under project P.
			if(!fileInfo.exists()){
				String externalProjectName = findProjectName(metaDataRootPath);
				IProject externalProject = ResourcesPlugin.getWorkspace().getRoot().getProject(externalProjectName);
				IPath trimmedMetaDataRootPath = metaDataRootPath.removeFirstSegments(1);
				boolean found = false;
				
				// getLocation can return null, and then this lookup is skipped and the fallback
				// below applies.
				if(externalProject.getLocation()!=null){
					path = externalProject.getLocation().append(trimmedMetaDataRootPath);
					fileStore = EFS.getLocalFileSystem().getStore(path);
					fileInfo = fileStore.fetchInfo();
						
					if(fileInfo.exists()){
						found = true;	
					}
				}
					
				// When neither lookup finds the folder, the metadata root string itself is used as
				// the path.
				if(!found){
					// fall back to the metadata root path as given
					path = metaDataRootPath;
					fileStore = EFS.getLocalFileSystem().getStore(path);
					fileInfo = fileStore.fetchInfo();
					fileInfo.exists();
				}
			}
				
			//determine base path
			IPath basePath = new Path("/"); //$NON-NLS-1$
			// The base is "/" unless the path carries a device, in which case the device is the
			// base; e.g. "/ws/P/dojo" becomes "ws/P/dojo".
			if(path.getDevice()!=null){
				basePath = new Path(path.getDevice());
			}
			path = path.makeRelativeTo(basePath);
			
			deviceThemeJSPath = path.append(DEVICE_THEME_LOCATION);
			// Only the first entry of the default loader list is referenced.
			dojoLoaderJSPath = path.append(IDojoBuildConstants.DEFAULT_DOJO_LOADER_JS[0]);
			
			// Defaults to true, so a version that cannot be read or compared is treated as 1.8 or
			// later.
			boolean isDojo180OrAbove = true;
			try {
				// for Dojo 1.8 and above the deviceTheme.js script is referenced directly;
				// older versions require the deviceTheme module in an inline script instead
				DojoVersion dojoVersion = DojoSettings.getDojoVersion(project);				
				if (dojoVersion.compareTo("1.8.0.0") < 0) {
					isDojo180OrAbove = false;
				}
			} catch (Exception e) {
				// invalid version string, assume 1.8.0.0 or above
			}
			
			//add resource entries
			if (isDojo180OrAbove && deviceThemeJSPath != null) {
				// UserAgent "X" yields the config value "mblUserAgent: 'X'", so the theme script
				// can match the chosen device profile.
				FrameworkReference frameworkReference = new FrameworkReference(0, deviceThemeJSPath);
				if(device != null){
					String userAgent = device.getProperty("UserAgent"); //$NON-NLS-1$
					if(userAgent != null) {
						frameworkReference.addParameter("data-dojo-config", "mblUserAgent: '" + userAgent + "'");
					}
				}
				frameworkReferences.add(frameworkReference);
			}
			
			if (dojoLoaderJSPath != null) {
				FrameworkReference frameworkReference = new FrameworkReference(0, dojoLoaderJSPath);
				frameworkReference.addParameter("data-dojo-config", "isDebug: false, async: true, parseOnLoad: true");
				frameworkReferences.add(frameworkReference);	
			}
			
			// The references are added in this order: theme script first (1.8+), then the loader,
			// then the inline require snippet (older versions), and the returned array keeps that
			// order.
			if (!isDojo180OrAbove) {
				// add snippet to require the deviceTheme module
				FrameworkReference frameworkReference = new FrameworkReference(2, null, "require([\"dojox/mobile/deviceTheme\"]);");
				frameworkReferences.add(frameworkReference);
			}
		}
		
		// The returned array follows the list's insertion order.
		return frameworkReferences.toArray(new FrameworkReference[frameworkReferences.size()]);
	}
	
	/**
	 * Given a String with the specified format: "/{ProjectName}/{StringPath}, return {projectName}.
	 * 
	 * This method assumes that the passed-in IPath has multiple segments.
	 *
	 * @param path The path containing the project name.
	 *
	 * @return The project name.
	 */
	private String findProjectName(IPath path) {
		IPath result = path;
				
		// Removing all but the first segment keeps only the project name: "/P/WebContent/dojo" has
		// 3 segments, dropping 2 leaves "/P", and stripping slashes gives "P".
		int segmentcount = result.segmentCount();
		result = result.removeLastSegments(segmentcount - 1);
		
		return result.toString().replace("/", "").trim();
	}
	
	@Override
	public MobilePatternApplicationHandler getMobilePatternApplicationHandler() {
		return new MobilePatternApplicationHandler() {
			
			// The marker pair delimits a comma-separated dependency list inside a pattern script.
			private static final String START_DEPENDENCIES_TOKEN = "/*START_DEPENDENCIES*/";
			private static final String END_DEPENDENCIES_TOKEN = "/*END_DEPENDENCIES*/";
			private static final String DOJO_DEPENDENCIES_SEPARATOR = ",";
			private static final String DOJO_REQUIRES_NEW_SEPARATOR = "/";
			private static final String DOJO_REQUIRES_STANDARD_SEPARATOR = ".";
			private static final String DOJO_REQUIRES_STRING_DOUBLE_QUOTE = "\"";
			private static final String DOJO_REQUIRES_STRING_SINGLE_QUOTE = "'";
			private static final String DOJO_DEVICE_THEME_REQUIRE = "dojox.mobile.deviceTheme";
			private static final String EMPTY_STRING = "";

			@Override
			public void modifyAttributes(Node patternRootNode, IEditorContext editorContext) {
				// The file is resolved from the editor's workspace path, and its project selects
				// which wizard modifiers apply.
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(editorContext.getFilePath());
				if (file == null)
					return;
				
				IProject project = file.getProject();
				
				List<MobileViewWizardModifierBase> modifiers = WizardModifierRegistryReader.getInstance().getWizardModifiers(project);
				
				Iterator<MobileViewWizardModifierBase> iter = modifiers.iterator();
				// Each modifier registered for the project rewrites the pattern root's attributes
				// in list order; the context must be an HTMLEditDomain for the cast to succeed.
				while (iter.hasNext())
				{
					MobileViewWizardModifierBase modifier = iter.next();
					modifier.modifyWidgetTagAttributes(patternRootNode, (HTMLEditDomain)editorContext);
				}				
			}
			
			@Override
			public void processScriptTag(Document targetDocument, Document patternDocument, Element element) {
				// A deep copy is imported into the target document so that its text can be read;
				// the copy is not inserted here.
				Node importedNode = targetDocument.importNode(element, true);
				boolean requiresNode = this.isRequiresScript(importedNode);
				
				//If requiresNode is true, the script text contains a comma separated
				//dependency list between the START and END dependency tokens.
				
				if(requiresNode){
					
					//nodeContents: ...(/*START_DEPENDENCIES*/dojox.mobile,dojox.mobile.compat/*END_DEPENDENCIES*/);
					String nodeContents = importedNode.getTextContent();
					
					//"/*START_DEPENDENCIES*/"
					int startDependenciesPosition = nodeContents.indexOf(START_DEPENDENCIES_TOKEN);
					
					//"/*END_DEPENDENCIES*/"
					int closeDependenciesPosition = nodeContents.indexOf(END_DEPENDENCIES_TOKEN);
					
					//"dojox.mobile,dojox.mobile.compat"
					String requiresListString = nodeContents.substring(startDependenciesPosition + START_DEPENDENCIES_TOKEN.length(), closeDependenciesPosition);
					
					//[ "dojox.mobile", "dojox.mobile.compat" ]
					String [] requiresList = requiresListString.split(DOJO_DEPENDENCIES_SEPARATOR);
					
					// One command collects every dependency and is executed once after the loop.
					InsertDojoRequiresCommand reqsCommand = new InsertDojoRequiresCommand();
					
					for(int i=0; i< requiresList.length; i++){
						// Each entry is trimmed, slashes become dots, and quotes are dropped: "
						// 'dojox/mobile'" becomes "dojox.mobile".
						String require = requiresList[i].trim();
						require = require.replace(DOJO_REQUIRES_NEW_SEPARATOR, DOJO_REQUIRES_STANDARD_SEPARATOR);
						require = require.replace(DOJO_REQUIRES_STRING_DOUBLE_QUOTE, EMPTY_STRING);
						require = require.replace(DOJO_REQUIRES_STRING_SINGLE_QUOTE, EMPTY_STRING);
						reqsCommand.addRequiredClass(require);
					}
					
					// if Dojo 1.7 or lower, need to require deviceTheme.js for mobile pure controls
					IProject project = DojoAttributeUtils.getProject(importedNode);
					boolean isDojoBelow180 = false;
					try {
						DojoVersion dojoVersion = DojoSettings.getDojoVersion(project);				
						if (dojoVersion.compareTo("1.8.0.0") < 0) {
							isDojoBelow180 = true;
						}
					} catch (Exception e) {
						// invalid version string, assume 1.8.0.0 or above
					}
					if (isDojoBelow180) {
						reqsCommand.addRequiredClass(DOJO_DEVICE_THEME_REQUIRE);
					}		
					
					// Executed only for marked scripts; the pattern's own script element is then
					// handled by the command rather than by the base handler.
					reqsCommand.execute();	
					
				} else {
					// Scripts without both markers get the base handler's default processing.
					super.processScriptTag(targetDocument, patternDocument, element);
				}
			}
			
			// Searches depth-first: a text node matches only if that one node holds both markers,
			// an element matches if any descendant does, and every other node type is rejected.
			private boolean isRequiresScript(Node node){
				
				String nodeContents = node.getTextContent();
				
				if(node.getNodeType() == Node.TEXT_NODE){
					if(nodeContents.contains(START_DEPENDENCIES_TOKEN)
							&& nodeContents.contains(END_DEPENDENCIES_TOKEN)){
						return true;
					}
					
				} else if(node.getNodeType() == Node.ELEMENT_NODE){
					
					Element e = (Element)node;
					Node childNode = e.getFirstChild();
					
					while(childNode != null){
						// The search stops at the first matching child; otherwise it moves on to
						// the next sibling.
						if (isRequiresScript(childNode)){
							return true;
						} else {
							childNode = childNode.getNextSibling();
						}
					}
					
				} else {
					return false;
				}
				
				// Reached by a text node missing a marker, or by an element with no matching
				// descendant.
				return false;
			}
		};
	}
}
