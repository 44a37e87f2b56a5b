/*
 * Holds the portal server settings kept in a WPSInfo XML file, and reads and writes that file.
 * Every setting is stored as a String, and flags are stored as the text "true" or "false". The
 * public setters record the old value, store the new one and pass both to firePropertyChangeEvent,
 * which notifies every registered listener. The loadFile overloads reduce a folder or File to a
 * URL, parse it and assign the fields directly, so loading fires no events. The saveFile overloads
 * build a fresh DOM with getDocument, with the two passwords encoded by the shared
 * WSEncoderDecoder and decoded again on load.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

import com.ibm.etools.portal.server.tools.common.core.internal.util.WPSParserUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.ws.security.util.WSEncoderDecoder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * This class provides methods to load and save WPSInfo.xml file
 */
public class WPSInfo
{

  /**
   * Defaults used until a setter or loadFile replaces them; loadFile overwrites every field once
   * the root element matches.
   */
  protected String adminId = "wpsadmin";
  protected String adminPassword = "wpsadmin";
  protected String debuggerId = "wpsadmin";
  protected String debuggerPassword = "wpsadmin";
  protected String portalBaseURI = "/wps";
  protected String portalHomePage = "/portal";
  protected String portalPersonalizedHomePage = "/myportal";
  protected String portalInstallLocation = "";
  /**
   * Flags are kept as text so they can be written to and read from XML unchanged; the boolean
   * getters turn them back with a case-sensitive equals("true").
   */
  protected String isDeployPortlets = "true";
  protected String isDeployPortals = "true";
  protected String placeName = "PortletPreview";
  protected String placeOrdinal = "20";
  protected String isEnabledBasePortlets = String.valueOf( false );
  protected String isLocal = "true";
  protected String isUseSeparatePage = "true";
  protected String isUseAppServerLog = "false";
  protected String isUseAutomaticLogin = "true";
  protected String isUseAnonymousUserAccess = "false";
  protected String isUseWebSphereSecurity = "false";

  // XML tags for WPSInfo class
  protected static final String WPS_INFO_ID = "wpsInfo";
  /**
   * Element names used both when parsing and when building the document, so a change here changes
   * the file format in both directions at once.
   */
  protected static final String ADMIN_ID_ID = "adminId";
  protected static final String ADMIN_PASSWORD_ID = "adminPassword";
  protected static final String DEBUGGER_ID_ID = "debuggerId";
  protected static final String DEBUGGER_PASSWORD_ID = "debuggerPassword";
  protected static final String PORTAL_BASE_URI_ID = "portalBaseURI";
  protected static final String PORTAL_HOME_PAGE_ID = "portalHomePage";
  protected static final String PORTAL_PERSONALIZED_HOME_PAGE_ID = "portalPersonalizedHomePage";
  protected static final String PORTAL_INSTALL_LOCATION_ID = "portalInstallLocation";
  protected static final String IS_DEPLOY_PORTLETS_ID = "isDeployPortlets";
  protected static final String IS_DEPLOY_PORTALS_ID = "isDeployPortals";
  protected static final String PLACE_NAME_ID = "placeName";
  protected static final String PLACE_ORDINAL_ID = "placeOrdinal";
  protected static final String IS_ENABLE_BASE_PORTLETS_ID = "isEnabledBasePortlets";
  protected static final String IS_LOCAL_ID = "isLocal";
  protected static final String IS_USE_SEPARATE_PAGE_ID = "isUseSeparatePage";
  protected static final String IS_USE_APPSERVER_LOG_ID = "isUseAppServerLog";
  protected static final String IS_USE_AUTOMATIC_LOGIN_ID = "isUseAutomaticLogin";
  protected static final String IS_USE_ANONYMOUS_USER_ACCESS_ID = "isUseAnonymousUSerAccess";
  protected static final String IS_USE_WEBSPHERE_SECURITY_ID = "isUseWebSphereSecurity";

  /**
   * Created lazily by addPropertyChangeListener; it stays null until the first listener is added,
   * and firePropertyChangeEvent returns early while it is null.
   */
  protected Vector propertyListeners; // List of property change listeners to

