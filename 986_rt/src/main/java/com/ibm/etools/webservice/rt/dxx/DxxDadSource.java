package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dad.DADException;
import com.ibm.etools.webservice.rt.dad.DadXmlCollectionDocument;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.nst.NSTSyntaxException;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import javax.xml.namespace.QName;

/**
 *
 * This class holds a DAD string and its associated QName.
 *
 *  
 */
public class DxxDadSource {

  /**
   * Copyright header
   */
  public static final String copyright =	"(c) Copyright IBM Corporation 2000, 2002.";

  private boolean collectionName;	// x-collection / x-dad
  private String source;			// x-collection / x-dad / inline-dad value
  private String dadString;
  private String dtdid;
  private QName qname;					
  
  /**
   * Constructor for DxxDadSource
   * 
   * @param dxxOperator
   * @param collectionName
   * @param source
   * @throws NSTSyntaxException
   * @throws DADException
   */
  public DxxDadSource(DxxOperator dxxOperator, boolean collectionName, String source)
    throws NSTSyntaxException, DADException {
    super();
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "DxxDadSource(DxxOperator, boolean, String)",
      "trace entry");
	 
    // Capture setup parameters
 	this.collectionName = collectionName;         
 	this.source = source;	
 	
 	// Derive getDadDocument by (name) or (ref)
 	DadXmlCollectionDocument xmlDocument; 
 	DxxGroup dxxGroup = (DxxGroup)((DxxService)dxxOperator.getOperation().getService()).getGroup();
 	try {
      // When collectionName is true, source is looked up as a collection name; otherwise it is a
      // DAD reference.
      xmlDocument = (collectionName) 
      	? dxxGroup.getDadDocumentByCollectionName(source)
        : dxxGroup.getDadDocumentByRef(source);
 	}
 	catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, this, "DxxDadSource", e);
      // Any lookup failure is wrapped as a DADException, so callers see a single exception type.
      throw new DADException(WORFMessages.getMessage("WORF_MSG_092", e.getMessage()));
 	}

 	//
    // Save the string that determines the structure  	
 	//
 	dadString = xmlDocument.toString();
 	
    // Save the dtdid
 	dtdid = xmlDocument.getDtdid();
 	 	
    // Obtain the dad root element name
    String rootElementName = xmlDocument.getRootElementName();
    
    //
    // Derive the qname from the rootElementName and dtdid.
    // The qname is based on the namespace associated with the dtdid
    //
    NST nst = null;
    try {
      // A failure to obtain the NST is reported as an NST syntax error, with the cause's message.
      nst = dxxGroup.getNst(); 
    }
    catch (Exception e) {
      throw new NSTSyntaxException(
        WORFMessages.getMessage(
        "WORF_MSG_094",
        e.getMessage()));
    }
    String dtdidnamespaceUri = nst.dtdid_namespace(dtdid);
	// A dtdid with no namespace in the NST cannot yield a qualified name, so it is rejected.
	if (dtdidnamespaceUri == null)
      throw new NSTSyntaxException(
        WORFMessages.getMessage(
          "WORF_MSG_107",
          dtdid));
 	qname = new QName(dtdidnamespaceUri, rootElementName);
  }

  // ------------------------------------------------
  // DxxDadSource methods
  // ------------------------------------------------  

  /**
   * @return dadString
   */
  public String getDadString() {
  	return this.dadString;
  }
  
  /**
   * @return qname
   */
  public QName getQname() {
    return qname;
  }

  /**
   * @return source
   */
  public String getSource() {
    return source;
  }

  /**
   * @return isCollectionName
   */
  public boolean isCollectionName() {
    return collectionName;
  }

  /**
   * @return dtdid
   */
  public String getDtdid() {
    return dtdid;
  }

}
