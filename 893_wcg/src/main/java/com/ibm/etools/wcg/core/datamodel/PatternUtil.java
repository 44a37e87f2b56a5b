package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.Messages;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * Utility class to hold all the constants related to Pattern data and harness
 * the Pattern data. Several HashMaps are built from the Pattern objects that
 * get built here, among them:
 * 
 * 1, Input Stream Map: This map will be used to supply the code with any
 * pattern that may be used in the job's instream field. The user will choose
 * the the names associated with those patterns and any plugins will be
 * populated and based off this Pattern metadata.
 * 
 * 2, Output Stream Map: This map will be used to supply the code with any
 * pattern that may be used in the job's outstream field. The user will choose
 * the the names associated with those patterns and any plugins will be
 * populated and based off this Pattern metadata.
 * 
 * 3, Jobstep Pattern Map: This map will be used to supply the code with any
 * pattern that may be used for the job's jobsteps. The user will choose the the
 * names associated with those patterns and any plugins will be populated and
 * based off this Pattern metadata.
 * 
 * 4, Checkpoint Algo Pattern Map: This map will be used to supply the code with
 * any pattern that may be used for the job's checkpoint algorithms. The user
 * will choose the the names associated with those patterns and any plugins will
 * be populated and based off this Pattern metadata.
 * 
 * 5, Result Algo Pattern Map: This map will be used to supply the code with any
 * pattern that may be used for the job's result algorithms. The user will
 * choose the the names associated with those patterns and any plugins will be
 * populated and based off this Pattern metadata.
 */
public class PatternUtil {

	/**
	 * Stream roles a job can use. getErrorStreamPatternsName returns an empty list, so no patterns
	 * are offered for the ERROR role.
	 */
	public enum StreamType {
		INPUT, OUTPUT, ERROR
	}

	/**
	 * Categories of pattern, matching the groups of maps built below.
	 */
	public enum PatternType {
		IO, BATCH_STEP, CHECKPOINT, RESULTS
	}

	// main job types
	public static final String JOB_TYPE_BATCH = Messages.JOB_TYPE_BATCH;
	/**
	 * The job, step, algorithm and stream name constants take their values from Messages and serve
	 * as keys in the pattern maps.
	 */
	public static final String JOB_TYPE_COMPUTE = Messages.JOB_TYPE_COMPUTE;
	// jobstep types
	public static final String STEP_TYPE_GENERIC = Messages.STEP_TYPE_GENERIC;
	public static final String STEP_TYPE_ERROR_TOLERANT = Messages.STEP_TYPE_ERROR_TOLERANT;
	/**
	 * This name is the key of the only entry in the CI map, not of an entry in the job step map.
	 */
	public static final String CI_WORK = Messages.STEP_CI_WORK;
	public static final String STEP_TYPE_CUSTOM = Messages.STEP_TYPE_CUSTOM;
	// checkpoint types
	public static final String TIME_BASED_CHECKPOINT_ALGO = Messages.TIME_BASED_CHECKPOINT_ALGO;
	public static final String RECORD_BASED_CHECKPOINT_ALGO = Messages.RECORD_BASED_CHECKPOINT_ALGO;
	public static final String CUSTOM_CHECKPOINT_ALGO = Messages.CUSTOM_CHECKPOINT_ALGO;
	// result types
	public static final String JOBSUM_RESULT_ALGO = Messages.JOBSUM_RESULT_ALGO;
	public static final String CUSTOM_RESULT_ALGO = Messages.CUSTOM_RESULT_ALGO;
	// stream types
	// reader patterns
	public static final String LOCAL_JDBC_READER = Messages.LOCAL_JDBC_READER;
	public static final String JDBC_READER = Messages.JDBC_READER;
	public static final String CURSOR_JDBC_READER = Messages.CURSOR_JDBC_READER;
	public static final String FILE_BYTE_READER = Messages.FILE_BYTE_READER;
	public static final String TEXT_FILE_READER = Messages.TEXT_FILE_READER;
	public static final String JPA_READER = Messages.JPA_READER;
	public static final String ZFILE_STREAM_TEXT_READER = Messages.ZFILE_STREAM_TEXT_READER;
	public static final String ZFILE_STREAM_BYTE_READER = Messages.ZFILE_STREAM_BYTE_READER;
	public static final String ZFILE_RECORD_DATA_READER = Messages.ZFILE_RECORD_DATA_READER;
	/**
	 * One name is shared by the custom reader and the custom writer and is used as a key in both
	 * stream maps.
	 */
	public static final String CUSTOM_READER_WRITER = Messages.CUSTOM_READER_WRITER;
	// writer patterns
	public static final String LOCAL_JDBC_WRITER = Messages.LOCAL_JDBC_WRITER;
	public static final String JDBC_WRITER = Messages.JDBC_WRITER;
	public static final String CURSOR_JDBC_WRITER = Messages.CURSOR_JDBC_WRITER;
	public static final String FILE_BYTE_WRITER = Messages.FILE_BYTE_WRITER;
	public static final String TEXT_FILE_WRITER = Messages.TEXT_FILE_WRITER;
	public static final String JPA_WRITER = Messages.JPA_WRITER;
	public static final String ZFILE_STREAM_TEXT_WRITER = Messages.ZFILE_STREAM_TEXT_WRITER;
	public static final String ZFILE_STREAM_BYTE_WRITER = Messages.ZFILE_STREAM_BYTE_WRITER;
	public static final String ZFILE_RECORD_DATA_WRITER = Messages.ZFILE_RECORD_DATA_WRITER;

