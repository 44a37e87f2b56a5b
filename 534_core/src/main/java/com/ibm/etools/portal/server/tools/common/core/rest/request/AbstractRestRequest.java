/*
 * Builds Atom feed XML documents, sends them to a portal server's REST content handler over HTTP
 * with basic authentication, and parses the XML replies into DOM documents. Subclasses call
 * createEmptyDocument to set the shared doc and root fields, add namespaced children through the
 * createElement and setAttribute helpers, and then send the result from their execute
 * implementation through one of the do*Request methods. Each request method builds its own
 * HttpClient, sends the admin credentials taken from the server, turns a 404 status into a
 * RestException, and releases the connection in its finally block. getCatalogLink and getAtomLink
 * walk the service and catalog feeds to find the URL of a named entry's link.
 */
package com.ibm.etools.portal.server.tools.common.core.rest.request;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.rest.request.Messages;
import com.ibm.etools.portal.server.tools.common.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.rest.request.RestRequstContants;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriterToBuffer;
import com.ibm.ws.security.util.Base64Coder;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements RestRequstContants so subclasses can use its constants without qualification. It
 * holds the target server, the component, the base URL and the document under construction.
 */
public abstract class AbstractRestRequest implements RestRequstContants {
  protected IWPServer                  server;
  protected IVirtualComponent          component;
  protected String                     serverUrl;
  protected Document                   doc;
  protected Element                    root;
  protected int                        maxRetry = 5;

  /**
   * Only stores the references. doc and root stay null until createEmptyDocument runs, so the
   * element helpers cannot be used before that call.
   */
  public AbstractRestRequest( IWPServer server, IVirtualComponent comp, String baseUrl ) {
    this.server = server;
    this.component = comp;
    this.serverUrl = baseUrl;
  }

