package com.ibm.etools.mft.index.properties;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.XMLConstants;

/**
 * This class represents ESQL reference information for an ESQL construct, stored as
 * properties.
 * 
 * The reference info consists of the ESQL code of each reference, keyed by its line
 * number (a "reference location"), and an optional list of QNames of candidate
 * reference targets.
 * 
 * A representation of the data maintained by this property is as follows:
 * line#:<esql code> #@# line#:<esql code> ... #@# :<candidate ref 1> <candidate ref 2> ...
 * 
 * The candidate reference target list is recognised by the leading ":" delimiter.
 */
public class EsqlConstructReferenceInfo extends ReferenceInfoProperties {

	
	// The following map maintains a mapping of a line number (key) in the ESQL file
	// to a String containing the ESQL code that gives a "reference location"
	private TreeMap<Integer, String> line2code;
	
	// the following collection keeps track of QNames of possible targets for
	// references, but they are not guaranteed to be.
	private List<QName> candidateRefTargets;

	private static final String LOCATION_CODE_DELIMITER = ":"; //$NON-NLS-1$
	private static final int LOCATION_CODE_DELIMITER_LENGTH = LOCATION_CODE_DELIMITER.length();
	private static final String OCCURRENCE_DELIMITER = " #@# "; //$NON-NLS-1$
	private static final String CANDIDATE_REFERENCE_TARGET_DELIMITER = " "; //$NON-NLS-1$


	/**
	 * Parses the serialized property string.
	 */
	public EsqlConstructReferenceInfo(String propertyString) {

		// Occurrences are separated by " #@# ". For example, "12:SET a = b #@# :{ns}x y" yields
		// one reference at line 12 and two candidate QNames.
		Iterator<String> lineInfoIter = tokenize(propertyString, OCCURRENCE_DELIMITER).iterator();
		line2code = new TreeMap<Integer, String>();
		candidateRefTargets = new ArrayList<QName>();

		while (lineInfoIter.hasNext()) {
			String occurrence = lineInfoIter.next();
			// see if it is a candidate ref target, or a reference occurrence
			// the candidate ref targets list is identified by preceding the list with
			// the ":" delimiter.
			int delimiterLoc = occurrence.indexOf(LOCATION_CODE_DELIMITER);
			String temp = occurrence;
			// look for the LOCATION_CODE_DELIMITER to determine if processing a single occurrence 
			// or a list of target QNames
			if (delimiterLoc == 0) 
			{
				temp = temp.substring(LOCATION_CODE_DELIMITER_LENGTH);
				
				// now process the qnames for candidate reference targets
				StringTokenizer qnameTokenizer = new StringTokenizer(temp, CANDIDATE_REFERENCE_TARGET_DELIMITER);
				while (qnameTokenizer.hasMoreTokens())
				{
					try {
						// Tokens that cannot be parsed as a QName are dropped, and the remaining
						// tokens are still read.
						QName qn = QName.qnameFromString(qnameTokenizer.nextToken());
						this.candidateRefTargets.add(qn);
					} catch (IllegalArgumentException ex) {
						//do nothing if cannot be a qname.
					}
				}
			}
			// only parse this occurrence if we have a line number to go with this esql construct
			else if (delimiterLoc > 0) 
			{
				// get the line number for this esql construct that is a reference
				String lineNumberString = occurrence.substring(0, delimiterLoc);
				
				try {
					int lineNumber = Integer.parseInt(lineNumberString);
					String esqlCode = occurrence.substring(delimiterLoc+LOCATION_CODE_DELIMITER_LENGTH);
					// If a line number is repeated, the later occurrence replaces the earlier ESQL
					// code.
					line2code.put(new Integer(lineNumber), esqlCode);
				} catch (NumberFormatException nfe) {
					// not a problem, just ignore this occurrence
				}
			}
		}
	}

	/**
	 * Creates a new reference property with a single reference and no candidate targets.
	 * 
	 * @param lineNum the line number in the ESQL where this reference occurs
	 * @param esql the reference statement, in ESQL
	 */
	public EsqlConstructReferenceInfo(int lineNum, String esql) 
	{
		line2code = new TreeMap<Integer, String>();
		line2code.put(lineNum, esql);
		// The empty list is immutable, so isCandidateReference() returns false for instances built
		// here.
		this.candidateRefTargets = Collections.emptyList();
	}