  // notify.
  public static final String ADMIN_ID_PROPERTY = "adminId";
  /**
   * Property names passed to listeners in each PropertyChangeEvent; they are a separate set from
   * the XML element names above and are not written to the file.
   */
  public static final String ADMIN_PASSWORD_PROPERTY = "adminPassword";
  public static final String DEBUGGER_ID_PROPERTY = "debuggerId";
  public static final String DEBUGGER_PASSWORD_PROPERTY = "debuggerPassword";
  public static final String PORTAL_BASE_URI_PROPERTY = "portalBaseURI";
  public static final String PORTAL_HOME_PAGE_PROPERTY = "portalHomePage";
  public static final String PORTAL_PERSONALIZED_HOME_PAGE_PROPERTY = "portalPersonalizedHome";
  public static final String PORTAL_INSTALL_LOCATION_PROPERTY = "portalInstallLocation";
  public static final String IS_DEPLOY_PORTLETS_PROPERTY = "isDeployPortlets";
  public static final String IS_DEPLOY_PORTALS_PROPERTY = "isDeployPortals";
  public static final String PLACE_NAME_PROPERTY = "placeName";
  public static final String PLACE_ORDINAL_PROPERTY = "placeOrdinal";
  public static final String IS_ENABLED_BASE_PORTLETS_PROPERTY = "isEnabledBasePortlets";
  public static final String IS_LOCAL_PROPERTY = "isLocal";
  public static final String IS_USE_SEPARATE_PAGE_PROPERTY = "isUseSeparatePage";
  public static final String IS_USE_APPSERVER_LOG_PROPERTY = "isUseAppServerLog";
  public static final String IS_USE_AUTOMATIC_LOGIN_PROPERTY = "isUseAutomaticLogin";
  public static final String IS_USE_ANONYMOUS_USER_ACCESS_PROPERTY = "isUseAnonymousUserAccess";
  public static final String IS_USE_WEBSPHERE_SECURITY_PROPERTY = "isUseWebSphereSecurity";

  /**
   * One encoder shared by all instances, used only by encodeString and decodeString for the two
   * password fields.
   */
  private static WSEncoderDecoder wsEncoderDecoder = new WSEncoderDecoder();

  /**
   * Sets the adminId.
   * 
   * @param adminId
   *          The adminId to set
   */
  public void setAdminId( String adminId )
  {
    // The old value must be read before the field is overwritten so the event carries both values;
    // the event is fired even when the new value equals the old one.
    String oldAdminId = this.adminId;
    this.adminId = adminId;
    this.firePropertyChangeEvent( ADMIN_ID_PROPERTY, oldAdminId, adminId );
  }

  /**
   * Sets the adminPassword.
   * 
   * @param adminPassword
   *          The adminPassword to set
   */
  public void setAdminPassword( String adminPassword )
  {
    // The password is held here in plain form; it is encoded only when getDocument builds the XML.
    String oldAdminPassword = this.adminPassword;
    this.adminPassword = adminPassword;
    this.firePropertyChangeEvent( ADMIN_PASSWORD_PROPERTY, oldAdminPassword,
        adminPassword );
  }

  /**
   * Sets the debuggerId.
   * 
   * @param debuggerId
   *          The debuggerId to set
   */
  public void setDebuggerId( String debuggerId )
  {
    String oldDebuggerId = this.debuggerId;
    this.debuggerId = debuggerId;
    this.firePropertyChangeEvent( DEBUGGER_ID_PROPERTY, oldDebuggerId,
        debuggerId );
  }

  /**
   * Sets the debuggerPassword.
   * 
   * @param debuggerPassword
   *          The debuggerPassword to set
   */
  public void setDebuggerPassword( String debuggerPassword )
  {
    String oldDebuggerPassword = this.debuggerPassword;
    this.debuggerPassword = debuggerPassword;
    this.firePropertyChangeEvent( DEBUGGER_PASSWORD_PROPERTY,
        oldDebuggerPassword, debuggerPassword );
  }

  /**
   * Sets the portalBaseURI.
   * 
   * @param portalBaseURI
   *          The portalBaseURI to set
   */
  public void setPortalBaseURI( String portalBaseURI )
  {
    String oldPortalBaseURI = this.portalBaseURI;
    this.portalBaseURI = portalBaseURI;
    this.firePropertyChangeEvent( PORTAL_BASE_URI_PROPERTY, oldPortalBaseURI,
        portalBaseURI );
  }

