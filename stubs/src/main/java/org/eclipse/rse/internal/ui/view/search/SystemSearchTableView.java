/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view.search;

import org.eclipse.rse.internal.ui.view.SystemTableTreeView;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.widgets.Tree;

/** The tree of one set of search results in the search view. */
public class SystemSearchTableView extends SystemTableTreeView
{
    private final IHostSearchResultSet resultSet;

    public SystemSearchTableView(Tree tabletree, IHostSearchResultSet resultSet, ISystemMessageLine msgLine)
    {
        super(tabletree, msgLine);
        this.resultSet = resultSet;
    }

    public IHostSearchResultSet getResultSet()
    {
        return resultSet;
    }

    /** Stops following resource changes (this stand-in does not register for them). */
    public void removeAsListener()
    {
    }
}
