/*
 * Holds the result set of one index search together with its criteria (filter, file pattern,
 * system, directory) and its index and search dates, and builds its display name from them. The
 * main constructor joins the file patterns, stamps the search time and calls updateName.
 * updateName formats the result count, filter, location, both dates and the outdated flag into the
 * name, and stores the same text without newlines as the history text. Setters do not rebuild the
 * name, so updateName must be called again after fields or results change. Equality compares only
 * directory, file pattern, filter, index date and system.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Messages;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.rse.services.search.HostSearchResultSet;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;

public class RemoteIndexSearchSet
    extends HostSearchResultSet
{
    private String filter;
    private String filePattern;
    private String system;
    private String directory;
    private String historyText;
    private Date indexDate;
    private Date searchDate;
    /**
     * Defaults to false; when true, updateName appends an outdated note.
     */
    private boolean outdated = false;

    public RemoteIndexSearchSet()
    {
    }

    /**
     * filePatterns must not be null; {"*.java", "*.c"} becomes "*.java, *.c", and an empty array
     * leaves the pattern null.
     */
    public RemoteIndexSearchSet(final String location, final String filter, final String[] filePatterns)
    {
        this.filter = filter;
        filePattern = null;
        indexDate = null;
        // The search time is the construction time; the index date stays unknown until
        // setIndexDate is called.
        searchDate = new Date();
        directory = location;
        historyText = null;

        if (filePatterns.length > 0) {
            filePattern = filePatterns[0];
        }

        for (int i=1; i<filePatterns.length; i++) {
            filePattern = filePattern + ", " + filePatterns[i]; //$NON-NLS-1$
        }
         
        updateName(location);
    }
    
    public RemoteIndexSearchSet(final String location, final String filter, final String[] filePatterns, final boolean outdated)
    {
        // The flag is set only after the chained constructor has already built the name, so the
        // outdated note appears only after updateName is called again.
        this(location, filter, filePatterns);
        
        this.outdated = outdated;
    }

    
    public void updateName(final String location){
    	final DateFormat datefmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
        Object[] substitutionParameters = {
        	Integer.toString(getNumResults()),
        	filter,
        	location!=null ? location : ((system!=null ? system+":" : "") + directory+"/"+filePattern) //$NON-NLS-1$ //$NON-NLS-2$
        };

        final StringBuffer buffer = new StringBuffer();
        
        // The singular message is used only for exactly one result; zero results use the plural
        // form.
        if (getNumResults()==1)
        {
            buffer.append(Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexSubtitleSingular, substitutionParameters));
        }
        else
        {
            buffer.append(Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexSubtitle, substitutionParameters));                           
        }
        // A newline separates the subtitle from the date line, and a null date is shown as the
        // unknown text.
        buffer.append("\n"+Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexCreated, new Object[] { //$NON-NLS-1$
        		indexDate == null ? Messages.RemoteIndexSearch_Unknown : datefmt.format(indexDate)
        }));
        
        buffer.append(" "+Messages.getSubstitutedString(Messages.RemoteIndexSearch_SearchPerformed, new Object[] { //$NON-NLS-1$
        		searchDate == null ? Messages.RemoteIndexSearch_Unknown : datefmt.format(searchDate)
        }));
        
        if (outdated) {
                buffer.append(" "+Messages.RemoteIndexSearch_Outdated);   	
        }
        
        setName(buffer.toString());
        // Newlines are removed without adding a space; for example, "3 matches\nIndex created ..."
        // becomes "3 matchesIndex created ...".
        setHistoryText(buffer.toString().replaceAll("\n", "")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Sums getResultsSize over the configurations that are IHostSearchResultConfiguration and
     * skips other entries; for example, configurations holding 3 and 5 results give 8.
     */
    public int getNumResults()
    {
        int numResults = 0;
        if (configurations.size() > 0) {
            for (final Iterator it=configurations.iterator(); it.hasNext();)
            {
                final Object obj = it.next();
                if (obj instanceof IHostSearchResultConfiguration){
                    final IHostSearchResultConfiguration config = (IHostSearchResultConfiguration) obj;
                    numResults = numResults + config.getResultsSize();
                }            
            }
            
            return numResults;
        }
        return 0;
    }
    
    public void setIndexDate(final Date date)
    {
        indexDate = date;
    }

    public Date getIndexDate()
    {
        return indexDate;
    }

    public void setFilter(final String newFilter)
    {
        filter = newFilter;
    }

    public String getFilter()
    {
        return filter;
    }

    public void setFilePattern(final String pattern)
    {
        filePattern = pattern;
    }

    public String getFilePattern()
    {
        return filePattern;
    }

    public void setSystem(final String sys)
    {
        system = sys;
    }

    public String getSystem()
    {
        return system;
    }

    public void setDirectory(final String dir)
    {
        directory = dir;
    }

    public String getDirectory()
    {
        return directory;
    }

    public void setOutdated(final boolean outdated)
    {
        this.outdated = outdated;
    }
    
    public boolean isOutdated()
    {
        return outdated;
    }

    /**
     * The search date, outdated flag and history text are not compared, so two searches with the
     * same criteria and index date are equal even if they ran at different times.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final RemoteIndexSearchSet other = (RemoteIndexSearchSet) obj;
        if (directory == null) {
            if (other.directory != null) {
                return false;
            }
        }
        else if (!directory.equals(other.directory)) {
            return false;
        }

        if (filePattern == null) {
            if (other.filePattern != null) {
                return false;
            }
        }
        else if (!filePattern.equals(other.filePattern)) {
            return false;
        }

        if (filter == null) {
            if (other.filter != null) {
                return false;
            }
        }
        else if (!filter.equals(other.filter)) {
            return false;
        }

        if (indexDate == null) {
            if (other.indexDate != null) {
                return false;
            }
        }
        else if (!indexDate.equals(other.indexDate)) {
            return false;
        }

        if (system == null) {
            if (other.system != null) {
                return false;
            }
        }
        else if (!system.equals(other.system)) {
            return false;
        }
        return true;   	
    }

	private void setHistoryText(final String historyText) {
		this.historyText = historyText;
	}

	public String getHistoryText() {
		return historyText;
	}
}
