/*
 * Represents a search match located by character offsets rather than by line text. The constructor
 * reads start and end offsets from attribute 5 of the DataElement, and getLine, getCharStart and
 * getCharEnd report them, so results sort by position. openInEditor posts a
 * DelayedGotoSearchResult for the parent file to the UI thread. openMarkers finds the open text
 * editor whose remote path matches that file, gathers a Match for every sibling result, jumps to a
 * temporary text marker at this match and replaces the file's search highlights.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.search.ui.text.Match;
import org.eclipse.search2.internal.ui.text.MarkerHighlighter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.editors.text.AnnotationsPreferencePage;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Implementation for a position search result.
 */
public class PositionSearchResult extends LineSearchResult {

	/** Start and end offsets of the match, parsed from the data element */
	protected int _offset;

	/**
	 * Exclusive end offset of the match; with _offset it gives the highlight length in
	 * openMarkers.
	 */
	protected int _endOffset;

	/**
	 * Kept so getText can fall back to the element name and dispose can unlink it; dispose sets it
	 * to null.
	 */
	protected DataElement _element;

	/**
	 * Nest a search result under the given file.
	 */
	public PositionSearchResult(
			IHostSearchResultConfiguration configuration, Object parent,
			DataElement element, SystemSearchString searchString) {
		super(configuration, parent, element, searchString);

		_element = element;

		// StringTokenizer treats '-' and '>' each as a delimiter, so "40->52" yields the tokens
		// "40" and "52". Fewer than two tokens throws NoSuchElementException, and non-numeric text
		// throws NumberFormatException, failing construction.
		StringTokenizer tokenizer = new StringTokenizer(_element
				.getAttribute(5), "->"); //$NON-NLS-1$

		_offset = Integer.parseInt(tokenizer.nextToken());
		_endOffset = Integer.parseInt(tokenizer.nextToken());
	}

	// --------------------------------------------
	// ISystemSearchResult methods...
	// --------------------------------------------

	/**
	 * Returns the start offset of the match, which stands in for the line.
	 */
	public int getLine() {
		// Returning the offset makes compareTo order results by position in the file. It also
		// means openMarkers only computes a real line when the offset is 0.
		return _offset;
	}

	/**
	 * Returns the start offset of the match.
	 */
	public int getCharStart(int lineNumber) {
		// The line number is ignored; a position result has exactly one range.
		return _offset;
	}

	/**
	 * Returns the end offset of the match.
	 */
	public int getCharEnd(int lineNumber) {
		return _endOffset;
	}

	/**
	 * Returns a message saying that the line text is not available.
	 */
	public String getLineText() {
		return Messages.RemoteIndexSearch_UnavailableLineResult;
	}

	/**
	 * Label display method
	 */
	public String getText() {
		String text = super.getText();
		// On first use the trimmed element name is cached through setText, so later calls return
		// it from super. A deleted element or one with a null name leaves the text null.
		if (text == null) {
			if (_element != null && !_element.isDeleted()
					&& _element.getName() != null) {
				String name = _element.getName().trim();
				setText(name);
				return name;
			}
		}

		return text;
	}

	/**
	 * Allows the result to dispose of any resources. This is called after
	 * removal and prior to GC.
	 * <p>
	 * Search results must remove themselves from the remote object in their
	 * parents.
	 */
	public void dispose() {
		// The parent is read here and on the next line, so _element must stay set until both calls
		// finish. Any later use of _element other than getText's null check will fail.
		_element.getDataStore().deleteObject(_element.getParent(), _element);
		_element.getParent().removeNestedData(_element);
		_element = null;
	}

	public int compareTo(Object o) {
		// Orders by start offset, so an offset of 40 sorts before 120. Any other object compares
		// as equal (0).
		if (o instanceof PositionSearchResult) {
			PositionSearchResult sr = (PositionSearchResult) o;
			Integer myNumber = new Integer(this.getLine());
			Integer otherNumber = new Integer(sr.getLine());
			return myNumber.compareTo(otherNumber);
		}
		return 0;
	}

	/**
	 * Open in the editor
	 */
	public void openInEditor() {
		// The parent is cast to IRemoteFile without a check, and the goto runnable runs later on
		// the SWT UI thread.
		DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult(
				(IRemoteFile) this.getParent());
		Display.getDefault().asyncExec(dgoto);
	}

	/**
	 * Returns the absolute name of the file
	 */
	public String getFileName() {
		Object parent = getParent();
		// Returns null when there is no parent or the parent is not a remote file.
		if (parent != null && parent instanceof IRemoteFile) {
			return ((IRemoteFile) parent).getAbsolutePath();
		}
		return null;
	}

