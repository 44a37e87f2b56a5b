/*
 * Checks that the application's private keystore-password decryption reads an AES key and IV from
 * a key.properties file in the given directory, returns the plain password once, and deletes that
 * file so a second call yields null. The test writes the key file and builds the ciphertext
 * itself, then calls the method by reflection on a fresh instance.
 */
package com.ibm.etools.iseries.daas.internal.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class DAASISeriesApplicationTest
{
	/**
	 * The keystore password arrives encrypted; the key and IV are read from key.properties beside
	 * the workspace, which is deleted after one use, so a second start can't decrypt it.
	 */
	@Test
	public void keystorePasswordIsDecryptedOnceWithTheKeyFile() throws Exception
	{
		File dir = Files.createTempDirectory("daas").toFile();
		// Sixteen bytes each: the key makes this AES-128, and the IV matches the 16-byte AES
		// block.
		byte[] key = "0123456789abcdef".getBytes("US-ASCII");
		byte[] iv = "fedcba9876543210".getBytes("US-ASCII");
		Properties props = new Properties();
		props.setProperty("KEY", Base64.getEncoder().encodeToString(key));
		props.setProperty("PARAMETER_SPEC", Base64.getEncoder().encodeToString(iv));
		File keyFile = new File(dir, "key.properties");
		try (FileOutputStream out = new FileOutputStream(keyFile))
		{
			props.store(out, null);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		// Under PKCS5 padding the 9-byte password fills one 16-byte block, so the Base64
		// ciphertext is 24 characters.
		String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("s3cret=pw".getBytes()));

		Method decrypt = DAASISeriesApplication.class.getDeclaredMethod("decryptKeystorePassword", String.class, String.class);
		decrypt.setAccessible(true);
		DAASISeriesApplication app = new DAASISeriesApplication();

		assertEquals("s3cret=pw", decrypt.invoke(app, encrypted, dir.getPath()));
		assertFalse(keyFile.exists());
		assertNull(decrypt.invoke(app, encrypted, dir.getPath()));
		dir.delete();
	}
}
