/*
 * Controls how diagram properties of web nodes and items are shown, edited and validated, keyed by
 * property name. web.path.key values are file paths: the last segment is shown and the base name
 * is edited. web.itemname.key values are link targets, shown by the last segment of their parsed
 * path, and web.project.key affects only tooltips. getPrintString drives both font color and
 * italics, so a property that prints as the no-target message is drawn gray and italic. isValid
 * reuses parseEditedString to rebuild the full path an edit would produce and checks it against
 * existing files.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.IPropertyDisplayProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.references.web.URIUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;
import org.osgi.framework.FrameworkUtil;

public class WebPropertyDisplayProvider extends WebProvider implements IPropertyDisplayProvider
{

	public WebPropertyDisplayProvider(){		
	}	


	/**
	 * For a path such as /WebContent/pages/index.jsp the edit text is index, the last segment
	 * without its extension; other property names have no edit string.
	 */
	public String getEditString(Property property)
	{
		if( "web.path.key".equals(property.getName()) ) { //$NON-NLS-1$
			String nodePath = (String) property.getValue();
			if( nodePath != null ){				
				IPath p = new Path(nodePath);
				p = p.removeFileExtension();
				return p.lastSegment();
			}
			else{
				// A null path falls back to getPrintString, which also returns null for
				// web.path.key, so the result is null.
				return getPrintString(property);
			}
		}
	
		return null;
	}

	
	public int getFontColor(Property property)
	{
        if ("wde.no.items.placeholder".equals(property.getName())) { //$NON-NLS-1$
            int red = 184;
            int green = 181;
            int blue = 168;
            // Packs the color as blue << 16 | green << 8 | red: 168*65536 + 181*256 + 184 =
            // 11056568. The same gray is used for the placeholder and for no-target text.
            Integer colorInteger = new Integer(blue << 16 | green << 8 | red);
            return colorInteger.intValue();
        }
        
		if( Messages.NoTarget.equals(getPrintString(property)) ) {
			int red = 184;
			int green = 181;
			int blue = 168;
			Integer colorInteger = new Integer(blue << 16 | green << 8 | red);
			return colorInteger.intValue();
		}
		// -1 is returned for every other property.
		return -1;
	}

	
	public String getFontName(Property property)
	{
		return null;
	}

	
	public String getPrintString(Property property)
	{
		
			
	
		if( "web.path.key".equals(property.getName()) ) { //$NON-NLS-1$
			// Only path properties held by a node are printed; for any other container the method
			// returns null.
			if( property.eContainer() instanceof MNode ){
				
				String nodePath = (String) property.getValue();
				if( nodePath != null ){
					Path p = new Path(nodePath);
					String lastSegment = p.lastSegment();
					// A path such as /WebContent/index.jsp shows index.jsp, and a path with no
					// last segment, such as /, shows the no-target message. TextProcessor.process
					// prepares the text for bidirectional display.
					return (!"".equals(lastSegment) && lastSegment != null )?TextProcessor.process(lastSegment):Messages.NoTarget; //$NON-NLS-1$
				}
				else{
					return null;
				}
			}		
		}
		else if( "web.itemname.key".equals(property.getName()) ) {//$NON-NLS-1$
			String value = (String)property.getValue();
			if( null == value || value.length() == 0 ) 
				return Messages.NoTarget;
	
			// Only the path part of the parsed URI is kept. /app/pages/list.jsp gives list.jsp, a
			// path ending in a slash such as /app/pages/ gives /, a path without a slash is
			// returned whole, and a null path yields null.
			URIUtil.ParsedURI uri = URIUtil.parse(value);
			String path = uri.path;
			if( null != uri.path ){
				int lastIndex = uri.path.lastIndexOf('/');
		        if (lastIndex >= 0 && lastIndex < uri.path.length() - 1)//last char is not slash
		            path = new String(uri.path.substring(lastIndex+1,uri.path.length())) ;
		        else if (lastIndex >= 0 && lastIndex < uri.path.length())//last char is slash
		            path = new String(uri.path.substring(lastIndex,uri.path.length())) ;		        	
			}
			return path;
		}
	
		return null;
	}

	public String getTooltip(Property property)
	{	

		// Each tooltip binds the value into a message and adds a second line when the node is not
		// realized. Empty paths and link targets appear as the no-target message, while project
		// names are bound as they are.
		if( "web.path.key".equals(property.getName()) ) { //$NON-NLS-1$
			if( property.eContainer() instanceof MNode ){
				String value = (String)property.getValue();
				if( null == value || value.length() == 0){
					value = Messages.NoTarget;
				}				
				String resultString = NLS.bind(Messages.NodeTypeWebPageTooltipX,TextProcessor.process(value));
				MNode node = (MNode) property.eContainer();
				if( !node.isRealized() ){
					resultString += "\n" + Messages.WebPageDoesNotExist; //$NON-NLS-1$
				}
				return resultString;
			}
		}
		else if( "web.project.key".equals(property.getName()) ) { //$NON-NLS-1$
			if( property.eContainer() instanceof MNode ){
				String value = (String)property.getValue();
				String resultString = NLS.bind(Messages.NodeTypeWebProjectTooltipX, TextProcessor.process(value));
				MNode node = (MNode) property.eContainer();
				if( !node.isRealized() ){
					resultString += "\n" + NLS.bind(Messages.WebProjectDoesNotExist, TextProcessor.process(value)); //$NON-NLS-1$ 
				}
				return resultString;
				
			}
		}
		else if( "web.itemname.key".equals(property.getName()) ) { //$NON-NLS-1$
			// Item name tooltips are given only for items that WebProvider.isHREFItem accepts.
			if( property.eContainer() instanceof Item
				&& WebProvider.isHREFItem((Item)property.eContainer())) {
             	
				String value = (String)property.getValue();
				if( null == value || value.length() == 0)
					value = Messages.NoTarget; 
				return NLS.bind(Messages.NodeTypeHREFLinkTooltipX, TextProcessor.process(value));
			}
		}
		return null;
	}

	
	public boolean hasHandles(Property hint)
	{
	    // The placeholder property and every property of a welcomeInfo node get no handles; all
	    // other properties do.
	    if ("wde.no.items.placeholder".equals(hint.getName())) { //$NON-NLS-1$
	        return false;
	    }
	    EObject container = hint.eContainer();
	    if ((container instanceof MNode) && "com.ibm.etools.model2.diagram.web.welcomeInfo".equals(((MNode)container).getType())) { //$NON-NLS-1$
	        return false;
	    }
	    return true;
	}

	
	public boolean isFontBold(Property property)
	{
		return false;
	}

	
	public boolean isFontItalic(Property property)
	{
	    if( "wde.no.items.placeholder".equals(property.getName()) ) { //$NON-NLS-1$
	        return true;
	    }
		// Italics follow the same rule as the gray color in getFontColor.
		if( Messages.NoTarget.equals(getPrintString(property)) )
			return true;
		return false;
	}

	
	public IStatus isValid(Property hint, String userString)
	{	
        // Names containing a slash, a backslash or a colon are rejected before the workspace
        // check, so an edit names a single file and not a path.
        if( userString.indexOf('/') >= 0 ||userString.indexOf('\\') >= 0 || userString.indexOf(':') >= 0 ){
            return new Status(IStatus.ERROR, FrameworkUtil.getBundle(getClass()).getSymbolicName(), Messages.NamesCannotSpecifyPathInformation);
        }
               	
        // validateName checks the text as a file name, and any status that is not OK is returned
        // unchanged.
        IStatus status = ResourcesPlugin.getWorkspace().validateName( userString, IResource.FILE);
		if( !status.isOK() )
			return status;

        if( hint.eContainer() instanceof MNode ) {        
            
            MNode node = (MNode) hint.eContainer();
            if( !node.isRealized() ) {
                // Node isn't yet realized => is valid.
                return null;
            }
            
        	// For a realized node the edited name becomes the full new path, which is looked up
        	// under the container from getDocumentRootContainer. An existing file at that path
        	// gives an error naming its full path; null means the name is accepted.
        	IContainer root = getDocumentRootContainer(hint.eResource());
        	String parsedString = parseEditedString(hint, userString);
        	if( parsedString != null ){
        		IResource resource = root.getFile( new Path(parsedString));
        		if( null != resource && resource.exists()){
        			return new Status(IStatus.ERROR, FrameworkUtil.getBundle(getClass()).getSymbolicName(), 
        	               	NLS.bind(Messages.WebPropertyDisplayProvider_0,resource.getFullPath()));	
        		}
        	}
        }
        return null;
	}

	public String parseEditedString(Property property, String stringToParse)
	{
		// Builds the new path in the old path's folder. Old /WebContent/pages/index.jsp with home
		// gives /WebContent/pages/home.jsp, keeping the old extension; with home.html the typed
		// extension wins, giving /WebContent/pages/home.html.
		if( "web.path.key".equals(property.getName()) ) { //$NON-NLS-1$
			String nodePath = (String) property.getValue();
			if( nodePath != null ){
				IPath p = new Path(nodePath);					
				String fileExt = p.getFileExtension();
				p = p.removeFileExtension();
				p = p.removeLastSegments(1);
				
				IPath incomingPath = new Path(stringToParse);
				String ext = incomingPath.getFileExtension();
				if( ext != null ){//user may have specified a new file extension.
					// When the old path has no folder segments, such as index.jsp, a name typed
					// with an extension is used as the whole path.
					if( p.segmentCount() == 0 ){
						p = incomingPath;
					}
					else{
						incomingPath = incomingPath.removeFileExtension();
						p = p.append(incomingPath);
						p = p.addFileExtension(ext);
					}
				}
				else{
					p = p.append(stringToParse);
					if( fileExt != null )
						p = p.addFileExtension(fileExt);
				}
				return p.toString();
			}
		}
		
		// Only web.path.key properties that hold a path are rebuilt; all others give null.
		return null;
	}
}
