package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorComponent;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.attrview.pairs.ClassPair;
import com.ibm.etools.webedit.editor.attrview.pairs.StylePair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ClassAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 * Base attribute-view page for the editor: adds the optional style and class pairs to the first
 * page of a folder, widens accessible labels, and gives composites a fixed column spacing.
 */
public abstract class HTMLPage extends com.ibm.etools.webedit.common.attrview.pages.HTMLPage {

	private AVSeparatedContainer styleContainer;
	private StylePair propertyPair;
	private ClassPair classPair;

	/**
	 * This constant indicates to use the style button for the page.
	 * In the <code>.options</code> file of <code>com.ibm.etools.webedit.editor</code> plugin project,
	 * specifies <code>com.ibm.etools.webedit.editor/debug/stylebuttoninpage=false</code> to hide the style button in the page.
	 * To see that the style button is in the page,
	 * delete or comment out the line.
	 */
	private static final boolean STYLE_BUTTON_IN_PAGE;
	static {
		String value = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/stylebuttoninpage");
		// Any value other than "false" (ignoring case), including an absent option, leaves the
		// style button on.
		STYLE_BUTTON_IN_PAGE = !("false".equalsIgnoreCase(value));
	}
	
	/**
	 * This constant indicates whether to use the style & class group for the page.
	 * If you see no style & class group in your page after setting this constant to true,
	 * you can show the group by specifying "com.ibm.etools.webedit.editor/debug/styleinpage=true"
	 * in the .options file of the plug-in.  
	 */
	private static final boolean STYLE_IN_PAGE;
	static {
		String value = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/styleinpage");
		// As above, only an explicit "false" turns the style and class group off; a missing option
		// keeps it on.
		STYLE_IN_PAGE = !("false".equalsIgnoreCase(value));
	}
	
	/**
	 * A constant percentage (not fraction) used in creating a compositeLong
	 */
	private static int COMPOSITE_LONG_PERCENTAGE = 80;

	/**
	 * Constructor
	 * @param text a text for this page.
	 */
	public HTMLPage(String text) {
		super(text);
	}

	protected void addPartComponent(AVPart part) {
		// String, number and color components stop forcing updates; every other part keeps its own
		// setting.
		if (part instanceof AVStringComponent || part instanceof AVNumberComponent || part instanceof AVColorComponent){
			part.setForceUpdate(false);
		}
		Label accLabel = part.getAccLabel();
		if (accLabel!=null){
			// Takes the larger of the label's natural width and its current width hint, then adds
			// the width of one "X" as padding, so the hint only grows.
			int ww0 = accLabel.computeSize(-1,-1).x;
			int ww = WidgetUtil.getWidthHint(accLabel);
			if(ww0 < ww){
				ww0 = ww;
			}
			WidgetUtil.setWidthHint(accLabel, ww0 + WidgetUtil.getTextExtent(accLabel, "X").x);
		}
		// The label width is adjusted before the base class registers the part.
		super.addPartComponent(part);
	}