  /**
   * Each of the seven createElement wrappers fixes one prefix and one URI. mm and model share a
   * URI, as do ext and portal, so the elements they create differ only in the prefix that gets
   * written.
   */
  protected Element createElementAtomNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "atom", "http://www.w3.org/2005/Atom" );
  }

  protected Element createElementMmNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "mm", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements" );
  }

  protected Element createElementExtNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "ext", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
  }

  protected Element createElementBaseNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "base", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base" );
  }

  protected Element createElementModelNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "model", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements" );
  }

  protected Element createElementPortalNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
  }

  protected Element createElementThrNS( Element parentElement, String nodeName ) {
    return createElementNS( parentElement, nodeName, "thr", "http://purl.org/syndication/thread/1.0" );
  }

  /**
   * Precondition: doc is non-null and parentElement belongs to it. The qualified name is prefix
   * plus colon plus nodeName, so "atom" and "entry" give "atom:entry". The element is appended as
   * the parent's last child and returned so callers can nest further.
   */
  protected Element createElementNS( Element parentElement, String nodeName, String namespacePrefix, String namespaceURI ) {
    Element element = doc.createElementNS( namespaceURI, namespacePrefix + ":" + nodeName );
    parentElement.appendChild( element );
    return element;
  }

  /**
   * ext and portal use the same namespace URI, so an attribute set through either method lands in
   * the same namespace and only the written prefix differs.
   */
  protected void setAttributeExtNS( Element parentElement, String name, String value ) {
    setAttributeNS( parentElement, name, value, "ext", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
  }

  /**
   * The xml prefix must be bound to exactly this URI. DOM rejects any other pairing with a
   * NAMESPACE_ERR.
   */
  protected void setAttributeXmlNS( Element parentElement, String name, String value ) {
    setAttributeNS( parentElement, name, value, "xml", "http://www.w3.org/XML/1998/namespace" );
  }

  protected void setAttributePortalNS( Element parentElement, String name, String value ) {
    setAttributeNS( parentElement, name, value, "portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
  }

  /**
   * DOM setAttributeNS replaces an existing attribute that has the same namespace and local name,
   * so setting the same attribute twice keeps only the last value.
   */
  protected void setAttributeNS( Element parentElement, String name, String value, String namespacePrefix, String namespace ) {
    parentElement.setAttributeNS( namespace, namespacePrefix + ":" + name, value );
  }

  /**
   * Replaces any earlier document. Elements created before this call belong to the old doc and
   * cannot be appended to the new root.
   */
  protected void createEmptyDocument() {
    doc = new DocumentImpl();

    root = doc.createElementNS( "http://www.w3.org/2005/Atom", "atom:feed" );
    // The prefix declarations are added as ordinary xmlns attributes on the root so that the
    // serialized text declares every prefix the helpers use, letting children such as model: or
    // thr: elements resolve when the server parses the request.
    root.setAttribute( "xmlns:base", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base" );
    root.setAttribute( "xmlns:model", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements" );
    root.setAttribute( "xmlns:portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
    root.setAttribute( "xmlns:thr", "http://purl.org/syndication/thread/1.0" );
    root.setAttribute( "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance" );
    root.setAttribute( "xmlns:atom", "http://www.w3.org/2005/Atom" );
    root.setAttribute( "xmlns:ext", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model" );
    root.setAttribute( "xmlns:mm", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements" );

    // The root is attached last. Subclasses then pass root, or its descendants, as the parent to
    // the createElement helpers.
    doc.appendChild( root );
  }

  // parser for server responses; external entities and DTDs are not loaded
  private DOMParser createParser() throws Exception {
    // A new parser is created for each response, so no parse state carries over between requests.
    DOMParser parser = new DOMParser();
    parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
    parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
    return parser;
  }

  /**
   * Flow: GET the URL with credentials, read the whole body, reject a 404, then parse the body as
   * XML. Other error statuses still reach the parser, so an error page that is not XML makes the
   * parse throw, and that surfaces as a RestException.
   */
  protected Document doGetRequest( String urlStr ) throws RestException {
    Document responseDoc = null;
    HttpClient httpClient = new HttpClient();
    // Lets the client follow redirect chains that revisit a URL instead of failing with a
    // circular-redirect error.
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    GetMethod method = new GetMethod( urlStr );
    // The commons-httpclient retry handler retries up to maxRetry times (five by default) after
    // recoverable I/O failures. The false flag means a request whose body was already fully sent
    // is not retried.
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );

    // Basic authentication: "Basic " followed by the Base64 form of "adminID:adminPassword". The
    // header is rebuilt on every call, so credential changes on the server take effect on the next
    // request.
    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );

    try {
      // The status returned here is ignored; it is read afterwards through getStatusCode.
      httpClient.executeMethod( method );
      byte[] responseBtye = method.getResponseBody();
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
      DOMParser parser = createParser();
      parser.parse( new InputSource( new ByteArrayInputStream( responseBtye ) ) );
      responseDoc = parser.getDocument();
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return responseDoc;
  }

  /**
   * Same GET as doGetRequest, but the body is returned as text without XML parsing. The bytes are
   * decoded with the platform default charset.
   */
  protected String doGetRequestStr( String urlStr ) throws RestException {
    String response = "";
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    GetMethod method = new GetMethod( urlStr );
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );

    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );

    try {
      httpClient.executeMethod( method );
      byte[] responseBtye = method.getResponseBody();
      // The body is converted before the 404 check, but on 404 the exception discards it and the
      // method does not return normally.
      response = new String( responseBtye );
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return response;
  }

  /**
   * Returns the HTTP status of the DELETE. Only 404 raises an exception, so callers must judge
   * other codes themselves; a 401 or 500, for example, comes back as a plain int. The initial 0 is
   * never returned, because any failure throws.
   */
  protected int doDeleteRequest( String urlStr ) throws RestException {
    int responseCode = 0;

    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    DeleteMethod method = new DeleteMethod( urlStr );
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );
    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );
    try {
      httpClient.executeMethod( method );
      responseCode = method.getStatusCode();
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return responseCode;
  }

  /**
   * Serializes requestDoc through XMLDocumentWriterToBuffer, encodes the text as UTF-8 bytes,
   * POSTs them, and parses the reply the same way doGetRequest does.
   */
  protected Document doPostRequest( String urlStr, Document requestDoc ) throws RestException {
    Document responseDoc = null;
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    PostMethod method = new PostMethod( urlStr );
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );

    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );

    try {

      StringBuffer stringBuff = new StringBuffer();
      XMLDocumentWriterToBuffer.write( requestDoc, stringBuff );
      // Encoding with UTF-8 matches the charset declared in the Content-Type header set above.
      method.setRequestEntity( new ByteArrayRequestEntity( stringBuff.toString().getBytes( "UTF-8" ), "UTF-8" ) );
      httpClient.executeMethod( method );
      byte[] responseBtye = method.getResponseBody();
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
      DOMParser parser = createParser();
      parser.parse( new InputSource( new ByteArrayInputStream( responseBtye ) ) );
      responseDoc = parser.getDocument();
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return responseDoc;
  }

  /**
   * Sends the given string verbatim as the PUT body, encoded as UTF-8, and returns the status
   * code. As with doDeleteRequest, only 404 is treated as an error.
   */
  protected int doPutRequestStr( String urlStr, String request ) throws RestException {
    int responseCode = 0;
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    PutMethod method = new PutMethod( urlStr );
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );
    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );
    try {
      method.setRequestEntity( new ByteArrayRequestEntity( request.getBytes( "UTF-8" ), "UTF-8" ) );
      httpClient.executeMethod( method );
      responseCode = method.getStatusCode();
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return responseCode;
  }

  /**
   * The PUT counterpart of doPostRequest: it serializes requestDoc, sends it, and parses the XML
   * reply into a new Document.
   */
  protected Document doPutRequest( String urlStr, Document requestDoc ) throws RestException {
    Document responseDoc = null;
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter( HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, true );
    PutMethod method = new PutMethod( urlStr );
    method.getParams().setParameter( HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler( maxRetry, false ) );
    method.setRequestHeader( "Content-Type", "application/atom+xml; charset=UTF-8" );

    String authStr = "Basic " + Base64Coder.base64Encode( server.getAdminID() + ":" + server.getAdminPassword() );
    method.setRequestHeader( "Authorization", authStr );

    try {

      StringBuffer stringBuff = new StringBuffer();
      XMLDocumentWriterToBuffer.write( requestDoc, stringBuff );
      method.setRequestEntity( new ByteArrayRequestEntity( stringBuff.toString().getBytes( "UTF-8" ), "UTF-8" ) );
      httpClient.executeMethod( method );
      byte[] responseBtye = method.getResponseBody();
      if( method.getStatusCode() == 404 ) {
        throw new RestException( MessageFormat.format( Messages.AbstractRestRequest_0, this.serverUrl ) );
      }
      DOMParser parser = createParser();
      parser.parse( new InputSource( new ByteArrayInputStream( responseBtye ) ) );
      responseDoc = parser.getDocument();
    } catch( Exception e ) {
      throw new RestException( e.getMessage(), e );
    } finally {
      method.releaseConnection();
    }
    return responseDoc;
  }

  /**
   * Two steps: fetch the service document, find the first collection tagged with a category whose
   * term is "catalog", then fetch that collection's feed and return the "entries" link of the
   * entry titled catalogName. If either step finds nothing, it throws a RestException with no
   * message.
   */
  protected String getCatalogLink( String catalogName ) throws RestException {
    String toolsURL = null;
    //get the catalog/workspace
    String serviceDocURL = this.serverUrl + "/wps/mycontenthandler?uri=model:service";
    Document responseDoc = doGetRequest( serviceDocURL );

    Element root = responseDoc.getDocumentElement();
    // The helper throws if there are no workspaces at all. The deeper lookups use the plain DOM
    // call, so an empty collection or category list is simply skipped. Tag names are matched as
    // written, so the reply must use the exact prefixes "app" and "atom".
    NodeList workspaceNodeList = getElementsByTagName( root, "app:workspace" );
    String catalogUrl = null;
    for( int i = 0; i < workspaceNodeList.getLength(); i++ ) {
      Element workspaceElement = ( Element ) workspaceNodeList.item( i );
      NodeList collectionNodeList = workspaceElement.getElementsByTagName( "app:collection" );
      for( int j = 0; j < collectionNodeList.getLength(); j++ ) {
        Element collectionElement = ( Element ) collectionNodeList.item( j );
        NodeList categoriesNodeList = collectionElement.getElementsByTagName( "app:categories" );
        for( int k = 0; k < categoriesNodeList.getLength(); k++ ) {
          NodeList categoryNodeList = ( ( Element ) categoriesNodeList.item( k ) ).getElementsByTagName( "atom:category" );
          for( int l = 0; l < categoryNodeList.getLength(); l++ ) {
            Element categoryElement = ( Element ) categoryNodeList.item( l );
            // The term is compared without regard to case, so "Catalog" also matches. The href
            // comes from the enclosing collection, not from the category, and the chain of breaks
            // below stops every loop at the first match in document order.
            if( categoryElement.getAttribute( "term" ).equalsIgnoreCase( "catalog" ) ) {
              catalogUrl = collectionElement.getAttribute( "href" );
              break;
            }
          }
          if( catalogUrl != null ) {
            break;
          }
        }
        if( catalogUrl != null ) {
          break;
        }
      }
      if( catalogUrl != null ) {
        break;
      }
    }
    if( catalogUrl == null ) {
      throw new RestException();
    }
    // The collection href is concatenated directly onto serverUrl, so it is expected to be a
    // server-relative path.
    responseDoc = doGetRequest( this.serverUrl + catalogUrl );
    root = responseDoc.getDocumentElement();
    // This reassigns the local root, which shadows the field of the same name, so the document
    // built by createEmptyDocument is untouched.
    toolsURL = getAtomLink( responseDoc, catalogName, "ext:rel", "entries" );
    if( toolsURL == null ) {
      throw new RestException();
    }
    return toolsURL;
  }

  /**
   * Scans atom:entry elements in document order. In each entry, it compares the first atom:title's
   * text with match, ignoring case. In a matching entry, it returns the href of the first
   * atom:link whose attribute equals value, ignoring case. It returns null when nothing matches.
   */
  protected String getAtomLink( Document responseDoc, String match, String attribute, String value ) throws RestException {
    Element root = responseDoc.getDocumentElement();
    String toolsURL = null;
    NodeList entryNodeList = root.getElementsByTagName( "atom:entry" );
    int count = entryNodeList.getLength();
    for( int j = 0; j < count; j++ ) {
      Node entryNode = entryNodeList.item( j );
      Element entryElement = ( Element ) entryNode;
      // getElementsByTagName searches all descendants, so the first atom:title in document order
      // is used even if it is nested deeper in the entry.
      Node titleNode = entryElement.getElementsByTagName( "atom:title" ).item( 0 );
      if( titleNode.getTextContent().equalsIgnoreCase( match ) ) {
        NodeList atomLinkNodeList = entryElement.getElementsByTagName( "atom:link" );
        for( int k = 0; k < atomLinkNodeList.getLength(); k++ ) {
          Element atomLinkElement = ( Element ) atomLinkNodeList.item( k );
          // getAttribute returns an empty string for a missing attribute, so a link without the
          // attribute never matches a non-empty value such as "entries".
          if( atomLinkElement.getAttribute( attribute ).equalsIgnoreCase( value ) ) {
            toolsURL = atomLinkElement.getAttribute( "href" );
            break;
          }
        }
        // A title match whose links all fail does not end the search. Later entries with the same
        // title are still checked.
        if( toolsURL != null ) {
          return toolsURL;
        }
      }
    }
    return toolsURL;
  }

  /**
   * Used where an empty result is fatal: it throws a RestException with no message instead of
   * returning an empty list.
   */
  protected NodeList getElementsByTagName( Element element, String tagName ) throws RestException {
    NodeList nodeList = element.getElementsByTagName( tagName );
    if( nodeList == null || nodeList.getLength() == 0 ) {
      throw new RestException();
    }
    return nodeList;
  }

  /**
   * Subclasses put the whole operation here, typically building a document with the helpers above
   * and sending it through one of the do*Request methods.
   */
  public abstract void execute() throws RestException;

}
