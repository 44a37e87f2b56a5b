/*
 * An SWT composite that pairs a host Session with a Screen widget and exposes both as one bean,
 * sending nearly every property getter, setter and listener call to one of the two children. init
 * builds the Session first, then the Screen, and wires them so that the session's property, OIA,
 * presentation-space and GUI events reach the screen while the screen's keystrokes reach the
 * session. startCommunication decides from the SSL certificate properties whether a prompt must
 * run before the session connects. Most methods dereference session or screen without a null
 * check, so they need a finished init; the trace and dispose paths do check for null. getBounds
 * and setBounds clamp the widget to an optional container size and lay the screen out again.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * A terminal bean that is also a DisposeListener; its widgetDisposed handler calls dispose, which
 * unhooks the screen from the session and disposes both children before the composite itself.
 */
public class Terminal extends HostTerminal implements DisposeListener {
    protected static final String Copyright = "Copyright IBM 2004, 2005";

    /**
     * Name returned by getTraceName to identify this bean in trace output.
     */
    private static final String TRACE_NAME = "Terminal";
	
    static final long serialVersionUID = -8143314501259338836L;

    private static final boolean TERM_DEBUG = false; // debugging messages

    /**
     * Holds the connection and all host-side properties that most accessors below forward to; it
     * stays null until init has run.
     */
    private Session      session;
    /**
     * The visible terminal widget, built in init after the session and set as this composite's
     * content; display, print, clipboard and selection calls go to it.
     */
    private Screen       screen;
    /**
     * Static, so one value is shared by every Terminal in the JVM; it is read and written only
     * through setHODContainer and isHODContainer.
     */
    private static boolean isHODContainer = false;
    /**
     * Upper size limit that getBounds clamps to; it stays null until setContainerSize is called,
     * and while it is null no clamping happens.
     */
    Point containerSize;

    public
    Terminal(Composite parent, Properties properties) throws PropertyVetoException {
    	// Passes the fixed style value 2816 on to the three-argument constructor.
    	this(parent, properties, 2816);
    }

    public
    Terminal(Composite parent, Properties properties, int style) throws PropertyVetoException {
    	// isAutoConnect reads the session field, so the session must already exist once the super
    	// constructor returns; otherwise the check below would fail with a null reference.
    	super(parent, properties, style);
    	// Auto-connect runs through startCommunication, so the SSL certificate prompt logic
    	// applies to the very first connection as well.
    	if (isAutoConnect())
    		startCommunication();
    }

    protected void
    init() throws PropertyVetoException {

    	//	Construct our child beans.
    	try {
    		// The Session is built from the same properties the Screen gets later; if it vetoes a
    		// value, the half-built composite is disposed and the veto is rethrown to the caller.
    		session = new Session(properties);
    	} catch (PropertyVetoException e) {
    		// At this point screen is still null, so dispose skips the listener removal and screen
    		// disposal and releases only the session and the composite.
    		dispose();
    		throw e;
    	}

    	// The background comes from the display's system color table before the screen is added as
    	// content.
    	setBackground(getDisplay().getSystemColor(2));
    	// This terminal is passed as both of the first two arguments, and the Screen reads the
    	// same properties object the Session was built from.
    	screen = new Screen(this, this, properties);
    	setContent(screen);
    	// The screen starts at its preferred size, since -1 for both hints is SWT.DEFAULT.
    	screen.setSize(screen.computeSize(-1, -1));

    	//
    	// Connect up listeners
    	//
    	session.addPropertyChangeListener(screen);
    	screen.addSendKeyListener(session);
    	session.addOIAListener(screen);
    	session.addPSListener(screen);
    	session.addGUIListener(screen);
    }

    /**
     * The two hidden-field setters below both call screen.setHiddenFieldDisplay, and the two
     * getters both read isHiddenFieldDisplay, so each pair holds the same flag under two names.
     */
    public void setHiddenFieldDisplay(boolean b) throws PropertyVetoException { screen.setHiddenFieldDisplay(b); }
    public boolean isHiddenFieldDisplay() { return screen.isHiddenFieldDisplay(); }

    public void setHiddenFieldDisplayMode(boolean b) throws PropertyVetoException { screen.setHiddenFieldDisplay(b); }
    public boolean isHiddenFieldDisplayed() { return screen.isHiddenFieldDisplay(); }

    public BlinkRemapModel
    getBlinkRemapModel() {
    	// Returns the screen's blink remap model as it stands, with no copy made here.
    	return screen.getBlinkRemapModel();
    }

    protected Properties
    initDefaults() {
    	// Gives the base class the same merged defaults that the public static defaults method
    	// builds.
    	return Terminal.defaults();
    }

    //
    // This is the main place for defining default values.
    //
    public static Properties
    defaults() {

    	// The screen's defaults form the base set and the session's defaults are merged in after
    	// it; BeanUtil.combine decides which value wins when both define the same key.
    	Properties result = Screen.defaults();
    	result = BeanUtil.combine(result, Session.defaults());

    	return result;
    }

    public void
    dispose() {

		// Listeners are removed only when both children exist; after a veto in init the screen is
		// null, so this step is skipped.
		if (session != null && screen != null) {
	    	screen.removeSendKeyListener(session);
	    	session.removeOIAListener(screen);
	    	session.removePSListener(screen);
	    	session.removeGUIListener(screen);
		}
		
		// The screen is disposed before the session and the composite last, so the screen is
		// released while the session it listened to still exists.
		if (screen != null)
			screen.dispose();
		if (session != null)
			session.dispose();
		super.dispose();
    }

    public void
    addVetoableChangeListener(VetoableChangeListener l) {

    	// One listener is registered on both children, so it hears vetoable changes from the
    	// session and from the screen; both must already exist.
    	session.addVetoableChangeListener(l);
    	screen.addVetoableChangeListener(l);
    }

    public void
    removeVetoableChangeListener(VetoableChangeListener l) {

    	// Removal mirrors addVetoableChangeListener and takes the listener off both children.
    	session.removeVetoableChangeListener(l);
    	screen.removeVetoableChangeListener(l);
    }

    public void
    addPropertyChangeListener(PropertyChangeListener l) {

    	// Property change listeners are shared across the session and the screen just as vetoable
    	// ones are.
    	session.addPropertyChangeListener(l);
    	screen.addPropertyChangeListener(l);
    }

    public void
    removePropertyChangeListener(PropertyChangeListener l) {

    	session.removePropertyChangeListener(l);
    	screen.removePropertyChangeListener(l);
    }

	public void
	addCommListener(CommListener l) {
		// The comm, OIA, PS and GUI listener registrations below attach only to the session, which
		// is where those events start.
		session.addCommListener(l);
	} 

	public void
	addOIAListener(OIAListener l) {
		session.addOIAListener(l);
	} 

	public void
	addPSListener(PSListener l) {
		session.addPSListener(l);
	} 

	public void
	addGUIListener(GUIListener l) {
		session.addGUIListener(l);
	}

	/**
	 * Trace listeners go to the base class and to whichever children already exist, so this may be
	 * called before init has built them.
	 */
	public void
	addTraceListener(TraceListener l) {
		super.addTraceListener(l);
		if (session != null)
			session.addTraceListener(l);
		if (screen != null)
			screen.addTraceListener(l);
	}
	
	public void
	removeTraceListener(TraceListener l) {
		// Unlike the add path this has no null checks, so both children must exist when a trace
		// listener is removed.
		super.removeTraceListener(l);
		session.removeTraceListener(l);
		screen.removeTraceListener(l);
	}
	
