/*
 * Holds one schema reference found in an ESQL statement: where it sits (line, argument position,
 * character offset and length), the path segments it names, the namespace prefixes in scope, the
 * broker schema and the message domain. It also carries flags for MRM-like domains and body
 * correlation. Instances sort by line number, then argument position, then index type, so a sorted
 * collection lists references in statement order. A tree model of possible path segments can be
 * attached later through its setter; it starts as null.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

import org.eclipse.core.runtime.Assert;

public class SchemaReferenceInfo implements Comparable<SchemaReferenceInfo>
{

	  public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

	  private int			          lineNumber;
	  private int			          argumentPosition;
	  private String	          esqlStatement;
	  private int				        offset;
	  private int				        length;
	  private List<String>		  esqlPathSegs;
	  private Map<String,String>	localNamespaces;
	  private boolean			      isMRMLikeDomain;
	  private boolean			      isBodyCorrelation;
	  private String			      domainName;
	  private String			      brokerSchema;
    /**
     * Third sort key in compareTo. It starts at 0 and changes only through setIndexType.
     */
    private int             indexType = 0;

    /**
     * The constructor leaves this null, so callers that read it must have set it first.
     */
    private DefaultTreeModel possiblePathSegsTreeModel = null;
	  
	    public SchemaReferenceInfo(String brokerSchema, Map<String,String>localNamespaces, boolean isMRMLikeDomain, String domainName, 
	                               List<String>esqlPathSegs, int lineNumber, int argumentPosition,
	                               String esqlStatement, int offset, int length, boolean isBodyCorrelationRef)
	    {
	    	this.lineNumber = lineNumber;
        this.argumentPosition = argumentPosition;
	    	this.esqlStatement = esqlStatement;
	    	this.offset = offset;
	    	this.length = length;
	    	this.brokerSchema = brokerSchema;
	    	this.isMRMLikeDomain = isMRMLikeDomain;
	    	this.isBodyCorrelation = isBodyCorrelationRef;
	    	this.domainName = domainName;
	    	this.localNamespaces = localNamespaces;
	    	this.esqlPathSegs = esqlPathSegs;
	    	// Requires at least one path segment: an empty list fails the assertion, and a null
	    	// list throws NullPointerException before the check is reached.
	    	Assert.isTrue(esqlPathSegs.size()>0);
	    	
	    	
	    	
	    }
	  
	    public int getIndexType() {
        return indexType;
      }

      public void setIndexType(int indexType) {
        this.indexType = indexType;
      }

      public int getLineNumber()
	    {
	    	return lineNumber;
	    }
	    
	    public String getEsqlStatement()
	    {
	    	return esqlStatement;
	    }

	    public int getOffset()
	    {
	    	return offset;
	    }

	    public int getLength()
	    {
	    	return length;
	    }

	    public List<String> getEsqlPathSegs()
	    {
	    	return esqlPathSegs;
	    }

	    public boolean isMRMLikeDomain()
	    {
	    	return isMRMLikeDomain;
	    }

      public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
      }

      public Map<String,String> getLocalNamespaces() {
        return localNamespaces;
      }

      public String getBrokerSchema() {
        return brokerSchema;
      }

      public int getArgumentPosition() {
        return argumentPosition;
      }

      public void setArgumentPosition(int argumentPosition) {
        this.argumentPosition = argumentPosition;
      }

      public String getDomainName() {
        return domainName;
      }

      public void setDomainName(String domainName) {
        this.domainName = domainName;
      }

      public DefaultTreeModel getPossiblePathSegsTreeModel() {
        return possiblePathSegsTreeModel;
      }

      public void setPossiblePathSegsTreeModel(
          DefaultTreeModel possiblePathSegsTreeModel) {
        this.possiblePathSegsTreeModel = possiblePathSegsTreeModel;
      }

      public void setEsqlPathSegs(List<String> esqlPathSegs) {
        this.esqlPathSegs = esqlPathSegs;
      }

      public boolean isBodyCorrelation() {
        return isBodyCorrelation;
      }

      public void setBodyCorrelation(boolean isBodyCorrelation) {
        this.isBodyCorrelation = isBodyCorrelation;
      }

      @Override
	    public int compareTo(SchemaReferenceInfo other) {
	    	if(lineNumber < other.lineNumber)
	    		return -1;
	    	else if(lineNumber == other.lineNumber){
            if (argumentPosition < other.argumentPosition)
              return -1;
            else if (argumentPosition == other.argumentPosition) {
              if (indexType < other.indexType)
                return -1;
              else if (indexType == other.indexType)
                return 0;
              else return 1;
            } else return 1;
          }
	    	return 1;
	    }
	  
	}
