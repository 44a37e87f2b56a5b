/*
 * Reconciles line breakpoints between the Eclipse breakpoint manager and the Firebug side, which
 * it reaches through a CrossfireThread. Both sides are reduced to LineBreakpointRep entries keyed
 * by URL and line. initializeBreakpoints() copies Firebug breakpoints into Eclipse and sets the
 * initialized flag, initializeBreakpoints(href) sends one file's Eclipse breakpoints to Firebug,
 * and syncBreakpoints makes the Eclipse set match Firebug's list. Breakpoints created in Eclipse
 * here get a handle ending in "_crossfire" so the breakpoint listener does not echo them back.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.UrlsToFileTree;
import com.ibm.etools.webtools.debug.remote.objects.Breakpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.wst.jsdt.debug.core.model.JavaScriptDebugModel;

public class CrossfireBreakpointsManager {
	
	private static boolean debug()
	{
		if((CrossfireJSDIPlugin.getDefault() != null) && 
				CrossfireJSDIPlugin.getDefault().isDebugging())
		{
			if(Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set only by the no-argument initializeBreakpoints; the breakpoint listener checks it so the
	 * setup sequence runs once.
	 */
	private boolean hasInitialized = false;
	private CrossfireThread thread;
	/**
	 * Files whose Eclipse breakpoints have already been sent to Firebug.
	 */
	private Set<IFile> initializedFiles = new HashSet<IFile>();
	
	public CrossfireBreakpointsManager(CrossfireThread thread) {
		this.thread = thread;
	}
	
	public boolean hasInitializedBreakpoints() {
		return hasInitialized;
	}
	
	public void initializeBreakpoints(String href) {
		IBreakpointManager bpMan = DebugPlugin.getDefault().getBreakpointManager();
		UrlsToFileTree urlsToFiles = FireclipsePlugin.getDefault().getUrlsToFileTree();		
		List<LineBreakpointRep> mine = new ArrayList<LineBreakpointRep>();
		List<LineBreakpointRep> toBeSent = new ArrayList<LineBreakpointRep>();
		
		IBreakpoint[] eBps = bpMan.getBreakpoints("org.eclipse.wst.jsdt.debug.model");
		
		IFile file = null;
		try {
			// A URL with no matching workspace file leaves file null; then nothing is sent and
			// nothing is recorded.
			file = urlsToFiles.getIFileForUrl(href);
		} catch (CoreException e1) {
			if(debug()) {
				e1.printStackTrace();
			}
		}
		int line = 0;
		if(file != null) {
			for(IBreakpoint eb : eBps) {
				line = 0;
				try {
					IMarker m = eb.getMarker();
					
					if(file.equals(m.getResource())) {
						line = Integer.parseInt(m.getAttribute("lineNumber").toString());
						// Markers with a line of zero or less are left out.
						if(line > 0) {
							mine.add(new LineBreakpointRep(href, line, file, eb, eb.isEnabled()));
						}
					}
				}
				catch(Exception e) {
					if(debug()) {
						e.printStackTrace();
					}
				}
			}
			for(LineBreakpointRep rep : mine) {
				addFirebugBreakpoint(rep);
			}
			initializedFiles.add(file);
		}
	}
	
	public void initializeBreakpoints() {
		IBreakpointManager bpMan = DebugPlugin.getDefault().getBreakpointManager();
		UrlsToFileTree urlsToFiles = FireclipsePlugin.getDefault().getUrlsToFileTree();		
		List<LineBreakpointRep> mine = new ArrayList<LineBreakpointRep>();
		List<LineBreakpointRep> toBeAdded = new ArrayList<LineBreakpointRep>();
		List<LineBreakpointRep> toBeSent = new ArrayList<LineBreakpointRep>(mine);
		
		Breakpoint[] fBps = thread.getContext().getCommands().getBreakpoints();
		if(fBps != null) {
		    for (Breakpoint fb : fBps) {
	    		LineBreakpointRep rep = new LineBreakpointRep(fb.getTarget(), (int)fb.getLine(), (int)fb.getHandle(), fb.isEnabled());
		    	// mine is never filled in this method, so every Firebug breakpoint goes into
		    	// toBeAdded and is created in Eclipse.
		    	if(mine.contains(rep)) {
		    		toBeSent.remove(rep);
		    	} else {
		    		toBeAdded.add(rep);
		    	}
		    }
		}
	    
	    // add Firebug's breakpoints to Eclipse
	    for(LineBreakpointRep rep : toBeAdded) {
	    	addJSDILineBreakpoint(rep);
	    }
	    
		// Set even when Firebug returned no breakpoints, so the listener does not repeat this
		// step.
		hasInitialized = true;
	}
	
	public void syncBreakpoints() {
		
		IBreakpointManager bpMan = DebugPlugin.getDefault().getBreakpointManager();
		UrlsToFileTree urlsToFiles = FireclipsePlugin.getDefault().getUrlsToFileTree();
		List<LineBreakpointRep> mine = new ArrayList<LineBreakpointRep>();
		List<LineBreakpointRep> toBeAdded = new ArrayList<LineBreakpointRep>();
		
		IBreakpoint[] eBps = bpMan.getBreakpoints("org.eclipse.wst.jsdt.debug.model");

		if(debug()) {
			System.out.println("sync breakpoints " + eBps.length + " eclipse breakpoints");
		}

		String url = "";
		int line = 0;
		// Eclipse breakpoints whose URL or line cannot be read are skipped, so they can be neither
		// matched nor removed.
		for(IBreakpoint eb : eBps) {
			url = "";
			line = 0;
			try {
				IMarker m = eb.getMarker();
				IFile file = (IFile)m.getResource();
				url = urlsToFiles.getUrlForIFile(file);
				line = Integer.parseInt(m.getAttribute("lineNumber").toString());
				if(line > 0) {
					mine.add(new LineBreakpointRep(url, line, file, eb, eb.isEnabled()));
				}
			}
			catch(Exception e) {
				if(debug()) {
					e.printStackTrace();
				}
			}
			
		}
		
		
		// Starts with every collected Eclipse breakpoint. Each one that Firebug also reports is
		// taken out, leaving those Firebug no longer has.
		List<LineBreakpointRep> toBeRemoved = new ArrayList<LineBreakpointRep>(mine);
		Breakpoint[] fBps = thread.getContext().getCommands().getBreakpoints();
	    if(debug()){
	    	System.out.println("sync breakpoints " + (fBps != null? fBps.length : "null") + " firebug breakpoints");
	    }
	    // When Firebug returns null, nothing is removed or added. An empty array instead leads to
	    // removing every collected Eclipse breakpoint.
	    if(fBps != null) {
	    	line = 0;
		    for (Breakpoint fb : fBps) {
		    	line = (int)fb.getLine();
		    	if(line != 0) {
		    		LineBreakpointRep rep = new LineBreakpointRep(fb.getTarget(), line, (int)fb.getHandle(), fb.isEnabled());
			    	if(mine.contains(rep)) {
			    		toBeRemoved.remove(rep);
			    		LineBreakpointRep myRep = mine.get(mine.indexOf(rep));
			    		if(myRep.enabled != rep.enabled) {
			    			try {
			    				myRep.bp.setEnabled(rep.enabled);
			    			} catch (CoreException e) {
			    				if(debug()) {
			    					e.printStackTrace();
			    				}
			    			}
			    		}
			    	} else {
			    		toBeAdded.add(rep);
			    	}
		    	}
		    	
		    }
		
		    for(LineBreakpointRep rep : toBeRemoved) {
		    	try {
		    		// ignoreEclipse is set to true around each change and reset in finally, even
		    		// if the call throws.
		    		thread.ignoreEclipse(true);
		    		removeJSDILineBreakpoint(rep);
		    	} finally {
		    		thread.ignoreEclipse(false);
		    	}
		    	
		    }
		    
		    for(LineBreakpointRep rep : toBeAdded) {
		    	try {
		    		thread.ignoreEclipse(true);
		    		addJSDILineBreakpoint(rep);
		    	} finally {
		    		thread.ignoreEclipse(false);
		    	}
		    	
		    }
	    }
	}
		
	/**
	 * Identifies a breakpoint by URL and line, with its handle and enabled state carried along.
	 * file and bp are set only for entries built from Eclipse breakpoints, whose handle is -1.
	 */
	private class LineBreakpointRep implements Comparable {
		public final String url;
		public final int line;
		public final int handle;
		public final boolean enabled;
		public IResource file = null;
		public IBreakpoint bp = null;
		
		public LineBreakpointRep(String url, int line, int handle, boolean enabled) {
			this.url = url;
			this.line = line;
			this.handle = handle;
			this.enabled = enabled;
		}
		
		public LineBreakpointRep(String url, int line, IResource file, IBreakpoint bp, boolean enabled) {
			this(url, line, -1, enabled);
			this.file = file;
			this.bp = bp;
		}

		/**
		 * Orders by URL text and then by line, for example app.js:3 before app.js:12 before
		 * lib.js:1.
		 */
		public int compareTo(Object o) {
			LineBreakpointRep other = (LineBreakpointRep)o;
			int cmp = this.url.compareTo(other.url);
			if(cmp == 0) {
				if(line == other.line) {
					return 0;
				} else {
					return (line > other.line? 1: -1);
				}
			}
			return cmp;
		}
		
		/**
		 * Matches on URL and line only; the list lookups above (contains, indexOf and remove) rely
		 * on this.
		 */
		public boolean equals(Object o) {
			if(o instanceof LineBreakpointRep) {
				LineBreakpointRep other = (LineBreakpointRep) o;
				if(url.equals(other.url)) {
					if(line == other.line) {
						return true;
					} else {
						return false;
					}
				}
			}
			return false;
		}
	}
	
	public void addJSDILineBreakpoint(LineBreakpointRep rep) {
		try {
			IFile file = (IFile)rep.file;
			int line = rep.line;
			
			if(line > 0){
				// construct from url
				if(file == null) {
					file = FireclipsePlugin.getDefault().getUrlsToFileTree().getIFileForUrl(rep.url);
				}
				
				if(file != null) {
					Map attrs = new HashMap();
					
					attrs.put("org.eclipse.wst.jsdt.debug.core.script_path", file
							.getFullPath().toString());
					// Firebug handle 7 gives ":7_crossfire", the marker that breakpointAdded in
					// the listener uses to skip it.
					attrs.put("org.eclipse.wst.jsdt.debug.core.handle", ':' + Integer.toString(rep.handle) + "_crossfire");
					
					attrs.put("org.eclipse.debug.core.enabled", rep.enabled);

					JavaScriptDebugModel.createLineBreakpoint(file,
							line, -1, -1, attrs, true);
				}
			}
		} catch (CoreException e) {
			if(debug()) {
				e.printStackTrace();
			}
		}
	}

	private void removeJSDILineBreakpoint(LineBreakpointRep rep) {
		// Only entries built from an Eclipse breakpoint have bp set; others are left alone.
		if(rep.bp != null) {
			try {
				rep.bp.delete();
			} catch (CoreException e) {
				if(debug()) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void addFirebugBreakpoint(LineBreakpointRep rep) {
		addFirebugLineBreakpoint(rep.url, rep.line, rep.enabled);
	}
	
	public void addFirebugLineBreakpoint(String url, int line, boolean enabled) {
		// Sends a breakpoint of type "line" for the URL and line with the given enabled state; the
		// remaining arguments are fixed.
		thread.setBreakpoint("line", url, line, 0, enabled, null, 0);
	}
}
