/*
 * Renders a file-upload tag in the design view as a SPAN that holds a text INPUT followed by a
 * Browse button. doStart reads the tag's value, style and styleClass and copies a fixed list of
 * HTML attributes from the source node onto the text field. It then hands the finished SPAN to the
 * context as the tag's visual.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FileUploadVisualizer extends VisualizerBase {

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.visualization.VisualizerBase#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		// A null context fails at once, before any element is built.
		if (context == null) {
			throw new NullPointerException();
		}

		Document vDoc = context.getDocument();
		Node   node  = context.getSelf();
		JsfTag tag    = getTag(context);
		Element vInput =null;
		Element vInput2 =null;
		Element vInput3 =null;
		
		vInput = vDoc.createElement("SPAN"); //$NON-NLS-1$
		// Keeps the field and the button on one line unless a non-empty tag style replaces this
		// whole value below.
		vInput.setAttribute("style","display:inline-block;white-space:nowrap;"); //$NON-NLS-1$ //$NON-NLS-2$
		vInput2 = vDoc.createElement("INPUT"); //$NON-NLS-1$
		vInput2.setAttribute("type","text"); //$NON-NLS-1$ //$NON-NLS-2$
		String value = tag.getAttribute("value"); //$NON-NLS-1$
		if(null != value)
		{
			// A non-null value is shown, in grey, as whatever getLastNodeOfModelRef returns for
			// it; with no value the field stays empty.
			vInput2.setAttribute("value" , VisualizerUtil.getLastNodeOfModelRef(value)); //$NON-NLS-1$
			String style = "color: #808080"; //$NON-NLS-1$
			vInput2.setAttribute("style", style); //$NON-NLS-1$
		}
		// These are read from the source node's own attributes rather than through the JsfTag.
		VisualizerUtil.appendAttributes(vInput2,new String[]{"disabled","readonly","size","cols","rows","maxlength","tabindex","accesskey","title"},node.getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		vInput3 = vDoc.createElement("INPUT"); //$NON-NLS-1$
		vInput3.setAttribute("type","button"); //$NON-NLS-1$ //$NON-NLS-2$
		// The caption comes from the plug-in's resource bundle.
		vInput3.setAttribute("value",ResourceHandler.getString("FileuploadVisualizer.Browse"));  //$NON-NLS-1$ //$NON-NLS-2$
		
		vInput.appendChild(vInput2);
		vInput.appendChild(vInput3);
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		// An empty style or styleClass is ignored, so it cannot wipe out the nowrap default.
		if ((style != null) && (!(style.equals("")))) { //$NON-NLS-1$
			vInput.setAttribute("style", style); //$NON-NLS-1$
				}
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		if ((styleClass != null) && (!(styleClass.equals("")))) { //$NON-NLS-1$
			vInput.setAttribute("class", styleClass); //$NON-NLS-1$
				}
		context.putVisual(vInput);
		
		return VisualizerReturnCode.OK;	

	}

}
