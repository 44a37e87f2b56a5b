package com.ibm.etools.linksfixup.test.scenario;

import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.LinkFixupModel;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.management.LinksBuilder;

import com.ibm.etools.linksfixup.SuggestionManager;
import com.ibm.etools.linksfixup.ui.SuggestionSorter;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Runs inside the test platform: the broken links of two pages (their targets do not exist)
 * become the candidates of a fix-up model, which groups those that go to the same destination;
 * the suggestions for the logo's group are ranked, one link of the group is skipped and the
 * links are ungrouped again. Answers one line per step.
 */
public class Scenario {

	public static String run(String site) throws Exception {
		LinkFixupModel model = new LinkFixupModel();
		collect(model, site + "/index.html", "<html><body><img src=\"img/logo.gif\"/> <a href=\"about.html\">About</a></body></html>\n");
		collect(model, site + "/sub/page.html", "<html><body><img src=\"../img/logo.gif\"/></body></html>\n");
		StringBuilder b = new StringBuilder();
		b.append(model.getCanidates().size()).append(" candidates\n");

		model.groupLinks();
		Candidate logo = null;
		for (Iterator groups = model.getCanidates().iterator(); groups.hasNext();) {
			Candidate group = (Candidate) groups.next();
			b.append("group:");
			for (Iterator links = group.getIterator(); links.hasNext();) {
				Candidate c = (Candidate) links.next();
				b.append(' ').append(c.getBrokenLink().getRawLink());
				if (c.getBrokenLink().getRawLink().endsWith("logo.gif"))
					logo = group;
			}
			b.append('\n');
		}

		// the suggestions for the logo, in the order the resource index gave them: the one closest
		// to the broken link goes first
		SuggestionManager manager = SuggestionManager.getInstance();
		LinkedList suggestions = new LinkedList();
		String[] found = { "banner/logo.gif", "images/old/logo.gif", "IMG/logo.gif", "logo.gif" };
		for (int i = 0; i < found.length; i++) {
			suggestions.add(manager.new Suggestion(found[i], site + "/" + found[i]));
		}
		SuggestionSorter.expressSort(logo, suggestions);
		b.append("suggestions:");
		for (Iterator s = suggestions.iterator(); s.hasNext();) {
			b.append(' ').append(((SuggestionManager.Suggestion) s.next()).resolvedName);
		}
		b.append('\n');

		// the broken link of the other page is skipped: the group keeps its members' status
		for (Iterator links = logo.getIterator(); links.hasNext();) {
			Candidate c = (Candidate) links.next();
			if (c.getContainerFilePath().startsWith("sub/"))
				c.setStatus(Candidate.SKIP);
		}

		model.ungroupLinks();
		b.append(model.getCanidates().size()).append(" candidates after ungrouping:");
		for (Iterator links = model.getCanidates().iterator(); links.hasNext();) {
			Candidate c = (Candidate) links.next();
			b.append(' ').append(c.getContainerFilePath()).append(' ').append(c.getBrokenLink().getRawLink())
					.append(c.getStatus() == Candidate.SKIP ? " (skip)" : c.getStatus() == Candidate.FIX ? " (fix)" : "");
		}
		b.append('\n');
		return b.toString();
	}

	private static void collect(LinkFixupModel model, String location, String text) {
		ILinkCollector collector = LinksBuilder.getLinksBuilderSpecificLinkCollectorManager().getCollector(location, null);
		IStructuredDocument document = StructuredModelManager.getModelManager().createStructuredDocumentFor(
				"org.eclipse.core.runtime.xml"); //$NON-NLS-1$
		document.set(text);
		LinksModel links = ((ILinksProcessor) collector).getLinksModel(document, null, location, null, null, null);
		ILinkTag[] tags = links.getLinksArray();
		for (int i = 0; i < tags.length; i++) {
			Candidate candidate = new Candidate();
			candidate.setBrokenLink((Link) tags[i]);
			candidate.setContainerFilePath(location.substring(location.lastIndexOf("/site/") + 6));
			model.addCandidate(candidate);
		}
	}
}
