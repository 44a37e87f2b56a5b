package com.ibm.etools.mft.index.properties;

import com.ibm.bpm.index.util.QName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds one field reference as a source offset, a length and a path of QNames. It is serialized as
 * "offset!length {ns}name {ns}name ...".
 */
public class EsqlFieldReferenceInfo {
	
	// constant used to wrap the namespace in a QName prior to the localname in a reference path
	private static final String REFERENCE_INFO_NAMESPACE_START = "{";  //$NON-NLS-1$
	private static final int REFERENCE_INFO_NAMESPACE_START_LENGTH = REFERENCE_INFO_NAMESPACE_START.length();
	private static final String REFERENCE_INFO_NAMESPACE_END = "}";  //$NON-NLS-1$
	private static final int REFERENCE_INFO_NAMESPACE_END_LENGTH = REFERENCE_INFO_NAMESPACE_END.length();
	// constant used to separate path segment elements
	private static final String REFERENCE_INFO_PATH_SEGMENT_DELIMITER = " "; //$NON-NLS-1$
	// constant used  to separate offset from length values
	private static final String REFERENCE_INFO_OFFSET_LENGTH_DELIMITER = "!";  //$NON-NLS-1$
	private static final int REFERENCE_INFO_OFFSET_LENGTH_DELIMITER_LENGTH = REFERENCE_INFO_OFFSET_LENGTH_DELIMITER.length();

	// the actual reference path maintained by this object
	private List<QName> refPath;
	
	// the offset of the reference
	private int offset;
	
	// the length of the reference
	private int length;

	/**
	 * 
	 * @param reference
	 * @param offset
	 * @param length
	 */
	EsqlFieldReferenceInfo(List<QName> reference, int offset, int length) 
	{
		this.refPath = reference;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * 
	 * @param serializedInfo
	 */
	EsqlFieldReferenceInfo(String serializedInfo) 
	{
		// split the serialized info into its space-separated elements
		StringTokenizer refPathTokens = new StringTokenizer(serializedInfo, REFERENCE_INFO_PATH_SEGMENT_DELIMITER);
		
		// parse offset/length info
		if (refPathTokens.hasMoreTokens())
		{
			String offsets = refPathTokens.nextToken();
			// parse offset, followed by "!", followed by length
			int offLenSepLoc = offsets.indexOf(REFERENCE_INFO_OFFSET_LENGTH_DELIMITER);

			// If the first token has no "!", both offset and length default to 0. For "10!5" the
			// offset is 10 and the length is 5.
			if (offLenSepLoc > -1)
			{
				try {
					this.offset = Integer.parseInt(offsets.substring(0, offLenSepLoc));
				} catch (NumberFormatException nfe) {
					// Each number falls back to 0 on its own, so "x!5" gives offset 0 and length
					// 5.
					this.offset = 0;
				}
				try {
					this.length = Integer.parseInt(offsets.substring(offLenSepLoc+REFERENCE_INFO_OFFSET_LENGTH_DELIMITER_LENGTH));
				} catch (NumberFormatException nfe) {
					this.length = 0;
				}
			}
			else
			{
				this.offset = 0;
				this.length = 0;
			}
			
			refPath = new ArrayList<QName>(refPathTokens.countTokens());

			// parse the QNames. They are expected to be listed in order from
			// left to right.  For each path segment, find the localname
			// (the part after the closing namespace (REFERENCE_INFO_NAMESPACE_END)) and 
			// namespace (the part between the closing namespace and the leading namespace(REFERENCE_INFO_NAMESPACE_START)
			while (refPathTokens.hasMoreTokens())
			{
				String segment = refPathTokens.nextToken();
				int namespaceEnd = segment.lastIndexOf(REFERENCE_INFO_NAMESPACE_END);
				// create the next node in the tree if we have a valid localname
				if (namespaceEnd > REFERENCE_INFO_NAMESPACE_START_LENGTH) // skip over leading { and namespace
				{
					// For "{urn:x}Name" the namespace is "urn:x" and the local name is "Name";
					// lastIndexOf lets the namespace itself contain "}".
					QName pathElement = new QName(segment.substring(REFERENCE_INFO_NAMESPACE_START_LENGTH, namespaceEnd), segment.substring(namespaceEnd+REFERENCE_INFO_NAMESPACE_END_LENGTH));
					refPath.add(pathElement);
				}
			}
		}
	}

	/**
	 * @return the reference
	 */
	public List<QName> getRefPath() {
		return refPath;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuffer buffy = new StringBuffer();
		buffy.append(this.offset);
		buffy.append(REFERENCE_INFO_OFFSET_LENGTH_DELIMITER);
		buffy.append(this.length);
		
		Iterator<QName> iter = this.refPath.iterator();
		QName segment;
		
		String ns;
		while (iter.hasNext())
		{
			buffy.append(REFERENCE_INFO_PATH_SEGMENT_DELIMITER);
			// serialize each of the QName elements, enclosing namespace in curly braces with
			// the name at the end at curly braces
			segment = iter.next();
			ns = segment.getNamespace();
			buffy.append(REFERENCE_INFO_NAMESPACE_START);
			// need to handle case where namespace extracted was empty (null namespace)
			buffy.append(ns==null || ns.length()==0?"[null]":ns); //$NON-NLS-1$
			buffy.append(REFERENCE_INFO_NAMESPACE_END);
			buffy.append(segment.getLocalName());
		}
		
		return buffy.toString();
	}
}
