package com.ibm.etools.performance.monitor.core.internal;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Counts file counts and sizes per extension, either for open projects or for the .metadata
 * directory.
 */
public final class WorkspaceStats {

	private static final String Other = "OTHER";
	private final Map<String, StatsLong> _map;
	private final int _totalCount;
	private final long _totalSize;
	
	public WorkspaceStats(boolean metaData) {
		_map = metaData ? calculateMetaData() : calculate();
		int count = 0;
		long size = 0;
		// The totals include the OTHER bucket, so they cover every file that was visited.
		for( StatsLong value : _map.values() ){
			count += value.getCount();
			size += value.getTotal();
		}
		_totalCount = count;
		_totalSize = size;
	}

	/**
	 * Calculate all of the statistics in the workspace meta-data. 
	 * This is stored under the .metadata directory
	 * 
	 * @return a map that contains the workspace stats
	 */
	
	private Map<String, StatsLong> calculateMetaData(){
		Map<String, StatsLong> map = new HashMap<String, StatsLong>(100);
		IPath loc = Platform.getLogFileLocation();
		// The .metadata directory is found as the parent of the log file location.
		File metaData = loc.toFile().getParentFile();	// log is directly under the .metadata directory

		processFile(metaData, map);
		
		return postProcess(map);
	}
	
	/**
	 * Calculate all of the statistics in the workspace.
	 * 
	 * @return a map that contains the workspace stats
	 */

	private Map<String, StatsLong> calculate(){
		Map<String, StatsLong> map = new HashMap<String, StatsLong>(100);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		for( IProject project : ws.getRoot().getProjects() ){
			if( ! project.isOpen() ){
				continue;
			}
			IPath path = project.getLocation();
			// A project location may be null, for example for a project that is not on the local
			// file system; such projects are skipped.
			if( path == null ){
				continue;
			}
			processFile(path.toFile(), map);
		}
		
		return postProcess(map);
	}	
	
	/** Do all of the post processing
	 * 
	 * @param map the unprocessed map
	 * @return the post processed map
	 */
	
	private Map<String, StatsLong> postProcess(Map<String, StatsLong> map){
		// get rid of all of the singles and add them to the OTHER category
		StatsLong other = map.remove(Other);
		if( other == null ){
			other = new StatsLong();
		}
		// Put the remaining entries into a new map.
		Map<String, StatsLong> copy = new HashMap<String, StatsLong>(100);
		for( Map.Entry<String, StatsLong> me : map.entrySet() ){
			StatsLong value = me.getValue();
			// Extensions seen only once are folded into OTHER. For example, a single .foo of 10
			// bytes adds one count and 10 bytes to OTHER.
			if( value.getCount() == 1 ){
				other.add(value.getTotal());
			} else {
				copy.put(me.getKey(), value);
			}
		}
		// OTHER is omitted when it is empty, so callers must not expect the key to be present.
		if( other.getCount() > 0 ){
			copy.put(Other, other);
		}
		return copy;
	}

	private void processFile(File file, Map<String, StatsLong> map){
		if( file.isDirectory() ){
			// listFiles returns null on an I/O error or when access is denied; such directories
			// count as empty.
			File[] files = file.listFiles();
			if( files != null ){
				for( File f : files ){
					processFile(f, map);
				}
			}
		} else {
			String ext = getExtension(file);
			StatsLong value = map.get(ext);
			if( value == null ){
				value = new StatsLong();
				map.put(ext, value);
			}
			value.add(file.length());
		}
	}
	
	public int getTotalCount(){
		return _totalCount;
	}
	
	public long getTotalSize(){
		return _totalSize;
	}
	
	public Map<String, StatsLong> getMap(){
		return _map;
	}
	
	private String getExtension(File file){
		String name = file.getName();
		int i = name.lastIndexOf('.');
		if( i == -1 ){
			return Other;
		} else if( i < name.length() -1 ){
			return name.substring(i + 1);
		}
		return Other;
	}
}
