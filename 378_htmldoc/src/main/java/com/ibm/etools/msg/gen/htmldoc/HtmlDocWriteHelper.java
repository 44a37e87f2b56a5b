package com.ibm.etools.msg.gen.htmldoc;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.BitSet;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * This class generates html documentation for a message
 * set whose resource is passed to it.
 */

public class HtmlDocWriteHelper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Offset between a lower-case letter and its upper-case form, used by encode to turn the
	 * lower-case hex digits from Character.forDigit into upper case; 'a' - 'A' is 32.
	 */
	static final int caseDiff = ('a' - 'A');

	/**
	 * Characters that encode copies through unchanged: ASCII letters, digits and "-_.*". A space
	 * is not in the set, so it becomes %20.
	 */
	static BitSet dontNeedEncoding;
    static {
        dontNeedEncoding = new BitSet(256);
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
	    dontNeedEncoding.set('*');
    }       

    /**
     * Writes index.html, globals.lut.xml, the copied common files and, for each mxsd, four pages
     * into a folder named after the message set under genFolder. Cancelling returns quietly after
     * pm.done(). The report's first bundle is restored in the finally block whenever it was
     * swapped.
     */
    public static void writeMessageSetHTMLDocumentation(IContainer genFolder, MRMessageSet ms, IMSGReport report, IProgressMonitor pm) throws Exception {
        ResourceBundle savedRB = null;
        boolean restoreRB = false;
       	// determine if handling is already in effect
       	if (report != null) { // not passing the report indicates we don't need to worry about it ..
       		// save the current ResourceBundle
       		savedRB = report.getBundles()[0];
       		
			// get the bundle for the plugin .. we may need to swap..
       		ResourceBundle pluginRB = DocumentationPlugin.getPlugin().getResourceBundle();
       		// if we have a non-null bundle that is different from what's in the report
       		     				
       		restoreRB = (savedRB != pluginRB) && (pluginRB != null);
       		// if we need to swap .. then do so ...
       		if (restoreRB) {
       			// The swap only happens when the plugin bundle is non-null and differs from the
       			// report's bundle, so restoreRB also tells the finally block whether a restore is
       			// due.
       			report.clearAndSetNewBundle(pluginRB);
       		}
       	}
        // From here on the bundle must be restored as needed.
        try {
        	MSGMessageSetHelper msh = new MSGMessageSetHelper(ms);
            // Total work is 3 fixed steps plus 4 per mxsd, but the estimate is 5 + 2 per mxsd.
            // With 3 files that gives 11 ticks against 15 reported.
            if (pm != null)
                pm.beginTask("", (int) (5 + 2 * (msh.getMessageSetMXSDFiles().size())));
			// create folder with message set name under GenFolder

            IFolder fHTMLDocSubFolder = genFolder.getFolder(new Path(ms.getName()));
            if (!fHTMLDocSubFolder.exists()) {
                // Without force, so this fails if the location already exists on disk but is not
                // known to the workspace.
                fHTMLDocSubFolder.create(false, true, null);
            }

		    /* create index.html */
			if (pm != null) {
				pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Index")); //$NON-NLS-1$;
				pm.worked(1);
				if (pm.isCanceled()) {
					throw new InterruptedException();
				}
			}
            MessageSetHTML msIndexHTML = new MessageSetHTML(ms,msh);
            String msIndexHTMLString = msIndexHTML.html();
            // The page declares charset=UTF-8 in its meta tag, so the bytes must be UTF-8 to match
            // it.
            byte[] bytes = msIndexHTMLString.getBytes("UTF-8"); //$NON-NLS-1$
            InputStream source = new ByteArrayInputStream(bytes);
            IFile fMessageSetHTMLIndex = fHTMLDocSubFolder.getFile("index.html"); 
			// setContents on an existing file and create on a new one, so that generating again
			// overwrites the earlier output.
			if (fMessageSetHTMLIndex.exists()) {
			    fMessageSetHTMLIndex.setContents(source, true, false, null);		    
			} else {
			    fMessageSetHTMLIndex.create(source, true, null);
			}

		    /* create globals.lut.xml */
			if (pm != null) {
				pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Globals")); //$NON-NLS-1$
				pm.worked(1);
				if (pm.isCanceled()) {
					throw new InterruptedException();
				}
			}
            GlobalTOCGenerator globalsTOC = new GlobalTOCGenerator(ms,msh);
            String globalsXMLString = globalsTOC.xml();
            bytes = globalsXMLString.getBytes("UTF-8"); //$NON-NLS-1$
            source = new ByteArrayInputStream(bytes);
            IFile fGlobals = fHTMLDocSubFolder.getFile("globals.lut.xml"); //$NON-NLS-1$
			if (fGlobals.exists()) {
			    fGlobals.setContents(source, true, false, null);		    
			} else {
			    fGlobals.create(source, true, null);
			}

			/* copy directory tree */
			if (pm != null) {
				pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Images")); //$NON-NLS-1$
				pm.worked(1);
				if (pm.isCanceled()) {
					throw new InterruptedException();
				}
			}
			String title = null;
	        URL url = new URL(
		            		     DocumentationPlugin.getPlugin().getBundle()
		                			 .getEntry("/"), "commonFiles");  //$NON-NLS-1$//$NON-NLS-2$
		    // Platform.asLocalURL turns the bundle entry into a file URL so java.io.File and the
		    // XSL engine can read the stylesheets.
		    String sDirName = new File(Platform.asLocalURL(url).getFile()).getAbsolutePath(); 
            File copyDir = new File(sDirName.concat("/copyDir"));  //$NON-NLS-1$
            File fLog = new File(fHTMLDocSubFolder.getLocation().toString());

            FileCopy fc = new FileCopy(copyDir, fLog);
            // Copies the shared files under commonFiles/copyDir, for example docgen.css, which the
            // index page links to.
            fc.copyDir(copyDir,fc); // recursively copy contents

			String stylesheet_toc = sDirName.concat("/docgen.toc.xsl"); //$NON-NLS-1$
			String stylesheet_main = sDirName.concat("/docgen.main.xsl"); //$NON-NLS-1$
			String nlsfile = null;


			/* for mapping NLS message to XSL file, get it from bundle */
			Path p = new Path("$nl$/commonFiles/" + IDocumentationConstants.DOCGEN_NLS_XML); 
			// The $nl$ segment makes Platform.find pick the locale-specific docgen_nls.xml. The
			// result is not checked, so a missing file fails at asLocalURL.
			url = Platform.find(DocumentationPlugin.getPlugin().getBundle(), p);  
			sDirName = new File(Platform.asLocalURL(url).getFile()).getAbsolutePath();
			// A Windows path such as "C:\a\b.xml" becomes "/a/b.xml" for the stylesheet. Other
			// paths are passed unchanged.
			if (Character.isLetter(sDirName.charAt(0)) && sDirName.charAt(1) == ':') { // doc path is drive: so remove drive:
			    sDirName= sDirName.substring(2);
			    nlsfile = sDirName.replace('\\','/'); // XSL problem with backslash as file seperator
			} else 
			     nlsfile = sDirName;

			for (Iterator it = msh.getMessageSetMXSDFiles().iterator(); it.hasNext();) {
			    /* generate one doc folder for each mxsd */
	            
				if(report!=null) report.resetFileStats(); // reset the counters for each file ..
				IFile f = (IFile)it.next();

                String basename = f.getName();

                // Drops the first segment, the message set folder, so the generated tree mirrors
                // the mxsd's location inside the message set. For example "set/a/b/x.mxsd" becomes
                // "a/b/x.mxsd".
                IPath fPathAfterProjectRoot = f.getProjectRelativePath().removeFirstSegments(1);
                IFolder fHTMLDocSubSubFolder = fHTMLDocSubFolder; // set to main subfolder by default
                
                int i=1;
                // filename is in a directory so we need to create that directory tree
                while (i != fPathAfterProjectRoot.segmentCount()){
                    fHTMLDocSubSubFolder = fHTMLDocSubFolder.getFolder(fPathAfterProjectRoot.removeLastSegments(fPathAfterProjectRoot.segmentCount()-i)); 
                    if (!fHTMLDocSubSubFolder.exists()) {
                        fHTMLDocSubSubFolder.create(true,true,null);
                    }
                    i++;
                } 
                // find how many subdir levels we are below fHTMLDocSubFolder
                String prefix = "";
				// One "../" per directory level, so "a/b/x.mxsd" gives "../../", which leads back
				// to the message set doc folder.
				for (int segcnt = 0; segcnt < (fPathAfterProjectRoot.segmentCount() - 1); segcnt++) {
					prefix = prefix.concat("../");
				}

				/* pass the URL-encoded location of the message set doc folder as a param to xsl;
				 * the xsl file uses it for creating the global href.
				 */

				StringBuffer outputPathForGlobalHref = new StringBuffer();
				// The drive letter (for example "C:") is written first, and each later segment
				// follows a "/", giving "C:/dir/set".
				String driveName = fHTMLDocSubFolder.getLocation().getDevice();
				if (driveName != null) {
				    outputPathForGlobalHref.append(driveName);
				}
				String[] segs = fHTMLDocSubFolder.getLocation().segments();
				for(int i3 = 0; i3<segs.length; i3++) {				
				    outputPathForGlobalHref.append("/");  //$NON-NLS-1$
				    // Each segment is percent-encoded separately so the "/" separators stay
				    // literal.
				    outputPathForGlobalHref.append(encode(segs[i3],"UTF-8")); //$NON-NLS-1$
				}

				if (pm != null) {
					pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Creating") + " " + basename + ".toc.html"); //$NON-NLS-2$ //$NON-NLS-1$
					pm.worked(1);
					if (pm.isCanceled()) {
						throw new InterruptedException();
					}
				}

				MxsdTOCHTML mxsdTOCHTML = new MxsdTOCHTML(basename,prefix);
				String mxsdTOCHTMLString = mxsdTOCHTML.html();
				bytes = mxsdTOCHTMLString.getBytes("UTF-8"); //$NON-NLS-1$
                source = new ByteArrayInputStream(bytes);
                IFile fmxsdTOCHTML = fHTMLDocSubSubFolder.getFile(basename + ".toc.html"); //$NON-NLS-1$
				if (fmxsdTOCHTML.exists()) {
				    fmxsdTOCHTML.setContents(source, true, false, null);
				} else {
				    fmxsdTOCHTML.create(source, true, null);
				}

				if (pm != null) {
					pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Creating") + " " + basename + ".html"); //$NON-NLS-2$ //$NON-NLS-1$
					pm.worked(1);
					if (pm.isCanceled()) {
						throw new InterruptedException();
					}
				}

				MxsdHTML mxsdHTML = new MxsdHTML(basename);
				String mxsdHTMLString = mxsdHTML.html();
				bytes = mxsdHTMLString.getBytes("UTF-8"); //$NON-NLS-1$
                source = new ByteArrayInputStream(bytes);
                IFile fmxsdHTML = fHTMLDocSubSubFolder.getFile(basename + ".html"); //$NON-NLS-1$
				if (fmxsdHTML.exists()) {
				    fmxsdHTML.setContents(source, true, false, null);
				} else {
				    fmxsdHTML.create(source, true, null);
				}

				
				if (pm != null) {
					pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Creating") + " " + basename + ".toc.js" + " (" + DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Size") + ")"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					pm.worked(1);
					if (pm.isCanceled()) {
						throw new InterruptedException();
					}
				}
				// getContents opens a fresh stream for each transform, because a StreamSource
				// stream can be read only once.
				Source xmlSource = new StreamSource(f.getContents());

				// Written through java.io rather than the workspace API, so refreshLocal at the
				// end is needed for the workspace to see these files.
				FileOutputStream fOutput = new FileOutputStream(fHTMLDocSubSubFolder.getLocation() + "/" + basename + ".toc.js");
				Result result = new StreamResult(fOutput);

				// A new transformer is built for each file, so parameters never carry over from
				// one file to the next.
				Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(stylesheet_toc));

				/* pass basename and message set name as a params to xsl to pass to javascript */
				transformer.setParameter("title",basename); //$NON-NLS-1$
				transformer.setParameter("filename",basename); //$NON-NLS-1$
				transformer.setParameter("nlsfile",nlsfile); //$NON-NLS-1$
				transformer.setParameter("relativePath",prefix); //$NON-NLS-1$
				transformer.setParameter("outputPath",outputPathForGlobalHref);
				transformer.transform(xmlSource, result);
				fOutput.close();

				if (pm != null) {
					pm.subTask(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Creating") + " " + basename + ".main.html" + " (" + DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Size") + ")"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					pm.worked(1);
					if (pm.isCanceled()) {
						throw new InterruptedException();
					}
				}
				xmlSource = new StreamSource(f.getContents());
				fOutput = new FileOutputStream(fHTMLDocSubSubFolder.getLocation() + "/" + basename + ".main.html");
				result = new StreamResult(fOutput);
				transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(stylesheet_main));
				transformer.setParameter("title",basename); //$NON-NLS-1$
				transformer.setParameter("filename",basename); //$NON-NLS-1$
				transformer.setParameter("nlsfile",nlsfile); //$NON-NLS-1$
				transformer.setParameter("relativePath",prefix);
				transformer.setParameter("outputPath",outputPathForGlobalHref);
				transformer.transform(xmlSource, result);
				fOutput.close();
                if(report!=null){
                    String[] substitute = new String[] {f.getFullPath().toString(), Double.toString(report.getElapsedSeconds())};
                    report.addInfo("Docgen.Report.Mxsd,Elapsed.Time", substitute);
                }

			}
			// Only reached when the run is not cancelled.
			fHTMLDocSubFolder.refreshLocal(IResource.DEPTH_INFINITE, null);

		} catch(InterruptedException e) {
			//pm properly cancelled... this is not considered an error
		} catch (CoreException ex) {
			throw ex;
        } catch (TransformerConfigurationException ex) {
            throw ex;
        } finally {
			if (restoreRB) {
				report.clearAndSetNewBundle(savedRB);
			}
            if (pm != null)
    			pm.done();
        }
    }
    
    /**
     * Translate a string into URL-encoded form, using the given encoding
     * to obtain the bytes for unsafe characters.
     * Unlike URLEncoder, '*' is left as is and a space is written as %20
     * rather than '+'.
     * 
     * @param   s   <code>String</code> to be translated.
     * @param   destencoding   name of the character encoding to use.
     * @return  the translated <code>String</code>. 
     */
    public static String encode(String s,String destencoding) throws UnsupportedEncodingException {

	boolean needToChange = false;
        StringBuffer out = new StringBuffer(s.length());
          int BUF_SIZE = 10;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(BUF_SIZE);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(baos, destencoding));

        boolean reset= false;
        for (int i = 0; i < s.length(); i++) {
            int c = (int) s.charAt(i);
	    if (dontNeedEncoding.get(c)) {
		reset = true;
		out.append((char)c);
            } else {
	      try {
		if (reset) {
		  reset = false;
		  // A new writer is created after any safe character, so state from an earlier run of
		  // unsafe characters does not carry over.
		  writer = new BufferedWriter(new OutputStreamWriter(baos, destencoding));
		}
                writer.write(c);
                /*
                 * If this character represents the start of a Unicode
                 * surrogate pair, then pass in two characters. It's not
                 * clear what should be done if a bytes reserved in the
                 * surrogate pairs range occurs outside of a legal
                 * surrogate pair. For now, just treat it as if it were
                 * any other character.
                 */
                if (c >= 0xD800 && c <= 0xDBFF) {
		  if ( (i+1) < s.length()) {
		    int d = (int) s.charAt(i+1);
		    if (d >= 0xDC00 && d <= 0xDFFF) {
		      writer.write(d);
		      i++;
                    }
                }
		  
                }
                writer.flush();
	      } catch(IOException e) {
		// If a character cannot be written, its partial bytes are thrown away and nothing is
		// emitted for it.
		baos.reset();
		continue;
              }
                
                byte[] ba = baos.toByteArray();  
                for (int j = 0; j < ba.length; j++) {
		  out.append('%');
		  // The sign bit from the shift is masked off, so byte 0xC3 gives 'c', then 'C' after
		  // subtracting caseDiff.
		  char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
		  // converting to use uppercase letter as part of
		  // the hex value if ch is a letter.
		  if (Character.isLetter(ch)) {
		    ch -= caseDiff;
                }
                    out.append(ch);
		  ch = Character.forDigit(ba[j] & 0xF, 16);
		  if (Character.isLetter(ch)) {
		    ch -= caseDiff;
                }
                    out.append(ch);
                }
                baos.reset();
        needToChange = true;
            }
        }

    return(needToChange ? out.toString() : s);
    
}
    
    
}
