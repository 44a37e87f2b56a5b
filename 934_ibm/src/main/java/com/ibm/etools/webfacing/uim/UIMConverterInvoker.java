/*
 * Runs one UIM conversion from the command line, given a temp directory, a local file and an
 * optional remote name.
 */
package com.ibm.etools.webfacing.uim;

public class UIMConverterInvoker {
	static public final String Copyright = "(C) Copyright IBM Corp. 2000, 2003  All Rights Reserved.";

	public static void main(String [] args) {
		try {
			String tempDir = args[0];
			String localName = args[1];
			// the remote name is optional
			String RemoteName = args.length > 2 ? args[2] : null;
			if (RemoteName == null)
			{
			  // Without a third argument, builds a remote name in host, library, file and member
			  // form, using the upper-cased local name as the member.
			  RemoteName = "<myhost.example>Mylib/Mysrcpf(" + localName.toUpperCase() + ")";
			}
			UIMConverter converter = new UIMConverter();
			UIMConversionStatus status = converter.convert(tempDir, localName, RemoteName, null, null, null);

			status.toString();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
