package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.JavaCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Upload a measurement file to the server, and also package up any javacore files
 * associated with it.
 *
 */
public class Upload {
	
	/**
	 * Result of one upload. The message is filled in on every path, including failures and a
	 * failed rename.
	 */
	public static class Status {
		public boolean success;			// true if the upload was successful.
		public boolean fileRenamed;		// true if the file was renamed. This is restricted to if the upload was successful.
		public String  message;			// the message to be displayed to the user.
	}
	
	/**
	 * Shared DateFormat, which is not thread safe; concurrent uploads would format timestamps
	 * through the same instance.
	 */
	private static DateFormat _df = DateFormat.getDateTimeInstance();
	
	/**
	 * Upload a measurement file and any associated javacore files to the server.
	 * The measurement file is renamed to indicate that it has been uploaded.
	 * 
	 * @param measurements the measurement file to upload.
	 * @param host the host name of the server
	 * @param port the port number for example 9080
	 * @param user the user that is doing the upload, may be null in which case the system user name is used.
	 * @param description the description of the measurement file to send to the server.
	 */
	public static Status upload(File measurements, String host, int port, String user, String description) {
		// ZIP file entries are fixed names:
		// toc.properties = list of key/values   userid=xxxxx ts=yyyy  desc=zzzzzz
		// timer.xml = the measurements
		// 
		
		Status status = new Status();
		StringBuffer b = new StringBuffer(300);
		OutputStream out = null;
		InputStream in = null;
		
		try {
			if( user == null ){
				user = System.getProperty("user.name");

			}
			// If the archive cannot be built this returns null, and sendFile then fails on the
			// null file; the catch below reports that as an exception message.
			File zip = createZipFile(measurements, user, description);
			URL url = getTarget(host, port);
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			out = conn.getOutputStream();
			sendFile(zip, out);
			out.close();
			// Cleared so the finally block does not close the stream a second time.
			out = null;

			in = conn.getInputStream();
			// The request body must be fully written and closed before the response is read;
			// reading first would send an empty or partial upload.
			String response = getResponse(in);
			in.close();
			in = null;
			
			// process the response, which has the form
			//   rc;message
			// where an rc of 0 means success
			
			int i = response.indexOf(';');
			// A semicolon at position 0 or none at all means the response is not "rc;message", so
			// the whole text is shown and success stays false.
			if( i > 0 ){
				String rc = response.substring(0, i);
				if( rc.equals("0") ){
					status.success = true;
				}
				// Guards "0;" with nothing after the separator, which leaves the message empty.
				if( i + 1 < response.length() ){
					b.append(response.substring(i + 1));
				}
				
			} else {
				b.append(response);
			}
			
		} catch( Exception e ){
			// Any failure after a "0" reply, such as closing the input, still counts as a failed
			// upload.
			status.success = false;
			b.append("\n\n");
			b.append(PerfmsrMessages.Exception);
			b.append(' ');
			b.append(e.getClass().getName());
			b.append(' ');
			b.append(e.toString());
			
		} finally {
			try {
				if( out != null ){
					out.close();
				}
			} catch( IOException e ){
				// ignore me.
			}
			
			try {
				if( in != null ){
					in.close();
				}
			} catch( IOException e ){
				// ignore me.
			}
		}

		// if the upload has been successful, then rename the file to indicate this.
		if( status.success ){
			// The new name is the old path with an inverse timestamp appended, so an uploaded file
			// no longer has its original name and is not uploaded again by name.
			File newTimer = new File(measurements.getAbsolutePath() + Misc.timestampInverse());
			status.fileRenamed = measurements.renameTo(newTimer);
			if( status.fileRenamed ){
				b.append("\n\n");
				b.append(PerfmsrMessages.Info2);
				b.append(' ');
				String path = null;
				try {
					path = newTimer.getCanonicalPath();
				} catch (IOException e) {
					// should never happen
					throw new RuntimeException(e.toString());
				}
				b.append(path);

			} else {
				b.append("\n\n");
				b.append(PerfmsrMessages.Info3);
			}
		} else {
			status.success = false;
		}
		status.message = b.toString();			
		return status;
	}
	
