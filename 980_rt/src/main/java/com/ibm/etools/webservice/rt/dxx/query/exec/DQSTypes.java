/*
 * Loads the DQSTypes.xsd resource into a static DOM document, edits it, and copies its top-level
 * elements into a caller's Schema. A constructor call parses the resource when no document is
 * loaded yet. It then strips the import of the temporary xmlRowSet namespace and, if given a
 * target namespace, rewrites matching ref attributes. Once a document exists, later constructions
 * return at once, so only the first successful caller's targetNamespace takes effect. addToSchema
 * reads the shared document and does nothing when none was loaded.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class DQSTypes
{
    /**
     * Shared by all instances. It is assigned and edited only inside the class-level lock in the
     * constructor.
     */
    private static Document dqsSchemaDocument = null;
    private static final String DQS_TYPES = "DQSTypes.xsd";
    
    /**
     * Constructor: DQSTypes
     */
    public DQSTypes (String targetNamespace)
        throws Exception
    {
        // Create the DQS types schema
        synchronized ( DQSTypes.class )
        {
            // A failed earlier load leaves this null, so the next construction tries parsing
            // again.
            if ( dqsSchemaDocument != null ) {
                return;
            } // if
            try
            {
                // The resource is resolved relative to this class's package.
                InputStreamReader ir = 
                    new InputStreamReader(getClass().getResourceAsStream(DQS_TYPES));
                InputSource is = new InputSource(ir);
                DocumentBuilderFactory dbFactory = 
                    DocumentBuilderFactory.newInstance();
                // Tells the underlying parser not to load an external DTD while parsing the
                // schema.
                dbFactory.setAttribute(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd", 
                    new Boolean(false));
    
                // Create a DOM parser for the schema
                dqsSchemaDocument = dbFactory.newDocumentBuilder().parse(is);
                ir.close();
            } // try
            catch ( Exception e ) {
                // Any load failure is reported as a DADXRuntimeException that names the resource
                // file.
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_099", DQS_TYPES));
            } // catch
   
            // These edits run while the lock is still held, so a concurrent constructor cannot see
            // a half-edited document.
            removeImport("http://schemas.ibm.com/db2/dqs/tmp_xmlRowSet");
            if (null!=targetNamespace){
            	replaceRef(targetNamespace);
            }

        }
    } // DQSTypes()
    
    /**
     * Only element children of the root schema element are added, each under the key DQSTypes;
     * text and comment nodes between them are skipped.
     */
    public void addToSchema(Schema schema)
    {
        // Check for static default
        if ( dqsSchemaDocument == null ) {
            return;
        } // if
         
        // Create the nodes for the schema
        Node schemaElement = this.getSchema().getFirstChild();
        // The child count only bounds the sibling walk.
        for ( int i=0; i < this.getSchema().getChildNodes().getLength(); i++ )
        {
            if ( schemaElement.getNodeType() == Node.ELEMENT_NODE )
            {
                schema.addSchemaChild("DQSTypes", schemaElement);
            } // if
            schemaElement = schemaElement.getNextSibling();
        } // for
    } // addToSchema()


    /**
     * Method: getSchema
     * Returns the document's schema element
     * @return - Node
     *
     */
    private static Node getSchema ()
    {
        // The document's first child is treated as the root schema element.
        if ( dqsSchemaDocument == null ) {
            return null;
        } // if
        return dqsSchemaDocument.getFirstChild();
    } // getSchema()

    
    /**
     * Method: removeImport
     * Removes the import statement for the given namespace (URI)
     * @param namespace
     *
     */
    private void removeImport ( String namespace )
    {
        // Compares the raw node name with import and gathers matches first. They are removed after
        // the walk, because removing a node mid-walk would cut the getNextSibling chain.
        int i = 0;
        Node nodes = dqsSchemaDocument.getFirstChild();
        Node ri = nodes.getFirstChild();
        ArrayList rimp = new ArrayList();
        
        for ( i=0; i < nodes.getChildNodes().getLength(); i++ )
        {
            if ( ri.getNodeName().equals("import") ) {
                NamedNodeMap atts = ri.getAttributes();
                if ( atts != null ) {
                    for ( int j=0; j < atts.getLength(); j++ )
                    {
                        Node nv = atts.item(j);
                        if ( nv != null && nv.getNodeValue() != null ) {
                            if ( nv.getNodeName().equals("namespace") ) {
                                if ( nv.getNodeValue().equals(namespace) ) {
                                    rimp.add(ri); // Mark it for removal
                                } // if
                            } // if
                        } // if
                    }
                } // if
            } // if
            ri = ri.getNextSibling();
        }// for
        
        // Remove the given import element(s)
        for ( i=0; i < rimp.size(); i++ )
        {
            nodes.removeChild((Node) rimp.get(i));
        } // for
        rimp.clear();
        rimp=null;
    } // removeImport()

    
    /**
     * Starts the search at the root element and looks for the exact value tmp_xmlRowSet:xmlRowSet.
     */
    private void replaceRef(String targetNamespace){
    	replaceRef(targetNamespace, "tmp_xmlRowSet:xmlRowSet", dqsSchemaDocument.getFirstChild());
    }
    
    // Recursively replaces every "ref" attribute equal to xmlRowSet with targetNamespace
    private void replaceRef(String targetNamespace, String xmlRowSet, Node node){
    	// Leaves and null siblings end the recursion.
    	if (null==node){return;}
    	if (0==node.getChildNodes().getLength()){return;}
    	    	
    	Node childNode=node.getFirstChild();
    	
    	// Recursing into the first child and then into each later sibling makes every descendant's
    	// attributes be checked.
    	replaceRef(targetNamespace, xmlRowSet, childNode);
    	
    	for ( int i=0; i < node.getChildNodes().getLength(); i++ )
        {        	        
            NamedNodeMap atts = childNode.getAttributes();
            
            if ( atts != null ) {
                for ( int j=0; j < atts.getLength(); j++ )
                {
                    Node nv = atts.item(j);
                    if ( nv != null && nv.getNodeValue() != null ) {
                        if ( nv.getNodeName().equals("ref") ) {
                            if ( nv.getNodeValue().equals(xmlRowSet) ) {
                            	String addendum = nv.getNodeValue().substring(xmlRowSet.length());
                            	                            	
                            	// The whole attribute value is overwritten, so a ref equal to
                            	// tmp_xmlRowSet:xmlRowSet becomes exactly the targetNamespace
                            	// string.
                            	nv.setNodeValue(targetNamespace);
                            } // if
                        } // if
                    } // if
                }
            } // if
            childNode = childNode.getNextSibling();
            // On the last pass the sibling is null, and this call returns at once.
            replaceRef(targetNamespace, xmlRowSet, childNode);                
        }// for
    }//replaceRef
    
} // DQSTypes
