package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.IPathModifier;
import com.ibm.etools.model2.faces.util.IntegrationUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 *   Passes the path through modifying the path based on the urlPattern.
 */
public class FacesPathModifier implements IPathModifier {
	/**
	 * Passes a path through unchanged when no URL patterns are known, else rewrites it to match
	 * the faces servlet mapping.
	 */
	private final String preferredFacesServletPattern = "*.faces";
	public String modifyPath(String path, IVirtualComponent sourceContainer){		
		List pattern = IntegrationUtils.getUrlPatterns(sourceContainer);
		if (pattern==null)
			return path;
		
		// "*.faces" is kept whenever the list contains it or is empty; otherwise the first mapped
		// pattern is used.
		String updatePattern = preferredFacesServletPattern;
		//if the pattern list contains just recommended faces pattern, then we have no issue.
		
		//if we can't find the '*.faces' then set the pattern to the first one 
		if (!hasPreferredPattern(pattern) && pattern.size()>0)
			updatePattern = (String)pattern.get(0);
		
		//Must do the path modification
		if (path==null)
			return path;
	
		if (IntegrationUtils.isPrefixUrlPattern(updatePattern)){
			
			//take the pattern and strip off the trailing *
			String prefix = updatePattern.substring(0,updatePattern.length()-1);
			if (prefix.length()>0){
				if (prefix.startsWith("/"))
					prefix = prefix.substring(1);

			}
			
			//this is relative...therefore we need to drop off the path
			//within the path its relative so we must change path /index.jsp to something /newindex.jsp
			int index = path.lastIndexOf('/');
			String pathBase = "";
			
			if(index>-1){
				pathBase = path.substring(0,path.lastIndexOf('/')+1);//not included this part				
				// Always true, since a found index is less than the length; a trailing slash
				// leaves an empty segment.
				if (path.length()>index)
					path = path.substring(path.lastIndexOf('/')+1);
				else	
					path = "";
			}
			path = new StringBuffer().append(pathBase).append(prefix)
				.append(path).toString();//append what is left over...
		}else if (IntegrationUtils.isSuffixUrlPattern(updatePattern)){
			// Suffix mapping: "*.faces" turns "/a/index.jsp" into "/a/index.faces"; patterns of
			// two characters or fewer leave the path unchanged.
			if (updatePattern.length()>2){
				String suffixToReplace = updatePattern.substring(1,updatePattern.length());
				
				// The last dot in the whole path is used, so a dot in a folder name with none in
				// the file name cuts inside the folder.
				int index = path.lastIndexOf('.');
				if (index>-1)
					path = path.substring(0,index);
				path = new StringBuffer().append(path).append(suffixToReplace).toString();
			}
		}
			
		return path; 
	}
	private boolean hasPreferredPattern(List pattern){
		for (Iterator iter = pattern.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			if (preferredFacesServletPattern.equals(element))
				return true;
		}
		return false;
	}
}