	/**
	 * Builds a temporary zip with toc.properties, timer.xml and any Java core files. Returns null
	 * on any IOException. The temp file is never deleted here.
	 */
	private static File createZipFile(File measurements, String user, String description){
		File upload = null;
		ZipOutputStream out = null;
		try {
			upload = File.createTempFile("upd", ".zip");
			out = new ZipOutputStream(new FileOutputStream(upload));
			ZipEntry ze = new ZipEntry("toc.properties");
			out.putNextEntry(ze);
			// String.getBytes uses the platform default charset, so non-ASCII user names or
			// descriptions depend on the machine's encoding.
			out.write("userid=".getBytes());
			out.write(user.getBytes());
			out.write("\n".getBytes());
			out.write("ts=".getBytes());
			Date ts = new Date(System.currentTimeMillis());
			out.write(_df.format(ts).getBytes());
			out.write("\n".getBytes());
			// The desc line is written only when a description is given; userid and ts are always
			// present.
			if( description != null ){
				out.write("desc=".getBytes());
				out.write(description.getBytes());
				out.write("\n".getBytes());
				
			}

			ze = new ZipEntry("timer.xml");
			out.putNextEntry(ze);
			copy(measurements, out);
			
			// Add any Java core files that are known for the measurement file's directory.
			addJavaCoreFiles(out, measurements.getParentFile());
			
		} catch (IOException e){
			// failed to create the archive
			upload = null;
			System.err.print(e);
			
		} finally {
			try {
				if( out != null ){
					out.close();
				}
			} catch (IOException e){
				System.err.print(e);
			}
		}
		return upload;
	}
	
	/**
	 * Add to the out zip outstream all of the Java Core files that this workspace knows about.
	 * 
	 * @param out the zip output stream
	 * @param base the directory in which to look for Java Core files
	 */
	private static void addJavaCoreFiles(ZipOutputStream out, File base){
		// Only Java core files recorded for the measurement file's directory are added.
		List<JavaCore> cores = ExtraFiles.instance().getRequests(base);
		if( cores == null || cores.size() == 0 ){
			// no Java Core files have been identified so quit now
			return;
		}
		byte[] buffer = new byte[16348];
		for( final JavaCore jc : cores ){
			try {
				// Entries are named by file name alone, so two cores with the same name would
				// collide, and putNextEntry would throw and skip the second one.
				ZipEntry ze = new ZipEntry(jc.file.getName());
				out.putNextEntry(ze);
				Misc.copy(jc.file, out, buffer);
				
			} catch( IOException e ){
				// nothing much I can do
			}
		}
		
		// write a file that maps Java cores to times. The format is:
		// timestamp=file
		// 
		PrintWriter pw = null;
		try {
			ZipEntry ze = new ZipEntry("javacore-matches.txt");
			out.putNextEntry(ze);
			// The writer is flushed but never closed, because closing it would close the zip
			// stream before createZipFile has finished with it.
			pw = new PrintWriter(out);
			for( JavaCore jc : cores ){
				pw.printf("%d=%s\n", jc.matchedTime, jc.file.getName());
			}	
			
		} catch( IOException e ){
			// nothing to do
		} finally {
			if( pw != null ){
				pw.flush();
			}
		}
		
		// now delete the reminders for these Java Core files
		ExtraFiles ef = ExtraFiles.instance();
		// Reminders are deleted even if some core files failed to copy, so those cores are not
		// offered again.
		ef.deleteReminders(base);
	}
	
	private static void copy(File measurements, ZipOutputStream out) throws IOException {
		InputStream in = null;
		byte[] buffer = new byte[16384];
		try {
			in = new FileInputStream(measurements);
			int len = -1;
			while( -1 != (len = in.read(buffer)) ){
				out.write(buffer, 0, len);
			}
			
		} finally {
			if( in != null ){
				in.close();
			}
		}
	}
	
	
	private static String getResponse(InputStream in) throws IOException {
		byte[] buffer = new byte[4096];
		ByteArrayOutputStream b = new ByteArrayOutputStream(4096);
		int len = 0;
		while( -1 != (len = in.read(buffer)) ){
			b.write(buffer, 0, len);
		}
		// Decoded with the platform default charset.
		return b.toString();
	}
	
	private static void sendFile(File measurements, OutputStream out) throws IOException {
		InputStream in = null;
		byte[] buffer = new byte[8192];
		try {
			in = new FileInputStream(measurements);
			int len = 0;
			while( -1 != (len = in.read(buffer)) ){
				out.write(buffer, 0, len);
			}
			
		} finally {
			if( in != null ){
				in.close();
			}
		}
	}

	private static URL getTarget(String host, int port){
		URL url = null;
		try {
			// Fixed upload path on the server; plain HTTP only.
			url = new URL("http", host, port, "/StudioPerf/UploadZip");
		} catch (MalformedURLException e) {
			// it should never happen
		}	
		return url;
	}
	

	
	
}
