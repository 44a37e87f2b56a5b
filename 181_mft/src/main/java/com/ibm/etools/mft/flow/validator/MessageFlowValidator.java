/*
 * Validates message flow files during a workspace build, puts problem markers on them, and keeps
 * per-flow counts of input nodes in serialized cache files. The builder must call buildStart
 * first. Each file callback then records the file in the shared visited set. Except for removal, a
 * callback clears the old markers, screens the file with shouldFileBeLoaded, loads it with
 * loadMOFResource and runs validateMessageFlow, which checks connections, nodes and their
 * properties, duplicate flow attributes and promoted attribute links. buildEnd then reloads every
 * visited file, recounts its input nodes with updateCache, and passes any change in that count up
 * the dependency graph.
 */
package com.ibm.etools.mft.flow.validator;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.builder.BuilderPlugin;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.builder.emf.BuilderResources;
import com.ibm.etools.mft.builder.filetype.FiletypeValidator;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.namespace.NamespaceURI;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.AbstractSearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Validates message flow resources and reports the errors found
 * in them as markers.
 */
public class MessageFlowValidator implements FiletypeValidator {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private ResourceBundle bundle = 
		((MFTAbstractUIPlugin)MsgFlowToolingPlugin.getInstance()).getResourceBundle();
	/**
	 * Builder plugin looked up by its id; its dependency graph supplies the files that sit above a
	 * flow when a change in input count is propagated.
	 */
	private BuilderPlugin depgraphPlugin =
		(BuilderPlugin)Platform.getPlugin("com.ibm.etools.mft.builder"); //$NON-NLS-1$
    /**
     * Null until buildStart runs, so buildStart must come before any file callback, since each
     * callback adds to it. Being a set, it keeps one entry per file however many callbacks name
     * it, so buildEnd recounts each file once.
     */
    private Set visited = null; 
	/**
	 * Set by buildStart; buildEnd uses it to find the resource set of each visited file's project.
	 */
	private BuilderResources     _resources = null;

	/**
	 * Thrown by getInternalPropertyCompiler when a property's attribute cannot be resolved.
	 * validateProperty catches it and flags the property as unresolvable. It extends Throwable, so
	 * it is a checked signal that must be declared and caught.
	 */
	private static class MissingProperty extends Throwable {
		public static final String copyright =
			"Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
		
		public MissingProperty(MessageFlowValidator v) { 
			validator = v;
		}
		
		private final MessageFlowValidator validator;
	}

	
	/**
	 * Answer a <code>Vector</code> of <code>EAttribute</code>s that 
	 * are promoted on the block that is passed in.  If block is 
	 * <code>null</code> then answer an empty <code>Vector</code>.
	 */
	public static Vector getPromotedProperties(FCMBlock block) {
		Vector result = new Vector();
		if (block == null) 
			return result;
		// Walks every promotion link of the composite that owns the block's composition, which is
		// the flow containing this node.
		Iterator iterator = 
			block.getComposition().getComposite()
				.getAttributeLinks().iterator();
		FCMPromotedAttributeLink link;
		while (iterator.hasNext()) {
			link = (FCMPromotedAttributeLink)iterator.next();		
			Iterator iterator1 = link.getOverriddenNodes().iterator();
			while (iterator1.hasNext()) {
				// Compares by identity, so only links that override this exact node instance
				// count.
				if (iterator1.next() == block) {
					EObject attribute = link.getOverriddenAttribute();
					// Proxy attributes are left out, so callers compare only resolved attributes
					// against their descriptors.
					if (!attribute.eIsProxy()) {
						result.add(attribute);
					}
					// Stops at the first match, so a link adds its attribute at most once, even if
					// the block appears twice in the overridden list.
					break;
				}
			}
		}
		return result;
	}
    /**
     * Runs after the build's file callbacks. It reloads each visited file into its project's
     * resource set and hands the top-level nodes to updateCache so the cached input counts match
     * the file. It needs buildStart to have set visited and _resources.
     */
    public void buildEnd() { 

        for (Iterator exi = visited.iterator(); exi.hasNext();) {
			IFile file = (IFile) exi.next();
			// The resource set is chosen by project name, so each file loads in the set of the
			// project that holds it.
			BuilderResourceSet fileSet = _resources.getProjectResourceSet(file.getProject().getName());
			EList diagramNodes = null;
			Exception exception = null;
			Resource modResource = null;
			
			try {
				// A load failure is logged with the exception class name and file path, and
				// continue moves on to the next visited file.
				modResource = loadMOFResource(file, fileSet);
			} catch (Exception ex) {
				String msg = ex.getClass().getName();
				UtilityPlugin.getInstance().logError(854, new Object[] { msg }, new Object[] { msg, file.getFullPath().toString() }, ex);
				continue;
			}
			
			// loadMOFResource returns null when the project has no resource set; this return ends
			// the whole loop, so no later visited file is recounted in this pass.
			if (modResource == null) return;
			FCMComposite c = MOF.getFCMComposite(modResource);
			if (c != null) {
				Composition comp = c.getComposition();
				if (comp != null){
					diagramNodes = comp.getNodes();
				}
			}
			// diagramNodes stays null when the resource has no composite or composition;
			// updateCache then counts zero input nodes for the file.
			updateCache(file, diagramNodes);
        }        
    }
	
    /**
     * A fresh set for each build means buildEnd sees only files touched since this call.
     */
    public void buildStart(BuilderResources resources) { 
        visited = new HashSet();
		_resources = resources;
    }

	/**
	 * Builds a file name stem from one random int, as "t" + digits + "e". Values from different
	 * calls are random, not checked to be distinct.
	 */
	private String createUUID() {
		Random rGenerator = new Random();                           // create the random generator

		Integer rNumber;
		int sIndex;

		rNumber = new Integer(rGenerator.nextInt());               // generate a random number
		// The sign is removed through the decimal string: nextInt() = -42 gives "-42", the dash is
		// at index 0, substring(1) is "42", and the result is "t42e".
		sIndex = rNumber.toString().indexOf("-");                  // check for negative sign

			if (sIndex >= 0)                                           // was a negative sign found
				rNumber = new Integer(rNumber.toString().substring(sIndex+1));  // use absolute value

		return "t" + rNumber.toString() + "e";                     // return the phony UUID.
	}