  /**
   * Sets the portalHomePage.
   * 
   * @param portalHomePage
   *          The portalHomePage to set
   */
  public void setPortalHomePage( String portalHomePage )
  {
    String oldPortalHomePage = this.portalHomePage;
    this.portalHomePage = portalHomePage;
    this.firePropertyChangeEvent( PORTAL_HOME_PAGE_PROPERTY, oldPortalHomePage,
        portalHomePage );
  }

  /**
   * Sets the portalPersonalizedHomePage.
   * 
   * @param portalPersonalizedHomePage
   *          The portalPersonalizedHomePage to set
   */
  public void setPortalPersonalizedHomePage( String portalPersonalizedHomePage )
  {
    String oldPortalPersonalizedHomePage = this.portalPersonalizedHomePage;
    this.portalPersonalizedHomePage = portalPersonalizedHomePage;
    this.firePropertyChangeEvent( PORTAL_PERSONALIZED_HOME_PAGE_PROPERTY,
        oldPortalPersonalizedHomePage, portalPersonalizedHomePage );
  }

  /**
   * Sets the portalInstallLocation.
   * 
   * @param portalInstallLocation
   *          The portalInstallLocation to set
   */
  public void setPortalInstallLocation( String portalInstallLocation )
  {
    String oldPortalInstallLocation = this.portalInstallLocation;
    this.portalInstallLocation = portalInstallLocation;
    this.firePropertyChangeEvent( PORTAL_INSTALL_LOCATION_PROPERTY,
        oldPortalInstallLocation, portalInstallLocation );
  }

  /**
   * Sets the isDeployPortlets.
   * 
   * @param isDeployPortlets
   *          The isDeployPortlets to set
   */
  public void setIsDeployPortlets( boolean isDeployPortlets )
  {
    // Boolean setters store String.valueOf, so the field always holds exactly "true" or "false"
    // after a setter call, and the event reports both values as strings.
    String oldIsDeployPortlets = this.isDeployPortlets;
    this.isDeployPortlets = String.valueOf( isDeployPortlets );
    this.firePropertyChangeEvent( IS_DEPLOY_PORTLETS_PROPERTY,
        oldIsDeployPortlets, String.valueOf( isDeployPortlets ) );
  }

  /**
   * Sets the isDeployPortals.
   * 
   * @param isDeployPortals
   *          The isDeployPortals to set
   */
  public void setIsDeployPortals( boolean isDeployPortals )
  {
    String oldIsDeployPortals = this.isDeployPortals;
    this.isDeployPortals = String.valueOf( isDeployPortals );
    this.firePropertyChangeEvent( IS_DEPLOY_PORTALS_PROPERTY,
        oldIsDeployPortals, String.valueOf( isDeployPortals ) );
  }

  /**
   * Sets the placeName.
   * 
   * @param placeName
   *          The placeName to set
   */
  public void setPlaceName( String placeName )
  {
    String oldPlaceName = this.placeName;
    this.placeName = placeName;
    this.firePropertyChangeEvent( PLACE_NAME_PROPERTY, oldPlaceName, placeName );
  }

  /**
   * Sets the placeOrdinal.
   * 
   * @param placeOrdinal
   *          The placeOrdinal to set
   */
  public void setPlaceOrdinal( String placeOrdinal )
  {
    // Stored as given with no numeric check; the value is written to the XML as the same text.
    String oldPlaceOrdinal = this.placeOrdinal;
    this.placeOrdinal = placeOrdinal;
    this.firePropertyChangeEvent( PLACE_ORDINAL_PROPERTY, oldPlaceOrdinal,
        placeOrdinal );
  }

  /**
   * Sets the isEnabledBasePortlets.
   * 
   * @param isEnabledBasePortlets
   *          The isEnabledBasePortlets to set
   */
  public void setIsEnabledBasePortlets( boolean isEnabledBasePortlets )
  {
    String oldIsEnabledBasePortlets = this.isEnabledBasePortlets;
    this.isEnabledBasePortlets = String.valueOf( isEnabledBasePortlets );
    this.firePropertyChangeEvent( IS_ENABLED_BASE_PORTLETS_PROPERTY,
        oldIsEnabledBasePortlets, String.valueOf( isEnabledBasePortlets ) );
  }

  /**
   * Sets the isLocal.
   * 
   * @param isLocal
   *          The isLocal to set
   */
  public void setIsLocal( boolean isLocal )
  {
    String oldIsLocal = this.isLocal;
    this.isLocal = String.valueOf( isLocal );
    this.firePropertyChangeEvent( IS_LOCAL_PROPERTY, oldIsLocal, String
        .valueOf( isLocal ) );
  }

