/*
 * Points each FRAME in a temp model at the temp file of the page it shows, keeping the fragment
 * and query string of the original src. Frames are read from the original document, and a frame is
 * handled only when the collector has recorded a structured model for it. Its temp counterpart is
 * found by element position with CssLinksConverterForHTML.getCorrespondentNode, so the temp
 * document must keep the original's element layout.
 */
package com.ibm.etools.webedit.core.preview.decorator;

import com.ibm.etools.webedit.core.preview.FrameModelsCollector;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.links.util.FileURL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The temp model for frame have to refer to temp files, not original files.
 * This decorator does it.
 * 
 *
 */
public class FrameLinksConverter implements ITempFileDecorator {

	private final TempFilePathGenerator pathGenerator;
	private final FrameModelsCollector collector;

	public FrameLinksConverter(TempFilePathGenerator gen , FrameModelsCollector col) {
		this.pathGenerator = gen;
		this.collector = col;
	}

	public boolean canApply(IStructuredModel orgModel) {
		return (orgModel instanceof IDOMModel);
	}

	public void apply(IStructuredModel orgModel, IStructuredModel tempModel, IProgressMonitor monitor) {
		NodeList frameEles = ((IDOMModel)orgModel).getDocument().getElementsByTagName("FRAME"); //$NON-NLS-1$
		
		if(frameEles != null && frameEles.getLength() > 0){
			for(int i = 0; i < frameEles.getLength(); i++){
				Node frameEle = frameEles.item(i);
				if(frameEle != null){
					String src = ((Element)frameEle).getAttribute("src"); //$NON-NLS-1$
					IStructuredModel subModel = null;
					// Frame hints are keyed by the original FRAME node; a hint that is not a
					// structured model leaves that frame unchanged.
					Object frameHint = collector.getFrameHints().get(frameEle);
					if(frameHint instanceof IStructuredModel){
						subModel = (IStructuredModel)frameHint;
					}
					if(subModel != null){
						// A null result means the element path does not exist in the temp
						// document, and the frame is skipped.
						Node tempFrameEle = CssLinksConverterForHTML.getCorrespondentNode((Element)frameEle ,(IDOMModel)tempModel);
						if(tempFrameEle != null){
							IPath tempFilePath = pathGenerator.getPathFor(subModel);
							String[] links = new String[3];
							// parseRawLink runs only when src is present; its slots 1 and 2 supply
							// the fragment and query appended after the temp file URL.
							if (src != null && ((Element)frameEle).hasAttribute("src")) //$NON-NLS-1$
								LinkUtils.parseRawLink(src, links) ;
							String fragment = links[1];
							String queryString = links[2];
							String tempSrc = new StringBuilder().append(FileURL.getURL(tempFilePath)).append(fragment).
														append(queryString).toString();
							
							((Element)tempFrameEle).setAttribute("src", tempSrc); //$NON-NLS-1$
						}
					}
				}
			}
		}
	}
}
