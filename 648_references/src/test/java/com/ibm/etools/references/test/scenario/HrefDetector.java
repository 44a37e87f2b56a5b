package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.AbstractLinkDetector;
import com.ibm.etools.references.services.providers.SharedModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds href="..." in a text file, and gives every file its node link, the target of links to it.
 */
public class HrefDetector extends AbstractLinkDetector {

	private static final Pattern HREF = Pattern.compile("href=\"([^\"]*)\"");

	@Override
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel model,
			Set<IResolvedReference> resolvedReferences, ReferenceManager manager) {
		List<ILink> links = new ArrayList<ILink>();
		links.add(factory.createLink("test.file.nodeid", null, null, TextRange.EMPTY, null, TextRange.EMPTY, true));
		String text = (String) model.getSharedModel();
		Matcher m = HREF.matcher(text);
		while (m.find()) {
			TextRange range = new TextRange(m.start(1), m.end(1) - m.start(1), 1);
			// The name says what the link points at: the indexer caches resolutions by it.
			links.add(factory.createLink("test.href", m.group(1), m.group(), new TextRange(m.start(), m.end() - m.start(), 1),
					m.group(1), range, false));
		}
		return links;
	}
}
