package com.ibm.etools.webedit.render.commentelement;

import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Gives the icons the design view shows for a comment element (its start and its end), by the
 * element's id and attributes; null for none.
 */
public interface IconContributor {

	ImageDescriptor getStartIcon(String id, Map attributes);

	ImageDescriptor getEndIcon(String id, Map attributes);
}
