/*
 * Draws a preview of a chart control as an HTML table with a title row, an optional y-axis title
 * row, a row holding a bundled sample image, an x-axis row and an empty trailing row. The image
 * file is picked from the chart type and the legend and label flags. Image sizes are scaled from
 * the control's height and width using the fixed default proportions kept in Images. Empty sizes
 * fall back to those defaults, and percentage sizes stay percentages after scaling. Axis titles
 * appear only when the chart type is neither Pie nor empty.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ODCGraphDrawVisualizer extends ODCTagVisualizer implements ODCConstants, ODCNames {
	
	/**
	 * Bundled image names, one per chart type and legend/label combination; getImageName chooses
	 * among them.
	 */
	private static final String PIE_LABELS_IMG_NAME = "piechartlabel.jpeg"; //$NON-NLS-1$
	private static final String PIE_IMG_NAME = "piechart.jpeg"; //$NON-NLS-1$
	private static final String PIE_LEGEND_LABELS_IMG_NAME = "piechartlabellegend.jpeg"; //$NON-NLS-1$
	private static final String PIE_LEGEND_IMG_NAME = "piechartlegend.jpeg"; //$NON-NLS-1$
	
	private static final String BAR_LABELS_IMG_NAME = "barchartlabel.jpeg"; //$NON-NLS-1$
	private static final String BAR_IMG_NAME = "barchart.jpeg"; //$NON-NLS-1$
	private static final String BAR_LEGEND_LABELS_IMG_NAME = "barchartlabellegend.jpeg"; //$NON-NLS-1$
	private static final String BAR_LEGEND_IMG_NAME = "barchartlegend.jpeg"; //$NON-NLS-1$
	
	private static final String LINE_LABELS_IMG_NAME = "linechartlabel.jpeg"; //$NON-NLS-1$
	private static final String LINE_IMG_NAME = "linechart.jpeg"; //$NON-NLS-1$
	private static final String LINE_LEGEND_LABELS_IMG_NAME = "linechartlabellegend.jpeg"; //$NON-NLS-1$
	private static final String LINE_LEGEND_IMG_NAME = "linechartlegend.jpeg"; //$NON-NLS-1$
	/**
	 * Folder, under the location getImageURL resolves against, that holds the chart images.
	 */
	private static final String IMG_FOLDER_NAME = "graphdraw"; //$NON-NLS-1$
	
	private static final String TITLE_STYLE = "font-family: sans-serif;font-weight: bold;font-size:medium"; //$NON-NLS-1$
	private static final String AXIS_TITLE_STYLE = "font-family: sans-serif;font-weight: bold;"; //$NON-NLS-1$
	private static final String TABLE_STYLE = "border-style: none;background-color: #f0f0f0;"; //$NON-NLS-1$
	
	/**
	 * Gets called until a full model is constructed from the node passed in from
	 * the VCT Context.  Process visuals using the model
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.vct.ClientVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	@Override
	public VisualizerReturnCode doStart(Context vctContext) {
		VisualizerReturnCode rc = super.doStart(vctContext);
		if (rc != VisualizerReturnCode.OK) return rc;
		ODCGraphDraw model = new ODCGraphDraw();
		model.setNode(vctContext.getSelf());
		Document doc = getDocument();
		List<Element> visualNodes = new ArrayList<Element>();
		String compositeHeight = model.getHeight();
		String compositeWidth = model.getWidth(); 
		
		// Build "composite" table (for title, labels and image)
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		table.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("style", TABLE_STYLE); //$NON-NLS-1$
		table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		// The composite size is the control's own size unchanged, or 400 high by 600 wide when
		// unset.
		String h = getImageHeight(compositeHeight, Images.COMPOSITE);
		String w = getImageWidth(compositeWidth, Images.COMPOSITE);
		table.setAttribute("height", h); //$NON-NLS-1$
		table.setAttribute("width", w); //$NON-NLS-1$
		visualNodes.add(table);
		
		// Add title
		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		tr.appendChild(td);
		Element span = doc.createElement("SPAN"); //$NON-NLS-1$
		span.setAttribute("style", TITLE_STYLE); //$NON-NLS-1$

		// Title text passes through getLastPartFromVBL before it is shown.
		TagUtil.setText(span, getLastPartFromVBL(model.getTitle()));
		td.appendChild(span);
		
		// Add y-axis title
		String graphType = model.getFirstChart();
		// Pie charts have no axes and an empty type has nothing to label, so the y-axis row is
		// left out entirely.
		if(!graphType.equals("Pie") && !graphType.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			tr = doc.createElement("TR"); //$NON-NLS-1$
			tr.setAttribute("align", "left"); //$NON-NLS-1$ //$NON-NLS-2$
			table.appendChild(tr);
			td = doc.createElement("TD"); //$NON-NLS-1$
			tr.appendChild(td);
			span = doc.createElement("SPAN"); //$NON-NLS-1$
			span.setAttribute("style", AXIS_TITLE_STYLE); //$NON-NLS-1$
			TagUtil.setText(span, getLastPartFromVBL(model.getYAxisTitle()));
			td.appendChild(span);
		}
		
		// Add image
		tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		// The chart cell is scaled from the composite size: a height of "400" gives 400 × 300/400
		// = 300.
		h = getImageHeight(compositeHeight, Images.CHART);
		w = getImageWidth(compositeWidth, Images.CHART);
		td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("width", w); //$NON-NLS-1$
		td.setAttribute("height", h); //$NON-NLS-1$
		tr.appendChild(td);
		Element imgNode = doc.createElement("IMG"); //$NON-NLS-1$
		String imgName = getImageName(model);
		URL url = getImageURL(IMG_FOLDER_NAME + '/' + imgName);		
		imgNode.setAttribute("src", url.toString()); //$NON-NLS-1$

		// A percentage already sizes the cell relative to the table, so the image itself just
		// fills its cell.
		if(w.endsWith("%")) { //$NON-NLS-1$
			w = "100%"; //$NON-NLS-1$
		}
		
		if(h.endsWith("%")) { //$NON-NLS-1$
			h = "100%"; //$NON-NLS-1$
		}

		TagUtil.setAttribute(imgNode, "width", w); //$NON-NLS-1$
		TagUtil.setAttribute(imgNode, "height", h); //$NON-NLS-1$
		td.appendChild(imgNode);
		
		// Add x-axis title
		tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		td = doc.createElement("TD"); //$NON-NLS-1$
		tr.appendChild(td);
		// The x-axis row and cell are always added; only the label is skipped for Pie or an empty
		// type.
		if(!graphType.equals("Pie") && !graphType.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			span = doc.createElement("SPAN"); //$NON-NLS-1$
			span.setAttribute("style", AXIS_TITLE_STYLE); //$NON-NLS-1$
			TagUtil.setText(span, getLastPartFromVBL(model.getXAxisTitle()));
			td.appendChild(span);
		}
		
		// Add a trailing empty row
		tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		vctContext.putVisual(visualNodes);
		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.visualizer.ODCTagVisualizer#createModel()
	 */
	@Override
	protected ODCControl createModel() {
		return new ODCGraphDraw();
	}
	
	/**
	 * The chart type decides when it is Pie, Bar or Line; otherwise the first of the pie, bar and
	 * line flags that is set decides, and Pie is used when none is.
	 */
	private String getImageName(ODCGraphDraw model) {
		String graphType = model.getFirstChart();
		boolean showLabel = model.isShowLabel();
		boolean showLegend = model.isShowLegend();
		StringBuffer imgName = new StringBuffer("PIE"); //$NON-NLS-1$
		if(graphType.equals("Pie")) { //$NON-NLS-1$
			imgName = new StringBuffer("PIE"); //$NON-NLS-1$
		} else if(graphType.equals("Bar")) { //$NON-NLS-1$
			imgName = new StringBuffer("BAR"); //$NON-NLS-1$
		} else if(graphType.equals("Line")) { //$NON-NLS-1$
			imgName = new StringBuffer("LINE"); //$NON-NLS-1$
		} else {
			if(model.isShowPie()) {
				imgName = new StringBuffer("PIE"); //$NON-NLS-1$
			} else if(model.isShowBar()) {
				imgName = new StringBuffer("BAR"); //$NON-NLS-1$
			} else if(model.isShowLine()) {
				imgName = new StringBuffer("LINE"); //$NON-NLS-1$
			} else {
				imgName = new StringBuffer("PIE"); //$NON-NLS-1$
			}
		}
		// Suffixes go legend first, then labels, to match the constant names: a Bar with both
		// flags builds "BAR_LEGEND_LABELS_IMG_NAME", which maps below to barchartlabellegend.jpeg.
		if(showLegend) imgName.append("_LEGEND"); //$NON-NLS-1$
		if(showLabel) imgName.append("_LABELS"); //$NON-NLS-1$
		imgName.append("_IMG_NAME"); //$NON-NLS-1$
		String img = imgName.toString();
		if(img.equals("PIE_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return PIE_LABELS_IMG_NAME;
		} else if(img.equals("PIE_IMG_NAME")) { //$NON-NLS-1$
			return PIE_IMG_NAME;
		} else if(img.equals("PIE_LEGEND_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return PIE_LEGEND_LABELS_IMG_NAME;
		} else if(img.equals("PIE_LEGEND_IMG_NAME")) { //$NON-NLS-1$
			return PIE_LEGEND_IMG_NAME;
		} else if(img.equals("BAR_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return BAR_LABELS_IMG_NAME;
		} else if(img.equals("BAR_IMG_NAME")) { //$NON-NLS-1$
			return BAR_IMG_NAME;
		} else if(img.equals("BAR_LEGEND_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return BAR_LEGEND_LABELS_IMG_NAME;
		} else if(img.equals("BAR_LEGEND_IMG_NAME")) { //$NON-NLS-1$
			return BAR_LEGEND_IMG_NAME;
		} else if(img.equals("LINE_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return LINE_LABELS_IMG_NAME;
		} else if(img.equals("LINE_IMG_NAME")) { //$NON-NLS-1$
			return LINE_IMG_NAME;
		} else if(img.equals("LINE_LEGEND_LABELS_IMG_NAME")) { //$NON-NLS-1$
			return LINE_LEGEND_LABELS_IMG_NAME;
		} else if(img.equals("LINE_LEGEND_IMG_NAME")) { //$NON-NLS-1$
			return LINE_LEGEND_IMG_NAME;
		} else {
			return BAR_LEGEND_IMG_NAME;
		}
	}	
	
	/**
	 * Default sizes per image type, used both as fallbacks for empty sizes and as the ratio for
	 * scaling; an unknown type gives 0.
	 */
	private class Images {
		public static final int BUTTON = 0;
		public static final int CHART = 1;
		public static final int COMPOSITE = 2;
		
		private static final int BUTTON_WIDTH = 107;
		private static final int BUTTON_HEIGHT = 33;
		
		private static final int CHART_WIDTH = 600;
		private static final int CHART_HEIGHT = 300;
		
		private static final int COMPOSITE_WIDTH = 600;
		private static final int COMPOSITE_HEIGHT = 400;
		
		public int getDefaultHeight(int imageType) {
			switch(imageType) {
				case BUTTON: return BUTTON_HEIGHT;
				case CHART: return CHART_HEIGHT;
				case COMPOSITE: return COMPOSITE_HEIGHT;
			}
			return 0;
		}
		public int getDefaultWidth(int imageType) {
			switch(imageType) {
				case BUTTON: return BUTTON_WIDTH;
				case CHART: return CHART_WIDTH;
				case COMPOSITE: return COMPOSITE_WIDTH;
			}
			return 0;
		}
	}
	/**
	 * Empty input returns the type's default, a composite keeps the given value as is, and any
	 * other type is scaled by its default against the composite default.
	 */
	private String getImageHeight(String s, int imageType) {
		if("".equals(s)) { //$NON-NLS-1$
			return String.valueOf(images.getDefaultHeight(imageType));
		} 
		if(imageType == Images.COMPOSITE) return s;
		return calculateImageSize(s, images.getDefaultHeight(Images.COMPOSITE), images.getDefaultHeight(imageType));
	}
	private String getImageWidth(String s, int imageType) {
		if("".equals(s)) { //$NON-NLS-1$
			return String.valueOf(images.getDefaultWidth(imageType));
		} 
		if(imageType == Images.COMPOSITE) return s;
		return calculateImageSize(s, images.getDefaultWidth(Images.COMPOSITE), images.getDefaultWidth(imageType));			
	}

	/**
	 * Keeps a trailing % through the scaling: "50%" for a chart height gives 50 × 300/400 = 37.5,
	 * rounded to "38%", and "800" for a chart width gives 800 × 600/600 = "800".
	 */
	private String calculateImageSize(String compositeSize, int defaultCompositeSize, int defaultImageSize) {
		boolean percent = false;
		if(compositeSize.endsWith("%")) { //$NON-NLS-1$
			percent = true;
			compositeSize = compositeSize.substring(0, compositeSize.length() - 1);
		}
		int newCompositeSize = 0;
		try {
			newCompositeSize = Integer.parseInt(compositeSize);
		} catch (NumberFormatException e) {
			// unparsable size is treated as zero
		}
		float proportion = (float) defaultImageSize / (float) defaultCompositeSize;
		// Math.round rounds halves up, so 37.5 becomes 38.
		int newImageSize = Math.round(proportion * newCompositeSize);
		if(percent) return new StringBuilder(String.valueOf(String.valueOf(newImageSize))).append("%").toString(); //$NON-NLS-1$
		return String.valueOf(newImageSize);
	}

	
	/**
	 * One Images instance shared by the size helpers; Images is an inner class, so it needs this
	 * enclosing object to exist.
	 */
	private Images images = new Images();
}
