/*
 * Adds XSD facets derived from COBOL level-88 valid values. update walks the message collection
 * passed to the constructor with a shallow model walker, with this object registered as its
 * listener. For each local element, handleLocalElement reads the element's advisory valid values,
 * splits them into single values and THRU ranges, and collects them in sets. Single values become
 * enumeration facets and range bounds become minInclusive and maxInclusive facets on the element's
 * simple type, each logged as info in the report.
 */
package com.ibm.etools.msg.importer.cobol.command;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class is responsible for generation facets based on level 88 values
 * present as valid value in element declaration.
 */
public class 
GenerateFacetsForLevel88 
extends 
  AbstractMXSDShallowModelListener
{
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  private XSDSchema fXsdSchema = null;
  private MSGModelFactory msgFactory = null;
  private IMSGReport	fReport = null ;
  private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory() ;
  private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage() ;
  /**
   * The report receives an info message for every facet created and for every string range that is
   * skipped.
   */
  public GenerateFacetsForLevel88(MRMsgCollection mrMsgCollection, IMSGReport report
  )
  {
  	super(mrMsgCollection);
  	fReport = report ;
  }
  public void 
  update(
  ) 
  {
    MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
      fRootMsgCollection);
    walker.register(this);
    walker.walk();
  }
  public Object 
  handleLocalElement(
  XSDElementDeclaration element, MRLocalElement mrLocalElement) 
  {
    XSDAppInfoHelper appInfoHelper = new XSDAppInfoHelper(fRootMsgCollection.getXSDSchema());
    // A new app-info helper is made per element over the root collection's schema; a null or empty
    // list means there is nothing to do and no facets are added.
    List level88List = appInfoHelper.getAdvisoryValidValues(element) ;
    if(level88List == null || level88List.isEmpty())
    {
    	return null;//if we don't have 88 value return.
    }
    
    // Sets drop duplicate values across all valid-value strings of the element, so each distinct
    // value yields one facet; their iteration order, not input order, sets facet order.
    Set level88FinalEnumerationSet = new HashSet() ;
    Set level88FinalMinSet = new HashSet() ;
    Set level88FinalMaxSet = new HashSet() ;
    Iterator iter = level88List.iterator() ;
    String level88String = null ;
    while(iter.hasNext())
    {
      level88String = (String)iter.next() ;
      // Keeps the text from six characters after the start of "value", past the word and one
      // separator; for "value 1, 5 THRU 9" this gives "1, 5 THRU 9", which splits on commas into
      // "1" and " 5 THRU 9".
      level88String = level88String.substring(level88String.indexOf("value")+6) ;
      StringTokenizer tokenizer = new StringTokenizer(level88String,",") ;
      while(tokenizer.hasMoreTokens())
      {
        String token = tokenizer.nextToken() ;
        String originaltoken = token ;
        token = originaltoken.toUpperCase() ;
        // THRU is searched in an upper-cased copy so any case matches, while min and max are cut
        // from the original token; " 5 THRU 9" gives min 5 and max 9.
        int indexOfThru = token.indexOf("THRU") ;
        if(indexOfThru >= 0)
        {
          String min = originaltoken.substring(0,token.indexOf("THRU")).trim() ;
          String max = originaltoken.substring(token.indexOf("THRU")+4).trim() ;
          // Ranges on a string-based simple type are reported and not turned into facets; break
          // leaves the rest of this valid-value string unread, but later strings are still
          // processed.
          if(element.getTypeDefinition() instanceof XSDSimpleTypeDefinition && ((XSDSimpleTypeDefinition)element.getTypeDefinition()).getPrimitiveTypeDefinition().getName().equals("string"))
          {   
          	fReport.addInfo("Cobol2Msg.Import.Report.Unable.To.Create.Facets.For.String.Range", element.getQName(),min,max);
            break ;
          }
          level88FinalMinSet.add(min) ;
          level88FinalMaxSet.add(max) ;
        } 
        else if (originaltoken.equals(" "))
        {
          // A token that is exactly one space is kept untrimmed so a blank value survives as an
          // enumeration value instead of becoming empty.
          level88FinalEnumerationSet.add(originaltoken) ;
        }
        else
        {
          level88FinalEnumerationSet.add(originaltoken.trim()) ;
        }
      }
    }
    if(!level88FinalEnumerationSet.isEmpty())
    {
      createEnumerationFacets(element , level88FinalEnumerationSet);
    }
    if(!level88FinalMinSet.isEmpty())
    {
      createMinFacets(element , level88FinalMinSet);
    }
    if(!level88FinalMaxSet.isEmpty())
    {
      createMaxFacets(element , level88FinalMaxSet);
    }
    return null ;
  }
  
  private void 
  createEnumerationFacets(
  XSDElementDeclaration element , Set values)
  {    
	  // Facets go onto the element's own type definition; a type that is not simple gets none and
	  // no report message.
	  XSDTypeDefinition type = element.getTypeDefinition(); 
	  if (type instanceof XSDSimpleTypeDefinition)
    {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)type ;
      Iterator iter = values.iterator() ;
      XSDEnumerationFacet facet = null ;
      while(iter.hasNext())
      {
      	String stringValue = (String)iter.next() ;
      	fReport.addInfo("Cobol2Msg.Import.Report.Create.Facet.Enumeration", stringValue,element.getQName());
      	facet = EMFUtil.getXSDFactory().createXSDEnumerationFacet () ;
        facet.setLexicalValue(stringValue) ;
        simpleType.getFacetContents().add(facet) ;
      }
      return ;
    }
    
    return ;
  }
  
  private void 
  createMinFacets(
  XSDElementDeclaration element , Set values)
  {
    
	  XSDTypeDefinition type = element.getTypeDefinition();
	  if (type instanceof XSDSimpleTypeDefinition)
    {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)type ;
      Iterator iter = values.iterator() ;
      XSDMinInclusiveFacet facet = null ;
      while(iter.hasNext())
      {
      	String stringValue = (String)iter.next() ;
      	fReport.addInfo("Cobol2Msg.Import.Report.Create.Facet.MinInclusive",stringValue,element.getQName());
      	facet =
      	EMFUtil.getXSDFactory().createXSDMinInclusiveFacet() ;
        facet.setLexicalValue(stringValue) ;
        simpleType.getFacetContents().add(facet) ;
      }
      return ;
    }
    
    return ;
  }
  
  private void 
  createMaxFacets(
  XSDElementDeclaration element , Set values)
  {
    
	  XSDTypeDefinition type = element.getTypeDefinition();
	  if (type instanceof XSDSimpleTypeDefinition)
	  {
		  XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)type ;
		  Iterator iter = values.iterator() ;
		  XSDMaxInclusiveFacet facet = null ;
		  while(iter.hasNext())
		  {
			  String stringValue = (String)iter.next() ;
			  fReport.addInfo("Cobol2Msg.Import.Report.Create.Facet.MaxInclusive",stringValue,element.getQName());
			  facet = EMFUtil.getXSDFactory().createXSDMaxInclusiveFacet() ;
			  facet.setLexicalValue(stringValue) ;
			  simpleType.getFacetContents().add(facet) ;
		  }
		  return ;
	  }
	  
	  return ;
  }
}
