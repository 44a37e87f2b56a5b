package com.ibm.etools.sfm.flow.editpart;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.commands.ChangeStickyNoteTextCommand;
import com.ibm.etools.sfm.flow.commands.ChangeStickyNoteTitleCommand;
import com.ibm.etools.sfm.flow.manager.StickyNoteCellEditorLocator;
import com.ibm.etools.sfm.flow.manager.StickyNoteTextDirectEditManager;
import com.ibm.etools.sfm.flow.manager.StickyNoteTitleDirectEditManager;
import com.ibm.etools.sfm.flow.policies.StickyNoteComponentEditPolicy;
import com.ibm.etools.sfm.flow.policies.StickyNoteDirectEditPolicy;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;
import org.eclipse.draw2d.text.SimpleTextLayout;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The Edit Part used to render and manage a StickyNoteNode instance.
 */

public class SFMStickyNoteEditPart extends AbstractGraphicalEditPart {

    private Font boldFont;
    protected StickyNoteCellEditorLocator locator;
    protected StickyNoteTitleDirectEditManager titleManager;
    protected StickyNoteTextDirectEditManager textManager;
    protected String directEditText;  //the text currently being direct-edited
    protected AccessibleEditPart accessibleEditPart;
    
    protected static final int EDITTYPE_UNDEFINED = -1;
    protected static final int EDITTYPE_TITLE = 0;
    protected static final int EDITTYPE_TEXT = 1;

    protected int editType = EDITTYPE_UNDEFINED;

    /**
    * Inner class used to listen for changes to the StickyNoteNode model.
    */
    protected class ModelAdapter extends AdapterImpl {

        /**
         * This is invoked when the model notifies the adapter about a change.
         */
        public void notifyChanged(Notification msg) {
            // Notifications with any other feature, such as adapter removal, are ignored.
            EStructuralFeature sf = (EStructuralFeature) msg.getFeature();
            // Update the figure if the size, location, title or text changes.
            if (sf == SeqMOF.seqFlowPackage.getStickyNoteNode_Size())
                updateFigureBounds();
            else if (sf == MOF.eflowPackage.getNode_Location())
                updateFigureBounds();
            else if (sf == SeqMOF.seqFlowPackage.getStickyNoteNode_Title())
                updateFigureText();
            else if (sf == SeqMOF.seqFlowPackage.getStickyNoteNode_Text())
                updateFigureText();
        }

    }

    protected ModelAdapter modelAdapter;

    /**
     * Return the model adapter, creating it on first use.
     */
    protected ModelAdapter getModelAdapter() {
    	// A single instance is kept so that deactivate removes exactly the adapter that activate
    	// added.
    	if (modelAdapter == null)
    		modelAdapter = new ModelAdapter();
    	return modelAdapter;
    }
    
    /**
     * Overriden to install an Adapter on this edit part's model.
     */
    public void activate() {
        ((StickyNoteNode) getModel()).eAdapters().add(getModelAdapter());
        super.activate();
    }

    /**
     * Overriden to uninstall an Adapter on this edit part's model.
     */
    public void deactivate() {
        ((StickyNoteNode) getModel()).eAdapters().remove(getModelAdapter());
        // The bold font is an SWT resource built in the figure constructor, so it must be disposed
        // here. It stays null when no figure was ever created.
        if (boldFont != null) {
            boldFont.dispose();
        }
        super.deactivate();
    }

    private void updateFigureText() {
        ((StickyNoteFigure) getFigure()).setStickyNoteTitle(((StickyNoteNode) getModel()).getTitle());
        ((StickyNoteFigure) getFigure()).setStickyNoteText(((StickyNoteNode) getModel()).getText());
    }

    private void updateFigureBounds() {
        // Location and size both come from the model; the figure's current bounds give only a
        // starting rectangle that both values overwrite.
        Point location = ((StickyNoteNode) getModel()).getLocation();
        Point size = ((StickyNoteNode) getModel()).getSize();
        if (location != null && size != null) {
            // The copy keeps the figure's own rectangle from changing under it before setBounds is
            // called. Nothing changes when the model has no location or no size yet.
            Rectangle rect = getFigure().getBounds().getCopy();
            rect = rect.setLocation(location);
            rect = rect.setSize(size.x, size.y);
            getFigure().setBounds(rect);
        }
    }

