/*
 * Prints the title and then every byte of the stream to standard output as two-digit hexadecimal.
 * It is a Runnable so it can be handed to a thread, and read errors are printed rather than
 * thrown.
 */
package com.ibm.etools.systems.projects.core.util;

import java.io.IOException;
import java.io.InputStream;

public class DumpStream implements Runnable {

	private String title;
	private InputStream stream;

	public DumpStream(String title, InputStream stream) {
		super();
		this.title = title;
		this.stream = stream;
	}

	public void run() {
		try {
			this.basicRun();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void basicRun() throws IOException {
		System.out.println();
		System.out.print(title);
		// Write out the whole of the stream, in hexadecimals.
		int i = 0;
		int c = stream.read();
		String ch = null;
		while (c >= 0) {
			if (c > 255) {
				ch = "..";
			} else {
				ch = Integer.toHexString(c);
				if (c <= 15) {
					ch = "0"+ch;
				}
			}
			// Each 32nd byte starts a new line, each 16th adds a three-space gap and each 4th adds
			// one space; for example, byte value 10 prints as 0a.
			if (i % 32 == 0) {
				System.out.println();
			} else if (i % 16 == 0) {
				System.out.print("   ");
			} else if (i % 4 == 0) {
				System.out.print(" ");
			}
			System.out.print(ch);
			c = stream.read();
			i++;
		}
		System.out.println();
	}

}
