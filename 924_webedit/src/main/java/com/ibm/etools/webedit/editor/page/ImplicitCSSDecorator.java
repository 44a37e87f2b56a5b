/*
 * Adds stylesheet links for the design viewer's implicit CSS files into a temporary copy of an
 * HTML model. canApply accepts only a non-null XMLModel, which matches the XMLModel casts in
 * apply. apply finds the first viewer that shows the original model and writes one link element
 * into the temporary model for each implicit CSS path.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.css.edit.dom.util.HtmlEditUtil;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * ImplicitCSSDecorator for CSS files registered to create html
 * ( by Wysiwyg editor )
 *  
 */
public class ImplicitCSSDecorator implements ITempFileDecorator {

	/**
	 * May be null, in which case apply returns without changing the temporary model.
	 */
	private final HTMLEditDomain domain;
	public ImplicitCSSDecorator(HTMLEditDomain d){
		this.domain = d;
	}

	public boolean canApply(IStructuredModel sModel) {
		boolean canApply = true;
		canApply &= sModel != null;
		canApply &= sModel instanceof XMLModel; 
		return canApply;
	}

	public void apply(IStructuredModel orgMode, IStructuredModel tempModel, IProgressMonitor pm) {
		if (domain == null){
			return;
		}
		DesignPart designPage = domain.getDesignPart();
		if (designPage instanceof HTMLDesignPage){
			// Only the first viewer's implicit CSS files are used, even when several viewers show
			// the same model.
			WysiwygView[] viewer = ((HTMLDesignPage)designPage).getViewers((XMLModel)orgMode);
			if (viewer != null && viewer.length > 0){
				WysiwygView view = viewer[0];
				if (view != null){
					IPath [] implPath = view.getImplicitCSSFiles();
					if (implPath != null && implPath.length > 0){
						HtmlEditUtil eUtil =  new HtmlEditUtil();
						for (int i = 0; i < implPath.length; i++) {
							IPath iPath = implPath[i];
							if (iPath != null){
								eUtil.setModel((XMLModel)tempModel);
								// The absolute file-system path lets FileURL build a file URL that
								// the temporary copy can resolve from any location.
								Path aPath = new Path (iPath.toFile().getAbsolutePath());
								// When createLinkElement returns null, a head element is created
								// and the link is tried once more. The result of that second try
								// is not checked.
								if (eUtil.createLinkElement(FileURL.getURL(aPath)) == null){
									eUtil.createHeadElement();
									eUtil.createLinkElement(FileURL.getURL(aPath));								
								}
							}
						}
					}
				}	
			}
		}	
	}

}
