/*
 * Configures an Eclipse SQL source viewer: it declares the partition content types the viewer
 * handles, gives each one syntax colouring and attaches content assist. One SQLCompletionProcessor
 * is made in the constructor and shared by every content type registered with the assistant, so a
 * database context passed to addDBContext or cleared by removeDBContext affects completion in all
 * those partitions, whether it is set before or after the assistant is built. The content-type
 * strings are written out literally in getConfiguredContentTypes, getContentAssistant and
 * getPresentationReconciler. They must stay identical in each place for a partition to be both
 * coloured and assisted.
 */
package com.ibm.etools.sqlsource.gui.utils;

import com.ibm.etools.sqlsource.contentassist.SQLCompletionProcessor;
import com.ibm.etools.sqlsource.context.IDBContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.RuleBasedDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.texteditor.ITextEditor;

public class SQLSourceViewerConfiguration extends SourceViewerConfiguration
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	private ITextEditor fTextEditor;
	
	/**
	 * Created once per configuration and shared by every assisted partition type; the field is
	 * never reassigned after the constructor, so addDBContext and removeDBContext always reach the
	 * processor that the assistant uses.
	 */
	private SQLCompletionProcessor fCompletionProcessor = null;
	
	
	public SQLSourceViewerConfiguration() {
		super();
		fCompletionProcessor = new SQLCompletionProcessor();
		
		}
		
	/**
	 * Passes the context straight to the shared completion processor without keeping it here, so
	 * whether a later call replaces an earlier context is decided by the processor's setDBContext.
	 */
	public void addDBContext(IDBContext dbContext) {
		fCompletionProcessor.setDBContext(dbContext);
	}

	/**
	 * Overrides the method for ISourceViewer in SourceViewerConfiguration
	 */
	public  String[] getConfiguredContentTypes(ISourceViewer viewer) {
		// Returns 21 types: the default type, one comment type and 19 statement types. The viewer
		// uses this list when it installs per-type settings; the same strings key the damagers,
		// repairers and assist processors below, so a new statement type has to be added in all
		// three methods.
		return new String[] {
			                  IDocument.DEFAULT_CONTENT_TYPE,
													"__sql_comment__",
													"__sql__select__statement__",
													"__sql__insert__statement__",
													"__sql__update__statement__",
													"__sql__delete__statement__",
													"__sql__create__statement__",
													"__sql__alter__statement__",
													"__sql__drop__statement__",
													"__sql__grant__statement__",
													"__sql__revoke__statement__",
													"__sql__set__statement__",
													"__sql__commit__statement__",
													"__sql__rollback__statement__",
													"__sql__connect__statement__",
													"__sql__disconnect__statement__",
													"__sql__comment__statement__",
													"__sql__terminate__statement__",
													"__sql__catalog__statement__",
													"__sql__uncatalog__statement__",
													"__sql__unknownsql__statement__"
			};
	}
	/**
	 * Builds a new assistant on each call, but every assistant it returns is wired to the same
	 * fCompletionProcessor.
	 */
	public IContentAssistant getContentAssistant(ISourceViewer viewer) {
		ContentAssistant assistant= new ContentAssistant();
		
		// The same processor is registered for the default type and 18 statement types;
		// "__sql_comment__" and "__sql__unknownsql__statement__" are not registered, so the
		// assistant finds no processor for text in those partitions.
		assistant.setContentAssistProcessor(fCompletionProcessor, IDocument.DEFAULT_CONTENT_TYPE);
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__select__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__insert__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__update__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__delete__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__create__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__drop__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__alter__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__grant__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__revoke__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__commit__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__rollback__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__set__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__connect__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__disconnect__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__comment__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__terminate__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__catalog__statement__");
		assistant.setContentAssistProcessor(fCompletionProcessor, "__sql__uncatalog__statement__");
		
		// With auto activation on, proposals can pop up without an explicit key press once the
		// processor's activation characters are typed; the 500 is in milliseconds, so the popup
		// waits half a second after such a character.
		assistant.enableAutoActivation(true);
		assistant.setAutoActivationDelay(500);
		// The proposal popup overlays the viewer, and context information is shown above the line
		// being edited.
		assistant.setProposalPopupOrientation(IContentAssistant.PROPOSAL_OVERLAY);
		assistant.setContextInformationPopupOrientation(IContentAssistant.CONTEXT_INFO_ABOVE);
		return assistant;
	}
	
	/**
	 * Each partition type gets its own RuleBasedDamagerRepairer, registered under the same key as
	 * both damager and repairer. When text in a partition changes, the damager works out the
	 * region to redo and the repairer recolours it. The default type and every statement type are
	 * coloured token by token by the scanner from SQLSourceEditingEnvironment, with no fallback
	 * attribute, so characters that the scanner returns no styled token for keep the viewer's
	 * plain styling.
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer viewer) {
		// The colour provider is needed here only for the comment partition's single attribute.
		SQLColourProvider sqlColourProvider = SQLSourceEditingEnvironment.getSQLColourProvider();
		PresentationReconciler reconciler= new PresentationReconciler();
				
		RuleBasedDamagerRepairer dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		// Damager and repairer share one key; a damager registered without a matching repairer
		// would leave that partition uncoloured.
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
		
		// With no scanner, the whole comment partition is painted with one COMMENT-coloured
		// attribute, so keywords inside it are not highlighted. Example: for a partition holding
		// "-- select a", all eleven characters get the comment colour and "select" gets no keyword
		// style.
		dr= new RuleBasedDamagerRepairer(null, new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.COMMENT)));
		reconciler.setDamager(dr, "__sql_comment__");
		reconciler.setRepairer(dr, "__sql_comment__");
		
		// A fresh damager-repairer for each statement type, each asking
		// SQLSourceEditingEnvironment for the scanner, so these types are coloured by the same
		// rules as the default type.
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__select__statement__");
		reconciler.setRepairer(dr, "__sql__select__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__insert__statement__");
		reconciler.setRepairer(dr, "__sql__insert__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__update__statement__");
		reconciler.setRepairer(dr, "__sql__update__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__delete__statement__");
		reconciler.setRepairer(dr, "__sql__delete__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__create__statement__");
		reconciler.setRepairer(dr, "__sql__create__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__drop__statement__");
		reconciler.setRepairer(dr, "__sql__drop__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__alter__statement__");
		reconciler.setRepairer(dr, "__sql__alter__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__grant__statement__");
		reconciler.setRepairer(dr, "__sql__grant__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__revoke__statement__");
		reconciler.setRepairer(dr, "__sql__revoke__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__commit__statement__");
		reconciler.setRepairer(dr, "__sql__commit__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__rollback__statement__");
		reconciler.setRepairer(dr, "__sql__rollback__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__set__statement__");
		reconciler.setRepairer(dr, "__sql__set__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__connect__statement__");
		reconciler.setRepairer(dr, "__sql__connect__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__disconnect__statement__");
		reconciler.setRepairer(dr, "__sql__disconnect__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__comment__statement__");
		reconciler.setRepairer(dr, "__sql__comment__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__terminate__statement__");
		reconciler.setRepairer(dr, "__sql__terminate__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__catalog__statement__");
		reconciler.setRepairer(dr, "__sql__catalog__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__uncatalog__statement__");
		reconciler.setRepairer(dr, "__sql__uncatalog__statement__");
		
		// The unknown-statement type is coloured like every other statement type here, although
		// getContentAssistant registers no processor for it.
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner());
		reconciler.setDamager(dr, "__sql__unknownsql__statement__");
		reconciler.setRepairer(dr, "__sql__unknownsql__statement__");
				
		return reconciler;
	}
	
	
	// Older variant that gives each statement partition a default text attribute.
	public IPresentationReconciler getPresentationReconciler_old(ISourceViewer viewer) {
		
		SQLColourProvider sqlColourProvider = SQLSourceEditingEnvironment.getSQLColourProvider();
		
		PresentationReconciler reconciler= new PresentationReconciler();
				
		// Unlike getPresentationReconciler, each scanner-based damager-repairer here also receives
		// a DEFAULT-coloured attribute, which styles text the scanner gives no styled token for;
		// this variant also registers nothing for "__sql__unknownsql__statement__".
		RuleBasedDamagerRepairer dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
		
		dr= new RuleBasedDamagerRepairer(null, new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.COMMENT)));
		reconciler.setDamager(dr, "__sql_comment__");
		reconciler.setRepairer(dr, "__sql_comment__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__select__statement__");
		reconciler.setRepairer(dr, "__sql__select__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__insert__statement__");
		reconciler.setRepairer(dr, "__sql__insert__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__update__statement__");
		reconciler.setRepairer(dr, "__sql__update__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__delete__statement__");
		reconciler.setRepairer(dr, "__sql__delete__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__create__statement__");
		reconciler.setRepairer(dr, "__sql__create__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__drop__statement__");
		reconciler.setRepairer(dr, "__sql__drop__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__alter__statement__");
		reconciler.setRepairer(dr, "__sql__alter__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__grant__statement__");
		reconciler.setRepairer(dr, "__sql__grant__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__revoke__statement__");
		reconciler.setRepairer(dr, "__sql__revoke__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__commit__statement__");
		reconciler.setRepairer(dr, "__sql__commit__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__rollback__statement__");
		reconciler.setRepairer(dr, "__sql__rollback__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__set__statement__");
		reconciler.setRepairer(dr, "__sql__set__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__connect__statement__");
		reconciler.setRepairer(dr, "__sql__connect__statement__");

		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__disconnect__statement__");
		reconciler.setRepairer(dr, "__sql__disconnect__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__comment__statement__");
		reconciler.setRepairer(dr, "__sql__comment__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__terminate__statement__");
		reconciler.setRepairer(dr, "__sql__terminate__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__catalog__statement__");
		reconciler.setRepairer(dr, "__sql__catalog__statement__");
		
		dr= new RuleBasedDamagerRepairer(SQLSourceEditingEnvironment.getSQLSourceScanner(), new TextAttribute(sqlColourProvider.getColor(SQLColourProvider.DEFAULT)));
		reconciler.setDamager(dr, "__sql__uncatalog__statement__");
		reconciler.setRepairer(dr, "__sql__uncatalog__statement__");
		
		return reconciler;
	}
	
	/**
	 * Passes null to the shared processor, undoing addDBContext; a later addDBContext can supply a
	 * context again.
	 */
	public void removeDBContext() {
		fCompletionProcessor.setDBContext(null);
	}
}
