/*
 * String constants naming the elements and attributes of the timer XML output, plus the bracket
 * pieces used to build tags around them. The flat constants cover runs, steps, plugins, memory and
 * upload data. The nested interfaces group names that belong to javacore, workspace-info,
 * perf-stat and job entries. Several constants share one string value, so each is used by its own
 * name.
 */
package com.ibm.etools.performance.monitor.core.internal;

/**
 * Tells Eclipse not to flag these literals as needing externalization.
 */
@SuppressWarnings("nls")
public interface TimerXML {

	// Special element tags
	String OpenTag = "<";
	/**
	 * Starts an end tag, so OpenTag2 + run + CloseTag gives "</run>".
	 */
	String OpenTag2 = "</";
	String CloseTag = ">";
	/**
	 * Wraps text that must not be parsed as markup.
	 */
	String CDataStart = "<![CDATA[";
	String CDataEnd = "]]>";

	// The elements
	String comment = "comment";
	String fail = "fail";
	String jmxMemoryPool = "jmxmempool";
	String job = "job";
	String jobs = "jobs";
	String meminfo = "meminfo";
	String plugin = "plugin";
	String plugins = "plugins";
	String run = "run";
	String step = "step";
	String uow = "uow";
	String upload = "upload";
	String value = "value";
	String vmmap = "vmmap";
	
	/**
	 * Same string as comment but a separate constant, so changing one leaves the other alone.
	 */
	String failComment = "comment";
	String activationOrder = "activationOrder";
	String classCount = "classCount";
	String classLoadTime = "classLoadTime";
	String label = "label";
	String startup = "startup";
	String startupTime = "startupTime";
	String startupNetTime = "startupNetTime";

	/**
	 * Same "id" value as stepId.
	 */
	String pluginId = "id";
	String ramAlloc = "ramAlloc";
	String ramUsed = "ramUsed";
	String romAlloc = "romAlloc";
	String romUsed = "romUsed";
	
	String adhoc = "adhoc";
	String cmdArgs = "cmdArgs";
	String cmdLine = "cmdLine";
	String debug = "debug";
	String displayRunTS = "displayRunTS";
	String driver = "driver";
	String driverDate = "driverdate";
	String driverFeatures = "driverfeatures";
	String driverStream = "driverstream";
	String driverLabel = "driverlabel";
	String jvm = "jvm";
	String host = "host";
	String multipleRuns = "multipleRuns";
	String pid = "pid";
	String vmargs = "vmargs";
	String plugstat = "plugstat";
	String runTS = "runTS";
	String stdout = "stdout";
	String testauto = "testauto";
	String testcat = "testcat";
	String testcmt = "testcmt";
	String testd = "testd";
	String testname = "testname";
	String testmisc = "testmisc";
	String testowner = "testowner";
	String var = "var";
	String version = "version";
	String uuid = "uuid";
	
	String stepId = "id";
	String stepLabel = "label";
	String stepName = "name";
	String stepType = "type";
	String stepTypeBefore = "before";
	String stepTypeAfter = "after";
	/**
	 * Same value as the uow element name.
	 */
	String uowId = "uow";
	String userid = "userid";
	String description = "description";

	String displayWhat = "displayWhat";
	String displayResult = "displayResult";
	
	String what = "what";
	String result = "result";

	String jmxMemPool = "pool";
	String jmxMemCommitted = "committed";
	String jmxMemUsed = "used";
	String jmxMemHeap = "heap";
	
	/**
	 * Referenced as TimerXML.JavaCore.step and so on; its step equals the outer step.
	 */
	public interface JavaCore {
		String name = "javacore";
		String step = "step";
		String time = "time";
	}
	
	public interface WSInfo {
		String wsinfo = "wsinfo";
		String wsdata = "wsdata";
		String base = "base";
		String metadata = "metadata";
		String type = "type";
		String count = "count";
		/**
		 * The names for the size statistics are short strings such as "min" and "avg", not the
		 * constant names.
		 */
		String minSize = "min";
		String avgSize = "avg";
		String maxSize = "max";
		String totalSize = "total";
		String sd = "sd";
	}
	
	public interface PerfStats {
		String perfstats = "perfstats";
		String perfstat = "perfstat";
		String blame = "blame";
		String context = "context";
		String event = "event";
		String runCount = "runCount";
		String time = "time";
	}
	
	public interface Job {
		/**
		 * Job.name is "name", matching stepName.
		 */
		String name = "name";
		String started = "started";
		String finished = "finished";
		String cpu = "cpu";
		String running = "running";
		String sleeping = "sleeping";
	}
}
