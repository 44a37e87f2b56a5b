package com.ibm.etools.msg.coremodel.utils;

import org.eclipse.core.runtime.Path;

/**
 * A file path of a schema location (written for the build: SchemaLocationResolver reads its
 * segments and drops leading ".." segments). Works on '/'-separated paths as Eclipse's Path does.
 */
public class PathUtil {

	private final Path fPath;

	public PathUtil(String path) {
		fPath = new Path(path);
	}

	private PathUtil(Path path) {
		fPath = path;
	}

	public boolean isAbsolute() {
		return fPath.isAbsolute();
	}

	public int segmentCount() {
		return fPath.segmentCount();
	}

	public String segment(int index) {
		return fPath.segment(index);
	}

	public PathUtil removeFirstSegments(int count) {
		return new PathUtil((Path) fPath.removeFirstSegments(count));
	}

	public String toString() {
		return fPath.toString();
	}
}
