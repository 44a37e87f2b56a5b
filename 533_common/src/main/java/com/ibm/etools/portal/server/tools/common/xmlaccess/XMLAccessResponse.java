package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses the XML access response data coming in from the
 * Portal server.  This will set the ok flags as well as the error flags.. and 
 * messages.
 */
public class XMLAccessResponse implements XMLAccessConstants {

    private DOMParser dom = null;
    private List errorCodes = null;
    private List errorMessages = null;
    private boolean ok = false;

    private XMLAccessResponse(){
    }
    
    /**
     * Constructor for viewing the data coming back from 
     * the server.  This will parse it.
     * 
     * @param in
     */
    public XMLAccessResponse( InputStream in ) {
        parse(in);
    }
    
    
    /**
     * Parse the response data.
     * 
     * @param in
     */
    protected void parse(InputStream in)  {
        errorCodes = new ArrayList();
        errorMessages = new ArrayList();
        
        //Create the dom..
        try{
            dom = new DOMParser(); 
            // External DTDs and entities are switched off, so parsing never fetches outside
            // resources.
            dom.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            dom.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            dom.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            dom.parse(new InputSource(in));
        }catch( Exception e ){
            //error parsing
            errorCodes.add(null);
            errorMessages.add(Messages.XMLAccessResponse_0);
        }
        
        // Only direct children of the document are scanned, so this matches only a root element
        // named failure that has content.
        NodeList nodes = dom.getDocument().getChildNodes();
        for(int i=0; i<nodes.getLength(); i++){
            Node node = nodes.item(i);
            if( node != null && node.getNodeName() != null && node.getNodeName().equals("failure") ){ //$NON-NLS-1$
                node = node.getFirstChild();
                if( node != null ){
                    //failure node detected
                    errorCodes.add(null);
                    errorMessages.add("Portal configuration failed. Please ensure that the Portal administrator credentials are correct in your server configuration."); //$NON-NLS-1$
                    // A failure root ends parsing early, so status and message elements are not
                    // read.
                    return;
                }
            }
        }
        
        Document document = dom.getDocument();
        Element element   = document.getDocumentElement();
        
        String result   = null;
        NodeList nodeList = element.getElementsByTagName("status"); //$NON-NLS-1$
        // One status with result ok is enough to mark the whole response as OK.
        for(int i=0; i<nodeList.getLength(); i++){
            element = (Element) nodeList.item(i);
            result  = element.getAttribute("result"); //$NON-NLS-1$
            if(result.equals("ok")){ //$NON-NLS-1$
                ok=true;
                break;
            }
        }
        
        if(nodeList!=null){
            
            // Only the first status decides whether messages are collected. With no status
            // elements, item(0) is null and the element access below throws.
            element = (Element)nodeList.item(0);
            result  = element.getAttribute("result"); //$NON-NLS-1$
            if(!result.equals("ok")){  //$NON-NLS-1$
    
                //failed result..
                nodeList = element.getElementsByTagName("message"); //$NON-NLS-1$
                for(int i=0; i<nodeList.getLength(); i++){
                    element = (Element)nodeList.item(i);
                    // Codes and messages are added in pairs, with null fillers, so the two lists
                    // stay index-aligned.
                    if(element.hasAttribute("id")){ //$NON-NLS-1$
                        errorCodes.add(element.getAttribute("id")); //$NON-NLS-1$
                    }else{
                        errorCodes.add(null);
                    }
    
                    Node value = element.getFirstChild();
                    if( value != null && value.getNodeType()==Node.TEXT_NODE ){
                        errorMessages.add(value.getNodeValue().trim());
                    }else{
                        errorMessages.add(null);
                    }
                }
                
            }
        }
    }
    
    /**
     * Get the dom document from the response
     * 
     * @return
     */
    public Document getDocument(){
        if( dom == null )return null;
        return dom.getDocument();
    }
    
    /**
     * Determine if this response is a failure
     * 
     * @return
     */
    public boolean isFailure(){
        // The lists are null only on the private instance that getOKResponse has not set up, and
        // that case counts as failure.
        if( errorCodes == null || errorMessages == null ){
            return true;
        }else if(ok){
            return false;
        }else if(errorCodes.size()>0){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Determine if this response was a success
     * 
     * @return
     */
    public boolean isOK(){
        return !isFailure();
    }
    
    /**
     * Returns a list of error messages returned from the server.
     * 
     * @return
     */
    public List getErrorMessages() {
        return errorMessages;
    }
    
    /**
     * Returns a list of error codes from the server.
     * @return
     */
    public List getErrorCodes() {
        return errorCodes;
    }
    
    /**
     * Returns a consolidated error message
     * @return
     */
    public String getErrorMessage() {
        return XMLAccessErrorMessageFactory.getMessage(this);
    }
    
    /**
     * Returns a String.. concatenating all the errorMessages
     * @return
     */
    public String getErrorString(){
        String str = ""; //$NON-NLS-1$
        Iterator it = getErrorMessages().iterator();
        while( it.hasNext() ){
            // Messages are joined with no separator, and a null entry adds the text "null".
            str+=it.next();
        }
        return str;
    }
    
    /**
     * Returns the portal version based on the response..
     * @return
     */
    public String getPortalVersion() {
        Document doc = getDocument();
        if( doc == null ) return null;
        
        NodeList nodes = doc.getElementsByTagName("request"); //$NON-NLS-1$
        if( nodes.getLength() == 0 ) return null;
        Node node = nodes.item(0);
        
        // The version comes from the first request element; null is returned when there is no such
        // element or no version attribute.
        node = node.getAttributes().getNamedItem("version");  //$NON-NLS-1$
        if( node != null ){
            return node.getNodeValue();
        }
        return null;
    }
    
    /**
     * Writes this response out.
     * @param out
     */
    public void write( OutputStream out ) throws IOException{
        XMLDocumentWriter.write(getDocument(), out);
    }
    
    private static XMLAccessResponse okResponse = null;
    /**
     * A shared response with empty error lists and no document, so isOK is true and getDocument is
     * null. It is created lazily with no synchronization.
     */
    public static XMLAccessResponse getOKResponse(){
        if(okResponse==null){
            okResponse = new XMLAccessResponse();
            okResponse.errorCodes = new ArrayList();
            okResponse.errorMessages = new ArrayList();
        }
        return okResponse;
    }
    
    public InputStream getDocumentAsInputStream(){
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        Document doc = getDocument();
        if( doc ==  null) return null;
        XMLDocumentWriter.write( doc, bout );
        return new ByteArrayInputStream(bout.toByteArray());
    }
}
