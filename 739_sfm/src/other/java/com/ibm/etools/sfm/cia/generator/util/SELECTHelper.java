package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

public class SELECTHelper {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "5655-F25 5639-L40 AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2000, 2005 " //$NON-NLS-1$
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static SELECTHelper instance = null;

	private StringBuffer selectStatements;

	private boolean concatSource = false;

	private boolean insideCast = false;

	private int levelIndex = 1;

	public SELECTHelper() {
		selectStatements = new StringBuffer(100);
		concatSource = false;
		insideCast = false;
		levelIndex = 1;
	}

	/**
	 * Create the COBOL statements to perform all the operations needed to
	 * read a record from a file.
	 * 
	 * @param sourceData
	 *            The name of source data to read.
	 * @param fileName
	 *            The name of source file to read.
	 * @param descriptionTarget
	 *            Description of Target
	 */
	public void createStatements(final String sourceData,
			final String fileName, final String descriptionTarget) {
		// The leading CRLF puts each generated statement on its own line, and
		// COBOL_LEVEL[levelIndex] supplies its indentation; levelIndex must stay within that
		// array's bounds.
		String level = "\r\n" //$NON-NLS-1$
				+ CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];
		StringBuffer buffer = null;
		String localSourceFileName = fileName;

		// Add quotes if necessary
		if (!localSourceFileName.startsWith("'") //$NON-NLS-1$
				|| !localSourceFileName.endsWith("'")) { //$NON-NLS-1$
			if (localSourceFileName.startsWith("\"") //$NON-NLS-1$
					&& localSourceFileName.endsWith("\"")) { //$NON-NLS-1$
				localSourceFileName = localSourceFileName.replace('"', '\'');
			} else {
				localSourceFileName = "'" + localSourceFileName + "'"; //$NON-NLS-1$//$NON-NLS-2$
			}
		}

		buffer = new StringBuffer();
		buffer.append(level).append(
				"MOVE " + localSourceFileName //$NON-NLS-1$
						+ " TO FILE-FOR-CONTROL ");//$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE FILE-FOR-CONTROL " //$NON-NLS-1$
						+ "TO FCA-DDNAME "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		// When set, sourceData is emitted as a STRING operand list, so it may hold several pieces;
		// otherwise it must be a single MOVE source.
		if (isConcatSource()) {
			buffer.append(level).append(
					"STRING " + sourceData + " " //$NON-NLS-1$//$NON-NLS-2$
							+ "INTO CONTROL-REC-KEY "); //$NON-NLS-1$
		} else {
			buffer.append(level).append(
					"MOVE " + sourceData + " " //$NON-NLS-1$//$NON-NLS-2$
							+ "TO CONTROL-REC-KEY "); //$NON-NLS-1$
		}
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE CONTROL-REC-KEY " //$NON-NLS-1$
						+ "TO FCA-KEY-DATA "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE KEYLENGTH-FOR-CONTROL " //$NON-NLS-1$
						+ "TO FCA-KEY-LEN "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE LENGTH-FOR-CONTROL " //$NON-NLS-1$
						+ "TO FCA-FILE-LEN "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE CONTROL-RECORD " //$NON-NLS-1$
						+ "TO FCA-FROM-INTO "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE ZERO " //$NON-NLS-1$
						+ "TO FILE-STATUS "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE I-O-USERFILE " //$NON-NLS-1$
						+ "TO FILE-CODE "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"PERFORM 9100-IO-READ " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"IF NOT GOOD " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		// Statements inside IF NOT GOOD are indented one level deeper; level is recomputed because
		// it was captured as a string.
		setLevelIndex(getLevelIndex() + 1);
		level = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];//$NON-NLS-1$

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE SPACES " //$NON-NLS-1$
						+ "TO FCA-FROM-INTO "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE FILE-ERROR-CODE " //$NON-NLS-1$
						+ "TO WS-ERR-CODE "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE FILE-READ-ERRMSG " //$NON-NLS-1$
						+ "TO WS-ERR-MESSAGE "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"PERFORM POST-NAVIGATOR-ERROR-RTN " //$NON-NLS-1$
								+ "THRU POST-NAVIGATOR-ERROR-EXIT " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"IF ERROR-IND = +9 " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		// This increment is not reflected in level, so MOVE ZERO TO ERROR-IND is written at the
		// same indentation as its IF; only levelIndex changes.
		setLevelIndex(getLevelIndex() + 1);

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer.append(level).append(
				"MOVE ZERO " //$NON-NLS-1$
						+ "TO ERROR-IND "); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		// Each increment is undone before returning, so levelIndex ends where it started and a
		// later call indents the same way.
		setLevelIndex(getLevelIndex() - 1);

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"END-IF " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		setLevelIndex(getLevelIndex() - 1);
		level = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];//$NON-NLS-1$

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"END-IF " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		buffer = new StringBuffer();//$NON-NLS-1$
		buffer
				.append(level)
				.append(
						"MOVE FCA-FROM-INTO TO CONTROL-RECORD " //$NON-NLS-1$
				); //$NON-NLS-1$
		selectStatements.append(buffer.toString());

		// Inside a cast no description is copied, and descriptionTarget is then not used.
		if (!isInsideCast()) {
			buffer = new StringBuffer();//$NON-NLS-1$
			buffer.append(level).append(
					"MOVE CONTROL-DESCRIPTION TO " //$NON-NLS-1$
							+ descriptionTarget + " "); //$NON-NLS-1$
			selectStatements.append(buffer.toString());
		}
	}

	/**
	 * Lazily created shared instance with no synchronisation; all callers share one statement
	 * buffer and one set of flags until resetInstance is called.
	 */
	public static SELECTHelper getInstance() {
		if (instance == null) {
			instance = new SELECTHelper();
		}
		return instance;
	}

	/**
	 * @return Returns the levelIndex.
	 */
	public int getLevelIndex() {
		return levelIndex;
	}

	/**
	 * @return Returns the selectStatements.
	 */
	public String getStatements() {
		// The buffer is never cleared, so this returns every statement appended since the instance
		// was created, across all createStatements calls.
		return selectStatements.toString();
	}

	/**
	 * @return Returns the concatSource.
	 */
	public boolean isConcatSource() {
		return concatSource;
	}

	/**
	 * @return Chk if inside Cast
	 */
	public boolean isInsideCast() {
		return insideCast;
	}

	/**
	 * reset the shared instance.
	 */
	public static void resetInstance() {
		// The next getInstance call builds a fresh helper, which is the only way to start with an
		// empty buffer and levelIndex 1.
		instance = null;
	}

	/**
	 * @param concatSource
	 *            The concatSource to set.
	 */
	public void setConcatSource(boolean concatSource) {
		this.concatSource = concatSource;
	}

	/**
	 * @param insideCast
	 *            The insideCast to set.
	 */
	public void setInsideCast(boolean insideCast) {
		this.insideCast = insideCast;
	}

	/**
	 * @param levelIndex
	 *            The levelIndex to set.
	 */
	public void setLevelIndex(int levelIndex) {
		this.levelIndex = levelIndex;
	}

}
