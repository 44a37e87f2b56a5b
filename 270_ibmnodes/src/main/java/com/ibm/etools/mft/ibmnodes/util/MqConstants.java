/*
 * Lookup tables for message queuing header fields, held as constant two-row string arrays with no
 * behavior. Row 0 holds the names and row 1 the values, matched by index, so a name found at index
 * i by MQUtil.findIndex on row 0 gives element i of row 1. Values are strings so one table form
 * can hold negative numbers, eight-character space-padded format strings and hexadecimal byte
 * strings. Names may share a value, as three coded character set names share "0", so a value does
 * not lead back to a single name. The nested interfaces group the tables by header.
 */
package com.ibm.etools.mft.ibmnodes.util;

/**
 * Named values of the message queuing header fields the header nodes set. Each table is
 * {names, values}: row 0 holds the constant names a user may type, row 1 the value each name
 * stands for (at the same index), as the header property compilers write it.
 */
public interface MqConstants {

	/** MQMD/MQRFH2 Format names (8-character format strings). */
	String[][] FORMAT = {
		{ "MQFMT_NONE", "MQFMT_ADMIN", "MQFMT_CHANNEL_COMPLETED", "MQFMT_CICS", "MQFMT_COMMAND_1", "MQFMT_COMMAND_2",
		  "MQFMT_DEAD_LETTER_HEADER", "MQFMT_DIST_HEADER", "MQFMT_EMBEDDED_PCF", "MQFMT_EVENT", "MQFMT_IMS",
		  "MQFMT_IMS_VAR_STRING", "MQFMT_MD_EXTENSION", "MQFMT_PCF", "MQFMT_REF_MSG_HEADER", "MQFMT_RF_HEADER",
		  "MQFMT_RF_HEADER_2", "MQFMT_STRING", "MQFMT_TRIGGER", "MQFMT_WORK_INFO_HEADER", "MQFMT_XMIT_Q_HEADER" },
		{ "        ", "MQADMIN ", "MQCHCOM ", "MQCICS  ", "MQCMD1  ", "MQCMD2  ",
		  "MQDEAD  ", "MQHDIST ", "MQHEPCF ", "MQEVENT ", "MQIMS   ",
		  "MQIMSVS ", "MQHMDE  ", "MQPCF   ", "MQHREF  ", "MQHRF   ",
		  "MQHRF2  ", "MQSTR   ", "MQTRIG  ", "MQHWIH  ", "MQXMIT  " } };

	/** Coded character set identifier names. */
	String[][] CODED_CHAR_SET_ID = {
		{ "MQCCSI_Q_MGR", "MQCCSI_DEFAULT", "MQCCSI_UNDEFINED", "MQCCSI_EMBEDDED", "MQCCSI_INHERIT", "MQCCSI_APPL", "MQCCSI_AS_PUBLISHED" },
		{ "0", "0", "0", "-1", "-2", "-3", "-4" } };