    /**
     * Return the figure which is used to render this EditPart
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        return new StickyNoteFigure();
    }

    /**
     * Overriden to provide policies and handlers.
     */
    protected void createEditPolicies() {
        installEditPolicy("ComponentEditPolicy", new StickyNoteComponentEditPolicy());
        installEditPolicy("DirectEditPolicy", new StickyNoteDirectEditPolicy());
    }

    /**
     * Refresh the view.
     */
    protected void refreshVisuals() {
    	// The text is set before the bounds so that the layout run by setBounds uses the current
    	// title and text.
    	updateFigureText();
    	updateFigureBounds();
    }

    /**
     * Return a subclass of AccessibleEditPart that describes the sticky note
     * to accessibility clients.
     * @see org.eclipse.gef.editparts.AbstractEditPart#getAccessibleEditPart()
     */
    protected AccessibleEditPart getAccessibleEditPart() {
    	// Made lazily and kept, so accessibility clients always get the same object for this note.
    	if ( accessibleEditPart == null )
    		accessibleEditPart = new SFMStickyNoteAccessibleEditPart();
        return accessibleEditPart;
    }
	
	/**
	 * Handle direct edit requests...
	 */
	public void performRequest(Request req) {
		// The type is compared by reference to a string literal. This only matches requests whose
		// type is the same interned constant.
		if (req.getType() == "direct edit")
			performDirectEdit(req);
		else
			super.performRequest(req);
	}

	/**
	 * Return the text that we should define as the initial text of the direct
	 * edit cell editor. 
	 */
	public String getDirectEditText() {
		// A null model value becomes an empty string so that the cell editor always gets a value.
		return directEditText == null ? new String() : directEditText;
	}
	
	/**
	 * Return the appropriate command depending whether we are editing the title or
	 * the text portion of the sticky note ...
	 */
	public Command getDirectEditCommand(DirectEditRequest request) {
		// The result is null while editType is still EDITTYPE_UNDEFINED, meaning no direct edit
		// has been started yet.
		Command command = null;
		switch (editType) {
		case EDITTYPE_TITLE :
			command = new ChangeStickyNoteTitleCommand((StickyNoteNode) getModel(), (String) request.getCellEditor().getValue());
			break;
		case EDITTYPE_TEXT :
			command = new ChangeStickyNoteTextCommand((StickyNoteNode) getModel(), (String) request.getCellEditor().getValue());
			break;
		default :
			break;
		}
		return command;
	}

	/**
	 * Start direct editing of the title or the text portion of the sticky note.
	 */
	public void editTitle() {
		DirectEditRequest request = new DirectEditRequest();
		IFigure titleFigure = ((StickyNoteFigure) getFigure()).getTitleFigure();
		// The point is placed one pixel inside the sub-figure's top-left corner so that a
		// location-based hit test would land on it. Here the explicit type alone selects the
		// editor.
		request.setLocation(new Point(titleFigure.getBounds().x + 1, titleFigure.getBounds().y + 1));
		performDirectEdit(request, EDITTYPE_TITLE);
	}
	public void editText() {
		DirectEditRequest request = new DirectEditRequest();
		IFigure textFigure = ((StickyNoteFigure) getFigure()).getTextFigure();
		request.setLocation(new Point(textFigure.getBounds().x + 1, textFigure.getBounds().y + 1));
		performDirectEdit(request, EDITTYPE_TEXT);
	}

	/**
	 * Called when a Direct Edit request had been performed on this edit part.
	 */
	protected void performDirectEdit(Request req) {
		performDirectEdit(req, EDITTYPE_UNDEFINED);
	}
	
