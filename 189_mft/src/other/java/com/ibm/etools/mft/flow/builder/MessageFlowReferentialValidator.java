/*
 * Finds unresolved references in message flows and keeps the input node counts for each flow
 * current, in one builder run. integrityStart sets up a fresh resource set and a visited set.
 * processFileIntegrity is called for each flow; it replaces the flow's reference markers and
 * records the flow as visited. integrityEnd then loads each visited flow and counts its input
 * nodes, including those inside subflows. It also writes a per-flow table of how often each node
 * type is used to a cache file and stores the new count on the flow's input table marker. Any
 * change in the count is passed up to the flows that use this one, and the resource set is cleared
 * when the run ends.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Flags unresolved references in message flows and keeps the input node counts of flows up to date.
 */
public class MessageFlowReferentialValidator extends AbstractReferentialValidator implements WMQIConstants {

	/**
	 * Created anew in each integrityStart and emptied in integrityEnd, so loaded models do not
	 * outlive one run.
	 */
	private ResourceSet resourceSet;
	/**
	 * Shared with the resource set's URI converter; loadMOFResource sets its context file before
	 * each load, so relative URIs resolve against that file.
	 */
	private ISearchPath searchPath = new MessagingSearchPath();
	/**
	 * Flows handled by processFileIntegrity during this run; integrityEnd recounts input nodes
	 * only for these.
	 */
	private Set visited;

	public MessageFlowReferentialValidator() {
		super();
	}

	/**
	 * Must run before processFileIntegrity and integrityEnd, since both use the visited set and
	 * resource set created here.
	 */
	public void integrityStart(Set files, IProgressMonitor monitor) {
		super.integrityStart(files, monitor);
		this.visited = new HashSet();
		this.resourceSet = new ResourceSetImpl();
		this.resourceSet.setURIConverter(new PluggableURIConverter(searchPath));
	}

	public void integrityEnd(IProgressMonitor monitor) {
		try {
			super.integrityEnd(monitor);

			/**
			* now update the input node counts for the flows that were visited.
			*/
			for (Iterator files = visited.iterator(); files.hasNext();) {
				IFile flow = (IFile) files.next();
				EList nodes = null;
				Resource resource = loadMOFResource(flow);

				if (resource == null)
					return;

				FCMComposite model = MOF.getFCMComposite(resource);
				if (model != null) {
					Composition composition = model.getComposition();
					if (composition != null) {
						nodes = composition.getNodes();
					}
				}

				this.updateCache(flow, nodes);

			}

		} finally {
			// Runs even if counting throws, so models loaded in this run are dropped.
			resourceSet.getResources().clear();
		}
	}

	/**
	 * Old reference markers are removed first so that repeated builds do not pile up duplicates.
	 * Rows in c are reported as warnings and rows in d as errors.
	 */
	public void processFileIntegrity( IFile flow, IRow[] b, IRow[] c, IRow[] d, IProgressMonitor monitor ) throws Exception {
		MessageFlowMarkers.deleteReferenceProblemMarkers(flow);
						
		for (int i= 0; i < c.length; i++) {
			 createReferenceProblemMarker(flow, c[i], Boolean.valueOf(false).booleanValue());			
		}
		for (int i= 0; i < d.length; i++) {
			 createReferenceProblemMarker(flow, d[i], Boolean.valueOf(true).booleanValue());			
		}
		// Recording the flow here makes integrityEnd update its input count.
		visited.add(flow);
	}

	private void createReferenceProblemMarker(IFile flow, IRow row, boolean isError) {
		String uri = (String)row.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
		String locationInFile = (String)	row.getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);

