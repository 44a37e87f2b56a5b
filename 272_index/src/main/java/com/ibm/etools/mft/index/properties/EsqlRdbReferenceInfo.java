package com.ibm.etools.mft.index.properties;

import com.ibm.bpm.index.util.Properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * This class represents RDB reference information for ESQL code, stored as properties.
 * 
 * For each line number, the ESQL code of the reference and a list of resolved reference
 * paths (each a list of path segment Strings) are kept.
 * Here is a sample string representing the information:
 * 
 *   20{segA, segB}{segC, segD}<esql code> #@# 25{segE}<esql code>
 * 
 */

public class EsqlRdbReferenceInfo extends ReferenceInfoProperties 
{
	// the following constants are used to wrap each reference path
	private static final String REFERENCE_INFO_PATH_START = "{";  //$NON-NLS-1$
	private static final int REFERENCE_INFO_PATH_START_LENGTH = REFERENCE_INFO_PATH_START.length();
	private static final String REFERENCE_INFO_PATH_END = "}";  //$NON-NLS-1$
	private static final int REFERENCE_INFO_PATH_END_LENGTH = REFERENCE_INFO_PATH_END.length();

	// constant used to separate path segment elements
	private static final String REFERENCE_INFO_PATH_SEGMENT_DELIMITER = ", "; //$NON-NLS-1$

	// constant used  to separate occurrence lines in the serialized properties
	private static final String REFERENCE_INFO_LINE_DELIMITER = " #@# "; //$NON-NLS-1$

	// holds the resolved reference paths and the ESQL code for a single line
	private class LineReferenceInfo 
	{
		// resolved reference paths, each a list of path segments.
		// A single line can be associated with multiple reference paths.
		private List<List<String>> resolvedRefPaths;

		// a String containing the ESQL snippet pertaining to this reference
		private String esqlCode;
		
		private LineReferenceInfo(String serializedInfo, String esql) {
			this.esqlCode = esql;
			// Paths are separated by "}{" once the outer braces are stripped. For example, "segA,
			// segB}{segC" gives two paths.
			List<String> pathsTokens = tokenize(serializedInfo, REFERENCE_INFO_PATH_END+REFERENCE_INFO_PATH_START);
			this.resolvedRefPaths = new ArrayList<List<String>>(pathsTokens.size());
			// for each token representing a fully-qualified path
			List<String> pathLevelTokens;
			for (String pathTokens : pathsTokens)
			{
				pathLevelTokens = tokenize(pathTokens, REFERENCE_INFO_PATH_SEGMENT_DELIMITER);
				// Segments within a path are separated by ", ".
				List<String> path = new ArrayList<String>(pathLevelTokens.size());
				for (String pathLevelToken : pathLevelTokens)
				{
					path.add(pathLevelToken);
				}
				this.resolvedRefPaths.add(path);
			}
		}
		
		private LineReferenceInfo(String esql) 
		{
			this.esqlCode = esql;
			this.resolvedRefPaths = new ArrayList<List<String>>(1);
		}

		private void addResolvedPath(List<String> fqReferencePath) {
			this.resolvedRefPaths.add(fqReferencePath);
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() 
		{
			StringBuffer buffy = new StringBuffer();
			Iterator<String> pointsIter;
			
			for (List<String> points : resolvedRefPaths)
			{
				buffy.append(REFERENCE_INFO_PATH_START);
				pointsIter = points.iterator();
				// Each path must hold at least one segment, because the first one is taken without
				// a hasNext() check.
				buffy.append(pointsIter.next());
				while (pointsIter.hasNext())
				{
					buffy.append(REFERENCE_INFO_PATH_SEGMENT_DELIMITER);
					buffy.append(pointsIter.next());
				}
				buffy.append(REFERENCE_INFO_PATH_END);
			}
			
			buffy.append(esqlCode);
			
			return buffy.toString();
		}
	}
	
	// map from line number to the associated reference paths and ESQL code.
	// Multiple references within a line are considered to be a single location.
	private LinkedHashMap<Integer, LineReferenceInfo> line2refs;

	/**
	 * Creates an EsqlRdbReferenceInfo Property by parsing the serialized property string
	 */
	public EsqlRdbReferenceInfo(String propertyString) 
	{
		// construct the mapping location to values 
		List<String> lineInfoTokens = tokenize(propertyString, REFERENCE_INFO_LINE_DELIMITER);
		this.line2refs = new LinkedHashMap<Integer, LineReferenceInfo>(lineInfoTokens.size());
		
		if (lineInfoTokens.size() > 0)
		{
			// for each line#{path}{path}...<esql code> string
			String lineNumberString;
			Integer lineNumber;
			int namespaceStartIndex;
			int namespaceEndIndex;
			for (String lineData : lineInfoTokens)
			{
				// In "20{segA}{segC}SET x", the line number is the text before the first "{" and
				// the ESQL code is the text after the last "}".
				namespaceStartIndex = lineData.indexOf(REFERENCE_INFO_PATH_START);
				namespaceEndIndex = lineData.lastIndexOf(REFERENCE_INFO_PATH_END);
				// Entries without both brace markers are ignored. This includes entries created by
				// addReference() before any path is set.
				if (namespaceStartIndex > -1 && namespaceEndIndex > -1) // only process if we have reference path start, end markers
				{
					lineNumberString = lineData.substring(0, namespaceStartIndex);
					try {
						lineNumber = Integer.parseInt(lineNumberString);
						
						String esqlCode = lineData.substring(namespaceEndIndex+REFERENCE_INFO_PATH_END_LENGTH);
						// The inner text excludes the outermost "{" and "}", so tokenize only
						// needs to split on "}{".
						LineReferenceInfo lri = new LineReferenceInfo(lineData.substring(namespaceStartIndex+REFERENCE_INFO_PATH_START_LENGTH, namespaceEndIndex), esqlCode);
						line2refs.put(new Integer(lineNumber), lri);
					} catch (NumberFormatException nfe) {
						// invalid, just ignore
					}
				}
			}
		}
	}
	