	/**
	 * Show the direct edit manager for the title or the text, as given by the
	 * type or, if undefined, by the location of the request.
	 */
	protected void performDirectEdit(Request req, int type) {
		// Title and text editing share one locator, which is pointed at the chosen sub-figure
		// before each show.
		if (locator == null) locator = new StickyNoteCellEditorLocator();
		IFigure titleFigure = ((StickyNoteFigure) getFigure()).getTitleFigure();
		IFigure textFigure = ((StickyNoteFigure) getFigure()).getTextFigure();
		
		if (type == EDITTYPE_TITLE) { // given explicitly by the caller...
			locator.setFigure(titleFigure);
			directEditText = ((StickyNoteNode) getModel()).getTitle();
			// editType is stored so that getDirectEditCommand, called after the edit is applied,
			// knows which feature the edited value belongs to.
			editType = EDITTYPE_TITLE;
			if (titleManager == null) {
				titleManager = new StickyNoteTitleDirectEditManager(this, locator);
			}
			titleManager.show();
		}
		else if (type == EDITTYPE_TEXT) { // given explicitly by the caller...
			locator.setFigure(textFigure);
			directEditText = ((StickyNoteNode) getModel()).getText();
			editType = EDITTYPE_TEXT;
			if (textManager == null) {
				textManager = new StickyNoteTextDirectEditManager(this, locator);
			}
			textManager.show();
		}
		else { // this was basically a "direct edit request" (mouse-click...)
			// With no explicit type the request must be a DirectEditRequest carrying a location;
			// any other request fails on this cast.
			Point pt = ((DirectEditRequest) req).getLocation();
			// The request location is in absolute coordinates, while the title figure's bounds are
			// relative. The point is converted in place before the hit test.
			getFigure().translateToRelative(pt);
			// Any point outside the title, including the margin around it, opens the text editor.
			if (titleFigure.containsPoint(pt)) {
				locator.setFigure(titleFigure);
				directEditText = ((StickyNoteNode) getModel()).getTitle();
				editType = EDITTYPE_TITLE;
				if (titleManager == null) {
					titleManager = new StickyNoteTitleDirectEditManager(this, locator);
				}
				titleManager.show();
			}
			else {
				locator.setFigure(textFigure);
				directEditText = ((StickyNoteNode) getModel()).getText();
				editType = EDITTYPE_TEXT;
				if (textManager == null) {
					textManager = new StickyNoteTextDirectEditManager(this, locator);
				}
				textManager.show();
			}
		}
	}
	
    /**
     * Exposes the title and text of the sticky note to accessibility clients.
     */
    protected class SFMStickyNoteAccessibleEditPart extends AccessibleGraphicalEditPart {
        
    	/**
    	 * Constructor...
    	 */
        protected SFMStickyNoteAccessibleEditPart() {
            super();
        }
        
        /**
         * Provide the name of the sticky note (used to identify it to the user).
         */
        public void getName(AccessibleEvent event) {
            // The name joins the note prefix, the title prefix, the title, the text prefix and the
            // text. A null title or text appears as "null".
            if(SFMStickyNoteEditPart.this.getFigure() != null)
            	event.result = new StringBuilder(String.valueOf(FlowPlugin.getString("SFMStickyNoteAccessibleEditPart.noteprefix")))
						      		.append(FlowPlugin.getString("SFMStickyNoteAccessibleEditPart.titleprefix"))
						      		.append(((StickyNoteNode)SFMStickyNoteEditPart.this.getModel()).getTitle())
						      		.append(FlowPlugin.getString("SFMStickyNoteAccessibleEditPart.textprefix"))
						      		.append(((StickyNoteNode)SFMStickyNoteEditPart.this.getModel()).getText())
						      		.toString();
        }
    }

    /**
     * This implements the view of a sticky note.
     */
    public class StickyNoteFigure extends RectangleFigure {
        /**
         * This colour is made for each figure and, unlike the bold font, is never disposed.
         */
        private final Color STICKYNOTE_BG = new Color(null, 255, 255, 170);  // yellowish background
        private final String DEFAULT_TITLE = new StringBuilder("<...").append(FlowPlugin.getString("StickyNoteFigure.DEFAULTTITLE")).append("...>").toString();
        /**
         * The trailing newlines give an empty note a few blank lines, so the text area is tall
         * enough to click.
         */
        private final String DEFAULT_TEXT = new StringBuilder("<...").append(FlowPlugin.getString("StickyNoteFigure.DEFAULTTEXT")).append("...>\n\n\n").toString();
        private Panel clientArea;
        private FlowPage titlePage;
        private TextFlow titleFlow;
        private FlowPage textPage;
        private TextFlow textFlow;

