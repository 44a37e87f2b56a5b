/*
 * Rewrites any encrypted keystore-password program argument into plain text before handing the
 * arguments to the inherited start. The AES key and IV are read from a key.properties file in the
 * parent directory of the workspace location. That file is deleted after each read attempt,
 * whether decryption succeeds or fails. When decryption fails the argument is passed on unchanged,
 * still encrypted.
 */
package com.ibm.etools.iseries.daas.internal.application;

import com.ibm.debug.pdt.daas.internal.application.DAASPDTApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.core.runtime.Platform;

/**
 * Class DAASISeriesApplication extends DAASPDTApplication
 *
 */
public class DAASISeriesApplication extends DAASPDTApplication {

	/**
	 * Prefix matched at the start of each program argument; the text after it is Base64
	 * ciphertext.
	 */
	private static final String PARAM_KEYSTORE_PASSWORD = "-keystorepassword="; //$NON-NLS-1$
	private static final String ALGORITHM = "AES/CBC/PKCS5Padding"; //$NON-NLS-1$
	
	private static final String KEY = "KEY"; //$NON-NLS-1$
	private static final String PARAMETER_SPEC = "PARAMETER_SPEC"; //$NON-NLS-1$
	private static final String KEYFILE = "key.properties"; //$NON-NLS-1$
	
	@Override
	public Object start(String[] programArgs) {
		String keyFileDir = null;
		String workspaceDir = Platform.getLocation().toOSString();
		// Only '/' is searched, so "/home/u/ws" gives "/home/u". With no slash past index 0,
		// keyFileDir stays null and the key file is resolved by its bare name against the current
		// directory.
		int lastSlashIndex = workspaceDir.lastIndexOf('/');
		if(lastSlashIndex > 0) {
			keyFileDir = workspaceDir.substring(0, lastSlashIndex);
		}
		
		// Matching arguments are replaced in place, so the caller's array itself is changed.
		for(int i = 0; i < programArgs.length; i++) {
			String parameter = programArgs[i];
			if(parameter.startsWith(PARAM_KEYSTORE_PASSWORD)) {
				// The first '=' is the one ending the prefix, so trailing Base64 padding survives:
				// "-keystorepassword=abc=" yields "abc=".
				int equalIndex = parameter.indexOf('=');
				String encryptedPassword = parameter.substring(equalIndex + 1).trim();
				String password = decryptKeystorePassword(encryptedPassword, keyFileDir);
				//If decryption fails, the parameter is left unchanged.
				if(password != null) {
					programArgs[i] = PARAM_KEYSTORE_PASSWORD + password;
				}
			} 
		}
		
		return super.start(programArgs);
	}

	/**
	 * Returns the plain password, or null after printing the reason for any failure; no exception
	 * escapes.
	 */
	private String decryptKeystorePassword(String encryptedPassword, String keyFileDir) {
		File keyFile = new File(keyFileDir, KEYFILE);
		
		try {

			// Define the key spec
			Properties props = new Properties();
			try (FileInputStream fis = new FileInputStream(keyFile)) {
				props.load(fis);
			}

			// A missing KEY or PARAMETER_SPEC property yields null, which makes the Base64 decode
			// throw; the generic catch turns that into a null result.
			String keyValue = (String)props.get(KEY);
			String parameterSpecValue = (String)props.get(PARAMETER_SPEC);

			byte[] keyBytes = Base64.getDecoder().decode(keyValue);
			// The decoded key must be 16, 24 or 32 bytes, or cipher init throws
			// InvalidKeyException, which is caught below.
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

			//Define parameter spec containing the generated IV 
			byte[] parameterSpecBytes = Base64.getDecoder().decode(parameterSpecValue);
			// CBC with AES needs a 16-byte IV here, otherwise init throws
			// InvalidAlgorithmParameterException.
			IvParameterSpec parameterSpec = new IvParameterSpec(parameterSpecBytes);

			String decryptedPassword = decrypt(ALGORITHM, encryptedPassword, keySpec, parameterSpec);
			return decryptedPassword;

		} catch (FileNotFoundException fnfe) {
			System.out.println("Encrytion key file does not exist: " + keyFile.getAbsolutePath());
		} catch (IOException ioe) {
			System.out.println("IOException thrown when reading key file: " + keyFile.getAbsolutePath());
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		} finally {
			// Runs on success and failure alike, so a second start finds no key file and leaves
			// the argument encrypted.
			keyFile.delete();
		}
		
		//Should reach this point only when decryption failed.
		return null;
	}

	/**
	 * Base64-decodes the ciphertext, decrypts it in one doFinal call and builds the string with
	 * the platform default charset; a wrong key or IV usually surfaces as BadPaddingException.
	 */
	private String decrypt(String algorithm, String cipherText, SecretKey key, IvParameterSpec iv)
	  throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
	         InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

	  Cipher cipher = Cipher.getInstance(algorithm);
	  cipher.init(Cipher.DECRYPT_MODE, key, iv);
	  byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText));

	  return new String(plainText);
	}

}
