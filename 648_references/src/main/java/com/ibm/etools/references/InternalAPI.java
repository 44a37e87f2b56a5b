/*
 * Serves as a single static gateway that other plugins call to reach the reference indexer's
 * internal services, most methods forwarding to a service singleton, the logger, the search engine
 * or SafeRun. It also holds shared process-wide state: a map of named runnables, the index
 * listener list, the wait strategy and the executor fields. Resource-approval preferences go
 * through a two-level text format, with entries joined by SEPERATOR and fields inside an entry
 * joined by "|%|". Tweaks reads every tuning value once, when that class is first loaded, checking
 * environment variables and system properties before the bundled indexer.settings file.
 */
package com.ibm.etools.references;

import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IErrorListener;
import com.ibm.etools.references.events.IJobCanceledListener;
import com.ibm.etools.references.events.IndexListener;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.InternalToken;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Node;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.IndexerDBLocation;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.management.ErrorRecovery;
import com.ibm.etools.references.internal.management.Link;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.refactoring.ConvertLinksRefactoring;
import com.ibm.etools.references.internal.search.BasicPattern;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.ProviderPerformanceTracker;
import com.ibm.etools.references.internal.services.ReferenceResolverService;
import com.ibm.etools.references.internal.services.ResourceApproverService;
import com.ibm.etools.references.internal.services.SafeRun;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IReferenceStatus;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.services.providers.IProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.osgi.service.runnable.ParameterizedRunnable;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Internal API for other plugins in this package
 */
public class InternalAPI {
	
	/**
	 * Thin indirection over the OSGi platform: bundle lookup goes to FrameworkUtil, compatible
	 * search mode is always off, and the two activation hooks do nothing.
	 */
	public static class Compatibility {
		/**
		 * FrameworkUtil returns null for a class that no bundle loaded, so callers such as
		 * getStateLocation use a null result to detect running outside OSGi.
		 */
		public static Bundle getBundle(Class<?> clazz) {
			return FrameworkUtil.getBundle(clazz);
		}

		public static boolean useCompatibleSearchMode() {
			return false;
		}
		
		public static void preActivate() {}
		public static void postActivate() {}
	}

	
	
	// all hash map access should be non-synchronized
	private static HashMap<String,ParameterizedRunnable> registeredRunnables = new HashMap<String,ParameterizedRunnable>(2,1);
	
	
	
	
	
	
	/**
	 * Joins whole serialized ResourceApprovalEntry records; SEP_PATTERN is the same three
	 * characters escaped for use as a regular expression.
	 */
	public static final String SEPERATOR = "|!|";
	public static final Pattern SEP_PATTERN = Pattern.compile("\\|\\!\\|");
	
	
	
	
	
	
	/**
	 * One resource-approval preference: either a path pattern (type PATH) or an approver reference
	 * (type APPROVER, with approverId set), plus an enabled flag.
	 */
	public static class ResourceApprovalEntry {
		/**
		 * Splits the four fields inside one entry; it must differ from SEPERATOR so that the outer
		 * split never cuts an entry apart.
		 */
		private static String FIELD_SEP = "|%|";
		private static final Pattern FIELD_SEP_PATTERN = Pattern.compile("\\|\\%\\|");
		
		public static final int PATH = 0;
		public static final int APPROVER = 1;
		
		
		public String stringItem = ""; 
		
		
		// when type = APPROVER 
		public String approverId = ""; 
		public int type = PATH;
		public boolean enabled = false;
		
		
		/**
		 * Writes the four fields in a fixed order that deserialize reads back by position, e.g.
		 * "/p/x|%||%|0|%|true" for path "/p/x", no approver, PATH, enabled; a null stringItem
		 * yields "".
		 */
		public String serialize() {
			return stringItem == null ? "" : stringItem + FIELD_SEP + approverId + FIELD_SEP + type+FIELD_SEP+Boolean.toString(enabled);
		}
		
		/**
		 * A single field, i.e. text holding no "|%|", is read as a bare path that is enabled by
		 * default; any other text must carry all four fields in serialize's order.
		 */
		public static ResourceApprovalEntry deserialize(String string) {
			ResourceApprovalEntry item = new ResourceApprovalEntry();
			// Pattern.split keeps empty interior fields, so an empty approverId still leaves type
			// at index 2 and enabled at index 3.
			String[] fields = FIELD_SEP_PATTERN.split(string);
			if (fields.length == 1) {
				item.stringItem = fields[0];
				item.type = PATH;
				item.enabled = true;
			}
			else {
				item.stringItem = fields[0];
				item.approverId = fields[1];
				item.type = Integer.parseInt(fields[2]);
				item.enabled = Boolean.parseBoolean(fields[3]);
			}
			return item;
		}
	}
	