	public EsqlRdbReferenceInfo(int lineNum, String esql) 
	{
		// construct the mapping location to values 
		line2refs = new LinkedHashMap<Integer, LineReferenceInfo>();
		LineReferenceInfo lri = new LineReferenceInfo(esql);
		line2refs.put(new Integer(lineNum), lri);
	}
	
	/**
	 * @return the line numbers of the references
	 */
	public Set<Integer> getReferenceLines() {
		return line2refs.keySet();
	}
	
	/**
	 * @param line
	 * @return the resolved reference paths for the line, or an empty list
	 * 
	 * Returns a list containing a list of Strings representing resolved reference path segments.
	 */
	public List<List<String>> getReferencePathSegments(int line) 
	{
		Integer num = new Integer(line);
		if (line2refs.containsKey(num))
		{
			return line2refs.get(num).resolvedRefPaths;
		}
		else 
		{
			return Collections.<List<String>>emptyList();
		}
	}
	
	/**
	 * Answers the ESQL representing the reference at the specified line number
	 * @param line number in the ESQL file where a reference occurred
	 * @return A String containing the ESQL statement for the reference
	 */
	public String getReferenceEsqlCode(int lineNum) {
		Integer num = new Integer(lineNum);
		if (line2refs.containsKey(num))
		{
			return line2refs.get(num).esqlCode;
		}
		else 
		{
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Creates a new, empty LineReferenceInfo object for the specified occurrence with the 
	 * specified ESQL code
	 * 
	 * @param line number in the ESQL file where the new occurrence appeared
	 * @param the ESQL code for the occurrence
	 */
	void addReference(int lineNum, String esql) 
	{
		LineReferenceInfo lri = new LineReferenceInfo(esql);
		// This replaces any existing entry for the same line, including its resolved paths.
		line2refs.put(new Integer(lineNum), lri);
	}
	
	/**
	 * Adds a resolved path for the specified line number, made of resolvedPrefix
	 * followed by the elements of resolvedSuffix beyond the length of resolvedPrefix.
	 * Does nothing if there is no reference at that line.
	 * 
	 * @param lineNum
	 * @param resolvedSuffix
	 * @param resolvedPrefix
	 */
	void setResolvedPath(int lineNum, List<String> resolvedSuffix, List<String> resolvedPrefix)
	{
		// The path is dropped silently when no entry exists for lineNum.
		LineReferenceInfo lri = line2refs.get(new Integer(lineNum));
		if (lri != null)
		{
			// allocate a fresh List with sufficient capacity to hold the total path
			int suffixLength = resolvedSuffix.size();
			int prefixLength = resolvedPrefix.size();
			// For prefix [a, b] and suffix [x, y, c], the result is [a, b, c]: suffix elements at
			// indexes below the prefix size are skipped. If the suffix is shorter than the prefix,
			// the result is just the prefix.
			List<String> total = new ArrayList<String>(suffixLength);
			
			// add the prefix first
			total.addAll(resolvedPrefix);
			
			// add in the portion of the associated suffix that isn't already in the prefix
			for (int i=prefixLength; i<suffixLength; i++)
			{
				total.add(resolvedSuffix.get(i));
			}
			lri.addResolvedPath(total);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuffer buffy = new StringBuffer();
		buffy.append(super.toString());
		// Lines are written in insertion order, since line2refs is a LinkedHashMap.
		Iterator<Integer> lineNumbers = line2refs.keySet().iterator();
		if (lineNumbers.hasNext())
		{
			Integer line = lineNumbers.next();
			LineReferenceInfo lri = line2refs.get(line);
			buffy.append(line);
			buffy.append(lri.toString());
			
			while (lineNumbers.hasNext())
			{
				line = lineNumbers.next();
				lri = line2refs.get(line);
				buffy.append(REFERENCE_INFO_LINE_DELIMITER);
				buffy.append(line);
				buffy.append(lri.toString());
			}
		}
		
		return buffy.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.bpm.index.util.Properties#addProperties(com.ibm.bpm.index.util.Properties)
	 */
	@Override
	public Properties addProperties(Properties props) {
		// the only instances we should be concerned with here are other EsqlRdbReferenceInfo
		// property objects
		if (props instanceof EsqlRdbReferenceInfo)
		{
			// add all reference entries - in place update.
			this.line2refs.putAll(((EsqlRdbReferenceInfo)props).line2refs);      
		}
				
		return this;
	}
}
