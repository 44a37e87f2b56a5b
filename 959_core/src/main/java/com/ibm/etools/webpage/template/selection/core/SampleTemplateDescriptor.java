/*
 * Adapts a TemplateSampleItem to the descriptor contract as category 1, always enabled and
 * ignoring enablement expressions. Name and ID are both the last segment of the sample file's
 * location, which also serves as the content path. The page type comes from that name's extension,
 * checked for "htpl" as in MyTemplateDescriptor.
 */
package com.ibm.etools.webpage.template.selection.core;

import com.ibm.etools.webpage.template.TemplateSampleFamily;
import com.ibm.etools.webpage.template.TemplateSampleItem;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class SampleTemplateDescriptor implements ITemplateDescriptor {

	private TemplateSampleItem sampleItem;
	
	public SampleTemplateDescriptor(TemplateSampleItem sampleItem) {
		super();
		this.sampleItem = sampleItem;
	}

	public IPath getContentPath() {
		return sampleItem.getSampleFileLocation();
	}
	
	public TemplateSampleFamily getFamily() {
		return sampleItem.getFamily();
	}

	public String getName() {
		return sampleItem.getSampleFileLocation().lastSegment();
	}

	public int getCategory() {
		return 1;
	}

	public String getPageType() {
	      boolean isStatic = false;
	      Path p = new Path(getName());
	      String extension = p.getFileExtension();
	      isStatic = extension.equalsIgnoreCase("htpl"); //$NON-NLS-1$
	      if (isStatic)
	        return "STATIC"; //$NON-NLS-1$

	   
	      return "DYNAMIC"; //$NON-NLS-1$
	}

	public boolean isEnabled(IProject project) {
		return true;
	}

	public void addEnablementExpression(Expression expression) {
	}

	/**
	 * Two samples whose files share a last segment get the same ID even if their folders differ.
	 */
	public String getID() {
		return getName();
	}

	public boolean isTiles() {
		return false;
	}

}
