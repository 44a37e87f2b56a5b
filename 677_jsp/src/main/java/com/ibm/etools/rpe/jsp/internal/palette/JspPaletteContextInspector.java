package com.ibm.etools.rpe.jsp.internal.palette;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteContextInspector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Palette context inspector that checks if the file is a JSP.
 */
public class JspPaletteContextInspector implements PaletteContextInspector
{
	/**
	 * Check if the palette should show JSP items for the given edit domain.
	 * @param editDomain The <code>HTMLEditDomain</code> to check against
	 * @return <code>true</code> if the palette should be active with JSP items
	 */
	public boolean isContextActive(HTMLEditDomain editDomain)
	{
		// With no active model the palette shows no JSP items.
		final IDOMModel activeModel = editDomain.getActiveModel(); 
		
		if (activeModel != null)
		{
			IContentTypeManager mgr = Platform.getContentTypeManager();
			// The model's content type can be unknown to the manager, hence the null check before
			// isKindOf.
			IContentType contentType = mgr.getContentType(activeModel.getContentTypeIdentifier());
			IContentType jspType = mgr.getContentType("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
			
			// isKindOf also accepts content types derived from JSP source, not just the exact
			// type.
			return contentType != null && contentType.isKindOf(jspType);
		}
		
		return false;
	}

}