	public void
	addTransportListener(TransportListener l) {
		// Transport listeners are attached to the session only.
		session.addTransportListener(l);
	}

    public void
    OIAEvent(OIAEvent e) {

    	// An OIA event delivered to the terminal is passed straight to the screen, the same target
    	// the session's OIA events reach through the listener set up in init.
    	screen.OIAEvent(e);
    }

    public void
        removeCommListener(CommListener l) {

        // The remove methods below mirror the session-only add methods above.
        session.removeCommListener(l);
    }

    public void
        removeOIAListener(OIAListener l) {

        session.removeOIAListener(l);
    }

    public void
        removePSListener(PSListener l) {

        session.removePSListener(l);
    }

    public void
        removeGUIListener(GUIListener l) {

        session.removeGUIListener(l);
    }

    /*************************************************/
    /**
     *    comm Here down
     **/
    /*************************************************/

    public void
    startCommunication() {
    	
    	// Stays false unless the checks below find that a certificate prompt has to run before
    	// connecting; when false the session connects with no prompt.
    	boolean sslPrompted = false;
    	boolean sslCertificatePrompted = isSSLCertificatePrompted();
    	boolean ssl = isSSL();
    	boolean sslCertificateProvided = isSSLCertificateProvided();
    	boolean sslCertificatePromptBeforeConnect = isSSLCertificatePromptBeforeConnect();
    	String sslCertificatePromptHowOften = null;
    	String sslCertificateSource = null;
    	
    	// A prompt is weighed only when the session has not yet been prompted, SSL is on, a client
    	// certificate is provided and prompting before connect is enabled; if any of these fails,
    	// sslPrompted stays false.
    	if (!sslCertificatePrompted && ssl && sslCertificateProvided && sslCertificatePromptBeforeConnect)
    	{
    		// Both the frequency and source strings are read only inside this branch, so they keep
    		// their null values when the condition above fails.
    		sslCertificatePromptHowOften = getSSLCertificatePromptHowOften();
    		// The frequency string picks one of three policies; a value matching none of them
    		// leaves sslPrompted false, so no prompt runs.
    		boolean shouldPrompt = sslCertificatePromptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
    		boolean promptFirstConnect = sslCertificatePromptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
    		boolean promptOncePerSession = sslCertificatePromptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
    		sslCertificateSource = getSSLCertificateSource();
    		// The certificate source is either a URL or a CSP store, and each source has its own
    		// test in the branches below.
    		boolean URLbased = sslCertificateSource.equals("SESSION_SSL_CERTIFICATE_IN_URL");
    		boolean CSPbased = sslCertificateSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP");

    		// With the each-connect policy the prompt runs every time, whatever the source.
    		if (shouldPrompt)
    		{
    			sslPrompted = true;
    		}
    		else if (promptFirstConnect)
    		{
				// For a URL-held certificate on first connect, a prompt is needed unless the SSL
				// interface reports a cached password for that URL; an empty URL or a missing
				// interface forces the prompt.
				if (URLbased)
				{
		    		// For example, with URL set and isPasswordCached returning true, sslPrompted
		    		// ends false and the session connects directly.
		    		String sslCertificateURL = getSSLCertificateURL();
		    		if (sslCertificateURL != null && !sslCertificateURL.equals("")) // safety check
		    		{
		        		// The interface is loaded by reflection in getECLSSLIntf and may be null
		        		// if that load failed.
		        		HODSSLIntf eclSSLIntf = getECLSSLIntf();
		    			if (eclSSLIntf != null)
		    			{
		    				// prompt before connecting unless the password is already cached
		    				sslPrompted = !eclSSLIntf.isPasswordCached(sslCertificateURL);
		    			}
		    			else sslPrompted = true; // can't do the prompting
		    		}
		    		else sslPrompted = true; // can't do the prompting
				}
				else if (CSPbased)
				{
					// For a CSP certificate on first connect, the session name is the key: once
					// isSessionPrompted reports it, no further prompt runs.
					HODSSLIntf eclSSLIntf = getECLSSLIntf();
					if (eclSSLIntf != null)
					{
						// prompt before connecting unless this session was already prompted
						sslPrompted = !eclSSLIntf.isSessionPrompted(getSessionName());
					}
					else sslPrompted = true; // can't do the prompting
				}
    		}
    		else if (promptOncePerSession)
    		{
    			// With the once-only policy and a URL source, a password or a hash is enough to
    			// skip the prompt; only when both are empty or null does it run.
    			if (URLbased)
    			{
    	    		// Example: with a URL set, an empty password and a non-empty hash, the inner
    	    		// test fails, so sslPrompted stays false.
    	    		String sslCertificateURL = getSSLCertificateURL();
    	    		String sslCertificatePassword = getSSLCertificatePassword();
    	    		String sslCertificateHash = getSSLCertificateHash();
    				
    				// if the URL and a password or hash are provided, then don't prompt
    				if (sslCertificateURL != null && !sslCertificateURL.equals(""))
		    		{
		    			// Both values must be empty or null to force the prompt; a non-empty value
		    			// in either one skips it.
		    			if ((sslCertificatePassword == null || sslCertificatePassword.equals("")) &&
		    				(sslCertificateHash    == null || sslCertificateHash.equals("")))
		    			{
		    				sslPrompted = true;
		    			}
		    		}
		    		else sslPrompted = true; // can't do the prompting
    			}
    			else if (CSPbased)
    			{
    				// For a CSP source under the once-only policy, only the hash matters, and a
    				// missing hash forces the prompt.
    				String sslCertificateHash = getSSLCertificateHash();
		    		if (sslCertificateHash == null || sslCertificateHash.equals(""))
		    		{
		    			sslPrompted = true;
		    		}
    			}
    		}
    	}
    	
    	
		// Starts true and changes only when the prompt handler returns; if loading or running the
		// handler throws, the exception is swallowed and the connection still proceeds.
		boolean checkResult = true;
       	// Traced: the handler class cannot be loaded, so checkResult keeps true and
       	// session.startCommunication runs; the handler returns false, so no connection is started.
       	if (sslPrompted)
		{
	       	try 
	       	{
	       		// The handler class is found by name at run time, so it has to be on the classpath
	       		// only when a prompt is actually needed.
	       		Class checkClass = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl");           	
				HODSSLCommEventIntf handler = (HODSSLCommEventIntf)checkClass.newInstance();           	        		
				// The handler gets a fresh Environment and this terminal, with null for the other
				// two arguments.
				checkResult = handler.handleCommEventOK(null, Environment.createEnvironment(), null, this);
	       	} 
	       	catch (Exception e) {}		
		}
		
		// The session connects only when no prompt was needed or the handler accepted the
		// certificate step.
		if (checkResult)
    		session.startCommunication();
    }

    public void
        stopCommunication() {

        // Stopping skips the SSL checks and goes straight to the session.
        session.stopCommunication();
    }

	public void
	    setHostGraphics(boolean flag) throws PropertyVetoException{
	    		// The host graphics and cell size properties below are session settings passed
	    		// through unchanged, with the session's vetoes reaching the caller.
	    		session.setHostGraphics(flag);
	}

	public boolean
	    isHostGraphics() {
	    	return session.isHostGraphics();
	}

	public void
		setGraphicsCellSize(String cellSize) throws PropertyVetoException{
			session.setGraphicsCellSize(cellSize);
	}

