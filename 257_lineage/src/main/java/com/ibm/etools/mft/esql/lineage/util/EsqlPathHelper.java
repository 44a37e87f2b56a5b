/*
 * Turns an ESQL field reference (a correlation name followed by a list of path elements) into
 * lists of plain string segments. Two small readers take the first or every element name from a
 * path list, using '*' for a name without an identifier. The constant sets sort correlation names
 * into root/body and input/output groups, and sort domain names by how their paths are laid out;
 * isMQHeaders checks a name against the MQ header table. getSchemaPathUnderCorrelation uses these
 * sets to read the correlation, take the domain from the first element or assume one, and return
 * SchemaPathDescriptor objects holding the derived segments. getNamespacePrefixes gathers the
 * literal namespace prefixes of the same kind of reference.
 */
package com.ibm.etools.mft.esql.lineage.util;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.IMQHeaders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Helper class for Path Components
 *
 */

public class EsqlPathHelper
{
  /**
   * Looks only at the first syntax node. It returns that node's identifier when the node is a
   * PathElement with a NameClause that has one, and null when the list is empty, the first node is
   * another kind, or the name has no identifier; later nodes are never consulted.
   */
  public static String getFirstPathElementName(PathComponentList path)
  {
    Iterator iterEntries = path.getSyntaxNodes().iterator();
    if (iterEntries.hasNext())
    {
      SyntaxNode entry = (SyntaxNode) iterEntries.next();
      if (entry instanceof PathElement) {
    	  NameClause nameClause = ((PathElement) entry).getElementName();
    	  if (nameClause != null) {
    		  Identifier firstId = nameClause.getIdentifier();
    		  if (firstId != null) {
    			  return firstId.getIdentifier();
    		  }
    	  }
      }
    }
    return null;
  }
  
  /**
   * Adds one string per PathElement that has a NameClause, in path order, with '*' when the clause
   * has no identifier. Elements without a NameClause and other node kinds add nothing, so the list
   * can be shorter than the entry count; namespace prefixes are dropped, and a null path gives an
   * immutable empty list.
   */
  public static List<String> getSegmentSimpleNames(PathComponentList path)
  {
	  if (path != null) {
    Iterator iterEntries = path.getSyntaxNodes().iterator();
    List<String> segments = new ArrayList<String>(path.getEntryCount());
    while (iterEntries.hasNext()) {
      SyntaxNode entry = (SyntaxNode) iterEntries.next();
      if (entry instanceof PathElement) {
    	  NameClause nameClause = ((PathElement) entry).getElementName();
    	  if (nameClause != null) {
    		  Identifier segmId= nameClause.getIdentifier();
    		  if (segmId != null) {
    			  segments.add(segmId.getIdentifier());
    		  }
    		  else {
    			  segments.add("*"); //$NON-NLS-1$
    		  }
    	  }
      }
    }
    return segments;
	  }
	  return Collections.emptyList();
  }
  
  
  /**
   * getSchemaPathUnderCorrelation treats the first path element after one of these names as the
   * domain, e.g. the XMLNSC in InputRoot.XMLNSC.Order.
   */
  public final static Set<String> rootCorrelationNames = new HashSet<String>(3);
  /**
   * With these names getSchemaPathUnderCorrelation consumes no element as a domain and assumes the
   * domain instead.
   */
  public final static Set<String> bodyCorrelationNames;
  /**
   * Union of the root and body sets, five names once the static block has run.
   */
  public final static Set<String> msgCorrelationNames;
  /**
   * Root sits in both the input and output sets, so a lookup can match either.
   */
  public final static Set<String> inputCorrelationNames;
  public final static Set<String> outputCorrelationNames;