  /**
   * Sets the isUseSeparatePage.
   * 
   * @param isUseSeparatePage
   *          The isUseSeparatePage to set
   */
  public void setIsUseSeparatePage( boolean isUseSeparatePage )
  {
    String oldIsUseSeparatePage = this.isUseSeparatePage;
    this.isUseSeparatePage = String.valueOf( isUseSeparatePage );
    this.firePropertyChangeEvent( IS_USE_SEPARATE_PAGE_PROPERTY,
        oldIsUseSeparatePage, String.valueOf( isUseSeparatePage ) );
  }

  /**
   * Sets the isUseAppServerLog.
   * 
   * @param isUseAppServerLog
   *          The isUseAppServerLog to set
   */
  public void setIsUseAppServerLog( boolean isUseAppServerLog )
  {
    String oldIsUseAppServerLog = this.isUseAppServerLog;
    this.isUseAppServerLog = String.valueOf( isUseAppServerLog );
    this.firePropertyChangeEvent( IS_USE_APPSERVER_LOG_PROPERTY,
        oldIsUseAppServerLog, String.valueOf( isUseAppServerLog ) );
  }

  /**
   * Sets the isUseAutomaticLogin.
   * 
   * @param isUseAutomaticLogin
   *          The isUseAutomaticLogin to set
   */
  public void setIsUseAutomaticLogin( boolean isUseAutomaticLogin )
  {
    String oldIsUseAutomaticLogin = this.isUseAutomaticLogin;
    this.isUseAutomaticLogin = String.valueOf( isUseAutomaticLogin );
    this.firePropertyChangeEvent( IS_USE_AUTOMATIC_LOGIN_PROPERTY,
        oldIsUseAutomaticLogin, String.valueOf( isUseAutomaticLogin ) );
  }

  /**
   * Sets the isUseAnonymousUserAccess.
   * 
   * @param isUseAnonymousUserAccess
   *          The isUseAnonymousUserAccess to set
   */
  public void setIsUseAnonymousUserAccess( boolean isUseAnonymousUserAccess )
  {
    String oldIsUseAnonymousUserAccess = this.isUseAnonymousUserAccess;
    this.isUseAnonymousUserAccess = String.valueOf( isUseAnonymousUserAccess );
    this.firePropertyChangeEvent( IS_USE_ANONYMOUS_USER_ACCESS_PROPERTY,
        oldIsUseAnonymousUserAccess, String.valueOf( isUseAnonymousUserAccess ) );
  }

  /**
   * Sets the isUseWebSphereSecurity.
   * 
   * @param isUseWebSphereSecurity
   *          The isUseWebSphereSecurity to set
   */
  public void setIsUseWebSphereSecurity( boolean isUseWebSphereSecurity )
  {
    String oldIsUseWebSphereSecurity = this.isUseWebSphereSecurity;
    this.isUseWebSphereSecurity = String.valueOf( isUseWebSphereSecurity );
    this.firePropertyChangeEvent( IS_USE_WEBSPHERE_SECURITY_PROPERTY,
        oldIsUseWebSphereSecurity, String.valueOf( isUseWebSphereSecurity ) );
  }

  // ////////////////////////////////////////////////////////////////
  //
  // Accessors
  //
  // ////////////////////////////////////////////////////////////////
  /**
   * Returns the adminId.
   * 
   * @return String
   */
  public String getAdminId()
  {
    return adminId;
  }

  /**
   * Returns the adminPassword.
   * 
   * @return String
   */
  public String getAdminPassword()
  {
    return adminPassword;
  }

  /**
   * Returns the debuggerId.
   * 
   * @return String
   */
  public String getDebuggerId()
  {
    return debuggerId;
  }

  /**
   * Returns the debuggerPassword.
   * 
   * @return String
   */
  public String getDebuggerPassword()
  {
    return debuggerPassword;
  }

  /**
   * Returns the portalBaseURI.
   * 
   * @return String
   */
  public String getPortalBaseURI()
  {
    return portalBaseURI;
  }

  /**
   * Returns the portalHomePage.
   * 
   * @return String
   */
  public String getPortalHomePage()
  {
    return portalHomePage;
  }

  /**
   * Returns the portalPersonalizedHomePage.
   * 
   * @return String
   */
  public String getPortalPersonalizedHomePage()
  {
    return portalPersonalizedHomePage;
  }