	/**
	 * Returns an empty array for null; otherwise one entry per SEPERATOR-delimited segment, so ""
	 * yields a single entry with an empty stringItem and PATH type.
	 */
	public static ResourceApprovalEntry[] deserializeResourceApprovalPrefs(String stringList) {
		
		if (stringList == null) {
			return new ResourceApprovalEntry[0];
		}
		
		List<ResourceApprovalEntry> items = new ArrayList<InternalAPI.ResourceApprovalEntry>();
		
		// The separator that serializeResourceApprovalPrefs writes after the last entry produces a
		// trailing empty segment, and Pattern.split drops it, so "A|!|B|!|" gives exactly two
		// entries.
		String[] list = SEP_PATTERN.split(stringList);
		
		for (String string : list) {
			items.add(ResourceApprovalEntry.deserialize(string));
		}
		
		return items.toArray(new ResourceApprovalEntry[items.size()]);
	}
	
	
	/**
	 * Appends SEPERATOR after every entry, including the last; a null or empty array gives "",
	 * which reads back as one blank entry rather than none.
	 */
	public static String serializeResourceApprovalPrefs(ResourceApprovalEntry[] stringList) {
		
		if (stringList == null || stringList.length == 0) {
			return "";
		}
		
		StringBuilder builder = new StringBuilder();
		
		for (ResourceApprovalEntry resourceApprovalEntry : stringList) {
			builder.append(resourceApprovalEntry.serialize());
			builder.append(SEPERATOR);
		}
		
		return builder.toString();
	}
	
	
	
	/**
	 * Builds the factory with the internal access token, which callers outside the internal
	 * package cannot supply themselves.
	 */
	public static ReferenceElementFactory getReferenceElementFactory(int linkProviderId, int resolverProviderId, LinkNode<IResource> node) {
		ReferenceElementFactory factory = new ReferenceElementFactory (linkProviderId, resolverProviderId, node, false, InternalToken.TOKEN); 
		return factory;
	}
	
	public static void addRunnable(String id, ParameterizedRunnable r) {
		registeredRunnables.put(id, r);
	}
	
	public static ParameterizedRunnable getRunnable(String id) {
		return registeredRunnables.get(id);
	}
	
	public static void removeRunnable(String id) {
		registeredRunnables.remove(id);
	}
	
	/**
	 * Exactly one of path and node must be given, since the XOR assertion rejects both null and
	 * both set; the link is frozen only after its location is attached.
	 */
	public static void completeLink(IPath path, LinkNode<IResource> node, ILink newLink) {
		Assert.isTrue(path == null ^ node == null, "Both path and node cannot be null"); //$NON-NLS-1$
		if (path != null) {
			((Link)newLink).setPath(path);
		}
		if (node != null) {
			((Link)newLink).setContainer(node);
		}
		((InternalReferenceObject)newLink).freeze();
	}

	public static int getProviderId(IResolvedReference rr) {
		// Only works for internal reference objects; any other IResolvedReference implementation
		// throws ClassCastException here.
		int providerId = ((InternalReferenceObject)rr).getProviderId();
		return providerId;
	}
	
	public static int getLinkProviderId(String id) {
		return LinkDetectorService.getInstance().getProviderId(id);
	}
	
	public static int getResolverProviderId(String id) {
		return ReferenceResolverService.getInstance().getProviderId(id);
	}
	
	public static String getRefResolverId(int providerId) {
		return ReferenceResolverService.getInstance().getRefResolverId(providerId);
	}

	/**
	 * Searches link elements by source path and returns the matches that the default requestor
	 * gathered.
	 */
	public static Set<ILink> getLinksWithPrefixPath(String path, IProgressMonitor monitor) {
		try {
			SearchEngine se;
			// The NOWAIT hint is set before the search engine is obtained and used, and the
			// finally block clears it even when the search throws, so the hint does not stay on
			// for later searches.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			BasicPattern searchPattern = new BasicPattern(path, IndexConstants.BY_SOURCEPATH, IReferenceElement.ElementType.LINK, 1); 
			se = ReferenceManager.getReferenceManager().getSearchEngine(true);
			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			se.search(searchPattern, null, requestor, monitor);
			return requestor.getMatches();
		}
		finally {
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
		}
	}
	
	/**
	 * A pending addition or removal of a link; kind is ADD or REMOVE, and modelinstanceref is
	 * optional.
	 */
	public static class LinkDelta {
		public static final int ADD = 1;
		public static final int REMOVE = 2;
		
		public LinkDelta() {
		}
		public ILink link;
		public String modelinstanceref;
		public int kind;
		
		/**
		 * Builds e.g. "ADD L[<link>] MIR[ref]"; a kind other than ADD or REMOVE leaves the prefix
		 * empty, and a null modelinstanceref prints as "null".
		 */
		public String toString() {
			String rval = ""; //$NON-NLS-1$
			if (kind == ADD) rval += "ADD"; //$NON-NLS-1$
			if (kind == REMOVE) rval += "REMOVE"; //$NON-NLS-1$
			rval += " L["; //$NON-NLS-1$
			rval += link.toString();
			rval += "] MIR["; //$NON-NLS-1$
			rval += modelinstanceref;
			rval += "]"; //$NON-NLS-1$
			return rval;
		}
	}
	
	/**
	 * Leaves modelinstanceref null, so toString shows "MIR[null]" for deltas made here.
	 */
	public static LinkDelta newLinkDelta(ILink link, int kind) {
		LinkDelta d = new LinkDelta();
		d.link = link;
		d.kind = kind;
		
		return d;
	}
	
	public static void printExtensionStats(PrintStream writer) {
		ProviderPerformanceTracker.print(writer);
	}
	