  static {
    rootCorrelationNames.add("InputRoot"); //$NON-NLS-1$
    rootCorrelationNames.add("OutputRoot"); //$NON-NLS-1$
    rootCorrelationNames.add("Root"); //$NON-NLS-1$
    bodyCorrelationNames = new HashSet<String>(2);
    bodyCorrelationNames.add("InputBody"); //$NON-NLS-1$
    bodyCorrelationNames.add("Body"); //$NON-NLS-1$

    msgCorrelationNames = new HashSet<String>(6);
    msgCorrelationNames.addAll(rootCorrelationNames);
    msgCorrelationNames.addAll(bodyCorrelationNames);
    inputCorrelationNames = new HashSet<String>(3);
    inputCorrelationNames.add("InputRoot"); //$NON-NLS-1$
    inputCorrelationNames.add("Root"); //$NON-NLS-1$
    inputCorrelationNames.add("InputBody"); //$NON-NLS-1$
    outputCorrelationNames = new HashSet<String>(3);
    outputCorrelationNames.add("OutputRoot"); //$NON-NLS-1$
    outputCorrelationNames.add("Root"); //$NON-NLS-1$
    outputCorrelationNames.add("Body"); //$NON-NLS-1$
  }
  
  /**
   * For these domains getSchemaPathUnderCorrelation inserts a '*' segment right after the domain
   * name and marks the descriptor MRM-like.
   */
  public final static Set<String> domainsSkipRootElement = new HashSet<String>(3);
  /**
   * For these domains the parsed segment list is returned as it is, with nothing inserted.
   */
  public final static Set<String> domainsRetainRootElement = new HashSet<String>(5);

  static {
	  // These domains represent the root element
	  domainsSkipRootElement.add("MRM"); //$NON-NLS-1$
	  domainsSkipRootElement.add("SOAP"); //$NON-NLS-1$
	  domainsSkipRootElement.add("MIME"); //$NON-NLS-1$
	  // These domains does not represent the root element because themselves are representation of root element
	  domainsRetainRootElement.add("XMLNSC"); //$NON-NLS-1$
	  domainsRetainRootElement.add("DataObject"); //$NON-NLS-1$
	  domainsRetainRootElement.add("XMLNS"); //$NON-NLS-1$
	  domainsRetainRootElement.add("JMSMap"); //$NON-NLS-1$
	  domainsRetainRootElement.add("JMSStream"); //$NON-NLS-1$
	  domainsRetainRootElement.add("XML"); //$NON-NLS-1$
	  domainsRetainRootElement.add("DFDL"); //$NON-NLS-1$
  }
  
  /**
   * Union of the two sets above, kept as its own list. A first element found here, or an MQ header
   * name, is copied into the schema path after the correlation name, so a domain added above also
   * needs an entry here.
   */
  public final static Set<String> allDomains = new HashSet<String>(10);
  static {
	  allDomains.add("XMLNSC"); //$NON-NLS-1$
	  allDomains.add("DataObject"); //$NON-NLS-1$
	  allDomains.add("XMLNS"); //$NON-NLS-1$
	  allDomains.add("JMSMap"); //$NON-NLS-1$
	  allDomains.add("JMSStream"); //$NON-NLS-1$
	  allDomains.add("XML"); //$NON-NLS-1$
	  allDomains.add("DFDL"); //$NON-NLS-1$
	  allDomains.add("MRM"); //$NON-NLS-1$
	  allDomains.add("SOAP"); //$NON-NLS-1$
	  allDomains.add("MIME"); //$NON-NLS-1$
  }

  /**
   * Linear, case-sensitive scan of the header name table that stops at the first equal entry.
   */
  public static boolean isMQHeaders(String domain) {
	  boolean isMQHeaders = false;
	  for(int i = 0; i< IMQHeaders.MQ_HEADERS.length; i++) {
		  if (IMQHeaders.MQ_HEADERS[i].equals(domain)) {
			  isMQHeaders = true;
			  break;
		  }
	  }
	  return isMQHeaders;
  }
  
  /**
   * Holds one candidate path: whether it uses the MRM-like layout, its domain, its segments and
   * whether it came from a body correlation. The list is stored and returned by reference, and
   * equals and hashCode are not overridden here, so a HashSet keeps every instance added, even
   * when their contents are equal.
   */
  public static class SchemaPathDescriptor {
	  boolean isMRMLikeDomain= false;
	  String domainName;
	  List<String> schemaPath;
	  boolean isBodyCorrelation = false;
	  