  /**
   * Returns the portalInstallLocation.
   * 
   * @return String
   */
  public String getPortalInstallLocation()
  {
    return portalInstallLocation;
  }

  /**
   * Returns the isDeployPortlets.
   * 
   * @return boolean
   */
  public boolean getIsDeployPortlets()
  {
    // Any text other than exactly "true" yields false, so "TRUE", "yes" or the empty string left
    // by a missing tag after loadFile all read as false.
    return isDeployPortlets.equals( "true" );
  }

  /**
   * Returns the isDeployPortals.
   * 
   * @return boolean
   */
  public boolean getIsDeployPortals()
  {
    return isDeployPortals.equals( "true" );
  }

  /**
   * Returns the placeName.
   * 
   * @return String
   */
  public String getPlaceName()
  {
    return placeName;
  }

  /**
   * Returns the placeOrdinal.
   * 
   * @return String
   */
  public String getPlaceOrdinal()
  {
    return placeOrdinal;
  }

  /**
   * Returns the isEnabledBasePortlets.
   * 
   * @return boolean
   */
  public boolean getIsEnabledBasePortlets()
  {
    // Same rule as the other flag getters: only the exact text "true" gives true.
    return this.isEnabledBasePortlets.equals( "true" );
  }
  
  /**  
   * Returns the is_Local.
   * 
   * @return boolean
   */
  public boolean getIsLocal()
  {
    return this.isLocal.equals( "true" );
  }  

  /**
   * Returns the is_Use_Separate_Page.
   * 
   * @return boolean
   */
  public boolean getIsUseSeparatePage()
  {
    return this.isUseSeparatePage.equals( "true" );
  }

  /**
   * Returns the is_Use_App_Server_Log.
   * 
   * @return boolean
   */
  public boolean getIsUseAppServerLog()
  {
    return this.isUseAppServerLog.equals( "true" );
  }

  /**
   * Returns the is_Use_Automatic_Login.
   * 
   * @return boolean
   */
  public boolean getIsUseAutomaticLogin()
  {
    return this.isUseAutomaticLogin.equals( "true" );
  }

  /**
   * Returns the is_Use_Anonymous_User_Access.
   * 
   * @return boolean
   */
  public boolean getIsUseAnonymousUserAccess()
  {
    return this.isUseAnonymousUserAccess.equals( "true" );
  }

  /**
   * Returns the is_Use_WebSphere_Security.
   * 
   * @return boolean
   */
  public boolean getIsUseWebSphereSecurity()
  {
    return this.isUseWebSphereSecurity.equals( "true" );
  }
  
  /**
   * This method loads the WPSInfo.xml file given the file and the
   * parent folder.
   * 
   */
  public void loadFile( IFolder folder, String filename ) throws IOException {    
    // A null folder makes this a silent no-op, leaving all fields unchanged.
    if ( folder != null ) {
      IFile file = folder.getFile( filename );
      // Resolves the workspace file to its local file-system path and reuses the File overload.
      loadFile( file.getLocation().toFile() );
    }
  }

  /**
   * This method loads the WPSInfo file given the file object.
   * 
   */
  public void loadFile( File file ) throws IOException {    
    // Builds a file URL by hand; for example "/home/u/WPSInfo.xml" becomes
    // "file:/home/u/WPSInfo.xml", and "C:/ws/WPSInfo.xml" becomes "file:/C:/ws/WPSInfo.xml" after
    // the extra slash is added.
    String fullFileName = file.getAbsolutePath();
    
    String urlStr = "file:"; //$NON-NLS-1$
    
    // A fully-qualified filename that does not begin with a forward
    // slash (e.g. on Windows) gets one prepended for the URL parser.
    if ( (fullFileName != null)
         && (! fullFileName.startsWith( "/" )) ) { //$NON-NLS-1$       
      urlStr += "/"; //$NON-NLS-1$         
    }
    urlStr += fullFileName;    

    // All loading goes through the URL overload, so parsing and field assignment live in one
    // place.
    this.loadFile(new URL(urlStr));
  }

