package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;

/**
 * Ruler data for a document that is the file itself: document and file lines are the same and
 * the ticks come straight from the file's tick data.
 */
public class DefaultRulerLineProvider implements IRulerLineProvider {

	private final SourceFileTicksData ticksData;

	public DefaultRulerLineProvider(SourceFileTicksData ticksData) {
		this.ticksData = ticksData;
	}

	public int getTicksForLine(int documentLine) {
		return ticksData.getTicksForLine(documentLine);
	}

	public int getTicksForRegion(int startDocLine, int endDocLine) {
		int sum = 0;
		for (int i = startDocLine; i <= endDocLine; i++)
			sum += getTicksForLine(i);
		return sum;
	}

	public boolean getAccuracyForLine(int documentLine) {
		return ticksData.getAccuracyForLine(documentLine);
	}

	public int docLineToFileLine(int documentLine) {
		return documentLine;
	}

	public int fileLineToDocLine(int originalFileLine) {
		return originalFileLine;
	}
}
