package com.ibm.etools.multicore.tuning.data.adapter.cpp;

/** The source file a random access source stream is asked to parse for its functions. */
public class ParserInput {
	private final String _filePath;

	public ParserInput(String filePath) {
		_filePath = filePath;
	}

	public String getFilePath() {
		return _filePath;
	}
}
