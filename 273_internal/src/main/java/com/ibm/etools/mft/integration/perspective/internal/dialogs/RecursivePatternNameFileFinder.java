/*
 * Finds every file under a project's folder tree whose name matches a wildcard pattern, ignoring
 * case. The constructor turns the wildcard text into a regex once. hasFilesThatMatchPattern clears
 * the shared result list, walks the project through recurse, and reports whether anything matched.
 * getFiles then hands out a copy of that list. Results collect in one field, so a search must run
 * before getFiles returns anything.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class RecursivePatternNameFileFinder {

    protected Pattern pattern;
    /**
     * Holds the matching files from the latest search and is cleared at the start of each
     * hasFilesThatMatchPattern call.
     */
    List<IFile> files = new ArrayList<IFile>();
    
    public RecursivePatternNameFileFinder(String namePattern) {
        // A blank pattern leaves pattern null, so nameMatchesPattern rejects every name and a
        // search finds nothing.
        if(namePattern.trim().equals("")) {
            // then don't pattern at all
            pattern=null;
        } else {
            // Backslashes are escaped first so the backslashes added for dots are not doubled. For
            // example, "*.msgflow" becomes ".*\.msgflow", which matches "Main.MSGFLOW" but not
            // "Mainmsgflow". "?" becomes ".?", which is one optional character.
            pattern = Pattern.compile(
                    namePattern.replace("\\", "\\\\").replace(".", "\\.").replace("*", ".*").replace("?", ".?"), 
                    Pattern.CASE_INSENSITIVE);
        }
    }

    public boolean hasFilesThatMatchPattern(IProject parent) {
        files.clear();
        // This local list is the same field object that recurse fills.
        List<IFile> files = getFiles(parent);
        if(files.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
    
    private List<IFile> getFiles(IProject parent) {
        recurse(parent);
        return files;
    }
    
    /**
     * filtered list of files 
     * @return a copy of the matching files found
     */
    public List<IFile> getFiles() {
        return new ArrayList<IFile>(files);
    }
    
    
    /**
     * @param filename
     * @return true if filename matches the given pattern; false if no pattern was given or filename is null
     */
    public boolean nameMatchesPattern(String filename) {
        boolean rc = false;
        
        if(pattern==null || filename==null) {
            rc=false;
        } else {
            rc=pattern.matcher(filename).matches();
        }
        return rc;
    }

    
    private void recurse(IContainer container) {

        // loop over members
        IResource[] items = null;
        try {
            // If a container's members cannot be read, that container and everything below it are
            // skipped without an error.
            items = container.members();
        } catch (Exception e) {
            return;
        }

        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof IFile) {
                    IFile f = (IFile) items[i];
                    if(nameMatchesPattern(f.getName())) {
                        files.add(f);
                    }
                } else if (items[i] instanceof IContainer) {
                    recurse((IContainer) items[i]);
                }
            }
        }
    }
}
