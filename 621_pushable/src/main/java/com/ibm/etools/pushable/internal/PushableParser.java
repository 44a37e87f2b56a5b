/*
 * Reads a project's remote mapping file line by line, turns each line of the form path|fields into
 * a pushable model object, and folds those objects into the project's in-memory pushable tree.
 * parseFile splits the file text into lines and calls parseLine on each line. parseLine resolves
 * the path against the project and fills in host, HLQ, id and name; for a project line it also
 * ties a remote property group to the project, and for an empty line it puts an error marker on
 * the file. The collected objects, keyed by workspace resource, go to merge(project, map). That
 * merge updates matching tree nodes, clears or drops unmatched ones, and grafts in new entries
 * along with any missing parent folders.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.impl.LocalPushableProjectImpl;
import com.ibm.etools.pushable.resource.modelFactory;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.UnregisteredPropertyException;
import com.ibm.ftt.properties.impl.PropertyMapper;
import com.ibm.ftt.properties.local.IllegalResourceException;
import com.ibm.ftt.properties.local.LocalPropertyGroupManager;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

public class PushableParser {
	
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * Created on first use by getMapper and then shared by every later call.
	 */
	private static PropertyMapper mapper;
	
	/**
	 * Shared property group manager, used by getInstance to look up categories by name.
	 */
	private static ZOSPropertyGroupManager manager = ZOSPropertyGroupManager.getZOSPropertyGroupManager();
	
	public static void parseFile(IFile mapping, IProgressMonitor monitor) throws CoreException{
		if(!mapping.exists()){
			return;
		}
		
		// Parsed entries keyed by their workspace resource; a later line for the same resource
		// replaces the earlier one.
		Map toMerge = new HashMap();
		IProject project = mapping.getProject();
		InputStreamReader reader = new InputStreamReader(mapping.getContents());
		int lineNum = 0;
		char[] buffer = new char[1024];
		String contents = ""; 
		int size = 0;
		try{
			// Text is read in 1024-char chunks and contents keeps whatever follows the last
			// newline seen, so a line split across two chunks is parsed only once its newline
			// arrives.
			while((size = reader.read(buffer)) > 0){
				contents = contents + new String(buffer, 0, size);
				int lineEnd = contents.indexOf("\n");
				while(lineEnd > 0){
					String toParse = contents.substring(0, lineEnd);
					contents = contents.substring(lineEnd + 1);
					// Line numbers count from 1 and are passed on so an error marker can point at
					// the offending line.
					lineNum++;
					// parseLine returns null for a line it rejects, which fails both instanceof
					// tests and so is not merged.
					Object obj = parseLine(toParse, mapping, lineNum);
					if(obj instanceof LocalPushableResource){
						toMerge.put(((LocalPushableResource) obj).getResource(), obj);
					}else if(obj instanceof LocalPushableProject){
						toMerge.put(project, obj);
					}
					lineEnd = contents.indexOf("\n");
				}
			}
			reader.close();
			// A last line with no trailing newline is still in contents after the loop and is
			// parsed here.
			if(!(contents == null || contents.equals(""))){
				lineNum++;
				Object obj = parseLine(contents, mapping, lineNum);
				if(obj instanceof LocalPushableResource){
					toMerge.put(((LocalPushableResource) obj).getResource(), obj);
				}else if(obj instanceof LocalPushableProject){
					toMerge.put(project, obj);
				}
			}
		}catch(IOException e){
			// A read failure is only printed; the entries parsed so far are still merged below.
			e.printStackTrace();
		}
		// Merging runs even when toMerge is empty, in which case every existing node loses its id
		// and name and nodes whose resources no longer exist are dropped.
		merge(PushableProjectManager.getLocalPushableProject(project), toMerge);
	}
	
	/**
	 * Sends one property to the instance of the category the mapper assigns it to, creating that
	 * instance if needed; properties with no category, or not registered in it, are dropped
	 * silently.
	 */
	private static void addPropertyToInstance(String property, String value, List<ICategoryInstance> instances) {
		PropertyMapper mapper = getMapper();

		String category = mapper.getCategory(property);
		if (category != null) {
			ICategoryInstance instance = getInstance(category, instances);
			try {
				instance.setValue(mapper.getProperty(property), value);
			} catch (UnregisteredPropertyException e) {
				// unknown property
			}
		}
	}
	
	/**
	 * Returns the first instance in the list whose category name matches; otherwise it makes a new
	 * instance from the manager's category and appends it so later properties reuse it, or returns
	 * null if the manager has no such category.
	 */
	private static ICategoryInstance getInstance(String category, List<ICategoryInstance> instances) {
		for (ICategoryInstance instance : instances) {
			if (instance.getCategory().getName().equals(category)) {
				return instance;
			}
		}
		ICategory cat = manager.getCategory(category);
		if (cat != null) {
			ICategoryInstance newInstance = cat.makeInstance();
			instances.add(newInstance);
			return newInstance;
		}
		return null;
	}

	protected static PropertyMapper getMapper() {
		if (mapper == null) {
			mapper = new PropertyMapper();
		}
		return mapper;
	}
	
	/**
	 * Fields are separated by '|': for a file or folder they are path|id|name, for the project
	 * itself path|host|id|name. Example: 'src/a.cbl|A1|Prog' gives an entry for src/a.cbl with id
	 * A1 and name Prog, and missing trailing fields stay unset. Returns null, after adding an
	 * error marker, only for an empty line.
	 */
	public static Object parseLine(String line, IFile mappingFile, int lineNumber) throws CoreException{
		// The first field is everything before the first '|' or line break; the pattern can match
		// zero chars, so find succeeds on any input and the start check rejects only an empty
		// line.
		Matcher matcher = Pattern.compile("([^\\|\\n\\r]*)").matcher(line); //$NON-NLS-1$
		if(matcher.find() && matcher.start() < line.length()){
			LocalPushableResource resourceModel;
			String file = matcher.group(1);
			// Each later find on this matcher yields the next '|'-prefixed field from the rest of
			// the line.
			matcher = Pattern.compile("\\|([^\\|\\n\\r]*)").matcher(line.substring( //$NON-NLS-1$
					matcher.end()));
			IResource resource = mappingFile.getProject().findMember(file);
			// A path with no existing member still gets a file handle, so the entry is kept even
			// if the file is not in the workspace yet.
			if(resource == null){
				resource = mappingFile.getProject().getFile(file);
			}
			if(resource instanceof IProject){
				IProject project = (IProject)resource;
				resourceModel = modelFactory.eINSTANCE.createLocalPushableProject();

				// Project settings supply the property group name and HLQ; when they cannot be
				// read props is null, the group name stays null and no HLQ is set.
				Properties props = getProperties(project);
				String propertyGroupName = null;
				if(props != null){
					propertyGroupName = props.getProperty("com.ibm.etools.pushable.propertyGroupName"); //$NON-NLS-1$
					props.getProperty("com.ibm.etools.pushable.propertyGroupDesc"); //$NON-NLS-1$
				}
				// For a project the field after the path is the host system name, and the id and
				// name fields read below come after it.
				if(matcher.find() && matcher.start() < line.length()){
					String systemName = matcher.group(1);
					((LocalPushableProject)resourceModel).setHost(systemName);

					//attempt to make a remote property group and associate it with the project
					IPropertyGroupContainer container = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer(systemName);
					IPropertyGroup pg = null;
					// With no property group container for the host, the host is still recorded
					// but no property group is associated.
					if(container != null){
						//look for a remote property group
						pg = PropertyUtils.findPropertyGroup(container, PropertyUtils.getRemoteGroupName(propertyGroupName, systemName));
						if(pg == null){  //if no remote group found, attempt to create one
							LogUtil.log(1, "PushableParser#parseLine() - No remote property group named " + propertyGroupName + " found for " +
									project.getName() + ".  Attempting to create and associate one." , "com.ibm.ftt.properties");
							
							pg = PropertyUtils.createRemoteGroup(project, systemName);
						}
						
						//associate the property group with the resource
						try {
							// A failure to associate the group is logged and parsing carries on.
							LocalPropertyGroupManager.getLocalPropertyGroupManager().setCurrentPropertyGroup(resource, pg);
						} catch (IllegalResourceException e) {
							LogUtil.log(4, "PushableParser:parseLine# Illegal resource exception when trying to associate property group for project: " + resource.getName(), "com.ibm.ftt.properties", e);
						} 
					}					
					
					// HLQ is applied only when a host field is present.
					if(props != null){
						String value = props.getProperty("com.ibm.etools.pushable.HLQ"); //$NON-NLS-1$
						if (value != null) {
							((LocalPushableProject)resourceModel).setHLQ(value);
						}
					}
				}
			}else{
				// Everything other than the project, folders included, becomes a plain resource
				// entry.
				resourceModel = modelFactory.eINSTANCE.createLocalPushableResource();
			}
			resourceModel.setResource(resource);
			if(matcher.find() && matcher.start() < line.length()){
				String id = matcher.group(1);
				// An empty id field, as in 'a.cbl||Prog', leaves the id unset while the name Prog
				// is still read.
				if(id != null && !id.equals("")){
					resourceModel.setId(id);
				}
				if(matcher.find() && matcher.start() < line.length()){
					resourceModel.setName(matcher.group(1));
				}
			}
			return resourceModel;
		}
		
		// Only reached for an empty line; the marker flags it at lineNumber in the mapping file.
		IMarker marker = mappingFile.createMarker(IMarker.PROBLEM);
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		marker.setAttribute(IMarker.MESSAGE, PushableNLS.bind(PushableNLS.ERROR_MAP_FORMAT, line.substring(matcher.start())));
		marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
		return null;
	}
	
	/**
	 * Makes mergeTo's subtree match mergeFrom's. Ids and names are copied when both nodes have the
	 * same resource and class, and children present in both are merged recursively. Children
	 * missing from mergeFrom are removed, and children present only in mergeFrom are added as
	 * clones.
	 */
	public static void merge(LocalPushableResource mergeTo, LocalPushableResource mergeFrom){
		if(mergeTo.getResource().equals(mergeFrom.getResource()) &&
			mergeTo.getClass().equals(mergeFrom.getClass())){
			performMerge(mergeTo, mergeFrom);
		}
	
		if(mergeTo instanceof LocalPushableContainer){
			LocalPushableContainer mergeToContainer = (LocalPushableContainer) mergeTo;
			LocalPushableContainer mergeFromContainer = (LocalPushableContainer) mergeFrom;
			for(int i = 0; i < mergeToContainer.getChildren().size(); i++){
				boolean found = false;
				LocalPushableResource mergeToChild = (LocalPushableResource) mergeToContainer.getChildren().get(i);
				for(int j = 0; j < mergeFromContainer.getChildren().size(); j++){
					LocalPushableResource mergeFromChild = (LocalPushableResource) mergeFromContainer.getChildren().get(j);
					if(mergeToChild.getResource().equals(mergeFromChild.getResource())){
						found = true;
						merge(mergeToChild, mergeFromChild);
					}
				}
				if(!found){
					// Decrementing i keeps the loop on the element that shifted into the removed
					// slot.
					mergeToContainer.getChildren().remove(i--);
				}
			}
			for(int j = 0; j < mergeFromContainer.getChildren().size(); j++){
				boolean found = false;
				LocalPushableResource mergeFromChild = (LocalPushableResource) mergeFromContainer.getChildren().get(j);
				for(int i = 0; i < mergeToContainer.getChildren().size(); i++){
					LocalPushableResource mergeToChild = (LocalPushableResource) mergeToContainer.getChildren().get(i);
					if(mergeToChild.getResource().equals(mergeFromChild.getResource())){
						found = true;
						break;
					}
				}
				if(!found){
					mergeToContainer.getChildren().add(mergeFromChild.clone());
				}
			}
		}
	}
	
	/**
	 * Walks the existing tree depth first without recursion: childrenStack holds the child list
	 * being scanned at each level and indexStack the next index in it. A mapped node takes its
	 * values from its map entry, which is then consumed. An unmapped node whose resource still
	 * exists loses its id and name, and one whose resource is gone is removed from the tree and
	 * the validator.
	 */
	public static void merge(LocalPushableProject project, Map map){
		Stack<EList> childrenStack = new Stack<EList>();
		Stack<Integer> indexStack = new Stack<Integer>();
		childrenStack.push(project.getChildren());
		indexStack.push(Integer.valueOf(0));
		if(map.containsKey(project.getResource())){
			performMerge(project, (LocalPushableResource)map.get(project.getResource()));
			map.remove(project.getResource());
		}
		while(!childrenStack.isEmpty()){
			while(indexStack.lastElement() < childrenStack.lastElement().size()){
				LocalPushableResource res = (LocalPushableResource) childrenStack.lastElement().get(indexStack.lastElement().intValue());
				// The index is advanced before the node is handled, so the resume position is
				// already saved when the walk descends into a container.
				indexStack.push(Integer.valueOf(indexStack.pop().intValue() + 1));
				if(map.containsKey(res.getResource())){
					LocalPushableResource mergingResource = (LocalPushableResource) map.get(res.getResource());
					performMerge(res, mergingResource);
					map.remove(res.getResource());
				}else{
					if(res.getResource().exists()){
						res.unsetId();
						res.unsetName();
					}else{
						res.getParent().getChildren().remove(res);
						try {
							((LocalPushableProjectImpl) project).getValidator().removeLocalPushableResource(res);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
				}
				// To descend, push the container's child list with index 0 and leave the inner
				// loop; this level resumes from its saved index once that list is finished.
				if(res instanceof LocalPushableContainer){
					indexStack.push(Integer.valueOf(0));
					childrenStack.push(((LocalPushableContainer) res).getChildren());
					break;
				}
			}
			// A level is popped only when its list is exhausted; an empty container just pushed is
			// popped at once here.
			if(indexStack.lastElement() >= childrenStack.lastElement().size()){
				indexStack.pop();
				childrenStack.pop();
			}
		}
		// Remaining keys have a mapping line but no tree node. Missing ancestors are collected
		// bottom up until one with a node is found, then created top down. Example: for
		// src/x/a.cbl when only the project has a node, resVector becomes [src/x, src], containers
		// src then src/x are created, and the entry goes under src/x.
		for(Iterator keys = map.keySet().iterator(); keys.hasNext();){
			IResource resource = (IResource) keys.next();
			IResource resourceTemp = resource.getParent();
			LocalPushableResource res = project.findPushableResource(resourceTemp);
			Vector<IResource> resVector = new Vector<IResource>();
			while(res == null){
				resVector.add(resourceTemp);
				resourceTemp = resourceTemp.getParent();
				res = project.findPushableResource(resourceTemp);
			}
			for (int i = resVector.size() - 1; i >= 0; i--) {
				LocalPushableContainer tempContainer = modelFactory.eINSTANCE
						.createLocalPushableContainer();
				tempContainer.setResource(resVector.get(i));
				((LocalPushableContainer) res).getChildren().add(tempContainer);
				res = tempContainer;
			}
			((LocalPushableContainer)res).getChildren().add(map.get(resource));
		}
	}
	
	/**
	 * Makes mergeTo mirror mergeFrom's id and name, unsetting either when mergeFrom leaves it
	 * unset; host and HLQ are copied only when both sides are projects.
	 */
	protected static void performMerge(LocalPushableResource mergeTo, LocalPushableResource mergeFrom){
		if(mergeFrom.isSetId()){
			mergeTo.setId(mergeFrom.getId());
		}else{
			mergeTo.unsetId();
		}
		if(mergeFrom.isSetName()){
			mergeTo.setName(mergeFrom.getName());
		}else{
			mergeTo.unsetName();
		}
		if((mergeTo instanceof LocalPushableProject) && (mergeFrom instanceof LocalPushableProject)){
			((LocalPushableProject)mergeTo).setHost(((LocalPushableProject)mergeFrom).getHost());
			((LocalPushableProject)mergeTo).setHLQ(((LocalPushableProject)mergeFrom).getHLQ());
		}
		LocalPushableResource current = mergeTo;
		while(current != null && !(current instanceof LocalPushableProjectImpl)){
			current = current.getParent();
		}
	}

	/**
	 * Returns null when the project's properties cannot be read; each kind of failure is logged
	 * with the project name and not rethrown.
	 */
	protected static Properties getProperties(IProject project) {
		Properties props = null;
		
		try {
			props = PropertyUtils.readProperties(project);
		} catch (InvalidPropertiesFormatException e) {
			LogUtil.log(4, "PushableParser#getProperties - InvalidPropertiesFormat exception when creating property group for project: " + project.getName(), "com.ibm.ftt.properties", e);
		} catch (FileNotFoundException e) {
			LogUtil.log(4, "PushableParser#getProperties - Unable to read the properties file while creating property group for project: " + project.getName(), "com.ibm.ftt.properties", e);
		} catch (IOException e) {
			LogUtil.log(4, "PushableParser#getProperties - IOException when creating property group for project: " + project.getName(), "com.ibm.ftt.properties", e);
		}	
		
		return props;
	}
}