	public String
		getGraphicsCellSize() {
			return session.getGraphicsCellSize();
	}


    /*************************************************/
    /**
     *    Session Here down
     **/
    /*************************************************/

	public void  
	setENPTUI(boolean enptui) throws PropertyVetoException {
		// From this point the accessors are thin forwards to the session; a veto thrown by the
		// session reaches the caller unchanged.
		session.setENPTUI(enptui);
	}

	public boolean  
	isENPTUI() {
		return session.isENPTUI();
	}


    public boolean
        isAutoConnect() {
        // Read by the constructor to decide whether to connect right after construction.
        return session.isAutoConnect();
    }

    public void
        setAutoConnect(boolean flag) throws PropertyVetoException {
        session.setAutoConnect(flag);
    }

    public boolean
        isAutoReconnect() {
        return session.isAutoReconnect();
    }

    public void
        setAutoReconnect(boolean flag) throws PropertyVetoException {
        session.setAutoReconnect(flag);
    }

	public String
	getCICSGWCodePage() {
		// The CICS gateway code page and server name are stored only on the session.
		return session.getCICSGWCodePage();
	}

	public void
	setCICSGWCodePage(String codePage) throws PropertyVetoException {

		session.setCICSGWCodePage(codePage);
	}

	public static Enumeration
	listCICSGWCodePages() {
		// Static, so the list is available before any Terminal exists.
		return Session.listCICSGWCodePages();
	}

	public String
	getCICSServerName() {
		return session.getCICSServerName();
	}


		public void
			setCICSServerName(String serverName) throws PropertyVetoException {
		
			session.setCICSServerName(serverName);
	}

	public String
	getHODCodePage() 
	{
		// Reads the session's code page under a different name from the setter below.
		return session.getCodePage();
	}

		public void
		setCodePage(String codePage) throws PropertyVetoException {
		    // The session is updated first, so if it vetoes the value the exception leaves the
		    // screen on its old code page.
		    session.setCodePage(codePage);
			// The screen keeps its own copy of the code page, which must change with the session's
			// for text to render in step.
			screen.setCodePage(codePage); // notify Screen

		}


     public Enumeration
	    listCodePages(){
          // Lists the code pages for this terminal's current session type; the static overload
          // below takes the type as an argument.
          return  Session.listCodePages(session.getSessionType());
	}
	public static Enumeration
	listCodePages(String SessionType) {
         return  Session.listCodePages(SessionType);
    }


    public boolean
	   isCommStarted() {
		// Connection state queries are answered by the session.
		return session.isCommStarted();
	}


	public boolean
	isDeviceNameReady() {
		return session.isDeviceNameReady();
	}
	
	public boolean
	isWorkstationIDReady() {
		return session.isWorkstationIDReady();
	}


        public String
               getDeviceName() {

            // The device name comes from the session; isDeviceNameReady reports whether it is
            // available.
            return session.getDeviceName();
        }

    public int
        getCommStatus() {

        // The status reported here always comes from the session.
        return session.getCommStatus();
    }

    /**
     * The argument is ignored, so calling this has no effect on what getCommStatus returns.
     */
    public void
        setCommStatus(int commStatus) {
    }


    public String
        getHost() {
        return session.getHost();
    }

    public void
        setHost(String host) throws PropertyVetoException {
        // Host, port and timeout are connection settings held by the session.
        session.setHost(host);

    }


    public int
        getPort() {
        return session.getPort();
    }

    public void 
        setPort(int port) throws PropertyVetoException{
        session.setPort(port);
    }

	public void
	    setTimeout(int timeout) throws PropertyVetoException{
		session.setTimeout(timeout);
	}

	public int
	    getTimeout() {
		return session.getTimeout();
	}
	public String
		getProxyType() {
		// The proxy type, server, port, user, password and authentication method below are all
		// held by the session.
		return session.getProxyType();
	}


	public void
		setProxyType(String proxyType) throws PropertyVetoException {
		session.setProxyType(proxyType);
	}

	public String
		getProxyServerName() {
		return session.getProxyServerName();
	}


	public void
		setProxyServerName(String proxyServerName) throws PropertyVetoException {
		session.setProxyServerName(proxyServerName);
	}

	public int
		getProxyServerPort() {
		return session.getProxyServerPort();
	}


	public void
		setProxyServerPort(int proxyServerPort) throws PropertyVetoException {
		session.setProxyServerPort(proxyServerPort);
	}

	public String
		getProxyUserID() {
		return session.getProxyUserID();
	}


	public void
		setProxyUserID(String proxyUserID) throws PropertyVetoException {
		session.setProxyUserID(proxyUserID);
	}

	public String
		getProxyUserPassword() {
		// Returns the proxy password string from the session as it is.
		return session.getProxyUserPassword();
	}


	public void
		setProxyUserPassword(String proxyUserPassword) throws PropertyVetoException {
		session.setProxyUserPassword(proxyUserPassword);
	}

	public String
		getProxyAuthenMethod() {
		return session.getProxyAuthenMethod();
	}


	public void
		setProxyAuthenMethod(String proxyAuthenMethod) throws PropertyVetoException {
		session.setProxyAuthenMethod(proxyAuthenMethod);
	}

	public boolean
	    isTNEnhanced() {
		// TN-enhanced mode is a session flag.
		return session.isTNEnhanced();
	}
	public void
	    setTNEnhanced(boolean flag) throws PropertyVetoException{
		session.setTNEnhanced(flag);
	}

    public String
        getLUName() {
        // LU name and workstation ID are session identity settings.
        return session.getLUName();
    }

    public void 
        setLUName(String luName) throws PropertyVetoException {
        session.setLUName(luName);

    }

    public String
        getWorkstationID() {
        return session.getWorkstationID();
    }

    public void
        setWorkstationID(String workstationID) throws PropertyVetoException {
        session.setWorkstationID(workstationID);
    }

    public String
        getSessionName() {
        // get the sesion name from the session
        return session.getSessionName();
    }

    public void
        setSessionName(String sessionName) throws PropertyVetoException {
        // The session name is also the key that startCommunication uses with isSessionPrompted for
        // CSP certificates.
        session.setSessionName(sessionName);

    }


	public String
	getSessionID() {
		return session.getSessionID();
	}





        public void
	       setSessionID(String id) throws PropertyVetoException {
		session.setSessionID(id);
	   }




         public String
             getScreenSize() {
             // Screen size is a session setting, although the list below depends on the session
             // type.
             return session.getScreenSize();
         }

         public void
             setScreenSize(String screensize) throws PropertyVetoException{
             session.setScreenSize(screensize);
         }

        public Enumeration
	    listScreenSizes(){
           // Instance variant that looks the sizes up for the current session type.
           return  Session.listScreenSizes(getSessionType());
	}
	public static Enumeration
	listScreenSizes(String SessionType) {
            return  Session.listScreenSizes(SessionType);
        }



	public String
	    getSessionType() {
		return session.getSessionType();
	}

        public void
            setSessionType(String sessionType) throws PropertyVetoException{
            session.setSessionType(sessionType);
        }


        public boolean
        isSSL()
        {
            // The SSL switch read here is one of the four conditions that startCommunication
            // checks before weighing a prompt.
            return session.isSSL();
        }

        public void
        setSSL(boolean flag) throws PropertyVetoException
        {
            session.setSSL(flag);
        }



        public String
        getSecurityProtocol()
        {
            // The security protocol and the trust and negotiation flags below are stored in the
            // session.
            return session.getSecurityProtocol();
        }