	public static void clearExtensionPerfStats() {
		ProviderPerformanceTracker.reset();
	}

	
	/**
	 * Overwrites the name, context text and range, link text and range, and endpoint flag on an
	 * internal Link in place; the object must be a Link or the cast fails.
	 */
	public static void updateLink(ILink linkObject, 
			String linkType,
			String name, 
			String contextText, TextRange contextLocation, 
			String text, TextRange location,
			
			boolean isEndpoint) {
		Link l = ((Link)linkObject);
		
		l.setName(name);
		l.setContextText(contextText);
		l.setContextLocation(contextLocation);
		l.setText(text);
		l.setLocation(location);
		l.setEndpoint(isEndpoint);
	}
	
	
	/**
	 * Wraps the link-conversion processor in a standard LTK rename refactoring, so it runs through
	 * the usual rename checks and change creation.
	 */
	public static Refactoring getConvertRefactoring(String oldPath,  Object newLink) {
			return new RenameRefactoring(new ConvertLinksRefactoring(oldPath, newLink));
	}
	
	public static void addLogListener(ILogListener listener) {
		Logger.addLogListener(listener);
	}
	
	public static void removeLogListener(ILogListener listener) {
		Logger.removeLogListener(listener);
	}
	
	public static List<Logger.Category> getDebug() {
		return Arrays.asList(Logger.Category.values());
	}
	
	/**
	 * Scans the logger categories for one whose option string equals keyOption and returns its
	 * state from the first match; an unknown option gives false.
	 */
	public static boolean isEnabled(String keyOption) {
		for (Logger.Category o : Logger.Category.values()) {
			if (keyOption.equals(o.getOption())) {
				return Logger.isEnabled(o);
			}
		}
		return false;
	}
	
	/**
	 * Unlike isEnabled, the loop does not stop at the first match, so every category sharing that
	 * option string is updated.
	 */
	public static void setDebugOptionEnabled(String keyOption, boolean enabled) {
		for (Logger.Category o : Logger.Category.values()) {
			if (keyOption.equals(o.getOption())) {
				Logger.setDebugOptionEnabled(o, enabled);
			}
		}
	}
	
	public static void setDebugOptionString(String keyOption, String value) {
		for (Logger.Category o : Logger.Category.values()) {
			if (keyOption.equals(o.getOption())) {
				Logger.setDebugOptionString(o, value);
			}
		}
	}
	
	public static final int doubleUnsignedShortToInt(int b1, int b2) {
		return ByteUtils.doubleUnsignedShortToInt(b1, b2);
	}
	
	public static List<String> getApproversIds() {
		return ResourceApproverService.getInstance().getTypeIds();
	}
	
	public static String getApproverName(String id) {
		return ResourceApproverService.getInstance().getName(id);
		
	}
	
	public static String getApproverDescription(String id) {
		return ResourceApproverService.getInstance().getDescription(id);
	}