  /**
   * This method loads the WPSInfo xml document given a URL.
   * 
   */
  public void loadFile( URL url ) throws IOException {
		try {
	        // Create an input source from the URL
	        InputSource inputSource = new InputSource(url.openStream());
	        Document document = WPSParserUtil.parseDocument( inputSource );
	        Element root = document.getDocumentElement();
	        String rootNodeName = root.getNodeName();
		
			// If the root element is not wpsInfo, nothing is assigned and no exception is raised,
			// so the previous values silently remain.
			if( WPS_INFO_ID.equals( rootNodeName ) ) {
				// Fields are assigned directly instead of through the setters, so listeners are
				// not told about values changed by a load.
				adminId = getTagTextValue( root, ADMIN_ID_ID );
				// Only the two password values are passed through the decoder; all other values
				// are taken as stored text.
				adminPassword = decodeString( getTagTextValue( root, ADMIN_PASSWORD_ID ) );
				debuggerId = getTagTextValue( root, DEBUGGER_ID_ID );
				debuggerPassword = decodeString( getTagTextValue( root, DEBUGGER_PASSWORD_ID ) );
				
				portalBaseURI = getTagTextValue( root, PORTAL_BASE_URI_ID );
				portalHomePage = getTagTextValue( root, PORTAL_HOME_PAGE_ID );
				portalPersonalizedHomePage = getTagTextValue( root, PORTAL_PERSONALIZED_HOME_PAGE_ID );
				portalInstallLocation = getTagTextValue( root, PORTAL_INSTALL_LOCATION_ID );
				// A flag tag that is missing or empty loads as the empty string, which the flag
				// getters then report as false.
				isDeployPortlets = getTagTextValue( root, IS_DEPLOY_PORTLETS_ID );
				isDeployPortals = getTagTextValue( root, IS_DEPLOY_PORTALS_ID );
				placeName = getTagTextValue( root, PLACE_NAME_ID );
				placeOrdinal = getTagTextValue ( root, PLACE_ORDINAL_ID );
				isEnabledBasePortlets = getTagTextValue ( root, IS_ENABLE_BASE_PORTLETS_ID );
				isLocal = getTagTextValue ( root, IS_LOCAL_ID );
				isUseSeparatePage = getTagTextValue ( root, IS_USE_SEPARATE_PAGE_ID );
				isUseAppServerLog = getTagTextValue ( root, IS_USE_APPSERVER_LOG_ID );
				isUseAutomaticLogin = getTagTextValue ( root, IS_USE_AUTOMATIC_LOGIN_ID );
				isUseAnonymousUserAccess = getTagTextValue ( root, IS_USE_ANONYMOUS_USER_ACCESS_ID );
				isUseWebSphereSecurity = getTagTextValue ( root, IS_USE_WEBSPHERE_SECURITY_ID );
			}
		}
		catch (Exception e) {
			// Every failure, including parse errors and unchecked exceptions, is rethrown as an
			// IOException whose message is the original exception's toString; the original
			// exception object itself is not attached.
			IOException ioe = new IOException( e.toString() );
			throw ioe;
		}
	}

  /**
   * Reads the text of one named element below the root; the result is never null, so the string
   * fields stay non-null after a load.
   */
  private String getTagTextValue( Element root, String tagId ) 
  {       
       	String tagTextValue = null;

		// getElementsByTagName matches at any depth below root, not only direct children.
		NodeList nodeList = root.getElementsByTagName( tagId );
		
		// Take the value only if exactly one element is found.
		if ( nodeList.getLength() == 1 ) {
		    // When zero or several elements share the name, none is used; for example two adminId
		    // elements give the empty string.
		    Element element = (Element) nodeList.item(0);
		    // Only the first child node is read, so an element with no content yields null here,
		    // and text split over several nodes gives just the first piece.
		    if ( (element != null) && (element.getFirstChild() != null) ) {
		        tagTextValue = element.getFirstChild().getNodeValue();
		    }
		}
		// Missing, duplicated or empty tags all come out as the empty string here.
		if ( tagTextValue == null )
		    tagTextValue = ""; //$NON-NLS-1$
	
		return tagTextValue;
	}

  /**
   * This method saves WPSInfo xml file given a file.
   *  
   */
  public void saveFile(File file) throws IOException {
	// Declared outside the try so the finally block can close a stream that was opened before an
	// error.
	FileOutputStream fos = null;
		try {
		    fos = new FileOutputStream(file);
		    // The whole document is built in memory by getDocument and then written to the stream
		    // in one call.
		    XMLDocumentWriter.write( this.getDocument(), fos );			
		} catch (Exception e) {
			// Errors from building or writing the document are rethrown as IOException with the
			// original's toString as the message.
			IOException ioe = new IOException( e.toString() );
			throw ioe;
		} finally {
			// The stream is null only if the FileOutputStream constructor itself failed; an
			// IOException thrown by close here propagates to the caller.
			if (fos != null) {
				fos.close();
			}
		}
	}