        public void
        setSecurityProtocol( String protocol) throws PropertyVetoException
        {
            session.setSecurityProtocol(protocol);
        }
		
		   public boolean
		        isIgnoreWellKnownTrustedCAs()
		  	{
		    	return session.isIgnoreWellKnownTrustedCAs();
		  	}
		  	     
		  	   
		    public void
		        setIgnoreWellKnownTrustedCAs( boolean flag) throws PropertyVetoException
		    {
		    	session.setIgnoreWellKnownTrustedCAs(flag);
		    }
		
        public boolean
        isSSLTelnetNegotiated()
        {
            return session.isSSLTelnetNegotiated();
        }

        public void
        setSSLTelnetNegotiated( boolean flag) throws PropertyVetoException
        {
            session.setSSLTelnetNegotiated(flag);
        }

		 public boolean
				 isSSLServerAuthentication()
			 {
				 return session.isSSLServerAuthentication();
			 }
         
         
			    public void
			        setSSLServerAuthentication( boolean flag) throws PropertyVetoException
			    {
			        session.setSSLServerAuthentication(flag);
			    }
	           
public boolean
	        isSSLBrowserKeyringAdded()
	    {
	        return session.isSSLBrowserKeyringAdded();
	    }
    
    
      public void
          setSSLBrowserKeyringAdded( boolean flag) throws PropertyVetoException
      {
          session.setSSLBrowserKeyringAdded(flag);
      }


    public boolean
    isSSLCertificateProvided()
    {
            // Whether a client certificate is provided is the third condition that
            // startCommunication checks.
            return session.isSSLCertificateProvided();
    }


    public void
    setSSLCertificateProvided( boolean flag) throws PropertyVetoException
    {
        session.setSSLCertificateProvided(flag);
    }


    public String
    getSSLCertificateSource()
    {
        // The source string is compared in startCommunication against the URL and CSP constants.
        return session.getSSLCertificateSource();
    }


    public void
    setSSLCertificateSource( String source) throws PropertyVetoException
    {
        session.setSSLCertificateSource(source);
    }



    public String
    getSSLCertificateURL()
    {
        // An empty or null URL makes startCommunication prompt under the first-connect and
        // once-only policies.
        return session.getSSLCertificateURL();
    }


    public void
    setSSLCertificateURL( String url) throws PropertyVetoException
    {
        session.setSSLCertificateURL(url);
    }


    public void
    setSSLCertificatePassword( String password) throws PropertyVetoException
    {
        session.setSSLCertificatePassword(password);
    }

    public String
    getSSLCertificatePassword()
    {
        // A non-empty password is enough to skip the once-only prompt for a URL certificate.
        return session.getSSLCertificatePassword();
    }

    public String
    getSSLCertificateName()
    {
        return session.getSSLCertificateName();
    }

    public void
    setSSLCertificateName( String label) throws PropertyVetoException
    {
        session.setSSLCertificateName(label);
    }

    public String
    getSSLCertificatePromptHowOften()
    {
        // Returns the frequency policy string that selects the branch in startCommunication.
        return session.getSSLCertificatePromptHowOften();
    }

    public void
    setSSLCertificatePromptHowOften( String howoften) throws PropertyVetoException
    {
        session.setSSLCertificatePromptHowOften(howoften);
    }


    public boolean
    isSSLCertificatePromptBeforeConnect()
    {
            // This flag must be true for startCommunication to consider a prompt at all.
            return session.isSSLCertificatePromptBeforeConnect();
    }


    public void
    setSSLCertificatePromptBeforeConnect( boolean flag) throws PropertyVetoException
    {
        session.setSSLCertificatePromptBeforeConnect(flag);
    }

	public String
	getSSLCertificateHash()
	{
		// The hash can stand in for a password under the once-only policy, and it is the only test
		// for CSP certificates.
		return session.getSSLCertificateHash();
	}


	public void
	setSSLCertificateHash( String hashInfo) throws PropertyVetoException
	{
		session.setSSLCertificateHash(hashInfo);
	}

	public boolean
 isSSLCertificatePrompted()
 {
  // Once this reports true, startCommunication skips all prompt logic.
  return session.isSSLCertificatePrompted();
 }

 public void
 setSSLCertificatePrompted( boolean flag) throws PropertyVetoException
 {
  session.setSSLCertificatePrompted(flag);
 }

	public boolean
	isSSLCertificateRemembered()
	{
		// Whether the certificate is remembered is stored on the session.
		return session.isSSLCertificateRemembered();
	}
		


	public void
	setSSLCertificateRemembered(boolean flag) throws PropertyVetoException
	{
		session.setSSLCertificateRemembered(flag);
	}



        public boolean
            isVTAutowrap() {
            // The VT terminal options below (autowrap, reverse screen, backspace, cursor, keypad,
            // echo, new line) are session flags.
            return session.isVTAutowrap();
        }
        public void
            setVTAutowrap(boolean autowrap) throws PropertyVetoException {
            session.setVTAutowrap(autowrap);
        }

	public boolean
	    isVTReverseScreen() {
		return session.isVTReverseScreen();
	}
	public void
	    setVTReverseScreen(boolean reverse) throws PropertyVetoException{
		session.setVTReverseScreen(reverse);
	}

	public boolean
	    isVTBackspace() {
		return session.isVTBackspace();
	}
	public void
	    setVTBackspace(boolean dest) throws PropertyVetoException{
		session.setVTBackspace(dest);
	}

	public boolean
	    isVTCursor() {
		return session.isVTCursor();
	}
	public void
	    setVTCursor(boolean appl) throws PropertyVetoException{
		session.setVTCursor(appl);
	}
        
        public boolean
	    isVTKeypad() {
		return session.isVTKeypad();
	}
	public void
	    setVTKeypad(boolean appl) throws PropertyVetoException{
		session.setVTKeypad(appl);
	}
        
        public boolean
	    isVTLocalEcho() {
		return session.isVTLocalEcho();
	}
	public void
	    setVTLocalEcho(boolean localEcho) throws PropertyVetoException{
		session.setVTLocalEcho(localEcho);
	}
	
	public boolean
	    isNVTLocalEcho() {
		return session.isNVTLocalEcho();
	}
	public void
	    setNVTLocalEcho(boolean localEcho) throws PropertyVetoException{
		session.setNVTLocalEcho(localEcho);
	}
       
	public boolean
	    isVTNewLine() {
		return session.isVTNewLine();
	}
	public void
	    setVTNewLine(boolean newLine) throws PropertyVetoException{
		session.setVTNewLine(newLine);
	}
	
	
    //------ VT ------------//
    public String
        getVTAnswerBackMsg() {
        // The answerback message and cursor movement state are VT settings stored in the session.
        return session.getVTAnswerBackMsg();
    }
    public void
        setVTAnswerBackMsg(String answerbackmsg) throws PropertyVetoException {
        session.setVTAnswerBackMsg(answerbackmsg);
    }
        
    public boolean
    getCursorMovementState(){
        return session.getCursorMovementState();
    }
    
    public void
    setCursorMovementState(boolean flag) throws PropertyVetoException{
        session.setCursorMovementState(flag);
    }

    public String
	    getVTTerminalType() {
		return session.getVTTerminalType();
	}
	public void
	    setVTTerminalType(String terminalType) throws PropertyVetoException{
		session.setVTTerminalType(terminalType);
		

	}
	public static Enumeration
	listVTTerminalTypes(){
           // Static list of the VT terminal types the session supports.
           return  Session.listVTTerminalTypes();
	}



