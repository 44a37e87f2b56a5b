package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Styled label provider for XRef Search view.
 *
 */
public class ReferencesLabelProvider implements ILabelProvider, DelegatingStyledCellLabelProvider.IStyledLabelProvider {
	
	/**
	 * Reuses the JDT match-highlight color key so search highlights follow the workbench color
	 * theme.
	 */
	private static final String HIGHLIGHT_BG_COLOR_NAME= "org.eclipse.jdt.ui.ColoredLabels.match_highlight"; //$NON-NLS-1$ 

	// background highlight for the matched part of a label
	public static final StyledString.Styler HIGHLIGHT_STYLE = StyledString.createColorRegistryStyler(null, HIGHLIGHT_BG_COLOR_NAME);
	private final LocalResourceManager manager;
	
	public ReferencesLabelProvider(Display display) {
		// Images come from a local manager tied to the display's shared registry, so dispose
		// releases everything this provider created.
		manager = new LocalResourceManager(JFaceResources.getResources(display));
	}

	public Image getImage(Object element) {
		if(element instanceof ILink){
			// Every link shows the same bundled icon; the manager caches it by descriptor, so
			// repeated calls do not allocate new images.
			Image img = manager.createImage(AbstractUIPlugin.imageDescriptorFromPlugin(InternalAPI.Compatibility.getBundle(this.getClass()).getSymbolicName(), "icons/obj16/link_result.gif")); //$NON-NLS-1$
			return img;
		}else if(element instanceof IAdaptable){
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable)element).getAdapter(IWorkbenchAdapter.class);
			if(adapter != null){
				ImageDescriptor descriptor = adapter.getImageDescriptor(element);
				if( descriptor != null ){
					return manager.createImage(descriptor);
				}
			}
		}else if( element == FileTreeContentProvider.EMPTY_INDICATOR ){
			return null;
		}
		
		return null;
	}

	public StyledString getStyledText(Object element) {
		StyledString ss= new StyledString();
		if( element == FileTreeContentProvider.EMPTY_INDICATOR ){
			ss.append(Messages.NoLinksMatched);
		}else if(element instanceof ILink){
			ILink link = (ILink) element;

			// handle built-in folders slightly different. They don't have "results"
			// so just show the name of the folder
			if( ReferenceManager.getReferenceManager().isBuiltIn(link)){
				ss.append(NLS.bind(Messages.ResourceColon, link.getContainer().getResource().getFullPath().toString()));

			}else{
			
				int line = link.getLinkLocation().getLinenumber();
				String trimmedString = null;
				try {
					// Reading the context may fail, for example when file contents are
					// unavailable; a fixed message is then shown in its place.
					trimmedString = link.getContextText();
				} catch (Exception e) {
					trimmedString = Messages.couldNotRetrieveContents;
				}
				
				// the context text may be null, so fall back to the link text
				if( trimmedString == null ){
					trimmedString = link.getLinkText();
				}
				
				// if that's still null, try the name. This may also be null.
				if( trimmedString == null ){
					trimmedString = link.getName();
				}
				
				// if that's still null, just use the path name
				if( trimmedString == null ){
					// Final fallback; the path's last segment is assumed non-null, since the later
					// replaceAll would fail on null.
					trimmedString = link.getPath().lastSegment();
				}
				
				String label = link.getLinkText();
				if( label == null ){
					label = ""; //$NON-NLS-1$
				}else{
					// remove line breaks and tabs
					label = label.replaceAll("\n|\r|\t", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				trimmedString = trimmedString.replaceAll("\n|\r|\t", ""); //$NON-NLS-1$ //$NON-NLS-2$
				trimmedString = NLS.bind(Messages.X_Y, Integer.valueOf(line), trimmedString );
				
				// style the "X:" line number prefix
				int startOfLabel = trimmedString.indexOf(":"); //$NON-NLS-1$
				// Also turns a missing colon (-1) into 0, leaving an empty prefix.
				startOfLabel++; // include the : in the prefix
				
				if( startOfLabel >= trimmedString.length() ){
					ss.append(trimmedString);
				}else{
				
					String lineNumber = trimmedString.substring(0, startOfLabel);
					ss.append(lineNumber, StyledString.QUALIFIER_STYLER);
					
					// highlight the link text
					int start = trimmedString.indexOf(label);
					// An empty label matches at index 0, which is not past the prefix, so it falls
					// through to the unhighlighted branch.
					if( (start >= 0) && (startOfLabel < start) ){
						String first = trimmedString.substring(startOfLabel, start);
						String middle = trimmedString.substring(start, start + label.length());
						String last = trimmedString.substring(start + label.length());
						
						ss.append(first);
						ss.append(middle, HIGHLIGHT_STYLE);
						ss.append(last);
					}else{
						// the label may not be contained in the context
						ss.append(trimmedString.substring(startOfLabel));
					}
						
				}
			}
		}else if( element instanceof IAdaptable){
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable)element).getAdapter(IWorkbenchAdapter.class);
			if( adapter != null ){
				String label = adapter.getLabel(element);
				if( label != null ){
					ss.append(label);
				}
			}else{
				ss.append(element.toString());
			}
		}else{ 
			ss.append(element.toString());
		}
		
		return ss;
			
	}

	/*
	 * (non-Javadoc) should return only plain text label. If it contains format information,
	 * it might copied/cut/pasted as such, which is not desirable.
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		// Returns the styled text with its styles dropped, so copied labels stay plain.
		return getStyledText(element).toString();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		manager.dispose();
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
