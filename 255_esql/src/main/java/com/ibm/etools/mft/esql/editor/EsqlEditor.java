/*
 * A text editor for ESQL source. It adds comment, uncomment, format, content-assist and
 * schema-path actions to the context menu, provides an outline page from the document
 * partitioner's outline info, and highlights module, constant or routine ranges when the navigator
 * selection changes. doSetInput installs the viewer configuration and links the partitioner back
 * to the editor, so the outline and navigator features depend on the document carrying the ESQL
 * partitioner. Marker navigation reads stored offset and uri attributes to select a named element.
 * Annotation navigation selects the nearest enabled annotation and mirrors it in the problem or
 * task view.
 */
package com.ibm.etools.mft.esql.editor;

import com.ibm.etools.esql.lang.emf.EsqlDocumentResource;
import com.ibm.etools.mft.esql.editor.action.AddSchemaPathOnSelectionAction;
import com.ibm.etools.mft.esql.editor.action.OrganizeSchemaPathsAction;
import com.ibm.etools.mft.esql.editor.config.EsqlEditorViewerConfiguration;
import com.ibm.etools.mft.esql.editor.outline.EsqlContentOutlineInfo;
import com.ibm.etools.mft.esql.editor.outline.EsqlContentOutlinePage;
import com.ibm.etools.mft.esql.editor.partition.EsqlDocumentPartitioner;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.navigator.interfaces.INavigatorSelectionChangedListener;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.AnnotationPreference;
import org.eclipse.ui.texteditor.IEditorStatusLine;
import org.eclipse.ui.texteditor.MarkerAnnotation;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.ui.texteditor.TextEditorAction;
import org.eclipse.ui.texteditor.TextOperationAction;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * ESQL editor
 */
