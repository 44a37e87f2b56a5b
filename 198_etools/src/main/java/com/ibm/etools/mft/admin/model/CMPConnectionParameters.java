/*
 * Holds the host, listener port, queue name, security exit class name and security exit JAR
 * location used to reach a configuration manager, as five strings that start out empty. Values
 * come from the constructors, the setters, or an XML memento read from a workspace file, and save
 * writes the same five keys back under a "configmgr" root. toConfigManagerConnectionParameters
 * turns them into the broker proxy's connection object, resolving the JAR string as a URL and the
 * port through portValue, which falls back to 1414. The *InError methods and isValid check the
 * fields before use, and setTrace applies MQ client tracing from the plugin's preference store.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

/**
 * The connection parameters that may be used to connect one model to a configuration manager.
 */
public class CMPConnectionParameters
implements ICMPModelConstants, IPropertiesConstants {

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Empty defaults mean a default-built instance reports host and queue name as missing, while an
   * empty port still counts as valid.
   */
  private String ivHost = ""; //$NON-NLS-1$
  private String ivPort = ""; //$NON-NLS-1$
  private String ivQueueName = ""; //$NON-NLS-1$
  private String ivSecurityExit = ""; //$NON-NLS-1$
  private String ivSecurityExitJAR = ""; //$NON-NLS-1$

  public CMPConnectionParameters () {
    super();
  }

  public CMPConnectionParameters (String host, String port, String queueName, String securityExit) {
    // Leaves the JAR location null rather than empty.
    this(host, port, queueName, securityExit, null);
  }

  public CMPConnectionParameters (String host, 
                                  String port, 
                                  String queueName, 
                                  String securityExit,
                                  String jarFileName) {
    super();
    ivHost = host;
    ivPort = port;
    ivQueueName = queueName;
    ivSecurityExit = securityExit;
    ivSecurityExitJAR = jarFileName;
  }

  /**
   * A CoreException is only traced, so any field not yet read keeps its empty default.
   */
  public CMPConnectionParameters (IFile cmpFile) {
    super();
    try {
      readFrom(cmpFile);
    }
    catch (CoreException e) {
      Trace.traceMethodWarning("CMPConnectionParameters.constructor(...)", e.toString());
    }
  }

  private void readFrom(IFile cmpFile) throws CoreException {    
    // Both this reader and save use the platform default charset, so files written by save read
    // back unchanged.
    InputStreamReader inputStreamReader = new InputStreamReader(cmpFile.getContents());
    XMLMemento memento = XMLMemento.createReadRoot(inputStreamReader);
    // These keys must match those written in save; the port is stored as "listenerPort" and the
    // queue name as "queueManager".
    ivHost = MbdaUtil.getNotNullString(memento, "host"); //$NON-NLS-1$
    ivQueueName = MbdaUtil.getNotNullString(memento, "queueManager"); //$NON-NLS-1$
    ivPort = MbdaUtil.getNotNullString(memento, "listenerPort"); //$NON-NLS-1$
    ivSecurityExit = MbdaUtil.getNotNullString(memento, "securityExit"); //$NON-NLS-1$
    ivSecurityExitJAR = MbdaUtil.getNotNullString(memento, "securityExitJar"); //$NON-NLS-1$
    // The reader is closed only after every key has been read, so a failed close leaves the fields
    // already set.
    try {
      inputStreamReader.close();
    } catch (IOException e) {
      MbdaMessagesUtil.openErrorOnException(e);
    }
  }
  
  /**
   * Saves the Configuration Manager connection parameters into the file pointed
   * by the argument.
   * 
   * @param file the Configuration Manager connection file to save the connection
   *             parameters into.
   * @param monitor the monitor to inform on the save operation progress.  May be null.
   */
  public void save(IFile file, IProgressMonitor monitor) {
    if (file == null) {
      Trace.traceMethodError(
            "CMPConnectionParameters.save(...)",
            "Cannot save connection parameters as no file is associated with.");
      return;
    }
    
    // The key order here has no effect on reading, since readFrom looks each key up by name.
    XMLMemento root = XMLMemento.createWriteRoot("configmgr"); //$NON-NLS-1$
    root.putString("host", getHost()); //$NON-NLS-1$
    root.putString("listenerPort", getPort()); //$NON-NLS-1$
    root.putString("queueManager", getQueueName()); //$NON-NLS-1$
    root.putString("securityExit", getSecurityExit()); //$NON-NLS-1$
    root.putString("securityExitJar", getSecurityExitJAR()); //$NON-NLS-1$
    
    try {
      StringWriter writer = new StringWriter();
      root.save(writer);
      byte[] bytes = writer.toString().getBytes();
      // An existing file is overwritten with force and history kept; otherwise a new file is
      // created.
      if (file.isAccessible()) {
          file.setContents(
            new ByteArrayInputStream(bytes), 
            true,
            true,
            monitor);
      }
      else {
          file.create(
            new ByteArrayInputStream(bytes), 
            true,
            monitor);
      }
    } catch (Exception e) {
       // Any failure is shown in an error dialog instead of being thrown, so callers cannot tell
       // whether the save succeeded.
       MbdaMessagesUtil.openErrorOnException(e);
    }
  }

  /**
   * Tries the JAR string as a URL first; if it has no scheme, such as "/opt/exits/exit.jar", it
   * retries as "file:/opt/exits/exit.jar". If that also fails, error 825 is shown and null is
   * returned. portValue can throw NumberFormatException for a non-numeric port, which isValid
   * reports beforehand.
   */
  public MQConfigManagerConnectionParameters toConfigManagerConnectionParameters() {
    MQConfigManagerConnectionParameters cmcp = null;
    String urlString = getSecurityExitJAR();
    URL url = null;
    try {
      url = new URL(urlString);
    } catch (MalformedURLException ex) {
      try {
        urlString = "file:" + ivSecurityExitJAR; //$NON-NLS-1$
        url = new URL(urlString);
      } catch (MalformedURLException ex1) {
        MbdaMessagesUtil.openError(
          825, 
          new String[] { urlString }, 
          new String[] { ex1.getClass().getName(), ex1.getMessage() });
      }
    }
    // A null URL means no connection object is built, so the result is null.
    if (url != null) {
      cmcp = new MQConfigManagerConnectionParameters(ivHost,
                                                     portValue(),
                                                     ivQueueName,
                                                     ivSecurityExit,
                                                     url);
    }
    return cmcp;
  }
    
  /**
   * A non-numeric preference shows an error and leaves type at 0, which disables tracing; values
   * other than 0 or 1 leave tracing as it was.
   */
  public void setTrace() {
    IPreferenceStore pref =
      ((AbstractUIPlugin) AdminConsolePlugin.getDefault()).getPreferenceStore();
    int type = 0;
    String traceFile = ""; //$NON-NLS-1$
    try {
      type = Integer.parseInt(pref.getString("TRACE_MQ_CLIENT_TYPE")); //$NON-NLS-1$
    } catch (NumberFormatException e) {
      MbdaMessagesUtil.openErrorOnException(e);
    }
    switch (type) {
      case 0 :
        MQConfigManagerConnectionParameters.disableMQJavaClientTracing();
        break;
      case 1 :
        MQConfigManagerConnectionParameters.enableMQJavaClientTracing(
          pref.getString("TRACE_MQ_CLIENT_FILE")); //$NON-NLS-1$
        break;
    }
  }

  /**
   * An empty port maps to 1414; otherwise the string is parsed, so "2414" gives 2414 and "abc" or
   * null throws NumberFormatException.
   */
  public int portValue() {
    if ("".equals(ivPort)) { //$NON-NLS-1$
      return 1414;
    }
    return (Integer.parseInt(ivPort));
  }
    
  public String getHost() {
    return ivHost;
  }

  public String getPort() {
    return ivPort;
  }
  
  /**
   * Turns "" into "1414" so an empty port and an explicit 1414 compare equal in
   * isConnectedToSameCM.
   */
  public String getNonEmptyPort() {
	  if ("".equals(getPort())) {
		  return String.valueOf(portValue());
	  }
	  return getPort();
  }

  public String getQueueName() {
    return ivQueueName;
  }

  public String getSecurityExit() {
    return ivSecurityExit;
  }

  public String getSecurityExitJAR() {
    return ivSecurityExitJAR;
  }

  /**
   * Compares all fields with those of the argument; none of them may be null.
   *
   */
  public boolean equals(CMPConnectionParameters other) {
	  // Takes a CMPConnectionParameters argument, so it overloads Object.equals rather than
	  // overriding it and is chosen only when the argument's static type is this class.
	  return getHost().equals(other.getHost()) &&
	         getPort().equals(other.getPort()) &&
	         getQueueName().equals(other.getQueueName()) &&
	         getSecurityExit().equals(other.getSecurityExit()) &&
    	     getSecurityExitJAR().equals(other.getSecurityExitJAR());
  }
  
  /**
   * Ignores the security exit and its JAR, so two sets differing only there count as the same
   * configuration manager; ports are compared after the 1414 default is applied.
   */
  public boolean isConnectedToSameCM(CMPConnectionParameters other) {
	  return getHost().equals(other.getHost()) &&
	         getNonEmptyPort().equals(other.getNonEmptyPort()) &&
	         getQueueName().equals(other.getQueueName());
  }

  public void setHost(String host) {
    ivHost = host;
  }

  public void setPort(String port) {
    ivPort = port;
  }

  public void setQueueName(String queueName) {
    ivQueueName = queueName;
  }

  public void setSecurityExit(String securityExit) {
    ivSecurityExit = securityExit;
  }

  public void setSecurityExitJAR(String jarFileName) {
    ivSecurityExitJAR = jarFileName;
  }

  public String toString() {
    // Uses the raw port, so "QM1" on "host" with an empty port prints "QM1@host:".
    return ivQueueName + "@" + ivHost + ":" + ivPort; //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  // The *InError methods return -1 when the value is valid, 0 when it is missing
  // and 1 when it is invalid.
  public int hostInError() {
    // Only presence is checked, so this never returns 1.
    if (ivHost == null || ivHost.equals("")) //$NON-NLS-1$
      return 0;
    return -1;
  }

  public int queueNameInError() {
    if (ivQueueName == null || ivQueueName.equals("")) //$NON-NLS-1$
      return 0;
    return -1;
  }

  /**
   * Null is missing, while empty is valid because portValue supplies 1414; "0", "-5" or "abc" give
   * 1, and there is no upper bound.
   */
  public int portInError() {
    if (ivPort == null)
      return 0;
    if (ivPort.equals(""))  //$NON-NLS-1$
      return -1;
    try {
	  if (portValue() <= 0) {
	      return 1;		  		
	  }
	} catch (NumberFormatException nfe) {
	  return 1;
	}
    return -1;
  }

  public int securityExitInError() {
    if (ivSecurityExit == null || ivSecurityExit.equals("")) //$NON-NLS-1$
      return -1;
    // Each dot-separated part must be a Java identifier, so "com.acme.Exit" passes and "com.1exit"
    // returns 1.
    StringTokenizer st = new StringTokenizer(ivSecurityExit, ".", false); //$NON-NLS-1$
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      int tokenLength = token.length();
      if (!Character.isJavaIdentifierStart(token.charAt(0)))
        return 1;
      for (int i = 1; i < tokenLength; ++i) {
        if (!Character.isJavaIdentifierPart(token.charAt(i)))
          return 1;
      }
    }
    // A trailing dot leaves no empty token for the loop to reject, so "com.acme." is caught here
    // instead.
    if (ivSecurityExit.charAt(ivSecurityExit.length() - 1) == '.')
      return 1;
    return -1;
  }
    
  /**
   * The JAR location is not checked, so a malformed one only shows up later in
   * toConfigManagerConnectionParameters.
   */
  public boolean isValid() {
    return
      hostInError() == -1
      && queueNameInError() == -1
      && portInError() == -1
      && securityExitInError() == -1;
  }

  /**
   * Returns a fresh copy of the CMPConnectionParameters, with
   * the same ivHost, ivPort, ivQueueName, ivSecurityExit and
   * ivSecurityExitJAR set fields.
   * 
   * @return the copy of the CMPConnectionParameters
   */
  public CMPConnectionParameters copy() {
  	// Strings are immutable and the setters replace references, so later changes to either object
  	// do not affect the other.
  	return new CMPConnectionParameters(ivHost, ivPort, ivQueueName, ivSecurityExit, ivSecurityExitJAR);
  }
}
