/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;

/** One match of a search in a remote file. */
public class RemoteSearchResult extends PlatformObject implements IHostSearchResult
{
    protected IHostSearchResultConfiguration _configuration;
    protected Object _parent;
    protected SystemSearchString _matchingSearchString;
    protected String _text;
    protected int _line;
    private final List<int[]> _matches = new ArrayList<int[]>();

    public RemoteSearchResult(IHostSearchResultConfiguration configuration, Object parent, SystemSearchString searchString)
    {
        _configuration = configuration;
        _parent = parent;
        _matchingSearchString = searchString;
    }

    public Object getParent()
    {
        return _parent;
    }

    public void setParent(Object parent)
    {
        _parent = parent;
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        _text = text;
    }

    public int getLine()
    {
        return _line;
    }

    public void setLine(int line)
    {
        _line = line;
    }

    public void addMatch(int startOffset, int endOffset)
    {
        _matches.add(new int[] { startOffset, endOffset });
    }

    public int getCharStart()
    {
        return _matches.isEmpty() ? -1 : _matches.get(0)[0];
    }

    public int getCharEnd()
    {
        return _matches.isEmpty() ? -1 : _matches.get(0)[1];
    }

    public int numOfMatches()
    {
        return _matches.size();
    }

    public String getAbsolutePath()
    {
        if (_parent instanceof IRemoteFile)
            return ((IRemoteFile) _parent).getAbsolutePath() + SEARCH_RESULT_DELIMITER + _line;
        return String.valueOf(_line);
    }

    public SystemSearchString getMatchingSearchString()
    {
        return _matchingSearchString;
    }

    public IHostSearchResultConfiguration getConfiguration()
    {
        return _configuration;
    }
}