	/***
	 * HashMaps to hold our Pattern metadata keyed by pattern names.
	 */
	private static HashMap<String, Pattern> JOBSTEP_PATTERN_MAP = initJobStepPatterns();
	/**
	 * All six maps are built once, when the class is first loaded. They are keyed by the
	 * Messages-backed name constants below, so a lookup must pass the same string the constant
	 * holds.
	 */
	private static HashMap<String, Pattern> CI_PATTERN_MAP = initCIJobStepPatterns();
	private static HashMap<String, Pattern> CHECKPOINT_ALGO_PATTERN_MAP = initCheckpointAlgoPatterns();
	private static HashMap<String, Pattern> RESULT_ALGO_PATTERN_MAP = initResultAlgoPatterns();
	private static HashMap<String, Pattern> INSTREAM_PATTERN_MAP = initInStreamPatterns();
	private static HashMap<String, Pattern> OUTSTREAM_PATTERN_MAP = initOutStreamPatterns();

	/**
	 * Empty value placed against property keys that have no default.
	 */
	private static String EMPTY = new String("");

	/**
	 * Builds a new empty list on every call, so callers may add to it without touching shared
	 * state.
	 */
	public static ArrayList<String> getErrorStreamPatternsName() {
		ArrayList<String> errorStreamPatterns = new ArrayList<String>();
		// no error stream patterns are defined yet
		return errorStreamPatterns;
	}

	/**
	 * @return a map that holds all the CI wrapper patterns of a given pattern name.
	 */
	public static HashMap<String, Pattern> getCIJobSteps() {
		// Returns the shared static map itself, so any put or remove by a caller changes what
		// every other caller and getPatternMetaData see.
		return CI_PATTERN_MAP;
	}

	/**
	 * @return a map that holds all the jobsteps patterns of a given pattern name.
	 */
	public static HashMap<String, Pattern> getJobSteps() {
		// Returns the shared static map itself; changes made through it are visible to
		// getPatternMetaData and all other callers.
		return JOBSTEP_PATTERN_MAP;
	}

	/**
	 * @return a map that holds all the checkpoint algorithim patterns of a given
	 *         pattern name.
	 */
	public static HashMap<String, Pattern> getCheckPointAlgo() {
		// Returns the shared static map itself; changes made through it are visible everywhere.
		return CHECKPOINT_ALGO_PATTERN_MAP;
	}

	/**
	 * @return a map that holds all the results algorithim patterns of a given
	 *         pattern name.
	 */
	public static HashMap<String, Pattern> getResultAlgo() {
		// Returns the shared static map itself; changes made through it are visible everywhere.
		return RESULT_ALGO_PATTERN_MAP;
	}

	/**
	 * @return a map that holds all the input stream patterns of a given pattern
	 *         name.
	 */
	public static HashMap<String, Pattern> getInputStreams() {
		// Returns the shared static map itself; callers that only need to read should not modify
		// it.
		return INSTREAM_PATTERN_MAP;
	}