	/**
	 * Adds the file and then delegates to fileChanged, which adds it again; the set keeps one
	 * entry.
	 */
	public void fileAdded(IFile file, BuilderResourceSet fileSet, Set invalidatedFiles, Set validatedFiles) throws Exception { 
        visited.add(file);
        fileChanged(file, fileSet, invalidatedFiles, validatedFiles);
	}

	/**
	 * Markers are deleted before any check, so after this call the file shows only the problems
	 * found now.
	 */
	public void fileChanged(IFile file, BuilderResourceSet fileSet, Set invalidatedFiles, Set validatedFiles) 
		throws Exception { 
		visited.add(file);
		MessageFlowMarkers.deleteProblemMarkers(file);
		String  path = file.getProjectRelativePath().toString();

        // The file's project-relative path goes into both sets. validatedFiles is then handed to
        // validateMessageFlow, which adds the namespaces of non-opaque nodes and the symbols that
        // property compilers report.
        invalidatedFiles.add(path);
        validatedFiles.add(path);
		
		// Screening may place its own marker and stop here without loading the file.
		if (!shouldFileBeLoaded(file))
			return;		
		
		try {
			Resource r = loadMOFResource(file, fileSet);
			if (r == null)
				return;

			validateMessageFlow(file, r, validatedFiles);
		} catch (Exception ex) {
			MessageFlowMarkerHelper.addFlowErrorMarker(file, "MessageFlowMarkers.error0", null);//$NON-NLS-1$
			String msg = ex.getClass().getName();
			UtilityPlugin.getInstance().logError(854, new Object[] { msg }, new Object[] { msg, file.getFullPath().toString() }, ex);
		}
	}

	/**
	 * Only recorded, so buildEnd will reload and recount this file.
	 */
	public void fileRemoved(IFile file, BuilderResourceSet set) throws Exception {
        visited.add(file);
	}

	/**
	 * Same steps as fileChanged, but the names collected during validation go into a throwaway
	 * set, and the path is not added to any caller set.
	 */
	public void dependencyChanged(IFile file, BuilderResourceSet fileSet) throws Exception {
        visited.add(file);
		MessageFlowMarkers.deleteProblemMarkers(file);
		
		if (!shouldFileBeLoaded(file))
			return;

		try {
			Resource r = loadMOFResource(file, fileSet);
			if (r == null)
				return;

			validateMessageFlow(file, r, new HashSet());
		} catch (Exception ex) {
			MessageFlowMarkerHelper.addFlowErrorMarker(file, "MessageFlowMarkers.error0", null);//$NON-NLS-1$
			String msg = ex.getClass().getName();
			UtilityPlugin.getInstance().logError(854, new Object[] { msg }, new Object[] { msg, file.getFullPath().toString() }, ex);
		}
	}
	
