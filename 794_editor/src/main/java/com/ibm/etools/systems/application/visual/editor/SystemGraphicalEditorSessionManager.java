package com.ibm.etools.systems.application.visual.editor;

import com.ibm.etools.systems.application.visual.editor.commands.ISemanticElementToViewRegistry;
import com.ibm.etools.systems.application.visual.editor.commands.SemanticElementToViewRegistry;
import com.ibm.etools.systems.application.visual.editor.listeners.ApplicationModelFilterChangeEvent;
import com.ibm.etools.systems.application.visual.editor.listeners.IApplicationModelFilterChangeListener;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.internal.themes.WorkbenchThemeManager;

public class SystemGraphicalEditorSessionManager
	implements IPropertyChangeListener 
{

	public static final String 	copyright =
	  "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$
	private SystemGraphicalEditor editor;
	private String defaultLineStyle;
	private String defaultOrientation;
	private String defaultModelFilterID;
	private Boolean defaultAutoLayoutOption;
	private Font defaultFont;
	
	private String currentLineStyle;
	private String currentOrientation;
	private String currentModelFilterID;
	private Font currentFont;
	
	// a list of IApplicationModelFilterChangeListener
	private ArrayList listeners;
	private ISemanticElementToViewRegistry semanticElementToViewRegistry;
	
	
	/**
	 * This constructor initializes the member variables
	 * @param editor SystemGraphicalEditor
	 */
	public SystemGraphicalEditorSessionManager(SystemGraphicalEditor editor){
		this.editor = null;
		// The Boolean starts true through autoboxing, so getAutoLayoutOption can unbox it even
		// before initialize runs.
		this.defaultAutoLayoutOption = true;
		this.defaultLineStyle = null;
		this.defaultOrientation = null;
		this.defaultModelFilterID = null;
		this.defaultFont = null;

		this.currentLineStyle = null;
		this.currentOrientation = null;
		this.currentModelFilterID = null;
		this.currentFont = null;

		this.listeners = null;
		this.semanticElementToViewRegistry = null;
		this.editor =  editor;
	}
	
	
	/**
	 * This method is used to set auto layout option
	 * @param autoLayout boolean
	 */
	public void setAutoLayoutOption(boolean autoLayout){
		defaultAutoLayoutOption = autoLayout;
	}
	
	/**
	 * This method returns true if auto layout option is selected
	 * @return boolean
	 */
	public boolean getAutoLayoutOption(){
		return defaultAutoLayoutOption.booleanValue();
	}
	
	
	/**
	 * This method is used to set the current line style
	 * @param lineStyle String
	 */
	public void setCurrentLineStyle(String lineStyle){
		currentLineStyle = lineStyle;
	}
	
	/**
	 * This method returns the current line style
	 * @return String
	 */
	public String getCurrentLineStyle(){
		// The default is copied only while no current value exists. A later change to the default
		// does not reach a current value already set or already read.
		if(currentLineStyle == null){
			currentLineStyle = getDefaultLineStyle();
		}
		return currentLineStyle;
	}
	
	/**
	 * This method is used to set the current orientation
	 * @param orientation String
	 */
	public void setCurrentOrientation(String orientation){
		currentOrientation = orientation;
	}
	
	/**
	 * This method returns the current orientation
	 * @return String
	 */
	public String getCurrentOrientation(){
		if(currentOrientation == null){
			currentOrientation = getDefaultOrientation();
		}
		return currentOrientation;
	}
	
	/**
	 * This method is used to set the current model filter ID.
	 * Then it fires an ApplicationModelFilterChangeEvent.
	 * @param filterID String
	 */
	public void setCurrentModelFilterID(String filterID){
		//the filter selected is different from the previous filter
		if(currentModelFilterID == null || (!currentModelFilterID.equalsIgnoreCase(filterID))){
			currentModelFilterID = filterID;
			ApplicationModelFilterChangeEvent event = new ApplicationModelFilterChangeEvent(currentModelFilterID);
			fireApplicationModelFilterChangeEvent(event);
		}
	}
	
	/**
	 * This method returns the model filter ID
	 * @return String
	 */
	public String getCurrentModelFilterID(){
		if(currentModelFilterID == null){
			currentModelFilterID = getDefaultModelFilterID();
		}
		return currentModelFilterID;
	}
	
	
	/**
	 * This method is used to set the default line style
	 * @param lineStyle String
	 */
	public void setDefaultLineStyle(String lineStyle){
		defaultLineStyle = lineStyle;
	}
	
	/**
	 * This method returns the default line style
	 * @return String
	 */
	public String getDefaultLineStyle(){
		return defaultLineStyle;
	}
	
	/**
	 * This method is used to set the default orientation
	 * @param orientation String
	 */
	public void setDefaultOrientation(String orientation){
		defaultOrientation = orientation;
	}
	
	/**
	 * This method returns the default orientation
	 * @return String
	 */
	public String getDefaultOrientation(){
		return defaultOrientation;
	}
	
	/**
	 * This method is used to set the default view
	 * @param filterID String
	 */
	public void setDefaultModelFilterID(String filterID){
		defaultModelFilterID = filterID;
	}
	
	/**
	 * This method returns the default view
	 * @return String
	 */
	public String getDefaultModelFilterID(){
		return defaultModelFilterID;
	}
	
	
	/**
	 * This method returns the default font
	 * @return Font
	 */
	public  Font getDefaultFont() {
		return defaultFont;
	}
	
	public void setDefaultFont(Font newFont) {
		IPreferenceStore preferenceStore = AppDiagramActivator.getDefault().getPreferenceStore();
		// Persists the font to the plug-in preference store before caching it; newFont must not be
		// null.
		PreferenceConverter.setValue(preferenceStore, "Appearance.defaultFont", newFont.getFontData());// default font
		defaultFont = newFont;
	}
	
	
	/**
	 * This method returns the current font
	 * @return Font
	 */
	public Font getCurrentFont(){
		// A null current font falls back to defaultFont, which stays null until initialize or
		// setDefaultFont runs.
		if(currentFont == null){
			currentFont = defaultFont;
		}
		return currentFont;
	}
	
	/**
	 * This method is used to set the current font
	 * @param newFont Font
	 */
	public void setCurrentFont(Font newFont){
		// Views are updated before currentFont changes, because the commands read the old current
		// font as their baseline.
		refreshFont(newFont.getFontData());
		currentFont = newFont;
	}
	
	/**
	 * This method sets some default values for the editor
	 */
	public void initialize(){
		IPreferenceStore preferenceStore = AppDiagramActivator.getDefault().getPreferenceStore();
//		 Get the default line style
		setDefaultLineStyle(preferenceStore.getString("com.ibm.etools.systems.application.visual.editor.preference.linestyle"));
		
//		 Get the default orientation
		setDefaultOrientation(preferenceStore.getString("com.ibm.etools.systems.application.visual.editor.preference.orientation"));
		
		setAutoLayoutOption(preferenceStore.getBoolean("com.ibm.etools.systems.application.visual.editor.preference.autolayout"));
		
//		 Get the default view
		setDefaultModelFilterID(preferenceStore.getString("com.ibm.etools.systems.application.visual.editor.preference.defaultview"));
		
		// Runs after the line style and auto layout preferences are loaded, since it reads both.
		updateGMFLineStylePreference(preferenceStore);
		
		WorkbenchThemeManager mgr =  WorkbenchThemeManager.getInstance();
		refreshIncomingLineColor(mgr.getDefaultThemeColorRegistry().get("INLINE_HIGHTLIGHT_COLOR").getRGB());
		refreshOutgoingLineColor(mgr.getDefaultThemeColorRegistry().get("OUTLINE_HIGHTLIGHT_COLOR").getRGB());
		//default font
		setDefaultFont(mgr.getDefaultThemeFontRegistry().get( "APPDIAGRAM_VIEWER_FONT")); //$NON-NLS-1$
		// Listeners are added last, so preference and theme events cannot arrive before the
		// defaults are loaded. dispose removes them again and must run while editor is still set.
		registerPreferenceStoreListener();
	}
	
	/**
	 * This method maps the default line style onto GMF's connector line style
	 * preference when auto layout is off
	 * @param preferenceStore
	 */
	protected void updateGMFLineStylePreference(IPreferenceStore preferenceStore) {
		// Only diagrams opened from an AppModelEditorInput with auto layout off seed GMF's
		// connector preference. getDefaultLineStyle must not be null here, or equalsIgnoreCase
		// throws.
		if (editor != null &&
				editor.getEditorInput() instanceof AppModelEditorInput &&
				!getAutoLayoutOption()) {
			// oblique maps to 0, rectilinear maps to 1
			if(getDefaultLineStyle().equalsIgnoreCase(SystemGraphicalEditorMessages.Diagram_lineStyle_oblique)){
				// setDefault changes only the default value, so a value the user has set
				// explicitly in this store still takes precedence.
				preferenceStore.setDefault("Connectors.lineStyle", 0);//$NON-NLS-1$
			}else if(getDefaultLineStyle().equalsIgnoreCase(SystemGraphicalEditorMessages.Diagram_lineStyle_rectilinear)){
				preferenceStore.setDefault("Connectors.lineStyle", 1);//$NON-NLS-1$
			}
		}
	}
	
	/**
	 * This method removes the listeners from the editor
	 */
	public void dispose(){
		// Unregistering goes through editor, so editor is cleared only after it; calling dispose a
		// second time would throw NullPointerException.
		unregisterPreferenceStoreListener();
		if(semanticElementToViewRegistry != null){
			this.semanticElementToViewRegistry.dispose();
			this.semanticElementToViewRegistry = null;
		}
		this.editor = null;
	}
	
	
	/**
	 * This method registers the property change listeners
	 */
	protected void registerPreferenceStoreListener(){		
		IPreferenceStore preferenceStore = (IPreferenceStore)editor.getPreferencesHint().getPreferenceStore();
		preferenceStore.addPropertyChangeListener(this);
		WorkbenchThemeManager mgr =  WorkbenchThemeManager.getInstance();
		mgr.addPropertyChangeListener(this);
	}
	
	/**
	 * This method removes the property change listeners
	 */
	protected void unregisterPreferenceStoreListener(){
		IPreferenceStore preferenceStore = (IPreferenceStore)editor.getPreferencesHint().getPreferenceStore();
		preferenceStore.removePropertyChangeListener(this);
		WorkbenchThemeManager mgr =  WorkbenchThemeManager.getInstance();
		mgr.removePropertyChangeListener(this);
	}
	
	/**
	 * This method fires the filter change event to the listeners 
	 * who are interested in the events
	 * @param event an ApplicationModelFilterChangeEvent
	 */
	public void fireApplicationModelFilterChangeEvent(ApplicationModelFilterChangeEvent event){
		ArrayList listeners = this.getApplicationModelFilterChangeListeners();
		// Iterates the live list by index, so a listener that registers or unregisters from within
		// filterChanged changes which later entries are visited.
		for(int i=0; i<listeners.size(); ++i){
			if(listeners.get(i) != null)
			((IApplicationModelFilterChangeListener)listeners.get(i)).filterChanged(event);
		}
	}
	

	/**
	 * This method registers a filter listener to the session manager
	 * @param listener IApplicationModelFilterChangeListener
	 */
	public void registerApplicationModelFilterListener(IApplicationModelFilterChangeListener listener){
		// The contains check keeps each listener registered at most once. The getter call also
		// creates the list, so the listeners field is non-null on the next line.
		if(!getApplicationModelFilterChangeListeners().contains(listener)){
			listeners.add(listener);
		}
	}
	
	/**
	 * This method unregisters a filter listener from the session manager
	 * @param listener IApplicationModelFilterChangeListener
	 */
	public void unregisterApplicationModelFilterListener(IApplicationModelFilterChangeListener listener){
		if(getApplicationModelFilterChangeListeners().contains(listener)){
			listeners.remove(listener);
		}
	}
	
	/**
	 * This method returns all the listeners to the filter change event
	 * @return an ArrayList of IApplicationModelFilterChangeListener
	 */
	public ArrayList getApplicationModelFilterChangeListeners(){
		if(listeners == null) {
			listeners = new ArrayList();
		}
		return listeners;
	}
	
	
	/**
	 * This method handles the event when a property in preference store
	 * has been changed by user
	 * @param event a PropertyChangeEvent
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event){
		handlePreferenceStorePropertyChanged(event);
	}
	
	
	/**
	 * This method handles the event when a property in preference store
	 * has been changed by user
	 * @param event a PropertyChangeEvent
	 */
	protected void handlePreferenceStorePropertyChanged(PropertyChangeEvent event){
		if("com.ibm.etools.systems.application.visual.editor.preference.linestyle".equals(event.getProperty())){
			setDefaultLineStyle((String)event.getNewValue());
		}else
		if("com.ibm.etools.systems.application.visual.editor.preference.orientation".equals(event.getProperty())){
			setDefaultOrientation((String)event.getNewValue());
		}else
		if("com.ibm.etools.systems.application.visual.editor.preference.defaultview".equals(event.getProperty())){
			setDefaultModelFilterID((String)event.getNewValue());
		}else
		if( "APPDIAGRAM_VIEWER_FONT".equals(event.getProperty())){ //$NON-NLS-1$
			Object newFont = event.getNewValue();
			FontData[] updatedFontDatas = (FontData[]) newFont;
			// A new Font is built from the event's FontData array and becomes the current font;
			// the view refresh happens before it is stored.
			setCurrentFont(new Font(null, updatedFontDatas));
		}else
		if(  "INLINE_HIGHTLIGHT_COLOR".equals(event.getProperty())){ //$NON-NLS-1$
			refreshIncomingLineColor((RGB) event.getNewValue());
		}else
		if(  "OUTLINE_HIGHTLIGHT_COLOR".equals(event.getProperty())){ //$NON-NLS-1$
			refreshOutgoingLineColor((RGB) event.getNewValue());
		}
		
	}
	
	/**
	 * This method is used to refresh the face effects of the default font
	 */
	protected void refreshDefaultFontEffect(){
		// Only the first FontData of the default font is examined; getDefaultFont must be non-null
		// here.
		if(isUnderline(getDefaultFont().getFontData()[0]) || isStrikeout(getDefaultFont().getFontData()[0])){
			refreshFont(getDefaultFont().getFontData());
		}
	}
	
	
	/**
	 * This method is used to modify the font of editor elements
	 * @param newFont Font
	 */
	protected void refreshFont(Object newFont) {
		FontData[] updatedFontDatas = (FontData[]) newFont;
		// Only the first FontData of the array is used; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		final FontData fontData = updatedFontDatas[0];
		final List<ICommand> commands = new ArrayList<ICommand>();
		for (Iterator it = getInputIterator(); it.hasNext();) {
			final IGraphicalEditPart ep = (IGraphicalEditPart) it.next();

			// Each primary edit part gets its own command bound to its view's resource. When the
			// diagram has no edit part, the list stays empty and an empty composite is executed.
			commands.add(createCommand("FONT_CHANGE_COMMAND", ((View) ep.getModel()).eResource(), new Runnable() {
				public void run() {
					// The current font is read when the command runs, not when it is built.
					// setCurrentFont calls refreshFont before it assigns currentFont, so this
					// compares the old font with the new fontData. Reversing those two lines would
					// make every name, height, italic and bold check see no difference.
					FontData currentFontData = null;
					if (getCurrentFont() != null) {
						currentFontData = getCurrentFont().getFontData()[0];
					}
					// With no current font (defaultFont still null), name, height, italic and bold
					// are all left unchanged; only underline and strikeout are still compared.
					if (currentFontData != null && !currentFontData.getName().equalsIgnoreCase(fontData.getName()))
						ep.setStructuralFeatureValue(NotationPackage.eINSTANCE
								.getFontStyle_FontName(), fontData.getName());
					if (currentFontData != null && currentFontData.getHeight() != fontData.getHeight())
						ep.setStructuralFeatureValue(NotationPackage.eINSTANCE
								.getFontStyle_FontHeight(), fontData.getHeight());
					// Only the ITALIC bit is compared. For example, old style BOLD|ITALIC against
					// new style BOLD differs in that bit alone, so italic is set false and the
					// bold check below writes nothing.
					if (currentFontData != null && (currentFontData.getStyle() & SWT.ITALIC) != (fontData
							.getStyle() & SWT.ITALIC))
						if ((fontData.getStyle() & SWT.ITALIC) != 0)
							ep.setStructuralFeatureValue(NotationPackage.eINSTANCE.getFontStyle_Italic(),
									new Boolean(true));
						else
							ep.setStructuralFeatureValue(NotationPackage.eINSTANCE.getFontStyle_Italic(),
									new Boolean(false));
					if (currentFontData != null && (currentFontData.getStyle() & SWT.BOLD) != (fontData
							.getStyle() & SWT.BOLD))
						if ((fontData.getStyle() & SWT.BOLD) != 0)
							ep.setStructuralFeatureValue(NotationPackage.eINSTANCE.getFontStyle_Bold(),
									new Boolean(true));
						else
							ep.setStructuralFeatureValue(NotationPackage.eINSTANCE.getFontStyle_Bold(),
									new Boolean(false));

					// Underline and strikeout are compared with the value stored on the view, not
					// with the current font. The cast and unboxing assume each edit part reports a
					// non-null Boolean for these features.
					Boolean underline = (Boolean) ep
							.getStructuralFeatureValue(NotationPackage.eINSTANCE
									.getFontStyle_Underline());
					if ((isUnderline(fontData)) != underline.booleanValue()) {
						ep
								.setStructuralFeatureValue(NotationPackage.eINSTANCE
										.getFontStyle_Underline(),
										new Boolean(isUnderline(fontData)));
					}
					Boolean strikeout = (Boolean) ep
							.getStructuralFeatureValue(NotationPackage.eINSTANCE
									.getFontStyle_StrikeThrough());
					if ((isStrikeout(fontData)) != strikeout.booleanValue()) {
						ep
								.setStructuralFeatureValue(NotationPackage.eINSTANCE
										.getFontStyle_StrikeThrough(),
										new Boolean(isStrikeout(fontData)));
					}
				}
			}));
		}
		// All per-part changes run as one composite through the shared operation history, so they
		// form one operation. An ExecutionException is logged, not rethrown.
		executeAsCompositeCommand("FONT_CHANGE_COMMAND", commands);
	}
	
	/**
	 * This method return true if the font is underline,
	 * otherwise false
	 * @param fontData
	 * @return boolean
	 */
	protected boolean  isUnderline( FontData fontData ) { 
		/* 
		   FontData is represented by:
		   
		   typedef struct tagLOGFONT { 
		     LONG lfHeight; 
		     LONG lfWidth; 
		     LONG lfEscapement; 
		     LONG lfOrientation; 
		     LONG lfWeight; 
		     BYTE lfItalic; 
		     BYTE lfUnderline; 
		     BYTE lfStrikeOut; 
		     BYTE lfCharSet; 
		     BYTE lfOutPrecision; 
		     BYTE lfClipPrecision; 
		     BYTE lfQuality; 
		     BYTE lfPitchAndFamily; 
		     TCHAR lfFaceName[LF_FACESIZE]; // 63 characters 
		   } LOGFONT, 
		   *PLOGFONT; 
		   
		   SWT does not expose lfUnderline, so its value
		   is read via reflection.
		*/
		boolean result = testFontDataField( fontData, "lfUnderline", 1); //$NON-NLS-1$
		return result;
	}

	/**
	 * This method return true if the font is strikeout,
	 * otherwise false
	 * @param fontData
	 * @return boolean
	 */
	protected boolean  isStrikeout( FontData fontData ) { 
		/* 
		   FontData is represented by:
		   
		   typedef struct tagLOGFONT { 
		     LONG lfHeight; 
		     LONG lfWidth; 
		     LONG lfEscapement; 
		     LONG lfOrientation; 
		     LONG lfWeight; 
		     BYTE lfItalic; 
		     BYTE lfUnderline; 
		     BYTE lfStrikeOut; 
		     BYTE lfCharSet; 
		     BYTE lfOutPrecision; 
		     BYTE lfClipPrecision; 
		     BYTE lfQuality; 
		     BYTE lfPitchAndFamily; 
		     TCHAR lfFaceName[LF_FACESIZE]; // 63 characters 
		   } LOGFONT, 
		   *PLOGFONT; 
		   
		   SWT does not expose lfStrikeOut, so its value
		   is read via reflection.
		*/
		boolean result = testFontDataField( fontData, "lfStrikeOut", 1); //$NON-NLS-1$
		return result;
	}

	/**
	 * This method tests whether the named field of the fontData's
	 * native data has the expected value
	 * @param fontData
	 * @param fieldName
	 * @param expectedValue
	 * @return boolean
	 */
	private boolean testFontDataField( FontData fontData, String fieldName, int expectedValue ) { 
		// Every failure path leaves the result false, so a platform whose FontData has no such
		// field reports the effect as absent and refreshFont never adds underline or strikeout
		// there.
		boolean result = false;
		try {
			// Reads the public "data" field by name, then the named byte field inside it. Both
			// lookups go through getField, so only public fields are found, and a missing one ends
			// in the NoSuchFieldException branch.
			Field dataField = fontData.getClass().getField("data"); //$NON-NLS-1$
			Object dataValue = dataField.get(fontData);
			Field actualValueField = dataValue.getClass().getField( fieldName );
			Object actualValueObject = actualValueField.get(dataValue);
			// The field is assumed to hold a byte, which arrives boxed as Byte. A field of another
			// type would throw ClassCastException here, which none of the catch clauses handle, so
			// it would reach the caller.
			byte actualValue = ((Byte)actualValueObject).byteValue();
			// Compares against expectedValue exactly; isUnderline and isStrikeout pass 1, so any
			// other nonzero byte counts as false.
			result = (actualValue == expectedValue);
		} catch (SecurityException e) {
			AppDiagramActivator.log(e);
		} catch (IllegalArgumentException e) {
			AppDiagramActivator.log(e);
		} catch (NoSuchFieldException e) {
			// Do not log this exception. It can be correctly thrown depending
			// on underlying SWT implementation.
		} catch (IllegalAccessException e) {
			AppDiagramActivator.log(e);
		}
		return result;
	}
	
	/**
	 * This method creates an iterator for all editor elements
	 * @return Iterator
	 */
	protected Iterator getInputIterator() {
		DiagramEditPart diagram = editor.getDiagramEditPart();
		// Before a diagram edit part exists, an empty iterator makes font refreshes do nothing.
		return diagram != null ? diagram.getPrimaryEditParts().iterator()
				: Collections.EMPTY_LIST.iterator();
	}
	
	/**
	 * This method creates a ICommand with name, resource and runnable 
	 * @param name String
	 * @param res Resource
	 * @param runnable Runnable
	 * @return ICommand
	 */
	private ICommand createCommand(String name, final Resource res, final Runnable runnable) {

		// The affected file comes from the view's resource, and the command runs in the editor's
		// editing domain, so the model changes happen inside a write transaction.
		ICommand command = new AbstractTransactionalCommand(editor.getEditingDomain(), name,
				Collections.singletonList(WorkspaceSynchronizer.getFile(res))) {

			protected org.eclipse.gmf.runtime.common.core.command.CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				runnable.run();
				return CommandResult.newOKCommandResult();
			}

		}; // end of command
		return command;
	}
	

	/**
	 * This method executes a list of ICommand as
	 * a CompositeCommand
	 * @param actionName String
	 * @param commands List
	 * @return CommandResult status
	 */
	protected CommandResult executeAsCompositeCommand(String actionName,
			List commands) {
		CompositeCommand command = new CompositeCommand(actionName, commands);
		IOperationHistory history = OperationHistoryFactory
				.getOperationHistory();
		try {
			history.execute(command, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			AppDiagramActivator
					.logError(this.getClass().getName()
							+ ".executeAsCompositeCommand: exception occurred." + e); //$NON-NLS-1$
		}
		return command.getCommandResult();
	}

	/**
	 * This method sets the incoming line color to newIncomingLineColor
	 * @param newIncomingLineColor
	 */
	protected void refreshIncomingLineColor(RGB newIncomingLineColor){
		// A new Color is created on every call and handed to the shared utility instance.
		SystemGraphicalEditorUtils.getInstance().setInComingHighLightColor(new Color(null, newIncomingLineColor));
	}
	
	/**
	 * This method sets the outgoing line color to newOutgoingLineColor
	 * @param newOutgoingLineColor
	 */
	protected void refreshOutgoingLineColor(RGB newOutgoingLineColor){
		SystemGraphicalEditorUtils.getInstance().setOutgoingHighLightColor(new Color(null, newOutgoingLineColor));
	}
	
	/**
	 * This method returns the registry mapping semantic elements to their views,
	 * creating it if needed.
	 * @return ISemanticElementToViewRegistry a interface
	 */
	public ISemanticElementToViewRegistry getSemanticElementToViewRegistry(){
		if(semanticElementToViewRegistry == null){
			// Created lazily, so a registry disposed in dispose comes back as a fresh, empty one
			// if requested afterwards.
			semanticElementToViewRegistry = new SemanticElementToViewRegistry();
		}
		return semanticElementToViewRegistry;
	}
	
	
	/**
	 * This method sets the semanticElementToViewRegistry to the given registry
	 * @param semanticElementToViewRegistry ISemanticElementToViewRegistry
	 */
	public void setSemanticElementToViewRegistry(ISemanticElementToViewRegistry semanticElementToViewRegistry) {
		this.semanticElementToViewRegistry = semanticElementToViewRegistry;
	}
	
	/**
	 * This method is discarding the old mapping of elements with their views.
	 */
	public void cleanSemanticElementToViewRegistry(){
		// Goes through the getter, so it also creates the registry when none exists yet.
		getSemanticElementToViewRegistry().removeAllRegisterSemanticElementToViewMapping();
	}
}
