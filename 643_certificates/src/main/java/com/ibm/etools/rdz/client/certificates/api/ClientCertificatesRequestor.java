/*
 * Looks up a client certificate and its private key in a Java KeyStore, filtered by preferences,
 * and returns them together with the loaded store. Every public requestUserCertificate overload
 * leads to the five-argument one. That version may open a keystore file named by system
 * properties, then calls getCertificatesList to load the store and keep entries that hold a key
 * and pass the OID and key-usage filters. If none match, it retries with an alternate OID, then
 * reloads the store and returns the only match or the one the user picks in a dialog. The dialog's
 * result comes back through two instance fields, which calls on one instance share.
 */
package com.ibm.etools.rdz.client.certificates.api;

import com.ibm.etools.rdz.client.certificates.RDzClientCertificatesActivator;
import com.ibm.etools.rdz.client.certificates.dialogs.ClientCertificateItem;
import com.ibm.etools.rdz.client.certificates.dialogs.ClientCertificatesContainer;
import com.ibm.etools.rdz.client.certificates.dialogs.ClientCertificatesSelectionDialog;
import com.ibm.etools.rdz.client.certificates.preferences.PreferencesConstants;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/***
 * This class is used to load the JSSE keystore using the 'Windows-MY' type by default, but
 * also by specifying the keystore type.
 * In addition to the keystore type, the Windows certificate filtering can be set
 * 1. all certificates on the list will be used
 * 2. certificates with '1.3.18.0.2.18.1' OID attribute are presented on the list for the user to choose 
 *    from one certificate
 */
public class ClientCertificatesRequestor {
	/**
	 * Provider and store type used by loadDefaultKeyStore, and the provider used by the
	 * three-argument loadKeyStore.
	 */
	private static String DEFAULT_PROVIDER_NAME = "SunMSCAPI";
	private static String DEFAULT_KEYSTORE_TYPE = "Windows-MY";
	
	/**
	 * Key-usage names, in the order of the X.509 KeyUsage bits 0 to 8; filterCertificateByKeyUsage
	 * maps each name to that bit index.
	 */
	private static String DIGITAL_SIGNATURE = "digitalSignature";
	private static String NON_REPUDIATION = "nonRepudiation";
	private static String KEY_ENCIPHERMENT = "keyEncipherment";
	private static String DATA_ENCIPHERMENT = "dataEncipherment";
	private static String KEY_AGREEMENT = "keyAgreement";
	private static String KEY_CERTSIGN = "keyCertSign";
	private static String CRL_SIGN = "cRLSign";
	private static String ENCIPHER_ONLY = "encipherOnly";
	private static String DECIPHER_ONLY = "decipherOnly";
	
	/**
	 * Separator both when building the key-usage preference string and when splitting it again.
	 */
	private static String KEYUSAGE_DELIMITER = ",";
	
	private IPreferenceStore store;
	
	/**
	 * Written inside the syncExec runnable, where a local variable could not be assigned, and read
	 * afterwards on the calling thread.
	 */
	private int certificateDialogCommand;
	
	/**
	 * Set only when the dialog closes with OK, so it is read only after checking
	 * certificateDialogCommand.
	 */
	private ClientCertificateItem selectedItem;
		
	/**
	 * Reads the activator's preference store once; every preference getter below reads from it.
	 */
	public ClientCertificatesRequestor(){
		store = RDzClientCertificatesActivator.getDefault().getPreferenceStore();
		
	}
	
	/**
	 * Falls back to the built-in OID when the stored value is null, empty or only whitespace.
	 */
	public String getOIDValue(){
		String oidValue = store.getString("OIDValue");
		if (oidValue == null || oidValue.trim().length() == 0) {
			oidValue = "1.3.18.0.2.18.1";
		}
		return oidValue;
	}

	/**
	 * Returns the stored value as is, with no default, so a blank value turns off the OID check in
	 * getCertificatesList.
	 */
	public String getPreferencesPageOIDValue(){
		String oidValue = store.getString("OIDValue");
		return oidValue;
	}

	/**
	 * Joins the names of the checked key-usage preferences in bit order, with a comma only between
	 * names. For example, with digitalSignature and keyEncipherment checked it returns
	 * "digitalSignature,keyEncipherment", and with none checked it returns the empty string, which
	 * disables key-usage filtering.
	 */
	public String getPreferencesPageKeyUsageValue(){
		String keyUsageValue = "";
		Boolean digitalSignatureValue = store.getBoolean("KEYUSAGEdigitalSignatureValue");
		if (digitalSignatureValue) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += DIGITAL_SIGNATURE;
		}
		