public class EsqlEditor extends TextEditor implements INavigatorSelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Field initializers run before the constructor body, so fResourceBundle is still null here
	 * and getResourceBundle loads the plugin bundle on this first call.
	 */
	private ResourceBundle fResourceBundle = getResourceBundle();

	private TextOperationAction contentAssistAction;
	private TextOperationAction commentAction;
	private TextOperationAction uncommentAction;
	private TextOperationAction contentFormatterAction;
	private TextEditorAction organizeSchemaPathsAction;
	private TextEditorAction addSchemaPathAction;

	public EsqlEditor() {
		// Using the plugin's store means changes to the tab-width key reach
		// handlePreferenceStoreChanged.
		setPreferenceStore(EsqlEditorPlugin.getInstance().getPreferenceStore());
	}
	
	protected void createActions() {
		super.createActions();

		// Binding to the platform's standard content-assist command id lets the usual
		// content-assist key binding trigger this action.
		contentAssistAction = new TextOperationAction(fResourceBundle, "ContentAssistProposal."/* nls */, this, ISourceViewer.CONTENTASSIST_PROPOSALS);//$NON-NLS-1$
		contentAssistAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals");//$NON-NLS-1$
		setAction("contentAssistProposal", contentAssistAction);//$NON-NLS-1$

		// 11: prefix operation of the text operation target
		commentAction = new TextOperationAction(fResourceBundle, "Comment."/* nls */, this, 11);
		commentAction.setActionDefinitionId("com.ibm.etools.sfm.mft.esql.editor.comment");
		setAction("comment", commentAction);//$NON-NLS-1$

		// 12: strip prefix operation of the text operation target
		uncommentAction = new TextOperationAction(fResourceBundle, "Uncomment."/* nls */, this, 12);
		uncommentAction.setActionDefinitionId("com.ibm.etools.sfm.mft.esql.editor.unComment");
		setAction("unComment", uncommentAction);//$NON-NLS-1$

		contentFormatterAction = new TextOperationAction(fResourceBundle, "ContentFormatter."/* nls */, this, ISourceViewer.FORMAT);
		contentFormatterAction.setActionDefinitionId("com.ibm.etools.sfm.mft.esql.editor.contentFormatter");
		setAction("contentFormatter", contentFormatterAction);//$NON-NLS-1$

		// The schema-path actions take the editor itself rather than a text operation code, so
		// they act on the editor's document and selection directly.
		organizeSchemaPathsAction = new OrganizeSchemaPathsAction(fResourceBundle, "OrganizeSchemaPaths.", this);
		organizeSchemaPathsAction.setActionDefinitionId("com.ibm.etools.sfm.mft.esql.editor.organizeSchemaPaths");
		setAction("organizeSchemaPaths", organizeSchemaPathsAction);//$NON-NLS-1$

		addSchemaPathAction = new AddSchemaPathOnSelectionAction(fResourceBundle, "AddSchemaPath.", this);
		addSchemaPathAction.setActionDefinitionId("com.ibm.etools.sfm.mft.esql.editor.addSchemaPath");
		setAction("addSchemaPath", addSchemaPathAction);//$NON-NLS-1$
	}
	
	protected void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
		// Comment and uncomment go into the inherited "additions" group, ahead of the format and
		// schema-path groups appended below.
		addAction(menu, "additions", "comment");//$NON-NLS-1$//$NON-NLS-2$
		addAction(menu, "additions", "unComment");//$NON-NLS-1$//$NON-NLS-2$

		// Each separator is appended to the group before it, chaining the menu order as additions,
		// then format, then schema paths.
		menu.appendToGroup("additions", new Separator("group.format"));//$NON-NLS-1$//$NON-NLS-2$
		addAction(menu, "group.format", "contentFormatter");//$NON-NLS-1$//$NON-NLS-2$
		// The enabled state is recomputed each time the menu opens. Formatting is enabled only
		// with an empty selection: a range of (10, 0) enables it, and (10, 5) disables it.
		getAction("contentFormatter").setEnabled(getSourceViewer().getSelectedRange().y == 0);//$NON-NLS-1$

		menu.appendToGroup("group.format", new Separator("group.schemapath"));//$NON-NLS-1$//$NON-NLS-2$
		addAction(menu, "group.schemapath", "organizeSchemaPaths");//$NON-NLS-1$//$NON-NLS-2$
		addAction(menu, "group.schemapath", "addSchemaPath");//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Returns the resource bundle of the editor plugin.
	 */
	private ResourceBundle getResourceBundle() {
		// The bundle is loaded lazily and then cached, so later calls return the same instance.
		if (fResourceBundle == null)
			fResourceBundle = EsqlEditorPlugin.getInstance().getResourceBundle();
		return fResourceBundle;
	}
	
	protected void doSetInput(IEditorInput input) throws CoreException {
		super.doSetInput(input);
		// The configuration is set after the input so it can use the plugin's shared tools factory
		// together with this editor.
		setSourceViewerConfiguration(new EsqlEditorViewerConfiguration(EsqlEditorPlugin.getInstance().getEditorTools(), this));
		setEditorContextMenuId("#EsqlEditorContext"); //$NON-NLS-1$
		// A non-ESQL partitioner causes a ClassCastException, and a missing document or
		// partitioner causes a NullPointerException. Catching Throwable lets the input still open,
		// only without the partitioner-to-editor link.
		try {
			((EsqlDocumentPartitioner) getDocumentProvider().getDocument(input).getDocumentPartitioner()).setEsqlEditor(this);
		} catch (Throwable e) {
			//	may not be a resource document
		}
	}
	
	protected void handlePreferenceStoreChanged(PropertyChangeEvent event) {
		super.handlePreferenceStoreChanged(event);
		ISourceViewer sourceViewer = getSourceViewer();
		// Preference events can arrive before the part control and viewer exist, and those events
		// are ignored.
		if (sourceViewer == null)
			return;
			
		String property = event.getProperty();	
		// The tab width may arrive as an Integer or a String, and any other value type is ignored.
		// A String is parsed, so "4" sets four-column tabs.
		if ("com.ibm.etools.sfm.mft.esql.editor.preference.tab.width".equals(property)) {
			Object value = event.getNewValue();
			if (value instanceof Integer)
				sourceViewer.getTextWidget().setTabs(((Integer) value).intValue());
			else if (value instanceof String)
				sourceViewer.getTextWidget().setTabs(Integer.parseInt((String) value));
		}
		
	} /* end of handlePreferenceStoreChanged */
	
	public Object getAdapter(Class key) {
		// Each request for an outline page creates a new page. It falls back to the inherited
		// adapter when the input is not a file, the document is missing or the partitioner is
		// null.
		if (key.equals(IContentOutlinePage.class)) {
			IEditorInput input = getEditorInput();
			if (input instanceof IFileEditorInput) {
				IDocument doc = getDocumentProvider().getDocument(input);
				if (doc == null)
					return super.getAdapter(key);
				EsqlDocumentPartitioner docPartitioner = (EsqlDocumentPartitioner) doc.getDocumentPartitioner();
				if (docPartitioner != null) {
					return new EsqlContentOutlinePage(docPartitioner.getContentOutlineInfo(), this);
				}
			}
		}
		return super.getAdapter(key);		
	}	

	/**
	 * Creates the SWT controls for this workbench part.
	 *
	 * @param parent The parent control
	 */ 
	public void createPartControl(Composite parent) {
		// Create source viewer
		super.createPartControl(parent);
		// Attaching the help context to the text widget ties context help requests made in the
		// editor to this editor's help id.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getSourceViewer().getTextWidget(), "com.ibm.etools.sfm.mft.esql.editor.EsqlEditor");

		// Associate keystroke event with context
		IEditorSite site = getEditorSite();
		IKeyBindingService keyBindings = site.getKeyBindingService();
		String[] scopes = new String[] { "com.ibm.etools.sfm.mft.esql.editor.context" };
		// This replaces the key-binding scopes, so the ESQL editor context's bindings are active
		// while this editor has focus.
		keyBindings.setScopes(scopes);
	} // end of createPartControl	
	
	/**
	 * Highlight the range in the editor if it corresponds to the selected object in the navigator
	 * @param selection
	 */
	public void navigatorSelectionChanged(Object selection)
	{
		// The selection is matched by name against the outline info of the current document.
		// Nothing happens unless both the document and its partitioner are the ESQL types.
		ISourceViewer viewer = getSourceViewer();
		IDocument doc = viewer.getDocument();
		if( doc instanceof EsqlDocumentResource )
		{
			EsqlDocumentResource esqlDoc = (EsqlDocumentResource) doc;
			IDocumentPartitioner part = esqlDoc.getDocumentPartitioner();
			if( part instanceof EsqlDocumentPartitioner )
			{
				EsqlContentOutlineInfo info = ((EsqlDocumentPartitioner)part).getContentOutlineInfo();

				// These start as placeholders and are overwritten only when a matching element is
				// found or a file is selected.
				int offset = -1;
				int length = 0;

				if ( selection instanceof ESQLModule )
				{
					ESQLModule module = (ESQLModule)selection;
					// The module type picks the outline list to search: 0 searches module
					// elements, 1 and 2 search routines, and 3 to 6 search constants and then
					// routines. Any other type highlights nothing.
					switch ( module.getType() )
					{
						case 0:
						{
							Vector moduleElements = info.getModuleElements();
							// The loop runs backward and highlights every name match. The element
							// at the lowest index is applied last, so the first match in the
							// vector wins.
							for( int i = moduleElements.size()-1; i>=0; i-- )
							{
								Object curr = moduleElements.get(i);
								if( curr instanceof EsqlContentOutlineInfo.ModuleElement )
								{
									EsqlContentOutlineInfo.ModuleElement sqlElement = (EsqlContentOutlineInfo.ModuleElement) curr;
									if( sqlElement.getName().equals(module.getText()) )
									{
										offset = sqlElement.getStartPosition().getOffset();
										// The length runs from the start offset to the end of the
										// end position. A start at 100 with an end position at
										// offset 180 and length 3 gives 183 - 100 = 83.
										length = sqlElement.getEndPosition().getOffset() + sqlElement.getEndPosition().getLength() - offset;
										setHighlightRange( offset , length , true );
									}
								}
							}
							break;
						}
						case 3:
						case 4:
						case 5:
						case 6:
						{
							// Constants are searched first; if a routine shares the name, the
							// fall-through below applies its range last and overrides the
							// constant's.
							Vector moduleConstants = info.getConstantElements();
							for( int i = moduleConstants.size()-1; i>=0; i-- )
							{
								Object curr = moduleConstants.get(i);
								if( curr instanceof EsqlContentOutlineInfo.ConstantElement )
								{
									EsqlContentOutlineInfo.ConstantElement sqlElement = (EsqlContentOutlineInfo.ConstantElement) curr;
									if( sqlElement.getName().equals(module.getText()) )
									{
										offset = sqlElement.getStartPosition().getOffset();
										length = sqlElement.getEndPosition().getOffset() + sqlElement.getEndPosition().getLength() - offset;
										setHighlightRange( offset , length , true );
									}
								}
							}
						}
						// falls through: these types are also looked up among the routines
						case 1:
						case 2:
						{
							Vector moduleRoutines = info.getRoutineElements();
							for( int i = moduleRoutines.size()-1; i>=0; i-- )
							{
								Object curr = moduleRoutines.get(i);
								if( curr instanceof EsqlContentOutlineInfo.RoutineElement )
								{
									EsqlContentOutlineInfo.RoutineElement sqlElement = (EsqlContentOutlineInfo.RoutineElement) curr;
									if( sqlElement.getName().equals(module.getText()) )
									{
										offset = sqlElement.getStartPosition().getOffset();
										length = sqlElement.getEndPosition().getOffset() + sqlElement.getEndPosition().getLength() - offset;
										setHighlightRange( offset , length , true );
									}
								}
							}
						}
					}
				}
				else if ( selection instanceof ESQLFile )
				{
					//No outline for sub-routines, we highlight the whole file
					offset = 0;
					// Selecting a file resets the highlight to offset 0 with length 0, without
					// moving the cursor.
					setHighlightRange( offset , length , false );
				}
			}
		}
		
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Non-file inputs are rejected before super.init. The message comes from the plugin
		// bundle, formatted with the input's name.
		if (!(input instanceof IFileEditorInput)) {
			String msg = EsqlEditorPlugin.getInstance().getString("Message.Error.InputNotFile", new Object[] { input.getName()});
			throw new PartInitException(msg);
		}
		
		super.init(site, input);
	}

	/*
	 * @see AbstractTextEditor#gotoMarker(IMarker)
	 */
		
	public void gotoMarker(IMarker marker) {
		try {
			// The href attribute holds the element offset as decimal text. A missing or
			// non-numeric value throws NumberFormatException, which is caught below and falls back
			// to the default marker handling.
			int storedOffset = new Integer((String) marker.getAttribute("href"));
			// A negative stored offset falls back to the default marker handling
			if(storedOffset > -1) {
				String uri = (String) marker.getAttribute("uri");
				// If no protocol is specified.
				if(uri == null) {
					// If it is an ESQL language marker
					if(marker.getType().equals("com.ibm.etools.sfm.mft.esql.lang.esqlmarker")) {
						// ESQL language markers select from charStart to charEnd; charStart 40 and
						// charEnd 52 select 12 characters. Calling super bypasses this class's
						// whole-line widening for zero length.
						super.selectAndReveal(MarkerUtilities.getCharStart(marker), MarkerUtilities.getCharEnd(marker) - MarkerUtilities.getCharStart(marker));	
					}
					else {
						super.gotoMarker(marker);					
					}
				}
				else {
					// The uri decides which name's length sets the selection. A uri matching no
					// category leaves the string empty, so the selection length is 0 and
					// selectAndReveal widens it to the whole line.
					String matchedString = EsqlUtil.EMPTY_STRING;
					
					if(EsqlProtocolComposer.isMainModule(uri)) {
						matchedString = EsqlProtocolComposer.getModuleName(uri);
					}
					else if(EsqlProtocolComposer.isRoutine(uri)) {
						matchedString = EsqlProtocolComposer.getRoutineName(uri);
					}
					else if(EsqlProtocolComposer.isVariable(uri)) {					
						matchedString = EsqlProtocolComposer.getVariableName(uri);
					}
						
					// For a routine named "Main" stored at offset 200, characters 200 to 204 are
					// selected.
					selectAndReveal(storedOffset, matchedString.length());
				}
			}
			else {
				super.gotoMarker(marker);					
			}
		}
		catch (CoreException e) {
			// getAttribute and getType can throw CoreException; in that case the inherited marker
			// handling is used instead.
			super.gotoMarker(marker);					
		}
		catch (NumberFormatException e) {
			super.gotoMarker(marker);					
		}
	}
	/**
	 * Sets redraw to true on the source viewer.
	 */
	public void resfreshSourceViewer() {
		((TextViewer)getSourceViewer()).setRedraw(true);
	}
	/**
	 * Sets the current widget selection and makes the result 
	 * visible on the screen. A zero length selects the whole line.
	 *
	 * @param start the offset of the selection
	 * @param length the length of the selection
	 */
	public void selectAndReveal(int start, int length) {
		// A zero length is widened to the full length of the line containing start, line delimiter
		// included, so "SET X = 1;\n" gives 11. If the offset is bad, the length stays 0.
		int totalLength = length; 
		if (totalLength == 0) {
			IDocument document = getDocumentProvider().getDocument(getEditorInput());
			if (document != null) {
				try {
					totalLength = document.getLineLength(document.getLineOfOffset(start));
				} catch (BadLocationException ex) {}
			}
		}
		super.selectAndReveal(start, totalLength);
	}

	public IVerticalRuler getCompositeRuler() {
		// Exposes the inherited protected vertical ruler to callers outside the class hierarchy.
		return getVerticalRuler();
	}

	protected boolean isOverviewRulerVisible() {
		// The overview ruler is always shown, so the overview-ruler indication defaults set by the
		// plugin take effect.
		return true;
	}
	
	public Annotation gotoAnnotation(boolean forward) {
		ITextSelection selection= (ITextSelection) getSelectionProvider().getSelection();

		Position position= new Position(0, 0);
		// The search starts from the current selection; position receives the found annotation's
		// range so it can be selected.
		Annotation annotation= getNextAnnotation(selection.getOffset(), selection.getLength(), forward, position);
		if (annotation != null) {
			updateAnnotationViews(annotation);
			selectAndReveal(position.getOffset(), position.getLength());

			// When an annotation is found, the status line shows its text as a non-error message.
			IEditorStatusLine statusLine= (IEditorStatusLine) getAdapter(IEditorStatusLine.class);
			if (statusLine != null) {
				statusLine.setMessage(false, annotation.getText(), null);				
			}
		}
		return annotation;
	}

	/**
	 * Returns the annotation closest to the given range respecting the given
	 * direction. If an annotation is found, the annotations current position
	 * is copied into the provided annotation position.
	 *
	 * @param offset the region offset
	 * @param length the region length
	 * @param forward <code>true</code> for forwards, <code>false</code> for backward
	 * @param annotationPosition the position of the found annotation
	 * @return the found annotation
	 */

	private Annotation getNextAnnotation(int offset, int length, boolean forward, Position annotationPosition) {

		Annotation nextAnnotation= null;
		Position nextAnnotationPosition= null;
		Annotation containingAnnotation= null;
		Position containingAnnotationPosition= null;
		boolean currentAnnotation= false;

		Preferences preferences= EditorsUI.getPluginPreferences();
		IDocument document= getDocumentProvider().getDocument(getEditorInput());
		int endOfDocument= document.getLength();
		// Starting at Integer.MAX_VALUE means the first eligible annotation outside the selection
		// always becomes the initial candidate.
		int distance= Integer.MAX_VALUE;

		IAnnotationModel model= getDocumentProvider().getAnnotationModel(getEditorInput());
		Iterator e= model.getAnnotationIterator();
		while (e.hasNext()) {
			Annotation a= (Annotation) e.next();
			AnnotationPreference preference = getAnnotationPreferenceLookup().getAnnotationPreference(a);
			String key= (preference == null) ? null : preference.getIsGoToNextNavigationTargetKey();
			// Only annotations whose type has a go-to-next navigation key enabled in the editors
			// preferences are considered; any other annotation is skipped.
			if (key != null && preferences.getBoolean(key)) {

				Position p= model.getPosition(a);
				if (p == null)
					continue;

				// An annotation that starts at the selection offset (forward) or ends at the
				// selection end (backward) is a containing candidate. The longest one is kept, and
				// currentAnnotation records whether the selection already covers it exactly.
				if ((forward && p.offset == offset) || (!forward && p.offset + p.getLength() == offset + length)) {
					if (containingAnnotation == null || (forward && p.length >= containingAnnotationPosition.length) || (!forward && p.length >= containingAnnotationPosition.length)) {
						containingAnnotation= a;
						containingAnnotationPosition= p;
						currentAnnotation= p.length == length;
					}
				} else {
					int currentDistance= 0;

					if (forward) {
						// Distances wrap around the document end. Going forward from offset 500 in
						// a 1000-character document, an annotation at 100 gives -400 + 1000 = 600.
						currentDistance= p.getOffset() - offset;
						if (currentDistance < 0)
							currentDistance= endOfDocument + currentDistance;

						// When distances are equal, the shorter annotation wins.
						if (currentDistance < distance || currentDistance == distance && p.length < nextAnnotationPosition.length) {
							distance= currentDistance;
							nextAnnotation= a;
							nextAnnotationPosition= p;
						}
					}
					else {
						currentDistance= (offset + length) - (p.getOffset() + p.length);
						if (currentDistance < 0)
							currentDistance= endOfDocument + currentDistance;

						if (currentDistance < distance || currentDistance == distance && p.length < nextAnnotationPosition.length) {
							distance= currentDistance;
							nextAnnotation= a;
							nextAnnotationPosition= p;
						}
					}
				}
			}
		}
		// A containing annotation is returned unless the selection already equals it and another
		// annotation exists, which lets repeated calls move on to the next annotation.
		if (containingAnnotationPosition != null && (!currentAnnotation || nextAnnotation == null)) {
			annotationPosition.setOffset(containingAnnotationPosition.getOffset());
			annotationPosition.setLength(containingAnnotationPosition.getLength());
			return containingAnnotation;
		}

		// The found range is copied into the caller's Position; when nothing is found, that
		// Position keeps its original values and null is returned.
		if (nextAnnotationPosition != null) {
			annotationPosition.setOffset(nextAnnotationPosition.getOffset());
			annotationPosition.setLength(nextAnnotationPosition.getLength());
		}

		return nextAnnotation;
	}

	private void updateAnnotationViews(Annotation annotation) {
		IMarker marker= null;
		if (annotation instanceof MarkerAnnotation)
			marker= ((MarkerAnnotation) annotation).getMarker();
		
		if (marker != null) {			
			try {
				// Problem markers are shown in the Problems view and every other marker in the
				// Task List. setSelection is looked up reflectively with an (IStructuredSelection,
				// boolean) signature.
				boolean isProblem= marker.isSubtypeOf("org.eclipse.core.resources.problemmarker");
				IWorkbenchPage page= getSite().getPage();
				IViewPart view= page.findView(isProblem ? "org.eclipse.ui.views.ProblemView" : "org.eclipse.ui.views.TaskList");
				if (view != null) {
					Method method= view.getClass().getMethod("setSelection", new Class[] { IStructuredSelection.class, boolean.class });
					method.invoke(view, new Object[] { new StructuredSelection(marker), Boolean.TRUE });
				}
				
			} catch (InvocationTargetException ex) {
			} catch (IllegalAccessException ex) {
			} catch (NoSuchMethodException ex) {
			} catch (CoreException ex) {
			}
		}
	}
	
}