	public SchemaPathDescriptor(boolean isMRMLikeDomain, List<String> schemaPath, String domainName, boolean isBodyCorrelation) {
		this.domainName = domainName;
		this.schemaPath = schemaPath;
		this.isMRMLikeDomain = isMRMLikeDomain;
		this.isBodyCorrelation = isBodyCorrelation;
	}

	public List<String> getSchemaPath() {
		return schemaPath;
	}

	public String getDomainName() {
		return domainName;
	}

	public boolean isMRMLikeDomain() {
		return isMRMLikeDomain;
	}

	public boolean isBodyCorrelation() {
		return isBodyCorrelation;
	}
	  
  }
  /**
   * Returns a set of alternative schema paths denoted by the path expression in {@link LeftValue}
   * 
   * @param lhs the left value whose path is examined
   * @return a set of alternative schema paths, or an empty set when the domain named in the path is not recognised
   */
  public static Set<SchemaPathDescriptor> getSchemaPathUnderCorrelation(LeftValue lhs) {
	  // Remains the immutable empty set when the identifier is missing, the correlation name is
	  // unknown, the domain element is unreadable or the domain is not recognised.
	  Set<SchemaPathDescriptor> results = Collections.emptySet();
	  Identifier idToken = lhs.getIdentifier();
	  if (idToken != null) {
		  PathComponentList path = lhs.getTerms();
		  // A bare correlation with no path gives one descriptor holding just its name, with an
		  // empty domain.
		  if (path == null) {

				String rootName= idToken.getIdentifier();
			   List<String> schemaPath = new ArrayList<String>(1);
			   schemaPath.add(rootName);
			   results = new HashSet<SchemaPathDescriptor>(1);
			   results.add(new SchemaPathDescriptor(false, schemaPath, "", false)); //$NON-NLS-1$
		  }
		  else {
			  List<String> schemaPath = new ArrayList<String>(path.getEntryCount());
			  // Cleared only for a root name with a readable domain element, or for a body name.
			  boolean isInvalidState = true;
			  String domainName = null;
			  Iterator iterEntries = path.getSyntaxNodes().iterator();
			  if (iterEntries.hasNext()) {
				  String rootName= idToken.getIdentifier();
				  // For a root correlation the first element is consumed as the domain, so the
				  // loop below never adds it as a segment. An unknown domain still clears the
				  // flag, but none of the later branches matches it, so the result stays empty.
				  if (rootCorrelationNames.contains(rootName)) {
					  schemaPath.add(rootName);
					  SyntaxNode entry = (SyntaxNode) iterEntries.next();
					  if (entry instanceof PathElement) {
						  NameClause nameClause = ((PathElement) entry).getElementName();
						  if (nameClause != null) {
							  Identifier segment = nameClause.getIdentifier();
							  if (segment != null) {
								  domainName = segment.getIdentifier();
								  isInvalidState = false;
								  // add domainName to schemaPath (so it could be further processed by different domains
								  if (allDomains.contains(domainName)||isMQHeaders(domainName)) {
									  schemaPath.add(domainName);
								  }
							  }
						  }
					  }
				  }
				  else if (bodyCorrelationNames.contains(rootName)) {
					  // Body correlations consume no element and do not put their name into
					  // schemaPath; the empty domain selects the assumed-domain branches below.
					  domainName = ""; //$NON-NLS-1$
					  isInvalidState = false;
				  }
				  if (!isInvalidState) {
					  while (iterEntries.hasNext()) {
						  SyntaxNode entry = (SyntaxNode) iterEntries.next();
						  if (entry instanceof PathElement) {
							  PathElement pathElement = (PathElement) entry;
							  // The prefix is the literal identifier, '*' for a star or when no
							  // form is present, or the id string of a computed expression.
							  String namespacePrefix = null;
							  SpaceClause namespace = pathElement.getSpace();
							  if (namespace != null) {
								  Identifier prefix = namespace.getIdentifier();
								  if (prefix != null) {
									  namespacePrefix = prefix.getIdentifier();
								  }
								  else if (namespace.getTimes() != null) {
									  namespacePrefix = "*"; //$NON-NLS-1$
								  }
								  else {
									  Expression exp = namespace.getExpression();
									  if (exp != null) {
										  namespacePrefix = exp.getIdString();
									  }
									  else {
										  namespacePrefix = "*"; //$NON-NLS-1$
									  }
								  }
							  }
							  // An element without a NameClause adds an empty name, and a
							  // NameClause without an identifier adds '*'.
							  String segmentName= ""; //$NON-NLS-1$
							  NameClause nameClause = pathElement.getElementName();
							  if (nameClause != null) {
								  Identifier segment = nameClause.getIdentifier();
								  if (segment != null) {
									  segmentName = segment.getIdentifier();
								  }
								  else {
									  segmentName = "*"; //$NON-NLS-1$
								  }
							  }
							  // For example ns:Order adds 'ns:Order', and a plain Order adds
							  // 'Order'.
							  schemaPath.add((namespacePrefix == null)? segmentName : (namespacePrefix +':'+ segmentName));
						  }
					  }
					  int numOfSegments = schemaPath.size();
					  if (numOfSegments > 0) {
						  // Example: InputBody.Order.Id collects [Order, Id] and returns two
						  // descriptors. One is MRM-like with [InputBody, MRM, *, Order, Id] and
						  // domain MRM; the other has [InputBody, XMLNSC, Order, Id] and domain
						  // XMLNSC. Both carry the body flag.
						  if (domainName.length()==0) {
							  // assume MRM is a default domain
							  results = new HashSet<SchemaPathDescriptor>(2);
							  String mrmName = "MRM"; //$NON-NLS-1$
							  List<String> mrmSchemaPath = new ArrayList<String>(numOfSegments+1);
							  mrmSchemaPath.add(rootName);
							  mrmSchemaPath.add(mrmName);
							  mrmSchemaPath.add("*"); //$NON-NLS-1$
							  mrmSchemaPath.addAll(schemaPath);
	    				      results.add((new SchemaPathDescriptor(true, mrmSchemaPath, mrmName, true)));
							  String xmlnscName = "XMLNSC"; //$NON-NLS-1$
							  List<String> xmlnscSchemaPath = new ArrayList<String>(numOfSegments);
							  xmlnscSchemaPath.add(rootName);
							  xmlnscSchemaPath.add(xmlnscName);
							  xmlnscSchemaPath.addAll(schemaPath);
							  results.add((new SchemaPathDescriptor(false, xmlnscSchemaPath, xmlnscName, true)));
	    				   }
     				  else if (domainsSkipRootElement.contains(domainName)) {
       					   results = new HashSet<SchemaPathDescriptor>(1);
						  List<String> domainSchemaPath = new ArrayList<String>(numOfSegments+1);
						  domainSchemaPath.add(rootName);
						  domainSchemaPath.add(domainName);
						  domainSchemaPath.add("*"); //$NON-NLS-1$
						  // Starts at index 2 to skip the root name and domain already copied;
						  // e.g. InputRoot.MRM.Order.Id gives [InputRoot, MRM, *, Order, Id].
						  for (int i =2; i < schemaPath.size(); i++) {
							  domainSchemaPath.add(schemaPath.get(i));
						  }
	    				  results.add((new SchemaPathDescriptor(true, domainSchemaPath, domainName, false)));
     				  }
	    			  else if (domainsRetainRootElement.contains(domainName)) {
	    				  results = new HashSet<SchemaPathDescriptor>(1);
	    				  // The list built while parsing is passed on unchanged, e.g. [InputRoot,
	    				  // XMLNSC, Order, Id].
	    				  results.add((new SchemaPathDescriptor(false, schemaPath, domainName, false)));
	    			  }
	    			  else if (isMQHeaders(domainName)) {
	    				  results = new HashSet<SchemaPathDescriptor>(1);
						  List<String> mqHeaderPath = new ArrayList<String>(numOfSegments+1);
						  // A fixed header root replaces the correlation name; for a header name
						  // H, InputRoot.H.x gives [WMBMessageHeaders, H, x].
						  mqHeaderPath.add("WMBMessageHeaders"); //$NON-NLS-1$
						  mqHeaderPath.add(domainName);
						  for (int i =2; i < schemaPath.size(); i++) {
							  mqHeaderPath.add(schemaPath.get(i));
						  }
	    				  results.add((new SchemaPathDescriptor(false, mqHeaderPath, domainName, false)));
	    			  }
					  
				  }
				  else {
					  // With no segment collected and an empty domain, two descriptors are
					  // returned: an MRM-like one with path [*] and one with an empty path. Both
					  // have an empty domain and the body flag set.
					  if (domainName.length()==0) {
						  // assume MRM is a default domain
						  results = new HashSet<SchemaPathDescriptor>(2);
						  List<String> mrmSchemaPath = new ArrayList<String>(numOfSegments+1);
						  mrmSchemaPath.add("*"); //$NON-NLS-1$
						  results.add(new SchemaPathDescriptor(true, mrmSchemaPath, "", true)); //$NON-NLS-1$
						  List<String>xmlnscSchemaPath = new ArrayList<String>(numOfSegments);
						  results.add(new SchemaPathDescriptor(false, xmlnscSchemaPath, "", true)); //$NON-NLS-1$
					  }
					  else if (domainsSkipRootElement.contains(domainName)) {
						  results = new HashSet<SchemaPathDescriptor>(1);
						  List<String> domainSchemaPath = new ArrayList<String>(numOfSegments+1);
						  domainSchemaPath.add("*"); //$NON-NLS-1$
						  results.add(new SchemaPathDescriptor(true, domainSchemaPath, domainName, false));
					  }
					  else if (domainsRetainRootElement.contains(domainName)) {
						  results = new HashSet<SchemaPathDescriptor>(1);
						  List<String> domainSchemaPath = new ArrayList<String>(numOfSegments);
						  results.add(new SchemaPathDescriptor(false, domainSchemaPath, domainName, false));
					  }
	    			  else if (isMQHeaders(domainName)) {
	    				  results = new HashSet<SchemaPathDescriptor>(1);
						  List<String> mqHeaderPath = new ArrayList<String>(numOfSegments+1);
						  mqHeaderPath.add("WMBMessageHeaders"); //$NON-NLS-1$
						  mqHeaderPath.add(domainName);
	    				  results.add((new SchemaPathDescriptor(false, mqHeaderPath, domainName, false)));
	    			  }
				  }
				  }
			  }
			  else {
				  // A path list with no entries gives one descriptor with an empty segment list
				  // and an empty domain.
				  results = new HashSet<SchemaPathDescriptor>(1);
				  results.add((new SchemaPathDescriptor(false, schemaPath, "", false))); //$NON-NLS-1$
			  }
		  }
	  }
	  return results;
  }