		Boolean nonRepudiation = store.getBoolean("KEYUSAGEnonRepudiationValue");
		if (nonRepudiation) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += NON_REPUDIATION;
		}
		
		Boolean keyEncipherment = store.getBoolean("KEYUSAGEkeyEnciphermentValue");
		if (keyEncipherment) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += KEY_ENCIPHERMENT;
		}
		
		Boolean dataEncipherment = store.getBoolean("KEYUSAGEdataEnciphermentValue");
		if (dataEncipherment) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += DATA_ENCIPHERMENT;
		}

		Boolean keyAgreement = store.getBoolean("KEYUSAGEkeyAgreementValue");
		if (keyAgreement) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += KEY_AGREEMENT;
		}
		
		Boolean keyCertSign = store.getBoolean("KEYUSAGEkeyCertSignValue");
		if (keyCertSign) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += KEY_CERTSIGN;
		}

		Boolean cRLSign = store.getBoolean("KEYUSAGEcRLSignValue");
		if (cRLSign) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += CRL_SIGN;
		}
		
		Boolean encipherOnly = store.getBoolean("KEYUSAGEencipherOnlyValue");
		if (encipherOnly) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += ENCIPHER_ONLY;
		}
		
		Boolean decipherOnly = store.getBoolean("KEYUSAGEdecipherOnlyValue");
		if (decipherOnly) {
			if (keyUsageValue.length() > 0) {
				keyUsageValue += KEYUSAGE_DELIMITER;
			}
			keyUsageValue += DECIPHER_ONLY;
		}
		
		return keyUsageValue;
	}

	public boolean getPreferencesPageUniqueAliasesValue(){
		boolean uniqueAliasesValue = store.getBoolean("UNIQUEALIASESValue");
		return uniqueAliasesValue;
	}

	/**
	 * Used by the five-argument requestUserCertificate as the second-pass OID when the configured
	 * OID matched nothing.
	 */
	public String getAlternateOIDValue(){
		String oidValue = "1.3.18.0.2.18";
		return oidValue;
	}

	public KeyStore loadDefaultKeyStore() throws Exception {
		KeyStore keyStore = loadKeyStore(DEFAULT_KEYSTORE_TYPE, DEFAULT_PROVIDER_NAME);
		return keyStore;
	}

	/**
	 * The overloads below supply defaults and all end in the four-argument version. A null stream
	 * with a null password loads a store that needs no file, as the Windows store does.
	 */
	public KeyStore loadKeyStore(String storeType) throws Exception{
		
		KeyStore keyStore = loadKeyStore(storeType,null, null);
		return keyStore;
	}
	
	public KeyStore loadKeyStore(String storeType, String providerName) throws Exception{
		KeyStore keyStore = loadKeyStore(storeType, null, null, providerName);
		return keyStore;
	}
	
	public KeyStore loadKeyStore(String storeType, InputStream fis, char[] password) throws Exception{
		KeyStore keyStore = loadKeyStore(storeType, fis, password, DEFAULT_PROVIDER_NAME);
		return keyStore;
	}
	
	/**
	 * KeyStore.load consumes the stream, so callers that load the same file again must open a
	 * fresh stream.
	 */
	public KeyStore loadKeyStore(String storeType, InputStream fis, char[] password, String providerName) throws Exception{
		KeyStore keyStore=KeyStore.getInstance(storeType, providerName);
		
		
		keyStore.load(fis, password);
		
		return keyStore;
	}
	
	/**
	 * Provider and store type both come from preferences; the password is null and the filter is
	 * HOSTIDMAPPING.
	 */
	public CertificatePrivateKeyPair requestUserCertificate() throws Exception {
		String providerName = store.getString("PROVIDER");
		String storeType = store.getString("KEYSTORE");
		
		CertificatePrivateKeyPair certificatePair = requestUserCertificate(providerName, storeType);
		return certificatePair;
	}

	public CertificatePrivateKeyPair requestUserCertificate(String providerName,
			String storeType) throws Exception {
		CertificatePrivateKeyPair certificatePair = requestUserCertificate(providerName, storeType, null);
		return certificatePair;
	}

	public CertificatePrivateKeyPair requestUserCertificate(String providerName,
			String storeType, String password) throws Exception {
		
		CertificatePrivateKeyPair certificatePair = requestUserCertificate(null, providerName, storeType, password, PreferencesConstants.CertificateFilter.HOSTIDMAPPING);
		return certificatePair;
	}
	
	/**
	 * Loads the store, optionally renames aliases so they are unique, and returns one item per
	 * entry that passes the filter and yields a non-null key. An empty store yields an empty list,
	 * never null.
	 */
	private List<ClientCertificateItem> getCertificatesList(String oidValue, InputStream fis, String providerName, String storeType, String password, PreferencesConstants.CertificateFilter certificateFilter) throws Exception {
			
		Certificate certificate = null;
		String alias = "";
		Key key = null;
		
		char[] storePassword = null;
		if (null != password) {
			storePassword = password.toCharArray();
		}
		
		KeyStore keyStore = loadKeyStore(storeType, fis, storePassword, providerName);
		
		boolean uniqueAlias = getPreferencesPageUniqueAliasesValue();
		if (uniqueAlias) {
			// make the aliases unique by appending a running index to each of them
			try{
				// Reaches into the KeyStore's private SPI through reflection; the layout differs
				// between providers, hence the two branches below.
				java.lang.reflect.Field f = keyStore.getClass().getDeclaredField("keyStoreSpi");
				f.setAccessible(true);
				
				KeyStoreSpi keyStoreSpiImpl = (KeyStoreSpi) f.get(keyStore);
				// A nested SPI class is treated as holding its entries in an "entries" collection
				// on the enclosing class, each object carrying an "alias" field.
				Class<?> enclosedClass = keyStoreSpiImpl.getClass().getEnclosingClass();
				if (null != enclosedClass) {
					f = enclosedClass.getDeclaredField("entries"); 
					f.setAccessible(true);
					
					Collection entries = (Collection) f.get(keyStoreSpiImpl);
					int i=0;
					
					String aliasesForLog = "";
					for(Object entry : entries) {
						f = entry.getClass().getDeclaredField("alias");
						f.setAccessible(true);
						String aliasField = (String) f.get(entry);
						aliasesForLog = aliasesForLog.concat("Alias: " + aliasField + "\t");
						
						// Appends a running index in iteration order, so two entries both named
						// "me" become "me0" and "me1".
						f.set(entry, aliasField.concat(""+(i++)));
					}
					IStatus status = new Status (IStatus.INFO, ClientCertificatesRequestor.class.getName(), IStatus.OK, aliasesForLog, null);

					RDzClientCertificatesActivator.getDefault().getLog().log(status);
				} else {
					// Otherwise every Map field of the SPI is taken to be keyed by alias, and is
					// replaced by a copy whose keys carry the running index.
					Field [] fields = keyStoreSpiImpl.getClass().getDeclaredFields();
				
					for(Field field: fields) {
						field.setAccessible(true);
						Object object = field.get(keyStoreSpiImpl);
						
						if (object instanceof Map) {
							Map map = (Map) object;
							Set keySet = map.keySet();
							
							String stat = "";
							for (Object keyVal : keySet) {
								stat += "Alias: " + keyVal + "\t"; 
							}
							IStatus status = new Status (IStatus.INFO, ClientCertificatesRequestor.class.getName(), IStatus.OK, stat, null);
							RDzClientCertificatesActivator.getDefault().getLog().log(status);
		
							Set entrySet = map.entrySet();
							Constructor gen = null;
							// Picks the first no-arg constructor so the copy has the same Map
							// class as the original; if none exists, the last constructor examined
							// is used.
							Constructor[] cons = object.getClass().getDeclaredConstructors();
							for (Constructor con : cons) {
								gen = con;
								if (gen.getParameterTypes().length == 0) {
									break;
								}
							}
		
							gen.setAccessible(true);
							Map newMap = (Map) gen.newInstance();
							int i=0;
							for (Object entry : entrySet) {
								Map.Entry mapEntry = (Map.Entry) entry;
								String keyAlias = (String) mapEntry.getKey();
								
								// Indexes restart at 0 for each Map field, so one alias gets the
								// same suffix in every map that iterates in the same order.
								newMap.put(String.valueOf(keyAlias) + (i++), mapEntry.getValue());
							}
							
							field.set(keyStoreSpiImpl, newMap);
						}
					}
				
					// If a NoSuchFieldException is thrown in either branch, renaming stops there;
					// entries already changed stay changed, and the store is otherwise used as
					// loaded.
					f.set(keyStore, keyStoreSpiImpl);
				}
			} catch (NoSuchFieldException e) {}
			catch (NullPointerException e) {
				System.out.println(e.getMessage());
			}
		}
		
		List<ClientCertificateItem> itemList = new ArrayList<ClientCertificateItem>();
		
		Enumeration<String> aliases = null;
		
		aliases = keyStore.aliases();
		
		if(null != aliases) {
			while (aliases.hasMoreElements()) {
				alias = aliases.nextElement();
				certificate = keyStore.getCertificate(alias);
				boolean ignoreEntry = false;
		
				// Only HOSTIDMAPPING filters; any other filter value keeps every entry, subject to
				// the key check below.
				switch(certificateFilter){
					case HOSTIDMAPPING:
						// With a non-blank OID, a certificate lacking that extension is dropped;
						// the cast assumes X.509 certificates.
						if (oidValue != null && oidValue.trim().length() > 0) {
							byte[] hostIdMapping = ((X509Certificate) certificate).getExtensionValue(oidValue);
							if (hostIdMapping == null){
								ignoreEntry = true;
							}
						}

						// Key usage is checked only for entries that passed the OID test.
						String keyUsageValue = getPreferencesPageKeyUsageValue();
						if (!ignoreEntry && keyUsageValue != null && keyUsageValue.trim().length() > 0) {
							ignoreEntry = filterCertificateByKeyUsage(keyUsageValue, certificate);
						}
	
						break;
				}
				
				if (!ignoreEntry){
					Certificate[] certificateChain = keyStore.getCertificateChain(alias);
					
					char[] keystorePasswordChars = null;
					
					if (null != password) {
						keystorePasswordChars = password.toCharArray();
					}
					
					// Uses the store password as the key password; entries without a key, such as
					// trusted certificates, return null and are left out.
					key = keyStore.getKey(alias, keystorePasswordChars);
					
					if (key != null) {
						ClientCertificateItem item = new ClientCertificateItem();
						item.setAlias(alias);
						item.setCertificate(certificate);
						item.setCertificateChain(certificateChain);
						item.setKey(key);
						itemList.add(item);
					}
				}
			}
			return itemList;
		}
		
		return itemList;
	}
	
	/**
	 * Keystore file system properties apply only when no stream is passed in, and then their
	 * password replaces the argument.
	 */
	public CertificatePrivateKeyPair requestUserCertificate(InputStream fis, String providerName,
			String storeType, String password, PreferencesConstants.CertificateFilter certificateFilter) throws Exception {
		
		String rdzKeyStoreLocation = System.getProperty("rdzKeyStoreLocation");
		String rdzKeyStorePassword = System.getProperty("rdzKeyStorePassword");
		boolean userDefinedKeyStore = false;
		
		CertificatePrivateKeyPair certificatePair = new CertificatePrivateKeyPair();
		
		
		String oidValue = getPreferencesPageOIDValue();
		
		// Stream opened here because it is reopened before each later load, since every load
		// consumes it.
		if (null == fis && null != rdzKeyStoreLocation) {
			fis=new FileInputStream(rdzKeyStoreLocation);
			password = rdzKeyStorePassword;
			userDefinedKeyStore = true;
		}
		
		List<ClientCertificateItem> itemList = getCertificatesList(oidValue, fis, providerName, storeType, password, certificateFilter);
		
		//check to see if there are any certificates with the OID, if there is none, use the alternate OID
		if (itemList.size() == 0) {
			// The retry happens only when an OID was configured; with a blank OID the first pass
			// already skipped the OID check.
			if (oidValue != null && oidValue.trim().length() > 0) {
				oidValue = getAlternateOIDValue();
				if (userDefinedKeyStore) {
					fis.close();
					fis=new FileInputStream(rdzKeyStoreLocation);
				}
				itemList = getCertificatesList(oidValue, fis, providerName, storeType, password, certificateFilter);
			}
		}
		
		if (itemList.size()>0){
				
			Certificate certificate = null;
			String alias = "";
			Key key = null;
			
			char[] storePassword = null;
			if (null != password) {
				storePassword = password.toCharArray();
			}
			
			// Reloads the store so the result carries a store instance distinct from the ones used
			// to build the list; a fresh stream is needed for a file-based store.
			if (userDefinedKeyStore) {
				fis.close();
				fis=new FileInputStream(rdzKeyStoreLocation);
			}
				
			KeyStore keyStore = loadKeyStore(storeType, fis, storePassword, providerName);

			// With several matches the user must choose; with exactly one, it is used without a
			// dialog.
			if (itemList.size()>1){
					
				final ClientCertificatesContainer certificatesContainer = new ClientCertificatesContainer();
				certificatesContainer.setKeyStore(keyStore);
				certificatesContainer.setCertificateItemsList(itemList);
				
				Display display =Display.getDefault();
				// SWT widgets must be built on the display thread, and syncExec blocks until the
				// dialog closes, so the fields are set before the check below.
				display.syncExec(new Runnable(){

					@Override
					public void run() {
						Shell shell = new Shell();
						ClientCertificatesSelectionDialog dialog = new ClientCertificatesSelectionDialog(
								shell, RDzClientCertificatesActivator
								.getResourceString("certificateList"),
								null, RDzClientCertificatesActivator
								.getResourceString("selectCertificate"),
								MessageDialog.INFORMATION,
								new String[] { IDialogConstants.OK_LABEL,
										IDialogConstants.CANCEL_LABEL }, 0,
								certificatesContainer);
						certificateDialogCommand = dialog.open();
						if (certificateDialogCommand == IDialogConstants.OK_ID){
							selectedItem = dialog.getSelectedItem();
						}
					}
					
				});
			
				// Cancel, closing the dialog, or OK with nothing selected all end in the same
				// exception as finding no key.
				if (certificateDialogCommand == IDialogConstants.OK_ID && null != selectedItem) {
					certificate = selectedItem.getCertificate();
					alias = selectedItem.getAlias();
					key = selectedItem.getKey();
				} else {
					throw new Exception(RDzClientCertificatesActivator.getResourceString("privateKeyNotFound"));
				}

			} else {
				
				ClientCertificateItem item = itemList.get(0);
				certificate = item.getCertificate();
				alias = item.getAlias();
				key = item.getKey();
			}
			
			// A key that is not a private key, such as a secret key, is rejected like a missing
			// one.
			if(key instanceof PrivateKey){
				certificatePair.setCertificate(certificate);
				certificatePair.setPrivateKey((PrivateKey)key);
				certificatePair.setProviderName(providerName);
				certificatePair.setStoreType(storeType);
				certificatePair.setCertificateAlias(alias);
				certificatePair.setKeyStore(keyStore);
				
				return certificatePair;
			}
			else{
				throw new Exception(RDzClientCertificatesActivator.getResourceString("privateKeyNotFound"));
			}
		}
		else{
			throw new Exception(RDzClientCertificatesActivator.getResourceString("privateKeyNotFound"));
		}
	}

	/**
	 * Returns true to drop the certificate, or false to keep it when it has at least one of the
	 * preferred usages set.
	 */
	private boolean filterCertificateByKeyUsage(String keyUsageValue, Certificate certificate) {
		
		String[] userPrefUsages = keyUsageValue.split(KEYUSAGE_DELIMITER);
		int[] userKeyUsages = new int[userPrefUsages.length];
		// Each name becomes its KeyUsage bit index. For "digitalSignature,keyEncipherment" this
		// gives [0, 2], and a certificate with bit 0 set is kept. A name that matches nothing
		// leaves its slot at 0.
		for (int i = 0; i < userPrefUsages.length; i++) {
			String userVal = userPrefUsages[i].trim();
			if (userVal != null) {
				if (userVal.equalsIgnoreCase(DIGITAL_SIGNATURE)) {
					userKeyUsages[i] = 0;
				} else 	if (userVal.equalsIgnoreCase(NON_REPUDIATION)) {
					userKeyUsages[i] = 1;
				} else if (userVal.equalsIgnoreCase(KEY_ENCIPHERMENT)) {
					userKeyUsages[i] = 2;
				} else if (userVal.equalsIgnoreCase(DATA_ENCIPHERMENT)) {
					userKeyUsages[i] = 3;
				} else if (userVal.equalsIgnoreCase(KEY_AGREEMENT)) {
					userKeyUsages[i] = 4;
				} else if (userVal.equalsIgnoreCase(KEY_CERTSIGN)) {
					userKeyUsages[i] = 5;
				} else if (userVal.equalsIgnoreCase(CRL_SIGN)) {
					userKeyUsages[i] = 6;
				} else if (userVal.equalsIgnoreCase(ENCIPHER_ONLY)) {
					userKeyUsages[i] = 7;
				} else if (userVal.equalsIgnoreCase(DECIPHER_ONLY)) {
					userKeyUsages[i] = 8;
				}
			}
		}
		
		// getKeyUsage returns null when the certificate has no KeyUsage extension.
		boolean[] keyUsages = ((X509Certificate) certificate).getKeyUsage();
		if (keyUsages != null) {
			for (int i : userKeyUsages) {
				if (keyUsages [i]) {
					return false;  // keep this certificate item
				}
			}

			return true; // ignore this item
		}
		//if certificate has no key usages, ignore it
		return true; 
	}
}
