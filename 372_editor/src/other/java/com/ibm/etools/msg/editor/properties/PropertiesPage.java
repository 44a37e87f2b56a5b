package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ByteFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.DoubleFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.FloatFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.LongFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ShortFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;

public abstract class PropertiesPage {

	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";

	protected Composite fPropertiesComposite;

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
					PropertiesPage.class, "WBIMessageModel");

	// If true, the page is being in the process of building its controls
	private boolean fBuildingControl = false;
	// Flag to indicate if the page is currently being validated.
	private boolean fValidatingPage = false;
	// Container to the page controls
	public ScrolledComposite fScrolledComposite;

	private boolean fValidPage = true;
	private DomainModel fDomainModel;
	private Control body;

	// List of field editors
	private List fFieldEditors;
	// List of children
	private List fChildren;
	private PropertiesPage fParent;
	// Title of this PropertiesPage
	private String fTitle = null;
	// Icon assigned to this page
	protected Image fImage = null;

	protected PropertiesPageLayoutManagerHelper fGroupHelper;
	
	// properties editor
	protected PropertiesEditor fPropertiesEditor = null;

	private Control fMainControl;
	private boolean fEnabled = true;

	private String fErrorMessage = null;
	private String fWarningMessage = null;
	protected MSGEditorPlugin fErrorHandle = MSGEditorPlugin.getPlugin();
	protected MRSimpleTypeMapper fMRSimpleTypeMapper = MRSimpleTypeMapper.getInstance();
	protected String fHelpContextID;

	protected XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	protected XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	protected MSGCoreModelPackage fMSGCoreModelPackage = EMFUtil.getMSGCoreModelPackage();
	protected MSGCoreModelFactory fMSGCoreModelFactory = EMFUtil.getMSGCoreModelFactory();
	protected MSGModelPackage fMSGModelPackage = EMFUtil.getMSGModelPackage();
	protected MSGModelFactory fMSGModelFactory = EMFUtil.getMSGModelFactory();
	protected TypeDescriptorPackage fTypeDescriptorPackage = EMFUtil.getTypeDescriptorPackage();
	protected TypeDescriptorFactory fTypeDescriptorFactory = EMFUtil.getTypeDescriptorFactory();

	/**
	 * Default page constructor. A page's title is required to show in the properties outline.
	 * 
	 * @param DomainModel
	 * @param String
	 *        the title
	 */
	public PropertiesPage(DomainModel domainModel, final String title) {
		fFieldEditors = new ArrayList();
		fTitle = title;
		fDomainModel = domainModel;
	}

	/**
	 * Create properties page without a title.
	 * 
	 * @param DomainModel
	 */
	public PropertiesPage(DomainModel domainModel) {
		fFieldEditors = new ArrayList();
		fDomainModel = domainModel;
	}

	public void addAddActions(IMenuManager menuManager) {
		return;
	}

	public void addRenameAction(IMenuManager menuManager) {
		return;
	}

	/**
	 * Returns a string representation of properties page's path in the properties outline. It works by building a unique path from the page to it's root parents. A page's title is required to show in the
	 * properties outline.
	 * 
	 * @return String containing the page's title
	 */
	public String getPropertiesPagePath() {
		// Titles are joined from the root down with ':', for example a child "Type" under root
		// "Schema" gives "Schema:Type". A null title appears as "null".
		String result = getTitle();
		PropertiesPage parentPage = getParent();
		while (parentPage != null) {
			result = parentPage.getTitle() + ":" + result; //$NON-NLS-1$
			parentPage = parentPage.getParent();
		}
		return result;
	}

	public String getTitle() {
		return fTitle;
	}

	/**
	 * This method should be overriden to allow page to turn off/on use of group label fillers. By default the useGroupFillers returns true.
	 * 
	 * @return true - if an implementing page whishes to use group filler labels.
	 */
	public boolean useGroupFillers() {
		return true;
	}

	/**
	 * Changes the title to parameter and updates the properties title area.
	 * 
	 * @param String
	 *        title to set for this page
	 */
	public void setTitle(String title) {
		fTitle = title;
		// let the editor update title
		if (getPropertiesEditor() != null) {
			getPropertiesEditor().updateMessage();
		}

	}

	public Image getImage() {
		return fImage;
	}

	/**
	 * Set the image to display next to the page title displayed in the outline
	 */
	public void setImage(Image image) {
		fImage = image;
	}

	/**
	 * Returns the SWT control for this page
	 */
	public Control getControl() {
		return fMainControl;
	}

	/**
	 * Set the SWT control for this page
	 */
	protected void setControl(Control newControl) {
		fMainControl = newControl;
	}

	/**
	 * Disposes of the SWT control and all controls that make up the page.
	 */
	public void dispose() {
		// The control is disposed only if it exists and is not already disposed, so calling
		// dispose() twice or before the page is built does not fail.
		getControl();
		if (getControl() != null && !getControl().isDisposed()) {
			getControl().dispose();
		}
		// Field editors are reset but not removed here; they are disposed and removed only when
		// the page is rebuilt by createControl().
		resetFieldEditors();
	}

	/**
	 * Disposes of all field editors used on this page
	 */
	private void disposeFieldEditors() {
		for (Iterator iter = getFieldEditors().iterator(); iter.hasNext();) {
			((BaseFieldEditor) iter.next()).dispose();
		}
		getFieldEditors().clear();
	}

	/**
	 * Apply changes on properties page to their respective model elements. This methods will call <code>updateModel(PropertiesCommand)</code> to process any changes to the model found on the properties
	 * page.
	 */
	public final void applyPropertyChanges() {
		// Changes are applied only once the page has finished building its controls, holds no
		// error message and has at least one field editor flagged as modified; otherwise the call
		// does nothing.
		if (!fBuildingControl && isValidPage() && isDirty()) {
			BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
				public void run() {
					try {
						PropertiesCommand propCommand = getDomainModel().getCommandFactory().createPropertiesCmd();
						// Subclasses append their model changes to the command here, so it must
						// run before the modification flags are reset on the next line.
						updateModel(propCommand); // notify page changes are being applied
						// Flags are cleared before the command runs, so a failed or unexecutable
						// command still leaves the page reported as clean by isDirty().
						resetFieldEditors();
						if (propCommand.canExecute()) {
							getDomainModel().getCommandStack().execute(propCommand);
						}
						else if (!propCommand.allCommandsAreUnexecutableCommands()) {
							String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title");
							CoreModelUtilitiesPlugin.getPlugin().postError(113, title, null, null, null);
							tc.error("applyPropertyChanges(), Properties could not be updated"); //$NON-NLS-1$ 
						}

						// The title area is refreshed whether or not the command ran, and
						// modelUpdated() is always reached unless an exception is thrown earlier.
						getPropertiesEditor().refreshTitleMessageArea();
						getPropertiesEditor().updateTitle();
						modelUpdated();
					}
					catch (Exception exe) {
						String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title");
						CoreModelUtilitiesPlugin.getPlugin().postError(113, title, null, null, null);
						tc.error("applyPropertyChanges(), Properties could not be updated.", new Object[] { exe }); //$NON-NLS-1$
					}
				}

			});
		}
	}

	/**
	 * Updates the model elements directly from the PropertiesPage UI Indicates to the page that a change is about to be made to the model. The page's implementation of this method should update
	 * directly the model.
	 * 
	 * @param PropertiesCommand
	 */
	protected void updateModel(PropertiesCommand command) {
		return;
	}

	/**
	 * Properties have successfully been applied to the model.
	 */
	protected void modelUpdated() {
		//by default, do nothing.
	}

	/**
	 * Returns the DomainModel
	 * 
	 * @return DomainModel
	 */
	public DomainModel getDomainModel() {
		return fDomainModel;
	}

	public EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	/**
	 * Adds the pages found in the provided list as children of the current page.
	 * 
	 * @param List -
	 *        of pages
	 */
	public void addChildren(List childrenList) {
		// add the provided pages as our children
		Iterator iter = childrenList.iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			if (object instanceof PropertiesPage) {
				addChild((PropertiesPage) object);
			}
		}
	}

	/**
	 * Adds the parameter page to it's chldren list and sets the page's parent to this
	 * 
	 * @param PropertiesPage
	 */
	public void addChild(PropertiesPage propertiesPage) {
		// The children list is created on first use, so pages without children hold no list.
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		fChildren.add(propertiesPage);
		propertiesPage.setParent(this);
	}

	/**
	 * Adds the parameter page to it's children list at a given index position and sets the page's parent to this
	 * 
	 * @param PropertiesPage
	 */
	public void addChild(PropertiesPage propertiesPage, int index) {
		// When there are no children yet the index is ignored and the page becomes the first
		// child.
		if (fChildren == null) {
			addChild(propertiesPage);
			propertiesPage.setParent(this);
		}
		else {
			try {
				fChildren.add(index, propertiesPage);
				propertiesPage.setParent(this);
			} catch (IndexOutOfBoundsException e) {
				addChild(propertiesPage);
				propertiesPage.setParent(this);
			}
		}
	}

	/**
	 * Gets the list of children pages.
	 * 
	 * @return List
	 */
	public final List getChildren() {
		// Lazy load children
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		return fChildren;
	}

	/**
	 * Gets the parent page
	 * 
	 * @return PropertiesPage
	 */
	public final PropertiesPage getParent() {
		return fParent;
	}

	/**
	 * Sets the parent page
	 * 
	 * @param PropertiesPage
	 */
	public void setParent(PropertiesPage propertiesPage) {
		fParent = propertiesPage;
	}
	
	
	/**
	 * Before createControl() has run there is no content composite, and the size is reported as 0
	 * by 0.
	 */
	public final Point computeSize() {
		if(fPropertiesComposite != null) {
			return fPropertiesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT,true);		
		}else {
			return new Point(0,0);
		}
	}

	/**
	 * Creates the controls that will make up this properties page. This occurs when the page is first displayed. Properties page to override this method and provide instances of their properties editors
	 * controls and widgets.
	 * 
	 * @param parent -
	 *        composite to hold the page's properties editor controls
	 */
	protected abstract void createContents(Composite parent);

	/**
	 * Creates the contents of the properties page.
	 */
	public final void createControl(Composite parent) {
		// While this flag is set, applyPropertyChanges() does nothing, so widget events raised
		// during construction cannot push half-built values into the model.
		fBuildingControl = true;
		// getWidgetFactory() goes through the properties editor, so setPropertiesEditor() must
		// have been called before the page is built.
		fGroupHelper = new PropertiesPageLayoutManagerHelper(getWidgetFactory());

		// Call this so that implementing pages can initialize their properties page
		initPropertiesPage();
		// Field editors from an earlier build are disposed and removed here, so rebuilding the
		// page does not leave stale editors in the list used by isDirty() and validation.
		disposeFieldEditors();

		// Create a scrolled composite
		fScrolledComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		fScrolledComposite.setExpandHorizontal(true);
		fScrolledComposite.setExpandVertical(true);
		fScrolledComposite.setAlwaysShowScrollBars(false);
		ScrollBar hbar = fScrolledComposite.getHorizontalBar();
		if (hbar != null) {
			hbar.setIncrement(10);
			hbar.setPageIncrement(40);
		}
		ScrollBar vbar = fScrolledComposite.getVerticalBar();
		if (vbar != null) {
			vbar.setIncrement(10);
			vbar.setPageIncrement(40);
		}

		GridData data = new GridData(GridData.FILL_BOTH);
		fScrolledComposite.setLayoutData(data);

		// create a composite to hold the page's controls
		fPropertiesComposite = getWidgetFactory().createComposite(fScrolledComposite);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		fPropertiesComposite.setLayout(layout);
		// The content composite must be set on the scrolled composite before
		// layoutPropertiesComposite() uses its size as the scrolling minimum.
		fScrolledComposite.setContent(fPropertiesComposite);
		setControl(fScrolledComposite);
		// Setup the page's controls
		createContents(fPropertiesComposite);
		fPropertiesComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// A fresh BaseFieldEditor, rather than a real one, tells subclasses to initialise all
		// their widgets instead of reacting to a single change.
		updatePropertiesPageWidgets(new BaseFieldEditor());

		// Initial validation may set an error or warning message; if it throws, any partly set
		// message is cleared so the page opens without a stale message.
		try {
			validatePropertiesPage();
		} catch (Exception e) {
			clearMessage();
		}
		// Fillers are added after validation and before layout, because the layout computes sizes
		// that include the hidden filler labels.
		if (useGroupFillers()) {
			fGroupHelper.setGroupFillers(fPropertiesComposite);
		}
		layoutPropertiesComposite();
		// Setting up widgets and validating may mark editors as modified; resetting here means a
		// newly built page starts clean.
		resetFieldEditors();
		fBuildingControl = false;
		WorkbenchHelp.setHelp(parent, getHelpContextID());
		// Disabling happens last so it covers every control created by the subclass.
		if (!isEnabled()) {
			disablePage();
		}
	}

	/**
	 * Set the context's help string ID
	 * 
	 * @param helpContextID
	 */
	public void setHelpContextID(String helpContextID) {
		// Null is stored as an empty string, so getHelpContextID() never returns null.
		fHelpContextID = (helpContextID != null ? helpContextID : "");
	}

	/**
	 * Get the context's help string ID
	 * 
	 * @return the help context ID, or an empty string if none is set
	 */
	public String getHelpContextID() {
		return (fHelpContextID != null ? fHelpContextID : "");
	}

	/**
	 * Implementers of the PropertiesPage should override this method to implement initializing of variables required to used by the page.
	 */
	protected void initPropertiesPage() {
		return;
	}
			
	
	/**
	 * Laysout the properties editor controls that make up this page on it's compsite.
	 */
	protected void layoutPropertiesComposite() {
		// Layout is skipped once either composite is disposed, so it is safe to call after the
		// page has been closed.
		if( !fPropertiesComposite.isDisposed() && 
			!fScrolledComposite.isDisposed() ){
			// The preferred size of the content becomes the minimum size of the scrolled area, so
			// scroll bars appear only when the view is smaller than the content.
			Point pSize = fPropertiesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			fPropertiesComposite.setSize(pSize);
			fScrolledComposite.setMinHeight(pSize.y);
			fScrolledComposite.setMinWidth(pSize.x);
			fPropertiesComposite.layout(true);
		}
	}

	/**
	 * @return PropertiesEditor
	 */
	public final PropertiesEditor getPropertiesEditor() {
		return fPropertiesEditor;
	}

	/**
	 * Get the widget factory used for properties pages to create and manage controls
	 */
	public EditorWidgetFactory getWidgetFactory() {
		return getPropertiesEditor().getWidgetFactory();
	}

	public boolean isValidPage() {
		return fValidPage;
	}

	public void setPropertiesEditor(PropertiesEditor propertiesWindow) {
		fPropertiesEditor = propertiesWindow;
	}

	/**
	 * Clears the properties page message, if one is set.
	 */
	public void clearMessage() {
		setErrorMessage(null);
		setWarningMessage(null);
		if (getPropertiesEditor() != null)
			getPropertiesEditor().updateMessage();
	}

	/**
	 * Disables the properties page.
	 */
	private void disablePage() {
		fScrolledComposite.setEnabled(false);
	}

	/**
	 * Sets the enablement flag of the page. Used to turn on/off page's controls.
	 * 
	 * @param boolean
	 */
	public void setEnabled(boolean enable) {
		fEnabled = enable;
	}

	/**
	 * Returns the enablement.
	 * 
	 * @return boolean
	 */
	public boolean isEnabled() {
		return fEnabled;
	}

	/**
	 * Sets the current page's error message.
	 * 
	 * @param String
	 *        -> error message to set
	 */
	public void setErrorMessage(String errorMsg) {
		// Any non-null error marks the page invalid, which blocks applyPropertyChanges(); clearing
		// with null makes it valid again. An error always replaces the current warning.
		if (errorMsg != null) {
			fValidPage = false;
		}
		else {
			fValidPage = true;
		}
		fErrorMessage = errorMsg;
		fWarningMessage = null;

		// let the editor update title
		if (getPropertiesEditor() != null)
			getPropertiesEditor().updateMessage();
	}

	/**
	 * Sets the current page's warning message.
	 * 
	 * @param String
	 *        -> warning messageg to set
	 */
	public void setWarningMessage(String warningMsg) {
		// only display warning if there is no error
		if (isValidPage()) {
			// A warning is ignored while an error is shown; when shown, it replaces any previous
			// message and leaves the page valid.
			fValidPage = true;
			fWarningMessage = warningMsg;
			fErrorMessage = null;
			// let the editor update title
			if (getPropertiesEditor() != null)
				getPropertiesEditor().updateMessage();
		}
	}

	/**
	 * Returns the current error message
	 */
	public String getErrorMessage() {
		return fErrorMessage;
	}

	public String getWarningMessage() {
		return fWarningMessage;
	}

	/**
	 * Returns a flag indicating whether or not the page's contents have been modified since it was last applied.
	 * 
	 * @return boolean
	 */
	public final boolean isDirty() {
		// The page counts as dirty as soon as one field editor reports a modification; with no
		// field editors it is never dirty.
		for (Iterator iter = getFieldEditors().iterator(); iter.hasNext();) {
			if (((BaseFieldEditor) iter.next()).isModified()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a flag indicating if the page is in the process of building it's SWt controls
	 * 
	 * @return boolean
	 */
	public final boolean isBuildingControl() {
		return fBuildingControl;
	}

	/**
	 * Returns true if the page is currently being validated otherwise returns false.
	 */
	public boolean isValidatingPage() {
		return fValidatingPage;
	}

	/**
	 * Updates the page's field when a given field editor is modified. This method will call validation methods on the page's field editors.
	 * 
	 * @param BaseFieldEditor
	 *        that has been modified
	 */
	public final void modifyFieldEditor(BaseFieldEditor fieldEditor) {
		try {
			// The editor is marked dirty even when the change turns out invalid.
			getDomainModel().getEditor().setEditorDirty(true);
			// This flag stays set during the widget update and validation below, and the finally
			// block clears it even if they throw.
			fValidatingPage = true;
			updatePropertiesPageWidgets(fieldEditor);
			// Messages from the previous validation are cleared before revalidating, so an error
			// disappears once its cause is fixed.
			clearMessage();
			// The whole page is validated only when the changed field is valid, so an error for
			// that field is not replaced by messages from other fields.
			boolean fieldEditorValid = validateFieldEditor(fieldEditor, false);
			if (fieldEditorValid) {
				validatePropertiesPage();
			}
		} catch (Exception e) {
			clearMessage();
			tc.info("modifyFieldEditor(), validation failure"); //$NON-NLS-1$
		}
		finally {
			fValidatingPage = false;
		}
	}

	/**
	 * Implementers of the page should override this method to update this page's widgets when a property has changed. The page should not make any assumption about which property changed. It will depend on
	 * the implementation of each page. If the field editor is null then it is assumed that the properties page's widgets should be initialized.
	 * 
	 * @param fieldEditor
	 *        that changed
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		return;
	}

	/**
	 * Implementers of the page should override this method to validate the properties fields are valid.
	 * 
	 * @param fieldEditor
	 *        that has been modified
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		return true;
	}

	/**
	 * Validate properties fields.
	 */
	protected final void validatePropertiesPage() {
		// Radio editors are validated only when selected, and widget editors only when enabled or
		// read-only; all other editors are always validated.
		for (Iterator iter = getFieldEditors().iterator(); iter.hasNext();) {
			BaseFieldEditor fieldEditor = (BaseFieldEditor) iter.next();
			if (fieldEditor instanceof RadioFieldEditor) {
				RadioFieldEditor radio = (RadioFieldEditor) fieldEditor;
				if (radio.isSelected()) {
					validateFieldEditor(fieldEditor, true);
				}
			}
			else if (fieldEditor instanceof BaseWidgetEditor) {
				BaseWidgetEditor baseWidgetEditor = (BaseWidgetEditor) fieldEditor;
				if (baseWidgetEditor.isEnabled() || baseWidgetEditor.isReadOnly()) {
					validateFieldEditor(fieldEditor, true);
				}
			}
			else {
				validateFieldEditor(fieldEditor, true);
			}
		}
	}

	/**
	 * Checks if field editor should be updated to it's model element
	 * 
	 * @return boolean
	 */
	public boolean shouldUpdate(BaseFieldEditor fieldEditor) {
		// Null or unmodified editors are never written back to the model.
		if (fieldEditor == null || !fieldEditor.isModified()) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Reset modification flags on the field editors
	 */
	private void resetFieldEditors() {
		for (Iterator iter = getFieldEditors().iterator(); iter.hasNext();) {
			((BaseFieldEditor) iter.next()).setModified(false);
		}
	}

	protected Label createLabel(Composite parent, String text) {
		Label label = getWidgetFactory().createLabel(parent, MSGEditorPlugin.getMSGString(text));
		GridData data = new GridData();
		data.horizontalAlignment = 64;
		label.setLayoutData(data);
		return label;
	}

	protected ByteFieldEditor createByteEditor(Composite parent, Byte byteValue) {
		ByteFieldEditor fieldEditor = new ByteFieldEditor(getWidgetFactory(), parent, byteValue);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected DoubleFieldEditor createDoubleEditor(Composite parent, Double doubleValue) {
		DoubleFieldEditor fieldEditor = new DoubleFieldEditor(getWidgetFactory(), parent, doubleValue);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected ShortFieldEditor createShortFieldEditor(Composite parent, Short shortValue) {
		ShortFieldEditor fieldEditor = new ShortFieldEditor( getWidgetFactory(), parent, shortValue );
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected LongFieldEditor createLongFieldEditor(Composite parent, Long longValue) {
		LongFieldEditor fieldEditor = new LongFieldEditor( getWidgetFactory(), parent, longValue );
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected FloatFieldEditor createFloatFieldEditor(Composite parent, Float floatValue) {
		FloatFieldEditor fieldEditor = new FloatFieldEditor( getWidgetFactory(), parent, floatValue );
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected IntegerFieldEditor createIntegerEditor(Composite parent, Integer integer) {
		IntegerFieldEditor fieldEditor = new IntegerFieldEditor(getWidgetFactory(), parent, integer);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected IntegerFieldEditor createIntegerEditor(Composite parent, int integer) {
		IntegerFieldEditor fieldEditor = new IntegerFieldEditor(getWidgetFactory(), parent, integer);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected MultiTextFieldEditor createMultiTextEditor(Composite parent, String text) {
		MultiTextFieldEditor fieldEditor = new MultiTextFieldEditor(getWidgetFactory(), parent, text);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected TextFieldEditor createTextEditor(Composite parent, String text) {
		TextFieldEditor fieldEditor = new TextFieldEditor(getWidgetFactory(), parent, text);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected TextFieldEditor createTextEditor(Composite parent, String text, int style) {
		TextFieldEditor fieldEditor = new TextFieldEditor(getWidgetFactory(), parent, text, style);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected RadioFieldEditor createRadioEditor(Composite parent, String label) {
		String transLabel = MSGEditorPlugin.getMSGString(label);
		RadioFieldEditor fieldEditor = new RadioFieldEditor(getWidgetFactory(), parent, transLabel);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected BooleanFieldEditor createBooleanEditor(Composite parent, Boolean boolVal, String label) {
		String transLabel = MSGEditorPlugin.getMSGString(label);
		BooleanFieldEditor fieldEditor = new BooleanFieldEditor(getWidgetFactory(), parent, boolVal, transLabel);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected BooleanFieldEditor createBooleanEditor(Composite parent, boolean boolVal, String label) {
		String transLabel = MSGEditorPlugin.getMSGString(label);
		BooleanFieldEditor fieldEditor = new BooleanFieldEditor(getWidgetFactory(), parent, new Boolean(boolVal), transLabel);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected EnumLabelValueFieldEditor createEnumEditor(Composite parent) {
		EnumLabelValueFieldEditor fieldEditor = new EnumLabelValueFieldEditor(getWidgetFactory(), parent);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	protected EditableEnumComboFieldEditor createEditableEnumEditor(Composite parent) {
		EditableEnumComboFieldEditor fieldEditor = new EditableEnumComboFieldEditor(getWidgetFactory(), parent);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	/**
	 * Every editor made by the create methods is registered here; an editor built elsewhere is not
	 * seen by isDirty(), validation or the resets unless passed to this method.
	 */
	protected BaseFieldEditor hookControls(BaseFieldEditor fieldEditor) {
		fieldEditor.setPropertiesPage(this);
		getFieldEditors().add(fieldEditor);
		return fieldEditor;
	}

	public List getFieldEditors() {
		return fFieldEditors;
	}

	/**
	 * Makes the first-column labels of every group in the page line up to the same width by adding
	 * a hidden label that is as wide as the longest such label.
	 */
	public class PropertiesPageLayoutManagerHelper {

		public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";

		private EditorWidgetFactory fWidgetFactory;

		/**
		 * PropertiesPageLayoutManagerHelper Constructor.
		 */
		public PropertiesPageLayoutManagerHelper(EditorWidgetFactory widgetFactory) {
			fWidgetFactory = widgetFactory;
		}

		/**
		 * Sets the group fillers by creating labels with the same content as the biggest label found in the group. The labels are made 0 pixels high and there visibility is set to false.
		 * 
		 * @param Composite
		 */
		public void setGroupFillers(Composite propertiesComposite) {
			// Get largest label string across all groups of the properties composite, so that the labels
			// of every group end up the same size.
			String longestString = getLargestString(propertiesComposite);
			// Get each group/composite from the group (properties composite) and add the labels.
			for (Iterator iter = getChildComposites(propertiesComposite).iterator(); iter.hasNext();) {
				Composite composite = (Composite) iter.next();
				// Create label (make label height 0 and make it not visible)
				Label label = fWidgetFactory.createLabel(composite, longestString.toUpperCase());
				// set height = 0, and visibility = false
				GridData data = new GridData();
				data.heightHint = 0;
				label.setLayoutData(data);
				label.setVisible(false);
			}
		}

		/**
		 * Gets the largest label string found in the parameter group's composite. The largest string it will consider is the one that is in the first column.
		 * 
		 * @param Composite
		 * @return String label
		 */
		public String getLargestString(Composite propertiesComposite) {
			// Gather all the strings of labels that are in the first column
			List stringList = new ArrayList();

			// for each over each group (which is a group) and determine its longest string that is in
			// the first column.
			List children = getChildComposites(propertiesComposite);
			// Only children whose layout is a GridLayout are scanned, because column positions are
			// counted from numColumns.
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				Composite child = (Composite) iter.next();
				if (child.getLayout() instanceof GridLayout) {
					int columns = ((GridLayout) child.getLayout()).numColumns;
					Control[] grandChildren = child.getChildren();
					// The counter tracks the current column by summing horizontal spans. For
					// example, with 2 columns, a label then a text field moves the counter to 1
					// and then to 2, which resets it to 0 so the next label is read as column 0.
					int counter = 0;
					for (int z = 0; z < grandChildren.length; z++) {
						Control grandChild = grandChildren[z];
						if (grandChild instanceof Label) { // label
							// Wrapping labels and labels spanning more than one column are
							// skipped, since they do not set the width of the first column.
							if (counter == 0 && grandChild.getLayoutData() instanceof GridData && // column 0
										(grandChild.getStyle() & SWT.WRAP) == 0 && // not wrapping
										((GridData) grandChild.getLayoutData()).horizontalSpan == 1) { // column span = 1
								// Only capture column 0 Label strings...
								stringList.add(((Label) grandChild).getText());
							}
						}
						// Increment counter...
						if (grandChild.getLayoutData() instanceof GridData) {
							counter = counter + ((GridData) grandChild.getLayoutData()).horizontalSpan;
						}
						else {
							counter++;
						}
						if (counter == columns) {
							counter = 0; // reset counter when new row starts
						}
					}
				}
			}
			// If no first column strings add return "". If strings were found, then find largest one...
			String longestString = "";
			for (Iterator iter = stringList.iterator(); iter.hasNext();) {
				String label = (String) iter.next();
				longestString = getLongerString(longestString, label);
			}
			return longestString;
		}

		/**
		 * Get's each group (composites) that is defined on the passed composite.
		 * 
		 * @param Composite
		 * @return List containing the composites of this composite parameter.
		 */
		public List getChildComposites(Composite propertiesComposite) {
			List composites = new ArrayList();
			Control[] children = propertiesComposite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control child = children[i];
				// An exact class match is used, so subclasses of Composite or Group are not
				// treated as groups and get no filler.
				if (child.getClass() == Composite.class || child.getClass() == Group.class) {
					((Composite) child).getChildren();
					composites.add(child);
				}
			}
			return composites;
		}

		/**
		 * Returns the longer string of the 2 Strings passed in as a parameter.
		 * 
		 * @param String
		 * @param String
		 * @return String (longer of the 2 params passed in)
		 */
		public String getLongerString(String string1, String string2) {
			// On a tie the first string is kept, so the earliest of several equally long labels is
			// returned.
			return string1.length() >= string2.length() ? string1 : string2;
		}
	}

}
