package com.ibm.etools.iseries.rse.internal.codebridge.ui;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.internal.connectorservice.ICODEServerManager;
import com.ibm.etools.iseries.internal.connectorservice.ICODEServerManagerFactory;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.NativeWindowsCalls;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.swt.widgets.Display;

public class CODEServerManager implements ICODEServerManager {
	
	/**
	 * Constant to indicate a normal return
	 */
	private static final int RC_OK = 0;
	
	/**
	 * Constant to indicate that an alias is already used for a different host
	 */
	private static final int RC_ALIAS_HOST = 2;
	
	/**
	 * Constant to indicate that an alias is already in use for the same host
	 */
	private static final int RC_ALIAS_IGNORED = 3;
	
	/**
	 * Constant to indicate that a hostname is already in use
	 */
	private static final int RC_HOSTNAME_DEFINED = 4;
	
	/**
	 * List of all currently registered aliases
	 */
	private static final List<String> aliasesInUse = new Vector<String>();
	
	/**
	 * Name of the registered TCP/IP host
	 */
	private String hostname;
	
	/**
	 * Name of the connection registered for this server
	 */
	private String connectionName;
	
	/**
	 * User id for CODE bridge
	 */
	private String userid;
	
	/**
	 * Password for CODE bridge
	 */
	private String password;
	
	/**
	 * Alias to use for code host name
	 */
	private String codeAlias;
	
	/**
	 * Configured alias, if any
	 */
	private String oldCODEAlias;
	
	/**
	 * Initial current library
	 */
	private String curlib;
	
	/**
	 * Array of initial system library list
	 */
	private String[] libl;
	
	/**
	 * The hosts file.  Only need it once
	 */
	private static File hostsFile;
	
	/**
	 * Lock for access to the HOSTS file
	 */
	private static final Object lock = new Object();
	
	/**
	 * Hidden constructor.  Use getInstance to retrieve CODEServerManager instances.
	 */
	private CODEServerManager() {
	}

	/**
	 * Returns an instance of the CODEServerManager type for the
	 * passed subystem.  Null is returned if the CODE bridge is not
	 * installed on the client system.
	 */
	public static CODEServerManager getInstance(final QSYSCommandSubSystem subsystem) {
		if (!NativeWindowsCalls.isCODEInstalled()) return null;
		// The connector service decides whether the factory runs; the factory only seeds state
		// taken from the subsystem, and hostname, user id and password must be set afterwards,
		// before getCODEAlias is called.
		CODEServerManager instance = (CODEServerManager)
		((ToolboxConnectorService)subsystem.getConnectorService()).getCODEServerManager(new ICODEServerManagerFactory() {
		public ICODEServerManager createInstance() {
			CODEServerManager csm = new CODEServerManager();
			csm.setOldCODEAlias(subsystem.getOldCODEAlias());
			csm.setCurlib(subsystem.getInitialCurlib());
			csm.setLIBL(subsystem.getInitialSystemLibraryList());
			return csm;
		}
		});
		// The alias is written back to the subsystem so the next instance for it starts from the
		// same alias; it may be null if registration failed.
		subsystem.setOldCODEAlias(instance.getCODEAlias());
		return instance;
	}
	
	/**
	 * Creates an HOSTS file object for this machine
	 */
	private static File getHostsFile() throws FileNotFoundException {
		// The path is worked out once and cached for every instance; it is not synchronized, so
		// two threads may both compute it.
		if (hostsFile == null) {
			String osName = System.getProperty("os.name");
			if (osName == null) {
				RSEUIPlugin.logWarning("CODEServerManager:  System property os.name == null");
				throw new FileNotFoundException("Unable to locate hosts file");
			}
				
			osName = osName.trim();
			String windowsDirectory = NativeWindowsCalls.getWindowsDirectory();
			if (windowsDirectory == null) {
				throw new FileNotFoundException("Windows directory not found");
			}
			
			// Windows 95 and 98 keep HOSTS directly in the Windows directory; other versions keep
			// it under system32\drivers\etc.
			if (osName.equalsIgnoreCase("Windows 95") ||
				osName.equalsIgnoreCase("Windows 98")) {
				hostsFile = new File(windowsDirectory + "\\HOSTS");
			}
			else {
				hostsFile = new File(windowsDirectory  + "\\system32\\drivers\\etc\\HOSTS");
			}
		}
		return hostsFile;
	}