	/**
	 * @return a map that holds all the output stream patterns of a given pattern
	 *         name.
	 */
	public static HashMap<String, Pattern> getOutputStreams() {
		// Returns the shared static map itself; callers that only need to read should not modify
		// it.
		return OUTSTREAM_PATTERN_MAP;
	}

	/**
	 * @param patternName
	 * @return a pattern object with all the information associated with a user
	 *         chosen pattern by name or null if this name cannot be found in any
	 *         of the maps.
	 * 
	 *         Note: The maps are searched in turn and the first match is
	 *         returned, so names should be unique across the maps.
	 */
	public static Pattern getPatternMetaData(String patternName) {
		// Maps are checked in this order and the first hit wins. CUSTOM_READER_WRITER is a key in
		// both the input and output stream maps, so a lookup by that name always returns the input
		// stream Pattern, never the output one.
		Pattern data = null;
		data = INSTREAM_PATTERN_MAP.get(patternName);
		if (data == null) {
			data = OUTSTREAM_PATTERN_MAP.get(patternName);
		}
		if (data == null) {
			data = JOBSTEP_PATTERN_MAP.get(patternName);
		}
		if (data == null) {
			data = CHECKPOINT_ALGO_PATTERN_MAP.get(patternName);
		}
		if (data == null) {
			data = RESULT_ALGO_PATTERN_MAP.get(patternName);
		}
		// CI patterns are searched last, so a CI name that also appears in an earlier map is
		// shadowed by that entry.
		if (data == null) {
			data = CI_PATTERN_MAP.get(patternName);
		}
		// will return null if it did not find the pattern
		return data;
	}

