/*
 * Ruler data that computeTickMap fills while laying out expanded inline bodies. It holds ticks
 * keyed by document line and a two-way map between original file lines and document lines. Lookups
 * on lines with no entry fall back to 0 ticks, accurate=true, or -1 for line conversion.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining.model;

import com.ibm.etools.multicore.tuning.views.source.LineTick;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;

import java.util.HashMap;
import java.util.Map;

class TickMap implements IRulerLineProvider {

	private Map<Integer, LineTick> ticksView = new HashMap<Integer, LineTick>();
	private Map<Integer, Integer> docToFileView = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> fileToDocView = new HashMap<Integer, Integer>();

	protected void putLineTick(int line, LineTick lineTick) {
		ticksView.put(line, lineTick);
	}

	/**
	 * Both directions are written together so they stay inverse. Inserted inline lines never get a
	 * mapping, so converting them gives -1.
	 */
	protected void putLineMapping(int fileLine, int docLine) {

		fileToDocView.put(fileLine, docLine);
		docToFileView.put(docLine, fileLine);

	}

	public int getTicksForLine(int documentLine) {
		LineTick lineTick = ticksView.get(documentLine);
		return lineTick == null ? 0 : lineTick.getTicks();
	}

	public int getTicksForRegion(int startDocLine, int endDocLine) {
		int sum = 0;
		for (int i = startDocLine; i <= endDocLine; i++)
			sum += getTicksForLine(i);
		return sum;
	}

	public boolean getAccuracyForLine(int documentLine) {
		LineTick lineTick = ticksView.get(documentLine);
		return lineTick == null ? true : lineTick.isAccurate();
	}

	public int docLineToFileLine(int documentLine) {
		Integer line = docToFileView.get(documentLine);
		return line == null ? -1 : line;
	}

	public int fileLineToDocLine(int originalFileLine) {
		Integer line = fileToDocView.get(originalFileLine);
		return line == null ? -1 : line;
	}

}