  /**
   * Returns a set of namespace prefixes used in the path expression in {@link LeftValue}
   * @param lhs the left value whose path is examined
   * @return empty set when there is no namespace prefixes or lhs has no path.
   */
  public static Set<String> getNamespacePrefixes(LeftValue lhs) {
	  // Stays the immutable empty set when the identifier or path is missing or the path has no
	  // entries; otherwise a mutable HashSet, which may still be empty, is returned.
	  Set<String> results = Collections.emptySet();
	  Identifier idToken = lhs.getIdentifier();
	  if (idToken != null) {
		  PathComponentList path = lhs.getTerms();
		  if (path != null) {
			  int numOfEntries = path.getEntryCount();
			  if (numOfEntries > 0) {
				  results = new HashSet<String>(numOfEntries);
				  for (Iterator iterator = path.getSyntaxNodes().iterator(); iterator.hasNext();) {
					  SyntaxNode currentNode = (SyntaxNode) iterator.next();
					  if (currentNode instanceof PathElement) {
						  PathElement pathElement = (PathElement) currentNode;
						  SpaceClause namespace = pathElement.getSpace();
						  if (namespace != null) {
							  Identifier prefix = namespace.getIdentifier();
							  // Only literal identifier prefixes are collected; star and
							  // expression prefixes are left out, and repeated prefixes collapse
							  // into one entry.
							  if (prefix != null) {
								  results.add(prefix.getIdentifier());
							  }
						  }
					  }
				  }
			  }
		  }
	  }
	  return results;
  }

  
}