	/** Message descriptor (MQMD) fields. */
	interface MqmdConstants {
		String[][] VERSION = { { "MQMD_VERSION_1", "MQMD_VERSION_2" }, { "1", "2" } };
		String[][] PRIORITY = { { "MQPRI_PRIORITY_AS_Q_DEF", "MQPRI_PRIORITY_AS_PARENT", "MQPRI_PRIORITY_AS_PUBLISHED" }, { "-1", "-2", "-3" } };
		String[][] PERSISTENCE = {
			{ "MQPER_NOT_PERSISTENT", "MQPER_PERSISTENT", "MQPER_PERSISTENCE_AS_Q_DEF", "MQPER_PERSISTENCE_AS_PARENT" },
			{ "0", "1", "2", "-1" } };
		String[][] EXPIRY = { { "MQEI_UNLIMITED" }, { "-1" } };
		/**
		 * Ranges are given by their first and last values, so MQMT_REQUEST and MQMT_SYSTEM_FIRST
		 * both map to "1".
		 */
		String[][] MSG_TYPE = {
			{ "MQMT_REQUEST", "MQMT_REPLY", "MQMT_REPORT", "MQMT_DATAGRAM", "MQMT_SYSTEM_FIRST", "MQMT_SYSTEM_LAST", "MQMT_APPL_FIRST", "MQMT_APPL_LAST" },
			{ "1", "2", "4", "8", "1", "65535", "65536", "999999999" } };
		/**
		 * Identifier values are hexadecimal digit strings with two digits per byte, the form that
		 * MQUtil.validateByteArray checks for typed byte arrays.
		 */
		String[][] MSG_ID = { { "MQMI_NONE" }, { "000000000000000000000000000000000000000000000000" } };
		String[][] CORREL_ID = {
			{ "MQCI_NONE", "MQCI_NEW_SESSION" },
			{ "000000000000000000000000000000000000000000000000", "414D51214E45575F53455353494F4E5F434F5252454C4944" } };
		/**
		 * This table has nineteen names and nineteen values; an entry added to one row needs one
		 * at the same index in the other, or every later name pairs with the wrong value.
		 */
		String[][] FEEDBACK = {
			{ "MQFB_NONE", "MQFB_SYSTEM_FIRST", "MQFB_QUIT", "MQFB_EXPIRATION", "MQFB_COA", "MQFB_COD",
			  "MQFB_CHANNEL_COMPLETED", "MQFB_CHANNEL_FAIL_RETRY", "MQFB_CHANNEL_FAIL", "MQFB_APPL_CANNOT_BE_STARTED",
			  "MQFB_TM_ERROR", "MQFB_APPL_TYPE_ERROR", "MQFB_STOPPED_BY_MSG_EXIT", "MQFB_XMIT_Q_MSG_ERROR",
			  "MQFB_PAN", "MQFB_NAN", "MQFB_SYSTEM_LAST", "MQFB_APPL_FIRST", "MQFB_APPL_LAST" },
			{ "0", "1", "256", "258", "259", "260",
			  "262", "263", "264", "265",
			  "266", "267", "268", "271",
			  "275", "276", "65535", "65536", "999999999" } };
		/** Report options: confirm on arrival. */
		String[][] REPORT_COA = {
			{ "MQRO_COA", "MQRO_COA_WITH_DATA", "MQRO_COA_WITH_FULL_DATA" }, { "256", "16640", "1792" } };
		/** Report options: confirm on delivery. */
		String[][] REPORT_COD = {
			{ "MQRO_COD", "MQRO_COD_WITH_DATA", "MQRO_COD_WITH_FULL_DATA" }, { "2048", "18432", "14336" } };
		/**
		 * In each report table the data variants keep the plain option's bit and add higher bits;
		 * for example, 50331648 is 16777216 plus 33554432.
		 */
		String[][] REPORT_EXCEPTION = {
			{ "MQRO_EXCEPTION", "MQRO_EXCEPTION_WITH_DATA", "MQRO_EXCEPTION_WITH_FULL_DATA" }, { "16777216", "50331648", "117440512" } };
		String[][] REPORT_EXPIRATION = {
			{ "MQRO_EXPIRATION", "MQRO_EXPIRATION_WITH_DATA", "MQRO_EXPIRATION_WITH_FULL_DATA" }, { "2097152", "6291456", "14680064" } };
		/** Positive and negative action notification. */
		String[][] REPORT_NOTIFICATION = { { "MQRO_PAN", "MQRO_NAN" }, { "1", "2" } };
	}

	/** Dead-letter header (MQDLH) fields. */
	interface MqdlhConstants {
		/**
		 * The reason table mixes MQRC names with MQFB names, and the MQFB names carry the same
		 * values as in MqmdConstants.FEEDBACK (MQFB_EXPIRATION is "258" in both); fifteen names
		 * pair with fifteen values.
		 */
		String[][] REASON = {
			{ "MQRC_NONE", "MQRC_MSG_TOO_BIG_FOR_Q", "MQRC_MSG_TOO_BIG_FOR_Q_MGR", "MQRC_NOT_AUTHORIZED",
			  "MQRC_PERSISTENT_NOT_ALLOWED", "MQRC_PUT_INHIBITED", "MQRC_Q_FULL", "MQRC_Q_SPACE_NOT_AVAILABLE",
			  "MQRC_UNKNOWN_OBJECT_NAME", "MQRC_UNKNOWN_REMOTE_Q_MGR", "MQFB_EXPIRATION", "MQFB_APPL_CANNOT_BE_STARTED",
			  "MQFB_APPL_TYPE_ERROR", "MQFB_STOPPED_BY_MSG_EXIT", "MQFB_XMIT_Q_MSG_ERROR" },
			{ "0", "2030", "2031", "2035",
			  "2048", "2051", "2053", "2056",
			  "2085", "2087", "258", "265",
			  "267", "268", "271" } };
	}
}
