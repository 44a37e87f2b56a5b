/*
 * Builds the two-column display page of the attribute view for the graphDraw tag: y-axis settings
 * on the left and the x-axis title on the right. Each pair binds one control to one tag attribute.
 * Changes pass through the inherited ODCPage handling, because no change handler is overridden
 * here. Both title text fields get an accessibility name in addition to their visible label.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ODCGraphDrawDisplayPage extends ODCPage {
	
	private String[] fTagNames;
	private Composite fContainer;
	private StringPair fYTitlePair;
	private DropDownPair fNumOfTickMarksPair;
	private TrueFalsePair fDisplayYValuesPair;
	private TrueFalsePair fDisplaySecondYPair;
	private StringPair fXTitlePair;
    
	/**
	 * Parallel to TICK_MARKS_VALUES: the first entry shows a localized label but stores "auto",
	 * and each other entry shows and stores the same number.
	 */
	private static final String[] TICK_MARKS_DISPLAY = {Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_0, "10", "15", "20", "25", "30"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	private static final String[] TICK_MARKS_VALUES  = {"auto", "10", "15", "20", "25", "30"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	public ODCGraphDrawDisplayPage() {
		super();
	}

	protected void create() {

		// Every pair on this page targets this single tag name, so it is set before the columns
		// are built.
		fTagNames = new String[] {ODC_PREFIX + "graphDraw"}; //$NON-NLS-1$
		
		/*
         *    ---------------------------
		 *   |          |                |
		 *   |  Column  |    Column      |
		 *   |    1     |      2         |
		 *   |          |                |
		 *   ---------------------------
		 */
		int numberOfColumns = 2;
		fContainer = createPageContainer(numberOfColumns);
		
		// Create areas for each container page.
		Composite leftColumn = createAreaComposite(fContainer, 7);
		Composite rightColumn = createAreaComposite(fContainer, 7);
		
		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		
		/*
         *                    -----------------------------------------------
         *y-axis.............separator line.............................................
		 *				   -----------------------------------------------	
         *      Title:      |                                               |
         *	   -----------------------------------------------
         *Number of tick marks:......                                               |
         *	   -----------------------------------------------	
         *				  |	(drop down)												  |	
		 *	   			  -----------------------------------------------
		 *					  -	(check box)Display y-values                         -		
         *	  			  -----------------------------------------------
		 *					  -	(check box)Split y-axis                              -							
		 */
		
		// Title
		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_1);	
		fYTitlePair = new StringPair(this, fTagNames, "yaxisTitle", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_2); //$NON-NLS-1$
		Text text = ((AVStringPart)fYTitlePair.getPart()).getTextControl();
		// When assistive technology asks the y-axis title text field for its name, this listener
		// supplies a dedicated message instead.
		text.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                 e.result = Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_8;
            }
        });
		// Number of tick marks
		fNumOfTickMarksPair = new DropDownPair(this, fTagNames, "yaxisDivisions", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_3, TICK_MARKS_VALUES, TICK_MARKS_DISPLAY, false); //$NON-NLS-1$		
		// Display y-values
		fDisplayYValuesPair = new TrueFalsePair(this, fTagNames, "showLabel", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_4); //$NON-NLS-1$
		// Split y-axis
		fDisplaySecondYPair = new TrueFalsePair(this, fTagNames, "splitYAxis", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_5); //$NON-NLS-1$
		// Indents these four controls by 10 pixels under the y-axis heading; for the check boxes,
		// the button controls themselves are indented rather than their containers.
		setHorizontalIndent(new Control[]{fYTitlePair.getPart().getContainer(), fNumOfTickMarksPair.getPart().getContainer(), ((AVCheckButtonPart)fDisplayYValuesPair.getPart()).getButtonControl(), ((AVCheckButtonPart)fDisplaySecondYPair.getPart()).getButtonControl()}, 10);
		
		// Add components
		resetPairContainer(fYTitlePair, 1, 3);
		resetPairContainer(fNumOfTickMarksPair, 1, 3);
		resetPairContainer(fDisplayYValuesPair, 0, 0);
		resetPairContainer(fDisplaySecondYPair, 0, 0);
		
		addPairComponent(fYTitlePair);
		addPairComponent(fNumOfTickMarksPair);
		addPairComponent(fDisplayYValuesPair);
		addPairComponent(fDisplaySecondYPair);
	}
		
	protected void createRightColumn(Composite parent) {

		/*
        *                    -----------------------------------------------
        *x-axis.............separator line.............................................
		*				   -----------------------------------------------
		*      Title:		  -	                                            -
		*	   -----------------------------------------------
		*/
		
		// Title
		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_6);
		
		fXTitlePair = new StringPair(this, fTagNames, "xaxisTitle", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_7); //$NON-NLS-1$
		Text text = ((AVStringPart)fXTitlePair.getPart()).getTextControl();
		// Gives the x-axis title text field its own accessible name, as is done for the y-axis
		// title.
		text.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                 e.result = Messages._UI_ODC_TOOLS_ODCGraphDrawDisplayPage_9;
            }
        });
		// Applies the same 10-pixel indent as the y-axis group, so both columns line up under
		// their headings.
		setHorizontalIndent(new Control[]{fXTitlePair.getPart().getContainer()}, 10);
		resetPairContainer(fXTitlePair, 1, 3);
		
		addPairComponent(fXTitlePair);
	}
	
	/**
	 * Returns the help context id
	 */
	public String getHelpId() {
		// Same help topic key as the basics page, so both graphDraw pages open the same help.
		return "graphDraw"; //$NON-NLS-1$
	}
}