	/** Wraps a relative path without wildcards in '*' so it matches anywhere */
	public static String getStringMatterText(String path) {
		String actualSearchString = path;
		if (path.startsWith("/")) { //$NON-NLS-1$
			actualSearchString = path;
		}
		else if (path.indexOf('*') == -1) {
			actualSearchString = "*" + actualSearchString + "*"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return actualSearchString;
	}
	
	public static IProvider getProviderById(int Id) {
		return Service.getProviderByTypeId(Id);
	}
	
	
	/**
	 * Reads every tuning value exactly once, in the static block, when the class is first used;
	 * later changes to properties or environment have no effect until the next launch.
	 */
	public static class Tweaks {
		
		/**
		 * Cache of indexer.settings; it is declared above the static block because Java runs
		 * static initializers in text order and getDefault needs it during that block.
		 */
		private static Properties p = new Properties();
		
		static {
			// The fields assigned here are declared further down without initializers; giving one
			// of them an initializer would overwrite this value, because that initializer would
			// run after the block.
			SHOULD_TRACK_EXTENSION_PERFORMANCE = getBoolean("com.ibm.etools.references.shouldTrackExtensionPerformance"); //$NON-NLS-1$
			ENABLE_THREAD_PRIORITIES = getBoolean("com.ibm.etools.references.enableThreadPriorities"); //$NON-NLS-1$
			ALWAYS_CLEAR_DB = getBoolean("com.ibm.etools.references.alwaysClear"); //$NON-NLS-1$
			IS_SUSPENDED = getBoolean("com.ibm.etools.references.suspendAll"); //$NON-NLS-1$
			SHOULD_DISPLAY_DEBUG_DIALOG = getBoolean("com.ibm.etools.references.enableDebugDialog"); //$NON-NLS-1$
			SHOULD_USE_MAPPED_BUFFER = getBoolean("com.ibm.etools.references.enableMappedByteBuffer"); //$NON-NLS-1$
			SHOULD_USE_SNAPSHOT = getBoolean("com.ibm.etools.references.shouldUseSnapshot"); //$NON-NLS-1$
	
			
			WAIT_TIME = getInt("com.ibm.etools.references.waitTime"); //$NON-NLS-1$
			
				
			INDEX_OVERFLOW_CACHE_SIZE = getInt("com.ibm.etools.references.overflowIndexCacheSize"); //$NON-NLS-1$
			INDEX_CACHE_SIZE = getInt("com.ibm.etools.references.indexCacheSize"); //$NON-NLS-1$
			DB_CACHE_SIZE = getInt("com.ibm.etools.references.dbCacheSize"); //$NON-NLS-1$
			STRINGDB_CACHE_SIZE = getInt("com.ibm.etools.references.stringdbCacheSize"); //$NON-NLS-1$
			RESOLVER_CACHE_SIZE = getInt("com.ibm.etools.references.resolverCacheSize"); //$NON-NLS-1$
			
			
			INDEX_MIN_THRESHOLD = getInt("com.ibm.etools.references.minThresholdSize"); //$NON-NLS-1$
			INDEX_MAX_THRESHOLD = getInt("com.ibm.etools.references.maxThresholdSize"); //$NON-NLS-1$
			INDEX_MAX_DBSIZE_THRESHOLD = getInt("com.ibm.etools.references.maxInMemoryDBSize"); //$NON-NLS-1$
			
			SHOULD_USE_IN_MEMORY_INDEX = getBoolean("com.ibm.etools.references.enableInMemoryIndex"); //$NON-NLS-1$
			SHOULD_INDEX_HTML_ID_ATTRIBUTE = getBoolean("com.ibm.etools.references.enableIndexHTMLIDAttribute"); //$NON-NLS-1$
			SHOULD_FLUSH_CACHE_AFTER_INDEX = getBoolean("com.ibm.etools.references.shouldFlushCacheAfterIndex"); //$NON-NLS-1$
			SHOULD_MARKERS_AVOID_ROOT = getBoolean("com.ibm.etools.references.shouldMarkersAvoidRoot"); //$NON-NLS-1$
			SHOULD_INCLUDE_TIME_IN_TRACE = getBoolean("com.ibm.etools.references.includeTimeInTrace"); //$NON-NLS-1$
			USE_INDEX_STRINGPOOL = getBoolean("com.ibm.etools.references.useIndexStringPool"); //$NON-NLS-1$
			
			USE_LEVEL_TWO_CACHE = getBoolean("com.ibm.etools.references.useLevelTwoCache"); //$NON-NLS-1$
			
			SHOULD_AVOID_OTHER_JOBS = getBoolean("com.ibm.etools.references.avoidOtherJobs"); //$NON-NLS-1$
			SHOULD_FLUSH_CACHE_DURING_AVOIDJOBS = getBoolean("com.ibm.etools.references.shouldFlushCacheDuringAvoidJobs"); //$NON-NLS-1$
			SHOULD_CREATE_MARKERS = getBoolean("com.ibm.etools.references.shouldCreateMarkers"); //$NON-NLS-1$
				
			DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE = Logger.Mode.getMode(getProperty("com.ibm.etools.references.developmentErrorCheckLogMessagesMode")); //$NON-NLS-1$
			
			INDEX_RATE_LIMIT_BACKGROUND = getInt("com.ibm.etools.references.rateLimitBackground"); //$NON-NLS-1$
			INDEX_RATE_LIMIT_FOREGROUND = getInt("com.ibm.etools.references.rateLimitForeground"); //$NON-NLS-1$
			
			SCHEDULER_MIN_SIZE_BEFORE_INDEX = getInt("com.ibm.etools.references.schedulerMinSize"); //$NON-NLS-1$
			// This key is passed as written and is looked up by the same override-then-default
			// path as the others.
			SCHEDULER_MIN_SIZE_BEFORE_INDEX_MAX_WAIT = getInt ("com.ibm.etools.schedulerMinSizeMaxWait"); //$NON-NLS-1$
			
			INDEX_BRANCHES = getInt("com.ibm.etools.references.indexDefaultBranches"); //$NON-NLS-1$
			INDEX_NODES_PER_EXTENT = getInt("com.ibm.etools.references.indexNodesPerExtent"); //$NON-NLS-1$
			WRITEBACKDELAY = getInt("com.ibm.etools.references.writeBackDelay"); //$NON-NLS-1$ 
			MARKERS_SCHEDULE_DELAY = getInt("com.ibm.etools.references.markersScheduleDelay"); //$NON-NLS-1$

			PROCESSOR_SHUTDOWN_TIMEOUT = getInt("com.ibm.etools.references.processorShutdownTimeout"); //$NON-NLS-1$
			THREADS_SHUTDOWN_TIMEOUT = getInt("com.ibm.etools.references.threadsShutdownTimeout"); //$NON-NLS-1$
			OVERALL_SHUTDOWN_TIMEOUT = getInt("com.ibm.etools.references.overallShutdownTimeout"); //$NON-NLS-1$
			
			CACHED_THREAD_MIN_THREADS = getInt("com.ibm.etools.references.cachedMinThread"); //$NON-NLS-1$
			CACHED_THREAD_MAX_THREADS = getInt("com.ibm.etools.references.cachedMaxThread"); //$NON-NLS-1$
			CACHED_THREAD_KEEPALIVE = getInt("com.ibm.etools.references.cachedThreadKeepAlive"); //$NON-NLS-1$
			
			SCHEDULED_THREAD_MAX_THREADS = getInt("com.ibm.etools.references.schedulerMaxThread"); //$NON-NLS-1$
			SCHEDULED_THREAD_KEEPALIVE = getInt("com.ibm.etools.references.schedulerKeepAlive"); //$NON-NLS-1$
			
			ERROR_RECOVERY_STYLE = getInt("com.ibm.etools.references.errorRecoveryStyle"); //$NON-NLS-1$
			
			AVOID_OTHERS_INTERVAL = getInt("com.ibm.etools.references.avoidOtherInterval"); //$NON-NLS-1$
			TIME_DELAY_INTERVAL = getInt("com.ibm.etools.references.timeDelayInterval"); //$NON-NLS-1$
		}
		/**
		 * Lookup order: environment variable, then system property, then both again with '.'
		 * replaced by '_', e.g. "com_ibm_etools_references_waitTime" for shells that reject dots;
		 * null when none is set.
		 */
		private static String getSystemProperty(String key) {
			String s = System.getenv(key);
			
			if (s == null) {
				s = System.getProperty(key);
			}
			
			
			if (s == null) {
				String noPeriodsProp = key.replace(".", "_"); //$NON-NLS-1$ //$NON-NLS-2$
				
				s = System.getenv(noPeriodsProp);
				
				if (s == null) {
					s = System.getProperty(noPeriodsProp);
				}
			}
			
			return s;
		}
		/**
		 * Prints a line for each overridden value so a run shows which tweaks differ from the
		 * settings file; without an override it returns the file's value, which may be null.
		 */
		private static String getProperty(String key) {
			
			String val = getSystemProperty(key);
			
			if (val != null) {
				System.out.println("Indexer tweak: "+key+"="+val); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			return (val != null) ? val : getDefault(key);
		}
		
		/**
		 * Returns the value from indexer.settings, or null when the file or key is missing; load
		 * failures are printed and do not propagate.
		 */
		private static String getDefault(String key) {
			
			
			if (!Platform.isRunning()) {
				// outside the platform: look for the settings file above the class location
				
				URL l = InternalAPI.class.getResource(""); //$NON-NLS-1$
				
				if (l != null) {
					if (p.isEmpty()) {
						try {
							File f = new File (l.toURI());
							String name = f.getName();
							while (name != null && !"com.ibm.etools.references".equals(name)) { //$NON-NLS-1$
								f = f.getParentFile();
								if (f != null) name = f.getName();
								else name = null;
							}
							f = new File(f, File.separator+"indexer.settings"); //$NON-NLS-1$
							FileInputStream ins = new FileInputStream(f);
							p.load(ins);
							ins.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			else {
				// Inside a running platform the settings file is read from the bundle root, and
				// this branch loads it again on each call.
				Bundle b = Compatibility.getBundle(InternalAPI.class);
				URL propfile = b.getEntry("indexer.settings"); //$NON-NLS-1$
			
				try {
					InputStream ins = propfile.openStream();
					p.load(ins);
					ins.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String val = p.getProperty(key);
			
			return val;
		}
		
		/**
		 * An override is parsed with Boolean.parseBoolean, so any text other than a
		 * case-insensitive "true" gives false; a missing default gives false too, because
		 * parseBoolean(null) is false.
		 */
		private static boolean getBoolean(String key) {
			
			String val = getSystemProperty(key);
			
			if (val != null) {
				System.out.println("Indexer tweak: "+key+"="+Boolean.parseBoolean(val)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			return (val != null) ? Boolean.parseBoolean(val) : Boolean.parseBoolean(getDefault(key));
		}
		
		/**
		 * Uses the override if it parses; an unparsable override falls back to the default; a
		 * missing or unparsable default gives 0, since Integer.parseInt(null) throws
		 * NumberFormatException. Example: waitTime=abc in the environment uses the settings-file
		 * value.
		 */
		private static int getInt(String key) {
			
			String val = getSystemProperty(key);
			
			int rval = 0;
			
			
			if (val != null) {
				try {
					rval = Integer.parseInt(val);
					System.out.println("Indexer tweak: "+key+"="+rval); //$NON-NLS-1$ //$NON-NLS-2$
				}
				catch (NumberFormatException e) {
					try {
						rval = Integer.parseInt(getDefault(key));
					} catch (NumberFormatException e1) {
						Exception n = new Exception(NLS.bind("Exception during parse of default value for key \''{0}\'' value was \''{1}\''. Using 0 instead", key, val), e1); //$NON-NLS-1$
						n.printStackTrace();
						rval = 0;
					}
				}
			}
			else {
				try {
					rval = Integer.parseInt(getDefault(key));
				} catch (NumberFormatException e1) {
					Exception n = new Exception(NLS.bind("Exception during parse of default value for key \''{0}\'' value was \''{1}\''. Using 0 instead", key, val), e1); //$NON-NLS-1$
					n.printStackTrace();
					rval = 0;
				}
			}
			
			return rval;
		}
		
		public static boolean ENABLE_THREAD_PRIORITIES;
		public static boolean ALWAYS_CLEAR_DB;
		public static boolean IS_SUSPENDED;
		public static boolean SHOULD_DISPLAY_DEBUG_DIALOG;
		public static boolean SHOULD_USE_MAPPED_BUFFER;
		public static boolean SHOULD_USE_IN_MEMORY_INDEX;
		public static boolean SHOULD_FLUSH_CACHE_AFTER_INDEX;
		public static boolean SHOULD_INDEX_HTML_ID_ATTRIBUTE;
		public static boolean SHOULD_MARKERS_AVOID_ROOT;
		public static boolean SHOULD_TRACK_EXTENSION_PERFORMANCE;
		public static boolean SHOULD_INCLUDE_TIME_IN_TRACE;
		public static int WRITEBACKDELAY;
		public static int INDEX_BRANCHES;
		public static int INDEX_NODES_PER_EXTENT;
		public static int WAIT_TIME;
		public static int INDEX_OVERFLOW_CACHE_SIZE;
		public static int INDEX_CACHE_SIZE;
		public static int DB_CACHE_SIZE;
		public static int STRINGDB_CACHE_SIZE;
		public static int RESOLVER_CACHE_SIZE;
		
		public static int INDEX_MIN_THRESHOLD;
		public static int INDEX_MAX_THRESHOLD;
		public static int INDEX_MAX_DBSIZE_THRESHOLD;
		public static int INDEX_RATE_LIMIT_BACKGROUND;
		public static int INDEX_RATE_LIMIT_FOREGROUND;
		
		public static int SCHEDULER_MIN_SIZE_BEFORE_INDEX_MAX_WAIT;
		public static int SCHEDULER_MIN_SIZE_BEFORE_INDEX;
		
		public static int CACHED_THREAD_MIN_THREADS;
		public static int CACHED_THREAD_MAX_THREADS;
		public static int CACHED_THREAD_KEEPALIVE;
		
		public static int SCHEDULED_THREAD_MAX_THREADS;
		public static int SCHEDULED_THREAD_KEEPALIVE;
		
		public static int ERROR_RECOVERY_STYLE;
		/**
		 * Possible values of ERROR_RECOVERY_STYLE, which comes from the errorRecoveryStyle key and
		 * is 0 when that key is unset or invalid.
		 */
		public static final int RECOVERY_STYLE_NORMAL = 0;
		public static int RECOVERY_STYLE_NOAUTO = 1;
		
		public static int MARKERS_SCHEDULE_DELAY;
		public static int PROCESSOR_SHUTDOWN_TIMEOUT;
		public static int THREADS_SHUTDOWN_TIMEOUT;
		public static int OVERALL_SHUTDOWN_TIMEOUT;
		public static int AVOID_OTHERS_INTERVAL;
		public static int TIME_DELAY_INTERVAL;
		
		/**
		 * Not read in the static block, so it starts false.
		 */
		public static boolean ENABLE_DEBUG_OVERRIDE;

		public static boolean SHOULD_USE_SNAPSHOT;
		public static boolean USE_INDEX_STRINGPOOL;
		public static boolean SHOULD_AVOID_OTHER_JOBS;
		public static boolean SHOULD_FLUSH_CACHE_DURING_AVOIDJOBS;
		public static boolean SHOULD_CREATE_MARKERS;
		public static boolean USE_LEVEL_TWO_CACHE;

		
		public static Logger.Mode DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE;
		
	}
	
	/**
	 * Exposes every public field of Tweaks, including the recovery-style values, for reflective
	 * display or editing; Class.getFields gives no fixed order.
	 */
	public static List<Field> getTweaks() {
		return Arrays.asList(Tweaks.class.getFields());
	}
	
	
	/**
	 * Subclasses implement run; the three overrides defer unchanged to
	 * SafeRun.IRunnableWithResult.
	 */
	public static abstract class InternalRunnableWithResult<T> extends SafeRun.IRunnableWithResult<T> {
		
		abstract public T run() throws Exception;
		
		protected String getFriendlyMsg(Object delegateCode) {
			return super.getFriendlyMsg(delegateCode);
		}
		protected String getPluginId(Object delegateCode) {
			return super.getPluginId(delegateCode);
		}
		public void handleException(Object code, Throwable e) {
			super.handleException(code, e);
		}
	}

	/**
	 * Forwards to SafeRun.run with the given delegate code and returns its result.
	 */
	public static <T> T run(Object delegateCode, InternalRunnableWithResult<T> runnable) {
		return SafeRun.run(delegateCode, runnable);
	}
	
	/**
	 * Internal-only operations on the reference manager: listener registration, cache and database
	 * diagnostics, marker handling, link-delta processing and readiness control.
	 */
	public static interface InternalReferenceManagerAccess {
		void add(IErrorListener listener);
		
		void add(IJobCanceledListener listener);
		
		
		void remove(IErrorListener listener);
		
		void remove(IJobCanceledListener listener);
		
		
		void injectLink(ILink newLink);
		
		void storeValue(String bundleId, String key, String value);
		
		void clearValue(String bundleId, String key);
		
		String readValue(String bundleId, String key, IProgressMonitor monitor);
		
		void flushCaches(); 
		
		void printStats(PrintStream writer);
		
		void resetCacheStats();
		
		void drainCaches(boolean saveIndexer);
		
		void printDatabase(PrintStream writer);
		
		void printStringDatabase(PrintStream writer);
		
		void printStringIndex(PrintStream writer);
		
		void printIndex(File sFile, PrintStream writer, boolean includeDupe); 
		
		IReferenceElement getElement(int elementId);
		
		List<File> getIndexes();
		 
		Object getTree(File index);
		
		LinkDelta getQueuedLinkDelta(ILink link);
		 
		void setExternalReadiness(boolean processUpdateEvents);
		
		void waitForExternalReadiness();
		
		void waitForMarkerJob();
		
		void resetManager(IProgressMonitor monitor) ;
		
		DBStatistic[] getStatistics(IProgressMonitor monitor);
		
		Object getObject(int rit);
		
		Object getString(int st);
		
		public void registerAnnotationModelDocumentProvider(AbstractAnnotationModelDocumentProvider docModelProvider);
		
		void boostPriority();
		
		void createMarkersFor(List<BrokenReference> referencesToCreate);

		void processLinkDeltas(List<LinkDelta> linkDeltas);
		
		
		void removeMarkersFor(List<BrokenReference> referencesToRemove);
		void removeMarkersFor(IFile genericFile); 
		void removeMarkersForLinks(List<ILink> links);
		
		int getBrokenLinkSeverity(IProject genericProject);

		
		void setOverrideSuspendedFlag(boolean override);

		LinkDelta newLinkDelta(String type, SpecializedType specializedType,
				String refElement, String modelinstanceref, int delta, IPath genericPath);

		boolean hasStar();
		
		boolean ignoreContainedLinks(IFile genericFile);

		
		boolean isTargettable(IFile genericResource);
		
		List<StringMatcher> getEnabledIgnoredResources();

		SearchEngine getSearchEngine (boolean earlyOut);


		boolean isInteractive();
		
		
	}
	
	/**
	 * Listeners are held in a CopyOnWriteArrayList, so registering or unregistering during a
	 * notification loop does not disturb the loop, which walks a snapshot.
	 */
	public static void registerIndexListener(IndexListener listener) {
		indexlisteners.add(listener);
	}
	public static void unregisterIndexListener(IndexListener listener) {
		indexlisteners.remove(listener);
	}
	static CopyOnWriteArrayList<IndexListener> indexlisteners = new CopyOnWriteArrayList<IndexListener>();
	/**
	 * Each listener is called through SafeRun.run, with the listener itself passed as the delegate
	 * code.
	 */
	public static void notifyListenersStart() {
		for (final IndexListener listener : indexlisteners) {
			SafeRun.run(listener, new SafeRun.IRunnableWithResult<Object>() {
				public Object run() throws Exception {
					listener.workspaceIndexingStarted();
					return null;
				}
			});
		}
	}
	public static void notifyListenersEnd() {
		for (final IndexListener listener : indexlisteners) {
			SafeRun.run(listener, new SafeRun.IRunnableWithResult<Object>() {
				public Object run() throws Exception {
					listener.workspaceIndexingEnded();
					return null;
				}
			});
		}
	}
	/**
	 * A named counter for database statistics; toString formats the count with the shared
	 * DecimalFormat, e.g. "links: 12,345" under a locale that groups with commas.
	 */
	public static class DBStatistic {
		private static DecimalFormat format = new DecimalFormat();

		
		public DBStatistic(String name) {
			this.name = name;
		}

		public long count;
		public String name;

		public String toString() {
			return name + ": " + format.format(count); //$NON-NLS-1$
		}
		
	}


	/**
	 * Global flag, false by default; nothing in this class reads it.
	 */
	public static boolean LOAD_DATA_FOR_TO_STRING = false;

	/**
	 * Shared executors; both start null and nothing in this class assigns them.
	 */
	public static ScheduledThreadPoolExecutor SCHEDULED;
	public static ExecutorService EXECUTOR;

	/**
	 * A plain Object whose only useful property is its identity, so it can serve as a unique
	 * shared marker.
	 */
	public static final Object MARKERS_FAMILY = new Object();
	
	/**
	 * Mutable holder tying an annotation model to its document and text file buffer; every field
	 * stays null until its setter is called.
	 */
	public static class AnnotationModelDocumentPair {
		private IAnnotationModel annotationModel;
		private IDocument document;
		private ITextFileBuffer buffer;

		public void setAnnotationModel(IAnnotationModel annotationModel2) {
			this.annotationModel = annotationModel2;
		}
		public IAnnotationModel getAnnotationModel() {
			return this.annotationModel;
		}
		
		public void setBuffer(ITextFileBuffer buffer) {
			this.buffer = buffer;
		}
		public ITextFileBuffer getBuffer() {
			return this.buffer;
		}

		
		public void setDocument(IDocument document) {
			this.document = document;
		}
		
		public IDocument getDocument() {
			return document;
		}
	}
	
	/**
	 * Default provider that returns no annotation model, has nothing to flush and has no active
	 * positions; NULL is a shared instance of this no-op behavior, and subclasses override the
	 * three methods.
	 */
	public static class AbstractAnnotationModelDocumentProvider
	{
		public static AbstractAnnotationModelDocumentProvider NULL = new AbstractAnnotationModelDocumentProvider();
		
		public AnnotationModelDocumentPair getAnnotationModel(
				IFile file) {
			return null;
		}

		public void flushChanges(IProgressMonitor progressMonitor) {}

		public List<LinkPositionInfo> getActivePositions(IFile file) {
			return Collections.emptyList();
		}
	}
	

	/**
	 * Immutable record of where a link and its context sit in a text, with the link it belongs to;
	 * the constructor's endPoint argument becomes the link.
	 */
	public static class LinkPositionInfo {

		public LinkPositionInfo(TextRange linkLocation, 
				String text, TextRange contextLocation, String contextText,
				ILink endPoint) {
			this.linkLocation = linkLocation;
			this.linkText = text;
			this.contextLocation = contextLocation;
			this.contextText = contextText;
			this.link = endPoint;
		}
		final private TextRange linkLocation;
		final private TextRange contextLocation;
		final private String linkText;
		final private String contextText;
		final private ILink link;
		
		/**
		 * @return the linkLocation
		 */
		public TextRange getLinkLocation() {
			return linkLocation;
		}

		/**
		 * @return the contextLocation
		 */
		public TextRange getContextLocation() {
			return contextLocation;
		}
		
		/**
		 * @return the link
		 */
		public ILink getLink() {
			return link;
		}

		/**
		 * @return the text
		 */
		public String getLinkText() {
			return linkText;
		}
		
		public String getContextText() {
			return contextText;
		}
		
		public String toString() {
			return getLink()+" linktext: "+getLinkText()+"contextText: "+getContextText(); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	
	/**
	 * Both constructors bind the job to the manager's scheduled executor; the underscore methods
	 * make the inherited scheduling, cancel and join calls public.
	 */
	public static class ReferencesJob extends InternalReferencesJob {
		public ReferencesJob(ReferenceManager manager) {
			setExecutor(manager.support.getScheduled());
		}
		public ReferencesJob(String name, ReferenceManager manager) {
			super(name);
			setExecutor(manager.support.getScheduled());
		}
		
		public void _cancel() {
			cancel();
		}
		public void _cancelJoin() {
			cancelJoin();
		}
		public void _schedule() {
			super.schedule();
		}
		public void _schedule(long n, TimeUnit t) {
			schedule(n, t);
		}
		public void _get() {
			get();
		}
		public void _join() {
			super.join();
		}
		
		public IProgressMonitor _getProgressMonitor() {
			return super.getProgressMonitor();
		}
		
		protected IStatus call() {
			return super.call();
		}
	}
	
	public static interface WaitStrategy {

		public boolean shouldProxy();

	}

	
	/**
	 * Starts null until setWaitStrategy is called; there is one strategy for the whole process.
	 */
	private static WaitStrategy waitStrategy;
	
	

	public static void setWaitStrategy(WaitStrategy waitStrategy) {
		InternalAPI.waitStrategy = waitStrategy;
	}
	
	public static WaitStrategy getWaitStrategy() {
		return waitStrategy;
	}

	
	/**
	 * Returns null for an empty list; otherwise it wraps each throwable in an ERROR status with
	 * code 10000 and a message naming its index, such as "Nested exception 0: " and "Nested
	 * exception 1: " for two, all gathered into one multi-status under the given context.
	 */
	public static ReferenceException convertMultipleExceptions(int context, List<? extends Throwable> exceptions) {
		
		if (!exceptions.isEmpty()) {
			List<IStatus> statuses = new ArrayList<IStatus>();
			
			for (int i = 0; i < exceptions.size(); i++) {
				Throwable t = exceptions.get(i);
				ReferenceStatus status = new ReferenceStatus(
						IStatus.ERROR,
						10000, 
						"Nested exception "+i+": ", //$NON-NLS-1$ //$NON-NLS-2$ 
						t);
				statuses.add(status);
			}
			
			IReferenceStatus multi = ReferenceStatus.newMultiStatus(
					statuses.toArray(new IStatus[statuses.size()]),
					context);
			return new ReferenceException(multi);
		}
		return null;
	}
	

	
	/**
	 * A resolvable bundle means the code runs inside OSGi; outside it, e.g. in a plain JVM, this
	 * returns null without asking IndexerDBLocation.
	 */
	public static IPath getStateLocation()
	{
		Bundle b = Compatibility.getBundle(InternalAPI.class);
		if (b != null) {
			return IndexerDBLocation.getIndexerDBLocation();
		}
		return null;
	}
	/**
	 * Unlike getStateLocation, this does not check for a bundle; when a location exists it returns
	 * the refDB child, calling mkdirs first so the folder exists.
	 */
	public static File getDatabaseDirectory() {
		File dbDir = null;
		IPath location = IndexerDBLocation.getIndexerDBLocation();
		if (location != null) {
			dbDir = location.append("refDB").toFile(); //$NON-NLS-1$
			dbDir.mkdirs();
			return dbDir;
		}
		return null;
	}

	/**
	 * Forwards a failure in contributed code to ErrorRecovery together with its friendly message,
	 * plugin id and presentation hints.
	 */
	public static void handleContributionException(String friendlyMsg,
			String pluginId, Throwable e, Set<ErrorEvent.PresentationHints> hints) {
		ErrorRecovery.handleContributionException(friendlyMsg, pluginId, e, hints);
	}
	
	/**
	 * These four accessors forward to static switches in Node and ReferenceDatabase, so a change
	 * applies to every index and database in the process.
	 */
	public static boolean getLevelTwoCacheConsistencyChecksEnabled() {
		return Node.getLevelTwoCacheConsistencyEnabled();
	}
	
	public static void setLevelTwoCacheConsistencyChecksEnabled(boolean consistencyChecksEnabled) {
		Node.setLevelTwoCacheConsistencyEnabled(consistencyChecksEnabled);
	}
	
	public static boolean getVerifyDeletesToIndices() {
		return ReferenceDatabase.getVerifyDeletesToIndices();
	}
	
	public static void setVerifyDeletesToIndices(boolean verifyDeletesToIndices) {
		ReferenceDatabase.setVerifyDeletesToIndices(verifyDeletesToIndices);
	}
}
