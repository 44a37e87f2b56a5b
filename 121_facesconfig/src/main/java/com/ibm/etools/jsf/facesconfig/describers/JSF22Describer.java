/*
 * Reports a stream as matching when any line carries a version attribute of 2.2 in double or
 * single quotes, stopping at the first hit.
 */
package com.ibm.etools.jsf.facesconfig.describers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

public class JSF22Describer implements IContentDescriber {

	public int describe(InputStream contents, IContentDescription description) throws IOException {
		//the content-type matches if any line declares version 2.2
	   BufferedReader reader = new BufferedReader(new InputStreamReader(contents));
	   String line = null;
	   // Only raw text is searched, so the attribute may sit on any element; a stream with no such
	   // line is read to its end and is invalid.
	   while ((line = reader.readLine()) != null){
		   if (line.contains("version=\"2.2\"") || line.contains("version='2.2'")){
			   return IContentDescriber.VALID;
		   }
	   }
	   return IContentDescriber.INVALID;
	}

	public QualifiedName[] getSupportedOptions() {
		 return null;
	}

}
