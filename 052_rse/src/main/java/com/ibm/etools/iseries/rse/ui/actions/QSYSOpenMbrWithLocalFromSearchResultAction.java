/*
 * Changes which members the inherited open-with-local-program action works on. Instead of the
 * current selection, getMembers resolves the search result lines given to the constructor through
 * membersOf, and the inherited run then launches the command for each of those members.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.search.SearchResultRootElement;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchResultChildElement;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/** Opens with a program of this machine the members of the given search result lines. */
public class QSYSOpenMbrWithLocalFromSearchResultAction extends QSYSOpenMbrWithLocalAction
{
	private final Object[] lines;

	public QSYSOpenMbrWithLocalFromSearchResultAction(String label, String tooltip, ImageDescriptor image, Shell shell, String command, Object[] lines)
	{
		super(label, tooltip, image, shell, command);
		this.lines = lines;
	}

	protected List<IQSYSMember> getMembers()
	{
		return membersOf(lines);
	}

	/** The members the search result lines (or root elements) stand for, each once. */
	public static List<IQSYSMember> membersOf(Object[] lines)
	{
		List<IQSYSMember> members = new ArrayList<IQSYSMember>();
		List<SearchResultRootElement> seen = new ArrayList<SearchResultRootElement>();
		for (Object line : lines)
		{
			// A match line stands for its parent root element. Anything else is taken as a root
			// element itself and is skipped below if it is not one.
			Object root = line instanceof ISeriesSearchResultChildElement ? ((ISeriesSearchResultChildElement) line).getParent() : line;
			// seen keeps each root only once, so three match lines in one member give that member
			// a single time. contains compares with equals.
			if (!(root instanceof SearchResultRootElement) || seen.contains(root))
				continue;
			seen.add((SearchResultRootElement) root);
			SearchResultRootElement r = (SearchResultRootElement) root;
			try
			{
				IQSYSMember m = r.getConnection().getMember(r.getLibraryName(), r.getFileName(), r.getMemberName(), null);
				if (m != null)
					members.add(m);
			}
			catch (Exception e)
			{
				// A member that cannot be fetched is logged and left out, and no dialog is shown.
				com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin.logError("membersOf " + r.getName(), e); //$NON-NLS-1$
			}
		}
		return members;
	}
}