	/**
	 * Registers the server with the local alias and returns
	 * the alias upon return if successful.  If the alias is already
	 * registered for this host, then the registration will be ignored
	 * and the alias returned if the parameter is false.  Otherwise, if the 
	 * alias is already registered, or if the hostname is already registered, 
	 * then an attempt will be made to find an available alias, and
	 * the registration will be attempted again.
	 * 
	 * @param alias The alias to use in the registration.
	 * @param newAlias Whether the alias was newly generated; only when false
	 *    is an existing registration of the same alias/host accepted.
	 * @return The registered alias.  If the request is not successful,
	 *    null is returned.
	 */
	private String registerCODEServer(String alias, boolean newAlias) {
		try {
			int rc = NativeWindowsCalls.evfRegisterServer(alias, alias, userid, password, curlib, libl);
			switch (rc) {
			case RC_OK:
				RSEUIPlugin.logInfo("CODE communications alias " + alias + " was registered for connection " + connectionName);
				aliasesInUse.add(alias);
				return alias;
				
			case RC_ALIAS_HOST:
				break;
				
			case RC_ALIAS_IGNORED:
				// A clash with the same host is accepted only for a configured alias; a generated
				// alias that clashes moves on to the next candidate.
				if (!newAlias) {
					RSEUIPlugin.logInfo("CODE communications alias " + alias + " was registered for connection " + connectionName);
					aliasesInUse.add(alias);
					return alias;
				}
				break;
				
			case RC_HOSTNAME_DEFINED:
				break;
			
			case -1:
				RSEUIPlugin.logError("CODEServerManager:  Error loading or accessing evfcons.dll", null);
				return null;
				
			default:
				RSEUIPlugin.logWarning("CODEServerManager:  Unexpected return code from evfRegisterServer, rc = " + rc);
				return null;
			}
	
			// See if we can register on a different name
			alias = findNextAlias(alias);
			if (alias == null) return null;
			
			// Retry the registration with the new alias
			return registerCODEServer(alias, newAlias);
		}
		catch (UnsatisfiedLinkError e) {
			RSEUIPlugin.logError("CODEServerManager.registerCODEServer: error accessing evfRegisterServer", e);
			return null;
		}
	}
	
	/**
	 * Returns the registered alias for CODE.  If the alias is already
	 * registered, then the registration will be ignored and the alias returned.
	 * If the alias is already registered to a different host, or if the 
	 * hostname is already registered, then the registration will be attempted
	 * on another alias/host.  Upon return the registered alias name will be 
	 * returned.  If any error occurs, a null value will be returned.
	 * <p>
	 * Once the final registration is obtained, the hosts file for the local
	 * machine will be updated with the host name if it is not already there.
	 * If any error occurs or the hosts file can not be updated with the host
	 * name, the registration will be rolled back and null will be returned.
	 */
	public String getCODEAlias() {
		if (codeAlias != null) return codeAlias;

		boolean generateNewAlias = true;
		if (oldCODEAlias != null &&
			!oldCODEAlias.trim().equals("")) {
			// A stored alias is reused only if no other manager in this JVM holds it; otherwise a
			// fresh alias is generated, and it is treated as new during registration.
			generateNewAlias = isAliasInUse(oldCODEAlias);
		}

		if (generateNewAlias)
			codeAlias = generateCODEAlias();
		else
			codeAlias = oldCODEAlias;

		// A null result means the registration failed; the hosts file is then left alone and null
		// is returned.
		codeAlias = registerCODEServer(codeAlias, generateNewAlias);
		if (codeAlias != null) {
			// If the hosts file cannot be updated, the registration is rolled back so that evf
			// never holds an alias that does not resolve locally.
			if (!updateHostsTable()) {
				deregisterCODEServer();
				codeAlias = null;
			}
		}
		return codeAlias;
	}