	/**
	 * Returns whether to use the style button.
	 * By default, returns <code>true</code>.
	 * Override this method if it returns <code>false</code> for your page.
	 * @return whether to use the style button.
	 */
	public boolean canUseStyleButton(){
		// Even with the debug option on, WML documents get no style button.
		if(STYLE_BUTTON_IN_PAGE){
			HTMLEditDomain htmlEditDomain = SubModelContextUtil.getHTMLEditDomain(getEditorContext());
			if(htmlEditDomain instanceof WMLEditDomain && ((WMLEditDomain)htmlEditDomain).isWML()) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whether to use a style pair in a tab.
	 */
	protected boolean canUseStylePair() {
		if(STYLE_IN_PAGE == false){
			return false;
		}
		// Only the first page of an HTMLFolder carries the style group, so it appears once per
		// folder; the array is assumed to be non-empty.
		if(getFolder() instanceof HTMLFolder){
			HTMLFolderDescriptor folderDesc = ((HTMLFolder)getFolder()).getFolderDescriptor();
			HTMLPageDescriptor[] array = folderDesc.getPages();
			if(array[0] == getPageDescriptor()){
				HTMLEditDomain htmlEditDomain = SubModelContextUtil.getHTMLEditDomain(getEditorContext());
				// WML documents never show the style and class group.
				if(htmlEditDomain instanceof WMLEditDomain && ((WMLEditDomain)htmlEditDomain).isWML()) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * This creates a <code>Composite</code> under the specified parent <code>Composite</code>
	 * and sets its horizontal spacing.
	 * @param parent a parent <code>Composite</code>
	 * @param numColumns a number of columns
	 * @return a composite made by this method
	 */
	protected Composite createComposite(Composite parent, int numColumns){
		Composite ret = super.createComposite(parent, numColumns);
		// Spacing only changes when the base class returns a composite with a GridLayout.
		setHorizontalSpacing(ret);
		return ret;
	}
	
	/**
	 * Creates a <code>Composite</code> under the specified parent <code>Composite</code>
	 * and sets its horizontal spacing.
	 * @param parent a parent <code>Composite</code>
	 * @param numColumns a number of columns
	 * @param makeColumnsEqualWidth whether to make all the column equal in width
	 * @return a composite made by this method
	 */
	protected Composite createComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth){
		Composite ret = super.createComposite(parent, numColumns, makeColumnsEqualWidth);
		setHorizontalSpacing(ret);
		return ret;
	}
	/**
	 * Creates a <code>Composite</code> under the specified parent <code>Composite</code>.
	 * The created <code>Composite</code> is made of an <code>Composite</code> under the <code>Composite</code> made of a <code>FormLayout</code>.
	 * @param parent a parent <code>Composite</code>
	 * @param numColumn a number of columns
	 * @param percent a percent of the composite from its left to its right
	 * @return a composite made by this method
	 */
	protected Composite createComposite(Composite parent, int numColumn, int percent){
		FormLayout formLayout = new FormLayout();
		GridData parentLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		// The outer composite uses a FormLayout so the inner grid composite can be given a width
		// as a percentage of the parent.
		Composite parentComposite = WidgetUtil.createComposite(getWidgetFactory(), parent, SWT.NULL, formLayout, parentLayoutData);
		Composite composite = createComposite(parentComposite, numColumn);
		FormData formData = new FormData();
		formData.left = new FormAttachment(0, 0);
		// The right edge sits at percent of the outer width; 80 keeps the inner composite to the
		// left 80 percent.
		formData.right = new FormAttachment(percent, 0);
		composite.setLayoutData(formData);
		return composite;
	}
/**
 * This creates a "long" <code>Composite</code> under the specified parent <code>Composite</code>.
 * A long <code>Composite</code> is a <code>Composite</code> been filled to 80% of the specified <code>Composite</code> from the left.
 * @param parent a parent <code>Composite</code>
 * @param numColumns a number of columns
 * @return the created <code>Composite</code>
 */
	protected Composite createCompositeLong(Composite parent, int numColumns){	
		return createComposite(parent, numColumns, COMPOSITE_LONG_PERCENTAGE);
	}
	/**
	 * This creates a <code>Composite</code> under the specified parent <code>Composite</code>.
	 * A <code>Composite</code> been filled to 80% of the specified <code>Composite</code> from the left.
	 * @param parent a parent <code>Composite</code>
	 * @param numColumns a number of columns
	 * @param makeColumnsEqualWidth whether to make all the column equal in width
	 * @return the created <code>Composite</code>
	 */
	protected Composite createCompositeLong(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite ret = createCompositeLong(parent, numColumns);
		// Set after creation because the long variant builds its composite through the percent
		// overload, which takes no equal-width flag.
		WidgetUtil.setMakeColumnsEqualWidth(ret, makeColumnsEqualWidth);
		return ret;
	}
	public void dispose() {
		// The pairs are released before the base dispose and the fields cleared, so later calls
		// such as fireValueChange see null and take the plain attribute path.
		dispose(propertyPair);
		propertyPair = null;
		dispose(classPair);
		classPair = null;
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		// The class attribute needs its own command; every other value, including the style pair,
		// goes through the simple attribute command.
		if (classPair!=null && data == classPair.getData()) {
			launchCommand(new ClassAttributeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
	protected void postCreate() {
		// propertyPair and classPair are created together in preCreate, so checking classPair
		// alone covers both; tag names are copied only after create has set tagNames.
		if (classPair!=null) {
			((AttributeData)propertyPair.getData()).setTagNames(tagNames);
			((AttributeData)classPair.getData()).setTagNames(tagNames);
		} 
		super.postCreate();
	}
	protected void preCreate(Composite parent) {
		super.preCreate(parent);
		// The style group is built before the subclass's own parts, so it sits at the top of the
		// page.
		if(canUseStylePair()){
			styleContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_HP_0, true);
			Composite stylePart3 = createComposite(styleContainer.getContainer(), 2,  true);	
			propertyPair = new StylePair(this, null, "style", stylePart3, ResourceHandler._UI_HP_1);
			classPair = new ClassPair(this, null, "class", stylePart3, ResourceHandler._UI_HP_2);
			addPairComponent(propertyPair);
			addPairComponent(classPair);
		}
	}
	
	/**
	 * This sets a horizontal spacing of the specified {@link Composite}
	 * @param composite a specified {@link Composite} whose layout is {@link GridLayout}
	 */
	protected void setHorizontalSpacing(Composite composite){
		if(composite != null){
			Layout layout = composite.getLayout();
			if(layout instanceof GridLayout){
				((GridLayout)layout).horizontalSpacing = 13;
			}
		}
	}
	
	/**
	 * This sets the horizontal indentation of the specified <code>Composite</code>
	 * to a fixed indent for compound controls.
	 */
	protected void setHorizontalIndent(Composite composite) {
		// Fixed 18-pixel indent for compound controls.
		setHorizontalIndent(new Control[] {composite}, 18);
	}
	
}
