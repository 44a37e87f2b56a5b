/*
 * Turns a sample CSS file into one that uses a chosen style class. The class is derived from the
 * file name, then the file is read line by line. Marker words in each line are replaced with the
 * class or a link, and comments looked up by class suffix are prepended. The result is saved back
 * in place, and for files with a css extension the first @CHARSET declaration is set to UTF-8 or
 * one is added. decideAndReplaceStyleClass drives the whole path, while getSampleStyleClass is
 * also called on its own to label sample files.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.styleutils;

import com.ibm.etools.siteedit.internal.builder.navmenuscript.NavMenuStyleConstants;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Rewrites a sample css file with the chosen style class.
 */
public class NavtagSampleWriter {
    // marks
    private static final String URL_0 = "CSS_FILE_URL"; //$NON-NLS-1$
    private static final String COMMENT_CLASS_1 = "COMMENT-CLASS"; //$NON-NLS-1$
    private static final String CLASS_2 = "CLASS"; //$NON-NLS-1$
    private static final String PREFIX_3 = "PREFIX"; //$NON-NLS-1$
    private static final String COMMENT_4 = "LEVEL_COMMENT"; //$NON-NLS-1$
    
    /**
     * Order matters: rewriteLine takes the first marker in this array that appears in a line, and
     * its index selects the switch case. "COMMENT-CLASS" contains "CLASS", so it has to come
     * before CLASS, or those lines would lose their comment.
     */
    private static final String[] REPLACEMENTS = {URL_0, COMMENT_CLASS_1, CLASS_2, PREFIX_3, COMMENT_4};
    private static final String DEL = "\n";  //$NON-NLS-1$
    private static final String DOT = ".";   //$NON-NLS-1$
    private static final String HYPHEN = "-";   //$NON-NLS-1$
    private static final String BAR = "_";  //$NON-NLS-1$
    private static final String PAR = "{";  //$NON-NLS-1$
    private static final String EMPTY = "";  //$NON-NLS-1$
    