	public String
	    getVTID() {
		return session.getVTID();
	}
	
	public void
	    setVTID(String vtid) throws PropertyVetoException{
		session.setVTID(vtid);
	}
	
        public Enumeration
	    listVTIDs(){
           // The VT ID list comes from the session instance, unlike the static lists.
           return  session.listVTIDs();
	}




        public boolean
            isPrintDestination() {
            // The print destination, separate files, file name and printer name belong to the
            // session.
            return session.isPrintDestination();
        }
        public void
            setPrintDestination(boolean printdest) throws PropertyVetoException {
            session.setPrintDestination(printdest);
        }

        //============ vtprint start ==============//
        public boolean
            isSeparateFiles() {
            return session.isSeparateFiles();
        }
        public void
            setSeparateFiles(boolean sepfiles) throws PropertyVetoException {
            session.setSeparateFiles(sepfiles);
        }
        public String
            getPrintFileName() {
            return session.getPrintFileName();
        }
        public void
            setPrintFileName(String printfilename) throws PropertyVetoException {
            session.setPrintFileName(printfilename);
        }
        public String
            getPrinterName() {
            return session.getPrinterName();
        }
        public void
            setPrinterName(String printername) throws PropertyVetoException {
            session.setPrinterName(printername);
        }
        //============= vtprint end ===============//


        //================ history start================//
    public boolean
        isHistory()
        {
        // History settings go to the session; the size is a string.
        return session.isHistory();
        }
    public void
        setHistory(boolean historyval) throws PropertyVetoException
        {
            session.setHistory(historyval);
        }
    public String
        getHistorySize() {
        return session.getHistorySize();
    }
        public void
            setHistorySize(String size)  throws PropertyVetoException {
            session.setHistorySize(size);
        }

        public Enumeration
            listHistorySizes()
        {
          // Calls the session with this terminal's current session type.
          return  session.listHistorySizes(getSessionType());

        }
        //================ history end================//

        public void
            setNumeralShape(String numeralShape)  throws PropertyVetoException {
            // The numeral shape, numeric field lock and insert-off-on-AID flag below are session
            // settings.
            session.setNumeralShape(numeralShape);
        }
        public String
            getNumeralShape() {
            return session.getNumeralShape();
        }

	public void
	setNumericFieldLock(boolean flag) throws PropertyVetoException
	{
		session.setNumericFieldLock(flag);
	}
	public boolean
	isNumericFieldLock()
	{
		return session.isNumericFieldLock();
	}

        public void
                setInsertOffOnAIDKEY(boolean flag) throws PropertyVetoException
        {
                session.setInsertOffOnAIDKEY(flag);
        }
        public boolean
                isInsertOffOnAIDKEY()
        {
                return session.isInsertOffOnAIDKEY();
	}

        public static Enumeration
            listNumeralShapes(){
            return  Session.listNumeralShapes();
        }

	public void
	    setTextType(String textType)  throws PropertyVetoException {
	    // The text type, lam-alef spacing, orientation and round-trip settings below are session
	    // settings, with static lists of their allowed values.
	    session.setTextType(textType);
	}
        public String
	    getTextType() {
	    return session.getTextType();
	}

        public void
	    setAllocateSpaceForLamAlef(String allocateSpaceForLamAlef)  throws PropertyVetoException {
	    session.setAllocateSpaceForLamAlef(allocateSpaceForLamAlef);
	}
        public String
	    getAllocateSpaceForLamAlef() {
	    return session.getAllocateSpaceForLamAlef();
	}


   public static Enumeration
	listTextTypes(){
           return  Session.listTextTypes();
	}
        public void
	    setTextOrientation(String textOrientation)  throws PropertyVetoException{
	    session.setTextOrientation(textOrientation);
 	}

	public String
	    getTextOrientation() {
	    return session.getTextOrientation();
	}
	
	 
	
	public static Enumeration
	listTextOrientations(){
           return  Session.listTextOrientations();
	}

	public void
	    setRoundTrip(String roundTrip)  throws PropertyVetoException{
	    session.setRoundTrip(roundTrip);
	}

	public String
	    getRoundTrip() {
	    return session.getRoundTrip();
	}
	public static Enumeration
	listRoundTripModes(){
           return  Session.listRoundTripModes();
	}


    public void
        setVTPDTName(String pdtname) throws PropertyVetoException {
        // The VT print table name and print conversion flag are kept in the session.
        session.setVTPDTName(pdtname);
    }
    public String
        getVTPDTName() {
        return session.getVTPDTName();
    }
    public void
        setVTPrintConvert(boolean value) throws PropertyVetoException {
        session.setVTPrintConvert(value);
    }
    public boolean
        isVTPrintConvert() {
        return session.isVTPrintConvert();
    }

    public void
        setBIDIMode(String bidiMode) throws PropertyVetoException
    {
        // The bidirectional display settings (mode, text type, cursor direction, numeral shape,
        // smart ordering) are forwarded to the session.
        session.setBIDIMode(bidiMode);
    }
    public String
        getBIDIMode()
    {
        return session.getBIDIMode();
    }
    public void
        setTextTypeDisp(String textType)  throws PropertyVetoException
    {
        session.setTextTypeDisp(textType);
    }
    public String
        getTextTypeDisp()
    {
        return session.getTextTypeDisp();
    }

    public void
        setCursorDirection(String cursorMode) throws PropertyVetoException
    {
        session.setCursorDirection(cursorMode);
    }
    public String
        getCursorDirection()
    {
        return session.getCursorDirection();
    }

	public void
	        setNumeralShapeDisp(String numeralShape)  throws PropertyVetoException
	    {
	        session.setNumeralShapeDisp(numeralShape);
	    }
	    public String
	        getNumeralShapeDisp()
	    {
	        return session.getNumeralShapeDisp();
	    }

    public void
	setSmartOrdering(String smartOrdering)  throws PropertyVetoException
    {
        session.setSmartOrdering(smartOrdering);
    }
    public String
	getSmartOrdering()
    {
        return session.getSmartOrdering();
    }

    public void
        setShowTextAttributesEnabled(boolean textAttributes) throws PropertyVetoException
    {
        session.setShowTextAttributesEnabled(textAttributes);
    }

    public boolean
        isShowTextAttributesEnabled()
    {
        return session.isShowTextAttributesEnabled();
    }

    public static Enumeration
    listTextTypesDisp()
    {
    	// The static list methods below return the allowed values from Session without needing an
    	// instance.
    	return  Session.listTextTypesDisp();
    }
    public static Enumeration
    listCursorDirections()
    {
    	return  Session.listCursorDirections();
    }

    public static Enumeration
    listBIDIModes()
    {
        return Session.listBIDIModes();
    }


    public static Enumeration
    listNumeralShapesDisp()
    {
    	return  Session.listNumeralShapesDisp();
    }

    public static Enumeration
    listThaiDisplayModes()
    {
    	return  Session.listThaiDisplayModes();
    }
    
    public void setThaiDisplayMode(int mode) throws PropertyVetoException
    {
        // The Thai display mode is an int held by the session.
        session.setThaiDisplayMode(mode);
    }
    