	/**
	 * Updates the local hosts file by adding a line if the alias is not already
	 * in use.  If the alias is already in use, then the IP address will be replaced
	 * if it is different than the address of the configured host name.
	 */
	private boolean updateHostsTable() {
		boolean success = true;
		boolean writeReq = true, found = false;
		List<String> tableEntries = new ArrayList<String>(30);
		
		// Protect access to hosts file.
		synchronized (lock) {
			try {
				String ipAddr = InetAddress.getByName(hostname).getHostAddress();

				// Read the existing hosts file, if one exists
				if (getHostsFile().exists()) {
					BufferedReader reader = new BufferedReader(new FileReader(getHostsFile()));
					String line = reader.readLine();
					// The alias is matched only when it has a space on each side, so it matches
					// only as a whole word; an alias at the very end of a line with nothing after
					// it is not matched, and no line is replaced.
					String tempAlias = " " + codeAlias + " ";
					while (line != null) {
						
						// Skip lines that do not have this alias on it
						if (line.indexOf(tempAlias) == -1) {
							tableEntries.add(line);
							line = reader.readLine();
							continue;
						}
						
						// See if the ip address for this alias is the one we want
						StringTokenizer tokenizer = new StringTokenizer(line);
						// The first token is taken as the IP address; entries whose first token
						// differs are rewritten with the new address.
						String oldIPAddr = tokenizer.nextToken();
						if (ipAddr.equals(oldIPAddr)) {
							tableEntries.add(line);
							// Matching lines keep writeReq false only if no later line for the
							// alias needed a change, because a later mismatch sets it back to
							// true.
							writeReq = false;
							line = reader.readLine();
							continue;
						}
						
						// IP address does not match for our alias.  Replace the old ipaddr with
						// the new one.
						StringBuffer hostsTableEntry = new StringBuffer(ipAddr);
						hostsTableEntry.append("     ");
						hostsTableEntry.append(codeAlias);
						hostsTableEntry.append("     # Line added by RDp");
						tableEntries.add(hostsTableEntry.toString());
						writeReq = true;
						found = true;
						line = reader.readLine();
					}
					reader.close();
				}
				
				// Only update the hosts file at the end if we really have changed it
				if (writeReq) {
					// With no line to replace, one entry is appended; this also creates the file
					// if it did not exist.
					if (!found) {
						// No line in HOSTS file to replace.  Add one.
						StringBuffer hostsTableEntry = new StringBuffer(ipAddr);
						hostsTableEntry.append("     ");
						hostsTableEntry.append(codeAlias);
						hostsTableEntry.append("     # Line added by RDp");
						tableEntries.add(hostsTableEntry.toString());
					}
					
					// The whole file is rewritten from the entries read, so lines are kept in
					// their original order with the changed entries in place.
					PrintWriter writer = new PrintWriter(new FileWriter(getHostsFile()));
					Iterator<String> iterator = tableEntries.iterator();
					while (iterator.hasNext()) {
						writer.println(iterator.next());
					}
					writer.close();
				}
			} catch (UnknownHostException e) {
				RSEUIPlugin.logWarning("CODEServerManager:  Unable to resovle TCP/IP address for " + hostname);
				success = false;
			} catch (IOException e) {
				RSEUIPlugin.logError("CODEServerManager:  Unexpected exception updating hosts file", e);
				success = false;
			}
		}
		return success;
	}
	
	/**
	 * Generates the evf alias for the registered connection.  The
	 * alias is built by removing all characters that are not letters or
	 * digits from the connection name, keeping only its last 6 characters,
	 * prefixing it with R0, and then converting the name to upper case.
	 * If the alias is already registered, try to find the next one.
	 * 
	 * @return evf alias
	 */
	private String generateCODEAlias() {
		String alias = null;
		StringBuffer sb = new StringBuffer(connectionName);
		
		// Remove all non-alpha/digit chars
		for (int loop=0; loop < sb.length(); ) {
			char ch = sb.charAt(loop);
			if (!Character.isLetterOrDigit(ch)) {
				sb.deleteCharAt(loop);
				continue;
			}
			loop++;
		}
	
		// Only the last 6 characters are kept, so the alias is at most 8 characters long, for
		// example "my-conn.01" becomes "nn01" then "R0NN01", and "sys_prod99" becomes "prod99"
		// then "R0PROD99".
		if (sb.length() > 6) sb.delete(0, sb.length() - 6);
		sb.insert(0, "R0");
		alias = sb.toString().toUpperCase();
		if (isAliasInUse(alias)) 
			return findNextAlias(alias);
		else
			return alias;
	}
	
	/**
	 * Checks if the passed alias is already in use
	 * 
	 * @param alias The alias to check
	 * @return true if the alias is in use, false otherwise
	 */
	private boolean isAliasInUse(String alias) {
		for (int loop=0; loop < aliasesInUse.size(); loop++) {
			if (alias.equals(aliasesInUse.get(loop)))
				return true;
		}
		return false;
	}
	