	/**
	 * Reads one serialized Hashtable from cachePath. On any failure the error12 marker, naming the
	 * project, goes on toFlag and an empty table is returned, so the result is never null.
	 */
	private Hashtable getCache(String cachePath, IResource toFlag) {
		FileInputStream fi;
		ObjectInputStream oi;
		Hashtable result = new Hashtable();
		
		try {
			fi = new FileInputStream(cachePath);
			oi = new ObjectInputStream(fi);
			// Object deserialization; the cast holds only if serializeCache wrote the file.
			result = (Hashtable) oi.readObject();		
			fi.close();
		} catch (FileNotFoundException fe){
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
					 	toFlag.getProject().getName()});
		} catch (IOException ie) {
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
						toFlag.getProject().getName()});
		} catch (ClassNotFoundException c) {
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
						toFlag.getProject().getName()});
		} catch (Exception e) {
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
					 	toFlag.getProject().getName()});
		}
		return result;
	}
	
	/**
	 * Finds the plugin that owns the descriptor's attribute, loads the compiler class named in the
	 * descriptor through that plugin's class loader, and instantiates it. It returns the instance
	 * only when it implements IInternalPropertyCompiler, and null in every other case. It throws
	 * MissingProperty only for a non-original attribute whose descriptor is a proxy or that
	 * overrides nothing.
	 */
	private IInternalPropertyCompiler getInternalPropertyCompiler(
			FCMBlock block, 
			PropertyDescriptor pd) throws MissingProperty {
		// A node's EClass is its node type, which the eflow model represents as an FCMComposite.
		FCMComposite composite = (FCMComposite) block.eClass();
		EAttribute a = pd.getDescribedAttribute();
		String pluginID;

		// Get the plugin ID.  If the attribute is original to this
		// node type, get the id from the node's plugin.  If the
		// attribute overrides a non-original attribute, then check
		// the overriden attribute from the xmi.  If there are
		// multiple overriden attributes, then use the first one in
		// the overriden attribute list.
		if (MOF.isAttributeOriginal(a)) {
			pluginID = MOF.getPluginId(composite);
		}
		else {
			// This attribute is not original to this node type.  If
			// its descriptor is a proxy or it overrides nothing, the
			// property cannot be resolved.
			boolean unmodified = pd.isProxy();
			boolean overriding = !(MOF.getImmediateOverriddenAttributes(a).isEmpty());

			if (unmodified || !overriding) {
				throw new MissingProperty(this);
			}
			// Only the first originally overridden attribute decides the plugin, as the comment
			// above says.
			List overriddenList = MOF.getOriginalOverriddenAttributes(a);

			if (!overriddenList.isEmpty()) {
				EAttribute oa = (EAttribute) overriddenList.get(0);
				pluginID = MOF.getPluginId(oa);
			}
			else {
				// If there are no overriden attributes, then use null
				// for the pluginID.
				pluginID = null;
			}
		}
			
		// A descriptor with no compiler feature set needs no class loading, so null comes back
		// before the plugin id is even checked.
		if (!pd.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
			return null;

		if (pluginID == null || pluginID.length() <= 0) {
			return null;
		}

		String compilerName = pd.getCompiler();

		if (compilerName == null) {
			return null;
		}
		// The plugin's own loader is used because the compiler class comes from the plugin that
		// contributed the node type.
		ClassLoader loader = MFTAbstractUIPlugin.getClassLoader(pluginID);

		if (loader == null) {
			return null;
		}

		Class compilerClass = null;

		try {
			compilerClass = (Class) loader.loadClass(compilerName);
		}
		catch (ClassNotFoundException exc) {
			Object[] pArr = new Object[1];

			pArr[0] = compilerName;

			String msg = exc.getClass().getName();
						
			UtilityPlugin.getInstance().logError(828, pArr, new Object[]{msg, exc.getMessage()}, exc);
		}

		if (compilerClass == null) {
			return null;
		}
		IPropertyCompiler propertyCompiler = null;

		try {
			// newInstance needs an accessible no-argument constructor. Each failure is logged and
			// leaves propertyCompiler null.
			propertyCompiler = (IPropertyCompiler) compilerClass.newInstance();
		}
		catch (ClassCastException exc) {
			Object[] pArr = new Object[1];

			pArr[0] = compilerClass.getName();

			String msg = exc.getClass().getName();
						
			UtilityPlugin.getInstance().logError(828, pArr, new Object[]{msg, exc.getMessage()}, exc);
		}
		catch (IllegalAccessException exc) {
			Object[] pArr = new Object[1];

			pArr[0] = compilerClass.getName();

			String msg = exc.getClass().getName();
						
			UtilityPlugin.getInstance().logError(828, pArr, new Object[]{msg, exc.getMessage()}, exc);
		}
		catch (InstantiationException exc) {
			Object[] pArr = new Object[1];
									pArr[0] = compilerClass.getName();
									
			String msg = exc.getClass().getName();
						
			UtilityPlugin.getInstance().logError(828, pArr, new Object[]{msg, exc.getMessage()}, exc);
		}

		// instanceof is false for null, so this one test also covers a failed instantiation.
		if (!(propertyCompiler instanceof IInternalPropertyCompiler)) {
			return null;
		}
		return (IInternalPropertyCompiler) propertyCompiler;
	}
	/**
	 * A file that does not exist counts as empty. Otherwise the result depends on available() of
	 * the content stream, and the finally block closes that stream on every path.
	 */
	private boolean isEmptyFile(IFile file) throws CoreException, IOException {
		boolean result = false;

		if (!file.exists())
			return true;
		
		InputStream s = null;
		try {
			s = file.getContents();
			if (s.available() == 0)
				result = true;
		} finally {
			if (s != null)
				s.close();
		}
		
		return result;
	}	
	/**
	 * Loads the flow into the given resource set under the flow's namespace URI rather than its
	 * file path, so the set must be able to map that URI back to the file. It returns null when
	 * there is no resource set.
	 */
	private Resource loadMOFResource(IFile flow, BuilderResourceSet fileSet) throws Exception {
		if (fileSet == null)
			return null;
		
		String nsURI = NamespaceURI.getURIForResource(flow);
		URI fileURI = URI.createURI(nsURI);
		Resource result = null;
		try {
			result = ((ResourceSetImpl) fileSet).createResource(fileURI);
			// Loads with an empty options map, so the resource set's defaults apply.
			result.load(new HashMap());
		} catch (Exception e1) {
			// EMF wraps parser failures in WrappedException. A SAX parse error becomes an error17
			// marker carrying the parser's line number, and the method still returns the resource
			// it created. Any other wrapped cause is rethrown unwrapped, and unwrapped exceptions
			// are rethrown as they are.
			if (e1 instanceof WrappedException) {
				Exception mostLikely = ((WrappedException) e1).exception();
				if (mostLikely instanceof org.xml.sax.SAXParseException) {
					MessageFlowMarkerHelper.addFlowErrorMarker(flow, "MessageFlowMarkers.error17", null, ((org.xml.sax.SAXParseException) ((WrappedException) e1).exception()).getLineNumber());//$NON-NLS-1$
				} else {
					throw mostLikely;
				}
			} else {
				throw e1;
			}
		}

		if (result != null) {
			EPackage pack = MOF.getEPackage(result);
			// The package declared in the loaded content must carry the same namespace URI that
			// the file's location yields; otherwise error22 is flagged, but the resource is still
			// returned.
			if (pack != null && !nsURI.equals(pack.getNsURI())) {
				MessageFlowMarkerHelper.addFlowErrorMarker(flow, "MessageFlowMarkers.error22", null);//$NON-NLS-1$
			}
		}
		
		return result;
	}
	/**
	 * Returns an absolute path under the tooling plugin's state location, for example
	 * <state>/.count/t42e.txt.
	 */
	private String makeCachePath() {
		
		String theUUID = createUUID(); 
		Plugin p = MsgFlowToolingPlugin.getInstance();
		File theStateLocation = p.getStateLocation().append(".count").toFile();  //$NON-NLS-1$
		// Creates the .count folder if it is missing, so that serializeCache can open a new file
		// in it.
		if (!theStateLocation.exists())
			theStateLocation.mkdir();
		String cacheLocation = 
			".count" + File.separator + theUUID + ".txt";  //$NON-NLS-1$  //$NON-NLS-2$
		
		return p.getStateLocation().append(cacheLocation).toString();
	}
	/**
	 * Writes the table with Java serialization, the format that getCache reads. A failure to
	 * create or write the file becomes an error12 marker naming the project.
	 */
	private void serializeCache(IResource toFlag, Hashtable inputCounts, String cachePath) {
		FileOutputStream fo;
		ObjectOutputStream os;
		
		try {
			fo = new FileOutputStream(cachePath);
			os = new ObjectOutputStream(fo);
			os.writeObject(inputCounts);
			// Flushes the object stream so the buffered bytes reach the file before the underlying
			// stream closes.
			os.flush();
			fo.close();
		} catch (FileNotFoundException fe){
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
					 	toFlag.getProject().getName()});
		} catch (IOException ie) {
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, 
					"MessageFlowMarkers.error12", new Object[] {//$NON-NLS-1$
						toFlag.getProject().getName()});
		}
	}
	/**
	 * Decides whether a flow should be loaded. It rejects a file whose namespace path also
	 * resolves through a search root in another way, a file whose name fails validation, and an
	 * empty file. Each rejection except the empty file places a marker.
	 */
	private boolean shouldFileBeLoaded(IFile file) throws IOException, CoreException {
		
		String nsURI = NamespaceURI.getURIForResource(file);
		Path resPath = new Path(nsURI);		
		// determine where to search for the file
		AbstractSearchPath searchPath = new MessagingSearchPath(file.getProject());
		
		// search for the file
		while (searchPath.hasNextSearchRoot()) {
			// The file's namespace URI is treated as a path and matched against each search root
			// in turn; roots that do not match are skipped.
			ISearchMatch match = searchPath.nextSearchRoot().match(resPath);
				
			if (match == null)
				continue;

			// A type 1 match counts against the file only when it lies in a container other than
			// this file's project; it then gets error13.
			if (match.getType() == 1
				&& !((IResource)((com.ibm.etools.mft.uri.search.WorkspaceSearchMatch) match).getWorkspaceContainer()).equals(file.getProject())) {
				MessageFlowMarkerHelper.addFlowErrorMarker(file, "MessageFlowMarkers.error13", null);//$NON-NLS-1$
				return false;
			}
			if (match.getType() == 2) {
				MessageFlowMarkerHelper.addFlowErrorMarker(file, "MessageFlowMarkers.error14", null);//$NON-NLS-1$
				return false;
			}
		}	

		// The name check returns a message, or null when the name is acceptable.
		String nameError = NavigatorFlowUtils.validateMessageFlowName(file.getName());
		if (nameError != null) {
			// Removes one character of the first "&&" pair, so "A && B" becomes "A & B"; any later
			// pairs stay.
			int lastAmps = nameError.indexOf("&&");  //$NON-NLS-1$
			if (lastAmps != -1) {
				StringBuffer buf = new StringBuffer(nameError);
				buf.deleteCharAt(lastAmps);
				nameError = buf.toString();
			}
							
			MessageFlowMarkerHelper.addFlowErrorMarker(file, nameError);
			return false;
		}
		
		// if the file is empty, then don't bother to load it
		if (isEmptyFile(file))
			return false;
		
		return true;
	}
	private void updateCache(	IResource toFlag, 
								EList diagramNodes) {
		
		String projectName = toFlag.getProjectRelativePath().removeLastSegments(1).toString();
		Hashtable newInputCounts = new Hashtable();
		// The cache file already recorded for this resource is reused; a new random path is made
		// only when none is recorded.
		String cachePath = MessageFlowMarkers.getCachePath(toFlag);
		
		if ((cachePath == null) || (cachePath.equals("")))  //$NON-NLS-1$
			cachePath =	makeCachePath();
		
		// The old count is read before the recount so that only the difference is passed on.
		Integer oldInputCount = new Integer(MessageFlowMarkers.getInputsCount(toFlag));
		Integer newInputCount = new Integer(0);
		
		if (diagramNodes != null){

			Iterator childNodes = diagramNodes.iterator();
			while (childNodes.hasNext()) {			

				// Each top-level node adds to the running count through updateInputsCount, which
				// also fills newInputCounts.
				newInputCount = new Integer(
										updateInputsCount(toFlag, 
												newInputCounts,
												newInputCount.intValue(),
												(FCMNode)childNodes.next()));
			}
		}

		
		// The table is written even when there are no nodes, leaving an empty table in the cache
		// file.
		serializeCache(	toFlag,  
						newInputCounts,
						cachePath);
		
		// From here the variable holds the change, not the total: an old count of 2 and a new
		// count of 3 give 1. That difference is what setInputsCount receives, and a difference of
		// 0 propagates nothing.
		newInputCount = new Integer(newInputCount.intValue() - oldInputCount.intValue());
		
		MessageFlowMarkers.setInputsCount(toFlag, newInputCount.intValue(), cachePath);
		if (newInputCount.intValue() != 0)
			updateInputsCountForDependencies(toFlag, newInputCount.intValue());
	}

	/**
	 * Returns newInputCount plus the input nodes this node contributes. Only FCMBlock nodes count.
	 * An input node adds 1. Any other node adds the stored count of the single workspace file its
	 * namespace resolves to, or 1 when its plugin declares it as an inputtable flow. Every
	 * non-input node also records its namespace URI in newInputCounts.
	 */
	private int updateInputsCount(	IResource toFlag,
									Hashtable newInputCounts,
									int newInputCount,
									FCMNode childNode) {
		
		if (childNode instanceof FCMBlock) {														
			FCMBlock node = (FCMBlock) childNode;
			EClassifier eClass = node.eClass();
			String uri = eClass.getEPackage().getNsURI();
			
			if (MOF.isInputNode(node)) {
				newInputCount = newInputCount + 1;
			} else {
				int addAmount = 1;
				
				// check to see if uri maps to input node
				IProtocolResolver resolver = (IProtocolResolver) new FileProtocolResolver();
				// The search runs over the whole workspace, seen from the flow's project.
				WorkspaceSearchPath path = new WorkspaceSearchPath(toFlag.getProject());
				
				// resolve the node's namespace URI in the workspace
				ISearchMatch[] matches = resolver.resolveURI(uri, path);
					
				// Exactly one match is taken to be the subflow file, and its stored inputs count
				// is added. Two or more matches add nothing.
				if (matches.length == 1)
					newInputCount += MessageFlowMarkers.getInputsCount(((WorkspaceSearchMatch) matches[0]).getFileHandle());
				else if (matches.length == 0) {
					// Only with no match at all and a URI ending in .msgflow is the owning plugin
					// searched for an inputtableFlows extension whose uri attribute equals this
					// node's URI.
					if (uri.endsWith(".msgflow")) {  //$NON-NLS-1$
						
						// check to see if its an external input node
						String extFlowPluginID= MOF.getPluginId((FCMComposite) eClass);
						if (extFlowPluginID != null) {
							Plugin extFlowPlugin = Platform.getPlugin(extFlowPluginID);
							if (extFlowPlugin != null) {
						
								IExtension [] extArr = extFlowPlugin.getDescriptor().getExtensions();
								IExtension inputtableFlowExtension = null;
								for (int i=0,n=extArr.length;i<n;++i) {
									if (extArr[i].getExtensionPointUniqueIdentifier().equals("com.ibm.etools.mft.api.inputtableFlows")) { //$NON-NLS-1$
										inputtableFlowExtension = extArr[i];
										break;
									}
								}			
				
								if (inputtableFlowExtension != null) {
									IConfigurationElement[] elements;
					
									for (int i=0,n=(elements = inputtableFlowExtension.getConfigurationElements()).length;i<n;++i) {
										String extUri = elements[i].getAttributeAsIs("uri"); //$NON-NLS-1$
										if (extUri != null && extUri.equals(uri)) {
											newInputCount = newInputCount + 1;
											break;
										}
									}
								}
							}		
						}
					}
				}
			
				// The first node of a URI records 1 and each later one adds addAmount, so the
				// table counts occurrences: two nodes of one type record 1 and then 2.
				Integer currInputCount = new Integer(1);
				Integer inputCount = (Integer) newInputCounts.get(uri);
				if (inputCount != null) {
					currInputCount = inputCount;
					currInputCount = new Integer(currInputCount.intValue() + addAmount);
				}			
				
				
				newInputCounts.put(uri, currInputCount);
			}
		}
		return newInputCount;
	}

	/**
	 * Walks breadth-first up the dependency graph from the changed flow. children maps each file
	 * to the change in inputs it has received, starting with newInputCount for the changed flow.
	 * Each file above gains that change times the number of times it uses the file below, as
	 * recorded in its cache. Example: A changes by 1 and B uses A twice, so B gets 2; C uses B
	 * once, so C gets 2.
	 */
	private void updateInputsCountForDependencies(IResource toFlag, int newInputCount) {

		if (!(toFlag instanceof IFile))
			return;
	    
	    IFile ifile = (IFile)toFlag;
	    LinkedList searchList = new LinkedList();
		Hashtable children = new Hashtable();
	    IFile nextUp;
		Object currentInputs;
		int numInputs;
		
		searchList.add(ifile);
		children.put(ifile, Integer.valueOf(newInputCount));
	    while (!searchList.isEmpty()) {
			nextUp = (IFile) searchList.getFirst();
			currentInputs = children.get(nextUp);
			if (currentInputs != null) {
				numInputs = ((Integer) currentInputs).intValue();
			} else {
				numInputs = 0;
			}
			IFile[] dependencies = depgraphPlugin.getDependencyGraphSchema().getUpFiles(nextUp);
			for (int i = 0; i < dependencies.length; i++) {
				IResource iFileUpFile = (IResource) dependencies[i];
				// The changed flow and self-references are skipped so that a direct loop back does
				// not add to them.
				if (iFileUpFile.equals(toFlag) || iFileUpFile.equals(nextUp))
					continue;
				// An up file is appended once for each edge that reaches it.
				searchList.addLast(iFileUpFile);

				int inputsOfUpFile = 0;
				Hashtable upFileHT = null;
				String upFileCachePath = MessageFlowMarkers.getCachePath(iFileUpFile);
					
				if (upFileCachePath != null) {
					// Cache read errors are marked on the changed flow, not on the up file.
					upFileHT = getCache(upFileCachePath, toFlag);
				}
				
				if (upFileHT != null) {
					// The up file's table is looked up by the lower file's project-relative path
					// string; no entry means 0 uses.
					Object oinputsOfUpFile = upFileHT.get(nextUp.getProjectRelativePath().toString());
					if (oinputsOfUpFile != null) {
						inputsOfUpFile = ((Integer) oinputsOfUpFile).intValue();
					}
				}
				
				Object oNewInputs = children.get(iFileUpFile);
				int newInputs = 0;
				if (oNewInputs != null) {
					newInputs = ((Integer)oNewInputs).intValue();
				}
				// Contributions from several lower files add up, since the earlier value in
				// children is kept.
				newInputs = numInputs * inputsOfUpFile + newInputs;

				children.put(iFileUpFile, Integer.valueOf(newInputs));
				MessageFlowMarkers.setInputsCount(iFileUpFile, newInputs, upFileCachePath);
			}
			// nextUp was taken with getFirst, so removing its first occurrence drops the head of
			// the queue.
			searchList.remove(nextUp);
	    }
	}
	/**
	 * Null endpoint nodes are flagged and end the checks for this connection. Missing terminals
	 * are flagged separately for each side, and a connection that runs straight from a flow source
	 * to a flow sink is flagged as pass-through.
	 */
	private void validateConnection(IResource toFlag, FCMConnection c) {
		InTerminal targetTerminal = c.getTargetTerminal();
		OutTerminal sourceTerminal = c.getSourceTerminal();
		String targetName = c.getTargetTerminalName();
		String sourceName = c.getSourceTerminalName();
		FCMNode targetNode = (FCMNode) c.getTargetNode();
		FCMNode sourceNode = (FCMNode) c.getSourceNode();
		String connectionURI = EcoreUtil.getURI(c).toString();
		
		if (targetNode == null) {
			MessageFlowMarkerHelper.flagNullTargetNode(toFlag, connectionURI);
			return;
		}
		
		if (sourceNode == null) {
			MessageFlowMarkerHelper.flagNullSourceNode(toFlag, connectionURI);
			return;
		}		
		
		if (targetTerminal == null)
			MessageFlowMarkerHelper.flagNullTerminal(toFlag, targetNode, targetName, connectionURI);
		
		if (sourceTerminal == null)
			MessageFlowMarkerHelper.flagNullTerminal(toFlag, sourceNode, sourceName, connectionURI);
			
		if (sourceNode instanceof FCMSource &&
			targetNode instanceof FCMSink)
			MessageFlowMarkerHelper.flagPassThroughConnection(toFlag, connectionURI);
	}
	private void validateConnections(IResource toFlag, EList connections) {
		Iterator connectionsIter = connections.iterator();
		while (connectionsIter.hasNext()) {
			FCMConnection c = (FCMConnection) connectionsIter.next();
			validateConnection(toFlag, c);
		}
	}
	/**
	 * Flags an input node that has out terminals but no outbound connections. For a block whose
	 * flow name equals the checked literal, it also flags the node when no outbound connection
	 * leaves its catch terminal.
	 */
	private void validateInputNode(IResource toFlag, FCMNode node) {
		String inputNodeURI = EcoreUtil.getURI(node).toString();
		String inputNodeName = node.getDisplayName();
		List outbound = node.getOutbound();

		// dangling node
		EList outTerminals = node.getOutTerminals();
		if (outTerminals.size() > 0 && outbound.size() == 0)
			MessageFlowMarkerHelper.flagDanglingNode(toFlag, inputNodeName, inputNodeURI);
	
		if (node instanceof FCMBlock) {
			FCMBlock b = (FCMBlock) node;
			
			// catch terminal not connected
			if ("ComIbmMQInput".equals(MOF.getFlowName(b))) {//$NON-NLS-1$
				boolean catchIsConnected = false;
				
				Terminal catchTerminal =
					node.getOutTerminal(FCBUtils.makeOutTerminalID("catch"));//$NON-NLS-1$
				// The labelled break leaves the whole if block at the first connection found on
				// the catch terminal.
				find:
				if (catchTerminal != null) {
					Iterator outboundIter = outbound.iterator();
					while (outboundIter.hasNext()) {
						FCMConnection c = (FCMConnection) outboundIter.next();					
						if (catchTerminal.equals(c.getSourceTerminal())) {
							catchIsConnected = true;
							break find;
						}
					}
				}
				// flag this input node if its catch terminal is not connected
				if (!catchIsConnected)
					MessageFlowMarkerHelper.flagUnconnectedCatch(toFlag, 
							inputNodeName, 
							MOF.getNodeDisplayName((FCMNode)catchTerminal.getTerminalNode()), 
							inputNodeURI);
			}			
		}
	}
	/**
	 * Runs the checks in order: connections, nodes with their properties, duplicate attribute
	 * names, then promoted attribute links. A missing composite or composition gets the same
	 * error23 marker. The set passed in collects the namespaces and referenced symbols found along
	 * the way.
	 */
	public void validateMessageFlow(IResource toFlag, Resource modResource, Set invalidatedFiles) {
		FCMComposite c = MOF.getFCMComposite(modResource);
		if (c != null) {
			Composition comp = c.getComposition();
			if (comp != null){
				EList diagramNodes = comp.getNodes();
				EList diagramConnections = comp.getConnections();				
				
				validateConnections(toFlag, diagramConnections);
				validateNodes(toFlag, diagramNodes, invalidatedFiles);
				validateFlowAttributes(toFlag, c);
				validatePromotedAttributes(toFlag, c);				
			} else {
				MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, "MessageFlowMarkers.error23", null);//$NON-NLS-1$
			}
		} else {
			MessageFlowMarkerHelper.addFlowErrorMarker(toFlag, "MessageFlowMarkers.error23", null);//$NON-NLS-1$
		}	
	}
	/**
	 * Blocks get the proxy check, the property checks (skipping attributes promoted on this node)
	 * and, when they are input nodes, the input checks. An FCMSource gets only the input checks.
	 */
	private void validateNode(IResource toFlag, FCMNode node, Set invalidatedFiles) {
		if (node instanceof FCMBlock) {
			FCMBlock b = (FCMBlock) node;
			// The node type's package namespace URI identifies the node type or subflow it
			// instantiates.
			String namespace = ((FCMComposite)b.eClass()).getEPackage().getNsURI();
			String proxyNodeURI = EcoreUtil.getURI(node).toString();

			// proxy node not valid
			if (MOF.isProxyNode(b))
				MessageFlowMarkerHelper.flagProxyNode(toFlag, namespace, proxyNodeURI);

			// property not set
			Vector promoted = getPromotedProperties(b);
			validateProperties(toFlag, b, promoted, invalidatedFiles);

			// add an invalidated file if the node is not opaque
			if ( !FCBUtils.isOpaque((FCMBlock)node, toFlag.getProject()) ) {
				invalidatedFiles.add(namespace);
			}
			
			if (MOF.isInputNode(b))
				validateInputNode(toFlag, b);
			
		} else if (node instanceof FCMSource) {
			validateInputNode(toFlag, node);
		}	
	}
	private void validateNodes(IResource toFlag, 
							   EList diagramNodes,
							   Set validatedFiles) {
		Iterator nodesIter = diagramNodes.iterator();
		while (nodesIter.hasNext()) {			
			FCMNode node = (FCMNode) nodesIter.next();
			validateNode(toFlag, node, validatedFiles);
		}
	}
	/**
	 * Checks one promotion link. It stops when nothing is promoted, when the overridden attribute
	 * is an unresolved proxy, or when no nodes are overridden. Otherwise it compares property
	 * editors and types when both descriptors exist, flags a missing descriptor, and then checks
	 * that a required promoted property has a default.
	 */
	private void validatePromotedAttribute(	IResource toFlag,
											FCMComposite composite,
											FCMPromotedAttributeLink promotion) {
		EAttribute promotedAttribute = promotion.getPromotedAttribute();
		EAttribute overriddenAttribute = promotion.getOverriddenAttribute();
		
		if (promotedAttribute == null)
			return;
			
		if (overriddenAttribute.eIsProxy()) {
			// cannot resolve overridden attribute  			
			MessageFlowMarkerHelper.flagPromotionUnresolvable(toFlag, 
								  promotion, 
								  promotedAttribute.getName());
			return;
		}
		
		// nothing to check if no nodes are overridden
		if (promotion.getOverriddenNodes().size() == 0)
			return;
		
		PropertyDescriptor promotedDescriptor = (PropertyDescriptor) 
			MOF.getPropertyDescriptor(promotedAttribute);
		PropertyDescriptor overriddenDescriptor = (PropertyDescriptor)
			MOF.getPropertyDescriptor(overriddenAttribute);
		
		// promoted attributes editors should match
		if (overriddenDescriptor != null && promotedDescriptor != null) {
			String overriddenEditorName = overriddenDescriptor.getPropertyEditor();
			String promotedEditorName = promotedDescriptor.getPropertyEditor();
			
			// When both editors are named they must be equal; when only one is named that is also
			// a mismatch. Both cases are exempt for attributes tied to the exempt output node.
			if (overriddenEditorName != null && promotedEditorName != null) {
				if (!overriddenEditorName.equals(promotedEditorName)) {
					if (!isPromotedFromMQOutput(promotedAttribute))
						// editors do not match
						MessageFlowMarkerHelper.flagPromotionEditors(toFlag, 
							  promotion, 
							  promotedAttribute.getName());
				}
			} else if ((overriddenEditorName != null || promotedEditorName != null)
						&& !isPromotedFromMQOutput(promotedAttribute)) {
				MessageFlowMarkerHelper.flagPromotionEditors(toFlag, 
						promotion, 
					  promotedAttribute.getName());				
			}
			
			// promoted attributes types should match			
			EClassifier overriddenEType = overriddenAttribute.getEType();
			EClassifier promotedEType = promotedAttribute.getEType();
			
			// overridden attribute should not be of type MappingRoot
			if (overriddenEType == MOF.eflowPackage.getMappingRoot()) 
				MessageFlowMarkerHelper.flagPromotionIllegalType(toFlag, promotion, promotedAttribute.getName());

			// For an enum only the meta-class is compared, so an enum promoted over any enum
			// passes here; other types must be the same classifier object.
			if (overriddenEType.eClass() == MOF.ecorePackage.getEEnum()) {
				if (promotedEType.eClass() != overriddenEType.eClass()) {
					// types are not the same eenum
					MessageFlowMarkerHelper.flagPromotionTypes(toFlag, 
										promotion, 
										promotedAttribute.getName());
				}
			} else if (promotedEType != overriddenEType) {
				// types of promoted and overriden attributes do not match
				MessageFlowMarkerHelper.flagPromotionTypes(toFlag,
										promotion,
										promotedAttribute.getName());
			}
		} else { /* else !(overriddenDescriptor != null && promotedDescriptor != null) */
			// overriden attribute/promoted attribute descriptors are missing
			MessageFlowMarkerHelper.flagPromotionUnresolvable(toFlag, 
								  promotion, 
								  promotedAttribute.getName());
		}

		// promoted setting should be set
		if (!promotedAttribute.eIsSet(EcorePackage.eINSTANCE.getEStructuralFeature_DefaultValue())) {
			boolean hidden = promotedDescriptor.isHidden();
			boolean readOnly = promotedDescriptor.isReadOnly();
			int lowerBound = promotedAttribute.getLowerBound();
			if (!(hidden || readOnly) && lowerBound > 0) {
				MessageFlowMarkerHelper.flagPromotionUnset(toFlag, 
									   MOF.getAttributeDisplayName(promotedAttribute, promotedDescriptor),
									   EcoreUtil.getURI(composite.getComposition()).path());
			}
		}		
	}
	/**
	 * Every promotion link of the flow is checked independently.
	 */
	private void validatePromotedAttributes(IResource toFlag, FCMComposite composite) {
		Iterator promotions = composite.getAttributeLinks().iterator();
		while (promotions.hasNext()) {
			FCMPromotedAttributeLink promotion = (FCMPromotedAttributeLink)promotions.next();
			validatePromotedAttribute(toFlag, 
									  composite,
									  promotion);
	    }																				
	}	
	/**
	 * getEAllAttributes includes inherited attributes. Each repeat of a name is flagged, so the
	 * names a, a, a give two flags.
	 */
	private void validateFlowAttributes(IResource toFlag, FCMComposite composite) {
		String flowURI = EcoreUtil.getURI(composite.getComposition()).toString();
		Set attributeNames = new HashSet();
		
		Iterator attributeIter = composite.getEAllAttributes().iterator();
		while (attributeIter.hasNext()) {
			String attributeName = ((EAttribute)attributeIter.next()).getName();
			if (attributeNames.contains(attributeName)) {
				MessageFlowMarkerHelper.flagDuplicateProperty(toFlag, attributeName, flowURI);	
			} else {
				attributeNames.add(attributeName);
			}
		}
	}	
	/**
	 * The descriptors form a chain: the organizer holds the first one and each descriptor holds
	 * the next. The walk stops at null. A node type with no organizer has nothing to check.
	 */
	private void validateProperties(IResource toFlag, FCMBlock node, Vector promotedSettings, Set validatedFiles) {
		FCMComposite block = (FCMComposite)node.eClass();
		
		PropertyOrganizer propertyOrganizer = (PropertyOrganizer)block.getPropertyOrganizer();
		if (propertyOrganizer == null)
			return;
			
		PropertyDescriptor propertyDescriptor = (PropertyDescriptor)propertyOrganizer.getPropertyDescriptor();
		while (propertyDescriptor != null) {
			validateProperty(	toFlag, 
								node, 
								propertyDescriptor, 
								promotedSettings, 
								validatedFiles);
			propertyDescriptor = (PropertyDescriptor)propertyDescriptor.getPropertyDescriptor();
		}
	}
	/**
	 * Runs three checks on one property of a node. A required property with no default and no
	 * value is flagged. A property compiler, if one resolves, validates the value. A configurable
	 * attribute that also has an editor is flagged. Attributes promoted on this node skip the
	 * first check and the compiler's error report.
	 */
	private void validateProperty(	IResource toFlag, 
									FCMBlock node, 
									PropertyDescriptor pd, 
									Vector promotedSettings,
									Set validatedFiles) {
		
		// check null
		String uri = EcoreUtil.getURI(node).toString();
		EAttribute structFeature = pd.getDescribedAttribute();
		Object defaultVal = structFeature.getDefaultValue();
		
		if (defaultVal == null) {
			if(!promotedSettings.contains(structFeature)){
				// Hidden and read-only are taken from eIsSet on the descriptor's features, not
				// from their values as validatePromotedAttribute reads them.
				boolean hidden = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());							
				boolean readOnly = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_ReadOnly());
				int lowerBound = structFeature.getLowerBound();
					
				if (!(hidden || readOnly) && lowerBound > 0) {
					FCMNode block = (FCMNode) node; 
					EAttribute feature = pd.getDescribedAttribute();
					if (!node.eIsSet(feature))
						MessageFlowMarkerHelper.flagPropertyUnset(toFlag, 
								  block.getDisplayName(),
								  MOF.getAttributeDisplayName(feature, pd),
								  uri);
				}				
			}
		}
		
		IInternalPropertyCompiler compiler = null;
		
		try {
			// A MissingProperty flags the property and leaves compiler null, so the compiler
			// checks are skipped.
			compiler = getInternalPropertyCompiler(node, pd);
		} catch(MissingProperty mp) {
			// the property cannot be resolved
			String uriMissing = MOF.getAttributeDisplayName(structFeature, pd);
			MessageFlowMarkerHelper.flagPropertyUnresolvable(	toFlag,
																MOF.getFlowDisplayName(node),
																uriMissing,
																uri);
		}

		if (compiler != null) {
			// A null value is never passed to the compiler.
			Object setting = node.eGet(structFeature);
		
			if (setting !=  null) {	
				FCMComposite businessObject = (FCMComposite)node.eClass();
				// The folder part of the flow's path: "flows/a.msgflow" gives "flows", and a file
				// at the project root gives "".
				String projectRelativePath = 
					toFlag.getProjectRelativePath().removeLastSegments(1).toString();
					
				// The project, folder path and node are set before getReferencedSymbol and
				// validateModule are called.
				compiler.setProject(toFlag.getProject());
				compiler.setSchema(projectRelativePath);					
				compiler.setNode(node);
						
				String referencedSymbol = compiler.getReferencedSymbol(setting);
				// The referenced symbol joins the collecting set whether or not validation then
				// succeeds.
				validatedFiles.add(referencedSymbol);	

				// flag errors if validation fails
				String errorString = 
					compiler.validateModule(MOF.getFlowName(businessObject), setting);
				if (errorString != null) {
					if (!promotedSettings.contains(structFeature)) {
						boolean hidden = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());
									
						boolean readOnly = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_ReadOnly());
					
						if (!(hidden || readOnly)) {
							String uriInvalid = MOF.getAttributeDisplayName(structFeature, pd);
							MessageFlowMarkerHelper.flagPropertyValidateError(toFlag,
											MOF.getFlowDisplayName(node),
											uriInvalid,
											errorString, 
											uri);
						}
					}
				}
			}		
		}
			
		// contradictory settings
		boolean hasEditor = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_PropertyEditor());
		if (MOF.isAttributeConfigurable(structFeature) && hasEditor) {
			// The exempt output node's attributes leave the method here; this is the last check.
			if (isPromotedFromMQOutput(structFeature))
				return;
			String uriContra = MOF.getAttributeDisplayName(structFeature, pd);

			MessageFlowMarkerHelper.flagConfigurablePropertyWithEditor(toFlag,
												MOF.getFlowDisplayName(node),
												uriContra,
												uri);
		}
	}
	
	/**
	 * Answers whether the attribute belongs to the MQOutput node or
	 * overrides an attribute of it.  This exempts MQOutput promoted
	 * attributes from certain checks.
	 */
	private boolean isPromotedFromMQOutput(EAttribute attr) {
		// Check whether the MQOutput node contains the
		// attribute.
		
		FCMComposite block;
		String name;

		// The attribute's own containing class is tested first.
		block = (FCMComposite) attr.getEContainingClass();

		if (block != null) {
			// match on the display name of the node
			name = MOF.getFlowDisplayName(block);

			if ("MQOutput".equals(name)) {//$NON-NLS-1$
				// we got a match, so return true.
				return true;
			}
		}
		
		// Now check if attr overrides an attribute
		// of MQOutput.
		List overriddenAttribs = MOF.getOriginalOverriddenAttributes(attr);

		// Then each originally overridden attribute is tested, reusing attr; the first whose
		// containing class has the exempt display name returns true.
		for (int i = 0; i < overriddenAttribs.size(); ++i) {
			attr = (EAttribute) overriddenAttribs.get(i);
			block = (FCMComposite) attr.getEContainingClass();
			if (block != null) {
				name = MOF.getFlowDisplayName(block);
				if ("MQOutput".equals(name)) {//$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}
}