    /**
     * @param cssFile
     * @return String
     */
    public static String decideAndReplaceStyleClass(IFile cssFile) throws CoreException {
        // A null or missing file yields an empty class and nothing is written.
        if (cssFile != null && cssFile.exists()) {
            String styleClass = getSampleStyleClass(cssFile.getName());
            // A null link leaves any CSS_FILE_URL marker in place, since replaceString skips a
            // null replacement.
            rewriteSampleFile(cssFile, styleClass, null);
            return styleClass;
        }
        return ""; //$NON-NLS-1$
    }
    /**
     * decide a style class from a sample file name.
     * The name is cut at the first "." or "_". If a "-" comes before
     * that point, the first character is joined with the text after the "-".
     * If a "_" comes before the ".", the distance between them is appended.
     * 
     * @param filename
     * @return String  A decided style class String for the style file
     */
    public static String getSampleStyleClass(String filename) {
        String styleClass = filename;
        int begin =  filename.indexOf(HYPHEN);
        int dotIdx = filename.indexOf(DOT);
        int barIdx = filename.indexOf(BAR);
        int end;
        
        // end is the nearer of "." and "_" when both exist, otherwise whichever is present, and it
        // stays -1 when neither is.
        if ( dotIdx > -1 && barIdx > -1 ) {
            end = Math.min(dotIdx, barIdx);
        }else{
            end = Math.max(dotIdx, barIdx);
        }
        
        // Examples: "Group_12.css" has "_" at 5 and "." at 8, so end is 5 and the class is
        // "Group", then 8 - 5 = 3 is appended, giving "Group3". "nav-bar.css" has "-" at 3 and end
        // 7, giving 'n' + "bar" = "nbar". A name with neither "." nor "_" is returned unchanged.
        if (begin > -1 && begin < end) {
            char initial = filename.charAt(0);
            styleClass = (initial + filename.substring(begin + 1, end));
        }else{
            if (end > -1) {
                styleClass = filename.substring(0, end);   
            }
        }
        // barIdx > 0 means a name that starts with "_" gets no number appended.
        if (barIdx > 0 && barIdx < dotIdx) {
            //for "#_###.SOMETHING"
            styleClass += Integer.toString(dotIdx - barIdx);
        }
        
        return styleClass;
    }
    /**
     * @param writeFile
     * @param styleClass
     * @param cssLink
     */
    public static void rewriteSampleFile(IFile writeFile, String styleClass, String cssLink) throws CoreException {
        if ( writeFile != null && writeFile.exists() ) {
            StringBuffer contents = new  StringBuffer();
            contents.append( extractContents(writeFile, styleClass, cssLink) );
            // After any successful read, extractContents adds at least one newline, so an empty
            // buffer means the read threw IOException and was only logged; nothing is written
            // then.
            if (contents.length() == 0) {
                return;
            }
            if (writeFile.getFileExtension().equalsIgnoreCase("css")) { //$NON-NLS-1$
                // The match is case-sensitive, and only the first declaration is rewritten.
                // Without one, a declaration is inserted ahead of the content, which begins with
                // the newline extractContents puts before every line.
                String CHARSET_UTF8 = "@CHARSET \"UTF-8\""; //$NON-NLS-1$
                //Find regex "@CHARSET\s+\"[^\"]+\""  //$NON-NLS-1$
                Pattern pat = Pattern.compile("@CHARSET\\s+\"[^\"]+\""); //$NON-NLS-1$
                Matcher matcher = pat.matcher(contents);
                if (matcher.find()) {
                    //replace first matching char region with "@CHARSET \"UTF-8\""
                    String s = matcher.replaceFirst(CHARSET_UTF8);
                    contents = new StringBuffer(s);
                } else {
                    contents.insert(0, CHARSET_UTF8+";"+"\n");  //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            try {
                // The text is set on a new structured document for the same file and saved over
                // it; any failure is rethrown as a CoreException that carries the plugin id and
                // the cause.
                IStructuredDocument doc = StructuredModelManager.getModelManager().createStructuredDocumentFor(writeFile);
                doc.set (contents.toString());
                StructuredModelManager.getModelManager().saveStructuredDocument(doc, writeFile);
            } 
            catch (Exception e) {
                // the contents cannot write here.
                throw new CoreException( new Status(IStatus.ERROR, SiteDesignerPlugin.PLUGIN_ID, 0,
                    e.getMessage(), e) );
            }
        }
    }
    /**
     * extractContents
     * @param readFile 
     */
    private static StringBuffer extractContents(IFile readFile, String styleClass, String cssLink) 
        throws CoreException {
        StringBuffer contents = new StringBuffer();
        try{   
            IStructuredDocument doc = StructuredModelManager.getModelManager().
                createStructuredDocumentFor(readFile);
            String originalContent = doc.get();
            // BufferedReader drops the original line endings. Each line is written back after a
            // "\n", and one more "\n" closes the text, so lines "a" and "b" become "\na\nb\n".
            BufferedReader lineReader = new BufferedReader( new StringReader(originalContent) );
            String line;
            while ( (line=lineReader.readLine()) != null ) {
                line = rewriteLine(line, styleClass, cssLink);
                contents.append(DEL);
                contents.append(line);
            }
            contents.append(DEL);
            lineReader.close();
        }
        catch(IOException e) {
            Logger.log(e);
        }            
        return contents;
    }
    
    private static String rewriteLine(String line, String styleClass, String cssLink) {
        int startIdx = 0;
        int replaced =-1;
        
        // Only one marker is handled per line, the first found in array order, and replaceString
        // changes only its first occurrence.
        for (int i=0; i < REPLACEMENTS.length; i++) {
            startIdx = line.indexOf(REPLACEMENTS[i]);
            if ( startIdx > -1) {
                replaced = i;
                break;
            }
        }
        Object commentObj;
        String comments;
        switch (replaced) {
            case 0:
                line = replaceString(line, startIdx, REPLACEMENTS[replaced], cssLink);
                break;
            case 1:
                int classEnd = line.indexOf(PAR);
                if ( classEnd == -1 ) { classEnd = line.length(); };
                // The class name is the trimmed text before "{", so "COMMENT-CLASS_item_self {"
                // gives the suffix "_item_self". A name without "_" leaves the line, marker
                // included, as it was.
                String className = line.substring(0, classEnd).trim(); //exclude "{"        
                String suffix = "";
                //"Group00_item_self"(suffix is "_item_self")
                int sep = className.indexOf(BAR);
                if (sep == -1) {
                      break;
                }
                suffix = className.substring(sep);
                // Look up the comment for the class suffix
                commentObj = NavBarStyleConstants.COMMENTS.get(suffix);
                comments = EMPTY;
                if ( commentObj != null && (commentObj instanceof String) ) {
                    comments = (String)commentObj;
                }            
                line = comments + replaceString(line, startIdx, REPLACEMENTS[replaced], styleClass);
                break;
            case 2:
                line = replaceString(line, startIdx, REPLACEMENTS[replaced], styleClass);
                break;
            case 3:
                classEnd = line.indexOf(PAR);
                if ( classEnd == -1 ) { classEnd = line.length(); };
                className = line.substring(0, classEnd).trim(); //exclude "{"        
                suffix = "";
                //"Group00_Group00_item_self"(suffix is "_item_self")
                //"Tab00_Tab00_tab_base"(suffix is "_tab_base")
                int sep2 = className.lastIndexOf(BAR);
                if ( sep2 > -1 ) {
                    String last = className.substring(sep2);
                    String first = className.substring(0, sep2);
                    sep = first.lastIndexOf(BAR);
                    if (sep == -1) {
                          break;
                    }
                    suffix = first.substring(sep) + last;
                }
                // Look up the comment for the class suffix
                commentObj = NavMenuStyleConstants.COMMENTS.get(suffix);
                comments = EMPTY;
                if ( commentObj != null && (commentObj instanceof String) ) {
                    comments = (String)commentObj;
                }            
                line = comments + replaceString(line, startIdx, REPLACEMENTS[replaced], styleClass);
                break;
            case 4:
                // Look up the level comment and fill in the level number
                commentObj = NavMenuStyleConstants.COMMENTS.get(REPLACEMENTS[replaced]);
                comments = EMPTY;
                if ( commentObj != null && (commentObj instanceof String) ) {
                    // The level is the trimmed text after the last underscore, so
                    // "LEVEL_COMMENT_2" yields "2", which is formatted into the comment's {0}.
                    int levelIdx = line.lastIndexOf(BAR)+1;
                    if (levelIdx == -1){
                         break;
                    }
                    String level = line.substring(levelIdx);
                    level = level.trim();
                    comments = MessageFormat.format((String)commentObj,  new Object[]{level});
                }            
                // The marker and everything after it are replaced by the comment; when no comment
                // is defined, the line is simply cut at the marker.
                line = line.substring(0, startIdx) + comments;
                break;
            default: 
                break;
        }
        return line;
    }

    private static String replaceString(String line, int startIdx, String nowWord, String newWord) {
        // A null or empty replacement, or a marker not found, returns the line unchanged.
        if (newWord != null && newWord.length()>0 && startIdx > -1) {
            int contIdx = startIdx+nowWord.length();
            line = line.substring(0, startIdx)+newWord+line.substring(contIdx);
        }
        return line;
    }   
}
