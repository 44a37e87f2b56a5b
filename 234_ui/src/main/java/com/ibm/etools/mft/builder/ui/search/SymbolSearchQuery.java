/*
 * Searches the builder's dependency-graph tables for symbols that match a wildcard pattern, and
 * fills a search result with one match per hit. run turns the pattern into a regular expression
 * bounded by word boundaries. It scans the symbol table when declarations are requested, then the
 * reference table when references are requested. It keeps only rows whose file resolves inside the
 * scope and whose symbol is accepted by an enabled participant. The result comes from the
 * subclass's getSearchResult and must be an AbstractTextSearchResult; run clears it first, so each
 * rerun replaces the earlier matches.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.ui.BuilderUiMessages;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.Match;

abstract public class SymbolSearchQuery implements ISearchQuery {

	private boolean fDeclarations;
	protected SymbolSearchResult fResult= null;
	private boolean fReferences;
	private SymbolSearchData fData;
	private SymbolSearchScope fScope;
	private String fSymbol;
	private boolean fIsCaseSensitive;
	/**
	 * Both tables are looked up by name in the shared dependency-graph schema when each query is
	 * constructed, and every run reads those instances.
	 */
	private URIPlugin uriPlugin = URIPlugin.getInstance();
	private ReferencedTable REF_TABLE = (ReferencedTable)uriPlugin.getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	private SymbolTable SYMBOL_TABLE = (SymbolTable)uriPlugin.getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$

	public SymbolSearchQuery(SymbolSearchData data, SymbolSearchScope scope, boolean references, boolean declarations) {
		fData= data;
		fScope= scope;	
		fSymbol= data.getPattern();
		fIsCaseSensitive= data.isCaseSensitive();
		fReferences= references;
		fDeclarations= declarations;
	}
	
	/**
	 * Converts a wildcard pattern to a regex: unescaped '*' becomes ".*", unescaped '?' becomes
	 * ".", and each run of other characters is wrapped in \Q...\E so it matches literally.
	 * Example: "ab*c" traces to "\b\Qab\E.*\Qc\E\b". A backslash makes a following '*' or '?'
	 * literal, and a doubled backslash yields a regex for one backslash.
	 */
	private String asRegEx(String pattern) {
		StringBuffer out= new StringBuffer(pattern.length());
		boolean escaped= false;
		boolean quoting= false;
		
		// The leading and trailing \b mean a hit must start and end on a word boundary, not just
		// appear somewhere inside a longer name.
		out.append("\\b");  //$NON-NLS-1$
		for (int i= 0; i < pattern.length(); ) {
			char ch= pattern.charAt(i++);
			if (ch == '*' && !escaped) {
				if (quoting) {
					out.append("\\E"); //$NON-NLS-1$
					quoting= false;
				}
				out.append(".*"); //$NON-NLS-1$
				escaped= false;
			} else if (ch == '?' && !escaped) {
				if (quoting) {
					out.append("\\E"); //$NON-NLS-1$
					quoting= false;
				}
				out.append("."); //$NON-NLS-1$
				escaped= false;
			} else if (ch == '\\' && !escaped) {
				escaped= true;
			} else if (ch == '\\' && escaped) {
				escaped= false;
				if (quoting) {
					out.append("\\E"); //$NON-NLS-1$
					quoting= false;
				}
				out.append("\\\\"); //$NON-NLS-1$
			} else {
				if (!quoting) {
					// Quote on unescaped chars
					out.append("\\Q"); //$NON-NLS-1$
					quoting= true;
				}
				// An escaped ordinary character keeps its backslash, which sits inside \Q and so
				// is matched literally.
				if (escaped && ch != '*' && ch != '?' && ch != '\\')
					out.append('\\');
				out.append(ch);
				escaped= ch == '\\';
			}
		}
		if (quoting)
			out.append("\\E"); //$NON-NLS-1$
		out.append("\\b");  //$NON-NLS-1$
		return out.toString();
	}
    
    /**
     * Sizes the progress task by the full row count of each table that will be scanned. Only one
     * tick is worked per selected row, so the bar may not reach the end. The result is 0 when
     * neither kind is requested.
     */
    private int calculateTaskAmount()
    {
        int total = 0;
        if(fReferences)
        {
            total += REF_TABLE.numRows();
        }
        if(fDeclarations)
        {
            total += SYMBOL_TABLE.numRows();
        }

        return total;
    }

	public boolean canRerun() {
		return true;
	}

	public boolean canRunInBackground() {
		return false;
	}

	public String getLabel() {
		Object[] args= { fSymbol, fScope.getDescription() };
		return BuilderUiMessages.format("SearchResult.label", args); //$NON-NLS-1$
	}
    
    /**
     * Each row the selector accepts costs one progress tick, even when it is dropped. Rows are
     * dropped when the object URI does not resolve to a workspace file, the file is outside the
     * scope, or no participant claims the symbol. The scan stops as soon as the monitor is
     * cancelled.
     */
    private void getReferenceMatches(RegexSelector selector, IProgressMonitor monitor, List matchResults)
    {
        IRow[] matches = REF_TABLE.selectRows(selector);
        for (int i = 0; (i < matches.length) && (!monitor.isCanceled()); i++) 
        {
            IFile file = PlatformProtocolResolver.resolveFile((String) matches[i].getColumnValue(REF_TABLE.OBJ_ABSOLUTE_URI_COLUMN));
            String symbol = (String) matches[i].getColumnValue(REF_TABLE.REFERENCED_URI_COLUMN);
            if(file != null && fScope.encloses(file)) 
            {
                SymbolSearchParticipant participant = getParticipantFor(symbol);
                if (participant != null)
                {
                    // Offset 0 and length 1 are placeholders. The result page navigates with a
                    // marker built from the stored location, not from the match position.
                    matchResults.add(
                            new Match(new SymbolElement(symbol, 
                                                     participant.getIcon(), 
                                                     participant.getLastLabel(), 
                                                     (String) matches[i].getColumnValue(REF_TABLE.REFERENCED_LOCATION_COLUMN), 
                                                     file), 0, 1));
                }
            }
            monitor.worked(1);
        }
    }
    
	public SymbolSearchScope getScope() {
		return fScope;
	}

	abstract public ISearchResult getSearchResult();
    
	public String getSymbol() {
		return fSymbol;
	}
    
    /**
     * Same flow as getReferenceMatches, but it reads the declared public symbol and uses the
     * object-reference column as the element's location.
     */
    private void getSymbolMatches(RegexSelector selector, IProgressMonitor monitor, List matchResults)
    {
        IRow[] matches = SYMBOL_TABLE.selectRows(selector);
        for (int i = 0; (i < matches.length) && (!monitor.isCanceled()); i++) 
        {
            IFile file = PlatformProtocolResolver.resolveFile((String) matches[i].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN));
            String symbol = (String) matches[i].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
            if(file != null && fScope.encloses(file)) 
            {
                SymbolSearchParticipant participant = getParticipantFor(symbol);
                if (participant != null)
                {
                    matchResults.add(
                            new Match(new SymbolElement(symbol, 
                                                     participant.getIcon(), 
                                                     participant.getLastLabel(), 
                                                     (String) matches[i].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN), 
                                                     file), 0, 1));
                }                
            }
            monitor.worked(1);
        }        
    }

	/**
	 * The participant and flag arrays are parallel and indexed together; the loop runs over the
	 * flags' length. The first enabled participant whose matches accepts the symbol wins. Null
	 * makes the caller skip the row.
	 */
	private SymbolSearchParticipant getParticipantFor(String symbol) {
		SymbolSearchParticipant[] participants = fData.getParticipants();
		boolean[] searchFor = fData.getSearchFors();

		for (int i = 0; i < searchFor.length; i++)
			if (searchFor[i] && participants[i].matches(symbol))
				return participants[i];
		return null;
	}

	public boolean isSearchingDeclarations() {
		return fDeclarations;
	}

	public boolean isSearchingReferences()
	{
		return fReferences;
	}

    /**
     * The order of steps matters: clear the old matches, begin the task, compile the pattern, scan
     * declarations and then references, publish all matches in one addMatches call, and finish.
     * The returned status is OK even when the monitor was cancelled partway.
     */
    public IStatus run(IProgressMonitor monitor)
    {
        AbstractTextSearchResult result = (AbstractTextSearchResult) getSearchResult();
        ArrayList list = new ArrayList();
        result.removeAll();
        
        int progressTicks = calculateTaskAmount();
        monitor.beginTask(getLabel(), progressTicks);
        
        String pattern = asRegEx(fSymbol);
        Pattern regExPattern;        
        
        if(!fIsCaseSensitive)
        {
            regExPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        }
        else
        {
            regExPattern = Pattern.compile(pattern);
        }
        
        // A single matcher, created on empty input, is shared by both table scans through one
        // selector.
        Matcher matcher = regExPattern.matcher(""); //$NON-NLS-1$
        RegexSelector selector = new RegexSelector(matcher);
        
        if(fDeclarations)
        {
            getSymbolMatches(selector, monitor, list);
        }
        
        if(fReferences)
        {
            getReferenceMatches(selector, monitor, list);
        }
        
        result.addMatches((Match[]) list.toArray(new Match[0]));
        monitor.done();
        
        return new Status(IStatus.OK, "com.ibm.etools.sfm.mft.builder.ui", IStatus.OK, BuilderUiMessages.getString("SearchResult.complete"), null);//$NON-NLS-1$ //$NON-NLS-2$
    }
}