        /**
         * Constructs a StickyNoteFigure, which is a rectangle with a title and
         * a text flow inside.
         */
        public StickyNoteFigure() {
            super();
            // Create and set the font that is used for the title
            Display display = PlatformUI.getWorkbench().getDisplay();
            Font systemFont = display.getSystemFont();
            FontData fontData[] = systemFont.getFontData();
            for (FontData fd : fontData) {
                  fd.setStyle(SWT.BOLD);
            }
            // One bold font is made for each figure this edit part creates; deactivate disposes
            // only the one held here, so a second createFigure would leave the earlier font
            // undisposed.
            boldFont = new Font(display, fontData);
            // Add in some layout stuff...
            GridLayout gl = new GridLayout();
            gl.numColumns = 1;
            // A six-pixel margin on every side keeps the text away from the rectangle's border.
            gl.marginWidth = 6;
            gl.marginHeight = 6;
            clientArea = new Panel();
            GridData gd = new GridData(GridData.FILL_BOTH);
            ToolbarLayout layout = new ToolbarLayout();
            // The vertical toolbar layout stacks the title above the text, stretches both to full
            // width and leaves four pixels between them.
            layout.setStretchMinorAxis(true);
            layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
            layout.setSpacing(4);
            layout.setVertical(true);
            clientArea.setLayoutManager(layout);
            add(clientArea);
            gl.setConstraint(clientArea, gd);
            setLayoutManager(gl);
            setBackgroundColor(STICKYNOTE_BG);
            createContents();
        }
        
        /**
         * Add subfigures for representing the title and text portions of the sticky note.
         */
        private void createContents() {
            // Create title page, flow, and layout
            titlePage = new FlowPage();
            titleFlow = new TextFlow();
            titleFlow.setFont(boldFont);
            titleFlow.setLayoutManager(new SimpleTextLayout(titleFlow));
            titlePage.add(titleFlow);
            // Create text page, flow, and layout
            textPage = new FlowPage();
            textFlow = new TextFlow();
            // Soft word wrap breaks long text at word boundaries to fit the note's width; the
            // title uses a simple layout instead.
            textFlow.setLayoutManager(new ParagraphTextLayout(textFlow, ParagraphTextLayout.WORD_WRAP_SOFT));
            textPage.add(textFlow);
            // createContents runs from the figure constructor, which createFigure calls, so
            // getModel() is already set and the title and text show before the first refresh.
            StickyNoteNode node = (StickyNoteNode) getModel();
            String initialTitle = node.getTitle() == null || node.getTitle().length() == 0 ? DEFAULT_TITLE
			                    : node.getTitle();
            titleFlow.setText(initialTitle);
            String initialText = node.getText() == null || node.getText().length() == 0 ? DEFAULT_TEXT
                    : node.getText();
            textFlow.setText(initialText);
            clientArea.add(titlePage);
            clientArea.add(textPage);
        }

        /**
         * This sets the size bounds.
         */
        public void setBounds(Rectangle rect) {
            super.setBounds(rect);
            // Lay out the figure and its client area again after setBounds
            // changes the bounding rectangle.
            if (textFlow.getFont() != null) {
                layout();
                // The panel's toolbar layout is run directly as well, so the title and text pages
                // are placed inside the new bounds at once and a click can hit the right one.
                clientArea.getLayoutManager().layout(clientArea);
            }
        }

        /**
         * Return the title sub-figure
         */
        public IFigure getTitleFigure() {
        	return titlePage;
        }
        
        /**
         * This sets the sticky note title.
         */
        public void setStickyNoteTitle(String title) {
        	// An empty or null title shows the placeholder, but the model keeps its empty value.
        	String t = title == null || title.length() == 0 ? DEFAULT_TITLE : title;
            titleFlow.setText(t);
        }

        /**
         * Return the text sub-figure
         */
        public IFigure getTextFigure() {
        	return textPage;
        }
        
        /**
         * This sets the sticky note text.
         */
        public void setStickyNoteText(String text) {
            // Same rule as the title: null or empty text shows the placeholder.
            String t = text == null || text.length() == 0 ? DEFAULT_TEXT : text;
            textFlow.setText(t);
        }
    }
}