	/**
	 * Generates the next alias based upon the currently passed one.
	 * Alias generation is based upon incrementing the 2nd character,
	 * going through the digits up to 9 and then the letters A..J
	 */
	private String findNextAlias(String alias) {
		StringBuffer sb = new StringBuffer(alias);
		boolean found = true;
		
		while (found) {
			// Index 1 is always the character after the leading 'R', because aliases are built as
			// "R0" plus at most 6 characters; for example R0CONN goes to R1CONN, R9CONN goes to
			// RACONN, and past RJCONN null is returned.
			char c = sb.toString().charAt(1);
			if (Character.isDigit(c)) {
				int digit = Character.digit(c, 10);
				if (digit < 9)
					sb.setCharAt(1, Character.forDigit(digit+1, 10));
				else
					sb.setCharAt(1, 'A');
			}
			else {
				// A letter below 'J' (or any non-digit character below it) is raised by one; at
				// 'J' or above the candidates are used up.
				if (c < 'J')
					sb.setCharAt(1, (char)(c + 1));
				else {
					RSEUIPlugin.logInfo("CODEServerManager:  Alias or hostname already in use and not compatible");
					return null;
				}
			}
			found = isAliasInUse(sb.toString());
		}
		return sb.toString();
	}
	
	/**
	 * Unloads the native evfcons library
	 */
	protected static void shutdown() {
		try {
			NativeWindowsCalls.unloadEvfconsDLL();
		}
		catch (UnsatisfiedLinkError e) {
			RSEUIPlugin.logError("CODEServerManager:  Error calling native unloadEvfconsDLL", e);
		}
	}
	
	/**
	 * Deregisters the alias assoicated with the server
	 * 
	 * @return true if successful, false otherwise
	 */
	protected boolean deregisterCODEServer() {
		boolean success = true;
		try {
			int rc = NativeWindowsCalls.evfDeregisterServer(codeAlias);
			if (rc != RC_OK) {
				RSEUIPlugin.logWarning("CODEServerManager:  Unable to deregister code server " + codeAlias + ", rc = " + rc);
				success = false;
			}
			else {
				// The alias leaves the shared list only when evf confirms deregistration; on
				// failure codeAlias stays set, and isRegistered still reports true.
				aliasesInUse.remove(codeAlias);
				codeAlias = null;
			}
		}
		catch (UnsatisfiedLinkError e) {
			RSEUIPlugin.logError("CODEServerManager:  Error calling native method evfDeregisterServer", e);
			success = false;
		}
		return success;
	}
	
	/**
	 * Returns true if the server is registered with evf.
	 * The presence of a codeAlias is sufficient to indidate
	 * a registration.
	 */
	protected boolean isRegistered() {
		if (codeAlias != null) return true;
		return false;
	}
	
	/**
	 * Sets the name of the registered connection
	 * 
	 * @param connectionName connection name
	 */
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}
	
	/**
	 * Sets the host name to use for this connection
	 * 
	 * @param hostName hostname
	 */
	public void setHostName(String hostName) {
		this.hostname = hostName;
	}
	
	/**
	 * Sets the password to use for this connection
	 * 
	 * @param password password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Sets the user id to use for this connection
	 * 
	 * @param userId userid
	 */
	public void setUserID(String userId) {
		this.userid = userId;
	}
	
	/**
	 * Sets the system library list
	 * 
	 * @param initialLibraryList Array of initial system library list entries
	 */
	protected void setLIBL(IInitialLibraryListEntry[] initialLibraryList) {
		// A null library list array throws here; every entry must be non-null.
		libl = new String[initialLibraryList.length];
		for (int i=0; i < initialLibraryList.length; i++) {
			libl[i] = initialLibraryList[i].getLibrary();
		}
	}
	
	/**
	 * Sets the current library for later use when registering
	 * this server with evf.
	 */
	protected void setCurlib(String initialCurlib) {
		curlib = initialCurlib;
	}
	
	/**
	 * Sets the previously configured evf alias for this server.
	 * The alias will be used as an initial attempt when the
	 * code host name needs to be retrieved.  If the previous
	 * alias is already regisered for another host or if the
	 * hostname is already in use, then another alias will be
	 * found for this host.
	 */
	protected void setOldCODEAlias(String oldCODEAlias) {
		this.oldCODEAlias = oldCODEAlias;
	}
	
	/**
	 * Clears the CODEAlias for the Server Manager.
	 */
	public synchronized void clearCODEServer() {
		if (this.isRegistered()) {
			SystemMessage message = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
														     "EVFC2010",  //$NON-NLS-1$
														     1, 
														     IBMiUIResources.MSG_COMM_CODE_MUSTCLOSE, 
														     IBMiUIResources.MSG_COMM_CODE_MUSTCLOSE);
			// syncExec blocks until the message has been shown on the UI thread, so the user is
			// told before the alias is deregistered.
			Display.getDefault().syncExec(new DisplaySystemMessageAction(message));
			deregisterCODEServer();
		}
	}
}
