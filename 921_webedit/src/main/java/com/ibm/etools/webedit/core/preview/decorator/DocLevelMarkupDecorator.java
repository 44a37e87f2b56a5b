package com.ibm.etools.webedit.core.preview.decorator;

import com.ibm.etools.webedit.common.utils.ModelTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Document Level Markups (html:html and portalhtml:xx) can't be on file viewed in Doc Viewer.
 * So they need to be converted into HTML/HEAD/BODY
 *
 */
public class DocLevelMarkupDecorator implements ITempFileDecorator {
	private final static String PORTAL_HTML 	= "portalhtml:html";
	private final static String PORTAL_HEAD 	= "portalhtml:head";
	private final static String PORTAL_BODY 	= "portalhtml:body";	
	private final static String STRUTS_HTML 		= "html:html";
	private static Map NAME_MAP = new HashMap();

	
	static {
		// Each replacement is padded with spaces to the length of its key, e.g. "html:html" (9)
		// becomes "HTML" plus 5 spaces, so replacements keep document offsets unchanged.
		NAME_MAP.put(PORTAL_HTML, "HTML           ");
		NAME_MAP.put(STRUTS_HTML, "HTML     ");
		NAME_MAP.put(PORTAL_HEAD, "HEAD           ");	
		NAME_MAP.put(PORTAL_BODY, "BODY           ");
	}
	
	/**
	 * Regions to convert
	 *
	 */
	static class RegionToReplace {
		final int start;
		final int length;
		final String str;
		
		RegionToReplace(int start , int length , String str){
			this.start = start;
			this.length = length;
			this.str = str;
		}
	}

	public boolean canApply(IStructuredModel orgModel) {
		if(orgModel instanceof IDOMModel && (ModelTypeUtil.isJsp(orgModel) ||ModelTypeUtil.isFaceletFamily(orgModel))){
			return true;
		}
		else
			return false;
	}

	public void apply(IStructuredModel orgModel, IStructuredModel tempModel, IProgressMonitor monitor) {
		// By using the Document Level Markup List (defined in NAME_MAP) build a list of the regions to convert
		Document doc = ((IDOMModel)tempModel).getDocument();

		NodeIterator itr = ((DocumentTraversal)doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		Node node = null;
		List regions = new ArrayList();
		while((node = itr.nextNode()) != null){
			String str = node.getNodeName();
			Object dst = NAME_MAP.get(str);
			if(dst != null){
				IStructuredDocumentRegion reg = ((IDOMElement)node).getStartStructuredDocumentRegion();
				if(reg != null) {
					// indexOf finds the tag name inside the start tag text; the offset is absolute
					// in the structured document.
					int start = reg.getStartOffset() + reg.getText().indexOf(str);
					regions.add(new RegionToReplace(start , str.length() , dst.toString()));			
				}
				// The end tag gets its own region; an element with no end tag only has its start
				// tag renamed.
				reg = ((IDOMElement)node).getEndStructuredDocumentRegion();
				if(reg != null) {
					int start = reg.getStartOffset() + reg.getText().indexOf(str);
					regions.add(new RegionToReplace(start , str.length() , dst.toString()));
				}
			}
		}
		
		convert(tempModel.getStructuredDocument(), regions);
	}

	/**
	 * convert the Document Level Markup into HTML/HEAD and BODY
	 * The method will not change the length of te doc. It makes easy to update temp model
	 * @param flatModel
	 * @param regions
	 */
	protected void convert(IStructuredDocument flatModel, List regions) {
		// Sorted by start offset so replacements can run from the end backwards.
		Collections.sort(regions , new Comparator(){
			public int compare(Object o1, Object o2) {
				return ((RegionToReplace)o1).start - ((RegionToReplace)o2).start;
			}});
		
		// Replacing from the last region first keeps earlier offsets valid even if a replacement
		// changed the length.
		for(int i = regions.size() - 1; i >= 0; i--) {
			RegionToReplace reg = (RegionToReplace)regions.get(i);
			flatModel.replaceText(this, reg.start, reg.length, reg.str);
		}
	}
}
