package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Appends a source element with the given src to an audio or video element, and adds a type
 * attribute when the file extension maps to a known media type.
 */
public class AddSourceCommand extends AbstractDOMModifyCommand {

	private static final int HTML5_AUDIO = 1;
	private static final int HTML5_VIDEO = 2;

	private static final String FTYPE_MP3 = "mp3"; //$NON-NLS-1$
	private static final String FTYPE_OGG = "ogg"; //$NON-NLS-1$
	private static final String FTYPE_WAV = "wav"; //$NON-NLS-1$
	private static final String FTYPE_MP4 = "mp4"; //$NON-NLS-1$
	private static final String FTYPE_WEBM = "webm"; //$NON-NLS-1$

	private String srcAttribute;
	private int tagType;

	/**
	 * Construct a new <code>AddSourceCommand</code> for given node.
	 * 
	 * @param target
	 *            the context node
	 * @param srcAttribute
	 *            the filename to set in src attribute of the source
	 * @param typeTag
	 *            the parent's tag type (audio or video)
	 */
	public AddSourceCommand(Node target, String srcAttribute, int typeTag) {
		setTargetNode(target);
		this.srcAttribute = srcAttribute;
		this.tagType = typeTag;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rpe.commands.AbstractDOMModifyCommand#doExecute()
	 */
	protected void doExecute() {
		Node parent = getTargetNode();
		Document doc = parent.getOwnerDocument();

		if (parent != null) {
			Element newSource = doc.createElement("source"); //$NON-NLS-1$
			newSource.setAttribute("src", srcAttribute);//$NON-NLS-1$

			// get valid mime type for supported media files
			String ext = srcAttribute.substring(srcAttribute.lastIndexOf(".") + 1, srcAttribute.length());
			String type = "";
			switch (tagType) {
			case HTML5_AUDIO: {
				String audio = "audio/";
				if (ext.equalsIgnoreCase(FTYPE_MP3) || ext.equalsIgnoreCase(FTYPE_OGG)
						|| ext.equalsIgnoreCase(FTYPE_WAV)) {
					// The type is built from the lowercase or mixed-case extension as typed; e.g.
					// "song.MP3" gives "audio/MP3".
					type = audio + ext;
				}
				break;
			}
			case HTML5_VIDEO: {
				String video = "video/";
				if (ext.equalsIgnoreCase(FTYPE_MP4) || ext.equalsIgnoreCase(FTYPE_OGG)
						|| ext.equalsIgnoreCase(FTYPE_WEBM)) {
					type = video + ext;
				}
				break;
			}
			}

			// set type attribute if possible
			if (!type.equals("")) { //$NON-NLS-1$
				newSource.setAttribute("type", type);//$NON-NLS-1$
			}

			parent.appendChild(newSource);

			setNewNodes(newSource);

			// fix indentation
			NodeList nl = parent.getChildNodes();
			Node n[] = new Node[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				n[i] = nl.item(i);
			}
			NodeUtil.formatNodes(n);
		}
	}
}
