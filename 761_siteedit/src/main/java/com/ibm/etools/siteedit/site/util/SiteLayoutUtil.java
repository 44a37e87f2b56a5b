/*
 * Reads a layout file through LayoutParser and reports its cells. getLayoutInfo resolves the URL,
 * opens the model for read, converts it and releases it; getUnsharedID filters the collected parts
 * down to the unshared ones.
 */
package com.ibm.etools.siteedit.site.util;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class SiteLayoutUtil {

	IProject project = null;
	SiteModelUtil smu = null;

	public SiteLayoutUtil(IProject project) {
		this.project = project;
		smu = new SiteModelUtil(project);
	}
	
	/**
	 * Returns null when the URL does not resolve to a file or no model can be read.
	 */
	public LayoutParser getLayoutInfo(String layoutURL)
	{
		LayoutParser layoutParser = null;
		IFile file = smu.getIFileFromUrl(layoutURL);
		if(file==null)
		{
			return layoutParser;
		}
		//get the model
		IDOMModel inModel = (IDOMModel)smu.getModelForRead(file, false);
		if(inModel!=null){
			layoutParser = new LayoutParser(inModel);
			// convert runs before the release because the parser reads the input DOM only during
			// convert; afterwards only its output model and part list are used.
			layoutParser.convert();
			((IStructuredModel)inModel).releaseFromRead();
		}
		
		return layoutParser;
	}
	
	/**
	 * Returns names of cells whose content came from the page URL rather than the layout, or an
	 * empty list when the layout cannot be read.
	 */
	public List getUnsharedID(String layoutURL) 
	{
		List unShared = new ArrayList(1);
		LayoutParser lp = getLayoutInfo(layoutURL);
		if (lp!=null)
		{
			List lps = lp.getPartArray();
			for(int i=0; i<lps.size(); i++)
			{
				LayoutPart part = (LayoutPart)lps.get(i);
				if(!part.shared())
				{
					unShared.add(part.getName());	
				}				
			}
		}
		return unShared;
	}
}
