/*
 * Stops a server by reading a token and a port from the ".sCommand" file in its work area, then
 * sending "token,stop" over a TCP socket to that port.
 */
package com.ibm.etools.wdt.server.core.extension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.CharBuffer;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.eclipse.core.runtime.IPath;

public class ServerCommand {

	private final static String STOP_COMMAND = "stop";
	private final static String SERVER_COMMAND_FILE_NAME = ".sCommand";

	public static void stopServer(IPath workArea) throws IOException {
		File commandFile = new File(workArea.toFile(), SERVER_COMMAND_FILE_NAME);
		if (!commandFile.exists())
			throw new IOException("Server command file did not exist");
		ServerCommand.write(commandFile, STOP_COMMAND);
	}
	
	private static void write(File commandFile, String command) throws IOException {

		final FileInputStream fis = new FileInputStream(commandFile);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		final String line = reader.readLine();
		fis.close();
		reader.close();

		if (line == null)
			throw new IOException("Empty uuid and port");

		// The first line is split at its first '.': "abc.8020" gives port 8020 and the message
		// "abc,stop". A line without '.' throws IOException, and a non-numeric port throws
		// NumberFormatException.
		final int index = line.indexOf('.');
		if (index == -1)
			throw new IOException("Invalid uuid and port");

		final int port = Integer.parseInt(line.substring(index + 1));

		final String commandStr = line.substring(0, index) + ',' + command;
		final SocketChannel channel = SelectorProvider.provider().openSocketChannel();
		// The address is built from the port alone, so it uses the wildcard address. The text is
		// encoded as ISO-8859-1, and the channel is closed after one write.
		channel.connect(new InetSocketAddress(port));
		final Charset charset = Charset.forName("ISO-8859-1");
		final CharsetEncoder encoder = charset.newEncoder();
		channel.write(encoder.encode(CharBuffer.wrap(commandStr)));
		channel.close();
	}
}