	/**
	 * Copies the references of srcRef and builds candidate targets for varName
	 * @param srcRef
	 */
	public EsqlConstructReferenceInfo(EsqlConstructReferenceInfo srcRef, String varName, String varNamePrefix, List<String> namespaces) {
		this.line2code = new TreeMap<Integer, String>();
		this.line2code.putAll(srcRef.line2code);
		// add the QName for the given prefix, the namespace-less QName
		// and the QName for each known namespace
		this.candidateRefTargets = new ArrayList<QName>(namespaces.size()+2);
		this.candidateRefTargets.add(new QName(varNamePrefix, varName));
		this.candidateRefTargets.add(new QName(XMLConstants.DEFAULT_NS_PREFIX, varName));
		for (String namespace : namespaces)
		{
			this.candidateRefTargets.add(new QName(namespace, varName));
		}
	}

	/**
	 * Adds a new entry for a reference at the specified line number for 
	 * the supplied ESQL code.
	 * @param lineNum the line number in the ESQL where this reference occurs
	 * @param esql the reference statement, in ESQL
	 */
	public void addReference(int lineNum, String esql) {
		line2code.put(lineNum, esql);
	}

	/**
	 * Answers the set of line numbers represented in this reference property.
	 * @return a java.util.Set containing Integer objects representing line numbers
	 */
	public Set<Integer> getReferenceLines() {
		// Returns the map's live key view, in ascending line order.
		return line2code.keySet();
	}

	/**
	 * Answers the ESQL representing the reference at the specified line number
	 * @param lineNum
	 * @return A String containing the ESQL statement for the reference
	 */
	public String getReferenceEsqlCode(int lineNum) {
		Integer num = new Integer(lineNum);
		if (line2code.containsKey(num))
		{
			return line2code.get(num);
		}
		else 
		{
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Answers a boolean indicating whether this reference property contains
	 * any candidate reference targets.
	 * @return
	 */
	public boolean isCandidateReference() 
	{
		return !candidateRefTargets.isEmpty();
	}

	/**
	 * @return the candidateRefTargets
	 */
	public List<QName> getCandidateReferenceTargets() {
		return candidateRefTargets;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		StringBuffer buffy = new StringBuffer();
		// The superclass string comes first, followed by the line entries in ascending order.
		buffy.append(super.toString());
		Iterator<Integer> iter = line2code.keySet().iterator();
		
		if (iter.hasNext())
		{
			Integer line = iter.next();
			buffy.append(line.intValue());
			buffy.append(LOCATION_CODE_DELIMITER);
			buffy.append(line2code.get(line));

			while (iter.hasNext())
			{
				buffy.append(OCCURRENCE_DELIMITER);
				line = iter.next();
				buffy.append(line.intValue());
				buffy.append(LOCATION_CODE_DELIMITER);
				buffy.append(line2code.get(line));
			}
		}

		if (!candidateRefTargets.isEmpty())
		{
			buffy.append(OCCURRENCE_DELIMITER);
			buffy.append(LOCATION_CODE_DELIMITER);
			Iterator<QName> candIter = candidateRefTargets.iterator();
			// The first candidate is written without a leading separator, so the output parses
			// back the same way.
			buffy.append(candIter.next());
			while (candIter.hasNext())
			{
				buffy.append(CANDIDATE_REFERENCE_TARGET_DELIMITER);
				buffy.append(candIter.next());
			}
		}
		
		return buffy.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.bpm.index.util.Properties#addProperties(com.ibm.bpm.index.util.Properties)
	 */
	@Override
	public Properties addProperties(Properties props) {
		// the only instances we should be concerned with here are other EsqlConstructReferenceInfo
		// property objects
		if (props instanceof EsqlConstructReferenceInfo)
		{
			// add all reference entries - in place update.  Replaces existing esql code
			// mappings for the same line numbers.
			this.line2code.putAll(((EsqlConstructReferenceInfo)props).line2code);      
		}
				
		return this;
	}
}
