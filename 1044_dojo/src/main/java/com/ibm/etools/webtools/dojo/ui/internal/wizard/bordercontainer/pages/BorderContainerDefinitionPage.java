/*
 * Runs a wizard page where the user picks a BorderContainer design with two radio buttons
 * (Headline or Sidebar) and which of five regions get content panes with check boxes (Left, Right,
 * Top, Bottom, Center). Each choice is stored as a "true"/"false" string property in the shared
 * data model, and a matching preview GIF is shown. The constructor fills imageMap with every
 * ordered letter key and its GIF file name. createTopLevelComposite then builds the widgets, seeds
 * the model properties and attaches the listeners, in that order. Each listener flips its property
 * and adds or removes one letter in contentPanePosition, which updatePreviewImage sorts into a
 * key, resolves to a bundle file and paints on the canvas.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class BorderContainerDefinitionPage extends DataModelWizardPage {

	private Label label;
	private Button headLine;
	private Button sideBar;
	private Button left;
	private Button right;
	private Button top;
	private Button bottom;
	private Button center;
	private Canvas canvas;
	private Image image;
	/**
	 * Keys are a design letter followed by region letters in T, L, C, R, B order, for example
	 * "HTL", plus the bare keys "H" and "S", giving 64 entries in all.
	 */
	Map<String, String> imageMap;
	/**
	 * Holds the selected letters in click order, not sorted, so after Headline, Right and then Top
	 * it reads "HRT"; adjustedPosition sorts it before any lookup.
	 */
	private String contentPanePosition;
	/**
	 * Folder relative to the plugin bundle root; getPath prefixes it to each GIF name from
	 * imageMap.
	 */
	public final String DEFAULT_ICON_PATH = "icons/etools16/bordercontainer/" ; //$NON-NLS-1$


	public BorderContainerDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);

		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(Messages.BorderContainerDefinitionPage_createNew);
		imageMap = new HashMap<String, String> ();
		contentPanePosition = ""; //$NON-NLS-1$

		// imageMap must be filled here, before createTopLevelComposite runs, because
		// createDisplayForm calls updatePreviewImage at once and looks up a key.
		initialize(imageMap);
		
	}
	/**
	 * Initializes the design images
	 * @param imageMap
	 */
	private void initialize(Map<String, String> imageMap) {
		// The order of positions must match positionsAsString, because createDifferentCombinations
		// compares indexes in that string to array indexes.
		String[] positions = {"T","L","C", "R", "B"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		String[] designs = {"H", "S"}; //$NON-NLS-1$ //$NON-NLS-2$
		String positionsAsString = "TLCRB"; //$NON-NLS-1$
		List<String> positionCombinations = new ArrayList<String> ();
		
		createDifferentCombinations(positionCombinations, positions, positionsAsString);
		// Each of the 31 region combinations is stored for both designs, so "H" plus "TL" gives
		// key "HTL" mapped to "BorderContainer_H_TL.gif".
		for(String design : designs) {
			for(String positionCombination : positionCombinations) {
				imageMap.put(design.concat(positionCombination), "BorderContainer_".concat(design.concat("_").concat(positionCombination)).concat(".gif")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		// These bare design keys cover the case where no region check box is ticked.
		imageMap.put("H", "BorderContainer_H.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageMap.put("S", "BorderContainer_S.gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * Creates the different combinations of content pane positions
	 * T, L, C, R, B for single positions
	 * TL, TC, TR, TB, LC, LR, LB, CR, CB, RB for 2 combinations
	 * TLC, TLR, TLB, TCR, TCB, TRB, LCR, LCB, LRB, CRB for 3 combinations
	 * TLCR, TLCB, TLRB, TCRB, LCRB for 4 combinations
	 * TLCRB for 5 combinations
	 * @param positionCombinations
	 * The different combinations of content pane positions to be returned
	 * @param positions
	 *  The possible positions of the content pane
	 * @param positionsAsString 
	 * The possible positions as a String
	 */
	private void createDifferentCombinations(List<String> positionCombinations, String[] positions, String positionsAsString) {
		// temp is a snapshot, so the loops below can read the entries built so far while appending
		// new ones to positionCombinations without iterating a list that is being changed.
		List<String> temp = new ArrayList<String> ();

		// Adds each single letter followed by its pairs with later letters: T, TL, TC, TR, TB, L,
		// LC and so on, for 15 entries.
		for(int i = 0; i < positions.length; i++) {
			positionCombinations.add(positions[i]);
			for ( int j = i + 1; j < positions.length; j++) {
				positionCombinations.add(positions[i] + positions[j]);
			}
		}
		temp.clear();
		temp.addAll(positionCombinations);
		// Builds triples by putting positions[i] in front of each pair whose first letter sits
		// later in positionsAsString. For example, i=0 with "LC" gives "TLC" and i=2 with "RB"
		// gives "CRB", for 10 triples, all in T, L, C, R, B order.
		for(int i = 0; i < positions.length; i++) {
			for(String positionCombination : temp) {
				if ((positionsAsString.indexOf(positionCombination.charAt(0)) > i) && positionCombination.length() == 2)
					positionCombinations.add(positions[i] + positionCombination);
			}
		}
		temp.clear();
		temp.addAll(positionCombinations);
		// Builds quadruples the same way from the triples: i=0 gives TLCR, TLCB, TLRB and TCRB,
		// and i=1 with "CRB" gives "LCRB", for 5 entries.
		for(int i = 0; i < positions.length; i++) {
			for(String positionCombination : temp) {
				if ((positionsAsString.indexOf(positionCombination.charAt(0)) > i) && positionCombination.length() == 3)
					positionCombinations.add(positions[i] + positionCombination);
			}
		}
		// Adds the full set last, bringing the total to 15 + 10 + 5 + 1 = 31, which is every
		// non-empty subset of the five letters.
		positionCombinations.add(positionsAsString);
		temp.clear();
	}
	@Override
	protected String[] getValidationPropertyNames() {
		// The empty array lists no model properties for the page to validate.
		return new String[0];
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		area.setLayout(layout);
		GridData areaData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		area.setLayoutData(areaData);

		// Order matters here. initializeModelProperty must run before any selection event, because
		// every listener calls compareToIgnoreCase on the property value it reads back.
		createDisplayForm(area);
		initializeModelProperty();
		addListners();
		return area;
	}

	/**
	 * These starting values match the widgets: all check boxes are unticked and the Headline radio
	 * is selected, which lets each listener's toggle stay in step with its widget.
	 */
	private void initializeModelProperty() {
		model.setProperty("BorderContainerWizardProperties.command.left", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.right", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.top", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.bottom", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.center", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.headline", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("BorderContainerWizardProperties.command.sidebar", "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	private void createDisplayForm(Composite parent)
	{
		Composite topComposite = new Composite(parent, SWT.BORDER);
		GridLayout topCompositeLayout = new GridLayout();
		// The cells used in this row span 3 + 8 + 3 + 8 + 3 = 25 columns. The column count is
		// raised from 28 to 34 when running on Windows.
		topCompositeLayout.numColumns = 28;
		if(Platform.getOS().equalsIgnoreCase(Platform.OS_WIN32)){
			topCompositeLayout.numColumns = 34;
		}
		topComposite.setLayout(topCompositeLayout);
		GridData topCompositeData = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		topComposite.setLayoutData(topCompositeData);

		label = new Label(topComposite, SWT.NONE);
		label.setText("Design:"); //$NON-NLS-1$

		// This invisible label only fills 8 grid columns as a spacer between the radio buttons.
		Label space = new Label(topComposite, SWT.NONE);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 8;
		space.setLayoutData(gd);
		space.setVisible(false);

		headLine = new Button(topComposite, SWT.RADIO);
		headLine.setText("Headline"); //$NON-NLS-1$

		space = new Label(topComposite, SWT.NONE);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 8;
		space.setLayoutData(gd);
		space.setVisible(false);

		sideBar = new Button(topComposite, SWT.RADIO);
		sideBar.setText("Sidebar"); //$NON-NLS-1$

		// Each of the three visible controls spans 3 columns.
		GridData gd1 = new GridData();
		gd1.horizontalSpan = 3;
		label.setLayoutData(gd1);

		gd1 = new GridData();
		gd1.horizontalSpan = 3;
		headLine.setLayoutData(gd1);

		gd1 = new GridData();
		gd1.horizontalSpan = 3;
		sideBar.setLayoutData(gd1);

		// A second row, placed below the design row, holds the region check boxes and the preview
		// canvas side by side.
		Composite childComposite = new Composite (parent,SWT.NONE);
		GridLayout childCompositeLayout = new GridLayout();
		childCompositeLayout.numColumns = 7;
		childCompositeLayout.marginWidth = 0;
		childCompositeLayout.marginRight = 0;
		childComposite.setLayout(childCompositeLayout);


		// The bordered column of check boxes, with size hints of 80 by 160 pixels, spans two grid
		// rows next to the canvas.
		Composite childrenGroup = new Composite(childComposite, SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		childrenGroup.setLayout(layout);
		GridData childrenGroupData = new GridData(SWT.BEGINNING , SWT.FILL, true , true);
		childrenGroupData.widthHint = 80;
		childrenGroupData.heightHint = 160;
		childrenGroupData.verticalSpan = 2;
		childrenGroupData.horizontalSpan = 1;
		childrenGroup.setLayoutData(childrenGroupData);

		left = new Button(childrenGroup,SWT.CHECK);
		left.setText("Left"); //$NON-NLS-1$
		right = new Button(childrenGroup, SWT.CHECK);
		right.setText("Right"); //$NON-NLS-1$
		top = new Button(childrenGroup, SWT.CHECK);
		top.setText("Top"); //$NON-NLS-1$
		bottom = new Button(childrenGroup, SWT.CHECK);
		bottom.setText("Bottom"); //$NON-NLS-1$
		center = new Button(childrenGroup, SWT.CHECK);
		center.setText("Center"); //$NON-NLS-1$

		left.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		right.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		top.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		bottom.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		center.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		// The white canvas spans 2 columns and 2 rows, with size hints of 210 by 100 pixels.
		canvas = new Canvas(childComposite, SWT.BORDER);
		canvas.setBackground(ColorConstants.white);

		GridData canvasLayoutData = new GridData(GridData.FILL, GridData.FILL,true,false);

		canvasLayoutData.widthHint = 210;
		canvasLayoutData.heightHint = 100;
		canvasLayoutData.horizontalSpan = 2;
		canvasLayoutData.verticalSpan = 2;
		canvas.setLayoutData(canvasLayoutData);

		headLine.setEnabled(true);
		sideBar.setEnabled(true);

		// Starts in the Headline design, so contentPanePosition becomes "H", matching the
		// "headline" property set to "true".
		headLine.setSelection(true);
		contentPanePosition = contentPanePosition + "H"; //$NON-NLS-1$

		canvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent pe) {
				// Nothing is drawn until updatePreviewImage has loaded an image; it is drawn with
				// a 5 pixel inset.
				if(image != null)
					pe.gc.drawImage(image, 5,5);
			}
		});

		// With contentPanePosition "H", this loads BorderContainer_H.gif as the first preview.
		updatePreviewImage();
	}

	private String getPath(String path) {
		// FileLocator.find resolves the icon inside the plugin bundle, and toFileURL turns it into
		// a file-system URL so that its path can be given to the SWT Image constructor.
		URL url = FileLocator.find(DojoUiPlugin.getDefault().getBundle(), new Path(DEFAULT_ICON_PATH.concat(path)), null);
		try {
			url = FileLocator.toFileURL(url);
			return new Path(url.getPath()).toString();
		} catch (IOException e) {
			// On IOException the trace is printed and null is returned.
			e.printStackTrace();
		}
		return null;
	}
	private void updatePreviewImage() {
		String position = contentPanePosition;
		// When the string is empty or holds no design letter, the previous image stays on the
		// canvas unchanged.
		if(!position.isEmpty()) {
			if(position.contains("S") || position.contains("H")) { //$NON-NLS-1$ //$NON-NLS-2$
				if(image != null) {
					// The old image is disposed before being replaced, to release its operating
					// system resource.
					image.dispose();
				}
				// Example: "HRT" is sorted to "HTR", which maps to "BorderContainer_H_TR.gif".
				image = new Image(canvas.getDisplay(), getPath(imageMap.get(adjustedPosition(position))));
				canvas.redraw();
			}
		}
	}
	/**
	 * Adjusted the positions as a single sting of positions in order
	 * @param positiontoAdjust
	 * Adjusted position value
	 * @return
	 * Adjusted position string in positional order
	 */
	private String adjustedPosition(String positiontoAdjust) {
		// The letters are appended in the order H, S, T, L, C, R, B, each at most once, so "SBL"
		// becomes "SLB". This matches how initialize built the keys.
		String[] positionsArray = {"H","S","T","L","C","R","B"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		StringBuffer adjustedPosition = new StringBuffer();
		for(String position:positionsArray) {
			if(positiontoAdjust.contains(position))
				adjustedPosition.append(position);
		}
		return adjustedPosition.toString();
	}
	/**
	 * Add listeners to the widgets
	 */
	private void addListners() {
		
		// Every listener follows the same pattern: it flips its model property between "true" and
		// "false" and adds or removes its letter, so the property and the letter change together
		// on each event.
		left.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.left"); //$NON-NLS-1$
			// A comparison result of 0 means the stored value equals "true", ignoring case.
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.left", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				// replace removes the letter wherever it sits in the click-ordered string.
				contentPanePosition = contentPanePosition.replace("L", ""); //$NON-NLS-1$ //$NON-NLS-2$

			}else{
				model.setProperty("BorderContainerWizardProperties.command.left", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "L"; //$NON-NLS-1$
			}
			updatePreviewImage();
		}
		
		// Default selection, such as pressing Enter, does nothing on any of these widgets.
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// Same toggle as Left, using the "right" property and the letter R.
		right.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.right"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.right", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition.replace("R", ""); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				model.setProperty("BorderContainerWizardProperties.command.right", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "R"; //$NON-NLS-1$
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Same toggle as Left, using the "top" property and the letter T.
		top.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.top"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.top", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition.replace("T", ""); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				model.setProperty("BorderContainerWizardProperties.command.top", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "T"; //$NON-NLS-1$
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Same toggle as Left, using the "bottom" property and the letter B.
		bottom.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.bottom"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.bottom", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition.replace("B", ""); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				model.setProperty("BorderContainerWizardProperties.command.bottom", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "B"; //$NON-NLS-1$
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Same toggle as Left, using the "center" property and the letter C.
		center.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.center"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.center", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition.replace("C", ""); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				model.setProperty("BorderContainerWizardProperties.command.center", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "C"; //$NON-NLS-1$
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// The "headline" property is flipped on every selection event the radio button receives.
		headLine.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.headline"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.headline", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			}else {
				model.setProperty("BorderContainerWizardProperties.command.headline", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// If H is absent, S is removed and H appended, so the string never holds both design
			// letters; if H is already present, it is removed.
			if(!contentPanePosition.contains("H")) { //$NON-NLS-1$
				contentPanePosition = contentPanePosition.replace("S", ""); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "H"; //$NON-NLS-1$
			}else {
				contentPanePosition = contentPanePosition.replace("H", ""); //$NON-NLS-1$ //$NON-NLS-2$
				
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// Mirrors the Headline listener with the "sidebar" property and the letter S.
		sideBar.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
			String prop = (String)model.getProperty("BorderContainerWizardProperties.command.sidebar"); //$NON-NLS-1$
			if(prop.compareToIgnoreCase("true")==0){ //$NON-NLS-1$
				model.setProperty("BorderContainerWizardProperties.command.sidebar", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				model.setProperty("BorderContainerWizardProperties.command.sidebar", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// If S is absent, H is removed and S appended, for example "HL" becomes "LS"; if S is
			// present, it is removed.
			if(!contentPanePosition.contains("S")) {  //$NON-NLS-1$
				contentPanePosition = contentPanePosition.replace("H", ""); //$NON-NLS-1$ //$NON-NLS-2$
				contentPanePosition = contentPanePosition + "S"; //$NON-NLS-1$
			}else {
				contentPanePosition = contentPanePosition.replace("S", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			updatePreviewImage();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

}
