package com.ibm.etools.multicore.tuning.views.source.editor;

/**
 * Ticks per line of the document shown in the performance editor, and the mapping between
 * document lines and lines of the original file (they differ once inlined code is expanded).
 */
public interface IRulerLineProvider {

	public int getTicksForLine(int documentLine);

	public int getTicksForRegion(int startDocLine, int endDocLine);

	public boolean getAccuracyForLine(int documentLine);

	/** @return the file line of the document line, or -1 when the line is not from the file */
	public int docLineToFileLine(int documentLine);

	/** @return the document line showing the file line, or -1 when it is not shown */
	public int fileLineToDocLine(int originalFileLine);
}