		IProtocolResolver resolver = uriPlugin.getResolverForUri(uri); //figure out our pluggable protocol.
		// Flow and node file references become proxy-node markers. Both suffixes are eight
		// characters long, so stripping ".msgflow".length() works for either; "com/x/Main.msgflow"
		// gives "com.x.Main".
		if (resolver.getProtocolName().equals("file") && (uri.endsWith(".msgflow") || uri.endsWith(".msgnode"))) { //$NON-NLS-1$ //$NON-NLS-2$
			String flowName = uri.substring(
					0,
					uri.length() - ".msgflow".length()).replace('/', '.'); //$NON-NLS-1$
			MessageFlowMarkerHelper.flagProxyNode(flow, flowName, locationInFile, isError);		
		} else {
			// Any other protocol or file type gets a property reference marker, whose message
			// comes from the resolver and depends on isError.
			MessageFlowMarkers.addPropertyReferenceMarker(flow, resolver.getLocalizedUnresolvedURIMessage(URI.createURI(uri), isError), locationInFile);
		}	
	}

	/**
	 * @param flow
	 */
	private void updateCache(IResource flow, EList nodes) {

		String propertiesDir = flow.getProjectRelativePath().removeLastSegments(1).toString();
		Hashtable countCache = new Hashtable();
		// Reuses the path stored on the flow's input table marker and builds one only when none is
		// stored, so each flow keeps the same cache file across runs.
		String cachePath = MessageFlowMarkers.getCachePath(flow);
		if( cachePath == null || cachePath.equals(""))
		{
			cachePath = makeCachePath(flow);
		}

		//populate the cache from the flow else leave it empty.
		int oldCount = MessageFlowMarkers.getInputsCount(flow);
		// nodes is null when the flow has no composite or composition; the count then stays 0 and
		// an empty table is written.
		int countOfNewInputs = 0;
		if (nodes != null) {
			for (Iterator nds = nodes.iterator();nds.hasNext();)
			 {
				FCMNode node = (FCMNode) nds.next();
				countOfNewInputs = updateInputsCount(flow, countCache, countOfNewInputs, node);
			}
		}
		serializeCache(flow, countCache, cachePath);
		// Only the change is stored and passed on. If the old count is 2 and 5 inputs are counted
		// now, the delta is 3, the marker goes from 2 to 5, and flows using this one are adjusted
		// by 3.
		int delta = (countOfNewInputs - oldCount);
		MessageFlowMarkers.setInputsCount(flow,delta,cachePath);
		if (delta != 0) {
			updateInputsCountForDependencies(flow, delta);
		}
	}

	
	/**
	 * @param flow
	 * @param countCache
	 * @param countOfNewInputs
	 * @param node
	 * @return
	 */
	private int updateInputsCount(IResource flow, Hashtable countCache, int countOfNewInputs, FCMNode node) {

		// Only FCMBlock nodes are counted or added to the table; other nodes leave the total
		// unchanged.
		if (node instanceof FCMBlock) {
			FCMBlock fNode = (FCMBlock) node;
			EClass eClass = fNode.eClass();
			
				String nsURI = eClass.getEPackage().getNsURI();
				// A built-in input node adds one input.
				if (MOF.isInputNode(fNode)) {
					countOfNewInputs += 1;
				}
				else {
									
					// Otherwise the node's package namespace is treated as a file URI and searched
					// for in the flow's project, to find a subflow.
					WorkspaceSearchPath workspaceSearchPath = new WorkspaceSearchPath(flow.getProject());
					IProtocolResolver resolver = new FileProtocolResolver();
					ISearchMatch[] matches = resolver.resolveURI(URI.createURI(nsURI),workspaceSearchPath);
					// Exactly one match means a known subflow, so its stored input count is added.
					// Two or more matches add nothing.
					if (matches.length == 1) { 					
						IFile subflow = ((WorkspaceSearchMatch)matches[0]).getFileHandle();	
						countOfNewInputs += MessageFlowMarkers.getInputsCount(subflow);
					} else {
						// With no workspace match, a .msgflow type may come from a plugin; it
						// counts as one input if that plugin's inputtableFlows extension lists the
						// same uri.
						if (matches.length == 0 && nsURI.endsWith(".msgflow")) { //$NON-NLS-1$
							String pluginID = MOF.getPluginId((FCMComposite)eClass);
							if (pluginID != null) {
								Plugin jarPlugin = Platform.getPlugin(pluginID);
								if (jarPlugin == null) {
									//could not count the utility nodes
								} else {
									IExtension[] _extensions = jarPlugin.getDescriptor().getExtensions();
									IExtension _extension = null;
									for (int i = 0, l = _extensions.length; i < l; i++) {
										if (_extensions[i].getExtensionPointUniqueIdentifier().equals("com.ibm.etools.mft.api.inputtableFlows")) { //$NON-NLS-1$
											_extension = _extensions[i];
											break;
										}
									}
									if (_extension != null) {
										IConfigurationElement[] elements = _extension.getConfigurationElements();
										for (IConfigurationElement element : elements) {
											String name = element.getAttributeAsIs("uri"); //$NON-NLS-1$
											if (name != null && name.equals(nsURI)) {
												countOfNewInputs += 1;
												break;
											}
										}
									}
								}
							}
						}
					}
				} //if (MOF.isInputNode(fNode))
				// Tallies how many nodes of each namespace the flow holds: the first occurrence
				// stores 1, and each later one adds 1.
				int count = 1;
				Integer i = (Integer) countCache.get(nsURI);
				if (i != null) {
					count = i.intValue();
					count++;
				}

				countCache.put(nsURI, new Integer(count));
			}			 //if (node instanceof FCMBlock)
		return countOfNewInputs;
	}

	/**
	 * @param flow
	 */
	private void updateInputsCountForDependencies(IResource flow, int i) {
		// Walks breadth first through the flows that use the changed flow, starting with the flow
		// itself and delta i.
		if (flow instanceof IFile) {
			IFile subflowTopLevel = (IFile) flow;

			LinkedList downSubflowsHierarchy = new LinkedList();
			Hashtable downSubflowsNewInputNodeCount = new Hashtable();

			downSubflowsHierarchy.add(subflowTopLevel);
			downSubflowsNewInputNodeCount.put(subflowTopLevel, new Integer(i));
			while (!downSubflowsHierarchy.isEmpty()) {
				IFile currentSubflowTopLevel = (IFile) downSubflowsHierarchy.getFirst();
				Object object = downSubflowsNewInputNodeCount.get(currentSubflowTopLevel);
				int currentSubflowInputNodesNewCount = 0;
				if (object != null) {
					currentSubflowInputNodesNewCount = ((Integer) object).intValue();
				}
				// Up files are the flows that depend on the current one in the dependency graph.
				IFile[] upFlows = URIPlugin.getInstance().getDependencyGraphSchema().getUpFiles(currentSubflowTopLevel);
				for (int m = 0; m < upFlows.length; m++) {
					IFile upFlow = upFlows[m];
					// Skips the starting flow and self references, so these are neither queued nor
					// updated.
					if (upFlow.equals(flow) || upFlow.equals(currentSubflowTopLevel)) {
																		
					} else {
						downSubflowsHierarchy.addLast(upFlow);
						 
						int existingCountSubflow = 0;
						Hashtable hashtable = null;
						// The up flow's cache table says how many times it uses the current flow;
						// a missing path or entry counts as 0.
						String cachePath = MessageFlowMarkers.getCachePath(upFlow);
						if (cachePath != null) {
							hashtable = getCache(cachePath, flow);
						}
						if (hashtable != null) {
							Object option =
								hashtable.get(currentSubflowTopLevel.getProjectRelativePath().toString());
							if (option != null) {
								existingCountSubflow = ((Integer) option).intValue();
							}
						}
						else {
							existingCountSubflow = 0;
						}
						Object option =
							downSubflowsNewInputNodeCount.get(upFlow);
						int m1 = 0;
						if (option != null) {
							m1 = ((Integer) option).intValue();
						} 
						// Change for the up flow = the current flow's change × its usage count +
						// any change already recorded for the up flow. A change of 2 used 3 times
						// with nothing recorded gives 6.
						int k = currentSubflowInputNodesNewCount * existingCountSubflow + m1;					
						downSubflowsNewInputNodeCount.put(upFlow, new Integer(k));

						// The value k is passed to setInputsCount, which adds it to the up flow's
						// stored count.
						MessageFlowMarkers.setInputsCount(upFlow, k, cachePath);
					}
				}
				
				// Removes the head before the next pass; up flows added with addLast are processed
				// later in the same loop.
				downSubflowsHierarchy.remove(currentSubflowTopLevel);
			}
		}
	}

	/**
	 * Reads the serialized table back. If reading fails, the table stays empty and an error marker
	 * is put on the flow.
	 */
	private Hashtable getCache(String cachePath,IResource flow)
	{
		
		Hashtable h = new Hashtable();
		FileInputStream in = null;
		ObjectInputStream s = null;
		try {
			in = new FileInputStream(cachePath);
			s = new ObjectInputStream(in);
			h = (Hashtable) s.readObject();
		} catch (FileNotFoundException e) {
		
			handleException(flow);
		} catch (IOException e) {
			
			handleException(flow);
		} catch (ClassNotFoundException e) {
			
			handleException(flow);
		} catch (Exception e) {

			handleException(flow);
		} finally {
			try {
				if( s != null)
				s.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				
				handleException(flow);
			}
		}
		return h;
		
	}
	
	/**
	 * @param flow
	 * @return
	 */
	private String makeCachePath(IResource flow) {
		Plugin plugin = MsgFlowToolingPlugin.getInstance();
		IPath location = plugin.getStateLocation();
		File cacheFile;
		// Cache files live in a .count folder inside the plugin's state location, and the folder
		// is created on first use.
		cacheFile = location.append(".count").toFile(); //$NON-NLS-1$
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}
		// The file name joins the project name and the project-relative path with dots. Project P
		// and flows/a/Main.msgflow give .count/P.flows.a.Main.msgflow.txt.
		String resourceName = new StringBuffer(flow.getProject().getName()).append(".").append( //$NON-NLS-1$
				flow.getProjectRelativePath().toString().replace('/', '.')).toString();
		StringBuffer cacheName = new StringBuffer(".count").append( //$NON-NLS-1$
													File.separator).append(resourceName);

		return location.append(cacheName.append(".txt").toString()).toString(); //$NON-NLS-1$
	}

	/**
	 * @param flow
	 * @param countCache
	 * @param cachePath
	 */
	private void serializeCache(IResource flow, Hashtable countCache, String cachePath) {
		// Overwrites the flow's cache file with the node-type table; a write failure puts an error
		// marker on the flow.
		FileOutputStream in = null;
		ObjectOutputStream s = null;
		try {
			in = new FileOutputStream(cachePath);
			s = new ObjectOutputStream(in);
			s.writeObject(countCache);
		} catch (FileNotFoundException e) {
			handleException(flow);
		} catch (IOException e) {
			handleException(flow);
		} finally {
			try {
				if (s != null) {
					s.flush();
					s.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				handleException(flow);
			}
		}
	}

	/**
	 * @param flow
	 */
	private void handleException(IResource flow) {
			
		// The project name is passed as the message argument.
		MessageFlowMarkerHelper.addFlowErrorMarker(flow,"MessageFlowMarkers.error12", //$NON-NLS-1$
				new Object[] { flow.getProject().getName()});
	}
	

	/**
	 * Returns null if the file cannot be loaded for any reason.
	 */
	private Resource loadMOFResource(IFile file) {
		String uri = FileProtocolResolver.composeRelativeFromResource(file);
		Resource r = null;
		try {
			this.searchPath.setContextResource(file);
			r = this.resourceSet.getResource(URI.createURI(uri), true);
		} catch (Exception e) {
			// eat this					
		}
		return r;
	}

}