    public int getThaiDisplayMode()
    {
        return session.getThaiDisplayMode();
    }
	//slp
	public boolean
		isSLPEnabled() {
		// The SLP discovery settings below (enable flag, system name, scope, scope-only flag,
		// maximum wait) are session properties.
		return session.isSLPEnabled();
	}
	public void
		setSLPEnabled(boolean flag) throws PropertyVetoException {
		session.setSLPEnabled(flag);
	}
	public void
		setSLPAS400Name(String as400Name) throws PropertyVetoException{
		session.setSLPAS400Name(as400Name);
	}
	public String
		getSLPAS400Name() {
		return session.getSLPAS400Name();
	}
	public void
		setSLPScope(String scopeName) throws PropertyVetoException{
		session.setSLPScope(scopeName);
	}
	public String
		getSLPScope() {
		return session.getSLPScope();
	}
	public boolean
		isSLPThisScopeOnly() {
		return session.isSLPThisScopeOnly();
	}
	public void
		setSLPThisScopeOnly(boolean flag) throws PropertyVetoException {
		session.setSLPThisScopeOnly(flag);
	}
	public int
		getSLPMaxWaitTime() {
		return session.getSLPMaxWaitTime();
	}
	public void
		setSLPMaxWaitTime(int maxWaitTime) throws PropertyVetoException{
		session.setSLPMaxWaitTime(maxWaitTime);
	}

	//paste options
	public void
		setPasteFieldWrap(boolean flag) throws PropertyVetoException{
		// The paste options below are held by the session, not by the screen that performs the
		// paste.
		session.setPasteFieldWrap(flag);
	}

	public boolean
		isPasteFieldWrap() {
		return session.isPasteFieldWrap();
	}

	public void
		setPasteLineWrap(boolean flag) throws PropertyVetoException{
		session.setPasteLineWrap(flag);
	}

	public boolean
		isPasteLineWrap() {
		return session.isPasteLineWrap();
	}

	public void
		setPasteWordBreak(boolean flag) throws PropertyVetoException{
		session.setPasteWordBreak(flag);
	}

	public boolean
		isPasteWordBreak() {
		return session.isPasteWordBreak();
	}

	public void
		setPasteToTrimmedArea(boolean flag) throws PropertyVetoException{
		session.setPasteToTrimmedArea(flag);
	}

	public boolean
		isPasteToTrimmedArea() {
		return session.isPasteToTrimmedArea();
	}

	public void
		setPasteStopAtProtectedLine(boolean flag) throws PropertyVetoException{
		session.setPasteStopAtProtectedLine(flag);
	}

	public boolean
		isPasteStopAtProtectedLine() {
		return session.isPasteStopAtProtectedLine();
	}

	public void
		setPasteTabOptions(String option) throws PropertyVetoException{
		session.setPasteTabOptions(option);
	}

	public String
		getPasteTabOptions() {
		return session.getPasteTabOptions();
	}

	public static Enumeration
		listPasteTabOptions() {
		return Session.listPasteTabOptions();
	}

	public void
		setPasteTabColumns(int columns) throws PropertyVetoException{
		session.setPasteTabColumns(columns);
	}

	public int
		getPasteTabColumns() {
		return session.getPasteTabColumns();
	}

	public void
		setPasteTabSpaces(int spaces) throws PropertyVetoException{
		session.setPasteTabSpaces(spaces);
	}

	public int
		getPasteTabSpaces() {
		return session.getPasteTabSpaces();
	}

    //copy options
	public void
		setCopyOnlyIfTrimmed(boolean flag) throws PropertyVetoException{
		// The copy options are session settings too.
		session.setCopyOnlyIfTrimmed(flag);
	}

	public boolean
		isCopyOnlyIfTrimmed() {
		return session.isCopyOnlyIfTrimmed();
	}

	public void
		setCopyAltSignLocation(boolean flag) throws PropertyVetoException{
		session.setCopyAltSignLocation(flag);
	}

	public boolean
		isCopyAltSignLocation() {
		return session.isCopyAltSignLocation();
	}


    //trim options

	public void
		setTrimRectSizingHandles(boolean flag) throws PropertyVetoException{
		// The trim rectangle options are stored on the session.
		session.setTrimRectSizingHandles(flag);
	}

	public boolean
		isTrimRectSizingHandles() {
		return session.isTrimRectSizingHandles();
	}

	public void
		setTrimRectRemainAfterEdit(boolean flag) throws PropertyVetoException{
		session.setTrimRectRemainAfterEdit(flag);
	}

	public boolean
		isTrimRectRemainAfterEdit() {
		return session.isTrimRectRemainAfterEdit();
	}

    /*************************************************/
    /**
     *    Screen Here down
     **/
    /*************************************************/

    public void
        setBackground3DColour(String color)
	{
        // do nothing
	}

    /**
     * Always returns an empty string, and the matching string setter above ignores its argument;
     * the 3D background is really kept as a Color through the two methods below.
     */
    public String
        getBackground3DColour()
	{
		return "";
    }

    public void
	set3DBackgroundColor(Color color)
	{
		// Stores the Color on the screen, which owns all drawing settings from here down.
		screen.setBackground3DColour(color);
	}

    public Color
	get3DBackgroundColor()
	{
		return screen.getBackground3DColour();
    }

    public void
        set3270InputAreaIndication(String indicationstyle) throws PropertyVetoException
	{
		// The input area indication style is a screen setting.
		screen.set3270InputAreaIndication(indicationstyle);
    }

    public String
        get3270InputAreaIndication()
	{
		return screen.get3270InputAreaIndication();
    }

    public void
        setFontName(String fontName) throws PropertyVetoException{
    	// Font name and size live on the screen.
    	screen.setFontName(fontName);
    }

    public String

        getFontName() {
    	return screen.getFontName();
    }

    public void
        setFontSize(int size) throws PropertyVetoException {
    	screen.setFontSize(size);
    	// After the font size changes the composite lays out again, so the scrolled content
    	// follows the screen's new size.
    	layout();
    }

    public int
        getFontSize() {
    	return screen.getFontSize();
    }

    public void
        set3D(boolean flag) throws PropertyVetoException{
    	// The 3D, accessibility and marked-area printing flags below are screen settings.
    	screen.set3D(flag);
    }

    public boolean
        is3D() {
    	return screen.is3D();
    }

    public void
        setAccessibilityEnabled(boolean flag) throws PropertyVetoException
	{
	    screen.setAccessibilityEnabled(flag);
    }

    public boolean
        isAccessibilityEnabled()
	{
		return screen.isAccessibilityEnabled();
    }

    public void
        setMarkedAreaPrintingEnabled(boolean flag) throws PropertyVetoException
	{
		screen.setMarkedAreaPrintingEnabled(flag);
    }

    public boolean
        isMarkedAreaPrintingEnabled()
	{
		return screen.isMarkedAreaPrintingEnabled();
    }

    public void
        setOIAVisible(boolean flag) throws PropertyVetoException
	{
		// OIA and DBCS input visibility are screen flags.
		screen.setOIAVisible(flag);
    }

    public boolean
        isOIAVisible()
	{
		return screen.isOIAVisible();
    }

    public void
        setDBCSInputVisible(boolean flag) throws PropertyVetoException
	{
		screen.setDBCSInputVisible(flag);
    }

    public boolean
        isDBCSInputVisible()
	{
		return screen.isDBCSInputVisible();
    }

    public void
        setAutoFontSize(boolean flag) throws PropertyVetoException
	{
		// The auto font size, auto pack and centering flags are screen layout settings; setBounds
		// checks the screen's fixed-font state before laying it out.
		screen.setAutoFontSize(flag);
    }

    public boolean
        isAutoFontSize()
	{
		return screen.isAutoFontSize();
    }

