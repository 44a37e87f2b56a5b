/*
 * Holds one index search's query details (filter, joined file patterns, system, directory, index
 * and search dates, outdated flag) and turns them into a display name and a one-line history text.
 * The constructors store the details and call updateName. The name is rebuilt only in updateName,
 * so later setter calls or new result configurations don't change it until updateName runs again.
 * Equality is decided by the query details, not by the results held.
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
	 * False unless set by the four-argument constructor or setOutdated.
	 */
	private boolean outdated = false;

	/**
	 * Ctor.
	 */
	public RemoteIndexSearchSet() {
		
	}
	
	/**
	 * Creates a new search set.
	 *
	 * @param location The searched location
	 * @param filter The filter used by the search query
	 * @param filePatterns The file patterns used by the search query
	 */
	public RemoteIndexSearchSet(String location, String filter, String[] filePatterns) {
		this.filter = filter;
		this.filePattern = null;
		this.indexDate = null;
		// The search date is the moment of construction. The index date stays unknown until
		// setIndexDate.
		this.searchDate = new Date();
		this.directory = location;
		this.historyText = null;

		// Patterns are joined with ", ". For example, {"*.java", "*.c"} gives "*.java, *.c". An
		// empty array leaves filePattern null.
		if (filePatterns.length > 0) {
			this.filePattern = filePatterns[0];
		}

		for (int i = 1; i < filePatterns.length; ++i) {
			this.filePattern += ", " + filePatterns[i]; //$NON-NLS-1$
		}
		
		// A non-null location is shown exactly as passed.
		updateName(location);
	}
	
	/**
	 * Creates a new search set.
	 *
	 * @param location The searched location
	 * @param filter The filter used by the search query
	 * @param filePatterns The file patterns used by the search query
	 * @param outdated Whether the index is outdated
	 */
	public RemoteIndexSearchSet(String location, String filter, String[] filePatterns, boolean outdated) {
		this(location, filter, filePatterns);
		// Assigned after the delegated constructor has already run updateName, so that name has no
		// outdated note until updateName is called again.
		this.outdated = outdated;
	}

	/**
	 * Rebuilds the display name and history text from the search details.
	 */
	public void updateName(String location) {
		// Long date style with medium time style, in the default locale.
		DateFormat datefmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
		
		if (location == null) {
			location = (system == null ? "" : system + ":") + directory + "/" + filePattern;  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		}
		
			Object[] substitutionParameters = new Object[3];
			// The count is taken from the configurations held right now.
			substitutionParameters[0] = Integer.toString(this.getNumResults());
			substitutionParameters[1] = filter;
			substitutionParameters[2] = location;
			StringBuffer buffer = new StringBuffer();
			// The singular message is used only for exactly one result; zero uses the plural form.
			if( getNumResults() == 1 )
				buffer.append(Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexSubtitleSingular, substitutionParameters));
			else
				buffer.append(Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexSubtitle, substitutionParameters));

			// A null index or search date is shown with the Unknown text instead of a formatted
			// date.
			buffer.append("\n"+Messages.getSubstitutedString(Messages.RemoteIndexSearch_IndexCreated, new Object[]{indexDate == null ? Messages.RemoteIndexSearch_Unknown : datefmt.format(indexDate)})); //$NON-NLS-1$
			buffer.append(" "+Messages.getSubstitutedString(Messages.RemoteIndexSearch_SearchPerformed, new Object[]{searchDate == null ? Messages.RemoteIndexSearch_Unknown : datefmt.format(searchDate)})); //$NON-NLS-1$
			
			if (outdated)
				buffer.append(" "+Messages.RemoteIndexSearch_Outdated); //$NON-NLS-1$

			this.setName(buffer.toString());
			// The history text is the name with its line break removed. For example, "A\nB"
			// becomes "AB".
			this.setHistoryText(buffer.toString().replaceAll("\n", "")); //$NON-NLS-1$
    }

    /**
	 * Get the number of string results in this search result
	 */
	public int getNumResults()
	{
		int numResults = 0;
		// Sums getResultsSize over the inherited configurations. Entries that are not
		// IHostSearchResultConfiguration add nothing, and an empty list gives 0.
		if (configurations.size() > 0) {
			Iterator it = configurations.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if( obj instanceof IHostSearchResultConfiguration ) {
					IHostSearchResultConfiguration config = (IHostSearchResultConfiguration)obj;
					numResults += config.getResultsSize();
				}
			}
	
			return numResults;
		}
		
		return numResults;
	}

	public void setIndexDate(Date date) {
		indexDate = date;
	}
	
	public Date getIndexDate() {
		return indexDate;
	}
	
	public void setFilter(String newFilter) {
		filter = newFilter;
	}
	
	public String getFilter() {
		return filter;
	}

	public void setFilePattern(String pattern) {
		filePattern = pattern;
	}
	
	public String getFilePattern() {
		return filePattern;
	}

	public void setSystem(String sys) {
		system = sys;
	}
	
	public String getSystem() {
		return system;
	}

	public void setDirectory(String dir) {
		directory = dir;
	}
	
	public String getDirectory() {
		return directory;
	}
	
	public void setOutdated(boolean outdated) {
		this.outdated = outdated;
	}
	
	public boolean isOutdated() {
		return outdated;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Requires the exact same class and equal directory, filePattern, filter, indexDate and
		// system, with nulls matching only nulls. searchDate, outdated and the name are not
		// compared.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RemoteIndexSearchSet other = (RemoteIndexSearchSet) obj;
		if (directory == null) {
			if (other.directory != null)
				return false;
		} else if (!directory.equals(other.directory))
			return false;
		if (filePattern == null) {
			if (other.filePattern != null)
				return false;
		} else if (!filePattern.equals(other.filePattern))
			return false;
		if (filter == null) {
			if (other.filter != null)
				return false;
		} else if (!filter.equals(other.filter))
			return false;
		if (indexDate == null) {
			if (other.indexDate != null)
				return false;
		} else if (!indexDate.equals(other.indexDate))
			return false;
		if (system == null) {
			if (other.system != null)
				return false;
		} else if (!system.equals(other.system))
			return false;
		return true;
	}

	/**
	 * Private, so updateName is the only place the history text is set.
	 */
	private void setHistoryText(String historyText) {
		this.historyText = historyText;
	}

	public String getHistoryText() {
		return this.historyText;
	}
}