	/**
	 * Creates a plain text marker carrying the line and character range, which IDE.gotoMarker uses
	 * to select the match.
	 */
	protected static IMarker createMarker(IFile file, int line, int charStart,
			int charEnd) throws CoreException {
		IMarker marker = file
				.createMarker("org.eclipse.core.resources.textmarker"); //$NON-NLS-1$
		marker.setAttribute(IMarker.LINE_NUMBER, line);
		marker.setAttribute(IMarker.CHAR_START, charStart);
		marker.setAttribute(IMarker.CHAR_END, charEnd);
		return marker;
	}

	/**
	 * Does nothing unless given an IRemoteFile. Otherwise it acts only on editors that are already
	 * instantiated, text-based, file-backed and mapped to this remote path.
	 */
	protected void openMarkers(Object remoteFile) {
		if (!(remoteFile instanceof IRemoteFile)) {
			return;
		}
		IRemoteFile rFile = (IRemoteFile) remoteFile;

		IWorkbench desktop = PlatformUI.getWorkbench();
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
				.getActivePage();

		String fileName = rFile.getAbsolutePath();

		IEditorReference[] editors = persp.getEditorReferences();
		for (int i = 0; i < editors.length; i++) {
			IEditorReference reference = editors[i];
			// Passing false means editor tabs that have not been restored are skipped rather than
			// created.
			IEditorPart editorPart = reference.getEditor(false);

			if (editorPart != null && editorPart instanceof ITextEditor) {
				ITextEditor textEditor = (ITextEditor) editorPart;
				IEditorInput editorInput = textEditor.getEditorInput();
				if (editorInput != null
						&& editorInput instanceof IFileEditorInput) {
					IFileEditorInput input = (IFileEditorInput) editorInput;
					IDocument document = textEditor.getDocumentProvider()
							.getDocument(input);
					IFile efile = input.getFile();
					SystemIFileProperties properties = new SystemIFileProperties(
							efile);
					String comparePath = properties.getRemoteFilePath();

					if (comparePath != null) {
						// Separators are normalized so "C:\src\a.c" and "C:/src/a.c" match.
						if (comparePath.replace('\\', '/').equals(
								fileName.replace('\\', '/'))) {
							persp.bringToTop(textEditor);
							int firstStartOffset = _offset;
							int firstEndOffset = _endOffset;

							try {
								// As getLine is defined in this class, firstLine is the start
								// offset unless that offset is 0. In that case it becomes the
								// 1-based document line of the offset: offset 0 is on line index
								// 0, so firstLine is 1.
								int firstLine = getLine();
								if (firstLine == 0) {
									firstLine = document
											.getLineOfOffset(firstStartOffset) + 1;
									setLine(firstLine);
								}

								List<Match> matches = new ArrayList<Match>();

								RemoteFile parent = (RemoteFile) getParent();
								// The parent's search-result contents are every sibling match in
								// this file, this one included. Each one becomes a Match of length
								// end minus start; for example, 40 to 52 gives length 12.
								Object[] allMarkers = parent
										.getContents(RemoteSearchResultsContentsType
												.getInstance());
								int matchSize = allMarkers.length;

								if (allMarkers != null && matchSize > 0) {
									for (int j = 0; j < matchSize; j++) {
										if (allMarkers[j] instanceof LineSearchResult) {
											LineSearchResult result = (LineSearchResult) allMarkers[j];
											int startOffset = result
													.getCharStart();
											int endOffset = result.getCharEnd();
											matches
													.add(new Match(efile,
															startOffset,
															endOffset
																	- startOffset));
										}
									}
								}
								// The marker is created and navigated to before the deleteMarkers
								// call below. That call removes every text marker on the file,
								// including subtypes, so the temporary marker does not persist
								// after the editor has jumped.
								IMarker firstMarker = createMarker(efile,
										firstLine, firstStartOffset,
										firstEndOffset);
								IDE.gotoMarker(textEditor, firstMarker);

								MarkerHighlighter highlighter = new MarkerHighlighter(
										efile);
								// Existing highlights are cleared first so matches from an earlier
								// search are not left behind.
								highlighter.removeAll();
								efile
										.deleteMarkers(
												"org.eclipse.core.resources.textmarker", true, IResource.DEPTH_INFINITE); //$NON-NLS-1$
								highlighter.addHighlights(matches
										.toArray(new Match[matches.size()]));
								// Turns on the preference key that makes search results a
								// go-to-next navigation target in the editor.
								AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
								IPreferenceStore pstore = annotationsPage
										.getPreferenceStore();
								pstore
										.setValue(
												"isSearchResultGoToNextNavigationTarget", true); //$NON-NLS-1$

							} catch (Exception e) {
								// Any failure while locating or marking is logged rather than
								// thrown, so the editor stays open without highlights.
								SystemBasePlugin.logError(
										"Error occured trying to create a marker", e); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
	}

}
