/*
 * Represents one Struts action link as a security resource, building the URLs under which that
 * action can be reached and keeping its label in step with the link. The constructor registers the
 * wrapper as a listener with the shared ReferenceManager, and dispose removes it, so each instance
 * keeps receiving reference events until it is disposed. generateURLPatterns combines the
 * project's Struts servlet mappings with the parent's module string and the link name.
 * handleReferenceEvents refreshes the label and fires a label-changed event when the wrapped link
 * itself is reported.
 */
package com.ibm.etools.struts.security.internal.wrappers;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.webtools.security.base.internal.events.SecurityResourceLabelChangedEvent;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.model.IModelProvider;

/**
 * A security resource wrapper which corresponds to a Struts action.
 * 
 */
public class StrutsActionWrapper extends StrutsSecurityWrapper implements
		IReferenceListener {

	public StrutsActionWrapper(ILink resource, String addressableURL,
			IModelProvider webEdit) {
		super(resource, addressableURL, webEdit);
		ReferenceManager.getReferenceManager().addReferenceListener(this);
	}

	public int category(){
		return 0;
	}
	
	public void dispose() {
		super.dispose();
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
	}

	public void generateURLPatterns() {
		try {
			IProject prj = getProject();
			// Mappings are searched only within this project's scope; each one adds one URL to the
			// inherited urlPatterns collection.
			Collection<String> urlPatterns = StrutsReferencesUtil
					.getStrutsServletMappings(prj, SearchEngine
							.createSearchScope(new IResource[] { prj }), null);
			for (String urlPattern : urlPatterns) {
				// Extension mapping: the suffix runs from "*." to the end, so "*.do" with module
				// "/admin" and link name "/login" gives "/admin/login.do".
				if (urlPattern.startsWith("*")) {
					String suffix = urlPattern.substring(urlPattern
							.indexOf("*."), urlPattern.length());
					String moduleName = (String) getParent().getResource();
					String url = new StringBuilder(String.valueOf(moduleName)).append(
							((ILink) getResource()).getName()).append(suffix)
							.toString();
					this.urlPatterns.add(url);
				} else {
					String moduleName = (String) getParent().getResource();
					String prefix = urlPattern.substring(0, urlPattern
							.indexOf("*"));
					String url = new StringBuilder(String.valueOf(prefix)).append(moduleName)
							.append(((ILink) getResource()).getName())
							.toString();
					this.urlPatterns.add(url);
				}
			}
		} catch (ReferenceException e) {
			// The exception is only printed, so any patterns added before it stay in urlPatterns.
			e.printStackTrace();
		}
	}

	public void handleReferenceEvents(List<ReferenceEvent> events) {
		for (ReferenceEvent referenceEvent : events) {
			// This is an identity comparison, so only events whose element is the very object
			// wrapped here trigger an update.
			if (referenceEvent.getReferenceElement() == getResource()) {
				updateLabel();
				SecurityResourceLabelChangedEvent newEvent = new SecurityResourceLabelChangedEvent(
						this);
				fire(newEvent);
			}
		}

	}

	private void updateLabel() {
		setLabel(((ILink) getResource()).getName());
		// The addressable URL becomes the bare link name, without any module or mapping parts.
		addressableURL = ((ILink) getResource()).getName();
	}
}
