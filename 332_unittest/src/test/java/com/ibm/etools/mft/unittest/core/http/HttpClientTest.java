package com.ibm.etools.mft.unittest.core.http;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The HTTP client posts the message to host:port/path and gives back the reply. */
public class HttpClientTest {

	@Test
	public void postsMessageAndReadsReply() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/flow", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				body.write(b);
			byte[] reply = ("<reply>" + exchange.getRequestMethod() + " " + body + "</reply>").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			String port = Integer.toString(server.getAddress().getPort());
			HttpClient client = new HttpClient("localhost", port, "/flow", "<msg/>");
			assertEquals("http://localhost:" + port + "/flow", client.getEndpoint());
			assertEquals("<reply>POST <msg/></reply>", client.makeSOAPRequest());
		} finally {
			server.stop(0);
		}
	}
}