	/**
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initInStreamPatterns() {
		// Each reader Pattern is built the same way. A PATTERN_IMPL_CLASS property typed
		// Pattern.INTERFACE names the adapter interface the user's class must implement, and the
		// remaining required and optional keys are added with empty values.
		HashMap<String, Pattern> inStreamMap = new HashMap<String, Pattern>();

		// This is the only reader that requires both a JNDI data source name and direct JDBC
		// connection settings.
		Pattern patternData = new Pattern(LOCAL_JDBC_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.LocalJDBCReader");
		// The implementation class property is typed as an interface, so the value chosen for it
		// must be a class that implements this adapter interface.
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.JDBCReaderPattern"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("ds_jndi_name"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("jdbc_url"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("jdbc_driver"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("userid"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("pswd"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(LOCAL_JDBC_READER, patternData);

		patternData = new Pattern(JDBC_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.JDBCReader");
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.JDBCReaderPattern"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("ds_jndi_name"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(JDBC_READER, patternData);

		// Unlike the other JDBC readers, this one requires no connection property beyond the
		// implementation class.
		patternData = new Pattern(CURSOR_JDBC_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.CursorHoldableJDBCReader");
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.JDBCReaderPattern"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(CURSOR_JDBC_READER, patternData);

		patternData = new Pattern(FILE_BYTE_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.FileByteReader");
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.ByteReaderPattern"), EMPTY);
		// FILENAME is required for file-based readers, while encoding and job-id appending are
		// optional.
		patternData.getRequiresPropsMap().put(new Pattern.Property("FILENAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		// File readers and writers share the same optional encoding and job-id-in-file-name keys.
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("AppendJobIdToFileName"), new String(""));
		inStreamMap.put(FILE_BYTE_READER, patternData);

		patternData = new Pattern(TEXT_FILE_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.TextFileReader");
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.FileReaderPattern"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("FILENAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("AppendJobIdToFileName"), new String(""));
		inStreamMap.put(TEXT_FILE_READER, patternData);

		patternData = new Pattern(JPA_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.JPAReader");
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.JPAReaderPattern"), EMPTY);
		// JPA patterns take their connection settings as openjpa-prefixed keys together with a
		// PERSISTENT_UNIT, and all of them are required.
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionDriverName"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionURL"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.jdbc.SynchronizeMappings"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionUserName"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionPassword"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("PERSISTENT_UNIT"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("openjpa.Log"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(JPA_READER, patternData);

		// The three ZFile readers all require the RecordOrientedDatasetReaderPattern interface and
		// a DSNAME. Only the Pattern name and the class name set them apart.
		patternData = new Pattern(ZFILE_RECORD_DATA_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileRecordOrientedDataReader");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetReaderPattern"),
				EMPTY);
		// DSNAME is the required dataset name for record-oriented readers.
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(ZFILE_RECORD_DATA_READER, patternData);

		patternData = new Pattern(ZFILE_STREAM_BYTE_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileStreamOrientedByteReader");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetReaderPattern"),
				EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(ZFILE_STREAM_BYTE_READER, patternData);

		patternData = new Pattern(ZFILE_STREAM_TEXT_READER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileStreamOrientedTextReader");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetReaderPattern"),
				EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		inStreamMap.put(ZFILE_STREAM_TEXT_READER, patternData);

		// The custom entry has no fixed properties. Allowing custom properties lets the user
		// supply any keys. The same name and class are registered again in the output map.
		patternData = new Pattern(CUSTOM_READER_WRITER, "com.ibm.websphere.batch.BatchDataStream");
		patternData.allowCustomProperties(true);
		inStreamMap.put(CUSTOM_READER_WRITER, patternData);

		return inStreamMap;
	}

	/***
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initOutStreamPatterns() {
		HashMap<String, Pattern> streamMap = new HashMap<String, Pattern>();

		// Writers mirror the readers, with JDBC writers also taking an optional batch_interval.
		// There is no CURSOR_JDBC_WRITER entry, so looking up that name returns null.
		Pattern patternData = new Pattern(LOCAL_JDBC_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.LocalJDBCWriter");
		patternData
				.getRequiresPropsMap().put(new Pattern.Property("PATTERN_IMPL_CLASS",
						Pattern.INTERFACE, "com.ibm.websphere.batch.devframework.datastreams.patternadapter.JDBCWriterPattern"),
						EMPTY);
		// The local JDBC writer requires the same connection set as the local JDBC reader.
		patternData.getRequiresPropsMap().put(new Pattern.Property("ds_jndi_name"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("jdbc_url"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("jdbc_driver"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("userid"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("pswd"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("batch_interval"), new String(""));
		streamMap.put(LOCAL_JDBC_WRITER, patternData);

		// As with the JDBC reader, only the implementation class is required here, but this writer
		// has no required ds_jndi_name.
		patternData = new Pattern(JDBC_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.JDBCWriter");
		patternData.getRequiresPropsMap().put(new Pattern.Property("PATTERN_IMPL_CLASS",
				Pattern.INTERFACE, "com.ibm.websphere.batch.devframework.datastreams.patternadapter.JDBCWriterPattern"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("batch_interval"), new String(""));		
		streamMap.put(JDBC_WRITER, patternData);

		patternData = new Pattern(FILE_BYTE_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.FileByteWriter");
		patternData.getRequiresPropsMap().put(new Pattern.Property("PATTERN_IMPL_CLASS",
				Pattern.INTERFACE, "com.ibm.websphere.batch.devframework.datastreams.patternadapter.ByteWriterPattern"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("FILENAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("AppendJobIdToFileName"), new String(""));
		streamMap.put(FILE_BYTE_WRITER, patternData);

		patternData = new Pattern(TEXT_FILE_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.TextFileWriter");
		patternData.getRequiresPropsMap().put(new Pattern.Property("PATTERN_IMPL_CLASS",
				Pattern.INTERFACE, "com.ibm.websphere.batch.devframework.datastreams.patternadapter.FileWriterPattern"), EMPTY);
		// This writer uses the shared EMPTY string for debug, whereas the other optional values
		// are new empty strings.
		patternData.getRequiresPropsMap().put(new Pattern.Property("FILENAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), EMPTY);
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("AppendJobIdToFileName"), new String(""));
		streamMap.put(TEXT_FILE_WRITER, patternData);

		patternData = new Pattern(JPA_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.JPAWriter");
		patternData.getRequiresPropsMap().put(new Pattern.Property("PATTERN_IMPL_CLASS",
				Pattern.INTERFACE, "com.ibm.websphere.batch.devframework.datastreams.patternadapter.JPAWriterPattern"), EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionDriverName"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionURL"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.jdbc.SynchronizeMappings"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionUserName"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("openjpa.ConnectionPassword"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("PERSISTENT_UNIT"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("openjpa.Log"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		streamMap.put(JPA_WRITER, patternData);

		// The three ZFile writers share the RecordOrientedDatasetWriterPattern interface and a
		// required DSNAME.
		patternData = new Pattern(ZFILE_RECORD_DATA_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileRecordOrientedDataWriter");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetWriterPattern"),
				EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		streamMap.put(ZFILE_RECORD_DATA_WRITER, patternData);

		patternData = new Pattern(ZFILE_STREAM_BYTE_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileStreamOrientedByteWriter");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetWriterPattern"),
				EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		streamMap.put(ZFILE_STREAM_BYTE_WRITER, patternData);

		patternData = new Pattern(ZFILE_STREAM_TEXT_WRITER,
				"com.ibm.websphere.batch.devframework.datastreams.patterns.ZFileStreamOrientedTextWriter");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("PATTERN_IMPL_CLASS", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.datastreams.patternadapter.RecordOrientedDatasetWriterPattern"),
				EMPTY);
		patternData.getRequiresPropsMap().put(new Pattern.Property("DSNAME"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("file.encoding"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("ds_parameters"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnableDetailedPerformanceMeasurement"),
				new String(""));
		streamMap.put(ZFILE_STREAM_TEXT_WRITER, patternData);

		// Registered under the same name as the input custom entry. getPatternMetaData returns the
		// input one for this name, so code that needs this Pattern must read it from
		// getOutputStreams.
		patternData = new Pattern(CUSTOM_READER_WRITER, "com.ibm.websphere.batch.BatchDataStream");
		patternData.allowCustomProperties(true);
		streamMap.put(CUSTOM_READER_WRITER, patternData);

		return streamMap;
	}

	/***
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initCIJobStepPatterns() {
		// The custom CI entry is the only entry in this map. It accepts any user-defined
		// properties.
		HashMap<String, Pattern> map = new HashMap<String, Pattern>();
		// This map is never filled or returned.
		HashMap<String, String> imagesURL = new HashMap<String, String>();

		Pattern patternData = new Pattern(CI_WORK, "com.ibm.batch.api.CIWork");
		patternData.allowCustomProperties(true);
		map.put(CI_WORK, patternData);

		return map;
	}

	/***
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initJobStepPatterns() {
		// Both predefined batch steps require a BATCHRECORDPROCESSOR implementation. The error
		// tolerant step additionally requires a threshold_policy implementation.
		HashMap<String, Pattern> inStreamMap = new HashMap<String, Pattern>();

		// True Batch Step Patterns
		Pattern patternData = new Pattern(STEP_TYPE_GENERIC,
				"com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep");
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("BATCHRECORDPROCESSOR", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.steps.technologyadapters.BatchRecordProcessor"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		inStreamMap.put(STEP_TYPE_GENERIC, patternData);

		patternData = new Pattern(STEP_TYPE_ERROR_TOLERANT,
				"com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep");
		// The threshold policy is typed as an interface, so the user must supply an implementing
		// class.
		patternData.getRequiresPropsMap()
				.put(new Pattern.Property("threshold_policy", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.thresholdpolicies.ThresholdPolicy"), new String(""));
		patternData.getRequiresPropsMap().put(
				new Pattern.Property("BATCHRECORDPROCESSOR", Pattern.INTERFACE,
						"com.ibm.websphere.batch.devframework.steps.technologyadapters.BatchRecordProcessor"),
				new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("debug"), new String(""));
		patternData.getOptionalPropsMap().put(new Pattern.Property("EnablePerformanceMeasurement"), new String(""));
		inStreamMap.put(STEP_TYPE_ERROR_TOLERANT, patternData);

		// The custom step has no predefined properties and relies entirely on custom properties.
		patternData = new Pattern(STEP_TYPE_CUSTOM, "com.ibm.websphere.batch.BatchJobStepInterface");
		patternData.allowCustomProperties(true);
		inStreamMap.put(STEP_TYPE_CUSTOM, patternData);

		return inStreamMap;
	}

	/***
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initCheckpointAlgoPatterns() {
		// Checkpoint algorithm patterns pair a display name with the algorithm class name.
		// Time-based and record-based algorithms each require their own trigger value plus
		// TransactionTimeOut.
		HashMap<String, Pattern> inStreamMap = new HashMap<String, Pattern>();
		// Pattern = Pattern Name, Class Name
		Pattern patternData = new Pattern(TIME_BASED_CHECKPOINT_ALGO,
				"com.ibm.wsspi.batch.checkpointalgorithms.timebased");
		patternData.getRequiresPropsMap().put(new Pattern.Property("interval"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("TransactionTimeOut"), new String(""));
		inStreamMap.put(TIME_BASED_CHECKPOINT_ALGO, patternData);

		patternData = new Pattern(RECORD_BASED_CHECKPOINT_ALGO,
				"com.ibm.wsspi.batch.checkpointalgorithms.recordbased");
		// The record-based algorithm uses a recordcount where the time-based one uses an interval.
		patternData.getRequiresPropsMap().put(new Pattern.Property("recordcount"), new String(""));
		patternData.getRequiresPropsMap().put(new Pattern.Property("TransactionTimeOut"), new String(""));
		inStreamMap.put(RECORD_BASED_CHECKPOINT_ALGO, patternData);

		patternData = new Pattern(CUSTOM_CHECKPOINT_ALGO,
				"com.ibm.batch.spi.CheckpointPolicyAlgorithm");
		// The map holds a reference to this Pattern, so enabling custom properties after the put
		// still affects the stored entry.
		inStreamMap.put(CUSTOM_CHECKPOINT_ALGO, patternData);
		patternData.allowCustomProperties(true);

		return inStreamMap;
	}

	/***
	 * @return a map that binds pattern names with the needed Pattern.class
	 *         objects. Here, we can change the properties such as make them
	 *         optional or required or we can add whole new properties like
	 *         specific interfaces or class property candidates.
	 */
	public static HashMap<String, Pattern> initResultAlgoPatterns() {
		// The jobsum algorithm has no properties. The custom algorithm accepts any user-defined
		// properties.
		HashMap<String, Pattern> inStreamMap = new HashMap<String, Pattern>();
		// Pattern = Pattern Name, Class Name
		Pattern patternData = new Pattern(JOBSUM_RESULT_ALGO, "com.ibm.wsspi.batch.resultsalgorithms.jobsum");
		inStreamMap.put(JOBSUM_RESULT_ALGO, patternData);

		patternData = new Pattern(CUSTOM_RESULT_ALGO, "com.ibm.wsspi.batch.ResultsAlgorithm");
		// Enabling custom properties after the put still applies, because the map stores the same
		// object.
		inStreamMap.put(CUSTOM_RESULT_ALGO, patternData);
		patternData.allowCustomProperties(true);

		return inStreamMap;
	}

