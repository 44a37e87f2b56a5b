/*
 * Serves as the GEF root edit part for the TUI editor. It lazily supplies the layout mapper and
 * editor preferences to descendant parts, and owns the grid layer drawn over the presentation
 * model. It also holds bidi flags whose setters each trigger a full refresh. Grid colours are
 * XORed with the current background before reaching the layer. The nested BlinkTimer keeps a set
 * of field edit parts and reschedules itself on the display while blinking is on. setWidthChange
 * records a pending multiline-field resize, which applyWidthChange turns into leading-space edits
 * and then clears.
 */
package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.preferences.ITuiEditorPreferencesProvider;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.figures.TuiGridLayer;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapperProvider;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The TUI Root edit part
 */
public class TuiRootEditPart
	extends ScalableFreeformRootEditPart
	implements ITuiLayoutMapperProvider, ITuiEditorPreferencesProvider {

	/**
	 * Delay in milliseconds between BlinkTimer runs.
	 */
	protected static int BLINK_TIME = 600; //miliseconds
	
	protected ITuiEditor editor;
	protected ITuiLayoutMapper mapper = null;
	protected TuiEditorPreferences preferences = null;
	
	protected TuiGridLayer gridLayer;
	
	private final BlinkTimer timer = new BlinkTimer();
	
	private boolean blinkToggle = false;
	
	private boolean isRTL = false;
	private boolean isVisual = false;
	private boolean isSymSwap = false;
	private boolean isNumSwap = false;
	private boolean isRTLAlignment = false;

	/**
	 * Constructor 
	 * @param editor The associated TUI editor
	 */
	public TuiRootEditPart(ITuiEditor editor) {
		super();
		this.editor = editor;
		// The editor's mapper may be null, in which case getTuiLayoutMapper builds a font-based
		// one on first use.
		mapper = editor.getTuiLayoutMapper();
	}
	
	public ITuiLayoutMapper getTuiLayoutMapper() {
		if (mapper == null) {
			// Built once from the font name and size preferences; a cached mapper is not rebuilt
			// when those preferences change later.
			mapper = new TuiFontLayoutMapper(
				TuiResourceManager.getInstance()
					.getFont(
						getTuiEditorPreferences().getString("com.ibm.etools.tui.ui.preferences.fontName"),
						getTuiEditorPreferences().getInt("com.ibm.etools.tui.ui.preferences.fontSize"),
						SWT.NONE));
		}
		return mapper;
	}

	public TuiEditorPreferences getTuiEditorPreferences() {
		if (preferences == null) {
			// Fetched from the editor on first use and cached for the life of this part.
			preferences = editor.getTuiEditorPreferences();
		}
		return preferences;
	}
	
	/**
	 * @see org.eclipse.gef.editparts.FreeformGraphicalRootEditPart#createScaledLayers()
	 */
	protected ScalableFreeformLayeredPane createScaledLayers() {
		return super.createScaledLayers();
	}


	public void activate() {
		// Read before super.activate, so children activated by the superclass already see the
		// current blink setting.
		blinkToggle =
		getTuiEditorPreferences().getBoolean(
				"com.ibm.etools.tui.ui.preferences.blinkFields");
			super.activate();

	}

	/**
	 * @see org.eclipse.gef.EditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
	}

	public BlinkTimer getBlinkThread() {
		return timer;
	}

	
	/**
	 * Runnable that alternates a colour state across registered field parts. It does work only
	 * while blinking is enabled and at least one field is registered. It then reschedules itself
	 * with Display.timerExec after BLINK_TIME. Once either condition fails it stops, and it must
	 * be run again to resume.
	 */
	public class BlinkTimer implements Runnable {
		private boolean currentState = true;
		/**
		 * Each single add, remove or contains call is synchronized on the set, but the
		 * contains-then-add pairs below are two separate calls.
		 */
		private Set fields = Collections.synchronizedSet(new HashSet());
	
		public void run() {
			if (blinkToggle && !fields.isEmpty()) {
				changeFieldsColors(currentState);
				currentState = !currentState;
				Display.getDefault().timerExec(BLINK_TIME, this);
			}
		}
	
		public void changeFieldsColors(boolean currentState) {
			
		}
	
		public void addField(TuiFieldEditPart f) {
			if (!fields.contains(f)) {
				fields.add(f);
			}
		}
	
		public void removeField(TuiFieldEditPart f) {
			if (fields.contains(f)) {
				fields.remove(f);
			}
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.blinkFields")) {
			boolean newValue =
				getTuiEditorPreferences().getBoolean(
					"com.ibm.etools.tui.ui.preferences.blinkFields");
			if (!blinkToggle && newValue) {
				
				blinkToggle = newValue;
			}
			else
				blinkToggle = newValue;
		}
	}
	
	/**
	 * Returns every edit part in this tree whose class is c or a subclass, this root included, in
	 * depth-first pre-order.
	 */
	public List getEditPartsOfType(Class c) {
		List ret = new ArrayList();
		getEditPartsOfType(this,c,ret);
		return ret;
	}
	
	public void refreshEditPartsOfType(Class editPartClass) {
		List list = getEditPartsOfType(editPartClass);
		// Each match is cast to TuiEditPart, so the class passed must be TuiEditPart or a subtype.
		if (list.size() > 0) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				((TuiEditPart)it.next()).refreshVisuals();
			}
		}
	}

	/**
		 * @see org.eclipse.gef.EditPart#refresh()
		 */
	public void refresh() {
		// The grid colour choice matches the presentation model's refreshVisuals: light grey in
		// black-and-white view, otherwise the grid colour preference.
		if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) {
			setGridColor(new RGB(0xC0, 0xC0, 0xC0));
		}
		else {
			setGridColor(
				getTuiEditorPreferences().getRGB(
					"com.ibm.etools.tui.ui.preferences.gridColor"));
		}
		super.refresh();
	}
	
	protected void refreshChildren() {
		// Only existing child parts are refreshed; no child edit parts are created or removed
		// here.
		for (int i=0;i<getChildren().size();i++) {
			((EditPart)getChildren().get(i)).refresh();
		}
	}

	private static void getEditPartsOfType(EditPart parent, Class c, List ret) {
		if (parent != null) {
			if (c.isAssignableFrom(parent.getClass())) {
				ret.add(parent);
			}
			if (parent.getChildren() != null && parent.getChildren().size() > 0) {
				for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
					getEditPartsOfType((EditPart)it.next(),c,ret);
				}
			}
		}
	}
	
	public boolean getBlinkToggle() {
		return blinkToggle;
	}

	public void setBlinkToggle(boolean b) {
		// Turning blinking off calls changeFieldsColors(true) once. Turning it on only sets the
		// flag, and passing the current value does nothing.
		if (blinkToggle && !b) {
			blinkToggle = b;
			timer.changeFieldsColors(true);
		}
		else if (!blinkToggle && b) {
			blinkToggle = b;		
		}
	}

	public void setShowGrid(boolean showGrid) {
		ITuiPresentationModel presModel = editor.getPresentationModel();
		if (presModel != null) {
			// The grid covers the presentation model's size starting at (1,1), converted to pixels
			// by the layout mapper.
			Rectangle tuiPresModelRect = new Rectangle(new Point(1, 1), presModel.getSize());

			// The layer is created once and added to the scaled layers, so it zooms with the
			// content. Later calls only update its bounds and visibility. Nothing happens without
			// a presentation model.
			if (gridLayer == null) {
				gridLayer = new TuiGridLayer(getTuiLayoutMapper());
				getScaledLayers().add(gridLayer, LayerConstants.CONNECTION_LAYER);
			}
			gridLayer.setBounds(getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));
			gridLayer.setVisible(showGrid);
			gridLayer.setShowGrid(showGrid);
			gridLayer.repaint();
		}
			
}

    public void setGridColor(RGB gridColor) {
		// Calls before setShowGrid has created the layer are ignored.
		if(gridLayer == null)
			return;
		boolean bwMode = getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView");
		RGB bgColor;
		if (bwMode==true)
		{
			bgColor = new RGB(255,255,255);			
		}
		else
		{
			bgColor = 
				getTuiEditorPreferences().getRGB(
					"com.ibm.etools.tui.ui.preferences.bgColor");
		}
		
		// Each channel is XORed with the background. For example, grid C0 on a white FF background
		// gives 3F per channel.
		int newBlue = gridColor.blue ^ bgColor.blue;
		int newGreen = gridColor.green ^ bgColor.green;
		int newRed = gridColor.red ^ bgColor.red;
		RGB xorBgColor = new RGB(newRed, newGreen, newBlue);		
		gridLayer.setGridColor(xorBgColor);
		gridLayer.repaint();
	}
    
    public boolean isSelectable() {
    	// Parts cannot be selected while the editor is read-only.
    	return ! editor.isReadOnly();
    }

	/**
	 * Returns the isRTL.
	 * @return boolean
	 */
	public boolean isRTL() {
		return isRTL;
	}

	/**
	 * Sets the isRTL.
	 * @param isRTL The isRTL to set
	 */
	public void setRTL(boolean isRTL) {
		// Each bidi setter stores its flag and calls refresh, which resets the grid colour and
		// then refreshes every child part.
		this.isRTL = isRTL;
		refresh();
	}

	/**
	 * Returns the isVisual.
	 * @return boolean
	 */
	public boolean isVisual() {
		return isVisual;
	}

	/**
	 * Sets the isVisual.
	 * @param visual The isVisual to set
	 */
	public void setVisual(boolean visual) {
		isVisual = visual;
		refresh();
	}

	/**
	 * Returns the isSymSwap.
	 * @return boolean
	 */
	public boolean isSymSwap() {
		return isSymSwap;
	}

	/**
	 * Sets the isSymSwap.
	 * @param symSwap The isSymSwap to set
	 */
	public void setSymSwap(boolean symSwap) {
		isSymSwap = symSwap;
		refresh();
	}

	/**
	 * Returns the isNumSwap.
	 * @return boolean
	 */
	public boolean isNumSwap() {
		return isNumSwap;
	}

	/**
	 * Sets the isNumSwap.
	 * @param numSwap The isNumSwap to set
	 */
	public void setNumSwap(boolean numSwap) {
		isNumSwap = numSwap;
		refresh();
	}
	/**
	 * Returns the isRTLAlignment.
	 * @return boolean
	 */
	public boolean isRTLAlignment() {
		return isRTLAlignment;
	}

	/**
	 * Sets the isRTLAlignment.
	 * @param isRTLAlignment The isRTLAlignment to set
	 */
	public void setRTLAlignment(boolean isRTLAlignment) {
		this.isRTLAlignment = isRTLAlignment;
		refresh();
	}

	public TuiGridLayer getGridLayer(){
		return gridLayer;
	}

	public void updateGridBidi()
	{
		if(gridLayer != null)
			gridLayer.setBidi(getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable"));

	}

	public void updateBidiBounds(Rectangle rect)
	{
		if(gridLayer != null)
			gridLayer.setBounds(rect);
	}
    private int resizeDifference = 0;
    private ITuiField resizeModel = null;


	/**
	 * Sets the difference between the old and new width of a multiline field after a resize
	 *  @param difference	post-pre
	 *  @param model		The model being resized.
	 */
	public void setWidthChange(int difference, ITuiField model) {
		// Only the most recent call is kept until applyWidthChange consumes it.
		this.resizeModel = model;
		resizeDifference = difference;	
	}
	
	/**
	 * In RTL alignment mode, adds or removes leading spaces of the resized field's initial value.
	 * A difference of 3 turns "AB" into "   AB". A difference of -3 on "  AB" removes only the two
	 * leading spaces, giving "AB"; non-space characters are never removed. The pending change is
	 * cleared whether or not it was applied.
	 */
	public void applyWidthChange() {
		//Only applies if we are in RTL Alignment mode
		if(resizeModel != null && isRTLAlignment()) {
			StringBuffer buf = new StringBuffer(resizeModel.getInitialValue());
				
			//Determine if we have to add or remove chars
			if (resizeDifference > 0) {
				//insert that many spaces at the start
				while(resizeDifference > 0) {
					buf.insert(0,' ');
					resizeDifference--;
				}
				resizeModel.setInitialValue(buf.toString());
			}
			else { //Need to Remove difference chars from string
				resizeDifference *= -1;
				int offset = 0;
				while(offset < resizeDifference && offset < buf.length() && buf.charAt(offset)==' ')
					offset++;
				resizeModel.setInitialValue(buf.substring(offset));
			}
		}
		//Make way for new change
		resizeModel = null;
		resizeDifference = 0;
	}

}
