// Stand-in for the WebFacing converter's WebResourceFileWriter (maker's converter library, not served): writes
// generated source lines to a file in UTF-8.
package com.ibm.as400ad.webfacing.convert.gen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import com.ibm.as400ad.code400.designer.io.SourceCodeCollection;

public class WebResourceFileWriter {

	private final String dir;

	public WebResourceFileWriter(String dir) {
		this.dir = dir;
	}

	/** Writes the lines to dir/name+extension, creating the folder. */
	public void writeSourceToFile(SourceCodeCollection source, String name, String extension) throws IOException {
		File f = new File(dir, name + extension);
		f.getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try {
			for (int i = 0; i < source.size(); i++) {
				w.write(String.valueOf(source.elementAt(i)));
				w.write(System.getProperty("line.separator"));
			}
		} finally {
			w.close();
		}
	}
}
