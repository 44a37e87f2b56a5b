/*
 * Renames a field in the context type's compilation unit by editing the unit's buffer in three
 * passes. The first pass replaces every field reference found by a search. The second replaces,
 * inside each method that held a match, the first string literal equal to the old name. The third
 * replaces calls to the getter formed from get and the capitalized old name. Each pass adjusts
 * later match offsets by the length change of earlier edits, and reconciles the unit so that later
 * searches and source ranges see the edited text. Call setOldIdentifier and setNewIdentifier
 * before execute; isModified reports whether any edit was made.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;

public class RenameJsfIdentifiersCommand extends JavaCommand {

    /**
     * Prefix joined to the capitalized field name to form the getter name, for example get plus
     * Agency.
     */
    private static final String GET_PREFIX = "get";  //$NON-NLS-1$

    protected String oldIdentifier;

    protected String newIdentifier;

    /**
     * Set by any replacement in any pass and never cleared by execute.
     */
    protected boolean modified;

    /**
     * @see com.ibm.etools.javamodel.commands.JavaCommand#execute(JavaModel,
     *      IProgressMonitor)
     */
    public void execute(JavaModel context, IProgressMonitor monitor)
            throws JavaModelException {
        IType type = context.getType();
        if (type != null) {
            IType typeHierarchyInput = type;
            ICompilationUnit unit = typeHierarchyInput.getCompilationUnit();
            // The scope is limited to the context type, so references in other types are not
            // searched.
            IJavaSearchScope scope = SearchEngine
                    .createJavaSearchScope(new IJavaElement[] { typeHierarchyInput });
            SearchEngine searcher = new SearchEngine(
                    new ICompilationUnit[] { unit });
            SearchPattern pattern = SearchPattern.createPattern(oldIdentifier,
                    IJavaSearchConstants.FIELD, IJavaSearchConstants.ALL_OCCURRENCES,
                    SearchPattern.R_EXACT_MATCH);

            JavaCodeUtil.JavaModelSearchRequestor requester = new JavaCodeUtil.JavaModelSearchRequestor();
            try {
                searcher
                        .search(
                                pattern,
                                new SearchParticipant[] { SearchEngine
                                        .getDefaultSearchParticipant() },
                                scope, requester, monitor);
            }

            catch (CoreException e) {
                throw new JavaModelException(e);
            }
            // Offsets come from the text before any edit, so each replacement shifts later
            // matches; this assumes matches arrive in ascending offset order.
            int offsetAdjustment = 0;
            // Methods that contain a field match, kept as a set so the literal pass visits each
            // method once.
            Set seenMethods = new HashSet();
            Iterator i = requester.getMatches().iterator();
            while (i.hasNext()) {
                SearchMatch result = (SearchMatch) i
                        .next();
                int start = result.getOffset() + offsetAdjustment;
                int length = result.getLength();
                unit.getBuffer().replace(start, length, newIdentifier);  
                // With old name "agency" (6 characters) and new name "otherAgency" (11
                // characters), each edit adds 5, so a second match reported at offset 200 is
                // edited at 205.
                offsetAdjustment += newIdentifier.length()
                        - oldIdentifier.length();
                modified = true;
                // The element of a match is the member that encloses it; only matches inside
                // methods feed the literal pass.
                if (result.getElement() instanceof IMethod && !seenMethods.contains(result.getElement())) {
                    seenMethods.add(result.getElement());
                }
            }
            // Reconciles so that the method source ranges read below reflect the renamed buffer.
            if (seenMethods.size() > 0) {
                // Reconcile the compilation unit to re-sync its contents.
                unit.reconcile(0, false, null, monitor);
            }
            
            // go into each seen method and replace string literal references with the new name.
            Iterator mItr = seenMethods.iterator();
            while (mItr.hasNext()) {
                IMethod method = (IMethod)mItr.next();
                ISourceRange mRange = method.getSourceRange();
                int mStart = mRange.getOffset();
                int mEnd  = mRange.getOffset() + mRange.getLength();
                // found the region of the method, now to go through the source and replace any references.
                IScanner scanner = JavaCodeUtil.getDefaultScanner();
                // The scanner is given the whole buffer, and resetTo then limits the scan to the
                // method's range.
                scanner.setSource(unit.getBuffer().getCharacters());
    
    		    // mEnd is the offset just past the method, computed as offset plus length.
    		    scanner.resetTo(mStart,mEnd);
                // walk the tokens; 158 is the EOF token, 45 a string literal
                try {
    	            int tokenType;
    	            while ((tokenType = scanner.getNextToken()) != 158) {
    	                if (tokenType == 45) {
    	                    String tSource = new String (scanner.getCurrentTokenSource());
    	                    // Strips the surrounding quotes; the empty literal of two characters
    	                    // becomes an empty string.
    	                    if (tSource.length() >= 2) {
    	                        tSource = tSource.substring(1,tSource.length() -1);
    	                    }
    	                    if (tSource.equals(oldIdentifier)) {
    	                        // replace with new Name
    	                        int s = scanner.getCurrentTokenStartPosition()+1;
    	                        int e = scanner.getCurrentTokenEndPosition();
    	                        int l = (e - s);
    	                        unit.getBuffer().replace(s, l, newIdentifier);
    	                        modified = true;
    	                        // Only the first matching literal in each method is replaced; the
    	                        // break ends the scan of that method.
    	                        break;
    	                    }
    	                }
    	            }
    	        } catch (InvalidInputException iex) {
    	            // A scan error ends work on the current method only; the remaining methods are
    	            // still processed.
    	            iex.printStackTrace();
    	        }
            }
            // Reconcile the compilation unit to re-sync its contents.
            unit.reconcile(0, false, null, monitor);
            // OK, now we have to go through and look for method references of form "getAgency"
            // which should be changed to "getOtherAgency"
            
            String oldId = new StringBuffer(GET_PREFIX).append(JavaCodeUtil.capitalizeFirst(oldIdentifier)).toString();
            
            // For example, the old name "agency" produces the exact method pattern "getAgency".
            pattern =  SearchPattern.createPattern(oldId,IJavaSearchConstants.METHOD, IJavaSearchConstants.ALL_OCCURRENCES,
                      SearchPattern.R_EXACT_MATCH); 
            
        
            try {
                searcher
                        .search(
                                pattern,
                                new SearchParticipant[] { SearchEngine
                                        .getDefaultSearchParticipant() },
                                scope, requester, monitor);
            }

            catch (CoreException e) {
                throw new JavaModelException(e);
            }
            // Reset because the offsets from this search refer to the reconciled buffer, which no
            // pass-three edit has changed yet.
            offsetAdjustment = 0;
            Iterator getterIterator = requester.getMatches()
                    .iterator();
            while (getterIterator.hasNext()) {
                
                SearchMatch result = (SearchMatch) getterIterator.next();
                int start = result.getOffset() + offsetAdjustment;
                int length = result.getLength();
                // The matched text is read back because a match may include the call's
                // parentheses.
                String source = unit.getBuffer().getText(start, length);
                String newId = new StringBuffer(GET_PREFIX).append(JavaCodeUtil.capitalizeFirst(newIdentifier)).toString();
                // Keeps the parentheses when the match had them, so "getAgency()" becomes
                // "getOtherAgency()".
                if (source.endsWith("()"))
                    newId += "()";  //$NON-NLS-1$ //$NON-NLS-2$
                unit.getBuffer().replace(start, length, newId);
                modified = true;
                // Uses the real length of the match, not the old name's length, because the match
                // may include parentheses. In the example above, 16 minus 11 adds 5.
                offsetAdjustment += newId.length() - source.length();
            }
            // Reconcile the compilation unit to re-sync its contents.
            unit.reconcile(0, false, null, monitor);
        }
    }

    /**
     * Stays true on this instance once any run has made an edit.
     */
    public boolean isModified() {
        return modified;
    }

    /**
     * @param newIdentifier
     *            The newIdentifier to set.
     */
    public void setNewIdentifier(String newIdentifier) {
        this.newIdentifier = newIdentifier;
    }

    /**
     * @param oldIdentifier
     *            The oldIdentifier to set.
     */
    public void setOldIdentifier(String oldIdentifier) {
        // Used as the exact field search pattern and, with get prefixed, as the getter pattern.
        this.oldIdentifier = oldIdentifier;
    }
}