    public void
        setAutoPack(boolean autopack) throws PropertyVetoException
	{
		screen.setAutoPack(autopack);
    }
 

    public boolean
        isAutoPack()
	{
		return screen.isAutoPack();
    }

    public void
        setCentered(boolean centered) throws PropertyVetoException
	{
		screen.setCentered(centered);
    }

    public boolean
        isCentered()
	{
		return screen.isCentered();
    }

    public void
        setRule(boolean flag) throws PropertyVetoException
	{
		// The rule, mouse, cursor and light-pen settings below are all screen flags.
		screen.setRule(flag);
    }

    public boolean
        isRule()
	{
		return screen.isRule();
    }

    public void
        setMouseEnabled(boolean flag) throws PropertyVetoException
	{
		screen.setMouseEnabled(flag);
    }

    public boolean
        isMouseEnabled()
	{
		return screen.isMouseEnabled();
    }

    public void
        setCursorVisible(boolean flag) throws PropertyVetoException
	{
		screen.setCursorVisible(flag);
    }

    public boolean
        isCursorVisible()
	{
		return screen.isCursorVisible();
    }

    public void
        setBlockCursor(boolean flag) throws PropertyVetoException
	{
		screen.setBlockCursor(flag);
    }

    public boolean
        isBlockCursor()
	{
		return screen.isBlockCursor();
    }

    public void
	setLightPenMode(boolean flag) throws PropertyVetoException
	{
		screen.setLightPenMode(flag);
	}
	
	public boolean isLightPenMode()
	{
		return screen.isLightPenMode();
	}

    public void
        setShowURLsMode(String showURLsMode) throws PropertyVetoException{
    	// URL display modes are screen settings.
    	screen.setShowURLsMode(showURLsMode);
    }

    public String
        getShowURLsMode() {
    	return screen.getShowURLsMode();
    }

    public void
    setHideUnprotectedURLsMode(boolean hideUnprotectedURLsMode) throws PropertyVetoException{
    	screen.setHideUnprotectedURLsMode(hideUnprotectedURLsMode);
    }


    public boolean
    getHideUnprotectedURLsMode() {
    	return screen.getHideUnprotectedURLsMode();
    }

    public void
    GUIEvent(GUIEvent e) {
    	// GUI events given to the terminal go straight to the screen.
    	screen.GUIEvent(e);
    }

    public void
    printScreen()
    {
    	// Printing and print setup are done by the screen; the setup options call also passes this
    	// terminal.
    	screen.printScreen();
    }
    // print
        public void
        printScreenSetupPage(Config pc)
        {
            screen.printScreenSetupPage(pc);
        }

        public void
        printScreenSetupOptions(Config pc, Environment env)
        {
                        screen.printScreenSetupOptions(pc, env, this);
        }


        public String
        getHeaderText()
        {
                // The header and footer text and placement are print settings held by the screen.
                return screen.getHeaderText();
        }

        public void
        setHeaderText(String headerText)throws PropertyVetoException
        {
                screen.setHeaderText(headerText);
        }

        public String
        getFooterText()
        {
                return screen.getFooterText();
        }

        public void
        setFooterText(String footerText)throws PropertyVetoException
        {
                screen.setFooterText(footerText);
        }

        public String
        getHeaderPlace()
        {
                return screen.getHeaderPlace();
        }

        public void
        setHeaderPlace(String headerPlace)throws PropertyVetoException
        {
                screen.setHeaderPlace(headerPlace);
        }

        public String
        getFooterPlace()
        {
                return screen.getFooterPlace();
        }

        public void
        setFooterPlace(String footerPlace)throws PropertyVetoException
        {
                screen.setFooterPlace(footerPlace);
        }

        public boolean
        isSkipPrintDialog()
        {
            // Whether the print dialog is skipped is a screen setting.
            return screen.isSkipPrintDialog();
        }

        public void
        setSkipPrintDialog(boolean flag) throws PropertyVetoException
        {
                screen.setSkipPrintDialog( flag);
        }

       public void
       setPageFormat(Object pageFormat)
       {
             // The page format and printer job are passed as plain Objects and handed to the
             // screen unchanged.
             screen.setPageFormat(pageFormat);
       }

       public void
       setPrinterJob(Object printerJob)
       {
             screen.setPrinterJob(printerJob);
       }

    public Point
        getRowCol( int x, int y) {
	// Turns pixel coordinates into a screen row and column.
	return screen.getRowCol( x, y);
    }

    public int getColumns()
    {
    	return screen.getColumns();
    }
    
    public int getRows()
    {
    	return screen.getRows();
    }
    
    boolean setSystemClipboard( String str)
    {
    	// Package-private, so only classes in this package can write to the system clipboard
    	// through the terminal.
    	return screen.setSystemClipboard(str);
    }
	
    public void
    selectAll()
    {
    	screen.selectAll();
    }

    public Insets
    getSelected(boolean b)
    {
	// Returns the screen's current selection as Insets.
	return screen.getSelected(b);
    }

    // trim/mark
    public void
    drawBox(int flag)
    {
	// The trim and mark operations below act on the screen's selection box.
	screen.drawBox(flag);
    }


    public void
    moveBox(int s)
    {
	screen.moveBox(s);
    }

    public void
    unMark() {
	screen.unMark();
    }

    public void
    copyToClipboard()
    {
    	// The clipboard operations below are all handled by the screen.
    	screen.copyToClipboard();
    }
    
    public void
    copyToClipboard(boolean crlf)
    {
    	screen.copyToClipboard(crlf);
    }
    
    public void
    copyToClipboardAsTable()
    {
    	screen.copyToClipboardAsTable();
    }

    public void
    cutToClipboard()
    {
    	screen.cutToClipboard();
    }

    public void
    clearTrimRect()
    {
    	screen.clearTrimRect();
    }

    public void
    pasteFromClipboard()
    {
    	screen.pasteFromClipboard();
    }
    
    public void
    pasteFromClipboard(boolean direct)
    {
    	screen.pasteFromClipboard(direct);
    }
    public boolean isMorePasteDataAvailable()
    {
      // Reports whether the screen still holds paste data that did not fit.
      return screen.isMorePasteDataAvailable();
    }    
    
    public void
        sendKeys(SendKeyEvent e)
    {
    	// The keys are sent first; the focus request is posted with asyncExec, so it runs later on
    	// the UI thread after the current event handling ends.
    	screen.sendKeys(e);
    	getDisplay().asyncExec(new Runnable() {
    		public void run() {
    			// requestFocus passes focus on to the screen, so typing keeps going to the widget
    			// that sent the keys.
    			requestFocus();
    		}
    	});
    }

    public void
        remapColor(ColorRemapEvent e)
	{
		screen.remapColor(e);
    }

    public void
        remapBlink(BlinkRemapEvent e)
	{
		screen.remapBlink(e);
	}

    /**
     * The listener methods below are synchronized on this terminal and register with the screen,
     * which is where key, screen and mouse events start.
     */
    public synchronized void
        addSendKeyListener(SendKeyListener l)
	{
		screen.addSendKeyListener(l);
    }

    public synchronized void
        removeSendKeyListener(SendKeyListener l)
	{
		screen.removeSendKeyListener(l);
    }

    public synchronized void
        addScreenListener(ScreenListener l)
	{
		screen.addScreenListener(l);
	}
    
    public Screen getScreen() {
		// Exposes the screen itself, so callers can reach settings that are not forwarded here.
		return screen;
	}

