/*
 * Backs an expression property test that marks a resource's project as a pattern project. A
 * project qualifies only when it has the static web facet and the root folder of its virtual
 * component directly holds the default Mobile Pattern Set XML file. Every other case, including a
 * facet lookup that throws CoreException, answers false.
 */
package com.ibm.etools.rpe.mobile.patterns.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class PatternProjectPropertyTester extends PropertyTester
{
	/**
	 * Facet ID checked before the web content folder is resolved; a project without it is rejected
	 * at once.
	 */
	private final static String STATIC_WEB_FACET = "wst.web";
	
	public final static String IS_PATTERN_PROJECT_PROPERTY = "isPatternProject"; //$NON-NLS-1$
	
	/**
	 * Ignores args and expectedValue, so the result depends only on the property name and the
	 * receiver's project. The receiver must be an IResource, since it is cast without a check.
	 */
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if (IS_PATTERN_PROJECT_PROPERTY.equals(property))
		{
			IProject project = ((IResource) receiver).getProject();
			
			if (project != null)
			{
				try
				{
					if (!FacetedProjectFramework.hasProjectFacet(project, STATIC_WEB_FACET)) {
						return false;
					}
					
		        	IVirtualComponent component = ComponentCore.createComponent(project);
					
		    		IContainer webContent = (IContainer)component.getRootFolder().getUnderlyingFolder();

		    		// findMember with a bare name looks only in the web content root, not in
		    		// subfolders.
		    		IResource patternsFile = webContent.findMember(MobilePatternConstants.MOBILE_PATTERN_SET_FILE_NAME);
		    		
		    		if (patternsFile != null) {
		    			return true;
		    		} else {
			    		return false;		    			
		    		}
				}
				catch (CoreException e)
				{
					return false;
				}
			}
		}
		
		return false;
	}
}
