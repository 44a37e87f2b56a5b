/*
 * Stand-in for JET's tag factory (what org.eclipse.jet.JET2Context.getTagFactory() hands out, EMF
 * Model-to-Text), which no registry serves: makes the runtime tag a compiled template runs.
 */
package org.eclipse.jet.taglib;

public class TagFactory {
	/**
	 * @param namespace the tag library id (org.eclipse.jet.controlTags, org.eclipse.jet.workspaceTags)
	 * @param name the tag's name in the library
	 * @param qualifiedName the tag as written in the template (prefix:name)
	 * @param tagInfo the tag's position and attributes
	 */
	public RuntimeTagElement createRuntimeTag(String namespace, String name, String qualifiedName, TagInfo tagInfo) {
		return new RuntimeTagElement(namespace, name, qualifiedName, tagInfo);
	}
}