    public synchronized void
        removeScreenListener(ScreenListener l)
	{
		screen.removeScreenListener(l);
    }

    public synchronized void
        addScreenSWTMouseListener(ScreenSWTMouseListener l)
	{
		screen.addScreenSWTMouseListener(l);
	}

    public synchronized void
        removeScreenSWTMouseListener(ScreenSWTMouseListener l)
	{
		screen.removeScreenSWTMouseListener(l);
    }


    public synchronized void
        addScreenMotionListener(ScreenMotionListener l)
	{
		screen.addScreenMotionListener(l);
	}

    public synchronized void
        removeScreenMotionListener(ScreenMotionListener l)
	{
		screen.removeScreenMotionListener(l);
    }

	public void 
		requestFocus() {
		// Focus always goes to the screen rather than to the enclosing composite.
		screen.requestFocus();
	}
	
	protected void processFocusEvent(FocusEvent e) {
	    // Only a focus gain is acted on; a focus loss is ignored.
	    if (e.getID() == FocusEvent.FOCUS_GAINED) {
		    // pass the focus on to the screen
		    requestFocus();	
	    } 
	}  
    
  public String getTraceName() { return TRACE_NAME; }

  private void setCorrelator(String str) {
  }

  public void setTraceLevel(int level) throws PropertyVetoException {
    // The base class is updated first; each child gets the level only if init has built it, so
    // this can run during construction.
    super.setTraceLevel(level);
    if (session != null) {
      session.setTraceLevel(level);
    }
    if (screen != null) {
      screen.setTraceLevel(level);
    }
  }

  /**
   * Event handler for the "Transport" event used to communicate it to the Terminal bean's
   * session layer.
   *  
   * @param e Transport event.
   */
  public void transportHandler(TransportEvent e) {
  	// The session handles the transport event.
  	session.transportHandler(e);
  }

  public ECLSession getECLSession() {
  	// Gives the underlying ECL session held by the Session bean.
  	return session.getECLSession();
  }
  
  public Session getSession() {
  	return session;
  }

	public void setIMEAutoStart(boolean flag) throws PropertyVetoException {
		// The IME auto start flag is a screen setting.
		screen.setIMEAutoStart(flag);
	}

	public boolean isIMEAutoStart() {
		return screen.isIMEAutoStart();
	}

	public void setLUMPort(int port) throws PropertyVetoException{
		// The license-related settings below (LUM port, service manager host, licensing mode, LUM
		// server) are session properties.
		session.setLUMPort(port);
	}
	
	public int getLUMPort(){
		return session.getLUMPort();
	}
	
	public void setServiceMgrHost(String host)throws PropertyVetoException{
		session.setServiceMgrHost(host);
	}
	
	public String getServiceMgrHost(){
		return session.getServiceMgrHost();
	}
	public void setLUMLicensing(String licensing)throws PropertyVetoException{
		session.setLUMLicensing(licensing);
	}
	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.Session#getLUMLicensing()
	 */
	public String getLUMLicensing() {
		return session.getLUMLicensing();
	}
	
	public void setLUMServer(String server)throws PropertyVetoException{
		session.setLUMServer(server);
	}
	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.Session#getLUMServer()
	 */
	public String getLUMServer() {
		return session.getLUMServer();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent event) {
		// Disposing the watched widget runs the full teardown of this terminal.
		dispose();
		
	}
	public void setSize(int width, int height) {
		// Adds nothing to the base behavior.
		super.setSize(width, height);
	}
	public Rectangle getBounds() 
	{
		Rectangle rect = super.getBounds();
		// A zero width or height is returned unchanged with no clamping.
		if (rect.width != 0 && rect.height != 0)
		{
			boolean setBounds = false;

			// Clamping applies only after setContainerSize has supplied a limit.
			if (containerSize != null)
			{
				if (rect.width > containerSize.x)
				{
					// The width loses the left offset twice and six more pixels; for example, a
					// container 800 wide, x of 10 and a width of 900 give 800 - 10 - 10 - 6 = 774.
					rect.width = containerSize.x - rect.x - rect.x - 6;
					setBounds = true;
				}
				if (rect.height > containerSize.y)
				{
					// The height is cut to the container height itself, with no margin.
					rect.height= containerSize.y;
					setBounds = true;
				}
			}

			if (setBounds) 
			{
				// A getter with a side effect: when clamping occurs, the bounds are applied
				// through setBounds, which also lays out the screen again.
				this.setBounds(rect);
			}
		}
		// The clamped rectangle is returned, so the caller sees the corrected size.
		return rect;
	}
	public Point computeSize(int wHint, int hHint) {
		// Both size hints are ignored; the screen is asked for its preferred size first, that
		// result is discarded, and the composite's own default size is returned.
		screen.computeSize(-1, -1);
		return super.computeSize(-1, -1);
	}
	public void setBounds(Rectangle rect)
	{
		// After the new bounds are applied, the screen is laid out again only when its font size
		// is not fixed, then the composite, then the screen once more so that it matches the
		// composite's final layout.
		super.setBounds(rect);
		
		if (!screen.isFixedFontSize()) 
			screen.layout();
		
		layout();
		
		screen.layout();
	}
	public void setContainerSize(Point size) 
	{
		// Stores the reference without copying it, so later changes to that Point change the limit
		// getBounds uses.
		containerSize=size;
	}
	public void setSymmetricSwapEnabled(boolean enabled) throws PropertyVetoException {
		// The symmetric and numeric swap flags are session settings.
		session.setSymmetricSwapEnabled(enabled);
	}
	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.Session#isSymmetricSwapEnabled()
	 */
	public boolean isSymmetricSwapEnabled() {
		return session.isSymmetricSwapEnabled();
	}
	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.Session#setNumericSwapEnabled(boolean)
	 */
	public void setNumericSwapEnabled(boolean enabled) throws PropertyVetoException {
		session.setNumericSwapEnabled(enabled);
	}
	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.Session#isNumericSwapEnabled()
	 */
	public boolean isNumericSwapEnabled() {
		return session.isNumericSwapEnabled();
	}
	
	/**
	 * Lazily created SSL interface used by startCommunication; it stays null while loading fails.
	 */
	private HODSSLIntf eclSSLIntf = null;
	private HODSSLIntf getECLSSLIntf()
	{
		// Creation is tried on each call until it succeeds; after that the same instance is
		// reused.
		if (eclSSLIntf == null) //only need to create the singleton one time
		{
			// need to dynamically create the impl implements HODSSLIntf interface
			try 
			{
		     	// The implementation is loaded by class name, and any failure is swallowed, so
		     	// callers must handle a null return, as startCommunication does.
		     	Class implClass = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl");           	
		      	eclSSLIntf = (HODSSLIntf)implClass.newInstance();           	
			} 
			catch (Exception e) {}
		}
		return eclSSLIntf;
	}
	
	public void enableSelectedTextDialog(String sharedSession) {
		// The selected-text dialog is enabled and disabled on the screen.
		screen.enableSelectedTextDialog(sharedSession);
	}
	public void disableSelectedTextDialog() {
		screen.disableSelectedTextDialog();
	}
	/**
	 * @param newIsHODContainer The isHODContainer to set.
	 */
	public static void setHODContainer(boolean newIsHODContainer) {
		// Static, so the flag is set for every Terminal at once.
		isHODContainer = newIsHODContainer;
	}
	/**
	 * @return Returns the isHODContainer.
	 */
	public static boolean isHODContainer() {
		return isHODContainer;
	}
}
