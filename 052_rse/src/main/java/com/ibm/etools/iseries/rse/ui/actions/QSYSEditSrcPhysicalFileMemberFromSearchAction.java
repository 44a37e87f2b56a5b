/*
 * For each given search result, finds the root element that names the member and fetches the
 * member through the root's connection. It then opens the member for edit or for browse, as the
 * browse flag set in the constructor chooses, positioned at the matched statement line. Results
 * that are neither match lines nor root elements are skipped.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchResultChildElement;
import com.ibm.etools.iseries.rse.ui.search.SearchResultRootElement;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/** Opens the members of the search result lines in the editor (or to browse), at the line found. */
public class QSYSEditSrcPhysicalFileMemberFromSearchAction extends QSYSSystemBaseAction
{
	private final Object[] lines;
	private final boolean browse;

	public QSYSEditSrcPhysicalFileMemberFromSearchAction(String label, String tooltip, ImageDescriptor image, Shell shell, Object[] lines, boolean browse)
	{
		super(label, tooltip, image, shell);
		this.lines = lines;
		this.browse = browse;
		setContextMenuGroup(browse ? "group.browsewith" : "group.openwith"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void run()
	{
		for (Object line : lines)
		{
			int lineNumber = 1;
			Object root = line;
			if (line instanceof ISeriesSearchResultChildElement)
			{
				root = ((ISeriesSearchResultChildElement) line).getParent();
				try { lineNumber = Integer.parseInt(((ISeriesSearchResultChildElement) line).getStmtLine().trim()); } catch (Exception e) { lineNumber = 1; }
			}
			if (!(root instanceof SearchResultRootElement))
				continue;
			SearchResultRootElement r = (SearchResultRootElement) root;
			try
			{
				IQSYSMember m = r.getConnection().getMember(r.getLibraryName(), r.getFileName(), r.getMemberName(), null);
				if (m != null)
					new QSYSEditableRemoteSourceFileMember(m).open(getShell(), browse, lineNumber);
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("open from search " + r.getName(), e); //$NON-NLS-1$
				SystemMessageDialog.displayExceptionMessage(getShell(), e);
			}
		}
	}
}