  /**
   * This method saves WPSInfo xml document given a folder and the filename.
   *  
   */
  
  public void saveFile(IFolder folder, String filename) throws CoreException {    
    // A null folder makes this a no-op and no file is written.
    if ( folder != null ) {
      IFile file = folder.getFile( filename );
      this.saveFile(file);
    }
  }
  
  /**
   * This method saves WPSInfo xml document given ifile object. 
   *  
   */
  
  protected void saveFile( IFile file ) throws CoreException {
    
    // The XML is built in memory before the null check on file, so the document is produced even
    // when there is nowhere to put it.
    InputStream in = new ByteArrayInputStream(this.getContents().toByteArray());
    
    if ( file != null ) {
      if ( file.exists() ) {
	// Replaces the existing workspace file; force true and keepHistory true, with no progress
	// monitor.
	file.setContents( in, true, true, null );
      }
      else {
	// Creates the workspace file when it does not yet exist, with force true and no progress
	// monitor.
	file.create( in, true, null );
      }
    }
  }

  /**
   * Serializes the current settings into a byte buffer so saveFile(IFile) can pass them to the
   * workspace as an InputStream.
   */
  protected ByteArrayOutputStream getContents()
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    XMLDocumentWriter.write(this.getDocument(), bout);
    return bout;
  }
  
  protected Document getDocument()
  {
    // The newline and the two-space indents are added as CDATA sections, so the layout of the
    // saved file comes from these nodes.
    String endOfLineStr = "\n";
    Document document = new DocumentImpl();
    
    // A new document is built on every call from the current field values; nothing is cached
    // between saves.
    Element root = document.createElement( WPS_INFO_ID );
	document.appendChild( root );    
	// A leading newline so the first child element starts on its own line.
	root.appendChild( document.createCDATASection( endOfLineStr ) );		
	// Each call passes the root both as the parent and as the element that receives the indent, so
	// the indent lands just before the new element; element order here fixes the order in the
	// file.
	addTextElement(document,root,document.getDocumentElement(),ADMIN_ID_ID,adminId,1);
	// Passwords are encoded on the way out, matching the decodeString calls in loadFile(URL).
	addTextElement(document,root,document.getDocumentElement(),ADMIN_PASSWORD_ID,encodeString(adminPassword),1);
	addTextElement(document,root,document.getDocumentElement(),DEBUGGER_ID_ID,debuggerId,1);
	addTextElement(document,root,document.getDocumentElement(),DEBUGGER_PASSWORD_ID,encodeString(debuggerPassword),1);
	addTextElement(document,root,document.getDocumentElement(),PORTAL_BASE_URI_ID,portalBaseURI,1);
	addTextElement(document,root,document.getDocumentElement(),PORTAL_HOME_PAGE_ID,portalHomePage,1);
	addTextElement(document,root,document.getDocumentElement(),PORTAL_PERSONALIZED_HOME_PAGE_ID,portalPersonalizedHomePage,1);
	addTextElement(document,root,document.getDocumentElement(),PORTAL_INSTALL_LOCATION_ID,portalInstallLocation,1);
	addTextElement(document,root,document.getDocumentElement(),IS_DEPLOY_PORTLETS_ID,isDeployPortlets,1);
	addTextElement(document,root,document.getDocumentElement(),IS_DEPLOY_PORTALS_ID,isDeployPortals,1);
	addTextElement(document,root,document.getDocumentElement(),PLACE_NAME_ID,placeName,1);
	addTextElement(document,root,document.getDocumentElement(),PLACE_ORDINAL_ID,placeOrdinal,1);
	addTextElement(document,root,document.getDocumentElement(),IS_ENABLE_BASE_PORTLETS_ID,isEnabledBasePortlets,1);
	addTextElement(document,root,document.getDocumentElement(),IS_LOCAL_ID,isLocal,1);
    addTextElement(document,root,document.getDocumentElement(),IS_USE_SEPARATE_PAGE_ID,isUseSeparatePage,1);
	addTextElement(document,root,document.getDocumentElement(),IS_USE_APPSERVER_LOG_ID,isUseAppServerLog,1);
	addTextElement(document,root,document.getDocumentElement(),IS_USE_AUTOMATIC_LOGIN_ID,isUseAutomaticLogin,1);
	addTextElement(document,root,document.getDocumentElement(),IS_USE_ANONYMOUS_USER_ACCESS_ID,isUseAnonymousUserAccess,1);
	addTextElement(document,root,document.getDocumentElement(),IS_USE_WEBSPHERE_SECURITY_ID,isUseWebSphereSecurity,1);
	return document;
  }
  

  private void addTextElement(Document curDocument, Element parentElement, Element curElement,
  	String textNodeId,String textNodeValue,int numOfTabs)
  	{
  		// Appends numOfTabs indent sections to curElement, then the named element holding
  		// textNodeValue and a trailing newline to parentElement; with numOfTabs 1 a value appears
  		// as indent, element, newline.
  		String tabStr = "  ";
  		String endOfLineStr = "\n";
  			
  		// One indent per level; every caller in getDocument passes 1, so each element gets a
  		// single two-space indent.
  		for (int i =0; i<numOfTabs;i++)
  			{
  				curElement.appendChild(curDocument.createCDATASection(tabStr));
  			}
  		  		
		Element textNodeElement = curDocument.createElement(textNodeId);
		// The value goes into a text node, so characters such as "<" or "&" are escaped by the
		// writer instead of breaking the markup.
		Text textAttrNode = curDocument.createTextNode(textNodeValue);
	  		    
		textNodeElement.appendChild(textAttrNode);		
		parentElement.appendChild(textNodeElement);
		// The newline follows each element so the next indent starts a fresh line.
		parentElement.appendChild(curDocument.createCDATASection(endOfLineStr));
  	}
    
    /**
     * Returns null for null input and otherwise whatever the shared encoder produces.
     */
    private String encodeString(String originalStr) 
    {
		String encodedStr = null;
		if ((originalStr != null) && (wsEncoderDecoder != null)) {
		    encodedStr = wsEncoderDecoder.encode(originalStr);
		}

		return encodedStr;
    }

    private String decodeString(String encodedStr) 
	{
		String decodedStr = null;

		// Null input gives null output; the empty string that getTagTextValue returns for a
		// missing tag is still passed to the decoder.
		if ((encodedStr != null) && (wsEncoderDecoder != null)) {
		    decodedStr = wsEncoderDecoder.decode(encodedStr);
		}

		return decodedStr;
	}

	// ////////////////////////////////////////////////////////////////
	//
	// Property change notifications...
	//
	// ////////////////////////////////////////////////////////////////
	/**
	 * Add a new listener(callback). Listeners are notified of property changes.
	 * 
	 * @param listener
	 *            function to be called when the data changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {

		// The Vector is created on first registration only.
		if (propertyListeners == null) {
			propertyListeners = new Vector();
		}

		// Vector allows duplicates, so the same listener added twice is notified twice for each
		// change.
		propertyListeners.add(listener);
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener
	 *            function to be removed
	 */
	public void removePropertyChangeListener(
			PropertyChangeListener listener) {
		// A null list means no listener was ever added, so there is nothing to remove.
		if (propertyListeners != null) {
			// Vector.remove drops only the first matching entry, so a listener added twice must be
			// removed twice.
			propertyListeners.remove(listener);
		}
	}

	/**
	 * Used to propagate events to all listeners.
	 */
	protected void firePropertyChangeEvent(String propertyName, Object oldValue,
			Object newValue) {

		// With no listener ever added, no event object is created.
		if (propertyListeners == null) {
			return;
		}

		// One event object is shared by all listeners for this change.
		PropertyChangeEvent event = new PropertyChangeEvent(this,
				propertyName, oldValue, newValue);

		// Wrap the valid listeners in a try/catch block in case a listener
		// throws an exception when it it notified.
		try {
			// Iterating over a copy lets a listener add or remove listeners during notification
			// without changing who is called in this round.
			Vector clone = (Vector) propertyListeners.clone();
			int size = clone.size();
			for (int i = 0; i < size; i++) {
				// Each listener has its own try, so an exception from one listener does not stop
				// the ones after it from being called.
				try {
					PropertyChangeListener listener = (PropertyChangeListener) clone
							.elementAt(i);

					listener.propertyChange(event);

				} catch (Exception e) {
					// ignore
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}

}