	/**
	 * Short interface names matching the last segment of the PATTERN_IMPL_CLASS values used above.
	 * For example, the JDBC readers' "...patternadapter.JDBCReaderPattern" ends in
	 * JDBC_READER_PATTERN.
	 */
	public static final String BYTE_READER_PATTERN = "ByteReaderPattern";
	public static final String FILE_READER_PATTERN = "FileReaderPattern";
	public static final String JDBC_READER_PATTERN = "JDBCReaderPattern";
	public static final String JPA_READER_PATTERN = "JPAReaderPattern";
	public static final String RECORDORIENTED_READER_PATTERN = "RecordOrientedDatasetReaderPattern";

	public static final String BYTE_WRITE_PATTERN = "ByteWriterPattern";
	public static final String FILE_WRITE_PATTERN = "FileWriterPattern";
	public static final String JDBC_WRITE_PATTERN = "JDBCWriterPattern";
	public static final String JPA_WRITE_PATTERN = "JPAWriterPattern";
	/**
	 * This value spells "DataSet" with a capital S, while the writer interface names above end in
	 * "RecordOrientedDatasetWriterPattern". A case-sensitive comparison between the two does not
	 * match.
	 */
	public static final String RECORDORIENTED_WRITE_PATTERN = "RecordOrientedDataSetWriterPattern";
}
